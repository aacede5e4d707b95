/*
 * Lets the user pick a country from a fixed list of twenty-eight, filtered live by a search box,
 * and then opens the calculation screen for it. onCreate binds the views; init then shows a
 * banner, fills countryList from the countries array and attaches a CountryAdapter. Every edit in
 * the search field calls filter, which hands the adapter a new matching sublist. A tap on a row
 * arrives through onCLick together with the adapter's current list, and the chosen Country is sent
 * on from the interstitial's close callback.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.adapter.CountryAdapter;
import com.dalsadex.incometaxcalculator.model.Country;
import com.dalsadex.incometaxcalculator.utils.Utils;
import com.renvezo.adssdk.RenveZoAds;
import com.renvezo.adssdk.aditerface.Interstitial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class CountrySelectionActivity extends AppCompatActivity implements CountryAdapter.OnItemCLickListener {
    @BindView(R.id.rv_country)
    RecyclerView rvCountry;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * The full, unfiltered list. filter reads from it and never changes it, so clearing the search
     * brings every country back.
     */
    List<Country> countryList = new ArrayList<>();
    CountryAdapter countryAdapter;
    @BindView(R.id.banner_view)
    RelativeLayout bannerView;

    /**
     * Holds the same countries in the same order as countryList; filter uses its length as the
     * loop bound.
     */
    Country[] countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init must run after ButterKnife.bind, because it uses bannerView and rvCountry.
        init();
    }

    @OnClick(R.id.tvTitle)
    public void hideKeyboard() {
        Utils.hideSoftKeyboard(this);
    }

    private void init() {
        RenveZoAds.showBanner(this, bannerView, 3);
        // The list is filled before the adapter is built, since the adapter is constructed with
        // countryList.
        setCountryArray();
        setCountryRecyclerView();
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        finish();
    }

    @OnTextChanged(R.id.et_search)
    protected void onTextChanged(CharSequence sequence) {
        // Fires on every edit, including deletions. An empty field gives an empty string, which
        // contains() matches for every title, so the full list is shown again.
        filter(sequence.toString());
    }

    private void setCountryArray() {
        countries = new Country[]{
                new Country("Australia", R.drawable.australia),
                new Country("Austria", R.drawable.austria),
                new Country("Belarus", R.drawable.belarus),
                new Country("Belgium", R.drawable.belgium),
                new Country("China", R.drawable.china),
                new Country("Canada", R.drawable.canada),
                new Country("Denmark", R.drawable.denmark),
                new Country("France", R.drawable.france),
                new Country("Germany", R.drawable.germany),
                new Country("Greece", R.drawable.greece),
                new Country("India", R.drawable.india),
                new Country("Italy", R.drawable.italy),
                new Country("Ireland", R.drawable.ireland),
                new Country("Israel", R.drawable.israel),
                new Country("Japan", R.drawable.japan),
                new Country("Korea", R.drawable.korea),
                new Country("Mexico", R.drawable.mexico),
                new Country("New Zealand", R.drawable.new_zealand),
                new Country("Norway", R.drawable.norway),
                new Country("Poland", R.drawable.poland),
                new Country("Portugal", R.drawable.portugal),
                new Country("Romania", R.drawable.romania),
                new Country("Singapore", R.drawable.singapore),
                new Country("Spain", R.drawable.spain),
                new Country("Sweden", R.drawable.sweden),
                new Country("Turkey", R.drawable.turkey),
                new Country("UK", R.drawable.uk),
                new Country("US", R.drawable.us)
        };
        // Arrays.asList gives a fixed-size view; addAll copies its references into the growable
        // ArrayList that the adapter starts from.
        countryList.addAll(Arrays.asList(countries));
    }

    void filter(String text) {
        List<Country> temp = new ArrayList<>();
        // The index runs over countries.length but reads countryList. This works because both hold
        // the same 28 entries in the same order.
        for (int i = 0; i < countries.length; i++) {
            // Both sides are lower-cased with Locale.ROOT, so matching ignores case and does not
            // change with the device language. For example, typing "SPA" leaves only Spain.
            if (countryList.get(i).getTitle().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                temp.add(countryList.get(i));
            }
        }
        // The adapter receives a fresh list on each call, so countryList itself is never narrowed.
        countryAdapter.updateList(temp);
    }

    private void setCountryRecyclerView() {
        countryAdapter = new CountryAdapter(this, countryList);
        countryAdapter.setOnItemCLickListener(this);
        rvCountry.setHasFixedSize(false);
        rvCountry.setLayoutManager(new LinearLayoutManager(this));
        rvCountry.setAdapter(countryAdapter);
    }

    private void showInterstitial(Country country) {
        RenveZoAds.showInterstitial(3, this, new Interstitial() {
            @Override
            public void onAdClose(boolean unlocked) {
                Intent intent = new Intent(CountrySelectionActivity.this, CalculationActivity.class);
                // Parcels.wrap turns the Country into a Parcelable stored under the "country" key;
                // the receiving screen must unwrap it with the same key.
                intent.putExtra("country", Parcels.wrap(country));
                // This activity is not finished, so backing out of the calculation screen returns
                // here.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCLick(int position, List<Country> countryList) {
        // position indexes the list the adapter passes in, which after a search is the filtered
        // one. Indexing the field countryList instead would pick the wrong country.
        showInterstitial(countryList.get(position));
    }
}
