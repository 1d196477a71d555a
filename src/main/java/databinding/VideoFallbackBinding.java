/*
 * Holds the fallback export screen's views: a message line, a progress bar and an action button.
 * MessageTask writes into messageText for both the progress and the failure texts that GifExport
 * posts for this screen.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class VideoFallbackBinding {
    public final LinearLayoutCompat root;
    public final MaterialTextView messageText;
    public final ProgressBar progressBar;
    public final MaterialButton actionButton;

    public VideoFallbackBinding(LinearLayoutCompat root, MaterialTextView messageText, ProgressBar progressBar, MaterialButton actionButton) {
        this.root = root;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }
}
