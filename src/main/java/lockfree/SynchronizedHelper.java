package lockfree;

/**
 * Same contract as AtomicUpdaterHelper, but each compare-and-set runs under the State object's
 * monitor. Comparison is still by reference.
 */
public final class SynchronizedHelper extends com.bumptech.glide.d_2 {
    @Override
    public final void C(WaitNode waitNode, WaitNode waitNode2) {
        // These are plain writes with no barrier, matching the lazySet stores in the lock-free
        // version.
        waitNode.next = waitNode2;
    }

    @Override
    public final void D(WaitNode waitNode, Thread thread) {
        waitNode.thread = thread;
    }

    @Override
    public final boolean a(State state, Marker value) {
        Marker nextStatus = Marker.DONE;
        boolean result = false;
        synchronized (state) {
            // Status becomes DONE only if it currently equals the expected value.
            if (state.status == value) {
                state.status = nextStatus;
                result = true;
            }
        }
        return result;
    }

    @Override
    public final boolean b(State state, Object obj, Object obj2) {
        boolean bl = false;
        synchronized (state) {
            if (state.value == obj) {
                state.value = obj2;
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public final boolean c(State state, WaitNode waitNode, WaitNode waitNode2) {
        boolean bl = false;
        synchronized (state) {
            if (state.waiters == waitNode) {
                state.waiters = waitNode2;
                bl = true;
            }
        }
        return bl;
    }
}
