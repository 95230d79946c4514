/*
 * Fills one review page per question from the adapter's list. Each page shows a numbered title,
 * the options as rich text lettered from A, the correct answer, and the user's answer in one
 * colour when it matches and another otherwise. Both answers go through readable for display, but
 * the match is made on the raw strings.
 */
package com.raltaro.primary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raltaro.primary.R;
import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.CommonUtils;
import com.talrinex.data.model.ExamOptionsListBean;
import com.talrinex.data.model.QuestionModel;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * Answer review: one page per answered question, with its options, the right answer and the user's,
 * the user's coloured right or wrong.
 */
public class ParsingAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    public ParsingAdapter(List<QuestionModel> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_parsing;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        QuestionModel question = getData().get(position);
        // Numbering counts from 1, so the first page reads "1." before its content.
        holder.setText(R.id.tv_title, CommonUtils.getSpannableString(question.getExamdetailTitle(),
                (position + 1) + "." + question.getExamdetailContent()));
        StringBuilder options = new StringBuilder();
        List<ExamOptionsListBean> list = question.getExamOptionsList();
        // A null option list leaves the options empty instead of failing.
        for (int i = 0; list != null && i < list.size(); i++) {
            // Letters come from 'A' plus the index, and options are joined with <br/>, so three
            // options give "A. …<br/>B. …<br/>C. …".
            options.append(i == 0 ? "" : "<br/>").append((char) ('A' + i)).append(". ").append(list.get(i).getExamOptionContent());
        }
        RichText.from(options.toString()).into(holder.getView(R.id.tv_options));
        holder.setText(R.id.tvRightAnswer, "正确答案：" + readable(question.getExamdetailAnswer()));
        TextView myAnswer = holder.getView(R.id.tvMyAnswer);
        // A null or empty answer counts as not answered and is shown as 未作答.
        boolean answered = !TextUtils.isEmpty(question.getMyAnswer());
        myAnswer.setText("你的答案：" + (answered ? readable(question.getMyAnswer()) : "未作答"));
        // This is raw string equality, so both answers must share the same format and order:
        // ["A","C"] against ["C","A"] counts as wrong. An unanswered question always counts as
        // wrong.
        boolean right = answered && question.getMyAnswer().equals(question.getExamdetailAnswer());
        myAnswer.setTextColor(holder.itemView.getResources().getColor(right ? R.color.color_73D13D : R.color.color_FF7875));
    }

    /** ["A","C"] → A、C; a single letter stays as it is. */
    private static String readable(String answer) {
        // The regex drops square brackets and double quotes, then each comma becomes 、; null gives
        // an empty string.
        return answer == null ? "" : answer.replaceAll("[\\[\\]\"]", "").replace(",", "、");
    }
}
