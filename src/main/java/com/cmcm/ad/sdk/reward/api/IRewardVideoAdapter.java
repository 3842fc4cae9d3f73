/*
 * Reward-video adapter contract: bind listeners to already-loaded ad data, then show it on an
 * Activity.
 */
package com.cmcm.ad.sdk.reward.api;

import android.app.Activity;

/**
 * 激励视频适配器：绑定已加载的广告并播放
 */
public interface IRewardVideoAdapter {

    void bindAd(RewardAdEventListener listener, RewardAdData adData);

    void loadAd(RewardAdLoadListener listener, RewardAdData adData);

    void showAd(Activity activity);

    int getInteractionType();
}
