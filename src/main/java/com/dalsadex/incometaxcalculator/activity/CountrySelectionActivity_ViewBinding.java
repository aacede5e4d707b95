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

/**
 * Wires CountrySelectionActivity's views, its search text listener and its click handlers.
 * unbind() reverses each one.
 */
public class CountrySelectionActivity_ViewBinding implements Unbinder {
  private CountrySelectionActivity target;

  private View view7f0a00cc;

  private TextWatcher view7f0a00ccTextWatcher;

  private View view7f0a021c;

  private View view7f0a0103;

  public CountrySelectionActivity_ViewBinding(CountrySelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountrySelectionActivity_ViewBinding(final CountrySelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    // et_search is both a field and a listener target, so it is looked up once and castView checks
    // that it is an EditText.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view7f0a00cc = view;
    // Stored so unbind() can remove this exact instance, because removeTextChangedListener matches
    // by instance.
    view7f0a00ccTextWatcher = new TextWatcher() {
      // Only onTextChanged is forwarded, and it passes the whole current text, not just the
      // changed range.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00ccTextWatcher);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'hideKeyboard'");
    view7f0a021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    view7f0a0103 = view;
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
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCountry = null;
    target.etSearch = null;
    target.bannerView = null;

    ((TextView) view7f0a00cc).removeTextChangedListener(view7f0a00ccTextWatcher);
    view7f0a00ccTextWatcher = null;
    view7f0a00cc = null;
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a0103.setOnClickListener(null);
    view7f0a0103 = null;
  }
}
