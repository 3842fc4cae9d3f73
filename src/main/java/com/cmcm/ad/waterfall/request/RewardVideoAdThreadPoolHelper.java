/*
 * Loads rewarded video ads layer by layer. loadAds arms an overall timeout on the main looper,
 * then on a cached-pool thread fetches the layer map and runs one RewardVideoAdDownloadTask per
 * layer, blocking on each until one returns true. currentTask is shared between that loop thread
 * and TimeoutTask, so the deadline can silence the running layer. All listener calls are posted to
 * the main-thread handler.
 */
package com.cmcm.ad.waterfall.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.ad.common.utils.log.Logger;
import com.cmcm.ad.waterfall.base.RewardVideoLoadListener;
import com.cmcm.ad.waterfall.callback.AdSourceItem;
import com.cmcm.ad.waterfall.config.WaterfallCloudSetting;
import com.cmcm.ad.waterfall.config.WaterfallLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 定制异步线程池，按层级依次执行激励视频拉取任务
 */

public class RewardVideoAdThreadPoolHelper {

    private WaterfallLoader configLoader;
    private String posId;
    private int adType;
    private Context context;
    /**
     * Volatile because the loop thread writes it and TimeoutTask on the main thread reads it.
     */
    private volatile RewardVideoAdDownloadTask currentTask;
    
    public RewardVideoAdThreadPoolHelper(Context context, String posId, int adType) {
        this.adType = adType;
        this.posId = posId;
        this.context = context;
        configLoader = new WaterfallLoader();
    }
    
    /**
     * Posted on the main-thread handler: it marks the deadline, stops the running layer's
     * callbacks and reports the timeout directly.
     */
    private class TimeoutTask implements Runnable {
        private RewardVideoLoadListener listener;
        /**
         * Volatile because the loop thread reads it before starting each layer.
         */
        private volatile boolean fired;
        public TimeoutTask(RewardVideoLoadListener listener) {
            this.listener = listener;
        }
        @Override
        public void run() {
            Logger.d("RewardVideoAdThreadPoolHelper",posId+"聚合超时了，所有广告请求完成 终止线程轮训");
            fired = true;
            cancelCurrentTask();
            listener.onLoadFailed(10010, "request time out");
        }
    };
    
    public void loadAds(final RewardVideoLoadListener callback) {
        // Each loadAds call gets its own TimeoutTask, so its fired flag is separate from other
        // calls.
        final TimeoutTask timeoutTask = new TimeoutTask(callback);
        final Handler handler = new Handler(Looper.getMainLooper());

        // The deadline counts from this call, so time spent loading the waterfall config counts
        // toward it.
        handler.postDelayed(timeoutTask, WaterfallCloudSetting.getTotalTimeout());

        //使用缓存线程池
        AdThreadPool.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                //获取广告层级
                final HashMap<Integer, List<AdSourceItem>> adLayersMap = configLoader.loadWaterfall(posId, adType);
                // With no layers, the deadline is removed so it cannot report a second failure
                // after this one.
                if(adLayersMap.isEmpty()) {
                    handler.removeCallbacks(timeoutTask);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoadFailed(10022, "天马数据解析为空，广告请求失败");
                        }
                    });
                    return;
                }

                final Set<Integer> keys = adLayersMap.keySet();
                Logger.d("RewardVideoAdThreadPoolHelper",posId+" 一共"+keys.size()+"层，准备请求广告");

                // Layers run one at a time in the key set's iteration order.
                for(Integer key : keys) {
                    try {
                        // Cancelling the previous layer's task stops its late successes from
                        // reaching the listener.
                        cancelCurrentTask();
                        Logger.d("RewardVideoAdThreadPoolHelper",posId+"的第"+key+"层，准备请求广告");
                        List<AdSourceItem> adList = adLayersMap.get(key);
                        // A layer is last when its key equals the layer count, so keys are
                        // expected to be 1..n; with 3 layers, key 3 is last.
                        RewardVideoAdDownloadTask task = new RewardVideoAdDownloadTask(key == keys.size(), adList, posId, callback, handler, adType);
                        task.setLayer(key);
                        task.setTotalLayers(keys.size());
                        task.setContext(context);
                        currentTask = task;
                        // After the overall deadline no later layer starts: it would report after
                        // the timeout already did.
                        if(timeoutTask.fired) {
                            break;
                        }

                        // get() blocks this pool thread until the layer finishes; the cached pool
                        // adds a thread for the task, so the wait cannot starve it.
                        Boolean res = AdThreadPool.getCachedPool().submit(task).get();
                        if(res) {
                            Logger.d("RewardVideoAdThreadPoolHelper",posId+"的第"+key+"层请求成功或者全部层级请求失败，跳出循环");
                            break;
                        } else {
                            Logger.d("RewardVideoAdThreadPoolHelper",posId+"的第"+key+"层 请求失败了，准备请求下一层");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //全部轮询完毕
                handler.removeCallbacks(timeoutTask);
                Logger.d("RewardVideoAdThreadPoolHelper",posId+": 所有广告请求完成 终止线程轮训");
            }
        });

    }

    /**
     * Only sets the task's cancelled flag; it does not interrupt the thread blocked in call().
     */
    public void cancelCurrentTask() {
        if(currentTask != null) {
            currentTask.cancel();
        }
    }
}
