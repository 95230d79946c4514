/*
 * Lists a course's video entries as numbered rows and highlights the current one. For users who
 * are not VIP it marks the first two rows. A tap on a row's name reports the entry's address, name
 * and position to the listener.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.CourseDetailModel;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;

import java.util.List;

public class CourseBottomSelectdapter extends BaseAdapter<CourseDetailModel.VdataBean.ListBean, BaseViewHolder> {

    /**
     * Index of the highlighted row, starting at the first. setPositionSelect changes it and
     * redraws every row so the old highlight is cleared.
     */
    private int mCurrentPosition = 0;
    ISelectValue mISelectValue;

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public CourseBottomSelectdapter(List<CourseDetailModel.VdataBean.ListBean> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_course_bottom_select;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        TextView tvName = viewHolder.itemView.findViewById(R.id.tv_name);
        View rootView = viewHolder.itemView.findViewById(R.id.rootView);
        ImageView ivType = viewHolder.itemView.findViewById(R.id.ivNotVipLook);
        // Names get a 1-based prefix; for example, position 0 with name Intro shows 1.Intro.
        tvName.setText(position+1+"."+getData().get(position).getVname());

        if (mCurrentPosition == position) {
            tvName.setSelected(true);
            rootView.setBackgroundResource(R.drawable.shape_bottom_selection_pressed);
        } else {
            tvName.setSelected(false);
            rootView.setBackgroundResource(R.drawable.shape_bottom_selection_normal);
        }
        if (!MyApplication.getInstance().isVip()) {
            // For non-VIP users only rows 0 and 1 show the icon, and from position 2 on it is
            // hidden. VIP users never see it.
            if (position >= 2) {
                ivType.setVisibility(View.GONE);
            } else {
                ivType.setVisibility(View.VISIBLE);
            }
        } else {
            ivType.setVisibility(View.GONE);
        }
        // The listener is called without a null check, so setISelectValue has to be called before
        // a name is tapped.
        tvName.setOnClickListener(view -> mISelectValue.getSelectValue(getData().get(position).getAddress(), getData().get(position).getVname(), position));

    }

    public void setISelectValue(CourseBottomSelectdapter.ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String value, String key, int position);
    }

}
