/*
 * Wires QuestionActivity's six bound fields to their views by id and releases them in unbind; the
 * one-argument constructor searches the activity's decor view. Four fields are cast to
 * RecyclerView or TextView. tvCommitPaper and llCommit stay plain Views, since the activity only
 * attaches a click listener or uses one as a popup anchor.
 */
package com.raltaro.primary.ui.question.startquestion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questionRy, "field 'recyclerView'", RecyclerView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvCommitPaper = Utils.findRequiredView(source, R.id.tvCommitPaper, "field 'tvCommitPaper'");
    target.llCommit = Utils.findRequiredView(source, R.id.llCommit, "field 'llCommit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw, so the binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvOn = null;
    target.tvNext = null;
    target.tvNum = null;
    target.tvCommitPaper = null;
    target.llCommit = null;
  }
}
