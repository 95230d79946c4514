/*
 * Shows one WebView per URL string and loads each page with JavaScript enabled when its row is
 * bound.
 */
package com.raltaro.highschool.adapter;

import android.view.View;
import android.webkit.WebView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.raltaro.highschool.R;

import java.util.ArrayList;
import java.util.List;

public class GongShiAdapter extends BaseAdapter<String, BaseViewHolder> {
    /**
     * Rows read from the list reference given to the constructor rather than from getData().
     */
    List<String> mList = new ArrayList<>();

    public GongShiAdapter(List<String> datas) {
        super(datas);
        mList = datas;
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int viewType) {
        return R.layout.item_gongshi_detail;
    }

    /**
     * Only delegates to the base class, so binding with payloads behaves as it does in
     * BaseAdapter.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public void onBindBaseViewHolder(BaseViewHolder holder, final int position) {
        String url = mList.get(position);
        // A null entry skips loading and leaves the row's WebView as it was.
        if (url != null) {
            WebView webView = holder.itemView.findViewById(R.id.web);
            webView.getSettings().setJavaScriptEnabled(true);
            // loadUrl runs on every bind, so a row scrolled back into view loads its page again.
            webView.loadUrl(url);
        }


    }

    public interface ISelectValue {
        void getSelectValue(String id, String name, int position);
    }
}
