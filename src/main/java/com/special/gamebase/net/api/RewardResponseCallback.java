/*
 * Typed result callback: a success value, or an error code with a message.
 */
package com.special.gamebase.net.api;

public interface RewardResponseCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMessage);
}
