/*
 * Draws the options of a single-answer question in its result view. The option that matches the
 * correct answer gets a tick, the wrong option the user picked gets a cross and red text, and any
 * other option shows its key as text. The user's pick can be matched by key (mMyAnswer) or by
 * option content (mMyOptionContent), and mAnswer is compared against the option's key or its
 * value.
 */
package com.raltaro.highschool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.talrinex.data.model.SelectBean;
import com.raltaro.highschool.R;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;
import com.zzhoujay.richtext.callback.ImageFixCallback;

import java.util.List;

public class ParsingAnswerSingleAdapter extends BaseAdapter<SelectBean, BaseViewHolder> {

    //正确答案
    private String mAnswer = "";
    //答题答案
    private String mMyAnswer = "";
    /**
     * The constructor replaces these defaults with what is passed; a null pick (an unanswered
     * question) is kept as "", since later equals calls need non-null values.
     */
    private String mMyOptionContent = "";

    /**
     * mAnswer is stored as it is passed, while the two picks turn null into "".
     */
    public ParsingAnswerSingleAdapter(List<SelectBean> list, String mAnswer, String mMyAnswer, String mMyOptionContent) {
        super(list);
        this.mAnswer = mAnswer;
        this.mMyAnswer = TextUtils.isEmpty(mMyAnswer) ? "" : mMyAnswer;
        this.mMyOptionContent = TextUtils.isEmpty(mMyOptionContent) ? "" : mMyOptionContent;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        // Uses the same row layout as ParsingAnswerMultiAdapter.
        return R.layout.item_child_question;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        SelectBean bean = getData().get(position);
        if (bean != null) {
            TextView tvCode = holder.itemView.findViewById(R.id.tv_num);
            View llRoot = holder.itemView.findViewById(R.id.llRoot);
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_content);
            // An option with empty content clears the text, so a recycled row does not keep old
            // content.
            if (!TextUtils.isEmpty(bean.getValue())) {
                RichText.from(bean.getValue())
                        .fix(new ImageFixCallback() {
                            @Override
                            public void onInit(ImageHolder holder) {
                            }

                            @Override
                            public void onLoading(ImageHolder holder) {
                            }

                            @Override
                            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                                // The reported image size is written into the size holder before
                                // the image is drawn.
                                sizeHolder.setSize(imageWidth, imageHeight);
                            }

                            @Override
                            public void onImageReady(ImageHolder holder, int width, int height) {
                                holder.setSize(width, height);
                            }

                            @Override
                            public void onFailure(ImageHolder holder, Exception e) {
                            }
                        })
                        .cache(CacheType.all)//设置缓存类型
                        .type(RichType.html)//设置类型
                        .scaleType(ImageHolder.ScaleType.fit_xy)//设置缩放类型
                        .sync(false)//设置是否为同步模式，同步模式中Drawable直接返回图片将不显示图片
                        .resetSize(true)//设置是否清除RichTextView设定的宽高值,通常用于wrap_content属性
                        .singleLoad(false)//设置true单线程加载模式，串行执行下载图片，false会使用AsyncTask
                        .into(tvTitle);
            } else {
                tvTitle.setText("");
            }
            // A recycled row starts without a key and in the plain text colour.
            tvCode.setText("");
            tvTitle.setTextColor(holder.itemView.getResources().getColor(R.color.textMain));

            // Right answer: when answer and pick are both "B", option B gets the tick. A pick by
            // content also counts when the picked content, the answer and this option's value are
            // all the same non-empty string.
            if ((mMyAnswer.equals(mAnswer) && getData().get(position).getKey().equals(mAnswer)
                    || (!TextUtils.isEmpty(mMyOptionContent) && mMyOptionContent.equals(bean.getValue()) && mAnswer.equals(bean.getValue())))) {
                //正确答案
                tvCode.setBackgroundResource(R.mipmap.icon_parsing_true);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tvTitle.setSelected(false);
            } else {
                // Wrong pick: when the answer is "B" and the pick is "A", option A gets the cross
                // and red text.
                if ((!mMyAnswer.equals(mAnswer) && getData().get(position).getKey().equals(mMyAnswer)
                        || (!mMyOptionContent.equals(mAnswer) && mMyOptionContent.equals(bean.getValue())))) {
                    //错误答案
                    tvCode.setBackgroundResource(R.mipmap.icon_parsing_false);
                    tvTitle.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF7875));
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_error);
                    tvTitle.setSelected(false);
                }
                // Runs after the check above, so it can overwrite it. With answer "B" and pick
                // "A", option B gets the tick. An empty pick gives no tick, so B shows its key as
                // neutral.
                if (!TextUtils.isEmpty(mMyAnswer) && !mMyAnswer.equals(mAnswer) && getData().get(position).getKey().equals(mAnswer)
                        || (!TextUtils.isEmpty(mMyOptionContent) && !mMyOptionContent.equals(mAnswer) && mAnswer.equals(bean.getValue()))) {
                    tvCode.setBackgroundResource(R.mipmap.icon_parsing_true);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvTitle.setSelected(false);
                } else if ((!mMyAnswer.equals(mAnswer) && getData().get(position).getKey().equals(mMyAnswer)
                        || (!mMyOptionContent.equals(mAnswer) && mMyOptionContent.equals(bean.getValue())))) {
                    tvCode.setBackgroundResource(R.mipmap.icon_parsing_false);
                    tvTitle.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF7875));
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_error);
                    tvTitle.setSelected(false);
                } else {
                    // Options that are neither the answer nor the pick show their key with no
                    // icon.
                    tvCode.setText(getData().get(position).getKey());
                    tvCode.setBackground(null);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvTitle.setSelected(false);
                }
            }
        }
    }
}
