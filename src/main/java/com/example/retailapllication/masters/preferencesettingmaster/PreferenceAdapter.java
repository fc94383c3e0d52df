/*
 * Lists saved preference settings as RecyclerView rows and lets the user edit a row's settings in
 * a dialog. On each bind, a row reads branch, company, user and app ids from shared preferences
 * into fields. It then renders its setting details as "name-value" lines, hiding Dine In entries
 * unless the Dine In booking type is enabled in applicationpreferenceData. Tapping a row's edit
 * area stores that row in the Paper book under RIGHTS_DATA and opens the dialog; after a
 * successful network call, the dialog reads the stored row back and hands the filtered details to
 * EditAdapterPreference. Submitting posts the edited details with the ids captured during binding
 * and, on success, starts PreferenceMainActivity.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.PrefEditSpinMain;
import com.example.retailapllication.bean.PrefEditSpinRes;
import com.example.retailapllication.bean.PreferenceMain;
import com.example.retailapllication.bean.PreferenceResponse;
import com.example.retailapllication.bean.PreferenceSettingDtlDetail;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.ReceiptFlow;
import com.google.android.material.textfield.TextInputLayout;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The id fields are refilled on every bind and read later by the dialog and its submit payload, so
 * they hold whatever the most recent bind read from shared preferences.
 */
public class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.ViewHolder> {
    List<PreferenceResponse> items;
    Context context;
    String width;
    EditAdapterPreference editAdapterpreference;
    /**
     * The edit dialog most recently built by getpreferenceData; each tap replaces it, and it is
     * passed to EditAdapterPreference and dismissed by the close button.
     */
    AlertDialog preference;
    /**
     * Row read back from the Paper book under RIGHTS_DATA; the dialog's details come from it, not
     * from the network response body.
     */
    PreferenceResponse preferenceResponse ;
    /**
     * Editing is toggled only when UserTypeName is Employee and configname is Preference, with
     * updateaccess "Y" enabling it; all three comparisons ignore case.
     */
    String configname,updateaccess,deleteaccess,UserTypeName;
    /**
     * Filled from shared preferences in onBindViewHolder, defaulting to 0 when a key is missing;
     * used as request parameters and in the submit payload.
     */
    int branchId,UserId,compId,AppId;
    /**
     * Filled by getSpinnerdata in parallel with productIdList: the name and the id of each active
     * entry sit at the same index.
     */
    private List<String> productNameList = new ArrayList<>();
    public List<String> productIdList = new ArrayList<>();
    /**
     * Application preference mappings checked for the Dine In booking type, which decides whether
     * Dine In settings are shown.
     */
    public List<ApplicationPrefferenceMappingMainRes> applicationpreferenceData;


    /**
     * Stores the arguments and initialises Paper, which must happen before the edit click writes
     * to Paper.book(); width later selects the dialog layout.
     */
    public PreferenceAdapter(Context  context, List<PreferenceResponse> items,String width
                                                                              ,String configname, String updateaccess, String deleteaccess,
                             String userTypeName, List<ApplicationPrefferenceMappingMainRes> applicationpreferenceData) {
        this.items = items;
        this.context = context;
        this.width=width;
        Paper.init(context);
        this.configname=configname;
        this.updateaccess=updateaccess;
        this.deleteaccess=deleteaccess;
        this.UserTypeName=userTypeName;
        this.applicationpreferenceData=applicationpreferenceData;
    }
    @NonNull
    @Override
    public PreferenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one preference_card row without attaching it to the parent; the ViewHolder then
        // looks up its views once.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.preference_card,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Session values are read on every bind; any missing int key yields 0, and any missing
        // name yields an empty string.
        SharedPreferences profile_session = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
         branchId = profile_session.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = profile_session.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        String branchName = profile_session.getString(CommonConstatnts.BranchName_GLOBAL, "");
        compId = profile_session.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        String compName = profile_session.getString(CommonConstatnts.CompName_GLOBAL, "");
        AppId = profile_session.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        String AppName = profile_session.getString(CommonConstatnts.APP_NAME_GLOBAL, "");
        Log.d("preferencevalues", "onBindViewHolder: "+branchName+"~"+branchId+"~"+compName+"~"+compId+"~"+AppName+"~"+AppId);

