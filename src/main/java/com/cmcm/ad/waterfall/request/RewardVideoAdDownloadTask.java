/*
 * Runs one waterfall layer. call() first serves a ready ad from pendingAds; otherwise it posts a
 * timeout on the handler, starts every adapter in the layer at once, and blocks on lock until one
 * ad loads, all adapters fail or the timeout fires. The adapter callbacks and timeoutRunnable
 * coordinate only through the atomic flags, failCount and lock, and reach the caller's listener by
 * handler posts. Its Boolean result tells the helper to stop (true) or move to the next layer.
 * setLayer, setTotalLayers and setContext must run before call(), because getTimeout, logging and
 * loadAd read them.
 */
package com.cmcm.ad.waterfall.request;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.ad.common.utils.log.Logger;
import com.cmcm.ad.manager.AdManager;
import com.cmcm.ad.waterfall.adapter.BaseRewardVideoAdapter;
import com.cmcm.ad.waterfall.base.RewardVideoAd;
import com.cmcm.ad.waterfall.base.RewardVideoLoadListener;
import com.cmcm.ad.waterfall.callback.AdSourceItem;
import com.cmcm.ad.waterfall.config.WaterfallCloudSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 可中断的激励视频拉取线程。
 * 并发请求同一层级的所有广告，统一处理超时检测和缓存判断。
 */
public class RewardVideoAdDownloadTask implements Callable<Boolean> {

    /**
     * Passed to each adapter just before loadAd; stays null unless setContext ran.
     */
    private Context context;
    /**
     * Set by cancel(); it only stops callbacks from being posted to the listener and does not stop
     * requests already started.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * True once the first ad wins this layer; every later success is only kept in pendingAds.
     */
    private final AtomicBoolean adLoaded = new AtomicBoolean(false);

    /**
     * Set by timeoutRunnable; from then on failures are ignored and successes are only kept in
     * pendingAds.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean(false);

    /**
     * Ads that loaded after another ad won or after the timeout; pollCachedAd reads them.
     */
    private final List<RewardVideoAd> pendingAds;

    private final List<AdSourceItem> adList;

    private final Handler handler;

    private final RewardVideoLoadListener callback;

    private final String posId;

    /**
     * Monitor that call() waits on and that the success, all-failed and timeout paths notify.
     */
    private final Object lock = new Object();

    /**
     * Only the last layer reports failure to the listener, and it makes call() return true even
     * when nothing loaded.
     */
    private boolean isLastLayer = false;
    private int layer;
    private int totalLayers;

    /**
     * Counts adapter failures in this layer; it is compared with the layer size in the callbacks
     * and in the wait loop.
     */
    private final AtomicInteger failCount = new AtomicInteger(0);
    private final int adType;

