/*
 * Shows a multiple-choice question's options as a list where each row can be ticked on and off on
 * its own. The constructor keeps the option list and calls init, which builds isSelected with one
 * false entry per position. onBindBaseViewHolder renders each option's HTML, styles the row from
 * its flag, and wires a click that flips the flag, redraws that row and reports the option to the
 * ISelectValue given to setISelectValue. Selection lives only in isSelected, keyed by position, so
 * a tick stays with a position, not with an option, if the list is reordered.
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

import java.util.HashMap;
import java.util.List;

public class StartQuestionMultiItemAdapter extends BaseAdapter<SelectBean, BaseViewHolder> {

    /**
     * The list passed to the constructor, kept so init can size isSelected from it.
     */
    private List<SelectBean> data;
    /**
     * This question's ticks, filled by init(). Keys are adapter positions and values are whether
     * that row is selected.
     */
    public HashMap<Integer, Boolean> isSelected;
    /**
     * Receives each click; it stays null until setISelectValue is called.
     */
    ISelectValue mISelectValue;

    public interface ISelectValue {
        /**
         * tag is the option's key, value its raw HTML text, and adapterPosition the row that was
         * clicked.
         */
        void getSelectValue(String tag, String value, int adapterPosition);
    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    public StartQuestionMultiItemAdapter(List<SelectBean> data) {
        super(data);
        this.data = data;
        init();
    }

    /**
     * Resets every tick to false. Binding needs an entry for each position, so this must run again
     * whenever the list changes size; with a null or empty list the map stays empty.
     */
    public void init(){
        isSelected = new HashMap<Integer, Boolean>();
           // 初始化数据
        if (data != null && data.size()>0){
            for (int i = 0; i < data.size(); i++) {
                isSelected.put(i, false);
            }
        }

    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_child_question;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled row keeps whatever text, style and
        // listener it showed before.
        SelectBean bean = getData().get(position);
        if (bean != null) {
            TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
            View llRoot = holder.itemView.findViewById(R.id.llRoot);
            TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
            if(!TextUtils.isEmpty(bean.getValue())){
                // Renders the value as HTML off the main thread (sync(false)). The fix callback
                // keeps each image at the size it reports. When the value is empty, tv_content is
                // cleared.
                RichText.from(bean.getValue())
                        .size(50,30)
                        .fix(new ImageFixCallback() {
                            @Override
                            public void onInit(ImageHolder holder) {

                            }

                            @Override
                            public void onLoading(ImageHolder holder) {

                            }

                            @Override
                            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                                sizeHolder.setSize(imageWidth,imageHeight);
                            }

                            @Override
                            public void onImageReady(ImageHolder holder, int width, int height) {
                                holder.setSize(width,height);
                            }

                            @Override
                            public void onFailure(ImageHolder holder, Exception e) {

                            }
                        })
                        .cache(CacheType.all)
                        .type(RichType.html)
                        .scaleType(ImageHolder.ScaleType.fit_xy)
                        .sync(false)
                        .resetSize(true)
                        .singleLoad(false)
                        .into(tv_content);
            } else {
                tv_content.setText("");
            }
            tv_num.setText(bean.getKey());
            // A selected row gets white number text, the number background and the pressed frame;
            // setSelected lets tv_content pick a selected-state style if its drawables or colours
            // define one.
            if (isSelected.get(position)) {
                tv_num.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                tv_num.setBackgroundResource(R.drawable.shape_selection_item_num);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_pressed);
                tv_content.setSelected(true);
                // Options is set to the key in both branches, so it does not record whether the
                // row is ticked.
                bean.setOptions(bean.getKey());
            } else {
                tv_num.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                // The background is cleared because the view may be recycled from a selected row.
                tv_num.setBackground(null);
                llRoot.setBackgroundResource(R.drawable.shape_selection_item_normal);
                tv_content.setSelected(false);
                bean.setOptions(bean.getKey());
            }
            // Each click toggles the flag and rebinds only this row. The listener is called after
            // the flag flips, so it sees the state after this click. mISelectValue must be set
            // before the first click.
            tv_content.setOnClickListener(v -> {

                // position is the value captured when this row was bound, not read from the holder
                // at click time.
                if (!isSelected.get(position)) {
                    isSelected.put(position, true);
                    notifyItemChanged(position);
                } else {
                    isSelected.put(position, false);
                    notifyItemChanged(position);
                }

                mISelectValue.getSelectValue(bean.getKey(), bean.getValue(), position);

            });
        }
    }


    /**
     * Delegates to the base class unchanged; payloads get no handling of their own here.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }
}
