/*
 * Names the two trim points, IN and OUT, that the editing buttons can target.
 */
package app.ui;

/** The trim point that the minus, plus and current-position buttons move. */
public enum TrimState {
    IN,
    OUT
}
