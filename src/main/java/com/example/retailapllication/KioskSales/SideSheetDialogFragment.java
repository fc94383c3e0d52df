/*
 * Shows the kiosk's selected products as a side sheet pinned to the right edge of the screen,
 * three quarters of the screen wide. onCreateDialog reads company, branch and app ids from shared
 * preferences and starts an asynchronous template request. onCreateView reads the product list and
 * quantity map from the arguments, gives missing products a quantity of 1 and re-keys the map in
 * name order. Only when the response names a KioskOrderPage component is the SideSheetAdapter
 * built with that component as its layout choice, so the list stays empty until then. Quantity
 * changes come back through onQuantityChanged, which drops zero entries, forwards the map to a
 * CatogoryKiosk host and closes the sheet once nothing is left.
 */
package com.example.retailapllication.KioskSales;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.MainImageClass;
import com.example.retailapllication.bean.ResponseImage;
import com.example.retailapllication.bean.ResponseImageSecond;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SideSheetDialogFragment extends DialogFragment implements SideSheetAdapter.QuantityChangeListener {

    private RecyclerView recyclerView;
    private SideSheetAdapter adapter;

    /**
     * Comes from the "selected_map" argument, is replaced by a name-sorted LinkedHashMap in
     * onCreateView, and is then handed to the adapter, so both share and mutate one instance.
     */
    private Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew;
    public static final String ARG_PRODUCT_LIST = "product_list";
    /**
     * Both preference handles open the same POZO_RETAIL file; the int settings default to 0 and
     * the strings to "" when absent.
     */
    private SharedPreferences profileSession, getAllGlobalValues;
    private String username, mobilenum, BranchName_GLOBAL, UserTypeName;
    private int CompId, AppId, BranchId, UserId;
    List<ResponseImage> originalDataPreference = new ArrayList<>();
    String finalImageLink = "", SalesType = "";
    String OrderPageselectedLayoutItem = "";
    int OrderPagess = 0;

    ImageView orderpage_cancel;
    LinearLayout orderpage_titlesLayout;

    /**
     * The arguments are expected to carry ARG_PRODUCT_LIST and "selected_map" as Serializable
     * values, which onCreateView reads.
     */
    public static SideSheetDialogFragment newInstance(Bundle args) {
        SideSheetDialogFragment fragment = new SideSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_side_sheet);

        profileSession = requireContext().getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        username = profileSession.getString(CommonConstatnts.USER_NAME_GLOBAL, "");


        getAllGlobalValues = requireContext().getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        mobilenum = profileSession.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "");
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        Log.d("Dashboarddetails", "onCreate: " + AppId + "  ~" + CompId + "  ~" + BranchId + "" + "  UserId " + UserId + "  UserNameOnly  " + username + "  UserTypeName " + UserTypeName);

        // The request runs asynchronously; its callback needs recyclerView and selectedMapNew,
        // which are only set in onCreateView.
        getImage();

        // Adjusting side sheet width to 75% of the screen
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.END;
            // The width is the screen width in pixels times 0.75, truncated; for example, 1280 px
            // gives a 960 px sheet.
            params.width = getReducedSheetWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.SideSheetAnimation);
        }

        return dialog;
    }


    private void getImage() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainImageClass> imgClass = api.getapiInterface().getImageClass(CompId, BranchId, AppId);
        imgClass.enqueue(new Callback<MainImageClass>() {
            @Override
            public void onResponse(Call<MainImageClass> call, Response<MainImageClass> response) {
                Log.d("KIOSK_GET_RES", "onResponse: " + response.raw());
                // Unless the call succeeds with a non-empty data list, nothing else happens, so no
                // adapter is attached and no rows appear.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    originalDataPreference = response.body().getData();
                    Log.d("orgDataPreference", "on Response: " + originalDataPreference.size() + "~~~" + originalDataPreference.isEmpty());

                    // Only the first data entry is read for the background image, the sales type
                    // and the component list.
                    finalImageLink = response.body().getData().get(0).getBackgroundImg();

                    SalesType = response.body().getData().get(0).getSalesType();

                    List<ResponseImageSecond> imagesRes = response.body().getData().get(0).getTemplateComponentDetails();


                    for (ResponseImageSecond output : imagesRes) {
                        String componentName = output.getComponentName();
                        String sessionName = output.getSessionName();
                        int componentId = output.getComponentId();

                        Log.d("componentName", "onResponse: " + componentName);
                        Log.d("SessionName", "onResponse: " + sessionName);
                        // Only entries whose session name is "KioskOrderPage" have an effect. If
                        // several match, each one rebuilds the adapter and the last one decides
                        // the layout.
                        switch (sessionName) {
                            case "KioskOrderPage":
                                OrderPageselectedLayoutItem = componentName;
                                OrderPagess = componentId;
                                orderpages();

                                break;

                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<MainImageClass> call, Throwable t) {
                Log.d("Failure", "onResponse: Fail");
            }
        });
    }


    /**
     * Builds a fresh adapter on each call, with this fragment as the listener and the current
     * layout name. The FlexboxLayoutManager wraps rows onto new lines when they no longer fit the
     * width.
     */
    private void orderpages() {


        adapter = new SideSheetAdapter(getContext(), selectedMapNew, this, OrderPageselectedLayoutItem, orderpage_titlesLayout);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    private int getReducedSheetWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        return (int) (screenWidth * 0.75); //75%
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment makes the view returned here the dialog's content, replacing the layout
        // set in onCreateDialog.
        View view = inflater.inflate(R.layout.dialog_side_sheet, container, false);

        recyclerView = view.findViewById(R.id.recyclerViewharish);
        orderpage_titlesLayout = view.findViewById(R.id.orderpage_titlesLayout);


        orderpage_cancel = view.findViewById(R.id.orderpage_cancel);

        orderpage_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        if (getArguments() != null) {
            // Both casts are unchecked, so the arguments must really hold a list of pairs and a
            // map of pairs to Integer.
            ArrayList<Pair<ProductNewCardRes, String>> selectedProducts = (ArrayList<Pair<ProductNewCardRes, String>>) getArguments().getSerializable(ARG_PRODUCT_LIST);
            selectedMapNew = (Map<Pair<ProductNewCardRes, String>, Integer>) getArguments().getSerializable("selected_map");

            if (selectedProducts != null && selectedMapNew != null) {
                // Ensure all selected products exist in the map with a default quantity of 1
                for (Pair<ProductNewCardRes, String> product : selectedProducts) {
                    // putIfAbsent keeps quantities already in the map. For example, map {A:3} with
                    // list [A, B] becomes {A:3, B:1}.
                    selectedMapNew.putIfAbsent(product, 1);
                }

                // Sort the map by product name
                List<Map.Entry<Pair<ProductNewCardRes, String>, Integer>> entryList = new ArrayList<>(selectedMapNew.entrySet());
                // Names are compared ignoring case, so "apple" comes before "Banana". The list
                // sort is stable, so two keys with the same name keep their order from the map.
                entryList.sort(Comparator.comparing(entry -> entry.getKey().first.getProdName(), String::compareToIgnoreCase));

                // Convert back to a map while maintaining order
                Map<Pair<ProductNewCardRes, String>, Integer> sortedMap = new LinkedHashMap<>();
                for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : entryList) {
                    sortedMap.put(entry.getKey(), entry.getValue());
                }

                // The LinkedHashMap keeps insertion order, and the adapter uses that order as row
                // order.
                selectedMapNew = sortedMap;


            }

        }

        return view;
    }

    /**
     * Keeps only products that appear both in the given list and in the current map, with their
     * current quantities; listed products missing from the map are dropped. Does nothing until the
     * adapter exists, that is, until the template response has arrived.
     */
    public void updateProductList(ArrayList<Pair<ProductNewCardRes, String>> updatedProductList) {

        if (adapter != null) {

            Map<Pair<ProductNewCardRes, String>, Integer> updatedMap = new HashMap<>();
            for (Pair<ProductNewCardRes, String> product : updatedProductList) {
                if (selectedMapNew.containsKey(product)) {
                    updatedMap.put(product, selectedMapNew.get(product));
                }
            }

            //  Sort the map by product name (similar to before)
            List<Map.Entry<Pair<ProductNewCardRes, String>, Integer>> entryList = new ArrayList<>(updatedMap.entrySet());
            entryList.sort(Comparator.comparing(entry -> entry.getKey().first.getProdName(), String::compareToIgnoreCase));

            // The sorted copy must exist before the shared map is cleared, because clearing it
            // also empties the source of the quantities.
            Map<Pair<ProductNewCardRes, String>, Integer> sortedMap = new LinkedHashMap<>();
            for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : entryList) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }

            // Refill the map instance the adapter shares, in sorted order
            selectedMapNew.clear();
            selectedMapNew.putAll(sortedMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onQuantityChanged(Map<Pair<ProductNewCardRes, String>, Integer> updatedMap) {

        // updatedMap is the adapter's own map, so entries removed below vanish from the adapter's
        // data as well.
        this.selectedMapNew = updatedMap;
        Log.d("updatedMapasd", "onQuantityChanged: " + updatedMap);
        

        Iterator<Map.Entry<Pair<ProductNewCardRes, String>, Integer>> iterator = selectedMapNew.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry = iterator.next();
            // Removes any key left at quantity 0 so that it gets no row.
            if (entry.getValue() == 0) {
                iterator.remove();

            }
        }


        // Only a CatogoryKiosk host is told about the change; any other host is not.
        if (getActivity() instanceof CatogoryKiosk) {
            ((CatogoryKiosk) getActivity()).onQuantityChanged(updatedMap);
        }


        // An empty map closes the whole sheet; otherwise every row is rebound, because a removal
        // can shift any of them.
        if (selectedMapNew.isEmpty()) {

            dismiss();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
