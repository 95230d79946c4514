/*
 * Connects the SettingActivity layout to the activity's fields and click handler. The constructor
 * looks up each id in the given root view, stores it in the activity, and sends clicks on six
 * views into OnViewClick through debouncing listeners. The clickable views are also kept in
 * private fields here so that unbind can detach their listeners. This includes to_score,
 * tv_privacy and tv_agreement, which have no field on the activity. unbind may run once: it clears
 * the activity's fields and removes every listener it set.
 */
package com.raltaro.primary.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaro.primary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvClearView;
  private View btnOutLoginView;
  private View zhuxiaoView;
  private View toScoreView;
  private View tvPrivacyView;
  private View tvAgreementView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, lookups start from the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the layout or the view has another type, and
    // the message names the field.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'OnViewClick'");
    // tv_clear is looked up once and then cast, since the same view serves as both the field and
    // the click source.
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", RelativeLayout.class);
    tvClearView = view;
    // The debouncing listener drops clicks that follow too closely on a previous one, so a fast
    // double tap on clear or logout runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOutLogin, "field 'btnOutLogin' and method 'OnViewClick'");
    target.btnOutLogin = view;
    btnOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiao, "field 'zhuxiao' and method 'OnViewClick'");
    target.zhuxiao = view;
    zhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_score, "method 'OnViewClick'");
    toScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'OnViewClick'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnViewClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.tvVersion = null;
    target.tvClear = null;
    target.btnOutLogin = null;
    target.zhuxiao = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btnOutLoginView.setOnClickListener(null);
    btnOutLoginView = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
    toScoreView.setOnClickListener(null);
    toScoreView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
