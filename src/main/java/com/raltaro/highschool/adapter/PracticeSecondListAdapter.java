package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ChildBeanX;
import com.raltaro.highschool.R;

import java.util.List;

/**
 * 二级考点
 */
public class PracticeSecondListAdapter extends BaseAdapter<ChildBeanX,BaseViewHolder> implements BaseAdapter.OnItemViewClickListener<ChildBeanX> {


    /**
     * Index of the row clicked last; -1 means none. Only a click on a row that has children
     * changes it.
     */
    private int mCurrentPosition = -1;

    /**
     * Row that is expanded; -1 means none. A click on that row resets this to -1, which
     * collapses it.
     */
    private int mLasePosition  = -1;
    ISelectValue mISelectValue;

    public interface ISelectValue {
        void getSelectValue(String id,String pId,int position, List<String> courseId ,String courseTitle);
    }


    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public PracticeSecondListAdapter(List<ChildBeanX> beans ) {
        super(beans);
        super.setOnItemViewClickListener(this);
    }

    @Override
    protected BaseViewHolder getViewHolder(int type, View itemView) {
        return new BaseViewHolder(itemView);
    }

    /**
     * The current row is drawn expanded while it is the expanded row (onClick decides). Other rows
     * are always drawn collapsed.
     */
    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        final ChildBeanX data = getData().get(position);

        holder.setText(R.id.tv_course_name,data.getTitle());


        RecyclerView childRy = holder.itemView.findViewById(R.id.itemChildRy);
        ImageView mIvStatus = holder.itemView.findViewById(R.id.iv_status);
        if (mCurrentPosition == position) {
            if (mLasePosition != mCurrentPosition) {
                // Second click on the expanded item collapses it
                childRy.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.mipmap.ic_pra_normal);
            } else {

                if (data.getChild() != null && data.getChild().size() > 0) {
                    childRy.setVisibility(View.VISIBLE);
                    mIvStatus.setImageResource(R.mipmap.ic_pra_pressed);
                    // A new child adapter is built from the row's children on every expand.
                    final PracticeChildAdapter childAdapter = new PracticeChildAdapter(getData().get(position).getChild());
                    childRy.setAdapter(childAdapter);
                    childAdapter.setOnItemViewClickListener((childPosition, bean) -> {

                    });
                }
            }
        } else {
            mIvStatus.setImageResource(R.mipmap.ic_pra_normal);
            childRy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(int position, ChildBeanX item) {

        // Rows with a null or empty child list ignore clicks and leave the current expansion as it
        // is.
        if (getData().get(position).getChild() != null && getData().get(position).getChild().size() > 0) {

            mLasePosition = mLasePosition == position ? -1 : position;
            setCurrentPosition(position);

        }


    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_second_practice;
    }
}
