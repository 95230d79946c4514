package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.PracticeTabModel;
import com.raltaro.highschool.R;

import java.util.List;

/**
 * Expandable list in which at most one row shows its child list; clicking a row toggles it.
 */
public class PracticeListAdapter extends BaseAdapter<PracticeTabModel, BaseViewHolder> implements BaseAdapter.OnItemViewClickListener<PracticeTabModel> {

    ISelectValue mISelectValue;
    /**
     * mCurrentPosition is the last row clicked. mLasePosition is the row currently expanded. -1
     * means none.
     */
    private int mCurrentPosition = -1;
    private int mLasePosition = -1;

    public PracticeListAdapter(List<PracticeTabModel> list) {
        super(list);
        super. setOnItemViewClickListener(this);
    }

    /**
     * Rebinds every row, so the row opened before is drawn collapsed.
     */
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_practice;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        PracticeTabModel bean = getData().get(position);
        holder.setText(R.id.tv_course_name,bean.getTitle());
        RecyclerView childRy = holder.itemView.findViewById(R.id.itemChildRy);
        ImageView ivStatus = holder.itemView.findViewById(R.id.iv_status);

        // Example: a click on row 2 with nothing open sets current and last to 2, so 2 expands.
        // A second click on row 2 sets last back to -1, so it collapses. A click on row 5 while 2
        // is open expands 5, and row 2 collapses through the else branch. A bind without a click
        // draws the row as it was.
        if (mCurrentPosition == position) {
            if (mLasePosition != mCurrentPosition) {
                childRy.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.ic_pra_1_normal);
            } else {
                // Rows without children do not expand here. onClick never selects such rows.
                if (bean.getChild()!=null&&bean.getChild().size()>0){
                    childRy.setVisibility(View.VISIBLE);
                    ivStatus.setImageResource(R.mipmap.ic_pra_1_pressed);
                    // A new child adapter is created each time the row expands.
                    PracticeSecondListAdapter secondListAdapter = new PracticeSecondListAdapter(getData().get(position).getChild());
                    childRy.setAdapter(secondListAdapter);
                }
            }
        } else {
            ivStatus.setImageResource(R.mipmap.ic_pra_1_normal);
            childRy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(int position, PracticeTabModel data) {
        // Clicks on rows with a null or empty child list are ignored, so the expanded row stays as
        // it is.
        if (getData().get(position).getChild()!=null&&getData().get(position).getChild().size()>0){
            mLasePosition = mLasePosition == position ? -1 : position;
            setCurrentPosition(position);
        }
    }

    public interface ISelectValue {
        void getSelectValue(String code, String text, int position,List<String> list,String title);
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }
}
