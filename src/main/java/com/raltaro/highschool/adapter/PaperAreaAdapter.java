/*
 * Lists area names for a paper filter popup in item_drawer_popup rows. The row at mPosition gets
 * color_FF7A45 text and the shape_menu_selected background, and every other row gets color_808080
 * and shape_menu_normal.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.raltaro.highschool.R;

import java.util.List;

public class PaperAreaAdapter extends BaseAdapter<String, BaseViewHolder> {


    public PaperAreaAdapter(List<String> datas) {
        super(datas);
    }

    /**
     * Replaces the highlighted index and redraws the full list, so the row that was highlighted is
     * reset too; e.g. setPosition(2) after 0 restyles rows 0 and 2.
     */
    public void setPosition(int position){
        mPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Starts at -1, so no area is highlighted while no filter is picked.
     */
    private int mPosition = -1;

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.item_drawer_popup;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder helper, int position) {
        TextView tvNM = helper.itemView.findViewById(R.id.tvNM);
        tvNM.setText(getData().get(position));
        // Each branch sets both the text color and the background, so recycled rows don't carry
        // over a stale highlight.
        if (mPosition == position){
            tvNM.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_FF7A45));
            tvNM.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_selected));

        }else {
            tvNM.setTextColor(helper.itemView.getResources().getColor(R.color.color_808080));
            tvNM.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_normal));
        }
    }
}
