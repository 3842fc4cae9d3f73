// Stand-in for the Pangle ad SDK: loads splash, full-screen, reward and feed ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        load(slot, listener, timeout);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener, Stub.LATENCY);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener, Stub.LATENCY);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        load(slot, listener, Stub.LATENCY);
    }

    /** Answers by listener type; only splash loads have a timeout (below the latency: onTimeout). */
    private void load(final AdSlot slot, final Listener l, final int timeout) {
        Stub.post(new Runnable() {
            @Override
            public void run() {
                long id = Stub.id(slot.codeId);
                // Any timeout below Stub.LATENCY always gives onTimeout and any other never does,
                // because this stub answers after a fixed delay; the Pangle SDK times out against
                // real network time.
                if (timeout < Stub.LATENCY) {
                    ((SplashAdListener) l).onTimeout();
                } else if (id <= 0) {
                    l.onError(20001, "no ad");
                } else if (l instanceof SplashAdListener) {
                    ((SplashAdListener) l).onSplashAdLoad(new TTSplashAd(context, id));
                } else if (l instanceof FullScreenVideoAdListener) {
                    TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                    ((FullScreenVideoAdListener) l).onFullScreenVideoAdLoad(ad);
                    ((FullScreenVideoAdListener) l).onFullScreenVideoCached(ad);
                } else if (l instanceof RewardVideoAdListener) {
                    TTRewardVideoAd ad = new TTRewardVideoAd(id, slot.orientation);
                    ((RewardVideoAdListener) l).onRewardVideoAdLoad(ad);
                    ((RewardVideoAdListener) l).onRewardVideoCached(ad);
                } else {
                    List<TTFeedAd> ads = new ArrayList<>();
                    for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                        ads.add(new TTFeedAd(id + "-" + i));
                    }
                    ((FeedAdListener) l).onFeedAdLoad(ads);
                }
            }
        }, Stub.LATENCY);
    }

    /** What every load listener has. */
    public interface Listener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends Listener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener extends Listener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener extends Listener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener extends Listener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
