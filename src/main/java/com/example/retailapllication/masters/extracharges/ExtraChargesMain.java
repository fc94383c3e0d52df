/*
 * Shows the extra charges for the app, company and branch ids read from shared preferences, lets
 * the user filter them by name prefix, and adds or edits one charge through a dialog. onCreate
 * loads the list from the server and reads the access flags. When the screen is launched with send
 * set to "edit", it also opens the dialog, prefilled from intent extras. The dialog fetches tax
 * options into four parallel lists. Changing the amount or picking a tax recomputes the tax
 * contained in the amount and the base price through calculateTax, using fields that every path
 * shares. Submitting validates the fields, then posts a new charge or an update depending on send,
 * and an accepted reply restarts this screen so the list reloads.
 */
package com.example.retailapllication.masters.extracharges;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ExtraChargesTaxSpinMain;
import com.example.retailapllication.bean.ExtraChargesTaxSpinRes;
import com.example.retailapllication.bean.ExtrachargesMainGet;
import com.example.retailapllication.bean.ExtrachargesResponse;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraChargesMain extends AppCompatActivity {
    RecyclerView recyclerextracharges;
    Toolbar tb;
    Button addExtracharge;
    /**
     * Filled from EXTRACHARGE_ACCESS in onCreate, where "Y" grants the action; updateaccess and
     * deleteaccess are only passed on to the adapter.
     */
    String addaccess, deleteaccess, updateaccess;
    TextInputEditText Search;
    ImageView nodata;
    /**
     * Result of the latest search, rebuilt from OriginalData on every keystroke, so matches never
     * pile up across searches.
     */
    List<ExtrachargesResponse> filteredData;
    /**
     * Device type from ScreenUtils; the value "Mobile" selects the mobile layouts for both the
     * screen and the dialog.
     */
    String width;
    int AppId;
    int CompId;
    int BranchId;
    int UserId;
    String UserTypeName;
    String AppName_Global;
    String CompName_GLOBAL;
    String BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;
    /**
     * Dialog mode: "add" from the add button, "edit" from the launch intent, or null when the
     * screen opens without that extra; the submit handler branches on it.
     */
    String send = "";
    TextView endpopup;
    /**
     * Bound again each time extrachargesaddpopup runs, so these always point at the most recently
     * opened dialog's views.
     */
    TextInputEditText extrachargeName, NetAmount, TaxAmount, pricetext;
    AutoCompleteTextView Tax;
    TextInputLayout parentExtrachargename, parentNetPrice, parentTax;
    /**
     * Parallel lists filled by gettaxspinner: the same index in all four describes one tax, which
     * is how a picked label is traced back to its id, rate and plain name.
     */
    List<String> TaxIdList = new ArrayList<>();
    List<String> TaxNameList = new ArrayList<>();
    List<String> Taxpercentage = new ArrayList<>();
    List<String> TaxNameOnly = new ArrayList<>();
    /**
     * Full list from the last successful fetch; the search filter reads from it, so until
     * getextracharges returns, searches find nothing.
     */
    List<ExtrachargesResponse> OriginalData = new ArrayList<>();
    LinearLayout submitbutton;
    TextView textviewsub;
    /**
     * Set from the picked tax or from the edit extras; submission refuses to send while
     * selectedTaxId is null or empty.
     */
    String selectedTaxId;
    String selectedTaxName;
    String selectedTaxPercentage;
    String intentuniqueid;
    String taxNameOnly;

    String amountString;

    /**
     * Working values shared by the amount watcher, the tax picker and the edit prefill. taxAmount
     * is only recomputed once a tax is known, so until then it keeps its previous value, which is
     * 0 at start.
     */
    int pricetextvalue = 0;
    int taxAmount = 0;
    int amount = 0;
    String configname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        width = ScreenUtils.getDeviceType(getApplicationContext());

        // Set layout based on device type
        if (width.equalsIgnoreCase("Mobile")) {
            setContentView(R.layout.extra_charges_mobile);
        } else {
            setContentView(R.layout.extra_charges);
        }
        //to catch application levels errors
        CommonConstatnts.CrashHandler(this);
        // UI components initialization
        recyclerextracharges = findViewById(R.id.recyclerextracharges);
        tb = findViewById(R.id.tb);
        Search = findViewById(R.id.Search);
        addExtracharge = findViewById(R.id.addExtracharge);
        nodata = findViewById(R.id.nodata);

        // Retrieve global values from SharedPreferences
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        // The fetch is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreate returns, so configname and the access flags set below are already in place when
        // the adapter is built.
        getextracharges();
        addExtracharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send = "add";
                // textviewsub only exists once the dialog is inflated, so its label has to be set
                // after this call.
                extrachargesaddpopup();
                textviewsub.setText("SUBMIT");
            }
        });
        // EXTRACHARGE_ACCESS must hold at least four "|"-separated parts: config name, then the
        // add, update and delete flags. Fewer parts throw here, and spaces around each part are
        // trimmed.
        String[] parts = CommonConstatnts.EXTRACHARGE_ACCESS.split("\\|");
        configname = parts[0].trim();
        addaccess = parts[1].trim();
        updateaccess = parts[2].trim();
        deleteaccess = parts[3].trim();
        // Only employees are gated, and only when the config name is "Extra Charges"; other user
        // types keep the button as the layout defines it.
        if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Extra Charges")) {
            if (addaccess.equalsIgnoreCase("Y")) {
                addExtracharge.setEnabled(true);
            } else {
                addExtracharge.setEnabled(false);
            }
        }
        // Toolbar navigation click listener
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard with the ProductAdmin extra; this activity is not finished,
                // so it stays on the back stack.
                startActivity(new Intent(ExtraChargesMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
            }
        });

        // Search functionality
        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Resets to the list view on every change; afterTextChanged then hides the list
                // again if nothing matches.
                nodata.setVisibility(View.GONE);
                recyclerextracharges.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filter data based on search input
                filteredData = new ArrayList<>();
                for (ExtrachargesResponse data : OriginalData) {
                    // Case-insensitive prefix match on the charge type: typing "fr" keeps
                    // "Freight" but not "Gift freight". An empty query keeps every row, because
                    // every string starts with "".
                    if (data.getExtraChargeType().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                        filteredData.add(data);
                    }
                }

                if (filteredData.isEmpty()) {
                    nodata.setVisibility(View.VISIBLE);
                    recyclerextracharges.setVisibility(View.GONE);
                }

                // Update RecyclerView with filtered data
                ExtraChargesAdapter adapter = new ExtraChargesAdapter(ExtraChargesMain.this, filteredData, UserTypeName, configname, updateaccess, deleteaccess);
                recyclerextracharges.setAdapter(adapter);
            }
        });

        // Handle edit intent if present
        Intent intent = getIntent();
        // Overwrites send; opening the screen without this extra leaves send null until the add
        // button sets it.
        send = intent.getStringExtra("send");
        if (send != null) {
            if (send.equals("edit")) {
                // The dialog must exist before the fields below can be filled, because the view
                // fields are bound inside extrachargesaddpopup.
                extrachargesaddpopup();
                String intenttax = intent.getStringExtra("TaxIdName".toString());
                String ExtrachargeTaxId = intent.getStringExtra("ExtrachargeTaxId".toString());
                String intentextracharge = intent.getStringExtra("ExtraChargeType");
                String intentprice = getIntent().getStringExtra("Price");
                intentuniqueid = intent.getStringExtra("UniqueId");
                String intenttaxamount = intent.getStringExtra("TaxPercentage");
                Log.d("editedata", "onCreate: " + intenttax + " 11 " + ExtrachargeTaxId + " 11 " + intentextracharge + " 11 " + intentprice + " 11 " + intentuniqueid + " 11 "+intenttaxamount);
                // Tax name and rate are stored before NetAmount is filled, because setText fires
                // the amount watcher, which only computes tax once both are present.
                taxNameOnly=intenttax;
                selectedTaxId = ExtrachargeTaxId;
                if (intenttaxamount != null){
                    selectedTaxPercentage = intenttaxamount;
                    // Shows only the rate, in the same form the tax picker writes after a pick.
                    Tax.setText(intenttaxamount+" % ");
                }
                textviewsub.setText("UPDATE");

                if (intentextracharge != null) {
                    extrachargeName.setText(intentextracharge);
                }
                // This fires the amount watcher, which parses with Integer.parseInt; a decimal
                // price fails there and leaves amount at 0. The lines below therefore redo the
                // split with a parse that accepts decimals, and their result is what stays on
                // screen.
                NetAmount.setText(String.valueOf(intentprice));

                // The tax split shown is worked out on the whole part of the price (12.75 gives
                // 12), as amount is a whole number; the field keeps the price in full.
                amountString = NetAmount.getText().toString().trim();

                if (!amountString.isEmpty()) {
                    try {
                        // A price that is not a number at all leaves amount at 0, which the
                        // watcher has just set.
                        amount = (int) Double.parseDouble(amountString);
                    } catch (NumberFormatException e) {
                        Log.e("AmountError", "Invalid amount input: " + amountString);
                    }
                }

                Log.d("TaxCalculation", "Calculated Tax: " + taxNameOnly + "  " + selectedTaxPercentage + "  " + amount);
                if (selectedTaxPercentage != null && !selectedTaxPercentage.isEmpty() && taxNameOnly != null && !taxNameOnly.isEmpty()) {
                    // The rate extra must be a whole-number string such as "18" for this parse,
                    // matching how the picker stores rates.
                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                    Log.d("TaxCalculation", "Calculated Tax: " + taxAmount);
                }
                // The entered amount is treated as tax-inclusive: the tax is taken out of it to
                // get the base price. For example, amount 118 at 18% gives tax 18 and a base of
                // 100.
                pricetextvalue = amount - taxAmount;
                Log.d("pricetextvalue", "extrachargesaddpopup: " + pricetextvalue);

                pricetext.setText(String.valueOf(pricetextvalue));
                // The base price and tax boxes are display-only: both values are derived here and
                // are never typed in.
                pricetext.setFocusable(false);
                pricetext.setClickable(false); // Optional: Makes it look non-clickabl
                TaxAmount.setText(String.valueOf(taxAmount));
                TaxAmount.setFocusable(false);
                TaxAmount.setClickable(false); // Optional: Makes it look non-clickable

            }
        }
    }

    /**
     * Inflates and shows the add/edit dialog, binds its views into the activity fields, starts the
     * tax fetch and wires the watchers and buttons. Callers set the button label and any prefilled
     * values afterwards, once the views exist.
     */
    private void extrachargesaddpopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView;

        // Choose the correct layout based on width
        if (width.equals("Mobile")) {
            dialogView = inflater.inflate(R.layout.extra_charges_add_popup_mobile, null);
        } else {
            dialogView = inflater.inflate(R.layout.extra_charges_add_popup, null);
        }

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Initialize views from the selected layout
        endpopup = dialogView.findViewById(R.id.endpopup);
        extrachargeName = dialogView.findViewById(R.id.extrachargeName);
        parentExtrachargename = dialogView.findViewById(R.id.parentExtrachargename);
        parentNetPrice = dialogView.findViewById(R.id.parentNetPrice);
        NetAmount = dialogView.findViewById(R.id.NetAmount);
        parentTax = dialogView.findViewById(R.id.parentTax);
        Tax = dialogView.findViewById(R.id.Tax);
        TaxAmount = dialogView.findViewById(R.id.TaxAmount);
        pricetext = dialogView.findViewById(R.id.pricetext);
        submitbutton = dialogView.findViewById(R.id.submitbutton);
        textviewsub = dialogView.findViewById(R.id.textviewsub);

        // Initialize the tax spinner
        gettaxspinner();

        // Add TextWatcher for Net Amount
        NetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Clear error if valid input is provided
                if (editable != null && editable.toString().trim().length() >= 1) {
                    // Only clears the error; an empty field gets its error back on submit.
                    ErrorClear(parentNetPrice);
                }

                amountString = NetAmount.getText().toString().trim();
                // Reset first, so unparsable text counts as 0 instead of keeping the earlier
                // amount. Only whole numbers parse here: "500" at 5% gives tax 2500 / 105 = 23 and
                // a base of 477, while "12.5" fails and, with a tax chosen, shows 0 for both.
                amount = 0;
                if (!amountString.isEmpty()) {
                    try {
                        amount = Integer.parseInt(amountString);
                    } catch (NumberFormatException e) {
                        Log.e("AmountError", "Invalid amount input: " + amountString);
                    }
                }

                Log.d("TaxCalculation", "Calculated Tax: " + taxNameOnly + "  " + selectedTaxPercentage + "  " + amount);
                // Without a chosen tax, taxAmount is not recomputed, and the base price is worked
                // out from the previous tax figure.
                if (selectedTaxPercentage != null && !selectedTaxPercentage.isEmpty() && taxNameOnly != null && !taxNameOnly.isEmpty()) {
                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                    Log.d("TaxCalculation", "Calculated Tax: " + taxAmount);
                }
                pricetextvalue = amount - taxAmount;
                Log.d("pricetextvalue", "extrachargesaddpopup: " + pricetextvalue);

                pricetext.setText(String.valueOf(pricetextvalue));
                pricetext.setFocusable(false);
                pricetext.setClickable(false); // Optional: Makes it look non-clickabl
                TaxAmount.setText(String.valueOf(taxAmount));
                TaxAmount.setFocusable(false);
                TaxAmount.setClickable(false); // Optional: Makes it look non-clickable
            }
        });

        // Add TextWatcher for Extra Charge Name
        extrachargeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.toString().trim().length() >= 1) {
                    ErrorClear(parentExtrachargename);
                }
            }
        });

        // Handle Submit button click
        submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String netamtentered = NetAmount.getText().toString();
                String extrachargenametext = extrachargeName.getText().toString();

                // Validation: Check for empty fields
                if (extrachargeName.getText().toString().isEmpty() || NetAmount.getText().toString().isEmpty() || Tax.getText().toString().isEmpty()) {
                    if (extrachargeName.getText().toString().isEmpty()) {
                        ShowError(parentExtrachargename, "Please Enter Extracharge Name");
                    }
                    if (NetAmount.getText().toString().isEmpty()) {
                        ShowError(parentNetPrice, "Please Enter Net Amount");
                    }
                    if (Tax.getText().toString().isEmpty()) {
                        ShowError(parentTax, "Please Select Tax Type");
                    }
                } else {
                    // Check if selectedTaxId is valid
                    if (selectedTaxId == null || selectedTaxId.isEmpty()) {
                        addonepieceProduct("Invalid Tax Type Please select Tax again ", dialog);
                    } else {
                        // Perform the update or post operation
                        if (send.equals("edit")) {
                            // The Price sent is the raw Net Amount text, tax included, not the
                            // derived base price.
                            extrachargesUpdate(netamtentered, extrachargenametext);
                        } else {
                            extrachargespost(netamtentered, extrachargenametext);
                        }
                    }
                }
            }
        });

        // Handle Cancel button click
        endpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Sends the edited charge with UpdatedBy and the UniqueId taken from the edit intent. A
     * successful reply opens a fresh instance of this screen, which reloads the list. A failed
     * call is only logged, and an unsuccessful reply shows nothing.
     */
    private void extrachargesUpdate(String netamtentered, String extrachargenametext) {
        JSONObject json = new JSONObject();
        try {
            json.put("ExtraChargeType", extrachargenametext);
            json.put("Price", netamtentered);
            json.put("TaxId", selectedTaxId);
            json.put("UpdatedBy", UserId);
            json.put("AppId", AppId);
            json.put("UniqueId", intentuniqueid);
            json.put("BranchId", BranchId);
            json.put("CompId", CompId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("UpdateExtracharge", "extrachargespost: " + json.toString());
        APIClientNew response = APIClientNew.getapiClient(this);
        Call<CommonData> call = response.getapiInterface().postExtraCharges(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // The current screen and its dialog are not closed; they stay on the back stack
                // under the new instance.
                if (response.isSuccessful()) {
                    startActivity(new Intent(ExtraChargesMain.this, ExtraChargesMain.class));
                }

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("OnFailure", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Pairs with ShowError, which sets a message and switches its colour to red; this removes the
     * message.
     */
    private void ErrorClear(TextInputLayout bordercheckClear) {
        bordercheckClear.setError(null);
        bordercheckClear.setErrorTextColor(ColorStateList.valueOf(Color.BLACK));
    }

    private void ShowError(TextInputLayout bordercheck, String Errorname) {
        bordercheck.setError(Errorname);
        bordercheck.setErrorTextColor(ColorStateList.valueOf(Color.RED));
    }

    // Method to fetch the tax spinner data from the API
    private void gettaxspinner() {
        // Fetches the tax options for the company and app, rebuilds the four parallel lists, and
        // attaches a fresh adapter and pick handler to the Tax field. It runs when the dialog
        // opens and again after each pick.
        APIClientNew request = APIClientNew.getapiClient();
        Call<ExtraChargesTaxSpinMain> call = request.getapiInterface().getextrachargestaxspin("A", CompId, AppId);
        call.enqueue(new Callback<ExtraChargesTaxSpinMain>() {
            @Override
            public void onResponse(Call<ExtraChargesTaxSpinMain> call, Response<ExtraChargesTaxSpinMain> response) {
                if (response.isSuccessful()) {
                    // Cleared together, so repeated calls do not append duplicates and the indexes
                    // stay aligned.
                    TaxIdList.clear();
                    TaxNameList.clear();
                    Taxpercentage.clear();
                    TaxNameOnly.clear();

                    ExtraChargesTaxSpinMain originaldata = response.body();
                    if (originaldata != null) {
                        for (int i = 0; i < originaldata.getData().size(); i++) {
                            // Entries without a name are skipped in all four lists at once, so the
                            // lists stay aligned by index.
                            if (response.body().getData().get(i).getTaxIdName() != null) {
                                // Add the data to your lists
                                TaxIdList.add(response.body().getData().get(i).getTaxId());
                                // The label looks like "VAT -5 % ". The rate is cut to its whole
                                // part, so 12.5 is both shown and stored as 12.
                                TaxNameList.add(response.body().getData().get(i).getTaxIdName() + " -" + String.valueOf(response.body().getData().get(i).getTaxPercentage().intValue()) + " % ");
                                Taxpercentage.add(String.valueOf(response.body().getData().get(i).getTaxPercentage().intValue()));
                                TaxNameOnly.add(response.body().getData().get(i).getTaxIdName());

                            }
                        }

                        // Set up the ArrayAdapter for the spinner
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ExtraChargesMain.this, R.layout.searchspinner, R.id.spinnertextsize, TaxNameList);
                        Tax.setAdapter(adapter);
                        Tax.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String selectedName = adapter.getItem(position); // This is the selected item's name
                                // Positions refer to the adapter's current list, which may be
                                // filtered by typing, so the label is mapped back to its index in
                                // the full list. If two labels are equal, the first one wins.
                                int originalPosition = TaxNameList.indexOf(selectedName);
                                Log.d("originalPosition", "onItemClick: " + originalPosition); // This is the original position in the list

                                // Dismiss the keyboard when an item is selected
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(Tax.getWindowToken(), 0);

                                // Use the original position to get the correct Tax ID and percentage
                                if (originalPosition != -1 && originalPosition < TaxIdList.size()) {
                                    selectedTaxName = TaxNameList.get(originalPosition);
                                    selectedTaxPercentage = Taxpercentage.get(originalPosition);
                                    selectedTaxId = TaxIdList.get(originalPosition);
                                    taxNameOnly = TaxNameOnly.get(originalPosition);

                                    // Log the selected Tax details
                                    Log.d("extrachargetype", "onItemClick: " + selectedTaxId + "   " + selectedTaxName + "   " + selectedTaxPercentage);

                                    // Show the selected tax percentage in the text field
                                    Tax.setText(selectedTaxPercentage+" % ");

                                    // Refresh the spinner data or UI elements if needed
                                    gettaxspinner();
                                    ErrorClear(parentTax);
                                    amountString = NetAmount.getText().toString().trim();
                                    amount = 0;
                                    if (!amountString.isEmpty()) {
                                        try {
                                            amount = Integer.parseInt(amountString);
                                        } catch (NumberFormatException e) {
                                            Log.e("AmountError", "Invalid amount input: " + amountString);
                                        }
                                    }

                                    // Calculate tax amount based on tax percentage
                                    taxAmount = calculateTax(taxNameOnly, Integer.parseInt(selectedTaxPercentage), amount);
                                    Log.d("TaxCalculation", "Calculated Tax: " + taxAmount);
                                    pricetextvalue = amount - taxAmount;
                                    Log.d("pricetextvalue", "extrachargesaddpopup: " + pricetextvalue);

                                    pricetext.setText(String.valueOf(pricetextvalue));
                                    pricetext.setFocusable(false);
                                    pricetext.setClickable(false); // Optional: Makes it look non-clickabl
                                    TaxAmount.setText(String.valueOf(taxAmount));
                                    TaxAmount.setFocusable(false);
                                    TaxAmount.setClickable(false); // Optional: Makes it look non-clickable
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<ExtraChargesTaxSpinMain> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the tax included in a tax-inclusive amount. Integer math truncates toward zero: 18%
     * included in 105 gives 1890 / 118 = 16. "NIL" in any letter
     * case, or a rate of zero or less, gives 0. The multiplication can overflow when amounts are
     * near Integer.MAX_VALUE / 100.
     */
    private int calculateTax(String taxName, int taxPercent, int amount) {
        // If tax type is "NIL" or tax percentage is 0, no tax is applied
        if ("NIL".equalsIgnoreCase(taxName) || taxPercent <= 0) {
            return 0;
        }
        // Return tax amount contained in the tax-inclusive amount
        return (taxPercent * amount) / (100 + taxPercent);
    }

    private void addonepieceProduct(String showError, AlertDialog dialog) {
        // Anchored to the dialog's content view, so the message appears over the dialog rather
        // than behind it.
        Snackbar snackbar = Snackbar.make(dialog.getWindow().getDecorView().findViewById(android.R.id.content), showError, Snackbar.LENGTH_SHORT);

        // Customize Snackbar appearance
        View snackbarView = snackbar.getView();
        // The cast relies on the Snackbar sitting in a FrameLayout parent, as it does under the
        // content view.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        // Margins are raw pixels, not dp, so their visual size depends on screen density.
        params.topMargin = 50; // Position from top
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.leftMargin = 10;
        params.rightMargin = 10;
        snackbarView.setLayoutParams(params);

        // Customize background
        snackbarView.setBackground(ContextCompat.getDrawable(this, R.drawable.snackbar_background_new));

        // Customize text
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);

        int color = ContextCompat.getColor(this, R.color.lightgreen);
        textView.setTextColor(color);

// Add drawable to the text view
        Drawable iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove);

// Set the icon color
        DrawableCompat.setTint(iconDrawable, Color.RED);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        int padding = getResources().getDimensionPixelSize(R.dimen._20dp);
        textView.setCompoundDrawablePadding(padding);
        // Show Snackbar
        snackbar.show();
    }


    // Method to post extra charges data to the API
    private void extrachargespost(String netamtentered, String extrachargenametext) {
        JSONObject json = new JSONObject();
        try {
            json.put("ExtraChargeType", extrachargenametext);
            json.put("Price", netamtentered);
            json.put("TaxId", selectedTaxId);
            json.put("CreatedBy", UserId);
            json.put("AppId", AppId);
            json.put("BranchId", BranchId);
            json.put("CompId", CompId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("postextracharge", "extrachargespost: " + json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().extracharges(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                Log.d("ExtraAdd", "" + (response.body() != null ? response.body().getResponse() : null));

                if (response.isSuccessful()) {
                    if (response.body().getStatusCode() == 1) {
                        Toast.makeText(ExtraChargesMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(ExtraChargesMain.this, ExtraChargesMain.class);
                        // Unlike the update path, this restart carries the ProductAdmin extra.
                        startActivity(intent.putExtra("ProductAdmin", "Admin"));
                    } else {
                        Toast.makeText(ExtraChargesMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ExtraChargesMain.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(ExtraChargesMain.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
            }
        });
    }


    // Method to get extra charges from the API
    private void getextracharges() {
        // Loads all charges for the app, company and branch into OriginalData, toggles the
        // empty-state image, and installs the layout manager and adapter. A failed call leaves the
        // screen as it was.
        APIClientNew request = APIClientNew.getapiClient();
        Call<ExtrachargesMainGet> call = request.getapiInterface().getExtraCharges(AppId, CompId, BranchId);
        call.enqueue(new Callback<ExtrachargesMainGet>() {
            @Override
            public void onResponse(Call<ExtrachargesMainGet> call, Response<ExtrachargesMainGet> response) {
                if (response.isSuccessful()) {
                    // Replaces, not merges, the list that the search filter reads.
                    OriginalData = response.body().getData();
                    if (OriginalData.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        recyclerextracharges.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        recyclerextracharges.setVisibility(View.VISIBLE);
                    }
                    ExtraChargesAdapter adapter = new ExtraChargesAdapter(ExtraChargesMain.this, OriginalData, UserTypeName, configname, updateaccess, deleteaccess);
                    recyclerextracharges.setHasFixedSize(true);
                    recyclerextracharges.setLayoutManager(new LinearLayoutManager(ExtraChargesMain.this));
                    recyclerextracharges.setAdapter(adapter);
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(ExtraChargesMain.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ExtrachargesMainGet> call, Throwable t) {
            }
        });
    }


    @Override
    public void onBackPressed() {
        // super finishes this activity first; the dashboard is then opened in its place with the
        // ProductAdmin extra.
        super.onBackPressed();
        startActivity(new Intent(ExtraChargesMain.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));

    }
}
