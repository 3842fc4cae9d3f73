/*
 * Loads one tt feed ad for the waterfall through the shared TTAdManager. It builds an AdSlot for
 * the slot id and asks a new TTAdNative for feed ads. The first result is wrapped in a TtNativeAd
 * that carries this adapter's priority, app id and slot id. SDK errors are forwarded with their
 * own code and message, and an empty result becomes error 10001.
 */
package com.cmcm.ad.waterfall.nativead.adapter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.ad.AdContextProvider;
import com.cmcm.ad.third_ad.tt.TTAdManagerHolder;
import com.cmcm.ad.waterfall.base.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.nativead.ad.TtNativeAd;

import java.util.List;

/**
 * 描述:tt 原生（信息流）适配器，只取第一条广告
 */
public class TtNativeAdapter extends AdAdapter {

    private String appId;
    private String slotId;

    public TtNativeAdapter(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public String getPlatformName() {
        return "tt";
    }

    @Override
    protected void load(final AdLoadListener listener) {
        // Without SDK init there is no manager; the load fails with 10016 like the full-screen one.
        TTAdManager adManager = TTAdManagerHolder.get();
        if (adManager == null) {
            listener.onError(10016, "tt manager init fail");
            return;
        }
        // The slot asks for one ad, allows deep links and declares 1080 by 1920 as the accepted
        // image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build();
        // A TTAdNative is created for each load, using the context held by AdContextProvider.
        TTAdNative adNative = adManager.createAdNative(AdContextProvider.getInstance().getContext());
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Null or empty lists map to 10001, so onLoaded always receives a wrapped ad.
                if (ads == null || ads.isEmpty()) {
                    listener.onError(10001, "feed ad is null");
                    return;
                }
                listener.onLoaded(new TtNativeAd(getPriority(), appId, slotId, ads.get(0)));
            }
        });
    }
}
