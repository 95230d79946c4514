/*
 * Renders a grid of numbered answer cells from SelectOptionsListBean items and colors each one by
 * comparing the user's answer with the correct answer. The three methods here are the BaseAdapter
 * overrides that supply the holder, the row layout and the per-row drawing.
 */
package com.raltaro.highschool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SelectOptionsListBean;
import com.raltaro.highschool.R;

import java.util.List;

public class AnswerAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {


    public AnswerAdapter(List<SelectOptionsListBean> datas) {
        super(datas);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_answer;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        TextView tvAnswer = holder.itemView.findViewById(R.id.tvAnswer);
        // Cells are numbered from 1, so position 0 shows "1". The addition runs before the
        // concatenation with the empty string because Java evaluates left to right.
        tvAnswer.setText(position + 1 + "");

        // A null or empty own answer means the question is unanswered and gets the normal style.
        // Otherwise exact, case-sensitive string equality with the correct answer picks the
        // checked style, and any other value picks the error style.
        if (!TextUtils.isEmpty(getData().get(position).getMyAnswer())) {
            if (getData().get(position).getMyAnswer().equals(getData().get(position).getAnswer())) {
                tvAnswer.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_checked);
            } else {
                tvAnswer.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_error);
            }
        } else {
            tvAnswer.setTextColor(holder.itemView.getResources().getColor(R.color.textMain));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_normal);
        }
    }


}
