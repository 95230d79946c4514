/*
 * Lists the child entries of one classification and shows each child's name. Taps go through the
 * base adapter's item listener, which GongShiListAdapter sets.
 */
package com.raltaro.primary.adapter;

import android.view.View;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.primary.R;

import java.util.List;

public class GongShiChildAdapter extends BaseAdapter<ClassificationModel.ChildBean, BaseViewHolder> {

    public GongShiChildAdapter(List<ClassificationModel.ChildBean> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_gongsi_child;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        // Only the name is bound here; the parent's tap listener reads the child's id.
        viewHolder.setText(R.id.tv_course_name,getData().get(position).getCname());
    }
}
