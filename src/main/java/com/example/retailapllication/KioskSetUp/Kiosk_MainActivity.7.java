package com.example.retailapllication.KioskSetUp;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.example.retailapllication.bean.kioskCardGetSet;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import java.util.ArrayList;
import java.util.List;

// Kiosk setup screen. showThemeDialog applies a chosen theme to the screen's views
// and shows the theme picker dialog.
public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface {
    String CardselectedLayoutItem = "";
    CardView orderPageCont1;
    LinearLayout Category1, Category2, Category3, HomePage1, HomePage2, HomePage3, CategoryCard1, CategoryCard2, CategoryCard3,
            OrderCart3, OrderCartCont1, OrderCartCont2, OrderCartCont3, orderPage3, orderPageCont2, orderPageCont3, PercentFixed;
    View childLayout;
    RecyclerView kioskCardDesign, kioskCardDesign1, kioskCardDesign2;
    AutoCompleteTextView HomeAutoComplete, CategoryAutoComplete, cardAutoComplete, OrderCartAutoComplete, OrderPageAutoComplete;
    String themoTOAPI = "Theme 1";
    int homeComponentId = 0, CategoryComponentId = 0, cardComponentId = 0, OrderCart = 0, OrderPagess = 0;
    List<ResponseHome> componentList = new ArrayList<>();
    List<ResponseCategory> categoryList = new ArrayList<>();
    List<ResponseCard> cardList = new ArrayList<>();
    List<ResponseOrderCart> orderCartList = new ArrayList<>();
    List<ResponseOrderPage> orderPages = new ArrayList<>();
    /**
     * Applies a theme and then shows the picker dialog for it. A themeNumber of 1 or 2 selects
     * that theme; any other value, including 0 or negatives, falls through to theme 3. Every view
     * field used here must already be bound before the call, or a NullPointerException follows.
     */
    private void showThemeDialog(int themeNumber) {
        List<ThemeItem> themeItems = new ArrayList<>();
        // These sample dishes feed whichever card list the theme shows. The same list is passed to
        // all three card adapters, with prices as whole numbers such as 230.
        List<kioskCardGetSet> getssets = new ArrayList<>();
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_hyd_biriyani,"Hyderabed Biryani",230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_ambur_biryani,"Ambur Biryani",230));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_malabar_biriyani,"Malabar Biryani",250));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_dindugal_biriyani,"Dindugal Biryani",200));
        getssets.add(new kioskCardGetSet(R.drawable.kiosk_chettinad_biryani,"Chettinad Biryani",180));

        // Define theme items for each theme
        if (themeNumber == 1) {
            // The PercentFixed view appears only in theme 3. Themes 1 and 2 hide it again in case
            // theme 3 was applied earlier.
            PercentFixed.setVisibility(View.GONE);

            // themoTOAPI records the applied theme as "Theme 1", "Theme 2" or "Theme 3". It is
            // overwritten on every call and keeps the last applied theme.
            themoTOAPI = "Theme 1";
            // Each theme lists five preview images in a fixed order: home, category, card, order
            // cart, order page. The picker shows them in that order.
            themeItems.add(new ThemeItem(R.drawable.oneinitialpage, "Item 1"));
            themeItems.add(new ThemeItem(R.drawable.onecategory, "Item 2"));
            themeItems.add(new ThemeItem(R.drawable.kiosktheme1img3, "Item 3"));
            themeItems.add(new ThemeItem(R.drawable.oneordercart, "Item 4"));
            themeItems.add(new ThemeItem(R.drawable.oneorderpage, "Item 5"));
            ResponseHome HomeCalls = null;
            // There is no break, so if several entries share the name, the last one wins, both for
            // the hint and for the stored id. If none matches, the hint and homeComponentId keep
            // whatever the previous call left. An entry whose getComponentName() returns null
            // throws here.
            for (ResponseHome comp : componentList) {
                if (comp.getComponentName().equals("HomePage1")) {
                    HomeCalls = comp;
                    HomeAutoComplete.getText().clear();
                    // The hint is cleared first so the new text always replaces the old one, and
                    // the typed text is cleared so the hint can show at all.
                    HomeAutoComplete.setHint(null);
                    HomeAutoComplete.setHint("HomePage1");
                    HomeAutoComplete.setHintTextColor(Color.BLACK);
                }
            }
            if (HomeCalls != null) {
                // The selected ids start at 0 and change only when a match is found. A 0 therefore
                // means no theme so far has matched that component.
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
            // childLayout only in this branch. Themes 2 and 3 use whatever these fields already
            // hold, so childLayout must be inflated before the first call with themeNumber 1.
            Category1 = childLayout.findViewById(R.id.Category1);
            Category2 = childLayout.findViewById(R.id.Category2);
            Category3 = childLayout.findViewById(R.id.Category3);
            Log.d("checkcard", "setHomePage: " + CardselectedLayoutItem);
            kioskCardDesign = childLayout.findViewById(R.id.kioskCardDesign);

            kioskCardDesign2 = childLayout.findViewById(R.id.kioskCardDesign2);
            kioskCardDesign1 = childLayout.findViewById(R.id.kioskCardDesign1);
            // Each group follows the same rule: exactly the variant matching the theme number is
            // VISIBLE and its siblings are GONE. GONE rather than INVISIBLE means the hidden
            // variants take no space. A new variant must be added to all three branches.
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
            // OrderCart3 and orderPage3 are the outer containers. They are made visible in every
            // theme, while only their Cont children switch.
            OrderCart3.setVisibility(View.VISIBLE);
            OrderCartCont1.setVisibility(View.VISIBLE);
            OrderCartCont2.setVisibility(View.GONE);
            OrderCartCont3.setVisibility(View.GONE);
            orderPage3.setVisibility(View.VISIBLE);
            orderPageCont1.setVisibility(View.VISIBLE);
            orderPageCont2.setVisibility(View.GONE);
            orderPageCont3.setVisibility(View.GONE);
            // The style string passed to the adapter uses the same name as the card component
            // matched above: Card1 here, Card2 and Card3 in the other themes.
            String changesnews = "Card1";
            // Card1 is a plain vertical list. Card2 and Card3 use a FlexboxLayoutManager with ROW
            // and WRAP, so cards flow left to right and start a new line when the row is full.
            kioskCardDesign1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            kioskCardDesign1.setAdapter(new kioskCardAdapterHolder(this,getssets,changesnews));
            Log.d("AdapterSol", "showThemeDialog aFTER: " + changesnews+"~~"+kioskCardDesign1.getVisibility());


        } else if (themeNumber == 2) {
            PercentFixed.setVisibility(View.GONE);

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
            // Every value not handled above lands here, so this branch also covers unexpected
            // theme numbers.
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
            // This loop variable shadows the orderPage3 field only inside the loop. The
            // orderPage3.setVisibility call further down still targets the field.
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
            kioskCardDesign.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
            kioskCardDesign.setAdapter(new kioskCardAdapterHolder(this,getssets,changesnews));
            Log.d("AdapterSol", "showThemeDialog: "+changesnews);

        }
        Log.d("Themes", "PutTemplateDetails: " + themoTOAPI );

        // The width is in raw pixels, not dp. For example, a 720-pixel-wide screen takes the
        // vertical list and a 1080-pixel-wide screen takes the single-row horizontal grid.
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
        // The layout is inflated with no parent, so it gets its size from the dialog rather than
        // from layout params on its root.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        RecyclerView recyclerViews = dialogView.findViewById(R.id.recycler_view);
        // The preview strip scrolls horizontally, with one image after another.
        recyclerViews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViews.setAdapter(new ThemeItemsAdapterKiosk(themeItems));


        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        // The dialog is built without buttons, so this icon is its explicit way to close.
        ImageView closeButton = dialogView.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window size is set after show(). Before that, the dialog window can still apply its
        // own default size, which would override these values.
        dialog.show();

        // Set dialog size
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90); // Set dialog width to 90% of screen width
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90); // Set dialog height to 90% of screen height
        // getWindow() is non-null here because the dialog has already been created and shown.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        dialog.getWindow().setAttributes(params);
    }
}
