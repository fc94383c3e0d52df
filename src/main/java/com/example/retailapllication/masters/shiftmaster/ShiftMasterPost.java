/*
 * Lets a user enter or edit a work shift (name, start and end times, break window, grace minutes)
 * and sends it to the server as JSON. onCreate picks a layout by screen width and loads company,
 * branch, app and user ids from shared preferences. When the launching intent's "send" extra is
 * "edit", it fills the form from a ShiftMasterResponse read from Paper storage. Time fields are
 * filled through TimePickerDialogs, and formatTime renders each result as "h:mm AM/PM";
 * compareTimes checks the picked values and clears fields that break its rules. On submit,
 * convertTo24HourFormat turns each shown time back into "HH:mm:00" for postShiftData or
 * updateShiftData, and a successful reply opens ShiftMasterMainAct.
 */
package com.example.retailapllication.masters.shiftmaster;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ShiftMasterResponse;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;

import io.paperdb.Paper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShiftMasterPost extends AppCompatActivity {
    LinearLayout submit;
    TextInputEditText startTime, endTime, breakStartTime, breakEndTime, gracePeriod,shiftname;
    ImageView toolbarbackPress;
    /**
     * send holds the launching intent's "send" extra, and only the exact value "edit" switches the
     * form into update mode; any other value, including null, means a new shift. The intent*
     * strings keep the stored values read in edit mode.
     */
    String send = "", intentstartTime, intentendTime, intentBreakStartTime, intentBreakEndTime,intentshiftName,intentGraceTime,tempFormattedTime;
    /**
     * Shared by all four time pickers: each click overwrites them with the current clock time, so
     * a dialog opens at the current time rather than at the field's existing value.
     */
    int hour, minute;
    /**
     * Stays "" for a new shift; in edit mode it carries the stored id, which updateShiftData sends
     * as "ShiftId".
     */
    String ShiftId;
    SharedPreferences getAllGlobalValues;
    /**
     * Read once in onCreate from the POZO_RETAIL preferences, defaulting to 0 when a key is
     * absent, and copied into the request bodies.
     */
    int CompId,BranchId,AppId,UserId;
    String CompName_GLOBAL, BranchName_GLOBAL, AppName_Global;
    ShiftMasterResponse shiftMasterResponse ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Log.d("ScreenWidth", "Width: " + screenWidth);
        // The screen width in pixels is compared with what dpToPx returns for 600, so narrow
        // devices get the mobile layout and wider ones the standard one; both layouts need every
        // view id looked up below.
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.activity_shift_add_mobile_screen);
        } else {
            setContentView(R.layout.activity_shift_add);
        }
        CommonConstatnts.CrashHandler(ShiftMasterPost.this);
        ShiftId = "";
        tempFormattedTime = "";
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0);
        AppName_Global = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"");
        CompName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "");
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        Log.d("ALLDetails", "onCreate: " + AppId +"~"+CompId+"~"+BranchId+"~"+AppName_Global+"~"+CompName_GLOBAL+"~"+BranchName_GLOBAL);
        // Paper is initialised here because the edit branch further down reads from its book.
        Paper.init(this);
        shiftname = findViewById(R.id.shiftname);
        toolbarbackPress = findViewById(R.id.toolbarbackPress);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        breakStartTime = findViewById(R.id.breakStartTime);
        breakEndTime = findViewById(R.id.breakEndTime);
        gracePeriod = findViewById(R.id.gracePeriod);
        submit = findViewById(R.id.submit);
        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow opens the list screen with ProductAdmin set to "Admin" and does
                // not finish this activity.
                startActivity(new Intent(ShiftMasterPost.this, ShiftMasterMainAct.class).putExtra("ProductAdmin","Admin"));
            }
        });
        send = getIntent().getStringExtra("send");
        Log.d("sendvalue", "onCreate: " + send);
        if ("edit".equals(send)) {
            // The cast takes the object stored under "Key" as a ShiftMasterResponse, and each
            // getter result is turned into a string. The times go through
            // setTimeInTextInputEditText so they show in the same 12-hour form the pickers
            // produce.
            shiftMasterResponse = (ShiftMasterResponse) Paper.book().read("Key");
            ShiftId = shiftMasterResponse.getShiftId().toString();
            intentstartTime = shiftMasterResponse.getStartTime().toString();
            intentshiftName = shiftMasterResponse.getShiftName().toString();
            shiftname.setText(intentshiftName);
            intentendTime = shiftMasterResponse.getEndTime().toString();
            intentBreakStartTime = shiftMasterResponse.getBreakStartTime().toString();
            intentBreakEndTime = shiftMasterResponse.getBreakEndTime().toString();
            intentGraceTime = shiftMasterResponse.getGracePeriod().toString();
            gracePeriod.setText(intentGraceTime);
            setTimeInTextInputEditText(intentstartTime,startTime);
            setTimeInTextInputEditText(intentendTime,endTime);
            setTimeInTextInputEditText(intentBreakStartTime,breakStartTime);
            setTimeInTextInputEditText(intentBreakEndTime,breakEndTime);
            Log.d("intentendTime", "onCreate: " + intentstartTime + "~" + intentendTime);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shift name, start and end are required, checked in that order, and only the
                // first blank one is reported. Break times and grace period may be empty and are
                // then sent as empty strings.
                if (shiftname.getText().toString().isEmpty()) {
                    Toast.makeText(ShiftMasterPost.this, "ShiftName is not mentioned!", Toast.LENGTH_SHORT).show();
                } else if (startTime.getText().toString().isEmpty()) {
                    Toast.makeText(ShiftMasterPost.this, "StartTime is not mentioned!", Toast.LENGTH_SHORT).show();
                } else if (endTime.getText().toString().isEmpty()) {
                    Toast.makeText(ShiftMasterPost.this, "EndTime is not mentioned!", Toast.LENGTH_SHORT).show();
                } else {
                    // The "send" flag read in onCreate decides between updating an existing shift
                    // by ShiftId and creating a new one.
                    if ("edit".equals(send)) {
                        updateShiftData();
                    } else {
                        postShiftData();
                    }
                }
            }
        });
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(ShiftMasterPost.this, new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String selectedStartTime = formatTime(hourOfDay, minute);
                        startTime.setText(selectedStartTime);
                    }
                }, hour, minute, false);
                timePickerDialog.show();
            }
        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("startTime", "onClick: " + endTime);
                // The end and break pickers open only once a start time is present, since
                // compareTimes measures them against it.
                if (TextUtils.isEmpty(startTime.getText())) {
                    Toast.makeText(ShiftMasterPost.this, "Please select start time first", Toast.LENGTH_SHORT).show();
                } else {
                    final Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(ShiftMasterPost.this, new TimePickerDialog.OnTimeSetListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            String selectedEndTime = formatTime(hourOfDay, minute);
                            endTime.setText(selectedEndTime);
                            // The new end time is passed as both break arguments, so the
                            // break-order test compares it with itself. If the end falls before a
                            // start in the same half of the day, the end field is cleared. The
                            // break-start test also trips then and clears the break start field.
                            compareTimes(startTime.getText().toString(), selectedEndTime, selectedEndTime, selectedEndTime);
                        }
                    }, hour, minute, false);
                    timePickerDialog.show();
                }
            }
        });
        breakStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("startTime", "onClick: ");
                if (TextUtils.isEmpty(startTime.getText())) {
                    Toast.makeText(ShiftMasterPost.this, "Please select start time first", Toast.LENGTH_SHORT).show();
                } else {
                    final Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(ShiftMasterPost.this, new TimePickerDialog.OnTimeSetListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            String selectedBreakTime = formatTime(hourOfDay, minute);
                            breakStartTime.setText(selectedBreakTime);
                            // Break start is passed twice, so the break-end test cannot fire here.
                            // endTime has to hold a time already; otherwise parsing throws and no
                            // check runs.
                            compareTimes(startTime.getText().toString(), endTime.getText().toString(), selectedBreakTime, selectedBreakTime);
                        }
                    }, hour, minute, false);
                    timePickerDialog.show();
                }
            }
        });
        breakEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("startTime", "onClick: ");
                if (TextUtils.isEmpty(startTime.getText())) {
                    Toast.makeText(ShiftMasterPost.this, "Please select start time first", Toast.LENGTH_SHORT).show();
                } else {
                    Calendar c = Calendar.getInstance();
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                    TimePickerDialog timePickerDialog = new TimePickerDialog(ShiftMasterPost.this, new TimePickerDialog.OnTimeSetListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            String selectedBreakEndTime = formatTime(hourOfDay, minute);
                            breakEndTime.setText(selectedBreakEndTime);
                            // All four fields have to hold parseable times here. If break start is
                            // empty, parse throws and the exception is only printed, so the picked
                            // value stays in place.
                            compareTimes(startTime.getText().toString(), endTime.getText().toString(), breakStartTime.getText().toString(), selectedBreakEndTime);
                        }
                    }, hour, minute, false);
                    timePickerDialog.show();
                }
            }
        });
        gracePeriod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing it raises nothing, and Integer.parseInt
                // reads the text as plain digits. Example: "75" sets the error on the field and
                // "45" clears it.
                if (!TextUtils.isEmpty(s)) {
                    int enteredValue = Integer.parseInt(s.toString());
                    if (enteredValue >= 60) {
                        gracePeriod.setError("Please Enter below (60 min )Grace Period");
                    } else {
                        gracePeriod.setError(null);
                    }
                }
            }
        });
    }
    // Shows a 24-hour "HH:mm" value as "h:mm AM/PM"
    private void setTimeInTextInputEditText(String intentstartTime, TextInputEditText startTime) {
        if (TextUtils.isEmpty(intentstartTime)) {
            return;
        }
        // Only the first two ':'-separated parts are read, so both "13:30" and "13:30:00" work.
        // "13:30:00" gives hour 13 and minute 30, and the else branch yields "1:30 PM". Midnight
        // "00:15" becomes "12:15 AM", and noon "12:00" stays "12:00 PM".
        String[] timeParts = intentstartTime.split(":");
        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);
        String amPm;
        if (hour == 0) {
            hour = 12;
            amPm = "AM";
        } else if (hour < 12) {
            amPm = "AM";
        } else if (hour == 12) {
            amPm = "PM";
        } else {
            hour -= 12;
            amPm = "PM";
        }
        // The output has the same shape as formatTime's, so convertTo24HourFormat can read it back
        // on submit.
        String formattedTime = String.format("%d:%02d %s", hour, minute, amPm);
        startTime.setText(formattedTime);
    }
    /**
     * The parsed values all fall on the same date, so only hour and minute are compared. Checks
     * run only when start and end share the AM or PM suffix; a pair such as "10:00 PM" to "6:00
     * AM" goes to the else branch, where no check acts. Each failed test shows a toast and clears
     * the field it blames, and several tests can fire in one call.
     */
    private void compareTimes(String startTimea, String endTimea, String selectedBreakTime, String selectedBreakEndTime) {
        Log.d("TimeValues", "Start Time: " + startTimea + ", End Time: " + endTimea +"~"+selectedBreakTime);
        try {
            // Parsing accepts the single-digit hours formatTime writes, such as "9:05 AM".
            // Locale.ENGLISH lets the English "AM"/"PM" suffixes match.
            SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            Date startDate = sdf12.parse(startTimea);
            Date endDate = sdf12.parse(endTimea);
            Date breakStart = sdf12.parse(selectedBreakTime);
            Date breakEnd = sdf12.parse(selectedBreakEndTime);
            boolean bothAmOrPm = (startTimea.endsWith("AM") && endTimea.endsWith("AM")) || (startTimea.endsWith("PM") && endTimea.endsWith("PM"));
            if (bothAmOrPm) {
                // Example: start "9:00 AM" and end "8:30 AM" share AM and the end is before the
                // start, so the end field is emptied.
                if (endDate.before(startDate)) {
                    Toast.makeText(this, "End time should not be less than start time", Toast.LENGTH_SHORT).show();
                    endTime.setText("");
                }
                if (startDate.after(breakStart)) {
                    Toast.makeText(this, "Break Start Time should be between start and end time", Toast.LENGTH_SHORT).show();
                    breakStartTime.setText("");
                }
                if (endDate.before(breakStart)) {
                    Toast.makeText(this, "Break Start Time should be between start and end time", Toast.LENGTH_SHORT).show();
                    breakStartTime.setText("");
                }
                if (breakStart.after(breakEnd)) {
                    Toast.makeText(this, "Break End Time should be greater than Break end time", Toast.LENGTH_SHORT).show();
                    breakEndTime.setText("");
                }
            } else {
                if (endDate.before(startDate)) {
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Hour 0 becomes 12 AM, 1–11 stay AM, 12 stays 12 PM, and 13–23 lose 12 and become PM; minutes
     * are padded to two digits. Examples: (0, 5) gives "12:05 AM", (13, 7) gives "1:07 PM", and
     * (12, 30) gives "12:30 PM".
     */
    private String formatTime(int hourOfDay, int minute) {
        String amPm;
        if (hourOfDay >= 12) {
            amPm = "PM";
            if (hourOfDay > 12) {
                hourOfDay -= 12;
            }
        } else {
            amPm = "AM";
            if (hourOfDay == 0) {
                hourOfDay = 12;
            }
        }
        String formattedMinute;
        if (minute < 10) {
            formattedMinute = "0" + minute;
        } else {
            formattedMinute = String.valueOf(minute);
        }
        return String.format(Locale.getDefault(), "%d:%s %s", hourOfDay, formattedMinute, amPm);
    }
    /**
     * Builds the create request: CreatedBy carries the user id, no ShiftId is sent, and empty
     * break fields go out as "". A JSONException is rethrown unchecked. The call runs
     * asynchronously, and only a successful HTTP response shows the server's message and opens the
     * list screen; an unsuccessful status or a failed call leaves the form as it is.
     */
    public void postShiftData() {
        JSONObject json = new JSONObject();
        try {
            json.put("CompId",CompId);
            json.put("ShiftName",shiftname.getText().toString());
            json.put("StartTime",convertTo24HourFormat(startTime.getText().toString()));
            json.put("EndTime",convertTo24HourFormat(endTime.getText().toString()));
            json.put("BreakStartTime", convertTo24HourFormat(breakStartTime.getText().toString()));
            json.put("BreakEndTime", convertTo24HourFormat(breakEndTime.getText().toString()));
            json.put("GracePeriod", gracePeriod.getText().toString());
            json.put("CreatedBy", UserId);
            json.put("AppId", AppId);
            json.put("BranchId", BranchId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("json_searchedit", "postDatauser: " + json.toString());
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().postShiftdata(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(ShiftMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ShiftMasterPost.this, ShiftMasterMainAct.class).putExtra("ProductAdmin","Admin"));
                }
            }
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
            }
        });
    }
    // Converts "h:mm AM/PM" to "HH:mm:00"
    private String convertTo24HourFormat(String string) {
        // Empty input returns "", so optional break fields can be sent without parsing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        // The input has to be in the exact "h:mm AM/PM" shape. parts[1] looks like "07 PM": its
        // first two characters are the minute, and everything from index 3 is the suffix. Example:
        // "1:07 PM" gives hour 1, minute 7 and suffix "PM", so the hour becomes 13 and the result
        // is "13:07:00"; "12:05 AM" gives "00:05:00".
        String[] parts = string.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1].substring(0, 2));
        String amPm = parts[1].substring(3);
        if (amPm.equals("PM") && hour != 12) {
            hour += 12;
        } else if (amPm.equals("AM") && hour == 12) {
            hour = 0;
        }
        return String.format("%02d:%02d:00", hour, minute);
    }
    /**
     * The body matches postShiftData's except that UpdatedBy replaces CreatedBy and the ShiftId
     * loaded in the edit branch is added to name the shift being changed. Response handling is the
     * same.
     */
    public void updateShiftData() {
        JSONObject json = new JSONObject();
        try {
            json.put("CompId",CompId);
            json.put("ShiftName",shiftname.getText().toString());
            json.put("StartTime",convertTo24HourFormat(startTime.getText().toString()));
            json.put("EndTime",convertTo24HourFormat(endTime.getText().toString()));
            json.put("BreakStartTime", convertTo24HourFormat(breakStartTime.getText().toString()));
            json.put("BreakEndTime", convertTo24HourFormat(breakEndTime.getText().toString()));
            json.put("GracePeriod", gracePeriod.getText().toString());
            json.put("UpdatedBy", UserId);
            json.put("ShiftId", ShiftId);
            json.put("AppId", AppId);
            json.put("BranchId", BranchId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.d("Shiftidsss", "updateShiftData: "+json);
        APIClientNew request = APIClientNew.getapiClient();
        Call<CommonData> call = request.getapiInterface().updateShiftdata(json.toString());
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(ShiftMasterPost.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ShiftMasterPost.this, ShiftMasterMainAct.class).putExtra("ProductAdmin","Admin"));
                }
            }
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The default handling finishes this screen first, and then the list screen is opened with
        // the same "Admin" extra the other exits use.
        super.onBackPressed();
        startActivity(new Intent(this, ShiftMasterMainAct.class).putExtra("ProductAdmin","Admin"));
    }
}
