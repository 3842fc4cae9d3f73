/*
 * Read-only view of one loaded reward-video ad: source type, creative fields, price, and placement
 * and request ids. isExpired(forceUpdate) checks freshness and destroy releases the ad.
 */
package com.cmcm.ad.sdk.reward.api;

/**
 * 激励视频广告数据
 */
public interface RewardAdData {

    byte getAdSourceType();

    String getTitle();

    String getDescription();

    int getAdType();

    String getImageUrl();

    int getImageWidth();

    int getImageHeight();

    boolean isDownloadAd();

    int getPrice();

    String getPackageName();

    String getPlacementId();

    boolean isExpired(boolean forceUpdate);

    void destroy();

    String getRequestId();
}
