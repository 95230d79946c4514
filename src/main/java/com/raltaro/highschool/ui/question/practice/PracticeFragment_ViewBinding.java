/*
 * Looks up PracticeFragment's tab bar, pager and two labels by id in the inflated layout and
 * assigns them to its annotated fields; unbind sets them back to null so the fragment holds no
 * views after teardown. requestTab's UI-thread step checks tabLayout for null, which is how it
 * notices that this clearing has already happened.
 */
package com.raltaro.highschool.ui.question.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrinex.common.widget.tab.TabLayout;
import com.raltaro.highschool.R;

public class PracticeFragment_ViewBinding implements Unbinder {
  private PracticeFragment target;

  @UiThread
  public PracticeFragment_ViewBinding(PracticeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment target = this.target;
    // Unbinding is allowed once; a second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvMenu = null;
    target.tvValue = null;
    target.viewPager = null;
  }
}
