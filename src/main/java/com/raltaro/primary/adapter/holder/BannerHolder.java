/*
 * Binds one HomeBannerModel to a banner page: initView caches the page's ImageView, and updateUI
 * loads the model's picture into it with Glide.
 */
package com.raltaro.primary.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.talrinex.data.model.HomeBannerModel;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltaro.primary.R;

public class BannerHolder extends Holder<HomeBannerModel> {
    private ImageView mIv;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mIv = itemView.findViewById(R.id.banner_iv);
    }

    @Override
    public void updateUI(HomeBannerModel data) {
        // Needs mIv to be set by initView first. The request uses the item view's context and
        // rounds the decoded bitmap's corners with a 12 px radius.
        Glide.with(itemView.getContext())
                .load(data.getBannerPicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                .into(mIv);
    }

}
