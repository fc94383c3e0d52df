/*
 * Binds shift rows to a RecyclerView, showing a 1-based serial number, name, start and end times,
 * grace period, and edit and toggle icons. Tapping edit writes the row to Paper storage under
 * "Key" and opens ShiftMasterPost with "send" set to "edit". Tapping the toggle asks for
 * confirmation, flips the status between "A" and "D", passes the shift id, the new status and the
 * user id to the host's listener, and then shows a brief success dialog. For "Employee" users on
 * the "Shift" config, the update and delete flags decide whether each icon is enabled. The icon
 * colour and edit visibility follow each row's active status.
 */
package com.example.retailapllication.masters.shiftmaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.ShiftMasterResponse;
import com.example.retailapllication.utils.CommonConstatnts;

import io.paperdb.Paper;

import java.util.List;

public class ShiftMasterAdapter extends RecyclerView.Adapter<ShiftMasterAdapter.MyViewHolder> {
    private Context context;
    private List<ShiftMasterResponse> data;
    private ShiftMasterAdapter.OnDeleteButtonClickListener onDeleteButtonClickListener;
    /**
     * These strings must be non-null: onBindViewHolder calls equalsIgnoreCase on userTypeName,
     * then on configname, and then on the access flag, and each call runs only if the one before
     * it matched.
     */
    String configname, updateaccess, deleteaccess, userTypeName;
    SharedPreferences getAllGlobalValues;
    /**
     * UserId is read again from preferences on every bind, and the confirm button sends whatever
     * value it last held.
     */
    int UserId;

    public interface OnDeleteButtonClickListener {
        void onDeleteButtonClick(String shiftId, String status, int userId);
    }

    public ShiftMasterAdapter(Context context,
            List<ShiftMasterResponse> data,
            ShiftMasterAdapter.OnDeleteButtonClickListener onDeleteButtonClickListener, String configname,
            String updateaccess, String deleteaccess, String userTypeName) {
        this.context = context;
        this.data = data;
        this.onDeleteButtonClickListener = onDeleteButtonClickListener;
        this.configname = configname;
        this.updateaccess = updateaccess;
        this.deleteaccess = deleteaccess;
        this.userTypeName = userTypeName;

        // Paper must be initialised before Paper.book() is used in the edit click handler.
        Paper.init(context);
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_shift_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        Log.d("UserIdss", "onCreate: " + UserId);
        // The serial number is position + 1, so the first row shows 1; the "" + prefix turns a
        // null field into the text "null".
        holder.slno.setText("" + (position + 1));
        holder.shiftName.setText("" + data.get(position).getShiftName());
        holder.startTime.setText("" + data.get(position).getStartTime());
        holder.endTime.setText("" + data.get(position).getEndTime());
        holder.gracePeriod.setText("" + data.get(position).getGracePeriod());

        // The enabled state is changed only for employees on the Shift config, where "Y" in any
        // case enables the icon; for all other users this code leaves the enabled state alone.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Shift")) {
            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.edit.setEnabled(true);
            } else {
                holder.edit.setEnabled(false);
            }
        }
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Shift")) {
            if (deleteaccess.equalsIgnoreCase("Y")) {
                holder.delete.setEnabled(true);
            } else {
                holder.delete.setEnabled(false);
            }
        }
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShiftMasterPost.class);
                intent.putExtra("send", "edit");
                // The row object is written before the activity starts, so it is already in Paper
                // storage under "Key" when the edit screen opens.
                Paper.book().write("Key", (data.get(position)));
                context.startActivity(intent);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status;
                String statusMessage;
                // "A" maps to the target status "D"; any other value, including lowercase "a",
                // maps to "A". A null status throws here.
                if (data.get(position).getActiveStatus().equals("A")) {
                    status = "D";
                    statusMessage = "Are you sure you want to deactivate this ItemFt?";
                } else {
                    status = "A";
                    statusMessage = "Are you sure you want to activate this ItemFt?";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("ShiftMaster");
                builder.setMessage(statusMessage);
                final String finalStatus = status;
                builder.setPositiveButton(status.equals("D") ? "Deactivate" : "Activate",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The success dialog follows at once; nothing here waits for, or
                                // checks, what the listener does with the request.
                                onDeleteButtonClickListener.onDeleteButtonClick(data.get(position).getShiftId(),
                                        finalStatus, UserId);

                                if (finalStatus.equals("A")) {
                                    showAlert(R.drawable.ic_check, "Activated Successfully", "Success");

                                } else {
                                    showAlert(R.drawable.ic_check, "Deactivated Successfully", "Success");
                                }
                            }
                        });

                // A null listener on the negative button means Cancel just dismisses the dialog
                // without calling anything.
                builder.setNegativeButton("Cancel", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        ShiftMasterResponse currentItem = data.get(position);
        // The status check below runs after this one and sets edit visibility again, so the active
        // status decides the final visibility.
        if (data.get(position).isActive()) {
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        // Active rows get a colorPrimaryDark toggle icon and a visible edit icon; inactive rows
        // get a red icon and a hidden edit icon.
        if (currentItem.getActiveStatus().equals("A")) {
            holder.delete.setColorFilter(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setColorFilter(context.getResources().getColor(R.color.red));
            holder.edit.setVisibility(View.GONE);
        }
        showNoDataImage(holder);
    }

    /**
     * The dialog shows the given icon and message, and the Handler closes it after 700 ms;
     * Handler() binds to the calling thread's looper, which here is the UI thread of the click.
     */
    private void showAlert(int i, String activatedSuccessfully, String success) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(success);

        ImageView ivSuccessImage = dialog.findViewById(R.id.ivSImage);
        TextView tvMsg = dialog.findViewById(R.id.tvMsg);

        ivSuccessImage.setImageResource(i);
        tvMsg.setText(activatedSuccessfully);

        dialog.show();

        final Handler h = new Handler();
        final int delay = 700; // milliseconds

        h.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, delay);
    }

    /**
     * The noData view may be absent from the row layout, hence the null check; it shows only when
     * the list is null or empty.
     */
    private void showNoDataImage(MyViewHolder holder) {
        if (holder.noData != null) {
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null here, unlike in showNoDataImage, which checks for null.
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, shiftName, startTime, endTime, gracePeriod;
        ImageView delete, edit, noData;

        public MyViewHolder(View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            shiftName = itemView.findViewById(R.id.shiftname);
            startTime = itemView.findViewById(R.id.startTime);
            endTime = itemView.findViewById(R.id.endTime);
            gracePeriod = itemView.findViewById(R.id.gracePeriod);
            delete = itemView.findViewById(R.id.active);
            edit = itemView.findViewById(R.id.edit);
            noData = itemView.findViewById(R.id.noData);
        }
    }

}
