/*
 * Draws the options of a single-choice question. Each option shows a letter taken from mNums by
 * its position and its content rendered with RichText. The row at mCurrentPosition is drawn as
 * selected and its bean is marked checked, and every other row is cleared. A click does not change
 * the selection by itself. It reports the letter, the text, the position and the option list to
 * mISelectValue, whose handler is expected to call setPositionSelect.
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

import java.util.ArrayList;
import java.util.List;

public class StartQuestionItemAdapter extends BaseAdapter<ExamOptionsListBean, BaseViewHolder> {

    /**
     * -1 matches no position, so no row is highlighted until setPositionSelect is called.
     */
    private int mCurrentPosition = -1;

    /**
     * Letters are chosen by position, so positions must stay below 14.
     */
    private String[] mNums = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};

    /**
     * Holds the list given to the constructor and is passed back unchanged with every click.
     */
    private List<ExamOptionsListBean> answerDatas = new ArrayList<>();

    public List<ExamOptionsListBean> getAnswerDatas() {
        return answerDatas;
    }

    /**
     * Redraws every row so that the old highlight is cleared and the new one drawn.
     */
    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public StartQuestionItemAdapter(List<ExamOptionsListBean> data) {
        super(data);
        this.answerDatas = data;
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
            if (mCurrentPosition == position) {
                tv_num.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                tv_num.setBackgroundResource(R.drawable.shape_selection_item_num);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_pressed);
                tv_content.setSelected(true);
                // Checked flags are written while rows bind, so a bean's flag follows the
                // highlight only after its row has been drawn again.
                examOptionsListBean.setChecked(true);
            } else {
                tv_num.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                tv_num.setBackground(null);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tv_content.setSelected(false);
                examOptionsListBean.setChecked(false);
            }

            tv_content.setOnClickListener(v -> {
                // mISelectValue must be set before any option is clicked.
                mISelectValue.getSelectValue(mNums[position], examOptionsListBean.getExamOptionContent(), position, answerDatas);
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
        void getSelectValue(String value, String answerContent, int position, List<ExamOptionsListBean> answerDatas);
    }

}
