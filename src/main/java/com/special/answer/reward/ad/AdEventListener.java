/*
 * Rewarded video events: shown, closed with the reward result, and failed.
 */
package com.special.answer.reward.ad;

public interface AdEventListener {
    void onAdShow();

    void onAdClose(boolean success);

    void onAdError();
}
