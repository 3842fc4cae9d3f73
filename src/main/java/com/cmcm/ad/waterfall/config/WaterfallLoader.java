/*
 * Turns the per-position order configuration from RequestConfigManager into a waterfall tree of ad
 * adapters for one ad type. loadWaterfall picks a builder by type. Each builder filters the config
 * entries, maps the key prefix to a platform adapter, and sets a priority parsed from the key.
 * loadWaterfall then cuts the resulting list, in config order, into levels of at most conCount
 * sources, numbers each source within its level, and gives every source the cloud per-floor
 * timeout. It returns a map from level number to that level's sources, and the map is empty for
 * unknown types or when no entry is usable.
 */
package com.cmcm.ad.waterfall.config;

import android.text.TextUtils;

import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.RequestConfigManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.OrderConfigItem;
import com.cmcm.ad.waterfall.callback.AdSourceItem;
import com.cmcm.ad.waterfall.fullscreen.GdtFullScreenAdapter;
import com.cmcm.ad.waterfall.fullscreen.KsFullScreenAdapter;
import com.cmcm.ad.waterfall.fullscreen.TtFullScreenAdapter;
import com.cmcm.ad.waterfall.interstitial.adapter.GdtInterstitialAdapter;
import com.cmcm.ad.waterfall.interstitial.adapter.KsInterstitialAdapter;
import com.cmcm.ad.waterfall.interstitial.adapter.TtInterstitialAdapter;
import com.cmcm.ad.waterfall.nativead.adapter.GdtNativeAdapter;
import com.cmcm.ad.waterfall.nativead.adapter.TtNativeAdapter;
import com.cmcm.ad.waterfall.splash2.GdtSplashAdLoader;
import com.cmcm.ad.waterfall.splash2.KsSplashAdLoader;
import com.cmcm.ad.waterfall.splash2.TtSplashAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：瀑布流建树加载器
 */
public class WaterfallLoader {

    /**
     * 按照云控的并发请求数建立瀑布流树
     *
     * @param posId 广告点位id
     * @param type  广告类型 1 全屏 2 插屏 3 激励 4 原生
     * @return 瀑布流树
     */
    public synchronized HashMap<Integer, List<AdSourceItem>> loadWaterfall(String posId, int type) {
        // Interstitial and full-screen types keep this count, while reward and native types
        // replace it with the splash concurrency count below. The count must be positive, because
        // it is the modulo divisor when sources are numbered.
        int conCount = WaterfallCloudSetting.getAdConCount();
        // 建树操作
        HashMap<Integer, List<AdSourceItem>> map = new HashMap<>();
        List<AdSourceItem> items = null;
        // Any type other than 1 to 4 leaves items null, so the method returns an empty map.
        if (type == 2) {
            //插屏
            items = createInterstitialItems(posId);
        } else if (type == 1) {
            //全屏
            items = createFullScreenItems(posId);
        } else if (type == 3) {
            //激励广告
            conCount = WaterfallCloudSetting.getSplashAdConCount();
            items = createRewardItems(posId);
        } else if (type == 4) {
            //原生广告
            conCount = WaterfallCloudSetting.getSplashAdConCount();
            items = createNativeItems(posId);
        }
        // When no usable source exists, the result is an empty map rather than null.
        if (items == null || items.isEmpty()) {
            return map;
        }
        // 填充层级与序号
        int level = 1;
        // Sources fill levels in config order, conCount per level. With conCount 3 and seven
        // sources, the levels become 1,1,1,2,2,2,3 and the indices 1,2,3,1,2,3,1. With conCount 1,
        // every source gets its own level and index 1.
        for (int i = 0; i < items.size(); i++) {
            AdSourceItem orderItem = items.get(i);
            orderItem.setLevel(level);
            int index = (i + 1) % conCount;
            // The level was already set before this increment. The source that completes a level
            // (remainder 0) therefore keeps the current level and takes index conCount, and the
            // next source starts the new level.
            if (index == 0) {
                level++;
                index = conCount;
            }
            orderItem.setIndex(index);
        }
        // 填充每个广告超时时间
        for (AdSourceItem item : items) {
            // getFloorTimeout is read from cloud config once per source, not once per call. The
            // splash floor timeout is not used here.
            item.setTimeout(WaterfallCloudSetting.getFloorTimeout());
        }
        // 整理树形结构
        for (AdSourceItem item : items) {
            // Each level's list keeps its sources in original order, because items is walked in
            // order and each source is appended.
            int key = item.getLevel();
            if (map.containsKey(key)) {
                List<AdSourceItem> orderItemList = map.get(key);
                if (orderItemList != null) {
                    orderItemList.add(item);
                }
            } else {
                List<AdSourceItem> orderItemList = new ArrayList<>();
                orderItemList.add(item);
                map.put(key, orderItemList);
            }
        }
        return map;
    }

