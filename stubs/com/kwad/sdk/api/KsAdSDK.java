// Stand-in for the Kuaishou ad SDK: init and the load manager.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static boolean initialized;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        initialized = true;
        return true;
    }

    /** Loads before init answer an error. */
    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
