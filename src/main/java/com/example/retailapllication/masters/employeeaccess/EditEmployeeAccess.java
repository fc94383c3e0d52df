/*
 * Lets the user review and resend one employee's menu access rights. onCreate picks a narrow or
 * wide layout by screen width, reads app, company, branch and user ids from shared preferences,
 * and fills the name field's suggestion list from the employee list call. It then shows the name
 * passed in the Intent and loads that employee's existing access rows into an EditAdapter. Rows
 * come back through the two callbacks, which keep seven parallel lists in step by index.
 * EditEmployeeData turns those lists into one JSON update and reopens EmployeeAccessMainActivity
 * on success.
 */
package com.example.retailapllication.masters.employeeaccess;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.EmployeeMain;
import com.example.retailapllication.bean.EmployeeResponse;
import com.example.retailapllication.bean.EmployeeSpinnerMain;
import com.example.retailapllication.bean.EmployeeSpinnerResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEmployeeAccess extends AppCompatActivity implements EditAdapter.onDiningCategoryId, EditAdapter.onDiningCategoryIds {
    /**
     * Scope ids read from shared preferences in onCreate. Each is 0 when its key is missing, and
     * they are sent with both the employee list request and the update.
     */
    int AppId,UserId,CompId,BranchId;
    SharedPreferences getAllGlobalValues;
    RecyclerView recyclerview;
    Toolbar toolbarEdit;
    Button UpdateData;
    /**
     * EmployeeId arrives as an Intent extra and selects whose access is loaded and updated. A pick
     * from the name dropdown can replace it.
     */
    String EmployeeId,EmployeeName;
    /**
     * ConfigName and ConfigId are filled together from the employee list response, so index i in
     * both refers to the same employee.
     */
    List<String>ConfigName=new ArrayList<>();
    List<String>ConfigId=new ArrayList<>();
    /**
     * Row state reported by the adapter callbacks. These four lists plus positionTotal,
     * optionIdTotal and AccessIdlist are appended together, so one index across all seven is one
     * menu row. EditEmployeeData relies on that by reading index i from each.
     */
    List<Boolean> addCheckListTotal=new ArrayList<>();
    List<Boolean> editCheckListTotal=new ArrayList<>();
    List<Boolean> deleteCheckListTotal=new ArrayList<>();
    List<Boolean> viewCheckListTotal=new ArrayList<>();
    CheckBox selectAll;
    List<Integer> optionIdTotal=new ArrayList<>();
    /**
     * Adapter positions in the order they were first reported. onDiningCategoryIds looks a
     * position up here to find which index to overwrite.
     */
    List<Integer> positionTotal=new ArrayList<>();
    List<Integer>optionIdAdded=new ArrayList<>();
    AutoCompleteTextView EmployeeAccessNameOnly;
   List<String> AccessIdlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The width comes from the default display's metrics in pixels, so the threshold is also a
        // pixel value. The layout must be set before initView looks up views.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);

        // Define a threshold width (in pixels) that determines mobile vs fold screen
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600,getApplicationContext());

        // Inflate different layouts based on the screen width
        if (screenWidth < thresholdWidthPixels) {
            // Inflate the mobile screen layout
            setContentView(R.layout.activity_edit_employee_access_mobile_screen);
        } else {
            // Inflate the fold screen layout
            setContentView(R.layout.activity_edit_employee_access);
        }
        // initView must follow setContentView, since both layouts are searched for the same view
        // ids and the listeners below are attached to what it finds.
        initView();

        // The preference reads come before GetSpinnerEmployeeData because that request passes
        // CompId, BranchId and AppId.
        getAllGlobalValues=getSharedPreferences(CommonConstatnts.POZO_RETAIL,MODE_PRIVATE);

        AppId=getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId=getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId=getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserId=getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);

        Log.d("ALLDetails","onCreate: "+ AppId+"~"+CompId+"~"+BranchId);

        GetSpinnerEmployeeData();
        toolbarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toolbar opens the access list screen without finishing this
                // activity.
                startActivity(new Intent(EditEmployeeAccess.this,EmployeeAccessMainActivity.class));
            }
        });
        UpdateData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update sends whatever the adapter callbacks have recorded up to the moment
                // of the tap.
                EditEmployeeData();
            }
        });

        // EmployeeId has to be read before GetScrollerData, which fetches the existing rows for
        // that id.
        Intent intent=getIntent();
        EmployeeName=intent.getStringExtra("EmployeeName");
        EmployeeId=intent.getStringExtra("EmployeeId");
        // Not focusable, so the name shown cannot be typed over.
        EmployeeAccessNameOnly.setFocusable(false);
        EmployeeAccessNameOnly.setClickable(false);
        EmployeeAccessNameOnly.setText(EmployeeName);
        GetScrollerData();
        Log.d("ss","onCreate: em"+EmployeeName);
    }

    /**
     * Builds the update body from the callback lists: one EmpAccessDetails entry per recorded row,
     * plus the updater and scope ids. With no rows recorded, the array is sent empty. The try sits
     * inside the loop, so a JSONException drops only that row.
     */
    private void EditEmployeeData() {
        JSONObject json=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<optionIdTotal.size();i++)
        {
            Log.d("OptionIDaasfg", "EditEmployeeData: "+optionIdTotal.size());
            try {
                JSONObject Update=new JSONObject();
                Update.put("MenuId",optionIdTotal.get(i));
                // Each boolean right is sent as a letter. For example, a row reported with view
                // true and add false yields ReadAccess "Y" and AddAccess "N".
                Update.put("ReadAccess",viewCheckListTotal.get(i) ? "Y" :"N");
                Update.put("AddAccess",addCheckListTotal.get(i) ? "Y" :"N");
                Update.put("UpdateAccess",editCheckListTotal.get(i) ? "Y" :"N");
                Update.put("DeleteAccess",deleteCheckListTotal.get(i) ? "Y" :"N");
                // AccessIdlist.get(i) needs the same length as optionIdTotal, which holds because
                // both are appended in onDiningCategoryId.
                Update.put("AccessId",AccessIdlist.get(i));
                jsonArray.put(Update);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("EmpAccessDetails",jsonArray);
            json.put("UpdatedBy",UserId);
            json.put("AppId",AppId);
            json.put("BranchId",BranchId);
            json.put("CompId",CompId);
            json.put("EmpId",EmployeeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsondataedit", "EditEmployeeData: "+json.toString());
        logLargeJson(json.toString(),"UpdateEmployee");

        APIClientNew request= APIClientNew.getapiClient();
        Call<CommonData> call=request.getapiInterface().editemployee(json.toString());
        // On success the server's message is toasted and the list screen reopened. A non-2xx reply
        // or a transport failure leaves the user here with a toast, so the update can be tried
        // again.
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful())
                {
                    Log.d("getList", "onResponse: "+response.raw());
                    Toast.makeText(EditEmployeeAccess.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    Log.d("gettt", "onResponse: "+response.body().getResponse());
                    startActivity(new Intent(EditEmployeeAccess.this,EmployeeAccessMainActivity.class));
                }
                else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EditEmployeeAccess.this, "Response not successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: "+t.toString()+"~"+call.request().url());
                Toast.makeText(EditEmployeeAccess.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Splits the string into 4000-character slices so each Log.d call stays within logcat's
     * per-entry size. A 9500-character body prints as three entries of 4000, 4000 and 1500, and an
     * empty string prints none. The second parameter is used only as the log tag.
     */
    private void logLargeJson(String json, String paymentTag) {
        int maxLogSize = 4000;
        for (int i = 0; i < json.length(); i += maxLogSize) {
            int end = Math.min(json.length(), i + maxLogSize);
            Log.d(paymentTag, json.substring(i, end));
        }
    }
    private void initView() {
        recyclerview=findViewById(R.id.recycler);
        toolbarEdit=findViewById(R.id.toolbarEdit);
        UpdateData=findViewById(R.id.updatdata);
        selectAll=findViewById(R.id.selectAll);
        EmployeeAccessNameOnly=findViewById(R.id.EmployeeAccessNameOnly);
    }

    /**
     * Loads the employee's existing rights and hands the first returned employee's
     * EmpAccessDetails to an EditAdapter, passing this activity as both of its callbacks. The
     * reply must hold at least one employee entry.
     */
    private void GetScrollerData() {
        NetworkConnection.showLoader(EditEmployeeAccess.this);
        APIClientNew request= APIClientNew.getapiClient();
        Call<EmployeeMain> call=request.getapiInterface().getExistingEmployeeDetails(EmployeeId);
        call.enqueue(new Callback<EmployeeMain>() {
            @Override
            public void onResponse(Call<EmployeeMain> call, Response<EmployeeMain> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()){
                    Log.d("updatemethodnew", "onResponse: "+response.raw());

                    // The layout manager and adapter are attached only after the reply, so the
                    // list stays empty until then.
                    recyclerview.setHasFixedSize(true);
                    recyclerview.setLayoutManager(new LinearLayoutManager(EditEmployeeAccess.this));
                    Log.d("AddData", "onResponse: "+(response.body().getData().get(0)).getEmpAccessDetails().size());
                    EditAdapter adapter=new EditAdapter(EditEmployeeAccess.this,response.body().getData().get(0).getEmpAccessDetails() ,EditEmployeeAccess.this,EditEmployeeAccess.this);
                    recyclerview.setAdapter(adapter);
                }
                else {
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(EditEmployeeAccess.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeMain> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("OnFailure", "onFailure: "+t.toString()+"~"+call.request().url());
                Toast.makeText(EditEmployeeAccess.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Requests the employee list and builds display names as first name, a space, then last name,
     * kept index-aligned with ConfigId. The names back the name field's dropdown, and a chosen
     * item sets EmployeeId and EmployeeName.
     */
    private void GetSpinnerEmployeeData() {
        NetworkConnection.showLoader(EditEmployeeAccess.this);
        APIClientNew request= APIClientNew.getapiClient();
        Call<EmployeeSpinnerMain> call=request.getapiInterface().getEmployeeSpinnerData("A",CompId,BranchId,"A",AppId);
        call.enqueue(new Callback<EmployeeSpinnerMain>() {
            @Override
            public void onResponse(Call<EmployeeSpinnerMain> call, Response<EmployeeSpinnerMain> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ConfigId.add((response.body().getData().get(i)).getUniqueId());
                        ConfigName.add((response.body().getData().get(i)).getEmpFirstName()+" "+(response.body().getData().get(i)).getEmpLastName());

                    }
                   ArrayAdapter <String>adapter=new ArrayAdapter<>(EditEmployeeAccess.this,R.layout.searchspinner,R.id.spinnertextsize,ConfigName);
                    EmployeeAccessNameOnly.setAdapter(adapter);

                    EmployeeAccessNameOnly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EmployeeAccessNameOnly.showDropDown();
                        }
                    });
                    // setOnClickListener made the field clickable again, and an editable field
                    // is long-clickable, which also lets a tap through; both are turned off so
                    // the name stays the employee passed in.
                    EmployeeAccessNameOnly.setClickable(false);
                    EmployeeAccessNameOnly.setLongClickable(false);

                    EmployeeAccessNameOnly.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String selectedName = adapter.getItem(position);
                            // The dropdown may show a filtered subset, so the tapped position is
                            // mapped back through the name. With names X and Y and only Y shown,
                            // position 0 maps to index 1. Two employees with the same full name
                            // both resolve to the first one's id.
                            int originalPosition = ConfigName.indexOf(selectedName); // Find the original position
                            Log.d("originalPosition", "onItemClick: "+originalPosition);
                            // The keyboard is hidden once a choice is made.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(EmployeeAccessNameOnly.getWindowToken(), 0);

                            if (originalPosition != -1 && originalPosition < ConfigId.size()) {
                                // Fetch the corresponding item from the ConfigId list
                                EmployeeId = ConfigId.get(originalPosition);
                                EmployeeName=ConfigName.get(originalPosition);
                                EmployeeAccessNameOnly.setText(EmployeeName);
                            }
                        }
                    });

                } else {
                    Toast.makeText(EditEmployeeAccess.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeSpinnerMain> call, Throwable t) {

                // On failure the throwable's message is shown, the lists stay empty and the field
                // gets no dropdown adapter.
                Toast.makeText(EditEmployeeAccess.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onDiningCategoryId(int position, int optionId,boolean add,boolean view,boolean edit,boolean delete,String accessId) {
        positionTotal.add(position);
        optionIdTotal.add(optionId);
        viewCheckListTotal.add(view);
        addCheckListTotal.add(add);
        editCheckListTotal.add(edit);
        deleteCheckListTotal.add(delete);
        AccessIdlist.add(accessId);
    }

    @Override
    public void onDiningCategoryIds(int position, int optionId,boolean add,boolean view,boolean edit,boolean delete,String accessId) {
        if (positionTotal.size()>0) {
            Log.d("positionTotal", "addOption: " + positionTotal);
        int index = positionTotal.indexOf(position);
            if (index != -1) {
                Log.d("optionIdAdded", "addOption: "+optionIdAdded.size());
                // Update only the specific positions in each list
                optionIdTotal.set(index,optionId);
                viewCheckListTotal.set(index, view);
                addCheckListTotal.set(index, add);
                editCheckListTotal.set(index, edit);
                deleteCheckListTotal.set(index, delete);
                AccessIdlist.set(index,accessId);
                Log.d("OptionIDs", "OptionId: " + optionIdAdded);
                Log.d("View", "view: " + viewCheckListTotal);
                Log.d("Add", "add: " + addCheckListTotal);
                Log.d("Edit", "edit: " + editCheckListTotal);
                Log.d("Delete", "delete: " + deleteCheckListTotal);
                Log.d("Cssess", "delete: " + AccessIdlist);
            }
    }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // After the default back handling, the list screen is also started explicitly.
        startActivity(new Intent(EditEmployeeAccess.this,EmployeeAccessMainActivity.class));
    }
}
