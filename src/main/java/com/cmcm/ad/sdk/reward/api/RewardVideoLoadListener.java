/*
 * Load callbacks for an error, for the loaded ad data, and for its video being cached.
 */
package com.cmcm.ad.sdk.reward.api;

/**
 * 激励视频加载回调
 */
public interface RewardVideoLoadListener {

    void onError(int code, String message);

    void onAdLoaded(RewardAdData adData);

    void onVideoCached(RewardAdData adData);
}
