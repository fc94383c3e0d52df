/*
 * Shows supplier records in a RecyclerView, one row per SupplierMaterGetResponse, and lets the
 * user edit a supplier or switch it between active and inactive. Binding fills the row's text and
 * sets the edit and status buttons from the access strings passed to the constructor. It also
 * wires click handlers that capture the row's position. Edit passes the record's fields to
 * SupplierAddMaster as Intent extras. The status button confirms in a dialog, then
 * deleteCustomerpost sends the flipped status through the API client. On success it updates the
 * shared list entry, redraws every row and shows a short success dialog.
 */
package com.example.retailapllication.masters.suppliermaster;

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
import com.example.retailapllication.bean.SupplierMaterGetResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplierMasterAdapter extends RecyclerView.Adapter<SupplierMasterAdapter.MyViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so deleteCustomerpost changes the caller's entries in place.
     * A null list is handled only by getItemCount and showNoDataImage.
     */
    private List<SupplierMaterGetResponse> data;

    /**
     * These are read on every bind. Edit and delete are gated only when UserTypeName is Employee
     * and configname is Supplier, where a value of Y enables the button. UserTypeName must be
     * non-null, since equalsIgnoreCase is called on it first.
     */
    String configname, updateaccess, deleteaccess, UserTypeName;

    public SupplierMasterAdapter(Context context, List<SupplierMaterGetResponse> data,
                                 String configname, String updateaccess,
                                 String deleteaccess, String UserTypeName) {
        this.context = context;
        this.data = data;
        this.configname = configname;
        this.updateaccess = updateaccess;
        this.deleteaccess = deleteaccess;
        this.UserTypeName = UserTypeName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.supplier_master_rec, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // The serial number is one-based, so position 0 shows 1. Concatenating with an empty
        // string turns a null name or branch into the text null instead of throwing.
        holder.slno.setText("" + (position + 1));
        holder.supplierName.setText("" + data.get(position).getSuppName());
        holder.branchName.setText("" + data.get(position).getBrName());
        // Mobile and point of contact are checked for null so a missing value shows blank rather
        // than the word null.
        if (data.get(position).getSuppMobile() == null) {
            holder.mobileNo.setText("");
        } else {
            holder.mobileNo.setText("" + data.get(position).getSuppMobile());
        }
        if (data.get(position).getSuppPOC() == null) {
            holder.pointOfContact.setText("");
        } else {
            holder.pointOfContact.setText("" + data.get(position).getSuppPOC());
        }
        // For any other user type or config name the enabled state is not touched, so it keeps
        // whatever the view already had.
        if (UserTypeName.equalsIgnoreCase("Employee") &&
                configname.equalsIgnoreCase("Supplier")) {
            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.edit.setEnabled(true);
            } else {
                holder.edit.setEnabled(false);
            }
        }
        if (UserTypeName.equalsIgnoreCase("Employee") &&
                configname.equalsIgnoreCase("Supplier")) {
            if (deleteaccess.equalsIgnoreCase("Y")) {
                holder.delete.setEnabled(true);
            } else {
                holder.delete.setEnabled(false);
            }
        }


        // The listener captures position at bind time and reads the list at that index when
        // clicked.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extra send carries the value edit, and each supplier field goes as its own
                // extra.
                Intent intent = new Intent(context, SupplierAddMaster.class);
                intent.putExtra("send", "edit");
                // toString is called on the name, so it must be non-null. GSTIN is guarded and
                // added only when present.
                intent.putExtra("SuppName", data.get(position).getSuppName().toString());
                String gstin = data.get(position).getSuppGSTIN();
                if (gstin != null) {
                    intent.putExtra("SuppGSTIN", gstin);
                }
                intent.putExtra("SuppPOC", data.get(position).getSuppPOC());
                intent.putExtra("SuppMobile", data.get(position).getSuppMobile());
                intent.putExtra("SuppEmail", data.get(position).getSuppEmail());
                intent.putExtra("Address1", data.get(position).getAddress1());
                intent.putExtra("Address2", data.get(position).getAddress2());

                // Each rating value is followed by a debug log under INTENT_DATA, with null
                // printed as the text null.
                SupplierMaterGetResponse supplierData = data.get(position);
                intent.putExtra("DeliveryPerformance", supplierData.getDeliveryPerformance());
                Log.d("INTENT_DATA", "DeliveryPerformance: " + (supplierData.getDeliveryPerformance() != null ? supplierData.getDeliveryPerformance() : "null"));
                intent.putExtra("DiscountLevel", supplierData.getDiscountLevel());
                Log.d("INTENT_DATA", "DiscountLevel: " + (supplierData.getDiscountLevel() != null ? supplierData.getDiscountLevel() : "null"));
                intent.putExtra("QualityofSupp", supplierData.getQualityofSupp());
                Log.d("INTENT_DATA", "QualityofSupp: " + (supplierData.getQualityofSupp() != null ? supplierData.getQualityofSupp() : "null"));
                intent.putExtra("DeliveryPerformanceImage", supplierData.getDeliveryPerformanceImage());
                Log.d("INTENT_DATA", "DeliveryPerformanceImage: " + (supplierData.getDeliveryPerformanceImage() != null ? supplierData.getDeliveryPerformanceImage() : "null"));

                intent.putExtra("Zip", data.get(position).getZip());
                intent.putExtra("City", data.get(position).getCity());
                intent.putExtra("Dist", data.get(position).getDist());
                intent.putExtra("State", data.get(position).getState());
                intent.putExtra("State", data.get(position).getState());
                // Latitude, longitude, AddId and SuppId are put as strings only when non-null, so
                // a missing value leaves no extra at all.
                if (data.get(position).getLatitude() != null) {
                    intent.putExtra("Latitude", data.get(position).getLatitude().toString());

                }
                if (data.get(position).getLongitude() != null) {
                    intent.putExtra("Longitude", data.get(position).getLongitude().toString());
                }


                if (data.get(position).getAddId() != null) {
                    intent.putExtra("AddId", "" + data.get(position).getAddId());
                }
                if (data.get(position).getSuppId() != null) {
                    intent.putExtra("SuppId", "" + data.get(position).getSuppId());
                }
                intent.putExtra("SuppPOCMobile", data.get(position).getSuppPOCMobile());
                intent.putExtra("SuppPOCEmail", data.get(position).getSuppPOCEmail());

                context.startActivity(intent);
                Log.d("intentintent", "onClick: " + intent);
            }
        });
        // The active status drives both the status button and edit visibility, and must be
        // non-null because equals is called on it. D gets the inactive icon and a dialog asking to
        // activate. Any other value gets the active icon and asks to inactivate.
        String actStatus = data.get(position).getActiveStatus();
        if (actStatus.equals("D")) {

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Supplier Master");
                    builder.setMessage("Are you sure you want to Active this record?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Both dialogs call the same method, because deleteCustomerpost works
                            // out the new status from the current one.
                            deleteCustomerpost(data.get(position));
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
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
                    builder.setTitle("Supplier Master ");
                    builder.setMessage("Are you sure you want to Inactive this record?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            deleteCustomerpost(data.get(position));
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

            holder.delete.setImageResource(R.drawable.active);

        }
        // Edit is shown for A and hidden with its space kept for D. Any other value leaves
        // visibility as it was.
        if (actStatus.equals("A")) {
            holder.edit.setVisibility(View.VISIBLE);
        } else if (actStatus.equals("D")) {
            holder.edit.setVisibility(View.INVISIBLE);
        }


        showNoDataImage(holder);
    }

    /**
     * Shows the nodatafound image in the row's noData view when the list is null or empty, and
     * hides it otherwise. Rows whose layout has no noData view are skipped.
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


    /**
     * Flips a supplier's status: A becomes D, and every other value, D included, becomes A. The
     * new status, the supplier id as text and the creator id go to deletepost, and the call runs
     * asynchronously.
     */
    private void deleteCustomerpost(SupplierMaterGetResponse myListData) {

        String actStatus = myListData.getActiveStatus();


        if (actStatus.equals("A")) {
            actStatus = "D";
        } else {
            actStatus = "A";
        }

        APIClientNew Request = APIClientNew.getapiClient();
        // getSuppId must be non-null because toString is called on it. CreatedBy is concatenated,
        // so a null value is sent as the text null.
        Call<CommonData> call = Request.getapiInterface().deletepost(myListData.getSuppId().toString(), actStatus, "" + myListData.getCreatedBy());

        // The new status is copied to a final local so the anonymous callback can read it.
        final String s = actStatus;
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // Only a successful HTTP response changes local state. An unsuccessful response
                // does nothing, and a transport failure is only logged.
                if (response.isSuccessful()) {


                    // The entry is changed in place and every row is redrawn, so the icon, dialog
                    // text and edit visibility follow the new status. For example, A is sent as D
                    // and shows Deactivated Successfully.
                    myListData.setActiveStatus(s);
                    notifyDataSetChanged();
                    String msg = s.equals("A") ? "Activated" : "Deactivated";
                    showAlert(R.drawable.ic_check, msg + " Successfully", "Success");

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
        // A null list counts as zero rows.
        return (data != null) ? data.size() : 0;
    }

    /**
     * Holds each row's views, looked up once per holder. The status button is the view with id
     * active.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, supplierName, mobileNo, branchName, pointOfContact;
        ImageView delete, edit, noData;


        public MyViewHolder(View itemView) {
            super(itemView);

            slno = itemView.findViewById(R.id.slno);
            supplierName = itemView.findViewById(R.id.supplierName);
            mobileNo = itemView.findViewById(R.id.mobileNo);
            branchName = itemView.findViewById(R.id.branchname);
            pointOfContact = itemView.findViewById(R.id.pointOfContact);
            delete = itemView.findViewById(R.id.active);
            edit = itemView.findViewById(R.id.edit);
            noData = itemView.findViewById(R.id.noData);
        }
    }

    /**
     * Shows a small dialog with the given image and message, then dismisses it 700 ms later
     * through a Handler on the current thread's looper. The status argument is used only as the
     * dialog title.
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
        Handler h = new Handler();
        h.postDelayed(new Runnable()
        {
            public void run() {
                dialog.dismiss();
            }
        }, 700);
    }

}
