/*
 * Binds the five annotated views of HomeMenuListActivity by their ids to its fields, searching the
 * window's decor view unless a source view is given. unbind nulls those fields and the target
 * reference, so a second call throws IllegalStateException.
 */
package com.raltaro.primary.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrinex.common.widget.tab.TabLayout;
import com.raltaro.primary.R;

public class HomeMenuListActivity_ViewBinding implements Unbinder {
  private HomeMenuListActivity target;

  public HomeMenuListActivity_ViewBinding(HomeMenuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeMenuListActivity_ViewBinding(HomeMenuListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.homeChildRy = Utils.findRequiredViewAsType(source, R.id.homeChildRy, "field 'homeChildRy'", RecyclerView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.homeTab, "field 'homeTab'", TabLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'homeViewPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tabView is bound as a plain View because only its visibility is changed.
    target.tabView = Utils.findRequiredView(source, R.id.tabView, "field 'tabView'");
  }

  @Override
  public void unbind() {
    HomeMenuListActivity target = this.target;
    // A cleared target marks bindings already released; repeating the call is rejected instead of
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeChildRy = null;
    target.homeTab = null;
    target.homeViewPager = null;
    target.tvName = null;
    target.tabView = null;
  }
}
