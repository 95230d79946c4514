/*
 * A centred XPopup dialog that shows one image, loaded with Glide from the string given to the
 * constructor, with a close control that dismisses it.
 */
package com.raltaro.highschool.weight;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltaro.highschool.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ImgDialog extends CenterPopupView {
    private String data = "";
    ISelectValue mISelectValue;
    ImageView ivContent;
    FrameLayout ivClose;
    Context context;

    public ImgDialog(Context context, String data) {
        super(context);
        this.data = data;
        this.context=context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivContent = findViewById(R.id.img);
        // This runs in onCreate, after the layout from getImplLayoutId has been inflated, so
        // findViewById can reach the image view. The stored constructor context drives the Glide
        // request.
        Glide.with(context)
                .load(data)
                .into(ivContent);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view -> {
            dismiss();
        });

    }

    public void setISelectValue(ISelectValue mISelectValue) {
        this.mISelectValue = mISelectValue;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.img_dialog;
    }

    public interface ISelectValue {
        public void ok();
    }
}
