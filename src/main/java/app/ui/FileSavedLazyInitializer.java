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

/**
 * Lazy value factory for FileSavedActivity. Kind 0 builds the view binding, and any other kind
 * reads the saved file URI from the launching intent.
 */
public final class FileSavedLazyInitializer extends Lambda implements Function0 {
    public final int kind;
    public final FileSavedActivity activity;

    public FileSavedLazyInitializer(FileSavedActivity fileSavedActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = fileSavedActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflated with no parent and not attached, so the view is only created here, not
                // added to any hierarchy.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.activity_file_saved, null, false);
                // missingId is set to each id just before its lookup. When a lookup returns null,
                // the chain stops and the exception below names that view.
                int missingId = R.id.acivPreview;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.acivPreview);
                if (appCompatImageView != null) {
                    missingId = R.id.mbBack;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbBack);
                    if (materialButton != null) {
                        missingId = R.id.mbDelete;
                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbDelete);
                        if (materialButton2 != null) {
                            missingId = R.id.mbDone;
                            MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbDone);
                            if (materialButton3 != null) {
                                missingId = R.id.mbShare;
                                MaterialButton materialButton4 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.mbShare);
                                if (materialButton4 != null) {
                                    missingId = R.id.mtvFileSize;
                                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.mtvFileSize);
                                    if (materialTextView != null) {
                                        missingId = R.id.mtvXxxSavedToGallery;
                                        MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.mtvXxxSavedToGallery);
                                        if (materialTextView2 != null) {
                                            missingId = R.id.vvPreview;
                                            VideoView videoView = (VideoView) ViewBindings.findChildViewById(inflate, R.id.vvPreview);
                                            if (videoView != null) {
                                                // The root must be a LinearLayoutCompat or this cast
                                                // fails. The three MaterialButton arguments are
                                                // positional, so swapping two still compiles but
                                                // wires the wrong buttons.
                                                return new FileSavedBinding((LinearLayoutCompat) inflate, appCompatImageView, materialButton, materialButton2, materialButton3, materialButton4, materialTextView, materialTextView2, videoView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null.
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                Intent intent = this.activity.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                BaseBundle extras = intent.getExtras();
                // Throws when the intent carries no extras at all. A missing key yields a null Uri
                // instead, and a value of another type fails the cast.
                Intrinsics.checkNotNull(extras);
                return (Uri) extras.get("EXTRA_SAVED_FILE_URI");
        }
    }
}
