// Stand-in for the Pangle ad SDK: the init configuration (the app id is not checked).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        /**
         * Unlike Pangle's builder, which keeps the app id for init, this stub drops it.
         */
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
