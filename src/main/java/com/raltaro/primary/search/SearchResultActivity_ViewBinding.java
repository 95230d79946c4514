/*
 * Binds SearchResultActivity's recycler view, refresh layout and status view by id from the
 * window's decor view, and nulls them again on unbind.
 */
package com.raltaro.primary.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw an IllegalStateException
    // naming the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.searchRy, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRrsv = Utils.findRequiredViewAsType(source, R.id.rrsv, "field 'mRrsv'", RequestResultStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Bindings can be cleared once; the reference is dropped before the fields so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mRrsv = null;
  }
}
