package com.example.retailapllication.KioskSetUp;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.adapters.ColorHolderAndAdapter;
import com.example.retailapllication.adapters.KioskAdapterHolder;
import com.example.retailapllication.adapters.kiosk_image_setup;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ResponseImage;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts both the create and the update of a kiosk template. Submit decides which one runs, and the
 * two builders share one payload layout.
 */
public class Kiosk_MainActivity extends AppCompatActivity implements KioskAdapterHolder.ColorInter, kiosk_image_setup.OnItemClickListener, ColorHolderAndAdapter.ItemInterface {

    AutoCompleteTextView HomeAutoComplete, CategoryAutoComplete, cardAutoComplete, OrderCartAutoComplete, OrderPageAutoComplete;
    LinearLayout SubmitBulkImg;


    int AppId, UserId, CompId, BranchId;
    String HomeselectedLayoutItem="";
    String homePage, categoryData, cardAuto, OrderCartAuto, OrderPageAuto;
    String Percentage= "",FixedInputs, finalImageLink="";
    /**
     * Sent as ThemeName. The exact text "Theme 3" switches on the offer fields in both payload
     * builders.
     */
    String themoTOAPI = "Theme 1";
    String offerImageToAPI="";
    /**
     * A value of 0 in any of these ids marks a page as not yet selected, and Submit blocks sending
     * until all five are non-zero.
     */
    int homeComponentId = 0, CategoryComponentId = 0, cardComponentId = 0, OrderCart = 0, OrderPagess = 0;
    List<ResponseImage> originalDataPreference  = new ArrayList<>();
    String content1, content2, content3;
    TextInputEditText content1Change,edtFixedInput, content2Change, content3Change,edtPercentage;

    /**
     * These one-letter codes go to the server unchanged as ThemeType, ColorType, SalesType and
     * OfferType.
     */
    String ThemeType = "S";
    String ColorType = "S";
    String SalesType = "T";
    String PercentFix = "P";
    String selectedLightcolor = "";
    String selectedDarkcolor = "";

