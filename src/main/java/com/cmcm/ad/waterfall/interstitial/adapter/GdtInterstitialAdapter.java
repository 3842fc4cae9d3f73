/*
 * Reuses the gdt full-screen adapter for interstitials unchanged, and forwards only the app id and
 * slot id.
 */
package com.cmcm.ad.waterfall.interstitial.adapter;

import com.cmcm.ad.waterfall.fullscreen.GdtFullScreenAdapter;

/**
 * 描述:gdt 插屏适配器，插屏即该平台的全屏视频
 */
public class GdtInterstitialAdapter extends GdtFullScreenAdapter {

    public GdtInterstitialAdapter(String appId, String slotId) {
        super(appId, slotId);
    }
}
