/*
 * Holds the motion-photo import screen's views: the preview that plays the extracted video, the
 * Sound checkbox, and the save and convert buttons.
 */
package databinding;

import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ImportMvimgBinding {
    public final LinearLayoutCompat root;
    public final VideoView vvPreview;
    /**
     * Read each time preview() runs; its state decides which prepared listener the preview gets.
     */
    public final MaterialCheckBox mcbSound;
    public final MaterialButton mbSave;
    public final MaterialButton mbConvert;

    public ImportMvimgBinding(LinearLayoutCompat root, VideoView vvPreview, MaterialCheckBox mcbSound, MaterialButton mbSave, MaterialButton mbConvert) {
        this.root = root;
        this.vvPreview = vvPreview;
        this.mcbSound = mcbSound;
        this.mbSave = mbSave;
        this.mbConvert = mbConvert;
    }
}
