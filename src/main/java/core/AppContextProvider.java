/*
 * Maps a numeric kind to an activity class and starts it, either plain, with a file path or with a
 * saved file's Uri. It also exposes the application context. Every start builds a new explicit
 * intent, so nothing carries over between calls. The name of the path extra depends on the kind
 * and has to match what the target screen reads.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.pellerio.cutegif.EulaActivity;
import me.pellerio.cutegif.FileSavedActivity;
import me.pellerio.cutegif.ImportMvimgActivity;
import me.pellerio.cutegif.MainActivity;
import me.pellerio.cutegif.MyApplication;
import me.pellerio.cutegif.OpenSourceLicenseActivity;
import me.pellerio.cutegif.VideoToGifActivity;
import me.pellerio.cutegif.VideoToGifVideoFallbackActivity;
import me.pellerio.cutegif.WhatsNewActivity;

/**
 * The activities' companion, chosen by kind: 1 main, 2 EULA, 3 saved file, 4 motion-photo import,
 * 14 licences, 17 editor, 22 fallback, 23 what's new. It starts that activity and gives the
 * application context.
 */
public final class AppContextProvider {
    public final int kind;

    /**
     * The second argument is ignored.
     */
    public AppContextProvider(int kind, int unused) {
        this.kind = kind;
    }

    public static Context getAppContext() {
        // Returns the static field on MyApplication as it stands, which is null until that field
        // is assigned.
        return MyApplication.appContext;
    }

    private Intent intent(Activity activity) {
        Class<?> target;
        switch (this.kind) {
            case 1:
                target = MainActivity.class;
                break;
            case 2:
                target = EulaActivity.class;
                break;
            case 3:
                target = FileSavedActivity.class;
                break;
            case 4:
                target = ImportMvimgActivity.class;
                break;
            case 14:
                target = OpenSourceLicenseActivity.class;
                break;
            case 17:
                target = VideoToGifActivity.class;
                break;
            case 22:
                target = VideoToGifVideoFallbackActivity.class;
                break;
            // Kind 23 and any unlisted kind open What's new.
            default:
                target = WhatsNewActivity.class;
                break;
        }
        return new Intent(activity, target);
    }

    public final void start(Activity activity) {
        activity.startActivity(intent(activity));
    }

    /** Opens the activity with the file at path: a motion photo for the import, else a video. */
    public final void launch(Activity activity, String path) {
        // Kind 4 sends EXTRA_MVIMG_PATH, which ImportMvimgLazyInitializer reads; every other kind
        // sends EXTRA_VIDEO_PATH, the same name ExportDialog forwards.
        activity.startActivity(intent(activity).putExtra(this.kind == 4 ? "EXTRA_MVIMG_PATH" : "EXTRA_VIDEO_PATH", path));
    }

    /** Opens the saved-file screen with the saved file's Uri. */
    public final void launch(Activity activity, Uri savedFileUri) {
        // A Uri is Parcelable, so it travels as a single extra under EXTRA_SAVED_FILE_URI.
        activity.startActivity(intent(activity).putExtra("EXTRA_SAVED_FILE_URI", savedFileUri));
    }
}
