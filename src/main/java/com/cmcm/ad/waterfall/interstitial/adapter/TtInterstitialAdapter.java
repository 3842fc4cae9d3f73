/*
 * Reuses the tt full-screen adapter for interstitials unchanged, and forwards only the app id and
 * slot id.
 */
package com.cmcm.ad.waterfall.interstitial.adapter;

import com.cmcm.ad.waterfall.fullscreen.TtFullScreenAdapter;

/**
 * 描述:tt 插屏适配器，插屏即该平台的全屏视频
 */
public class TtInterstitialAdapter extends TtFullScreenAdapter {

    public TtInterstitialAdapter(String appId, String slotId) {
        super(appId, slotId);
    }
}
