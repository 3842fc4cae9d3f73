/*
 * Red packet dialog whose confirm plays a rewarded video. It notifies the ActionCallback first,
 * then forwards the video's show, close and failure events to the AdEventListener.
 */
package com.special.answer.dialog;

import android.app.Activity;

import com.special.answer.callback.ActionCallback;
import com.special.answer.reward.ad.AdEventListener;

/**
 * 随机红包弹窗：确认后播放激励视频，视频事件交给 AdEventListener
 */
public class RandomRedPacketDialog extends BaseRewardDialog {
    private ActionCallback actionCallback;
    private AdEventListener adListener;

    public RandomRedPacketDialog(Activity activity) {
        super(activity);
    }

    public RandomRedPacketDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public RandomRedPacketDialog setDesc(String text) {
        desc.setText(text);
        return this;
    }

    public RandomRedPacketDialog setActionCallback(ActionCallback callback) {
        actionCallback = callback;
        return this;
    }

    public RandomRedPacketDialog setAdListener(AdEventListener listener) {
        adListener = listener;
        return this;
    }

    @Override
    protected void onConfirm() {
        // Both setActionCallback and setAdListener must be set before the user taps, or these
        // calls throw. onDismiss is fired before onConfirm.
        actionCallback.onDismiss();
        actionCallback.onConfirm();
        new RewardVideoPlayer(activity) {
            @Override
            void onShow() {
                adListener.onAdShow();
            }

            @Override
            void onClose(boolean rewarded) {
                adListener.onAdClose(rewarded);
            }

            @Override
            void onFail(int code) {
                // The failure code is dropped, so listeners only learn that an error happened.
                adListener.onAdError();
            }
        }.play();
    }

    @Override
    protected void onClose() {
        // Closing without watching the video fires only onDismiss, never onConfirm.
        actionCallback.onDismiss();
    }
}
