/*
 * Holds one waterfall floor's priority and ad id. A nested builder copies its staged values into a
 * new slot on each build().
 */
package com.cmcm.ad.waterfall.config;

/**
 * 描述：广告单楼板数据结构
 */

public class WaterfallSlot {

    private int priority;
    private String adId;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }


    /**
     * Fields not set on the builder stay 0 or null in the built slot. The builder can be reused,
     * because build() creates a fresh slot every time.
     */
    public static class Builder {

        private int priority;
        private String adId;

        public Builder withPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public WaterfallSlot build() {
            WaterfallSlot slot = new WaterfallSlot();
            slot.setPriority(priority);
            slot.setAdId(adId);
            return slot;
        }
    }

}
