/*
 * Runs the given function once, on this thread, when start() is called.
 */
package threads;

import kotlin.jvm.functions.Function0;

public final class WorkerThread extends Thread {
    public final Function0 body;

    public WorkerThread(Function0 body) {
        this.body = body;
    }

    @Override
    public final void run() {
        this.body.invoke();
    }
}
