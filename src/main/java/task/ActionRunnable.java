/*
 * Slider values are in tenths of a second: value ms is divided by 100, and so is the player
 * position in ms.
 */
package task;

import com.google.android.material.slider.RangeSlider;

import java.util.ArrayList;
import java.util.List;

import app.ui.TrimState;
import me.pellerio.cutegif.VideoToGifActivity;

/**
 * Moves the trim point being edited, chosen by kind: 3 (from the repeating executor) hands the
 * move over to the UI thread, 4 moves it by value ms, 5 sets it to the playing position.
 */
public final class ActionRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final VideoToGifActivity activity;

    public ActionRunnable(int value, int kind, VideoToGifActivity activity) {
        this.value = value;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoToGifActivity activity = this.activity;
        if (this.kind == 3) {
            // Re-posted as kind 4, so the slider is only changed on the UI thread.
            activity.runOnUiThread(new ActionRunnable(this.value, 4, activity));
            return;
        }
        if (activity.mediaPlayer == null) {
            return;
        }
        RangeSlider slider = activity.trimSlider();
        // Copied into a new list so that one entry can be replaced and the whole list set back.
        List<Float> values = new ArrayList<>(slider.getValues());
        int index = activity.trimState == TrimState.OUT ? 1 : 0;
        float target = this.kind == 4 ? values.get(index) + this.value / 100.0f : activity.mediaPlayer.getCurrentPosition() / 100.0f;
        // The in-point stays at or before the out-point, and both inside the slider.
        float low = index == 0 ? slider.getValueFrom() : values.get(0);
        float high = index == 0 ? values.get(1) : slider.getValueTo();
        // Example: with values [20, 50], editing the out-point by value -100 gives 50 - 1 = 49. A
        // target of 10 for the out-point would be raised to 20.
        target = Math.max(low, Math.min(high, target));
        values.set(index, target);
        slider.setValues(values);
        // Passes the clamped value on to the editor.
        activity.applyTrimValue(target);
    }
}
