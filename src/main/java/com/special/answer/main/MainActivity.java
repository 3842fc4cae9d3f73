/*
 * Main screen built in code: a two-column RecyclerView grid of six menu items, where any tap opens
 * a random red packet. The RandomRedPacket is created and started in onCreate before the grid
 * exists. onResume, onPause and onDestroy forward to it, so it follows the activity's lifecycle.
 */
package com.special.answer.main;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.answer.R;
import com.special.answer.bean.MainBean;
import com.special.answer.main.grid.MainMenuAdapter;
import com.special.answer.redPacket.RandomRedPacket;

import java.util.Arrays;

/**
 * 主界面：两列三行的菜单，点任一项弹随机红包
 */
public class MainActivity extends Activity {
    private RandomRedPacket redPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because the item click listener uses it.
        redPacket = new RandomRedPacket(this);
        redPacket.onCreate();
        // Six items in two columns give three rows, and the order here is the display order.
        MainMenuAdapter adapter = new MainMenuAdapter(this, Arrays.asList(
                new MainBean(R.drawable.ans_ic_answer, R.string.ans_menu_answer),
                new MainBean(R.drawable.ans_ic_red_packet, R.string.ans_menu_red_packet),
                new MainBean(R.drawable.ans_ic_lucky, R.string.ans_menu_lucky),
                new MainBean(R.drawable.ans_ic_task, R.string.ans_menu_task),
                new MainBean(R.drawable.ans_ic_rank, R.string.ans_menu_rank),
                new MainBean(R.drawable.ans_ic_wallet, R.string.ans_menu_wallet)));
        adapter.setOnItemClickListener(new MainMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MainBean bean) {
                // 2 为默认奖励类型
                redPacket.showRedPacket(2);
            }
        });
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);
        // The grid is the whole content view; no layout file is inflated.
        setContentView(grid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        redPacket.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        redPacket.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        redPacket.onDestory();
    }
}
