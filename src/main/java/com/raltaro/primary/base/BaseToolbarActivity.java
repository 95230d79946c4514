/*
 * Gives BaseActivity a toolbar frame: bindLayout is final and returns one shared shell layout, and
 * initView finds its root, top image, status bar holder, toolbar, title, bottom line and content
 * frame. It then calls setContentView(getContentLayout()), which the overrides here redirect into
 * the content frame instead of replacing the window content. After that it calls super.initView so
 * ButterKnife binds over the whole tree. Subclasses style the page through overridable hooks read
 * during initView, where UNSPECIFIED skips a step, and setToolbarTitle and setToolbarNaviFunction
 * change the toolbar later.
 */
package com.raltaro.primary.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talrinex.common.widget.view.StatusBarHolderView;
import com.raltaro.primary.R;

public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * Returned by the resource hooks to tell initView to skip applying that resource.
     */
    public static final int UNSPECIFIED = -1;

    private ImageView mIvBgFromTop; // 布局最上层背景
    private RelativeLayout mRlRoot; // 主要用于设置layout的背景颜色
    private StatusBarHolderView mStatusBarHolderView; // status bar background or holder
    private Toolbar mToolbar;
    private View mVToolbarBottomLine;
    private TextView mTvToolbarTitle;
    private FrameLayout mContentLayout;

    /**
     * Sends the navigation icon through onBackPressed, so double-press exit also applies to it.
     */
    private View.OnClickListener mOnToolbarNaviBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };


    @Override
    protected final int bindLayout() {
        // Final, so every subclass gets the same shell layout; the page's own layout comes from
        // getContentLayout instead.
        return R.layout.base_toolbar_activity;
    }

    @Override
    protected void initView() {
        mRlRoot = findViewById(R.id.rlRoot);
        mIvBgFromTop = findViewById(R.id.ivBgFromTop);
        mStatusBarHolderView = findViewById(R.id.statusBarHolderView);
        mToolbar = findViewById(R.id.toolbar);
        mTvToolbarTitle = findViewById(R.id.Toolbar_tv_title);
        mVToolbarBottomLine = findViewById(R.id.Toolbar_bottom_line);
        // mContentLayout must be found before setContentView(getContentLayout()) below inflates
        // into it. super.initView runs after that, so ButterKnife also finds the page's own views.
        mContentLayout = findViewById(R.id.contentLayout);
        // 设置布局内容
        setContentView(getContentLayout());

        // 其它查找view并初始化的操作
        super.initView();

        // Each hook here is called twice, once to test and once to apply, so it must return the
        // same value both times.
        if (UNSPECIFIED != backgroundColorResId()) {
            // 设置布局的背景颜色
            mRlRoot.setBackgroundResource(backgroundColorResId());
        }

        if (UNSPECIFIED != bgFromTopResId()) {
            // 设置顶部的背景
            mIvBgFromTop.setVisibility(View.VISIBLE);
            mIvBgFromTop.setImageResource(bgFromTopResId());
        }
        // 设置状态栏背景
        mStatusBarHolderView.setBackgroundResource(toolbarBackGroundColorResId());
        // 设置toolbar的背景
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
        // 设置标题和标题颜色
        mTvToolbarTitle.setText(toolbarTitle());
        // toolbarTitleColor returns a resolved colour value, while the background hooks return
        // resource ids.
        mTvToolbarTitle.setTextColor(toolbarTitleColor());
        // 设置toolbar的底部分割线是否显示
        mVToolbarBottomLine.setVisibility(toolbarBottomLineVisible() ? View.VISIBLE : View.GONE);

        // 隐藏状态栏占位条
        mStatusBarHolderView.setVisibility(View.GONE);
    }

    /**
     * Only calls made after initView reach these overrides with mContentLayout set.
     * BaseActivity.onCreate bypasses them for the shell layout by calling the superclass version.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes repeated calls replace the content rather than stack it.
        // onContentChanged then notifies the activity that its content changed.
        mContentLayout.removeAllViews();
        View.inflate(this, layoutResID, mContentLayout);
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

    // ---------------------------------------------------------------------------------------------

    // -----------------------------------设置Toolbar可调用的方法-----------------------------------

    /**
     * 设置导航按钮以及导航点击事件
     *
     * @param drawableResId 导航按钮展示的图片
     * @param onClickListener 导航点击事件
     */
    protected void setToolbarNaviFunction(int drawableResId, View.OnClickListener onClickListener) {
        // Replaces any listener set earlier, including the default back listener set in initView.
        mToolbar.setNavigationIcon(drawableResId);
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    /**
     * 设置Toolbar的标题
     *
     * @param title 新标题
     */
    protected void setToolbarTitle(String title) {
        // Overrides the title applied from toolbarTitle in initView.
        mTvToolbarTitle.setText(title);
    }

    /**
     * 设置Toolbar的标题颜色
     *
     * @return 标题颜色
     */
    protected int toolbarTitleColor() {
        return getResources().getColor(R.color.textMain);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * 设置主布局背景色
     *
     * @return layout对应的布局颜色
     */
    protected int backgroundColorResId() {
        return UNSPECIFIED;
    }

    /**
     * 设置界面顶部背景
     *
     * @return 顶部背景
     */
    protected int bgFromTopResId() {
        return UNSPECIFIED;
    }

    // ---------------------------------------------------------------------------------------------

    // ----------------用来设置Toolbar的回调------------------

    /**
     * 设置toolbar的底部分隔线是否显示（默认显示）
     *
     * @return true 显示底部分隔线， false 隐藏底部分割线
     */
    protected boolean toolbarBottomLineVisible() {
        return true;
    }

    /**
     * 设置toolbar的背景颜色
     *
     * @return toolbar背景颜色
     */
    protected int toolbarBackGroundColorResId() {
        // Also applied to the status bar holder, though initView hides that holder afterwards.
        return R.color.WHITE;
    }

    /**
     * 设置toolbar的菜单
     *
     * @return toolbar菜单
     */
    protected int toolbarMenu() {
        return UNSPECIFIED;
    }

    @SuppressWarnings("SameReturnValue")
    protected Toolbar.OnMenuItemClickListener toolbarMenuItemClickListener() {
        // Null leaves the toolbar without a menu click listener.
        return null;
    }

    /**
     * 是否允许显示默认的navigation back
     *
     * @return true:显示返回键
     */
    protected boolean enableToolbarNaviBack() {
        // Returning false skips both the navigation icon and the back listener.
        return true;
    }

    /**
     * 设置Toolbar的标题
     *
     * @return 返回Toolbar的标题
     */
    protected abstract String toolbarTitle();

    /**
     * 设置toolbar的导航按钮
     *
     * @return toolbar导航按钮图片
     */
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_white;
    }

    // ---------------------------------------------------------------------------------------------

    // ---------------------------------内容显示的布局的初始化------------------------------------

    /**
     * 设置内容显示布局
     *
     * @return 内容显示布局
     */
    protected abstract int getContentLayout();
}
