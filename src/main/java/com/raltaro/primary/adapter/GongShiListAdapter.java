/*
 * Shows formula categories as rows that expand to list their children, with at most one row open
 * at a time. A tap on a row with children goes through onClick to setCurrentPosition, which
 * records the row, toggles whether it is open and rebinds all rows. The child list's taps give the
 * listener the child id, the category name, the child index, one info URL per child and the
 * children as JSON.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.Config;
import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.primary.R;

import java.util.ArrayList;
import java.util.List;

public class GongShiListAdapter extends BaseAdapter<ClassificationModel, BaseViewHolder> implements BaseAdapter.OnItemViewClickListener<ClassificationModel>{

    /**
     * -2 matches no row, so every row starts collapsed.
     */
    private int mCurrentPosition = -2;
    /**
     * Equals mCurrentPosition exactly when that row is open, and is -1 after the open row is
     * tapped closed.
     */
    private int mLasePosition = -1;
    ISelectValue mISelectValue;

    public GongShiListAdapter(List<ClassificationModel> data) {
        super(data);
        // The adapter listens to its own row taps and routes them to onClick.
        super.setOnItemViewClickListener(this);
    }

    public void setCurrentPosition(int position){
        // Tapping another row moves both values to it, so it opens and the old row closes. For
        // example, tapping row 5 while row 3 is open gives 5 and 5.
        mLasePosition = mLasePosition == position ? -1 : position;
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_gongsi;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        ClassificationModel courseListModel = getData().get(position);
        viewHolder.setText(R.id.tv_course_name,courseListModel.getCname());
        RecyclerView childRecyclerView=viewHolder.itemView.findViewById(R.id.itemChildRy);
        ImageView ivType=viewHolder.itemView.findViewById(R.id.iv_status);

        // The toggle is made by setCurrentPosition on the tap, so a rebind shows the same state.
        // Example: tap row 3 → current 3, last 3 → expand. Tap 3 again → last resets to -1 →
        // collapse.
        if(mCurrentPosition == position){
            //判断 最后一个点击的是否和当前position相等
            if(mLasePosition != mCurrentPosition){
                //如果不相等  说明再次点击了同一个条目
                //设置列表不显示  同时更换图标
                childRecyclerView.setVisibility(View.GONE);
                ivType.setImageResource(R.mipmap.ic_gongsi_normal);
            }else {
                //如果相等  点击了其他条目
                //显示子列表，更换图标
                childRecyclerView.setVisibility(View.VISIBLE);
                ivType.setImageResource(R.mipmap.ic_gongsi_pressed);
            }
        }else {
            ivType.setImageResource(R.mipmap.ic_gongsi_normal);
            childRecyclerView.setVisibility(View.GONE);
        }




        // Only rows with children get a child adapter, and onClick also ignores taps on rows
        // without children, so those rows never open from a tap.
        if(courseListModel.getChild()!=null&&courseListModel.getChild().size()>0){
            GongShiChildAdapter gongShiChildAdapter = new GongShiChildAdapter(getData().get(position).getChild());
            childRecyclerView.setAdapter(gongShiChildAdapter);
            gongShiChildAdapter.setOnItemViewClickListener((position1, model) -> {
                if(mISelectValue !=null){
                    // On each tap the children are turned into JSON, and one URL per child is
                    // built from Config.sApiUrl and the child's id. The URLs keep list order, so
                    // index position1 of the list is the tapped child.
                    String data = GsonUtils.fromObject(getData().get(position).getChild());
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < getData().get(position).getChild().size(); i++) {
                        String url = Config.sApiUrl + "formula/u/formulaInfo?id="+getData().get(position).getChild().get(i).getId();
                        list.add(url);
                    }
                    mISelectValue.getSelectValue(model.getId(),getData().get(position).getCname(),position1,list,data);
                }
            });
        }

    }

    @Override
    public void onClick(int position, ClassificationModel model) {
        // A tap on a row whose child list is null or empty is ignored, and the open row stays as
        // it was.
        if (getData().get(position).getChild()!=null&&getData().get(position).getChild().size()>0){
            setCurrentPosition(position);
        }
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    public interface ISelectValue {
        void getSelectValue(String value, String key, int position, List<String> list, String data);
    }
}
