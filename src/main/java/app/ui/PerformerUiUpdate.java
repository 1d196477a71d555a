/*
 * Applies one progress report from the default performer to its screen. Each of the three values
 * may be null, so a report can update just one field.
 */
package app.ui;

import android.text.format.Formatter;

import databinding.PerformerBinding;

import me.pellerio.cutegif.R;
import me.pellerio.cutegif.VideoToGifPerformerActivity;

/** Shows the default performer's message, percent and bytes written; a null one is left as it is. */
public final class PerformerUiUpdate implements Runnable {
    public final VideoToGifPerformerActivity activity;
    public final String message;
    public final Long bytes;
    public final Integer percent;

    public PerformerUiUpdate(VideoToGifPerformerActivity activity, String message, Long bytes, Integer percent) {
        this.activity = activity;
        this.message = message;
        this.bytes = bytes;
        this.percent = percent;
    }

    @Override
    public final void run() {
        // Reads and writes views, so it must run on the main thread.
        PerformerBinding binding = (PerformerBinding) this.activity.binding.get();
        if (this.message != null) {
            binding.titleText.setText(this.message);
        }
        if (this.percent != null) {
            // The bar only leaves its indeterminate state on the first report that carries a
            // percent.
            binding.progressBar.setIndeterminate(false);
            binding.progressBar.setProgress(this.percent.intValue());
        }
        if (this.bytes != null) {
            // The byte count is shown as a short human-readable size and filled into the
            // export_written_X string.
            binding.detailText.setText(this.activity.getString(R.string.export_written_X, Formatter.formatShortFileSize(this.activity, this.bytes.longValue())));
        }
    }
}
