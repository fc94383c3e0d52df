package com.example.retailapllication.ab_Integration

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.TemplateMainGet
import com.google.android.flexbox.FlexboxLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
 * Holds the view fields and the logic that inflates a chosen sales layout
 * into the screen and binds the inflated child views to those fields.
 */
class SalessetupNew : AppCompatActivity() {
    private lateinit var reprint : ImageView
    private lateinit var quickadd : ImageView
    private lateinit var dinein : ImageView
    private lateinit var takeaway : ImageView
    private lateinit var offer : ImageView
    private lateinit var extracharge : ImageView

    private lateinit var categoryLayoutTemplate1 : LinearLayout
    private lateinit var subcategoryLayoutTemplate1 : LinearLayout
    private lateinit var cardLayoutTemplate1 : FlexboxLayout
    private lateinit var summaryLayoutTemplate1 : LinearLayout
    private lateinit var addCustomer : LinearLayout
    private lateinit var holdicon : RelativeLayout
    lateinit var defaultaddLayout: LinearLayout
    private lateinit var timeStart : TextView
    private lateinit var datemonth : TextView
    private lateinit var search : EditText

    private lateinit var overallLayoutbgcolor : LinearLayout
    private lateinit var overallcategbgcolor : LinearLayout
    private lateinit var overallSubCatbgcolor : LinearLayout
    private lateinit var overallcardbg : LinearLayout

    lateinit var childLayout: View

    private lateinit var billingaddCustomercombo : LinearLayout
    private lateinit var btnholdcombo : LinearLayout
    private lateinit var unpaidbillcombo : ImageView

    private lateinit var comboweightscale : LinearLayout

    private fun defaultupdatedLayout(){
        // Always requests the layout stored under count 1.
        val count = 1

        // Use count to determine which layout to set
        fetchLayoutWithCount(count)
    }

    internal fun fetchLayoutWithCount(count: Int) {
        // Create a new API call to get layout with the given count
        val builder = APIClientNew.getapiClient()
        // The count selects which stored default layout to request; "O" is sent unchanged on every
        // call.
        val call: Call<TemplateMainGet> = builder.getapiInterface().getDefaultLayout("O", count)
        call.enqueue(object : Callback<TemplateMainGet> {
            // Retrofit delivers this callback on the Android main thread, so inflating views from
            // here is allowed.
            override fun onResponse(call: Call<TemplateMainGet>, response: Response<TemplateMainGet>) {
                if (response.isSuccessful) {
                    val templateMainGet: TemplateMainGet? = response.body()
                    Log.d("updatedpos", "onTemplateFetche"+templateMainGet?.layoutName)
                    // A successful response with no body or no layoutName is only logged and no
                    // layout is inflated.
                    templateMainGet?.layoutName?.let { defaultsetLayoutDetails(it) }
                } else {
                    Log.d("updatedpos", "Failed to fetch layout details for count $count: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<TemplateMainGet>, t: Throwable) {
                // Network or parse failures are logged only; the screen keeps whatever layout it
                // already had.
                Log.e("updatedpos", "API call failed for count $count", t)
            }
        })
    }
    internal fun defaultsetLayoutDetails(layoutName: String) {
        Log.d("layoutNamescheck", "setLayoutDetails: $layoutName")

        // Inflate the layout based on layoutName
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Matching is a case-insensitive substring test tried in this order, so a name holding
        // several keys (e.g. "Layout2-combo1") takes the first branch that matches, and Layout2
        // shares sales_screen_setup1 with the default branch.
        if (layoutName.contains("Layout2",true)) {
            // Inflated with attachToRoot false so defaultaddLayout supplies the layout params but
            // the view stays detached until binding finishes; childLayout must be set before
            // defaultinitdynamicAddView, which reads it.
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            // Previous children of defaultaddLayout are not removed, so each call stacks another
            // layout under the earlier ones.
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout3",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup3, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout4",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup4, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout5",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup5, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout6",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup6, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        }
        else if (layoutName.contains("combo1",true) || layoutName.contains("combo2",true)) {
            childLayout = inflater.inflate(R.layout.sales_combo_layout, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        }
        else {
            // Default layout
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        }

    }

    /**
     * The combo test must match the one in defaultsetLayoutDetails: binding non-combo ids against
     * sales_combo_layout, or the reverse, assigns whatever findViewById returns for an id absent
     * from that layout.
     */
    private fun defaultinitdynamicAddView(layoutName: String) {

        if (layoutName.contains("combo1",true) || layoutName.contains("combo2",true)) {

            // The combo branch binds only the summary, action icons and combo controls; category,
            // card, search and background fields stay unassigned here, so reading them after a
            // combo layout throws UninitializedPropertyAccessException.
            summaryLayoutTemplate1 = childLayout.findViewById(R.id.summaryLayoutTemplate)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            billingaddCustomercombo = childLayout.findViewById(R.id.billingaddCustomer)
            comboweightscale = childLayout.findViewById(R.id.comboweightscale)

            btnholdcombo = childLayout.findViewById(R.id.btnhold)
            unpaidbillcombo = childLayout.findViewById(R.id.unpaidbill)

            // Only "combo2" shows the weight-scale block; "combo1" leaves it with the visibility
            // set in the XML.
            if (layoutName.contains("combo2",true)) {
                comboweightscale.visibility = View.VISIBLE
            }


        } else {
            // The non-combo branch leaves billingaddCustomercombo, btnholdcombo, unpaidbillcombo
            // and comboweightscale unassigned.
            overallLayoutbgcolor = childLayout.findViewById(R.id.overallLayoutbgcolor)
            overallcategbgcolor = childLayout.findViewById(R.id.overallcategbgcolor)
            overallSubCatbgcolor = childLayout.findViewById(R.id.overallSubCatbgcolor)
            overallcardbg = childLayout.findViewById(R.id.overallcardbg)

            categoryLayoutTemplate1 = childLayout.findViewById(R.id.categoryLayoutTemplate)
            subcategoryLayoutTemplate1 = childLayout.findViewById(R.id.subcategoryLayoutTemplate)
            cardLayoutTemplate1 = childLayout.findViewById(R.id.cardLayoutTemplate)
            summaryLayoutTemplate1 = childLayout.findViewById(R.id.summaryLayoutTemplate)
            addCustomer = childLayout.findViewById(R.id.addCustomer)
            timeStart = childLayout.findViewById(R.id.timeStart)
            search = childLayout.findViewById(R.id.search)
            holdicon = childLayout.findViewById(R.id.holdicon)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            datemonth = childLayout.findViewById(R.id.datemonth)
        }
    }
}
