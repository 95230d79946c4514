/*
 * A fragment form of the grade-and-subject tab screen. It loads the subjects for a grade through
 * HomeSubjectsTask. When a reply matches the grade still shown in tvSelect, it rebuilds a pager
 * with one QuestionChildFragment per subject. The grade comes from the saved preference, from the
 * popup, or from the fallback 五年级, and tvSelect holds the current grade for both requests and
 * pages. The pages live in the child fragment manager, so they belong to this fragment and not to
 * the hosting activity.
 */
package com.raltaro.primary.ui.question;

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
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HomeSubjectsTask;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseFragment;
import com.raltaro.primary.search.SearchActivity;
import com.raltaro.primary.weight.ListPopWindow;

import java.util.ArrayList;
import java.util.List;

public class TestQuestionFragment extends BaseFragment {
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
     * The subject list last loaded. Each accepted reply replaces it whole, and the adapter reads
     * it on every call.
     */
    private List<SubjectsModel> mDatas = new ArrayList<>();

    public static TestQuestionFragment newInstance() {
        return new TestQuestionFragment();
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the displayed grade text; a saved grade other than the shown one also reloads
        // the tabs, so pages built later read the grade their subjects were loaded for.
        String value = PreferencesRepository.getDefaultInstance().getString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", "");
        if (!TextUtils.isEmpty(value)) {
            if (!value.equals(tvSelect.getText().toString())) requst(value);
            tvSelect.setText(value);
        } else {
            // With no saved grade only the text is reset, and no request is made.
            tvSelect.setText("五年级");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The default grade is requested first. The preference check below may request again, and
        // a reply is kept only if its grade matches tvSelect when its callback runs.
        requst("五年级");

        // The popup is built with the fragment's context. A pick sets tvSelect before requesting,
        // so that pick's reply is the one accepted.
        mPopWindow = new ListPopWindow(getContext());
        mPopWindow.setType(ListPopWindow.QUESTION_PAGE);
        mPopWindow.setOnItemClick((s, position) -> {
            tvSelect.setText(s);
            requst(s);
        });
        String value = PreferencesRepository.getDefaultInstance().getString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", "");
        if (!TextUtils.isEmpty(value)) {
            tvSelect.setText(value);
            requst(value);
        } else {
            requst("五年级");
            tvSelect.setText("五年级");
        }
    }


    /**
     * Search opens SearchActivity in its TYPE_EXAM mode, and llSelect opens the grade popup under
     * viewTitle.
     */
    @OnClick({R.id.llSearch, R.id.llSelect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                SearchActivity.start(getActivity(), SearchActivity.TYPE_EXAM);
                break;
            case R.id.llSelect:
                // The popup opens also when a load failed or returned no subject, so another
                // grade can be picked.
                mPopWindow.showPop(viewTitle);
                break;
        }
    }

    private void initTab() {
        // A null or empty subject list clears the adapter, so tabs of an earlier grade do not
        // stay.
        if (mDatas != null && mDatas.size() > 0) {
            mTab.setIndicatorWidth(ScreenUtils.dp2px(20.0F));
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            // getChildFragmentManager ties the pages to this fragment's lifecycle. getItem reads
            // tvSelect when each page is created.
            mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    return QuestionChildFragment.newInstance(tvSelect.getText().toString(),mDatas.get(i).getSubjectName());
                }

                @Override
                public int getCount() {
                    return mDatas == null ? 0 : mDatas.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Titles follow the order of the subject list; for example, a reply with two
                    // subjects gives tabs 0 and 1 in that order.
                    return mDatas == null ? "" : mDatas.get(position).getSubjectName();
                }
            });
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
                        mDatas = response.getData();
                        initTab();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On error the pager and mDatas stay unchanged, and no message is shown.
                        hideLoading();
                    }
                });
    }


}
