/*
 * Runs a payment checkout inside a WebView. On create it POSTs the access code and order id from
 * the launching Intent to an RSA-key URL with Volley and keeps the returned key text in vResponse.
 * RenderView then encrypts amount and currency with that key into encVal off the main thread,
 * builds the WebView and POSTs the order, billing and delivery extras plus enc_val to the
 * gateway's transaction page. When a page ends on a response or cancel handler URL, injected
 * JavaScript hands the page HTML back to MyJavaScriptInterface, which reads order_status and
 * routes either to StatusActivity or back to the screen named by classType. A failure at any step
 * shows an alert whose OK button closes the activity.
 */
package com.example.retailapllication.masters.invoicedetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.retailapllication.KioskSales.KioskSalesHomePageActivity;
import com.example.retailapllication.R;
import com.example.retailapllication.masters.chooseyourplan.ChooseYourPlan;
import com.example.retailapllication.utils.CCAvenueUtility.LoadingDialog;
import com.example.retailapllication.utils.CCAvenueUtility.RSAUtility;
import com.example.retailapllication.utils.CCAvenueUtility.ServiceUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Created in RenderView.onPostExecute only after encryption succeeds, so it stays null until
     * then.
     */
    private WebView webview;
    /**
     * Set by onCreateWindow when page script opens a new window, and cleared when a handler page
     * closes the popup.
     */
    private WebView popupWebView;
    private Dialog popupDialog;
    /**
     * Holds every payment extra; it is read again in RenderView long after onCreate, so the
     * launching Intent must carry all of them.
     */
    Intent mainIntent;
    /**
     * Key text returned by the RSA-key URL, with any trailing HTML document cut off; RenderView
     * uses it as the encryption key.
     */
    String vResponse;
    /**
     * encVal is written on RenderView's background thread and read in onPostExecute; classType and
     * AmountIntent decide where the back and result navigation goes and are passed on unchanged.
     */
    String encVal, classType,AmountIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        mainIntent = getIntent();
        classType = getIntent().getStringExtra("inetnt_class_type");
            AmountIntent=getIntent().getStringExtra("AmountIntent");
        // Keep the soft keyboard hidden initially
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Log.d("IntentClassType", "Class Type: " + classType);

        // Starts the only chain of work: the key request, then RenderView, then the WebView POST,
        // so nothing is shown until the key arrives.
        get_RSA_key(
                mainIntent.getStringExtra("access_code"),
                mainIntent.getStringExtra("order_id")
        );
    }


    // Extracts the value attribute of the named field from the response HTML
    public String getValue(String page, String tag) {
        // Returned unchanged when the field is missing or matching throws, so callers see an empty
        // status rather than null.
        String strName = "";
        try {
            // Matches name="TAG" followed by whitespace and value="..."; for a page containing
            // name="order_status" value="Success" with tag order_status, group 1 is Success. The
            // tag is not quoted, so regex characters in it act as pattern syntax.
            String patternStr = "name=\"" + tag + "\"\\s+value=\"([^\"]*)\"";
            Pattern r = Pattern.compile(patternStr);
            Matcher m = r.matcher(page);

            if (m.find()) {
                strName = m.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strName;
    }

    public void get_RSA_key(String ac, String od) {
        Log.d("LOADER", "Showing RSA loading dialogac:- "+ac+" , od:- "+od);
        // Shown before the request and cancelled in both the success and error listeners, so
        // exactly one of them closes it.
        LoadingDialog.showLoadingDialog(this, "Loading...");
        final String vac = ac;
        final String vod = od;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                mainIntent.getStringExtra("rsa_key_url"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.cancelLoading();
                        Log.d("RSA_RESPONSE", "RSA_KEY_URL"+ mainIntent.getStringExtra("rsa_key_url"));
                        Log.d("RSA_RESPONSE", response);
                        if (response != null && !response.equals("")) {
                            // Keeps only the text before any HTML document the server appends, so
                            // "abc\n<!DOCTYPE html>..." becomes "abc".
                            vResponse = response.split("<!DOCTYPE")[0].trim();
                            // A server-side error marker is shown to the user, and OK then closes
                            // the activity instead of trying to encrypt.
                            if (vResponse.contains("!ERROR!")) {
                                show_alert(vResponse);
                            } else {
                                // Encryption and page setup run only after vResponse has been set
                                // here.
                                new RenderView().execute();
                            }
                        } else {
                            show_alert("No response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.cancelLoading();
                        Log.e("RSA_ERROR", "Volley error: " + error.getMessage(), error);
                        show_alert("Network error: " + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded POST body.
                Map<String, String> params = new HashMap<>();
                params.put("access_code", vac);
                params.put("order_id", vod);
                return params;
            }
        };

        // A 30000 ms timeout with one retry and backoff multiplier 1.0; Volley grows the timeout
        // by timeout times multiplier, so the retry waits up to 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000, 1, 1.0f));
        // A fresh queue is made on every call; this method runs once per onCreate.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    public void show_alert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error!!!");
        // The regex is an escaped newline, so every line break is removed, turning "a\nb" into
        // "ab".
        alertDialog.setMessage(msg.contains("\n") ? msg.replaceAll("\\\n", "") : msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any error alert ends the checkout; the user is returned to whatever
                        // activity lies below.
                        finish();
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Handle navigation based on class type
        if ("mobScreen".equalsIgnoreCase(classType)) {
            Intent intent = new Intent(this, ChooseYourPlan.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AmountIntent", AmountIntent);
            startActivity(intent);
            finish();
        } else if ("KIOSK".equalsIgnoreCase(classType)) {
            Intent intent = new Intent(this, KioskSalesHomePageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AmountIntent", AmountIntent);
            startActivity(intent);
            finish();
        } else {
            // Default fallback
            Intent intent = new Intent(this, ChooseYourPlan.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AmountIntent", AmountIntent);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs encryption in doInBackground and then all view work in onPostExecute, which runs on the
     * main thread.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String vEncVal = ServiceUtility.chkNull(vResponse).toString();
            // When the key is empty or carries an error marker, encVal is left as it was, which is
            // null on the first run, and onPostExecute then shows the encryption failure alert.
            if (!vEncVal.equals("") && !vEncVal.contains("ERROR")) {
                StringBuilder vEncValBuilder = new StringBuilder();
                vEncValBuilder.append(ServiceUtility.addToPostParams("amount", mainIntent.getStringExtra("amount")));
                vEncValBuilder.append(ServiceUtility.addToPostParams("currency", mainIntent.getStringExtra("currency")));
                // The last character of the built parameter string is dropped before it is
                // encrypted with the key text from vResponse.
                encVal = RSAUtility.encrypt(vEncValBuilder.substring(0, vEncValBuilder.length() - 1), vResponse);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();

            // Stops before any WebView is created, so a failed encryption never reaches the
            // gateway.
            if (encVal == null || encVal.trim().isEmpty()) {
                show_alert("Encryption failed. Please try again.");
                return;
            }

            RelativeLayout layout = findViewById(R.id.webview_container);
            // The main WebView is built on the application context, while the popup below uses the
            // activity.
            webview = new WebView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            webview.setLayoutParams(layoutParams);
            layout.addView(webview);

            WebSettings settings = webview.getSettings();
            // JavaScript is needed for the gateway pages and for the injected HTMLOUT call;
            // multiple-window support is what routes window.open to onCreateWindow below.
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
            settings.setDomStorageEnabled(true);

            webview.clearFocus();
            webview.setFocusable(true);
            webview.setFocusableInTouchMode(true);

            // Touch listener to ensure text input focus
            webview.setOnTouchListener((v, event) -> {
                v.requestFocus();
                return false;
            });

            // Keep the keyboard hidden when the WebView gets focus
            webview.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            });

            // Declared here so both the main WebView and each popup can register it under the same
            // HTMLOUT name used by the injected script.
            class MyJavaScriptInterface {
                @JavascriptInterface
                public void processHTML(String html) {
                    // Reads the status from the HTML sent by the injected script in
                    // onPageFinished; a missing field yields an empty string, which falls through
                    // to the unknown branch.
                    String status = getValue(html, "order_status");
                    Log.d("CCAvenue_Response", "HTML: " + html);
                    Log.d("CCAvenue_Status", "Status: " + status);

                    // The comparisons ignore case, so "success" and "SUCCESS" both count as
                    // Success.
                    if ("Aborted".equalsIgnoreCase(status)) {
                        Toast.makeText(getApplicationContext(), "Transaction Cancelled!", Toast.LENGTH_SHORT).show();
                        navigateBack("Cancelled");
                    } else if ("Failure".equalsIgnoreCase(status)) {
                        Toast.makeText(getApplicationContext(), "Transaction Failed!", Toast.LENGTH_SHORT).show();
                        navigateBack("Failed");
                    } else if ("Success".equalsIgnoreCase(status)) {
                        Toast.makeText(getApplicationContext(), "Transaction Successful!", Toast.LENGTH_SHORT).show();

                        // Move to StatusActivity on success
                        Intent intent = new Intent(WebViewActivity.this, StatusActivity.class);
                        // Only a successful payment goes to StatusActivity; every other status
                        // goes back through navigateBack.
                        intent.putExtra("transStatus", "Success");
                        intent.putExtra("AmountIntent", AmountIntent);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Transaction Status Unknown!", Toast.LENGTH_SHORT).show();
                        navigateBack("Unknown");
                    }
                }

                /**
                 * Uses the same class-type routing as onBackPressed and also passes the status
                 * string to the screen it opens.
                 */
                private void navigateBack(String status) {
                    Intent intent;
                    if ("mobScreen".equalsIgnoreCase(classType)) {
                        intent = new Intent(WebViewActivity.this, ChooseYourPlan.class);
                    } else if ("KIOSK".equalsIgnoreCase(classType)) {
                        intent = new Intent(WebViewActivity.this, KioskSalesHomePageActivity.class);
                    } else {
                        intent = new Intent(WebViewActivity.this, ChooseYourPlan.class);
                    }
                    // CLEAR_TOP removes activities above the target if it is already in the task,
                    // so the checkout cannot be reached again with Back.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("transStatus", status);
                    intent.putExtra("AmountIntent", AmountIntent);
                    startActivity(intent);
                    finish();
                }
            }

            // The name must match window.HTMLOUT in the injected script; if it differs,
            // processHTML is never called.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // UPI links are handed to an installed app through ACTION_VIEW; returning true
                    // keeps the WebView from trying to load the scheme itself.
                    if (url.startsWith("upi://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(WebViewActivity.this, "No UPI app found", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(WebViewActivity.this, "Error opening UPI", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                    // Every other URL loads normally inside the WebView.
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Skipped while the activity is finishing, so no dialog is opened on a closing
                    // activity.
                    if (!isFinishing()) {
                        LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LoadingDialog.cancelLoading();

                    // Reaching a response or cancel handler in the main view closes any open popup
                    // and drops its reference.
                    if (url.contains("/ccavResponseHandler") || url.contains("/ccavCancelHandler")) {
                        if (popupDialog != null && popupDialog.isShowing()) {
                            popupDialog.dismiss();
                            popupWebView = null;
                        }
                    }

                    if (url.contains("/ccavResponseHandler") || url.contains("/ccavCancelHandler")) {
                        // Runs script in the loaded page that wraps the html element's inner HTML
                        // in head tags and passes it to processHTML, which is how the Java side
                        // sees the order status.
                        view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }
            });

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // Called for window.open because multiple windows are enabled; the popup is
                    // built on the activity so it can sit in a Dialog.
                    popupWebView = new WebView(WebViewActivity.this);

                    WebSettings popupSettings = popupWebView.getSettings();
                    popupSettings.setJavaScriptEnabled(true);
                    popupSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    popupSettings.setSupportMultipleWindows(true);
                    popupSettings.setDomStorageEnabled(true);
                    // The popup gets its own interface instance, so a result page that finishes
                    // inside the popup is still read.
                    popupWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

                    popupWebView.setFocusable(true);
                    popupWebView.setFocusableInTouchMode(true);

                    // A plain chrome client, so the popup cannot open further windows through
                    // onCreateWindow.
                    popupWebView.setWebChromeClient(new WebChromeClient());
                    popupWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                            if (!isFinishing()) {
                                LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
                            }
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            Log.d("PopupWebView", "Page finished: " + url);

                            LoadingDialog.cancelLoading();

                            // Closes the popup on a response or cancel handler URL, or on a
                            // /receive/ URL while the dialog is showing.
                            if (url.contains("/ccavResponseHandler") || url.contains("/ccavCancelHandler") ||
                                    (url.contains("/receive/") && popupDialog != null && popupDialog.isShowing())) {
                                popupDialog.dismiss();
                                popupWebView = null;
                            }

                            if (url.contains("/ccavResponseHandler") || url.contains("/ccavCancelHandler")) {
                                view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                            }
                        }
                    });

                    // The popup is shown full screen in a cancelable dialog, so Back closes the
                    // popup first rather than the checkout.
                    popupDialog = new Dialog(WebViewActivity.this);
                    popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    popupDialog.setContentView(popupWebView);
                    popupDialog.setCancelable(true);

                    Window window = popupDialog.getWindow();
                    if (window != null) {
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Also make popup dialog adjust for keyboard
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    popupDialog.show();

                    // Handing the new WebView back through the transport and sending the message
                    // is what lets the opener's window.open use it; returning true reports that a
                    // window was created.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(popupWebView);
                    resultMsg.sendToTarget();
                    return true;
                }
            });

            String postData;
            try {
                // Every value is URL-encoded as UTF-8 so characters such as & or = inside a value
                // cannot split fields; "A&B" becomes "A%26B". enc_val carries the encrypted amount
                // and currency from doInBackground.
                postData = "access_code=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8")
                        + "&merchant_id=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8")
                        + "&order_id=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8")
                        + "&redirect_url=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8")
                        + "&cancel_url=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8")
                        + "&billing_tel=" + URLEncoder.encode(mainIntent.getStringExtra("billing_tel"), "UTF-8")
                        + "&billing_email=" + URLEncoder.encode(mainIntent.getStringExtra("billing_email"), "UTF-8")
                        + "&enc_val=" + URLEncoder.encode(encVal, "UTF-8")
                        + "&billing_name=" + URLEncoder.encode(mainIntent.getStringExtra("billing_name"), "UTF-8")
                        + "&billing_address=" + URLEncoder.encode(mainIntent.getStringExtra("billing_address"), "UTF-8")
                        + "&billing_city=" + URLEncoder.encode(mainIntent.getStringExtra("billing_city"), "UTF-8")
                        + "&billing_state=" + URLEncoder.encode(mainIntent.getStringExtra("billing_state"), "UTF-8")
                        + "&billing_zip=" + URLEncoder.encode(mainIntent.getStringExtra("billing_zip"), "UTF-8")
                        + "&billing_country=" + URLEncoder.encode(mainIntent.getStringExtra("billing_country"), "UTF-8")
                        + "&delivery_name=" + URLEncoder.encode(mainIntent.getStringExtra("delivery_name"), "UTF-8")
                        + "&delivery_address=" + URLEncoder.encode(mainIntent.getStringExtra("delivery_address"), "UTF-8")
                        + "&delivery_city=" + URLEncoder.encode(mainIntent.getStringExtra("delivery_city"), "UTF-8")
                        + "&delivery_zip=" + URLEncoder.encode(mainIntent.getStringExtra("delivery_zip"), "UTF-8")
                        + "&delivery_country=" + URLEncoder.encode(mainIntent.getStringExtra("delivery_country"), "UTF-8")
                        + "&delivery_tel=" + URLEncoder.encode(mainIntent.getStringExtra("delivery_tel"), "UTF-8")
                        + "&merchant_param1=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param1"), "UTF-8")
                        + "&merchant_param2=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param2"), "UTF-8")
                        + "&merchant_param3=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param3"), "UTF-8")
                        + "&merchant_param4=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param4"), "UTF-8")
                        + "&merchant_param5=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_param5"), "UTF-8")
                        + "&payment_option=" + URLEncoder.encode(mainIntent.getStringExtra("payment_option"), "UTF-8")
                        + "&card_type=" + URLEncoder.encode(mainIntent.getStringExtra("card_type"), "UTF-8")
                        + "&card_name=" + URLEncoder.encode(mainIntent.getStringExtra("card_name"), "UTF-8")
                        + "&data_accept=" + URLEncoder.encode(mainIntent.getStringExtra("data_accept"), "UTF-8")
                        + "&language=" + URLEncoder.encode(mainIntent.getStringExtra("language"), "UTF-8");

                // Sends the form as a POST body, so the first page loaded is the gateway's reply
                // to this order; the catch only covers the encoding name, and nothing is loaded if
                // it is thrown.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
