/*
 * Holds the app's shared keys and its mutable static session state. The access strings start with
 * every flag N and change only through setAccessRights, which rebuilds each one from the server
 * list; the token, mobile number and logout id are plain static fields written elsewhere. The
 * helpers below convert dp to pixels, format amounts and put a logging crash handler in front of
 * the platform's own.
 */
package com.example.retailapllication.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.retailapllication.bean.EmpAccessDetail;

import java.util.List;
import java.util.Locale;

/**
 * Names shared by the whole app: the SharedPreferences file and its keys, the signed-in user's
 * token and mobile number (request headers), the per-screen access strings and a few helpers.
 * Each key's value is its own name, which is also how Promocodemain.kt reads them as literals.
 */
public class CommonConstatnts {

    // SharedPreferences file holding the user's session ids
    public static final String POZO_RETAIL = "POZO_RETAIL";

    // Keys in POZO_RETAIL: ints
    public static final String CompId_GLOBAL = "CompId_GLOBAL";
    public static final String BranchId_GLOBAL = "BranchId_GLOBAL";
    public static final String AppId_GLOBAL = "AppId_GLOBAL";
    public static final String USER_ID_GLOBAl = "USER_ID_GLOBAl";

    // Keys in POZO_RETAIL: strings
    public static final String CompName_GLOBAL = "CompName_GLOBAL";
    public static final String BranchName_GLOBAL = "BranchName_GLOBAL";
    public static final String APP_NAME_GLOBAL = "APP_NAME_GLOBAL";
    public static final String APP_URL_GLOBAL = "APP_URL_GLOBAL";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String USER_NAME_GLOBAL = "USER_NAME_GLOBAL";
    public static final String MOBILE_NUMBER_GLOBAL = "MOBILE_NUMBER_GLOBAL";
    public static final String LOG_OUT_SESSION_ID = "LOG_OUT_SESSION_ID";

    // Intent extra that tells TokenActivity the user logged out
    public static final String KEY_NAME_LOGOUT = "KEY_NAME_LOGOUT";
    /**
     * Value stored under KEY_NAME_LOGOUT; getUserSessionIdYesOrNo puts this pair on the
     * TokenActivity intent.
     */
    public static final String KEY_VALUE_LOGOUT = "LOGOUT";

    // Paper key of the preference row being edited
    public static final String RIGHTS_DATA = "RIGHTS_DATA";

    public static final String RUPEE = "\u20B9";

    /**
     * Set after login (LoginActivity) or restored from "MyAppPrefs" (SplashScreenActivity); the
     * Retrofit clients send them with every request.
     */
    public static String BEARER_TOKEN;
    /**
     * Both header values are null until assigned, since neither has an initializer.
     */
    public static String HEADERS_MOBILE_NO;
    // Session id returned by PUT Logout
    public static String LOG_OUT_DEVICE;

    /**
     * Access of an employee to one screen, "config name|add|update|delete" with Y/N flags. Each
     * screen applies them only when its config name matches and the user is an Employee. They stay
     * "N" until the employee's access list is loaded (see setAccessRights).
     */
    public static String SUPPLIER_ACCESS = "Supplier|N|N|N";
    /**
     * Splitting "Combo Product|N|N|N" on '|' gives four parts, so a config name must not itself
     * contain '|' for that split to hold.
     */
    public static String COMBOPRODUCT_ACCESS = "Combo Product|N|N|N";
    public static String PURCHASERETURN_ACCESS = "Purchase Return|N|N|N";
    public static String PURCHASEORDER_ACCESS = "Purchase Order|N|N|N";
    public static String PURCHASEENTRY_ACCESS = "Purchase Entry|N|N|N";
    public static String PURCHASEQUOTATION_ACCESS = "Purchase Quotation|N|N|N";
    public static String PAYMENTDEVICE_ACCESS = "Payment Device Access|N|N|N";
    public static String PAYMENTDETAILS_ACCESS = "Payment Details|N|N|N";
    public static String OFFERCODE_ACCESS = "Offer Code|N|N|N";
    public static String DINEIN_ACCESS = "Dine In|N|N|N";
    public static String COMMON_ACCESS = "Common Master|N|N|N";
    /**
     * Lacks the _ACCESS suffix but is filled the same way, from the "Buy X and Get X or Y" row.
     */
    public static String BUYXGETXORY = "Buy X and Get X or Y|N|N|N";
    public static String UPIDETAILS_ACCESS = "Upi Details|N|N|N";
    public static String TAX_ACCESS = "Tax|N|N|N";
    public static String SALESWISEOFFER_ACCESS = "Sales Wise Offer|N|N|N";
    public static String QUANTITYWISEOFFER_ACCESS = "Quantity Wise Offer|N|N|N";
    public static String PROMOCODE_ACCESS = "Promo Code|N|N|N";
    public static String PRICECHANGE_ACCESS = "Price Change|N|N|N";
    public static String PREFERENCE_ACCESS = "Preference|N|N|N";
    public static String OFFER_ACCESS = "Offer|N|N|N";
    public static String ITEMWISEOFFER_ACCESS = "Item Wise Offer|N|N|N";
    public static String EXTRACHARGE_ACCESS = "Extra Charges|N|N|N";
    public static String EMPLOYEE_ACCESS = "Employee Access|N|N|N";
    public static String CUSTOMER_ACCESS = "Customer|N|N|N";
    public static String COUPONWISEOFFER_ACCESS = "Coupon Wise Offer|N|N|N";
    public static String COMBOPRICE_ACCESS = "Combo Price|N|N|N";
    public static String BUNDLEOFFER_ACCESS = "Bundle Offer|N|N|N";
    public static String PRODUCT_ACCESS = "Product|N|N|N";

