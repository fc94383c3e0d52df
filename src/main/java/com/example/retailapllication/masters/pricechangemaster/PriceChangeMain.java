/*
 * Lets a user change the selling prices of stock batches, either one product at a time or in bulk,
 * and sends the changes to a server. Startup reads company, branch and user ids from shared
 * preferences, binds the screen and requests the product list. That list fills both the search
 * dropdown and the bulk-edit list. Picking a product fetches its stock batches into a popup list
 * whose adapter reports typed prices back through the listener methods; the update button then
 * turns those prices into numbered rows that carry hidden product and inward ids. Rows can be
 * edited in a dialog or removed, and submit reads every row back by child position to build one
 * JSON update, while bulk submit posts the bulk adapter's JSON instead.
 */
package com.example.retailapllication.masters.pricechangemaster;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.PriceChangespinnerMain;
import com.example.retailapllication.bean.PriceChangespinnerResponce;
import com.example.retailapllication.bean.PriceChangestockspinner;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives typed prices and product/inward ids from PriceChangeAdapter through the ItemListener
 * callbacks at the bottom. Network replies arrive on Retrofit callbacks, which Retrofit runs on
 * the Android main thread, so they change views and fields directly.
 */
public class PriceChangeMain extends AppCompatActivity implements PriceChangeAdapter.ItemListener {

    /**
     * Product search dropdown. Its adapter is built in getspinner, and after a pick its hint shows
     * the chosen label.
     */
    AutoCompleteTextView spinnerprice;
    SharedPreferences getAllGlobalValues;
    /**
     * Read from shared preferences in onCreate, with 0 as the default when a key is absent. These
     * ids go into the request payloads.
     */
    int AppId, CompId, BranchId, UserId;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL, UserTypeName;
    LinearLayout dynamicAddViewScreen;

    TextView productname, stockdate, oldprice, newchangeprice;
    EditText Search;
    Button submitclick, updateclick,bulksubmit;
    LinearLayout addview, close, editParent, bulkproduct_function, singleproduct_function, paginationLayout, noData, pricechangeclose, submitparent;
    CoordinatorLayout getParent;
    /**
     * ConfigName, ConfigId and quantityanduomname are parallel lists: index i in each describes
     * the same product from the list response. A label found in ConfigName therefore gives its id
     * and size text at the same index.
     */
    List<String> ConfigName = new ArrayList<>();
    /**
     * Full product list from the last successful list response; it backs the bulk adapter.
     */
    List<PriceChangespinnerResponce> originaldata = new ArrayList<>();
    List<String> ConfigId = new ArrayList<>();
    /**
     * Id and label of the product last picked in the dropdown. popupfunction keeps only the stock
     * entries whose product id equals configidspinner.
     */
    String configidspinner, ConfigNamespinner;
    List<String> quantityanduomname = new ArrayList<>();
    /**
     * Size-and-unit text of the picked product, shown as the quantity in the popup header.
     */
    String configuomname;
    List<String> prodList = new ArrayList<>();
    String ProductID, InwardId;
    String priceText;
    List<String> sellList = new ArrayList<>();
    String sellListstring;
    List<String> inwardList = new ArrayList<>();
    /**
     * Prices typed in the popup adapter, in row order. The update button makes one row per entry
     * and pairs entry i with allItems entry i.
     */
    List<String> newaddlists = new ArrayList<>();
    /**
     * Holds only the latest position reported by the adapter, because each callback clears it
     * first.
     */
    List<Integer> adpaterpositionsnew = new ArrayList<>();
    /**
     * Names of the rows appended to the main list, in append order; filterViews pairs entry i with
     * child row i.
     */
    List<String> productNamesList = new ArrayList<>();
    /**
     * Stock entries of the picked product. The list is cleared before each popup load and filled
     * in popupfunction's callback.
     */
    List<PriceChangestockspinner> allItems = new ArrayList<>();
    private List<String> bulkProductNamesList = new ArrayList<>();
    RadioButton singleproduct, bulkproduct;
    TextInputLayout parentproductXcategories1;
    RecyclerView bulkprodrecycler, price_popup_recycler;

    Bulkprodpriceadapter adapterbulk;

    String inwardId, inwardDate, productid;
    TextView priceproductname, productqty;
    String prodname;
    PriceChangeAdapter PriceChangeAdapter;
    Intent intent;
    /**
     * Text flags compared case-insensitively with "Yes". submitstring becomes "Yes" once bulk mode
     * is chosen and never goes back. currectentervalue is handed to the bulk adapter.
     */
    String submitstring, currectentervalue;
    String value;
    String newPriceValue;

    /**
     * Parsed from CommonConstatnts.PRICECHANGE_ACCESS in onCreate. A "Y" in updateaccess or
     * deleteaccess enables the matching row button for Employee users on the "Price Change"
     * config.
     */
    String addaccess, deleteaccess, updateaccess,configname;



    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The 600 dp threshold chooses the phone layout or the wider one, and editPricePopUp makes
        // the same choice for its dialog. For example, if 600 dp comes to 1200 px, a 1080 px wide
        // screen gets the mobile layout. Both layouts must contain every id bound below, because
        // the bound views are used without null checks.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + width);

        // Convert 600 dp to pixels
        int widthInPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        // Check screen width
        if (width < widthInPixels) {
            setContentView(R.layout.activity_price_change_mobile_screen);
        }else {
            setContentView(R.layout.activity_price_change_main);
        }

