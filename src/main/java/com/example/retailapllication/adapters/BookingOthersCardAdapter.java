/*
 * Binds a list of otherServiceDetail items into one of three card layouts, styling each card from
 * shared option strings, colors and an optional downloadable font. getView inflates a layout
 * chosen by card type and width flag and caches its views in a ViewHolder. It then resets per-item
 * state and runs the Card1, Card2 or Card3 branch, where the item's total amount decides whether
 * the price shows, whether the card stays enabled and whether a red border is drawn. The font is
 * requested once on a private HandlerThread and cached for later binds; onDestroy stops that
 * thread.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.otherServiceDetail;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A BaseAdapter whose styling depends only on values fixed in the constructor plus each item's
 * name, rate, image URL and total amount. The option list, colors and layout flags are the same
 * for every row, so every recycled view gets the same option-driven settings and only the
 * amount-driven ones vary.
 */
public class BookingOthersCardAdapter extends BaseAdapter {
    String chckedData;
    String cardFont;
    private Context context;
    String categoryIds;
    String cardBackgroundColor;
    String cardFontColor;
    private onselectedcard mlistener;
    String cardComp;
    String LayCheck;
    /**
     * Option strings tested with contains, such as "Price", "StockCount", "EdgeCurve",
     * "TextCapitalize", "SmallImage", "BigImage" and the four image-position flags; an option
     * missing from the list simply switches that feature off.
     */
    List<String> cardOption;
    private List<otherServiceDetail> datas;
    /**
     * Compared with "Mobile" exactly; any other value picks the wide Card2 and Card3 layouts,
     * while Card1 uses the same layout either way.
     */
    String width;
    Handler handler;
    HandlerThread handlerThread;
    /**
     * Passed as the second argument of every tap; it is set to "Y" on the first tap and nothing
     * resets it.
     */
    String pieceonclick="N";
    /**
     * Null until the font callback fires; read on every bind so rows bound after the download get
     * the font.
     */
    private Typeface cardTypeface;
    /**
     * Guards the one font request per adapter instance, even if getView runs many times before the
     * callback returns.
     */
    private boolean fontRequested;


    /**
     * Preferences file and key that hold the last requested font family name; the stored value is
     * only read back for the debug log in getView.
     */
    private static final String PREF_NAME = "FontPreferences";
    private static final String KEY_LAST_CARD_FONT = "last_used_card_font";


