/*
 * Runs the fallback job screen for a video path. onCreate binds the layout and keeps the window
 * from finishing on outside touches. It then routes back presses and the action button to shared
 * handlers and starts a WorkerThread built from a lazy initializer. onDestroy runs a UiThreadTask
 * before the base class tears down.
 */
package me.pellerio.cutegif;

import com.google.android.material.button.MaterialButton;

import util.LazyValue;

import threads.WorkerThread;

import tasks.UiThreadTask;

import core.AppContextProvider;

import databinding.VideoFallbackBinding;

import app.ui.ActionBackCallback;
import app.ui.ActionClickListener;
import app.ui.BaseActivity;
import app.ui.FallbackLazyInitializer;

/**
 * VideoToGifActivity opens this screen with the video path when its videoDuration value is null, then
 * finishes itself.
 */
public final class VideoToGifVideoFallbackActivity extends BaseActivity {
    public static final AppContextProvider Companion = new AppContextProvider(22, 0);

    public final LazyValue binding = new LazyValue(new FallbackLazyInitializer(this, 0));

    public WorkerThread worker;

    public boolean finishing;

    public final LazyValue export = new LazyValue(new FallbackLazyInitializer(this, 1));

    @Override
    public final void onDestroy() {
        // onDestroy runs on the UI thread, so this task executes at once, before super.onDestroy.
        runOnUiThread(new UiThreadTask(this, false));
        super.onDestroy();
    }

    @Override
    public final void onCreate() {
        final VideoFallbackBinding binding = (VideoFallbackBinding) this.binding.get();
        setContentView(binding.root);
        setFinishOnTouchOutside(false);
        getOnBackPressedDispatcher().addCallback(this, new ActionBackCallback(this, 5));
        final MaterialButton actionButton = binding.actionButton;
        actionButton.setOnClickListener(new ActionClickListener(null, actionButton, this, 5));

        WorkerThread worker;
        // The worker is started last in onCreate, after the back callback and button listener
        // exist.
        worker = new WorkerThread(new FallbackLazyInitializer(this, 2));
        worker.start();

        this.worker = worker;
    }
}
