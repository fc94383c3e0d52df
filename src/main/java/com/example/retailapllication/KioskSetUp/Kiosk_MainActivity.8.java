package com.example.retailapllication.KioskSetUp;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.retailapllication.R;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.ImageResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface{
    String finalImageLink ="";
    LinearLayout upload;
    private Uri pic;
    ImageView imageViewUPLd;
    private String filePath;
    private Bitmap bitmap;
    View childLayout;

    ConstraintLayout homePageLayout;
    ConstraintLayout homePageLayout1;
    private int newimageResId;
    private Target imageTarget;
    String ColorType="S";
    LinearLayout TextViewPercentage;
    LinearLayout TextViewFixed;
    String PercentFix="P";
    TextInputLayout PercentageInput;
    TextInputLayout FixedInput;
    String Okcheckdark="";
    String okcheckLight="";
    /**
     * Converts the screen width to dp and divides it by the column width, with at least one
     * column; for example 1080 px at density 2.625 is about 411 dp, and 411 / 170 gives 2 columns.
     */
    private int calculateSpanCount(int columnWidthDp) {
        float screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;
        return Math.max(1, (int) (screenWidthPx / density) / columnWidthDp);
    }
   private void openFileChooser() {
       Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
       intent.addCategory(Intent.CATEGORY_OPENABLE);
       intent.setType("image/*");
       startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
   }

    private void showBackgroundPickerDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.activity_kiosk_background_pic_allertdialog, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view_bacpic);
        // Column width in dp for the background picker grid.
        int columnWidth = 170;
        int spanCount = calculateSpanCount(columnWidth);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        List<Integer> images = Arrays.asList(

                R.drawable.back_one,
                R.drawable.back_two,
                R.drawable.back_three,
                R.drawable.back_four,
                R.drawable.back_five,
                R.drawable.back_six_cmp,
                R.drawable.back_seven,
                R.drawable.back_eight,
                R.drawable.back_nine,
                R.drawable.back_ten,
                R.drawable.back_11,
                R.drawable.back_12,
                R.drawable.back_13,
                R.drawable.back_14,
                R.drawable.back_15,
                R.drawable.back_16
        );
       // The picker writes into these layouts, so childLayout has to be inflated before this
       // dialog is shown.
       homePageLayout = childLayout.findViewById(R.id.HomePage1backg);
       homePageLayout1 =childLayout.findViewById(R.id.HomePage2backg);
        kiosk_image_setup adapter = new kiosk_image_setup(this, images, this);
        recyclerView.setAdapter(adapter);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(dialogView);
        android.app.AlertDialog dialog = builder.create();
        ImageView cancelImageView = dialogView.findViewById(R.id.cancel_img);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling from either control puts ColorType back to "S".
                ColorType="S";
                dialog.dismiss();
            }
        });
        Button okButton = dialogView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(view -> {
            // Zero means no grid item has been tapped yet, since onItemClick is the only place
            // that sets this id.
            if (newimageResId == 0) {
                Toast.makeText(this, "Please select an image first!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("SelectedImage", "Image ID: " + newimageResId);
                Toast.makeText(this, "Image selected successfully!", Toast.LENGTH_SHORT).show();
                upload.setVisibility(View.GONE);
                imageViewUPLd.setVisibility(View.VISIBLE);
                homePageLayout.setBackgroundResource(newimageResId);
                homePageLayout1.setBackgroundResource(newimageResId);
                Glide.with(this)
                        .load(newimageResId)
                        .override(200, 200) // यहाँ पर आप image का size adjust कर सकते हैं
                        .centerCrop()      // Scale image और h crop करने के लिए
                        .into(imageViewUPLd);
                // The Picasso target is kept in a field so it stays strongly reachable until the
                // bitmap arrives; the bitmap is written to a local file and that file is uploaded.
                imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        File imageFile = saveImageLocally(bitmap);
                        Log.d("imageFile", "Saved at: " + imageFile.getAbsolutePath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
                        uploadimage(imagePart);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        Log.e("imageFile", "Image load failed: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };

                // This load runs apart from the Glide preview above; the preview and the two
                // backgrounds are set at once, while the upload starts only when Picasso delivers
                // the bitmap.
                Picasso.get().load(newimageResId).into(imageTarget);
                Log.d("newimageResId", "showBackgroundPickerDialog: " + newimageResId);

            }
            // The dialog is dismissed on both branches, so pressing OK with no selection closes it
            // after the warning.
            dialog.dismiss();
        });
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(v -> {
            ColorType="S";
            Toast.makeText(this, "No image selected!", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        dialog.show();
    }
    private File saveImageLocally(Bitmap bitmap) {
        // Every call writes to the same file name, so each saved image overwrites the one before
        // it.
        File imageFile = new File(getFilesDir(), "local_image.png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two background layouts are looked up again on every result, so they point into the
        // current childLayout even if it was inflated after the picker was shown.
        homePageLayout = childLayout.findViewById(R.id.HomePage1backg);
        homePageLayout1 =childLayout.findViewById(R.id.HomePage2backg);
        // Request code 1 matches the one passed by openFileChooser; only an OK result that carries
        // a uri goes on to load and upload.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            imageViewUPLd.setVisibility(View.VISIBLE);
            imageViewUPLd.setImageURI(picUri);
            filePath = getPath(picUri);
            // A null path means the picked uri could not be mapped to a file on disk, so nothing
            // is uploaded and the background is left unchanged.
            if (filePath != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    Log.e("FileError", "File does not exist!");
                    return;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                // The upload is queued before the bitmap is decoded, so a decode failure below
                // still leaves the upload running and only skips the background change.
                uploadimage(part);
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picUri);
                    homePageLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
                    homePageLayout1.setBackground(new BitmapDrawable(getResources(), bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "No image selected!", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * The call is asynchronous; finalImageLink is set only on a successful response, so until then
     * it keeps its earlier value, which is "" at start and after kioskdelete.
     */
    private void uploadimage(MultipartBody.Part part) {
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = Request.getapiInterface().imageUpload(part, "YOUR_API_SECRET_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    // getImage is read straight from the body, so this relies on a successful
                    // response always having a body.
                    finalImageLink = response.body().getImage();
                    Log.d("my_image", finalImageLink);
                }
            }
            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(Kiosk_MainActivity.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("Error", "onFailure:" + t.getMessage());
            }
        });

    }
    // Looks up the document id of the picked uri and resolves its file path through the MediaStore.
    private String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // Only the first row is read; its first column is taken as a document id, and the part
        // after the last ':' is kept, so "image:42" gives "42" and an id with no ':' is kept
        // whole.
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        // The numeric id is then looked up in the external images table to read its DATA column; a
        // picked uri whose id is not in that table leaves this cursor with no row.
        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }
    /**
     * Clears the uploaded link and the preview, and shows the upload area again in its place.
     */
    private void kioskdelete() {
        finalImageLink="";
        imageViewUPLd.setImageURI(null);
        upload.setVisibility(View.VISIBLE);
        imageViewUPLd.setVisibility(View.GONE);
    }
    /**
     * Sets the starting state to percentage mode with the fixed input hidden; each toggle sets
     * PercentFix to "P" or "F" and shows only the matching input.
     */
    private void Footer() {
          TextViewPercentage.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
             TextViewFixed.setBackground(ContextCompat.getDrawable(this, R.drawable.kiosk_grey_border));
             FixedInput.setVisibility(View.GONE);
            TextViewPercentage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   PercentFix="P";
                    TextViewPercentage.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                    TextViewFixed.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));
                    FixedInput.setVisibility(View.GONE);
                    PercentageInput.setVisibility(View.VISIBLE);

                }
            });
        TextViewFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PercentFix="F";
                TextViewFixed.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                TextViewPercentage.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));
                PercentageInput.setVisibility(View.GONE);
                FixedInput.setVisibility(View.VISIBLE);
            }
        });

    }
    LinearLayout backgroundcolor_cat1_button01,backgroundcolor_cat1_button02,backgroundcolor_cat1_button03,backgroundcolor_cat1_button04,backgroundcolor_cat1_button05,backgroundcolor_cat1_button06,backgroundcolor_cat1_button07,backgroundcolor_cat1_button08;
    /**
     * Stores the colour pair chosen in the adapter and repaints at once, so both values must be
     * strings that Color.parseColor accepts.
     */
    @Override
    public void ColInt(String selectedLightcolornew, String selectedDarkcolornew) {
        selectedLightcolor=selectedLightcolornew;
        selectedDarkcolor=selectedDarkcolornew;
        setColorBg();
    }
    Button backgroundcolor_cat1_button1, backgroundcolor_cat1_button2, backgroundcolor_cat1_button3, backgroundcolor_cat1_button4, backgroundcolor_cat1_button5, backgroundcolor_cat1_button6, backgroundcolor_cat1_button7;
    /**
     * Every view is looked up again from childLayout on each call, so the tint always lands on the
     * current layout; the dark colour tints the buttons and the light colour fills their
     * containers.
     */
    private void  setColorBg(){

        backgroundcolor_cat1_button1 = childLayout.findViewById(R.id.backgroundcolor_cat1_button);
        backgroundcolor_cat1_button2 = childLayout.findViewById(R.id.backgroundcolor_cat2_button);
        backgroundcolor_cat1_button3 = childLayout.findViewById(R.id.backgroundcolor_cat3_button);

        backgroundcolor_cat1_button4 = childLayout.findViewById(R.id.backgroundcolor_ordercart1_button);

        backgroundcolor_cat1_button5 = childLayout.findViewById(R.id.backgroundcolor_category1_button);
        backgroundcolor_cat1_button6 = childLayout.findViewById(R.id.backgroundcolor_category2_button);
        backgroundcolor_cat1_button7 = childLayout.findViewById(R.id.backgroundcolor_category3_button);

        ///darkcolor
        backgroundcolor_cat1_button4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
        backgroundcolor_cat1_button1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
        backgroundcolor_cat1_button2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
        backgroundcolor_cat1_button3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
        backgroundcolor_cat1_button5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
        backgroundcolor_cat1_button6.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
        backgroundcolor_cat1_button7.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selectedDarkcolor)));
