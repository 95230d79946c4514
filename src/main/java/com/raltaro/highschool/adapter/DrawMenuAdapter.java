/*
 * Shows menu titles in a drawer list, drawing the row at mSelectPosition with the selected color
 * and background and every other row as normal. setSelectPosition moves the highlight and redraws
 * all rows, and getSelectPosition reads it back.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.TitleModel;
import com.raltaro.highschool.R;

import java.util.List;

public class DrawMenuAdapter extends BaseAdapter<TitleModel, BaseViewHolder> {

    /**
     * Starts at 1, so the second title is highlighted before any call to setSelectPosition. A list
     * with a single item has no highlighted row until then.
     */
    private int mSelectPosition = 1;

    public DrawMenuAdapter(List<TitleModel> datas) {
        super(datas);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_drawer_popup;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        TitleModel titleModel = getData().get(position);
        TextView tvTitle = holder.itemView.findViewById(R.id.tvNM);
        tvTitle.setText(titleModel.getTitle());

        // Text color and background are set in both branches so that a recycled view never keeps
        // another row's selected look.
        if (mSelectPosition == position) {
            tvTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_FF7A45));
            tvTitle.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_selected));
        } else {
            tvTitle.setTextColor(holder.itemView.getResources().getColor(R.color.color_808080));
            tvTitle.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_normal));

        }
    }
}
