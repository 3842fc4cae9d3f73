// Stand-in for the Kuaishou ad SDK: a loaded splash ad and its view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.Stub;

public class KsSplashScreenAd {
    private final long posId;
    private boolean used;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        used = true;
        return Stub.show(context, new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                // Nothing here calls onAdShowEnd, so the splash ends only through skip in this
                // stub; the Kuaishou SDK also calls it when its countdown finishes.
                if (event.equals("show")) {
                    listener.onAdShowStart();
                } else if (event.equals("skip")) {
                    listener.onSkippedAd();
                } else {
                    listener.onAdClicked();
                }
            }
        }, "skip");
    }

    public int getInteractionType() {
        return (int) (posId % 5);
    }

    /** An ad whose view was taken is used up. */
    public boolean isAdEnable() {
        return !used;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
