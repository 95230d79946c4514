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

/**
 * Marks each option as a wrong pick, a correct pick or neutral. It matches the option key against
 * the answer strings with contains, so a string of keys such as "AC" covers several options.
 */
public class ParsingAnswerMultiAdapter extends BaseAdapter<SelectBean, BaseViewHolder> {

    //正确答案
    private String mAnswer;
    //答题答案
    private String mMyAnswer;
    /**
     * All three answer fields are dereferenced in onBindBaseViewHolder without null checks. The
     * constructor overwrites this default; a null pick (an unanswered question) is kept as "", so
     * callers must pass a non-null answer.
     */
    private String mMyOptionContent = "";

    public ParsingAnswerMultiAdapter(List<SelectBean> list, String mAnswer, String mMyAnswer, String mMyOptionContent) {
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
        return R.layout.item_child_question;
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        SelectBean bean = getData().get(position);
        if (bean != null) {
            TextView tvCode = holder.itemView.findViewById(R.id.tv_num);
            View llRoot = holder.itemView.findViewById(R.id.llRoot);
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_content);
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
            // This branch runs when neither the picked keys nor the picked content equal the
            // correct answer. Example: answer "AC", pick "AB". Option B is picked but not correct,
            // so it gets a cross. Option A is in both, so it gets a tick. Option C is in the
            // answer only, so it shows its key "C". A pick matched by content is wrong only when
            // the answer holds neither its content nor its key (an answer of keys, ["A","C"]).
            if (!mMyAnswer.equals(mAnswer) && !mMyOptionContent.equals(mAnswer)) {
                if (((mMyAnswer.contains(getData().get(position).getKey()) && !mAnswer.contains(getData().get(position).getKey()))
                        || (mMyOptionContent.contains(bean.getValue()) && !mAnswer.contains(bean.getValue()) && !mAnswer.contains(getData().get(position).getKey())))) {
                    //错误答案
                    tvCode.setBackgroundResource(R.mipmap.icon_parsing_false);
                    tvTitle.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF7875));
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_error);
                    tvTitle.setSelected(false);
                } else if ((mAnswer.contains(getData().get(position).getKey()) && mMyAnswer.contains(getData().get(position).getKey())
                        || (mAnswer.contains(bean.getValue()) && mMyOptionContent.contains(bean.getValue())))) {
                    tvCode.setBackgroundResource(R.mipmap.icon_parsing_true);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvTitle.setSelected(false);
                } else {
                    // Only the neutral cases write the key as text. The icon branches show the
                    // icon alone.
                    tvCode.setText(getData().get(position).getKey());
                    tvCode.setBackground(null);
                    llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                    tvTitle.setSelected(false);
                }
            } else if ((mAnswer.contains(getData().get(position).getKey()) || (!TextUtils.isEmpty(bean.getValue()) && mAnswer.contains(bean.getValue())))) {
                //正确答案是多选，回答答案也是同上
                tvCode.setBackgroundResource(R.mipmap.icon_parsing_true);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tvTitle.setSelected(false);
            } else {
                // Answered right, and this option is not in the answer: its key, as neutral.
                tvCode.setText(getData().get(position).getKey());
                tvCode.setBackground(null);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tvTitle.setSelected(false);
            }
        }
    }
}
