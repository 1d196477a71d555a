/*
 * Status, result and waiter list, changed through AtomicHelper compare-and-set calls.
 */
package lockfree;

public final class State {
    public volatile Marker status;
    public volatile Object value;
    public volatile WaitNode waiters;
}
