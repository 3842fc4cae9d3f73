/*
 * Adapts the GDT UnifiedInterstitialAD full-screen video SDK to the waterfall's AdAdapter load
 * contract. load checks the slot id and that setContext received an Activity, then starts a
 * request whose SDK callbacks drive the AdLoadListener. Receipt wraps the SDK ad in a
 * GdtFullScreenAd and reports onLoaded, and video caching reports onCached. Exposure, click and
 * close events after display go to the AdListenerBase held by that wrapped ad, so they reach a
 * listener only once an ad has been received.
 */
package com.cmcm.ad.waterfall.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.ad.waterfall.base.AdAdapter;
import com.cmcm.ad.waterfall.callback.AdListenerBase;
import com.cmcm.ad.waterfall.callback.AdLoadListener;
import com.cmcm.ad.waterfall.fullscreen.ad.GdtFullScreenAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 描述:广点通全屏视频适配器
 */

public class GdtFullScreenAdapter extends AdAdapter {

    private String appId;
    private String slotId;
    /**
     * This is set through setContext, and load requires it to be an Activity.
     */
    private Context context;
    /**
     * This is reset to null at each load and set on receipt. Both onCached and the forwarding of
     * display events depend on it.
     */
    private GdtFullScreenAd loadedAd;
    private UnifiedInterstitialAD ad;


    public GdtFullScreenAdapter(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getAdType() {
        return 2;
    }

    @Override
    public String getPlatformName() {
        return "gdt";
    }

    @Override
    protected void load(final AdLoadListener listener) {
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(10009, "parameter id is empty in tian ma config");
            return;
        }
        // Clearing the previous ad first means cache and display events are ignored until this
        // request's ad arrives.
        loadedAd = null;
        if (!(this.context instanceof Activity)) {
            listener.onError(10015, "context is not activity，gdt fullscreen ad need use setActivity()");
            return;
        }

        Activity activity = (Activity) this.context;
        ad = new UnifiedInterstitialAD(activity, slotId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad field is assigned before loadFullScreenAD starts the request, so here it
                // holds this request's SDK object.
                loadedAd = new GdtFullScreenAd(getTimeout(), getPriority(), appId, slotId, ad);
                listener.onLoaded(loadedAd);
            }

            @Override
            public void onVideoCached() {
                // onCached is skipped when no ad has been received yet.
                if (loadedAd != null) {
                    listener.onCached(loadedAd);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null AdError reports nothing to the listener.
                if (adError != null) {
                    int code = adError.getErrorCode();
                    String msg = adError.getErrorMsg();
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // These events go to the display listener, not the load listener. getListener
                // returns null until an ad has been received.
                if (getListener() != null) {
                    getListener().onExposure();
                }
            }

            @Override
            public void onADClicked() {
                if (getListener() != null) {
                    getListener().onClick();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (getListener() != null) {
                    getListener().onClose();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        });
        VideoOption option = new VideoOption.Builder().build();
        ad.setVideoOption(option);
        ad.setVideoPlayPolicy(1);
        // The SDK object must exist and be configured before this call starts loading.
        ad.loadFullScreenAD();
    }

    private AdListenerBase getListener() {
        if (loadedAd == null) {
            return null;
        }
        return loadedAd.getListener();
    }
}
