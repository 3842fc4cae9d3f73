package com.cmcm.ad.sdk.reward.api;

/**
 * 原生广告交互回调
 */
public interface NativeAdInteractionListener {
}
