/*
 * Gathers static helpers used across screens. Form helpers toggle errors on TextInputLayout and
 * EditText views, and the network helpers enqueue Retrofit calls and act inside their callbacks,
 * so their effects arrive later. The print builders turn report, bill and token beans into the
 * tagged text AsyncEscPosPrinter takes, sharing row, header, amount and totals; most return the
 * job for the caller to run, while printTCPTokenReprint runs its own. printUsb only asks for
 * permission and leaves printing to the caller's receiver. getapplicationPreference is the one
 * instance method, so callers need an object for it.
 */
package com.example.retailapllication.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.tcp.TcpConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.connection.usb.UsbPrintersConnections;
import com.example.retailapllication.TokenActivity;
import com.example.retailapllication.apiNew.APIClientCommonNew;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.async.AsyncEscPosPrinter;
import com.example.retailapllication.async.AsyncTcpEscPosPrint;
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile;
import com.example.retailapllication.bean.AllDatewiserefordResponce;
import com.example.retailapllication.bean.AnotherDeviceLogOut;
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainGet;
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes;
import com.example.retailapllication.bean.CategoryReportResGet;
import com.example.retailapllication.bean.DateWiseDataResMobScreen;
import com.example.retailapllication.bean.DateWiseMainOrderDetailScreen;
import com.example.retailapllication.bean.DateWiseMainRes;
import com.example.retailapllication.bean.ExtraChargeDetail;
import com.example.retailapllication.bean.ItemWiseMainRes;
import com.example.retailapllication.bean.OrderDetail;
import com.example.retailapllication.bean.OrderDtlDetail;
import com.example.retailapllication.bean.OrderPaymentDtl;
import com.example.retailapllication.bean.RePrintMainRes;
import com.example.retailapllication.bean.RePrintProductDetail;
import com.example.retailapllication.bean.RePrintTaxDetails;
import com.example.retailapllication.bean.UserSessionIdMain;
import com.example.retailapllication.bean.alldatewiseOrderDetail;
import com.example.retailapllication.bean.individualdateResponce;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by many screens: form errors, the snackbar, the session checks and the ESC/POS
 * print jobs of the reports and reprints.
 */
public class Commonmethods {

    /** Action of the USB permission broadcast; the screens' receivers check for it. */
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Called once per getapplicationPreference request, on success and on failure alike.
     */
    public interface ApplicationPreferenceCallback {
        void onResult(List<ApplicationPrefferenceMappingMainRes> applicationres);
    }

