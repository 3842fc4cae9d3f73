/*
 * Builds the launcher activity under Robolectric and gathers the text of every shown TextView. It
 * prints that text and checks that each of the six menu titles appears among it.
 */
package com.special.answer.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cmcm.ad.TestSupport;
import com.special.answer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the launcher under Robolectric and prints what its screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs any tasks still queued on the main looper after setup, so text set by posted work
        // is included in the scan below.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (TextView view : TestSupport.shownTexts(activity.getWindow().getDecorView())) {
            texts.add(view.getText().toString());
        }
        System.out.println("MainActivity shows: " + texts);
        int[] titles = {R.string.ans_menu_answer, R.string.ans_menu_red_packet, R.string.ans_menu_lucky,
                R.string.ans_menu_task, R.string.ans_menu_rank, R.string.ans_menu_wallet};
        for (int title : titles) {
            // Compares against the resolved string rather than the resource id, since the list
            // holds display text.
            assertTrue(texts.contains(activity.getString(title)));
        }
    }
}
