/*
 * Shows config master records as rows of a RecyclerView and lets the user open a record for
 * editing or flip its active status. The host ConfigMasterMob screen passes in the list and the
 * access flags through the constructor. onBindViewHolder fills each row, sets whether the edit and
 * delete icons are enabled, and attaches their click handlers. Edit launches ConfigMasterMobAdd
 * with the record's fields as extras. Delete asks for confirmation, then deleteconfigMaster sends
 * the toggled status to the server. On a successful reply, showAlert shows a short message and,
 * 700 ms later, asks the host screen to reload its list through getconfigMaster.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.configmaster;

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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.EmployeeAddResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.NetworkConnection;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host is typed as ConfigMasterMob rather than a plain Context because the adapter calls its
 * overridePendingTransition and getconfigMaster methods.
 */
public class ConfigMasterMobAdapter extends RecyclerView.Adapter<ConfigMasterMobAdapter.MyViewHolder> {


    /**
     * Read from shared preferences on every bind. It is separate from userTypeName, which comes
     * from the constructor; the two names differ only in the case of the first letter.
     */
    private String UserTypeName;
    SharedPreferences getAllGlobalValues;


    /**
     * Values passed in by the host. updateaccess and deleteaccess are checked against "Y" only
     * when userTypeName is "Employee" and configname is "Common Master".
     */
    String userTypeName,configname,updateaccess,deleteaccess;    ConfigMasterMob context;

    /**
     * Backing list, held by reference. Rows index into it by adapter position, and getItemCount
     * treats null as an empty list.
     */
    private List<EmployeeAddResponse> data;

    /**
     * Stores the arguments exactly as given, with no copying or validation.
     */
    public ConfigMasterMobAdapter(ConfigMasterMob configMasterMob, List<EmployeeAddResponse> pageData, String userTypeName, String configname, String updateaccess, String deleteaccess) {
        this.context = configMasterMob;
        this.data = pageData;
        this.userTypeName = userTypeName;
        this.configname = configname;
        this.updateaccess = updateaccess;
        this.deleteaccess = deleteaccess;

    }

