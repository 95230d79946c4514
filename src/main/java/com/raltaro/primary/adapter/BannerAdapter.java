/*
 * Pages through a fixed array of drawable ids, one image per page. It inflates each page when the
 * pager asks for it and removes it when the page is dropped.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.raltaro.primary.R;

public class BannerAdapter extends PagerAdapter {

    /**
     * One page per entry; a null array makes getCount throw.
     */
    int[] resIds;


    public BannerAdapter(int[] resIds) {
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View inflate = View.inflate(container.getContext(), R.layout.item_viewpager, null);

        ImageView itemImage = inflate.findViewById(R.id.item_image);

        itemImage.setImageResource(resIds[position]);

        container.addView(inflate);
        // The inflated view is itself the page key. That is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return inflate;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
