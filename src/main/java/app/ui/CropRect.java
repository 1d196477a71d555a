/*
 * Wraps a Rect; ExportDialog sends its rect as the EXTRA_CROP_RECT extra.
 */
package app.ui;

import android.graphics.Rect;

/** The part of the video frame to keep, in the video's pixels. */
public final class CropRect {
    public final Rect rect;

    public CropRect(Rect rect) {
        this.rect = rect;
    }
}
