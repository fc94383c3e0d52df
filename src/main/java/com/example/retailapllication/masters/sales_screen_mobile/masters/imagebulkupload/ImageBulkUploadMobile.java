/*
 * Lists products that have no image, fills in images for them from an online lookup, and saves the
 * resulting links to the server in one batch. getProductData loads the products and keeps those
 * without a logo. The fetch button runs onlineImageAdd for each one: it looks up an image by
 * product name, downloads it with Picasso, writes it to app storage and passes it to uploadImage,
 * whose returned link becomes the product's logo. Submit gathers every product in the current
 * adapter that has a logo and posts them through uploadBulkImagesToServer, which reloads the list
 * on success. The search box swaps in a new adapter over a filtered list holding the same product
 * objects, so logo changes show in both.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.imagebulkupload;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.ProductImageMainGet;
import com.example.retailapllication.bean.SalesScreenMobProdMain;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageBulkUploadMobile extends AppCompatActivity {
    private static final String TAG = "IMG_BULK_UPLD_III";
    private RecyclerView recyclerView;
    private ImageBulkUploadMobileAdapter productAdapter;
    /**
     * Products from the last load that had no logo; the fetch loop and the search both read from
     * this list.
     */
    private List<SalesScreenMobProdMainRes> productModelsGlb = new ArrayList<>();
    /**
     * Current search result; filled during loading and replaced with a new list on each keystroke.
     */
    private List<SalesScreenMobProdMainRes> tempData = new ArrayList<>();
    /**
     * Holds pending Picasso targets; each target removes itself once its load succeeds or fails.
     */
    private final List<Target> imageTargets = new ArrayList<>();
    private LinearLayout uploadGetImage;
    private LinearLayout SubmitBulkImg;

    private SharedPreferences getAllGlobalValues;
    /**
     * Read from shared preferences in onCreate, and each defaults to 0 when its key is missing.
     * UserId is sent as UpdatedBy on submit.
     */
    private int AppId, CompId, BranchId, UserId;
    private String UserTypeName;
    Intent intent;
    /**
     * The "key_name" extra from the launching intent; it decides which dashboard the back button
     * opens.
     */
    String value = "";
    TextInputEditText searchProductname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bulk_upload_mobile);
        CommonConstatnts.CrashHandler(this);

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId   = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);


        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        recyclerView = findViewById(R.id.recyclerView);
        uploadGetImage = findViewById(R.id.uploadGetImage);
        SubmitBulkImg = findViewById(R.id.SubmitBulkImg);
        searchProductname = findViewById(R.id.searchProductname);
        // Starts the asynchronous load before the listeners below are set. The list fills in later
        // when the response arrives, so a Submit tap before then finds productAdapter null and
        // only logs.
        getProductData();


        ImageView backButton = findViewById(R.id.tb);

        intent = getIntent();
        value = intent.getStringExtra("key_name");

        backButton.setOnClickListener(v -> {
            Intent intent;
            // Matches "Advance Pro" ignoring case. A missing extra leaves value null, which falls
            // to the default dashboard.
            if ("Advance Pro".equalsIgnoreCase(value)) {
                intent = new Intent(ImageBulkUploadMobile.this, DashBoardScreenNewMobile.class);
            } else {
                intent = new Intent(ImageBulkUploadMobile.this, DashboardScreenMobile.class);
            }
            startActivity(intent);
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            // Finished so the dashboard replaces this screen instead of stacking on top of it.
            finish();
        });


        // Fetch an online image for each listed product
        uploadGetImage.setOnClickListener(view -> {
            // Walks the full loaded list, not the search result, and starts one independent
            // request chain per product. Results arrive in any order, and a second tap starts all
            // the chains again.
            for (SalesScreenMobProdMainRes product : productModelsGlb) {
                String productName = product.getProdName();
                if (productName != null && !productName.isEmpty()) {
                    onlineImageAdd(product); // Call GET API for each product
                }
            }
        });

        SubmitBulkImg.setOnClickListener(view -> {
            Log.d("IMG_BULK_UPD", "onCreate: Submit clicked");

            if (productAdapter != null) {
                // Reads the list behind the current adapter, so while a search is active only the
                // matching products are submitted.
                List<SalesScreenMobProdMainRes> products = productAdapter.getProductList();

                try {
                    JSONArray productImagesArray = new JSONArray();

                    // Construct JSON Array of products and their images
                    for (SalesScreenMobProdMainRes product : products) {
                        // Products still without a logo are left out, so a partial fetch still
                        // submits the products that succeeded.
                        String prodLogo = product.getProdLogo();
                        String prodId =  product.getProdId();

                        // Only add products with valid logos
                        if (prodLogo != null && !prodLogo.isEmpty()) {
                            JSONObject productImageObj = new JSONObject();

                            productImageObj.put("ProdId", prodId);
                            productImageObj.put("ImageUrl", prodLogo);

                            productImagesArray.put(productImageObj);
                            Log.d("IMG_BULK_UPD", "Product ID: " + prodId + ", Product Logo: " + prodLogo);
                        }
                    }

                    if (productImagesArray.length() > 0) {
                        // Create the top-level JSON object
                        JSONObject mainObj = new JSONObject();
                        // The posted body has the shape
                        // {"ProductImages":[{"ProdId":"12","ImageUrl":"..."}],"UpdatedBy":5}.
                        mainObj.put("ProductImages", productImagesArray); // Array of products and images
                        mainObj.put("UpdatedBy", UserId);
                        Log.d("mainObj", "JSON to upload: " + mainObj.toString());

                        // Post the JSON object to the server
                        uploadBulkImagesToServer(mainObj.toString());
                    } else {
                        // Shown when no product has a logo yet, for example before any fetch has
                        // finished.
                        Toast.makeText(ImageBulkUploadMobile.this, "No valid images to upload", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("IMG_BULK_UPD", "Product adapter is null or not initialized.");
            }
        });

        searchProductname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tempData = new ArrayList<>();
                for (SalesScreenMobProdMainRes data : productModelsGlb) {
                    // Matches names or categories that start with the typed text, ignoring case; a
                    // missing name or category is treated as empty.
                    String prodName = data.getProdName() != null ? data.getProdName() : "";
                    String categoryName = data.getCategoryName() != null ? data.getCategoryName() : "";
                    // Prefix match on name or category: typing "mi" keeps "Milk" and any product
                    // in category "Mixes". Empty text keeps every product, because every string
                    // starts with "".
                    if (prodName.toLowerCase().startsWith(charSequence.toString().toLowerCase()) ||
                            categoryName.toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                        tempData.add(data);
                    }
                }
                int listSize = tempData.size();
                // A new adapter replaces productAdapter on every keystroke, so Submit and
                // uploadImage work with the filtered list from then on.
                productAdapter = new ImageBulkUploadMobileAdapter(tempData);
                recyclerView.setLayoutManager(new LinearLayoutManager(ImageBulkUploadMobile.this));
                recyclerView.setAdapter(productAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public void onToolbarClick() {
        Intent intent = new Intent(this, DashBoardReport.class);
        startActivity(intent);
    }

    private void getProductData() {

        APIClientNew request = APIClientNew.getapiClient();
        Call<SalesScreenMobProdMain> call = request.getapiInterface().getProductData(CompId, BranchId, AppId);
        call.enqueue(new Callback<SalesScreenMobProdMain>() {
            @Override
            public void onResponse(Call<SalesScreenMobProdMain> call, Response<SalesScreenMobProdMain> response) {
                // Cleared on every response, including unsuccessful ones, so a reload after submit
                // starts from an empty list.
                productModelsGlb.clear();
                if (response.isSuccessful() && response.body() != null) {
                    List<SalesScreenMobProdMainRes> productList = response.body().getData();
                    if (productList != null && !productList.isEmpty()) {

                        // Keep only products that have no image yet
                        for (SalesScreenMobProdMainRes product : productList) {
                            // Products that already have a logo are dropped, so after a successful
                            // submit the reload shows only the products still without one.
                            if (product.getProdLogo() == null || product.getProdLogo().isEmpty()) {
                                productModelsGlb.add(product);
                                tempData.add(product);
                            }
                        }

                        if (productModelsGlb.isEmpty()) {
                            findViewById(R.id.noData).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.noData).setVisibility(View.GONE);
                        }

                        // Pass the data to the adapter
                        productAdapter = new ImageBulkUploadMobileAdapter(productModelsGlb);
                        // A fresh adapter and layout manager are set on each load, which shows
                        // every loaded product even if text remains in the search box.
                        recyclerView.setLayoutManager(new LinearLayoutManager(ImageBulkUploadMobile.this));
                        recyclerView.setAdapter(productAdapter);
                    } else {
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                        Toast.makeText(ImageBulkUploadMobile.this, "No product data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "Failed to fetch product data: " + response.message());
                    Toast.makeText(ImageBulkUploadMobile.this, "Failed to fetch product data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SalesScreenMobProdMain> call, Throwable t) {
                Log.e(TAG, "Error fetching product data: " + t.getMessage());
                Toast.makeText(ImageBulkUploadMobile.this, "Failed to fetch product data: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onlineImageAdd(SalesScreenMobProdMainRes product) {
        String productName = product.getProdName();

        if (productName != null && !productName.isEmpty()) {
            APIClientNew request = APIClientNew.getapiClient();

            // Looks up by product name only; the fetch loop fires one such request per product.
            Call<ProductImageMainGet> call = request.getapiInterface().getProductImageData(product.getProdName());

            call.enqueue(new Callback<ProductImageMainGet>() {
                @Override
                public void onResponse(Call<ProductImageMainGet> call, Response<ProductImageMainGet> response) {
                    // Only the first result is used. An unsuccessful or empty response is dropped
                    // without any message.
                    if (response.isSuccessful() && response.body() != null && !response.body().getData().isEmpty()) {
                        String onlineImageUrl = response.body().getData().get(0).getImage();

                        if (onlineImageUrl != null && !onlineImageUrl.isEmpty()) {
                            // Load the image from the online URL
                            // The Target is kept in a field list until its callback fires, since
                            // Picasso holds it only weakly.
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // Picasso calls back on the main thread, so the target drops
                                    // itself from the list and the PNG is then written to app
                                    // storage synchronously before the upload starts.
                                    imageTargets.remove(this);
                                    // Save the image locally
                                    File imageFile = saveImageLocally(bitmap);
                                    Log.d(TAG, "Saved image file size: " + imageFile.length() + " bytes");
                                    // Create a RequestBody for the image file
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);

                                    // Create a MultipartBody.Part with metadata (filename and MIME type)
                                    MultipartBody.Part imagePart = MultipartBody.Part.createFormData(
                                            "file", imageFile.getName(), requestBody
                                    );
                                    // The product passed in is the same object held by the list,
                                    // so uploadImage can set its logo in place.
                                    uploadImage(imagePart, product);
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    imageTargets.remove(this);
                                    Toast.makeText(ImageBulkUploadMobile.this, "Failed to load image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {
                                }
                            };
                            imageTargets.add(target);
                            Picasso.get().load(onlineImageUrl).into(target);
                        } else {
                            Log.e(TAG, "Image URL is empty. Skipping image download.");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductImageMainGet> call, Throwable t) {
                    Log.e(TAG, "Error fetching image: " + t.getMessage());
                    Toast.makeText(ImageBulkUploadMobile.this, "Failed to fetch image: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e(TAG, "Product name is empty. Skipping image fetch.");
        }
    }


    // Save bitmap locally and return the File
    private File saveImageLocally(Bitmap bitmap) {
        // Named by the current time in milliseconds so that successive saves get different files.
        String fileName = "local_image_" + System.currentTimeMillis() + ".png";
        File imageFile = new File(getFilesDir(), fileName);

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "Error saving image locally: " + e.getMessage());
        }

        // Returned even when writing failed, so the caller may upload an empty or partial file.
        return imageFile;
    }


    private void uploadImage(MultipartBody.Part image, SalesScreenMobProdMainRes product) {
        ImageAPIClient request = ImageAPIClient.getapiClient();
        // Uses ImageAPIClient, a separate client from the APIClientNew used for product data.
        Call<ImageResponse> call = request.getapiInterface().imageUploadS(image);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String imageLink = response.body().getImage();
                    // Sets the link on the shared product object, so both the full list and any
                    // filtered list see it. Nothing reaches the product records until Submit.
                    product.setProdLogo(imageLink);
                    // Redraws whichever adapter is current, which then loads the new link through
                    // Picasso.
                    productAdapter.notifyDataSetChanged();
                    Log.d(TAG, "Image uploaded successfully: " + imageLink);

                } else {
                    Log.e(TAG, "Failed to upload image: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Log.e(TAG, "Error uploading image: " + t.getMessage());
                Toast.makeText(ImageBulkUploadMobile.this, "Failed to upload image: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Posts the product image links to the server and reloads the product list on success
    private void uploadBulkImagesToServer(String jsonBody) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().postProductImages(jsonBody);

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()){
                    CommonData data = response.body();
                    // Success needs both an HTTP success and StatusCode 1. Any other status code,
                    // or a null body, shows no message.
                    if (data != null && data.getStatusCode() == 1){
                        // The reload drops every product that now comes back with a logo.
                        getProductData();
                        Log.d(TAG, "Bulk images uploaded successfully: " + data.toString());
                        Toast.makeText(ImageBulkUploadMobile.this, "Images uploaded successfully", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Log.e(TAG, "Failed to upload bulk images: " + response.message());
                    Toast.makeText(ImageBulkUploadMobile.this, "Failed to upload bulk images: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.e(TAG, "Error uploading bulk images: " + t.getMessage());
                Toast.makeText(ImageBulkUploadMobile.this, "Failed to upload bulk images: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed(); // Call the default behavior

        Intent intent;
        if ("Advance Pro".equalsIgnoreCase(value)) {
            intent = new Intent(ImageBulkUploadMobile.this, DashBoardScreenNewMobile.class);
        } else {
            intent = new Intent(ImageBulkUploadMobile.this, DashboardScreenMobile.class);
        }
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
