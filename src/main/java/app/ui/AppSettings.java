/*
 * Holds the app's key-value store, the default MMKV instance, behind a Lazy so it is fetched on
 * first use.
 */
package app.ui;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;

import util.LazyValue;

public final class AppSettings {
    public static final Lazy mmkv = new LazyValue(MMKV::defaultMMKV);
}
