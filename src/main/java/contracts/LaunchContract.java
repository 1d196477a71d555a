/*
 * An activity-result contract that launches an intent built by the caller and reduces the reply to
 * a Uri.
 */
package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/** Starts the given intent; the result is the returned intent's data when it is RESULT_OK, else null. */
public final class LaunchContract extends ActivityResultContract<Intent, Uri> {
    @Override
    public final Intent createIntent(Context context, Intent input) {
        // The intent is passed through unchanged, so callers set its target and extras themselves.
        return input;
    }

    @Override
    public final Uri parseResult(int resultCode, Intent intent) {
        // A cancelled launch, or one with no reply intent, gives null, which ResultCallback
        // ignores.
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
