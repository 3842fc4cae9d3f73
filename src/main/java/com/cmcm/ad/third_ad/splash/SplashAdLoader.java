/*
 * Loads a splash ad through the com.bytedance.msdk splash API and, once it loads, shows it in the
 * given container. Each call creates its own TTSplashAd and a random requestId, so every mediation
 * report from one load shares that id. Each display and load event is forwarded to the
 * ThirdAdCallback with the requested ritId. The reports instead use the network rit id and
 * pre-eCPM read from the ad at that moment.
 */
package com.cmcm.ad.third_ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.cmcm.ad.AdConstant;
import com.cmcm.ad.report.AdReportManager;
import com.cmcm.ad.third_ad.ThirdAdCallback;
import com.special.base.application.BaseApplication;
import com.special.utils.ScreenUtils;

import java.util.UUID;

public class SplashAdLoader {

    public void loadSplashAd(Activity activity, final ViewGroup container, final String ritId, final ThirdAdCallback callback) {
        final TTSplashAd splashAd = new TTSplashAd(activity, ritId);

        // Generated once per load and captured by the listeners below, tying the show, click and
        // failure reports to this request.
        final String requestId=UUID.randomUUID().toString();

        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                callback.onAdClicked(5, ritId);
                String ritid = splashAd.getAdNetworkRitId();
                String preEcpm = splashAd.getPreEcpm();
                AdReportManager.getInstance().getMediationReporter().reportEvent((byte) 2, preEcpm, (byte) 6, AdConstant.MediationConstant.ADN_NAME, ritid,-1,7, requestId);
            }

            @Override
            public void onAdShow() {
                // ecpm stays 0 unless preEcpm parses to a non-negative number, which is divided by
                // 100 and truncated, so "1234.5" gives 12.
                int ecpm = 0;
                String preEcpm = splashAd.getPreEcpm();
                try {
                    float money = Float.parseFloat(preEcpm);
                    if (money >= 0) {
                        ecpm = (int) (money / 100);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                callback.onAdShow(5, ritId, ecpm);
                String ritid = splashAd.getAdNetworkRitId();
                AdReportManager.getInstance().getMediationReporter().reportEvent((byte) 1, preEcpm, (byte) 6, AdConstant.MediationConstant.ADN_NAME, ritid,-1,7, requestId);
            }

            @Override
            public void onAdShowFail(AdError adError) {
                callback.onAdFailed(5, ritId, adError.code, adError.message);
                String ritid = splashAd.getAdNetworkRitId();
                String preEcpm = splashAd.getPreEcpm();
                // The report gets the error code, or -1 when adError is null.
                AdReportManager.getInstance().getMediationReporter().reportEvent((byte) 8, preEcpm, (byte) 6, AdConstant.MediationConstant.ADN_NAME, ritid,null==adError?-1:adError.code,7, requestId);
            }

            @Override
            public void onAdSkip() {
                callback.onAdSkipped(5, ritId);
            }

            @Override
            public void onAdDismiss() {
                callback.onAdDismissed(5, ritId);
            }
        });
        // 开屏广告图片宽度
        int width = ScreenUtils.getScreenWidth(BaseApplication.getContext());
        // 开屏广告图片高度
        int height = ScreenUtils.getScreenHeight(BaseApplication.getContext());
        // ScreenUtils sizes of zero or less fall back to 1080 by 1920, so the slot never asks for
        // a zero size.
        if (width <= 0) {
            width = 1080;
        }
        if (height <= 0) {
            height = 1920;
        }
        // The network request info uses the configured Pangle app and splash rit id, independent
        // of the ritId argument used to build the TTSplashAd.
        splashAd.loadAd(new AdSlot.Builder()
                        //广告期望宽高
                        .setImageAdSize(width,height)
                        .build(),
                new PangleNetworkRequestInfo(AdConstant.MediationConstant.getPangleAppId(), AdConstant.MediationConstant.getPangleSplashRitId()),
                new TTSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        callback.onAdFailed(5, ritId,adError.code, adError.message);
                        // This local ritId shadows the parameter, so the callback above receives
                        // the requested id and the report receives the network's.
                        String ritId = splashAd.getAdNetworkRitId();
                        String preEcpm = splashAd.getPreEcpm();
                        AdReportManager.getInstance().getMediationReporter().reportEvent((byte) 15, preEcpm, (byte) 6, AdConstant.MediationConstant.ADN_NAME, ritId,adError.code,7, requestId);
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        callback.onAdLoaded(5, ritId);
                        String ritId = splashAd.getAdNetworkRitId();
                        String preEcpm = splashAd.getPreEcpm();
                        AdReportManager.getInstance().getMediationReporter().reportEvent((byte) 13, preEcpm, (byte) 6, AdConstant.MediationConstant.ADN_NAME, ritId,-1,7, requestId);
                        // Without a container the ad is loaded and reported but not shown;
                        // otherwise old views are cleared and the container is made visible before
                        // showAd.
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.VISIBLE);
                            splashAd.showAd(container);
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        // Timeouts reach only the callback; no mediation report is sent for them.
                        if (callback != null) {
                            callback.onAdTimeout(5, ritId);
                        }
                    }
                }, 5000);
    }

}
