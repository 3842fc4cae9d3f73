package com.special.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.special.common.settings.AppSettings;
import com.special.utils.AppLogger;

public class PermanentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 上报广告价值（一条日志即上报），记下已上报的总和，节点后移一个间隔值
     */
    public static void startReport() {
        AppSettings settings = AppSettings.getInstance();
        int sum = settings.getRevenueSum();
        AppLogger.debug("PermanentService", "ocpa revenue report sum=" + sum + " node=" + settings.getRevenueNode()
                + " fixed=" + settings.isFixedUpload());
        settings.setLastUploadRevenueSum(sum);
        settings.setRevenueNode(settings.getRevenueNode() + settings.getIntervalValue());
    }
}
