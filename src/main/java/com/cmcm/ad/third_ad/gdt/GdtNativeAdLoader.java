/*
 * Loads GDT unified native ads and hands them to an INativeAdListener as IAdBean lists. Callers
 * set the context and listener before init, which stores the app and placement ids and builds the
 * NativeUnifiedAD. loadAd rebuilds that object if it is missing, then requests ads. The SDK
 * callbacks turn each NativeUnifiedADData into a GdtAdBean, or a failure into an AdErrorInfo, and
 * set adLoaded. A browser type chosen before the ad object exists is held and applied when it is
 * built.
 */
package com.cmcm.ad.third_ad.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.interfaces.AdErrorInfo;
import com.cmcm.ad.interfaces.AdException;
import com.cmcm.ad.interfaces.IAdBean;
import com.cmcm.ad.interfaces.INativeAdListener;
import com.cmcm.ad.third_ad.INativeAdLoader;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAdLoader implements INativeAdLoader {
    private NativeUnifiedAD nativeAd;
    private String placementId;
    private Context context;
    private INativeAdListener adListener;
    private String appId;
    private BrowserType browserType;
    /**
     * True once browserType has been applied to a NativeUnifiedAD, so initNativeAd does not apply
     * it again.
     */
    private boolean browserTypeSet;

    /**
     * Either SDK callback sets this, so it means a response arrived, not that ads were returned.
     */
    private boolean adLoaded = false;
    private boolean silent;


    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void init(String appId, String placementId) {
        // Both checks run before initNativeAd because it reports errors through adListener and
        // needs the context to build the ad.
        if (context == null) {
            throw new AdException("gdt ad context = null");
        }
        if (adListener == null) {
            throw new AdException("gdt adlistener = null");
        }
        this.appId = appId;
        this.placementId = placementId;
        initNativeAd();
    }

    @Override
    public void loadAd(int count) {
        // Non-positive counts are raised to one, so loadAd(0) requests a single ad.
        if (count <= 0) {
            count = 1;
        }
        if (nativeAd == null) {
            initNativeAd();
        }

        // Any Throwable from the request is swallowed, so these failures never reach adListener;
        // they are logged unless silent is set.
        try {
            nativeAd.loadData(count);

        } catch (Throwable e) {
            if (!silent) {
                AdLog.error("load gdt ad error:" + Log.getStackTraceString(e));
            }
        }
    }

    private void initNativeAd() {
        // Missing ids or a missing context report an empty AdErrorInfo and leave nativeAd null, so
        // a later loadAd goes through this path again.
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(placementId) || context == null) {
            AdErrorInfo errorInfo = new AdErrorInfo();
            adListener.onAdError(errorInfo);
            return;
        }
        nativeAd = new NativeUnifiedAD(context, placementId,
                new NativeADUnifiedListener() {

                    public void onADLoaded(List<NativeUnifiedADData> adList) {
                        // A null or empty list is delivered as onAdLoaded(null) rather than as an
                        // error.
                        if (adList != null && adList.size() > 0) {
                            List<IAdBean> list = new ArrayList<>(
                                    adList.size());
                            for (NativeUnifiedADData adData : adList) {
                                IAdBean adBean = toAdBean(adData);
                                list.add(adBean);
                            }
                            adListener.onAdLoaded(list);

                        } else {
                            adListener.onAdLoaded(null);
                        }
                        adLoaded = true;
                    }

                    public void onNoAD(AdError error) {
                        AdErrorInfo errorInfo = new AdErrorInfo();
                        errorInfo.setCode(error.getErrorCode());
                        errorInfo.setMessage(error.getErrorMsg());
                        adListener.onAdError(errorInfo);
                        adLoaded = true;
                    }
                });
        nativeAd.setVideoPlayPolicy(1);

        nativeAd.setVideoADContainerRender(1);


        // Applies a type that setBrowserType stored before the ad existed; the flag stops it from
        // being applied again.
        if (!browserTypeSet && browserType != null) {
            nativeAd.setBrowserType(browserType);
            browserTypeSet = true;
        }

    }

    @Override
    public void setMinVideoDuration(int second) {
    }

    @Override
    public void setMaxVideoDuration(int second) {
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        adListener = listener;
    }

    @Override
    public void setMultiProcess(boolean state) {
        // Sets GDT's static flag, so it affects every GDT ad in the process, not only this loader.
        MultiProcessFlag.setMultiProcess(state);
    }

    /**
     * Copies the display and app-download fields into a GdtAdBean and keeps the raw
     * NativeUnifiedADData on it through setAdData.
     */
    private IAdBean toAdBean(NativeUnifiedADData adData) {
        IAdBean adBean = new GdtAdBean();
        adBean.setTitle(adData.getTitle());
        adBean.setDescription(adData.getDesc());
        adBean.setIconUrl(adData.getIconUrl());
        adBean.setImageUrl(adData.getImgUrl());
        adBean.setDownloadCount(adData.getDownloadCount());
        adBean.setProgress(adData.getProgress());
        adBean.setAdData(adData);
        adBean.setAppStatus(adData.getAppStatus());
        adBean.setAppAd(adData.isAppAd());
        adBean.setAppScore(adData.getAppScore());
        adBean.setPatternType(adData.getAdPatternType());
        if (!silent) {
            AdLog.debug("adBean:" + adBean);
        }
        return adBean;
    }

    @Override
    public void setAutoPlayMuted(boolean muted) {
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public void setDetailPageMuted(boolean muted) {
    }

    @Override
    public void setBrowserType(int browserTypeCode) {
        // Code 1 maps to Default and 2 to Inner; 3 and any other value map to Sys, so 7 yields
        // Sys.
        BrowserType type = BrowserType.Sys;
        switch (browserTypeCode) {
            case 1:
                type = BrowserType.Default;
                break;
            case 2:
                type = BrowserType.Inner;
                break;
            case 3:
                type = BrowserType.Sys;
                break;
            default:
                break;
        }
        // If the ad is already built, the type is applied at once; otherwise it is stored for
        // initNativeAd.
        if (nativeAd != null) {
            nativeAd.setBrowserType(type);
            browserTypeSet = true;
        } else {
            browserType = type;
        }
    }

}
