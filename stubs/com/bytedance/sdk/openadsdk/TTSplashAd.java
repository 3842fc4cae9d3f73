// Stand-in for the Pangle ad SDK: a loaded splash ad and its view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final Context context;
    private final long id;
    private AdInteractionListener listener;

    TTSplashAd(Context context, long id) {
        this.context = context;
        this.id = id;
    }

    /** The posted show goes to the listener set by then. */
    public View getSplashView() {
        // No event here leads to onAdTimeOver, so the splash ends only by skip in this stub; the
        // Pangle SDK also calls it when its countdown ends.
        return Stub.show(context, new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (listener == null) {
                    return;
                }
                if (event.equals("show")) {
                    listener.onAdShow(ad, getInteractionType());
                } else if (event.equals("skip")) {
                    listener.onAdSkip();
                } else {
                    listener.onAdClicked(ad, getInteractionType());
                }
            }
        }, "skip");
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return (int) (id % 5);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
