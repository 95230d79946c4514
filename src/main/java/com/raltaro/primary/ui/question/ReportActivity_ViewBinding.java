/*
 * Wires a ReportActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument one fills
 * every field from the given root, and unbind may then run only once.
 */
package com.raltaro.primary.ui.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;
import com.raltaro.primary.weight.CircularProgressView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup fails with its quoted description if the id is missing or the view has another
    // class, so a layout change shows up when the binding is built rather than as a null field
    // later.
    target.tvSelectCorrect = Utils.findRequiredViewAsType(source, R.id.tvSelectCorrect, "field 'tvSelectCorrect'", TextView.class);
    target.tvSelectError = Utils.findRequiredViewAsType(source, R.id.tvSelectError, "field 'tvSelectError'", TextView.class);
    target.tvNotSelect = Utils.findRequiredViewAsType(source, R.id.tvNotSelect, "field 'tvNotSelect'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tvContinue, "field 'tvContinue'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", CircularProgressView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws here, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCorrect = null;
    target.tvSelectError = null;
    target.tvNotSelect = null;
    target.tvLook = null;
    target.tvContinue = null;
    target.progressView = null;
    target.tvComment = null;
  }
}
