/*
 * Bridges a subclass's load(AdLoadListener) to the waterfall's RewardVideoLoadListener. On each
 * call, loadAd builds a fresh wrapper that forwards loaded, error and cached outcomes to the
 * listener it was given.
 */
package com.cmcm.ad.waterfall.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.ad.waterfall.adapter.BaseRewardVideoAdapter;
import com.cmcm.ad.waterfall.callback.AdInfo;
import com.cmcm.ad.waterfall.callback.AdLoadListener;

/**
 * Runs load and hands its outcome on to the waterfall; every AdInfo a subclass loads must also be
 * a RewardVideoAd.
 */
public abstract class AdAdapter extends BaseRewardVideoAdapter {

    protected abstract void load(AdLoadListener listener);

    @Override
    public void loadAd(final RewardVideoLoadListener listener) {
        load(new AdLoadListener() {
            @Override
            public void onLoaded(@NonNull AdInfo ad) {
                // A loaded AdInfo that is not a RewardVideoAd throws ClassCastException here;
                // BaseAdInfo subclasses meet this requirement.
                listener.onAdLoaded((RewardVideoAd) ad);
            }

            @Override
            public void onError(int code, String error) {
                listener.onLoadFailed(code, error);
            }

            @Override
            public void onCached(@Nullable AdInfo ad) {
                // A null ad passes the cast and reaches onAdResourceLoaded as null.
                listener.onAdResourceLoaded((RewardVideoAd) ad);
            }
        });
    }
}
