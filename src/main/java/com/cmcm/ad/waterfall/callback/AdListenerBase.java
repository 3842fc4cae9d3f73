/*
 * Callbacks for a shown ad: four optional no-op hooks that subclasses may override, and four
 * abstract common events (exposure, error, click, close) that every subclass must implement.
 */
package com.cmcm.ad.waterfall.callback;

public abstract class AdListenerBase {

    public void onResult(boolean consumed, int code, String result) {
    }

    public void onLoaded() {
    }

    public void onVideoSkip() {
    }

    public void onVideoComplete() {
    }
    ///////////// 公共回调 /////////////

    abstract public void onExposure();

    abstract public void onError(int code, String message);

    abstract public void onClick();

    abstract public void onClose();

}
