/*
 * Random red packet dialog preset with a new-user title; setAmount shows the amount in yuan
 * exactly as given.
 */
package com.special.answer.dialog;

import android.app.Activity;

/**
 * 新人红包弹窗，行为同随机红包弹窗
 */
public class NewUserDialog extends RandomRedPacketDialog {

    public NewUserDialog(Activity activity) {
        super(activity);
        setTitle("新人红包");
    }

    public NewUserDialog setAmount(String amount) {
        setDesc("恭喜获得 " + amount + " 元");
        return this;
    }
}
