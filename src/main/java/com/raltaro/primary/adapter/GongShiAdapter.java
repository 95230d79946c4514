/*
 * Loads each string in the list as a URL into a row's WebView, with JavaScript turned on.
 */
package com.raltaro.primary.adapter;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.common.base.BaseViewHolder;
import com.raltaro.primary.R;

import java.util.ArrayList;
import java.util.List;

public class GongShiAdapter extends BaseAdapter<String, BaseViewHolder> {

    List<String> mList = new ArrayList<>();

    public GongShiAdapter(List<String> data) {
        super(data);
        // The list is also kept in mList, and binding reads from mList rather than from getData().
        mList = data;
    }

    @Override
    protected BaseViewHolder getViewHolder(int i, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getItemViewLayoutResId(int i) {
        return R.layout.item_gongshi_detail;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public void onBindBaseViewHolder(BaseViewHolder viewHolder, int position) {
        String item = mList.get(position);
        // For a null entry the WebView is left alone, so a recycled row keeps the page from its
        // earlier binding.
        if (item != null) {
            WebView web = viewHolder.itemView.findViewById(R.id.web);
            WebSettings webSettings = web.getSettings();
            webSettings.setJavaScriptEnabled(true);
            web.loadUrl(item);
        }
    }

    public interface ISelectValue {
        void getSelectValue(String id, String key, int position);
    }

}
