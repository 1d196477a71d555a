/*
 * Checks the saved-file screen for both kinds of output. stored inserts a row with a MIME type
 * into the test media store and writes the bytes through the content resolver, and show opens the
 * screen on that Uri. A GIF gets the image preview, the file size, share and delete; a video gets
 * the looping VideoView. A Uri outside the media store tests the exit buttons and a delete that
 * cannot succeed.
 */
package me.pellerio.cutegif;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static me.pellerio.cutegif.TestInput.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileSavedTest {
    private static FileSavedActivity show(Uri uri) {
        return open(FileSavedActivity.class, new Intent().putExtra("EXTRA_SAVED_FILE_URI", uri));
    }

    private static Uri stored(Uri collection, String mime, byte[] bytes) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // The provider's insert returns the row's Uri, which the stream below fills and the screen
        // later reads.
        Uri uri = mediaStore().insert(collection, values);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            out.write(bytes);
        }
        return uri;
    }

    @Test
    public void gifShowsSizeSharesAndDeletes() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // Encodes a single 4x4 frame, so the stored file is a real GIF with a known byte size.
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        encoder.start(gif);
        encoder.addFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        encoder.finish();
        Uri uri = stored(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/gif", gif.toByteArray());
        FileSavedActivity saved = show(uri);
        assertNotNull(((ImageView) saved.findViewById(R.id.acivPreview)).getDrawable());
        assertEquals(View.GONE, saved.findViewById(R.id.vvPreview).getVisibility());
        // The size label is expected to match the platform formatter applied to the encoded byte
        // count.
        assertEquals(Formatter.formatFileSize(saved, gif.size()), text(saved, R.id.mtvFileSize));
        assertEquals("GIF saved to the gallery", text(saved, R.id.mtvXxxSavedToGallery));
        saved.findViewById(R.id.mbShare).performClick();
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a chooser whose wrapped ACTION_SEND carries the same Uri and MIME type.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/gif", send.getType());
        saved.findViewById(R.id.mbDelete).performClick();
        // After delete the row is gone, so a query on its Uri returns no rows.
        try (Cursor cursor = saved.getContentResolver().query(uri, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
        assertEquals(saved.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isFinishing());
    }

    @Test
    public void backAndDoneCloseAndAFailedDeleteStays() {
        // Back and done must finish the screen; delete of this Uri fails, so the screen must stay.
        for (int id : new int[]{R.id.mbBack, R.id.mbDone, R.id.mbDelete}) {
            // Each button gets a fresh screen, because back and done finish the one they are on.
            FileSavedActivity saved = show(Uri.parse("http://example.com/a.gif"));
            saved.findViewById(id).performClick();
            assertEquals(id != R.id.mbDelete, saved.isFinishing());
        }
    }

    @Test
    public void videoLoopsScaledInVideoView() throws Exception {
        Uri uri = stored(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", mp4());
        FileSavedActivity saved = show(uri);
        VideoView preview = saved.findViewById(R.id.vvPreview);
        assertEquals(View.GONE, saved.findViewById(R.id.acivPreview).getVisibility());
        assertEquals(uri.toString(), shadowOf(preview).getVideoURIString());
        assertEquals("Video saved to the gallery", text(saved, R.id.mtvXxxSavedToGallery));
        // looping prepares a player on the preview and asserts that it loops and is scaled to fit.
        looping(preview);
    }
}
