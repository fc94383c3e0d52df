package com.example.retailapllication.KioskSetUp;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.retailapllication.R;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.MainImageClass;
import com.example.retailapllication.bean.ResponseImage;
import com.example.retailapllication.bean.ResponseImageSecond;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener,
        ColorHolderAndAdapter.ItemInterface {
    TextInputEditText edtPercentage, edtFixedInput;
    ImageView imageViewUPLd;
    TextInputEditText content1Change, content2Change, content3Change;
    LinearLayout HomePage1, HomePage2, upload, logoTextView1, logoTextView2, logoTextView3, TextViewPercentage, TextViewFixed;
    AutoCompleteTextView CategoryAutoComplete, OrderCartAutoComplete, HomeAutoComplete, cardAutoComplete, OrderPageAutoComplete;
    TextInputLayout PercentageInput, FixedInput;

    ConstraintLayout homePageLayout, homePageLayout1;

    String HomeselectedLayoutItem = "";
    String CategoryselectedLayoutItem = "";
    String CardselectedLayoutItem = "";
    String OrderCartselectedLayoutItem = "";
    String OrderPageselectedLayoutItem = "";

    View childLayout;
    String cat = "";
    String Percentage = "";
    String finalImageLink = "";
    String themoTOAPI = "Theme 1";
    String offerImageToAPI = "";

    int homeComponentId = 0;
    int CategoryComponentId = 0;
    int cardComponentId = 0;
    int OrderCart = 0;
    int OrderPagess = 0;
    List<ResponseImage> originalDataPreference = new ArrayList<>();

    int CompId, BranchId, AppId;
    String ThemeType = "S";
    String ColorType = "S";
    String SalesType = "T";
    String PercentFix = "P";
    String selectedLightcolor = "", selectedDarkcolor = "";

    /**
     * Loads the saved kiosk setup for this CompId, BranchId and AppId and fills the form from it.
     * Only the first entry of the returned data is read. Nothing changes when the call fails, the
     * body is null or the list is empty, so the field defaults stay in place, for example "Theme
     * 1", "S", "T" and "P".
     */
    private void getImage() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainImageClass> imgClass = api.getapiInterface().getImageClass(CompId, BranchId, AppId);

        // enqueue runs the request off the main thread and delivers onResponse and onFailure on
        // the main thread, so the callback can touch views directly. The views and childLayout
        // must already be set up before this call is made.
        imgClass.enqueue(new Callback<MainImageClass>() {
            @Override
            public void onResponse(Call<MainImageClass> call, Response<MainImageClass> response) {
                Log.d("KIOSK_GET_RES", "onResponse: " + response.raw());
                Log.d("orgDataPreference", "on Response: " + originalDataPreference.size() + "~~~" + originalDataPreference.isEmpty());

                if (response.isSuccessful() && response.body() != null) {
                    // originalDataPreference is replaced by the server list before the empty
                    // check, so an empty reply still swaps it for that empty list.
                    originalDataPreference = response.body().getData();
                    List<ResponseImage> dataList = response.body().getData();
                    if (!dataList.isEmpty()) {
                        offerImageToAPI = response.body().getData().get(0).getOfferImg();
                        selectedLightcolor = response.body().getData().get(0).getLightColor();
                        selectedDarkcolor = response.body().getData().get(0).getDarkColor();
                        themoTOAPI = response.body().getData().get(0).getThemeName();
                        ThemeType = response.body().getData().get(0).getThemeType();
                        ColorType = response.body().getData().get(0).getColorType();
                        finalImageLink = response.body().getData().get(0).getBackgroundImg();
                        PercentFix = response.body().getData().get(0).getOfferType();
                        SalesType = response.body().getData().get(0).getSalesType();
                        // String.valueOf on the offer value turns a null into the text "null", and
                        // a number keeps its Java form, for example 10.0 becomes "10.0". That text
                        // then goes into whichever offer box is shown.
                        Percentage = String.valueOf(response.body().getData().get(0).getOfferValue());

                        content1Change.setText(response.body().getData().get(0).getOfferContent1());
                        content2Change.setText(response.body().getData().get(0).getOfferContent2());
                        content3Change.setText(response.body().getData().get(0).getOfferContent3());


                        // Any offer type other than "P" (any case) takes the fixed-amount branch,
                        // including "F", an empty string and unknown codes. A null offer type
                        // throws here.
                        if (PercentFix.equalsIgnoreCase("P")) {
                            edtPercentage.setText(Percentage);
                            TextViewPercentage.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                            TextViewFixed.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));
                            FixedInput.setVisibility(View.GONE);
                            PercentageInput.setVisibility(View.VISIBLE);
                        } else {
                            edtFixedInput.setText(Percentage);
                            TextViewPercentage.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));
                            TextViewFixed.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                            FixedInput.setVisibility(View.VISIBLE);
                            PercentageInput.setVisibility(View.GONE);
                        }

                        // The server can send the literal text "null" as well as a real null. Both
                        // skip the dine-in and take-away setup, so the sales-type views keep their
                        // earlier state.
                        if (SalesType != null && !SalesType.equals("null")) {
                            LinearLayout dineInainLayout1 = childLayout.findViewById(R.id.dineInLayout1);
                            LinearLayout takeAwayLayout1 = childLayout.findViewById(R.id.takeAwayLayout1);
                            LinearLayout dineInainLayout3 = childLayout.findViewById(R.id.dineInLayout3);
                            LinearLayout takeAwayLayout3 = childLayout.findViewById(R.id.takeAwayLayout3);
                            LinearLayout dineInainLayout2 = childLayout.findViewById(R.id.dineInLayout2);
                            LinearLayout takeAwayLayout2 = childLayout.findViewById(R.id.takeAwayLayout2);

                            // "T" shows only the take-away layouts and highlights option 1. "D"
                            // shows only dine-in and highlights option 2. Any other value shows
                            // both and highlights option 3.
                            if (SalesType.equals("T")) {
                                Log.d("takehome1", "onItemClick: takehome1");
                                dineInainLayout3.setVisibility(View.GONE);
                                dineInainLayout1.setVisibility(View.GONE);
                                dineInainLayout2.setVisibility(View.GONE);
                                takeAwayLayout3.setVisibility(View.VISIBLE);
                                takeAwayLayout1.setVisibility(View.VISIBLE);
                                takeAwayLayout2.setVisibility(View.VISIBLE);
                                logoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                                logoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                                logoTextView3.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                            } else if (SalesType.equals("D")) {
                                dineInainLayout3.setVisibility(View.VISIBLE);
                                dineInainLayout1.setVisibility(View.VISIBLE);
                                dineInainLayout2.setVisibility(View.VISIBLE);
                                takeAwayLayout3.setVisibility(View.GONE);
                                takeAwayLayout1.setVisibility(View.GONE);
                                takeAwayLayout2.setVisibility(View.GONE);
                                logoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                                logoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                                logoTextView3.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                            } else {
                                dineInainLayout3.setVisibility(View.VISIBLE);
                                dineInainLayout1.setVisibility(View.VISIBLE);
                                dineInainLayout2.setVisibility(View.VISIBLE);
                                takeAwayLayout3.setVisibility(View.VISIBLE);
                                takeAwayLayout1.setVisibility(View.VISIBLE);
                                takeAwayLayout2.setVisibility(View.VISIBLE);
                                logoTextView3.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                                logoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                                logoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                            }
                        }
                        // The upload prompt is swapped for a preview only when a real link is
                        // present. With no link the upload prompt stays visible.
                        if (finalImageLink != null && !finalImageLink.equals("null")) {
                            upload.setVisibility(View.GONE);
                            imageViewUPLd.setVisibility(View.VISIBLE);
                            Glide.with(Kiosk_MainActivity.this)
                                    .load(finalImageLink)
                                    .centerCrop()
                                    .into(imageViewUPLd);
                        }

                        // These two run before the component loop, so they see the colours and
                        // sales type just copied from the reply but not the component names read
                        // below.
                        setColorBg();
                        TakeAwayDineInBoth();
                        Log.d("ssresponse", "onResponse: " + offerImageToAPI + selectedLightcolor + selectedDarkcolor + themoTOAPI + ThemeType + ColorType+SalesType);

                        List<ResponseImageSecond> imagesRes = response.body().getData().get(0).getTemplateComponentDetails();
                        // Each template component fills one page slot, picked by its session name.
                        // If a session name appears twice, the later entry wins.
                        for (ResponseImageSecond outputs : imagesRes) {
                            String componentName = outputs.getComponentName();
                            String SessionName = outputs.getSessionName();
                            int ComponentId = outputs.getComponentId();

                            Log.d("componentName", "onResponse: " + componentName);
                            Log.d("SessionName", "onResponse: " + SessionName);

                            // A null session name throws here, because a switch on a String
                            // dereferences it.
                            switch (SessionName) {
                                case "KioskHomePage":
                                    HomeselectedLayoutItem = componentName;
                                    homeComponentId = ComponentId;
                                    // Clearing the text and setting the hint shows the saved
                                    // layout name as a placeholder instead of a chosen value.
                                    // Setting the hint to null first forces the hint to refresh
                                    // even when the name is unchanged.
                                    HomeAutoComplete.getText().clear();
                                    HomeAutoComplete.setHint(null);
                                    HomeAutoComplete.setHint(HomeselectedLayoutItem);
                                    HomeAutoComplete.setHintTextColor(Color.BLACK);
                                    // This null check does not catch the literal text "null",
                                    // which the check above treats as missing. In that case Glide
                                    // is still asked to load the text "null".
                                    if (finalImageLink != null) {
                                        // The background loads asynchronously, so onResourceReady
                                        // may run after the setPage calls below. The layouts are
                                        // looked up again at that time rather than when the
                                        // request starts.
                                        Glide.with(Kiosk_MainActivity.this)
                                                .load(finalImageLink)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(new CustomTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        homePageLayout = childLayout.findViewById(R.id.HomePage1backg);
                                                        homePageLayout1 = childLayout.findViewById(R.id.HomePage2backg);
                                                        HomePage1 = childLayout.findViewById(R.id.HomePage1);
                                                        HomePage2 = childLayout.findViewById(R.id.HomePage2);
                                                        // The check passes when only the selected layout's
                                                        // container exists, yet both containers are then
                                                        // used. If the other one was not found, the call on
                                                        // it throws.
                                                        if ((HomeselectedLayoutItem.equals("HomePage1") && homePageLayout != null) || (HomeselectedLayoutItem.equals("HomePage2") && homePageLayout1 != null)) {
                                                            HomePage1.setVisibility(View.VISIBLE);
                                                            homePageLayout.setBackground(resource);
                                                            HomePage2.setVisibility(View.VISIBLE);
                                                            homePageLayout1.setBackground(resource);
                                                        } else {
                                                            Log.e("Glide", "homePageLayout or homePageLayout1 is null!");
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                                    }

                                                    @Override
                                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                        super.onLoadFailed(errorDrawable);
                                                        Toast.makeText(Kiosk_MainActivity.this, "Failed to load image!", Toast.LENGTH_SHORT).show();
                                                        Log.e("Glide", "Image loading failed");
                                                    }

                                                    @Override
                                                    public void onLoadStarted(Drawable placeholder) {
                                                        super.onLoadStarted(placeholder);
                                                        Log.d("Glide", "Image loading started");
                                                    }
                                                });
                                    } else {
                                        Toast.makeText(Kiosk_MainActivity.this, "Invalid image link!", Toast.LENGTH_SHORT).show();
                                    }
                                    Log.d("finalImgLink", "final Image Link sfdg: " + finalImageLink);
                                    Log.d("sKioskHomePage", "onResponse: " + HomeselectedLayoutItem + " Id: " + homeComponentId);
                                    break;
                                case "KioskCategory":
                                    CategoryselectedLayoutItem = componentName;
                                    CategoryComponentId = ComponentId;
                                    cat = CategoryselectedLayoutItem;
                                    CategoryAutoComplete.getText().clear();
                                    CategoryAutoComplete.setHint(null);
                                    CategoryAutoComplete.setHint(CategoryselectedLayoutItem);
                                    CategoryAutoComplete.setHintTextColor(Color.BLACK);
                                    Log.d("sKioskCategory", "onResponse: " + CategoryselectedLayoutItem + " Id: " + CategoryComponentId);
                                    break;
                                case "KioskCard":
                                    CardselectedLayoutItem = componentName;
                                    cardComponentId = ComponentId;
                                    cardAutoComplete.getText().clear();
                                    cardAutoComplete.setHint(null);
                                    cardAutoComplete.setHint(CardselectedLayoutItem);
                                    cardAutoComplete.setHintTextColor(Color.BLACK);
                                    Log.d("sKioskCard", "onResponse: " + CardselectedLayoutItem + " Id: " + cardComponentId);
                                    break;
                                case "KioskOrderCart":
                                    OrderCartselectedLayoutItem = componentName;
                                    OrderCart = ComponentId;
                                    OrderCartAutoComplete.getText().clear();
                                    OrderCartAutoComplete.setHint(null);
                                    OrderCartAutoComplete.setHint(OrderCartselectedLayoutItem);
                                    OrderCartAutoComplete.setHintTextColor(Color.BLACK);
                                    Log.d("sKioskOrderCart", "onResponse: " + OrderCartselectedLayoutItem + " Id: " + OrderCart);
                                    break;
                                case "KioskOrderPage":
                                    OrderPageselectedLayoutItem = componentName;
                                    OrderPagess = ComponentId;
                                    OrderPageAutoComplete.getText().clear();
                                    OrderPageAutoComplete.setHint(null);
                                    OrderPageAutoComplete.setHint(OrderPageselectedLayoutItem);
                                    OrderPageAutoComplete.setHintTextColor(Color.BLACK);
                                    Log.d("sKioskOrderPage", "onResponse: " + OrderPageselectedLayoutItem + " Id: " + OrderPagess);
                                    break;
                                // An unknown session name only shows a toast, and the loop carries
                                // on with the remaining components.
                                default:
                                    Toast.makeText(Kiosk_MainActivity.this, SessionName + " is Not Available ", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // These run after the loop so that every page gets the names this reply
                        // supplied. A page the reply did not mention gets the name left from
                        // before, which starts as the empty string.
                        setHomePage(HomeselectedLayoutItem);
                        setCardData(CardselectedLayoutItem);
                        setCategory(CategoryselectedLayoutItem);
                        setOrderCart(OrderCartselectedLayoutItem);
                        setOrderPage(OrderPageselectedLayoutItem);

                        Log.d("exampleIMage", "onResponse: " + offerImageToAPI);

                    }
                }
            }

            @Override
            public void onFailure(Call<MainImageClass> call, Throwable t) {
                Log.d("Failure", "onResponse: Fail");
            }
        });

    }

}
