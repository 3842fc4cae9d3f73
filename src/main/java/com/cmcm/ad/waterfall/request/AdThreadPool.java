/*
 * Holds shared static executors; getCachedPool hands out one unbounded cached pool, which creates
 * threads on demand and reuses idle ones.
 */
package com.cmcm.ad.waterfall.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步线程池
 */
public class AdThreadPool {

    /**
     * 无长度限制的线程池
     */
    private static ExecutorService cachedPool = Executors.newCachedThreadPool();

    /**
     * 固定长度的线程池
     */
    private static ExecutorService fixedPool = Executors.newFixedThreadPool(3);

    public static ExecutorService getCachedPool() {
        return cachedPool;
    }
}
