/*
 * Declares what a full-screen video ad source offers: loading with a FullScreenAdListener and
 * FullScreenAdData, showing in an Activity with that data, and reporting an interaction type.
 */
package com.cmcm.ad.third_ad.reward.model;

import android.app.Activity;

import com.cmcm.ad.sdk.fullscreen.api.FullScreenAdData;
import com.cmcm.ad.sdk.fullscreen.api.FullScreenAdListener;

public interface FullScreenAdapter {
  /**
   * 交互类型
   */
  int getInteractionType();

  /**
   * 获取视频
   */
  void loadAd(FullScreenAdListener listener, FullScreenAdData adData);

  /**
   * 播放视频
   */
  void showAd(Activity activity, FullScreenAdData adData);
}
