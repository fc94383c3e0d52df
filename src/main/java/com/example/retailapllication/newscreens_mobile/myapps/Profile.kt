/*
 * Runs a profile screen with three switchable panels: personal details, password and PIN changes,
 * and referral-code generation. onCreate reads the saved user id from shared preferences, binds
 * every view, shows the profile panel and wires the tab, edit, submit and navigation listeners,
 * then asks the server for the user's details. The response fills both the read-only labels and
 * the editable fields. Each submit handler checks its input, builds a JSONObject, and queues a
 * Retrofit call through APIClientCommonNew; the callbacks run later on the main thread and update
 * views or show toasts. Every request shares the userId field, and the profile image URL passes
 * from the details response to the update request through productIcon.tag.
 */
package com.example.retailapllication.newscreens_mobile.myapps

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.CommonDataUserProfile
import com.example.retailapllication.bean.UserDetailsMainData
import com.example.retailapllication.bean.referalmain
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every view reference is a lateinit field, so no method may touch one before onCreate has bound
 * it with findViewById, or it throws UninitializedPropertyAccessException.
 */
class Profile : AppCompatActivity() {
    private lateinit var profileInfo: LinearLayout
    private lateinit var security: LinearLayout
    private lateinit var invetEarn: LinearLayout
    private lateinit var prHeading: TextView
    private lateinit var securityHeading: TextView
    private lateinit var ieHeading: TextView
    private lateinit var submitinfo: Button
    private lateinit var fullNameTxt: TextView
    private lateinit var emailAddressTxt: TextView
    private lateinit var mobileNumberTxt: TextView
    private lateinit var purchasedate: TextView
    private lateinit var editpage: TextView
    private lateinit var fullNameset: EditText
    private lateinit var emailAddressset: EditText
    private lateinit var phoneNumberset: EditText
    private lateinit var passwordsubmitsecurity: Button
    private lateinit var password_et_new_pin: EditText
    private lateinit var password_et_new: EditText
    private lateinit var editpassword: TextView
    private lateinit var conformpassword_et_new: EditText
    private lateinit var editpin: TextView
    private lateinit var pinsubmitsecurity: Button
    private lateinit var referalnumber: EditText
    private lateinit var referalcode: TextView
    private lateinit var referalshare: ImageView
    private lateinit var referalcopy: ImageView
    private lateinit var referalbutton: Button
    private lateinit var title: TextView
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var backArrow: ImageView
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Defaults to 0 when no id was saved. That 0 is then sent as UserId and as the audit id in
     * every request this screen makes.
     */
    private var userId:Int=0
    private lateinit var productIcon:ShapeableImageView
    /**
     * Together with lastReferralCode, this records the most recent successful referral request so
     * the button handler can skip a repeat for the same number. Both exist only as long as this
     * activity instance.
     */
    private var lastMobileUsed: String? = null
    private var lastReferralCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Preferences must be opened before userId is read, and userId must be set before
        // getUserDetails runs at the end of onCreate.
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        productIcon = findViewById(R.id.productIcon)
        prHeading = findViewById(R.id.prHeading)
        securityHeading = findViewById(R.id.securityHeading)
        ieHeading = findViewById(R.id.ieHeading)
        profileInfo = findViewById(R.id.profileinfo)
        security = findViewById(R.id.security)
        invetEarn = findViewById(R.id.invetearn)
        submitinfo = findViewById(R.id.submitinfo)
        fullNameTxt = findViewById(R.id.fullNameTxt)
        emailAddressTxt = findViewById(R.id.emailAddressTxt)
        mobileNumberTxt = findViewById(R.id.mobileNumberTxt)
        purchasedate = findViewById(R.id.purchasedate)
        editpage = findViewById(R.id.editpage)
        fullNameset = findViewById(R.id.fullName)
        emailAddressset = findViewById(R.id.emailAddress)
        phoneNumberset = findViewById(R.id.phoneNumber)
        passwordsubmitsecurity = findViewById(R.id.passwordsubmitsecurity)
        password_et_new_pin = findViewById(R.id.password_et_new_pin)
        password_et_new = findViewById(R.id.password_et_new)
        editpassword = findViewById(R.id.editpassword)
        conformpassword_et_new = findViewById(R.id.conformpassword_et_new)
        editpin = findViewById(R.id.editpin)
        pinsubmitsecurity = findViewById(R.id.pinsubmitsecurity)
        title = findViewById(R.id.title)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        backArrow = findViewById(R.id.backArrow)
        referalnumber=findViewById(R.id.referalnumber)
        referalcode=findViewById(R.id.referalcode)
        referalshare=findViewById(R.id.referalshare)
        referalcopy=findViewById(R.id.referalcopy)
        referalbutton=findViewById(R.id.referalbutton)
        // The first argument is styled as the active tab and the rest as inactive, matching the
        // profile panel made visible just below.
        setActiveTab(prHeading, securityHeading, ieHeading)
        profileInfo.visibility = View.VISIBLE
        security.visibility = View.GONE
        invetEarn.visibility = View.GONE
        // Starts MyApplicationMobScreen instead of finishing this activity. Passing 0, 0 to
        // overridePendingTransition turns off the switch animation.
        backArrow.setOnClickListener {
            val intent = Intent(this, MyApplicationMobScreen::class.java)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }
        // Profile inputs stay disabled until the edit link turns them on and moves focus to the
        // name field.
        fullNameset.isEnabled = false
        emailAddressset.isEnabled = false
        phoneNumberset.isEnabled = false

