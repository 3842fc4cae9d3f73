/*
 * Drives the red-packet flows of the launcher under Robolectric. A menu click or a direct call
 * opens a packet dialog, and confirming it plays a reward video. After that video, a server reply
 * leads to a double-reward dialog. Tests seed the cloud_config and answer_prefs preferences first,
 * then check dialog text, stored counters, the balance in AnswerRewardState and the ActionReporter
 * log lines in order. Waits go through TestSupport.runUntil, since the video and server replies
 * arrive later.
 */
package com.special.answer.redPacket;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.ad.TestSupport;
import com.special.answer.R;
import com.special.answer.answer.AnswerRewardState;
import com.special.answer.main.MainActivity;
import com.special.answer.progress.AnswerProgress;
import com.special.gamebase.net.api.GameRewardApi;
import com.special.gamebase.net.api.RewardResponseCallback;
import com.special.gamebase.net.model.money.GeneralRewardResponse;
import com.special.gamebase.net.model.money.RedPacketRainReportResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Kept so a test can pause and resume the activity through its lifecycle.
     */
    private ActivityController<MainActivity> ctl;
    private MainActivity a;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so each test starts from a
        // fresh, visible activity.
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        a = ctl.get();
    }

    private SharedPreferences prefs(String name) {
        return a.getSharedPreferences(name, 0);
    }

    /**
     * Clicks the first cell of the menu grid; in these tests that click is what opens the random
     * packet dialog.
     */
    private void clickMenu() {
        ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Waits, with a limit of 1000, for the newest dialog to carry the given title and then returns
     * it. The title view is checked for first because the newest dialog may be a loading spinner
     * without one.
     */
    private static Dialog dialogTitled(String title) throws Exception {
        assertTrue(TestSupport.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.findViewById(R.id.tv_dialog_title) != null && title.equals(text(d, R.id.tv_dialog_title));
        }, 1000));
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the dialog and closes the reward video it plays. */
    private void confirmAndWatch(Dialog d) throws Exception {
        d.findViewById(R.id.btn_dialog_confirm).performClick();
        View root = a.getWindow().getDecorView();
        // The close control is searched from the activity window's decor view and clicked once it
        // appears, which ends the video.
        assertTrue(TestSupport.runUntil(() -> TestSupport.findText(root, "close") != null, 1000));
        TestSupport.findText(root, "close").performClick();
    }

    /**
     * Joins every ActionReporter message in order, each ending in a semicolon, so a whole report
     * sequence compares as one string.
     */
    private static String reports() {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("ActionReporter")) {
            s.append(i.msg).append(';');
        }
        return s.toString();
    }

    /** Config "1,3,2" at index 4 picks 3; video, server packet, double dialog whose video publishes the packet's balance; the server doubles once. */
    @Test
    public void randomRedPacketFromMenu() throws Exception {
        prefs("cloud_config").edit().putString("2_answer_red_packet_config", "1,3,2").commit();
        prefs("answer_prefs").edit().putInt("red_packet_index", 4).commit();
        // Cleared so the later wait can tell when a new balance has been published.
        AnswerRewardState.balance.setValue(null);
        clickMenu();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("惊喜礼包", text(d, R.id.tv_dialog_title));
        assertEquals("答的越多 送的越多", text(d, R.id.tv_dialog_desc));
        // The click moves the stored index from 4 to 5, and the picked value 3 shows up below as
        // index=3 in the first two reports.
        assertEquals(5, prefs("answer_prefs").getInt("red_packet_index", 0));
        confirmAndWatch(d);
        Dialog dbl = dialogTitled("领取翻倍奖励");
        assertTrue(prefs("answer_prefs").getInt("remain_count", -1) >= 0);
        // Strips the plus sign and the currency character, then rounds the yuan times 100 into
        // cents. For example, +0.35 gives 35 even though 0.35f times 100 is slightly under 35.
        int amount = Math.round(Float.parseFloat(text(dbl, R.id.tv_dialog_desc).replaceAll("[+元]", "")) * 100);
        confirmAndWatch(dbl);
        assertTrue(TestSupport.runUntil(() -> AnswerRewardState.balance.getValue() != null, 500));
        int balance = AnswerRewardState.balance.getValue().balance;
        assertEquals("action=3 reward_type=2 index=3 value=0;action=4 reward_type=2 index=3 value=0;"
                + "action=6 reward_type=2 index=0 value=0;action=5 reward_type=2 index=0 value=" + amount
                + ";action=7 reward_type=2 index=0 value=0;", reports());
        // The first direct request adds amount to the balance read above. The second leaves the
        // balance unchanged and shows the repeat-claim toast.
        new RandomRedPacket(a).requestDoubleReward();
        // Runs the posted server reply before the balance is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(balance + amount, AnswerRewardState.balance.getValue().balance);
        new RandomRedPacket(a).requestDoubleReward();
        ShadowLooper.idleMainLooper();
        assertEquals("游戏异常，请勿重复领取奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(balance + amount, AnswerRewardState.balance.getValue().balance);
    }

    /** New-user packet: 88.88 dialog, reports 1 and 2, video, then the server packet's double dialog. */
    @Test
    public void newUserRedPacket() throws Exception {
        // The dialog is open as soon as showRedPacket returns, with no looper run needed.
        new NewUserRedPacket(a).showRedPacket(0);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("新人红包", text(d, R.id.tv_dialog_title));
        assertEquals("恭喜获得 88.88 元", text(d, R.id.tv_dialog_desc));
        confirmAndWatch(d);
        dialogTitled("领取翻倍奖励");
        // Checked with startsWith, leaving whatever follows action 6 unchecked.
        assertTrue(reports().startsWith("action=1 reward_type=1 index=0 value=0;action=2 reward_type=1 index=0 value=0;action=6"));
    }

    /** A new-user packet on screen or a pause holds the menu's packet back; resumed alone it shows, an empty config giving 1. */
    @Test
    public void newUserOrPauseHoldsBackAndEmptyConfigGivesOne() {
        prefs("cloud_config").edit().putString("2_answer_red_packet_config", "").commit();
        prefs("answer_prefs").edit().putInt("red_packet_index", 2).commit();
        new NewUserRedPacket(a).showRedPacket(0);
        Dialog nu = ShadowDialog.getLatestDialog();
        // Two clicks while the new-user dialog is open show nothing new and, as checked below,
        // leave the stored index at 2.
        clickMenu();
        clickMenu();
        assertSame(nu, ShadowDialog.getLatestDialog());
        nu.findViewById(R.id.tv_dialog_close).performClick();
        // With the new-user dialog closed, a paused activity alone is enough to hold the click
        // back.
        ctl.pause();
        clickMenu();
        assertSame(nu, ShadowDialog.getLatestDialog());
        assertEquals(2, prefs("answer_prefs").getInt("red_packet_index", 0));
        ctl.resume();
        // Resumed with no other packet on screen, the click shows the packet and moves the index
        // from 2 to 3. The empty config yields index=1 in the action 3 report.
        clickMenu();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("恭喜发财", text(d, R.id.tv_dialog_title));
        assertEquals("你被神秘红包砸中", text(d, R.id.tv_dialog_desc));
        assertEquals(3, prefs("answer_prefs").getInt("red_packet_index", 0));
        // Action 1 comes from the new-user dialog alone, since it was closed rather than
        // confirmed; the held-back clicks add no reports.
        assertEquals("action=1 reward_type=1 index=0 value=0;action=3 reward_type=2 index=1 value=0;", reports());
    }

    /** Back clears the loading spinner while the video loads. */
    @Test
    public void backClearsTheSpinnerWhileTheVideoLoads() {
        clickMenu();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming starts the video load, and while it loads the newest dialog is the loading
        // spinner.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        spinner.onBackPressed();
        assertFalse(spinner.isShowing());
    }

    /** A server success without a body hides the spinner, for the packet and for the double reward. */
    @Test
    @Config(shadows = EmptyAnswerServer.class)
    public void emptyServerAnswerHidesTheSpinner() {
        RandomRedPacket packet = new RandomRedPacket(a);
        // The spinner is shown by hand so each request has one to hide. With the shadow, the
        // success callback runs inside the request call, so the check can follow at once.
        AnswerProgress.getInstance().showLoading(a);
        Dialog spinner = ShadowDialog.getLatestDialog();
        packet.requestRedPacket();
        assertFalse(spinner.isShowing());
        AnswerProgress.getInstance().showLoading(a);
        spinner = ShadowDialog.getLatestDialog();
        packet.requestDoubleReward();
        assertFalse(spinner.isShowing());
    }

    /** Answers every request with a success that carries no body. */
    @Implements(GameRewardApi.class)
    public static class EmptyAnswerServer {
        /**
         * Calls back synchronously with a null body, so the tested code's success path runs inside
         * requestRandomRedPacket itself.
         */
        @Implementation
        protected void requestRandomRedPacket(int type, int index, RewardResponseCallback<GeneralRewardResponse> callback) {
            callback.onSuccess(null);
        }

        @Implementation
        protected void requestRedPacketRainReport(RewardResponseCallback<RedPacketRainReportResponse> callback) {
            callback.onSuccess(null);
        }
    }
}
