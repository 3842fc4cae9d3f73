/*
 * Process-wide holder for one Android Context. AdSdkManager.init sets it and AdShowRecorder reads
 * it. A second setContext replaces the first, and readers before init get null.
 */
package com.cmcm.ad;

import android.content.Context;

/**
 * Holds the context given to AdSdkManager.init; null before that.
 */
public class AdContextProvider {

    private static final AdContextProvider INSTANCE = new AdContextProvider();

    private Context context;

    public static AdContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
