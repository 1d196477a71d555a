/*
 * Inflates one of six simple screen layouts, chosen by kind, and wraps its root and child views in
 * the matching binding class. Each call inflates new views, so a caller that needs one set of
 * views has to keep the first result. FallbackLazyInitializer, PerformerLazyInitializer and
 * SkiLazyInitializer delegate here for kinds 12 and 11.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import databinding.EulaBinding;
import databinding.MainBinding;
import databinding.OpenSourceLicenseBinding;
import databinding.PerformerBinding;
import databinding.VideoFallbackBinding;
import databinding.WhatsNewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.pellerio.cutegif.R;

/**
 * Binding factory of the simple screens, chosen by kind: 7 licences, 8 what's new, 9 main,
 * 10 EULA, 11 both performers, 12 fallback.
 */
public final class BindingLazyInitializer extends Lambda implements Function0 {
    public final Activity activity;
    public final int kind;

    public BindingLazyInitializer(Activity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 10 and any unlisted kind fall to the default, which is the EULA layout.
        switch (this.kind) {
            case 7: {
                // Every layout's root must be a LinearLayoutCompat, or the cast in the binding
                // constructor throws.
                View root = inflate(R.layout.activity_open_source_license);
                return new OpenSourceLicenseBinding((LinearLayoutCompat) root, root.findViewById(R.id.button));
            }
            case 8: {
                View root = inflate(R.layout.activity_whats_new);
                return new WhatsNewBinding((LinearLayoutCompat) root, root.findViewById(R.id.versionText), root.findViewById(R.id.button));
            }
            case 9: {
                View root = inflate(R.layout.activity_main);
                return new MainBinding((LinearLayoutCompat) root, root.findViewById(R.id.mbPickVideo), root.findViewById(R.id.mbImportMvimg), root.findViewById(R.id.mbWhatsNew), root.findViewById(R.id.mbOpenSourceLicense));
            }
            case 11: {
                View root = inflate(R.layout.activity_performer);
                // Both export methods share this binding, so PerformerUiUpdate and SkiUiUpdate
                // write to the same title, progress bar and detail views.
                return new PerformerBinding((LinearLayoutCompat) root, root.findViewById(R.id.titleText), root.findViewById(R.id.progressBar), root.findViewById(R.id.detailText), root.findViewById(R.id.actionButton));
            }
            case 12: {
                View root = inflate(R.layout.activity_video_fallback);
                return new VideoFallbackBinding((LinearLayoutCompat) root, root.findViewById(R.id.messageText), root.findViewById(R.id.progressBar), root.findViewById(R.id.actionButton));
            }
            default: {
                View root = inflate(R.layout.activity_eula);
                return new EulaBinding((LinearLayoutCompat) root, root.findViewById(R.id.mbDecline), root.findViewById(R.id.mbAccept));
            }
        }
    }

    /**
     * Inflating with no parent and attachToRoot false returns the layout's own root unattached, so
     * placing it on screen is left to the caller.
     */
    private View inflate(int layout) {
        return this.activity.getLayoutInflater().inflate(layout, null, false);
    }
}
