/*
 * Two android.util.Log wrappers: d logs at debug level and log at info, both under the caller's
 * tag.
 */
package com.cmcm.ad.common.utils.log;

import android.util.Log;

/**
 * 瀑布流日志
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
