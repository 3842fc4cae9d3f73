/*
 * Receives load outcomes: onLoaded gets a non-null AdInfo, onError a code and message, and
 * onCached a possibly null AdInfo once the media is cached.
 */
package com.cmcm.ad.waterfall.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdLoadListener {

    /**
     * 广告请求成功
     */
    void onLoaded(@NonNull AdInfo ad);

    /**
     * 广告请求失败
     */
    void onError(int code, String error);

    /**
     * 广告缓存完成
     */
    void onCached(@Nullable AdInfo ad);

}