    /**
     * Keeps the list reference as given rather than a copy, so the caller's later changes to it
     * show here once the adapter is refreshed. Each instance starts its own FontThread, which
     * keeps running until onDestroy quits it.
     */
    public BookingOthersCardAdapter(Context context, List<otherServiceDetail> data1, String cardtype, List<String> cardOption, String chckedData, String categoryIds, String cardBackgroundColor, String cardFontColor, String cardFont, String layCheck, String width, onselectedcard mlistener) {
        this.context = context;
        this.mlistener = mlistener;
        datas = data1;
        cardComp = cardtype;
        this.cardOption = cardOption;
        this.chckedData = chckedData;
        this.categoryIds = categoryIds;
        this.cardBackgroundColor = cardBackgroundColor;
        this.cardFontColor = cardFontColor;
        this.cardFont = cardFont;
        this.LayCheck = layCheck;
        this.width = width;

        // Initialize Handler and HandlerThread
        handlerThread = new HandlerThread("FontThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public int getCount() {
        // Row count is the list size; getView is called only for positions below it.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * The row id is just the position, so ids move when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        // Builds or reuses a row view, then applies every per-item setting; a reused view keeps
        // whatever an earlier bind set unless this method sets it again.
        ViewHolder holder;
        if (convertview == null) {
            LayoutInflater layoutinflater = LayoutInflater.from(context);
            // width must be non-null. cardComp is matched by contains in the order Card1, Card2,
            // Card3, and must contain one of them, or no layout is inflated and convertview stays
            // null.
            if (width.equals("Mobile")) {
                if (cardComp.contains("Card1")) {
                    convertview = layoutinflater.inflate(R.layout.card1, parent, false);
                } else if (cardComp.contains("Card2")) {
                    convertview = layoutinflater.inflate(R.layout.card2_mobile, parent, false);
                } else if (cardComp.contains("Card3")) {
                    convertview = layoutinflater.inflate(R.layout.card3_mobile, parent, false);
                }
            } else {
                if (cardComp.contains("Card1")) {
                    convertview = layoutinflater.inflate(R.layout.card1, parent, false);
                } else if (cardComp.contains("Card2")) {
                    convertview = layoutinflater.inflate(R.layout.card2, parent, false);
                } else if (cardComp.contains("Card3")) {
                    convertview = layoutinflater.inflate(R.layout.card3, parent, false);
                }
            }
            // The holder rides on the view as its tag, so a recycled view skips the findViewById
            // lookups.
            holder = new ViewHolder(convertview);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        // Retrieve the last used font from SharedPreferences
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to an empty string when nothing was saved; the value is used only in the skip
        // log below.
        String lastUsedFont = preferences.getString(KEY_LAST_CARD_FONT, "");

        // Requested once per adapter; the retrieved typeface is applied on every bind
        if (cardFont != null && !fontRequested) {
            fontRequested = true;
            // Save the new card font in SharedPreferences
            preferences.edit().putString(KEY_LAST_CARD_FONT, cardFont).apply();

            // Request the font from Google Fonts
            FontRequest fontRequest = new FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    cardFont,  // Ensure this is valid font family name from Google Fonts
                    R.array.com_google_android_gms_fonts_certs
            );

            // Callback for the single request; it closes over the holder of the row whose bind
            // triggered the request, which may show another item by the time the font arrives.
            FontsContractCompat.FontRequestCallback callback = new FontsContractCompat.FontRequestCallback() {
                @Override
                public void onTypefaceRetrieved(Typeface typeface) {
                    // Kept, so later getView calls apply it to their rows too.
                    cardTypeface = typeface;
                    // Only this one captured holder is updated here; the other visible rows pick
                    // up cardTypeface when they are next bound.
                    holder.itemName.setTypeface(typeface);
                    holder.amtTxt.setTypeface(typeface);
                    holder.count_txt.setTypeface(typeface);
                }

                @Override
                public void onTypefaceRequestFailed(int reason) {
                    // Log the failure
                    Log.e("FontError", "Font request failed with reason: " + reason);
                }
            };

            // Request the font, passing the callback and handler
            FontsContractCompat.requestFont(context, fontRequest, callback, handler);
        } else {
            // Font is null or already requested
            Log.d("FontCheck", "Skipping font change, using stored font: " + lastUsedFont);
        }
        // Until the callback has run this stays null and rows keep their layout typeface.
        if (cardTypeface != null) {
            holder.itemName.setTypeface(cardTypeface);
            holder.amtTxt.setTypeface(cardTypeface);
            holder.count_txt.setTypeface(cardTypeface);
        }

        // getView is only called for positions below getCount, so this lookup stays in range.
        otherServiceDetail data = datas.get(position);
        Log.d("adtassize", "getView: " + datas.size());

        // A new listener is set on each bind, capturing this position's item, so a recycled view
        // reports the item it now shows rather than an earlier one.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is shared by all rows and only ever set to "Y", so every tap passes
                // "Y".
                pieceonclick = "Y";
                mlistener.selectcard(data, pieceonclick);
            }
        });
        // A recycled view may come from a zero-total card: it starts enabled, with its amount shown
        // and no red border, as inflated; the card branches below set them for this item.
        holder.cardView.setEnabled(true);
        holder.amtTxt.setVisibility(View.VISIBLE);
        holder.frameLayout.setBackground(null);

        // The raw service name is set first; the TextCapitalize steps below change case on this
        // text, and some branches later set the raw name again.
        holder.itemName.setText(data.getServiceName());

        // getRate must return non-null here; this rate text stays only when the item has no total,
        // since a non-null total replaces it further down.
        holder.amtTxt.setText(data.getRate().toString());

        String prodLogoUrl = "";

        // The URL is taken from getImageUrl().toString(); an empty result or the text "null" in
        // any letter case falls back to the bundled default image.
        if (data.getImageUrl() != null) {
            prodLogoUrl = data.getImageUrl().toString();
        }
        if (!TextUtils.isEmpty(prodLogoUrl) && !"null".equalsIgnoreCase(prodLogoUrl)) {
            Picasso.get().load(prodLogoUrl).into(holder.imageView);
        } else {
            Picasso.get().load(R.drawable.defaultimage).into(holder.imageView);
        }

        // Color strings must be in a form Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException; null leaves the layout background as inflated.
        if (cardBackgroundColor != null) {
            holder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));

        }
        // The count badge text is always white; name and amount take cardFontColor when given,
        // otherwise black.
        if (cardFontColor != null) {
            holder.itemName.setTextColor(Color.parseColor(cardFontColor));
            holder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
            holder.count_txt.setTextColor(Color.WHITE);

        } else {
            holder.itemName.setTextColor(Color.BLACK);
            holder.amtTxt.setTextColor(Color.BLACK);
            holder.count_txt.setTextColor(Color.WHITE);

        }

        if (!datas.isEmpty()) {
            if (datas != null && !datas.isEmpty()) {
                String imageUrl = "";

                if (data.getImageUrl() != null) {
                    imageUrl = data.getImageUrl().toString();
                }

                // The same URL choice is made again, but here the "null" test is case-sensitive;
                // because Picasso replaces a pending request for the same ImageView, this second
                // load is the one that ends up on the view.
                if (!TextUtils.isEmpty(imageUrl) && !"null".equals(imageUrl)) {
                    Picasso.get()
                            .load(imageUrl)
                            .into(holder.imageView);
                } else {
                    Picasso.get()
                            .load(R.drawable.defaultimage)
                            .into(holder.imageView);
                }
            } else {
                Picasso.get()
                        .load(R.drawable.defaultimage)
                        .into(holder.imageView);
            }


            // With neither image option the image is removed from the flow and the text is stacked
            // in a column, each line cut with an ellipsis. Card2 and Card3 can still change the
            // direction later through their image-position options.
            if (!cardOption.contains("SmallImage") && !cardOption.contains("BigImage")) {
                // Hide the image if neither image option is selected
                holder.imageView.setVisibility(View.GONE);

                // Set flexDirection to column
                holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);

                // Set the item name for display
                holder.itemName.setText(data.getServiceName());

                holder.itemName.setSingleLine(true);
                holder.itemName.setMaxLines(1);
                holder.itemName.setEllipsize(TextUtils.TruncateAt.END);

                // Set flexDirection to column
                holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);

                // Configure amount text view for single-line display with ellipsis
                holder.amtTxt.setSingleLine(true);
                holder.amtTxt.setMaxLines(1);
                holder.amtTxt.setEllipsize(TextUtils.TruncateAt.END);

            } else if (cardOption.contains("SmallImage") || cardOption.contains("BigImage")) {
                // Show the image for these card options
                holder.imageView.setVisibility(View.VISIBLE);}

            if (data.getTotalAmt() != null) {
                // A non-null total overrides the rate text; for a total of 250.0 the amount reads
                // "₹250.0".
                holder.amtTxt.setText("₹" + data.getTotalAmt());
            }

            // Card1 Details
            if (cardComp.contains("Card1")) {
                // LayCheck must be non-null; only the exact value "Layout5" takes this branch, and
                // the flag is read nowhere outside Card1.
                if (LayCheck.equals("Layout5")) {

                    // toUpperCase with no locale argument uses the device's default locale, so the
                    // result can differ by language.
                    if (cardOption.contains("TextCapitalize")) {
                        holder.itemName.setText(holder.itemName.getText().toString().toUpperCase());
                    }

                    if (cardOption.contains("Price")) {
                        if (!datas.isEmpty()) {

                            // A null total counts as zero, as in the StockCount checks.
                            if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                                holder.amtTxt.setVisibility(View.GONE);
                            } else if (!datas.isEmpty()) {
                                holder.amtTxt.setVisibility(View.VISIBLE);
                                holder.amtTxt.setText("₹" + data.getTotalAmt());
                            } else {
                                // StockDetails is empty, handle accordingly
                                Log.d("CardAdapter2New", "StockDetails is empty for position: " + position);
                            }
                        } else {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }
                        }
                    } else {
                        if (!datas.isEmpty()) {

                            if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                                holder.amtTxt.setVisibility(View.GONE);
                            } else if (!datas.isEmpty()) {
                                holder.amtTxt.setVisibility(View.GONE);
                                // setPadding takes pixels, so this is 15 px above and below the
                                // name, kept from the current left and right padding; for a total
                                // of 120 the amount is hidden and only the padded name shows.
                                int padding = 15;
                                holder.itemName.setPadding(holder.itemName.getPaddingLeft(),
                                        padding,
                                        holder.itemName.getPaddingRight(),
                                        padding);
                            } else {
                                // StockDetails is empty, handle accordingly
                                Log.d("CardAdapter2New", "StockDetails is empty for position: " + position);
                            }
                        } else {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }

                        }
                    }


                    if (cardBackgroundColor != null) {
                        holder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                    }

                    if (cardFontColor != null) {
                        holder.itemName.setTextColor(Color.parseColor(cardFontColor));
                        holder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                        holder.count_txt.setTextColor(Color.WHITE);

                    } else {
                        holder.itemName.setTextColor(Color.BLACK);
                        holder.amtTxt.setTextColor(Color.BLACK);
                        holder.count_txt.setTextColor(Color.WHITE);

                    }


                    // The count badge shows only for a total above zero; null, zero or negative
                    // totals hide it, and without the StockCount option it is always hidden.
                    if (cardOption.contains("StockCount")) {
                        if (datas != null && !datas.isEmpty()) {
                            if (data.getTotalAmt() == null || data.getTotalAmt() <= 0) {
                                holder.count_txt.setVisibility(View.GONE);
                            } else {
                                holder.count_txt.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.count_txt.setVisibility(View.GONE);
                    }
                    // With EdgeCurve the outer cardparent gets radius 8; without it the inner
                    // cardView gets radius 0, so the two settings reach different views.
                    if (cardOption.contains("EdgeCurve")) {
                        holder.cardparent.setRadius(8);
                    } else {
                        holder.cardView.setRadius(0);
                    }

                    if (cardOption.contains("TextCapitalize")) {
                        holder.itemName.setText(holder.itemName.getText().toString().toUpperCase());
                    }
                } else {


                    if (cardOption.contains("TextCapitalize")) {
                        holder.itemName.setText(holder.itemName.getText().toString().toUpperCase());
                    }


                    // Same amount rules as Layout5, but a zero or null total also shrinks the name
                    // to 13 sp and pulls cardparent in by 5 px top and bottom.
                    if (cardOption.contains("Price")) {
                        if (!datas.isEmpty()) {

                            if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                                holder.amtTxt.setVisibility(View.GONE);
                                holder.itemName.setTextSize(13);
                                holder.cardparent.setPadding(0, -5, 0, -5);
                            } else if (!datas.isEmpty()) {
                                // Unboxed into a double before formatting, so a total of 250
                                // prints as "₹250.0".
                                double totalamt = data.getTotalAmt();
                                holder.amtTxt.setVisibility(View.VISIBLE);
                                holder.amtTxt.setText("₹" + totalamt);
                            } else {
                                // StockDetails is empty, handle accordingly
                                Log.d("CardAdapterNew", "StockDetails is empty for position: " + position);
                            }
                        } else {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }
                        }
                    } else {
                        // Without the Price option the amount is hidden for every total; a
                        // non-zero total also pads the name by 15 px, while the amount text is
                        // still set for reference.
                        if (!datas.isEmpty()) {

                            if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                                holder.amtTxt.setVisibility(View.GONE);
                                holder.itemName.setTextSize(13);
                                holder.cardparent.setPadding(0, -5, 0, -5);
                            } else if (!datas.isEmpty()) {
                                double totalamt = data.getTotalAmt();
                                holder.amtTxt.setVisibility(View.GONE);
                                int padding = 15;
                                holder.itemName.setPadding(holder.itemName.getPaddingLeft(),
                                        padding,
                                        holder.itemName.getPaddingRight(),
                                        padding);
                                holder.amtTxt.setText("₹" + totalamt);
                            } else {
                                // StockDetails is empty, handle accordingly
                                Log.d("CardAdapter2New", "StockDetails is empty for position: " + position);
                            }
                        } else {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_mobile));
                            }

                        }
                    }


                    if (cardBackgroundColor != null) {
                        holder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                    }

                    if (cardFontColor != null) {
                        holder.itemName.setTextColor(Color.parseColor(cardFontColor));
                        holder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                        holder.count_txt.setTextColor(Color.WHITE);

                    } else {
                        holder.itemName.setTextColor(Color.BLACK);
                        holder.amtTxt.setTextColor(Color.BLACK);
                        holder.count_txt.setTextColor(Color.WHITE);

                    }


                    if (cardOption.contains("StockCount")) {
                        if (datas != null && !datas.isEmpty()) {
                            if (data.getTotalAmt() == null || data.getTotalAmt() <= 0) {
                                holder.count_txt.setVisibility(View.GONE);
                            } else {
                                holder.count_txt.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.count_txt.setVisibility(View.GONE);
                    }
                    if (cardOption.contains("EdgeCurve")) {
                        holder.cardparent.setRadius(8);
                    } else {
                        holder.cardView.setRadius(0);
                    }

                    // Last step of this branch: the name is reset to the raw service name, which
                    // replaces any uppercasing done above, and the content is stacked in a column.
                    holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                    holder.itemName.setText(data.getServiceName());
                    holder.itemName.setSingleLine(true);
                    holder.itemName.setMaxLines(3);
                    holder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                }
            } else if (cardComp.contains("Card2")) {

                // Card2 capitalizing also drops the name to 12 sp; the ImageDown and ImageUp steps
                // below set the raw name again, which replaces this uppercased text.
                if (cardOption.contains("TextCapitalize")) {
                    holder.itemName.setText(holder.itemName.getText().toString().toUpperCase());
                    holder.itemName.setTextSize(12);
                }


                if (cardOption.contains("EdgeCurve")) {
                    holder.cardparent.setRadius(8);
                } else {
                    holder.cardView.setRadius(0);
                }

                // In Card2 a zero or null total always disables the card and draws the card2
                // border, with the Price option only changing how the amount text is sized.
                if (cardOption.contains("Price")) {
                    if (!datas.isEmpty()) {

                        // A zero total disables the card and draws a red border; a recycled view
                        // has both undone before this branch.
                        if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                            }
                        } else {
                            // A non-zero total keeps the card enabled from the reset at the top of
                            // getView and makes sure it is visible.
                            holder.cardView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.cardView.setEnabled(false);
                        holder.amtTxt.setVisibility(View.GONE);
                        if (cardOption.contains("EdgeCurve")) {

                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                        } else {
                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                        }
                    }
                    // The amount is fixed at 13 sp on one line and cut with an ellipsis when too
                    // long.
                    holder.amtTxt.setTextSize(13);
                    holder.amtTxt.setSingleLine(true);
                    holder.amtTxt.setMaxLines(1);
                    holder.amtTxt.setEllipsize(TextUtils.TruncateAt.END);


                } else {
                    if (!datas.isEmpty()) {

                        if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                            }
                        } else {
                            // Without Price a valid card shows only its name, padded by 15 px top
                            // and bottom to fill the space of the hidden amount.
                            holder.cardView.setVisibility(View.VISIBLE);
                            holder.amtTxt.setVisibility(View.GONE);
                            int padding = 15;
                            holder.itemName.setPadding(holder.itemName.getPaddingLeft(),
                                    padding,
                                    holder.itemName.getPaddingRight(),
                                    padding);
                        }
                    } else {
                        holder.cardView.setEnabled(false);
                        holder.amtTxt.setVisibility(View.GONE);
                        if (cardOption.contains("EdgeCurve")) {

                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2));
                        } else {
                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card2_noedge));
                        }
                    }

                }

                // cardView is painted here, while Card3 paints its bgColor layout instead.
                if (cardBackgroundColor != null) {
                    holder.cardView.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                }

                if (cardFontColor != null) {
                    holder.itemName.setTextColor(Color.parseColor(cardFontColor));
                    holder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                    holder.count_txt.setTextColor(Color.WHITE);

                } else {
                    holder.itemName.setTextColor(Color.BLACK);
                    holder.amtTxt.setTextColor(Color.BLACK);
                    holder.count_txt.setTextColor(Color.WHITE);

                }


                if (cardOption.contains("StockCount")) {
                    if (datas != null && !datas.isEmpty()) {
                        if (data.getTotalAmt() == null || data.getTotalAmt() <= 0) {
                            holder.count_txt.setVisibility(View.GONE);
                        } else {
                            holder.count_txt.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.count_txt.setVisibility(View.GONE);
                }
                // The position options are checked in this order and each one sets the direction,
                // so when several are present the later one wins: ImageUp over ImageDown over
                // ImageRight over ImageLeft.
                if (cardOption.contains("ImageLeft")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
                }
                if (cardOption.contains("ImageRight")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.ROW);
                }

                // Both vertical options also reset the name to the raw service name on one line
                // with an ellipsis.
                if (cardOption.contains("ImageDown")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                    holder.itemName.setText(data.getServiceName());
                    holder.itemName.setSingleLine(true);
                    holder.itemName.setMaxLines(1);
                    holder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                }


                if (cardOption.contains("ImageUp")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN_REVERSE);
                    holder.itemName.setText(data.getServiceName());
                    holder.itemName.setSingleLine(true);
                    holder.itemName.setMaxLines(1);
                    holder.itemName.setEllipsize(TextUtils.TruncateAt.END);
                }

            } else {


                // Card3 always forces a case: upper with TextCapitalize, lower otherwise; the
                // truncation below sets the raw name again and replaces this text.
                if (cardOption.contains("TextCapitalize")) {
                    holder.itemName.setText(holder.itemName.getText().toString().toUpperCase());
                } else {
                    holder.itemName.setText(holder.itemName.getText().toString().toLowerCase());
                }


                // The amount is made visible first and hidden again when the total is zero or
                // null, which also disables the card and draws the card3 border.
                if (cardOption.contains("Price")) {
                    holder.amtTxt.setVisibility(View.VISIBLE);
                    if (!datas.isEmpty()) {

                        if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                            }
                        } else {
                            holder.cardView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.cardView.setEnabled(false);
                        holder.amtTxt.setVisibility(View.GONE);
                        if (cardOption.contains("EdgeCurve")) {

                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                        } else {
                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                        }
                    }
                    // Names longer than 14 characters are cut to 14 plus two dots, so "Premium
                    // Haircut Deluxe" becomes "Premium Haircu.."; a name of exactly 14 characters
                    // is kept whole.
                    holder.itemName.setText(data.getServiceName().length() > 14 ?
                            data.getServiceName().substring(0, 14) + ".." :
                            data.getServiceName());
                    holder.amtTxt.setTextSize(13);
                    holder.amtTxt.setSingleLine(true);
                    holder.amtTxt.setMaxLines(1);
                    holder.amtTxt.setEllipsize(TextUtils.TruncateAt.END);

                } else {
                    if (!datas.isEmpty()) {

                        if (data.getTotalAmt() == null || data.getTotalAmt() == 0) {
                            holder.cardView.setEnabled(false);
                            holder.amtTxt.setVisibility(View.GONE);
                            if (cardOption.contains("EdgeCurve")) {

                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                            } else {
                                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                            }
                        } else {
                            holder.cardView.setVisibility(View.VISIBLE);
                            holder.amtTxt.setVisibility(View.GONE);
                            // Card3 pads the name by 10 px, not the 15 px used in Card1 and Card2.
                            int padding = 10;
                            holder.itemName.setPadding(holder.itemName.getPaddingLeft(),
                                    padding,
                                    holder.itemName.getPaddingRight(),
                                    padding);
                        }
                    } else {
                        holder.cardView.setEnabled(false);
                        holder.amtTxt.setVisibility(View.GONE);
                        if (cardOption.contains("EdgeCurve")) {

                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3_edge));
                        } else {
                            holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border_background_card3));
                        }
                    }
                    // Same 14-character cut as the Price path, so every Card3 name ends up in its
                    // raw letter case.
                    holder.itemName.setText(data.getServiceName().length() > 14 ?
                            data.getServiceName().substring(0, 14) + ".."
                            : data.getServiceName());
                }

                if (cardOption.contains("StockCount")) {
                    if (datas != null && !datas.isEmpty()) {
                        if (data.getTotalAmt() == null || data.getTotalAmt() <= 0) {
                            holder.count_txt.setVisibility(View.GONE);
                        } else {
                            holder.count_txt.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    holder.count_txt.setVisibility(View.GONE);
                }

                // In Card3 the background color goes to the bgColor layout rather than to
                // cardView.
                if (cardBackgroundColor != null) {
                    holder.bgColor.setBackgroundColor(Color.parseColor(cardBackgroundColor));
                } else {
                    holder.itemName.setTextColor(Color.BLACK);
                    holder.amtTxt.setTextColor(Color.BLACK);
                    holder.count_txt.setTextColor(Color.WHITE);

                }


                // Font colors are applied here in every case, so they decide the final text colors
                // whatever the background step above set.
                if (cardFontColor != null) {
                    holder.itemName.setTextColor(Color.parseColor(cardFontColor));
                    holder.amtTxt.setTextColor(Color.parseColor(cardFontColor));
                    holder.count_txt.setTextColor(Color.WHITE);

                } else {
                    holder.itemName.setTextColor(Color.BLACK);
                    holder.amtTxt.setTextColor(Color.BLACK);
                    holder.count_txt.setTextColor(Color.WHITE);

                }

                // Card3 rounds cardView itself, setting radius 8 or 0, rather than cardparent as
                // Card1 and Card2 do.
                if (cardOption.contains("EdgeCurve")) {
                    holder.cardView.setRadius(8);
                } else {
                    holder.cardView.setRadius(0);
                }

                // Card3 maps each position option to the opposite direction from Card2, so
                // ImageLeft gives ROW here and ROW_REVERSE there; checked in the same order, so
                // the last matching option wins.
                if (cardOption.contains("ImageLeft")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.ROW);
                }
                if (cardOption.contains("ImageRight")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
                }

                if (cardOption.contains("ImageDown")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN_REVERSE);
                }
                if (cardOption.contains("ImageUp")) {
                    holder.flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
                }
            }

        }
        // The same view is returned whether new or recycled; callers must not bind it again
        // outside the adapter.
        return convertview;
    }


    // Quits the font thread; call this when the adapter is no longer used.
    public void onDestroy() {
        // After quit the FontThread looper stops, so a font request that has not yet run on that
        // thread does not complete; getView should not be called after this.
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Callback the host implements to get the tapped item and the shared tap flag.
     */
    public interface onselectedcard {
        void selectcard(otherServiceDetail serviceDetail, String olddata);
    }

    /**
     * Caches the views one card layout holds; layouts without an id leave that field null, so each
     * card branch touches only views its layout has, such as bgColor in Card3 and cardparent in
     * Card1 and Card2.
     */
    public class ViewHolder {
        CardView cardView;
        RelativeLayout relay;
        public ImageView imageView;
        public TextView itemName, amtTxt, count_txt, onepiecetext,noStockText;
        public LinearLayout onepieceProduct;
        LinearLayout bgColor;
        CheckBox addToFavourites;
        FlexboxLayout flexboxLayout;
        FrameLayout frameLayout;
        CardView cardparent;


        /**
         * Looks up each view once per inflated layout; the holder is then reused through the view
         * tag on every later bind.
         */
        public ViewHolder(View view) {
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
}
