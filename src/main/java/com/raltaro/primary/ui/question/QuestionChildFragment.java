/*
 * Shows a pageable list of exam entries for a subject name and a course name given at creation.
 * newInstance stores both names in the fragment arguments, and onCreate copies them into fields.
 * The QuestionDataPresenter reads them back through getSubjectName and getCourseName when it
 * builds each request. The presenter then drives the view through the contract: onRefresh replaces
 * the adapter's list, onLoadMore appends to it, and the status methods switch between the list, an
 * empty page and a bad-network page.
 */
package com.raltaro.primary.ui.question;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.data.model.ExambystageModel;
import com.raltaro.primary.R;
import com.raltaro.highschool.adapter.QuestionListAdapter;
import com.raltaro.primary.base.BaseMvpFragment;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionChildFragment extends BaseMvpFragment<QuesttionContract.View, QuesttionContract.Presenter>
        implements QuesttionContract.View {


    private static final String SUJECTNAME = "SUJECTNAME";
    private static final String COURSENAME = "COURSENAME";

    @BindView(R.id.Question_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    RequestResultStatusView mRrsv;
    @BindView(R.id.Question_srl)
    SmartRefreshLayout mSrl;

    private QuestionListAdapter mAdapter;
    private String subjectName;
    private String courseName;

    /**
     * The names go into arguments rather than constructor parameters, so they survive the system
     * recreating the fragment.
     */
    public static QuestionChildFragment newInstance(String subjectName, String courseName) {
        Bundle args = new Bundle();
        args.putString(SUJECTNAME, subjectName);
        args.putString(COURSENAME, courseName);
        QuestionChildFragment fragment = new QuestionChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both names stay null and reach the presenter as null.
        if (getArguments() != null) {
            subjectName = getArguments().getString(SUJECTNAME);
            courseName = getArguments().getString(COURSENAME);
        }
    }

    @Override
    protected QuesttionContract.Presenter bindPresenter() {
        return new QuestionDataPresenter();
    }

    @Override
    public void showList(boolean isShow) {
        mRecyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int bindLayout() {
        return R.layout.question_child_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh goes straight to the presenter, which reloads from the first page.
        mSrl.setOnRefreshListener(refreshLayout -> getPresenter().refresh());
        // The adapter starts with an empty list, and the presenter's callbacks fill it later.
        mAdapter = new QuestionListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a row opens QuestionActivity with that entry's exam id.
        mAdapter.setOnItemViewClickListener((position, model) -> {
            QuestionActivity.start(getActivity(), model.getExamId());
        });
    }


    @Override
    public String getSubjectName() {
        return subjectName;
    }

    @Override
    public String getCourseName() {
        return courseName;
    }


    @Override
    public void showEmptyPage() {
        mRrsv.setVisibility(View.VISIBLE);
        mRrsv.empty(R.mipmap.home_data_empty);//显示空
    }

    @Override
    public void showBadNetworkPage() {
        // The retry callback is handed to the status view, so tapping it asks the presenter to
        // reload.
        mRrsv.badNetwork(() -> getPresenter().retry()).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusLayout() {
        mRrsv.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(List<ExambystageModel> data) {
        // The adapter's own list is cleared and refilled in place, so after a refresh it holds
        // only the new first page.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // A zero delay ends the refresh animation at once.
        mSrl.finishRefresh(0);
    }

    @Override
    public void onLoadMore(List<ExambystageModel> data) {
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreComplete() {
        mSrl.finishLoadMore(0);
    }

    @Override
    public void onNoMore(boolean isNoMore) {
        // The flag tells the refresh layout whether further pages remain to load.
        mSrl.setNoMoreData(isNoMore);
    }
}
