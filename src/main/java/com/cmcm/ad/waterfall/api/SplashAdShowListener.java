/*
 * Lets splash callers implement splash-named callbacks while the ad reports through
 * AdListenerBase. Exposure becomes onAdShow, onVideoSkip becomes onAdSkip and onVideoComplete
 * becomes onAdShowEnd, while error, click and close keep their meaning.
 */
package com.cmcm.ad.waterfall.api;

import com.cmcm.ad.waterfall.callback.AdListenerBase;

/**
 * 开屏展示回调；AdListenerBase 的事件映射到开屏事件。
 */
public abstract class SplashAdShowListener extends AdListenerBase {

    public abstract void onAdShow();

    public abstract void onAdClick();

    public abstract void onAdClose();

    public abstract void onAdError(int errorCode, String message);

    public abstract void onAdSkip();

    public abstract void onAdShowEnd();

    @Override
    public void onExposure() {
        onAdShow();
    }

    @Override
    public void onError(int code, String message) {
        onAdError(code, message);
    }

    @Override
    public void onClick() {
        onAdClick();
    }

    @Override
    public void onClose() {
        onAdClose();
    }

    @Override
    public void onVideoSkip() {
        onAdSkip();
    }

    @Override
    public void onVideoComplete() {
        // Completion of the video is treated as the end of the splash show.
        onAdShowEnd();
    }
}
