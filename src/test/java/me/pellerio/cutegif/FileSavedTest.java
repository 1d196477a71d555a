package me.pellerio.cutegif;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static me.pellerio.cutegif.TestInput.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileSavedTest {
    private static FileSavedActivity open(Uri uri) {
        return Robolectric.buildActivity(FileSavedActivity.class, new Intent().putExtra("EXTRA_SAVED_FILE_URI", uri)).setup().get();
    }

    @Test
    public void gifShowsSizeSharesAndDeletes() throws Exception {
        TestInput.mediaStore();
        byte[] gif = TestInput.gif();
        Uri uri = TestInput.saved(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/gif", gif);
        FileSavedActivity activity = open(uri);
        assertNotNull(((ImageView) activity.findViewById(R.id.acivPreview)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.vvPreview).getVisibility());
        assertEquals(Formatter.formatFileSize(activity, gif.length), text(activity, R.id.mtvFileSize));
        assertEquals("GIF saved to the gallery", text(activity, R.id.mtvXxxSavedToGallery));
        activity.findViewById(R.id.mbShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/gif", send.getType());
        activity.findViewById(R.id.mbDelete).performClick();
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
        assertEquals(activity.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backDoneAndDeleteOfAnotherSchemeClose() {
        for (int id : new int[]{R.id.mbBack, R.id.mbDone, R.id.mbDelete}) {
            FileSavedActivity activity = open(Uri.parse("http://example.com/a.gif"));
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void videoLoopsScaledInVideoView() throws Exception {
        TestInput.mediaStore();
        Uri uri = TestInput.saved(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", TestInput.mp4());
        FileSavedActivity activity = open(uri);
        VideoView preview = activity.findViewById(R.id.vvPreview);
        assertEquals(View.GONE, activity.findViewById(R.id.acivPreview).getVisibility());
        assertEquals(uri.toString(), shadowOf(preview).getVideoURIString());
        assertEquals("Video saved to the gallery", text(activity, R.id.mtvXxxSavedToGallery));
        TestInput.Player player = TestInput.prepared(preview, 16, 16);
        assertEquals(1, player.scalingMode);
        assertTrue(player.isLooping());
    }
}
