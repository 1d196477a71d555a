package lockfree;

/** The compare-and-set operations on State and WaitNode, lock-free or under a lock. */
public abstract class AtomicHelper {
    /** Ordered store of {@code node.next}; not a full barrier. */
    public abstract void putNext(WaitNode node, WaitNode next);

    /** Ordered store of {@code node.thread}; not a full barrier. */
    public abstract void putThread(WaitNode node, Thread thread);

    /** Moves status from {@code expect} to DONE; true only when this call made that change. */
    public abstract boolean casStatus(State state, Marker expect);

    /** Sets value to {@code update} if it is {@code expect} (by reference). */
    public abstract boolean casValue(State state, Object expect, Object update);

    /** Sets waiters to {@code update} if it is {@code expect} (by reference). */
    public abstract boolean casWaiters(State state, WaitNode expect, WaitNode update);
}
