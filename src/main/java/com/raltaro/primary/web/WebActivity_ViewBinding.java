/*
 * Binds WebActivity's mRl and mFl fields to their layout views and clears them again on unbind.
 * findRequiredViewAsType throws when an id is missing or the view has the wrong type.
 */
package com.raltaro.primary.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no source view given, lookup runs on the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.WebActivity_rl, "field 'mRl'", RelativeLayout.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.WebActivity_fl, "field 'mFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mFl = null;
  }
}
