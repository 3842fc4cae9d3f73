/*
 * Wraps one loaded tt feed ad together with the waterfall priority and the ids it was loaded for,
 * so the waterfall can pass it along as a BaseAdInfo.
 */
package com.cmcm.ad.waterfall.nativead.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.ad.waterfall.base.BaseAdInfo;

/**
 * tt 信息流广告，作为瀑布流的 AdInfo 传递。
 */
public class TtNativeAd extends BaseAdInfo {

    private final int priority;
    private final String appId;
    private final String slotId;
    private final TTFeedAd feedAd;

    public TtNativeAd(int priority, String appId, String slotId, TTFeedAd feedAd) {
        this.priority = priority;
        this.appId = appId;
        this.slotId = slotId;
        this.feedAd = feedAd;
    }

    @Override
    public String getAdId() {
        // The app id, not a per-ad id, is what this wrapper reports as its ad id.
        return appId;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getDescription() {
        // Read from the feed ad on each call, so feedAd must be non-null.
        return feedAd.getDescription();
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
