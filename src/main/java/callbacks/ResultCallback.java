/*
 * Receives a Uri from a picker or an export launch. Kind 5 shows the saved file directly. The
 * picking kinds first copy the content into the app cache, so the next screen can work on a plain
 * file path.
 */
package callbacks;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import me.pellerio.cutegif.FileSavedActivity;
import me.pellerio.cutegif.ImportMvimgActivity;
import me.pellerio.cutegif.VideoToGifActivity;

/**
 * Takes a Uri result, chosen by kind: 1 a picked video and 2 a picked motion photo are copied to
 * a cache file and opened in the editor or the import screen (both take a path); 5 an exported
 * GIF opens the saved-file screen. No Uri (cancelled) does nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final Activity activity;

    public ResultCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        if (this.kind == 5) {
            FileSavedActivity.Companion.launch(this.activity, uri);
            return;
        }
        // Kind 1 writes picked_video, and any other copying kind writes picked_motion_photo.jpg.
        // These names are reused, so REPLACE_EXISTING overwrites the previous pick.
        File file = new File(this.activity.getCacheDir(), this.kind == 1 ? "picked_video" : "picked_motion_photo.jpg");
        try (InputStream in = this.activity.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        (this.kind == 1 ? VideoToGifActivity.Companion : ImportMvimgActivity.Companion).launch(this.activity, file.getPath());
    }
}
