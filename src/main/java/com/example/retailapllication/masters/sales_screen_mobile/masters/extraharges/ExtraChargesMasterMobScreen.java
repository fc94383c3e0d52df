/*
 * Lists the extra charges for the current app, company and branch, and lets the user search them,
 * add one, edit one, or switch a charge's active status. Each of these runs as a Retrofit call,
 * and each successful save or status change reloads the list. The ids read from shared preferences
 * in onCreate go into the list, tax and save requests. Add and edit inflate the same dialog layout
 * and keep its views in shared fields, then request the tax list. When that list arrives, four
 * parallel lists are rebuilt, and a pick in the tax box sets the selected tax id, percentage and
 * name. Those values and the typed amount go through calculateTax to fill the read-only tax and
 * price boxes before a save posts JSON.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.extraharges;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ExtraChargesTaxSpinMain;
import com.example.retailapllication.bean.ExtrachargesMainGet;
import com.example.retailapllication.bean.ExtrachargesResponse;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdapterExtraCharges.Context through onEditClick, onDeleteClick and onRefreshClick.
 * fetchExtraCharges builds the adapter with this activity as the context.
 */
public class ExtraChargesMasterMobScreen extends AppCompatActivity implements AdapterExtraCharges.Context{

    private static final Log log = LogFactory.getLog(ExtraChargesMasterMobScreen.class);
    private LinearLayout closeBT, addNew;
    private TextInputEditText searchCustomer;
    /**
     * Read once in onCreate from shared preferences; a missing key gives 0 for the ids and an
     * empty string for the names.
     */
    int AppId, CompId, BranchId, UserId;
    /**
     * UniqueId is set only by the edit prefill in fetchChange, and only the edit save sends it.
     */
    String UserTypeName, AppName_Global, CompName_GLOBAL, UniqueId;
    private RecyclerView recyclerView;
    private AdapterExtraCharges adapter;
    /**
     * Each successful fetchExtraCharges replaces this list rather than appending to it.
     */
    private List<ExtrachargesResponse> fullList = new ArrayList<>();
    private SharedPreferences getAllGlobalValues;
    private String BranchName_GLOBAL;

