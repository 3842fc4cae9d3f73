/*
 * Loads a splash ad through the TTAdNative API and reports the result to the waterfall's
 * AdLoadListener. loadAd creates a TTAdNative from the application context, describes the request
 * in an AdSlot keyed by realId and sized to the screen, and passes the timeout to loadSplashAd.
 * Each of the SDK's error, timeout and load callbacks ends in one onError or onLoaded call; a
 * non-null ad is wrapped in a TtSplashAd.
 */
package com.cmcm.ad.waterfall.splash2;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.third_ad.tt.TTAdManagerHolder;
import com.cmcm.ad.waterfall.adapter.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.config.WaterfallCloudSetting;
import com.cmcm.ad.waterfall.splash.sdk.TtSplashAd;
import com.special.base.application.BaseApplication;
import com.special.utils.ScreenUtils;

/**
 * description: 头条开屏
 */
public class TtSplashAdLoader extends AdAdapter {

    private String placementId;
    private String realId;
    /**
     * Starts at the cloud fallback timeout and is handed to loadSplashAd; setTimeout can only
     * lower it.
     */
    private int timeout = WaterfallCloudSetting.getFallbackTimeout();

    public TtSplashAdLoader(String placementId, String realId) {
        super();

        this.placementId = placementId;
        this.realId = realId;
    }

    @Override
    public void setTimeout(int timeout) {
        // Ignores zero, negative and larger values: holding 4000, a call with 2500 sets 2500, and
        // a later 3000 is dropped.
        if (timeout > 0 && timeout < this.timeout) {
            this.timeout = timeout;
        }
    }

    @Override
    protected void loadAd(final AdLoadListener listener) {
        TTAdManager adManager = TTAdManagerHolder.get();
        // Both the native loader and the screen size for the AdSlot below come from the
        // application context, so a 1080x2340 screen asks for 1080x2340 images.
        TTAdNative adNative = adManager.createAdNative(BaseApplication.getContext());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(realId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(BaseApplication.getContext()), ScreenUtils.getScreenHeight(BaseApplication.getContext()))
                .build();

        AdLog.d("TTSplashAdLoader", placementId + "的真实ID：" + realId + " 头条开屏开始请求广告 超时时间：" + timeout);
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                AdLog.d("TTSplashAdLoader", placementId + "的真实ID：" + realId + " 【onError】code:" + code + " message:" + message);
                listener.onError(code, message);
            }

            @Override
            @MainThread
            public void onTimeout() {
                AdLog.d("TTSplashAdLoader", placementId + "的真实ID：" + realId + " 头条开屏广告请求超时");
                // A timeout is reported under its own code 10010 rather than an SDK code.
                listener.onError(10010, "request time out");
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                // A success callback with a null ad is still turned into an error, code 10001, so
                // onLoaded never receives null.
                if (ad == null) {
                    AdLog.d("TTSplashAdLoader", placementId + "的真实ID：" + realId + " 头条开屏广告成功，但是广告是空的");
                    listener.onError(10001, "splash ad is null");
                    return;
                }
                AdLog.d("TTSplashAdLoader", placementId + "的真实ID：" + realId + " 头条开屏广告成功");
                TtSplashAd ttSplashAd = new TtSplashAd(getAdPosition(), getAdConfig(), placementId, realId, ad);


                listener.onLoaded(ttSplashAd);
            }

        }, timeout);
    }

    @Override
    public int getSourceType() {
        return 3;
    }

    @Override
    public String getSourceName() {
        return "tt";
    }

}
