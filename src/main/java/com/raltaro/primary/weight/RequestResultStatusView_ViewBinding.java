/*
 * Connects RequestResultStatusView's three view fields to children found by id in a source view,
 * and nulls them again on unbind. The one-argument constructor uses the target itself as the
 * source, matching the view's ButterKnife.bind(this, this) call.
 */
package com.raltaro.primary.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class RequestResultStatusView_ViewBinding implements Unbinder {
  private RequestResultStatusView target;

  public RequestResultStatusView_ViewBinding(RequestResultStatusView target) {
    this(target, target);
  }

  public RequestResultStatusView_ViewBinding(RequestResultStatusView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type; the quoted field
    // names appear in that error.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.layout_request_result_status_iv, "field 'mIv'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.layout_request_result_status_tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.layout_request_result_status_tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestResultStatusView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvHint = null;
    target.mTvAction = null;
  }
}
