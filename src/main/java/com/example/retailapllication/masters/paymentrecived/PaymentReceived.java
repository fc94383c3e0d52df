/*
 * Records a payment received from a user and lists the payments already received. onCreate reads
 * the app, company, branch and user ids from shared preferences, wires the views, and starts three
 * independent network calls. fetchPaymentUsers fills the user dropdown, getPaymentDetailsReceived
 * fills the payment list, and fetchConfigId loads the Cash and UPI payment types. Retrofit
 * delivers each callback on the main thread, where it writes fields such as selectedUser,
 * selectedConfigId and paymentList that submitPayment reads. A submit goes through only once a
 * dropdown user is picked and a payment type id has arrived; on success the form is cleared and
 * the list reloads a second later.
 */
package com.example.retailapllication.masters.paymentrecived;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.PaymentAdMain;
import com.example.retailapllication.bean.PaymentAdRes;
import com.example.retailapllication.bean.PaymentRecMain;
import com.example.retailapllication.bean.PaymentRecRes;
import com.example.retailapllication.bean.PurchasetypeResponce;
import com.example.retailapllication.bean.Purchasetypemain;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentReceived extends AppCompatActivity {

    private TextInputEditText editDate, editAmount;
    private AutoCompleteTextView paymentUsers;
    /**
     * Keeps the last picked date, so the picker reopens on that day even after the date field is
     * cleared.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * fetchPaymentUsers replaces this whole list. The dropdown works from the name and user lists
     * built from it.
     */
    private List<PaymentRecRes> originalUserData = new ArrayList<>();
    ImageView back_button;
    SharedPreferences getAllGlobalValues;
    private Button btnCash, btnUpi;
    /**
     * Starts as "cash" so submit passes its null check even before any type is chosen. Submit
     * also needs a nonzero selectedConfigId, which it sends as the payment type.
     */
    private String selectedPaymentType = "cash";
    private RecyclerView recyclerPaymentTypes;
    private PaymentDetailsAdapter paymentDetailsAdapter;
    private RecyclerView recyclerPaymentDetails;
    /**
     * PaymentDetailsAdapter holds this same list. It must be changed in place with clear and
     * addAll, never reassigned, or the adapter keeps showing the old rows.
     */
    private List<PaymentAdRes> paymentList = new ArrayList<>();
    Intent intent;
    /**
     * 0 means no payment type yet. When PaymentTypeAdapter preselects Cash on load, this is set
     * before any tap.
     */
    private int selectedConfigId = 0;
    private int cashConfigId;
    private int upiConfigId;

    /**
     * Set only by picking a dropdown row, and reset by any text change. Typing a name that matches
     * exactly does not count as a selection.
     */
    private PaymentRecRes selectedUser = null;
    private PaymentAdRes selectUser1=null;

    /**
     * These ids are read from shared preferences in onCreate, default to 0 when absent, and are
     * sent with every request.
     */
    int AppId;
    int CompId;
    int BranchId;
    int UserId;
    String AppName_Global;
    /**
     * Extra from the launching screen, compared with "Advance Pro" to choose the dashboard that
     * back navigation opens. If the extra is missing this is null, the comparison is false, and
     * the report dashboard is chosen.
     */
    String value = "";

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isTablet measures the current window width, so unlike the row adapter's
        // smallestScreenWidthDp check, its answer can change with orientation.
        if (isTablet()) {
            setContentView(R.layout.activity_payment_received);
        } else {
            setContentView(R.layout.activity_payment_received_mobile);
        }
        CommonConstatnts.CrashHandler(PaymentReceived.this);


        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");

        editDate = findViewById(R.id.edit_date);
        editAmount = findViewById(R.id.edit_amount);
        paymentUsers = findViewById(R.id.PaymentUsers);
        back_button = findViewById(R.id.back_button);

        // Not focusable, so a tap opens the picker rather than the keyboard. The date then always
        // arrives in the dd-MM-yyyy form that submitPayment parses.
        editDate.setFocusable(false);
        editDate.setOnClickListener(v -> showDatePicker());

        intent=getIntent();
        value = intent.getStringExtra("key_name");

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("Advance Pro".equalsIgnoreCase(value)) {
                    intent = new Intent(PaymentReceived.this, DashBoardScreenNewMobile.class);
                } else {
                    intent = new Intent(PaymentReceived.this, DashBoardReport.class);

                }
                startActivity(intent);
                // finish removes this screen, so it is not left under the dashboard.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);      finish();
            }
        });

        // Initialize RecyclerView for payment types
        recyclerPaymentTypes = findViewById(R.id.payment_type_recycler);
        if (recyclerPaymentTypes != null) {
            recyclerPaymentTypes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            Log.d("PaymentReceived", "RecyclerView for payment_type_recycler initialized with horizontal orientation.");
        } else {
            Log.e("PaymentReceived", "RecyclerView for payment_type_recycler is null.");
        }

        // Initialize RecyclerView for recycler
        recyclerPaymentDetails = findViewById(R.id.recycler);
        if (recyclerPaymentDetails != null) {
            recyclerPaymentDetails.setLayoutManager(new LinearLayoutManager(this));
            Log.d("PaymentReceived", "RecyclerView for recycler initialized.");
        } else {
            Log.e("PaymentReceived", "RecyclerView for recycler is null.");
        }

        // Initialize paymentDetailsAdapter
        paymentDetailsAdapter = new PaymentDetailsAdapter(paymentList);
        // The adapter is attached while the list is still empty; getPaymentDetailsReceived fills
        // it later.
        if (recyclerPaymentDetails != null) {
            recyclerPaymentDetails.setAdapter(paymentDetailsAdapter);
        }

        // Setup submit button
        Button submitButton = findViewById(R.id.btn_submit);
        if (submitButton != null) {
            submitButton.setOnClickListener(v -> submitPayment());
        }

        // Fetch initial data
        fetchPaymentUsers();
        // The three calls run at the same time and may finish in any order. None of them reads
        // another's result.
        getPaymentDetailsReceived();
        fetchConfigId("Wholesale Payment Mode");
    }

    private void fetchConfigId(String typeName) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<Purchasetypemain> call = request.getapiInterface().getpurchasetype(typeName);
        call.enqueue(new Callback<Purchasetypemain>() {
            @Override
            public void onResponse(Call<Purchasetypemain> call, Response<Purchasetypemain> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<PurchasetypeResponce> dataList = response.body().getData();
                    List<PurchasetypeResponce> filteredList = new ArrayList<>();

                    for (PurchasetypeResponce item : dataList) {
                        // Only config names equal to Cash or UPI, ignoring case, are kept, so the
                        // type row shows at most these entries.
                        if (item.getConfigName().equalsIgnoreCase("Cash") ||
                                item.getConfigName().equalsIgnoreCase("UPI")) {
                            filteredList.add(item);
                        }
                    }

                    if (filteredList.isEmpty()) {
                        Toast.makeText(PaymentReceived.this, "No matching config found for Cash or UPI", Toast.LENGTH_SHORT).show();
                    } else {
                        // The PaymentTypeAdapter constructor calls this lambda for the Cash entry
                        // at once, so selectedConfigId and selectedPaymentType are set as soon as
                        // types load.
                        PaymentTypeAdapter paymentTypeAdapter = new PaymentTypeAdapter(PaymentReceived.this, filteredList, selected -> {
                            selectedConfigId = selected.getConfigId();
                            selectedPaymentType = selected.getConfigName();

                            // Unlike the filter above, these checks are case-sensitive, so a name
                            // such as "cash" sets neither field.
                            if ("Cash".equals(selectedPaymentType)) {
                                cashConfigId = selected.getConfigId();
                            } else if ("UPI".equals(selectedPaymentType)) {
                                upiConfigId = selected.getConfigId();
                            }
                        });

                        if (recyclerPaymentTypes != null) {
                            // This replaces the layout manager set in onCreate with one of the
                            // same horizontal kind.
                            recyclerPaymentTypes.setLayoutManager(new LinearLayoutManager(PaymentReceived.this, RecyclerView.HORIZONTAL, false));
                            recyclerPaymentTypes.setAdapter(paymentTypeAdapter);
                        } else {
                            Log.e("PaymentReceived", "recyclerPaymentTypes is null. Check layout file.");
                        }
                    }
                } else {
                    Toast.makeText(PaymentReceived.this, "Failed to fetch config: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Purchasetypemain> call, Throwable t) {
                Toast.makeText(PaymentReceived.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year, month, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // The callback month and Calendar.MONTH are both zero-based, so it passes
                    // through unchanged. Day 5 with month index 2 formats as "05-03-" followed by
                    // the year.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    editDate.setText(sdf.format(calendar.getTime()));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void submitPayment() {
        String amount = editAmount.getText().toString().trim();
        String date = editDate.getText().toString().trim();

        // Amount is only checked for being empty; it is sent as the trimmed text.
        if (amount.isEmpty() || date.isEmpty()) {
            Toast.makeText(this, "Please enter amount and select date", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedUser == null) {
            Toast.makeText(this, "Please select a valid user", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedPaymentType == null || selectedConfigId == 0) {
            Toast.makeText(this, "Please select a payment type", Toast.LENGTH_SHORT).show();
            return;
        }

        String formattedDate;
        try {
            SimpleDateFormat sdfInput = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            // Turns dd-MM-yyyy into a timestamp at midnight, so "05-03-" plus a year becomes that
            // year followed by "-03-05T00:00:00".
            formattedDate = sdfOutput.format(sdfInput.parse(date));
        } catch (Exception e) {
            Toast.makeText(this, "Invalid date format", Toast.LENGTH_SHORT).show();
            return;
        }

        // ReceivedAmount and Amount both carry the same amount text. UserId is the selected payer,
        // while CreatedBy is the logged-in user from preferences.
        JSONObject json = new JSONObject();
        try {
            json.put("AppId", AppId);
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("UserId", selectedUser.getUserId());
            json.put("Date", formattedDate);
            json.put("ReceivedAmount", amount);
            json.put("PaymentStatus", "S");
            json.put("UserRole", selectedUser.getRoleName());
            json.put("BalanceType", "A");
            json.put("Amount", amount);
            // The config id of the selected payment type is sent.
            json.put("PaymentType", selectedConfigId);
            json.put("CreatedBy", UserId);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and every value here is an
            // int or a string.
            throw new RuntimeException(e);
        }

        Log.d("PaymentJSON", json.toString());

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Submitting...");
        progressDialog.setCancelable(false);
        // The non-cancelable dialog blocks repeat taps until a callback runs. Both onResponse and
        // onFailure dismiss it.
        progressDialog.show();

        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().paymentpost(json.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                progressDialog.dismiss();

                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(PaymentReceived.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    Log.d("PAYMENT_REC", "onResponse: " + call.request().url() + " ~~~ " + response.raw());

                    // Clearing paymentUsers also fires its TextWatcher, which resets selectedUser.
                    // The explicit reset below gives the same result either way.
                    editAmount.setText("");
                    editDate.setText("");
                    paymentUsers.setText("");
                    selectedUser = null;

                    // Reloads the list on the main thread one second after the post succeeds.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        getPaymentDetailsReceived();
                    }, 1000);

                } else {
                    Log.e("PAYMENT_REC", "Response failed: " + response.message());
                    Toast.makeText(PaymentReceived.this, "Submission failed. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("PAYMENT_REC", "Network error: " + t.getMessage());
                Toast.makeText(PaymentReceived.this, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isTablet() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Pixels divided by density gives dp: 1200 px at density 2 is 600 dp, which counts as a
        // tablet.
        float widthDp = displayMetrics.widthPixels / displayMetrics.density;
        return widthDp >= 600;
    }

    private void fetchPaymentUsers() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<PaymentRecMain> call = request.getapiInterface().getTransaction(AppId, CompId, BranchId);

        call.enqueue(new Callback<PaymentRecMain>() {
            @Override
            public void onResponse(Call<PaymentRecMain> call, Response<PaymentRecMain> response) {
                if (response.body() != null && response.isSuccessful()) {
                    originalUserData = response.body().getData();
                    if (originalUserData == null || originalUserData.isEmpty()) {
                        Toast.makeText(PaymentReceived.this, "No users found", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    List<String> userNames = new ArrayList<>();
                    List<PaymentRecRes> listedUsers = new ArrayList<>();
                    // Each user's label falls back from first name to last name to mobile number.
                    // A user is listed only if that chain ends non-null, so an empty mobile number
                    // still appears as an empty row.
                    for (PaymentRecRes user : originalUserData) {
                        String name = user.getEmpFirstName();
                        if (name == null || name.isEmpty()) name = (String) user.getEmpLastName();
                        if (name == null || name.isEmpty()) name = user.getMobileNo();
                        // Both lists grow together, so index i in userNames matches index i in
                        // listedUsers.
                        if (name != null) { userNames.add(new String(name)); listedUsers.add(user); }
                    }

                    adapter = new ArrayAdapter<>(PaymentReceived.this, android.R.layout.simple_dropdown_item_1line, userNames);
                    paymentUsers.setAdapter(adapter);
                    paymentUsers.setThreshold(0);

                    paymentUsers.setOnItemClickListener((parent, view, position, id) -> {
                        Object selectedItem = parent.getItemAtPosition(position);
                        for (int i = 0; i < userNames.size(); i++) {
                            // Each entry is its own String instance, so identity finds the exact
                            // row picked even when two users share a name.
                            if (userNames.get(i) == selectedItem) {
                                selectedUser = listedUsers.get(i);
                                break;
                            }
                        }
                    });

                    paymentUsers.setOnTouchListener((v, event) -> {
                        // A null filter restores the full list, so touching the field shows every
                        // user rather than only those matching the current text. Returning false
                        // lets normal touch handling go on.
                        adapter.getFilter().filter(null); // Show all items
                        paymentUsers.showDropDown();
                        return false;
                    });

                    paymentUsers.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            paymentUsers.showDropDown();
                        }
                    });

                    paymentUsers.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The dropdown replaces the field text before calling the item-click
                            // listener. A pick therefore clears the selection here and then sets
                            // it again in that listener.
                            selectedUser = null; // Reset selection when text changes
                        }

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });

                } else {
                    Toast.makeText(PaymentReceived.this, "Failed to load user data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentRecMain> call, Throwable t) {
                Toast.makeText(PaymentReceived.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void getPaymentDetailsReceived() {
        APIClientNew request = APIClientNew.getapiClient();
        // The list is filtered by the logged-in UserId, so it shows only what that user has
        // recorded.
        Call<PaymentAdMain> call = request.getapiInterface().getPaymentDetailsReceived(AppId, CompId, BranchId, UserId);
        call.enqueue(new Callback<PaymentAdMain>() {
            @Override
            public void onResponse(Call<PaymentAdMain> call, Response<PaymentAdMain> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<PaymentAdRes> data = response.body().getData();
                    // On a null or empty result the previous rows stay on screen and only a toast
                    // is shown.
                    if (data != null && !data.isEmpty()) {
                        Log.d("RecyclerUpdate", "Fetched new data, size: " + data.size()+"~~"+response.raw());
                        paymentList.clear();
                        paymentList.addAll(data);
                        // The whole list was replaced, so every row is rebound.
                        paymentDetailsAdapter.notifyDataSetChanged();
                        recyclerPaymentDetails.setVisibility(View.VISIBLE);
                    } else {
                        Log.d("RecyclerUpdate", "No data found");
                        Toast.makeText(PaymentReceived.this, "No payment data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("RecyclerUpdate", "Response failed or body is null");
                }
            }

            @Override
            public void onFailure(Call<PaymentAdMain> call, Throwable t) {
                Toast.makeText(PaymentReceived.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity.
        super.onBackPressed();
        Intent intent;
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(PaymentReceived.this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(PaymentReceived.this, DashBoardReport.class);

        }
        // The slide animation is applied to this screen's closing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
