/*
 * Runs an Android screen that adds a stock inward entry or, when started with the "send" extra set
 * to "edit", edits one whose values arrive as intent extras. onCreate picks a phone or wide
 * layout, reads app, company and branch ids from shared preferences, fills and locks fields in
 * edit mode, and wires text watchers that derive the quantity fields: rejected = received −
 * accepted, balance = accepted − issued. Product and supplier lists load through asynchronous
 * Retrofit calls into parallel name and id lists, and picking a product loads its variants. Submit
 * checks that the required fields are non-empty, builds a JSON body, posts it to the add or update
 * endpoint, and on success opens StockMasterMain.
 */
package com.example.retailapllication.masters.stockmaster;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ProductSpinnerSupplierMain;
import com.example.retailapllication.bean.ProductSpinnerSupplierResponse;
import com.example.retailapllication.bean.StockSpinnerMain;
import com.example.retailapllication.bean.StockSpinnerResponse;
import com.example.retailapllication.bean.StockVariantSpinMain;
import com.example.retailapllication.bean.StockVariantSpinRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps all form state in fields that the listeners, spinner callbacks and submit methods share,
 * so a selection made in one listener is read later by stockMasterAdd or stockMasterUpdate.
 */
public class StockMasterAdd extends AppCompatActivity {

    /**
     * Product, supplier and variant pickers. Choosing a product triggers the variant load, so the
     * variant list depends on the product chosen before it.
     */
    MaterialSpinner productName, stockSupplier, variantName;

    LinearLayout toolbarbackPress;
    private int receivedQtyrej;
    private int rejectedQtyrej;
    private int balancerej;
    /**
     * Text inputs for the record. The date fields hold dd-MM-yyyy text, and the quantity fields
     * feed the derivation watchers set up in onCreate.
     */
    TextInputEditText specialPrice, retailfield, stockPrice, mrp, wholeSale, offer, rejectedQuantity, recivedQuantity, acceptedQuantity,
            issuedQuantity, balanceQuantity, referenceStock, rejectionReason, selectDate, selectFromDate, selectToDate, batch;
    Button btn_submit;
    /**
     * Last text seen in the received field. The received watcher compares its length with the new
     * text to detect deletions. It starts as "0", so the first typed character is never treated as
     * a deletion.
     */
    String receivedQuantityText = "0";
    /**
     * Last non-empty accepted value. The issued watcher parses it to compute balance, so it starts
     * as "0" to let balance work before any accepted value is typed. In edit mode it is seeded
     * from the AcceptedQty extra.
     */
    String acceptedQuantityText = "0";
    /**
     * Last non-empty issued text. It is written by the issued watcher and not read back by the
     * code shown here.
     */
    String issuedQuantityText = "0";
    String s4 = "0";
    String OgDate;

    /**
     * Ids read from shared preferences, 0 when a key is absent. They are sent with both spinner
     * loads, and CompId, BranchId and AppId also go into the add request.
     */
    int AppId, CompId, BranchId;

    /**
     * Values copied from the intent extras. They are set only in edit mode and stay null in add
     * mode. The update request reads the product, inward and detail ids from here.
     */
    String intentproductid, intentinwardid, intentselectDate, intentstockSupplier, intentvariantName, intentrecivedQuantity, intentrejectedQuantity,
            intentacceptedQuantity, intentissuedQuantity, intentbalanceQuantity, intentstockPrice,
            intentproductName, intentwholeSale, intentmanufacturedate, intentoffer, intentexpdate, intentretailfield, intentspecialPrice, intentmrp;

    /**
     * Fixed at 1 and sent as CreatedBy in the add request.
     */
    int intentCreatedBy = 1;
    /**
     * Read from the same preference keys as AppId, CompId and BranchId, so they hold the same
     * values.
     */
    int intentCompId, intentBranchId, intentAppId;
    /**
     * send chooses the mode: "edit" selects the update path, and any other value, including null,
     * selects the add path. The submit listener compares it with "edit".equals, which is
     * null-safe.
     */
    String send = "", jsonpostfromdate, jsonpostodate, intentInwardDtlId, concatUomName;
    SharedPreferences getAllGlobalValues;

    /**
     * Supplier display names. Index i here matches index i in productSupplierIdList, because one
     * loop fills both lists with the same filtered entries.
     */
    private List<String> productSupplierList = new ArrayList<>();

