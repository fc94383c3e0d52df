/*
 * Lets a user find images for products that have none, upload them, and then save the links on the
 * server in one batch. On start it reads the company, branch, app and user ids from shared
 * preferences and loads products, keeping only those without a logo. The fetch button looks up an
 * image by name for each product, downloads it with Picasso, writes it as a PNG to internal
 * storage, uploads it as a multipart file, and stores the returned link on the product. Submit
 * then posts the product-to-link pairs as JSON and reloads the list on success. Typing in the
 * search box swaps in a filtered adapter.
 */
package com.example.retailapllication.masters.ImageBulkUpload;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.ProductImageMainGet;
import com.example.retailapllication.bean.ProductImageMainRes;
import com.example.retailapllication.bean.SalesScreenMobProdMain;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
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

public class ImageBulkUpload extends AppCompatActivity {
    private static final String TAG = "IMG_BULK_UPLD_III";

    private RecyclerView recyclerView;
    private ImageBulkAdapter productAdapter;
    private SharedPreferences getAllGlobalValues;
    /**
     * Filled from shared preferences in onCreate, with 0 when a key is absent. They must be read
     * before getProductData runs, because that request uses CompId, BranchId and AppId.
     */
    private int CompId, BranchId, AppId, UserId;
    private String UserTypeName;

