/*
 * Runs a kiosk ordering screen: a template request picks one of three category, card and cart
 * layouts plus the brand colours, then category and product-card requests fill the grids. Card
 * taps add lines to the shared cart map selectedMapNew, keyed by a one-detail product copy paired
 * with a "D" or "T" dining flag and valued by a unit count; adapter callbacks edit the same map
 * and report back here. Each change recomputes the tax-inclusive total and its tax share for the
 * labels of all three layouts. Checkout collects a 10-digit phone number, then either posts the
 * order and prints a USB receipt, or passes a UPI or card payment to WebViewActivity.
 */
package com.example.retailapllication.KioskSales;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.example.retailapllication.R;
import com.example.retailapllication.adapters.KioskPaymentOptions;
import com.example.retailapllication.adapters.OrderPageAdapter;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.async.AsyncEscPosPrint;
import com.example.retailapllication.async.AsyncEscPosPrinter;
import com.example.retailapllication.async.AsyncUsbEscPosPrint;
import com.example.retailapllication.bean.CCAvenueMainGet;
import com.example.retailapllication.bean.CCAvenueMainRes;
import com.example.retailapllication.bean.CCAvenueMainResDetail;
import com.example.retailapllication.bean.CategoryMainGet;
import com.example.retailapllication.bean.CategoryMainRes;
import com.example.retailapllication.bean.ConfigMasterMainGet;
import com.example.retailapllication.bean.KioskSalesExample;
import com.example.retailapllication.bean.KioskSalesOrderDetail;
import com.example.retailapllication.bean.KioskSalesPaymentOrderDtl;
import com.example.retailapllication.bean.MainImageClass;
import com.example.retailapllication.bean.PaymentDetail;
import com.example.retailapllication.bean.PaymentDisplayItem;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.bean.PaymentOptionDetail;
import com.example.retailapllication.bean.PaymentOptionMain;
import com.example.retailapllication.bean.PaymentOptionResponse;
import com.example.retailapllication.bean.ResponseImage;
import com.example.retailapllication.bean.ResponseImageSecond;
import com.example.retailapllication.bean.UserDetailsMainData;
import com.example.retailapllication.bean.kioskSalesAddressDetail;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardMain;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.example.retailapllication.masters.invoicedetail.InvoiceDetailCCAvenueAdapter;
import com.example.retailapllication.masters.invoicedetail.InvoiceDetailSubCategoryAdapter;
import com.example.retailapllication.masters.invoicedetail.UserSessionIdJava;
import com.example.retailapllication.masters.invoicedetail.WebViewActivity;
import com.example.retailapllication.utils.CCAvenueUtility.ServiceUtility;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.Commonmethods;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for every adapter and dialog it creates: each receives `this`, and several
 * also receive selectedMapNew itself, so an adapter that edits the map changes the same cart this
 * class totals.
 */
public class CatogoryKiosk extends AppCompatActivity implements ProductAdapterKiosk.OnProductClickListener, ProductCardAdapter1.OnItemClickListener, SideSheetAdapter.QuantityChangeListener, VariantAdapter.OnVariantClickListener, OrderPageAdapter.QuantityChangeListener, QuantityAdapter.ItemListener, KioskPaymentOptions.payments {

    /**
     * Static so the static loadCategoryData handler can read the number typed for a card payment;
     * intit binds it to the layout's field and phonenumberalert rebinds it to the field inside the
     * keypad dialog, which is the one the pay handlers read.
     */
    private static TextInputEditText phoneNumberInput;
    /**
     * Static, tax-inclusive cart total; written by onItemClick, onQuantityChanged and onCardClick
     * and read by the static card Proceed handler, which sends it unformatted, so 151.0 goes out
     * as "151.0".
     */
    private static double totalPrice = 0.0;
    private RecyclerView recyclerView, recyclerView2, recyclerView3, CardCatrecyView1;
    RecyclerView OrderPage1, recyclerViewOC2;
    private Button orderButton, orderbutton1, orderbutton2, orderbutton3;
    Button cancelButton1, ordercart1_cancel, ordercart2_cancel, cat2_cancel, cat3_cancel, ordercart3_cancel, backgroundcolor_cat1_button, Addmore1, Addmore2, Addmore3;
    LinearLayout cat1, ordercart1, cat2_bg, ordercart2, category1, category2, category3, ordercart3, CatBack, Cat1Back, orderViewButtonCat1, orderViewButtonCat3, back_btn_cat2, Cat3Back, Theme1OrderPagelayout;
    private LinearLayout orderViewButton;
    ConstraintLayout ordercartDis2, backgroundcolor_ordercart1, OrderCartCat2;
    private TextView totalPriceText, itemsNumText, billamtText;
    TextView totalPriceTextCat1, totalPriceTextCat3, totalPriceTextCatOC3, billamtCat1, billamtCat3, billamtCatOC3, billamtOC1, totalPriceTextOC1, cartPriceCat1, cartPriceOC1, ItemsnumCat3, ItemsnumCatOC3;
    TextView billamtTextOC2, totalPriceTextOC2, itemsNumTextOC2, cartPriceOC2, order_number, TaxamtCat1, TaxamtOC1, TaxamtCat2, TaxamtOC2, TaxamtCat3, TaxamtOC3, itemCount1, itemCount2, itemCount3, itemCountOC1, cartPrice;
    Button cat1_Menu, OCcat1_Menu, Theme2_OC2, Theme3_OC3, orderButton_one;
    RecyclerView PaymentRecycle, recycler_one;
    private RecyclerView cardrecycler, cardrecycler3;
    List<ProductNewCardRes> productCardList;
    ImageView Cat1ProLogo, Cat2ProLogo, Cat3ProLogo;
    String OverLayImageurl;
    /**
     * The cart: each key pairs a product copy holding one ProductDetail with the dining flag
     * current when the line was added, and the value is its unit count. Lines are matched by a
     * built string "name(inwardDtlId)flag" rather than by key equality, so the same product added
     * in Dine In and in Take Away mode forms two lines. HashMap order is unspecified, so cart
     * views list lines in no set order.
     */
    private Map<Pair<ProductNewCardRes, String>, Integer> selectedMapNew = new HashMap<>();
    List<ResponseImage> originalDataPreference = new ArrayList<>();
    /**
     * Payment choices shown in the keypad dialog; paymentmethod appends to this list from the
     * server's options and nothing in this class clears it.
     */
    List<PaymentDisplayItem> items = new ArrayList<>();
    /**
     * Set once by checkUsbConnection during onCreate; printUsb returns without printing while it
     * is false, so a printer attached after the screen opens is not used.
     */
    boolean usbvalue = false;
    ImageView TakeAway1, TakeAway2, TakeAway3, OverLayImage;
    String finalImageLink = "";
    String SalesType = "";
    /**
     * Category layout name from the template: "Category1", "Category2", or anything else for the
     * third layout. It is empty until the template answers, so the fetchProductData call made in
     * onCreate takes the third-layout branch.
     */
    String CategoryselectedLayoutItem="";
    String cat = "";
    /**
     * Card layout name handed to every ProductCardAdapter1; the adapter built in onCreate gets the
     * empty value because the template has not answered yet.
     */
    String CardselectedLayoutItem = "";
    /**
     * Cart layout name handed to each OrderPageAdapter that OrderCart builds.
     */
    String OrderCartselectedLayoutItem = "";
    String companyLogo = "";
    private List<ProductNewCardRes> productList = new ArrayList<>();
    private ImageView cancelButton;
    ImageView DineIn1, DineIn2, DineIn3;
    LinearLayout CatDine2, CatDine3, CatDine1, CatTake2, CatTake3, CatTake1;
    /**
     * Current dining mode, "D" for Dine In and any other value treated as Take Away. It starts
     * from the launching intent, whose "DineINTakeAway" extra must be present because DineTake()
     * calls equalsIgnoreCase on it; each new cart line takes the value current at the tap.
     */
    String DineTake = "";
    private BroadcastReceiver usbReceiver;
    private ProductAdapterKiosk productAdapter,productAdapter1,productAdapter2;
    /**
     * Cost of the cart line postAPI is currently writing, price times quantity, tax included.
     */
    double productCost = 0.0;
    List<PaymentOptionDetail> POD = new ArrayList<>();
    List<PaymentModeDetail> PMD = new ArrayList<>();
    AlertDialog dialog;
    private OrderPageAdapter recycadap;
    private LinearLayout conformation_page;
    private ImageView success_icon;
    String HomeselectedLayoutItem = "";
    /**
     * Offer settings from the launching intent; postAPI sends OfferValue as each line's Offer only
     * when the home layout is "HomePage3".
     */
    String OfferType = "";
    String OfferValue = "";
    /**
     * Written by TaxCalc: totalTaxs is reset at the start of every run and summed over the cart,
     * productTaxs holds the last line's tax, and totalCosts keeps adding across runs.
     */
    double totalCosts = 0, totalTaxs = 0, productTaxs = 0;
    /**
     * TaxCalc's total tax as a two-decimal string such as "18.00"; updateTotalPriceText parses it
     * back to subtract it from the total.
     */
    String TotalTax = "";
    /**
     * First ProductDetail of the cart line last handled by TaxCalc or postAPI; postAPI reads the
     * order header's ActiveStatus from it after its loop.
     */
    ProductDetail productDetail ;
    List<String> selectedProdId = new ArrayList<>();
    String LightColor = "";
    String DarkColor = "";
    private SharedPreferences getAllGlobalValues;
    private String BranchName_GLOBAL, UserTypeName, mobilenum;
    private int CompId, UserId, AppId, BranchId;
    private SharedPreferences profileSession;
    private String username;
    String QtyClick="";
    String PostDineTake="";
    /**
     * Dining flag of the cart line being handled in the TaxCalc or postAPI loop; postAPI maps it
     * to each line's booking type name and id.
     */
    String checkDineorTake="";
    double productTax =0.00;
    double totalTax =0.00;
    /**
     * Booking type ids loaded by getBookingTypeApi; they stay 0 until that answer arrives and
     * remain 0 for any name the server does not list.
     */
    int dineinIds ,takeawayIds, dineInandTakeawayId;
    Intent intent;
    /** The template request, cancelled at onDestroy so an answer that comes after the screen is left loads no logo for it. */
    Call<MainImageClass> imgClass;

