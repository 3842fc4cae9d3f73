/*
 * Reuses the ks full-screen adapter for interstitials unchanged, and forwards only the app id and
 * slot id.
 */
package com.cmcm.ad.waterfall.interstitial.adapter;

import com.cmcm.ad.waterfall.fullscreen.KsFullScreenAdapter;

/**
 * 描述:ks 插屏适配器，插屏即该平台的全屏视频
 */
public class KsInterstitialAdapter extends KsFullScreenAdapter {

    public KsInterstitialAdapter(String appId, String slotId) {
        super(appId, slotId);
    }
}
