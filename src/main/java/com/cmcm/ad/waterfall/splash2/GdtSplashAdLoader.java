/*
 * Requests a splash ad through the GDT SDK's SplashAD without showing it, and turns the SDK's
 * callbacks into the waterfall's load and interaction events. loadAd checks that the SDK is
 * initialized and a context exists, then builds the SplashAD with a listener and the timeout and
 * calls fetchAdOnly. On load, the listener wraps splashAd in a GdtSplashAd held in loadedAd. Later
 * dismiss, present and click callbacks reach that ad's callback through getInteractionListener, so
 * such events arriving before a successful load are dropped.
 */
package com.cmcm.ad.waterfall.splash2;

import android.content.Context;
import android.os.SystemClock;

import com.cmcm.ad.AdContextProvider;
import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.third_ad.gdt.GdtAdManager;
import com.cmcm.ad.waterfall.adapter.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdListenerBase;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.config.WaterfallCloudSetting;
import com.cmcm.ad.waterfall.splash.sdk.GdtSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * description: 广点通开屏
 */
public class GdtSplashAdLoader extends AdAdapter {

    /**
     * Assigned before fetchAdOnly runs, so it is already set when onADLoaded hands it to
     * GdtSplashAd for display.
     */
    private SplashAD splashAd;

    private GdtSplashAd loadedAd;

    private String placementId;
    private String realId;
    /**
     * Starts at the cloud fallback timeout and can only shrink through setTimeout; passed to
     * SplashAD as the fetch timeout.
     */
    private int timeout = WaterfallCloudSetting.getFallbackTimeout();

    public GdtSplashAdLoader(String placementId, String realId) {
        super();

        this.placementId = placementId;
        this.realId = realId;
    }

    @Override
    public void setTimeout(int timeout) {
        // Only a positive value below the current one is taken: with 5000 held, 3000 is kept,
        // while 8000, 0 or -1 leave 5000.
        if (timeout > 0 && timeout < this.timeout) {
            this.timeout = timeout;
        }
    }

    @Override
    protected void loadAd(final AdLoadListener listener) {

        // Both failed checks report the same code 10017 and return before any SplashAD is built.
        if (!GdtAdManager.getInstance().isInitialized()) {
            listener.onError(10017, "第三方SDK没有初始化");
            return;
        }
        Context context = AdContextProvider.getInstance().getContext();
        if (context == null) {
            listener.onError(10017, "第三方SDK没有初始化");
            return;
        }

        AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 广点通开屏开始请求广告 超时时间：" + timeout);
        splashAd = new SplashAD(context, realId, new SplashADListener() {

            @Override
            public void onADDismissed() {
                AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 【onADDismissed】getInteractionListener:"
                        + getInteractionListener());
                if (getInteractionListener() != null) {
                    // A dismissal is reported to the ad's callback as a skip.
                    getInteractionListener().onVideoSkip();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 【onNoAD】");

                if (listener != null && adError != null) {
                    listener.onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 【onADPresent】getInteractionListener:"
                        + getInteractionListener());
                if (getInteractionListener() != null) {
                    getInteractionListener().onExposure();
                }
            }

            @Override
            public void onADClicked() {
                AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 【onADClicked】");
                if (getInteractionListener() != null) {
                    getInteractionListener().onClick();
                }
            }

            @Override
            public void onADExposure() {
                AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 【onADExposure】");
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Remaining validity in milliseconds on the elapsed-realtime clock: an expiry of
                // 1,800,000 seen at 1,000,000 gives 800,000.
                long validTime = expireTimestamp - SystemClock.elapsedRealtime();
                AdLog.d("GdtSplashAdLoader", placementId + "的真实ID：" + realId + " 【onADLoaded】validTime:" + validTime);
                loadedAd = new GdtSplashAd(getAdPosition(), getAdConfig(), placementId, realId, splashAd, validTime);
                listener.onLoaded(loadedAd);
            }
        }, timeout);
        splashAd.fetchAdOnly();
    }


    /**
     * Returns null until onADLoaded has set loadedAd, which is why each callback checks the result
     * before forwarding.
     */
    private AdListenerBase getInteractionListener() {
        if (loadedAd != null) {
            return loadedAd.getCallback();
        }
        return null;
    }

    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    public String getSourceName() {
        return "gdt";
    }


}
