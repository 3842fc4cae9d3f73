/*
 * Shows the fixed-amount new-user red-packet dialog and, once its ad closes or fails, runs the
 * shared requestRedPacket flow from BaseRedPacket. While the dialog is up, the shared
 * newUserShowing flag keeps RandomRedPacket from opening its own popup.
 */
package com.special.answer.redPacket;

import android.app.Activity;

import com.special.answer.callback.ActionCallback;
import com.special.answer.dialog.NewUserDialog;
import com.special.answer.report.ActionReporter;
import com.special.answer.reward.ad.AdEventListener;

public class NewUserRedPacket extends BaseRedPacket {
    public NewUserRedPacket(Activity activity) {
        super(activity);
    }

    @Override
    public void showRedPacket(int type) {
        // The type argument is ignored and reports from this dialog use reward type 1; the flag is
        // cleared only by onDismiss.
        newUserShowing = true;
        new ActionReporter().setAction((byte) 1).setRewardType((byte) 1).report();
        new NewUserDialog(activity).setAmount("88.88").setActionCallback(new ActionCallback() {
            @Override
            public void onDismiss() {
                newUserShowing = false;
            }

            @Override
            public void onConfirm() {
                new ActionReporter().setAction((byte) 2).setRewardType((byte) 1).report();
            }
        }).setAdListener(new AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose(boolean success) {
                // Both ad outcomes lead to the same reward request, so a failed ad still requests
                // the packet.
                requestRedPacket();
            }

            @Override
            public void onAdError() {
                requestRedPacket();
            }
        }).show();
    }

}
