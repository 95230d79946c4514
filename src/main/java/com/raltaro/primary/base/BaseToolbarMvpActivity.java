/*
 * Base for MVP activities that show their own screen inside a shared toolbar layout. bindLayout
 * fixes the outer layout. initView looks up the status-bar holder, toolbar, title, bottom line and
 * content frame, and inflates the subclass layout into the frame. It then styles the toolbar
 * through overridable hooks for background, back button, menu, title, title color and bottom line.
 * Every setContentView overload fills only the content frame, so the toolbar stays in place when
 * the content changes.
 */
package com.raltaro.primary.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrinex.common.widget.view.StatusBarHolderView;
import com.raltaro.primary.R;

@SuppressWarnings("UnusedDeclaration")
public abstract class BaseToolbarMvpActivity<V extends IMvpView, P extends IPresenter<V>> extends BaseMvpActivity<V, P> {
    /**
     * Sentinel meaning no menu; toolbarMenu returns it by default, so inflateMenu is skipped.
     */
    public static final int UNSPECIFIED = -1;
    private StatusBarHolderView mStatusBarHolderView;
    private Toolbar mToolbar;
    private TextView mTvToolbarTitle;
    private View mVToolbarBottomLine;
    private FrameLayout mContentLayout;

    @Override
    protected final int bindLayout() {
        return R.layout.base_toolbar_activity;
    }

    /**
     * 获取实际内容布局id
     *
     * @return
     */
    protected abstract int getContentLayout();

    protected abstract String toolbarTitle();

    @Override
    protected void initView() {
        // These lookups must come first, because the overridden setContentView below writes into
        // mContentLayout and would fail while that field is null.
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        mContentLayout = findViewById(R.id.contentLayout);

        //将实际内容布局填充到mContentLayout中
        setContentView(getContentLayout());
        // Called only once the subclass layout already sits in the content frame.
        super.initView();

        // The same resource colors both the status-bar holder and the toolbar so the two match.
        mStatusBarHolderView.setBackgroundResource(toolbarBackGroundColorResId());
        mToolbar.setBackgroundResource(toolbarBackGroundColorResId());

        if (enableToolbarNaviBack()) {
            setToolbarNaviFunction(toolbarNaviBackIcon(), mOnToolbarNaviBackClickListener);
        }
        if (toolbarMenu() != UNSPECIFIED) {
            mToolbar.inflateMenu(toolbarMenu());
        }
        if (toolbarMenuItemClickListener() != null) {
            mToolbar.setOnMenuItemClickListener(toolbarMenuItemClickListener());
        }
        mTvToolbarTitle.setText(toolbarTitle());
        mTvToolbarTitle.setTextColor(toolbarTitleColor());
        mVToolbarBottomLine.setVisibility(toolbarBottomLineVisible()
                ? View.VISIBLE : View.GONE);
        // The holder gets its color above but is hidden here, so by default it takes no space.
        mStatusBarHolderView.setVisibility(View.GONE);

    }

    /**
     * toolbar背景色
     * 设置后自动下方设置 statusBarHolderView 背景色
     * 和 toolbar 对应
     *
     * @return
     */
    protected int toolbarBackGroundColorResId() {
        return R.color.WHITE;
    }

    /**
     * toolbar 底部分隔线 是否可见
     *
     * @return
     */
    protected boolean toolbarBottomLineVisible() {
        return true;
    }

    /**
     * toolbar titleName 颜色
     *
     * @return
     */
    protected int toolbarTitleColor() {
        // Returns a resolved color value, not a resource id, because the result goes straight to
        // setTextColor.
        return getResources().getColor(R.color.textMain);
    }

    /**
     * toolbar Menu
     *
     * @return
     */
    protected int toolbarMenu() {
        return UNSPECIFIED;
    }


    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        return null;
    }

    /**
     * toolbar 是否开启返回按钮
     *
     * @return
     */
    protected boolean enableToolbarNaviBack() {
        return true;
    }

    /**
     * toolbar 导航返回按钮图标res id
     *
     * @return
     */
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_white;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Clearing first makes each call replace the previous content instead of stacking it;
        // onContentChanged is raised by hand because the window's own content view is not
        // replaced.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutResId, mContentLayout);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view);
        onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(view, params);
        onContentChanged();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Lets a subclass swap the navigation icon and handler, which replaces the default back
     * behavior.
     */
    protected void setToolbarNaviFunction(int navIconResId, View.OnClickListener onClickListener) {
        mToolbar.setNavigationIcon(navIconResId);
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    protected void setToolbarTitle(String title) {
        mTvToolbarTitle.setText(title);
    }

    /**
     * Default navigation handler, installed when enableToolbarNaviBack is true; it acts like the
     * system back button.
     */
    private View.OnClickListener mOnToolbarNaviBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 默认实现 toolbar 导航返回按钮功能
            onBackPressed();
        }
    };

}
