/*
 * Shows each employee record as a list row with its serial number, full name, company, branch and
 * designation, plus a status icon and an edit icon. Tapping the status icon asks for confirmation,
 * then deletepost sends the record's opposite status to the server. On success, showAlert shows a
 * short dialog and then reopens EmployeeMasterMain, which fetches the list again. The edit icon
 * opens EmployeeMasterPost with the record's fields as extras. mContext is used for every dialog
 * and every activity launch.
 */
package com.example.retailapllication.masters.employeemaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.example.retailapllication.bean.NewEmployeeRec;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeMasterAdapter extends RecyclerView.Adapter<EmployeeMasterAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list reference, not a copy, and rows are read from it by
     * adapter position.
     */
    private List<NewEmployeeRec> listdata;
    private Context mContext;

    public EmployeeMasterAdapter(Context context, List<NewEmployeeRec> listdata) {
        this.listdata = listdata;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with false takes the row's layout params from the RecyclerView without
        // attaching the row, because the RecyclerView attaches it.
        View listItem= layoutInflater.inflate(R.layout.employee_master_rec, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NewEmployeeRec myListData = listdata.get(position);
        // Numbering starts at 1 from this adapter's own list. If the list is a ten-row page taken
        // from a longer list, its first row still shows 1.
        holder.slno.setText(""+(position+1));
        // Java string concatenation prints a null first or last name as the text null.
        holder.employeeName.setText(myListData.getEmpFirstName()+" "+myListData.getEmpLastName());
        holder.organizationName.setText(myListData.getCompName());
        holder.branchName.setText(myListData.getBrName());
        holder.Designation.setText(myListData.getEmpDesignationName());

        // Only "D" takes this branch, which shows the inactive icon and offers activation. "A" and
        // any other value fall to the else branch.
        if(myListData.getActiveStatus().equals("D")){
            holder.delete_icon.setImageResource(R.drawable.inactive);
            // Visibility is set in both branches because holders are recycled. A row reused from
            // an inactive record would otherwise keep its edit icon hidden.
            holder.edit_icon.setVisibility(View.GONE);

            // The listener is replaced on every bind, so it captures the record now shown rather
            // than the one the holder last displayed.
            holder.delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Employee Master");
                    builder.setMessage("Are you sure you want to activate this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The success alert appears only once the server reports success.
                            deletepost(myListData);
                        }
                    });

                    // Choosing No only closes the dialog, and no request is sent.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }else{
            holder.delete_icon.setImageResource(R.drawable.active);
            holder.edit_icon.setVisibility(View.VISIBLE);

            holder.delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Employee Master ");
                    builder.setMessage("Are you sure you want to deactivate this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // deletepost works out the status to send from the record itself, not
                            // from which dialog was confirmed.
                            deletepost(myListData);
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

        }

        // This listener is attached in both states, but the inactive branch has already hidden the
        // icon.
        holder.edit_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, EmployeeMasterPost.class);
                // EDIT marks this launch as an edit. The list screen's add button passes ADD
                // instead.
                i.putExtra("SEND","EDIT");
                i.putExtra("UserId",myListData.getUserId());
                i.putExtra("CompId",myListData.getCompId());
                i.putExtra("BranchId",myListData.getBranchId());
                i.putExtra("EmpCode",myListData.getEmpCode());
                // Prefixing with "" turns a value into a String, so a null becomes the text null.
                // Extras without the prefix keep their own type, and the receiver must read them
                // with matching getters.
                i.putExtra("MobileNo",""+myListData.getMobileNo());
                i.putExtra("EmpFirstName",""+myListData.getEmpFirstName());
                i.putExtra("EmpLastName",""+myListData.getEmpLastName());
                i.putExtra("EmpType",myListData.getEmpType());
                i.putExtra("EmpTypeName",""+myListData.getEmpTypeName());
                i.putExtra("EmpDesig",myListData.getEmpDesig());
                i.putExtra("EmpDesignationName",""+myListData.getEmpDesignationName());
                i.putExtra("EmpDept",myListData.getEmpDept());
                i.putExtra("EmpDOJ",""+myListData.getEmpDOJ());
                i.putExtra("EmpPhotoLink",""+myListData.getEmpPhotoLink());
                i.putExtra("RoleId",myListData.getRoleId());
                i.putExtra("EmpShiftId",""+myListData.getEmpShiftId());
                i.putExtra("ShiftName",""+myListData.getShiftName());
                i.putExtra("MobileAppAccess",""+myListData.getMobileAppAccess());
                i.putExtra("Address1",""+myListData.getAddress1());
                i.putExtra("Address2",""+myListData.getAddress2());
                i.putExtra("Zip",""+myListData.getZip());
                i.putExtra("City",""+myListData.getCity());
                i.putExtra("Dist",""+myListData.getDist());
                i.putExtra("State",""+myListData.getState());
                i.putExtra("Latitude",myListData.getLatitude());
                i.putExtra("Longitude",myListData.getLongitude());
                i.putExtra("AddId",""+myListData.getAddId());
                i.putExtra("UniqueId",""+myListData.getUniqueId());
                mContext.startActivity(i);

            }
        });

        // Call the method to show the ImageView if data is empty or null
        showNoDataImage(holder, listdata);
    }

    // Method to show or hide the ImageView based on data availability
    private void showNoDataImage(ViewHolder holder, List<NewEmployeeRec> data) {
        // findViewById returns null when the row layout has no view with that id, so the check
        // avoids touching a missing view.
        if (holder.noData != null) {
            if (data == null || data.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);  // Show the ImageView
                holder.noData.setImageResource(R.drawable.nodatafound); // Set the image resource
            } else {
                holder.noData.setVisibility(View.GONE);  // Hide the ImageView if data exists
            }
        }
    }

    /**
     * Flips the status: "A" sends "D", and any other value sends "A". A record holding "D" sends
     * "A".
     */
    private void deletepost(NewEmployeeRec myListData) {
        final String oppAppStatus;
        if(myListData.getActiveStatus().equals("A")){
            oppAppStatus = "D";
        }
        else{
            oppAppStatus = "A";
        }
        APIClientNew Request = APIClientNew.getapiClient();
        // The request carries the unique id as a string, the new status and the record's user id.
        Call<CommonData> call = Request.getapiInterface().deleteemployee(myListData.getUniqueId().toString(),oppAppStatus,myListData.getUserId());
        // enqueue runs the call off the main thread. On Android, Retrofit delivers the callbacks
        // on the main thread, which lets showAlert build a dialog there.
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only a 2xx response shows the alert. Any other status code leaves the screen as
                // it was.
                if (response.isSuccessful()) {
                    Log.d("OnResponse", response.body().getResponse());
                    // The wording comes from the status that was sent, so a record sent "A"
                    // reports Activated Successfully.
                    showAlert(R.drawable.ic_check, oppAppStatus.equals("A") ? "Activated Successfully" : "Deactivated Successfully", "Success");
                }
            }

            // A network or conversion failure is only logged. The row keeps its old icon, and no
            // dialog appears.
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                //Handle failure
                Log.d("onFailure", "Unable to submit post to API.  " + t);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * The row's views are looked up once per holder here, so each bind only sets values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView slno,employeeName,organizationName,branchName,Designation;
        ImageView edit_icon,delete_icon,noData;

        public ViewHolder(View itemView) {
            super(itemView);
            slno = (TextView) itemView.findViewById(R.id.slno);
            employeeName = (TextView) itemView.findViewById(R.id.employeename);
            organizationName = (TextView) itemView.findViewById(R.id.organizationname);
            branchName = (TextView) itemView.findViewById(R.id.branchname);
            Designation = (TextView) itemView.findViewById(R.id.designation);
            edit_icon = (ImageView) itemView.findViewById(R.id.edit_icon);
            delete_icon = (ImageView) itemView.findViewById(R.id.delete_icon);
            noData = (ImageView) itemView.findViewById(R.id.noData);
        }
    }

    /**
     * Builds a custom dialog with the given icon and message, then after 700 ms closes it and
     * starts EmployeeMasterMain. The new screen loads the list again and so shows the changed
     * status.
     */
    private void showAlert(int resImageId,String msg,String status){
        // custom dialog
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);

        ImageView ivSuccessImage = (ImageView) dialog.findViewById(R.id.ivSImage);
        final TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);

        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);

        dialog.show();

        // A Handler made with no arguments uses the current thread's looper. Here that is the main
        // thread, because the Retrofit callback runs there.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // ProductAdmin is passed as Admin, which matches the extra the list screen sets
                // when it opens the dashboard or the add form.
                mContext.startActivity(new Intent(mContext, EmployeeMasterMain.class).putExtra("ProductAdmin","Admin"));
            }
        }, 700);
    }
}
