/*
 * Drives one rewarded video from request to close for the dialogs. play shows the loading dialog
 * and requests an ad, with this object as the load listener. onAdLoaded hides the loading, binds
 * the ad with this object as the event listener, and shows it. Reward verification is remembered
 * and passed to onClose, while load errors and playback errors both go to onFail.
 */
package com.special.answer.dialog;

import android.app.Activity;

import com.cmcm.ad.AdConstant;
import com.cmcm.ad.sdk.reward.api.RewardAdData;
import com.cmcm.ad.sdk.reward.api.RewardAdEventListener;
import com.cmcm.ad.sdk.reward.api.RewardVideoLoadListener;
import com.cmcm.ad.third_ad.reward.RewardVideoAdapter;
import com.cmcm.ad.third_ad.reward.RewardVideoLoader;
import com.special.answer.progress.AnswerProgress;

/**
 * 弹窗共用：加载并播放穿山甲激励视频。加载时与关闭后（随后的请求）显示 loading，由调用方收起
 */
abstract class RewardVideoPlayer implements RewardVideoLoadListener, RewardAdEventListener {
    private final Activity activity;
    private final RewardVideoAdapter adapter = new RewardVideoAdapter();
    /**
     * Stays false unless onRewardVerify reports true before the ad closes.
     */
    private boolean rewarded;

    RewardVideoPlayer(Activity activity) {
        this.activity = activity;
    }

    abstract void onShow();

    abstract void onClose(boolean rewarded);

    abstract void onFail(int code);

    void play() {
        AnswerProgress.getInstance().showLoading(activity);
        // The Pangle reward code id is read from the mediation constants.
        new RewardVideoLoader().loadRewardVideo(true, 1, AdConstant.MediationConstant.getPangleRewardCodeId(), this);
    }

    @Override
    public void onError(int code, String message) {
        onFail(code);
    }

    @Override
    public void onAdLoaded(RewardAdData data) {
        AnswerProgress.getInstance().hideLoading();
        adapter.bindAd(this, data);
        adapter.showAd(activity);
    }

    @Override
    public void onVideoCached(RewardAdData data) {
    }

    @Override
    public void onAdShow() {
        onShow();
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        AnswerProgress.getInstance().showLoading(activity);
        onClose(rewarded);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError(int code, String message) {
        onFail(code);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // A later verification overwrites an earlier one, so only the last value counts at close.
        rewarded = rewardVerify;
    }
}