    /**
     * Reads the session from SharedPreferences and the launch extras, binds views, then starts the
     * requests and wires clicks. The requests answer later on the main thread, so every handler
     * set up here works with whatever state exists when it fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catogory_kiosk);
        // Both preference handles open the same file, so company, branch, app and user ids come
        // from one place; missing ints read as 0 and missing strings as "".
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        username = (profileSession.getString(CommonConstatnts.USER_NAME_GLOBAL, ""));
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        mobilenum = profileSession.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "");
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("Dashboarddetails", "onCreate: " + AppId + "  ~" + CompId + "  ~" + BranchId +"  UserId "+UserId+"  UserNameOnly  "+username+"  UserTypeName "+UserTypeName );
         // Launch extras: dining mode, home layout name, offer type and offer value; each is null
         // when the intent does not carry it.
         intent = getIntent();
         DineTake = intent.getStringExtra("DineINTakeAway");
         HomeselectedLayoutItem = intent.getStringExtra("HomeselectedLayoutItem");
         OfferType = intent.getStringExtra("OfferType");
         OfferValue = intent.getStringExtra("OfferValue");


        // Must run before the calls below, since DineTake() tints views at once and the callbacks
        // later write to the bound fields.
        intit();
        // Template request; its answer sets the layout names and colours, re-runs fetchProductData
        // for the chosen layout and wires the cart buttons through OrderCart.
        getImage();
        // Runs with empty layout names, so it fills the third layout's category list until the
        // template answer triggers another load.
        fetchProductData();
        DineTake();
        // Loads the Dine In, TakeAway and combined booking ids that postAPI sends.
        getBookingTypeApi();
        // Fills items, the payment choices shown once a phone number is entered.
        paymentmethod();
        // Decides once whether a USB printer is attached; printUsb relies on that result.
        checkUsbConnection();
        // Fills UserSessionIdJava, whose user, company, app and branch values go into the UPI and
        // card payment requests.
        GetUserDetails();



        // The view-cart buttons of all three layouts open the same side sheet over the current
        // cart.
        orderViewButton.setOnClickListener(v -> {
            showSideSheetDialog();
        });
        orderViewButtonCat1.setOnClickListener(v -> {
            showSideSheetDialog();
        });
        orderViewButtonCat3.setOnClickListener(v -> {
            showSideSheetDialog();
        });


        // Cart and order buttons start disabled; onItemClick and updateOrderButtonVisibility
        // enable them once the cart holds a priced line.
        backgroundcolor_cat1_button.setEnabled(false);
        orderButton.setEnabled(false);
        orderButton_one.setEnabled(false);
        backgroundcolor_cat1_button.setEnabled(false);
        orderButton.setEnabled(false);
        orderButton_one.setEnabled(false);

        // Initial setup only; fetchProductData later replaces this manager and adapter when
        // categories arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Built over the still-empty productList field and an empty card layout name, so it shows
        // nothing until the category adapter replaces it.
        ProductCardAdapter1 adapter = new ProductCardAdapter1(this, productList, this,CardselectedLayoutItem, selectedMapNew);
        recyclerView.setAdapter(adapter);


        // "Add more" on the first layout's cart returns to its category and card grids and hides
        // the cart panel.
        Addmore1.setOnClickListener(view -> {
            category1.setVisibility(View.VISIBLE);
            CardCatrecyView1.setVisibility(View.VISIBLE);
            backgroundcolor_ordercart1.setVisibility(View.GONE);
        });


        // Second layout's "Add more": shows the category panel again and hides its cart.
        Addmore2.setOnClickListener(view -> {
            category2.setVisibility(View.VISIBLE);
            OrderCartCat2.setVisibility(View.VISIBLE);
            ordercart2.setVisibility(View.GONE);
        });

        // Third layout's "Add more": the same swap for the third layout.
        Addmore3.setOnClickListener(view -> {
            category3.setVisibility(View.VISIBLE);
            ordercart3.setVisibility(View.GONE);
        });

        // Hides and then shows OrderCartCat2, so the net result is the cart panel hidden and the
        // category panel and OrderCartCat2 visible.
        back_btn_cat2.setOnClickListener(view -> {
            ordercart2.setVisibility(View.GONE);
            OrderCartCat2.setVisibility(View.GONE);
            category2.setVisibility(View.VISIBLE);
            OrderCartCat2.setVisibility(View.VISIBLE);
        });


       // Back from the third layout's cart to its categories.
       Cat3Back.setOnClickListener(view -> {
            ordercart3.setVisibility(View.GONE);
            category3.setVisibility(View.VISIBLE);
        });

    // Back from the first layout's cart to its category and card grids.
    CatBack.setOnClickListener(view -> {
            CardCatrecyView1.setVisibility(View.VISIBLE);
            category1.setVisibility(View.VISIBLE);
            ordercart1.setVisibility(View.GONE);
            backgroundcolor_ordercart1.setVisibility(View.GONE);

        });

        // On the first layout, shows the category grid again in place of the product-card grid.
        cat1_Menu.setOnClickListener(view -> {
            recyclerView.setVisibility(View.VISIBLE);
            CardCatrecyView1.setVisibility(View.GONE);
        });

        // From the first layout's cart straight to its category grid.
        OCcat1_Menu.setOnClickListener(view -> {

            ordercart1.setVisibility(View.GONE);
            backgroundcolor_ordercart1.setVisibility(View.GONE);
            category1.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        });


        // Second layout: leaves the cart for the category and card panels.
        Theme2_OC2.setOnClickListener(view -> {
            ordercart2.setVisibility(View.GONE);
            ordercartDis2.setVisibility(View.GONE);
            category2.setVisibility(View.VISIBLE);
            cardrecycler.setVisibility(View.VISIBLE);
            OrderCartCat2.setVisibility(View.VISIBLE);
        });

        // Third layout: leaves the cart list for the category panel and its card grid.
        Theme3_OC3.setOnClickListener(view -> {
            ordercart3.setVisibility(View.GONE);
            recycler_one.setVisibility(View.GONE);
            category3.setVisibility(View.VISIBLE);
            cardrecycler3.setVisibility(View.VISIBLE);
        });

        // Each cancel button opens the confirmation popup placed above the tapped button.
        cancelButton1.setOnClickListener(v -> showCancelDialog(v));
        ordercart1_cancel.setOnClickListener(v -> showCancelDialog(v));
        cat2_cancel.setOnClickListener(v -> showCancelDialog(v));
        ordercart2_cancel.setOnClickListener(v -> showCancelDialog(v));
        cat3_cancel.setOnClickListener(v -> showCancelDialog(v));
        ordercart3_cancel.setOnClickListener(v -> showCancelDialog(v));


        // All three layouts' order buttons open the same phone-number keypad dialog; payment
        // choices stay disabled until the number is complete.
        orderbutton1.setOnClickListener(view -> {
            phonenumberalert();

        });

        orderbutton2.setOnClickListener(view -> {
            phonenumberalert();
        });

        orderbutton3.setOnClickListener(view -> {
            phonenumberalert();

        });

    }


    /**
     * Binds every view field from activity_catogory_kiosk, so it must run after setContentView; a
     * few ids are bound twice with the same result. phoneNumberInput and cancelButton bound here
     * are later replaced by phonenumberalert with the dialog's own views.
     */
    private void intit() {
        cancelButton1 = findViewById(R.id.cat1_cancel);
        ordercart1_cancel = findViewById(R.id.ordercart1_cancel);
        cat2_cancel = findViewById(R.id.cat2_cancel);
        ordercart2_cancel = findViewById(R.id.ordercart2_cancel);
        cat3_cancel = findViewById(R.id.cat3_cancel);
        ordercart3_cancel = findViewById(R.id.ordercart3_cancel);
        recyclerView = findViewById(R.id.recyclerView1);
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView3 = findViewById(R.id.recyclerView3);
        totalPriceText = findViewById(R.id.totalPriceText);
        itemsNumText = findViewById(R.id.Itemsnum);
        billamtText = findViewById(R.id.billamt);
        totalPriceTextOC2 = findViewById(R.id.totalPriceTextOC2);
        itemsNumTextOC2 = findViewById(R.id.ItemsnumOC2);
        billamtTextOC2 = findViewById(R.id.billamtOC2);
        category1 = findViewById(R.id.category1);
        category2 = findViewById(R.id.category2);
        category3 = findViewById(R.id.category3);
        cardrecycler = findViewById(R.id.cardrecycler);
        cardrecycler3 = findViewById(R.id.cardrecycler3);
        CardCatrecyView1 = findViewById(R.id.CardCatrecyView1);
        ordercart1 = findViewById(R.id.ordercart1);
        ordercart2 = findViewById(R.id.ordercart2);
        ordercart3 = findViewById(R.id.ordercart3);
        Cat1Back = findViewById(R.id.Cat1Back);
        billamtCat1 = findViewById(R.id.billamtCat1);
        totalPriceTextCat1 = findViewById(R.id.totalPriceTextCat1);
        cartPriceCat1 = findViewById(R.id.cartPriceCat1);
        billamtOC1 = findViewById(R.id.billamtOC1);
        totalPriceTextOC1 = findViewById(R.id.totalPriceTextOC1);
        cartPriceOC1 = findViewById(R.id.cartPriceOC1);
        ItemsnumCat3 = findViewById(R.id.ItemsnumCat3);
        billamtCat3 = findViewById(R.id.billamtCat3);
        totalPriceTextCat3 = findViewById(R.id.totalPriceTextCat3);
        ItemsnumCatOC3 = findViewById(R.id.ItemsnumCatOC3);
        billamtCatOC3 = findViewById(R.id.billamtCatOC3);
        totalPriceTextCatOC3 = findViewById(R.id.totalPriceTextCatOC3);
        orderViewButtonCat1 = findViewById(R.id.orderViewButtonCat1);
        orderViewButtonCat3 = findViewById(R.id.orderViewButtonCat3);
        OrderPage1 = findViewById(R.id.OrderPage1);
        Theme1OrderPagelayout = findViewById(R.id.Theme1OrderPagelayout);
        backgroundcolor_cat1_button = findViewById(R.id.backgroundcolor_cat1_button);
        orderButton = findViewById(R.id.orderButton);
        orderViewButton = findViewById(R.id.orderViewButton);
        OrderCartCat2 = findViewById(R.id.OrderCartCat2);
        recyclerViewOC2 = findViewById(R.id.recyclerViewOC2);
        recycler_one = findViewById(R.id.recycler_one);
        orderButton_one = findViewById(R.id.orderButton_one);
        ordercartDis2 = findViewById(R.id.ordercartDis2);
        backgroundcolor_ordercart1 = findViewById(R.id.backgroundcolor_ordercart1);
        cartPriceOC2 = findViewById(R.id.cartPriceOC2);
        cartPrice = findViewById(R.id.cartPrice);
        Addmore1 = findViewById(R.id.Addmore1);
        Addmore2 = findViewById(R.id.Addmore2);
        Addmore3 = findViewById(R.id.Addmore3);
        back_btn_cat2 = findViewById(R.id.back_btn_cat2);
        Cat3Back = findViewById(R.id.Cat3Back);
        CatBack = findViewById(R.id.CatBack);
        DineIn1 = findViewById(R.id.DineIn1);
        DineIn2 = findViewById(R.id.DineIn2);
        DineIn3 = findViewById(R.id.DineIn3);
        TakeAway1 = findViewById(R.id.TakeAway1);
        TakeAway2 = findViewById(R.id.TakeAway2);
        TakeAway3 = findViewById(R.id.TakeAway3);
        CatDine2 = findViewById(R.id.CatDine2);
        CatDine3 = findViewById(R.id.CatDine3);
        CatDine1 = findViewById(R.id.CatDine1);
        CatTake2 = findViewById(R.id.CatTake2);
        CatTake3 = findViewById(R.id.CatTake3);
        CatTake1 = findViewById(R.id.CatTake1);
        cancelButton = findViewById(R.id.payment_cancel_image);
        phoneNumberInput = findViewById(R.id.phone_number);
        paymentLogo = findViewById(R.id.payment_logo);
        orderbutton3 = findViewById(R.id.orderbutton3);
        orderbutton2 = findViewById(R.id.orderbutton2);
        orderbutton1 = findViewById(R.id.orderbutton1);
        conformation_page = findViewById(R.id.conformation_page);
        success_icon = findViewById(R.id.success_icon);
        cat1_Menu = findViewById(R.id.cat1_Menu);
        itemCount1 = findViewById(R.id.itemCount1);
        itemCount2 = findViewById(R.id.itemCount2);
        itemCount3 = findViewById(R.id.itemCount3);
        itemCountOC1 = findViewById(R.id.itemCountOC1);
        OCcat1_Menu = findViewById(R.id.OCcat1_Menu);
        Theme2_OC2 = findViewById(R.id.Theme2_OC2);
        Theme3_OC3 = findViewById(R.id.Theme3_OC3);
        backgroundcolor_cat1_button = findViewById(R.id.backgroundcolor_cat1_button);
        cat1 = findViewById(R.id.cat1);
        ordercart1 = findViewById(R.id.ordercart1);
        orderbutton1 = findViewById(R.id.orderbutton1);
        cat2_bg = findViewById(R.id.cat2_bg);
        cat3_bg = findViewById(R.id.cat3_bg);
        TaxamtCat1 = findViewById(R.id.TaxamtCat1);
        TaxamtOC1 = findViewById(R.id.TaxamtOC1);
        TaxamtCat2 = findViewById(R.id.TaxamtCat2);
        TaxamtOC2 = findViewById(R.id.TaxamtOC2);
        TaxamtCat3 = findViewById(R.id.TaxamtCat3);
        TaxamtOC3 = findViewById(R.id.TaxamtOC3);
        order_number = findViewById(R.id.order_number);
        Cat1ProLogo = findViewById(R.id.Cat1ProLogo);
        Cat2ProLogo = findViewById(R.id.Cat2ProLogo);
        Cat3ProLogo = findViewById(R.id.Cat3ProLogo);

    }

    LinearLayout cat3_bg;
    private ImageView paymentLogo;

    /**
     * Fetches the "Booking Type" configuration list and keeps the ids whose names equal "Dine In",
     * "TakeAway" and "DineIn,TakeAway" exactly, case included; a name listed twice keeps its last
     * id. postAPI sends these ids per line and in the order header.
     */
    private void getBookingTypeApi() {
        APIClientNew request = APIClientNew.getapiClient();
        Call<ConfigMasterMainGet> call = request.getapiInterface().getProductType("Booking Type");
        call.enqueue(new Callback<ConfigMasterMainGet>() {
            @Override
            public void onResponse(Call<ConfigMasterMainGet> call, Response<ConfigMasterMainGet> response) {
                // A successful answer is assumed to carry a body with a data list; an unsuccessful
                // one leaves the ids at 0.
                if (response.isSuccessful()){
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        if (response.body().getData().get(i).getConfigName().equals("Dine In")){
                            dineinIds = response.body().getData().get(i).getConfigId();
                            Log.d("dineinIds", "onResponse: "+dineinIds);

                        }
                        if (response.body().getData().get(i).getConfigName().equals("TakeAway")){
                            takeawayIds = response.body().getData().get(i).getConfigId();
                            Log.d("takeawayIds", "onResponse: "+takeawayIds);
                        }
                        if (response.body().getData().get(i).getConfigName().equals("DineIn,TakeAway")){
                            dineInandTakeawayId = response.body().getData().get(i).getConfigId();
                            Log.d("dineInandTakeawayId", "onResponse: "+dineInandTakeawayId);
                        }
                    }
                }


            }
            @Override
            public void onFailure(Call<ConfigMasterMainGet> call, Throwable t) {
                // Failure is only logged and not retried, so an order posted afterwards carries
                // booking id 0.
                Log.d("Onfailutresa", "onFailure: "+t.toString()+"~"+call.request().url());

            }
        });
    }

    /**
     * Shows a focusable confirm popup above the tapped button: "No" closes it, "Yes" opens
     * KioskSalesHomePageActivity and finishes this screen, which drops the cart with it.
     */
    private void showCancelDialog(View anchorView) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.kiosk_sales_cancelbutton_alertdialog, null);

        PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
        );

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        Button btnNo = popupView.findViewById(R.id.btn_no);
        Button btnYes = popupView.findViewById(R.id.btn_yes);

        btnNo.setOnClickListener(view -> popupWindow.dismiss());
        btnYes.setOnClickListener(view -> {
            Intent intent = new Intent(this, KioskSalesHomePageActivity.class);
            startActivity(intent);
            finish();
        });

        // Move above anchor view with margin
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // 120 dp in pixels; at density 2.0 this is 240 px.
        int marginBottom = (int) (120 * getResources().getDisplayMetrics().density);
        // Y is the anchor's top minus its height, the popup's height and the margin; for example
        // an anchor at y 900 px that is 80 px tall, with a 240 px margin, puts the popup at 580 px
        // minus the popup's reported height.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - anchorView.getHeight() - popupView.getHeight() - marginBottom);
    }


    /**
     * Builds the keypad dialog where the customer types a phone number and chooses how to pay. The
     * payment list starts dimmed and disabled and is enabled only while the field holds exactly 10
     * characters. The dialog is kept in the `dialog` field so the pay handlers can close it.
     */
    private void phonenumberalert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_theme3_calculator, null);
        builder.setView(dialogView);
         dialog = builder.create();
         // Background and window size are set before show; Window.setLayout takes the size in
         // pixels.
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(420,780);

        dialog.show();
         // Rebinds the shared fields to this dialog's views, so the pay handlers and the static
         // card handler read the number typed here.
         cancelButton =  dialogView.findViewById(R.id.payment_cancel_image);
         phoneNumberInput = dialogView.findViewById(R.id.phone_number);

        // Initialize RecyclerView
        PaymentRecycle = dialogView.findViewById(R.id.PaymentRecycle);
        PaymentRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The payment adapter reports taps through this activity's onPayAtCounterClick, onUPIClick
        // and onCardClick.
        PaymentRecycle.setAdapter(new KioskPaymentOptions(this, items,this));

        // Setup cancel button
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        // Dimmed and disabled until a full number is typed.
        PaymentRecycle.setAlpha(0.3f);
        PaymentRecycle.setEnabled(false);

        // Stops the system keyboard from opening on focus, so the dialog's own digit buttons are
        // the input.
        phoneNumberInput.setShowSoftInputOnFocus(false);

        // Payment options are enabled only for a full 10-digit number
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limit input to 10 digits
                if (s.length() > 10) {
                    // Cuts anything longer than 10 characters; the setText call re-enters this
                    // watcher with the 10-character text, which then passes the check.
                    phoneNumberInput.setText(s.subSequence(0, 10));
                    phoneNumberInput.setSelection(10); // Keep cursor at the end
                }

                // Exactly 10 characters enables the list; any other length, such as 9 after a
                // delete, dims and disables it.
                PaymentRecycle.setAlpha(s.length() == 10 ? 1.0f : 0.3f);
                PaymentRecycle.setEnabled(s.length() == 10);

            }


            @Override
            public void afterTextChanged(Editable s) {}
        });

