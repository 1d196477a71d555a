package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import databinding.VideoFallbackBinding;

import encoder.GifExport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.pellerio.cutegif.R;
import me.pellerio.cutegif.VideoToGifVideoFallbackActivity;

/** Kind 0 the binding, 1 the export read from the launch intent (the path), 2 the worker body. */
public final class FallbackLazyInitializer extends Lambda implements Function0 {
    public final VideoToGifVideoFallbackActivity activity;
    public final int kind;

    public FallbackLazyInitializer(VideoToGifVideoFallbackActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                View root = this.activity.getLayoutInflater().inflate(R.layout.activity_video_fallback, null, false);
                return new VideoFallbackBinding((LinearLayoutCompat) root, (MaterialTextView) d_2.j(root, R.id.messageText), (ProgressBar) d_2.j(root, R.id.progressBar), (MaterialButton) d_2.j(root, R.id.actionButton));
            }
            case 1:
                return new GifExport(this.activity, 5);
            default:
                ((GifExport) this.activity.secondaryLazy.get()).run();
                return Unit.INSTANCE;
        }
    }
}
