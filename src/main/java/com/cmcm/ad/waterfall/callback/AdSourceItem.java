/*
 * Describes one waterfall ad source: its level, its index within that level, its timeout,
 * priority, ad type and platform name.
 */
package com.cmcm.ad.waterfall.callback;

public interface AdSourceItem {

    void setLevel(int level);

    int getLevel();

    void setIndex(int index);

    int getIndex();

    void setTimeout(int timeout);

    /**
     * 获取当前广告类型
     */
    int getAdType();

    /**
     * 获取广告平台名称
     */
    String getPlatformName();

    /**
     * 设置当前广告加载优先级
     */
    void setPriority(int priority);

}
