package com.cmcm.ad.third_ad.reward.model;

/**
 * 原生广告点击回调
 */
public interface AdClickCallback {
}
