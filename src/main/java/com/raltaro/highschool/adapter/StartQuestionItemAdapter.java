/*
 * Shows the options of one choice question as rows of key and HTML content, and highlights at most
 * one of them. A tap on a row only reports the option's key, value, position and the option list
 * to the listener; the highlight changes when the listener calls setPositionSelect, which stores
 * the index and redraws all rows. While drawing, each bound option's checked flag is set to match
 * the highlight.
 */
package com.raltaro.highschool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SelectBean;
import com.raltaro.highschool.R;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择题类型
 */
public class StartQuestionItemAdapter extends BaseAdapter<SelectBean, BaseViewHolder> {

    ISelectValue mISelectValue;

    /**
     * Index of the highlighted option; -1, the start value, highlights none.
     */
    private int mCurrentPosition = -1;

    private List<SelectBean> answerDatas = new ArrayList<>();

    /**
     * answerDatas refers to the given list itself, so getAnswerDatas and the click callbacks hand
     * out the same list object.
     */
    public StartQuestionItemAdapter(List<SelectBean> beans) {
        super(beans);
        answerDatas = beans;
    }

    public List<SelectBean> getAnswerDatas() {
        return answerDatas;
    }

    /**
     * Any index is accepted; one outside the rows highlights none. Example: after
     * setPositionSelect(2) only row 2 is drawn selected and the row selected before is drawn
     * normal again.
     */
    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected BaseViewHolder getViewHolder(int type, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        SelectBean bean = getData().get(position);
        if (bean != null) {
            TextView mNumItem = holder.itemView.findViewById(R.id.tv_num);
            View mLlRoot = holder.itemView.findViewById(R.id.llRoot);


            TextView mTvContent = holder.itemView.findViewById(R.id.tv_content);
            // A null or empty value clears the content view.
            if (!TextUtils.isEmpty(bean.getValue())) {
                // The value is rendered as HTML, and each embedded image is sized to the width and
                // height the callback reports.
                RichText.from(bean.getValue()).fix(new ImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                    }

                    @Override
                    public void onLoading(ImageHolder holder) {
                    }

                    @Override
                    public void onSizeReady(ImageHolder holder, int i, int i1, ImageHolder.SizeHolder sizeHolder) {
                        sizeHolder.setSize(i, i1);
                    }

                    @Override
                    public void onImageReady(ImageHolder holder, int i, int i1) {
                        holder.setSize(i, i1);
                    }

                    @Override
                    public void onFailure(ImageHolder holder, Exception e) {
                    }
                }).cache(CacheType.all).type(RichType.html).scaleType(ImageHolder.ScaleType.fit_xy).sync(false).resetSize(true).singleLoad(false).into(mTvContent);
            } else {
                mTvContent.setText("");
            }

            mNumItem.setText(bean.getKey());
            // Clears any background on the key view; the selected look comes from the row
            // background.
            mNumItem.setBackground(null);

            // This adapter writes the checked flag only while binding, so an option whose row has
            // not been bound since the last change keeps its old flag.
            if (mCurrentPosition == position) {
                mNumItem.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                //选中
                mLlRoot.setBackgroundResource(R.drawable.shape_selection_item_pressed);
                mTvContent.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                mTvContent.setSelected(true);
                bean.setChecked(true);
            } else {
                mNumItem.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                mTvContent.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                mLlRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                mTvContent.setSelected(false);
                bean.setChecked(false);
            }

            // Both the row and the content view report the same values; position is the one
            // captured at this bind.
            mLlRoot.setOnClickListener(v -> {
                if (mISelectValue != null) {
                    mISelectValue.getSelectValue(bean.getKey(), bean.getValue(), position,answerDatas);

                }
            });

            mTvContent.setOnClickListener(v -> {
                if (mISelectValue != null) {
                    mISelectValue.getSelectValue(bean.getKey(), bean.getValue(), position,answerDatas);

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    public void setISelectValue(ISelectValue ISelectValue) {
        this.mISelectValue = ISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String key, String value, int position, List<SelectBean> answerDatas);
    }


    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_child_question;
    }
}
