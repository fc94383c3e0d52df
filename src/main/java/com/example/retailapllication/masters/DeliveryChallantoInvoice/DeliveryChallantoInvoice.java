/*
 * Drives a screen that turns delivery challans into invoices. On start it reads the company,
 * branch, app and user ids from shared preferences and loads the open challan numbers into a
 * searchable dropdown. Picking a challan fills the customer fields and lists its products through
 * DeliveryChallanAdapter. It also fetches the counter payment modes, which become radio buttons
 * with Cash preselected. Submit sums the checked product rows and posts them with the picked
 * challan and mode, then clear() resets the form and reloads the dropdown. A second panel, opened
 * by View_Invoice, lists existing conversions, and CheckIntent records which panel is showing so
 * the back button knows whether to leave the screen or return to the main panel.
 */
package com.example.retailapllication.masters.DeliveryChallantoInvoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.DCtoInvoiceMain;
import com.example.retailapllication.bean.DCtoInvoiceRes;
import com.example.retailapllication.bean.DeliveryChallanConvertMain;
import com.example.retailapllication.bean.DeliveryChallanConvertRes;
import com.example.retailapllication.bean.DeliveryProductDetail;
import com.example.retailapllication.bean.PaymentDetail;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.bean.PaymentOptionDetail;
import com.example.retailapllication.bean.PaymentOptionMain;
import com.example.retailapllication.bean.PaymentOptionResponse;
import com.example.retailapllication.bean.PostDCtoInvoice;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all screen state in fields shared by the click handlers and Retrofit callbacks. Retrofit's
 * enqueue delivers callbacks on the Android main thread by default, so these fields are read and
 * written from that one thread.
 */
public class DeliveryChallantoInvoice extends AppCompatActivity {
    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate and sent unchanged in every API call and in the posted invoice.
     */
    int AppId,CompId,BranchId,UserId;
    /**
     * Strings read from the same preferences file. Width holds the device type returned by
     * ScreenUtils.
     */
    String UserTypeName,CompName_GLOBAL,BranchName_GLOBAL,AppName_Global,Width;
    /**
     * Two panels are swapped by visibility: deliveryChallan_Main for a new conversion and
     * DCtoInvoice for the list of past conversions, which View_Invoice opens.
     */
    LinearLayout View_Invoice,deliveryChallan_Main,DCtoInvoice;
    AutoCompleteTextView ChallanNo;
    TextView MobileNo,ChallanDate,CustomerName,CustCustomerName,CustMobileNo,CustChallanDate;
    TextInputEditText Search;
    Button Addnew,Submit;
    ImageView back;
    RecyclerView invoicerecycler;
    RecyclerView recyclerView;
    DeliveryChallanAdapter deliveryChallanAdapter;
    /**
     * Backs the dropdown adapter. The same list object is cleared and refilled on each successful
     * reload.
     */
    List<String> DCNo = new ArrayList<>();
    /**
     * Payment modes for the current challan. paymentmethod() fills this list,
     * addPaymentModeRadios() reads it and clear() empties it.
     */
    List<PaymentModeDetail> PMD = new ArrayList<>();
    /**
     * Details of the challan last picked from the dropdown. clear() resets CustDCNo, customerid
     * and customermob but leaves cutomername and customerchallan as they were.
     */
    String CustDCNo="";
    String customerid="";
    String cutomername="";
    String customerchallan="";
    String customermob="";
    /**
     * Sent as PaymentMode. It is set when a Cash radio is built or when the user checks another
     * radio. It keeps its last value when no mode is named Cash or when the mode list is empty.
     */
    int selectedModeId = 0;

