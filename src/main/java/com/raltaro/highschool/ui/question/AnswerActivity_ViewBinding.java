/*
 * Fills AnswerActivity's annotated view fields by finding each id under a root view, and nulls
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * ButterKnife's findRequired helpers fail at bind time when an id is missing from the layout.
 */
package com.raltaro.highschool.ui.question;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.highschool.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  public AnswerActivity_ViewBinding(AnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.answerRy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // Only one unbind is allowed, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLook = null;
    target.tvComplete = null;
    target.llBottom = null;
    target.recyclerView = null;
  }
}
