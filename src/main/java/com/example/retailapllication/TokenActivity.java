/*
 * On start it picks one of three paths: drop the login flag, jump to the kiosk home, or show the
 * number prompt. After a valid entry it posts the number as JSON text. On a token it sets the
 * static header values that APIClientNew's interceptor adds to every request, saves them, and
 * moves on to sign-in. Every failure leaves the user on the prompt to try again.
 */
package com.example.retailapllication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.KioskSales.KioskSalesHomePageActivity;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.bean.TokenMain;
import com.example.retailapllication.utils.CommonConstatnts;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry screen when no token is stored, when the user is not logged in, and after logout: takes the
 * mobile number, gets a token for it from jwtTokenGenerator, stores both where SplashScreenActivity
 * reads them ("MyAppPrefs": BEARER_TOKEN, MOBILE_NO) and opens LoginActivity. With the kiosk flag
 * set it opens the kiosk home instead.
 */
public class TokenActivity extends AppCompatActivity {
    /**
     * Read when the button is tapped; it is only bound when the screen is not skipped for the
     * kiosk home.
     */
    EditText mobileno_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_token);
        CommonConstatnts.CrashHandler(this);

        // The logout buttons only clear API_DATA and Paper, so the login flag is dropped here;
        // otherwise the next launch would skip sign-in.
        if (CommonConstatnts.KEY_VALUE_LOGOUT.equals(getIntent().getStringExtra(CommonConstatnts.KEY_NAME_LOGOUT))) {
            // This branch is checked first, so a logout on a kiosk device shows the prompt instead
            // of the kiosk home; apply writes the flag in the background.
            getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", false).apply();
        } else if (getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getBoolean("isKioskLoggedIn", false)) {
            // A kiosk device (SplashScreenActivity sends it here on the kiosk flag) goes on to the
            // kiosk home.
            startActivity(new Intent(this, KioskSalesHomePageActivity.class));
            // finish keeps this screen out of the back stack, and the return skips wiring views on
            // an activity that is closing.
            finish();
            return;
        }

        mobileno_et = findViewById(R.id.mobileno_et);
        Button nextButton = findViewById(R.id.nextButton);
        nextButton.setOnClickListener(v -> {
            // Trimmed so that spaces around the number do not count toward the length.
            String mobileNo = mobileno_et.getText().toString().trim();
            // Only the length is checked, so any ten characters, digits or not, are sent to the
            // server.
            if (mobileNo.length() != 10) {
                mobileno_et.setError("Mobile Number should be 10 digits");
            } else {
                getToken(mobileNo);
            }
        });
    }

    private void getToken(String mobileNo) {
        JSONObject json = new JSONObject();
        try {
            // The key is a constant and the value is a string, so this put is not expected to
            // throw.
            json.put("MobileNo", mobileNo);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // The request body is the JSON text itself, not an object for Gson to serialise.
        Call<TokenMain> call = APIClientCommonNew.getapiClient().getapiInterface().jwtTokenGenerator(json.toString());
        call.enqueue(new Callback<TokenMain>() {
            @Override
            public void onResponse(Call<TokenMain> call, Response<TokenMain> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getToken() != null) {
                    String token = response.body().getToken();
                    // The static fields are set before the preferences, so every later request
                    // from any client already carries the token and mobile number through
                    // APIClientNew's interceptor.
                    CommonConstatnts.BEARER_TOKEN = token;
                    CommonConstatnts.HEADERS_MOBILE_NO = mobileNo;
                    // Saved so that a later launch can restore them without asking for the number
                    // again.
                    SharedPreferences.Editor editors = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit();
                    editors.putString("BEARER_TOKEN", token);
                    editors.putString("MOBILE_NO", mobileNo);
                    editors.apply();
                    startActivity(new Intent(TokenActivity.this, LoginActivity.class));
                    // Finishing here means pressing back from sign-in does not return to the
                    // prompt.
                    finish();
                } else {
                    // Reached on error statuses and also on a successful reply that has no token.
                    Toast.makeText(TokenActivity.this, "Unable to get access. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TokenMain> call, Throwable t) {
                // The request URL is logged so it is clear which server address was tried.
                Log.i("onFailure_log", t.toString() + "\n" + call.request().url());
                Toast.makeText(TokenActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Screens left under this one after logout must not be returned to.
        finishAffinity();
    }
}
