package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.app.Activity
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult

class CustomerMasterMainAddMobScreen : AppCompatActivity()  {

    private lateinit var customerName : TextInputEditText
    private lateinit var customerAddress1 : TextInputEditText
    private lateinit var customerAddress2 : TextInputEditText
    private lateinit var STATECodee : TextInputEditText
    private lateinit var zipCode : TextInputEditText
    private lateinit var phoneNumber_AC : EditText
    private lateinit var lattitude : TextInputEditText
    private lateinit var longtitude : TextInputEditText
    private val CONTACT_PERMISSION_REQUEST = 0
    /**
     * Both request codes are 0, so any result with request code 0 takes the image branch first and
     * the contact branch below it is never reached for that code.
     */
    private val PICK_IMAGE_REQUEST = 0
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId: Int? = null
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode,resultCode, data)

        // The zxing parser returns null when the result is not a scan, so only non-scan results
        // are passed to the superclass; scan results still fall through to the request-code checks
        // below.
        if (result == null) {
            super.onActivityResult(requestCode,resultCode, data)
        }

        // If the cropped image was received successfully, handle it accordingly
        if (requestCode == PICK_IMAGE_REQUEST) {
            val croppedImageUri = data?.data
            if (resultCode == Activity.RESULT_OK && croppedImageUri != null) {
                handleCroppedImage(croppedImageUri)
            }
        }
        else if (requestCode == CONTACT_PERMISSION_REQUEST && data != null)
        {
            val contactUri: Uri? = data.data
            if (contactUri  != null)
            {
                // Get name and phone number
                val cursor: Cursor? = contentResolver.query(contactUri ,
                    null,
                    null,
                    null,
                    null)
                cursor?.use { c ->
                    if (c.moveToFirst()) {

                        val nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        val phoneIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val contactIdIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

                        val contactName = if (nameIndex >= 0 && !c.isNull(nameIndex)) c.getString(nameIndex) else null
                        val contactNumberRaw = if (phoneIndex >= 0 && !c.isNull(phoneIndex)) c.getString(phoneIndex) else null
                        val contactId = if (contactIdIndex >= 0 && !c.isNull(contactIdIndex)) c.getString(contactIdIndex) else null

                        // Digits only, then a leading "91" is dropped when more than ten digits
                        // remain, e.g. "+91 98765 43210" gives "919876543210", then "9876543210".
                        // Anything not exactly ten digits afterwards is discarded, including a
                        // null number.
                        var contactNumber = contactNumberRaw?.replace("[^0-9]".toRegex(), "")
                        if (contactNumber != null && contactNumber.startsWith("91") && contactNumber.length > 10) {
                            contactNumber = contactNumber.substring(2)
                        }
                        if (contactNumber?.length != 10) {
                            contactNumber = null
                        }

                        // Letters and spaces only, so a name such as "O'Neil 2" becomes "ONeil"; a
                        // name made only of other characters sets the field to an empty string
                        // rather than leaving it alone.
                        val cleanedName = contactName?.replace("[^a-zA-Z ]".toRegex(), "")?.trim()
                        if (cleanedName != null) {
                            customerName.setText(cleanedName)
                        }
                        if (contactNumber != null) {
                            phoneNumber_AC.setText(contactNumber)
                        }

                        if (contactId != null) {
                            // Only the first postal address row for the contact is used; the query
                            // has no sort order, so which row comes first is up to the provider.
                            val addressCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                                arrayOf(
                                    ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, // Full address
                                    ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE  // Postal code
                                ),
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                                arrayOf(contactId), null
                            )
                            addressCursor?.use { ac ->
                                if (ac.moveToFirst()) {

                                    val streetIndex = ac.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
                                    val postalIndex = ac.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)

                                    val street = if (streetIndex >= 0 && !ac.isNull(streetIndex)) ac.getString(streetIndex) else null
                                    val postalCode = if (postalIndex >= 0 && !ac.isNull(postalIndex)) ac.getString(postalIndex) else null

                                    Log.d("checkadddress", "onActivityResult: "+ street)

                                    if(street!=null){
                                        // The postcode is cut out of the formatted address so it
                                        // is not repeated, since it goes into the zip field on its
                                        // own. Every occurrence is removed, not just the trailing
                                        // one.
                                        if (postalCode != null && postalCode.isNotEmpty() && street.contains(postalCode)) {
                                            customerAddress1.setText(street.replace(postalCode, "").trim())
                                        } else {
                                            customerAddress1.setText(street)
                                        }
                                    }


                                    // These fields are cleared only when an address row was found,
                                    // so values from an earlier pick are not mixed with the new
                                    // address; without an address row they keep their old
                                    // contents.
                                    customerAddress2.setText("")
                                    STATECodee.setText("")
                                    lattitude.setText("")
                                    longtitude.setText("")

                                    if (postalCode != null) {
                                        zipCode.setText(postalCode)
                                        // The pincode is passed as read from the contact, without
                                        // trimming or a length check.
                                        callPincodeDetails(postalCode)
                                    }

                                }
                            }
                        }

                    }
                }
            }
        }
    }

    private fun expandView(view: View) {
        // Measuring with UNSPECIFIED in both directions gives the height the view wants with no
        // parent limit; for wrapping text this may differ from its height at the real width.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val height = view.measuredHeight

        // Height starts at 0 before the view is made visible so it does not flash at full size
        // before the first animation frame.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        // Animate the view's height
        val animator = ValueAnimator.ofInt(0, height)
        // The layout params are left at the final measured height, not restored to WRAP_CONTENT,
        // so later content changes do not resize the view.
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    private fun collapseView(view: View) {
        // Current measured height of the view
        val height = view.measuredHeight

        // Animate the view's height to zero
        val animator = ValueAnimator.ofInt(height, 0)
        animator.addUpdateListener { animation ->
            view.layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()

        // The listener is attached after start(); this works because the end callback runs on a
        // later frame. A cancelled animation never reaches onAnimationEnd, so the view stays
        // visible at a partial height.
        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Hide the view after the animation ends
                view.visibility = View.GONE
            }

            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling finishes this screen, the list screen is started as a
        // new activity rather than returned to, so each back press adds another instance to the
        // stack.
        val intent = Intent(this, CustomerMasterMainMobScreen::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        // Missing ids come back as 0 and missing names as an empty string, so callers cannot tell
        // an unset value from a stored 0.
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL,0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL,0)

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL,"") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL,"") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL,"") ?: ""



        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+appNameGlobal+"~"+compNameGlobal+"~"+branchNameGlobal)

    }
}
