/*
 * Single app-wide loading spinner. show replaces any open spinner with a new title-less Dialog on
 * the given activity. hide dismisses it and drops the reference.
 */
package com.special.answer.progress;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 广告或请求进行中显示的 loading
 */
public class AnswerProgress {
    private static final AnswerProgress instance = new AnswerProgress();
    private Dialog dialog;

    public static AnswerProgress getInstance() {
        return instance;
    }

    public void showLoading(Activity activity) {
        // Closing the old spinner first keeps at most one spinner tracked.
        hideLoading();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
