package com.cmcm.ad.waterfall.base;

import com.cmcm.ad.waterfall.callback.AdInfo;

/**
 * AdInfo defaults for ads handed through the waterfall: 0, null or false for what the ad does not
 * know; subclasses return what they know. Always available unless a subclass says otherwise.
 */
public abstract class BaseAdInfo implements AdInfo, RewardVideoAd {

    /**
     * getPriority is left abstract, so every concrete ad must supply it.
     */
    @Override
    public String getAdId() {
        return null;
    }

    @Override
    public boolean setSkippable(boolean skippable) {
        return false;
    }

    @Override
    public String getSlotId() {
        return null;
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    /**
     * 0 means unknown, not free. The gdt and ks full-screen ads override this with the SDK's
     * value.
     */
    @Override
    public int getEcpm() {
        return 0;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    /**
     * Never expires by default, and forceUpdate is ignored. A subclass with an expiry must
     * override this.
     */
    @Override
    public boolean isAvailable(boolean forceUpdate) {
        return true;
    }
}
