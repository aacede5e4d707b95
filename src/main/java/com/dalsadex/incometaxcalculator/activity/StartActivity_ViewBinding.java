/*
 * Connects a StartActivity to its layout with ButterKnife. The constructor looks up two
 * RelativeLayout fields and four clickable views under a root view, and routes each click to a
 * method on the activity. The four clickable views are kept here so that unbind can detach their
 * listeners and clear the activity's fields. unbind must be called at most once.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsadex.incometaxcalculator.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View rlStartView;

  private View llShareView;

  private View llRateView;

  private View llPrivacyView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", RelativeLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'startPressed'");
    rlStartView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls startPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'shareApp'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "method 'rateApp'");
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'privacyPolicyApp'");
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicyApp();
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.bannerView = null;

    rlStartView.setOnClickListener(null);
    rlStartView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
  }
}
