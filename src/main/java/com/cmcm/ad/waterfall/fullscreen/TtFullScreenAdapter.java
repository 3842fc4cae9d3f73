/*
 * Loads a full-screen video ad through the TT SDK's TTAdNative and reports to an AdLoadListener.
 * load checks the slot id, and it takes the manager from TTAdManagerHolder only when
 * SdkInitManager reports initialization. It then builds an AdSlot and requests the ad with the
 * application context. A received ad is wrapped in a TtFullScreenAd and reported as loaded, and
 * the cache callback later reports that same wrapper.
 */
package com.cmcm.ad.waterfall.fullscreen;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.ad.third_ad.sdk.SdkInitManager;
import com.cmcm.ad.third_ad.tt.TTAdManagerHolder;
import com.cmcm.ad.waterfall.base.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.fullscreen.ad.TtFullScreenAd;
import com.special.base.application.BaseApplication;

/**
 * 描述:穿山甲全屏视频适配器
 */

public class TtFullScreenAdapter extends AdAdapter {

    private String appId;
    private String slotId;
    /**
     * This starts null and is assigned only when the SDK is initialized. A null value ends load
     * with error 10016.
     */
    private TTAdManager adManager = null;
    private TTAdNative adNative;

    private TtFullScreenAd loadedAd;

    public TtFullScreenAdapter(String appId, String slotId) {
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
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        if (SdkInitManager.getInstance().isInitialized()) {
            adManager = TTAdManagerHolder.get();
        }
        if (adManager == null) {
            listener.onError(10016, "tt manager init fail");
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        // The application context from BaseApplication is used here, so loading needs no Activity.
        adNative = adManager.createAdNative(BaseApplication.getContext());
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    // A null ad is routed through this callback's own onError, so the load
                    // listener receives code 10001.
                    onError(10001, "IFullScreenVideoAd is null");
                    return;
                }

                if (listener != null) {
                    // The wrapper is stored so that the later cache callback can report the same
                    // object.
                    loadedAd = new TtFullScreenAd(getTimeout(), getPriority(), appId, slotId, ad);
                    listener.onLoaded(loadedAd);
                }
            }

            // This no-argument cache overload does nothing. Only the overload that passes the ad
            // forwards onCached.
            @Override
            public void onFullScreenVideoCached() {
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // onCached is sent only after onFullScreenVideoAdLoad has stored a wrapper.
                if (listener != null && loadedAd != null) {
                    listener.onCached(loadedAd);
                }
            }
        });
    }
}