        editpage.setOnClickListener {
            fullNameset.isEnabled = true
            emailAddressset.isEnabled = true
            phoneNumberset.isEnabled = true
            fullNameset.requestFocus()
        }
        // Each tab handler makes exactly one of the three panels visible. It passes its own
        // heading first to setActiveTab, so only that heading gets the active style.
        prHeading.setOnClickListener {
            profileInfo.visibility = View.VISIBLE
            security.visibility = View.GONE
            invetEarn.visibility = View.GONE
            setActiveTab(prHeading, securityHeading, ieHeading)
        }

        securityHeading.setOnClickListener {
            profileInfo.visibility = View.GONE
            security.visibility = View.VISIBLE
            invetEarn.visibility = View.GONE
            setActiveTab(securityHeading, prHeading, ieHeading)
        }

        ieHeading.setOnClickListener {
            profileInfo.visibility = View.GONE
            security.visibility = View.GONE
            invetEarn.visibility = View.VISIBLE
            setActiveTab(ieHeading, prHeading, securityHeading)
        }
        // Password and PIN editing exclude each other. Each edit link turns on its own inputs and
        // shows its submit button while disabling and hiding the other's, so at most one security
        // submit button is visible at a time.
        passwordsubmitsecurity.visibility=View.GONE
        pinsubmitsecurity.visibility=View.GONE
        password_et_new.isEnabled=false
        conformpassword_et_new.isEnabled=false
        password_et_new_pin.isEnabled=false
        editpassword.setOnClickListener {
            password_et_new.isEnabled=true
            conformpassword_et_new.isEnabled=true
            passwordsubmitsecurity.visibility=View.VISIBLE
            password_et_new_pin.isEnabled=false
            pinsubmitsecurity.visibility=View.GONE
        }
        editpin.setOnClickListener {
            password_et_new_pin.isEnabled=true
            pinsubmitsecurity.visibility=View.VISIBLE
            password_et_new.isEnabled=false
            conformpassword_et_new.isEnabled=false
            passwordsubmitsecurity.visibility=View.GONE
        }
        submitinfo.setOnClickListener {
            Log.d("submitoclcik", "onCreate: submitoclcik")
            postUserProfileData()

        }
        passwordsubmitsecurity.setOnClickListener {
            passwordUpdateData()
        }
        pinsubmitsecurity.setOnClickListener {
            pinupdate()
        }
        // The request is asynchronous, so the setup below finishes before any user data arrives.
        // The callback fills the labels and fields whenever the response comes back.
        getUserDetails()
        // Setup each password/PIN field
        setupPasswordToggle(password_et_new, R.drawable.pin_see, R.drawable.pin_see_red)
        setupPasswordToggle(conformpassword_et_new, R.drawable.pin_see, R.drawable.pin_see_red)
        setupPasswordToggle(password_et_new_pin, R.drawable.pin_see, R.drawable.pin_see_red)
        setupReferralFeature()

