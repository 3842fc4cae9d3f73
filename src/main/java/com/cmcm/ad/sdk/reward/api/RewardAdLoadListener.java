package com.cmcm.ad.sdk.reward.api;

/**
 * 激励视频加载回调（适配器自身不加载）
 */
public interface RewardAdLoadListener {
}
