/*
 * Lets the signed-in user turn a friend's mobile number into a referral code from the server, then
 * copy or share that code. onCreate reads the user id from shared preferences, binds the views and
 * wires every listener. The generate button stays disabled until a text watcher sees a valid
 * number. postreferal sends the request and, on success, swaps the generate panel for the copy
 * panel while caching the number and code. The share bottom sheet is built once in onCreate, and
 * each share action reads whatever code referalltext shows at click time.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.referalmain
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReferAndEarnActivity : AppCompatActivity() {
    /**
     * Returns the id loaded from shared preferences in onCreate, or 0 if none was stored.
     */
    override fun getUserId(): Int {
        return UserId
    }

    fun setUserId(UserId: Int) {
        this.UserId = UserId
    }

    /**
     * Holds 0 until onCreate reads the stored id; postreferal sends this value as both UserId and
     * CreatedBy.
     */
    private var UserId = 0
    /**
     * Both preference fields open the same private file, so either one reads the same stored
     * values.
     */
    var getAllGlobalValues: SharedPreferences? = null
    var profileSession: SharedPreferences? = null
    private lateinit var goBackTOGenerate: ImageView
    private lateinit var BSDShareBill: BottomSheetDialog
    /**
     * Root of the inflated share sheet layout; set once in setupBottomShareBill and used to find
     * the sheet's buttons.
     */
    private var bottomSheetViewShareBill: View? = null
    private lateinit var shareAppTO: LinearLayout
    private lateinit var closeBT: LinearLayout
    private lateinit var referAndEarnGenerate: LinearLayout
    private lateinit var copyToClipBoard: LinearLayout
    private lateinit var referalltext: TextView
    private lateinit var referAndEarnCopyLL: LinearLayout
    private lateinit var mobileNumber: EditText
    private lateinit var generate: LinearLayout
    /**
     * Number and code from the last successful request; they are set together in onResponse and
     * cleared together by the back arrow, so the duplicate check in the generate handler needs
     * both.
     */
    private var lastMobileUsed: String? = null
    private var lastReferralCode: String? = null


    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn)

        CommonConstatnts.CrashHandler(this)
        profileSession = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        // Retrieve the user id from SharedPreferences
        UserId = getAllGlobalValues!!.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        copyToClipBoard = findViewById(R.id.copyToClipBoard)
        closeBT = findViewById(R.id.closeBT)
        referalltext = findViewById(R.id.referalltext)
        shareAppTO = findViewById(R.id.shareAppTO)
        goBackTOGenerate = findViewById(R.id.goBackTOGenerate)
        mobileNumber = findViewById(R.id.mobileNumber)
        generate = findViewById(R.id.generate)
        referAndEarnCopyLL = findViewById(R.id.referAndEarnCopyLL)
        referAndEarnGenerate = findViewById(R.id.referAndEarnGenerate)


        // BSDShareBill is lateinit and is only assigned in setupBottomShareBill further down
        // onCreate; no click can arrive before onCreate returns, so the dialog exists by the time
        // this runs.
        shareAppTO.setOnClickListener {
            showSupportBottomSheet()
        }


        copyToClipBoard.setOnClickListener {
            val referralCode = referalltext.text.toString()
            copyToClipboard(referralCode)
        }


        // Starts the dashboard with a slide animation without calling finish, so this activity
        // stays below it on the back stack.
        closeBT.setOnClickListener {
            val intent = Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        // Setup the bottom sheet dialog
        setupBottomShareBill()

        // Disable the generate button initially
        generate.isEnabled = false
        // Half opacity is the only visual cue for the disabled state; the button starts disabled
        // because the field starts empty.
        generate.alpha = 0.5f // Optional: Make button look disabled
        mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The pattern needs exactly ten digits with a first digit from 6 to 9:
                // "9876543210" enables the button, while "5876543210" or a nine-digit number
                // disables it. The watcher tests the raw text, so a leading space also keeps it
                // disabled.
                val isValid = s.matches(Regex("^[6-9]\\d{9}$")) // validates 10-digit Indian mobile numbers
                generate.isEnabled = isValid
                generate.alpha = if (isValid) 1f else 0.5f
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Set OnClickListener for generate button
        generate.setOnClickListener {
            // The text is trimmed and checked against the same pattern again, so the click handler
            // doesn't rely only on the button's enabled state.
            val mobile = mobileNumber.text.toString().trim()

            // Check if mobile number is 10 digits and starts with a valid digit
            if (!mobile.matches(Regex("^[6-9]\\d{9}$"))) {
                Toast.makeText(this, "Enter a valid Indian mobile number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Check for duplicate
            if (mobile == lastMobileUsed && lastReferralCode != null) {
                referalltext.text = lastReferralCode
                referAndEarnCopyLL.visibility = View.VISIBLE
                referAndEarnGenerate.visibility = View.GONE
                mobileNumber.setText("")
                generate.isEnabled = false
                generate.alpha = 0.5f
                Toast.makeText(this, "Referral code already generated for this number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Proceed to generate new referral code
            postreferal(mobile)
        }
        // Back button
        goBackTOGenerate.setOnClickListener {
            // Returning to the generate panel forgets the cache, so entering the same number
            // afterwards sends a new request.
            referAndEarnGenerate.visibility = View.VISIBLE
            referAndEarnCopyLL.visibility = View.GONE
            lastMobileUsed = null
            lastReferralCode = null
        }

    }
    /**
     * Builds the request body as a JSON string and enqueues it asynchronously. For example, user
     * 42 and mobile "9876543210" give {"UserId":42,"MobileNo":"9876543210","CreatedBy":42}.
     * Retrofit on Android delivers the callbacks on the main thread, so they update views
     * directly.
     */
    fun postreferal(mobile: String){
        try {
            val userId = UserId
            val jObjUpdate = JSONObject()
            jObjUpdate.put("UserId", userId)
            jObjUpdate.put("MobileNo", mobile)
            jObjUpdate.put("CreatedBy", userId)

            val call =
                APIClientCommonNew.getapiClient().getapiInterface().referalmethod(jObjUpdate.toString())

            call.enqueue(object : Callback<referalmain> {
                override fun onResponse(call: Call<referalmain>, response: Response<referalmain>) {
                    // A non-2xx status or a missing body falls to the error toast with the HTTP
                    // message and leaves the panels and cache unchanged.
                    if (response.isSuccessful && response.body() != null) {
                        val referralCode = response.body()!!.referralCode
                        // The cache is written only here, after a success, so a failed request
                        // never makes a later click skip the server.
                        lastMobileUsed = mobile
                        lastReferralCode = referralCode
                        referalltext.text = referralCode
                        referAndEarnCopyLL.visibility = View.VISIBLE
                        referAndEarnGenerate.visibility = View.GONE
                        // Clearing the field also fires the text watcher, which sees an empty
                        // string and keeps the button disabled.
                        mobileNumber.setText("")
                        generate.isEnabled = false
                        generate.alpha = 0.5f
                        Toast.makeText(applicationContext, "Referral Generated", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ReferAndEarnActivity, "Error: ${response.message()}", Toast.LENGTH_SHORT).show()
                    }
                }

                // Network errors and unparseable responses end here; nothing is retried and the
                // generate panel stays visible.
                override fun onFailure(call: Call<referalmain>, t: Throwable) {
                    Toast.makeText(this@ReferAndEarnActivity, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // super finishes this activity first, then the dashboard is started with the same slide
        // animation closeBT uses.
        super.onBackPressed()
        val intent = Intent(this, DashboardScreenMobile::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
    /**
     * Places the text on the system clipboard under the label "Referral Code". The confirmation
     * toast is posted to the main looper, and a SecurityException thrown while showing it is only
     * printed.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Referral Code", text)
        clipboard.setPrimaryClip(clip)
        Handler(Looper.getMainLooper()).post {
            try {
                Toast.makeText(this, "Referral code copied!", Toast.LENGTH_SHORT).show()
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Looks up the sheet container inside the dialog and returns without showing anything if it
     * isn't found. Once shown, the sheet is forced fully expanded with no peek height and dragging
     * turned off. It then closes only through its close button, a touch outside or the back key,
     * all of which setupBottomShareBill allows.
     */
    private fun showSupportBottomSheet() {
        val bottomSheet = BSDShareBill.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheet.fitsSystemWindows = false
        BSDShareBill.show()
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
        behavior.isDraggable = false
    }

    /**
     * Inflates the share layout once and wraps it in a dialog that showSupportBottomSheet reuses
     * on every open; each share button passes the current referalltext text to one share helper.
     */
    private fun setupBottomShareBill() {
        // Inflate the bottom sheet layout
        bottomSheetViewShareBill = layoutInflater.inflate(R.layout.share_refferall_code, null)
        BSDShareBill = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
        BSDShareBill.setContentView(bottomSheetViewShareBill!!)

        // Apply background
        bottomSheetViewShareBill?.background = ContextCompat.getDrawable(this@ReferAndEarnActivity, R.drawable.bg_bottom_sheet)

        // Configure bottom sheet behavior
        BSDShareBill.setCanceledOnTouchOutside(true)
        BSDShareBill.setCancelable(true)

        // The layout must contain all six ids; a missing one leaves a null view, and the listener
        // setup below then throws during onCreate.
        val closeBtn = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.closeBT_SB)
        val messaging = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.messaging)
        val outlook = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.outlook)
        val gmail = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.gmail)
        val whatsapp = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.whatsapp)
        val fb_messenger = bottomSheetViewShareBill!!.findViewById<LinearLayout>(R.id.messenger)

        // Handle button clicks
        closeBtn.setOnClickListener {
            // Close the bottom sheet when close button is clicked
            BSDShareBill.dismiss()
        }

        messaging.setOnClickListener {
            val referralCode = referalltext.text.toString()
            shareViaSMS(referralCode)
        }

        outlook.setOnClickListener {
            val referralCode = referalltext.text.toString()
            shareViaEmail(referralCode, "com.microsoft.office.outlook")
        }

        gmail.setOnClickListener {
            val referralCode = referalltext.text.toString()
            shareViaEmail(referralCode, "com.google.android.gm")
        }

        whatsapp.setOnClickListener {
            val referralCode = referalltext.text.toString()
            shareViaWhatsApp(referralCode)
        }

        fb_messenger.setOnClickListener {
            val referralCode = referalltext.text.toString()
            shareReferralCode(referralCode)
        }
    }

    /**
     * Opens the given URI with ACTION_VIEW, limited to packageName when one is given. A null or
     * empty name lets the system pick any matching app, and any exception, such as no app handling
     * the URI, is only printed.
     */
    private fun shareViaApp(uri: String, packageName: String? = null) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            if (!packageName.isNullOrEmpty()) {
                intent.`package` = packageName
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds a plain-text message with the code and the optional sender name, then opens the
     * system chooser so the user picks any app that accepts text. trimIndent removes the
     * template's shared leading spaces.
     */
    private fun shareReferralCodes(referralCode: String, userName: String = "Your Friend") {
        val shareMessage = """
        Hey! 👋

        Join me on Brightmart and enjoy exclusive rewards.
        Use my referral code: $referralCode

        Download the app now: https://play.google.com/store/apps/details?id=com.example.retailapllication

        Cheers,
        $userName
    """.trimIndent()

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Join me on Brightmart")
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }

        startActivity(Intent.createChooser(intent, "Share via"))
    }
    /**
     * Called by the messenger button; it builds the same message and chooser as
     * shareReferralCodes, so the user picks the target app from the chooser.
     */
    private fun shareReferralCode(referralCode: String, userName: String = "Your Friend") {
        val shareMessage = """
        Hey! 👋

        Join me on Brightmart and enjoy exclusive rewards.
        Use my referral code: $referralCode

        Download the app now: https://play.google.com/store/apps/details?id=com.example.retailapllication

        Cheers,
        $userName
    """.trimIndent()

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Join me on Brightmart")
            putExtra(Intent.EXTRA_TEXT, shareMessage)
        }

        startActivity(Intent.createChooser(intent, "Share via"))
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI matches only email handlers, and setPackage narrows
     * that to the given app. If that app isn't installed, startActivity throws and the toast is
     * shown instead.
     */
    private fun shareViaEmail(referralCode: String, packageName: String) {
        val subject = "Join me on Brightmart"
        val body = """
        Hi there,

        I'm using Brightmart and thought you'd love it too!

        Use my referral code: $referralCode
        Download the app: https://play.google.com/store/apps/details?id=com.example.retailapllication

        Cheers!
    """.trimIndent()

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            setPackage(packageName)
        }

        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Unable to open email app", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * The intent is restricted to one messaging package, so when that app is absent startActivity
     * throws and the toast reports it.
     */
    private fun shareViaWhatsApp(referralCode: String) {
        val message = """
        Hey! 👋 Join me on Brightmart.
        Use my referral code: $referralCode

        Download here: https://play.google.com/store/apps/details?id=com.example.retailapllication
    """.trimIndent()

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            `package` = "com.whatsapp"  // WhatsApp package name
            putExtra(Intent.EXTRA_TEXT, message)
        }

        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Opening an sms: URI with ACTION_VIEW targets messaging apps, which read the sms_body extra
     * to prefill the text. No recipient is set, so the user chooses one in that app.
     */
    private fun shareViaSMS(referralCode: String) {
        val smsBody = """
        Hey! Join Brightmart and use my referral code: $referralCode.
        Download the app: https://play.google.com/store/apps/details?id=com.example.retailapllication
    """.trimIndent()

        val smsIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("sms:") // This ensures only SMS apps are shown
            putExtra("sms_body", smsBody)
        }

        try {
            startActivity(smsIntent)
        } catch (e: Exception) {
            Toast.makeText(this, "No SMS app found", Toast.LENGTH_SHORT).show()
        }
    }





}
