/*
 * Draws each question from mList and records the answers the user picks back into the question
 * beans. The topic type picks the layout: sc, mc and bk rows show the HTML title and, when
 * present, a top-level option list, while qa and multi rows build one block of views per
 * sub-question, each with its own option list for sc or mc sub-items. setList fills mList and
 * collects every sub-question option into childOptionList, which the sub-question handler updates
 * and attaches to its row. Each pick reaches the ISelectValue listener with the row position and
 * the question's kpId and id.
 */
package com.raltaro.highschool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.MultiItem;
import com.talrinex.data.model.SelectBean;
import com.talrinex.data.model.SelectOptionsListBean;
import com.raltaro.highschool.R;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 开始答题
 */
public class StartQuestionAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {


    /**
     * Rows the bind reads from; the constructor points it at the list it was given, and setList
     * refills it.
     */
    List<SelectOptionsListBean> mList = new ArrayList<>();
    ISelectValue mISelectValue;
    /**
     * Receives the URL and index of an image tapped in any rendered title.
     */
    IClickImageCallback imageCallback;

    /**
     * Flat list of the options of every sc or mc sub-item in all rows, in row order, then sub-item
     * order, then option order. Example: a row whose sub-items have 3 and 4 options gives 7
     * entries, the second sub-item's starting at index 3.
     */
    List<SelectBean> childOptionList = new ArrayList<>();

