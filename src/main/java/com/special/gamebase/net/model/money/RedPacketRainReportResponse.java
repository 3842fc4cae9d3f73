/*
 * Immutable result of a double-reward report: the balance, plus a nested RespCommon that holds the
 * raw ret code passed to the constructor.
 */
package com.special.gamebase.net.model.money;

/**
 * 翻倍奖励应答，余额以分计
 */
public class RedPacketRainReportResponse {
    private int balance;
    private RespCommon respCommon;

    public RedPacketRainReportResponse(int balance, int ret) {
        this.balance = balance;
        this.respCommon = new RespCommon(ret);
    }

    public int getBalance() {
        return balance;
    }

    public RespCommon getRespCommon() {
        return respCommon;
    }

    public static class RespCommon {
        private int ret;

        public RespCommon(int ret) {
            this.ret = ret;
        }

        public int getRet() {
            return ret;
        }
    }
}
