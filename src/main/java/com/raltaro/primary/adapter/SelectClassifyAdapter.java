/*
 * Lists classification children as text rows and gives the row whose name equals the "SELECT_NAME"
 * preference the selected colour and background, while every other row gets the normal look. The
 * highlight is decided on each bind from that preference, not from mSelectPosition or
 * mSelectValue.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.primary.R;

import java.util.List;

public class SelectClassifyAdapter extends BaseAdapter<ClassificationModel.ChildBean, BaseViewHolder> {

    private int mSelectPosition = 0;
    private String mSelectValue = "一年级";;

    public String getSelectValue() {
        return mSelectValue;
    }

    public void setSelectValue(String mSelectValue) {
        this.mSelectValue = mSelectValue;
    }

    public SelectClassifyAdapter(List<ClassificationModel.ChildBean> data,String value) {
        super(data);
        this.mSelectValue = value;
    }

    /**
     * Stores the position and redraws every row. The highlight still comes from the preference
     * read in onBindBaseViewHolder, so this call only repaints rows with whatever name is stored
     * there.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        ClassificationModel.ChildBean classificationModel = getData().get(position);
        TextView tvNM = holder.itemView.findViewById(R.id.tvNM);
        tvNM.setText(classificationModel.getCname());

        // The preference is read again on every bind, so changing it and then redrawing is enough
        // to move the highlight.
        String name = PreferencesRepository.getDefaultInstance().getString("SELECT_NAME", "");

        // getCname() must not be null, because equals is called on it.
        if (getData().get(position).getCname().equals(name)) {
            tvNM.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_5682FF));
            tvNM.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_selected));
        }else {
            tvNM.setTextColor(holder.itemView.getResources().getColor(R.color.color_808080));
            tvNM.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_normal));
        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_drawer_popup;
    }
}
