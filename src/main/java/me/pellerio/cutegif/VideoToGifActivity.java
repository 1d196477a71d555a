/*
 * Drives the video-to-GIF editor: onCreate either hands off to the fallback screen or loads the
 * video into a VideoView and wires the toolbar, trim slider and trim buttons. Trim slider values
 * are in tenths of a second: seekTo turns them into player milliseconds, refreshTrimInfo shows
 * them as seconds, and updateDurationLabel divides the trimmed span by playbackSpeed. onResume and
 * onPause start and stop playback and the progressTick runnable together. mediaPlayer and
 * videoSize must be set before seekTo or videoSize() is called, or those calls throw.
 */
package me.pellerio.cutegif;

import databinding.VideoToGifBinding;

import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

import callbacks.ResultCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

import contracts.LaunchContract;

import util.AspectRatio;
import util.LazyValue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Ref;

import listeners.ViewLayoutListener;

import task.ActionRunnable;

import core.AppContextProvider;

import app.ui.BaseActivity;
import app.ui.CropRect;
import app.ui.Defaults;
import app.ui.PlaybackSpeedBottomSheet;
import app.ui.PlaybackToolbarClickListener;
import app.ui.RangeSliderChangeListener;
import app.ui.Preset;
import app.ui.RepeatingTouchListener;
import app.ui.ActionClickListener;
import app.ui.TrimState;
import app.ui.VideoCropFragment;
import app.ui.VideoErrorListener;
import app.ui.VideoPreparedListener;
import app.ui.VideoToGifLazyInitializer;

public final class VideoToGifActivity extends BaseActivity {

    public static final AppContextProvider Companion = new AppContextProvider(17, 0);

    public final LazyValue binding = new LazyValue(new VideoToGifLazyInitializer(this, 0));

    public final LazyValue speedOptions = new LazyValue(Preset.SPEED_OPTIONS);

    public final LazyValue frameRateOptions = new LazyValue(Preset.FRAME_RATE_OPTIONS);

    public final LazyValue resolutionOptions = new LazyValue(Preset.RESOLUTION_OPTIONS);

    public final LazyValue colorOptions = new LazyValue(Preset.COLOR_OPTIONS);

    public final LazyValue videoDuration = new LazyValue(new VideoToGifLazyInitializer(this, 4));

    public final LazyValue videoPathLazy = new LazyValue(new VideoToGifLazyInitializer(this, 1));

    public final LazyValue videoViewLazy = new LazyValue(new VideoToGifLazyInitializer(this, 5));

    /**
     * This field is null until it is assigned elsewhere, and seekTo throws
     * UninitializedPropertyAccessException while it is null.
     */
    public MediaPlayer mediaPlayer;

    public ScheduledExecutorService repeatExecutor;

    public final LazyValue trimSliderLazy = new LazyValue(new VideoToGifLazyInitializer(this, 3));

    public long lastUpdateTime;

    public Integer cachedValue;

    /**
     * The launcher is assigned in the constructor, so it is registered before the activity is
     * started, as AndroidX requires for registerForActivityResult.
     */
    public final ActivityResultLauncher launcher;

    /**
     * This is the divisor in updateDurationLabel: at 2.0 the shown GIF length is half the trimmed
     * span.
     */
    public float playbackSpeed = 1.0f;

    public final LazyValue progressTick = new LazyValue(new VideoToGifLazyInitializer(this, 2));

    /**
     * This stays null until a trim-time button is first checked in the toggle group.
     */
    public TrimState trimState;

    /**
     * It is read through videoSize(), which throws while this field is still null.
     */
    public AspectRatio videoSize;

    public final LazyValue playbackSpeedSheet = new LazyValue(PlaybackSpeedBottomSheet::new);

    public final LazyValue cropRatioSheet = new LazyValue(VideoCropFragment::new);

