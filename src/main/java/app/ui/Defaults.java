/*
 * Default haptic constant, the keyboard-tap feedback, for click listeners that take one.
 */
package app.ui;

import android.view.HapticFeedbackConstants;

public final class Defaults {
    public static final Integer hapticConstant = HapticFeedbackConstants.KEYBOARD_TAP;
}
