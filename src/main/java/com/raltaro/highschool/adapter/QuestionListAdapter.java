/*
 * Shows a list of exams, one row per ExambystageModel, each with the exam name and the exam image
 * drawn as a cover with rounded corners. Rows are read back by position from the base adapter's
 * data at bind time, and every row uses the item_question layout.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ExambystageModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltaro.highschool.R;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter<ExambystageModel,BaseViewHolder> {


    public QuestionListAdapter(List<ExambystageModel> beans) {
        super(beans);
    }

    @Override
    protected BaseViewHolder getViewHolder(int type, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        ExambystageModel item_course = getData().get(position);
        holder.setText(R.id.tv_course_name, item_course.getExamName());
        ImageView iv_course_cover = holder.itemView.findViewById(R.id.iv_course_cover);
        // Glide loads the image for the row's context off the main thread; RoundedCorners(14)
        // rounds the corners with a 14-pixel radius, and into() replaces any request still pending
        // on this recycled view.
        Glide.with(holder.itemView.getContext()).load(item_course.getExamImg()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(iv_course_cover);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_question;
    }
}