        // Starting values: the single-mode submit bar stays hidden on returning to single mode
        // until bulk mode has been used, and value is empty until the intent extra is read.
        submitstring = "No";
        currectentervalue = "No";
        value = "";
        CommonConstatnts.CrashHandler(this);
        //--------getAllGlobalAttributeCalling----------->
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = this.getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = this.getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = this.getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = this.getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global = this.getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = this.getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = this.getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);
        //--------getAllGlobalAttributeCalling-----------<

        //        binding
        spinnerprice = findViewById(R.id.spinnerprice);
        // These bound views are shared by the mode toggles, the row builder, the dialog and the
        // submit code below.
        dynamicAddViewScreen = findViewById(R.id.dynamicAddViewScreen);
        submitclick = findViewById(R.id.submitclick);
        productname = findViewById(R.id.productname);
        stockdate = findViewById(R.id.stockdate);
        oldprice = findViewById(R.id.oldprice);
        newchangeprice = findViewById(R.id.newchangeprice);
        Search = findViewById(R.id.Search);
        addview = findViewById(R.id.addview);
        getParent = findViewById(R.id.getParent);
        editParent = findViewById(R.id.editParent);
        close = findViewById(R.id.close);
        pricechangeclose = findViewById(R.id.pricechangeclose);

        singleproduct = findViewById(R.id.singleproduct);
        bulkproduct = findViewById(R.id.bulkproduct);
        bulkproduct_function = findViewById(R.id.bulkproduct_function);
        singleproduct_function = findViewById(R.id.singleproduct_function);
        bulkprodrecycler = findViewById(R.id.bulkprodrecycler);
        parentproductXcategories1 = findViewById(R.id.parentproductXcategories1);
        paginationLayout = findViewById(R.id.paginationLayout);
        submitparent = findViewById(R.id.submitparent);

        bulksubmit=findViewById(R.id.bulksubmit);

        priceproductname = findViewById(R.id.priceproductname);
        productqty = findViewById(R.id.productqty);

        price_popup_recycler = findViewById(R.id.price_popup_recycler);

        updateclick = findViewById(R.id.updateclick);


        // Single mode is the starting state. The check-change listeners are attached later, so
        // setting the buttons here fires no callback, and the panels keep the visibility given by
        // the layout until the user toggles.
        singleproduct.setChecked(true);
        bulkproduct.setChecked(false);



        noData = findViewById(R.id.noData);

        // Split the string using "|" as the delimiter
        String[] parts = CommonConstatnts.PRICECHANGE_ACCESS.split("\\|");

        // Retrieve individual parts from the array
        configname = parts[0].trim();
        // The access string is split on a literal "|", which must be escaped because split takes a
        // regular expression. It needs at least four parts or these reads throw
        // ArrayIndexOutOfBoundsException. For example, "Price Change|Y|N|Y" gives name "Price
        // Change", add "Y", update "N" and delete "Y".
        addaccess = parts[1].trim();
        updateaccess = parts[2].trim();
        deleteaccess = parts[3].trim();


        // Every edit of the search box reruns handleSearch, so filtering follows each keystroke.
        // Clearing the box fires it too and shows every row again.
        Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handleSearch();
            }
        });

        // value stays null when the launching intent has no "key_name" extra.
        intent = getIntent();
        // Retrieve the value associated with the key "key_name" from the intent extras and assign it to the 'value' variable
        value = intent.getStringExtra("key_name");
        //left side value go to back functionality
        pricechangeclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // The literal is the receiver, so a null value goes to DashBoardReport instead of
                // throwing.
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(PriceChangeMain.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(PriceChangeMain.this, DashBoardReport.class);
                }
                // The target screen is started and this instance finished, so pressing back does
                // not return here.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish(); // Finish the current activity after starting the new one
            }
        });


        // Closing the popup brings back the main list and resets the dropdown to its placeholder.
        // Items collected in allItems stay until the next pick clears them.
        close.setOnClickListener(v -> {
            editParent.setVisibility(View.GONE);
            getParent.setVisibility(View.VISIBLE);
            spinnerprice.setHint("Select Product");
            spinnerprice.setText("");
        });

        submitclick.setOnClickListener(v -> {

            newPriceChangePut();
            Search.getText().clear();

        });

        // The checks run in order, and only the first empty field is reported. On success the rows
        // are sent, and once the server accepts them the same activity is started again to show a fresh screen.
        submitclick.setOnClickListener(v -> {
            // Check if productname TextView is empty
            if (productname.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter product name", Toast.LENGTH_SHORT).show();
            }
            // Check if stockdate TextView is empty
            else if (stockdate.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter stock date", Toast.LENGTH_SHORT).show();
            }
            // Check if oldprice TextView is empty
            else if (oldprice.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter old price", Toast.LENGTH_SHORT).show();
            }
            // Check if newchangeprice TextView is empty
            else if (newchangeprice.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter new price", Toast.LENGTH_SHORT).show();
            } else {
                // All fields are filled, proceed with the submission logic
                newPriceChangePut();
                // Clearing the search box fires its watcher, so the main list is shown unfiltered
                // while the update request is still in flight.
                Search.getText().clear();
            }
        });

        //toggle button functionality-----------------------------------------------------------------------------------
        singleproduct.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only the checked transition does work. The unchecked callback, fired when bulk mode
            // unchecks this button, is ignored.
            if (b) {
                // Unchecking the other button here keeps the two modes exclusive.
                bulkproduct.setChecked(false);
                singleproduct_function.setVisibility(View.VISIBLE);
                parentproductXcategories1.setVisibility(View.VISIBLE);

                bulkproduct_function.setVisibility(View.GONE);
                bulksubmit.setVisibility(View.GONE);
                bulkprodrecycler.setVisibility(View.GONE);
                // The single-mode submit bar comes back only after bulk mode has been used once,
                // because submitstring is never set back to "No".
                submitparent.setVisibility(submitstring.equalsIgnoreCase("Yes") ? View.VISIBLE : View.GONE);

            }
        });


        bulkproduct.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only the checked transition does work; calling singleproduct.setChecked(false) below
            // fires the single listener with false, and that listener ignores it.
            if (b) {
                submitstring = "Yes";

                singleproduct.setChecked(false);
                bulkproduct_function.setVisibility(View.VISIBLE);
                bulksubmit.setVisibility(View.VISIBLE);

                singleproduct_function.setVisibility(View.GONE);
                parentproductXcategories1.setVisibility(View.GONE);
                submitparent.setVisibility(View.GONE);
                bulkprodrecycler.setVisibility(View.VISIBLE);
                // The bulk submit handler is set each time bulk mode is chosen, and
                // setOnClickListener replaces the earlier one, so only one handler is active. A
                // JSONException from building the payload is rethrown unchecked out of the click.
                bulksubmit.setOnClickListener(v -> {
                    try {
                        bulkputfunction();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }


                });

            }

        });


        // The product list request fills the dropdown and the bulk list when it returns.
        // handleSearch runs now with empty text, which every name contains, so nothing is hidden.
        getspinner();
        handleSearch();
    }

