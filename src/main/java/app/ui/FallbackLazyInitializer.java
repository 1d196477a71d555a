/*
 * Supplies the fallback screen's lazy values: its binding through the shared fallback layout, its
 * GifExport built with kind 5, and a worker body that runs that export.
 */
package app.ui;

import encoder.GifExport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
            case 0:
                return new BindingLazyInitializer(this.activity, 12).invoke();
            case 1:
                return new GifExport(this.activity, 5);
            // Goes through activity.export so the worker runs the cached export instead of
            // constructing a second one.
            default:
                ((GifExport) this.activity.export.get()).run();
                return Unit.INSTANCE;
        }
    }
}
