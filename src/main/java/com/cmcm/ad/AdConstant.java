/*
 * Fixed app and code-position ids for the ad platforms, each returned by a static getter as a
 * constant with no lookup. KsAdManager and TTAdManagerHolder read the ks and Pangle app ids from
 * here when starting their SDKs.
 */
package com.cmcm.ad;

/**
 * SDK 常量
 */
public class AdConstant {

    /**
     * 聚合（mediation）与各平台的应用 id、代码位 id
     */
    public static class MediationConstant {

        public static final String ADN_NAME = "tt";

        public static String getGdtAppId() {
            return "1110000001";
        }

        public static String getPangleAppId() {
            return "5000001";
        }

        public static String getPangleSplashRitId() {
            return "887000001";
        }

        public static String getKsAppId() {
            return "500000001";
        }

        public static String getPangleRewardCodeId() {
            return "945000001";
        }
    }
}