    /**
     * 创建插屏广告请求源列表
     */
    private List<AdSourceItem> createInterstitialItems(String posId) {
        List<AdSourceItem> items = new ArrayList<>();
        // All four builders read the same order list for posId, and a null list yields an empty
        // result.
        List<OrderConfigItem> orderConfigItems = RequestConfigManager.getInstance().getOrderConfigItems(posId);
        if (orderConfigItems != null) {
            for (OrderConfigItem item : orderConfigItems) {
                if (item == null) {
                    continue;
                }
                String orderConfigKey = item.getKey();
                // An entry is skipped when it is null, has no key or placement id, or has a weight
                // of zero or less.
                if (TextUtils.isEmpty(orderConfigKey) || TextUtils.isEmpty(item.placementId) || item.weight <= 0) {
                    continue;
                }
                AdSourceItem sourceItem = null;
                // The priority comes from the third underscore-separated part of the key, as
                // parsed by parsePriority.
                int priority = parsePriority(item.getKey());
                // The key prefix picks the platform. Because startsWith is used, any key that
                // begins with these letters matches.
                if (orderConfigKey.startsWith("tt")) {
                    sourceItem = new TtInterstitialAdapter(posId, item.placementId);
                } else if (orderConfigKey.startsWith("ks")) {
                    sourceItem = new KsInterstitialAdapter(posId, item.placementId);
                } else if (orderConfigKey.startsWith("gdt")) {
                    // GDT entries use only the second underscore-separated part of the placement
                    // id. An empty result drops the entry.
                    String pid = parsePlacementId(item.placementId);
                    if (TextUtils.isEmpty(pid)) {
                        continue;
                    }
                    sourceItem = new GdtInterstitialAdapter(posId, pid);
                }
                // A key with no matching prefix leaves sourceItem null and is skipped.
                if (sourceItem == null) {
                    continue;
                }
                sourceItem.setPriority(priority);
                items.add(sourceItem);
            }

        }
        return items;
    }

    /**
     * 创建全屏视频广告请求源列表
     */
    private List<AdSourceItem> createFullScreenItems(String posId) {
        // Filtering, priority and prefix mapping work as in the interstitial builder, but produce
        // full-screen adapters.
        List<AdSourceItem> items = new ArrayList<>();
        List<OrderConfigItem> orderConfigItems = RequestConfigManager.getInstance().getOrderConfigItems(posId);
        if (orderConfigItems != null) {
            for (OrderConfigItem item : orderConfigItems) {
                if (item == null) {
                    continue;
                }
                String orderConfigKey = item.getKey();
                if (TextUtils.isEmpty(orderConfigKey) || TextUtils.isEmpty(item.placementId) || item.weight <= 0) {
                    continue;
                }
                AdSourceItem sourceItem = null;
                int priority = parsePriority(item.getKey());
                if (orderConfigKey.startsWith("tt")) {
                    sourceItem = new TtFullScreenAdapter(posId, item.placementId);
                } else if (orderConfigKey.startsWith("ks")) {
                    sourceItem = new KsFullScreenAdapter(posId, item.placementId);
                } else if (orderConfigKey.startsWith("gdt")) {
                    String pid = parsePlacementId(item.placementId);
                    if (TextUtils.isEmpty(pid)) {
                        continue;
                    }
                    sourceItem = new GdtFullScreenAdapter(posId, pid);
                }
                if (sourceItem == null) {
                    continue;
                }
                sourceItem.setPriority(priority);
                items.add(sourceItem);
            }
        }
        return items;
    }

