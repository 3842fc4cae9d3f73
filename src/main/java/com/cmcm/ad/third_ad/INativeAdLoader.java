/*
 * Contract for a native ad loader. Context, app id, placement, video limits and player options are
 * set on it, loadAd requests count ads, and results go to the listener given to setAdListener.
 */
package com.cmcm.ad.third_ad;

import android.content.Context;

import com.cmcm.ad.interfaces.INativeAdListener;

/**
 * 原生广告加载器
 */
public interface INativeAdLoader {

    void setContext(Context context);

    void init(String appId, String placementId);

    void loadAd(int count);

    void setMinVideoDuration(int second);

    void setMaxVideoDuration(int second);

    void setAdListener(INativeAdListener listener);

    void setMultiProcess(boolean state);

    void setAutoPlayMuted(boolean muted);

    /**
     * 是否已有应答（包括无广告）
     */
    boolean isAdLoaded();

    void setDetailPageMuted(boolean muted);

    void setBrowserType(int browserTypeCode);
}
