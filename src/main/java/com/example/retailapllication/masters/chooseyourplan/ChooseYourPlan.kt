/*
 * Shows subscription plans from the pricing API for a monthly ("M") or yearly ("Y") period, lets
 * the user pick one, and passes the chosen amount on to a payment screen. onCreate loads the
 * stored IDs from shared preferences, wires the views and the horizontal plan list, then requests
 * monthly pricing. The Monthly and Yearly toggles restyle themselves and request pricing again.
 * The adapter calls back onPlanSelected, which fills the summary card, rebuilds the feature rows,
 * and sets AmountIntent and the pay button's alpha. The pay handler reads those two values, so
 * payment is refused until a plan with a positive price has been selected.
 */
package com.example.retailapllication.masters.chooseyourplan

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.PricingTypeMainGet
import com.example.retailapllication.bean.PricingTypeMainRes
import com.example.retailapllication.masters.invoicedetail.InvoiceDetailMainPG
import com.example.retailapllication.masters.invoicedetail.InvoiceDetailPaymentSelection
import com.example.retailapllication.utils.CommonConstatnts
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own OnPlanSelectedListener and passes itself as the adapter's second
 * constructor argument in onCreate.
 */
class ChooseYourPlan : AppCompatActivity(), ChooseYourPlanAdapter.OnPlanSelectedListener {

    private lateinit var inflater: LayoutInflater

    /**
     * appId defaults to 51 here and as the preference fallback, and it is sent with every pricing
     * request.
     */
    private var appId = 51
    private var compId = 0
    private var branchId = 0
    private var userId = 0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var UserTypeName=""
    /**
     * Holds the whole-rupee price of the last selected plan as a string, for example a
     * displayPrice of 499.75 becomes "499". It stays empty until a plan is picked and is sent as
     * the "AmountIntent" extra.
     */
    private var AmountIntent=""

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ChooseYourPlanAdapter

    private lateinit var drawableLL: LinearLayout
    private lateinit var planName: TextView
    private lateinit var perMonth: TextView
    private lateinit var amount: TextView
    private lateinit var dynamicContainer: LinearLayout
    private lateinit var yearly: LinearLayout
    private lateinit var monthly: LinearLayout
    private lateinit var yearlyTV: TextView
    private lateinit var monthlyTV: TextView
    private lateinit var payButton: LinearLayout
    private lateinit var closeBT: LinearLayout

