/*
 * Lets a user give one employee add, view, edit and delete rights on menu options. On create it
 * picks a narrow or wide layout by screen width, reads the company, branch, app and user ids from
 * shared preferences, and requests the employee list that fills the name drop-down. Picking a name
 * stores that employee's id and starts a second request, whose rows are shown through
 * EmployeeAccessAddAdapter. The adapter reports each row's option id and four access flags back
 * through the two listener methods, which keep them in parallel lists keyed by row position.
 * Submit checks that the field still holds the picked name, then posts the collected rows with the
 * ids as JSON.
 */
package com.example.retailapllication.masters.employeeaccess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.EmployeeAddMain;
import com.example.retailapllication.bean.EmployeeSpinnerMain;
import com.example.retailapllication.bean.EmployeeSpinnerResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both adapter callbacks are implemented here: onCheckboxStateChangeds records a row the first
 * time it is reported, and onCheckboxStateChanged overwrites a row already recorded.
 */
public class EmployeeAccessAdd extends AppCompatActivity  implements EmployeeAccessAddAdapter.OnCheckboxStateChangedListener,
        EmployeeAccessAddAdapter.OnCheckboxStateChangedListeners{
    Toolbar toolbarAdd;
    Button Submitdata;
    /**
     * Read from shared preferences in onCreate; a missing key leaves the value 0.
     */
    int CompId,BranchId,AppId,UserId;
    RecyclerView recyclerview;
    SharedPreferences getAllGlobalValues;
    /**
     * Becomes "Y" once a drop-down item has been picked; Submit refuses to post while it is "N".
     */
    String Validdata="N";
    ImageView nodata;

    CheckBox selectAll;
    AutoCompleteTextView EmployeeAccessNameOnly;

    /**
     * Adapter row positions in the order they were first reported. Index k here belongs with index
     * k of optionIdAdded and of the four access lists, so all six lists must be added to, set and
     * cleared together.
     */
    List<Integer> positionTotal = new ArrayList<>();
    List<Integer> optionIdAdded = new ArrayList<>();
    /**
     * Filled in step from the employee response, so ConfigName.get(i) and ConfigId.get(i) always
     * describe the same employee.
     */
    List<String> ConfigName = new ArrayList<>();
    List<String> ConfigId = new ArrayList<>();
    List<String> addBooleans = new ArrayList<>();

    List<String> editBooleans = new ArrayList<>();
    List<String> viewBooleans = new ArrayList<>();
    List<String> deleteBooleans = new ArrayList<>();

    /**
     * Set by a drop-down pick. EmployeeID is sent as EmpId, and EmployeeName is compared with the
     * field text on Submit.
     */
    String EmployeeName,EmployeeID;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);

        // The width in pixels is compared against this 600 dp limit; narrower screens get the
        // mobile layout and all others the wide one.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_employee_access_add_mobile_screen);
        } else {
            setContentView(R.layout.activity_employee_access_add);
        }
        initView();
        // The ids must be read before GetSpinnerEmployeeData, because its request sends CompId,
        // BranchId and AppId.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("ALLDetails", "onCreate: "+AppId +"~"+CompId+"~"+BranchId);


        GetSpinnerEmployeeData();

        Submitdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: first an empty field, then no pick yet, or text edited
                // after the pick so it no longer equals EmployeeName. For example, picking a name
                // and then deleting one letter fails the second check.
                if (EmployeeAccessNameOnly.getText().toString().isEmpty()){
                    ShowAlert("Employee Access Name is not Mentioned!");
                }
                else if(Validdata.equalsIgnoreCase("N") || !EmployeeAccessNameOnly.getText().toString().equals(EmployeeName))
                {
                    ShowAlert("Employee Access Name is Invalid");

                }
                else {
                    // The post is asynchronous. On success onResponse opens the list screen.
                    postEmployeeAccessData();

                }
            }
        });

        toolbarAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar acts as a back link and opens the employee access list screen.
                startActivity(new Intent(EmployeeAccessAdd.this,EmployeeAccessMainActivity.class));
            }
        });


    }

    public void ShowAlert(String showError) {
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), showError, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();

        // The cast relies on the snackbar view sitting in a FrameLayout; the margins set below are
        // raw pixels, not dp.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        params.topMargin = 50;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.leftMargin = 10;
        params.rightMargin = 10;
        snackbarView.setLayoutParams(params);
        snackbarView.setBackground(ContextCompat.getDrawable(this, R.drawable.snackbar_background_new));

        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        int color1 = ContextCompat.getColor(this, R.color.lightgreen);
        textView.setTextColor(color1);
        Drawable iconDrawable = ContextCompat.getDrawable(this, R.drawable.remove);

        // The icon is tinted red and drawn to the left of the light green text.
        DrawableCompat.setTint(iconDrawable, Color.RED);
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        int iconTextPadding = getResources().getDimensionPixelSize(R.dimen._20dp);
        textView.setCompoundDrawablePadding(iconTextPadding);
        snackbar.show();
    }

    private void postEmployeeAccessData() {
        JSONObject json = new JSONObject();
        JSONArray detailArray = new JSONArray();

        Log.d("mmm", "postEmployeeAccesData: "+optionIdAdded.size());

        // Index i reads the same slot of each parallel list, so each JSON row pairs a MenuId with
        // that row's flags. Only rows reported through the listener methods are sent.
        for (int i = 0; i < optionIdAdded.size(); i++) {
            try {
                JSONObject descriptionJson = new JSONObject();
                descriptionJson.put("MenuId", optionIdAdded.get(i));
                descriptionJson.put("ReadAccess", viewBooleans.get(i));
                descriptionJson.put("AddAccess", addBooleans.get(i));
                descriptionJson.put("UpdateAccess", editBooleans.get(i));
                descriptionJson.put("DeleteAccess", deleteBooleans.get(i));

                detailArray.put(descriptionJson);
            } catch (JSONException e) {
                // A row that fails to serialise is left out of detailArray, and the loop goes on
                // with the next row.
                e.printStackTrace();
            }
        }
        try {
            json.put("EmpId", EmployeeID);
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("CreatedBy", UserId);
            json.put("EmpAccessDetails", detailArray);
        } catch (Exception e) {
            // A failure while adding the top-level fields aborts here, before any request is made.
            throw new RuntimeException(e);
        }

        Log.d("postArray", "postEmployeeAccessData: " + json.toString());

        // Both callbacks below dismiss NetworkConnection.progressDialog, which this call shows.
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        // The whole object goes as one string, shaped like
        // {"EmpId":…,"CompId":…,"BranchId":…,"AppId":…,"CreatedBy":…,"EmpAccessDetails":[{"MenuId":…,"ReadAccess":…,…}]}.
        Call<CommonData> call = request.getapiInterface().postEmpAccess(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.d("getList", "onResponse: " + response.raw());
                    // Shows the server's message from the response body before the list screen
                    // opens.
                    Toast.makeText(EmployeeAccessAdd.this,response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(EmployeeAccessAdd.this,EmployeeAccessMainActivity.class));
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EmployeeAccessAdd.this, "Response not successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(EmployeeAccessAdd.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });


    }



    private void GetAddData() {
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        // "Master Access" is passed as given to select which access rows are returned.
        Call<EmployeeAddMain> call = request.getapiInterface().postEmployeeData("Master Access");
        call.enqueue(new Callback<EmployeeAddMain>() {
            @Override
            public void onResponse(Call<EmployeeAddMain> call, Response<EmployeeAddMain> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.d("qqqqqqq", "onResponse: " + response.raw());

                    recyclerview.setHasFixedSize(true);
                    recyclerview.setLayoutManager(new LinearLayoutManager(EmployeeAccessAdd.this));

                    // The lists are cleared before the new adapter is installed, so positions left
                    // from an earlier pick cannot mix with rows of this adapter.
                    positionTotal.clear();
                    optionIdAdded.clear();
                    addBooleans.clear();
                    viewBooleans.clear();
                    editBooleans.clear();
                    deleteBooleans.clear();
                    // This activity is passed twice, once for each listener interface the adapter
                    // calls back.
                    EmployeeAccessAddAdapter adapter = new EmployeeAccessAddAdapter(
                            EmployeeAccessAdd.this, response.body().getData(),EmployeeAccessAdd.this,EmployeeAccessAdd.this);
                    recyclerview.setAdapter(adapter);

                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EmployeeAccessAdd.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeAddMain> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(EmployeeAccessAdd.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });

    }


    private void GetSpinnerEmployeeData() {
        NetworkConnection.showLoader(this);
        APIClientNew request = APIClientNew.getapiClient();
        // The ids read in onCreate go with the fixed "A" arguments; if the preferences were empty,
        // they are 0 here.
        Call<EmployeeSpinnerMain> call = request.getapiInterface().getEmployeeSpinnerData("A", CompId, BranchId, "A", AppId);
        call.enqueue(new Callback<EmployeeSpinnerMain>() {
            @Override
            public void onResponse(Call<EmployeeSpinnerMain> call, Response<EmployeeSpinnerMain> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Log.d("spinnerdata", "onResponse: " + response.raw());
                    // Entries are appended without clearing first; the method runs from onCreate.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ConfigId.add(response.body().getData().get(i).getUniqueId());
                        ConfigName.add(response.body().getData().get(i).getEmpFirstName() + " " + response.body().getData().get(i).getEmpLastName());
                    }
                    //adapter for drop down employee name
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(EmployeeAccessAdd.this, R.layout.searchspinner, R.id.spinnertextsize, ConfigName);
                    EmployeeAccessNameOnly.setAdapter(adapter);

                    // A tap opens the full list without needing any typed text.
                    EmployeeAccessNameOnly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EmployeeAccessNameOnly.showDropDown();
                        }
                    });


                    EmployeeAccessNameOnly.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position counts within the adapter's current list, which typing
                            // may have filtered, so it cannot index ConfigName directly.
                            String selectedName = adapter.getItem(position);

                            // The row is found again in ConfigName by the same String instance,
                            // so employees with the same first and last name stay distinct.
                            int originalPosition = -1;
                            for (int i = 0; i < ConfigName.size(); i++) {
                                if (ConfigName.get(i) == selectedName) {
                                    originalPosition = i;
                                    break;
                                }
                            }
                            Log.d("originalPosition", "onItemClick: "+originalPosition);
                            // Hide keyboard
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Closes the soft keyboard once a name is picked.
                            imm.hideSoftInputFromWindow(EmployeeAccessNameOnly.getWindowToken(), 0);

                            // A name not found in ConfigName leaves the earlier pick and Validdata
                            // unchanged.
                            if (originalPosition != -1 && originalPosition < ConfigId.size()) {
                                EmployeeID = ConfigId.get(originalPosition);
                                EmployeeName = ConfigName.get(originalPosition);

                                // The field is rewritten with the stored name, so the equality
                                // check in Submit passes until the user edits it.
                                EmployeeAccessNameOnly.setText(EmployeeName);
                                Validdata = "Y";
                                nodata.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);

                                // Each valid pick fetches the access rows again and installs a new
                                // adapter. The six lists kept in this activity are cleared first.
                                GetAddData();
                            }
                        }
                    });


                } else {
                    // A non-success reply leaves the drop-down without an adapter, so no pick can
                    // make Validdata "Y".
                    Toast.makeText(EmployeeAccessAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeSpinnerMain> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                // On a network failure the toast shows the throwable's own message.
                Toast.makeText(EmployeeAccessAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    // To initialize the id
    private void initView() {
        // Must run right after setContentView; every field used by onCreate's listeners is bound
        // here.
        toolbarAdd =findViewById(R.id.toolbarAdd);
        Submitdata=findViewById(R.id.Submitdata);
        EmployeeAccessNameOnly = findViewById(R.id.EmployeeAccessNameOnly);
        recyclerview = findViewById(R.id.recycler);
        selectAll = findViewById(R.id.selectAll);
        nodata = findViewById(R.id.nodata);
    }


    @Override
    public void onCheckboxStateChanged(int position, int optionId, String AddAccess, String ViewAccess, String EditAccess, String DeleteAccess) {
        // The call only updates a position that is already recorded. For example, with
        // positionTotal [3, 7], a report for position 7 gives index 1, and slot 1 of the five
        // value lists is overwritten. A report for position 4 changes nothing.
        if (positionTotal.size() > 0) {
            Log.d("positionTotal", "positionTotal: " + positionTotal);
            // indexOf matches by value here, because the int is boxed to Integer.
            int index = positionTotal.indexOf(position);
            if (index != -1) {
                Log.d("optionIdAdded", "OptionIdSize: " + optionIdAdded.size());
                optionIdAdded.set(index, optionId);
                addBooleans.set(index, AddAccess);
                viewBooleans.set(index, ViewAccess);
                editBooleans.set(index, EditAccess);
                deleteBooleans.set(index, DeleteAccess);

                Log.d("CheckboxStateAdd", "Add: " + AddAccess);
                Log.d("CheckboxStateEdit", "Edit: " + EditAccess);
                Log.d("CheckboxStateView", "View: " + ViewAccess);
                Log.d("CheckboxStateDelete", "Delete: " + DeleteAccess);
                Log.d("CheckboxStateOptionId", "OptionId: " + optionId);
            }
        }
    }

    @Override
    public void onCheckboxStateChangeds(int position, int optionId, String AddAccess, String ViewAccess, String EditAccess, String DeleteAccess) {
        // A position already in the list is overwritten; a new position is appended.
        if (positionTotal.contains(position)) {
            onCheckboxStateChanged(position, optionId, AddAccess, ViewAccess, EditAccess, DeleteAccess);
            return;
        }
        // The first report for a row appends one entry to all six lists, keeping them the same
        // length.
        positionTotal.add(position);
        optionIdAdded.add(optionId);
        addBooleans.add(AddAccess);
        viewBooleans.add(ViewAccess);
        editBooleans.add(EditAccess);
        deleteBooleans.add(DeleteAccess);

    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only delegates to the superclass and adds no behaviour.
        super.onPointerCaptureChanged(hasCapture);
    }
}
