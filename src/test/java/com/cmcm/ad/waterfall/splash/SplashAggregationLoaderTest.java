/*
 * Drives SplashAggregationLoader from load to show. A position's order items become layers that
 * load in turn under a per-layer timeout and an overall deadline. show checks its state before
 * handing the ad to its wrapper. load records the result in ev and keeps the loaded SplashAd in
 * ad. showClickSkip clears ev, shows into the container and clicks the ad and its skip text.
 * Outcomes are also read from the ad_show_record preferences, which count shows per position, and
 * from ShadowLog lines of the AdStatsReporter and AdEventReporter tags.
 */
package com.cmcm.ad.waterfall.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cmcm.ad.TestSupport;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.RequestConfigManager;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.requestconfig.model.OrderConfigItem;
import com.cmcm.ad.third_ad.gdt.GdtAdManager;
import com.cmcm.ad.waterfall.api.SplashAd;
import com.cmcm.ad.waterfall.api.SplashAdLoadListener;
import com.cmcm.ad.waterfall.api.SplashAdShowListener;
import com.cmcm.ad.waterfall.splash.sdk.TtSplashAd;
import com.cmcm.ad.waterfall.wrap.BaseSplashAdWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAggregationLoaderTest {

    /**
     * Both the load and show listeners append here, so order across them is asserted.
     */
    private final List<String> ev = new ArrayList<>();
    private SplashAd ad;
    private Activity activity;
    private FrameLayout container;

    private final SplashAdShowListener shown = new SplashAdShowListener() {
        public void onAdShow() { ev.add("show"); }
        public void onAdClick() { ev.add("click"); }
        public void onAdClose() { ev.add("close"); }
        public void onAdError(int code, String message) { ev.add("error " + code); }
        public void onAdSkip() { ev.add("skip"); }
        public void onAdShowEnd() { ev.add("end"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static OrderConfigItem item(String key, String id) {
        return new OrderConfigItem(key, id, 1);
    }

    /** Loads posId's order list through a new loader, running the looper until a result or maxMs. */
    private SplashAggregationLoader load(String posId, long maxMs, OrderConfigItem... items) throws Exception {
        // Items must be registered before the loader is built and loads.
        RequestConfigManager.getInstance().setOrderConfigItems(posId, Arrays.asList(items));
        SplashAggregationLoader loader = new SplashAggregationLoader(activity, posId);
        // Cleared so runUntil waits for this load's own result and not an earlier one.
        ev.clear();
        ad = null;
        loader.load(new SplashAdLoadListener() {
            public void onError(int code, String message) { ev.add("error " + code); }
            public void onAdLoaded(SplashAd a) { ad = a; ev.add("loaded " + a.getClass().getSimpleName()); }
            public void onAdReady(SplashAd a) { }
        });
        TestSupport.runUntil(() -> !ev.isEmpty(), maxMs);
        return loader;
    }

    /** Shows into the container, then clicks the ad and its "skip". */
    private void showClickSkip(SplashAggregationLoader loader) throws Exception {
        ev.clear();
        loader.show(activity, container, ad, shown);
        TestSupport.runUntil(() -> ev.contains("show"), 100);
        // The ad view is the container's first child; its "skip" text is searched under the whole
        // container.
        container.getChildAt(0).performClick();
        TestSupport.findText(container, "skip").performClick();
    }

    private static int shows(String posId) {
        // 0 when the position has no record.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ad_show_record", 0).getInt(posId, 0);
    }

    private static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) {
            sb.append(i.msg).append('\n');
        }
        return sb.toString();
    }

    /** Layer 1 fails inside its load calls (bad id, GDT not initialised) and hands over at once; layer 2 fills and shows. */
    @Test
    public void loadsFromSecondLayerAndShowsIntoContainer() throws Exception {
        // Splash count 2 puts the four items into two layers. The 5000 ms layer timeout far
        // exceeds the 1000 ms wait, so success here means layer 1 handed over without waiting.
        TestSupport.initSdk("splash_ad_con_count", 2, "splash_floor_timeout", 5000);
        // GDT marked uninitialised so "gdt_b_1" fails inside its load call. Restored in finally so
        // later tests can load GDT.
        GdtAdManager.getInstance().setInitialized(false);
        SplashAggregationLoader loader;
        try {
            // Layer 1 is KS with bad id "abc" plus the uninitialised GDT. Layer 2 is TT "202" and
            // KS "203", and TT is the one that loads.
            loader = load("4000101", 1000, item("ks_a_1", "abc"), item("gdt_b_1", "201"),
                    item("tt_c_1", "202"), item("ks_d_1", "203"));
        } finally {
            GdtAdManager.getInstance().setInitialized(true);
        }
        assertEquals(Arrays.asList("loaded TtSplashAd"), ev);
        showClickSkip(loader);
        assertEquals(Arrays.asList("show", "click", "skip"), ev);
        assertEquals(1, container.getChildCount());
        // One show recorded for the position.
        assertEquals(1, shows("4000101"));
        String stats = log("AdStatsReporter");
        // Stats lines name the TT SDK, the position as placementId and the winning item's id as
        // parameterId.
        assertTrue(stats, stats.contains("action=show sdk=com.tt.ad placementId=4000101 parameterId=202"));
        assertTrue(stats, stats.contains("action=click sdk=com.tt.ad placementId=4000101 parameterId=202"));
        assertTrue(log("AdEventReporter").contains("waterfall_show posId=4000101 action=3 code=0 placementId=4000101"));
    }

    /** The GDT and Kuaishou wrappers bridge their SDK's show, click and skip (GDT's dismiss) to the listener. */
    @Test
    public void gdtAndKsWrappersBridgeEvents() throws Exception {
        String[][] cases = {{"gdt_a_1", "301", "GdtSplashAd"}, {"ks_a_1", "302", "KsSplashAd"}};
        for (String[] c : cases) {
            // Each case gets its own position, so its show count starts at 0.
            String posId = "40002" + c[1];
            SplashAggregationLoader loader = load(posId, 500, item(c[0], c[1]));
            assertEquals(Arrays.asList("loaded " + c[2]), ev);
            showClickSkip(loader);
            assertEquals(c[2], Arrays.asList("show", "click", "skip"), ev);
            assertEquals(1, shows(posId));
        }
    }

    /** Layers whose sources answer "no ad" hand over; the last layer's failure reaches onError and the load reporter. */
    @Test
    public void failedLayersHandOverAndLastReachesOnError() throws Exception {
        // Count 1 gives each item its own layer, three in all.
        TestSupport.initSdk("splash_ad_con_count", 1);
        load("4000301", 1000, item("tt_a_1", "-1"), item("ks_a_1", "0"), item("gdt_a_1", "-3"));
        // Only the last layer's failure reaches onError, here GDT's no-ad code 5004.
        assertEquals(Arrays.asList("error 5004"), ev);
        String requests = log("AdEventReporter");
        // One request line with action 4 must exist for each of these adType values.
        for (String type : new String[] {"3", "7", "2"}) {
            assertTrue(requests, requests.contains("waterfall_request posId=4000301 action=4 adType=" + type));
        }
        assertTrue(requests.contains("waterfall_load posId=4000301 action=4 code=5004"));
    }

    /** A layer that outlives its timeout hands over; the overall deadline ends the load with 10010 and starts no later layer. */
    @Test
    public void layerTimeoutHandsOverAndTotalDeadlineFails() throws Exception {
        // Layers of one item with a 20 ms layer timeout. The KS layer does not answer in time, and
        // the TT layer then loads.
        TestSupport.initSdk("splash_ad_con_count", 1, "splash_floor_timeout", 20);
        load("4000401", 1000, item("ks_a_1", "401"), item("tt_a_1", "402"));
        assertEquals(Arrays.asList("loaded TtSplashAd"), ev);

        // initSdk replaces the whole config, so the layer timeout returns to its default and the
        // load is bounded by a 30 ms total timeout.
        TestSupport.initSdk("splash_ad_con_count", 1, "total_timeout", 30);
        load("4000402", 1000, item("tt_a_1", "-1"), item("ks_a_1", "404"));
        // Keeps the looper running past the deadline so a second result, if any, would reach ev.
        TestSupport.runUntil(() -> false, 200);
        assertEquals(Arrays.asList("error 10010"), ev);
        String events = log("AdEventReporter");
        String started = "waterfall_request posId=4000402 action=1";
        // The started line occurs exactly once: indexOf equals lastIndexOf.
        assertEquals(events, events.indexOf(started), events.lastIndexOf(started));
    }

    /** Without layers the load fails once with 10022, the deadline adding nothing; a load issued from onError hears its own result. */
    @Test
    public void noLayersFailOnceAndRetryFromOnErrorIsHeard() throws Exception {
        // No items are registered for 4000601, so the load has no layers.
        TestSupport.initSdk("total_timeout", 50);
        final SplashAggregationLoader loader = new SplashAggregationLoader(activity, "4000601");
        ev.clear();
        loader.load(new SplashAdLoadListener() {
            public void onError(int code, String message) {
                ev.add("error " + code);
                // A new load started from inside onError must get its own callback, which is
                // logged as "retry error".
                loader.load(new SplashAdLoadListener() {
                    public void onError(int code, String message) { ev.add("retry error " + code); }
                    public void onAdLoaded(SplashAd a) { }
                    public void onAdReady(SplashAd a) { }
                });
            }
            public void onAdLoaded(SplashAd a) { }
            public void onAdReady(SplashAd a) { }
        });
        TestSupport.runUntil(() -> false, 200);
        // Each load fails exactly once with 10022, and the 200 ms run past the 50 ms deadline adds
        // no 10010.
        assertEquals(Arrays.asList("error 10022", "retry error 10022"), ev);
        assertFalse(log("AdEventReporter").contains("waterfall_load posId=4000601 action=4 code=10010"));
    }

    /** show reports 10007 (finishing activity, checked first), 10005 (other ad), 10006 (shown ad); the wrappers 10019 and 10001. */
    @Test
    public void showChecksReportTheirCodes() throws Exception {
        SplashAggregationLoader loader = load("4000501", 500, item("ks_a_1", "501"));
        // An ad the loader did not produce, used to trigger the foreign-ad check.
        SplashAd other = new TtSplashAd(1, 1, "4000501", "1", null);
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        ev.clear();
        // The activity is finishing and the ad is foreign; only 10007 is reported, so the
        // finishing check comes first.
        loader.show(finishing, container, other, shown);
        loader.show(activity, container, other, shown);
        // A null container with the loader's own ad passes show's checks, and the wrapper rejects
        // it with 10019.
        loader.show(activity, null, ad, shown);
        // After that rejection, the same ad gets 10005 from the loader, and nothing reaches the
        // container.
        loader.show(activity, container, ad, shown);
        assertEquals(Arrays.asList("error 10007", "error 10005", "error 10019", "error 10005"), ev);
        assertEquals(0, container.getChildCount());
        String shows = log("AdEventReporter");
        for (String code : new String[] {"10007", "10005", "10019"}) {
            // The three distinct codes are also logged as show reports with action 6.
            assertTrue(shows, shows.contains("waterfall_show posId=4000501 action=6 code=" + code));
        }

        loader = load("4000502", 500, item("tt_a_1", "502"));
        showClickSkip(loader);
        ev.clear();
        // Showing the already shown ad through the loader gives 10006. Calling the wrapper's own
        // show directly next gives 10001.
        loader.show(activity, container, ad, shown);
        ((BaseSplashAdWrap) ad).show(activity, container);
        assertEquals(Arrays.asList("error 10006", "error 10001"), ev);
        // Neither refused show is counted; the record stays at the single successful show.
        assertEquals(1, shows("4000502"));
    }
}
