/*
 * Shows paper rows from PaperListModel in an item_paper_list layout, each giving the title, the
 * area name and the question count.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.PaperListModel;
import com.raltaro.highschool.R;

import java.util.List;

public class PaperListAdapter extends BaseAdapter<PaperListModel, BaseViewHolder> {

    public PaperListAdapter(List<PaperListModel> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tvName),
                tvArea = holder.getView(R.id.tvArea),
                tvNum = holder.getView(R.id.tvNum);
        // If getData() is null, the row keeps whatever text its layout or its previous binding
        // left.
        if (getData() != null){
            tvName.setText(getData().get(position).getPaperTitle());
            tvArea.setText(getData().get(position).getAreaName());
            // The question count is wrapped in the Chinese phrase for "N questions in all", e.g.
            // topicNum 12 becomes 共12道题.
            tvNum.setText("共" +getData().get(position).getTopicNum()+ "道题");
        }
    }

    @Override
    protected int getItemViewLayoutResId(int position) {
        return R.layout.item_paper_list;
    }
}
