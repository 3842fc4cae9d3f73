/*
 * Loads a full-screen video ad through KsAdSDK's load manager and reports the result to an
 * AdLoadListener. load validates the position id and requires SdkInitManager to report that the
 * third-party SDK is initialized. It then converts the id to a long before building a KsScene. On
 * success, only the first returned ad is wrapped in a KsFullScreenAd, and onLoaded and onCached
 * are reported back to back, because this path has no separate cache callback.
 */
package com.cmcm.ad.waterfall.fullscreen;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmcm.ad.third_ad.sdk.SdkInitManager;
import com.cmcm.ad.waterfall.base.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.fullscreen.ad.KsFullScreenAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.special.utils.AppLogger;

import java.util.List;

/**
 * 描述:快手全屏视频适配器
 */

public class KsFullScreenAdapter extends AdAdapter {


    private String appId;
    private String posId;


    public KsFullScreenAdapter(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }


    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    public String getPlatformName() {
        return "ks";
    }

    @Override
    protected void load(final AdLoadListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        if (!SdkInitManager.getInstance().isInitialized()) {
            listener.onError(10017, "第三方SDK没有初始化");
            return;
        }
        long posLong = 0;
        try {
            // A parse failure and an id of "0" both end as 0 and report the same 10009 error as an
            // empty id. For example, "abc" fails to parse and is rejected.
            posLong = Long.parseLong(posId);
        } catch (Exception e) {
            posLong = 0;
        }
        if (posLong == 0) {
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        KsScene scene = new KsScene.Builder(posLong).screenOrientation(1).build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.d("KS 全屏视频⼴告请求失败" + code + msg);
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                // The fill count is only logged and never reaches the listener.
                AppLogger.d("KS 全屏视频⼴告请求填充 " + adNumber);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AppLogger.d("KS 全屏视频⼴告请求成功");
                // A null or empty list is reported as a 10001 error.
                if ((list == null || list.isEmpty()) && listener != null) {
                    listener.onError(10001, "IFullScreenVideoAd is null");
                    return;
                }
                if (listener != null && list.size()>0) {
                    // Any additional ads in the list are ignored.
                    KsFullScreenVideoAd ad = list.get(0);
                    KsFullScreenAd fullScreenAd = new KsFullScreenAd(getTimeout(), getPriority(), appId, posId, ad);
                    listener.onLoaded(fullScreenAd);
                    // onCached directly follows onLoaded with the same object.
                    listener.onCached(fullScreenAd);
                }
            }
        });
    }
}
