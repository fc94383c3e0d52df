/*
 * Lists saved QR/barcode setup entries, one row per ConfigDataBarCodeQrCode, showing a serial
 * number, the session name and a comma-separated list of option names. Each row's active icon
 * removes that entry from the list in place. It then tells the owning MobQrBarSetup screen to hide
 * its footer once the list is empty, and to run PaperSize. The edit icon hands the entry's fields
 * to the editor callback, and every bind also passes the row's active icon to deletemethod. The
 * list passed in is the one changed here, so the screen and the adapter share its contents.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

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

public class MobQRBarSetupAdapter extends RecyclerView.Adapter<MobQRBarSetupAdapter.QRBarViewHolder> {
    /**
     * The owning screen; its footer view and PaperSize method are used after each removal, and
     * every use is guarded against null.
     */
    MobQrBarSetup      context;
    List<ConfigDataBarCodeQrCode> configDataList;
    /**
     * Callback, supplied by the caller, that handles edit requests and receives each row's active
     * icon.
     */
    editor ItemInterface;

    /**
     * Submit view that is made focusable again after any row is removed.
     */
    LinearLayout QR_Bar_Submit;

    public MobQRBarSetupAdapter(MobQrBarSetup context, List<ConfigDataBarCodeQrCode> configDataList, editor ItemInterface, LinearLayout QR_Bar_Submit) {
        this.context           = context;
        this.configDataList    = configDataList;
        this.ItemInterface     = ItemInterface;

        this.QR_Bar_Submit     = QR_Bar_Submit;
    }

    @NonNull
    @Override
    public QRBarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QRBarViewHolder(LayoutInflater.from(context).inflate(R.layout.mob_qr_bar_setup_recyc, parent, false));
    }

    @Override
    public void onBindViewHolder(QRBarViewHolder holder, int position) {
        ConfigDataBarCodeQrCode configData = configDataList.get(position);
        holder.slno.setText(String.valueOf(position + 1));

        // Set Size and Options
        holder.Size.setText(configData.getSessionName());
        Log.d("Adapter", "onBindViewHolder: "+configData.getSessionName());
        List<String> optionNames = configData.getOptionNames();
        // Joins the names with ", " and then trims the trailing separator: ["Name","Price"] builds
        // "Name, Price, " and becomes "Name, Price". An empty list leaves an empty string, so the
        // trim is skipped.
        StringBuilder optionsText = new StringBuilder();
        for (String optionName : optionNames) {
            optionsText.append(optionName).append(", ");
        }
        if (optionsText.length() > 0) {
            optionsText.setLength(optionsText.length() - 2);
        }
        holder.options.setText(optionsText.toString());

        holder.active.setOnClickListener(v -> {
            // Remove the item from the list when active is clicked
            int currentPosition = holder.getAdapterPosition();

            if (currentPosition != RecyclerView.NO_POSITION) {
                configDataList.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds the rows from the removed one onward so their serial numbers update,
                // e.g. removing row 2 of 5 makes the old row 3 show 2.
                notifyItemRangeChanged(currentPosition, configDataList.size());

                if (configDataList.isEmpty() && context != null){
                    context.footer.setVisibility(View.GONE);
                }
                if(context!=null){
                    context.PaperSize();
                }
                QR_Bar_Submit.setFocusable(true);
            }
        });

        holder.edit.setOnClickListener(v -> {
            // Hand the config details to the editor
            ItemInterface.editmethod(
                    Collections.singletonList(configData.getPositionTBC()),  // Pass positionTBC
                    Collections.singletonList(configData.getPositionLR()),   // Pass positionLR
                    configData.getOptionNames(),                             // List of option names
                    configData.getSessionName(),                             // selectedSize
                    configData.getSessionId(),                               // sessionId
                    configData.getOptionIds(),                               // List<Integer> optionIds
                    holder.active                                            // ImageView for active button
            );
        });

        // Runs on every bind, including for recycled holders, so the callback receives each row's
        // active icon as that row is shown.
        ItemInterface.deletemethod(holder.active);
    }

    @Override
    public int getItemCount() {
        return configDataList.size();
    }

    /**
     * Implemented by the caller: editmethod receives one entry's details for editing, and
     * deletemethod receives a row's active icon.
     */
    public interface editor{
        void editmethod(List<String> positionTbc, List<String> positiolr, List<String> optionNames, String name, Integer sessionId, List<Integer> optionIds, ImageView imageView);
        void deletemethod(ImageView imageView);
    }

    public class QRBarViewHolder extends RecyclerView.ViewHolder {
        TextView slno, Size, options;
        ImageView active,edit;

        public QRBarViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            Size=itemView.findViewById(R.id.Size);
            options=itemView.findViewById(R.id.options);
            active=itemView.findViewById(R.id.active);
            edit=itemView.findViewById(R.id.edit);

        }
    }
}
