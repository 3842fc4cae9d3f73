/*
 * Singleton owning one AdEventReporter named mediation; callers reach it through
 * getMediationReporter, and each of its log records starts with mediation.
 */
package com.cmcm.ad.report;

/**
 * 聚合（mediation）事件的上报入口
 */
public class AdReportManager {

    private static final AdReportManager INSTANCE = new AdReportManager();

    private final AdEventReporter mediationReporter = new AdEventReporter("mediation");

    public static AdReportManager getInstance() {
        return INSTANCE;
    }

    public AdEventReporter getMediationReporter() {
        return mediationReporter;
    }
}
