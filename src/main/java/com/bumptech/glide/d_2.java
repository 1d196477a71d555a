package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import lockfree.Marker;
import lockfree.State;
import lockfree.WaitNode;

public abstract class d_2 {
    public static View j(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Ordered store of {@code node.next}; not a full barrier. */
    public abstract void C(WaitNode node, WaitNode next);

    /** Ordered store of {@code node.thread}; not a full barrier. */
    public abstract void D(WaitNode node, Thread thread);

    /** Moves status from {@code expect} to DONE; true only when this call made that change. */
    public abstract boolean a(State state, Marker expect);

    /** Sets value to {@code update} if it is {@code expect} (by reference). */
    public abstract boolean b(State state, Object expect, Object update);

    /** Sets waiters to {@code update} if it is {@code expect} (by reference). */
    public abstract boolean c(State state, WaitNode expect, WaitNode update);
}
