/*
 * Ties UserCoursActivity's userCourseRy field to the RecyclerView with id userCourseRy, then
 * clears that field in unbind. When no root view is passed, the lookup starts from the window's
 * decor view.
 */
package com.raltaro.primary.ui.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class UserCoursActivity_ViewBinding implements Unbinder {
  private UserCoursActivity target;

  @UiThread
  public UserCoursActivity_ViewBinding(UserCoursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCoursActivity_ViewBinding(UserCoursActivity target, View source) {
    this.target = target;

    target.userCourseRy = Utils.findRequiredViewAsType(source, R.id.userCourseRy, "field 'userCourseRy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCoursActivity target = this.target;
    // Clearing target before the field makes a second unbind throw, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCourseRy = null;
  }
}
