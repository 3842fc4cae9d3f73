/*
 * Loads a splash ad through KsAdSDK's load manager and reports the result to the waterfall's
 * AdLoadListener. The real ID string must parse to a nonzero long, which becomes the KsScene for
 * the request; a loaded KsSplashScreenAd is wrapped in a KsSplashAd before onLoaded.
 */
package com.cmcm.ad.waterfall.splash2;

import androidx.annotation.NonNull;

import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.third_ad.ks.KsAdManager;
import com.cmcm.ad.waterfall.adapter.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.splash.sdk.KsSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * description: 快手开屏
 */
public class KsSplashAdLoader extends AdAdapter {

    private String placementId;
    private String realId;

    public KsSplashAdLoader(String placementId, String realId) {
        super();

        this.placementId = placementId;
        this.realId = realId;
    }

    @Override
    protected void loadAd(final AdLoadListener listener) {

        // Checked first, so nothing is parsed or requested while the SDK is uninitialized.
        if (!KsAdManager.getInstance().isInitialized()) {
            listener.onError(10017, "第三方SDK没有初始化");
            return;
        }

        // Stays 0 when realId is null or not a number, since Long.parseLong throws
        // NumberFormatException for both; "123" gives 123, while "abc" or "0" leads to error 10018
        // below.
        long id = 0;
        try {
            id = Long.parseLong(realId);
        } catch (NumberFormatException e) {
        }

        if (id == 0) {
            listener.onError(10018, "真实ID为空，请检查广告真实ID是否为空或者转换错误");
            return;
        }

        KsScene scene = new KsScene.Builder(id).build();

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdLog.d("KsSplashAdLoader", placementId + "的真实ID：" + realId + " 【onError】code:" + code + " msg:" + msg);

                // Passes the SDK's own code and message through unchanged.
                listener.onError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logs how many ads came back; success is reported from onSplashScreenAdLoad.
                AdLog.d("KsSplashAdLoader", placementId + "的真实ID：" + realId + " 【onRequestResult】adNumber:" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ad) {
                AdLog.d("KsSplashAdLoader", placementId + "的真实ID：" + realId + " 【onSplashScreenAdLoad】");
                KsSplashAd ksAd = new KsSplashAd(getAdPosition(), getAdConfig(), placementId, realId, ad);


                listener.onLoaded(ksAd);

            }
        });
    }

    @Override
    public int getSourceType() {
        return 7;
    }

    @Override
    public String getSourceName() {
        return "ks";
    }

}
