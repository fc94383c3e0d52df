package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.CustomerMasterMainGetMobScreen
import com.example.retailapllication.bean.CustomerMasterResponseGetMobScreen
import com.example.retailapllication.utils.DateUtils
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.example.retailapllication.zipcode.PincodeResponseData
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Customer master add screen: the pincode lookup that fills in state, district, city
// and country, a shared popup message, and the fetch of customer details that fills the form.
class CustomerMasterMainAddMobScreen : AppCompatActivity() {
    private lateinit var switchActiveStatus: Switch
    private var OfferActiveStatus: String = "N"
    private var MarriedStatus: String = "N"
    private lateinit var single: LinearLayout
    private lateinit var married: LinearLayout
    private lateinit var singleTV: TextView
    private lateinit var marriedTV: TextView
    private lateinit var marriedLL: LinearLayout

    private lateinit var spouseDateOfBirth: TextInputEditText
    private lateinit var dob: TextInputEditText
    private lateinit var anniversyDate: TextInputEditText

    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var CustId: String = ""
    private var cusData: String? = null
    private var customerUserId: Int? = null

    private lateinit var phoneNumber_AC: EditText
    private lateinit var customerName: TextInputEditText
    private lateinit var shortName: TextInputEditText
    private lateinit var customerMailid: TextInputEditText
    private lateinit var gst: TextInputEditText
    private lateinit var customerAddress1: TextInputEditText
    private lateinit var customerAddress2: TextInputEditText
    private lateinit var zipCode: TextInputEditText

    private lateinit var STATECodee: TextInputEditText

    private lateinit var lattitude: TextInputEditText
    private lateinit var longtitude: TextInputEditText

    private var customer: CustomerMasterResponseGetMobScreen? = null
    private var isAutoFilling = false

