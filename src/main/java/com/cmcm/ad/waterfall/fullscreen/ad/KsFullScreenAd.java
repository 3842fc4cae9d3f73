/*
 * Wraps one loaded ks full-screen video ad and subscribes once, in the constructor, to its events.
 * Each event is translated into the AdListenerBase callback of whichever listener is set when the
 * event fires. show plays the ad on an Activity, and getEcpm reads the SDK's value.
 */
package com.cmcm.ad.waterfall.fullscreen.ad;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * ks 全屏视频广告；SDK 事件转给当时设置的监听。
 */
public class KsFullScreenAd extends BaseFullScreenAd {

    private final KsFullScreenVideoAd ad;

    public KsFullScreenAd(int timeout, int priority, String appId, String slotId, KsFullScreenVideoAd ad) {
        super(priority, appId, slotId);
        this.ad = ad;
        // The listener is looked up per event rather than captured, so setListener may be called
        // after construction; events that arrive while it is null are dropped.
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (getListener() != null) {
                    getListener().onClick();
                }
            }

            @Override
            public void onPageDismiss() {
                if (getListener() != null) {
                    getListener().onClose();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (getListener() != null) {
                    // The extra detail is not forwarded, so every play error carries the same
                    // fixed message.
                    getListener().onError(code, "video play error");
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (getListener() != null) {
                    getListener().onVideoComplete();
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (getListener() != null) {
                    // Exposure is reported when the video starts playing.
                    getListener().onExposure();
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        ad.showFullScreenVideoAd(activity);
    }

    @Override
    public int getEcpm() {
        return ad.getECPM();
    }
}
