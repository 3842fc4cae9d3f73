/*
 * Service that returns no binder; its static startReport logs the revenue report, saves the
 * reported sum, clears the fixed flag and may advance the stored revenue node.
 */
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
     * 上报广告价值（一条日志即上报），记下已上报的总和并清除固定上报标记；到达节点时节点后移一个间隔值
     */
    public static void startReport() {
        AppSettings settings = AppSettings.getInstance();
        int sum = settings.getRevenueSum();
        int node = settings.getRevenueNode();
        AppLogger.debug("PermanentService", "ocpa revenue report sum=" + sum + " node=" + node
                + " fixed=" + settings.isFixedUpload());
        settings.setLastUploadRevenueSum(sum);
        settings.setFixedUpload(false);
        // The node moves by one interval at most. With node 100, interval 50 and sum 260, it
        // becomes 150. With an interval of 0 it stays where it is.
        if (sum >= node) {
            settings.setRevenueNode(node + settings.getIntervalValue());
        }
    }
}
