/*
 * Binds ParsingActivity's single RecyclerView field to answerRy under a root view, which defaults
 * to the window's decor view. unbind clears that field, and a second call throws because target is
 * already null.
 */
package com.raltaro.highschool.ui.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.highschool.R;

public class ParsingActivity_ViewBinding implements Unbinder {
  private ParsingActivity target;

  public ParsingActivity_ViewBinding(ParsingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParsingActivity_ViewBinding(ParsingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.answerRy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParsingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
