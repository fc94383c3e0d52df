/*
 * Lists support tickets for the stored app, company, branch and user, and lets the user create,
 * edit and switch the active state of a ticket, with an optional image attachment. onCreate reads
 * the ids from shared preferences, and fetchTickets loads the list into OriginalData and a new
 * adapter. The search box filters OriginalData on the client. showAddDialog builds one form for
 * both add and edit, and keeps the form's state in fields (editvalue, selectedCateId, uniqueId,
 * status, finalImageLink) that validateAndPostTicketDetails reads when it sends the create or
 * update request. Picking an image runs askPermission, showFileChooser, onActivityResult,
 * handleCroppedImage and uploadImage, and the upload stores the hosted URL that later becomes the
 * request's Attachment.
 */
package com.example.retailapllication.masters.createticket;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextClock;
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
import com.example.retailapllication.masters.dashboardreport.DashBoardReport;
import com.example.retailapllication.utils.CommonConstatnts;
import com.google.android.material.textfield.TextInputEditText;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows of CreateTicketAdapter call back through CreateTicketListener into onEditClick and
 * onDeleteClick. The dialog state lives in fields of this one activity, so opening a new dialog
 * overwrites whatever the previous one had set.
 */
public class CreateTicketActivity extends AppCompatActivity implements CreateTicketAdapter.CreateTicketListener {

    private RecyclerView RecyclerForTicket;
    private LinearLayout buttonadd;
    String mobilenum;
    String username;
    SharedPreferences profileSession,getAllGlobalValues;
    CreateTicketAdapter adapter;
    int UserId, CompId, BranchId, AppId;
    String UserTypeName, BranchName_GLOBAL;
    private int selectedCateId;
    TextInputEditText SearchNew;
    ImageView goback;
    /**
     * Rebuilt from OriginalData on every keystroke in the search box, then handed to a new
     * adapter.
     */
    private List<CreateTicketMainRes> filteredData;
    private TextView AddStatus;
    private TextView timedate;
    ImageView mainImageView;
    LinearLayout viewdeleteicon,uploadLL;
    ImageView viewIcon;
    ImageView deleteIcon;
    /**
     * The chooser result comes back under PICK_IMAGE_REQUEST and permission results under
     * REQUEST_PERMISSIONS, so onActivityResult and onRequestPermissionsResult can tell their own
     * requests apart.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private static final int REQUEST_PERMISSIONS = 100;
    private String imageCheck = "MainImageSet";
    /**
     * Sent as the "Attachment" value on create and update. It is "" for a new ticket, the existing
     * attachment when editing, the URL returned by a successful upload, or null after the delete
     * icon is tapped.
     */
    private String finalImageLink = "";
    /**
     * The URL shown in the popup opened by the view icon. It is set from the edited ticket or from
     * a successful upload, and the delete icon does not clear it.
     */
    private String getOnlineImageUrl = "";
    /**
     * Decoded from the picked image so that uploadImage can show it again once the server replies.
     */
    private Bitmap bitmap = null;
    /**
     * The full list from the last successful fetch. Search always filters this list and never
     * replaces it, so clearing the search text brings every ticket back.
     */
    private List<CreateTicketMainRes> OriginalData = new ArrayList<>();
    /**
     * uniqueId and status are copied from the ticket being edited and are sent back unchanged in
     * the update body.
     */
    private int uniqueId;
    private int status;
    /**
     * Either "Add" or "Edit". It is set each time showAddDialog opens and decides whether a submit
     * creates or updates.
     */
    private String editvalue = "Add";
    /**
     * Nothing in this class changes it, so only the first page of tickets is ever requested.
     */
    private int pageNumber = 1;
    int screenWidth;
    int thresholdWidthPixels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on the screen width: a screen narrower than 600dp, converted to
        // pixels by CommonConstatnts.dpToPx, gets the mobile layout, and any wider one gets the
        // POS layout. Both layouts must declare every view id looked up below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        thresholdWidthPixels = CommonConstatnts.dpToPx(600,getApplicationContext());
        if (screenWidth < thresholdWidthPixels) {
            setContentView(R.layout.create_ticket_for_mobile);
        }else {
            setContentView(R.layout.activity_create_ticket_for_pos);
        }

