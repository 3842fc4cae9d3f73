/*
 * Requests a Pangle reward video through the TT ad manager and reports the result to a
 * RewardVideoLoadListener, wrapping a loaded TTRewardVideoAd in PangleRewardVideoAd. The request
 * slot carries the code id, deep-link support, fixed accepted sizes and an orientation derived
 * from the caller's value. A null callback is accepted everywhere: the load still runs, but its
 * results are discarded.
 */
package com.cmcm.ad.third_ad.reward;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.config.JuheAdConfig;
import com.cmcm.ad.sdk.reward.api.IRewardVideoLoader;
import com.cmcm.ad.sdk.reward.api.RewardVideoLoadListener;
import com.cmcm.ad.third_ad.tt.TTAdManagerHolder;
import com.special.base.application.BaseApplication;

/**
 * 激励视频加载器
 */
public class RewardVideoLoader implements IRewardVideoLoader {

    private TTAdNative adNative;
    /**
     * The caller's orientation value that selects landscape; any other value requests portrait.
     */
    private int horizontalOrientation = 2;

    @Override
    public void loadRewardVideo(boolean isReward, int screenOrientation, String codeId, final RewardVideoLoadListener callback) {
        TTAdManager manager=null;
        // Only when TT ads are enabled is a manager fetched; otherwise the load fails at once.
        if (JuheAdConfig.isTTAdEnabled()) {
          manager = TTAdManagerHolder.get();
        }
        // Covers both a disabled config and a holder that returned null, reporting code 10001.
        if (manager==null) {
            if (callback != null) {
                callback.onError(10001, "TTAdManager is null");
            }
            return;
        }
        // 2 为横屏，1 为竖屏
        int orientation = 1;
        // For example, screenOrientation 2 gives orientation 2, while 0 or 1 gives 1.
        if (screenOrientation == horizontalOrientation) {
            orientation = 2;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        // Each call creates a new TTAdNative from the application context, replacing the previous
        // one in adNative.
        adNative = manager.createAdNative(BaseApplication.getContext());
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code,message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A success callback with a null ad is turned into an error with code 10001.
                if (ad == null) {
                    if (callback != null) {
                        callback.onError(10001, "IRewardVideoAd is null");
                    }
                    return;
                }
                if (callback != null) {
                    PangleRewardVideoAd rewardVideoAd = new PangleRewardVideoAd(ad);
                    callback.onAdLoaded(rewardVideoAd);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The caching notice passes null rather than the ad; the ad itself was already
                // delivered through onAdLoaded.
                if (callback!=null){
                    callback.onVideoCached(null);
                }
            }
        });
    }

}
