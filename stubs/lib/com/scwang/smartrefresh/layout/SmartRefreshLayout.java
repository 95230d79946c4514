// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by Maven Central),
// written from this app's calls. The app only needs the 1.x class name; all behaviour comes from the served
// 3.0 kernel (io.github.scwang90:refresh-layout-kernel).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The 1.x class name over the 3.0 kernel's SmartRefreshLayout.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    static {
        // 1.x added a default footer when the app set none; the 3.0 kernel has none, and without one it never
        // loads more
        setDefaultRefreshFooterCreator((context, layout) -> new TextFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The default footer: a line of text.
     */
    static final class TextFooter extends SimpleComponent implements RefreshFooter {
        private final TextView mText;
        private boolean mNoMore;

        TextFooter(Context context) {
            super(context, null, 0);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            mText.setTextColor(0xFF8C8C8C);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            mText.setPadding(0, padding, 0, padding);
            mText.setText("上拉加载更多");
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (!mNoMore) {
                mText.setText(newState == RefreshState.Loading ? "加载中…" : "上拉加载更多");
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMore) {
            mNoMore = noMore;
            mText.setText(noMore ? "没有更多了" : "上拉加载更多");
            return true;
        }
    }
}
