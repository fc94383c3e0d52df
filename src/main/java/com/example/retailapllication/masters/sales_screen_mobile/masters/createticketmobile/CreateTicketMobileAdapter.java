/*
 * Shows tickets in a RecyclerView, one row per ticket, with a serial number, the created date
 * reformatted for display, the category and the details, and passes row actions to a
 * CreateTicketListener. Delete and restore clicks first change the ticket's local active status
 * and rebind the row, so its buttons swap at once, and only then fire the callback. The ticket
 * list is held by reference, so filterByDateOnly and the caller share and change the same list.
 * Rows with status "D" show only the restore button, and all other rows show edit and delete.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.createticketmobile;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.CreateTicketMainRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreateTicketMobileAdapter extends RecyclerView.Adapter<CreateTicketMobileAdapter.TicketViewHolder> {

    /**
     * Stored as given, not copied. filterByDateOnly clears and refills this same list, so the
     * caller's list shrinks too.
     */
    private final List<CreateTicketMainRes> ticketList;
    private final CreateTicketListener listener;

    public CreateTicketMobileAdapter(List<CreateTicketMainRes> ticketList, CreateTicketListener listener) {
        this.ticketList = ticketList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.create_ticket_pending_recycler, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CreateTicketMainRes ticket = ticketList.get(position);

        holder.SINO.setText(String.valueOf(position + 1));
        // Both the serial and ID columns show the one-based row position, not the ticket's own ID:
        // position 0 shows 1.
        holder.ticketIdText.setText(String.valueOf(position + 1));
        String rawDate = ticket.getCreatedDate();
        // This fallback text stays when the date is null, empty or fails to parse.
        String formattedDate = "Invalid date";

        if (rawDate != null && !rawDate.isEmpty()) {
            try {
                // ✅ Force format ISO (your API format)
                SimpleDateFormat isoFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS",
                        Locale.getDefault()
                );

                // parse reads from the start of the string and may ignore trailing characters, but
                // a value without the dot and millisecond part throws ParseException.
                Date date = isoFormat.parse(rawDate);

                // ✅ Output format
                SimpleDateFormat displayFormat = new SimpleDateFormat(
                        "dd MMM yyyy",
                        Locale.getDefault()
                );

                // Gives day, abbreviated month name in the device locale, and four-digit year.
                formattedDate = displayFormat.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("DateParseError", "Failed to parse: " + rawDate);
            }
        }

        holder.ticketDateText.setText(formattedDate);





        holder.ticketCategoryText.setText(ticket.getCateName());
        holder.ticketDetailsText.setText(ticket.getDetails());

        Log.d("DATE_FORMAT", "onBindViewHolder: "+formattedDate);
        Log.d("DATE_FORMAT", "onBindViewHolder: "+rawDate);


        // Set click listeners
        if (listener != null) {
            // Each bind replaces the click listeners on a recycled holder, so every lambda
            // captures the ticket bound to the row right now.
            holder.editCC.setOnClickListener(v -> {
                Log.d("CreateTicketAdapter", "Edit clicked for ticket ID: " + ticket.getTicketId());
                listener.onEditClick(ticket);
            });

            // getAdapterPosition is read at click time rather than the bound position, because the
            // row may have moved since binding. The rebind then hides edit and delete and shows
            // restore.
            holder.deleteCC.setOnClickListener(v -> {
                Log.d("CreateTicketAdapter", "Delete clicked for ticket ID: " + ticket.getTicketId());

                // ✅ Change local status immediately
                ticket.setActiveStatus("D");

                // ✅ Update UI instantly
                notifyItemChanged(holder.getAdapterPosition());


                // ✅ Also call listener
                listener.onDeleteClick(ticket);
            });

            // Mirrors delete: marking the ticket "A" makes edit and delete reappear after the
            // rebind. The listener has to read the new status to tell restore from delete.
            holder.ReFreshButton.setOnClickListener(v -> {
                Log.d("CreateTicketAdapter", "Refresh clicked for ticket ID: " + ticket.getTicketId());
                // 🔥 Change local status immediately
                ticket.setActiveStatus("A");

                // 🔥 Update UI instantly
                notifyItemChanged(holder.getAdapterPosition());

                // 🔥 Status change is also reported through the delete callback
                listener.onDeleteClick(ticket);
            });


        } else {
            Log.d("CreateTicketAdapter", "Listener is null, cannot set click listeners");
        }
        // Visibility is set on every bind, including binds triggered by notifyItemChanged, so
        // recycled rows never keep stale buttons. A null status counts as active.
        String status = ticket.getActiveStatus();

        if ("D".equals(status)) {
            holder.editCC.setVisibility(View.GONE);
            holder.deleteCC.setVisibility(View.GONE);
            holder.ReFreshButton.setVisibility(View.VISIBLE);
        } else {
            holder.editCC.setVisibility(View.VISIBLE);
            holder.deleteCC.setVisibility(View.VISIBLE);
            holder.ReFreshButton.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    // Keeps only tickets created on the given yyyy-MM-dd date
    public void filterByDateOnly(String filterDate) {

        // New formatters are built on each call. The ISO pattern matches the one used when binding
        // rows.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());
        SimpleDateFormat onlyDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        List<CreateTicketMainRes> filteredList = new ArrayList<>();

        // Keeps a ticket only when its date, reduced to yyyy-MM-dd text, equals filterDate
        // exactly. Tickets with a null, empty or unparsable date are dropped.
        for (CreateTicketMainRes ticket : ticketList) {

            String rawDate = ticket.getCreatedDate();

            if (rawDate != null && !rawDate.isEmpty()) {
                try {
                    Date ticketDate = isoFormat.parse(rawDate);

                    String ticketDateOnly = onlyDateFormat.format(ticketDate);

                    if (ticketDateOnly.equals(filterDate)) {
                        filteredList.add(ticket);
                    }

                } catch (ParseException e) {
                    Log.e("DateFilterError", "Parse failed: " + rawDate);
                }
            }
        }

        // Replaces the contents in place, so removed tickets are gone from the shared list. A
        // later filter by another date only searches what is left.
        ticketList.clear();
        ticketList.addAll(filteredList);

        notifyDataSetChanged();
    }

    /**
     * Delete and restore both arrive through onDeleteClick, and the ticket's activeStatus tells
     * which one happened.
     */
    public interface CreateTicketListener {
        void onEditClick(CreateTicketMainRes ticket);
        void onDeleteClick(CreateTicketMainRes ticket);
    }

    /**
     * Looks up each row view once at creation so binding can reuse the references.
     */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        TextView SINO,ticketIdText, ticketDateText, ticketCategoryText, ticketDetailsText;
        LinearLayout editCC, deleteCC,ReFreshButton;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);

            SINO = itemView.findViewById(R.id.SINO);
            ticketIdText = itemView.findViewById(R.id.ID);
            ticketDateText = itemView.findViewById(R.id.TimeDate);
            ticketCategoryText = itemView.findViewById(R.id.Categorys);
            ticketDetailsText = itemView.findViewById(R.id.Details);
            editCC = itemView.findViewById(R.id.editCC);
            deleteCC = itemView.findViewById(R.id.deleteCC);
            ReFreshButton = itemView.findViewById(R.id.ReFreshButton);
        }
    }
}
