// Stand-in for the GDT ad SDK: one native image ad (not an app ad).
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    private final String name;

    NativeUnifiedADData(String name) {
        this.name = name;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDesc() {
        return "native ad " + name;
    }

    /**
     * A fixed address built from the name here; the GDT SDK returns the ad's own image address.
     */
    public String getIconUrl() {
        return "https://example.com/icon/" + name;
    }

    public String getImgUrl() {
        return "https://example.com/img/" + name;
    }

    public long getDownloadCount() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public int getAppStatus() {
        return 0;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppScore() {
        return 0;
    }

    public int getAdPatternType() {
        return 1;
    }
}