//    bulk product recyclerview
    private void bulkrecyclerview() {
        // Built from originaldata each time the product list arrives. Until then adapterbulk is
        // null and bulk submit returns without sending.
        adapterbulk = new Bulkprodpriceadapter(PriceChangeMain.this, originaldata,currectentervalue);
        bulkprodrecycler.setHasFixedSize(true);
        bulkprodrecycler.setLayoutManager(new LinearLayoutManager(PriceChangeMain.this));
        bulkprodrecycler.setAdapter(adapterbulk);
    }

//    bulk product put function
    private void bulkputfunction() throws JSONException {
        // Covers a bulk submit pressed before the product list response has created the adapter.
        if (adapterbulk == null) {
            return;
        }
        // The adapter returns the edited product list as a JSON array string
        String jsonDataGet = adapterbulk.convertOfferListToJson();

        // The adapter's string must parse as a JSON array; otherwise the JSONException propagates
        // to the caller.
        JSONArray getjsonarray = new JSONArray(jsonDataGet);
        // Create a JSONObject to hold the fields 'CompId', 'BranchId', and the JSONArray 'ProductDetails'
        JSONObject jsonarray = new JSONObject();
        // Payload shape: {"CompId": n, "BranchId": n, "ProductDetails": [rows from the adapter]}.
        // Unlike the single-product update, it carries no AppId or UpdatedBy.
        try {
            // Put the fields 'CompId', 'BranchId', and the JSONArray 'ProductDetails' into the JSONObject
            jsonarray.put("CompId", CompId);
            jsonarray.put("BranchId", BranchId);
            jsonarray.put("ProductDetails", getjsonarray);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Log.d("bulkjsonarray", "bulkputfunction: " + jsonarray);
        APIClientNew request = APIClientNew.getapiClient();
        // The whole JSON is passed as one string argument to the bulk endpoint.
        Call<CommonData> call = request.getapiInterface().bulkpricechangeput(jsonarray.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // On a successful status the server's message is shown and a new instance of this
                // screen is started to load fresh data. Any other status shows nothing.
                if (response.isSuccessful()) {

                    Toast.makeText(PriceChangeMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity((new Intent(PriceChangeMain.this, PriceChangeMain.class)));

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });
    }

    /**
     * Hides rows of the main list whose name does not contain the search text, ignoring case and
     * surrounding spaces. Child i is matched with data entry i, and only the first min(childCount,
     * data size) children are checked. For example, names ["Rice", "Sugar"] with search " RI"
     * becomes "ri", so row 0 is shown and row 1 hidden. An empty search shows every checked row.
     */
    private void filterViews(List<String> data, String searchText) {
        String searchTextLower = searchText.toLowerCase().trim();

        // Get the minimum count between the children of dynamicAddViewScreen and the data list
        int childCount = dynamicAddViewScreen.getChildCount();
        int dataCount = data.size();
        int minCount = Math.min(childCount, dataCount);

        // Iterate over the common elements between child count and data
        for (int i = 0; i < minCount; i++) {
            View childView = dynamicAddViewScreen.getChildAt(i);

            // A child that is not a LinearLayout is skipped, but it still uses up its index in the
            // pairing.
            if (childView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) childView;

                String chekdata = data.get(i).toLowerCase().trim();
                Log.d("priceprodname", "filterViews: " + chekdata);
                Log.d("userInputLowerCase", "filterViews: " + searchTextLower);

                if (chekdata.contains(searchTextLower)) {
                    // If the string contains the search query, show the LinearLayout (child view).
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    // If the string doesn't contain the search query, hide the LinearLayout (child view).
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Chooses the filter by the current mode. If neither button is checked, nothing is filtered.
     */
    private void handleSearch() {
        String searchText = Search.getText().toString().trim();

        if (singleproduct.isChecked()) {
            // If the "single product" switch is checked, filter the views
            filterViews(productNamesList, searchText);
        } else if (bulkproduct.isChecked()) {
            // In bulk mode, both the visible children and the adapter's own filter are updated.
            // The adapter's filter runs only once adapterbulk is set.
            filterBulkProducts(searchText);
            if (adapterbulk != null) {
                adapterbulk.getFilter().filter(searchText);
            }
        }

    }


    /**
     * Uses the same case-insensitive substring match as filterViews, but pairs the child views
     * currently attached to bulkprodrecycler with bulkProductNamesList by index.
     */
    private void filterBulkProducts(String searchText) {
        String searchTextLower = searchText.toLowerCase().trim();

        // Get the minimum count between the child views of bulkprodrecycler and the bulkProductNamesList
        int childCount = bulkprodrecycler.getChildCount();
        // Only the first min(childCount, dataCount) children are examined, so a list shorter than
        // the rows leaves the extra rows as they were.
        int dataCount = bulkProductNamesList.size();
        int minCount = Math.min(childCount, dataCount);

        // Iterate over the common elements between child count and data count
        for (int i = 0; i < minCount; i++) {
            View childView = bulkprodrecycler.getChildAt(i);

            if (childView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) childView;

                String chekdata = bulkProductNamesList.get(i).toLowerCase().trim();
                Log.d("bulkprodname", "filterBulkProducts: " + chekdata);
                Log.d("userInputLowerCase", "filterBulkProducts: " + searchTextLower);

                if (chekdata.contains(searchTextLower)) {
                    // If the string contains the search query, show the LinearLayout (child view).
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    // If the string doesn't contain the search query, hide the LinearLayout (child view).
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Repeats the product-list request, keeps only the stock entries whose product id equals the
     * dropdown pick, shows them in the popup list and arms the update button. The pick must
     * already have set configidspinner and cleared allItems, as the dropdown click does just
     * before calling this; a null configidspinner would throw on equals.
     */
    private void popupfunction() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<PriceChangespinnerMain> call = request.getapiInterface().getpricespinner(AppId, CompId, BranchId);
        call.enqueue(new Callback<PriceChangespinnerMain>() {
            @Override
            public void onResponse(Call<PriceChangespinnerMain> call, Response<PriceChangespinnerMain> response) {
                if (response.isSuccessful()) {
                    // The header shows the picked label and its size text, for example "Rice(5
                    // kg)" and "5 kg".
                    spinnerprice.setText(ConfigNamespinner);
                    priceproductname.setText(ConfigNamespinner);
                    productqty.setText(configuomname);
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        // Walks the stock details of every product in the response, so an entry is
                        // matched only by its own product id.
                        List<PriceChangestockspinner> stockDetailsList = response.body().getData().get(i).getStockDetails();
                        for (PriceChangestockspinner stockDetails : stockDetailsList) {
                            if (configidspinner.equals(stockDetails.getProdId())) {
                                allItems.add(stockDetails);
                            }
                        }
                    }

                    price_popup_recycler.setLayoutManager(new LinearLayoutManager(PriceChangeMain.this, LinearLayoutManager.VERTICAL, false));
                    price_popup_recycler.setLayoutManager(new LinearLayoutManager(PriceChangeMain.this, LinearLayoutManager.VERTICAL, false));

                    // Create an instance of the adapter using the collected stock items
                    PriceChangeAdapter = new PriceChangeAdapter(PriceChangeMain.this, allItems, PriceChangeMain.this);
                    price_popup_recycler.setAdapter(PriceChangeAdapter);


                    // The update handler reads newaddlists and allItems when pressed, not when
                    // set, so it uses the prices typed by then.
                    updateclick.setOnClickListener(v -> {
                        editParent.setVisibility(View.GONE);
                        getParent.setVisibility(View.VISIBLE);
                        submitclick.setVisibility(View.VISIBLE);
                        submitparent.setVisibility(View.VISIBLE);
                        // The empty-state view is hidden and the list shown before rows are
                        // appended.
                        noData.setVisibility(View.GONE);
                        dynamicAddViewScreen.setVisibility(View.VISIBLE);
                        // Get the current count of child views
                        int existingViewsCount = dynamicAddViewScreen.getChildCount();

                        // Start slNoTextView from the next available number
                        int currentSlNo = existingViewsCount + 1;
                        // Makes one row per typed price, pairing newaddlists entry i with allItems
                        // entry i. The adapter must report prices in item order and no more than
                        // allItems.size() of them, or get(i) throws. Numbering continues after
                        // existing rows: with 2 rows present and 3 prices, the new rows get 3, 4
                        // and 5.
                        for (int i = 0; i < newaddlists.size(); i++) {
                            prodname = String.valueOf(allItems.get(i).getProdName());
                            Log.d("prodname", "onClick: " + prodname);
                            // Names are appended in row order so filterViews can pair them with
                            // child rows by index.
                            productNamesList.add(prodname);
                            Log.d("productNamesListedd", "onClick: " + productNamesList);
                            inwardDate = String.valueOf(allItems.get(i).getInwardDate());

                            priceText = String.valueOf((allItems.get(i).getSellPrice()));

                            inwardId = String.valueOf(allItems.get(i).getInwardDtlId());
                            productid = String.valueOf(allItems.get(i).getProdId());


                            // Create a new LinearLayout for the complete entry
                            LinearLayout entryLayout = new LinearLayout(PriceChangeMain.this);
                            entryLayout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams entryLayoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The top margin separates consecutive rows; the bottom margin is 0.
                            entryLayoutParams.setMargins(15, 15, 15, 0); // Set left, top and right margins
                            entryLayout.setLayoutParams(entryLayoutParams);

                            // Create a TextView for SlNo with increasing numbers
                            TextView slNoTextView = new TextView(PriceChangeMain.this);
                            // The serial text is fixed now. After a delete, updateSlNo rewrites it
                            // from each row's position.
                            slNoTextView.setText(String.valueOf(currentSlNo));
                            currentSlNo++;  // Increment the slNoTextView number for next use
                            slNoTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f));
                            slNoTextView.setGravity(Gravity.CENTER);

                            // Create a TextView for the product name
                            TextView fromTextView = new TextView(PriceChangeMain.this);
                            fromTextView.setText(prodname);
                            fromTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            fromTextView.setGravity(Gravity.CENTER);

                            // Create a TextView for the inward date
                            TextView toTextView = new TextView(PriceChangeMain.this);
                            toTextView.setText(inwardDate);
                            toTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            toTextView.setGravity(Gravity.CENTER);

                            // Create a hidden TextView for the inward detail id
                            TextView inwardIds = new TextView(PriceChangeMain.this);
                            inwardIds.setText(inwardId);
                            // The id stays invisible but remains a child of the row, which is how
                            // it reaches the submit step.
                            inwardIds.setVisibility(View.GONE); // Set visibility to GONE
                            inwardIds.setGravity(Gravity.CENTER);

                            TextView productids = new TextView(PriceChangeMain.this);
                            productids.setText(productid);
                            productids.setVisibility(View.GONE);

                            // Create a TextView for the current sell price
                            TextView priceTextView = new TextView(PriceChangeMain.this);
                            // The current price is shown as a whole number by truncating, so
                            // "129.75" becomes 129. Text that is not a number makes parseDouble
                            // throw.
                            double doubleOfferPrice  = Double.parseDouble(priceText );
                            int intOfferPrice  = (int) doubleOfferPrice ; // Casting to int
                            priceTextView.setText(String.valueOf(intOfferPrice));
                            priceTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                            priceTextView.setGravity(Gravity.CENTER);

                            TextView newpriceTextView = new TextView(PriceChangeMain.this);

                            // New price entered for this row
                            String firstItem = newaddlists.get(i);
                            // The new price is shown exactly as typed, without the truncation
                            // applied to the old price.
                            newpriceTextView.setText(firstItem);
                            Log.d("newpriceTextView", "onClick: " + firstItem);


                            newpriceTextView.setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT,1f));
                            newpriceTextView.setGravity(Gravity.CENTER);


                            // These views are created only under the Employee and "Price Change"
                            // condition. They are never added to the row. The edit and delete
                            // buttons that are actually added are the ones created below, which
                            // get the same access flags.
                            if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Price Change")) {
                                ImageView editButton = new ImageView(PriceChangeMain.this);
                                editButton.setImageResource(R.drawable.editicon);
                                editButton.setLayoutParams(new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        0.4f
                                ));
                                editButton.setEnabled(updateaccess.equalsIgnoreCase("Y"));

                            }

                            if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Price Change")) {
                                // Create a Delete ImageView
                                ImageView deleteButton = new ImageView(PriceChangeMain.this);
                                deleteButton.setImageResource(R.drawable.delete_vec); // Use appropriate drawable
                                deleteButton.setLayoutParams(new LinearLayout.LayoutParams(
                                        0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        0.4f
                                ));
                                deleteButton.setEnabled(deleteaccess.equalsIgnoreCase("Y"));

                            }



                            // Create an Edit ImageView
                            ImageView editButton = new ImageView(PriceChangeMain.this);
                            editButton.setImageResource(R.drawable.editicon); // Use appropriate drawable
                            editButton.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    0.4f
                            ));

                            ImageView deleteButton = new ImageView(PriceChangeMain.this);
                            deleteButton.setImageResource(R.drawable.delete_vec); // Use appropriate drawable
                            deleteButton.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    0.4f
                            ));


                            // Both buttons start enabled. Only Employee users on the "Price
                            // Change" config have them switched by the access flags; other user
                            // types keep both active.
                            if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Price Change")) {
                                editButton.setEnabled(updateaccess.equalsIgnoreCase("Y"));
                                deleteButton.setEnabled(deleteaccess.equalsIgnoreCase("Y"));
                            }

                            // Add elements to entryLayout
                            entryLayout.addView(slNoTextView);
                            // The child order is fixed: 0 serial, 1 name, 2 date, 3 old price, 4
                            // new price, 5 edit, 6 delete, 7 product id, 8 inward id.
                            // newPriceChangePut reads children 4, 7 and 8, and updateSlNo rewrites
                            // child 0, so inserting or reordering views here changes what they
                            // read and send.
                            entryLayout.addView(fromTextView);
                            entryLayout.addView(toTextView);
                            entryLayout.addView(priceTextView);
                            entryLayout.addView(newpriceTextView);
                            entryLayout.addView(editButton);
                            entryLayout.addView(deleteButton);


                            //hidden ids
                            entryLayout.addView(productids);
                            // The hidden id views are added last, so the visible columns keep
                            // indexes 0 to 6.
                            entryLayout.addView(inwardIds);

                            // Add the entry to the main layout
                            dynamicAddViewScreen.addView(entryLayout);

                            // Set click listener for Edit button
                            editButton.setOnClickListener(view -> {
                                // The dialog gets this row's own views and writes the edited price
                                // straight back into newpriceTextView.
                                submitclick.setVisibility(View.VISIBLE);
                                // Call method for editing
                                editPricePopUp(slNoTextView, fromTextView, priceTextView, newpriceTextView);
                                Log.d("newpriceTextView", "onClick: slNoTextView" + slNoTextView.getText().toString() + "fromTextView" + fromTextView.getText().toString() + "priceTextView" + priceTextView.getText().toString() + "newpriceTextView" + newpriceTextView.getText().toString());
                            });

                            // Set click listener for Delete button
                            deleteButton.setOnClickListener(view -> {
                                // A removed row is left out of the next submit. The empty-state
                                // view follows the remaining count, and the rest are renumbered
                                // from 1.
                                dynamicAddViewScreen.removeView(entryLayout);

                                // Check if there are still child views in dynamicAddViewScreen
                                if (dynamicAddViewScreen.getChildCount() > 0) {
                                    noData.setVisibility(View.GONE);
                                } else {
                                    noData.setVisibility(View.VISIBLE);
                                }

                                // Update slNoTextView for existing TextViews
                                updateSlNo(dynamicAddViewScreen);
                            });

                        }

                    });


                } else {
                    Log.d("Elseresraw", "onResponse: " + response.raw());
                }
            }

            @Override
            public void onFailure(Call<PriceChangespinnerMain> call, Throwable t) {

            }
        });
    }

    /**
     * Renumbers the serials from 1 in the current child order, counting only LinearLayout children
     * whose first child is present. For example, rows 1, 2, 3 with row 2 removed become 1, 2. The
     * cast assumes child 0 is a TextView, which holds for rows built by the update button.
     */
    private void updateSlNo(LinearLayout targetLayout) {
        // Initialize the starting value for slNoTextView
        int slNo = 1;

        // Iterate through the child LinearLayouts in the target layout
        for (int i = 0; i < targetLayout.getChildCount(); i++) {
            View childView = targetLayout.getChildAt(i);

            if (childView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) childView;
                // slNoTextView is the first child of the LinearLayout
                TextView slNoTextView = (TextView) linearLayout.getChildAt(0);

                if (slNoTextView != null) {
                    // Set the updated slNo value and increment for the next TextView
                    slNoTextView.setText(String.valueOf(slNo));
                    slNo++;
                }
            }
        }
    }

    /**
     * Opens a dialog that copies the row's serial, name and old price and offers an editable new
     * price. Submit writes the typed value into newpriceTextViewss, which is the view
     * newPriceChangePut later reads; close leaves the row unchanged. The parameters are the row's
     * live views, so the write-back changes the list directly.
     */
    private void editPricePopUp(TextView slNoTextViewss, TextView fromTextViewss, TextView priceTextViewss, TextView newpriceTextViewss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PriceChangeMain.this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + width);

        // Convert 600 dp to pixels
        int widthInPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        View dialogView;

        // Check screen width and apply layout accordingly
        if (width < widthInPixels) {
            Log.d("LayoutSelection", "Selected Mobile Layout");
            dialogView = getLayoutInflater().inflate(R.layout.edit_price_change_mobile_screen, null);
        } else {
            Log.d("LayoutSelection", "Selected Default Layout");
            dialogView = getLayoutInflater().inflate(R.layout.edit_price_change, null);
        }

        builder.setView(dialogView);

        // The dialog is created before the listeners are set so both handlers can dismiss this one
        // instance.
        AlertDialog dialog = builder.create();

        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        LinearLayout submit = dialogView.findViewById(R.id.submit);

        // This local shadows the activity field and refers to the dialog's own container, so the
        // copied row goes into the dialog, not into the main list.
        LinearLayout dynamicAddViewScreen = dialogView.findViewById(R.id.dynamicAddViewScreen);
        // Create a new LinearLayout for the complete entry
        LinearLayout entryLayout = new LinearLayout(PriceChangeMain.this);
        entryLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams entryLayoutParams = new LinearLayout.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
        );
        entryLayoutParams.setMargins(10, 10, 10, 0); // Set left, top and right margins
        entryLayout.setLayoutParams(entryLayoutParams);

        // Create TextViews and EditTexts for each value
        TextView slNoTextView = configureTextView(new TextView(PriceChangeMain.this),
                String.valueOf(slNoTextViewss.getText().toString()));

        TextView fromTextViews = configureTextView(new TextView(PriceChangeMain.this),
                String.valueOf(fromTextViewss.getText().toString()));

        TextView priceTextView = configureTextView(new TextView(PriceChangeMain.this),
                String.valueOf(priceTextViewss.getText().toString()));

        // Use EditText for the editable field (newprice)
        EditText newpriceTextView = configureEditText(new EditText(PriceChangeMain.this),
                String.valueOf(newpriceTextViewss.getText().toString()));
        // TYPE_CLASS_NUMBER without the decimal flag accepts digits only, so the new price is a
        // whole number, like the truncated old price.
        newpriceTextView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Add elements to entryLayout
        entryLayout.addView(slNoTextView);
        entryLayout.addView(fromTextViews);
        entryLayout.addView(priceTextView);
        entryLayout.addView(newpriceTextView);

        // Add the entry to the dynamicAddViewScreen
        dynamicAddViewScreen.addView(entryLayout);

        closePopUp.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Store the updated value
        submit.setOnClickListener(view -> {
            // Whatever is typed, including an empty string, is written into the row. newPriceValue
            // keeps the last submitted value.
            sellList.clear();
            newPriceValue = newpriceTextView.getText().toString();
            newpriceTextViewss.setText(newPriceValue);
            Log.d("NewPriceInPopup", "New Price: " + newPriceValue);

            // Dismissing after the write-back means the list already shows the new price when the
            // dialog closes.
            dialog.dismiss(); // Close the popup dialog
        });

        dialog.show();
    }

    // Helper method to configure TextView
    private TextView configureTextView(TextView textView, String text) {
        // Gives the text 16 sp bold centred type in an equal-weight column (width 0, weight 1), so
        // the copied fields share the dialog row evenly.
        textView.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        textView.setLayoutParams(params);
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.BOLD);
        return textView;
    }

    // Helper method to configure EditText
    private EditText configureEditText(EditText editText, String hint) {
        // The second argument is set as real text, not as a hint, so the field opens holding the
        // current new price ready to edit.
        editText.setText(hint);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        params.gravity = Gravity.CENTER_VERTICAL;
        editText.setLayoutParams(params);

        editText.setGravity(Gravity.CENTER);
        editText.setBackgroundResource(R.drawable.supplier_border);
        // Only vertical padding is applied, taken from the dimen_10dp resource, so the bordered
        // field keeps its full width for the centred number.
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        editText.setPadding(0, padding, 0, padding);
        return editText;
    }


    /**
     * Gathers every row of the main list into one update request. For each LinearLayout child it
     * reads the product id (child 7), the new price (child 4) and the inward detail id (child 8)
     * as text, so it depends on the column order fixed when rows are built. A row with fewer
     * children would make getChildAt return null and the read throw. With no rows it still sends
     * an empty ProductDetails array.
     */
    private void newPriceChangePut() {


        // Create a new JSONArray to hold the 'ProductDetails'
        JSONArray productDetailsArray = new JSONArray();
        for (int i = 0; i < dynamicAddViewScreen.getChildCount(); i++) {
            Log.d("ChildCount", "productmasterAdd: " + dynamicAddViewScreen.getChildCount());
            View view = dynamicAddViewScreen.getChildAt(i);
            // Only LinearLayout children become product entries; any other child is skipped.
            if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;


                TextView productIdTextView = (TextView) linearLayout.getChildAt(7);
                TextView sellPriceTextView = (TextView) linearLayout.getChildAt(4);

                TextView inwardDtlidTextView = (TextView) linearLayout.getChildAt(8);

                String ProdId = productIdTextView.getText().toString();
                String SellPrice = sellPriceTextView.getText().toString();

                String InwardDtlId = inwardDtlidTextView.getText().toString();


                Log.d("productIdTextView", "newPriceChangePut: " + ProdId);
                Log.d("sellPriceTextView", "newPriceChangePut: " + SellPrice);

                Log.d("inwardDtlidTextView", "newPriceChangePut: " + InwardDtlId);


                // Each row becomes {"ProdId", "SellPrice", "AdjComment": "", "InwardDtlId"}, with
                // every value sent as the shown string, for example "42", "135", "" and "7".
                JSONObject productObject = new JSONObject();
                try {
                    productObject.put("ProdId", ProdId);
                    productObject.put("SellPrice", SellPrice);

                    productObject.put("AdjComment", "");

                    productObject.put("InwardDtlId", InwardDtlId);

                    // Add the productObject to the productDetailsArray
                    productDetailsArray.put(productObject);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            }
        }

        // The top-level fields name the company, branch, app and acting user (UpdatedBy comes from
        // UserId), all read from shared preferences in onCreate.
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("UpdatedBy", UserId);
            json.put("AppId", AppId);
            json.put("ProductDetails", productDetailsArray);


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Log.d("jsonnewpriceupdate", "newPriceChangePut: " + json);

        APIClientNew request = APIClientNew.getapiClient();
        // The JSON is passed as a single string argument to the update endpoint.
        Call<CommonData> call = request.getapiInterface().newPriceUpdate(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                Log.d("resraw", "onResponse: " + response.raw());
                // An unsuccessful HTTP status still reaches this callback with a null body, so the
                // body is read only when the call succeeded.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(PriceChangeMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    // The screen is restarted and this instance finished, so the list reloads from
                    // the server with no leftover rows.
                    startActivity((new Intent(PriceChangeMain.this, PriceChangeMain.class)));
                    finish();
                } else {
                    Toast.makeText(PriceChangeMain.this, "Error while Updating", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Network errors and unreadable replies end here with the same message as a
                // rejected update.
                Toast.makeText(PriceChangeMain.this, "Error while Updating", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //spinner get api function
    private void getspinner() {
        // Loads every product for the app, company and branch. On success it replaces
        // originaldata, builds the bulk list, refills the parallel label, id and size lists, and
        // wires the dropdown so that a pick opens the stock popup. A failed or unsuccessful call
        // leaves the dropdown without entries.
        APIClientNew request = APIClientNew.getapiClient();
        Call<PriceChangespinnerMain> call = request.getapiInterface().getpricespinner(AppId, CompId, BranchId);
        call.enqueue(new Callback<PriceChangespinnerMain>() {
            @Override
            public void onResponse(Call<PriceChangespinnerMain> call, Response<PriceChangespinnerMain> response) {

                Log.d("resraw", "onResponse: " + response.raw());

                if (response.isSuccessful()) {
                    // originaldata is replaced, not merged, before bulkrecyclerview runs, so the
                    // bulk adapter is built from this response.
                    originaldata = response.body().getData();
                    //clear array
                    ConfigName.clear();
                    ConfigId.clear();
                    quantityanduomname.clear();
                    bulkrecyclerview();
                    // The adapter and listeners are set again on each pass. Each new ArrayAdapter
                    // wraps the same ConfigName list object, so the adapter left after the last
                    // pass holds every label. An empty product list sets no adapter and no
                    // listeners.
                    for (int i = 0; i < response.body().getData().size(); i++) {

                        // Create ArrayAdapter and assign to Spinner
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(PriceChangeMain.this, R.layout.searchspinner, R.id.spinnertextsize, ConfigName);

                        adapter.notifyDataSetChanged();

                        spinnerprice.setAdapter(adapter);
                        // Label format is the name followed by size and unit in brackets, for
                        // example "Rice(5 kg)". The id and the "5 kg" text go to the same index in
                        // their own lists.
                        ConfigName.add(response.body().getData().get(i).getProdName() + "(" + response.body().getData().get(i).getSize() + " " + response.body().getData().get(i).getUOMName() + ")");
                        ConfigId.add(response.body().getData().get(i).getProdId());
                        quantityanduomname.add(response.body().getData().get(i).getSize() + " " + response.body().getData().get(i).getUOMName());
                        // The dropdown arrow is drawn at the end of the field, and the pick
                        // handler sets it again after changing the text.
                        Drawable drawables = ContextCompat.getDrawable(PriceChangeMain.this, R.drawable.dropdown);


                        spinnerprice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables, null);

                        // Tapping the field clears it and opens the list. A threshold of 1 lets a
                        // single typed character start filtering.
                        spinnerprice.setOnClickListener(v -> {
                            spinnerprice.setThreshold(1);
                            spinnerprice.requestFocus();
                            spinnerprice.getText().clear();
                            spinnerprice.showDropDown();

                        });
                        // There is no hasFocus check, so this runs when focus is lost as well as
                        // gained, clearing the text each time.
                        spinnerprice.setOnFocusChangeListener((v, hasFocus) -> {
                            spinnerprice.setThreshold(1);


                            spinnerprice.getText().clear();
                            spinnerprice.showDropDown();
                        });
                        // position refers to the adapter's possibly filtered list, so the label is
                        // looked up in the full ConfigName list to recover the parallel index. Two
                        // identical labels resolve to the first one.
                        spinnerprice.setOnItemClickListener((parent, view, position, id) -> {
                            // Get the selected item from the adapter
                            ConfigNamespinner = adapter.getItem(position);

                            // Find the original position from the original list using the selected item
                            int originalPosition = ConfigName.indexOf(ConfigNamespinner);

                            Log.d("originalPosition", "onItemClick: " + originalPosition);
                            // Clear focus from the AutoCompleteTextView
                            spinnerprice.clearFocus();

                            // Hide the soft keyboard
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // getSystemService can return null, so the keyboard is hidden only
                            // when the manager exists.
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(spinnerprice.getWindowToken(), 0);
                            }
                            // Check if the original position is valid
                            if (originalPosition != -1 && originalPosition < ConfigId.size()) {
                                // Now, use the original position to get the prodid and the quantity and UOM name
                                configidspinner = ConfigId.get(originalPosition); // prodid
                                configuomname = quantityanduomname.get(originalPosition); // quantity and UOM name


                                // The field is emptied and the pick shown as a hint, so no
                                // leftover text refilters the list on the next open.
                                spinnerprice.setText("");
                                spinnerprice.setHint(ConfigNamespinner);

                                Log.d("spinnersearch", "onItemClick: " + configidspinner + "--------" + ConfigNamespinner);
                                Log.d("configuomname", "onItemClick: " + configuomname);



                                // load drawables from resources
                                Drawable drawables1 = ContextCompat.getDrawable(PriceChangeMain.this, R.drawable.dropdown);



                                spinnerprice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawables1, null);

                                spinnerprice.clearFocus();
                                // Switches to the popup, clears lists from any earlier pick and
                                // the search text, then loads the picked product's stock. The
                                // clears must come first, because popupfunction appends to
                                // allItems in its callback.
                                editParent.setVisibility(View.VISIBLE);
                                getParent.setVisibility(View.GONE);
                                newaddlists.clear();
                                prodList.clear();
                                inwardList.clear();
                                sellList.clear();
                                Search.getText().clear();
                                allItems.clear();
                                popupfunction();
                            }

                        });
                        spinnerprice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Filters the dropdown entries on every change to the field's
                                // text.
                                adapter.getFilter().filter(charSequence);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });


                    }


                }

            }

            @Override
            public void onFailure(Call<PriceChangespinnerMain> call, Throwable t) {
                // A failed request is only logged, leaving the dropdown and bulk list empty.
                Log.d("onfailuredede", "onFailure: " + call.request());
            }
        });
    }

    /**
     * Called by the popup adapter when the typed prices change. enteredtext replaces newaddlists
     * as a whole, so the update button sees the latest complete list. sellList keeps the list's
     * toString form, for example "[120, 95]".
     */
    @Override
    public void onEnteredTextListChangeds(ArrayList<String> enteredtext, int adapterPosition) {
        newaddlists.clear();
        sellList.clear();
        adpaterpositionsnew.clear();
        sellListstring = String.valueOf(enteredtext);

        // sellList is cleared first, so it holds one element: the string form of the whole list.
        sellList.add(sellListstring);
        newaddlists.addAll(enteredtext);
        adpaterpositionsnew.add(adapterPosition);


    }

    @Override
    public void productid(String productid, String Inwardid) {
        // Keeps only the most recent product and inward id pair reported by the adapter; earlier
        // pairs are cleared.
        prodList.clear();
        inwardList.clear();
        ProductID = productid;
        prodList.add(ProductID);

        InwardId = Inwardid;
        inwardList.add(InwardId);


    }
}
