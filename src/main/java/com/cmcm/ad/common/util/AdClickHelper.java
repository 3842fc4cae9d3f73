/*
 * Logs one info line per click with the caller's source label plus the ad's getAdId and getSlotId;
 * a null ad throws NullPointerException.
 */
package com.cmcm.ad.common.util;

import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.waterfall.callback.AdInfo;

/**
 * 广告点击处理：记录点击来源与广告 id。
 */
public class AdClickHelper {

    public static void handleClick(AdInfo ad, String from) {
        AdLog.info("AdClickHelper", "from=" + from + " adId=" + ad.getAdId() + " slotId=" + ad.getSlotId());
    }
}
