/*
 * Starts the gdt, ks and tt SDKs, in that order, on each init call and records that the pass
 * completed.
 */
package com.cmcm.ad.third_ad.sdk;

import android.content.Context;

import com.cmcm.ad.third_ad.gdt.GdtAdManager;
import com.cmcm.ad.third_ad.ks.KsAdManager;
import com.cmcm.ad.third_ad.tt.TTAdManagerHolder;

/**
 * 初始化全部第三方广告 SDK
 */
public class SdkInitManager {

    private static final SdkInitManager INSTANCE = new SdkInitManager();

    private boolean initialized;

    public static SdkInitManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        GdtAdManager.getInstance().init(context);
        KsAdManager.getInstance().init(context);
        TTAdManagerHolder.init(context);
        // Set only after all three calls return, so a throw from any SDK leaves isInitialized
        // false.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
