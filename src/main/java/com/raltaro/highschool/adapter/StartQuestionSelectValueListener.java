/*
 * Holds the outer question adapter, the option adapter, the question item, its option bean and the
 * question's position, captured together, and passes them on when an option is chosen. Each
 * callback hands those five values, followed by the tag, value, option position and payloads it
 * receives, to a method of StartQuestionAdapter.
 */
package com.raltaro.highschool.adapter;

import com.talrinex.data.model.MultiItem;
import com.talrinex.data.model.SelectOptionsListBean;

import java.util.List;

// Forwards the item adapter's selection callback to StartQuestionAdapter together with the captured values.
public final class StartQuestionSelectValueListener implements StartQuestionItemAdapter.ISelectValue {
    public final StartQuestionAdapter adapter;
    public final StartQuestionItemAdapter itemAdapter;
    public final MultiItem item;
    public final SelectOptionsListBean bean;
    public final int position;

    public StartQuestionSelectValueListener(StartQuestionAdapter adapter, StartQuestionItemAdapter itemAdapter, MultiItem item, SelectOptionsListBean bean, int position) {
        this.adapter = adapter;
        this.itemAdapter = itemAdapter;
        this.item = item;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void getSelectValue(String tag, String value, int mItemPosition, List payloads) {
        adapter._lambda$onBindBaseViewHolder$1$StartQuestionAdapter(itemAdapter, item, bean, position, tag, value, mItemPosition, payloads);
    }
}
