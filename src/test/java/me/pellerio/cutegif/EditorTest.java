package me.pellerio.cutegif;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.crop.CropRatioClickListener;

import com.google.android.material.slider.RangeSlider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static me.pellerio.cutegif.TestInput.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private TestInput.Player player;

    private VideoToGifActivity open(String durationMs) throws Exception {
        VideoToGifActivity activity = Robolectric.buildActivity(VideoToGifActivity.class, TestInput.editor("/sdcard/clip.mp4", durationMs)).setup().get();
        if (durationMs != null) {
            this.player = TestInput.prepared(activity.videoView(), 320, 240);
        }
        return activity;
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void opensWithSliderSpanningTheVideo() throws Exception {
        VideoToGifActivity activity = open("3000");
        assertEquals("/sdcard/clip.mp4", shadowOf(activity.videoView()).getVideoPath());
        assertEquals(Arrays.asList(0.0f, 30.0f), activity.trimSlider().getValues());
        assertEquals(30.0f, activity.binding().sliderCursor.getValueTo(), 0);
        assertEquals("GIF: 3.0 s", text(activity, R.id.mtvGifDurationS));
        assertEquals(320, activity.binding().cropImageView.getWholeImageRect().width());
    }

    @Test
    public void unreadableVideoOrPlayerErrorGoesToFallback() throws Exception {
        for (String duration : new String[]{null, "3000"}) {
            VideoToGifActivity activity = open(duration);
            if (duration != null) {
                shadowOf(activity.videoView()).getOnErrorListener().onError(this.player, 1, 0);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoToGifVideoFallbackActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("/sdcard/clip.mp4", next.getStringExtra("EXTRA_VIDEO_PATH"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void playPauseTogglesAndCloseFinishes() throws Exception {
        VideoToGifActivity activity = open("3000");
        activity.findViewById(R.id.mbPlayPause).performClick();
        assertTrue(this.player.isPlaying());
        activity.findViewById(R.id.mbPlayPause).performClick();
        assertFalse(this.player.isPlaying());
        activity.findViewById(R.id.mbClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingAThumbSelectsItAndSeeks() throws Exception {
        VideoToGifActivity activity = open("3000");
        RangeSlider slider = activity.trimSlider();
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() - slider.getTrackSidePadding());
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() / 2f);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.mbTrimTimeOutPoint, activity.binding().mbtgMbTrimTime.getCheckedButtonId());
        float out = slider.getValues().get(1);
        assertTrue(out > 10 && out < 20);
        assertEquals(Math.round(out * 100), this.player.getCurrentPosition());
    }

    private static void hold(VideoToGifActivity activity, int button) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        touch(activity.findViewById(button), MotionEvent.ACTION_DOWN, 0);
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(10);
        }
        touch(activity.findViewById(button), MotionEvent.ACTION_UP, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void holdingPlusOrMinusMovesTheSelectedPoint() throws Exception {
        VideoToGifActivity activity = open("3000");
        hold(activity, R.id.mbTrimTimePlus);
        assertEquals(Arrays.asList(1.0f, 30.0f), activity.trimSlider().getValues());
        activity.binding().mbtgMbTrimTime.check(R.id.mbTrimTimeOutPoint);
        hold(activity, R.id.mbTrimTimeMinus);
        assertEquals(Arrays.asList(1.0f, 29.0f), activity.trimSlider().getValues());
        assertEquals(2900, this.player.getCurrentPosition());
        assertEquals("GIF: 2.8 s", text(activity, R.id.mtvGifDurationS));
    }

    /** Opens a sheet, clicks its option and lets the sheet close. */
    private static void choose(VideoToGifActivity activity, int sheetButton, String option) {
        activity.findViewById(sheetButton).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ViewGroup options = (ViewGroup) sheet.getView();
        int i = 0;
        while (!option.equals(((android.widget.TextView) options.getChildAt(i)).getText().toString())) {
            i++;
        }
        options.getChildAt(i).performClick();
        if (sheet.isAdded()) {
            sheet.dismiss();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speedChoiceChangesLabels() throws Exception {
        VideoToGifActivity activity = open("3000");
        choose(activity, R.id.mbPlaybackSpeed, "2.0x");
        assertEquals(2.0f, activity.playbackSpeed, 0);
        assertEquals("2.0x", text(activity, R.id.mbPlaybackSpeed));
        assertEquals("GIF: 1.5 s", text(activity, R.id.mtvGifDurationS));
    }

    private static String ratio(VideoToGifActivity activity) {
        android.util.Pair<Integer, Integer> ratio = activity.binding().cropImageView.getAspectRatio();
        return text(activity, R.id.mbCropRatio) + " " + activity.binding().cropImageView.isFixAspectRatio() + " " + ratio.first + ":" + ratio.second;
    }

    @Test
    public void cropRatioChoiceSetsSwapsAndClears() throws Exception {
        VideoToGifActivity activity = open("3000");
        choose(activity, R.id.mbCropRatio, "Square");
        assertEquals("Square true 1:1", ratio(activity));
        choose(activity, R.id.mbCropRatio, "4:3");
        choose(activity, R.id.mbCropRatio, "4:3");
        assertEquals("3:4 true 3:4", ratio(activity));
        choose(activity, R.id.mbCropRatio, "Free crop");
        assertTrue(ratio(activity).startsWith("Free crop false"));
    }

    public static boolean clicked;

    public static final class Handler extends ContextWrapper {
        public Handler() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onHandler(View view) {
            clicked = true;
        }
    }

    @Test
    public void onClickDispatchFindsPublicMethodOrNamesIt() {
        View view = new View(new Handler());
        new CropRatioClickListener(view, "onHandler").onClick(view);
        assertTrue(clicked);
        try {
            new CropRatioClickListener(view, "missing").onClick(view);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("Could not find method missing(View)"));
        }
    }
}
