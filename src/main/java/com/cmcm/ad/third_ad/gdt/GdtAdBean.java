/*
 * Plain data holder for one gdt native ad that serves two roles: the IAdBean setters fill it from
 * the platform's ad, and as a BaseAdInfo it travels the waterfall as both AdInfo and
 * RewardVideoAd. Fields start at 0, null or false, change only through their setters, and the
 * getters return them unchanged.
 */
package com.cmcm.ad.third_ad.gdt;

import com.cmcm.ad.interfaces.IAdBean;
import com.cmcm.ad.waterfall.base.BaseAdInfo;

/**
 * gdt 原生广告数据；也作为瀑布流的 AdInfo 传递。
 */
public class GdtAdBean extends BaseAdInfo implements IAdBean {

    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private long downloadCount;
    private int progress;
    /**
     * Raw platform ad object; because it is typed as Object, readers of getAdData must cast it to
     * the platform type they expect.
     */
    private Object adData;
    private int appStatus;
    private boolean appAd;
    private int appScore;
    private int patternType;
    /**
     * Waterfall priority, the only field here that is read through the RewardVideoAd contract.
     */
    private int priority;

    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides BaseAdInfo's null default, so a waterfall reader of getDescription sees the text
     * that was set through IAdBean.
     */
    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    @Override
    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Object getAdData() {
        return adData;
    }

    @Override
    public void setAdData(Object adData) {
        this.adData = adData;
    }

    public int getAppStatus() {
        return appStatus;
    }

    @Override
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isAppAd() {
        return appAd;
    }

    @Override
    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    public int getAppScore() {
        return appScore;
    }

    @Override
    public void setAppScore(int appScore) {
        this.appScore = appScore;
    }

    public int getPatternType() {
        return patternType;
    }

    @Override
    public void setPatternType(int patternType) {
        this.patternType = patternType;
    }

    /**
     * The waterfall priority of the source that loaded this ad; 0 when none set it.
     */
    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * setPriority is not part of IAdBean, so the builder must call it on a GdtAdBean reference.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
