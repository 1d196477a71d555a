/*
 * Handles taps on the EULA screen's buttons, with the behavior picked by the action code given at
 * construction. Every branch first performs haptic feedback on the button when a feedback constant
 * was supplied. Action 1 records acceptance in the MMKV store behind AppSettings.mmkv, starts
 * MainActivity and then finishes the EULA activity; action 0 and any other code only finish it.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import me.pellerio.cutegif.EulaActivity;
import me.pellerio.cutegif.MainActivity;

public final class EulaButtonClickListener implements View.OnClickListener {
    public final int action;
    /**
     * When null, no haptic feedback is performed; otherwise its int value is passed to
     * performHapticFeedback.
     */
    public final Integer hapticConstant;
    public final View view;
    public final EulaActivity activity;

    public EulaButtonClickListener(Integer hapticConstant, MaterialButton materialButton, EulaActivity eulaActivity, int action) {
        this.action = action;
        this.hapticConstant = hapticConstant;
        this.view = materialButton;
        this.activity = eulaActivity;
    }

    @Override
    public final void onClick(View view) {
        Integer hapticConstant = this.hapticConstant;
        View targetView = this.view;
        Activity eulaActivity = this.activity;
        switch (this.action) {
            case 0:
                if (hapticConstant != null) {
                    targetView.performHapticFeedback(hapticConstant.intValue());
                }
                MaterialButton materialButton = (MaterialButton) targetView;
                eulaActivity.finish();
                return;
            case 1:
                if (hapticConstant != null) {
                    targetView.performHapticFeedback(hapticConstant.intValue());
                }
                MaterialButton materialButton2 = (MaterialButton) targetView;
                Lazy mmkvLazy = AppSettings.mmkv;
                // The value is non-null, so the Integer.MIN_VALUE fallback in the encode call
                // below is never taken, and this exact number is stored under
                // int_accepted_eula_version.
                Integer acceptedEulaVersion = 202400000;
                ((MMKV) AppSettings.mmkv.getValue())
                        .encode("int_accepted_eula_version", acceptedEulaVersion != null ? acceptedEulaVersion.intValue() : Integer.MIN_VALUE);
                // MainActivity is started from the EULA activity before that activity is finished.
                MainActivity.Companion.start(eulaActivity);
                eulaActivity.finish();
                return;
            default:
                if (hapticConstant != null) {
                    targetView.performHapticFeedback(hapticConstant.intValue());
                }
                MaterialButton materialButton3 = (MaterialButton) targetView;
                eulaActivity.finish();
                return;
        }
    }
}
