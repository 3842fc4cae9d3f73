/*
 * Wraps one loaded gdt interstitial ad: show plays it full screen on the given Activity, and
 * getEcpm reads the ad's own eCPM instead of BaseAdInfo's 0.
 */
package com.cmcm.ad.waterfall.fullscreen.ad;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * gdt 全屏视频广告；其事件由 GdtFullScreenAdapter 转给监听。
 */
public class GdtFullScreenAd extends BaseFullScreenAd {

    private final UnifiedInterstitialAD ad;

    public GdtFullScreenAd(int timeout, int priority, String appId, String slotId, UnifiedInterstitialAD ad) {
        super(priority, appId, slotId);
        this.ad = ad;
    }

    @Override
    public void show(Activity activity) {
        ad.showFullScreenAD(activity);
    }

    @Override
    public int getEcpm() {
        return ad.getECPM();
    }
}
