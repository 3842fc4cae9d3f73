/*
 * Holds one app-wide LiveData through which balance updates reach any observing screen; each event
 * wraps a single int.
 */
package com.special.answer.answer;

import androidx.lifecycle.MutableLiveData;

/**
 * 余额变化（分），界面观察它刷新
 */
public class AnswerRewardState {
    public static final MutableLiveData<BalanceEvent> balance = new MutableLiveData<>();

    public static class BalanceEvent {
        public final int balance;

        public BalanceEvent(int balance) {
            this.balance = balance;
        }
    }
}
