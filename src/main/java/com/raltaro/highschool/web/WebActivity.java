/*
 * Shows one web page inside a toolbar screen. start() puts a title and a URL into the Intent,
 * initData reads them back, toolbarTitle hands the title to the base toolbar, and initView builds
 * an AgentWeb view in the bound FrameLayout and loads the URL. initView relies on initData having
 * already filled mUrl. The pause, resume and destroy overrides pass each lifecycle step to
 * AgentWeb's WebView lifecycle. The back key steps back through page history before it closes the
 * screen.
 */
package com.raltaro.highschool.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.raltaro.highschool.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.just.agentweb.AgentWeb;

/**
 * 描述:网页通用
 */
public class WebActivity extends BaseToolbarActivity {
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final int REQUEST_CODE_SERVICE_LOCATION = 2;
    private String mTitle;
    private String mUrl;

    @BindView(R.id.WebActivity_rl)
    RelativeLayout mRl;
    @BindView(R.id.WebActivity_fl)
    FrameLayout mFl;
    public static final String TAG = WebActivity.class.getSimpleName();

    private AgentWeb mAgentWeb;

    /**
     * Opens this screen from any Context, with the toolbar title and page URL stored as Intent
     * extras under the two public keys.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Filled here so that toolbarTitle and initView can use them; both values come from the
        // extras written by start().
        mTitle = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_KEY_URL);
    }

    @Override
    protected String toolbarTitle() {
        return mTitle;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the whole FrameLayout, so the web content takes all the space the layout gives
        // that container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mFl, layoutParams).useDefaultIndicator().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Logs the URL that finished beside the one that was requested; the equals result
                // shows whether the finished page is the requested one.
                Log.i("onPageFinished", "onPageFinished===" + url);
                Log.i("onPageFinished", "onPageFinished===" + mUrl);
                Log.i("onPageFinished", "onPageFinished===" + url.equals(mUrl));
                super.onPageFinished(view, url);
            }

        }).setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        }).createAgentWeb().ready().go(mUrl);
        // Clears AgentWeb's web cache right after the load is issued.
        mAgentWeb.clearWebCache();
    }

    @Override
    public void onBackPressed() {
        // back() is true when AgentWeb handled the key by returning to an earlier page; only when
        // it does not does the activity itself close.
        if (mAgentWeb.back()) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the base class runs its own onPause and resumed before
        // onResume, so it follows the activity state.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity goes away; mAgentWeb is set in initView, so
        // this relies on initView having run.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }
}
