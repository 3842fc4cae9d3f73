package com.cmcm.ad.waterfall.config;

/**
 * 广告设置常量
 */
public class AdSettingConst {

    /**
     * 广告缓存有效期：30 分钟
     */
    public static final long AD_CACHE_EXPIRE_TIME = 30 * 60 * 1000L;
}
