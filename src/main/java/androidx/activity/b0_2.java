package androidx.activity;

import android.app.Activity;

import app.ui.ActionClickListener;

/** Back on an export screen (kinds 3, 4, 5) does what its action button does. */
public final class b0_2 extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public b0_2(Activity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        new ActionClickListener(null, null, this.activity, this.kind).onClick(null);
    }
}
