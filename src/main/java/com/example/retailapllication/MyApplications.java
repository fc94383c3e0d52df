/*
 * Post-login hub: lists the apps the signed-in user may open, alongside profile, security
 * (password and PIN), referral and notification panels and a payment history whose receipts can be
 * saved as PDF or shared. onCreate picks a phone or tablet layout by width, reads UserId and user
 * type from POZO_RETAIL preferences, wires listeners and starts independent Retrofit calls whose
 * callbacks fill the views. Choosing an app chains plan, branch-access and login-preference calls,
 * writes app, company and branch ids to POZO_RETAIL, then starts a sales or dashboard screen.
 * Super admins go through a company picker and branch lookup instead. Fields such as editor,
 * finalImageLink and the app list are read by later callbacks.
 */
package com.example.retailapllication;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.retailapllication.adapters.AppAccessAdapter;
import com.example.retailapllication.adapters.AppAccessAdapterSadmin;
import com.example.retailapllication.adapters.MyApplicationNotificationAdapter;
import com.example.retailapllication.adapters.MyApplicationPaymentAdapter;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.AllDetailPlanModMainGet;
import com.example.retailapllication.bean.AllDetailPlanModMainRes;
import com.example.retailapllication.bean.AppAccessCheckMainGet;
import com.example.retailapllication.bean.AppAccessCheckMainRes;
import com.example.retailapllication.bean.AppAccessCheckSAMainGet;
import com.example.retailapllication.bean.AppAccessCheckSAMainRes;
import com.example.retailapllication.bean.AppAccessMainGet;
import com.example.retailapllication.bean.AppAccessMainRes;
import com.example.retailapllication.bean.BranchDeatil;
import com.example.retailapllication.bean.BranchDropDownSAMainGet;
import com.example.retailapllication.bean.BranchDropDownSAMainRes;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.CommonDataUserProfile;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.LoginPreferenceCheckMainGet;
import com.example.retailapllication.bean.LoginPreferenceCheckMainRes;
import com.example.retailapllication.bean.PreferenceSettingDtlDetail;
import com.example.retailapllication.bean.MultiLoginCheckResponse;
import com.example.retailapllication.bean.MutliLoginData;
import com.example.retailapllication.bean.MyAppsNotificationMainGet;
import com.example.retailapllication.bean.MyAppsNotificationMainRes;
import com.example.retailapllication.bean.MyAppsPaymentStatusMainGet;
import com.example.retailapllication.bean.MyAppsPaymentStatusMainRes;
import com.example.retailapllication.bean.PaymentUpiDetailsMainGet;
import com.example.retailapllication.bean.SAMyAppsMainGet;
import com.example.retailapllication.bean.SAMyAppsMainRes;
import com.example.retailapllication.bean.ShareReceiptEmailMainData;
import com.example.retailapllication.bean.UserDetailsMainData;
import com.example.retailapllication.bean.referalmain;
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew;
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.utils.CommonConstatnts;
import com.example.retailapllication.utils.Commonmethods;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the click listener for three adapters. onItemClick(appId, position, compId)
 * comes from AppAccessAdapter tiles. onItemClick(position, data) and onItemClickShare come from
 * the payment rows. onItemClickSa comes from the super-admin tiles. Each adapter is handed this
 * activity when it is built in the matching fetch method.
 */
public class MyApplications extends AppCompatActivity implements AppAccessAdapter.OnItemClickListener, MyApplicationPaymentAdapter.OnItemClickListener, AppAccessAdapterSadmin.OnItemClickListenerSa {
    /**
     * Starting value only: both app-list fetches overwrite it with 1 on a phone-width screen or 3
     * otherwise, just before building the GridLayoutManager.
     */
    int spanCount = 2;
    RecyclerView appAccessRecyclerViewAppAccess;

    /**
     * Logout row in the chosen layout; its listener clears API_DATA and the Paper store before
     * opening TokenActivity.
     */
    private LinearLayout LogOut;
    /**
     * Panels whose visibility the click handlers switch. The submit button later reads the
     * visibility of myPofileChildLL to decide which form it submits.
     */
    private LinearLayout myApps, myPofileChildLL, myUserProfile, viewPageMP, editPageMP, editMyProfile, backEditMyProfile, notificationlayer;
    LinearLayout referals_ll_new, securityLL;
    TextView logouthere;

    private LinearLayout myUserProfileopen, myappsopen, notificationlayeropen, paymenthistoryopen;
    /**
     * Decoded picked image, set in handleCroppedImage and shown again by uploadImage once the
     * upload succeeds.
     */
    private Bitmap bitmap = null;
    RecyclerView paymentStatusRecyclerView, notificationRecyclerView, notificationRecyclerView_new;
    LinearLayout notificationlayer_new;
    LinearLayout uploadLL;
    /**
     * Shared "no data" view. It is shown when either app-list fetch fails or is empty, and also
     * when the user-details call fails.
     */
    TextView noDataApplication;

    /**
     * User type from POZO_RETAIL. It picks the super-admin or normal app list, triggers the admin
     * PIN check, and gates the expiry check in GetAppAccessUserData.
     */
    private String UserTypeName;
    /**
     * Filled from the launching intent's "userType" extra; the code here only logs it.
     */
    String userType = "";
    String pricingCheck = "";

    /**
     * Settings list from the last login-preference response, scanned for a Dashboard entry set to
     * "Y".
     */
    private List<LoginPreferenceCheckMainRes> originalDataLoginPreference = new ArrayList<>();
    /**
     * App list from GetAppAccessData. GetAppAccessUserData reads element 0 of it for the validity
     * end date, so it must be filled before an app click is handled.
     */
    private List<AppAccessMainRes> originalDataAppAccess = new ArrayList<>();
    private List<AppAccessCheckSAMainRes> originalDataAppAccessSA = new ArrayList<>();
    private List<SAMyAppsMainRes> originalDataAppAccessSadmin = new ArrayList<>();
    private List<MyAppsNotificationMainRes> MyAppsNotificationMainRes = new ArrayList<>();
    private List<MyAppsPaymentStatusMainRes> MyAppsPaymentStatusMainRes = new ArrayList<>();
    /**
     * profileSession and getAllGlobalValues open the same POZO_RETAIL file, so values written
     * through one are read back through the other.
     */
    SharedPreferences profileSession;
    SharedPreferences getAllGlobalValues;
    /**
     * Stored mobile number. It defaults to the literal text "null", which the session check
     * compares against; the avatar tooltip also shows it when the user name is unusable.
     */
    String mobilenum;
    /**
     * checkBranchId and checkcompId keep the branch and company picked in GetAppAccessUserData and
     * are passed to preference(). CompId and UserId come from preferences at start-up, defaulting
     * to 0 when absent.
     */
    int checkBranchId, checkcompId, CompId, UserId;
    /**
     * Request code for the image chooser; onActivityResult only acts on results carrying it.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Request code for the storage or media permission; onRequestPermissionsResult only acts on
     * this code.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Dialog opened by ShowWindow. It is kept as a field so the PIN update callback can dismiss
     * it.
     */
    AlertDialog pindialog;
    // multiple branch selection related variable
    SharedPreferences.Editor editor;
    // password
    LinearLayout editPassword, editPasswordChildLL, backPassword, editPassworddLL, backPin;
    /**
     * Security form inputs: new password, confirm password and PIN. Every panel switch clears them
     * so typed values do not carry over between panels.
     */
    private TextInputEditText password_et_new, password_et_new_cp, password_et_new_pin;
    TextInputLayout password_l_new_cp, password_l_new;
    // profile
    private TextView fullNameTxt, mobileNumberTxt, emailAddressTxt;
    /**
     * One submit button serves the profile, password and PIN forms. Its listener decides which
     * form to send from panel visibility.
     */
    Button btn_submit;
    /**
     * Guard so only one super-admin company picker is open at a time. Dismissing, selecting or
     * closing the dialog resets it.
     */
    private boolean isDialogOpen = false;
    ShapeableImageView mainImageView;
    ImageView viewIcon, deleteIcon, copycode, goback;
    LinearLayout viewdeleteicon;
    /**
     * Profile image link. It is filled from the user-details response or from an upload response,
     * set to null by the delete icon, and sent as UserImage by postUserProfileData.
     */
    String finalImageLink = "";
    /**
     * Re-bound each time a receipt dialog opens. generatePDF captures whichever receipt view was
     * bound last.
     */
    private LinearLayout includedLayout, generatePdf;
    TextView helperTextNP;
    TextView helperTextCP;
    private TextInputEditText emailAddress, phoneNumber, fullName;
    CoordinatorLayout loginbackground;
    /**
     * username feeds the avatar initials and tooltip. userRoleStr becomes "" when the role is null
     * or empty.
     */
    String username, userRoleStr, abbreviatedUsername;
    LinearLayout editPin;
    RelativeLayout password_relative_new_pin;
    Button codebutton;
    TextInputEditText content1_change;
    LinearLayout layoutcode;
    TextView textcode;
    TextView userName, userRole;
    /**
     * Side-menu entries that switch between the profile, security, notification and referral
     * panels.
     */
    private TextView signOut, Referralsonclick, myProfileOnClick, notificationOnCLick, settingOnClick;
    LinearLayout password_relative_new_cp, password_relative_new, appsClick, userApps;

