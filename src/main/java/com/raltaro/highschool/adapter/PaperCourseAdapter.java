/*
 * Lists courses from PaperMenuListModel.CourseListBean for a paper filter popup, showing each
 * course name in an item_drawer_popup row. The row at mPosition gets color_FF7A45 text on
 * shape_menu_selected, and the rest get color_808080 on shape_menu_normal.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.PaperMenuListModel;
import com.raltaro.highschool.R;

import java.util.List;

public class PaperCourseAdapter extends BaseAdapter<PaperMenuListModel.CourseListBean, BaseViewHolder> {

    public PaperCourseAdapter(List<PaperMenuListModel.CourseListBean> datas) {
        super(datas);
    }

    /**
     * Sets the highlighted course and redraws all rows, so only the new index stays highlighted;
     * passing -1 clears the highlight.
     */
    public void setPosition(int position){
        mPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Starts at -1, so no course is highlighted while no filter is picked.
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
        tvNM.setText(getData().get(position).getName());
        // The else branch resets both the text color and the background because RecyclerView
        // reuses views from other positions.
        if (mPosition == position){

            tvNM.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.color_FF7A45));
            tvNM.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_selected));
        }else {
            tvNM.setTextColor(helper.itemView.getResources().getColor(R.color.color_808080));
            tvNM.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_normal));
        }
    }
}
