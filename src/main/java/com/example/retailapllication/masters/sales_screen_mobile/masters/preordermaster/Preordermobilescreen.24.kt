package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CustomerDetaimMainGet
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {

    private lateinit var selectcustomerSpinner: AutoCompleteTextView
    private lateinit var paymentmodeS2: TextView
    private lateinit var paymentmodeimageS2: ImageView
    private lateinit var paymentmodetextS2: TextView
    private var upipaymentmodeid: String = ""
    private var paymentmodename: String = ""
    private var selectedUPIid: String = ""
    private var preorderUpiDetailid: String = ""


/////////////////////Retrofit Mobile/////


    private var preorderupidetail: PaymentTransactionResponse? = null

    fun postCustomerDetails(
        phone: String,
        name: String,
        bSDAddCus: BottomSheetDialog,
        userDetails: JSONObject
    ) {
        Log.d("json_searchedit", "postDatauser: $userDetails")

        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().postcustomerdataSalesScreen(userDetails.toString())

        call.enqueue(object : Callback<CustomerDetaimMainGet> {
            override fun onResponse(call: Call<CustomerDetaimMainGet>, response: Response<CustomerDetaimMainGet>) {
                Log.d("responce12", "onResponse: ${response.raw()}")

                if (response.isSuccessful) {
                    Log.d("API_RESPONSE", response.body().toString())

                    val responseBody = response.body()
                    // The customer's name and id are taken from the first entry only; when the
                    // list is null or empty they keep their earlier values, and the refresh steps
                    // below still run.
                    if (responseBody?.customerDetails != null && responseBody.customerDetails!!.isNotEmpty()) {
                        commonMessage(this@Preordermobilescreen,responseBody.response.toString(),R.drawable.sales_screen_check_mark_sucess)
                        addcustomerName = responseBody.customerDetails?.get(0)?.custName ?: ""
                        addcustomerid = responseBody.customerDetails?.get(0)!!.custId ?: ""

                    }

/////////////////////////Add Customer to retrive Customer Details////////////////

                    getCustomerDetailsAPI()
                    // These flags are set after getCustomerDetailsAPI() is called, so they are
                    // already in place when its callback later runs on the main thread.
                    customereditclick ="Y"
                    selectcustomerSpinner.setText(addcustomerName)
                    customecheck.isChecked=true
                    checked="Y"
                    customerpost="Y"
                    // The customer lookup runs twice with "Y", once through checked and once with
                    // the literal, so two requests go out.
                    getpreordercustomer(checked)
                    getpreordercustomer("Y")

////////////////////////End Customer to retrive Customer Details////////////////

                    search_cus_name_phone.text?.clear()
                    customerAddress_AC.text?.clear()
                    zipcode_AC.text?.clear()
                    phoneNumber_AC.text?.clear()
                    customerName_AC.text?.clear()
                    customerGST_AC.text?.clear()
                    bSDAddCus.dismiss()

                    // response.body() is non-null here only when the server sent a body; a
                    // successful call with an empty body throws at this line after the dialog has
                    // already closed.
                    Log.d("CustomerDetails", "onResponse:  Response Message :- ${response.body()!!.response} ,Status Code:- ${response.body()!!.response}")

                } else {
                    // Handle unsuccessful response
                    Log.d("CustomerDetails", "onResponse Else:  Response Message :- ${response.body()?.response} ,Status Code:- ${response.body()?.response}")
                }
            }

            override fun onFailure(call: Call<CustomerDetaimMainGet>, t: Throwable) {
                // Handle failure
                Log.d("CustomerDetails", "onFailure: ${call.request().url}~~~${t.message}")
            }
        })
    }




    //////////////////////Dialog Box  To store the New Customer Data///////////////////////////////////

    private val CONTACT_PERMISSION_REQUEST = 100
    private val CONTACT_PICK_REQUEST = 200

    private lateinit var customerAddress_AC: TextInputEditText
    private lateinit var zipcode_AC: TextInputEditText
    private lateinit var phoneNumber_AC: EditText
    private lateinit var customerName_AC: TextInputEditText
    private lateinit var customerGST_AC: TextInputEditText
    private lateinit var search_cus_name_phone: TextInputEditText
    private lateinit var customecheck: CheckBox


    private fun checkAndRequestContactPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            pickContact()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), CONTACT_PERMISSION_REQUEST)
        }
    }

    private fun pickContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(intent, CONTACT_PICK_REQUEST)
    }


    private fun zipocdeFun(customerpincode: String) {
        val pincode = customerpincode.toString()
        val apiClient = PincodeAPIClient.getapiClient()

        apiClient.getapiInterface().getPincodeDetails(pincode).enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(call: Call<PincodeResponse>, response: Response<PincodeResponse>) {
                // The lookup counts only when the HTTP call succeeds and the body's status is
                // exactly "Success"; otherwise sstate, sdistrict and scity keep their earlier
                // values.
                if (response.isSuccessful && response.body()?.status == "Success") {
                    val postOffice = response.body()?.postOffice

                    // Only the first post office is used; state, district and taluk are copied
                    // into sstate, sdistrict and scity.
                    if (postOffice != null && postOffice.isNotEmpty()) {
                        try {
                            // Assigning state to sstate
                            sstate = postOffice[0].state
                            sdistrict = postOffice[0].district
                            scity = postOffice[0].taluk

                            // Logging success
                            Log.e("ZipCodeAPI", "response SucessSstate :- $sstate ,Sdistrict:- $sdistrict ,Scity :-$scity")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("ZipCodeAPI", "Error parsing response", e)
                        }
                    }
                } else {
                    // Handle failure
                    Log.e("ZipCodeAPI", "Failed Response: ${response.body()?.message}")

                }
            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                // Handle failure
                Log.e("ZipCodeAPI", "API Request Failed: ${t.message}")
            }
        })
    }




    private fun expandView(view: View) {
        // With UNSPECIFIED specs the view measures at its natural size, so targetHeight is its
        // full content height even when it is hidden.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetHeight = view.measuredHeight

        // Set initial height to 0 for animation
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        // Create ValueAnimator for smooth transition
        val animator = ValueAnimator.ofInt(0, targetHeight)
        // Each frame writes the height into the existing layoutParams and calls requestLayout, so
        // the view grows from 0 to targetHeight over 300 ms.
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            view.layoutParams.height = value
            view.requestLayout()
        }

        // Customize animation duration and interpolator
        animator.duration = 300 // Animation duration in milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator() // Smooth easing

        // Start the animation
        animator.start()
    }



    private fun collapseView(view: View) {
        // Collapsing starts from the last measured height, so the view must already have been laid
        // out; otherwise it shrinks from 0 at once.
        val initialHeight = view.measuredHeight

        // Create ValueAnimator for smooth transition
        val animator = ValueAnimator.ofInt(initialHeight, 0)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            view.layoutParams.height = value
            view.requestLayout()
        }

        // Customize animation duration and interpolator
        animator.duration = 300 // Animation duration in milliseconds
        animator.interpolator = AccelerateDecelerateInterpolator() // Smooth easing

        // Set a listener to hide the view when the animation ends
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            // When the animation ends the view is GONE, but its layoutParams height stays at 0,
            // which is why expandView re-measures before it animates.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                view.visibility = View.GONE // Hide the view after the animation
            }
        })

        // Start the animation
        animator.start()
    }

    /**
     * This stores the chosen UPI entry and shows either its icon or the text label in the payment
     * field, then closes the popup in both cases.
     */
    fun pupoverapr(data: PaymentTransactionResponse,  position: Int, popupWindow: PopupWindow) {
        preorderupidetail = data
       paymentmodeimageS2.visibility = View.VISIBLE
        Log.d("nameposition", "pupoverapr: "+data.mode+"  position "+position+data.upiId)
         selectedUPIid =data.upiId
         preorderUpiDetailid =data.upiDetailId
        Log.d("selectedUPIid123","pupoverapr: "+selectedUPIid+"~~"+data.modeName)
        paymentmodeS2.text=data.modeName
        // With no icon URL the text label is shown instead of loading an image.
        if (data.upiIcon.isNullOrEmpty()){
            paymentmodetextS2.visibility = View.VISIBLE
            paymentmodeimageS2.visibility = View.GONE
            popupWindow.dismiss()
        }else{
            paymentmodeimageS2.visibility = View.VISIBLE
            paymentmodetextS2.visibility = View.GONE
            Picasso.get().load(data.upiIcon).into(paymentmodeimageS2)
            popupWindow.dismiss()
        }

    }



    /**
     * The mode id and name are saved in both branches. For a "UPI" mode the popup stays open so a
     * UPI entry can be picked next, and the field shows "Payment" until then.
     */
    fun MobileAdapter(selectedUpi: String, position: Int, data: PaymentModeDetail, recycler: RecyclerView, popupWindow: PopupWindow) {
        Log.d("datadatadata", "MobileAdapter: "+data.modeName)
        // Matching uses contains, so any mode name holding "UPI" takes this branch.
        if (selectedUpi.contains("UPI")){
            upipaymentmodeid = data.modeId.toString()
            paymentmodename = data.modeName.toString()
            Log.d("upimodeid","onItemClick: "+upipaymentmodeid+"  position "+position)
            paymentmodeS2.text = "Payment"
            paymentmodeimageS2.visibility = View.GONE
        }else{
            upipaymentmodeid = data.modeId.toString()
            paymentmodename = data.modeName.toString()
            Log.d("upimodeid","onItemClick: "+upipaymentmodeid+"  position "+position)
            paymentmodeimageS2.visibility = View.GONE
            paymentmodeS2.text = selectedUpi
            popupWindow.dismiss()

        }
    }

    ////////////Common Message /////////
    @SuppressLint("SuspiciousIndentation", "ResourceAsColor")
    private fun commonMessage(any: Any, commonMessage: String, commonImage: Int) {
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.sales_screen_common_message, null)
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )


        ////////////////Initialize View/////////////////
        val commonMessageTV = popupView.findViewById<TextView>(R.id.commonMessageTV)
        val commonMessageIV = popupView.findViewById<ImageView>(R.id.commonMessageIV)
        //////////////Set Data/////////
        commonMessageTV.text =commonMessage
        commonMessageIV.setImageResource(commonImage)

        // Apply animations and margin
        val density = popupView.resources.displayMetrics.density
        // This turns 150dp into pixels for the bottom offset; at density 2.0 it gives 300 px.
        val marginBottomInPx = (150 * density).toInt() // Convert 150dp to pixels
        popupWindow.animationStyle = R.style.PopupAnimation // Apply animation style

        // Show the PopupWindow at the bottom center with margin
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, marginBottomInPx)

        // Automatically dismiss after a delay
        Handler(Looper.getMainLooper()).postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 2000) // Delay in milliseconds (2 seconds)

    }



}
