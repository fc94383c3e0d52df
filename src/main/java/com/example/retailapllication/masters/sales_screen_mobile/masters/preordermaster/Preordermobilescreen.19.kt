package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.FeatAddonUAMMain
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.example.retailapllication.bean.PaymentOptionMain
import com.example.retailapllication.bean.PaymentOptionResponse
import com.example.retailapllication.bean.new_api.ProductNewCardMain
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pre-order screen state: payment options filtered by flow, add-on and config flags, plus product
 * and variant pickers fed from combo data. All list fields are filled from Retrofit callbacks,
 * which run on the main thread.
 */
class Preordermobilescreen
    : AppCompatActivity() {

    /* =======================================================
       Company / User Context
       ======================================================= */
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId: Int? = null
    private var appId: Int? = null

    /* =======================================================
       UI Components
       ======================================================= */
    private lateinit var size: TextInputEditText


    // Reassigned wholesale from each payment-option response, so the earlier clear() only empties
    // the list being replaced.
    private var paymentoptionlist: MutableList<PaymentOptionResponse> = ArrayList()
    // Never cleared in getpaymentoption, so each successful response appends the "Pay at the
    // counter" modes again; repeated calls produce duplicates.
    private val paymentmodedetail: MutableList<PaymentModeDetail> = ArrayList()
    // Guards against inserting the Default UPI entry more than once per response; reset to false
    // at the start of each successful response.
    var isDefaultUPIAdded: Boolean = false

    // Ordered payment options for display. Default UPI, when allowed, sits at index 0, followed by
    // gateway and device options that carry an active UPI mode.
    private var TempOptionDetails: MutableList<PaymentOptionDetail> = ArrayList()
    // Same UPI-bearing gateway and device options as TempOptionDetails, but without Default UPI.
    private var ConditionCheck: MutableList<PaymentOptionDetail> = ArrayList()
    // Gateway and device options holding an active card mode. One option is added once per
    // matching mode, so an option with both CreditCard and DebitCard appears twice.
    private var TempOptionDetailscard: MutableList<PaymentOptionDetail> = ArrayList()
    // Filled asynchronously by getUAMFeatAddon. If getpaymentoption's response arrives first, the
    // "Payment Gateway" and "Payment Device" checks see an empty list and add nothing.
    private var featureAddonNames: MutableList<String> = ArrayList()

    private lateinit var searchProductname: AutoCompleteTextView
    // Replaced by the response's data list. The earlier clear() only empties the previous list.
    private var productoriginaldata: MutableList<ProductNewCardRes> = ArrayList()
    // Appended to on every successful product response and never cleared, so reloading repeats
    // names in the dropdown.
    private var prodnamelist : MutableList<String> = ArrayList()
    private var productList: List<ProductNewCardRes> = ArrayList()

    private lateinit var selectvariantname: AutoCompleteTextView
    private var prodvarientlist : MutableList<String> = ArrayList()
    private lateinit var linearvarientname: LinearLayout
    // Holds the last picked variant name. It stays unchanged if a variant pick cannot be matched
    // in prodvarientlist.
    private var varientname : String="";



    private lateinit var customecheck: CheckBox
    // "Y" or "N" string flag, passed straight to getpreordercustomer.
    private var checked: String = "N"





    // Builds the payment option lists from active "Sales" flows. compId, branchId and appId must
    // be set before calling, or the !! throws.
    private fun getpaymentoption()
    {
        val responce=APIClientNew.getapiClient()
        val api= responce.getapiInterface().GetPaymentOptionname(compId!!, branchId!!, appId!!)


        api.enqueue(object :Callback<PaymentOptionMain?>{
            override fun onResponse(
                call: Call<PaymentOptionMain?>,
                response: Response<PaymentOptionMain?>
            ) {

                Log.d("paymentoptionresponse", "onResponse: "+response.raw())
                if (response.isSuccessful)
                {

                    paymentoptionlist.clear()
                    TempOptionDetails.clear()
                    TempOptionDetailscard.clear()
                    ConditionCheck.clear()

                    // Reset here so a new response can insert Default UPI again after the lists
                    // are cleared.
                    isDefaultUPIAdded = false

                    paymentoptionlist=response.body()?.data ?: mutableListOf()
                    for (paymentoption in paymentoptionlist)
                    {
                        for (paymentname in paymentoption.paymentDetails)
                        {
                            val payment=paymentname.flowName
                            val activestatus = paymentname.activeStatus

                            // Only active Sales flows contribute. Other flows and inactive entries
                            // are ignored entirely.
                            if (payment == "Sales" && activestatus == "A")
                            {
                                // Add Default UPI first if allowed
                                if (!isDefaultUPIAdded && getUpicheckone().equals("Y", true))
                                {
                                    // Each getDefaultUPI() call is made separately. The name and
                                    // id only reach the inserted item if it returns the same
                                    // instance every time.
                                    getDefaultUPI().optionName = "Default UPI"
                                    getDefaultUPI().paymentOptionId = 123

                                    TempOptionDetails.add(0, getDefaultUPI())
                                    isDefaultUPIAdded = true
                                }


                                val optiondetails=paymentname.optionDetails
                                for (optiondetail in  optiondetails)
                                {
                                    val optionname=optiondetail.optionName
                                    val activeoptionname=optiondetail.activeStatus

                                    if (optionname=="Pay at the counter" && activeoptionname=="A")
                                    {
                                        val modedetail=optiondetail.modeDetails
                                        for (modedetail in modedetail)
                                        {


                                            val mode=modedetail.activeStatus
                                            if(mode=="A") {
                                                // Credit and card modes are dropped from counter
                                                // payments. Card modes come only from the gateway
                                                // and device branches.
                                                if ("Credit".equals(modedetail.modeName, true) || "Card".equals(modedetail.modeName, true)) {
                                                    continue
                                                }

                                                Log.d("modedetailname", "onResponse: " + modedetail.modeName)

                                                // When the UPI check is "Y", every remaining active
                                                // mode, UPI included, is kept. Otherwise UPI alone
                                                // is filtered out.
                                                if (getUpicheckone().equals("Y", ignoreCase = true)) {
                                                    paymentmodedetail.add(modedetail)
                                                } else {
                                                    // Skip UPI if not allowed
                                                    if ("UPI".equals(modedetail.modeName, ignoreCase = true))
                                                        continue
                                                    // Add to main list
                                                    paymentmodedetail.add(modedetail)
                                                }
                                            }

                                        }
                                    }

                                    else if(optionname == "Payment Gateway")
                                    {
                                        val modedetail = optiondetail.modeDetails

                                        if (!modedetail.isNullOrEmpty())
                                        {
                                            for (modeDetails in modedetail)
                                            {

                                                // Check active UPI with Payment Gateway add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true) &&
                                                    "UPI".equals(modeDetails.modeName, ignoreCase = true) &&
                                                    featureAddonNames.contains("Payment Gateway") &&
                                                    getPaymentGatewayConfig().equals("Y", ignoreCase = true)
                                                )
                                                {
                                                    TempOptionDetails.add(optiondetail)
                                                    ConditionCheck.add(optiondetail)
                                                }

                                                // Check active card modes (Card, CreditCard, DebitCard) with Payment Gateway add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true))
                                                {
                                                    if ("Card".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "CreditCard".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "DebitCard".equals(modeDetails.modeName, ignoreCase = true)
                                                    )
                                                    {
                                                        if (featureAddonNames.contains("Payment Gateway") &&
                                                            getPaymentGatewayConfig().equals("Y", ignoreCase = true)
                                                        )
                                                        {
                                                            TempOptionDetailscard.add(optiondetail)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    else if (optionname=="Payment Device")
                                    {
                                        val modedetail = optiondetail.modeDetails

                                        if (modedetail != null && modedetail.isNotEmpty())
                                        {
                                            for (modeDetails in modedetail)
                                            {

                                                // Check active UPI with Payment Device add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true) &&
                                                    "UPI".equals(modeDetails.modeName, ignoreCase = true) &&
                                                    featureAddonNames.contains("Payment Device") &&
                                                    getPaymentDeviceAccess().equals("Y", ignoreCase = true))
                                                {
                                                    TempOptionDetails.add(optiondetail)
                                                    ConditionCheck.add(optiondetail)
                                                }

                                                // Check active card modes (Card, CreditCard, DebitCard) with Payment Device add-on & config = Y
                                                if ("A".equals(modeDetails.activeStatus, ignoreCase = true))
                                                {
                                                    if ("Card".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "CreditCard".equals(modeDetails.modeName, ignoreCase = true) ||
                                                        "DebitCard".equals(modeDetails.modeName, ignoreCase = true))
                                                    {
                                                        if (featureAddonNames.contains("Payment Device") &&
                                                            getPaymentDeviceAccess().equals("Y", ignoreCase = true))
                                                        {
                                                            TempOptionDetailscard.add(optiondetail)

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }

            // Network failure is only logged. The lists keep whatever the previous response left
            // in them.
            override fun onFailure(call: Call<PaymentOptionMain?>, t: Throwable) {

                Log.d("response Onfailure", "onFailure: "+t.message)
            }

        })
    }


    // Collects feature add-on names for the user and app. UserId and appId must be non-null, or
    // the !! throws.
    private fun getUAMFeatAddon()
    {
        val request=APIClientCommonNew.getapiClient()
        val api=request.getapiInterface().getUAMFeatAddon(UserId!!, appId!!)
        api.enqueue(object : Callback<FeatAddonUAMMain?>
        {
            override fun onResponse(
                call: Call<FeatAddonUAMMain?>,
                response: Response<FeatAddonUAMMain?>
            ) {

                // A failed or empty response leaves featureAddonNames unchanged, and no payment
                // option gated on an add-on is offered.
                if (response.isSuccessful && response.body()?.data != null)
                {
                    val data=response.body()?.data
                    for(feature in data!!)
                    {
                        val featAddonHdrList = feature.featAddonHdr

                        // check if list is not null and not empty
                        if (!featAddonHdrList.isNullOrEmpty())
                        {
                            for (feacutAddonHdr in featAddonHdrList)
                            {
                                val addonDetails= feacutAddonHdr.featureDtls

                                if (!addonDetails.isNullOrEmpty())
                                {
                                    for (addoncheck in addonDetails)
                                    {
                                        // Appends without clearing, so calling this again
                                        // duplicates names. contains() checks still behave the
                                        // same.
                                        featureAddonNames.add(addoncheck.featureAddonName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            override fun onFailure(
                call: Call<FeatAddonUAMMain?>,
                t: Throwable
            ) {

            }
        })

    }




    //*************************************** Customer *************************************************

    private fun customercheckbox()
    {
        // Both branches reload the customer with the new flag. Filling or clearing the details
        // happens before that request is sent.
        customecheck.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked){
                checked="Y"
                fillCustomerDetails()
                getpreordercustomer(checked)

            }
            else{
                checked="N"
                clearCustomerDetails()
                getpreordercustomer(checked)

            }
        }
    }

    // Loads products into the name autocomplete and wires up the variant selection.
    private fun selectproductspinnerget() {
        Log.d("appbracom", "selectproductspinnerget: "+compId+"~~"+branchId+"~~"+appId)


        val responce= APIClientNew.getapiClient()
        val api=responce.getapiInterface().getComboData1(compId!!,branchId!!,appId!!)

        api.enqueue(object : Callback<ProductNewCardMain?>
        {
            override fun onResponse(
                call: Call<ProductNewCardMain?>,
                response: Response<ProductNewCardMain?>
            ) {

                Log.d("productresponce", "onResponse: "+response.raw())
                if (response.isSuccessful)
                {
                    productoriginaldata.clear()
                    // !! throws on a successful response with an empty body, before the null-safe
                    // fallback on the next line is reached.
                    productoriginaldata=response.body()!!.data
                     productList = response.body()?.data ?: emptyList()

                     // Keyed by product name, so with duplicate names the later product wins and
                     // the earlier one cannot be picked by name.
                     val  productdetails=LinkedHashMap<String?,ProductNewCardRes>()

                    for (proddetails in productoriginaldata)
                     { productdetails[proddetails.prodName]=proddetails }

                    for (proddetails in productoriginaldata)
                    {
                        prodnamelist.add(proddetails.prodName)
                    }
                    val adapter=ArrayAdapter(this@Preordermobilescreen,R.layout.spinner_item,prodnamelist)
                    searchProductname.setAdapter(adapter)

                    searchProductname.setOnItemClickListener { adapterView, view, position, id ->
                        val productselectposition = adapter.getItem(position) as String

                        val selectproddetails = productdetails[productselectposition]!!

                        setProdname(selectproddetails.prodName)

                        val productDetail = selectproddetails.productDetail!!

                        // Only the first productDetail entry's variants are used. An empty
                        // productDetail throws here.
                        val productvarientdetails = productDetail[0].prodVariantDetails

                        // A single variant, or none, skips the picker and falls back to the
                        // "Varient 1" label.
                        if (productvarientdetails != null && productvarientdetails.size > 1)
                       {
                              prodvarientlist.clear()
                              linearvarientname.visibility = View.VISIBLE
                              // A "Varient 1" label is placed before the real variant names, so
                              // for n variants the list holds n+1 entries.
                              prodvarientlist.add(0,"Varient 1")

                            for (proddetails in productvarientdetails)
                            {
                                val varientprodname = proddetails.prodVariantName
                                prodvarientlist.add(varientprodname)
                            }

                            val adapter2 = ArrayAdapter(
                                this@Preordermobilescreen, R.layout.spinner_item, prodvarientlist)
                            selectvariantname.setAdapter(adapter2)

                            selectvariantname.setOnItemClickListener { adapterView2, view2, position2, id2 ->
                                val selectposition = adapter2.getItem(position2) as String
                                // indexOf returns the first match. A variant name repeated in the
                                // list resolves to its first occurrence.
                                val orinalposition = prodvarientlist.indexOf(selectposition)
                                if (orinalposition != -1 || orinalposition < prodvarientlist.size)
                                {
                                     varientname = prodvarientlist[orinalposition]
                                }
                                linearvarientname.visibility = View.GONE

                                // position2 is the position within the possibly filtered dropdown
                                // and includes the leading label entry, not a variant index.
                                addfunction(varientname,position2)
                            }
                        }
                        else
                        {
                           linearvarientname.visibility=View.GONE
                            varientname="Varient 1"

                            // position here is the product's position in the filtered product
                            // dropdown.
                            addfunction(varientname,position)

                        }
                    }
                }
            }
            override fun onFailure(call: Call<ProductNewCardMain?>, t: Throwable) {
            }
        })
    }








}
