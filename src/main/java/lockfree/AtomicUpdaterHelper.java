package lockfree;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lock-free version of the same compare-and-set operations SynchronizedHelper does under a lock.
 * It uses field updaters on State and WaitNode, and every comparison is by reference (==), not
 * equals().
 */
public final class AtomicUpdaterHelper extends com.bumptech.glide.d_2 {
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * The argument order differs from the field order: thread, next, waiters, state, value.
     * Callers must pass the updaters in exactly this order.
     */
    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.stateUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    /**
     * lazySet is an ordered store without a full barrier. Other threads are only guaranteed to see
     * it after a later volatile write or CAS by this thread.
     */
    @Override
    public final void C(WaitNode waitNode, WaitNode waitNode2) {
        this.nextUpdater.lazySet(waitNode, waitNode2);
    }

    @Override
    public final void D(WaitNode waitNode, Thread thread) {
        this.threadUpdater.lazySet(waitNode, thread);
    }

    /**
     * Moves status from the expected value to DONE. Returns true only when this call made that
     * change, and false once status no longer equals the expected value.
     */
    @Override
    public final boolean a(State state, Marker value) {
        Marker answer = Marker.DONE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.stateUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(state, value, answer)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(state) == value);
        return false;
    }

    @Override
    public final boolean b(State state, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(state, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(state) == obj);
        return false;
    }

    @Override
    public final boolean c(State state, WaitNode obj, WaitNode waitNode) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = this.waitersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(state, obj, waitNode)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(state) == obj);
        return false;
    }
}
