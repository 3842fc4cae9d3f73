// Stand-in for the Pangle ad SDK: init, which creates the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
    }

    /** Null before init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
