/*
 * Lists the children of one formula category by name, one row each. GongShiListAdapter creates it
 * for an expanded row and attaches its click listener.
 */
package com.raltaro.highschool.adapter;

import android.view.View;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.highschool.R;

import java.util.List;

public class GongShiChildAdapter extends BaseAdapter<ClassificationModel.ChildBean, BaseViewHolder> {


    public GongShiChildAdapter(List<ClassificationModel.ChildBean> datas) {
        super(datas);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_gongsi_child;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        // Only the child's name is shown. Its id is used by the click handler that
        // GongShiListAdapter attaches.
        holder.setText(R.id.tv_course_name,getData().get(position).getCname());
    }
}
