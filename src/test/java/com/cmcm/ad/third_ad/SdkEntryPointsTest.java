/*
 * Exercises the SDK's entry points under Robolectric, each started the way a caller would:
 * initialisation, splash loading through SplashAdLoader, GDT native loading through
 * GdtNativeAdLoader, and Pangle reward video through RewardVideoLoader and RewardVideoAdapter. The
 * listener fields record callbacks as short tokens in the shared log, so one assertEquals checks
 * both which callbacks ran and their order. The native and reward load listeners also keep their
 * result in beans or rewardAd. setUp initialises AdSdkManager with the CloudConfig singleton
 * before each test. Tests then pump the main looper with TestSupport.runUntil until the awaited
 * callback has written. Report checks read the AdEventReporter tag from ShadowLog.
 */
package com.cmcm.ad.third_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.ad.AdSdkManager;
import com.cmcm.ad.TestSupport;
import com.cmcm.ad.interfaces.AdErrorInfo;
import com.cmcm.ad.interfaces.AdException;
import com.cmcm.ad.interfaces.IAdBean;
import com.cmcm.ad.interfaces.INativeAdListener;
import com.cmcm.ad.sdk.reward.api.RewardAdData;
import com.cmcm.ad.sdk.reward.api.RewardAdEventListener;
import com.cmcm.ad.sdk.reward.api.RewardVideoLoadListener;
import com.cmcm.ad.third_ad.gdt.GdtAdBean;
import com.cmcm.ad.third_ad.gdt.GdtAdManager;
import com.cmcm.ad.third_ad.gdt.GdtNativeAdLoader;
import com.cmcm.ad.third_ad.ks.KsAdManager;
import com.cmcm.ad.third_ad.reward.PangleRewardVideoAd;
import com.cmcm.ad.third_ad.reward.RewardVideoAdapter;
import com.cmcm.ad.third_ad.reward.RewardVideoLoader;
import com.cmcm.ad.third_ad.sdk.SdkInitManager;
import com.cmcm.ad.third_ad.splash.SplashAdLoader;
import com.cmcm.ad.third_ad.tt.TTAdManagerHolder;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.special.common.settings.CloudConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** SDK init, mediation splash, GDT native ads and Pangle reward video, each run from its caller's start. */
@RunWith(RobolectricTestRunner.class)
public class SdkEntryPointsTest {
    /**
     * Every token ends in ';' so the whole sequence compares as one string. JUnit builds a new
     * instance per test, so the log starts empty in each test; rewardVideoErrors also clears it
     * partway with setLength(0).
     */
    private final StringBuilder log = new StringBuilder();
    private Activity activity;
    /**
     * Stays null until natives.onAdLoaded runs, which is what the runUntil conditions poll for.
     */
    private List<IAdBean> beans;
    /**
     * Set by rewardLoad.onAdLoaded. rewardVideoLoadsAndPlays nulls it before its second load so
     * the wait sees only the new ad.
     */
    private RewardAdData rewardAd;

    /**
     * Type and id are appended with no separator, so type 5 with id "887012345" logs as
     * "5887012345". A failure adds the code, and a show adds the eCPM.
     */
    private final ThirdAdCallback splash = new ThirdAdCallback() {
        public void onAdLoaded(int type, String id) { log.append("loaded ").append(type).append(id).append(';'); }
        public void onAdFailed(int type, String id, int code, String m) { log.append("failed ").append(type).append(id).append(' ').append(code).append(';'); }
        public void onAdTimeout(int type, String id) { log.append("timeout;"); }
        public void onAdShow(int type, String id, int ecpm) { log.append("show ").append(type).append(id).append(' ').append(ecpm).append(';'); }
        public void onAdClicked(int type, String id) { log.append("click;"); }
        public void onAdSkipped(int type, String id) { log.append("skip;"); }
        public void onAdDismissed(int type, String id) { log.append("dismiss;"); }
    };

    /**
     * A successful load only stores the list and logs nothing, so tests that expect an empty log
     * on success stay valid.
     */
    private final INativeAdListener natives = new INativeAdListener() {
        public void onAdLoaded(List<IAdBean> list) { beans = list; }
        public void onAdError(AdErrorInfo error) { log.append("error ").append(error.getCode()).append(';'); }
    };

    /**
     * onVideoCached appends the ad object itself, so a null ad logs as "cached null", which is
     * what rewardVideoLoadsAndPlays expects.
     */
    private final RewardVideoLoadListener rewardLoad = new RewardVideoLoadListener() {
        public void onError(int code, String message) { log.append("error ").append(code).append(';'); }
        public void onAdLoaded(RewardAdData ad) { rewardAd = ad; log.append("loaded;"); }
        public void onVideoCached(RewardAdData ad) { log.append("cached ").append(ad).append(';'); }
    };

    /**
     * onRewardVerify logs only the verify flag, so amount and name are not checked.
     */
    private final RewardAdEventListener events = new RewardAdEventListener() {
        public void onAdShow() { log.append("show;"); }
        public void onAdVideoBarClick() { log.append("bar;"); }
        public void onAdClose() { log.append("close;"); }
        public void onVideoComplete() { log.append("complete;"); }
        public void onVideoError(int code, String message) { log.append("video error ").append(code).append(';'); }
        public void onRewardVerify(boolean verify, int amount, String name) { log.append("verify ").append(verify).append(';'); }
    };

