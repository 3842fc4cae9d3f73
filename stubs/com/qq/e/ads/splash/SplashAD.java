// Stand-in for the GDT ad SDK: a splash ad, fetched, then shown in a container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.bytedance.sdk.openadsdk.Stub;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private final int timeout;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        this.posId = posId;
        this.listener = listener;
        this.timeout = timeout;
    }

    /** A fill is valid for 30 minutes. */
    public void fetchAdOnly() {
        Stub.post(new Runnable() {
            @Override
            public void run() {
                if (timeout < Stub.LATENCY) {
                    listener.onNoAD(new AdError(4011, "timeout"));
                } else if (Stub.id(posId) <= 0) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                } else {
                    listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
                }
            }
        }, Stub.LATENCY);
    }

    public void showAd(ViewGroup container) {
        // No countdown runs in this stub, so onADTick is never called and only skip dismisses; the
        // GDT SDK ticks during the countdown and dismisses when time runs out.
        container.addView(Stub.show(container.getContext(), new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (event.equals("show")) {
                    listener.onADPresent();
                    listener.onADExposure();
                } else if (event.equals("skip")) {
                    listener.onADDismissed();
                } else {
                    listener.onADClicked();
                }
            }
        }, "skip"));
    }
}
