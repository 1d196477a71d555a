/*
 * Runs the same compare-and-set checks once for each AtomicHelper: a synchronized one and one
 * built from field updaters. Each test writes a field of State directly, shows that a call with a
 * different but look-alike expected object leaves the field untouched, and then shows that the
 * identical reference succeeds. JUnit builds a new instance for each test, so every test starts
 * with its own State.
 */
package lockfree;

import static java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

@RunWith(Parameterized.class)
public final class HelpersTest {
    @Parameterized.Parameters
    public static Object[] helpers() {
        // Each updater names a field and its type on WaitNode or State. newUpdater throws when
        // such a field is absent, has another type or is not volatile, so these arguments must
        // track those classes.
        return new Object[]{new SynchronizedHelper(), new AtomicUpdaterHelper(
                newUpdater(WaitNode.class, Thread.class, "thread"),
                newUpdater(WaitNode.class, WaitNode.class, "next"),
                newUpdater(State.class, WaitNode.class, "waiters"),
                newUpdater(State.class, Marker.class, "status"),
                newUpdater(State.class, Object.class, "value"))};
    }

    @Parameterized.Parameter
    public AtomicHelper helper;

    private final State state = new State();

    @Test
    public void statusMovesToDoneOnlyFromExpected() {
        Marker pending = new Marker();
        state.status = pending;
        // casStatus only moves the status to DONE when the current marker is the one passed; a
        // fresh Marker never matches.
        assertFalse(helper.casStatus(state, new Marker()));
        assertSame(pending, state.status);
        assertTrue(helper.casStatus(state, pending));
        assertSame(Marker.DONE, state.status);
    }

    @Test
    public void valueSwapsOnlyOnSameReference() {
        String x = "x";
        state.value = x;
        // new String("x") equals "x" but is another object, so the failing swap shows that the
        // comparison is by reference.
        assertFalse(helper.casValue(state, new String("x"), "y"));
        assertSame(x, state.value);
        assertTrue(helper.casValue(state, x, "y"));
        assertSame("y", state.value);
    }

    @Test
    public void waitersSwapOnlyOnSameReference() {
        WaitNode head = new WaitNode(), next = new WaitNode();
        state.waiters = head;
        assertFalse(helper.casWaiters(state, new WaitNode(), next));
        assertSame(head, state.waiters);
        assertTrue(helper.casWaiters(state, head, next));
        assertSame(next, state.waiters);
        // putNext and putThread are plain writes with no expected value; they are read back
        // straight after.
        helper.putNext(head, next);
        helper.putThread(head, Thread.currentThread());
        assertSame(next, head.next);
        assertSame(Thread.currentThread(), head.thread);
    }
}