    /**
     * Fills the access strings above from the employee's access list (GET empAccess), matching
     * on the config name.
     */
    public static void setAccessRights(List<EmpAccessDetail> accessList) {
        // A null list keeps every access string as it was; a list that lacks a screen also leaves
        // that screen's string untouched, so rights from an earlier load stay.
        if (accessList == null) return;
        for (EmpAccessDetail d : accessList) {
            String name = d.getConfigName();
            // Rows without a config name cannot be matched to a screen and are skipped.
            if (name == null) continue;
            // Flags are joined as returned, so a null flag becomes the text "null"; for example
            // Promo Code with Y, N, Y gives "Promo Code|Y|N|Y".
            String s = name + "|" + d.getAddAccess() + "|" + d.getUpdateAccess() + "|" + d.getDeleteAccess();
            // Matching is exact and case-sensitive; a name not listed falls to default and changes
            // nothing. When a name appears twice, the later row's flags win.
            switch (name) {
                case "Supplier": SUPPLIER_ACCESS = s; break;
                case "Product": PRODUCT_ACCESS = s; break;
                case "Combo Product": COMBOPRODUCT_ACCESS = s; break;
                case "Purchase Return": PURCHASERETURN_ACCESS = s; break;
                case "Purchase Order": PURCHASEORDER_ACCESS = s; break;
                case "Purchase Entry": PURCHASEENTRY_ACCESS = s; break;
                case "Purchase Quotation": PURCHASEQUOTATION_ACCESS = s; break;
                case "Payment Device Access": PAYMENTDEVICE_ACCESS = s; break;
                case "Payment Details": PAYMENTDETAILS_ACCESS = s; break;
                case "Offer Code": OFFERCODE_ACCESS = s; break;
                case "Dine In": DINEIN_ACCESS = s; break;
                case "Common Master": COMMON_ACCESS = s; break;
                case "Buy X and Get X or Y": BUYXGETXORY = s; break;
                case "Upi Details": UPIDETAILS_ACCESS = s; break;
                case "Tax": TAX_ACCESS = s; break;
                case "Sales Wise Offer": SALESWISEOFFER_ACCESS = s; break;
                case "Quantity Wise Offer": QUANTITYWISEOFFER_ACCESS = s; break;
                case "Promo Code": PROMOCODE_ACCESS = s; break;
                case "Price Change": PRICECHANGE_ACCESS = s; break;
                case "Preference": PREFERENCE_ACCESS = s; break;
                case "Offer": OFFER_ACCESS = s; break;
                case "Item Wise Offer": ITEMWISEOFFER_ACCESS = s; break;
                case "Extra Charges": EXTRACHARGE_ACCESS = s; break;
                case "Employee Access": EMPLOYEE_ACCESS = s; break;
                case "Customer": CUSTOMER_ACCESS = s; break;
                case "Coupon Wise Offer": COUPONWISEOFFER_ACCESS = s; break;
                case "Combo Price": COMBOPRICE_ACCESS = s; break;
                case "Bundle Offer": BUNDLEOFFER_ACCESS = s; break;
                default: break;
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 2.75 is 22 px, and 5 dp at 1.5 gives 7.5,
     * rounded to 8.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Amount text with two decimals, e.g. "12.5" gives "12.50". */
    public static String changeFormat(String amount) {
        try {
            // Locale.ENGLISH keeps the dot as decimal separator whatever the device locale; "7"
            // gives "7.00".
            return String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc", comes back unchanged.
            return amount;
        }
    }

    /**
     * The handler in place before the first CrashHandler call; captured once so later calls do not
     * wrap the logging handler inside itself.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Logs an uncaught exception with the name of the screen that installed the handler last,
     * then hands it to the platform's default handler.
     */
    public static void CrashHandler(Activity activity) {
        if (defaultHandler == null) {
            // getDefaultUncaughtExceptionHandler may return null when none was installed, which
            // the check in the lambda covers.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        // Captured now, so the log names the screen of the latest call wherever the crash happens.
        final String screen = activity.getClass().getSimpleName();
        // Replaces any handler set by an earlier call, so only one logging handler is active at a
        // time.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("CrashHandler", "Uncaught exception in " + screen, throwable);
            // When no earlier handler existed, the exception is only logged.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }
}
