/*
 * Binds the RecyclerView with id jingRy to ConcentrationActivity's recyclerView field, by default
 * from the window's decor view, and nulls it again on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.raltaro.primary.ui.home.concentration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class ConcentrationActivity_ViewBinding implements Unbinder {
  private ConcentrationActivity target;

  public ConcentrationActivity_ViewBinding(ConcentrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConcentrationActivity_ViewBinding(ConcentrationActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.jingRy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConcentrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
