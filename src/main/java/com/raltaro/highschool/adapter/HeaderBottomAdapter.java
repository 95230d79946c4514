/*
 * Builds a home list in a RecyclerView where position 0 is a banner header and the rows after it
 * are classroom course cards. getItemViewType sorts each position into header, content or bottom
 * from the header count, the content count and the bottom count. onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it, passing the banner list to the header and
 * mDatas[position - 1] to each content row. The setters replace the data lists without notifying
 * the RecyclerView, so a caller refreshes the list after setting them.
 */
package com.raltaro.highschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.data.model.HomeBannerModel;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.holder.BannerHolder;

import java.util.ArrayList;
import java.util.List;

public class HeaderBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private List<ClassRoomModel.CdataBean> mDatas = new ArrayList<>();//数据list
    private List<HomeBannerModel> bannerData = new ArrayList<>();
    /**
     * Fixed at one header row; the position - 1 offset in onBindViewHolder depends on this value
     * staying 1.
     */
    private int mHeaderCount = 1;//头部View个数
    /**
     * With zero, isBottomView and getItemViewType never report a bottom row, and getItemCount adds
     * nothing for it.
     */
    private int mBottomCount = 0;//底部View个数
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public HeaderBottomAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list reference as is; changes to that list show only after the
     * RecyclerView is notified.
     */
    public void setDatas(List<ClassRoomModel.CdataBean> mDatas) {
        this.mDatas = mDatas;
    }



    public List<ClassRoomModel.CdataBean> getData() {
        return mDatas;
    }

    public List<HomeBannerModel> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<HomeBannerModel> bannerData) {
        this.bannerData = bannerData;
    }

    public int getContentItemCount() {
        return mDatas.size();
    }

    /**
     * Position counts from the top of the whole list, so with one header only position 0 is a
     * header.
     */
    public boolean isHeaderView(int position) {

        return mHeaderCount != 0 && position < mHeaderCount;
    }

    public boolean isBottomView(int position) {

        // Bottom rows start after all header and content rows; with 1 header and 4 items that is
        // position 5 onward.
        return mBottomCount != 0 && (position >= (mHeaderCount + getContentItemCount()));
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // The header is checked first, so no position is both; e.g. with 1 header, 3 items and 0
        // bottom, position 0 is HEADER and positions 1 to 3 are CONTENT.
        if (mHeaderCount != 0 && position < mHeaderCount) {//头
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + dataItemCount)) {

            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Only the header and content types get a layout here: the banner layout for HEADER and
        // the course card for CONTENT.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.home_child_head, viewGroup, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new ContentHolder(mLayoutInflater.inflate(R.layout.item_home_curse, viewGroup, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ContentHolder) {//中间内容
            ContentHolder contentView = (ContentHolder) viewHolder;
            // Subtracts the single header row to get the data index, e.g. list position 3 binds
            // mDatas.get(2).
            ClassRoomModel.CdataBean bean = mDatas.get(position - 1);
            contentView.bind(bean);

        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // Each bind hands the current bannerData to the carousel, so a list passed to
            // setBannerData shows on the next bind of the header.
            headerViewHolder.bind(bannerData);
        }
    }

    @Override
    public int getItemCount() {
        // Total rows, e.g. 1 header + 6 courses + 0 bottom = 7.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    //    Banner Item
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner<HomeBannerModel> mBanner;
        RelativeLayout viewMore;
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            viewMore = itemView.findViewById(R.id.viewMore);
            mBanner = itemView.findViewById(R.id.homeBanner);
        }

        void bind(List<HomeBannerModel> list) {
            // Rebuilds the carousel pages on every bind: each page is a BannerHolder inflated from
            // banner_item_home, the indicator dots are shown, and startTurning(5000) advances the
            // pages on their own every 5000 ms.
            mBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View view) {
                            return new BannerHolder(view);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.banner_item_home;
                        }
                    }, list)
                    .setPointViewVisible(true)
                    .startTurning(5000);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    //      Item
    class ContentHolder extends BaseViewHolder {
        ImageView iv;
        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            iv =itemView.findViewById(R.id.iv_course_cover);
        }

        /**
         * 绑定
         */
        public void bind(final ClassRoomModel.CdataBean bean) {
            // Sets the name text through the BaseViewHolder helper, then loads the cover with
            // Glide, clipped to rounded corners of radius 10 px.
            setText(R.id.tv_course_name,bean.getName());
            Glide.with(itemView.getContext())
                    .load(bean.getImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(iv);
        }
    }

}
