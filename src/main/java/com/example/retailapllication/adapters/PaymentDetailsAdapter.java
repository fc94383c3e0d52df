/*
 * Binds a list of payment options into tappable rows. Each row gets an icon chosen by its
 * lower-cased option name, and the row whose position equals sendselectedposition is highlighted.
 * The UPICheck flag from the caller picks the click behaviour: "Y" and "N" each install a handler,
 * and any other value leaves rows without one. A tap saves the option's name, id and position to
 * SharedPreferences, with a separate file and key set for each flag. It then calls
 * notifyDataSetChanged so every row redraws its highlight, and updates the caller's label, arrow
 * image, popup and layouts according to the option name.
 */
package com.example.retailapllication.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PaymentOptionDetail;

import java.util.List;

public class PaymentDetailsAdapter extends RecyclerView.Adapter<PaymentDetailsAdapter.ViewHolder> {

    List<PaymentOptionDetail> data;
    /**
     * Stays -1 until a row is tapped; it is only written by the click handlers and then saved to
     * preferences.
     */
    private int selectedPosition = -1;
    TextView paymentdata;
    Context context;
    /**
     * Compared case-insensitively against "Y" and "N" on every bind; the empty default is always
     * replaced by the constructor's argument.
     */
    String UPICheck = "";
    LinearLayout gatewayrecycle;
    PopupWindow popupWindowshow;

    /**
     * setCompoundDrawablePadding takes raw pixels, so this is 3 px whatever the screen density.
     */
    int horizontalPaddingPx = 3;
    ImageView arrowImage;
    LinearLayout paymentoptionrec;

    TextView paymentoption;

    /**
     * Row highlighted green; it starts from the caller's value and is replaced by the tapped
     * position, so the next rebind moves the highlight.
     */
    int sendselectedposition;
    /**
     * The adapter keeps references to views owned by the caller and changes them on click, so they
     * must outlive any row that can still be tapped.
     */
    public PaymentDetailsAdapter(Context context, List<PaymentOptionDetail> data, PopupWindow popupWindowshow, TextView paymentdata,
                                 ImageView arrowImage, String UPICheck, int sendselectedposition,
                                 LinearLayout paymentoptionrec, TextView paymentoption, LinearLayout gatewayrecycle) {
        this.context = context;
        this.data = data;
        this.paymentdata = paymentdata;
        this.arrowImage = arrowImage;
        this.UPICheck = UPICheck;
        this.popupWindowshow = popupWindowshow;
        this.sendselectedposition = sendselectedposition;
        this.paymentoptionrec = paymentoptionrec;
        this.paymentoption = paymentoption;
        this.gatewayrecycle = gatewayrecycle;
    }

    @NonNull
    @Override
    public PaymentDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new PaymentDetailsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.paymentgatewayrec, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        final PaymentOptionDetail currentItem = data.get(position);

        Log.d("optionnamecurrentItem", "onBindViewHolder: "+currentItem.getOptionName());
        holder.modename.setText(currentItem.getOptionName());

        // Matching uses the lower-cased name, so "Payment Gateway" and "PAYMENT GATEWAY" both pick
        // the gateway icon; any other name sets no image and shows a short toast on each bind.
        switch (currentItem.getOptionName().toLowerCase()) {
            case "payment device":
                holder.converterimage.setImageResource(R.drawable.paydevice);
                break;
            case "payment gateway":
                holder.converterimage.setImageResource(R.drawable.paygateway);
                break;
            case "default upi":
                holder.converterimage.setImageResource(R.drawable.defaultupi);
                break;
            default:
                Toast.makeText(context, currentItem.getOptionName(), Toast.LENGTH_SHORT).show();
                break;
        }

