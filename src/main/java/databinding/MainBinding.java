/*
 * Holds the start screen's views. MainActivity wires the first two buttons to content pickers for
 * a video and a JPEG motion photo, and the other two to ActionClickListener with actions 7 and 8.
 */
package databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

public final class MainBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton mbPickVideo;
    public final MaterialButton mbImportMvimg;
    public final MaterialButton mbWhatsNew;
    public final MaterialButton mbOpenSourceLicense;

    public MainBinding(LinearLayoutCompat root, MaterialButton mbPickVideo, MaterialButton mbImportMvimg, MaterialButton mbWhatsNew, MaterialButton mbOpenSourceLicense) {
        this.root = root;
        this.mbPickVideo = mbPickVideo;
        this.mbImportMvimg = mbImportMvimg;
        this.mbWhatsNew = mbWhatsNew;
        this.mbOpenSourceLicense = mbOpenSourceLicense;
    }
}