    /**
     * "Main" while the conversion panel shows, and "NewPage" after View_Invoice opens the invoice
     * list. The back and Addnew handlers read or reset it.
     */
    String CheckIntent = "Main";
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_challan);
        Width = ScreenUtils.getDeviceType(getApplicationContext());
        // Missing keys give 0 for the ids and an empty string for the names.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        View_Invoice = findViewById(R.id.View_Invoice);
        ChallanNo = findViewById(R.id.ChallanNo);
        MobileNo = findViewById(R.id.MobileNo);
        ChallanDate = findViewById(R.id.ChallanDate);
        CustomerName = findViewById(R.id.CustomerName);
        deliveryChallan_Main = findViewById(R.id.deliveryChallan_Main);
        invoicerecycler = findViewById(R.id.invoicerecycler);
        Addnew = findViewById(R.id.Addnew);
        Search = findViewById(R.id.Search);
        DCtoInvoice = findViewById(R.id.DCtoInvoice);
        recyclerView = findViewById(R.id.recyclerView);
        Submit = findViewById(R.id.Submit);
        back = findViewById(R.id.back);
        CustChallanDate = findViewById(R.id.CustChallanDate);
        CustCustomerName = findViewById(R.id.CustCustomerName);
        CustMobileNo = findViewById(R.id.CustMobileNo);

        // Starts the asynchronous challan load; the dropdown has no items until the response
        // arrives.
        getDropDown();

        View_Invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the panel switch so that back returns to the main panel instead of
                // leaving the screen.
                CheckIntent = "NewPage";
                dctoinvoiceget();
            }
        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Post();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the main panel, back starts DashBoardReport as a new activity. From the
                // invoice list, it swaps the panels back, wipes the form and resets the flag.
                if (CheckIntent.equalsIgnoreCase("Main")) {
                    Intent intent = new Intent(DeliveryChallantoInvoice.this, DashBoardReport.class);
                    startActivity(intent);
                } else {
                    DCtoInvoice.setVisibility(View.GONE);
                    deliveryChallan_Main.setVisibility(View.VISIBLE);
                    clear();
                    CheckIntent = "Main";
                }
            }
        });

        Addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does the same reset as back from the invoice list, but it also runs from the
                // main panel, so it discards a half-filled conversion there too.
                DCtoInvoice.setVisibility(View.GONE);
                deliveryChallan_Main.setVisibility(View.VISIBLE);
                CheckIntent = "Main";
                clear();
            }
        });
    }

    /**
     * Returns the form to its empty state. It clears the text, drops both recycler adapters and
     * the product adapter, resets the picked challan values, reloads the dropdown from the server
     * and rebuilds the radio group with no buttons.
     */
    private void clear(){
        ChallanNo.setText("");
        MobileNo.setText("");
        CustomerName.setText("");
        ChallanDate.setText("");
        // Only the caption views are made visible again; the value views keep the visibility the
        // last pick gave them until the next pick resets it.
        CustChallanDate.setVisibility(View.VISIBLE);
        CustCustomerName.setVisibility(View.VISIBLE);
        CustMobileNo.setVisibility(View.VISIBLE);

        if (invoicerecycler.getAdapter() != null) {
            invoicerecycler.setAdapter(null);
        }
        if (recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(null);        }
        // With the adapter gone, Post() returns at once until a new challan is picked.
        deliveryChallanAdapter = null;
        CustDCNo = "";
        customerid = "";
        customermob = "";
        // Reloads from the server so the dropdown shows the server's current list.
        getDropDown();
        // PMD is emptied before the rebuild, so the radio group ends up empty.
        PMD.clear();
        addPaymentModeRadios();

    }
    /**
     * Fetches challans for the current company, branch and app. It fills DCNo and wires the
     * dropdown, and each successful non-empty reload replaces all three listeners with new ones
     * that capture the new list.
     */
    private void getDropDown(){
        APIClientNew api = APIClientNew.getapiClient();
        Call<DeliveryChallanConvertMain> res = api.getapiInterface().getDeliveryChallan(CompId, BranchId, AppId);
        res.enqueue(new Callback<DeliveryChallanConvertMain>()
        {
            @Override
            public void onResponse(Call<DeliveryChallanConvertMain> call, Response<DeliveryChallanConvertMain> response) {

                // The adapter and all three listeners are installed only when the list is
                // non-empty. An empty list removes the adapter and the pick listener; on a
                // failure, the field keeps whatever adapter and listeners it already had.
                if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()){
                    // The listeners below capture deliverylist, so picks and focus checks use this
                    // response's data until the next reload.
                    List<DeliveryChallanConvertRes> deliverylist = response.body().getData();

                    // DCNo is a field shared across reloads, so without this clear the numbers
                    // would repeat.
                    DCNo.clear();
                    for (DeliveryChallanConvertRes loop : deliverylist) {
                        DCNo.add(loop.getDCNo());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            DeliveryChallantoInvoice.this,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            DCNo
                    );

                    ChallanNo.setAdapter(adapter);
                    ChallanNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap opens the list at once, and a threshold of 1 then lets a
                            // single typed character filter it.
                            ChallanNo.setThreshold(1);
                            ChallanNo.showDropDown();
                        }
                    });

                    ChallanNo.setOnItemClickListener((parent, view, position, id) -> {
                        // The clicked text may come from a filtered list, so the challan is looked
                        // up again by number, ignoring case. The first match wins, and text with
                        // no match changes nothing.
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        DeliveryChallanConvertRes selectedComp = null;
                        for (DeliveryChallanConvertRes config : deliverylist) {
                            if (config.getDCNo() != null && !config.getDCNo().isEmpty()
                                    && config.getDCNo().equalsIgnoreCase(selectedItem)) {
                                selectedComp = config;
                                break;
                            }
                        }
                        if (selectedComp != null) {
                            customerid = selectedComp.getCustId();
                            cutomername = selectedComp.getCustName();
                            customerchallan = selectedComp.getDCDate();
                            customermob = selectedComp.getCustMobile();
                            CustDCNo = selectedComp.getDCNo();
                            List<DeliveryProductDetail> deliverylist1 = selectedComp.getProductDetails();
                            // Every value view and caption is reset to empty and visible first, so
                            // a field hidden for the previous challan appears again for this one.
                            MobileNo.setText("");
                            CustomerName.setText("");
                            ChallanDate.setText("");
                            ChallanDate.setVisibility(View.VISIBLE);
                            MobileNo.setVisibility(View.VISIBLE);
                            CustomerName.setVisibility(View.VISIBLE);
                            CustCustomerName.setVisibility(View.VISIBLE);
                            CustMobileNo.setVisibility(View.VISIBLE);
                            CustChallanDate.setVisibility(View.VISIBLE);

                            // A null or empty name hides both the value and its caption; the
                            // mobile and date fields below follow the same rule.
                            if (cutomername != null && !cutomername.isEmpty()) {
                                CustomerName.setText(cutomername);
                            } else {
                                CustomerName.setVisibility(View.GONE);
                                CustCustomerName.setVisibility(View.GONE);
                                CustomerName.setText("");
                            }


                            if (customermob != null && !customermob.isEmpty()) {
                                MobileNo.setText(customermob);
                            } else {
                                MobileNo.setVisibility(View.GONE);
                                CustMobileNo.setVisibility(View.GONE);
                                MobileNo.setText("");
                            }

                            // Show only the date part of the timestamp
                            if (customerchallan != null && !customerchallan.isEmpty() && customerchallan.contains("T")) {
                                // Keeps only the text before the first T, so a value shaped like
                                // yyyy-MM-ddTHH:mm:ss shows just its yyyy-MM-dd part. A date
                                // without a T is hidden like an empty one.
                                String onlyDate = customerchallan.split("T")[0];
                                ChallanDate.setText(onlyDate);
                            } else {
                                ChallanDate.setVisibility(View.GONE);
                                CustChallanDate.setVisibility(View.GONE);
                                ChallanDate.setText("");
                            }

                            // A fresh layout manager and adapter are set on each pick, replacing
                            // the previous challan's product rows.
                            recyclerView.setLayoutManager(new LinearLayoutManager(DeliveryChallantoInvoice.this, LinearLayoutManager.VERTICAL, false));
                            deliveryChallanAdapter = new DeliveryChallanAdapter(DeliveryChallantoInvoice.this,deliverylist1);
                            recyclerView.setAdapter(deliveryChallanAdapter);
                            // Payment modes are fetched again for every pick, and the radio group
                            // is rebuilt when they arrive.
                            paymentmethod();
                            Log.d("homeComponentId", "Selected Customer ID: " + customerid);

                        }

                    });

                    // Clear the field if the typed text is not a known challan number
                    ChallanNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                // Runs when the field loses focus. Text that, after trimming,
                                // matches no challan number (ignoring case) is wiped, while the
                                // customer values and product list from an earlier pick stay in
                                // place.
                                String enteredText = ChallanNo.getText().toString().trim();
                                boolean found = false;
                                for (DeliveryChallanConvertRes config : deliverylist) {
                                    if (config.getDCNo() != null && !config.getDCNo().isEmpty()) {
                                        if (config.getDCNo().equalsIgnoreCase(enteredText)) {
                                            found = true;
                                            break;
                                        }
                                    } else if (config.getDCNo().equalsIgnoreCase(enteredText)) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    ChallanNo.setText("");
                                }
                            }
                        }
                    });

                } else if (response.isSuccessful()) {
                    DCNo.clear();
                    ChallanNo.setAdapter(null);
                    ChallanNo.setOnItemClickListener(null);
                }
            }

            @Override
            public void onFailure(Call<DeliveryChallanConvertMain> call, Throwable t) {

            }
        });

    }

    /**
     * Switches to the invoice-list panel before the request, so the panel shows at once and fills
     * when the response arrives. An empty or failed response leaves invoicerecycler with whatever
     * adapter it already had.
     */
    private void dctoinvoiceget() {
        deliveryChallan_Main.setVisibility(View.GONE);
        DCtoInvoice.setVisibility(View.VISIBLE);

        APIClientNew api = APIClientNew.getapiClient();
        Call<DCtoInvoiceMain> res = api.getapiInterface().getDCtoInvoice(CompId, BranchId, AppId);
        res.enqueue(new Callback<DCtoInvoiceMain>() {
            @Override
            public void onResponse(Call<DCtoInvoiceMain> call, Response<DCtoInvoiceMain> response) {
                if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    List<DCtoInvoiceRes> DCtoInvoicelist = response.body().getData();
                    invoicerecycler.setLayoutManager(new LinearLayoutManager(DeliveryChallantoInvoice.this, LinearLayoutManager.VERTICAL, false));
                    // Search is handed to DCInvoiceAdapter along with the rows.
                    invoicerecycler.setAdapter(new DCInvoiceAdapter(DeliveryChallantoInvoice.this,DCtoInvoicelist,Search));

                    }
                }


            @Override
            public void onFailure(Call<DCtoInvoiceMain> call, Throwable t) {

            }
        });
    }
    /**
     * Walks the nested response: for each data item it reads the payment details, keeps those
     * whose flow name is Sales, then the options named Pay at the counter, and copies their mode
     * list into PMD.
     */
    public void paymentmethod() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<PaymentOptionMain> call = api.getapiInterface().GetPaymentOptionname(CompId, BranchId, AppId);
        call.enqueue(new Callback<PaymentOptionMain>() {
            @Override
            public void onResponse(Call<PaymentOptionMain> call, Response<PaymentOptionMain> response) {
                // An error response or a null body skips the parsing below.
                if (response.isSuccessful() && response.body() != null && null != response.body().getData() && !response.body().getData().isEmpty()) {
                    for (PaymentOptionResponse dataItem : response.body().getData()) {
                        List<PaymentDetail> paymentDetails = dataItem.getPaymentDetails();
                        if (paymentDetails != null && !paymentDetails.isEmpty()) {

                            for (PaymentDetail paymentDetail : paymentDetails) {
                                if (paymentDetail.getFlowName() != null && paymentDetail.getFlowName().equalsIgnoreCase("Sales")) {
                                    List<PaymentOptionDetail> optionDetails = paymentDetail.getOptionDetails();
                                    if (optionDetails != null && !optionDetails.isEmpty()) {

                                        for (PaymentOptionDetail optionDetail : optionDetails) {
                                            if (optionDetail.getOptionName() != null && optionDetail.getOptionName().equalsIgnoreCase("Pay at the counter")) {
                                                List<PaymentModeDetail> modeDetails = optionDetail.getModeDetails();
                                                if (modeDetails != null && !modeDetails.isEmpty()) {
                                                    // Clearing here means that if several Sales entries
                                                    // have a matching option, only the last non-empty
                                                    // mode list survives. A matching option with an
                                                    // empty list leaves PMD as it was.
                                                    PMD.clear();
                                                    for (PaymentModeDetail modeDetail : modeDetails) {
                                                        PMD.add(modeDetail);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs even when nothing matched, so the radio group is always rebuilt from
                // whatever PMD now holds.
                addPaymentModeRadios();
            }

            @Override
            public void onFailure(Call<PaymentOptionMain> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds the payment radio group from PMD each time, discarding the old buttons and any
     * check.
     */
    private void addPaymentModeRadios() {
        RadioGroup paymentModeGroup = findViewById(R.id.payment_mode_group);
        paymentModeGroup.removeAllViews();
        paymentModeGroup.clearCheck();

        for (PaymentModeDetail modeDetail : PMD) {
            RadioButton radioButton = new RadioButton(this);
            // The generated id lets the group track checks and lets findViewById in the listener
            // return this button.
            radioButton.setId(View.generateViewId());
            radioButton.setText(modeDetail.getModeName());
            // The tag carries the whole mode object, so the listener reads its id directly from
            // the checked button.
            radioButton.setTag(modeDetail);

            // Cash is preselected. When several modes are named Cash, each setChecked moves the
            // check on addView, and selectedModeId ends with the last one.
            if (modeDetail.getModeName().equalsIgnoreCase("Cash")) {
                radioButton.setChecked(true);
                selectedModeId = modeDetail.getModeId();
                Log.d("selectedModeId", "Initial: " + selectedModeId);
            }

            paymentModeGroup.addView(radioButton);
        }

        paymentModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports a check id of -1, which finds no view. In that case
                // selectedRadio is null and selectedModeId keeps its value.
                RadioButton selectedRadio = group.findViewById(checkedId);
                if (selectedRadio != null) {
                    PaymentModeDetail selectedMode = (PaymentModeDetail) selectedRadio.getTag();
                    if (selectedMode != null) {
                        String selectedModeName = selectedMode.getModeName();
                        selectedModeId = selectedMode.getModeId();
                        Log.d("selectedModeId", "Changed: " + selectedModeId);
                    }
                }
            }
        });
    }

    /**
     * Builds the invoice from the product rows checked in the adapter and posts it. With no
     * challan picked it returns silently, and with nothing checked it only shows a toast.
     */
    private void Post() {
        if (deliveryChallanAdapter == null) return;
        JSONObject jsonobj = new JSONObject();
        JSONArray jsonArray = deliveryChallanAdapter.getCheckedItemsJson();
        if (jsonArray == null || jsonArray.length() == 0) {
            Toast.makeText(this, "Please select the field", Toast.LENGTH_SHORT).show();
        }else {
            double totalAmount = 0.0;
            double taxAmount = 0.0;
            // Sums each row's TotalAmount and TaxAmount, counting a missing or non-numeric value
            // as 0. For example, rows of 100.0/18.0 and 50.0/9.0 give 150.0 and 27.0.
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject item = jsonArray.getJSONObject(i);
                    double itemAmount = item.optDouble("TotalAmount", 0.0);
                    double itemtax = item.optDouble("TaxAmount", 0.0);
                    totalAmount += itemAmount;
                    taxAmount += itemtax;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A row that cannot be read as an object stops the post without any message.
                    return;
                }
            }

            try {
                jsonobj.put("AppId", AppId);
                jsonobj.put("CompId", CompId);
                jsonobj.put("BranchId", BranchId);
                // CustDCNo, customerid and customermob come from the last challan picked in the
                // dropdown. clear() resets them.
                jsonobj.put("DCNo", CustDCNo);
                jsonobj.put("CustId", customerid);
                jsonobj.put("CustMobile", customermob);
                jsonobj.put("TotalAmount", totalAmount);
                jsonobj.put("TaxAmount", taxAmount);
                // GrandTotal is sent as the same sum as TotalAmount; the tax sum goes only in
                // TaxAmount.
                jsonobj.put("GrandTotal", totalAmount);
                // The cast selects the Object overload of put. Given a null value, org.json
                // removes the key, so VehicleNo does not appear in the body.
                jsonobj.put("VehicleNo", (Object)null);
                jsonobj.put("PaymentMode", selectedModeId);
                jsonobj.put("CreatedBy", UserId);
                jsonobj.put("ProductDetails", jsonArray);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            Log.d("Invoice", "Post: " + jsonobj.toString());

            APIClientNew api = APIClientNew.getapiClient();
            // Sends the serialized object to the API as a single string.
            Call<PostDCtoInvoice> res = api.getapiInterface().postDCtoInvoice(jsonobj.toString());
            res.enqueue(new Callback<PostDCtoInvoice>() {
                @Override
                public void onResponse(Call<PostDCtoInvoice> call, Response<PostDCtoInvoice> response) {
                    // The message is shown only for a successful response with a body.
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(DeliveryChallantoInvoice.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    }
                    // Resets the form after any server response, error or not, so a rejected post
                    // needs the challan picked again. A network failure reaches onFailure instead
                    // and leaves the form filled.
                    clear();
                }

                @Override
                public void onFailure(Call<PostDCtoInvoice> call, Throwable t) {
                }
            });
        }
    }

}
