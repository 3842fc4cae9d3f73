/*
 * Wraps one loaded tt full-screen video ad, subscribing once in the constructor and forwarding
 * show, bar click, close, completion and skip to the listener current at each event. getEcpm is
 * not overridden, so it reports BaseAdInfo's 0.
 */
package com.cmcm.ad.waterfall.fullscreen.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * tt 全屏视频广告；SDK 事件转给当时设置的监听。
 */
public class TtFullScreenAd extends BaseFullScreenAd {

    private final TTFullScreenVideoAd ad;

    public TtFullScreenAd(int timeout, int priority, String appId, String slotId, TTFullScreenVideoAd ad) {
        super(priority, appId, slotId);
        this.ad = ad;
        // getListener is read per event, so a listener set after construction still receives later
        // events; with none set, they are dropped.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (getListener() != null) {
                    getListener().onExposure();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (getListener() != null) {
                    getListener().onClick();
                }
            }

            @Override
            public void onAdClose() {
                if (getListener() != null) {
                    getListener().onClose();
                }
            }

            @Override
            public void onVideoComplete() {
                if (getListener() != null) {
                    getListener().onVideoComplete();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (getListener() != null) {
                    // A skip reaches onVideoSkip, which SplashAdShowListener turns into onAdSkip.
                    getListener().onVideoSkip();
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        ad.showFullScreenVideoAd(activity);
    }
}
