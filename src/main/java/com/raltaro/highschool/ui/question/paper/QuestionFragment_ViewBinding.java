/*
 * Binds the fragment's eight view fields by looking up each id in the source view, and sets them
 * back to null on unbind. The fields can be used only after the constructor runs, and unbind works
 * once per binding.
 */
package com.raltaro.highschool.ui.question.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.highschool.R;
import com.raltaro.highschool.weight.DropDownMenu;
import com.raltaro.primary.weight.RequestResultStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  @UiThread
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name when the id is missing or the view has another type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRrsv = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mRrsv'", RequestResultStatusView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // Kept as a plain View because the fragment only attaches a click listener to it.
    target.search = Utils.findRequiredView(source, R.id.search, "field 'search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    // A second call throws instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks this binding as used, so any later unbind fails at the check
    // above.
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mRrsv = null;
    target.dropDownMenu = null;
    target.edtSearch = null;
    target.ivClear = null;
    target.tvSearch = null;
    target.search = null;
  }
}
