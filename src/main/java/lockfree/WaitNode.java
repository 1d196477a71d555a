/*
 * One waiting thread in a State's waiters list, linked through next.
 */
package lockfree;

public final class WaitNode {
    public volatile Thread thread;
    public volatile WaitNode next;
}
