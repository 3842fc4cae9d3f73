/*
 * Immutable entry of a request order: the key is read through getKey, and placementId and weight
 * are public final fields; nothing here parses the key.
 */
package com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model;

/**
 * 请求顺序中的一项。key 形如 "平台_x_优先级"（如 "tt_a_5"），placementId 为平台代码位 id。
 */
public class OrderConfigItem {

    private final String key;
    public final String placementId;
    public final int weight;

    public OrderConfigItem(String key, String placementId, int weight) {
        this.key = key;
        this.placementId = placementId;
        this.weight = weight;
    }

    public String getKey() {
        return key;
    }
}
