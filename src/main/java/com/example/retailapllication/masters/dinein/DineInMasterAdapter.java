/*
 * Lists dine-in table records in a RecyclerView, one row per entry, showing a 1-based serial
 * number, table name, chair count, dine-in type name, chair-level serve value and the chair names
 * joined into one line. The edit icon opens DineInAdd in "edit" mode with the record's fields as
 * extras. The status icon asks for confirmation, then sends the opposite status to the server
 * through APIClientNew. On a successful reply it shows a brief dialog and starts
 * DineInMainActivity again, which is how the list gets refreshed. Employee permissions for the
 * "Dine In" config decide whether the two icons are enabled.
 */
package com.example.retailapllication.masters.dinein;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.DineInResponseGet;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DineInMasterAdapter extends RecyclerView.Adapter<DineInMasterAdapter.MyViewHolder> {
    private List<DineInResponseGet> data;
    private Context context;

    SharedPreferences getAllGlobalValues;

    /**
     * Read once in the constructor and sent as the acting user with every status change; it is 0
     * when the preference key is missing.
     */
    int UserId;
    /**
     * Access flags compared against "Y" ignoring case; they are only consulted when userTypeName
     * is "Employee" and configname is "Dine In".
     */
    String updateaccess, deleteaccess;
    String userTypeName, configname;

    public DineInMasterAdapter(Context context, List<DineInResponseGet> data, String userTypeName, String configname, String updateaccess, String deleteaccess) {
        this.context = context;
        this.data = data;
        this.userTypeName = userTypeName;
        this.configname = configname;
        this.updateaccess = updateaccess;
        this.deleteaccess = deleteaccess;

        // The id is fixed for the adapter's lifetime, so the adapter has to be rebuilt to pick up
        // a different stored user.
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView slNo, tableName, chairCount, dineInType, chairName, chairLevelServe;
        /**
         * delete is bound to R.id.active and works as the activate/deactivate toggle. noData may
         * be null when the layout has no such view, which showNoDataImage checks for.
         */
        ImageView delete, edit, noData;

        public MyViewHolder(View itemView) {
            super(itemView);
            slNo = itemView.findViewById(R.id.slNo);
            tableName = itemView.findViewById(R.id.tableName);
            chairCount = itemView.findViewById(R.id.chairCount);
            dineInType = itemView.findViewById(R.id.dineInType);
            delete = itemView.findViewById(R.id.active);
            edit = itemView.findViewById(R.id.edit);
            chairName = itemView.findViewById(R.id.chairName);
            chairLevelServe = itemView.findViewById(R.id.chairLevelServe);
            noData = itemView.findViewById(R.id.noData);
        }
    }

    @NonNull
    @Override
    public DineInMasterAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dine_in_rec, parent, false);
        return new DineInMasterAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DineInMasterAdapter.MyViewHolder holder, int position) {
        // "" + value turns each field into text, so a null field would show as "null". Position 0
        // shows "1".
        holder.slNo.setText("" + (position + 1));
        holder.tableName.setText("" + data.get(position).getTableName());
        holder.chairCount.setText("" + data.get(position).getChairCount());
        holder.dineInType.setText("" + data.get(position).getDineInTypeName());
        Log.d("fdj4kd4d4", "onBindViewHolder: "+data.get(position).getDineInTypeName());
        holder.chairLevelServe.setText("" + data.get(position).getChairLevelSer());

        // Both conditions must match. For any other user type or config, the enabled state of edit
        // and delete is not set in this method.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Dine In")) {
            if (updateaccess.equalsIgnoreCase("Y"))
                holder.edit.setEnabled(true);
            else
                holder.edit.setEnabled(false);
        }

        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Dine In")) {
            if (deleteaccess.equalsIgnoreCase("Y"))
                holder.delete.setEnabled(true);
            else
                holder.delete.setEnabled(false);
        }

        // Joins the names with ", " and no trailing separator. For chairs A, B and C, the
        // separator is added after i = 0 and i = 1 only, giving "A, B, C".
        if (data.get(position).getChairLevelSerDetails() != null) {
            StringBuilder chairNames = new StringBuilder();
            for (int i = 0; i < data.get(position).getChairLevelSerDetails().size(); i++) {
                String chairName = data.get(position).getChairLevelSerDetails().get(i).getChairName();
                chairNames.append(chairName);
                if (i < data.get(position).getChairLevelSerDetails().size() - 1) {
                    chairNames.append(", ");
                }
            }
            holder.chairName.setText(chairNames.toString());
        }
        // Runs after the join, so an empty list (which would leave an empty string) and a null
        // list both end up showing "-".
        if (data.get(position).getChairLevelSerDetails() == null || data.get(position).getChairLevelSerDetails().isEmpty()) {
            // Set text to "-" if the list is null or empty
            holder.chairName.setText("-");
        }

        // The listener captures the bind-time position and reads data.get(position) when clicked.
        // Count and id fields sent with the "" prefix arrive as strings. ChairLevelSer,
        // DineInType, DineInTypeName, TableId and AppId keep their own types, so DineInAdd must
        // read them with matching getters.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DineInAdd.class);
                intent.putExtra("send", "edit");
                intent.putExtra("CompId", "" + data.get(position).getCompId());
                intent.putExtra("BranchId", "" + data.get(position).getBranchId());
                intent.putExtra("TableName", "" + data.get(position).getTableName());
                intent.putExtra("ChairCount", "" + data.get(position).getChairCount());
                intent.putExtra("ChairLevelSer", data.get(position).getChairLevelSer());
                intent.putExtra("DineInType", data.get(position).getDineInType());
                intent.putExtra("DineInTypeName", data.get(position).getDineInTypeName());
                intent.putExtra("UpdatedBy", "" + data.get(position).getUpdatedBy());
                intent.putExtra("TableId", data.get(position).getTableId());
                intent.putExtra("AppId", data.get(position).getAppId());


                context.startActivity(intent);

                Log.d("CustomerMasterAdapter", "Edit button clicked for position " + position);

            }
        });

        // "D" is treated as inactive: the icon shows the inactive drawable and the dialog offers
        // activation. Any other status goes to the else branch and offers deactivation.
        String status = data.get(position).getActiveStatus();
        if (status.equals("D")) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("DineIn Master");
                    builder.setMessage("Are you sure you want to Active this record?");
                    // Nothing changes locally here; the row only reflects the new status after the
                    // request succeeds and the activity restarts.
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The success dialog is shown once the server reply arrives.
                            deleteDineIndata(data.get(position));


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Do nothing, just dismiss the dialog
                            dialogInterface.dismiss();
                        }
                    });


                    AlertDialog alertDialog = builder.create(); // Create the AlertDialog
                    alertDialog.show(); // Show the AlertDialog
                }
            });
            holder.delete.setImageResource(R.drawable.inactive);

        } else {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("DineIn Master ");
                    builder.setMessage("Are you sure you want to Inactive this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Same call as the activate branch; deleteDineIndata itself works out
                            // the opposite status from the record.
                            deleteDineIndata(data.get(position));

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Do nothing, just dismiss the dialog
                            dialogInterface.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create(); // Create the AlertDialog
                    alertDialog.show(); // Show the AlertDialog
                }
            });
            holder.delete.setImageResource(R.drawable.active);

        }


        // Edit is hidden, but keeps its space, for inactive records. Statuses other than "A" or
        // "D" leave its visibility unchanged.
        if (status.equals("A")) {
            holder.edit.setVisibility(View.VISIBLE);
        } else if (status.equals("D")) {
            holder.edit.setVisibility(View.INVISIBLE);
        }
        // RecyclerView binds rows only for positions below getItemCount, so when this runs the
        // list has items and the image is hidden.
        showNoDataImage(holder);
    }

    /**
     * Shows the no-data drawable only when the list is null or empty, otherwise sets the view to
     * GONE; it does nothing if the row has no noData view.
     */
    private void showNoDataImage(DineInMasterAdapter.MyViewHolder holder) {
        if (holder.noData != null) {
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flips the status: "A" becomes "D", and any other value becomes "A". The request is queued
     * asynchronously with the table id, the new status and UserId as strings. The record in data
     * is not modified.
     */
    private void deleteDineIndata(DineInResponseGet myListData) {
        String newStatus = myListData.getActiveStatus().equals("A") ? "D" : "A";
        Log.d("str2", "deleteDineIndata: " + newStatus);
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface()
                .deleteDineIndata(myListData.getTableId().toString(), newStatus, String.valueOf(UserId));

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {

                Log.d("TAGEEEEEEEEERS", "onResponse: " + response.raw());
                // Only a successful HTTP status shows the success dialog. Unsuccessful replies and
                // onFailure only write to the log, with no message to the user.
                if (response.isSuccessful()) {
                    // newStatus is captured from the enclosing method, so "A" reports activation
                    // and "D" reports deactivation.
                    showAlert(R.drawable.ic_check, newStatus.equals("A") ? "Activated Successfully" : "Deactivated Successfully", "Success");
                    Log.d("TAGEEEEEEEEERA", "onResponse: " + response.raw());
                    Log.d("OnResponse", response.body().getResponse());
                }

            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("onFailure", "Unable to submit post to API.  " + t);

            }
        });
    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows rather than throwing.
        return data != null ? data.size() : 0;
    }

    /**
     * status is only used as the dialog title; resImageId and msg fill the image and text views of
     * alert_layout_rest.
     */
    private void showAlert(int resImageId, String msg, String status) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);

        ImageView ivSuccessImage = (ImageView) dialog.findViewById(R.id.ivSImage);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);

        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);

        dialog.show();

        // The no-argument Handler uses the calling thread's looper; here it is called from the
        // Retrofit response callback, which Android delivers on the main thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // After 500 ms the dialog closes and DineInMainActivity is started again to reload
                // the list; it is only shown after the status request has succeeded.
                context.startActivity(new Intent(context, DineInMainActivity.class));
            }
        }, 500);
    }
}
