/*
 * Shows configuration records in a RecyclerView, one row per record with a serial number, type,
 * name, an edit icon and a status icon. Binding reads the stored user type from shared
 * preferences. Unless that type contains both "Admin" and "Employee", it wires the edit icon to
 * open ConfigMasterAdd with the record's fields as extras, and the status icon to a confirmation
 * dialog. Confirming calls deleteconfigMaster, which flips the record between "A" and "D" through
 * a Retrofit call while a loader is shown. On a successful reply, showAlert shows a short dialog
 * and then starts ConfigMasterMain.
 */
package com.example.retailapllication.masters.configmaster;

import android.app.Activity;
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

public class ConfigMasterAdapter extends RecyclerView.Adapter<ConfigMasterAdapter.MyViewHolder>{
    private Context context;
    /**
     * Rows are read by adapter position; a null list is treated as empty by getItemCount.
     */
    private List<EmployeeAddResponse> data;
    /**
     * Refilled from shared preferences on every bind and separate from userTypeName, which comes
     * from the constructor and only drives the enable checks.
     */
    private String UserTypeName;
     SharedPreferences  getAllGlobalValues;
     /**
      * updateaccess and deleteaccess count as granted only when equal to "Y" ignoring case, and
      * they are consulted only for an "Employee" viewing "Common Master"; in every other case the
      * icons' enabled state is left untouched.
      */
     String userTypeName,configname,updateaccess,deleteaccess;

