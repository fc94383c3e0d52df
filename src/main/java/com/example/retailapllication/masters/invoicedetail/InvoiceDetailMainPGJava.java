/*
 * Lets the user pick a payment method and sub-option for an amount passed in by the calling
 * screen, then hands a full set of payment-gateway parameters to WebViewActivity. onCreate picks a
 * phone or wide layout, reads stored ids from shared preferences and starts two asynchronous
 * calls: one fills the category list, the other fills the contact fields and the static
 * UserSessionIdJava values. Clicking a category copies the card and option fields from its first
 * detail and loads all its details into the searchable sub-list; clicking a sub-item overwrites
 * those same fields. The pay button checks that every field is filled, then builds the intent from
 * them, the billing fields edited in the dialog and the session values, and closes this screen.
 */
package com.example.retailapllication.masters.invoicedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.bean.CCAvenueMainGet;
import com.example.retailapllication.bean.CCAvenueMainRes;
import com.example.retailapllication.bean.CCAvenueMainResDetail;
import com.example.retailapllication.bean.UserDetailsMainData;
import com.example.retailapllication.utils.CCAvenueUtility.ServiceUtility;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both adapters, so onItemClicked and onSubCategorySelected are
 * the only places the four selection fields change from their empty defaults.
 */
public class InvoiceDetailMainPGJava extends AppCompatActivity implements
        InvoiceDetailCCAvenueAdapter.OnCCAvenueItemClickListener,
        InvoiceDetailSubCategoryAdapter.OnSubCategoryClickListener {
    private RecyclerView payment_category_recyclerview, payment_sub_category_recyclerview;
    private ImageView iv_sub_category;
    private LinearLayout parent_sub_category, mainLL1, mainLL2, proceedToPay, moreinfoll;
    private EditText searchData;
    private InvoiceDetailSubCategoryAdapter subCategoryAdapter;
    /**
     * Unfiltered details of the last clicked category; filterSubCategory always filters from this
     * list, so deleting the search text brings every entry back.
     */
    private List<CCAvenueMainResDetail> originalSubCategoryList = new ArrayList<>();
    /**
     * Fixed once when the activity object is built, as "ORDER" followed by the current millisecond
     * count, and sent both as order_id and merchant_param2.
     */
    private String orderId = "ORDER" + System.currentTimeMillis();
    private String amount = "1.00";
    private String order_ID = null;
    private TextView emailId, phoneNumber, moreInfo, amtUPW, amtDWN;
    /**
     * Billing defaults sent as billing_* extras unless the dialog's Submit replaces them; country
     * is never reassigned in this class.
     */
    private String address = "xyz", company = "User", city = "xyz", state = "xyz", zipCode = "000000", country = "India";
    /**
     * Empty until a category or sub-item is clicked, and the pay button refuses to continue while
     * any of them is empty or null.
     */
    private String paymentoption = "", cardtype = "", cardname = "", dataaccept = "";
    private SharedPreferences getAllGlobalValues;
    private String Intent_Type = "";
    private String AmountIntent = "";
    /**
     * UserId keeps 1887 when the preference has no stored value, and that id is the one
     * GetUserDetails requests.
     */
    private int BranchId = 0, UserId = 1887, CompId = 0, AppId = 0;
    private String AppName_Global = "", CompName_Global = "", BranchName_Global = "", USER_TYPE_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen width in pixels decides which of the two layouts is inflated.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenWidth = displayMetrics.widthPixels;

        Log.d("ScreenWidth", "Width: " + screenWidth);

        // proceedToPay calls trim on AmountIntent, so the caller must pass this extra.
        Intent_Type = getIntent().getStringExtra("Intent_Type");
        AmountIntent = getIntent().getStringExtra("AmountIntent");
        Log.d("InvoiceDetail", "Order ID: " + Intent_Type);
        // A width below CommonConstatnts.dpToPx(600, ...) pixels picks the mobile layout,
        // otherwise the wide one; both layouts must contain every view id looked up below.
        if (screenWidth < CommonConstatnts.dpToPx(600, getApplicationContext())) {
            setContentView(R.layout.activity_invoice_detail_main_pg_mobile_screen);
        }
        else {
            setContentView(R.layout.activity_invoice_detail_main_pg);
        }
        // Must run before GetUserDetails, because it loads the UserId that the request sends.
        getPrefAndIntent();


        payment_category_recyclerview = findViewById(R.id.payment_category_recyclerview);
        payment_sub_category_recyclerview = findViewById(R.id.payment_sub_category_recyclerview);
        parent_sub_category = findViewById(R.id.parent_sub_category);
        iv_sub_category = findViewById(R.id.iv_sub_category);
        emailId = findViewById(R.id.emailId);
        phoneNumber = findViewById(R.id.phoneNumber);
        searchData = findViewById(R.id.searchData);
        mainLL1 = findViewById(R.id.mainLL1);
        mainLL2 = findViewById(R.id.mainLL2);
        proceedToPay = findViewById(R.id.proceedToPay);
        moreInfo = findViewById(R.id.moreInfo);
        moreinfoll = findViewById(R.id.moreinfoll);
        amtUPW = findViewById(R.id.amtUPW);
        amtDWN = findViewById(R.id.amtDWN);


        // Both labels show the extra as passed, before any trimming.
        amtUPW.setText("₹ " + AmountIntent + " to Pay");
        amtDWN.setText("INR ₹ " + AmountIntent);

// Toggle submenu visibility
        parent_sub_category.setOnClickListener(v -> {
            // A visible list is animated down to zero height and then set GONE; a hidden one is
            // measured and grown to its full height, while the arrow icon turns between the two
            // rotations.
            if (payment_sub_category_recyclerview.getVisibility() == View.VISIBLE) {
                collapseView(payment_sub_category_recyclerview);
                iv_sub_category.animate().rotation(260f).setDuration(200).start();
            } else {
                expandView(payment_sub_category_recyclerview);
                iv_sub_category.animate().rotation(0f).setDuration(200).start();
            }
        });

        moreinfoll.setOnClickListener(v -> {
            // The dialog is inflated fresh on every click, so its inputs start blank instead of
            // showing the values already stored.
            View dialogView = getLayoutInflater().inflate(R.layout.billing_details_dialog, null);

            TextInputEditText companyInput = dialogView.findViewById(R.id.companyInput);
            TextInputEditText addressInput = dialogView.findViewById(R.id.addressInput);
            TextInputEditText stateInput = dialogView.findViewById(R.id.stateInput);
            TextInputEditText cityInput = dialogView.findViewById(R.id.cityInput);
            TextInputEditText gstInput = dialogView.findViewById(R.id.gstInput);
            TextInputEditText zipInput = dialogView.findViewById(R.id.zipInput);

            // Submit overwrites the billing fields with whatever was typed, including empty text;
            // Cancel leaves the previous values in place.
            new AlertDialog.Builder(this)
                    .setTitle("Enter Billing Details")
                    .setView(dialogView)
                    .setPositiveButton("Submit", (dialog, which) -> {
                        // Get values from EditTexts
                        company = companyInput.getText().toString();
                        address = addressInput.getText().toString();
                        zipCode = zipInput.getText().toString();
                        city = cityInput.getText().toString();
                        state = stateInput.getText().toString();
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        });

        // Both requests are asynchronous and may finish in either order; their callbacks touch
        // views, so the lookups above must come first.
        CCAvenuePaymentDetails();
        GetUserDetails();


        searchData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the sub-list from the unfiltered copy.
                String filterText = s.toString().trim();
                filterSubCategory(filterText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        proceedToPay.setOnClickListener(v -> {

            // The merchant id, currency and access code go through chkNull and trim, and the later
            // check rejects any that come out empty.
            String merchantId = ((String) ServiceUtility.chkNull("YOUR_MERCHANT_ID")).trim();
            String currency = ((String) ServiceUtility.chkNull("INR")).trim();
            String accessCode = ((String) ServiceUtility.chkNull("YOUR_ACCESS_CODE")).trim();
            amount = AmountIntent.trim();
            String payAmount = amount;
            // The selection fields are empty until a category or sub-item is clicked, so a click
            // must come before paying; a detail whose getters return null fails here too.
            if (accessCode.isEmpty() || merchantId.isEmpty() || currency.isEmpty() || payAmount.isEmpty()
                    || cardname == null || cardname.isEmpty()
                    || cardtype == null || cardtype.isEmpty()
                    || paymentoption == null || paymentoption.isEmpty()
                    || dataaccept == null || dataaccept.isEmpty()) {

                showToast("All parameters are mandatory.");
                return;
            }
            // Re-read from the launching intent, so the extra forwarded is exactly what the caller
            // sent, while amount carries the trimmed copy.
            AmountIntent = getIntent().getStringExtra("AmountIntent");
            Intent i = new Intent(InvoiceDetailMainPGJava.this, WebViewActivity.class);
            i.putExtra("AmountIntent", AmountIntent);
            i.putExtra("access_code", accessCode);
            i.putExtra("merchant_id", merchantId);
            i.putExtra("order_id", ((String) ServiceUtility.chkNull(orderId)).trim());
            i.putExtra("currency", currency);
            i.putExtra("amount", payAmount);
            // The redirect and cancel extras carry the same handler URL.
            i.putExtra("redirect_url", ((String) ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler")).trim());
            i.putExtra("cancel_url", ((String) ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler")).trim());
            i.putExtra("rsa_key_url", ((String) ServiceUtility.chkNull("https://rsa.example/Android/GetRSA.aspx")).trim());
            // Falls back to "User" only for null; an empty name submitted in the dialog is passed
            // through as it is.
            i.putExtra("billing_name", company != null ? company : "User");
            i.putExtra("billing_address", address);
            i.putExtra("billing_city", city);
            i.putExtra("billing_state", state);
            i.putExtra("billing_zip", zipCode);
            i.putExtra("billing_country", country);
            // Taken from UserSessionIdJava, which holds empty strings until GetUserDetails
            // succeeds.
            i.putExtra("billing_tel", UserSessionIdJava.mobileNo);
            i.putExtra("billing_email", UserSessionIdJava.mailId);

            // Shipping details
            i.putExtra("delivery_name", UserSessionIdJava.userName != null ? UserSessionIdJava.userName : "User");
            // The delivery fields reuse session values: appId (or "0" when null) as the address
            // and branchId as the zip.
            i.putExtra("delivery_address", UserSessionIdJava.appId != null ? UserSessionIdJava.appId : "0");
            i.putExtra("delivery_city", "C");
            i.putExtra("delivery_zip", UserSessionIdJava.branchId);
            i.putExtra("delivery_country", "India");
            i.putExtra("delivery_tel", UserSessionIdJava.mobileNo);

            // Extra parameters
            i.putExtra("merchant_param1", UserSessionIdJava.userName != null ? UserSessionIdJava.userName : "User");
            i.putExtra("merchant_param2", orderId);
            i.putExtra("merchant_param3", UserSessionIdJava.userId);
            i.putExtra("merchant_param4", UserSessionIdJava.compId);
            i.putExtra("merchant_param5", "paymentAndroidHandler.html");         // Filename

            i.putExtra("promo_code", "");
            i.putExtra("customer_identifier", "");
            // For "OPTUPI" in any letter case, the option is sent in upper case and both card_type
            // and card_name are forced to "UPI".
            i.putExtra("payment_option", paymentoption.equalsIgnoreCase("OPTUPI") ? "OPTUPI" : paymentoption);
            i.putExtra("card_type", paymentoption.equalsIgnoreCase("OPTUPI") ? "UPI" : cardtype);

            // The value is Y only when dataaccept, trimmed, equals "CCAvenue" ignoring case, so "
            // ccavenue " gives Y and anything else, including null, gives N.
            boolean isAccepted = dataaccept != null && dataaccept.trim().equalsIgnoreCase("CCAvenue");
            String dataAcceptValue;

            if (isAccepted) {
                dataAcceptValue = "Y";
            } else {
                dataAcceptValue = "N";
            }
            i.putExtra("card_name", paymentoption.equalsIgnoreCase("OPTUPI") ? "UPI" : cardname);
            i.putExtra("data_accept", dataAcceptValue);
            i.putExtra("language", "EN");
            Log.d("PaymentIntent", "payment_option=" + paymentoption +
                    ", card_type=" + cardtype +
                    ", card_name=" + cardname +
                    ", data_accept=" + dataAcceptValue);

            startActivity(i);
            // Because this activity finishes, Back from the payment screen skips this one.
            finish(); // close current activity
        });

    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps items whose card name contains the text, ignoring case, so "vis" matches "VISA"; null
     * names are always dropped, and empty text keeps every non-null name.
     */
    private void filterSubCategory(String text) {
        List<CCAvenueMainResDetail> filteredList = new ArrayList<>();
        for (CCAvenueMainResDetail item : originalSubCategoryList) {
            if (item.getCardName() != null &&
                    item.getCardName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        // A new adapter is created on each call instead of updating the existing one, and it keeps
        // the layout manager set in onItemClicked.
        subCategoryAdapter = new InvoiceDetailSubCategoryAdapter(filteredList, InvoiceDetailMainPGJava.this);
        payment_sub_category_recyclerview.setAdapter(subCategoryAdapter);
    }

    // Smooth expand animations
    private void expandView(View v) {
        // Measuring with UNSPECIFIED gives the full content height, which is the animation's end
        // value.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int targetHeight = v.getMeasuredHeight();

        // Setting the height to zero before making the view visible stops it from flashing at full
        // size; after the animation it keeps that fixed pixel height.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);

        ValueAnimator anim = ValueAnimator.ofInt(0, targetHeight);
        anim.addUpdateListener(animation -> {
            v.getLayoutParams().height = (int) animation.getAnimatedValue();
            v.requestLayout();
        });
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    private void collapseView(View v) {
        // Starts from the last measured height, which expandView sets before the view first opens.
        final int initialHeight = v.getMeasuredHeight();

        ValueAnimator anim = ValueAnimator.ofInt(initialHeight, 0);
        anim.addUpdateListener(animation -> {
            v.getLayoutParams().height = (int) animation.getAnimatedValue();
            v.requestLayout();
        });
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();

        // The end listener is added after start but still runs, because the animation only
        // advances on later frames; GONE then removes the view from the layout.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
    }

    private void CCAvenuePaymentDetails() {
        Log.d("CCAvenueAPI", "Starting API call for payment details");

        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        // The request sends the argument "A"; on success with a null body an empty list is shown,
        // and on an error code or failure only a toast appears.
        Call<CCAvenueMainGet> call = request.getapiInterface().ccavenuePaymentDetailsNew("A");

        call.enqueue(new Callback<CCAvenueMainGet>() {
            @Override
            public void onResponse(Call<CCAvenueMainGet> call, Response<CCAvenueMainGet> response) {
                Log.d("CCAvenueAPI", "onResponse called");
                Log.d("CCAvenueAPI", "Response code: " + response.code());

                if (response.isSuccessful()) {
                    List<CCAvenueMainRes> list = response.body() != null ? response.body().getData() : new ArrayList<>();

                    Log.d("CCAvenueAPI", "Received data list size: " + list.size());

                    InvoiceDetailCCAvenueAdapter adapter = new InvoiceDetailCCAvenueAdapter(list,
                            InvoiceDetailMainPGJava.this);
                    payment_category_recyclerview.setLayoutManager(new LinearLayoutManager(InvoiceDetailMainPGJava.this));
                    payment_category_recyclerview.setAdapter(adapter);
                    Log.d("CCAvenueAPI", "Adapter set successfully");

                } else {
                    Log.e("CCAvenueAPI", "Response not successful: " + response.message());
                    Toast.makeText(InvoiceDetailMainPGJava.this, "Failed to load UAM features", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<CCAvenueMainGet> call, Throwable t) {
                Log.e("CCAvenueAPI", "API call failed: " + t.getMessage());
                Toast.makeText(InvoiceDetailMainPGJava.this, "Failed to load UAM features", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void GetUserDetails() {
        Log.d("GetUserDetailsAPI", "Starting API call for payment details");

        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        // Sends the UserId loaded from preferences; only the first returned record is used, and
        // each null field is stored as an empty string.
        Call<UserDetailsMainData> call = request.getapiInterface().getUserDetails(UserId);

        call.enqueue(new Callback<UserDetailsMainData>() {

            @Override
            public void onResponse(Call<UserDetailsMainData> call, Response<UserDetailsMainData> response) {
                Log.d("GetUserDetailsAPI", "onResponse called");
                Log.d("GetUserDetailsAPI", "Response code: " + response.code());

                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && !response.body().getData().isEmpty()) {
                    // The visible contact fields are filled here, apart from the session values
                    // used by the pay intent.
                    phoneNumber.setText(response.body().getData().get(0).getMobileNo());
                    emailId.setText(response.body().getData().get(0).getMailId());
                    UserSessionIdJava.userId = response.body().getData().get(0).getUserId() != null ? String.valueOf(response.body().getData().get(0).getUserId()) : "";
                    UserSessionIdJava.userName = response.body().getData().get(0).getUserName() != null ? response.body().getData().get(0).getUserName() : "";
                    UserSessionIdJava.compId = response.body().getData().get(0).getCompId() != null ? String.valueOf(response.body().getData().get(0).getCompId()) : "";
                    UserSessionIdJava.appId = response.body().getData().get(0).getAppId() != null ? String.valueOf(response.body().getData().get(0).getAppId()) : "";
                    UserSessionIdJava.branchId = response.body().getData().get(0).getBranchId() != null ? String.valueOf(response.body().getData().get(0).getBranchId()) : "";
                    UserSessionIdJava.mobileNo = response.body().getData().get(0).getMobileNo() != null ? response.body().getData().get(0).getMobileNo() : "";
                    UserSessionIdJava.mailId = response.body().getData().get(0).getMailId() != null ? response.body().getData().get(0).getMailId() : "";
                    Log.d("GetUserDetailsAPI", "Adapter set successfully");

                } else {
                    Log.e("GetUserDetailsAPI", "Response not successful: " + response.message());
                    Toast.makeText(InvoiceDetailMainPGJava.this, "Failed to load UAM features", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<UserDetailsMainData> call, Throwable t) {
                Log.e("GetUserDetailsAPI", "API call failed: " + t.getMessage());
                Toast.makeText(InvoiceDetailMainPGJava.this, "Failed to load UAM features", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClicked(CCAvenueMainRes item) {

        // Clearing the search first lets the new category's list show unfiltered.
        searchData.setText("");
        searchData.getText().clear();
        // Create Gson object
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // Convert selected item to pretty JSON string
        String json = gson.toJson(item);

        // Print full JSON to Logcat
        Log.d("onItemClickedCat", "Selected: " + json);
        // Each field defaults to the category's first detail, so paying works without choosing a
        // sub-item; a category with no details leaves them empty and the pay check fails.
        cardname = (item.getDetails() != null && !item.getDetails().isEmpty())
                ? item.getDetails().get(0).getCardName()
                : "";
        cardtype = (item.getDetails() != null && !item.getDetails().isEmpty())
                ? item.getDetails().get(0).getCardType()
                : "";
        dataaccept = (item.getDetails() != null && !item.getDetails().isEmpty())
                ? item.getDetails().get(0).getDataAcceptedAt()
                : "";
        paymentoption = (item.getDetails() != null && !item.getDetails().isEmpty())
                ? item.getDetails().get(0).getPayOptType()
                : "";
        // Only the exact, case-sensitive name "UPI" hides mainLL1.
        if (item.getMethodName() != null && item.getMethodName().equals("UPI")) {
            mainLL1.setVisibility(View.GONE);
        } else {
            mainLL1.setVisibility(View.VISIBLE);
        }
// Setup RecyclerView
        originalSubCategoryList = item.getDetails() != null ? item.getDetails() : new ArrayList<>();
        subCategoryAdapter = new InvoiceDetailSubCategoryAdapter(originalSubCategoryList, this);
        payment_sub_category_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        payment_sub_category_recyclerview.setAdapter(subCategoryAdapter);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redrawn from ServiceUtility.randInt(0, 9999999) on every onStart, so a return to this
        // screen gives a fresh value.
        int number = ServiceUtility.randInt(0, 9999999);
        order_ID = String.valueOf(number);
    }

    @Override
    public void onSubCategorySelected(CCAvenueMainResDetail item) {
        Log.d("SelectedSubCategory", "Selected: " + item.getCardName());
// Create Gson object
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // Convert selected item to pretty JSON string
        String json = gson.toJson(item);

        // Print full JSON to Logcat
        Log.d("SelectedSubCategory", "Full Item JSON:\n" + json);
        // A sub-item overwrites all four fields at once; any null getter here makes the pay check
        // fail.
        paymentoption = item.getPayOptType();
        cardtype = item.getCardType();
        cardname = item.getCardName();
        dataaccept = item.getDataAcceptedAt();
    }

    private void getPrefAndIntent() {
        // Read in private mode; every key has a default, so missing values give 0, empty strings
        // or the fallback UserId.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);

        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 1887);
        USER_TYPE_NAME = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_Global = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_Global = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId + "~" + AppName_Global + "~" + CompName_Global + "~" + BranchName_Global);
    }
}
