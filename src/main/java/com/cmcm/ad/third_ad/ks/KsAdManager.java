package com.cmcm.ad.third_ad.ks;

import android.content.Context;

import com.cmcm.ad.AdConstant;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * Process-wide entry for initializing the KS SDK once.
 */
public class KsAdManager {

    private boolean initialized;

    /**
     * Private, so only SingletonHolder creates the instance.
     */
    private KsAdManager() {
    }

    public static KsAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The flag is set only after init returns, so a throw leaves it false and the next call tries
     * again.
     */
    public void init(Context context) {
        // Every call after a successful init returns here, so the app id is read only once.
        if (isInitialized()) {
            return;
        }
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(AdConstant.MediationConstant.getKsAppId())
                .build());
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private final static class SingletonHolder {
        private static final KsAdManager INSTANCE = new KsAdManager();
    }
}
