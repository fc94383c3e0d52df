/*
 * Reads the user id from the app's preferences, asks the server once in onCreate for that user's
 * requests to accept, and shows them in a vertical list. The adapter is only attached from the
 * success callback, so the list stays empty until the reply arrives, and stays empty on any
 * failure.
 */
package com.example.retailapllication.EmployeeRequestForm;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.bean.acceptform;
import com.example.retailapllication.utils.CommonConstatnts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The relieving requests (those Employee_request_common posts) that the signed-in admin is to accept (GET
 * UserRelieveNotification), opened from the tablet home; a row's eye opens the accept form with the reason and
 * ratings (employee_accepty_form_adapter, PUT UserRelievInfo).
 */
public class EmployeeReleaveAcceptForm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_releave_accept_form);
        RecyclerView requests = findViewById(R.id.relieveRequestRecycler);
        requests.setLayoutManager(new LinearLayoutManager(this));
        // Falls back to 0 when no user id has been stored, and the request is still sent with that
        // value.
        int userId = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        APIClientCommonNew.getapiClient().getapiInterface().releiveacceptform(userId).enqueue(new Callback<acceptform>() {
            @Override
            public void onResponse(Call<acceptform> call, Response<acceptform> response) {
                // An error status, an empty body or a body without data leaves the list with no
                // adapter, and nothing is shown to the user.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    requests.setAdapter(new employee_accepty_form_adapter(EmployeeReleaveAcceptForm.this, response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<acceptform> call, Throwable t) {
                // Network and parsing failures are only logged, so the screen stays empty.
                Log.e("relieveRequests", t.toString());
            }
        });
    }
}
