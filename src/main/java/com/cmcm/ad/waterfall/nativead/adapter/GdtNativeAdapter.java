/*
 * Loads a single gdt native ad for the waterfall. Each load call builds a fresh GdtNativeAdLoader,
 * attaches a listener, and then initializes the loader and starts the request. The first bean of
 * the returned list is tagged with this adapter's priority and handed to the AdLoadListener. A
 * null or empty list and any SDK error both end in onError.
 */
package com.cmcm.ad.waterfall.nativead.adapter;

import com.cmcm.ad.AdConstant;
import com.cmcm.ad.AdContextProvider;
import com.cmcm.ad.interfaces.AdErrorInfo;
import com.cmcm.ad.interfaces.IAdBean;
import com.cmcm.ad.interfaces.INativeAdListener;
import com.cmcm.ad.third_ad.gdt.GdtAdBean;
import com.cmcm.ad.third_ad.gdt.GdtNativeAdLoader;
import com.cmcm.ad.waterfall.base.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdLoadListener;

import java.util.List;

/**
 * 描述:gdt 原生适配器，经 GdtNativeAdLoader 请求一条广告并交出第一个 GdtAdBean
 */
public class GdtNativeAdapter extends AdAdapter {

    private String slotId;

    public GdtNativeAdapter(String posId, String slotId) {
        this.slotId = slotId;
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public String getPlatformName() {
        return "gdt";
    }

    @Override
    protected void load(final AdLoadListener listener) {
        GdtNativeAdLoader loader = new GdtNativeAdLoader();
        loader.setContext(AdContextProvider.getInstance().getContext());
        loader.setAdListener(new INativeAdListener() {
            @Override
            public void onAdLoaded(List<IAdBean> list) {
                // A null or empty list is reported as error 10001, so onLoaded never receives a
                // missing bean.
                if (list == null || list.isEmpty()) {
                    listener.onError(10001, "native ad is null");
                    return;
                }
                // Only the first bean is used, and the cast expects the loader to return GdtAdBean
                // items.
                GdtAdBean bean = (GdtAdBean) list.get(0);
                bean.setPriority(getPriority());
                listener.onLoaded(bean);
            }

            @Override
            public void onAdError(AdErrorInfo error) {
                listener.onError(error.getCode(), error.getMessage());
            }
        });
        // The app id comes from the mediation constants, not from a constructor argument.
        loader.init(AdConstant.MediationConstant.getGdtAppId(), slotId);
        loader.loadAd(1);
    }
}
