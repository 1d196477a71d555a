/*
 * Produces the two lazily computed values that FileSavedActivity uses, picked by kind. Kind 0
 * inflates activity_file_saved and wraps its views in a FileSavedBinding. Any other kind reads the
 * saved file Uri from the extras of the activity's launching intent. The binding path looks up
 * each required child in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import databinding.FileSavedBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.pellerio.cutegif.FileSavedActivity;
import me.pellerio.cutegif.R;

public final class FileSavedLazyInitializer extends Lambda implements Function0 {
    public final int kind;
    public final FileSavedActivity activity;

    public FileSavedLazyInitializer(FileSavedActivity fileSavedActivity, int kind) {
        // Arity 0, matching the no-argument invoke of Function0.
        super(0);
        this.kind = kind;
        this.activity = fileSavedActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflated with no parent and without attaching; the root must be a
                // LinearLayoutCompat, since the binding constructor below casts it.
                View root = this.activity.getLayoutInflater().inflate(R.layout.activity_file_saved, null, false);
                // Holds the id of the lookup under way and is set before each findChildViewById,
                // so when the nest falls through it names the first absent view. For example, if
                // mbDone is missing, the nest stops before mbShare and the message names mbDone.
                int missingId = R.id.acivPreview;
                AppCompatImageView acivPreview = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.acivPreview);
                if (acivPreview != null) {
                    missingId = R.id.mbBack;
                    MaterialButton mbBack = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbBack);
                    if (mbBack != null) {
                        missingId = R.id.mbDelete;
                        MaterialButton mbDelete = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbDelete);
                        if (mbDelete != null) {
                            missingId = R.id.mbDone;
                            MaterialButton mbDone = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbDone);
                            if (mbDone != null) {
                                missingId = R.id.mbShare;
                                MaterialButton mbShare = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbShare);
                                if (mbShare != null) {
                                    missingId = R.id.mtvFileSize;
                                    MaterialTextView mtvFileSize = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.mtvFileSize);
                                    if (mtvFileSize != null) {
                                        missingId = R.id.mtvXxxSavedToGallery;
                                        MaterialTextView mtvXxxSavedToGallery = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.mtvXxxSavedToGallery);
                                        if (mtvXxxSavedToGallery != null) {
                                            missingId = R.id.vvPreview;
                                            VideoView vvPreview = (VideoView) ViewBindings.findChildViewById(root, R.id.vvPreview);
                                            if (vvPreview != null) {
                                                return new FileSavedBinding((LinearLayoutCompat) root, acivPreview, mbBack, mbDelete, mbDone, mbShare, mtvFileSize, mtvXxxSavedToGallery, vvPreview);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName gives the full
                // resource name of missingId for the message.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                Intent intent = this.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                BaseBundle extras = intent.getExtras();
                // A launching intent without extras fails here with a NullPointerException.
                Intrinsics.checkNotNull(extras);
                // Yields null when EXTRA_SAVED_FILE_URI is absent, and the cast throws
                // ClassCastException if the stored value is not a Uri.
                return (Uri) extras.get("EXTRA_SAVED_FILE_URI");
        }
    }
}
