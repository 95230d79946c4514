/*
 * Shows the course tabs for one primary-school grade, opened through start() with a type code, a
 * toolbar label and a grade id. initData reads the extras, then initView builds a six-grade picker
 * and requests the tab data for the chosen grade. The pop window's item click, or the initial
 * selection, calls requestTab. Its callback refills mTabDatas and calls initTab, which puts a new
 * pager adapter on the ViewPager. In TONGBU_ALL mode there is one page per tab. In the other two
 * modes there is a single page with a fixed subject title.
 */
package com.raltaro.primary.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.common.widget.tab.TabLayout;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.data.model.TitleModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.HomeDataTask;
import com.raltaro.primary.R;
import com.raltaro.highschool.adapter.HomeCourseAdapter;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.primary.coursedetail.CourseDetailActivity;
import com.raltaro.primary.weight.HomeBottomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuListActivity extends BaseToolbarActivity {


    /**
     * Type codes carried in the TYPE extra; they decide tab visibility, the page count and which
     * tab each page is built from.
     */
    public static int TONGBU_ALL = 1001;
    public static int TONGBU_YUWEN = 1002;
    public static int TONGBU_SHUXUE = 1003;

    @BindView(R.id.homeChildRy)
    RecyclerView homeChildRy;
    @BindView(R.id.homeTab)
    TabLayout homeTab;
    @BindView(R.id.homeViewPager)
    ViewPager homeViewPager;
    @BindView(R.id.tvName)
    TextView tvName;

    private List<TitleModel> mDatas = new ArrayList<>();
    /**
     * Tabs of the selected grade, cleared and refilled on every response; in TONGBU_ALL mode index
     * 0 is a locally made "全部" entry.
     */
    private List<ClassRoomModel.SonBean.ChildBeanX> mTabDatas = new ArrayList<>();
    private HomeCourseAdapter mAdapter;
    HomeBottomPopWindow mPopWindow;
    @BindView(R.id.tabView)
    View tabView;

    /**
     * Grade type matched against the picker entries when the type is not TONGBU_ALL.
     */
    private int mId;
    private int mType;
    private String mLabel;
    /**
     * Grade type currently chosen; it also becomes the id of the "全部" tab.
     */
    private int mSelectId;
    private int mSelectValue;


    private static String ID = "_ID";
    private static String TYPE = "TYPE";
    private static String LABEL = "LABEL";

    private int mPosition;


    public static void start(Activity activity, int type, String label, int id) {
        Intent intent = new Intent(activity, HomeMenuListActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TYPE, type);
        intent.putExtra(LABEL, label);
        activity.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // Missing extras fall back to -1, which matches none of the grade types 2 to 7.
            mId = getIntent().getIntExtra(ID, -1);
            mType = getIntent().getIntExtra(TYPE, -1);
            mLabel = getIntent().getStringExtra(LABEL);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (mType == TONGBU_ALL) {
            tabView.setVisibility(View.VISIBLE);
        } else {
            tabView.setVisibility(View.GONE);
        }
        showLoading(false);
        mAdapter = new HomeCourseAdapter(new ArrayList<>());
        homeChildRy.setAdapter(mAdapter);
        homeChildRy.setNestedScrollingEnabled(false);
        // The course id is turned into a String by concatenation before it is passed on.
        mAdapter.setOnItemViewClickListener((position, model) -> CourseDetailActivity.start(this, model.getId() + ""));

        // Grade types run 2 to 7 at picker positions 0 to 5. requestTab uses the picker position
        // to index getSon(), so this order has to follow the order of the response.
        mDatas.add(new TitleModel("一年级", 2));
        mDatas.add(new TitleModel("二年级", 3));
        mDatas.add(new TitleModel("三年级", 4));
        mDatas.add(new TitleModel("四年级", 5));
        mDatas.add(new TitleModel("五年级", 6));
        mDatas.add(new TitleModel("六年级", 7));

        mPopWindow = new HomeBottomPopWindow(HomeMenuListActivity.this);
        mPopWindow.setData(mDatas);
        mPopWindow.setOnItemClick((position, model) -> {
            showLoading(false);
            tvName.setText(model.getTitle());
            mSelectId = model.getType();
            mPopWindow.dismiss();
            requestTab(model.getType());
        });
        // Example: mId 5 matches index 3, so the picker shows 四年级 and type 5 is requested. If
        // nothing matches, no request is made here.
        if (mType != TONGBU_ALL) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getType() == mId) {
                    mPopWindow.setPosition(i);
                    tvName.setText(mDatas.get(i).getTitle());
                    mSelectId = mId;
                    requestTab(mSelectId);
                    break;
                }
            }
        } else {
            // All-subjects mode starts on index 4, which is 五年级 with grade type 6.
            mPopWindow.setPosition(4);
            requestTab(mDatas.get(4).getType());
            tvName.setText(mDatas.get(4).getTitle());

            mSelectId = mDatas.get(4).getType();
            requestTab(mDatas.get(4).getType());
        }

        tvName.setOnClickListener(v -> {
            mPopWindow.showPop(tvName);
        });
    }


    /**
     * Builds a fresh pager adapter from mTabDatas. When there are no tabs the pager is emptied, so
     * it keeps no pages of another grade.
     */
    private void initTab() {
        if (mTabDatas != null && mTabDatas.size() > 0) {
            homeTab.setIndicatorWidth(ScreenUtils.dp2px(20));
            homeTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            homeViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    // Single-subject pages ignore position and read a fixed slot: index 0 for 语文
                    // and index 1 for 数学, so the 数学 case needs at least two tabs.
                    if (mType == TONGBU_YUWEN) {
                        return HomeChildFragment.newInstance(mTabDatas.get(0).getId(), mType);
                    } else if (mType == TONGBU_SHUXUE) {
                        return HomeChildFragment.newInstance(mTabDatas.get(1).getId(), mType);
                    } else {
                        return HomeChildFragment.newInstance(mTabDatas.get(position).getId(), mType);
                    }

                }

                @Override
                public int getCount() {
                    // Only TONGBU_ALL pages through every tab; the other types always report one
                    // page.
                    if (mType == TONGBU_ALL) {
                        return mTabDatas.size();
                    } else {
                        return 1;
                    }
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    if (mType == TONGBU_SHUXUE) {
                        return "数学";
                    } else if (mType == TONGBU_YUWEN) {
                        return "语文";
                    } else {
                        return mTabDatas.get(position).getCname();
                    }
                }
            });
            // Links the tab strip to the adapter that was just set, so tab titles come from
            // getPageTitle.
            homeTab.setupWithViewPager(homeViewPager);
        } else {
            homeViewPager.setAdapter(null);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_menu;
    }

    @Override
    protected String toolbarTitle() {
        return mLabel;
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int toolbarTitleColor() {
        return getResources().getColor(R.color.black);
    }

    public void requestTab(int id) {
        // HomeDataTask runs through the shared UseCaseHandler with the grade id, and the result
        // comes back to one of the two callbacks below.
        UseCaseHandler.getInstance().execute(new HomeDataTask(), new HomeDataTask.RequestValues(id), new UseCase.UseCaseCallback<HomeDataTask.ResponseValue>() {
            @Override
            public void onSuccess(HomeDataTask.ResponseValue response) {
                hideLoading();
                // Old tabs and list items are cleared before refilling, so entries from a previous
                // grade never mix with new ones.
                mTabDatas.clear();
                mAdapter.getData().clear();
                if (response.getData() != null) {
                    ClassRoomModel model = response.getData();
                    if (model.getSon() != null && model.getSon().size() > 0) {
                        if (mType == TONGBU_ALL) {
                            // Example: three children in the response give four tabs in TONGBU_ALL
                            // mode, with "全部" first and carrying mSelectId.
                            mTabDatas.add(0, new ClassRoomModel.SonBean.ChildBeanX(mSelectId, "全部", 0, 0, null));
                        }
                        // Picks the son entry at the picker's current position, not by grade id.
                        mTabDatas.addAll(model.getSon().get(mPopWindow.getPosition()).getChild());
                    }
                }
                initTab();

            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoading();
                // On failure the tabs are emptied and initTab clears the pager before the message
                // is shown.
                mTabDatas.clear();
                mAdapter.getData().clear();
                initTab();
                showToast(message);
            }
        });
    }


}
