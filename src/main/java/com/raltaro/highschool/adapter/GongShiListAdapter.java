/*
 * Shows formula categories as collapsible rows, with at most one row expanded at a time, each
 * holding a nested list of its children. The adapter handles its own row taps: onClick updates
 * mLasePosition and, through setCurrentPosition, mCurrentPosition, then redraws all rows.
 * onBindBaseViewHolder expands a row only when both markers equal its position and the row has
 * children. A tap on a child in the open row sends the child's id, the category name, the child's
 * index, a detail URL for every child and the children as JSON to the listener set by
 * setISelectValue.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.Config;
import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.highschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公式列表
 */
public class GongShiListAdapter extends BaseAdapter<ClassificationModel, BaseViewHolder> implements BaseAdapter.OnItemViewClickListener<ClassificationModel> {

    /**
     * The row tapped last, or -1 before any tap. Only this row can be drawn expanded.
     */
    private int mCurrentPosition = -1;
    /**
     * Expanded row, or -1 when none is open. A tap on a row sets it, a second tap resets it.
     */
    private int mLasePosition = -1;
    ISelectValue mISelectValue;

    public GongShiListAdapter(List<ClassificationModel> datas) {
        super(datas);
        // Registering itself routes every row tap to onClick below.
        super.setOnItemViewClickListener(this);
    }

    /**
     * A call from outside moves only mCurrentPosition, so that row expands only if it also equals
     * mLasePosition.
     */
    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_gongsi;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        ClassificationModel data = getData().get(position);
        holder.setText(R.id.tv_course_name,data.getCname());
        RecyclerView itemChildRy = holder.itemView.findViewById(R.id.itemChildRy);
        TextView tvStatus = holder.itemView.findViewById(R.id.tvStatus);
        ImageView iv_status = holder.itemView.findViewById(R.id.iv_status);
        if (mCurrentPosition == position) {
            // A second tap on an open row has reset the marker to -1, so it is drawn collapsed.
            if (mLasePosition != mCurrentPosition) {
                itemChildRy.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.ic_gongsi_normal);
                tvStatus.setText("展开");
            } else {
                // A row with no children stays visually collapsed.
                if (data.getChild() != null && data.getChild().size() > 0) {
                    itemChildRy.setVisibility(View.VISIBLE);
                    iv_status.setImageResource(R.mipmap.ic_gongsi_pressed);
                    tvStatus.setText("合上");

                    // A new child adapter is built each time the open row is bound.
                    GongShiChildAdapter adapter = new GongShiChildAdapter(getData().get(position).getChild());
                    itemChildRy.setAdapter(adapter);
                    adapter.setOnItemViewClickListener(((position1, viewdata) -> {
                        if (mISelectValue != null) {
                            // On a child tap, the whole child list of the parent row is turned
                            // into JSON and a URL is built for every child, not only the tapped
                            // one.
                            String json = GsonUtils.fromObject(getData().get(position).getChild());
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < getData().get(position).getChild().size(); i++) {
                                // Each URL is sApiUrl followed by formula/u/formulaInfo?id= and
                                // the child's id, so a child with id 7 ends in "id=7". The URLs
                                // follow child order, so position1 indexes the tapped child's URL.
                                list.add(Config.sApiUrl + "formula/u/formulaInfo?id=" + getData().get(position).getChild().get(i).getId());
                            }
                            mISelectValue.getSelectValue(viewdata.getId(),
                                    getData().get(position).getCname(),
                                    position1,
                                    list,json);
                        }

                    }));
                }
            }
        }else {
            // Every row that is not current is reset to collapsed, so on the redraw, opening one
            // row closes the one that was open before.
            iv_status.setImageResource(R.mipmap.ic_gongsi_normal);
            itemChildRy.setVisibility(View.GONE);
            tvStatus.setText("展开");
        }


    }

    @Override
    public void onClick(final int position, ClassificationModel viewdata) {
        // Rows without children are ignored: neither marker changes and nothing is redrawn.
        if (getData().get(position).getChild() == null || getData().get(position).getChild().size() <= 0) {


        } else {
            // Trace: with row 2 open, both markers are 2. Tapping row 2 gives mLasePosition -1 and
            // row 2 collapses. Tapping row 3 instead sets both markers to 3, which opens row 3 and
            // closes row 2.
            mLasePosition = mLasePosition == position ? -1 : position;
            setCurrentPosition(position);
        }

    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String id, String name, int position,List<String> list,String json);
    }
}
