/*
 * Lists child practice items by title, each with a practice button. A tap on the button opens the
 * login screen when the user is not logged in, and otherwise starts practice for that item's id.
 */
package com.raltaro.highschool.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ChildBeanX;
import com.raltaro.primary.MyApplication;
import com.raltaro.highschool.R;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.highschool.ui.question.practice.StartPracticeActivity;

import java.util.List;

public class PracticeChildAdapter extends BaseAdapter<ChildBeanX, BaseViewHolder> {

    public PracticeChildAdapter(List<ChildBeanX> list) {
        super(list);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_practice_child;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_course_name, getData().get(position).getTitle());
        TextView tvLianXi = holder.itemView.findViewById(R.id.tvLianXi);
        // The listener is replaced on each bind and reads the item at the bound position when the
        // tap happens.
        tvLianXi.setOnClickListener(v -> {
            if (!MyApplication.getInstance().isLogin()) {
                // The cast needs the row's context to be an Activity.
                WXLoginActivity.startActivity((Activity) holder.itemView.getContext());
            } else {
                StartPracticeActivity.start((Activity) holder.itemView.getContext(), getData().get(position).getId());
            }
        });
    }
}
