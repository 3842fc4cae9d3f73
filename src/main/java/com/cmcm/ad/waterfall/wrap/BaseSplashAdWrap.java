/*
 * Base class for splash ad wrappers. Subclasses supply the SDK-specific show, callback and
 * metadata. This class keeps the placement id and the platform slot id and maps them onto the
 * BaseAdInfo and SplashAd id accessors, so getAdId matches getPlacementId and getSlotId matches
 * getParameterId.
 */
package com.cmcm.ad.waterfall.wrap;

import android.app.Activity;
import android.view.ViewGroup;

import com.cmcm.ad.waterfall.api.SplashAd;
import com.cmcm.ad.waterfall.api.SplashAdShowListener;
import com.cmcm.ad.waterfall.base.BaseAdInfo;

/**
 * 开屏广告包装基类。加载时间即构造时间；每个实例只展示一次（markShown 后 isShown 为 true）。
 */
public abstract class BaseSplashAdWrap extends BaseAdInfo implements SplashAd {

    protected String placementId;
    protected String sdkAdPlacementId;
    /**
     * Captured once at construction, in epoch milliseconds, and returned unchanged by getLoadTime.
     */
    private final long loadTime = System.currentTimeMillis();
    private boolean shown;

    public BaseSplashAdWrap(int requestRefId, int index, String placementId, String sdkAdPlacementId) {
        this.placementId = placementId;
        this.sdkAdPlacementId = sdkAdPlacementId;
    }

    public abstract void setCallback(SplashAdShowListener callback);

    public abstract void show(Activity activity, ViewGroup contentView);

    public abstract int getAdType();

    public abstract int getTimeout();

    public abstract String getSdkName();

    public abstract int getInteractionMode();

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * The flag only goes one way; nothing in this class clears it.
     */
    public void markShown() {
        shown = true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * 平台代码位 id
     */
    public String getParameterId() {
        return sdkAdPlacementId;
    }

    @Override
    public boolean isAvailable(boolean forceUpdate) {
        // Availability is delegated to isReady with the same forceUpdate flag.
        return isReady(forceUpdate);
    }

    @Override
    public String getAdId() {
        return placementId;
    }

    @Override
    public String getSlotId() {
        return sdkAdPlacementId;
    }
}
