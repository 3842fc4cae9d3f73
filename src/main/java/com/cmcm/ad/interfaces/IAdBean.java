/*
 * Setter-only contract for filling a native ad from a platform's data. GdtAdBean implements it and
 * adds the matching getters. setAdData keeps the raw platform object typed as Object, so readers
 * must cast it.
 */
package com.cmcm.ad.interfaces;

/**
 * 原生广告数据
 */
public interface IAdBean {

    void setTitle(String title);

    void setDescription(String description);

    void setIconUrl(String iconUrl);

    void setImageUrl(String imageUrl);

    void setDownloadCount(long downloadCount);

    void setProgress(int progress);

    /**
     * 平台的原始广告对象
     */
    void setAdData(Object adData);

    void setAppStatus(int appStatus);

    void setAppAd(boolean appAd);

    void setAppScore(int appScore);

    void setPatternType(int patternType);
}
