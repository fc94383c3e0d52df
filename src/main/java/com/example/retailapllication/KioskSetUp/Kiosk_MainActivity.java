package com.example.retailapllication.KioskSetUp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.example.retailapllication.R;
import com.example.retailapllication.ResponseCard;
import com.example.retailapllication.ResponseCategory;
import com.example.retailapllication.ResponseHome;
import com.example.retailapllication.ResponseOrderCart;
import com.example.retailapllication.ResponseOrderPage;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.bean.ColorGetSet;
import com.example.retailapllication.bean.ResponseImage;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.List;

public
class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface {

    /**
     * Request code for the image-picker result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    ImageView back;

    Intent intent;


    String homePage;


    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    int AppId,CompId,BranchId,UserId;
    SharedPreferences getAllGlobalValues;

    String UserTypeName;
    LinearLayout Category1;
    LinearLayout Category2;
    LinearLayout Category3;
    AutoCompleteTextView CategoryAutoComplete;
    LinearLayout CategoryCard1;
    LinearLayout CategoryCard2;
    LinearLayout CategoryCard3;
    RelativeLayout CloseColor;
    Double Dpercentage;
    TextInputLayout FixedInput;
    String FixedInputs;
    AutoCompleteTextView HomeAutoComplete;
    LinearLayout HomePage1;
    LinearLayout HomePage2;
    LinearLayout HomePage3;
    LinearLayout OrderCart3;
    String OrderCartAuto;
    AutoCompleteTextView OrderCartAutoComplete;
    LinearLayout OrderCartCont1;
    LinearLayout OrderCartCont2;
    LinearLayout OrderCartCont3;
    String OrderPageAuto;
    AutoCompleteTextView OrderPageAutoComplete;
    LinearLayout PercentFixed;
    TextInputLayout PercentageInput;
    LinearLayout Standard_Color;
    LinearLayout SubmitBulkImg;
    LinearLayout TextViewFixed;
    LinearLayout TextViewPercentage;
    FlexboxLayout autoCompleteLayout;
    LinearLayout autoCompleteLayout2;
    LinearLayout backgroundcolor_cat1_button01;
    LinearLayout backgroundcolor_cat1_button02;
    LinearLayout backgroundcolor_cat1_button03;
    LinearLayout backgroundcolor_cat1_button04;
    LinearLayout backgroundcolor_cat1_button05;
    LinearLayout backgroundcolor_cat1_button06;
    LinearLayout backgroundcolor_cat1_button07;
    LinearLayout backgroundcolor_cat1_button08;
    Button backgroundcolor_cat1_button1;
    Button backgroundcolor_cat1_button2;
    Button backgroundcolor_cat1_button3;
    Button backgroundcolor_cat1_button4;
    Button backgroundcolor_cat1_button5;
    Button backgroundcolor_cat1_button6;
    Button backgroundcolor_cat1_button7;
    private Bitmap bitmap;
    Button browseButton;
    Button cancelcolor;
    String cardAuto;
    AutoCompleteTextView cardAutoComplete;
    LinearLayout cardSelectDarkColor;
    LinearLayout cardSelectLightColor;
    LinearLayout cardlogoTextView1;
    LinearLayout cardlogoTextView2;
    String categoryData;
    ImageView check_box;
    View childLayout;
    AlertDialog colorDialog;
    RecyclerView colorRecycler;
    String content1;
    TextInputEditText content1Change;
    String content2;
    TextInputEditText content2Change;
    String content3;
    TextInputEditText content3Change;
    LinearLayout custom_color_change;
    View custom_dark;
    View custom_light;
    ImageView deletekiosk;
    TextInputEditText edtFixedInput;
    TextInputEditText edtPercentage;
    ImageView eyeIcon;
    private String filePath;
    TextView fixText;
    private FrameLayout frameLayoutContainer;
    ConstraintLayout homePageLayout;
    ConstraintLayout homePageLayout1;
    private Target imageTarget;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    ImageView imageViewUPLd;
    ImageView imgapp;
    RecyclerView kioskCardDesign;
    RecyclerView kioskCardDesign1;
    RecyclerView kioskCardDesign2;
    RecyclerView kioskRecycler;
    LinearLayout[] layouts;
    private ImageView leftIcon;
    LinearLayout logoTextView1;
    LinearLayout logoTextView2;
    LinearLayout logoTextView3;
    private int newimageResId;
    TextView offdiscount;
    Button okbutton;
    private LinearLayout[] options;
    TextView orderHere;
    LinearLayout orderPage3;
    CardView orderPageCont1;
    LinearLayout orderPageCont2;
    LinearLayout orderPageCont3;
    TextView perText;
    private Uri pic;
    LinearLayout popupColorAdd;
    TextView ratedis;
    ResponseHome responseHome;
    private ImageView rightIcon;
    LinearLayout salesResLayout;
    TextView skipWaiting;
    LinearLayout standard_color_change;
    TextView theme3ContentOne;
    TextView theme3ContentThree;
    TextView theme3ContentTwo;
    TextView txtCostumaizbleTheme;
    TextView txtSelectDarkColor;
    TextView txtSelectedLightColor;
    TextView txtSelectedTheme;
    LinearLayout upload;
    private int[] imageIdsCard1 = {R.drawable.oneinitialpage, R.drawable.onecategory, R.drawable.oneordercart,
            R.drawable.oneordercart, R.drawable.oneorderpage};
    private int[] imageIdsCard2 = {R.drawable.twoinitialpage, R.drawable.twocategory1, R.drawable.twoordercart,
            R.drawable.twoordercart, R.drawable.twoorderpage};
    private int[] imageIdsCard3 = {R.drawable.threehome, R.drawable.threeorderpage, R.drawable.threeordercart,
            R.drawable.threeordercart, R.drawable.threeorder};
    private int currentImageIndex1 = 0;
    private int currentImageIndex2 = 0;
    private int currentImageIndex3 = 0;
    /**
     * Created on the main thread in the field initializer, so posted work runs on the UI thread.
     */
    private Handler handler = new Handler();
    List<String> AutoHome = new ArrayList<>();
    List<String> AutoCategory = new ArrayList<>();
    List<String> AutoCard = new ArrayList<>();
    List<String> AutoOrderCart = new ArrayList<>();
    List<String> AutoOrderPage = new ArrayList<>();
    List<ColorGetSet> Values = new ArrayList<>();
    List<ColorGetSet> darkColor = new ArrayList<>();
    List<ColorGetSet> Colors = new ArrayList<>();
    String HomeselectedLayoutItem = "";
    String CategoryselectedLayoutItem = "";
    String CardselectedLayoutItem = "";
    String OrderCartselectedLayoutItem = "";
    String OrderPageselectedLayoutItem = "";
    int currentLayoutIndex = 0;
    String cat = "";
    String Percentage = "";
    String finalImageLink = "";
    /**
     * Defaults that the screen starts with: "Theme 1" for the theme, "S" for theme type and colour
     * type, "T" for sales type, and "P" (percentage) for the discount mode.
     */
    String themoTOAPI = "Theme 1";
    String offerImageToAPI = "";
    int homeComponentId = 0;
    int CategoryComponentId = 0;
    int cardComponentId = 0;
    int OrderCart = 0;
    int OrderPagess = 0;
    List<ResponseHome> componentList = new ArrayList<>();
    List<ResponseCategory> categoryList = new ArrayList<>();
    List<ResponseCard> cardList = new ArrayList<>();
    List<ResponseOrderCart> orderCartList = new ArrayList<>();
    List<ResponseOrderPage> orderPages = new ArrayList<>();
    List<ResponseImage> originalDataPreference = new ArrayList<>();
    String ThemeType = "S";
    String ColorType = "S";
    String SalesType = "T";
    String PercentFix = "P";
    String Okcheckdark = "";
    String okcheckLight = "";
    String selectedLightcolor = "";
    String selectedDarkcolor = "";
    String value = "";


