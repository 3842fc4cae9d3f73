/*
 * Immutable result of a random red packet request: the remaining count, the random amount and the
 * new balance, each read through a getter.
 */
package com.special.gamebase.net.model.money;

/**
 * 随机红包应答，金额以分计
 */
public class GeneralRewardResponse {
    private int remainCt;
    private int randAmount;
    private int balance;

    public GeneralRewardResponse(int remainCt, int randAmount, int balance) {
        this.remainCt = remainCt;
        this.randAmount = randAmount;
        this.balance = balance;
    }

    public int getRemainCt() {
        return remainCt;
    }

    public int getRandAmount() {
        return randAmount;
    }

    public int getBalance() {
        return balance;
    }
}
