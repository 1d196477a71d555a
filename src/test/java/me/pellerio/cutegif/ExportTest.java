package me.pellerio.cutegif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    @Before
    public void setUp() {
        TestInput.mediaStore();
    }

    private static Intent export(String path, Rect crop, float speed, int width) {
        return new Intent().putExtra("EXTRA_VIDEO_PATH", path).putExtra("EXTRA_END_MS", 1000L)
                .putExtra("EXTRA_CROP_RECT", crop).putExtra("EXTRA_SPEED", speed).putExtra("EXTRA_WIDTH", width);
    }

    private static <T extends Activity> T run(Class<T> screen, Intent intent) throws Exception {
        return TestInput.finished(Robolectric.buildActivity(screen, intent).setup().get());
    }

    private static int[] result(Activity activity) throws Exception {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = shadowOf(activity).getResultIntent().getData();
        assertEquals("image/gif", activity.getContentResolver().getType(uri));
        return TestInput.gif(uri);
    }

    @Test
    public void defaultMethodReturnsGifOfTrim() throws Exception {
        String path = TestInput.video("/sdcard/v.mp4", 12, 320, 240);
        assertArrayEquals(new int[]{160, 120, 10}, result(run(VideoToGifPerformerActivity.class, export(path, null, 1f, 160))));
    }

    @Test
    public void skiMethodReturnsGifOfTrim() throws Exception {
        String path = TestInput.video("/sdcard/v.mp4", 12, 320, 240);
        assertArrayEquals(new int[]{240, 180, 10}, result(run(VideoToGifPerformerSkiActivity.class, export(path, null, 1f, 240))));
    }

    @Test
    public void cropAndSpeedChangeTheGif() throws Exception {
        String path = TestInput.video("/sdcard/v.mp4", 12, 320, 240);
        assertArrayEquals(new int[]{160, 240, 5}, result(run(VideoToGifPerformerActivity.class, export(path, new Rect(0, 0, 160, 240), 2f, 160))));
    }

    @Test
    public void backCancelsWorkerAndCloses() throws Exception {
        String path = TestInput.video("/sdcard/v.mp4", 100, 64, 48);
        Intent intent = export(path, null, 1f, 640).putExtra("EXTRA_END_MS", 10000L);
        VideoToGifPerformerActivity activity = Robolectric.buildActivity(VideoToGifPerformerActivity.class, intent).setup().get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.worker.join(10000);
        assertFalse(activity.worker.isAlive());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void fallbackConvertsWholeVideoAndOpensSavedFile() throws Exception {
        String path = TestInput.video("/sdcard/v.mp4", 7, 320, 240);
        Intent intent = new Intent().putExtra("EXTRA_VIDEO_PATH", path);
        VideoToGifVideoFallbackActivity activity = run(VideoToGifVideoFallbackActivity.class, intent);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileSavedActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(new int[]{320, 240, 7}, TestInput.gif(next.getParcelableExtra("EXTRA_SAVED_FILE_URI")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void performerProgressClampsTo99() throws Exception {
        VideoToGifPerformerActivity activity = run(VideoToGifPerformerActivity.class, export("/none.mp4", null, 1f, 160));
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        activity.updateProgress("m", 120, 5L);
        ShadowLooper.idleMainLooper();
        assertEquals(99, bar.getProgress());
        activity.updateProgress(null, -5, null);
        activity.updateProgress("n", null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, bar.getProgress());
        assertEquals("n", TestInput.text(activity, R.id.titleText));
    }

    @Test
    public void skiShowsNoFrameMessageAndClampsProgressTo100() throws Exception {
        VideoToGifPerformerSkiActivity activity = run(VideoToGifPerformerSkiActivity.class, export("/none.mp4", null, 1f, 160));
        assertEquals(activity.getString(R.string.export_no_frame), TestInput.text(activity, R.id.titleText));
        assertFalse(activity.isFinishing());
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        activity.updateProgress(150, "t", "d");
        ShadowLooper.idleMainLooper();
        assertEquals(100, bar.getProgress());
        activity.updateProgress(-3, "t", "d");
        ShadowLooper.idleMainLooper();
        assertEquals(0, bar.getProgress());
    }
}
