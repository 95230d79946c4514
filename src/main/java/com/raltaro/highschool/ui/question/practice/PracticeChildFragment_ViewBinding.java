/*
 * Assigns PracticeChildFragment's list and two label fields from the views with matching ids in
 * the inflated layout, and clears them again on unbind. Each lookup fails with an error naming the
 * field when the id is missing or the view has another type.
 */
package com.raltaro.highschool.ui.question.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.highschool.R;

public class PracticeChildFragment_ViewBinding implements Unbinder {
  private PracticeChildFragment target;

  @UiThread
  public PracticeChildFragment_ViewBinding(PracticeChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listRy, "field 'recyclerView'", RecyclerView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeChildFragment target = this.target;
    // Unbinding is allowed once; a second call throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMenu = null;
    target.tvValue = null;
  }
}
