/*
 * Lets a user create or edit a configuration master entry, made of a type picked from a spinner, a
 * name and an optional icon image. onCreate reads the session ids from shared preferences and
 * starts loading the active types with getConfigTypeSpinner. When the activity is launched with
 * the "send" extra set to "edit", onCreate fills the form from the intent extras and locks the
 * type spinner. Picking an image runs through openFileChooser and onActivityResult, which resolves
 * a file path with getPath and getDataColumn and then uploads the file with uploadimage, keeping
 * the returned link in finalImageLink. Submit posts a JSON body through addconfigMaster or
 * updateconfigMaster, which both read ConfigModeId and finalImageLink, then opens the
 * ConfigMasterMob list screen.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ConfigMasterSpinnerMain;
import com.example.retailapllication.bean.ConfigMasterSpinnerRes;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigMasterMobAdd extends AppCompatActivity {
    /**
     * Request code for the media-read permission request; the image tap opens the chooser only
     * when the permission is already held, so after granting it the user taps again.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Request code that onActivityResult checks to tell that the result came from the image
     * chooser.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Preview of the picked image, decoded from the content URI after the upload has been queued.
     */
    private Bitmap bitmap;
    /**
     * Filesystem path that getPath resolves from the picked URI; null when no path can be found.
     */
    private String filePath;
    ImageView imageView, back;
    MaterialSpinner configType;
    TextInputEditText configNameAdd, numericId, alphNumericId;
    Button submit_btn;
    ProgressBar pb;
    RelativeLayout rl;
    /**
     * Filled from shared preferences in onCreate, with 0 when a key is missing; UserId is sent as
     * CreatedBy or UpdatedBy.
     */
    int AppId, CompId, BranchId, UserId; //Global Variables
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL; //Global Variables
    SharedPreferences ConfigMasterMob;
    String ImageLink;
    TextView configTypeMaster;
    /**
     * Launch mode taken from the "send" extra: "edit" selects the update flow, while null or any
     * other value selects the add flow.
     */
    String send = "";

    //Intents
    String intentTypeId, intentTypeName, intentConfigName,
            intentSmallIcon, intentConfigId, intentAlphaNumFId;
    /**
     * Sent back unchanged as NumFId on update; 0 when the extra is absent.
     */
    int intentNumFId;
    /**
     * Parallel lists: index i in ConfigNameList and in ConfigIdList describes the same active
     * type, so a spinner position maps straight to a type id.
     */
    private List<String> ConfigNameList = new ArrayList<String>();
    public List<String> ConfigIdList = new ArrayList<String>();
    /**
     * TypeId sent on submit. The spinner selection sets it, so does the first loaded type in add
     * mode, and in edit mode it comes from the TypeId extra.
     */
    String ConfigModeId;
    String ConfigModeNameList = "";

    LinearLayout toolbarbackPress, closePopUp;
    ImageView exit;
    /**
     * Icon URL sent as SmallIcon. It is empty in add mode until an upload succeeds, holds the
     * SmallIcon extra in edit mode, and each successful upload replaces it.
     */
    String finalImageLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_master_mob_add);

        CommonConstatnts.CrashHandler(this);

        // Every session value comes from the one private preferences file; a missing key reads as
        // 0 or as an empty string.
        ConfigMasterMob = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppName_Global = ConfigMasterMob.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        UserId = ConfigMasterMob.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        CompName_GLOBAL = ConfigMasterMob.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = ConfigMasterMob.getString(CommonConstatnts.BranchName_GLOBAL, "");


        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId
                + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL);

        AppId = ConfigMasterMob.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = ConfigMasterMob.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = ConfigMasterMob.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        pb = findViewById(R.id.progress);
        rl = findViewById(R.id.relay);
        submit_btn = findViewById(R.id.submit_btn);
        imageView = findViewById(R.id.imageView);
        configType = findViewById(R.id.configType);

        configNameAdd = findViewById(R.id.configNameAdd);
        numericId = findViewById(R.id.numericId);
        alphNumericId = findViewById(R.id.alphNumericId);

        closePopUp = findViewById(R.id.closePopUp);
        exit = findViewById(R.id.exit);
        configTypeMaster = findViewById(R.id.configTypeMaster);

        toolbarbackPress = findViewById(R.id.toolbarbackPress);
        // Opens the list screen with ProductAdmin set to Admin; this activity is not finished, so
        // it stays on the back stack.
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfigMasterMobAdd.this, ConfigMasterMob.class)
                        .putExtra("ProductAdmin", "Admin"));

            }
        });

        // Opens the list screen without the ProductAdmin extra and slides it in from the left,
        // like a back transition.
        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfigMasterMobAdd.this, ConfigMasterMob.class);
                startActivity(intent);

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });

        // Android 13 (TIRAMISU) and later need READ_MEDIA_IMAGES to read images, and older
        // versions need READ_EXTERNAL_STORAGE; when the permission is missing, this tap only
        // requests it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog progressDialog = new ProgressDialog(ConfigMasterMobAdd.this.getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(ConfigMasterMobAdd.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSIONS);
                    } else {
                        openFileChooser();
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(ConfigMasterMobAdd.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                    } else {
                        openFileChooser();
                    }
                }
            }
        });


        getConfigTypeSpinner();

        // The spinner receives the list object before the type request completes. The refill in
        // getConfigTypeSpinner hands the entries to the spinner again.
        configType.setItems(ConfigNameList);
        // The position indexes both lists, which stay aligned because getConfigTypeSpinner appends
        // to them in pairs.
        configType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                ConfigModeId = ConfigIdList.get(position);
                ConfigModeNameList = ConfigNameList.get(position);
            }
        });

        Intent intent = getIntent();
        send = intent.getStringExtra("send");
        // In edit mode the type can't change, so the spinner stops taking clicks and shows the
        // type name from the extras.
        if (send != null && send.equals("edit")) {
            configType.setFocusable(false);
            configType.setClickable(false);

            intentTypeId = intent.getStringExtra("TypeId");
            intentTypeName = intent.getStringExtra("TypeName");
            Log.d("intentTypeId", "onCreate: " + intentTypeId);

            ConfigModeNameList = intentTypeName;
            configType.setText(ConfigModeNameList);
            Log.d("ConfigModeNameList", "onCreate: " + ConfigModeNameList);

            intentConfigName = intent.getStringExtra("ConfigName");
            configNameAdd.setText(intentConfigName);

            // The extra is read as an int and turned into text, so a missing extra becomes "0"; an
            // extra of 12 becomes "12".
            intentAlphaNumFId = String.valueOf(intent.getIntExtra("AlphaNumFId", 0));
            intentNumFId = intent.getIntExtra("NumFId", 0);

            intentSmallIcon = getIntent().getStringExtra("SmallIcon");
            //Image
            try {
                // A present icon URL is kept in finalImageLink, so an update without a new pick
                // sends the same link back; without one a placeholder drawable is shown and the
                // link stays empty.
                if (intentSmallIcon != null) {
                    finalImageLink = intentSmallIcon;
                    Picasso.get().load(intentSmallIcon).into(imageView);

                } else {
                    Picasso.get().load(R.drawable.no_image).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d("intentSmallIcon", "onCreate: " + intentSmallIcon);

            // String.valueOf turns a missing ConfigId extra into the text "null", not a null
            // value.
            intentConfigId = String.valueOf(intent.getStringExtra("ConfigId"));
            // Edit mode keeps the type from the extras, since the locked spinner won't fire its
            // selection listener.
            ConfigModeId = intentTypeId;
            Log.d("intentConfigId", "onCreate: " + intentConfigId);

            submit_btn.setText("UPDATE");
            configTypeMaster.setText("Common Master");


        } else {
            configType.setFocusable(true);
            configType.setClickable(true);

        }


        // Only an empty name, judged after trimming, is rejected; the untrimmed text is what gets
        // sent, so "  Red " passes and goes out with its spaces.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getConfigName = configNameAdd.getText().toString().trim();

                if (getConfigName.isEmpty()) {
                    Toast.makeText(ConfigMasterMobAdd.this, "Please enter the Config Name", Toast.LENGTH_SHORT).show();
                } else if ("edit".equals(send)) {
                    updateconfigMaster();
                } else {
                    addconfigMaster();
                }
            }
        });

    }

    /**
     * ACTION_OPEN_DOCUMENT usually returns a documents-provider URI, which getPath sorts by
     * authority.
     */
    private void openFileChooser() {

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);

    }

    private List<String> getConfigTypeSpinner() {
        // Runs asynchronously. The list is returned empty and is filled only when the response
        // arrives, after onCreate has already passed it to the spinner, so it is handed over again.
        APIClientNew request = APIClientNew.getapiClient();
        // The request passes "A", and the reply is filtered again on getActiveStatus, so only
        // entries whose status is "A" in any case reach the lists.
        Call<ConfigMasterSpinnerMain> call = request.getapiInterface().getConfigTypeSpinner("A");
        call.enqueue(new Callback<ConfigMasterSpinnerMain>() {
            @Override
            public void onResponse(Call<ConfigMasterSpinnerMain> call, Response<ConfigMasterSpinnerMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());

                if (response.isSuccessful()) {
                    ConfigMasterSpinnerMain resObj = response.body();
                    if (resObj != null) {
                        // clearing the contents of the lists
                        ConfigNameList.clear();
                        ConfigIdList.clear();

                        for (ConfigMasterSpinnerRes configMasterSpinner : resObj.getData()) {
                            if (configMasterSpinner.getActiveStatus().equalsIgnoreCase("A")) {
                                // Each name and its id are appended together, which keeps both
                                // lists the same length and in the same order.
                                ConfigNameList.add(String.valueOf(configMasterSpinner.getTypeName()));
                                ConfigIdList.add(String.valueOf(configMasterSpinner.getTypeId()));
                            }
                        }
                        configType.setItems(ConfigNameList);
                        // setItems shows the first entry, so in edit mode the type name from the
                        // extras is put back on the spinner.
                        if ("edit".equals(send)) {
                            configType.setText(ConfigModeNameList);
                        } else if (!ConfigIdList.isEmpty()) {
                            // setItems shows the first type as picked, so it is the type sent
                            // until another one is picked.
                            ConfigModeId = ConfigIdList.get(0);
                            ConfigModeNameList = ConfigNameList.get(0);
                        }
                    }
                } else {
                    // A non-successful reply leaves the lists as they were, which is empty on the
                    // first load.
                    Toast.makeText(ConfigMasterMobAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigMasterSpinnerMain> call, Throwable t) {
                // On a network or parse failure the lists stay empty, so in add mode ConfigModeId
                // stays null.
                Toast.makeText(ConfigMasterMobAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return ConfigNameList;
    }

    /**
     * Builds a JSON with TypeId, ConfigName, SmallIcon and CreatedBy and posts it as one string;
     * on success it toasts the server's response text and opens the list screen.
     */
    private void addconfigMaster() {

        JSONObject json = new JSONObject();
        try {
            // ConfigModeId is null until the type list has loaded, so a new entry submitted
            // before that puts a null TypeId into the JSON.
            json.put("TypeId", ConfigModeId);
            json.put("ConfigName", configNameAdd.getText().toString());
            // SmallIcon is an empty string when no upload has succeeded; an upload still running
            // at submit time is not waited for.
            json.put("SmallIcon", finalImageLink);
            json.put("CreatedBy", UserId);
        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }
        Log.d("jsons", "addPostData: " + json.toString());
        // showLoader sets up NetworkConnection.progressDialog, which both callbacks dismiss.
        NetworkConnection.showLoader(ConfigMasterMobAdd.this);

        APIClientNew requestNew = APIClientNew.getapiClient();
        Call<CommonData> call = requestNew.getapiInterface().addconfigMaster(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                // A successful reply is expected to carry a body, whose getResponse text becomes
                // the toast.
                if (response.isSuccessful()) {

                    Toast.makeText(ConfigMasterMobAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ConfigMasterMobAdd.this, ConfigMasterMob.class)
                            .putExtra("ProductAdmin", "Admin"));

                } else {
                    Toast.makeText(ConfigMasterMobAdd.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ConfigMasterMobAdd.this, " there is something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the same flow as addconfigMaster, but also sends AlphaNumFId, NumFId and ConfigId
     * from the extras, and sends UpdatedBy in place of CreatedBy.
     */
    public void updateconfigMaster() {

        JSONObject json = new JSONObject();

        try {

            json.put("TypeId", ConfigModeId);
            json.put("ConfigName", configNameAdd.getText().toString());

            // JSONObject.NULL writes an explicit JSON null, while putting a Java null would remove
            // the key from the object.
            if (intentAlphaNumFId == null) {
                json.put("AlphaNumFId", JSONObject.NULL);
            } else {
                json.put("AlphaNumFId", intentAlphaNumFId);
            }
            // NumFId goes out as a JSON number, while AlphaNumFId and ConfigId go out as strings,
            // such as "12" rather than 12.
            json.put("NumFId", intentNumFId);

            json.put("SmallIcon", finalImageLink);
            json.put("ConfigId", intentConfigId);
            json.put("UpdatedBy", UserId);


        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }
        Log.d("jsonsedit", "addPostData: " + json.toString());
        NetworkConnection.showLoader(ConfigMasterMobAdd.this);
        APIClientNew requestNew = APIClientNew.getapiClient();
        Call<CommonData> call = requestNew.getapiInterface().updateconfigMaster(json.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(ConfigMasterMobAdd.this, "" + response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ConfigMasterMobAdd.this, ConfigMasterMob.class)
                            .putExtra("ProductAdmin", "Admin"));

                } else {
                    Toast.makeText(ConfigMasterMobAdd.this, "Response Not Successful", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ConfigMasterMobAdd.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful chooser result that carries a URI is handled; a cancelled pick leaves
        // the current image and link as they are.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            data.getData().getPath();

            // The upload needs a real file, so the content URI is turned into a filesystem path;
            // when none is found, nothing is uploaded and a toast is shown.
            filePath = getPath(picUri);

            if (filePath != null) {
                try {
                    File file = new File(filePath);
                    Log.d("fileFFF", String.valueOf(file));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // The upload is queued before the preview is decoded, so an IOException from
                    // getBitmap skips only the preview.
                    uploadimage(part);
                    Log.d("filePath", String.valueOf(filePath));
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    imageView.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "no image selected", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the progress bar while the upload runs and hides it in both callbacks. A successful
     * reply replaces finalImageLink with getImage, so a later submit sends the new link, and an
     * unsuccessful one keeps the old link without a message.
     */
    private void uploadimage(MultipartBody.Part image) {
        pb.setVisibility(View.VISIBLE);
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = Request.getapiInterface().imageUpload(image, "YOUR_UPLOAD_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    finalImageLink = response.body().getImage();
                    Log.d("my_image", finalImageLink);

                }
                pb.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(ConfigMasterMobAdd.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Error", "onFailure:" + t.getMessage());
                pb.setVisibility(View.GONE);
            }
        });
    }

    private String getPath(Uri uri) {
        // Resolves a path by provider. An external-storage id like "primary:DCIM/a.jpg" is split
        // at the colon and the external storage root plus "/DCIM/a.jpg" is returned; the part
        // before the colon is not used.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);

            if (uri.getAuthority().equals("com.android.externalstorage.documents")) {
                String[] split = docId.split(":");
                // An id with no colon falls through to the final return null.
                if (split.length > 1) {
                    String type = split[0];
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (uri.getAuthority().equals("com.android.providers.downloads.documents")) {
                // Download document ids are parsed as a long. A "raw:" id is the file path itself,
                // and another non-numeric id gives no path.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(this, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (uri.getAuthority().equals("com.android.providers.media.documents")) {
                // Every media document is looked up in the images table by the number after the
                // colon, whatever its type prefix, so "image:42" selects _id 42.
                String type = docId.split(":")[0];
                Uri contentUri = null;

                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String selection = "_id=?";
                String[] selectionArgs = new String[]{docId.split(":")[1]};
                return getDataColumn(this, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(this, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the DATA column of the first row the query returns. It returns null when there is no
     * cursor or no row, and the finally block closes the cursor on every path.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.MediaColumns.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider's result
                // lacks the DATA column.
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The superclass usually finishes this activity; a fresh list screen is then started with
        // the same slide transition as the toolbar back button.
        super.onBackPressed();
        Intent intent = new Intent(this, ConfigMasterMob.class);
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

}
