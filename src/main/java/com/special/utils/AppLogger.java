/*
 * Thin wrappers over Log.d; one of them uses a fixed AppLogger tag.
 */
package com.special.utils;

import android.util.Log;

public class AppLogger {
    public static void d(String msg) {
        Log.d("AppLogger", msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
