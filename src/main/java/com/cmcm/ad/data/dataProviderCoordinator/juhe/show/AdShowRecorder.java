/*
 * Counts shows per placement id in a private preferences file.
 */
package com.cmcm.ad.data.dataProviderCoordinator.juhe.show;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.ad.AdContextProvider;

/**
 * 按广告位统计展示次数，存于 SharedPreferences "ad_show_record"，key 为广告位 id。
 */
public class AdShowRecorder {

    public static void record(String placementId) {
        SharedPreferences sp = AdContextProvider.getInstance().getContext()
                .getSharedPreferences("ad_show_record", Context.MODE_PRIVATE);
        // A missing count reads as 0, so the first record stores 1; apply saves in the background.
        // This needs the context set by AdSdkManager.init.
        sp.edit().putInt(placementId, sp.getInt(placementId, 0) + 1).apply();
    }
}
