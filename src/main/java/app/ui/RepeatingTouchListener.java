/*
 * Repeats an ActionRunnable in VideoToGifActivity while a view stays pressed. A press creates a
 * single-thread scheduled executor, stores it in the activity's repeatExecutor, and runs the
 * action at once and then again after each fixed delay. Release or cancel shuts that executor down
 * and clears the field. Every event is reported as consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import me.pellerio.cutegif.VideoToGifActivity;
import task.ActionRunnable;

public final class RepeatingTouchListener implements View.OnTouchListener {
    public final VideoToGifActivity activity;
    public final int mode;

    public RepeatingTouchListener(VideoToGifActivity videoToGifActivity, int mode) {
        this.activity = videoToGifActivity;
        this.mode = mode;
    }

    // Repeats the action every 300 ms while pressed and stops on release or cancel.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoToGifActivity videoToGifActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
        int action = motionEvent.getAction();
        // ACTION_DOWN starts the executor; ACTION_UP and ACTION_CANCEL stop it. Any
        // other action leaves it as it is.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ExecutorService executorService = videoToGifActivity.repeatExecutor;
                if (executorService != null) {
                    // shutdownNow interrupts a run in progress and drops the pending ones, so no
                    // further run starts after release.
                    executorService.shutdownNow();
                }
                videoToGifActivity.repeatExecutor = null;
            }
        } else {
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            // With a fixed delay, the 300 ms count from the end of one run, so a slow run pushes
            // the next one back.
            executor.scheduleWithFixedDelay(new ActionRunnable(this.mode, 3, videoToGifActivity), 0, 300, TimeUnit.MILLISECONDS);
            videoToGifActivity.repeatExecutor = executor;
        }
        return true;
    }
}
