/*
 * Thin wrappers over android.util.Log: d, info and warn log under the caller's tag, while error
 * and debug always use the fixed tag AdLog.
 */
package com.cmcm.ad.common.util.log;

import android.util.Log;

/**
 * SDK 日志
 */
public class AdLog {

    private static final String TAG = "AdLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