    /**
     * Counterpart of ShowError: the message is removed first, then the error area is disabled so
     * it takes no space.
     */
    public static void ErrorClear(TextInputLayout layout) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    public static void ShowError(TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    /**
     * requestFocus moves the cursor to the field, which is where EditText shows its error popup.
     */
    public static void showErrorEditText(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    /**
     * Leaves focus where it is, unlike showErrorEditText.
     */
    public static void clearErrorEditText(EditText editText) {
        editText.setError(null);
    }

    /** A long snackbar with the message, the icon drawn before it. */
    public static void snackbarError(String message, Activity activity, Drawable icon) {
        // android.R.id.content is the activity's content root, so the snackbar anchors to the
        // whole screen.
        View root = activity.findViewById(android.R.id.content);
        // A null message is shown as an empty snackbar instead of being passed on.
        Snackbar snackbar = Snackbar.make(root, message == null ? "" : message, Snackbar.LENGTH_LONG);
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The text view is looked up by the Material id; if it is missing, or no icon is given,
        // the snackbar shows plain text.
        if (text != null && icon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            // The padding is in pixels, not dp, so the gap looks narrower on denser screens.
            text.setCompoundDrawablePadding(16);
        }
        snackbar.show();
    }

    /** The application preferences of appId (an empty list when the call fails). */
    public void getapplicationPreference(int appId, ApplicationPreferenceCallback callback) {
        // Goes through APIClientNew, while the session calls below use APIClientCommonNew.
        APIClientNew.getapiClient().getapiInterface().getApplicationPreferenceMapping(appId)
                .enqueue(new Callback<ApplicationPrefferenceMappingMainGet>() {
                    @Override
                    public void onResponse(Call<ApplicationPrefferenceMappingMainGet> call, Response<ApplicationPrefferenceMappingMainGet> response) {
                        // data stays null on an error code or an empty body, and getData may
                        // itself return null; both become an empty list below.
                        List<ApplicationPrefferenceMappingMainRes> data = null;
                        if (response.isSuccessful() && response.body() != null) {
                            data = response.body().getData();
                        }
                        callback.onResult(data == null ? new ArrayList<>() : data);
                    }

                    @Override
                    public void onFailure(Call<ApplicationPrefferenceMappingMainGet> call, Throwable t) {
                        Log.e("applicationPreference", "onFailure: " + t);
                        // Network failures also report an empty list, so callers cannot tell a
                        // failure from an app with no preferences.
                        callback.onResult(new ArrayList<>());
                    }
                });
    }

    /**
     * Asks whether sessionId is still this user's active session; when the server says it is not
     * (the user signed in on another device), the screen goes back to TokenActivity.
     */
    public static void getUserSessionIdYesOrNo(Integer userId, String sessionId, Activity activity) {
        // Only a non-null status other than 1 acts: status 1, a missing status, an error code or a
        // network failure leave the screen as it is.
        APIClientCommonNew.getapiClient().getapiInterface().getUserSessionId(userId, sessionId)
                .enqueue(new Callback<UserSessionIdMain>() {
                    @Override
                    public void onResponse(Call<UserSessionIdMain> call, Response<UserSessionIdMain> response) {
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getStatusCode() != null && response.body().getStatusCode() != 1) {
                            Toast.makeText(activity, "You are logged in on another device", Toast.LENGTH_SHORT).show();
                            // Clears only the API_DATA preferences file; POZO_RETAIL and the
                            // static token are not touched here.
                            activity.getSharedPreferences("API_DATA", Context.MODE_PRIVATE).edit().clear().apply();
                            Intent intent = new Intent(activity, TokenActivity.class);
                            intent.putExtra(CommonConstatnts.KEY_NAME_LOGOUT, CommonConstatnts.KEY_VALUE_LOGOUT);
                            // NEW_TASK with CLEAR_TASK removes every activity of the task, so back
                            // cannot return to a signed-out screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserSessionIdMain> call, Throwable t) {
                        Log.e("UserSessionId", "onFailure: " + t);
                    }
                });
    }

    /**
     * PUT Logout: flag "Y" signs the other devices out and keeps the new session id in
     * LOG_OUT_DEVICE; "N" ends this device's session.
     */
    public static void getOtherDeviceLogInandOut(int userId, String flag) {
        // The body is {"UserId": userId, "Generate": flag}, sent as a JSON string.
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", userId);
            json.put("Generate", flag);
        } catch (JSONException e) {
            // put with these literal keys cannot fail, so the rethrow only satisfies the checked
            // exception.
            throw new RuntimeException(e);
        }
        APIClientCommonNew.getapiClient().getapiInterface().getanotherdevicelogout(json.toString())
                .enqueue(new Callback<AnotherDeviceLogOut>() {
                    @Override
                    public void onResponse(Call<AnotherDeviceLogOut> call, Response<AnotherDeviceLogOut> response) {
                        // The reply is read only for flag "Y"; with "N", success or failure
                        // changes nothing locally.
                        if (response.isSuccessful() && response.body() != null && "Y".equals(flag)) {
                            CommonConstatnts.LOG_OUT_DEVICE = response.body().getResponse();
                        }
                    }

                    @Override
                    public void onFailure(Call<AnotherDeviceLogOut> call, Throwable t) {
                        Log.e("OtherDeviceLogOut", "onFailure: " + t);
                    }
                });
    }

    /**
     * Registers usbReceiver for the permission result and asks for permission on the first USB
     * printer; the receiver prints once the permission arrives.
     */
    public static void printUsb(Activity activity, BroadcastReceiver usbReceiver) {
        // Takes the first USB printer already attached; with several attached, only that one is
        // asked.
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(activity);
        UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        // Either one missing ends here with a toast, before any receiver is registered.
        if (usbConnection == null || usbManager == null) {
            Toast.makeText(activity, "No USB printer found", Toast.LENGTH_SHORT).show();
            return;
        }
        // The package on the intent limits the broadcast to this app, and FLAG_MUTABLE lets
        // UsbManager add the device and granted extras to it.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(activity, 0,
                new Intent(ACTION_USB_PERMISSION).setPackage(activity.getPackageName()), PendingIntent.FLAG_MUTABLE);
        // Registered on every call and never unregistered here, so the caller must unregister it;
        // the answer arrives at usbReceiver as an ACTION_USB_PERMISSION broadcast.
        ContextCompat.registerReceiver(activity, usbReceiver, new IntentFilter(ACTION_USB_PERMISSION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        usbManager.requestPermission(usbConnection.getDevice(), permissionIntent);
    }

    private static String amount(Double value) {
        // A null amount prints "0.00", and 1250.5 prints "1250.50" with a dot in any locale.
        return String.format(Locale.ENGLISH, "%.2f", value == null ? 0.0 : value);
    }

    private static String row(Object left, Object right) {
        // row("Tax", "5.00") yields [L]Tax[R]5.00 and a line break: left text, then the rest
        // pushed to the right edge of the same line.
        return "[L]" + left + "[R]" + right + "\n";
    }

    private static StringBuilder header(String title, String branchName, String fromDate, String toDate) {
        StringBuilder text = new StringBuilder();
        // A null branch name prints an empty large line rather than "null".
        text.append("[C]<b><font size='big'>").append(branchName == null ? "" : branchName).append("</font></b>\n");
        text.append("[C]<b>").append(title).append("</b>\n");
        text.append(row("From: " + fromDate, "To: " + toDate));
        // The same dashed literal is repeated in every builder below.
        text.append("[L]-----------------------------------------\n");
        return text;
    }

    /**
     * Date-wise report: one line per payment method (or, for the phone reports hub's all-users and
     * one-user reports, per day and mode), then the day totals. mainData holds the tablet bean
     * (DateWiseMainRes) or a phone one (DateWiseDataResMobScreen, AllDatewiserefordResponce,
     * individualdateResponce).
     */
    public static AsyncEscPosPrinter getAsyncEscPosPrinterDatewise(Context context, UsbConnection printerConnection,
                                                                   String fromDate, String toDate, List<?> orderDetails,
                                                                   List<?> mainData, String branchName) {
        // Payment rows come from orderDetails, and the totals come only from the first element of
        // mainData.
        StringBuilder text = header("Date Wise Sales Report", branchName, fromDate, toDate);
        text.append(row("Payment (Count)", "Amount"));
        // Elements of any other type are skipped; the phone one-user and all-users beans print a
        // date row, then four fixed payment modes.
        for (Object o : orderDetails) {
            if (o instanceof DateWiseMainOrderDetailScreen) {
                DateWiseMainOrderDetailScreen d = (DateWiseMainOrderDetailScreen) o;
                // A Cash row with count 4 and bill 1250.5 prints Cash (4) on the left and 1250.50
                // on the right.
                text.append(row(d.getPaymentMethod() + " (" + d.getCountOfPaymentType() + ")", amount(d.getBillAmount())));
            } else if (o instanceof alldatewiseOrderDetail) {
                alldatewiseOrderDetail d = (alldatewiseOrderDetail) o;
                text.append(row(d.getDate(), ""));
                // count and amount turn missing values into 0 and 0.00, so a day without card
                // sales still prints Card (0) and 0.00.
                text.append(row("Cash (" + count(d.getCashCount()) + ")", amount(d.getCashAmount())));
                text.append(row("UPI (" + count(d.getUpiCount()) + ")", amount(d.getUpiAmount())));
                text.append(row("Card (" + count(d.getCardCount()) + ")", amount(d.getCardAmount())));
                text.append(row("Credit (" + count(d.getCreditCount()) + ")", amount(d.getCreditAmount())));
            }
        }
        text.append("[L]-----------------------------------------\n");
        // An empty mainData prints no totals, and so does a first element of any other type.
        Object o = mainData.isEmpty() ? null : mainData.get(0);
        if (o instanceof DateWiseMainRes) {
            DateWiseMainRes m = (DateWiseMainRes) o;
            totals(text, m.getOrders(), m.getTotalBillAmount(), m.getTaxAmount(), m.getTotalNetAmount());
        } else if (o instanceof DateWiseDataResMobScreen) {
            DateWiseDataResMobScreen m = (DateWiseDataResMobScreen) o;
            totals(text, m.getOrders(), m.getTotalBillAmount(), m.getTaxAmount(), m.getTotalNetAmount());
        } else if (o instanceof AllDatewiserefordResponce) {
            AllDatewiserefordResponce m = (AllDatewiserefordResponce) o;
            totals(text, m.getOrders(), m.getTotalBillAmount(), m.getTaxAmount(), m.getTotalNetAmount());
        } else if (o instanceof individualdateResponce) {
            individualdateResponce m = (individualdateResponce) o;
            totals(text, m.getOrders(), m.getTotalBillAmount(), m.getTaxAmount(), m.getTotalNetAmount());
        }
        // Every builder here uses these same printer arguments; the job is returned unsent for the
        // caller to run.
        return new AsyncEscPosPrinter(printerConnection, 203, 80f, 45).addTextToPrint(text.toString());
    }

    private static int count(Integer value) {
        return value == null ? 0 : value;
    }

    private static void totals(StringBuilder text, Object orders, Double bill, Double tax, Double net) {
        text.append(row("Orders", orders));
        text.append(row("Bill Amount", amount(bill)));
        text.append(row("Tax Amount", amount(tax)));
        text.append(row("<b>Net Amount</b>", "<b>" + amount(net) + "</b>"));
    }

    /** Item-wise report ("I") or category-wise report ("C"): quantity and amount per line. */
    public static AsyncEscPosPrinter getAsyncEscPosPrinterItemWise(Context context, UsbConnection printerConnection,
                                                                   String fromDate, String toDate, List<ItemWiseMainRes> itemData,
                                                                   List<CategoryReportResGet> categoryData, String switchVariable,
                                                                   String branchName) {
        // Any value other than "C", null included, selects the item-wise report.
        boolean category = "C".equals(switchVariable);
        StringBuilder text = header(category ? "Category Wise Sales Report" : "Item Wise Sales Report", branchName, fromDate, toDate);
        text.append(row(category ? "Category (Qty)" : "Item (Qty)", "Amount"));
        // The total is summed while printing, with null amounts counted as 0, rather than taken
        // from the server.
        double total = 0;
        if (category) {
            // Only the list for the chosen mode is read; the other one may be null.
            for (CategoryReportResGet c : categoryData) {
                text.append(row(c.getProdCatName() + " (" + c.getSalesQty() + ")", amount(c.getTotalAmt())));
                total += c.getTotalAmt() == null ? 0 : c.getTotalAmt();
            }
        } else {
            for (ItemWiseMainRes i : itemData) {
                text.append(row(i.getProdName() + " (" + i.getSalesQty() + ")", amount(i.getTotalAmt())));
                total += i.getTotalAmt() == null ? 0 : i.getTotalAmt();
            }
        }
        text.append("[L]-----------------------------------------\n");
        text.append(row("<b>Total</b>", "<b>" + amount(total) + "</b>"));
        return new AsyncEscPosPrinter(printerConnection, 203, 80f, 45).addTextToPrint(text.toString());
    }

    /**
     * The reprinted bill: bill number and date, tax lines and payments. Null when the token-only
     * setting is on (only the tokens are reprinted) or there is no bill.
     */
    public static AsyncEscPosPrinter getAsyncEscPosPrinterReprint(Context context, DeviceConnection printerConnection,
                                                                  List<RePrintMainRes> reprintData, List<RePrintTaxDetails> taxDetails,
                                                                  Boolean printLogoVisible, Boolean printGreetingsVisible,
                                                                  List<OrderPaymentDtl> paymentDetails, Boolean tokenOnly,
                                                                  List<ApplicationPrefferenceMappingMainRes> applicationPreferences) {
        // Boolean.TRUE.equals treats a null tokenOnly as false, so a null flag still prints the
        // bill.
        if (Boolean.TRUE.equals(tokenOnly) || reprintData == null || reprintData.isEmpty() || reprintData.get(0) == null) {
            return null;
        }
        // Only the first bill of reprintData is printed; any further entries are ignored.
        RePrintMainRes bill = reprintData.get(0);
        StringBuilder text = new StringBuilder();
        // Only a reprint is a duplicate; the paid bill's first receipt goes through the same receiver.
        if (!(context instanceof SalesScreenMobile) || ((SalesScreenMobile) context).getDuplicateBill()) {
            // Any other screen always marks the bill as a duplicate; SalesScreenMobile does so
            // only when getDuplicateBill is true.
            text.append("[C]<b><font size='big'>DUPLICATE BILL</font></b>\n");
        }
        text.append(row("Bill No: " + bill.getSalesId(), ""));
        text.append(row("Order: " + bill.getOrderId(), ""));
        text.append(row("Date: " + bill.getSalesDate(), ""));
        text.append("[L]-----------------------------------------\n");
        // total sums the item amounts and paid sums the payments; both matter only when the bill
        // has no net amount.
        double total = 0;
        // With no product details there are no item lines, no extra charges and no divider, and
        // total stays 0.
        if (bill.getProductDetails() != null) {
            for (RePrintProductDetail item : bill.getProductDetails()) {
                if (item == null) continue;
                text.append(row(item.getProdName() + " x " + item.getSalesQty(), amount(item.getTotalAmt())));
                total += item.getTotalAmt() == null ? 0 : item.getTotalAmt();
            }
            // An extra charge of the bill or of an item is a line of its own.
            if (bill.getExtraChargeDetails() != null) {
                for (ExtraChargeDetail charge : bill.getExtraChargeDetails()) {
                    // Extra charge amounts are printed but not added to total.
                    text.append(row(charge.getExtraChargeType(), amount(charge.getTotalAmt())));
                }
            }
            text.append("[L]-----------------------------------------\n");
        }
        // Lines without a tax (an untaxed sale) have no tax name and no row.
        for (RePrintTaxDetails tax : taxDetails) {
            // taxDetails is looped without a null check, so callers pass an empty list when there
            // are no taxes.
            if (tax.getTaxIdName() != null) text.append(row(tax.getTaxIdName(), amount(tax.getTaxAmt())));
        }
        double paid = 0;
        // paymentDetails must not be null either; for a split bill of 300 cash and 200 UPI, two
        // rows print and paid becomes 500.
        for (OrderPaymentDtl payment : paymentDetails) {
            text.append(row(payment.getPaymentTypeName(), amount(payment.getAmount())));
            paid += payment.getAmount() == null ? 0 : payment.getAmount();
        }
        text.append("[L]-----------------------------------------\n");
        // Takes the first value available: the bill's net amount, else the item sum when above 0,
        // else the payment sum. With net null, items summing to 0 and payments of 500, it prints
        // 500.00.
        text.append(row("<b>Total</b>", "<b>" + amount(bill.getNetAmount() != null ? bill.getNetAmount() : total > 0 ? total : paid) + "</b>"));
        // A null printGreetingsVisible counts as false.
        if (Boolean.TRUE.equals(printGreetingsVisible)) {
            text.append("[C]Thank You! Visit Again\n");
        }
        return new AsyncEscPosPrinter(printerConnection, 203, 80f, 45).addTextToPrint(text.toString());
    }

    private static String tokenText(List<RePrintProductDetail> products, List<RePrintMainRes> reprintData) {
        StringBuilder text = new StringBuilder();
        // Shared by the USB and network token paths, so both print identical text.
        text.append("[C]<b><font size='big'>TOKEN</font></b>\n");
        // The order number comes from the first bill when there is one; otherwise the token goes
        // straight to the divider.
        if (reprintData != null && !reprintData.isEmpty() && reprintData.get(0) != null) {
            text.append("[C]<b>#").append(reprintData.get(0).getOrderId()).append("</b>\n");
        }
        text.append("[L]-----------------------------------------\n");
        for (RePrintProductDetail product : products) {
            if (product != null) {
                // The quantity goes in the right column; null products in the group are skipped.
                text.append(row(product.getProdName(), product.getSalesQty()));
            }
        }
        return text.toString();
    }

    /** One token (a product group of a reprinted order); null when the group is empty. */
    public static AsyncEscPosPrinter getAsyncEscPosPrinterTokenRprint(Context context, DeviceConnection printerConnection,
                                                                      List<RePrintProductDetail> products, List<RePrintMainRes> reprintData) {
        // An empty or null group gives null, which the caller has to handle before printing.
        if (products == null || products.isEmpty()) return null;
        return new AsyncEscPosPrinter(printerConnection, 203, 80f, 45).addTextToPrint(tokenText(products, reprintData));
    }

    /** The same token sent to the network printer at ip:port. */
    public static void printTCPTokenReprint(Activity activity, String ip, int port,
                                            List<RePrintProductDetail> products, List<RePrintMainRes> reprintData) {
        // An empty group sends nothing; otherwise a new TcpConnection is made for this job, and
        // the job is started at once through AsyncTcpEscPosPrint.
        if (products == null || products.isEmpty()) return;
        new AsyncTcpEscPosPrint(activity).execute(
                new AsyncEscPosPrinter(new TcpConnection(ip, port), 203, 80f, 45).addTextToPrint(tokenText(products, reprintData)));
    }

    /** The bill of a dine-in table or chair. */
    public static AsyncEscPosPrinter getAsyncEscPosPrinterDineInNew(Context context, UsbConnection printerConnection,
                                                                    List<OrderDetail> orderDetails, String orderId,
                                                                    String customerName, String paymentName) {
        StringBuilder text = new StringBuilder();
        text.append("[C]<b><font size='big'>BILL</font></b>\n");
        text.append(row("Order: " + orderId, ""));
        // the dine-in dialog's customer name is "N" until a customer is on the order
        if (customerName != null && !customerName.isEmpty() && !customerName.equals("N")) text.append(row("Customer: " + customerName, ""));
        text.append("[L]-----------------------------------------\n");
        double total = 0;
        // Items from every order detail of the table go into one bill, and details without an item
        // list are skipped.
        for (OrderDetail order : orderDetails) {
            if (order.getOrderDtlDetails() == null) continue;
            for (OrderDtlDetail item : order.getOrderDtlDetails()) {
                text.append(row(item.getProdName() + " x " + item.getOrderQty(), amount(item.getTotalAmt())));
                total += item.getTotalAmt() == null ? 0 : item.getTotalAmt();
            }
        }
        text.append("[L]-----------------------------------------\n");
        text.append(row("<b>Total</b>", "<b>" + amount(total) + "</b>"));
        // paymentName is printed as given, and the total is only the item sum, with no tax row.
        text.append(row("Paid by", paymentName));
        return new AsyncEscPosPrinter(printerConnection, 203, 80f, 45).addTextToPrint(text.toString());
    }
}