    public VideoToGifActivity() {
        this.launcher = registerForActivityResult(new LaunchContract(), new ResultCallback(5, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // removeCallbacks matches by Runnable identity, so both lifecycle methods take the
        // runnable from the same progressTick field.
        videoView().pause();
        videoView().removeCallbacks((Runnable) this.progressTick.get());
    }

    @Override
    public final void onResume() {
        super.onResume();
        videoView().start();
        // The first progress tick runs 50 ms after playback restarts.
        videoView().postDelayed((Runnable) this.progressTick.get(), 50L);
    }

    @Override
    public final void onCreate() {
        setContentView(binding().root);
        // This listener is registered before the null-duration check, so it is attached even when
        // the activity finishes at once.
        binding().rl.addOnLayoutChangeListener(new ViewLayoutListener(2, this));
        // A null videoDuration hands the path to the fallback screen and returns before any VideoView
        // setup, so no playback is prepared here.
        if (this.videoDuration.get() == null) {
            VideoToGifVideoFallbackActivity.Companion.launch(this, videoPath());
            finish();
            return;
        }
        VideoView videoView = videoView();
        // With AUDIOFOCUS_NONE, playing the preview does not take audio focus from
        // other apps.
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        videoView.setOnErrorListener(new VideoErrorListener(videoView, this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setVideoPath(videoPath());
        binding().mbClose.setOnClickListener(new PlaybackToolbarClickListener(this, 0));
        MaterialButton materialButton = binding().mbSave;
        materialButton.setOnClickListener(new ActionClickListener(Defaults.hapticConstant, materialButton, this, 1));
        View trimMinus = binding().mbTrimTimeMinus;
        // This throws a NullPointerException naming the view if the binding field is null.
        Intrinsics.checkNotNullExpressionValue(trimMinus, "mbTrimTimeMinus");
        trimMinus.setOnTouchListener(new RepeatingTouchListener(this, -100));
        View trimPlus = binding().mbTrimTimePlus;
        Intrinsics.checkNotNullExpressionValue(trimPlus, "mbTrimTimePlus");
        trimPlus.setOnTouchListener(new RepeatingTouchListener(this, 100));
        binding().mbPlayPause.setOnClickListener(new PlaybackToolbarClickListener(this, 3));
        binding().mbPlaybackSpeed.setOnClickListener(new PlaybackToolbarClickListener(this, 1));
        binding().mbCropRatio.setOnClickListener(new PlaybackToolbarClickListener(this, 2));
        // The Ref holder gives the listener a shared, mutable reference to the remembered values,
        // which start at [0.0, 0.0].
        Ref.ObjectRef previousValues = new Ref.ObjectRef();
        previousValues.element = Arrays.asList(0.0f, 0.0f);
        trimSlider().addOnChangeListener(new RangeSliderChangeListener(this, trimSlider(), previousValues));
        // Only check events matter here. The out-point button selects OUT, any other checked
        // button selects IN, and an uncheck leaves trimState as it is.
        binding().mbtgMbTrimTime.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (isChecked) {
                this.trimState = checkedId == R.id.mbTrimTimeOutPoint ? TrimState.OUT : TrimState.IN;
            }
        });
        // The runnable runs directly on the click's thread; it is not posted.
        binding().mbTrimTimeCurrentPlaying.setOnClickListener(v -> new ActionRunnable(0, 5, this).run());
    }

    /**
     * This delegates to seekTo, so it has the same requirement that mediaPlayer is set.
     */
    public final void applyTrimValue(float value) {
        seekTo(value);
    }

    /** The in and out buttons show their times, and the duration label the GIF's length. */
    public final void refreshTrimInfo() {
        // Values are in tenths of a second, so a thumb at 125 shows as 12.5. The out label reads
        // the last thumb. String.format uses the default locale, so the decimal separator follows
        // the device.
        List<Float> values = trimSlider().getValues();
        binding().mbTrimTimeInPoint.setText(getString(R.string.in_point_s, String.format("%.1f", values.get(0) / 10.0f)));
        binding().mbTrimTimeOutPoint.setText(getString(R.string.out_point_s, String.format("%.1f", values.get(values.size() - 1) / 10.0f)));
        updateDurationLabel();
    }

    public final VideoToGifBinding binding() {
        return (VideoToGifBinding) this.binding.get();
    }

    public final CropRect cropRect() {
        Rect rect = binding().cropImageView.getCropRect();
        // This throws if the crop view has no crop rectangle.
        Intrinsics.checkNotNull(rect);
        return new CropRect(rect);
    }

    public final String videoPath() {
        return (String) this.videoPathLazy.get();
    }

    public final RangeSlider trimSlider() {
        return (RangeSlider) this.trimSliderLazy.get();
    }

    public final VideoView videoView() {
        return (VideoView) this.videoViewLazy.get();
    }

    public final AspectRatio videoSize() {
        AspectRatio aspectRatio = this.videoSize;
        if (aspectRatio != null) {
            return aspectRatio;
        }
        // This call always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("videoWH");
        throw null;
    }

    /**
     * The slider value times 100 is the seek position in milliseconds, e.g. 12.5 -> 1250 ms.
     * SEEK_CLOSEST lands on the exact frame rather than the nearest sync
     * frame.
     */
    public final void seekTo(float value) {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            // Math.round turns the double into a long millisecond position for seekTo(long, int).
            // NaN is rejected first because Math.round would turn it into 0.
            double position = value * 100.0f;
            if (Double.isNaN(position)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            player.seekTo(Math.round(position), MediaPlayer.SEEK_CLOSEST);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
        }
    }

    public final void updateDurationLabel() {
        TextView textView = binding().mtvGifDurationS;
        List<Float> values = trimSlider().getValues();
        // Index 1 assumes there are at least two thumbs, with the end thumb second.
        float end = values.get(1);
        float start = values.get(0);
        // The span is cut to whole milliseconds, converted to seconds and divided by the speed:
        // start 10 and end 35 at speed 0.5 give 2500 ms, then 2.5 s, then "5.0".
        String formatted = String.format("%.1f", ((int) ((end - start) * 100.0f)) / 1000.0f / this.playbackSpeed);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        textView.setText(getString(R.string.gif_duration_s, formatted));
    }
}
