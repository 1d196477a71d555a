/*
 * Implements the AtomicHelper operations with field updaters passed in by the caller, one updater
 * per field of WaitNode and State. The put methods use lazySet, an ordered store that other
 * threads may see later. The three CAS methods retry compareAndSet until it succeeds or the field
 * no longer holds the expected reference. Each CAS returns true only when its own write took
 * effect.
 */
package lockfree;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends AtomicHelper {
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * The parameter order is thread, next, waiters, state, value, which differs from the field
     * order, so callers must pass the updaters in this constructor order.
     */
    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void putNext(WaitNode node, WaitNode next) {
        // lazySet is an ordered store without a full fence, so another thread may see the new next
        // reference only later.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void putThread(WaitNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casStatus(State state, Marker expect) {
        do {
            // The new status is always Marker.DONE, and expect is compared by reference.
            if (this.stateUpdater.compareAndSet(state, expect, Marker.DONE)) {
                return true;
            }
        } while (this.stateUpdater.get(state) == expect);
        return false;
    }

    @Override
    public final boolean casValue(State state, Object expect, Object update) {
        do {
            if (this.valueUpdater.compareAndSet(state, expect, update)) {
                return true;
            }
        } while (this.valueUpdater.get(state) == expect);
        return false;
    }

    @Override
    public final boolean casWaiters(State state, WaitNode expect, WaitNode update) {
        do {
            if (this.waitersUpdater.compareAndSet(state, expect, update)) {
                return true;
            }
        } while (this.waitersUpdater.get(state) == expect);
        return false;
    }
}
