/*
 * Holds every view of the video-to-GIF editor, each set once by the constructor and never
 * reassigned. The video view and the crop view are sized together by ViewLayoutListener, so one
 * always lies exactly over the other. The remaining views are playback controls, trim-point
 * buttons and sliders, text and crop-ratio controls, an export-method checkbox, a GIF duration
 * label and a save button. The editor reaches all of them through this one object.
 */
package databinding;

import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class VideoToGifBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView acivText;
    /**
     * Given the same width and height as videoView, fitted to the video's aspect ratio, so the
     * crop frame covers the picture exactly.
     */
    public final CropImageView cropImageView;
    public final MaterialButton mbAddText;
    public final MaterialButton mbClose;
    public final MaterialButton mbCropRatio;
    public final MaterialButton mbPlayPause;
    public final MaterialButton mbPlaybackSpeed;
    public final MaterialButton mbSave;
    public final MaterialButton mbTrimTimeCurrentPlaying;
    public final MaterialButton mbTrimTimeInPoint;
    public final MaterialButton mbTrimTimeMinus;
    public final MaterialButton mbTrimTimeOutPoint;
    public final MaterialButton mbTrimTimePlus;
    public final MaterialButtonToggleGroup mbtgMbTrimTime;
    public final MaterialCheckBox mcbUseSkiExportMethod;
    public final MaterialTextView mtvGifDurationS;
    public final RangeSlider rangeSlider;
    public final RelativeLayout rl;
    public final Slider sliderCursor;
    /**
     * Its layout params are rewritten by ViewLayoutListener whenever the container's layout
     * changes and the fitted size differs from the current one.
     */
    public final VideoView videoView;

    public VideoToGifBinding(LinearLayoutCompat root, AppCompatImageView acivText, CropImageView cropImageView, MaterialButton mbAddText, MaterialButton mbClose, MaterialButton mbCropRatio, MaterialButton mbPlayPause, MaterialButton mbPlaybackSpeed, MaterialButton mbSave, MaterialButton mbTrimTimeCurrentPlaying, MaterialButton mbTrimTimeInPoint, MaterialButton mbTrimTimeMinus, MaterialButton mbTrimTimeOutPoint, MaterialButton mbTrimTimePlus, MaterialButtonToggleGroup mbtgMbTrimTime, MaterialCheckBox mcbUseSkiExportMethod, MaterialTextView mtvGifDurationS, RangeSlider rangeSlider, RelativeLayout rl, Slider sliderCursor, VideoView videoView) {
        this.root = root;
        this.acivText = acivText;
        this.cropImageView = cropImageView;
        this.mbAddText = mbAddText;
        this.mbClose = mbClose;
        this.mbCropRatio = mbCropRatio;
        this.mbPlayPause = mbPlayPause;
        this.mbPlaybackSpeed = mbPlaybackSpeed;
        this.mbSave = mbSave;
        this.mbTrimTimeCurrentPlaying = mbTrimTimeCurrentPlaying;
        this.mbTrimTimeInPoint = mbTrimTimeInPoint;
        this.mbTrimTimeMinus = mbTrimTimeMinus;
        this.mbTrimTimeOutPoint = mbTrimTimeOutPoint;
        this.mbTrimTimePlus = mbTrimTimePlus;
        this.mbtgMbTrimTime = mbtgMbTrimTime;
        this.mcbUseSkiExportMethod = mcbUseSkiExportMethod;
        this.mtvGifDurationS = mtvGifDurationS;
        this.rangeSlider = rangeSlider;
        this.rl = rl;
        this.sliderCursor = sliderCursor;
        this.videoView = videoView;
    }
}
