/*
 * Lists the videos of a course as numbered entries, highlights the one at mCurrentPosition and
 * marks the first two entries for users who are not VIP. The selection lives only in
 * mCurrentPosition. setPositionSelect changes it and redraws every row. A tap on a name only
 * reports the entry's address, name and position to the listener and leaves any highlighting to
 * the caller.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.CourseDetailModel;
import com.raltaro.primary.MyApplication;
import com.raltaro.highschool.R;

import java.util.List;

public class CourseBottomSelectdapter extends BaseAdapter<CourseDetailModel.VdataBean.ListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted until setPositionSelect is called.
     */
    private int mCurrentPosition = 0;
    ISelectValue mISelectValue;

    public CourseBottomSelectdapter(List<CourseDetailModel.VdataBean.ListBean> datas) {
        super(datas);
    }

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_course_bottom_select;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        View rootView = holder.itemView.findViewById(R.id.rootView);
        ImageView ivNotVipLook = holder.itemView.findViewById(R.id.ivNotVipLook);
        // Labels are one-based: position 2 with the name "Intro" shows "3.Intro".
        tvName.setText(position + 1 + "." + getData().get(position).getVname());
        if (mCurrentPosition == position) {
            tvName.setSelected(true);
            rootView.setBackgroundResource(R.drawable.shape_bottom_selection_pressed);
        } else {
            tvName.setSelected(false);
            rootView.setBackgroundResource(R.drawable.shape_bottom_selection_normal);
        }
        // The VIP flag is read from the application singleton on each bind, so a change in status
        // appears only when rows are rebound. For non-VIP users, positions 0 and 1 show the
        // marker.
        if (!MyApplication.getInstance().isVip()) {
            if (position < 2) {
                ivNotVipLook.setVisibility(View.VISIBLE);
            } else {
                ivNotVipLook.setVisibility(View.GONE);
            }
        }else {
            ivNotVipLook.setVisibility(View.GONE);
        }

        // Only the name text is clickable, and the listener is called without a null check, so
        // setISelectValue has to be called before any tap.
        tvName.setOnClickListener(v -> {
            mISelectValue.getSelectValue(getData().get(position).getAddress(),
                    getData().get(position).getVname(),
                    position);
        });
    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }


    public interface ISelectValue {
        void getSelectValue(String path, String name, int position);
    }
}
