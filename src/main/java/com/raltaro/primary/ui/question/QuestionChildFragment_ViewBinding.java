/*
 * Fills the fragment's three view fields from its inflated layout and clears them again on unbind;
 * unlike the settings binding, it sets no click listeners. Lookups throw if an id is missing or
 * the view has the wrong type, and a second unbind throws.
 */
package com.raltaro.primary.ui.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionChildFragment_ViewBinding implements Unbinder {
  private QuestionChildFragment target;

  public QuestionChildFragment_ViewBinding(QuestionChildFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.Question_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRrsv = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mRrsv'", RequestResultStatusView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.Question_srl, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuestionChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRrsv = null;
    target.mSrl = null;
  }
}
