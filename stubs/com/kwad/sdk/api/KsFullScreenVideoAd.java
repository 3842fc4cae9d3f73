// Stand-in for the Kuaishou ad SDK: a full-screen video ad over an activity.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.Stub;

public class KsFullScreenVideoAd {
    private final long posId;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A null activity reports onVideoPlayError(1, 0), an unknown play error. */
    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onVideoPlayError(1, 0);
            }
            return;
        }
        Stub.open(activity, Stub.show(activity, new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (listener == null) {
                    return;
                }
                if (event.equals("show")) {
                    listener.onVideoPlayStart();
                } else if (event.equals("close")) {
                    listener.onVideoPlayEnd();
                    listener.onPageDismiss();
                } else {
                    listener.onAdClicked();
                }
            }
        }, "close"));
    }

    /** In cents. */
    public int getECPM() {
        // The price comes from the position id in this stub, e.g. posId 1234567 gives 34567; the
        // Kuaishou SDK returns the price of the served ad.
        return (int) (posId % 100000);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }
}
