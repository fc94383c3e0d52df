/*
 * Loads the stored app, company, branch and user ids when the screen is created and wires a
 * toolbar search mode. The filter icon swaps the toolbar title for a search field, and the close
 * icon swaps them back. Each edit to the search field rebuilds filteredData from OriginalData by
 * matching product-name prefixes, ignoring case.
 */
package com.example.retailapllication.masters.quickadd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ProductMasterResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class QuickAddMainActivity extends AppCompatActivity {
    FloatingActionButton fab;
    RecyclerView recyclerView;

    SharedPreferences getAllGlobalValues;
    /**
     * Filled once in onCreate from shared preferences; each one is 0 when its key has never been
     * stored.
     */
    int UserId,AppId,CompId,BranchId;
    EditText eSearchT;
    ImageView FilterT,CloseEditTextT;
    TextView ToolbarText;
    /**
     * Replaced by a fresh list on every edit of the search field, so it holds only the matches for
     * the current text.
     */
    private List<ProductMasterResponse> filteredData;

    /**
     * Source list that the search filter reads from; the filter never modifies it.
     */
    private List<ProductMasterResponse> OriginalData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_master);


        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);
        fab = findViewById(R.id.fab);
        recyclerView = findViewById(R.id.recyclerView);

       fab.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

           }
       });
        FilterT = findViewById(R.id.bFilterT);
        CloseEditTextT = findViewById(R.id.closefilterT);
        eSearchT = findViewById(R.id.eFilterT);
        ToolbarText = findViewById(R.id.ToolTextT);
        // Only hands off to NetworkConnection.noNetworkError; there is no return, so the rest of
        // onCreate still runs after it.
        if (!NetworkConnection.isNetworkAvailable(getBaseContext())) {
            NetworkConnection.noNetworkError(QuickAddMainActivity.this, QuickAddMainActivity.class);
        }
        eSearchT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Matching uses startsWith on lower-cased text. Typing "ri" keeps "Rice" and "RICE
                // bag" but not "Brown rice". Empty text keeps every item, because every string
                // starts with "".
                filteredData = new ArrayList<>();
                for (ProductMasterResponse data : OriginalData) {

                    if (data.getProdName().toLowerCase().startsWith(editable.toString().toLowerCase())) {
                        filteredData.add(data);
                    }
                }
                int itemCount = filteredData.size();

            }
        });
        // Enters search mode by hiding the title and filter icon and showing the field and its
        // close icon.
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarText.setVisibility(View.GONE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });
        // Reverses the search-mode swap. Setting the text to "" fires afterTextChanged again, so
        // the filter reruns with empty text and keeps every item.
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
            }
        });

    }


}