    private var selectedMonthlyIndex: Int = -1
    private var selectedYearlyIndex: Int = -1

    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Loads the global IDs and names from preferences. Missing int keys fall back to 0, except
     * appId, which falls back to 51.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues =
            getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 51)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        UserTypeName = "${getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "")}"
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
        appNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal =
            getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d(
            "ALLDetails",
            "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal"
        )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_your_plan)
        // Kept for inflating the feature rows in onPlanSelected.
        inflater = LayoutInflater.from(this)
        // Must run before the first getPricingType call, because the request sends appId.
        getPrefAndIntent()

        recyclerView = findViewById(R.id.recyclerView)
        drawableLL = findViewById<LinearLayout>(R.id.drawableLL)
        planName = findViewById<TextView>(R.id.planName)
        perMonth = findViewById<TextView>(R.id.perMonth)
        amount = findViewById<TextView>(R.id.amount)
        dynamicContainer = findViewById<LinearLayout>(R.id.addViewLL)

        yearly = findViewById<LinearLayout>(R.id.yearly)
        monthly = findViewById<LinearLayout>(R.id.monthly)

        yearlyTV = findViewById<TextView>(R.id.yearlyTV)
        monthlyTV = findViewById<TextView>(R.id.monthlyTV)


        payButton = findViewById<LinearLayout>(R.id.payButton)
        closeBT = findViewById<LinearLayout>(R.id.closeBT)

        // Plans scroll horizontally. The adapter starts with an empty list and is filled by
        // updatePricingData once a response arrives.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = ChooseYourPlanAdapter(mutableListOf(), this)
        recyclerView.adapter = adapter

        // No plan is selected yet, so the amount is 0.0 and the pay button always starts at half
        // alpha, which the click handler treats as disabled.
        val amountValue = 0.0
        if (amountValue <= 0.0) {
            payButton.alpha = 0.5f
        } else {
            payButton.alpha = 1f
        }

        payButton.setOnClickListener {
            Log.d("AmountIntent", "onCreate: "+AmountIntent)
            // A "0" amount comes from a plan whose displayPrice is null or below 1, because toInt
            // truncates; for example, 0.5 becomes "0". An empty AmountIntent passes this check but
            // is caught by the alpha check below.
            if (AmountIntent.trim() == "0" || AmountIntent.trim() == "0.0") {
                Toast.makeText(this, "Please select a valid plan", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Alpha doubles as the enabled flag. The initial 0.5 blocks payment before any
            // selection, and onPlanSelected sets 0.5 for a price at or below 0.0 and 1 otherwise.
            if (payButton.alpha == 0.5f) {
                Toast.makeText(this, "Please select a valid plan", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Chooses the payment screen by the display width in pixels, compared against 600 dp
            // converted through dpToPx. Narrower screens open InvoiceDetailPaymentSelection and
            // wider ones open InvoiceDetailMainPG.
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            Log.d("ScreenWidth", "Width: $screenWidth")
            val thresholdWidthPixels = CommonConstatnts.dpToPx(600, applicationContext)
            if (screenWidth < thresholdWidthPixels) {
                val intent = Intent(this, InvoiceDetailPaymentSelection::class.java)
                // Both targets receive the same two extras: "Intent_Type" naming this caller, and
                // the amount string.
                intent.putExtra("Intent_Type", "ChooseYourPlanKT")
                intent.putExtra("AmountIntent",AmountIntent)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

            } else {
                val intent = Intent(this, InvoiceDetailMainPG::class.java)
                intent.putExtra("Intent_Type", "ChooseYourPlanKT")
                intent.putExtra("AmountIntent",AmountIntent)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }

        // Default to Monthly view on first load
        getPricingType("M")
        // The active tab gets white text with sales_screen_bg_button, and the other gets
        // primary_dark_blue text with the _selected drawable, matching the monthly handler below.
        monthlyTV.setTextColor(ContextCompat.getColor(this, R.color.white))
        yearlyTV.setTextColor(ContextCompat.getColor(this, R.color.primary_dark_blue))
        monthly.setBackgroundResource(R.drawable.sales_screen_bg_button)
        yearly.setBackgroundResource(R.drawable.sales_screen_bg_button_selected)

        // Each toggle repeats the styling and refetches. The plan summary, AmountIntent and pay
        // button alpha are not reset, so they keep the last selection until another plan is
        // tapped.
        monthly.setOnClickListener {
            yearlyTV.setTextColor(ContextCompat.getColor(this, R.color.primary_dark_blue))
            monthlyTV.setTextColor(ContextCompat.getColor(this, R.color.white))
            monthly.setBackgroundResource(R.drawable.sales_screen_bg_button)
            yearly.setBackgroundResource(R.drawable.sales_screen_bg_button_selected)
            getPricingType("M")
        }

        yearly.setOnClickListener {
            yearlyTV.setTextColor(ContextCompat.getColor(this, R.color.white))
            monthlyTV.setTextColor(ContextCompat.getColor(this, R.color.primary_dark_blue))
            yearly.setBackgroundResource(R.drawable.sales_screen_bg_button)
            monthly.setBackgroundResource(R.drawable.sales_screen_bg_button_selected)
            getPricingType("Y")
        }
    }

    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Requests pricing for the period code and appId asynchronously through Retrofit's enqueue. On
     * Android the callbacks run on the main thread, so the adapter and toasts are touched
     * directly.
     */
    private fun getPricingType(type: String) {
        Log.d("ChooseYourPlan", "Fetching pricing type...")

        val requestProductCatalog = APIClientCommonNew.getapiClient()
        val callProductCatalog = requestProductCatalog
            .getapiInterface()
            .getpricingType(type, appId)

        callProductCatalog.enqueue(object : Callback<PricingTypeMainGet> {
            override fun onResponse(
                call: Call<PricingTypeMainGet>,
                response: Response<PricingTypeMainGet>,
            ) {
                Log.d("ChooseYourPlan", "API Response received: ${response.code()}")

                if (response.isSuccessful) {
                    // The body or its data may be null. Both null and an empty list leave the
                    // adapter showing whatever plans it already had.
                    val pricingData = response.body()?.data
                    Log.d("ChooseYourPlan", "Pricing data: $pricingData")

                    if (!pricingData.isNullOrEmpty()) {
                        adapter.updatePricingData(pricingData)
                    } else {
                        Log.d("ChooseYourPlan", "Pricing data is null")
                    }
                } else {
                    // Non-2xx responses log the error body and show a toast. Network and parsing
                    // failures arrive in onFailure instead.
                    Log.e("ChooseYourPlan", "API Error: ${response.errorBody()?.string()}")
                    Toast.makeText(this@ChooseYourPlan, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<PricingTypeMainGet>, t: Throwable) {
                Log.e("ChooseYourPlan", "API Call Failed: ${t.message}", t)
                Toast.makeText(this@ChooseYourPlan, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Called by the adapter with the tapped position. The card colour depends only on position: 0
     * is blue, 1 is orange, and any other position is purple.
     */
    override fun onPlanSelected(selectedPosition: Int, selectedPlan: PricingTypeMainRes) {
        // Background selection
        val backgroundDrawable = when (selectedPosition) {
            0 -> R.drawable.plan_select_blue
            1 -> R.drawable.plan_select_orange
            else -> R.drawable.plan_select_purple
        }

        drawableLL.setBackgroundResource(backgroundDrawable)
        // A null or non-positive price marks the plan as used; for example, "Basic" at 0.0 shows
        // "Basic/ Already Used".
        planName.text =
            if ((selectedPlan.displayPrice ?: 0.0) <= 0.0) "${selectedPlan.pricingName}/ Already Used" else selectedPlan.pricingName
        // The shown amount and AmountIntent both truncate the price to an Int, so 999.9 shows "₹
        // 999" and sends "999". A null price gives 0.
        amount.text = "₹ ${selectedPlan.displayPrice?.toInt() ?: 0}"
        AmountIntent = "${selectedPlan.displayPrice?.toInt() ?: 0}"
        Log.d("ChooseYourPlan", "Selected Plan: ${selectedPlan.pricingName}")

        val features = selectedPlan.featureDetails ?: emptyList()
        Log.d("ChooseYourPlan", "Total Features: ${features.size}")

        // Clear and show the feature container
        dynamicContainer.removeAllViews()
        dynamicContainer.visibility = View.VISIBLE

        // Uses the same test as the card label: a null or non-positive price dims the pay button,
        // which then refuses clicks.
        val amountValue = selectedPlan.displayPrice ?: 0.0
        if (amountValue <= 0.0) {
            payButton.alpha = 0.5f
        } else {
            payButton.alpha = 1f
        }

        features.forEachIndexed { index, feature ->

            Log.d("ChooseYourPlan", "Adding feature $index: ${feature.featName}")

            // Inflated with attachToRoot false so the layout params come from the container, then
            // added explicitly below.
            val itemView = inflater.inflate(
                R.layout.choose_plan_features_rec_card,
                dynamicContainer,
                false
            )

            val featuresName = itemView.findViewById<TextView>(R.id.featuresName)
            // This text is overwritten a few lines later, so only the later assignment is ever
            // shown.
            featuresName.text ="${feature.featName} - ${feature.featConstraint}"

            // Only append if constraint is NOT null and NOT 0
            val constraintText = feature.featConstraint?.takeIf { it != 0 }?.let { " - $it" } ?: ""

            featuresName.text = "${feature.featName}$constraintText"

            dynamicContainer.addView(itemView)
            Log.d("ChooseYourPlan", "Feature $index added to dynamicContainer")
        }
        Log.d("ChooseYourPlan", "All features added successfully")
    }


}
