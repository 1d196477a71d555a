/*
 * Computes on demand each value that VideoToGifActivity needs, with invoke dispatching on the kind
 * fixed at construction. The binding kind inflates activity_video_to_gif and resolves every
 * required child in a fixed order, throwing on the first one absent. Kind 3 and the default return
 * views through the activity's binding(), and kind 4 reads the path through videoPath(), so those
 * branches depend on the binding and the path being obtainable when they run. The duration kind
 * turns every failure into a null result instead of an exception.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.BaseBundle;
import android.view.View;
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
    /**
     * Selects the branch of invoke; values outside 0 to 4 all fall to the video view branch.
     */
    public final int kind;
    /**
     * Source of the layout inflater, launching intent, binding and video path used by the
     * branches.
     */
    public final VideoToGifActivity activity;

    public VideoToGifLazyInitializer(VideoToGifActivity videoToGifActivity, int kind) {
        // Arity 0, matching the no-argument invoke of Function0.
        super(0);
        this.kind = kind;
        this.activity = videoToGifActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        VideoToGifActivity videoToGifActivity = this.activity;
        // Only the duration branch assigns this; it stays null there when the duration is zero or
        // cannot be read.
        Integer durationMs = null;
        switch (kind) {
            // Each call of this branch inflates a new view tree, so two calls give two unrelated
            // sets of views.
            case 0:
                // Inflated with no parent and not attached; the root is cast to LinearLayoutCompat
                // when the binding is built, so the layout's root must be one.
                View root = videoToGifActivity.getLayoutInflater().inflate(R.layout.activity_video_to_gif, null, false);
                // Tracks the id being looked up and is set just before each lookup, so the throw
                // after the nest names the first absent view. If mbSave is missing, for example,
                // the nest stops there and the message names mbSave, even when later views are
                // also absent.
                int missingId = R.id.acivText;
                AppCompatImageView acivText = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.acivText);
                if (acivText != null) {
                    missingId = R.id.cropImageView;
                    CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(root, R.id.cropImageView);
                    if (cropImageView != null) {
                        missingId = R.id.flGroupTrimSlider;
                        // flGroupTrimSlider is only required to exist; it is neither kept nor
                        // passed to the binding.
                        if (ViewBindings.findChildViewById(root, R.id.flGroupTrimSlider) != null) {
                            missingId = R.id.mbAddText;
                            MaterialButton mbAddText = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbAddText);
                            if (mbAddText != null) {
                                missingId = R.id.mbClose;
                                MaterialButton mbClose = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbClose);
                                if (mbClose != null) {
                                    missingId = R.id.mbCropRatio;
                                    MaterialButton mbCropRatio = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbCropRatio);
                                    if (mbCropRatio != null) {
                                        missingId = R.id.mbPlayPause;
                                        MaterialButton mbPlayPause = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbPlayPause);
                                        if (mbPlayPause != null) {
                                            missingId = R.id.mbPlaybackSpeed;
                                            MaterialButton mbPlaybackSpeed = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbPlaybackSpeed);
                                            if (mbPlaybackSpeed != null) {
                                                missingId = R.id.mbSave;
                                                MaterialButton mbSave = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbSave);
                                                if (mbSave != null) {
                                                    missingId = R.id.mbTrimTimeCurrentPlaying;
                                                    MaterialButton mbTrimTimeCurrentPlaying = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbTrimTimeCurrentPlaying);
                                                    if (mbTrimTimeCurrentPlaying != null) {
                                                        missingId = R.id.mbTrimTimeInPoint;
                                                        MaterialButton mbTrimTimeInPoint = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbTrimTimeInPoint);
                                                        if (mbTrimTimeInPoint != null) {
                                                            missingId = R.id.mbTrimTimeMinus;
                                                            MaterialButton mbTrimTimeMinus = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbTrimTimeMinus);
                                                            if (mbTrimTimeMinus != null) {
                                                                missingId = R.id.mbTrimTimeOutPoint;
                                                                MaterialButton mbTrimTimeOutPoint = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbTrimTimeOutPoint);
                                                                if (mbTrimTimeOutPoint != null) {
                                                                    missingId = R.id.mbTrimTimePlus;
                                                                    MaterialButton mbTrimTimePlus = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbTrimTimePlus);
                                                                    if (mbTrimTimePlus != null) {
                                                                        missingId = R.id.mbtgMbTrimTime;
                                                                        MaterialButtonToggleGroup mbtgMbTrimTime = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, R.id.mbtgMbTrimTime);
                                                                        if (mbtgMbTrimTime != null) {
                                                                            // mcbUseSkiExportMethod is required like every other
                                                                            // view here; a layout without it fails the whole
                                                                            // binding.
                                                                            missingId = R.id.mcbUseSkiExportMethod;
                                                                            MaterialCheckBox mcbUseSkiExportMethod = (MaterialCheckBox) ViewBindings.findChildViewById(root, R.id.mcbUseSkiExportMethod);
                                                                            if (mcbUseSkiExportMethod != null) {
                                                                                missingId = R.id.mtvGifDurationS;
                                                                                MaterialTextView mtvGifDurationS = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.mtvGifDurationS);
                                                                                if (mtvGifDurationS != null) {
                                                                                    missingId = R.id.rangeSlider;
                                                                                    RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(root, R.id.rangeSlider);
                                                                                    if (rangeSlider != null) {
                                                                                        missingId = R.id.rl;
                                                                                        RelativeLayout rl = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl);
                                                                                        if (rl != null) {
                                                                                            missingId = R.id.sliderCursor;
                                                                                            Slider sliderCursor = (Slider) ViewBindings.findChildViewById(root, R.id.sliderCursor);
                                                                                            if (sliderCursor != null) {
                                                                                                missingId = R.id.videoView;
                                                                                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(root, R.id.videoView);
                                                                                                if (videoView != null) {
                                                                                                    // The arguments follow the VideoToGifBinding
                                                                                                    // constructor order: the root, then twenty views,
                                                                                                    // all of which are non-null at this point.
                                                                                                    return new VideoToGifBinding((LinearLayoutCompat) root, acivText, cropImageView, mbAddText, mbClose, mbCropRatio, mbPlayPause, mbPlaybackSpeed, mbSave, mbTrimTimeCurrentPlaying, mbTrimTimeInPoint, mbTrimTimeMinus, mbTrimTimeOutPoint, mbTrimTimePlus, mbtgMbTrimTime, mcbUseSkiExportMethod, mtvGifDurationS, rangeSlider, rl, sliderCursor, videoView);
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
                // Reached only when a lookup returned null; getResourceName turns missingId into
                // its full resource name for the message.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                Intent intent = videoToGifActivity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                BaseBundle extras = intent.getExtras();
                // A launching intent without extras fails here with a NullPointerException.
                Intrinsics.checkNotNull(extras);
                // Null when EXTRA_VIDEO_PATH is absent; a stored value that is not a String throws
                // ClassCastException.
                return (String) extras.get("EXTRA_VIDEO_PATH");
            case 2:
                // Each invoke of this kind creates a separate ProgressTick instance.
                return new ProgressTick(14, videoToGifActivity);
            case 3:
                // Returns the RangeSlider object held by the binding itself.
                return videoToGifActivity.binding().rangeSlider;
            case 4:
                // checkNotNullParameter below throws if videoPath() yields null, before any
                // retriever is created.
                String path = videoToGifActivity.videoPath();
                Intrinsics.checkNotNullParameter(path, "path");
                // A fresh retriever is made for each call; it is released in the finally block
                // whether reading succeeds or fails.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    // A path the retriever cannot open throws here. This, like every exception
                    // from reading or parsing below, is absorbed by the empty catch, leaving
                    // durationMs null with nothing logged.
                    mediaMetadataRetriever.setDataSource(path);
                    // video duration in milliseconds; null when unknown or zero
                    String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration fails here with a NullPointerException, which the catch
                    // also absorbs.
                    Intrinsics.checkNotNull(duration);
                    // Text that is not an integer throws NumberFormatException: "12345" becomes
                    // 12345, while "4.5" would throw and leave durationMs null.
                    int milliseconds = Integer.parseInt(duration);
                    // A duration of 0 is treated like an unknown one, so "0" also yields null.
                    if (milliseconds != 0) {
                        durationMs = Integer.valueOf(milliseconds);
                    }
                } catch (Exception unused) {
                } finally {
                    // An IOException from release is ignored, so a failed release cannot replace
                    // the value already computed.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (java.io.IOException ignored) {
                    }
                }
                // Callers receive either an Integer count of milliseconds or null, and must handle
                // both.
                return durationMs;
            default:
                // Any kind other than 0 to 4 returns the binding's VideoView.
                return videoToGifActivity.binding().videoView;
        }
    }
}
