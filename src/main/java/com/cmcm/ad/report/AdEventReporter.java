/*
 * Three entry points build key=value records, and all of them pass through write, which prefixes
 * the reporter's name. That name, set at construction, is what separates the streams of AdManager,
 * AdReportManager and WaterfallReportManager.
 */
package com.cmcm.ad.report;

import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.waterfall.api.SplashAd;
import com.cmcm.ad.waterfall.base.RewardVideoAd;

/**
 * 事件上报。统计服务器不可用：每条记录写成一行日志（tag 为本类名，记录以上报器名开头），这一行就是上报。
 */
public class AdEventReporter {

    private final String name;

    public AdEventReporter(String name) {
        this.name = name;
    }

    /**
     * 开屏瀑布流加载、展示上报
     */
    public void report(String posId, byte action, int code, SplashAd ad) {
        // A null ad is allowed: new AdEventReporter("waterfall_load").report("p", (byte) 1, 0,
        // null) logs "waterfall_load posId=p action=1 code=0 placementId=null".
        write("posId=" + posId + " action=" + action + " code=" + code
                + " placementId=" + (ad == null ? null : ad.getPlacementId()));
    }

    /**
     * 瀑布流单个广告源请求上报
     */
    public void report(String posId, byte action, byte adType, int code, RewardVideoAd ad) {
        // A null ad logs priority=0, and byte values print as decimal numbers.
        write("posId=" + posId + " action=" + action + " adType=" + adType + " code=" + code
                + " priority=" + (ad == null ? 0 : ad.getPriority()));
    }

    /**
     * 聚合事件上报
     */
    public void reportEvent(byte action, String preEcpm, byte adType, String adnName, String ritId,
                            int code, int source, String requestId) {
        write("action=" + action + " preEcpm=" + preEcpm + " adType=" + adType + " adn=" + adnName
                + " ritId=" + ritId + " code=" + code + " source=" + source + " requestId=" + requestId);
    }

    private void write(String record) {
        AdLog.info("AdEventReporter", name + " " + record);
    }
}
