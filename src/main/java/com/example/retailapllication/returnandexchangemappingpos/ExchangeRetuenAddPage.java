/*
 * Builds and saves a list of products mapped to one return/exchange policy. getdropdown loads
 * active policies into the policy field. Picking a policy records its id in
 * currentSelectedPolicyId and calls getdropdownTwo, which loads that policy's products into the
 * product field; each product pick appends a row to mappingModelList, which the RecyclerView
 * adapter shows. When the intent carries PolicyId and PolicyName, the policy field is prefilled
 * and disabled and rows are rebuilt from ProductDetailsJson. The save button sends the session
 * IDs, the policy id and every row as one JSON body, using the PUT call when the isEdit extra is
 * true and the POST call otherwise.
 */
package com.example.retailapllication.returnandexchangemappingpos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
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

public class ExchangeRetuenAddPage extends AppCompatActivity {
    AutoCompleteTextView product, policy;
    RecyclerView recyclerView;
    Button saveButton;
    LinearLayout backtomain;

    SharedPreferences getAllGlobalValues;
    /**
     * Session IDs are read once in onCreate, and each is 0 when its key is missing. CreatedBy
     * holds the user id.
     */
    int AppId, CompId, BranchId, CreatedBy;

    /**
     * Filter value passed to both lookup calls. The save body writes the same "A" into every
     * product row.
     */
    String ActiveStatus = "A";
    /**
     * Flattened products of the current policy, rebuilt on each getdropdownTwo response. Its
     * indexes match the product dropdown's unfiltered name list.
     */
    private List<ReturnExchangePolicyMappingThree> productList;
    /**
     * Replaced on each policy response; the selection handler searches it by name.
     */
    private List<ReturnExchangePolicyValues> policyList;
    /**
     * Rows shown in the RecyclerView and sent on save. The adapter holds this same list object, so
     * the code changes it in place and follows each change with a notify call.
     */
    private List<ProductMappingModel> mappingModelList;
    private ProductMappingAdapter mappingAdapter;

