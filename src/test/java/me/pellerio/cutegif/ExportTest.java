/*
 * Runs the export screens to completion on fake videos and checks the GIF each one returns.
 * request builds the export intent with a 1000 ms end point. run sets up the media store, opens
 * the screen and waits for its worker thread. exported then reads the result Uri's type and
 * returns the GIF's width, height and frame count. The other tests cover cancelling, the
 * whole-video fallback and progress clamping.
 */
package me.pellerio.cutegif;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static me.pellerio.cutegif.TestInput.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private static Intent request(String path, Rect crop, float speed, int width) {
        return new Intent().putExtra("EXTRA_VIDEO_PATH", path).putExtra("EXTRA_END_MS", 1000L)
                .putExtra("EXTRA_CROP_RECT", crop).putExtra("EXTRA_SPEED", speed).putExtra("EXTRA_WIDTH", width);
    }

    private static <T extends Activity> T run(Class<T> screen, Intent intent) throws Exception {
        mediaStore();
        // finished joins the screen's public worker thread and idles the main looper, so the
        // result is set before it is read.
        return finished(open(screen, intent));
    }

    private static int[] exported(Class<? extends Activity> screen, Rect crop, float speed, int width) throws Exception {
        Activity export = run(screen, request(video("/sdcard/v.mp4", 12, 320, 240), crop, speed, width));
        assertTrue(export.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(export).getResultCode());
        Uri uri = shadowOf(export).getResultIntent().getData();
        assertEquals("image/gif", export.getContentResolver().getType(uri));
        return gif(uri);
    }

    private static int progress(Activity export) {
        // Idles first, so any update posted to the main thread is applied before the bar is read.
        idleMainLooper();
        return ((ProgressBar) export.findViewById(R.id.progressBar)).getProgress();
    }

    @Test
    public void defaultMethodReturnsGifOfTrimAndCropAndSpeedChangeIt() throws Exception {
        // A 320x240 video of 12 frames 100 ms apart, cut at 1000 ms and scaled to width 160, gives
        // 160x120 with 10 frames.
        assertArrayEquals(new int[]{160, 120, 10}, exported(VideoToGifPerformerActivity.class, null, 1f, 160));
        // Cropping to 160x240 keeps that size at width 160, and speed 2 halves the 10 frames to 5.
        assertArrayEquals(new int[]{160, 240, 5}, exported(VideoToGifPerformerActivity.class, new Rect(0, 0, 160, 240), 2f, 160));
    }

    @Test
    public void skiMethodReturnsGifOfTrim() throws Exception {
        // Width 240 scales 320x240 to 240x180; the trim again gives 10 frames.
        assertArrayEquals(new int[]{240, 180, 10}, exported(VideoToGifPerformerSkiActivity.class, null, 1f, 240));
    }

    @Test
    public void backCancelsWorkerAndCloses() throws Exception {
        mediaStore();
        // 100 frames and a 10000 ms end keep the worker busy long enough for back to arrive while
        // it runs.
        Intent intent = request(video("/sdcard/v.mp4", 100, 64, 48), null, 1f, 640).putExtra("EXTRA_END_MS", 10000L);
        VideoToGifPerformerActivity export = open(VideoToGifPerformerActivity.class, intent);
        export.getOnBackPressedDispatcher().onBackPressed();
        // Waits up to 10 s, so the assertion below fails instead of hanging if the worker ignores
        // the cancel.
        export.worker.join(10000);
        assertFalse(export.worker.isAlive());
        assertTrue(export.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(export).getResultCode());
    }

    @Test
    public void fallbackConvertsWholeVideoAndOpensSavedFile() throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_VIDEO_PATH", video("/sdcard/v.mp4", 7, 320, 240));
        VideoToGifVideoFallbackActivity export = run(VideoToGifVideoFallbackActivity.class, intent);
        Intent next = started(export, FileSavedActivity.class);
        // The fallback ignores trimming: all 7 frames come out at the full 320x240.
        assertArrayEquals(new int[]{320, 240, 7}, gif(next.getParcelableExtra("EXTRA_SAVED_FILE_URI")));
        assertTrue(export.isFinishing());
    }

    @Test
    public void performerProgressClampsTo99() throws Exception {
        // No frames are registered for this path, so the export produces nothing and the progress
        // calls below are made directly.
        VideoToGifPerformerActivity export = run(VideoToGifPerformerActivity.class, request("/none.mp4", null, 1f, 160));
        // 120 is above the range and comes out as 99.
        export.updateProgress("m", 120, 5L);
        assertEquals(99, progress(export));
        export.updateProgress(null, -5, null);
        export.updateProgress("n", null, null);
        // A negative value comes out as 0; the null title leaves the later "n" as the title.
        assertEquals(0, progress(export));
        assertEquals("n", text(export, R.id.titleText));
    }

    @Test
    public void skiShowsNoFrameMessageAndClampsProgressTo100() throws Exception {
        VideoToGifPerformerSkiActivity export = run(VideoToGifPerformerSkiActivity.class, request("/none.mp4", null, 1f, 160));
        assertEquals(export.getString(R.string.export_no_frame), text(export, R.id.titleText));
        // With no frames the ski screen shows its message and stays open.
        assertFalse(export.isFinishing());
        export.updateProgress(150, "t", "d");
        // Unlike the default screen this one allows 100, and -3 still comes out as 0.
        assertEquals(100, progress(export));
        export.updateProgress(-3, "t", "d");
        assertEquals(0, progress(export));
    }
}
