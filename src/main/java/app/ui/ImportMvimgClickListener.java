/*
 * Handles the three controls of the motion-photo import screen, all working on the cached video
 * file whose path the activity provides. Saving copies that file into the shared video collection
 * through MediaStore, then opens the saved-file screen with the new entry's Uri. Converting hands
 * the same path to the editor.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.pellerio.cutegif.FileSavedActivity;
import me.pellerio.cutegif.ImportMvimgActivity;
import me.pellerio.cutegif.VideoToGifActivity;

/**
 * Views of the motion-photo import: action 0 (the Sound checkbox) prepares the preview again,
 * 1 saves the video to the gallery and opens the saved-file screen, any other opens the editor.
 */
public final class ImportMvimgClickListener implements View.OnClickListener {
    public final int action;
    public final ImportMvimgActivity activity;

    public ImportMvimgClickListener(ImportMvimgActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.preview();
                return;
            case 1:
                ContentValues values = new ContentValues();
                // The name includes the current time in milliseconds, so each save gets a distinct
                // display name.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "mvimg_" + System.currentTimeMillis() + ".mp4");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                ContentResolver resolver = this.activity.getContentResolver();
                // The insert creates the gallery entry and returns its content Uri, which is both
                // written to and passed on to the saved-file screen.
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // try-with-resources closes the stream before the saved-file screen opens, so the
                // copy is finished by then.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    Files.copy(Paths.get(this.activity.videoPath()), out);
                } catch (IOException exception) {
                    // Wrapped as unchecked because onClick cannot throw IOException; it propagates
                    // out of the click, and the saved-file screen is not opened.
                    throw new UncheckedIOException(exception);
                }
                FileSavedActivity.Companion.launch(this.activity, uri);
                return;
            default:
                // The editor receives the extracted video, not the original photo.
                VideoToGifActivity.Companion.launch(this.activity, this.activity.videoPath());
                return;
        }
    }
}
