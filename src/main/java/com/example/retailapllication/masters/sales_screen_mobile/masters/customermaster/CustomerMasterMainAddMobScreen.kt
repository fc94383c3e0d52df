package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.provider.Settings
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.bean.CustomerMasterResponseGetMobScreen
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Activity for adding or updating a customer from a mobile screen; most views are lateinit and
 * must be bound before any handler touches them, or access throws
 * UninitializedPropertyAccessException.
 */
class CustomerMasterMainAddMobScreen : AppCompatActivity() {
    private lateinit var mainInfoOnCLick: LinearLayout
    private lateinit var mainInfoImg: ImageView
    private lateinit var mainInfoTxt: TextView
    private lateinit var moreInfoOpenLL: LinearLayout


    private lateinit var mi_IV: ImageView
    private lateinit var moreInfoOpenTV: TextView
    private lateinit var moreInfoChildLL: LinearLayout
    internal lateinit var offerValue: EditText
    private lateinit var discountSpinner_disc: Spinner
    private lateinit var creditcontainer: LinearLayout
    private lateinit var parentChildInfo: LinearLayout
    private var branchId: Int? = null
    private var compId: Int? = null
    private var appId: Int? = null
    private var UserId: Int? = null
    private var customerUserId: Int? = null
    private var UserIdCusUpdate: Int? = null
    private var cusData: String? = null
    private lateinit var prodImageView: ImageView
    private lateinit var bitmap: Bitmap

    private lateinit var getAllGlobalValues: SharedPreferences


    private var discountModes:MutableList<String>?= ArrayList()

    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""

    private lateinit var marriedTV: TextView ;
    private lateinit var singleTV: TextView
    private lateinit var uploadLL : LinearLayout

    private lateinit var customer: CustomerMasterResponseGetMobScreen
    /**
     * Flag fields hold single-letter codes and start at their defaults until a customer is loaded:
     * "N" for not married and offer inactive, "C" for amount type, "F" for offer type.
     */
    private var MarriedStatus=  "N";
    private var amountType =  "C"
    /**
     * Credit days is kept as text, starting at "0", not as a number.
     */
    private var creditdays =  "0"
    private var documentlink =  ""
    private var OfferActiveStatus =  "N"
    private var OfferType =  "F"
    private var CustId = ""
    private var AddId = ""

    private lateinit var customerName: TextInputEditText
    private lateinit var customerAddress1: TextInputEditText
    private lateinit var customerAddress2: TextInputEditText
    private lateinit var zipCode: TextInputEditText
    private lateinit var customerMailid : TextInputEditText
    private lateinit var gst: TextInputEditText
    private lateinit var outstandingbalance: TextInputEditText
    private lateinit var creditLimits : TextInputEditText
    private lateinit var enterdays : TextInputEditText
    private lateinit var closeBT: LinearLayout
    private lateinit var save: LinearLayout
    var state =""
    var district=""
    var city =""
    var country=""
    private lateinit var flexlayoutcredit : FlexboxLayout
    /**
     * -1 means no credit option has been chosen in the flexbox yet.
     */
    private var selectedCreditIndex = -1

    private lateinit var addCustomerFromContacts: LinearLayout
    private lateinit var viewIcon: ImageView
    private lateinit var married: LinearLayout
    private lateinit var single: LinearLayout
    private lateinit var radioGroup: RadioGroup
    private lateinit var deleteIcon: ImageView
    private lateinit var lattitude: TextInputEditText
    private lateinit var longtitude: TextInputEditText
    private lateinit var spouseDateOfBirth: TextInputEditText
    private lateinit var dob: TextInputEditText
    private lateinit var anniversyDate: TextInputEditText
    private lateinit var selectedImage: RelativeLayout
    private lateinit var parentoutstandingbal: TextInputLayout
    private lateinit var parentcreditlimits: TextInputLayout
    private lateinit var parententerdays: TextInputLayout
    private lateinit var phoneNumber_AC: EditText
    private lateinit var headerNameTV: TextView
    private lateinit var shortName: TextInputEditText
    private lateinit var STATECodee: TextInputEditText

    private lateinit var getCurrentLocation: LinearLayout

    private lateinit var marriedLL : LinearLayout

    /**
     * Request codes must stay distinct from each other and from the image and permission codes so
     * result handlers can tell the responses apart.
     */
    private val CONTACT_PERMISSION_REQUEST = 1001
    private val CONTACT_PICK_REQUEST = 1002

    val REQUEST_PERMISSIONS = 100
    val PICK_IMAGE_REQUEST = 1
    private lateinit var switchActiveStatus: Switch
    private var isAutoFilling = false // True while fields are being auto-filled

    //Location variables
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    // Location permission launcher


    private val requestLocationPermission =   registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->

        if (isGranted) {
            // Runs only after the runtime permission prompt returns granted; the callback fires on
            // the main thread, so the Toast and activity start below are allowed here.
            Log.d("LocationDebug", "Permission granted, requesting fresh location...")

            // Checks the provider state before asking for a fix; with the permission granted but
            // location services off, no fresh fix can be produced, so the user is sent to system
            // settings instead.
            if (isLocationEnabled()) {
                requestNewLocation() //  fresh location request
            } else {
                Toast.makeText(this, "Please enable location services", Toast.LENGTH_LONG).show()
                // Opens the settings screen without waiting for a result, so nothing here
                // re-requests a location when the user returns.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

        } else {
            // Denial leaves the coordinate fields untouched; there is no retry or rationale path
            // in this callback.
            Log.e("LocationDebug", "Location Permission Denied!")
            Toast.makeText(this, "Location Permission Denied!", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Assigned before a fresh location is requested; reading it earlier throws.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback


}
