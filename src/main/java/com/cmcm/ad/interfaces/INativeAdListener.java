package com.cmcm.ad.interfaces;

import java.util.List;

/**
 * 原生广告加载回调
 */
public interface INativeAdListener {

    /**
     * @param list 加载到的广告，可能为 null
     */
    void onAdLoaded(List<IAdBean> list);

    /**
     * Both code and message may be unset, which reads as 0 and null.
     */
    void onAdError(AdErrorInfo error);
}
