/*
 * Wraps a loaded Kuaishou splash ad for the waterfall. show asks the SDK for the ad's view,
 * translates the SDK's interaction events into the shared show listener, and places the view full
 * size in the container. Readiness comes from a shown flag and, while the SDK ad exists, from the
 * SDK's own enable check. Interaction type codes are mapped into the waterfall's codes.
 */
package com.cmcm.ad.waterfall.splash.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.waterfall.api.SplashAdShowListener;
import com.cmcm.ad.waterfall.config.AdSettingConst;
import com.cmcm.ad.waterfall.wrap.BaseSplashAdWrap;
import com.kwad.sdk.api.KsSplashScreenAd;

public class KsSplashAd extends BaseSplashAdWrap {
    private KsSplashScreenAd ksAd;

    private SplashAdShowListener callback;

    public KsSplashAd(int requestRefId, int index, String placementId, String sdkAdPlacementId,
                      KsSplashScreenAd ad) {
        super(requestRefId, index, placementId, sdkAdPlacementId);
        this.ksAd = ad;
    }

    @Override
    public void setCallback(SplashAdShowListener callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity, ViewGroup contentView) {
        // A missing SDK ad or a repeat show gives 10001 and a missing container gives 10019, both
        // through the listener, which must already be set.
        if (ksAd == null || isShown()) {
            callback.onAdError(10001, "splash ad is null");
        } else if (contentView==null){
            callback.onAdError(10019, "错误原因：开屏容器为空");
        } else {
            // The SDK calls this listener later during display, so each method rechecks the
            // callback for null. Show start becomes onAdShow, a show error is forwarded with the
            // SDK's own code and text, and a skip becomes onAdSkip. The three download-tip dialog
            // events are ignored.
            View splashAdView = ksAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener(){

                @Override
                public void onAdClicked() {
                    AdLog.warn("KsSPlashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId + " 快手开屏\u2f34告 onAdClicked ");
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    AdLog.warn("KsSPlashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 快手开屏\u2f34告 onAdShowError code:"+code + " message:"+extra);
                    if (callback != null) {
                        callback.onAdError(code, extra);
                    }
                }

                @Override
                public void onAdShowEnd() {
                    AdLog.warn("KsSPlashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 快手开屏\u2f34告 onAdShowEnd");
                    if (callback != null) {
                        callback.onAdShowEnd();
                    }
                }

                @Override
                public void onAdShowStart() {
                    AdLog.warn("KsSPlashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 快手开屏\u2f34告 onAdShowStart");
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onSkippedAd() {
                    AdLog.warn("KsSPlashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 快手开屏\u2f34告 onSkippedAd");
                    if (callback != null) {
                        callback.onAdSkip();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }
            });
            // When the SDK returns no view, the error is 10020 and the ad is not marked shown.
            if (splashAdView == null) {
                callback.onAdError(10020, "错误原因：开屏广告的View为空");
            } else {
                // The container is made visible and emptied before the view, sized to fill it, is
                // added. Marking the ad shown last means only a successfully attached view uses it
                // up.
                contentView.setVisibility(View.VISIBLE);
                contentView.removeAllViews();
                splashAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contentView.addView(splashAdView);
                markShown();
            }
        }
    }

    @Override
    public int getInteractionMode() {
        // SDK types 1 and 2 keep their values and every other type becomes 5; for example, 3 maps
        // to 5.
        int interactionType = ksAd.getInteractionType();
        switch (interactionType){
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 5;
        }
    }

    @Override
    public boolean isReady(boolean isDelivering) {
        if (isShown()) {
            return false;
        }
        // While the SDK ad exists, its isAdEnable alone decides, so the local age limit is
        // consulted only when ksAd is null.
        if (ksAd != null) {
            return ksAd.isAdEnable();
        }
        return isNotExpired();
    }

    private boolean isNotExpired() {
        // The age since getLoadTime must stay strictly below AdSettingConst.AD_CACHE_EXPIRE_TIME.
        return System.currentTimeMillis() - getLoadTime() < AdSettingConst.AD_CACHE_EXPIRE_TIME;
    }

    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public int getTimeout() {
        return 3;
    }

    @Override
    public String getSdkName() {
        return "ks";
    }
}
