package com.cmcm.ad.sdk.fullscreen.api;

/**
 * 全屏视频广告数据
 */
public interface FullScreenAdData {
}
