/*
 * An ad loaded by the waterfall, with its availability and priority.
 */
package com.cmcm.ad.waterfall.base;

/**
 * 瀑布流加载到的广告
 */
public interface RewardVideoAd {

    /**
     * 是否仍可使用（未过期、未展示）
     */
    boolean isAvailable(boolean forceUpdate);

    int getPriority();
}
