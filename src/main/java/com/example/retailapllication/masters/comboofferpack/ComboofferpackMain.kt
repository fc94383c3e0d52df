/*
 * Lets a user pick an active combo offer pack, review its inward detail rows in a list, set an
 * offer window and per-row discount values, and send the result to the server. On start it reads
 * company, app, branch and user ids from shared preferences and binds the views. It then splits
 * the combo-price access string, builds the list adapter and loads combo packs over Retrofit into
 * an AutoCompleteTextView. Picking a name resets the shared state (templateProductInVoice,
 * uniqueIdentifierlist and the adapter's productdata), fills the date fields and rebuilds the rows
 * for that combo id. Submit checks the form and every row's OfferValue before comboputfunction
 * sends the JSON, and a successful reply clears everything and reloads the packs.
 */
package com.example.retailapllication.masters.comboofferpack

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ComboInwardDetail
import com.example.retailapllication.bean.ComboofferpackResponce
import com.example.retailapllication.bean.ComboofferpackbeanMain
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ComboofferpackAdapter

class ComboofferpackMain : AppCompatActivity() {
    /**
     * Preferences file read once in getPrefAndIntent for the session ids and names.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    lateinit var selectprodnamespinner: AutoCompleteTextView
    lateinit var comboselectdate1: TextInputEditText
    lateinit var recyclerview: RecyclerView
    lateinit var comboselectdate2:TextInputEditText
    lateinit var discounttype:TextView
    lateinit var discountamount:TextView
    lateinit var offeramount:TextView
    lateinit var myCheckBox:CheckBox
    lateinit var submitbtn:Button
    private var compId=0
    private var appId=0
    private var userId=0
    private var branchId=0
    private var appNameGlobal=""
    lateinit var backbase:LinearLayout
    private var compNameGlobal=""
    private var branchNameGlobal=""
    private var userTypeName=""
    private lateinit var comboofferpackAdapter: ComboofferpackAdapter
    /**
     * Keyed by comboInwardDtlId, it holds the rows now shown for the selected combo. Submit treats
     * an empty map as no combo chosen. The adapter's delete callback and each new selection remove
     * entries from it.
     */
    private val templateProductInVoice = HashMap<String, ComboInwardDetail>()
    /**
     * Mirrors the offer checkbox as "Y" or "N".
     */
    var checked="N"
    lateinit var selectprodnamespinnerparent:TextInputLayout
    /**
     * Full list from the last successful load, inactive packs included; submit checks
     * selectcomboname against the comboId values here.
     */
    private var originaldata: MutableList<ComboofferpackResponce> = mutableListOf()
    /**
     * Ids of rows already added, so addviewfunction never adds the same comboInwardDtlId twice; it
     * is cleared together with templateProductInVoice.
     */
    private val uniqueIdentifierlist = HashSet<String>()
    lateinit var nodatacheck:ImageView
    private lateinit var horizontalonly: HorizontalScrollView
    private lateinit var horizonalLL: LinearLayout
    lateinit var manufactureDateTxt1: TextInputLayout
    lateinit var manufactureDateTxt2: TextInputLayout
    /**
     * comboId of the selected pack as text; it becomes the string "null" when the picked name had
     * no entry in the lookup map.
     */
    private var selectcomboname=""
    /**
     * Launch source from the ProductAdmin extra; "Mobile" in any case sends back navigation to the
     * mobile offers screen, anything else to the dashboard.
     */
    private var sendintent=""


