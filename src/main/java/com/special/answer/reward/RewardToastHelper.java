/*
 * Builds centered custom-view toasts for a video double-reward amount and for a forecast of how
 * many more questions lead to a withdrawable sum, using the application context. Both go through
 * makeToast, which on API 25 (N_MR1) swaps the toast's internal handler for one that catches
 * exceptions thrown while toast messages are handled. The reflective fields for that swap are
 * resolved once in the static block, and only on that API level.
 */
package com.special.answer.reward;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.special.answer.R;
import com.special.base.application.BaseApplication;

import java.lang.reflect.Field;

public class RewardToastHelper {
    public static Toast showVideoRewardToast(int amount) {
        View layout = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.toast_play_video_reward, null);
        TextView tvReward = layout.findViewById(R.id.tv_reward);
        // amount is in hundredths, so 1234 becomes "12.34"; the format follows the default locale.
        tvReward.setText("翻倍奖励+" + String.format("%.2f", amount / 100.0));
        return makeToast(layout, Toast.LENGTH_SHORT);
    }

    public static Toast showForecastToast(int rightQNum, int amount) {
        View layout = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.toast_smart_forcast, null);
        TextView tvForecast = layout.findViewById(R.id.tv_forecast);
        // rightQNum and amount are inserted as is into the HTML, with both figures in the
        // highlight color and a line break between the two phrases.
        tvForecast.setText(Html.fromHtml("预估<font color= '#FF6C03'>再答" + rightQNum + "题</font> <br>可<font color= '#FF6C03'>提现" + amount + "元</font>"));
        return makeToast(layout, Toast.LENGTH_LONG);
    }

    private static Toast makeToast(View layout, int duration) {
        if (layout != null) {
            Toast toast = new Toast(BaseApplication.getContext());
            // Only API 25 gets the handler wrapper; other levels show the toast unchanged.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToastHandler(toast);
            }
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(layout);
            toast.show();
            return toast;
        }
        // A null layout returns null without showing anything.
        return null;
    }


    private static class SafeToastHandler extends Handler {
        private Handler delegate;

        /**
         * The no-argument Handler constructor binds this wrapper to the Looper of the thread that
         * calls makeToast.
         */
        SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Exceptions from handling a toast message are printed and dropped instead of
            // propagating out of the Looper.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg); //需要委托给原Handler执行
        }
    }

    private static Field mTNField;
    private static Field mHandlerField;
    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                mTNField = Toast.class.getDeclaredField("mTN");
                mTNField.setAccessible(true);
                mHandlerField = mTNField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void hookToastHandler(Toast toast) {
        try {
            Object tn = mTNField.get(toast);
            Handler handler = (Handler) mHandlerField.get(tn);
            mHandlerField.set(tn, new SafeToastHandler(handler)); //使用自己自定义的Handler
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
