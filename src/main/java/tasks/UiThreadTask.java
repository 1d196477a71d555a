/*
 * The interrupt is only a request: GifExport checks it between frames, so an export stops at its
 * next frame rather than at once.
 */
package tasks;

import android.app.Activity;

import me.pellerio.cutegif.VideoToGifPerformerActivity;
import me.pellerio.cutegif.VideoToGifPerformerSkiActivity;
import me.pellerio.cutegif.VideoToGifVideoFallbackActivity;

/** Stops the export screen's worker and, when close is set, closes the screen. */
public final class UiThreadTask implements Runnable {
    public final Activity activity;
    public final boolean close;

    public UiThreadTask(Activity activity, boolean close) {
        this.activity = activity;
        this.close = close;
    }

    @Override
    public final void run() {
        Activity a = this.activity;
        Thread worker = a instanceof VideoToGifPerformerActivity ? ((VideoToGifPerformerActivity) a).worker
                : a instanceof VideoToGifPerformerSkiActivity ? ((VideoToGifPerformerSkiActivity) a).worker
                : ((VideoToGifVideoFallbackActivity) a).worker;
        // A screen whose worker was never set has a null field, so only the closing step applies.
        if (worker != null) {
            worker.interrupt();
        }
        // GifExport sets close after saving, so the screen finishes once its result or next screen
        // is in place.
        if (this.close) {
            a.finish();
        }
    }
}