    /**
     * Filled from the four pipe-separated parts of COMBOPRICE_ACCESS and passed to the adapter
     * together with userTypeName.
     */
    private var configname=""
   private var addaccess=""
   private var updateaccess=""
   private var deleteaccess=""





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comboofferpack_main)
        if (intent!=null){
            // getStringExtra gives null when the extra is absent, and toString turns that into the
            // text "null", which then routes back navigation to the dashboard.
            sendintent= intent.getStringExtra("ProductAdmin").toString()

        }
        Log.d("sendintentnew", "onCreate: $sendintent")
        CommonConstatnts.CrashHandler(this)

        // Must run before the adapter is built so userTypeName is loaded, and before the first
        // network call so the ids are set.
        getPrefAndIntent()

        // Binds every lateinit view; all listener setup below depends on it having run.
        initeview()

        backbase.setOnClickListener {
            if (sendintent.equals("Mobile",ignoreCase = true)){
                val intent= Intent(this,OfferMainActivityMobScreen::class.java)
                startActivity(intent)
            }
            else{
                val intent= Intent(this,DashBoardReport::class.java)
                startActivity(intent)

            }
        }


        // Runs after layout, when widths are known; the scroll bar is shown only when the inner
        // row is wider than its scroll container.
        horizonalLL.post {
            val isScrollNeeded = horizonalLL.width > horizontalonly.width
            horizontalonly.isHorizontalScrollBarEnabled = isScrollNeeded
        }

        // Splits on '|' and drops trailing empty parts; indexes 0 to 3 are then read directly as
        // config name, add, update and delete access.
        val coupon_access=CommonConstatnts.COMBOPRICE_ACCESS.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        configname=coupon_access[0].trim()
        addaccess=coupon_access[1].trim()
        updateaccess=coupon_access[2].trim()
        deleteaccess=coupon_access[3].trim()



        // Checks run in order and only the first failure is reported: checkbox ticked, combo text
        // present, selectcomboname matching a loaded comboId, then both dates filled.
        submitbtn.setOnClickListener {
            val isPresent = originaldata.any { it.comboId== selectcomboname }

            Log.d("template", "employeePostandUpdate: +$isPresent   $selectcomboname")
            when {

                !myCheckBox.isChecked-> Toast.makeText(this, "Select offer Available", Toast.LENGTH_SHORT).show()
                selectprodnamespinner.text.isEmpty()-> Toast.makeText(this, "Select Combo Name", Toast.LENGTH_SHORT).show()
                !isPresent->Commonmethods.ShowError(selectprodnamespinnerparent,"Please Select correct Combo Name")
                comboselectdate1.text.toString().isEmpty()->Toast.makeText(this, "Select From Date", Toast.LENGTH_SHORT).show()
                comboselectdate2.text.toString().isEmpty()->Toast.makeText(this, "Select To Date", Toast.LENGTH_SHORT).show()
                else -> {

                    // An empty map means no rows were loaded or all were deleted, so nothing is
                    // sent.
                    if (templateProductInVoice.isNotEmpty()) {

                       // Reads the rows as the adapter now holds them, including any OfferValue
                       // the user edited.
                       val jsonarry=comboofferpackAdapter.jsonarrayconvert()

                        var allDiscountGreaterThanOne = true

                        // Every row needs an OfferValue parsing to at least 1.0; for example "2.5"
                        // passes while "0.5", "" or "abc" fail, and the first failing row stops
                        // the loop.
                        for (i in 0 until jsonarry.length()) {
                            val jsonObject = jsonarry.getJSONObject(i)
                            val discountString = jsonObject.optString("OfferValue")
                            val discount = discountString.toDoubleOrNull()

                            Log.d("discountvalue", "onCreate: $discountString -> $discount")

                            if (discount == null || discount < 1.0) {
                                allDiscountGreaterThanOne = false
                                break
                            }
                        }

                        if (allDiscountGreaterThanOne) {
                            comboputfunction()
                        } else {
                            Toast.makeText(this, "Enter Discount Amount", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "Please select atleast one Combo ", Toast.LENGTH_SHORT).show()
                    }


                }
            }

        }


        recyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter gets the checkbox and the access values so it can follow the offer state and
        // permissions. Its callback removes a deleted row from the adapter, the id set and the
        // map, keeping all three in step.
        comboofferpackAdapter = ComboofferpackAdapter(this, mutableListOf(),myCheckBox,configname,userTypeName,deleteaccess,updateaccess) { invoice ->
            comboofferpackAdapter.removeItem(invoice)
            val removeID=invoice.comboInwardDtlId.toString()
            uniqueIdentifierlist.remove(removeID)


            if (templateProductInVoice.containsKey(removeID)){
                templateProductInVoice.remove(removeID)
            }
        }
        recyclerview.adapter = comboofferpackAdapter




        // Loaded after the adapter exists, because a selection in the response handler writes into
        // comboofferpackAdapter.
        getcombooffernamespinner()

        // Toggling shows or hides the date and discount views and redraws every row so the adapter
        // sees the new checkbox state.
        myCheckBox.setOnCheckedChangeListener { view, ischecked ->

            if (ischecked){
                checked="Y"
                getUIUpdate(true)
            }
            else{
                checked="N"
                getUIUpdate(false)

            }

            comboofferpackAdapter.myCheckBox = myCheckBox
            comboofferpackAdapter.notifyDataSetChanged()


            // The date fields get their click listeners here, so they open a picker only after the
            // checkbox has changed state at least once; later toggles set the same listeners
            // again.
            comboselectdate1.setOnClickListener {
                showdatepick("From")
            }

            comboselectdate2.setOnClickListener {

                showdatepick("To")
            }

        }






    }

    /**
     * Shows or hides the two date layouts and the three discount labels together, always as one
     * group.
     */
    private fun getUIUpdate(checkboolen:Boolean) {
        if (checkboolen){
            manufactureDateTxt2.visibility= View.VISIBLE
            manufactureDateTxt1.visibility= View.VISIBLE
            discounttype.visibility= View.VISIBLE
            discountamount.visibility= View.VISIBLE
            offeramount.visibility= View.VISIBLE

        }
        else{
            manufactureDateTxt2.visibility= View.GONE
            manufactureDateTxt1.visibility= View.GONE
            discounttype.visibility= View.GONE
            discountamount.visibility= View.GONE
            offeramount.visibility= View.GONE

        }

    }

    /**
     * Asks for combo packs of the current company, branch and app. Unsuccessful responses and
     * failures are only logged, so the spinner keeps its previous contents.
     */
    private fun getcombooffernamespinner() {
        val apiClient= APIClientNew.getapiClient()
        val call:Call<ComboofferpackbeanMain> =apiClient.getapiInterface().getcombopack(compId,branchId,appId,"D")
        call?.enqueue(object :Callback<ComboofferpackbeanMain>{
            override fun onResponse(call: Call<ComboofferpackbeanMain>, response: Response<ComboofferpackbeanMain>) {
                Log.d("responceraw", "onResponse: ${response.raw()}")
                if (response.isSuccessful){

                    val data=response.body()
                    // Replaces the whole list; a null body or null data gives an empty list.
                    originaldata=data?.data?.toMutableList()?: mutableListOf()
                    Log.d("originaldata", "onResponse: $originaldata")

                    // Only packs whose activeStatus is "A" are offered and a null name shows as
                    // "N/A"; associateBy keeps the last pack when two share a name.
                    val activeProducts = originaldata.filter { it.activeStatus == "A" }
                    val itemname = activeProducts.map { it.comboName ?: "N/A" }
                    val filteramateinfomap = activeProducts.associateBy { it.comboName ?: "N/A" }
                    val spineername = ArrayAdapter(this@ComboofferpackMain, R.layout.spinner_item, itemname)
                    selectprodnamespinner.setAdapter(spineername)

                    // With text already in the field the dropdown would show only matching names,
                    // so the filter is reset to list every name before opening it.
                    selectprodnamespinner.setOnFocusChangeListener { v, hasfocus ->
                        if (hasfocus) {
                            if (selectprodnamespinner.text.isNotEmpty()){
                                spineername.filter.filter(null)
                            }
                            selectprodnamespinner.showDropDown()
                        }
                    }

                    // The position refers to the adapter's current, possibly filtered, items, so
                    // the name is read from the ArrayAdapter and then looked up in
                    // filteramateinfomap.
                    selectprodnamespinner.setOnItemClickListener { parent, _, adapterposition, _ ->
                        val selectposition = spineername.getItem(adapterposition) as String
                        val combonamedetail=filteramateinfomap[selectposition]



                        // Each new pick drops the previous combo's rows before the new ones are
                        // added, so rows from two combos never mix.
                        templateProductInVoice.clear()
                        uniqueIdentifierlist.clear()

                        comboofferpackAdapter.myCheckBox = myCheckBox
                        comboofferpackAdapter.productdata.clear()
                        comboofferpackAdapter.notifyDataSetChanged()

                        selectcomboname= combonamedetail?.comboId.toString()
                        // The server sends dates as yyyy-MM-dd'T'HH:mm:ss, while the fields show
                        // dd-MM-yyyy, the same form the date picker writes and comboputfunction
                        // parses back.
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())


                        // A null validFrom or validTo leaves the text empty; a string that does
                        // not match the pattern throws ParseException, which is not caught in this
                        // handler.
                        val fromdate = combonamedetail?.validFrom?.let { inputFormat.parse(it) }
                        val targetdate = combonamedetail?.validTo?.let { inputFormat.parse(it) }
                        var validFromText = if (fromdate == null) "" else outputFormat.format(fromdate)
                        var validToText = if (targetdate == null) "" else outputFormat.format(targetdate)

                        // With both dates present the checkbox is ticked and the fields shown;
                        // otherwise the form is reset to no offer. Changing isChecked also fires
                        // the checkbox listener when the state actually changes.
                        if (validFromText.isNotEmpty()&&validToText.isNotEmpty()){
                            comboselectdate1.setText(validFromText)
                            comboselectdate2.setText(validToText)
                            myCheckBox.isChecked=true
                            checked="Y"
                            getUIUpdate(true)

                        }
                        else{
                            myCheckBox.isChecked=false
                            comboselectdate1.setText("")
                            comboselectdate2.setText("")
                            checked="N"
                            getUIUpdate(false)
                        }



                        Log.d("comboname", "onResponse: $selectcomboname")






                        // Finds the first pack having any inward detail with the chosen comboId,
                        // then keeps only those details; when none match, an empty list leads to
                        // the no-data image.
                        val selectedProduct = originaldata.firstOrNull { it.comboInwardDetails.any { detail -> detail.comboId == selectcomboname } }


                        val selectedDetail = selectedProduct?.comboInwardDetails?.filter { it.comboId == selectcomboname }


                        addviewfunction(selectedDetail?: emptyList())

                    }
                }

            }

            // Failure is only logged; the spinner and rows stay as they were.
            override fun onFailure(call: Call<ComboofferpackbeanMain>, t: Throwable) {
                Log.d("onFailuret.message", "onFailure: ${t.message}")

            }
        })
    }

    /**
     * Empty input shows the no-data image and leaves the adapter's rows as they are.
     */
    private fun addviewfunction(selectComboDetailList: List<ComboInwardDetail>) {

        if (selectComboDetailList.isEmpty()) {
            nodatacheck.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
            return
        }

        nodatacheck.visibility = View.GONE
        recyclerview.visibility = View.VISIBLE

        // Each detail is copied into a new ComboInwardDetail with offerPrice defaulting to "0.0"
        // and offerType to "F" when null; receivedQty, balanceQty and totalSellPrice go through
        // !!, so a null there throws.
        for (selectComboDetail in selectComboDetailList) {
            val uniqueIdentifier = selectComboDetail?.comboInwardDtlId ?: ""
            Log.d("buyXYprouctdataadd", "textchange: $uniqueIdentifier")

            // Rows whose id is already in uniqueIdentifierlist are skipped, so a second call with
            // the same details adds nothing.
            if (!uniqueIdentifierlist.contains(uniqueIdentifier)) {
                uniqueIdentifierlist.add(uniqueIdentifier!!)
                val detail = ComboInwardDetail(
                    selectComboDetail?.comboInwardDtlId.toString(),
                    selectComboDetail?.receivedQty!!,
                    selectComboDetail?.balanceQty!!,
                    selectComboDetail?.qrCode.toString(),
                    selectComboDetail?.totalSellPrice!!,
                    selectComboDetail?.offerPrice?.toString() ?: "0.0",
                    selectComboDetail?.offerType?.toString() ?: "F",

                    selectComboDetail?.comboDetails ?: emptyList()

                )

                // The map and the adapter list receive the same object.
                templateProductInVoice[uniqueIdentifier] = detail

                comboofferpackAdapter.productdata.add(detail)
                comboofferpackAdapter.myCheckBox = myCheckBox


            }
        }
        // After loop notify adapter once
        comboofferpackAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the update body from the session ids, the two dates, the combo id and the adapter
     * rows, then sends it as a string through comboofferput.
     */
    private fun comboputfunction() {
        val postdata=JSONObject()
        val jsonInvoicedata=comboofferpackAdapter.jsonarrayconvert()
       try {

           postdata.put("CompId",compId)
           postdata.put("AppId",appId)
           postdata.put("UpdatedBy",userId)
           postdata.put("BranchId",branchId)

           // Converts the shown dd-MM-yyyy text to yyyy-MM-dd with the time fixed at midnight by
           // the pattern literal. A parse failure only prints the trace, so ValidFrom is then
           // absent from the body.
           val inputDate = comboselectdate1.text.toString()


           val inputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
           val outputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US)


           try {
               val date = inputDateFormat.parse(inputDate)

               val formattedDate = outputDateFormat.format(date)

               postdata.put("ValidFrom",formattedDate)

           } catch (e: ParseException) {
               e.printStackTrace()
           }



          // Same conversion for the end date; a parse failure leaves ValidTo out of the body.
          val  inputDate2 = comboselectdate2.text.toString()


           val inputDateFormat2 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
           val outputDateFormat2 = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US)


           try {
               val date = inputDateFormat2.parse(inputDate2)

               val formattedDate = outputDateFormat2.format(date)

               postdata.put("ValidTo",formattedDate)

           } catch (e: ParseException) {
               e.printStackTrace()
           }

           // The top-level OfferValue is always 0; the per-row values travel inside PriceDtl.
           postdata.put("OfferValue",0)

           postdata.put("ComboId",selectcomboname)
           postdata.put("PriceDtl",jsonInvoicedata)

       }catch (e:Exception){
           // An exception from put is only logged, and the request is still sent with whatever
           // fields were added before it.
           Log.d("putexception", "comboputfunction: $e")
       }


        Log.d("combopackupdate", "comboputfunction: $postdata")

        val request=APIClientNew.getapiClient()
        val call:Call<CommonData> = request.getapiInterface().comboofferput(postdata.toString())
        call?.enqueue(object :Callback<CommonData>{
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // On success it shows the server message, clears the field, dates, map, id set and
                // rows, then reloads the packs so the spinner matches the saved state. Setting
                // isChecked false fires the checkbox listener if it was ticked.
                if (response.isSuccessful){
                    val data=response.body()
                    Toast.makeText(this@ComboofferpackMain,data?.response,Toast.LENGTH_SHORT).show()
                    selectprodnamespinner.text.clear()
                    checked="N"
                    getUIUpdate(false)
                    templateProductInVoice.clear()
                    uniqueIdentifierlist.clear()

                    comboselectdate1.text!!.clear()
                    comboselectdate2.text!!.clear()


                    comboofferpackAdapter.myCheckBox = myCheckBox
                    comboofferpackAdapter.productdata.clear()
                    comboofferpackAdapter.notifyDataSetChanged()

                    recyclerview.visibility=View.GONE
                    nodatacheck.visibility=View.VISIBLE

                    myCheckBox.isChecked=false

                    getcombooffernamespinner()

                }

            }

            // Failure is only logged; the form keeps its values so the user can submit again.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("onfailure", "onFailure: ${t.message}")

            }
        })

    }

    /**
     * Missing keys default to 0 for the ids and to an empty string for names and user type; the
     * ids feed both network calls.
     */
    private fun getPrefAndIntent() {

        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL,0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")

    }

    /**
     * Opens a picker that starts at today, and minDate blocks earlier days. "From" in any case
     * writes the first field, anything else the second, always as dd-MM-yyyy so comboputfunction
     * can parse it.
     */
    private fun showdatepick(checkstring:String) {

        val calendar = Calendar.getInstance()

        val year = calendar.get(Calendar.YEAR)

        val month = calendar.get(Calendar.MONTH)

        val day =calendar.get(Calendar.DAY_OF_MONTH)


        val datePickerDialog = DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->

                calendar.set(selectedYear, selectedMonth, selectedDay)

                val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

                val selectedDate = dateFormat.format(calendar.time)

                if (checkstring.equals("From",ignoreCase = true)){
                    comboselectdate1.setText(selectedDate)
                }
                else{
                    comboselectdate2.setText(selectedDate)
                }
            },
            year,
            month,
            day
        )


        datePickerDialog.datePicker.minDate = System.currentTimeMillis()


        datePickerDialog.show()
    }

    /**
     * Looks up every view field by id from the layout set in onCreate; it must run before any
     * field is used.
     */
    private fun initeview(){
        selectprodnamespinner = findViewById(R.id.selectprodnamespinner)
        comboselectdate1 = findViewById(R.id.comboselectdate1)
        comboselectdate2 = findViewById(R.id.comboselectdate2)
        recyclerview = findViewById(R.id.recyclerview)
        discounttype = findViewById(R.id.discounttype)
        discountamount = findViewById(R.id.discountamount)
        offeramount = findViewById(R.id.offeramount)
        myCheckBox = findViewById(R.id.myCheckBox)
        submitbtn = findViewById(R.id.submitbtn)
        backbase = findViewById(R.id.backbase)
        nodatacheck = findViewById(R.id.nodatacheck)
        horizontalonly = findViewById(R.id.horizontalonly)
        horizonalLL = findViewById(R.id.horizonalLL)
        selectprodnamespinnerparent = findViewById(R.id.selectprodnamespinnerparent)
        manufactureDateTxt1 = findViewById(R.id.manufactureDateTxt1)
        manufactureDateTxt2 = findViewById(R.id.manufactureDateTxt2)


    }

    /**
     * Runs the default back handling, then opens the same screen as the back button, chosen by
     * sendintent.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        super.onBackPressed()
        if (sendintent.equals("Mobile",ignoreCase = true)){
            val intent= Intent(this,OfferMainActivityMobScreen::class.java)
            startActivity(intent)
        }
        else{
            val intent= Intent(this,DashBoardReport::class.java)
            startActivity(intent)

        }

    }
}
