/*
 * Builds a sales quotation on one screen and also shows a second panel listing existing
 * quotations. On creation it reads the app, company, branch and user ids from shared preferences,
 * then getFunctions enqueues three independent requests that fill the customer, tax-type and
 * product dropdowns. Picking a product, or scanning a barcode that matches one, calls ProductCard,
 * which fetches the product's card, resolves its variant and puts a ProductDetail into the map
 * pro. A SalesQuatationsadapter is built over that map and handed the three total views. Submit
 * validates the fields and the adapter's checked rows, posts one JSON body, then clear resets the
 * map and every input.
 */
package com.example.retailapllication.masters.SalesQuotation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.adapters.AddQuatationAdapt;
import com.example.retailapllication.adapters.SalesQuatationsadapter;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CustomerMobileNumbeResponse;
import com.example.retailapllication.bean.CustomerMobileResponseMain;
import com.example.retailapllication.bean.NewCricketTicketMain;
import com.example.retailapllication.bean.NewCricketTicketRes;
import com.example.retailapllication.bean.PurchaseprodnameMain;
import com.example.retailapllication.bean.PurchaseprodnameResponce;
import com.example.retailapllication.bean.QuatationRes;
import com.example.retailapllication.bean.Quatationmain;
import com.example.retailapllication.bean.SalesQuatationMain;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardMain;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity holds two panels, SalesQuatationmain for building a quotation and SalesQuatationnew
 * for browsing saved ones. The field CheckIntent records which one is showing.
 */
