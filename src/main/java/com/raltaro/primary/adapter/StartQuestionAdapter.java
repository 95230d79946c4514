/*
 * Shows a list of questions, each with its own option list in ryItem. A question titled "单选" gets
 * a single-choice inner adapter, and any other title gets a multi-choice one. Each pick is written
 * back onto its QuestionModel as myAnswer and myOptionContent. A single-choice answer is one
 * letter, and a multi-choice answer is a bracketed list of quoted letters. Only the single-choice
 * path also calls the outer mISelectValue. Multi-choice answers are seen only by reading
 * getList().
 */
package com.raltaro.primary.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.CommonUtils;
import com.talrinex.data.model.QuestionModel;
import com.raltaro.primary.R;

import java.util.ArrayList;
import java.util.List;

public class StartQuestionAdapter extends BaseAdapter<QuestionModel, BaseViewHolder> {

    /**
     * Holds the list given to the constructor. Binding reads from it and answers are set back into
     * it, so getList() returns the questions with their current answers.
     */
    List<QuestionModel> mList = new ArrayList<>();

    public StartQuestionAdapter(List<QuestionModel> data) {
        super(data);
        this.mList = data;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int arrIndex) {
        // A null entry is skipped, so its row keeps whatever a previous bind left on it.
        QuestionModel questionModel = mList.get(arrIndex);
        if (questionModel != null) {
            //题目
            TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
            // Numbering starts at 1, so the question at index 0 shows "1." before its content.
            tv_title.setText(CommonUtils.getSpannableString(questionModel.getExamdetailTitle(), (arrIndex + 1) + "." + questionModel.getExamdetailContent()));
            //单选或多选
            TextView tv_select = holder.itemView.findViewById(R.id.tv_select);
            tv_select.setText(questionModel.getExamdetailTitle());

            RecyclerView ryItem = holder.itemView.findViewById(R.id.ryItem);
            // The constant is compared first, so a null title falls through to the multi-choice
            // branch instead of throwing.
            if ("单选".equals(questionModel.getExamdetailTitle())) {
                // A fresh inner adapter is built on every bind, so its highlight is set again from
                // the answer stored on questionModel (its letter), or none (-1) when unanswered.
                StartQuestionItemAdapter mStartQuestionItemAdapter = new StartQuestionItemAdapter(questionModel.getExamOptionsList());
                // Only the first character is used. For example, a stored "B" gives 'B' - 'A' = 1,
                // the second option.
                if (!TextUtils.isEmpty(questionModel.getMyAnswer())) mStartQuestionItemAdapter.setPositionSelect(questionModel.getMyAnswer().charAt(0) - 'A');
                // On a pick, the inner adapter moves its highlight and the question stores the
                // letter and option text, with null turned into "". The outer listener then gets
                // the same two values plus this question's index.
                mStartQuestionItemAdapter.setISelectValue((content, answerContent, position, answerDatas) -> {
                    mStartQuestionItemAdapter.setPositionSelect(position);
                    questionModel.setMyAnswer(TextUtils.isEmpty(content) ? "" : content);
                    questionModel.setMyOptionContent(TextUtils.isEmpty(answerContent) ? "" : answerContent);
                    mList.set(arrIndex,questionModel);
                    if (mISelectValue != null) {
                        mISelectValue.getSelectValue(TextUtils.isEmpty(content) ? "" : content, TextUtils.isEmpty(answerContent) ? "" : answerContent, arrIndex);
                    }
                });
                ryItem.setAdapter(mStartQuestionItemAdapter);
            } else {
                StartQuestionMultiItemAdapter mStartQuestionMultiItemAdapter = new StartQuestionMultiItemAdapter(questionModel.getExamOptionsList());
                // The ticks are set again from the stored answer, e.g. ["A","C"], on every bind.
                for (int i = 0; i < mStartQuestionMultiItemAdapter.isSelected.size(); i++) {
                    // The letter is matched with its quotes, so for the answer ["A","C"] the
                    // entries 0 and 2 are ticked. A null answer leaves every entry unticked. The
                    // loop runs over isSelected.size(), which init() set to the option count.
                    mStartQuestionMultiItemAdapter.isSelected.put(i, questionModel.getMyAnswer() != null && questionModel.getMyAnswer().contains("\"" + (char) ('A' + i) + "\""));
                }
                ryItem.setAdapter(mStartQuestionMultiItemAdapter);
                // The listener is set after setAdapter. This still works because the inner adapter
                // reads its listener field only when a click happens.
                mStartQuestionMultiItemAdapter.setISelectValue((content, answerContent, position) -> {
                    // The ticked options in option order: ticking C then A gives ["A","C"], and
                    // unticking one drops it; none ticked leaves no answer.
                    StringBuilder sb_answers = new StringBuilder();
                    StringBuilder sb_answerContents = new StringBuilder();
                    for (int i = 0; i < questionModel.getExamOptionsList().size(); i++) {
                        if (!mStartQuestionMultiItemAdapter.isSelected.get(i)) continue;
                        if (sb_answers.length() > 0) {
                            sb_answers.append(",");
                            sb_answerContents.append(",");
                        }
                        sb_answers.append("\"" + (char) ('A' + i) + "\"");
                        sb_answerContents.append("\"" + questionModel.getExamOptionsList().get(i).getExamOptionContent() + "\"");
                    }
                    // An answer with nothing ticked is stored as "", not as "[]".
                    questionModel.setMyAnswer(sb_answers.length() == 0 ? "" : "[" + sb_answers.toString() + "]");
                    questionModel.setMyOptionContent(sb_answerContents.length() == 0 ? "" : "[" + sb_answerContents.toString() + "]");
                    mList.set(arrIndex,questionModel);
                });
            }
        }
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_start_question;
    }

    /**
     * The outer listener is optional. It is checked for null before use and is called only for
     * single-choice picks.
     */
    ISelectValue mISelectValue;

    public void setISelectValue(StartQuestionAdapter.ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String value, String answerContent, int position);
    }

    public List<QuestionModel> getList() {
        return mList;
    }
}