    public  ConfigMasterAdapter(Context context, List<EmployeeAddResponse> data,String userTypeName,String configname,String updateaccess,String deleteaccess) {
        this.context=context;
        this.data=data;
        this.userTypeName=userTypeName;
        this.configname=configname;
        this.updateaccess=updateaccess;
        this.deleteaccess=deleteaccess;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.config_master_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigMasterAdapter.MyViewHolder holder, int position) {
        // The USER_TYPE default is an empty string, so a missing value fails both contains checks
        // below and the listeners are attached.
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");

        // Numbering is one-based, so position 0 shows "1"; concatenating with "" turns a null
        // getter result into the text "null" instead of throwing.
        holder.slno.setText(""+(position+1));
        holder.configType.setText(""+data.get(position).getTypeName());
        holder.configName.setText(""+data.get(position).getConfigName());

        holder.edit.setFocusable(false);
        holder.edit.setClickable(false);
        holder.delete.setClickable(false);
        holder.delete.setClickable(false);

        if(userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Common Master")){
            if(updateaccess.equalsIgnoreCase("Y")){
                holder.edit.setEnabled(true);
            }else{
                holder.edit.setEnabled(false);
            }
        }

        if(userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Common Master")){
            if(deleteaccess.equalsIgnoreCase("Y")){
                holder.delete.setEnabled(true);
            }else{
                holder.delete.setEnabled(false);
            }
        }

        Log.d("UserTypeName ", "User Typee name Config master Adapter: "+UserTypeName);

        // Listeners are attached only in the else branch, so a stored type containing both
        // substrings leaves the icons with no click action from this bind.
        if (UserTypeName.contains("Admin") && UserTypeName.contains("Employee")) {
            //block
            holder.edit.setFocusable(false);
            holder.edit.setClickable(false);
            holder.delete.setClickable(false);
            holder.delete.setClickable(false);
        } else {
            // Unblock
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ConfigMasterAdd.class);
                    intent.putExtra("send", "edit");
                    // Every extra except NumFId is sent as a String built by concatenation, so the
                    // receiver must read NumFId with the getter that matches its own type.
                    intent.putExtra("TypeId", "" + data.get(position).getTypeId());
                    intent.putExtra("TypeName", "" + data.get(position).getTypeName());
                    intent.putExtra("ConfigName", "" + data.get(position).getConfigName());
                    intent.putExtra("AlphaNumFId", "" + data.get(position).getAlphaNumFId());
                    intent.putExtra("NumFId", data.get(position).getNumFId());
                    intent.putExtra("SmallIcon", "" + data.get(position).getSmallIcon());
                    intent.putExtra("UpdatedBy", "" + data.get(position).getUpdatedBy());
                    intent.putExtra("ConfigId", "" + data.get(position).getConfigId());
                    Log.d("intentConfigIdss", "onClick: " + data.get(position).getConfigId());
                    context.startActivity(intent);

                    Log.d("CustomerMasterAdapter", "Edit button clicked for position " + position);

                }
            });

            // The status is compared with equals on the value itself, so it must be non-null; "D"
            // offers activation with the inactive icon, and any other value offers deactivation
            // with the active icon.
            String status = data.get(position).getActiveStatus();
            if (status.equals("D")) {
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Config Master");
                        builder.setMessage("Are you sure you want to Active this record?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The request is only queued here; the success alert appears
                                // once the server replies successfully.
                                deleteconfigMaster(data.get(position));
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
                holder.delete.setImageResource(R.drawable.inactive);
            } else {
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Config Master ");
                        builder.setMessage("Are you sure you want to Inactive this record?");
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Both dialogs make the same call because the direction of the
                                // change is decided inside deleteconfigMaster from the record's
                                // current status.
                                deleteconfigMaster(data.get(position));
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                });
                holder.delete.setImageResource(R.drawable.active);
            }

            // Only "A" and "D" change the edit icon's visibility; any other status leaves whatever
            // visibility the view already had.
            if (status.equals("A")) {
                holder.edit.setVisibility(View.VISIBLE);
            } else if (status.equals("D")) {
                holder.edit.setVisibility(View.INVISIBLE);
            }
        }


    }

    private void deleteconfigMaster(EmployeeAddResponse myListData) {
        String newStatus ;
        // Only an exact "A" becomes "D", and every other value becomes "A"; for example, a record
        // in "D" sends "A" and later shows "Activated Successfully".
        if( myListData.getActiveStatus().equals("A"))
        {
           newStatus = "D" ;
        }
        else {
           newStatus = "A" ;
        }
        // The context is cast to Activity for the loader, so the adapter must be built with an
        // Activity or this cast throws ClassCastException.
        NetworkConnection.showLoader((Activity) context);
        final APIClientNew Request = APIClientNew.getapiClient();
        Log.d("netee", "onResponse: "+Request.toString());
        Call<CommonData> call=null;


        // The server receives the config id, the new status and the record's creator id; nothing
        // in the local list is changed here.
        call=Request.getapiInterface().deleteconfigMaster(myListData.getConfigId(),newStatus,myListData.getCreatedBy());



       call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // The loader is dismissed first in both callbacks so it never outlives the
                // request; an unsuccessful HTTP reply is only logged and shows no alert.
                NetworkConnection.progressDialog.dismiss();
                Log.d("response", "onResponse: "+response.raw());
                if(response.isSuccessful())
                {
                    Log.d("successful", "onResponse: "+response.raw());
                    showAlert(R.drawable.ic_check, newStatus.equals("A") ? "Activated Successfully" : "Deactivated Successfully", "Success");
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // A network failure is only logged, so the row keeps its old status and icon until
                // the screen is reloaded.
                NetworkConnection.progressDialog.dismiss();
                Log.d("onFailure", "Unable to submit post to API.  " + t);

            }
        });

    }

    @Override
    public int getItemCount()
    {
        // Returns zero rows when no list was supplied instead of throwing on size.
        return data!=null?data.size():0;
    }


    /**
     * Builds a dialog from alert_layout_rest with the given icon and message, keeps it up for 700
     * ms, then dismisses it and opens ConfigMasterMain with the extra ProductAdmin set to Admin.
     */
    private void showAlert(int resImageId, String msg, String status) {
        final Dialog d = new Dialog(context);
        /* Set the content/Xml layout and title */
        d.setContentView(R.layout.alert_layout_rest);
        d.setTitle(status);
        ImageView	ivSuccessImage			=	 (ImageView)d.findViewById(R.id.ivSImage);
        TextView  tvMsg			=	 (TextView)d.findViewById(R.id.tvMsg);
        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);
        d.show();
        // A Handler made without a Looper uses the calling thread's looper; Retrofit on Android
        // delivers callbacks on the main thread, so the delayed dismissal runs there too.
        Handler h = new Handler();
        h.postDelayed(new Runnable()
        {
            public void run()
            {
                d.dismiss();
                // Starting the list activity again is how the changed status gets shown, because
                // this adapter never updates its own data after the call.
                context.startActivity(new Intent(context, ConfigMasterMain.class).putExtra("ProductAdmin","Admin"));
            }
        }, 700);
    }


    /**
     * Looks up the row's views once per inflated layout so onBindViewHolder only sets values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView slno, configType, configName;
        ImageView edit,delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            slno=(TextView)itemView.findViewById(R.id.slno);
            configType=(TextView)itemView.findViewById(R.id.configType);
            configName=(TextView)itemView.findViewById(R.id.configName);
            // The status icon's view id is active; onBindViewHolder swaps its image between the
            // active and inactive drawables to match the record.
            delete=(ImageView)itemView.findViewById(R.id.active);
            edit=(ImageView)itemView.findViewById(R.id.edit);

        }
    }
}
