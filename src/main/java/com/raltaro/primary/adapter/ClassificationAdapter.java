package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.primary.R;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter<ClassificationModel, BaseViewHolder> {

    private int mCurrentPosition = -1;
    ISelectValue mISelectValue;
    private String mValue = "";
    /**
     * Child adapter of the most recently bound row, replaced on every bind. notifyItem acts only
     * on that one and needs a row bound first.
     */
    SelectClassifyAdapter adapter;

    public ClassificationAdapter(List<ClassificationModel> data) {
        super(data);
    }


    public void setPosition(int position){

    }

    /**
     * The name of the child chosen last, in whichever row; "" before any choice.
     */
    public String  getSelectValue(){
       return mValue;
    }

    public void notifyItem(){
        notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_classify_parent;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        TextView tvName=viewHolder.itemView.findViewById(R.id.tvName);
        RecyclerView childRecyclerView=viewHolder.itemView.findViewById(R.id.childRy);
        // Skips setup for an empty or null list.
        if(getData()!=null&&getData().size()>0){
            tvName.setText(getData().get(position).getCname());
            // A new child adapter is built on every bind, starting from the choice kept in mValue.
            adapter=new SelectClassifyAdapter(getData().get(position).getChild(),mValue);
            childRecyclerView.setAdapter(adapter);
            adapter.setOnItemViewClickListener((position1, model) -> {
                mValue = model.getCname();
                if(mISelectValue!=null){
                    // Reports the child's id as value, its name as key, and its index within the
                    // child list.
                    mISelectValue.getSelectValue(model.getId(),model.getCname(),position1);
                }
            });
        }
    }


    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String value, String key, int position);
    }

}
