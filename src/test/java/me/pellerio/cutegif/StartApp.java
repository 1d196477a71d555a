/*
 * Boots the app under Robolectric on a fixed 360x640 dp xhdpi screen with native graphics. It
 * replays clicks and follows each screen they start, then prints the final screen as a view tree
 * and saves it as a PNG. open builds an activity and hands it to follow. follow answers pickers
 * with a file, runs exports to completion and feeds back their results, repeating until nothing
 * new is started. print walks the visible views depth first.
 */
package me.pellerio.cutegif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (see README): boots the manifest's launcher activity and follows the screens it
 * opens; clicks the ids in -Dstart.click (in the screen or its dialog); a picker gets a video of
 * -Dstart.video ms (320x240 frames given to the decoder); prints the last screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Defaults to 3000 ms when the property is not set.
     */
    private static final String VIDEO_MS = System.getProperty("start.video", "3000");

    @Test
    public void start() throws Exception {
        TestInput.mediaStore();
        String picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked_video").getPath();
        // One frame per 100 ms, so 3000 ms registers 30 frames at this path.
        TestInput.video(picked, Integer.parseInt(VIDEO_MS) / 100, 320, 240);
        // The duration is registered separately, because the editor reads the length from the
        // retriever.
        ShadowMediaMetadataRetriever.addMetadata(picked, MediaMetadataRetriever.METADATA_KEY_DURATION, VIDEO_MS);
        Activity activity = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("me.pellerio.cutegif"));
        // An unset property splits into a single empty string, which the check below skips.
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (!id.isEmpty()) {
                // getIdentifier turns a resource name into an id and returns 0 for an unknown
                // name. No view has id 0, so the lookup below then goes to the latest dialog.
                int viewId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                View view = activity.findViewById(viewId);
                (view != null ? view : ShadowDialog.getLatestDialog().findViewById(viewId)).performClick();
                ShadowLooper.idleMainLooper();
                // A click can start a new screen, so the current activity is replaced by whatever
                // follow ends on.
                activity = follow(activity);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's size as laid out by setup under the configured
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The activity class is loaded from the intent's component name, so only explicit intents
        // can be opened here.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // A finishing editor has already moved to the fallback screen, so a player is only
        // prepared for one that stays open.
        if (activity instanceof VideoToGifActivity && !activity.isFinishing()) {
            TestInput.prepared(((VideoToGifActivity) activity).videoView(), 320, 240);
        }
        return follow(activity);
    }

    /** Opens what the screen started: a picker answers with the video, an export returns its result. */
    private static Activity follow(Activity activity) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Plain startActivity records a request code of -1, so only a real for-result start
        // counts.
        boolean forResult = started != null && started.requestCode >= 0;
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A for-result intent without a component is treated as a picker and answered with an
        // empty file.
        if (forResult && next.getComponent() == null) {
            File video = new File(activity.getFilesDir(), "video.mp4");
            video.createNewFile();
            shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        } else if (forResult) {
            // The export is run until its worker ends, and its result code and intent go back to
            // the caller.
            Activity export = TestInput.finished(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            shadowOf(activity).receiveResult(next, shadowOf(export).getResultCode(), shadowOf(export).getResultIntent());
        } else {
            // A plain start is opened in turn, and with nothing started the current activity is
            // the end.
            return next == null ? activity : open(next);
        }
        // Receiving a result may start another screen, so the same activity is followed again.
        return follow(activity);
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no name, since an id of NO_ID has no resource name to look up.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
