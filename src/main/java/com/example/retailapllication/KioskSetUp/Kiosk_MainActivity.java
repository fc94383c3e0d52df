/*
 * Runs a kiosk template setup screen: it loads the saved template and the component names for five
 * kiosk screens from the server, lets the user choose a theme, components, colours, a background
 * image, a sales mode and offer details, previews each choice in an inflated preview layout, and
 * sends the result back as JSON. onCreate reads the company, branch, app and user ids from shared
 * preferences, binds views, inflates the preview through loadLayout, then starts five component
 * lookups and the template fetch, whose Retrofit callbacks fill lists and fields later on the main
 * thread. Listeners, getImage and showThemeDialog all write the same fields (component ids, colour
 * strings, SalesType, PercentFix, finalImageLink), and Submit reads them to choose between
 * postkiosk for a new template and PutTemplateDetails for an existing one. Every preview method
 * finds its views inside childLayout, so loadLayout has to run before any of them.
 */
package com.example.retailapllication.KioskSetUp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.retailapllication.MainClassCard;
import com.example.retailapllication.MainClassCategory;
import com.example.retailapllication.MainClassHome;
import com.example.retailapllication.MainClassOrderCart;
import com.example.retailapllication.MainClassOrderPage;
import com.example.retailapllication.R;
import com.example.retailapllication.ResponseCard;
import com.example.retailapllication.ResponseCategory;
import com.example.retailapllication.ResponseHome;
import com.example.retailapllication.ResponseOrderCart;
import com.example.retailapllication.ResponseOrderPage;
import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kioskCardAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.ColorGetSet;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.MainImageClass;
import com.example.retailapllication.bean.ResponseImage;
import com.example.retailapllication.bean.ResponseImageSecond;
import com.example.retailapllication.bean.kioskCardGetSet;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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

/**
 * The activity is its own listener for three callbacks: ColInt takes a preset light and dark
 * colour pair, onItemClick takes the drawable id of a tapped background thumbnail, and
 * selectedColorPopup takes one colour tapped in the custom palette dialog together with a light or
 * dark tag. Each updates fields that the preview and the submit payload read later.
 */
public
class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface {

    /**
     * Request code passed to startActivityForResult by openFileChooser; onActivityResult acts on a
     * result only when its request code equals this value.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    ImageView back;

    /**
     * Holds the launching intent while onCreate reads key_name; the back button then overwrites it
     * with the intent for the dashboard it starts, so after a back tap it no longer refers to the
     * launch intent.
     */
    Intent intent;


    String homePage;


    String AppName_Global,CompName_GLOBAL,BranchName_GLOBAL;
    /**
     * Read once in onCreate with 0 as the default for a missing key. CompId, BranchId and AppId
     * identify the template in getImage and in both payloads, and UserId is sent as UpdatedBy.
     */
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
    /**
     * Fixed offer amount copied from edtFixedInput by Submit just before a payload is built; the
     * builders check it for emptiness only when the offer type is not a percentage, sending
     * OfferValue null when it is empty.
     */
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
    /**
     * Container of the percentage and fixed offer inputs. It is shown for the third home page
     * variant and for theme 3; HomePage1, HomePage2, theme 1 and theme 2 hide it.
     */
    LinearLayout PercentFixed;
    TextInputLayout PercentageInput;
    LinearLayout Standard_Color;
    LinearLayout SubmitBulkImg;
    LinearLayout TextViewFixed;
    LinearLayout TextViewPercentage;
    /**
     * Customisation panel, hidden in onCreate and shown only while the custom mode card
     * (cardlogoTextView2) is selected.
     */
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
    /**
     * Last gallery image decoded at full size in onActivityResult; it is painted as the background
     * of both home preview layouts.
     */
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
    /**
     * The theme1_home preview inflated by loadLayout. Every preview lookup in this class goes
     * through it, so content, discount, dissymbol, TakeAwayDineInBoth, setColorBg and each set*
     * method depend on loadLayout having run first.
     */
    View childLayout;
    /**
     * Rebuilt on each PopupColorTheme call; the OK, close and cancel handlers of the current
     * dialog dismiss it.
     */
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
    /**
     * Path on the device resolved from the picked content uri by getPath; null when no MediaStore
     * row matches the document id, which onActivityResult reports with a toast.
     */
    private String filePath;
    TextView fixText;
    private FrameLayout frameLayoutContainer;
    ConstraintLayout homePageLayout;
    ConstraintLayout homePageLayout1;
    /**
     * Picasso holds only a weak reference to a Target, so the target is kept in this field until
     * onBitmapLoaded has saved and uploaded the image.
     */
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
    /**
     * The five preview slides, in the order the arrows step through them: slide1, slide5, slide2,
     * slide3, slide4. Only one is visible at a time.
     */
    LinearLayout[] layouts;
    private ImageView leftIcon;
    LinearLayout logoTextView1;
    LinearLayout logoTextView2;
    LinearLayout logoTextView3;
    /**
     * Drawable id of the thumbnail last tapped in the background dialog; 0 means none has been
     * tapped yet, and the dialog's OK button refuses to continue in that case.
     */
    private int newimageResId;
    TextView offdiscount;
    Button okbutton;
    private LinearLayout[] options;
    TextView orderHere;
    //OrderPageFor3page
    LinearLayout orderPage3;
    CardView orderPageCont1;
    LinearLayout orderPageCont2;
    LinearLayout orderPageCont3;
    TextView perText;
    /**
     * Background shown by the eye icon dialog. onItemClick sets it to an android.resource uri for
     * the tapped preset, and it stays null until then, in which case the dialog falls back to
     * finalImageLink.
     */
    private Uri pic;
    LinearLayout popupColorAdd;
    TextView ratedis;
    ResponseHome responseHome;
    private ImageView rightIcon;
    LinearLayout salesResLayout;
    // declare TextView objects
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
    /**
     * Five frames for each of the three theme cards, cycled by startImageChange. Each card has its
     * own index field, so the arrays are walked independently of each other.
     */
    private int[] imageIdsCard1 = {R.drawable.oneinitialpage, R.drawable.onecategory, R.drawable.oneordercart,
            R.drawable.oneordercart, R.drawable.oneorderpage};
    private int[] imageIdsCard2 = {R.drawable.twoinitialpage, R.drawable.twocategory1, R.drawable.twoordercart,
            R.drawable.twoordercart, R.drawable.twoorderpage};
    private int[] imageIdsCard3 = {R.drawable.threehome, R.drawable.threeorderpage, R.drawable.threeordercart,
            R.drawable.threeordercart, R.drawable.threeorder};
    /**
     * Index of the next frame per card. After each frame it advances modulo the array length; with
     * five frames it runs 0, 1, 2, 3, 4 and then returns to 0.
     */
    private int currentImageIndex1 = 0;
    private int currentImageIndex2 = 0;
    private int currentImageIndex3 = 0;
    /**
     * Created during construction on the main thread, so it posts to the main looper and the
     * rotation runnables may touch views; onDestroy removes everything posted to it.
     */
    private Handler handler = new Handler();
    /**
     * Name lists backing the five dropdown adapters. Each is filled from its sorted component list
     * when that lookup replies; only AutoCard is cleared first.
     */
    List<String> AutoHome = new ArrayList<>();
    List<String> AutoCategory = new ArrayList<>();
    List<String> AutoCard = new ArrayList<>();
    List<String> AutoOrderCart = new ArrayList<>();
    List<String> AutoOrderPage = new ArrayList<>();
    /**
     * Light and dark palettes for the custom colour dialog, cleared and refilled from fixed hex
     * strings each time PopupColorTheme opens.
     */
    List<ColorGetSet> Values = new ArrayList<>();
    List<ColorGetSet> darkColor = new ArrayList<>();
    /**
     * Ten preset dark and light colour pairs shown in kioskRecycler, added by colorThemesAdd.
     */
    List<ColorGetSet> Colors = new ArrayList<>();
    /**
     * Chosen component name per kiosk screen. A dropdown pick or getImage sets them, and the set*
     * methods compare them with names such as HomePage1 or OrderCart2 to choose the preview; a
     * name matching none of them falls to each method's last branch.
     */
    String HomeselectedLayoutItem = "";
    String CategoryselectedLayoutItem = "";
    String CardselectedLayoutItem = "";
    String OrderCartselectedLayoutItem = "";
    String OrderPageselectedLayoutItem = "";
    /**
     * Index in layouts of the visible slide; the arrow handlers keep it between 0 and
     * layouts.length - 1, that is 0 to 4.
     */
    int currentLayoutIndex = 0;
    /**
     * Category name copied from a pick or from the saved template; getMethodcard compares it,
     * ignoring case, with Category1 to Category3 to choose the card grid.
     */
    String cat = "";
    /**
     * Offer value as text. getImage fills it from the saved OfferValue with String.valueOf, and
     * Submit overwrites it with the percentage input's text before a payload is built.
     */
    String Percentage = "";
    /**
     * Link of the background image: from the saved template, or from the upload reply after a
     * pick. It is sent as BackgroundImg, and kioskdelete sets it back to an empty string.
     */
    String finalImageLink = "";
    /**
     * Defaults that the screen starts with: "Theme 1" for the theme, "S" for theme type and colour
     * type, "T" for sales type, and "P" (percentage) for the discount mode.
     *
     * Sent as ThemeName. The exact text "Theme 3" switches on the offer fields in both payload
     * builders.
     */
    String themoTOAPI = "Theme 1";
    /**
     * OfferImg value. Only getImage assigns it, so the Theme 3 payload sends back what the saved
     * template held, or an empty string when nothing was loaded.
     */
    String offerImageToAPI = "";
    /**
     * Component ids for the five screens, sent in TemplateComponentDtl in this order. 0 means not
     * chosen, and Submit refuses to send until all five are non-zero.
     */
    int homeComponentId = 0;
    int CategoryComponentId = 0;
    int cardComponentId = 0;
    int OrderCart = 0;
    int OrderPagess = 0;
    /**
     * Components fetched for each screen, sorted by name. The dropdown handlers and
     * showThemeDialog find ids here by exact name, so before a lookup has replied its list is
     * empty and no id can be found.
     */
    List<ResponseHome> componentList = new ArrayList<>();
    List<ResponseCategory> categoryList = new ArrayList<>();
    List<ResponseCard> cardList = new ArrayList<>();
    List<ResponseOrderCart> orderCartList = new ArrayList<>();
    List<ResponseOrderPage> orderPages = new ArrayList<>();
    /**
     * Template rows from getImage. Submit posts a new template while it is empty and puts an
     * update otherwise, so a submit before the fetch has replied takes the post path.
     */
    List<ResponseImage> originalDataPreference = new ArrayList<>();
    /**
     * ThemeType changes only through getImage and is sent unchanged. ColorType is set to C by the
     * custom colour option and to S by the standard option or by cancelling the background picker.
     */
    String ThemeType = "S";
    String ColorType = "S";
    /**
     * SalesType takes T, D or B from the three sales buttons and is sent as SalesType; PercentFix
     * takes P or F from the two offer tabs and decides which input supplies OfferValue.
     */
    String SalesType = "T";
    String PercentFix = "P";
    /**
     * Colours tapped in the custom palette dialog, held until OK copies them into the selected
     * colours. They are not reset when the dialog reopens, so an earlier pick still satisfies OK's
     * check.
     */
    String Okcheckdark = "";
    String okcheckLight = "";
    /**
     * Hex colour strings applied by setColorBg and sent as LightColor and DarkColor. They come
     * from the saved template, a preset pair through ColInt, or the custom dialog's OK.
     */
    String selectedLightcolor = "";
    String selectedDarkcolor = "";
    /**
     * The key_name launch extra; null when absent. The back button compares it with Advance Pro to
     * choose the dashboard to return to.
     */
    String value = "";


