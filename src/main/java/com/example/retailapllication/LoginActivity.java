/*
 * Runs the sign-in screen. Typing ten digits into mobileno_et triggers a server lookup
 * (getLoginCheck), and its Password and Pin flags choose between the PIN, password and OTP forms;
 * submit or the OTP watcher then sends the matching verify call. A successful verify stores the
 * returned token and user fields in static CommonConstatnts values and shared preferences, then
 * routes Employee users through getOverallCheck and everyone else to MyAppsIntent. When started
 * with the showBranchesDropdown extra, the screen instead shows a branch picker, and the chosen
 * branch fetches login preferences and opens a sales, booking or dashboard screen. Each screen
 * choice compares the pixel width with CommonConstatnts.dpToPx(600).
 */
package com.example.retailapllication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.chaos.view.PinView;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.AccessBasedTokenOTP;
import com.example.retailapllication.bean.AnotherDeviceLogOut;
import com.example.retailapllication.bean.BranchGropdownMain;
import com.example.retailapllication.bean.LoginPreferenceCheckMainGet;
import com.example.retailapllication.bean.LoginPreferenceCheckMainRes;
import com.example.retailapllication.bean.PreferenceSettingDtlDetail;
import com.example.retailapllication.bean.MultiLoginCheckResponse;
import com.example.retailapllication.bean.MutliLoginData;
import com.example.retailapllication.bean.OTPResposnes;
import com.example.retailapllication.bean.OverAllAccesResponse;
import com.example.retailapllication.bean.OverallAccessMain;
import com.example.retailapllication.bean.SadminBranchDropdownResponse;
import com.example.retailapllication.bean.VerifyData;
import com.example.retailapllication.bean.VerifyGet;
import com.example.retailapllication.bean.sadminBranchGropdownMain;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile;
import com.example.retailapllication.newscreens_mobile.myapps.MyApplicationMobScreen;
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.Commonmethods;
import com.example.retailapllication.utils.NetworkConnection;
import com.example.retailapllication.utils.OTPReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity holds all login state in mutable fields that the asynchronous Retrofit callbacks
 * overwrite. The order of the network steps matters: getLoginCheck must fill SessionID, UserId and
 * CompName before the PIN, password or OTP verification reads them.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Views are bound in initView, so no listener code in onCreate may run before that call.
     */
    EditText pin_et, password_et, mobileno_et;
    TextView verifyOTP, sendOtp, submit, loginorSignup, loginSingIn, loginDescription, loginBranchName;
    private TextView resend;
    PinView otp_view;
    LinearLayout otplaout,allparent,branchSpinLay;
    CoordinatorLayout loginbackground;
    ImageView loginHeader;
    TextView tryanotherway;
    /**
     * Selected credential mode: "Pin" or "Pass". Choosing the OTP radio leaves it unchanged, but
     * that mode hides submit, so the value is not read on the OTP path.
     */
    String passwordPin = "Pin";
    RadioGroup loginModeGroup;
    RadioButton pinRadio, passwordRadio, otpRadio;
    SharedPreferences profile_session, getAllGlobalValues;
    SharedPreferences.Editor editor;
    LinearLayout changeMode;
    /**
     * These hold what the server returned for the logged-in user and can stay null until a
     * response sets them, which is why BranchId and CompId are null-checked before putInt.
     */
    Integer UserId, BranchId, CompId, AppId;
    /**
     * Primitive copies read from the launching intent in branch-picker mode; a missing extra
     * defaults to 0.
     */
    int UserIds,AppIds,CompIds;
    /**
     * Password and Pin hold the account's "Y"/"N" flags from getLoginCheck, not secrets; Pin is
     * built with String.valueOf, so a null flag becomes the text "null".
     */
    String UserName, BranchName, CompName, Appname, AppUrl, Password, Pin, MobileNum, UserTypeName;
    /**
     * Set only from the intent in branch-picker mode.
     */
    boolean showBranchesDropdown;
    /**
     * Static, so the last logout session id from getOtherDeviceLogInandOut outlives this activity
     * instance.
     */
    public static String logOutSessionID = "";
    /**
     * SessionID starts as "N" and is replaced by the server's value in getLoginCheck; "Y" makes
     * the verify paths show the active-window popup instead of continuing. ReplaceToken and
     * ReplaceMobileNo hold the latest token and number copied into CommonConstatnts.
     */
    String SessionID = "N", ReplaceToken = "", ReplaceMobileNo = "";
    /**
     * The code returned by the send-OTP response; the otp_view watcher compares the six typed
     * characters with it, and getAccessBasedTokenonOTP sends it back.
     */
    private String strOtp;
    /**
     * Request code passed to requestPermissions for RECEIVE_SMS.
     */
    private int RECORD_REQUEST_CODE = 101;
    RelativeLayout mobileno_relative, password_relative, pinRelative;
    private ImageAdapter adapter;
    private ViewPager viewPager;
    /**
     * Index of the carousel page currently shown; the timer task advances it and wraps it to 0.
     */
    private int currentPage = 0;
    /**
     * Carousel interval in milliseconds, used both as the first delay and as the period of the
     * Timer.
     */
    private final long delayMillis = 3000;
    private Timer timer;
    private BroadcastReceiver networkReceiver;
    /**
     * itemNameList and itemNameIdList are parallel: index i of each describes the same branch. The
     * branch callbacks clear and refill both together so the indexes stay aligned.
     */
    private List<String> itemNameList = new ArrayList<>();
    public List<String> itemNameIdList = new ArrayList<>();
    AutoCompleteTextView branchSpin;
    Integer BranchIdNew;

    /**
     * Response data from the login-preference call, scanned for a "Dashboard" setting with value
     * "Y".
     */
    private List<LoginPreferenceCheckMainRes> originalDataLoginPreference = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and orientation are picked from the current pixel width. Below the pixel value of
        // 600 from dpToPx, the mobile layout is used and locked to portrait; otherwise the tablet
        // layout is used and locked to landscape.
        super.onCreate(savedInstanceState);
        // Get the display metrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        // Define the threshold for mobile screen width in dp
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        // The same width comparison is repeated later, in the branch-mode setup and in every
        // navigation method, so mobile and tablet screens stay paired with the layout chosen here.
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.login_test_mobile_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.login_test);
        }

        // Installs the crash handler on this activity before any other setup.
        CommonConstatnts.CrashHandler(this);
        // profile_session and the editor calls below all open the same preferences file, so fields
        // written through either are visible to both.
        profile_session = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);

        // Must run before initView and the listeners, because it wipes six other preference files
        // (payment, layout, takeaway and similar) on every fresh login screen.
        clearPreferenceData();
        initView();
        registerNetworkReceiver();

        // Set up the adapter
        adapter = new ImageAdapter(this);
        // The carousel adapter lives in the field adapter. A later local ArrayAdapter named
        // adapter shadows it inside onCreate, so the item-click listener reads the branch list,
        // not the carousel.
        viewPager.setAdapter(adapter);

       // The Timer runs on a background thread, so its task only posts update to this main-thread
       // Handler, and the ViewPager is touched only on the UI thread.
       Handler handler = new Handler();
        Runnable update = new Runnable() {
            public void run() {
                // Wraps at the last page. With getCount() returning 3, currentPage goes 0, 1, 2, 0
                // and so on, one step every 3000 ms after an initial 3000 ms wait.
                if (currentPage == adapter.getCount() - 1) {
                    currentPage = 0;
                } else {
                    currentPage++;
                }
                viewPager.setCurrentItem(currentPage, true);
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, delayMillis, delayMillis);
        // Toggles the panel of alternative login modes. getLoginCheck may replace this listener
        // with one that also hides radio buttons the account cannot use.
        tryanotherway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changeMode.getVisibility() == View.GONE) {
                    changeMode.setVisibility(View.VISIBLE);
                } else {
                    changeMode.setVisibility(View.GONE);
                }
            }
        });

        // Shows the form for the checked mode. PIN and password show submit and hide Send OTP; OTP
        // hides submit and both credential fields and shows Send OTP, and the OTP entry layout
        // stays hidden until Send OTP is tapped.
        loginModeGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (pinRadio.isChecked()) {
                passwordPin = "Pin";
                password_relative.setVisibility(View.GONE);
                pinRelative.setVisibility(View.VISIBLE);
                sendOtp.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                otplaout.setVisibility(View.GONE);
            } else if (passwordRadio.isChecked()) {
                passwordPin = "Pass";
                otplaout.setVisibility(View.GONE);
                password_relative.setVisibility(View.VISIBLE);
                pinRelative.setVisibility(View.GONE);
                sendOtp.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
            } else if (otpRadio.isChecked()) {
                otplaout.setVisibility(View.GONE);
                sendOtp.setVisibility(View.VISIBLE);
                submit.setVisibility(View.GONE);
                password_relative.setVisibility(View.GONE);
                pinRelative.setVisibility(View.GONE);

            }
        });

        // Watches the PIN field. At exactly 4 characters it hides the keyboard; any other length
        // hides the branch layout and shows the try-another-way link.
        pin_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four characters is treated as a complete PIN; the length is not capped here, so
                // a fifth character falls into the else branch.
                if (s.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(loginbackground.getWindowToken(), 0);
                    if(passwordPin.equals("Pin")){
                        tryanotherway.setVisibility(View.VISIBLE);
                    }
                } else {
                    branchSpinLay.setVisibility(View.GONE);
                    tryanotherway.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Entry point for PIN and password login. The network and 10-digit checks run before any
        // request, and the mode in passwordPin picks which handler sends the verify call.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning here leaves the form unchanged, so the user can retry once connected.
                if (!isNetworkAvailable()) {
                    Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Trimmed, so surrounding spaces do not count toward the ten digits.
                String mobileNumber = mobileno_et.getText().toString().trim();
                if (mobileNumber.isEmpty()) {
                    showError("Please enter your Mobile Number");
                } else if (mobileNumber.length() != 10) {
                    showError("Mobile Number should be 10 digits");
                } else if (passwordPin.equals("Pin")) {
                    handlePinLogin();
                } else if (passwordPin.equals("Pass")) {
                    handlePasswordLogin();
                }
            }
        });

        mobileno_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Compares characters, so any first character that sorts before '6' (the digits 0
                // to 5 and most punctuation) is rejected. For example, "5123" shows the error and
                // hides Send OTP.
                if (s.length() > 0 && s.charAt(0) < '6') {
                    // Show an error message if the first digit is less than '6'
                    mobileno_et.setError("Mobile number should start with 6, 7, 8, or 9");
                    sendOtp.setVisibility(View.GONE);
                    otplaout.setVisibility(View.GONE);
                } else if (s.length() == 10) {
                    // Reaching ten digits runs the server lookup that decides which credential
                    // forms appear. A new Send OTP listener is installed each time, replacing the
                    // previous one.
                    getLoginCheck(s.toString());
                    sendOtp.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            reqRequest();
                            sendOtp.setVisibility(TextView.GONE);
                            otplaout.setVisibility(LinearLayout.VISIBLE);
                        }
                    });
                    // The number is complete, so the keyboard is dismissed to reveal the forms
                    // getLoginCheck will show.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(loginbackground.getWindowToken(), 0);
                } else {
                    // Any length other than 0 to 9 with a valid first digit, or ten, lands here;
                    // it is the 1 to 9 case. It collapses every form and resets the mode to PIN,
                    // so editing the number forces a fresh lookup.
                    changeMode.setVisibility(View.GONE);
                    otplaout.setVisibility(View.GONE);
                    password_relative.setVisibility(View.GONE);
                    pinRelative.setVisibility(View.GONE);
                    sendOtp.setVisibility(View.GONE);
                    pinRadio.setChecked(true);
                }
            }

             @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Resend sends a new OTP request; each sendOTP call also restarts a 30-second countdown
        // and adds another otp_view watcher.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendOTP();
            }
        });
        // The receiver is given otp_view as its target field but is not registered here.
        OTPReceiver otpReceiver = new OTPReceiver();
        otpReceiver.setEditText(otp_view);
        Log.d("UserTypeName2233", "onCreate: "+UserTypeName);

        // Branch-picker mode is chosen purely by the presence of the showBranchesDropdown extra,
        // not by its boolean value.
        Intent intent = getIntent();
        // Ids come from the launching intent, and the user type comes from the stored USER_TYPE
        // preference, defaulting to an empty string.
        if (intent != null && intent.hasExtra("showBranchesDropdown")) {
            getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
            UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
            showBranchesDropdown = intent.getBooleanExtra("showBranchesDropdown", false);
            AppIds = intent.getIntExtra("AppId", 0);
            UserIds = intent.getIntExtra("UserId", 0);
            CompIds = intent.getIntExtra("CompId", 0);
            Log.d("BranchDropdown", "onCreate:  AppId "+AppIds+" UserId "+UserIds+" CompId "+CompIds+" "+showBranchesDropdown);
            if (UserTypeName != null && UserTypeName.isEmpty()) {
                Log.d("UserTypeName12", "onCreate: [empty]");
            } else {
                Log.d("UserTypeName2", "onCreate: "+UserTypeName);
            }
            // In this mode all phone-number and PIN inputs are hidden and the title reads "Branch
            // Login", leaving only the branch picker.
            branchSpin.setVisibility(View.VISIBLE);
            branchSpinLay.setVisibility(View.VISIBLE);

            loginHeader.setVisibility(View.GONE);
            loginBranchName.setVisibility(View.GONE);
            loginDescription.setVisibility(View.GONE);
            mobileno_et.setVisibility(View.GONE);
            pin_et.setVisibility(View.GONE);
            mobileno_relative.setVisibility(View.GONE);
            loginSingIn.setText("Branch Login");

            // Check if it's a mobile screen
            if (screenWidth < thresholdWidthPixels) {
                // Only the mobile layout has these extra controls hidden here, so loginorSignup is
                // looked up only inside this branch.
                loginorSignup = findViewById(R.id.loginorSignup);
                loginorSignup.setVisibility(View.GONE);
                tryanotherway.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
            }

            Log.d("UserTypeName22", "onCreate: "+UserTypeName);
            // Super-admin users, matched without regard to case against three spellings, load
            // branches for the company and app. Everyone else loads branches for their own user
            // id.
            if(UserTypeName !=null&&(UserTypeName.equalsIgnoreCase("Super Admin")|| UserTypeName.equalsIgnoreCase("SuperAdmin") || UserTypeName.equalsIgnoreCase("SAdmin") )){
                sadminitemModelEmpTypeSpinAS(AppIds, CompIds);
            }else {
                itemModelEmpTypeSpinAS(UserIds, AppIds, CompIds);
            }
        }

        // Built over the same itemNameList instance that the branch callbacks clear and refill, so
        // the adapter reads whatever names have arrived.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.combo_search_product, R.id.ProductName, itemNameList);
        branchSpin.setAdapter(adapter);
        // Tapping opens the full list; a threshold of 1 makes suggestions appear after one typed
        // character.
        branchSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                branchSpin.showDropDown();
                branchSpin.setThreshold(1);
            }
        });

        // Maps the picked suggestion back to a branch id, saves it, then asks the server for login
        // preferences to choose the next screen.
        branchSpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is within the filtered suggestions, not the full list, so it is
                // converted back through the name. For example, with names ["A","B","C"] and "C"
                // typed, position 0 yields "C" and indexOf gives 2. Duplicate names resolve to the
                // first match.
                String selectedItem = adapter.getItem(position);
                int originalPosition = itemNameList.indexOf(selectedItem);

                Log.d("originalPosition2", "onItemClick: " + originalPosition);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(branchSpin.getWindowToken(), 0);

                // Guards against a name not found, or an id list shorter than the name list,
                // before indexing itemNameIdList.
                if (originalPosition != -1 && originalPosition < itemNameIdList.size()) {
                    // Ids are stored as strings in itemNameIdList and parsed back here; text that
                    // is not a number would throw.
                    BranchId = Integer.parseInt(itemNameIdList.get(originalPosition));
                    BranchName = itemNameList.get(originalPosition);

                    Log.d("IntentNotbranch", "Branch Id : " + BranchId + " Branch Name " + BranchName);
                    // Writes the selected branch id and name to the preferences file so later
                    // screens read this branch.
                    editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                    if (BranchId != null) {
                        editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                    }
                    editor.putString(CommonConstatnts.BranchName_GLOBAL, BranchName);
                    editor.commit();
                    editor.apply();

                    SharedPreferences.Editor editor1 = profile_session.edit();
                    if (BranchId != null) {
                        editor1.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                    }
                    editor1.apply();
                    editor1.commit();
                    APIClientNew Request = APIClientNew.getapiClient();
                    // Preference lookup uses the intent's app and company ids together with the
                    // branch just chosen.
                    Call<LoginPreferenceCheckMainGet> pref = Request.getapiInterface().getLoginPreferenceSettings(AppIds, CompIds,BranchId);

                    // Routing by outcome: status 0 goes to the sales or booking screen; other
                    // statuses go to a dashboard only if a "Dashboard" setting is "Y"; an
                    // unsuccessful HTTP response also goes to sales or booking. A network failure
                    // stays here with an error message.
                    pref.enqueue(new Callback<LoginPreferenceCheckMainGet>() {
                        @Override
                        public void onResponse(Call<LoginPreferenceCheckMainGet> call, Response<LoginPreferenceCheckMainGet> response) {
                            if (response.isSuccessful()) {
                                Log.d("IntentLoginBranch", "onResponse: " + response.raw());

                                // Status 0 means no preferences apply. The booking page is opened
                                // with NEW_TASK and CLEAR_TASK, so the back stack is cleared on
                                // tablets, while the mobile sales screen is pushed on top.
                                if (response.body().getStatusCode() == 0) {
                                    Log.d("mainfunction", "statuscode =0: ");
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    int screenWidth = displayMetrics.widthPixels;
                                    int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
                                    // Check if it's a mobile screen
                                    if (screenWidth < thresholdWidthPixels) {
                                        startActivity(new Intent(LoginActivity.this, NewMobileSalesScreenMob.class));
                                    } else {
                                        Intent intent = new Intent(LoginActivity.this, MainBookingPageNew.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("appAccess", "No");
                                        startActivity(intent);
                                    }
                                } else {
                                    // Scans every item's setting details; null items and null
                                    // detail lists are skipped.
                                    originalDataLoginPreference = response.body().getData();
                                    boolean dashboardFound = false;

                                    // The break leaves only the inner loop, but dashboardFound
                                    // stays true, so one match in any item is enough. For example,
                                    // a single detail ("Dashboard","Y") sends the user to the
                                    // dashboard.
                                    for (LoginPreferenceCheckMainRes item : originalDataLoginPreference) {
                                        if (item != null && item.getSettingDtlDetails() != null) {
                                            List<PreferenceSettingDtlDetail> settingDetails = item.getSettingDtlDetails();

                                            for (PreferenceSettingDtlDetail detail : settingDetails) {
                                                String settingIdName = detail.getSettingIdName();
                                                String settingValue = detail.getSettingValue();

                                                Log.d("SettingDetails1", "SettingIdName: " + settingIdName + ", SettingValue: " + settingValue);

                                                // Both the name and the value must match exactly,
                                                // with case significant.
                                                if (settingIdName.equals("Dashboard")&&settingValue.equals("Y")) {
                                                    dashboardFound = true;
                                                    break; // No need to check further
                                                }
                                            }
                                        }
                                    }
                                    // Check if it's a mobile screen
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    int screenWidth = displayMetrics.widthPixels;
                                    int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

                                    Log.d("mainfunction", "statuscode =1: "+dashboardFound);
                                    // Check the flag to determine the navigation
                                    if (dashboardFound) {
                                        // A dashboard match opens the mobile dashboard or the
                                        // tablet DashBoardReport, with appAccess "No" passed only
                                        // to the tablet one.
                                        if (screenWidth < thresholdWidthPixels) {
                                            startActivity(new Intent(LoginActivity.this, DashBoardScreenNewMobile.class));
                                        } else {
                                            startActivity(new Intent(LoginActivity.this, DashBoardReport.class).putExtra("appAccess", "No"));
                                        }
                                    } else {
                                        if (screenWidth < thresholdWidthPixels) {
                                            startActivity(new Intent(LoginActivity.this, NewMobileSalesScreenMob.class));
                                        } else {
                                            Intent intent = new Intent(LoginActivity.this, MainBookingPageNew.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("appAccess", "No");
                                            startActivity(intent);
                                        }
                                    }
                                }

                            } else {
                                // Handle unsuccessful response
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int screenWidth = displayMetrics.widthPixels;
                                int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());
                                // Check if it's a mobile screen
                                if (screenWidth < thresholdWidthPixels) {
                                    startActivity(new Intent(LoginActivity.this, NewMobileSalesScreenMob.class));
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, MainBookingPageNew.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("appAccess", "No");
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginPreferenceCheckMainGet> call, Throwable t) {
                            // The failure leaves the picker open so another branch can be chosen.
                            Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                            commonMessage(LoginActivity.this, "Unable to load login preferences. Please try again.", R.drawable.sales_screen_check_mark_failed);
                        }
                    });
                }
            }
        });


    }

    /**
     * Loads the branch list for super-admin users. The call is asynchronous, so the returned
     * itemNameList is the shared list as it stands now, and it is filled only later when the
     * response arrives.
     */
    private List<String> sadminitemModelEmpTypeSpinAS(int AppIds, int CompIds) {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<sadminBranchGropdownMain> call = Request.getapiInterface().getsadminBranchDropdown(CompIds, AppIds);
        call.enqueue(new Callback<sadminBranchGropdownMain>() {
            @Override
            public void onResponse(Call<sadminBranchGropdownMain> call, Response<sadminBranchGropdownMain> response) {
                Log.d("BranchDataList", "itemModelEmpTypeSpinAS: " + response.raw());
                if(response.isSuccessful()) {
                    // A single branch or status 0 leaves the lists untouched, so nothing new can
                    // be picked.
                    if(response.body().getData().size() == 1 || response.body().getStatusCode() == 0){
                        // Single branch or status 0: no dropdown is shown
                        Log.d("StatusCodeCheck", "onResponse: " + response.body().getStatusCode());
                    }else {
                        branchSpinLay.setVisibility(View.VISIBLE);
                        // Both lists are cleared before refilling so the name and id at each index
                        // stay paired with each other.
                        if (!response.body().getData().isEmpty() && response.body().getData() != null) {
                            itemNameList.clear();
                            itemNameIdList.clear();
                            for (SadminBranchDropdownResponse item : response.body().getData()) {
                                itemNameList.add(String.valueOf(item.getBrName()));
                                itemNameIdList.add(String.valueOf(item.getBrId()));
                                Log.d("itemNameIdListsize", "onResponse: " + itemNameIdList.size());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<sadminBranchGropdownMain> call, Throwable t) {
                Log.d("failures", "ItemType: " + t.getLocalizedMessage());
            }
        });
        // The caller ignores this return value; results reach the UI through the shared
        // itemNameList.
        return itemNameList;
    }
    /**
     * Reads the PIN, hides the form, and sends it for verification; an empty PIN only shows an
     * error.
     */
    private void handlePinLogin() {
        // A null Editable is treated as an empty PIN.
        String pin = (pin_et.getText() != null) ? pin_et.getText().toString().trim() : "";
        if (pin.isEmpty()) {
            showError("Please enter your PIN");
        } else {
            // The form is hidden before the asynchronous verify; the failure paths of getPinVerify
            // make allparent visible again.
            proceedWithLogin();
            getPinVerify(pin);
        }
    }

    /**
     * Same flow as handlePinLogin, using the password field and getLoginVerify.
     */
    private void handlePasswordLogin() {
        String password = (password_et.getText() != null) ? password_et.getText().toString().trim() : "";
        if (password.isEmpty()) {
            showError("Please enter your Password");
        } else {
            proceedWithLogin();
            getLoginVerify();
        }
    }

    /**
     * Any validation error also hides the branch layout and restores the try-another-way link
     * before showing the snackbar message.
     */
    private void showError(String message) {
        branchSpinLay.setVisibility(View.GONE);
        tryanotherway.setVisibility(View.VISIBLE);
        commonMessage(LoginActivity.this, message, R.drawable.sales_screen_check_mark_failed);
    }
    /**
     * Hides the login form while a verification request is in flight.
     */
    private void proceedWithLogin() {
        tryanotherway.setVisibility(View.GONE);
        allparent.setVisibility(View.GONE);
    }

    /**
     * The receiver reacts to nothing; connectivity is checked on demand through isNetworkAvailable
     * instead.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Returns true when an active network exists that is connected or connecting; no active
     * network gives null and therefore false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    /**
     * Clears six named preference files; apply writes asynchronously, so the removal may finish
     * after onCreate continues.
     */
    private void clearPreferenceData() {
        SharedPreferences preferences = getSharedPreferences("YourPreferencesName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorupi = preferences.edit();
        editorupi.clear().apply();

        SharedPreferences preferenceses = getSharedPreferences("Takeaway", Context.MODE_PRIVATE);
        SharedPreferences.Editor editortak = preferenceses.edit();
        editortak.clear().apply();

        SharedPreferences getStaticLayout = getSharedPreferences("getStaticLayout", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorlayout = getStaticLayout.edit();
        editorlayout.clear().apply();

        SharedPreferences positionbilling = getSharedPreferences("positionbilling", Context.MODE_PRIVATE);
        SharedPreferences.Editor editors = positionbilling.edit();
        editors.clear().apply();

        SharedPreferences paymentGateway = getSharedPreferences("PaymentGateway", Context.MODE_PRIVATE);
        SharedPreferences.Editor gate = paymentGateway.edit();
        gate.clear().apply();

        SharedPreferences paymentdevice = getSharedPreferences("PaymentGatewayCard", Context.MODE_PRIVATE);
        SharedPreferences.Editor device = paymentdevice.edit();
        device.clear().apply();
    }

    /**
     * Binds every view field; all listeners in onCreate depend on this running first. The radio
     * group and buttons use the ids q1, yes1, no1 and otp1.
     */
    private void initView() {
        mobileno_relative = findViewById(R.id.mobileno_relative);
        password_relative = findViewById(R.id.password_relative);
        pinRelative = findViewById(R.id.pinRelative);

        mobileno_et = findViewById(R.id.mobileno_et);
        password_et = findViewById(R.id.password_et);
        pin_et = findViewById(R.id.pin_et);

        sendOtp = findViewById(R.id.sendOtp);
        verifyOTP = findViewById(R.id.verifyOTP);
        submit = findViewById(R.id.submit);
        changeMode = findViewById(R.id.changeMode);
        resend = findViewById(R.id.resend);
        otp_view = findViewById(R.id.otp_view);
        otplaout = findViewById(R.id.otplaout);
        loginbackground = findViewById(R.id.loginbackground);
        tryanotherway = findViewById(R.id.tryanotherway);
        loginHeader = findViewById(R.id.loginHeader);
        loginBranchName = findViewById(R.id.loginBranchName);
        loginSingIn = findViewById(R.id.loginSingIn);
        loginDescription = findViewById(R.id.loginDescription);

        // yes1 is the PIN radio, no1 the password radio and otp1 the OTP radio.
        loginModeGroup = findViewById(R.id.q1);
        pinRadio = findViewById(R.id.yes1);
        passwordRadio = findViewById(R.id.no1);
        otpRadio = findViewById(R.id.otp1);
        branchSpin  = findViewById(R.id.branchSpin);
        branchSpinLay = findViewById(R.id.branchSpinLay);
        allparent = findViewById(R.id.allparent);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Asks for RECEIVE_SMS if it is not granted, then sends the OTP immediately either way; the
     * permission dialog does not delay the send.
     */
    private void reqRequest() {

        int sPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);

        if (sPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, RECORD_REQUEST_CODE);
            sendOTP();
        } else {
            sendOTP();
        }
    }

    /**
     * Same as the super-admin loader but queries branches by user, app and company. It returns the
     * shared list at once, before the response fills it.
     */
    private List<String> itemModelEmpTypeSpinAS(int UserIds, int AppIds, int CompIds) {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<BranchGropdownMain> call = Request.getapiInterface().getBranchDropdown(UserIds, AppIds, CompIds);
        call.enqueue(new Callback<BranchGropdownMain>() {
            @Override
            public void onResponse(Call<BranchGropdownMain> call, Response<BranchGropdownMain> response) {
                Log.d("BranchDataList", "itemModelEmpTypeSpinAS: " + response.raw());
                if(response.isSuccessful()) {
                    if(response.body().getData().size() == 1 || response.body().getStatusCode() == 0){
                        // Single branch or status 0: no dropdown is shown
                        Log.d("StatusCodeCheck", "onResponse: " + response.body().getStatusCode());
                    }else {
                        branchSpinLay.setVisibility(View.VISIBLE);
                        if (!response.body().getData().isEmpty() && response.body().getData() != null) {
                            itemNameList.clear();
                            itemNameIdList.clear();
                            for (SadminBranchDropdownResponse item : response.body().getData()) {
                                itemNameList.add(String.valueOf(item.getBrName()));
                                itemNameIdList.add(String.valueOf(item.getBrId()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BranchGropdownMain> call, Throwable t) {
                Log.d("failures", "ItemType: " + t.getLocalizedMessage());
            }
        });
        // The caller ignores this value; the adapter reads the list directly.
        return itemNameList;
    }

    /**
     * Runs after access is confirmed and only saves the first returned branch's name as the global
     * branch name, using the UserId, AppId and CompId fields set by earlier responses.
     */
    private List<String> itemModelEmpTypeSpin() {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<BranchGropdownMain> call = Request.getapiInterface().getBranchDropdown(UserId, AppId,CompId);
        call.enqueue(new Callback<BranchGropdownMain>() {
            @Override
            public void onResponse(Call<BranchGropdownMain> call, Response<BranchGropdownMain> response) {
                Log.d("BranchResponse1", "responsemain " + response.raw());
                // An empty or absent list leaves the stored branch name unchanged.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {

                    editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                    editor.putString(CommonConstatnts.BranchName_GLOBAL, response.body().getData().get(0).getBrName());
                    editor.apply();
                }
            }

            @Override
            public void onFailure(Call<BranchGropdownMain> call, Throwable t) {
                Log.d("OnFailure", "ItemType: " + t.getLocalizedMessage());
            }
        });
        return itemNameList;
    }

    /**
     * Requests an OTP for the typed number, starts a 30-second resend countdown, and installs a
     * watcher that checks the typed code against the one received.
     */
    private void sendOTP() {
        // Check if there is an active internet connection
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return; // Exit the method early if there is no internet connection
        }

        // The request body is JSON with a single UserName field holding the mobile number as
        // typed.
        JSONObject json = new JSONObject();
        try {
            json.put("UserName", mobileno_et.getText().toString());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        Log.d("sendOTPdata", "sendOTP: " + json);
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<OTPResposnes> call = Request.getapiInterface().sendOtp(json.toString());

        call.enqueue(new Callback<OTPResposnes>() {
            @SuppressLint("LogNotTimber")
            @Override
            public void onResponse(Call<OTPResposnes> call, Response<OTPResposnes> response) {
                Log.d("SendOtpResponses", "onResponse: " + response.raw());

                // Status 1 stores the returned code in strOtp. Any other status shows the server's
                // message and switches the radios to OTP mode with the PIN form hidden.
                if (response.body().getStatusCode() == 1) {
                    String toast = String.valueOf(response.body().getOtp());

                    if (response.body().getStatusCode() == 1) {
                        strOtp = String.valueOf(response.body().getOtp());
                        Log.d("showotpresponse", "onResponse: OTP received");
                        Toast.makeText(LoginActivity.this, "OTP Sent Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginActivity.this, toast, Toast.LENGTH_SHORT).show();
                        Log.d("userasNoOTP", "onResponse: " + toast);
                    }
                } else {
                    // Showing tryanotherway here lets the user pick another mode after the OTP
                    // request is refused.
                    Toast.makeText(LoginActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    tryanotherway.setVisibility(View.VISIBLE);
                    pinRadio.setChecked(false);
                    otpRadio.setChecked(true);
                    pinRelative.setVisibility(View.GONE);
                    sendOtp.setVisibility(View.GONE);
                }
            }

            @SuppressLint("LogNotTimber")
            @Override
            public void onFailure(Call<OTPResposnes> call, Throwable t) {
                RequestBody r = call.request().body();
                HttpUrl u = call.request().url();
                Log.d("ErrorLine", call.toString() + " " + t + "-\n" + u + " - \n" + r);
            }
        });

        // Counts down 30 seconds in 1-second ticks. For example, 12400 ms left shows "12 Sec"; on
        // finish the label becomes "Re-Send".
        CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                resend.setText(millisUntilFinished / 1000 + " Sec");
            }

            public void onFinish() {
                resend.setText("Re-Send");
                sendOtp.setVisibility(View.GONE);
            }
        }.start();

        // Each sendOTP call adds another watcher to otp_view, so after a resend several watchers
        // react to the same input.
        otp_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only at exactly six characters; clearing the field re-enters this method
                // with length 0, which does nothing.
                if (s.length() == 6) {
                    // The typed code is compared with strOtp ignoring case. A match requests the
                    // session token; a mismatch clears the field for another try.
                    if (otp_view.getText().toString().equalsIgnoreCase(strOtp)) {
                        otp_view.getText().clear();
                        Toast.makeText(LoginActivity.this, "Verified Successfully", Toast.LENGTH_SHORT).show();
                        getAccessBasedTokenonOTP();
                        Log.d("MobileNumberCheck", "checkRegisteredUser: " + mobileno_et.getText().toString());
                    } else {
                        otp_view.getText().clear();
                        Toast.makeText(LoginActivity.this, "Invalid OTP Please Try Again ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Exchanges the number, the received OTP, the device id and SessionID for a bearer token, then
     * continues to getLoginCheckOtp.
     */
    private void getAccessBasedTokenonOTP() {
        // The device id is computed before the network check, so it is read even when the method
        // returns early.
        String deviceid = retrieveDeviceId(LoginActivity.this);
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return; // Exit the method early if there is no internet connection
        }

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<AccessBasedTokenOTP> call = Request.getapiInterface().
                getTokenOTP(mobileno_et.getText().toString(), strOtp, deviceid, SessionID);
        call.enqueue(new Callback<AccessBasedTokenOTP>() {
            @SuppressLint("LogNotTimber")
            @Override
            public void onResponse(Call<AccessBasedTokenOTP> call, Response<AccessBasedTokenOTP> response) {
                if (response.isSuccessful()) {
                    Log.d("accessbasedOtp", "onResponse: " + response.raw());
                    Log.d("DuplicateOtpToken", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
                    // The token and number are copied into static CommonConstatnts fields and into
                    // MyAppPrefs, with isLoggedIn set true, so other code can read them after this
                    // activity ends.
                    ReplaceToken = response.body().getToken();
                    CommonConstatnts.BEARER_TOKEN = ReplaceToken;
                    ReplaceMobileNo = mobileno_et.getText().toString();
                    CommonConstatnts.HEADERS_MOBILE_NO = ReplaceMobileNo;
                    SharedPreferences sharedPreferences = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editors = sharedPreferences.edit();
                    editors.putString("BEARER_TOKEN", ReplaceToken);
                    editors.putString("MOBILE_NO", ReplaceMobileNo);
                    editors.putBoolean("isLoggedIn", true);
                    editors.apply();
                    Log.d("replaceOtptoken", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
                    // Uses the UserId captured earlier by getLoginCheck, since this response sets
                    // no user id.
                    Commonmethods.getOtherDeviceLogInandOut(UserId, "Y");
                    Log.d("logoutcheck", "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE);
                    getLoginCheckOtp();
                }
            }

            @SuppressLint("LogNotTimber")
            @Override
            public void onFailure(Call<AccessBasedTokenOTP> call, Throwable t) {
                Log.i("onFailure_log", t.toString() + "\n" + call.request().url());
            }
        });
    }

    /**
     * Second multi-login lookup for the OTP path. It sends SessionID along with the number and
     * device id, fills the user fields from the first record, and routes by user type.
     */
    @SuppressLint("LogNotTimber")
    private void getLoginCheckOtp() {
        String deviceid = retrieveDeviceId(LoginActivity.this);
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loader is dismissed only in the successful-response branch, so a failure or error
        // status leaves it showing.
        NetworkConnection.showLoader(LoginActivity.this);

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        // Unlike getLoginCheck, this overload also passes SessionID.
        Call<MultiLoginCheckResponse> call = Request.getapiInterface()
                .getMultiLogin(mobileno_et.getText().toString(), deviceid, SessionID);
        call.enqueue(new Callback<MultiLoginCheckResponse>() {
            @Override
            public void onResponse(Call<MultiLoginCheckResponse> call, Response<MultiLoginCheckResponse> response) {
                if (response.isSuccessful()) {
                    Log.d("getLoginCheckOtp", "onResponse: " + response.raw());
                    NetworkConnection.progressDialog.dismiss();
                    // Only status 1 with at least one record proceeds; anything else leaves the
                    // screen as it is.
                    if (response.body().getStatusCode() == 1) {

                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                            // The user id, branch, company and name are taken from the first
                            // record only.
                            UserId = response.body().getData().get(0).getUserId();
                            Log.d("newOTPResponse", "onResponse: " + response.body().getData().get(0).getUserId());

                            allparent.setVisibility(View.GONE);
                            tryanotherway.setVisibility(View.GONE);
                            changeMode.setVisibility(View.GONE);
                            BranchId = response.body().getData().get(0).getBranchId();
                            BranchName = response.body().getData().get(0).getBrName();
                            CompId = response.body().getData().get(0).getCompId();
                            CompName = response.body().getData().get(0).getCompName();
                            UserName = response.body().getData().get(0).getUserName();
                            Password = response.body().getData().get(0).getPassword();
                            Pin = String.valueOf(response.body().getData().get(0).getPin());
                            UserTypeName = response.body().getData().get(0).getUserTypeName();
                            // the mobile the OTP was sent to (the PIN and password paths take it from their answer)
                            MobileNum = mobileno_et.getText().toString();

                            // The branch id is written through the field editor, then again
                            // through a local editor that also stores the user fields; both target
                            // the same preferences file.
                            editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            editor.commit();
                            editor.apply();

                            SharedPreferences.Editor editor = profile_session.edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            if (CompId != null) {
                                editor.putInt(CommonConstatnts.CompId_GLOBAL, CompId);
                            }
                            editor.putString(CommonConstatnts.USER_NAME_GLOBAL, UserName);
                            editor.putString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, MobileNum);
                            editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                            editor.putString(CommonConstatnts.USER_TYPE, UserTypeName);
                            editor.putString(CommonConstatnts.CompName_GLOBAL, CompName);
                            editor.apply();
                            editor.commit();

                            // Employees must pass the overall-access check before navigating;
                            // other types go straight to the app list.
                            if (UserTypeName.equalsIgnoreCase("Employee")) {
                                getOverallCheck(UserId);
                            } else {
                                MyAppsIntent();
                            }
                            Log.d("CheckConditionN", "onResponse: " + Password + "~" + Pin);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiLoginCheckResponse> call, Throwable t) {
                Log.i("onFailure_log", t.toString() + "\n" + call.request().url());
            }
        });
    }

    /**
     * Verifies the PIN for the typed number. On success it stores the token and user fields, then
     * either shows the active-session popup or registers this device's login, depending on
     * SessionID.
     */
    @SuppressLint("LogNotTimber")
    private void getPinVerify(String pinVerify) {
        String deviceid = retrieveDeviceId(LoginActivity.this);
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return; // Exit the method early if there is no internet connection
        }

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        // SessionID is passed twice, in the third and fifth positions, alongside the number, PIN
        // and device id.
        Call<VerifyGet> call = Request.getapiInterface()
                .getVerifyDataPinonly(mobileno_et.getText().toString(), pinVerify, SessionID, deviceid, SessionID);

        call.enqueue(new Callback<VerifyGet>() {
            @Override
            public void onResponse(Call<VerifyGet> call, Response<VerifyGet> response) {
                if (response.isSuccessful()) {
                    Log.d("getPinVerified", "Verified response" + response.raw());
                    // Status 1 with data is success. Status 1 without data, any other status, an
                    // HTTP error and a transport failure all clear the PIN and restore the form.
                    if (response.body().getStatusCode() == 1) {
                        Log.d("getPinVerified", "Verified 1" + response.raw() + "!!@!!" + response.body().getResponse());

                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            // Fields come from the first record; CompName is not set here, so the
                            // value stored later is the one getLoginCheck captured.
                            UserId = response.body().getData().get(0).getUserId();
                            BranchId = response.body().getData().get(0).getBranchId();
                            CompId = response.body().getData().get(0).getCompId();
                            UserName = response.body().getData().get(0).getUserName();
                            MobileNum = response.body().getData().get(0).getMobileNo();
                            UserTypeName = response.body().getData().get(0).getUserTypeName();
                            Log.d("duplicatepintoken", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
                            ReplaceToken = response.body().getData().get(0).getToken();
                            // The static token and number are overwritten for every later request
                            // path that reads CommonConstatnts.
                            CommonConstatnts.BEARER_TOKEN = ReplaceToken;
                            ReplaceMobileNo = response.body().getData().get(0).getMobileNo();
                            CommonConstatnts.HEADERS_MOBILE_NO = ReplaceMobileNo;
                            SharedPreferences sharedPreferences = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editors = sharedPreferences.edit();
                            editors.putString("BEARER_TOKEN", ReplaceToken);
                            editors.putString("MOBILE_NO", ReplaceMobileNo);
                            editors.putBoolean("isLoggedIn", true);
                            editors.apply();
                            Log.d("replacepintoken", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
                            editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            editor.commit();
                            editor.apply();

                            SharedPreferences.Editor editor = profile_session.edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            if (CompId != null) {
                                editor.putInt(CommonConstatnts.CompId_GLOBAL, CompId);
                            }
                            editor.putString(CommonConstatnts.USER_NAME_GLOBAL, UserName);
                            editor.putString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, MobileNum);
                            editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                            editor.putString(CommonConstatnts.USER_TYPE, UserTypeName);
                            // CompName here is whatever getLoginCheck stored for this number, or
                            // null if it did not run.
                            editor.putString(CommonConstatnts.CompName_GLOBAL, CompName);
                            editor.apply();
                            editor.commit();

                            // "Y" from getLoginCheck means a session is already active, so the
                            // user sees the popup and moves to TokenActivity instead of logging
                            // in.
                            if (SessionID.equalsIgnoreCase("Y")) {
                                getActiveWindowPopup();
                            } else {
                                getOtherDeviceLogInandOut(UserId, "Y", UserTypeName);
                            }

                        } else {
                            // Status 1 with no record behaves like a failed login but shows no
                            // message.
                            pin_et.getText().clear();
                            tryanotherway.setVisibility(View.VISIBLE);
                            allparent.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // A non-1 status shows the "Enter Valid PIN" message after restoring the
                        // form.
                        Log.d("getPinVerified", "Verified ELse" + response.raw() + "!!@!!" + response.body().getResponse());
                        pin_et.getText().clear();
                        tryanotherway.setVisibility(View.VISIBLE);
                        allparent.setVisibility(View.VISIBLE);
                        commonMessage(LoginActivity.this, "Enter Valid PIN", R.drawable.sales_screen_check_mark_failed);
                        Log.d("responsebody", "onResponse: " + response.body().getResponse());
                    }
                } else {
                    // Log the error when the response is not successful
                    Log.e("getPinVerified", "Response failed: " + response.raw());
                    // Reading errorBody can throw IOException; it is caught so the logging cannot
                    // crash the callback.
                    try {
                        // Log the error body
                        String errorBody = response.errorBody() != null ? response.errorBody().string() : "null";
                        Log.e("getPinVerified", "Error Body: " + errorBody);
                    } catch (IOException e) {
                        Log.e("getPinVerified", "Error reading error body", e);
                    }
                    Log.e("getPinVerified", "Response Code: " + response.code());
                    Log.e("getPinVerified", "Message: " + response.message());
                    pin_et.getText().clear();
                    tryanotherway.setVisibility(View.VISIBLE);
                    allparent.setVisibility(View.VISIBLE);
                }
            }

            // A transport failure is reported to the user as a PIN mismatch, even though no answer
            // came back.
            @Override
            public void onFailure(Call<VerifyGet> call, Throwable t) {
                pin_et.getText().clear();
                tryanotherway.setVisibility(View.VISIBLE);
                allparent.setVisibility(View.VISIBLE);
                Log.d("getPinVerified", "onFailure" + t.getLocalizedMessage() + "~~`" + call.request().url());
                // error case
                commonMessage(LoginActivity.this, "PIN does not match", R.drawable.sales_screen_check_mark_failed
                );
            }
        });
    }

    /**
     * Posts the user id and a Generate flag, stores the returned session string as the logout
     * session id, then routes by user type. The parameters shadow the fields of the same names.
     */
    private void getOtherDeviceLogInandOut(Integer UserId, String Status, String UserTypeName) {
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return; // Exit the method early if there is no internet connection
        }

        // Body shape: {"UserId": id, "Generate": Status}; the callers here always pass "Y".
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", UserId);
            json.put("Generate", Status);
        } catch (JSONException e) {
            // A JSON error here is rethrown unchecked, which would end the login attempt with a
            // crash rather than a message.
            throw new RuntimeException(e);
        }
        Log.d("OtherDeviceAcess", "onResponse: " + json.toString());
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<AnotherDeviceLogOut> call = Request.getapiInterface().getanotherdevicelogout(json.toString());
        call.enqueue(new Callback<AnotherDeviceLogOut>() {
            @Override
            public void onResponse(Call<AnotherDeviceLogOut> call, Response<AnotherDeviceLogOut> response) {
                if (response.isSuccessful()) {

                    // The value goes to the static field, to CommonConstatnts.LOG_OUT_DEVICE and
                    // to the preferences file, and getOverallCheck later reads it back from
                    // CommonConstatnts.
                    logOutSessionID = response.body().getResponse();
                    CommonConstatnts.LOG_OUT_DEVICE = logOutSessionID;
                    SharedPreferences.Editor editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit();
                    editor.putString(CommonConstatnts.LOG_OUT_SESSION_ID, logOutSessionID);
                    editor.apply();
                    Log.d("logoutcheck", "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE);

                    // Uses the parameter UserTypeName but the field UserId; both were set by the
                    // verify response that called this.
                    if (UserTypeName.equalsIgnoreCase("Employee")) {
                        getOverallCheck(LoginActivity.this.UserId);
                    } else {
                        MyAppsIntent();
                    }

                    Log.d("logInOutResponse", "String : " + logOutSessionID + "  Common Method:  " + CommonConstatnts.LOG_OUT_DEVICE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AnotherDeviceLogOut> call, @NonNull Throwable t) {
                // Handle failure
                Log.e("OnFailure", "Error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Blocking dialog for an already-active session; its only exit opens TokenActivity without
     * animation.
     */
    private void getActiveWindowPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.active_window_popup, null);
        builder.setView(dialogView);
        // Not cancelable, so back or an outside tap cannot dismiss it; the endpopup view is the
        // only way out.
        builder.setCancelable(false);
        TextView closePopUpext = dialogView.findViewById(R.id.endpopup);
        AlertDialog dialogExt = builder.create();
        closePopUpext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExt.dismiss();
                Intent intent = new Intent(LoginActivity.this, TokenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        dialogExt.show();
    }

    /**
     * Fetches the employee's app access for the user id with the code "UC". On success it saves
     * the app and branch details, reports the session, navigates, then refreshes the stored branch
     * name.
     */
    @SuppressLint("LogNotTimber")
    private void getOverallCheck(int UserId) {
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return; // Exit the method early if there is no internet connection
        }
        Log.d("latesttokenNew", "getOverallCheck: token set " + (CommonConstatnts.BEARER_TOKEN != null));

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        // The int parameter shadows the Integer field; callers pass the field's value.
        Call<OverallAccessMain> call = Request.getapiInterface().getOverallAccess(UserId, "UC");
        call.enqueue(new Callback<OverallAccessMain>() {
            @SuppressLint("LogNotTimber")
            @Override
            public void onResponse(Call<OverallAccessMain> call, Response<OverallAccessMain> response) {
                if (response.isSuccessful()) {
                    NetworkConnection.progressDialog.dismiss();
                    Log.d("Employeeresponse", "onResponse: " + response.raw());
                    // Status 1 with data proceeds. Status 1 without data only restores the form,
                    // and any other status also clears the PIN and shows the server's message.
                    if (response.body().getStatusCode() == 1) {
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            BranchId = response.body().getData().get(0).getBranchId();
                            CompId = response.body().getData().get(0).getCompId();
                            AppId = response.body().getData().get(0).getAppId();
                            Appname = String.valueOf(response.body().getData().get(0).getAppName());
                            AppUrl = String.valueOf(response.body().getData().get(0).getAppUrl());

                            editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            editor.commit();
                            editor.apply();

                            SharedPreferences.Editor editor = profile_session.edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            if (CompId != null) {
                                editor.putInt(CommonConstatnts.CompId_GLOBAL, CompId);
                            }
                            editor.putString(CommonConstatnts.APP_NAME_GLOBAL, Appname);
                            editor.putString(CommonConstatnts.APP_URL_GLOBAL, AppUrl);
                            editor.putInt(CommonConstatnts.AppId_GLOBAL, AppId);
                            editor.apply();
                            editor.commit();
                            Log.d("newlogout12", "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE);

                            // Uses the logout session id that getOtherDeviceLogInandOut stored
                            // just before.
                            Commonmethods.getUserSessionIdYesOrNo(LoginActivity.this.UserId, CommonConstatnts.LOG_OUT_DEVICE, LoginActivity.this);
                            // Employees go to a dashboard picked by width and Admins to the app
                            // list; any other type navigates nowhere from here.
                            if (UserTypeName.equalsIgnoreCase("Employee")) {
                                // Check if it's a mobile screen
                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                int screenWidth = displayMetrics.widthPixels;
                                int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

                                if (screenWidth < thresholdWidthPixels) {
                                    startActivity(new Intent(LoginActivity.this, DashBoardScreenNewMobile.class));
                                } else {
                                    startActivity(new Intent(LoginActivity.this, DashBoardReport.class));
                                }
                            } else if (UserTypeName.equalsIgnoreCase("Admin")) {
                                MyAppsIntent();
                            }

                            // Called after navigation starts; the stored branch name is updated
                            // when this request returns.
                            itemModelEmpTypeSpin();
                        } else {
                            // Success status with no access rows returns the user to the form
                            // without a message.
                            tryanotherway.setVisibility(View.VISIBLE);
                            allparent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The PIN is cleared on this path even when the login used a password or
                        // OTP.
                        pin_et.getText().clear();
                        tryanotherway.setVisibility(View.VISIBLE);
                        allparent.setVisibility(View.VISIBLE);
                        Log.d("responsebody12", "onResponse: " + response.body().getResponse());
                        Toast.makeText(LoginActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OverallAccessMain> call, Throwable t) {
                pin_et.getText().clear();
                tryanotherway.setVisibility(View.VISIBLE);
                allparent.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Password counterpart of getPinVerify, with the same field storage and SessionID routing.
     * Both failure paths clear the password and show the form without a message.
     */
    private void getLoginVerify() {
        String deviceid = retrieveDeviceId(LoginActivity.this);
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return; // Exit the method early if there is no internet connection
        }

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        // Sends the number and password as typed, without trimming, plus SessionID twice and the
        // device id.
        Call<VerifyGet> call = Request.getapiInterface()
                .getVerifyData(mobileno_et.getText().toString(), password_et.getText().toString(), SessionID, deviceid, SessionID);
        call.enqueue(new Callback<VerifyGet>() {
            @Override
            public void onResponse(Call<VerifyGet> call, Response<VerifyGet> response) {
                Log.d("getpasswordverified", "Login" + response.raw());
                if (response.isSuccessful()) {
                    // Status 1 with an empty data list falls through silently, leaving the form
                    // hidden.
                    if (response.body().getStatusCode() == 1) {

                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            UserId = response.body().getData().get(0).getUserId();
                            BranchId = response.body().getData().get(0).getBranchId();
                            CompId = response.body().getData().get(0).getCompId();
                            UserName = response.body().getData().get(0).getUserName();
                            MobileNum = response.body().getData().get(0).getMobileNo();
                            UserTypeName = response.body().getData().get(0).getUserTypeName();

                            Log.d("duplicatepasstoken", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
                            ReplaceToken = response.body().getData().get(0).getToken();
                            CommonConstatnts.BEARER_TOKEN = ReplaceToken;
                            ReplaceMobileNo = response.body().getData().get(0).getMobileNo();
                            CommonConstatnts.HEADERS_MOBILE_NO = ReplaceMobileNo;
                            SharedPreferences sharedPreferences = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editors = sharedPreferences.edit();
                            editors.putString("BEARER_TOKEN", ReplaceToken);
                            editors.putString("MOBILE_NO", ReplaceMobileNo);
                            editors.putBoolean("isLoggedIn", true);
                            editors.apply();
                            Log.d("replacepasstoken", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
                            editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            editor.commit();
                            editor.apply();

                            SharedPreferences.Editor editor = profile_session.edit();
                            if (BranchId != null) {
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                            }
                            if (CompId != null) {
                                editor.putInt(CommonConstatnts.CompId_GLOBAL, CompId);
                            }
                            editor.putString(CommonConstatnts.USER_NAME_GLOBAL, UserName);
                            editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                            editor.putString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, MobileNum);
                            editor.putString(CommonConstatnts.USER_TYPE, UserTypeName);
                            editor.putString(CommonConstatnts.CompName_GLOBAL, CompName);
                            editor.apply();
                            editor.commit();

                            if (SessionID.equalsIgnoreCase("Y")) {
                                getActiveWindowPopup();
                            } else {
                                getOtherDeviceLogInandOut(UserId, "Y", UserTypeName);
                            }
                        }
                    } else {
                        // Any status other than 1 clears the password and reshows the form, with
                        // no message.
                        password_et.getText().clear();
                        allparent.setVisibility(View.VISIBLE);
                        tryanotherway.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<VerifyGet> call, Throwable t) {
                password_et.getText().clear();
                allparent.setVisibility(View.VISIBLE);
                tryanotherway.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Looks up the typed number. If the first record is active ("A"), it stores the user fields
     * and SessionID, then shows the PIN form, the password form or only Send OTP, depending on the
     * account's Password and Pin flags.
     */
    @SuppressLint("LogNotTimber")
    private void getLoginCheck(String mobileNo) {
        String deviceid = retrieveDeviceId(LoginActivity.this);
        // Check network availability
        if (!isNetworkAvailable()) {
            Toast.makeText(LoginActivity.this, "No internet connection. Please check your network.", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d("bearerTokenValue", "onResponse: token set " + (CommonConstatnts.BEARER_TOKEN != null) + " Mobile No " + CommonConstatnts.HEADERS_MOBILE_NO);
        // Show loading dialog
        NetworkConnection.showLoader(LoginActivity.this);

        // API client and call setup
        APIClientCommonNew Request1 = APIClientCommonNew.getapiClient();

        // This overload sends only the number and device id; SessionID is learned from the answer.
        Call<MultiLoginCheckResponse> call = Request1.getapiInterface()
                .getMultiLogin(mobileNo, deviceid);


        // Log request URL
        Log.d("getLoginCheckOnce", "callChec 123" + call.request().url());
        Log.d("DEBUG", "Request URL 123: " + call.request().url().toString());
        Log.d("DEBUG", "Headers 123: " + call.request().headers().toString());

        // Enqueue the API call
        call.enqueue(new Callback<MultiLoginCheckResponse>() {
            @Override
            public void onResponse(Call<MultiLoginCheckResponse> call, Response<MultiLoginCheckResponse> response) {
                // Log response and request details
                Log.d("getLoginCheckOnce", "Check" + response.raw());
                Log.d("getLoginCheckOnce", "callChecj" + call.request().url());
                Log.d("DEBUG", "Request URL: " + call.request().url().toString());
                Log.d("DEBUG", "Headers: " + call.request().headers().toString());

                // The loader is dismissed only on a successful HTTP response, so errors and
                // failures leave it showing.
                if (response.isSuccessful()) {
                    NetworkConnection.progressDialog.dismiss();

                    // Status 1 always reveals Send OTP first; the flag checks below may hide it
                    // again.
                    if (response.body().getStatusCode() == 1) {
                        sendOtp.setVisibility(View.VISIBLE);
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                            // Only active status "A", compared without regard to case, continues;
                            // any other status shows the access-denied message.
                            if (response.body().getData().get(0).getActiveStatus().equalsIgnoreCase("A")) {
                                UserId = response.body().getData().get(0).getUserId();
                                BranchId = response.body().getData().get(0).getBranchId();
                                BranchName = response.body().getData().get(0).getBrName();
                                CompId = response.body().getData().get(0).getCompId();
                                CompName = response.body().getData().get(0).getCompName();
                                UserName = response.body().getData().get(0).getUserName();
                                Password = response.body().getData().get(0).getPassword();
                                Pin = String.valueOf(response.body().getData().get(0).getPin());
                                UserTypeName = response.body().getData().get(0).getUserTypeName();
                                // Replaces the default "N"; later verify calls send this value and
                                // branch on whether it is "Y".
                                SessionID = response.body().getData().get(0).getSessionId();

                                Log.d("SessionIDValue", "onResponse: " + SessionID + UserTypeName);

                                editor = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE).edit();
                                if (BranchId != null) {
                                    editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                                }
                                editor.commit();
                                editor.apply();

                                SharedPreferences.Editor editor = profile_session.edit();
                                if (BranchId != null) {
                                    editor.putInt(CommonConstatnts.BranchId_GLOBAL, BranchId);
                                }
                                if (CompId != null) {
                                    editor.putInt(CommonConstatnts.CompId_GLOBAL, CompId);
                                }
                                editor.putString(CommonConstatnts.USER_NAME_GLOBAL, UserName);
                                editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                                editor.putString(CommonConstatnts.USER_TYPE, UserTypeName);
                                editor.putString(CommonConstatnts.CompName_GLOBAL, CompName);
                                editor.putString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, MobileNum);
                                editor.apply();
                                editor.commit();

                                Log.d("CheckConditionM", "onResponse: " + Password + "~" + Pin);

                                // The field is re-read because the user may edit it while the
                                // request is in flight. If it is no longer ten digits, only the
                                // OTP option is offered.
                                if (mobileno_et.getText().toString().length() == 10) {
                                    // Flag combinations: both "Y" shows the PIN form with the
                                    // option to switch; both "N" offers only OTP; Password "Y"
                                    // alone shows the password form; Pin "Y" alone shows the PIN
                                    // form. A value matching none of them, such as "null", changes
                                    // nothing.
                                    if (Password.equalsIgnoreCase("Y") && Pin.equalsIgnoreCase("Y")) {
                                        sendOtp.setVisibility(View.GONE);
                                        submit.setVisibility(View.VISIBLE);
                                        tryanotherway.setVisibility(View.VISIBLE);
                                        pinRelative.setVisibility(View.VISIBLE);

                                    } else if (Password.equalsIgnoreCase("N") && Pin.equalsIgnoreCase("N")) {
                                        // Neither credential exists, so OTP is the only way in and
                                        // submit is left as it was.
                                        sendOtp.setVisibility(View.VISIBLE);
                                        pinRelative.setVisibility(View.GONE);

                                    } else if (Password.equalsIgnoreCase("Y")) {
                                        // This listener replaces the one set in onCreate and
                                        // exposes the password radio when the panel opens.
                                        tryanotherway.setVisibility(View.VISIBLE);
                                        tryanotherway.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (changeMode.getVisibility() == View.GONE) {
                                                    changeMode.setVisibility(View.VISIBLE);

                                                    if (Password.equalsIgnoreCase("Y")) {
                                                        passwordRadio.setVisibility(View.VISIBLE);
                                                    } else {
                                                        passwordRadio.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    changeMode.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                        sendOtp.setVisibility(View.GONE);
                                        submit.setVisibility(View.VISIBLE);
                                        pinRelative.setVisibility(View.GONE);
                                        password_relative.setVisibility(View.VISIBLE);

                                    } else if (Pin.equalsIgnoreCase("Y")) {
                                        // Reached only when Password is not "Y", so the panel
                                        // shown on tap hides the password radio and shows the PIN
                                        // radio. For example, Password "N" with Pin "Y" leaves
                                        // only PIN and OTP.
                                        tryanotherway.setVisibility(View.VISIBLE);

                                        tryanotherway.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (changeMode.getVisibility() == View.GONE) {
                                                    changeMode.setVisibility(View.VISIBLE);

                                                    if (Pin.equalsIgnoreCase("Y")) {
                                                        pinRadio.setVisibility(View.VISIBLE);
                                                    } else {
                                                        pinRadio.setVisibility(View.GONE);
                                                    }
                                                    if (Password.equalsIgnoreCase("Y")) {
                                                        passwordRadio.setVisibility(View.VISIBLE);
                                                    } else {
                                                        passwordRadio.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    changeMode.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                        sendOtp.setVisibility(View.GONE);
                                        submit.setVisibility(View.VISIBLE);
                                        pinRelative.setVisibility(View.VISIBLE);
                                        password_relative.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The number changed while waiting, so both credential forms
                                    // are hidden and only Send OTP is offered.
                                    password_relative.setVisibility(View.GONE);
                                    pinRelative.setVisibility(View.GONE);
                                    sendOtp.setVisibility(View.VISIBLE);
                                    submit.setVisibility(View.GONE);
                                }
                            } else {
                                // An inactive account gets a message, but Send OTP, made visible
                                // above, stays shown.
                                commonMessage(LoginActivity.this, "Access Denied Contact Your Administrator", R.drawable.sales_screen_check_mark_failed);
                            }
                        }
                    } else {
                        // Any status other than 1 means the number is unknown, so Send OTP is
                        // hidden.
                        commonMessage(LoginActivity.this, "No Users Available", R.drawable.sales_screen_check_mark_failed);
                        sendOtp.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiLoginCheckResponse> call, Throwable t) {
                // Log failure
                Log.i("onFailure_log", t.toString() + "\n" + call.request().url());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops the background task from posting carousel updates to a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then a screen is started as well, so the next screen
        // depends on the launch mode.
        super.onBackPressed();

        Intent intent = getIntent();
        // Branch-picker mode returns to the app list; normal mode opens TokenActivity and finishes
        // this activity, with both transitions unanimated.
        if (intent != null && intent.hasExtra("showBranchesDropdown")) {
            MyAppsIntent();
            // Disable the transition animation
            overridePendingTransition(0, 0);
        } else {
            Intent intents = new Intent(this, TokenActivity.class);
            intents.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intents);

            // Disable the transition animation
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Acts only when the clicked view is show_pass_btn. It toggles pin_et between masked and plain
     * text and swaps the icon to match.
     */
    public void ShowHidePass(View view) {
        if (view.getId() == R.id.show_pass_btn) {
            // Compares against the shared PasswordTransformationMethod instance to tell whether
            // the PIN is currently masked.
            if (pin_et.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.changeshow);
                pin_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ((ImageView) (view)).setImageResource(R.drawable.show_pass);
                pin_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation resets the cursor, so it is moved back to the end of the
            // text.
            pin_et.setSelection(pin_et.getText().length());
        }
    }

    /**
     * Builds a device id from the eth0 hardware address, then wlan0, formatted as uppercase hex
     * pairs joined by "-". If neither gives bytes, it falls back to Settings.Secure.ANDROID_ID.
     */
    public static String retrieveDeviceId(Context context) {
        String deviceId = "";

        // A SocketException is logged and leaves deviceId empty, which triggers the ANDROID_ID
        // fallback below.
        try {
            // Attempt to retrieve the MAC address from the network interface
            NetworkInterface networkInterface = NetworkInterface.getByName("eth0");
            // wlan0 is tried only when no eth0 interface exists, not when eth0 has no address.
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }

            if (networkInterface != null) {
                // getHardwareAddress can return null; the fallback then applies.
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes != null) {
                    StringBuilder macAddress = new StringBuilder();
                    for (byte macByte : macBytes) {
                        // Masking with 0xFF turns a signed byte into 0 to 255, so -1 becomes "FF"
                        // rather than a negative value's hex.
                        String hex = Integer.toHexString(macByte & 0xFF).toUpperCase();
                        // Single-digit values are zero-padded. For example, 0x0A gives "A", which
                        // becomes "0A", so every byte yields two characters.
                        if (hex.length() < 2) {
                            macAddress.append("0");
                        }
                        macAddress.append(hex).append("-");
                    }
                    // An empty byte array leaves the builder empty, so deviceId stays empty and
                    // the fallback runs.
                    if (macAddress.length() > 0) {
                        macAddress.deleteCharAt(macAddress.length() - 1); // Remove the trailing '-'
                        deviceId = macAddress.toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("retrieveDeviceId", "SocketException: " + e.getMessage());
        }

        // Empty here means every hardware-address attempt failed.
        if (deviceId.isEmpty()) {
            // Fallback to using the ANDROID_ID if MAC address retrieval fails
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        Log.d("retrieveDeviceId", "Device ID: " + deviceId);
        return deviceId;
    }

    /**
     * Shows a message and icon from the sales_screen_common_message layout inside a Snackbar. The
     * background is transparent and the default text is hidden, so only the custom view is
     * visible.
     */
    public void commonMessage(Activity activity, String commonMessage, int commonImageResId) {
        // Create a Snackbar
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_SHORT);

        // Customize the Snackbar view
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // A transparent background lets the custom layout's own styling show.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);

        // Hide the default text view
        TextView textView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the default text view's space in the layout while
        // hiding its empty text.
        textView.setVisibility(View.INVISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View customView = inflater.inflate(R.layout.sales_screen_common_message, null);

        TextView messageTV = customView.findViewById(R.id.commonMessageTV);
        ImageView messageIV = customView.findViewById(R.id.commonMessageIV);
        messageTV.setText(commonMessage);
        messageIV.setImageResource(commonImageResId);

        snackbarLayout.setPadding(0, 0, 0, 0);

        // Index 0 places the custom view before the built-in children of the Snackbar layout.
        snackbarLayout.addView(customView, 0);

        // The cast assumes the Snackbar's parent uses margin layout params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();
        int marginInDp = 20;
        // Converts the 20 dp bottom margin with the display density. For example, a density of 2.0
        // gives 40 px and 2.75 gives 55 px after truncation.
        int marginInPixels = (int) (marginInDp * activity.getResources().getDisplayMetrics().density);

        params.setMargins(0, 0, 0, marginInPixels);

        snackbarLayout.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * Opens the app list for the current UserTypeName, picking the mobile or tablet screen by
     * width; this activity is not finished here.
     */
    private void MyAppsIntent() {

        // Check if it's a mobile screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, getApplicationContext());

        // Both targets receive the user type in the "userType" extra.
        if (screenWidth < thresholdWidthPixels) {
            Intent intent = new Intent(LoginActivity.this, MyApplicationMobScreen.class);
            intent.putExtra("userType", UserTypeName);
            startActivity(intent);
        } else {
            Intent intent = new Intent(LoginActivity.this, MyApplications.class);
            intent.putExtra("userType", UserTypeName);
            startActivity(intent);
        }
    }
}
