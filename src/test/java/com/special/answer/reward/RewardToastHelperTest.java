/*
 * Shows a video-reward toast and a forecast toast through RewardToastHelper and reads each back
 * through Robolectric's toast shadow. It checks the text and duration of both toasts, the gravity
 * of the first, and the colour spans of the second.
 */
package com.special.answer.reward;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardToastHelperTest {

    /** Video reward: cents as yuan, short, centred; forecast: questions and amount in orange, long. */
    @Test
    public void rewardToastsShowTheirText() {
        RewardToastHelper.showVideoRewardToast(150);
        Toast t = ShadowToast.getLatestToast();
        // 150 cents reads as 1.50, with two decimals kept.
        assertEquals("翻倍奖励+1.50", ((TextView) t.getView()).getText().toString());
        assertEquals(Toast.LENGTH_SHORT, t.getDuration());
        assertEquals(Gravity.CENTER, t.getGravity());
        RewardToastHelper.showForecastToast(3, 20);
        t = ShadowToast.getLatestToast();
        Spanned text = (Spanned) ((TextView) t.getView()).getText();
        assertEquals("预估再答3题 \n可提现20元", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Two orange spans are expected, but only the first is checked, covering the
        // question-count phrase. 0xFFFF6C03 is an opaque ARGB colour.
        assertEquals(2, spans.length);
        assertEquals(0xFFFF6C03, spans[0].getForegroundColor());
        assertEquals("再答3题", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
    }
}
