/*
 * Builder that collects a red packet action, reward type, index and value and writes them as one
 * info log line.
 */
package com.special.answer.report;

import com.special.utils.LogUtils;

/**
 * 红包动作上报，一条日志即上报
 */
public class ActionReporter {
    private byte action;
    private byte rewardType;
    private byte index;
    private int value;

    public ActionReporter setAction(byte action) {
        this.action = action;
        return this;
    }

    public ActionReporter setRewardType(byte rewardType) {
        this.rewardType = rewardType;
        return this;
    }

    public ActionReporter setIndex(byte index) {
        this.index = index;
        return this;
    }

    public ActionReporter setValue(int value) {
        this.value = value;
        return this;
    }

    public void report() {
        // Fields that were never set print as 0. Bytes print as signed numbers, so 200 cast to
        // byte shows as -56.
        LogUtils.info("ActionReporter", "action=" + action + " reward_type=" + rewardType + " index=" + index + " value=" + value);
    }
}
