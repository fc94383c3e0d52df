/*
 * Shows suppliers as a RecyclerView list and lets the user open one for editing or switch it
 * between active and inactive. Each bind fills a row's texts and sets its edit and toggle buttons
 * from the record's status. For an Employee on the Supplier config, the Y/N access strings also
 * enable or disable those buttons. Tapping edit starts SupplierMasterMobile with the record packed
 * into intent extras. Tapping the toggle asks for confirmation, then deleteCustomerpost sends the
 * opposite status to the API. On success it updates the record in place, rebinds every row and
 * flashes a short confirmation dialog.
 */
package com.example.retailapllication.SupplierMasterMobile;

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

public class SupplierMasterAdapterMobile extends RecyclerView.Adapter<SupplierMasterAdapterMobile.MyViewHolder> {

    private Context context;
    private List<SupplierMaterGetResponse> data;

    /**
     * Permission inputs, compared case-insensitively on every bind. UserTypeName is always
     * dereferenced there, so it must not be null. configname is read only when UserTypeName is
     * Employee, and the two access strings only when configname is also Supplier.
     */
    String configname;
    String updateaccess;
    String deleteaccess;
    String UserTypeName;

    public SupplierMasterAdapterMobile(Context context, List<SupplierMaterGetResponse> data, String configname, String updateaccess, String deleteaccess, String UserTypeName) {
        this.context = context;
        this.data = data;
        this.configname = configname;
        this.updateaccess = updateaccess;
        this.deleteaccess = deleteaccess;
        this.UserTypeName = UserTypeName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.supplier_master_rec_mobile, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The serial number is 1-based, so position 0 shows "1".
        holder.slno.setText("" + (position + 1));
        // Prefixing with "" turns a null name or branch into the text "null". Mobile and point of
        // contact below are checked first so they show blank instead.
        holder.supplierName.setText("" + data.get(position).getSuppName());
        holder.branchName.setText("" + data.get(position).getBrName());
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
        // Buttons are enabled only when the access string is "Y", in any case. For other user
        // types or configs the enabled state is not set here, so a recycled holder keeps whatever
        // an earlier bind or the layout gave it.
        if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Supplier")) {
            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.edit.setEnabled(true);
            } else {
                holder.edit.setEnabled(false);
            }
        }
        if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Supplier")) {
            if (deleteaccess.equalsIgnoreCase("Y")) {
                holder.delete.setEnabled(true);
            } else {
                holder.delete.setEnabled(false);
            }
        }
        // The listener captures the bound position and reads data at click time. It relies on that
        // index still pointing at the same record when tapped.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SupplierMasterMobile.class);
                // "send" = "edit" lets the target screen tell an edit launch from a new entry.
                intent.putExtra("send", "edit");
                intent.putExtra("SuppName", data.get(position).getSuppName().toString());
                String gstin = data.get(position).getSuppGSTIN();
                // GSTIN is added only when present, so the receiving screen sees no SuppGSTIN key
                // at all rather than a null value.
                if (gstin != null) {
                    intent.putExtra("SuppGSTIN", gstin);
                }
                intent.putExtra("SuppPOC", data.get(position).getSuppPOC());
                intent.putExtra("SuppMobile", data.get(position).getSuppMobile());
                intent.putExtra("SuppEmail", data.get(position).getSuppEmail());
                intent.putExtra("Address1", data.get(position).getAddress1());
                intent.putExtra("Address2", data.get(position).getAddress2());

                // The four performance extras are also logged, with the literal text "null" when a
                // value is missing, so the values handed over can be checked in logcat.
                SupplierMaterGetResponse supplier = data.get(position);

                // Performance details
                intent.putExtra("DeliveryPerformance", supplier.getDeliveryPerformance());
                Log.d("INTENT_DATA", "DeliveryPerformance: " +
                        (supplier.getDeliveryPerformance() != null ? supplier.getDeliveryPerformance() : "null"));

                intent.putExtra("DiscountLevel", supplier.getDiscountLevel());
                Log.d("INTENT_DATA", "DiscountLevel: " +
                        (supplier.getDiscountLevel() != null ? supplier.getDiscountLevel() : "null"));

                intent.putExtra("QualityofSupp", supplier.getQualityofSupp());
                Log.d("INTENT_DATA", "QualityofSupp: " +
                        (supplier.getQualityofSupp() != null ? supplier.getQualityofSupp() : "null"));

                intent.putExtra("DeliveryPerformanceImage", supplier.getDeliveryPerformanceImage());
                Log.d("INTENT_DATA", "DeliveryPerformanceImage: " +
                        (supplier.getDeliveryPerformanceImage() != null ? supplier.getDeliveryPerformanceImage() : "null"));

                intent.putExtra("Zip", data.get(position).getZip());
                intent.putExtra("City", data.get(position).getCity());
                intent.putExtra("Dist", data.get(position).getDist());
                intent.putExtra("State", data.get(position).getState());
                intent.putExtra("State", data.get(position).getState());
                // Latitude, longitude and the two ids are sent as strings and only when non-null.
                // For example, a SuppId of 42 arrives as "42".
                if (data.get(position).getLatitude() != null) {
                    intent.putExtra("Latitude", data.get(position).getLatitude().toString());
                }
                if (data.get(position).getLongitude() != null) {
                    intent.putExtra("Longitude", data.get(position).getLongitude().toString());
                }
                if (data.get(position).getAddId() != null) {
                    intent.putExtra("AddId", data.get(position).getAddId() + "");
                }
                if (data.get(position).getSuppId() != null) {
                    intent.putExtra("SuppId", data.get(position).getSuppId() + "");
                }
                intent.putExtra("SuppPOCMobile", data.get(position).getSuppPOCMobile());
                intent.putExtra("SuppPOCEmail", data.get(position).getSuppPOCEmail());
                context.startActivity(intent);
                Log.d("intentintent", "onClick: " + intent);
            }

        });

        // The status decides both the dialog wording and the icon. "D" means inactive, so the
        // dialog offers to activate it. Any other value is treated as active, so the dialog offers
        // to deactivate it.
        String value = data.get(position).getActiveStatus();
        if (value.equals("D")) {
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Supplier Master");
                    builder.setMessage("Are you sure you want to Active this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Both dialogs call the same method, which works out the opposite
                            // status itself, so the wording here only has to match the current
                            // status.
                            deleteCustomerpost(data.get(position));
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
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
                    builder.setTitle("Supplier Master ");
                    builder.setMessage("Are you sure you want to Inactive this record?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteCustomerpost(data.get(position));
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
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
        // Edit is shown for "A" and hidden for "D". For any other value, visibility is left as the
        // recycled view had it.
        if (value.equals("A")) {
            holder.edit.setVisibility(View.VISIBLE);
        } else if (value.equals("D")) {
            holder.edit.setVisibility(View.INVISIBLE);
        }

        // Rows are only bound when getItemCount is above zero, so in practice this hides the
        // no-data image on every bound row.
        showNoDataImage(holder);
    }

    /**
     * The null check allows for a row layout with no noData view. In that case findViewById
     * returned null and nothing is changed.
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
     * Sends the opposite status for the given record and, on success, updates it locally. Toggling
     * maps "A" to "D" and any other value to "A". For example, a record with status "D" is sent
     * "A".
     */
    private void deleteCustomerpost(SupplierMaterGetResponse myListData) {
        String value = myListData.getActiveStatus();
        // Toggle between active ("A") and inactive ("D")
        String newStatus = "A";
        if (value.equals("A")) {
            newStatus = "D";
        }
        APIClientNew Request = APIClientNew.getapiClient();
        // The supplier id, the new status and the creator as text are sent together. String
        // concatenation turns a null creator into "null".
        Call<CommonData> call = Request.getapiInterface().deletepost(myListData.getSuppId().toString(), newStatus, myListData.getCreatedBy() + "");
        // Copied into a final local so the anonymous callback can capture it, since newStatus is
        // reassigned above.
        String finalNewStatus = newStatus;
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                // The record changes only on a successful HTTP response. notifyDataSetChanged then
                // rebinds every row, so the icon, dialog wording and edit visibility follow the
                // new status. A non-success response changes nothing and shows nothing.
                if (response.isSuccessful()) {
                    myListData.setActiveStatus(finalNewStatus);
                    notifyDataSetChanged();
                    // The message follows the status just applied: "A" gives "Activated
                    // Successfully", otherwise "Deactivated Successfully".
                    showAlert(R.drawable.ic_check, (finalNewStatus.equals("A") ? "Activated" : "Deactivated") + " Successfully", "Success");
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Network or conversion failures are only logged. The row keeps its old status and
                // the user sees no message.
                Log.d("onFailure", "Unable to submit post to API.  " + t);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    /**
     * Looks up each row's views once per holder so that binding only sets values. The toggle
     * button is the view with id active, held in the field named delete.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno, supplierName, mobileNo, pointOfContact, branchName;
        ImageView delete, edit, noData;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.slno = itemView.findViewById(R.id.slno);
            this.supplierName = itemView.findViewById(R.id.supplierName);
            this.mobileNo = itemView.findViewById(R.id.mobileNo);
            this.branchName = itemView.findViewById(R.id.branchname);
            this.pointOfContact = itemView.findViewById(R.id.pointOfContact);
            this.delete = itemView.findViewById(R.id.active);
            this.edit = itemView.findViewById(R.id.edit);
            noData = itemView.findViewById(R.id.noData);
        }
    }

    /**
     * Shows a custom dialog with the given image and message, then dismisses it after 700 ms.
     */
    private void showAlert(int resImageId, final String msg, final String status) {
        // custom dialog
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.alert_layout_rest);
        // status becomes the dialog title, for example "Success" from the status toggle.
        dialog.setTitle(status);

        // set the custom dialog components - text, image
        ImageView ivSuccessImage = (ImageView) dialog.findViewById(R.id.ivSImage);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);

        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);

        dialog.show();

        // handler for dismissing alert dialog after specified time automatically
        Handler h = new Handler();
        // The no-argument Handler posts to the current thread's looper. The dismissal works
        // because Retrofit delivers onResponse on Android's main thread.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 700);
    }
}
