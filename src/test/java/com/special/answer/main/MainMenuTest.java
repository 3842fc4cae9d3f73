/*
 * Checks the launcher's menu grid under Robolectric. On a tall screen it checks a cell's bound
 * icon and title, its row height, and that a click hands the position and the menu bean to the
 * adapter's listener. On the default screen it checks that rows keep the layout's height.
 */
package com.special.answer.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.answer.R;
import com.special.answer.bean.MainBean;
import com.special.answer.main.grid.MainMenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static RecyclerView grid() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the grid as the first child of the content frame, so the activity's layout must
        // keep the RecyclerView at its root for these tests to work.
        return (RecyclerView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Tall screen (2400 px, bar 72, 136dp = 408): icon and title bound, rows a third of 1920, click carries position and bean. */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xxhdpi")
    public void menuBindsSizesAndClicks() {
        RecyclerView grid = grid();
        View item = grid.getChildAt(3);
        ImageView icon = item.findViewById(R.id.iv_ans_main_icon);
        assertEquals(R.drawable.ans_ic_task, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(item.getContext().getString(R.string.ans_menu_task),
                ((TextView) item.findViewById(R.id.tv_ans_main_title)).getText().toString());
        // Reads the layout params, so this is the height the adapter assigned rather than a
        // measured one: 1920 free pixels over three rows gives 640.
        assertEquals(640, item.getLayoutParams().height);
        // An array, because the lambda can only write into an effectively final variable.
        final Object[] got = new Object[2];
        ((MainMenuAdapter) grid.getAdapter()).setOnItemClickListener((p, b) -> { got[0] = p; got[1] = b; });
        item.performClick();
        // Child 3 is the fourth cell, the task entry, so its adapter position and bean must match
        // that entry when nothing has scrolled.
        assertEquals(3, got[0]);
        assertEquals(R.string.ans_menu_task, ((MainBean) got[1]).getTitleRes());
        assertEquals(R.drawable.ans_ic_task, ((MainBean) got[1]).getIconRes());
    }

    /** Default screen (470 px): a third of the free height is 103, not above 300, so rows keep the layout's 160dp. */
    @Test
    public void shortScreenKeepsLayoutHeight() {
        assertEquals(160, grid().getChildAt(0).getLayoutParams().height);
    }
}
