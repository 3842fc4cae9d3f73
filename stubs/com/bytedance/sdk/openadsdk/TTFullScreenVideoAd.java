// Stand-in for the Pangle ad SDK: a full-screen video ad over an activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The listener has no error event, so a null activity shows and reports nothing. */
    public void showFullScreenVideoAd(Activity activity) {
        if (activity == null) {
            return;
        }
        Stub.open(activity, Stub.show(activity, new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (listener == null) {
                    return;
                }
                if (event.equals("show")) {
                    listener.onAdShow();
                } else if (event.equals("skip")) {
                    listener.onSkippedVideo();
                } else if (event.equals("close")) {
                    // Closing always reports onVideoComplete in this stub, even after a skip; the
                    // Pangle SDK reports it only when playback finishes.
                    listener.onVideoComplete();
                    listener.onAdClose();
                } else {
                    listener.onAdVideoBarClick();
                }
            }
        }, "skip", "close"));
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
