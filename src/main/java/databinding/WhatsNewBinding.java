/*
 * Holds the what's-new screen's views: the root layout, a text view for the version text and one
 * button, all fixed by the constructor.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class WhatsNewBinding {
    public final LinearLayoutCompat root;
    public final MaterialTextView versionText;
    public final MaterialButton button;

    public WhatsNewBinding(LinearLayoutCompat root, MaterialTextView versionText, MaterialButton button) {
        this.root = root;
        this.versionText = versionText;
        this.button = button;
    }
}
