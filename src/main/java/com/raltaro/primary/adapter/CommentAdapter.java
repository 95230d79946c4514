/*
 * Binds each comment to a row showing the commenter's name, the time, the text and a star rating
 * taken from the score.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.CommentListBean;
import com.raltaro.primary.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListBean,BaseViewHolder> {

    public CommentAdapter(List<CommentListBean> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_comment;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        TextView tvUserName=viewHolder.itemView.findViewById(R.id.tvUserName);
        ScaleRatingBar simpleRatingBar=viewHolder.itemView.findViewById(R.id.simpleRatingBar);
        TextView tvTime=viewHolder.itemView.findViewById(R.id.tvTime);
        TextView tvCommentContent=viewHolder.itemView.findViewById(R.id.tvCommentContent);
        // Each field is read from getData() at bind time, so the row shows the list as it is when
        // bound.
        tvUserName.setText(getData().get(position).getUserinfoName());
        tvTime.setText(getData().get(position).getCommentTime());
        tvCommentContent.setText(getData().get(position).getCommentContent());
        // The score goes straight to the rating bar, with no scaling or clamping here.
        simpleRatingBar.setRating(getData().get(position).getCommentScore());
    }
}
