/*
 * Playback callbacks for a shown reward video, from show and click through close, completion,
 * errors and the reward check.
 */
package com.cmcm.ad.sdk.reward.api;

/**
 * 激励视频播放事件
 */
public interface RewardAdEventListener {

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError(int code, String message);

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
}
