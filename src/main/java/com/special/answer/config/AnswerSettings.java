/*
 * Static accessors over CloudConfig, scoped to func 2 and section answer. Each getter passes its
 * own key and default, so a value the server has not sent falls back to that default.
 */
package com.special.answer.config;

import com.special.common.settings.CloudConfig;

/**
 * 答题云控配置，读 CloudConfig（func 2，section "answer"）。默认值：红包档位 "1,2,3,4"，文案用传入的默认文案，
 * 激活类型 1（总是），答题数 10，视频数 3，价值 100 分，有效期 1440 分钟，
 * 上报起始/间隔：自动归因 50/50 分，默认 100/100 分
 */
public class AnswerSettings {
    private static final int FUNC = 2;
    private static final String SECTION = "answer";

    /**
     * Keys resolve as func_section_key, so answer_threshold is read from 2_answer_answer_threshold
     * and gives 10 when that key is absent.
     */
    private static int getInt(String key, int def) {
        return CloudConfig.getInstance().getInt(FUNC, SECTION, key, def);
    }

    private static String getString(String key, String def) {
        return CloudConfig.getInstance().getString(FUNC, SECTION, key, def);
    }

    /**
     * The value comes back as the raw comma-separated string; this method does not parse it.
     */
    public static String getRedPacketConfig() {
        return getString("red_packet_config", "1,2,3,4");
    }

    /**
     * 档位 value 的文案 "标题/描述"，可按档位下发（"reward_text_1" ...）
     */
    public static String formatRewardText(int value, String text) {
        // The key is built from the value, so value 3 reads reward_text_3. The passed text is
        // returned unless that key is stored.
        return getString("reward_text_" + value, text);
    }

    public static int getActiveType() {
        return getInt("active_type", 1);
    }

    public static int getAnswerThreshold() {
        return getInt("answer_threshold", 10);
    }

    public static int getVideoThreshold() {
        return getInt("video_threshold", 3);
    }

    public static int getRevenueThreshold() {
        return getInt("revenue_threshold", 100);
    }

    public static int getValidPeriod() {
        return getInt("valid_period", 1440);
    }

    public static int getAutoStart() {
        return getInt("auto_start", 50);
    }

    public static int getAutoInterval() {
        return getInt("auto_interval", 50);
    }

    public static int getDefaultStart() {
        return getInt("default_start", 100);
    }

    public static int getDefaultInterval() {
        return getInt("default_interval", 100);
    }
}
