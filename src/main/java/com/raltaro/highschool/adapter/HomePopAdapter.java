/*
 * Lists subject names as selectable chips in a home popup and highlights the one at
 * mCurrentPosition. A tap passes the name and its position to the ISelectValue listener. The
 * highlight moves only when setPositionSelect is called, which redraws the whole list.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.raltaro.highschool.R;

import java.util.List;

/**
 *
 *  主页 pop 科目 Adapter
 */
public class HomePopAdapter extends BaseAdapter<String, BaseViewHolder> {
    public HomePopAdapter(List<String> data) {
        super(data);

    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder helper, int position) {

        TextView tv = helper.itemView.findViewById(R.id.tv_name);
        tv.setText(getData().get(position));
        // The selected state and the background are set in both branches because recycled views
        // keep the previous row's state.
        if (mCurrentPosition == position) {
            tv.setSelected(true);
            tv.setBackgroundResource(R.drawable.shape_subject_pressed);
        } else {
            tv.setSelected(false);
            tv.setBackgroundResource(R.drawable.shape_subject_normal);
        }
        // The position is captured at bind time, and the listener is called directly, so
        // setISelectValue must be called before rows are tapped.
        tv.setOnClickListener(v -> mISelectValue.getSelectValue(getData().get(position),position));

    }

//     接口 监听
    public interface ISelectValue{
        void getSelectValue(String value,int position);
    }
    ISelectValue mISelectValue;
    public void setISelectValue(ISelectValue ISelectValue){
        mISelectValue = ISelectValue;
    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.item_subject_pop;
    }

    /**
     * Starts at 0, so the first subject is highlighted before any selection.
     */
    private int mCurrentPosition = 0;

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

}
