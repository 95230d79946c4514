/*
 * Lists user comments, filling each row with the commenter's name, the comment time, the text and
 * a star rating taken from the matching CommentListBean.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.CommentListBean;
import com.raltaro.highschool.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListBean, BaseViewHolder> {

    public CommentAdapter(List<CommentListBean> datas) {
        super(datas);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        TextView tvUserName = holder.itemView.findViewById(R.id.tvUserName);
        ScaleRatingBar rating = holder.itemView.findViewById(R.id.simpleRatingBar);
        TextView tvTime = holder.itemView.findViewById(R.id.tvTime);
        TextView tvCommentContent = holder.itemView.findViewById(R.id.tvCommentContent);
        // Every value is read from getData() again on each bind, so a rebound row shows the list's
        // current contents.
        tvUserName.setText(getData().get(position).getUserinfoName());
        tvTime.setText(getData().get(position).getCommentTime());
        tvCommentContent.setText(getData().get(position).getCommentContent());
        // The score from getCommentScore is passed to the rating bar unchanged.
        rating.setRating(getData().get(position).getCommentScore());
    }


}