    /**
     * Holds every product fetched without a logo. Searches filter from this list and the fetch
     * button walks it, so a search never limits which products get images fetched.
     */
    private List<SalesScreenMobProdMainRes> productModelsGlb = new ArrayList<>();
    private LinearLayout uploadGetImage, SubmitBulkImg;
    int screenWidth;
    int thresholdWidthPixels;
    /**
     * The filtered list the adapter shows while a search is active. Its product objects are the
     * same instances held in productModelsGlb.
     */
    private List<SalesScreenMobProdMainRes> tempData = new ArrayList<>();
    /**
     * Strong references to pending Picasso targets; each target removes itself when it loads or
     * fails.
     */
    private final List<Target> imageTargets = new ArrayList<>();
    TextInputEditText searchProductname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        // Screens narrower than the pixel threshold for 600 dp get the phone layout, and wider
        // ones get the regular layout. Both layouts must contain the views looked up below.
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_image_bulk_upload_phone);
        } else {
            setContentView(R.layout.activity_image_bulk_upload);
        }

        CommonConstatnts.CrashHandler(this);
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");

        recyclerView = findViewById(R.id.recyclerView);
        uploadGetImage = findViewById(R.id.uploadGetImage);
        SubmitBulkImg = findViewById(R.id.SubmitBulkImg);
        searchProductname = findViewById(R.id.searchProductname);

        // Runs asynchronously and sets the adapter only when the response arrives, so
        // productAdapter can still be null when a button is tapped.
        getProductData();

        Toolbar tb = findViewById(R.id.tb);
        setSupportActionBar(tb);

        tb.setNavigationOnClickListener(v -> onToolbarClick());

        uploadGetImage.setOnClickListener(view -> {
            // Each product starts its own lookup, download and upload chain; these run in parallel
            // and may finish in any order.
            for (SalesScreenMobProdMainRes product : productModelsGlb) {
                String productName = product.getProdName();
                if (productName != null && !productName.isEmpty()) {
                    onlineImageAdd(product);
                }
            }
        });

        SubmitBulkImg.setOnClickListener(view -> {
            Log.d("IMG_BULK_UPD", "onCreate: Submit clicked");

            if (productAdapter != null) {
                // This is whatever list the current adapter holds, so while a search is active
                // only the filtered products are submitted.
                List<SalesScreenMobProdMainRes> products = productAdapter.getProductList();

                try {
                    JSONArray productImagesArray = new JSONArray();
                    for (SalesScreenMobProdMainRes product : products) {
                        String prodLogo = product.getProdLogo();
                        String prodId = product.getProdId();

                        // Products still without a link are left out, so the payload carries only
                        // images that were uploaded. For example, if two of five products are
                        // done, the ProductImages array has two entries.
                        if (prodLogo != null && !prodLogo.isEmpty()) {
                            JSONObject productImageObj = new JSONObject();
                            productImageObj.put("ProdId", prodId);
                            productImageObj.put("ImageUrl", prodLogo);
                            productImagesArray.put(productImageObj);

                            Log.d("IMG_BULK_UPD", "Product ID: " + prodId + ", Product Logo: " + prodLogo);
                        }
                    }

                    // Nothing is posted when no product has a link yet.
                    if (productImagesArray.length() > 0) {
                        JSONObject mainObj = new JSONObject();
                        mainObj.put("ProductImages", productImagesArray);
                        // Body shape: {"ProductImages":[{"ProdId":..., "ImageUrl":...}],
                        // "UpdatedBy": UserId}.
                        mainObj.put("UpdatedBy", UserId);

                        Log.d("mainObj", "JSON to upload: " + mainObj.toString());
                        uploadBulkImagesToServer(mainObj.toString());
                    } else {
                        Toast.makeText(this, "No valid images to upload", Toast.LENGTH_SHORT).show();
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke builds a fresh list and a new adapter instead of changing the old
                // one.
                tempData = new ArrayList<>();
                for (SalesScreenMobProdMainRes data : productModelsGlb) {
                    // A missing name or category is treated as empty.
                    String prodName = data.getProdName() != null ? data.getProdName() : "";
                    String categoryName = data.getCategoryName() != null ? data.getCategoryName() : "";
                    // Matching ignores case and checks whether the product name or the category
                    // name starts with the text. For example, "ch" keeps a product named "Chair"
                    // and one in category "Chocolates", but not "Armchair". Empty text matches
                    // every product, because every string starts with "".
                    if (prodName.toLowerCase().startsWith(s.toString().toLowerCase())
                            || categoryName.toLowerCase().startsWith(s.toString().toLowerCase())) {
                        tempData.add(data);
                    }
                }
                int s1 = tempData.size();
                productAdapter = new ImageBulkAdapter(tempData);
                recyclerView.setLayoutManager(new LinearLayoutManager(ImageBulkUpload.this));
                recyclerView.setAdapter(productAdapter);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Opens the dashboard report screen. The toolbar's navigation button and the back press both
     * lead here.
     */
    public void onToolbarClick() {
        Intent intent = new Intent(this, DashBoardReport.class);
        startActivity(intent);
    }

    /**
     * Loads products for the stored company, branch and app, and keeps only those whose logo is
     * null or empty. Each successful load builds a new adapter over productModelsGlb. Because of
     * this, after a submit, products that now come back with a logo drop out of the list.
     */
    private void getProductData() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<SalesScreenMobProdMain> call = request.getapiInterface().getProductData(CompId, BranchId, AppId);
        call.enqueue(new Callback<SalesScreenMobProdMain>() {
            @Override
            public void onResponse(@NonNull Call<SalesScreenMobProdMain> call, @NonNull Response<SalesScreenMobProdMain> response) {
                // The list is cleared as soon as any response arrives, before its success is
                // checked.
                productModelsGlb.clear();
                if (response.isSuccessful() && response.body() != null) {
                    List<SalesScreenMobProdMainRes> productList = response.body().getData();
                    if (productList != null && !productList.isEmpty()) {
                        for (SalesScreenMobProdMainRes product : productList) {
                            if (product.getProdLogo() == null  || product.getProdLogo().isEmpty()) {
                                productModelsGlb.add(product);
                                tempData.add(product);
                            }
                        }

                        // The noData view also appears when the server returned products but all
                        // of them already have logos.
                        if (productModelsGlb.isEmpty()) {
                            findViewById(R.id.noData).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.noData).setVisibility(View.GONE);
                        }

                        productAdapter = new ImageBulkAdapter(productModelsGlb);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ImageBulkUpload.this));
                        recyclerView.setAdapter(productAdapter);
                    } else {
                        findViewById(R.id.noData).setVisibility(View.VISIBLE);
                        Toast.makeText(ImageBulkUpload.this, "No product data found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "Failed to fetch product data: " + response.message());
                    Toast.makeText(ImageBulkUpload.this, "Failed to fetch product data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SalesScreenMobProdMain> call, @NonNull Throwable t) {
                Log.e(TAG, "Error fetching product data: " + t.getMessage());
                Toast.makeText(ImageBulkUpload.this, "Failed to fetch product data: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up an online image by product name, takes the image URL from the first result, and
     * hands the download to Picasso. The name check is repeated here, so the method does not rely
     * on its caller's check. A result with an empty URL is skipped with a log line, and an empty
     * result list starts no download.
     */
    private void onlineImageAdd(SalesScreenMobProdMainRes product) {
        String productName = product.getProdName();

        if (productName == null || productName.isEmpty()) {
            Log.e(TAG, "Product name is empty. Skipping image fetch.");
            return;
        }

        APIClientNew request = APIClientNew.getapiClient();
        Call<ProductImageMainGet> call = request.getapiInterface().getProductImageData(product.getProdName());
        call.enqueue(new Callback<ProductImageMainGet>() {
            @Override
            public void onResponse(Call<ProductImageMainGet> call, Response<ProductImageMainGet> response) {
                if (response.isSuccessful() && response.body() != null && !response.body().getData().isEmpty()) {
                    // Only the first match is used; any further results are ignored.
                    String onlineImageUrl = ((ProductImageMainRes) response.body().getData().get(0)).getImage();
                    if (onlineImageUrl == null || onlineImageUrl.isEmpty()) {
                        Log.e(TAG, "Image URL is empty. Skipping image download.");
                        return;
                    }

                    // The Target is kept in a field list until its callback fires, since
                    // Picasso holds it only weakly.
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Removing the target here drops the strong reference once Picasso has
                            // delivered the bitmap.
                            imageTargets.remove(this);
                            File imageFile = saveImageLocally(bitmap);
                            Log.d(TAG, "Saved image file size: " + imageFile.length() + " bytes");

                            // The saved PNG is sent under the form field "file", using the file's
                            // own name.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);

                            // The product is passed along so the returned link is set on the same
                            // instance shown in the list.
                            uploadImage(imagePart, product);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            imageTargets.remove(this);
                            Toast.makeText(ImageBulkUpload.this, "Failed to load image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    imageTargets.add(target);
                    Picasso.get().load(onlineImageUrl).into(target);
                }
            }

            @Override
            public void onFailure(Call<ProductImageMainGet> call, Throwable t) {
                Log.e(TAG, "Error fetching image: " + t.getMessage());
                Toast.makeText(ImageBulkUpload.this, "Failed to fetch image: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the bitmap as a PNG in the app's internal files directory and names it by the current
     * time in milliseconds, so separate saves get separate files. The quality value of 100 has no
     * effect for the lossless PNG format.
     */
    private File saveImageLocally(Bitmap bitmap) {
        String fileName = "local_image_" + System.currentTimeMillis() + ".png";
        File imageFile = new File(getFilesDir(), fileName);

        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "Error saving image locally: " + e.getMessage());
        }
        return imageFile;
    }

    /**
     * Uploads one image file to the image service. On success, the returned link becomes the
     * product's logo and the current adapter is redrawn. The link is kept only in memory until
     * submit posts it. An unsuccessful reply is only logged, while a network failure also shows a
     * toast.
     */
    private void uploadImage(MultipartBody.Part imagePart, SalesScreenMobProdMainRes product) {
        ImageAPIClient request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = request.getapiInterface().imageUploadS(imagePart);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(@NonNull Call<ImageResponse> call, @NonNull Response<ImageResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String imageLink = response.body().getImage();
                    product.setProdLogo(imageLink);
                    // Calls whichever adapter is current, so after a search the filtered list is
                    // redrawn. Both lists share product objects, so the new link shows in either.
                    productAdapter.notifyDataSetChanged();
                    Log.d(TAG, "Image uploaded successfully: " + imageLink);
                } else {
                    Log.e(TAG, "Failed to upload image: " + response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ImageResponse> call, @NonNull Throwable t) {
                Log.e(TAG, "Error uploading image: " + t.getMessage());
                Toast.makeText(ImageBulkUpload.this, "Failed to upload image: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the JSON string built on submit. Success means an HTTP success with a status code of
     * 1, which reloads the products and shows a toast. An HTTP success with any other status code,
     * or with no body, shows nothing.
     */
    private void uploadBulkImagesToServer(String jsonBody) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().postProductImages(jsonBody);
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(@NonNull Call<CommonData> call, @NonNull Response<CommonData> response) {
                if (response.isSuccessful()) {
                    CommonData salesScreenCommonRes = response.body();
                    if (salesScreenCommonRes != null && salesScreenCommonRes.getStatusCode() == 1) {
                        getProductData();
                        Log.d(TAG, "Bulk images uploaded successfully: " + salesScreenCommonRes.toString());
                        Toast.makeText(ImageBulkUpload.this, "Images uploaded successfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.e(TAG, "Failed to upload bulk images: " + response.message());
                    Toast.makeText(ImageBulkUpload.this, "Failed to upload bulk images: " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonData> call, @NonNull Throwable t) {
                Log.e(TAG, "Error uploading bulk images: " + t.getMessage());
                Toast.makeText(ImageBulkUpload.this, "Failed to upload bulk images: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The superclass closes this screen, and then the dashboard report screen is opened as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, DashBoardReport.class);
        startActivity(intent);
    }

}
