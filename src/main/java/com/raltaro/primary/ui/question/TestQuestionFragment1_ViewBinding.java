/*
 * Attaches click listeners to the three subject views in TestQuestionFragment1's layout, all
 * forwarding to onViewClick, and removes them on unbind. It binds no fields, so the fragment holds
 * no view references, while the binder keeps the three views itself.
 */
package com.raltaro.primary.ui.question;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class TestQuestionFragment1_ViewBinding implements Unbinder {
  private TestQuestionFragment1 target;

  private View shuxueView;
  private View yingyuView;
  private View yuwenView;

  public TestQuestionFragment1_ViewBinding(TestQuestionFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.shuxue, "method 'onViewClick'");
    shuxueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yingyu, "method 'onViewClick'");
    yingyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuwen, "method 'onViewClick'");
    yuwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may run once. A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shuxueView.setOnClickListener(null);
    shuxueView = null;
    yingyuView.setOnClickListener(null);
    yingyuView = null;
    yuwenView.setOnClickListener(null);
    yuwenView = null;
  }
}