    /**
     * Copies the rows into mList, then refills childOptionList with the options of every
     * choice-type sub-item.
     */
    public void setList(List<SelectOptionsListBean> list) {
        // Nothing here refreshes the view; the new rows show when rows are next bound.
        mList.clear();
        mList.addAll(list);
        childOptionList.clear();

        // Null or empty custom lists and sub-items of other types add nothing, so rows without sc
        // or mc sub-questions leave childOptionList empty.
        for (int i = 0; i < list.size(); i++) {
            //遍历子项
            if (list.get(i).getCustomList() != null && list.get(i).getCustomList().size() > 0) {
                for (int j = 0; j < list.get(i).getCustomList().size(); j++) {
                    MultiItem item = list.get(i).getCustomList().get(j);

                    if (("sc".equals(item.getSubType()) || "mc".equals(item.getSubType()))){
                        //选择类型
                        if (item.getSubOpList()!= null && item.getSubOpList().size() > 0){
                            for (int k = 0;k < item.getSubOpList().size();k++){
                                childOptionList.add(item.getSubOpList().get(k));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * mList refers to the given list itself, not a copy, so setList's clear and addAll change that
     * same list object.
     */
    public StartQuestionAdapter(List<SelectOptionsListBean> beans) {
        super(beans);
        this.mList = beans;
    }

    @Override
    protected BaseViewHolder getViewHolder(int type, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Renders str as HTML into the view, sizing each image to the width and height the callback
     * reports, and forwards an image tap to imageCallback with the tapped URL and its index. A
     * null or empty str leaves the view unchanged.
     */
    private void bindTitle(String str, TextView mTvTitle) {
        if (!TextUtils.isEmpty(str)) {

            RichText.from(str).fix(new ImageFixCallback() {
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
            }).imageClick((imageUrls, position) -> {
                // With no image callback set, a tap on an image does nothing.
                if (null != imageCallback) {
                    imageCallback.clickImg(imageUrls.get(position), position);
                }
            }).cache(CacheType.all).type(RichType.html).scaleType(ImageHolder.ScaleType.fit_xy).sync(false).resetSize(true).singleLoad(false).into(mTvTitle);
        }


    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        // The row is read from mList, so it reflects the answers written back by the select
        // handlers below.
        SelectOptionsListBean data = mList.get(position);
        if (data != null) {
            TextView mTvTitle = holder.itemView.findViewById(R.id.tv_title);


            //内容
            LinearLayout mLlContent = holder.itemView.findViewById(R.id.llContent);

            LinearLayout mLlDesc = holder.itemView.findViewById(R.id.llDesc);
            //选项
            final RecyclerView itemRy = holder.itemView.findViewById(R.id.ryItem);
            // A recycled row drops the sub-question views of its last bind.
            mLlContent.removeAllViews();

            String mTitleStr = data.getSubjectTitle();
            // sc, mc and bk rows show only the title here; their options come from the top-level
            // list handled after this chain.
            if ("sc".equals(data.getTopicType()) || "mc".equals(data.getTopicType())) {
                mLlContent.setVisibility(View.GONE);
                mLlDesc.setVisibility(View.GONE);
                bindTitle(mTitleStr, mTvTitle);
            } else if ("bk".equals(data.getTopicType())) {
                //填空
                mLlContent.setVisibility(View.GONE);
                mLlDesc.setVisibility(View.GONE);
                bindTitle(mTitleStr, mTvTitle);
            } else if ("qa".equals(data.getTopicType()) || "multi".equals(data.getTopicType())) {
                //问答题
                bindTitle(mTitleStr, mTvTitle);
                //子项列表
                if (data.getCustomList() != null && data.getCustomList().size() > 0) {
                    //遍历子项
                    for (int i = 0; i < data.getCustomList().size(); i++) {
                        MultiItem multiItem = data.getCustomList().get(i);
                        //问题
                        if (!TextUtils.isEmpty(multiItem.getSubTitle())) {
                            // A 10 dp white spacer goes above each sub-question.
                            View spacer = new View(holder.itemView.getContext());
                            spacer.setBackgroundResource(R.color.white);
                            spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(10)));
                            mLlContent.addView(spacer);
                            // The sub-question title is a new TextView on each bind, rendered
                            // through bindTitle like the main title.
                            TextView mTvDesc = new TextView(holder.itemView.getContext());
                            mTvDesc.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.textMain));
                            bindTitle(multiItem.getSubTitle(), mTvDesc);
                            // Sub-question views are appended to llContent, emptied above on each
                            // bind.
                            mLlContent.addView(mTvDesc);
                            mLlContent.setVisibility(View.VISIBLE);
                            mLlDesc.setVisibility(View.GONE);

                            //选项
                            if (("sc".equals(multiItem.getSubType()) || "mc".equals(multiItem.getSubType()))){
                                //选择类型
                                if (multiItem.getSubOpList()!= null && multiItem.getSubOpList().size() > 0){
                                    // Each bind builds a new RecyclerView and adapter for this
                                    // sub-item's options, appended to llContent under its title.
                                    RecyclerView mRyItem = new RecyclerView(holder.itemView.getContext());
                                    //选择类型
                                    final StartQuestionItemAdapter itemAdapter = new StartQuestionItemAdapter(multiItem.getSubOpList());
                                    mRyItem.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                                    mRyItem.setAdapter(itemAdapter);

                                    // A sub-question choice highlights only that option. It stores
                                    // the key and text on the sub-item and writes the chosen
                                    // option into this sub-item's slot of childOptionList. Then it
                                    // attaches the whole childOptionList to the row.
                                    itemAdapter.setISelectValue((key, value, myPosition,bean) -> {

                                        itemAdapter.setPositionSelect(myPosition);

                                        // The answer lands on the sub-item, not on the row; a null
                                        // key or value is stored as an empty string.
                                        multiItem.setMyAnswer(TextUtils.isEmpty(key) ? "" : key);
                                        multiItem.setMyOptionContent(TextUtils.isEmpty(value) ? "" : value);

                                        // indexOf compares with equals and finds the first entry
                                        // equal to the sub-item's first option; the chosen slot is
                                        // that start plus myPosition. Example: options starting at
                                        // index 3 and a tap on option 2 write option 2 into index
                                        // 5.
                                        childOptionList.set(childOptionList.indexOf(multiItem.getSubOpList().get(0)) + myPosition,multiItem.getSubOpList().get(myPosition));

                                        //保存数据
                                        data.setSelectOptionsList(childOptionList);

                                        // position is the row index captured when this row was
                                        // bound.
                                        mList.set(position, data);

                                        if (mISelectValue != null) {
                                            // The listener gets the tapped option's key and value,
                                            // not a summary of all sub-answers.
                                            mISelectValue.getSelectValue(TextUtils.isEmpty(key) ? "" : key, TextUtils.isEmpty(value) ? "" : value, position, data.getKpId(),data.getId());
                                        }
                                    });

                                    mLlContent.addView(mRyItem);
                                }
                            }
                        } else if (mLlContent.getChildCount() == 0) {
                            // Reached for a sub-item without a title, which adds no views; the
                            // blocks are hidden only while nothing has been added yet, so views
                            // from an earlier sub-item stay visible. Example: an untitled sub-item
                            // first hides them, and a titled one after it shows them again.
                            mLlDesc.setVisibility(View.GONE);
                            mLlContent.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Rows of any type other than qa and multi use the row's own option list; bk and
            // unknown types take the single-choice branch.
            if (!"qa".equals(data.getTopicType()) && !"multi".equals(data.getTopicType())) {
                if (data.getSelectOptionsList() != null && data.getSelectOptionsList().size() > 0) {
                    itemRy.setVisibility(View.VISIBLE);

                    // mc gets a multi-select adapter that keeps a tick flag per option; every
                    // other type gets the single-choice adapter.
                    if ("mc".equals(data.getTopicType())) {
                        //多选类型
                        final StartQuestionMultiItemAdapter itemAdapter = new StartQuestionMultiItemAdapter(data.getSelectOptionsList());
                        itemRy.setAdapter(itemAdapter);


                        itemAdapter.setISelectValue((key, value, myPosition) -> {
                            // The ticked options in option order: ticking B then A gives
                            // ["A","B"], and unticking one drops it; none ticked leaves "".
                            StringBuilder keyBuilder = new StringBuilder();
                            StringBuilder valueBuilder = new StringBuilder();
                            for (int i = 0; i < data.getSelectOptionsList().size(); i++) {
                                // isSelected is read by option index, so it must hold one flag per
                                // option of this row.
                                if (!itemAdapter.isSelected.get(i)) continue;
                                if (keyBuilder.length() > 0) {
                                    keyBuilder.append(",");
                                    valueBuilder.append(",");
                                }
                                keyBuilder.append("\"" + data.getSelectOptionsList().get(i).getKey() + "\"");
                                valueBuilder.append("\"" + data.getSelectOptionsList().get(i).getValue() + "\"");
                            }
                            data.setMyAnswer(keyBuilder.length() == 0 ? "" : "[" + keyBuilder.toString() + "]");
                            data.setMyOptionContent(valueBuilder.length() == 0 ? "" : "[" + valueBuilder.toString() + "]");

                            mList.set(position,data);
                            // Unlike the single-choice path, the listener gets the bracketed
                            // strings built above, or empty strings when nothing is ticked.
                            if (mISelectValue != null) {
                                mISelectValue.getSelectValue(data.getMyAnswer(), data.getMyOptionContent(), position, data.getKpId(), data.getId());
                            }
                        });
                    } else {
                        //单选及其他类型
                        final StartQuestionItemAdapter itemAdapter = new StartQuestionItemAdapter(data.getSelectOptionsList());
                        itemAdapter.setISelectValue((key, value, myPosition,bean) -> {

                            // The tap highlights the chosen option and replaces any earlier answer
                            // on the row; a null key or value is stored as an empty string.
                            itemAdapter.setPositionSelect(myPosition);
                            data.setMyAnswer(TextUtils.isEmpty(key) ? "" : key);
                            data.setMyOptionContent(TextUtils.isEmpty(value) ? "" : value);
                            mList.set(position, data);
                            if (mISelectValue != null) {
                                mISelectValue.getSelectValue(TextUtils.isEmpty(key) ? "" : key, TextUtils.isEmpty(value) ? "" : value, position, data.getKpId(),data.getId());
                            }
                        });

                        itemRy.setAdapter(itemAdapter);
                    }
                } else {
                    // A row with no options hides the option list, so a recycled row does not show
                    // the options of its last bind.
                    itemRy.setVisibility(View.GONE);
                }
            } else {
                // A recycled row hides the option list of its last bind.
                itemRy.setVisibility(View.GONE);
            }
        }
    }


    public void setISelectValue(ISelectValue ISelectValue) {
        this.mISelectValue = ISelectValue;
    }

    /**
     * Called for each pick with the answer key and text, the row position and the row's kpId and
     * id.
     */
    public interface ISelectValue {
        void getSelectValue(String key, String value, int position,String kpId,String id);
    }


    /**
     * Returns mList itself, holding the answers the select handlers wrote on the beans.
     */
    public List<SelectOptionsListBean> getList() {
        return mList;
    }

    public interface IClickImageCallback {
        void clickImg(String url,int position);
    }

    public void setImageCallback(IClickImageCallback callback) {
        imageCallback = callback;
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_start_question;
    }
}
