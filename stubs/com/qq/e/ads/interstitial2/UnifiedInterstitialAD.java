// Stand-in for the GDT ad SDK: a full-screen interstitial ad over an activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.bytedance.sdk.openadsdk.Stub;

public class UnifiedInterstitialAD {
    private final long id;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.id = Stub.id(posId);
        this.listener = listener;
    }

    /**
     * Ignored here; the GDT SDK applies these options to video playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadFullScreenAD() {
        Stub.post(new Runnable() {
            @Override
            public void run() {
                if (id <= 0) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                } else {
                    listener.onADReceive();
                    listener.onVideoCached();
                }
            }
        }, Stub.LATENCY);
    }

    /** Without an activity nothing can render: onRenderFail. */
    public void showFullScreenAD(Activity activity) {
        if (activity == null) {
            listener.onRenderFail();
            return;
        }
        Stub.open(activity, Stub.show(activity, new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (event.equals("show")) {
                    listener.onADOpened();
                    listener.onADExposure();
                } else if (event.equals("close")) {
                    listener.onADClosed();
                } else {
                    listener.onADClicked();
                }
            }
        }, "close"));
    }

    /** In cents. */
    public int getECPM() {
        // Derived from the position id here, e.g. id 1234567 gives 34567; the GDT SDK returns the
        // price of the loaded ad.
        return (int) (id % 100000);
    }
}