    @Before
    public void setUp() {
        // Runs before every test so the SDK singletons have a context and config, and each test
        // gets a fresh, set-up Activity.
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), CloudConfig.getInstance());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reflective write to a declared field, private ones included. A null target is allowed only
     * for a static field, as used for TTAdSdk's manager.
     */
    private static void set(Class<?> type, Object target, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * The context and listener must be set before init; gdtNativeErrorsAndCount shows init
     * throwing AdException when either is missing.
     */
    private GdtNativeAdLoader nativeLoader(String placementId) {
        GdtNativeAdLoader loader = new GdtNativeAdLoader();
        loader.setContext(activity);
        loader.setAdListener(natives);
        loader.init("1110000001", placementId);
        return loader;
    }

    /** Mediation report lines as [action, ritId, code, requestId]. */
    private static List<String[]> reports() {
        // Each line's regex uses .* around the four groups, so replaceAll turns the whole line
        // into the captured values. split(" ") then gives [action, ritId, code, requestId], and
        // \S+ keeps spaces out of each value.
        List<String[]> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdEventReporter")) {
            if (item.msg.startsWith("mediation ")) {
                out.add(item.msg.replaceAll(".*action=(\\S+).*ritId=(\\S+) code=(\\S+).*requestId=(\\S+)", "$1 $2 $3 $4").split(" "));
            }
        }
        return out;
    }

    /** Init at app start initialises every network. */
    @Test
    public void initInitialisesTheNetworks() throws Exception {
        // Clears each network's initialised state so the init below has to set every flag and the
        // TT manager again.
        GdtAdManager.getInstance().setInitialized(false);
        set(KsAdManager.class, KsAdManager.getInstance(), "initialized", false);
        set(SdkInitManager.class, SdkInitManager.getInstance(), "initialized", false);
        set(TTAdSdk.class, null, "manager", null);
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), CloudConfig.getInstance());
        assertTrue(GdtAdManager.getInstance().isInitialized());
        assertTrue(KsAdManager.getInstance().isInitialized());
        assertTrue(SdkInitManager.getInstance().isInitialized());
        assertNotNull(TTAdManagerHolder.get());
    }

    /** Splash loads and shows alone in the container, eCPM = pre-eCPM / 100; click, skip, dismiss follow; reports share the load's request id. */
    @Test
    public void splashLoadsShowsAndReports() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The placeholder child and GONE visibility let the asserts show that a load leaves the ad
        // as the only child and makes the container visible.
        container.addView(new View(activity));
        container.setVisibility(View.GONE);
        new SplashAdLoader().loadSplashAd(activity, container, "887012345", splash);
        // Pumps up to 200 ms of looper time, stopping as soon as the show token appears.
        TestSupport.runUntil(() -> log.indexOf("show") >= 0, 200);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        View ad = container.getChildAt(0);
        // A click on the ad view logs "click". Clicking its "skip" text logs "skip" and then
        // "dismiss", as the expected log below shows.
        ad.performClick();
        TestSupport.findText(ad, "skip").performClick();
        assertEquals("loaded 5887012345;show 5887012345 123;click;skip;dismiss;", log.toString());
        List<String[]> reports = reports();
        assertEquals(3, reports.size());
        // One report per step, with these action codes in this order. All three must share the
        // ritId and the first report's requestId; at i = 0 that comparison is with itself.
        String[] actions = {"13", "1", "2"};
        for (int i = 0; i < 3; i++) {
            assertEquals(actions[i], reports.get(i)[0]);
            assertEquals("887000001", reports.get(i)[1]);
            assertEquals(reports.get(0)[3], reports.get(i)[3]);
        }
    }

    /** A failed load reaches callback and report with its code; no container, no show; each load has its own request id. */
    @Test
    public void splashLoadFailureAndNoContainer() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        // The id "abc" makes the load fail, and both the callback and the report carry code 20005.
        new SplashAdLoader().loadSplashAd(activity, container, "abc", splash);
        TestSupport.runUntil(() -> log.length() > 0, 200);
        // With a null container the load still succeeds ("loaded") but no show follows.
        new SplashAdLoader().loadSplashAd(activity, null, "887012345", splash);
        // The condition never holds, so the full 200 ms pass and any late callback would still
        // reach the log.
        TestSupport.runUntil(() -> false, 200);
        assertEquals("failed 5abc 20005;loaded 5887012345;", log.toString());
        assertEquals(0, container.getChildCount());
        List<String[]> reports = reports();
        assertEquals("15", reports.get(0)[0]);
        assertEquals("20005", reports.get(0)[2]);
        assertEquals("13", reports.get(1)[0]);
        // The two loads carry different request ids.
        assertNotEquals(reports.get(0)[3], reports.get(1)[3]);
    }

    /** GDT native ads reach onAdLoaded as beans filled from the ad data. */
    @Test
    public void gdtNativeLoadsBeans() throws Exception {
        GdtNativeAdLoader loader = nativeLoader("123");
        // Asks for two ads. The expected fields of the second bean carry "123-1", tying them to
        // placement 123 and index 1.
        loader.loadAd(2);
        TestSupport.runUntil(() -> beans != null, 200);
        assertEquals(2, beans.size());
        GdtAdBean bean = (GdtAdBean) beans.get(1);
        assertEquals("ad 123-1", bean.getTitle());
        assertEquals("native ad 123-1", bean.getDescription());
        assertEquals("https://example.com/icon/123-1", bean.getIconUrl());
        assertEquals(1, bean.getPatternType());
        assertTrue(bean.getAdData() instanceof NativeUnifiedADData);
        // isAdLoaded is true here after success; gdtNativeErrorsAndCount shows it true after an
        // error too.
        assertTrue(loader.isAdLoaded());
    }

    /** Missing context or listener throws; no ad gives onAdError with the code; a count of 0 asks for one ad. */
    @Test
    public void gdtNativeErrorsAndCount() throws Exception {
        GdtNativeAdLoader noContext = new GdtNativeAdLoader();
        noContext.setAdListener(natives);
        // init with no context throws at once rather than failing later through the listener.
        assertThrows(AdException.class, () -> noContext.init("1110000001", "123"));
        GdtNativeAdLoader noListener = new GdtNativeAdLoader();
        noListener.setContext(activity);
        assertThrows(AdException.class, () -> noListener.init("1110000001", "123"));
        GdtNativeAdLoader noAd = nativeLoader("abc");
        noAd.loadAd(1);
        TestSupport.runUntil(() -> log.length() > 0, 200);
        assertEquals("error 5004;", log.toString());
        // isAdLoaded is true after the error as well.
        assertTrue(noAd.isAdLoaded());
        // A count of 0 still yields one bean. beans is still null here because the failed load
        // never set it.
        nativeLoader("123").loadAd(0);
        TestSupport.runUntil(() -> beans != null, 200);
        assertEquals(1, beans.size());
    }

    /** Reward video loads as a PangleRewardVideoAd, plays after bindAd (orientation 2 landscape, else portrait); show, bar click, complete, reward, close reach the listener. */
    @Test
    public void rewardVideoLoadsAndPlays() throws Exception {
        // Orientation 2 should give landscape on show.
        new RewardVideoLoader().loadRewardVideo(true, 2, "945000001", rewardLoad);
        TestSupport.runUntil(() -> rewardAd != null, 200);
        assertTrue(rewardAd instanceof PangleRewardVideoAd);
        RewardVideoAdapter adapter = new RewardVideoAdapter();
        adapter.bindAd(events, rewardAd);
        ViewGroup content = activity.findViewById(android.R.id.content);
        adapter.showAd(activity);
        TestSupport.runUntil(() -> log.indexOf("show") >= 0, 100);
        // showAd adds the ad view last under the content view, so the last child is the one to
        // click.
        View ad = content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        // Clicking "close" completes the sequence: bar click, complete, reward verify and close
        // all reach the listener.
        TestSupport.findText(ad, "close").performClick();
        assertEquals("loaded;cached null;show;bar;complete;verify true;close;", log.toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Cleared so the wait below cannot return on the first ad.
        rewardAd = null;
        new RewardVideoLoader().loadRewardVideo(true, 3, "945000001", rewardLoad);
        TestSupport.runUntil(() -> rewardAd != null, 200);
        adapter.bindAd(events, rewardAd);
        adapter.showAd(activity);
        // Checked straight after showAd with no looper pump, so the orientation is set during the
        // call; 3 gives portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    /** Bad code id: the network's error; a play that cannot start: 10008; network disabled: 10001. */
    @Test
    public void rewardVideoErrors() throws Exception {
        // Bad code id "abc" gives the network's error 20001.
        new RewardVideoLoader().loadRewardVideo(true, 1, "abc", rewardLoad);
        TestSupport.runUntil(() -> log.length() > 0, 200);
        assertEquals("error 20001;", log.toString());
        new RewardVideoLoader().loadRewardVideo(true, 1, "945000001", rewardLoad);
        TestSupport.runUntil(() -> rewardAd != null, 200);
        RewardVideoAdapter adapter = new RewardVideoAdapter();
        adapter.bindAd(events, rewardAd);
        // showAd with a null activity reports video error 10008 during the call.
        adapter.showAd(null);
        assertTrue(log.toString().endsWith("video error 10008;"));
        log.setLength(0);
        // The 0 written under this key in the cloud_config preferences makes the next load fail
        // with 10001.
        activity.getSharedPreferences("cloud_config", 0).edit().putInt("1_cm_cn_ad_juhe_tt_ad_enable", 0).commit();
        new RewardVideoLoader().loadRewardVideo(true, 1, "945000001", rewardLoad);
        // Runs the full 200 ms so that any extra callback after the error would appear in the log.
        TestSupport.runUntil(() -> false, 200);
        assertEquals("error 10001;", log.toString());
    }
}
