/*
 * Drives the kiosk's start screen. It reads the company, branch and app ids from shared
 * preferences, asks the server for a screen template, and styles the page from the first template
 * record. The response sets the shop name and logo on all three layout variants and tints the
 * third variant's buttons. It then picks which of the three home layouts is visible, loads a
 * background image, and shows take-away, dine-in or both buttons according to the sales type. The
 * response values are kept in activity fields, so the button listeners can later pass the order
 * type, layout and offer to the category screen through intent().
 */
package com.example.retailapllication.KioskSales;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.MainImageClass;
import com.example.retailapllication.bean.ResponseImage;
import com.example.retailapllication.bean.ResponseImageSecond;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every piece of screen state lives in instance fields. Both the asynchronous callbacks and
 * intent() read these fields. They all run on the main thread, since Retrofit on Android and Glide
 * deliver their callbacks there and click events arrive there too.
 */
public class KioskSalesHomePageActivity extends AppCompatActivity {
    /**
     * Index 1, 2 and 3 of each button group belong to HomePage1, HomePage2 and the third home
     * layout. Only the group that matches the chosen layout is made visible and given a listener.
     */
    LinearLayout takeAwayLayout1,takeAwayLayout2,takeAwayLayout3;
    LinearLayout dineInLayout1,dineInLayout2,dineInLayout3;
    /**
     * Replaced by the response's data list on every successful response, so it becomes null when
     * the body carries no list. The empty starting list only feeds the size log in onResponse.
     */
    List<ResponseImage> originalDataPreference = new ArrayList<>();
    /**
     * Background image URL from the first template record. It stays empty when no record arrives,
     * and a null value from the server skips the image load.
     */
    String finalImageLink="";
    /**
     * Sales type code from the first record. "T" shows only take-away and "D" only dine-in. Any
     * other non-null value, except the text "null", shows both buttons.
     */
    String SalesType = "";
    ConstraintLayout HomePage1backg,HomePage2backg;
    LinearLayout HomePage1,HomePage2,HomePage3;
    /**
     * Read once in onCreate, and each is 0 when its key was never stored. CompId, BranchId and
     * AppId are the arguments of the template request.
     */
    int AppId,CompId,BranchId,UserId;
    /**
     * Set from the component name of each KioskHomePage component; with several such components
     * the last one wins. It decides the visible layout and the background target, and it is also
     * the value passed to the category screen.
     */
    String HomeselectedLayoutItem ="",CategoryselectedLayoutItem ="";
    /**
     * DineTake is set to "T" or "D" by the tapped button just before intent() runs. It stays empty
     * until a button is tapped.
     */
    String cat="",DineTake = "";
    TextView theme3_content_one,theme3_content_two,theme3_content_three,rate_dis,percentage_sybmol,fixed_sybmol;
    String OfferContent1 = "";
    String OfferContent2 = "";
    String OfferContent3 = "";
    /**
     * Boxed Double, so String.valueOf turns it into text such as "15.0" for an offer of 15, or
     * into "null" if it holds null.
     */
    Double OfferValue = 0.0;
    String OfferType = "";
    String LightColor = "";
    String DarkColor = "";
    String companyLogo = "";
    String companyName = "";
    /**
     * Opened on the app's shared preference file in onCreate. intent() writes the order choice to
     * a separate file, "MyPrefs".
     */
    SharedPreferences getAllGlobalValues;
    String UserTypeName,AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    /**
     * The template request, cancelled at onDestroy so an answer that comes after the screen is
     * left loads no image for it.
     */
    Call<MainImageClass> imgClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiosk_sales_home_page);
        // MODE_PRIVATE limits the file to this app. Each getInt below falls back to 0 and each
        // getString to "" when the key is missing.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");
        // intview() and the id reads must both run before getImage(). The request is built from
        // CompId, BranchId and AppId at call time, and the callback uses the layout fields cached
        // by intview().
        intview();
        getImage();
    }

    /**
     * Caches the button groups, the three home layouts and the third layout's offer views in
     * fields. The casts need the layout file to declare these ids as LinearLayout and TextView, or
     * a ClassCastException is thrown here.
     */
    public void intview(){
        takeAwayLayout1 = (LinearLayout)findViewById(R.id.takeAwayLayout1);
        takeAwayLayout2 = (LinearLayout)findViewById(R.id.takeAwayLayout2);
        takeAwayLayout3 = (LinearLayout)findViewById(R.id.takeAwayLayout3);
        dineInLayout1 = (LinearLayout)findViewById(R.id.dineInLayout1);
        dineInLayout2 = (LinearLayout)findViewById(R.id.dineInLayout2);
        dineInLayout3 = (LinearLayout)findViewById(R.id.dineInLayout3);
        HomePage1 = (LinearLayout)findViewById(R.id.HomePage1);
        HomePage2 = (LinearLayout)findViewById(R.id.HomePage2);
        HomePage3 = (LinearLayout)findViewById(R.id.HomePage3);
        theme3_content_one = (TextView)findViewById(R.id.theme3_content_one);
        theme3_content_two = (TextView)findViewById(R.id.theme3_content_two);
        theme3_content_three = (TextView)findViewById(R.id.theme3_content_three);
        rate_dis = (TextView)findViewById(R.id.rate_dis);
        percentage_sybmol = (TextView) findViewById(R.id.percentage_sybmol);
        fixed_sybmol = (TextView)findViewById(R.id.fixed_sybmol);
    }


    /**
     * Every visible change to the start screen happens in the callback below. Until it runs, the
     * layout file's defaults show and no button has a listener.
     */
    private void getImage(){

        APIClientNew api = APIClientNew.getapiClient();
        imgClass = api.getapiInterface().getImageClass(CompId,BranchId,AppId);
        // enqueue runs the request off the main thread, so onCreate returns at once. On Android,
        // Retrofit delivers onResponse and onFailure on the main thread, so the callback can touch
        // views directly.
        imgClass.enqueue(new Callback<MainImageClass>() {
            @Override
            public void onResponse(Call<MainImageClass> call, Response<MainImageClass> response) {
                Log.d("KIOSK_GET_RES", "onResponse: "+response.raw());
                Log.d("orgDataPreference", "on Response: "+originalDataPreference.size()+"~~~"+originalDataPreference.isEmpty());
                // A non-2xx status or a null body skips all styling. The layout file's defaults
                // stay in place and no click listener is set.
                if(response.isSuccessful() && response.body() != null) {
                    originalDataPreference = response.body().getData();
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        // Every template field comes from element 0, and any further records are
                        // ignored. When the list is null or empty, these fields keep their earlier
                        // values, which on first load are the empty strings and 0.0 set at
                        // declaration.
                        finalImageLink = response.body().getData().get(0).getBackgroundImg();
                        SalesType = response.body().getData().get(0).getSalesType();
                        OfferContent1 = response.body().getData().get(0).getOfferContent1();
                        OfferContent2 = response.body().getData().get(0).getOfferContent2();
                        OfferContent3 = response.body().getData().get(0).getOfferContent3();
                        OfferValue = response.body().getData().get(0).getOfferValue();
                        OfferType = response.body().getData().get(0).getOfferType();
                        DarkColor = response.body().getData().get(0).getDarkColor();
                        LightColor = response.body().getData().get(0).getLightColor();
                        companyLogo = response.body().getData().get(0).getCompLogo();
                        companyName = response.body().getData().get(0).getCompName();
                    }
                    // ✅ Safe fallback for company name
                    TextView companyNameTextView1 = findViewById(R.id.shopname1);
                    // The name and logo are applied to all three layout variants at once, so
                    // whichever layout is picked later already shows them.
                    ImageView companyLogoImageView1 = findViewById(R.id.logo1);
                    TextView companyNameTextView2 = findViewById(R.id.shopname2);
                    ImageView companyLogoImageView2 = findViewById(R.id.logo2);
                    TextView companyNameTextView3 = findViewById(R.id.shopname3);
                    ImageView companyLogoImageView3 = findViewById(R.id.logo3);

                    String defaultName = "Shop Name";

                    // A null, empty or whitespace-only name such as "  " falls back to "Shop
                    // Name". This runs even when no record arrived, because companyName then still
                    // holds its initial empty string.
                    if (companyName == null || companyName.trim().isEmpty()) {
                        companyNameTextView1.setText(defaultName);
                    }else {
                        companyNameTextView1.setText(companyName);
                        Log.d("company name ", "onResponse: " + companyName + "\n" + response.body().getData().get(0).getCompName());
                    }

                    if (companyName == null || companyName.trim().isEmpty()) {
                        companyNameTextView2.setText(defaultName);
                    }else {
                        companyNameTextView2.setText(companyName);
                        Log.d("company name ", "onResponse: " + companyName + "\n" + response.body().getData().get(0).getCompName());
                    }

                    if (companyName == null || companyName.trim().isEmpty()) {
                        companyNameTextView3.setText(defaultName);
                    }else {
                        companyNameTextView3.setText(companyName);
                        Log.d("company name ", "onResponse: " + companyName + "\n" + response.body().getData().get(0).getCompName());
                    }

                    // ✅ Load Company Logo with Glide
                    if (companyLogo != null && !companyLogo.trim().isEmpty()) {
                        // Glide shows the placeholder drawable while the logo URL loads. A null or
                        // blank URL leaves each image view as the layout file defines it.
                        Glide.with(companyLogoImageView1.getContext())
                                .load(companyLogo)
                                .placeholder(R.drawable.placeholder)
                                .into(companyLogoImageView1);
                    }

                    if (companyLogo != null && !companyLogo.trim().isEmpty()) {
                        Glide.with(companyLogoImageView2.getContext())
                                .load(companyLogo)
                                .placeholder(R.drawable.placeholder)
                                .into(companyLogoImageView2);
                    }

                    if (companyLogo != null && !companyLogo.trim().isEmpty()) {
                        Glide.with(companyLogoImageView3.getContext())
                                .load(companyLogo)
                                .placeholder(R.drawable.placeholder)
                                .into(companyLogoImageView3);
                    }

                    // Without template data (null or empty, as checked above) there is no colour or
                    // component to apply, so the buttons stay as the layout file defines them.
                    if (response.body().getData() == null || response.body().getData().isEmpty()) return;

                    // Only the third-layout buttons are tinted. Color.parseColor accepts forms
                    // like "#1A2B3C" or "#FF1A2B3C", and DarkColor comes unchanged from the first
                    // data element; a template saved without a colour gets CatogoryKiosk's default.
                    if (DarkColor == null || DarkColor.isEmpty()) DarkColor = "#dbfcd0";
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // such as "#12345" with five digits, and that would stop the rest of this
                    // callback.
                    dineInLayout3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
                    takeAwayLayout3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));

                    // The component list decides which home layout is used. A null list returns
                    // here, leaving the layout file's visibility and no button listeners.
                    List<ResponseImageSecond> imagesRes = response.body().getData().get(0).getTemplateComponentDetails();
                    if (imagesRes == null) return;
                            // Each component is matched by its session name. Only "KioskHomePage"
                            // entries act; every other session name falls through the switch and
                            // changes nothing.
                            for (ResponseImageSecond outputs : imagesRes) {

                        String componentName = outputs.getComponentName();
                        String SessionName = outputs.getSessionName();
                        Log.d("componentName", "onResponse: "+componentName);
                        Log.d("SessionName", "onResponse: "+SessionName);

                        // A switch on a String calls hashCode on it, so SessionName must not be
                        // null here.
                        switch (SessionName){
                            case "KioskHomePage":
                                HomeselectedLayoutItem=componentName;

                                // "HomePage1" and "HomePage2" select those layouts. Any other
                                // component name, such as "HomePage3" or "", selects the third
                                // layout and fills its offer texts.
                                if(HomeselectedLayoutItem.equals("HomePage1")) {
                                    HomePage1.setVisibility(View.VISIBLE);
                                    HomePage2.setVisibility(View.GONE);
                                    HomePage3.setVisibility(View.GONE);
                                }else if(HomeselectedLayoutItem.equals("HomePage2")){
                                    HomePage1.setVisibility(View.GONE);
                                    HomePage2.setVisibility(View.VISIBLE);
                                    HomePage3.setVisibility(View.GONE);
                                }else {
                                    HomePage1.setVisibility(View.GONE);
                                    HomePage2.setVisibility(View.GONE);
                                    HomePage3.setVisibility(View.VISIBLE);
                                    // The offer texts come straight from the first record. setText
                                    // shows a null text as empty.
                                    theme3_content_one.setText(OfferContent1);
                                    theme3_content_two.setText(OfferContent2);
                                    theme3_content_three.setText(OfferContent3);
                                    // rate_dis shows the Double's default text, so an offer value
                                    // of 15 appears as "15.0".
                                    rate_dis.setText(String.valueOf(OfferValue));
                                    // "P" and "p" both mean a percentage offer. Every other value,
                                    // including an empty or missing one, shows the fixed-amount symbol.
                                    if ("P".equalsIgnoreCase(OfferType)) {
                                        percentage_sybmol.setVisibility(View.VISIBLE);
                                        fixed_sybmol.setVisibility(View.GONE);
                                    } else {
                                        percentage_sybmol.setVisibility(View.GONE);
                                        fixed_sybmol.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Load the image only if the URL is not null
                                if (finalImageLink != null) {
                                    // CustomTarget receives the decoded Drawable so it can become
                                    // a view background rather than an ImageView source.
                                    // Glide.with(this activity) ties the load to the activity's
                                    // lifecycle, and DiskCacheStrategy.ALL keeps both the
                                    // downloaded and the decoded image on disk.
                                    Glide.with(KioskSalesHomePageActivity.this)
                                            .load(finalImageLink)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                    // Initialize layouts inside this callback
                                                    HomePage1backg = findViewById(R.id.HomePage1backg);
                                                    // The background views are looked up only when the
                                                    // image is ready. HomeselectedLayoutItem is read at
                                                    // that moment, so it reflects the last KioskHomePage
                                                    // component processed.
                                                    HomePage2backg = findViewById(R.id.HomePage2backg);

                                                    // For HomePage1 the image goes on the inner
                                                    // HomePage1backg view; for HomePage2 it goes on the
                                                    // HomePage2 layout itself. For the third layout the
                                                    // image is not applied and only the error is logged.
                                                    if (HomeselectedLayoutItem.equals("HomePage1") && HomePage1 != null) {
                                                        HomePage1backg.setBackground(resource);
                                                    } else if (HomeselectedLayoutItem.equals("HomePage2") && HomePage2 != null) {
                                                        HomePage2.setBackground(resource);
                                                    } else {
                                                        Log.e("Glide", "homePageLayout or homePageLayout1 is null!");
                                                    }
                                                }

                                                // Left empty, so a background already set is not
                                                // reset when Glide clears the load.
                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                }

                                                @Override
                                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                    // The super calls keep CustomTarget's default
                                                    // handling. A failed load leaves the layout's own
                                                    // background in place.
                                                    super.onLoadFailed(errorDrawable);
                                                    Log.e("Glide", "Image loading failed");
                                                }

                                                @Override
                                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                                    super.onLoadStarted(placeholder);
                                                    Log.d("Glide", "Image loading started");
                                                }
                                            });
                                }


                                // Also rejects the literal text "null" for an unset value. When
                                // the check fails, no button visibility is changed and no listener
                                // is set, so no tap can reach intent().
                                if(SalesType!=null && !SalesType.equals("null")){
                                    // Initialize Layouts
                                    takeAwayLayout1 = findViewById(R.id.takeAwayLayout1);
                                    // These lookups return the same views that intview() cached,
                                    // so the fields keep pointing at the same buttons.
                                    takeAwayLayout2 = findViewById(R.id.takeAwayLayout2);
                                    takeAwayLayout3 = findViewById(R.id.takeAwayLayout3);
                                    dineInLayout1 = findViewById(R.id.dineInLayout1);
                                    dineInLayout2 = findViewById(R.id.dineInLayout2);
                                    dineInLayout3 = findViewById(R.id.dineInLayout3);

                                    // Each sales type follows the layout choice made above.
                                    // HomePage1 uses the buttons numbered 1, HomePage2 those
                                    // numbered 2, and anything else those numbered 3, with every
                                    // other button set to GONE.
                                    if (SalesType.equals("T")) {
                                        if(HomeselectedLayoutItem.equals("HomePage1")) {
                                            takeAwayLayout1.setVisibility(View.VISIBLE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listener
                                            takeAwayLayout1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The order type is stored in the field before
                                                    // intent() reads it for the extra and the saved
                                                    // preference.
                                                    DineTake = "T";
                                                    intent();
                                                }
                                            });

                                        }
                                        else if (HomeselectedLayoutItem.equals("HomePage2")) {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.VISIBLE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listener
                                            takeAwayLayout2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "T";
                                                    intent();
                                                }
                                            });

                                        }else {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.VISIBLE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listener
                                            takeAwayLayout3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "T";
                                                    intent();
                                                }
                                            });
                                        }
                                    } else if (SalesType.equals("D")) {
                                        // Same layout split as "T", but only the dine-in button of
                                        // the chosen layout is shown, and it sets DineTake to "D".
                                        if(HomeselectedLayoutItem.equals("HomePage1")) {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.VISIBLE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listener
                                            dineInLayout1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "D";
                                                    intent();
                                                }
                                            });
                                        }else if (HomeselectedLayoutItem.equals("HomePage2")) {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.VISIBLE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listener
                                            dineInLayout2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "D";
                                                    intent();
                                                }
                                            });

                                        }else {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.VISIBLE);

                                            // Setting click listener
                                            dineInLayout3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "D";
                                                    intent();
                                                }
                                            });
                                        }
                                    }else {
                                        // Any other code, for example "B" or "", shows both
                                        // buttons of the chosen layout. Each button has its own
                                        // listener, setting "T" or "D" respectively.
                                        if(HomeselectedLayoutItem.equals("HomePage1")) {
                                            takeAwayLayout1.setVisibility(View.VISIBLE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.VISIBLE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listeners
                                            takeAwayLayout1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "T";
                                                    intent();
                                                }
                                            });
                                            dineInLayout1.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "D";
                                                    intent();
                                                }
                                            });
                                        }else if (HomeselectedLayoutItem.equals("HomePage2")) {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.VISIBLE);
                                            takeAwayLayout3.setVisibility(View.GONE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.VISIBLE);
                                            dineInLayout3.setVisibility(View.GONE);

                                            // Setting click listeners
                                            takeAwayLayout2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "T";
                                                    intent();
                                                }
                                            });
                                            dineInLayout2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "D";
                                                    intent();
                                                }
                                            });

                                        }else {
                                            takeAwayLayout1.setVisibility(View.GONE);
                                            takeAwayLayout2.setVisibility(View.GONE);
                                            takeAwayLayout3.setVisibility(View.VISIBLE);
                                            dineInLayout1.setVisibility(View.GONE);
                                            dineInLayout2.setVisibility(View.GONE);
                                            dineInLayout3.setVisibility(View.VISIBLE);

                                            // Setting click listeners
                                            takeAwayLayout3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "T";
                                                    intent();
                                                }
                                            });
                                            dineInLayout3.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DineTake = "D";
                                                    intent();
                                                }
                                            });
                                        }

                                    }

                                }
                                    // This break leaves only the switch, so the loop moves on to
                                    // the next component. A later KioskHomePage component redoes
                                    // the layout, image and button setup and replaces the
                                    // listeners.
                                    break;
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<MainImageClass> call, Throwable t) {
                // A network failure (or the cancel at onDestroy) is only logged. No layout, button
                // or listener is set, so no path to the category screen is wired.
                Log.d("Failure", "onResponse: Fail");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(). Cancelling a call that has already finished does nothing,
        // and a call cancelled while pending reports to onFailure.
        if (imgClass != null) imgClass.cancel();
    }

    // ✅ Opens the category screen and stores the chosen DineTake
    private void intent(){
        // The extras carry the order type, the chosen layout name and the offer. OfferValue
        // travels as text such as "15.0", so the receiver has to parse it back.
        Intent intent = new Intent(KioskSalesHomePageActivity.this,CatogoryKiosk.class);
        intent.putExtra("DineINTakeAway",DineTake);
        intent.putExtra("HomeselectedLayoutItem",HomeselectedLayoutItem);
        intent.putExtra("OfferType", OfferType);
        intent.putExtra("OfferValue", String.valueOf(OfferValue));
        Log.d("HDineTake", "onCreate: "+DineTake);
        startActivity(intent);
        // Must follow startActivity to replace the default animation. The new screen slides in
        // from the right while this one slides out to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // DineTake is also saved under the same key in the "MyPrefs" file. apply() updates the
        // in-memory copy at once and writes to disk in the background, so later reads in this
        // process see the value immediately.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DineINTakeAway", DineTake);
        editor.apply();
    }


}
