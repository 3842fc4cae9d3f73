package com.cmcm.ad.third_ad;

/**
 * 第三方广告事件回调，adType 为广告类型，id 为代码位 id。
 */
public interface ThirdAdCallback {

    /**
     * id is the code position id, so one callback can tell apart several positions of the same
     * adType.
     */
    void onAdLoaded(int adType, String id);

    void onAdFailed(int adType, String id, int code, String message);

    void onAdTimeout(int adType, String id);

    /**
     * @param ecpm 预估 eCPM 除以 100 后取整
     */
    void onAdShow(int adType, String id, int ecpm);

    void onAdClicked(int adType, String id);

    void onAdSkipped(int adType, String id);

    void onAdDismissed(int adType, String id);
}