    /**
     * Sets up the screen in an order later steps rely on: shared preference values before
     * getImage, which sends three of them; initView before anything touches the bound views; and
     * setDefaultSelections, which inflates the preview, before content, discount, dissymbol and
     * TakeAwayDineInBoth look up views in childLayout.
     */
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiosk_main);

        CommonConstatnts.CrashHandler(this);

        // Every value falls back to 0 or an empty string when its key is missing from the
        // preferences.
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

        // No preset background is chosen at start, so the eye icon dialog falls back to
        // finalImageLink until a thumbnail is tapped.
        pic = null;


        eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showImageInAlertDialog();

            }
        });


        // initView binds the main-screen views; getImage's reply and the listener setup below use
        // them.
        initView();

        // Called before loadLayout inflates childLayout. This works because Retrofit delivers the
        // reply on the main thread only after onCreate has returned, by which time the preview
        // exists and the methods below have run.
        getImage();
         intent = getIntent();
         // When the extra is missing, value is null; equalsIgnoreCase is called on the literal, so
         // the check is simply false and back goes to DashBoardReport.
         value = intent.getStringExtra("key_name");

         back.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // A case-insensitive match, so advance pro also returns to
                 // DashBoardScreenNewMobile; any other value, including null, opens
                 // DashBoardReport.
                 if ("Advance Pro".equalsIgnoreCase(value)) {

                     intent = new Intent(Kiosk_MainActivity.this, DashBoardScreenNewMobile.class);
                 } else {
                     intent = new Intent(Kiosk_MainActivity.this, DashBoardReport.class);
                 }

                 // The transition override applies to the startActivity just made, and finish
                 // removes this screen from the back stack so back does not return here.
                 startActivity(intent);
                 overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                 finish();
             }
         });



        // Initialize icons and options
        leftIcon = findViewById(R.id.left_icon);
        rightIcon = findViewById(R.id.right_icon);
        // The three theme cards. Card i shows a toast numbered i + 1 and applies theme i + 1
        // through showThemeDialog.
        options = new LinearLayout[3];
        options[0] = findViewById(R.id.Theme1);
        options[1] = findViewById(R.id.Theme2);
        options[2] = findViewById(R.id.Theme3);

        // Set default selections
        setDefaultSelections();

        // Set click listeners for each option
        for (int i = 0; i < options.length; i++) {
            // The lambda needs a final copy of the loop counter; each listener keeps its own index
            // 0, 1 or 2.
            final int index = i;
            options[i].setOnClickListener(v -> {
                showToastForOption(index);
                showThemeDialog(index + 1); // Pass 1, 2, or 3 to showThemeDialog for Theme 1, Theme 2, Theme 3
            });
        }


        // Start the image change for each CardView


        startImageChange(imageView1, imageIdsCard1, 1);
        // Each of the three theme cards runs its own rotation on the shared handler, first
        // changing frame 3 seconds after its call.
        startImageChange(imageView2, imageIdsCard2, 2);
        startImageChange(imageView3, imageIdsCard3, 3);
        // Runs before the first layout pass, so the sizes it sets take effect when the screen is
        // first drawn.
        adjustLayoutForScreenSize();

        // Both mode labels start grey and the customisation panel starts hidden; one of the two
        // mode cards must be tapped to set the highlighted state.
        txtCostumaizbleTheme.setTextColor(Color.GRAY);
        txtSelectedTheme.setTextColor(Color.GRAY);
        autoCompleteLayout2.setVisibility(View.GONE);
        // Custom mode: shows the customisation panel, darkens its label and icon, greys the other
        // mode's label and tick, and moves the highlighted background to this card. The
        // cardlogoTextView1 handler below reverses each change.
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

        // Selected-theme mode: hides the customisation panel and highlights this card; it does not
        // reset any chosen colour or component.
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
        // Fills the preset colour list and also wires the upload, browse and delete controls.
        colorThemesAdd();
        popupColorAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ColorType switches from "S" to "C" here. The standard colour option sets it back to "S".
                ColorType="C";
                popupColorAdd.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                Standard_Color.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));
                // PopupColorTheme clears both palettes again before refilling them, so these
                // clears do not change what the dialog shows.
                Values.clear();
                darkColor.clear();
                PopupColorTheme();
            }
        });


        // The five lookups run concurrently and reply in any order, each only filling its own list
        // and dropdown; nothing here waits for them.
        HomeAutoComplete();
        CategoryAutoComplete();
        cardAutoComplete();
        OrderCartAutoComplete();
        OrderPageAutoComplete();

        // Binds the three sales buttons to the dine-in and take-away sections of the current
        // preview; setHomePage and getImage bind them again later.
        TakeAwayDineInBoth();

        // Mirrors the three offer texts into the Theme 3 preview; it must follow loadLayout since
        // it looks up views in childLayout.
        content();

        // discount registers its watchers before the validating watchers below, so on each edit it
        // runs first; when validation rewrites the text, the rewrite fires it again with the
        // corrected value.
        discount();
        dissymbol();
        Footer();
        Submit();



        // Validates each percentage edit: text that does not parse or exceeds 100 is cleared, the
        // literal 0000 is rejected, and decimals beyond five places are cut. Example: 12.3456789
        // becomes 12.34567. Each setText here re-enters this watcher with the new text.
        edtPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text returns at once; this also ends the re-entrant call triggered by
                // setText with an empty string.
                if (s.toString().isEmpty()) {
                    return;
                }
                try {
                    double value = Double.parseDouble(s.toString());
                    // 100 itself is accepted and 100.5 is cleared. No lower check is needed
                    // because the filter below only lets digits and dots in, so a minus sign
                    // cannot be typed.
                    if (value > 100.0) {
                        edtPercentage.setText("");
                        Toast.makeText(Kiosk_MainActivity.this, "Enter a valid percentage (0-100%)", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (s.toString().equals("0000")){
                        // 0000 parses to 0 but is cleared with its own message; other zero forms
                        // such as 0 or 00 pass.
                        Toast.makeText(Kiosk_MainActivity.this, "Invalid input!", Toast.LENGTH_SHORT).show();
                        edtPercentage.setText("");
                    }
                    // Text like 5. splits into one part because split drops trailing empty
                    // strings, so parts.length > 1 skips the trim; 1.234567 splits into 1 and
                    // 234567 and is cut to 1.23456.
                    if (s.toString().contains(".")) {
                        String[] parts = s.toString().split("\\.");
                        if (parts.length > 1 && parts[1].length() > 5) {
                            // setSelection places the cursor after the last character of the
                            // trimmed text.
                            edtPercentage.setText(parts[0] + "." + parts[1].substring(0, 5));
                            edtPercentage.setSelection(edtPercentage.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {

                    // Text that passes the filter but not parseDouble, such as a lone dot or
                    // 1.2.3, is cleared.
                    edtPercentage.setText("");
                }
            }
        });

        // The filter checks each inserted chunk: if any character is not a digit or a dot,
        // returning an empty string drops the whole chunk; returning null keeps it unchanged.
        // Pasting 12a therefore inserts nothing.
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

        // Same checks as the percentage watcher, except that there is no upper limit on the fixed
        // amount.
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

                    // As for the percentage field, only the exact text 0000 is rejected; 0 and 00
                    // pass.
                    if (s.toString().equals("0000")){
                        Toast.makeText(Kiosk_MainActivity.this, "Invalid input!", Toast.LENGTH_SHORT).show();
                        edtFixedInput.setText("");
                    }

                    if (s.toString().contains(".")) {
                        String[] parts = s.toString().split("\\.");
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




    /**
     * Wires the three offer text inputs to the Theme 3 preview texts. The limits of 17, 23 and 35
     * characters only show an error on the input layout; longer text is still copied into the
     * preview and later read into the payload.
     */
    private void content() {

        theme3ContentOne = childLayout.findViewById(R.id.theme3_content_one);
        theme3ContentTwo = childLayout.findViewById(R.id.theme3_content_two);
        theme3ContentThree = childLayout.findViewById(R.id.theme3_content_three);

        // The input layouts are looked up on the activity, while the preview texts above come from
        // childLayout.
        TextInputLayout content1Layout = findViewById(R.id.content1_change_layout);
        TextInputLayout content2Layout = findViewById(R.id.content2_change_layout);
        TextInputLayout content3Layout = findViewById(R.id.content3_change_layout);

        content1Change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                String inputText = charSequence.toString();
                // An 18-character entry shows the 17-character error; deleting one character
                // clears it through the else branch.
                if (inputText.toString().length() > 17) {
                    content1Layout.setError("Enter only a maximum of 17 letters");
                } else {
                    content1Layout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText calls made by getImage, so loaded texts
                // also reach the preview.
                theme3ContentOne.setText(s.toString());
            }
        });

        content2Change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                String inputText = charSequence.toString();
                if (inputText.toString().length() > 23) {
                    content2Layout.setError("Enter only a maximum of 23 letters");
                } else {
                    content2Layout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                theme3ContentTwo.setText(s.toString());
            }
        });

        content3Change.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int after) {
                String inputText = charSequence.toString();
                if (inputText.toString().length() > 35) {
                    content3Layout.setError("Enter only a maximum of 35 letters");
                } else {
                    content3Layout.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                theme3ContentThree.setText(s.toString());
            }
        });

    }

    /**
     * Copies the text of either offer input into the preview's rate label as it changes, so the
     * label shows whichever input was edited last.
     */
    private void discount() {

        ratedis = childLayout.findViewById(R.id.rate_dis);
        offdiscount = childLayout.findViewById(R.id.off_discount);
        // Added alongside the validating watcher from onCreate; both run on each edit in the order
        // they were added.
        edtPercentage.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ratedis.setText(s.toString());


            }
        });
        edtFixedInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ratedis.setText(s.toString());
            }
        });

    }

    /**
     * Shows the percent symbol when the percentage input gains focus and the fixed symbol when the
     * fixed input does. Losing focus changes nothing, so the last field focused decides which
     * symbol remains.
     */
    private void dissymbol() {
        perText = childLayout.findViewById(R.id.percentage_sybmol);
        fixText = childLayout.findViewById(R.id.fixed_sybmol);

        edtPercentage.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                perText.setVisibility(View.VISIBLE);
                fixText.setVisibility(View.GONE);
            }
        });

        edtFixedInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                fixText.setVisibility(View.VISIBLE);
                perText.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Builds a preview dialog in code with the chosen background and an OK button. A tapped preset
     * (pic) takes precedence; otherwise finalImageLink is loaded with Glide at 200 by 200 pixels;
     * with neither set the image view stays empty.
     */
    private void showImageInAlertDialog() {
        // Create a LinearLayout to hold the ImageView and Button
        LinearLayout linearLayout = new LinearLayout(this);
        // Vertical and centred, so the image sits above the OK button in the middle of the dialog.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);  // Center the content horizontally and vertically
        linearLayout.setPadding(20, 20, 20, 20);  // Padding for the layout

        // Create an ImageView to show the image
        final ImageView alertImageView = new ImageView(this);
        // Height is fixed at 500 pixels with the width wrapping the image; CENTER_INSIDE and
        // adjustViewBounds keep the aspect ratio inside that box.
        alertImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, 500
        ));
        alertImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        alertImageView.setAdjustViewBounds(true);
        alertImageView.setImageURI(pic); // Set the image URI

        // Create a Button and center it
        Button okButton = new Button(this);
        okButton.setText("OK");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        buttonParams.gravity = Gravity.CENTER;  // Center the button within the LinearLayout
        okButton.setLayoutParams(buttonParams);

        // Set the image URI to the alertImageView
        if (pic != null) {
            // A uri from onItemClick points at an app resource, which setImageURI can load
            // directly.
            alertImageView.setImageURI(pic); // Set image from URI
        } else if (finalImageLink != null && !finalImageLink.isEmpty()) {
            // Load image from finalImageLink using Glide
            Glide.with(this)
                    .load(finalImageLink)
                    .override(200, 200)  // Adjust image size
                    .centerCrop()
                    .into(alertImageView);
        }

// Add the image view to the layout
        linearLayout.addView(alertImageView);

// Create AlertDialog and set its view to the custom layout
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // The button is added after the dialog is created so its listener can capture dialog; it
        // is still added before show, so it is part of the shown layout.
        builder.setView(linearLayout);