    /**
     * These hold the views of whichever dialog was opened last. Each opening of add or edit
     * reassigns them, and the tax-list callbacks and the amount watchers reach the dialog only
     * through these fields.
     */
    TextInputEditText extrachargeName, NetAmount, TaxAmount,pricetext;
    ImageView closeback;
    LinearLayout submitbutton;
    /**
     * These four lists are parallel: index i in each refers to the same tax item. They are cleared
     * and refilled together on every tax-list response, so a position in one is valid in all.
     */
    List<String> TaxIdList = new ArrayList<>();
    List<String> TaxNameList = new ArrayList<>();
    List<String>  Taxpercentage = new ArrayList<>();
    List<String>  TaxNameOnly = new ArrayList<>();
    TextInputLayout parentExtrachargename;
    /**
     * The tax selection is shared by both dialogs and is written by prefill, by tax picks and by
     * resets at dialog open. selectedTaxPercentage always holds a whole-number string once set
     * from the tax list, so Integer.parseInt can read it.
     */
    String selectedTaxName, selectedTaxId;
    String selectedTaxPercentage = null;
    /**
     * Amounts are whole units because every parse goes through Integer.parseInt. taxAmount and
     * pricetextvalue are always derived from amount by calculateTax.
     */
    int pricetextvalue = 0, taxAmount = 0,amount = 0 ;
    /**
     * value holds the key_name extra that chooses which dashboard to return to. amountString is
     * the last amount text read, and taxNameOnly is the bare name of the picked tax that
     * calculateTax checks against "NIL".
     */
    String value = "", amountString,taxNameOnly;
    Intent intent;
    /**
     * Sets up the list screen: reads the session ids, wires close, add and search, and starts the
     * first list load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_charges_master_mob_screen);

        CommonConstatnts.CrashHandler(this);

        closeBT = findViewById(R.id.closeBT);
        addNew = findViewById(R.id.addNew);
        searchCustomer = findViewById(R.id.searchCustomer);
        recyclerView = findViewById(R.id.recyclerView);
        // Every id and name below comes from this private preferences file.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL,MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        android.util.Log.d("ALLDetails123XZDCFEc", "onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);

        intent = getIntent();
        // This is null when the extra is absent. The equalsIgnoreCase call on the literal then
        // returns false, so DashboardScreenMobile is chosen.
        value = intent.getStringExtra("key_name");
        closeBT.setOnClickListener(view -> {
            Intent dashboard;
            if ("Advance Pro".equalsIgnoreCase(value)){
                dashboard = new Intent(ExtraChargesMasterMobScreen.this, DashBoardScreenNewMobile.class);
            }
            else {
                dashboard = new Intent(ExtraChargesMasterMobScreen.this, DashboardScreenMobile.class);
            }
            startActivity(dashboard);
            // Called right after startActivity, so the slide animation applies to this switch of
            // screens.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });

        // Passing null means the add dialog has no existing record to start from.
        addNew.setOnClickListener(v -> showAddDialog(null));



        // The request is enqueued and answers later on its callback, so the list is still empty
        // when the lines below run.
        fetchExtraCharges();

        searchCustomer = findViewById(R.id.searchCustomer);

        // Setup RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // adapter is still null here because the fetch has not answered yet. The callback in
        // fetchExtraCharges sets the real adapter.
        recyclerView.setAdapter(adapter);

        // Search filter
        searchCustomer.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The null check skips filtering for text typed before the first list response;
                // afterwards the watcher reads the newest adapter from the field.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }
        });

    }

    /**
     * Opens the edit dialog for an existing charge. It prefills name, price and tax from data,
     * loads the tax list so a different tax can be picked, and posts the record with its UniqueId
     * to postExtraCharges.
     */
    private void fetchChange(ExtrachargesResponse data) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.add_extra_charges, null);

        extrachargeName = dialogView.findViewById(R.id.extrachargeName);
        NetAmount = dialogView.findViewById(R.id.NetAmount);
        AutoCompleteTextView tax = dialogView.findViewById(R.id.Tax);
        TaxAmount = dialogView.findViewById(R.id.TaxAmount);
        pricetext = dialogView.findViewById(R.id.pricetext);
        closeback = dialogView.findViewById(R.id.closeback);
        submitbutton = dialogView.findViewById(R.id.submitbutton);

        // The dialog is created before the listeners so the close and submit lambdas can capture
        // it and dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // Prefill data here
        if (data != null) {
            extrachargeName.setText(data.getExtraChargeType());
            NetAmount.setText(String.format("%.2f", data.getPrice()));
            selectedTaxId = data.getTaxId();
            // String.valueOf of a double gives text such as "18.0", which Integer.parseInt
            // rejects. The whole-number form set a few lines below replaces it before any parse.
            selectedTaxPercentage = String.valueOf(data.getTaxPercentage());
            UniqueId = data.getUniqueId();
            // These fields are shared across dialogs, so clearing them drops a tax pick left over
            // from an earlier dialog.
            taxNameOnly = null;
            taxAmount = 0;
            android.util.Log.d("EditPrefill", "ExtraChargeType: " + data.getExtraChargeType());
            android.util.Log.d("EditPrefill", "Price: " + data.getPrice());
            android.util.Log.d("EditPrefill", "TaxId: " + selectedTaxId);
            android.util.Log.d("EditPrefill", "TaxPercentage: " + selectedTaxPercentage);
            android.util.Log.d("EditPrefill", "UniqueId: " + UniqueId);

            double taxPercentageDouble = data.getTaxPercentage();
            // The cast truncates toward zero, so 12.5 becomes 12 and is shown as "12 % ".
            int taxPercentageInt = (int) taxPercentageDouble; // Convert to integer
            String taxPercentageWithPercentageSign = String.valueOf(taxPercentageInt); // Convert to string

            if (taxPercentageWithPercentageSign != null) {
                selectedTaxPercentage = taxPercentageWithPercentageSign;
                // Shows the same "N % " form that a pick from the tax list writes.
                tax.setText(taxPercentageWithPercentageSign+" % ");
            }
            double priceDouble = data.getPrice();
            // This replaces the two-decimal text set above with the price in full, less trailing
            // zeros (99.99 stays 99.99, 100.00 becomes 100), as it is saved again. The split below
            // is worked out on the whole part, because the calculations parse with Integer.parseInt.
            int priceInt = (int) priceDouble; // Convert to integer
            NetAmount.setText(BigDecimal.valueOf(priceDouble).stripTrailingZeros().toPlainString());

            // Only the whole part is kept, so a price of 99.99 gives "99" and amount 99.
            amountString = String.valueOf(priceInt);
            if (!amountString.isEmpty()) {
                try {
                    amount = Integer.parseInt(amountString);
                } catch (NumberFormatException e) {
                    android.util.Log.e("AmountError", "Invalid amount input: " + amountString);
                }
            }
            android.util.Log.d("TaxCalculation","Calculated Tax: " + taxNameOnly+"  "+selectedTaxPercentage +"  "+amount);

                // Tax is only recomputed when both a percentage and a tax name are set.
                // taxNameOnly is set only by picking an item in the tax list, so until a pick is
                // made in this dialog, taxAmount stays 0.
                if (selectedTaxPercentage != null && !selectedTaxPercentage.isEmpty()&& taxNameOnly != null && !taxNameOnly.isEmpty()) {
                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                    android.util.Log.d("TaxCalculation","Calculated Tax: " + taxAmount);
                }

                // The tax is treated as included in the amount, which is the price sent to the
                // server. For example, an amount of 1000 at 18% shows a tax of 152 and a price
                // without tax of 848.
                pricetextvalue = amount - taxAmount;
                android.util.Log.d("pricetextvalue","extrachargesaddpopup: "+pricetextvalue);
                // Both boxes are made non-focusable and non-clickable, so code is the only thing
                // that writes them.
                pricetext.setText(String.valueOf(pricetextvalue));
                pricetext.setFocusable(false);
                pricetext.setClickable(false);

                TaxAmount.setText(String.valueOf(taxAmount));
                TaxAmount.setFocusable(false);
                TaxAmount.setClickable(false);

        }


        // Requested after the prefill, so the tax box keeps the prefilled percentage until the
        // user picks an item.
        gettaxspinnerWithPrefill(tax, data);

        // Added after the prefill setText calls, so those calls do not fire this watcher. Only
        // later typing recalculates.
        NetAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                amountString = NetAmount.getText().toString().trim();
                // Reset first so that an emptied box counts as 0 rather than keeping the previous
                // amount.
                amount=0;
                if (!amountString.isEmpty()) {
                    try {
                        // Text with a decimal point, such as "99.99", throws here. The return then
                        // leaves the tax and price boxes as they were.
                        amount = Integer.parseInt(amountString);
                    } catch (NumberFormatException e) {
                        android.util.Log.e("AmountError", "Invalid amount input: " + amountString);
                        return;
                    }
                }

                // With a tax picked, typing 500 at 12% gives 6000 / 112 = 53 tax and 447 price.
                if (selectedTaxPercentage != null && !selectedTaxPercentage.isEmpty()&& taxNameOnly != null && !taxNameOnly.isEmpty()) {
                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                    pricetextvalue = amount - taxAmount;
                    TaxAmount.setText(String.valueOf(taxAmount));
                    pricetext.setText(String.valueOf(pricetextvalue));
                } else {

                    // With no tax picked in this dialog, tax shows "0.00" and the price equals the
                    // typed amount.
                    TaxAmount.setText("0.00");
                    pricetext.setText(String.valueOf(amount));
                }
                pricetext.setFocusable(false);
                pricetext.setClickable(false);

                TaxAmount.setFocusable(false);
                TaxAmount.setClickable(false);
            }

        });


        // Closes without saving. The shared tax selection fields keep whatever this dialog last
        // set.
        closeback.setOnClickListener(v -> dialog.dismiss());

        submitbutton.setOnClickListener(v -> {
            String chargeName = extrachargeName.getText().toString().trim();
            String netAmt = NetAmount.getText().toString().trim();
            String taxStr = tax.getText().toString().trim();
            String taxAmt = TaxAmount.getText().toString().trim();
            String priceVal = pricetext.getText().toString().trim();

            // The tax text is prefilled as "N % " on edit, so this check passes without a new
            // pick.
            if (chargeName.isEmpty() || netAmt.isEmpty() || taxStr.isEmpty() || taxAmt.isEmpty() ||  priceVal.isEmpty()) {
                Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject json = new JSONObject();

            try {
                json.put("ExtraChargeType", chargeName);
                // Price is sent as the NetAmount text as typed, not the parsed whole amount.
                json.put("Price", netAmt);
                // UniqueId identifies the record being changed.
                json.put("UniqueId", UniqueId);
                json.put("UpdatedBy", UserId);
                // This is the tax id from the prefill unless a pick in this dialog replaced it.
                json.put("TaxId", selectedTaxId);
                json.put("AppId", AppId);
                json.put("CompId", CompId);
                json.put("BranchId", BranchId);

            } catch (JSONException e) {
                android.util.Log.e("JSONError", "Error building JSON: " + e.getMessage());
                return;
            }

            APIClientNew apiClientNew = APIClientNew.getapiClient();
            Call<CommonData> call = apiClientNew.getapiInterface().postExtraCharges(json.toString());
            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    // On success the dialog closes and the list reloads. On failure it stays open
                    // with the input intact so the save can be tried again.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(ExtraChargesMasterMobScreen.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        fetchExtraCharges(); // Refresh list
                    } else {
                        Toast.makeText(ExtraChargesMasterMobScreen.this, "Save failed: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Toast.makeText(ExtraChargesMasterMobScreen.this, "Save failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });

        dialog.show();
    }

    /**
     * Loads the tax list for the edit dialog and installs the pick handler, which updates the
     * selection and recomputes tax from the amount currently in the dialog.
     */
    private void gettaxspinnerWithPrefill(AutoCompleteTextView Tax, ExtrachargesResponse data) {
        APIClientNew request = APIClientNew.getapiClient();
        // Same request as in gettaxspinner, with CompId and AppId taken from preferences.
        Call<ExtraChargesTaxSpinMain> call = request.getapiInterface().getextrachargestaxspin("A", CompId, AppId);
        call.enqueue(new Callback<ExtraChargesTaxSpinMain>() {
            @Override
            public void onResponse(Call<ExtraChargesTaxSpinMain> call, Response<ExtraChargesTaxSpinMain> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Clearing all four lists before the refill keeps their indexes aligned across
                    // repeated loads.
                    TaxIdList.clear();
                    TaxNameList.clear();
                    Taxpercentage.clear();
                    TaxNameOnly.clear();

                    ExtraChargesTaxSpinMain originaldata = response.body();
                    if (originaldata != null) {
                        for (int i = 0; i < originaldata.getData().size(); i++) {
                            // Items with a null name are skipped in all four lists at once, so
                            // their lengths and indexes stay equal.
                            if (response.body().getData().get(i).getTaxIdName() != null) {
                                TaxIdList.add(response.body().getData().get(i).getTaxId());
                                // The label combines the name with the truncated percentage. For
                                // example, a 5.0 rate named VAT shows as "VAT -5 % ".
                                TaxNameList.add(response.body().getData().get(i).getTaxIdName() + " -" + response.body().getData().get(i).getTaxPercentage().intValue() + " % ");
                                Taxpercentage.add(String.valueOf(response.body().getData().get(i).getTaxPercentage().intValue()));
                                TaxNameOnly.add(response.body().getData().get(i).getTaxIdName());
                            }
                        }

                        // This local adapter is backed by TaxNameList and hides the adapter field
                        // used for the charge list.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ExtraChargesMasterMobScreen.this,
                                R.layout.searchspinner, R.id.spinnertextsize, TaxNameList);
                        Tax.setAdapter(adapter);

                        Tax.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position counts within the list as currently filtered by typed
                                // text. indexOf maps the label back to its index in the full
                                // lists, and two items with the same label both map to the first
                                // one.
                                String selectedName = adapter.getItem(position);
                                int originalPosition = TaxNameList.indexOf(selectedName);

                                android.util.Log.d("originalPosition", "onItemClick: " + originalPosition);

                                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(Tax.getWindowToken(), 0);

                                // Guards against a label that is no longer in TaxNameList after a
                                // reload.
                                if (originalPosition != -1 && originalPosition < TaxIdList.size()) {
                                    selectedTaxName = TaxNameList.get(originalPosition);
                                    selectedTaxPercentage = Taxpercentage.get(originalPosition);
                                    selectedTaxId = TaxIdList.get(originalPosition);
                                    taxNameOnly = TaxNameOnly.get(originalPosition);

                                    android.util.Log.d("extrachargetype", "onItemClick: " + selectedTaxId + "   " + selectedTaxName + "   " + selectedTaxPercentage);

                                    // Only the percentage stays visible in the box once a tax is
                                    // picked.
                                    Tax.setText(selectedTaxPercentage +" % ");
                                    // Requests the tax list again. On arrival the lists are
                                    // rebuilt and the listener set there replaces this one.
                                    gettaxspinner(Tax);


                                    // Reads the dialog's current amount. A prefilled decimal such
                                    // as "99.99" fails to parse, so amount stays 0 and both boxes
                                    // show 0.
                                    amountString = NetAmount.getText().toString().trim();
                                    amount = 0;
                                    if (!amountString.isEmpty()) {
                                        try {
                                            amount = Integer.parseInt(amountString);
                                        } catch (NumberFormatException e) {
                                            android.util.Log.e("AmountError", "Invalid amount input: " + amountString);
                                        }
                                    }

                                    // Taxpercentage only holds whole-number strings, so this parse
                                    // succeeds for any listed item.
                                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                                    android.util.Log.d("TaxCalculation", "Calculated Tax: " + taxAmount);

                                    pricetextvalue = amount - taxAmount;
                                    android.util.Log.d("pricetextvalue", "extrachargesaddpopup: " + pricetextvalue);

                                    pricetext.setText(String.valueOf(pricetextvalue));
                                    pricetext.setFocusable(false);
                                    pricetext.setClickable(false);

                                    TaxAmount.setText(String.valueOf(taxAmount));
                                    TaxAmount.setFocusable(false);
                                    TaxAmount.setClickable(false);

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ExtraChargesTaxSpinMain> call, Throwable t) {
                android.util.Log.e("TaxSpinner", "Failed to fetch tax list: " + t.getMessage());
            }
        });
    }



    /**
     * Loads all extra charges for the app, company and branch, then rebuilds the adapter and
     * attaches it. Save and status-change callbacks call this again to show the result.
     */
    private void fetchExtraCharges() {
        APIClientNew apiClientNew = APIClientNew.getapiClient();

        Call<ExtrachargesMainGet> call = apiClientNew.getapiInterface().getExtraCharges(AppId, CompId, BranchId);
        call.enqueue(new Callback<ExtrachargesMainGet>() {
            @Override
            public void onResponse(Call<ExtrachargesMainGet> call, Response<ExtrachargesMainGet> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A new adapter is created from the fresh list on each load instead of
                    // updating the old one.
                    fullList = response.body().getData();
                    adapter = new AdapterExtraCharges(ExtraChargesMasterMobScreen.this, fullList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ExtraChargesMasterMobScreen.this));
                    recyclerView.setAdapter(adapter);
                } else {
                    // Any unsuccessful or empty response leaves the list that was already shown.
                    Toast.makeText(getApplicationContext(), "Failed to load extra charges.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ExtrachargesMainGet> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error fetching extra charges: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the dialog for a new charge and posts it to extracharges without a UniqueId. It shares
     * the dialog view fields and tax selection with fetchChange.
     */
    private void showAddDialog(ExtrachargesResponse data) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.add_extra_charges, null);

        extrachargeName = dialogView.findViewById(R.id.extrachargeName);
        parentExtrachargename = dialogView.findViewById(R.id.parentExtrachargename);
        NetAmount = dialogView.findViewById(R.id.NetAmount);
        AutoCompleteTextView tax = dialogView.findViewById(R.id.Tax);
        TaxAmount = dialogView.findViewById(R.id.TaxAmount);
        pricetext = dialogView.findViewById(R.id.pricetext);
        closeback = dialogView.findViewById(R.id.closeback);
        submitbutton = dialogView.findViewById(R.id.submitbutton);



        // Requests the tax list first. Its callback sets the adapter and the listener that handles
        // picks once items exist, replacing the one set just below.
        gettaxspinner(tax);

        double percentage = 0.0;
        if (data != null) {
            percentage = data.getTaxPercentage();
        }

        // Reset so the amount watcher shows no tax until a pick is made in this dialog.
        selectedTaxPercentage=null;

        tax.setOnItemClickListener((adapterView, view, position, id) -> {

            // The position is used directly as an index into the parallel lists.
            selectedTaxId = TaxIdList.get(position);
            selectedTaxPercentage = Taxpercentage.get(position);
            taxNameOnly = TaxNameOnly.get(position);

            // Tax is recomputed only when an amount is present. Decimal text is caught and only
            // logged.
            if (!NetAmount.getText().toString().trim().isEmpty()) {
                    try {
                        amount = Integer.parseInt(NetAmount.getText().toString().trim());
                        taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                        pricetextvalue = amount - taxAmount;
                        TaxAmount.setText(String.valueOf(taxAmount));
                        pricetext.setText(String.valueOf(pricetextvalue));
                    } catch (NumberFormatException e) {
                        android.util.Log.e("TaxCalc", "Invalid net amount input");
                    }
                }

        });
        android.util.Log.d("selectedTaxPercentage12", "showAddDialog: "+selectedTaxPercentage);

        NetAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the edit watcher: empty text gives 0, and decimal text returns
                // without touching the boxes.
                amountString = NetAmount.getText().toString().trim();
                amount=0;
                if (!amountString.isEmpty()) {
                    try {
                        amount = Integer.parseInt(amountString);
                    } catch (NumberFormatException e) {
                        android.util.Log.e("AmountError", "Invalid amount input: " + amountString);
                        return;
                    }
                }

                // Both the percentage and the bare tax name must be set. They are set together
                // only by a pick from the tax list.
                if (selectedTaxPercentage != null && !selectedTaxPercentage.isEmpty()&& taxNameOnly != null && !taxNameOnly.isEmpty()) {
                    android.util.Log.d("notclear", "afterTextChanged: "+selectedTaxPercentage+" notclear");
                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                    pricetextvalue = amount - taxAmount;
                    TaxAmount.setText(String.valueOf(taxAmount));
                    pricetext.setText(String.valueOf(pricetextvalue));
                } else {
                    android.util.Log.d("clearthis", "afterTextChanged: "+selectedTaxPercentage+" clear");
                    // With no tax picked, tax shows "0.00" and the price equals the amount.
                    TaxAmount.setText("0.00");
                    pricetext.setText(String.valueOf(amount));
                }
                pricetext.setFocusable(false);
                pricetext.setClickable(false);

                TaxAmount.setFocusable(false);
                TaxAmount.setClickable(false);
            }

    });

        // The dialog is built after the watchers are attached; the close and submit lambdas below
        // capture it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        closeback.setOnClickListener(v -> dialog.dismiss());

        submitbutton.setOnClickListener(v -> {
            String chargeName = extrachargeName.getText().toString().trim();
            String netAmt = NetAmount.getText().toString().trim();
            String taxStr = tax.getText().toString().trim();
            String priceVal = pricetext.getText().toString().trim();
            // This is the computed tax text: "0.00" when no tax was picked, otherwise a whole
            // number from calculateTax.
            String intentTaxAmount = TaxAmount.getText().toString().trim();

            // A tax pick writes the tax box, so a new charge normally cannot be saved until a tax
            // is chosen or text is typed into that box.
            if (chargeName.isEmpty() || netAmt.isEmpty() || taxStr.isEmpty() || intentTaxAmount.isEmpty()||  priceVal.isEmpty()) {
                Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show();
                return;
            }
            // The add payload has no UniqueId. It does send the computed TaxAmount along with the
            // amount that includes it, the price as the tablet stores it and the sales screens read it.
            JSONObject json = new JSONObject();

            try {
                json.put("ExtraChargeType", chargeName);
                json.put("Price", netAmt);
                json.put("TaxAmount", intentTaxAmount);
                json.put("TaxId", selectedTaxId);
                json.put("AppId", AppId);
                json.put("CompId", CompId);
                json.put("BranchId", BranchId);

            } catch (JSONException e) {
                android.util.Log.e("JSONError", "Error building JSON: " + e.getMessage());
                return;
            }

            APIClientNew apiClientNew = APIClientNew.getapiClient();
            // New charges go to extracharges, while edits go to postExtraCharges.
            Call<CommonData> call = apiClientNew.getapiInterface().extracharges(json.toString());
            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    // As with edit, success dismisses and reloads, and failure keeps the dialog
                    // open.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(ExtraChargesMasterMobScreen.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        fetchExtraCharges(); // Refresh list
                    } else {
                        Toast.makeText(ExtraChargesMasterMobScreen.this, "Save failed: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Toast.makeText(ExtraChargesMasterMobScreen.this, "Save failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        });

        dialog.show();
    }

    /**
     * Loads the tax list for the add dialog and for later picks in either dialog. The pick handler
     * here writes the shared selection and recomputes tax and price.
     */
    private void gettaxspinner(AutoCompleteTextView Tax) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<ExtraChargesTaxSpinMain> call = request.getapiInterface().getextrachargestaxspin("A",CompId,AppId);
        call.enqueue(new Callback<ExtraChargesTaxSpinMain>() {
            @Override
            public void onResponse(Call<ExtraChargesTaxSpinMain> call, Response<ExtraChargesTaxSpinMain> response) {
                // Only the HTTP status is checked here; a null body is caught by the check below,
                // after the lists have been cleared.
                if (response.isSuccessful()) {
                    TaxIdList.clear();
                    TaxNameList.clear();
                    Taxpercentage.clear();
                    TaxNameOnly.clear();

                    ExtraChargesTaxSpinMain originaldata = response.body();
                    if (originaldata != null) {

                        for (int i = 0; i < originaldata.getData().size(); i++) {
                            if (response.body().getData().get(i).getTaxIdName() != null) {
                                TaxIdList.add(response.body().getData().get(i).getTaxId());
                                TaxNameList.add(response.body().getData().get(i).getTaxIdName() +" -"+response.body().getData().get(i).getTaxPercentage().intValue() + " % ");
                                Taxpercentage.add(String.valueOf(response.body().getData().get(i).getTaxPercentage().intValue()));
                                TaxNameOnly.add(response.body().getData().get(i).getTaxIdName());
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ExtraChargesMasterMobScreen.this,
                                R.layout.searchspinner, R.id.spinnertextsize, TaxNameList);
                        Tax.setAdapter(adapter);

                        Tax.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String selectedName = adapter.getItem(position);
                                // Maps the picked label from the filtered view back to its
                                // full-list index, as in the edit variant.
                                int originalPosition = TaxNameList.indexOf(selectedName);

                                android.util.Log.d("originalPosition", "onItemClick: "+originalPosition);

                                InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(Tax.getWindowToken(), 0);

                                if (originalPosition != -1 && originalPosition < TaxIdList.size()) {
                                    selectedTaxName = TaxNameList.get(originalPosition);
                                    selectedTaxPercentage = Taxpercentage.get(originalPosition);
                                    selectedTaxId = TaxIdList.get(originalPosition);
                                    taxNameOnly = TaxNameOnly.get(originalPosition);
                                    android.util.Log.d("extrachargetype", "onItemClick: "+selectedTaxId+"   "+selectedTaxName+"   "+selectedTaxPercentage);

                                    Tax.setText(selectedTaxPercentage+" % ");
                                    // Each pick starts another load, which rebuilds the lists and
                                    // installs this listener again.
                                    gettaxspinner(Tax);

                                    // Reads the amount from whichever dialog opened last, through
                                    // the shared NetAmount field.
                                    amountString = NetAmount.getText().toString().trim();
                                    amount=0;
                                    if (!amountString.isEmpty()) {
                                        try {
                                            amount = Integer.parseInt(amountString);
                                        } catch (NumberFormatException e) {
                                            android.util.Log.e("AmountError", "Invalid amount input: " + amountString);
                                        }
                                    }

                                    // For 250 at 18% this gives 38 tax and a price of 212.
                                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                                    android.util.Log.d("TaxCalculation","Calculated Tax: " + taxAmount);

                                    pricetextvalue = amount - taxAmount;
                                    android.util.Log.d("pricetextvalue","extrachargesaddpopup: "+pricetextvalue);

                                    pricetext.setText(String.valueOf(pricetextvalue));
                                    pricetext.setFocusable(false);
                                    pricetext.setClickable(false);

                                    TaxAmount.setText(String.valueOf(taxAmount));
                                    TaxAmount.setFocusable(false);
                                    TaxAmount.setClickable(false);

                                }
                            }
                        });
                    }
                }
            }

            // A failed load leaves the lists and the tax box adapter as they were.
            @Override
            public void onFailure(Call<ExtraChargesTaxSpinMain> call, Throwable t) {

            }
        });
    }

    /**
     * Returns the tax included in the tax-inclusive netAmount, in whole units. Integer division
     * truncates: 18% included in 250 gives 4500 / 118 = 38, and in 99 gives 1782 / 118 = 15. A
     * tax named "NIL" (any case), or a percentage of zero or less, always yields 0.
     */
    private int calculateTax(String selectedTaxName, int taxPercentage, int netAmount) {
        if ("NIL".equalsIgnoreCase(selectedTaxName) || taxPercentage <= 0) {
            return 0;
        }
        // The product is formed in int, so it wraps past 2,147,483,647. At 18% that happens for
        // amounts above 119,304,647.
        return (taxPercentage * netAmount) / (100 + taxPercentage);
    }

    /**
     * Opens the edit dialog prefilled from the row's record.
     */
    @Override
    public void onEditClick(ExtrachargesResponse data) {
        fetchChange(data);
    }


    /**
     * Sends a status change rather than a removal: deleteExtraCharge asks for "D" on an active row
     * and "A" otherwise, so the same call also restores a row.
     */
    @Override
    public void onDeleteClick(ExtrachargesResponse data) {
        deleteExtraCharge(data.getUniqueId(), data);
    }

    /**
     * Uses the same status toggle as onDeleteClick.
     */
    @Override
    public void onRefreshClick(ExtrachargesResponse data) {
        deleteExtraCharge(data.getUniqueId(), data);
    }

    /**
     * Flips a charge between active and inactive through deleteExtraCharge, then reloads the list
     * to show the new status.
     */
    private void deleteExtraCharge(String uniqueId, ExtrachargesResponse extra) {
        APIClientNew apiClientNew = APIClientNew.getapiClient();

        String activeStatus = extra.getActiveStatus();
        // For example, a row with status "A" is sent "D", while a row with "D" or any other value
        // is sent "A".
        String newStatus = "A";
        if (activeStatus.equals("A")) {
            newStatus = "D";
        }

        // The request carries only the record id and the target status, not the app, company or
        // branch ids.
        Call<CommonData> call = apiClientNew.getapiInterface().deleteExtraCharges(uniqueId, newStatus);
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(ExtraChargesMasterMobScreen.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    // Reloading refreshes the adapter so the row shows its new status.
                    fetchExtraCharges();
                } else {
                    Toast.makeText(ExtraChargesMasterMobScreen.this, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(ExtraChargesMasterMobScreen.this, "Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs the default back handling, then picks the dashboard class with the same key_name rule
     * as the close button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent dashboard;
        if ("Advance Pro".equalsIgnoreCase(value)){
            dashboard = new Intent(ExtraChargesMasterMobScreen.this, DashBoardScreenNewMobile.class);
        }
        else {
            dashboard = new Intent(ExtraChargesMasterMobScreen.this, DashboardScreenMobile.class);
        }
        // Sets the slide animation used as the screen closes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
