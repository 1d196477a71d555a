package com.bumptech.glide;

import kotlin.jvm.functions.Function0;

import util.LazyValue;

public final class c_2 {
    public static LazyValue F(Function0 initializer) {
        return new LazyValue(initializer);
    }
}
