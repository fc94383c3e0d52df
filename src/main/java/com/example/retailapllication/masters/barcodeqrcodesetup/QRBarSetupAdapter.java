/*
 * Shows barcode and QR configuration entries in a RecyclerView, each row holding a serial number,
 * a session name and the comma-joined option names. Tapping a row's active icon removes that entry
 * from the list passed in. When the list empties the host QRBarSetup's footer is hidden, and after
 * each removal the host's PaperSize is called. The edit icon hands the row's values to the editor
 * callback. Every bind also passes the row's active icon to deletemethod.
 */
package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;

import java.util.Collections;
import java.util.List;

public class QRBarSetupAdapter extends RecyclerView.Adapter<QRBarSetupAdapter.QrBarViewHolder> {
    /**
     * This is the host QRBarSetup screen rather than a plain Context. Its footer field and its
     * PaperSize method are used after a row is removed.
     */
    QRBarSetup context;
    List<ConfigDataBarCodeQrCode> configDataList;
    editor ItemInterface;
    LinearLayout QR_Bar_Submit;

    public QRBarSetupAdapter(QRBarSetup context, List<ConfigDataBarCodeQrCode> configDataList, editor ItemInterface, LinearLayout QR_Bar_Submit) {
        this.context = context;
        this.configDataList = configDataList;
        this.ItemInterface = ItemInterface;
        this.QR_Bar_Submit = QR_Bar_Submit;
    }

    @NonNull
    @Override
    public QrBarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QrBarViewHolder(LayoutInflater.from(context).inflate(R.layout.qr_bar_setup_recyc, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QrBarViewHolder holder, int position) {
        ConfigDataBarCodeQrCode config = configDataList.get(position);
        holder.slno.setText(String.valueOf(position + 1));
        holder.Size.setText(config.getSessionName());
        Log.d("Adapter", "onBindViewHolder: " + config.getSessionName());
        List<String> optionNames = config.getOptionNames();
        // Example: options ["A","B"] build "A, B, " and the trailing two characters are cut,
        // giving "A, B". An empty option list gives "".
        StringBuilder builder = new StringBuilder();
        for (String name : optionNames) {
            builder.append(name).append(", ");
        }
        if (builder.length() > 0)
            builder.setLength(builder.length() - 2);
        holder.options.setText(builder.toString());
        holder.active.setOnClickListener(v -> {
            // The current adapter position is read at click time because earlier removals shift
            // rows, which would make the bind-time position stale.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                configDataList.remove(pos);
                notifyItemRemoved(pos);
                // Rebinds the rows from pos onward so their serial numbers move up. Removing row 2
                // of 5, for example, renumbers the rows that were 3 to 5 as 2 to 4.
                notifyItemRangeChanged(pos, configDataList.size());

                // If list is empty after removal, hide footer
                if (configDataList.isEmpty()) {
                    if (context != null) {
                        context.footer.setVisibility(View.GONE);
                    }
                }
                if (context != null) {
                    context.PaperSize();
                }
                QR_Bar_Submit.setFocusable(true);
            }
        });
        // The single positionTBC and positionLR values are wrapped in one-element lists to fit the
        // callback. The active icon is passed along so the callback can act on that row.
        holder.edit.setOnClickListener(v -> {
            ItemInterface.editmethod(
                    Collections.singletonList(config.getPositionTBC()),
                    Collections.singletonList(config.getPositionLR()),
                    config.getOptionNames(),
                    config.getSessionName(), config.getSessionId(), config.getOptionIds(), holder.active
            );
        });

        // This runs on every bind, so the callback receives the active icon each time a row is
        // shown or rebound, not only when it is clicked.
        ItemInterface.deletemethod(
                holder.active
        );
    }

    @Override
    public int getItemCount() {
        return configDataList.size();
    }

    public class QrBarViewHolder extends RecyclerView.ViewHolder {
        TextView slno, Size, options;
        ImageView active, edit;

        public QrBarViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            Size = itemView.findViewById(R.id.Size);
            options = itemView.findViewById(R.id.options);
            active = itemView.findViewById(R.id.active);
            edit = itemView.findViewById(R.id.edit);
        }
    }

    /**
     * Implemented by the caller to receive a row's data for editing and its active icon on every
     * bind.
     */
    public interface editor {
        void editmethod(List<String> positionTBC, List<String> positionLR, List<String> optionName, String SessionName, Integer SessionId, List<Integer> optionId, ImageView active);

        void deletemethod(ImageView active);
    }
}
