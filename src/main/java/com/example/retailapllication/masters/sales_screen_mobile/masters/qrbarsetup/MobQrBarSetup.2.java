package com.example.retailapllication.masters.sales_screen_mobile.masters.qrbarsetup;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.BarcodeComponentMain;
import com.example.retailapllication.bean.BarcodeComponentRes;
import com.example.retailapllication.bean.ConfigDataBarCodeQrCode;
import com.example.retailapllication.bean.ProductSpinnerMain;
import com.example.retailapllication.bean.ProductSpinnerResponse;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobQrBarSetup extends AppCompatActivity implements MobQRBarSetupAdapter.editor {
    String PapersizePosition;
    List<ProductSpinnerResponse> ComponentList = new ArrayList<>();
    List<String> AutoPaper = new ArrayList<>();
    LinearLayout qr_br_child, Bar_qr_Code_position;
    AutoCompleteTextView PaperSize;
    int PaperSizeid = 0;
    String BarorQr = "Barcode", ActiveStatus;
    FlexboxLayout nameBarQr;
    String ConfigName = "";
    String lastSelectedConfigName = "";
    String lastSelectedBarorQr = "";
    List<CheckBox> optionCheckboxes = new ArrayList<>();
    CheckBox checkBox, Select_All;
    int CompId;
    String currentConfigName = "";
    Set<Integer> selectedcheckbox = new HashSet<>();
    Set<String> selectedchecknamelist = new HashSet<>();
    List<String> selectedName;
    int selectedcheckboxint;
    RadioGroup TopBottomcenter, LeftRight;
    RadioButton TopMove, CenterMove, BottomMove, LeftMove, RightMove;
    String LR = "";
    String TBC = "";
    String editconfigName;
    boolean isEditing = false;
    List<ConfigDataBarCodeQrCode> configDataList = new ArrayList<>();
    Map<String, List<String>> tempSelections = new HashMap<>();

    /**
     * Fetches the "Barcode Size" configurations and fills the dropdown. Each successful call
     * clears the earlier list first. An empty or failed response leaves the dropdown as it was.
     */
    public void PaperSize() {
        APIClientNew api = APIClientNew.getapiClient();
        Call<ProductSpinnerMain> res = api.getapiInterface().getProductSpinnerData("Barcode Size");
        res.enqueue(new Callback<ProductSpinnerMain>() {
            @Override
            public void onResponse(Call<ProductSpinnerMain> call, Response<ProductSpinnerMain> response) {
                if (response.isSuccessful()) {
                    // The body is assumed non-null whenever the response is successful.
                    List<ProductSpinnerResponse> PSM = response.body().getData();
                    if (PSM != null && !PSM.isEmpty()) {
                        AutoPaper.clear();
                        ComponentList.clear();
                        optionCheckboxes.clear();
                        Select_All.setChecked(false);
                        // Only offer configurations that have not been saved yet
                        for (ProductSpinnerResponse Papersizeloop : PSM) {
                            String name = Papersizeloop.getConfigName();
                            boolean alreadySaved = false;
                            for (ConfigDataBarCodeQrCode data : configDataList) {
                                // A configuration is treated as saved when a session name matches
                                // its name, ignoring case. This assumes every entry in
                                // configDataList has a non-null session name.
                                if (data.getSessionName().equalsIgnoreCase(name)) {
                                    alreadySaved = true;
                                    break;
                                }
                            }
                            if (!alreadySaved) {
                                ComponentList.add(Papersizeloop);
                                AutoPaper.add(name);
                                Log.d("ConfigName", "Added to dropdown: " + name);
                            } else {
                                Log.d("ConfigName", "Skipped (already saved): " + name);
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(MobQrBarSetup.this, R.layout.searchspinner, R.id.spinnertextsize, AutoPaper);
                        PaperSize.setAdapter(adapter);
                        // Touching the field opens the whole list; a threshold of 1 lets typing a
                        // single character filter it.
                        PaperSize.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PaperSize.setThreshold(1);
                                PaperSize.showDropDown();
                            }
                        });
                        // Clearing these after every reload makes the next pick always load its
                        // components, even when the user picks the same name again.
                        lastSelectedConfigName = "";
                        lastSelectedBarorQr = "";
                        PaperSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // A new pick drops all pending selections and position choices, so
                                // nothing carries over from the previous configuration.
                                tempSelections.clear();
                                selectedchecknamelist.clear();
                                nameBarQr.setVisibility(View.VISIBLE);
                                TopBottomcenter.clearCheck();
                                LeftRight.clearCheck();
                                TopMove.setChecked(false);
                                CenterMove.setChecked(false);
                                BottomMove.setChecked(false);
                                LeftMove.setChecked(false);
                                RightMove.setChecked(false);
                                TBC = "";
                                LR = "";
                                PaperSize.setHint(null);
                                PapersizePosition = adapterView.getItemAtPosition(i).toString();
                                ProductSpinnerResponse selectedComponent = null;
                                // No break here, so if two entries share a name ignoring case, the
                                // last one wins.
                                for (ProductSpinnerResponse component : ComponentList) {
                                    if (component.getConfigName().equalsIgnoreCase(PapersizePosition)) {
                                        selectedComponent = component;
                                    }
                                }
                                if (selectedComponent != null) {
                                    PaperSizeid = selectedComponent.getConfigId();
                                    ActiveStatus = selectedComponent.getActiveStatus();
                                    ConfigName = selectedComponent.getConfigName();
                                    currentConfigName = ConfigName;
                                    Log.d("paper", "onItemClick: " + PaperSizeid);
                                    // Reload the components only when the selection actually changed
                                    if (!ConfigName.equalsIgnoreCase(lastSelectedConfigName) ||
                                            !BarorQr.equalsIgnoreCase(lastSelectedBarorQr)) {
                                        lastSelectedConfigName = ConfigName;
                                        lastSelectedBarorQr = BarorQr;
                                        ValueSelectedComponent(PaperSizeid, ActiveStatus, ConfigName);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    Log.d("paper", "onResponse: Response is not successful");
                }
            }

            @Override
            public void onFailure(Call<ProductSpinnerMain> call, Throwable t) {
                Log.d("Failure", "onResponse: API call failed");
            }
        });
    }

    /**
     * Loads the components of the chosen configuration and rebuilds the checkbox list from
     * scratch, so any earlier checkboxes and their selections are lost. Nothing changes when the
     * call fails or the list comes back empty, and the old checkboxes stay on screen.
     */
    private void ValueSelectedComponent(int paperSizeid, String activeStatus, String configName) {
        APIClientNew api = APIClientNew.getapiClient();
        Call<BarcodeComponentMain> BCM = api.getapiInterface().barcodeComp(paperSizeid, activeStatus);
        BCM.enqueue(new Callback<BarcodeComponentMain>() {
            @Override
            public void onResponse(Call<BarcodeComponentMain> call, Response<BarcodeComponentMain> response) {
                if (response.isSuccessful()) {
                    List<BarcodeComponentRes> res = response.body().getData();
                    if (res != null && !res.isEmpty()) {
                        nameBarQr.removeAllViews();
                        selectedcheckbox.clear();
                        selectedchecknamelist.clear();
                        qr_br_child.removeAllViews();
                        Bar_qr_Code_position.setVisibility(View.GONE);
                        optionCheckboxes.clear();
                        // Reset "select all" without triggering its listener
                        Select_All.setOnCheckedChangeListener(null);
                        Select_All.setChecked(false);
                        Select_All.setOnCheckedChangeListener(selectAllListener);
                        Select_All.setVisibility(View.VISIBLE);
                        for (BarcodeComponentRes barres : res) {
                            String CompName = barres.getComponentName();
                            int CompId = barres.getComponentId();
                            checkBox = new CheckBox(MobQrBarSetup.this);
                            checkBox.setText(CompName);
                            // The component id becomes the view id, and the listener reads it back
                            // through getId(). Two components with the same id would share one
                            // entry in selectedcheckbox.
                            checkBox.setId(CompId);
                            checkBox.setTag(CompName);
                            // Hide the component that belongs to the other code type
                            if (BarorQr.equalsIgnoreCase("QRCode") && CompName.equalsIgnoreCase("Barcode")) {
                                checkBox.setVisibility(View.GONE);
                            } else if (BarorQr.equalsIgnoreCase("BarCode") && CompName.equalsIgnoreCase("Qrcode")) {
                                checkBox.setVisibility(View.GONE);
                            } else {
                                checkBox.setVisibility(View.VISIBLE);
                            }
                            // In edit mode, components named in selectedName start checked. This
                            // runs before the change listener is attached, so these preset checks
                            // add their ids and names here directly instead of through the
                            // listener, and they never reach tempSelections until the user toggles
                            // a box.
                            if (isEditing && selectedName != null && selectedName.contains(CompName)) {
                                Bar_qr_Code_position.setVisibility(View.VISIBLE);
                                checkBox.setChecked(true);
                                selectedcheckbox.add(CompId);
                                selectedchecknamelist.add(CompName);
                                updateSelectAllState();
                                // Uses editconfigName, not configName, so the position layout
                                // loads for the configuration being edited. It runs once for every
                                // preselected component.
                                loadLayout(editconfigName);
                            }
                            nameBarQr.addView(checkBox);
                            optionCheckboxes.add(checkBox);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String checkName = (String) buttonView.getTag();
                                    int id = buttonView.getId();
                                    // The contains checks keep a repeated event from changing
                                    // anything, since both collections are sets.
                                    if (isChecked) {
                                        if (!selectedcheckbox.contains(id)) {
                                            selectedcheckbox.add(id);
                                            // Holds only the most recently checked id. Unchecking
                                            // a box never clears it, so it can point to a
                                            // component that is no longer selected.
                                            selectedcheckboxint = id;
                                        }
                                        if (!selectedchecknamelist.contains(checkName)) {
                                            selectedchecknamelist.add(checkName);
                                        }
                                    } else {
                                        selectedcheckbox.remove(id);
                                        selectedchecknamelist.remove(checkName);
                                    }
                                    // The snapshot is stored under the configName captured when
                                    // this list was built, not the current field, so a late
                                    // callback from an older load still files its selection under
                                    // the configuration it belongs to.
                                    tempSelections.put(configName, new ArrayList<>(selectedchecknamelist));
                                    Log.d("positionchecked", "onClick: " + id + "   checkName  " + checkName);
                                    updateSelectAllState();
                                    loadLayout(configName);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BarcodeComponentMain> call, Throwable t) {
            }
        });
    }

}
