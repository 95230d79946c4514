/*
 * Lists menu titles and highlights the row at the stored selected position with its own text
 * colour and background, while all other rows use the normal style.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.TitleModel;
import com.raltaro.primary.R;

import java.util.List;

public class BottomMenuAdapter extends BaseAdapter<TitleModel, BaseViewHolder> {


    /**
     * Starts at 0, so the first row is highlighted before any selection is set. There is no range
     * check, so an out-of-range value highlights no row.
     */
    private int mSelectPosition = 0;

    public BottomMenuAdapter(List<TitleModel> data) {
        super(data);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        // Every row is rebound because the row that was highlighted before also has to be redrawn
        // in the normal style.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_drawer_popup;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        TitleModel titleModel = getData().get(position);
        TextView tvNM = viewHolder.itemView.findViewById(R.id.tvNM);
        tvNM.setText(titleModel.getTitle());
        if (mSelectPosition == position) {
            tvNM.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_1890FF));
            tvNM.setBackground(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_selected));
        }else{
            tvNM.setTextColor(viewHolder.itemView.getResources().getColor(R.color.color_808080));
            tvNM.setBackground(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_normal));
        }
    }

}
