/*
 * Touches views, so it has to run on the UI thread; GifExport posts it with runOnUiThread.
 */
package messages;

import android.app.Activity;

import databinding.PerformerBinding;
import databinding.VideoFallbackBinding;

import me.pellerio.cutegif.VideoToGifPerformerSkiActivity;
import me.pellerio.cutegif.VideoToGifVideoFallbackActivity;

/** Shows a message on an export screen, chosen by kind: 5 the Ski performer, 6 the fallback. */
public final class MessageTask implements Runnable {
    public final Activity activity;
    public final int kind;
    public final String message;

    public MessageTask(Activity activity, int kind, String message) {
        this.activity = activity;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        // Kind 5 sets the title and clears the detail line. Every other kind, including the 6 that
        // GifExport sends, is treated as the fallback screen and writes its message text.
        if (this.kind == 5) {
            PerformerBinding binding = (PerformerBinding) ((VideoToGifPerformerSkiActivity) this.activity).binding.get();
            binding.titleText.setText(this.message);
            binding.detailText.setText("");
        } else {
            ((VideoFallbackBinding) ((VideoToGifVideoFallbackActivity) this.activity).binding.get()).messageText.setText(this.message);
        }
    }
}
