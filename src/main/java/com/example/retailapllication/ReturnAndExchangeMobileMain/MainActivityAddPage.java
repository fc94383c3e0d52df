/*
 * Screen for building a list of products under one return/exchange policy and sending it to the
 * server as a new or edited mapping. Policy names load into the policy dropdown on start. Picking
 * a policy loads its products into the product dropdown, and picking a product appends a row to
 * mappingModelList; the RecyclerView adapter shares that list and can shrink it by deleting rows.
 * Save turns the list, plus the app, company, branch and user ids, into one JSON body and sends it
 * as a POST or a PUT depending on the isEdit extra. When the screen is opened with PolicyId and
 * PolicyName extras, the policy is fixed, and rows are pre-filled from ProductDetailsJson when
 * that extra is present.
 */
package com.example.retailapllication.ReturnAndExchangeMobileMain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.RedyForSalesMobile.RedyForSalesMbileMain;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ProductMappingModel;
import com.example.retailapllication.bean.ReturnExchangePolicyMain;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingMain;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingSecond;
import com.example.retailapllication.bean.ReturnExchangePolicyMappingThree;
import com.example.retailapllication.bean.ReturnExchangePolicyValues;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityAddPage extends AppCompatActivity {
    RecyclerView recyclerView;
    SharedPreferences getAllGlobalValues;
    private ProductMappingAdapterMobiile mappingAdapter;
    /**
     * The same list instance is handed to ProductMappingAdapterMobiile, so rows deleted in the
     * adapter are also gone from what Save sends.
     */
    private List<ProductMappingModel> mappingModelList;


    AutoCompleteTextView policy,product;
    private List<ReturnExchangePolicyValues> policyList;
    /**
     * Filled by getdropdownTwo in the same order as the product dropdown names, so a chosen name
     * can be mapped back to its ProdId.
     */
    private List<ReturnExchangePolicyMappingThree> productList;


    Intent intent;
    Button  saveButton;
    ImageView backtomain;

    int CompId,BranchId,AppId,CreatedBy;
    String ActiveStatus="A";
    /**
     * Id of the policy whose products are in the list. A dropdown pick or the PolicyId extra sets
     * it, and a successful save clears it. On save it is copied into both the top-level PolicyId
     * and each product's PolicyId.
     */
    String currentSelectedPolicyId = "";

    /**
     * Holds the key_name extra, which is passed back unchanged to the screen this one returns to;
     * getStringExtra replaces the initial value with null when the extra is absent.
     */
    String value="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_add_page);


recyclerView = findViewById(R.id.recycler111);
        policy=findViewById(R.id.policy);
        product=findViewById(R.id.product);
        saveButton=findViewById(R.id.saveButton);
        backtomain=findViewById(R.id.backtomain);


        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // Each id falls back to 0 when its key was never stored in these preferences.
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0); // getting Integer
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0); // getting Integer
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0); // getting Integer
        CreatedBy = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);


        // Init list and adapter
        mappingModelList = new ArrayList<>();
        mappingAdapter = new ProductMappingAdapterMobiile(this, mappingModelList);

        // Setup RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mappingAdapter);


        intent=getIntent();
        value=intent.getStringExtra("key_name");

        // The back arrow and the system back button both reopen the ready-for-sales screen with
        // the same key_name, but only the system back also finishes this screen.
        backtomain.setOnClickListener(view -> {
            Intent intent = new Intent(this, RedyForSalesMbileMain.class);
            intent.putExtra("key_name", value);
            startActivity(intent);
        });


        // ---------- SAVE BUTTON LOGIC ----------
        saveButton.setOnClickListener(view -> {
            // Nothing is sent for an empty list, whether no product was picked or every row was
            // deleted.
            if (mappingModelList.isEmpty()) {
                Toast.makeText(this,
                        "No products to save", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // 1. Build the JSON payload
                JSONObject requestJson = new JSONObject();
                requestJson.put("AppId", AppId);
                requestJson.put("CompId", CompId);
                requestJson.put("BranchId", BranchId);
                // Every product entry gets the currently selected policy id rather than anything
                // stored on its model, so all rows are saved under one policy.
                requestJson.put("PolicyId", currentSelectedPolicyId);
                requestJson.put("CreatedBy", CreatedBy);

                JSONArray productArray = new JSONArray();
                for (ProductMappingModel model : mappingModelList) {
                    JSONObject productJson = new JSONObject();
                    productJson.put("PolicyName", model.getPolicyName());
                    productJson.put("ProductName", model.getProductName());
                    productJson.put("ProdId", model.getProdId());
                    productJson.put("PolicyId", currentSelectedPolicyId);
                    productJson.put("ActiveStatus", "A");

                    productArray.put(productJson);
                }

                requestJson.put("ProductDetails", productArray);

                // 2. Check if it's edit or add
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);

                Call<CommonData> call;
                if (isEdit) {
                    call = APIClientNew.getapiClient().getapiInterface().putexchange(requestJson.toString());
                } else {
                    call = APIClientNew.getapiClient().getapiInterface().POSTDATA(requestJson.toString());
                }

                // 3. Execute the API call ONCE
                call.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        // Success needs an HTTP success code, a body, and a statusCode of 1 inside
                        // that body. Anything else, including a 2xx reply with another status
                        // code, shows Save failed and leaves the list intact.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatusCode() == 1) {
                            Toast.makeText(MainActivityAddPage.this, "Saved successfully", Toast.LENGTH_SHORT).show();

                            // Inputs are reset before the screen is replaced by the mapping list
                            // screen and finished.
                            mappingModelList.clear();
                            mappingAdapter.notifyDataSetChanged();

                            product.setText("");

                            // Reset all inputs
                            policy.setText("");
                            currentSelectedPolicyId = "";

                            // Go to main screen
                            Intent intent = new Intent(MainActivityAddPage.this, MainActivityOne.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast.makeText(MainActivityAddPage.this, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        // Transport failures land here with the list kept, so Save can be pressed
                        // again.
                        Toast.makeText(MainActivityAddPage.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });




        // Policy loading starts before the pre-fill below, but its reply arrives asynchronously.
        // It only sets up the dropdown and its click listener, so it does not touch the pre-filled
        // rows.
        getdropdown();


        // Pre-fill policy and products when opened for an existing mapping
        Intent intent = getIntent();
        if (intent != null) {
            // These extras describe an existing mapping. Without both PolicyId and PolicyName, the
            // screen stays in blank add mode.
            String passedPolicyId = intent.getStringExtra("PolicyId");
            String passedPolicyName = intent.getStringExtra("PolicyName");
            String productDetailsJson = intent.getStringExtra("ProductDetailsJson");

            // Optional: Pre-select the policy

            if (passedPolicyId != null && passedPolicyName != null) {
                policy.setText(passedPolicyName);      // Fill policy name in dropdown
                policy.setEnabled(false);              // Optional: disable policy editing
                currentSelectedPolicyId = passedPolicyId;
                // Loads the policy's products so more can be added, even though the policy field
                // is disabled.
                getdropdownTwo(passedPolicyId, passedPolicyName); // Get related products


                // Clear list before populating
                mappingModelList.clear();

                if (productDetailsJson != null) {
                    try {
                        // Each element needs ProdId and ProdName keys. getString throws on a
                        // missing key, which abandons the remaining elements and shows the parse
                        // toast.
                        JSONArray jsonArray = new JSONArray(productDetailsJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String prodId = obj.getString("ProdId");
                            String prodName = obj.getString("ProdName");

                            ProductMappingModel model = new ProductMappingModel();
                            model.setPolicyName(passedPolicyName);
                            model.setProductName(prodName);
                            model.setProdId(prodId);
                            mappingModelList.add(model);
                        }
                        mappingAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Failed to parse product details", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }

    }



    /**
     * Fetches active policies for the stored app, company and branch and makes their names the
     * policy dropdown's suggestions. On failure the dropdown stays without suggestions and only a
     * stack trace is logged.
     */
    private void getdropdown() {
        APIClientNew.getapiClient().getapiInterface().ReturnExchangePolicy(AppId, CompId, BranchId,ActiveStatus)
                .enqueue(new Callback<ReturnExchangePolicyMain>() {
                    @Override
                    public void onResponse(Call<ReturnExchangePolicyMain> call, Response<ReturnExchangePolicyMain> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Kept in a field so the click listener can map a chosen name back to
                            // its policy id.
                            policyList = response.body().getData();

                            List<String> names = new ArrayList<>();
                            for (ReturnExchangePolicyValues item : policyList) {
                                names.add(item.getPolicyName());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivityAddPage.this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    names);
                            policy.setAdapter(adapter);

                            policy.setOnItemClickListener((parent, view, position, id) -> {
                                // Position refers to the filtered dropdown, so look the policy up by name
                                String selectedName = parent.getItemAtPosition(position).toString();
                                // Position is only a starting guess. Example: with policies A and
                                // B, typing B filters the dropdown to B alone at position 0, and
                                // get(0) would be A, so the loop replaces it with the first policy
                                // named B.
                                ReturnExchangePolicyValues item = policyList.get(position);
                                for (ReturnExchangePolicyValues candidate : policyList) {
                                    if (selectedName.equals(candidate.getPolicyName())) {
                                        item = candidate;
                                        break;
                                    }
                                }
                                // Rows are cleared only when a different policy is picked, so
                                // reselecting the same one keeps them.
                                if (!item.getPolicyId().equals(currentSelectedPolicyId)) {
                                    mappingModelList.clear();
                                    mappingAdapter.notifyDataSetChanged();
                                }
                                currentSelectedPolicyId = item.getPolicyId();
                                // The product dropdown is rebuilt on every pick, including a
                                // repeat of the same policy.
                                getdropdownTwo(item.getPolicyId(), item.getPolicyName());
                            });

                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnExchangePolicyMain> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }


    /**
     * Fetches active product mappings for one policy and rebuilds the product dropdown. The
     * policyName argument is captured by the click listener and stamped on every row it adds.
     */
    private void getdropdownTwo(String policyId, String policyName) {
        APIClientNew.getapiClient().getapiInterface()
                .ReturnExchangePolicyMapping(AppId, CompId, BranchId, policyId,ActiveStatus)
                .enqueue(new Callback<ReturnExchangePolicyMappingMain>() {
                    @Override
                    public void onResponse(Call<ReturnExchangePolicyMappingMain> call, Response<ReturnExchangePolicyMappingMain> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            List<ReturnExchangePolicyMappingSecond> mappingList = response.body().getData();

                            // A new list is built on each call, so products from a previously
                            // chosen policy are dropped; mappings with no product details are
                            // skipped.
                            productList = new ArrayList<>();
                            List<String> names = new ArrayList<>();



                            for (ReturnExchangePolicyMappingSecond map : mappingList) {
                                if (map.getProductDetails() != null) {
                                    for (ReturnExchangePolicyMappingThree prod : map.getProductDetails()) {
                                        productList.add(prod); // ✅ save full object
                                        names.add(prod.getProdName()); // ✅ save name for dropdown
                                    }
                                }
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    MainActivityAddPage.this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    names
                            );

                            product.setAdapter(adapter);
                            // Suggestions appear after a single typed character.
                            product.setThreshold(1);


                            product.setOnItemClickListener((parent, view, position, id) -> {
                                String selectedProduct = parent.getItemAtPosition(position).toString();
                                // Position refers to the filtered dropdown, so look the product up by name
                                ReturnExchangePolicyMappingThree selectedThree = productList.get(position);
                                for (ReturnExchangePolicyMappingThree candidate : productList) {
                                    if (selectedProduct.equals(candidate.getProdName())) {
                                        selectedThree = candidate;
                                        break;
                                    }
                                }

                                //  Check if product already added
                                for (ProductMappingModel model : mappingModelList) {
                                    if (model.getProductName().equalsIgnoreCase(selectedProduct)) {
                                        Toast.makeText(MainActivityAddPage.this, "Product already added", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                //  Add model to list
                                ProductMappingModel model = new ProductMappingModel();
                                model.setPolicyName(policyName);
                                model.setProductName(selectedThree.getProdName());

                                model.setProdId(selectedThree.getProdId());
                                mappingModelList.add(model);
                                // Only the new last row is announced, which is enough because no
                                // earlier row moved.
                                mappingAdapter.notifyItemInserted(mappingModelList.size() - 1);

                                //  Clear selection
                                product.setText("");
                            });




                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnExchangePolicyMappingMain> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }



    @Override
    public void onBackPressed() {

        Intent intent = new Intent(MainActivityAddPage.this, RedyForSalesMbileMain.class);
        intent.putExtra("key_name", value);
        startActivity(intent);
        // Finishing keeps this screen off the back stack once the ready-for-sales screen is shown.
        finish();
    }

}
