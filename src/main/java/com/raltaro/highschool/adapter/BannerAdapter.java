/*
 * Pages through a fixed array of drawable resource ids in a ViewPager, showing one full image per
 * page.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.raltaro.highschool.R;

public class BannerAdapter extends PagerAdapter {

    /**
     * Drawable ids shown in order; the array's length is the page count.
     */
    int[] resIds;

    public BannerAdapter(int[] resIds) {
        this.resIds = resIds;
    }

    /**
     * 返回要滑动的视图的个数
     */
    @Override
    public int getCount() {
        return resIds.length;
    }

    /**
     * 初始化每个页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is inflated fresh without a parent, added to the container by hand and
        // returned as its own key. That is why isViewFromObject compares by identity and
        // destroyItem can cast the key back to a View.
        View view = View.inflate(container.getContext(), R.layout.item_viewpager, null);
        ImageView imageView = view.findViewById(R.id.item_image);
        imageView.setImageResource(resIds[position]);
        container.addView(view);
        return view;
    }


    /**
     * 销毁页
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
