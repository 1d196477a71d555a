/*
 * Keeps the application context in a static field and starts MMKV before any activity reads stored
 * settings.
 */
package me.pellerio.cutegif;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

public final class MyApplication extends Application {
    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = this;
        MMKV.initialize(this);
    }
}
