/*
 * Holds an export progress screen's views: a title, a progress bar, a detail line and an action
 * button. For the Ski performer, MessageTask writes a message into titleText and empties
 * detailText, so no earlier detail stays under it.
 */
package databinding;

import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class PerformerBinding {
    public final LinearLayoutCompat root;
    public final MaterialTextView titleText;
    public final ProgressBar progressBar;
    public final MaterialTextView detailText;
    public final MaterialButton actionButton;

    public PerformerBinding(LinearLayoutCompat root, MaterialTextView titleText, ProgressBar progressBar, MaterialTextView detailText, MaterialButton actionButton) {
        this.root = root;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.detailText = detailText;
        this.actionButton = actionButton;
    }
}
