/*
 * Singleton owning two AdEventReporters, named waterfall_load and waterfall_show. Load and show
 * records share one log tag but stay told apart by their leading name.
 */
package com.cmcm.ad.report;

/**
 * 瀑布流加载与展示的上报入口
 */
public class WaterfallReportManager {

    private static final WaterfallReportManager INSTANCE = new WaterfallReportManager();

    private final AdEventReporter loadReporter = new AdEventReporter("waterfall_load");
    private final AdEventReporter showReporter = new AdEventReporter("waterfall_show");

    public static WaterfallReportManager getInstance() {
        return INSTANCE;
    }

    public AdEventReporter getLoadReporter() {
        return loadReporter;
    }

    public AdEventReporter getShowReporter() {
        return showReporter;
    }
}
