/*
 * Single entry point that stores the host's config provider and context, then starts every
 * third-party SDK through SdkInitManager.
 */
package com.cmcm.ad;

import android.content.Context;

import com.cmcm.ad.interfaces.CloudConfigProvider;
import com.cmcm.ad.third_ad.sdk.SdkInitManager;

/**
 * SDK 入口：保存宿主的云控配置，并初始化各广告平台。
 */
public class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private CloudConfigProvider cloudConfigProvider;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CloudConfigProvider provider) {
        // The provider and context are stored before the SDKs start, so a throw during SDK init
        // still leaves them readable by JuheAdConfig and AdShowRecorder.
        cloudConfigProvider = provider;
        AdContextProvider.getInstance().setContext(context);
        SdkInitManager.getInstance().init(context);
    }

    public CloudConfigProvider getCloudConfigProvider() {
        return cloudConfigProvider;
    }
}
