/*
 * Per-source slot in the waterfall, holding the level, index, priority and timeout that callers
 * set before loading; each reads back as 0 until set. Subclasses supply
 * loadAd(RewardVideoLoadListener) and the platform name, and may take a Context.
 */
package com.cmcm.ad.waterfall.adapter;

import android.content.Context;

import com.cmcm.ad.waterfall.base.RewardVideoLoadListener;
import com.cmcm.ad.waterfall.callback.AdSourceItem;

/**
 * 瀑布流中的一个广告源：层级、序号、优先级与超时由 WaterfallLoader 和分层任务设置。
 */
public abstract class BaseRewardVideoAdapter implements AdSourceItem {

    private int level;
    private int index;
    private int priority;
    private int timeout;

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Only a source that needs the caller's Activity (GDT full screen) keeps it; the others load on
     * the application context.
     */
    public void setContext(Context context) {
    }

    public String getPlatform() {
        // Delegates to getPlatformName, which adapter.AdAdapter maps to getSourceName, so this
        // returns the concrete source's name.
        return getPlatformName();
    }

    /**
     * Entry point the waterfall calls; base.AdAdapter implements it by wrapping the listener
     * around load.
     */
    public abstract void loadAd(RewardVideoLoadListener listener);
}
