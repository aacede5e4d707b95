/*
 * Works out income tax and net income for one country picked on an earlier screen, and shows each
 * step as two side-by-side columns. On start it reads the Country from the launching intent and
 * shows only the inputs that country needs. It then downloads that country's JSON rate file from
 * Firebase Storage on a background thread into countryJson. When the calculate button is pressed,
 * the typed salary goes through setJsonData, which picks a reader by the country title. Most
 * readers find the JSON band that holds the salary and pass its figures to a calculate method,
 * which writes the label column, the value column and the net-income text. A calculation needs
 * countryJson to be loaded first, and the US path also passes intermediate results through the
 * fields totalSalary, federalDeduction, stateDeduction, rateList and data.
 */
package com.dalsadex.incometaxcalculator.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsadex.incometaxcalculator.R;
import com.dalsadex.incometaxcalculator.model.Country;
import com.dalsadex.incometaxcalculator.model.Data;
import com.dalsadex.incometaxcalculator.model.Rate;
import com.dalsadex.incometaxcalculator.utils.ProgressDialog;
import com.dalsadex.incometaxcalculator.utils.Utils;
import com.google.firebase.storage.FirebaseStorage;
import com.renvezo.adssdk.RenveZoAds;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Screen that holds the bound views, the downloaded rate JSON and the US intermediate results;
 * every calculation writes its output into calculation, calculation2 and tvNetIncome.
 */
public class CalculationActivity extends AppCompatActivity {

