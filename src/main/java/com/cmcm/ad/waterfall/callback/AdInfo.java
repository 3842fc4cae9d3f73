package com.cmcm.ad.waterfall.callback;

/**
 * 通用广告描述
 */

public interface AdInfo {

    /**
     * 返回广告id
     */
    String getAdId();

    /**
     * 设置跳过按钮是否有效
     *
     * @return 是否支持
     */
    boolean setSkippable(boolean skippable);

    /**
     * 返回显示广告的id
     */
    String getSlotId();

    /**
     * 是否是视频广告
     */
    boolean isVideo();

    /**
     * 广告的宽度
     */
    int getWidth();

    /**
     * 广告的高度
     */
    int getHeight();

    /**
     * 获取视频时长
     */
    int getDuration();

    /**
     * 返回当前SDK的ecpm
     */
    int getEcpm();

    /**
     * 返回当前底价
     */
    int getPrice();

    /**
     * 返回广告描述
     *
     * @return 广告描述
     */
    String getDescription();

    /**
     * 返回广告状态
     *
     * @return 广告状态
     */
    int getStatus();
}
