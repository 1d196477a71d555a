/*
 * Reacts to trim range slider changes in VideoToGifActivity. For changes made by the user, it
 * checks the in-point or out-point toggle, hands the value to applyTrimValue, and gives haptic
 * feedback once either thumb has moved far enough. Every change, user-made or not, then calls
 * refreshTrimInfo. previousValues is a shared ObjectRef holding the two thumb values recorded at
 * the last feedback.
 */
package app.ui;

import android.view.HapticFeedbackConstants;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import me.pellerio.cutegif.VideoToGifActivity;

public final class RangeSliderChangeListener implements RangeSlider.OnChangeListener {
    public final VideoToGifActivity activity;
    public final RangeSlider slider;
    public final Ref.ObjectRef previousValues;

    public RangeSliderChangeListener(VideoToGifActivity videoToGifActivity, RangeSlider rangeSlider, Ref.ObjectRef previousValues) {
        this.activity = videoToGifActivity;
        this.slider = rangeSlider;
        this.previousValues = previousValues;
    }

    @Override
    public final void onValueChange(RangeSlider slider, float value, boolean fromUser) {
        VideoToGifActivity videoToGifActivity = this.activity;
        Intrinsics.checkNotNullParameter(videoToGifActivity, "this$0");
        RangeSlider trimSlider = this.slider;
        Intrinsics.checkNotNullParameter(trimSlider, "$this_apply");
        Ref.ObjectRef sliderValueHolder = this.previousValues;
        Intrinsics.checkNotNullParameter(sliderValueHolder, "$previousValuesHapticFeedbacked");
        Intrinsics.checkNotNullParameter(slider, "slider");
        if (fromUser) {
            MaterialButtonToggleGroup toggleGroup = videoToGifActivity.binding().mbtgMbTrimTime;
            Float firstValue = trimSlider.getValues().get(0);
            // The moved thumb is found by value: a value equal to the first thumb picks the in
            // point, otherwise the out point. With values [2.0, 8.0], 2.0 selects in and 8.0
            // selects out; when both thumbs sit on the same value, in wins.
            toggleGroup.check((firstValue != null && value == firstValue.floatValue()
                    ? videoToGifActivity.binding().mbTrimTimeInPoint
                    : videoToGifActivity.binding().mbTrimTimeOutPoint).getId());
            videoToGifActivity.applyTrimValue(value);
            // The recorded values change only when feedback fires, so small moves add up. From
            // [2.0, 8.0], a move to 8.6 gives 0.6 and no feedback; a further move to 9.0 gives
            // 1.0, feedback fires and the record becomes [2.0, 9.0].
            float previousFirst = ((Number) ((List) sliderValueHolder.element).get(0)).floatValue();
            Object firstObject = trimSlider.getValues().get(0);
            Intrinsics.checkNotNullExpressionValue(firstObject, "get(...)");
            float firstMoved = Math.abs(previousFirst - ((Number) firstObject).floatValue());
            float previousSecond = ((Number) ((List) sliderValueHolder.element).get(1)).floatValue();
            Object secondObject = trimSlider.getValues().get(1);
            Intrinsics.checkNotNullExpressionValue(secondObject, "get(...)");
            // haptic feedback once a thumb has moved at least one step since the last feedback
            if (Math.max(firstMoved, Math.abs(previousSecond - ((Number) secondObject).floatValue())) >= 1.0f) {
                slider.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE);
                List<Float> values = trimSlider.getValues();
                Intrinsics.checkNotNullExpressionValue(values, "getValues(...)");
                sliderValueHolder.element = values;
            }
        }
        videoToGifActivity.refreshTrimInfo();
    }
}
