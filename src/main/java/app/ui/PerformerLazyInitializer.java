package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import databinding.PerformerBinding;

import encoder.GifExport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.pellerio.cutegif.R;
import me.pellerio.cutegif.VideoToGifPerformerActivity;

/** Kind 0 the binding, 1 the worker body, 2 the export read from the launch intent. */
public final class PerformerLazyInitializer extends Lambda implements Function0 {
    public final VideoToGifPerformerActivity activity;
    public final int kind;

    public PerformerLazyInitializer(VideoToGifPerformerActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                View root = this.activity.getLayoutInflater().inflate(R.layout.activity_performer, null, false);
                return new PerformerBinding((LinearLayoutCompat) root, (MaterialTextView) d_2.j(root, R.id.titleText), (ProgressBar) d_2.j(root, R.id.progressBar), (MaterialTextView) d_2.j(root, R.id.detailText), (MaterialButton) d_2.j(root, R.id.actionButton));
            }
            case 1:
                ((GifExport) this.activity.secondaryLazy.get()).run();
                return Unit.INSTANCE;
            default:
                return new GifExport(this.activity, 3);
        }
    }
}
