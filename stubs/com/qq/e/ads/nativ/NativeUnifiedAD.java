// Stand-in for the GDT ad SDK: loads native ads for a position.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.comm.util.AdError;
import com.bytedance.sdk.openadsdk.Stub;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        Stub.post(new Runnable() {
            @Override
            public void run() {
                if (Stub.id(posId) <= 0) {
                    listener.onNoAD(new AdError(5004, "no ad"));
                    return;
                }
                List<NativeUnifiedADData> ads = new ArrayList<>();
                // Gives exactly count ads, and an empty list for 0, in this stub; the GDT SDK may
                // return fewer than requested.
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeUnifiedADData(posId + "-" + i));
                }
                listener.onADLoaded(ads);
            }
        }, Stub.LATENCY);
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void setBrowserType(BrowserType type) {
    }
}