// Create AlertDialog and show it
        android.app.AlertDialog dialog = builder.create();

        // Set onClickListener for the Button to dismiss the dialog
        okButton.setOnClickListener(v -> dialog.dismiss());

        // Add the Button to the LinearLayout
        linearLayout.addView(okButton);


        // Show the AlertDialog
        dialog.show();
    }

    /**
     * Opens the custom colour dialog with a light palette of 51 swatches and a dark palette of 50,
     * switched by two tabs. Taps reach selectedColorPopup, which stores them in okcheckLight and
     * Okcheckdark; OK needs both, copies them to the selected colours, repaints the preview
     * through setColorBg and switches the main screen from the standard swatch row to the custom
     * one.
     */
    private void PopupColorTheme() {

        // The appcompat builder, while the image preview and background picker dialogs use the
        // framework android.app builder.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // Inflate and get the layout view for the dialog
        View dialogView = getLayoutInflater().inflate(R.layout.activity_color_main, null);
        builder.setView(dialogView);

        // create builds the dialog without showing it; show is called once the palettes and tab
        // listeners are set up.
        colorDialog = builder.create();

        //init all
        colorRecycler = dialogView.findViewById(R.id.colorRecycler);

        cardSelectLightColor = dialogView.findViewById(R.id.cardSelectLightColor);
        cardSelectDarkColor = dialogView.findViewById(R.id.cardSelectDarkColor);

        txtSelectedLightColor = dialogView.findViewById(R.id.txtSelectedLightColor);
        txtSelectDarkColor = dialogView.findViewById(R.id.txtSelectDarkColor);

        CloseColor = dialogView.findViewById(R.id.CloseColor);

        cancelcolor = dialogView.findViewById(R.id.cancelcolor);
        // These four are main-screen views, found on the activity rather than in dialogView; OK
        // and the standard option toggle between the custom and standard swatch rows.
        custom_light = findViewById(R.id.custom_light);
        custom_dark = findViewById(R.id.custom_dark);
        standard_color_change = findViewById(R.id.standard_color_change);
        custom_color_change = findViewById(R.id.custom_color_change);

        // Light palette as #rrggbb strings; each is turned into an int colour below.
        String[] valueColors = {
                "#dbfcd0",
                "#d0ecfc",
                "#fcf2d0",
                "#d0c4c0",
                "#c57f7f",
                "#ffa17f",
                "#e5e57f",
                "#b4c690",
                "#a9b496",
                "#7fbf7f",
                "#7fb17f",
                "#7fc5c5",
                "#7f7fc5",
                "#7fa2a7",
                "#f580f5",
                "#e389c2",
                "#e389c2",
                "#ffb0a2",
                "#ffeb7f",
                "#ffb3d9",
                "#ffdae0",
                "#c5aeb1",
                "#c494f0",
                "#a47fc0",
                "#a39dc5",
                "#9fb3f0",
                "#7fdfff",
                "#c3e6f5",
                "#beffe9",
                "#8fd8d4",
                "#c5a188",
                "#ebac7f",
                "#d89090",
                "#e6adad",
                "#c59cb0",
                "#ffcfbc",
                "#c8c17f",
                "#fbd99d",
                "#e8ba7f",
                "#ff8787",
                "#7fa0a5",
                "#8dd97f",
                "#7f7f7f",
                "#a9a9a9",
                "#ffffff",
                "#f6eaff",
                "#eeeff9",
                "#edeaff",
                "#e8eeef",
                "#dfe5e2",
                "#e3dee4"
        };

        // Dark palette in the same format, shown when the dark tab is selected.
        String[] darkColors = {
                "#7d3389",
                "#338489",
                "#27434b",
                "#7c4be3",
                "#3f6bdd",
                "#dd3f8b",
                "#52c41a",
                "#1ab0c4",
                "#cf3a25",
                "#703014",
                "#8b0000",
                "#cccc00",
                "#6b8e23",
                "#008000",
                "#008b8b",
                "#00008b",
                "#004651",
                "#8b008b",
                "#c71585",
                "#ff6347",
                "#ffd700",
                "#ff4500",
                "#ff69b4",
                "#ffb6c1",
                "#8b5f65",
                "#8a2be2",
                "#4b0082",
                "#483d8b",
                "#4169e1",
                "#00bfff",
                "#87ceeb",
                "#7fffd4",
                "#eb03eb",
                "#20b2aa",
                "#006400",
                "#556b2f",
                "#8b4513",
                "#d75a00",
                "#b22222",
                "#cd5c5c",
                "#8b3a62",
                "#ffa07a",
                "#918400",
                "#f7b33d",
                "#d17600",
                "#ff1010",
                "#00424d",
                "#1cb300",
                "#000000",
                "#555555"
        };
        // Registered before the palettes are filled, but it reads only the two pick fields when
        // tapped.
        okbutton = dialogView.findViewById(R.id.okColor);


        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both picks must be non-empty. Because the fields survive between openings, a
                // colour picked during an earlier opening still counts.
                if (Okcheckdark != null && !Okcheckdark.isEmpty() && okcheckLight != null && !okcheckLight.isEmpty()) {
                    // If not empty, assign them to selectedDarkcolor and selectedLightcolor
                    selectedDarkcolor = Okcheckdark;
                    selectedLightcolor = okcheckLight;

                    // Repaints the preview with the new colours before the dialog closes.
                    setColorBg();
                    // Close the dialog
                    colorDialog.dismiss();
                    Toast.makeText(Kiosk_MainActivity.this, "Colors selected successfully!", Toast.LENGTH_SHORT).show();

                    // The main screen's custom swatches show the chosen pair.
                    custom_light.setBackgroundColor(Color.parseColor(selectedLightcolor));
                    custom_dark.setBackgroundColor(Color.parseColor(selectedDarkcolor));

                    // Swaps the standard swatch row for the custom one; the Standard_Color handler
                    // swaps them back.
                    standard_color_change.setVisibility(View.GONE);
                    custom_color_change.setVisibility(View.VISIBLE);
                } else {
                    // If either is empty, show a Toast message
                    Toast.makeText(Kiosk_MainActivity.this, "Please select both Light and Dark colors.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Refill the palettes so reopening the dialog does not duplicate them
        Values.clear();
        darkColor.clear();

        // parseColor turns each string into an int colour; a string it cannot read would throw
        // IllegalArgumentException here.
        for (String value : valueColors) {
            Values.add(new ColorGetSet(Color.parseColor(value)));
        }

        for (String value : darkColors) {
            darkColor.add(new ColorGetSet(Color.parseColor(value)));
        }

        // Initial UI
        txtSelectDarkColor.setTextColor(Color.GRAY);
        // The dialog opens on the light tab: its card highlighted and the light palette bound.
        txtSelectedLightColor.setTextColor(Color.GRAY);
        cardSelectLightColor.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
        cardSelectDarkColor.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));

        // RecyclerView setup
        colorRecycler.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        // The tag LightColor or DarkColor goes to the adapter along with this activity as
        // listener; selectedColorPopup treats a tag equal to DarkColor, ignoring case, as dark and
        // anything else as light.
        colorRecycler.setAdapter(new ColorHolderAndAdapter(this, Values, this, "LightColor"));

        // Light color button click
        cardSelectLightColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectedLightColor.setTextColor(Color.BLACK);
                txtSelectDarkColor.setTextColor(Color.GRAY);

                cardSelectLightColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                cardSelectDarkColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));

                colorRecycler.setLayoutManager(new FlexboxLayoutManager(Kiosk_MainActivity.this, FlexDirection.ROW, FlexWrap.WRAP));
                colorRecycler.setAdapter(new ColorHolderAndAdapter(Kiosk_MainActivity.this, Values, Kiosk_MainActivity.this, "LightColor"));
            }
        });

        // Dark color button click
        cardSelectDarkColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSelectDarkColor.setTextColor(Color.BLACK);
                txtSelectedLightColor.setTextColor(Color.GRAY);

                cardSelectDarkColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                cardSelectLightColor.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.option_button_style));

                colorRecycler.setLayoutManager(new FlexboxLayoutManager(Kiosk_MainActivity.this, FlexDirection.ROW, FlexWrap.WRAP));
                // Switching tabs builds a fresh layout manager and adapter over the other list
                // rather than updating the current adapter.
                colorRecycler.setAdapter(new ColorHolderAndAdapter(Kiosk_MainActivity.this, darkColor, Kiosk_MainActivity.this, "DarkColor"));
            }
        });

        // Show Dialog
        colorDialog.show();

        // Close button click
        CloseColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without OK restores the standard option's highlight and gives the custom
                // option a grey border, but ColorType stays C as set when the dialog was opened.
                colorDialog.dismiss();
                Standard_Color.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                popupColorAdd.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));


            }
        });

        // Set here, so the standard option gets this handler only after the custom dialog has been
        // opened once.
        Standard_Color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverts to standard colours for the payload and shows the standard swatch row;
                // the custom colour strings themselves are kept.
                ColorType="S";
                standard_color_change.setVisibility(View.VISIBLE);
                custom_color_change.setVisibility(View.GONE);
            }
        });
        // Same effect as the close icon: dismiss and restore the standard option's highlight.
        cancelcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorDialog.dismiss();
                Standard_Color.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.newbacground));
                popupColorAdd.setBackground(ContextCompat.getDrawable(Kiosk_MainActivity.this, R.drawable.kiosk_grey_border));

            }
        });
    }

    /**
     * Replaces the container's content with a fresh theme1_home preview and binds the slide views
     * from it. Only slide1 starts visible; the arrow icons step through the five slides without
     * wrapping, and updateArrowVisibility hides each arrow at its end.
     */
    private void loadLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Remove any existing view before adding new one
        frameLayoutContainer.removeAllViews();

        // Inflate the XML layout for Theme 1
        childLayout = inflater.inflate(R.layout.theme1_home, frameLayoutContainer, false);
        // inflate was called with attachToRoot false, which returns the inflated view itself
        // carrying the container's layout params, so it is added to the container here.
        frameLayoutContainer.addView(childLayout);

        // Initialize views inside the inflated layout
        skipWaiting = childLayout.findViewById(R.id.skipWaiting);
        orderHere = childLayout.findViewById(R.id.orderHere);

        // Slots 1 to 4 hold slide5, slide2, slide3 and slide4, so the display order is not the
        // numeric order of the ids.
        layouts = new LinearLayout[5];
        layouts[0] = childLayout.findViewById(R.id.slide1);
        layouts[1] = childLayout.findViewById(R.id.slide5);
        layouts[2] = childLayout.findViewById(R.id.slide2);
        layouts[3] = childLayout.findViewById(R.id.slide3);
        layouts[4] = childLayout.findViewById(R.id.slide4);

        // Initially show first layout
        for (int i = 0; i < layouts.length; i++) {
            // Shows slot 0 and hides the other four.
            layouts[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        updateArrowVisibility();

        // Right arrow click
        rightIcon.setOnClickListener(view -> {
            // Stops at the last slot: from index 4 a right tap does nothing.
            if (currentLayoutIndex < layouts.length - 1) {
                layouts[currentLayoutIndex].setVisibility(View.GONE);
                currentLayoutIndex++;
                layouts[currentLayoutIndex].setVisibility(View.VISIBLE);
                updateArrowVisibility();
            }
        });

        // Left arrow click
        leftIcon.setOnClickListener(view -> {
            // From index 0 a left tap does nothing.
            if (currentLayoutIndex > 0) {
                layouts[currentLayoutIndex].setVisibility(View.GONE);
                currentLayoutIndex--;
                layouts[currentLayoutIndex].setVisibility(View.VISIBLE);
                updateArrowVisibility();
            }
        });

    }


    private void updateArrowVisibility() {

        // At index 0 only the right arrow shows, at index 4 only the left, and both in between.
        leftIcon.setVisibility(currentLayoutIndex == 0 ? View.GONE : View.VISIBLE);

        rightIcon.setVisibility(currentLayoutIndex == layouts.length - 1 ? View.GONE : View.VISIBLE);
    }

    private void showToastForOption(int option) {
        // option is zero-based, so index 0 shows Option 1 Selected.
        String message = "Option " + (option + 1) + " Selected";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    private void setDefaultSelections() {
        // Set default selections

        loadLayout();
    }


    /**
     * Shows the next frame of one card every 3 seconds, the first 3 seconds after this call, by
     * reposting the runnable at the end of each run. index chooses which counter the card
     * advances; any value other than 1 or 2 uses the third.
     */
    private void startImageChange(final ImageView imageView, final int[] imageIds, final int index) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (index == 1) {
                    imageView.setImageResource(imageIds[currentImageIndex1]);
                    currentImageIndex1 = (currentImageIndex1 + 1) % imageIds.length;
                } else if (index == 2) {
                    imageView.setImageResource(imageIds[currentImageIndex2]);
                    currentImageIndex2 = (currentImageIndex2 + 1) % imageIds.length;
                } else {
                    imageView.setImageResource(imageIds[currentImageIndex3]);
                    currentImageIndex3 = (currentImageIndex3 + 1) % imageIds.length;
                }
                // Reposting the same runnable keeps the loop running until onDestroy clears the
                // handler.
                handler.postDelayed(this, 3000); // 3 seconds delay
            }
        };
        handler.postDelayed(runnable, 3000); // 3 seconds delay
    }


    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, stopping all three rotation
        // loops before the activity's views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Uses 800 pixels of screen width as the split between narrow and wide screens, adjusting the
     * scroll row and the three card images.
     */
    private void adjustLayoutForScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        LinearLayout horizontalScrollLinearLayout = findViewById(R.id.horizontalScrollLinearLayout);
        // A smaller weight sum gives each weighted child a larger share of the row: 1.5 on narrow
        // screens, 3 on wider ones.
        if (screenWidth < 800) {
            horizontalScrollLinearLayout.setWeightSum(1.5f);
        } else {
            horizontalScrollLinearLayout.setWeightSum(3);
        }

        // Adjust image view sizes
        adjustImageViewSize(imageView1, screenWidth);
        adjustImageViewSize(imageView2, screenWidth);
        adjustImageViewSize(imageView3, screenWidth);
    }

    /**
     * Sizes are raw pixels, not dp: 250 by 450 below 800 pixels of screen width, 200 by 350
     * otherwise. Changing the existing params is enough here because it runs in onCreate before
     * the first layout pass.
     */
    private void adjustImageViewSize(ImageView imageView, int screenWidth) {
        if (screenWidth < 800) {
            imageView.getLayoutParams().width = 250;

            imageView.getLayoutParams().height = 450;
        } else {
            imageView.getLayoutParams().width = 200;

            imageView.getLayoutParams().height = 350;
        }
    }


    /**
     * Fetches the home page components, appends them to componentList, sorts by name and binds the
     * names to the home dropdown. A picked name is matched back to its component to set
     * homeComponentId and update the preview through setHomePage. The dropdown listeners are
     * attached even when the reply has no data.
     */
    public void HomeAutoComplete(){

        APIClientNew api_client_new = APIClientNew.getapiClient();
        // The first argument names the screen in the request; the other lookups pass
        // KioskCategory, KioskCard, KioskOrderCart and KioskOrderPage, the same names getImage
        // switches on.
        Call<MainClassHome> call = api_client_new.getapiInterface().getHomeData("KioskHomePage","A");
        call.enqueue(new Callback<MainClassHome>() {
            @Override
            public void onResponse(Call<MainClassHome> call, Response<MainClassHome> response) {

                if (response.body() != null && response.body().getData() != null) {
                    // Items are appended rather than replacing the list, so anything already in
                    // componentList stays.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        responseHome = response.body().getData().get(i);
                        componentList.add(responseHome);
                        Log.d("AutoHome", "onResponse: " + responseHome.getComponentName());

                    }

                    // Plain compareTo orders names character by character, so HomePage10 would
                    // sort before HomePage2; the dropdown follows this order.
                    Collections.sort(componentList, new Comparator<ResponseHome>() {
                        @Override
                        public int compare(ResponseHome item1, ResponseHome item2) {
                            return item1.getComponentName().compareTo(item2.getComponentName());
                        }
                    });

                    for (ResponseHome component : componentList) {
                        AutoHome.add(component.getComponentName());
                    }

                    // Each row uses the searchspinner layout with spinnertextsize as its text
                    // view.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Kiosk_MainActivity.this, R.layout.searchspinner, R.id.spinnertextsize, AutoHome);
                    HomeAutoComplete.setAdapter(adapter);
                }

                HomeAutoComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Threshold 1 lets filtering start after one typed character; showDropDown
                        // opens the full list on a tap with nothing typed.
                        HomeAutoComplete.setThreshold(1);
                        HomeAutoComplete.showDropDown();
                    }
                });

                HomeAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears any name getImage or showThemeDialog placed in the hint, since
                        // the picked text now fills the field.
                        HomeAutoComplete.setHint(null);
                        String selectedItem = (String) parent.getItemAtPosition(position);
                        HomeselectedLayoutItem = selectedItem;
                        ResponseHome selectedComponent = null;
                        // Matching by name rather than by position still finds the right component
                        // when the dropdown shows a filtered list.
                        for (ResponseHome component : componentList) {
                            if (component.getComponentName().equals(selectedItem)) {
                                selectedComponent = component;
                                break;
                            }
                        }


                        // With no match the id and preview stay as they were.
                        if (selectedComponent != null) {
                            homeComponentId = selectedComponent.getComponentId();
                            Log.d("homeComponentId", "Selected Component ID: " + homeComponentId);
                            setHomePage(HomeselectedLayoutItem);

                        }
                    }
                });
                HomeAutoComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeAutoComplete.setThreshold(1);
                        HomeAutoComplete.showDropDown();
                    }
                });

            }
            @Override
            public void onFailure(Call<MainClassHome> call, Throwable t) {
                Log.d("Failure", "onResponse: fail");
            }
        });
    }


    /**
     * Shows one of the three home previews by name. HomePage1 and HomePage2 hide the offer inputs;
     * any other name shows HomePage3 with the offer inputs. Each branch rebinds the sales buttons.
     */
    private void setHomePage(String HomeselectedLayoutItem) {
        Log.d("HomeselectedLayoutItem", "setHomePage: " + HomeselectedLayoutItem);
        HomePage1 = childLayout.findViewById(R.id.HomePage1);
        HomePage2 = childLayout.findViewById(R.id.HomePage2);
        HomePage3 = childLayout.findViewById(R.id.HomePage3);

        // Exact, case-sensitive match.
        if (HomeselectedLayoutItem.equals("HomePage1")) {
            PercentFixed.setVisibility(View.GONE);
            HomePage1.setVisibility(View.VISIBLE);
            HomePage2.setVisibility(View.GONE);
            HomePage3.setVisibility(View.GONE);

            TakeAwayDineInBoth();

        } else if (HomeselectedLayoutItem.equals("HomePage2")) {
            PercentFixed.setVisibility(View.GONE);
            HomePage1.setVisibility(View.GONE);
            HomePage2.setVisibility(View.VISIBLE);
            HomePage3.setVisibility(View.GONE);
            TakeAwayDineInBoth();

        } else {
            // Fallback branch for any name that is not HomePage1 or HomePage2.
            HomePage1.setVisibility(View.GONE);
            HomePage2.setVisibility(View.GONE);
            HomePage3.setVisibility(View.VISIBLE);
            PercentFixed.setVisibility(View.VISIBLE);
            TakeAwayDineInBoth();

        }

        LoadLayoutThemes(HomeselectedLayoutItem);
        Log.d("AuderPagenewchecl", "Item Order Page clicked: " + HomeselectedLayoutItem);
    }

    /**
     * Fetches the category components and binds their sorted names to the category dropdown.
     * Unlike the home lookup, the dropdown listeners are attached only when the reply has data. A
     * pick sets cat, then refreshes both the category preview and the card grid, since
     * getMethodcard chooses the grid from cat.
     */
    public void CategoryAutoComplete(){

        APIClientNew api_client_new = APIClientNew.getapiClient();
        Call<MainClassCategory> call = api_client_new.getapiInterface().getCategoryData("KioskCategory","A");
        call.enqueue(new Callback<MainClassCategory>() {
            @Override
            public void onResponse(Call<MainClassCategory> call, Response<MainClassCategory> response) {

                Log.d("responceraw", "onResponse: "+response.raw());
                // A null body or null data list leaves the dropdown without an adapter or
                // listeners.
                if (response.body() != null && response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {

                        ResponseCategory responseCategory = response.body().getData().get(i);
                        categoryList.add(responseCategory);
                        Log.d("AutoCategory", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }

                    Collections.sort(categoryList, new Comparator<ResponseCategory>() {
                        @Override
                        public int compare(ResponseCategory product1, ResponseCategory product2) {
                            return product1.getComponentName().compareTo(product2.getComponentName());
                        }
                    });
                    for (ResponseCategory comp:categoryList) {
                        AutoCategory.add(comp.getComponentName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Kiosk_MainActivity.this, R.layout.searchspinner,R.id.spinnertextsize,AutoCategory);
                    CategoryAutoComplete.setAdapter(adapter);

                    CategoryAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CategoryAutoComplete.setThreshold(1);
                            CategoryAutoComplete.showDropDown();
                        }
                    });
                    CategoryAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            CategoryAutoComplete.setHint(null);
                            String selectedCat = (String) adapterView.getItemAtPosition(i);
                            CategoryselectedLayoutItem = selectedCat;
                            // cat must be set before setCardData below, which reads it through
                            // getMethodcard.
                            cat = CategoryselectedLayoutItem;
                            ResponseCategory selectedComponent = null;

                            for (ResponseCategory comp:categoryList) {
                                if (comp.getComponentName().equals(selectedCat)){
                                    selectedComponent = comp;
                                    break;
                                }
                            }
                            if (selectedComponent != null){
                                CategoryComponentId = selectedComponent.getComponentId();
                                Log.d("CategoryCompID", "onItemClick: "+CategoryComponentId);
                                // Called with the current card name so the grids follow the new
                                // category even when no card has been picked.
                                setCategory(CategoryselectedLayoutItem);
                                setCardData(CardselectedLayoutItem);
                            }

                        }
                    });

                    CategoryAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CategoryAutoComplete.setThreshold(1);
                            CategoryAutoComplete.showDropDown();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<MainClassCategory> call, Throwable t) {
                Log.d("FailAutoCategory", "onFailure: Failure");
            }
        });



    }

    /**
     * Category1 and Category2 show their own card; any other name shows CategoryCard3. Only the
     * Category2 branch touches cat_cont_2 and cat_cont_3, so the other branches leave them as they
     * were.
     */
    private void setCategory(String CategoryselectedLayoutItem) {
        Log.d("Categoryselected", "setHomePage: " + CategoryselectedLayoutItem);
        CategoryCard1 = childLayout.findViewById(R.id.CategoryCard1);
        CategoryCard2 = childLayout.findViewById(R.id.CategoryCard2);
        CategoryCard3 = childLayout.findViewById(R.id.CategoryCard3);

        LinearLayout cat_cont_2 = childLayout.findViewById(R.id.cat_cont_2);
        LinearLayout cat_cont_3 = childLayout.findViewById(R.id.cat_cont_3);

        if (CategoryselectedLayoutItem.equals("Category1")) {
            CategoryCard1.setVisibility(View.VISIBLE);
            CategoryCard2.setVisibility(View.GONE);
            CategoryCard3.setVisibility(View.GONE);


        } else if (CategoryselectedLayoutItem.equals("Category2")) {
            CategoryCard1.setVisibility(View.GONE);
            CategoryCard2.setVisibility(View.VISIBLE);
            CategoryCard3.setVisibility(View.GONE);
            // Within the second category card, the second container is shown and the third hidden.
            cat_cont_2.setVisibility(View.VISIBLE);
            cat_cont_3.setVisibility(View.GONE);
        } else {
            CategoryCard1.setVisibility(View.GONE);
            CategoryCard2.setVisibility(View.GONE);
            CategoryCard3.setVisibility(View.VISIBLE);

        }

        Log.d("AutoOrderPage", "Item Order Page clicked: " + CategoryselectedLayoutItem);
    }
    /**
     * Fetches the card components, appends them to cardList, clears and refills AutoCard, and
     * binds the sorted names to the card dropdown. A pick sets cardComponentId and refreshes the
     * card grid and category preview. A second pass then looks for the current card name in the
     * reply to refresh its id.
     */
    public void cardAutoComplete() {

        APIClientNew api_client_new = APIClientNew.getapiClient();
        Call<MainClassCard> call = api_client_new.getapiInterface().getCardDatanew("KioskCard","A");
        call.enqueue(new Callback<MainClassCard>() {
            @Override
            public void onResponse(Call<MainClassCard> call, Response<MainClassCard> response) {

                Log.d("REsponse", "onResponse: " + response.raw());
                if (response.body() != null && response.body().getData() != null) {
                    // Only the name list is cleared; cardList is appended to, like the other
                    // component lists.
                    AutoCard.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ResponseCard responseCard = response.body().getData().get(i);
                        cardList.add(responseCard);
                        Log.d("AutoCard", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }
                    Collections.sort(cardList, new Comparator<ResponseCard>() {
                        @Override
                        public int compare(ResponseCard response1, ResponseCard response2) {
                            return response1.getComponentName().compareTo(response2.getComponentName());
                        }

                    });
                    for (ResponseCard ResCard:cardList) {
                        AutoCard.add(ResCard.getComponentName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Kiosk_MainActivity.this, R.layout.searchspinner, R.id.spinnertextsize, AutoCard);
                    cardAutoComplete.setAdapter(adapter);

                    cardAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cardAutoComplete.setThreshold(1);
                            cardAutoComplete.showDropDown();
                        }
                    });

                    cardAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            cardAutoComplete.setHint(null);
                            String selectedCard = (String) adapterView.getItemAtPosition(i);
                            CardselectedLayoutItem = selectedCard;
                            ResponseCard selectedComponent = null;

                            for (ResponseCard card : cardList) {
                                if (card.getComponentName().equals(selectedCard)) {
                                    selectedComponent = card;
                                    break;
                                }
                            }

                            // Without a match the id and preview stay unchanged.
                            if (selectedComponent != null) {
                                cardComponentId = selectedComponent.getComponentId();
                                Log.d("CardCompID", "onItemClick: "+cardComponentId);

                                // Grid first, then category: the reverse of the category handler's
                                // order.
                                setCardData(CardselectedLayoutItem);
                                setCategory(CategoryselectedLayoutItem);

                            }
                        }
                    });


                    cardAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cardAutoComplete.setThreshold(1);
                            cardAutoComplete.showDropDown();
                        }
                    });
                }

                // Case-insensitive rescan of the raw reply: a component named like
                // CardselectedLayoutItem supplies cardComponentId, the last match winning; without
                // a match the id keeps its value.
                if (response.body() != null && response.body().getData() != null) {
                    for (ResponseCard item : response.body().getData()) {
                        if (item.getComponentName().equalsIgnoreCase(CardselectedLayoutItem)) {
                            cardComponentId = item.getComponentId();

                        }
                        Log.d("productCatModeIDGeneral", "onResponse: "
                                + CardselectedLayoutItem + "////" + cardComponentId);
                    }
                }

            }

            @Override
            public void onFailure(Call<MainClassCard> call, Throwable t) {
                Log.d("FailAutoCard", "onResponse: Fail");
            }
        });
    }
    /**
     * Builds five sample dishes (image, name, price), binds them to the card grids through
     * getMethodcard, and rewires the preview's action texts through LoadLayoutThemes.
     */
    private void setCardData(String CardselectedLayoutItem) {
        Category1 = childLayout.findViewById(R.id.Category1);
        Category2 = childLayout.findViewById(R.id.Category2);
        Category3 = childLayout.findViewById(R.id.Category3);
        Log.d("checkcard", "setHomePage: " + CardselectedLayoutItem);
        kioskCardDesign = (RecyclerView) childLayout.findViewById(R.id.kioskCardDesign);
        kioskCardDesign2 = (RecyclerView) childLayout.findViewById(R.id.kioskCardDesign2);
        kioskCardDesign1 = (RecyclerView) childLayout.findViewById(R.id.kioskCardDesign1);
        // A new list on each call; each adapter below receives the same list.
        List<kioskCardGetSet> getssets = new ArrayList<>();
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_hyd_biriyani, "Hyderabed Biryani", 230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_ambur_biryani, "Ambur Biryani", 230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_malabar_biriyani, "Malabar Biryani", 250));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_dindugal_biriyani, "Dindugal Biryani", 200));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_chettinad_biryani, "Chettinad Biryani", 180));
        // getMethodcard shows the grid that matches cat and gives all three grids the card name
        // for their adapters.
        getMethodcard(CardselectedLayoutItem, getssets);
        LoadLayoutThemes(CardselectedLayoutItem);
        Log.d("AutoOrderPage", "Item Order Page clicked: " + CardselectedLayoutItem);
    }
    /**
     * Chooses the visible category container and grid from cat, ignoring case: Category1 shows
     * kioskCardDesign1, Category2 kioskCardDesign2, Category3 kioskCardDesign. Any other value
     * shows kioskCardDesign but leaves the three category containers as they were. All three grids
     * then get a fresh flexbox layout manager and adapter whether visible or not.
     */
    private void getMethodcard(String CardselectedLayoutItem, List<kioskCardGetSet> getssets) {
        if (cat.equalsIgnoreCase("Category1")) {
            Category1.setVisibility(View.VISIBLE);
            Category2.setVisibility(View.GONE);
            Category3.setVisibility(View.GONE);
            kioskCardDesign.setVisibility(View.GONE);
            kioskCardDesign1.setVisibility(View.VISIBLE);
            kioskCardDesign2.setVisibility(View.GONE);

        } else if (cat.equalsIgnoreCase("Category2")) {
            Category1.setVisibility(View.GONE);
            Category2.setVisibility(View.VISIBLE);
            Category3.setVisibility(View.GONE);
            kioskCardDesign.setVisibility(View.GONE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.VISIBLE);

        }
        else  if (cat.equalsIgnoreCase("Category3")) {
            Category1.setVisibility(View.GONE);
            Category2.setVisibility(View.GONE);
            Category3.setVisibility(View.VISIBLE);
            kioskCardDesign.setVisibility(View.VISIBLE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.GONE);

        }
        else {
            // Fallback, for example before any category is known: only the grids are set.
            kioskCardDesign.setVisibility(View.VISIBLE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.GONE);
        }
            Log.d("catcatcat", "getMethodcard: "+cat);
        // Each grid gets a new layout manager and adapter on every call, replacing anything set by
        // showThemeDialog, including theme 1's vertical list.
        kioskCardDesign1.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskCardDesign1.setAdapter(new kioskCardAdapterHolder(this, getssets, CardselectedLayoutItem));
        kioskCardDesign2.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskCardDesign2.setAdapter(new kioskCardAdapterHolder(this, getssets, CardselectedLayoutItem));
        kioskCardDesign.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskCardDesign.setAdapter(new kioskCardAdapterHolder(this, getssets, CardselectedLayoutItem));
    }
    /**
     * Fetches the order cart components and binds their sorted names to the order cart dropdown,
     * in the same way as the other lookups.
     */
    public void OrderCartAutoComplete() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainClassOrderCart> orderCart = api.getapiInterface().getOrderCart("KioskOrderCart", "A");
        orderCart.enqueue(new Callback<MainClassOrderCart>() {
            @Override
            public void onResponse(Call<MainClassOrderCart> call, Response<MainClassOrderCart> response) {
                if (response.body() != null && response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ResponseOrderCart responseOrderCart = response.body().getData().get(i);
                        orderCartList.add(responseOrderCart);
                        Log.d("AutoOrderCart", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }
                    Collections.sort(orderCartList, new Comparator<ResponseOrderCart>() {
                        @Override
                        public int compare(ResponseOrderCart responseOrderCart, ResponseOrderCart t1) {
                            return responseOrderCart.getComponentName().compareTo(t1.getComponentName());
                        }
                    });
                    for (ResponseOrderCart Order : orderCartList) {
                        AutoOrderCart.add(Order.getComponentName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            Kiosk_MainActivity.this,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            AutoOrderCart);
                    OrderCartAutoComplete.setAdapter(adapter);
                    OrderCartAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderCartAutoComplete.setThreshold(1);
                            OrderCartAutoComplete.showDropDown();
                        }
                    });
                    OrderCartAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            OrderCartAutoComplete.setHint(null);
                            OrderCartselectedLayoutItem = (String) adapterView.getItemAtPosition(i);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            ResponseOrderCart selectedOrderCart = null;
                            for (ResponseOrderCart orderCart : orderCartList) {
                                if (orderCart.getComponentName().equals(OrderCartselectedLayoutItem)) {
                                    selectedOrderCart = orderCart;
                                    break;
                                }
                            }
                            // Unlike the home and category handlers, setOrderCart runs even when
                            // no component matches, keeping the previous OrderCart id.
                            if (selectedOrderCart != null) {
                                OrderCart = selectedOrderCart.getComponentId();
                                Log.d("OrderCartID", "onItemClick: " + OrderCart);
                            }
                            setOrderCart(OrderCartselectedLayoutItem);
                        }
                    });
                    OrderCartAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderCartAutoComplete.setThreshold(1);
                            OrderCartAutoComplete.showDropDown();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<MainClassOrderCart> call, Throwable t) {
                Log.d("FailAutoOrderCart", "onResponse: fail");
            }
        });
    }
    /**
     * OrderCart3 is shown in every branch, with one of three panels visible inside it; any name
     * other than OrderCart1 or OrderCart2 selects the third.
     */
    private void setOrderCart(String OrderCartselectedLayoutItem) {
        Log.d("OrderCartselected", "setHomePage: " + OrderCartselectedLayoutItem);
        OrderCart3 = childLayout.findViewById(R.id.OrderCart3);
        OrderCartCont3 = childLayout.findViewById(R.id.OrderCartCont3);
        OrderCartCont2 = childLayout.findViewById(R.id.OrderCartCont2);
        OrderCartCont1 = childLayout.findViewById(R.id.OrderCartCont1);

        if (OrderCartselectedLayoutItem.equals("OrderCart1")) {
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.VISIBLE);
            // Hidden panels use INVISIBLE, not GONE, so they keep their space; setOrderPage and
            // showThemeDialog use GONE for the same kind of panels.
            OrderCartCont2.setVisibility(View.INVISIBLE);
            OrderCartCont3.setVisibility(View.INVISIBLE);

        } else if (OrderCartselectedLayoutItem.equals("OrderCart2")) {
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.INVISIBLE);
            OrderCartCont2.setVisibility(View.VISIBLE);
            OrderCartCont3.setVisibility(View.INVISIBLE);

        } else {
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.INVISIBLE);
            OrderCartCont2.setVisibility(View.INVISIBLE);
            OrderCartCont3.setVisibility(View.VISIBLE);
        }
        LoadLayoutThemes(OrderCartselectedLayoutItem);
        Log.d("AutoOrderPage", "Item Order Page clicked: " + OrderCartselectedLayoutItem);
    }
    /**
     * Fetches the order page components and binds their sorted names to the order page dropdown; a
     * pick with a matching component sets OrderPagess and updates the order page preview.
     */
    public void OrderPageAutoComplete() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainClassOrderPage> OrderPage = api.getapiInterface().getOrderPage("KioskOrderPage", "A");
        OrderPage.enqueue(new Callback<MainClassOrderPage>() {
            @Override
            public void onResponse(Call<MainClassOrderPage> call, Response<MainClassOrderPage> response) {
                if (response.body() != null && response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ResponseOrderPage responseOrderPage = response.body().getData().get(i);
                        orderPages.add(responseOrderPage);
                        Log.d("AutoOrderPage", "onResponse: " + response.body().getData().get(i).getComponentName());
                    }
                    Collections.sort(orderPages, new Comparator<ResponseOrderPage>() {
                        @Override
                        public int compare(ResponseOrderPage responseOrderPage, ResponseOrderPage t1) {
                            return responseOrderPage.getComponentName().compareTo(t1.getComponentName());
                        }
                    });
                    for (ResponseOrderPage Order : orderPages) {
                        AutoOrderPage.add(Order.getComponentName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            Kiosk_MainActivity.this,
                            R.layout.searchspinner,
                            R.id.spinnertextsize,
                            AutoOrderPage);
                    OrderPageAutoComplete.setAdapter(adapter);
                    OrderPageAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderPageAutoComplete.setThreshold(1);
                            OrderPageAutoComplete.showDropDown();
                        }
                    });
                    OrderPageAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            OrderPageAutoComplete.setHint(null);
                            OrderPageselectedLayoutItem = (String) adapterView.getItemAtPosition(i);
                            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            ResponseOrderPage selectedOrderPage = null;
                            for (ResponseOrderPage orderPage : orderPages) {
                                if (orderPage.getComponentName().equals(OrderPageselectedLayoutItem)) {
                                    selectedOrderPage = orderPage;
                                    break;
                                }
                            }
                            // With no match, neither the id nor the preview changes.
                            if (selectedOrderPage != null) {
                                OrderPagess = selectedOrderPage.getComponentId();
                                Log.d("OrderPagess", "onItemClick: " + OrderPagess);
                                setOrderPage(OrderPageselectedLayoutItem);
                            }
                        }
                    });
                    OrderPageAutoComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OrderPageAutoComplete.setThreshold(1);
                            OrderPageAutoComplete.showDropDown();
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<MainClassOrderPage> call, Throwable t) {
                Log.d("AutoOrderPage", "onResponse: Fail");
            }
        });
    }
    /**
     * orderPage3 is shown in every branch with one of three panels inside; any name other than
     * OrderPage1 or OrderPage2 selects the third.
     */
    private void setOrderPage(String OrderPageselectedLayoutItem) {
        Log.d("OrderPageselected", "setHomePage: " + OrderPageselectedLayoutItem);

            orderPage3 = childLayout.findViewById(R.id.orderPage3);
            orderPageCont1 = childLayout.findViewById(R.id.orderPageCont1);
            orderPageCont2 = childLayout.findViewById(R.id.orderPageCont2);
            orderPageCont3 = childLayout.findViewById(R.id.orderPageCont3);

            // Hidden panels use GONE, so the visible one takes the freed space.
            if (OrderPageselectedLayoutItem.equals("OrderPage1")) {
                orderPage3.setVisibility(View.VISIBLE);
                orderPageCont1.setVisibility(View.VISIBLE);
                orderPageCont2.setVisibility(View.GONE);
                orderPageCont3.setVisibility(View.GONE);
            } else if (OrderPageselectedLayoutItem.equals("OrderPage2")) {
                orderPage3.setVisibility(View.VISIBLE);
                orderPageCont1.setVisibility(View.GONE);
                orderPageCont2.setVisibility(View.VISIBLE);
                orderPageCont3.setVisibility(View.GONE);
            } else {
                orderPage3.setVisibility(View.VISIBLE);
                orderPageCont1.setVisibility(View.GONE);
                orderPageCont2.setVisibility(View.GONE);
                orderPageCont3.setVisibility(View.VISIBLE);
            }
            LoadLayoutThemes(OrderPageselectedLayoutItem);
            Log.d("AutoOrderPage", "Item Order Page clicked: " + OrderPageselectedLayoutItem);
    }
    /**
     * Whatever name is passed, it rebinds the preview's skipWaiting and orderHere texts and
     * replaces their click listeners; each listener shows a toast and writes a set string into
     * orderHere.
     */
    private void LoadLayoutThemes(String themeSelected) {
        skipWaiting = (TextView) childLayout.findViewById(R.id.skipWaiting);
        orderHere = (TextView) childLayout.findViewById(R.id.orderHere);

        // Set a click listener for the text views
        skipWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Kiosk_MainActivity.this, "Testing skipWaiting clicked", Toast.LENGTH_SHORT).show();
                orderHere.setText("James Bond");
            }
        });

        orderHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(Kiosk_MainActivity.this, "Testing orderHere clicked", Toast.LENGTH_SHORT).show();
                orderHere.setText("Harry Potter");

            }
        });
    }

    /**
     * Fetches the saved template for this company, branch and app. With at least one row, the
     * first row overwrites local state (colours, theme, types, background link, offer type, value
     * and texts), updates the offer inputs, sales buttons, uploaded image and colours, then stores
     * each saved component's name and id by session and finally redraws all five preview sections.
     * Later rows are not read.
     */
    private void getImage() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<MainImageClass> imgClass = api.getapiInterface().getImageClass(CompId, BranchId, AppId);

        imgClass.enqueue(new Callback<MainImageClass>() {
            @Override
            public void onResponse(Call<MainImageClass> call, Response<MainImageClass> response) {
                Log.d("KIOSK_GET_RES", "onResponse: " + response.raw());
                Log.d("orgDataPreference", "on Response: " + originalDataPreference.size() + "~~~" + originalDataPreference.isEmpty());

                // A failed status or null body leaves every field and originalDataPreference as
                // they were.
                if (response.isSuccessful() && response.body() != null) {
                    // Stored even when the list is empty, which keeps Submit on the post path.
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
                        // String.valueOf converts the stored offer value to text for the offer
                        // input below.
                        Percentage = String.valueOf(response.body().getData().get(0).getOfferValue());

                        // Setting these texts fires the watchers from content(), so the Theme 3
                        // preview texts update too.
                        content1Change.setText(response.body().getData().get(0).getOfferContent1());
                        content2Change.setText(response.body().getData().get(0).getOfferContent2());
                        content3Change.setText(response.body().getData().get(0).getOfferContent3());


                        // Offer type P fills the percentage input and selects its tab; any other
                        // value fills the fixed input and selects the fixed tab. Setting the text
                        // runs that input's validating watcher.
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

                        // The text null is skipped like a missing value. T shows only the
                        // take-away sections, D only dine-in, and any other value both, with the
                        // matching sales button highlighted.
                        if (SalesType != null && !SalesType.equals("null")) {
                            LinearLayout dineInainLayout1 = childLayout.findViewById(R.id.dineInLayout1);
                            LinearLayout takeAwayLayout1 = childLayout.findViewById(R.id.takeAwayLayout1);
                            LinearLayout dineInainLayout3 = childLayout.findViewById(R.id.dineInLayout3);
                            LinearLayout takeAwayLayout3 = childLayout.findViewById(R.id.takeAwayLayout3);
                            LinearLayout dineInainLayout2 = childLayout.findViewById(R.id.dineInLayout2);
                            LinearLayout takeAwayLayout2 = childLayout.findViewById(R.id.takeAwayLayout2);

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
                        // The text null also counts as no image; otherwise the upload prompt is
                        // hidden and the link is loaded into imageViewUPLd.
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
                        // below. A template saved without a colour keeps the layout's colours.
                        if (selectedDarkcolor != null && !selectedDarkcolor.isEmpty()
                                && selectedLightcolor != null && !selectedLightcolor.isEmpty()) setColorBg();
                        TakeAwayDineInBoth();
                        Log.d("ssresponse", "onResponse: " + offerImageToAPI + selectedLightcolor + selectedDarkcolor + themoTOAPI + ThemeType + ColorType+SalesType);

                        // Each entry names the session it belongs to, so the loop below can route
                        // it to the right screen.
                        List<ResponseImageSecond> imagesRes = response.body().getData().get(0).getTemplateComponentDetails();
                        for (ResponseImageSecond outputs : imagesRes) {
                            String componentName = outputs.getComponentName();
                            String SessionName = outputs.getSessionName();
                            int ComponentId = outputs.getComponentId();

                            Log.d("componentName", "onResponse: " + componentName);
                            Log.d("SessionName", "onResponse: " + SessionName);

                            // A String switch needs a non-null SessionName. An unknown session
                            // shows a toast and leaves the stored selections untouched.
                            switch (SessionName) {
                                case "KioskHomePage":
                                    HomeselectedLayoutItem = componentName;
                                    homeComponentId = ComponentId;
                                    // The field text is cleared and the saved name shown as the
                                    // hint instead, so the field looks filled while its text is
                                    // empty; Submit checks the ids, so the saved selection still
                                    // passes.
                                    HomeAutoComplete.getText().clear();
                                    HomeAutoComplete.setHint(null);
                                    HomeAutoComplete.setHint(HomeselectedLayoutItem);
                                    HomeAutoComplete.setHintTextColor(Color.BLACK);
                                    // Only null skips the Glide load; any other string is handed
                                    // to Glide, and a failed load ends in onLoadFailed with a
                                    // toast.
                                    if (finalImageLink != null) {
                                        Glide.with(Kiosk_MainActivity.this)
                                                .load(finalImageLink)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(new CustomTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                        // The home background layouts are looked up when the
                                                        // image arrives, from the preview current at that
                                                        // time.
                                                        homePageLayout = childLayout.findViewById(R.id.HomePage1backg);
                                                        homePageLayout1 = childLayout.findViewById(R.id.HomePage2backg);
                                                        HomePage1 = childLayout.findViewById(R.id.HomePage1);
                                                        HomePage2 = childLayout.findViewById(R.id.HomePage2);
                                                        // Applies only when the saved home name is HomePage1
                                                        // or HomePage2 and the matching layout exists; both
                                                        // home previews are then made visible and both
                                                        // receive the image.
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
                                                        // Shows a toast and leaves the backgrounds
                                                        // unchanged.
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
                                    // cat follows the saved category so setCardData below picks
                                    // the matching grid.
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
                                // Any other session name is reported and skipped.
                                default:
                                    Toast.makeText(Kiosk_MainActivity.this, SessionName + " is Not Available ", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Runs once after the loop so each method sees every saved name;
                        // setCardData comes before setCategory and relies on cat being set in the
                        // loop.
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

    /**
     * Finds the six dine-in and take-away sections once per call and binds the three sales buttons
     * to them: T shows take-away only, D dine-in only, B both, each highlighting its own button.
     * Calling it again replaces the listeners with ones bound to fresh lookups.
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
                // The letter set by each button is what both payloads send as SalesType.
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
                // Dine-in only: hides the three take-away sections.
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
                // Both modes: all six sections visible.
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
     * Binds the main-screen views by id. onCreate calls it before the listener setup and before
     * getImage's reply can arrive, both of which use these fields.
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



    /**
     * Adds ten preset dark and light pairs to Colors and shows them in kioskRecycler with this
     * activity as callback, then wires the upload, browse and delete controls.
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

        // Flexbox with row direction and wrap lays the swatches out left to right, starting a new
        // row when one fills.
        kioskRecycler.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        kioskRecycler.setAdapter(new KioskAdapterHolder(this, Colors, this));
        upload.setOnClickListener(view -> {
            // From Android 13 (TIRAMISU) image access is checked with READ_MEDIA_IMAGES; earlier
            // versions use READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // For Android 13 and above
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission it asks with request code 100; the picker opens only
                    // on a tap made while the permission is already held.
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
        // Opens the preset background grid.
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
     * Decodes the image at uri in two passes: the first reads only the bounds, the second decodes
     * at the power-of-two reduction from calculateInSampleSize. The stream is opened twice because
     * the first decode consumes it. Any IOException returns null.
     */
    private Bitmap decodeAndScaleBitmap(Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream returns null and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;

        // Decode the bitmap with inJustDecodeBounds=true to check dimensions
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            // The try-with-resources closes the stream even when decoding throws.
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // ARGB_8888 uses 4 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // getByteCount measures pixel memory. At 4 bytes per pixel the limit of 104,857,600
            // bytes equals 5120 by 5120 pixels, which is not compressed; anything larger is passed
            // through JPEG at quality 80.
            if (bitmap != null && bitmap.getByteCount() > 100 * 1024 * 1024) { // Check if the bitmap size is greater than 100 MB
                return compressBitmap(bitmap, 80); // Compress the bitmap to 80% quality
            }
            return bitmap; // Return the bitmap if it's not too large
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes the uri aimed at 200 by 200 pixels and sets it as the background of both home
     * preview layouts, which must already have been looked up from childLayout. A null result
     * shows a toast.
     */
    private void setBackgroundImage(Uri picUri) {
        int reqWidth = 200; // Required width
        int reqHeight = 200; // Required height
        // The decoded image is at least 200 by 200 unless the source is smaller, since
        // calculateInSampleSize never shrinks a side below the request.
        Bitmap scaledBitmap = decodeAndScaleBitmap(picUri, reqWidth, reqHeight);
        if (scaledBitmap != null) {
            homePageLayout.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
            homePageLayout1.setBackground(new BitmapDrawable(getResources(), scaledBitmap));
        } else {
            Toast.makeText(this, "Failed to load image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Round-trips the bitmap through JPEG bytes at the given quality and decodes them again. The
     * decoded result has the same width and height as the input, and any transparency is lost to
     * JPEG.
     */
    private Bitmap compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Doubles the sample size while half of each side divided by it is still above the request,
     * giving the largest power of two that keeps both decoded sides at least the requested size.
     * Example: 1600 by 1200 with 200 by 200 asked: halves 800 and 600, 1 → 2 → 4, then 600 / 4 =
     * 150 stops the loop, so 4 is returned and the image decodes at 400 by 300.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image no larger than the request on either side keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight &&
                    (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // Kiosk setup screen. showThemeDialog applies a chosen theme to the screen's views
    // and shows the theme picker dialog.
    /**
     * Applies a theme and then shows the picker dialog for it. A themeNumber of 1 or 2 selects
     * that theme; any other value, including 0 or negatives, falls through to theme 3. The view
     * fields used here are bound from childLayout at the start of each call.
     */
    private void showThemeDialog(int themeNumber) {
        HomePage1 = childLayout.findViewById(R.id.HomePage1);
        HomePage2 = childLayout.findViewById(R.id.HomePage2);
        HomePage3 = childLayout.findViewById(R.id.HomePage3);
        CategoryCard1 = childLayout.findViewById(R.id.CategoryCard1);
        CategoryCard2 = childLayout.findViewById(R.id.CategoryCard2);
        CategoryCard3 = childLayout.findViewById(R.id.CategoryCard3);
        Category1 = childLayout.findViewById(R.id.Category1);
        Category2 = childLayout.findViewById(R.id.Category2);
        Category3 = childLayout.findViewById(R.id.Category3);
        kioskCardDesign = childLayout.findViewById(R.id.kioskCardDesign);
        kioskCardDesign1 = childLayout.findViewById(R.id.kioskCardDesign1);
        kioskCardDesign2 = childLayout.findViewById(R.id.kioskCardDesign2);
        OrderCart3 = childLayout.findViewById(R.id.OrderCart3);
        OrderCartCont1 = childLayout.findViewById(R.id.OrderCartCont1);
        OrderCartCont2 = childLayout.findViewById(R.id.OrderCartCont2);
        OrderCartCont3 = childLayout.findViewById(R.id.OrderCartCont3);
        orderPage3 = childLayout.findViewById(R.id.orderPage3);
        orderPageCont1 = childLayout.findViewById(R.id.orderPageCont1);
        orderPageCont2 = childLayout.findViewById(R.id.orderPageCont2);
        orderPageCont3 = childLayout.findViewById(R.id.orderPageCont3);
        // themeItems feeds the picker dialog's five screenshots; getssets holds the same five
        // sample dishes that setCardData uses.
        List<ThemeItem> themeItems = new ArrayList<>();
        List<kioskCardGetSet> getssets = new ArrayList<>();
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_hyd_biriyani,"Hyderabed Biryani",230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_ambur_biryani,"Ambur Biryani",230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_malabar_biriyani,"Malabar Biryani",250));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_dindugal_biriyani,"Dindugal Biryani",200));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_chettinad_biryani,"Chettinad Biryani",180));

        // Define theme items for each theme
        if (themeNumber == 1) {
            // Themes 1 and 2 hide the offer inputs; only theme 3 shows them.
            PercentFixed.setVisibility(View.GONE);

            // This name is what both payloads send as ThemeName.
            themoTOAPI = "Theme 1";
            themeItems.add(new ThemeItem(R.drawable.oneinitialpage, "Item 1"));
            themeItems.add(new ThemeItem(R.drawable.onecategory, "Item 2"));
            themeItems.add(new ThemeItem(R.drawable.kiosktheme1img3, "Item 3"));
            themeItems.add(new ThemeItem(R.drawable.oneordercart, "Item 4"));
            themeItems.add(new ThemeItem(R.drawable.oneorderpage, "Item 5"));
            ResponseHome HomeCalls = null;
            // Looks for HomePage1 in the fetched list; before the home lookup replies the list is
            // empty, so neither the hint nor homeComponentId changes. The loop does not break, so
            // with repeated names the last one supplies the id.
            for (ResponseHome comp : componentList) {
                if (comp.getComponentName().equals("HomePage1")) {
                    HomeCalls = comp;
                    HomeAutoComplete.getText().clear();
                    HomeAutoComplete.setHint(null);
                    HomeAutoComplete.setHint("HomePage1");
                    HomeAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            // The id changes only when a match was found.
            if (HomeCalls != null) {
                homeComponentId = HomeCalls.getComponentId();
                Log.d("homeTheme1", "Selected Component ID: " + homeComponentId);
            }
            ResponseCategory CatCalls = null;
            for (ResponseCategory cat1 : categoryList) {
                if (cat1.getComponentName().equals("Category1")) {
                    CatCalls = cat1;
                    CategoryAutoComplete.getText().clear();
                    CategoryAutoComplete.setHint(null);
                    CategoryAutoComplete.setHint("Category1");
                    CategoryAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (CatCalls != null) {
                CategoryComponentId = CatCalls.getComponentId();
                Log.d("CatTheme1", "Selected Component ID: " + CategoryComponentId);
            }
            ResponseCard CardCalls = null;
            for (ResponseCard card1 : cardList) {
                if (card1.getComponentName().equals("Card1")) {
                    CardCalls = card1;
                    cardAutoComplete.getText().clear();
                    cardAutoComplete.setHint(null);
                    cardAutoComplete.setHint("Card1");
                    cardAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (CardCalls != null) {
                cardComponentId = CardCalls.getComponentId();
                Log.d("CardTheme1", "Selected Component ID: " + cardComponentId);
            }
            ResponseOrderCart OrderCartCalls1 = null;
            for (ResponseOrderCart orderCart1 : orderCartList) {
                if (orderCart1.getComponentName().equals("OrderCart1")) {
                    OrderCartCalls1 = orderCart1;
                    OrderCartAutoComplete.getText().clear();
                    OrderCartAutoComplete.setHint(null);
                    OrderCartAutoComplete.setHint("OrderCart1");
                    OrderCartAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (OrderCartCalls1 != null) {
                OrderCart = OrderCartCalls1.getComponentId();
                Log.d("OrderCartTheme1", "Selected Component ID: " + OrderCart);
            }
            ResponseOrderPage OrderPageCalls1 = null;
            for (ResponseOrderPage orderPage1 : orderPages) {
                if (orderPage1.getComponentName().equals("OrderPage1")) {
                    OrderPageCalls1 = orderPage1;
                    OrderPageAutoComplete.getText().clear();
                    OrderPageAutoComplete.setHint(null);
                    OrderPageAutoComplete.setHint("OrderPage1");
                    OrderPageAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (OrderPageCalls1 != null) {
                OrderPagess = OrderPageCalls1.getComponentId();
                Log.d("OrderPageTheme1", "Selected Component ID: " + OrderPagess);
            }
            // The three Category views and the three card RecyclerViews are looked up from
            // childLayout again in this branch, as they are at the start of the method.
            Category1 = childLayout.findViewById(R.id.Category1);
            Category2 = childLayout.findViewById(R.id.Category2);
            Category3 = childLayout.findViewById(R.id.Category3);
            Log.d("checkcard", "setHomePage: " + CardselectedLayoutItem);
            kioskCardDesign = childLayout.findViewById(R.id.kioskCardDesign);

            kioskCardDesign2 = childLayout.findViewById(R.id.kioskCardDesign2);
            kioskCardDesign1 = childLayout.findViewById(R.id.kioskCardDesign1);
            // Forces the first variant of every section visible, independent of the selected names
            // stored from the dropdowns or getImage.
            HomePage1.setVisibility(View.VISIBLE);
            HomePage2.setVisibility(View.GONE);
            HomePage3.setVisibility(View.GONE);
            CategoryCard1.setVisibility(View.VISIBLE);
            CategoryCard2.setVisibility(View.GONE);
            CategoryCard3.setVisibility(View.GONE);
            Category1.setVisibility(View.VISIBLE);
            Category2.setVisibility(View.GONE);
            Category3.setVisibility(View.GONE);
            kioskCardDesign1.setVisibility(View.VISIBLE);
            kioskCardDesign2.setVisibility(View.GONE);
            kioskCardDesign.setVisibility(View.GONE);
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.VISIBLE);
            OrderCartCont2.setVisibility(View.GONE);
            OrderCartCont3.setVisibility(View.GONE);
            orderPage3.setVisibility(View.VISIBLE);
            orderPageCont1.setVisibility(View.VISIBLE);
            orderPageCont2.setVisibility(View.GONE);
            orderPageCont3.setVisibility(View.GONE);
            String changesnews = "Card1";
            // Only kioskCardDesign1 gets a new adapter here, with a vertical linear list rather
            // than setCardData's flexbox grid.
            kioskCardDesign1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            kioskCardDesign1.setAdapter(new kioskCardAdapterHolder(this,getssets,changesnews));
            Log.d("AdapterSol", "showThemeDialog aFTER: " + changesnews+"~~"+kioskCardDesign1.getVisibility());


        } else if (themeNumber == 2) {
            PercentFixed.setVisibility(View.GONE);

            // Theme 2 mirrors theme 1 with the second variant of each section and a flexbox grid
            // for kioskCardDesign2.
            themoTOAPI = "Theme 2";
            themeItems.add(new ThemeItem(R.drawable.twoinitialpage, "Item 1"));
            themeItems.add(new ThemeItem(R.drawable.twocategory1, "Item 2"));
            themeItems.add(new ThemeItem(R.drawable.theme2card3, "Item 3"));
            themeItems.add(new ThemeItem(R.drawable.twoordercart, "Item 4"));
            themeItems.add(new ThemeItem(R.drawable.twoorderpage, "Item 5"));
            ResponseHome comp2 = null;
            for (ResponseHome comps : componentList) {
                if (comps.getComponentName().equals("HomePage2")) {
                    comp2 = comps;
                    HomeAutoComplete.getText().clear();
                    HomeAutoComplete.setHint(null);
                    HomeAutoComplete.setHint("HomePage2");
                    HomeAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (comp2 != null) {
                homeComponentId = comp2.getComponentId();
                Log.d("homeTheme2", "Selected Component ID: " + homeComponentId);
            }
            ResponseCategory CatCalls2 = null;
            for (ResponseCategory cat2 : categoryList) {
                if (cat2.getComponentName().equals("Category2")) {
                    CatCalls2 = cat2;
                    CategoryAutoComplete.getText().clear();
                    CategoryAutoComplete.setHint(null);
                    CategoryAutoComplete.setHint("Category2");
                    CategoryAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (CatCalls2 != null) {
                CategoryComponentId = CatCalls2.getComponentId();
                Log.d("CatTheme2", "Selected Component ID: " + CategoryComponentId);
            }
            ResponseCard CardCalls2 = null;
            for (ResponseCard card2 : cardList) {
                if (card2.getComponentName().equals("Card2")) {
                    CardCalls2 = card2;
                    cardAutoComplete.getText().clear();
                    cardAutoComplete.setHint(null);
                    cardAutoComplete.setHint("Card2");
                    cardAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (CardCalls2 != null) {
                cardComponentId = CardCalls2.getComponentId();
                Log.d("CardTheme2", "Selected Component ID: " + cardComponentId);
            }
            ResponseOrderCart OrderCartCalls2 = null;
            for (ResponseOrderCart orderCart2 : orderCartList) {
                if (orderCart2.getComponentName().equals("OrderCart2")) {
                    OrderCartCalls2 = orderCart2;
                    OrderCartAutoComplete.getText().clear();
                    OrderCartAutoComplete.setHint(null);
                    OrderCartAutoComplete.setHint("OrderCart2");
                    OrderCartAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (OrderCartCalls2 != null) {
                OrderCart = OrderCartCalls2.getComponentId();
                Log.d("OrderCartTheme2", "Selected Component ID: " + OrderCart);
            }
            ResponseOrderPage OrderPageCalls1 = null;
            for (ResponseOrderPage orderPage1 : orderPages) {
                if (orderPage1.getComponentName().equals("OrderPage2")) {
                    OrderPageCalls1 = orderPage1;
                    OrderPageAutoComplete.getText().clear();
                    OrderPageAutoComplete.setHint(null);
                    OrderPageAutoComplete.setHint("OrderPage2");
                    OrderPageAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (OrderPageCalls1 != null) {
                OrderPagess = OrderPageCalls1.getComponentId();
                Log.d("OrderPageTheme2", "Selected Component ID: " + OrderPagess);
            }


            // Order cart and order page panels are hidden with GONE here, where setOrderCart uses
            // INVISIBLE.
            HomePage1.setVisibility(View.GONE);
            HomePage2.setVisibility(View.VISIBLE);
            HomePage3.setVisibility(View.GONE);
            CategoryCard1.setVisibility(View.GONE);
            CategoryCard2.setVisibility(View.VISIBLE);
            CategoryCard3.setVisibility(View.GONE);
            Category1.setVisibility(View.GONE);
            Category2.setVisibility(View.VISIBLE);
            Category3.setVisibility(View.GONE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.VISIBLE);
            kioskCardDesign.setVisibility(View.GONE);
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.GONE);
            OrderCartCont2.setVisibility(View.VISIBLE);
            OrderCartCont3.setVisibility(View.GONE);
            orderPage3.setVisibility(View.VISIBLE);
            orderPageCont1.setVisibility(View.GONE);
            orderPageCont2.setVisibility(View.VISIBLE);
            orderPageCont3.setVisibility(View.GONE);
            String changesnews1 = "Card2";
            kioskCardDesign2.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
            kioskCardDesign2.setAdapter(new kioskCardAdapterHolder(this,getssets,changesnews1));
            Log.d("AdapterSol", "showThemeDialog: "+changesnews1);

        }
        else {
            themoTOAPI = "Theme 3";
            PercentFixed.setVisibility(View.VISIBLE);

            themeItems.add(new ThemeItem(R.drawable.threehome, "Item 1"));
            themeItems.add(new ThemeItem(R.drawable.three2, "Item 2"));
            themeItems.add(new ThemeItem(R.drawable.threethree, "Item 3"));
            themeItems.add(new ThemeItem(R.drawable.threeorder, "Item 4"));
            themeItems.add(new ThemeItem(R.drawable.threeorderpage, "Item 5"));
            ResponseHome comp3 = null;
            for (ResponseHome compss : componentList) {
                if (compss.getComponentName().equals("HomePage3")) {
                    comp3 = compss;
                    HomeAutoComplete.getText().clear();
                    HomeAutoComplete.setHint(null);
                    HomeAutoComplete.setHint("HomePage3");
                    HomeAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (comp3 != null) {
                homeComponentId = comp3.getComponentId();
                Log.d("homeTheme3", "Selected Component ID: " + homeComponentId);
            }
            ResponseCategory CatCalls3 = null;
            for (ResponseCategory cat3 : categoryList) {
                if (cat3.getComponentName().equals("Category3")) {
                    CatCalls3 = cat3;
                    CategoryAutoComplete.getText().clear();
                    CategoryAutoComplete.setHint(null);
                    CategoryAutoComplete.setHint("Category3");
                    CategoryAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (CatCalls3 != null) {
                CategoryComponentId = CatCalls3.getComponentId();
                Log.d("CatTheme3", "Selected Component ID: " + CategoryComponentId);
            }
            ResponseCard CardCalls3 = null;
            for (ResponseCard card3 : cardList) {
                if (card3.getComponentName().equals("Card3")) {
                    CardCalls3 = card3;
                    cardAutoComplete.getText().clear();
                    cardAutoComplete.setHint(null);
                    cardAutoComplete.setHint("Card3");
                    cardAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (CardCalls3 != null) {
                cardComponentId = CardCalls3.getComponentId();
                Log.d("CardTheme3", "Selected Component ID: " + cardComponentId);
            }
            ResponseOrderCart OrderCartCalls3 = null;
            for (ResponseOrderCart orderCart3 : orderCartList) {
                if (orderCart3.getComponentName().equals("OrderCart3")) {
                    OrderCartCalls3 = orderCart3;
                    OrderCartAutoComplete.getText().clear();
                    OrderCartAutoComplete.setHint(null);
                    OrderCartAutoComplete.setHint("OrderCart3");
                    OrderCartAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (OrderCartCalls3 != null) {
                OrderCart = OrderCartCalls3.getComponentId();
                Log.d("OrderCartTheme3", "Selected Component ID: " + OrderCart);
            }
            ResponseOrderPage OrderPageCalls3 = null;
            // The loop variable orderPage3 shadows the field of the same name inside the loop;
            // after the loop the field, bound at the top of the method, is used again.
            for (ResponseOrderPage orderPage3 : orderPages) {
                if (orderPage3.getComponentName().equals("OrderPage3")) {
                    OrderPageCalls3 = orderPage3;
                    OrderPageAutoComplete.getText().clear();
                    OrderPageAutoComplete.setHint(null);
                    OrderPageAutoComplete.setHint("OrderPage3");
                    OrderPageAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (OrderPageCalls3 != null) {
                OrderPagess = OrderPageCalls3.getComponentId();
                Log.d("OrderPageTheme3", "Selected Component ID: " + OrderPagess);
            }
            // Forces the third variant of every section visible.
            HomePage1.setVisibility(View.GONE);
            HomePage2.setVisibility(View.GONE);
            HomePage3.setVisibility(View.VISIBLE);
            CategoryCard1.setVisibility(View.GONE);
            CategoryCard2.setVisibility(View.GONE);
            CategoryCard3.setVisibility(View.VISIBLE);
            Category1.setVisibility(View.GONE);
            Category2.setVisibility(View.GONE);
            Category3.setVisibility(View.VISIBLE);
            kioskCardDesign1.setVisibility(View.GONE);
            kioskCardDesign2.setVisibility(View.GONE);
            kioskCardDesign.setVisibility(View.VISIBLE);
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.GONE);
            OrderCartCont2.setVisibility(View.GONE);
            OrderCartCont3.setVisibility(View.VISIBLE);
            orderPage3.setVisibility(View.VISIBLE);
            orderPageCont1.setVisibility(View.GONE);
            orderPageCont2.setVisibility(View.GONE);
            orderPageCont3.setVisibility(View.VISIBLE);
            String changesnews = "Card3";
            // kioskCardDesign, the grid used for the third variant, gets the flexbox layout and
            // the Card3 adapter.
            kioskCardDesign.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
            kioskCardDesign.setAdapter(new kioskCardAdapterHolder(this,getssets,changesnews));
            Log.d("AdapterSol", "showThemeDialog: "+changesnews);

        }
        // The theme choice is only stored; nothing is sent until Submit.
        Log.d("Themes", "PutTemplateDetails: " + themoTOAPI );

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        RecyclerView recyclerView = new RecyclerView(this);
        RecyclerView.LayoutManager layoutManager;

        if (screenWidth < 800) {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ThemeItemsAdapterKiosk(themeItems));
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        RecyclerView recyclerViews = dialogView.findViewById(R.id.recycler_view);
        // The dialog's own list always scrolls horizontally through the theme's five screenshots.
        recyclerViews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViews.setAdapter(new ThemeItemsAdapterKiosk(themeItems));


        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // The close icon only dismisses the dialog; the theme has already been applied above.
        ImageView closeButton = dialogView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Set dialog size
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90); // Set dialog width to 90% of screen width
        // Width and height are set on the window after show; on a 1080 by 2400 pixel screen, 90%
        // gives 972 by 2160.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90); // Set dialog height to 90% of screen height
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        dialog.getWindow().setAttributes(params);
    }
    /**
     * Converts the screen width from pixels to dp and divides by the column width, never returning
     * less than 1. Example: 1080 pixels at density 2.625 is about 411 dp, and 411 / 170 gives 2
     * columns.
     */
    private int calculateSpanCount(int columnWidthDp) {
        float screenWidthPx = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;
        // Integer division drops the remainder, so 339 dp with 170 dp columns gives 1; Math.max
        // keeps 1 for screens narrower than one column.
        return Math.max(1, (int) (screenWidthPx / density) / columnWidthDp);
    }
   private void openFileChooser() {
       Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
       intent.addCategory(Intent.CATEGORY_OPENABLE);
       intent.setType("image/*");
       startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
   }

    /**
     * Shows the sixteen preset backgrounds in a grid with as many 170 dp columns as fit. A tap
     * reports the drawable id through onItemClick; OK applies it to both home preview backgrounds
     * and the thumbnail, then has Picasso render it so it can be saved as a PNG and uploaded, and
     * the upload reply sets finalImageLink.
     */
    private void showBackgroundPickerDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.activity_kiosk_background_pic_allertdialog, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view_bacpic);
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
       // Looked up when the dialog opens, so OK paints the preview current at that time.
       homePageLayout = childLayout.findViewById(R.id.HomePage1backg);
       homePageLayout1 =childLayout.findViewById(R.id.HomePage2backg);
        // This activity is the adapter's click listener, so taps arrive in onItemClick.
        kiosk_image_setup adapter = new kiosk_image_setup(this, images, this);
        recyclerView.setAdapter(adapter);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(dialogView);
        android.app.AlertDialog dialog = builder.create();
        ImageView cancelImageView = dialogView.findViewById(R.id.cancel_img);
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling either way sets ColorType to S and keeps any earlier background.
                ColorType="S";
                dialog.dismiss();
            }
        });
        Button okButton = dialogView.findViewById(R.id.ok_button);
        okButton.setOnClickListener(view -> {
            // newimageResId is not reset after use, so once any thumbnail has been tapped, OK
            // without a new tap applies it again.
            if (newimageResId == 0) {
                Toast.makeText(this, "Please select an image first!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("SelectedImage", "Image ID: " + newimageResId);
                Toast.makeText(this, "Image selected successfully!", Toast.LENGTH_SHORT).show();
                // Hides the upload prompt and shows the chosen image in its place.
                upload.setVisibility(View.GONE);
                imageViewUPLd.setVisibility(View.VISIBLE);
                homePageLayout.setBackgroundResource(newimageResId);
                homePageLayout1.setBackgroundResource(newimageResId);
                Glide.with(this)
                        .load(newimageResId)
                        .override(200, 200) // यहाँ पर आप image का size adjust कर सकते हैं
                        .centerCrop()      // Scale image और h crop करने के लिए
                        .into(imageViewUPLd);
                imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Runs on the main thread once Picasso has decoded the resource; the
                        // bitmap is written to app storage and sent as the multipart field file.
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

                // Picasso's load(int) loads a drawable resource by id; the result arrives in
                // imageTarget.
                Picasso.get().load(newimageResId).into(imageTarget);
                Log.d("newimageResId", "showBackgroundPickerDialog: " + newimageResId);

            }
            // Runs in both branches, so OK without a pick still closes the dialog after its toast.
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
    /**
     * Writes to one set file name in the app's private files directory, so each save replaces the
     * previous one. PNG is lossless and ignores the quality value. On an IOException the File is
     * still returned, possibly empty or partial.
     */
    private File saveImageLocally(Bitmap bitmap) {
        File imageFile = new File(getFilesDir(), "local_image.png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }
    /**
     * For a picked image it shows the uri in imageViewUPLd, resolves a file path, uploads that
     * file, and paints both home preview backgrounds with the full-size image. A null path shows a
     * toast; a path to a file that does not exist is logged and nothing is uploaded or painted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The home background views are looked up on every result, including ones this method then
        // ignores.
        homePageLayout = childLayout.findViewById(R.id.HomePage1backg);
        homePageLayout1 =childLayout.findViewById(R.id.HomePage2backg);
        // The request code is openFileChooser's PICK_IMAGE_REQUEST; only an OK result that carries
        // a uri goes on to load and upload.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            imageViewUPLd.setVisibility(View.VISIBLE);
            imageViewUPLd.setImageURI(picUri);
            // getPath resolves the path through MediaStore from the document id in the uri.
            filePath = getPath(picUri);
            if (filePath != null) {
                File file = new File(filePath);
                if (!file.exists()) {
                    Log.e("FileError", "File does not exist!");
                    return;
                }
                // The file is read from its path rather than from the uri, which is why the path
                // lookup is needed.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                uploadimage(part);
                try {
                    // getBitmap decodes at full size, unlike decodeAndScaleBitmap; an IOException
                    // only leaves the backgrounds unchanged after the upload has already started.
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
     * Sends the multipart part to the image service. A successful reply's image link becomes
     * finalImageLink, sent later as BackgroundImg; a failed call shows a toast and keeps the old
     * link.
     */
    private void uploadimage(MultipartBody.Part part) {
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = Request.getapiInterface().imageUpload(part, "YOUR_API_SECRET_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                // An unsuccessful status leaves finalImageLink unchanged without any message.
                if (response.isSuccessful()) {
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
        // Only column 0 of the first row is read as the document id.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        // The id is the text after the last colon: image:1234 gives 1234, and text with no colon
        // is kept whole since lastIndexOf returns -1.
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        // Matches the id against the _ID column of external images to find the row holding the
        // file path.
        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        // DATA holds the file path; with no matching row the path is null and onActivityResult
        // shows its no-image toast.
        String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
        cursor.close();
        return path;
    }
    /**
     * Clears the background link so the next submit sends an empty BackgroundImg, and brings back
     * the upload prompt. The home preview backgrounds and pic keep their images.
     */
    private void kioskdelete() {
        finalImageLink="";
        imageViewUPLd.setImageURI(null);
        upload.setVisibility(View.VISIBLE);
        imageViewUPLd.setVisibility(View.GONE);
    }
    /**
     * Starts with the percentage tab highlighted and the fixed input hidden, then wires the two
     * tabs to set PercentFix to P or F and show the matching input. getImage may later override
     * this initial state from the saved offer type.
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
    /**
     * Takes a preset light and dark pair and repaints the preview at once; the strings are not
     * checked here and go straight to Color.parseColor in setColorBg.
     */
    @Override
    public void ColInt(String selectedLightcolornew, String selectedDarkcolornew) {
        selectedLightcolor=selectedLightcolornew;
        selectedDarkcolor=selectedDarkcolornew;
        setColorBg();
    }
    /**
     * Paints the dark colour as a background tint on seven buttons and the light colour as the
     * background of eight containers, all found in childLayout. Both strings must be readable by
     * Color.parseColor, such as #rrggbb; anything else throws IllegalArgumentException. getImage
     * and the custom dialog's OK check for non-empty strings before calling.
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
        // A tint recolours the button's existing background drawable, while setBackgroundColor
        // below replaces a container's background with a flat colour.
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
        // The order page container also takes the light colour.
        backgroundcolor_cat1_button05 = childLayout.findViewById(R.id.orderPage3);
        backgroundcolor_cat1_button05.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button06 = childLayout.findViewById(R.id.backgroundcolor_category1);
        backgroundcolor_cat1_button06.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button07 = childLayout.findViewById(R.id.backgroundcolor_category2);
        backgroundcolor_cat1_button07.setBackgroundColor(Color.parseColor(selectedLightcolor));
        backgroundcolor_cat1_button08 = childLayout.findViewById(R.id.backgroundcolor_category3);
        backgroundcolor_cat1_button08.setBackgroundColor(Color.parseColor(selectedLightcolor));

}
    /**
     * Stores the tapped preset's drawable id and builds an android.resource uri from the package
     * name and id, which the eye icon dialog can load with setImageURI.
     */
    @Override
    public void onItemClick(int imageResId) {
        newimageResId = imageResId;
        pic = Uri.parse("android.resource://" + getPackageName() + "/" + newimageResId);
        Log.d("Messageselected", "Image set with ID: " + imageResId);
    }
    /**
     * Sorts one tapped colour into the dark or light pick by its tag; only DarkColor, ignoring
     * case, counts as dark. The picks take effect only when the dialog's OK copies them.
     */
    @Override
    public void selectedColorPopup(String color, String checkLightordark) {
        if (checkLightordark.equalsIgnoreCase("DarkColor")) {
           Okcheckdark=color;
        } else {
            okcheckLight=color;
        }
    }


    /**
     * Builds the JSON for a new template and sends it with postKiosk. The component list always
     * has five entries in the order home, category, card, order cart, order page. Offer fields
     * carry values when the theme is Theme 3 or the home page is HomePage3; otherwise OfferImg,
     * OfferValue and OfferType are null and the three texts get their default greetings.
     */
    public void postkiosk() {
        Log.d("PutTemplateDetailsclick", "PutTemplateDetails: " + "PutTemplateDetailsyes");

        JSONObject json;
        JSONArray templateComponentDtlArray = new JSONArray();
        // Each id becomes an object with a ComponentId key; ids 4, 7, 9, 12 and 15 would give five
        // such objects in that order.
        int [] componentIds = {homeComponentId, CategoryComponentId, cardComponentId, OrderCart, OrderPagess};

        for (int id : componentIds) {
            JSONObject componentJson = new JSONObject();
            try {
                componentJson.put("ComponentId", id);
                templateComponentDtlArray.put(componentJson);
            } catch (JSONException e) {
                // The checked JSONException is rethrown unchecked, so no request is sent after a
                // failed put.
                throw new RuntimeException(e);
            }
            Log.d("jsonput", "PutTemplateDetails: " + componentJson.toString());
        }
        json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            // Colours are sent as held, including empty strings when none was chosen or loaded.
            json.put("DarkColor", selectedDarkcolor);
            json.put("LightColor", selectedLightcolor);
            // Empty after kioskdelete or when no image was chosen or loaded.
            json.put("BackgroundImg", finalImageLink);

            json.put("ThemeName", themoTOAPI);
            json.put("ThemeType", ThemeType);
            json.put("SalesType", SalesType);
            json.put("ColorType", ColorType);
            json.put("UpdatedBy", UserId);
            json.put("TemplateComponentDtl", templateComponentDtlArray);

            // HomePage3 alone enables the offer fields even under Theme 1 or 2, for example after
            // picking HomePage3 from the home dropdown.
            if (themoTOAPI.equals("Theme 3") || HomeselectedLayoutItem.equals("HomePage3")) {
            // Add offer-specific fields
            json.put("OfferImg", offerImageToAPI);
            // PercentFix is sent as OfferType, P or F.
            json.put("OfferType", PercentFix);
            content1 = content1Change.getText().toString();
            content2 = content2Change.getText().toString();
            content3 = content3Change.getText().toString();

                // Empty texts fall back to Welcome, Ready To Order and Let's Get Started, the same
                // texts the no-offer branch sends.
                if (content1.isEmpty()) {
                    json.put("OfferContent1", "Welcome");
                } else {
                    json.put("OfferContent1", content1Change.getText().toString());
                }
                if (content2.isEmpty()) {
                    json.put("OfferContent2", "Ready To Order");
                } else {
                    json.put("OfferContent2", content2Change.getText().toString());
                }
                if (content3.isEmpty()) {
                    json.put("OfferContent3", "Let's Get Started");
                } else {
                    json.put("OfferContent3", content3Change.getText().toString());
                }

            // Percentage and FixedInputs were refreshed from the inputs in Submit, so whichever
            // input matches the offer type supplies OfferValue as text, or null when empty.
            if (PercentFix.contains("P")) {
                if (Percentage.isEmpty()) {
                    json.put("OfferValue", null);
                } else {
                    json.put("OfferValue", edtPercentage.getText().toString());
                }
            } else {
                if (FixedInputs.isEmpty()) {
                    json.put("OfferValue", null);
                } else {
                    json.put("OfferValue", edtFixedInput.getText().toString());
                }
                }

        } else {
            // No offer: default texts, other offer fields null
            json.put("OfferImg", null);
            // postkiosk sends these default texts when there is no offer, where PutTemplateDetails
            // sends null.
            json.put("OfferContent1", "Welcome");
            json.put("OfferContent2", "Ready To Order");
            json.put("OfferContent3", "Let's Get Started");
            json.put("OfferValue", null);
            json.put("OfferType", null);
        }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("UpdateKiosk", "PutTemplateDetails: " + json.toString());

        APIClientNew request= APIClientNew.getapiClient();
        // The JSON is sent as one string.
        Call<CommonData> templatedata = request.getapiInterface().postKiosk(json.toString());
        templatedata.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // The server's response text is shown as a toast on success.
                if (response.isSuccessful()){

                    Log.d("RES_RAW_POST",  "onResponse If Sucess: "+response.raw()+"\n" +json.toString()+ "\n"+
                            response.body().getResponse() +"\n"+
                            response.body().getStatusCode());
                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse().toString(), Toast.LENGTH_SHORT).show();
                }else {
                    // Unsuccessful responses carry no parsed body
                    if (response.body() == null) {
                        Log.d("RES_RAW_POST",  "onResponse ELse Sucess: "+response.raw()+"\n" +json.toString());
                        Toast.makeText(Kiosk_MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse().toString(), Toast.LENGTH_SHORT).show();
                    Log.d("RES_RAW_POST",  "onResponse ELse Sucess: "+response.raw()+"\n" +json.toString()+ "\n"
                            +response.body().getResponse() +"\n"+
                            response.body().getStatusCode());

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Failures are only logged, with no toast, unlike PutTemplateDetails.
                Log.d("RES_RAW_POST",  "onFailure: "+t.getLocalizedMessage()+"~\n~~"+t.getMessage()+"~\n~"+
                        t.getCause()+"~"+"~"+call.request().url()+"\n" +call.request().body()
                );
            }
        });
    }

    /**
     * On tap, copies the dropdown and input texts into fields, then requires all five component
     * ids to be non-zero, toasting the first missing one in the order home, category, card, order
     * cart, order page. With all set, it posts when no saved template was fetched and puts an
     * update otherwise.
     */
    public void Submit() {
        SubmitBulkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dropdown texts are only stored; validation and the payload use the ids.
                homePage = HomeAutoComplete.getText().toString();
                categoryData = CategoryAutoComplete.getText().toString();
                cardAuto = cardAutoComplete.getText().toString();
                OrderCartAuto = OrderCartAutoComplete.getText().toString();
                OrderPageAuto = OrderPageAutoComplete.getText().toString();
                content1 = content1Change.getText().toString();
                content2 = content2Change.getText().toString();
                content3 = content3Change.getText().toString();

                // Refreshed here because the payload builders test these fields instead of reading
                // the inputs again.
                Percentage =  edtPercentage.getText().toString();
                FixedInputs =  edtFixedInput.getText().toString();

                // The checks stop at the first zero id, so only one message shows per tap.
                if(homeComponentId == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Home Page", Toast.LENGTH_SHORT).show();
                }else if(CategoryComponentId == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Category Page", Toast.LENGTH_SHORT).show();
                }
                else if(cardComponentId == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Card Page", Toast.LENGTH_SHORT).show();
                }
                else if(OrderCart == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select OrderCart Page", Toast.LENGTH_SHORT).show();
                }
                else if(OrderPagess == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Order Page", Toast.LENGTH_SHORT).show();
                }else {
                    // Empty when getImage found no saved row, or has not replied yet.
                    if (originalDataPreference.isEmpty()){
                        postkiosk();
                    }else {
                        PutTemplateDetails();
                    }
                }
            }
        });
    }

    /**
     * Builds the same JSON as postkiosk and sends it with putKiosk to update the saved template.
     * The only difference is the no-offer branch: all six offer fields, including the three texts,
     * are null here, where postkiosk sends default texts.
     */
    private void PutTemplateDetails() {
        Log.d("PutTemplateDetailsclick", "PutTemplateDetails: " + "PutTemplateDetailsyes");

        JSONObject json;
        JSONArray templateComponentDtlArray = new JSONArray();
        // Same five ids in the same order as postkiosk.
        int [] componentIds = {homeComponentId, CategoryComponentId, cardComponentId, OrderCart, OrderPagess};

        for (int id : componentIds) {
            JSONObject componentJson = new JSONObject();
            try {
                componentJson.put("ComponentId", id);
                templateComponentDtlArray.put(componentJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            Log.d("jsonput", "PutTemplateDetails: " + componentJson.toString());
        }

        json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("DarkColor", selectedDarkcolor);
            json.put("LightColor", selectedLightcolor);
            json.put("BackgroundImg", finalImageLink);

            json.put("ThemeName", themoTOAPI);
            json.put("ThemeType", ThemeType);
            json.put("SalesType", SalesType);
            json.put("ColorType", ColorType);
            json.put("UpdatedBy", UserId);
            json.put("TemplateComponentDtl", templateComponentDtlArray);

        // Offer-specific fields carry values only for Theme 3 or HomePage3
            if (themoTOAPI.equals("Theme 3") || HomeselectedLayoutItem.equals("HomePage3")) {
                // Add offer-specific fields
                json.put("OfferImg", offerImageToAPI);
                json.put("OfferType", PercentFix);
                content1 = content1Change.getText().toString();
                content2 = content2Change.getText().toString();
                content3 = content3Change.getText().toString();

                if (content1.isEmpty()) {
                    json.put("OfferContent1", "Welcome");
                } else {
                    json.put("OfferContent1", content1Change.getText().toString());
                }
                if (content2.isEmpty()) {
                    json.put("OfferContent2", "Ready To Order");
                } else {
                    json.put("OfferContent2", content2Change.getText().toString());
                }
                if (content3.isEmpty()) {
                    json.put("OfferContent3", "Let's Get Started");
                } else {
                    json.put("OfferContent3", content3Change.getText().toString());
                }

                // Same rule as postkiosk: the input matching the offer type supplies OfferValue,
                // or null when empty.
                if(PercentFix.contains("P")){
                    if (Percentage.isEmpty()) {
                        json.put("OfferValue", null);
                    } else {
                        json.put("OfferValue", edtPercentage.getText().toString());
                    }
                }else {
                    if (FixedInputs.isEmpty()) {
                        json.put("OfferValue", null);
                    } else {
                        json.put("OfferValue", edtFixedInput.getText().toString());
                    }
                }

            } else {
                // Set offer-specific fields to null

                json.put("OfferImg", null);
                // Unlike postkiosk, the three texts are null rather than the default greetings.
                json.put("OfferContent1", null);
                json.put("OfferContent2", null);
                json.put("OfferContent3", null);
                json.put("OfferValue", null);
                json.put("OfferType", null);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("UpdateKiosk", "PutTemplateDetails: " + json.toString());

        APIClientNew req = APIClientNew.getapiClient();
        // The JSON string goes to the update endpoint instead of the create endpoint used by
        // postkiosk.
        Call<CommonData> call = req.getapiInterface().putKiosk(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // The response text is shown as a toast whenever a body is present, on success or
                // failure.
                if (response.isSuccessful()){
                    Log.d("UpdateKiosk", "onResponse: "+response.raw()+"~~~"+
                            response.body().getResponse()+"~~~"+
                            response.body().getStatusCode());
                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                }else {
                    // Unsuccessful responses carry no parsed body
                    if (response.body() == null) {
                        Log.d("UpdateKiosk", "onResponse Else: "+response.raw());
                        Toast.makeText(Kiosk_MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("UpdateKiosk", "onResponse Else: "+response.raw()+"~~~"+
                            response.body().getResponse()+"~~~"+
                            response.body().getStatusCode());
                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Logs the request url and shows the failure's message as a toast.
                Log.d("UpdateKiosk", "onFailure: "+call.request().url()+"~~"+t.getLocalizedMessage().toString());
                Toast.makeText(Kiosk_MainActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
