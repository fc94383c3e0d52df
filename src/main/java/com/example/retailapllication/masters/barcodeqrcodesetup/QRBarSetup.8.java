package com.example.retailapllication.masters.barcodeqrcodesetup;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.PostBarCode;
import com.example.retailapllication.bean.ReBarQRGetMain;
import com.example.retailapllication.bean.ReBarQRGetOptionDetail;
import com.example.retailapllication.bean.ReBarQRGetRes;
import com.example.retailapllication.bean.ReBarQRGetTemplateDetail;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that builds one barcode/QR layout entry per session (paper size), keeps them in
 * configDataList keyed by session ID, and sends the whole list to the server. It also acts as the
 * adapter's edit/delete callback.
 */
public class QRBarSetup  extends AppCompatActivity implements QRBarSetupAdapter.editor {
    boolean isEditing = false;

    LinearLayout Bar_qr_Code_position,BarcodeLay,QRcodeLay;
    LinearLayout footer;
    RadioGroup TopBottomcenter, LeftRight;
    RadioButton TopMove, CenterMove, BottomMove, LeftMove, RightMove;
    ImageView Active;
    Set<Integer> selectedcheckbox = new HashSet<>();
    Set<String> selectedchecknamelist = new HashSet<>();

    AutoCompleteTextView PaperSize;

    int PaperSizeid = 0;
    String LR = "";
    String TBC = "";
    RecyclerView recyclerView;
    String currentConfigName = "";
    // List of configuration data, one entry per session ID
    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();
    LinearLayout QR_Bar_Submit;
    // Add or update configuration data in the list
    private void addOrUpdateConfig(ConfigDataBarCodeQrCode newData) {
        // Session IDs stay unique in configDataList. A matching entry is replaced in place, which
        // keeps its row position, and a new ID is appended at the end. If getSessionId() returns
        // null for an existing entry, this comparison throws.
        boolean found = false;

        // Iterate over the list to find if a config with the same sessionId already exists
        for (int i = 0; i < configDataList.size(); i++) {
            if (configDataList.get(i).getSessionId().equals(newData.getSessionId())) {
                // If sessionId matches, update the existing config
                configDataList.set(i, newData);
                found = true;
                break;
            }
        }

        // If no match was found, add the new data to the list
        if (!found) {
            configDataList.add(newData);
        }
    }



    FlexboxLayout nameBarQr;
    int CompId, BranchId, AppId, UserId;
    List<String> selectedName;
    Button save_btn, Update_btn, Cancel_btn;
    CheckBox Select_All;
    String BarorQr = "Barcode";

