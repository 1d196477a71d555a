/*
 * Resizes the video view and the crop view each time the container's layout changes. The new size
 * is the largest one at the video's aspect ratio that fits inside the container.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import me.pellerio.cutegif.VideoToGifActivity;
import util.AspectRatio;

/** Fits the video and the crop view, at the video's aspect ratio, into the container laid out. */
public final class ViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final VideoToGifActivity activity;

    public ViewLayoutListener(int kind, VideoToGifActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View container, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AspectRatio video = this.activity.videoSize;
        // With no size known yet, or a zero side, nothing is resized.
        if (video == null || video.width == 0 || video.height == 0) {
            return;
        }
        // Example: a 1080×1500 container and a 1920×1080 video give scale min(0.5625, 1.39) =
        // 0.5625, so 1080×608.
        float scale = Math.min((right - left) / (float) video.width, (bottom - top) / (float) video.height);
        int width = Math.round(video.width * scale);
        int height = Math.round(video.height * scale);
        for (View view : new View[]{this.activity.binding().videoView, this.activity.binding().cropImageView}) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only a changed size triggers a layout request, and it is posted rather than made
            // inside this callback. The relayout that follows finds equal sizes, so the cycle
            // stops.
            if (params.width != width || params.height != height) {
                params.width = width;
                params.height = height;
                view.post(view::requestLayout);
            }
        }
    }
}
