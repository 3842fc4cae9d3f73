/*
 * Starts the tt SDK with the app id from getPangleAppId and hands out the SDK's ad manager.
 */
package com.cmcm.ad.third_ad.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.ad.AdConstant;

/**
 * tt SDK 的初始化与 TTAdManager 获取
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        // Each call passes straight to TTAdSdk.init with a freshly built config; unlike
        // KsAdManager, nothing here remembers an earlier call.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(AdConstant.MediationConstant.getPangleAppId())
                .build());
    }

    /**
     * null before init.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
