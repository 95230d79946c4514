/*
 * Shows a web page under the base toolbar screen. start() puts a title and a URL into the
 * launching Intent, initData reads them back into mTitle and mUrl, and initView creates an
 * AgentWeb inside mFl that loads mUrl at once. toolbarTitle and initView read fields that only
 * initData sets, so they depend on the base class calling initData first. The pause, resume and
 * destroy callbacks and the back key all go through the single mAgentWeb built in initView.
 */
package com.raltaro.primary.web;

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

import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.just.agentweb.AgentWeb;

public class WebActivity extends BaseToolbarActivity {

    public static final String TAG = WebActivity.class.getSimpleName();
    public static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";
    public static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    private static final int REQUEST_CODE_LOCATION = 1;
    private static final int REQUEST_CODE_SERVICE_LOCATION = 2;

    private String mTitle;
    private String mUrl;
    private AgentWeb mAgentWeb;
    @BindView(R.id.WebActivity_rl)
    RelativeLayout mRl;
    @BindView(R.id.WebActivity_fl)
    FrameLayout mFl;

    public WebActivity() {
    }

    /**
     * A null title or url is stored unchanged and is read back as null in initData.
     */
    public static void start(Context context, String title, String url) {
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra(EXTRA_KEY_TITLE, title);
        i.putExtra(EXTRA_KEY_URL, url);
        context.startActivity(i);
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null when a key is absent, so a launch that bypasses start()
        // leaves both fields null.
        mTitle = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        mUrl = getIntent().getStringExtra(EXTRA_KEY_URL);
    }

    @Override
    protected String toolbarTitle() {
        return mTitle;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();

        // The WebView fills mFl in both width and height.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.i("onPageFinished", "onPageFinished===" + url);
                        Log.i("onPageFinished", "onPageFinished===" + mUrl);
                       // Logs true only when the finished URL equals the requested one exactly, so
                       // a page reached by a redirect logs false.
                       Log.i("onPageFinished", "onPageFinished===" + url.equals(mUrl));
                        super.onPageFinished(view, url);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })

                .createAgentWeb()
                .ready()
                .go(mUrl);
        // This runs after go(mUrl) has started the first load, so the cache is cleared while that
        // load may already be under way.
        mAgentWeb.clearWebCache();
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause runs.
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
        // Web content is torn down before the activity is destroyed.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back() returns false when the web view has no earlier page, and only then does the
        // activity close.
        if (!mAgentWeb.back()){
            super.onBackPressed();
        }
    }

}
