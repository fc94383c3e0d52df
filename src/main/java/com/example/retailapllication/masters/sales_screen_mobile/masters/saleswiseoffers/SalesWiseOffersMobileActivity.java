/*
 * Shows a screen where sales-amount ranges are linked to offers: the user picks an offer by name,
 * types an amount range, and saves it as a new entry or as an edit of an existing one. onCreate
 * reads app, company, branch and user ids from shared preferences and starts two async loads: the
 * offer list for the dropdown and the saved sales-wise offers for the list. Row callbacks from
 * SalesWiseOfferAdapter either load a row into the form, which switches the mode to Edit, or
 * toggle that row's active status on the server. Each successful save or toggle reloads the list
 * and clears the form, which sets the mode back to Add.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.saleswiseoffers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import com.example.retailapllication.bean.OfferMainGet;
import com.example.retailapllication.bean.OfferMainRes;
import com.example.retailapllication.bean.SalesWiseOfferMainGet;
import com.example.retailapllication.bean.SalesWiseOfferMainRes;
import com.example.retailapllication.utils.CommonConstatnts;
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
 * Implements the adapter's MethodClick so each list row can call back into onEditClick and
 * onDeleteClick with its SalesWiseOfferMainRes.
 */
public class SalesWiseOffersMobileActivity extends AppCompatActivity implements SalesWiseOfferAdapter.MethodClick {
    private AutoCompleteTextView autocompletetext;
    private TextInputEditText Editinside1, Editinside2;
    private Button addmobilesalese;
    private RecyclerView RecyclerSalesOffer;
    private ImageView Return;

    /**
     * Shared form state: validateAndPostOffer sets salesFrom and salesTo, and onEditClick sets
     * selectedActivestatus; the request builders read them afterwards rather than taking
     * parameters.
     */
    private String salesFrom, salesTo, selectedOfferId ,selectedActivestatus;

    /**
     * The ids default to 0 when the preference key is missing; seleteduniqueId is set only by
     * onEditClick and is sent only by the update request.
     */
    int AppId, CompId, BranchId, userId,seleteduniqueId;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;

    String UserTypeName = "";

    /**
     * Replaced by the server's list on each successful fetchSalesWiseOffers, then handed to a new
     * adapter.
     */
    List<SalesWiseOfferMainRes> originaldata = new ArrayList<>();
    /**
     * Offers from the dropdown load; validateAndPostOffer searches it to turn a typed offer name
     * into an offer id.
     */
    List<OfferMainRes> originaldataDrop = new ArrayList<>();
    /**
     * Filled in the same order as originaldataDrop, so index i in this list names element i of
     * that list.
     */
    List<String> offerNameList = new ArrayList<>();

    /**
     * Mode flag: "Add" makes validateAndPostOffer create an entry, "Edit" makes it update one;
     * onEditClick sets it and clearInputs resets it.
     */
    private  String editvalue="Add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_wise_offers_mobile);

        autocompletetext = findViewById(R.id.HomeAutoComplete);
        Editinside1 = findViewById(R.id.SalesFrom);
        Editinside2 = findViewById(R.id.SalesTo);
        addmobilesalese = findViewById(R.id.AddSalesWiseOffer);
        RecyclerSalesOffer = findViewById(R.id.RecyclerSalesOffer);
        Return = findViewById(R.id.Return);

