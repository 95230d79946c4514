/*
 * Draws the options of a multi-choice question and keeps one tick per option index in isSelected.
 * A click flips that index's tick, redraws only that row, and then reports the letter, text and
 * position to mISelectValue. The owning adapter reads and sets isSelected directly to build and
 * restore the stored answer.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ExamOptionsListBean;
import com.raltaro.primary.R;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.List;

public class StartQuestionMultiItemAdapter extends BaseAdapter<ExamOptionsListBean, BaseViewHolder> {

    private List<ExamOptionsListBean> datas;
    /**
     * This question's ticks, filled by init().
     */
    public HashMap<Integer, Boolean> isSelected;

    /**
     * Letters are chosen by position, so positions must stay below 6.
     */
    private String[] mNums = new String[]{"A", "B", "C", "D", "E", "F"};

    public StartQuestionMultiItemAdapter(List<ExamOptionsListBean> data) {
        super(data);
        this.datas = data;
        init();
    }

    /**
     * Rebuilds the map with false for each option index, so calling init() again clears every
     * tick. A null or empty list leaves the map empty.
     */
    public void init() {
        isSelected = new HashMap<>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                isSelected.put(i, false);
            }
        }
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        ExamOptionsListBean examOptionsListBean = getData().get(position);
        if (examOptionsListBean != null) {
            TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
            View llRoot = holder.itemView.findViewById(R.id.llRoot);
            TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
            RichText.from(examOptionsListBean.getExamOptionContent()).singleLoad(false).into(tv_content);
            tv_num.setText(mNums[position]);
            // The Boolean is unboxed, so every bound position needs an entry. init() provides one
            // for each index of datas.
            if (isSelected.get(position)) {
                tv_num.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                tv_num.setBackgroundResource(R.drawable.shape_selection_item_num);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_pressed);
                tv_content.setSelected(true);
                // Both branches store the same letter, so a bean's options value is its letter
                // whether or not it is ticked.
                examOptionsListBean.setOptions(mNums[position]);
            } else {
                tv_num.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                tv_num.setBackground(null);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tv_content.setSelected(false);
                examOptionsListBean.setOptions(mNums[position]);
            }

            tv_content.setOnClickListener(v -> {
                // Only this row is redrawn. Other rows keep their ticks because each row reads its
                // own entry.
                if (isSelected.get(position) == false) {
                    isSelected.put(position, true);
                    notifyItemChanged(position);
                } else {
                    isSelected.put(position, false);
                    notifyItemChanged(position);
                }
                // The listener is told on every click, both select and deselect, after the
                // toggle. mISelectValue must be set.
                mISelectValue.getSelectValue(mNums[position], examOptionsListBean.getExamOptionContent(), position);
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_child_question;
    }

    ISelectValue mISelectValue;

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String value, String answerContent, int position);
    }
}
