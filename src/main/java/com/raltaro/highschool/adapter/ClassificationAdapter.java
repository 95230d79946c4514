/*
 * Shows a list of categories, each row holding its name and a nested RecyclerView of its children
 * driven by a SelectClassifyAdapter. A tap on any child stores the child's name in mValue. mValue
 * is shared by all rows and is handed to every child adapter built afterwards. The tap also
 * reports the child's id, name and index to the listener set by setISelectValue. notifyItem
 * redraws the outer list and the child adapter that was bound last.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.highschool.R;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter<ClassificationModel, BaseViewHolder> {

    private int mCurrentPosition = -1;
    private String mValue = "";
    ISelectValue mISelectValue;
    /**
     * Holds the child adapter of whichever row was bound most recently, not of any fixed row; it
     * is null until the first bind.
     */
    SelectClassifyAdapter adapter;
    public ClassificationAdapter(List<ClassificationModel> datas) {
        super(datas);
    }

    /**
     * The name of the child chosen last, in whichever row; "" before any choice.
     */
    public String getSelectValue() {
       return mValue;
    }

    /**
     * Must run only after at least one row has been bound, since the adapter field is assigned
     * only in onBindBaseViewHolder.
     */
    public void notifyItem() {
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_classify_parent;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        TextView tvName = holder.itemView.findViewById(R.id.tvName);
        RecyclerView rvChild = holder.itemView.findViewById(R.id.childRy);
        if (getData() != null && getData().size() > 0) {
            tvName.setText(getData().get(position).getCname());
            // A new child adapter is made on every bind, starting from the choice kept in mValue.
            // The field ends up pointing at the most recently bound row's children.
            rvChild.setAdapter(adapter = new SelectClassifyAdapter(getData().get(position).getChild(),mValue));
            // mValue is updated before the callback runs, so getSelectValue() already returns the
            // new name inside the listener. position1 is the index within the child list, not the
            // parent row.
            adapter.setOnItemViewClickListener(((position1, viewdata) -> {
                mValue = viewdata.getCname();
                if (mISelectValue != null){
                    mISelectValue.getSelectValue(viewdata.getId(),viewdata.getCname(),position1);
                }
            }));

        }
    }

    public void setPosition(int position) {
    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }


    public interface ISelectValue {
        void getSelectValue(String categoryId, String categoryName,int position);
    }
}
