package com.example.retailapllication.ab_Integration

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.SetUpColorMain
import com.example.retailapllication.bean.SetUpFontMain
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SalessetupNew : AppCompatActivity() {
    internal lateinit var childLayout: View
    internal lateinit var addLayout: LinearLayout
    private var overallLayoutbgcolor: LinearLayout? = null
    private var overallcategbgcolor: LinearLayout? = null
    private var overallSubCatbgcolor: LinearLayout? = null
    private var overallcardbg: LinearLayout? = null
    private var categoryLayoutTemplate: LinearLayout? = null
    private var subcategoryLayoutTemplate: LinearLayout? = null
    private var cardLayoutTemplate: FlexboxLayout? = null
    private var summaryLayoutTemplate: LinearLayout? = null
    private var addCustomer: LinearLayout? = null
    private var timeStart: TextView? = null
    private var datemonth: TextView? = null
    private var search: EditText? = null
    private var holdicon: RelativeLayout? = null
    private var reprint: ImageView? = null
    private var quickadd: ImageView? = null
    private var dinein: ImageView? = null
    private var takeaway: ImageView? = null
    private var offer: ImageView? = null
    private var extracharge: ImageView? = null
    private var billingaddCustomercombo: LinearLayout? = null
    private lateinit var comboweightscale: LinearLayout
    private var btnholdcombo: LinearLayout? = null
    private var unpaidbillcombo: ImageView? = null

    /**
     * Inflates the sales screen named by layoutName and appends it to addLayout. Matching is
     * case-insensitive and by substring, tested in order, so a name containing both "Layout2" and
     * "combo1" picks Layout2. Unknown names fall back to sales_screen_setup1, the same layout as
     * Layout2.
     */
    internal fun setLayoutDetails(layoutName: String) {
        Log.d("layoutNamescheck", "setLayoutDetails: " + layoutName)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (layoutName.contains("Layout2", true)) {
            // Inflated with attachToRoot false so addLayout's layout params are applied but the
            // view is added explicitly after its fields are bound.
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, addLayout, false)
            // Must run after childLayout is assigned, because every lookup below searches the
            // freshly inflated view.
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout3", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup3, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout4", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup4, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout5", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup5, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout6", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup6, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("combo1", true) || layoutName.contains("combo2", true)) {
            childLayout = inflater.inflate(R.layout.sales_combo_layout, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else {
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        }
    }

    /**
     * Binds the views of the current childLayout. Combo layouts have no category, subcategory or
     * card sections, so those fields keep their earlier values or stay null; callers must not
     * touch them in combo mode.
     */
    private fun initdynamicAddView(layoutName: String) {
        if (layoutName.contains("combo1", true) || layoutName.contains("combo2", true)) {
            summaryLayoutTemplate = childLayout.findViewById(R.id.summaryLayoutTemplate)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            billingaddCustomercombo = childLayout.findViewById(R.id.billingaddCustomer)
            // comboweightscale is lateinit and set only in combo mode, so reading it after a
            // non-combo layout throws.
            comboweightscale = childLayout.findViewById(R.id.comboweightscale)
            btnholdcombo = childLayout.findViewById(R.id.btnhold)
            unpaidbillcombo = childLayout.findViewById(R.id.unpaidbill)
            // The weight scale section appears only for combo2; combo1 keeps the layout's default
            // visibility.
            if (layoutName.contains("combo2", true)) {
                comboweightscale.visibility = View.VISIBLE
            }
        } else {
            overallLayoutbgcolor = childLayout.findViewById(R.id.overallLayoutbgcolor)
            overallcategbgcolor = childLayout.findViewById(R.id.overallcategbgcolor)
            overallSubCatbgcolor = childLayout.findViewById(R.id.overallSubCatbgcolor)
            overallcardbg = childLayout.findViewById(R.id.overallcardbg)
            categoryLayoutTemplate = childLayout.findViewById(R.id.categoryLayoutTemplate)
            subcategoryLayoutTemplate = childLayout.findViewById(R.id.subcategoryLayoutTemplate)
            cardLayoutTemplate = childLayout.findViewById(R.id.cardLayoutTemplate)
            summaryLayoutTemplate = childLayout.findViewById(R.id.summaryLayoutTemplate)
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

    internal fun getbackgroundAPI(
            sessionIdLayout: Int?,
            parentcheck: TextInputLayout?,
            dropdown: AutoCompleteTextView,
            currentResponse: MutableList<SetupColorResponse>,
            checkbackground: String?,
            selectedbackground: MutableList<SetupColorResponse>,
            currentdropdown: String
    ) {
        val apiinterface = APIClientNew.getapiClient().getapiInterface()
        // sessionIdLayout is asserted non-null, so a null session throws before any request is
        // queued.
        val call = apiinterface.getColorcomponentName("A", sessionIdLayout!!, checkbackground)
        call.enqueue(
                object : Callback<SetUpColorMain?> {
                    override fun onResponse(
                            call: Call<SetUpColorMain?>,
                            response: Response<SetUpColorMain?>
                    ) {
                        // Only status 200 is treated as success; any other code, including other
                        // 2xx codes, falls through to the failure toast.
                        if (response.code() == 200) {
                            // body() is asserted non-null, so a 200 reply with an empty body
                            // throws here instead of reaching the failure toast.
                            val details: ArrayList<SetupColorResponse>? =
                                    response.body()!!.getColorresponse() as ArrayList<SetupColorResponse>?
                            if (details != null && details.isNotEmpty()) {
                                // The caller's list is emptied and refilled only when the server
                                // returns at least one color; on an empty or failed reply the
                                // previous contents stay as they were.
                                currentResponse.clear()
                                currentResponse.addAll(details)

                                val setupcolorsale: ArrayList<String> = ArrayList()
                                for (i in currentResponse.indices) {
                                    setupcolorsale.add(currentResponse[i].colorcode)
                                }

                                // Reads the first entry of selectedbackground, so the caller must
                                // pass a list holding at least one item or this throws before the
                                // dropdown is filled.
                                val color = selectedbackground[0].colorcode

                                Common_class.setDropdown2(
                                        setupcolorsale,
                                        this@SalessetupNew,
                                        dropdown
                                )

                                // indexOf returns -1 when the previously selected color code is
                                // not among the fetched codes, and indexing with -1 then throws,
                                // so the saved selection must be one of the codes the server
                                // returns.
                                val position: Int = setupcolorsale.indexOf(color)
                                dropdown.setText(setupcolorsale[position], false)
                                val selectedColorCode = currentResponse[position].id.toString()

                                Log.d(
                                        "checkbackgrounder",
                                        "onItemClick: " +
                                                position +
                                                " -- " +
                                                selectedColorCode +
                                                "--" +
                                                color +
                                                "---" +
                                                setupcolorsale
                                )
                                val backgounderId = currentResponse[position].id
                                // The chosen color's id is stored as a string in the parent
                                // layout's tag, so whoever saves the form reads the id from the
                                // tag rather than from the dropdown text.
                                parentcheck!!.tag = backgounderId.toString()
                                // Writes the matched code back into the shared selection so a
                                // later refresh preselects the same color.
                                selectedbackground[0].colorcode =
                                        currentResponse[position].colorcode.toString()
                            } else {
                                Toast.makeText(
                                                this@SalessetupNew,
                                                "Failed,Try again Later..",
                                                Toast.LENGTH_SHORT
                                        )
                                        .show()
                            }
                        } else {
                            Toast.makeText(
                                            this@SalessetupNew,
                                            "Failed,Try again Later..",
                                            Toast.LENGTH_SHORT
                                    )
                                    .show()
                        }
                    }

                    override fun onFailure(call: Call<SetUpColorMain?>, t: Throwable) {
                        Toast.makeText(
                                        this@SalessetupNew,
                                        "No Records Found${t.message}",
                                        Toast.LENGTH_SHORT
                                )
                                .show()
                    }
                }
        )
    }

    internal fun getFontAPI(
            sessionIdLayout: Int?,
            parentcheck: TextInputLayout?,
            dropdown: AutoCompleteTextView,
            currentResponse: MutableList<SetUpFontResponse>,
            selectedFont: MutableList<SetUpFontResponse>,
            currentdropdown: String
    ) {
        val apiinterface = APIClientNew.getapiClient().getapiInterface()
        // A null sessionIdLayout throws here; the request is only built once a session id is
        // known.
        val call = apiinterface.getFontcomponentName("A", sessionIdLayout!!)
        call.enqueue(
                object : retrofit2.Callback<SetUpFontMain?> {
                    override fun onResponse(
                        call: Call<SetUpFontMain?>,
                        response: Response<SetUpFontMain?>
                    ) {
                        Log.i("dataAttributes", "${response.code()}")
                        if (response.code() == 200) {
                            // A 200 reply with no body throws at the assertion; a null font list
                            // makes the cast throw before the null check below can run.
                            val details: ArrayList<SetUpFontResponse>? = response.body()!!.getFont() as ArrayList
                            if (details != null && details.isNotEmpty()) {
                                // Replaced only on a non-empty reply, so positions in
                                // currentResponse line up with entries in setupfontsale.
                                currentResponse.clear()
                                currentResponse.addAll(details)

                                val setupfontsale = ArrayList<String>()
                                for (i in currentResponse.indices) {
                                    setupfontsale.add(currentResponse[i].fontname)
                                }

                                // The caller's selectedFont list must hold at least one entry; its
                                // first item is the font to preselect and is overwritten below
                                // once the match is found.
                                val colorfont = selectedFont[0].fontname

                                Common_class.setDropdown2(
                                        setupfontsale,
                                        this@SalessetupNew,
                                        dropdown
                                )

                                // indexOf returns -1 when the saved font name is not in the
                                // fetched list, and the lookup on the next line then throws; the
                                // saved font must be one the server returns.
                                val position = setupfontsale.indexOf(colorfont)
                                dropdown.setText(setupfontsale[position], false)
                                val fontcolor = currentResponse[position].fontname

                                Log.d(
                                        "checkfonter",
                                        "onItemClick: " +
                                                position +
                                                " -- " +
                                                fontcolor +
                                                "--" +
                                                colorfont +
                                                "-" +
                                                dropdown.getText().toString() +
                                                "-" +
                                                setupfontsale
                                )
                                val fontId = currentResponse[position].id
                                // The font id travels in the parent layout's tag as a string;
                                // parentcheck must be non-null here or this throws.
                                parentcheck!!.tag = fontId.toString()
                                selectedFont[0].fontname =
                                        currentResponse[position].fontname.toString()
                            } else {
                                // Unlike the color lookup, a missing font list or a non-200 reply
                                // clears the dropdown instead of showing a toast.
                                clearCurrentViews(dropdown, currentdropdown, parentcheck)
                            }
                        } else {
                            clearCurrentViews(dropdown, currentdropdown, parentcheck)
                        }
                    }

                    override fun onFailure(call: Call<SetUpFontMain?>, t: Throwable) {
                        clearCurrentViews(dropdown, currentdropdown, parentcheck)
                        Toast.makeText(
                                        this@SalessetupNew,
                                        "No Records Found${t.message}",
                                        Toast.LENGTH_SHORT
                                )
                                .show()
                    }
                }
        )
    }

    /**
     * Shows the background color picker; the palette is built after the dialog is shown, and only
     * the close button dismisses it because outside touches are disabled.
     */
    @SuppressLint("InflateParams", "StringFormatInvalid", "StringFormatMatches")
    private fun addbgbackgroundcolor(
            sessionId: Int,
            bgbackgroundoptionId: Int?,
            checktype: String
    ) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.new_bgbackground_add, null)
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogView).setCancelable(true)
        val dialog1: AlertDialog = dialogBuilder.create()

        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitbackground = dialogView.findViewById<Button>(R.id.submitbackground)
        val backgroundimage = dialogView.findViewById<ImageView>(R.id.backgroundimage)
        val colorpick = dialogView.findViewById<FlexboxLayout>(R.id.colorpick)

        dialog1.show()
        // Set after show, so the dialog is briefly cancelable by outside touch until this line
        // runs.
        dialog1.setCanceledOnTouchOutside(false)

        // Generate the colors for the palette
        val colors = generateColors()
        // Both views are asserted non-null, so the dialog layout must contain colorpick and
        // backgroundimage or this throws.
        populateBgFlexbox(colors, colorpick!!, backgroundimage!!)
        submitbackground.setOnClickListener(
                View.OnClickListener {

            })

        closeRlt.setOnClickListener {
            dialog1.dismiss()
        }
    }

}
