/*
 * Lists a subject's videos as numbered rows and shows a playing icon and highlighted background on
 * the current row. A badge marks the first two rows unless the user is a logged-in VIP. A tapped
 * row passes its video path, name and position to the listener.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SelectionModel;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;

import java.util.List;

public class CourseSelectAdapter extends BaseAdapter<SelectionModel, BaseViewHolder> {

    ISelectValue mISelectValue;
    /**
     * Starts at 0, so the first video shows as playing before any choice is made;
     * getCurrentPosition exposes it to callers.
     */
    private int mCurrentPosition = 0;

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public CourseSelectAdapter(List<SelectionModel> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_course_select;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        View rootView = viewHolder.itemView.findViewById(R.id.rootView);
        TextView tvName = viewHolder.itemView.findViewById(R.id.tv_name);
        ImageView ivType = viewHolder.itemView.findViewById(R.id.ivPlaying);
        TextView tvNotVip = viewHolder.itemView.findViewById(R.id.tvNotVip);
        tvName.setText(position + 1 + "." + getData().get(position).getSubjectVideoName());

        if (mCurrentPosition == position) {
            tvName.setSelected(true);
            ivType.setVisibility(View.VISIBLE);
            rootView.setBackgroundResource(R.drawable.shape_round_course_bg);
        } else {
            tvName.setSelected(false);
            ivType.setVisibility(View.GONE);
            rootView.setBackgroundResource(R.drawable.shape_round_course_bg_normal);
        }
        // A logged-out user is treated like a non-VIP: rows 0 and 1 show the badge and later rows
        // do not. Only a logged-in VIP has it hidden on every row. For example, position 1 shows
        // the badge when logged out, and position 3 never does.
        if(MyApplication.getInstance().isLogin()){
            if (!MyApplication.getInstance().isVip()) {
                if (position >= 2) {
                    tvNotVip.setVisibility(View.GONE);
                } else {
                    tvNotVip.setVisibility(View.VISIBLE);
                }
            } else {
                tvNotVip.setVisibility(View.GONE);
            }
        }else {
            if (position >= 2) {
                tvNotVip.setVisibility(View.GONE);
            } else {
                tvNotVip.setVisibility(View.VISIBLE);
            }
        }
        // The whole row is tappable, and taps are ignored until a listener is set. The highlight
        // does not move here, so the caller calls setPositionSelect.
        rootView.setOnClickListener(view -> {
            if (mISelectValue != null)
                mISelectValue.getSelectValue(getData().get(position).getVideoPath(), getData().get(position).getSubjectVideoName(), position);
        });

    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String value, String key, int position);
    }

}
