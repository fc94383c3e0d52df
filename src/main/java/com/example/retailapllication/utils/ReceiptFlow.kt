/*
 * Stateless helpers that screens call after login: preference and access lookups over lists
 * returned by the server, two network calls that hand results to a callback, screen routing, a
 * session check, and small view styling and animation. The lookups compare names without regard to
 * case and treat only "Y" as switched on. The access call reports both a failed request and an
 * unsuccessful response as an empty list, so callers see no rights in either case. Routing picks
 * one of four screens from a login preference and the screen width.
 */
package com.example.retailapllication.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.EmpAccessDetail
import com.example.retailapllication.bean.EmpAccessMainGet
import com.example.retailapllication.bean.LoginPreferenceCheckMainGet
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.newscreens_mobile.salesscreen.NewMobileSalesScreenMob
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Preference, access, session and small UI helpers used by the setup, preference, dashboard and
 * sales screens.
 */
class ReceiptFlow {

    /** True when the application preference category `type` has `value` switched on ("Y"). */
    fun isapplicationPreference(
        type: String,
        value: String,
        applicationPreferences: List<ApplicationPrefferenceMappingMainRes>
    ): Boolean {
        // Every app's categories are searched, so one matching category with the sub-option on in
        // any app makes the result true, and null detail lists count as empty; for example, type
        // "sales" matches a category "Sales" whose sub-option named like value has status "y".
        return applicationPreferences.any { app ->
            app.preferenceDetails.orEmpty().any { detail ->
                detail.preferredCatName.equals(type, ignoreCase = true) &&
                        detail.preferenceCatDetails.orEmpty().any {
                            it.preferredSubCatName.equals(value, ignoreCase = true) &&
                                    it.preferredStatus.equals("Y", ignoreCase = true)
                        }
            }
        }
    }

    /**
     * Passes the request to Commonmethods and hands its list to the callback unchanged; that list
     * is the input isapplicationPreference expects.
     */
    fun getapplicationPreference(appId: Int, callback: (List<ApplicationPrefferenceMappingMainRes>) -> Unit) {
        Commonmethods().getapplicationPreference(appId) { callback(it) }
    }

    /**
     * True only when some entry names the module, in any case, and grants update with "Y"; an
     * empty list gives false.
     */
    fun hasupdateAccess(module: String, accessList: List<EmpAccessDetail>): Boolean =
        accessList.any { it.configName.equals(module, true) && it.updateAccess.equals("Y", true) }

    /**
     * Same rule for delete; an entry with update "Y" but delete "N" is true for hasupdateAccess
     * only.
     */
    fun hasdeleteAccess(module: String, accessList: List<EmpAccessDetail>): Boolean =
        accessList.any { it.configName.equals(module, true) && it.deleteAccess.equals("Y", true) }

    /**
     * The employee's access list for this app, company and branch (GET empAccess). It also fills
     * the per-screen access strings of CommonConstatnts.
     */
    fun getMasterAccessDataFinal(
        userId: Int, appId: Int, branchId: Int, compId: Int,
        callback: (List<EmpAccessDetail>) -> Unit
    ) {
        // The request takes company before branch, the reverse of this method's parameter order.
        APIClientNew.getapiClient().apiInterface.getEmpAccessLogin(userId, appId, compId, branchId)
            .enqueue(object : Callback<EmpAccessMainGet> {
                override fun onResponse(call: Call<EmpAccessMainGet>, response: Response<EmpAccessMainGet>) {
                    // A response that is not successful, or a body with no data, becomes an empty
                    // list, the same as an employee with no rights.
                    val accessList: List<EmpAccessDetail> =
                        if (response.isSuccessful) response.body()?.data.orEmpty() else emptyList()
                    // The shared access strings are set before the callback runs, so code in the
                    // callback already sees them; the empty list is passed here as well.
                    CommonConstatnts.setAccessRights(accessList)
                    callback(accessList)
                }

                override fun onFailure(call: Call<EmpAccessMainGet>, t: Throwable) {
                    Log.e("MasterAccess", "onFailure: $t")
                    // On a network failure CommonConstatnts is left untouched, so access strings
                    // from an earlier call stay, while the callback still gets an empty list.
                    callback(emptyList())
                }
            })
    }

    /** A checkbox labelled with the option's name; the caller places it and wires it. */
    fun createCheckbox(option: ComponentOptionsDetail, context: Context): CheckBox {
        return CheckBox(context).apply {
            text = option.optionName
            // The option id sits in the view tag, so a listener can read back which option this
            // checkbox stands for.
            tag = option.optionId
        }
    }

