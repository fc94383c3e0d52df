/*
 * Shows the available payment modes as a row of buttons and passes the user's choices to an
 * ItemListener. The constructor takes the mode list and several parallel per-wallet lists,
 * reorders the modes, and reads global app values from shared preferences. Binding colours the
 * selected row green and reports it through selectupinamenew. Tapping UPI or Card opens a popup
 * that holds nested adapters. Picking a wallet in the UPI popup copies that index's entries from
 * the parallel lists into the selected fields, reports them through showQrCodeDatanew, and closes
 * the popup.
 */
package com.example.retailapllication.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentModeDetail;
import com.example.retailapllication.bean.PaymentOptionDetail;
import com.example.retailapllication.bean.PaymentTransactionResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentOptions extends RecyclerView.Adapter<PaymentOptions.ViewHolder> {
    Context context;
    List<PaymentModeDetail> data;
    /**
     * Replaced by a new window on every UPI or Card tap; the wallet click handler dismisses
     * whichever popup was built last.
     */
    PopupWindow PopupWindowshow;
    /**
     * These lists are read by a shared index: the position a wallet has in UPIIcon picks its entry
     * in UPIId, paymentName, paymentTranction, UPIName, UPIMobileNumber and UPIDetailId.
     */
    List<PaymentTransactionResponse> paymentTranction = new ArrayList<>();
    PaymentTransactionResponse SelectedPaymentTrans;
    List<String> paymentName = new ArrayList<>();
    List<String> UPIId = new ArrayList<>();
    List<String> UPIIcon = new ArrayList<>();
    List<String> UPIMobileNumber = new ArrayList<>();
    List<String> UPIDetailId = new ArrayList<>();
    RecyclerView recyclerpayments, paymentmodedetails;
    List<String> UPIName = new ArrayList<>();
    /**
     * Stay null until a wallet is picked in the UPI popup, so reports made before that pass nulls
     * to the listener.
     */
    String selectedUPIId, selectedMobilenumber, selectedName, selectedUPIDetailId;
    /**
     * Starts at 0 as an int field, so the first row (Cash after reordering, if present) is
     * highlighted before any tap.
     */
    private int selectedPosition;
    int horizontalPaddingPx = 3; // Horizontal padding value in pixels
    List<PaymentOptionDetail> ConditionCheck = new ArrayList<>();
    /**
     * Set to "Y" when the UPI popup opens and to "N" for the Card popup; it is passed to
     * PaymentDetailsAdapter.
     */
    String checkUPI = "";
    String popupcheck;
    String upicheckone;
    /**
     * Row index read from the "PaymentGateway" preferences for the UPI popup; the Card branch uses
     * its own local variable instead.
     */
    int sendselectedposition = 0;
    String selectedModeName = "";
    /**
     * Sent to the listener as "N" for non-UPI modes, "Y" for UPI, and "mode" when a wallet is
     * picked while advanceCheck is "Y".
     */
    String UpiCheck = "N";
    String advanceCheck = "N";
    /**
     * Turns to "Y" after the first wallet pick and keeps that value for every later report.
     */
    String selectUPIdata = "N";
    LinearLayout gatewayrecycle;
    TextView paymentoption;
    LinearLayout paymentoptionrec;
    /**
     * Global identifiers are read once in the constructor, with 0 or an empty string when a key is
     * missing.
     */
    SharedPreferences getAllGlobalValues;
    int AppId, CompId, BranchId;
    String AppName_Global, CompName_GLOBAL, BranchName_GLOBAL;
    List<PaymentOptionDetail> TempOptionDetails = new ArrayList<>();
    List<PaymentOptionDetail> TempOptionDetailscard = new ArrayList<>();
    private ItemListener itemListener;

    /**
     * The caller's lists are held by reference, except data, so later changes the caller makes to
     * them show up here. advanceCheck and popupcheck are later compared with equalsIgnoreCase on
     * the field itself, so passing null throws once those branches run.
     */
    public PaymentOptions(Context context, List<PaymentModeDetail> data, List<PaymentOptionDetail> TempOptionDetails, List<PaymentOptionDetail> TempOptionDetailscard,
                          List<String> paymentName, List<String> UPIId, List<PaymentTransactionResponse> paymentTranction, List<String> UPIIcon, List<PaymentOptionDetail> conditionCheck,
                          List<String> UPIName, List<String> UPIMobileNumber, ItemListener itemListener, String advanceCheck, String popupcheck, String upicheckone,
                          List<String> UPIDetailId) {
        this.context = context;
        this.paymentName = paymentName;
        this.UPIId = UPIId;
        // Copied so that the reordering in adjustPaymentModes does not change the caller's list.
        this.data = new ArrayList<>(data);
        this.UPIIcon = UPIIcon;
        this.UPIName = UPIName;
        this.UPIMobileNumber = UPIMobileNumber;
        this.ConditionCheck = conditionCheck;
        this.paymentTranction = paymentTranction;
        this.TempOptionDetails = TempOptionDetails;
        this.TempOptionDetailscard = TempOptionDetailscard;
        this.itemListener = itemListener;
        this.advanceCheck = advanceCheck;
        this.popupcheck = popupcheck;
        this.upicheckone = upicheckone;
        this.UPIDetailId = UPIDetailId;
        // Must run after the fields above are set, because it reads TempOptionDetails,
        // TempOptionDetailscard and upicheckone.
        adjustPaymentModes();
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");

        Log.d("globalvalues", "AppID : " + AppId + "  BranchId :" + BranchId + "  CompId :" + CompId + "  " + AppName_Global);

    }

    // Moves Cash to the front and drops UPI/Card modes that have no options to offer
    private void adjustPaymentModes() {
        // Example with both option lists non-empty: [Card, UPI, Cash] keeps Card at i=0 and UPI at
        // i=1, then moves Cash to the front at i=2, giving [Cash, Card, UPI]. The Cash match is
        // case-sensitive; the UPI and Card matches ignore case.
        for (int i = 0; i < data.size(); i++) {
            if ("Cash".equals(data.get(i).getModeName())) {
                // Remove-then-insert keeps the size the same, but it shifts every earlier item one
                // place to the right before the checks below read index i.
                PaymentModeDetail cashItem = data.remove(i);
                data.add(0, cashItem);
            }
            // UPI is dropped only when there are no UPI options and upicheckone is "N". remove(i)
            // takes the item out, and remove(Object) then drops one more element equal to it, if
            // there is one.
            if (TempOptionDetails.isEmpty() && "N".equalsIgnoreCase(upicheckone) && "UPI".equalsIgnoreCase(data.get(i).getModeName())) {
                PaymentModeDetail cashItem = data.remove(i);
                data.remove(cashItem);
            }
            // The i < data.size() check matters because the UPI removal above may have shortened
            // the list, so i can equal the size.
            if (TempOptionDetailscard.isEmpty() && i < data.size() && "Card".equalsIgnoreCase(data.get(i).getModeName())) {
                PaymentModeDetail cashItem = data.remove(i);
                data.remove(cashItem);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.paymentoptions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The row is labelled with the mode name; the position is captured by the click listener
        // below and later becomes selectedPosition.
        final PaymentModeDetail currentItem = data.get(position);
        String textdata = currentItem.getModeName();
        holder.paymentdata.setText(textdata);
        if (position == selectedPosition) {
            int currentupiId = currentItem.getModeId();
            String stringUpiID = currentItem.getModeName();
            Log.d("selectupinamenew", "onClick: " + currentupiId + " " + stringUpiID);
            // Called every time the selected row is bound, including the rebinds caused by
            // notifyDataSetChanged. The listener therefore hears about a selection from binding,
            // not only from taps.
            itemListener.selectupinamenew(currentupiId, stringUpiID);
            holder.bacgroundcolor.setBackground(ContextCompat.getDrawable(context, R.drawable.cash_card_btn_green));
        } else {
            holder.bacgroundcolor.setBackground(ContextCompat.getDrawable(context, R.drawable.cash_card_btn_blue));
        }
        holder.bacgroundcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding every row moves the green background to the tapped row and triggers
                // selectupinamenew for it.
                selectedPosition = position;
                notifyDataSetChanged();
                if (!currentItem.getModeName().equalsIgnoreCase("UPI")) {
                    UpiCheck = "N";
                    // Reports the previously stored wallet fields together with UpiCheck "N". Card
                    // also passes through here before its popup opens.
                    itemListener.showQrCodeDatanew(selectedUPIId, selectedMobilenumber, selectedName, UpiCheck, advanceCheck, selectUPIdata, SelectedPaymentTrans, selectedUPIDetailId);
                }
                if (currentItem.getModeName().equalsIgnoreCase("UPI")) {
                    UpiCheck = "Y";
                    itemListener.showQrCodeDatanew(selectedUPIId, selectedMobilenumber, selectedName, UpiCheck, advanceCheck, selectUPIdata, SelectedPaymentTrans, selectedUPIDetailId);
                    LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
                    View popoverView = inflater.inflate(R.layout.paymentupidetails, null);
                    // Built with wrap-content size and a transparent background. Being focusable
                    // and outside-touchable lets a tap outside close it.
                    PopupWindowshow = new PopupWindow(popoverView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    PopupWindowshow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    PopupWindowshow.setOutsideTouchable(true);
                    PopupWindowshow.setFocusable(true);
// Measure the popup view to get its height
                    popoverView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // The view is measured with no constraints before it is shown, so its full
                    // wrap-content height is known and the popup can be placed above the button.
                    int popupHeight = popoverView.getMeasuredHeight();
                    // With "Y" the popup drops below the button, shifted 20 px right. Otherwise it
                    // is placed so that its bottom edge meets the button's top.
                    if (popupcheck.equalsIgnoreCase("Y")) {
                        PopupWindowshow.showAsDropDown(view, 20, 0);
                    } else {
                        int xOffset = 50; // X offset in pixels
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        int x = location[0] + xOffset; // Add the X offset to the original X position
                        // Example: a button at screen (100, 800) with a popup measured at 300 px
                        // tall opens the popup at (150, 500).
                        int y = location[1] - popupHeight; // Subtract the popup height from the Y position
                        PopupWindowshow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
                    }
                    // The views are looked up on the freshly inflated popup, so every tap works
                    // with a new set of views.
                    recyclerpayments = (RecyclerView) popoverView.findViewById(R.id.recyclerpayments);
                    paymentmodedetails = (RecyclerView) popoverView.findViewById(R.id.paymentmodedetails);
                    paymentoption = (TextView) popoverView.findViewById(R.id.paymentoption);
                    paymentoptionrec = (LinearLayout) popoverView.findViewById(R.id.paymentoptionrec);
                    gatewayrecycle = (LinearLayout) popoverView.findViewById(R.id.gatewayrecycle);
                    // Because checkUPI is set to "Y" here, the checkUPI tests in the visibility
                    // chain below always pass in this branch.
                    checkUPI = "Y";
                    PopupWindowshow.setFocusable(true);
                    Log.d("tempdetailsidwzed", "onResponse: " + TempOptionDetails.size() + checkUPI);
                    Log.d("tempdetailsidwz4r", "onResponse: " + ConditionCheck.size());
                    // Row index and mode name stored under "PaymentGateway", with 0 and
                    // "Default_Value" as fallbacks. They decide which parts of the popup are
                    // visible.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("PaymentGateway", Context.MODE_PRIVATE);
                    sendselectedposition = sharedPreferences.getInt("selectedposition", 0);
                    selectedModeName = sharedPreferences.getString("SelectedModeName", "Default_Value");
                    Log.d("akjnbdefdklfd", "onClick: " + sendselectedposition + selectedModeName);
                    // Becomes true when any UPI option is named "Default UPI", ignoring case.
                    boolean hasDefaultUPI = false;
                    for (PaymentOptionDetail detail : TempOptionDetails) {
                        if ("Default UPI".equalsIgnoreCase(detail.getOptionName())) {
                            hasDefaultUPI = true;
                            break;
                        }
                    }
                    // Both device and gateway modes hide the wallet list and its label and leave
                    // only the option row visible.
                    if (selectedModeName.equalsIgnoreCase("payment device")) {
                        paymentoptionrec.setVisibility(View.GONE);
                        paymentoption.setVisibility(View.INVISIBLE);
                        gatewayrecycle.setVisibility(View.VISIBLE);
                    } else if (selectedModeName.equalsIgnoreCase("payment gateway")) {
                        paymentoptionrec.setVisibility(View.GONE);
                        paymentoption.setVisibility(View.INVISIBLE);
                        gatewayrecycle.setVisibility(View.VISIBLE);
                    } else if (checkUPI.equalsIgnoreCase("Y") && selectedModeName.equalsIgnoreCase("default upi")) {
                        paymentoption.setVisibility(View.VISIBLE);
                        gatewayrecycle.setVisibility(View.VISIBLE);
                        paymentoptionrec.setVisibility(View.VISIBLE);
                    } else if ("Y".equalsIgnoreCase(checkUPI) && hasDefaultUPI) {
                        paymentoption.setVisibility(View.VISIBLE);
                        gatewayrecycle.setVisibility(View.VISIBLE);
                        paymentoptionrec.setVisibility(View.VISIBLE);
                    } else {
                        paymentoptionrec.setVisibility(View.GONE);
                        paymentoption.setVisibility(View.INVISIBLE);
                        gatewayrecycle.setVisibility(View.VISIBLE);
                    }
                    // Receives the UPI options, the popup, this row's label and icon, the stored
                    // position and the three containers whose visibility was just set.
                    PaymentDetailsAdapter adapterdetail = new
                            PaymentDetailsAdapter(context, TempOptionDetails, PopupWindowshow, holder.paymentdata, holder.arrowImage, checkUPI, sendselectedposition, paymentoptionrec, paymentoption, gatewayrecycle);
                    recyclerpayments.setHasFixedSize(true);
                    recyclerpayments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    recyclerpayments.setAdapter(adapterdetail);
                    // Fills the wallet strip from the transaction list, the icon URLs and the
                    // wallet names.
                    final PaymentModeImageConvert adapter = new
                            PaymentModeImageConvert(context, paymentTranction, UPIIcon, paymentName);
                    paymentmodedetails.setHasFixedSize(true);
                    paymentmodedetails.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    paymentmodedetails.setAdapter(adapter);
                    adapter.setClickListener(new PaymentModeImageConvert.ItemClickListener() {
                        @Override

                        public void onItemClick(View view, int position) {
                            // The inner position shadows the row position, so every index below
                            // refers to the wallet strip.
                            String selectedCustomerName = adapter.getItem(position);
                            // The inner adapter hands back an icon string, which is mapped back to
                            // its index in UPIIcon. The tapped position is used when UPIIcon holds
                            // the same icon there; otherwise indexOf resolves to the first match.
                            int originalPosition = position < UPIIcon.size() && Objects.equals(selectedCustomerName, UPIIcon.get(position))
                                    ? position : UPIIcon.indexOf(selectedCustomerName);
                            // Only UPIId is bounds-checked, so the other parallel lists must be at
                            // least as long as UPIId for the reads below. When no match is found,
                            // nothing is stored and the popup stays open.
                            if (originalPosition != -1 && originalPosition < UPIId.size()) {
                                // In advance mode the pick is reported as "mode" rather than "Y".
                                if (advanceCheck.equalsIgnoreCase("Y")) {
                                    UpiCheck = "mode";
                                } else {
                                    UpiCheck = "Y";
                                }
                                selectedUPIId = UPIId.get(originalPosition);
                                // This local name shadows the field of the same name and only
                                // drives the icon choice below.
                                String selectedModeName = paymentName.get(originalPosition);
                                SelectedPaymentTrans = paymentTranction.get(originalPosition);
                                String selectedUPIIcon = UPIIcon.get(originalPosition);
                                selectedName = UPIName.get(originalPosition);
                                selectedMobilenumber = UPIMobileNumber.get(originalPosition);
                                selectedUPIDetailId = UPIDetailId.get(originalPosition);
                                Log.d("selectedPosition", "onItemClick: " + selectedUPIId + "  " + selectedModeName);
                                // From here on, every report carries "Y" to show that a wallet has
                                // been chosen.
                                selectUPIdata = "Y";
                                itemListener.showQrCodeDatanew(selectedUPIId, selectedMobilenumber, selectedName, UpiCheck, advanceCheck, selectUPIdata, SelectedPaymentTrans, selectedUPIDetailId);
                                // The match is case-insensitive through toLowerCase. The four
                                // listed wallets get their own icon URL loaded into the row, or
                                // the default image when the URL is null or blank. Any other name
                                // always gets the default image.
                                switch (selectedModeName.toLowerCase()) {
                                    case "googlepay":
                                    case "phonepe":
                                    case "paytm":
                                    case "amazonpay":
                                        // setTextSize(float) uses sp, so the label shrinks to 12
                                        // sp once a wallet has been chosen.
                                        holder.paymentdata.setTextSize(12);
                                        if (selectedUPIIcon != null && !selectedUPIIcon.trim().isEmpty()) {
                                            Picasso.get().load(selectedUPIIcon).into(holder.arrowImage);
                                        } else {
                                            Picasso.get().load(R.drawable.defaultimage).into(holder.arrowImage);
                                        }
                                        holder.paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);
                                        break;
                                    default:
                                        holder.paymentdata.setTextSize(12);
                                        Picasso.get().load(R.drawable.defaultimage).into(holder.arrowImage);
                                        holder.paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);
                                        break;
                                }
                                // Closing the popup here means a successful pick ends the popup; a
                                // failed lookup leaves it open.
                                PopupWindowshow.dismiss();
                            }
                            Log.d("originalPosition", "onItemClick: " + originalPosition + "  " + selectedCustomerName);
                        }
                    });
                    PopupWindowshow.setTouchable(true);
                    PopupWindowshow.setOutsideTouchable(true);
                }
                // Card reuses the UPI popup layout but shows only the option row: the wallet label
                // and list are hidden, and paymentmodedetails is given no adapter.
                if (currentItem.getModeName().equalsIgnoreCase("Card")) {
                    LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
                    View popoverView = inflater.inflate(R.layout.paymentupidetails, null);
                    PopupWindowshow = new PopupWindow(popoverView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    PopupWindowshow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    PopupWindowshow.setOutsideTouchable(true);
                    PopupWindowshow.setFocusable(true);
// Measure the popup view to get its height
                    popoverView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int popupHeight = popoverView.getMeasuredHeight();
                    if (popupcheck.equalsIgnoreCase("Y")) {
                        PopupWindowshow.showAsDropDown(view, 20, 0);
                    } else {
                        int xOffset = 50; // X offset in pixels
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        int x = location[0] + xOffset; // Add the X offset to the original X position
                        int y = location[1] - popupHeight; // Subtract the popup height from the Y position
                        PopupWindowshow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
                    }
                    recyclerpayments = (RecyclerView) popoverView.findViewById(R.id.recyclerpayments);
                    paymentmodedetails = (RecyclerView) popoverView.findViewById(R.id.paymentmodedetails);
                    paymentoption = (TextView) popoverView.findViewById(R.id.paymentoption);
                    paymentoptionrec = (LinearLayout) popoverView.findViewById(R.id.paymentoptionrec);
                    gatewayrecycle = (LinearLayout) popoverView.findViewById(R.id.gatewayrecycle);

                    paymentoption.setVisibility(View.INVISIBLE);
                    gatewayrecycle.setVisibility(View.VISIBLE);
                    paymentoptionrec.setVisibility(View.GONE);
                    checkUPI = "N";
                    PopupWindowshow.setFocusable(true);
                    SharedPreferences preferences = context.getSharedPreferences("PaymentGatewayCard", Context.MODE_PRIVATE);
                    // A local variable that shadows the field. It falls back to -1 when no card
                    // option has been stored under "PaymentGatewayCard".
                    int sendselectedposition = preferences.getInt("selectedpositions", -1);
                    Log.d("akjnbdefdklfd", "onClick: " + sendselectedposition);
                    // Same adapter type as the UPI branch, but given the card options and checkUPI
                    // "N".
                    PaymentDetailsAdapter adapterdetail = new
                            PaymentDetailsAdapter(context, TempOptionDetailscard, PopupWindowshow, holder.paymentdata, holder.arrowImage, checkUPI, sendselectedposition, paymentoptionrec, paymentoption, gatewayrecycle);
                    recyclerpayments.setHasFixedSize(true);
                    recyclerpayments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    recyclerpayments.setAdapter(adapterdetail);
                }
            }
        });

        // The cast requires the parent layout to supply margin-capable layout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.paymentdata.getLayoutParams();
        // Get the screen density
        float density = context.getResources().getDisplayMetrics().density;
        // Adjust the margins based on the screen density
        if (currentItem.getModeName().equalsIgnoreCase("Card") || currentItem.getModeName().equalsIgnoreCase("UPI")) {
            // Card and UPI rows show the extra gateway container and keep a tighter gap to it.
            holder.paymentgateway.setVisibility(View.VISIBLE);
            int rightMarginInDp = 3; // Desired margin in dp
            // dp is converted to px by multiplying by the display density and truncating: 3 dp at
            // density 2.0 becomes 6 px, and 10 dp becomes 20 px.
            int rightMarginInPx = (int) (rightMarginInDp * density);
            layoutParams.rightMargin = rightMarginInPx; // Set the right margin (in px)
            holder.paymentdata.setLayoutParams(layoutParams);

        } else {
            holder.paymentgateway.setVisibility(View.GONE);
            int rightMarginInDp = 10; // Desired margin in dp
            int rightMarginInPx = (int) (rightMarginInDp * density);
            layoutParams.rightMargin = rightMarginInPx; // Set the right margin (in px)
            holder.paymentdata.setLayoutParams(layoutParams);
        }
        Log.d("Paymentsize", "onBindViewHolder: " + data.size());
    }

    @Override
    public int getItemCount() {
        // Counts the reordered copy, which may be shorter than the caller's list after UPI or Card
        // rows have been dropped.
        return data.size();
    }

    /**
     * Implemented by the screen that hosts this adapter, which receives both the binding-time
     * selection and the wallet details.
     */
    public interface ItemListener {
        /**
         * Receives the mode id and name of the highlighted row each time it is bound.
         */
        void selectupinamenew(int upiId, String upiName);

        /**
         * Receives the stored wallet fields with three flags: UpiCheck ("N", "Y" or "mode"), the
         * advanceCheck given to the constructor, and selectUPIdata.
         */
        void showQrCodeDatanew(String upiId, String mobileNumber, String name, String UpiCheck, String advanceCheck, String selectUPIdata, PaymentTransactionResponse SelectedPaymentTrans, String selectedUPIDetailId);
    }

    /**
     * Holds the row views from the paymentoptions layout; the popups also write to paymentdata and
     * arrowImage to show the chosen wallet.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout paymentgateway, bacgroundcolor;
        TextView paymentdata;
        ImageView arrowImage;

        /**
         * bacgroundcolor is both the tap target and the view whose background marks the selection.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            paymentdata = itemView.findViewById(R.id.paymentdata);
            paymentgateway = itemView.findViewById(R.id.paymentgateway);
            bacgroundcolor = itemView.findViewById(R.id.bacgroundcolor);
            arrowImage = itemView.findViewById(R.id.arrowImage);
        }
    }
}
