/*
 * Initializes the GDT SDK with the configured app id through a lazily created singleton; once the
 * flag is set, init returns early.
 */
package com.cmcm.ad.third_ad.gdt;

import android.content.Context;

import com.cmcm.ad.AdConstant;
import com.qq.e.comm.managers.GDTADManager;

public class GdtAdManager {

    private boolean initialized;

    private GdtAdManager() {
    }

    public static GdtAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        if (isInitialized()) {
            return;
        }
        GDTADManager.getInstance().initWith(context, AdConstant.MediationConstant.getGdtAppId());
        setInitialized(true);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM's class initialization
     * creates the single instance lazily.
     */
    private final static class SingletonHolder {
        private static final GdtAdManager INSTANCE = new GdtAdManager();
    }
}
