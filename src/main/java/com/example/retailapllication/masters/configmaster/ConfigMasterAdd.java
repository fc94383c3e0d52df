/*
 * Creates or edits one config entry made of a config type picked from a spinner, a name and an
 * optional icon image. onCreate picks a phone or tablet layout, reads the session ids from shared
 * preferences and starts loading the active types. When the launching intent carries send="edit",
 * it switches to edit mode and fills the fields from the extras. Picking an image resolves its URI
 * to a file path, uploads the file and keeps the returned link in finalImageLink, which submit
 * sends as SmallIcon in the add or update request. Success, close, toolbar back and the back key
 * all open ConfigMasterMain with ProductAdmin=Admin.
 */
package com.example.retailapllication.masters.configmaster;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.example.retailapllication.utils.ScreenUtils;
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

public class ConfigMasterAdd extends AppCompatActivity {
    TextInputEditText configNameAdd;
    /**
     * These are filled from shared preferences in onCreate, and only UserId goes into a request
     * body, as CreatedBy or UpdatedBy.
     */
    int AppId,CompId,BranchId,UserId;
    Button submit_btn;
    /**
     * Holds the "send" extra. Only "edit" selects update mode, in onCreate, in the spinner
     * callback and on submit; any other value, null included, means add.
     */
    String send = "";
    /**
     * Despite its name this is one type name: the selected or edited type, which is shown as the
     * spinner text in edit mode.
     */
    String ConfigModeNameList="";
    ImageView exit;
    /**
     * Parallel to ConfigIdList: index i of both lists describes the same type, so a spinner
     * position maps straight to a TypeId.
     */
    private List<String> ConfigNameList = new ArrayList<>();
    public List<String> ConfigIdList = new ArrayList<>();
    LinearLayout closePopUp, toolbarbackPress;
    String ImageLink;
    ImageView back, imageView;
    SharedPreferences getAllGlobalValues;
    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;

    String intentTypeId;
    String intentConfigName;
    String intentAlphaNumFId;
    int intentNumFId;
    String intentSmallIcon;
    String intentConfigId;
    String intentTypeName;
    TextInputEditText numericId,alphNumericId;
    private Bitmap bitmap;
    private String filePath;
    /**
     * Request code that onActivityResult checks to recognise the image chooser result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    private static final int REQUEST_PERMISSIONS = 100;

    ProgressBar pb;
    RelativeLayout rl;
    /**
     * Device type from ScreenUtils. "Mobile" selects the phone layout and an extra permission
     * branch in the image click handler.
     */
    String with;
    /**
     * Starts empty, so an add without a picked image sends an empty SmallIcon. It is set from the
     * SmallIcon extra in edit mode or from the upload response.
     */
    String finalImageLink = "";
    /**
     * TypeId that gets sent. It comes from the spinner selection, from the first loaded type, or
     * from the TypeId extra in edit mode.
     */
    String ConfigModeId;
    MaterialSpinner configType;
    TextView configTypeMaster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts are expected to hold every view id looked up below, since the views are
        // used without checks.
        with= ScreenUtils.getDeviceType(getApplicationContext());
        if (with.equals("Mobile")){
            setContentView(R.layout.activity_config_master_mobile_add);
        }
        else {
            setContentView(R.layout.activity_config_master_add);
        }


