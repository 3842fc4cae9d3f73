/*
 * Singleton owning one AdEventReporter named waterfall_request, so each record it writes starts
 * with that name in the log.
 */
package com.cmcm.ad.manager;

import com.cmcm.ad.report.AdEventReporter;

/**
 * 瀑布流广告源请求的上报入口
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final AdEventReporter reporter = new AdEventReporter("waterfall_request");

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdEventReporter getReporter() {
        return reporter;
    }
}