    public List<String> productSupplierIdList = new ArrayList<>();
    /**
     * Variant names for the currently chosen product. The list is cleared and refilled on every
     * product selection.
     */
    private List<String> VariantList = new ArrayList<>();

    /**
     * productSupplierModeID stays null until a supplier is picked. The two name strings start
     * empty and in edit mode take the names from the extras, so the spinners show them.
     */
    String productSupplierModeID, productSupplierModeNameList = "", VariantModeList = "";

    /**
     * Three parallel lists for products: label, id and UOM name at the same index. The product
     * listener reads all three with one position.
     */
    private List<String> productNameList = new ArrayList<>();
    public List<String> productIdList = new ArrayList<>();
    public List<String> UOMName = new ArrayList<>();

    /**
     * Id, UOM and label of the chosen product. They start empty, and the add request sends
     * productModeID and UOMNamess as they stand.
     */
    String productModeID = "", UOMNamess = "", productModeNameList = "";
    /**
     * The last date picked in the inward-date dialog, with the month zero-based as the picker
     * reports it.
     */
    int selectedDay;
    int selectedMonth;
    int selectedYear;
    int temps1;
    String referencesintent;
    String ProdId = "";
    String InwardId = "";

    String rejectionreasonintent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The raw pixel width is compared with 600dp converted to pixels. For example, at density
        // 2.0 the threshold is 1200px, so a 1080px wide screen gets the mobile layout.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidthStockAdd", "Width:-" + screenWidth);
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            Log.d("LayoutSelectionStockAdd", "Selected Mobile Layout");
            setContentView(R.layout.activity_stock_master_add_mobile_screen);
        } else {
            Log.d("LayoutSelectionStockAdd", "Selected Default Layout");
            setContentView(R.layout.activity_stock_master_add);
        }
        // The same preference file is read twice into two sets of fields. Both default to 0 when
        // the keys are missing.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        intentAppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        intentCompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        intentBranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        // The same view ids are looked up whichever layout was chosen, so both layouts must define
        // each of them.
        productName = findViewById(R.id.productName);
        toolbarbackPress = findViewById(R.id.toolbarbackPress);
        stockSupplier = findViewById(R.id.stockSupplier);
        variantName = findViewById(R.id.variantName);
        btn_submit = findViewById(R.id.btn_submit);
        selectDate = findViewById(R.id.selectDate);
        referenceStock = findViewById(R.id.referenceStock);
        recivedQuantity = findViewById(R.id.recivedQuantity);
        issuedQuantity = findViewById(R.id.issuedQuantity);
        specialPrice = findViewById(R.id.specialPrice);
        selectFromDate = findViewById(R.id.selectFromDate);
        selectToDate = findViewById(R.id.selectToDate);
        stockPrice = findViewById(R.id.stockPrice);
        balanceQuantity = findViewById(R.id.balanceQuantity);
        rejectionReason = findViewById(R.id.rejectionReason);
        acceptedQuantity = findViewById(R.id.acceptedQuantity);
        rejectedQuantity = findViewById(R.id.rejectedQuantity);
        mrp = findViewById(R.id.mrp);
        wholeSale = findViewById(R.id.wholeSale);
        retailfield = findViewById(R.id.retail);
        offer = findViewById(R.id.offer);


        //--------------------------------- START : Date pickers for manufacture and expiry dates
        selectFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(selectFromDate);
            }
        });

        // The expiry field uses the picker that blocks past dates. The manufacture field above
        // uses the unrestricted one.
        selectToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialogs(selectToDate);
            }
        });
        //--------------------------------- END : Date pickers for manufacture and expiry dates


        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the stock list with the ProductAdmin extra. This listener does not finish
                // the current activity.
                startActivity(new Intent(StockMasterAdd.this, StockMasterMain.class).putExtra("ProductAdmin", "Admin"));
            }
        });


        Calendar calendar = Calendar.getInstance();
        Locale locale = Locale.getDefault();
        // Default inward date is today as dd-MM-yyyy. Calendar.MONTH is zero-based, hence the +1:
        // month index 0 is written as "01".
        String currentDate = String.format(locale, "%02d-%02d-%04d", calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        selectDate.setText(currentDate);


        Intent intent = getIntent();
        send = intent.getStringExtra("send");
        if (send != null) {
            // In edit mode the date, product, variant, supplier, balance and inward price are
            // locked. The update request never sends the date, supplier, variant or inward price,
            // and it takes the product id from the intent instead of the spinner.
            if (send.equals("edit")) {
                selectDate.setFocusable(false);
                selectDate.setClickable(false);
                selectDate.setEnabled(false);
                productName.setFocusable(false);
                productName.setClickable(false);
                variantName.setFocusable(false);
                variantName.setClickable(false);
                stockSupplier.setFocusable(false);
                stockSupplier.setClickable(false);
                balanceQuantity.setFocusable(false);
                balanceQuantity.setClickable(false);
                stockPrice.setClickable(false);
                stockPrice.setFocusable(false);


                intentselectDate = intent.getStringExtra("InwardDate");
                // InwardDate arrives as yyyy-MM-dd and is shown as dd-MM-yyyy. If the extra is
                // missing or does not parse, the field keeps today's date set above.
                String inputDateStr = intentselectDate;
                if (inputDateStr != null) {
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Date date = inputFormat.parse(inputDateStr);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        String outputDateStr = outputFormat.format(date);
                        selectDate.setText(outputDateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                intentproductName = intent.getStringExtra("ProdName");
                // The spinners get the names as plain text here, because their item lists are
                // still empty while the loads are pending.
                productName.setText(intentproductName);
                intentvariantName = intent.getStringExtra("ProdVariantName");
                variantName.setText(intentvariantName);
                intentstockSupplier = intent.getStringExtra("SuppName");
                stockSupplier.setText(intentstockSupplier);
                intentmrp = intent.getStringExtra("MRP");
                mrp.setText(intentmrp);
                intentretailfield = intent.getStringExtra("SellPrice");
                retailfield.setText(intentretailfield);
                intentwholeSale = intent.getStringExtra("WhSalePrice");
                wholeSale.setText(intentwholeSale);
                intentoffer = intent.getStringExtra("OfferPrice");
                offer.setText(intentoffer);
                intentspecialPrice = intent.getStringExtra("SpecialPrice");
                specialPrice.setText(intentspecialPrice);


                intentrecivedQuantity = intent.getStringExtra("ReceivedQty");
                // A stored 0 empties the field and leaves it editable so a real amount can be
                // entered. Any other value is shown and locked. The ReceivedQty extra must be
                // present, since equals is called on it directly.
                if (intentrecivedQuantity.equals("0")) {
                    recivedQuantity.setClickable(true);
                    recivedQuantity.setFocusable(true);
                    recivedQuantity.setText("");
                } else {
                    recivedQuantity.setClickable(false);
                    recivedQuantity.setFocusable(false);
                    recivedQuantity.setText(intentrecivedQuantity);
                }

                intentacceptedQuantity = intent.getStringExtra("AcceptedQty");
                // The accepted, rejected, issued and balance values are set one after another from
                // the extras as stored, with no cross-check between them.
                acceptedQuantity.setText(intentacceptedQuantity);
                // Seeds acceptedQuantityText so that a later edit to issued computes balance from
                // this record's accepted value rather than the "0" default.
                if (intentacceptedQuantity != null && !intentacceptedQuantity.isEmpty()) {
                    acceptedQuantityText = intentacceptedQuantity;
                }
                intentrejectedQuantity = intent.getStringExtra("RejectedQty");
                rejectedQuantity.setText(intentrejectedQuantity);
                intentissuedQuantity = intent.getStringExtra("IssuedQty");
                issuedQuantity.setText(intentissuedQuantity);
                intentbalanceQuantity = intent.getStringExtra("BalanceQty");
                balanceQuantity.setText(intentbalanceQuantity);
                intentstockPrice = intent.getStringExtra("InwardPrice");
                stockPrice.setText(intentstockPrice);


                rejectionreasonintent = intent.getStringExtra("RejectionReason");
                // The literal text "null" is treated the same as a missing extra, and the field is
                // left empty.
                if (rejectionreasonintent != null && !rejectionreasonintent.equals("null")) {
                    rejectionReason.setText(rejectionreasonintent);
                } else {
                    rejectionReason.setText("");
                }


                intentmanufacturedate = intent.getStringExtra("ManufDate");
                // The ManufDate extra must be present, because equals is called on it without a
                // null check. It is parsed with a 'T' time part, and only the date is shown.
                if (!intentmanufacturedate.equals("null")) {
                    String inputmandate = intentmanufacturedate;
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        Date date = inputFormat.parse(inputmandate);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        String manufaturedate = outputFormat.format(date);
                        selectFromDate.setText(manufaturedate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                intentexpdate = intent.getStringExtra("ExpDate");


                // Same conversion as the manufacture date, but guarded against a missing extra. If
                // parsing fails, the field stays empty.
                intentexpdate = intent.getStringExtra("ExpDate");
                if (intentexpdate != null && !intentexpdate.equals("null")) {
                    String inputexpdate = intentexpdate;
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        Date date = inputFormat.parse(inputexpdate);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        String expdate = outputFormat.format(date);
                        selectToDate.setText(expdate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // These ids are read only by stockMasterUpdate to identify the record being
                // changed.
                intentproductid = intent.getStringExtra("ProdId");
                intentinwardid = intent.getStringExtra("InwardId");
                intentInwardDtlId = intent.getStringExtra("InwardDtlId");

                // Copies the names into the selection fields so that the setText calls after the
                // spinner setup show them in edit mode.
                productSupplierModeNameList = intentstockSupplier;
                productModeNameList = intentproductName;
                VariantModeList = intentvariantName;

            }
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check only tests that a field is non-empty. The first empty one shows its
                // toast and stops the submit. The supplier and the dates are not checked here.
                if (productName.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "Please Select Product Name", Toast.LENGTH_SHORT).show();
                else if (variantName.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "Please Select Variant Name", Toast.LENGTH_SHORT).show();
                else if (mrp.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "Please Enter MRP", Toast.LENGTH_SHORT).show();
                else if (retailfield.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "Please Enter Retail", Toast.LENGTH_SHORT).show();
                else if (acceptedQuantity.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "AcceptedQty less than ReceivedQty", Toast.LENGTH_SHORT).show();
                else if (rejectedQuantity.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "RejectedQty less than ReceivedQty", Toast.LENGTH_SHORT).show();
                else if (issuedQuantity.getText().toString().length() == 0)
                    Toast.makeText(StockMasterAdd.this, "IssuedQty less than AcceptedQty", Toast.LENGTH_SHORT).show();
                else if ("edit".equals(send)) {
                    // Update and add both send asynchronously, and each navigates away only after
                    // a successful response.
                    stockMasterUpdate();
                } else {
                    stockMasterAdd();
                }

            }
        });


        // The inward-date picker caps the choice at today.
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(selectDate);
            }
        });


        // MRP and retail each re-run the same comparison, so editing either one refreshes the
        // error on the retail field.
        mrp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateRetailPrice();
            }
        });

        retailfield.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateRetailPrice();
            }
        });


        // Empties the dependent fields only on deletion, not when received is first typed, so the
        // values derived earlier can disagree with a longer received value.
        recivedQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // A shorter text than before means the user deleted characters. The derived
                    // accepted, rejected, issued and balance fields are then cleared so they
                    // cannot disagree with the new received value. receivedQuantityText is updated in finally so the
                    // next comparison uses this text.
                    if (s.length() < receivedQuantityText.length()) {
                        acceptedQuantity.getText().clear();
                        rejectedQuantity.getText().clear();
                        issuedQuantity.getText().clear();
                        balanceQuantity.getText().clear();

                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    receivedQuantityText = s.toString();
                }
            }
        });

        acceptedQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty accepted field, or a received text that was last seen empty, sets
                // rejected to "0" and shows the error.
                if (s.toString().isEmpty() || receivedQuantityText.isEmpty()) {
                    rejectedQuantity.setText("0");
                    acceptedQuantity.setError("Accepted Quantity cannot be greater than Received Quantity");
                } else {
                    // Update acceptedQuantityText with the entered value
                    acceptedQuantityText = s.toString();
                    try {
                        // Worked case: received 10 and accepted 7 gives rejected 3. If either
                        // field holds text that is not an integer, the exception is caught below
                        // and rejected keeps its old value.
                        int rejectedQty = Integer.parseInt(recivedQuantity.getText().toString()) - Integer.parseInt(acceptedQuantityText);

                        // If accepted exceeds received, rejected is clamped to 0 instead of going
                        // negative. The entered accepted value is still kept in acceptedQuantityText.
                        if (Integer.parseInt(acceptedQuantityText) > Integer.parseInt(recivedQuantity.getText().toString())) {
                            rejectedQuantity.setText("0");
                            acceptedQuantity.setError("Accepted Quantity cannot be greater than Received Quantity");
                        } else {
                            rejectedQuantity.setText(String.valueOf(rejectedQty));
                        }

                        Log.d("AccepyEdqtys", "afterTextChanged: " + s);
                    } catch (NumberFormatException e) {
                        // Handle the case where the input is not a valid integer
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });


        issuedQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Balance = last accepted (acceptedQuantityText) - issued. For example, accepted 7 and issued 2
                // gives balance 5. If issued exceeds accepted, balance is shown as 0 with an
                // error. These parses are not wrapped in try, so non-numeric text in acceptedQuantityText or in this
                // field throws.
                if (s.toString().length() > 0) {
                    issuedQuantityText = s.toString();
                    int acceptedQty = Integer.parseInt(acceptedQuantityText);
                    int issuedQty = Integer.parseInt(issuedQuantityText);
                    int balanceqty = acceptedQty - issuedQty;
                    if (issuedQty > acceptedQty) {
                        balanceQuantity.setText("0");
                        issuedQuantity.setError("Issued Quantity cannot be greater than Accepted Quantity");
                    } else {
                        balanceQuantity.setText(String.valueOf(balanceqty));
                        issuedQuantity.setError(null); // Clear the error if valid
                    }
                    Log.d("IssuedQtys", "afterTextChanged: " + s.toString());
                } else {
                    // Handle the case when the input is empty or null
                    balanceQuantity.setText("0");
                    issuedQuantity.setError("Issued Quantity cannot be greater than Accepted Quantity");
                }
            }
        });


        // Both loads are asynchronous and return before the lists are filled. The returned list
        // references are not used.
        getProductSpinner();
        getSupplierSpinnerData();

        // VariantList is empty at this point. The real items arrive only through
        // setupVariantSpinner after a product is picked.
        variantName.setItems(VariantList);
        variantName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                // The position indexes VariantList as it was when items were last set on the
                // spinner.
                VariantModeList = VariantList.get(position);


            }
        });
        // Shows "" in add mode, or the variant name from the extras in edit mode.
        variantName.setText("" + VariantModeList);


        stockSupplier.setItems(productSupplierList);
        stockSupplier.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                // Reads both parallel lists at the same position, so the supplier id and name
                // always come from one entry.
                productSupplierModeID = productSupplierIdList.get(position);
                productSupplierModeNameList = productSupplierList.get(position);

            }
        });
        // In edit mode this shows the supplier name from the extras, while productSupplierModeID
        // stays null.
        stockSupplier.setText("" + productSupplierModeNameList);


        productName.setItems(productNameList);
        productName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                // Takes the id, label and UOM for the chosen position, then starts loading that
                // product's variants.
                productModeID = productIdList.get(position);
                productModeNameList = productNameList.get(position);
                UOMNamess = UOMName.get(position);

                getVariantData(productModeID);


            }
        });
        // Shows the product label from the extras in edit mode, or "" in add mode.
        productName.setText("" + productModeNameList);


    }

    /**
     * Expiry-date picker. It opens on today and sets the field it is given to dd-MM-yyyy, the
     * format the submit methods parse back.
     */
    private void showDatePickerDialogs(TextInputEditText selectFromDate) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a DatePickerDialog and set the minimum date to the current date
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Set the selected date in the calendar
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Format the selected date
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String formattedDate = sdf.format(calendar.getTime());

                // Set the selected date in the TextInputEditText
                selectFromDate.setText(formattedDate);
            }
        }, year, month, dayOfMonth);

        // Set the minimum date to the current date
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());

        // Show the DatePickerDialog
        datePickerDialog.show();
    }


    /**
     * Sends only the editable price, quantity and date values with the ids received in edit mode.
     * Date and supplier are not sent.
     */
    private void stockMasterUpdate() {
        JSONObject json = new JSONObject();
        try {

            // The record ids come from the intent and not from the spinners, which are locked in
            // edit mode.
            json.put("InwardId",intentinwardid);
            json.put("ProdId",intentproductid);
            // The received field is emptied for entry when the stored value is 0; left empty, that 0 is sent.
            json.put("ReceivedQty",recivedQuantity.getText().length() > 0 ? recivedQuantity.getText().toString() : intentrecivedQuantity);
            // Quantities and prices are sent as the raw text in their fields, so an empty optional
            // price goes as "".
            json.put("AcceptedQty",acceptedQuantity.getText().toString());
            json.put("RejectedQty",rejectedQuantity.getText().toString());
            json.put("RejectionReason",rejectionReason.getText().toString());
            json.put("IssuedQty",issuedQuantity.getText().toString());
            json.put("BalanceQty",balanceQuantity.getText().toString());
            json.put("MRP",mrp.getText().toString());
            json.put("SellPrice",retailfield.getText().toString());
            json.put("WhSalePrice",wholeSale.getText().toString());
            json.put("OfferPrice",offer.getText().toString());
            json.put("SpecialPrice",specialPrice.getText().toString());
            // The detail-line id from the intent identifies which line of the inward record is
            // changed.
            json.put("InwardDtlId",intentInwardDtlId);

            // Convert the dates to the server format
            String inputDateFormat = "dd-MM-yyyy";
            String outputDateFormat = "yyyy-MM-dd'T'HH:mm:ss";

            String fromDateText = selectFromDate.getText().toString();
            String toDateText = selectToDate.getText().toString();

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
            // Example: a field holding dd-MM-yyyy text, submitted at 14:05:09, is sent with
            // T14:05:09 attached to that day.
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputDateFormat, Locale.getDefault());

            // Dates are converted from dd-MM-yyyy to yyyy-MM-dd'T'HH:mm:ss, and the current hour,
            // minute and second are attached. A field that is empty or does not parse leaves only
            // its own date out, and the request is still sent.
            try {
                Date fromDate = inputFormat.parse(fromDateText);

                Calendar fromCalendar = Calendar.getInstance();
                fromCalendar.setTime(fromDate);
                fromCalendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                fromCalendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                fromCalendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

                String formattedFromDate = outputFormat.format(fromCalendar.getTime());

                // Set dates in JSON with correct formatting
                json.put("ManufDate", formattedFromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                Date toDate = inputFormat.parse(toDateText);

                Calendar toCalendar = Calendar.getInstance();
                toCalendar.setTime(toDate);
                toCalendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                toCalendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                toCalendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

                String formattedToDate = outputFormat.format(toCalendar.getTime());

                json.put("ExpDate", formattedToDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            Log.d("DateConversionLog", "From Date: " + selectFromDate.getText().toString());
            Log.d("DateConversionLog", "To Date: " + selectToDate.getText().toString());

            Log.d("jsoneditstock", "JSON Object: " + json.toString());

        } catch (JSONException e) {
            // A JSONException here is rethrown and stops the update. The add path instead catches
            // every exception and still sends the request.
            throw new RuntimeException(e);
        }

        APIClientNew response = APIClientNew.getapiClient(this);
        // The whole body is passed as one JSON string to the update endpoint.
        Call<CommonData> call = response.getapiInterface().stockMasterUpdate(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    // On success the server's response text is shown and the stock list opens.
                    // Unlike the add path, no ProductAdmin extra is passed.
                    Toast.makeText(StockMasterAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(StockMasterAdd.this, StockMasterMain.class));
                } else {
                    Toast.makeText(StockMasterAdd.this, " there is something wrong", Toast.LENGTH_SHORT).show();
                    Log.d("API_Response", "Code: " + response.code()); // Log the HTTP status code
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
            }
        });
    }

    /**
     * Runs only when both fields have text. Both are parsed as doubles, so decimals are allowed.
     * Example: MRP 100 and retail 120 set the error, while retail 100 or 90 clears it, because an
     * equal price passes.
     */
    private void validateRetailPrice() {
        String mrpText = mrp.getText().toString();
        String retailText = retailfield.getText().toString();

        if (!mrpText.isEmpty() && !retailText.isEmpty()) {
            double mrpValue = Double.parseDouble(mrpText);
            double retailValue = Double.parseDouble(retailText);

            if (retailValue > mrpValue) {
                retailfield.setError("Retail price must be less than MRP");
            } else {
                retailfield.setError(null); // Clear the error if it exists
            }
        }
    }


    /**
     * Loads the variants of one product. The "V" argument is passed unchanged to the API call. The
     * response body is logged before the success check.
     */
    private void getVariantData(String productModeID) {
        Log.d("ProductID_Log", "Selected Product ID: " + productModeID);

        // The productModeID argument is the id taken from productIdList for the chosen position.
        APIClientNew request = APIClientNew.getapiClient();
        Call<StockVariantSpinMain> call = request.getapiInterface().getStockVariant(productModeID, "V");
        call.enqueue(new Callback<StockVariantSpinMain>() {
            @Override
            public void onResponse(Call<StockVariantSpinMain> call, Response<StockVariantSpinMain> response) {
                // Logs the body before checking success.
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    StockVariantSpinMain getDynResponse = response.body();
                    if (getDynResponse != null) {
                        // Clear VariantList before adding new data
                        VariantList.clear();

                        for (StockVariantSpinRes spModel : getDynResponse.getData()) {
                            VariantList.add(String.valueOf(spModel.getProdVariantName()));
                        }

                        // Items and listener are rebound only after the list has been refilled, so
                        // the spinner shows this product's variants.
                        setupVariantSpinner();
                    }
                } else {
                    Toast.makeText(StockMasterAdd.this, "Error in Variant List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StockVariantSpinMain> call, Throwable t) {
                Toast.makeText(StockMasterAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "Variant List: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Re-sets the items and the listener on the variant spinner. The text shows whatever
     * VariantModeList holds: the last chosen variant, the edit-mode name, or "".
     */
    private void setupVariantSpinner() {
        variantName.setItems(VariantList);
        variantName.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Same lookup as the listener bound in onCreate. This one replaces it after each
                // reload.
                VariantModeList = VariantList.get(position);
            }
        });

        variantName.setText("" + VariantModeList);
    }

    /**
     * Manufacture-date picker. It opens on today with no minimum or maximum and writes dd-MM-yyyy
     * to the field it is given.
     */
    private void showDatePickerDialog(TextInputEditText selectFromDate) {
        // Get the current date
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Set the selected date in the calendar
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Format the selected date
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        String formattedDate = sdf.format(calendar.getTime());

                        // Set the selected date in the TextInputEditText
                        selectFromDate.setText(formattedDate);
                    }
                },
                year, month, dayOfMonth
        );

        // Show the DatePickerDialog
        datePickerDialog.show();
    }


    /**
     * Starts the supplier load and returns the list reference at once, before the callback fills
     * it.
     */
    private List<String> getSupplierSpinnerData() {


        APIClientNew request = APIClientNew.getapiClient();
        Call<ProductSpinnerSupplierMain> call = request.getapiInterface().getSupplierSpinnerData(AppId, CompId, BranchId);
        call.enqueue(new Callback<ProductSpinnerSupplierMain>() {
            @Override
            public void onResponse(Call<ProductSpinnerSupplierMain> call, Response<ProductSpinnerSupplierMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    ProductSpinnerSupplierMain getDynResponse = response.body();
                    if (getDynResponse != null) {
                        // Both parallel lists are cleared together so their indexes stay matched
                        // after a reload.
                        productSupplierList.clear(); // Clear the existing data
                        productSupplierIdList.clear(); // Clear the existing data
                        for (ProductSpinnerSupplierResponse spModel : getDynResponse.getData()) {
                            // Only entries whose status equals "A", ignoring case, are kept.
                            // getActiveStatus must be non-null, since equalsIgnoreCase is called
                            // on it.
                            if (spModel.getActiveStatus().equalsIgnoreCase("A")) {
                                productSupplierList.add(String.valueOf(spModel.getSuppName()));
                                productSupplierIdList.add(String.valueOf(spModel.getSuppId()));
                            }
                        }
                    }
                } else {
                    Toast.makeText(StockMasterAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProductSpinnerSupplierMain> call, Throwable t) {
                Toast.makeText(StockMasterAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return productSupplierList;
    }

    /**
     * Starts the product load with the app, company and branch ids plus "Y", and returns the list
     * before it is filled.
     */
    private List<String> getProductSpinner() {

        APIClientNew request = APIClientNew.getapiClient();
        Call<StockSpinnerMain> call = request.getapiInterface().getProductSpinner(AppId, CompId, BranchId, "Y");
        call.enqueue(new Callback<StockSpinnerMain>() {
            @Override
            public void onResponse(Call<StockSpinnerMain> call, Response<StockSpinnerMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    StockSpinnerMain getDynResponse = response.body();
                    if (getDynResponse != null) {
                        // All three parallel lists are cleared together so the same index keeps
                        // pointing at one product.
                        productNameList.clear(); // Clear the existing data
                        productIdList.clear(); // Clear the existing data
                        UOMName.clear(); // Clear the existing data
                        for (StockSpinnerResponse spModel : getDynResponse.getData()) {
                            if (spModel.getActiveStatus().equalsIgnoreCase("A")) {
                                // The label joins name, size and UOM. For example, name Rice, size
                                // 5 and UOM kg give "Rice(5 kg)".
                                productNameList.add(String.valueOf(spModel.getProdName() + "(" + spModel.getSize() + " " + spModel.getUomName() + ")"));
                                productIdList.add(String.valueOf(spModel.getProdId()));
                                UOMName.add(String.valueOf(spModel.getUomName()));
                            }
                        }
                    }
                } else {
                    Toast.makeText(StockMasterAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StockSpinnerMain> call, Throwable t) {
                Toast.makeText(StockMasterAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return productNameList;
    }


    /**
     * Builds the full record from the form fields and the current selections. CompId, BranchId,
     * AppId and CreatedBy go in as numbers, and quantities and prices go in as field text.
     */
    private void stockMasterAdd() {
        JSONObject json = new JSONObject();
        try {

            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            // The inward date is sent as the dd-MM-yyyy text shown in the field, unlike the two
            // dates below, which are converted.
            json.put("InwardDate", selectDate.getText().toString());
            // If no supplier was picked this is null, and org.json's put with a null value removes
            // the key, so SuppId is left out of the body.
            json.put("SuppId", productSupplierModeID);
            json.put("Reference", referenceStock.getText().toString());
            json.put("ProdId", productModeID);
            // The variant is sent by name, not by id.
            json.put("ProdVariantName", VariantModeList);
            json.put("UomName", UOMNamess);
            json.put("ReceivedQty", recivedQuantity.getText().toString());
            json.put("AcceptedQty", acceptedQuantity.getText().toString());
            json.put("RejectedQty", rejectedQuantity.getText().toString());
            json.put("RejectionReason", rejectionReason.getText().toString());
            json.put("IssuedQty", issuedQuantity.getText().toString());
            json.put("BalanceQty", balanceQuantity.getText().toString());
            json.put("InwardPrice", stockPrice.getText().toString());
            json.put("MRP", mrp.getText().toString());
            json.put("SellPrice", retailfield.getText().toString());
            json.put("WhSalePrice", wholeSale.getText().toString());
            json.put("OfferPrice", offer.getText().toString());
            json.put("SpecialPrice", specialPrice.getText().toString());
            json.put("CreatedBy", intentCreatedBy);
            json.put("AppId", AppId);

            String inputDateFormat = "dd-MM-yyyy";
            String outputDateFormat = "yyyy-MM-dd'T'HH:mm:ss";

            String fromDateText = selectFromDate.getText().toString();
            String toDateText = selectToDate.getText().toString();

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputDateFormat, Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputDateFormat, Locale.getDefault());

            // Same conversion as in the update path: each date is added on its own, so a parse
            // failure drops only that date from the request without stopping it.
            try {
                Date fromDate = inputFormat.parse(fromDateText);

                Calendar fromCalendar = Calendar.getInstance();
                fromCalendar.setTime(fromDate);
                fromCalendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                fromCalendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                fromCalendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

                String formattedFromDate = outputFormat.format(fromCalendar.getTime());

                json.put("ManufDate", formattedFromDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                Date toDate = inputFormat.parse(toDateText);

                Calendar toCalendar = Calendar.getInstance();
                toCalendar.setTime(toDate);
                toCalendar.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                toCalendar.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));
                toCalendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

                String formattedToDate = outputFormat.format(toCalendar.getTime());

                json.put("ExpDate", formattedToDate);

            } catch (ParseException e) {
                e.printStackTrace();

            }


        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }

        Log.d("jsonksderfoder", "stockMasterAdd: " + json.toString());

        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().stockMasterAdd(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(StockMasterAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    // On success, returns to the list with the ProductAdmin extra, the same as the
                    // back paths do.
                    startActivity(new Intent(StockMasterAdd.this, StockMasterMain.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(StockMasterAdd.this, " there is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
            }
        });
    }

    /**
     * Inward-date picker. It opens on today, records the pick in selectedYear, selectedMonth and
     * selectedDay, and writes dd-MM-yyyy.
     */
    private void selectDate(TextInputEditText editText) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                selectedYear = year;
                selectedMonth = month;
                selectedDay = dayOfMonth;

                // The month from the picker is zero-based. For example, month 2 and day 9 give
                // "09-03-" followed by the four-digit year.
                String formattedDate = String.format(Locale.getDefault(), "%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear);

                editText.setText(formattedDate);
            }
        }, year, month, day);

        // Set the maximum date to the current date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and ends this screen. The stock list is then
        // started with the ProductAdmin extra.
        super.onBackPressed();
        startActivity(new Intent(StockMasterAdd.this, StockMasterMain.class).putExtra("ProductAdmin", "Admin"));
    }
}
