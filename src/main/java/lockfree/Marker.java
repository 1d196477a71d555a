/*
 * DONE is the one status value; code compares it by reference.
 */
package lockfree;

public final class Marker {
    public static final Marker DONE = new Marker();
}
