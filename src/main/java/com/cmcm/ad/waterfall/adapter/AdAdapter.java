/*
 * Narrows the waterfall adapter so a concrete source implements only loadAd(AdLoadListener),
 * getSourceType and getSourceName. The inherited waterfall methods are routed onto these and onto
 * the level and index set by the waterfall.
 */
package com.cmcm.ad.waterfall.adapter;

import com.cmcm.ad.waterfall.callback.AdLoadListener;

/**
 * 以来源类型和名称描述自己的适配器；加载由 loadAd(AdLoadListener) 完成。
 */
public abstract class AdAdapter extends com.cmcm.ad.waterfall.base.AdAdapter {

    protected abstract void loadAd(AdLoadListener listener);

    public abstract int getSourceType();

    public abstract String getSourceName();

    @Override
    protected void load(AdLoadListener listener) {
        // Overload resolution picks the abstract loadAd(AdLoadListener) here, not the inherited
        // loadAd(RewardVideoLoadListener) that calls load.
        loadAd(listener);
    }

    @Override
    public int getAdType() {
        return getSourceType();
    }

    @Override
    public String getPlatformName() {
        return getSourceName();
    }

    /**
     * 瀑布流层级
     */
    public int getAdPosition() {
        return getLevel();
    }

    /**
     * 层内序号
     */
    public int getAdConfig() {
        return getIndex();
    }
}
