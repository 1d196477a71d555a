/*
 * Supplies the Ski performer screen's lazy values: the shared performer binding, a worker body,
 * and its GifExport built with kind 4. The kinds are numbered as in PerformerLazyInitializer.
 */
package app.ui;

import encoder.GifExport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.pellerio.cutegif.VideoToGifPerformerSkiActivity;

/** Kind 0 the binding, 1 the worker body, 2 the export read from the launch intent. */
public final class SkiLazyInitializer extends Lambda implements Function0 {
    public final VideoToGifPerformerSkiActivity activity;
    public final int kind;

    public SkiLazyInitializer(VideoToGifPerformerSkiActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new BindingLazyInitializer(this.activity, 11).invoke();
            case 1:
                ((GifExport) this.activity.export.get()).run();
                return Unit.INSTANCE;
            default:
                return new GifExport(this.activity, 4);
        }
    }
}
