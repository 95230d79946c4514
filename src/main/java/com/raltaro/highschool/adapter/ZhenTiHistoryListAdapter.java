/*
 * Lists papers, showing each row's title and creation date taken straight from the model at that
 * position.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.PaperListModel;
import com.raltaro.highschool.R;

import java.util.List;

public class ZhenTiHistoryListAdapter extends BaseAdapter<PaperListModel, BaseViewHolder> {

    public ZhenTiHistoryListAdapter(List<PaperListModel> data) {
        super(data);
    }


    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_zhenti_item;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {

        TextView tvName = holder.getView(R.id.tvName);
        TextView tvTime = holder.getView(R.id.tvTime);
        // Only a null list is guarded against; the title and date go to setText without any
        // formatting.
        if (getData() != null) {
            tvName.setText(getData().get(position).getPaperTitle());
            tvTime.setText(getData().get(position).getCreateDate());

        }
    }
}
