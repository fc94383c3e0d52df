/*
 * Manages discount offers for the current company, branch and app. It loads existing offers into a
 * list, and a single form either adds a new offer or updates one picked for editing from that
 * list. The form has two modes chosen by a radio group: weekday-based, where days are toggled in a
 * row of seven colored chips and the offer runs either for one year from a start date or between
 * two dates, and plain date-range based. String flags "Y"/"N" record which mode and sub-mode are
 * active. Pickers write display text into fields and dd-MM-yyyy strings into activity fields,
 * which updateOfferSetup parses into the JSON it posts. A selectedStates list, index-aligned with
 * weekdaysWithColors, carries weekday choices between the chip views, validation, saving and
 * editing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.OfferMainGet
import com.example.retailapllication.bean.OfferMainRes
import com.example.retailapllication.masters.sales_screen_mobile.DaysAdapter
import com.example.retailapllication.masters.sales_screen_mobile.masters.offers.OfferMainActivityMobScreen
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SimpleOffer : AppCompatActivity() {
    private lateinit var weekcontainerLayout: LinearLayout
    private lateinit var backClick: LinearLayout
    private lateinit var discountSpinnerdisc: Spinner
    private lateinit var getAllGlobalValues: SharedPreferences
    private lateinit var discountdisc: EditText
    private lateinit var daybasedLinear: LinearLayout
    private lateinit var horizontalScrollView1: HorizontalScrollView
    /**
     * Seven (day label, color resource) pairs in SUN to SAT order. Index i here matches index i of
     * selectedStates and the i-th child of weekcontainerLayout.
     */
    private lateinit var weekdaysWithColors: List<Pair<String, Int>>

    // API Global Values
    private var appId = 0
    private var compId = 0
    private var userId = 0
    /**
     * Set only by editOffer and sent as OfferId when checkAddOrEdit is "Edit".
     */
    private var offerId = 0
    private var branchId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var userTypeName = ""
    private lateinit var datepickeronclick: TextInputEditText
    /**
     * Holds "Add" or "Edit". editOffer switches it to "Edit" and a successful save sets it back to
     * "Add". It decides both the JSON keys and the endpoint that updateOfferSetup uses.
     */
    private var checkAddOrEdit = "Add"
    /**
     * One flag per weekday in weekdaysWithColors order. createDaysView and editOffer refill it
     * with seven false values, and a chip tap flips its own entry; tapping MON then FRI leaves
     * indices 1 and 5 true.
     */
    private val selectedStates = mutableListOf<Boolean>()
    /**
     * Range bounds for date-based mode, stored as dd-MM-yyyy so updateOfferSetup can parse them
     * back.
     */
    private var selectedFromDate = ""
    private var selectedToDate = ""
    /**
     * Range bounds for weekday mode with an explicit between-dates period, in the same dd-MM-yyyy
     * form.
     */
    private var selectedFromDateE = ""
    private var selectedToDateE = ""
    /**
     * Start date for weekday mode over a whole year, as dd-MM-yyyy; the end date is derived only
     * when saving.
     */
    private var entireYearselecteddate = ""
    private lateinit var weekdatepickeronclick:TextInputEditText
    private var discountModes: List<String> = ArrayList()
    private lateinit var radioGroup:RadioGroup
    private lateinit var radioGroupweek:RadioGroup
    private lateinit var periodTable:LinearLayout
    /**
     * "Y" selects weekday-based offers and "N" date-range offers. setHorizonalandVertical, the
     * submit check and updateOfferSetup all branch on it.
     */
    private var daybased = "Y"
    /**
     * Inside weekday mode, "Y" means one start date with an end one year later and "N" means an
     * explicit range taken from the "EB" picker.
     */
    private var weekdaysbased ="N"
    /**
     * "F" for a fixed amount, "P" for a percentage. The discount spinner listener and editOffer
     * set it, and it is sent as OfferType.
     */
    private var  offerType ="F"
    private lateinit var parentdatepicker:TextInputLayout
    private lateinit var daysAdapter: DaysAdapter
    private lateinit var offerrecyclerview:RecyclerView
    private lateinit var submitBtn:Button
    private lateinit var weekonlyentireyear:TextInputEditText
    private lateinit var parentweekonlyentireyear:TextInputLayout
    private lateinit var weekparentdatepicker:TextInputLayout
    private lateinit var parentOffer:TextInputLayout
    private lateinit var offerName:TextInputEditText
    private lateinit var limitedusage:TextInputEditText
    private lateinit var parentlimitedusage:TextInputLayout
    private lateinit var offertypecheck:TextView
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_offer)
        CommonConstatnts.CrashHandler(this)
        // Preferences are read before any API call because getOfferData sends appId, compId and
        // branchId. initView must run before any lateinit view field below is touched.
        getPrefAndIntent()
        initView()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        backClick.setOnClickListener {
            // Opens the offer main screen; this activity is not finished here.
            val intent = Intent(this,OfferMainActivityMobScreen::class.java)
            startActivity(intent)
        }
        // Only digits are accepted, at most ten of them. A ten-digit count above the Int range,
        // such as 9999999999, fails toIntOrNull in updateOfferSetup and is sent as 0.
        limitedusage.keyListener = DigitsKeyListener.getInstance("0123456789")
        limitedusage.filters = arrayOf(InputFilter.LengthFilter(10))
        // Create a list of weekdays
        val weekdays = listOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT")

        // Create a list of corresponding colors (you can customize colors)
        val colors = listOf(
            R.color.slightgreen,
            R.color.slightbrowncolor,
            R.color.primary_blue,
            R.color.newdarkpink,
            R.color.darkvioletnew,
            R.color.newred,
            R.color.darkorangenew
        )
        // zip pairs the lists by position and stops at the shorter one, so seven labels and seven
        // colors give seven pairs.
        weekdaysWithColors = weekdays.zip(colors)

        weekdaysWithColors.forEach { (day, color) ->
            println("Day: $day, Color: $color")
        }

        // Builds the chips once at start. This also fills selectedStates, which the submit handler
        // indexes directly.
        createDaysView(weekdaysWithColors)

        // Posted so it runs after layout, when both widths are measured. The scroll bar shows only
        // when the chip row is wider than the scroll view.
        weekcontainerLayout.post {
            // Measure if the inner container's width is larger than the HorizontalScrollView
            val innerContainerWidth = weekcontainerLayout.width
            horizontalScrollView1.isHorizontalScrollBarEnabled = innerContainerWidth > horizontalScrollView1.width
        }
        // "DD" routes the picked range to the date-mode field and dates; "EB" routes it to the
        // weekday between-dates field and dates.
        datepickeronclick.setOnClickListener {
            showDateRangePicker("DD")
        }
        weekdatepickeronclick.setOnClickListener {
            showDateRangePicker("EB")
        }
        weekonlyentireyear.setOnClickListener {
            showOnlyOneDate(weekonlyentireyear)
        }
        offerrecyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and is filled by getOfferData. Its row callbacks hand a row
        // back here for a status change or for editing.
        daysAdapter = DaysAdapter(this, ArrayList(),
            object : DaysAdapter.DeleteProductIteminterface {
                override fun deletedata(offerdelete: OfferMainRes,status :String) {
                    deleteOffer(offerdelete,status)
                }
            },
            object : DaysAdapter.EditProductIteminterface {
                override fun editProduct(offeredit: OfferMainRes) {
                    editOffer(offeredit)
                }
            })
        offerrecyclerview.adapter = daysAdapter
        texChangeLisiner(parentOffer,offerName)
       // Runs after the adapter is assigned because its response callback calls
       // daysAdapter.updateList.
       getOfferData()
        getDiscount()
        // Applies the layout for the starting daybased value "Y".
        setHorizonalandVertical()
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.daybased -> {
                    // Show Day-based view, hide Date-based view
                    daybased = "Y"
                     // Rebuilding the chips also resets every day to unselected. The weekday date
                     // fields are emptied so dates picked before the switch aren't counted as
                     // filled.
                     setHorizonalandVertical()
                    createDaysView(weekdaysWithColors)
                    weekonlyentireyear.text?.clear()
                    weekdatepickeronclick.text?.clear()


                }
                R.id.datebased -> {
                    // Show Date-based view, hide Day-based view
                    daybased = "N"
                    // Only the shown range text is cleared. The date-mode submit check looks at
                    // exactly this text.
                    datepickeronclick.text?.clear()
                    setHorizonalandVertical()

                }
            }
        }
        // Switches between the one-year start date and the explicit range within weekday mode.
        // weekdaysbased decides which field submit checks and which stored dates updateOfferSetup
        // reads.
        radioGroupweek.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.entireyear -> {
                    // Show the single start date field, hide the date range field
                    weekdaysbased = "Y"
                    parentweekonlyentireyear.visibility = View.VISIBLE
                    weekparentdatepicker.visibility = View.GONE

                }
                R.id.inBetweenmomnths -> {
                    // Show the date range field, hide the single start date field
                    weekdaysbased = "N"
                    weekparentdatepicker.visibility = View.VISIBLE
                    parentweekonlyentireyear.visibility = View.GONE

                }
            }
        }
        submitBtn.setOnClickListener {
            // Names of the days whose selectedStates entry is true; entries 1 and 5 true give
            // [MON, FRI].
            val selectedDays = weekdaysWithColors
                .filterIndexed { index, _ -> selectedStates[index] }
                .map { it.first }
            Log.d("SelectedDays", "Selected Days: $selectedDays")

            // Read form data
            val offerNames = offerName.text.toString().trim()
            // A blank or non-integer entry such as "12.5" or "abc" gives null. Null and "0" both
            // count as invalid below.
            val discountValue = discountdisc.text.toString().trim().toIntOrNull()

            // Check: offer name & discount are entered?
            val isDiscountInvalid = discountValue == null || discountValue == 0


            // Weekday mode needs a name, a non-zero discount and at least one day before the
            // period field is checked. Each missing piece gets its own error or toast in the else
            // branch.
            if (daybased.equals("Y", ignoreCase = true)) {
                if (offerNames.isNotEmpty() && !isDiscountInvalid && selectedDays.isNotEmpty()) {

                    // Only the field text is checked here. updateOfferSetup then parses
                    // entireYearselecteddate or selectedFromDateE/selectedToDateE, which the
                    // pickers fill at the same time as this text.
                    if (weekdaysbased.equals("Y", ignoreCase = true)) {
                        if (weekonlyentireyear.text.toString().trim().isEmpty()) {
                            Commonmethods.ShowError(parentweekonlyentireyear, "Please select From Date")
                            return@setOnClickListener
                        }
                    }

                    if (weekdaysbased.equals("N", ignoreCase = true)) {
                        if (weekdatepickeronclick.text.toString().trim().isEmpty()) {
                            Commonmethods.ShowError(weekparentdatepicker, "Please select From and To Date")
                            return@setOnClickListener
                        }
                    }

                    // If all checks pass → save the offer
                    updateOfferSetup(weekdaysWithColors, checkAddOrEdit)

                } else {
                    // Show error messages and toast
                    if (offerNames.isEmpty()) {
                        Commonmethods.ShowError(parentOffer, "Please Enter the Offer Name")
                    }
                    if (isDiscountInvalid) {
                        Commonmethods.showErrorEditText(discountdisc, "Please Enter the Offer value")
                    }
                    if (selectedDays.isEmpty()) {
                        Toast.makeText(this, "Please Select at least one day", Toast.LENGTH_SHORT).show()
                    }
                }

            } else if (daybased.equals("N", ignoreCase = true)) {
                // In date mode a valid form saves and returns. Anything else falls through, so
                // every failing field, the date range included, shows its error at once.
                if (offerNames.isNotEmpty() && !isDiscountInvalid) {

                    if (datepickeronclick.text.toString().trim().isNotEmpty()) {
                        updateOfferSetup(weekdaysWithColors, checkAddOrEdit)
                        return@setOnClickListener
                    }
                }

                // Show errors & toast
                if (offerNames.isEmpty()) {
                    Commonmethods.ShowError(parentOffer, "Please Enter the Offer Name")
                }
                if (isDiscountInvalid) {
                    Commonmethods.showErrorEditText(discountdisc, "Please Enter the Offer value")
                }
                if (datepickeronclick.text.toString().trim().isEmpty()) {
                    Commonmethods.ShowError(parentdatepicker, "Please select From and To Date")
                }
            }
        }


    }

    /**
     * Clears the offer name error on every text change, including text set from code such as in
     * editOffer.
     */
    private fun texChangeLisiner(parentOffer: TextInputLayout, offerName: TextInputEditText) {
        offerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Remove the error once the user types
                Commonmethods.ErrorClear(parentOffer)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Opens a date dialog on today's date. The pick is written both to the field and to
     * entireYearselecteddate as dd-MM-yyyy. DatePicker months start at 0, so day 7 of month index
     * 2 in year Y becomes "07-03-Y".
     */
    private fun showOnlyOneDate(weekonlyentireyear: TextInputEditText) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            this,
            R.style.MyDatePickerDialogTheme,
            { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate = String.format("%02d-%02d-%d", selectedDay, selectedMonth + 1, selectedYear)
                weekonlyentireyear.setText(selectedDate)
                entireYearselecteddate = selectedDate
                Commonmethods.ErrorClear(parentweekonlyentireyear)

            },
            year,
            month,
            day
        )

        // Prevent selecting past dates
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000

        datePickerDialog.show()
    }

    /**
     * Fetches offers for appId, compId and branchId and replaces the adapter's list. A missing
     * data field becomes an empty list, which empties the list. A null body, a failed status or a
     * network failure only log and leave the list as it was.
     */
    private fun getOfferData() {
        val response = APIClientNew.getapiClient()
        val call = response.getapiInterface().getOfferMasterMain(appId,compId,branchId)
        // Retrofit runs these callbacks on the Android main thread, so the adapter can be updated
        // directly inside them.
        call.enqueue(object : retrofit2.Callback<OfferMainGet> {
            override fun onResponse(
                call: Call<OfferMainGet?>,
                response: retrofit2.Response<OfferMainGet?>
            ) {
                if (response.isSuccessful) {
                    val offerMainData = response.body()
                    // Handle the offer list data
                    if (offerMainData != null) {
                        val data: List<OfferMainRes> = offerMainData.data ?: emptyList()

                        daysAdapter.updateList(data)
                    }
                } else {
                    // Handle the unsuccessful response
                    Log.d("onResponse", "Response failed: ${response.errorBody()}")
                }

            }

            override fun onFailure(call: Call<OfferMainGet?>, t: Throwable) {
                Log.d("onFailure", "onFailure: ${t.message}")
            }


        })
        }
    /**
     * Shows the chip row or the date range field according to daybased and rebalances the weights
     * of periodTable and parentdatepicker. Weekday mode gives them 1 and 0 with a horizontal radio
     * group; date mode gives 0.55 and 1 with a vertical group.
     */
    private fun setHorizonalandVertical() {
        val layoutParams = periodTable.layoutParams as LinearLayout.LayoutParams
        val datepickerLP = parentdatepicker.layoutParams as LinearLayout.LayoutParams
        if (daybased.equals("Y", ignoreCase = true)) {
            // Show Day-based view, hide Date-based view
            daybasedLinear.visibility = View.VISIBLE
            parentdatepicker.visibility = View.GONE
            radioGroup.orientation = LinearLayout.HORIZONTAL
            layoutParams.weight = 1f  // Increase weight to use more space
            datepickerLP.weight = 0f   // Decrease weight for horizontal layout
        } else {
            // Show Date-based view, hide Day-based view
            parentdatepicker.visibility = View.VISIBLE
            daybasedLinear.visibility = View.GONE
            radioGroup.orientation = LinearLayout.VERTICAL
            layoutParams.weight = 0.55f  // Decrease weight for vertical layout
            datepickerLP.weight = 1f    // Increase weight to use more space
        }
        // Assigning the params back, rather than only mutating them, makes each view request a new
        // layout so the new weights take effect.
        periodTable.layoutParams = layoutParams
        parentdatepicker.layoutParams = datepickerLP
    }

    /**
     * Fills the spinner with "₹" at position 0 and "%" at position 1 and maps the choice to
     * offerType "F" or "P", updating the label above the value field. Any other text falls back to
     * "F".
     */
    private fun getDiscount() {
        discountModes = listOf("₹", "%").toMutableList()
        val adapter = object : ArrayAdapter<String>(this, R.layout.sales_screen_spinner_item, discountModes) {}
        discountSpinnerdisc.adapter = adapter

        discountSpinnerdisc.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedPaymentMode = discountModes[position]
                Log.d("PaymentMode", "Selected Payment Mode: $selectedPaymentMode")
                offerType = when (selectedPaymentMode) {
                    "₹" -> {
                        "F"
                    }
                    "%" -> {
                        "P"
                    }
                    else -> {
                        "F"
                    }
                }
                if (offerType.equals("P", ignoreCase = true)) {
                    offertypecheck.setText("Percentage Value & Discount Type")
                }else{
                    offertypecheck.setText("Fixed Value & Discount Type")

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Consumes every touch and opens the dropdown through performClick instead of the default
        // touch handling.
        discountSpinnerdisc.setOnTouchListener { v, event ->
            discountSpinnerdisc.performClick()
            true // Consume the event so that we can override the default behavior.
        }
        // Posted so the height is measured; the offset makes the dropdown open below the spinner
        // rather than over it.
        discountSpinnerdisc.post {
            discountSpinnerdisc.dropDownVerticalOffset = discountSpinnerdisc.height
        }
        // Runs on every layout pass, keeping the dropdown as wide as the spinner even after its
        // width changes.
        discountSpinnerdisc.viewTreeObserver.addOnGlobalLayoutListener {
            // This will ensure the dropdown width is the same as the spinner
            discountSpinnerdisc.dropDownWidth = discountSpinnerdisc.width
        }
    }

    /**
     * Builds the offer JSON from the form and the stored date strings, then posts it as a new
     * offer or an update depending on checkAddOrEditnew. Dates are read as dd-MM-yyyy and written
     * as yyyy-MM-dd with a fixed T00:00:00 time, whatever time the parsed Date holds.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun updateOfferSetup(weekdaysWithColors: List<Pair<String, Int>>, checkAddOrEditnew: String) {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.getDefault())
        // Selected days JSONArray
        val selectedDays = weekdaysWithColors
            .filterIndexed { index, _ -> selectedStates.getOrNull(index) == true }
            .map { it.first }
        // The chosen day names become a JSON array of strings, such as ["MON","FRI"]. getOrNull
        // treats a missing entry as unselected.
        val weekWiseOfferJson = JSONArray(selectedDays)

        //OfferSetup JSONObject
        val offerJson = JSONObject()

        try {
            offerJson.put("CompId", compId)
            offerJson.put("BranchId", branchId)
            offerJson.put("AppId", appId)
            offerJson.put("OfferName", offerName.text.toString().trim())
            // OfferAmt is sent as the trimmed text of the field, not as a number.
            offerJson.put("OfferAmt", discountdisc.text.toString().trim())
            offerJson.put("OfferType", offerType)
            // An empty or non-numeric usage limit is sent as 0.
            val limitUsage = limitedusage.text.toString().trim().toIntOrNull() ?: 0
            offerJson.put("LimitUsage", limitUsage)
            if (daybased.equals("Y", ignoreCase = true)) {
                 if (weekdaysbased.equals("Y", ignoreCase = true)) {
                    // In entire-year mode, OfferTo is the start plus one calendar year. A start of
                    // 10-03-Y gives OfferFrom Y-03-10T00:00:00 and OfferTo (Y+1)-03-10T00:00:00,
                    // the exact one-year gap that editOffer looks for when reloading.
                    val startDate: Date = inputFormat.parse(entireYearselecteddate)
                    val formattedFromDate = outputFormat.format(startDate)

                    // Increase the start date by one year
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate // Set the calendar to the parsed start date
                    calendar.add(Calendar.YEAR, 1) // Add one year to the start date

                    // Get the new OfferTo date (formatted)
                    val newOfferToDate = outputFormat.format(calendar.time)

                    // Set the new OfferTo date to the JSON object
                    offerJson.put("OfferTo", newOfferToDate)

                    offerJson.put("OfferFrom", formattedFromDate)

                }
                // In between-dates weekday mode, both bounds come from the "EB" picker.
                if (weekdaysbased.equals("N",ignoreCase = true)){
                    val startDate: Date = inputFormat.parse(selectedFromDateE)!!
                    val endDate: Date = inputFormat.parse(selectedToDateE)!!

                    val formattedFromDate = outputFormat.format(startDate)
                    val formattedToDate = outputFormat.format(endDate)

                    offerJson.put("OfferFrom", formattedFromDate)
                    offerJson.put("OfferTo", formattedToDate)

                }
                // WeekWiseOffer carries the chosen days only in weekday mode. Date mode sends an
                // empty array, which editOffer reads back as date mode.
                offerJson.put("WeekWiseOffer", weekWiseOfferJson)
            }

            // Date mode uses the range stored by the "DD" picker.
            if (daybased.equals("N", ignoreCase = true)) {
                 val startDate: Date = inputFormat.parse(selectedFromDate)!!
                 val endDate: Date = inputFormat.parse(selectedToDate)!!

                val formattedFromDate = outputFormat.format(startDate)
                val formattedToDate = outputFormat.format(endDate)

                offerJson.put("OfferFrom", formattedFromDate)
                offerJson.put("OfferTo", formattedToDate)
                val emptyWeekWiseOffer = JSONArray()
                offerJson.put("WeekWiseOffer", emptyWeekWiseOffer)

            }
            // Updates carry UpdatedBy and the OfferId set by editOffer; new offers carry CreatedBy
            // instead.
            if (checkAddOrEditnew.equals("Edit", ignoreCase = true)) {
                offerJson.put("UpdatedBy", userId)
                offerJson.put("OfferId", offerId)
            } else {
                offerJson.put("CreatedBy", userId)

            }

            } catch (e: JSONException) {
            // A JSONException is only printed, and the request below is still sent with the keys
            // put so far.
            e.printStackTrace()
        }

            Log.d("counterSaoff", "offerData: $offerJson  $checkAddOrEditnew")
            // Update and create call separate endpoints with the same JSON string. On success both
            // clear the form, rebuild the chips (resetting every day), return the form to Add mode
            // and reload the list.
            if (checkAddOrEditnew.equals("Edit", ignoreCase = true)) {
            val request = APIClientNew.getapiClient()
            val call = request.getapiInterface().updateOfferDetails(offerJson.toString())
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        Toast.makeText(this@SimpleOffer, response.body()!!.response, Toast.LENGTH_SHORT).show()
                        getOfferSetupClear()
                        createDaysView(weekdaysWithColors)
                        checkAddOrEdit = "Add"
                        submitBtn.text = "Add"
                        getOfferData()
                    } else {
                        submitBtn.text = "Add"
                        Toast.makeText(this@SimpleOffer, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                    }

                }

                // A network failure is only logged, and the form keeps its contents and mode.
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("offerfailure", "Failed to make API call", t)

                }

            })

        } else {
            val request = APIClientNew.getapiClient()
            val call = request.getapiInterface().postOfferDetails(offerJson.toString())
            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        Toast.makeText(this@SimpleOffer, response.body()!!.response, Toast.LENGTH_SHORT).show()
                        getOfferSetupClear()
                        createDaysView(weekdaysWithColors)
                        getOfferData()
                        checkAddOrEdit = "Add"
                        submitBtn.text = "Add"
                    } else {
                        submitBtn.text = "Add"
                        Toast.makeText(this@SimpleOffer, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                    }


                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.e("offerfailure", "Failed to make API call", t)

                }

            })
        }

    }

    /**
     * Empties every form field and clears the error on each input. The spinner, mode flags, stored
     * date strings and selectedStates are left as they are.
     */
    private fun getOfferSetupClear() {
        offerName.text!!.clear()
        discountdisc.text!!.clear()
        datepickeronclick.text?.clear()
        limitedusage.text?.clear()
        weekonlyentireyear.text?.clear()
        weekdatepickeronclick.text?.clear()
        Commonmethods.ErrorClear(parentdatepicker)
        Commonmethods.ErrorClear(parentweekonlyentireyear)
        Commonmethods.ErrorClear(weekparentdatepicker)
        Commonmethods.ErrorClear(parentOffer)
        Commonmethods.clearErrorEditText(discountdisc)
    }

    /**
     * Loads a list row into the form for updating. It switches to Edit mode, fills name, type,
     * amount and limit, and turns server dates into the dd-MM-yyyy form the save path parses. It
     * picks weekday mode when weekWiseOffer has entries and date mode otherwise. A null row still
     * switches the button to Update but changes nothing else.
     */
    @SuppressLint("SetTextI18n")
    private fun editOffer(res: OfferMainRes?) {
        checkAddOrEdit = "Edit"
        submitBtn.text = "Update"
        res?.let {
            val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            val outputFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy")
            val uiFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

            // Deselect all weekdays initially
            selectedStates.clear()
            // In weekday mode createDaysView below resets this list again before the row's days
            // are marked.
            selectedStates.addAll(List(weekdaysWithColors.size) { false })

            // Set offer details
            offerName.setText(it.offerName ?: "")

            offerType = it.offerType
            offerId = it.offerId
            // "P" maps to "%" at index 1 and anything else to "₹" at index 0. setSelection fires
            // the spinner listener, which sets offerType again from that symbol.
            val offerTypeToSelect = if (offerType == "P") "%" else "₹"
            val spinnerPosition = discountModes.indexOf(offerTypeToSelect)
            if (offerType.equals("P", ignoreCase = true)) {
                offertypecheck.setText("Percentage Value & Discount Type")
            }else{
                offertypecheck.setText("Fixed Value & Discount Type")
            }
            if (spinnerPosition >= 0) discountSpinnerdisc.setSelection(spinnerPosition)

            // The amount is shown as a whole number, so 150.0 shows "150" and 12.5 shows "12".
            discountdisc.setText(it.offerAmt?.toInt()?.toString() ?: "")
            limitedusage.setText(it.limitUsage?.toString() ?: "")

            // Parse and format dates
            val fromDateStr = it.offerFrom?.let {
                try {
                    LocalDateTime.parse(it, inputFormat).format(outputFormat)
                } catch (e: Exception) {
                    ""
                }
            } ?: ""
            val toDateStr = it.offerTo?.let {
                try {
                    LocalDateTime.parse(it, inputFormat).format(outputFormat)
                } catch (e: Exception) {
                    ""
                }
            } ?: ""

            // Parses the dd-MM-yyyy strings back into dates for the one-year check and the display
            // text.
            val startDate = if (fromDateStr.isNotEmpty()) LocalDate.parse(fromDateStr, outputFormat) else null
            val endDate = if (toDateStr.isNotEmpty()) LocalDate.parse(toDateStr, outputFormat) else null
            // Builds the same dd.MM.yyyy "start - end" text the range picker writes, or an empty
            // string when either date is missing.
            val dateRangeText = if (startDate != null && endDate != null) "${uiFormat.format(startDate)} - ${uiFormat.format(endDate)}" else ""
            Log.d("datefromedit", "editOffer: $fromDateStr - $toDateStr")

            // Day names are trimmed and upper-cased so " mon" matches the chip label "MON".
            val selectedWeekdays = it.weekWiseOffer?.map { day -> day.trim().uppercase() } ?: emptyList()

            if (selectedWeekdays.isNotEmpty()) {
                // Week-based handling
                daybased = "Y"
                setHorizonalandVertical()
                createDaysView(weekdaysWithColors)
                weekonlyentireyear.text?.clear()
                weekdatepickeronclick.text?.clear()
                // If this button was not already checked, the group's listener also runs and
                // repeats the same layout and chip reset done just above. That happens before any
                // date text is set below.
                radioGroup.findViewById<RadioButton>(R.id.daybased).isChecked = true

                // A gap of exactly one year matches what updateOfferSetup writes for entire-year
                // offers, so such rows reopen with the single start date. Any other gap, or a
                // missing date, reopens as an explicit range.
                if (startDate != null && endDate == startDate.plusYears(1)) {
                    // Stored as dd-MM-yyyy for parsing, while the field shows dd.MM.yyyy.
                    entireYearselecteddate = fromDateStr
                    weekonlyentireyear.setText(uiFormat.format(startDate))

                    weekdaysbased = "Y"
                    parentweekonlyentireyear.visibility = View.VISIBLE
                    weekparentdatepicker.visibility = View.GONE
                    radioGroupweek.findViewById<RadioButton>(R.id.entireyear).isChecked = true
                } else {
                    selectedFromDateE = fromDateStr
                    selectedToDateE = toDateStr
                    weekdatepickeronclick.setText(dateRangeText)

                    weekdaysbased = "N"
                    parentweekonlyentireyear.visibility = View.GONE
                    weekparentdatepicker.visibility = View.VISIBLE
                    radioGroupweek.findViewById<RadioButton>(R.id.inBetweenmomnths).isChecked = true
                }
            } else {
                // Date range-based handling
                daybased = "N"
                // The chip row keeps its views here, but all states are false from the reset
                // above. The range text is set only after the radio check, so the listener's clear
                // does not wipe it.
                datepickeronclick.text?.clear()
                setHorizonalandVertical()
                radioGroup.findViewById<RadioButton>(R.id.datebased).isChecked = true

                selectedFromDate = fromDateStr
                selectedToDate = toDateStr
                datepickeronclick.setText(dateRangeText)
            }

            // Update weekdays selection
            weekdaysWithColors.forEachIndexed { index, (day, _) ->
                if (selectedWeekdays.contains(day)) selectedStates[index] = true
            }

            // Restyles each existing chip from selectedStates. getChildAt(index) relies on the
            // container holding one child per weekday, which createDaysView provides.
            weekdaysWithColors.forEachIndexed { index, (day, color) ->
                val dayView = weekcontainerLayout.getChildAt(index)
                val backgroundBorder = dayView.findViewById<LinearLayout>(R.id.backgroundborder)!!
                val weekdaysText = dayView.findViewById<TextView>(R.id.weekdays)

                if (selectedStates[index]) {
                    applySelectionStyle(index, backgroundBorder, weekdaysText, color)
                } else {
                    applySelectionStyle(index, backgroundBorder, weekdaysText, color)
                }
            }
        }
    }

    /**
     * Sends the row's offerId, the new status and userId. The toast reports "A" as activated and
     * any other status as deactivated, and the offer list is not reloaded here.
     */
    private fun deleteOffer(offerdelete: OfferMainRes?, status: String) {
        val offerId  = offerdelete!!.offerId
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().deleteOfferData(offerId.toString(),status,userId.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(this@SimpleOffer, if (status.equals("A", ignoreCase = true)) "Activated Successfully" else "Deactivated Successfully", Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(this@SimpleOffer, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }

            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.e("offerfailure", "Failed to make API call", t)

            }

        })
    }

    /**
     * Rebuilds the seven day chips from scratch and resets every selection to false, so any
     * earlier choice is lost. Each chip's click flips its own selectedStates entry and restyles
     * only that chip. Saves and mode switches rely on this reset.
     */
    fun createDaysView(weekdaysWithColors: List<Pair<String, Int>>) {
        weekcontainerLayout.removeAllViews()  // Clear existing views

        // Initialize all weekdays as unselected by default
        selectedStates.clear()
        selectedStates.addAll(List(weekdaysWithColors.size) { false })

        weekdaysWithColors.forEachIndexed { index, (day, color) ->
            // Inflate the layout for each weekday item
            val inflater = LayoutInflater.from(this)
            // Passing the parent with attachToRoot false gives the item layout params for the
            // container; addView below attaches it.
            val itemView = inflater.inflate(R.layout.days_rec, weekcontainerLayout, false)

            // Set the day text
            val weekdays = itemView.findViewById<TextView>(R.id.weekdays)
            val backgroundBorder = itemView.findViewById<LinearLayout>(R.id.backgroundborder)

            weekdays.text = day

            // Apply the initial selection style (unselected by default)
            applySelectionStyle(index, backgroundBorder, weekdays, color)

            // Set the click listener to handle toggle behavior
            itemView.setOnClickListener {
                // Toggle the selected state for the clicked day
                selectedStates[index] = !selectedStates[index]

                // Apply the selection style based on the toggled state
                applySelectionStyle(index, backgroundBorder, weekdays, color)
            }

            // Add the view to the container
            weekcontainerLayout.addView(itemView)
        }
    }

    // Function to apply the selection style (toggle background and text color)
    private fun applySelectionStyle(
        index: Int,
        backgroundBorder: LinearLayout,
        weekdays: TextView,
        color: Int
    ) {
        // Selected days get a filled rectangle in the day color with white text. Unselected days
        // get a transparent fill, a 2 px border and text in the day color. Corners are 8 dp in
        // both cases, which is 16 px at density 2.
        if (selectedStates[index]) {
            // If selected, apply the selected style
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ContextCompat.getColor(this@SimpleOffer, color))
                cornerRadius = 8f.dpToPx(this@SimpleOffer)
            }
            backgroundBorder.background = drawable
            weekdays.setTextColor(ContextCompat.getColor(this@SimpleOffer, android.R.color.white))
        } else {
            // If unselected, apply the unselected style (border, transparent background)
            val borderColor = ContextCompat.getColor(this@SimpleOffer, color)
            val strokeWidth = 2  // width of the border in pixels

            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.TRANSPARENT) // Transparent background for unselected
                setStroke(strokeWidth, borderColor)  // Day-colored border, 2px wide
                cornerRadius = 8f.dpToPx(this@SimpleOffer)
            }
            backgroundBorder.background = drawable
            weekdays.setTextColor(borderColor)  // Day-colored text for the unselected view
        }
    }

    /**
     * Multiplies dp by the display density; 8 dp at density 3.0 gives 24 px.
     */
    private fun Float.dpToPx(context: Context): Float {
        return this * context.resources.displayMetrics.density
    }

    /**
     * Opens a range picker. "DD" writes to the date-mode field and
     * selectedFromDate/selectedToDate; "EB" writes to the weekday-range field and
     * selectedFromDateE/selectedToDateE; any other code ignores the pick. The shown text uses
     * dd.MM.yyyy and the stored strings use dd-MM-yyyy.
     */
    private fun showDateRangePicker(checkonclick: String) {
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Date Range")
            .build()

        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val sdf2 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // The picker returns each day as UTC midnight in milliseconds, so formatting in UTC keeps
        // the picked calendar day in time zones behind UTC.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf2.timeZone = TimeZone.getTimeZone("UTC")

        datePicker.addOnPositiveButtonClickListener { selection ->
            val startDate = selection.first
            val endDate = selection.second

            if (startDate != null && endDate != null) {
                if (checkonclick.equals("DD",ignoreCase = true)){
                     selectedFromDate = sdf2.format(Date(startDate!!))
                    selectedToDate = sdf2.format(Date(endDate!!))
                    Commonmethods.ErrorClear(parentdatepicker)
                    Log.d("maindatpicker","showDateRangePicker: $selectedFromDate"+"d "+selectedToDate)
                    datepickeronclick.setText("${sdf.format(Date(startDate))} - ${sdf.format(Date(endDate))}")
                }else if (checkonclick.equals("EB", ignoreCase = true)){
                    selectedFromDateE = sdf2.format(Date(startDate!!))
                    selectedToDateE = sdf2.format(Date(endDate!!))
                    Log.d("maindatpicker","showDateRangePicker: $selectedFromDateE"+"d "+selectedToDateE)
                    weekdatepickeronclick.setText("${sdf.format(Date(startDate))} - ${sdf.format(Date(endDate))}")
                    Commonmethods.ErrorClear(weekparentdatepicker)
                }
            }
        }

        // Use supportFragmentManager in AppCompat activities;
        // use parentFragmentManager if you're in a Fragment
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Binds every lateinit view field; any use of one of them before this call throws.
     */
    private fun initView() {
        weekcontainerLayout = findViewById(R.id.weekcontainerLayout)
        offerrecyclerview = findViewById(R.id.offerrecyclerview)
        backClick = findViewById(R.id.backClick)
        discountSpinnerdisc = findViewById(R.id.discountSpinner_disc)
        discountdisc = findViewById(R.id.discountdisc)
        daybasedLinear = findViewById(R.id.daybasedLinear)
        horizontalScrollView1 = findViewById(R.id.horizontalScrollView1)
        datepickeronclick = findViewById(R.id.datepickeronclick)
        weekdatepickeronclick = findViewById(R.id.weekdatepickeronclick)
        weekonlyentireyear = findViewById(R.id.weekonlyentireyear)
        parentweekonlyentireyear = findViewById(R.id.parentweekonlyentireyear)
        weekparentdatepicker = findViewById(R.id.weekparentdatepicker)
        parentdatepicker = findViewById(R.id.parentdatepicker)
        radioGroup = findViewById(R.id.radioGroup)
        radioGroupweek = findViewById(R.id.radioGroupweek)
        periodTable = findViewById(R.id.periodTable)
        submitBtn = findViewById(R.id.submitBtn)
        parentOffer = findViewById(R.id.parentOffer)
        limitedusage = findViewById(R.id.limitedusage)
        parentlimitedusage = findViewById(R.id.parentlimitedusage)
        offerName = findViewById(R.id.offerName)
        offertypecheck = findViewById(R.id.offertypecheck)

    }

    /**
     * Reads ids and names from the app's preference file. Missing keys give 0 for ids and an empty
     * string for names.
     */
    private fun getPrefAndIntent() {
        // Retrieve the SharedPreferences manager and global values
        getAllGlobalValues = this.getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )
    }
    /**
     * After the default back handling, opens the offer main screen, the same target as the back
     * button in the layout.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall", "GestureBackNavigation")
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, OfferMainActivityMobScreen::class.java)
        startActivity(intent)
    }
}
