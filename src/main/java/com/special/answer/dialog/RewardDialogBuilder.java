/*
 * Double-reward dialog that shows an amount in cents. Showing it reports onDialogShown(false).
 * Confirm reports onCloseDialog(true) and plays a rewarded video whose outcome arrives through
 * onResult. Close reports onCloseDialog(false) followed by onCancel.
 */
package com.special.answer.dialog;

import android.app.Activity;

/**
 * 翻倍奖励弹窗：确认后播放激励视频，结果交给 onResult
 */
public class RewardDialogBuilder extends BaseRewardDialog {
    private RewardDialogListener listener;

    public RewardDialogBuilder(Activity activity) {
        super(activity);
    }

    /**
     * 金额以分计，例如 150 显示 "+1.50元"
     */
    public RewardDialogBuilder setAmount(int amount) {
        // Formatting uses the default locale, so the decimal separator follows the device.
        desc.setText(String.format("+%.2f元", amount / 100.0));
        return this;
    }

    public RewardDialogBuilder setTitle(String text) {
        title.setText(text);
        return this;
    }

    public RewardDialogBuilder setTextSize(int size) {
        title.setTextSize(size);
        return this;
    }

    public RewardDialogBuilder setListener(RewardDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The listener must be set before show, because it is called right after the dialog
        // appears.
        listener.onDialogShown(false);
    }

    @Override
    protected void onConfirm() {
        listener.onCloseDialog(true);
        new RewardVideoPlayer(activity) {
            @Override
            void onShow() {
            }

            @Override
            void onClose(boolean rewarded) {
                // A normal close passes code 0, and success is whether the reward was verified.
                listener.onResult(rewarded, 0);
            }

            @Override
            void onFail(int code) {
                // Failures report false together with the SDK error code.
                listener.onResult(false, code);
            }
        }.play();
    }

    @Override
    protected void onClose() {
        listener.onCloseDialog(false);
        listener.onCancel();
    }

    public interface RewardDialogListener {
        void onCancel();

        void onCloseDialog(boolean withAd);

        void onDialogShown(boolean newUser);

        void onResult(boolean success, int code);
    }
}
