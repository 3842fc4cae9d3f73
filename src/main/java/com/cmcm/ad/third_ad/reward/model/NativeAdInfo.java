/*
 * Describes one loaded native ad for the UI: its display fields, app-download state and AdData,
 * plus binding to a view, a listener for interaction events, manual exposure and click triggers,
 * and destruction.
 */
package com.cmcm.ad.third_ad.reward.model;

import android.view.View;

import com.cmcm.ad.data.model.AdData;
import com.cmcm.ad.sdk.reward.api.NativeAdInteractionListener;

public interface NativeAdInfo {
    void setAdListener(NativeAdInteractionListener listener);

    void bindView(View view, AdClickCallback clickCallback);

    int getVideoDuration();

    /**
     * 获取广告图片的url
     */
    String getImageUrl();

    /**
     * 获取app图标
     */
    String getIconUrl();

    /**
     * 获取广告标题
     */
    String getTitle();

    int getWidth();

    int getHeight();

    /**
     * 广告描述
     */
    String getDescription();

    int getDownloadCount();

    int getProgress();

    String getAppStatus();

    String getAppScore();

    String getAppName();

    String getPackageName();

    int getPatternType();

    AdData getAdData();

    /**
     * 主动触发广告曝光
     */
    void onExposed();

    /**
     * 主动触发广告点击
     */
    void onClicked();

    /**
     * 销毁广告
     */
    void destroy();
}
