/*
 * Shows one home banner picture in a carousel page: initView finds the image view once, and
 * updateUI loads each banner's picture into it through Glide with rounded corners.
 */
package com.raltaro.highschool.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.talrinex.data.model.HomeBannerModel;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltaro.highschool.R;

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
        // RoundedCorners takes its radius in pixels, so the corners are 12 px whatever the screen
        // density.
        Glide.with(itemView.getContext())
                .load(data.getBannerPicture())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                .into(mIv);

    }
}
