/*
 * Builds product cards for a list or grid from ProductNewCardRes rows. getView inflates one of the
 * card layouts chosen by cardComp and width, fills it from the row's first product detail, first
 * variant and first stock entry, and styles it from the cardOption tokens, the colour strings and
 * an optional downloadable font. A tap on the card or on its one-piece button reaches ItemListener
 * only when that first stock entry exists and its sell price is above zero; favourites toggles are
 * reported as they happen. The font is requested on a background HandlerThread, kept in a field
 * and reapplied on each bind; onDestroy stops that thread. Per-row views live in the ViewHolder
 * tag, while stockDetails, pieceonclick and dataList are shared by all rows and updated by both
 * binds and clicks.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.new_api.ProdVariantDetail;
import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;
import com.example.retailapllication.bean.new_api.StockdetailNew;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CardAdapter2New extends BaseAdapter {
    /**
     * Used for inflating, SharedPreferences, Toasts, colours, drawables and the font request; it
     * is held for the adapter's whole life.
     */
    private Context context;
    /**
     * The rows shown. The constructor stores the caller's list itself, so getCount, getItem,
     * getView and swapItems all work on that same list, and a caller that changes it must call
     * notifyDataSetChanged.
     */
    private List<ProductNewCardRes> datas;
    /**
     * Receives taps and favourites toggles. It is called without a null check, so it must be
     * non-null before any row is tapped or toggled.
     */
    private ItemListener itemListener;
    /**
     * cardBackgroundColor and cardFontColor go through Color.parseColor when non-null; cardFont is
     * the font query; chckedData "Y" shows the favourites box; LayCheck "Layout5" selects the
     * first Card1 styling; width "Mobile" selects the mobile layouts and text sizes.
     */
    String cardBackgroundColor, cardFontColor, cardFont, chckedData, LayCheck, width, categoryIds;
    /**
     * Products already marked as favourites; isItemInFavList scans it on each bind to pre-check
     * the row's box. It must be non-null whenever chckedData is "Y".
     */
    private List<ProductNewCardRes> favItemCheckedData;
    /**
     * Reloaded from SharedPreferences on every bind; a value equal to "Y" in any case hides the
     * stock count on Card2 cards.
     */
    String getStaticLayout = "N";
    /**
     * Background thread whose looper backs the handler given to FontsContractCompat.requestFont.
     * It is started in the constructor and stopped only by onDestroy.
     */
    HandlerThread handlerThread;
    Handler handler;
    /**
     * Typeface delivered by the font callback. It stays null until then, or for good if the
     * request fails, and while null the layouts keep their own font.
     */
    private Typeface cardTypeface;
    /**
     * Set before the request is sent, so only the first bind that sees a non-null cardFont sends
     * it.
     */
    private boolean fontRequested;
    /**
     * Each tap on a card or one-piece button appends that row's product here, so tapping the same
     * product three times adds it three times.
     */
    private List<ProductNewCardRes> dataList = new ArrayList<>();
    /**
     * cardComp is matched with contains, testing "Card1", then "Card2", then "Card3", so a value
     * such as "Card12" picks the Card1 layout. pieceonclick is shared by every row: the one-piece
     * button sets it to "Y", a card tap sets it to "N", and the current value is passed to
     * SelectedProductTakeaway.
     */
    String cardComp, pieceonclick = "N";
    /**
     * Option tokens tested with contains: SmallImage, BigImage, TextCapitalize, Price, StockCount,
     * EdgeCurve, ImageLeft, ImageRight, ImageDown and ImageUp. Any other token has no effect in
     * this adapter.
     */
    List<String> cardOption;
    /**
     * Filled in the constructor from the keys of the dataset map; the map's values are not kept.
     */
    private List<ProductNewCardRes> data2 = new ArrayList<>();
    /**
     * Shared by every row and every click listener. getView and the listeners overwrite it with a
     * first variant's stock list, and the price text written near the end of getView reads
     * whatever it holds at that moment.
     */
    List<StockdetailNew> stockDetails = new ArrayList<>();

    /**
     * Callbacks to the owner. The favourites methods receive the toggled product, the stock list
     * captured for its row and the checkbox itself; SelectedProductTakeaway receives the product,
     * its variant and detail lists, the fixed cartClick "Y" and the current pieceonclick.
     */
    public interface ItemListener {
        void SelectedProductTakeaway(ProductNewCardRes datas, List<ProdVariantDetail> prodVariantDetails, List<ProductDetail> productDetails, String cartClick, String pieceonclick);
        void onfavItemsAddedNew(ProductNewCardRes datas, List<StockdetailNew> stockdetailNews, CheckBox favitems);
        void onfavItemsRemovedNew(ProductNewCardRes datas, List<StockdetailNew> stockdetailNews, CheckBox favitems);
    }

    // Constructor
    public CardAdapter2New(Context context, List<ProductNewCardRes> datas, String cardComp, List<String> cardOption, ItemListener itemListener, Map<ProductNewCardRes, Integer> dataset, String chckedData, String categoryIds,
                           String cardBackgroundColor, String cardFontColor, String cardFont, String LayCheck, List<ProductNewCardRes> favItemCheckedData, String width) {
        // Every argument is stored by reference and nothing is validated. getView calls equals or
        // contains on cardComp, cardOption, chckedData, LayCheck and width without null checks, so
        // these must be non-null.
        this.context = context;
        this.datas = datas;
        this.cardComp = cardComp;
        this.cardOption = cardOption;
        this.itemListener = itemListener;
        this.cardBackgroundColor = cardBackgroundColor;
        this.cardFontColor = cardFontColor;
        this.cardFont = cardFont;
        this.chckedData = chckedData;
        this.LayCheck = LayCheck;
        this.width = width;
        this.categoryIds = categoryIds;
        this.favItemCheckedData = favItemCheckedData;
        // The thread keeps running until onDestroy quits it, so an owner that drops the adapter
        // without calling onDestroy leaves the thread alive.
        handlerThread = new HandlerThread("FontThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Only the keys are copied, in the map's own iteration order; an empty map leaves data2
        // empty.
        for (Map.Entry<ProductNewCardRes, Integer> entry : dataset.entrySet()) {
            ProductNewCardRes k = entry.getKey();
            data2.add(k);
        }
    }
    /**
     * The font name last requested is stored under this file and key. A request is sent once per
     * adapter, and the retrieved typeface is applied on every bind.
     */
    private static final String PREF_NAME = "FontPreferences";
    private static final String KEY_LAST_CARD_FONT = "last_used_card_font";
    private static final String TAG = "CardAdapter2New";

    /**
     * Binds one card in a fixed order: inflate or reuse, one-piece colours, font, data lookup,
     * click listeners, reset of out-of-stock styling, favourites, name, stock count, image, the
     * card-style branch, the final price text and the text sizes. Later steps overwrite earlier
     * ones, so the final sizes replace any size set inside a branch, and the final price text
     * replaces the one written by a branch.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder ViewHolder;
        // No recycled view: the layout is chosen by width and cardComp, and its ViewHolder is
        // stored in the tag so that later binds of this view skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Only Card2 and Card3 have separate mobile layouts; Card1 inflates card1 for every
            // width.
            if (width.equals("Mobile")) {
                if (cardComp.contains("Card1")) {
                    convertView = inflater.inflate(R.layout.card1, parent, false);
                } else if (cardComp.contains("Card2")) {
                    convertView = inflater.inflate(R.layout.card2_mobile, parent, false);
                } else if (cardComp.contains("Card3")) {
                    convertView = inflater.inflate(R.layout.card3_mobile, parent, false);
                }
            } else {
                if (cardComp.contains("Card1")) {
                    convertView = inflater.inflate(R.layout.card1, parent, false);
                } else if (cardComp.contains("Card2")) {
                    convertView = inflater.inflate(R.layout.card2, parent, false);
                } else if (cardComp.contains("Card3")) {
                    convertView = inflater.inflate(R.layout.card3, parent, false);
                }
            }
            ViewHolder = new ViewHolder(convertView);
            convertView.setTag(ViewHolder);
        } else {
            // A recycled view brings the ViewHolder made when it was inflated, with whatever state
            // the previous row left on its children.
            ViewHolder = (ViewHolder) convertView.getTag();
        }
        // The one-piece button swaps the card colours: background uses the font colour and text
        // uses the card colour. Color.parseColor throws on a malformed string, so a null colour
        // is skipped.
        if (cardFontColor != null) {
            ViewHolder.onepieceProduct.setBackgroundColor(Color.parseColor(cardFontColor));
        }
        if (cardBackgroundColor != null) {
            ViewHolder.onepiecetext.setTextColor(Color.parseColor(cardBackgroundColor));
        }
        // The stored name is read only for the skip log below; whether a request is sent depends
        // on fontRequested, not on this value.
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String lastUsedFont = preferences.getString(KEY_LAST_CARD_FONT, "");
        String query = cardFont;
        // The stored name is overwritten before the request finishes. A failed request is
        // therefore not retried, and a retrieved typeface is kept and applied on every bind.
        if (query != null && !fontRequested) {
            // Set first so that rebinding while the request is still running does not send a
            // second one.
            fontRequested = true;
            preferences.edit().putString(KEY_LAST_CARD_FONT, query).apply();
            // Downloadable-font request to the Google Play services font provider; query is passed
            // as the font query string, and the certificate array resource lets the system verify
            // the provider.
            FontRequest fontRequest = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    query,
                    R.array.com_google_android_gms_fonts_certs);
            FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    // Keeps the typeface for later binds and applies it at once to the holder
                    // captured when the request was sent. If that view has since been rebound to
                    // another row, that row simply gets the typeface early.
                    cardTypeface = typeface;
                    ViewHolder.itemName.setTypeface(typeface);
                    ViewHolder.amtTxt.setTypeface(typeface);
                    ViewHolder.count_txt.setTypeface(typeface);
                }
                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // Only logged: cardTypeface stays null, so the reapply block below does
                    // nothing for the rest of this adapter's life.
                    Log.e("FontError", "Font request failed with reason: " + reason);
                }
            };
            // Sent at most once per adapter; later binds reuse the retrieved typeface.
            FontsContractCompat.requestFont(context, fontRequest, callback, handler);
        } else {
            // Reached when cardFont is null or the request has already been sent.
            Log.d("FontCheck", "Skipping font change, using stored font: " + lastUsedFont);
        }
        // Reapplied on every bind because a recycled or newly inflated view does not carry the
        // typeface from an earlier row.
        if (cardTypeface != null) {
            ViewHolder.itemName.setTypeface(cardTypeface);
            ViewHolder.amtTxt.setTypeface(cardTypeface);
            ViewHolder.count_txt.setTypeface(cardTypeface);
        }
        // position must be a valid index into datas; there is no range check here.
        ProductNewCardRes data = datas.get(position);
        List<ProductDetail> productDetails = data.getProductDetail();
        // Starts as an empty list so that rows without product details still get a non-null
        // variant list; otherwise it becomes the first detail's variant list, which may itself be
        // null.
        List<ProdVariantDetail> varientDetail = new ArrayList<>();
        if (productDetails != null && !productDetails.isEmpty()) {
            varientDetail = productDetails.get(0).getProdVariantDetails();
        } else {
            Log.e("CardAdapter2New", "Product details are empty or null for position: " + position);
        }
        // The whole productDetail list, passed on to SelectedProductTakeaway by both click
        // listeners.
        List<ProductDetail> tempdata = productDetails;
        // A separate preferences file from PREF_NAME; the key defaults to "N" when it has never
        // been written.
        SharedPreferences prefs = context.getSharedPreferences("getStaticLayout", Context.MODE_PRIVATE);
        getStaticLayout = prefs.getString("getStaticLayoutpricingchange", "N");
        List<ProdVariantDetail> finalVarientDetails = varientDetail; // Final variable for use in listener
        // The one-piece button shows only when onePcsAvailable equals "Y" ignoring case, so "y"
        // shows it, while null, "N" or a row without product details hides it.
        if (data == null || productDetails == null || productDetails.isEmpty()) {
            ViewHolder.onepieceProduct.setVisibility(View.GONE);
        } else {
            String oneAvailable = data.getOnePcsAvailable();
            if (oneAvailable != null && oneAvailable.equalsIgnoreCase("Y")) {
                ViewHolder.onepieceProduct.setVisibility(View.VISIBLE);
            } else {
                ViewHolder.onepieceProduct.setVisibility(View.GONE);
            }
        }
        // Separate copies give each anonymous listener this row's product and holder, fixed at
        // bind time.
        ProductNewCardRes finalData1 = data;
        ProductNewCardRes finalData2 = data;
        ViewHolder finalViewHolder = ViewHolder;
        // Trace: with a first stock sellPrice of 45.0, pieceonclick becomes "Y" and
        // SelectedProductTakeaway runs; with 0.0 nothing visible happens; with a null or empty
        // stock list the card is made unclickable and a toast appears; with no variants the price
        // is hidden and the card disabled. Setting this listener also makes the button clickable
        // again after an out-of-stock bind.
        ViewHolder.onepieceProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cartClick = "Y";
                pieceonclick = "Y";
                dataList.add(finalData1);
                if (finalVarientDetails != null && !finalVarientDetails.isEmpty()) {
                    // Overwrites the shared stockDetails field with this row's first-variant stock
                    // list, which the next bind may read.
                    stockDetails = finalVarientDetails.get(0).getStockDetails();
                    if (stockDetails != null && !stockDetails.isEmpty()) {
                        if (stockDetails.get(0).getSellPrice() > 0.0) {
                            itemListener.SelectedProductTakeaway(finalData1, finalVarientDetails, tempdata, cartClick, pieceonclick);
                        }
                    } else {
                        // Amount check error handling
                        finalViewHolder.cardView.setFocusable(false);
                        finalViewHolder.cardView.setClickable(false);
                        Toast.makeText(context, "Please Check Amount !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    finalViewHolder.amtTxt.setVisibility(View.GONE);
                    // The next bind re-enables the card and shows the price again at the reset
                    // step, unless an out-of-stock branch disables it once more.
                    finalViewHolder.cardView.setEnabled(false);
                }
            }
        });
        // Same checks and outcomes as the one-piece button, but pieceonclick becomes "N"; because
        // the field is shared, it keeps "N" until the next one-piece tap.
        ViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cartClick = "Y";
                dataList.add(finalData2);
                pieceonclick = "N";
                if (finalVarientDetails != null && !finalVarientDetails.isEmpty()) {
                    stockDetails = finalVarientDetails.get(0).getStockDetails();
                    if (stockDetails != null && !stockDetails.isEmpty()) {
                        if (stockDetails.get(0).getSellPrice() > 0.0) {
                            itemListener.SelectedProductTakeaway(finalData2, finalVarientDetails, tempdata, cartClick, pieceonclick);
                        }
                    } else {
                        // Amount check error handling
                        finalViewHolder.cardView.setFocusable(false);
                        finalViewHolder.cardView.setClickable(false);
                        Toast.makeText(context, "Please Check Amount !!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    finalViewHolder.amtTxt.setVisibility(View.GONE);
                    finalViewHolder.cardView.setEnabled(false);
                }
            }
        });
        // A recycled view may come from an out-of-stock card: it starts enabled, with its price
        // shown and no no-stock label or red border, as inflated; the branches below set them for
        // this row.
        ViewHolder.cardView.setEnabled(true);
        ViewHolder.amtTxt.setVisibility(View.VISIBLE);
        ViewHolder.noStockText.setVisibility(View.GONE);
        ViewHolder.frameLayout.setBackground(null);

        // When chckedData is "Y", the box is shown and pre-set only for rows whose first detail,
        // first variant and first stock list are all non-empty. For other rows the visibility is
        // not changed here, so the box keeps whatever state the layout or the recycled view had.
        if (chckedData.equals("Y")) {
            // Computed before the stock checks, so the favourites list is scanned even for rows
            // whose box is left as it was.
            boolean isItemInFavList = isItemInFavList(data);
            if (data.getProductDetail() != null && !data.getProductDetail().isEmpty() && data.getProductDetail().get(0).getProdVariantDetails() != null && !data.getProductDetail().get(0).getProdVariantDetails().isEmpty() && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                ViewHolder.addToFavourites.setVisibility(View.VISIBLE);
                // The previous row's listener is detached first, so setting the state here reports
                // no add or remove.
                ViewHolder.addToFavourites.setOnCheckedChangeListener(null);
                ViewHolder.addToFavourites.setChecked(isItemInFavList);
            }
        } else {
            ViewHolder.addToFavourites.setVisibility(View.GONE);
        }
        // An empty list when the row has no variants; null when the first variant's stock list is
        // null. The listener passes it on as is.
        List<StockdetailNew> rowStockDetails = (finalVarientDetails != null && !finalVarientDetails.isEmpty())
                ? finalVarientDetails.get(0).getStockDetails() : new ArrayList<StockdetailNew>();
        // Attached for every row, including rows whose box was not pre-set above, and fires on
        // each later check or uncheck by the user.
        ViewHolder.addToFavourites.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // rowStockDetails is this row's own stock list, captured when the row was
                    // bound.
                    itemListener.onfavItemsAddedNew(data, rowStockDetails, finalViewHolder.addToFavourites);
                } else {
                    itemListener.onfavItemsRemovedNew(data, rowStockDetails, finalViewHolder.addToFavourites);
                }
            }
        });
        // Default name layout: up to two lines ending in an ellipsis. Several branches below
        // switch it to one line or rewrite the text.
        ViewHolder.itemName.setText(datas.get(position).getProdName());
        ViewHolder.itemName.setSingleLine(false);
        ViewHolder.itemName.setMaxLines(2);
        ViewHolder.itemName.setEllipsize(TextUtils.TruncateAt.END);

        // Example: overAllQty 7.6 with stockAvailable "Y" shows "7", because the value goes
        // through Math.abs and is then cast to int. Null, 0, a negative value or NaN hides the
        // count, as does a null, empty or "N" stockAvailable. Any other stockAvailable leaves the
        // count's visibility as it was.
        Double overAllQty = datas.get(position).getOverAllQty();
        if (productDetails != null && !productDetails.isEmpty()) {
            if (overAllQty == null || overAllQty <= 0 || Double.isNaN(overAllQty) ||
                    data.getProductDetail().get(0).getStockAvailable() == null || data.getProductDetail().get(0).getStockAvailable().isEmpty() ||
                    data.getProductDetail().get(0).getStockAvailable().equals("N")) {
                ViewHolder.count_txt.setVisibility(View.GONE);
            } else {
                if (data.getProductDetail().get(0).getStockAvailable() != null &&
                        data.getProductDetail().get(0).getStockAvailable().equals("Y")) {

                    ViewHolder.count_txt.setText(String.valueOf((int) Math.abs(overAllQty)));
                    ViewHolder.count_txt.setVisibility(View.VISIBLE);
                }
            }

        }
        if (!datas.isEmpty()) {

            if (productDetails != null && !productDetails.isEmpty()) {
                // The logo URL falls back to the bundled default image when it is null, empty or
                // the literal text "null"; Picasso loads either one into imageView.
                final String imgUrl = productDetails.get(0).getProdLogo();
                if (!TextUtils.isEmpty(imgUrl)) {

                    if (!"null".equals(imgUrl)) {

                        Picasso.get().load(imgUrl).into(ViewHolder.imageView);
                    } else {

                        Picasso.get().load(R.drawable.defaultimage).into(ViewHolder.imageView);
                    }
                } else {
                    Picasso.get().load(R.drawable.defaultimage).into(ViewHolder.imageView);
                }
            } else {
                Picasso.get().load(R.drawable.defaultimage).into(ViewHolder.imageView);
            }

            // The image shows only with SmallImage or BigImage. Without them, the card switches to
            // a column with a one-line name and a one-line price.
            if (cardOption.contains("SmallImage") || cardOption.contains("BigImage")) {
                ViewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                ViewHolder.imageView.setVisibility(View.GONE);
                ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                ViewHolder.itemName.setText(datas.get(position).getProdName());
                ViewHolder.itemName.setSingleLine(true);
                ViewHolder.itemName.setMaxLines(1);
                ViewHolder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                ViewHolder.amtTxt.setSingleLine(true);
                ViewHolder.amtTxt.setMaxLines(1);
                ViewHolder.amtTxt.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Default price text, for example sellPrice 120.0, size "500" and uom "g" gives
            // "₹120.0 (500g )". It is written before the card-style branches, which may hide it or
            // write it again.
            if (varientDetail != null && !varientDetail.isEmpty()) {
                stockDetails = varientDetail.get(0).getStockDetails();
                // A variant whose stock list is null is skipped here.
                if (stockDetails != null && !stockDetails.isEmpty()) {
                    double sellPrice = stockDetails.get(0).getSellPrice();
                    ViewHolder.amtTxt.setText("₹" + sellPrice + " (" + data.getProductDetail().get(0).getSize() + data.getProductDetail().get(0).getUomName() + " )");
                }
            }
            // Card-style branches. Each one sets price visibility, out-of-stock styling, colours,
            // stock count, corner radius and text layout for its card type. Any cardComp that
            // contains neither "Card1" nor "Card2" takes the last branch.
            if (cardComp.contains("Card1")) {
                // Layout5 styling for Card1; every other LayCheck value uses the second Card1
                // block further down.
                if (LayCheck.equals("Layout5")) {
                    if (cardOption.contains("TextCapitalize")) {
                        String currentText = ViewHolder.itemName.getText().toString();
                        ViewHolder.itemName.setText(currentText.toUpperCase());
                    }
                    if (cardOption.contains("Price")) {
                        // The null check comes before isEmpty in each pair, so a null list reaches
                        // the out-of-stock branch.
                        if (data.getProductDetail() == null || data.getProductDetail().isEmpty() ||
                                data.getProductDetail().get(0).getProdVariantDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                                data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                            // Out-of-stock styling: card disabled, "no stock" label shown, price
                            // hidden, and a red border chosen by EdgeCurve. A recycled view has
                            // them undone before these branches.
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }
                        } else {
                            // Stock marked "Y", with both the product total and the first
                            // variant's total at 0.0 and a negative first balance such as -2.0,
                            // hides only the price in Card1. Card2 and Card3 apply the full
                            // out-of-stock styling in this case.
                            if (overAllQty != null && overAllQty == 0.0 && "Y".equals(data.getProductDetail().get(0).getStockAvailable()) && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                                ViewHolder.amtTxt.setVisibility(View.GONE);
                            } else {
                                // stockDetails here is the field as last set by the default price
                                // step, which runs for every row with variants.
                                if (!stockDetails.isEmpty()) {
                                    double sellPrice = stockDetails.get(0).getSellPrice();
                                    ViewHolder.amtTxt.setVisibility(View.VISIBLE);
                                    ViewHolder.amtTxt.setText("₹" + sellPrice + " (" + data.getProductDetail().get(0).getSize() + data.getProductDetail().get(0).getUomName() + " )");
                                } else {

                                    Log.d(TAG, "StockDetails is empty for position: " + position);
                                }
                            }
                        }

                    } else {
                        // Without the Price option, an in-stock row still hides its price, and the
                        // name gets 15 px top and bottom padding instead.
                        if (data.getProductDetail() == null || data.getProductDetail().isEmpty() || data.getProductDetail().get(0).getProdVariantDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().isEmpty() || data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }
                        } else {
                            if (overAllQty != null && overAllQty == 0.0 && "Y".equals(data.getProductDetail().get(0).getStockAvailable()) && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                                ViewHolder.amtTxt.setVisibility(View.GONE);
                            } else {
                                if (!stockDetails.isEmpty()) {
                                    ViewHolder.amtTxt.setVisibility(View.GONE);
                                    ViewHolder.itemName.setPadding(ViewHolder.itemName.getPaddingLeft(), 15, ViewHolder.itemName.getPaddingRight(), 15);
                                } else {

                                    Log.d(TAG, "StockDetails is empty for position: " + position);
                                }
                            }
                        }

                    }
                    // Card1 paints cardView with the background colour and uses the font colour
                    // for name and price, or black when no font colour is set. The stock count is
                    // white in both cases.
                    if (cardBackgroundColor != null) {
                        ViewHolder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                    }
                    if (cardFontColor != null) {
                        ViewHolder.itemName.setTextColor(Color.parseColor(cardFontColor));
                        ViewHolder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                        ViewHolder.count_txt.setTextColor(Color.WHITE);
                    } else {
                        ViewHolder.itemName.setTextColor(Color.BLACK);
                        ViewHolder.amtTxt.setTextColor(Color.BLACK);
                        ViewHolder.count_txt.setTextColor(Color.WHITE);
                    }

                    // Repeats the earlier count rule, adding a check on the variant list. Without
                    // the StockCount token the count keeps what the step before the branches set.
                    if (cardOption.contains("StockCount")) {

                        if (productDetails != null && !productDetails.isEmpty()) {

                            if (overAllQty == null || overAllQty <= 0 || Double.isNaN(overAllQty) ||
                                    data.getProductDetail().get(0).getStockAvailable() == null || data.getProductDetail().get(0).getStockAvailable().isEmpty() ||
                                    datas.get(position).getProductDetail().get(0).getProdVariantDetails() == null ||
                                    datas.get(position).getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                                    data.getProductDetail().get(0).getStockAvailable().equals("N")) {
                                ViewHolder.count_txt.setVisibility(View.GONE);
                            } else {

                                if (data.getProductDetail().get(0).getStockAvailable() != null &&
                                        data.getProductDetail().get(0).getStockAvailable().equals("Y")) {

                                    ViewHolder.count_txt.setText(String.valueOf((int) Math.abs(overAllQty)));
                                    ViewHolder.count_txt.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // EdgeCurve rounds the outer cardparent by 8 px; otherwise only the inner
                    // cardView radius is set to 0.
                    if (cardOption.contains("EdgeCurve")) {
                        ViewHolder.cardparent.setRadius(8);
                    } else {
                        ViewHolder.cardView.setRadius(0);
                    }

                    if (cardOption.contains("TextCapitalize")) {
                        String currentText = ViewHolder.itemName.getText().toString();
                        ViewHolder.itemName.setText(currentText.toUpperCase());
                    }

                }else {

                    // Card1 layouts other than Layout5. Here the name ends in one line via the
                    // block at the end of this branch.
                    if (cardOption.contains("TextCapitalize")) {
                        String currentText = ViewHolder.itemName.getText().toString();
                        ViewHolder.itemName.setText(currentText.toUpperCase());
                    }
                    if (varientDetail != null && !varientDetail.isEmpty()) {
                        // Refreshes the shared stockDetails field from this row's first variant.
                        // When the row has no variants, the field keeps its earlier value.
                        stockDetails = varientDetail.get(0).getStockDetails();
                    }
                    if (cardOption.contains("Price")) {
                        if (data.getProductDetail() == null || data.getProductDetail().isEmpty() ||
                                data.getProductDetail().get(0).getProdVariantDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                                data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }
                        } else {
                            // In the negative-balance case this layout also shrinks the name to 13
                            // sp and gives cardparent -5 px top and bottom padding.
                            if (overAllQty != null && overAllQty == 0.0 && "Y".equals(data.getProductDetail().get(0).getStockAvailable()) && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                                ViewHolder.amtTxt.setVisibility(View.GONE);
                                ViewHolder.itemName.setTextSize(13);
                                ViewHolder.cardparent.setPadding(0, -5, 0, -5);
                            } else {
                                if (!stockDetails.isEmpty()) {
                                    double sellPrice = stockDetails.get(0).getSellPrice();
                                    ViewHolder.amtTxt.setVisibility(View.VISIBLE);
                                    ViewHolder.amtTxt.setText("₹" + sellPrice + " (" + data.getProductDetail().get(0).getSize() + data.getProductDetail().get(0).getUomName() + " )");
                                } else {
                                    Log.d("CardAdapterNew", "StockDetails is empty for position: " + position);
                                }
                            }
                        }

                    } else {
                        // Same checks as the Price branch with the logic inverted; each null test
                        // comes before its isEmpty.
                        if (data.getProductDetail() != null && !data.getProductDetail().isEmpty() && data.getProductDetail().get(0).getProdVariantDetails() != null && !data.getProductDetail().get(0).getProdVariantDetails().isEmpty() && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                            // An in-stock row without the Price option writes the price text while
                            // keeping it hidden, and pads the name by 15 px top and bottom.
                            if (overAllQty != null && overAllQty == 0.0 && "Y".equals(data.getProductDetail().get(0).getStockAvailable()) && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                                ViewHolder.amtTxt.setVisibility(View.GONE);
                                ViewHolder.itemName.setTextSize(13);
                                ViewHolder.cardparent.setPadding(0, -5, 0, -5);
                            } else {
                                if (!stockDetails.isEmpty()) {
                                    double sellPrice = stockDetails.get(0).getSellPrice();
                                    ViewHolder.amtTxt.setVisibility(View.GONE);
                                    ViewHolder.itemName.setPadding(ViewHolder.itemName.getPaddingLeft(), 15, ViewHolder.itemName.getPaddingRight(), 15);
                                    ViewHolder.amtTxt.setText("₹" + sellPrice + " (" + data.getProductDetail().get(0).getSize() + data.getProductDetail().get(0).getUomName() + " )");
                                } else {
                                    Log.d(TAG, "StockDetails is empty for position: " + position);
                                }
                            }
                        } else {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }
                        }
                    }
                    if (cardBackgroundColor != null) {
                        ViewHolder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                    }
                    if (cardFontColor != null) {
                        ViewHolder.itemName.setTextColor(Color.parseColor(cardFontColor));
                        ViewHolder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                        ViewHolder.count_txt.setTextColor(Color.WHITE);
                    } else {
                        ViewHolder.itemName.setTextColor(Color.BLACK);
                        ViewHolder.amtTxt.setTextColor(Color.BLACK);
                        ViewHolder.count_txt.setTextColor(Color.WHITE);
                    }
                    if (cardOption.contains("StockCount")) {
                        if (productDetails != null && !productDetails.isEmpty()) {
                            if (overAllQty == null || overAllQty <= 0 || Double.isNaN(overAllQty) ||
                                    data.getProductDetail().get(0).getStockAvailable() == null || data.getProductDetail().get(0).getStockAvailable().isEmpty() ||
                                    datas.get(position).getProductDetail().get(0).getProdVariantDetails() == null ||
                                    datas.get(position).getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                                    data.getProductDetail().get(0).getStockAvailable().equals("N")) {
                                ViewHolder.count_txt.setVisibility(View.GONE);
                            } else {
                                if (data.getProductDetail().get(0).getStockAvailable() != null &&
                                        data.getProductDetail().get(0).getStockAvailable().equals("Y")) {
                                    ViewHolder.count_txt.setText(String.valueOf((int) Math.abs(overAllQty)));
                                    ViewHolder.count_txt.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }
                    if (cardOption.contains("EdgeCurve")) {
                        ViewHolder.cardparent.setRadius(8);
                    } else {
                        ViewHolder.cardView.setRadius(0);
                    }
                    // Final layout for these Card1 cards: a column direction and the raw product
                    // name, which replaces any uppercase text set by TextCapitalize above.
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                    ViewHolder.itemName.setText(datas.get(position).getProdName());
                    ViewHolder.itemName.setSingleLine(true);
                    ViewHolder.itemName.setMaxLines(3);
                    ViewHolder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                }

            } else if (cardComp.contains("Card2")) {
                // Uppercases the name and sets it to 12 sp, though the size step at the end of
                // getView sets a fixed size for Card2 afterwards.
                if (cardOption.contains("TextCapitalize")) {
                    String currentText = ViewHolder.itemName.getText().toString();
                    ViewHolder.itemName.setText(currentText.toUpperCase());
                    ViewHolder.itemName.setTextSize(12);
                }
                if (cardOption.contains("EdgeCurve")) {
                    ViewHolder.cardparent.setRadius(8);
                } else {
                    ViewHolder.cardView.setRadius(0);
                }
                if (cardOption.contains("Price")) {
                    // Unlike the Card1 checks, these test for null before isEmpty, including the
                    // productDetail list itself.
                    if (data.getProductDetail() == null || data.getProductDetail().isEmpty() || data.getProductDetail().get(0) == null || data.getProductDetail().get(0).getProdVariantDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0) == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                        ViewHolder.cardView.setEnabled(false);
                        ViewHolder.noStockText.setVisibility(View.VISIBLE);
                        ViewHolder.amtTxt.setVisibility(View.GONE);
                        ViewHolder.onepieceProduct.setFocusable(false);
                        ViewHolder.onepieceProduct.setClickable(false);
                        ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        if (cardOption.contains("EdgeCurve")) {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                        } else {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                        }
                    } else {
                        // On Card2 the negative-balance case gets the same out-of-stock styling as
                        // a missing stock list; any other in-stock row is only made visible.
                        if (overAllQty != null && overAllQty == 0.0 && data.getProductDetail().get(0).getStockAvailable() != null && data.getProductDetail().get(0).getStockAvailable().equals("Y") && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 &&
                                data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0) != null && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                            }
                        } else {
                            ViewHolder.cardView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The price is limited to one ellipsized line. Its 13 sp size is later
                    // replaced by the Card2 size at the end of getView.
                    ViewHolder.amtTxt.setTextSize(13);
                    ViewHolder.amtTxt.setSingleLine(true);
                    ViewHolder.amtTxt.setMaxLines(1);
                    ViewHolder.amtTxt.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    if (data.getProductDetail() == null || data.getProductDetail().isEmpty() || data.getProductDetail().get(0) == null || data.getProductDetail().get(0).getProdVariantDetails() == null || data.getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0) == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                        ViewHolder.cardView.setEnabled(false);
                        ViewHolder.noStockText.setVisibility(View.VISIBLE);
                        ViewHolder.amtTxt.setVisibility(View.GONE);
                        ViewHolder.onepieceProduct.setFocusable(false);
                        ViewHolder.onepieceProduct.setClickable(false);
                        ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        if (cardOption.contains("EdgeCurve")) {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                        } else {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                        }
                    } else {
                        if (overAllQty != null && overAllQty == 0.0 && data.getProductDetail().get(0).getStockAvailable() != null && data.getProductDetail().get(0).getStockAvailable().equals("Y") && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 &&
                                data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0) != null && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                            }
                        } else {
                            // Card2 without the Price option: an in-stock row hides the price and
                            // pads the name by 15 px top and bottom.
                            ViewHolder.cardView.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.itemName.setPadding(ViewHolder.itemName.getPaddingLeft(), 15, ViewHolder.itemName.getPaddingRight(), 15);
                        }
                    }
                }

                if (cardBackgroundColor != null) {
                    ViewHolder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                }
                if (cardFontColor != null) {
                    ViewHolder.itemName.setTextColor(Color.parseColor(cardFontColor));
                    ViewHolder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                    ViewHolder.count_txt.setTextColor(Color.WHITE);
                } else {
                    ViewHolder.itemName.setTextColor(Color.BLACK);
                    ViewHolder.amtTxt.setTextColor(Color.BLACK);
                    ViewHolder.count_txt.setTextColor(Color.WHITE);
                }
                // The static-layout flag from preferences hides the count on Card2 whatever the
                // StockCount option says.
                if (getStaticLayout.equalsIgnoreCase("Y")) {
                    ViewHolder.count_txt.setVisibility(View.GONE);
                } else {
                    if (cardOption.contains("StockCount")) {
                        if (productDetails != null && !productDetails.isEmpty()) {
                            if (overAllQty == null || overAllQty <= 0 || Double.isNaN(overAllQty) ||
                                    data.getProductDetail().get(0).getStockAvailable() == null || data.getProductDetail().get(0).getStockAvailable().isEmpty() ||
                                    datas.get(position).getProductDetail().get(0).getProdVariantDetails() == null ||
                                    datas.get(position).getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                                    data.getProductDetail().get(0).getStockAvailable().equals("N")) {
                                ViewHolder.count_txt.setVisibility(View.GONE);
                            } else {
                                if (data.getProductDetail().get(0).getStockAvailable() != null &&
                                        data.getProductDetail().get(0).getStockAvailable().equals("Y")) {
                                    ViewHolder.count_txt.setText(String.valueOf((int) Math.abs(overAllQty)));
                                    ViewHolder.count_txt.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                // The image tokens are checked in this order, and each one overwrites the
                // direction. With both "ImageLeft" and "ImageUp", the last one, COLUMN_REVERSE,
                // wins. On Card2, ImageLeft maps to ROW_REVERSE and ImageRight to ROW, the reverse
                // of the Card3 mapping.
                if (cardOption.contains("ImageLeft")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
                }
                if (cardOption.contains("ImageRight")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.ROW);
                }
                // Vertical arrangements also cut the name to a single ellipsized line.
                if (cardOption.contains("ImageDown")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                    ViewHolder.itemName.setText(datas.get(position).getProdName());
                    ViewHolder.itemName.setSingleLine(true);
                    ViewHolder.itemName.setMaxLines(1);
                    ViewHolder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                }
                if (cardOption.contains("ImageUp")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN_REVERSE);
                    ViewHolder.itemName.setText(datas.get(position).getProdName());
                    ViewHolder.itemName.setSingleLine(true);
                    ViewHolder.itemName.setMaxLines(1);
                    ViewHolder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                }
            } else {
                // Reached for Card3 and for any other cardComp. Without TextCapitalize the name is
                // lowercased, but both price branches below then write the raw name again,
                // shortened to 14 characters, which replaces either case change.
                if (cardOption.contains("TextCapitalize")) {
                    String currentText = ViewHolder.itemName.getText().toString();
                    ViewHolder.itemName.setText(currentText.toUpperCase());
                } else {
                    String currentText = ViewHolder.itemName.getText().toString();
                    ViewHolder.itemName.setText(currentText.toLowerCase());
                }

                if (cardOption.contains("Price")) {
                    // Shown first so that a recycled view with a hidden price shows it again; the
                    // out-of-stock checks below may hide it.
                    ViewHolder.amtTxt.setVisibility(View.VISIBLE);
                    if (data.getProductDetail() == null || data.getProductDetail().isEmpty() || data.getProductDetail().get(0) == null || data.getProductDetail().get(0).getProdVariantDetails() == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().isEmpty() || data.getProductDetail().get(0).getProdVariantDetails().get(0) == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                        ViewHolder.cardView.setEnabled(false);
                        ViewHolder.noStockText.setVisibility(View.VISIBLE);
                        ViewHolder.amtTxt.setVisibility(View.GONE);
                        ViewHolder.onepieceProduct.setFocusable(false);
                        ViewHolder.onepieceProduct.setClickable(false);
                        ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        if (cardOption.contains("EdgeCurve")) {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                        } else {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                        }
                    } else {
                        if (overAllQty != null && overAllQty == 0.0 && data.getProductDetail().get(0).getStockAvailable() != null && data.getProductDetail().get(0).getStockAvailable().equals("Y") && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 &&
                                data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0) != null && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                            }
                        } else {
                            ViewHolder.cardView.setVisibility(View.VISIBLE);
                        }

                    }
                    // Names longer than 14 characters are cut, so "Basmati Rice Premium" becomes
                    // "Basmati Rice P..".
                    if (datas.get(position).getProdName().length() > 14) {
                        String shortenedText = datas.get(position).getProdName().substring(0, 14) + "..";
                        ViewHolder.itemName.setText(shortenedText);
                    } else {
                        ViewHolder.itemName.setText(datas.get(position).getProdName());
                    }
                    ViewHolder.amtTxt.setTextSize(13);
                    ViewHolder.amtTxt.setSingleLine(true);
                    ViewHolder.amtTxt.setMaxLines(1);
                    ViewHolder.amtTxt.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    if (data.getProductDetail() == null || data.getProductDetail().isEmpty() || data.getProductDetail().get(0) == null || data.getProductDetail().get(0).getProdVariantDetails() == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().isEmpty() || data.getProductDetail().get(0).getProdVariantDetails().get(0) == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() == null ||
                            data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                        ViewHolder.cardView.setEnabled(false);
                        ViewHolder.noStockText.setVisibility(View.VISIBLE);
                        ViewHolder.amtTxt.setVisibility(View.GONE);
                        ViewHolder.onepieceProduct.setFocusable(false);
                        ViewHolder.onepieceProduct.setClickable(false);
                        ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        if (cardOption.contains("EdgeCurve")) {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                        } else {
                            ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                        }
                    } else {
                        if (overAllQty != null && overAllQty == 0.0 && data.getProductDetail().get(0).getStockAvailable() != null && data.getProductDetail().get(0).getStockAvailable().equals("Y") && data.getProductDetail().get(0).getProdVariantDetails().get(0).getOverAllQty() == 0.0 &&
                                data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0) != null && data.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().get(0).getBalanceQty() < 0.0) {
                            ViewHolder.cardView.setEnabled(false);
                            ViewHolder.noStockText.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            ViewHolder.onepieceProduct.setFocusable(false);
                            ViewHolder.onepieceProduct.setClickable(false);
                            ViewHolder.onepieceProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                            if (cardOption.contains("EdgeCurve")) {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                            } else {
                                ViewHolder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                            }
                        } else {
                            ViewHolder.cardView.setVisibility(View.VISIBLE);
                            ViewHolder.amtTxt.setVisibility(View.GONE);
                            // Card3 without the Price option: an in-stock row hides the price and
                            // pads the name by 10 px top and bottom.
                            ViewHolder.itemName.setPadding(ViewHolder.itemName.getPaddingLeft(), 10, ViewHolder.itemName.getPaddingRight(), 10);
                        }
                    }
                    if (datas.get(position).getProdName().length() > 14) {
                        String shortenedText = datas.get(position).getProdName().substring(0, 14) + "..";
                        ViewHolder.itemName.setText(shortenedText);
                    } else {
                        ViewHolder.itemName.setText(datas.get(position).getProdName());
                    }
                }
                // Same count rule as the Card1 branches. Without StockCount the count keeps what
                // the step before the branches set.
                if (cardOption.contains("StockCount")) {
                    if (productDetails != null && !productDetails.isEmpty()) {
                        if (overAllQty == null || overAllQty <= 0 || Double.isNaN(overAllQty) ||
                                data.getProductDetail().get(0).getStockAvailable() == null || data.getProductDetail().get(0).getStockAvailable().isEmpty() ||
                                datas.get(position).getProductDetail().get(0).getProdVariantDetails() == null ||
                                datas.get(position).getProductDetail().get(0).getProdVariantDetails().isEmpty() ||
                                data.getProductDetail().get(0).getStockAvailable().equals("N")) {
                            ViewHolder.count_txt.setVisibility(View.GONE);
                        } else {
                            if (data.getProductDetail().get(0).getStockAvailable() != null &&
                                    data.getProductDetail().get(0).getStockAvailable().equals("Y")) {
                                ViewHolder.count_txt.setText(String.valueOf((int) Math.abs(overAllQty)));
                                ViewHolder.count_txt.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // Card3 paints the bgColor child rather than cardView. A null background sets
                // black text here, and the font-colour block right after sets the text colours
                // again.
                if (cardBackgroundColor != null) {
                    ViewHolder.bgColor.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                } else {
                    ViewHolder.itemName.setTextColor(Color.BLACK);
                    ViewHolder.amtTxt.setTextColor(Color.BLACK);
                    ViewHolder.count_txt.setTextColor(Color.WHITE);
                }
                if (cardFontColor != null) {
                    ViewHolder.itemName.setTextColor(Color.parseColor(cardFontColor));
                    ViewHolder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                    ViewHolder.count_txt.setTextColor(Color.WHITE);
                } else {
                    ViewHolder.itemName.setTextColor(Color.BLACK);
                    ViewHolder.amtTxt.setTextColor(Color.BLACK);
                    ViewHolder.count_txt.setTextColor(Color.WHITE);
                }
                if (cardOption.contains("EdgeCurve")) {
                    ViewHolder.cardView.setRadius(8);
                } else {
                    ViewHolder.cardView.setRadius(0);
                }
                // Card3 maps ImageLeft to ROW and ImageRight to ROW_REVERSE, the reverse of Card2.
                // Later tokens overwrite earlier ones, as there.
                if (cardOption.contains("ImageLeft")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.ROW);
                }
                if (cardOption.contains("ImageRight")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
                }
                if (cardOption.contains("ImageDown")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN_REVERSE);
                }
                if (cardOption.contains("ImageUp")) {
                    ViewHolder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                }
            }
        }
        // Final price text, read from the shared stockDetails field and cast to int. Example:
        // sellPrice 99.75, size "1" and uom "kg" give "₹ 99 (1kg )". It replaces any price text
        // set in the branches but does not change visibility, so a hidden price stays hidden.
        if (stockDetails != null && !stockDetails.isEmpty() && data.getProductDetail() != null && data.getProductDetail().isEmpty()==false) {

            double sellPrice = stockDetails.get(0).getSellPrice();
            String discAmt = String.valueOf((int) sellPrice);
            if (data.getProductDetail().isEmpty()==false){
                ViewHolder.amtTxt.setText("₹ " + discAmt + " (" + data.getProductDetail().get(0).getSize() +""+ data.getProductDetail().get(0).getUomName() + " )");
            }
        }
        // Text sizes in sp, applied last so they replace sizes set earlier in the bind. For
        // example, a mobile Card2 gets an 11 sp name and price and a 7 sp no-stock label.
        if (width.equals("Mobile")) {
            if (cardComp.contains("Card1")) {
                ViewHolder.itemName.setTextSize(14);
                ViewHolder.noStockText.setTextSize(11);
                ViewHolder.amtTxt.setTextSize(14);
                ViewHolder.count_txt.setTextSize(13);
            } else if (cardComp.contains("Card2")) {
                ViewHolder.itemName.setTextSize(11);
                ViewHolder.noStockText.setTextSize(7);
                ViewHolder.amtTxt.setTextSize(11);
                ViewHolder.count_txt.setTextSize(11);
            } else if (cardComp.contains("Card3")) {
                ViewHolder.itemName.setTextSize(12);
                ViewHolder.noStockText.setTextSize(11);
                ViewHolder.amtTxt.setTextSize(12);
                ViewHolder.count_txt.setTextSize(12);
            } else {
                Log.d("NoCardmobile", "getView: NoCard");
            }
        } else {
            if (cardComp.contains("Card1")) {
                ViewHolder.itemName.setTextSize(14);
                ViewHolder.noStockText.setTextSize(12);
                ViewHolder.amtTxt.setTextSize(14);
                ViewHolder.count_txt.setTextSize(13);
            } else if (cardComp.contains("Card2")) {
                ViewHolder.itemName.setTextSize(12);
                ViewHolder.noStockText.setTextSize(12);
                ViewHolder.amtTxt.setTextSize(12);
                ViewHolder.count_txt.setTextSize(12);
            } else if (cardComp.contains("Card3")) {
                ViewHolder.itemName.setTextSize(14);
                ViewHolder.noStockText.setTextSize(12);
                ViewHolder.amtTxt.setTextSize(14);
                ViewHolder.count_txt.setTextSize(13);
            } else {
                Log.d("NoCard", "getView: NoCard");
            }
        }
        // Returns the bound view; ListView and GridView may pass it back later as convertView for
        // another position.
        return convertView;
    }

    /**
     * Holds the child views of one inflated card so a recycled view skips repeated lookups. A
     * lookup gives null when the inflated layout has no view with that id; getView uses bgColor
     * only in the Card3 branch.
     */
    private static class ViewHolder {
        CardView cardView;
        public LinearLayout onepieceProduct;
        RelativeLayout relay;
        public ImageView imageView;

        public TextView itemName;
        public TextView amtTxt;
        public TextView count_txt;
        LinearLayout bgColor;
        CheckBox addToFavourites;
        FlexboxLayout flexboxLayout;
        FrameLayout frameLayout;
        CardView cardparent;
        TextView noStockText;
        public TextView onepiecetext;

        ViewHolder(View view) {
            cardView = view.findViewById(R.id.cardView);
            onepieceProduct = view.findViewById(R.id.onepieceProduct);
            relay = view.findViewById(R.id.relay);
            imageView = view.findViewById(R.id.imageView);
            itemName = view.findViewById(R.id.itemName);
            amtTxt = view.findViewById(R.id.amtTxt);
            count_txt = view.findViewById(R.id.count_txt);
            bgColor = view.findViewById(R.id.bgColor);
            addToFavourites = view.findViewById(R.id.addToFavourites);
            flexboxLayout = view.findViewById(R.id.flexboxLayout);
            frameLayout = view.findViewById(R.id.frameLayout);
            cardparent = view.findViewById(R.id.cardparent);
            noStockText = view.findViewById(R.id.noStockText);
            onepiecetext = view.findViewById(R.id.onepiecetext);
        }
    }

    /**
     * The row count is the live size of the caller's list.
     */
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * Ids are positions, so after swapItems an id refers to whichever product now sits at that
     * index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan over favItemCheckedData on every bind. A favourite counts only if its own first
     * detail, first variant and first stock list are non-empty, and it matches by exact,
     * case-sensitive product-name equality, so two products with the same name are both shown as
     * favourites. An empty list gives false.
     */
    private boolean isItemInFavList(ProductNewCardRes item) {
        for (ProductNewCardRes favItem : favItemCheckedData) {
            if (favItem.getProductDetail() != null && !favItem.getProductDetail().isEmpty()) {
                if (favItem.getProductDetail().get(0).getProdVariantDetails() != null && !favItem.getProductDetail().get(0).getProdVariantDetails().isEmpty()) {
                    if (favItem.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails() != null && !favItem.getProductDetail().get(0).getProdVariantDetails().get(0).getStockDetails().isEmpty()) {
                        if (favItem.getProdName().equals(item.getProdName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Quits the font thread's looper. The owner calls this when it discards the adapter, because
     * the HandlerThread started in the constructor runs until it is quit.
     */
    public void onDestroy() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }
    /**
     * Swaps two rows in the caller's list and redraws every visible card. An index outside the
     * list makes Collections.swap throw IndexOutOfBoundsException. Because item ids equal
     * positions, the ids of both swapped rows change with it.
     */
    public void swapItems(int fromPosition, int toPosition) {
        Collections.swap(datas, fromPosition, toPosition);
        notifyDataSetChanged();
    }
}
