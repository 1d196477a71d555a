/*
 * Drives the video editor screen under Robolectric. edit registers a duration for a fixed clip
 * path and opens the editor on it. When the duration is readable, it also hands the editor's
 * VideoView a prepared 320x240 player, leaving editor and player in fields for the test. Tests
 * then click buttons, touch the trim slider and pick bottom-sheet options. They read back slider
 * values, labels, player position and the intents the editor starts. Slider values are in 100 ms
 * units: a 3000 ms clip spans 0 to 30.
 */
package me.pellerio.cutegif;

import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.crop.CropRatioClickListener;

import com.google.android.material.slider.RangeSlider;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static me.pellerio.cutegif.TestInput.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.*;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private VideoToGifActivity editor;
    private Player player;

    /** durationMs null: the retriever can't read the video. */
    private void edit(String durationMs) throws Exception {
        // A null duration is registered as is, so the retriever reports no duration for the clip.
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/clip.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        editor = open(VideoToGifActivity.class, new Intent().putExtra("EXTRA_VIDEO_PATH", "/sdcard/clip.mp4"));
        // With no readable duration the editor moves to the fallback screen, so no player is
        // prepared.
        if (durationMs != null) {
            player = prepared(editor.videoView(), 320, 240);
        }
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    private static void touch(View view, int action, float x) {
        // The event goes to the vertical middle of the view, so slider touches land on the track.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void opensWithSliderSpanningTheVideoPlaysLoopsInTrimPausesAndCloses() throws Exception {
        edit("3000");
        assertEquals("/sdcard/clip.mp4", shadowOf(editor.videoView()).getVideoPath());
        assertEquals(List.of(0.0f, 30.0f), editor.trimSlider().getValues());
        assertEquals(30.0f, editor.binding().sliderCursor.getValueTo(), 0);
        assertEquals("GIF: 3.0 s", text(editor, R.id.mtvGifDurationS));
        assertEquals(320, editor.binding().cropImageView.getWholeImageRect().width());
        click(R.id.mbPlayPause);
        assertTrue(player.isPlaying());
        // Trim 5 to 20 is 500 to 2000 ms; seeking to 2500 ms puts playback past the out point.
        editor.trimSlider().setValues(5f, 20f);
        player.seekTo(2500);
        idleMainLooper();
        ((Runnable) editor.progressTick.get()).run();
        // After one progress tick the position past the out point has jumped back to the in point:
        // 500 ms, cursor value 5.
        idleMainLooper();
        assertEquals(500, player.getCurrentPosition());
        assertEquals(5f, editor.binding().sliderCursor.getValue(), 0);
        click(R.id.mbPlayPause);
        assertFalse(player.isPlaying());
        click(R.id.mbClose);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void unreadableVideoOrPlayerErrorGoesToFallback() throws Exception {
        // Covers both routes to the fallback: null makes the clip unreadable, and "3000" opens
        // normally and then reports a player error.
        for (String duration : new String[]{null, "3000"}) {
            edit(duration);
            if (duration != null) {
                shadowOf(editor.videoView()).getOnErrorListener().onError(player, 1, 0);
            }
            Intent next = started(editor, VideoToGifVideoFallbackActivity.class);
            assertEquals("/sdcard/clip.mp4", next.getStringExtra("EXTRA_VIDEO_PATH"));
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void draggingAThumbSelectsItAndSeeks() throws Exception {
        edit("3000");
        RangeSlider slider = editor.trimSlider();
        // Pressing at the width minus the side padding hits the right end of the track, where the
        // out thumb sits at 30.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() - slider.getTrackSidePadding());
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() / 2f);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f);
        idleMainLooper();
        assertEquals(R.id.mbTrimTimeOutPoint, editor.binding().mbtgMbTrimTime.getCheckedButtonId());
        float out = slider.getValues().get(1);
        // Dragging to the middle of the track leaves the out point near 15, hence the loose
        // bounds.
        assertTrue(out > 10 && out < 20);
        // The player seeks to the slider value times 100, for example 15 becomes 1500 ms.
        assertEquals(Math.round(out * 100), player.getCurrentPosition());
    }

    private void hold(int button, int release) throws InterruptedException {
        View view = editor.findViewById(button);
        // Idling first empties the main looper, so the loop below only ends once a repeat tick has
        // posted work.
        idleMainLooper();
        touch(view, MotionEvent.ACTION_DOWN, 0);
        while (shadowMainLooper().isIdle()) {
            Thread.sleep(10);
        }
        // The executor is read before release because the assertion after release checks that this
        // same instance was shut down.
        ScheduledExecutorService repeat = editor.repeatExecutor;
        touch(view, release, 0);
        assertTrue(repeat.isShutdown());
        idleMainLooper();
    }

    @Test
    public void holdingPlusOrMinusMovesTheSelectedPoint() throws Exception {
        edit("3000");
        hold(R.id.mbTrimTimePlus, MotionEvent.ACTION_UP);
        // One step of plus moves the in point from 0 to 1, which is 100 ms.
        assertEquals(List.of(1.0f, 30.0f), editor.trimSlider().getValues());
        editor.binding().mbtgMbTrimTime.check(R.id.mbTrimTimeOutPoint);
        hold(R.id.mbTrimTimeMinus, MotionEvent.ACTION_CANCEL);
        assertEquals(List.of(1.0f, 29.0f), editor.trimSlider().getValues());
        // Minus moves the out point from 30 to 29, and the player seeks to 2900 ms; the GIF length
        // is (29 - 1) x 100 ms = 2.8 s.
        assertEquals(2900, player.getCurrentPosition());
        assertEquals("GIF: 2.8 s", text(editor, R.id.mtvGifDurationS));
    }

    private void choose(int sheetButton, String option) {
        click(sheetButton);
        idleMainLooper();
        // Expects the sheet to be the only fragment, which holds because each choice ends with the
        // sheet dismissed.
        DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().getFragments().get(0);
        ViewGroup options = (ViewGroup) sheet.getView();
        int i = 0;
        // Scans the sheet's children in order for the first one whose text equals the option.
        while (!option.contentEquals(((TextView) options.getChildAt(i)).getText())) {
            i++;
        }
        options.getChildAt(i).performClick();
        // An option may close the sheet itself; dismissing only when still added avoids a second
        // dismiss.
        if (sheet.isAdded()) {
            sheet.dismiss();
        }
        idleMainLooper();
    }

    private String ratio() {
        android.util.Pair<Integer, Integer> ratio = editor.binding().cropImageView.getAspectRatio();
        return text(editor, R.id.mbCropRatio) + " " + editor.binding().cropImageView.isFixAspectRatio() + " " + ratio.first + ":" + ratio.second;
    }

    @Test
    public void speedAndCropRatioChoicesSetLabelsSwapAndClear() throws Exception {
        edit("3000");
        choose(R.id.mbPlaybackSpeed, "2.0x");
        assertEquals(2.0f, editor.playbackSpeed, 0);
        assertEquals("2.0x", text(editor, R.id.mbPlaybackSpeed));
        // At 2.0x the 3.0 s trim plays as 1.5 s.
        assertEquals("GIF: 1.5 s", text(editor, R.id.mtvGifDurationS));
        choose(R.id.mbCropRatio, "Square");
        assertEquals("Square true 1:1", ratio());
        choose(R.id.mbCropRatio, "4:3");
        // Choosing the same ratio a second time flips it, so 4:3 becomes 3:4.
        choose(R.id.mbCropRatio, "4:3");
        assertEquals("3:4 true 3:4", ratio());
        choose(R.id.mbCropRatio, "Free crop");
        assertTrue(ratio().startsWith("Free crop false"));
    }

    @Test
    public void exportButtonLaunchesTheChosenPerformerWithTheEdit() throws Exception {
        edit("3000");
        editor.trimSlider().setValues(5f, 20f);
        for (boolean ski : new boolean[]{false, true}) {
            editor.binding().mcbUseSkiExportMethod.setChecked(ski);
            click(R.id.mbSave);
            // button1 is the dialog's positive button, which confirms the export.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            idleMainLooper();
            Intent export = started(editor, ski ? VideoToGifPerformerSkiActivity.class : VideoToGifPerformerActivity.class);
            // Trim 5 to 20 is sent as 500 and 2000 ms, with width 320 from the prepared player and
            // frame rate and quality both 10.
            assertEquals("500 2000 10 320 10", export.getLongExtra("EXTRA_START_MS", 0) + " " + export.getLongExtra("EXTRA_END_MS", 0) + " "
                    + export.getIntExtra("EXTRA_FRAME_RATE", 0) + " " + export.getIntExtra("EXTRA_WIDTH", 0) + " " + export.getIntExtra("EXTRA_QUALITY", 0));
        }
    }

    /**
     * A Context with a public onHandler(View), so that a View built on it gives
     * CropRatioClickListener a method to find by name.
     */
    public static final class Handler extends ContextWrapper {
        public Handler() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onHandler(View view) {
            view.setTag("onHandler");
        }
    }

    @Test
    public void onClickDispatchFindsPublicMethodOrNamesIt() {
        View view = new View(new Handler());
        // The named method is found on the view's context and run, which tags the view.
        new CropRatioClickListener(view, "onHandler").onClick(view);
        assertEquals("onHandler", view.getTag());
        // An unknown name throws IllegalStateException naming the method and its View parameter.
        Exception error = assertThrows(IllegalStateException.class, () -> new CropRatioClickListener(view, "missing").onClick(view));
        assertTrue(error.getMessage().contains("Could not find method missing(View)"));
    }
}
