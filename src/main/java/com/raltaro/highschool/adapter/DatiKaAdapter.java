/*
 * Draws an answer sheet of numbered cells in the same item_answer layout as AnswerAdapter. It
 * marks only whether each question has been answered, not whether the answer is correct.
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

public class DatiKaAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {


    public DatiKaAdapter(List<SelectOptionsListBean> datas) {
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
        // Numbering is one-based: position 4 shows "5".
        tvAnswer.setText(position + 1 + "");


        // Any non-empty own answer, right or wrong, gets the checked style; a null or empty one
        // gets the normal style.
        if (!TextUtils.isEmpty(getData().get(position).getMyAnswer())) {
            tvAnswer.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_checked);
        } else {
            tvAnswer.setTextColor(holder.itemView.getResources().getColor(R.color.textMain));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_normal);
        }
    }


}
