/*
 * Fills a CountryAdapter row holder's flag image, name text and root layout from the row view;
 * unbind nulls them again, and unbinding twice throws.
 */
package com.dalsadex.incometaxcalculator.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsadex.incometaxcalculator.R;

public class CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountryAdapter.ViewHolder target;

  public CountryAdapter$ViewHolder_ViewBinding(CountryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Ids are resolved inside the row view passed as source, not the activity, so each holder gets
    // the views of its own row; a missing or wrongly typed view throws.
    target.flagImage = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'flagImage'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.tv_countryName, "field 'countryName'", TextView.class);
    target.rlMainView = Utils.findRequiredViewAsType(source, R.id.rl_mainView, "field 'rlMainView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CountryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagImage = null;
    target.countryName = null;
    target.rlMainView = null;
  }
}