    public void postkiosk() {
        Log.d("PutTemplateDetailsclick", "PutTemplateDetails: " + "PutTemplateDetailsyes");

        JSONObject json;
        JSONArray templateComponentDtlArray = new JSONArray();
        // The array order (home, category, card, order cart, order page) fixes the order of the
        // TemplateComponentDtl entries. PutTemplateDetails builds the same order.
        int [] componentIds = {homeComponentId, CategoryComponentId, cardComponentId, OrderCart, OrderPagess};

        for (int id : componentIds) {
            JSONObject componentJson = new JSONObject();
            try {
                componentJson.put("ComponentId", id);
                templateComponentDtlArray.put(componentJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            Log.d("jsonput", "PutTemplateDetails: " + componentJson.toString());
        }
        json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("DarkColor", selectedDarkcolor);
            json.put("LightColor", selectedLightcolor);
            json.put("BackgroundImg", finalImageLink);

            json.put("ThemeName", themoTOAPI);
            json.put("ThemeType", ThemeType);
            json.put("SalesType", SalesType);
            json.put("ColorType", ColorType);
            json.put("UpdatedBy", UserId);
            json.put("TemplateComponentDtl", templateComponentDtlArray);

            // The offer fields get real values only for Theme 3 or the HomePage3 layout. Either
            // condition is enough, so a HomePage3 layout sends offer data even under another theme
            // name.
            if (themoTOAPI.equals("Theme 3") || HomeselectedLayoutItem.equals("HomePage3")) {
            // Add offer-specific fields
            json.put("OfferImg", offerImageToAPI);
            json.put("OfferType", PercentFix);
            content1 = content1Change.getText().toString();
            content2 = content2Change.getText().toString();
            content3 = content3Change.getText().toString();

                // Blank offer texts fall back to the same defaults the no-offer branch of
                // postkiosk sends. Either way the kiosk always shows some greeting.
                if (content1.isEmpty()) {
                    json.put("OfferContent1", "Welcome");
                } else {
                    json.put("OfferContent1", content1Change.getText().toString());
                }
                if (content2.isEmpty()) {
                    json.put("OfferContent2", "Ready To Order");
                } else {
                    json.put("OfferContent2", content2Change.getText().toString());
                }
                if (content3.isEmpty()) {
                    json.put("OfferContent3", "Let's Get Started");
                } else {
                    json.put("OfferContent3", content3Change.getText().toString());
                }

            // The choice between the percentage and fixed value depends only on whether PercentFix
            // contains "P". Any other value, including an empty string, takes the fixed branch.
            if (PercentFix.contains("P")) {
                // Percentage and FixedInputs are captured in Submit's click handler, but the value
                // sent is read from the edit text again here. An empty captured value wins even if
                // the field has since changed.
                if (Percentage.isEmpty()) {
                    // With org.json, putting a null value removes the key. "OfferValue" is
                    // therefore left out of the body rather than sent as JSON null. The same
                    // applies to every null put below.
                    json.put("OfferValue", null);
                } else {
                    json.put("OfferValue", edtPercentage.getText().toString());
                }
            } else {
                // FixedInputs has no initial value and is first assigned in Submit. This branch
                // depends on that click having run first.
                if (FixedInputs.isEmpty()) {
                    json.put("OfferValue", null);
                } else {
                    json.put("OfferValue", edtFixedInput.getText().toString());
                }
                }

        } else {
            // No offer: default texts, other offer fields null
            json.put("OfferImg", null);
            json.put("OfferContent1", "Welcome");
            json.put("OfferContent2", "Ready To Order");
            json.put("OfferContent3", "Let's Get Started");
            json.put("OfferValue", null);
            json.put("OfferType", null);
        }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("UpdateKiosk", "PutTemplateDetails: " + json.toString());

        APIClientNew request= APIClientNew.getapiClient();
        // The body is sent as a pre-serialised JSON string, so every key must already be in json
        // at this point.
        Call<CommonData> templatedata = request.getapiInterface().postKiosk(json.toString());
        templatedata.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()){

                    // On a successful response this assumes a parsed body. A 2xx reply with an
                    // empty body would throw here.
                    Log.d("RES_RAW_POST",  "onResponse If Sucess: "+response.raw()+"\n" +json.toString()+ "\n"+
                            response.body().getResponse() +"\n"+
                            response.body().getStatusCode());
                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse().toString(), Toast.LENGTH_SHORT).show();
                }else {
                    // Unsuccessful responses carry no parsed body
                    if (response.body() == null) {
                        Log.d("RES_RAW_POST",  "onResponse ELse Sucess: "+response.raw()+"\n" +json.toString());
                        Toast.makeText(Kiosk_MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse().toString(), Toast.LENGTH_SHORT).show();
                    Log.d("RES_RAW_POST",  "onResponse ELse Sucess: "+response.raw()+"\n" +json.toString()+ "\n"
                            +response.body().getResponse() +"\n"+
                            response.body().getStatusCode());

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // Failure is only logged here, with no toast. The user gets no feedback on a
                // create that fails at the network level, unlike an update.
                Log.d("RES_RAW_POST",  "onFailure: "+t.getLocalizedMessage()+"~\n~~"+t.getMessage()+"~\n~"+
                        t.getCause()+"~"+"~"+call.request().url()+"\n" +call.request().body()
                );
            }
        });
    }

    /**
     * Attaches the submit handler once. Each click re-reads every input field before validating.
     */
    public void Submit() {
        SubmitBulkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homePage = HomeAutoComplete.getText().toString();
                categoryData = CategoryAutoComplete.getText().toString();
                cardAuto = cardAutoComplete.getText().toString();
                OrderCartAuto = OrderCartAutoComplete.getText().toString();
                OrderPageAuto = OrderPageAutoComplete.getText().toString();
                content1 = content1Change.getText().toString();
                content2 = content2Change.getText().toString();
                content3 = content3Change.getText().toString();

                Percentage =  edtPercentage.getText().toString();
                FixedInputs =  edtFixedInput.getText().toString();

                // A component id of 0 means that page has not been picked yet. The checks run in
                // page order, so only the first missing page is reported.
                if(homeComponentId == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Home Page", Toast.LENGTH_SHORT).show();
                }else if(CategoryComponentId == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Category Page", Toast.LENGTH_SHORT).show();
                }
                else if(cardComponentId == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Card Page", Toast.LENGTH_SHORT).show();
                }
                else if(OrderCart == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select OrderCart Page", Toast.LENGTH_SHORT).show();
                }
                else if(OrderPagess == 0){
                    Toast.makeText(Kiosk_MainActivity.this, "Select Order Page", Toast.LENGTH_SHORT).show();
                }else {
                    // An empty originalDataPreference is taken to mean no template is stored yet,
                    // so a new one is created. Otherwise the existing template is updated.
                    if (originalDataPreference.isEmpty()){
                        postkiosk();
                    }else {
                        PutTemplateDetails();
                    }
                }
            }
        });
    }

    /**
     * Update counterpart of postkiosk. It builds the same payload and sends it through putKiosk
     * instead of postKiosk.
     */
    private void PutTemplateDetails() {
        Log.d("PutTemplateDetailsclick", "PutTemplateDetails: " + "PutTemplateDetailsyes");

        JSONObject json;
        JSONArray templateComponentDtlArray = new JSONArray();
        int [] componentIds = {homeComponentId, CategoryComponentId, cardComponentId, OrderCart, OrderPagess};

        for (int id : componentIds) {
            JSONObject componentJson = new JSONObject();
            try {
                componentJson.put("ComponentId", id);
                templateComponentDtlArray.put(componentJson);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            Log.d("jsonput", "PutTemplateDetails: " + componentJson.toString());
        }

        json = new JSONObject();
        try {
            json.put("CompId", CompId);
            json.put("BranchId", BranchId);
            json.put("AppId", AppId);
            json.put("DarkColor", selectedDarkcolor);
            json.put("LightColor", selectedLightcolor);
            json.put("BackgroundImg", finalImageLink);

            json.put("ThemeName", themoTOAPI);
            json.put("ThemeType", ThemeType);
            json.put("SalesType", SalesType);
            json.put("ColorType", ColorType);
            json.put("UpdatedBy", UserId);
            json.put("TemplateComponentDtl", templateComponentDtlArray);

        // Offer-specific fields carry values only for Theme 3 or HomePage3
            if (themoTOAPI.equals("Theme 3") || HomeselectedLayoutItem.equals("HomePage3")) {
                // Add offer-specific fields
                json.put("OfferImg", offerImageToAPI);
                json.put("OfferType", PercentFix);
                content1 = content1Change.getText().toString();
                content2 = content2Change.getText().toString();
                content3 = content3Change.getText().toString();

                if (content1.isEmpty()) {
                    json.put("OfferContent1", "Welcome");
                } else {
                    json.put("OfferContent1", content1Change.getText().toString());
                }
                if (content2.isEmpty()) {
                    json.put("OfferContent2", "Ready To Order");
                } else {
                    json.put("OfferContent2", content2Change.getText().toString());
                }
                if (content3.isEmpty()) {
                    json.put("OfferContent3", "Let's Get Started");
                } else {
                    json.put("OfferContent3", content3Change.getText().toString());
                }

                // Same percentage or fixed split as in postkiosk. Only the value that matches
                // PercentFix is sent.
                if(PercentFix.contains("P")){
                    if (Percentage.isEmpty()) {
                        json.put("OfferValue", null);
                    } else {
                        json.put("OfferValue", edtPercentage.getText().toString());
                    }
                }else {
                    if (FixedInputs.isEmpty()) {
                        json.put("OfferValue", null);
                    } else {
                        json.put("OfferValue", edtFixedInput.getText().toString());
                    }
                }

            } else {
                // Set offer-specific fields to null

                json.put("OfferImg", null);
                json.put("OfferContent1", null);
                json.put("OfferContent2", null);
                json.put("OfferContent3", null);
                json.put("OfferValue", null);
                json.put("OfferType", null);
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("UpdateKiosk", "PutTemplateDetails: " + json.toString());

        APIClientNew req = APIClientNew.getapiClient();
        Call<CommonData> call = req.getapiInterface().putKiosk(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()){
                    Log.d("UpdateKiosk", "onResponse: "+response.raw()+"~~~"+
                            response.body().getResponse()+"~~~"+
                            response.body().getStatusCode());
                    // getResponse() is passed to the toast directly here, while postkiosk calls
                    // toString() on it.
                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                }else {
                    // Unsuccessful responses carry no parsed body
                    if (response.body() == null) {
                        Log.d("UpdateKiosk", "onResponse Else: "+response.raw());
                        Toast.makeText(Kiosk_MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.d("UpdateKiosk", "onResponse Else: "+response.raw()+"~~~"+
                            response.body().getResponse()+"~~~"+
                            response.body().getStatusCode());
                    Toast.makeText(Kiosk_MainActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                // getLocalizedMessage() can be null for some throwables. Calling toString() on it
                // would then throw inside this failure callback.
                Log.d("UpdateKiosk", "onFailure: "+call.request().url()+"~~"+t.getLocalizedMessage().toString());
                Toast.makeText(Kiosk_MainActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
