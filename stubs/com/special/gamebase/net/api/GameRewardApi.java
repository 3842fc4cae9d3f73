// In-process stand-in for the game's reward server: keeps balance and packets in memory, answers on the main looper.
package com.special.gamebase.net.api;

import android.os.Handler;
import android.os.Looper;

import com.special.gamebase.net.model.money.GeneralRewardResponse;
import com.special.gamebase.net.model.money.RedPacketRainReportResponse;

import java.util.Random;

public class GameRewardApi {
    private static final GameRewardApi instance = new GameRewardApi();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private int balance;
    private int remainCount = 10;
    /** 最近一个红包的金额（分），翻倍领取后清零 */
    private int lastAmount;

    public static GameRewardApi getInstance() {
        return instance;
    }

    /**
     * 随机红包：10~100 分，加到余额，剩余个数减一；领完后答错误
     */
    public void requestRandomRedPacket(int type, int index, final RewardResponseCallback<GeneralRewardResponse> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (remainCount <= 0) {
                    callback.onError(7001005, "今日红包已领完");
                    return;
                }
                remainCount--;
                lastAmount = 10 + random.nextInt(91);
                balance += lastAmount;
                callback.onSuccess(new GeneralRewardResponse(remainCount, lastAmount, balance));
            }
        });
    }

    /**
     * 翻倍：再付一次最近红包的金额，只能领一次；重复领取答错误 7001006
     */
    public void requestRedPacketRainReport(final RewardResponseCallback<RedPacketRainReportResponse> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (lastAmount == 0) {
                    callback.onError(7001006, "游戏异常，请勿重复领取奖励");
                    return;
                }
                balance += lastAmount;
                lastAmount = 0;
                callback.onSuccess(new RedPacketRainReportResponse(balance, 0));
            }
        });
    }
}