public class SalesQuatations extends AppCompatActivity {
    /**
     * CategoryAutoComplete is filled with customers, shown by name or by mobile when the name is
     * empty. PurchaseTax holds tax config names and ProductName holds formatted product strings.
     * VarientName is only filled for a product with more than one variant.
     */
    AutoCompleteTextView CategoryAutoComplete, PurchaseTax, ProductName,VarientName;
    LinearLayout barcodeScanner_QD, ToatalLay,SalesQuatationmain,SalesQuatationnew,discounttypemain;
    /**
     * These three views are passed into every SalesQuatationsadapter built in ProductCard.
     * Grosstotal and totalamount are read back as text on submit and sent as BillAmount and
     * NetAmount.
     */
    TextView Grosstotal, totalgst, totalamount;
    RecyclerView recyclerView,addnewrecyclerView;
    SharedPreferences getAllGlobalValues;
    String Width = "";
    /**
     * The preference reads default these ids to 0 when nothing is stored. The ids are sent with
     * the customer, product, product-card, quotation-list and submit requests.
     */
    int AppId ,CompId ,BranchId ,UserId;
    String  UserTypeName, AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    /**
     * These backing lists feed the dropdown adapters. Each is cleared and refilled from its own
     * response, so a later response replaces an earlier list rather than appending to it.
     */
    List<String> list = new ArrayList<>();
    List<String> taxlist = new ArrayList<>();
    List<String> listprod = new ArrayList<>();
    List<String> listvarient = new ArrayList<>();
    LinearLayout View_Quotation;
    Button Addnew,submit;
    ImageView back;
    /**
     * pro holds one entry per product row, keyed by a display string of name, size, unit and
     * variant. Adding the same combination again overwrites the existing entry instead of adding a
     * second row. It is emptied only by clear.
     */
    Map<String, ProductDetail> pro = new HashMap<>();
    SalesQuatationsadapter salesQuatationsadapter;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1001;
    /**
     * Holds the variant name taken in the single-variant branch of ProductCard. It is never reset,
     * so a later single-variant product overwrites it.
     */
    String varientname = "";
    private String scannedBarcodeNumber = "";
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Replaced by the product response list. filterProducts searches it for barcode matches, so a
     * scan before that response arrives finds nothing.
     */
    List<PurchaseprodnameResponce> prodlist = new ArrayList<>();
    /**
     * Stays empty until a customer is picked from the dropdown. It keeps the last picked id even
     * after the text is blanked, and is sent as CustId.
     */
    String Customerid = "";
    /**
     * Stays 0 until a tax type is picked, then holds that entry's config id. It is sent as
     * TaxType.
     */
    int Taxid = 0;
    /**
     * "Main" means the builder panel is showing and "newMain" means the saved-quotation list is
     * showing. The back button branches on this value.
     */
    String CheckIntent="Main";
    TextInputEditText Search;
    TextInputLayout varientNamelay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_quatations);
        // The device type string from ScreenUtils is stored here. None of the methods shown in
        // this class read it.
        Width = ScreenUtils.getDeviceType(getApplicationContext());
        // All session values come from one private preferences file. The activity must be started
        // after those keys were written, or every id reads 0 and the strings read empty.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        View_Quotation = findViewById(R.id.View_Quotation);
        CategoryAutoComplete = findViewById(R.id.CategoryAutoComplete);
        PurchaseTax = findViewById(R.id.PurchaseTax);
        ProductName = findViewById(R.id.ProductName);
        barcodeScanner_QD = findViewById(R.id.barcodeScanner_QD);
        ToatalLay = findViewById(R.id.ToatalLay);
        Grosstotal = findViewById(R.id.Grosstotal);
        totalgst = findViewById(R.id.totalgst);
        totalamount = findViewById(R.id.totalamount);
        VarientName = findViewById(R.id.VarientName);
        varientNamelay = findViewById(R.id.varientNamelay);
        recyclerView = findViewById(R.id.recyclerView);
        SalesQuatationmain = findViewById(R.id.SalesQuatationmain);
        SalesQuatationnew = findViewById(R.id.SalesQuatationnew);
        discounttypemain = findViewById(R.id.discounttypemain);
        addnewrecyclerView = findViewById(R.id.addnewrecyclerView);
        Search = findViewById(R.id.Search);
        Addnew = findViewById(R.id.Addnew);
        submit = findViewById(R.id.submit);
        back = findViewById(R.id.back);
        // Switches to the saved-quotation panel. Setting CheckIntent first makes the next back
        // press return to the builder instead of leaving the activity.
        View_Quotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckIntent="newMain";
                GetAddnew();
            }
        });
        barcodeScanner_QD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("OnclickMessage", "initView: ");
                // The scanner is started only when camera permission is already granted. Otherwise
                // the runtime request is made with CAMERA_PERMISSION_REQUEST_CODE, and no scan
                // starts from this tap.
                if (ContextCompat.checkSelfPermission(SalesQuatations.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator integrator = new IntentIntegrator(SalesQuatations.this);
                    // Camera id 0 selects the device's first camera. The scan result comes back
                    // through onActivityResult, which IntentIntegrator.parseActivityResult
                    // decodes.
                    integrator.setCameraId(0);
                    integrator.setBeepEnabled(true);
                    integrator.setBarcodeImageEnabled(true);
                    integrator.initiateScan();
                } else {
                    // Request camera permission at runtime
                    ActivityCompat.requestPermissions(SalesQuatations.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                }
            }
        });
        // The dropdown data is requested only after all views are bound, because each response
        // callback sets adapters and listeners on those views.
        getFunctions();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in a fixed order: customer, then tax, then product. The first
                // empty field gets the error and focus, and the click returns without sending
                // anything.
                String category = CategoryAutoComplete.getText().toString().trim();
                String purchaseTax = PurchaseTax.getText().toString().trim();
                String productName = ProductName.getText().toString().trim();

                if (category.isEmpty()) {
                    CategoryAutoComplete.setError("Select Category");
                    CategoryAutoComplete.requestFocus();
                    return;
                }
                if (purchaseTax.isEmpty()) {
                    PurchaseTax.setError("Select Purchase Tax");
                    PurchaseTax.requestFocus();
                    return;
                }
                if (productName.isEmpty()) {
                    ProductName.setError("Enter Product Name");
                    ProductName.requestFocus();
                    return;
                }
                // Clearing focus fires the focus-change listeners installed in getFunctions. Each
                // of those blanks its field when the text matches no loaded entry.
                hideKeyboard();
                CategoryAutoComplete.clearFocus();
                PurchaseTax.clearFocus();
                ProductName.clearFocus();
                JSONObject jsonobj = new JSONObject();
                // salesQuatationsadapter is assigned only inside ProductCard, so this step relies
                // on at least one product row having been added. The rows it returns become
                // ProductDetails in the request body.
                JSONArray jsonArray = salesQuatationsadapter.getCheckedItemsJson();
                // Rows are checked in order, and the first bad row stops the submit. For example,
                // if the second row has Qty "0", the toast reads "item 2" and nothing is posted.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject item = jsonArray.getJSONObject(i);
                        String qtyStr = item.getString("Qty").trim();
                        String discountStr = item.getString("PurcDisc").toString().trim();
                        String discountTypeStr = item.getString("DiscType").trim();

                        // The zero check compares exact strings. "0" and "" are rejected, while
                        // values such as "0.0" pass on to the server.
                        if (qtyStr.isEmpty() || qtyStr.equals("0")) {
                            Toast.makeText(SalesQuatations.this, "Qty must not be 0 or empty in item " + (i + 1), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A discount value without a discount type is rejected. An empty discount
                        // is accepted whatever the type field holds.
                        if (!discountStr.isEmpty() && discountTypeStr.isEmpty()) {
                            Toast.makeText(SalesQuatations.this, "Please select discount type for item " + (i + 1), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (JSONException e) {
                        // getString throws when a row lacks Qty, PurcDisc or DiscType. That case
                        // is reported with a general toast and the submit stops.
                        e.printStackTrace();
                        Toast.makeText(SalesQuatations.this, "Please fill all the Data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The body mixes state from earlier steps: Customerid and Taxid from the dropdown
                // picks, the validated rows, and the session ids. ProdId and TaxAmount are fixed
                // to "" and 0.
                try {
                    jsonobj.put("CustId", Customerid);
                    jsonobj.put("TaxType", Taxid);
                    jsonobj.put("ProdId", "");
                    jsonobj.put("ProductDetails", jsonArray);
                    jsonobj.put("AppId", AppId);
                    jsonobj.put("CompId", CompId);
                    jsonobj.put("BranchId", BranchId);
                    // Both amounts are sent as the displayed text, so they are strings in the JSON
                    // and empty when no totals were shown.
                    jsonobj.put("BillAmount", Grosstotal.getText().toString().trim());
                    jsonobj.put("NetAmount", totalamount.getText().toString().trim());
                    jsonobj.put("TaxAmount", 0);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d("PostQuattion", "onClick: " + jsonobj.toString());
                APIClientNew api = APIClientNew.getapiClient();
                // The whole JSON object is sent as one string argument to postSalesquatation.
                Call<SalesQuatationMain> res = api.getapiInterface().postSalesquatation(jsonobj.toString());
                res.enqueue(new Callback<SalesQuatationMain>() {
                    @Override
                    public void onResponse(Call<SalesQuatationMain> call, Response<SalesQuatationMain> response) {
                        // The server's response text is shown as a toast. clear then resets the
                        // form on every HTTP response, whatever that text says.
                        Toast.makeText(SalesQuatations.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        clear();
                    }

                    @Override
                    public void onFailure(Call<SalesQuatationMain> call, Throwable t) {

                    }
                });
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the builder panel, back starts DashBoardReport. From the saved-quotation
                // panel, it returns to the builder, clears it and sets CheckIntent back to "Main".
                if (CheckIntent.equalsIgnoreCase("Main")) {
                    Intent intent = new Intent(SalesQuatations.this, DashBoardReport.class);
                    startActivity(intent);
                } else {
                    SalesQuatationmain.setVisibility(View.VISIBLE);
                    SalesQuatationnew.setVisibility(View.GONE);
                    clear();
                    CheckIntent = "Main";
                }
            }
        });
        Addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Addnew does the same as back from the list panel: it shows the builder, clears
                // the form and resets CheckIntent.
                SalesQuatationmain.setVisibility(View.VISIBLE);
                SalesQuatationnew.setVisibility(View.GONE);
                clear();
                CheckIntent = "Main";
            }
        });
    }

    /**
     * Enqueues three requests whose callbacks run independently and in any order. Each callback
     * fills one dropdown and installs that dropdown's click, item-pick and focus-loss listeners.
     * Until a callback runs, its field has no adapter and its listeners are not set.
     */
    private void getFunctions() {
        ////////////Customer API///////////
        APIClientNew cusapi = APIClientNew.getapiClient();
        Call<CustomerMobileResponseMain> cusres = cusapi.getapiInterface().GETCustomerDetails(CompId, BranchId, AppId, "A");
        cusres.enqueue(new Callback<CustomerMobileResponseMain>() {
            @Override
            public void onResponse(Call<CustomerMobileResponseMain> call, Response<CustomerMobileResponseMain> response) {
                // Only a successful response with a non-empty list replaces the customer list. On
                // failure or an empty list the previous list and listeners stay as they were.
                if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    List<CustomerMobileNumbeResponse> cusAutocomp = response.body().getData();
                    list.clear();
                    // Each customer is shown by name, or by mobile number when the name is null or
                    // empty. The item-pick and focus listeners repeat this same rule to map text
                    // back to a customer.
                    for (CustomerMobileNumbeResponse custDetail : cusAutocomp){
                        if (custDetail.getCustName() != null && !custDetail.getCustName().isEmpty()){
                            list.add(custDetail.getCustName());
                        }else {
                            list.add(custDetail.getCustMobile());
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SalesQuatations.this, R.layout.searchspinner, R.id.spinnertextsize, list);
                    CategoryAutoComplete.setAdapter(adapter);
                    CategoryAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The threshold is set to 1 on tap, so after the first tap typing a
                            // single character opens matching suggestions. showDropDown opens the
                            // full list right away.
                            CategoryAutoComplete.setThreshold(1);
                            CategoryAutoComplete.showDropDown();
                        }
                    });
                    CategoryAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Maps the picked text back to a customer by case-insensitive
                            // comparison with the same name-or-mobile rule. If two customers show
                            // the same text, the first in the response wins.
                            String selectedItem = (String) parent.getItemAtPosition(position);
                            CustomerMobileNumbeResponse selectedComp = null;
                            for (CustomerMobileNumbeResponse config : cusAutocomp) {
                                if (config.getCustName() != null && !config.getCustName().isEmpty()) {
                                    if (config.getCustName().equalsIgnoreCase(selectedItem)) {
                                        selectedComp = config;
                                        break;
                                    }
                                } else {
                                    if (config.getCustMobile().equalsIgnoreCase(selectedItem)) {
                                        selectedComp = config;
                                        break;
                                    }
                                }
                            }
                            if (selectedComp != null) {
                                // Customerid changes only on a match. A pick that matches nothing
                                // leaves the earlier id in place.
                                Customerid = selectedComp.getCustId();
                                Log.d("homeComponentId", "Selected Customer ID: " + Customerid);
                            }
                        }
                    });
                    CategoryAutoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // On focus loss, text that matches no customer is blanked. Customerid
                            // is not touched here, so it can still hold an earlier pick.
                            if (!hasFocus) {
                                String enteredText = CategoryAutoComplete.getText().toString().trim();
                                boolean found = false;
                                for (CustomerMobileNumbeResponse config : cusAutocomp) {
                                    if (config.getCustName() != null && !config.getCustName().isEmpty()) {
                                        if (config.getCustName().equalsIgnoreCase(enteredText)) {
                                            found = true;
                                            break;
                                        }
                                    } else {
                                        if (config.getCustMobile().equalsIgnoreCase(enteredText)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                if (!found) {
                                    CategoryAutoComplete.setText("");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CustomerMobileResponseMain> call, Throwable t) {

            }
        });
        ////////////Purchase Tax ID API///////////
        APIClientNew taxapi = APIClientNew.getapiClient();
        // The tax types are fetched by the literal "Purchase Tax Type", and the results come back
        // as NewCricketTicketRes entries.
        Call<NewCricketTicketMain> taxres = taxapi.getapiInterface().getNewTicket("Purchase Tax Type");
        taxres.enqueue(new Callback<NewCricketTicketMain>() {
            @Override
            public void onResponse(Call<NewCricketTicketMain> call, Response<NewCricketTicketMain> response) {
                if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    List<NewCricketTicketRes> TaxAuto = response.body().getData();
                    taxlist.clear();
                    // Entries with a null or empty config name are left out of the list, so they
                    // can never be picked.
                    for (NewCricketTicketRes taxdet : TaxAuto){
                        if (taxdet.getConfigName() != null && !taxdet.getConfigName().isEmpty()){
                            taxlist.add(taxdet.getConfigName());
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SalesQuatations.this, R.layout.searchspinner, R.id.spinnertextsize, taxlist);
                    PurchaseTax.setAdapter(adapter);
                    PurchaseTax.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PurchaseTax.setThreshold(1);
                            PurchaseTax.showDropDown();
                        }
                    });
                    PurchaseTax.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The picked name is matched case-insensitively against the config
                            // names, and the first match sets Taxid to that entry's config id.
                            String selectedItem = (String) parent.getItemAtPosition(position);
                            NewCricketTicketRes selectedComp = null;
                            for (NewCricketTicketRes config : TaxAuto) {
                                if (config.getConfigName() != null && !config.getConfigName().isEmpty()) {
                                    if (config.getConfigName().equalsIgnoreCase(selectedItem)) {
                                        selectedComp = config;
                                        break;
                                    }
                                }
                            }
                            if (selectedComp != null) {
                                Taxid = selectedComp.getConfigId();
                                Log.d("taxid", "Selected Customer ID: " + Taxid);
                            }
                        }
                    });
                    PurchaseTax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Blanks the tax field on focus loss unless its text equals some
                            // config name, ignoring case. Taxid keeps its last picked value.
                            if (!hasFocus) {
                                String enteredText = PurchaseTax.getText().toString().trim();
                                boolean found = false;
                                for (NewCricketTicketRes taxconfig : TaxAuto) {
                                    if (taxconfig.getConfigName().equalsIgnoreCase(enteredText)) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    PurchaseTax.setText("");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<NewCricketTicketMain> call, Throwable t) {

            }
        });
        ////////////Product Name///////////
        APIClientNew prodApi = APIClientNew.getapiClient();
        Call<PurchaseprodnameMain> prodres = prodApi.getapiInterface().getpurchaseprodname(CompId, BranchId, AppId, "A");
        prodres.enqueue(new Callback<PurchaseprodnameMain>() {
            @Override
            public void onResponse(Call<PurchaseprodnameMain> call, Response<PurchaseprodnameMain> response) {
                // prodlist is emptied on every successful response. It is refilled only when the
                // data is non-empty, so an empty response leaves barcode lookups with nothing to
                // match.
                if (response.isSuccessful()) {
                    prodlist.clear();
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        prodlist = response.body().getData();
                        listprod.clear();
                        for (PurchaseprodnameResponce prodloop : prodlist){
                            // The display format is name, then "( size unit )", then " - brand".
                            // For example, name "Tea", size "250", unit "g" and brand "B1" give
                            // "Tea( 250 g ) - B1". The item-pick and focus listeners rebuild this
                            // exact string, so all three places must change together.
                            listprod.add(prodloop.getProdName() + "( " + prodloop.getSize() + " " + prodloop.getUomName() + " ) - " + prodloop.getBrandName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SalesQuatations.this, R.layout.searchspinner, R.id.spinnertextsize, listprod);
                        ProductName.setAdapter(adapter);

                        ProductName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProductName.setThreshold(1);
                                ProductName.showDropDown();
                            }
                        });
                        ProductName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Finds the product by rebuilding each item's display string and
                                // comparing it case-insensitively. The first equal string wins.
                                String selectedText = (String) parent.getItemAtPosition(position);
                                PurchaseprodnameResponce selectedProduct = null;
                                for (PurchaseprodnameResponce item : prodlist) {
                                    String itemDisplay = item.getProdName() + "( " + item.getSize() + " " + item.getUomName() + " ) - " + item.getBrandName();
                                    if (itemDisplay.equalsIgnoreCase(selectedText)) {
                                        selectedProduct = item;
                                        break;
                                    }
                                }
                                if (selectedProduct != null) {
                                    // The value passed to ProductCard as configId is the product's
                                    // InwardDtlId.
                                    String configId = selectedProduct.getInwardDtlId();
                                    String prodName = selectedProduct.getProdName();
                                    String uniqueid =  selectedProduct.getUniqueId();
                                    String uomname = selectedProduct.getUomName();
                                    String Size = selectedProduct.getSize();
                                    double SellPrice = selectedProduct.getSellPrice();
                                    double taxpercentage = selectedProduct.getTaxPercentage();
                                    String taxIDname;
                                    // A null tax-id name becomes "". The other values are passed
                                    // to ProductCard as they come.
                                    if (selectedProduct.getTaxIdName() != null){
                                        taxIDname = selectedProduct.getTaxIdName();
                                    }else {
                                        taxIDname = "";
                                    }
                                    String taxid = selectedProduct.getTaxId();
                                    String Prodid = selectedProduct.getProdId();
                                    Log.d("Selected", "Found product with ID: " + configId);
                                    Log.d("Selected", "Found product with Name: " + prodName);
                                    // The product's own fields are forwarded so that ProductCard
                                    // can build the row once it has resolved the variant from the
                                    // card response.
                                    ProductCard(prodName,uniqueid,uomname,Size,SellPrice,taxpercentage,taxIDname,taxid,configId,Prodid);
                                } else {
                                    Log.e("NotFound", "No product matched the selected text.");
                                }
                            }
                        });
                        ProductName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Text that is not an exact display string is blanked on focus
                                // loss. This includes a raw barcode that processBarcodeResult
                                // wrote into the field.
                                if (!hasFocus) {
                                    String enteredText = ProductName.getText().toString().trim();
                                    boolean found = false;
                                    for (PurchaseprodnameResponce item : prodlist) {
                                        String itemDisplay = item.getProdName() + "( " + item.getSize() + " " + item.getUomName() + " ) - " + item.getBrandName();
                                        if (itemDisplay.equalsIgnoreCase(enteredText)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) {
                                        ProductName.setText("");
                                    }
                                }
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(Call<PurchaseprodnameMain> call, Throwable t) {

            }
        });
    }
    /**
     * Resets the builder. It empties the row map, blanks every text field and total, detaches both
     * lists' adapters and hides the variant picker.
     */
    private void clear(){
        // pro must be emptied here because each new SalesQuatationsadapter is built over the whole
        // map. Rows left in it would reappear with the next product.
        pro.clear();
        CategoryAutoComplete.setText("");
        PurchaseTax.setText("");
        ProductName.setText("");
        Grosstotal.setText("");
        totalgst.setText("");
        totalamount.setText("");
        Search.setText("");
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (addnewrecyclerView != null) {
            addnewrecyclerView.setAdapter(null);
        }
        // Hides the variant row and blanks its text. Its adapter and listeners from the last
        // multi-variant product remain attached.
        varientNamelay.setVisibility(View.GONE);
        VarientName.setText("");
    }
    /**
     * Fetches product cards filtered by name, then looks for the detail whose UniqueId equals
     * uniqueid, ignoring case. With several variants it shows a picker and adds a row only when
     * one is picked. With one variant it adds the row at once. Either way the row goes into pro
     * and the list's adapter is rebuilt.
     */
    private void ProductCard(String prodName, String uniqueid, String uomname, String size, double sellPrice, double taxpercentage, String taxIDname, String taxid, String configId, String prodid){
        APIClientNew api = APIClientNew.getapiClient();
        Call<ProductNewCardMain> res = api.getapiInterface().getProductCardListFilter(CompId, BranchId, AppId,prodName);
        res.enqueue(new Callback<ProductNewCardMain>() {
            @Override
            public void onResponse(Call<ProductNewCardMain> call, Response<ProductNewCardMain> response) {
                // A failed request, a null list or an empty list adds nothing, and the user gets
                // no message.
                if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()){
                    List<ProductNewCardRes> productList = response.body().getData();
                    for (ProductNewCardRes product : productList){
                        List<ProductDetail> detailList = product.getProductDetail();
                        if (detailList != null && !detailList.isEmpty()){
                            for (ProductDetail detail : detailList){
                                // uniqueid is the value passed in. From a barcode scan it is ""
                                // when the product had none, and then no detail matches.
                                if (uniqueid.equalsIgnoreCase(detail.getUniqueId())){
                                    List<ProdVariantDetail> variantList = detail.getProdVariantDetails();
                                    if (variantList != null && !variantList.isEmpty()){
                                        // More than one variant means the row must wait for a
                                        // choice. The variant field becomes visible and its list
                                        // is rebuilt from this detail's variant names.
                                        if (variantList.size() > 1){
                                            varientNamelay.setVisibility(View.VISIBLE);
                                            listvarient.clear();
                                            for (ProdVariantDetail variant : variantList){
                                                listvarient.add(variant.getProdVariantName());
                                            }
                                            ArrayAdapter<String> adapter = new ArrayAdapter<>(SalesQuatations.this, R.layout.searchspinner, R.id.spinnertextsize, listvarient);
                                            VarientName.setAdapter(adapter);
                                            VarientName.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    VarientName.setThreshold(1);
                                                    VarientName.showDropDown();
                                                }
                                            });
                                            VarientName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // Maps the picked text back to a variant by
                                                    // case-insensitive name. The first variant with that
                                                    // name wins.
                                                    String selectedText = (String) parent.getItemAtPosition(position);
                                                    ProdVariantDetail selectedVariant = null;
                                                    for (ProdVariantDetail item : variantList){
                                                        if (item.getProdVariantName().equalsIgnoreCase(selectedText)){
                                                            selectedVariant = item;
                                                            break;
                                                        }
                                                    }
                                                    if (selectedVariant != null) {
                                                        String variantId = selectedVariant.getProdId();
                                                        String VarientName = selectedVariant.getProdVariantName();
                                                        Log.d("variantid", "Selected Variant ID: " + variantId);
                                                        List<ProdVariantDetail> selectedList = new ArrayList<>();
                                                        selectedList.add(selectedVariant);
                                                        // Builds the row key from name, size, unit and the
                                                        // picked variant. For example, "Tea", "250", "g" and
                                                        // "Green" give "Tea(250-g)(Green)". Picking the same
                                                        // variant again overwrites that entry.
                                                        String uniqueids = prodName + "(" + size + "-" + uomname + ")(" + VarientName + ")";
                                                        // The card's display name is built in the same
                                                        // format as the key. The final argument is the field
                                                        // varientname, not the variant just picked.
                                                        ProductDetail prodDtl = new ProductDetail(prodName + "(" + size + "-" + uomname + ")(" + VarientName + ")", uniqueid, sellPrice, uomname, size, taxpercentage,taxIDname,taxid,configId,prodid,varientname);
                                                        pro.put(uniqueids, prodDtl);
                                                        // A fresh layout manager and adapter are made over
                                                        // the whole map on every addition. The field
                                                        // salesQuatationsadapter always points to the latest
                                                        // adapter, which submit reads.
                                                        recyclerView.setLayoutManager(new LinearLayoutManager(SalesQuatations.this, RecyclerView.VERTICAL, false));
                                                        salesQuatationsadapter = new SalesQuatationsadapter(SalesQuatations.this, pro, Grosstotal, totalgst, totalamount,discounttypemain);
                                                        recyclerView.setAdapter(salesQuatationsadapter);
                                                    } else {
                                                        Log.e("variantid", "Variant not found for selected: " + selectedText);
                                                    }
                                                }
                                            });
                                            VarientName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus) {
                                                    // On focus loss, variant text that matches no name
                                                    // is blanked. Rows already added to pro stay.
                                                    if (!hasFocus) {
                                                        String enteredText = VarientName.getText().toString().trim();
                                                        boolean found = false;
                                                        for (ProdVariantDetail item : variantList) {
                                                            if (item.getProdVariantName().equalsIgnoreCase(enteredText)) {
                                                                found = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!found) {
                                                            VarientName.setText("");
                                                        }
                                                    }
                                                }
                                            });
                                        }else {
                                            // With exactly one variant, its name is stored in
                                            // varientname and used in the row's display name. No
                                            // picker is shown for it.
                                            if (variantList != null && !variantList.isEmpty()) {
                                                varientname = variantList.get(0).getProdVariantName();
                                                Log.d("FirstVariant", "Variant Name: " + varientname);
                                            }
                                            String uniqueids = prodName + "(" + size + "-" + uomname + ")(" + VarientName + ")";
                                            ProductDetail prodDtl = new ProductDetail(prodName + "(" + size + "-" + uomname + ")(" + varientname + ")", uniqueid, sellPrice, uomname, size, taxpercentage,taxIDname,taxid,configId,prodid,varientname);
                                            pro.put(uniqueids, prodDtl);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(SalesQuatations.this, RecyclerView.VERTICAL, false));
                                            salesQuatationsadapter = new SalesQuatationsadapter(SalesQuatations.this, pro, Grosstotal, totalgst, totalamount,discounttypemain);
                                            recyclerView.setAdapter(salesQuatationsadapter);
                                            // The variant picker is hidden because this row needed
                                            // no choice.
                                            varientNamelay.setVisibility(View.GONE);
                                        }
                                        // Returns after the first detail with a matching UniqueId
                                        // that has at least one variant, so later products and
                                        // details are not checked. A match with no variants falls
                                        // through and the search goes on.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductNewCardMain> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the saved-quotation panel at once and fills its list only when the request succeeds
     * with data. Search is passed into AddQuatationAdapt along with the results.
     */
    private void GetAddnew() {
        SalesQuatationmain.setVisibility(View.GONE);
        SalesQuatationnew.setVisibility(View.VISIBLE);
        APIClientNew api = APIClientNew.getapiClient();
        Call<Quatationmain> res = api.getapiInterface().getQuatationmain(CompId, BranchId, AppId);
        res.enqueue(new Callback<Quatationmain>() {
            @Override
            public void onResponse(Call<Quatationmain> call, Response<Quatationmain> response) {
                // The list is replaced only on a non-empty successful response. Otherwise whatever
                // adapter the list already had stays, which after clear means none.
                if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()){
                    List<QuatationRes> quatres = response.body().getData();
                    addnewrecyclerView.setLayoutManager(new LinearLayoutManager(SalesQuatations.this, RecyclerView.VERTICAL, false));
                    addnewrecyclerView.setAdapter(new AddQuatationAdapt(SalesQuatations.this, quatres,Search));
                }
            }

            @Override
            public void onFailure(Call<Quatationmain> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results that are not from the scanner. Those
        // results go to the else branch.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled. Nothing else changes in that case.
            if (result.getContents() == null) {
                Log.d("BarcodeScanner", "Scan cancelled");
            } else {
                String scannedBarcode = result.getContents();
                Log.d("BarcodeScanner", "Scanned barcode: " + scannedBarcode);
                // The last scanned content is kept in scannedBarcodeNumber before the lookup runs.
                scannedBarcodeNumber = scannedBarcode;
                processBarcodeResult(scannedBarcode);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    private void processBarcodeResult(String scannedBarcode) {
        Log.d("scannedBarcode123", "processBarcodeResult: " + scannedBarcode);
        // Posts the work to the UI thread, where the raw barcode is written into the product field
        // and then looked up against prodlist.
        if (scannedBarcode != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ProductName != null) {
                        ProductName.setText(scannedBarcode);
                        filterProducts(scannedBarcode);
                    } else {
                        Log.e("BarcodeScanner", "searchProductname is not initialized");
                    }
                }
            });
        }
    }
    private void filterProducts(String scannedBarcode) {
        // Looks for the first product whose QRCode contains the scanned text, ignoring case. For
        // example, scanning "123" matches a QRCode of "ab1234". Null text fields are passed on as
        // "", and the match goes to ProductCard just as a dropdown pick does.
        if (scannedBarcode != null && !scannedBarcode.isEmpty()) {
            boolean found = false;
            for (PurchaseprodnameResponce product : prodlist){
                // This is a substring test, not an equality test. A short scan can therefore match
                // a longer code, and only the first such product in prodlist is used.
                boolean matchesQRCode = product.getQRCode() != null && !product.getQRCode().isEmpty() && product.getQRCode().toLowerCase().contains(scannedBarcode.toLowerCase());
                if (matchesQRCode) {
                    String configId = product.getInwardDtlId() != null ? product.getInwardDtlId() : "";
                    String prodName = product.getProdName() != null ? product.getProdName() : "";
                    String uniqueid =  product.getUniqueId() != null ? product.getUniqueId() : "";
                    String uomname = product.getUomName() != null ? product.getUomName() : "";
                    String Size = product.getSize() != null ? product.getSize() : "";
                    double SellPrice = product.getSellPrice();
                    double taxpercentage = product.getTaxPercentage();
                    String taxIDname = product.getTaxIdName() != null ? product.getTaxIdName() : "";
                    String taxid = product.getTaxId() != null ? product.getTaxId() : "";
                    String Prodid = product.getProdId() != null ? product.getProdId() : "";
                    Log.d("Selected", "Found product with ID: " + configId);
                    Log.d("Selected", "Found product with Name: " + prodName);
                    ProductCard(prodName,uniqueid,uomname,Size,SellPrice,taxpercentage,taxIDname,taxid,configId,Prodid);
                    found = true;
                    break;
                }
            }
            // This toast appears when no loaded product contains the code, including before the
            // product list has loaded.
            if (!found) {
                Toast.makeText(getApplicationContext(), "No product found for this QR code", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null or empty barcode skips the search and only shows this toast.
            Toast.makeText(this, "No Product", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Hides the soft keyboard for whichever view has focus. When no view has focus, nothing
     * happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
