/*
 * Shows a full-screen dialog that cannot be cancelled, and loads a given URL in a WebView with
 * JavaScript and DOM storage enabled. The dialog closes itself once a loaded page's URL contains
 * the gateway's response or cancel handler path. The URL is fixed at construction and loaded in
 * onCreateDialog; getWebView returns null until that has run.
 */
package com.example.retailapllication.masters.invoicedetail;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.retailapllication.R;

public class OtpWebViewDialog extends DialogFragment {

    private WebView otpWebView;
    private String urlToLoad;

    // Constructor to accept the URL
    public OtpWebViewDialog(String url) {
        this.urlToLoad = url;
    }

    // Getter to allow access to WebView from outside
    public WebView getWebView() {
        return otpWebView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_web_otp);
        // Back presses and outside taps don't close it, so only the handler check below dismisses
        // it.
        dialog.setCancelable(false);

        otpWebView = dialog.findViewById(R.id.otp_webview);
        otpWebView.getSettings().setJavaScriptEnabled(true);
        otpWebView.getSettings().setDomStorageEnabled(true);

        otpWebView.setWebChromeClient(new WebChromeClient());
        otpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Close once the gateway redirects to a response or cancel handler
                if (url.contains("/ccavResponseHandler") || url.contains("/ccavCancelHandler")) {
                    dismiss();
                }
            }
        });

        // With a null URL nothing is loaded and the WebView stays blank.
        if (urlToLoad != null) {
            otpWebView.loadUrl(urlToLoad);
        }

        return dialog;
    }
}
