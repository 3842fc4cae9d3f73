/*
 * Splash contract: load delivers ads to a SplashAdLoadListener, and show renders a loaded ad into
 * the given container.
 */
package com.cmcm.ad.waterfall.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 开屏广告加载与展示
 */
public interface SplashAdLoader {

    void load(SplashAdLoadListener callback);

    void show(Activity activity, ViewGroup contentView, SplashAd ad, SplashAdShowListener callback);
}
