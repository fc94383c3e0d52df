/*
 * Displays UPI payment records in a RecyclerView, one card per record, and puts editing behind an
 * SMS one-time password. Binding fills each card's text, enables the edit and delete icons from
 * the employee access flags, and colours them by active status. Tapping edit opens a dialog and
 * asks the server to send an OTP to that record's mobile number. The returned code is kept in
 * strOtp and compared with what the user types, and a match opens UpiMasterPost with the record's
 * fields. The edit click stores the tapped position in selectedposition, which the OTP watcher
 * reads later.
 */
package com.example.retailapllication.masters.upimaster;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.OTPResposnes;
import com.example.retailapllication.bean.UPIResponse;
import com.example.retailapllication.utils.OTPReceiver;

import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpiAdapter extends RecyclerView.Adapter<UpiAdapter.ViewHolder> {
    /**
     * The next four strings are compared with equalsIgnoreCase during binding, so none may be
     * null; the access flags count as granted only when they equal "Y", ignoring case.
     */
    String userTypeName;
    String configname;
    String updateaccess;
    String deleteaccess;

    Context context;
    List<UPIResponse> items;

    /**
     * OTP from the most recent send request whose status code was 1; while it is still null,
     * equalsIgnoreCase returns false, so no typed code can match.
     */
    private String strOtp;

    /**
     * Position of the card whose edit icon was tapped last; the text watcher in sendOTP has no
     * position of its own and uses this one to read the record.
     */
    int selectedposition;

    public UpiAdapter(Context context, List<UPIResponse> items , String usertypename ,String configname , String updateaccess, String deleteaccess) {
        this.context = context;
        this.items = items;
        this.userTypeName=usertypename;
        this.configname=configname;
        this.updateaccess=updateaccess;
        this.deleteaccess=deleteaccess;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The card is inflated without attaching it, because RecyclerView adds the returned view
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.upicard, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Serial numbers count from one, so position 0 shows "1".
        holder.sno.setText(""+(position+1));
        holder.Name.setText(items.get(position).getName());
        holder.mobileno.setText(items.get(position).getMobile());
        holder.upiid.setText(items.get(position).getUPIId());
        holder.upiname.setText(items.get(position).getModeName().toString());
        Log.d("selectedposition", "onBindViewHolder: "+selectedposition);
        Log.d("aktgyrefgfgf", "onBindViewHolder: "+items.get(position).getModeName().toString());
        // The flags are applied only for the Employee user type on the "Upi Details" config; for
        // any other combination the enabled state of edit and delete is not set here.
        if(userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Upi Details")) {

            if (updateaccess.equalsIgnoreCase("Y")) {
                holder.edit.setEnabled(true);
            }
            else {
                holder.edit.setEnabled(false);
            }
        }
        if(userTypeName.equalsIgnoreCase("Employee") && configname.equalsIgnoreCase("Upi Details")) {

            if (deleteaccess.equalsIgnoreCase("Y")) {
                holder.delete.setEnabled(true);
            }
            else {
                holder.delete.setEnabled(false);
            }
        }

        // Active status "A" tints the status text and delete icon with the primary dark colour and
        // shows edit; any other value uses red and hides edit, so inactive records cannot be
        // edited from the card.
        UPIResponse statusactivity = items.get(position);
        if (statusactivity.getActiveStatus().equals("A")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.delete.setColorFilter( context.getResources().getColor(R.color.colorPrimaryDark));
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
            holder.delete.setColorFilter( context.getResources().getColor(R.color.red));
            holder.edit.setVisibility(View.GONE);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String finalStatus;
                String statusMessage;
                // The confirmation targets the opposite of the current status: "A" leads to "D",
                // and any other value leads to "A". The title, message and button label are all
                // picked from finalStatus.
                if (items.get(position).getActiveStatus().equals("A")) {
                    finalStatus = "D";
                    statusMessage = "Are you sure you want to deactivate this item?";
                } else {
                    finalStatus = "A";
                    statusMessage = "Are you sure you want to activate this item?";
                }

                // show a confirmation dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(finalStatus.equals("D") ? "Deactivate Item" : "Activate Item");
                builder.setMessage(statusMessage);
                builder.setPositiveButton(finalStatus.equals("D") ? "Deactivate" : "Activate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // A null listener on the negative button means Cancel only dismisses the dialog.
                builder.setNegativeButton("Cancel", null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });


        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the OTP dialog for this card; close, otp, resend and the verify view are
                // all looked up inside the dialog's own layout.
                Dialog dialog=new Dialog(context);
                dialog.setContentView(R.layout.upiverifyotp);
                ImageView close=dialog.findViewById(R.id.edit);
                PinView otp=dialog.findViewById(R.id.otp);
                TextView resend=dialog.findViewById(R.id.resend);
                TextView view=dialog.findViewById(R.id.verifyOTP);

                // The OTP is requested as soon as the dialog is built. selectedposition is set
                // before any answer can arrive, because Retrofit delivers enqueued callbacks later
                // on the main thread.
                reqRequest(items.get(position).getMobile(), otp,resend);
                selectedposition = position;

                // The close icon starts UpiMasterMain; the dialog itself is not dismissed in this
                // listener.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, UpiMasterMain.class);
                        context.startActivity(intent);
                    }
                });
                // Resend calls sendOTP directly and skips the permission check. On success the new
                // code replaces strOtp, and a new 30-second countdown starts on the resend label.
                resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendOTP(items.get(position).getMobile(),otp,resend);
                    }
                });
                new OTPReceiver().setEditText(otp);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window background is made transparent so only the layout's own drawing
                // shows, and the window is sized to a fixed 600 by 600 pixels.
                dialog.getWindow().setLayout(600,600);
                dialog.show();
            }
        });

        // Runs on every bind, so the no-data image state is refreshed for each card.
        showNoDataImage(holder);
    }
    /**
     * Acts only when the card layout has a noData view. Because binding happens only for positions
     * inside a non-empty list, the call from onBindViewHolder always takes the hiding branch.
     */
    private void showNoDataImage(ViewHolder holder) {
        if (holder.noData != null) {
            if (items == null || items.isEmpty()) {
                holder.noData.setVisibility(View.VISIBLE);
                holder.noData.setImageResource(R.drawable.nodatafound);
            } else {
                holder.noData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts {"MobileNo": mobileNo} to sendotpapi asynchronously, starts a countdown on the resend
     * label, and attaches a watcher that checks four-character input against strOtp. The timer and
     * watcher are set up right away and do not wait for the network answer.
     */
    private void sendOTP(String mobileNo, PinView otp,TextView resend) {
        JSONObject json = new JSONObject();
        try {

            json.put("MobileNo", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("sendOTP", "fdfdfdf: "+json);

        APIClientNew Request = APIClientNew.getapiClient();
        Call<OTPResposnes> call = Request.getapiInterface().sendotpapi(json.toString());

        call.enqueue(new Callback<OTPResposnes>() {
            @Override

            public void onResponse(Call<OTPResposnes> call, retrofit2.Response<OTPResposnes> response) {
                Log.d("responseded", "onResponse: "+response.raw());
                // A null body, as Retrofit gives for non-2xx replies, shows "Invalid MobileNo".
                // Status code 1 stores the OTP as text. Any other code shows the server message
                // and starts UpiMasterMain.
                if (response.body()!=null){
                    String data=String.valueOf(response.body().getResponse());
                    Log.d("datadffrererer", "onResponse: OTP response received");
                    Toast.makeText(context, ""+data, Toast.LENGTH_SHORT).show();
                    if (response.body().getStatusCode()==1){
                        strOtp = String.valueOf((response.body().getOtp()));
                        Log.d("strOtp", "sddf: OTP stored");
                        Toast.makeText(context, "OTP Sent Successfully", Toast.LENGTH_SHORT).show();}
                    else {
                        Intent intent=new Intent(context,UpiMasterMain.class);
                        context.startActivity(intent);
                        Toast.makeText(context, ""+data, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(context, "Invalid MobileNo", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<OTPResposnes> call, Throwable t) {
                // The failure log includes the request URL and body along with the throwable,
                // while the user sees only a fixed toast.
                okhttp3.RequestBody response=  call.request().body();
                HttpUrl body = call.request().url();
                Toast.makeText(context, "Not Registered yet", Toast.LENGTH_SHORT).show();
                Log.d("ErrorLine", call.toString()+" "+t+"-\n"+body+" - \n"+response);
            }
        });
        // The timer runs for 30 seconds and ticks about once a second. Integer division truncates
        // the remaining time, so 29,500 ms shows "29 Sec"; when it finishes, the label returns to
        // "Re-Send".
        new CountDownTimer(30000,1000){
            @Override
            public void onTick(long l) {
                resend.setText(l/1000+ " Sec");
            }
            @Override
            public void onFinish() {
                resend.setText("Re-Send");
            }
        }.start();

        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code is checked only when the length reaches exactly 4. Clearing the field
                // on either outcome lets the user retype, and the clear fires this callback again
                // with length 0, so it does not check twice.
                if (s.length()==4){
                    if (otp.getText().toString().equalsIgnoreCase(strOtp)) {
                        otp.getText().clear();
                        Toast.makeText(context, "Verified Successfully", Toast.LENGTH_SHORT).show();
                        // The "send" extra set to "edit" marks edit mode. UPIId and UPIDetailId
                        // are joined with "" so they are passed as strings whatever their getter
                        // types are.
                        Intent intent = new Intent(context, UpiMasterPost.class);
                        intent.putExtra("send","edit");
                        intent.putExtra("Name", items.get(selectedposition).getName());
                        intent.putExtra("Mobile", items.get(selectedposition).getMobile());
                        intent.putExtra("UPIId", ""+items.get(selectedposition).getUPIId());
                        intent.putExtra("UPIDetailId", ""+items.get(selectedposition).getUPIDetailId());
                        intent.putExtra("Mode", items.get(selectedposition).getMode());
                        intent.putExtra("ModeName", items.get(selectedposition).getModeName().toString());
                        Log.d("eerirefdjrefdr", "onTextChanged: "+items.get(selectedposition).getModeName().toString());
                        Log.d("modefnevd", "onTextChanged: "+items.get(selectedposition).getMode().toString());
                        context.startActivity(intent);
                        Log.d("checkRegisteredUserresultNo", "checkRegisteredUser: " + mobileNo);

                    } else {
                        otp.getText().clear();

                        Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * Request code passed to requestPermissions; the grant result goes to the hosting activity's
     * onRequestPermissionsResult.
     */
    private int RECORD_REQUEST_CODE = 101;
    /**
     * The context must be an Activity because of the cast. Both branches call sendOTP, so the OTP
     * is requested without waiting for the asynchronous permission answer.
     */
    private void reqRequest(String mobile, PinView otp, TextView resend) {
        int sPermission = ContextCompat.checkSelfPermission(context , Manifest.permission.RECEIVE_SMS);

        if (sPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context , new String[]{Manifest.permission.RECEIVE_SMS}, RECORD_REQUEST_CODE);
            sendOTP(mobile,otp,resend );
        } else {
            sendOTP(mobile,otp ,resend);
        }
    }
    /**
     * Updater id that deletecardupi sends to Deleteupi; the UpdatedBy parameter is not used in
     * that call.
     */
    int UpdatedBys=2;
    /**
     * Sends the status change through Deleteupi. Any successful HTTP response restarts
     * UpiMasterMain to reload the list, and a network failure gives the user no message.
     */
    private void  deletecardupi( Integer BranchId,Integer CompId,Integer AppId,Integer UpdatedBy ,Integer Mode,String UPIDetailId,String ActiveStatus) {
        APIClientNew request = APIClientNew.getapiClient();

        Call<CommonData> call = request.getapiInterface().Deleteupi(BranchId,CompId,AppId,UpdatedBys ,Mode,UPIDetailId,ActiveStatus);

        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {

                Log.d("CheckUPIDAta", "3: "+response.raw());

                if (response.isSuccessful()) {
                    context.startActivity(new Intent(context,UpiMasterMain.class));
                }

            }
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {

            }
        });

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no cards.
        return items != null ? items.size() : 0;
    }



    /**
     * Holds the card's views, looked up once per inflation; noData may be null when the layout has
     * no such view, which showNoDataImage checks for.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sno,Name,mobileno,upiid,upiname,status;
        ImageView edit,delete,noData;

        public ViewHolder(View itemView) {
            super(itemView);

            sno=itemView.findViewById(R.id.sno);
            Name=itemView.findViewById(R.id.Name);
            mobileno=itemView.findViewById(R.id.mobileno);
            upiid=itemView.findViewById(R.id.upiid);
            upiname=itemView.findViewById(R.id.upiname);
            edit=itemView.findViewById(R.id.edit);
            delete=itemView.findViewById(R.id.delete);
            status=itemView.findViewById(R.id.status);
            noData = itemView.findViewById(R.id.noData);
        }
    }

}
