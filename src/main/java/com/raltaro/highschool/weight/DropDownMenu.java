/*
 * Lays out, from top to bottom, a 44dp tab row, a one-pixel divider and a container that fills the
 * remaining height. The menu has no tabs, mask or panels until setDropDownMenu runs. That call
 * puts the content, the mask and a frame of panels into the container and makes one equal-width
 * tab per title. Open state lives only in mCurrent, which the tab handler, open and closeMenu all
 * read and reset. The tab text colour marks which tab is open.
 */
package com.raltaro.highschool.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltaro.highschool.R;
import com.talrinex.common.util.ScreenUtils;

import java.util.List;

/**
 * A row of tabs over a content area. A tap on a tab opens its panel over the content, under which
 * a dim mask covers the rest; a tap on the open tab or on the mask closes it. Tabs and panels are
 * paired by index.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout mTabs;
    private final FrameLayout mContainer;
    /**
     * Created in setDropDownMenu, so it is null until then; closeMenu touches it only while a tab
     * is open, which requires that call first.
     */
    private View mMask;
    /**
     * Holds every panel as one child per tab, in tab order; only the open tab's panel is visible.
     */
    private FrameLayout mPanels;
    /**
     * The open tab, -1 while the menu is closed.
     */
    private int mCurrent = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(getResources().getColor(R.color.white));
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(44)));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.line));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mContainer = new FrameLayout(context);
        // Height 0 with weight 1 makes the container take all the height left under the tabs and
        // the divider.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Children added later draw on top, so the order content, mask, panels puts the panel
        // above the mask and both above the content.
        mContainer.addView(contentView);
        mMask = new View(getContext());
        mMask.setBackgroundColor(0x88888888);
        mMask.setVisibility(GONE);
        // A tap on the dimmed area closes the open panel.
        mMask.setOnClickListener(v -> closeMenu());
        mContainer.addView(mMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPanels = new FrameLayout(getContext());
        mPanels.setVisibility(GONE);
        mContainer.addView(mPanels, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // popupViews must hold at least as many views as there are titles, because panel i is
        // taken for tab i.
        for (int i = 0; i < tabTexts.size(); i++) {
            // A copy of i for the lambda, which needs an effectively final value.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.textMain));
            tab.setOnClickListener(v -> {
                // A second tap on the open tab closes it; a tap on any other tab switches to that
                // tab.
                if (mCurrent == position) {
                    closeMenu();
                } else {
                    open(position);
                }
            });
            mTabs.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mPanels.addView(popupViews.get(i), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Labels the open tab.
     */
    public void setTabText(String text) {
        // Does nothing while the menu is closed.
        if (mCurrent != -1) {
            setTabText(mCurrent, text);
        }
    }

    public void setTabText(int position, String text) {
        tab(position).setText(text);
    }

    /**
     * When no tab is open this does nothing, so open can call it without checking first.
     */
    public void closeMenu() {
        if (mCurrent != -1) {
            tab(mCurrent).setTextColor(getResources().getColor(R.color.textMain));
            mPanels.setVisibility(GONE);
            mMask.setVisibility(GONE);
            mCurrent = -1;
        }
    }

    private void open(int position) {
        // Closing first returns the previously open tab to its normal colour before the new tab is
        // marked.
        closeMenu();
        // Shows only the panel at the tab's index; for example, opening tab 1 of three hides
        // panels 0 and 2.
        for (int i = 0; i < mPanels.getChildCount(); i++) {
            mPanels.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        tab(position).setTextColor(getResources().getColor(R.color.color_FF7A45));
        mPanels.setVisibility(VISIBLE);
        mMask.setVisibility(VISIBLE);
        mCurrent = position;
    }

    private TextView tab(int position) {
        // The cast holds because the tab row contains only the TextViews made in setDropDownMenu.
        return (TextView) mTabs.getChildAt(position);
    }
}
