/*
 * Lists the videos of a course as numbered rows. The row at mCurrentPosition gets a playing icon
 * and a distinct background, and the first two rows get a marker for non-VIP users.
 * setPositionSelect moves the highlight and redraws all rows, and getCurrentPosition reads it
 * back. A tap anywhere on a row reports its video path, name and position to the listener without
 * moving the highlight.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SelectionModel;
import com.raltaro.primary.MyApplication;
import com.raltaro.highschool.R;

import java.util.List;

public class CourseSelectAdapter extends BaseAdapter<SelectionModel, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is shown as playing until setPositionSelect is called.
     */
    private int mCurrentPosition = 0;
    ISelectValue mISelectValue;

    public CourseSelectAdapter(List<SelectionModel> datas) {
        super(datas);
    }

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_course_select;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        View rootView = holder.itemView.findViewById(R.id.rootView);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        ImageView ivPlaying = holder.itemView.findViewById(R.id.ivPlaying);
        TextView tvNotVip = holder.itemView.findViewById(R.id.tvNotVip);
        tvName.setText(position + 1 + "." + getData().get(position).getSubjectVideoName());
        // Both branches set the selected state, icon visibility and background explicitly, because
        // a recycled row otherwise keeps the look of the row it last showed.
        if (mCurrentPosition == position) {
            tvName.setSelected(true);
            ivPlaying.setVisibility(View.VISIBLE);
            rootView.setBackgroundResource(R.drawable.shape_round_course_bg);
        } else {
            tvName.setSelected(false);
            ivPlaying.setVisibility(View.GONE);
            rootView.setBackgroundResource(R.drawable.shape_round_course_bg_normal);
        }

        // For non-VIP users only positions 0 and 1 show the marker. The VIP flag is read again on
        // each bind.
        if (!MyApplication.getInstance().isVip()){
            if (position<2){
                tvNotVip.setVisibility(View.VISIBLE);
            }else {
                tvNotVip.setVisibility(View.GONE);
            }
        }else {
            tvNotVip.setVisibility(View.GONE);
        }

        // The whole row is clickable here, and with no listener set the tap does nothing.
        rootView.setOnClickListener(v -> {
            if (mISelectValue != null) {
                mISelectValue.getSelectValue(getData().get(position).getVideoPath(),
                        getData().get(position).getSubjectVideoName(),
                        position);
            }
        });
    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }


    public interface ISelectValue {
        void getSelectValue(String path, String name, int position);
    }
}