        // Keys missing from the POZO_RETAIL preferences fall back to "" for strings and 0 for ids.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("ALLDetails","onCreate: " +
                AppId + "~" + CompId + "~" + BranchId
                + "~" + AppName_Global + "~" + CompName_GLOBAL + "~" + BranchName_GLOBAL
        );

        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);

        Log.d("ALLDetails", "onCreate: " + AppId + "~" + CompId + "~" + BranchId);

        pb = findViewById(R.id.progress);
        rl = findViewById(R.id.relay);

        submit_btn= findViewById(R.id.submit_btn);
        imageView = findViewById(R.id.imageView);

        configType = findViewById(R.id.configType);
        configNameAdd = findViewById(R.id.configNameAdd);

        numericId= findViewById(R.id.numericId);
        alphNumericId= findViewById(R.id.alphNumericId);

        closePopUp = findViewById(R.id.closePopUp);
        exit = findViewById(R.id.exit);
        configTypeMaster = findViewById(R.id.configTypeMaster);
        toolbarbackPress = findViewById(R.id.toolbarbackPress);

        // Close and toolbar back start a fresh ConfigMasterMain with ProductAdmin=Admin instead of
        // only finishing this screen.
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfigMasterAdd.this, ConfigMasterMain.class).putExtra("ProductAdmin","Admin"));
            }
        });

        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfigMasterAdd.this, ConfigMasterMain.class).putExtra("ProductAdmin","Admin"));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On phones with both storage permissions denied, the chooser opens at once; a
                // permission request is made first only when a rationale is due for both
                // permissions.
                if (with.equals("Mobile")) {
                    ProgressDialog em = new ProgressDialog(getApplicationContext());
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ConfigMasterAdd.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(ConfigMasterAdd.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(ConfigMasterAdd.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                        }
                        showFileChooser();
                    }
                }

                ProgressDialog em = new ProgressDialog(getApplicationContext());
                // This check runs for every device type. With both permissions denied it requests
                // them unless a rationale is due for both, and opens no chooser. If either
                // permission is granted, the chooser opens.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ConfigMasterAdd.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(ConfigMasterAdd.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(ConfigMasterAdd.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                    }

                }
                else {
                    Log.e("Else", "Else");
                    showFileChooser();
                }
            }
        });

        // The spinner request is asynchronous, so the lists are normally still empty when setItems
        // runs on the next line; onResponse refills the same list objects and hands them to the
        // spinner again.
        getConfigTypeSpinner();
        configType.setItems(ConfigNameList);
        configType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Relies on the two lists staying parallel: position 2, for example, takes the
                // third name and the third id.
                ConfigModeId = ConfigIdList.get(position);
                ConfigModeNameList = ConfigNameList.get(position);
            }});

        Intent intent = getIntent();
        send = intent.getStringExtra("send");
        // Edit mode locks the spinner so the type cannot change, and pre-fills the fields from the
        // extras.
        if (send != null && send.equals("edit")) {
            configType.setFocusable(false);
            configType.setClickable(false);

            intentTypeId = intent.getStringExtra("TypeId");
            intentTypeName = intent.getStringExtra("TypeName");


            Log.d("intentTypeId", "onCreate: "+ intentTypeId);

            ConfigModeNameList=intentTypeName;
            configType.setText(ConfigModeNameList);
            Log.d("ConfigModeNameList", "onCreate: "+ ConfigModeNameList);

            intentConfigName = intent.getStringExtra("ConfigName");
            configNameAdd.setText(intentConfigName);

            // Read as an int extra and turned into a string, so it is never null here: a missing
            // extra becomes "0".
            intentAlphaNumFId = String.valueOf(intent.getIntExtra("AlphaNumFId",0));
            intentNumFId = intent.getIntExtra("NumFId",0);
            intentSmallIcon = getIntent().getStringExtra("SmallIcon");

            try{
                // With no SmallIcon extra, the placeholder is shown and finalImageLink stays
                // empty.
                if(intentSmallIcon != null) {
                    finalImageLink = intentSmallIcon;
                    Picasso.get().load(intentSmallIcon).into(imageView);
                }else {
                    Picasso.get().load(R.drawable.no_image).into(imageView);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            Log.d("intentSmallIcon", "onCreate: "+intentSmallIcon);

            // String.valueOf on a missing string extra gives the text "null", which is then sent
            // as ConfigId.
            intentConfigId = String.valueOf(intent.getStringExtra("ConfigId"));
            // The spinner is locked in edit mode, so the TypeId extra supplies the type to send.
            ConfigModeId = intentTypeId;
            Log.d("intentConfigId", "onCreate: "+intentConfigId);

            submit_btn.setText("UPDATE");

            configTypeMaster.setText("Common Master");
        }else {
            configType.setFocusable(true);
            configType.setClickable(true);
        }

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed only for this emptiness check; add and update read the field
                // again untrimmed, so "  Tax " is sent with its spaces.
                String configName = configNameAdd.getText().toString().trim();

                if (configName.isEmpty()) {
                    Toast.makeText(ConfigMasterAdd.this, "Please enter the Config Name", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Comparing from the literal side also handles a null send, which goes to add.
                    if ("edit".equals(send)) {
                        updateconfigMaster();
                    }
                    else {
                        addconfigMaster();
                    }
                }
            }
        });
    }

    /**
     * Asks for the type list with status "A" and fills the two lists once the response arrives. It
     * returns the same ConfigNameList object, which is usually still empty at that point, and
     * onCreate ignores the returned value.
     */
    private List<String> getConfigTypeSpinner() {
        APIClientNew Request = APIClientNew.getapiClient();
        Call<ConfigMasterSpinnerMain> call;
        call = Request.getapiInterface().getConfigTypeSpinner("A");
        call.enqueue(new Callback<ConfigMasterSpinnerMain>() {
            @Override
            public void onResponse(Call<ConfigMasterSpinnerMain> call, Response<ConfigMasterSpinnerMain> response) {
                Log.d("Response_itemModel", (response.body() != null ? response.body().getData() : null) + " " + response.raw());
                if (response.isSuccessful()) {
                    ConfigMasterSpinnerMain res = response.body();
                    if (res != null) {
                        ConfigNameList.clear();
                        ConfigIdList.clear();
                        for (ConfigMasterSpinnerRes dd : res.getData()) {
                                // Only types whose status equals "A", ignoring case, are kept, so
                                // spinner positions count active types only.
                                if (dd.getActiveStatus().equalsIgnoreCase("A")) {
                                    ConfigNameList.add(String.valueOf(dd.getTypeName()));
                                    ConfigIdList.add(String.valueOf(dd.getTypeId()));
                                }

                        }
                        configType.setItems(ConfigNameList);
                        if ("edit".equals(send)) {
                            // setItems replaces the shown text, so the edited type's name is put
                            // back after each reload.
                            configType.setText(ConfigModeNameList);
                        } else if (!ConfigIdList.isEmpty()) {
                            // setItems shows the first type as picked, so it is the type sent
                            // until another one is picked.
                            ConfigModeId = ConfigIdList.get(0);
                            ConfigModeNameList = ConfigNameList.get(0);
                        }
                    }
                } else {
                    Toast.makeText(ConfigMasterAdd.this, "Error in Type List", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigMasterSpinnerMain> call, Throwable t) {

                Toast.makeText(ConfigMasterAdd.this, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d("failure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return ConfigNameList;
    }


    /**
     * Builds a JSON body with TypeId, ConfigName, SmallIcon and CreatedBy and posts it as a
     * string. On success it shows the server's message and opens the list screen; on any failure
     * it only shows a toast and stays on this screen.
     */
    private void addconfigMaster() {
        JSONObject json = new JSONObject();
        try {
            // ConfigModeId stays null until the type list has loaded, and JSONObject.put with a
            // null value removes the key, so in that case the add request is sent without TypeId.
            json.put("TypeId", ConfigModeId);
            json.put("ConfigName", configNameAdd.getText().toString());
            json.put("SmallIcon", finalImageLink);
            json.put("CreatedBy", UserId);
        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }
        Log.d("jsons", "addPostData: " + json.toString());

        // Both callbacks dismiss NetworkConnection.progressDialog, the loader shown here, whether
        // the call succeeded or failed.
        NetworkConnection.showLoader(ConfigMasterAdd.this);

        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call;
        call = Request.getapiInterface().addconfigMaster(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {

                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {

                    // The toast text is the response field of the returned CommonData body.
                    Toast.makeText(ConfigMasterAdd.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ConfigMasterAdd.this, ConfigMasterMain.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(ConfigMasterAdd.this, "Response Not Successful", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ConfigMasterAdd.this, " there is something wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Same flow as the add request, with AlphaNumFId, NumFId, ConfigId and UpdatedBy added from
     * the edit extras. For example, extras AlphaNumFId=5 and NumFId=7 are sent as "5" (a string)
     * and 7 (a number).
     */
    public  void updateconfigMaster() {
        JSONObject json = new JSONObject();
        try {
            json.put("TypeId", ConfigModeId);
            json.put("ConfigName", configNameAdd.getText().toString());
            // Only in this branch is the key kept with a JSON null instead of being left out.
            if (intentAlphaNumFId == null) {
                json.put("AlphaNumFId", JSONObject.NULL);
            } else {
                json.put("AlphaNumFId", intentAlphaNumFId);
            }
            json.put("NumFId", intentNumFId);
            json.put("SmallIcon", finalImageLink);
            json.put("ConfigId", intentConfigId);
            json.put("UpdatedBy", UserId);

        } catch (Exception e) {
            Log.d("addPostData_ex", "addPostData: " + e);
        }
        Log.d("jsonsedit", "addPostData: " + json.toString());

        NetworkConnection.showLoader(ConfigMasterAdd.this);

        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call;
        call = Request.getapiInterface().updateconfigMaster(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {

                NetworkConnection.progressDialog.dismiss();
                if (response.isSuccessful()) {

                    Toast.makeText(ConfigMasterAdd.this, ""+ response.body().getResponse() , Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ConfigMasterAdd.this, ConfigMasterMain.class).putExtra("ProductAdmin", "Admin"));
                } else {
                    Toast.makeText(ConfigMasterAdd.this, "Response Not Successful", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

                NetworkConnection.progressDialog.dismiss();
                Toast.makeText(ConfigMasterAdd.this, "Something Went Wrong !!!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Asks for any image through ACTION_GET_CONTENT inside a system chooser; the pick comes back
     * to onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored, and the current image and link
        // stay as they are.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            filePath = data.getData().getPath();
            // This replaces the raw URI path read just above. getPath returns null for providers
            // it does not handle, which leads to the toast below.
            filePath = getPath(picUri);
            if (filePath != null) {
                try {
                    File file = new File(filePath);
                    Log.d("fileFFF", String.valueOf(file));
                    // The file is sent as multipart part "file". The upload starts before the
                    // preview loads, so the request runs while the bitmap is decoded.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part partImage = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    uploadimage(partImage);
                    Log.d("filePath", String.valueOf(filePath));
                    // If decoding the preview throws IOException, only the preview is skipped; the
                    // upload already started goes on.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    imageView.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ConfigMasterAdd.this, "no image selected", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the progress bar and posts the image part. A successful reply replaces finalImageLink,
     * so a submit pressed before the reply arrives still sends the previous link.
     */
    private void uploadimage(MultipartBody.Part partImage) {

        pb.setVisibility(View.VISIBLE);
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call;
        call = Request.getapiInterface().imageUpload(partImage, "YOUR_UPLOAD_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {

                if (response.isSuccessful()) {
                    // From here on, add and update send this uploaded link as SmallIcon.
                    finalImageLink = response.body().getImage();
                    Log.d("my_image", finalImageLink);
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(ConfigMasterAdd.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Error", "onFailure:" + t.getMessage());
                pb.setVisibility(View.GONE);
            }
        });
    }

    // Resolves a picked content or document URI to a file system path
    private String getPath(Uri uri) {

        if (DocumentsContract.isDocumentUri(this, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // A document id such as "primary:Pictures/a.jpg" splits into "primary" and
            // "Pictures/a.jpg", which gives the external storage directory plus "/Pictures/a.jpg".
            // An id without a colon falls through to null.
            if (uri.getAuthority().equals("com.android.externalstorage.documents")) {
                final String[] split = docId.split(":");
                if (split.length > 1) {
                    final String type = split[0];
                    final String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return path;
                }
            } else if (uri.getAuthority().equals("com.android.providers.downloads.documents")) {
                // "raw:" ids already hold the path: "raw:/storage/emulated/0/Download/a.png" gives
                // "/storage/emulated/0/Download/a.png".
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A numeric download id is appended to the public downloads URI and looked up. A
                // non-numeric id throws NumberFormatException and gives null.
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(this, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (uri.getAuthority().equals("com.android.providers.media.documents")) {
                // A media id like "image:42" queries the images table with _id=42. The prefix is
                // read but never used, so this branch always looks in the images table.
                final String type = docId.split(":")[0];
                Uri contentUri = null;
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{docId.split(":")[1]};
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
     * Returns the _data column of the first row, or null when the query gives no cursor or no
     * rows. The finally block closes the cursor even when getColumnIndexOrThrow throws because the
     * column is missing.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen, and a new ConfigMasterMain is then started with the Admin
        // extra.
        startActivity(new Intent(ConfigMasterAdd.this, ConfigMasterMain.class).putExtra("ProductAdmin", "Admin"));
    }
}
