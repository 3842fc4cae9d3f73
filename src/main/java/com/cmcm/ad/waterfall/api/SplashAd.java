/*
 * A waterfall ad that can be shown as a splash, with its placement id and readiness check.
 */
package com.cmcm.ad.waterfall.api;

import com.cmcm.ad.waterfall.base.RewardVideoAd;

/**
 * 开屏广告
 */
public interface SplashAd extends RewardVideoAd {

    String getPlacementId();

    /**
     * 是否可展示（未展示且未过期）
     */
    boolean isReady(boolean isDelivering);
}
