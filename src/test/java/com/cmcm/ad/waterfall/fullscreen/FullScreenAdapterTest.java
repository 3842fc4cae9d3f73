/*
 * Loads every adapter WaterfallLoader builds for types 1 and 4, and drives each network's
 * full-screen adapter through its error paths. Rec serves as both load listener and ad event
 * listener, writing one letter per callback so a whole sequence compares as a string. load sets
 * the context, starts loadAd and pumps the looper until a first letter appears. showAndClick
 * attaches a fresh Rec, shows into the activity's content view and clicks the new view and its
 * texts. setSdkInitialised flips SdkInitManager's private flag, and tests restore it in finally so
 * later tests see an initialised SDK.
 */
package com.cmcm.ad.waterfall.fullscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.ad.TestSupport;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.RequestConfigManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.OrderConfigItem;
import com.cmcm.ad.third_ad.sdk.SdkInitManager;
import com.cmcm.ad.waterfall.adapter.BaseRewardVideoAdapter;
import com.cmcm.ad.waterfall.base.RewardVideoAd;
import com.cmcm.ad.waterfall.base.RewardVideoLoadListener;
import com.cmcm.ad.waterfall.callback.AdInfo;
import com.cmcm.ad.waterfall.callback.AdListenerBase;
import com.cmcm.ad.waterfall.callback.AdSourceItem;
import com.cmcm.ad.waterfall.config.WaterfallLoader;
import com.cmcm.ad.waterfall.fullscreen.ad.BaseFullScreenAd;
import com.cmcm.ad.waterfall.nativead.adapter.GdtNativeAdapter;
import com.cmcm.ad.waterfall.nativead.adapter.TtNativeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Full-screen and native sources load as the layered task drives them; shown ads forward events. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdapterTest {
    private Activity activity;

    /** L loaded, C cached (same ad), F code, e exposure, c click, s skip, v complete, x close, E code. */
    static class Rec extends AdListenerBase implements RewardVideoLoadListener {
        final StringBuilder log = new StringBuilder();
        /**
         * The last loaded ad. onAdResourceLoaded compares against it, so 'C' means the cache
         * callback came for that same ad and '?' for any other.
         */
        RewardVideoAd ad;

        public void onLoadFailed(int code, String msg) { log.append('F').append(code); }
        public void onAdLoaded(RewardVideoAd a) { ad = a; log.append('L'); }
        public void onAdResourceLoaded(RewardVideoAd a) { log.append(a == ad ? 'C' : '?'); }
        public void onExposure() { log.append('e'); }
        public void onError(int code, String message) { log.append('E').append(code); }
        public void onClick() { log.append('c'); }
        public void onClose() { log.append('x'); }
        public void onVideoSkip() { log.append('s'); }
        public void onVideoComplete() { log.append('v'); }
    }

    @Before
    public void setUp() {
        // No pairs are given, so every cloud config key takes its default.
        TestSupport.initSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Rec load(BaseRewardVideoAdapter adapter, Context context) throws Exception {
        Rec r = new Rec();
        adapter.setContext(context);
        adapter.loadAd(r);
        // Returns once any letter is logged, so only letters logged by then are in the returned
        // log.
        TestSupport.runUntil(() -> r.log.length() > 0, 200);
        return r;
    }

    private static String log(BaseRewardVideoAdapter adapter, Context context) throws Exception {
        return load(adapter, context).log.toString();
    }

    /** Shows the ad with a fresh listener, clicks it, skips if it can, closes it; returns the events. */
    private String showAndClick(RewardVideoAd loaded) throws Exception {
        Rec events = new Rec();
        ((BaseFullScreenAd) loaded).setListener(events);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted before show so the ad's view is found at the first new index.
        int before = content.getChildCount();
        ((BaseFullScreenAd) loaded).show(activity);
        TestSupport.runUntil(() -> events.log.length() > 0, 100);
        View view = content.getChildAt(before);
        view.performClick();
        // Only some ads offer a "skip" text; in this test TT does, giving "ecsvx". "close" must
        // exist, because findText returns null otherwise.
        View skip = TestSupport.findText(view, "skip");
        if (skip != null) {
            skip.performClick();
        }
        TestSupport.findText(view, "close").performClick();
        return events.log.toString();
    }

    private static void setSdkInitialised(boolean value) throws Exception {
        Field f = SdkInitManager.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.set(SdkInitManager.getInstance(), value);
    }

    /** Every item of the full-screen and native trees loads its slot at its priority; shown full-screen ads forward their events. */
    @Test
    public void everyTreeItemLoadsAndShownAdsForwardEvents() throws Exception {
        // Slot id is "10" + priority for each network.
        RequestConfigManager.getInstance().setOrderConfigItems("5005", Arrays.asList(
                new OrderConfigItem("tt_a_1", "101", 1), new OrderConfigItem("ks_a_2", "102", 1),
                new OrderConfigItem("gdt_a_3", "g_103", 1)));
        Map<String, String> shown = new HashMap<>();
        int items = 0;
        // Type 1 is full screen and type 4 is native. The three items give three type-1 adapters
        // and two native ones, which is where the count of 5 comes from.
        for (int type : new int[]{1, 4}) {
            for (List<AdSourceItem> layer : new WaterfallLoader().loadWaterfall("5005", type).values()) {
                for (AdSourceItem item : layer) {
                    BaseRewardVideoAdapter adapter = (BaseRewardVideoAdapter) item;
                    Rec r = load(adapter, activity);
                    String where = type + adapter.getPlatformName();
                    // The platform name serves as the assert message. Native loads report only
                    // 'L'; full-screen loads report 'L' then 'C'.
                    assertEquals(where, type == 4 ? "L" : "LC", r.log.toString());
                    assertEquals(where, adapter.getPriority(), r.ad.getPriority());
                    if (type != 4) {
                        // The config ids are "101", "102" and "g_103", so the GDT slot id is the
                        // part after "_" and every slot id equals "10" + priority.
                        assertEquals(where, "10" + adapter.getPriority(), ((AdInfo) r.ad).getSlotId());
                    }
                    if (type == 1) {
                        // Only full-screen ads are shown, keyed by platform, for the event checks
                        // below.
                        shown.put(adapter.getPlatformName(), showAndClick(r.ad));
                    }
                    items++;
                }
            }
        }
        assertEquals(5, items);
        assertEquals("ecx", shown.get("gdt"));
        assertEquals("ecvx", shown.get("ks"));
        assertEquals("ecsvx", shown.get("tt"));
    }

    /** GDT: empty id 10009, network "no ad" code, non-Activity context 10015, after which the earlier ad's events go nowhere. */
    @Test
    public void gdtErrors() throws Exception {
        // Empty slot id gives 10009 and "abc" gives the network's no-ad code 5004.
        assertEquals("F10009", log(new GdtFullScreenAdapter("a", ""), activity));
        assertEquals("F5004", log(new GdtFullScreenAdapter("a", "abc"), activity));
        GdtFullScreenAdapter gdt = new GdtFullScreenAdapter("a", "103");
        Rec first = load(gdt, activity);
        // Reloading the same adapter with the Application context fails with 10015.
        assertEquals("F10015", log(gdt, RuntimeEnvironment.getApplication()));
        // The first ad still shows and has a close text, yet its new listener hears nothing after
        // the adapter's failed reload.
        assertEquals("", showAndClick(first.ad));
    }

    /** KS: empty or non-numeric id 10009, SDK not initialised 10017, network "no ad" code; a play error reaches the ad's listener. */
    @Test
    public void ksErrorsAndPlayError() throws Exception {
        for (String id : new String[]{"", "abc"}) {
            // The id is the assert message; both the empty and the non-numeric id give 10009.
            assertEquals(id, "F10009", log(new KsFullScreenAdapter("a", id), activity));
        }
        // "-3" passes the numeric check and gets KS's no-ad code 40003.
        assertEquals("F40003", log(new KsFullScreenAdapter("a", "-3"), activity));
        Rec events = new Rec();
        BaseFullScreenAd ad = (BaseFullScreenAd) load(new KsFullScreenAdapter("a", "102"), activity).ad;
        ad.setListener(events);
        // show(null) reports play error 1 during the call.
        ad.show(null);
        assertEquals("E1", events.log.toString());
        // With the flag cleared, KS loads fail with 10017. finally restores it even when the
        // assert fails.
        setSdkInitialised(false);
        try {
            assertEquals("F10017", log(new KsFullScreenAdapter("a", "102"), activity));
        } finally {
            setSdkInitialised(true);
        }
    }

    /** TT: empty id 10009, network "no ad" code, no initialised manager 10016 unless an earlier load took one. */
    @Test
    public void ttErrors() throws Exception {
        assertEquals("F10009", log(new TtFullScreenAdapter("a", ""), activity));
        assertEquals("F20001", log(new TtFullScreenAdapter("a", "abc"), activity));
        TtFullScreenAdapter earlier = new TtFullScreenAdapter("a", "101");
        load(earlier, activity);
        setSdkInitialised(false);
        try {
            // A new TT adapter finds no initialised manager and fails with 10016.
            assertEquals("F10016", log(new TtFullScreenAdapter("a", "101"), activity));
            // The adapter that loaded before the flag was cleared loads again fully, having taken
            // its manager then.
            assertEquals("LC", log(earlier, activity));
        } finally {
            setSdkInitialised(true);
        }
    }

    /** Native adapters hand on the network's "no ad" code. */
    @Test
    public void nativeAdaptersForwardNoAd() throws Exception {
        // Each native adapter forwards its network's no-ad code: 5004 for GDT, 20001 for TT.
        assertEquals("F5004", log(new GdtNativeAdapter("5005", "abc"), activity));
        assertEquals("F20001", log(new TtNativeAdapter("5005", "abc"), activity));
    }
}
