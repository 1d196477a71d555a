package app.ui;

import android.view.HapticFeedbackConstants;

public final class Defaults {
    public static final Integer tag = HapticFeedbackConstants.KEYBOARD_TAP;
}