////light color
        backgroundcolor_cat1_button01 = childLayout.findViewById(R.id.backgroundcolor_cat1);
        backgroundcolor_cat1_button01.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button02 = childLayout.findViewById(R.id.backgroundcolor_cat2);
        backgroundcolor_cat1_button02.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button03 = childLayout.findViewById(R.id.backgroundcolor_cat3);
        backgroundcolor_cat1_button03.setBackgroundColor(Color.parseColor(selectedLightcolor));

        backgroundcolor_cat1_button04 = childLayout.findViewById(R.id.backgroundcolor_ordercart1);
        backgroundcolor_cat1_button04.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button05 = childLayout.findViewById(R.id.orderPage3);
        backgroundcolor_cat1_button05.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button06 = childLayout.findViewById(R.id.backgroundcolor_category1);
        backgroundcolor_cat1_button06.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button07 = childLayout.findViewById(R.id.backgroundcolor_category2);
        backgroundcolor_cat1_button07.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button08 = childLayout.findViewById(R.id.backgroundcolor_category3);
        backgroundcolor_cat1_button08.setBackgroundColor(Color.parseColor(selectedLightcolor));

}
    @Override
    public void onItemClick(int imageResId) {
        newimageResId = imageResId;
        // Builds an android.resource uri for the tapped drawable; the OK button reads only
        // newimageResId.
        pic = Uri.parse("android.resource://" + getPackageName() + "/" + newimageResId);
        Log.d("Messageselected", "Image set with ID: " + imageResId);
    }
    String selectedLightcolor = "";
    String selectedDarkcolor = "";
    @Override
    public void selectedColorPopup(String color, String checkLightordark) {
        if (checkLightordark.equalsIgnoreCase("DarkColor")) {
           Okcheckdark=color;
        } else {
            okcheckLight=color;
        }
    }
}
