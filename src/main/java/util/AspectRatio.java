/*
 * ViewLayoutListener reads both sides and skips resizing while either side is zero.
 */
package util;

/** The video's size in pixels. */
public final class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
