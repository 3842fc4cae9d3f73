// Stand-in for the Pangle ad SDK: one feed ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
    private final String name;
    private final int type;

    TTFeedAd(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDescription() {
        return "feed ad " + name;
    }

    public int getInteractionType() {
        return type;
    }
}
