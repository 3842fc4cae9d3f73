package com.cmcm.ad.sdk.fullscreen.api;

/**
 * 全屏视频加载回调
 */
public interface FullScreenAdListener {
}
