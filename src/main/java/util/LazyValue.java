/*
 * Computes its value once, on the first get, while holding the object's lock. The initializer is
 * then dropped, so isInitialized turns true. If the initializer throws, it stays set and the next
 * get tries again.
 */
package util;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyValue implements Lazy {
    private Function0 initializer;
    private Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    public final Object get() {
        return getValue();
    }

    @Override
    public final synchronized Object getValue() {
        if (this.initializer != null) {
            this.value = this.initializer.invoke();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final synchronized boolean isInitialized() {
        return this.initializer == null;
    }
}
