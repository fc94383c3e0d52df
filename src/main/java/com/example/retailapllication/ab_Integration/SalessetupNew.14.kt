package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.flexbox.FlexboxLayout

class SalessetupNew : AppCompatActivity() {
    lateinit var billbgAuto: AutoCompleteTextView
    private lateinit var billbgMain: LinearLayout
    private lateinit var billingaddCustomercombo: LinearLayout
    lateinit var billoverallbgAuto: AutoCompleteTextView
    private lateinit var billoverallbgMain: LinearLayout
    private lateinit var btnholdcombo: LinearLayout
    private lateinit var navabarCheckboxFlex: FlexboxLayout
    private lateinit var unpaidbillcombo: ImageView
    var billingChecked: MutableList<ComponentOptionsDetail> = ArrayList()
    var selectedbillingFontRes: MutableList<SetUpFontResponse> = ArrayList()
    var selectedbillingColorRes: MutableList<SetupColorResponse> = ArrayList()
    var selectedbillingColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    private var layoutdetails = mutableListOf<String>()
    private val summaryItemViews: MutableList<View> = mutableListOf()
    private val billingItemViews = mutableListOf<View>()

    // Applies the checked billing options to the visibility, background colours and fonts
    // of the billing and summary item views
    fun viewoncessummary(componentName: String, billingChecked: List<ComponentOptionsDetail>) {
        var componentName1 = componentName

        // Extract lowercased option names from billingChecked
        val apiCompNames = billingChecked.mapNotNull { it.optionName?.lowercase() }

        val selectedCompNames = apiCompNames

        //  BILLING DISPLAY ELEMENTS
        val navcheckBox = selectedCompNames
        // The labels passed here are mixed case, but the visibility checks below compare against
        // the lowercased names.
        updateCheckboxStates(navcheckBox, listOf("AddCustomer", "Hold"), navabarCheckboxFlex)

        // Button visibility based on component options
        for (view in billingItemViews) {
            val btnhold = view.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val Addcustomer = view.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val itemimageLL = view.findViewById<ImageView>(R.id.handsym)
            val combolayout = view.findViewById<LinearLayout>(R.id.combochange)

            // Throws IndexOutOfBoundsException if layoutdetails is empty, so a layout name must be
            // stored before this runs. Combo1 and Combo2 hide the per-row combochange block and
            // toggle the activity-level hold, add-customer and unpaid-bill views instead.
            if (layoutdetails[0].equals("Combo1", true) || layoutdetails[0].equals("Combo2", true)) {
                combolayout.visibility = View.GONE
                btnholdcombo.visibility = if (navcheckBox.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (navcheckBox.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (navcheckBox.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {

                combolayout.visibility = View.VISIBLE
                btnhold.visibility = if (navcheckBox.contains("hold")) View.VISIBLE else View.GONE
                Addcustomer.visibility = if (navcheckBox.contains("addcustomer")) View.VISIBLE else View.GONE
                itemimageLL.visibility = if (navcheckBox.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            if (componentName.equals("Billing7", true)) {
                val EditBtn = view.findViewById<Button>(R.id.editbtnLL)
                val DeleteLL = view.findViewById<Button>(R.id.deleteLL)

                EditBtn.visibility = if (navcheckBox.contains("edit")) View.VISIBLE else View.GONE
                DeleteLL.visibility = if (navcheckBox.contains("delete")) View.VISIBLE else View.GONE
            }
        }

        // BILLING VIEWS - COLOR AND FONT SUPPORT
        var colorFontIndex = 0
        for (view in summaryItemViews) {

            // These lookups read only the first selection and fall back to white or Roboto. They
            // sit inside the loop because the branches below may clear the lists partway through.
            val backcolorList = selectedbillingColorRes.firstOrNull()
            val backgroundColor = backcolorList?.backgroundColor?: "#FFFFFF"

            val overallbackcolorList = selectedbillingColorBgRes.firstOrNull()
            val overallbackgroundColor = overallbackcolorList?.backgroundColor?: "#FFFFFF"

            val selectedFont = selectedbillingFontRes.firstOrNull()
            val fontValue = selectedFont?.sessionFont ?: "Roboto"

            val item = view.findViewById<TextView>(R.id.item)
            val mrp = view.findViewById<TextView>(R.id.mrp)
            val qty = view.findViewById<TextView>(R.id.qty)
            val amount = view.findViewById<TextView>(R.id.amount)

            val backimg = view.findViewById<LinearLayout>(R.id.backgrounddesign)

            if (componentName.equals("Billing7", true)) {
                val rate = view.findViewById<TextView>(R.id.rate)
                val discount = view.findViewById<TextView>(R.id.discount)
                val slno = view.findViewById<TextView>(R.id.serialNo)

                slno.visibility = if (navcheckBox.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (navcheckBox.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (navcheckBox.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (navcheckBox.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (navcheckBox.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (navcheckBox.contains("amount")) View.VISIBLE else View.GONE

                setGoogleFontFromSessionFont(slno, fontValue)
                setGoogleFontFromSessionFont(item, fontValue)
                setGoogleFontFromSessionFont(mrp, fontValue)
                setGoogleFontFromSessionFont(discount, fontValue)
                setGoogleFontFromSessionFont(qty, fontValue)
                setGoogleFontFromSessionFont(rate, fontValue)
                setGoogleFontFromSessionFont(amount, fontValue)

                // Only row 0 gets the chosen background and a contrast text colour. Every later
                // row is reset to black text so rows that were tinted before go back to plain.
                if (navcheckBox.contains("background")) {
                billbgMain.visibility = View.VISIBLE

                    if (colorFontIndex == 0) {
                        // Color.parseColor throws IllegalArgumentException on a malformed code.
                        // Unlike the Billing1–6 branch, this call has no catch, so a bad colour
                        // string ends the whole pass.
                        backimg.setBackgroundColor(Color.parseColor(backgroundColor))

                        // Contrast is picked only by an exact, case-insensitive match with
                        // "#FFFFFF". Any other light colour, such as "#FFFFFE" or "#FFF", still
                        // gets white text.
                        val contrastColor = if (backgroundColor.equals("#FFFFFF", true)) Color.BLACK else Color.WHITE

                        slno.setTextColor(contrastColor)
                        item.setTextColor(contrastColor)
                        mrp.setTextColor(contrastColor)
                        discount.setTextColor(contrastColor)
                        qty.setTextColor(contrastColor)
                        rate.setTextColor(contrastColor)
                        amount.setTextColor(contrastColor)
                    } else {
                        slno.setTextColor(Color.BLACK)
                        item.setTextColor(Color.BLACK)
                        mrp.setTextColor(Color.BLACK)
                        discount.setTextColor(Color.BLACK)
                        qty.setTextColor(Color.BLACK)
                        rate.setTextColor(Color.BLACK)
                        amount.setTextColor(Color.BLACK)
                    }
                } else {
                    // Turning the background option off also clears the typed text and the stored
                    // selection. The next pass then falls back to white even if the option is
                    // turned back on.
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE

                    slno.setTextColor(Color.BLACK)
                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    discount.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    rate.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)
                }
            }
            // Billing7 is handled separately above. A name matching none of the branches still
            // reaches the overall-background step at the bottom.
            if (componentName.equals("Billing1", true) || componentName.equals("Billing3", true) || componentName.equals("Billing4", true) || componentName.equals("Billing5", true) || componentName.equals("Billing6", true)) {
                val deleteicon = view.findViewById<LinearLayout>(R.id.deleteIcon)
                val editicon = view.findViewById<LinearLayout>(R.id.editbtn)

                if (componentName1.equals("Billing5", true)) {
                    val increasebtn = view.findViewById<ImageView>(R.id.increaseQuantity)
                    val decreasebtn = view.findViewById<ImageView>(R.id.decreaseQuantity)
                    val quantitylayout = view.findViewById<LinearLayout>(R.id.qtylinear)
                    // navcheckBox is already lowercase, so this second lowercasing changes
                    // nothing. It is kept so the quantity check reads the same way as the others.
                    val cleannavcheckBox = navcheckBox.map { it.lowercase() }

                    quantitylayout.visibility = if (cleannavcheckBox.contains("quantity")) View.VISIBLE else View.GONE

                    // Row 0 never shows the +/- quantity buttons. Rows after it show them only
                    // when "quantity" is checked.
                    if (colorFontIndex == 0) {
                        increasebtn.visibility = View.GONE
                        decreasebtn.visibility = View.GONE
                    } else {
                        val cleanOption = "quantity".lowercase()
                        if (navcheckBox.contains(cleanOption)) {
                            increasebtn.visibility = View.VISIBLE
                            decreasebtn.visibility = View.VISIBLE
                        } else {
                            increasebtn.visibility = View.GONE
                            decreasebtn.visibility = View.GONE
                        }
                    }
                }
                editicon.visibility = if (navcheckBox.contains("edit")) View.VISIBLE else View.GONE
                deleteicon.visibility = if (navcheckBox.contains("delete")) View.VISIBLE else View.GONE

                val rate = view.findViewById<TextView>(R.id.rate)
                val discount = view.findViewById<TextView>(R.id.discount)
                val slno = view.findViewById<TextView>(R.id.serialNo)

                slno.visibility = if (navcheckBox.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (navcheckBox.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (navcheckBox.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (navcheckBox.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (navcheckBox.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (navcheckBox.contains("amount")) View.VISIBLE else View.GONE

                setGoogleFontFromSessionFont(slno, fontValue)
                setGoogleFontFromSessionFont(item, fontValue)
                setGoogleFontFromSessionFont(mrp, fontValue)
                setGoogleFontFromSessionFont(discount, fontValue)
                setGoogleFontFromSessionFont(qty, fontValue)
                setGoogleFontFromSessionFont(rate, fontValue)
                setGoogleFontFromSessionFont(amount, fontValue)

                if (navcheckBox.contains("background")) {
                    billbgMain.visibility = View.VISIBLE

                    if (colorFontIndex == 0) {
                        try {
                            // For Billing6, a white selection leaves the row's existing background
                            // in place instead of painting it white.
                            if (componentName1.equals("Billing6", true) && backgroundColor.equals("#FFFFFF", true)) {
                            } else {
                                backimg.setBackgroundColor(Color.parseColor(backgroundColor))
                            }
                        } catch (e: IllegalArgumentException) {
                            // The log message joins the colour and the exception with no
                            // separator.
                            Log.e("ColorError", "Invalid color code: $backgroundColor$e")
                            // An invalid colour falls back to white. The text colour below is
                            // still chosen from the raw string, so it becomes white text on a
                            // white row.
                            backimg.setBackgroundColor(Color.WHITE)
                        }

                        val contrastColor = if (backgroundColor.equals("#FFFFFF", true)) Color.BLACK else Color.WHITE
                        slno.setTextColor(contrastColor)
                        item.setTextColor(contrastColor)
                        mrp.setTextColor(contrastColor)
                        discount.setTextColor(contrastColor)
                        qty.setTextColor(contrastColor)
                        rate.setTextColor(contrastColor)
                        amount.setTextColor(contrastColor)
                    } else {
                        slno.setTextColor(Color.BLACK)
                        item.setTextColor(Color.BLACK)
                        mrp.setTextColor(Color.BLACK)
                        discount.setTextColor(Color.BLACK)
                        qty.setTextColor(Color.BLACK)
                        rate.setTextColor(Color.BLACK)
                        amount.setTextColor(Color.BLACK)
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE

                    slno.setTextColor(Color.BLACK)
                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    discount.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    rate.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)
                }
            }
            if (componentName.equals("Billing2", true)) {

                setGoogleFontFromSessionFont(item, fontValue)
                setGoogleFontFromSessionFont(mrp, fontValue)
                setGoogleFontFromSessionFont(qty, fontValue)
                setGoogleFontFromSessionFont(amount, fontValue)

                val deleteicon = view.findViewById<LinearLayout>(R.id.deleteIcon)
                val editicon = view.findViewById<LinearLayout>(R.id.editbtn)

                // Billing2 paints no selected background colour on any row; the option here only
                // decides whether the picker is shown. Text stays black either way.
                if (navcheckBox.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)

                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE

                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)
                }
                editicon.visibility = if (navcheckBox.contains("edit")) View.VISIBLE else View.GONE
                deleteicon.visibility = if (navcheckBox.contains("delete")) View.VISIBLE else View.GONE
            }

            //  OVERALL BACKGROUND
            if (navcheckBox.contains("overallbackground")) {
                billoverallbgMain.visibility = View.VISIBLE

                // The overall background goes on a specific row depending on the component:
                // If Billing2, it's index 1, else index 2 for others
                val targetIndex = if (componentName1.equals("Billing2", true)) 1 else 2

                if (colorFontIndex == targetIndex) {
                    try {
                        // overallbackgroundColor falls back to "#FFFFFF" when nothing is selected,
                        // so an enabled option with no choice paints the target row white.
                        backimg.setBackgroundColor(Color.parseColor(overallbackgroundColor))
                    } catch (e: IllegalArgumentException) {
                        Log.e("ColorError", "Invalid color code: $overallbackgroundColor$e")
                        backimg.setBackgroundColor(Color.WHITE)
                    }
                }
            } else {
                // Clearing the stored overall selection makes later passes fall back to white
                // until a new colour is chosen.
                billoverallbgMain.visibility = View.GONE
                billoverallbgAuto.text.clear()
                selectedbillingColorBgRes.clear()

                // The reset always targets row 2, even for Billing2 whose overall-colour row is 1.
                // Billing6 returns row 2 to its grey base and every other layout to white.
                if (colorFontIndex == 2) {
                    if (componentName1.equals("Billing6", true)) {
                        backimg.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    } else {
                        backimg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }

            colorFontIndex++
        }
    }
}
