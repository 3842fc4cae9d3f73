/*
 * Connects a loaded Pangle reward video to a RewardAdEventListener. bindAd unwraps the
 * TTRewardVideoAd from a PangleRewardVideoAd and installs an interaction listener that forwards
 * the SDK events, and showAd then plays the ad. bindAd must run before showAd or
 * getInteractionType, since both treat an unbound ad as absent.
 */
package com.cmcm.ad.third_ad.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cmcm.ad.sdk.reward.api.IRewardVideoAdapter;
import com.cmcm.ad.sdk.reward.api.RewardAdData;
import com.cmcm.ad.sdk.reward.api.RewardAdEventListener;
import com.cmcm.ad.sdk.reward.api.RewardAdLoadListener;

/**
 * 激励视频适配器类
 */
public class RewardVideoAdapter implements IRewardVideoAdapter {
    /**
     * Only bindAd sets this; until then it is null, so showAd does nothing and getInteractionType
     * returns 0.
     */
    private TTRewardVideoAd rewardVideoAd;
    private PangleRewardVideoAd rewardVideoData;

    /**
     * Synchronized so two binds cannot interleave between setting the data field and reading its
     * ad; the listener may be null, and each callback checks it.
     */
    @Override
    public synchronized void bindAd(final RewardAdEventListener listener, RewardAdData adData) {
        if (adData instanceof PangleRewardVideoAd) {
            rewardVideoData = (PangleRewardVideoAd) adData;
        }
        rewardVideoAd = rewardVideoData.getRewardVideoAd();
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (listener != null)
                    listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener != null)
                    listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (listener != null)
                    listener.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                if (listener != null)
                    listener.onVideoComplete();
            }

            @Override
            public void onVideoError() {
                if (listener != null) {
                    // The SDK callback carries no details, so a fixed code 10008 and message are
                    // sent.
                    listener.onVideoError(10008, "video file download failure");
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                if (listener != null) {
                    // Only the verification flag, amount and name are forwarded; the SDK's
                    // errorCode and errorMsg are dropped.
                    listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    @Override
    public void loadAd(RewardAdLoadListener listener, RewardAdData adData) {
    }

    @Override
    public void showAd(Activity activity) {
        if (rewardVideoAd == null) {
            return;
        }
        rewardVideoAd.showRewardVideoAd(activity);
    }

    /**
     * @return 当前激励视频广告的类型
     */
    @Override
    public int getInteractionType() {
        if (rewardVideoAd == null) {
            return 0;
        }
        return rewardVideoAd.getInteractionType();
    }
}
