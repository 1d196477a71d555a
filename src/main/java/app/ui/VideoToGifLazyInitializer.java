package app.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.BaseBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

import core.AppContextProvider;
import databinding.VideoToGifBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.pellerio.cutegif.R;
import me.pellerio.cutegif.VideoToGifActivity;

/**
 * Lazy value factory for VideoToGifActivity, chosen by kind: 0 gives the view binding, 1 the video
 * path extra, 2 a new ProgressTick built from 14 and the activity, 3 the range slider, 4
 * the video duration in milliseconds, and any other value the video view.
 */
public final class VideoToGifLazyInitializer extends Lambda implements Function0 {
    public final int kind;
    public final VideoToGifActivity activity;

    public VideoToGifLazyInitializer(VideoToGifActivity videoToGifActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = videoToGifActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        VideoToGifActivity videoToGifActivity = this.activity;
        // This is the kind 4 result. It stays null unless a non-zero duration is parsed.
        Integer durationMs = null;
        switch (kind) {
            case 0:
                // Inflated with no parent and not attached, so the view is only created here.
                View inflate = videoToGifActivity.getLayoutInflater().inflate(R.layout.activity_video_to_gif, null, false);
                // missingId is set to each id right before its lookup. The exception below then
                // names the first view that came back null, and no later lookups run.
                int missingId = R.id.acivText;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.acivText);
                if (appCompatImageView != null) {
                    missingId = R.id.cropImageView;
                    CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(inflate, R.id.cropImageView);
                    if (cropImageView != null) {
                        missingId = R.id.flGroupTrimSlider;
                        // flGroupTrimSlider must be present in the layout, but it is not passed to
                        // the binding.
                        if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.flGroupTrimSlider)) != null) {
                            missingId = R.id.mbAddText;
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbAddText);
                            if (materialButton != null) {
                                missingId = R.id.mbClose;
                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbClose);
                                if (materialButton2 != null) {
                                    missingId = R.id.mbCropRatio;
                                    MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbCropRatio);
                                    if (materialButton3 != null) {
                                        missingId = R.id.mbPlayPause;
                                        MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbPlayPause);
                                        if (materialButton4 != null) {
                                            missingId = R.id.mbPlaybackSpeed;
                                            MaterialButton materialButton5 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbPlaybackSpeed);
                                            if (materialButton5 != null) {
                                                missingId = R.id.mbSave;
                                                MaterialButton materialButton6 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbSave);
                                                if (materialButton6 != null) {
                                                    missingId = R.id.mbTrimTimeCurrentPlaying;
                                                    MaterialButton materialButton7 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbTrimTimeCurrentPlaying);
                                                    if (materialButton7 != null) {
                                                        missingId = R.id.mbTrimTimeInPoint;
                                                        MaterialButton materialButton8 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbTrimTimeInPoint);
                                                        if (materialButton8 != null) {
                                                            missingId = R.id.mbTrimTimeMinus;
                                                            MaterialButton materialButton9 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbTrimTimeMinus);
                                                            if (materialButton9 != null) {
                                                                missingId = R.id.mbTrimTimeOutPoint;
                                                                MaterialButton materialButton10 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbTrimTimeOutPoint);
                                                                if (materialButton10 != null) {
                                                                    missingId = R.id.mbTrimTimePlus;
                                                                    MaterialButton materialButton11 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbTrimTimePlus);
                                                                    if (materialButton11 != null) {
                                                                        missingId = R.id.mbtgMbTrimTime;
                                                                        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(inflate, R.id.mbtgMbTrimTime);
                                                                        if (materialButtonToggleGroup != null) {
                                                                            missingId = R.id.mcbUseSkiExportMethod;
                                                                            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.mcbUseSkiExportMethod);
                                                                            if (materialCheckBox != null) {
                                                                                missingId = R.id.mtvGifDurationS;
                                                                                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.mtvGifDurationS);
                                                                                if (materialTextView != null) {
                                                                                    missingId = R.id.rangeSlider;
                                                                                    RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(inflate, R.id.rangeSlider);
                                                                                    if (rangeSlider != null) {
                                                                                        missingId = R.id.rl;
                                                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rl);
                                                                                        if (relativeLayout != null) {
                                                                                            missingId = R.id.sliderCursor;
                                                                                            Slider slider = (Slider) ViewBindings.findChildViewById(inflate, R.id.sliderCursor);
                                                                                            if (slider != null) {
                                                                                                missingId = R.id.videoView;
                                                                                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(inflate, R.id.videoView);
                                                                                                if (videoView != null) {
                                                                                                    // The root must be a LinearLayoutCompat or the cast
                                                                                                    // fails. Eleven MaterialButton arguments are
                                                                                                    // positional, so swapping two still compiles but
                                                                                                    // binds the wrong buttons.
                                                                                                    return new VideoToGifBinding((LinearLayoutCompat) inflate, appCompatImageView, cropImageView, materialButton, materialButton2, materialButton3, materialButton4, materialButton5, materialButton6, materialButton7, materialButton8, materialButton9, materialButton10, materialButton11, materialButtonToggleGroup, materialCheckBox, materialTextView, rangeSlider, relativeLayout, slider, videoView);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a lookup returned null.
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Intent intent = videoToGifActivity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                BaseBundle extras = intent.getExtras();
                // Throws when the intent has no extras. An absent key returns null, and a value
                // that is not a String fails the cast.
                Intrinsics.checkNotNull(extras);
                return (String) extras.get("EXTRA_VIDEO_PATH");
            case 2:
                return new ProgressTick(14, videoToGifActivity);
            case 3:
                AppContextProvider companion = VideoToGifActivity.Companion;
                return videoToGifActivity.binding().rangeSlider;
            case 4:
                String path = videoToGifActivity.videoPath();
                // This check sits outside the try, so a null path throws here rather than giving a
                // null duration.
                Intrinsics.checkNotNullParameter(path, "path");
                // Created before the try, so the finally block always has an instance to release.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(path);
                    // video duration in milliseconds; null when unknown or zero
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
                    // A null metadata value throws here. Like a failing setDataSource or a
                    // non-numeric string, it is swallowed by the empty catch, leaving the result
                    // null.
                    Intrinsics.checkNotNull(extractMetadata);
                    int parseInt = Integer.parseInt(extractMetadata);
                    // For example, "83500" returns 83500, while "0" returns null.
                    if (parseInt != 0) {
                        durationMs = Integer.valueOf(parseInt);
                    }
                } catch (Exception unused) {
                } finally {
                    // Runs on success and failure alike, so the retriever's native resources are
                    // always freed.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (java.io.IOException ignored) {
                    }
                }
                return durationMs;
            default:
                AppContextProvider companion3 = VideoToGifActivity.Companion;
                return videoToGifActivity.binding().videoView;
        }
    }
}
