/*
 * Lists the child categories of a classification as text chips and highlights every chip whose
 * name equals the name saved under the SELECT_NAME preference. The preference is read again for
 * each bound row, so a change to the saved name shows once rows are redrawn, for example by the
 * notifyDataSetChanged in setSelectPosition. The selected value given to the constructor is kept
 * for getSelectValue and is not used when drawing.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.highschool.R;

import java.util.List;

/**
 * 节点选择
 */
public class SelectClassifyAdapter extends BaseAdapter<ClassificationModel.ChildBean, BaseViewHolder> {



    private int mSelectPosition = 0;

    private String mSelectValue = "一年级";

    /**
     * The name argument replaces the initial selected value, so getSelectValue returns it until
     * setSelectValue is called.
     */
    public SelectClassifyAdapter(List<ClassificationModel.ChildBean> beans , String name) {
        super(beans);
        //设置默认选中
        mSelectValue = name;
    }

    public String getSelectValue() {
        return mSelectValue;
    }

    public void setSelectValue(String selectValue) {
        mSelectValue = selectValue;
    }

    public void setSelectPosition(int position){
        mSelectPosition = position;
        notifyDataSetChanged();
    }
    @Override
    protected BaseViewHolder getViewHolder(int type, View itemView) {
        return new BaseViewHolder(itemView);
    }


    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        ClassificationModel.ChildBean childBean = getData().get(position);

        TextView mTvName = holder.itemView.findViewById(R.id.tvNM);
        mTvName.setText(childBean.getCname());

        String selectName = PreferencesRepository.getDefaultInstance().getString("SELECT_NAME","");

        // Both branches set the text color and the background, so a recycled chip never keeps the
        // look of its last bind.
        if (getData().get(position).getCname().equals(selectName)){
            mTvName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            mTvName.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_selected));
        }else {
            mTvName.setTextColor(holder.itemView.getResources().getColor(R.color.color_808080));
            mTvName.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.shape_menu_normal));
        }


    }



    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_drawer_popup;
    }
}
