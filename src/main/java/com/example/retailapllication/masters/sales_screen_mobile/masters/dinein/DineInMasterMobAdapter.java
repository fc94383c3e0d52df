/*
 * Binds dine-in table rows into list items for DineInMainMobActivity, showing table name, chair
 * count, type and chair names, and lets a user edit a row or switch it between active and
 * inactive. The edit and status buttons are enabled or disabled from the employee access flags the
 * activity passes in. A status tap shows a confirmation; yes calls deleteDineIndata, which sends
 * the flipped status to the server. On success showAlert shows a short dialog, closes it after
 * half a second and makes the activity reload, which goes back to page 1.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.dinein;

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
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.DineInResponseGet;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DineInMasterMobAdapter extends RecyclerView.Adapter<DineInMasterMobAdapter.MyViewHolder> {
    /**
     * Typed as the activity rather than a plain Context, so showAlert can call its getDineIndata
     * after a status change.
     */
    private DineInMainMobActivity context;
    /**
     * One page slice or the whole search result, as passed in; it is kept by reference, not
     * copied.
     */
    private List<DineInResponseGet> data;
    int UserId;
    SharedPreferences getAllGlobalValues;
    String  userTypeName,configname,updateaccess,deleteaccess;

    public DineInMasterMobAdapter(DineInMainMobActivity dineInMainMobActivity, List<DineInResponseGet> pageData,String userTypeName,String configname,String updateaccess,String delteaccess) {
        this.context=dineInMainMobActivity;

        this.data=pageData;
        this.userTypeName=userTypeName;
        this.configname=configname;
        this.updateaccess=updateaccess;
        this.deleteaccess=delteaccess;
        getAllGlobalValues= context.getSharedPreferences(CommonConstatnts.POZO_RETAIL,Context.MODE_PRIVATE);
        // Read once per adapter; a missing value gives 0, which is sent as the last argument of
        // the status request.
        UserId=getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slNo;
        TextView tableName;
        TextView chairCount;

        TextView dineInType;

        ImageView delete;

        ImageView edit;
        TextView chairName;
        TextView chairLevelServe;
        ImageView noData;


        public MyViewHolder(View itemView) {
            super(itemView);
            slNo = (TextView) itemView.findViewById(R.id.slNo);
            tableName = (TextView) itemView.findViewById(R.id.tableName);
            chairCount = (TextView) itemView.findViewById(R.id.chairCount);
            dineInType = (TextView) itemView.findViewById(R.id.dineInType);
            delete = (ImageView) itemView.findViewById(R.id.active);
            edit = (ImageView) itemView.findViewById(R.id.edit);
            chairName = (TextView) itemView.findViewById(R.id.chairName);
            chairLevelServe = (TextView) itemView.findViewById(R.id.chairLevelServe);
            noData = (ImageView) itemView.findViewById(R.id.noData);
        }
    } @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dine_in_rec_mob, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position is within this adapter's list, so serial numbers restart at 1 on each page: the
        // first row of page 2 shows 1, not 11.
        holder.slNo.setText("" + (position + 1));
        // Concatenating with an empty string turns a null field into the text null instead of
        // throwing.
        holder.tableName.setText("" + data.get(position).getTableName());
        holder.chairCount.setText("" + data.get(position).getChairCount());
        holder.dineInType.setText("" + data.get(position).getDineInTypeName());
        Log.d("fdj4kd4d4", "onBindViewHolder: " +data.get(position).getDineInTypeName());


        holder.chairLevelServe.setText("" + data.get(position).getChairLevelSer());
        // The edit button is switched only for an employee with the Dine In config; for other
        // users it keeps whatever state the holder already has.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Dine In")) {
            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.edit.setEnabled(true);

            } else {
                holder.edit.setEnabled(false);

            }
        }
        // The same gate applies to the status button, driven by the delete flag.
        if (userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Dine In")) {
            if (deleteaccess.equalsIgnoreCase("Y")) {
                holder.delete.setEnabled(true);

            } else {
                holder.delete.setEnabled(false);

            }
        }

        // Chair names are joined with a comma and a space, e.g. chairs A, B and C show as "A, B,
        // C", with no separator after the last.
        if (data.get(position).getChairLevelSerDetails()!=null) {
            StringBuilder  chairname = new StringBuilder();
            for (int i = 0; i < data.get(position).getChairLevelSerDetails().size(); i++) {
                String tag = data.get(position).getChairLevelSerDetails().get(i).getChairName();
                chairname.append   (tag);
                if (i < data.get(position).getChairLevelSerDetails().size() - 1) {
                    chairname.append(", ");
                }


            }

            holder.chairName.setText(chairname.toString());
        }
        // Covers both a null list and an empty one, whose loop above left an empty string; either
        // case shows a dash.
        if (data.get(position).getChairLevelSerDetails()==null||data.get(position).getChairLevelSerDetails().isEmpty()) {
            holder.chairName.setText("-");

        }

        // The listener captures the bind-time position; the edit screen gets the row's fields with
        // send set to edit, some as strings and TableId, AppId and the type values as their own
        // types.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DineInAddMob.class);
                intent.putExtra("send", "edit");
                intent.putExtra("CompId", "" + data.get(position).getCompId());
                intent.putExtra("BranchId", "" + data.get(position).getBranchId());
                intent.putExtra("TableName", "" + data.get(position).getTableName());
                intent.putExtra("ChairCount", "" + data.get(position).getChairCount());
                intent.putExtra("ChairLevelSer",data.get(position).getChairLevelSer());
                intent.putExtra("DineInType", data.get(position).getDineInType());
                intent.putExtra("DineInTypeName", data.get(position).getDineInTypeName());
                intent.putExtra("UpdatedBy", "" + data.get(position).getUpdatedBy());
                intent.putExtra("TableId", data.get(position).getTableId());
                intent.putExtra("AppId", data.get(position).getAppId());


                context.startActivity(intent);
                Log.d("CustomerMasterAdapter", "Edit button clicked for position " + position);
            }
        });
        // The status string decides both the icon and the dialog text a tap shows; both branches
        // call the same method, which flips the status.
        String status = data.get(position).getActiveStatus();

        // An inactive row gets the refresh icon and asks to activate; any other status is treated
        // as active.
        if (status.equals("D")) {
            holder. delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("DineIn Master");
                    builder.setMessage("Are you sure you want to Active this record?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The success dialog appears once the server's answer arrives.
                            deleteDineIndata(data.get(position));


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss(); // Close the dialog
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
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("DineIn Master ");
                    builder.setMessage("Are you sure you want to Inactive this record?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteDineIndata(data.get(position));


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss(); // Close the dialog
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            holder.delete.setImageResource(R.drawable.sales_screen_mobile_delete);

        }
        // Edit shows for A and hides for D while keeping its space; any other value leaves the
        // visibility the holder already had.
        if (status.equals("A")) {
            holder.edit.setVisibility(View.VISIBLE);

        } else if (status.equals("D")) {
            holder.edit.setVisibility(View.INVISIBLE);

        }


    }

    // Toggles the record's active status on the server
    private void deleteDineIndata(DineInResponseGet myListData) {
        // The new status is the opposite of the row's current one: A becomes D and any other value
        // becomes A, e.g. a D row is sent A and reports Activated Successfully.
        String newStatus;
        if (myListData.getActiveStatus().equals("A")) {
            newStatus = "D";
        } else {
            newStatus = "A";
        }

        Log.d("str2", "deleteDineIndata: " +newStatus);
        APIClientNew Request = APIClientNew.getapiClient();
        // TableId is sent as text along with the new status and the stored user id.
        Call<CommonData> call = Request.getapiInterface().deleteDineIndata(myListData.getTableId().toString(),newStatus,String.valueOf(UserId));
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                Log.d("TAGEEEEEEEEERS", "onResponse: " + response.raw());

                // Nothing is shown on an unsuccessful response or a failure; the success dialog
                // and the list refresh in showAlert follow a successful answer only.
                if (response.isSuccessful()) {
                    // The message follows the status just sent, not the server's answer.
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
        // A null list shows no rows instead of throwing.
        return (data != null) ? data.size() : 0;
    }

    /**
     * The status argument only sets the dialog title.
     */
    private void showAlert(int resImageId, String msg, final String status) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);
        ImageView ivSuccessImage=  dialog.findViewById(R.id.ivSImage);
        TextView tvMsg=  dialog.findViewById(R.id.tvMsg);
        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);

        dialog.show();

        // A no-argument Handler uses the calling thread's looper, here the main thread of the
        // Retrofit callback.
        Handler handler=new Handler();
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // The dialog closes first, then the activity fetches the list again, which returns
                // to page 1 with the new status shown.
                context.getDineIndata();

            }
        };
        handler.postDelayed(runnable,500);
    }
}
