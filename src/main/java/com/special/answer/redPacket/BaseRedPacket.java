/*
 * Base for in-game red-packet popups that ties them to the hosting Activity's lifecycle and runs
 * the shared reward flow. A requestRandomRedPacket reply stores the remaining count and opens a
 * double-reward dialog; that dialog's outcome either publishes the balance from the first reply
 * or, on failure, calls the red-packet rain report endpoint to get the balance. The static fields
 * are shared by every subclass instance: paused follows onResume/onPause, newUserShowing is set by
 * the new-user popup, and rewardType tags every report sent from the dialog. showRedPacket does
 * nothing here; subclasses supply the popup.
 */
package com.special.answer.redPacket;

import android.app.Activity;

import com.special.answer.answer.AnswerRewardState;
import com.special.answer.config.AnswerPrefs;
import com.special.answer.progress.AnswerProgress;
import com.special.answer.dialog.RewardDialogBuilder;
import com.special.answer.report.ActionReporter;
import com.special.answer.giftRain.BaseManager;
import com.special.base.application.BaseApplication;
import com.special.gamebase.net.api.GameRewardApi;
import com.special.gamebase.net.api.RewardResponseCallback;
import com.special.gamebase.net.model.money.GeneralRewardResponse;
import com.special.gamebase.net.model.money.RedPacketRainReportResponse;
import com.special.utils.LogUtils;
import com.special.utils.ToastUtils;

import java.util.Timer;

public class BaseRedPacket extends BaseManager {
    private static final String tag = BaseRedPacket.class.getSimpleName();

    private static Timer timer = new Timer();
    protected static boolean newUserShowing;
    /**
     * Volatile so a read from another thread sees the latest lifecycle state; RandomRedPacket
     * skips showing while it is true.
     */
    protected static volatile boolean paused = false;
    /**
     * Defaults to 2 until RandomRedPacket overwrites it with the type it shows; being static, the
     * last value set by any instance is used by later dialogs.
     */
    protected static int rewardType = 2;

    protected Activity activity;

    public BaseRedPacket(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.info(tag, "RandomRedPacketHandler onCreate: ============");
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        LogUtils.info(tag, "RandomRedPacketHandler onResume: ============");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        LogUtils.info(tag, "RandomRedPacketHandler onPause: ==============");
    }

    @Override
    public void onDestory() {
        super.onDestory();
        LogUtils.info(tag, "RandomRedPacketHandler onDestory: ==============");
    }

    public void showRedPacket(int type){}

    /**
     * On a non-null reply the loading indicator stays up, and the dialog's cancel or result
     * callback hides it. A null reply or an error hides it at once and shows nothing.
     */
    public void requestRedPacket() {
        GameRewardApi.getInstance().requestRandomRedPacket(1, 0,
                new RewardResponseCallback<GeneralRewardResponse>() {
                    @Override
                    public void onSuccess(final GeneralRewardResponse result) {
                        LogUtils.debug("RandomRedPacketManager", "随机红包 " + result);
                        if (result != null) {
                            AnswerPrefs.getInstance().setRemainCount(result.getRemainCt());
                            showDoubleRewardDialog(result.getRandAmount(), result.getBalance());
                        } else {
                            AnswerProgress.getInstance().hideLoading();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtils.debug("RandomRedPacketManager", "随机红包 errorCode：" + errorCode + " errorMsg: " + errorMessage);
                        AnswerProgress.getInstance().hideLoading();
                    }
                });
    }

    public void requestDoubleReward() {
        GameRewardApi.getInstance().requestRedPacketRainReport(
                new RewardResponseCallback<RedPacketRainReportResponse>() {
                    @Override
                    public void onSuccess(RedPacketRainReportResponse result) {
                        LogUtils.debug("RandomRedPacketManager", "翻倍奖励, 金额=" + result);
                        AnswerProgress.getInstance().hideLoading();
                        // Only a ret of 0 publishes the reply's balance; getRespCommon is called
                        // on any non-null reply.
                        if (result != null && result.getRespCommon().getRet() == 0) {
                            AnswerRewardState.balance.setValue(new AnswerRewardState.BalanceEvent(result.getBalance()));
                        } else {
                            // After the manager is destroyed, failures are dropped without a
                            // toast; the loading indicator was already hidden above.
                            if (destroyed) return;
                            if (result != null && result.getRespCommon().getRet() == 7001006) {
                                ToastUtils.show(BaseApplication.getContext(), "游戏异常，请勿重复领取奖励");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        LogUtils.debug("RandomRedPacketManager", "翻倍奖励 errorCode：" + errorCode + " errorMsg: " + errorMessage);
                        // The server's error message is shown as is, whether or not the manager
                        // has been destroyed.
                        ToastUtils.show(BaseApplication.getContext(), errorMessage);
                        AnswerProgress.getInstance().hideLoading();
                    }
                });
    }

    /**
     * amount and balance come from the random red-packet reply and are captured for the callbacks
     * below.
     */
    private void showDoubleRewardDialog(final int amount, final int balance) {
        new RewardDialogBuilder(activity).setAmount(amount).setTitle("领取翻倍奖励")
                .setTextSize(16).setListener(new RewardDialogBuilder.RewardDialogListener() {
            @Override
            public void onCancel() {
                AnswerProgress.getInstance().hideLoading();
            }

            @Override
            public void onCloseDialog(boolean withAd) {
                // withAd picks between two report actions; only the ad path carries the amount as
                // its value.
                if (withAd) {
                    new ActionReporter().setAction((byte) 5).setRewardType((byte) rewardType).setValue(amount).report();
                } else {
                    new ActionReporter().setAction((byte) 8).setRewardType((byte) rewardType).report();
                }
            }

            @Override
            public void onDialogShown(boolean newUser) {
                new ActionReporter().setAction((byte) 6).setRewardType((byte) rewardType).report();
            }

            @Override
            public void onResult(boolean success, int code) {
                AnswerProgress.getInstance().hideLoading();
                // On success the balance already returned with the red packet is published without
                // another request; on failure the code is reported and requestDoubleReward fetches
                // the balance from the server instead.
                if (success) {
                    new ActionReporter().setAction((byte) 7).setRewardType((byte) rewardType).report();
                    AnswerRewardState.balance.setValue(new AnswerRewardState.BalanceEvent(balance));
                } else {
                    new ActionReporter().setAction((byte) 9).setRewardType((byte) rewardType).setValue(code).report();
                    requestDoubleReward();
                }
            }
        }).show();
    }

}
