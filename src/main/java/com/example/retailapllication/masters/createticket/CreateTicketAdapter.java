/*
 * Shows support tickets in a RecyclerView, one row per CreateTicketMainRes, and passes edit,
 * delete and refresh taps to the CreateTicketListener supplied by the host. onBindViewHolder fills
 * each row: it converts the UTC creation time to the device zone, loads the attachment with
 * Picasso, shows only the last character of the ticket id, and switches the row between
 * edit/delete and refresh actions by active status. A Completed status is underlined and opens an
 * AlertDialog built by showDynamicView, which adds one inflated row per log entry of that ticket.
 * The adapter reads ticketList by reference, so the caller owns that list.
 */
package com.example.retailapllication.masters.createticket;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.CreateTicketLogDetails;
import com.example.retailapllication.bean.CreateTicketMainRes;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CreateTicketAdapter extends RecyclerView.Adapter<CreateTicketAdapter.MyViewHolder> {

    /**
     * Assigned by reference, not copied, so getItemCount and onBindViewHolder always see the
     * caller's current list contents.
     */
    private List<CreateTicketMainRes> ticketList;
    private CreateTicketListener listener;

    /**
     * Used for the status colour lookup and as the owner of the androidx AlertDialog, so it has to
     * be an AppCompat-themed activity context.
     */
    Context context;

    // Interface for handling edit/delete click events
    public interface CreateTicketListener {
        void onEditClick(CreateTicketMainRes item);
        void onDeleteClick(CreateTicketMainRes item);
    }

    public CreateTicketAdapter(List<CreateTicketMainRes> ticketList, CreateTicketListener listener, Context context) {
        this.ticketList = ticketList;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.create_ticket_recyclerview, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null element is skipped, so that row keeps whatever the recycled holder last showed.
        CreateTicketMainRes ticket = ticketList.get(position);
        if (ticket != null) {

            // Serial numbers are 1-based from the adapter position, so position 0 shows 1.
            holder.serilNo.setText(String.valueOf(position + 1));

            String rawDateTime = ticket.getCreatedDate();
            Log.d("rawDateTime", "onBindViewHolder: "+rawDateTime);

            if (rawDateTime != null && !rawDateTime.isEmpty()) {
                try {
                    // Input pattern
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.getDefault());
                    // The server time is read as UTC; for example 14:00:00 UTC on a device set
                    // 5:30 ahead comes out as 07:30:00 PM in the output pattern.
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = inputFormat.parse(rawDateTime);

                    // Output pattern
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault());
                    outputFormat.setTimeZone(TimeZone.getDefault());
                    String formattedDate = outputFormat.format(date);

                    holder.dateTime.setText(formattedDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                    // Clearing is needed because the holder is recycled and could still show
                    // another ticket's date.
                    holder.dateTime.setText("");
                }
            } else {
                holder.dateTime.setText("");
            }

            // Set other fields
            holder.category.setText(ticket.getCateName() != null ? ticket.getCateName() : "");

            String getAttachment = ticket.getAttachment();
            // When there is no attachment, any pending load is cancelled and the image is cleared.
            if (getAttachment != null && !getAttachment.trim().isEmpty()) {
                Picasso.get().load(getAttachment).into(holder.attachment);
            } else {
                Picasso.get().cancelRequest(holder.attachment);
                holder.attachment.setImageDrawable(null);
            }

            holder.Newid.setText(ticket.getAnydeskId() != null ? ticket.getAnydeskId() : "-");
            holder.TicketDetails.setText(ticket.getDetails() != null ? ticket.getDetails() : "-");




            String id = ticket.getTicketId();
            if (id != null && !id.isEmpty()) {
                // Only the final character is kept, so an id TK1007 shows as 7 and TK1010 as 0; an
                // empty id is left empty.
                id = String.valueOf(id.charAt(id.length() - 1));  // get last character
            }
            holder.Ticketid.setText(id != null ? id : "-");


            String status = ticket.getStatusName();

            // A null status name shows as empty text.
            holder.AddStatus.setText(ticket.getStatusName());

            // Every status is drawn in the same blue; only the underline and click behaviour
            // depend on the status.
            holder.AddStatus.setTextColor(ContextCompat.getColor(context, R.color.BLUE_B));

            // The match is case-insensitive, so "completed" and "COMPLETED" also open the log
            // dialog.
            if (status != null && status.equalsIgnoreCase("Completed")) {
                holder.AddStatus.setPaintFlags(holder.AddStatus.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.AddStatus.setClickable(true);

                holder.AddStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDynamicView(ticket, ticket.getLogDetails());
                    }
                });
            } else {
                // Clearing the flag, clickability and listener is required because a recycled
                // holder may still carry the Completed setup from another ticket.
                holder.AddStatus.setPaintFlags(holder.AddStatus.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                holder.AddStatus.setClickable(false);
                holder.AddStatus.setOnClickListener(null);
            }

            holder.editLayout.setOnClickListener(v -> listener.onEditClick(ticket));
            holder.deleteLayout.setOnClickListener(v -> listener.onDeleteClick(ticket));
            // The refresh action calls onDeleteClick too, so the host receives the same callback
            // for delete and for refresh.
            holder.ReFreshButton.setOnClickListener(v -> listener.onDeleteClick(ticket));

            String statuss = ticket.getActiveStatus();

            // Only "D" shows the refresh button alone; any other value, null included, shows edit
            // and delete. Both branches set all three views because holders are reused.
            if ("D".equals(statuss)) {
                holder.editLayout.setVisibility(View.GONE);
                holder.deleteLayout.setVisibility(View.GONE);
                holder.ReFreshButton.setVisibility(View.VISIBLE);
            } else {
                holder.editLayout.setVisibility(View.VISIBLE);
                holder.deleteLayout.setVisibility(View.VISIBLE);
                holder.ReFreshButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Created on first use and appended to every time a log dialog opens; the dialog rows
     * themselves are read from the ticket, not from this list.
     */
    List<CreateTicketLogDetails> rePrintTaxdetails;

    /**
     * Builds and shows a dialog listing a ticket's log entries in list order, one inflated row per
     * entry with serial number, user name, status, description and start and end times. All rows
     * are added before show() is called, and the close icon dismisses the dialog.
     */
    private void showDynamicView(CreateTicketMainRes item, List<CreateTicketLogDetails> getLoggedList) {
        if (rePrintTaxdetails == null) {
            rePrintTaxdetails = new ArrayList<>();
        }
        rePrintTaxdetails.addAll(getLoggedList);

        // AlertDialog setup
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the AlertDialog supplies its own container once
        // setView is called.
        View dialogView = inflater.inflate(R.layout.create_ticket_status_, null);

        LinearLayout dynamicContainer = dialogView.findViewById(R.id.dynamicContainer);
        ImageView closePopUp = dialogView.findViewById(R.id.closePopUp);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        // Dynamically add items
        for (int i = 0; i < item.getLogDetails().size(); i++) {
            View itemView = inflater.inflate(R.layout.create_ticket_recycler_status, null);

            TextView serialNumber = itemView.findViewById(R.id.SLNOs);
            TextView productName = itemView.findViewById(R.id.name);
            TextView Status = itemView.findViewById(R.id.status1);
            TextView description = itemView.findViewById(R.id.description);
            TextView StartTime = itemView.findViewById(R.id.startTime);
            TextView endTime = itemView.findViewById(R.id.EndTime);

            // Serials restart at 1 in every dialog, independent of the ticket's row number.
            serialNumber.setText(String.valueOf(i + 1));
            productName.setText(safeText(item.getLogDetails().get(i).getSuperAdminUserName()));
            Status.setText(safeText(item.getLogDetails().get(i).getStatusName()));
            description.setText(safeText(item.getLogDetails().get(i).getDescription()));

            String rawStart = item.getLogDetails().get(i).getCreatedDate();
            String rawEnd = item.getLogDetails().get(i).getEndTime();

            Log.d("rawDateTime", "onBindViewHolder: " + rawStart);

            // Times appear only when both start and end are present; if either is missing, or
            // either fails to parse, both cells stay blank.
            if (rawStart != null && !rawStart.isEmpty() && rawEnd != null && !rawEnd.isEmpty()) {
                try {
                    // Input format
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.getDefault());
                    // Same conversion as the list row: parsed as UTC, printed in the device zone
                    // with a 12-hour clock and AM/PM marker.
                    inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date startDate = inputFormat.parse(rawStart);
                    Date endDate = inputFormat.parse(rawEnd);

                    // Output format
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault());
                    outputFormat.setTimeZone(TimeZone.getDefault());

                    StartTime.setText(outputFormat.format(startDate));
                    endTime.setText(outputFormat.format(endDate));

                } catch (ParseException e) {
                    e.printStackTrace();
                    StartTime.setText("");
                    endTime.setText("");
                }
            } else {
                StartTime.setText("");
                endTime.setText("");
            }

            dynamicContainer.addView(itemView);
        }

        // Close button
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Show dialog
        dialog.show();
    }

    // Returns an empty string for null text
    private String safeText(String text) {
        return text != null ? text : "";
    }



    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it looks up the row's views once per
     * inflation and caches them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTime, category,TicketDetails;
        ImageView attachment;
        LinearLayout editLayout, deleteLayout,ReFreshButton;
        TextView serilNo,Ticketid,Newid,AddStatus;
        Button add;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTime = itemView.findViewById(R.id.DateTime);
            category = itemView.findViewById(R.id.Category);
            attachment = itemView.findViewById(R.id.Attachment);
            editLayout = itemView.findViewById(R.id.editCC);
            deleteLayout = itemView.findViewById(R.id.deleteCC);
            ReFreshButton = itemView.findViewById(R.id.ReFreshButton);
            add =  itemView.findViewById(R.id.SearchNew);
            serilNo = itemView.findViewById(R.id.serilNo);
            Ticketid = itemView.findViewById(R.id.Ticketid);
            TicketDetails = itemView.findViewById(R.id.TicketDetails);
            Newid = itemView.findViewById(R.id.Newid);
            AddStatus = itemView.findViewById(R.id.AddStatus);
        }
    }
}
