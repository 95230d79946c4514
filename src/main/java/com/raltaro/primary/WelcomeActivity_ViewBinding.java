/*
 * Binds WelcomeActivity's views to their layout ids and sends taps on three of them to the
 * activity's onViewClicked. The constructor finds the pager, start button, agree checkbox and
 * start container and stores them in the activity's fields. It also keeps its own references to
 * the three clickable views so that unbind can remove their listeners. After unbind the target is
 * null, and a second call throws.
 */
package com.raltaro.primary;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View btnStartView;
  private View xieyiView;
  private View yinsiView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches from the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewP, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = view;
    btnStartView = view;
    // All three views share the one onViewClicked, which has to tell them apart by the view passed
    // in; the debouncing listener drops near-simultaneous repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.checkAgree, "field 'checkAgree'", CheckBox.class);
    target.llStart = Utils.findRequiredView(source, R.id.llStart, "field 'llStart'");
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.btnStart = null;
    target.checkAgree = null;
    target.llStart = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
