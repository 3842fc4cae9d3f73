/*
 * Checks how WaterfallLoader turns a position's order config items into layers of adapters. The
 * network prefix of each key and the ad type pick the adapter class, and the third key field
 * becomes the priority. Cloud config counts cap how many items share a layer; level and index are
 * 1-based and keep list order. Items are set into the RequestConfigManager singleton under
 * distinct position ids. tree renders the loaded map as one string, with layers sorted through a
 * TreeMap.
 */
package com.cmcm.ad.waterfall.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.cmcm.ad.TestSupport;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.RequestConfigManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.OrderConfigItem;
import com.cmcm.ad.waterfall.adapter.BaseRewardVideoAdapter;
import com.cmcm.ad.waterfall.base.RewardVideoAd;
import com.cmcm.ad.waterfall.base.RewardVideoLoadListener;
import com.cmcm.ad.waterfall.callback.AdSourceItem;
import com.cmcm.ad.waterfall.wrap.BaseSplashAdWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class WaterfallLoaderTest {

    private static OrderConfigItem item(String key, String id, int weight) {
        return new OrderConfigItem(key, id, weight);
    }

    /** Each item as "layer:Class level.index pPriority;", layers in order. */
    private static String tree(String posId, int type) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders layers by number whatever map loadWaterfall returns. Each item
        // must be a BaseRewardVideoAdapter for the priority cast.
        for (Map.Entry<Integer, List<AdSourceItem>> e : new TreeMap<>(new WaterfallLoader().loadWaterfall(posId, type)).entrySet()) {
            for (AdSourceItem i : e.getValue()) {
                sb.append(e.getKey()).append(':').append(i.getClass().getSimpleName()).append(' ').append(i.getLevel())
                        .append('.').append(i.getIndex()).append(" p").append(((BaseRewardVideoAdapter) i).getPriority()).append(';');
            }
        }
        return sb.toString();
    }

    @Test
    public void buildsFullScreenLevelsFromOrderConfig() {
        // Type 1 layers take ad_con_count (2 here), and floor_timeout becomes each adapter's
        // timeout.
        TestSupport.initSdk("ad_con_count", 2, "splash_ad_con_count", 3, "floor_timeout", 2500);
        // gdt_d_9 has weight 0 and does not appear in the tree. The three others fill layer 1 with
        // two items and spill one into layer 2.
        RequestConfigManager.getInstance().setOrderConfigItems("3000101", Arrays.asList(item("tt_a_5", "101", 1),
                item("ks_b_2", "102", 1), item("gdt_d_9", "103", 0), item("gdt_c_7", "x_104", 1)));
        // Order follows the list, not the priority: tt p5 comes before ks p2.
        assertEquals("1:TtFullScreenAdapter 1.1 p5;1:KsFullScreenAdapter 1.2 p2;2:GdtFullScreenAdapter 2.1 p7;",
                tree("3000101", 1));
        for (List<AdSourceItem> level : new WaterfallLoader().loadWaterfall("3000101", 1).values()) {
            for (AdSourceItem i : level) {
                assertEquals(2500, ((BaseRewardVideoAdapter) i).getTimeout());
            }
        }
    }

    /** Types 2-4 and their level size: 2 takes ad_con_count, 3 and 4 splash_ad_con_count of the app's cloud config. */
    @Test
    public void adapterClassPerTypeAndLevelSizeFromCloudConfig() {
        // Written straight into the app's cloud_config preferences; only the splash count is set,
        // so type 2 keeps its default level size, which is large enough for three items here.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_config", 0).edit()
                .putInt("1_cm_cn_ad_new_waterfall_splash_ad_con_count", 2).commit();
        RequestConfigManager.getInstance().setOrderConfigItems("3000102", Arrays.asList(item("tt_a_1", "1", 1),
                item("ks_b_2", "2", 1), item("gdt_c_3", "3", 1)));
        assertEquals("1:TtInterstitialAdapter 1.1 p1;1:KsInterstitialAdapter 1.2 p2;1:GdtInterstitialAdapter 1.3 p3;",
                tree("3000102", 2));
        // Splash count 2 splits the three splash loaders into two layers.
        assertEquals("1:TtSplashAdLoader 1.1 p1;1:KsSplashAdLoader 1.2 p2;2:GdtSplashAdLoader 2.1 p3;",
                tree("3000102", 3));
        // Native type 4 has no KS adapter. GDT moves up to index 2 and keeps its priority 3.
        assertEquals("1:TtNativeAdapter 1.1 p1;1:GdtNativeAdapter 1.2 p3;", tree("3000102", 4));
        // An unknown type or an unknown position gives an empty map.
        assertEquals("", tree("3000102", 5));
        assertEquals("", tree("3000199", 3));
    }

    /** Priority is 0 without a third key field or a number there; a gdt id without "_" is taken whole; bad entries are skipped. */
    @Test
    public void parsesPriorityAndGdtIdAndSkipsBadEntries() throws Exception {
        TestSupport.initSdk("splash_ad_con_count", 10);
        // Dropped: the null entry, the null key, the empty id, the unknown "bd" prefix and the gdt
        // id "a__b". "tt_a" and "tt" lack a third field, and "ks_a_x" has no number there, so all
        // three get priority 0.
        RequestConfigManager.getInstance().setOrderConfigItems("3000103", Arrays.asList(null, item(null, "1", 1),
                item("tt_a_1", "", 1), item("bd_a_1", "1", 1), item("gdt_a_1", "a__b", 1),
                item("tt_a", "11", 1), item("tt", "12", 1), item("ks_a_x", "13", 1), item("gdt_b_1", "124", 1)));
        assertEquals("1:TtSplashAdLoader 1.1 p0;1:TtSplashAdLoader 1.2 p0;1:KsSplashAdLoader 1.3 p0;"
                + "1:GdtSplashAdLoader 1.4 p1;", tree("3000103", 3));
        List<AdSourceItem> level = new WaterfallLoader().loadWaterfall("3000103", 3).get(1);
        final List<String> ids = new ArrayList<>();
        // Index 3 of level 1 is the GDT splash loader built from "gdt_b_1"/"124". Loading it shows
        // which parameter id reaches the wrapper.
        for (AdSourceItem i : level.subList(3, 4)) {
            ((BaseRewardVideoAdapter) i).loadAd(new RewardVideoLoadListener() {
                @Override
                public void onLoadFailed(int errorCode, String errorMsg) {
                    ids.add("error " + errorCode);
                }

                @Override
                public void onAdLoaded(@NonNull RewardVideoAd ad) {
                    ids.add(((BaseSplashAdWrap) ad).getParameterId());
                }

                @Override
                public void onAdResourceLoaded(RewardVideoAd ad) {
                }
            });
        }
        // The listener is called from the loader's own work, so the looper is pumped until the
        // single result arrives or 500 ms pass.
        assertTrue(TestSupport.runUntil(() -> ids.size() == 1, 500));
        // The id without "_" reaches the ad whole as "124".
        assertEquals(Arrays.asList("124"), ids);
    }

    @Test
    public void slotBuilderCopiesIntoNewSlots() {
        WaterfallSlot.Builder b = new WaterfallSlot.Builder().withPriority(5).withAdId("a");
        WaterfallSlot first = b.build();
        // build copies the builder's values into a new slot. Changing the ad id afterwards leaves
        // first unchanged, while second keeps priority 5.
        WaterfallSlot second = b.withAdId("b").build();
        assertEquals("a", first.getAdId());
        assertEquals(5, second.getPriority());
        assertEquals("b", second.getAdId());
        // A builder with nothing set gives priority 0 and a null ad id.
        WaterfallSlot empty = new WaterfallSlot.Builder().build();
        assertEquals(0, empty.getPriority());
        assertEquals(null, empty.getAdId());
    }
}
