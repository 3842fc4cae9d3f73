// Stand-in for the Pangle ad SDK: one feed ad.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
    private final String name;

    TTFeedAd(String name) {
        this.name = name;
    }

    public String getDescription() {
        return "feed ad " + name;
    }
}
