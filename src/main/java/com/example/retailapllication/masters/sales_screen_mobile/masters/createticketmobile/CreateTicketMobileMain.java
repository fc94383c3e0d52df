/*
 * Runs a portrait screen with three tabs for support tickets: a form to create or edit a ticket, a
 * list of pending tickets and a history list of closed ones. On start it reads the company,
 * branch, app and user ids from shared preferences, binds the views, fills the category dropdown
 * from the server and loads tickets. fetchTickets splits the loaded tickets by status name into
 * two live lists and keeps snapshot copies, and the text search and date filters build new lists
 * from those copies and put them on fresh adapters. Edit and delete taps from the list adapters
 * either move a ticket into the form or send a delete request. A picked image is resolved to a
 * file path and uploaded, the returned link is sent with the create or update request, and each
 * successful write loads the lists again.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.createticketmobile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.CreateTicketMainData;
import com.example.retailapllication.bean.CreateTicketMainRes;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.NewCricketTicketMain;
import com.example.retailapllication.bean.NewCricketTicketRes;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides implementing the adapter listener itself, the activity holds a listener field, and every
 * adapter built here is given that field. Its callbacks run the same edit and delete steps as the
 * activity's own overrides.
 */
public class CreateTicketMobileMain extends AppCompatActivity implements CreateTicketMobileAdapter.CreateTicketListener {
    LinearLayout booking, pending, history, uploadLL, viewdeleteicon;
    ImageView bookingicon, pendingicon, historyicon, closeback, deleteIcon, viewIcon, mainImageView;
    TextView bookingtext, pendingtext, historytext;
    /**
     * These fields are bound in initView. creatingData looks up the same view ids into local
     * variables, so the fields and those locals point to the same widgets.
     */
    TextInputEditText deskId, Ticketvalues,searchpendingproduct,selectpendingdate,selecthistorydate;

    AutoCompleteTextView HomeAutoComplete;

    RecyclerView pendingrecycler,HistoryRecycler;
    /**
     * Holds a copy of the closed tickets from the last successful fetch. The history search and
     * date filters build new lists from it. It stays null until the first fetch succeeds, and the
     * filters check for that.
     */
    List<CreateTicketMainRes> OriginalHistoryData;
    Button Create;
    CreateTicketMainRes ticket;
    /**
     * Live lists that fetchTickets clears and fills again on each successful response. The
     * adapters set right after a fetch are built on these lists.
     */
    List<CreateTicketMainRes> ticketPendingList = new ArrayList<>();
    List<CreateTicketMainRes> ticketHistoryList = new ArrayList<>();
    private CreateTicketMobileAdapter pendingAdapter;
    private CreateTicketMobileAdapter historyAdapter;
    private CreateTicketMobileAdapter createTicketMobileAdapter;
    CreateTicketMobileAdapter adapter;
    /**
     * The ids below come from the shared preferences file and default to 0 when a key is missing.
     * They are sent with every ticket request.
     */
    int CompId;
    int BranchId;
    String BranchName_GLOBAL;
    SharedPreferences getAllGlobalValues;
    String UserTypeName;

    int AppId;
    String mobilenum;
    int UserId;
    /**
     * Holds the attachment link sent with create and update. It is set from an upload response or
     * from a ticket opened for edit, and reset to null when the image is removed or the form is
     * cleared. A null value is sent as JSON null.
     */
    private String finalImageLink,activeStatus;
    /**
     * Either "Add" or "Edit". validateAndPostTicketDetails uses it to choose between the create
     * and the update request, and clearTicketForm puts it back to "Add".
     */
    private String editvalue = "Add";
    int TicketIdArray;
    /**
     * Sent as the page argument of the ticket list request. No method in this class changes it, so
     * each fetch asks for page 1.
     */
    private int pageNumber = 1;
    /**
     * status, uniqueId and selectedCateId are copied from a ticket opened for edit and are sent
     * back in the update request. A pick in the category dropdown also overwrites selectedCateId.
     */
    private int status;
    private int uniqueId,selectedCateId;
    /**
     * The request codes below are matched in onRequestPermissionsResult and onActivityResult, so
     * each result is routed to the step that asked for it.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private String getOnlineImageUrl = "";
    private static final int PICK_IMAGE_REQUEST = 1;
    private List<CreateTicketMainRes> ticketList = new ArrayList<>();
    SharedPreferences profileSession;
    String username;
    /**
     * The decoded picture from the chooser. The upload callback shows it again once the server
     * returns a link.
     */
    private Bitmap bitmap = null;
    /**
     * componentList and AutoTicket are filled in parallel from the category response. AutoTicket
     * holds the names shown in the dropdown, and componentList maps a picked name back to its
     * config id.
     */
    List<NewCricketTicketRes> componentList = new ArrayList<>();
    List<String> AutoTicket = new ArrayList<>();
    CreateTicketMainRes ticketToEdit;
    String HomeselectedLayoutItem="";
    /**
     * Stays 0 until a dropdown item is picked. The create request sends it as CateId.
     */
    int homeComponentId=0;
    /**
     * Holds a copy of the pending tickets from the last successful fetch. The search and the
     * pending date filter read it, and it stays null until the first fetch succeeds.
     */
    private List<CreateTicketMainRes> OriginalData;

    /**
     * This listener is handed to every adapter in this class. Row taps therefore reach
     * showAddDialog and deleteTicket through it.
     */
    CreateTicketMobileAdapter.CreateTicketListener listener = new CreateTicketMobileAdapter.CreateTicketListener() {
        @Override
        public void onEditClick(CreateTicketMainRes ticket) {
            // Moves the tapped ticket into the form on the create tab in edit mode.
            showAddDialog(ticket);
        }

        @Override
        public void onDeleteClick(CreateTicketMainRes ticket) {
            // Sends the ticket's own unique id and its current active status to the delete
            // request.
            deleteTicket(ticket.getUniqueId(), ticket.getActiveStatus(), ticket);
        }
    };

