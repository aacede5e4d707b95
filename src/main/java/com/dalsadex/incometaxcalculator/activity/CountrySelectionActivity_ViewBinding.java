/*
 * Wires CountrySelectionActivity to its layout. It fills rvCountry, etSearch and bannerView, and
 * forwards each text change in the search field to onTextChanged. Clicks on the title and the back
 * icon go to hideKeyboard and backPress. The watcher and the clickable views are kept so that
 * unbind, which may run only once, can detach them and set the activity's fields to null.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsadex.incometaxcalculator.R;

public class CountrySelectionActivity_ViewBinding implements Unbinder {
  private CountrySelectionActivity target;

  private View etSearchView;

  /**
   * unbind must pass this same instance to removeTextChangedListener, because removal matches on
   * the object.
   */
  private TextWatcher etSearchTextWatcher;

  private View tvTitleView;

  private View ivBackView;

  public CountrySelectionActivity_ViewBinding(CountrySelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountrySelectionActivity_ViewBinding(final CountrySelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    // One lookup serves both the field and the text listener; castView then checks that the view
    // really is an EditText.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback forwards; the before and after callbacks are empty. The activity
        // therefore sees each change once, with p0 holding the field's full current text.
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'hideKeyboard'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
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
  }

  @Override
  public void unbind() {
    CountrySelectionActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCountry = null;
    target.etSearch = null;
    target.bannerView = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
