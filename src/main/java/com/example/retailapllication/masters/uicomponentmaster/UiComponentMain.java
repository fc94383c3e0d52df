/*
 * Fetches UI components from the server and lists them, with a prefix search over component and
 * session names. onCreate binds the views and requests data only when a network is available. It
 * then wires the listeners: scrolling hides or shows the add button, each edit of the search text
 * rebuilds the filtered list, the filter and close icons swap the search field in and out, and the
 * add button opens UiComponentAdd. getcomponentDetails fills OriginalData, which every search pass
 * reads. Each pass builds a new filteredData list and a new adapter, and OriginalData is left
 * unchanged.
 */
package com.example.retailapllication.masters.uicomponentmaster;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.SetUpSpinMain;
import com.example.retailapllication.bean.SetUpSpinResponse;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UiComponentMain extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Starts as an empty list so that searching before the response arrives yields no rows. The
     * fetch replaces it with the server's list.
     */
    private List<SetUpSpinResponse> OriginalData = new ArrayList<>();
    /**
     * Stays null until the first change to the search text, and is replaced by a fresh list on
     * every change.
     */
    private List<SetUpSpinResponse> filteredData;
    ImageView FilterT;
    LinearLayout CloseEditTextT;
    EditText eSearchT;
    TextView ToolbarText;
    FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_component_main);

        recyclerView=findViewById(R.id.recyclerView);
        FilterT=findViewById(R.id.bFilterT);
        CloseEditTextT=findViewById(R.id.closefilterT);
        eSearchT=findViewById(R.id.eFilterT);
        ToolbarText=findViewById(R.id.ToolTextT);
        fab=findViewById(R.id.fab);
        //network connection
        if(NetworkConnection.isNetworkAvailable(getBaseContext())){
            getcomponentDetails();
        } else
            NetworkConnection.noNetworkError(UiComponentMain.this, UiComponentMain.class);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward later items, which hides the
                // button. Any upward scroll shows it again, and a dy of zero changes nothing.
                if (dy > 0) {
                    if (fab.isShown()) {
                        fab.hide();
                    }
                } else if (dy < 0) {
                    if (!fab.isShown()) {
                        fab.show();
                    }
                }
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
            public void afterTextChanged(Editable searchText) {
               /* Keep the items whose component name or session
                * name starts with the input string.*/
                filteredData = new ArrayList<>();
                // Both sides are lowercased, so the match ignores case: typing "se" keeps a
                // component named "Settings" and also a component in the session "Seating". An
                // empty search string keeps every item, because every string starts with "".
                for (SetUpSpinResponse data:OriginalData){
                    if (data.getComponentName().toLowerCase().startsWith(searchText.toString().toLowerCase())||data.getSessionName().toLowerCase().startsWith(searchText.toString().toLowerCase())){
                        filteredData.add(data);}
                }
                // A new adapter is built over the new list on each change; the layout manager set
                // during the fetch stays on the RecyclerView.
                UiComponentAdapter adapter=new UiComponentAdapter(UiComponentMain.this,filteredData);
                recyclerView.setAdapter(adapter);
            }
        });

        /*The Listener click for the FilterTs.
         * Hiding the filter button and showing the
         * editText field for the input of string
         */
        FilterT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.VISIBLE);
                CloseEditTextT.setVisibility(View.VISIBLE);
                FilterT.setVisibility(View.GONE);
            }
        });

        // Hides the search field and restores the filter icon.
        CloseEditTextT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarText.setVisibility(View.VISIBLE);
                eSearchT.setVisibility(View.GONE);
                // setText runs the TextWatcher at once. Its empty-string pass rebuilds
                // filteredData with every item of OriginalData before the adapter below uses it.
                eSearchT.setText("");
                CloseEditTextT.setVisibility(View.GONE);
                FilterT.setVisibility(View.VISIBLE);
                // By this point filteredData holds the full list, because clearing the text above
                // rebuilt it.
                UiComponentAdapter adapter=new UiComponentAdapter(UiComponentMain.this,filteredData);
                recyclerView.setAdapter(adapter);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add screen. Pressing back there starts a new instance of this screen.
                Intent intent=new Intent(UiComponentMain.this, UiComponentAdd.class).putExtra("ProductAdmin","Admin");
                startActivity(intent);
            }
        });
    }

    private void getcomponentDetails() {
        // The loader is shown before the request is queued. Both callbacks dismiss
        // NetworkConnection.progressDialog, so it closes on success, on an error status and on
        // failure.
        NetworkConnection.showLoader(UiComponentMain.this);
        APIClientNew request = APIClientNew.getapiClient();
        Call<SetUpSpinMain>call=request.getapiInterface().getcomponentDetails();
        call.enqueue(new Callback<SetUpSpinMain>() {
            @Override
            public void onResponse(Call<SetUpSpinMain> call, Response<SetUpSpinMain> response) {
                NetworkConnection.progressDialog.dismiss();
                // An unsuccessful HTTP status only dismisses the loader and leaves the screen as
                // it was.
                if (response.isSuccessful()) {
                    // A missing data field becomes an empty list, which the check below sends to
                    // the no-data view.
                    OriginalData=response.body().getData() != null ? response.body().getData() : new ArrayList<SetUpSpinResponse>();
                    if (OriginalData != null && !OriginalData.isEmpty()) {
                        UiComponentAdapter adapter=new UiComponentAdapter(UiComponentMain.this,OriginalData);
                        // The fixed size and the linear layout manager are set only here, on a
                        // non-empty response. Adapters that the search sets later reuse them.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(UiComponentMain.this));
                        recyclerView.setAdapter(adapter);
                        findViewById(R.id.noData).setVisibility(View.GONE);
                    } else {
                        // With no records the list is hidden and the activity's own noData view is
                        // shown.
                        recyclerView.setVisibility(View.GONE);
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<SetUpSpinMain> call, Throwable t) {
                // A failure logs the error and the request URL, then shows a short toast.
                NetworkConnection.progressDialog.dismiss();
                Log.d("Onfailutresa", "onFailure: "+t.toString()+"~"+call.request().url());
                Toast.makeText(UiComponentMain.this, "something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
