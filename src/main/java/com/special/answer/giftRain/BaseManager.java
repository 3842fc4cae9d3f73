/*
 * Lifecycle hooks for activity-scoped managers; only onDestory does any work, setting destroyed
 * for subclasses to check.
 */
package com.special.answer.giftRain;

/**
 * 跟随 Activity 生命周期的管理类
 */
public class BaseManager {
    protected boolean destroyed;

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
        destroyed = true;
    }
}
