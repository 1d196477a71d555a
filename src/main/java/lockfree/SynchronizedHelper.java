/*
 * Performs the same AtomicHelper operations with plain field writes, guarding them with a monitor
 * on the State object instead of field updaters. Each CAS method compares its field with expect by
 * reference and writes the update inside synchronized (state). putNext and putThread write without
 * taking the lock.
 */
package lockfree;

public final class SynchronizedHelper extends AtomicHelper {
    @Override
    public final void putNext(WaitNode node, WaitNode next) {
        node.next = next;
    }

    @Override
    public final void putThread(WaitNode node, Thread thread) {
        node.thread = thread;
    }

    @Override
    public final boolean casStatus(State state, Marker expect) {
        // As in the updater-based helper, the only status ever written is Marker.DONE.
        Marker nextStatus = Marker.DONE;
        boolean result = false;
        synchronized (state) {
            if (state.status == expect) {
                state.status = nextStatus;
                result = true;
            }
        }
        return result;
    }

    @Override
    public final boolean casValue(State state, Object expect, Object update) {
        boolean bl = false;
        synchronized (state) {
            if (state.value == expect) {
                state.value = update;
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public final boolean casWaiters(State state, WaitNode expect, WaitNode update) {
        boolean bl = false;
        synchronized (state) {
            if (state.waiters == expect) {
                state.waiters = update;
                bl = true;
            }
        }
        return bl;
    }
}
