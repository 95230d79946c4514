/*
 * Shows one numbered square per question in a six-column grid. Each question that already has an
 * answer gets the checked colour and background, and the rest get the normal style.
 */
package com.raltaro.primary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.QuestionModel;
import com.raltaro.primary.R;

import java.util.List;

public class AnswerAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    public AnswerAdapter(List<QuestionModel> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_answer;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        TextView tvAnswer = viewHolder.itemView.findViewById(R.id.tvAnswer);
        // 每行六个方形条目
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth()/6 - ScreenUtils.dp2px(8),
                ScreenUtils.getScreenWidth()/6 - ScreenUtils.dp2px(8));
        // Each tile gets 4dp of margin on every side, 8dp per axis, which matches the 8dp taken
        // off its size. For example, on a 1080px screen at density 3, the tile is 1080/6 - 24 =
        // 156px, and with 24px of margin it takes 180px, so exactly six fit.
        linearParams.bottomMargin = ScreenUtils.dp2px(4);
        linearParams.topMargin = ScreenUtils.dp2px(4);
        linearParams.leftMargin = ScreenUtils.dp2px(4);
        linearParams.rightMargin = ScreenUtils.dp2px(4);
        tvAnswer.setLayoutParams(linearParams);

        // Numbers are 1-based, and the int is joined to "" to make the text.
        tvAnswer.setText(position+1+"");
        // A null or empty answer counts as unanswered.
        if(!TextUtils.isEmpty(getData().get(position).getMyAnswer())){
            tvAnswer.setTextColor(viewHolder.itemView.getContext().getResources().getColor(R.color.color_2F54EB));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_checked);
        }else{
            tvAnswer.setTextColor(viewHolder.itemView.getResources().getColor(R.color.textMain));
            tvAnswer.setBackgroundResource(R.drawable.shape_round_answer_normal);
        }
    }

}