    /**
     * Sets up the screen. The layout is chosen first, views are bound, listeners are wired, and
     * then the session, PIN, user, app-list, payment and notification requests are started. Each
     * request completes later on its own callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 600 dp threshold is converted to pixels for this device. For example, at density 2.0
        // it is 1200 px, so a 1080 px wide screen gets the portrait phone layout and a 1600 px
        // wide screen gets landscape.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Paper must be initialised before the logout handlers call Paper.book().destroy().
        Paper.init(this);
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());

        if (screenWidth < thresholdWidthPixels) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_my_applications_mobile_screen);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_my_applications);
        }
        CommonConstatnts.CrashHandler(MyApplications.this);
        // Binds views by id from whichever layout was set just above. Both layouts therefore need
        // every id, or a later setOnClickListener on a missing view throws.
        initView();
        // static myapps code for every devices
        SharedPreferences sharedPref_clear = MyApplications.this.getSharedPreferences("Takeaway", MODE_PRIVATE);
        // Writes the same two values every time this screen opens, so the Takeaway preference file
        // starts from the same state on every device.
        SharedPreferences.Editor editor_clear = sharedPref_clear.edit();
        editor_clear.putString("takeawaycheckedindinein", "Y");
        editor_clear.putString("typeCheck", "Take");
        editor_clear.apply();

        // get global values
        profileSession = MyApplications.this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);

        getAllGlobalValues = MyApplications.this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        // Missing keys give 0 for CompId and UserId and "" for the user type. A UserId of 0 would
        // then be sent in every request below.
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        mobilenum = profileSession.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "null");
        Log.d("MyApplicationPref", "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE + " UserName " + UserTypeName + " UserId " + UserId);

        SharedPreferences preferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        // The session check below runs only when this id is present.
        String logOutSessionID = preferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null);
        // Switches to the apps panel. The PIN and password editors are collapsed and their fields
        // and helper texts cleared, so nothing typed is left behind.
        appsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myUserProfile.setVisibility(View.GONE);
                myApps.setVisibility(View.VISIBLE);
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);

                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");


            }
        });
        // Switches to the profile panel with its child view visible. Security and notification
        // panels are hidden and the security fields are reset the same way.
        userApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myApps.setVisibility(View.GONE);
                securityLL.setVisibility(View.GONE);
                notificationlayer_new.setVisibility(View.GONE);
                myUserProfile.setVisibility(View.VISIBLE);
                myPofileChildLL.setVisibility(View.VISIBLE);

                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
            }
        });
        // The notification panel is shown alone among the profile-area panels. The form fields are
        // not touched here.
        notificationOnCLick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPofileChildLL.setVisibility(View.GONE);
                securityLL.setVisibility(View.GONE);
                notificationlayer_new.setVisibility(View.VISIBLE);
                referals_ll_new.setVisibility(View.GONE);
            }
        });
        // Shows the referral panel and hides the other three profile-area panels.
        Referralsonclick.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                referals_ll_new.setVisibility(View.VISIBLE);
                myPofileChildLL.setVisibility(View.GONE);
                securityLL.setVisibility(View.GONE);
                notificationlayer_new.setVisibility(View.GONE);
            }
        });

        // editPin
        editPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the PIN editor closes the password editor and clears its fields.
                // btn_submit is hidden and then shown again below, so it ends up enabled and
                // visible.
                backPin.setVisibility(View.VISIBLE);
                editPin.setVisibility(View.GONE);
                password_relative_new_pin.setVisibility(View.VISIBLE);

                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);

                btn_submit.setVisibility(View.GONE);
                password_et_new.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
                btn_submit.setEnabled(true);
                btn_submit.setVisibility(View.VISIBLE);

            }
        });


        // A View keeps only one click listener. The identical registration further down therefore
        // replaces this one when it runs, and both blocks need the same change.
        editPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPasswordChildLL.setVisibility(View.VISIBLE);
                backPassword.setVisibility(View.VISIBLE);
                editPassworddLL.setVisibility(View.GONE);

                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);

                btn_submit.setVisibility(View.VISIBLE);

            }
        });
        // Opens the security panel with both editors collapsed and all three secret fields
        // cleared. The submit button stays hidden until an editor is opened.
        settingOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPofileChildLL.setVisibility(View.GONE);
                securityLL.setVisibility(View.VISIBLE);
                notificationlayer_new.setVisibility(View.GONE);
                // pin section
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);


                btn_submit.setVisibility(View.GONE);

                // pin section end
                // Password Section
                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");

                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
                // password Section End

            }
        });
        // Returns to the profile view. The security editors are reset in the same way as the
        // settings tab, so switching tabs never leaves a half-typed password.
        myProfileOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPofileChildLL.setVisibility(View.VISIBLE);
                securityLL.setVisibility(View.GONE);
                notificationlayer_new.setVisibility(View.GONE);
                // pin section
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);


                btn_submit.setVisibility(View.GONE);
                // pin section end
                // Password Section
                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");

                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");

            }
        });

        // User Profile
        editMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the profile edit form and the submit button, and collapses the PIN and
                // password editors. While myPofileChildLL is visible, submit sends the profile.
                editPageMP.setVisibility(View.VISIBLE);
                viewPageMP.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);
                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
            }
        });
        backEditMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode without sending anything. The edit fields keep their text until
                // the next getUserDetails call refills them.
                editPageMP.setVisibility(View.GONE);
                viewPageMP.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.GONE);
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);

                btn_submit.setVisibility(View.GONE);
                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
            }
        });
        // Chooses the form by checking visibility in a fixed order: profile panel first, then the
        // password editor, then a valid PIN with its editor open. Anything else shows the PIN
        // toast. For example, with the security panel open and "12a4" typed as PIN, the regex
        // fails and the toast appears.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String setPin = password_et_new_pin.getText().toString().trim();
                Log.d("CheckVisibility", "password_relative_new_pin visibility: " + password_relative_new_pin.getVisibility());
                if (myPofileChildLL.getVisibility() == View.VISIBLE) {
                    postUserProfileData();
                } else if (editPasswordChildLL.getVisibility() == View.VISIBLE) {
                    String password = password_et_new.getText().toString().trim();
                    String confirmPassword = password_et_new_cp.getText().toString().trim();

                    // Both values are trimmed before comparing. Two empty fields are equal and are
                    // passed on to passwordUpdateData as an empty password.
                    if (password.equals(confirmPassword)) {
                        passwordUpdateData(password);
                    } else {
                        Toast.makeText(MyApplications.this, "Passwords do not match!", Toast.LENGTH_SHORT).show();
                    }
                }else if (!setPin.isEmpty() && setPin.matches("\\d{4}") && password_relative_new_pin.getVisibility() == View.VISIBLE) {
                    Log.d("successful", "onClick: Pin Inserted Successfully");
                    JSONObject json = new JSONObject();
                    try {
                        // The same PIN is sent as both NewPin and Pin, with UserId also used as
                        // UpdatedBy.
                        json.put("NewPin", setPin);
                        json.put("Pin", setPin);
                        json.put("UpdatedBy", UserId);
                        json.put("UserId", UserId);
                        Log.d("jsonsetPin", "onClick: pin update request for UserId " + UserId);
                        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
                        Call<CommonData> call = Request.getapiInterface().updatePin(json.toString());
                        // Retrofit runs the request off the main thread and delivers onResponse
                        // and onFailure on the main thread, so the views can be changed directly
                        // in them.
                        call.enqueue(new Callback<CommonData>() {
                            @Override
                            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // Success: Log and show success message
                                    Log.d("API_SUCCESS", new Gson().toJson(response.body()));
                                    Toast.makeText(MyApplications.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();

                                    // After a successful PIN update, the security panel returns to
                                    // its collapsed state and all secret fields are cleared.
                                    backPin.setVisibility(View.GONE);
                                    editPin.setVisibility(View.VISIBLE);
                                    password_relative_new_pin.setVisibility(View.GONE);

                                    btn_submit.setVisibility(View.GONE);
                                    editPasswordChildLL.setVisibility(View.GONE);
                                    backPassword.setVisibility(View.GONE);
                                    editPassworddLL.setVisibility(View.VISIBLE);
                                    password_et_new.setText("");
                                    password_et_new_pin.setText("");
                                    password_et_new_cp.setText("");
                                    helperTextNP.setVisibility(View.GONE);
                                    helperTextCP.setVisibility(View.GONE);
                                    helperTextNP.setText("");
                                    helperTextCP.setText("");
                                } else {
                                    // Server responded, but with an error
                                    try {
                                        // Reading errorBody consumes it. The raw server text goes
                                        // only to the log, and the toast shows the HTTP status
                                        // message.
                                        String errorBody = response.errorBody().string();
                                        Log.e("API_ERROR", "Code: " + response.code() + ", Error: " + errorBody);
                                        Toast.makeText(MyApplications.this, "Server error: " + response.message(), Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        Log.e("API_ERROR", "Error parsing errorBody", e);
                                        Toast.makeText(MyApplications.this, "Unexpected error occurred", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonData> call, Throwable t) {
                                // Catch network errors or exceptions
                                Log.e("API_FAILURE", "Request failed", t);
                                Toast.makeText(MyApplications.this, "Network failure: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    Toast.makeText(MyApplications.this, "Please enter a valid 4-digit PIN", Toast.LENGTH_SHORT).show();

                }
            }
        });
        viewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enlarged preview of the profile image. The popup is created focusable, so the
                // back key closes it as well as the close button.
                LayoutInflater inflater = LayoutInflater.from(viewIcon.getContext());
                View popupView = inflater.inflate(R.layout.popup_image_layout_cardview, null);

                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);

                ImageView imageView = popupView.findViewById(R.id.popupImageView);
                RelativeLayout closeRlt = popupView.findViewById(R.id.closeRlt);

                // Set click listener on the close button
                closeRlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();  // Close the popup when close button is clicked
                    }
                });
                // Set the image from the stored link, or the default one
                if (finalImageLink == null || finalImageLink.isEmpty()) {
                    imageView.setImageResource(R.drawable.default_products);
                } else {
                    Picasso.get()
                            .load(finalImageLink)
                            .placeholder(R.drawable.default_products)
                            .error(R.drawable.default_products)
                            .into(imageView);
                }

                popupWindow.showAtLocation(viewIcon, Gravity.CENTER, 0, 0);

            }
        });

        // Set a click listener for the delete icon
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImageView.setImageDrawable(null);
                mainImageView.setVisibility(View.GONE);
                viewdeleteicon.setVisibility(View.GONE);
                // The upload area comes back so a new image can be picked. The server is only told
                // when the profile is submitted.
                uploadLL.setVisibility(View.VISIBLE);
                // finalImageLink becomes null, not empty. postUserProfileData checks for null and
                // then sends the default image path.
                finalImageLink = null;
            }
        });
        uploadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only after the permission path in askPermission succeeds;
                // otherwise it continues in onRequestPermissionsResult.
                askPermission();
            }
        });

        editPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the registration that runs. It opens the password editor, collapses the
                // PIN editor and shows the submit button.
                editPasswordChildLL.setVisibility(View.VISIBLE);
                backPassword.setVisibility(View.VISIBLE);
                editPassworddLL.setVisibility(View.GONE);
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);

                btn_submit.setVisibility(View.VISIBLE);

            }
        });
        backPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the password editor. The PIN editor's state is left as it was.
                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.GONE);
                password_et_new.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
            }
        });
        // back button of pin
        backPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the PIN editor and resets both editors, leaving the security panel
                // with no form open and submit hidden.
                backPin.setVisibility(View.GONE);
                editPin.setVisibility(View.VISIBLE);
                password_relative_new_pin.setVisibility(View.GONE);

                editPasswordChildLL.setVisibility(View.GONE);
                backPassword.setVisibility(View.GONE);
                editPassworddLL.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.GONE);
                password_et_new.setText("");
                password_et_new_pin.setText("");
                password_et_new_cp.setText("");
                helperTextNP.setVisibility(View.GONE);
                helperTextCP.setVisibility(View.GONE);
                helperTextNP.setText("");
                helperTextCP.setText("");
            }
        });
        // The referral button starts disabled and half-transparent. The watcher below enables it
        // only when the field holds exactly 10 characters.
        codebutton.setEnabled(false);
        codebutton.setAlpha(0.5f);
        content1_change.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enable the button only for exactly 10 characters
                if (s.length() == 10) {
                    codebutton.setEnabled(true);
                    codebutton.setAlpha(1f);
                } else {
                    codebutton.setEnabled(false);
                    codebutton.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });

        codebutton.setOnClickListener(v -> {
            // The mobile number is trimmed, then checked for length, then checked against the last
            // number that already produced a code.
            String mobile = content1_change.getText().toString().trim();

            // Validate mobile number
            if (mobile.length() != 10) {
                Toast.makeText(MyApplications.this, "Enter valid mobile", Toast.LENGTH_SHORT).show();
                return;
            }

            // Check if it's the same number as previously used
            if (mobile.equals(lastMobileUsed) && lastReferralCode != null) {
                Toast.makeText(MyApplications.this, "Referral code already generated for this number", Toast.LENGTH_SHORT).show();
                return;
            }

            // Call API
            postreferal(mobile);
        });

        copycode.setOnClickListener(v -> {
            // Copies whatever the code view shows. Before any referral succeeds it holds the
            // layout's initial text, and an empty value shows the "nothing to copy" toast.
            String referralCode = textcode.getText().toString().trim();
            if (!referralCode.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Referral Code", referralCode);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(MyApplications.this, "Referral code copied!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApplications.this, "No referral code to copy", Toast.LENGTH_SHORT).show();
            }
        });

        // The session check runs only with a stored mobile number and a logout session id. The
        // user type is compared with the text "null", while a missing type defaults to "".
        if (!mobilenum.equals("null") && !UserTypeName.equals("null") && logOutSessionID != null) {
            Log.d("logOutSessionID", "Retrieved logOutSessionID My Applications : " + logOutSessionID + "~ mobile num: " + mobilenum + " User Type Name :" + UserTypeName);
            Commonmethods.getUserSessionIdYesOrNo(UserId,logOutSessionID, MyApplications.this);
        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences");
        }
        // Only the Admin type is asked whether a PIN exists. SetPINData opens the PIN dialog when
        // the server reports none.
        if (UserTypeName.equalsIgnoreCase("Admin")) {
            SetPINData();
        }
        // Fills the avatar, role, image and profile fields. It runs again after a successful
        // profile update.
        getUserDetails();
        // passing intent
        Intent intent = getIntent();
        // The user type is read again from preferences. The intent's userType extra is only
        // logged.
        getAllGlobalValues = MyApplications.this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        userType = intent.getStringExtra("userType");
        Log.d("userTypereturn", "onCreate: " + userType + "~~~" + UserTypeName);
        // Check user type and load the matching app list
        if (UserTypeName != null) {
            Log.d("MyApplicationsapps", "User Type: " + UserTypeName);
            // Three spellings of the super-admin type are accepted. Any other value, including "",
            // loads the normal per-user app list.
            if (UserTypeName.equalsIgnoreCase("Super Admin") || UserTypeName.equalsIgnoreCase("SuperAdmin") || UserTypeName.equalsIgnoreCase("SAdmin")) {
                GetAppAccessDataSadmin();
            } else {
                GetAppAccessData();
            }

        } else {
            Log.d("MyApplicationsapps", "User Type is not available");
            GetAppAccessData();

        }
        // Payment history and notifications load in parallel with the app list and do not depend
        // on it.
        GetPaymentStatusData();
        GetNotifcationData();
        LogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Logout tells the server this device is signed out, clears API_DATA and the Paper
               // store, then opens TokenActivity with the logout marker in a cleared task, so Back
               // there does not bring back the signed-in screens. POZO_RETAIL preferences are kept.
               Commonmethods.getOtherDeviceLogInandOut(UserId,"N");
                SharedPreferences sharedPreferences = getSharedPreferences("API_DATA", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();

                Paper.book().destroy();
                Intent intent = new Intent(MyApplications.this, TokenActivity.class);
                intent.putExtra(CommonConstatnts.KEY_NAME_LOGOUT, CommonConstatnts.KEY_VALUE_LOGOUT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        // Second sign-out control with the same steps as LogOut: device sign-out call, API_DATA
        // cleared, Paper store destroyed, TokenActivity in a cleared task.
        logouthere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Commonmethods.getOtherDeviceLogInandOut(UserId,"N");
                SharedPreferences sharedPreferences = getSharedPreferences("API_DATA", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();

                Paper.book().destroy();
                Intent intent = new Intent(MyApplications.this, TokenActivity.class);
                intent.putExtra(CommonConstatnts.KEY_NAME_LOGOUT, CommonConstatnts.KEY_VALUE_LOGOUT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * On API 33 and up, READ_MEDIA_IMAGES is requested. Below 33, READ_EXTERNAL_STORAGE is needed,
     * because the upload reads the picked image's file path, and a rationale dialog is shown
     * first if the user has declined before.
     */
    private void askPermission() {
        // Only on the older permission path is a rationale dialog shown before asking. On API 33
        // and up the request goes straight to the system prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSIONS);
            } else {
                showFileChooser();
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionExplanationDialog();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                }
            } else {
                showFileChooser();
            }
        }
    }
    /**
     * ACTION_GET_CONTENT limited to images and wrapped in a chooser. The picked URI comes back to
     * onActivityResult under PICK_IMAGE_REQUEST.
     */
    private void showFileChooser() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(i, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Reuses the shared confirm-dialog layout with permission text. "Grant" requests
     * READ_EXTERNAL_STORAGE without dismissing this dialog, and "Cancel" only dismisses it.
     */
    private void showPermissionExplanationDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setView(dialogView)
                .create();

        ((TextView) dialogView.findViewById(R.id.headerMessage)).setText("Storage Permission Required");
        ((TextView) dialogView.findViewById(R.id.confirmationMessage)).setText("This app needs access to your media to select an image.");
        ((TextView) dialogView.findViewById(R.id.btnYes_txt)).setText("Grant Permission");
        ((TextView) dialogView.findViewById(R.id.btnNo_txt)).setText("Cancel");

        dialogView.findViewById(R.id.btnYes).setOnClickListener(v -> {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        });

        dialogView.findViewById(R.id.btnNo).setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * Validates the email and mobile fields, then posts name, email, mobile and image link. On
     * success it reloads user details and returns to the read-only view. Validation failures toast
     * and return before any request is made.
     */
    private void postUserProfileData() {
        String email = emailAddress.getText().toString().trim();
        String mobile = phoneNumber.getText().toString().trim();

        // Validate Email (basic pattern check)
        String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
        if (!email.matches(emailPattern)) {
            Toast.makeText(this, "Invalid email address", Toast.LENGTH_SHORT).show();
            return;
        }

        // Validate Mobile Number (10 digits and numeric only)
        if (mobile.length() != 10 || !mobile.matches("\\d{10}")) {
            Toast.makeText(this, "Mobile number must be exactly 10 digits", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject json = new JSONObject();
            // The name is sent as typed, untrimmed and unchecked, so an empty name is accepted.
            json.put("UserName", fullName.getText().toString());
            json.put("MailId", email);
            json.put("MobileNo", mobile);
            // With no image link, a fixed default image path is sent instead, so the server always
            // receives a non-empty UserImage.
            json.put("UserImage", (finalImageLink != null && !finalImageLink.isEmpty()) ? finalImageLink : "/home/assets/defaultProfile-096cbc2d.png");
            json.put("UserId", UserId);
            json.put("UpdatedBy", UserId);

            Log.d("UserProfileJSON", json.toString());
            APIClientCommonNew request = APIClientCommonNew.getapiClient();
            Call<CommonDataUserProfile> call = request.getapiInterface().userUpdateProfile(json.toString());

            call.enqueue(new Callback<CommonDataUserProfile>() {
                @Override
                public void onResponse(Call<CommonDataUserProfile> call, Response<CommonDataUserProfile> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("API_SUCCESS", new Gson().toJson(response.body()));
                        Toast.makeText(MyApplications.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        // The fresh user details bring the view texts, initials and image link
                        // back in line with what the server stored.
                        getUserDetails();
                        editPageMP.setVisibility(View.GONE);
                        viewPageMP.setVisibility(View.VISIBLE);
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            Log.e("API_ERROR", "Code: " + response.code() + ", Error: " + errorBody);
                            Toast.makeText(MyApplications.this, "Server error: " + response.message(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Log.e("API_ERROR", "Error parsing errorBody", e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonDataUserProfile> call, Throwable t) {
                    Log.e("API_FAILURE", "Request failed", t);
                    Toast.makeText(MyApplications.this, "Network failure: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one value as NewPassword, ConfirmPassword and Password. The match check happens in the
     * submit listener, and no length or character rule is applied here.
     */
    private void passwordUpdateData(String password) {
        try {
            JSONObject json = new JSONObject();
            json.put("NewPassword", password);
            json.put("ConfirmPassword", password);
            json.put("Password", password);
            json.put("UserId", UserId);
            json.put("UpdatedBy", UserId);
            Log.d("UserProfileJSON", "Password update request for UserId " + UserId);
            APIClientCommonNew request = APIClientCommonNew.getapiClient();
            Call<CommonData> call = request.getapiInterface().userUpdatePassword(json.toString());

            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Success: Log and show success message
                        Log.d("API_SUCCESS", new Gson().toJson(response.body()));
                        Toast.makeText(MyApplications.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();

                        // On success the password editor collapses, both password fields and
                        // helper texts are cleared, and the submit button is hidden.
                        editPasswordChildLL.setVisibility(View.GONE);
                        backPassword.setVisibility(View.GONE);
                        editPassworddLL.setVisibility(View.VISIBLE);

                        btn_submit.setVisibility(View.GONE);
                        password_et_new.setText("");
                        password_et_new_cp.setText("");
                        helperTextNP.setVisibility(View.GONE);
                        helperTextCP.setVisibility(View.GONE);
                        helperTextNP.setText("");
                        helperTextCP.setText("");
                        btn_submit.setEnabled(true);
                    } else {
                        // Server responded, but with an error
                        try {
                            String errorBody = response.errorBody().string();
                            Log.e("API_ERROR", "Code: " + response.code() + ", Error: " + errorBody);
                            Toast.makeText(MyApplications.this, "Server error: " + response.message(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Log.e("API_ERROR", "Error parsing errorBody", e);
                            Toast.makeText(MyApplications.this, "Unexpected error occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    // Network failure or request error
                    Log.e("API_FAILURE", "Request failed", t);
                    Toast.makeText(MyApplications.this, "Network failure: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to create request", Toast.LENGTH_SHORT).show();
        }
    }

    // image upload
    private void uploadImage(MultipartBody.Part file) {

        // Uploads one multipart image part. On success, finalImageLink is replaced by the returned
        // link, which only reaches the profile when the user later submits the edit form.
        Log.d("uploadimage", "uploadimage: " + file);
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = Request.getapiInterface().imageUpload(file, "YOUR_IMAGE_API_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                // A successful response is assumed to carry a body with an image link. The preview
                // shows the decoded bitmap already held in the bitmap field.
                if (response.isSuccessful()) {
                    finalImageLink = response.body().getImage();

                    Log.d("my_image", finalImageLink);
                    uploadLL.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                    mainImageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(MyApplications.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("ErrorGetImages", "onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Asks the server about the admin user's PIN (the "A" argument is passed as is). Only a status
     * code of 1 with data is examined, and only the first record's Pin value.
     */
    private void SetPINData() {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<MultiLoginCheckResponse> call = Request.getapiInterface().setPINOnlyforAdmin(UserId, "A");
        call.enqueue(new Callback<MultiLoginCheckResponse>() {
            @Override
            public void onResponse(Call<MultiLoginCheckResponse> call, Response<MultiLoginCheckResponse> response) {
                if (response.isSuccessful()) {
                    Log.d("setPINdatas", "onResponse: " + response.raw());
                    // Only the first record's Pin is consulted.
                    if (response.body().getData() != null && !response.body().getData().isEmpty() && response.body().getStatusCode() == 1) {
                        List<MutliLoginData> data = response.body().getData();
                        // String.valueOf turns a null Pin into "null", which is not "N", so no
                        // dialog opens in that case.
                        if (String.valueOf(data.get(0).getPin()).equalsIgnoreCase("N")) {
                            ShowWindow();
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
     * PIN setup dialog for admins. The text watcher limits input to four characters and shows
     * errors; submit sends the PIN only when exactly four characters are entered.
     */
    private void ShowWindow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplications.this);
        View dialogView = getLayoutInflater().inflate(R.layout.set_pin_for_user, null);
        builder.setView(dialogView);
        pindialog = builder.create();
        pindialog.show();

        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        TextInputEditText setPIN = dialogView.findViewById(R.id.setPIN);
        TextInputLayout parentPIN = dialogView.findViewById(R.id.parentPIN);
        LinearLayout btn_submit = dialogView.findViewById(R.id.btn_submit);

        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pindialog.dismiss();
            }
        });
        setPIN.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(android.text.Editable editable) {
                // Four characters is complete, so the keyboard is hidden and the error cleared.
                if (editable.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(MyApplications.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(setPIN.getWindowToken(), 0);
                    }
                    Commonmethods.ErrorClear(parentPIN);
                } else if (editable.length() == 0) {
                    Commonmethods.ShowError(parentPIN, "Please Enter PIN");
                } else if (editable.length() < 4) {
                    Commonmethods.ShowError(parentPIN, "Pin must be minimum 4 Numbers");
                } else if (editable.length() > 4) {
                    setPIN.setText(editable.toString().substring(0, 4));
                    setPIN.setSelection(4); // Move cursor to the end
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty shows an error. One to three characters already show the watcher's error,
                // so a click does nothing more. No digits-only check is made here.
                if (setPIN.getText().toString().isEmpty()) {
                    Commonmethods.ShowError(parentPIN, "Please Enter PIN ");
                } else if (setPIN.length() == 4) {
                    Log.d("successful", "onClick: Pin Inserted Successfully");
                    JSONObject json = new JSONObject();
                    try {
                        json.put("NewPin", setPIN.getText().toString());
                        json.put("Pin", setPIN.getText().toString());
                        json.put("UpdatedBy", UserId);
                        json.put("UserId", UserId);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    Log.d("jsonsetPin", "onClick: pin update request for UserId " + UserId);
                    APIClientCommonNew Request = APIClientCommonNew.getapiClient();
                    Call<CommonData> call = Request.getapiInterface().updatePin(json.toString());
                    call.enqueue(new Callback<CommonData>() {
                        @Override
                        public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                            // The dialog closes only on success. Failures leave it open without a
                            // message.
                            if (response.isSuccessful()) {
                                pindialog.dismiss();
                                Toast.makeText(MyApplications.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<CommonData> call, Throwable t) {

                        }

                    });
                }
            }
        });
    }

    /**
     * Super-admin app list. The "A" argument is passed as is, and the grid uses the super-admin
     * adapter, whose clicks arrive in onItemClickSa.
     */
    private void GetAppAccessDataSadmin() {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<SAMyAppsMainGet> call = Request.getapiInterface().getApplicationSA("A");
        call.enqueue(new Callback<SAMyAppsMainGet>() {
            @Override
            public void onResponse(Call<SAMyAppsMainGet> call, Response<SAMyAppsMainGet> response) {
                Log.d("GetAppAccessData", "onResponse: " + response.raw());

                if (response.isSuccessful()) {
                    // Check if the response has data
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        Log.d("returnappselect", "onResponse: responce is successfull");
                        Gson gson = new Gson();
                        String jsonResponse = gson.toJson(response.body());
                        Log.d("GetAppAccessData", "Full Response JSON: " + jsonResponse);
                        // This will print the entire response body in JSON format

                        originalDataAppAccessSadmin = response.body().getData();
                        // One column on phone-width screens and three otherwise, checked again
                        // here rather than reusing the layout choice from onCreate.
                        spanCount = isMobileScreen() ? 1 : 3;
                        AppAccessAdapterSadmin adapter = new AppAccessAdapterSadmin(MyApplications.this, originalDataAppAccessSadmin, MyApplications.this);
                        appAccessRecyclerViewAppAccess.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplications.this, spanCount);
                        appAccessRecyclerViewAppAccess.setLayoutManager(gridLayoutManager);
                        appAccessRecyclerViewAppAccess.setAdapter(adapter);
                    } else {
                        Log.d("returnappselect12", "onResponse: responce is successfull no data");
                        noDataApplication.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.d("returnappselect123", "onResponse: responce is failute");
                    noDataApplication.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SAMyAppsMainGet> call, Throwable t) {
                Log.d("Onfailutresasda", "onFailure: " + t.toString() + "~" + call.request().url());
                noDataApplication.setVisibility(View.VISIBLE);
            }
        });
    }

    // GetAppAccessData
    private void GetAppAccessData() {

        // Normal user app list for UserId. The same list feeds the grid, the side menu and the
        // later validity check in GetAppAccessUserData.
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<AppAccessMainGet> call = Request.getapiInterface().getUserAppMap(UserId);
        call.enqueue(new Callback<AppAccessMainGet>() {
            @Override
            public void onResponse(Call<AppAccessMainGet> call, Response<AppAccessMainGet> response) {
                Log.d("GetAppAccessData", "onResponse: " + response.raw());

                if (response.isSuccessful()) {
                    // Check if the response has data
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                        Gson gson = new Gson();
                        String jsonResponse = gson.toJson(response.body());
                        Log.d("GetAppAccessData", "Full Response JSON: " + jsonResponse);
                        // This will print the entire response body in JSON format

                        originalDataAppAccess = response.body().getData();
                        spanCount = isMobileScreen() ? 1 : 3;
                        AppAccessAdapter adapter = new AppAccessAdapter(MyApplications.this, originalDataAppAccess, MyApplications.this);
                        appAccessRecyclerViewAppAccess.setHasFixedSize(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplications.this, spanCount);
                        appAccessRecyclerViewAppAccess.setLayoutManager(gridLayoutManager);
                        appAccessRecyclerViewAppAccess.setAdapter(adapter);
                        // The side menu lists the same apps with their plan's days left, price and expiry.
                        RecyclerView sideMenu = findViewById(R.id.sideMenuRecycler);
                        sideMenu.setLayoutManager(new LinearLayoutManager(MyApplications.this));
                        sideMenu.setAdapter(new SideMenuAdapter(MyApplications.this, originalDataAppAccess));
                    } else {
                        noDataApplication.setVisibility(View.VISIBLE);
                    }
                } else {
                    noDataApplication.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AppAccessMainGet> call, Throwable t) {
                Log.d("Onfailutresasda", "onFailure: " + t.toString() + "~" + call.request().url());
                noDataApplication.setVisibility(View.VISIBLE);
            }
        });
    }

    // user details
    private void getUserDetails() {

        // Loads the first user record and fills the avatar initials, tooltip, role label, profile
        // image and both the view and edit copies of name, mobile and email.
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<UserDetailsMainData> call = Request.getapiInterface().getUserDetails(UserId);
        call.enqueue(new Callback<UserDetailsMainData>() {
            @Override
            public void onResponse(Call<UserDetailsMainData> call, Response<UserDetailsMainData> response) {
                Log.d("GetAppAccessData", "onResponse: " + response.raw());

                if (response.isSuccessful()) {


                    // Check if the response has data
                    if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                        username = response.body().getData().get(0).getUserName();
                        boolean isUsernameValid = (username != null && !username.trim().isEmpty());
                        // Initials are the upper-cased first and last characters of the name. For
                        // example "store" gives "SE". A blank or one-character name shows "GU".
                        if (isUsernameValid && username.length() >= 2) {
                            // Extract first and last characters
                            char firstChar = Character.toUpperCase(username.charAt(0));
                            char lastChar = Character.toUpperCase(username.charAt(username.length() - 1));
                            abbreviatedUsername = String.valueOf(firstChar) + lastChar;
                            userName.setText(abbreviatedUsername);
                        } else {
                            userName.setText("GU");  // Default name if invalid
                        }

                        // Each tap rebuilds the initials and shows the full name, or the stored
                        // mobile number when the name is unusable, in a short-lived tooltip.
                        userName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String abbreviatedUsername; // To hold dynamic username
                                String fullTooltipText; // To hold the tooltip text

                                if (isUsernameValid && username.length() >= 2) {
                                    // Extract first and last characters
                                    char firstChar = Character.toUpperCase(username.charAt(0));
                                    char lastChar = Character.toUpperCase(username.charAt(username.length() - 1));
                                    abbreviatedUsername = String.valueOf(firstChar) + lastChar;
                                    userName.setText(abbreviatedUsername);
                                    fullTooltipText = username;
                                } else {
                                    userName.setText("GU");  // Default name if invalid
                                    fullTooltipText = mobilenum;
                                }

// Inflate the tooltip layout
                                View tooltipLayout = getLayoutInflater().inflate(R.layout.tooltip_layout, null);
                                TextView tooltipText = tooltipLayout.findViewById(R.id.tooltip_text);

// Set the username as tooltip text
                                tooltipText.setText(fullTooltipText);

// Measure the tooltip to get its width
                                tooltipLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                                int tooltipWidth = tooltipLayout.getMeasuredWidth();

// Get the location of the TextView and calculate the X & Y position
                                int[] location = new int[2];
                                userName.getLocationOnScreen(location);
                                // The tooltip sits left of the avatar with a 10 px gap and 44 px
                                // above its bottom edge. For example, an avatar at (900, 40) with
                                // height 60 and a 200 px tooltip gives (690, 56).
                                int x = location[0] - tooltipWidth - 10;  // Position outside the TextView and 10px to the left
                                int y = location[1] + userName.getHeight() - 44;  // Position slightly below the TextView

// Create and show the popup window
                                final PopupWindow popupWindow = new PopupWindow(
                                        tooltipLayout,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );

                                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

// Show the popup at the calculated location
                                popupWindow.showAtLocation(userName, Gravity.NO_GRAVITY, x, y);

// Auto-dismiss the tooltip after 500 ms
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        popupWindow.dismiss();
                                    }
                                }, 500);

// Dismiss the tooltip when touched outside
                                tooltipLayout.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                            popupWindow.dismiss();
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            }
                        });


                        // The role label shows the raw type name. userRoleStr keeps "" in place of
                        // null or empty.
                        userRole.setText(response.body().getData().get(0).getUserTypeName());
                        userRoleStr = response.body().getData().get(0).getUserTypeName();
                        if (userRoleStr == null || userRoleStr.isEmpty()) {
                            userRoleStr = "";
                        }

                        // profile section image section
                        finalImageLink = response.body().getData().get(0).getUserImage();

                        // The image view is shown whether or not a link came back. Glide shows the
                        // default drawable while loading and if the load fails.
                        uploadLL.setVisibility(View.GONE);
                        mainImageView.setVisibility(View.VISIBLE);
                        viewdeleteicon.setVisibility(View.VISIBLE);
                        Glide.with(MyApplications.this)
                                .load(response.body().getData().get(0).getUserImage())
                                .placeholder(R.drawable.default_products)
                                .error(R.drawable.default_products)
                                .into(mainImageView);

                        finalImageLink = response.body().getData().get(0).getUserImage();
                        // profile section image section end
                        String mobileNo = response.body().getData().get(0).getMobileNo();
                        // These locals shadow the userName TextView field for the rest of this
                        // block.
                        String userName = response.body().getData().get(0).getUserName();
                        String mailId = response.body().getData().get(0).getMailId();
                        mobileNumberTxt.setText(!TextUtils.isEmpty(mobileNo) ? mobileNo : "");
                        fullNameTxt.setText(!TextUtils.isEmpty(userName) ? userName : "");
                        emailAddressTxt.setText(!TextUtils.isEmpty(mailId) ? mailId : "");

                        // The edit-page fields are filled from the same values, so editing starts
                        // from what the server holds.
                        phoneNumber.setText(!TextUtils.isEmpty(mobileNo) ? mobileNo : "");
                        // Name, email address, phone number in the edit page
                        fullName.setText(!TextUtils.isEmpty(userName) ? userName : "");
                        emailAddress.setText(!TextUtils.isEmpty(mailId) ? mailId : "");
                    } else {
                        Log.d("UserDetails", "Data is null or empty");
                        // With no user record, the shared no-data view is shown even though it
                        // belongs to the app list.
                        noDataApplication.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Response not successful (e.g., 404, 500, etc.)
                    Log.d("UserDetails", "Response not successful: " + response.message());
                    noDataApplication.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<UserDetailsMainData> call, Throwable t) {
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                noDataApplication.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Payment history for the user with status argument "P". Rows report download and share taps
     * back to this activity.
     */
    private void GetPaymentStatusData() {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<MyAppsPaymentStatusMainGet> call = Request.getapiInterface().getPaymentStatus(UserId, "P");
        call.enqueue(new Callback<MyAppsPaymentStatusMainGet>() {
            @Override
            public void onResponse(Call<MyAppsPaymentStatusMainGet> call, Response<MyAppsPaymentStatusMainGet> response) {
                if (response.isSuccessful()) {
                    Log.d("GetPaymentStatusData", "onResponse: " + response.raw());
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        MyAppsPaymentStatusMainRes = response.body().getData();
                        MyApplicationPaymentAdapter adapter = new MyApplicationPaymentAdapter(MyApplications.this, MyAppsPaymentStatusMainRes, MyApplications.this);
                        paymentStatusRecyclerView.setHasFixedSize(true);
                        paymentStatusRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplications.this));
                        paymentStatusRecyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyAppsPaymentStatusMainGet> call, Throwable t) {
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
            }
        });

    }

    /**
     * Notification log for the user, shown in notificationRecyclerView. An empty or failed result
     * leaves the list as it was.
     */
    private void GetNotifcationData() {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<MyAppsNotificationMainGet> call = Request.getapiInterface().getNotificationLogs(UserId);
        call.enqueue(new Callback<MyAppsNotificationMainGet>() {
            @Override
            public void onResponse(Call<MyAppsNotificationMainGet> call, Response<MyAppsNotificationMainGet> response) {
                if (response.isSuccessful()) {
                    Log.d("GetNotifcationData", "onResponse: " + response.raw());
                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        MyAppsNotificationMainRes = response.body().getData();
                        MyApplicationNotificationAdapter adapter = new MyApplicationNotificationAdapter(MyApplications.this, MyAppsNotificationMainRes);
                        notificationRecyclerView.setHasFixedSize(true);
                        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplications.this));
                        notificationRecyclerView.setAdapter(adapter);
                    }
                } else {
                    Log.e("APIError", "Response not successful: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<MyAppsNotificationMainGet> call, Throwable t) {
                Log.d("Onfailutresa", "onFailure: " + t.toString() + "~" + call.request().url());
            }
        });
    }

    @Override
    public void onItemClick(int appId, int position, int compId) {
        // Called from a tile in the normal app grid. It starts the plan check and records the
        // chosen app id.
        Log.d("SelectedApp", "AppId: " + appId + " positiion: " + position + " UserId: " + UserId + "  Usertypename: ");
        GetAllDetailPlanMod(UserId, appId);
        // multiple branch selection related coding GetAppAccessUserData
        editor = MyApplications.this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE).edit();
        editor.putInt(CommonConstatnts.AppId_GLOBAL, appId);
        editor.apply();
        editor.commit();
        // multiple branch selection related coding GetAppAccessUserData end
    }

    /**
     * Gate before branch access: the app's plan for this user must report both company and branch
     * details. Otherwise the user is told to create a company.
     */
    private void GetAllDetailPlanMod(int userId, int appId) {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<AllDetailPlanModMainGet> call = Request.getapiInterface().getAllDetailPlanMod(appId, userId);
        call.enqueue(new Callback<AllDetailPlanModMainGet>() {
            @Override
            public void onResponse(Call<AllDetailPlanModMainGet> call, Response<AllDetailPlanModMainGet> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    Log.d("GetAllDetailPlanMod", "response: " + response.raw());

                    AllDetailPlanModMainRes data = response.body().getData();

                    // A null or empty list counts as missing. Both lists must be present to
                    // continue.
                    boolean isCompanyDetailsAvailable = data.getCompanyDetails() != null && !data.getCompanyDetails().isEmpty();
                    boolean isBranchDetailsAvailable = data.getBranchDetails() != null && !data.getBranchDetails().isEmpty();

                    // ✅ Both company and branch details are present
                    if (isCompanyDetailsAvailable && isBranchDetailsAvailable) {
                        GetAppAccessUserData(userId, appId);
                    } else {
                        // ❌ Missing: Company or Branch details
                        Toast.makeText(getApplicationContext(), "Create Company", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.d("GetAllDetailPlanMod", "Invalid response or body");
                    Toast.makeText(getApplicationContext(), "Create Company", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AllDetailPlanModMainGet> call, Throwable t) {
                Log.d("GetAllDetailPlanMod", "Failure: " + t.getMessage());
                Toast.makeText(getApplicationContext(), "Failed to fetch data", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fetches the user's company and branches for the app ("A" passed as is). It then decides
     * between refusing, opening directly, or sending the user to LoginActivity to pick a branch.
     */
    private void GetAppAccessUserData(int userId, int appId) {
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<AppAccessCheckMainGet> call = Request.getapiInterface().getAppAccessUserData(userId, appId, "A");

        call.enqueue(new Callback<AppAccessCheckMainGet>() {
            @Override
            public void onResponse(Call<AppAccessCheckMainGet> call, Response<AppAccessCheckMainGet> response) {
                if (response.isSuccessful()) {
                    Log.d("GetAppAccessUserDatasA", "responsefd" + response.raw());

                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                        List<AppAccessCheckMainRes> data = response.body().getData();
                        // The validity end comes from element 0 of the app list, whichever app was
                        // clicked.
                        String ValidityEnd = originalDataAppAccess.get(0).getValidityEnd();
                        Log.d("validityEnds", "onResponse: " + ValidityEnd);

                        // If user is Admin and validity has expired
                        if (UserTypeName.equalsIgnoreCase("Admin") && isValidityValid(ValidityEnd)) {
                            Commonmethods.snackbarError("Please Create an Organization To Further Process", MyApplications.this, ContextCompat.getDrawable(MyApplications.this, R.drawable.caution));
                            return;
                        }

                        List<BranchDeatil> branches = data.get(0).getBranchDeatils();

                        if (branches != null && !branches.isEmpty()) {
                            Log.d("Numberofbranch", "Number of branches found: " + branches.size());
                            int activeCount = 0;

                            for (BranchDeatil branch : branches) {
                                Log.d("showbranchdetails", "asdf: " + branch.getBrName() + " ActiveStatus: " + branch.getActiveStatus());
                                if (branch.getActiveStatus().equals("A")) {
                                    activeCount++;
                                }
                            }
                            Log.d("ActiveBranch", "Active branches count: " + activeCount);
                            if (branches.size() == 1 && activeCount == 1) {
                                Log.d("OnlyOneBranch", "Only one branch and it is active.");

                                // The app, user, branch id, branch name and company are written to
                                // POZO_RETAIL before preference() starts the next screen, which
                                // reads them from there.
                                editor.putInt(CommonConstatnts.AppId_GLOBAL, appId);
                                editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                                editor.putInt(CommonConstatnts.BranchId_GLOBAL, branches.get(0).getBrId());
                                editor.putString(CommonConstatnts.BranchName_GLOBAL, branches.get(0).getBrName());
                                editor.putInt(CommonConstatnts.CompId_GLOBAL, data.get(0).getCompId());
                                editor.apply();
                                editor.commit();

                                checkcompId = data.get(0).getCompId();
                                checkBranchId = branches.get(0).getBrId();
                                preference(appId, checkcompId, checkBranchId);

                            } else if (activeCount > 1) {
                                Log.d("MultipleBranch", "Multiple active branches found.");

                                // Only the company is stored here. LoginActivity receives app,
                                // user and company through extras and shows the branch dropdown.
                                editor.putInt(CommonConstatnts.CompId_GLOBAL, branches.get(0).getCompId());
                                editor.commit();
                                editor.apply();

                                Intent intent = new Intent(MyApplications.this, LoginActivity.class);
                                intent.putExtra("appAccess", "Yes");
                                intent.putExtra("ProductAdmin", "Admin");
                                intent.putExtra("showBranchesDropdown", true);
                                intent.putExtra("AppId", appId);
                                intent.putExtra("UserId", UserId);
                                intent.putExtra("CompId", branches.get(0).getCompId());
                                startActivity(intent);
                            } else {
                                Log.d("BranchCheckNew", "Multiple branches but only one is active.");

                                // Stops at the first active branch. With a single branch that is
                                // inactive, the loop finds none and activeCount stays 0.
                                for (BranchDeatil branch : branches) {
                                    if (branch.getActiveStatus().equals("A")) {
                                        editor.putInt(CommonConstatnts.AppId_GLOBAL, appId);
                                        editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                                        editor.putInt(CommonConstatnts.CompId_GLOBAL, branch.getCompId());
                                        editor.putInt(CommonConstatnts.BranchId_GLOBAL, branch.getBrId());
                                        editor.putString(CommonConstatnts.BranchName_GLOBAL, branch.getBrName());
                                        editor.apply();
                                        editor.commit();

                                        checkcompId = branch.getCompId();
                                        checkBranchId = branch.getBrId();
                                        Log.d("BranchCheck", "Single active branch among multiple: " + branch.getBrName());
                                        break;
                                    }
                                }
                                // If no branch is active, nothing further is opened.
                                if (activeCount > 0) {
                                    preference(appId, checkcompId, checkBranchId);
                                }
                            }

                        } else {
                            Log.d("BranchCheck", "No branches available for this company.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppAccessCheckMainGet> call, Throwable t) {
                Log.d("onFailure", "Nfailure");
            }
        });
    }

    // GetAppAccessUserDataSa
    private void GetAppAccessUserDataSa(int appId) {
        // Super-admin path: fetches the companies that use this app and, when any exist, opens the
        // company picker.
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<AppAccessCheckSAMainGet> call = Request.getapiInterface().getAppAccessUserDataSa(appId);

        call.enqueue(new Callback<AppAccessCheckSAMainGet>() {
            @Override
            public void onResponse(Call<AppAccessCheckSAMainGet> call, Response<AppAccessCheckSAMainGet> response) {
                if (response.isSuccessful()) {
                    Log.d("GetAppAccessUserData", "responsefd" + response.raw());
                    if (response.body() != null && !response.body().getData().isEmpty()) {
                        List<AppAccessCheckSAMainRes> data = response.body().getData();
                        // Call to show custom AlertDialog with the data
                        showCustomAlertDialog(data);
                    } else {
                        Log.d("GetAppAccessUserData", "No data found");
                    }
                }
            }

            @Override
            public void onFailure(Call<AppAccessCheckSAMainGet> call, Throwable t) {
                Log.d("onFailure", "Nfailure");

            }
        });
    }

    // Method to show custom AlertDialog
    private void showCustomAlertDialog(List<AppAccessCheckSAMainRes> data) {
        // Further taps on a tile while the picker is open do nothing.
        if (isDialogOpen) return; // Prevent multiple dialogs
        isDialogOpen = true;
        // Inflate the custom layout for the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplications.this);
        LayoutInflater inflater = LayoutInflater.from(MyApplications.this);
        View dialogView = inflater.inflate(R.layout.sadmin_company_list, null);
        builder.setView(dialogView);

        // Initialize the components from the inflated layout
        LinearLayout closebtn = dialogView.findViewById(R.id.closebtn);
        AutoCompleteTextView companyName = dialogView.findViewById(R.id.companyName);

        // Create the AlertDialog
        AlertDialog alertDialog = builder.create();

        // Prepare the list of company names from the data
        List<String> companyNames = new ArrayList<>();
        // companyNames and namedData are filled together and entries without a name are skipped,
        // so position i in one matches position i in the other.
        List<AppAccessCheckSAMainRes> namedData = new ArrayList<>();
        for (AppAccessCheckSAMainRes res : data) {
            String companyNameString = res.getCompName();
            if (companyNameString != null && !companyNameString.isEmpty()) {
                companyNames.add(companyNameString);
                namedData.add(res);
                Log.d("CompanyList", "Company Name In List: " + companyNameString);
            }
        }

        // Set up the adapter for the AutoCompleteTextView
        ArrayAdapter<String> adapter = new ArrayAdapter<>(MyApplications.this, android.R.layout.simple_dropdown_item_1line, companyNames);
        companyName.setAdapter(adapter);
        // Handle the selection from AutoCompleteTextView
        companyName.setOnItemClickListener((parent, view, position, id) -> {
            String selectedCompany = parent.getItemAtPosition(position).toString();
            Log.d("SelectedCompany", "Company Name: " + selectedCompany);

            // Get the original data for this company
            int originalposition = companyNames.indexOf(selectedCompany);

            Log.d("originalcompid", "showCustomAlertDialog: " + originalposition);
            if (originalposition != -1 && originalposition < namedData.size()) {
                AppAccessCheckSAMainRes res = namedData.get(originalposition);
                int compId = res.getCompId();
                int appIdId = res.getAppId();
                GetBranchDataSA(compId, appIdId);
                Log.d("Company Selected", "Company ID: " + compId + ", App ID: " + appIdId);
            }

            // Close the dialog after selection
            isDialogOpen = false;
            // The flag is cleared before dismiss. The dismiss listener then clears it again, which
            // has no further effect.
            alertDialog.dismiss();
        });

        // Reset flag when dialog is dismissed
        alertDialog.setOnDismissListener(dialog -> isDialogOpen = false);

        // Show the dialog
        alertDialog.show();

        // Handle the close button click
        closebtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            isDialogOpen = false; // Reset flag
        });
    }

    // getBranchAPICheck
    private void GetBranchDataSA(int compId, int appIdId) {
        // Branches of the chosen company for the app. One branch stores its ids and runs the
        // preference check. Several branches store the first as default and open a dashboard
        // directly. None does nothing.
        APIClientCommonNew RequestProductCatlouge = APIClientCommonNew.getapiClient();
        Call<BranchDropDownSAMainGet> callProductCatlouge = RequestProductCatlouge.getapiInterface().getBranchDataSA(appIdId, compId);
        callProductCatlouge.enqueue(new Callback<BranchDropDownSAMainGet>() {
            @Override
            public void onResponse(Call<BranchDropDownSAMainGet> call, Response<BranchDropDownSAMainGet> response) {
                // Log the entire response first, this will help to understand the structure of the response.
                Log.d("BranchRAWData", "onResponse: Request URL - " + call.request().url() + "~~~" + response.raw());

                if (response.isSuccessful()) {
                    Log.d("BranchRAWData", "onResponse: Request URL Success - " + call.request().url() + "~~~" + response.raw());

                    BranchDropDownSAMainGet responseBody = response.body();
                    if (responseBody != null) {
                        try {
                            // Check that the body has data
                            if (responseBody.getData() != null) {
                                List<BranchDropDownSAMainRes> branches = responseBody.getData();
                                // A single branch is stored together with app, user and company,
                                // then handed to preferenceSA to decide between the sales and
                                // dashboard screens.
                                if (branches.size() == 1) {
                                    // Only 1 item in the list
                                    BranchDropDownSAMainRes branchData = branches.get(0); // Access first element in the list
                                    Log.d("BranchData", "Single Branch: branchId = " + branchData.getBrId() + ", branchName = " + branchData.getBrName());
                                    // Store the values in preferences
                                    SharedPreferences profileSession = MyApplications.this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = profileSession.edit();
                                    editor.putInt(CommonConstatnts.BranchId_GLOBAL, branches.get(0).getBrId());
                                    editor.putString(CommonConstatnts.BranchName_GLOBAL, branches.get(0).getBrName());
                                    editor.putInt(CommonConstatnts.AppId_GLOBAL, appIdId);
                                    editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                                    editor.putInt(CommonConstatnts.CompId_GLOBAL, compId);
                                    editor.apply();
                                    preferenceSA(appIdId, compId, branchData.getBrId());
                                } else if (branches.size() > 1) {
                                    SharedPreferences profileSession = MyApplications.this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = profileSession.edit();
                                    // The first branch is written as the default, and the
                                    // dashboard opens without a login-preference check.
                                    editor.putInt(CommonConstatnts.BranchId_GLOBAL, branches.get(0).getBrId());
                                    editor.putString(CommonConstatnts.BranchName_GLOBAL, branches.get(0).getBrName());
                                    editor.putInt(CommonConstatnts.AppId_GLOBAL, appIdId);
                                    editor.putInt(CommonConstatnts.USER_ID_GLOBAl, UserId);
                                    editor.putInt(CommonConstatnts.CompId_GLOBAL, compId);
                                    editor.apply();
                                    // Multiple branches
                                    Log.d("BranchData", "Multiple branches found:");
                                    for (int i = 0; i < branches.size(); i++) {
                                        BranchDropDownSAMainRes branchData = branches.get(i);
                                        Log.d("BranchData", "Item " + (i + 1) + ": branchId = " + branchData.getBrId() + ", branchName = " + branchData.getBrName());
                                    }
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                    int screenWidth = displayMetrics.widthPixels;
                                    int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());

                                    if (screenWidth < thresholdWidthPixels) {
                                        // Mobile view code
                                        startActivity(new Intent(MyApplications.this, DashboardScreenMobile.class));
                                    } else {
                                        startActivity(new Intent(MyApplications.this, DashBoardReport.class).putExtra("appAccess", "No"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("BranchData", "Error processing the response", e);
                        }
                    }
                } else {
                    Log.d("BranchRAWData", "onResponse: Request URL Else - " + call.request().url() + "~~~" + response.raw());
                    Log.e("BranchRAWData", "Response failed with code: " + response.code());
                    try {
                        // Consume the errorBody here to avoid leaking
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            String errorJson = errorBody.string();
                            Log.e("BranchRAWData", "Error Body: " + errorJson);
                        }
                    } catch (Exception e) {
                        Log.e("BranchRAWData", "Error reading error body", e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BranchDropDownSAMainGet> call, @NonNull Throwable t) {
                Log.e("BranchRAWData", "onFailure: Request URL - " + call.request().url().toString());
                // Log detailed failure message to understand the cause of the error.
                Log.e("BranchRAWData", "Request failed: " + t.getMessage());
                t.printStackTrace();  // This will print the full stack trace for debugging
            }
        });
    }
    /**
     * Loads login preferences for app, company and branch, and opens the next screen. Status 0 or
     * an unsuccessful response goes to the sales screen. A Dashboard setting of "Y" goes to the
     * dashboard. A network failure shows a snackbar and stays here. preference() does the same
     * routing.
     */
    private void preferenceSA(int newAppId, int newCombId, int newBranchId) {
        Log.d("preferencecheck", "preference: "+newAppId+"  "+newCombId+"  "+newBranchId);
        // Create an instance of the API client
        APIClientNew Request = APIClientNew.getapiClient();

        // Make the API call
        Call<LoginPreferenceCheckMainGet> pref = Request.getapiInterface().getLoginPreferenceSettings(newAppId, newCombId, newBranchId);

        pref.enqueue(new Callback<LoginPreferenceCheckMainGet>() {
            @Override
            public void onResponse(Call<LoginPreferenceCheckMainGet> call, Response<LoginPreferenceCheckMainGet> response) {
                if (response.isSuccessful()) {
                    Log.d("IntentLoginBranch", "onResponse: " + response.raw());
                    if (response.body().getStatusCode() == 0) {
                        Log.d("mainfunction", "statuscode =0: ");
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());

                        if (screenWidth < thresholdWidthPixels) {
                            startActivity(new Intent(MyApplications.this, SalesScreenMobile.class));
                        } else {
                            Intent intent = new Intent(MyApplications.this, MainBookingPageNew.class);
                            // On wide screens the sales page starts in a cleared task, so this
                            // screen is no longer behind it. The phone path keeps it on the back
                            // stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("appAccess", "No");
                            startActivity(intent);
                        }
                    } else {
                        originalDataLoginPreference = response.body().getData();

                        // Flag to track if the "Dashboard" exists with "SettingValue = Y"
                        boolean dashboardExistsWithY = false;

                        // Loop through original data to check conditions
                        for (LoginPreferenceCheckMainRes loginPreferenceCheckMainRes : originalDataLoginPreference) {
                            if (loginPreferenceCheckMainRes != null && loginPreferenceCheckMainRes.getSettingDtlDetails() != null) {
                                // Get the list of setting details
                                List<PreferenceSettingDtlDetail> settingDetails = loginPreferenceCheckMainRes.getSettingDtlDetails();

                                // Check for "Dashboard" with "SettingValue = Y"
                                for (PreferenceSettingDtlDetail setting : settingDetails) {
                                    String settingIdName = setting.getSettingIdName();
                                    String settingValue = setting.getSettingValue();
                                    Log.d("SettingDetails1", "SettingIdName: " + settingIdName + ", SettingValue: " + settingValue);

                                    // break only leaves the inner loop. The outer loop keeps
                                    // going, but once the flag is true it stays true.
                                    if (settingIdName.equals("Dashboard") && settingValue.equals("Y")) {
                                        dashboardExistsWithY = true;
                                        break; // Exit the inner loop once found
                                    }
                                }
                            }
                        }

                        // Screen size check
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());
                        Log.d("mainfunction", "statuscode =1: " + dashboardExistsWithY);

                        // Start the appropriate activity based on the flag and screen size
                        if (dashboardExistsWithY) {
                            if (screenWidth < thresholdWidthPixels) {
                                // Mobile view code
                                startActivity(new Intent(MyApplications.this, DashboardScreenMobile.class));
                            } else {
                                startActivity(new Intent(MyApplications.this, DashBoardReport.class).putExtra("appAccess", "No"));
                            }
                        } else {
                            if (screenWidth < thresholdWidthPixels) {
                                startActivity(new Intent(MyApplications.this, SalesScreenMobile.class).putExtra("appAccess", "No"));
                            } else {
                                Intent intent = new Intent(MyApplications.this, MainBookingPageNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("appAccess", "No");
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    // Response is not successful
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());
                    // An unsuccessful HTTP response is treated like "no dashboard preference" and
                    // opens the sales screen.
                    if (screenWidth < thresholdWidthPixels) {
                        // Mobile view code
                        startActivity(new Intent(MyApplications.this, SalesScreenMobile.class).putExtra("appAccess", "No"));
                    } else {
                        Intent intent = new Intent(MyApplications.this, MainBookingPageNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("appAccess", "No");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginPreferenceCheckMainGet> call, Throwable t) {
                // Log failure with call details and exception
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Commonmethods.snackbarError("Unable to load login preferences. Please try again.", MyApplications.this, ContextCompat.getDrawable(MyApplications.this, R.drawable.caution));
            }
        });
    }

    // proceed if pref available
    private void preference(int newAppId, int newCombId, int newBranchId) {
        // Used by the normal-user path with the branch picked in GetAppAccessUserData. Routing
        // matches preferenceSA case for case.
        Log.d("preferencecheck", "preference: "+newAppId+"  "+newCombId+"  "+newBranchId);
        // Create an instance of the API client
        APIClientNew Request = APIClientNew.getapiClient();

        // Make the API call
        Call<LoginPreferenceCheckMainGet> pref = Request.getapiInterface().getLoginPreferenceSettings(newAppId, newCombId, newBranchId);

        pref.enqueue(new Callback<LoginPreferenceCheckMainGet>() {
            @Override
            public void onResponse(Call<LoginPreferenceCheckMainGet> call, Response<LoginPreferenceCheckMainGet> response) {
                if (response.isSuccessful()) {
                    Log.d("IntentLoginBranch", "onResponse: " + response.raw());
                    // Status 0 skips the settings scan and opens the sales screen for the current
                    // width.
                    if (response.body().getStatusCode() == 0) {
                        Log.d("mainfunction", "statuscode =0: ");
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());

                        if (screenWidth < thresholdWidthPixels) {
                            startActivity(new Intent(MyApplications.this, SalesScreenMobile.class));
                        } else {
                            Intent intent = new Intent(MyApplications.this, MainBookingPageNew.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("appAccess", "No");
                            startActivity(intent);
                        }
                    } else {
                        originalDataLoginPreference = response.body().getData();

                        // Flag to track if the "Dashboard" exists with "SettingValue = Y"
                        boolean dashboardExistsWithY = false;

                        // Loop through original data to check conditions
                        for (LoginPreferenceCheckMainRes loginPreferenceCheckMainRes : originalDataLoginPreference) {
                            if (loginPreferenceCheckMainRes != null && loginPreferenceCheckMainRes.getSettingDtlDetails() != null) {
                                // Get the list of setting details
                                List<PreferenceSettingDtlDetail> settingDetails = loginPreferenceCheckMainRes.getSettingDtlDetails();

                                // Check for "Dashboard" with "SettingValue = Y"
                                for (PreferenceSettingDtlDetail setting : settingDetails) {
                                    String settingIdName = setting.getSettingIdName();
                                    String settingValue = setting.getSettingValue();
                                    Log.d("SettingDetails1", "SettingIdName: " + settingIdName + ", SettingValue: " + settingValue);

                                    // Names and values are compared case-sensitively, so only
                                    // "Dashboard" with "Y" selects the dashboard.
                                    if (settingIdName.equals("Dashboard") && settingValue.equals("Y")) {
                                        dashboardExistsWithY = true;
                                        break; // Exit the inner loop once found
                                    }
                                }
                            }
                        }

                        // Screen size check
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());
                        Log.d("mainfunction", "statuscode =1: " + dashboardExistsWithY);

                        // Start the appropriate activity based on the flag and screen size
                        if (dashboardExistsWithY) {
                            if (screenWidth < thresholdWidthPixels) {
                                // Mobile view code
                                startActivity(new Intent(MyApplications.this, DashboardScreenMobile.class));
                            } else {
                                startActivity(new Intent(MyApplications.this, DashBoardReport.class).putExtra("appAccess", "No"));
                            }
                        } else {
                            if (screenWidth < thresholdWidthPixels) {
                                startActivity(new Intent(MyApplications.this, SalesScreenMobile.class).putExtra("appAccess", "No"));
                            } else {
                                Intent intent = new Intent(MyApplications.this, MainBookingPageNew.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("appAccess", "No");
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    // Response is not successful
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());
                    if (screenWidth < thresholdWidthPixels) {
                        // Mobile view code
                        startActivity(new Intent(MyApplications.this, SalesScreenMobile.class).putExtra("appAccess", "No"));
                    } else {
                        Intent intent = new Intent(MyApplications.this, MainBookingPageNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("appAccess", "No");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginPreferenceCheckMainGet> call, Throwable t) {
                // Log failure with call details and exception
                Log.d("OnFailure", "onFailure: " + t.toString() + "~" + call.request().url());
                Commonmethods.snackbarError("Unable to load login preferences. Please try again.", MyApplications.this, ContextCompat.getDrawable(MyApplications.this, R.drawable.caution));
            }
        });
    }


    /**
     * Returns true when the end time is already in the past, false for now or later, and false
     * when the text fails to parse. The caller treats true as expired.
     */
    private boolean isValidityValid(String ValidityEnd) {
        // Check if the validity end date is before the current date and time
        try {
            // Accepts seconds with or without a three-digit fraction. A value with a zone offset
            // or another fraction length fails to parse and counts as not expired.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]");
            LocalDateTime expiryDate = LocalDateTime.parse(ValidityEnd, formatter);
            Log.d("expiredate", "isValidityValid: " + expiryDate);
            // Get current date and time
            LocalDateTime currentDate = LocalDateTime.now();
            Log.d("currentdate", "isValidityValid: " + currentDate);
            // Compare the expiration date with the current date
            if (expiryDate.isBefore(currentDate)) {
                return true; // expired
            } else {
                return false; // Expiry date is now or in the future
            }
        } catch (DateTimeParseException e) {
            // Log the error if the date format is invalid
            Log.e("DateParseError", "Invalid date format: " + ValidityEnd, e);
            return false; // Return false if parsing fails
        }

    }

    @Override
    public void onItemClick(int position, List<MyAppsPaymentStatusMainRes> data) {
        // The position indexes the list the adapter passes back, so it refers to the row that was
        // tapped.
        MyAppsPaymentStatusMainRes selectedItem = data.get(position);
        DownloadPaymentReceipt(selectedItem);

    }

    @Override
    public void onItemClickShare(int position, List<MyAppsPaymentStatusMainRes> data) {
        MyAppsPaymentStatusMainRes selectedItem = data.get(position);
        SharePaymentReceipt(selectedItem);
    }

    /**
     * Fills a receipt dialog from one payment row and offers a PDF save of it. The dialog is at
     * most A4 width in pixels, as worked out below.
     */
    private void DownloadPaymentReceipt(MyAppsPaymentStatusMainRes selectedItem) {
        // for receipt download page
        float widthInMillimeters = 210;  // desired width in mm for A4 size
        // Convert mm to pixels
        float densityMultiplier = getResources().getDisplayMetrics().xdpi;
        // 210 mm is the A4 width. Dividing by 25.4 converts millimetres to inches, then the
        // screen's dots per inch scale it. For example, at 320 dpi: 210 × 320 / 25.4 ≈ 2645 px;
        // a screen narrower than that holds the dialog to its own width.
        int widthInPixels = (int) (widthInMillimeters * densityMultiplier / 25.4f);
        LayoutInflater inflater = LayoutInflater.from(MyApplications.this);
        View dialogView = inflater.inflate(R.layout.download_payment_receipt, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplications.this);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        /// max width of receipt
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The existing window attributes are copied first, so only the width changes.
        params.copyFrom(alertDialog.getWindow().getAttributes());
        params.width = widthInPixels;  // Set the max width
        alertDialog.getWindow().setAttributes(params);
        ///
        TextView invoiceNumber = dialogView.findViewById(R.id.invoiceNumber);
        TextView invoiceAmount = dialogView.findViewById(R.id.invoiceAmount);
        TextView paymentMethod = dialogView.findViewById(R.id.paymentMethod);
        TextView paymentDate = dialogView.findViewById(R.id.paymentDate);
        TextView appNameTxt = dialogView.findViewById(R.id.appNameTxt);
        TextView phonenumberOwner = dialogView.findViewById(R.id.phonenumberOwner);
        TextView customerName = dialogView.findViewById(R.id.customerName);
        TextView phonenumberCustomer = dialogView.findViewById(R.id.phonenumberCustomer);
        TextView description = dialogView.findViewById(R.id.description);
        TextView planType = dialogView.findViewById(R.id.planType);
        TextView duration = dialogView.findViewById(R.id.duration);
        TextView purchaseDate = dialogView.findViewById(R.id.purchaseDate);
        TextView period = dialogView.findViewById(R.id.period);
        TextView amount = dialogView.findViewById(R.id.amount);
        TextView subTotal = dialogView.findViewById(R.id.subTotal);
        TextView tax = dialogView.findViewById(R.id.tax);
        TextView total = dialogView.findViewById(R.id.total);
        generatePdf = dialogView.findViewById(R.id.generatePdf);
        includedLayout = dialogView.findViewById(R.id.parentlayout);


        // receipt page Property
        String paymentDateStr = selectedItem.getPurDate(); // Original date string

        // Amounts are cut to whole rupees by scaling to paise and integer division. For example,
        // price 499.75 becomes 49975 and then "499"; tax 89.96 shows "89". NetPrice is likewise
        // cast to int, so 589.71 shows "589".
        int subTotal_1 = ((int) (selectedItem.getPrice() * 100));
        int tax_1 = (int) (selectedItem.getTaxAmount() * 100);
        String description_1 = selectedItem.getAppName();
        selectedItem.getAppName();
        String planType_1 = selectedItem.getPricingName();
        String phonenumberCustomer_1 = selectedItem.getMobileNo();
        String UserName = selectedItem.getUserName();
        String InvoiceNumber = "" + selectedItem.getUniqueId();
        String PaymentMethod = "" + selectedItem.getPaymentModeName();
        double NetPrice = selectedItem.getNetPrice();
        String subTotal_2 = String.valueOf(subTotal_1 / 100);
        String tax_2 = String.valueOf(tax_1 / 100);
        invoiceNumber.setText(InvoiceNumber);
        paymentMethod.setText(PaymentMethod);
        String NetPricestring = String.valueOf((int) NetPrice);
        invoiceAmount.setText("₹" + NetPricestring);
        total.setText("₹" + NetPricestring);
        amount.setText("₹" + NetPricestring);
        // The seller name, seller phone and "MONTHLY" duration are fixed texts, not read from the
        // payment row.
        appNameTxt.setText("ShopDesk");
        phonenumberOwner.setText("5550000000");
        customerName.setText(UserName);
        phonenumberCustomer.setText(phonenumberCustomer_1);
        description.setText(description_1);
        planType.setText(planType_1);
        duration.setText("MONTHLY");
        tax.setText("₹" + tax_2);
        subTotal.setText("₹" + subTotal_2);


        // Define the input format for the original date
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

        // Define the desired output format without time
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        try {
            // Parse the original date string
            Date date = inputFormat.parse(paymentDateStr);

            // Format the date to the desired output
            String formattedDate = outputFormat.format(date);

            // Set the formatted date to the TextView
            paymentDate.setText(formattedDate);
            purchaseDate.setText(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();  // Handle any parsing errors
        }

        // Set the time periods from the API
        String validityStart = selectedItem.getValidityStart();
        String validityEnd = selectedItem.getValidityEnd();

        // Define input and output date formats
        SimpleDateFormat inputFormatts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormats = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        // If either validity date fails to parse, the period line keeps its layout text.
        try {
            // Parse the validity start and end dates
            Date startDate = inputFormatts.parse(validityStart);
            Date endDate = inputFormatts.parse(validityEnd);

            // Format the dates to the desired output
            String formattedStartDate = outputFormats.format(startDate);
            String formattedEndDate = outputFormats.format(endDate);

            // Combine start and end dates with a dash
            String formattedPeriod = formattedStartDate + " - " + formattedEndDate;

            // Set the combined time period to the TextView
            period.setText(formattedPeriod);
        } catch (ParseException e) {
            e.printStackTrace();  // Handle any parsing errors
        }

        // Generating the download
        generatePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generatePDF();
            }
        });
        alertDialog.show();
    }

    /**
     * Share dialog for a receipt. The share button gets its listener only after the
     * payment-details id arrives, so until then tapping it does nothing.
     */
    private void SharePaymentReceipt(MyAppsPaymentStatusMainRes selectedItem) {
        LayoutInflater inflater = LayoutInflater.from(MyApplications.this);
        View dialogView = inflater.inflate(R.layout.share_receipt_email, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplications.this);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();

        LinearLayout shareReceipt = dialogView.findViewById(R.id.shareReceipt);
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        TextInputEditText email = dialogView.findViewById(R.id.email);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        // Set up text watcher to validate email input
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is set on every change while the text is not a valid email, using the
                // looser isValidEmail pattern.
                if (!isValidEmail(s.toString())) {
                    email.setError("Invalid email");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<PaymentUpiDetailsMainGet> call = Request.getapiInterface().getPaymentUpiDetailsMainGet("A", "I");
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<PaymentUpiDetailsMainGet>() {
            @Override
            public void onResponse(Call<PaymentUpiDetailsMainGet> call, Response<PaymentUpiDetailsMainGet> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    // The first payment-details record's id is captured for the link built in
                    // ShareReceipt.
                    int id = response.body().getData().get(0).getPaymentUPIDetailsId();
                    shareReceipt.setOnClickListener(v -> {
                        ShareReceipt(email, selectedItem, id, alertDialog, progressBar);
                    });
                } else {
                    Toast.makeText(MyApplications.this, "Failed to fetch payment ID", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentUpiDetailsMainGet> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("onFailure_log", t.toString() + "\n" + call.request().url());
                Toast.makeText(MyApplications.this, "Error fetching data", Toast.LENGTH_SHORT).show();
            }
        });
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Show the dialog
        alertDialog.show();
    }

    /**
     * Validates the email, posts UniqueId, MailId and the payment link, and on success fires the
     * SMS and email requests and closes the dialog.
     */
    private void ShareReceipt(TextInputEditText emailField, MyAppsPaymentStatusMainRes selectedItem, int id, AlertDialog alertDialog, ProgressBar progressBar) {
        // Validate email field before making the API call
        String emails = emailField.getText().toString().trim();

        if (emails.isEmpty()) {
            Toast.makeText(this, "Please enter an email", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isValidEmail(emails)) {
            Toast.makeText(this, "Please enter a valid email address", Toast.LENGTH_SHORT).show();
            return;
        }
        // Build the payment link
        String link = "https://www.shopdesk.example/home/payment-page?paymentId=" +
                selectedItem.getUniqueId() +
                "&Id=" +
                id;

        JSONObject json = new JSONObject();

        try {
            json.put("UniqueId", selectedItem.getUniqueId());
            json.put("MailId", emails);
            json.put("Link", link);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "JSON error", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("ShareReceipt", "📤 [Before API] Request Payload: " + json.toString());
        progressBar.setVisibility(View.VISIBLE);
        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<ShareReceiptEmailMainData> call = Request.getapiInterface().shareReceiptEmailMainData(json.toString());

        call.enqueue(new Callback<ShareReceiptEmailMainData>() {
            @Override
            public void onResponse(Call<ShareReceiptEmailMainData> call, Response<ShareReceiptEmailMainData> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("ShareReceipt", "✅ [After API] Response received");
                if (response.isSuccessful()) {
                    Log.d("ShareReceipt", "🟢 Success: Receipt shared");
                    // The SMS and email requests run at the same time, so their toasts can appear
                    // in either order after "Receipt shared successfully".
                    ShareSMS(response, link);
                    ShareEMAIl(response, link, selectedItem.getUniqueId());

                    alertDialog.dismiss();
                    Toast.makeText(MyApplications.this, "Receipt shared successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("ShareReceipt", "🔴 Else Block: Response failed. Code: " + response.code());
                    Toast.makeText(MyApplications.this, "Failed to share receipt", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShareReceiptEmailMainData> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("ShareReceipt", "❌ [Failure] Error sending receipt: " + t.toString());
                Log.e("ShareReceipt", "URL: " + call.request().url());
                Toast.makeText(MyApplications.this, "Error sending receipt", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends recipients, a fixed message label and the first template's tpid and peid. The wrapper
     * with a "body" key is only logged; the request sends bodyObject itself.
     */
    private void ShareSMS(Response<ShareReceiptEmailMainData> response, String link) {
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("recipientNumbers", response.body().getSMSbody().getRecipientNumbers());
            bodyObject.put("message", "PaymentLink");
            bodyObject.put("tpid", response.body().getMessageTemplatesList().get(0).getTpid());
            bodyObject.put("peid", response.body().getMessageTemplatesList().get(0).getPeid());

            // Wrap it into the final full JSON
            JSONObject json = new JSONObject();
            json.put("body", bodyObject);

            Log.d("SMS_JSON_LOG", "📤 SMS Request Payload: " + json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SMS_JSON_LOG", "❌ Error building SMS JSON");
        }

        Log.d("SMS_JSON_LOG", "📤 [Before API] Request Payload: " + bodyObject.toString());

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface().postSMS(bodyObject.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                Log.d("SMS_JSON_LOG", "✅ [After API] Response received");
                if (response.isSuccessful()) {
                    Log.d("SMS_JSON_LOG", "🟢 Success: Receipt shared");
                    Toast.makeText(MyApplications.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("SMS_JSON_LOG", "🔴 Else Block: Response failed. Code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.e("SMS_JSON_LOG", "❌ [Failure] Error sending receipt: " + t.toString());
                Log.e("SMS_JSON_LOG", "URL: " + call.request().url());
                Toast.makeText(MyApplications.this, "Error sending receipt", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the first userData record and the first message template into one-element arrays,
     * adds UniqueId, UserMail and PaymentStatus, and posts the result. A JSON error returns before
     * any request.
     */
    private void ShareEMAIl(Response<ShareReceiptEmailMainData> response, String link, Integer getUniqueId) {
        JSONObject json = new JSONObject();
        try {
            // Create userData object
            JSONObject userDataObj = new JSONObject();
            userDataObj.put("UserName", response.body().getUserData().get(0).getUserName());
            userDataObj.put("MailId", response.body().getUserData().get(0).getMailId());
            userDataObj.put("MobileNo", response.body().getUserData().get(0).getMobileNo());
            userDataObj.put("TaxAmount", response.body().getUserData().get(0).getTaxAmount());
            userDataObj.put("NetPrice", response.body().getUserData().get(0).getNetPrice());

            JSONArray userDataArray = new JSONArray();
            userDataArray.put(userDataObj);

            // Create messageTemplatesList object
            JSONObject messageObj = new JSONObject();
            messageObj.put("UniqueId", response.body().getMessageTemplatesList().get(0).getUniqueId());
            messageObj.put("MessageHeader", response.body().getMessageTemplatesList().get(0).getMessageHeader());
            messageObj.put("Subject", response.body().getMessageTemplatesList().get(0).getSubject());
            messageObj.put("MessageBody", response.body().getMessageTemplatesList().get(0).getMessageBody());
            messageObj.put("TemplateType", response.body().getMessageTemplatesList().get(0).getTemplateType());
            messageObj.put("tpid", response.body().getMessageTemplatesList().get(0).getTpid());
            messageObj.put("peid", response.body().getMessageTemplatesList().get(0).getPeid());
            messageObj.put("CreatedBy", response.body().getMessageTemplatesList().get(0).getCreatedBy());
            messageObj.put("CreatedDate", response.body().getMessageTemplatesList().get(0).getCreatedDate());
            messageObj.put("UpdatedBy", response.body().getMessageTemplatesList().get(0).getUpdatedBy());
            messageObj.put("UpdatedDate", response.body().getMessageTemplatesList().get(0).getUpdatedDate());

            JSONArray messageTemplatesArray = new JSONArray();
            messageTemplatesArray.put(messageObj);

            // Final JSON request body
            json.put("UniqueId", getUniqueId);
            json.put("userData", userDataArray);
            json.put("messageTemplatesList", messageTemplatesArray);
            json.put("UserMail", response.body().getUserMail());
            json.put("PaymentStatus", response.body().getPaymentStatus());

            Log.d("EMAIL_JSON_LOG", "📤 [Before API] Request Payload: " + json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("EMAIL_JSON_LOG", "❌ Error building email JSON");
            return; // Stop execution if JSON build fails
        }

        APIClientCommonNew Request = APIClientCommonNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface().postEmail(json.toString());

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> CommonData) {
                Log.d("ShareEMAIl", "✅ [After API] Response received");
                // Status and message are read from the email response
                if (CommonData.isSuccessful()) {
                    Log.d("ShareEMAIl", "🟢 Success: Receipt shared");
                    Toast.makeText(MyApplications.this, CommonData.body().getResponse(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("ShareEMAIl", "🔴 Response failed. Code: " + CommonData.code());
                    Toast.makeText(MyApplications.this, "Error sending receipt: " + CommonData.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.e("ShareEMAIl", "❌ [Failure] Error sending receipt: " + t.toString());
                Log.e("ShareEMAIl", "URL: " + call.request().url());
                Toast.makeText(MyApplications.this, "Error sending receipt", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looser than the profile check. "a@b" passes here but fails postUserProfileData's pattern,
     * and "+" is allowed before the @.
     */
    private boolean isValidEmail(String emails) {
        String emailRegex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$";
        return emails.matches(emailRegex);
    }

    /**
     * Hides the download button so it is not captured, draws the receipt into window-height
     * bitmaps, writes one PDF page per bitmap to the public Downloads folder with a timestamped
     * name, then shows the button again.
     */
    private void generatePDF() {
        // Hide the button using GONE so that it doesn't take up space
        generatePdf.setVisibility(View.GONE);

        // Capture the entire layout (handling multiple pages if necessary)
        List<Bitmap> bitmapList = captureEntireLayout(includedLayout);

        // Create PDF document
        PdfDocument pdfDocument = new PdfDocument();

        // Loop through the captured bitmaps and add them to the PDF
        for (Bitmap bitmap : bitmapList) {
            // Define page size for each page in the PDF
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);

            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            // The page is filled white first, so transparent parts of the bitmap print white.
            canvas.drawPaint(paint);

            // Draw bitmap on the canvas
            canvas.drawBitmap(bitmap, 0, 0, null);
            pdfDocument.finishPage(page);
        }

        // Create a file for the output PDF
        String fileName = "Payment_Receipt" + System.currentTimeMillis() + ".pdf";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);

        try {
            pdfDocument.writeTo(new FileOutputStream(file));
            Toast.makeText(this, "PDF saved to: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to save PDF", Toast.LENGTH_SHORT).show();
        } finally {
            // Make the button visible again
            generatePdf.setVisibility(View.VISIBLE);
        }

        // Close the PDF document
        pdfDocument.close();
    }

    /**
     * Lays the view out at its current width with unlimited height, then slices it into
     * window-height bitmaps. For example, 3000 px of content on a 2200 px screen gives slices
     * 0–2200 and 2200–4400; the second is mostly empty below 3000.
     */
    private List<Bitmap> captureEntireLayout(View view) {
        List<Bitmap> bitmapList = new ArrayList<>();

        // Set layout size to match the parent layout
        int width = view.getWidth();
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),   // Width is exactly the parent width
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)    // Height is determined by content
        );

        // Layout the view with the measured width and height
        view.layout(0, 0, width, view.getMeasuredHeight());

        int totalHeight = view.getMeasuredHeight();
        int scrollY = 0;
        int endY = 0;

        // Capture the layout in window-height chunks (to handle long content)
        while (endY < totalHeight) {
            // Each slice is a full window height, so the last slice can reach past the content.
            endY = scrollY + getWindowHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, endY - scrollY, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(0, -scrollY);  // Adjust the canvas translation to capture the correct chunk
            view.draw(canvas);
            bitmapList.add(bitmap);
            scrollY = endY;
        }

        return bitmapList;
    }

    private int getWindowHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * True below 600 dp of width. This is the same test onCreate uses to pick the phone layout.
     */
    private boolean isMobileScreen() {
        // Check screen width and decide span count
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int thresholdWidthPixels = CommonConstatnts.dpToPx(600, MyApplications.this.getApplicationContext());
        return screenWidth < thresholdWidthPixels;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. The same sign-out steps as the logout buttons then
        // run, but TokenActivity starts without the new-task and clear-task flags.
        super.onBackPressed();
        Commonmethods.getOtherDeviceLogInandOut(UserId, "N");
        SharedPreferences sharedPreferences = getSharedPreferences("API_DATA", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        Paper.book().destroy();
        Intent intent = new Intent(MyApplications.this, TokenActivity.class);
        intent.putExtra(CommonConstatnts.KEY_NAME_LOGOUT, CommonConstatnts.KEY_VALUE_LOGOUT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void SalesScreenNewMobile() {
        // Opens the phone sales screen with no extras.
        startActivity(new Intent(MyApplications.this, SalesScreenMobile.class));
    }

    // setSalesScreen
    @Override
    public void onItemClickSa(int appId, int position) {
        // Super-admin tile click. The position is only passed through; the company picker is
        // driven by appId alone.
        GetAppAccessUserDataSa(appId);

        Log.d("usertypenamesa", "onItemClickSa: " + " usertypename: " + UserTypeName + " appid:" + appId);
    }

    /**
     * Binds every view used above from the current layout. viewIcon is looked up twice, and the
     * second lookup returns the same view.
     */
    private void initView() {
        appAccessRecyclerViewAppAccess = findViewById(R.id.appAccessRecyclerViewAppAccess);
        LogOut = findViewById(R.id.LogOut);
        logouthere = findViewById(R.id.logouthere);
        noDataApplication = findViewById(R.id.noDataApplication);
        paymentStatusRecyclerView = findViewById(R.id.paymentStatusRecyclerView);
        notificationRecyclerView = findViewById(R.id.notificationRecyclerView);
        notificationRecyclerView_new = findViewById(R.id.notificationRecyclerView_new);
        notificationlayer = findViewById(R.id.notificationlayer);
        userName = findViewById(R.id.userName);
        userRole = findViewById(R.id.userRole);

        myApps = findViewById(R.id.myApps);
        Referralsonclick = findViewById(R.id.Referralsonclick);
        referals_ll_new = findViewById(R.id.referals_ll_new);
        mainImageView = findViewById(R.id.mainImageView);
        viewdeleteicon = findViewById(R.id.viewdeleteicon);
        uploadLL = findViewById(R.id.uploadLL);
        viewIcon = findViewById(R.id.viewIcon);
        deleteIcon = findViewById(R.id.deleteIcon);
        appsClick = findViewById(R.id.appsClick);
        myUserProfile = findViewById(R.id.myUserProfile);
        myPofileChildLL = findViewById(R.id.myPofileChildLL);
        viewPageMP = findViewById(R.id.viewPageMP);
        editPageMP = findViewById(R.id.editPageMP);
        editMyProfile = findViewById(R.id.editMyProfile);
        backEditMyProfile = findViewById(R.id.backEditMyProfile);
        mobileNumberTxt = findViewById(R.id.mobileNumberTxt);
        fullNameTxt = findViewById(R.id.fullNameTxt);
        emailAddressTxt = findViewById(R.id.emailAddressTxt);

        fullName = findViewById(R.id.fullName);
        emailAddress = findViewById(R.id.emailAddress);
        phoneNumber = findViewById(R.id.phoneNumber);
        notificationOnCLick = findViewById(R.id.notificationOnCLick);
        settingOnClick = findViewById(R.id.settingOnClick);
        myProfileOnClick = findViewById(R.id.myProfileOnClick);
        securityLL = findViewById(R.id.securityLL);
        notificationlayer_new = findViewById(R.id.notificationlayer_new);
        userApps = findViewById(R.id.userApps);

        editPassword = findViewById(R.id.editPassword);
        // password

        editPasswordChildLL = findViewById(R.id.editPasswordChildLL);
        backPassword = findViewById(R.id.backPassword);
        editPassworddLL = findViewById(R.id.editPassworddLL);

        editPin = findViewById(R.id.editPin);

        btn_submit = findViewById(R.id.btn_submit);
        backPin = findViewById(R.id.backPin);
        password_relative_new_pin=findViewById(R.id.password_relative_new_pin);
        password_et_new = findViewById(R.id.password_et_new);
        password_et_new_cp = findViewById(R.id.password_et_new_cp);
        password_l_new_cp = findViewById(R.id.password_l_new_cp);
        password_l_new = findViewById(R.id.password_l_new);
        password_relative_new_cp = findViewById(R.id.password_relative_new_cp);
        password_relative_new = findViewById(R.id.password_relative_new);
        helperTextNP = findViewById(R.id.helperTextNP);

        helperTextCP = findViewById(R.id.helperTextCP);
        loginbackground = findViewById(R.id.loginbackground);
        password_et_new_pin = findViewById(R.id.password_et_new_pin);
        viewIcon = findViewById(R.id.viewIcon);
        // referral code
        content1_change=findViewById(R.id.content1_change);
        codebutton=findViewById(R.id.codebutton);
        layoutcode=findViewById(R.id.layoutcode);
        textcode=findViewById(R.id.textcode);
        copycode=findViewById(R.id.copycode);

    }
    // referral code
    private String lastMobileUsed = null;
    /**
     * Both fields are set only after a successful referral response. The code button uses them to
     * refuse a second request for the same number.
     */
    private String lastReferralCode = null;

    /**
     * Posts user id, mobile and creator id. On success it shows the returned code with its copy
     * row and records the number and code; errors only toast.
     */
    public void postreferal(String mobile) {
        try {
            int userId = UserId;

            JSONObject json = new JSONObject();
            json.put("UserId", userId);
            json.put("MobileNo", mobile);
            json.put("CreatedBy", userId);

            APIClientCommonNew Request = APIClientCommonNew.getapiClient();
            Call<referalmain> call = Request.getapiInterface().referalmethod(json.toString());
            call.enqueue(new Callback<referalmain>() {
                @Override
                public void onResponse(Call<referalmain> call, Response<referalmain> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        String referralCode = response.body().getReferralCode();

                        // Store mobile and code
                        lastMobileUsed = mobile;
                        lastReferralCode = referralCode;

                        textcode.setText(referralCode);
                        layoutcode.setVisibility(View.VISIBLE);

                        Toast.makeText(MyApplications.this, "Referral Generated", Toast.LENGTH_SHORT).show();
                    } else {
                        // Show error response
                        Toast.makeText(MyApplications.this, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<referalmain> call, Throwable t) {
                    Toast.makeText(MyApplications.this, "Failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    ////////////////////////////// for image picker ///////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // A grant opens the chooser straight away. A denial with no rationale to show, which
            // happens after "don't ask again", offers the settings screen instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser();
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showSettingsDialog();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens this app's system settings page, where the user can turn on the permission.
     */
    private void showSettingsDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null);

        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setView(dialogView)
                .create();

        ((TextView) dialogView.findViewById(R.id.headerMessage)).setText("Permission Needed");
        ((TextView) dialogView.findViewById(R.id.confirmationMessage)).setText("This app requires storage permission. Please enable it in settings.");
        ((TextView) dialogView.findViewById(R.id.btnYes_txt)).setText("Go to Settings");
        ((TextView) dialogView.findViewById(R.id.btnNo_txt)).setText("Cancel");

        dialogView.findViewById(R.id.btnYes).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            alertDialog.dismiss();
        });

        dialogView.findViewById(R.id.btnNo).setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * Only a successful pick from the chooser with a non-null URI is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            if (picUri != null) {
                // Process the picked image URI here
                handleCroppedImage(picUri);
            }
        }
    }

    /**
     * Resolves the URI to a file path, uploads it, and shows the decoded bitmap. uploadImage is
     * called here and again below with a part built from the same path, and each response sets
     * finalImageLink, so the one that arrives last wins. A null path only toasts.
     */
    private void handleCroppedImage(Uri croppedImageUri) {
        try {
            // Get the file path from the URI
            String filePath = getPath(croppedImageUri);

            if (filePath != null && !filePath.isEmpty()) {
                File file = new File(filePath);  // Convert to File
                Log.d("fileFFF", file.toString());

                // Prepare the RequestBody and MultipartBody.Part for Retrofit
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                // Call the uploadImage method to upload the file
                uploadImage(part);

                // Load the image into your ImageView
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedImageUri);
                mainImageView.setVisibility(View.VISIBLE);
                viewdeleteicon.setVisibility(View.VISIBLE);
                mainImageView.setImageBitmap(bitmap);
                Log.d("bitmapimage", "onActivityResult: "+mainImageView);

                // upload code
                File croppedImageFile = new File(filePath);

                // Prepare MultipartBody.Part for upload
                RequestBody requestBodys = RequestBody.create(MediaType.parse("image/*"), croppedImageFile);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", croppedImageFile.getName(), requestBodys);

                uploadImage(imagePart);

                // upload code end

            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_LONG).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Helper function to get the file path from the URI
    private String getPath(Uri uri) {
        // Turns a URI into a file path. For the external-storage authority, a document id like
        // "primary:DCIM/x.jpg" becomes the storage root plus "/DCIM/x.jpg". Download ids must be
        // numeric. A media id like "image:42" queries _id=42. Plain content URIs query _data, and
        // file URIs return their path.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                if (split.length > 1) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download ids are parsed as a long. A non-numeric id gives no path.
                Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(this, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String selection = "_id=?";
                // The part after the colon is the row id. A media document id without a colon
                // would throw here.
                String[] selectionArgs = new String[]{docId.split(":")[1]};
                return getDataColumn(this, contentUri, selection, selectionArgs);
            }
        } else if ("content".equals(uri.getScheme())) {
            return getDataColumn(this, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the _data column of the first matching row, or returns null when nothing matches. The
     * cursor is closed in finally on every path.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