    /**
     * Looks up a pincode and, on a "Success" status, copies state, district, taluk (as city) and
     * country from the first post office entry. Failures are only logged, so the fields keep their
     * previous values.
     */
    private fun callPincodeDetails(pincode: String)
    {
        Log.d("Pincode",pincode.toString())
        val Request =
            PincodeAPIClient.getapiClient()
        val call: Call<PincodeResponse> =
            Request.getapiInterface().getPincodeDetails(pincode)
        call.enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
                if(response.isSuccessful){
                    Log.d("PincodeSuccess",response.body()!!.status)
                    // Any other status leaves the fields untouched. The status match is exact and
                    // case-sensitive.
                    if("Success"==response.body()!!.status)
                    {
                        var listData : List<PincodeResponseData> = response.body()!!.postOffice
                        try{
                            // get(0) throws on an empty postOffice list. The catch keeps that from
                            // crashing the callback, and the fields assigned before the throw stay
                            // as they are.
                            state = listData.get(0).state
                            district = listData.get(0).district
                            city = listData.get(0).taluk
                            country = listData.get(0).country
                        }
                        catch (e: Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                }

            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                Log.d("PincodeonFailure",t.toString())
            }
        })
    }

    /**
     * Shows a popup with the given text and image near the bottom of the screen, then closes it
     * automatically.
     */
    private fun commonMessage(activity: Activity, commonMessage: String, commonImage: Int) {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.sales_screen_common_message, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val commonMessageTV: TextView= popupView.findViewById(R.id.commonMessageTV)
        val commonMessageIV = popupView.findViewById<ImageView>(R.id.commonMessageIV)

        commonMessageTV.text = commonMessage
        commonMessageIV.setImageResource(commonImage)

        // Converts 150dp to pixels, for example 150 × 2.0 density gives a 300px offset from the
        // bottom.
        val bottomMarginPx =   (150 * popupView.resources.displayMetrics.density).toInt()

        popupWindow.animationStyle= R.style.PopupAnimation
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomMarginPx)


        // Dismisses the popup after 2000 ms. The isShowing check skips the call if the popup was
        // already closed by a touch, since the popup is focusable.
        Handler(Looper.getMainLooper()).postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 2000)

    }


    /**
     * Fetches the customer record for the given value and fills the form from it. cusData ends as
     * "DataFound" only when a record was read. An error response, a failure or an empty data list
     * leaves it "NoDataFound".
     */
    private fun getCustomerMobileDetails(string : String) {
        var request = APIClientNew.getapiClient()
        val api: APInterface = request.getapiInterface()
        // appId, compId and branchId must be set before this call, or the !! throws.
        val call: Call<CustomerMasterMainGetMobScreen> = api.getCustomerMobileDetailsMob(string,appId!!,compId!!,branchId!!)

        call.enqueue(object : Callback<CustomerMasterMainGetMobScreen?> {
            override fun onResponse(
                call: Call<CustomerMasterMainGetMobScreen?>,
                response: Response<CustomerMasterMainGetMobScreen?>
            )
            {
                if (response.isSuccessful){
                    Log.d("is_SUCCESS", "onResponse: "+ response.raw())
                    val customerDetails = response.body()
                    // A null body or an empty data list counts as no customer, and no form fields
                    // are touched.
                    if (customerDetails == null || customerDetails.data.isNullOrEmpty()) {
                        cusData = "NoDataFound"
                        return
                    }
                    // Only the first record is used when several come back.
                    val customer = customerDetails.data!![0]

                    // isAutoFilling stays true only while the text fields below are set from the
                    // response, and is cleared after the coordinates.
                    isAutoFilling = true
                    // Update UI fields
                    if (phoneNumber_AC.text.toString() != customer.custMobile)
                        phoneNumber_AC.setText(customer.custMobile)
                    customer.custName?.let { customerName.setText(it) }
                    customer.custShortName?.let { shortName.setText(it) }
                    customer.custEmail?.let { customerMailid.setText(it) }
                    customer.custGSTIN?.let { gst.setText(it) }
                    customer.address1?.let { customerAddress1.setText(it) }
                    customer.address2?.let { customerAddress2.setText(it) }

                    // The PIN is written back through toInt(), so it shows in integer form. The
                    // lookup then runs asynchronously.
                    customer.zip?.let {
                        zipCode.setText(it.toInt().toString())
//If PIN code found then auto fill with PINCode Details
                        callPincodeDetails(customer.zip.toString())
                    }
                    customer.stateCode?.let { STATECodee.setText(it.toInt().toString()) }

                    customer.latitude?.let { lattitude.setText(it.toDouble().toString()) }
                    customer.longitude?.let { longtitude.setText(it.toDouble().toString()) }

                    isAutoFilling = false

                    // These values are set right away. Retrofit runs the pincode callback later on
                    // the main thread, so when that lookup succeeds it overwrites these with the
                    // post office values.
                    state = customer.state
                    district = customer.dist
                    city = customer.city

                    // The match is exact and case-sensitive. Any value other than "Y", including
                    // null, selects single and hides the spouse section.
                    if ("Y".equals(customer.marriedStatus, ignoreCase = false)) {
                        married.setBackgroundResource(R.drawable.selected_marital_status)
                        marriedTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.white
                        ))
                        MarriedStatus = "Y"
                        marriedLL.visibility = View.VISIBLE
                        single.setBackgroundResource(R.drawable.un_selected_marital_status)
                        singleTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.black
                        ))
                    } else {
                        single.setBackgroundResource(R.drawable.selected_marital_status)
                        singleTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.white
                        ))
                        MarriedStatus = "N"
                        marriedLL.visibility = View.GONE
                        married.setBackgroundResource(R.drawable.un_selected_marital_status)
                        marriedTV.setTextColor(ContextCompat.getColor(this@CustomerMasterMainAddMobScreen,
                            R.color.black
                        ))
                    }

                    // The switch and OfferActiveStatus are kept in step. Anything but an exact "Y"
                    // means inactive.
                    if ("Y".equals(customer.offerActiveStatus, ignoreCase = false)) {
                        switchActiveStatus.isChecked = true
                        OfferActiveStatus = "Y"
                    } else {
                        switchActiveStatus.isChecked = false
                        OfferActiveStatus = "N"
                    }

                    // Null or empty dates leave the field with whatever text it already had.
                    if (!customer.spouseDOB.isNullOrEmpty()) {
                        val formattedDate = DateUtils.formatDateString(
                            customer.spouseDOB
                        )
                        spouseDateOfBirth.setText(formattedDate)
                    }

                    if (!customer.custDOB.isNullOrEmpty()) {
                        val formattedDate = DateUtils.formatDateString(
                            customer.custDOB
                        )
                        dob.setText(formattedDate)
                    }

                    if (!customer.anniversaryDate.isNullOrEmpty()) {
                        val formattedDate = DateUtils.formatDateString(
                            customer.anniversaryDate
                        )
                        anniversyDate.setText(formattedDate)
                    }



                    CustId = customer.custId.toString()
                    CustId = customer.custId.toString()
                    // This throws if the first record or its userId is null, and then cusData is
                    // not updated.
                    customerUserId = response.body()!!.data!![0]!!.userId!!

                    // Set last, so "DataFound" means every step above completed.
                    cusData = "DataFound"
                }
                else {
                    Log.d("is_SUCCESS", "on Response else: "+ response.raw())
                    // A non-2xx response is treated the same as no customer.
                    cusData = "NoDataFound"
                }
            }

            override fun onFailure(call: Call<CustomerMasterMainGetMobScreen?>, t: Throwable) {
                Log.d("is_SUCCESS", "onResponse: "+ t.message)
                cusData = "NoDataFound"
            }
        })
    }

}