    /**
     * 创建激励视频广告请求源列表
     */
    private List<AdSourceItem> createRewardItems(String posId) {
        // Reward sources are built from the splash2 loader classes. Filtering and prefix rules
        // match the other builders.
        List<AdSourceItem> rewardItems = new ArrayList<>();
        List<OrderConfigItem> orderConfigItems = RequestConfigManager.getInstance().getOrderConfigItems(posId);
        if (orderConfigItems != null) {
            for (OrderConfigItem item : orderConfigItems) {
                if (item == null) {
                    continue;
                }
                String orderConfigKey = item.getKey();
                if (TextUtils.isEmpty(orderConfigKey) || TextUtils.isEmpty(item.placementId) || item.weight <= 0) {
                    continue;
                }
                AdSourceItem sourceItem = null;
                int priority = parsePriority(item.getKey());
                if (orderConfigKey.startsWith("tt")) {
                    sourceItem = new TtSplashAdLoader(posId, item.placementId);
                } else if (orderConfigKey.startsWith("ks")) {
                    sourceItem = new KsSplashAdLoader(posId, item.placementId);
                } else if (orderConfigKey.startsWith("gdt")) {
                    String pid = parsePlacementId(item.placementId);
                    if (TextUtils.isEmpty(pid)) {
                        continue;
                    }
                    sourceItem = new GdtSplashAdLoader(posId, pid);
                }
                if (sourceItem == null) {
                    continue;
                }
                sourceItem.setPriority(priority);
                rewardItems.add(sourceItem);
            }
        }
        return rewardItems;
    }

    /**
     * 创建原生广告请求源列表
     */
    private List<AdSourceItem> createNativeItems(String posId) {
        List<AdSourceItem> nativeItems = new ArrayList<>();
        List<OrderConfigItem> orderConfigItems = RequestConfigManager.getInstance().getOrderConfigItems(posId);
        if (orderConfigItems != null) {
            for (OrderConfigItem item : orderConfigItems) {
                if (item == null) {
                    continue;
                }
                String orderConfigKey = item.getKey();
                if (TextUtils.isEmpty(orderConfigKey) || TextUtils.isEmpty(item.placementId) || item.weight <= 0) {
                    continue;
                }
                AdSourceItem sourceItem = null;
                int priority = parsePriority(item.getKey());
                // Native sources support only the tt and gdt prefixes. A ks key leaves sourceItem
                // null and is dropped at the null check.
                if (orderConfigKey.startsWith("tt")) {
                    sourceItem = new TtNativeAdapter(posId, item.placementId);
                } else if (orderConfigKey.startsWith("gdt")) {
                    String pid = parsePlacementId(item.placementId);
                    if (TextUtils.isEmpty(pid)) {
                        continue;
                    }
                    sourceItem = new GdtNativeAdapter(posId, pid);
                }
                if (sourceItem == null) {
                    continue;
                }
                sourceItem.setPriority(priority);
                nativeItems.add(sourceItem);
            }
        }
        return nativeItems;
    }

    /**
     * 获取 广告优先级
     * 规则 *_*_当前优先级
     */
    private int parsePriority(String orderConfigKey) {
        // A null or empty key has priority 0.
        if (TextUtils.isEmpty(orderConfigKey)) {
            return 0;
        }
        String key = orderConfigKey.trim();
        if (key.contains("_")) {
            // For example, "tt_a_5" splits into three parts and gives 5, while "tt_a" has only two
            // parts and gives 0. A key with no underscore skips this block and also gives 0.
            String[] strs = orderConfigKey.split("_");
            String priority = "0";
            if (strs.length > 2) {
                priority = strs[2];
            }
            try {
                // A non-numeric third part, as in "tt_a_x", throws NumberFormatException. The
                // exception is printed, and the method falls through to return 0.
                return Integer.parseInt(priority);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Extracts the second underscore-separated part of an id, so "1101_7020" becomes "7020". An id
     * with no underscore, or one whose split keeps a single part such as "abc_", is returned
     * unchanged. A null or empty id gives an empty string, which makes the caller drop the entry.
     */
    private String parsePlacementId(String orderConfigId) {
        if (TextUtils.isEmpty(orderConfigId)) {
            return "";
        }
        String id = orderConfigId;
        if (orderConfigId.contains("_")) {
            String[] args = orderConfigId.split("_");
            if (args.length > 1) {
                id = args[1];
            }
        }
        return id;
    }

}
