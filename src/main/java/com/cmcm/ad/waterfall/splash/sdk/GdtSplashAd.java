/*
 * Wraps an already loaded GDT splash ad so the waterfall can show it once in a given container and
 * judge its readiness from a shown flag and an optional expiry.
 */
package com.cmcm.ad.waterfall.splash.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.cmcm.ad.waterfall.api.SplashAdShowListener;
import com.cmcm.ad.waterfall.wrap.BaseSplashAdWrap;
import com.qq.e.ads.splash.SplashAD;

public class GdtSplashAd extends BaseSplashAdWrap {

    private SplashAD gdtAd;

    /**
     * Lifetime in milliseconds, counted from getLoadTime; zero or less means the ad never expires.
     * With 30000, an age of 20000 is ready and an age of 30000 is not.
     */
    private long expireMillis;

    private SplashAdShowListener callback;

    public GdtSplashAd(int requestRefId, int index, String placementId, String sdkAdPlacementId,
                       SplashAD ad, long expire) {
        super(requestRefId, index, placementId, sdkAdPlacementId);
        this.gdtAd = ad;
        this.expireMillis = expire;
    }

    @Override
    public void setCallback(SplashAdShowListener callback) {
        this.callback = callback;
    }

    public SplashAdShowListener getCallback() {
        return callback;
    }

    @Override
    public void show(Activity activity, ViewGroup contentView) {
        // A missing SDK ad and a second show both give 10001, and a missing container gives 10019.
        // The listener is called unconditionally, so it must have been set first.
        if (gdtAd == null || isShown()) {
            callback.onAdError(10001, "splash ad is null");
        } else if (contentView==null){
            callback.onAdError(10019, "错误原因：开屏容器为空");
        } else {
            // The container is cleared so only this ad occupies it. The ad is marked shown only
            // after showAd, which makes isReady false from then on.
            contentView.removeAllViews();
            gdtAd.showAd(contentView);
            markShown();
        }
    }

    @Override
    public boolean isReady(boolean isDelivering) {
        if (isShown()) {
            return false;
        } else {
            return isNotExpired();
        }
    }

    /**
     * 判断广告缓存是否过期
     *
     * @return true:广告数据有效
     */
    private boolean isNotExpired() {
        if (expireMillis <= 0) {
            return true;
        }
        return System.currentTimeMillis() - getLoadTime() < expireMillis;
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public int getTimeout() {
        return 500;
    }

    @Override
    public String getSdkName() {
        return "com.gdt.ad";
    }

    @Override
    public int getInteractionMode() {
        return 0;
    }
}
