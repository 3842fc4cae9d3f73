/*
 * Application entry point that stores itself as the static context and then initializes the ad SDK
 * with the app's cloud config.
 */
package com.special.base.application;

import android.app.Application;
import android.content.Context;

import com.cmcm.ad.AdSdkManager;
import com.special.common.settings.CloudConfig;

public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK init, because the settings classes read this context.
        context = this;
        // 把应用的云控配置交给广告 SDK 并初始化
        AdSdkManager.getInstance().init(this, CloudConfig.getInstance());
    }
}
