/*
 * Loads one splash ad for a placement through a waterfall helper, keeps the winning ad in memory,
 * and shows it through a wrapper whose events it reports and forwards. load stores the caller's
 * listener. If the cached ad is still ready it answers at once; otherwise it starts the waterfall,
 * whose success fills the cache and whose failure empties both cache and listener. show accepts
 * only the exact ad instance currently cached and still ready, installs a show listener on it,
 * then displays it. The cachedAd and callback fields are shared by both paths, and closing or
 * failing a shown ad clears them.
 */
package com.cmcm.ad.waterfall.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.ad.AdStatsReporter;
import com.cmcm.ad.common.util.AdClickHelper;
import com.cmcm.ad.common.util.log.AdLog;
import com.cmcm.ad.data.dataProviderCoordinator.juhe.show.AdShowRecorder;
import com.cmcm.ad.report.WaterfallReportManager;
import com.cmcm.ad.waterfall.api.SplashAd;
import com.cmcm.ad.waterfall.api.SplashAdLoadListener;
import com.cmcm.ad.waterfall.api.SplashAdLoader;
import com.cmcm.ad.waterfall.api.SplashAdShowListener;
import com.cmcm.ad.waterfall.request.RewardVideoAdThreadPoolHelper;
import com.cmcm.ad.waterfall.wrap.BaseSplashAdWrap;

/**
 * 开屏聚合请求器
 */
public class SplashAggregationLoader implements SplashAdLoader {

    // 本地缓存广告
    private SplashAd cachedAd;
    // 加载回调
    private SplashAdLoadListener callback;
    // Context对象
    private final Context context;
    // 广告位ID
    private final String placementId;
    // 广告瀑布线程池
    private final RewardVideoAdThreadPoolHelper waterfall;

    public SplashAggregationLoader(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        this.waterfall = new RewardVideoAdThreadPoolHelper(context, placementId, 3);
    }

    @Override
    public void load(SplashAdLoadListener callback) {
        // Public loads always take the non-preload path. Inside loadInternal the flag only reaches
        // the log, because the cache check passes false regardless.
        loadInternal(false, callback);
    }

