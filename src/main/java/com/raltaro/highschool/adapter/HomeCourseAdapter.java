/*
 * Shows home course cards from a list of HomeListModel.ListBean; each row is inflated from
 * item_home_curse and bound by position to its name and cover image.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.HomeListModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltaro.highschool.R;

import java.util.List;

public class HomeCourseAdapter extends BaseAdapter<HomeListModel.ListBean, BaseViewHolder> {

    public HomeCourseAdapter(List<HomeListModel.ListBean> data) {
        super(data);
    }

    /**
     * Every row uses a plain BaseViewHolder, since all rows share one layout.
     */
    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder helper, int position) {
        // Indexes getData() directly, because this adapter has no header offset.
        HomeListModel.ListBean bean = getData().get(position);
        helper.setText(R.id.tv_course_name, bean.getName());

        ImageView iv = helper.itemView.findViewById(R.id.iv_course_cover);
        String url = bean.getImg();
        // The cover is cropped to corners of radius 14 px, and img_default is shown while the
        // image loads and when loading fails.
        Glide.with(helper.itemView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .into(iv);


    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.item_home_curse;
    }

}
