/*
 * Fills the eight view fields of a StartPracticeActivity from its layout and clears them again; it
 * implements ButterKnife's Unbinder. Each constructor looks views up by resource id and throws if
 * one is missing, while unbind() nulls every field it set and may run only once.
 */
package com.raltaro.highschool.ui.question.practice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.highschool.R;
import com.raltaro.primary.weight.RequestResultStatusView;

public class StartPracticeActivity_ViewBinding implements Unbinder {
  private StartPracticeActivity target;

  /**
   * With no root view given, the lookup root is the activity window's decor view, so every id
   * below must be found within the activity's whole content.
   */
  public StartPracticeActivity_ViewBinding(StartPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent. The description string names the field in the error
   * message. The typed variants also fail if the view is not of the given class.
   */
  public StartPracticeActivity_ViewBinding(StartPracticeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questionRy, "field 'recyclerView'", RecyclerView.class);
    target.tvOn = Utils.findRequiredViewAsType(source, R.id.tv_on, "field 'tvOn'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // tvCommitPaper and llCommit are looked up with no type check, so they may be any kind of
    // View.
    target.tvCommitPaper = Utils.findRequiredView(source, R.id.tvCommitPaper, "field 'tvCommitPaper'");
    target.llCommit = Utils.findRequiredView(source, R.id.llCommit, "field 'llCommit'");
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RequestResultStatusView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    StartPracticeActivity target = this.target;
    // A second call throws because target was set to null on the first call. Clearing target first
    // also drops this object's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvOn = null;
    target.tvNext = null;
    target.tvNum = null;
    target.tvCommitPaper = null;
    target.llCommit = null;
    target.empty = null;
    target.tvCommit = null;
  }
}
