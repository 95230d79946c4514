/*
 * Shows classification names from ClassificationModel in a menu list, coloring the row at
 * mCurrentPosition with textMain and every other row with textSub.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.highschool.R;

import java.util.List;

public class MenuListAdapter extends BaseAdapter<ClassificationModel, BaseViewHolder> {

    public MenuListAdapter(List<ClassificationModel> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.item_menu;
    }

    /**
     * Starts at -1, which matches no row, so every name uses textSub until setCurrentPosition is
     * called.
     */
    private int mCurrentPosition = -1;

    /**
     * Redraws all rows, so both the old and the new current rows change color.
     */
    public void setCurrentPosition(int position) {
        this.mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder helper, int position) {
        ClassificationModel bean = getData().get(position);
        TextView tv = helper.itemView.findViewById(R.id.tv_course_name);
        tv.setText(bean.getCname());
        // Both branches set a color because a recycled view would otherwise keep the color from
        // its earlier row.
        if (mCurrentPosition == position) {
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.textMain));
        } else {
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.textSub));
        }

    }

    /**
     * Callback that takes a row position; this class only stores it, through setISelectValue.
     */
    public interface ISelectValue {
        void getSelectValue(int position);
    }

    ISelectValue mISelectValue;

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }
}
