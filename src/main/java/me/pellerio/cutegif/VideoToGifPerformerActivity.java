/*
 * Runs a background-job screen. onCreate binds the layout, blocks finishing on outside touches,
 * routes back presses and the action button to shared handlers, then starts a WorkerThread built
 * from a lazy initializer. Progress from any thread goes through updateProgress, which clamps the
 * percent and posts a PerformerUiUpdate to the UI thread. onDestroy runs a UiThreadTask before the
 * base class tears down.
 */
package me.pellerio.cutegif;

import com.google.android.material.button.MaterialButton;

import util.LazyValue;

import threads.WorkerThread;

import tasks.UiThreadTask;

import databinding.PerformerBinding;

import app.ui.ActionBackCallback;
import app.ui.ActionClickListener;
import app.ui.BaseActivity;
import app.ui.PerformerLazyInitializer;
import app.ui.PerformerUiUpdate;

import kotlin.ranges.IntRange;

public final class VideoToGifPerformerActivity extends BaseActivity {
    public static final int STATE_IDLE = 0;

    public final LazyValue binding = new LazyValue(new PerformerLazyInitializer(this, 0));

    public WorkerThread worker;

    public boolean finishing;

    public final LazyValue export = new LazyValue(new PerformerLazyInitializer(this, 2));

    @Override
    public final void onDestroy() {
        // onDestroy is called on the UI thread, so runOnUiThread runs the task at once, before
        // super.onDestroy.
        runOnUiThread(new UiThreadTask(this, false));
        super.onDestroy();
    }

    @Override
    public final void onCreate() {
        final PerformerBinding binding = (PerformerBinding) this.binding.get();
        setContentView(binding.root);
        // Touches outside the window do not finish the activity while the worker runs.
        setFinishOnTouchOutside(false);
        getOnBackPressedDispatcher().addCallback(this, new ActionBackCallback(this, 3));
        final MaterialButton actionButton = binding.actionButton;
        actionButton.setOnClickListener(new ActionClickListener(null, actionButton, this, 3));

        WorkerThread worker;
        worker = new WorkerThread(new PerformerLazyInitializer(this, 1));
        worker.start();

        // The field is set only after start(), so it stays null if start() throws.
        this.worker = worker;
    }

    /**
     * A null percent is passed through unchanged. Any other value is clamped, e.g. 120 -> 99 and -5 ->
     * 0. The UI update is posted to the UI thread, so the caller need not be on it.
     */
    public final void updateProgress(String message, Integer percent, Long bytes) {
        if (percent != null) {
            // Clamp the progress into the range 0..99
            IntRange range = new IntRange(0, 99);
            // The lower bound is the literal 0; only the upper bound comes from range.
            if (percent.compareTo(0) < 0) {
                percent = 0;
            } else {
                int last = range.getLast();
                if (percent.compareTo(last) > 0) {
                    percent = last;
                }
            }
        }
        // message and bytes pass through unchanged, and percent may still be null at this point.
        runOnUiThread(new PerformerUiUpdate(this, message, bytes, percent));
    }
}