    /** The app's snackbar message with an icon (the same look as LoginActivity.commonMessage). */
    fun commonMessage(activity: Activity, message: String?, @DrawableRes imageResId: Int) {
        // The snackbar gets empty text and is anchored to the activity's content view; the
        // inflated layout below carries the real message.
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_SHORT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        // The built-in text view is hidden so only the custom message and icon show.
        snackbarLayout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).visibility = View.INVISIBLE
        val customView = LayoutInflater.from(activity).inflate(R.layout.sales_screen_common_message, null)
        customView.findViewById<TextView>(R.id.commonMessageTV).text = message
        customView.findViewById<ImageView>(R.id.commonMessageIV).setImageResource(imageResId)
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Index 0 puts the custom view before the snackbar's own children.
        snackbarLayout.addView(customView, 0)
        val params = snackbarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // A 20 dp bottom margin in pixels: at density 2.0 this is 40 px.
        params.setMargins(0, 0, 0, (20 * activity.resources.displayMetrics.density).toInt())
        snackbarLayout.layoutParams = params
        snackbar.show()
    }

    /**
     * Opens the next screen after an app and branch are chosen, as LoginActivity does after a
     * branch pick: the dashboard when the login preference "Dashboard" is "Y", else the sales
     * screen (phone or tablet by width).
     */
    fun checkPreferenceandIntent(appId: Int, compId: Int, branchId: Int, activity: Activity) {
        APIClientNew.getapiClient().apiInterface.getLoginPreferenceSettings(appId, compId, branchId)
            .enqueue(object : Callback<LoginPreferenceCheckMainGet> {
                override fun onResponse(
                    call: Call<LoginPreferenceCheckMainGet>,
                    response: Response<LoginPreferenceCheckMainGet>
                ) {
                    val body = response.body()
                    // The dashboard is chosen only for a successful response whose body has a
                    // non-zero statusCode and a setting named exactly "Dashboard" with value
                    // exactly "Y"; these comparisons are case-sensitive, unlike the lookups above.
                    // Anything else, an error body included, leads to a sales screen.
                    val dashboardFound = response.isSuccessful && body != null && body.statusCode != 0 &&
                            body.data.orEmpty().any { item ->
                                item?.settingDtlDetails.orEmpty().any {
                                    it.settingIdName == "Dashboard" && it.settingValue == "Y"
                                }
                            }
                    val displayMetrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // The window width in pixels is compared with 600 dp; at density 2.0 the limit
                    // is 1200 px, so a screen 1080 px wide counts as a phone.
                    val phone = displayMetrics.widthPixels < CommonConstatnts.dpToPx(600, activity.applicationContext)
                    if (dashboardFound) {
                        if (phone) {
                            activity.startActivity(Intent(activity, DashBoardScreenNewMobile::class.java))
                        } else {
                            // Only the tablet screens get the appAccess "No" extra; the phone
                            // screens start without extras.
                            activity.startActivity(Intent(activity, DashBoardReport::class.java).putExtra("appAccess", "No"))
                        }
                    } else if (phone) {
                        activity.startActivity(Intent(activity, NewMobileSalesScreenMob::class.java))
                    } else {
                        val intent = Intent(activity, MainBookingPageNew::class.java)
                        // Only this tablet sales path clears the task, so Back cannot return to
                        // earlier screens; the other three paths leave the calling activity on the
                        // back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.putExtra("appAccess", "No")
                        activity.startActivity(intent)
                    }
                }

                override fun onFailure(call: Call<LoginPreferenceCheckMainGet>, t: Throwable) {
                    Log.d("OnFailure", "onFailure: $t~${call.request().url}")
                    // On failure no screen opens; the user stays on the current screen and sees
                    // the failure message.
                    commonMessage(activity, "Unable to load login preferences. Please try again.", R.drawable.sales_screen_check_mark_failed)
                }
            })
    }

    /**
     * Checks that the stored session is still the active one, as MyApplications does; runs only
     * when a mobile number, a user type and a session id are stored.
     */
    fun checkAndValidateSession(activity: Activity, userId: Int, mobile: String, userTypeName: String) {
        // A missing key gives null, which skips the check below.
        val sessionId = activity.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
            .getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)
        // The literal text "null" counts as missing, the same as an absent session id.
        if (mobile != "null" && userTypeName != "null" && sessionId != null) {
            Commonmethods.getUserSessionIdYesOrNo(userId, sessionId, activity)
        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }
    }

    /**
     * Sizes the section rows to share the container's width: as many columns as fit at
     * minWidthDp, each at most maxWidthDp wide.
     */
    fun adjustLayoutTopWidths(
        layouts: List<View>, minWidthDp: Float, maxWidthDp: Float, container: View, activity: Activity
    ) {
        val density = activity.resources.displayMetrics.density
        // The work is posted so that it runs after layout, when the container's width is known;
        // before layout the width is 0.
        container.post {
            val available = container.width - container.paddingLeft - container.paddingRight
            // A width still at zero, such as for a hidden container, leaves the rows untouched.
            if (available <= 0) return@post
            // Example: 1000 px available at density 2 with minWidthDp 150 (300 px) gives 3
            // columns; with maxWidthDp 200 (400 px) the width is min(400, 333) = 333 px.
            val columns = maxOf(1, (available / (minWidthDp * density)).toInt())
            val width = minOf((maxWidthDp * density).toInt(), available / columns)
            // Every row gets the same width even if there are fewer rows than columns; assigning
            // the params back requests a new layout.
            layouts.forEach { layout ->
                layout.layoutParams = layout.layoutParams.apply { this.width = width }
            }
        }
    }

    /**
     * The dp stroke is converted and truncated: 1.5 dp gives 3 px at density 2.0 and 1 px at
     * density 1.0.
     */
    fun updateCardStroke(card: MaterialCardView, @ColorInt strokeColor: Int, widthDp: Float, @ColorInt bgColor: Int) {
        card.strokeColor = strokeColor
        card.strokeWidth = (widthDp * card.resources.displayMetrics.density).toInt()
        card.setCardBackgroundColor(bgColor)
    }

    /** A short press-and-release scale, as click feedback. */
    fun bumpView(view: View) {
        // The view shrinks to 92% over 80 ms, then the end action grows it back over another 80
        // ms, 160 ms in all, around the view's pivot.
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }.start()
    }
}