    private void Submit(){
        save_btn.setOnClickListener(v -> {
            footer.setVisibility(View.VISIBLE);
            // When the list is empty but the server already returned templates, an update request
            // with an empty TemplateDetails array is sent. This branch runs before the new entry
            // is added below, so it only fires when the local list was empty at click time.
            if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
                QR_Bar_Submit.setFocusable(true);
                putQr();
            } else if (configDataList.isEmpty()) {
                QR_Bar_Submit.setFocusable(false);
            } else {
                QR_Bar_Submit.setVisibility(View.VISIBLE);
                QR_Bar_Submit.setFocusable(true);
            }

            // Without a checked button, TBC keeps whatever value the last save set. It is not
            // reset to empty, so an entry saved with no vertical choice inherits the previous one.
            int selectedTBCId = TopBottomcenter.getCheckedRadioButtonId();
            if (selectedTBCId != -1) {
                if (selectedTBCId == TopMove.getId()) {
                    TBC = "T";
                } else if (selectedTBCId == CenterMove.getId()) {
                    TBC = "C";
                } else if (selectedTBCId == BottomMove.getId()) {
                    TBC = "B";
                }
            }

            // LR follows the same rule as TBC: with no horizontal choice, the previous value
            // carries over into this entry.
            int selectedLRId = LeftRight.getCheckedRadioButtonId();
            if (selectedLRId != -1) {
                if (selectedLRId == LeftMove.getId()) {
                    LR = "L";
                } else if (selectedLRId == RightMove.getId()) {
                    LR = "R";
                }

            }

            // An unrecognized BarorQr leaves codeType as "". That empty value is stored and sent
            // as CodeType.
            String codeType = "";
            if ("Barcode".equalsIgnoreCase(BarorQr)) {
                codeType = "B";
            } else if ("QRCode".equalsIgnoreCase(BarorQr)) {
                codeType = "Q";
            }

            // Retrieve selectedIds and selectedNames before clearing
            List<Integer> currentIds = new ArrayList<>(selectedcheckbox);
            List<String> currentNames = new ArrayList<>(selectedchecknamelist);

            // Add or update configuration data
            ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(
                    PaperSizeid,
                    currentConfigName,
                    codeType,
                    LR,
                    TBC,
                    currentIds,
                    currentNames
            );
            addOrUpdateConfig(newConfig);

            // Set up RecyclerView adapter with updated data list
            recyclerView.setLayoutManager(new LinearLayoutManager(QRBarSetup.this));
            // A new adapter is attached every time, so the list view is rebuilt from
            // configDataList after each save.
            recyclerView.setAdapter(new QRBarSetupAdapter(QRBarSetup.this, configDataList, QRBarSetup.this, QR_Bar_Submit));

            // Clear and reset UI components if needed
            selectedchecknamelist.clear();

            save_btn.setVisibility(View.GONE);
            PaperSize.setText("");
            Select_All.setVisibility(View.GONE);
            Bar_qr_Code_position.setVisibility(View.GONE);
            nameBarQr.removeAllViews();
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);

            TopBottomcenter.clearCheck();
            LeftRight.clearCheck();

            TopMove.setChecked(false);
            BottomMove.setChecked(false);
            CenterMove.setChecked(false);

            LeftMove.setChecked(false);
            RightMove.setChecked(false);

            // Leaving edit mode before PaperSize() reruns lets that method treat the next
            // selection as a new entry.
            isEditing = false;
            PaperSize();

        });
    }
    /**
     * Same flow as Submit, except the session name is read from the paper-size field. That field
     * holds the name editmethod put there.
     */
    private void Update(){
        Update_btn.setOnClickListener(v -> {
            footer.setVisibility(View.VISIBLE);
            if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
                QR_Bar_Submit.setFocusable(true);
                putQr();
            } else if (configDataList.isEmpty()) {
                QR_Bar_Submit.setFocusable(false);
            } else {
                QR_Bar_Submit.setVisibility(View.VISIBLE);
                QR_Bar_Submit.setFocusable(true);
            }

            int selectedTBCId = TopBottomcenter.getCheckedRadioButtonId();
            if (selectedTBCId != -1) {
                if (selectedTBCId == TopMove.getId()) {
                    TBC = "T";
                } else if (selectedTBCId == CenterMove.getId()) {
                    TBC = "C";
                } else if (selectedTBCId == BottomMove.getId()) {
                    TBC = "B";
                }
            }

            int selectedLRId = LeftRight.getCheckedRadioButtonId();
            if (selectedLRId != -1) {
                if (selectedLRId == LeftMove.getId()) {
                    LR = "L";
                } else if (selectedLRId == RightMove.getId()) {
                    LR = "R";
                }
            }

            String codeType = "";
            if ("Barcode".equalsIgnoreCase(BarorQr)) {
                codeType = "B";
            } else if ("QRCode".equalsIgnoreCase(BarorQr)) {
                codeType = "Q";
            }

            // Retrieve selectedIds and selectedNames before clearing
            List<Integer> currentIds = new ArrayList<>(selectedcheckbox);
            List<String> currentNames = new ArrayList<>(selectedchecknamelist);
            // editmethod fills the field and disables it, so this trimmed text is the name of the
            // entry being edited.
            String currentConfigNames = PaperSize.getText().toString().trim();

            // Add or update configuration data
            ConfigDataBarCodeQrCode newConfig = new ConfigDataBarCodeQrCode(
                    PaperSizeid,
                    currentConfigNames,
                    codeType,
                    LR,
                    TBC,
                    currentIds,
                    currentNames
            );
             Log.d("VUpdate", "onClick: "+currentConfigName);
            // PaperSizeid was set by editmethod, so this replaces the edited entry rather than
            // adding a new one.
            addOrUpdateConfig(newConfig);

            // Set up RecyclerView adapter with updated data list
            recyclerView.setLayoutManager(new LinearLayoutManager(QRBarSetup.this));
            recyclerView.setAdapter(new QRBarSetupAdapter(QRBarSetup.this, configDataList, QRBarSetup.this, QR_Bar_Submit));

            // Clear and reset UI components if needed
            selectedchecknamelist.clear();

            save_btn.setVisibility(View.GONE);
            PaperSize.setText("");
            Select_All.setVisibility(View.GONE);
            Bar_qr_Code_position.setVisibility(View.GONE);
            nameBarQr.removeAllViews();
            Update_btn.setVisibility(View.GONE);
            Cancel_btn.setVisibility(View.GONE);

            TopBottomcenter.clearCheck();
            LeftRight.clearCheck();

            TopMove.setChecked(false);
            BottomMove.setChecked(false);
            CenterMove.setChecked(false);

            LeftMove.setChecked(false);
            RightMove.setChecked(false);

            isEditing = false;
            PaperSize();

        });
    }


    /**
     * Sends every entry in configDataList as one create request via barQrPost. The body is
     * {CompId, BranchId, AppId, TemplateDetails, CreatedBy}, with one TemplateDetails item per
     * session.
     */
    private void postQr() {
        JSONArray TemplateDetails = new JSONArray();

        // Populate JSON data for each component
        for (ConfigDataBarCodeQrCode data : configDataList) {
            JSONObject componentJson = new JSONObject();
            JSONArray optionDetail = new JSONArray();
            try {
                componentJson.put("SessionId", data.getSessionId());
                componentJson.put("CodeType", data.getCodeType());
                // A null or empty position is sent as "" so the key is always present.
                if (data.getPositionLR() != null && !data.getPositionLR().isEmpty()) {
                    componentJson.put("Position", data.getPositionLR());
                } else {
                    componentJson.put("Position", "");
                }

                if (data.getPositionTBC() != null && !data.getPositionTBC().isEmpty()) {
                    componentJson.put("PositionString", data.getPositionTBC());
                } else {
                    componentJson.put("PositionString", "");
                }


                // SessionName is put as-is. JSONObject.put with a null value removes the key
                // instead of writing null.
                componentJson.put("SessionName", data.getSessionName());

                // Handle OptionIds and OptionNames
                List<Integer> ids = data.getOptionIds();
                List<String> names = data.getOptionNames();

                // Options are paired by index, and any extra ids or names are dropped. For
                // example, 3 ids and 2 names produce 2 OptionDetails.
                int minSize = Math.min(ids.size(), names.size());
                for (int i = 0; i < minSize; i++) {
                    JSONObject optionJson = new JSONObject();
                    optionJson.put("OptionName", names.get(i));
                    optionJson.put("OptionId", ids.get(i));
                    optionDetail.put(optionJson);
                }

                componentJson.put("OptionDetails", optionDetail);
                TemplateDetails.put(componentJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Create the main JSON object
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("TemplateDetails", TemplateDetails);
            json.put("CreatedBy", UserId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Log the final JSON data
        Log.d("Final_JSON_Post", json.toString());

        // Make the API call
        APIClientNew api = APIClientNew.getapiClient();
        Call<PostBarCode> postapi = api.getapiInterface().barQrPost(json.toString());
        postapi.enqueue(new Callback<PostBarCode>() {
            @Override
            public void onResponse(Call<PostBarCode> call, Response<PostBarCode> response) {
                if (response.isSuccessful()) {
                    // This assumes that a successful response always has a body. A null body
                    // throws here.
                    Toast.makeText(QRBarSetup.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    // An unsuccessful response carries no parsed body
                    Toast.makeText(QRBarSetup.this, response.body() != null ? response.body().getResponse() : response.message(), Toast.LENGTH_SHORT).show();;
                }
            }

            @Override
            public void onFailure(Call<PostBarCode> call, Throwable t) {
                // Handle failure
                Log.d("RES_RAW_POST", "onFailure: " + t.getLocalizedMessage() +
                        "~\n~" + "~" + t.getMessage() + "~\n~" + t.getCause() +
                        "~" + "~" + call.request().url() + "\n" + call.request().body());
            }
        });
    }


    /**
     * Same payload as postQr, but sent through barQrPut to update an existing template. Submit,
     * Update and ReGet call it when the local list is empty but server templates exist.
     */
    private void putQr() {
        JSONArray TemplateDetails = new JSONArray();

        // Populate JSON data for each component
        for (ConfigDataBarCodeQrCode data : configDataList) {
            JSONObject componentJson = new JSONObject();
            JSONArray optionDetail = new JSONArray();
            try {
                componentJson.put("SessionId", data.getSessionId());
                componentJson.put("CodeType", data.getCodeType());
                if (data.getPositionLR() != null && !data.getPositionLR().isEmpty()) {
                    componentJson.put("Position", data.getPositionLR());
                } else {
                    componentJson.put("Position", "");
                }

                if (data.getPositionTBC() != null && !data.getPositionTBC().isEmpty()) {
                    componentJson.put("PositionString", data.getPositionTBC());
                } else {
                    componentJson.put("PositionString", "");
                }
                componentJson.put("SessionName", data.getSessionName());

                // Handle OptionIds and OptionNames
                List<Integer> ids = data.getOptionIds();
                List<String> names = data.getOptionNames();

                int minSize = Math.min(ids.size(), names.size());
                for (int i = 0; i < minSize; i++) {
                    JSONObject optionJson = new JSONObject();
                    optionJson.put("OptionName", names.get(i));
                    optionJson.put("OptionId", ids.get(i));
                    optionDetail.put(optionJson);
                }

                componentJson.put("OptionDetails", optionDetail);
                TemplateDetails.put(componentJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Create the main JSON object
        JSONObject json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("TemplateDetails", TemplateDetails);
            json.put("CreatedBy", UserId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Log the final JSON data
        Log.d("Final_JSON_Put", json.toString());

        // Make the API call
        APIClientNew api = APIClientNew.getapiClient();
        Call<PostBarCode> postapi = api.getapiInterface().barQrPut(json.toString());
        postapi.enqueue(new Callback<PostBarCode>() {
            @Override
            public void onResponse(Call<PostBarCode> call, Response<PostBarCode> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(QRBarSetup.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    // An unsuccessful response carries no parsed body
                    Toast.makeText(QRBarSetup.this, response.body() != null ? response.body().getResponse() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostBarCode> call, Throwable t) {
                // Handle failure
                Log.d("RES_RAW_POST", "onFailure: " + t.getLocalizedMessage() +
                        "~\n~" + "~" + t.getMessage() + "~\n~" + t.getCause() +
                        "~" + "~" + call.request().url() + "\n" + call.request().body());
            }
        });
    }

    /**
     * Templates from the last successful fetch. The field is null until ReGet responds, so the
     * isEmpty() checks in Submit and Update throw if they run first.
     */
    List<ReBarQRGetRes> RBQRG;
    /**
     * Loads the saved templates for this company, app and branch, and merges every session detail
     * into configDataList through addOrUpdateConfig. A session ID that appears twice across
     * templates ends up as the last one read.
     */
    private void  ReGet(){
            APIClientNew api = APIClientNew.getapiClient();
            Call<ReBarQRGetMain> getapi = api.getapiInterface().rebarqrGet(CompId,AppId,BranchId);
            getapi.enqueue(new Callback<ReBarQRGetMain>() {
                @Override
                public void onResponse(Call<ReBarQRGetMain> call, Response<ReBarQRGetMain> response) {
                    if (response.isSuccessful()) {
                        RBQRG = response.body().getData();
                        // With no templates, the method returns before the adapter is attached, so
                        // the list view stays unset.
                        if (RBQRG == null || RBQRG.isEmpty()){
                            return;
                        }
                        for(ReBarQRGetRes loop :RBQRG){
                            List<ReBarQRGetTemplateDetail> templateDetails = loop.getTemplateDetails();
                            if (templateDetails != null) {
                                for(ReBarQRGetTemplateDetail detail:templateDetails){
                                    int sessionId = detail.getSessionId();
                                    String SessionName = detail.getSessionName();
                                    String CodeType = detail.getCodeType();
                                    String Position = detail.getPosition();
                                    String PositionString = detail.getPositionString();
                                    // Ids and names are added together in a single loop, so the
                                    // two lists keep equal length and the same pairing order.
                                    List<String> OptionNames = new ArrayList<>();
                                    List<Integer> OptionId = new ArrayList<>();
                                    if (detail.getOptionDetails() !=null){
                                        for (ReBarQRGetOptionDetail details : detail.getOptionDetails()){
                                            OptionId.add(details.getOptionId());
                                            OptionNames.add(details.getOptionName());

                                        }
                                    }
                                    ConfigDataBarCodeQrCode NewConfig = new ConfigDataBarCodeQrCode(
                                            sessionId,
                                            SessionName,
                                            CodeType,
                                            Position,
                                            PositionString,
                                            OptionId,
                                            OptionNames
                                    );
                                    addOrUpdateConfig(NewConfig);
                                }
                            }
                        }

                        // The list can only be empty here if every template had null details. In
                        // that case an empty update is sent.
                        if (configDataList.isEmpty() && !RBQRG.isEmpty()) {
                            QR_Bar_Submit.setFocusable(true);
                            putQr();
                        } else if (configDataList.isEmpty()) {
                            QR_Bar_Submit.setFocusable(false);
                        } else {
                            QR_Bar_Submit.setVisibility(View.VISIBLE);
                            QR_Bar_Submit.setFocusable(true);
                        }

                        if (!configDataList.isEmpty()) {
                            footer.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(QRBarSetup.this));
                        recyclerView.setAdapter(new QRBarSetupAdapter(QRBarSetup.this, configDataList, QRBarSetup.this,QR_Bar_Submit));


                    }
                }

                // Failures are ignored. RBQRG stays null, and the list stays as it was.
                @Override
                public void onFailure(Call<ReBarQRGetMain> call, Throwable t) {

                }
            });

    }
    String editconfigName;
    @Override
    public void editmethod(List<String> TBC, List<String> LR, List<String> selectedNames, String configNames, Integer selectedConfigIdLista, List<Integer> selectedComponentId, ImageView active) {
        // The row's active icon stays unclickable during the edit. Nothing shown here makes it
        // clickable again.
        active.setClickable(false);
        save_btn.setVisibility(View.GONE);

        TopBottomcenter.clearCheck();
        LeftRight.clearCheck();

        TopMove.setChecked(false);
        CenterMove.setChecked(false);
        BottomMove.setChecked(false);

        LeftMove.setChecked(false);
        RightMove.setChecked(false);

        selectedcheckbox.clear();
        selectedchecknamelist.clear();

        nameBarQr.removeAllViews();


        Select_All.setChecked(false);

        gone();
        editconfigName = configNames;
        selectedName = selectedNames;
        isEditing = true;
        PaperSizeid = selectedConfigIdLista;
        // The code type is inferred from whether the option names contain "Barcode". Any other
        // list, including an empty one, is treated as QRCode.
        if (selectedName.contains("Barcode")) {
            BarorQr = "Barcode";
            BarcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
            QRcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));
        } else {
            BarorQr = "QRCode";
            BarcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.option_button_style));
            QRcodeLay.setBackground(ContextCompat.getDrawable(this, R.drawable.newbacground));
        }
        // Rebuilds the chips for this session before the radios are checked. The "A" argument
        // selects the mode that ValueSelectedComponent uses.
        ValueSelectedComponent(selectedConfigIdLista,"A",configNames);

        // Only the first match in T, C, B order is applied, even if the list holds more than one
        // value.
        if (TBC.contains("T")) {
            TopMove.setChecked(true);
            Log.d("TopMove", "editmethod: Top");
        } else if (TBC.contains("C")) {
            CenterMove.setChecked(true);
            Log.d("CenterMove", "editmethod: CenterMove");
        } else if (TBC.contains("B")) {
            BottomMove.setChecked(true);
            Log.d("BottomMove", "editmethod: BottomMove");
        }

        if (LR.contains("L")) {
            LeftMove.setChecked(true);
            Log.d("LeftMove", "editmethod: LeftMove");
        } else if (LR.contains("R")) {
            RightMove.setChecked(true);
            Log.d("RightMove", "editmethod: RightMove");
        }
        Log.d("selectedConfigIdLista", "editmethod: "+selectedConfigIdLista);
        PaperSize.setText(configNames);
        // Disabled so the name, which Update uses as the session name, cannot change during the
        // edit.
        PaperSize.setEnabled(false);

    }
    @Override
    public void deletemethod(ImageView active) {
        Active = active;

    }
}
