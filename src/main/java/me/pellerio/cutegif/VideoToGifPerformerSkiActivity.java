/*
 * Has the same lifecycle as the other performer screen, but with a determinate progress bar.
 * updateProgress clamps an int percent to 0..100 and posts a SkiUiUpdate, and showMessage posts a
 * MessageTask, so any thread may call either one. onCreate starts the WorkerThread last, after the
 * back callback and button listener are in place. onDestroy runs a UiThreadTask before the base
 * teardown.
 */
package me.pellerio.cutegif;

import com.google.android.material.button.MaterialButton;

import messages.MessageTask;

import util.LazyValue;

import threads.WorkerThread;

import tasks.UiThreadTask;

import databinding.PerformerBinding;

import app.ui.ActionBackCallback;
import app.ui.ActionClickListener;
import app.ui.BaseActivity;
import app.ui.SkiLazyInitializer;
import app.ui.SkiUiUpdate;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public final class VideoToGifPerformerSkiActivity extends BaseActivity {
    public static final int STATE_IDLE = 0;

    public final LazyValue binding = new LazyValue(new SkiLazyInitializer(this, 0));

    public WorkerThread worker;

    public boolean finishing;

    public final LazyValue export = new LazyValue(new SkiLazyInitializer(this, 2));

    @Override
    public final void onDestroy() {
        // onDestroy runs on the UI thread, so this task executes at once, before super.onDestroy.
        runOnUiThread(new UiThreadTask(this, false));
        super.onDestroy();
    }

    @Override
    public final void onCreate() {
        WorkerThread worker;
        final PerformerBinding binding = (PerformerBinding) this.binding.get();
        setContentView(binding.root);
        setFinishOnTouchOutside(false);
        getOnBackPressedDispatcher().addCallback(this, new ActionBackCallback(this, 4));
        final MaterialButton actionButton = binding.actionButton;
        actionButton.setOnClickListener(new ActionClickListener(null, actionButton, this, 4));
        // Determinate mode makes the bar show the percent that updateProgress posts.
        binding.progressBar.setIndeterminate(false);

        worker = new WorkerThread(new SkiLazyInitializer(this, 1));
        worker.start();

        this.worker = worker;
    }

    /**
     * For example, 150 becomes 100 and -3 becomes 0. Unlike the other performer screen, the top is
     * 100 and the percent can never be null.
     */
    public final void updateProgress(int percent, String title, String detail) {
        Integer value = percent;
        // Clamp the progress into the range 0..100
        IntRange range = new IntRange(0, 100);
        // value was just boxed from an int, so this null check cannot fail.
        Intrinsics.checkNotNullParameter(value, "<this>");
        if (value.compareTo(0) < 0) {
            value = 0;
        } else {
            int last = range.getLast();
            if (value.compareTo(last) > 0) {
                value = last;
            }
        }
        runOnUiThread(new SkiUiUpdate(value.intValue(), title, detail, this));
    }

    public final void showMessage(String message) {
        // The task is posted to the UI thread, so the worker thread may call this.
        runOnUiThread(new MessageTask(this, 5, message));
    }
}