        // The profile item is preselected before the listener is attached, so this preselection
        // never triggers navigation. Any other item, including nav_profile, falls to else and
        // returns false, which tells the view not to show it as selected.
        bottomNavigation.selectedItemId = R.id.nav_profile
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_payment -> {
                    // Navigate to Payment Screen
                    startActivity(Intent(this, PaymentHistoryMobScreen::class.java))
                    overridePendingTransition(0, 0)
                    true
                }
                R.id.nav_apps -> {
                    startActivity(Intent(this, MyApplicationMobScreen::class.java))
                    overridePendingTransition(0, 0)
                    true
                }
                else -> false
            }

        }
    }

    /**
     * Applies the white tint, text colour and active background to one heading and the grey style
     * to any number of inactive headings. The vararg lets each tab handler pass its two siblings.
     */
    private fun setActiveTab(active: TextView, vararg inactive: TextView) {
        TextViewCompat.setCompoundDrawableTintList(
            active,
            ColorStateList.valueOf(ContextCompat.getColor(active.context, R.color.white))
        )
        active.setBackgroundResource(R.drawable.tab_active_bg)
        active.setTextColor(ContextCompat.getColor(active.context, R.color.white))

        for (view in inactive) {
            TextViewCompat.setCompoundDrawableTintList(
                view,
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.greyone))
            )
            view.setBackgroundResource(R.drawable.tab_inactive_bg)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.greyone))
        }
    }

    /**
     * Uses only the first entry of the response's data list. If the body, the list or its first
     * entry is missing, no view changes. Error responses and network failures are only logged,
     * leaving the fields as they were.
     */
    private fun getUserDetails() {
        val request = APIClientCommonNew.getapiClient()
        val call = request.getapiInterface().getUserDetails(userId)
        call.enqueue(object : Callback<UserDetailsMainData> {
            override fun onResponse(
                call: Call<UserDetailsMainData>,
                response: Response<UserDetailsMainData>
            ) {
                if (response.isSuccessful) {
                    // firstOrNull returns null on an empty list instead of throwing, and the let
                    // block below is then skipped.
                    val user = response.body()?.data?.firstOrNull()
                    user?.let {
                        fullNameTxt.text = it.userName ?: ""
                        emailAddressTxt.text = it.mailId ?: ""
                        mobileNumberTxt.text = it.mobileNo ?: ""
                        // Format and set the date and time
                        purchasedate.text = formatDateTime(it.createdDate)

                        fullNameset.setText(it.userName ?: "")
                        emailAddressset.setText(it.mailId ?: "")
                        phoneNumberset.setText(it.mobileNo ?: "")

                        // takeIf turns a blank URL into a null model rather than a request for an
                        // empty path. The placeholder and the error image are both
                        // default_products.
                        Glide.with(this@Profile)
                            .load(it.userImage?.takeIf { url -> url.isNotEmpty() })
                            .placeholder(R.drawable.default_products)
                            .error(R.drawable.default_products)
                            .into(productIcon)
                        // The raw URL, or an empty string, is stored on the view so
                        // postUserProfileData can send the current image back unchanged.
                        productIcon.tag = it.userImage ?: ""
                    }
                }
            }

            override fun onFailure(call: Call<UserDetailsMainData>, t: Throwable) {
                Log.e("OnFailure", "Error: ${t.message}", t)
            }
        })
    }
    /**
     * Converts the server timestamp from year-month-day with a T separator into day-month-year
     * followed by "at" and hours:minutes, dropping the seconds; a time part of T14:07:30 appears
     * as "at 14:07". SimpleDateFormat.parse(String) may stop before the end of the text, so
     * trailing characters after the seconds do not cause a failure.
     */
    private fun formatDateTime(inputDate: String?): String {
        return try {
            // This return exits the whole function, so a null or blank input yields an empty
            // string without any parsing.
            if (inputDate.isNullOrBlank()) return ""

            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("dd-MM-yyyy 'at' HH:mm", Locale.getDefault())

            val date = inputFormat.parse(inputDate)
            outputFormat.format(date)
        } catch (e: Exception) {
            // Parsing can fail only after the blank check has passed, so this returns the unparsed
            // server string unchanged. The elvis operator only satisfies the nullable type.
            inputDate ?: ""  // Fallback: show original string if parsing fails
        }
    }

    /**
     * Written only by postUserProfileData, from the image URL stored on productIcon.tag.
     */
    private var imageUrl=""
    /**
     * The trimmed email and mobile must pass their patterns, or a toast is shown and nothing is
     * sent. The name is not checked, so an empty name goes out as an empty string.
     */
    private fun postUserProfileData() {
        Log.d("emailclick", "postUserProfileData: clicjk")
        val email=emailAddressset.text.toString().trim()
        val mobile=phoneNumberset.text.toString().trim()
        val name=fullNameset.text.toString().trim()

        val emailRegex = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$".toRegex()
        // Exactly ten digits, the first from 6 to 9. "9876543210" passes, while "5876543210" and
        // the nine-digit "987654321" fail.
        val mobileRegex = "^[6-9]\\d{9}$".toRegex()

        if (!email.matches(emailRegex)) {
            Toast.makeText(this, "Invalid email address", Toast.LENGTH_SHORT).show()
            return
        }

        if (!mobile.matches(mobileRegex)) {
            Toast.makeText(this, "Enter valid mobile", Toast.LENGTH_SHORT).show()
            return
        }

        // Before the details response has loaded, the tag is null, so an empty image URL is sent.
        imageUrl = productIcon.tag?.toString() ?: ""
        // UpdatedBy carries the same id that is sent as UserId.
        val createdUserId = userId

        try {
            // Create JSON object
            val jsonObject = JSONObject().apply {
                put("UserName", name)
                put("MailId", email)
                put("MobileNo", mobile)
                put("UserImage", imageUrl)
                put("UserId", userId)
                put("UpdatedBy", createdUserId)
            }

            Log.d("UserProfileJSONpin", jsonObject.toString())

            // Make Retrofit API call
            val request = APIClientCommonNew.getapiClient()
            val call = request.getapiInterface().userUpdateProfile(jsonObject.toString())

            call.enqueue(object : Callback<CommonDataUserProfile> {
                override fun onResponse(
                    call: Call<CommonDataUserProfile>,
                    response: Response<CommonDataUserProfile>
                ) {
                    // On success, the details are fetched again so the labels show what the server
                    // now stores. The toast falls back to "Updated" when the body's message is
                    // null. Unsuccessful responses produce no message.
                    if (response.isSuccessful && response.body() != null) {
                        Toast.makeText(this@Profile, response.body()!!.response ?: "Updated", Toast.LENGTH_SHORT).show()
                        getUserDetails()
                    }
                }

                override fun onFailure(call: Call<CommonDataUserProfile>, t: Throwable) {
                    Toast.makeText(this@Profile, "Network failure: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order: new password empty, then confirmation empty, then mismatch. The first
     * failure puts an error on that field and stops. The same new value is sent as NewPassword,
     * ConfirmPassword and Password.
     */
    private fun passwordUpdateData() {
        val password = password_et_new.text.toString().trim()
        val conformpass = conformpassword_et_new.text.toString().trim()

        // Validation checks
        if (password.isEmpty()) {
            password_et_new.error = "Password cannot be empty"
            return
        }

        if (conformpass.isEmpty()) {
            conformpassword_et_new.error = "Confirm Password cannot be empty"
            return
        }

        if (password != conformpass) {
            conformpassword_et_new.error = "Passwords do not match"
            return
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("NewPassword", password)
            jsonObject.put("ConfirmPassword", conformpass)
            jsonObject.put("Password", password)
            jsonObject.put("UpdatedBy", userId)
            jsonObject.put("UserId", userId)

            val request = APIClientCommonNew.getapiClient()
            val call = request.getapiInterface().userUpdatePassword(jsonObject.toString())

            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(
                    call: Call<CommonData>,
                    response: Response<CommonData>
                ) {
                    // On success, all three security fields are cleared, including the PIN field,
                    // so no typed secret stays on screen.
                    if (response.isSuccessful && response.body() != null) {
                        Log.d("API_SUCCESS", Gson().toJson(response.body()))
                        Toast.makeText(this@Profile, response.body()!!.response, Toast.LENGTH_SHORT).show()
                        password_et_new.text.clear()
                        conformpassword_et_new.text.clear()
                        password_et_new_pin.text?.clear()
                    } else {
                        try {
                            // Reading errorBody().string() can throw IOException. Catching it
                            // means a failed read still logs and shows a toast instead of crashing
                            // the callback.
                            val errorBody = response.errorBody()?.string()
                            Log.e("API_ERROR", "Code: ${response.code()}, Error: $errorBody")
                            Toast.makeText(this@Profile, "Server error: ${response.message()}", Toast.LENGTH_SHORT).show()
                        } catch (e: IOException) {
                            Log.e("API_ERROR", "Error parsing errorBody", e)
                            Toast.makeText(this@Profile, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("API_FAILURE", "Request failed", t)
                    Toast.makeText(this@Profile, "Network failure: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })

        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(this, "Failed to create request", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The trimmed PIN must be exactly four ASCII digits, because matches tests the whole string.
     * "1234" is sent, while "123", "12345" and "12a4" get the invalid-PIN toast.
     */
    private fun pinupdate() {
        val setPin = password_et_new_pin.text.toString().trim()
        if (setPin.isNotEmpty() && setPin.matches(Regex("\\d{4}"))) {
            try {
                // 1. Create the JSON Object with the required fields
                val jsonObject = JSONObject().apply {
                    put("NewPin", setPin)
                    put("Pin", setPin)
                    put("UpdatedBy", userId)
                    put("UserId", userId)
                }

                // 2. Call the Retrofit API
                val request = APIClientCommonNew.getapiClient()
                val call = request.getapiInterface().updatePin(jsonObject.toString())

                call.enqueue(object : Callback<CommonData> {
                    override fun onResponse(
                        call: Call<CommonData>,
                        response: Response<CommonData>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            Log.d("API_SUCCESS", Gson().toJson(response.body()))
                            Toast.makeText(
                                this@Profile,
                                response.body()!!.response,
                                Toast.LENGTH_SHORT
                            ).show()
                            // On success the handler clears the same three fields as the password
                            // handler, in the other order.
                            password_et_new_pin.text?.clear()
                            password_et_new.text.clear()
                            conformpassword_et_new.text.clear()
                        } else {
                            try {
                                val errorBody = response.errorBody()?.string()
                                Log.e("API_ERROR", "Code: ${response.code()}, Error: $errorBody")
                                Toast.makeText(
                                    this@Profile,
                                    "Server error: ${response.message()}",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } catch (e: IOException) {
                                Log.e("API_ERROR", "Error parsing errorBody", e)
                                Toast.makeText(
                                    this@Profile,
                                    "Unexpected error occurred",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Log.e("API_FAILURE", "Request failed", t)
                        Toast.makeText(
                            this@Profile,
                            "Network failure: ${t.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            } catch (e: JSONException) {
                e.printStackTrace()
                Toast.makeText(this, "Failed to create request", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "Please enter a valid 4-digit PIN", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * isPasswordVisible is a local captured by both listeners, so each field keeps its own toggle
     * state. The eye icon exists only while the field has text, and the icon resources decide
     * which picture means hidden and which means visible.
     */
    private fun setupPasswordToggle(editText: EditText, iconHidden: Int, iconVisible: Int) {
        var isPasswordVisible = false

        // Initially no drawable
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // Show/hide eye based on text content
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // When the text becomes empty, the icon is removed but the toggle state and input
                // type stay as they were. Typing while hidden shows the hidden icon; typing while
                // visible leaves the icon untouched.
                if (s.isNullOrEmpty()) {
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else if (!isPasswordVisible) {
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconHidden, 0)
                }
            }
        })

        // Toggle on drawableEnd click
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                // right-hand icon. A tap counts when x >= width - iconWidth - paddingEnd. For
                // example, with a width of 600, an icon of 48 and padding of 24, any tap from 528
                // to the right edge toggles. With no icon, the width is 0 and only the padding
                // strip counts.
                val drawableIndex = 2
                val drawableEnd = editText.compoundDrawables[drawableIndex]
                val drawableWidth = drawableEnd?.bounds?.width() ?: 0
                val touchX = event.x
                val editTextRight = editText.width
                val eyeStart = editTextRight - drawableWidth - editText.paddingEnd

                if (touchX >= eyeStart && editText.text.isNotEmpty()) {
                    isPasswordVisible = !isPasswordVisible
                    if (isPasswordVisible) {
                        // Changing inputType switches between masked and plain text, and
                        // setSelection then puts the cursor back at the end. Returning true uses
                        // up the tap so it does not also reach the field's normal handling. Other
                        // touches return false and proceed normally.
                        editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconVisible, 0)
                    } else {
                        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconHidden, 0)
                    }
                    editText.setSelection(editText.text.length)
                    return@setOnTouchListener true
                }
            }
            false
        }
    }
    /**
     * The generate button starts disabled at half opacity. It is enabled only while the trimmed
     * input is exactly ten characters long, with no check that they are digits.
     */
    private fun setupReferralFeature() {
        referalbutton.isEnabled = false
        referalbutton.alpha = 0.5f

        referalnumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val mobileNumber = s.toString().trim()
                if (mobileNumber.length == 10) {
                    referalbutton.isEnabled = true
                    referalbutton.alpha = 1f
                } else {
                    referalbutton.isEnabled = false
                    referalbutton.alpha = 0.5f
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        referalbutton.setOnClickListener {
            val mobileNumber = referalnumber.text.toString().trim()
            // When the number matches the last successful request and a code came back, a toast
            // replaces the request. A new number, or an earlier success that returned no code,
            // sends again.
            if (mobileNumber == lastMobileUsed && !lastReferralCode.isNullOrEmpty()) {
                Toast.makeText(this, "Referral code already generated for this number", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            postreferal(mobileNumber)
        }

        // Copy and share both read the code currently shown in referalcode rather than
        // lastReferralCode, and both show a toast instead when it is empty.
        referalcopy.setOnClickListener {
            val referralCode = referalcode.text.toString().trim()
            if (referralCode.isNotEmpty()) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Referral Code", referralCode)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Referral code copied!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "No referral code to copy", Toast.LENGTH_SHORT).show()
            }
        }

        // Sends the code as plain text through the system chooser, so the user picks the receiving
        // app.
        referalshare.setOnClickListener {
            val referralCode = referalcode.text.toString().trim()
            if (referralCode.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, "Here is my referral code: $referralCode")
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(intent, "Share via"))
            } else {
                Toast.makeText(this, "No referral code to share", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * On success, the number and the returned code are recorded for the duplicate check, and the
     * code is shown. A custom toast from custom_toast_referal then appears at the top centre,
     * offset 150 pixels down. A null code is recorded as null, so the same number can be submitted
     * again.
     */
    private fun postreferal(mobileNumber: String) {
        try {
            val jsonObject = JSONObject().apply {
                put("UserId", userId)
                put("MobileNo", mobileNumber)
                put("CreatedBy", userId)
            }

            val request = APIClientCommonNew.getapiClient()
            val call = request.getapiInterface().referalmethod(jsonObject.toString())

            call.enqueue(object : Callback<referalmain> {
                override fun onResponse(call: Call<referalmain>, response: Response<referalmain>) {
                    if (response.isSuccessful && response.body() != null) {
                        val referCode = response.body()?.referralCode
                        lastMobileUsed = mobileNumber
                        lastReferralCode = referCode

                        referalcode.text=referCode
                        val inflater = layoutInflater
                        val layout = inflater.inflate(R.layout.custom_toast_referal, null)
                        val toast = Toast(applicationContext)
                        toast.duration = Toast.LENGTH_SHORT
                        toast.view = layout
                        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 150)
                        toast.show()
                    } else {
                        Toast.makeText(this@Profile, "Error: ${response.message()}", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<referalmain>, t: Throwable) {
                    Toast.makeText(this@Profile, "Failed: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    /**
     * Runs the default back handling first, then starts MyApplicationMobScreen with no transition
     * animation, the same as the back arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this@Profile, MyApplicationMobScreen::class.java)
        startActivity(intent)
        overridePendingTransition(0, 0)
    }
}
