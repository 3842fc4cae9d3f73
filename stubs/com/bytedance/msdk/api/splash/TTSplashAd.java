// Stand-in for the GroMore ad SDK: a mediated splash ad, shown once in a container.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.sdk.openadsdk.Stub;

public class TTSplashAd {
    private final long id;
    private TTSplashAdListener listener;
    /** Both set by a fill. */
    private String ritId;
    private String preEcpm;
    private boolean shown;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.id = Stub.id(adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** A timeout below the load latency reports onAdLoadTimeout. */
    public void loadAd(AdSlot slot, final PangleNetworkRequestInfo info, final TTSplashAdLoadCallback callback,
                       final int timeout) {
        // Ignores the slot and makes no request: the outcome rests only on the timeout and on the
        // unit id parsing to a positive number, unlike the GroMore SDK, which fetches an ad over
        // the network.
        Stub.post(new Runnable() {
            @Override
            public void run() {
                if (timeout < Stub.LATENCY) {
                    callback.onAdLoadTimeout();
                } else if (id <= 0) {
                    callback.onSplashAdLoadFail(new AdError(20005, "no ad"));
                } else {
                    ritId = info.getRitId();
                    preEcpm = String.valueOf(id % 100000);
                    callback.onSplashAdLoadSuccess();
                }
            }
        }, Stub.LATENCY);
    }

    /** Fails (20006) without a container or a fill, and on a second show. */
    public void showAd(ViewGroup container) {
        if (container == null || preEcpm == null || shown) {
            if (listener != null) {
                listener.onAdShowFail(new AdError(20006, "cannot show"));
            }
            return;
        }
        shown = true;
        container.addView(Stub.show(container.getContext(), new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (listener == null) {
                    return;
                }
                if (event.equals("show")) {
                    listener.onAdShow();
                } else if (event.equals("skip")) {
                    listener.onAdSkip();
                    listener.onAdDismiss();
                } else {
                    listener.onAdClicked();
                }
            }
        }, "skip"));
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    /** eCPM in cents, null before a fill. */
    public String getPreEcpm() {
        return preEcpm;
    }
}
