/*
 * Shows a paged list of exam papers that the user narrows with four drop-down menus (area, year,
 * paper type, subject) and a title search box, acting as the view of a PaperContract presenter.
 * Each menu pick, search, pull or clear stores the choice in a string field and then calls the
 * presenter's refresh. The five string fields are shared state that the getters expose, and they
 * start as empty strings. List data and status changes arrive through the onRefresh, onLoadMore,
 * onMenuList and show/hide callbacks. Tapping a paper opens it, or opens the login screen when no
 * user is logged in.
 */
package com.raltaro.highschool.ui.question.paper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrinex.data.model.PaperListModel;
import com.talrinex.data.model.PaperMenuListModel;
import com.raltaro.primary.MyApplication;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.PaperAreaAdapter;
import com.raltaro.highschool.adapter.PaperCourseAdapter;
import com.raltaro.highschool.adapter.PaperListAdapter;
import com.raltaro.highschool.adapter.PaperTypeAdapter;
import com.raltaro.primary.base.BaseMvpFragment;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.primary.ui.question.startquestion.QuestionActivity;
import com.raltaro.highschool.ui.question.searchquestion.SearchQuestionActivity;
import com.raltaro.highschool.util.StringUtil;
import com.raltaro.highschool.weight.DropDownMenu;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionFragment extends BaseMvpFragment<PaperContract.View, PaperContract.Presenter> implements PaperContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.emptyView)
    RequestResultStatusView mRrsv;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    PaperListAdapter mAdapter;
    /**
     * Tab labels in menu order; index i is both the tab position and the fallback text when tab
     * i's choice is empty or cleared.
     */
    private String headers[] = {"地区", "年份", "试卷类型", "科目"};
    /**
     * Filled by bindMenu with one grid per header, in the same order as headers, before being
     * handed to the drop-down menu.
     */
    private List<View> popupViews = new ArrayList<>();
    private PaperAreaAdapter paperAreaAdapter;
    private PaperTypeAdapter paperTypeAdapter;
    private PaperCourseAdapter paperCourseAdapter;
    /**
     * Reuses the area adapter type because year options are plain strings taken from the menu data
     * in the same way as areas.
     */
    private PaperAreaAdapter yearAdapter;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.search)
    View search;
    /**
     * Current filter values exposed through the getters below; clearFilters resets each of them to
     * an empty string.
     */
    private String mPaperType = "";
    private String mYearId = "";
    private String mAreaName = "";
    private String mCourseId = "";
    /**
     * Raw, untrimmed text of the search box, updated on every edit rather than only when a search
     * is submitted.
     */
    private String mPaperTitle="";

    public static QuestionFragment newInstance() {
        return new QuestionFragment();
    }

    @Override
    protected PaperContract.Presenter bindPresenter() {
        return new PaperPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Pull-to-refresh and load-more are both handed to the presenter; the list changes only
        // when it calls onRefresh or onLoadMore.
        mSrl.setOnRefreshListener(refreshLayout -> getPresenter().refresh());
        mSrl.setOnLoadMoreListener(refreshLayout -> getPresenter().loadMore());
        mSrl.autoRefresh();
        mAdapter = new PaperListAdapter(new ArrayList<>());
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener((position, item) -> {
            if (!MyApplication.getInstance().isLogin()) {
                WXLoginActivity.startActivity(getActivity());
            } else {
                QuestionActivity.start(getActivity(), item.getId());
            }
        });
        // Creates the four menu adapters that onMenuList and clearFilters use, so it has to run
        // before the menu data is requested and before any text change.
        bindMenu();
        getPresenter().requestMenuList();
        // Setting the text to empty also fires afterTextChanged, which hides this button, clears
        // every filter and refreshes, so no extra refresh is needed here.
        ivClear.setOnClickListener((v) -> {
            edtSearch.setText("");
            edtSearch.setHint("搜索");
        });
        // The search button keeps the typed title but drops the four menu filters before
        // refreshing, so the title is matched across all areas, years, types and subjects.
        tvSearch.setOnClickListener((v) -> {
            clearFilters();
            getPresenter().refresh();
        });
        //这个监听是编辑框文本变化进行监听
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored on every keystroke, but a non-empty title only triggers a refresh when
                // the user submits from the keyboard or presses the search button.
                mPaperTitle = s.toString();
                if (!TextUtils.isEmpty(s.toString())) {//如果不为空,清除按钮显示
                    ivClear.setVisibility(View.VISIBLE);
                } else {//如果为空,那么清除按钮消失
                    ivClear.setVisibility(View.GONE);
                    // Emptying the box resets the menus too: for example, typing a title, picking
                    // a year and then deleting the text brings back the unfiltered list.
                    clearFilters();
                    getPresenter().refresh();
                }
            }
        });

        //模拟系统键盘的搜索按钮的点击事件
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Any search action is consumed by returning true, but blank or whitespace-only text
            // triggers no refresh; mPaperTitle still holds the untrimmed text.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    getPresenter().refresh();
                }
                handled = true;
            }
            return handled;
        });

        // A separate entry point that opens the full search screen instead of filtering this list.
        search.setOnClickListener((v) -> {
            startActivity(new Intent(getActivity(), SearchQuestionActivity.class));
        });
    }


    /**
     * Drops the four filters, with their tab labels and highlighted options.
     */
    private void clearFilters() {
        mPaperType="";
        mYearId = "";
        mAreaName = "";
        mCourseId = "";
        // Resets every tab by index to its header label, not only the one currently open.
        for (int i = 0; i < headers.length; i++) {
            dropDownMenu.setTabText(i, headers[i]);
        }
        paperAreaAdapter.setPosition(-1);
        yearAdapter.setPosition(-1);
        paperTypeAdapter.setPosition(-1);
        paperCourseAdapter.setPosition(-1);
    }

    private void bindMenu() {
        //area init
        paperAreaAdapter = new PaperAreaAdapter(new ArrayList<>());
        // A click records the value, relabels the tab (falling back to the header when the option
        // text is empty), closes the popup and refreshes; the year, type and subject listeners
        // below follow the same steps.
        paperAreaAdapter.setOnItemViewClickListener((position, item) -> {
            paperAreaAdapter.setPosition(position);
            mAreaName = item;
            dropDownMenu.setTabText(TextUtils.isEmpty(item) ? headers[0] : item);
            dropDownMenu.closeMenu();
            getPresenter().refresh();
        });
        RecyclerView rv1 = new RecyclerView(getActivity());
        rv1.setBackgroundColor(getResources().getColor(R.color.white));
        rv1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Three-column grid; all four popups use the same layout.
        rv1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv1.setAdapter(paperAreaAdapter);
        popupViews.add(rv1);
        //year init
        yearAdapter = new PaperAreaAdapter(new ArrayList<>());
        yearAdapter.setOnItemViewClickListener((position, item) -> {
            yearAdapter.setPosition(position);
            mYearId = item;
            dropDownMenu.setTabText(TextUtils.isEmpty(item) ? headers[1] : item);
            dropDownMenu.closeMenu();
            getPresenter().refresh();
        });
        RecyclerView rv2 = new RecyclerView(getActivity());
        rv2.setBackgroundColor(getResources().getColor(R.color.white));
        rv2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv2.setAdapter(yearAdapter);
        popupViews.add(rv2);
        //paperType init
        paperTypeAdapter = new PaperTypeAdapter(new ArrayList<>());
        paperTypeAdapter.setOnItemViewClickListener((position, item) -> {
            paperTypeAdapter.setPosition(position);
            // Paper type stores the option's value but shows its label, so the tab text and the
            // stored filter can differ.
            mPaperType = item.getValue();
            dropDownMenu.setTabText(TextUtils.isEmpty(item.getLabel()) ? headers[2] : item.getLabel());
            dropDownMenu.closeMenu();
            getPresenter().refresh();
        });
        RecyclerView rv3 = new RecyclerView(getActivity());
        rv3.setBackgroundColor(getResources().getColor(R.color.white));
        rv3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv3.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv3.setAdapter(paperTypeAdapter);
        popupViews.add(rv3);
        //course init
        paperCourseAdapter = new PaperCourseAdapter(new ArrayList<>());
        paperCourseAdapter.setOnItemViewClickListener((position, item) -> {
            paperCourseAdapter.setPosition(position);
            // Subject stores the course id while the tab shows the course name.
            mCourseId = item.getId();
            dropDownMenu.setTabText(TextUtils.isEmpty(item.getName()) ? headers[3] : item.getName());
            dropDownMenu.closeMenu();
            getPresenter().refresh();
        });
        RecyclerView rv4 = new RecyclerView(getActivity());
        rv4.setBackgroundColor(getResources().getColor(R.color.white));
        rv4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv4.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv4.setAdapter(paperCourseAdapter);
        popupViews.add(rv4);

        // Content view with centred 20sp text and no text set, passed to the menu alongside the
        // four popups.
        TextView contentView = new TextView(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // Headers and popupViews are paired by index, so their order must stay the same.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }


    @Override
    public void onMenuList(PaperMenuListModel data) {
        // A null model is ignored. A null list leaves that menu's previous options in place, and
        // so does an empty area or year list.
        if (data == null) return;
        if (data.getAreaList() != null && !data.getAreaList().isEmpty()) {
            paperAreaAdapter.getData().clear();
            // Only the first string of the area list is used; StringUtil.split turns it into the
            // separate options, and the year list below is handled the same way.
            paperAreaAdapter.getData().addAll(StringUtil.split(data.getAreaList().get(0)));
            paperAreaAdapter.notifyDataSetChanged();
        }
        if (data.getYearList() != null && !data.getYearList().isEmpty()) {
            yearAdapter.getData().clear();
            yearAdapter.getData().addAll(StringUtil.split(data.getYearList().get(0)));
            yearAdapter.notifyDataSetChanged();
        }
        if (data.getPaperTypeList() != null) {
            paperTypeAdapter.getData().clear();
            paperTypeAdapter.getData().addAll(data.getPaperTypeList());
            paperTypeAdapter.notifyDataSetChanged();
        }
        if (data.getCourseList() != null) {
            paperCourseAdapter.getData().clear();
            paperCourseAdapter.getData().addAll(data.getCourseList());
            paperCourseAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public String paperTitle() {
        return mPaperTitle;
    }

    /**
     * These getters return the filter strings as last set by a menu click or clearFilters, or an
     * empty string when nothing was chosen.
     */
    @Override
    public String paperType() {
        return mPaperType;
    }

    @Override
    public String yearStr() {
        return mYearId;
    }

    @Override
    public String courseId() {
        return mCourseId;
    }

    @Override
    public String areaName() {
        return mAreaName;
    }

    @Override
    public void showList(boolean visible) {
        // Toggles the whole refresh layout, list included, not only the RecyclerView.
        mSrl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(List<PaperListModel> data) {
        // Refresh replaces the contents while onLoadMore appends; both change the adapter's own
        // list, so the same adapter stays attached.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // A delay of zero ends the refresh animation at once.
        mSrl.finishRefresh(0);
    }

    @Override
    public void onLoadMore(List<PaperListModel> data) {
        mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreComplete() {
        mSrl.finishLoadMore(0);
    }

    @Override
    public void onNoMore(boolean isNoMore) {
        // Passing true puts the footer in its no-more-data state so further load-more pulls stop.
        mSrl.setNoMoreData(isNoMore);
    }

    @Override
    public void showEmptyPage() {
        mRrsv.empty(R.mipmap.icon_empty, "暂无数据").setVisibility(View.VISIBLE);
    }

    @Override
    public void showBadNetworkPage() {
        // The retry button calls the presenter's retry, then the status view is made visible.
        mRrsv.badNetwork(() -> getPresenter().retry()).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStatusLayout() {
        mRrsv.setVisibility(View.GONE);
    }


    @Override
    protected int bindLayout() {
        // The layout must contain all eight ids bound by QuestionFragment_ViewBinding.
        return R.layout.fragment_question;
    }

}
