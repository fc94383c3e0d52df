package com.example.retailapllication.KioskSetUp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.R;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.bean.ColorGetSet;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface {

    RecyclerView kioskRecycler;
    ImageView  back;
    View childLayout;
    Button browseButton;

    List<ColorGetSet> Colors = new ArrayList<>();

    ImageView deletekiosk;

    LinearLayout salesResLayout, logoTextView1,logoTextView2,logoTextView3;

    AutoCompleteTextView HomeAutoComplete, CategoryAutoComplete, cardAutoComplete;
    AutoCompleteTextView OrderCartAutoComplete, OrderPageAutoComplete;
    FlexboxLayout autoCompleteLayout;
    LinearLayout autoCompleteLayout2;
    LinearLayout cardlogoTextView1, cardlogoTextView2;
    TextView txtCostumaizbleTheme, txtSelectedTheme;
    ImageView check_box;
    ImageView imgapp;
    LinearLayout popupColorAdd;
    LinearLayout Standard_Color;
    LinearLayout upload;
    ImageView imageViewUPLd;
    LinearLayout TextViewPercentage, TextViewFixed;
    TextInputLayout FixedInput, PercentageInput;
    LinearLayout PercentFixed;
    TextInputEditText edtPercentage, edtFixedInput;
    LinearLayout SubmitBulkImg;
    ConstraintLayout homePageLayout, homePageLayout1;

    private Bitmap bitmap;
    private ImageView imageView1, imageView2, imageView3;

    /**
     * This looks up the three pairs of dine-in and take-away layouts inside childLayout, so
     * childLayout must be inflated before it is called. Each button sets SalesType to T, D or B
     * and highlights only itself.
     */
    public void TakeAwayDineInBoth() {
        LinearLayout dineInLayout1 = childLayout.findViewById(R.id.dineInLayout1);
        LinearLayout takeAwayLayout1 = childLayout.findViewById(R.id.takeAwayLayout1);

        LinearLayout dineInLayout = childLayout.findViewById(R.id.dineInLayout3);
        LinearLayout takeAwayLayout = childLayout.findViewById(R.id.takeAwayLayout3);

        LinearLayout dineInLayout2 = childLayout.findViewById(R.id.dineInLayout2);
        LinearLayout takeAwayLayout2 = childLayout.findViewById(R.id.takeAwayLayout2);

        logoTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three listeners make sure exactly one of T, D or B is active. T hides every
                // dine-in layout, D hides every take-away layout, and B shows all six.
                SalesType="T";
                Log.d("takehome1", "onItemClick: takehome1");
                dineInLayout.setVisibility(View.GONE);
                dineInLayout1.setVisibility(View.GONE);
                dineInLayout2.setVisibility(View.GONE);
                takeAwayLayout.setVisibility(View.VISIBLE);
                takeAwayLayout1.setVisibility(View.VISIBLE);
                takeAwayLayout2.setVisibility(View.VISIBLE);
                logoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                logoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this,R.drawable.option_button_style));
                logoTextView3.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));

            }
        });
        logoTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalesType="D";
                dineInLayout.setVisibility(View.VISIBLE);
                dineInLayout1.setVisibility(View.VISIBLE);
                dineInLayout2.setVisibility(View.VISIBLE);
                takeAwayLayout.setVisibility(View.GONE);
                takeAwayLayout1.setVisibility(View.GONE);
                takeAwayLayout2.setVisibility(View.GONE);

                logoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                logoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this,R.drawable.option_button_style));
                logoTextView3.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
            }
        });
        logoTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalesType="B";
                dineInLayout.setVisibility(View.VISIBLE);
                dineInLayout1.setVisibility(View.VISIBLE);
                dineInLayout2.setVisibility(View.VISIBLE);

                takeAwayLayout.setVisibility(View.VISIBLE);
                takeAwayLayout1.setVisibility(View.VISIBLE);
                takeAwayLayout2.setVisibility(View.VISIBLE);

                logoTextView3.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                logoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this,R.drawable.option_button_style));
                logoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
            }
        });
    }


    /**
     * Binds every view from the activity's layout. It must run before TakeAwayDineInBoth and
     * colorThemesAdd, because both read these fields, including logoTextView1 to 3, upload and
     * kioskRecycler.
     */
    private void initView() {
        salesResLayout = findViewById(R.id.salesres);

        frameLayoutContainer = findViewById(R.id.frameLayoutContainer);

        HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        CategoryAutoComplete = findViewById(R.id.CategoryAutoComplete);
        cardAutoComplete=findViewById(R.id.cardAutoComplete);



        OrderCartAutoComplete=findViewById(R.id.OrderCartAutoComplete);
        OrderPageAutoComplete=findViewById(R.id.OrderPageAutoComplete);

        autoCompleteLayout = findViewById(R.id.autoCompleteLayout);
        autoCompleteLayout2 = findViewById(R.id.autoCompleteLayout2);

        cardlogoTextView1=findViewById(R.id.cardlogoTextView1);
        cardlogoTextView2=findViewById(R.id.cardlogoTextView2);

        txtCostumaizbleTheme = findViewById(R.id.txtCostumaizbleTheme);
        txtSelectedTheme = findViewById(R.id.txtSelectedTheme);
        check_box = findViewById(R.id.check_box);


        imgapp = findViewById(R.id.imgapp);


        popupColorAdd = findViewById(R.id.popupColorAdd);

        Standard_Color = findViewById(R.id.Standard_Color);

        kioskRecycler = findViewById(R.id.kioskRecycler);

        browseButton = findViewById(R.id.browseButton);


        upload = findViewById(R.id.upload);
        imageViewUPLd = findViewById(R.id.imageViewUPLd);

        deletekiosk = findViewById(R.id.deletekiosk);


        TextViewPercentage = findViewById(R.id.TextViewPercentage);
        TextViewFixed = findViewById(R.id.TextViewFixed);
        FixedInput = findViewById(R.id.FixedInput);
        PercentageInput = findViewById(R.id.PercentageInput);
        PercentFixed = findViewById(R.id.PercentFixed);
        edtPercentage = findViewById(R.id.edtPercentage);
        edtFixedInput = findViewById(R.id.edtfixed);


        imageView1 = findViewById(R.id.one);
        imageView2 = findViewById(R.id.two);
        imageView3 = findViewById(R.id.three);

        logoTextView1 = findViewById(R.id.logoTextView1);
        logoTextView2 = findViewById(R.id.logoTextView2);
        logoTextView3 = findViewById(R.id.logoTextView3);

        SubmitBulkImg = findViewById(R.id.SubmitBulkImg);
        back = findViewById(R.id.back);


    }


    private FrameLayout frameLayoutContainer;
    /**
     * Defaults to take-away, which matches the choice made by logoTextView1.
     */
    String SalesType="T";



    /**
     * Each call appends ten more pairs to Colors, so calling it twice would double the list shown
     * by the adapter. Each pair holds a strong colour and a pale one.
     */
    private void colorThemesAdd() {
        Colors.add(new ColorGetSet(Color.parseColor("#52c41a"), Color.parseColor("#e7f7e1")));
        Colors.add(new ColorGetSet(Color.parseColor("#1ab0c4"), Color.parseColor("#d0ecfc")));
        Colors.add(new ColorGetSet(Color.parseColor("#cf3a25"), Color.parseColor("#f7f3e1")));
        Colors.add(new ColorGetSet(Color.parseColor("#703014"), Color.parseColor("#eceae9")));
        Colors.add(new ColorGetSet(Color.parseColor("#dd3f8b"), Color.parseColor("#f6eaff")));
        Colors.add(new ColorGetSet(Color.parseColor("#3f6bdd"), Color.parseColor("#eeeff9")));
        Colors.add(new ColorGetSet(Color.parseColor("#7c4be3"), Color.parseColor("#edeaff")));
        Colors.add(new ColorGetSet(Color.parseColor("#27434b"), Color.parseColor("#e8eeef")));
        Colors.add(new ColorGetSet(Color.parseColor("#338489"), Color.parseColor("#dfe5e2")));
        Colors.add(new ColorGetSet(Color.parseColor("#7d3389"), Color.parseColor("#e3dee4")));

        // A wrapping row layout lets the swatches flow onto new lines instead of needing a fixed
        // column count.
        kioskRecycler.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskRecycler.setAdapter(new KioskAdapterHolder(this, Colors, this));
        upload.setOnClickListener(view -> {
            // From Android 13 the media-specific READ_MEDIA_IMAGES permission applies, and older
            // versions need READ_EXTERNAL_STORAGE. Both requests use code 100, so the result
            // handler cannot tell them apart by code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // For Android 13 and above
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // This only asks for the permission and does not open the chooser, so a first
                    // tap after granting does nothing more.
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 100);
                } else {
                    openFileChooser();  // Permissions already granted, open file chooser.
                }
            } else {
                // For Android versions below 13
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    openFileChooser();  // Permissions already granted, open file chooser.
                }
            }
        });
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBackgroundPickerDialog();
            }
        });

        deletekiosk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kioskdelete();
            }
        });
    }


    /**
     * Returns null on any I/O failure. A null stream from the content resolver makes the bounds
     * pass leave outWidth and outHeight at -1, which produces a sample size of 1.
     */
    private Bitmap decodeAndScaleBitmap(Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size into outWidth and outHeight and returns no
        // pixels. The stream is opened a second time because the first one has already been read
        // to the end.
        options.inJustDecodeBounds = true;

        // Decode the bitmap with inJustDecodeBounds=true to check dimensions
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // With ARGB_8888 each pixel takes 4 bytes, so this branch runs only above about 26
            // million pixels after sampling. At a 200x200 target that size is almost never
            // reached.
            if (bitmap != null && bitmap.getByteCount() > 100 * 1024 * 1024) { // Check if the bitmap size is greater than 100 MB
                return compressBitmap(bitmap, 80); // Compress the bitmap to 80% quality
            }
            return bitmap; // Return the bitmap if it's not too large
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setBackgroundImage(Uri picUri) {
        int reqWidth = 200; // Required width
        int reqHeight = 200; // Required height
        // A null bitmap means the stream could not be opened or read. In that case a toast is
        // shown and both backgrounds stay as they were.
        Bitmap scaledBitmap = decodeAndScaleBitmap(picUri, reqWidth, reqHeight);
        if (scaledBitmap != null) {
            // Both layouts get their own drawable, but they share one bitmap, so they always show
            // the same image.
            homePageLayout.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
            homePageLayout1.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
        } else {
            Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result is a JPEG round trip. Quality affects the encoded bytes, but the bitmap decoded
     * back keeps the same width and height, and transparency is lost because JPEG stores none.
     */
    private Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        // This returns null if the encoded bytes cannot be decoded, and callers treat null as a
        // failed load.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within 200x200 on both sides keeps a sample size of 1 and is decoded at
        // full size. The loop only runs when one side is larger.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles the sample size while both halves, divided by it, still exceed the target,
            // so each side stays at least the requested size. Example: 1600x1200 against 200x200
            // gives halves 800x600, and the loop goes 1, 2, 4 and stops at 4 because 600/4 is 150.
            // That decodes to 400x300.
            while ((halfHeight / inSampleSize) > reqHeight &&
                    (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
