/*
 * Dispatches a button click on a numeric action code. It gives optional haptic feedback first,
 * then exports, cancels an export, opens one of two info screens, or closes the activity.
 * ActionBackCallback builds a throwaway instance of it to replay the cancel actions on back
 * presses.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import me.pellerio.cutegif.OpenSourceLicenseActivity;
import me.pellerio.cutegif.VideoToGifActivity;
import me.pellerio.cutegif.WhatsNewActivity;

import tasks.UiThreadTask;

/**
 * Click handler of the screens' buttons, chosen by action: 1 exports (editor), 3, 4 and 5 cancel
 * an export (stop its worker and close), 7 opens What's new, 8 the licences, and 2 and 6 close
 * the screen. Haptic feedback comes first when a constant was given.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Integer hapticConstant;
    public final MaterialButton button;
    public final Activity activity;
    public final int action;

    public ActionClickListener(Integer hapticConstant, MaterialButton materialButton, Activity activity, int action) {
        this.hapticConstant = hapticConstant;
        this.button = materialButton;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The button is only dereferenced when a haptic constant is given, so callers without
        // haptics may pass a null button.
        if (this.hapticConstant != null) {
            this.button.performHapticFeedback(this.hapticConstant.intValue());
        }
        switch (this.action) {
            case 1:
                // The cast means action 1 works only from the editor activity; any other activity
                // throws ClassCastException here.
                new ExportDialog((VideoToGifActivity) this.activity).show();
                return;
            case 3:
            case 4:
            case 5:
                // All three export screens share one cancel task, and the action code itself is
                // not passed on to it.
                new UiThreadTask(this.activity, true).run();
                return;
            case 7:
                WhatsNewActivity.Companion.start(this.activity);
                return;
            case 8:
                OpenSourceLicenseActivity.Companion.start(this.activity);
                return;
            default:
                // Actions 2 and 6 land here to close the screen, and so does any unlisted code.
                this.activity.finish();
                return;
        }
    }
}
