/*
 * Produces the editor's fixed option lists as function objects. The four static instances cover
 * every kind, and each invoke builds a new fixed-size list.
 */
package app.ui;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The editor's option lists, chosen by kind: 0 playback speeds, 1 GIF frame rates (fps), 2 GIF
 * widths (px), 3 colour quality (the GIF quantizer's sampling factor: 1 best, 30 fastest).
 */
public final class Preset extends Lambda implements Function0 {
    public static final Preset SPEED_OPTIONS = new Preset(0);
    public static final Preset FRAME_RATE_OPTIONS = new Preset(1);
    public static final Preset RESOLUTION_OPTIONS = new Preset(2);
    public static final Preset COLOR_OPTIONS = new Preset(3);

    public final int kind;

    public Preset(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Values below 1.0 slow playback down and values above it speed it up.
                return Arrays.asList(0.25f, 0.5f, 1.0f, 1.5f, 2.0f, 4.0f);
            case 1:
                return Arrays.asList(5, 10, 15, 20, 25, 30);
            case 2:
                return Arrays.asList(160, 240, 320, 480, 640);
            default:
                // Kind 3 and any unlisted kind return the colour list.
                return Arrays.asList(1, 10, 20, 30);
        }
    }
}
