/*
 * Results screen for a query passed in the intent: it wires pull-to-refresh and load-more to
 * SearchResultPresenter and renders the pages it delivers into a SearchAdapter. The presenter
 * pulls the query through getCourseName and pushes results back through the view methods, which
 * replace or extend the adapter's list and switch between the list and the status view. Tapping a
 * result opens a course detail for the normal type and a question screen otherwise.
 */
package com.raltaro.primary.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.data.model.SearchResultBean;
import com.raltaro.primary.R;
import com.raltaro.highschool.adapter.SearchAdapter;
import com.raltaro.primary.base.BaseToolbarMvpActivity;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseToolbarMvpActivity<SearchResultContract.View,
        SearchResultContract.Presenter> implements SearchResultContract.View {

    private final static String TYPE = "TYPE";
    public final static String TYPE_NORMAL = "TYPE_NORMAL";
    public final static String TYPE_EXAM = "TYPE_EXAM";

    /**
     * Intent extra key for the query text that getCourseName hands to the presenter.
     */
    private static String CONTENT = "CONTENT";

    @BindView(R.id.searchRy)
    RecyclerView mRv;

    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;

    @BindView(R.id.rrsv)
    RequestResultStatusView mRrsv;

    private String mContent;
    private String mType;

    SearchAdapter adapter;

    /**
     * content is the query the presenter searches for; type only decides where a tapped result
     * leads.
     */
    public static void start(Activity activity, String content, String type) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(CONTENT, content);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            mContent = getIntent().getStringExtra(CONTENT);
            mType = getIntent().getStringExtra(TYPE);

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Both gestures go through the presenter, which ends them via onRefreshComplete or
        // onLoadMoreComplete.
        mSrl.setOnRefreshListener(refreshLayout -> getPresenter().refresh());
        mSrl.setOnLoadMoreListener(refreshLayout -> getPresenter().loadMore());

        adapter = new SearchAdapter(new ArrayList<>());

        adapter.setOnItemViewClickListener((position, model) -> {
            if (TYPE_NORMAL.equals(mType)) {
                // The numeric course id is turned into a string by concatenation; any type other
                // than TYPE_NORMAL, including null, opens the question screen.
                CourseDetailActivity.start(getBaseActivity(), "" + model.getCourseId());
            } else {
                QuestionActivity.start(getBaseActivity(), "" + model.getCourseId());
            }

        });

        mRv.setAdapter(adapter);
    }

    @Override
    protected SearchResultContract.Presenter bindPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    public void showList(boolean show) {
        mSrl.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCourseName() {
        return mContent;
    }

    @Override
    public void showEmptyPage() {
        mRrsv.empty(R.mipmap.search_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void showBadNetworkPage() {
        // The bad-network view's retry action reloads the first page through the presenter.
        mRrsv.badNetwork(() -> getPresenter().retry()).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusLayout() {
        mRrsv.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(List<SearchResultBean> data) {
        // A refresh replaces the adapter's list in place while onLoadMore appends; 10 items shown
        // plus a 10-item page gives 20.
        adapter.getData().clear();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // A delay of 0 ends the refresh animation at once.
        mSrl.finishRefresh(0);
    }

    @Override
    public void onLoadMore(List<SearchResultBean> data) {
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreComplete() {
        mSrl.finishLoadMore(0);
    }

    @Override
    public void onNoMore(boolean noMore) {
        mSrl.setNoMoreData(noMore);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected String toolbarTitle() {
        return "搜索结果";
    }
}
