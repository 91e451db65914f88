/*
 * Reads and writes use the context that initialize stores, so any call to them before initialize
 * throws a NullPointerException.
 */
package com.tencent.mmkv;

import android.content.Context;

/**
 * Replacement for Tencent's MMKV key-value store, whose native library cannot load on the JVM:
 * the called members, handing on to the app's SharedPreferences file "mmkv.default".
 */
public class MMKV {
    private static Context appContext;

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return context.getFilesDir().getPath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    public long decodeLong(String key, long defaultValue) {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public boolean encode(String key, String value) {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public float decodeFloat(String key, float defaultValue) {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public boolean encode(String key, float value) {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
    }
}
