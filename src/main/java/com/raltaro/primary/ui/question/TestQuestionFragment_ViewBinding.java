/*
 * Binds TestQuestionFragment's fields to views under the fragment's root view and sends clicks on
 * search and grade-select to onViewClick. Only a two-argument constructor exists, so the caller
 * supplies the inflated view.
 */
package com.raltaro.primary.ui.question;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrinex.common.widget.tab.TabLayout;
import com.raltaro.primary.R;

public class TestQuestionFragment_ViewBinding implements Unbinder {
  private TestQuestionFragment target;

  private View llSelectView;
  private View llSearchView;

  public TestQuestionFragment_ViewBinding(TestQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is missing or the view has another
    // class, so the fragment never runs with these fields null before unbind.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.homeTab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'mViewPager'", ViewPager.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // llSelect is both a field and a click target. llSelectView keeps it, so unbind can remove the
    // listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onViewClick'");
    target.llSelect = view;
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestQuestionFragment target = this.target;
    // A second unbind throws. The fields are nulled so the fragment stops referring to the
    // destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.viewTitle = null;
    target.tvSelect = null;
    target.line = null;
    target.llSelect = null;

    llSelectView.setOnClickListener(null);
    llSelectView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
