/*
 * Builds the main screen from one list of fragments. Each addTab call appends a bottom-navigation
 * item whose id and order equal the fragment's index, so a tap can pass the item id straight to
 * the pager as a page number. Toolbar menu items carry no id; each one only runs an action that
 * starts another screen. All tabs must be added before the pager's offscreen limit and adapter are
 * set, because both read the list size at that point.
 */
package com.raltaro.highschool;

import android.content.Intent;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raltaro.highschool.base.BaseActivity;
import com.raltaro.highschool.ui.question.paper.QuestionFragment;
import com.raltaro.highschool.ui.question.practice.PracticeFragment;
import com.raltaro.highschool.util.BottomNavigationViewHelper;
import com.raltaro.primary.ui.home.concentration.ConcentrationActivity;
import com.raltaro.primary.ui.my.SettingActivity;
import com.raltaro.primary.ui.question.TestQuestionFragment1;
import com.raltaro.primary.ui.question.UserCoursActivity;
import com.raltaro.primary.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one bottom tab per section over a pager that does not swipe, and the toolbar menu
 * for the screens that no tab holds.
 */
public class MainActivity extends BaseActivity {

    /**
     * The index in this list is both the page position and the id of the matching bottom tab; the
     * list is filled only through addTab.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        setDoubleBackPressExit(true);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        Menu tabs = navigation.getMenu();
        // Call order fixes the positions: 题库 is 0, 练习 is 1 and the paper tab is 2.
        addTab(tabs, "题库", R.drawable.ic_tab_question, TestQuestionFragment1.newInstance());
        Toolbar toolbar = findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        addTab(tabs, "练习", R.drawable.ic_tab_practice, PracticeFragment.newInstance());
        addTab(tabs, getString(R.string.paper_tab), R.drawable.ic_tab_paper, QuestionFragment.newInstance());
        addMenu(menu, "设置", () -> startActivity(new Intent(this, SettingActivity.class)));
        addMenu(menu, "语文精选", () -> ConcentrationActivity.start(this, "语文精选", ConcentrationActivity.TYPE_YUWEN));
        addMenu(menu, "数学精选", () -> ConcentrationActivity.start(this, "数学精选", ConcentrationActivity.TYPE_SHUXUE));
        addMenu(menu, "我的课程", () -> startActivity(new Intent(this, UserCoursActivity.class)));

        NoScrollViewPager viewPager = findViewById(R.id.viewPager);
        // With three fragments the limit is 3, so every page stays alive and switching tabs does
        // not rebuild one.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Only the visible page is resumed; the other pages are kept no further than started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            // The item id is the page index set in addTab. Passing false jumps without the scroll
            // animation, and returning true lets the tab show as selected.
            viewPager.setCurrentItem(item.getItemId(), false);
            return true;
        });
    }

    private void addTab(Menu tabs, String title, int icon, Fragment fragment) {
        // Id and order both take the list size before the fragment is added, so the third tab gets
        // 2 for both.
        tabs.add(Menu.NONE, mFragments.size(), mFragments.size(), title).setIcon(icon);
        mFragments.add(fragment);
    }

    private void addMenu(Menu menu, String title, Runnable open) {
        // No id is given, so the item acts only through its listener; returning true marks the
        // click as handled.
        menu.add(title).setOnMenuItemClickListener(item -> {
            open.run();
            return true;
        });
    }
}
