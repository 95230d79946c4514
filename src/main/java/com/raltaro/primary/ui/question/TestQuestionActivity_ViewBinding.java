/*
 * Binds TestQuestionActivity's annotated fields to views in its window and routes clicks on the
 * close, search and grade-select views to onViewClick. The binder keeps its own references to the
 * three clickable views, so unbind can remove their listeners after it clears the activity's
 * fields.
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

public class TestQuestionActivity_ViewBinding implements Unbinder {
  private TestQuestionActivity target;

  private View llSelectView;
  private View llSearchView;

  private View ivCloseView;

  public TestQuestionActivity_ViewBinding(TestQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestQuestionActivity_ViewBinding(TestQuestionActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. All three listeners call the same onViewClick,
    // which tells them apart by view id.
    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.homeTab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'mViewPager'", ViewPager.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // llSelect is both a field and a click target, so the same view is stored in the activity and
    // in llSelectView.
    view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onViewClick'");
    target.llSelect = view;
    llSelectView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs onViewClick once.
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
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestQuestionActivity target = this.target;
    // Unbinding twice throws. The listeners are detached after the fields are cleared, so no click
    // reaches the activity afterwards.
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
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