    /**
     * Each element of adList must be a BaseRewardVideoAdapter, because call() casts it.
     */
    public RewardVideoAdDownloadTask(boolean isLastLayer, List<AdSourceItem> adList, String posId, RewardVideoLoadListener callback, Handler handler, int adType) {
        super();
        this.isLastLayer = isLastLayer;
        this.adList = adList;
        this.posId = posId;
        this.handler = handler;
        this.callback = callback;
        this.pendingAds = new ArrayList<>();
        this.adType = adType;
        resetFlags();
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setTotalLayers(int totalLayers) {
        this.totalLayers = totalLayers;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void resetFlags() {
        cancelled.set(false);
        timedOut.set(false);
        adLoaded.set(false);
    }

    /**
     * 获取超时时间
     *  1. 类型为3时，非最后一层使用每层的超时时间，最后一层使用总超时时间减去前面各层的超时时间
     *  2. 其他类型直接使用配置的超时时间
     */
    private long getTimeout() {
        int timeout = WaterfallCloudSetting.getSplashFloorTimeout();
        if(adType == 3) {
            if(isLastLayer) {
                // With no layer count set, the last layer is treated as the only one, so it gets
                // the whole total timeout.
                if(totalLayers <=0) {
                    totalLayers = 1;
                }
                //获取最终的超时时间
                return WaterfallCloudSetting.getTotalTimeout() - (long) timeout * (totalLayers -1);
            }
            return timeout;
        } else {
            // For every other type, each layer, the last one included, uses the same floor
            // timeout.
            return WaterfallCloudSetting.getFloorTimeout();
        }
    }

    public void cancel() {
        cancelled.set(true);
    }

    /**
     * Shared end point of the timeout and all-failed paths: it wakes the waiting call() and, on
     * the last layer only, reports the failure.
     */
    private void notifyResult(boolean isTimeOut, final int errorCode, final String errorMsg) {
        if(isTimeOut) {
            Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层，超时了，通知下一层进行请求 是否最后一层: " + isLastLayer);
        } else {
            Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层，各种请求失败，通知下一层进行请求 是否最后一层: " + isLastLayer);
        }
        // The notify wakes call(), which re-checks timedOut and failCount before returning.
        synchronized (lock) {
            lock.notify();
        }
        //只有在最后一层的时候，才进行失败回调
        if(isLastLayer && !cancelled.get()) {
            // Posted so the listener runs on the handler's thread and not on the pool or adapter
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadFailed(errorCode, errorMsg);
                }
            });
        }
    }

    private String getThreadName() {
        return Thread.currentThread().getName();
    }


    @Override
    public Boolean call() {

        //检查是否有缓存，如果有激励视频的缓存，还是以缓存为优先的。
        //有缓存之后，只需要通过handler的方式回调缓存，不再发起请求。

        final RewardVideoAd videoAd = pollCachedAd();
        // A pending ad gets both the loaded and the resource callbacks at once, no timeout is
        // started, and true stops the helper's loop.
        if(videoAd != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d("RewardVideoAdDownloadTask",posId+": 从缓存中读取广告： "+adType);
                    callback.onAdLoaded(videoAd);
                    callback.onAdResourceLoaded(videoAd);
                }
            });
            return true;
        }

        long timeoutDelay = getTimeout();

        Logger.d("RewardVideoAdDownloadTask",posId+" 开始超时倒计时即时！！！:"+ timeoutDelay);
        // timeoutRunnable is a single field instance, so the removeCallbacks calls in the success
        // and all-failed paths cancel exactly this post.
        handler.postDelayed(timeoutRunnable, timeoutDelay);

        // Fixed layer size; a layer counts as failed once failCount reaches it.
        final int count = adList.size();
        for (int index = 0; index < count; index++) {
            BaseRewardVideoAdapter ad = (BaseRewardVideoAdapter) adList.get(index);
            final int level = ad.getLevel(); //第几级
            final String platform = ad.getPlatform(); //广告平台
            Logger.d("RewardVideoAdDownloadTask",posId+" 的第"+layer+"层，第"+level+"级, 准备请求广告 当前平台为 :"+platform +" 当前广告类型为："+adType+" 当前线程为 :"+ getThreadName());

            final byte reportType = (byte) ad.getAdType();
            // The start report goes out once per adapter with that adapter's type; the callbacks
            // below send the later stages.
            AdManager.getInstance().getReporter().report(posId, (byte) 1, reportType, 0, null);
            ad.setContext(context);

            // Each adapter gets the same per-layer timeout that the task itself waits for.
            ad.setTimeout((int)timeoutDelay);

            ad.loadAd(new RewardVideoLoadListener() {
                @Override
                public void onLoadFailed(int errorCode, String errorMsg) {
                    // After a timeout, notifyResult has already run, so late failures neither
                    // count nor report again.
                    if(timedOut.get()) {
                        return;
                    }
                    Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层，第"+level+"级"+platform+"平台，请求广告失败，原因为"+errorCode+"："+errorMsg +" 失败次数 :"+failCount.get());
                    int failures = failCount.incrementAndGet();
                    // Fires once when every adapter in the layer has failed; count is the layer
                    // size. An empty layer does not wait: the wait below checks the counts.
                    if(failures >= count) {
                        Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层 全部请求失败，通知Helper进行下层级请求");
                        AdManager.getInstance().getReporter().report(posId, (byte) 4, reportType, errorCode, null);
                        // Removing the pending timeout keeps it from firing later and calling
                        // notifyResult a second time.
                        adLoaded.set(false);
                        handler.removeCallbacks(timeoutRunnable);
                        notifyResult(false, errorCode, errorMsg);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardVideoAd ad) {
                    Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层，第"+level+"级"+platform+"平台，请求广告成功 是否超时 :"+timedOut.get());
                    AdManager.getInstance().getReporter().report(posId, (byte) 2, reportType, 0, ad);
                    //如果是已经加载了广告的情况，只能先缓存起来
                    if (adLoaded.get()) {
                        pendingAds.add(ad);
                        return;
                    }
                    //超时了，也只能缓存起来
                    if(timedOut.get()) {
                        pendingAds.add(ad);
                        adLoaded.set(false);
                        return;
                    }
                    //如果成功了，就取消超时倒计时
                    handler.removeCallbacks(timeoutRunnable);

                    // Set before the notify below, so the wait loop sees it when it wakes and
                    // call() returns true.
                    adLoaded.set(true);
                    if (!cancelled.get()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("RewardVideoAdDownloadTask",posId+":"+adList.getClass().getSimpleName()+" [onRewardVideoAdLoad] " + Thread.currentThread().getName());
                                callback.onAdLoaded(ad);
                            }
                        });
                    }
                    // Wakes call() so the pool thread returns true and the helper stops at this
                    // layer.
                    synchronized (lock) {
                        Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层，第"+level+"级"+platform+"平台，请求广告成功 通知外界停止轮询");
                        lock.notify();
                    }
                }

                @Override
                public void onAdResourceLoaded(@Nullable RewardVideoAd ad) {
                    Logger.d("RewardVideoAdDownloadTask",posId+"的第"+layer+"层，第"+level+"级"+platform+"平台，请求广告资源成功  是否超时 :"+timedOut.get());
                    AdManager.getInstance().getReporter().report(posId, (byte) 3, reportType, 0, ad);

                    //已经超时，不再回调
                    if(timedOut.get()) {
                        return;
                    }
                    // A cancelled task no longer forwards resource callbacks, even for the ad that
                    // won.
                    if (!cancelled.get()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAdResourceLoaded(ad);
                            }
                        });
                    }
                }
            });
        }

        // Blocks the pool thread until a success, all failures or the timeout. Their flags are
        // checked before waiting, so a notify sent before the wait starts is not missed.
        synchronized (lock) {
            try {
                Logger.log("RewardVideoAdDownloadTask",posId+":RewardVideoAdDownloadTask start wait :"+ Thread.currentThread().getName());
                // The loop also guards against spurious wakeups. Example: 3 adapters, two fail,
                // then one loads, so adLoaded ends the loop; with 3 failures, failCount reaches
                // count. An empty layer never waits.
                while (!adLoaded.get() && !timedOut.get() && failCount.get() < count) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A non-last layer with no ad returns false, so the helper tries the next layer.
        if(isLastLayer || adLoaded.get()) {
            return true;
        }
        return false;
    }

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler's thread; once an ad has won, the timeout does nothing.
            if (adLoaded.get()) {
                return;
            }
            Logger.d("RewardVideoAdDownloadTask",posId+":"+adList.getClass().getSimpleName() + " [loadRewardVideoAd] time out:"+Thread.currentThread().getName());
            timedOut.set(true);
            // Posts onLoadFailed only on the last layer; earlier layers just wake call(), which
            // then returns false.
            notifyResult(true, 10010, "request time out");
        }
    };


    /**
     * 从缓存中取出优先级最高的可用广告
     */
    public RewardVideoAd pollCachedAd() {
        if(pendingAds.isEmpty()) {
            return null;
        }

        Iterator<RewardVideoAd> it = pendingAds.iterator();
        while (it.hasNext()) {
            if(!it.next().isAvailable(false)) {
                it.remove();
            }
        }
        if(pendingAds.isEmpty()) {
            return null;
        }

        //再进行优先级排序
        sortByPriority(pendingAds);
        return pendingAds.remove(0);
    }

    /**
     * 广告优先级排序，按优先级从高到低
     */
    private void sortByPriority(List<RewardVideoAd> resList) {
        Collections.sort(resList, new Comparator<RewardVideoAd>() {
            @Override
            public int compare(RewardVideoAd ad1, RewardVideoAd ad2) {
                // Subtracting in reverse order sorts high first: priorities 5 and 2 give 2 - 5 =
                // -3, so the ad with 5 comes first.
                return ad2.getPriority() - ad1.getPriority();
            }
        });
    }
}
