/*
 * Formats show and click events into key=value lines through one private report method.
 */
package com.cmcm.ad;

import com.cmcm.ad.common.util.log.AdLog;

/**
 * 展示与点击统计；统计服务器不可用，每条记录写成一行日志，这一行就是上报。
 */
public class AdStatsReporter {

    private static final AdStatsReporter INSTANCE = new AdStatsReporter();

    public static AdStatsReporter getInstance() {
        return INSTANCE;
    }

    public void reportShow(String sdkName, String placementId, String parameterId, int timeout) {
        report("show", sdkName, placementId, parameterId, timeout);
    }

    public void reportClick(String sdkName, String placementId, String parameterId, int timeout) {
        report("click", sdkName, placementId, parameterId, timeout);
    }

    private void report(String action, String sdkName, String placementId, String parameterId, int timeout) {
        // Example: reportShow("tt", "a", "b", 3) logs "action=show sdk=tt placementId=a
        // parameterId=b timeout=3" under tag AdStatsReporter, and null arguments appear as the
        // text null.
        AdLog.info("AdStatsReporter", "action=" + action + " sdk=" + sdkName + " placementId=" + placementId
                + " parameterId=" + parameterId + " timeout=" + timeout);
    }
}
