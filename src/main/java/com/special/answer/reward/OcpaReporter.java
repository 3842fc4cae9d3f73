/*
 * Decides when to fire an activation report and when to trigger a revenue upload, from per-view ad
 * revenue and thresholds read from AnswerSettings. reportAdRevenue accumulates revenue in
 * AppSettings, starts PermanentService's report when the sum reaches a node or a fixed mark is
 * flagged within the valid period, then checks the revenue-based activation. reportActiveByAnswer
 * can also be called directly with another moment type and value; a static flag plus a persisted
 * one keep the activation report to a single call. initActive picks start and interval values once
 * per process before the first revenue is counted.
 */
package com.special.answer.reward;

import com.special.answer.config.AnswerSettings;
import com.special.answer.active.ActiveReporter;
import com.special.base.service.PermanentService;
import com.special.common.settings.AppSettings;
import com.special.utils.AppLogger;

public class OcpaReporter {

    public static String activeId = "auto_100001";

    public static int typeAlways = 1;
    public static int typeAnswerCount = 2;
    public static int typeVideoCount = 3;
    public static int typeRevenue = 4;
    public static int typeDefault = typeAlways;

    private static boolean initialized = false;

    private static boolean activeReported = false;

    private static void reportToServer() {
        AppLogger.debug("ocpa_answer", "[gotoReport]");
        PermanentService.startReport();
    }

    /**
     * 按配置的激活类型判断是否达到激活条件，满足且时机一致时只上报一次
     */
    public static void reportActiveByAnswer(int realType, int value) {
        int activeType = AnswerSettings.getActiveType();
        int answerNumber = AnswerSettings.getAnswerThreshold();
        int videoNumber = AnswerSettings.getVideoThreshold();
        int totalArpu = AnswerSettings.getRevenueThreshold();

        AppLogger.debug("ocpa_answer", "[activeByAnswer] 真实时机 " + realType + " [value] " + value
                        + " [activeTime] " + activeType
                        + " [answerNumber] " + answerNumber
                        + " [videoNumber] " + videoNumber
                        + " [totalArpu] " + totalArpu);

        // Example: type 2 with answer threshold 10 fires for value 11 but not 10; type 3 fires
        // only when value equals the video threshold; type 4 fires at or above the revenue
        // threshold. A threshold of 0 or below disables its type, while type 1 is active for any
        // value.
        boolean isActive = typeAlways == activeType
                || (typeAnswerCount == activeType && value > answerNumber && answerNumber > 0)
                || (typeVideoCount == activeType && value == videoNumber && videoNumber > 0)
                || (typeRevenue == activeType && value >= totalArpu && totalArpu > 0);
        AppLogger.debug("ocpa_answer", "[activeByAnswer] isActive " + isActive);
        // Fires only when the caller's moment matches the configured type; the static and the
        // persisted flags limit it to once, across restarts too.
        if (isActive && realType == activeType && !activeReported && !AppSettings.getInstance().isActiveReported()) {
            activeReported = true;
            AppSettings.getInstance().setActiveReported(true);
            ActiveReporter.report();
        }
    }

    public static void reportAdRevenue(int value) {
        AppLogger.debug("ocpa_answer", "  [AdRevenue 当前查看广告价值]" + value);

        /**
         * 进行初始化动作
         */
        initActive();

        AppSettings settings = AppSettings.getInstance();
        int price = value;
        // Zero or negative revenue counts as 1, so every ad view moves the sum; a sum of 90 plus a
        // view worth 0 becomes 91.
        if (price <= 0) {
            price = 1;
        }

        // The sum, view counter and last value are stored before any upload check, so they grow
        // whether or not this call uploads.
        int adRevenueSum = settings.getRevenueSum() + price;
        int uploadInterval = settings.getUploadInterval() + 1;
        int nodeUploadPrice = settings.getRevenueNode();
        settings.setLastAdRevenue(price);
        settings.setRevenueSum(adRevenueSum);
        settings.setUploadInterval(uploadInterval);

        // 处理指定总价值上报
        int lastUploadRevenueSum = settings.getLastUploadRevenueSum();
        int fixedRevenue = settings.getFixedUploadRevenue();
        // Marks the fixed upload when the sum first passes the fixed value. Example: last upload
        // 40, fixed 50, new sum 55 sets it. The upload that reports it clears the flag.
        if (lastUploadRevenueSum < fixedRevenue && adRevenueSum > fixedRevenue) {
            settings.setFixedUpload(true);
        }
        boolean isFixed = settings.isFixedUpload();

        AppLogger.debug("ocpa_answer", "  [AdRevenue 已展示广告 "
                + "价值总和]" + adRevenueSum
                + " [价值] " + price
                + " [次数] " + uploadInterval
                + " [节点] " + nodeUploadPrice
                + " [上次上报价值总和] " + lastUploadRevenueSum
                + " [固定上报] " + fixedRevenue
                + " [是否固定上报] " + isFixed);

        // The node check uses the running sum, not this view's price; once the valid period has
        // passed no upload starts, though the activation check below still runs.
        if ((adRevenueSum >= nodeUploadPrice || isFixed) && !isOverLimitedTime()) {
            AppLogger.debug("ocpa_answer", "  [AdRevenue 上报]");
            reportToServer();
        }
        // Passes the running sum, so with activation type 4 the report fires on the first call
        // whose sum reaches the revenue threshold.
        reportActiveByAnswer(typeRevenue, adRevenueSum);
    }

    /**
     * 判断距激活时间是否已超过有效期（有效期以分钟计）
     * @return 超过有效期返回 true
     */
    private static boolean isOverLimitedTime() {
        long activeTime = AppSettings.getInstance().getActiveTime();

        AppLogger.debug("ocpa_answer", "activeTime: " + activeTime
                + " duration " + (System.currentTimeMillis() - activeTime) / 60000
                + " period " + AnswerSettings.getValidPeriod());
        // An activeTime of 0 never counts as expired; otherwise the period is in minutes, so 1440
        // allows 86,400,000 ms, and the 60000L literal keeps the product in long arithmetic.
        if (activeTime != 0 && (System.currentTimeMillis() - activeTime) > AnswerSettings.getValidPeriod() * 60000L) {
            AppLogger.debug("ocpa_answer", "isOverLimitedTime: true   OcpxKeyBehaviorValidPeriod: " + AnswerSettings.getValidPeriod());
            return true;
        }
        return false;
    }

    private static void initActive() {
        AppLogger.debug("ocpa_answer", "  [initActive isInit] " + initialized);

        // The static flag makes this run once per process; later calls keep the values written the
        // first time.
        if (initialized) {
            return;
        }
        AppSettings settings = AppSettings.getInstance();

        // A stored id equal to activeId gets the auto start and interval values, any other id the
        // default ones; both are written to AppSettings.
        if (activeId.equals(settings.getActiveId())) {
            settings.setStartValue(AnswerSettings.getAutoStart());
            settings.setIntervalValue(AnswerSettings.getAutoInterval());
        } else {
            settings.setStartValue(AnswerSettings.getDefaultStart());
            settings.setIntervalValue(AnswerSettings.getDefaultInterval());
        }
        initialized = true;

        AppLogger.debug("ocpa_answer", "  [initActive begin] " + settings.getStartValue()
                + " [interval] " + settings.getIntervalValue());
    }
}
