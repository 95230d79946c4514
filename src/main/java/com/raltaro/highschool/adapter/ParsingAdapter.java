/*
 * Shows the result and analysis of each question as one row of a RecyclerView.
 * onBindBaseViewHolder picks a branch from the row's topic type string. "sc" and "mc" questions
 * list their options in ryItem. "bk" shows the answer and the analysis. "qa" and "multi" questions
 * with sub-items get views built at bind time in llContent. bindTitle and bindParse render HTML
 * into a TextView with RichText, and both pass image taps to the IClickImageCallback stored
 * through setImageCallback.
 */
package com.raltaro.highschool.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.MultiItem;
import com.talrinex.data.model.SelectBean;
import com.talrinex.data.model.SelectOptionsListBean;
import com.raltaro.highschool.R;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 题目解析结果
 */
public class ParsingAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {
    /**
     * Holds the list given to the constructor, and binding reads its rows from here rather than
     * from the base class. The empty ArrayList it starts with is replaced before any bind.
     */
    List<SelectOptionsListBean> mList = new ArrayList<>();
    ISelectValue mISelectValue;
    /**
     * Null until setImageCallback is called, and while it is null, taps on rendered images do
     * nothing.
     */
    IClickImageCallback mImgaeCallback;

    public ParsingAdapter(List<SelectOptionsListBean> list) {
        super(list);
        mList = list;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        // One layout serves every row whatever the view type, so each branch of the bind shows or
        // hides parts of it.
        return R.layout.item_start_question;
    }

