package com.example.retailapllication.KioskSetUp;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.MainClassOrderCart;
import com.example.retailapllication.MainClassOrderPage;
import com.example.retailapllication.R;
import com.example.retailapllication.ResponseOrderCart;
import com.example.retailapllication.ResponseOrderPage;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kioskCardAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.kioskCardGetSet;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener  , ColorHolderAndAdapter.ItemInterface {
    RecyclerView kioskCardDesign,kioskCardDesign2,kioskCardDesign1;
    LinearLayout Category1,Category2,Category3;
    AutoCompleteTextView OrderCartAutoComplete, OrderPageAutoComplete;
    View childLayout;
    List<String> AutoOrderCart = new ArrayList<>();
    List<String> AutoOrderPage = new ArrayList<>();
    String OrderCartselectedLayoutItem = "", OrderPageselectedLayoutItem = "", cat = "";
    int OrderCart = 0, OrderPagess = 0;
    List<ResponseOrderCart> orderCartList = new ArrayList<>();
    List<ResponseOrderPage> orderPages   = new ArrayList<>();
    LinearLayout OrderCartCont1,OrderCartCont2,OrderCartCont3,OrderCart3;
    TextView skipWaiting , orderHere; // declare TextView objects
    //OrderPageFor3page
    LinearLayout orderPage3,orderPageCont2,orderPageCont3;
    CardView orderPageCont1;
    /**
     * Precondition: childLayout must already hold the inflated layout with these ids, since every
     * lookup is made on it.
     */
    private void setCardData(String CardselectedLayoutItem) {
        Category1 = childLayout.findViewById(R.id.Category1);
        Category2 = childLayout.findViewById(R.id.Category2);
        Category3 = childLayout.findViewById(R.id.Category3);
        Log.d("checkcard", "setHomePage: " + CardselectedLayoutItem);
        kioskCardDesign = (RecyclerView) childLayout.findViewById(R.id.kioskCardDesign);
        kioskCardDesign2 = (RecyclerView) childLayout.findViewById(R.id.kioskCardDesign2);
        kioskCardDesign1 = (RecyclerView) childLayout.findViewById(R.id.kioskCardDesign1);
        // The same five items feed all three card grids. Prices are whole numbers, for example 230
        // for the first two.
        List<kioskCardGetSet> getssets = new ArrayList<>();
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_hyd_biriyani, "Hyderabed Biryani", 230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_ambur_biryani, "Ambur Biryani", 230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_malabar_biriyani, "Malabar Biryani", 250));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_dindugal_biriyani, "Dindugal Biryani", 200));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_chettinad_biryani, "Chettinad Biryani", 180));
        getMethodcard(CardselectedLayoutItem, getssets);
        LoadLayoutThemes(CardselectedLayoutItem);
        Log.d("AutoOrderPage", "Item Order Page clicked: " + CardselectedLayoutItem);
    }
    /**
     * Chooses one of three card grids from cat, compared without regard to case. Any other value,
     * including the empty default, shows kioskCardDesign.
     */
    private void getMethodcard(String CardselectedLayoutItem, List<kioskCardGetSet> getssets) {
        if (cat.equalsIgnoreCase("Category1")) {
            Category1.setVisibility(View.VISIBLE);
            Category2.setVisibility(View.GONE);
            Category3.setVisibility(View.GONE);
            kioskCardDesign.setVisibility(View.GONE);
            kioskCardDesign1.setVisibility(View.VISIBLE);
            kioskCardDesign2.setVisibility(View.GONE);

        } else if (cat.equalsIgnoreCase("Category2")) {
            Category1.setVisibility(View.GONE);
            Category2.setVisibility(View.VISIBLE);
            Category3.setVisibility(View.GONE);
            kioskCardDesign.setVisibility(View.GONE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.VISIBLE);

        }
        else  if (cat.equalsIgnoreCase("Category3")) {
            Category1.setVisibility(View.GONE);
            Category2.setVisibility(View.GONE);
            Category3.setVisibility(View.VISIBLE);
            kioskCardDesign.setVisibility(View.VISIBLE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.GONE);

        }
        else {
            kioskCardDesign.setVisibility(View.VISIBLE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.GONE);
        }
            Log.d("catcatcat", "getMethodcard: "+cat);
        // All three grids get a wrapping row layout and their own adapter, visible or not, so
        // switching category later needs only a visibility change.
        kioskCardDesign1.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskCardDesign1.setAdapter(new kioskCardAdapterHolder(this, getssets, CardselectedLayoutItem));
        kioskCardDesign2.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskCardDesign2.setAdapter(new kioskCardAdapterHolder(this, getssets, CardselectedLayoutItem));
        kioskCardDesign.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskCardDesign.setAdapter(new kioskCardAdapterHolder(this, getssets, CardselectedLayoutItem));
    }
    /**
     * Loads the order cart layout names for the "A" set, then fills the dropdown and sets its
     * selection handling once the response arrives.
     */
    public void OrderCartAutoComplete() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainClassOrderCart> orderCart = api.getapiInterface().getOrderCart("KioskOrderCart", "A");
        orderCart.enqueue(new Callback<MainClassOrderCart>() {
            @Override
            public void onResponse(Call<MainClassOrderCart> call, Response<MainClassOrderCart> response) {
                // Retrofit on Android delivers this callback on the main thread, so views can be
                // changed directly here. A null body or data list leaves the field without an
                // adapter or listeners.
                if (response.body() != null && response.body().getData() != null) {
                    // Entries are appended to orderCartList without clearing it, so every
                    // successful response adds to what is already held.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ResponseOrderCart responseOrderCart = response.body().getData().get(i);
                        orderCartList.add(responseOrderCart);
                        Log.d("AutoOrderCart", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }
                    // This is a natural, case-sensitive String order, so "b" sorts after "Z". The
                    // dropdown order and the name lookup below both depend on this sort.
                    Collections.sort(orderCartList, new Comparator<ResponseOrderCart>() {
                        @Override
                        public int compare(ResponseOrderCart responseOrderCart, ResponseOrderCart t1) {
                            return responseOrderCart.getComponentName().compareTo(t1.getComponentName());
                        }
                    });
                    // AutoOrderCart is also only appended to, so it has to be built after the sort
                    // to keep the same order as orderCartList.
                    for (ResponseOrderCart Order : orderCartList) {
                        AutoOrderCart.add(Order.getComponentName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            Kiosk_MainActivity.this,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            AutoOrderCart);
                    OrderCartAutoComplete.setAdapter(adapter);
                    OrderCartAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A threshold of 1 together with showDropDown opens the full list on
                            // tap, before anything is typed.
                            OrderCartAutoComplete.setThreshold(1);
                            OrderCartAutoComplete.showDropDown();
                        }
                    });
                    OrderCartAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            OrderCartAutoComplete.setHint(null);
                            OrderCartselectedLayoutItem = (String) adapterView.getItemAtPosition(i);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            ResponseOrderCart selectedOrderCart = null;
                            for (ResponseOrderCart orderCart : orderCartList) {
                                // The first entry whose name matches wins, so if the server sends
                                // duplicate names, the one that sorts first supplies the id.
                                if (orderCart.getComponentName().equals(OrderCartselectedLayoutItem)) {
                                    selectedOrderCart = orderCart;
                                    break;
                                }
                            }
                            // With no match, OrderCart keeps its previous id, but setOrderCart
                            // below still runs with the chosen name.
                            if (selectedOrderCart != null) {
                                OrderCart = selectedOrderCart.getComponentId();
                                Log.d("OrderCartID", "onItemClick: " + OrderCart);
                            }
                            setOrderCart(OrderCartselectedLayoutItem);
                        }
                    });
                    // A view holds only one click listener, so this replaces the identical one set
                    // above.
                    OrderCartAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderCartAutoComplete.setThreshold(1);
                            OrderCartAutoComplete.showDropDown();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<MainClassOrderCart> call, Throwable t) {
                // On failure the dropdown stays without an adapter, and the lists keep anything
                // already loaded.
                Log.d("FailAutoOrderCart", "onResponse: fail");
            }
        });
    }
    /**
     * Names other than "OrderCart1" and "OrderCart2" fall through to the third container. The
     * match is exact and case-sensitive.
     */
    private void setOrderCart(String OrderCartselectedLayoutItem) {
        Log.d("OrderCartselected", "setHomePage: " + OrderCartselectedLayoutItem);
        OrderCart3 = childLayout.findViewById(R.id.OrderCart3);
        OrderCartCont3 = childLayout.findViewById(R.id.OrderCartCont3);
        OrderCartCont2 = childLayout.findViewById(R.id.OrderCartCont2);
        OrderCartCont1 = childLayout.findViewById(R.id.OrderCartCont1);

        // The outer container is made visible in every branch, so any selection shows it.
        if (OrderCartselectedLayoutItem.equals("OrderCart1")) {
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the space of the hidden containers, so the visible one stays in its
            // place in the layout.
            OrderCartCont2.setVisibility(View.INVISIBLE);
            OrderCartCont3.setVisibility(View.INVISIBLE);

        } else if (OrderCartselectedLayoutItem.equals("OrderCart2")) {
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.INVISIBLE);
            OrderCartCont2.setVisibility(View.VISIBLE);
            OrderCartCont3.setVisibility(View.INVISIBLE);

        } else {
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.INVISIBLE);
            OrderCartCont2.setVisibility(View.INVISIBLE);
            OrderCartCont3.setVisibility(View.VISIBLE);
        }
        LoadLayoutThemes(OrderCartselectedLayoutItem);
        Log.d("AutoOrderPage", "Item Order Page clicked: " + OrderCartselectedLayoutItem);
    }
    /**
     * Loads the order page layout names for the "A" set, then fills the dropdown and sets its
     * selection handling once the response arrives.
     */
    public void OrderPageAutoComplete() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainClassOrderPage> OrderPage = api.getapiInterface().getOrderPage("KioskOrderPage", "A");
        OrderPage.enqueue(new Callback<MainClassOrderPage>() {
            @Override
            public void onResponse(Call<MainClassOrderPage> call, Response<MainClassOrderPage> response) {
                // A null body or data list leaves the field without an adapter or listeners.
                if (response.body() != null && response.body().getData() != null) {
                    // Entries are appended to orderPages without clearing it, so every successful
                    // response adds to what is already held.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ResponseOrderPage responseOrderPage = response.body().getData().get(i);
                        orderPages.add(responseOrderPage);
                        Log.d("AutoOrderPage", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }
                    // This is a case-sensitive String order; the dropdown shows names in this
                    // order.
                    Collections.sort(orderPages, new Comparator<ResponseOrderPage>() {
                        @Override
                        public int compare(ResponseOrderPage responseOrderPage, ResponseOrderPage t1) {
                            return responseOrderPage.getComponentName().compareTo(t1.getComponentName());
                        }
                    });
                    for (ResponseOrderPage Order : orderPages) {
                        AutoOrderPage.add(Order.getComponentName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            Kiosk_MainActivity.this,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            AutoOrderPage);
                    OrderPageAutoComplete.setAdapter(adapter);
                    OrderPageAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderPageAutoComplete.setThreshold(1);
                            OrderPageAutoComplete.showDropDown();
                        }
                    });
                    OrderPageAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            OrderPageAutoComplete.setHint(null);
                            OrderPageselectedLayoutItem = (String) adapterView.getItemAtPosition(i);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            ResponseOrderPage selectedOrderPage = null;
                            for (ResponseOrderPage orderPage : orderPages) {
                                // The first entry whose name matches wins, so with duplicate names
                                // the one that sorts first supplies the id.
                                if (orderPage.getComponentName().equals(OrderPageselectedLayoutItem)) {
                                    selectedOrderPage = orderPage;
                                    break;
                                }
                            }
                            // Unlike the order cart handler, the layout is switched only when a
                            // match is found; otherwise nothing visible changes and OrderPagess
                            // keeps its previous value.
                            if (selectedOrderPage != null) {
                                OrderPagess = selectedOrderPage.getComponentId();
                                Log.d("OrderPagess", "onItemClick: " + OrderPagess);
                                setOrderPage(OrderPageselectedLayoutItem);
                            }
                        }
                    });
                    // This replaces the identical click listener set above, because a view keeps
                    // only one.
                    OrderPageAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderPageAutoComplete.setThreshold(1);
                            OrderPageAutoComplete.showDropDown();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<MainClassOrderPage> call, Throwable t) {
                // On failure the dropdown stays without an adapter, and the lists keep anything
                // already loaded.
                Log.d("AutoOrderPage", "onResponse: Fail");
            }
        });
    }
    /**
     * Names other than "OrderPage1" and "OrderPage2" fall through to the third container. The
     * match is exact and case-sensitive.
     */
    private void setOrderPage(String OrderPageselectedLayoutItem) {
        Log.d("OrderPageselected", "setHomePage: " + OrderPageselectedLayoutItem);

            orderPage3 = childLayout.findViewById(R.id.orderPage3);
            orderPageCont1 = childLayout.findViewById(R.id.orderPageCont1);
            orderPageCont2 = childLayout.findViewById(R.id.orderPageCont2);
            orderPageCont3 = childLayout.findViewById(R.id.orderPageCont3);

            if (OrderPageselectedLayoutItem.equals("OrderPage1")) {
                orderPage3.setVisibility(View.VISIBLE);
                orderPageCont1.setVisibility(View.VISIBLE);
                // GONE frees the space of the hidden containers, unlike the order cart views,
                // which use INVISIBLE.
                orderPageCont2.setVisibility(View.GONE);
                orderPageCont3.setVisibility(View.GONE);
            } else if (OrderPageselectedLayoutItem.equals("OrderPage2")) {
                orderPage3.setVisibility(View.VISIBLE);
                orderPageCont1.setVisibility(View.GONE);
                orderPageCont2.setVisibility(View.VISIBLE);
                orderPageCont3.setVisibility(View.GONE);
            } else {
                orderPage3.setVisibility(View.VISIBLE);
                orderPageCont1.setVisibility(View.GONE);
                orderPageCont2.setVisibility(View.GONE);
                orderPageCont3.setVisibility(View.VISIBLE);
            }
            LoadLayoutThemes(OrderPageselectedLayoutItem);
            Log.d("AutoOrderPage", "Item Order Page clicked: " + OrderPageselectedLayoutItem);
    }
    /**
     * themeSelected is not read here. The method looks up the two text views in childLayout again
     * and sets their listeners on every call, so each call replaces the ones set before.
     */
    private void LoadLayoutThemes(String themeSelected) {
        skipWaiting = (TextView) childLayout.findViewById(R.id.skipWaiting);
        orderHere = (TextView) childLayout.findViewById(R.id.orderHere);

        // Set a click listener for the text views
        skipWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Kiosk_MainActivity.this, "Testing skipWaiting clicked", Toast.LENGTH_SHORT).show();
                orderHere.setText("James Bond");
            }
        });

        orderHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Kiosk_MainActivity.this, "Testing orderHere clicked", Toast.LENGTH_SHORT).show();
                orderHere.setText("Harry Potter");

            }
        });
    }



}