        if (UPICheck.equalsIgnoreCase("Y")) {
            Log.d("selectedPositiond", "onBindViewHolder: "+sendselectedposition);
            // The background is set on every bind, in both branches, because holders are recycled
            // and would otherwise keep an earlier row's colour.
            if (position == sendselectedposition) {
                holder.onclickpayment.setBackground(ContextCompat.getDrawable(context, R.drawable.cash_card_btn_green));
            } else {
                holder.onclickpayment.setBackground(ContextCompat.getDrawable(context, R.drawable.cash_card_btn_blue));
            }

            // The listener captures this bind's position and currentItem; notifyDataSetChanged
            // below rebinds all rows, which replaces every listener with fresh ones.
            holder.onclickpayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    sendselectedposition = position;
                    // This only schedules the rebind, which happens on a later layout pass; the
                    // preference and view updates below run first within this handler.
                    notifyDataSetChanged();
                    int paymentdetailId = currentItem.getPaymentOptionId();
                    String selectedModeName = currentItem.getOptionName();


                    // apply writes asynchronously, so a read made straight after this still sees
                    // the new values through the same SharedPreferences instance.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("PaymentGateway", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("SelectedModeName", selectedModeName);
                    editor.putInt("PaymentdetaildId", paymentdetailId);
                    editor.putInt("selectedposition", selectedPosition);
                    editor.apply();
                    Log.d("selectedtabname", "onClick: "+paymentdetailId+" ModeName "+selectedModeName);

                    // Device and gateway close the popup, hide the options list, hide the option
                    // label without freeing its space, and show the gateway layout. Default UPI
                    // keeps the popup open, shows all three views and switches to the up arrow.
                    // Other names set the default image and close the popup.
                    switch (selectedModeName.toLowerCase()) {
                        case "payment device":

                            // setTextSize with a single argument is in sp units.
                            paymentdata.setTextSize(12);
                            arrowImage.setImageResource(R.drawable.paydevice);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);
                            popupWindowshow.dismiss();
                            paymentoptionrec.setVisibility(View.GONE);
                            paymentoption.setVisibility(View.INVISIBLE);
                            gatewayrecycle.setVisibility(View.VISIBLE);
                            break;
                        case "payment gateway":
                            paymentdata.setTextSize(12);
                            arrowImage.setImageResource(R.drawable.paygateway);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);
                            popupWindowshow.dismiss();
                            paymentoptionrec.setVisibility(View.GONE);
                            paymentoption.setVisibility(View.INVISIBLE);
                            gatewayrecycle.setVisibility(View.VISIBLE);
                            break;
                        case "default upi":
                            Log.d("message", "onClick: onclick");
                            paymentoption.setVisibility(View.VISIBLE);
                            gatewayrecycle.setVisibility(View.VISIBLE);
                            paymentoptionrec.setVisibility(View.VISIBLE);
                            arrowImage.setImageResource(R.drawable.uparroww);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);

                            break;
                        default:
                            paymentdata.setTextSize(12);
                            arrowImage.setImageResource(R.drawable.defaultimage);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);
                            popupWindowshow.dismiss();
                            break;
                    }

                    Log.d("paymentdetailId", "onClick: " + paymentdetailId);
                }
            });

        } else if (UPICheck.equalsIgnoreCase("N")) {
            // Same highlight rule as the "Y" branch.
            if (position == sendselectedposition) {
                holder.onclickpayment.setBackground(ContextCompat.getDrawable(context, R.drawable.cash_card_btn_green));
            } else {
                holder.onclickpayment.setBackground(ContextCompat.getDrawable(context, R.drawable.cash_card_btn_blue));
            }
            holder.onclickpayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    sendselectedposition = position;
                    notifyDataSetChanged();
                    int paymentdetailId = currentItem.getPaymentOptionId();
                    String selectedModeName = currentItem.getOptionName();


                    // A separate file and plural key names keep the "N" choice from overwriting
                    // the "Y" choice stored under "PaymentGateway".
                    SharedPreferences sharedPreferences = context.getSharedPreferences("PaymentGatewayCard", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("SelectedModeNames", selectedModeName);
                    editor.putInt("PaymentdetaildIds", paymentdetailId);
                    editor.putInt("selectedpositions", selectedPosition);
                    editor.apply();
                    Log.d("selectedtabname", "onClick: "+paymentdetailId+" ModeName "+selectedModeName);
                    // Here the popup closes for every option before the switch, and "default upi"
                    // only logs, leaving the label and arrow as they were.
                    popupWindowshow.dismiss();
                    // Handle the click event
                    switch (selectedModeName.toLowerCase()) {
                        case "payment device":

                            paymentdata.setTextSize(12);
                            arrowImage.setImageResource(R.drawable.paydevice);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);

                            break;
                        case "payment gateway":
                            paymentdata.setTextSize(12);
                            arrowImage.setImageResource(R.drawable.paygateway);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);

                            break;
                        case "default upi":
                            Log.d("message", "onClick: onclick");
                            break;
                        default:
                            paymentdata.setTextSize(12);
                            arrowImage.setImageResource(R.drawable.defaultimage);
                            paymentdata.setCompoundDrawablePadding(horizontalPaddingPx);
                            break;
                    }

                    Log.d("paymentdetailId", "onClick: " + paymentdetailId);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // data is the caller's list held by reference, so adding or removing items needs a notify
        // call before the next layout.
        return data.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView converterimage;
        TextView modename;
        LinearLayout onclickpayment;

        /**
         * The three views are looked up once per inflated row; each id must exist in
         * paymentgatewayrec or its field is null when bound.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            converterimage = itemView.findViewById(R.id.converterimage);
            modename = itemView.findViewById(R.id.modename);
            onclickpayment = itemView.findViewById(R.id.onclickpayment);

        }
    }
}