    @Override
    protected
    void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiosk_main);

        // Installed right after setContentView, before any of the setup below can throw.
        CommonConstatnts.CrashHandler(this);

        // Session values are read with defaults of 0 or "", so a missing key never yields null.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL,MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"");
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"");


        content1Change = findViewById(R.id.content1_change);
        content2Change = findViewById(R.id.content2_change);
        content3Change = findViewById(R.id.content3_change);

        eyeIcon =  findViewById(R.id.eye_alert_kiosk);

        // No image is picked yet. pic remains null until one is chosen.
        pic = null;


        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showImageInAlertDialog();

            }
        });


        // initView must run before the listeners below use back, check_box, imgapp,
        // autoCompleteLayout2, edtPercentage, edtFixedInput and the other fields. If they are
        // still unset, the calls below fail with a NullPointerException.
        initView();

        getImage();
         // The extra is read once here. The back handler later compares it without regard to case,
         // and a missing extra (null) falls through to DashBoardReport.
         intent = getIntent();
         value = intent.getStringExtra("key_name");

         back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // The literal is placed first so that a null value gives false instead of
                 // throwing.
                 if ("Advance Pro".equalsIgnoreCase(value)) {

                     intent = new Intent(Kiosk_MainActivity.this, DashBoardScreenNewMobile.class);
                 } else {
                     intent = new Intent(Kiosk_MainActivity.this, DashBoardReport.class);
                 }

                 startActivity(intent);
                 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                 // finish removes this screen from the back stack, so pressing back on the
                 // dashboard does not return here.
                 finish();
             }
         });



        // Initialize icons and options
        leftIcon = findViewById(R.id.left_icon);
        rightIcon = findViewById(R.id.right_icon);
        // The options array holds exactly three themes. The click loop below depends on its
        // length.
        options = new LinearLayout[3];
        options[0] = findViewById(R.id.Theme1);
        options[1] = findViewById(R.id.Theme2);
        options[2] = findViewById(R.id.Theme3);

        // Set default selections
        setDefaultSelections();

        // Set click listeners for each option
        for (int i = 0; i < options.length; i++) {
            // A final copy of the loop variable is needed so that each lambda captures its own
            // index.
            final int index = i;
            options[i].setOnClickListener(v -> {
                showToastForOption(index);
                // showThemeDialog takes a 1-based theme number, while the loop index is 0-based.
                // For example, index 0 maps to Theme 1.
                showThemeDialog(index + 1); // Pass 1, 2, or 3 to showThemeDialog for Theme 1, Theme 2, Theme 3
            });
        }


        // Start the image change for each CardView


        startImageChange(imageView1, imageIdsCard1, 1);
        startImageChange(imageView2, imageIdsCard2, 2);
        startImageChange(imageView3, imageIdsCard3, 3);
        adjustLayoutForScreenSize();

        // Both theme labels start grayed out and the custom colour section starts hidden. Neither
        // option looks selected until one is clicked.
        txtCostumaizbleTheme.setTextColor(Color.GRAY);
        txtSelectedTheme.setTextColor(Color.GRAY);
        autoCompleteLayout2.setVisibility(View.GONE);
        // Choosing the customizable theme shows the colour section and swaps the highlight and
        // tints from the standard option to this one.
        cardlogoTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteLayout2.setVisibility(View.VISIBLE);
                txtSelectedTheme.setTextColor(Color.GRAY);
                txtCostumaizbleTheme.setTextColor(Color.BLACK);
                check_box.setColorFilter(Color.GRAY);
                imgapp.setColorFilter(Color.BLACK);
                cardlogoTextView2.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground)); // Change background
                cardlogoTextView1 .setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));


            }
        });

        // Choosing the standard theme hides the colour section again. This is the mirror image of
        // the handler above.
        cardlogoTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoCompleteLayout2.setVisibility(View.GONE);
                txtSelectedTheme.setTextColor(Color.BLACK);
                txtCostumaizbleTheme.setTextColor(Color.GRAY);
                imgapp.setColorFilter(Color.GRAY);
                check_box.setColorFilter(Color.BLACK);
                cardlogoTextView1.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground)); // Change background
                cardlogoTextView2 .setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
            }
        });
        // colorThemesAdd runs before the custom-colour click handler is attached, so that any
        // colour setup is in place first.
        colorThemesAdd();
        popupColorAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ColorType switches from "S" to "C" here. No handler shown sets it back to "S".
                ColorType="C";
                popupColorAdd.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                Standard_Color.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                // Both colour lists are cleared before PopupColorTheme, so each time the popup
                // opens it starts from empty selections and earlier choices do not build up.
                Values.clear();
                darkColor.clear();
                PopupColorTheme();
            }
        });


        // These fill the dropdowns for the five screen sections, in the same order as the field
        // groups: home, category, card, order cart and order page.
        HomeAutoComplete();
        CategoryAutoComplete();
        cardAutoComplete();
        OrderCartAutoComplete();
        OrderPageAutoComplete();

        TakeAwayDineInBoth();

        content();

        discount();
        dissymbol();
        Footer();
        // Submit is set up last, after every input it may read has been set up.
        Submit();



        // The filters and watchers are attached at the end of onCreate, so text set during the
        // setup above is neither filtered nor checked by these watchers.
        edtPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field with setText("") fires this watcher again with empty text.
                // This early return ends that second pass, so it does not parse or show a toast.
                if (s.toString().isEmpty()) {
                    return;
                }
                try {
                    double value = Double.parseDouble(s.toString());
                    // Values above 100 clear the field. Because the filter allows no '-', zero is
                    // the lowest value that can reach here, so the range is 0 to 100.
                    if (value > 100.0) {
                        edtPercentage.setText("");
                        Toast.makeText(Kiosk_MainActivity.this, "Enter a valid percentage (0-100%)", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (s.toString().equals("0000")){
                        Toast.makeText(Kiosk_MainActivity.this, "Invalid input!", Toast.LENGTH_SHORT).show();
                        edtPercentage.setText("");
                    }
                    // Keeps at most five digits after the point. For example, "12.3456789" becomes
                    // "12.34567". The setText call fires the watcher again, and that pass finds no
                    // more than five decimals and stops.
                    if (s.toString().contains(".")) {
                        String[] parts = s.toString().split("\\.");
                        if (parts.length > 1 && parts[1].length() > 5) {
                            edtPercentage.setText(parts[0] + "." + parts[1].substring(0, 5));
                            // setText moves the cursor to the start, so it is put back at the end
                            // for further typing.
                            edtPercentage.setSelection(edtPercentage.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {

                    edtPercentage.setText("");
                }
            }
        });

        // Runs before the text watcher sees a change, so only digits and '.' reach
        // afterTextChanged. Returning "" drops the whole inserted chunk when any character is
        // invalid; returning null keeps the input as typed. More than one '.' can still get
        // through, and then parseDouble fails and the watcher clears the field.
        edtPercentage.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        if (!Character.isDigit(source.charAt(i)) && source.charAt(i) != '.') {
                            return "";
                        }
                    }
                    return null;
                }
        });

        // Same checks as the percentage field except for the upper bound. The parsed value is
        // unused.
        edtFixedInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    return;
                }
                try {
                    // Parsed only to reject input that is not a number
                    double value = Double.parseDouble(s.toString());

                    // This field has no upper bound, unlike the percentage field. Only "0000" is
                    // rejected here.
                    if (s.toString().equals("0000")){
                        Toast.makeText(Kiosk_MainActivity.this, "Invalid input!", Toast.LENGTH_SHORT).show();
                        edtFixedInput.setText("");
                    }

                    if (s.toString().contains(".")) {
                        String[] parts = s.toString().split("\\.");
                        // Same five-decimal trim as the percentage field. For example, "7.1234567"
                        // becomes "7.12345".
                        if (parts.length > 1 && parts[1].length() > 5) {
                            edtFixedInput.setText(parts[0] + "." + parts[1].substring(0, 5));
                            edtFixedInput.setSelection(edtFixedInput.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {

                    edtFixedInput.setText("");
                }
            }
        });

        // Same character filter as the percentage field: digits and '.' only. An inserted chunk
        // with any other character is dropped whole.
        edtFixedInput.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> {
                    for (int i = start; i < end; i++) {
                        if (!Character.isDigit(source.charAt(i)) && source.charAt(i) != '.') {
                            return "";
                        }
                    }
                    return null;
                }
        });

    }
}
