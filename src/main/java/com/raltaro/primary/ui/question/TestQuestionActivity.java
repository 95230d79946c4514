/*
 * Shows question tabs for one grade, each tab a QuestionChildFragment page built from the grade
 * text in tvSelect and a subject name. requst loads the grade's subjects through HomeSubjectsTask.
 * Its success callback rebuilds the pager through initTab only if tvSelect still shows that grade,
 * so tvSelect is the state that ties requests, pages and the popup together. The grade comes from
 * the saved preference, from the popup, or from the fallback 五年级. A label passed to start replaces
 * the subject tabs with one page.
 */
package com.raltaro.primary.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.common.widget.tab.TabLayout;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.model.SubjectsModel;
import com.talrinex.data.model.TitleModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HomeSubjectsTask;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseActivity;
import com.raltaro.primary.search.SearchActivity;
import com.raltaro.primary.weight.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

public class TestQuestionActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initData.
     */
    private static String ID = "_ID";
    private static String LABEL = "LABEL";
    private int mId;
    private String mLabel;
    @BindView(R.id.homeTab)
    TabLayout mTab;
    @BindView(R.id.homeViewPager)
    ViewPager mViewPager;
    @BindView(R.id.viewTitle)
    View viewTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llSelect)
    View llSelect;
    private String mSelectValue;
    private ListPopWindow mPopWindow;
    /**
     * Subjects of the grade last accepted. The adapter reads this field on every call, so
     * replacing it and then calling initTab keeps the count and the titles in step.
     */
    private List<SubjectsModel> mDatas = new ArrayList<>();
    /**
     * Six grade titles in order, filled once in initView.
     */
    private List<TitleModel> mAllList = new ArrayList<>();
    /**
     * Index of the grade last picked in the popup.
     */
    private int mPosition;

    /**
     * id is stored under ID and label under LABEL. A non-empty label makes the pager show a single
     * page titled with that label.
     */
    public static void start(Activity mActivity, int id, String label) {
        Intent intent = new Intent(mActivity, TestQuestionActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(LABEL, label);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // Without an ID extra mId is 0. A missing LABEL leaves mLabel null, which the adapter
            // treats like an empty label.
            mId = getIntent().getIntExtra(ID, 0);
            mLabel = getIntent().getStringExtra(LABEL);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the displayed grade text; a saved grade other than the shown one also reloads
        // the tabs, so pages built later read the grade their subjects were loaded for.
        String value = PreferencesRepository.getDefaultInstance().getString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", "");
        if (!TextUtils.isEmpty(value)) {
            if (!value.equals(tvSelect.getText().toString())) requst(value);
            tvSelect.setText(value);
        } else {
            // With no saved grade only the text is reset and no request is made, so the pager
            // keeps whatever it last loaded.
            tvSelect.setText("五年级");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mAllList.add(new TitleModel("一年级", 2));
        mAllList.add(new TitleModel("二年级", 3));
        mAllList.add(new TitleModel("三年级", 4));
        mAllList.add(new TitleModel("四年级", 5));
        mAllList.add(new TitleModel("五年级", 6));
        mAllList.add(new TitleModel("六年级", 7));
        // Requests the default grade before the popup exists. The saved-grade branch below may
        // request again, and only a reply whose grade matches tvSelect when its callback runs
        // rebuilds the pager.
        requst("五年级");

        mPopWindow = new ListPopWindow(getBaseActivity());
        mPopWindow.setType(ListPopWindow.QUESTION_PAGE);
        // A picked grade is written to tvSelect before its request, so the check in requst treats
        // that reply as current.
        mPopWindow.setOnItemClick((s, position) -> {
            mPosition = position;
            tvSelect.setText(s);
            requst(s);
        });
        // Same preference key as onResume; an empty or absent value falls back to 五年级.
        String value = PreferencesRepository.getDefaultInstance().getString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", "");
        if (!TextUtils.isEmpty(value)) {
            tvSelect.setText(value);
            requst(value);
        } else {
            requst("五年级");
            tvSelect.setText("五年级");
        }
    }


    @OnClick({R.id.ivClose, R.id.llSearch, R.id.llSelect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.llSearch:
                SearchActivity.start(getBaseActivity(), SearchActivity.TYPE_EXAM);
                break;
            case R.id.llSelect:
                // The grade popup opens also when a load failed or returned no subject, so
                // another grade can be picked.
                mPopWindow.showPop(viewTitle);
                break;
        }
    }

    private void initTab() {
        // A null or empty result empties the pager, so no tabs of another grade stay.
        if (mDatas != null && mDatas.size() > 0) {
            mTab.setIndicatorWidth(ScreenUtils.dp2px(20.0F));
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            // A new adapter is set on each accepted reply. getItem reads tvSelect when a page is
            // created, so each page takes the grade shown at that moment.
            mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    // With a label, getItem ignores the index and passes the label as the subject.
                    if (!TextUtils.isEmpty(mLabel)) {
                        return QuestionChildFragment.newInstance(tvSelect.getText().toString(), mLabel);
                    } else {
                        return QuestionChildFragment.newInstance(tvSelect.getText().toString(), mDatas.get(i).getSubjectName());
                    }
                }

                @Override
                public int getCount() {
                    // Without a label there is one tab per loaded subject; for example, three
                    // subjects give three tabs titled with their names.
                    if (TextUtils.isEmpty(mLabel)) {
                        return mDatas == null ? 0 : mDatas.size();
                    } else {
                        return 1;
                    }
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    if (TextUtils.isEmpty(mLabel)) {
                        return mDatas.get(position).getSubjectName();
                    } else {
                        return mLabel;
                    }
                }
            });
            // Called after setAdapter, so the tabs are built from the new adapter's titles.
            mTab.setupWithViewPager(mViewPager);
        } else {
            mViewPager.setAdapter(null);
        }
    }


    private void requst(String gradeName) {
        // Both callbacks call hideLoading, whether the reply is used or dropped.
        showLoading(false);
        UseCaseHandler.getInstance().execute(new HomeSubjectsTask(), new HomeSubjectsTask.RequestValues(gradeName),
                new UseCase.UseCaseCallback<HomeSubjectsTask.ResponseValue>() {
                    @Override
                    public void onSuccess(HomeSubjectsTask.ResponseValue response) {
                        hideLoading();
                        // A reply for a grade no longer shown (an earlier request) is dropped.
                        if (!gradeName.equals(tvSelect.getText().toString())) return;
                        // The response list replaces mDatas wholesale; a null list empties the
                        // pager.
                        mDatas = response.getData();
                        initTab();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On error the pager and mDatas stay as they were, and no message is
                        // shown.
                        hideLoading();
                    }
                });
    }


}
