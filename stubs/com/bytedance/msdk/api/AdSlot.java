// Stand-in for the GroMore ad SDK: an ad request (the image size is unused).
package com.bytedance.msdk.api;

public class AdSlot {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
