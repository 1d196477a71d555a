/*
 * Holds the EULA screen's views: the root, which EulaActivity sets as its content view, and the
 * decline and accept buttons that it gives click listeners.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

public final class EulaBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton mbDecline;
    public final MaterialButton mbAccept;

    public EulaBinding(LinearLayoutCompat root, MaterialButton mbDecline, MaterialButton mbAccept) {
        this.root = root;
        this.mbDecline = mbDecline;
        this.mbAccept = mbAccept;
    }
}
