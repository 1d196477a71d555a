/*
 * Holds the saved-file screen's views, each set once by the constructor and never reassigned.
 * FileSavedActivity shows either the image preview or the video preview and hides the other. It
 * also fills in the title and file-size texts and gives the four buttons their listeners.
 */
package databinding;

import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FileSavedBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView acivPreview;
    public final MaterialButton mbBack;
    public final MaterialButton mbDelete;
    public final MaterialButton mbDone;
    public final MaterialButton mbShare;
    public final MaterialTextView mtvFileSize;
    public final MaterialTextView mtvXxxSavedToGallery;
    /**
     * Used only when the saved file's MIME type starts with "video/"; otherwise it is hidden and
     * acivPreview shows the file.
     */
    public final VideoView vvPreview;

    public FileSavedBinding(LinearLayoutCompat root, AppCompatImageView acivPreview, MaterialButton mbBack, MaterialButton mbDelete, MaterialButton mbDone, MaterialButton mbShare, MaterialTextView mtvFileSize, MaterialTextView mtvXxxSavedToGallery, VideoView vvPreview) {
        this.root = root;
        this.acivPreview = acivPreview;
        this.mbBack = mbBack;
        this.mbDelete = mbDelete;
        this.mbDone = mbDone;
        this.mbShare = mbShare;
        this.mtvFileSize = mtvFileSize;
        this.mtvXxxSavedToGallery = mtvXxxSavedToGallery;
        this.vvPreview = vvPreview;
    }
}