    /**
     * 加载广告内部实现
     *
     * @param isPreload 是否是预加载
     * @param callback  加载回调
     */
    private void loadInternal(boolean isPreload, final SplashAdLoadListener callback) {
        // The listener is stored before the cache check because both a cache hit and the
        // waterfall's later success deliver through this field via deliverAd. A second load before
        // the first finishes replaces it, so the newest listener receives the result.
        this.callback = callback;
        // 如果有本地缓存，则直接回调广告请求成功
        if (hasCachedAd(false)) {
            AdLog.info("SplashAdAggregationLoader", placementId + ":SplashAdAggregationLoader [loadSplashAd] getAdData success from cache");
            // A cache hit calls back synchronously inside load and sends no load report.
            deliverAd(cachedAd);
            return;
        }

        AdLog.info("SplashAdAggregationLoader", placementId + ":SplashAdAggregationLoader [loadSplashAd] start, isPreload " + isPreload);
        // 上报 瀑布流开始加载
        WaterfallReportManager.getInstance().getLoadReporter().report(placementId, (byte) 1, 0, null);

        // 瀑布流开始请求广告
        waterfall.loadAds(new SplashAdLoadListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                AdLog.warn("SplashAdAggregationLoader", placementId + ":SplashAdAggregationLoader [loadSplashAd] onError, code is " + errCode + ", message is " + errMsg);
                // 上报 瀑布流加载失败
                WaterfallReportManager.getInstance().getLoadReporter().report(placementId, (byte) 4, errCode, null);
                handleError(errCode, errMsg);
            }

            @Override
            public void onAdLoaded(@NonNull SplashAd ad) {
                AdLog.info("SplashAdAggregationLoader", placementId + ":SplashAdAggregationLoader [loadSplashAd] onSplashAdLoad");
                // 上报 瀑布流加载成功
                WaterfallReportManager.getInstance().getLoadReporter().report(placementId, (byte) 2, 0, ad);
                // The ad is cached before delivery so that a listener calling show with this ad
                // from onAdLoaded passes the identity check there.
                cachedAd = ad;
                deliverAd(ad);
            }

            // The ready notification is ignored; only onAdLoaded caches and delivers.
            @Override
            public void onAdReady(@Nullable SplashAd ad) {
            }
        });
    }

    /**
     * 判断是否有本地缓存
     *
     * @param isPreload 是否为预加载
     * @return true:有本地缓存
     */
    public boolean hasCachedAd(boolean isPreload) {
        // Readiness is delegated to the wrapper's isReady. For example, a GdtSplashAd built with
        // expire 0 stays ready until it is shown, while a TtSplashAd also turns unready once its
        // age reaches AdSettingConst.AD_CACHE_EXPIRE_TIME.
        if (cachedAd == null) {
            return false;
        } else {
            return cachedAd.isReady(isPreload);
        }
    }

    @Override
    public void show(final Activity activity, final ViewGroup contentView, final SplashAd ad,
                     final SplashAdShowListener callback) {
        // Checks run in a fixed order, and each ends the call with one failure report and one
        // error: unusable activity gives 10007, a wrong ad instance gives 10005, and a cached ad
        // that is no longer ready gives 10006. The report carries this loader's placement ID,
        // while the log line uses the ad's.
        if (activity == null || activity.isFinishing()) {
            AdLog.warn("SplashAdAggregationLoader", ad.getPlacementId() + ":SplashAdManager [showSplashAd] activity is null or isFinishing ");
            // 上报 开屏广告展示失败
            WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 6, 10007, null);
            if (callback != null) {
                callback.onAdError(10007, "activity is null or isFinishing");
            }
            return;
        }

        // This is a reference comparison, not equals. An ad from another loader, or one replaced
        // since by a newer load, is refused.
        if (ad != cachedAd) {
            AdLog.warn("SplashAdAggregationLoader", ad.getPlacementId() + ":SplashAdAggregationLoader [showSplashAd] parameter error");
            WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 6, 10005, null);
            if (callback != null) {
                callback.onAdError(10005, "parameter error");
            }
            return;
        }

        if (!hasCachedAd(false)) {
            AdLog.warn("SplashAdAggregationLoader", ad.getPlacementId() + ":SplashAdAggregationLoader [showSplashAd] reward video ad data not ready");
            // 上报 开屏广告展示失败
            WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 6, 10006, null);
            if (callback != null) {
                callback.onAdError(10006, "video ad data not load");
            }
            return;
        }
        // The cast requires every ad the waterfall hands back to be a BaseSplashAdWrap.
        final BaseSplashAdWrap adWrap = (BaseSplashAdWrap) ad;
        // The listener must be installed before adWrap.show further down, because the wrappers
        // call it synchronously from show on failure, for example 10001 for an ad already shown.
        // Setting it replaces any listener from an earlier show. Inside it, callback means the
        // show parameter, which shadows the loader's load-listener field.
        adWrap.setCallback(new SplashAdShowListener() {
            @Override
            public void onAdShow() {
                AdLog.info("SplashAdAggregationLoader", adWrap.getPlacementId() + ":SplashAdAggregationLoader [showSplashAd] onAdShow and ParameterId:" + adWrap.getParameterId());
                AdStatsReporter.getInstance().reportShow(adWrap.getSdkName(), adWrap.getPlacementId(), adWrap.getParameterId(), adWrap.getTimeout());
                // 上报 开屏广告展示
                WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 2, 0, adWrap);
                if (callback != null) {
                    callback.onAdShow();
                }
                // The show is recorded only after the caller has been notified.
                AdShowRecorder.record(placementId);
            }

            @Override
            public void onAdClick() {
                AdLog.info("SplashAdAggregationLoader", adWrap.getPlacementId() + ":SplashAdAggregationLoader [showSplashAd] onAdVideoBarClick and ParameterId:" + adWrap.getParameterId());
                AdStatsReporter.getInstance().reportClick(adWrap.getSdkName(), adWrap.getPlacementId(), adWrap.getParameterId(), adWrap.getTimeout());
                // 上报 开屏广告点击
                WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 3, 0, adWrap);
                if (callback != null) {
                    callback.onAdClick();
                }
                // Click handling runs after the stats, the report and the caller's callback.
                AdClickHelper.handleClick(adWrap, "SplashAdAggregationLoader");
            }

            @Override
            public void onAdClose() {
                AdLog.info("SplashAdAggregationLoader", adWrap.getPlacementId() + ":SplashAdAggregationLoader [showSplashAd] onAdClose");
                // 上报 开屏广告关闭
                WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 5, 0, adWrap);
                // Closing cancels the waterfall's running task and drops the cached ad and load
                // listener before telling the caller, so a load made from onAdClose starts a fresh
                // waterfall. clearCallback clears the load listener, not the show listener
                // captured here.
                waterfall.cancelCurrentTask();
                clearAd();
                clearCallback();
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onAdError(int errorCode, String message) {
                AdLog.warn("SplashAdAggregationLoader", adWrap.getPlacementId() + ":SplashAdAggregationLoader [showSplashAd] onAdError, code is " + errorCode);
                // 上报 开屏广告展示失败
                WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 6, errorCode, adWrap);
                // Unlike close, a show error leaves the waterfall's current task running; the
                // cache and load listener are still cleared before the caller is told.
                clearAd();
                clearCallback();
                if (callback != null) {
                    callback.onAdError(errorCode, message);
                }
            }

            @Override
            public void onAdSkip() {
                // Skip and show-end are only forwarded, with no report. The cache is left in
                // place, though a shown wrapper already answers isReady with false.
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onAdShowEnd() {
                if (callback != null) {
                    callback.onAdShowEnd();
                }
            }
        });
        // 上报 开屏广告请求展示
        WaterfallReportManager.getInstance().getShowReporter().report(placementId, (byte) 1, 0, ad);
        // 展示广告
        adWrap.show(activity, contentView);
    }

    /**
     * 分发广告内容
     */
    private void deliverAd(final SplashAd ad) {
        // After handleError or onAdClose the field is null, so a delivery arriving then reaches
        // nobody.
        if (this.callback != null) {
            this.callback.onAdLoaded(ad);
        }
    }

    /**
     * 在发生错误后回调并清理所有缓存
     */
    private void handleError(final int errorCode, final String errorMessage) {
        // The cache and the listener are cleared before notifying, so a listener that immediately
        // calls load triggers a new waterfall instead of hitting the stale cache, and keeps its new
        // listener.
        clearAd();
        // The listener is copied to a local because the field is nulled on the next line, before
        // the notification it still has to receive.
        SplashAdLoadListener listener = this.callback;
        clearCallback();
        if (listener != null) {
            listener.onError(errorCode, errorMessage);
        }
    }

    /**
     * 清理广告数据
     */
    private void clearAd() {
        this.cachedAd = null;
    }

    /**
     * 清理回调
     */
    private void clearCallback() {
        this.callback = null;
    }

}
