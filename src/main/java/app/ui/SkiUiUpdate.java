/*
 * Applies one progress report from the Ski performer to the shared performer views. Unlike
 * PerformerUiUpdate, it always writes all three values, so each report must carry a full set.
 */
package app.ui;

import databinding.PerformerBinding;

import me.pellerio.cutegif.VideoToGifPerformerSkiActivity;

/** Shows the Ski performer's percent, stage title and detail. */
public final class SkiUiUpdate implements Runnable {
    public final int percent;
    public final String title;
    public final String detail;
    public final VideoToGifPerformerSkiActivity activity;

    public SkiUiUpdate(int percent, String title, String detail, VideoToGifPerformerSkiActivity activity) {
        this.percent = percent;
        this.title = title;
        this.detail = detail;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Touches views, so it has to run on the main thread.
        PerformerBinding binding = (PerformerBinding) this.activity.binding.get();
        binding.progressBar.setProgress(this.percent);
        binding.titleText.setText(this.title);
        binding.detailText.setText(this.detail);
    }
}
