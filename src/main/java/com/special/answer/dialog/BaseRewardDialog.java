/*
 * Shared shell for reward dialogs. The constructor inflates one layout into a title-less Dialog
 * and wires the confirm and close buttons, and subclasses decide what confirm and close do. Both
 * buttons dismiss the dialog first and then call the subclass hook.
 */
package com.special.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.special.answer.R;

/**
 * 红包弹窗：标题、描述、确认（看视频）与关闭。返回键同关闭
 */
public abstract class BaseRewardDialog {
    protected final Activity activity;
    protected final TextView title;
    protected final TextView desc;
    private final Dialog dialog;

    BaseRewardDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ans_dialog_reward);
        title = dialog.findViewById(R.id.tv_dialog_title);
        desc = dialog.findViewById(R.id.tv_dialog_desc);
        dialog.findViewById(R.id.btn_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirm();
            }
        });
        dialog.findViewById(R.id.tv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose();
            }
        });
        // Cancel covers the back key. dismiss() from the buttons does not fire this listener, so
        // onClose runs once for each close.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                onClose();
            }
        });
    }

    protected abstract void onConfirm();

    protected abstract void onClose();

    public void show() {
        dialog.show();
    }
}
