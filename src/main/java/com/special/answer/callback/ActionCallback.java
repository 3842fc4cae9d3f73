/*
 * Two hooks a red packet dialog fires: dismissal and confirmation.
 */
package com.special.answer.callback;

public interface ActionCallback {
    void onDismiss();

    void onConfirm();
}