// Number button listeners
        setNumberClickListener(dialogView, R.id.numberZero, "0");
        setNumberClickListener(dialogView, R.id.numberOne, "1");
        setNumberClickListener(dialogView, R.id.numberTwo, "2");
        setNumberClickListener(dialogView, R.id.numberThree, "3");
        setNumberClickListener(dialogView, R.id.numberFour, "4");
        setNumberClickListener(dialogView, R.id.numberFive, "5");
        setNumberClickListener(dialogView, R.id.numberSix, "6");
        setNumberClickListener(dialogView, R.id.numberSeven, "7");
        setNumberClickListener(dialogView, R.id.numberEight, "8");
        setNumberClickListener(dialogView, R.id.numberNine, "9");

        // Delete (Backspace)
        dialogView.findViewById(R.id.closePopOver).setOnClickListener(v -> deleteLastDigit());


        // Second watcher on the same field: marks the field with an error when its first character
        // sorts below '6'. It only shows a message, since the pay handlers check the length alone.
        TextInputLayout inputLayout = dialogView.findViewById(R.id.textInputLayout);
        TextInputEditText editText = dialogView.findViewById(R.id.phone_number);

        // TextWatcher to flag numbers whose first digit is below 6
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Character comparison: a number starting with '0' to '5' gets the error, one
                // starting with '6' to '9' clears it, and an empty field clears it too.
                if (!s.toString().isEmpty() && s.charAt(0)<'6'){
                    inputLayout.setError("Enter correct number");
                }
                else {
                    inputLayout.setError(null); // clear error
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    // Helper method to assign number input listeners
    private void setNumberClickListener(View dialogView, int textViewId, String number) {
        TextView textView = dialogView.findViewById(textViewId);
        if (textView != null) {
            textView.setOnClickListener(v -> appendNumber(number));
        }
    }

    // Append numbers to the input field
    private void appendNumber(String number) {
        String currentText = phoneNumberInput.getText().toString();
        if (currentText.length() < 10) { // Limit input to 10 characters
            phoneNumberInput.setText(currentText + number);
            phoneNumberInput.setSelection(phoneNumberInput.getText().length());
        }
        // Re-applies the 10-character rule after every press, the same rule the text watcher uses.
        if (phoneNumberInput.getText().length() == 10) {
            PaymentRecycle.setAlpha(1.0f);
            PaymentRecycle.setEnabled(true);
        } else {
            PaymentRecycle.setAlpha(0.3f);
            PaymentRecycle.setEnabled(false);
        }
    }


    /**
     * Removes the last character, if any, and re-applies the 10-character rule; deleting from 10
     * to 9 disables payment again.
     */
    private void deleteLastDigit() {
        String currentText = phoneNumberInput.getText().toString();
        if (!currentText.isEmpty()) {
            phoneNumberInput.setText(currentText.substring(0, currentText.length() - 1));
            phoneNumberInput.setSelection(phoneNumberInput.getText().length());
        }
        if (phoneNumberInput.getText().length() == 10) {
            PaymentRecycle.setAlpha(1.0f);
            PaymentRecycle.setEnabled(true);
        } else {
            PaymentRecycle.setAlpha(0.3f);
            PaymentRecycle.setEnabled(false);
        }
    }
    /**
     * Requests the screen template for this company, branch and app and applies it: the first data
     * entry gives background image, sales type, logo and colours, then each template component
     * sets a layout by its session name. Every category or card component triggers another
     * fetchProductData and a cart component triggers OrderCart, so the final layout depends on the
     * component order in the answer.
     */
    private void getImage() {
        APIClientNew api = APIClientNew.getapiClient();
        imgClass = api.getapiInterface().getImageClass(CompId, BranchId, AppId);
        imgClass.enqueue(new Callback<MainImageClass>() {
            @Override
            public void onResponse(Call<MainImageClass> call, Response<MainImageClass> response) {
                String componentName;
                String SessionName;
                int componentId;

                Log.d("KIOSK_GET_RES", "onResponse: " + response.raw());
                Log.d("orgDataPreference", "on Response: " + originalDataPreference.size() + "~~~" + originalDataPreference.isEmpty());

                if (response.isSuccessful() && response.body() != null) {
                    originalDataPreference = response.body().getData();
                     // Reads the first entry directly, so a successful answer must carry at least
                     // one.
                     finalImageLink = response.body().getData().get(0).getBackgroundImg();
                     SalesType = response.body().getData().get(0).getSalesType();
                     companyLogo = response.body().getData().get(0).getCompLogo();
                    // Server colours are used only when both dark and light are non-empty;
                    // otherwise both take the fixed pair below.
                    if(response.body().getData().get(0).getDarkColor()!=null && !response.body().getData().get(0).getDarkColor().isEmpty()
                            &&response.body().getData().get(0).getLightColor()!=null && !response.body().getData().get(0).getLightColor().isEmpty()){
                        DarkColor = response.body().getData().get(0).getDarkColor();
                        LightColor = response.body().getData().get(0).getLightColor();
                    }else {
                        DarkColor = "#dbfcd0";
                        LightColor = "#7d3389";
                    }



                    Log.d("colors ", "onResponse: "+DarkColor+" --- "+LightColor);
                    // Runs after both colours are set, since setcolor parses them.
                    setcolor();
                    // With a logo, all three layouts load it through Glide; without one, the first
                    // layout removes its logo view (GONE) while the other two keep its space
                    // (INVISIBLE).
                    if (companyLogo != null && !companyLogo.trim().isEmpty()) {
                        Cat1ProLogo.setVisibility(View.VISIBLE);

                        Glide.with(Cat1ProLogo.getContext())
                                .load(companyLogo)
                                .into(Cat1ProLogo);
                    }
                    else {
                        Cat1ProLogo.setVisibility(View.GONE);
                    }
                    if (companyLogo != null && !companyLogo.trim().isEmpty()) {
                        Cat2ProLogo.setVisibility(View.VISIBLE);

                        Glide.with(Cat2ProLogo.getContext())
                                .load(companyLogo)
                                .into(Cat2ProLogo);
                    }
                    else {
                        Cat2ProLogo.setVisibility(View.INVISIBLE);
                    }
                    if (companyLogo != null && !companyLogo.trim().isEmpty()) {
                        Cat3ProLogo.setVisibility(View.VISIBLE);

                        Glide.with(Cat3ProLogo.getContext())
                                .load(companyLogo)
                                .into(Cat3ProLogo);
                    }
                    else {
                        Cat3ProLogo.setVisibility(View.INVISIBLE);
                    }

                    // Each component pairs a session name with a component name; a switch on a
                    // String throws NullPointerException if the session name is null.
                    List<ResponseImageSecond> imagesRes = response.body().getData().get(0).getTemplateComponentDetails();
                    for (ResponseImageSecond outputs : imagesRes) {
                         componentName = outputs.getComponentName();
                         SessionName = outputs.getSessionName();
                         componentId = outputs.getComponentId().intValue();
                        Log.d("componentName", "onResponse: "+componentName);
                        Log.d("SessionName", "onResponse: "+SessionName);

                        // Order matters: the "KioskCard" branch reads CategoryselectedLayoutItem,
                        // so a card component listed before the category component sees the
                        // previous value (empty at first) and takes its last branch.
                        switch (SessionName) {
                            case "KioskCategory":
                                CategoryselectedLayoutItem = componentName;
                                cat = CategoryselectedLayoutItem;
                                // Any category name other than "Category1" or "Category2" selects
                                // the third layout.
                                if (CategoryselectedLayoutItem.equals("Category1")) {
                                    category1.setVisibility(View.VISIBLE);
                                    category2.setVisibility(View.GONE);
                                    category3.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    fetchProductData();
                                } else if (CategoryselectedLayoutItem.equals("Category2")) {
                                    category1.setVisibility(View.GONE);
                                    category2.setVisibility(View.VISIBLE);
                                    category3.setVisibility(View.GONE);
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    fetchProductData();

                                } else {
                                    category1.setVisibility(View.GONE);
                                    category2.setVisibility(View.GONE);
                                    category3.setVisibility(View.VISIBLE);
                                    recyclerView3.setVisibility(View.VISIBLE);
                                    fetchProductData();

                                }
                                break;
                            // The card component's name goes to the card adapters; the category
                            // name decides which of the three card grids is shown.
                            case "KioskCard":
                                CardselectedLayoutItem = componentName;


                                if (CategoryselectedLayoutItem.equals("Category1")) {
                                    category1.setVisibility(View.VISIBLE);
                                    category2.setVisibility(View.GONE);
                                    category3.setVisibility(View.GONE);
                                    CardCatrecyView1.setVisibility(View.VISIBLE);
                                    cardrecycler.setVisibility(View.GONE);
                                    cardrecycler3.setVisibility(View.GONE);
                                    fetchProductData();

                                } else if (CategoryselectedLayoutItem.equals("Category2")) {
                                    category1.setVisibility(View.GONE);
                                    category2.setVisibility(View.VISIBLE);
                                    category3.setVisibility(View.GONE);
                                    cardrecycler.setVisibility(View.VISIBLE);
                                    cardrecycler3.setVisibility(View.GONE);
                                    CardCatrecyView1.setVisibility(View.GONE);

                                    fetchProductData();
                                } else if (CategoryselectedLayoutItem.equals("Category3")) {
                                    category1.setVisibility(View.GONE);
                                    category2.setVisibility(View.GONE);
                                    category3.setVisibility(View.VISIBLE);
                                    cardrecycler3.setVisibility(View.VISIBLE);
                                    cardrecycler.setVisibility(View.GONE);
                                    CardCatrecyView1.setVisibility(View.GONE);
                                    fetchProductData();
                                } else {
                                    cardrecycler3.setVisibility(View.VISIBLE);
                                    cardrecycler.setVisibility(View.GONE);
                                    CardCatrecyView1.setVisibility(View.GONE);
                                    fetchProductData();

                                }
                                break;

                            // The order-page component triggers no action.
                            case "KioskOrderPage":

                                break;

                            case "KioskOrderCart":
                                OrderCartselectedLayoutItem = componentName;
                                // Attaches the click handlers of the three view-cart buttons;
                                // without a "KioskOrderCart" component those buttons get no
                                // handler from this class.
                                OrderCart();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MainImageClass> call, Throwable t) {
                Log.d("Failure", "onResponse: Fail");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgClass != null) imgClass.cancel();
    }

    /**
     * Paints the six panel backgrounds with LightColor and tints the six order buttons with
     * DarkColor. Color.parseColor throws IllegalArgumentException on a string it cannot read, so
     * both values must be colour strings such as "#rrggbb".
     */
    private void setcolor() {
        Log.d("COLOR_DEBUG", "Applying Colors -> DarkColor: " + DarkColor + ", LightColor: " + LightColor);
        cat1.setBackgroundColor(Color.parseColor(LightColor));
        ordercart1.setBackgroundColor(Color.parseColor(LightColor));
        cat2_bg.setBackgroundColor(Color.parseColor(LightColor));
        ordercart2.setBackgroundColor(Color.parseColor(LightColor));
        cat3_bg.setBackgroundColor(Color.parseColor(LightColor));
        ordercart3.setBackgroundColor(Color.parseColor(LightColor));
        backgroundcolor_cat1_button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
        orderbutton1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
        orderButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
        orderbutton2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
        orderButton_one.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
        orderbutton3.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(DarkColor)));
        Log.d("COLOR_APPLIED", "Final DarkColor: " + DarkColor);
        Log.d("COLOR_APPLIED", "Final LightColor: " + LightColor);

    }


    /**
     * Adapter callback with a new total and item count. It writes totalPriceText, itemsNumText and
     * billamtText only, showing the same amount as total and bill with no tax taken off, unlike
     * updateTotalPriceText; 120.5 becomes "Total Amount: ₹120.50".
     */
    @Override
    public void onPriceUpdated(double totalAmount, int totalItems) {
        if (totalPriceText != null) {
            totalPriceText.setText("Total Amount: ₹" + String.format("%.2f", totalAmount));
        }
        if (itemsNumText != null) {
            itemsNumText.setText("Total Items: " + totalItems);
        }
        if (billamtText != null) {
            billamtText.setText("Bill Amount: ₹" + String.format("%.2f", totalAmount));
        }

        // Enable or disable the order button based on totalItems
        orderButton.setEnabled(totalItems > 0);
        // Blue background when totalItems is above 0, grey otherwise, matching the enabled state
        // set just before.
        orderButton.setBackgroundResource(totalItems >0 ? R.drawable.buttonbackgroundblue :R.drawable.buttonbackgroundgray);
        // Overwrites itemsNumText with the number of distinct cart lines, so that label ends up
        // showing lines rather than the count passed in.
        updateItemsCountText();
    }



    /**
     * Loads the product categories into the current layout's list: "Category2" uses a vertical
     * list, "Category1" a wrapping row grid that also hides the first layout's card grid, and
     * anything else the third layout's vertical list. Every adapter receives the first layout's
     * views for its own navigation. Then the first category's cards are loaded so the card grid is
     * filled without a tap.
     */
    private void fetchProductData() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<CategoryMainGet> call = api.getapiInterface().getProdCat(AppId,CompId,BranchId);

        call.enqueue(new Callback<CategoryMainGet>() {
            @Override
            public void onResponse(Call<CategoryMainGet> call, Response<CategoryMainGet> response) {
                Log.d("responce122", "onResponse: " + response.raw());
                if (response.isSuccessful() && response.body() != null) {
                    // This local list shadows the productList field.
                    List<CategoryMainRes> productList = response.body().getData();

                    // Determine which RecyclerView to use
                    if (CategoryselectedLayoutItem.equals("Category2")) {
                        recyclerView2.setVisibility(View.VISIBLE);
                        Log.d("recyclerView2", "onResponse: recyclerView2trigered");
                        recyclerView2.setLayoutManager(new LinearLayoutManager(CatogoryKiosk.this));
                        productAdapter = new ProductAdapterKiosk(CatogoryKiosk.this, productList, CatogoryKiosk.this,CategoryselectedLayoutItem,recyclerView,CardCatrecyView1,Cat1Back);
                        recyclerView2.setAdapter(productAdapter);
                    } else if( CategoryselectedLayoutItem.equals("Category1")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        CardCatrecyView1.setVisibility(View.GONE);
                        Log.d("recyclerView", "onResponse: recyclerViewtrigered");
                        recyclerView.setLayoutManager(new FlexboxLayoutManager(CatogoryKiosk.this, FlexDirection.ROW, FlexWrap.WRAP));
                        productAdapter1 = new ProductAdapterKiosk(CatogoryKiosk.this, productList, CatogoryKiosk.this,CategoryselectedLayoutItem,recyclerView,CardCatrecyView1,Cat1Back);
                        recyclerView.setAdapter(productAdapter1);
                    } else{
                        recyclerView3.setVisibility(View.VISIBLE);
                        Log.d("recyclerView3", "onResponse: recycler3Viewtrigered");
                        recyclerView3.setLayoutManager(new LinearLayoutManager(CatogoryKiosk.this));
                        productAdapter2 = new ProductAdapterKiosk(CatogoryKiosk.this, productList, CatogoryKiosk.this,CategoryselectedLayoutItem,recyclerView,CardCatrecyView1,Cat1Back);
                        recyclerView3.setAdapter(productAdapter2);
                    }

                    // Fetch card list based on first product category
                    if (!productList.isEmpty()) {

                        // An empty category list loads no cards.
                        fetchProductCardList(productList.get(0).getProdCat());
                    }
                } else {
                    // A failed or empty answer only shows a toast; the adapters set earlier stay
                    // in place.
                    Toast.makeText(CatogoryKiosk.this, "Failed to fetch data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryMainGet> call, Throwable t) {
                Log.e("API_ERROR", t.getMessage());
                Toast.makeText(CatogoryKiosk.this, "API Call Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Fetches the product cards of one category into productCardList and rebuilds all three card
     * grids through getRefereshMap. It runs on first load and on each category tap; with several
     * calls in flight, the answer that arrives last decides what the grids show.
     */
    private void fetchProductCardList(int prodCatId) {
        APIClientNew api = APIClientNew.getapiClient();
        Call<ProductNewCardMain> call = api.getapiInterface().getCategoryPrizeOnlyNew(CompId, BranchId, AppId, prodCatId);

        call.enqueue(new Callback<ProductNewCardMain>() {
            @Override
            public void onResponse(Call<ProductNewCardMain> call, Response<ProductNewCardMain> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("subcatrespomse", "onResponse: " + response.raw());
                    productCardList = response.body().getData();
                    getRefereshMap();

                } else {
                    Toast.makeText(CatogoryKiosk.this, "Failed to fetch product card data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductNewCardMain> call, Throwable t) {
                Log.e("API_ERROR", "Product Card API Call Failed: " + t.getMessage());
                Toast.makeText(CatogoryKiosk.this, "API Call Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sums the cart from the live map: for every line it walks each detail, variant and stock row
     * and adds count × sell price for each row with a positive price whose InwardDtlId equals the
     * first stock row id of any cart line. Example: line A with 3 units at 40.00 and line B with 2
     * units at 15.50 give 120.00 + 31.00 = 151.00. A row with no price or a price of 0 adds
     * nothing.
     */
    private double calculateTotalPriceFromMap() {
        double totalPrice = 0.0;
        for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : selectedMapNew.entrySet()) {
            Pair<ProductNewCardRes, String> productPair = entry.getKey();
            ProductNewCardRes product = productPair.first;
            String DIneORTakeAway = productPair.second;
            Integer count = entry.getValue();

            for (int  i = 0 ; i <product.getProductDetail().size() ; i ++){
    for (ProdVariantDetail variantDetail : product.getProductDetail().get(i).getProdVariantDetails()) {
        for (StockdetailNew stockDetail : variantDetail.getStockDetails()) {
            String selectedInwardDtlId = stockDetail.getInwardDtlId();
            if (stockDetail != null && stockDetail.getSellPrice() != null && stockDetail.getSellPrice() > 0) {
                // The match is checked against every cart line, not only the line this row came
                // from.
                if (selectedProductMatchesInwardId(selectedInwardDtlId, product)) {
                    Double sellPrice = stockDetail.getSellPrice();
                    totalPrice += count * sellPrice;
                    Log.d("TotalPriceCalculation", "Added price: " + sellPrice + " * count: " + count + " = " + (count * sellPrice));
                }
            }
        }
    }
}
        }

       // Refreshes TotalTax so callers that format the bill amount right after this call use the
       // current tax.
       TaxCalc();

        Log.d("TotalAmount", "Total Price: " + totalPrice);
        return totalPrice;
    }

    /**
     * Attaches the view-cart handler of each layout: backgroundcolor_cat1_button, orderButton and
     * orderButton_one each hide the other layouts' panels, show their own cart panel and build a
     * new OrderPageAdapter over the live cart map. onItemClick calls this again on every add,
     * which just replaces the three handlers.
     */
    private void OrderCart() {

        backgroundcolor_cat1_button.setOnClickListener(v -> {
          category1.setVisibility(View.GONE);
                backgroundcolor_ordercart1.setVisibility(View.VISIBLE);
                ordercart1.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                CardCatrecyView1.setVisibility(View.GONE);
                Theme1OrderPagelayout.setVisibility(View.VISIBLE);
                OrderCartCat2.setVisibility(View.GONE);
                ordercart2.setVisibility(View.GONE);
                ordercartDis2.setVisibility(View.GONE);
                recyclerViewOC2.setVisibility(View.GONE);
                category3.setVisibility(View.GONE);
                ordercart3.setVisibility(View.GONE);
                recycler_one.setVisibility(View.GONE);
                OrderPage1.setLayoutManager(
                        new LinearLayoutManager(CatogoryKiosk.this));

                // The adapter gets the map itself plus the dining mode and overlay image; its
                // quantity edits return through onQuantityChanges.
                recycadap = new OrderPageAdapter(CatogoryKiosk.this, selectedMapNew, OrderCartselectedLayoutItem, CatogoryKiosk.this, DineTake,OverLayImage);
                OrderPage1.setAdapter(recycadap);

        });


        orderButton.setOnClickListener(v -> {

            recyclerView.setVisibility(View.GONE);
            CardCatrecyView1.setVisibility(View.GONE);
            Theme1OrderPagelayout.setVisibility(View.GONE);
            category2.setVisibility(View.GONE);
            OrderCartCat2.setVisibility(View.GONE);
            ordercart2.setVisibility(View.VISIBLE);
            ordercartDis2.setVisibility(View.VISIBLE);
            recyclerViewOC2.setVisibility(View.VISIBLE);
            category3.setVisibility(View.GONE);
            ordercart3.setVisibility(View.GONE);
            recycler_one.setVisibility(View.GONE);
            recyclerViewOC2.setLayoutManager(
                    new LinearLayoutManager(CatogoryKiosk.this));

            recycadap = new OrderPageAdapter(CatogoryKiosk.this, selectedMapNew, OrderCartselectedLayoutItem, CatogoryKiosk.this, DineTake,OverLayImage);
            recyclerViewOC2.setAdapter(recycadap);

        });


        orderButton_one.setOnClickListener(v -> {

            recyclerView.setVisibility(View.GONE);
            CardCatrecyView1.setVisibility(View.GONE);
            Theme1OrderPagelayout.setVisibility(View.GONE);
            OrderCartCat2.setVisibility(View.GONE);
            ordercart2.setVisibility(View.GONE);
            ordercartDis2.setVisibility(View.GONE);
            recyclerViewOC2.setVisibility(View.GONE);
            category3.setVisibility(View.GONE);
            ordercart3.setVisibility(View.VISIBLE);
            recycler_one.setVisibility(View.VISIBLE);
            recycler_one.setLayoutManager(
                    new LinearLayoutManager(CatogoryKiosk.this));
            recycadap = new OrderPageAdapter(CatogoryKiosk.this, selectedMapNew, OrderCartselectedLayoutItem, CatogoryKiosk.this, DineTake,OverLayImage);
            recycler_one.setAdapter(recycadap);

        });

    }




    /**
     * Returns true when any cart line's first stock row id equals the given id, and false for an
     * empty cart. Each cart line must have a first detail, variant and stock row with a non-null
     * id, because equals is called on that id.
     */
    private boolean selectedProductMatchesInwardId(String selectedInwardDtlId, ProductNewCardRes product) {
        for (Pair<ProductNewCardRes, String> selectedProduct : selectedMapNew.keySet()) {
            String key = selectedProduct.first.getProdName() + "(" +selectedProduct.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + ")";
            String inwardId  =selectedProduct.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId();
            if (inwardId.equals(selectedInwardDtlId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts distinct cart lines, not units: 3 of one product and 1 of another show 2. The same
     * number goes to the labels of all three layouts.
     */
    private void updateItemsCountText() {
        int totalItems = selectedMapNew.size();
        itemsNumText.setText("Total Items: " + totalItems);
        itemsNumTextOC2.setText("Total Items: " + totalItems);
        ItemsnumCat3.setText("Total Items: " + totalItems);
        ItemsnumCatOC3.setText("Total Items: " + totalItems);
        itemCount1.setText(String.valueOf(totalItems));
        itemCount2.setText(String.valueOf(totalItems));
        itemCount3.setText(String.valueOf(totalItems));
        itemCountOC1.setText(String.valueOf(totalItems));
    }

    /**
     * Writes the tax-inclusive total and the bill amount (total minus tax) to every layout's
     * labels. Example: 118.00 with tax "18.00" shows "Total Amount: ₹118.00" and "Bill Amount:
     * ₹100.00". The tax string must be a plain decimal, since Double.parseDouble rejects anything
     * else.
     */
    private void updateTotalPriceText(double totalPrice,String toatlTax) {
        totalPriceText.setText("Total Amount: ₹" + String.format("%.2f", totalPrice));
        billamtText.setText("Bill Amount: ₹" + String.format("%.2f", totalPrice-Double.parseDouble(toatlTax)));
        totalPriceTextOC2.setText("Total Amount: ₹" + String.format("%.2f", totalPrice));
        billamtTextOC2.setText("Bill Amount: ₹" + String.format("%.2f", totalPrice-Double.parseDouble(toatlTax)));
        cartPriceOC2.setText(String.format("₹%.2f", totalPrice));
        totalPriceTextCat1.setText(" ₹" + String.format("%.2f", totalPrice));
        billamtCat1.setText("Bill Amount: ₹" + String.format("%.2f", totalPrice-Double.parseDouble(toatlTax)));
        billamtOC1.setText("Bill Amount: ₹" + String.format("%.2f", totalPrice-Double.parseDouble(toatlTax)));
        totalPriceTextOC1.setText(String.format("₹%.2f", totalPrice));
        cartPriceOC1.setText(String.format("₹%.2f", totalPrice));
        cartPriceCat1.setText("₹" + String.format("%.2f", totalPrice));
        totalPriceTextCat3.setText("Total Amount: ₹" + String.format("%.2f", totalPrice));
        billamtCat3.setText("Bill Amount: ₹" + String.format("%.2f", totalPrice-Double.parseDouble(toatlTax)));
        totalPriceTextCatOC3.setText("Total Amount: ₹" + String.format("%.2f", totalPrice));
        billamtCatOC3.setText("Bill Amount: ₹" + String.format("%.2f", totalPrice-Double.parseDouble(toatlTax)));
        cartPrice.setText(String.format("₹%.2f", totalPrice));
    }


    /**
     * Opens the side sheet under the tag "sideSheet", passing the cart keys as a list and the map
     * itself; dismissSideSheetIfVisible and updateSideSheetFragmentProductList find it again by
     * that tag.
     */
    private void showSideSheetDialog() {
        Bundle args = new Bundle();
        ArrayList<Pair<ProductNewCardRes, String>> productList1 = new ArrayList<>(selectedMapNew.keySet());
        args.putSerializable("product_list", productList1);
        args.putSerializable("selected_map", (Serializable) selectedMapNew);

        SideSheetDialogFragment sideSheet = SideSheetDialogFragment.newInstance(args);
        if (getSupportFragmentManager() != null) {
            sideSheet.show(getSupportFragmentManager(), "sideSheet");
        }
    }
    /**
     * Applies the launch dining mode: "D" in either case tints the three Dine In icons green, any
     * other value the three Take Away icons. Each of the six tiles then switches DineTake, retints
     * only its own layout's pair and saves the mode. Lines already in the cart keep their flag
     * because it is part of the key; only later adds use the new mode.
     */
    private void DineTake() {

        if (DineTake.equalsIgnoreCase("D")) {
                DineIn1.setImageTintList(ColorStateList.valueOf(Color.GREEN));
                DineIn2.setImageTintList(ColorStateList.valueOf(Color.GREEN));
                DineIn3.setImageTintList(ColorStateList.valueOf(Color.GREEN));
        } else {
            TakeAway1.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            TakeAway2.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            TakeAway3.setImageTintList(ColorStateList.valueOf(Color.GREEN));
        }
        // Dine In tile of the second layout; the tiles below follow the same pattern for each
        // layout and mode.
        CatDine2.setOnClickListener(v -> {
            DineTake = "D";
            DineIn2.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            TakeAway2.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            DineTAkeAway();
        });
        CatDine3.setOnClickListener(v -> {
            DineTake = "D";
            DineIn3.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            TakeAway3.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            DineTAkeAway();
        });
        CatDine1.setOnClickListener(v -> {
            DineTake = "D";
            DineIn1.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            TakeAway1.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            DineTAkeAway();
        });
        // Take Away tile of the first layout.
        CatTake1.setOnClickListener(v -> {
            DineTake = "T";
            DineIn1.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            TakeAway1.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            DineTAkeAway();
        });

        CatTake2.setOnClickListener(v -> {
            DineTake = "T";
            DineIn2.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            TakeAway2.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            DineTAkeAway();
        });


        CatTake3.setOnClickListener(v -> {
            DineTake = "T";
            DineIn3.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            TakeAway3.setImageTintList(ColorStateList.valueOf(Color.GREEN));
            DineTAkeAway();

        });

    }
    /**
     * Category tap: loads that category's cards into all three card grids.
     */
    @Override
    public void onProductClick(List<CategoryMainRes> productList, int position) {
        CategoryMainRes selectedProduct = productList.get(position);
        int prodCatId = selectedProduct.getProdCat();
        Log.d("CLICKED_CAT", "onProductClick: "+productList.get(0).getProdCat());
        Log.d("CLICKED_CAT", "on Product Click sELCTED pOSITION: "+selectedProduct.getProdCat());
        fetchProductCardList(prodCatId);

    }



    /**
     * Adds a tapped product card to the cart. A product with several details whose first detail
     * has variants opens the size dialog; one whose first detail has several variants opens the
     * variant dialog; otherwise it checks the first detail, variant and stock row, requires a
     * positive price somewhere in the product, and adds a one-detail copy whose variants are
     * emptyres. Example: "Tea" with stock id 17 in mode "D" gives key "Tea(17)D"; a second tap
     * raises its count from 1 to 2, while a tap in mode "T" adds a separate "Tea(17)T" line.
     */
    @Override
    public void onItemClick(ProductNewCardRes selectedresponse, List<ProdVariantDetail> emptyres, ImageView overlayImage, String prodLogoUrls) {
        // Cards without details are ignored with no message.
        if (selectedresponse == null || selectedresponse.getProductDetail() == null || selectedresponse.getProductDetail().isEmpty()) {
            return;
        }
        List<ProductDetail> productDetails = selectedresponse.getProductDetail();
        List<ProdVariantDetail> variantDetails = productDetails.get(0).getProdVariantDetails();
    // Several details with variants on the first one go to the size dialog, whose pick returns
    // through sendOtyData.
    if (productDetails.size() > 1 && variantDetails != null && !variantDetails.isEmpty()) {
    showProductQuantityDialog(selectedresponse, variantDetails,overlayImage);
    }
        else
        {
        // Kept for the cart and variant adapters built later; only this branch updates them.
        OverLayImage= overlayImage;
        OverLayImageurl = prodLogoUrls;

        // Several variants on the first detail open the variant dialog, whose pick returns through
        // onVariantSelected.
        if (variantDetails!=null && variantDetails.size() > 1) {
                showVariantDialog(selectedresponse, variantDetails);
            } else {
                Log.d("clickedeve", "onItemClick: "+selectedresponse);
                if (selectedresponse != null && selectedresponse.getProductDetail() != null && !selectedresponse.getProductDetail().isEmpty()) {
                    ProductDetail productDetail = selectedresponse.getProductDetail().get(0);

                    if (productDetail != null && productDetail.getProdVariantDetails() != null && !productDetail.getProdVariantDetails().isEmpty()) {
                        ProdVariantDetail variantDetail = productDetail.getProdVariantDetails().get(0);

                        if (variantDetail != null && variantDetail.getStockDetails() != null && !variantDetail.getStockDetails().isEmpty()) {
                            StockdetailNew stockDetail = variantDetail.getStockDetails().get(0);

                            if (stockDetail != null) {
                                boolean hasValidSellPrice = false;

                                // Any stock row with a positive price in any detail or variant is
                                // enough; the inner break only leaves the stock loop, which does
                                // not change the result.
                                for (int i = 0; i < selectedresponse.getProductDetail().size(); i++) {
                                    ProductDetail detail = selectedresponse.getProductDetail().get(i);
                                    if (detail != null) {
                                        for (ProdVariantDetail variantDetal : detail.getProdVariantDetails()) {
                                            if (variantDetal != null && variantDetal.getStockDetails() != null) {
                                                for (StockdetailNew stockDetails : variantDetal.getStockDetails()) {
                                                    if (stockDetails != null && stockDetails.getSellPrice()!= null && stockDetails.getSellPrice() > 0) {
                                                        stockDetails.getSellPrice();
                                                        hasValidSellPrice = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            Log.d("sellPrice", "onItemClick: "+hasValidSellPrice);

                                // A card without any priced row is not added and shows a toast.
                                if (!hasValidSellPrice) {
                                    Log.w("InvalidPrice", "Item does not have a valid price (N/A). Skipping.");
                                    Toast.makeText(this, "This item does not have a valid price. Skipping.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                              // The copy keeps the first detail's fields, with the adapter's
                              // emptyres as its variants, so the cart line holds exactly one
                              // ProductDetail; emptyres must have a first variant with a stock
                              // row, since the key is read from it.
                              ProductDetail firstProductDetail = selectedresponse.getProductDetail().get(0);
                                ProductDetail prodDtl = new ProductDetail(
                                        selectedresponse.getProdName(),                 // prodName
                                        selectedresponse.getProdId(),                   // prodId
                                        firstProductDetail.getSize(),                    // size
                                        firstProductDetail.getUomName(),                     // uomName
                                        firstProductDetail.getTaxId(),                       // taxId
                                        emptyres,                                          // prodVariantDetails
                                        firstProductDetail.getTaxPercentage(),               // taxPercentage
                                        firstProductDetail.getUniqueId(),                   // uniqueId
                                        firstProductDetail.getQRCode(),                     // QRCode
                                        firstProductDetail.getTaxIdName(),                    // taxIdName
                                        firstProductDetail.getStockAvailable(),             // stockAvailable
                                        firstProductDetail.getRack(),                       // rack
                                        firstProductDetail.getQtyBasedPrice(),              // qtyBasedPrice
                                        firstProductDetail.getProdLogo(),                   // prodLogo
                                       firstProductDetail.getActiveStatus()                // activeStatus
                                );
                                List<ProductDetail> pro = new ArrayList<>();
                                pro.add(prodDtl);
                              // The name comes from the first detail and the overall quantity from
                              // the card.
                              ProductNewCardRes data = new ProductNewCardRes(firstProductDetail.getProdName(), selectedresponse.getOverAllQty(), pro);
                                String prodName = data.getProdName();
                                String inwardDtlId = data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId();
                                // Key format "name(inwardDtlId)flag", the same shape built for
                                // each existing line below.
                                String productKey = prodName + "(" + inwardDtlId + ")"+DineTake;
                                Log.d("productKey", "onItemClick: "+productKey);

                                  boolean productExists = false;
                                Pair<ProductNewCardRes, String> existingProduct = null;

                                for (Pair<ProductNewCardRes, String> pair : selectedMapNew.keySet()) {
                                    String existingProdName = pair.first.getProdName();
                                    String existingInwardDtlId =  pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId();
                                    String DineORTake = pair.second;

                                    String keyToCheck = existingProdName + "(" + existingInwardDtlId + ")"+DineORTake;
                                    Log.d("keyToCheck", "onItemClick12: "+keyToCheck);
                                    // Compared after trimming and ignoring case, so "Tea(17)D"
                                    // matches "tea(17)d".
                                    if (keyToCheck.trim().equalsIgnoreCase(productKey.trim())) {
                                        productExists = true;
                                        existingProduct = pair;
                                        break;
                                    }
                                }

                                // An existing line gets count + 1 under the same key object; a new
                                // line gets a fresh key with the current mode and count 1.
                                if (productExists && existingProduct != null) {

                                    int currentCount = selectedMapNew.get(existingProduct);
                                    selectedMapNew.replace(existingProduct, currentCount + 1);
                                    Log.d("selectedMapNewAK", "Updated existing: " + existingProduct.first.getProdName() + "(" + existingProduct.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + ")" + existingProduct.second + " count: " + (currentCount + 1));
                                } else {

                                    Pair<ProductNewCardRes, String> newProductPair = new Pair<>(data, DineTake);
                                    selectedMapNew.put(newProductPair, 1);
                                    Log.d("selectedMapNewAK", "Added new entry: " + newProductPair.first.getProdName() + "(" + newProductPair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + ")" + newProductPair.second + " count: 1");
                                }

                                Log.d("sizecheck", "selectedMapNew size: "+selectedMapNew.size());

                                // Only logs every line's key and count; the map is not changed.
                                for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : selectedMapNew.entrySet()) {
                                    ProductNewCardRes product = entry.getKey().first;
                                    String dineTake = entry.getKey().second;
                                    int count = entry.getValue();

                                    String prodName1 = product.getProdName();
                                    String inwardDtlId1 = product.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId();
                                    String key = prodName1 + "(" + inwardDtlId1 + ")" + dineTake;

                                    Log.d("entryLog", "Key: " + key + ", Count: " + count);
                                }

                                // Rewires the view-cart buttons so the next OrderPageAdapter is
                                // built over the current map.
                                OrderCart();

                                Log.d("sizecheck", "onItemClick12: "+selectedMapNew.size());
                                // calculateTotalPriceFromMap already runs TaxCalc, so TotalTax is
                                // current when the labels are written.
                                totalPrice = calculateTotalPriceFromMap();
                                TaxCalc();
                                updateTotalPriceText(totalPrice,TotalTax);
                                updateItemsCountText();

                                // Enables all order buttons and shows the view-cart buttons of all
                                // layouts, since the cart now holds a priced line.
                                backgroundcolor_cat1_button.setEnabled(true);
                                orderButton.setEnabled(true);
                                orderButton_one.setEnabled(true);
                                orderbutton1.setEnabled(true);
                                orderbutton2.setEnabled(true);
                                orderbutton3.setEnabled(true);
                                orderViewButton.setVisibility(View.VISIBLE);
                                orderViewButtonCat1.setVisibility(View.VISIBLE);
                                orderViewButtonCat3.setVisibility(View.VISIBLE);
                            } else {
                                // Reached when the first stock row is null; the else branches
                                // below report a missing variant, detail or product in turn.
                                Log.w("NoStockDetails", "Stock details not available.");
                                Toast.makeText(this, "No stock details available for this item.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.w("NoVariantDetails", "No variant or stock details available.");
                            Toast.makeText(this, "No variant or stock details available for this item.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.w("NoProductDetails", "No product details available.");
                        Toast.makeText(this, "No product details available for this item.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.w("NoProduct", "Product details are null or empty.");
                    Toast.makeText(this, "Invalid product selected.", Toast.LENGTH_SHORT).show();
                }
            }
}
    }


    /**
     * Shows a 500 dp square dialog listing the product's variants through VariantAdapter, which
     * gets the cart map and this activity as listener; the pick returns through onVariantSelected.
     * At density 2.0, 500 dp is 1000 px each way.
     */
    private void showVariantDialog(ProductNewCardRes selectedProduct, List<ProdVariantDetail> variantDetails) {
        Dialog dialogs = new Dialog(this);
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogs.setContentView(R.layout.dialog_variant);
        dialogs.setCancelable(true);

        TextView productNameTextView = dialogs.findViewById(R.id.tvProductName);
        TextView uomTextView = dialogs.findViewById(R.id.tvUOM );

        productNameTextView.setText(selectedProduct.getProdName());


        // The header shows the first detail's size and unit; size must be non-null, since toString
        // is called on it.
        if (selectedProduct.getProductDetail() != null && !selectedProduct.getProductDetail().isEmpty()) {
            String uomName = selectedProduct.getProductDetail().get(0).getUomName();
                String size = selectedProduct.getProductDetail().get(0).getSize().toString();
                uomTextView.setText("(" + size +" "+ uomName + ")");
            } else {
                uomTextView.setText("(N/A)");
            }


        RecyclerView variantRecyclerView = dialogs.findViewById(R.id.variantRecyclerView);
        variantRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        VariantAdapter variantAdapter = new VariantAdapter(
                this,
                variantDetails,
                selectedProduct,
                dialogs,
                selectedMapNew,
                this,OverLayImage
        );
        variantRecyclerView.setAdapter(variantAdapter);


        int widthInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());
        int heightInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());

        Window window = dialogs.getWindow();
        if (window != null) {
            window.setLayout(widthInPx, heightInPx);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialogs.show();

    }

    /**
     * Computes the tax contained in the cart total: for each line it takes the first detail,
     * variant and stock row, cost = price × quantity, and tax = cost × p / (100 + p), since prices
     * include tax. Example: 2 units at 59.00 with p = 18 give cost 118.00 and tax 118 × 18 / 118 =
     * 18.00. It stores the sum in TotalTax as "18.00" and shows it in the six tax labels, hiding
     * them all when the sum is 0 or less.
     */
    private void TaxCalc() {
        totalTaxs = 0.0;
        for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : selectedMapNew.entrySet()) {
            Pair<ProductNewCardRes, String> productPair = entry.getKey();
            int quantity = entry.getValue();
            ProductNewCardRes productRes = productPair.first;
            checkDineorTake = productPair.second;

            // Lines with no detail, variant or stock row add nothing, and a missing tax percentage
            // counts as 0.
            if (!productRes.getProductDetail().isEmpty()) {
              productDetail = productRes.getProductDetail().get(0);
                if (!productDetail.getProdVariantDetails().isEmpty()) {
                    ProdVariantDetail variantDetail = productDetail.getProdVariantDetails().get(0);
                if (!variantDetail.getStockDetails().isEmpty()) {
                    StockdetailNew stockDetail = variantDetail.getStockDetails().get(0);
                    double unitPrice = stockDetail.getSellPrice() != null ? Double.parseDouble(stockDetail.getSellPrice().toString()) : 0.0;
                    double productCosts = unitPrice * quantity;
                    double taxPercentage = productDetail.getTaxPercentage() != null ? productDetail.getTaxPercentage() : 0.0;
                    productTaxs = productCosts * taxPercentage / (100 + taxPercentage);
                    totalCosts += productCosts;
                    totalTaxs += productTaxs;

                }
        }
        }
        }
        TotalTax = String.format("%.2f",totalTaxs);
        if (totalTaxs <= 0)
        {
            TaxamtCat1.setVisibility(View.GONE);
            TaxamtOC1.setVisibility(View.GONE);
            TaxamtCat2.setVisibility(View.GONE);
            TaxamtOC2.setVisibility(View.GONE);
            TaxamtCat3.setVisibility(View.GONE);
            TaxamtOC3.setVisibility(View.GONE);
        }
        else {
            TaxamtCat1.setVisibility(View.VISIBLE);
            TaxamtCat1.setText("Tax Amount: ₹" +TotalTax);
            TaxamtOC1.setVisibility(View.VISIBLE);
            TaxamtOC1.setText("Tax Amount: ₹" +TotalTax);
            TaxamtCat2.setVisibility(View.VISIBLE);
            TaxamtCat2.setText("Tax Amount: ₹" +TotalTax);
            TaxamtOC2.setVisibility(View.VISIBLE);
            TaxamtOC2.setText("Tax Amount: ₹" +TotalTax);
            TaxamtCat3.setVisibility(View.VISIBLE);
            TaxamtCat3.setText("Tax Amount: ₹" +TotalTax);
            TaxamtOC3.setVisibility(View.VISIBLE);
            TaxamtOC3.setText("Tax Amount: ₹" +TotalTax);
        }
    }


    /**
     * Closes the side sheet found under the tag "sideSheet", only when it is showing.
     */
    private void dismissSideSheetIfVisible() {
        // Dismiss the SideSheetFragment if it's visible
        if (getSupportFragmentManager() != null) {
            SideSheetDialogFragment sideSheetFragment = (SideSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("sideSheet");
            if (sideSheetFragment != null && sideSheetFragment.isVisible()) {
                sideSheetFragment.dismiss();
            }
        }
    }

    /**
     * Variant picks are handled in onVariantSelected; this callback does nothing.
     */
    @Override
    public void onVariantClick(ProductNewCardRes product) {
    }

    // Refreshes the visible side sheet with the current selection
    private void updateSideSheetFragmentProductList() {
        // Get the currently visible SideSheetDialogFragment
        if (getSupportFragmentManager() != null) {
            SideSheetDialogFragment sideSheetFragment = (SideSheetDialogFragment) getSupportFragmentManager().findFragmentByTag("sideSheet");
            if (sideSheetFragment != null && sideSheetFragment.isVisible()) {
                // Passes a new list built from the current cart keys, so the sheet gets its own
                // list.
                sideSheetFragment.updateProductList(new ArrayList<>(selectedMapNew.keySet()));
            }
        }
    }

    /**
     * Adds the chosen variant as a cart line: a one-detail copy of the product's first detail
     * holding only that variant, keyed "name(inwardDtlId)flag" with the id from the variant's
     * first stock row and the current DineTake. A match raises the count by one, otherwise a new
     * line starts at 1; then tax, totals and buttons are refreshed. Null or empty input only logs
     * and returns.
     */
    @Override
    public void onVariantSelected(ProductNewCardRes selectedresponse, ProdVariantDetail selectedVariant) {
        if (selectedresponse == null || selectedVariant == null) {
            Log.e("onVariantSelected", "Error: selectedresponse or selectedVariant is null");
            return;
        }

        if (selectedresponse.getProductDetail() == null || selectedresponse.getProductDetail().isEmpty() || selectedVariant.getStockDetails().isEmpty() ||  selectedVariant.getStockDetails() == null) {
            Log.e("onVariantSelected", "Error: ProductDetail list is null or empty");
            return;
        }
        List<ProdVariantDetail> prodvar = new ArrayList<>();
        prodvar.add(selectedVariant);
        ProductDetail firstProductDetail = selectedresponse.getProductDetail().get(0);

        Log.d("DairyMilkkk", "onVariantSelected: "+selectedresponse.getProductDetail().get(0).getUniqueId());
        ProductDetail prodDtl = new ProductDetail(
                selectedresponse.getProdName(),
                selectedresponse.getProdId(),
                firstProductDetail.getSize(),
                firstProductDetail.getUomName(),
                firstProductDetail.getTaxId(),
                prodvar,
                firstProductDetail.getTaxPercentage(),
                firstProductDetail.getUniqueId(),
                firstProductDetail.getQtyBasedPrice(),
                firstProductDetail.getStockAvailable(),
                firstProductDetail.getRack(),
                firstProductDetail.getTaxIdName(),
                firstProductDetail.getProdLogo(),
                firstProductDetail.getActiveStatus(),
                firstProductDetail.getQRCode()
        );

        List<ProductDetail> pro = new ArrayList<>();
        pro.add(prodDtl);

        ProductNewCardRes data = new ProductNewCardRes(firstProductDetail.getProdName(), selectedresponse.getOverAllQty(), pro);

        // Check if StockDetails list is empty or null
        if (selectedVariant.getStockDetails() == null || selectedVariant.getStockDetails().isEmpty()) {
            Log.e("onVariantSelected", "Error: StockDetails list is null or empty");
            return;
        }

        String productKey = data.getProdName() + "(" + selectedVariant.getStockDetails().get(0).getInwardDtlId() + ")"+DineTake;

        boolean productExists = false;
        Pair<ProductNewCardRes, String> existingProduct = null;

        Log.d("AproductKeyA", "onVariantItemClick 1 : " + selectedMapNew.size() + " " + productKey);

        // Lines without a first detail, variant and stock row cannot form a key and are skipped.
        for (Pair<ProductNewCardRes, String> pair : selectedMapNew.keySet()) {
            if (pair.first.getProductDetail() == null || pair.first.getProductDetail().isEmpty() || pair.first.getProductDetail().get(0).getProdVariantDetails() == null || pair.first.getProductDetail().get(0).getProdVariantDetails().isEmpty() || pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null || pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                continue;
            }

            String keyToCheck = pair.first.getProdName() + "(" + pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + ")" + pair.second;
            // Exact match here, case and spaces included.
            if (keyToCheck.equals(productKey)) {
                Log.d("AproductKeyA", "onVariantItemClick 12345 : " + selectedMapNew.size() + " " + productKey);
                productExists = true;
                existingProduct = pair;
                break;
            }
        }

        if (productExists && existingProduct != null) {
            int currentCount = selectedMapNew.getOrDefault(existingProduct, 0);
            selectedMapNew.put(existingProduct, currentCount + 1);
        } else {
            Pair<ProductNewCardRes, String> newProductPair = new Pair<>(data, DineTake);
            selectedMapNew.put(newProductPair, 1);
            Log.d("DairyMilkMap", "onVariantSelected: ");
            Log.d("AproductKeyA", "onVariantItemClick 3: " + selectedMapNew.size() + " " + productKey);

        }

        // updateOrderButtonVisibility recalculates the total, which runs TaxCalc once more.
        TaxCalc();
        updateOrderButtonVisibility();
    }
    /**
     * Refreshes totals, counts and button state after a cart change. View-cart buttons show only
     * when the cart is non-empty and its total is not 0; otherwise they are hidden and an open
     * side sheet is dismissed. Order buttons are enabled only when the total is positive and the
     * cart non-empty. Example: a cart whose lines match no priced stock row totals 0, so every
     * order button is disabled.
     */
    private void updateOrderButtonVisibility() {
        double totalPrice = calculateTotalPriceFromMap();
        updateTotalPriceText(totalPrice,TotalTax);
        updateItemsCountText();

        if (!selectedMapNew.isEmpty() && totalPrice != 0.0) {
            orderViewButton.setVisibility(View.VISIBLE);
            orderViewButtonCat1.setVisibility(View.VISIBLE);
            orderViewButtonCat3.setVisibility(View.VISIBLE);
        } else {
            orderViewButton.setVisibility(View.GONE);
            orderViewButtonCat1.setVisibility(View.GONE);
            // The third layout's button keeps its space as INVISIBLE, while the other two are
            // removed as GONE.
            orderViewButtonCat3.setVisibility(View.INVISIBLE);
            dismissSideSheetIfVisible();
        }

        if (totalPrice > 0 && !selectedMapNew.isEmpty()) {
            backgroundcolor_cat1_button.setEnabled(true);
            orderButton.setEnabled(true);
            orderButton_one.setEnabled(true);
            orderbutton1.setEnabled(true);
            orderbutton2.setEnabled(true);
            orderbutton3.setEnabled(true);
        } else {
            backgroundcolor_cat1_button.setEnabled(false);
            orderButton.setEnabled(false);
            orderButton_one.setEnabled(false);
            orderbutton1.setEnabled(false);
            orderbutton2.setEnabled(false);
            orderbutton3.setEnabled(false);
        }

        // Keeps an open side sheet in step with the map.
        updateSideSheetFragmentProductList();
    }

    /**
     * Saves the current dining mode under "DineINTakeAway" in the "MyPrefs" file; apply writes it
     * in the background.
     */
    public void DineTAkeAway (){
        // Dine or Take Away Method
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DineINTakeAway", DineTake);
        editor.apply();

    }



    /**
     * Cart-page callback with the edited map: adopts it, drops lines whose count reached 0, then
     * runs onQuantityChanged for totals and buttons. With lines left the cart page adapter is
     * refreshed; with none a "No Data" toast shows.
     */
    @Override
    public void onQuantityChanges(Map<Pair<ProductNewCardRes, String>, Integer> updatedMap) {
        // updatedMap becomes the cart, so from here the adapters and this class share that object.
        selectedMapNew = updatedMap;
        TaxCalc();
        Log.d("updatedMapasd", "onQuantityChanged: "+updatedMap);
        // Iterator.remove is used because removing through the map while iterating its entry set
        // throws ConcurrentModificationException.
        Iterator<Map.Entry<Pair<ProductNewCardRes, String>, Integer>> iterator = selectedMapNew.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry = iterator.next();
            if (entry.getValue() == 0) {
                iterator.remove(); // Remove item from map
            }
        }
        // updatedMap is now the same object as selectedMapNew, so its zero lines are already gone.
        onQuantityChanged(updatedMap);

        if (selectedMapNew.isEmpty()) {

            Toast.makeText(this, "No Data", Toast.LENGTH_SHORT).show();
        }
        else{
            // Notify the orderPageAdapter to refresh the data
            recycadap.notifyDataSetChanged();

        }

    }

    /**
     * Shared quantity callback: adopts the map, recomputes the total and labels, drops zero-count
     * lines, and sets the view-cart and order buttons from the total. A null map is ignored.
     * Zero-count lines add nothing to the total anyway, since count × price is 0.
     */
    @Override
    public void onQuantityChanged(Map<Pair<ProductNewCardRes, String>, Integer> updatedMap) {
        if(updatedMap == null) {
            return;
        }

        selectedMapNew = updatedMap;
        totalPrice = calculateTotalPriceFromMap();

        updateTotalPriceText(totalPrice,TotalTax);
        updateItemsCountText();
        TaxCalc();
        Iterator<Map.Entry<Pair<ProductNewCardRes, String>, Integer>> iterator = selectedMapNew.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry = iterator.next();
            if (entry.getValue() == 0) {
                iterator.remove(); // Remove item from map

            }
        }

        if (!selectedMapNew.isEmpty() && totalPrice != 0.0) {
            orderViewButton.setVisibility(View.VISIBLE);
            orderViewButtonCat1.setVisibility(View.VISIBLE);
            orderViewButtonCat3.setVisibility(View.VISIBLE);
        } else {
            orderViewButton.setVisibility(View.GONE);
            orderViewButtonCat1.setVisibility(View.GONE);
            orderViewButtonCat3.setVisibility(View.INVISIBLE);
            dismissSideSheetIfVisible();
        }


        // Only the total decides here: above 0 enables every order button.
        if (totalPrice > 0.0) {
            backgroundcolor_cat1_button.setEnabled(true);
            orderButton.setEnabled(true);
            orderButton_one.setEnabled(true);
            orderbutton1.setEnabled(true);
            orderbutton2.setEnabled(true);
            orderbutton3.setEnabled(true);
        } else {
            backgroundcolor_cat1_button.setEnabled(false);
            orderButton.setEnabled(false);
            orderButton_one.setEnabled(false);
            orderbutton1.setEnabled(false);
            orderbutton2.setEnabled(false);
            orderbutton3.setEnabled(false);
        }

        updateSideSheetFragmentProductList();
    }
    /**
     * Rebuilds the three layouts' card grids over productCardList as wrapping rows; every adapter
     * gets the same cart map and this activity as listener, so card taps reach onItemClick.
     */
    private void getRefereshMap() {
        // Set up cardrecycler

        cardrecycler.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        cardrecycler.setAdapter(new ProductCardAdapter1(this, productCardList, this,CardselectedLayoutItem, selectedMapNew));

        cardrecycler3.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        cardrecycler3.setAdapter(new ProductCardAdapter1(this, productCardList, this,CardselectedLayoutItem, selectedMapNew));

        CardCatrecyView1.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        CardCatrecyView1.setAdapter(new ProductCardAdapter1(this, productCardList, this,CardselectedLayoutItem, selectedMapNew));

    }



    /**
     * Opens a full-width dialog at the top of the screen listing each detail of the product
     * through QuantityAdapter; the pick returns through sendOtyData. The name and image come from
     * the first detail.
     */
    public void showProductQuantityDialog(ProductNewCardRes selectedProduct, List<ProdVariantDetail> variantDetails,ImageView overlayImage) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_list_quantity);

// Adjust layout to display at the top with a custom animation
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // Full width
        // Half the screen height: on a 1920 px tall screen the dialog is 960 px.
        lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.50); // 50% of screen height
        lp.gravity = Gravity.TOP; // Position at the top
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation); // Custom animation

        // Set the dialog to be cancelable on outside touch
        dialog.setCancelable(true);


        // tempdata refers to the same list, not a copy.
        List<ProductDetail> productDetails = selectedProduct.getProductDetail();
        List<ProductDetail> tempdata = productDetails;

        RecyclerView recyclerView = dialog.findViewById(R.id.productRecyclerView);
        ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
        TextView dialog_name = dialog.findViewById(R.id.dialog_name);
        dialog_name.setText(selectedProduct.getProductDetail().get(0).getProdName());
        Glide.with(this)
                .load(selectedProduct.getProductDetail().get(0).getProdLogo())
                .placeholder(R.drawable.placeholder)
                .into(dialog_image);
        Log.d("OverLayImageurl", "showProductQuantityDialog: "+OverLayImageurl);
        Log.d("datasizecg", "showProductQuantityDialog: "+tempdata.size());

                if (tempdata != null && !tempdata.isEmpty()) {
            QuantityAdapter adapter = new QuantityAdapter(tempdata, selectedProduct, dialog, this);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            Log.e("RecyclerView", "tempdata is null or empty");
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Remove background overlay
        }

        // Show the dialog
        dialog.show();
    }

    /**
     * Handles a detail picked in the size dialog. With zero or one variant it builds a one-detail
     * copy holding that variant list and adds it the way onVariantSelected does (key
     * "name(inwardDtlId)flag", count + 1 or a new line at 1). With several variants it opens the
     * variant dialog for them; that pick returns through onVariantSelected, which copies the
     * fields of selectedProduct's first detail.
     */
    @Override
    public void sendOtyData(ProductNewCardRes selectedProduct, int position, ProductDetail product,Dialog popupWindow,String qtyClick) {
        if (product.getProdVariantDetails().isEmpty() || product.getProdVariantDetails().size() <= 1) {

            // At most one variant, treat as standard product
            List<ProdVariantDetail> selectedVariant = product.getProdVariantDetails();
            ProductDetail firstProductDetail = product;

            ProductDetail prodDtl = new ProductDetail(
                    selectedProduct.getProdName(),
                    selectedProduct.getProdId(),
                    firstProductDetail.getSize(),
                    firstProductDetail.getUomName(),
                    firstProductDetail.getTaxId(),
                    selectedVariant,
                    firstProductDetail.getTaxPercentage(),
                    firstProductDetail.getUniqueId(),
                    firstProductDetail.getQRCode(),
                    firstProductDetail.getTaxIdName(),
                    firstProductDetail.getStockAvailable(),
                    firstProductDetail.getRack(),
                    firstProductDetail.getQtyBasedPrice(),
                    firstProductDetail.getProdLogo(),
                    firstProductDetail.getActiveStatus()
            );

            List<ProductDetail> pro = new ArrayList<>();
            pro.add(prodDtl);

            ProductNewCardRes data = new ProductNewCardRes(firstProductDetail.getProdName(), selectedProduct.getOverAllQty(), pro);

            // A detail with no variant or no stock row is not added, and the copy built above is
            // discarded.
            if (selectedVariant.isEmpty() || selectedVariant.get(0).getStockDetails() == null || selectedVariant.get(0).getStockDetails().isEmpty()) {
                Log.e("onVariantSelected", "Error: StockDetails list is null or empty");
                return;
            }

            String productKey = data.getProdName() + "(" + selectedVariant.get(0).getStockDetails().get(0).getInwardDtlId() + ")"+DineTake;

            boolean productExists = false;
            Pair<ProductNewCardRes, String> existingProduct = null;

            Log.d("AproductKeyA", "onVariantItemClick 1 : " + selectedMapNew.size() + " " + productKey);

            for (Pair<ProductNewCardRes, String> pair : selectedMapNew.keySet()) {
                if (pair.first.getProductDetail() == null || pair.first.getProductDetail().isEmpty() ||
                        pair.first.getProductDetail().get(0).getProdVariantDetails() == null ||
                        pair.first.getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                        pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null ||
                        pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                    continue;
                }

                String keyToCheck = pair.first.getProdName() + "(" + pair.first.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getInwardDtlId() + ")" + pair.second;
                if (keyToCheck.equals(productKey)) {
                    Log.d("AproductKeyA", "onVariantItemClick 12345 : " + selectedMapNew.size() + " " + productKey);
                    productExists = true;
                    existingProduct = pair;
                    break;
                }
            }

            if (productExists && existingProduct != null) {
                int currentCount = selectedMapNew.getOrDefault(existingProduct, 0);
                selectedMapNew.put(existingProduct, currentCount + 1);
            } else {
                Pair<ProductNewCardRes, String> newProductPair = new Pair<>(data, DineTake);
                selectedMapNew.put(newProductPair, 1);
                Log.d("AproductKeyA", "onVariantItemClick 3: " + selectedMapNew.size() + " " + productKey);

            }

            TaxCalc();
            updateOrderButtonVisibility();
        } else {

            // Product has variants (Multi-Variant Product)
            QtyClick = qtyClick;
            // The same 500 dp variant dialog as showVariantDialog, listing the picked detail's
            // variants; qtyClick is kept in QtyClick first.
            Dialog dialogs = new Dialog(this);
            dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogs.setContentView(R.layout.dialog_variant);
            dialogs.setCancelable(true);

            TextView productNameTextView = dialogs.findViewById(R.id.tvProductName);
            TextView uomTextView = dialogs.findViewById(R.id.tvUOM);

            productNameTextView.setText(selectedProduct.getProdName());

            if (selectedProduct.getProductDetail() != null && !selectedProduct.getProductDetail().isEmpty()) {
                String uomName = selectedProduct.getProductDetail().get(0).getUomName();
                String size = selectedProduct.getProductDetail().get(0).getSize().toString();
                uomTextView.setText("(" + size + " " + uomName + ")");
            } else {
                uomTextView.setText("(N/A)");
            }

            RecyclerView variantRecyclerView = dialogs.findViewById(R.id.variantRecyclerView);
            variantRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            VariantAdapter variantAdapter = new VariantAdapter(
                    this,
                    product.getProdVariantDetails(),
                    selectedProduct,
                    dialogs,
                    selectedMapNew,
                    this, OverLayImage
            );
            variantRecyclerView.setAdapter(variantAdapter);

            int widthInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());
            int heightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());

            Window window = dialogs.getWindow();
            if (window != null) {
                window.setLayout(widthInPx, heightInPx);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            dialogs.show();
        }


    }


    /**
     * Loads the payment options and keeps only those under the "Kiosk Sales" flow: "Pay at the
     * counter" adds the counter tile, and "Payment Gateway" adds a UPI tile for each UPI mode and
     * then one Card tile. Example: one Kiosk Sales flow with both options and modes [UPI, Wallet]
     * gives [Pay at the counter, UPI, Card]. On failure nothing is added.
     */
    public void paymentmethod() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<PaymentOptionMain> call = api.getapiInterface().GetPaymentOptionname(CompId,BranchId,AppId);
        call.enqueue(new Callback<PaymentOptionMain>() {
            @Override
            public void onResponse(Call<PaymentOptionMain> call, Response<PaymentOptionMain> response) {
                // The HTTP status is not checked; any answer with a non-empty data list is walked.
                if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        PaymentOptionResponse option = response.body().getData().get(i);
                        if (option.getPaymentDetails() != null && !option.getPaymentDetails().isEmpty()) {

                            for (PaymentDetail flows : option.getPaymentDetails()) {
                                // Flow, option and mode names are compared ignoring case.
                                if (flows.getFlowName().equalsIgnoreCase("Kiosk Sales")) {
                                    if (flows.getOptionDetails() != null && !flows.getOptionDetails().isEmpty()) {
                                        for (PaymentOptionDetail optionDetails : flows.getOptionDetails()) {
                                            if (optionDetails.getOptionName().equalsIgnoreCase("Pay at the counter")) {
                                                items.add(new PaymentDisplayItem("Pay at the counter", R.drawable.group));
                                            }
                                            if (optionDetails.getOptionName().equalsIgnoreCase("Payment Gateway")) {
                                                for (PaymentModeDetail modeDetails : optionDetails.getModeDetails()) {
                                                    if (modeDetails.getModeName().equalsIgnoreCase("UPI")) {
                                                        items.add(new PaymentDisplayItem("UPI", R.drawable.upikiosk));
                                                    }
                                                }
                                                // The Card tile is added once per "Payment Gateway"
                                                // option, whatever its modes.
                                                items.add(new PaymentDisplayItem("Card", R.drawable.pg_debit_card));

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            @Override
            public void onFailure(Call<PaymentOptionMain> call, Throwable t) {}
        });

    }


    /**
     * Builds and posts the order for the whole cart. Each line sends its first detail, variant and
     * stock row with quantity, tax-inclusive total, tax share and price without tax; the header
     * adds ids, mobile number, booking type, bill and tax totals, a pay-at-counter payment row and
     * the net amount read from a total label. On status code 1 it shows the order number and
     * prints the receipt.
     */
    private void postAPI() throws JSONException {
        JSONObject json = new JSONObject();
        double totalCost = 0;
         // The totalTax field is reset here and summed over the lines below.
         totalTax = 0;
        double BillAmt = 0;
        JSONArray orderDetails = new JSONArray();
        for (Map.Entry<Pair<ProductNewCardRes, String>, Integer> entry : selectedMapNew.entrySet()) {
            Pair<ProductNewCardRes, String> productPair = entry.getKey();
            Log.d("milky", "postAPI: "+entry.getKey().first.getProductDetail().get(0).getUniqueId());
            int quantity = entry.getValue();
                ProductNewCardRes productRes = productPair.first;
                checkDineorTake = productPair.second;

                if (!productRes.getProductDetail().isEmpty()) {
                    productDetail = productRes.getProductDetail().get(0);
                    if (!productDetail.getProdVariantDetails().isEmpty()) {
                        ProdVariantDetail variantDetail = productDetail.getProdVariantDetails().get(0);
if (!variantDetail.getStockDetails().isEmpty()) {
    StockdetailNew stockDetail = variantDetail.getStockDetails().get(0);

    String unit = productRes.getProductDetail().get(0).getUomName();
    String nums = productRes.getProductDetail().get(0).getSize().toString();

    try {
        // Example: 2 units at 59.00 with 18 percent tax give productCost 118.00, productTax 18.00
        // and WithoutTaxRate "100.00".
        double unitPrice = stockDetail.getSellPrice() != null ? Double.parseDouble(stockDetail.getSellPrice().toString()) : 0.0;
         productCost = unitPrice * quantity;
        double taxPercentage = productDetail.getTaxPercentage() != null ? productDetail.getTaxPercentage() : 0.0;
         productTax = productCost * taxPercentage / (100 + taxPercentage);
        String withoutTaxRateFormatted = String.format("%.2f", productCost - productTax);


                 totalCost += productCost;
                         totalTax += productTax;
                 // Running bill amount without tax: after each line it is the costs so far minus
                 // the taxes so far.
                 BillAmt = totalCost - totalTax;



          JSONObject productJson = new JSONObject();

                                productJson.put("Type", "P");
                                productJson.put("OverallQuantity", productRes.getOverAllQty());

    productJson.put("ActiveStatus", productDetail.getActiveStatus());

    // Handle null for AvailableFrom
    if (productDetail.getAvailableFrom() == null) {
        // Missing values go out as the text "null" for this and a few other fields, and as 0, ""
        // or "N" for others, as each branch shows.
        productJson.put("AvailableFrom", "null");
    } else {
        productJson.put("AvailableFrom", productDetail.getAvailableFrom());
    }

    // Handle null for AvailableTo
    if (productDetail.getAvailableTo() == null) {
        productJson.put("AvailableTo", "null");
    } else {
        productJson.put("AvailableTo", productDetail.getAvailableTo());
    }

    // Handle null or zero for Cess
    if (productDetail.getCess() == null || productDetail.getCess().intValue() == 0) {
        productJson.put("Cess", 0);
    } else {
        productJson.put("Cess", productDetail.getCess());
    }

    // Handle null or empty for HSNCode
    if (productDetail.getHSNCode() == null || productDetail.getHSNCode().isEmpty()) {
        productJson.put("HSNCode", "");
    } else {
        productJson.put("HSNCode", productDetail.getHSNCode());
    }

    // Handle null or empty for BrandName
    if (productDetail.getBrandName() == null || productDetail.getBrandName().isEmpty()) {
        productJson.put("BrandName", "null");
    } else {
        productJson.put("BrandName", productDetail.getBrandName());
    }

    // Handle null or negative value for OpeningQty
    if (productDetail.getOpeningQty() == null || productDetail.getOpeningQty() < 0) {
        productJson.put("OpeningQty", 0);
    } else {
        productJson.put("OpeningQty", productDetail.getOpeningQty());
    }

    // Handle null or empty for PartNumber
    if (productDetail.getPartNumber() == null || productDetail.getPartNumber().isEmpty()) {
        productJson.put("PartNumber", "");
    } else {
        productJson.put("PartNumber", productDetail.getPartNumber());
    }

    // ProdId comes from the stock row.
    productJson.put("ProdId", stockDetail.getProdId());
    productJson.put("ProdLogo", productDetail.getProdLogo());
    productJson.put("ProdName", productDetail.getProdName());
    productJson.put("QRCode", productDetail.getQRCode());
    productJson.put("QtyBasedPrice", productDetail.getQtyBasedPrice());
    productJson.put("Rack", productDetail.getRack());

    // Handle null or empty for SinglePc
    if (productDetail.getSinglePc() == null || productDetail.getSinglePc().isEmpty()) {
        productJson.put("SinglePc", "N");
    } else {
        productJson.put("SinglePc", productDetail.getSinglePc());
    }

    productJson.put("Size", productDetail.getSize().toString());
    productJson.put("StockAvailable", productDetail.getStockAvailable());
    productJson.put("TaxId", productDetail.getTaxId());
    productJson.put("TaxPercentage", productDetail.getTaxPercentage());
    productJson.put("TaxName", productDetail.getTaxIdName());
    productJson.put("UniqueId", productDetail.getUniqueId());
    productJson.put("UomName", productDetail.getUomName());

    // Handle null or zero for NoOfPcs
    Integer noOfPcs = stockDetail.getNoOfPcs();
    // A null or zero piece count goes out as the text "null".
    if (noOfPcs == null || noOfPcs == 0) {
        productJson.put("NoOfPcs", "null");
    } else {
        productJson.put("NoOfPcs", noOfPcs);
    }

    productJson.put("ProdVariantName", variantDetail.getProdVariantName());
    productJson.put("BalanceQty", stockDetail.getBalanceQty());
    productJson.put("BatchRef", stockDetail.getBatchRef());
    productJson.put("InwardDate", stockDetail.getInwardDate());
    productJson.put("InwardDtlId", stockDetail.getInwardDtlId());
    productJson.put("InwardId", stockDetail.getInwardId());
    productJson.put("MRP", stockDetail.getMrp());
    productJson.put("OrderRate", stockDetail.getSellPrice());
    productJson.put("SuppId", stockDetail.getSuppId());
    productJson.put("SuppName", stockDetail.getSuppName());

    // A theme-3 template saved without an offer type (nor value) has no offer: Offer 0, as for the other themes.
    if(HomeselectedLayoutItem.equalsIgnoreCase("HomePage3") && OfferType != null){
        // Both branches send OfferValue parsed as a double, so it must be a number whenever the
        // home layout is "HomePage3" and OfferType is set.
        if (OfferType.equalsIgnoreCase("p"))
        {
            productJson.put("Offer", Double.parseDouble(OfferValue));
        }
        else
        {
            productJson.put("Offer", Double.parseDouble(OfferValue));
        }

    }else {
        productJson.put("Offer", 0);
    }

    productJson.put("OrderType", "S");
      productJson.put("OrderStatus", "O");
    // "D" maps to the name "Dine In" and the Dine In id; any other flag maps to "TakeAway" and its
    // id, both ids coming from getBookingTypeApi.
    if (checkDineorTake.equalsIgnoreCase("D")) {
                             PostDineTake = "Dine In" ;
                            productJson.put("BookingTypeName", PostDineTake);
    }
    else {
        PostDineTake = "TakeAway";
        productJson.put("BookingTypeName", PostDineTake);
    }
    if (checkDineorTake.equalsIgnoreCase("D")) {
                             PostDineTake = "Dine In";
                            productJson.put("BookingType", dineinIds );
    }
    else {
        PostDineTake = "TakeAway";
        productJson.put("BookingType", takeawayIds);
    }

                                productJson.put("ProdNameQty",productDetail.getProdName()+ " " +nums+ " " + productDetail.getUomName() );
                                productJson.put("OrderQty", quantity);
                                productJson.put("TotalAmt", productCost);
                                productJson.put("TaxAmt", String.format("%.2f", productTax));
                                productJson.put("WithoutTaxRate",withoutTaxRateFormatted );
        orderDetails.put(productJson);
} catch (JSONException e) {
    // A JSON error drops only this line; the loop goes on with the next one.
    e.printStackTrace();
                    }
                }
            }
   }
        }
        // A single payment row marked "PC" with status "P"; it carries no card or UPI data.
        JSONObject PaymentDetail = new JSONObject();
        JSONArray paymentDetails = new JSONArray();
            // Amount is taken from the label text, e.g. "₹118.00" becomes "118.00", so
            // updateTotalPriceText must have written the current total first; NetAmount below uses
            // the same text.
            PaymentDetail.put("Amount", totalPriceTextOC1.getText().toString().replace("₹", ""));
            PaymentDetail.put("Credit", 0);
             PaymentDetail.put("Debit", 0);
            PaymentDetail.put("PaymentOptionType", "PC");
            PaymentDetail.put("PaymentStatus", "P");
            paymentDetails.put(PaymentDetail);
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("OrderType", "O"); // Order Type
            json.put("MobileNo",phoneNumberInput.getText().toString());
            // Header booking type: both flags in the cart send the combined id, only "T" sends the
            // TakeAway id, only "D" the Dine In id; an empty cart leaves the key out.
            boolean hasD = selectedMapNew.keySet().stream()
                    .anyMatch(pair -> pair.second.equals("D"));

            // Check if "T" exists in any pair
            boolean hasT = selectedMapNew.keySet().stream()
                    .anyMatch(pair -> pair.second.equals("T"));

            // Check for both D and T
            if (hasD && hasT) {
                json.put("BookingType", dineInandTakeawayId);
            } else if (hasT) {
                json.put("BookingType", takeawayIds);
            } else if (hasD) {
                json.put("BookingType", dineinIds);
            }

            // Taken from the last cart line handled in the loop above.
            json.put("ActiveStatus", productDetail.getActiveStatus());
            json.put("CreatedBy", UserId);
            json.put("AppId", AppId);
            json.put("RefundAmount", 0);
            json.put("BillAmount", String.format("%.2f", BillAmt));
            json.put("OverallDisc", 0);
            json.put("TaxAmount", String.format("%.2f", totalTax));
            json.put("VatAmount", 0);
            json.put("Credit", 0);
            json.put("Debit", 0);
            json.put("NetAmount",totalPriceTextOC1.getText().toString().replace("₹", ""));
            json.put("PaymentType", 0);
            json.put("GivenAmt", 0);
            json.put("BalGiven", 0);
            json.put("BookingMedia", "KW");
            json.put("PaymentStatus", "P");
            json.put("OrderDtlDetails", orderDetails);
            json.put("SalesPaymentType", "normal");
            json.put("Type", 0);
            json.put("PaymentDetail", paymentDetails);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("OrderRequest", "JSON Data:\n" + json.toString());

        APIClientNew post = APIClientNew.getapiClient();
        // The whole JSON goes as one string to postKioskBooking.
        Call<KioskSalesExample> POSTORDER = post.getapiInterface().postKioskBooking(json.toString());
        POSTORDER.enqueue(new Callback<KioskSalesExample>() {
            @Override
            public void onResponse(Call<KioskSalesExample> call, Response<KioskSalesExample> response) {
               if (response.isSuccessful()) {
                  // A successful HTTP answer is assumed to have a body; status code 1 counts as
                  // placed, anything else shows the server's message.
                  if (response.body().getStatusCode()==1  )
                  {
                      Log.d("ORDER_POST", "Response Success:\n" + response.raw());
                      Log.d("RES_RAW_POST", "onResponse If Sucess: "+response.raw()+"\n"+json.toString()+"\n"+response.body().getResponse()+"\n"+response.body().getStatusCode());
                      String OrderId =  response.body().getOrderDetails().get(0).getSalesId();
                      Log.d("LastIndexs", "onResponse: "+OrderId);
                      // Part after the last '-': "SO-57" gives "57"; with no '-' the whole id is
                      // kept.
                      String lastCharacter = OrderId.substring(OrderId.lastIndexOf("-") + 1);
                      Log.d("LastIndexl", "onResponse: "+OrderId.length());
                      Log.d("LastIndex", "onResponse: "+lastCharacter);
                      order_number.setText(lastCharacter);
                      // The receipt needs the first order detail and a first address entry.
                      printUsb(response.body().getOrderDetails(), response.body().getPaymentOrderDtl(),response.body().getOrderDetails().get(0).getAddressDetails());
                      Toast.makeText(CatogoryKiosk.this, response.body().getResponse().toString(), Toast.LENGTH_LONG).show();

                  }else {
                      Log.e("ORDER_POST", "Response Failed:\n" + response.raw()+"~~~~~~"+response.body().getResponse());
                      Toast.makeText(CatogoryKiosk.this, response.body().getResponse().toString(), Toast.LENGTH_LONG).show();
                  }
               } else {
                  // HTTP failure: logs, shows the server message when a body exists, then a fixed
                  // failure toast.
                  Log.e("ORDER_POST", "Response Failed:\n" + response.raw()+"~~~~~~"+(response.body() != null ? response.body().getResponse() : null));
                  if (response.body() != null) {
                      Toast.makeText(CatogoryKiosk.this, response.body().getResponse().toString(), Toast.LENGTH_LONG).show();
                  }
                   Toast.makeText(CatogoryKiosk.this, "Failed to place order!", Toast.LENGTH_SHORT).show();
               }
            }

            @Override
            public void onFailure(Call<KioskSalesExample> call, Throwable t) {
                // A network failure is only logged; onPayAtCounterClick still shows the
                // confirmation and returns home.
                Log.e("ORDER_POST", "API Request Failed: " + t.getMessage()+"~~~~");
            }
        });
    }

    /**
     * Uses the ESC/POS library to look for a connected USB printer and stores the result in
     * usbvalue; any exception counts as no printer.
     */
    private void checkUsbConnection() {
        try {
            UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this);
            UsbManager usbManager = (UsbManager) this.getSystemService(Context.USB_SERVICE);

             usbvalue = (usbConnection != null && usbManager != null);
            Log.d("USB_CHECK", "USB Printer Connected: " + usbvalue);

        } catch (Exception e) {
            Log.e("USB_ERROR", "Error checking USB connection", e);
             usbvalue = false;
         }
    }

    /**
     * Prints the receipt on the USB printer when one was found at start. It creates a one-time
     * receiver that, on the "com.android.example.USB_PERMISSION" broadcast with permission
     * granted, builds the receipt and prints it in the background, and hands that receiver to
     * Commonmethods.printUsb.
     */
    private void printUsb(List<KioskSalesOrderDetail> orderDetails, List<KioskSalesPaymentOrderDtl> paymentOrderDtl, List<kioskSalesAddressDetail> addressDetails) {

        if (!usbvalue) {
            Log.e("USB_PRINT", "No USB printer detected.");
            return;
        }

        usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Unregisters first so a repeated broadcast cannot print twice; unregistering
                    // a receiver that is not registered throws IllegalArgumentException, which is
                    // caught here.
                    if (usbReceiver != null) {
                        unregisterReceiver(usbReceiver);
                        usbReceiver = null; // Nullify reference to avoid leaks
                    }
                } catch (IllegalArgumentException e) {
                    Log.e("USBReceiver", "Receiver not registered.");
                }

                if ("com.android.example.USB_PERMISSION".equals(intent.getAction())) {

                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    // Prints only when the manager, the device and the granted flag are all
                    // present; otherwise it logs.
                    if (usbManager != null && usbDevice != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        new AsyncUsbEscPosPrint(context, new AsyncEscPosPrint.OnPrintFinished() {
                            @Override
                            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                                Log.e("Async.OnPrintFinished", "USB Print error! Code: " + codeException);
                           }

                            @Override
                            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                                Log.i("Async.OnPrintFinished", "USB Print completed successfully.");
                             }
                        }).execute(getAsyncEscPosPrinterKioskPrint(CatogoryKiosk.this, orderDetails, paymentOrderDtl,addressDetails, new UsbConnection(usbManager, usbDevice)));
                    } else {
                        Log.e("USB_PRINT", "USB permission not granted or device unavailable.");
                    }
                }
            }
        };

        Commonmethods.printUsb(this, usbReceiver);
    }


    /**
     * Builds the receipt text with the tags the ESC/POS printer library reads ([C] centre, [L]
     * left, <b>, <font size>). The shop name wraps at 15 characters in big bold, the address at 25
     * in small, then come city and zip, mobile, bill number, date, net amount and the order number
     * in big bold. orderDetails and addressDetails must each have a first element, and the shop
     * name, order id and sales id must be non-null.
     */
    public static AsyncEscPosPrinter getAsyncEscPosPrinterKioskPrint(Context context, List<KioskSalesOrderDetail> orderDetails, List<KioskSalesPaymentOrderDtl> paymentOrderDtl, List<kioskSalesAddressDetail> addressDetails, DeviceConnection printerConnection) {

        // Extracting required values
        String BillNo = orderDetails.get(0).getOrderId();
        // Part after the last '-', the same rule as the order number shown on screen.
        String lastCharacter = BillNo.substring(BillNo.lastIndexOf("-") + 1);
        String OrderNumber =  orderDetails.get(0).getSalesId();
        String OrderNumbers = OrderNumber.substring(OrderNumber.lastIndexOf("-") + 1);
        // Stays "N/A" when the date is empty or cannot be parsed.
        String dateTime = "N/A";
        String createdDate = orderDetails.get(0).getCreatedDate();

        // Handle the date-time format
        if (createdDate != null && !createdDate.isEmpty()) {
            try {
                // API date format
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

                // Printed date format
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

                // Parse and format
                Date date = inputFormat.parse(createdDate);
                // Example: a created time ending "T14:05:09.123" prints its time as "02:05 PM",
                // with the date reordered day, month, year.
                dateTime = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace(); // Handle parsing errors
            }
        }

        String shopName = orderDetails.get(0).getBrName();
        String mobileNumber = orderDetails.get(0).getBrMobile();
        String billNo = lastCharacter;
        Double netAmount = orderDetails.get(0).getNetAmount();
        String orderNumber = OrderNumbers;
        String Address = addressDetails.get(0).getAddress1();
        String City = addressDetails.get(0).getCity();
        Integer Zipcode = addressDetails.get(0).getZip();

        // Printing ShopName
        StringBuilder textToPrint = new StringBuilder();
        // Wraps at the last space at or before index 15, or cuts at 15 when there is none.
        // Example: "North Side Tea House" (20 characters) has its last such space at 14, so it
        // prints "North Side Tea" and then "House".
        while (shopName.length() > 15) {
            int lastSpaceIndex = shopName.lastIndexOf(" ", 15);
            if (lastSpaceIndex == -1) {
                lastSpaceIndex = 15;
            }
            String lastWord = shopName.substring(0, lastSpaceIndex);
            textToPrint.append("[C]<b><font size='big'>").append(lastWord).append("</font></b>\n");
            shopName = shopName.substring(lastSpaceIndex).trim();
            Log.d("ShopNAmePar", "getAsyncEscPosPrinterKioskPrint: "+lastWord);
        }
        if (!shopName.isEmpty()) {
            textToPrint.append("[C]<b><font size='big'>").append(shopName).append("</font></b>\n");
            Log.d("ShopNAme", "getAsyncEscPosPrinterKioskPrint: "+shopName);
        }

        // Printing Address and City
        if (Address!=null && !Address.isEmpty()) {
            // A long address wraps the same way at 25 characters; a short one prints on one line
            // with a comma appended.
            if (Address.length()>25)
            {
                while (Address.length() > 25) {
                    int lastSpaceIndex = Address.lastIndexOf(" ", 25);
                    if (lastSpaceIndex == -1) {
                        lastSpaceIndex = 25;
                    }
                    String lastWord = Address.substring(0, lastSpaceIndex);
                    textToPrint.append("[C]<font size='small'>").append(lastWord).append("</font>\n");
                    Address = Address.substring(lastSpaceIndex).trim();
                }
                if (!Address.isEmpty()) {
                    textToPrint.append("[C]<font size='small'>").append(Address).append("</font>\n");
                }
            }else{
                Address += ",";
                textToPrint.append("[C]<font size='small'>").append(Address).append("</font>\n");
            }
        }

        // The city line prints only when there is both a city and a non-zero zip, as "City-zip".
        if (City!=null && !City.isEmpty() && Zipcode!=null && Zipcode!=0) {
            City+="-";
            textToPrint.append("[C]<font size='small'>").append(City).append(Zipcode).append("</font>\n");
        }

        textToPrint.append("[C]Mobile: ").append(mobileNumber).append("\n\n");

        textToPrint.append("[L]  BillNo: ").append(billNo).append("\n");
        textToPrint.append("[L]  Date: ").append(dateTime).append("\n");
        textToPrint.append("[L]  Net Amount: ").append(netAmount).append("\n\n");

        textToPrint.append("[C]<b><font size='big'>Your Order Number</font></b>\n");
        textToPrint.append("[C]<b><font size='big'>#").append(orderNumber).append("</font></b>\n");



        return new AsyncEscPosPrinter(printerConnection, 203, 80f, 45).addTextToPrint(
                textToPrint.toString()
        );
    }


    /**
     * Pay-at-counter tap: needs at least 10 characters in the field. It closes the dialog, posts
     * the order, shows the confirmation page and after 5000 ms returns to
     * KioskSalesHomePageActivity and finishes, whether or not the post succeeded. A JSONException
     * from postAPI is rethrown unchecked.
     */
    @Override
    public void onPayAtCounterClick() {
       if (!phoneNumberInput.getText().toString().trim().isEmpty()
               && phoneNumberInput.getText().toString().trim().length()>=10 )
       {
           dialog.dismiss();
           try {
               postAPI();
               conformation_page.setVisibility(View.VISIBLE);
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       Intent intent = new Intent(CatogoryKiosk.this, KioskSalesHomePageActivity.class);
                       startActivity(intent);
                       finish();
                   }
               }, 5000);
           } catch (JSONException e) {
               throw new RuntimeException(e);
           }
       }
       else{
           Toast.makeText(this, "Enter a Correct Number", Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * UPI tap: with at least 10 characters typed, it sends WebViewActivity a payment request for
     * the cart total formatted with Locale.US to two decimals (151.0 gives "151.00"), a new
     * "ORDER" id, fixed billing fields, delivery and merchant values from UserSessionIdJava and
     * the typed number as phone, then closes the dialog and finishes. No order is posted here. The
     * "UPI Clicked" toast shows in both branches.
     */
    @Override
    public void onUPIClick() {

    if(!phoneNumberInput.getText().toString().trim().isEmpty() && phoneNumberInput.getText().toString().trim().length()>=10)
     {
        String vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
        String vMerchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
        // "ORDER" followed by the ServiceUtility.randInt result and the current time in
        // milliseconds.
        String orderId = "ORDER" + ServiceUtility.randInt(100000, 999999) + System.currentTimeMillis();
        String vCurrency = ServiceUtility.chkNull("INR").toString().trim();
        String vAmount = String.format(Locale.US, "%.2f", calculateTotalPriceFromMap());

        String strBillingName = "User";
        String strBillingEmail = "customer@mail.example";
        String strBillingAddress = "xyz";
        String strBillingCity = "xyz";
        String strBillingState = "xyz";
        String strBillingZip = "000000";
        String strBillingCountry = "India";

        // Values filled by GetUserDetails; a null name becomes "User" and a null app id "0".
        String strDeliveryName = UserSessionIdJava.userName != null ? UserSessionIdJava.userName : "User";
        String strDeliveryAddress = UserSessionIdJava.appId != null ? UserSessionIdJava.appId : "0";
        String strDeliveryCity = "C";
        String strDeliveryZip = UserSessionIdJava.branchId;
        String strDeliveryCountry = "India";

        String strMerchantParam1 = UserSessionIdJava.userName != null ? UserSessionIdJava.userName : "User" ;
        String strMerchantParam2 = orderId;
        String strMerchantParam3 =  UserSessionIdJava.userId;
        String strMerchantParam4 =  UserSessionIdJava.compId;
        String strMerchantParam5 = "paymentAndroidHandler.html";

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("inetnt_class_type", "KIOSK");
        intent.putExtra("AmountIntent" ,vAmount );
        intent.putExtra("access_code", vAccessCode);
        intent.putExtra("merchant_id", vMerchantId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("currency", vCurrency);
        intent.putExtra("amount", vAmount);

        intent.putExtra("redirect_url", ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler").toString().trim());
        intent.putExtra("cancel_url", ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler").toString().trim());
        intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://rsa.example/Android/GetRSA.aspx").toString().trim());

        intent.putExtra("billing_name", strBillingName);
        intent.putExtra("billing_address", strBillingAddress);
        intent.putExtra("billing_city", strBillingCity);
        intent.putExtra("billing_state", strBillingState);
        intent.putExtra("billing_zip", strBillingZip);
        intent.putExtra("billing_country", strBillingCountry);
        intent.putExtra("billing_tel", phoneNumberInput.getText().toString());
        intent.putExtra("billing_email", strBillingEmail);

        intent.putExtra("delivery_name", strDeliveryName);
        intent.putExtra("delivery_address", strDeliveryAddress);
        intent.putExtra("delivery_city", strDeliveryCity);
        intent.putExtra("delivery_zip", strDeliveryZip);
        intent.putExtra("delivery_country", strDeliveryCountry);
        intent.putExtra("delivery_tel", phoneNumberInput.getText().toString());

        intent.putExtra("merchant_param1", strMerchantParam1);
        intent.putExtra("merchant_param2", strMerchantParam2);
        intent.putExtra("merchant_param3", strMerchantParam3);
        intent.putExtra("merchant_param4", strMerchantParam4);
        intent.putExtra("merchant_param5", strMerchantParam5);

        // Marks the request as UPI for the payment page.
        intent.putExtra("payment_option", "OPTUPI");
        intent.putExtra("card_type", "UPI");
        intent.putExtra("card_name", "UPI");
        intent.putExtra("data_accept", "Y");

        intent.putExtra("language", "EN");


        startActivity(intent);
        dialog.dismiss();
        finish();
     }
    else{
        Toast.makeText(this, "Enter a Correct Number", Toast.LENGTH_SHORT).show();
    }

    Toast.makeText(CatogoryKiosk.this, "UPI Clicked", Toast.LENGTH_SHORT).show();
    }



    /**
     * Card tap: with at least 10 characters typed, recomputes the static totalPrice and opens the
     * card dialog with the amount as two decimals.
     */
    @Override
    public void onCardClick() {

if (!phoneNumberInput.getText().toString().trim().isEmpty() && phoneNumberInput.getText().toString().trim().length()>=10)
 {
totalPrice = calculateTotalPriceFromMap();
String vAmount = String.format(Locale.US, "%.2f", totalPrice);
showInvoiceDialog(this, vAmount);
     Toast.makeText(this, "Card Clicked", Toast.LENGTH_SHORT).show();
}
else {
    Toast.makeText(this, "Enter a Correct Number", Toast.LENGTH_SHORT).show();
}

    }

    /**
     * Shows the card payment dialog: a list of payment methods, a collapsible list of cards for
     * the chosen method, a search box over those cards and a Proceed button. Card choices are kept
     * in one-element arrays, since lambdas can only capture effectively final variables yet must
     * record the choice. loadCategoryData fills the lists and wires Proceed.
     */
    public static void showInvoiceDialog(AppCompatActivity activity, String amountIntent) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.payment_gateway_card_options, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(dialogView)
                .setCancelable(true)
                .create();

        RecyclerView categoryRecyclerView = dialogView.findViewById(R.id.payment_category_recyclerview);
        RecyclerView subCategoryRecyclerView = dialogView.findViewById(R.id.payment_sub_category_recyclerview);
        LinearLayout ll = dialogView.findViewById(R.id.parent_sub_category);
        ImageView dropDown = dialogView.findViewById(R.id.iv_sub_category);
        EditText searchData = dialogView.findViewById(R.id.searchData);
        LinearLayout moreinfoll = dialogView.findViewById(R.id.moreinfoll);
        TextView amtDwn = dialogView.findViewById(R.id.amtDWN);
        LinearLayout proceedToPay = dialogView.findViewById(R.id.proceedToPay);

        // Cards of the chosen method; loadCategoryData fills this same object, which the search
        // box filters.
        List<CCAvenueMainResDetail> originalSubCategoryList = new ArrayList<>();
      final   InvoiceDetailSubCategoryAdapter[] subCategoryAdapter = new InvoiceDetailSubCategoryAdapter[1];
    // One order id per dialog, reused for every Proceed tap.
    final String orderId = "ORDER" + ServiceUtility.randInt(100000, 999999) + System.currentTimeMillis();

        final String[] cardname = {""};
        final String[] cardtype = {""};
        final String[] paymentoption = {""};
        final String[] dataaccept = {""};
        amtDwn.setText("INR ₹ " + amountIntent);
        // Tapping the header collapses the card list when it is visible and expands it otherwise,
        // turning the arrow.
        ll.setOnClickListener(v -> {
            if (subCategoryRecyclerView.getVisibility() == View.VISIBLE) {
                collapseView(subCategoryRecyclerView);
                dropDown.animate().rotation(260).setDuration(200).start();


            } else {
                expandView(subCategoryRecyclerView);
                dropDown.animate().rotation(0).setDuration(200).start();

            }
        });

        moreinfoll.setOnClickListener(v -> {

            View vieww = LayoutInflater.from(activity).inflate(R.layout.billing_details_dialog, null);
            TextInputEditText companyInput = vieww.findViewById(R.id.companyInput);
            TextInputEditText addressInput = vieww.findViewById(R.id.addressInput);
            TextInputEditText zipInput = vieww.findViewById(R.id.zipInput);
            TextInputEditText cityInput = vieww.findViewById(R.id.cityInput);
            TextInputEditText stateInput = vieww.findViewById(R.id.stateInput);

            new AlertDialog.Builder(activity)
                    .setTitle("Enter Billing Details")
                    .setView(vieww)
                    .setPositiveButton("Submit", (dialogInterface, which) -> {
                    })
                    .setNegativeButton("Cancel", null)
                    .show();

        });

        // Filters the current card list by name, ignoring case, on each change; an empty search
        // matches every card. The new adapter only writes the four choice arrays; the Proceed
        // handler comes from a card picked in the list built by loadCategoryData.
        searchData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString().trim();
                List<CCAvenueMainResDetail> filteredList = new ArrayList<>();

                // Filter the list based on search text
                for (CCAvenueMainResDetail item : originalSubCategoryList) {
                    if (item.getCardName() != null && item.getCardName().toLowerCase().contains(searchText.toLowerCase())) {
                        filteredList.add(item);
                    }
                }

                // Update the adapter with the filtered list
                subCategoryAdapter[0] = new InvoiceDetailSubCategoryAdapter(filteredList, item -> {
                    cardname[0] =item.getCardName();
                    cardtype[0]=item.getCardType();
                    paymentoption[0] =item.getPayOptType();
                    dataaccept[0] =item.getDataAcceptedAt();

                });
                subCategoryRecyclerView.setAdapter(subCategoryAdapter[0]);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadCategoryData(activity, categoryRecyclerView, originalSubCategoryList, subCategoryRecyclerView, subCategoryAdapter, cardname, cardtype,paymentoption,dataaccept, proceedToPay, dialog, orderId);

        dialog.show();
    }



    /**
     * Loads payment methods, leaves out "UPI" and unnamed ones, and shows them. Picking a method
     * replaces the card list contents; picking a card stores its name, type, option and
     * data-accepted value and sets the Proceed handler. Proceed checks that all values are
     * non-empty, then sends WebViewActivity the card payment request and closes the dialog and the
     * activity.
     */
    private static void loadCategoryData(Context context, RecyclerView categoryRecyclerView, List<CCAvenueMainResDetail> subCategoryList, RecyclerView subCategoryRecyclerView, InvoiceDetailSubCategoryAdapter[] subCategoryAdapter, String[] cardname, String[] cardtype, String [] paymentoption, String [] dataaccept, LinearLayout proceedToPay, AlertDialog dialog, String orderId) {
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        Call<CCAvenueMainGet> call = request.getapiInterface().ccavenuePaymentDetailsNew("A");
        call.enqueue(new Callback<CCAvenueMainGet>() {
            @Override
            public void onResponse(Call<CCAvenueMainGet> call, Response<CCAvenueMainGet> response) {
                if (response.isSuccessful()) {
                    List<CCAvenueMainRes> dataList = new ArrayList<>();
                    if (response.body() != null && response.body().getData() != null) {
                        for (CCAvenueMainRes item : response.body().getData()) {
                            // Skip UPI and unnamed methods
                            if (item.getMethodName() != null && !item.getMethodName().equalsIgnoreCase("UPI")) {
                                dataList.add(item);
                            }
                        }
                    }

                    InvoiceDetailCCAvenueAdapter categoryAdapter = new InvoiceDetailCCAvenueAdapter(dataList, item -> {
                        // Clears and refills the same list object, so the search box keeps
                        // filtering the current method's cards.
                        subCategoryList.clear();
                        if (item.getDetails() != null) {
                            subCategoryList.addAll(item.getDetails());
                        }

                        subCategoryAdapter[0] = new InvoiceDetailSubCategoryAdapter(subCategoryList, selected -> {
                            Log.d("SelectedSubCategory", "Selected: " + selected.getCardName());
                            Gson gson = new GsonBuilder().setPrettyPrinting().create();
                            String fullJson = gson.toJson(selected);
                            Log.d("SelectedSubCategory", "Full JSON:\n" + fullJson);
                            paymentoption[0] =selected.getPayOptType();
                            cardtype[0]=selected.getCardType();
                            cardname[0] =selected.getCardName();
                            dataaccept[0] =selected.getDataAcceptedAt();

            proceedToPay.setOnClickListener(v -> {
                String vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
                String vMerchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
                String vCurrency = ServiceUtility.chkNull("INR").toString().trim();
                // The static total unformatted, e.g. 151.0 gives "151.0".
                String vAmount = String.valueOf(totalPrice);


                Log.d("PaymentValidation", "vAccessCode present: " + !vAccessCode.isEmpty());
                Log.d("PaymentValidation", "vMerchantId: " + vMerchantId);
                Log.d("PaymentValidation", "vCurrency: " + vCurrency);
                Log.d("PaymentValidation", "vAmount: " + vAmount);
                Log.d("PaymentValidation", "cardname: " + cardname[0]);
                Log.d("PaymentValidation", "cardtype: " + cardtype[0]);
                Log.d("PaymentValidation", "paymentoption: " + paymentoption[0]);
                Log.d("PaymentValidation", "dataaccept: " + dataaccept[0]);
                // Any empty value stops with a toast and nothing is sent.
                if (!vAccessCode.isEmpty() && !vMerchantId.isEmpty() && !vCurrency.isEmpty() && !vAmount.isEmpty() &&
                        cardname[0] != null && !cardname[0].isEmpty() &&
                        cardtype[0] != null && !cardtype[0].isEmpty() &&
                        paymentoption[0] != null && !paymentoption[0].isEmpty() &&
                        dataaccept[0] != null && !dataaccept[0].isEmpty()) {

                    String strBillingName = "User";
                    String strBillingEmail = "customer@mail.example";
                    String strBillingAddress = "xyz";
                    String strBillingCity = "xyz";
                    String strBillingState = "xyz";
                    String strBillingZip = "000000";
                    String strBillingCountry = "India";

                    String strDeliveryName = UserSessionIdJava.userName != null ? UserSessionIdJava.userName : "User";
                    String strDeliveryAddress = UserSessionIdJava.appId != null ? UserSessionIdJava.appId : "0";
                    String strDeliveryCity = "C";
                    String strDeliveryZip = UserSessionIdJava.branchId;
                    String strDeliveryCountry = "India";

                    String strMerchantParam1 = UserSessionIdJava.userName != null ? UserSessionIdJava.userName : "User" ;
                    String strMerchantParam2 = orderId;
                    String strMerchantParam3 =  UserSessionIdJava.userId;
                    String strMerchantParam4 =  UserSessionIdJava.compId;
                    String strMerchantParam5 = "paymentAndroidHandler.html";

                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("inetnt_class_type", "KIOSK");
                    intent.putExtra("AmountIntent" ,vAmount );
                    intent.putExtra("access_code", vAccessCode);
                    intent.putExtra("merchant_id", vMerchantId);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("currency", vCurrency);
                    intent.putExtra("amount", vAmount);

                    intent.putExtra("redirect_url", ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler").toString().trim());
                    intent.putExtra("cancel_url", ServiceUtility.chkNull("https://payments.example/CustomPaymentGateway/CustomPaymentGateway/ccavAndroidResponseHandler").toString().trim());
                    intent.putExtra("rsa_key_url", ServiceUtility.chkNull("https://rsa.example/Android/GetRSA.aspx").toString().trim());

                    intent.putExtra("billing_name", strBillingName);
                    intent.putExtra("billing_address", strBillingAddress);
                    intent.putExtra("billing_city", strBillingCity);
                    intent.putExtra("billing_state", strBillingState);
                    intent.putExtra("billing_zip", strBillingZip);
                    intent.putExtra("billing_country", strBillingCountry);
                    intent.putExtra("billing_tel", phoneNumberInput.getText().toString());
                    intent.putExtra("billing_email", strBillingEmail);

                    intent.putExtra("delivery_name", strDeliveryName);
                    intent.putExtra("delivery_address", strDeliveryAddress);
                    intent.putExtra("delivery_city", strDeliveryCity);
                    intent.putExtra("delivery_zip", strDeliveryZip);
                    intent.putExtra("delivery_country", strDeliveryCountry);
                    intent.putExtra("delivery_tel", phoneNumberInput.getText().toString());

                    intent.putExtra("merchant_param1", strMerchantParam1);
                    intent.putExtra("merchant_param2", strMerchantParam2);
                    intent.putExtra("merchant_param3", strMerchantParam3);
                    intent.putExtra("merchant_param4", strMerchantParam4);
                    intent.putExtra("merchant_param5", strMerchantParam5);

                    // An option of "OPTUPI" sends fixed UPI card fields instead of the picked
                    // ones.
                    boolean isUPI = paymentoption[0] != null && paymentoption[0].equalsIgnoreCase("OPTUPI");
                    // "Y" only when the data-accepted value equals the literal on this line,
                    // ignoring case and outer spaces; otherwise "N".
                    String dataAcceptValue = dataaccept[0] != null && dataaccept[0].trim().equalsIgnoreCase("CCAvenue") ? "Y" : "N";

                    intent.putExtra("payment_option", isUPI ? "OPTUPI" : paymentoption[0]);
                    intent.putExtra("card_type", isUPI ? "UPI" : cardtype[0]);
                    intent.putExtra("card_name", isUPI ? "UPI" : cardname[0]);
                    intent.putExtra("data_accept", dataAcceptValue);
                    intent.putExtra("language", "EN");


                    Log.d("PaymentIntent", "payment_option=" + paymentoption[0] +
                            ", card_type=" + cardtype[0] +
                            ", card_name=" + cardname[0] +
                            ", data_accept=" + dataAcceptValue);
                    context.startActivity(intent);
                    dialog.dismiss();
                    // Closes the kiosk screen when the context is an activity, as the UPI path
                    // does.
                    if (context instanceof AppCompatActivity) {
                        ((AppCompatActivity) context).finish();
                    }
                } else {
                    Toast.makeText(context, "All parameters are mandatory.", Toast.LENGTH_SHORT).show();
                }


            });

                        });

                        subCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        subCategoryRecyclerView.setAdapter(subCategoryAdapter[0]);

                    });

                    categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    categoryRecyclerView.setAdapter(categoryAdapter);

                } else {
                    Toast.makeText(context, "Failed to load payment options", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CCAvenueMainGet> call, Throwable t) {
                Toast.makeText(context, "Failed to load payment options", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Measures the view's natural height, starts it at height 0 and visible, then animates the
     * height up to that value over 300 ms. Example: a 480 px list grows from 0 to 480 px.
     */
    private static void expandView(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private static void collapseView(View view) {
        // Starts from the last measured height; the view ends at height 0 and is set GONE when the
        // animation ends, which expandView undoes by starting from 0.
        int initialHeight = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the user record for UserId and copies its first entry into UserSessionIdJava as
     * strings, storing null fields as "". The UPI and card requests read these values; on failure
     * they keep whatever they held before.
     */
    private void GetUserDetails() {
        Log.d("GetUserDetailsAPI", "Starting API call for payment details");
        APIClientCommonNew request = APIClientCommonNew.getapiClient();
        Call<UserDetailsMainData> call = request.getapiInterface().getUserDetails(UserId);
        call.enqueue(new Callback<UserDetailsMainData>() {
            @Override
            public void onResponse(Call<UserDetailsMainData> call, Response<UserDetailsMainData> response) {
                Log.d("GetUserDetailsAPI", "onResponse called");
                Log.d("GetUserDetailsAPI", "Response code: " + response.code());
                if (response.isSuccessful()) {
                    // A successful answer without data leaves the holder unchanged.
                    if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) return;
                    UserSessionIdJava.userId = response.body().getData().get(0).getUserId()!= null? String.valueOf(response.body().getData().get(0).getUserId()) : "";
                    UserSessionIdJava.userName = response.body().getData().get(0).getUserName()!= null? response.body().getData().get(0).getUserName() : "";
                    UserSessionIdJava.compId = response.body().getData().get(0).getCompId()!= null? String.valueOf(response.body().getData().get(0).getCompId()) : "";
                    UserSessionIdJava.appId = response.body().getData().get(0).getAppId()!= null? String.valueOf(response.body().getData().get(0).getAppId()) : "";
                    UserSessionIdJava.branchId = response.body().getData().get(0).getBranchId()!= null? String.valueOf(response.body().getData().get(0).getBranchId()) : "";
                    UserSessionIdJava.mobileNo = response.body().getData().get(0).getMobileNo()!= null? response.body().getData().get(0).getMobileNo() : "";
                    UserSessionIdJava.mailId = response.body().getData().get(0).getMailId()!= null? response.body().getData().get(0).getMailId() : "";

                    Log.d("GetUserDetailsAPI", "Adapter set successfully");
                } else {
                    Log.e("GetUserDetailsAPI", "Response not successful: " + response.message());
                    Toast.makeText(CatogoryKiosk.this, "Failed to load UAM features", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserDetailsMainData> call, Throwable t) {
                Log.e("GetUserDetailsAPI", "API call failed: " + t.getMessage());
                Toast.makeText(CatogoryKiosk.this, "Failed to load UAM features", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
