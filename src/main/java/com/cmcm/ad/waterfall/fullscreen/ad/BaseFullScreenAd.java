/*
 * Full-screen video ad base: priority and ids are fixed at construction, there is one settable
 * listener, and show is abstract and plays on an Activity.
 */
package com.cmcm.ad.waterfall.fullscreen.ad;

import android.app.Activity;

import com.cmcm.ad.waterfall.base.BaseAdInfo;
import com.cmcm.ad.waterfall.callback.AdListenerBase;

/**
 * 全屏视频广告：id、优先级与展示事件监听。
 */
public abstract class BaseFullScreenAd extends BaseAdInfo {

    private final int priority;
    private final String appId;
    private final String slotId;
    /**
     * Null until setListener is called; subclasses check it before each forward, so events that
     * arrive earlier are dropped.
     */
    private AdListenerBase listener;

    public BaseFullScreenAd(int priority, String appId, String slotId) {
        this.priority = priority;
        this.appId = appId;
        this.slotId = slotId;
    }

    /**
     * 播放广告
     */
    public abstract void show(Activity activity);

    public AdListenerBase getListener() {
        return listener;
    }

    public void setListener(AdListenerBase listener) {
        this.listener = listener;
    }

    @Override
    public String getAdId() {
        // Returns the app id, not a per-ad id, so logs such as AdClickHelper's adId show the app
        // id.
        return appId;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