        // Missing keys give 0 for ids and "" for names, so the calls below still run with those
        // values.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");

        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        // Both requests are enqueued and run at the same time, so the dropdown and the list may
        // fill in either order; Retrofit on Android delivers the callbacks on the main thread,
        // which lets them touch views.
        fetchOfferListForDropdown();
        fetchSalesWiseOffers();
        addmobilesalese.setOnClickListener(v -> validateAndPostOffer());
        Return.setOnClickListener(view -> {
            finish();
        });
    }




    /**
     * Loads the offers for the autocomplete field and wires its adapter and its click handlers
     * once the reply arrives.
     */
    private void fetchOfferListForDropdown() {
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<OfferMainGet> offerCall = apiClientNew.getapiInterface().getOfferMasterMain1(AppId, CompId, BranchId, "A");

        offerCall.enqueue(new Callback<OfferMainGet>() {
            @Override
            public void onResponse(Call<OfferMainGet> call, Response<OfferMainGet> response) {
                if (response.isSuccessful() && response.body() != null) {
                    originaldataDrop.clear();
                    // The field now points at the reply's list, so the later name lookup searches
                    // exactly what the dropdown shows.
                    originaldataDrop = response.body().getData();
                    offerNameList.clear();

                    for (OfferMainRes data : originaldataDrop) {
                        offerNameList.add(data.getOfferName());
                    }

                    ArrayAdapter<String> autoCompleteAdapter = new ArrayAdapter<>(
                            SalesWiseOffersMobileActivity.this,
                            android.R.layout.simple_spinner_dropdown_item,
                            offerNameList
                    );

                    autocompletetext.setAdapter(autoCompleteAdapter);
                    // Opens the full list on a tap, so the user can pick without typing a first
                    // letter.
                    autocompletetext.setOnClickListener(v -> autocompletetext.showDropDown());

                    autocompletetext.setOnItemClickListener((parent, view, position, id) -> {
                        // Records a guess at the id from the tapped position; validateAndPostOffer
                        // looks the id up again by the typed name before any request is sent.
                        selectedOfferId = String.valueOf(originaldataDrop.get(position).getOfferId());
                    });
                } else {
                    Toast.makeText(SalesWiseOffersMobileActivity.this, "Failed to load offer list.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OfferMainGet> call, Throwable t) {
                Toast.makeText(SalesWiseOffersMobileActivity.this, "Error loading offers.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reloads the saved entries and builds a new adapter each time; every successful add, update
     * and status toggle calls it again.
     */
    private void fetchSalesWiseOffers() {
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<SalesWiseOfferMainGet> offerCall = apiClientNew.getapiInterface().getSalesWiseOfferList(AppId, CompId, BranchId);

        offerCall.enqueue(new Callback<SalesWiseOfferMainGet>() {
            @Override
            public void onResponse(Call<SalesWiseOfferMainGet> call, Response<SalesWiseOfferMainGet> response) {
                // A non-success reply or an empty body leaves the current list on screen with no
                // message; only onFailure shows a toast.
                if (response.isSuccessful() && response.body() != null) {
                    originaldata.clear();
                    originaldata = response.body().getData();
                    SalesWiseOfferAdapter adapter = new SalesWiseOfferAdapter(originaldata, SalesWiseOffersMobileActivity.this);
                    RecyclerSalesOffer.setHasFixedSize(true);
                    RecyclerSalesOffer.setLayoutManager(new LinearLayoutManager(SalesWiseOffersMobileActivity.this));
                    RecyclerSalesOffer.setAdapter(adapter);
                    RecyclerSalesOffer.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SalesWiseOfferMainGet> call, Throwable t) {
                Toast.makeText(SalesWiseOffersMobileActivity.this, "Error loading data.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Reads the form, checks it, then sends an update when in Edit mode or a new entry when in Add
     * mode. For example, From "500" and To "100" is rejected by the range check, and From "abc"
     * ends in the NumberFormatException toast.
     */
    private void validateAndPostOffer() {
        String selectedOffer = autocompletetext.getText().toString().trim();
        salesFrom = Editinside1.getText().toString().trim();
        salesTo = Editinside2.getText().toString().trim();

        // Values are trimmed first, so fields holding only spaces count as empty.
        if (selectedOffer.isEmpty() || salesFrom.isEmpty() || salesTo.isEmpty()) {
            Toast.makeText(this, "Please fill all fields.", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            double fromValue = Double.parseDouble(salesFrom);
            double toValue = Double.parseDouble(salesTo);

            // Equal bounds pass: From 100 and To 100 gives a one-value range.
            if (fromValue > toValue) {
                Toast.makeText(this, "Sales From cannot be greater than Sales To.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Matching ignores case, and the loop stops at the first offer with that name, so a
            // duplicate name always resolves to the earlier offer's id.
            boolean validOffer = false;
            for (OfferMainRes offer : originaldataDrop) {
                if (offer.getOfferName().equalsIgnoreCase(selectedOffer)) {
                    selectedOfferId = String.valueOf(offer.getOfferId());
                    validOffer = true;
                    break;
                }
            }

            // A name typed by hand that matches no loaded offer is rejected, even if an earlier
            // tap had set an id.
            if (!validOffer || selectedOfferId == null) {
                Toast.makeText(this, "Please select a valid offer.", Toast.LENGTH_SHORT).show();
                return;
            }


            // In Edit mode, onEditClick has already stored the unique id and status that the
            // update needs.
            if (editvalue.equalsIgnoreCase("Edit")) {
                updateofferservice();
                return;
            }

            // The parsed doubles are used only for checking; the request carries the trimmed
            // strings from salesFrom and salesTo.
            postOfferToServer();

        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter valid numeric values.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the update body with one OfferDetails entry. UniqueId picks the row, and ActiveStatus
     * is sent back unchanged from the row loaded by onEditClick.
     */
    private void updateofferservice() {
        try {
            JSONObject requestBody = new JSONObject();
            JSONArray offerDetailsArray = new JSONArray();

            requestBody.put("AppId", AppId);
            requestBody.put("CompId", CompId);
            requestBody.put("BranchId", BranchId);
            requestBody.put("UpdatedBy", userId);

            JSONObject offerDetail = new JSONObject();
            // Amounts go in as JSON strings, for example "500" rather than 500.
            offerDetail.put("AmountFrom", salesFrom);
            offerDetail.put("AmountTo", salesTo);
            offerDetail.put("UniqueId", seleteduniqueId);
            offerDetail.put("ActiveStatus", selectedActivestatus);
            offerDetail.put("OfferId", selectedOfferId);
            offerDetailsArray.put(offerDetail);

            requestBody.put("OfferDetails", offerDetailsArray);

            sendUpdateRequest(requestBody);
        } catch (JSONException e) {
            Toast.makeText(this, "Failed to prepare request.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the update body as a string; on success it shows the server's message, reloads the
     * list and clears the form, which also returns the mode to Add.
     */
    private void sendUpdateRequest(JSONObject requestBody) {
        APIClientNew api = APIClientNew.getapiClient();

        Call<CommonData> postCall = api.getapiInterface().updateSalesWiseOffer( requestBody.toString());


        postCall.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(SalesWiseOffersMobileActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    fetchSalesWiseOffers();
                    clearInputs();
                } else {
                    Toast.makeText(SalesWiseOffersMobileActivity.this, "Failed to add offer.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(SalesWiseOffersMobileActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the create body: the same shape as the update, but with CreatedBy in place of
     * UpdatedBy and with no UniqueId or ActiveStatus in the detail entry.
     */
    private void postOfferToServer() {
        try {
            JSONObject requestBody = new JSONObject();
            JSONArray offerDetailsArray = new JSONArray();

            requestBody.put("AppId", AppId);
            requestBody.put("CompId", CompId);
            requestBody.put("BranchId", BranchId);
            requestBody.put("CreatedBy", userId);

            JSONObject offerDetail = new JSONObject();
            offerDetail.put("AmountFrom", salesFrom);
            offerDetail.put("AmountTo", salesTo);
            offerDetail.put("OfferId", selectedOfferId);
            offerDetailsArray.put(offerDetail);

            requestBody.put("OfferDetails", offerDetailsArray);

            sendPostRequest(requestBody);
        } catch (JSONException e) {
            Toast.makeText(this, "Failed to prepare request.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same reply handling as sendUpdateRequest, but the body goes to the create endpoint.
     */
    private void sendPostRequest(JSONObject requestBody) {
        APIClientNew api = APIClientNew.getapiClient();

        Call<CommonData> postCall = api.getapiInterface().postSalesWiseOffer(requestBody.toString());

        postCall.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(SalesWiseOffersMobileActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    fetchSalesWiseOffers(); // Refresh list
                    clearInputs();
                } else {
                    Toast.makeText(SalesWiseOffersMobileActivity.this, "Failed to add offer.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(SalesWiseOffersMobileActivity.this, "Network error.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Resets the form and mode; with selectedOfferId back to null, the next save must resolve an
     * offer name again.
     */
    private void clearInputs() {
        autocompletetext.setText("");
        Editinside1.setText("");
        Editinside2.setText("");
        selectedOfferId = null;
        editvalue = "Add";
    }

    @Override
    public void onDeleteClick(SalesWiseOfferMainRes item,String status) {

        updateOfferStatus(item);
        Log.d("offercheckdatA", "onDeleteClick: "  + item.getOfferId() +"  "+ status);
    }

    @Override
    public void onEditClick(SalesWiseOfferMainRes item) {
        editvalue = "Edit";
        autocompletetext.setText((item.getOfferName()).toString());
        Editinside1.setText((item.getAmountFrom()).toString());
        Editinside2.setText((item.getAmountTo()).toString());
        selectedOfferId = (item.getOfferId()).toString();
        seleteduniqueId = item.getUniqueId();
        // Kept so the update request can send the row's current status unchanged.
        selectedActivestatus = item.getActiveStatus();


    }

    /**
     * Sends a toggled status for one row, taking the amounts, offer id and unique id from the row
     * itself rather than from the form. For example, a row with "A" is sent as "D".
     */
    private void updateOfferStatus(SalesWiseOfferMainRes item) {

        String activeStatus = item.getActiveStatus();

        // Decide new status
        String statustoapi = "A";
        // This is a toggle. "A" becomes "D", and any other value, including "D" or null, becomes
        // "A".
        if ("A".equals(activeStatus)) {
            statustoapi = "D";
        }

        try {
            // Build main JSON
            JSONObject mainJson = new JSONObject();
            mainJson.put("AppId", AppId);
            mainJson.put("CompId", CompId);
            mainJson.put("BranchId", BranchId);
            mainJson.put("UpdatedBy", userId);

            // Build OfferDetails array
            JSONArray offerDetailsArray = new JSONArray();

            JSONObject offerDetail = new JSONObject();
            offerDetail.put("ActiveStatus", statustoapi);
            // Taken from the row, so values typed in the form but not saved have no effect on this
            // request.
            offerDetail.put("AmountFrom", item.getAmountFrom());
            offerDetail.put("AmountTo", item.getAmountTo());
            offerDetail.put("OfferId", item.getOfferId());
            offerDetail.put("UniqueId", item.getUniqueId());

            offerDetailsArray.put(offerDetail);

            mainJson.put("OfferDetails", offerDetailsArray);

            // Log the request JSON
            Log.d("OfferUpdate", "Request JSON: " + mainJson.toString());

            // API Call
            APIClientNew apiClientNew = APIClientNew.getapiClient();
            // The JSON goes as one string argument, in the same shape as the update body but with
            // the toggled status.
            Call<CommonData> call = apiClientNew.getapiInterface()
                    .deleteSalesOfferDataNew(mainJson.toString());

            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    // Log response code
                    Log.d("OfferUpdate", "HTTP Code: " + response.code());

                    if (response.isSuccessful() && response.body() != null) {
                        // Log response body
                        Log.d("OfferUpdate", "Response Body: " + response.body().getResponse());

                        // Refresh UI
                        fetchSalesWiseOffers();
                        // Clearing after a toggle also drops any edit in progress and returns the
                        // mode to Add.
                        clearInputs();
                    } else {
                        // Log error
                        Log.e("OfferUpdate", "Error Body: " + response.errorBody());
                        // errorBody() is logged as an object, so the log shows its reference
                        // rather than its text.
                        Toast.makeText(SalesWiseOffersMobileActivity.this, "Error updating offer.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    // Log failure
                    Log.e("OfferUpdate", "Throwable: " + t.getMessage(), t);
                    Toast.makeText(SalesWiseOffersMobileActivity.this, "Failed to update offer.", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            // A JSON build error shows the exception message to the user instead of sending a
            // request.
            Log.e("OfferUpdate", "Exception: " + e.getMessage(), e);
            Toast.makeText(this, "JSON Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Another way to toggle a status: it passes only the offer id, the new status and the user id
     * as separate string arguments instead of a JSON body.
     */
    private void updateOfferStatuss(SalesWiseOfferMainRes item, String status) {
        String statustoapi;

        // Decide the new status based on current status
        if (item.getActiveStatus().equals("A")) {
            statustoapi = "D";
        } else {
            statustoapi = "A";
        }

        // Prepare API call
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        // The offer id here is the shared offer's id, not the row's unique id.
        Call<CommonData> call = apiClientNew.getapiInterface()
                .deleteOfferData(
                        String.valueOf(item.getOfferId()),
                        statustoapi,
                        String.valueOf(userId)
                );

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Refresh the list
                    fetchSalesWiseOffers();
                    // The toggled status is logged next to the offer id after a successful reply.
                    Log.d("offercheckdatA", "onDeleteClick: " + item.getOfferId() + "  " + statustoapi);
                    Log.d("offercheckdatA", "onResponse: " + response.raw() + "~~~" + response.body().getResponse());

                    clearInputs();
                } else {
                    Toast.makeText(SalesWiseOffersMobileActivity.this, "Error updating offer.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(SalesWiseOffersMobileActivity.this, "Failed to update offer.", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
