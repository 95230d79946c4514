/*
 * The parent practice screen posts to the type-tree endpoint, decodes the Base64 JSON reply into a
 * list of tabs, and only then builds a ViewPager with one PracticeChildFragment per tab, tied to a
 * scrollable tab bar. Each page receives the whole list as JSON plus its index and works out its
 * own labels from it. Selecting a tab runs bindMenu, which fills this screen's own menu and value
 * labels from that tab's first child and first grandchild, while an unselected tab gets a plain
 * grey text view. mTabList is shared by the adapter and bindMenu and must be set before initPager
 * runs.
 */
package com.raltaro.highschool.ui.question.practice;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.talrinex.common.Config;
import com.talrinex.common.util.Base64;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.common.util.ScreenUtils;
import com.talrinex.common.widget.tab.TabLayout;
import com.talrinex.data.model.ChildBeanX;
import com.talrinex.data.model.PracticeTabModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltaro.highschool.MainActivity;
import com.raltaro.highschool.R;
import com.raltaro.highschool.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PracticeFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.tvValue)
    TextView tvValue;

    /**
     * Set in initView before the request starts; the network callbacks use it to reach the UI
     * thread.
     */
    private MainActivity mainActivity;

    /**
     * Replaced whole by the server reply; the adapter reads it for page count, titles and pages.
     */
    private List<PracticeTabModel> mTabList = new ArrayList<>();
    /**
     * Direct children of the selected tab, filled only when its getIsNnext() is 0.
     */
    private List<ChildBeanX> mTypeList = new ArrayList<>();
    private List<ChildBeanX> mPracticeTypeList = new ArrayList<>();

    public static PracticeFragment newInstance() {


        return new PracticeFragment();
    }


    @Override
    protected int bindLayout() {

        return R.layout.fragment_practice;
    }

    @Override
    protected void initView() {
        super.initView();
        mainActivity = ((MainActivity) getActivity());
        // Tabs and pager are built only after the reply arrives, so the screen starts without
        // them.
        requestTab();
    }

    private void initPager() {
        // Scrollable mode lets the tabs run wider than the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setIndicatorWidth(ScreenUtils.dp2px(40));
        // A state pager adapter may destroy off-screen pages and rebuild them later through
        // getItem, and each rebuilt page gets fresh arguments.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {

                // Each page gets its tab's first child id (none for a tab without a child list), its
                // index and the whole list as JSON. A non-null child list must be non-empty.
                List<ChildBeanX> child = mTabList.get(position).getChild();
                return PracticeChildFragment.newInstance(child == null ? null : child.get(0).getId(),
                        position, GsonUtils.fromObject(mTabList));
            }

            @Override
            public int getCount() {
                // An empty list gives no pages and so no tabs.
                return mTabList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabList.get(position).getTitle();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                if (tab.isSelected()) {
                    // Selecting a tab refreshes this screen's labels for it.
                    bindMenu(tab.getPosition());
                } else {
                    TextView textView = new TextView(getActivity());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                            TypedValue.applyDimension(TypedValue.TYPE_NULL, 14,
                                    getActivity().getResources().getDisplayMetrics()));
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(getActivity().getResources().getColor(R.color.color_C3C3C3));
                    textView.setText(tab.getText());
                    textView.setGravity(Gravity.CENTER);
                    tab.setCustomView(textView);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // TYPE_NULL and COMPLEX_UNIT_PX both have the value 0, so applyDimension hands
                // back 14 unchanged and the text ends up at 14sp.
                tab.setCustomView(null);
                TextView textView = new TextView(getActivity());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        TypedValue.applyDimension(TypedValue.TYPE_NULL, 14,
                                getActivity().getResources().getDisplayMetrics()));
                textView.setTypeface(Typeface.DEFAULT);
                textView.setTextColor(getActivity().getResources().getColor(R.color.color_C3C3C3));
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The tabs are created from the adapter's page titles, so this must follow setAdapter. It
        // follows the listener too, which so hears the first tab being selected.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Unlike the page's version, mTypeList holds the tab's direct children, and the value label
     * shows the first grandchild of the first child: child X with (a1, a2) shows X and a1. When
     * getIsNnext() is not 0, the value label is hidden. A tab without children only empties the
     * value text and leaves both labels' visibility as it was.
     */
    private void bindMenu(int position) {
        mTypeList.clear();
        mPracticeTypeList.clear();
        tvValue.setText("");
        if (mTabList.get(position).getChild() != null) {
            if (mTabList.get(position).getIsNnext() == 0) {
                mTypeList.addAll(mTabList.get(position).getChild());
                mPracticeTypeList.addAll(mTabList.get(position).getChild());
            }
            tvMenu.setText(mTabList.get(position).getChild().get(0).getTitle());
            if (mTypeList != null && mTypeList.size() > 0) {
                if (mTypeList.get(0).getChild() != null && mTypeList.get(0).getChild().size() > 0) {
                    tvValue.setVisibility(View.VISIBLE);
                    tvValue.setText(mTypeList.get(0).getChild().get(0).getTitle());
                } else {
                    tvValue.setVisibility(View.GONE);
                }
            } else {
                tvValue.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Selected-tab look: 16sp bold black centred text, with applyDimension passing 16 through
     * unchanged as above.
     */
    private void selectTab(TabLayout.Tab tab) {
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(TypedValue.TYPE_NULL, 16,
                        getActivity().getResources().getDisplayMetrics()));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(getActivity().getResources().getColor(R.color.black));
        textView.setText(tab.getText());
        textView.setGravity(Gravity.CENTER);
        tab.setCustomView(textView);
    }

    private void requestTab() {
        OkHttpClient client = new OkHttpClient();
        // The form body is empty. On failure the error is shown and the pager stays unset.
        RequestBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(Config.sApiUrl + "exam/u/exTypeTree")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast runs on the UI thread because OkHttp calls back on a background
                // thread.
                mainActivity.runOnUiThread(() -> showToast("" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // string() consumes the body, so it is read once into result.
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    // The response body is Base64-encoded JSON
                    String json = "";
                    byte[] bytes = Base64.decode(result);
                    if (bytes != null && bytes.length > 0) {
                        json = new String(Base64.decode(result));
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                    }
                    JSONObject object = JSONObject.parseObject(json);
                    if (object != null) {
                        // Only statusCode 1 together with success true builds tabs; any other
                        // reply leaves the screen without a pager.
                        int code = object.getInteger("statusCode");
                        boolean success = object.getBoolean("success");
                        if (success && code == 1) {

                            String data = object.getString("data");
                            // Parsing happens on the network thread; only the assignment and the
                            // view work move to the UI thread.
                            List<PracticeTabModel> list = new Gson().fromJson(data,
                                    new TypeToken<List<PracticeTabModel>>() {
                                    }.getType());


                            mainActivity.runOnUiThread(() -> {
                                // Must be assigned before initPager, because the adapter reads
                                // mTabList for its count, titles and pages. Views left unbound
                                // (the screen was left meanwhile) get no pager.
                                mTabList = list;
                                if (tabLayout != null) {
                                    initPager();
                                }
                            });

                        }

                    }
                }
            }
        });
    }


    IOnClickMenu onClickMenu;

    public void setOnClickMenu(IOnClickMenu onClickMenu) {
        this.onClickMenu = onClickMenu;
    }


    /**
     * Callback a host can register through setOnClickMenu to receive an id in clickMenuList.
     */
    public interface IOnClickMenu {
        void clickMenuList(String id);
    }
}
