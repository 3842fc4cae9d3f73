/*
 * Reads waterfall tuning values from the SDK's cloud configuration provider. Each cloud getter
 * fetches one integer key from the cm_cn_ad_new_waterfall section, falls back to its built-in
 * default, and logs the result. Values are looked up again on every call, because this class keeps
 * no cache. getFallbackTimeout is the exception: it returns a fixed 5000 milliseconds without
 * consulting cloud config.
 */
package com.cmcm.ad.waterfall.config;

import com.cmcm.ad.AdSdkManager;
import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.interfaces.CloudConfigProvider;

/**
 * 描述：瀑布流广告云控配置
 */

public class WaterfallCloudSetting {

    /**
     * The provider is looked up from the AdSdkManager singleton on every getter call.
     */
    private static CloudConfigProvider getCloudConfig() {
        return AdSdkManager.getInstance().getCloudConfigProvider();
    }

    /**
     * 激励与原生广告并发请求个数 waterfall，默认3
     */
    public static int getSplashAdConCount() {
        // The last argument 3 is the fallback. WaterfallLoader uses this count, not getAdConCount,
        // for the reward and native types.
        int splashAdConCount = getCloudConfig().getInt(1,
                "cm_cn_ad_new_waterfall", "splash_ad_con_count",
                3);
        AdLog.d("WaterFallAdCloudSetting", "广告并发请求个数 waterfall：" + splashAdConCount);
        return splashAdConCount;
    }

    /**
     * 广告并发请求个数 waterfall，默认3
     */
    public static int getAdConCount() {
        // WaterfallLoader uses this count only for the interstitial and full-screen types.
        int adConCount = getCloudConfig().getInt(1,
                "cm_cn_ad_new_waterfall", "ad_con_count",
                3);
        AdLog.d("WaterFallAdCloudSetting", "广告并发请求个数 waterfall：" + adConCount);
        return adConCount;
    }


    /**
     * 单层请求超时时间，默认3000
     */
    public static int getFloorTimeout() {
        // WaterfallLoader gives this value to every source as its timeout, so it is read and
        // logged once per source.
        int floorTimeout = getCloudConfig().getInt(1,
                "cm_cn_ad_new_waterfall", "floor_timeout",
                3000);
        AdLog.d("WaterFallAdCloudSetting", "单层请求超时时间 waterfall：" + floorTimeout);
        return floorTimeout;
    }

    /**
     * 开屏单层请求超时时间，默认1000
     */
    public static int getSplashFloorTimeout() {
        // This uses the same section as getFloorTimeout but a separate key, with a lower default
        // of 1000.
        int splashFloorTimeout = getCloudConfig().getInt(1,
                "cm_cn_ad_new_waterfall", "splash_floor_timeout",
                1000);
        AdLog.d("WaterFallAdCloudSetting", "开屏单层请求超时时间 waterfall：" + splashFloorTimeout);
        return splashFloorTimeout;
    }

    /**
     * 广告加载总超时时间，默认60000
     */
    public static int getTotalTimeout() {
        int totalTimeout = getCloudConfig().getInt(1,
                "cm_cn_ad_new_waterfall", "total_timeout",
                60000);
        AdLog.d("WaterFallAdCloudSetting", "总超时时间 waterfall：" + totalTimeout);
        return totalTimeout;
    }

    /**
     * 广告加载兜底时间，5秒
     */
    public static int getFallbackTimeout() {
        return 5000;
    }
}
