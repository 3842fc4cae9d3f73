package com.cmcm.ad.sdk.reward.api;

/**
 * 激励视频加载器
 */
public interface IRewardVideoLoader {

    /**
     * @param orientation 2 横屏，其他竖屏
     */
    void loadRewardVideo(boolean isReward, int orientation, String codeId, RewardVideoLoadListener callback);
}
