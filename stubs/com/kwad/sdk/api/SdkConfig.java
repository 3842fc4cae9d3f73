// Stand-in for the Kuaishou ad SDK: the init configuration (the app id is not checked).
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        /**
         * Unlike the Kuaishou builder, which keeps the app id for init, this stub drops it.
         */
        public Builder appId(String appId) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
