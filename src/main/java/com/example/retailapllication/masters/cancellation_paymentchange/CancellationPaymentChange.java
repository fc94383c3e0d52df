/*
 * Lets the user pick either a cancellation/rescheduling request or a payment-mode change, and
 * shows the input panel for that choice. onCreate picks a layout by screen width, reads app,
 * company, branch and user IDs from shared preferences, and wires paired radio buttons so that
 * checking one unchecks its partner, swaps panel visibility and sets tokenvalue. It then starts
 * four asynchronous Retrofit lookups whose callbacks refill the lists behind four spinners. Each
 * spinner listener maps the selected position into a parallel ID list.
 */
package com.example.retailapllication.masters.cancellation_paymentchange;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CancelRescheduleMain;
import com.example.retailapllication.bean.CancelRescheduleRes;
import com.example.retailapllication.bean.PaymentTypeSpinMain;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancellationPaymentChange extends AppCompatActivity {
    /**
     * The buttons work in two pairs: cancel_reshedul with paymentmode, and cancellation with
     * rescheduling. Each pair stays exclusive only because each checked-listener unchecks its
     * partner.
     */
    RadioButton cancel_reshedul, paymentmode, cancellation, rescheduling;
    LinearLayout cancelonshow, paymentmodeonshow, reschedulonshow, activity_type, btn_submit;
    TextInputEditText Billno1, billno2, billno3;
    com.jaredrummler.materialspinner.MaterialSpinner cancelreson, cancelpaymentmodespinner, reshedulereson, paymentmodespinner;
    SharedPreferences getAllGlobalValues;
    /**
     * The initial AppId, CompId and BranchId values are overwritten in onCreate by preference
     * reads that default to 0. configid is set by cancelpaymentmodespinner and configidS by
     * paymentmodespinner.
     */
    int AppId = 2, CompId = 1, BranchId = 1, UserId, EmpCode, configid, configidS, departments;
    int CreatedBy = 2, UpdatedBy = 2;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL, configname, confignameS;

    /**
     * Set to "Y" when cancel_reshedul or cancellation is checked and "N" when paymentmode or
     * rescheduling is checked, so the last check wins; for example, checking cancel_reshedul and
     * then rescheduling leaves "N".
     */
    String tokenvalue = "N";
    /**
     * Holds the descriptions of type "C" reasons shown in cancelreson; itemNameIdList3 holds their
     * unique IDs at the same index, because getcancel appends to both in the same step.
     */
    private List<String> itemNameList3 = new ArrayList<>();
    public List<String> itemNameIdList3 = new ArrayList<>();
    /**
     * Despite its name, itemModeNameList3 receives the selected reason's ID, not its description.
     */
    String itemModeId3 = "", itemModeNameList3 = "";

    /**
     * Mirror of the cancellation lists for type "R" reasons shown in reshedulereson.
     */
    private List<String> itemNameList4 = new ArrayList<>();
    public List<String> itemNameIdList4 = new ArrayList<>();
    String itemModeId4 = "", itemModeNameList4 = "";
    /**
     * ConfigName/ConfigId hold payment modes without Credit for the cancellation panel;
     * ConfigNameS/ConfigIdS hold every mode for the payment-mode panel. The IDs are kept as
     * strings and parsed back to int on selection.
     */
    List<String> ConfigName = new ArrayList<>();
    List<String> ConfigId = new ArrayList<>();
    List<String> ConfigNameS = new ArrayList<>();
    List<String> ConfigIdS = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // The width in pixels is compared with 600 dp converted to pixels, so a narrower screen
        // gets the mobile layout. Both layouts must define every ID looked up below, or
        // findViewById returns null and the later listener calls throw.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);

        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            Log.d("LayoutSelection", "Selected Mobile Layout");
            setContentView(R.layout.activity_cancelpaymentchnge_mainactivity_mobile);
        } else {
            Log.d("LayoutSelection", "Selected Default Layout");
            setContentView(R.layout.activity_cancelpaymentchnge_mainactivity);
        }
        cancel_reshedul = findViewById(R.id.cancel_reshedul);
        paymentmode = findViewById(R.id.paymentmode);
        cancellation = findViewById(R.id.cancellation);
        rescheduling = findViewById(R.id.rescheduling);
        cancelonshow = findViewById(R.id.cancelonshow);
        Billno1 = findViewById(R.id.Billno1);
        billno2 = findViewById(R.id.billno2);
        billno3 = findViewById(R.id.billno3);
        cancelreson = findViewById(R.id.cancelreson);
        cancelpaymentmodespinner = findViewById(R.id.cancelpaymentmodespinner);
        reshedulereson = findViewById(R.id.reshedulereson);
        paymentmodespinner = findViewById(R.id.paymentmodespinner);
        activity_type = findViewById(R.id.activity_type);
        paymentmodeonshow = findViewById(R.id.paymentmodeonshow);
        reschedulonshow = findViewById(R.id.reschedulonshow);
        btn_submit = findViewById(R.id.btn_submit);

        // These reads must run before getcancel and getReschedule, because those calls pass
        // CompId, BranchId and AppId to the server.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("employeer", "onCreate: " + AppId + "~" +
                CompId + "~" +
                BranchId + "~" +
                AppName_Global + "~" +
                CompName_GLOBAL + "~" +
                BranchName_GLOBAL);

        // Only isChecked == true is handled. The partner's setChecked(false) fires its own
        // listener with false, which is ignored, so the two listeners don't bounce off each other.
        cancel_reshedul.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tokenvalue = "Y";
                    paymentmode.setChecked(false);
                    // activity_type is the panel holding the cancellation/rescheduling choice; it
                    // is hidden again whenever paymentmode is checked.
                    activity_type.setVisibility(View.VISIBLE);
                    paymentmodeonshow.setVisibility(View.GONE);
                }
            }
        });

        paymentmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tokenvalue = "N";
                    cancel_reshedul.setChecked(false);
                    activity_type.setVisibility(View.GONE);
                    paymentmodeonshow.setVisibility(View.VISIBLE);
                }
            }
        });

        // This pair switches between the cancellation and rescheduling sub-panels inside
        // activity_type, and it also overwrites tokenvalue set by the outer pair.
        cancellation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tokenvalue = "Y";
                    rescheduling.setChecked(false);
                    cancelonshow.setVisibility(View.VISIBLE);
                    reschedulonshow.setVisibility(View.GONE);
                }
            }
        });

        rescheduling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tokenvalue = "N";
                    cancellation.setChecked(false);
                    cancelonshow.setVisibility(View.GONE);
                    reschedulonshow.setVisibility(View.VISIBLE);
                }
            }
        });

        // The lookups are started before the spinners get their lists. Each callback later fills a
        // list that its spinner already holds and hands it to the spinner again.
        getcancel();
        // Both reason lookups send the same request with the same IDs; each callback keeps only
        // the rows of its own activity type.
        getReschedule();
        getPaymentSpinner();
        getPaymentSpinnerMOde();

        // cancellation reason spinner
        cancelreson.setItems(itemNameList3);
        // position indexes itemNameIdList3, which lines up with the displayed itemNameList3
        // because both lists are filled together.
        cancelreson.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                itemModeNameList3 = itemNameIdList3.get(position);
                Log.d("Shift_Spinsss", itemModeId3 + itemModeNameList3);
            }
        });

        // rescheduling reason spinner
        reshedulereson.setItems(itemNameList4);
        // Same position-to-ID mapping as the cancellation spinner, using itemNameIdList4.
        reshedulereson.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                itemModeNameList4 = itemNameIdList4.get(position);
                Log.d("Shift_Spinsss", itemModeId4 + itemModeNameList4);
            }
        });
        cancelpaymentmodespinner.setItems(ConfigName);
        // The ID string came from getConfigId() + "", so parsing it back gives the original
        // number, e.g. 5 becomes "5" and then 5 again.
        cancelpaymentmodespinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                configid = Integer.parseInt(ConfigId.get(position));
            }
        });


        paymentmodespinner.setItems(ConfigNameS);
        // Unlike the cancellation spinner, this one indexes the unfiltered ConfigIdS, so positions
        // match the server's order.
        paymentmodespinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                configidS = Integer.parseInt(ConfigIdS.get(position));
            }
        });
    }

    /**
     * Fetches "PaymentMode" entries and drops any named "Credit" (ignoring case). The kept names
     * and IDs stay aligned with each other but not with server positions: for [Cash(1), Credit(2),
     * UPI(3)], ConfigName becomes [Cash, UPI] and ConfigId ["1","3"], so selecting position 1 sets
     * configid to 3.
     */
    private void getPaymentSpinner() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<PaymentTypeSpinMain> call = request.getapiInterface().getSpinnerData("PaymentMode");
        call.enqueue(new Callback<PaymentTypeSpinMain>() {
            @Override
            public void onResponse(Call<PaymentTypeSpinMain> call, Response<PaymentTypeSpinMain> response) {
                if (response.isSuccessful()) {
                    // Clearing first keeps the lists from doubling up if a response arrives more
                    // than once.
                    ConfigName.clear();
                    ConfigId.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        // payment modes other than credit
                        if (!response.body().getData().get(i).getConfigName().equalsIgnoreCase("Credit")) {
                            ConfigName.add(response.body().getData().get(i).getConfigName());
                            ConfigId.add(response.body().getData().get(i).getConfigId() + "");

                            // The raw response is logged once per kept entry, not once per
                            // response.
                            Log.d("UPIraw", "onResponse: " + response.raw());
                        }
                    }
                    cancelpaymentmodespinner.setItems(ConfigName);
                } else {
                    Toast.makeText(CancellationPaymentChange.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            // On a network failure nothing happens, so the lists and the spinner keep whatever
            // they held before.
            @Override
            public void onFailure(Call<PaymentTypeSpinMain> call, Throwable t) {

            }
        });
    }

    /**
     * Same request as getPaymentSpinner but with no Credit filter; for the example [Cash, Credit,
     * UPI], all three entries reach paymentmodespinner.
     */
    private void getPaymentSpinnerMOde() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<PaymentTypeSpinMain> call = request.getapiInterface().getSpinnerData("PaymentMode");
        call.enqueue(new Callback<PaymentTypeSpinMain>() {
            @Override
            public void onResponse(Call<PaymentTypeSpinMain> call, Response<PaymentTypeSpinMain> response) {
                if (response.isSuccessful()) {
                    ConfigNameS.clear();
                    ConfigIdS.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ConfigNameS.add(response.body().getData().get(i).getConfigName());
                        ConfigIdS.add(response.body().getData().get(i).getConfigId() + "");

                        Log.d("UPIraw", "onResponse: " + response.raw());
                    }
                    paymentmodespinner.setItems(ConfigNameS);
                } else {
                    Toast.makeText(CancellationPaymentChange.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PaymentTypeSpinMain> call, Throwable t) {

            }
        });
    }

    // cancellation reasons
    private List<String> getcancel() {
        // The call is asynchronous, so the return at the end hands back itemNameList3 before the
        // callback has filled it; the caller gets the same list object, empty or holding the
        // previous contents.
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CancelRescheduleMain> call = Request.getapiInterface().getCancelResheduleRes(CompId, BranchId, AppId);
        call.enqueue(new Callback<CancelRescheduleMain>() {
            @Override
            public void onResponse(Call<CancelRescheduleMain> call, Response<CancelRescheduleMain> response) {
                // The body is null-checked here only for logging; the success branch checks it
                // again before use.
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful()) {
                    CancelRescheduleMain main = response.body();
                    if (main != null) {
                        itemNameList3.clear();
                        itemNameIdList3.clear();
                        for (CancelRescheduleRes item : main.getData()) {
                            // Only rows with activity type "C" become cancellation reasons.
                            // String.valueOf turns a null description or ID into the text "null"
                            // rather than throwing.
                            if (item.getActivityType().equalsIgnoreCase("C")) {
                                itemNameList3.add(String.valueOf(item.getDescription()));
                                itemNameIdList3.add(String.valueOf(item.getUniqueId()));
                            }
                        }
                        // The spinner is handed the list again after refilling so it shows the new
                        // items.
                        cancelreson.setItems(itemNameList3);
                    }
                } else {
                    Toast.makeText(CancellationPaymentChange.this, "Error in adding  Type  List", Toast.LENGTH_LONG).show();
                }
            }

            // A transport failure shows the exception's message as a toast and leaves the reason
            // list unchanged.
            @Override
            public void onFailure(Call<CancelRescheduleMain> call, Throwable t) {
                Toast.makeText(CancellationPaymentChange.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return itemNameList3;
    }

    // rescheduling reasons
    private List<String> getReschedule() {
        // Same lookup and return behaviour as getcancel, but it fills the rescheduling lists.
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CancelRescheduleMain> call = Request.getapiInterface().getCancelResheduleRes(CompId, BranchId, AppId);
        call.enqueue(new Callback<CancelRescheduleMain>() {
            @Override
            public void onResponse(Call<CancelRescheduleMain> call, Response<CancelRescheduleMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful()) {
                    CancelRescheduleMain main = response.body();
                    if (main != null) {
                        itemNameList4.clear();
                        itemNameIdList4.clear();
                        for (CancelRescheduleRes item : main.getData()) {
                            // Keeps only rows of type "R"; every other type is skipped.
                            if (item.getActivityType().equalsIgnoreCase("R")) {
                                itemNameList4.add(String.valueOf(item.getDescription()));
                                itemNameIdList4.add(String.valueOf(item.getUniqueId()));
                            }
                        }
                        reshedulereson.setItems(itemNameList4);
                    }
                } else {
                    Toast.makeText(CancellationPaymentChange.this, "Error in adding  Type  List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CancelRescheduleMain> call, Throwable t) {
                Toast.makeText(CancellationPaymentChange.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        // Returned before the callback runs, as in getcancel; onCreate ignores the value.
        return itemNameList4;
    }

}
