/*
 * Wraps a loaded TTSplashAd for the waterfall. show puts the SDK's splash view full size into the
 * container and translates the SDK's interaction events into the shared show listener. Readiness
 * depends on a shown flag and a fixed age limit, and interaction types are mapped into the
 * waterfall's codes.
 */
package com.cmcm.ad.waterfall.splash.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.waterfall.api.SplashAdShowListener;
import com.cmcm.ad.waterfall.config.AdSettingConst;
import com.cmcm.ad.waterfall.wrap.BaseSplashAdWrap;

public class TtSplashAd extends BaseSplashAdWrap {

    private TTSplashAd ttAd;

    private SplashAdShowListener callback;

    public TtSplashAd(int requestRefId, int index, String placementId, String sdkAdPlacementId,
                      TTSplashAd ad) {
        super(requestRefId, index, placementId, sdkAdPlacementId);
        this.ttAd = ad;
    }

    @Override
    public void setCallback(SplashAdShowListener callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity, ViewGroup contentView) {
        // A missing SDK ad or a repeat show gives 10001 and a missing container gives 10019,
        // reported through the listener, which must already be set.
        if (ttAd == null || isShown()) {
            callback.onAdError(10001, "splash ad is null");

        } else if (contentView==null) {
            callback.onAdError(10019, "错误原因：开屏容器为空");
        } else {
            // Unlike the GDT wrapper, this one makes the container visible before emptying and
            // filling it.
            contentView.setVisibility(View.VISIBLE);
            contentView.removeAllViews();
            View splashView = ttAd.getSplashView();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentView.addView(splashView);

            // The interaction listener is attached after the view is added and before the ad is
            // marked shown. Time-over maps to onAdShowEnd. This listener has no error method, so
            // nothing in this wrapper calls onAdError after this point.
            ttAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdLog.warn("TTSplashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 头条开屏广告 onClicked");
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdLog.warn("TTSplashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 头条开屏广告 onShow");
                    if (callback != null) {
                        callback.onAdShow();
                    }
                }

                @Override
                public void onAdSkip() {
                    AdLog.warn("TTSplashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 头条开屏广告 onSkip");
                    if (callback != null) {
                        callback.onAdSkip();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    AdLog.warn("TTSplashAdWrap", placementId + "的真实ID：" + sdkAdPlacementId +  " 头条开屏广告 onTimeOver");
                    if (callback != null) {
                        callback.onAdShowEnd();
                    }
                }
            });
            markShown();
        }
    }

    @Override
    public int getInteractionMode() {
        // Without an SDK ad the code is 5. SDK types map 4 to 1, 2 to 3 and 3 to 2, and anything
        // else to 5; for example, type 2 yields 3.
        if (ttAd == null) {
            return 5;
        }
        int interactionType = ttAd.getInteractionType();
        switch (interactionType){
            case 4:
                return 1;
            case 2:
                return 3;
            case 3:
                return 2;
            default:
                return 5;
        }
    }

    @Override
    public boolean isReady(boolean isDelivering) {
        // The ad is ready only while unshown and younger than AdSettingConst.AD_CACHE_EXPIRE_TIME.
        // Unlike GdtSplashAd, there is no value that turns the age limit off.
        if (isShown()) {
            return false;
        } else {
            return isNotExpired();
        }
    }

    private boolean isNotExpired() {
        return System.currentTimeMillis() - getLoadTime() < AdSettingConst.AD_CACHE_EXPIRE_TIME;
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public int getTimeout() {
        return 8009;
    }

    @Override
    public String getSdkName() {
        return "com.tt.ad";
    }
}
