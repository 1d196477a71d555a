/*
 * Makes a back press on an export screen run the same cancel path as that screen's action button.
 * The callback is enabled from construction.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/** Back on an export screen (kinds 3, 4, 5) does what its action button does. */
public final class ActionBackCallback extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public ActionBackCallback(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        // Passing null for both the haptic constant and the button is fine: with no haptic
        // constant, the button is never touched.
        new ActionClickListener(null, null, this.activity, this.kind).onClick(null);
    }
}
