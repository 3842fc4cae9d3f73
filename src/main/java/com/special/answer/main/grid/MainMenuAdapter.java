/*
 * Feeds a RecyclerView grid of main-menu entries from a list of MainBean, each shown as an icon
 * and a title inflated from one item layout. The constructor works out one row height, and each
 * bind applies it, fills the views and attaches a click handler that forwards to an optional
 * OnItemClickListener. The adapter keeps the caller's list reference, so getItemCount and binding
 * follow whatever that list holds at the time.
 */
package com.special.answer.main.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.answer.R;
import com.special.answer.bean.MainBean;
import com.special.utils.ScreenUtils;
import com.special.utils.StatusBarUtils;
import com.special.widgets.utils.DensityUtils;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MainBean> items;
    private int itemHeight;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MainMenuAdapter(Context context, List<MainBean> data) {
        this.context = context;
        this.items = data;
        // Splits the screen height left after the status bar and 136 dp (as converted by
        // DensityUtils.dp2px) into three rows; for example 1920 px minus a 60 px status bar and
        // 408 px gives 1452 / 3 = 484 px. Integer division drops any remainder.
        itemHeight = (ScreenUtils.getScreenHeight(context) - StatusBarUtils.getStatusBarHeight(context) - DensityUtils.dp2px(context, 38 * 2 + 60)) / 3;
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.ans_item_main, parent, false);
        return  new ItemViewHolder(root);
    }

    /**
     * A null bean leaves icon and title untouched but still gets the height and a click listener,
     * which then passes null to the callback.
     */
    public void bindItem(@NonNull ItemViewHolder holder, final int position) {
        final MainBean bean = items.get(position);
        if (bean != null) {
            holder.icon.setImageResource(bean.getIconRes());
            holder.title.setText(bean.getTitleRes());
        }

        // Heights of 300 px or less keep the height from the item layout; since the value is the
        // same for every row, recycled views stay consistent.
        if (itemHeight > 300) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = itemHeight;
            holder.itemView.setLayoutParams(lp);
        }

        // The listener field is read at click time, so one set after binding still receives
        // clicks; with none set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_ans_main_icon);
            title = itemView.findViewById(R.id.tv_ans_main_title);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MainBean bean);
    }
}