        CommonConstatnts.CrashHandler(this);
        // Both preference handles open the same POZO_RETAIL file. Missing keys come back as "" for
        // strings and 0 for ids, and those values are sent to the server as they are.
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        username = profileSession.getString(CommonConstatnts.USER_NAME_GLOBAL, "");
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE);
        CompId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0);
        BranchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        BranchName_GLOBAL = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "");
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "");
        AppId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0);

        mobilenum = profileSession.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "");
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0);

        buttonadd = findViewById(R.id.buttonadd);
        RecyclerForTicket = findViewById(R.id.RecyclerForTicket);
        timedate = findViewById(R.id.timedate);
        SearchNew = findViewById(R.id.SearchNew);
        goback = findViewById(R.id.goback);
        AddStatus = findViewById(R.id.AddStatus);
        // Starts the dashboard without calling finish().
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreateTicketActivity.this, DashBoardReport.class));
            }
        });

        RecyclerForTicket.setLayoutManager(new LinearLayoutManager(this));

        // Passing null opens the dialog in add mode.
        buttonadd.setOnClickListener(v -> showAddDialog(null));

        // Loads the list once here. After this, the list is only refreshed after a successful
        // create, update or active-state switch.
        fetchTickets();

        // Each text change rebuilds the visible list. The filter runs over OriginalData, so while
        // the first fetch is still pending it searches an empty list and shows the "No Tickets
        // found" toast.
        SearchNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                filteredData = new ArrayList<>();
                // The match is a case-insensitive prefix test on Details. For example, "pri"
                // matches "Printer jam" but not "Paper printer". Empty input matches every ticket
                // whose Details is not null.
                String input = charSequence.toString().toLowerCase();

                for (CreateTicketMainRes data : OriginalData) {
                    String custName = data.getDetails();

                    // A ticket with null Details never matches, not even an empty search.
                    if (custName != null && custName.toLowerCase().startsWith(input)) {
                        filteredData.add(data);
                    }
                }
                // The toast fires on every keystroke that leaves no match, not only on the first
                // one.
                if (filteredData.size() == 0) {
                    Toast.makeText(CreateTicketActivity.this, "No Tickets found", Toast.LENGTH_SHORT).show();
                }
                adapter = new CreateTicketAdapter(filteredData, CreateTicketActivity.this, CreateTicketActivity.this);
                RecyclerForTicket.setAdapter(adapter);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * Asks the server for page pageNumber of this user's tickets. On success it replaces
     * OriginalData and installs a fresh adapter. Text already in the search box is not applied
     * again, so the full list is shown until the user types.
     */
    private void fetchTickets() {
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        Call<CreateTicketMainData> call = apiClientNew.getapiInterface().getTicketMaser(AppId, CompId, BranchId, UserId, pageNumber);
        call.enqueue(new Callback<CreateTicketMainData>() {
            @Override
            public void onResponse(Call<CreateTicketMainData> call, Response<CreateTicketMainData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    OriginalData = response.body().getData();
                    adapter = new CreateTicketAdapter(OriginalData, CreateTicketActivity.this, CreateTicketActivity.this);
                    RecyclerForTicket.setAdapter(adapter);
                } else {
                    Toast.makeText(CreateTicketActivity.this, "Failed to fetch tickets", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CreateTicketMainData> call, Throwable t) {
                Toast.makeText(CreateTicketActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new dialog on every call. ticketToEdit == null means add mode, and anything else
     * pre-fills the form for editing.
     */
    private void showAddDialog(CreateTicketMainRes ticketToEdit) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.create_ticket_add_layout, null);


        AutoCompleteTextView HomeAutoComplete = dialogView.findViewById(R.id.HomeAutoComplete);
        Button submitsucess = dialogView.findViewById(R.id.submitsucess);
        TextInputEditText deskId = dialogView.findViewById(R.id.deskId);
        TextInputEditText Ticketvalues = dialogView.findViewById(R.id.Ticketvalues);


        TextView numberTxtView = dialogView.findViewById(R.id.numberTxtView);
        TextView dateTxtView = dialogView.findViewById(R.id.dateTxtView);
        TextClock clock = dialogView.findViewById(R.id.timeTxtView);

        // The date uses the device locale: day, short month name and four-digit year, followed by
        // a comma.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String currentDate = dateFormat.format(new Date());
        dateTxtView.setText(currentDate + ",");
        // Shows the stored user name, or the mobile number when the name is the "" default.
        if (!username.isEmpty()) {
            numberTxtView.setText(username);
        } else {
            numberTxtView.setText(mobilenum);
        }

        LinearLayout toolbarbackPress = dialogView.findViewById(R.id.toolbarbackPress);

        // These image views are fields, and they are rebound to each new dialog.
        // handleCroppedImage and uploadImage therefore update the dialog that was opened most
        // recently.
        mainImageView = dialogView.findViewById(R.id.mainImageView);
        viewdeleteicon = dialogView.findViewById(R.id.viewdeleteicon);
        uploadLL = dialogView.findViewById(R.id.uploadLL);
        viewIcon = dialogView.findViewById(R.id.viewIcon);
        deleteIcon = dialogView.findViewById(R.id.deleteIcon);
        uploadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askPermission();
            }
        });
        // Clears the preview and shows the upload area again. Setting finalImageLink to null means
        // org.json's put drops the "Attachment" key from the next request body, because put with a
        // null value removes that name.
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
        // Opens a popup with getOnlineImageUrl loaded by Picasso. The close area dismisses it.
        viewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from(viewIcon.getContext());
                View popupView = inflater.inflate(R.layout.popup_image_layout_cardview, null);
                PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                ImageView imageView = popupView.findViewById(R.id.popupImageView);
                RelativeLayout closeRlt = popupView.findViewById(R.id.closeRlt);
                closeRlt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                Picasso.get().load(getOnlineImageUrl).into(imageView);
                popupWindow.showAtLocation(viewIcon, Gravity.CENTER, 0, 0);
            }
        });
        // The category list is requested again on every open. The dropdown fills in and becomes
        // selectable only when that reply arrives.
        fetchOfferListForDropdown(HomeAutoComplete);


        // The dialog is created before the submit listener so the listener can capture it. Only a
        // successful server reply dismisses it, so a validation error keeps the form open.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        submitsucess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result is not used here, because the messages are shown by the
                // validator itself.
                validateAndPostTicketDetails(deskId, Ticketvalues, HomeAutoComplete, ticketToEdit, dialog);
            }
        });

        // Edit mode copies the ticket's category id, unique id, status and attachment into fields.
        // If the category is not picked again, the update still sends the original selectedCateId.
        if (ticketToEdit != null) {
            editvalue = "Edit";
            deskId.setText(ticketToEdit.getAnydeskId());
            Ticketvalues.setText(ticketToEdit.getDetails());
            selectedCateId = ticketToEdit.getCateId();
            uniqueId = ticketToEdit.getUniqueId();
            status = ticketToEdit.getStatus();
            getOnlineImageUrl = ticketToEdit.getAttachment();

            // The preview replaces the upload area only when the ticket has a non-empty
            // attachment. Glide shows defaultimage while loading and if loading fails.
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

            // This runs whether or not the attachment is empty. A null attachment becomes a null
            // finalImageLink, so "Attachment" is left out of the update body.
            finalImageLink = ticketToEdit.getAttachment();
            // Passing false as the second argument turns filtering off, so pre-filling the text
            // does not pop up the dropdown.
            HomeAutoComplete.setText(ticketToEdit.getCateName(), false);
        } else {
            // Add mode resets the category and image fields. uniqueId and status keep the values
            // from any earlier edit, but only the update request reads them.
            editvalue = "Add";
            selectedCateId = 0;
            finalImageLink = "";
            getOnlineImageUrl = "";
        }

        toolbarbackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Checks the category text first and then the details. The desk id is optional. The category
     * check looks only at the text; selectedCateId changes only when a dropdown item is clicked,
     * so typed text that is never picked leaves it at 0 for a new ticket. The method returns true
     * only when a request was started.
     */
    private boolean validateAndPostTicketDetails(TextInputEditText deskId, TextInputEditText ticketvalues,
                                                 AutoCompleteTextView homeAutoComplete, CreateTicketMainRes ticketToEdit, AlertDialog dialog) {
        if (homeAutoComplete.getText().toString().isEmpty()) {
            homeAutoComplete.setError("Please Select Category");
            Toast.makeText(this, "Please Select Category", Toast.LENGTH_SHORT).show();
        } else if (ticketvalues.getText().toString().isEmpty()) {
            ticketvalues.setError("Please Enter Ticket Details");
            Toast.makeText(this, "Please Enter Ticket Details", Toast.LENGTH_SHORT).show();
        } else {
            // Update needs both the "Edit" flag and a ticket. Any other combination creates a new
            // ticket.
            if (editvalue.equals("Edit") && ticketToEdit != null) {
                updateTicketToServer(ticketToEdit.getTicketId(), deskId, ticketvalues, dialog);
            } else {
                postTicketDetailsToServer(deskId, ticketvalues, dialog);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the form as a JSON string, with CreatedBy set to the current UserId. On success it
     * refreshes the list, closes the dialog and shows the server's response text.
     */
    private void postTicketDetailsToServer(TextInputEditText deskId, TextInputEditText ticketvalues, AlertDialog dialog) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("AppId", AppId);
            requestBody.put("CompId", CompId);
            requestBody.put("BranchId", BranchId);
            requestBody.put("UserId", UserId);
            requestBody.put("CreatedBy", UserId);
            requestBody.put("CateId", selectedCateId);
            requestBody.put("AnydeskId", deskId.getText().toString());
            requestBody.put("Attachment", finalImageLink);
            requestBody.put("Details", ticketvalues.getText().toString());
            // Logs the full request body.
            Log.d("requestBody", "postTicketDetailsToServer: " + requestBody.toString());
            APIClientNew apiClientNew = APIClientNew.getapiClient();
            Call<CommonData> postCall = apiClientNew.getapiInterface().createTicket(requestBody.toString());
            postCall.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        fetchTickets();
                        dialog.dismiss();
                        Toast.makeText(CreateTicketActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Retrofit gives a null body for non-2xx replies, so such replies show
                        // "Error: " followed by the HTTP reason phrase.
                        String message = response.body() != null ? response.body().getResponse() : "Error: " + response.message();
                        Toast.makeText(CreateTicketActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to create request body.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the edited fields together with UniqueId, Status and UpdatedBy, so the update carries
     * the row's stored id and status rather than any values from the form. On success it closes
     * the dialog first, then shows the message and refetches the list.
     */
    private void updateTicketToServer(String ticketId, TextInputEditText deskId, TextInputEditText ticketvalues, AlertDialog dialog) {
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("CateId", selectedCateId);
            requestBody.put("AnydeskId", deskId.getText().toString());
            requestBody.put("Details", ticketvalues.getText().toString());
            requestBody.put("AppId", AppId);
            requestBody.put("CompId", CompId);
            requestBody.put("BranchId", BranchId);
            requestBody.put("UserId", UserId);
            requestBody.put("Attachment", finalImageLink);
            requestBody.put("UpdatedBy", UserId);
            requestBody.put("UniqueId", uniqueId);
            requestBody.put("Status", status);


            Log.d("updateticket", "updateTicketToServer: " + requestBody.toString());

            APIClientNew apiClientNew = APIClientNew.getapiClient();
            Call<CommonData> call = apiClientNew.getapiInterface().updateTicket(requestBody.toString());
            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        dialog.dismiss();
                        Toast.makeText(CreateTicketActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                        fetchTickets();
                    } else {
                        String message = response.body() != null ? response.body().getResponse() : "Error: " + response.message();
                        Toast.makeText(CreateTicketActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Toast.makeText(CreateTicketActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to update ticket.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the category dropdown from the "Ticket Category" master, keeping the first entry for
     * each config name. Clicking an item stores that entry's config id in selectedCateId, which
     * the create and update bodies read.
     */
    private void fetchOfferListForDropdown(AutoCompleteTextView autocompletetext) {
        APIClientNew apiClientNew = APIClientNew.getapiClient();
        // The categories are the "Ticket Category" master, as on the phone screen, so the first
        // ticket of a branch can have one too.
        Call<NewCricketTicketMain> call = apiClientNew.getapiInterface().getNewTicket("Ticket Category");
        call.enqueue(new Callback<NewCricketTicketMain>() {
            @Override
            public void onResponse(Call<NewCricketTicketMain> call, Response<NewCricketTicketMain> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<NewCricketTicketRes> offerList = response.body().getData();

                    // A LinkedHashSet keeps names in first-seen order and drops repeats. For
                    // example, categories A, B, A give the names [A, B].
                    Set<String> uniqueOfferNames = new LinkedHashSet<>();
                    List<NewCricketTicketRes> uniqueOfferList = new ArrayList<>();

                    for (NewCricketTicketRes offer : offerList) {
                        String name = offer.getConfigName();
                        // add returns false for a name already seen, so uniqueOfferList keeps only
                        // the first category of each name. Its index then matches the same name's
                        // index in offerNames.
                        if (uniqueOfferNames.add(name)) {
                            uniqueOfferList.add(offer);
                        }
                    }
                    // offerNames follows the set's first-seen order, so its positions line up with
                    // uniqueOfferList.
                    List<String> offerNames = new ArrayList<>(uniqueOfferNames);
                    Log.d("DropdownOffers", "Unique Offers: " + offerNames);

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(
                            CreateTicketActivity.this, android.R.layout.simple_spinner_item, offerNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    autocompletetext.setAdapter(adapter);

                    // A tap opens the full list without the user having to type.
                    autocompletetext.setOnClickListener(v -> autocompletetext.showDropDown());

                    autocompletetext.setOnItemClickListener((parent, view, position, id) -> {
                        // Maps the clicked position back to uniqueOfferList to get the config id.
                        selectedCateId = uniqueOfferList.get(position).getConfigId();
                        Log.d("DropdownOffers", "Selected CateId: " + selectedCateId);
                    });
                } else {
                    Toast.makeText(CreateTicketActivity.this, "Failed to fetch offers. Try again.", Toast.LENGTH_SHORT).show();
                    Log.d("DropdownOffers", "Response failed: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<NewCricketTicketMain> call, Throwable t) {
                Toast.makeText(CreateTicketActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("DropdownOffers", "API failure: " + t.getMessage());
            }
        });
    }

    /**
     * Called by the adapter when a row's edit control is tapped. It opens the dialog pre-filled
     * with that row.
     */
    @Override
    public void onEditClick(CreateTicketMainRes ticket) {
        showAddDialog(ticket);
    }

    /**
     * Called by the adapter for the row's delete control. It passes the ticket's unique id, and
     * deleteTicket switches the active state instead of removing the row.
     */
    @Override
    public void onDeleteClick(CreateTicketMainRes ticket) {
        deleteTicket(ticket.getUniqueId(), ticket);
    }

    /**
     * Switches a ticket between active and inactive: "A" is sent as "D", and any other value,
     * including "D", is sent as "A". On success the list is fetched again so the row shows its new
     * state.
     */
    private void deleteTicket(int ticketId, CreateTicketMainRes ticket) {
        APIClientNew apiClientNew = APIClientNew.getapiClient();

        String activeStatus;
        if (ticket.getActiveStatus().equals("A")) {
            activeStatus = "D";
        } else {
            activeStatus = "A";
        }

        Call<CommonData> call = apiClientNew.getapiInterface().deleteTicket(ticketId, activeStatus, UserId);
        String finalActiveStatus = activeStatus;
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("DELETE_ON", "onResponse: " + response.raw() + "~~" + response.body().getResponse() + "!~~~" + finalActiveStatus);
                    Toast.makeText(CreateTicketActivity.this, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    fetchTickets();
                } else if (response.errorBody() != null) {
                    Log.d("DELETE_ON", "onResponse ELSE: " + response.raw() + "~~" + response.errorBody() + "!~~~" + finalActiveStatus);
                    Toast.makeText(CreateTicketActivity.this, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("DELETE_ON", "Response error body is null!~~~" + finalActiveStatus);
                    Toast.makeText(CreateTicketActivity.this, "Unexpected error occurred", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("DELETE_ON", "onFailure: " + t.getMessage() + "!~~~" + finalActiveStatus);
                Toast.makeText(CreateTicketActivity.this, "Error: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * API 33 and above use READ_MEDIA_IMAGES and ask for it directly. Older versions use
     * READ_EXTERNAL_STORAGE and show an explanation dialog first when the system says a rationale
     * is due. Every request uses REQUEST_PERMISSIONS, so all of them are answered in
     * onRequestPermissionsResult.
     */
    private void askPermission() {

        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_PERMISSIONS);
            } else {
                showFileChooser();
            }
        } else {
            // Below API 33 the chooser opens directly only once storage permission is held,
            // because the upload reads the resolved file path.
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
     * Explains why storage access is needed before asking again. Cancel only closes the dialog.
     */
    private void showPermissionExplanationDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setView(dialogView)
                .create();
        ((TextView) dialogView.findViewById(R.id.headerMessage)).setText("Storage Permission Required");
        ((TextView) dialogView.findViewById(R.id.confirmationMessage))
                .setText("This app needs access to your media to select an image.");
        ((TextView) dialogView.findViewById(R.id.btnYes_txt)).setText("Grant Permission");
        ((TextView) dialogView.findViewById(R.id.btnNo_txt)).setText("Cancel");

        // This dialog is used only below API 33, so it asks for READ_EXTERNAL_STORAGE. The
        // dialog is not dismissed when the request is made.
        dialogView.findViewById(R.id.btnYes).setOnClickListener(v -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS));
        dialogView.findViewById(R.id.btnNo).setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }

    /**
     * Only the first permission's result is checked. A grant opens the chooser. A denial opens the
     * settings dialog when the system would not show a rationale again, and shows a toast
     * otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                showFileChooser();
            } else {
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (!shouldShowRationale) {
                    // Permission denied with "Don't ask again" checked
                    showSettingsDialog();
                } else {
                    // Permission denied but can ask again
                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Used after a permanent denial, when asking again would not show a prompt. "Go to Settings"
     * opens this app's details page, built from a package: URI, and then closes the dialog.
     */
    private void showSettingsDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomAlertDialog)
                .setView(dialogView)
                .create();
        ((TextView) dialogView.findViewById(R.id.headerMessage)).setText("Permission Needed");
        ((TextView) dialogView.findViewById(R.id.confirmationMessage))
                .setText("This app requires storage permission. Please enable it in settings.");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results without a data URI are ignored silently.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri picUri = data.getData();
            if (picUri != null) {
                handleCroppedImage(picUri);
            }
        }
    }

    private void handleCroppedImage(Uri croppedImageUri) {
        try {
            String filePath = getPath(croppedImageUri);
            // A URI that getPath cannot resolve to a path gives the "No image selected" toast,
            // even though an image was picked.
            if (filePath != null && !filePath.isEmpty()) {
                File file = new File(filePath);
                Log.d("fileFFF", file.toString());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                uploadImage(part);

                // If decoding fails, the IOException is only printed, and the preview is not
                // shown.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedImageUri);

                mainImageView.setVisibility(View.VISIBLE);
                viewdeleteicon.setVisibility(View.VISIBLE);

                mainImageView.setImageBitmap(bitmap);
                Log.d("bitmapimage", "onActivityResult: " + mainImageView);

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
     * Maps a picked URI to a filesystem path. For example, an external storage document with id
     * "primary:DCIM/a.jpg" becomes the external storage directory plus "/DCIM/a.jpg". A media
     * document with id "image:42" is looked up as _id 42 among external images. Plain content URIs
     * are queried directly, and file URIs return their own path. Anything else returns null.
     */
    private String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = documentId.split(":");
                if (split.length > 1) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Downloads document ids are parsed as a numeric row id. A non-numeric id throws
                // NumberFormatException, which the caller catches.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(documentId));
                return getDataColumn(this, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String selection = "_id=?";
                String[] selectionArgs = {documentId.split(":")[1]};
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
     * Reads the "_data" column of the first row the query returns, and closes the cursor in
     * finally whatever happens. It returns null when the query gives no cursor or no rows.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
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

    /**
     * Uploads one image part. On a 2xx reply the returned image URL becomes both the attachment
     * sent with the ticket and the URL shown in the popup, and the preview shows bitmap in place
     * of the upload area. A non-2xx reply changes nothing and shows no message, and a network
     * failure shows a toast.
     */
    private void uploadImage(MultipartBody.Part part) {
        Log.d("uploadimage", "uploadimage: " + part);
        ImageAPIClient request = ImageAPIClient.getapiClient();
        Call<ImageResponse> call = request.getapiInterface().imageUpload(part, "YOUR_IMAGE_API_KEY");
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    finalImageLink = response.body().getImage();
                    getOnlineImageUrl = response.body().getImage();

                    Log.d("my_image", finalImageLink);
                    uploadLL.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);
                    mainImageView.setImageBitmap(bitmap);

                }
            }

            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Toast.makeText(CreateTicketActivity.this, "Unable to submit post", Toast.LENGTH_SHORT).show();
                Log.i("ErrorGetImages", "onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * The default back handling runs first, and then the dashboard is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(CreateTicketActivity.this, DashBoardReport.class));
    }
}
