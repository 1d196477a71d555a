/*
 * Holds the open-source license screen's views: the root layout and its single button, both set
 * once by the constructor.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

public final class OpenSourceLicenseBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton button;

    public OpenSourceLicenseBinding(LinearLayoutCompat root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }
}
