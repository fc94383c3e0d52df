/*
 * Lists relieve requests as numbered rows and lets the user rate and approve each one in a dialog.
 * The constructor reads the signed-in ids from stored preferences. onBindViewHolder fills each row
 * and opens showAlertDialog from its eye view. Each time the dialog opens it fetches the leaving
 * reasons, fills the dropdown and caches the list in reasonListCached. On approval the chosen text
 * is mapped back to a config id through that cache, and a PUT is sent with the ratings and
 * comments.
 */
package com.example.retailapllication.EmployeeRequestForm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.acceptform_valus;
import com.example.retailapllication.bean.acceptmain;
import com.example.retailapllication.bean.acceptmainvalues;
import com.example.retailapllication.utils.CommonConstatnts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class employee_accepty_form_adapter extends RecyclerView.Adapter<employee_accepty_form_adapter.MyViewHolder> {

    private Context context;
    private List<acceptform_valus> userList;
    /**
     * Holds the reasons from the latest fetch and is shared by every dialog this adapter opens. It
     * starts empty, so a lookup before the first fetch finishes returns -1.
     */
    private List<acceptmainvalues> reasonListCached = new ArrayList<>();
    SharedPreferences getAllGlobalValues;
    /**
     * UserId is sent as UpdatedBy on approval, while the PUT body takes the remaining ids from the
     * row.
     */
    int AppId = 0, CompId = 0, BranchId = 0, UserId = 0;


    public employee_accepty_form_adapter(Context context, List<acceptform_valus> userList) {
        this.context = context;
        this.userList = userList;
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL,
                Context.MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_releave_accept_form_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        acceptform_valus user = userList.get(position);
        // Serial numbers are 1-based list positions, so the first row shows 1; they follow list
        // order, not any id.
        holder.SerialNo.setText(String.valueOf(position + 1));
        holder.EmployeeName.setText(user.getUserName());
        holder.Designation.setText(user.getUserMobileNo());

        // A new listener is set on every bind, so a recycled holder opens the dialog for the row
        // it currently shows.
        holder.eyeview.setOnClickListener(v -> showAlertDialog(user));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return userList != null ? userList.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView SerialNo, EmployeeName, Designation;
        LinearLayout eyeview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            SerialNo = itemView.findViewById(R.id.SerialNo);
            EmployeeName = itemView.findViewById(R.id.EmployeeName);
            Designation = itemView.findViewById(R.id.Designation);
            eyeview = itemView.findViewById(R.id.eyeview);
        }
    }

    private void showAlertDialog(acceptform_valus user) {
        // Inflated with a null parent because the AlertDialog supplies its own container.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.activity_accept_form, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // The dialog is shown before its views are wired up. The views already exist after
        // inflation, so the listeners set below still take effect.
        dialog.show();

        AutoCompleteTextView spinnerReason = dialogView.findViewById(R.id.spinnerReason);
        TextView tvUsername = dialogView.findViewById(R.id.tvUsername);
        RatingBar ratingWork = dialogView.findViewById(R.id.ratingWork);
        RatingBar ratingPunct = dialogView.findViewById(R.id.ratingpunct);
        RatingBar ratingService = dialogView.findViewById(R.id.ratingservice);
        EditText etComments = dialogView.findViewById(R.id.etComments);
        Button btnApprove = dialogView.findViewById(R.id.btnApprove);
        ImageView cancel2 = dialogView.findViewById(R.id.cancel2);

        tvUsername.setText(user.getUserName() != null ? user.getUserName() : "N/A");
        cancel2.setOnClickListener(v -> dialog.dismiss());
        // The reasons load asynchronously, so until the response arrives the dropdown is empty and
        // approval rejects any text.
        getReasonsForSpinner(spinnerReason);

        btnApprove.setOnClickListener(v -> {
            // The typed or picked text is matched case-insensitively against the cached names.
            // Text that matches none, including any text entered before the reasons arrive, gives
            // -1 and stops here.
            int relieveReasonId = getReasonIdByName(spinnerReason.getText().toString().trim());
            if (relieveReasonId == -1) {
                Toast.makeText(context, "Please select a valid reason", Toast.LENGTH_SHORT).show();
                return;
            }

            // RatingBar returns a float and the cast drops the fraction, so 3.5 stars is sent as
            // 3.
            int workRating = (int) ratingWork.getRating();
            int punctualityRating = (int) ratingPunct.getRating();
            int serviceRating = (int) ratingService.getRating();
            String comments = etComments.getText().toString();

            JSONObject json = new JSONObject();
            try {
                json.put("RelievReasonId", relieveReasonId);
                // The request, company, branch, user and app ids all come from the row being
                // approved.
                json.put("UniqueId", user.getUniqueId());
                json.put("CompId", user.getCompId());
                json.put("BranchId", user.getBranchId());
                json.put("UserId", user.getUserId());
                json.put("AppId", user.getAppId());
                json.put("WorkQuality", workRating);
                json.put("Punctuality", punctualityRating);
                json.put("Customerservice", serviceRating);
                json.put("Comments", comments);
                json.put("UpdatedBy", UserId);
                Log.d("PUT_JSON", "Sending JSON: " + json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            APIClientCommonNew request = APIClientCommonNew.getapiClient();
            // The PUT goes through APIClientCommonNew, a different client from the APIClientNew
            // that loads the reasons.
            Call<CommonData> call = request.getapiInterface().PUTACCEPT(json.toString());

            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(context, "Approval submitted", Toast.LENGTH_SHORT).show();
                        // The dialog closes only on a successful response with a body, so after a
                        // failure the entered ratings and comments stay in place for another try.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(context, "Submit failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(context, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    // Fetch reasons for the dropdown

    private void getReasonsForSpinner(AutoCompleteTextView spinnerReason) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<acceptmain> call = request.getapiInterface().eyeopenform("Reason For Leaving");

        call.enqueue(new Callback<acceptmain>() {
            @Override
            public void onResponse(Call<acceptmain> call, Response<acceptmain> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Replaces the shared cache, so lookups use the list from the most recent
                    // dialog opening.
                    reasonListCached = response.body().getData();

                    List<String> configNames = new ArrayList<>();
                    for (acceptmainvalues item : reasonListCached) {
                        configNames.add(item.getConfigName());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            context,
                            android.R.layout.simple_spinner_item,
                            configNames
                    );
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Each dialog gets a new ArrayAdapter whose names are in the same order as the
                    // cache.
                    spinnerReason.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<acceptmain> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    // Get ConfigId from dropdown name
    private int getReasonIdByName(String selectedName) {
        // Returns the config id of the first matching name, so when names repeat, later entries
        // are never reached.
        for (acceptmainvalues item : reasonListCached) {
            if (item.getConfigName().equalsIgnoreCase(selectedName)) {
                return item.getConfigId();
            }
        }
        return -1;
    }
}
