/*
 * Shows a KOT board for the branch, company and app ids read from shared preferences. The board
 * has four status cards (O, P, S, C) with counts, a list of orders for one status, a user picker,
 * a search box and a clock that ticks every second. onCreate wires the views, then starts one
 * count request per status and one list request, all through the same kotMainGet endpoint.
 * Choosing a user or tapping a card reruns requests with the shared OrderStatus and userId fields.
 * The list response is kept in OriginalData so the search box can filter it locally. Tapping an
 * order's view icon opens a dialog of its products.
 */
package com.example.retailapllication.masters.kot;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.KOTGetMain;
import com.example.retailapllication.bean.KOTGetProductDetail;
import com.example.retailapllication.bean.KOTGetRes;
import com.example.retailapllication.bean.KOTGetSalesTableLinkDetails;
import com.example.retailapllication.bean.KOTUserSpinnerMain;
import com.example.retailapllication.bean.KOTUserSpinnerRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ScreenUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KOTMainActivity extends AppCompatActivity implements KOTAdapter.OnItemListener{
    CardView orderedCard,preparedCard,servedCard,canceledCard;
    LinearLayout orederedLay,preparedLay,servedLay,canceledLay;
    RecyclerView recyclerView;
    MaterialSpinner adminUser;
    Toolbar tb;
    TextInputEditText search;
    String CompName_GLOBAL,BranchName_GLOBAL,AppName_Global;
    String width;
     List<KOTGetProductDetail> tableName = new ArrayList<>();
    /**
     * Holds the most recent list returned by getKOTMain. The main search filters this list, so
     * results always come from the last list response for the current status and user.
     */
    private List<KOTGetRes> OriginalData = new ArrayList<>();
    TextView dateandTime;
    SharedPreferences getAllGlobalValues;
    /**
     * Rebuilt from scratch on every change to the search text; it is never reused between
     * keystrokes.
     */
    private List<KOTGetRes> filteredData;
    String kotName;
    String UserTypeName;
    int AppId, CompId, BranchId;
    TextView orderData, preparedData, servedData, canceledData;
    /**
     * KotIdList, KotUserIdList and KotNameList are parallel: index i in each describes the same
     * spinner row. Index 0 is the Admin User row, with id "0" and user id "0".
     */
    List<String> KotIdList = new ArrayList<>();
    List<String> KotUserIdList = new ArrayList<>();

    List<String> KotNameList = new ArrayList<>();
    String kotId;
    /**
     * Holds one of "O", "P", "S" or "C", set by the card taps. Spinner selection reads it, so
     * changing the user keeps the status that is currently shown.
     */
    String OrderStatus = "O";
    /**
     * Sent as the last argument of every kotMainGet call. It starts at 0, so the first loads in
     * onCreate match the Admin User row.
     */
    int userId = 0;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device type decides the main layout here and is kept in width so onViewIconClick can
        // pick the matching popup layout.
        width = ScreenUtils.getDeviceType(getApplicationContext());
        if (width.equalsIgnoreCase("Mobile")) {
            setContentView(R.layout.activity_kotmain_mobile_screen);
        } else {
            setContentView(R.layout.activity_kotmain);
        }
        CommonConstatnts.CrashHandler(this);
        // Values missing from the preferences fall back to 0 or an empty string, and those
        // defaults are what the API calls then send.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails","onCreate: "+AppId+"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        adminUser = (MaterialSpinner)findViewById(R.id.adminUser);
        dateandTime = (TextView) findViewById(R.id.dateandTime);
        orderedCard = (CardView)findViewById(R.id.orderedCard);
        preparedCard = (CardView)findViewById(R.id.preparedCard);
        servedCard = (CardView)findViewById(R.id.servedCard);
        canceledCard = (CardView)findViewById(R.id.canceledCard);
        search = findViewById(R.id.search);
        recyclerView = findViewById(R.id.recyclerView);
        orederedLay = (LinearLayout)findViewById(R.id.orederedLay);
        preparedLay = (LinearLayout)findViewById(R.id.preparedLay);
        servedLay = (LinearLayout)findViewById(R.id.servedLay);
        canceledLay = (LinearLayout)findViewById(R.id.canceledLay);
        orderData = (TextView) findViewById(R.id.orderData);
        preparedData = (TextView) findViewById(R.id.preparedData);
        servedData = (TextView) findViewById(R.id.servedData);
        canceledData = (TextView) findViewById(R.id.canceledData);
        tb = findViewById(R.id.tb);

        // Tapping the toolbar opens DashBoardReport with the same "ProductAdmin" extra that
        // onBackPressed uses.
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KOTMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
            }
        });

        // getAdminSpinner only queues a request. At the next line KotNameList still holds its old
        // contents, which is empty on first creation, and the response later replaces the spinner
        // items.
        getAdminSpinner();
        adminUser.setItems(KotNameList);

        adminUser.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The three lists are filled together in getAdminSpinner, so a position is only
                // usable when it falls inside all of them.
                if (position < 0 || position >= KotIdList.size() ||
                        position >= KotNameList.size() ||
                        position >= KotUserIdList.size()) {
                    // Log an invalid position error and return
                    Log.e("KOTMainActivity", "Invalid position selected: " + position);
                    return;
                }

                // Handle "Admin User" selection
                if (adminUser.getText().toString().equalsIgnoreCase("Admin User")) {
                    // Set default values for Admin User
                    kotId = KotIdList.get(position);
                    kotName = KotNameList.get(position);
                    userId = 0; // Admin means no specific user filter

                    Log.d("AdminUser", "Selected Admin User, fetching all data" + userId);
                } else {
                    // Handle specific user selection
                    kotId = KotIdList.get(position);
                    kotName = KotNameList.get(position);
                    // The stored string is parsed to an int. For example, a row whose user id is
                    // "17" makes all five requests below send 17.
                    userId = Integer.parseInt(KotUserIdList.get(position)); // Specific user ID

                    Log.d("AdminUseriddd", "Selected User ID: " + userId);
                }

                // Call methods to load data regardless of Admin or specific user
                getKOTMain(OrderStatus, userId);
                getorderedData("O", userId);
                getpreparedData("P", userId);
                getservedData("S", userId);
                getcanceledData("C", userId);
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps rows whose booking type name or order id starts with the lowercased text.
                // For example, "12" matches order id 125 but not 312, and "din" matches a type of
                // "Dine In". An empty search string matches every row.
                filteredData = new ArrayList<>();
                String searchString = editable.toString().toLowerCase();

                for (KOTGetRes d : OriginalData) {
                    if(d.getBookingTypeName().toLowerCase().startsWith(searchString) || String.valueOf(d.getOrderId()).startsWith(searchString)){
                        filteredData.add(d);
                    }
                }

                int size1 = filteredData.size();

                // A new adapter is built over the filtered rows. The layout manager set in
                // getKOTMain stays in place.
                KOTAdapter adapter = new KOTAdapter(KOTMainActivity.this,filteredData,tableName, KOTMainActivity.this);
                recyclerView.setAdapter(adapter);
            }
        });

        // The Handler is bound to the main thread's looper, so the text update runs on the UI
        // thread. The runnable reposts itself every 1000 ms until onDestroy removes it, so it
        // keeps running while this activity exists.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Update the shown time and day
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d 'at' HH:mm:ss", Locale.getDefault());
                String currentDateAndTime = dateFormat.format(new Date());

                dateandTime.setText(currentDateAndTime);

                // Continue to update the time and day every second
                handler.postDelayed(this, 1000);
            }
        });

        // These are the first loads, all with userId 0. updateCardAppearance is not called here,
        // so no card gets the selected look until one is tapped.
        getorderedData("O", userId);
        getpreparedData("P", userId);
        getservedData("S", userId);
        getcanceledData("C", userId);
        getKOTMain(OrderStatus, userId);

        // Each card tap stores its status letter, reloads only the list (not the counts) and
        // highlights that card.
        orderedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatus = "O";
                getKOTMain(OrderStatus, userId);
                updateCardAppearance(orderedCard);
            }
        });

        preparedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatus = "P";
                getKOTMain(OrderStatus, userId);

                updateCardAppearance(preparedCard);
            }
        });

        servedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatus = "S";
                getKOTMain(OrderStatus, userId);

                updateCardAppearance(servedCard);
            }
        });

        canceledCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStatus = "C";
                getKOTMain(OrderStatus, userId);
                updateCardAppearance(canceledCard);
            }
        });
    }

    /**
     * getcanceledData, getservedData, getpreparedData and getorderedData each ask kotMainGet for
     * one status and use only the size of the returned list as a count. Network failures are
     * ignored without any message.
     */
    private void getcanceledData(String c, int userId) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<KOTGetMain> call = request.getapiInterface().kotMainGet(BranchId,c,CompId,AppId,userId);
        call.enqueue(new Callback<KOTGetMain>() {
            @Override
            public void onResponse(Call<KOTGetMain> call, Response<KOTGetMain> response) {
                Log.d("kotresponse", "onResponse: " + response.raw());
                if(response.isSuccessful()){
                    // When the list is empty the count row is hidden instead of showing zero.
                    if(response.body().getData().size() == 0){
                        canceledLay.setVisibility(View.GONE);
                    }else {
                        canceledLay.setVisibility(View.VISIBLE);
                        canceledData.setText(""+response.body().getData().size());
                    }
                    // This runs after either branch, so the text always holds the latest count,
                    // including "0" while the row is hidden.
                    canceledData.setText(""+response.body().getData().size());
                    Log.d("kotresponsesuccess", "onResponse: " + response.raw());
                }else {
                    Toast.makeText(KOTMainActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KOTGetMain> call, Throwable t) {

            }
        });
    }

    private void getservedData(String s, int userId) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<KOTGetMain> call = request.getapiInterface().kotMainGet(BranchId,s,CompId,AppId,userId);
        call.enqueue(new Callback<KOTGetMain>() {
            @Override
            public void onResponse(Call<KOTGetMain> call, Response<KOTGetMain> response) {
                Log.d("kotresponse", "onResponse: " + response.raw());
                if(response.isSuccessful()){
                    // Same rule as for the canceled count: the row is hidden when empty and the
                    // text is set to the size after either branch.
                    if(response.body().getData().size() == 0){
                        servedLay.setVisibility(View.GONE);
                    }else {
                        servedLay.setVisibility(View.VISIBLE);
                        servedData.setText(""+response.body().getData().size());
                    }
                    servedData.setText(""+response.body().getData().size());
                }else {
                    Toast.makeText(KOTMainActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KOTGetMain> call, Throwable t) {

            }
        });
    }

    private void getpreparedData(String p, int userId) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<KOTGetMain> call = request.getapiInterface().kotMainGet(BranchId,p,CompId,AppId,userId);
        call.enqueue(new Callback<KOTGetMain>() {
            @Override
            public void onResponse(Call<KOTGetMain> call, Response<KOTGetMain> response) {
                Log.d("kotresponsePrepared", "onResponse: " + response.raw());
                if(response.isSuccessful()){
                    if(response.body().getData().size() == 0){
                        preparedLay.setVisibility(View.GONE);
                    }else {
                        preparedLay.setVisibility(View.VISIBLE);
                        preparedData.setText(""+response.body().getData().size());
                    }
                    preparedData.setText(""+response.body().getData().size());
                }else {
                    Toast.makeText(KOTMainActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KOTGetMain> call, Throwable t) {

            }
        });
    }

    /**
     * For this status the count text is only written in the non-empty branch.
     */
    private void getorderedData(String o, int userId) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<KOTGetMain> call = request.getapiInterface().kotMainGet(BranchId,o,CompId,AppId,userId);
        call.enqueue(new Callback<KOTGetMain>() {
            @Override
            public void onResponse(Call<KOTGetMain> call, Response<KOTGetMain> response) {
                Log.d("kotresponseOrdered", "onResponse: " + response.raw());
                if(response.isSuccessful()){
                    if(response.body().getData().size() == 0){
                        orederedLay.setVisibility(View.GONE);
                    }else {
                        orederedLay.setVisibility(View.VISIBLE);
                        orderData.setText(""+response.body().getData().size());
                    }
                }else {
                    Toast.makeText(KOTMainActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KOTGetMain> call, Throwable t) {

            }
        });
    }

    /**
     * Colors, elevations and drawables are resolved once per call, then applied across the four
     * cards.
     */
    private void updateCardAppearance(CardView selectedCard) {
        int selectedColor = ContextCompat.getColor(this, R.color.white);
        int unselectedColor = ContextCompat.getColor(this, R.color.unselectedCard);

        // Dimension resources are resolved to px for the device screen density
        float selectedElevationInPx = getResources().getDimension(R.dimen.dp_20);
        float unselectedElevationInPx =  getResources().getDimension(R.dimen.dp_5);

        // Load the drawables
        Drawable selectedBackground = ContextCompat.getDrawable(this, R.drawable.blackborder);
        Drawable unselectedBackground = ContextCompat.getDrawable(this, R.drawable.whiteborder);

        // Highlight the selected card and reset the others to the unselected appearance
        CardView[] allCards = {orderedCard, preparedCard, servedCard, canceledCard};
        for (CardView card : allCards) {
            if (card == selectedCard) {
                applySelectedAppearance(card, selectedColor, selectedElevationInPx, selectedBackground);
            } else {
                applyUnselectedAppearance(card, unselectedColor, unselectedElevationInPx, unselectedBackground);
            }
        }
    }

    /**
     * applyUnselectedAppearance and applySelectedAppearance set the same three properties in the
     * same order, so the two looks differ only in the values passed in.
     */
    private void applyUnselectedAppearance(CardView card, int unselectedColor, float unselectedElevationInPx, Drawable unselectedBackground) {
        card.setCardBackgroundColor(unselectedColor); // Set to unselected color
        card.setCardElevation(unselectedElevationInPx); // Update the elevation
        card.setBackground(unselectedBackground); // Set the background drawable
    }

    private void applySelectedAppearance(CardView card, int selectedColor, float selectedElevationInPx, Drawable selectedBackground) {
        card.setCardBackgroundColor(selectedColor); // Set to selected color
        card.setCardElevation(selectedElevationInPx); // Update the elevation
        card.setBackground(selectedBackground); // Set the background drawable
    }

    /**
     * The "A" and "W" arguments are fixed, so the user list depends only on the branch and
     * company. Only a successful response changes the lists; errors and failures leave them as
     * they were.
     */
    private void getAdminSpinner() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<KOTUserSpinnerMain> call = request.getapiInterface().kotUserSpinner(BranchId,"A",CompId,"W");
        call.enqueue(new Callback<KOTUserSpinnerMain>() {
            @Override
            public void onResponse(Call<KOTUserSpinnerMain> call, Response<KOTUserSpinnerMain> response) {
                if(response.isSuccessful()){
                    // Clearing first means a repeated response replaces the rows instead of adding
                    // to them. For example, two employees in the response give three rows, with
                    // Admin User first.
                    KotIdList.clear();
                    KotNameList.clear();
                    KotUserIdList.clear();
                    KotIdList.add("0");
                    KotNameList.add("Admin User");
                    // Keep the user id list aligned with the name list
                    KotUserIdList.add("0");
                    for(int i = 0; i<response.body().getData().size(); i++){
                        KotIdList.add(response.body().getData().get(i).getUniqueId().toString());
                        // The display name is the first name, a single space, then the last name.
                        KotNameList.add(response.body().getData().get(i).getEmpFirstName().toString() + " " + response.body().getData().get(i).getEmpLastName().toString());
                        KotUserIdList.add(response.body().getData().get(i).getUserId().toString());
                    }
                    adminUser.setItems(KotNameList);
                    // Selects the Admin User row, so the picker matches the userId of 0 used by
                    // the first loads.
                    adminUser.setSelectedIndex(0);
                }
            }

            @Override
            public void onFailure(Call<KOTUserSpinnerMain> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the orders for one status and user into the main list. The same endpoint gives the
     * counts elsewhere; here the whole list is kept.
     */
    public void getKOTMain(String orderStatus, int userId){
        APIClientNew request = APIClientNew.getapiClient();
        Call<KOTGetMain> call = request.getapiInterface().kotMainGet(BranchId,orderStatus,CompId,AppId,userId);
        call.enqueue(new Callback<KOTGetMain>() {
            @Override
            public void onResponse(Call<KOTGetMain> call, Response<KOTGetMain> response) {
                Log.d("kotresponse", "onResponse: " + response.raw());
                if(response.isSuccessful()){
                    // Both branches run the same steps. An empty result therefore still replaces
                    // OriginalData and clears the shown rows, so a later search also finds
                    // nothing.
                    if(response.body().getData().size() == 0){
                        OriginalData = response.body().getData();
                        Log.d("kotresponsesuccess", "onResponse: " + response.raw());
                        KOTAdapter adapter = new KOTAdapter(KOTMainActivity.this,response.body().getData(),tableName, KOTMainActivity.this);
                        recyclerView.setHasFixedSize(true);
                        // A new layout manager and adapter are set on every response, so the list
                        // scrolls back to the top after each reload.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(adapter);
                    }else {
                        OriginalData = response.body().getData();
                        Log.d("kotresponsesuccess", "onResponse: " + response.raw());
                        KOTAdapter adapter = new KOTAdapter(KOTMainActivity.this,response.body().getData(),tableName, KOTMainActivity.this);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setAdapter(adapter);
                    }
                }else {
                    // This toast is shown on any non-2xx response, not only when the result is
                    // empty. Network failures reach onFailure and show their own toast.
                    Toast.makeText(KOTMainActivity.this, "no data found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KOTGetMain> call, Throwable t) {
                Toast.makeText(KOTMainActivity.this, "something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by KOTAdapter with the list it displays and the tapped row index. The index is read
     * against that list, which may be filteredData rather than OriginalData.
     */
    @Override
    public void onViewIconClick(List<KOTGetRes> data, int position) {
        try {
            View view;

            if (width.equals("Mobile")) {
                view = getLayoutInflater().inflate(R.layout.activity_kot_popup_mobile, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.activity_kot_popup, null);
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(view);

            AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);


            // The dialog is shown before its views are looked up. Views are found through the
            // inflated view, which the dialog now hosts.
            dialog.show();

            view.setVisibility(View.VISIBLE);

            RecyclerView recyclerViewchild = view.findViewById(R.id.recyclerViewpop);
            TextView close = view.findViewById(R.id.close);
            TextInputEditText searchpopup = view.findViewById(R.id.search);

            if (close != null) {
                close.setOnClickListener(v -> dialog.dismiss());
            }

            recyclerViewchild.setHasFixedSize(true);
            recyclerViewchild.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // Main data lists
            List<KOTGetSalesTableLinkDetails> salesTable = data.get(position).getSalesTableLinkDetails();
            List<KOTGetProductDetail> prodTable = data.get(position).getProductDetails();
            String type = data.get(position).getBookingTypeName();


            // Initialize the adapter with the main data set
            KOTPopupAdapter adapter = new KOTPopupAdapter(salesTable, prodTable, type, this, position);

            recyclerViewchild.setAdapter(adapter);

            // Search functionality
            searchpopup.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String searchString = editable.toString().toLowerCase();

                    // An empty query rebuilds the adapter with the full product list. Clearing the
                    // search therefore restores every product.
                    if (searchString.isEmpty()) {
                        // If search is empty, show the full product list
                        KOTPopupAdapter adapter = new KOTPopupAdapter(salesTable, prodTable, type, KOTMainActivity.this, position);
                        recyclerViewchild.setAdapter(adapter);
                    } else {
                        // Filter the products list based on the search query
                        List<KOTGetProductDetail> tempData1 = new ArrayList<>();
                        for (KOTGetProductDetail d : prodTable) {
                            // Prefix match on the lowercased product name. For example, "pa" keeps
                            // "Paneer Tikka" but not "Spicy Pasta".
                            if (d.getProdName().toLowerCase().startsWith(searchString)) {
                                tempData1.add(d);
                            }
                        }

                        // Only the product list is filtered; the sales links and booking type stay
                        // unchanged.
                        KOTPopupAdapter adapter = new KOTPopupAdapter(salesTable, tempData1, type, KOTMainActivity.this, position);
                        recyclerViewchild.setAdapter(adapter);
                    }
                }
            });

            Log.d("prodTables", "onViewIconClick: " + prodTable.size());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // super handles the back press first, then DashBoardReport is started with the same extra
        // as the toolbar tap.
        super.onBackPressed();
        startActivity(new Intent(KOTMainActivity.this, DashBoardReport.class).putExtra("ProductAdmin","Admin"));
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, which stops the
        // clock runnable from reposting.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
