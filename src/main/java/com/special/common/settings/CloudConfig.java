/*
 * Singleton that answers config lookups, including the ad SDK's through CloudConfigProvider, by
 * building a flat key and reading the cloud_config preferences.
 */
package com.special.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.ad.interfaces.CloudConfigProvider;
import com.special.base.application.BaseApplication;

/**
 * 应用云控配置：配置服务器下发的值存于 SharedPreferences "cloud_config"，
 * 键为 "func_section_key"（例如 "1_cm_cn_ad_new_waterfall_floor_timeout"），没有下发时用默认值
 */
public class CloudConfig implements CloudConfigProvider {
    private static final CloudConfig instance = new CloudConfig();

    public static CloudConfig getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("cloud_config", Context.MODE_PRIVATE);
    }

    @Override
    public int getInt(int func, String section, String key, int def) {
        // func 1, section foo and key bar read 1_foo_bar; the default applies when that key is
        // absent.
        return prefs().getInt(func + "_" + section + "_" + key, def);
    }

    public String getString(int func, String section, String key, String def) {
        return prefs().getString(func + "_" + section + "_" + key, def);
    }
}
