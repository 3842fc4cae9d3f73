/*
 * Singleton over the answer_prefs store. It holds the current red packet index and the remaining
 * count.
 */
package com.special.answer.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * 答题本地记录（SharedPreferences "answer_prefs"）
 */
public class AnswerPrefs {
    private static final AnswerPrefs instance = new AnswerPrefs();

    public static AnswerPrefs getInstance() {
        return instance;
    }

    /**
     * The preferences are looked up on every call, so BaseApplication must have run onCreate
     * before any access.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("answer_prefs", Context.MODE_PRIVATE);
    }

    public int getRedPacketIndex() {
        // Returns 0 until an index has been stored.
        return prefs().getInt("red_packet_index", 0);
    }

    public void setRedPacketIndex(int index) {
        prefs().edit().putInt("red_packet_index", index).apply();
    }

    public void setRemainCount(int count) {
        prefs().edit().putInt("remain_count", count).apply();
    }
}
