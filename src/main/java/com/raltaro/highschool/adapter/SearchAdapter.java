/*
 * Shows search results as course rows, one per SearchResultBean, with the course name as text and
 * the course image as a cover with rounded corners, using the item_home_curse layout.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SearchResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltaro.highschool.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter<SearchResultBean,BaseViewHolder> {


    public SearchAdapter(List<SearchResultBean> beans) {
        super(beans);
    }

    @Override
    protected BaseViewHolder getViewHolder(int type, View itemView) {
        return new BaseViewHolder(itemView);
    }


    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_course_name, getData().get(position).getCourseName());
        ImageView iv_course_cover = holder.itemView.findViewById(R.id.iv_course_cover);
        // Each bind starts a fresh Glide load into the recycled ImageView, which replaces the
        // request from its last bind; the 14 passed to RoundedCorners is the corner radius in
        // pixels.
        Glide.with(holder.itemView.getContext()).load(getData().get(position).getCourseImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(iv_course_cover);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_home_curse;
    }
}