    // Tracks the currently selected policyId for validation
    String currentSelectedPolicyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_retuen_add_page);

        recyclerView = findViewById(R.id.recycler111);
        policy = findViewById(R.id.policy);
        product = findViewById(R.id.product);
        saveButton = findViewById(R.id.saveButton);
        backtomain = findViewById(R.id.backtomain);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        CreatedBy = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        mappingModelList = new ArrayList<>();
        // The adapter gets the list object itself, which is why later code mutates
        // mappingModelList instead of replacing it.
        mappingAdapter = new ProductMappingAdapter(this, mappingModelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mappingAdapter);
        // Opens the mapping screen without finishing this one.
        backtomain.setOnClickListener(v -> {
            startActivity(new Intent(ExchangeRetuenAddPage.this, ExchangeReturnMapping.class));

        });
        saveButton.setOnClickListener(v -> {
            // Stops before building a request when there are no rows.
            if (mappingModelList.isEmpty()) {
                Toast.makeText(this, "No products to save", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject body = new JSONObject();
                body.put("AppId", AppId);
                body.put("CompId", CompId);
                body.put("BranchId", BranchId);
                // The same policy id goes at the top level and into each product entry. It is the
                // empty string if no policy was chosen.
                body.put("PolicyId",currentSelectedPolicyId);
                body.put("CreatedBy", CreatedBy);

                JSONArray productDetails = new JSONArray();
                for (ProductMappingModel model : mappingModelList) {
                    JSONObject prod = new JSONObject();
                    prod.put("PolicyName", model.getPolicyName());
                    prod.put("ProductName", model.getProductName());
                    prod.put("ProdId", model.getProdId());
                    prod.put("PolicyId",currentSelectedPolicyId);
                    prod.put("ActiveStatus", "A");
                    productDetails.put(prod);
                }
                body.put("ProductDetails", productDetails);
                // Check if it's an "edit" operation
                boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
                Call<CommonData> call;
                if (isEdit){
                    // It's an "edit" operation, call the PUT API
                    call = APIClientNew.getapiClient().getapiInterface().putexchange(body.toString());
                } else {
                    // It's a new record or an "add" operation, call the POST API
                    call = APIClientNew.getapiClient().getapiInterface().POSTDATA(body.toString());
                }
                call.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        // Success needs an HTTP success, a body and status code 1. Anything else,
                        // including a 200 with another code, shows "Save failed" and leaves the
                        // rows in place.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatusCode() == 1) {
                            Toast.makeText(ExchangeRetuenAddPage.this, "Saved successfully", Toast.LENGTH_SHORT).show();
                            // Resets the rows, text fields and policy id before moving to the
                            // mapping screen and finishing this one.
                            mappingModelList.clear();
                            mappingAdapter.notifyDataSetChanged();
                            product.setText("");
                            policy.setText("");
                            currentSelectedPolicyId = "";
                            startActivity(new Intent(ExchangeRetuenAddPage.this,ExchangeReturnMapping.class));
                            finish();
                        } else {
                            Toast.makeText(ExchangeRetuenAddPage.this, "Save failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        Toast.makeText(ExchangeRetuenAddPage.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
        // Starts the asynchronous policy load. The prefill below runs at once and does not wait
        // for it.
        getdropdown();
        Intent intent = getIntent();
        if (intent != null) {
            String receivedPolicyId = intent.getStringExtra("PolicyId");
            String receivedPolicyName = intent.getStringExtra("PolicyName");
            String productDetailsJson = intent.getStringExtra("ProductDetailsJson");
            // Prefill needs both extras. With either one missing, the screen opens as a blank add
            // form.
            if (receivedPolicyId != null && receivedPolicyName != null) {
                // Set policy name in AutoCompleteTextView and disable it
                policy.setText(receivedPolicyName);
                policy.setEnabled(false); // Disable editing

                // Store the policyId to validate product entries
                currentSelectedPolicyId = receivedPolicyId;

                // Fetch the product list for this policy
                getdropdownTwo(receivedPolicyId, receivedPolicyName);

                // Rows are rebuilt from scratch, so only products passed in by the caller appear.
                mappingModelList.clear();
                if (productDetailsJson != null) {
                    try {
                        // Expects an array of objects with ProdId and ProdName. A missing key or
                        // malformed text raises an exception that the catch below turns into a
                        // toast instead of a crash.
                        JSONArray arr = new JSONArray(productDetailsJson);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            String prodId = obj.getString("ProdId");
                            String prodName = obj.getString("ProdName");

                            ProductMappingModel model = new ProductMappingModel();
                            model.setPolicyName(receivedPolicyName);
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

    private void getdropdown() {
        APIClientNew.getapiClient().getapiInterface().
                ReturnExchangePolicy(AppId,CompId,BranchId,ActiveStatus).
                enqueue(new Callback<ReturnExchangePolicyMain>() {
                    @Override
                    public void onResponse(Call<ReturnExchangePolicyMain> call, Response<ReturnExchangePolicyMain> response) {
                        // A failed or empty response leaves the policy field without an adapter or
                        // selection listener.
                        if (response.isSuccessful() && response.body() != null) {
                            policyList = response.body().getData();
                            List<String> nameList = new ArrayList<>();
                            for (ReturnExchangePolicyValues item : policyList) {
                                nameList.add(item.getPolicyName());
                            }
                            // Dropdown entries follow policyList order, so unfiltered positions
                            // match policyList indexes.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    ExchangeRetuenAddPage.this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    nameList
                            );
                            policy.setAdapter(adapter);
                            policy.setOnItemClickListener((parent, view, position, id) -> {
                                // position refers to the filtered dropdown, so resolve by name
                                String selectedName = String.valueOf(parent.getItemAtPosition(position));
                                // Starts from the raw position, and the name loop then replaces
                                // it. For example, with policies [Standard, Exchange 7 days],
                                // typing "Ex" shows one entry at position 0, and the loop resolves
                                // it to index 1 instead of Standard.
                                ReturnExchangePolicyValues selected = policyList.get(position);
                                for (ReturnExchangePolicyValues value : policyList) {
                                    if (selectedName.equals(value.getPolicyName())) {
                                        selected = value;
                                        break;
                                    }
                                }
                                // Switching to a different policy drops rows mapped under the old
                                // one; picking the same policy again keeps them.
                                if (!selected.getPolicyId().equals(currentSelectedPolicyId)){
                                    mappingModelList.clear();
                                    mappingAdapter.notifyDataSetChanged();
                                }

                                    currentSelectedPolicyId = selected.getPolicyId();
                                // Reloads the products for the chosen policy, which replaces the
                                // product field's adapter and listener.
                                getdropdownTwo(selected.getPolicyId(), selected.getPolicyName());
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<ReturnExchangePolicyMain> call, Throwable t) {
                        // Failures are only printed, so the policy list stays empty on screen.
                        t.printStackTrace();
                    }
                });
    }
    private void getdropdownTwo(String policyId, String policyName) {
        APIClientNew.getapiClient().getapiInterface()
                .ReturnExchangePolicyMapping(AppId, CompId, BranchId, policyId, ActiveStatus)
                .enqueue(new Callback<ReturnExchangePolicyMappingMain>() {
                    @Override
                    public void onResponse(Call<ReturnExchangePolicyMappingMain> call, Response<ReturnExchangePolicyMappingMain> response) {
                        // A failed or empty response leaves the previous product adapter in place.
                        if (response.isSuccessful() && response.body() != null) {
                            List<ReturnExchangePolicyMappingSecond> dataList = response.body().getData();
                            // Products from every returned data entry go into one list, skipping
                            // entries whose ProductDetails is null. nameList is kept at the same
                            // indexes as productList.
                            productList = new ArrayList<>();
                            List<String> nameList = new ArrayList<>();
                            for (ReturnExchangePolicyMappingSecond second : dataList) {
                                if (second.getProductDetails() != null) {
                                    for (ReturnExchangePolicyMappingThree three : second.getProductDetails()) {
                                        productList.add(three);
                                        nameList.add(three.getProdName());
                                    }
                                }
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    ExchangeRetuenAddPage.this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    nameList
                            );
                            product.setAdapter(adapter);
                            // Suggestions appear after a single typed character.
                            product.setThreshold(1);

                            product.setOnItemClickListener((parent, view, position, id) -> {
                                String selectedName = parent.getItemAtPosition(position).toString();
                                ReturnExchangePolicyMappingThree selectedProduct = productList.get(position);
                                // position refers to the filtered dropdown, so resolve by name
                                for (ReturnExchangePolicyMappingThree three : productList) {
                                    if (selectedName.equals(three.getProdName())) {
                                        selectedProduct = three;
                                        break;
                                    }
                                }

                                // Rejects a product whose name matches an existing row ignoring
                                // case, e.g. "Shirt" after "SHIRT". The check compares names, not
                                // ProdId.
                                for (ProductMappingModel model : mappingModelList) {
                                    if (model.getProductName().equalsIgnoreCase(selectedName)) {
                                        Toast.makeText(ExchangeRetuenAddPage.this, "Product already added", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                ProductMappingModel newModel = new ProductMappingModel();
                                newModel.setPolicyName(policyName);  // Always match the selected policy
                                newModel.setProductName(selectedProduct.getProdName());
                                newModel.setProdId(selectedProduct.getProdId());
                                mappingModelList.add(newModel);
                                // Tells the adapter only about the new last row, so existing rows
                                // are not rebound.
                                mappingAdapter.notifyItemInserted(mappingModelList.size() - 1);
                                // Clears the text so the next product can be typed.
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
    /**
     * Replaces the default back handling without calling super: it opens the mapping screen and
     * finishes this one.
     */
    public void onBackPressed() {
        startActivity(new Intent(this,ExchangeReturnMapping.class));
        finish();
    }
}
