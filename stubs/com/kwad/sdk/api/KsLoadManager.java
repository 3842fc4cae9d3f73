// Stand-in for the Kuaishou ad SDK: loads splash and full-screen video ads.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.Stub;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    KsLoadManager() {
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener);
    }

    /** Errors: 40001 before init, 40003 no ad for a position id that is not positive. */
    private void load(final KsScene scene, final Listener l) {
        Stub.post(new Runnable() {
            @Override
            public void run() {
                if (!KsAdSDK.initialized) {
                    l.onError(40001, "sdk not initialized");
                } else if (scene.posId <= 0) {
                    l.onError(40003, "no ad");
                } else {
                    // Each fill here is exactly one ad, so onRequestResult always gets 1 and the
                    // full-screen list holds one item; the Kuaishou SDK reports how many ads came
                    // back.
                    l.onRequestResult(1);
                    if (l instanceof SplashScreenAdListener) {
                        ((SplashScreenAdListener) l).onSplashScreenAdLoad(new KsSplashScreenAd(scene.posId));
                    } else {
                        ((FullScreenVideoAdListener) l).onFullScreenVideoAdLoad(
                                Collections.singletonList(new KsFullScreenVideoAd(scene.posId)));
                    }
                }
            }
        }, Stub.LATENCY);
    }

    /** What every load listener has. */
    public interface Listener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener extends Listener {
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener extends Listener {
        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
