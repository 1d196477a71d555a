/*
 * Tests the motion-photo import screen. openPhoto writes an 8x8 JPEG to app storage, appends the
 * given bytes to the same file and opens the screen on its path. With MP4 bytes appended, the
 * screen extracts them to videoPath, previews them muted, can unmute, saves them to the media
 * store and hands the path to the editor. With nothing appended, it reports that there is no video
 * and closes.
 */
package me.pellerio.cutegif;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static me.pellerio.cutegif.TestInput.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportMvimgTest {
    private static ImportMvimgActivity openPhoto(byte[] video) throws Exception {
        File photo = RuntimeEnvironment.getApplication().getFileStreamPath("MVIMG.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The video bytes go after the JPEG data in the same file.
            out.write(video);
        }
        return open(ImportMvimgActivity.class, new Intent().putExtra("EXTRA_MVIMG_PATH", photo.getPath()));
    }

    @Test
    public void videoIsExtractedPreviewedSavedAndConverted() throws Exception {
        // Needed because saving writes through the media store provider.
        mediaStore();
        byte[] video = mp4();
        ImportMvimgActivity screen = openPhoto(video);
        // The extracted file must equal the appended bytes exactly.
        assertArrayEquals(video, Files.readAllBytes(Path.of(screen.videoPath())));
        VideoView preview = screen.findViewById(R.id.vvPreview);
        assertEquals(screen.videoPath(), shadowOf(preview).getVideoPath());
        // The preview starts muted: left plus right volume is 0.
        assertEquals(0f, looping(preview), 0f);
        screen.findViewById(R.id.mcbSound).performClick();
        // The sound checkbox restores full volume on both channels, 1 + 1.
        assertEquals(2f, looping(preview), 0f);
        screen.findViewById(R.id.mbSave).performClick();
        Uri uri = started(screen, FileSavedActivity.class).getParcelableExtra("EXTRA_SAVED_FILE_URI");
        assertEquals("video/mp4", screen.getContentResolver().getType(uri));
        // The saved item is typed video/mp4 and holds the extracted bytes unchanged.
        assertArrayEquals(video, bytes(uri));
        screen.findViewById(R.id.mbConvert).performClick();
        assertEquals(screen.videoPath(), started(screen, VideoToGifActivity.class).getStringExtra("EXTRA_VIDEO_PATH"));
    }

    @Test
    public void plainJpegShowsMessageAndCloses() throws Exception {
        // An empty append leaves a plain JPEG.
        ImportMvimgActivity screen = openPhoto(new byte[0]);
        assertEquals(screen.getString(R.string.no_video_in_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
