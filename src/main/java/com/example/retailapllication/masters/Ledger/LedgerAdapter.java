/*
 * Shows a list of LedgerResPojo entries in a RecyclerView, one activity_ledger_rec row per entry.
 * RecyclerView asks getItemCount for the row count, inflates rows through onCreateViewHolder, and
 * has ViewHolder look each row's views up once. It then calls onBindViewHolder for each position
 * to fill those views from the entry at that index. When the list is null or empty, the adapter
 * still reports one row and binds it as a placeholder: the withoutdata layout is shown and every
 * text field is blanked.
 */
package com.example.retailapllication.masters.Ledger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.LedgerResPojo;

import java.util.ArrayList;
import java.util.List;

class LedgerAdapter extends RecyclerView.Adapter<LedgerAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list as passed, which may be
     * null; getItemCount and onBindViewHolder both check for null before using it.
     */
    List<LedgerResPojo> data = new ArrayList<LedgerResPojo>();
    Context context;

    public LedgerAdapter(Context context, List<LedgerResPojo> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull


    @Override
    public LedgerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.activity_ledger_rec, parent, false);
        return new LedgerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This repeats the test in getItemCount, so the single placeholder position on a null or
        // empty list always falls into the else branch.
        if (data != null && data.size() > 0) {
            holder.withoutdata.setVisibility(View.GONE);
            // The serial number is one-based: position 0 shows "1".
            holder.slno.setText((position + 1) + "");

            Context context = holder.itemView.getContext();
            if (data.get(position).getTypeName() != null) {
                holder.type.setText(data.get(position).getTypeName());
                // Both branches set a colour because holders are recycled, and a row reused after
                // an "OB" row would otherwise keep its red text.
                if (data.get(position).getTypeName().equalsIgnoreCase("OB")) {
                    holder.type.setTextColor(ContextCompat.getColor(context, R.color.red));
                } else {
                    holder.type.setTextColor(ContextCompat.getColor(context, R.color.black));

                }
            } else {
                holder.type.setText("");
            }

            if (data.get(position).getCustId() != null) {
                holder.cusid.setText("" + data.get(position).getCustId());
            } else {
                holder.cusid.setText("");
            }

            if (data.get(position).getCustName() != null) {
                holder.cusname.setText("" + data.get(position).getCustName());
            } else {
                holder.cusname.setText("");
            }

            if (data.get(position).getMobileNo() != null) {
                holder.mobno.setText("" + data.get(position).getMobileNo());
            } else {
                holder.mobno.setText("");
            }

            if (data.get(position).getAddress1() != null) {
                holder.address.setText("" + data.get(position).getAddress1());
            } else {
                holder.address.setText("");
            }


            if (data.get(position).getPaymentTypeName() != null) {
                holder.paymode.setText("" + data.get(position).getPaymentTypeName());
            } else {
                holder.paymode.setText("");
            }

            if (data.get(position).getDate() != null) {
                // Only the first ten characters are kept, so a value like "YYYY-MM-DDThh:mm:ss"
                // shows as "YYYY-MM-DD". A non-null date shorter than ten characters makes
                // substring throw StringIndexOutOfBoundsException.
                String dateOnly = data.get(position).getDate().substring(0, 10);
                holder.date.setText(dateOnly);
            } else {
                holder.date.setText("");
            }

            if (data.get(position).getDebit() != null) {
                holder.debit.setText("" + data.get(position).getDebit());
            } else {
                holder.debit.setText("");
            }

            if (data.get(position).getCredit() != null) {
                holder.credit.setText("" + data.get(position).getCredit());
            } else {
                holder.credit.setText("");
            }
            // A credit balance is shown in green only when it is above zero; a zero or negative
            // balance leaves the field blank.
            if (data.get(position).getBalCredit() != null &&  data.get(position).getBalCredit()>0) {
                holder.creditbal.setText("" + data.get(position).getBalCredit());
                holder.creditbal.setTextColor(ContextCompat.getColor(context, R.color.selectedGreentxt));
            } else {
                holder.creditbal.setText("");
            }

            // The debit balance follows the same rule as the credit balance, in red: 0 shows blank
            // and 5 shows "5".
            if (data.get(position).getBalDebit() != null && data.get(position).getBalDebit()>0) {
                holder.debitbal.setText("" + data.get(position).getBalDebit());
                holder.debitbal.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.debitbal.setText("");
            }


            // The rcno field is always blank, even on rows that have data.
            holder.rcno.setText("");


        }  else {
            // In the placeholder row every text view is cleared, so a recycled holder shows
            // nothing left over from an earlier entry.
            holder.withoutdata.setVisibility(View.VISIBLE);
            holder.slno.setText("");
            holder.type.setText("");
            holder.cusid.setText("");
            holder.cusname.setText("");
            holder.rcno.setText("");
            holder.address.setText("");
            holder.paymode.setText("");
            holder.date.setText("");
            holder.mobno.setText("");
            holder.debit.setText("");
            holder.credit.setText("");
            holder.creditbal.setText("");
            holder.debitbal.setText("");
        }
    }


    @Override
    public int getItemCount() {
        // An empty or null list still counts as one row so the placeholder can appear. For
        // example, 3 entries give 3 rows, and 0 entries give 1 row.
        int itemCount;
        if (data != null && data.size() > 0) {
            itemCount = data.size();
        } else {
            itemCount = 1;
        }
        return itemCount;
    }

    /**
     * Holds the row's views, found once when the row is inflated so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView slno, type, cusid, cusname, rcno, address,
                paymode, date, mobno, debit, credit, creditbal, debitbal;
        LinearLayout withoutdata;


        public ViewHolder(View itemView) {
            super(itemView);
            slno = (TextView) itemView.findViewById(R.id.slno);
            type = (TextView) itemView.findViewById(R.id.type);
            cusid = (TextView) itemView.findViewById(R.id.cusid);
            cusname = (TextView) itemView.findViewById(R.id.cusname);
            rcno = (TextView) itemView.findViewById(R.id.rcno);
            mobno = (TextView) itemView.findViewById(R.id.mobno);
            address = (TextView) itemView.findViewById(R.id.address);
            paymode = (TextView) itemView.findViewById(R.id.paymode);
            date = (TextView) itemView.findViewById(R.id.date);
            debit = (TextView) itemView.findViewById(R.id.debit);
            credit = (TextView) itemView.findViewById(R.id.credit);
            creditbal = (TextView) itemView.findViewById(R.id.creditbal);
            debitbal = (TextView) itemView.findViewById(R.id.debitbal);
            // withoutdata is the placeholder layout that onBindViewHolder switches between GONE
            // and VISIBLE.
            withoutdata = (LinearLayout) itemView.findViewById(R.id.withoutdata);
        }
    }

}