        // The serial number is 1-based, so position 0 shows "1".
        holder.slNo.setText(""+(position+1));
        // Logs only when the row has details and the row's own position is also a valid index into
        // that detail list.
        if (items.get(position).getSettingDtlDetails() != null && position < items.get(position).getSettingDtlDetails().size()) {
            Log.d("GettComments", "onBindViewHolder: "+items.get(position).getSettingDtlDetails().get(position).getComments());
        }
        // For other user types or configurations, the button keeps whatever enabled state it
        // already had.
        if (UserTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Preference")) {
            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.editPreference.setEnabled(true);//Employee
            }else {
                holder.editPreference.setEnabled(false);//Employee
            }
        }
        if (items.get(position).getSettingDtlDetails() != null) {
            StringBuilder chairNames = new StringBuilder();
            ReceiptFlow receipt = new ReceiptFlow();
            // Computed once per row; when false, any detail named DineIn or Dine In, ignoring
            // case, is left out of the text.
            boolean dineInstatus =receipt.isapplicationPreference("Booking Type","Dine In",applicationpreferenceData);

            Log.d("preferenceddfe", "onBindViewHolder: "+dineInstatus);
            // Each kept detail becomes "name-value". A separator follows every entry whose index
            // is not the last in the full list, so details A=1, B=2 and Dine In, with Dine In
            // disabled, give "A-1,\nB-2,\n".
            for (int i = 0; i < items.get(position).getSettingDtlDetails().size(); i++) {
                if (dineInstatus) {
                    String chairName = items.get(position).getSettingDtlDetails().get(i).getSettingIdName()
                            + "-" + items.get(position).getSettingDtlDetails().get(i).getSettingValue();
                    chairNames.append(chairName);
                    if(i < items.get(position).getSettingDtlDetails().size()-1) {
                        chairNames.append(",\n");
                    }
                }else {
                    Log.d("itemd3sd", "onBindViewHolder: "+items.get(position).getSettingDtlDetails().get(i).getSettingIdName());
                    // Dine In settings are hidden when the Dine In booking type is not enabled
                    if(items.get(position).getSettingDtlDetails().get(i).getSettingIdName().equalsIgnoreCase("DineIn") || items.get(position).getSettingDtlDetails().get(i).getSettingIdName().equalsIgnoreCase("Dine In")){

                    }else {
                        String chairName = items.get(position).getSettingDtlDetails().get(i).getSettingIdName()
                                + "-" + items.get(position).getSettingDtlDetails().get(i).getSettingValue();

                        chairNames.append(chairName);
                        if (i < items.get(position).getSettingDtlDetails().size() - 1) {
                            chairNames.append(",\n");
                        }
                    }
                }
            }
            // Rows with a null detail list leave preferencename as the layout or a previous bind
            // left it.
            holder.preferencename.setText(chairNames.toString());
        }
        // Every row shows the app name of the first item in the list; the branch name comes from
        // the session instead.
        holder.applicationname.setText(items.get(0).getAppName());
        holder.branchname.setText(branchName);
        // The listener captures position, so a click acts on the item bound to this holder at bind
        // time.
        holder.editPreference.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Written before getpreferenceData because the dialog reads this row back from the
                // same key instead of receiving it as an argument.
                Paper.book().write(CommonConstatnts.RIGHTS_DATA,items.get(position));
                getpreferenceData(items.get(position).getAppName(), items.get(position).getBrName(), width,applicationpreferenceData);
            }
        });
    }

    /**
     * Builds the edit dialog, requests popup data and shows the dialog only once that request
     * succeeds; Appname and BranchName are passed through to EditAdapterPreference.
     */
    private void getpreferenceData(String Appname, String BranchName,String width,List<ApplicationPrefferenceMappingMainRes> applicationpreferenceData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView;

        // An exact, case-sensitive match: any width other than "Mobile" uses the wider layout.
        if(width.equals("Mobile")){
            dialogView = inflater.inflate(R.layout.preference_edit_popup_mobile, null);
        }
        else{
            dialogView=inflater.inflate(R.layout.preference_edit_popup,null);
        }

        builder.setView(dialogView);
        preference = builder.create();

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewIn);
        LinearLayout submitData = dialogView.findViewById(R.id.submit_btn);
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);

        TextInputLayout applicationNameparent = dialogView.findViewById(R.id.applicationNameparent);
        // The application name is displayed but locked: it is not clickable, focusable or enabled,
        // and its text is set to black so it stays readable while disabled.
        AutoCompleteTextView applicationName = dialogView.findViewById(R.id.applicationName);
        applicationName.setText(Appname);
        applicationName.setClickable(false);
        applicationName.setFocusable(false);
        applicationName.setEnabled(false);
        applicationNameparent.setClickable(false);
        applicationNameparent.setFocusable(false);
        int color1 = ContextCompat.getColor(context, R.color.black);
        applicationName.setTextColor(color1);

             preferenceResponse = (PreferenceResponse) Paper.book().read(CommonConstatnts.RIGHTS_DATA);
             APIClientNew response= APIClientNew.getapiClient(context);
            // Request parameters come from the fields filled during the most recent bind.
            Call<PreferenceMain> call=response.getapiInterface().getPopUpPreferenceData(branchId,compId,AppId);
        call.enqueue(new Callback<PreferenceMain>() {
            @Override
            public void onResponse(Call<PreferenceMain> call, Response<PreferenceMain> response) {
                // The response body is not read; the dialog content comes from the stored row, so
                // a successful call only triggers building and showing it.
                if(response.isSuccessful()){
                    preferenceResponse = (PreferenceResponse) Paper.book().read(CommonConstatnts.RIGHTS_DATA);
                    // No dialog appears when the stored row is null or has an empty detail list.
                    if (preferenceResponse!=null&&!preferenceResponse.getSettingDtlDetails().isEmpty()){
                        List<PreferenceSettingDtlDetail> updatedItems = new ArrayList<>();
                        // Copies each detail into a new PreferenceSettingDtlDetail and applies the
                        // same Dine In filter as the row text, so the dialog and the list agree.
                        for (PreferenceSettingDtlDetail detail : preferenceResponse.getSettingDtlDetails()) {
                            Log.d("commentsavalue", "onResponse: "+detail.getComments());
                            ReceiptFlow receipt = new ReceiptFlow();
                            boolean dineInstatus = receipt.isapplicationPreference("Booking Type", "Dine In", applicationpreferenceData);
                            if (dineInstatus) {
                                updatedItems.add(new  PreferenceSettingDtlDetail(detail.getSettingId(),detail.getSettingValue(),detail.getComments(),detail.getSettingIdName()));
                            } else {
                                if (detail.getSettingIdName().equalsIgnoreCase("DineIn") || detail.getSettingIdName().equalsIgnoreCase("Dine In")) {

                                } else {
                                    updatedItems.add(new  PreferenceSettingDtlDetail(detail.getSettingId(),detail.getSettingValue(),detail.getComments(),detail.getSettingIdName()));
                                }
                            }
                        }
                        // Stored in a field so the submit handler, registered before this response
                        // arrives, reads this same adapter.
                        editAdapterpreference = new EditAdapterPreference(context,updatedItems,Appname,BranchName,preference);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(editAdapterpreference);
                        editAdapterpreference.notifyDataSetChanged();
                        preference.show();
                    }
                }
            }

            // On failure nothing is shown, and the dialog is never displayed.
            @Override
            public void onFailure(Call<PreferenceMain> call, Throwable t) {

            }
        });

        // Builds the save payload: CompId, BranchId, CreatedBy, AppId and a SettingDtlDetails
        // array parsed from the edit adapter's JSON string.
        submitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject json = new JSONObject();
                String jsonDataGet = editAdapterpreference.convertOfferListToJson();
                JSONArray jsonArray = new JSONArray();
                // If the adapter's string is not a valid JSON array, the exception is printed and
                // the empty array created above is sent instead.
                try {
                     jsonArray = new JSONArray(jsonDataGet);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("jsonDataGet", "getpreferenceData: "+jsonDataGet);
                try {
                    json.put("CompId", compId);
                    json.put("BranchId", branchId);
                    json.put("CreatedBy", UserId);
                    json.put("AppId",AppId);
                    json.put("SettingDtlDetails", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("PostPreference", "Post data: " + json.toString());
                APIClientNew response = APIClientNew.getapiClient(context);
                // Posted as a raw JSON string; on success the server's message is toasted and
                // PreferenceMainActivity is started.
                Call<CommonData> call = response.getapiInterface().Postpref(json.toString());
                call.enqueue(new Callback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(context, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, PreferenceMainActivity.class));
                        } else {
                            Toast.makeText(context, "Response Not Successful", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network failure is only logged; the dialog stays open.
                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        Log.d("responseonFailure", "onFailure: " + t.getLocalizedMessage());
                    }
                });

            }
        });
        // Closes the dialog without sending anything.
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preference.dismiss();
            }
        });
    }

    /**
     * Loads application names for the applicationName dropdown: it requests status "A" and also
     * keeps only entries whose ActiveStatus equals "A", ignoring case.
     */
    private void getSpinnerdata(AutoCompleteTextView applicationName) {
        APIClientNew request = APIClientNew.getapiClient();
        Call<PrefEditSpinMain> call = request.getapiInterface().getEditSpinData("A");
        call.enqueue(new Callback<PrefEditSpinMain>() {
            @Override
            public void onResponse(Call<PrefEditSpinMain> call, Response<PrefEditSpinMain> response) {
                Log.d("Response_itemModel", response.body().getData()+" "+response.raw());
                if (response.isSuccessful()) {

                    PrefEditSpinMain main = response.body();
                    if (main != null) {
                        // Both lists are cleared together so their indices stay aligned.
                        productNameList.clear();
                        productIdList.clear();
                        for (PrefEditSpinRes item : main.getData()) {
                            if(item.getActiveStatus().equalsIgnoreCase("A")) {
                                productNameList.add(String.valueOf(item.getAppName()));
                                productIdList.add(String.valueOf(item.getAppId()));
                            }
                        }

                    }
                    // The adapter wraps productNameList and shows each name in the spinnertextsize
                    // view of the searchspinner layout.
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                            R.layout.searchspinner, R.id.spinnertextsize, productNameList);
                    adapter.notifyDataSetChanged();
                    // Set the adapter to the applicationName AutoCompleteTextView
                    applicationName.setAdapter(adapter);
                    applicationName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap clears the text and opens the full list; a threshold of 1 lets
                            // one typed character start filtering.
                            applicationName.setThreshold(1);
                            applicationName.getText().clear();
                            applicationName.showDropDown();
                            applicationName.requestFocus();
                        }
                    });
                    applicationName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String appName = adapter.getItem(position);
                            // Maps the chosen name back to its index in productNameList; with
                            // duplicate names, indexOf returns the first match, so that entry's id
                            // is picked.
                            int originalPosition = productNameList.indexOf(adapter.getItem(position));
                            Log.d("originalPosition", "onItemClick: "+originalPosition);
                            if (originalPosition != -1 && originalPosition < productIdList.size()) {
                                String appId = productIdList.get(originalPosition);
                                String appName1= productNameList.get(originalPosition);
                            }

                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<PrefEditSpinMain> call, Throwable t) {
                Log.d("onFailure", "ItemType: "+t.getLocalizedMessage());
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per PreferenceResponse in items.
        return items.size();
    }

    /**
     * Looks up each row's views once at creation, so binding only sets text, enabled state and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView slNo,applicationname,branchname,preferencename,Status;

        ImageView edit;

        LinearLayout editPreference;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            slNo= itemView.findViewById(R.id.slnum);
            applicationname=itemView.findViewById(R.id.application);
            branchname= itemView.findViewById(R.id.branchname);
            preferencename= itemView.findViewById(R.id.preferencename);
            Status= itemView.findViewById(R.id.status);
            editPreference= itemView.findViewById(R.id.editPreference);
            edit=itemView.findViewById(R.id.edit);

        }
    }
}
