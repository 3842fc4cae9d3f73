/*
 * Adapts the three waterfall load callbacks onto the abstract onError, onAdLoaded(SplashAd) and
 * onAdReady.
 */
package com.cmcm.ad.waterfall.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.ad.waterfall.base.RewardVideoAd;
import com.cmcm.ad.waterfall.base.RewardVideoLoadListener;

/**
 * 开屏加载回调，把瀑布流回调转成开屏回调；瀑布流交来的广告都是 SplashAd。
 */
public abstract class SplashAdLoadListener implements RewardVideoLoadListener {

    public abstract void onError(int code, String message);

    public abstract void onAdLoaded(@NonNull SplashAd ad);

    public abstract void onAdReady(@Nullable SplashAd ad);

    @Override
    public void onLoadFailed(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    @Override
    public void onAdLoaded(@NonNull RewardVideoAd ad) {
        // The cast selects the SplashAd overload; without it this call would resolve to this same
        // method and recurse. A loaded ad that is not a SplashAd throws ClassCastException.
        onAdLoaded((SplashAd) ad);
    }

    @Override
    public void onAdResourceLoaded(@Nullable RewardVideoAd ad) {
        // A null ad casts to null and reaches onAdReady as null.
        onAdReady((SplashAd) ad);
    }
}