    /**
     * The order of the steps matters here. initView must bind the fields before the click
     * listeners below use them, and creatingData must set the layout managers before fetchTickets
     * puts adapters on the recyclers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.add_create_ticket_mobile_pending_history);
        if (ticketList == null) {
            ticketList = new ArrayList<>(); // Prevent NullPointerException
        }
        adapter = new CreateTicketMobileAdapter(ticketList, listener);
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        username = profileSession.getString(CommonConstatnts.USER_NAME_GLOBAL, "");
        // Opens the same preferences file as profileSession, so both names read from one store.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);
        mobilenum = profileSession.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "");
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);
        // The ticket argument is the ticket field. It is passed to initView and creatingData,
        // which do not read their parameter.
        initView(ticket);
        creatingData(ticket);
        // The fetch runs asynchronously. Until it answers, the recyclers show the empty live lists
        // and the snapshot copies are still null.
        fetchTickets();


        closeback.setOnClickListener(v -> finish());

        // Shows the form section and highlights its tab without reloading anything, so any text
        // already typed in the form is kept.
        booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                booking.setBackgroundResource(R.drawable.clicked_report_bg_6dp);
                pending.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
                history.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
                bookingtext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.white));
                pendingtext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                historytext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                bookingicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.white));
                pendingicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                historyicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                findViewById(R.id.Createmain).setVisibility(View.VISIBLE);
                findViewById(R.id.Pendings).setVisibility(View.GONE);
                findViewById(R.id.Historys).setVisibility(View.GONE);
            }
        });

        // Highlights the pending tab and shows only the pending section.
        pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending.setBackgroundResource(R.drawable.clicked_report_bg_6dp);
                booking.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
                history.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
                pendingtext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.white));
                bookingtext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                historytext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                pendingicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.white));
                bookingicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                historyicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                findViewById(R.id.Pendings).setVisibility(View.VISIBLE);
                findViewById(R.id.Createmain).setVisibility(View.GONE);
                findViewById(R.id.Historys).setVisibility(View.GONE);
                // Clearing the date text fires the pending date watcher, which resets the recycler
                // to the snapshot. fetchTickets then replaces it with fresh data when the response
                // arrives.
                selectpendingdate.setText("");
                fetchTickets();
            }
        });

        // Highlights the history tab, shows the history section, clears its date filter in the
        // same way and reloads the tickets.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history.setBackgroundResource(R.drawable.clicked_report_bg_6dp);
                pending.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
                booking.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
                historytext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.white));
                pendingtext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                bookingtext.setTextColor(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                historyicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.white));
                pendingicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                bookingicon.setColorFilter(ContextCompat.getColor(CreateTicketMobileMain.this, R.color.sales_preordertext_color));
                findViewById(R.id.Historys).setVisibility(View.VISIBLE);
                findViewById(R.id.Createmain).setVisibility(View.GONE);
                findViewById(R.id.Pendings).setVisibility(View.GONE);
                selecthistorydate.setText("");
                fetchTickets();
            }
        });

        // The picker only writes the chosen date into the field. The actual filtering happens in
        // the text watcher that initView puts on selectpendingdate.
        selectpendingdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }

            private void showDatePicker() {
                // The dialog opens on today's date.
                Calendar currentDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        CreateTicketMobileMain.this,
                        (view, year, month, dayOfMonth) -> {
                            // The picker's month is zero-based, as Calendar's is, so it is passed
                            // on unchanged. For example, picking May gives month 4, and the
                            // pattern prints it as "05".
                            selectedDate.set(year, month, dayOfMonth);

                            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.getDefault());
                            String selectedDateStr = displayFormat.format(selectedDate.getTime());

                            // Setting the text fires the afterTextChanged watcher on this field,
                            // which filters OriginalData to tickets created on this day.
                            selectpendingdate.setText(selectedDateStr);

                            if (createTicketMobileAdapter != null) {
                                createTicketMobileAdapter.filterByDateOnly(selectedDateStr);
                            }
                        },
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            }
        });

        // This picker writes the chosen date into the history field and then filters the closed
        // tickets to that day.
        selecthistorydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }

            private void showDatePicker() {
                Calendar currentDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        CreateTicketMobileMain.this,
                        (view, year, month, dayOfMonth) -> {
                            selectedDate.set(year, month, dayOfMonth);

                            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String selectedDateStr = displayFormat.format(selectedDate.getTime());

                            // Setting the text already fires the history date watcher, which
                            // filters the same way. The loop below builds an equal list and sets
                            // it once more.
                            selecthistorydate.setText(selectedDateStr);

                            // Before the first successful fetch there is nothing to filter, and
                            // only the text is shown.
                            if (OriginalHistoryData != null) {
                                List<CreateTicketMainRes> filteredHistory = new ArrayList<>();

                                for (CreateTicketMainRes ticket : OriginalHistoryData) {
                                    String rawDate = ticket.getCreatedDate(); // e.g. yyyy-MM-ddTHH:mm:ss
                                    if (rawDate != null && !rawDate.isEmpty()) {
                                        // A created date such as "yyyy-MM-ddTHH:mm:ss" splits at
                                        // the "T", and only the day part before it is compared
                                        // with the picked date.
                                        String[] dateParts = rawDate.split("T");
                                        if (dateParts.length > 0) {
                                            String ticketDateOnly = dateParts[0]; // yyyy-MM-dd
                                            if (ticketDateOnly.equals(selectedDateStr)) {
                                                filteredHistory.add(ticket);
                                            }
                                        }
                                    }
                                }

                                // An empty result still replaces the adapter, so the history list
                                // shows empty along with the message.
                                if (filteredHistory.isEmpty()) {
                                    Toast.makeText(CreateTicketMobileMain.this, "No History Tickets found", Toast.LENGTH_SHORT).show();
                                }

                                historyAdapter = new CreateTicketMobileAdapter(filteredHistory, listener);
                                HistoryRecycler.setAdapter(historyAdapter);
                            }
                        },
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DAY_OF_MONTH)
                );

                datePickerDialog.show();
            }
        });
    }

    /**
     * Loads one page of tickets for the current app, company, branch and user. It sorts them into
     * the pending and history lists and sets new adapters on both recyclers. Tab switches, the
     * first start and each successful create, update or delete call it.
     */
    private void fetchTickets() {
        Log.d("FetchTickets", "API call started");

        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<CreateTicketMainData> call = apiClientNew.getapiInterface()
                .getTicketMaser(
                        AppId,
                        CompId,
                        BranchId,
                        UserId,
                        pageNumber
                );

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch the views directly.
        call.enqueue(new Callback<CreateTicketMainData>() {
            @Override
            public void onResponse(Call<CreateTicketMainData> call, Response<CreateTicketMainData> response) {
                Log.d("FetchTickets", "API response received");

                // An unsuccessful reply or one without data only logs. The lists, the snapshots
                // and the adapters keep their previous contents.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<CreateTicketMainRes> masterList = response.body().getData();
                    Log.d("FetchTickets", "Tickets fetched: " + masterList.size());

                    // Both live lists are cleared before refilling, so the adapters built on them
                    // show only the newest page. Appending would show each ticket twice after
                    // every refresh.
                    ticketPendingList.clear();
                    ticketHistoryList.clear();

                    for (CreateTicketMainRes ticket : masterList) {
                        Log.d("FetchTickets", "TicketId: " + ticket.getTicketId() + ", Status: " + ticket.getStatusName());

                        // Status names are matched without regard to case. A ticket whose status
                        // is neither "Pending" nor "Closed" goes into neither list.
                        if ("Pending".equalsIgnoreCase(ticket.getStatusName())) {
                            ticketPendingList.add(ticket);
                        } else if ("Closed".equalsIgnoreCase(ticket.getStatusName())) {
                            ticketHistoryList.add(ticket);
                        }
                    }

                    // The snapshots are copies, so the next clear of the live lists does not empty
                    // what the filters read.
                    OriginalData = new ArrayList<>(ticketPendingList);
                    OriginalHistoryData = new ArrayList<>(ticketHistoryList);

                    // New adapters on the live lists are set each time, so the recyclers show the
                    // newest lists even when a filter had put a snapshot adapter on them.
                    pendingAdapter = new CreateTicketMobileAdapter(ticketPendingList, listener);
                    pendingrecycler.setAdapter(pendingAdapter);

                    historyAdapter = new CreateTicketMobileAdapter(ticketHistoryList, listener);
                    HistoryRecycler.setAdapter(historyAdapter);

                    Log.d("FetchTickets", "Pending count: " + ticketPendingList.size());
                    Log.d("FetchTickets", "History count: " + ticketHistoryList.size());

                } else {
                    Log.e("FetchTickets", "Response unsuccessful or data is null");
                }
            }

            @Override
            public void onFailure(Call<CreateTicketMainData> call, Throwable t) {
                // A network or parsing failure shows the exception message in a toast, and the
                // lists stay as they were.
                Log.e("FetchTickets", "API call failed: " + t.getMessage(), t);
                Toast.makeText(CreateTicketMobileMain.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires the create form: it sets the recycler layout managers and first adapters, the image
     * upload, remove and preview buttons, the category dropdown and the Create button. It then
     * fills the form when ticketToEdit is already set.
     */
    private void creatingData(CreateTicketMainRes ticket) {
        AutoCompleteTextView HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        TextInputEditText deskId = findViewById(R.id.deskId);
        TextInputEditText Ticketvalues = findViewById(R.id.Ticketvalues);
        Button Create = findViewById(R.id.Create);
        mainImageView = findViewById(R.id.mainImageView);
        uploadLL = findViewById(R.id.uploadLL);
        viewIcon = findViewById(R.id.viewIcon);
        viewdeleteicon = findViewById(R.id.viewdeleteicon);
        deleteIcon = findViewById(R.id.deleteIcon);
        // These are the same recycler views that initView stores in pendingrecycler and
        // HistoryRecycler.
        RecyclerView recyclerPending = findViewById(R.id.pendingrecycler);
        RecyclerView recyclerHistory = findViewById(R.id.HistoryRecycler);
        if (ticketPendingList == null)
            ticketPendingList = new ArrayList<>();
        if (ticketHistoryList == null)
            ticketHistoryList = new ArrayList<>();
        // The layout managers are set only here. fetchTickets later swaps adapters, but it relies
        // on these managers being in place.
        recyclerPending.setLayoutManager(new LinearLayoutManager(this));
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));

        // The adapters are built on the live lists that fetchTickets fills later; fetchTickets
        // sets new adapters on them once the data arrives.
        pendingAdapter = new CreateTicketMobileAdapter(ticketPendingList, listener);
        recyclerPending.setAdapter(pendingAdapter);
        Log.d("RecyclerSetup", "Pending adapter set with " + ticketPendingList.size() + " items");

        historyAdapter = new CreateTicketMobileAdapter(ticketHistoryList, listener);
        recyclerHistory.setAdapter(historyAdapter);
        Log.d("RecyclerSetup", "History adapter set with " + ticketHistoryList.size() + " items");
        // The file chooser opens only after the storage or media permission check in askPermission
        // has passed.
        uploadLL.setOnClickListener(v -> {
            Log.d("ClickEvent", "Upload button clicked, asking permission");
            askPermission();
        });
        // This listener replaces the one set on deleteIcon in initView, because creatingData runs
        // after it. It hides the preview and nulls the link, so the next request sends Attachment
        // as null.
        deleteIcon.setOnClickListener(v -> {
            Log.d("ClickEvent", "Delete icon clicked, clearing image and resetting UI");

            mainImageView.setImageDrawable(null);
            mainImageView.setVisibility(View.GONE);
            uploadLL.setVisibility(View.VISIBLE);
            viewdeleteicon.setVisibility(View.GONE);
            finalImageLink = null;

            Log.d("ImageStatus", "Image cleared, finalImageLink set to null");
        });
        // Opens a popup with the current attachment link loaded by Picasso. The placeholder shows
        // while loading and the no-image drawable shows if the load fails.
        viewIcon.setOnClickListener(v -> {
            Log.d("ClickEvent", "View icon clicked, opening image popup");

            LayoutInflater inflater = LayoutInflater.from(viewIcon.getContext());
            View popupView = inflater.inflate(R.layout.popup_image_layout_cardview, null);

            PopupWindow popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            ImageView imageView = popupView.findViewById(R.id.popupImageView);
            RelativeLayout closeRlt = popupView.findViewById(R.id.closeRlt);

            Log.d("ImageLoading", "Loading image from URL: " + finalImageLink);

            Picasso.get()
                    .load(finalImageLink)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.no_image)
                    .into(imageView);

            closeRlt.setOnClickListener(view -> {
                Log.d("Popup", "Popup close clicked, dismissing popup");
                popupWindow.dismiss();
            });

            // The popup is centred in the window that holds viewIcon, and the close area inside it
            // dismisses it.
            popupWindow.showAtLocation(viewIcon, Gravity.CENTER, 0, 0);
            Log.d("Popup", "Popup shown at center");
        });
        // The dropdown is empty until the category request answers. The request is sent once from
        // here.
        fetchOfferListForDropdown(HomeAutoComplete);

        // The lambda reads the ticketToEdit field when the button is tapped, not when the listener
        // is set. showAddDialog later replaces this listener with one bound to the tapped ticket.
        Create.setOnClickListener(view -> {
            Log.d("ClickEvent", "Create button clicked, validating and posting ticket details");

            validateAndPostTicketDetails(deskId, Ticketvalues, HomeAutoComplete, ticketToEdit);
        });

        // Fills the form in edit mode and copies the ids and status that the update request sends
        // back.
        if (ticketToEdit != null) {
            editvalue = "Edit";
            deskId.setText(ticketToEdit.getAnydeskId());
            Ticketvalues.setText(ticketToEdit.getDetails());
            selectedCateId = ticketToEdit.getCateId();
            uniqueId = ticketToEdit.getUniqueId();
            status = ticketToEdit.getStatus();
            getOnlineImageUrl = ticketToEdit.getAttachment();
            // A non-empty attachment shows the image preview and hides the upload area. An empty
            // or null one leaves the upload area as it is.
            if (ticketToEdit.getAttachment() != null && !ticketToEdit.getAttachment().isEmpty()) {
                mainImageView.setVisibility(View.VISIBLE);
                uploadLL.setVisibility(View.GONE);
                viewdeleteicon.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(ticketToEdit.getAttachment())
                        .placeholder(R.drawable.defaultimage)
                        .error(R.drawable.defaultimage)
                        .into(mainImageView);
                finalImageLink = ticketToEdit.getAttachment();
            }


            // The link is set from the ticket whether or not it is empty, so an update sends the
            // stored value back unchanged unless the image is replaced or removed.
            finalImageLink = ticketToEdit.getAttachment();
           // Passing false to setText fills the category without filtering, so the dropdown does
           // not pop open.
           HomeAutoComplete.
setText(ticketToEdit.getCateName(), false);

        } else {
            editvalue = "Add";
        }

    }

    /**
     * From API 33 the READ_MEDIA_IMAGES permission is needed. Below 33, READ_EXTERNAL_STORAGE is
     * asked for, because the upload reads the resolved file path, with an explanation first if
     * the user has already refused once.
     */
    private void askPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above no explanation dialog is shown first. A refusal is handled in
            // onRequestPermissionsResult.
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
     * Reuses the shared confirm layout and sets its title, message and button labels in code. The
     * Yes button asks for READ_EXTERNAL_STORAGE again, and Cancel only closes the dialog.
     */
    private void showPermissionExplanationDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(dialogView).create();
        ((TextView) dialogView.findViewById(R.id.headerMessage)).setText("Storage Permission Required");
        ((TextView) dialogView.findViewById(R.id.confirmationMessage)).setText("This app needs access to your media to select an image.");
        ((TextView) dialogView.findViewById(R.id.btnYes_txt)).setText("Grant Permission");
        ((TextView) dialogView.findViewById(R.id.btnNo_txt)).setText("Cancel");
        dialogView.findViewById(R.id.btnYes).setOnClickListener
                (v -> ActivityCompat.requestPermissions
                        (this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS));
        dialogView.findViewById(R.id.btnNo).setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }


    /**
     * A grant opens the chooser straight away. A refusal opens the settings dialog when the system
     * will no longer show the prompt, and otherwise only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser();
            } else {
                // After a refusal, a false value here means further requests will not show a
                // prompt. The settings page is then the only way left to grant the permission.
                boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (!shouldShow) {
                    showSettingsDialog();
                } else {
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The Yes button opens this app's details page in system settings, found by its package name,
     * and closes the dialog.
     */
    private void showSettingsDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(dialogView).create();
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

    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
    }

    /**
     * Only a successful pick with a data URI is handled. A cancel or any other request code is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            if (picUri != null) {
                // Handle the cropped image URI
                handleCroppedImage(picUri);
            }
        }
    }

    /**
     * Turns the picked URI into a file path and uploads that file as a multipart "file" part. It
     * then decodes the same URI into a bitmap for the preview. IOException from decoding and
     * NumberFormatException from resolving a downloads id are only printed.
     */
    private void handleCroppedImage(Uri croppedImageUri) {
        try {
            // Get the file path from the cropped image URI
            String filePath = getPath(croppedImageUri);

            // getPath returns null when the provider is not one it handles or when the row has no
            // _data column. That case shows the "No image selected" toast.
            if (filePath != null && !filePath.isEmpty()) {
                // Proceed with the cropped image
                File file = new File(filePath);
                Log.d("fileFFF", file.toString());

                // Create a RequestBody from the cropped image
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

                // Create a MultipartBody Part from the cropped image
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

                // Upload the image
                uploadImage(part);

                // Load the cropped image as Bitmap
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedImageUri);
                mainImageView.setVisibility(View.VISIBLE);
                viewdeleteicon.setVisibility(View.VISIBLE);
                mainImageView.setImageBitmap(bitmap);
                Log.d("bitmapimage", "onActivityResult: " + mainImageView);

                // Upload the cropped image to the server
                File croppedImageFile = new File(filePath);
                RequestBody requestBodys = RequestBody.create(MediaType.parse("image/*"), croppedImageFile);
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", croppedImageFile.getName(), requestBodys);
                uploadImage(imagePart);
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_LONG).show();
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a picked URI to a file path for the three document providers it knows, for plain
     * content URIs and for file URIs. Any other document URI gives null.
     */
    private String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(this, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // For a document id such as "primary:DCIM/pic.jpg", the part after the colon is
            // appended to the primary external storage root, which gives ".../DCIM/pic.jpg". An id
            // without a colon falls through to null.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                final String[] split = docId.split(":");
                if (split.length > 1) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a number and appended to the public downloads URI.
                // A non-numeric id throws NumberFormatException, which handleCroppedImage catches.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(docId)
                );
                return getDataColumn(this, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For an id such as "image:42", the part after the colon is used as the _id in a
                // query against the external images table.
                final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        docId.split(":")[1]
                };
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
     * Reads the _data column of the first matching row, or returns null when the query gives no
     * cursor or no rows. The finally block closes the cursor on every path, including a thrown
     * exception.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * Sends the image part asynchronously. On success it stores the returned link in
     * finalImageLink, which the next create or update sends. A failed upload leaves the previous
     * link in place.
     */
    private void uploadImage(MultipartBody.Part part) {
        Log.d("uploadImage", "Starting uploadImage with part: " + part);

        ImageAPIClient request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = request.getapiInterface().imageUpload(part, "YOUR_IMAGE_UPLOAD_KEY");

        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                Log.d("uploadImage", "onResponse called");

                if (response.isSuccessful()) {
                    ImageResponse imageResponse = response.body();
                    if (imageResponse != null) {
                        finalImageLink = imageResponse.getImage();
                        getOnlineImageUrl = imageResponse.getImage();

                        Log.d("uploadImage", "Upload successful, image URL: " + finalImageLink);

                        // The upload area is hidden and the preview is shown only after the server
                        // has returned a link.
                        uploadLL.setVisibility(View.GONE);
                        mainImageView.setVisibility(View.VISIBLE);
                        mainImageView.setImageBitmap(bitmap);
                    } else {
                        Log.d("uploadImage", "Response body is null");
                    }
                } else {
                    Log.d("uploadImage", "Upload failed, response code: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(CreateTicketMobileMain.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.e("uploadImage", "onFailure: " + t.getMessage(), t);
            }
        });
    }

    /**
     * Checks the desk id, then the category, then the details. The first empty one gets an error,
     * takes focus and stops the submit. The category check only needs non-empty text; the id sent
     * is whatever the last dropdown pick or loaded ticket set.
     */
    private void validateAndPostTicketDetails(TextInputEditText deskId, TextInputEditText ticketvalues, AutoCompleteTextView homeAutoComplete, CreateTicketMainRes ticketToEdit) {
        String deskText = deskId.getText().toString().trim();
        String ticketText = ticketvalues.getText().toString().trim();
        String selectedCategory = homeAutoComplete.getText().toString().trim();

        if (deskText.isEmpty()) {
            deskId.setError("Enter Anydesk ID");
            deskId.requestFocus();
            return;
        }

        if (selectedCategory.isEmpty()) {
            homeAutoComplete.setError("Select a category");
            homeAutoComplete.requestFocus();
            Toast.makeText(this, "Please Select Category", Toast.LENGTH_SHORT).show();
            return;
        }

        if (ticketText.isEmpty()) {
            ticketvalues.setError("Enter details");
            ticketvalues.requestFocus();
            Toast.makeText(this, "Please Enter Ticket Details", Toast.LENGTH_SHORT).show();
            return;
        }

        // Continue to create or update ticket...
        if ("Edit".equals(editvalue) && ticketToEdit != null) {
            updateTicketToServer(ticketToEdit.getTicketId(), deskId, ticketvalues);
            clearTicketForm();
        } else {
            // Of this object, postTicketDetailsToServer reads only the details. It takes the
            // category id from homeComponentId and the desk id from the bound field.
            CreateTicketMainRes ticketRequest = new CreateTicketMainRes();
            ticketRequest.setAnydeskId(deskText);
            ticketRequest.setDetails(ticketText);
            ticketRequest.setCateId(selectedCateId);
            Log.d("postTicketDetails", "Sending ticket: " + new Gson().toJson(ticketRequest));

            postTicketDetailsToServer(ticketRequest, homeAutoComplete);
        }
    }

    /**
     * Builds the create request as a JSON string from the session ids, the form fields and the
     * uploaded link. On success it reloads the lists, clears the form and shows the server's
     * message.
     */
    private void postTicketDetailsToServer(CreateTicketMainRes ticketValues, AutoCompleteTextView homeAutoComplete) {
        try {
            JSONObject requestBody = new JSONObject();
            // The unique id is sent as an explicit JSON null, not left out.
            requestBody.put("UniqueId", JSONObject.NULL);
            requestBody.put("AppId", AppId);
            requestBody.put("CompId", CompId);
            requestBody.put("BranchId", BranchId);
            requestBody.put("UserId", UserId);
            requestBody.put("TicketId", TicketIdArray);
            // The id sent is 0 unless a category was picked from the dropdown in this session.
            requestBody.put("CateId", homeComponentId);
            requestBody.put("CateName", homeAutoComplete.getText().toString().trim());
            // Reads the bound deskId field, the same widget that the validation checked.
            requestBody.put("AnydeskId", deskId.getText().toString().trim());
            requestBody.put("Details", ticketValues.getDetails() != null ? ticketValues.getDetails().trim() : "");
            // The attachment is sent as JSON null when no image was uploaded or it was removed.
            requestBody.put("Attachment", finalImageLink != null ? finalImageLink : JSONObject.NULL);
            requestBody.put("Status", 0);
            requestBody.put("StatusName", JSONObject.NULL);
            requestBody.put("LogDetails", new JSONArray());
            requestBody.put("ActiveStatus", "A");
            // A new ticket is sent with status 0, an empty log array, active status "A" and an
            // empty created date.
            requestBody.put("CreatedDate", "");
            requestBody.put("CreatedBy", UserId);

            Log.d("postTicketDetails", "Request JSON: " + requestBody.toString());

            APIClientNew apiClientNew = APIClientNew.getapiClient();
            Call<CommonData> postCall = apiClientNew.getapiInterface()
                    .createTicket(requestBody.toString());

            postCall.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    Log.d("postTicketDetails", "Response received: " + response.code());
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("postTicketDetails", "Response body: " + response.body().getResponse());
                        fetchTickets();
                        clearTicketForm();
                        Toast.makeText(CreateTicketMobileMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    } else {
                        // For a non-2xx reply Retrofit leaves body() null, so the toast then shows
                        // "Unknown error".
                        String errorMsg = response.body() != null ? response.body().getResponse() : "Unknown error";
                        Log.e("postTicketDetails", "Error response: " + errorMsg);
                        Toast.makeText(CreateTicketMobileMain.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Log.e("postTicketDetails", "API call failed: " + t.getMessage());
                    Toast.makeText(getApplicationContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            Log.e("postTicketDetails", "JSON Exception: " + e.getMessage());
            Toast.makeText(this, "Failed to create request body.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the fields set when the ticket was opened for edit (uniqueId, selectedCateId, status)
     * together with the current desk id and details. The ticketId parameter is not put into the
     * request. The category id is the one loaded with the ticket, or a later dropdown pick.
     */
    private void updateTicketToServer(String ticketId, TextInputEditText deskId, TextInputEditText ticketValues) {
        try {
            JSONObject requestBody = new JSONObject();
            // The update sends the loaded unique id, status and category together with the current
            // desk id and details. It sends no category name and no active status.
            requestBody.put("UniqueId", uniqueId);
            requestBody.put("AppId", AppId);
            requestBody.put("CompId", CompId);
            requestBody.put("BranchId", BranchId);
            requestBody.put("UserId", UserId);
            requestBody.put("CateId", selectedCateId);

            String anydesk = deskId.getText() != null ? deskId.getText().toString().trim() : "";
            String details = ticketValues.getText() != null ? ticketValues.getText().toString().trim() : "";

            requestBody.put("AnydeskId", anydesk);
            requestBody.put("Details", details);

            // If image not changed, keep original
                requestBody.put("Attachment", finalImageLink != null ? finalImageLink : JSONObject.NULL);


            requestBody.put("Status", status);
            requestBody.put("UpdatedBy", UserId);

            Log.d("updateTicket", "Request JSON: " + requestBody.toString());

            APIClientNew apiClientNew = APIClientNew.getapiClient();
            Call<CommonData> call = apiClientNew.getapiInterface()
                    .updateTicket(requestBody.toString());

            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("updateTicket", "Update successful: " + response.body().getResponse());
                        Toast.makeText(CreateTicketMobileMain.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        // The form is not cleared here. validateAndPostTicketDetails clears it
                        // right after the request is queued.
                        fetchTickets();
                    } else {
                        String errorMsg = response.body() != null ? response.body().getResponse() : "Update failed.";
                        Log.e("updateTicket", "Update error: " + errorMsg);
                        Toast.makeText(CreateTicketMobileMain.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Log.e("updateTicket", "API call failed: " + t.getMessage());
                    Toast.makeText(CreateTicketMobileMain.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            Log.e("updateTicket", "JSON Exception: " + e.getMessage());
            Toast.makeText(this, "Failed to build update request.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests the configuration list under the "Ticket Category" key and fills the dropdown with
     * the names. A tap on the field opens the full list, and picking a name stores the matching
     * config id.
     */
    private void fetchOfferListForDropdown(AutoCompleteTextView HomeAutoComplete) {
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<NewCricketTicketMain> call = apiClientNew.getapiInterface().getNewTicket("Ticket Category");
        call.enqueue(new Callback<NewCricketTicketMain>() {
            @Override
            public void onResponse(Call<NewCricketTicketMain> call, Response<NewCricketTicketMain> response) {
                if (response.isSuccessful()) {
                    // The category names and entries are appended, not replaced. Each call adds
                    // the response to what earlier calls put in the lists.
                    List<NewCricketTicketRes> NCTRS = response.body().getData();

                    boolean hasList = NCTRS != null;
                    // A null or empty list sets no adapter and no listeners, so the dropdown stays
                    // empty.
                    if (hasList && !NCTRS.isEmpty()) {
                        // Add retrieved data to componentList
                        for (NewCricketTicketRes ticket : NCTRS) {
                            componentList.add(ticket);
                        }

                        // Prepare list of component names for display in AutoCompleteTextView
                        for (NewCricketTicketRes component : componentList) {
                            AutoTicket.add(component.getConfigName());

                        }

                        // Set up adapter for AutoCompleteTextView
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(CreateTicketMobileMain.this, R.layout.searchspinner, R.id.spinnertextsize, AutoTicket);
                        HomeAutoComplete.setAdapter(adapter);


                            HomeAutoComplete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A threshold of 1 together with showDropDown opens the whole
                                    // list on a tap, before anything is typed.
                                    HomeAutoComplete.setThreshold(1);
                                    HomeAutoComplete.showDropDown();
                                }
                            });


                        // Handle item selection
                            HomeAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Get the selected category name
                                    HomeselectedLayoutItem = (String) parent.getItemAtPosition(position);

                                    // Find the category matching the selected name
                                    NewCricketTicketRes selectedComponent = null;
                                    for (NewCricketTicketRes component : componentList) {
                                        if (component.getConfigName().equals(HomeselectedLayoutItem)) {
                                            selectedComponent = component;
                                            break; // Exit the loop once the category is found
                                        }
                                    }

                                    if (selectedComponent != null) {
                                        // Store the config id of the selected category
                                        homeComponentId = selectedComponent.getConfigId();
                                        selectedCateId = homeComponentId;
                                        Log.d("homeComponentId", "Selected Component ID: " + homeComponentId);
                                    }
                                }
                            });
                        HomeAutoComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HomeAutoComplete.setThreshold(1);
                                HomeAutoComplete.showDropDown();
                            }
                        });

                    }
                }
            }

            // A failed request leaves the dropdown empty and shows no message.
            @Override
            public void onFailure(Call<NewCricketTicketMain> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the views to fields and sets the search and date filter watchers. Each filter builds a
     * new list from the snapshots and sets it on a new adapter, so the snapshots themselves are
     * never changed.
     */
    private void initView(CreateTicketMainRes ticket) {
        booking = findViewById(R.id.booking);
        pending = findViewById(R.id.pending);
        history = findViewById(R.id.history);
        uploadLL = findViewById(R.id.uploadLL);
        deleteIcon = findViewById(R.id.deleteIcon);
        mainImageView = findViewById(R.id.mainImageView);
        bookingtext = findViewById(R.id.bookingtext);
        pendingtext = findViewById(R.id.pendingtext);
        historytext = findViewById(R.id.historytext);
        bookingicon = findViewById(R.id.bookingicon);
        pendingicon = findViewById(R.id.pendingicon);
        historyicon = findViewById(R.id.historyicon);
        closeback = findViewById(R.id.closeback);
        deskId = findViewById(R.id.deskId);
        Ticketvalues = findViewById(R.id.Ticketvalues);
        searchpendingproduct = findViewById(R.id.searchpendingproduct);
        selectpendingdate = findViewById(R.id.selectpendingdate);
        selecthistorydate = findViewById(R.id.selecthistorydate);
        pendingrecycler = findViewById(R.id.pendingrecycler);
        HistoryRecycler = findViewById(R.id.HistoryRecycler);
        HomeAutoComplete = findViewById(R.id.HomeAutoComplete);
        Create = findViewById(R.id.Create);



        // The search filters both lists at once, whichever tab is showing.
        searchpendingproduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is trimmed and lower-cased, and each field is lower-cased too, so the
                // match ignores case.
                String input = charSequence.toString().trim().toLowerCase();

                // Before the first successful fetch both snapshots are null, and typing does
                // nothing but log.
                if (OriginalData == null || OriginalHistoryData == null) {
                    Log.e("SearchError", "Original ticket lists are null");
                    return;
                }

                // An empty query puts the full snapshots back on fresh adapters instead of on the
                // live lists. fetchTickets later replaces them with adapters on the live lists.
                if (input.isEmpty()) {
                    pendingAdapter = new CreateTicketMobileAdapter(OriginalData, listener);
                    pendingrecycler.setAdapter(pendingAdapter);

                    historyAdapter = new CreateTicketMobileAdapter(OriginalHistoryData, listener);
                    HistoryRecycler.setAdapter(historyAdapter);
                    return;
                }

                List<CreateTicketMainRes> filteredPending = new ArrayList<>();
                List<CreateTicketMainRes> filteredHistory = new ArrayList<>();

                // Filter pending
                for (CreateTicketMainRes data : OriginalData) {
                    String details = data.getDetails();
                    String ticketId = data.getTicketId();
                    String category = data.getCateName();

                    if ((details != null && details.toLowerCase().contains(input)) ||
                            (ticketId != null && ticketId.toLowerCase().contains(input)) ||
                            (category != null && category.toLowerCase().contains(input))) {
                        filteredPending.add(data);
                    }
                }

                // Filter history
                for (CreateTicketMainRes data : OriginalHistoryData) {
                    String details = data.getDetails();
                    String ticketId = data.getTicketId();
                    String category = data.getCateName();

                    if ((details != null && details.toLowerCase().contains(input)) ||
                            (ticketId != null && ticketId.toLowerCase().contains(input)) ||
                            (category != null && category.toLowerCase().contains(input))) {
                        filteredHistory.add(data);
                    }
                }

                // The toast appears only when neither list has a match. An empty result on one
                // side still replaces that side's adapter.
                if (filteredPending.isEmpty() && filteredHistory.isEmpty()) {
                    Toast.makeText(CreateTicketMobileMain.this, "No Tickets found", Toast.LENGTH_SHORT).show();
                }

                // 🔁 Update adapters
                pendingAdapter = new CreateTicketMobileAdapter(filteredPending, listener);
                pendingrecycler.setAdapter(pendingAdapter);

                historyAdapter = new CreateTicketMobileAdapter(filteredHistory, listener);
                HistoryRecycler.setAdapter(historyAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // Filters the pending snapshot to tickets whose created day equals the field text exactly,
        // in the picker's yyyy-MM-dd form. Clearing the text puts the whole snapshot back.
        selectpendingdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                Log.d("DateFilter", "After text changed: " + input);

                if (input.isEmpty()) {
                    Log.d("DateFilter", "Input is empty, resetting filter.");
                    if (OriginalData != null) {
                        pendingAdapter = new CreateTicketMobileAdapter(OriginalData, listener);
                        pendingrecycler.setAdapter(pendingAdapter);
                    }
                    return;
                }

                if (OriginalData == null) {
                    Log.e("SearchError", "Original pending ticket list is null");
                    return;
                }

                List<CreateTicketMainRes> filteredPending = new ArrayList<>();

                for (CreateTicketMainRes ticket : OriginalData) {
                    String rawDate = ticket.getCreatedDate(); // e.g. yyyy-MM-ddTHH:mm:ss

                    // Tickets with no created date never match a picked day.
                    if (rawDate == null || rawDate.isEmpty()) continue;

                    // Only the text before the first "T" is compared. A value made only of "T"
                    // characters splits into no parts and is logged.
                    String[] dateParts = rawDate.split("T");
                    if (dateParts.length > 0) {
                        String ticketDateOnly = dateParts[0]; // yyyy-MM-dd

                        if (ticketDateOnly.equals(input)) {
                            filteredPending.add(ticket);
                        }
                    } else {
                        Log.e("DateFilterError", "Ticket date split invalid: " + rawDate);
                    }
                }

                if (filteredPending.isEmpty()) {
                    Toast.makeText(CreateTicketMobileMain.this, "No Tickets found", Toast.LENGTH_SHORT).show();
                }

                pendingAdapter = new CreateTicketMobileAdapter(filteredPending, listener);
                pendingrecycler.setAdapter(pendingAdapter);
            }
        });

        // Works the same way as the pending date watcher, on the history snapshot and the history
        // recycler.
        selecthistorydate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                Log.d("DateFilter", "After text changed (History): " + input);

                if (input.isEmpty()) {
                    Log.d("DateFilter", "Input is empty, resetting history filter.");
                    if (OriginalHistoryData != null) {
                        historyAdapter = new CreateTicketMobileAdapter(OriginalHistoryData, listener);
                        HistoryRecycler.setAdapter(historyAdapter);
                    }
                    return;
                }

                if (OriginalHistoryData == null) {
                    Log.e("SearchError", "Original history ticket list is null");
                    return;
                }

                List<CreateTicketMainRes> filteredHistory = new ArrayList<>();

                for (CreateTicketMainRes ticket : OriginalHistoryData) {
                    String rawDate = ticket.getCreatedDate(); // e.g. yyyy-MM-ddTHH:mm:ss

                    if (rawDate == null || rawDate.isEmpty()) continue;

                    String[] dateParts = rawDate.split("T");
                    if (dateParts.length > 0) {
                        String ticketDateOnly = dateParts[0]; // yyyy-MM-dd

                        if (ticketDateOnly.equals(input)) {
                            filteredHistory.add(ticket);
                        }
                    } else {
                        Log.e("DateFilterError", "Ticket date split invalid: " + rawDate);
                    }
                }

                if (filteredHistory.isEmpty()) {
                    Toast.makeText(CreateTicketMobileMain.this, "No History Tickets found", Toast.LENGTH_SHORT).show();
                }

                historyAdapter = new CreateTicketMobileAdapter(filteredHistory, listener);
                HistoryRecycler.setAdapter(historyAdapter);
            }
        });


        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainImageView.setImageDrawable(null);
                mainImageView.setVisibility(View.GONE);
                viewdeleteicon.setVisibility(View.GONE);
                uploadLL.setVisibility(View.VISIBLE);
                finalImageLink = null;
            }
        });

    }

    /**
     * Opens the tapped ticket in the form. It behaves the same as the listener field.
     */
    @Override
    public void onEditClick(CreateTicketMainRes ticket) {
        showAddDialog(ticket);
    }

    /**
     * Resets the form to its empty state. homeComponentId, uniqueId and status are not reset.
     * editvalue goes back to "Add", so a later create after an edit makes a new ticket.
     */
    private void clearTicketForm() {
        deskId.setText("");
        Ticketvalues.setText("");
        HomeAutoComplete.setText("");
        HomeAutoComplete.dismissDropDown();

        // Clear the ImageView and setup UI if necessary
        mainImageView.setImageDrawable(null);
        mainImageView.setVisibility(View.GONE);            // Hide the image view
        uploadLL.setVisibility(View.VISIBLE);              // Show the upload layout
        viewdeleteicon.setVisibility(View.GONE);           // Hide the delete icon
        finalImageLink = null;                             // Reset image URL
        selectedCateId = 0;                                // Optional: reset category ID if used
        editvalue = "Add";
    }


    /**
     * Switches to the form tab and fills the form from the tapped ticket in edit mode. It then
     * rebinds the Create button so that the submit carries this ticket.
     */
    private void showAddDialog(CreateTicketMainRes ticketToEdit) {
        booking.setBackgroundResource(R.drawable.clicked_report_bg_6dp);
        pending.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
        history.setBackgroundResource(R.drawable.un_clicked_report_bg_6dp);
        bookingtext.setTextColor(ContextCompat.getColor(this, R.color.white));
        pendingtext.setTextColor(ContextCompat.getColor(this, R.color.sales_preordertext_color));
        historytext.setTextColor(ContextCompat.getColor(this, R.color.sales_preordertext_color));
        bookingicon.setColorFilter(ContextCompat.getColor(this, R.color.white));
        pendingicon.setColorFilter(ContextCompat.getColor(this, R.color.sales_preordertext_color));
        historyicon.setColorFilter(ContextCompat.getColor(this, R.color.sales_preordertext_color));
        findViewById(R.id.Createmain).setVisibility(View.VISIBLE);
        findViewById(R.id.Pendings).setVisibility(View.GONE);
        findViewById(R.id.Historys).setVisibility(View.GONE);

        HomeAutoComplete.findViewById(R.id.HomeAutoComplete);
        deskId.findViewById(R.id.deskId);
        Ticketvalues.findViewById(R.id.Ticketvalues);
        HomeAutoComplete.setText(ticketToEdit.getCateName());

        // Copies the ids, status and attachment that updateTicketToServer sends back. The edit
        // path needs the ticket that is passed to validation to be non-null.
        if (ticketToEdit != null) {
            editvalue = "Edit";
            deskId.setText(ticketToEdit.getAnydeskId());
            Ticketvalues.setText(ticketToEdit.getDetails());
            selectedCateId = ticketToEdit.getCateId();
            uniqueId = ticketToEdit.getUniqueId();
            status = ticketToEdit.getStatus();
            getOnlineImageUrl = ticketToEdit.getAttachment();
            if (ticketToEdit.getAttachment() != null && !ticketToEdit.getAttachment().isEmpty()) {
                uploadLL.setVisibility(View.GONE);
                mainImageView.setVisibility(View.VISIBLE);
                viewdeleteicon.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(ticketToEdit.getAttachment())
                        .placeholder(R.drawable.defaultimage)
                        .error(R.drawable.defaultimage)
                        .into(mainImageView);
                finalImageLink = ticketToEdit.getAttachment();
            }

        }


        // This listener replaces the one from creatingData. The captured ticket reaches
        // validateAndPostTicketDetails, which then takes the update path while editvalue is
        // "Edit".
        Create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndPostTicketDetails(CreateTicketMobileMain.this.deskId, CreateTicketMobileMain.this.Ticketvalues,
                        CreateTicketMobileMain.this.HomeAutoComplete, ticketToEdit);
            }
        });
    }

    @Override
    public void onDeleteClick(CreateTicketMainRes ticket) {
        deleteTicket(ticket.getUniqueId(), ticket.getActiveStatus(), ticket);
    }
    /**
     * Sends the unique id, the given active status and the user id. Success shows the server's
     * message and reloads the lists, and a non-2xx reply shows the HTTP status message.
     */
    private void deleteTicket(int uniqueId, String newActiveStatus, CreateTicketMainRes ticket) {
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<CommonData> call = apiClientNew.getapiInterface()
                .deleteTicket(uniqueId, newActiveStatus, UserId);

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(CreateTicketMobileMain.this,
                            response.body().getResponse(),
                            Toast.LENGTH_SHORT).show();
                    fetchTickets();
                } else {
                    Toast.makeText(CreateTicketMobileMain.this,
                            "Error: " + response.message(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Toast.makeText(CreateTicketMobileMain.this,
                        "Error: " + t.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Plain setter and getter pair for activeStatus.
     */
    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }
}
