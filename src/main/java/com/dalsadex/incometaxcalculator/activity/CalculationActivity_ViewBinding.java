/*
 * Connects a CalculationActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It then attaches click listeners that forward taps on the
 * refresh icon, the back icon and the calculate text to onRefresh, backPress and calculateTax. The
 * three clickable views are also kept here so unbind can detach their listeners later. unbind may
 * be called only once; after it runs, the activity's bound fields are null and must not be used.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsadex.incometaxcalculator.R;

public class CalculationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private CalculationActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners; none of them is
   * written into the activity.
   */
  private View ivRefreshView;

  private View ivBackView;

  private View tvCalculateView;

  public CalculationActivity_ViewBinding(CalculationActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CalculationActivity_ViewBinding(final CalculationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong class, and the
    // quoted text names the field in the message. A layout change therefore fails here at bind
    // time rather than later as a NullPointerException.
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_countryName, "field 'tvCountryName'", TextView.class);
    target.calculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'calculation'", TextView.class);
    target.calculation2 = Utils.findRequiredViewAsType(source, R.id.tv_calculation2, "field 'calculation2'", TextView.class);
    target.tvNetIncome = Utils.findRequiredViewAsType(source, R.id.tv_netIncome, "field 'tvNetIncome'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etUnits = Utils.findRequiredViewAsType(source, R.id.et_units, "field 'etUnits'", EditText.class);
    target.spStates = Utils.findRequiredViewAsType(source, R.id.sp_states, "field 'spStates'", Spinner.class);
    target.spStatus = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'spStatus'", Spinner.class);
    target.llCalculation = Utils.findRequiredViewAsType(source, R.id.ll_calculation, "field 'llCalculation'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onRefresh'");
    ivRefreshView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the previous one is
    // processed, so a quick double tap triggers the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate, "method 'calculateTax'");
    tvCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculateTax();
      }
    });
  }

  @Override
  public void unbind() {
    CalculationActivity target = this.target;
    // A second call fails fast here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlag = null;
    target.tvCountryName = null;
    target.calculation = null;
    target.calculation2 = null;
    target.tvNetIncome = null;
    target.etAmount = null;
    target.etUnits = null;
    target.spStates = null;
    target.spStatus = null;
    target.llCalculation = null;
    target.bannerView = null;

    // Removing the listeners drops the references from the views back to the activity, which the
    // anonymous listener objects capture.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCalculateView.setOnClickListener(null);
    tvCalculateView = null;
  }
}
