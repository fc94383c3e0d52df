/*
 * Lists configuration types fetched from the server and lets the user narrow them by name.
 * onCreate reads the app, company and branch ids from shared preferences, wires the views and, if
 * a network is available, calls getconfigType. That callback stores the server list in
 * OriginalData and shows either the list or the "no data" view. The search field rebuilds
 * filteredData from OriginalData after every edit and installs a new adapter. The add button opens
 * the form screen in add mode, while the toolbar and Back lead to the dashboard.
 */
package com.example.retailapllication.masters.configtype;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ConfigTypeMainGet;
import com.example.retailapllication.bean.ConfigTypeMainRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List screen for config types with a prefix search. OriginalData holds the full server result,
 * and filteredData holds the current filtered view.
 */
public class ConfigTypeMasterMain extends AppCompatActivity {

    int AppId;
    int CompId;
    int BranchId;

    SharedPreferences getAllGlobalValues;

    /**
     * Stays null until the search text changes for the first time.
     */
    private List<ConfigTypeMainRes> filteredData;
    /**
     * Starts as an empty list so a search typed before the fetch finishes loops over nothing
     * instead of failing.
     */
    private   List<ConfigTypeMainRes> OriginalData;

    RecyclerView recyclerView;
    LinearLayout fab;

    ImageView FilterT;
    TextView ToolbarText;
    LinearLayout CloseEditTextT;
    EditText eSearchT;



    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_type_master_main);

        OriginalData = new ArrayList<>();

        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);


        recyclerView=findViewById(R.id.recyclerView);
        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        fab=findViewById(R.id.fab);



        tb=findViewById(R.id.tb);

        // Without a network no request is made; NetworkConnection.noNetworkError receives this
        // class to handle the error.
        if (NetworkConnection.isNetworkAvailable(getBaseContext())) {
            getconfigType();
        } else {
            NetworkConnection.noNetworkError(ConfigTypeMasterMain.this, ConfigTypeMasterMain.class);
        }
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfigTypeMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
            }
        });


        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable etextTo) {
                // A new list is built for each edit, so earlier results handed to an adapter are
                // not changed in place.
                filteredData = new ArrayList<>();

                for (ConfigTypeMainRes data : OriginalData) {
                    Log.d("asdffa", "afterTextChanged: "+data+"~"+data.getTypeName());
                    // Prefix match that ignores case on both sides: "col" matches "Colour" but not
                    // "Base colour", and "" matches every item.
                    if (data.getTypeName().toLowerCase().startsWith(etextTo.toString().toLowerCase())) {
                        Log.d("asdffa", "afterTextChanged: "+data+"~"+data.getTypeName());
                        filteredData.add(data);
                        Log.d("asdffa", "afterTextChanged: "+data+"~"+data.getTypeName());
                    }
                }
                int teSize = filteredData.size();
                // A new adapter is created for each text change rather than updating the existing
                // one.
                ConfigTypeMasterAdapter adapter = new ConfigTypeMasterAdapter(ConfigTypeMasterMain.this,filteredData);
                recyclerView.setAdapter(adapter);

            }
        });

        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the search shows the field and its close button and hides the filter
                // icon; the close handler below reverses this.
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });

        // Clearing the text fires afterTextChanged with "", which fills filteredData with every item
        // before the adapter below reuses it. filteredData is null only if no text change ever
        // happened.
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                ConfigTypeMasterAdapter adapter = new ConfigTypeMasterAdapter(ConfigTypeMasterMain.this,filteredData);
                recyclerView.setAdapter(adapter);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No "send" extra is added, so the form opens in add mode.
                Intent intent =new Intent(ConfigTypeMasterMain.this, ConfigTypeMasterAdd.class);
                intent.putExtra("ProductAdmin", "Admin");
                startActivity(intent);
            }
        });


    }
    private void getconfigType() {
        NetworkConnection.showLoader(ConfigTypeMasterMain.this);
        APIClientNew apiCall = APIClientNew.getapiClient();

        // The request carries no parameters; the ids read in onCreate are only logged in this
        // class.
        Call<ConfigTypeMainGet> call = apiCall.getapiInterface().getconfigType();
        call.enqueue(new Callback<ConfigTypeMainGet>() {
            @Override
            public void onResponse(Call<ConfigTypeMainGet> call, Response<ConfigTypeMainGet> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {


                    // This replaces the initial empty list; a null from getData becomes an empty
                    // list, so a later search filters nothing.
                    OriginalData = response.body().getData() != null ? response.body().getData() : new ArrayList<>();
                    // OriginalData cannot be null here after the line above, so only emptiness
                    // decides which view is shown.
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        ConfigTypeMasterAdapter adapter = new ConfigTypeMasterAdapter(ConfigTypeMasterMain.this,OriginalData);
                        // The layout manager is set only here, after a non-empty result arrives.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ConfigTypeMasterMain.this));
                        recyclerView.setAdapter(adapter);

                        // Hide "no data found" message if data exists
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);  // Hide RecyclerView if there is no data

                        // Show "no data found" message
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a non-2xx code, OriginalData keeps its previous value and the visibility
                    // of the list and the "no data" view is not changed.
                    Log.e("API Error", "Response not successful: " + response.message());
                    Toast.makeText(ConfigTypeMasterMain.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigTypeMainGet> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                // The failed request's URL is logged with the error to show which endpoint failed.
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
                Toast.makeText(ConfigTypeMasterMain.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen before the dashboard is started.
        super.onBackPressed();
        startActivity(new Intent(ConfigTypeMasterMain.this, DashBoardReport.class).putExtra("ProductAdmin", "Admin"));
    }
}
