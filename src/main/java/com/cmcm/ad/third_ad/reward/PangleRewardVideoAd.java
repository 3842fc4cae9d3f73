/*
 * Wraps a Pangle TTRewardVideoAd as RewardAdData so it can pass through the reward API. The
 * wrapped ad is its only real content: every RewardAdData method returns a fixed default (0,
 * false, null or an empty string) or does nothing.
 */
package com.cmcm.ad.third_ad.reward;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.ad.sdk.reward.api.RewardAdData;

public class PangleRewardVideoAd implements RewardAdData {
    private TTRewardVideoAd rewardVideoAd;

    public PangleRewardVideoAd(TTRewardVideoAd ad) {
        this.rewardVideoAd = ad;
    }

    /**
     * RewardVideoAdapter.bindAd reads the ad through this getter to attach its interaction
     * listener.
     */
    public TTRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    @Override
    public byte getAdSourceType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getPlacementId() {
        return "";
    }

    /**
     * Returns false whatever forceUpdate is, so callers never see this ad as expired.
     */
    @Override
    public boolean isExpired(boolean forceUpdate) {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getRequestId() {
        return "";
    }
}
