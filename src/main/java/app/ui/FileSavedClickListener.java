package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import core.AppContextProvider;
import kotlin.jvm.internal.Intrinsics;
import me.pellerio.cutegif.FileSavedActivity;
import me.pellerio.cutegif.R;
import util.UriUtils;

/**
 * Buttons on the saved-file screen. Actions 0 and 1 only close it, 2 deletes the saved file, and
 * any other value opens a share chooser for it.
 */
public final class FileSavedClickListener implements View.OnClickListener {
    public final int action;
    public final View button;
    public final FileSavedActivity activity;

    public FileSavedClickListener(MaterialButton materialButton, FileSavedActivity fileSavedActivity, int action) {
        this.action = action;
        this.button = materialButton;
        this.activity = fileSavedActivity;
    }

    @Override
    public final void onClick(View view) {
        View buttonView = this.button;
        FileSavedActivity fileSavedActivity = this.activity;
        switch (this.action) {
            case 0:
                fileSavedActivity.finish();
                return;
            case 1:
                fileSavedActivity.finish();
                return;
            case 2:
                Uri uri = fileSavedActivity.getSavedFileUri();
                Intrinsics.checkNotNullParameter(uri, "<this>");
                try {
                    String scheme = uri.getScheme();
                    // A content URI is deleted directly through the ContentResolver.
                    if ("content".equals(scheme)) {
                        AppContextProvider.getAppContext().getContentResolver().delete(uri, null, null);
                    } else if ("file".equals(scheme)) {
                        // file URIs are removed through their MediaStore entry
                        // Matches rows of the external images table whose _data column equals the
                        // file path. A path with no matching row deletes nothing.
                        AppContextProvider.getAppContext().getContentResolver()
                                .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{uri.getPath()});
                    } else {
                        // Any other scheme, including a null one, ends up here, and the catch
                        // below prints it.
                        throw new IllegalArgumentException("gifUri.scheme = " + uri.getScheme());
                    }
                } catch (Exception exception) {
                    // A failure is printed and the screen stays open, with no toast.
                    exception.printStackTrace();
                    return;
                }
                String string = buttonView.getContext().getString(R.string.file_deleted);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The application context keeps the toast valid after finish() on the next line.
                Toast.makeText(AppContextProvider.getAppContext(), string, Toast.LENGTH_LONG).show();
                fileSavedActivity.finish();
                return;
            default:
                Intent intent = new Intent();
                // ACTION_SEND with EXTRA_STREAM shares the file itself, and its MIME type is
                // derived from the same URI.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, fileSavedActivity.getSavedFileUri());
                intent.setType(UriUtils.getMimeType(fileSavedActivity.getSavedFileUri()));
                // A null title leaves the chooser with the system's default title.
                fileSavedActivity.startActivity(Intent.createChooser(intent, null));
                return;
        }
    }
}
