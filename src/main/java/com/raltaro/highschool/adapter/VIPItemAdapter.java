/*
 * Lists VIP plans as cards, one of which is highlighted as the current choice. mCurrentPosition
 * holds the highlighted position, and binding compares each row with it to pick the pressed or
 * normal backgrounds and colours. Prices are shown with any decimal part dropped, and the old
 * price is struck through. A tap reports the plan's price string, id and position to the
 * ISelectValue listener but does not move the highlight itself; the caller does that with
 * setPositionSelect.
 */
package com.raltaro.highschool.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.common.util.ScreenUtils;
import com.raltaro.highschool.R;
import com.raltaro.primary.vip.VIPType;

import java.util.List;

public class VIPItemAdapter extends BaseAdapter<VIPType, BaseViewHolder> {

    /**
     * Starts at 0, so the first plan is highlighted before any choice is made.
     */
    private int mCurrentPosition = 0;
    ISelectValue mISelectValue;

    public interface ISelectValue {
        void getSelectValue(String des, String vipLeavePeriodId, int mSelectPosition);
    }

    /**
     * Redraws every row because both the old and the new highlighted cards need restyling; a
     * position with no row leaves every card in the normal style.
     */
    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    public VIPItemAdapter(List<VIPType> data) {
        super(data);
    }


    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_vip;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }


    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        VIPType type = getData().get(position);
        if (type != null) {
            View llRootView = holder.itemView.findViewById(R.id.llRootView);
            View llBottom = holder.itemView.findViewById(R.id.llBottom);
            TextView tvTypeName = holder.itemView.findViewById(R.id.tvTypeName);
            TextView tvNowPrice = holder.itemView.findViewById(R.id.tvNowPrice);
            TextView tvOriginalPrice = holder.itemView.findViewById(R.id.tvOriginalPrice);
            TextView tvLiJian = holder.itemView.findViewById(R.id.tvLiJian);

            LinearLayout.LayoutParams llParams = new LinearLayout. LayoutParams(ScreenUtils.getScreenWidth() / 3,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            llParams.setMargins(ScreenUtils.dp2px(5),0,ScreenUtils.dp2px(5),0);


            tvTypeName.setText(type.getName());

            // Keeps only the digits before the first dot, so "39.90" shows as "39" and "1.5" as
            // "1"; a price with no dot, or an empty or null one, is set unchanged.
            if (!TextUtils.isEmpty(type.getPrice()) && type.getPrice().contains(".")) {
                int index = type.getPrice().indexOf(".");
                tvNowPrice.setText(type.getPrice().substring(0, index));
            } else {
                tvNowPrice.setText(type.getPrice());
            }
            tvOriginalPrice.setText(type.getOldPrice());
            tvLiJian.setText(type.getJingle());

            //加删除线
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            if (mCurrentPosition == position) {
                llRootView.setBackgroundResource(R.mipmap.shape_item_vip_pressed);
                tvTypeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_713107));
                tvLiJian.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_F79D5F));
                tvOriginalPrice.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_9A6C4E));
                llBottom.setBackgroundResource(R.mipmap.shape_item_vip_pressed_bottom);

            } else {
                llRootView.setBackgroundResource(R.mipmap.shape_item_vip_normal);
                tvTypeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_656667));
                tvOriginalPrice.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_A0A4AB));
                llBottom.setBackgroundResource(R.mipmap.shape_item_vip_normal_bottom);
                // The tag colour is the same in both states, so only the backgrounds and the other
                // two texts mark the selection.
                tvLiJian.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_F79D5F));
            }

            llRootView.setOnClickListener(v -> {
                // mISelectValue must be set before the first tap. The price passed is the raw
                // string, not the shortened text on screen.
                mISelectValue.getSelectValue(type.getPrice(), type.getId(), position);
            });

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }
}
