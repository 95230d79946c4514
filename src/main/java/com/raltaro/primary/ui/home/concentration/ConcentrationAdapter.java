/*
 * Shows each SelectModel as one item_concentration row with a cover image and a title. The list
 * given to the constructor is handed to BaseAdapter, and rows read it back through getData. Every
 * position gets a plain BaseViewHolder.
 */
package com.raltaro.primary.ui.home.concentration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.raltaro.primary.R;

import java.util.List;

public class ConcentrationAdapter extends BaseAdapter<SelectModel, BaseViewHolder> {

    public ConcentrationAdapter(List<SelectModel> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int position, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        SelectModel info = getData().get(position);
        // A null entry leaves the row's views as they were, which can show old content from a
        // recycled view.
        if (info != null) {
            // Views are looked up on each bind because the plain holder keeps no references.
            ImageView iv_course_cover = holder.itemView.findViewById(R.id.iv_course_cover);
            TextView tv_course_name = holder.itemView.findViewById(R.id.tv_course_name);

            iv_course_cover.setImageResource(info.getRes());
            tv_course_name.setText(info.getTitle());
        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_concentration;
    }


}
