/*
 * Reads the tt switch from the host's cloud config; it is true only when the provider returns
 * exactly 1, and it needs AdSdkManager.init to have stored a provider.
 */
package com.cmcm.ad.data.dataProviderCoordinator.juhe.config;

import com.cmcm.ad.AdSdkManager;

/**
 * 聚合广告云控开关
 */
public class JuheAdConfig {

    /**
     * tt 广告开关，默认开启（1）
     */
    public static boolean isTTAdEnabled() {
        return AdSdkManager.getInstance().getCloudConfigProvider().getInt(1,
                "cm_cn_ad_juhe", "tt_ad_enable", 1) == 1;
    }
}
