/*
 * Process-wide map from position id to its request-order list; both access methods are
 * synchronized on the singleton, so sets and gets on different threads see each other.
 */
package com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig;

import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.OrderConfigItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各广告位的请求顺序配置，由调用方按配置服务器下发的内容设入。
 */
public class RequestConfigManager {

    private static final RequestConfigManager INSTANCE = new RequestConfigManager();

    private final Map<String, List<OrderConfigItem>> orderConfigs = new HashMap<>();

    public static RequestConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setOrderConfigItems(String posId, List<OrderConfigItem> items) {
        // Keeps the caller's list itself, not a copy, and replaces any earlier list for the same
        // posId; a null list reads back as unset.
        orderConfigs.put(posId, items);
    }

    /**
     * null when nothing was set for posId.
     */
    public synchronized List<OrderConfigItem> getOrderConfigItems(String posId) {
        return orderConfigs.get(posId);
    }
}
