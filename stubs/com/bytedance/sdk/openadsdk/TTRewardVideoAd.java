// Stand-in for the Pangle ad SDK: a reward video over an activity, played in the requested orientation; closing it rewards.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

public class TTRewardVideoAd {
    private final long id;
    private final int orientation;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(long id, int orientation) {
        this.id = id;
        this.orientation = orientation;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        activity.setRequestedOrientation(orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Stub.open(activity, Stub.show(activity, new Stub.Events() {
            @Override
            public void on(String event, View ad) {
                if (listener == null) {
                    return;
                }
                if (event.equals("show")) {
                    listener.onAdShow();
                } else if (event.equals("close")) {
                    listener.onVideoComplete();
                    // Closing always grants a verified reward of amount 0 with an empty name here;
                    // the Pangle SDK reports the reward set up for the slot, and only once it is
                    // earned.
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onAdClose();
                } else {
                    listener.onAdVideoBarClick();
                }
            }
        }, "close"));
    }

    public int getInteractionType() {
        return (int) (id % 5);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
