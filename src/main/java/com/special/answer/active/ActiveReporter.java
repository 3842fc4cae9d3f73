/*
 * Records activation by logging the current time under the ActiveReporter tag and then storing
 * that same time as the active time in AppSettings.
 */
package com.special.answer.active;

import com.special.common.settings.AppSettings;
import com.special.utils.AppLogger;

public class ActiveReporter {
    /**
     * 上报激活（一条日志即上报）并记下激活时间
     */
    public static void report() {
        long now = System.currentTimeMillis();
        AppLogger.debug("ActiveReporter", "ocpa active time=" + now);
        AppSettings.getInstance().setActiveTime(now);
    }
}