    @NonNull
    @Override
    public ConfigMasterMobAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // parent is still passed so the layout's own layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.config_master_mob_recyc, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigMasterMobAdapter.MyViewHolder holder, int position) {
        // Reloaded on each bind, so a change to the stored user type takes effect the next time a
        // row is bound.
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);




        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"");

        // The serial number is 1-based: position 0 shows "1".
        holder.slno.setText(""+(position + 1));
        holder.configType.setText(""+ data.get(position).getTypeName());
        holder.configName.setText(""+data.get(position).getConfigName());
        // Both icons start out non-clickable. A listener set further down makes the view clickable
        // again, because View.setOnClickListener turns clickability back on.
        holder.edit.setFocusable(false);
        holder.edit.setClickable(false);
        holder.delete.setClickable(false);
        holder.delete.setClickable(false);

        // For an employee in the Common Master section, the update flag decides whether edit is
        // enabled. For example, "y" enables it, since the comparison ignores case. For any other
        // user type or section, the enabled state is left unchanged here.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Common Master")) {
            if (updateaccess.equalsIgnoreCase("Y")) {

                holder.edit.setEnabled(true);


            } else {

                holder.edit.setEnabled(false);
            }

        }


        // Same rule as for edit, but deleteaccess decides whether the status toggle icon is
        // enabled.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Common Master")) {
            if (deleteaccess.equalsIgnoreCase("Y")) {

                holder.delete.setEnabled(true);


            } else {

                holder.delete.setEnabled(false);
            }

        }

        Log.d("UserTypeName ", "User Typee name Config master Adapter: "+UserTypeName);


        // When the stored user type contains both "Admin" and "Employee", no click listeners are
        // attached in this bind. In every other case, edit and delete get their handlers.
        if(UserTypeName.contains("Admin") && UserTypeName.contains("Employee")) {
            holder.edit.setFocusable(false);
            holder.edit.setClickable(false);
            holder.delete.setClickable(false);
            holder.delete.setClickable(false);

        }

        else{

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row's fields as extras so ConfigMasterMobAdd can prefill its
                    // form, with "send" set to "edit". Every value except NumFId is prefixed with
                    // "", which turns it into a string; a null field becomes the text "null".
                    Intent intent = new Intent(context, ConfigMasterMobAdd.class);
                    intent.putExtra("send", "edit");
                    intent.putExtra("TypeId", ""+ data.get(position).getTypeId());
                    intent.putExtra("TypeName", ""+data.get(position).getTypeName());
                    intent.putExtra("ConfigName", ""+data.get(position).getConfigName());
                    intent.putExtra("AlphaNumFId", ""+data.get(position).getAlphaNumFId());
                    intent.putExtra("NumFId", data.get(position).getNumFId());
                    intent.putExtra("SmallIcon",""+data.get(position).getSmallIcon());
                    intent.putExtra("UpdatedBy", ""+data.get(position).getUpdatedBy());
                    intent.putExtra("ConfigId",""+data.get(position).getConfigId());
                    Log.d("intentConfigIdss", "onClick: "+data.get(position).getConfigId());
                    context.startActivity(intent);
                    // The slide animation applies to the transition just started, so this call
                    // must come after startActivity.
                    context.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    Log.d("CustomerMasterAdapter", "Edit button clicked for position " + position);
                }
            });
            // The status decides the delete icon. "D" shows the refresh icon and offers
            // re-activation; any other value shows the delete icon and offers deactivation. Both
            // branches call the same deleteconfigMaster, which works out the new status itself.
            String status = data.get(position).getActiveStatus();
            if (status.equals("D")) {
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Config Master");
                        builder.setMessage("Are you sure you want to Active this record?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The success alert is shown once the server replies
                                // successfully.
                                deleteconfigMaster(data.get(position));

                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Dismiss the dialog
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
                holder.delete.setImageResource(R.drawable.refresh);
            } else {
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Config Master ");
                        builder.setMessage("Are you sure you want to Inactive this record?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteconfigMaster(data.get(position));
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Dismiss the dialog
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }


                });
                holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete);
            }
            // Edit is shown only for "A" and hidden, keeping its space, for "D". Any other status
            // leaves whatever visibility the recycled row already had.
            if (status.equals("A")) {
                holder.edit.setVisibility(View.VISIBLE);
            } else if (status.equals("D")) {
                holder.edit.setVisibility(View.INVISIBLE);
            }
        }

    }



    /**
     * Sends the opposite status for the record: "A" becomes "D", and any other value, including
     * "D", becomes "A". For example, an inactive row holding "D" sends "A" and, on success, shows
     * "Activated Successfully". The local record is not changed; the list is refreshed by
     * showAlert instead.
     */
    private void deleteconfigMaster(EmployeeAddResponse myListData) {

        String update;
        if (myListData.getActiveStatus().equals("A")) {
            update = "D";
        } else {
            update = "A";

        }
        // The loader is shown before the asynchronous call, and both callbacks dismiss it through
        // NetworkConnection.progressDialog.
        NetworkConnection.showLoader(context);
        APIClientNew Request = APIClientNew.getapiClient();
        Log.d( "netee","onResponse: "+Request.toString());
        // The request carries the config id, the new status and the record's CreatedBy value.
        Call<CommonData> call =Request.getapiInterface().deleteconfigMaster(myListData.getConfigId()
                ,update, myListData.getCreatedBy());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                NetworkConnection.progressDialog.dismiss();
                Log.d("response", "onResponse: "+response.raw());

                // An unsuccessful HTTP response is only logged, and no success message is shown.
                if (response.isSuccessful()){

                    Log.d("successful", "onResponse: "+response.raw());
                    showAlert(R.drawable.ic_check, update.equals("A") ? "Activated Successfully" : "Deactivated Successfully", "Success");

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // A network or conversion failure only closes the loader and logs the error; the
                // row keeps its old status.
                NetworkConnection.progressDialog.dismiss();
                Log.d("onFailure", "Unable to submit post to API.  " + t);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout. The delete field is bound to the view
     * with id active, the icon that toggles the status.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno,configType,configName;
        ImageView delete,edit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = (TextView) itemView.findViewById(R.id.slno);
            configType = (TextView) itemView.findViewById(R.id.configType);
            configName = (TextView) itemView.findViewById(R.id.configName);
            delete = (ImageView) itemView.findViewById(R.id.active);
            edit = (ImageView) itemView.findViewById(R.id.edit);

        }
    }

    /**
     * Shows a custom dialog with the given icon and message. After 700 ms it closes the dialog and
     * calls the host's getconfigMaster, so the list reflects the changed status. The status
     * argument is used only as the dialog title.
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
        // The handler is created on the calling thread's looper, so showAlert must be called from
        // the UI thread, as Retrofit's response callbacks are.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // The refresh runs only after a successful toggle, since that is the only path
                // that calls showAlert.
                context.getconfigMaster();
            }
        }, 700);
    }
}
