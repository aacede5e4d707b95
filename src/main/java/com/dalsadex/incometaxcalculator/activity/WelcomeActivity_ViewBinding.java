/*
 * Wires WelcomeActivity to its layout with ButterKnife. It fills vpIntro and tvSkip, sends clicks
 * on the skip link to skipIntro and on the next arrow to nextPage. unbind detaches those listeners
 * and nulls the fields.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsadex.incometaxcalculator.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View ivNextView;

  private View tvSkipView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpIntro'", ViewPager.class);
    // The skip view is both a field and a click target, so it is looked up once and then cast to
    // TextView; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'skipIntro'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipIntro();
      }
    });
    // The next arrow is only a click target, so it gets no field on the activity and is kept here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'nextPage'");
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpIntro = null;
    target.tvSkip = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
  }
}
