/*
 * Draws membership plan cards showing a name, a price, a struck-through old price and a jingle,
 * with a hot badge on the first card only. The card at mCurrentPosition is drawn larger and
 * highlighted. A click reports the plan's price, id and position to mISelectValue. The selection
 * moves only when setPositionSelect is called.
 */
package com.raltaro.primary.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.raltaro.primary.R;
import com.raltaro.primary.vip.VIPType;

import java.util.List;

public class VIPItemAdapter extends BaseAdapter<VIPType, BaseViewHolder> {

    /**
     * Starts at 0, so the first card is shown as selected before any click.
     */
    private int mCurrentPosition = 0;

    public VIPItemAdapter(List<VIPType> data) {
        super(data);
    }

    public void setPositionSelect(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        VIPType type = getData().get(position);
        if (type != null) {
            View rootView = holder.itemView.findViewById(R.id.rootView);
            TextView tvName = holder.itemView.findViewById(R.id.tvTypeName);
            TextView tvMoney = holder.itemView.findViewById(R.id.tvMoney);
            ImageView ivRound = holder.itemView.findViewById(R.id.ivRound);
            TextView tvDesc = holder.itemView.findViewById(R.id.tvDesc);
            TextView tvOldMoney = holder.itemView.findViewById(R.id.tvOldMoney);
            ImageView ivHot = holder.itemView.findViewById(R.id.ivHot);

            tvName.setText(type.getName());
            // Both prices are shown with a "￥" prefix.
            tvMoney.setText("￥" + type.getPrice());
            tvOldMoney.setText("￥" + type.getOldPrice());
            // Strike-through is added to the paint's other flags, such as anti-aliasing.
            tvOldMoney.getPaint().setFlags(tvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDesc.setText(type.getJingle());
            // Visibility is set in both branches because recycled views keep the state of their
            // last bind.
            if (position == 0){
                ivHot.setVisibility(View.VISIBLE);
            }else {
                ivHot.setVisibility(View.GONE);
            }

            // Text colour is set twice in each branch and the later call wins. The selected card
            // ends up with color_6B412F and the others with color_666666.
            if (mCurrentPosition == position) {
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.RED));
                // The one-argument setTextSize takes scaled pixels, so the selected price is 18sp
                // and the others are 14sp.
                tvMoney.setTextSize(18);
                rootView.setBackgroundResource(R.mipmap.vip_item_pressed);
                ivRound.setBackgroundResource(R.mipmap.icon_select_vip);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_6B412F));
            } else {
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
                tvMoney.setTextSize(14);
                rootView.setBackgroundResource(R.mipmap.vip_item_normal);
                ivRound.setBackgroundResource(R.mipmap.icon_normal_vip);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_666666));
            }

            rootView.setOnClickListener(v -> {
                // The price and id are passed in the slots named value and answerContent.
                // mISelectValue must be set before a card is tapped.
                mISelectValue.getSelectValue(type.getPrice() , type.getId(), position);
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_vip;
    }

    ISelectValue mISelectValue;

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    /**
     * The parameter names follow the question adapters, but here they carry a price, a plan id and
     * a card position.
     */
    public interface ISelectValue {
        void getSelectValue(String value, String answerContent, int position);
    }
}
