/*
 * Shows a random red-packet dialog whose title and description are chosen by cycling through a
 * comma-separated config from AnswerSettings, one entry per showing. The position in that list is
 * kept in AnswerPrefs and advanced by one each time the dialog is shown. After the dialog's ad
 * closes, the shared requestRedPacket flow from BaseRedPacket takes over; an ad error only hides
 * the loading indicator.
 */
package com.special.answer.redPacket;

import android.app.Activity;
import android.text.TextUtils;

import com.special.answer.config.AnswerPrefs;
import com.special.answer.config.AnswerSettings;
import com.special.answer.progress.AnswerProgress;
import com.special.answer.callback.ActionCallback;
import com.special.answer.dialog.RandomRedPacketDialog;
import com.special.answer.report.ActionReporter;
import com.special.answer.reward.ad.AdEventListener;
import com.special.utils.LogUtils;

public class RandomRedPacket extends BaseRedPacket {
    private static final String tag = RandomRedPacket.class.getSimpleName();
    private int rewardIndex = 0;

    public RandomRedPacket(Activity activity) {
        super(activity);
    }

    @Override
    public void showRedPacket(final int type) {
        // Shows only while resumed and no new-user dialog is on screen.
        if (!paused && !newUserShowing) {
            // Stored in the shared static so the double-reward dialog's reports carry this type.
            rewardType = type;
            String content = pickConfigValue();
            // Each config entry must be a plain integer; a non-numeric entry, even one with spaces
            // around it, makes parseInt throw.
            final int rewardValue = Integer.parseInt(content);
            new ActionReporter().setAction((byte) 3).setRewardType((byte) type).setIndex((byte) rewardValue).report();
            new RandomRedPacketDialog(activity).setTitle(getRewardTitle(rewardValue))
                    .setDesc(getRewardDesc(rewardValue)).setActionCallback(new ActionCallback() {
                @Override
                public void onDismiss() {
                    AnswerProgress.getInstance().hideLoading();
                }

                @Override
                public void onConfirm() {
                    new ActionReporter().setAction((byte) 4).setRewardType((byte) type).setIndex((byte) rewardValue).report();
                }
            }).setAdListener(new AdEventListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose(boolean success) {
                    LogUtils.info(tag, "RandomRedPacketManager onAdClose: ==================");
                    requestRedPacket();
                }

                @Override
                public void onAdError() {
                    LogUtils.info(tag, "onAdError: =========");
                    AnswerProgress.getInstance().hideLoading();
                }
            }).show();
            // Runs right after show() is called, not after the user acts, so a dismissed dialog
            // still advances the rotation.
            AnswerPrefs.getInstance().setRedPacketIndex(rewardIndex + 1);
        }
    }


    private String pickConfigValue() {
        // Example: config "1,3,2" with stored index 4 gives 4 % 3 = 1, so "3"; the next showing
        // stores 5 and picks "2". An empty config yields "1", though the index is still read.
        rewardIndex = AnswerPrefs.getInstance().getRedPacketIndex();
        String config = AnswerSettings.getRedPacketConfig();
        if (TextUtils.isEmpty(config)) {
            return "1";
        }
        String[] values = config.split(",");
        return values[rewardIndex % values.length];
    }

    /**
     * Values outside 1 to 4 fall back to the case-1 text; the result passes through
     * formatRewardText and must keep a "/" separating title from description.
     */
    private String getRewardMessage(int value) {
        String reward = "恭喜发财/你被神秘红包砸中";
        switch (value) {
            case 1:
                reward = "恭喜发财/你被神秘红包砸中";
                break;
            case 2:
                reward = "喜从天降/恭喜获得当前题目额外奖励";
                break;
            case 3:
                reward = "惊喜礼包/答的越多 送的越多";
                break;
            case 4:
                reward = "好运连连/获得答题隐藏红包";
                break;
        }
        return AnswerSettings.formatRewardText(value, reward);
    }

    private String getRewardTitle(int value) {
        return getRewardMessage(value).split("/")[0];
    }

    private String getRewardDesc(int value) {
        // Without a "/" in the formatted text, index 1 is out of bounds and this throws; the
        // message is built again here rather than shared with the title.
        return getRewardMessage(value).split("/")[1];
    }

}
