/*
 * Waterfall load callbacks: a failure with code and message, a non-null loaded ad, and resource
 * caching.
 */
package com.cmcm.ad.waterfall.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 瀑布流加载回调
 */
public interface RewardVideoLoadListener {

    void onLoadFailed(int errorCode, String errorMsg);

    void onAdLoaded(@NonNull RewardVideoAd ad);

    /**
     * 广告资源缓存完成，ad 可能为 null
     */
    void onAdResourceLoaded(@Nullable RewardVideoAd ad);
}