    /**
     * Flag image, set from the Country's image resource in init.
     */
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_countryName)
    TextView tvCountryName;
    /**
     * Label column: one caption per line, with blank lines where the value column prints a dashed
     * separator.
     */
    @BindView(R.id.tv_calculation)
    TextView calculation;
    /**
     * Value column: the amounts that match the captions in calculation, line for line.
     */
    @BindView(R.id.tv_calculation2)
    TextView calculation2;
    /**
     * Net income after tax, prefixed with a currency symbol and rounded to two places by
     * setDoubleRound.
     */
    @BindView(R.id.tv_netIncome)
    TextView tvNetIncome;
    /**
     * Container for the two columns; calculateTax shows it for every country except the US, which
     * getUSDataFromJson shows itself once its JSON has been read.
     */
    @BindView(R.id.ll_calculation)
    LinearLayout llCalculation;
    /**
     * Salary input; calculateTax reads it, checks it is not empty and clears it after each
     * calculation.
     */
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.banner_view)
    RelativeLayout bannerView;
    /**
     * Number of units, visible only for France; empty text means one unit.
     */
    @BindView(R.id.et_units)
    EditText etUnits;
    /**
     * State list, filled only for the US and Canada; the selected text is matched against state
     * names in the JSON.
     */
    @BindView(R.id.sp_states)
    Spinner spStates;
    /**
     * Filing status list, filled only for the US; its text picks both the state status object and
     * the federal status entry.
     */
    @BindView(R.id.sp_status)
    Spinner spStatus;

    /**
     * Set once in init from the intent; its title decides the visible inputs, the storage file
     * name, the top-level JSON key and the switch branch in setJsonData.
     */
    Country country;
    /**
     * Replaced on every getData call and dismissed when the download ends or fails, by onRefresh
     * when offline, or by onBackPressed.
     */
    Dialog progressDialog;
    /**
     * Null until a download succeeds. It is written on the download thread and read by
     * calculateTax, and a failed refresh leaves the earlier value in place.
     */
    JSONObject countryJson;
    /**
     * totalSalary is set by calculateTax before each calculation, and the US code reads it. The
     * two deduction fields are set by getUSDataFromJson and stateIncomeTax and are printed by
     * calculateUSTax.
     */
    int totalSalary = 0, federalDeduction = 0, stateDeduction = 0;
    /**
     * Salary less the federal standard deduction; set only when a federal entry matches the filing
     * status and its deduction is below the salary.
     */
    int salaryForFederalTax;
    /**
     * State rates for the US calculation. Null when the state's status rates could not be read or
     * head of household is not offered, and calculateUSTax then prints zero taxes.
     */
    Data data;
    /**
     * Reused across calculations; it is cleared before each state's rates are added.
     */
    List<Rate> rateList = new ArrayList<>();
    boolean isRunning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // layout it inflates, and init uses them right away.
        ButterKnife.bind(this);

        //hide status bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after binding, so every view field is already set.
        init();
    }

    /**
     * Sets up the screen in a fixed order: the banner, the country from the intent, the header,
     * the download when online, and then the visible inputs.
     */
    private void init() {
        RenveZoAds.showBanner(CalculationActivity.this, bannerView, 1);
        // The launching screen must put a Parcels-wrapped Country under the key "country"; every
        // later step reads this field.
        country = Parcels.unwrap(getIntent().getParcelableExtra("country"));
        ivFlag.setImageResource(country.getImage());
        tvCountryName.setText(country.getTitle());

        // When offline nothing is fetched, so countryJson stays null and calculateTax keeps asking
        // for a refresh until onRefresh succeeds.
        if (RenveZoAds.isConnectingToInternet(this)) {
            getData();
        } else {
            Toast.makeText(this, "Internet connection or try again later", Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not the download started, so the spinners have their lists even offline.
        setViewVisibility();
    }

    /**
     * Refresh button: starts a new download; when offline it also closes a dialog left open by an
     * earlier attempt.
     */
    @OnClick(R.id.ivRefresh)
    public void onRefresh() {
        if (RenveZoAds.isConnectingToInternet(this)) {
            getData();
        } else {
            if (progressDialog != null)
                progressDialog.dismiss();
            Toast.makeText(this, "Internet connection or try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        finish();
    }

    /**
     * Calculate button. It checks in order: network, then loaded JSON, then a non-empty amount.
     * Only then does it run the country's calculation, and it hides the keyboard before any of the
     * checks.
     */
    @OnClick(R.id.tv_calculate)
    public void calculateTax() {

        if (RenveZoAds.isConnectingToInternet(this)) {

            String amount = etAmount.getText().toString().trim();
            Utils.hideSoftKeyboard(this);

            // A failed or not-yet-finished download leaves countryJson null; this stops every
            // branch of setJsonData, including the ones that do not read JSON.
            if (countryJson == null) {
                Toast.makeText(this, "Server error.Please Refresh", Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty field only sets an error on the field, and the last results stay on screen.
            if (!amount.isEmpty()) {
                // The amount must be a whole number in int range: Integer.parseInt throws
                // NumberFormatException for text such as "1000.5", and nothing here catches it.
                // Most country methods parse the same string again as a double.
                totalSalary = Integer.parseInt(etAmount.getText().toString().trim());
                // Must run after totalSalary is set, because the US branch reads that field and
                // not the string.
                setJsonData(amount, countryJson);
                // Clearing happens after the calculation, since setJsonData was given its own copy
                // of the text.
                etAmount.getText().clear();

                // For the US the columns are shown inside getUSDataFromJson after the JSON is
                // parsed, so a US parse error does not reveal them.
                if (!country.getTitle().equals("US")) {
                    llCalculation.setVisibility(View.VISIBLE);
                }

            } else {
                etAmount.setError("Please enter salary amount");
            }

        } else {
            Toast.makeText(this, "Internet connection or try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the inputs by exact title: the US gets states and filing status, Canada gets its own
     * state list, and France gets the units field. Other titles hide all three.
     */
    private void setViewVisibility() {
        if (country.getTitle().equals("US") || country.getTitle().equals("Canada"))
            spStates.setVisibility(View.VISIBLE);
        else
            spStates.setVisibility(View.GONE);

        if (country.getTitle().equals("US")) {
            spStatus.setVisibility(View.VISIBLE);
            // US state names must equal the JSON "state_name" values exactly, since
            // getUSDataFromJson matches them with equals; the status texts must match the JSON
            // status keys.
            setSpinnerAdapter(spStates, getResources().getTextArray(R.array.states));
            setSpinnerAdapter(spStatus, getResources().getTextArray(R.array.status));
        }

        if (country.getTitle().equals("Canada")) {
            spStates.setVisibility(View.VISIBLE);
            // Canada names are matched with equalsIgnoreCase in getCanadaTaxData, so letter case
            // may differ from the JSON.
            setSpinnerAdapter(spStates, getResources().getTextArray(R.array.canada_states));
        }

        // The units field is read only in the France branch of setJsonData.
        if (country.getTitle().equals("France"))
            etUnits.setVisibility(View.VISIBLE);
        else
            etUnits.setVisibility(View.GONE);
    }

    /**
     * Keeps the shown dialog in the field so the download callbacks, onRefresh and onBackPressed
     * can dismiss it.
     */
    private void setProgress() {
        progressDialog = ProgressDialog.show(CalculationActivity.this);
    }

    /**
     * Sorts the resource array in place into natural string order before attaching it, so the list
     * appears alphabetically whatever order the resource uses.
     */
    private void setSpinnerAdapter(Spinner spinner, CharSequence[] dataArray) {
        Arrays.sort(dataArray);
        // Each entry is drawn with the spinner_view layout, with its text placed in tv_name.
        ArrayAdapter<CharSequence> stateAdapter = new ArrayAdapter<CharSequence>(CalculationActivity.this, R.layout.spinner_view, R.id.tv_name, dataArray);
        spinner.setAdapter(stateAdapter);
    }

    /**
     * Two-step download. First it asks Firebase Storage for the download URL of "<title>.json".
     * Then it reads that URL with HttpURLConnection on a new thread. The listener itself runs on
     * the main thread, where blocking network I/O is not allowed on Android.
     */
    private void getData() {
        setProgress();
        isRunning = true;
        // The object name is the country title plus ".json", so a title with a space such as "New
        // Zealand" needs a file named "New Zealand.json" at the storage root.
        FirebaseStorage.getInstance().getReference().child(country.getTitle() + ".json").
                getDownloadUrl().addOnSuccessListener((uri) -> {

            // A plain thread performs the blocking read; nothing keeps a handle to it, and it ends
            // when the body is parsed or fails.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        StringBuilder textBuilder = new StringBuilder();
                        URL url = new URL(uri.toString());
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();
                        // Only the connect step is limited, to 10 seconds.
                        c.setConnectTimeout(10000);

                        BufferedReader reader;
                        reader = new BufferedReader(new InputStreamReader(
                                c.getInputStream()));

                        String line;
                        // readLine strips line endings, so "\n" is added back; JSON parsing
                        // ignores that whitespace, and the text reaches the parser unchanged
                        // otherwise.
                        while ((line = reader.readLine()) != null) {
                            textBuilder.append(line);
                            textBuilder.append("\n");
                        }
                        reader.close();

                        // The whole body must be one JSON object keyed by country title (and "USC"
                        // for Ireland). Anything else throws JSONException and ends in the catch
                        // below.
                        countryJson = new JSONObject(textBuilder.toString());
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        // Toast needs the main thread, so it is posted with runOnUiThread from
                        // this background thread.
                        runOnUiThread(() -> Toast.makeText(CalculationActivity.this, "Server error.Please Refresh", Toast.LENGTH_SHORT).show());
                    }
                }
            };
            thread.start();

        }).addOnFailureListener(exception -> {
            // If the URL cannot be obtained, the dialog closes with a toast and countryJson keeps
            // its previous value, which is null on the first load.
            progressDialog.dismiss();
            Toast.makeText(this, "Server error.Please Refresh", Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * Chooses the calculation by country title. Belarus and the default branch use fixed rates and
     * ignore the JSON, and every other branch reads the JSON under the same title. The default
     * sits in the middle of the cases, but Java matches labelled cases first wherever they appear,
     * so France and the later titles still reach their own branches.
     */
    private void setJsonData(String amount, JSONObject jsonObject) {
        switch (country.getTitle()) {
            case "US":
                // Reads the selected text of both spinners, which have adapters only when
                // setViewVisibility saw the title "US".
                getUSDataFromJson(spStates.getSelectedItem().toString(),
                        spStatus.getSelectedItem().toString(), amount, jsonObject);
                break;
            case "Poland":
                getPolandTaxData(amount, jsonObject);
                break;
            case "UK":
                getUKTaxData(amount,jsonObject);
                break;
            case "China":
                getChinaTaxData(amount,jsonObject);
                break;
            case "Germany":
                getGermanyDataFromJson(amount,jsonObject);
                break;
            case "Canada":
                getCanadaTaxData(amount,jsonObject);
                break;
            case "Spain":
                getSpainTaxJson(amount,jsonObject);
                break;
            case "Australia":
                getAustraliaTaxJson(amount,jsonObject);
                break;
            case "Singapore":
                getSingaporeDataFromJson(amount,jsonObject);
                break;
            case "New Zealand":
                getNewZealandTaxJson(amount,jsonObject);
                break;
            case "India":
                // The allowances and the deduction are passed as zero, so India's taxable amount
                // equals the typed salary.
                getIndiaTaxJson(amount, 0, 0, 0, 0, 0, jsonObject);
                break;
            case "Belarus":
                calculateBelarusTax(amount);
                break;
            case "Italy":
                getItalyDataFromJson(amount, jsonObject);
                break;
            case "Denmark":
                getDenmarkTaxData(amount,jsonObject);
                break;
            // Any title not listed here, Romania or otherwise, gets the flat 10 percent
            // calculation.
            default:
                calculateRomaniaTax(amount);
                break;
            case "France":
                // An empty units field counts as one unit, which leaves the French tax
                // unmultiplied.
                if (!(etUnits.getText().toString().trim()).isEmpty())
                    getFranceTaxJson(amount, Integer.parseInt(etUnits.getText().toString()),jsonObject);
                else
                    getFranceTaxJson(amount, 1,jsonObject);
                break;
            case "Austria":
                getAustriaDataFromJson(amount,jsonObject);
                break;
            case "Norway":
                getNorwayTaxJson(amount,jsonObject);
                break;
            case "Japan":
                getJapanTaxJson(amount,jsonObject);
                break;
            case "Belgium":
                getBelgiumTaxJson(amount,jsonObject);
                break;
            case "Greece":
                getGreeceData(amount,jsonObject);
                break;
            case "Sweden":
                getSwedenTaxJson(amount,jsonObject);
                break;
            case "Portugal":
                getPortugalTaxJson(amount,jsonObject);
                break;
            case "Ireland":
                getIrelandTaxData(amount,jsonObject);
                break;
            case "Mexico":
                getMexicoTaxJson(amount,jsonObject);
                break;
            case "Israel":
                getIsraelTaxJson(amount,jsonObject);
                break;
            case "Korea":
                getKoreaTaxJson(amount,jsonObject);
                break;
            case "Turkey":
                getTurkeyTaxJson(amount,jsonObject);
                break;
        }
    }

    /**
     * Shares its band search with most readers below. It walks the array under the country title
     * and takes the first band whose lower limit is at or below the salary. The band must also
     * have the salary at or below its upper limit, or an upper limit of 0, which marks an open top
     * band. If no band matches, nothing is written and the screen keeps its last results.
     */
    private void getMexicoTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray mexicoArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < mexicoArray.length(); i++) {
                JSONObject object = mexicoArray.getJSONObject(i);
                double low = object.getDouble("Lower_limit");
                double high = object.getDouble("Upper_limit");
                // Both ends are inclusive, so a salary on a shared boundary goes to the earlier
                // band: with bands 0–10000 and 10000–0, a salary of 10000 takes the first and
                // 50000 takes the second. Mexico's keys are capitalised, unlike the other
                // countries.
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateMexicoTax(salary,low,
                            object.getDouble("Fixed_rate"),
                            object.getDouble("Tax_rate"));
                    return;
                }
            }
        } catch (JSONException e) {
            // A missing key or wrong type throws JSONException, and its message is shown as a
            // toast with no result.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tax is the band rate on the part above the band's lower limit, plus the band's fixed amount.
     * Example: salary 20000, low 10000, rate 10, fixed 500 gives a difference of 10000, a tax of
     * 1000 + 500 = 1500 and a net of 18500.
     */
    private void calculateMexicoTax(double salary, double low, double fixedRate, double taxRate) {
        StringBuilder taxCalculation = new StringBuilder();

        double difference = (salary - low);
        double taxToPay = (difference * taxRate / 100) + fixedRate;

        // Each blank line here lines up with a dashed separator in calculation2, so a row added to
        // one column needs a matching row in the other.
        taxCalculation.append("Total Income : \n").
        append("Lower limit :\n\n").
        append("Taxable Income :\n\n").
        append("Taxable Income :\n").
        append("Fixed Rate :\n\n").
        append("Tax To Pay :\n\n").
        append("Total Income :\n\n").
        append("Tax To Pay :");

        // The net is rounded only for display; the unrounded values stay in the locals.
        tvNetIncome.setText("Mex$ " + setDoubleRound((salary - taxToPay), 2));
        calculation2.setText("Mex$ " + setDoubleRound(salary, 2) + "\n"
                + "- Mex$ " + setDoubleRound(low, 2) + "\n"
                + "-------------------\n"
                + "Mex$ " + setDoubleRound(difference, 2) + "\n"
                + "-------------------\n"
                + "Mex$ " + setDoubleRound(difference, 2) + "\n"
                + "+ Mex$ " + fixedRate + "\n"
                + "-------------------\n"
                + "Mex$ " + setDoubleRound(taxToPay, 2) + "\n"
                + "-------------------\n"
                + "Mex$ " + setDoubleRound(salary, 2) + "\n"
                + "- Mex$ " + setDoubleRound(taxToPay, 2)
                + "-------------------"
        );

        calculation.setText(taxCalculation.toString());
    }

    /**
     * Flat 13 percent of the whole amount, with no JSON: 1000 gives 130 tax and a net of 870.
     */
    private void calculateBelarusTax(String amount) {
        StringBuilder incomeCalculation = new StringBuilder();

        double grossIncome = Double.parseDouble(amount);
        double taxToPay = (grossIncome * 13) / 100;

        incomeCalculation.append("Taxable Income :\n")
                .append("Tax To Pay :");

        tvNetIncome.setText("BYN " + setDoubleRound((grossIncome - taxToPay), 2));
        calculation2.setText("BYN " + setDoubleRound(grossIncome, 2) + "\n"
                + "- BYN  " + setDoubleRound(taxToPay, 2));
        calculation.setText(incomeCalculation.toString());
    }

    /**
     * US path. It reads the selected state's rates for the chosen status into rateList and data,
     * or uses one zero rate when the state is absent. It works out a federal tax from the matching
     * federal status, blanks data when head of household is not offered, and then hands off to
     * calculateUSTax.
     */
    private void getUSDataFromJson(String selectedState, String status, String amount, JSONObject jsonObject) {
        // Parsed as int from the same text that calculateTax used for totalSalary, so the two hold
        // the same value here.
        int salary = Integer.parseInt(amount);

        if (jsonObject != null) {
            try {
                JSONObject usJsonObject = jsonObject.getJSONObject(country.getTitle());
                JSONArray stateArray = usJsonObject.getJSONArray("states");
                JSONArray federalArray = usJsonObject.getJSONArray("us_federal_tax");

                boolean isHouseHoldAvailable = false;
                boolean isStateFound = false;

                // The state search stops at the first entry whose name matches.
                for (int i = 0; i < stateArray.length(); i++) {
                    JSONObject stateObject = stateArray.getJSONObject(i);
                    String stateName = stateObject.getString("state_name");

                    // Exact, case-sensitive match between the spinner text and "state_name".
                    if (stateName.equals(selectedState)) {
                        isStateFound = true;
                        // Read before the status lookup, so the head-of-household flag is known
                        // even if the status rates fail to load.
                        isHouseHoldAvailable = stateObject.getBoolean("isHouseHold");
                        // A missing status or rate key inside the state only blanks data, so
                        // calculateUSTax shows zero taxes; it does not abort the whole
                        // calculation.
                        try {
                            JSONObject statuses = stateObject.getJSONObject("status");
                            JSONObject statusObject = statuses.getJSONObject(status);
                            JSONArray stateRateJsonArray = statusObject.getJSONArray("rates");

                            // The list is shared across calculations and must be emptied before
                            // the new state's rows go in.
                            rateList.clear();
                            for (int j = 0; j < stateRateJsonArray.length(); j++) {
                                JSONObject rateObject = stateRateJsonArray.getJSONObject(j);
                                double percentage = rateObject.getDouble("percentage");
                                int rateAmount = rateObject.getInt("amount");
                                int standardDeduction = rateObject.getInt("standard_deduction");
                                int personalExemption = rateObject.getInt("personal_exemption");
                                boolean isCredit = rateObject.getBoolean("isCredit");

                                // Argument order: percentage, bracket amount, standard deduction,
                                // personal exemption, credit flag.
                                Rate rate = new Rate(percentage, rateAmount, standardDeduction, personalExemption, isCredit);
                                rateList.add(rate);
                            }
                            // data wraps rateList itself, which calculateUSTax later reads through
                            // getRates.
                            data = new Data(rateList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            data = null;
                        }
                        break;
                    }
                }

                // A state missing from the JSON gets a single all-zero rate, so stateIncomeTax
                // returns 0 and sets stateDeduction to 0 for any salary.
                if (!isStateFound) {
                    rateList.clear();
                    Rate rate = new Rate(0, 0, 0, 0, false);
                    rateList.add(rate);
                    data = new Data(rateList);
                }

                double federalTax = 0;
                // The status match ignores case, and the loop does not break, so a later entry
                // with the same status replaces an earlier result.
                for (int f = 0; f < federalArray.length(); f++) {
                    JSONObject federalObject = federalArray.getJSONObject(f);
                    String federalStatus = federalObject.getString("status");
                    //Filing status condition
                    if (status.equalsIgnoreCase(federalStatus)) {
                        JSONArray taxRates = federalObject.getJSONArray("tax_rates");
                        federalDeduction = federalObject.getInt("standard_deduction");
                        // Example: salary 50000 and a standard deduction of 12000 give 38000 to
                        // tax.
                        if (federalDeduction < salary)
                            salaryForFederalTax = salary - federalDeduction;
                        else {
                            // When the deduction is not below the salary, the deduction shown is
                            // zeroed, the tax is 0 and the bracket search is skipped for this
                            // entry.
                            federalDeduction = 0;
                            federalTax = 0;
                            continue;
                        }

                        // The bracket is chosen from the gross totalSalary and is half-open, lower
                        // ≤ salary < upper, or open-ended when upper is 0. Its rate is then
                        // applied to the whole amount after the deduction. Example: gross 50000 in
                        // a 40000–90000 bracket at 22 percent gives 38000 × 22 / 100 = 8360.
                        for (int i = 0; i < taxRates.length(); i++) {
                            JSONObject taxObject = taxRates.getJSONObject(i);
                            double lower = taxObject.getDouble("lower_limit");
                            double upper = taxObject.getDouble("upper_limit");
                            if ((lower <= totalSalary && totalSalary < upper) || (lower <= totalSalary && upper == 0)) {
                                double taxRate = taxObject.getDouble("tax_rate");
                                // The value is discarded, but the call still needs every matched
                                // bracket to carry "fixed_rate"; without it getDouble throws
                                // JSONException and the catch below ends the calculation.
                                taxObject.getDouble("fixed_rate");
                                federalTax = (salaryForFederalTax * taxRate) / 100;
                                break;
                            }
                        }
                    }
                }

                //Head of household Condition
                if (status.equalsIgnoreCase("Head of household") && !isHouseHoldAvailable) {
                    // Blanking data makes calculateUSTax print zero federal and state tax and the
                    // full salary as net.
                    data = null;
                    Toast.makeText(this, "House hold not available in this state", Toast.LENGTH_SHORT).show();
                }

                // The only place the US result columns are made visible.
                llCalculation.setVisibility(View.VISIBLE);
                calculateUSTax(salary, federalTax);

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("JSON_ERR-->", e.getMessage());
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No data found.\nPlease try again later", Toast.LENGTH_SHORT).show();
            Log.e("JSON_EXE-->", "NULL JSON FOUND");
        }
    }

    /**
     * Builds the US breakdown from federalTax and the state rates in data, or shows zero taxes
     * with the salary as net when data is null.
     */
    private void calculateUSTax(int salary, double federalTax) {
        StringBuilder calculationText = new StringBuilder();
        StringBuilder taxCalculationText = new StringBuilder();

        if (data != null) {

            // Besides returning the state tax, this call sets stateDeduction, which must happen
            // before the state deduction row below reads that field.
            double stateTax = stateIncomeTax(data.getRates(), totalSalary);
            // Turning each tax into a percentage and back gives the same amount. For example, 5000
            // of 50000 is 10 percent, and 10 percent of 50000 is 5000 again. A zero salary has no
            // tax, so its percentages are 0.
            double percentageOfFederalTax = salary == 0 ? 0 : (federalTax / salary) * 100;
            double federalTaxAmount = ((salary * percentageOfFederalTax) / 100);
            double percentageOfStateTax = salary == 0 ? 0 : (stateTax / salary) * 100;
            double stateAmount = ((salary * percentageOfStateTax) / 100);

            // Example: salary 50000 with 8360 federal and 2000 state gives 10360 total and a net
            // of 39640.
            double totalTaxAmount = federalTaxAmount + stateAmount;
            // Uses the totalSalary field, which holds the same number as the salary parameter on
            // this path.
            double netIncome = totalSalary - totalTaxAmount;

            calculationText.append("Total Income : \n");
            taxCalculationText.append("$").append(setDoubleRound(totalSalary, 2)).append("\n");
            calculationText.append("Federal Deduction :\n");
            taxCalculationText.append("- $").append(setDoubleRound(federalDeduction, 2)).append("\n");
            calculationText.append("State Deduction :\n\n");
            taxCalculationText.append("- $").append(setDoubleRound(stateDeduction, 2)).append("\n");

            // Separators appear only in the value column; the blank lines in calculationText keep
            // the captions level with them.
            taxCalculationText.append("-------------------\n");

            calculationText.append("Federal income tax :\n");
            taxCalculationText.append("$").append(setDoubleRound(federalTax, 2)).append("\n");
            calculationText.append("State income tax :\n\n");
            taxCalculationText.append("+ $").append(setDoubleRound(stateTax, 2)).append("\n");
            taxCalculationText.append("-------------------\n");
            calculationText.append("Gross income :\n");
            taxCalculationText.append("$").append(setDoubleRound(totalSalary, 2)).append("\n");
            calculationText.append("Total income tax : ");

            taxCalculationText.append("- $").append(setDoubleRound(totalTaxAmount, 2));


            tvNetIncome.setText("$ " + setDoubleRound(netIncome, 2));
        } else {
            // No state data: every deduction and tax row reads zero and the net equals the salary,
            // whatever federal tax was worked out.
            calculationText.append("Total Income : \n");
            taxCalculationText.append("$").append(setDoubleRound(salary, 2)).append("\n");
            calculationText.append("Federal Deduction :\n");
            taxCalculationText.append("- $0\n");
            calculationText.append("State Deduction :\n\n");
            taxCalculationText.append("- $0\n");

            taxCalculationText.append("-------------------\n");

            calculationText.append("Federal income tax :\n");
            taxCalculationText.append("$0\n");
            calculationText.append("State income tax :\n\n");
            taxCalculationText.append("+$0\n");
            taxCalculationText.append("-------------------\n");
            calculationText.append("Gross income :\n");
            taxCalculationText.append("$").append(setDoubleRound(totalSalary, 2)).append("\n");
            calculationText.append("Total income tax :");

            taxCalculationText.append("-$0");
            tvNetIncome.setText("$ " + setDoubleRound(salary, 2));
        }
        // Both columns are set together at the end, after both builders are complete.
        calculation2.setText(taxCalculationText.toString());
        calculation.setText(calculationText.toString());
    }

    /**
     * State tax at a single rate on the salary above the first row's standard deduction. It scans
     * the rows in order and stops at the first non-last row whose amount exceeds the salary. It
     * uses that row's percentage if it is the first row, otherwise the previous row's. At the last
     * row it uses that row's percentage when its amount is below the salary, otherwise the
     * previous row's.
     */
    private double stateIncomeTax(List<Rate> rateList, int totalSalary) {
        double taxAmount = 0;
        // Only the first row's standard deduction is used, for every bracket.
        double brackets = rateList.get(0).getStandardDeduction();

        // At or below the deduction the tax is 0 and stateDeduction is reset to 0. Example above
        // it: rows at amounts 0, 10000 and 50000 with rates 2, 4 and 6, a deduction of 5000 and a
        // salary of 30000. That gives netAmount 25000, the last row's 50000 is not below 30000, so
        // 4 percent applies: 25000 × 4 / 100 = 1000.
        if (totalSalary > brackets) {
            int netAmount = totalSalary - rateList.get(0).getStandardDeduction();
            stateDeduction = rateList.get(0).getStandardDeduction();
            for (int i = 0; i < rateList.size(); i++) {
                // Rows before the last stop the scan as soon as their amount is above the salary.
                if (rateList.size() - 1 != i) {
                    if (rateList.get(i).getAmount() > totalSalary) {
                        if (i == 0) {
                            taxAmount = (netAmount * rateList.get(i).getPercentage()) / 100;
                        } else {
                            taxAmount = (netAmount * rateList.get(i - 1).getPercentage()) / 100;
                        }
                        break;
                    }
                } else {
                    // For the last row the comparison is strict, so a salary equal to its amount
                    // takes the previous row's rate.
                    if (rateList.get(i).getAmount() < totalSalary)
                        taxAmount = (netAmount * rateList.get(i).getPercentage()) / 100;
                    else
                        taxAmount = (netAmount * rateList.get(i - 1).getPercentage()) / 100;
                    break;
                }
            }
        } else
            stateDeduction = 0;

        return taxAmount;
    }

    /**
     * Same band search as getMexicoTaxJson, reading lower_limit, upper_limit, fix_rate, tax_rate
     * and a per-band deduction.
     */
    private void getJapanTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray japanArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < japanArray.length(); i++) {
                JSONObject object = japanArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    japanTaxCalculation(salary,
                            low,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            object.getDouble("deduction"));
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tax is the band rate on the part above low, plus the fixed amount, minus the band's
     * deduction. Example: salary 500000, low 300000, rate 20, fixed 10000, deduction 5000 gives
     * 40000 + 10000 − 5000 = 45000 and a net of 455000.
     */
    private void japanTaxCalculation(double salary, double low, double fixed, double taxRate, double deduction) {
        StringBuilder taxCalculation = new StringBuilder();

        double tax = ((salary - low) * taxRate) / 100;
        double totalTax = tax + fixed;
        double taxAfterDeduction = totalTax - deduction;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n")
                .append("Deduction :\n\n")
                .append("Tax After Deduction :\n\n")
                .append("Total Income :\n")
                .append("Tax After Deduction : ");

        tvNetIncome.setText("¥ " + setDoubleRound((salary - taxAfterDeduction), 2));
        calculation2.setText("¥ " + setDoubleRound(tax, 2) + "\n"
                + "+ ¥  " + setDoubleRound(fixed, 2) + "\n"
                + "-------------------\n"
                + "¥ " + setDoubleRound(totalTax, 2) + "\n"
                + "- ¥  " + setDoubleRound(deduction, 2) + "\n"
                + "-------------------\n"
                + "¥ " + setDoubleRound(taxAfterDeduction, 2) + "\n"
                + "-------------------\n"
                + "¥ " + setDoubleRound(salary, 2) + "\n"
                + "-  ¥ " + setDoubleRound(taxAfterDeduction, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, with the fixed amount under "fixed_rate". The unbracketed second test
     * still groups as intended, because && binds tighter than ||.
     */
    private void getNorwayTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray norwayArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < norwayArray.length(); i++) {
                JSONObject object = norwayArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || low <= salary && high == 0) {
                    calculateNorwayTax(salary,
                            object.getDouble("fixed_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateNorwayTax(double salary, double fixedRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Subtracting low − 1 counts the lower limit itself as taxable: a band starting at 50001
        // taxes 60000 − 50000 = 10000 of a 60000 salary.
        double difference = salary - (low-1);
        double tax = ((difference * taxRate) / 100);
        double totalTax = tax + fixedRate;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Tax To Pay :\n\n")
                .append("Total Income :\n")
                .append("Tax To Pay :");

        // Net is the salary less the band tax and the fixed amount together.
        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ € " + setDoubleRound(fixedRate, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search as Norway, with the same "fixed_rate" key.
     */
    private void getBelgiumTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray belgiumArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < belgiumArray.length(); i++) {
                JSONObject object = belgiumArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateBelgiumTax(salary,
                            object.getDouble("fixed_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateBelgiumTax(double salary, double fixedRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Example: salary 60000 in a band from 50001 at 40 percent with fixed 12000 gives 10000 ×
        // 40 / 100 = 4000, a total of 16000 and a net of 44000.
        double difference = salary - (low-1);
        double tax = ((difference * taxRate) / 100);
        double totalTax = tax + fixedRate;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Tax To Pay :\n\n")
                .append("Total Income :\n")
                .append("Tax To Pay : ");

        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ € " + setDoubleRound(fixedRate, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "fix_rate".
     */
    private void getIsraelTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray israelArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < israelArray.length(); i++) {
                JSONObject object = israelArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateIsraelTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateIsraelTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Measured from low − 1, so the band's first unit is taxed: 100000 in a band from 80001 at
        // 30 percent gives 20000 × 30 / 100 = 6000.
        double tax = ((salary - (low-1)) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("₪ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("₪ " + setDoubleRound(tax, 2) + "\n"
                + "+ ₪  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +"₪ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                +"₪ " + setDoubleRound(salary, 2) + "\n"
                + "- ₪ " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "fix_rate".
     */
    private void getAustraliaTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray australiaArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < australiaArray.length(); i++) {
                JSONObject object = australiaArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateAustraliaTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateAustraliaTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Example: salary 60000, band from 45001 at 30 percent, fixed 5000 gives 15000 × 30 / 100
        // = 4500, a total of 9500 and a net of 50500.
        double tax = ((salary - (low-1)) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :\n");

        tvNetIncome.setText("A$ " + setDoubleRound((salary - totalTax), 2));
        // The label column is set before the value column here, which is the reverse of most
        // methods; the order makes no difference to the result.
        calculation.setText(taxCalculation.toString());
        calculation2.setText(" A$ " + setDoubleRound(tax, 2) + "\n"
                + "+  A$  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +" A$ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                +" A$ " + setDoubleRound(salary, 2) + "\n"
                + "-  A$ " + setDoubleRound(totalTax, 2)
        );
    }

    /**
     * Unlike most readers, the upper limit is exclusive: with bands 0–10000 and 10000–20000, a
     * salary of 10000 falls in the second band.
     */
    private void getGreeceData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray greeceArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < greeceArray.length(); i++) {
                JSONObject object = greeceArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary < high) || (low <= salary && high == 0)) {
                    calculateGreeceTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateGreeceTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Measured from low itself: 15000 in a band from 10000 at 22 percent with fixed 2000 gives
        // 1100 + 2000 = 3100 and a net of 11900.
        double tax = ((salary - low) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ €  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +"€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                +"€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search with inclusive ends, reading "fix_rate".
     */
    private void getSpainTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray spainArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < spainArray.length(); i++) {
                JSONObject object = spainArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateSpainTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateSpainTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Example: salary 30000, low 20000, rate 30, fixed 4000 gives 3000 + 4000 = 7000 and a net
        // of 23000.
        double tax = ((salary - low) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("€ "+setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ €  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +"€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                +"€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search; the band's lower limit is not passed on, because Portugal taxes the whole
     * salary.
     */
    private void getPortugalTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray portugalArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < portugalArray.length(); i++) {
                JSONObject object = portugalArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculatePortugalTax(salary,
                            object.getDouble("ded_amount"),
                            object.getDouble("tax_rate"));
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculatePortugalTax(double salary, double dedAmount, double taxRate){
        StringBuilder taxCalculation = new StringBuilder();

        // The whole salary is taxed at the band rate and the band's "ded_amount" is then
        // subtracted. Example: 20000 at 30 percent is 6000, less 1000 gives 5000 and a net of
        // 15000.
        double tax = (salary * taxRate)/100;
        double totalTax = tax - dedAmount;

        taxCalculation.append("Tax :\n")
                .append("Deduction Amount :\n\n")
                .append("Tax After Deduction :\n\n")
                .append("Total Income :\n")
                .append("Tax After Deduction :");

        tvNetIncome.setText("€ " + setDoubleRound((salary-totalTax),2));
        calculation2.setText("€ " + setDoubleRound(tax,2) + "\n"
                + "- €  " + setDoubleRound(dedAmount,2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax,2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary,2) + "\n"
                + "-  € " + setDoubleRound(totalTax,2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "fix_rate".
     */
    private void getNewZealandTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray newZealandArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < newZealandArray.length(); i++) {
                JSONObject object = newZealandArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateNewZealandTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateNewZealandTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Example: salary 50000 in a band from 48001 at 30 percent with fixed 8000 gives 2000 × 30
        // / 100 = 600, a total of 8600 and a net of 41400.
        double tax = ((salary - (low - 1)) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("$ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("$ " + setDoubleRound(tax, 2) + "\n"
                + "+ $  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +"$ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "$ " + setDoubleRound(salary, 2) + "\n"
                + "- $ " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "fix_rate".
     */
    private void getKoreaTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray koreaArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < koreaArray.length(); i++) {
                JSONObject object = koreaArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateKoreaTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateKoreaTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Uses low − 1 like Norway: 50000000 in a band from 46000001 at 24 percent taxes 4000000,
        // which gives 960000 before the fixed amount.
        double tax = ((salary - (low - 1)) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("₩ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("₩ " + setDoubleRound(tax, 2) + "\n"
                + "+ ₩  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +"₩ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                +"₩ " + setDoubleRound(salary, 2) + "\n"
                + "- ₩ " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Adds the four allowances to the amount and takes the deduction off, then runs the band
     * search on the result, brutSalary, and passes brutSalary on as the income.
     */
    private void getIndiaTaxJson(String amount, int hra, int da, int lta, int tds, int deduction, JSONObject jsonObject) {
        // Example: 500000 with 100000 of allowances and a deduction of 50000 gives 550000. From
        // setJsonData all extras are zero, so the amount is used as typed.
        double salary = Double.parseDouble(amount) + hra + da + lta + tds;
        try {
            double brutSalary = (salary - deduction);
            JSONArray indiaArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < indiaArray.length(); i++) {
                JSONObject object = indiaArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= brutSalary && brutSalary <= high) || (low <= brutSalary && high == 0)) {
                    calculateIndiaTax(brutSalary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }

        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateIndiaTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Example: brutSalary 550000 in a band from 500001 at 20 percent with fixed 12500 gives
        // 10000 + 12500 = 22500. The net shown is brutSalary less that, 527500.
        double tax = ((salary - (low - 1)) * taxRate) / 100;
        double totalTax = fixRate + tax;

        taxCalculation.append("Tax :\n")
                .append("Fixed Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Gross Income \n")
                .append(" (After allowance and deduction) :\n")
                .append("Total Tax :");

        tvNetIncome.setText("₹ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("₹ " + setDoubleRound(tax, 2) + "\n"
                + "+ ₹  " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                +"₹ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                +"₹ " + setDoubleRound(salary, 2) + "\n"
                + "- ₹ " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, with the units count from setJsonData passed through.
     */
    private void getFranceTaxJson(String amount, int units, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray franceArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < franceArray.length(); i++) {
                JSONObject object = franceArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateFranceTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            units,
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateFranceTax(double salary, double fixRate, double taxRate, int units, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        double tax = ((salary - (low - 1)) * taxRate) / 100;
        // Band tax and fixed amount are added and then multiplied by the units: a tax of 1000 and
        // a fixed amount of 200 with 2 units give 2400, taken off the salary for the net.
        double totalTax = (fixRate + tax) * units;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Tax To Pay (* with units):\n\n")
                .append("Total Income :\n")
                .append("Tax To Pay :");

        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ € " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "fix_rate".
     */
    private void getTurkeyTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray turkeyArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < turkeyArray.length(); i++) {
                JSONObject object = turkeyArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateTurkeyTax(salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateTurkeyTax(double salary, double fixRate, double taxRate, double low) {
        StringBuilder taxCalculation = new StringBuilder();

        // Example: 100000 in a band from 70001 at 27 percent with fixed 10000 gives 8100 + 10000 =
        // 18100 and a net of 81900.
        double tax = ((salary - (low - 1)) * taxRate) / 100;
        double totalTax = tax + fixRate;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Tax To Pay :\n\n")
                .append("Total Income :\n")
                .append("Tax To Pay :");

        tvNetIncome.setText("₺ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("₺ " + setDoubleRound(tax, 2) + "\n"
                + "+ ₺ " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                + "₺ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "₺ " + setDoubleRound(salary, 2) + "\n"
                + "- ₺ " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, but Italy's limits are under "lower" and "upper" rather than lower_limit
     * and upper_limit.
     */
    private void getItalyDataFromJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray italyArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < italyArray.length(); i++) {
                JSONObject object = italyArray.getJSONObject(i);
                double low = object.getDouble("lower");
                double high = object.getDouble("upper");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateItalyTax(low,
                            salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"));
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes low before salary, the reverse of most calculate methods, so a call that swaps them
     * would tax a different amount.
     */
    private void calculateItalyTax(double low, double salary, double fixRate, double taxRate) {

        StringBuilder taxCalculation = new StringBuilder();

        // Example: 40000 with low 28000 at 35 percent and fixed 6960 gives 4200 + 6960 = 11160 and
        // a net of 28840.
        double tax = ((salary - low) * taxRate) / 100;
        double totalTax = tax + fixRate;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ € " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search with lower_limit and upper_limit; like Italy, the calculate call takes low
     * first.
     */
    private void getAustriaDataFromJson(String amount,JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray austriaArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < austriaArray.length(); i++) {
                JSONObject object  = austriaArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateAustriaTax(low,
                            salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"));
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateAustriaTax(double low, double salary, double fixRate, double taxRate) {

        StringBuilder taxCalculation = new StringBuilder();

        // Example: 50000 with low 31000 at 42 percent and fixed 5000 gives 7980 + 5000 = 12980 and
        // a net of 37020.
        double tax = ((salary - low) * taxRate) / 100;
        double totalTax = tax + fixRate;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Total Tax :\n\n")
                .append("Total Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "+ € " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary, 2) + "\n"
                + "- € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search on the gross salary. The six integer arguments are fixed here and are not
     * read from the JSON.
     */
    private void getSingaporeDataFromJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray singaporeArray = jsonObject.getJSONArray(country.getTitle());

            for (int i = 0; i < singaporeArray.length(); i++) {
                JSONObject object  = singaporeArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    // Argument order after the band figures: annRate 0, then the five relief
                    // amounts 250, 0, 8000, 0 and 7650.
                    calculateSingaporeTax(low,
                            salary,
                            object.getDouble("fix_rate"),
                            object.getDouble("tax_rate"),
                            0,
                            250,
                            0,8000,0,7650);

                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateSingaporeTax(double low,
                                       double salary,
                                       double fixRate,
                                       double taxRate,
                                       int annRate,
                                       int alRel,
                                       int wifRel,
                                       int nsmRel,
                                       int sRel,
                                       int cpfRel) {

        StringBuilder taxCalculation = new StringBuilder();
        StringBuilder incomeCalculation = new StringBuilder();

        // The relief arguments sum to 15900 and come off the salary before the band's rate is
        // applied. The band itself is still chosen from the gross salary. Example: 60000 becomes
        // 44100. Reliefs are not paid out, so the net income is the gross salary less the tax.
        double totalDeduction = (alRel + wifRel + nsmRel + sRel + cpfRel);
        double totalSalary = salary - totalDeduction;
        double tax = ((totalSalary - low) * taxRate) / 100;
        double totalTax = tax + fixRate;

        double personalAllowance = annRate;
        double taxAfterAllowance = 0;

        // The branch yields the absolute difference between tax and allowance. With annRate 0, a
        // tax of 3000 stays 3000, and a negative tax of −200, which occurs when the reliefs take
        // totalSalary below low, becomes 200.
        if (personalAllowance > totalTax)
            taxAfterAllowance = personalAllowance - totalTax;
        else
            taxAfterAllowance = totalTax - personalAllowance;

        double netIncome = salary - taxAfterAllowance;

        taxCalculation.append("Tax :\n")
                .append("Fixed rate :\n\n")
                .append("Tax To Pay :\n\n")
                .append("Total Income :\n")
                .append("Tax To Pay :");
        // The third value row shows taxAfterAllowance, not tax plus fixRate, so the column adds up
        // only when the allowance is 0 and the tax is not negative.
        incomeCalculation.append("$ ").append(setDoubleRound(tax, 2)).append("\n")
                .append("+ $ ").append(setDoubleRound(fixRate, 2)).append("\n")
                .append("-------------------\n")
                .append("$ ").append(setDoubleRound(taxAfterAllowance, 2)).append("\n")
                .append("-------------------\n")
                .append("$ ").append(setDoubleRound(salary, 2)).append("\n")
                .append("- $ ").append(setDoubleRound(taxAfterAllowance, 2));

        tvNetIncome.setText("$ " + setDoubleRound((netIncome), 2));
        calculation2.setText(incomeCalculation.toString());
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Ireland reads two tables. The income tax bands are under "single" in the Ireland object, and
     * the USC bands are a separate top-level array. Their results are joined in
     * calculateIrelandData.
     */
    private void getIrelandTaxData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONObject irelandObject = jsonObject.getJSONObject(country.getTitle());
            JSONArray singleArray = irelandObject.getJSONArray("single");

            // "USC" is looked up on the whole document, beside the "Ireland" key, not inside it.
            JSONArray uscArray = jsonObject.getJSONArray("USC");

            double uscTax = 0;

            // USC uses the same inclusive band test but breaks on the first match; when nothing
            // matches, uscTax stays 0 and the income tax still runs.
            for (int i = 0; i < uscArray.length(); i++) {
                JSONObject object = uscArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                     // Example: 30000 in a USC band from 20000 at 4.5 percent with fixRate 300
                     // gives 450 + 300 = 750.
                     uscTax = (salary-low)
                            *object.getDouble("tax_rate")
                            / 100
                            + object.getDouble("fixRate");
                    break;
                }
            }

            for (int i = 0; i < singleArray.length(); i++) {
                JSONObject object = singleArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                // The income tax band is chosen from the same gross salary as USC; the credit is
                // passed as 0.
                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    //IRELAND BLOCK
                    calculateIrelandData(salary,
                            object.getDouble("tax_rate"),
                            0,
                            uscTax,
                            object.getDouble("fixRate"),low);
                    return;
                }
            }

        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateIrelandData(double salary,
                                      double taxRate,
                                      double credit,
                                      double usc,
                                      double fixRate,
                                      double low) {

        StringBuilder taxCalculation = new StringBuilder();

        // Total = band tax + fixRate − credit + USC. Example: 50000 in a band from 40000 at 40
        // percent with fixRate 8000 and USC 750 gives 4000 + 8000 + 750 = 12750 and a net of
        // 37250.
        double tax = ((salary - low) * taxRate) / 100;

        double taxAfterCredit = fixRate + tax - credit;

        double totalTax = taxAfterCredit + usc;

        taxCalculation.append("Tax : \n")
                .append("Credit :\n\n")
                .append("Tax After Credit : \n\n")
                .append("Tax After Credit : \n")
                .append("USC : \n\n")
                .append("Total Tax : \n\n")
                .append("Gross Income : \n")
                .append("Total Tax : ");

        tvNetIncome.setText("€ " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("€ " + setDoubleRound(tax, 2) + "\n"
                + "- €" + setDoubleRound(credit, 2) + "\n"
                + "-------------------\n"
                + "€" + setDoubleRound(taxAfterCredit, 2) + "\n"
                + "-------------------\n"
                + "€" + setDoubleRound(taxAfterCredit, 2) + "\n"
                + "+  € " + setDoubleRound(usc, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "€ " + setDoubleRound(salary, 2) + "\n"
                + "-  € " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "tax_rate" and "quick_deduction"; the personal deduction is passed
     * as 0.
     */
    private void getChinaTaxData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray chinaArray = jsonObject.getJSONArray(country.getTitle());

            for (int i = 0; i < chinaArray.length(); i++) {
                JSONObject object = chinaArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    // China block
                    calculateChinaTax(salary,
                            object.getDouble("tax_rate"),
                            object.getDouble("quick_deduction"),
                            0);

                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateChinaTax(double salary, double taxRate, double quickDeduction, double perDeduction) {
        StringBuilder taxCalculation = new StringBuilder();

        double taxableIncome = salary - perDeduction;
        // The whole taxable income is taxed at the band rate, then the quick deduction is
        // subtracted. Example: 100000 at 20 percent with a quick deduction of 10000 gives 20000 −
        // 10000 = 10000 and a net of 90000.
        double taxAfterQuickDeduction = ((taxableIncome * taxRate) / 100) - quickDeduction;

        taxCalculation.append("Total Income : \n")
                .append("Personal Deduction :\n\n")
                .append("Taxable comprehensive income : \n\n")
                .append("Taxable Income : \n")
                .append("Income Tax(- quick deduction) : ");

        // Net is measured from taxableIncome, which equals the salary while perDeduction is 0.
        tvNetIncome.setText("¥ " + setDoubleRound((taxableIncome - taxAfterQuickDeduction), 2));
        calculation2.setText("¥ " + setDoubleRound(taxableIncome, 2) + "\n"
                + "-  ¥ " + setDoubleRound(perDeduction, 2) + "\n\n"
                + "-------------------\n"
                + "¥ " + setDoubleRound(taxableIncome, 2) + "\n\n\n"
                + "-------------------\n"
                + "¥ " + setDoubleRound(taxableIncome, 2) + "\n"
                + "-  ¥ " + setDoubleRound(taxAfterQuickDeduction, 2)
        );
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Canada has three parts. A federal band gives federalTax. The selected province's band gives
     * the provincial tax. The payroll rates and caps are read from the top of the Canada object.
     * The result is shown only when the province and one of its bands both match.
     */
    private void getCanadaTaxData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONObject canadaObject = jsonObject.getJSONObject(country.getTitle());
            JSONArray stateTaxArray = canadaObject.getJSONArray("canada_state_tax");
            JSONArray federalTaxArray = canadaObject.getJSONArray("canada_federal_tax");

            //Canada block

            double cpp_rate = canadaObject.getDouble("cpp_rate");
            // Every Canada call needs these six keys present, even when the salary is below the
            // thresholds they set.
            double el_rate = canadaObject.getDouble("el_rate");
            double el_fixed_rate = canadaObject.getDouble("el_fixed_rate");
            double max_cpp = canadaObject.getDouble("max_cpp");
            int max_pension_incm = canadaObject.getInt("max_pension_incm");
            int el_income = canadaObject.getInt("el_income");

            double federalTax = 0;

            // The federal search does not stop at a match; the last band that passes the half-open
            // test sets federalTax, and it stays 0 when none does.
            for (int i = 0; i < federalTaxArray.length(); i++) {
                JSONObject object = federalTaxArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                // Half-open bands: a salary equal to a band's upper limit goes to the next band.
                if ((low <= salary && salary < high) || (low <= salary && high == 0)) {
                    federalTax = calculateCanadaFed(salary,
                            low,
                            object.getDouble("fixed_rate"),
                            object.getDouble("tax_rate"));
                }
            }

            for (int i = 0; i < stateTaxArray.length(); i++) {
                JSONObject object = stateTaxArray.getJSONObject(i);
                // Province names are compared ignoring case; rows for other provinces are skipped.
                if (object.getString("state_name").equalsIgnoreCase(spStates.getSelectedItem().toString())) {
                    JSONArray taxBrackets = object.getJSONArray("tax_brackets");

                    for (int j=0 ;j<taxBrackets.length();j++) {
                        JSONObject object2 = taxBrackets.getJSONObject(j);
                        double low = object2.getDouble("lower_limit");
                        double high = object2.getDouble("upper_limit");

                        // The first matching bracket of the province produces the output; later
                        // brackets are not examined.
                        if ((low <= salary && salary < high) || (low <= salary && high == 0)) {
                            //Calculate according to brackets
                            calculateCanadaTax(salary,low,
                                    object2.getDouble("fixed_rate"),
                                    object2.getDouble("tax_rate"),
                                    federalTax, cpp_rate,el_income,el_fixed_rate,
                                    el_rate,max_pension_incm,max_cpp);

                            break;
                        }
                    }
                }else
                    continue;
            }
        }catch (JSONException e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works out the EI and CPP amounts, the provincial tax and the total tax, then takes all of
     * them off the salary.
     */
    private void calculateCanadaTax(double salary, double lower, double fixedRate, double taxRate, double federalTax,
                                    double pensionRate, int el_income, double el_fixed_rate, double el_rate, int max_pension_incm, double pensionFixedRate) {

        StringBuilder taxCalculation = new StringBuilder();
        StringBuilder incomeCalculation = new StringBuilder();

        // Below el_income the EI amount is el_rate percent of the salary; from el_income up, the
        // fixed el_fixed_rate read from the JSON is used as is. Example: 30000 at 1.5 percent
        // gives 450.
        if (salary < el_income){
            el_fixed_rate = (salary*el_rate)/100;
        }

        // Up to and including max_pension_incm the CPP amount is pensionRate percent of the
        // salary; above it, the max_cpp value passed in stands. Example: 40000 at 5 percent gives
        // 2000.
        if(!(salary > max_pension_incm))
            pensionFixedRate = (salary * pensionRate)/100;

        //Tax before federal tax added
        double tax = ((salary - lower) * taxRate) / 100;
        double totalStateTax = tax + fixedRate;
        double totalTax = totalStateTax + federalTax;
        // Example: salary 40000 with provincial tax 2000, federal 5000, EI 450 and CPP 2000 gives
        // a net of 30550.
        double netIncome = salary - totalTax - (el_fixed_rate + pensionFixedRate);

        taxCalculation.append("State Tax : \n")
                .append("Fixed State Tax :\n\n")
                .append("Total State Tax : \n")
                .append("Total Federal Tax : \n\n")
                .append("Total Tax : \n\n")
                .append("Total Income : \n")
                .append("Cpp Deduction :\n")
                .append("El Deduction :\n")
                .append("Total Tax :");
        // Value rows run in this order: the provincial band tax, its fixed part, the provincial
        // total, the federal tax, the total tax, then the salary, CPP, EI and total tax taken off.
        incomeCalculation.append(" $ ").append(setDoubleRound(tax, 2)).append("\n")
                .append("+  $ ").append(setDoubleRound(fixedRate, 2)).append("\n")
                .append("-------------------\n")
                .append(" $ ").append(setDoubleRound(totalStateTax, 2)).append("\n")
                .append("+  $ ").append(setDoubleRound(federalTax, 2)).append("\n")
                .append("-------------------\n")
                .append(" $ ").append(setDoubleRound(totalTax, 2)).append("\n")
                .append("-------------------\n")
                .append(" $ ").append(setDoubleRound(salary, 2)).append("\n")
                .append("-  $ ").append(setDoubleRound(pensionFixedRate, 2)).append("\n")
                .append("-  $ ").append(setDoubleRound(el_fixed_rate, 2)).append("\n")
                .append("-  $ ").append(setDoubleRound(totalTax, 2));

        tvNetIncome.setText("$ " + setDoubleRound(netIncome, 2));
        calculation2.setText(incomeCalculation.toString());
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same band search, reading "national_tax", "municipal_tax" and "fix_m_rate".
     */
    private void getSwedenTaxJson(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray swedenArray = jsonObject.getJSONArray(country.getTitle());

            for (int i = 0; i < swedenArray.length(); i++) {
                JSONObject object = swedenArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateSwedenTax(salary,
                            object.getDouble("national_tax"),
                            object.getDouble("municipal_tax"),
                            low,
                            object.getDouble("fix_m_rate"));
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateSwedenTax(double salary, double nationalTaxRate, double municipalTaxRate, double low, double fixMRate) {
        StringBuilder taxCalculation = new StringBuilder();
        StringBuilder incomeCalculation = new StringBuilder();

        // Both rates apply to the part above the band's lower limit. Example: salary 400000 with
        // low 300000, national 20 and municipal 30 gives 20000 national and 30000 municipal on a
        // taxable 100000.
        double taxableIncome = salary - low;
        double nationalTax = (nationalTaxRate * taxableIncome) / 100;
        double municipalTax = (taxableIncome * municipalTaxRate) / 100;

        // The municipal row shows the municipal tax plus the fixed amount: 30000 + 5000 = 35000 in
        // the example above.
        double totalTax = municipalTax + fixMRate;
        taxCalculation.append("Total Income : \n");
        incomeCalculation.append(" kr ").append(setDoubleRound(salary, 2))
                .append("\n");
        taxCalculation.append("National Tax :\n");
        incomeCalculation.append("-  kr ").append(setDoubleRound(nationalTax, 2))
                .append("\n");
        taxCalculation.append("Municipal Tax(+ fix Rate) :");
        incomeCalculation.append("-  kr ").append(setDoubleRound(totalTax, 2));

        // Net takes off national, municipal and the fixed amount: 400000 − 55000 = 345000 in the
        // example above.
        tvNetIncome.setText("kr " + setDoubleRound(salary - (nationalTax + municipalTax + fixMRate), 2));
        calculation2.setText(incomeCalculation.toString());
        calculation.setText(taxCalculation.toString());
    }

    /**
     * Same inclusive band search, reading "tax_rate" and "fix_rate".
     */
    private void getUKTaxData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray ukArray = jsonObject.getJSONArray(country.getTitle());
            for (int i = 0; i < ukArray.length(); i++) {
                JSONObject object = ukArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double high = object.getDouble("upper_limit");

                if ((low <= salary && salary <= high) || (low <= salary && high == 0)) {
                    calculateUKTax(salary, object.getDouble("tax_rate"), object.getDouble("fix_rate"), low);
                    return;
                }
            }

        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculateUKTax(double salary, double taxRate, double fixRate, double low) {

        StringBuilder calculationText = new StringBuilder();

        // Measured from low itself, not low − 1.
        double tax = ((salary - low) * taxRate) / 100;
        // fix_rate is added to the band tax. Example: 60000 in a band from 50000 at 40 percent with
        // fix_rate 1000 gives 4000 + 1000 = 5000.
        double taxToPay = tax + fixRate;

        calculationText.append("Tax : \n")
                .append("Fix Rate :\n\n")
                .append("Total tax : \n\n")
                .append("Taxable Income : \n")
                .append("Tax To Pay : ");

        tvNetIncome.setText("£ " + setDoubleRound((salary - taxToPay), 2));
        calculation2.setText("£ " + setDoubleRound(tax, 2) + "\n"
                + "+  £ " + setDoubleRound(fixRate, 2) + "\n"
                + "-------------------\n"
                + "£ " + setDoubleRound(taxToPay, 2) + "\n"
                + "-------------------\n"
                + "£ " + setDoubleRound(salary, 2) + "\n"
                + "-  £ " + setDoubleRound(taxToPay, 2)
        );
        calculation.setText(calculationText.toString());
    }

    /**
     * Denmark has no band array. One object gives the labour market rate and a single local rate,
     * picked by comparing the salary with "top_brackets"; both rates then apply to the whole
     * salary.
     */
    private void getDenmarkTaxData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONObject denmarkObject = jsonObject.getJSONObject(country.getTitle());

            double lbm = denmarkObject.getDouble("labour_market_tax");
            double taxUpper = denmarkObject.getDouble("upper");
            double lower = denmarkObject.getDouble("lower");
            double upperTax = 0;

            // Below top_brackets the bottom_tax rate applies; at or above it the top_tax rate
            // applies.
            if (salary < denmarkObject.getDouble("top_brackets"))
                upperTax = denmarkObject.getDouble("bottom_tax");
            else
                upperTax = denmarkObject.getDouble("top_tax");

            double lowerShare = 0;

            if (lower <= salary && salary < taxUpper) {
                lowerShare = denmarkObject.getDouble("lower_share");
            } else {
                lowerShare = denmarkObject.getDouble("upper_share");
            }

            calculateDenmarkTax(salary, lbm, upperTax, lowerShare);

        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Total = labour market rate on the salary + the chosen local rate on the salary. Example:
     * 500000 at 8 and 37 percent gives 40000 + 185000 = 225000 and a net of 275000.
     */
    private void calculateDenmarkTax(double salary, double lbm, double upperTax, double lowerShare) {
        StringBuilder calculationText = new StringBuilder();

        double totalLBM = (lbm * salary) / 100;
        double upperShare = (salary * upperTax) / 100;
        double totalTax = totalLBM + upperShare;

        calculationText.append("Labour Market Tax :\n")
                .append("Local Tax :\n\n")
                .append("Total Tax :\n\n")
                .append("Gross Income :\n")
                .append("Total Tax :");

        tvNetIncome.setText("Kr " + setDoubleRound((salary - totalTax), 2));
        calculation2.setText("Kr  " + setDoubleRound(totalLBM, 2) + "\n"
                + "+ Kr  " + setDoubleRound(upperShare, 2) + "\n"
                + "-------------------\n"
                + "Kr  " + setDoubleRound(totalTax, 2) + "\n"
                + "-------------------\n"
                + "Kr  " + setDoubleRound(salary, 2) + "\n"
                + "-  Kr  " + setDoubleRound(totalTax, 2)
        );
        calculation.setText(calculationText.toString());
    }

    /**
     * Same inclusive band search, reading "fixed_rate", "tax_rate" and "deducted_amount".
     */
    private void getPolandTaxData(String amount, JSONObject jsonObject) {
        double salary = Double.parseDouble(amount);
        try {
            JSONArray polandArray = jsonObject.getJSONArray(country.getTitle());

            for (int i = 0; i < polandArray.length(); i++) {
                JSONObject object = polandArray.getJSONObject(i);
                double low = object.getDouble("lower_limit");
                double up = object.getDouble("upper_limit");

                if ((low <= salary && salary <= up) || (low <= salary && up == 0)) {
                    calculatePolandTax(salary,
                            object.getDouble("fixed_rate"),
                            object.getDouble("tax_rate"),
                            object.getDouble("deducted_amount"),
                            low);
                    return;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void calculatePolandTax(double salary, double fixed_rate, double tax_rate, double deduction, double low) {
        StringBuilder calculationText = new StringBuilder();

        double totalIncome;
        // Example: salary 100000, low 80000, rate 32, fixed 10000 and deduction 500 give 6400 +
        // 10000 = 16400, then 15900 after the deduction.
        double firstTax = ((salary - low) * tax_rate) / 100;
        totalIncome = firstTax + fixed_rate;

        double finalTax = totalIncome - deduction;
        double averageTax;
        // The average rate is finalTax as a percentage of the salary. The net below multiplies it
        // back, so net equals salary minus finalTax apart from rounding. Example: 6000 on 60000 is
        // 10 percent, giving 54000 net. A zero salary has a rate of 0.
        averageTax = salary == 0 ? 0 : finalTax / salary * 100;

        calculationText.append("Tax :\n");
        calculationText.append("Fixed rate :\n\n");
        calculationText.append("Final Tax :\n");
        calculationText.append("Deduction :\n\n");
        calculationText.append("Total Tax :\n\n");
        calculationText.append("Total Income :\n");
        calculationText.append("Average Tax Rate :");

        double totalIncomeAfterTax = salary - (salary * averageTax / 100);

        tvNetIncome.setText("zł " + setDoubleRound(totalIncomeAfterTax, 2));
        // The last value row prints averageTax, a percentage, beside the "Average Tax Rate"
        // caption, not an amount of money.
        calculation2.setText("zł  " + setDoubleRound(firstTax, 2) + "\n"
                + "+ zł  " + setDoubleRound(fixed_rate, 2) + "\n"
                + "-------------------\n"
                + "zł  " + setDoubleRound(totalIncome, 2) + "\n"
                + "- zł  " + setDoubleRound(deduction, 2) + "\n"
                + "-------------------\n"
                + "zł  " + setDoubleRound(finalTax, 2) + "\n"
                + "-------------------\n"
                + "zł  " + setDoubleRound(salary, 2) + "\n"
                + "- zł  " + setDoubleRound(averageTax, 2)
        );
        calculation.setText(calculationText.toString());
    }

    /**
     * Flat 10 percent with no JSON, also used for any title setJsonData does not list: 5000 gives
     * 500 tax and a net of 4500.
     */
    private void calculateRomaniaTax(String salary) {
        StringBuilder calculationText = new StringBuilder();

        double totalIncome= Double.parseDouble(salary);
        double taxToPay = (10 * totalIncome)/100;
        calculationText.append("Total Income :\n")
                .append("Tax To Pay :");

        tvNetIncome.setText("lei " + setDoubleRound((totalIncome - taxToPay), 2));
        calculation2.setText("lei " + setDoubleRound(totalIncome, 2) + "\n"
                + "- lei  " + setDoubleRound(taxToPay, 2)
        );
        calculation.setText(calculationText.toString());
    }

    /**
     * Reads the contribution rates, caps and surcharge rates from the Germany object, then finds
     * the band under "germany_tax". Only the band's "class_name" is passed on; its limits only
     * select it.
     */
    private void getGermanyDataFromJson(String salary, JSONObject jsonObject) {
        double totalIncome = Double.parseDouble(salary);
        try {
            JSONObject germanyObject = jsonObject.getJSONObject(country.getTitle());
            JSONArray taxArray = germanyObject.getJSONArray("germany_tax");
            double pensionInsuranceRate = germanyObject.getDouble("pension_insurance");
            double unemploymentInsuranceRate = germanyObject.getDouble("unemployment_insurance");
            double healthInsuranceRate = germanyObject.getDouble("health_insurance");
            double churchTax = germanyObject.getDouble("church_tax");
            double solidityTax = germanyObject.getDouble("solidity_surcharge");
            int maxPensionIncome = germanyObject.getInt("max_pension_income");
            double maxPensionInsurance = germanyObject.getDouble("max_pension");
            int maxUnemploymentIncome = germanyObject.getInt("max_unemp_income");

            double maxUnemploymentInsurance = germanyObject.getDouble("max_uneplo_insurance");
            int maxHealthIncome = germanyObject.getInt("max_health_income");
            double maxHealthInsurance = germanyObject.getDouble("max_health_insurance");

            for (int i = 0; i < taxArray.length(); i++) {
                JSONObject object = taxArray.getJSONObject(i);
                double lower = object.getDouble("lower_limit");
                double upper = object.getDouble("upper_limit");
                // Inclusive band test on the gross income, as in most readers.
                if ((lower <= totalIncome && totalIncome <= upper) || (lower <= totalIncome && upper == 0)) {
                    calculateGermanyTax(object.getString("class_name"), pensionInsuranceRate,
                            unemploymentInsuranceRate,
                            healthInsuranceRate,
                            churchTax, solidityTax,
                            totalIncome, maxPensionIncome,
                            maxPensionInsurance, maxUnemploymentIncome,
                            maxUnemploymentInsurance, maxHealthIncome,
                            maxHealthInsurance);

                    return;
                }
            }

        } catch (JSONException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void calculateGermanyTax(String className,
                                     double pensionInsuranceRate,
                                     double unemploymentInsuranceRate,
                                     double healthInsuranceRate,
                                     double churchTax, double solidityTax,
                                     double totalIncome, int maxPensionIncome,
                                     double maxPensionInsurance,
                                     int maxUnemploymentIncome,
                                     double maxUnemploymentInsurance,
                                     int maxHealthIncome, double maxHealthInsurance) {

        StringBuilder calculationText = new StringBuilder();
        StringBuilder salaryCalculation = new StringBuilder();

        double incomeTax = 0;
        double netTaxableIncome = 0;
        double pensionInsurance;
        double healthInsurance;
        double unemploymentInsurance;
        double taxableSalary;

        // Each contribution is capped: at or above its income limit the fixed maximum from the
        // JSON applies, below it the rate applies. Example: 50000 at 9.3 percent under an 80000
        // limit gives 4650.
        if ((totalIncome >= maxPensionIncome))
            pensionInsurance = maxPensionInsurance;
        else
            pensionInsurance = (totalIncome * pensionInsuranceRate) / 100;

        if ((maxUnemploymentIncome <= totalIncome))
            unemploymentInsurance = maxUnemploymentInsurance;
        else
            unemploymentInsurance = (totalIncome * unemploymentInsuranceRate) / 100;

        if ((maxHealthIncome <= totalIncome))
            healthInsurance = maxHealthInsurance;
        else
            healthInsurance = (totalIncome * healthInsuranceRate) / 100;

        // Both surcharges are percentages of the gross income, not of the income tax.
        double churchTaxAmount = (totalIncome * churchTax) / 100;
        double solidityTaxAmount = (totalIncome * solidityTax) / 100;

        // The income tax formulas below work on this figure, the gross less the three
        // contributions.
        netTaxableIncome = totalIncome - (pensionInsurance + unemploymentInsurance + healthInsurance); //Net Taxable salary

        double p = 0;

        // Class "1" carries no income tax
        switch (className) {
            case "1":
                break;
            // Example: a net taxable income of 19985 gives p = 1 and a tax of 1008.7 + 1400 =
            // 2408.7.
            case "2":
                p = (netTaxableIncome - 9985) / 10000;
                incomeTax = (p * (1008.7 * p + 1400));
                break;
            // Example: 24928 gives p = 1 and a tax of 2397 + 206.43 + 938.24 = 3541.67.
            case "3":
                p = (netTaxableIncome - 14928) / 10000;
                incomeTax = (p * (2397 + 206.43 * p)) + 938.24;
                break;
            // Linear: 60000 gives 25200 − 9267.53 = 15932.47.
            case "4":
                incomeTax = (0.42 * netTaxableIncome) - 9267.53;
                break;
            // Linear: 300000 gives 135000 − 17602.28 = 117397.72. A class name not listed in the
            // switch leaves the tax at 0.
            case "5":
                incomeTax = (0.45 * netTaxableIncome) - 17602.28;
                break;
        }

        // Negative formula results become positive. Example: class "2" with 4985 gives p = −0.5
        // and −447.825, which becomes 447.825.
        incomeTax = Math.abs(incomeTax);
        // Net = net taxable income − income tax − church tax − solidarity surcharge. This figure
        // is shown as the net income.
        taxableSalary = netTaxableIncome - (incomeTax + churchTaxAmount+solidityTaxAmount);


        calculationText.append("Total Income : \n")
                .append("Pension Ins.:\n")
                .append("Unemp. Ins. :\n")
                .append("Health Ins. :\n\n")
                .append("Taxable Income : \n\n ")
                .append("Taxable Income : \n")
                .append("Income Tax : \n")
                .append("Church Tax : \n")
                .append("Sol. Surcharge : ");
        salaryCalculation.append("€").append(setDoubleRound(totalIncome, 2)).append("\n")
                .append("-  €").append(setDoubleRound(pensionInsurance, 2)).append("\n")
                .append("-  €").append(setDoubleRound(unemploymentInsurance, 2)).append("\n")
                .append("-  €").append(setDoubleRound(healthInsurance, 2)).append("\n")
                .append("-------------------\n")
                .append("€").append(setDoubleRound(netTaxableIncome, 2)).append("\n")
                .append("-------------------\n")
                .append("€").append(setDoubleRound(netTaxableIncome, 2)).append("\n")
                .append("-  €").append(setDoubleRound(incomeTax, 2)).append("\n")
                .append("-  €").append(setDoubleRound(churchTaxAmount, 2)).append("\n")
                .append("-  €").append(setDoubleRound(solidityTaxAmount, 2));

        tvNetIncome.setText("€ " + setDoubleRound((taxableSalary), 2));
        calculation2.setText(salaryCalculation.toString());
        calculation.setText(calculationText.toString());
    }

    /**
     * Rounds HALF_UP to the given places and returns a double. BigDecimal.valueOf goes through
     * Double.toString, so 2.675 becomes 2.68, where new BigDecimal(2.675) would give 2.67. When
     * concatenated, 5000.0 prints as "5000.0", and values of 10000000 or more print in E notation
     * such as 1.25E7.
     */
    public static double setDoubleRound(double value, int decimalPlace) {
        if (decimalPlace < 0)
            throw new IllegalArgumentException();
        else {
            BigDecimal bd = BigDecimal.valueOf(value);
            bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP);
            return bd.doubleValue();
        }
    }

    /**
     * While the download dialog is showing, Back closes it and finishes the activity; the
     * superclass call then runs as well.
     */
    @Override
    public void onBackPressed() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Federal band tax: the rate on the part above the band's lower limit plus the band's fixed
     * amount. Example: 60000 in a band from 50000 at 20.5 percent with fixed 7500 gives 2050 +
     * 7500 = 9550.
     */
    private double calculateCanadaFed(double salary, double lower, double fixedRate, double taxRate) {
        return (((salary - lower) * taxRate) / 100) + fixedRate;
    }
}