    /**
     * Renders HTML synchronously into the view, with a tap on an image passed to mImgaeCallback.
     * Null or empty HTML changes nothing, so a recycled view keeps the text it was given before.
     */
    private void bindTitle(String html, TextView tvTitle) {
        if (!TextUtils.isEmpty(html)) {
            RichText.from(html)
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                        }

                        @Override
                        public void onLoading(ImageHolder holder) {
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            // The image is shown at the width and height the loader reports, and
                            // fit_xy stretches it to that box.
                            holder.setSize(imageWidth, imageHeight);
                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {
                            holder.setSize(width, height);
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {
                        }
                    })
                    .imageClick((imageUrls, position) -> {
                        if (mImgaeCallback != null) {
                            // The URL of the tapped image is passed with its index among the
                            // images of this text.
                            mImgaeCallback.clickImg(imageUrls.get(position), position);
                        }
                    })
                    .cache(CacheType.all)//设置缓存类型
                    .type(RichType.html)//设置类型
                    .scaleType(ImageHolder.ScaleType.fit_xy)//设置缩放类型
                    .sync(true)//设置是否为同步模式，同步模式中Drawable直接返回图片将不显示图片
                    .resetSize(true)//设置是否清除RichTextView设定的宽高值,通常用于wrap_content属性
                    .singleLoad(true)//设置true单线程加载模式，串行执行下载图片，false会使用AsyncTask
                    .into(tvTitle);//绑定View
        }
    }

    /**
     * Uses the same RichText setup as bindTitle. It is kept for the analysis text and for the
     * analysis of each sub-item.
     */
    private void bindParse(String html, TextView tvDetail) {
        if (!TextUtils.isEmpty(html)) {
            RichText.from(html)
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                        }

                        @Override
                        public void onLoading(ImageHolder holder) {
                        }

                        @Override
                        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                            holder.setSize(imageWidth, imageHeight);
                        }

                        @Override
                        public void onImageReady(ImageHolder holder, int width, int height) {
                            holder.setSize(width, height);
                        }

                        @Override
                        public void onFailure(ImageHolder holder, Exception e) {
                        }
                    })

                    .imageClick(new OnImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            if (mImgaeCallback != null) {
                                mImgaeCallback.clickImg(imageUrls.get(position), position);
                            }
                        }
                    })
                    .cache(CacheType.all)//设置缓存类型
                    .type(RichType.html)//设置类型
                    .scaleType(ImageHolder.ScaleType.fit_xy)//设置缩放类型
                    .sync(true)//设置是否为同步模式，同步模式中Drawable直接返回图片将不显示图片
                    .resetSize(true)//设置是否清除RichTextView设定的宽高值,通常用于wrap_content属性
                    .singleLoad(true)//设置true单线程加载模式，串行执行下载图片，false会使用AsyncTask
                    .into(tvDetail);//绑定View
        }
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        // The position indexes mList directly, so it must stay in step with the list the base
        // class counts.
        SelectOptionsListBean bean = mList.get(position);
        // A null row is skipped, and its recycled view keeps whatever the last bind put there.
        if (bean != null) {
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
            TextView tvNumber = holder.itemView.findViewById(R.id.tv_select);
            TextView tvDetail = holder.itemView.findViewById(R.id.tvDetail);
            TextView tvDetailAnalyze = holder.itemView.findViewById(R.id.tvDetailAnalyze);
            TextView tvAnswer = holder.itemView.findViewById(R.id.tvAnswer);
            View llAnalyze = holder.itemView.findViewById(R.id.llAnalyze);
            LinearLayout llDesc = holder.itemView.findViewById(R.id.llDesc);
            RecyclerView ryItem = holder.itemView.findViewById(R.id.ryItem);
            LinearLayout llContent = holder.itemView.findViewById(R.id.llContent);

            // Rows are recycled, so visibility is reset and the sub-item views of the last bind
            // are removed on every bind. Answer and analysis views end up hidden, and each branch
            // below turns them back on.
            tvDetailAnalyze.setVisibility(View.GONE);
            tvAnswer.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.VISIBLE);
            llAnalyze.setVisibility(View.VISIBLE);
            llDesc.setVisibility(View.GONE);

            tvAnswer.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
            llContent.removeAllViews();
            //设置文本
            bindTitle(bean.getSubjectTitle(), tvTitle);
            List<SelectBean> mSelectList = new ArrayList<>();
            String result = bean.getSubjectTitle();
            // For "sc" and "mc" the options go to ryItem below, so llContent stays hidden and
            // mSelectList takes the question's own options.
            if (Objects.equals("sc", bean.getTopicType()) || Objects.equals("mc", bean.getTopicType())) {
                llContent.setVisibility(View.GONE);
                bindTitle(result, tvTitle);
                mSelectList = bean.getSelectOptionsList();
                tvDetailAnalyze.setVisibility(View.VISIBLE);
                tvAnswer.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                // A missing answer shows as "答案：" with nothing after it.
                bindTitle("答案：" + Objects.toString(bean.getAnswer(), ""), tvAnswer);
                // The analysis goes through bindParse, so null or empty analysis leaves tvDetail
                // as it was.
                bindParse(bean.getParse(), tvDetail);
            } else if ("bk".equals(bean.getTopicType())) {
                llContent.setVisibility(View.VISIBLE);
                bindTitle(result, tvTitle);
                tvDetailAnalyze.setVisibility(View.VISIBLE);
                tvAnswer.setVisibility(View.VISIBLE);
                tvDetail.setVisibility(View.VISIBLE);
                bindTitle("答案：" + Objects.toString(bean.getAnswer(), ""), tvAnswer);
                // Unlike bindParse, this renders asynchronously (sync false, singleLoad false)
                // with no size callback and no image tap forwarding.
                RichText.from(bean.getParse())
                        .cache(CacheType.all)
                        .type(RichType.html)
                        .scaleType(ImageHolder.ScaleType.fit_xy)
                        .sync(false)
                        .resetSize(true)
                        .singleLoad(false)
                        .into(tvDetail);
            } else if ("qa".equals(bean.getTopicType()) || "multi".equals(bean.getTopicType())) {
                bindTitle(result, tvTitle);
                if (bean.getCustomList() != null && bean.getCustomList().size() > 0) {
                    for (int i = 0; i < bean.getCustomList().size(); i++) {
                        MultiItem multiItem = bean.getCustomList().get(i);
                        if (!TextUtils.isEmpty(multiItem.getSubTitle())) {
                            // The views are made fresh on each bind, and the removeAllViews above
                            // stops them from piling up on a recycled row.
                            TextView textView = new TextView(holder.itemView.getContext());
                            textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
                            textView.setLineSpacing(1f, 1.2f);
                            bindTitle(multiItem.getSubTitle(), textView);
                            llContent.addView(textView);
                            // A sub-item without a subtitle hides llContent only while no earlier
                            // sub-item has added views to it.
                            llContent.setVisibility(View.VISIBLE);
                            // Both "sc" and "mc" sub-items with at least one option get a nested
                            // list with ParsingAnswerSingleAdapter, a bold header and the
                            // analysis.
                            if ((Objects.equals("sc", multiItem.getSubType()) || Objects.equals("mc", multiItem.getSubType())) && multiItem.getSubOpList() != null && multiItem.getSubOpList().size() > 0) {
                                RecyclerView list = new RecyclerView(holder.itemView.getContext());
                                ParsingAnswerSingleAdapter parsingAnswerSingleAdapter = new ParsingAnswerSingleAdapter(multiItem.getSubOpList(), multiItem.getSubAnswer(), multiItem.getMyAnswer(), multiItem.getMyOptionContent());
                                list.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                                list.setAdapter(parsingAnswerSingleAdapter);
                                llContent.addView(list);
                                TextView tvContent = new TextView(holder.itemView.getContext());
                                tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
                                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tvContent.setLineSpacing(1f, 1.4f);
                                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                // Example: a sub-answer of "B" gives a blank line, then "题目解析",
                                // then "正确答案：B". A null sub-answer leaves nothing after the colon.
                                tvContent.setText("\n题目解析\n正确答案：" + Objects.toString(multiItem.getSubAnswer(), ""));
                                llContent.addView(tvContent);
                                TextView parse = new TextView(holder.itemView.getContext());
                                parse.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_666666));
                                // Because of the appended "\n", a missing analysis becomes "\n", an
                                // empty line that still passes the empty check in bindParse.
                                bindParse(Objects.toString(multiItem.getSubAnalysis(), "") + "\n", parse);
                                parse.setLineSpacing(1f, 1.3f);
                                llContent.addView(parse);
                            }
                        } else if (llContent.getChildCount() == 0) {
                            llContent.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // This branch is reached when the sub-item list is null or empty.
                    tvDetailAnalyze.setVisibility(View.VISIBLE);
                    tvAnswer.setVisibility(View.VISIBLE);
                    tvDetail.setVisibility(View.VISIBLE);
                    bindTitle("答案：" + Objects.toString(bean.getAnswer(), ""), tvAnswer);
                    RichText.from(bean.getParse())
                            .cache(CacheType.all)
                            .type(RichType.html)
                            .scaleType(ImageHolder.ScaleType.fit_xy)
                            .sync(false)
                            .resetSize(true)
                            .singleLoad(false)
                            .into(tvDetail);
                }
            }
            // For "bk" and any other topic type, mSelectList is still the empty list created
            // above, so ryItem gets a ParsingAnswerMultiAdapter with no rows.
            if (!"qa".equals(bean.getTopicType()) && !"multi".equals(bean.getTopicType())) {
                // A non-null, non-empty option list of an "sc" question gets the single-answer
                // adapter. Otherwise ParsingAnswerMultiAdapter marks the "mc" options (or receives
                // the null or empty list).
                if (mSelectList != null && mSelectList.size() > 0 && !"mc".equals(bean.getTopicType())) {
                    // An "sc" row marks its options against the question's answer, the picked key
                    // and the picked content.
                    ryItem.setAdapter(new ParsingAnswerSingleAdapter(mSelectList, bean.getAnswer(), bean.getMyAnswer(), bean.getMyOptionContent()));
                } else {
                    ryItem.setAdapter(new ParsingAnswerMultiAdapter(mSelectList, bean.getAnswer(), bean.getMyAnswer(), bean.getMyOptionContent()));
                }
            } else {
                // A recycled row drops the option list of its last bind.
                ryItem.setAdapter(null);
            }
        }
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    /**
     * Returns the same list that rows are bound from, so changes to it show after the next notify.
     */
    public List<SelectOptionsListBean> getList() {
        return mList;
    }

    public interface ISelectValue {
        void getSelectValue(String id, int parentPosition);
    }

    /**
     * Receives the URL of the tapped image and its index among the images of the rendered text.
     */
    public interface IClickImageCallback {
        void clickImg(String imageUrl, int position);
    }

    /**
     * The tap handlers read this field when a tap happens, so a callback set after binding still
     * gets taps on rows already shown.
     */
    public void setImageCallback(IClickImageCallback imgaeCallback) {
        this.mImgaeCallback = imgaeCallback;
    }
}
