package me.pellerio.cutegif;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportMvimgTest {
    private static ImportMvimgActivity open(byte[]... parts) throws Exception {
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            photo.write(part);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MVIMG.jpg");
        Files.write(file.toPath(), photo.toByteArray());
        return Robolectric.buildActivity(ImportMvimgActivity.class, new Intent().putExtra("EXTRA_MVIMG_PATH", file.getPath())).setup().get();
    }

    @Test
    public void videoIsExtractedPreviewedSavedAndConverted() throws Exception {
        TestInput.mediaStore();
        byte[] video = TestInput.mp4();
        ImportMvimgActivity activity = open(TestInput.jpeg(), video);
        assertArrayEquals(video, Files.readAllBytes(Paths.get(activity.videoPath())));
        VideoView preview = activity.findViewById(R.id.vvPreview);
        assertEquals(activity.videoPath(), shadowOf(preview).getVideoPath());
        TestInput.Player muted = TestInput.prepared(preview, 16, 16);
        assertEquals(1, muted.scalingMode);
        assertTrue(muted.isLooping());
        assertEquals(0f, shadowOf(muted).getLeftVolume() + shadowOf(muted).getRightVolume(), 0f);
        activity.findViewById(R.id.mcbSound).performClick();
        TestInput.Player sound = TestInput.prepared(preview, 16, 16);
        assertEquals(1, sound.scalingMode);
        assertTrue(sound.isLooping());
        assertEquals(2f, shadowOf(sound).getLeftVolume() + shadowOf(sound).getRightVolume(), 0f);

        activity.findViewById(R.id.mbSave).performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileSavedActivity.class.getName(), saved.getComponent().getClassName());
        Uri uri = saved.getParcelableExtra("EXTRA_SAVED_FILE_URI");
        assertEquals("video/mp4", activity.getContentResolver().getType(uri));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(video, in.readAllBytes());
        }
        activity.findViewById(R.id.mbConvert).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoToGifActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(activity.videoPath(), editor.getStringExtra("EXTRA_VIDEO_PATH"));
    }

    @Test
    public void plainJpegShowsMessageAndCloses() throws Exception {
        ImportMvimgActivity activity = open(TestInput.jpeg());
        assertEquals(activity.getString(R.string.no_video_in_photo), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
