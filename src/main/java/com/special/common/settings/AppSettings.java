/*
 * Singleton over the app_settings store. It keeps the activation flag, id and time, plus the
 * counters behind revenue reporting: the running sum, the last uploaded sum, the fixed-upload
 * flag, and the node, start and interval values. Every accessor opens the preferences through
 * BaseApplication's context, so the application must be created first. Writes use apply, so they
 * reach memory at once and disk later.
 */
package com.special.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * 应用本地设置（SharedPreferences "app_settings"），OCPA 上报的计数与节点
 */
public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Shared by the int keys; a missing key returns the given default.
     */
    private int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean isActiveReported() {
        // False until setActiveReported(true) has been stored.
        return prefs().getBoolean("active_reported", false);
    }

    public void setActiveReported(boolean reported) {
        prefs().edit().putBoolean("active_reported", reported).apply();
    }

    public long getActiveTime() {
        return prefs().getLong("active_time", 0);
    }

    public void setActiveTime(long time) {
        prefs().edit().putLong("active_time", time).apply();
    }

    public String getActiveId() {
        // Null until an id has been stored.
        return prefs().getString("active_id", null);
    }

    public int getRevenueSum() {
        return getInt("revenue_sum", 0);
    }

    public void setRevenueSum(int sum) {
        putInt("revenue_sum", sum);
    }

    public int getUploadInterval() {
        return getInt("upload_interval", 0);
    }

    public void setUploadInterval(int count) {
        putInt("upload_interval", count);
    }

    public void setLastAdRevenue(int revenue) {
        putInt("last_ad_revenue", revenue);
    }

    public int getLastUploadRevenueSum() {
        return getInt("last_upload_revenue_sum", 0);
    }

    public void setLastUploadRevenueSum(int sum) {
        putInt("last_upload_revenue_sum", sum);
    }

    /**
     * 固定上报的价值总和，0 表示不做固定上报
     */
    public int getFixedUploadRevenue() {
        return getInt("fixed_upload_revenue", 0);
    }

    public boolean isFixedUpload() {
        return prefs().getBoolean("fixed_upload", false);
    }

    public void setFixedUpload(boolean fixed) {
        prefs().edit().putBoolean("fixed_upload", fixed).apply();
    }

    /**
     * 上报节点，从起始值开始
     */
    public int getRevenueNode() {
        // Falls back to the stored start value, which itself defaults to 0. On a fresh install the
        // node is therefore 0, and any sum reaches it.
        return getInt("revenue_node", getStartValue());
    }

    public void setRevenueNode(int node) {
        putInt("revenue_node", node);
    }

    public int getStartValue() {
        return getInt("start_value", 0);
    }

    public void setStartValue(int value) {
        putInt("start_value", value);
    }

    public int getIntervalValue() {
        // Defaults to 0 when nothing has been stored.
        return getInt("interval_value", 0);
    }

    public void setIntervalValue(int value) {
        putInt("interval_value", value);
    }
}
