package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.flexbox.FlexboxLayout

/**
 * Screen that previews billing layouts. It rebuilds a sample bill from fixed rows and the options
 * the user has ticked, so the preview shows which columns, buttons, colours and font the chosen
 * template will use.
 */
class SalessetupNew : AppCompatActivity() {
    private lateinit var summaryLayoutTemplate: LinearLayout
    private lateinit var summaryLayoutTemplate1: LinearLayout
    private lateinit var navabarCheckboxFlex: FlexboxLayout

    private val summaryItemViews: MutableList<View> = mutableListOf()
    private val billingItemViews: MutableList<View> = mutableListOf()

    lateinit var billbgAuto: AutoCompleteTextView
    lateinit var billoverallbgAuto: AutoCompleteTextView
    private lateinit var billbgMain: LinearLayout
    private lateinit var billoverallbgMain: LinearLayout

    /**
     * Entry 0 holds the layout name. Every BillingN branch reads layoutdetails[0] without a guard,
     * so this list must hold at least one entry before setlayoutbillingChecked runs with a known
     * component name. Otherwise an IndexOutOfBoundsException is thrown.
     */
    private var layoutdetails: MutableList<String> = mutableListOf()
    private lateinit var btnholdcombo: LinearLayout
    private lateinit var billingaddCustomercombo: LinearLayout
    private lateinit var unpaidbillcombo: ImageView

    /**
     * Only the first entry of each of these lists is read, as the current selection. When the
     * matching option is unticked, the preview clears the two colour lists. A later call then
     * falls back to the default colour until a new one is chosen.
     */
    var selectedbillingFontRes = mutableListOf<SetUpFontResponse>()
    var selectedbillingColorRes = mutableListOf<SetupColorResponse>()
    var selectedbillingColorBgRes = mutableListOf<SetupColorResponse>()

    /**
     * Rebuilds the preview for one BillingN template. The ticked option names are compared in
     * lowercase, so "Sl.No", "SL.NO" and "sl.no" all act alike, and a null optionName becomes ""
     * and matches nothing. A componentName outside Billing1 to Billing7 still clears the preview
     * and updates the checkboxes, but adds no layout, which leaves the preview empty.
     */
    fun setlayoutbillingChecked(checked: List<ComponentOptionsDetail>, componentName: String) {
        // Use a generic data type (List<Any>) to hold both String and Int (resource IDs)
        val items: List<List<Any>> = listOf(
            listOf("S.No", "Item", "MRP", "%", "Qty", "Rt", "Amt", R.drawable.edit, R.drawable.trash_can_delete),
            listOf("1", "Product 1", "100", "1", "5", "100", "500", R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", "200", "5", "3", "100", "740", R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5", "500", "7", "1", "100", "900", R.drawable.edit, R.drawable.delete_vec),
        )
        // Same rows as items but without the header row and with rupee-prefixed prices. Only
        // Billing2 uses this list, and it reads only positions 1, 2, 4 and 6 plus the two icon
        // ids.
        val items2: List<List<Any>> = listOf(
            listOf("1", "Product 1", " ₹ 100", "1", "5", "100", "₹ 500", R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", " ₹ 200", "5", "3", "100", " ₹ 740", R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5", "₹ 500", "7", "1", "100", " ₹ 900", R.drawable.edit, R.drawable.delete_vec),

            )
        // Clearing first keeps repeated calls from stacking one preview on top of another. It also
        // stops the view lists from holding views that are no longer shown.
        summaryLayoutTemplate.removeAllViews()
        summaryItemViews.clear()
        billingItemViews.clear()

        // Normalize values to lowercase
        val checkedValues = checked.map { it.optionName?.lowercase().orEmpty() }
        // These names are passed in mixed case, while checkedValues is lowercase.
        val allOptions = listOf("AddCustomer", "Hold")
        updateCheckboxStates(checkedValues, allOptions, navabarCheckboxFlex)

        // Every branch follows the same order. It inflates the summary with attachToRoot false,
        // fills it, and only then adds it to summaryLayoutTemplate, so half-built rows are never
        // shown.
        if (componentName.equals("Billing1", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new1, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            // For Combo1 and Combo2 the hold, add-customer and unpaid-bill controls are the
            // activity's own combo widgets, so the inflated combochange strip is hidden. In that
            // case the inflated btnhold, billingaddCustomer and handsym views are left at their
            // layout defaults.
            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            // Row 0 of items is the header ("S.No", "Item", ...). Header-only styling is therefore
            // keyed on index 0: the bill background, black icon tint, and hidden quantity steppers
            // in Billing5. Index 2 is the last sample row, which shows the overall background.
            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                // The item name column is shown whatever is ticked. Only the other columns follow
                // the checked options.
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                // A missing font selection falls back to "Roboto". The same font applies to every
                // row, header included.
                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    // Only the header row takes the bill background colour. The other rows keep
                    // their layout background and get black text.
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        // Color.parseColor here is not wrapped in try/catch, unlike the
                        // overall-background call below. A colour string it cannot parse makes it
                        // throw IllegalArgumentException.
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        // Text turns white for any background other than the exact string
                        // "#FFFFFF" (case ignored). For example, "#1E88E5" gives white text.
                        // "#ffffff" gives black. "#FFFFFFFF" is also white in colour but gives
                        // white text, because only the string is compared.
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    // The selection is cleared on every row while "background" is unticked, not
                    // just once. The colour read above came before this clear, but it is not used
                    // on this path.
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    // Only the last sample row shows the overall background. A colour string that
                    // Color.parseColor rejects is logged and replaced by white, so a bad selection
                    // never stops the preview from being built.
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    // Resets the last row to the default white when the overall background is
                    // unticked. Other rows are left at their layout background.
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                // Positions 7 and 8 must hold drawable resource ids as Int. Any other type there
                // throws ClassCastException at this cast.
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                // The header row's icons are tinted black. The data rows use red for delete and
                // selectedGreen for edit. SRC_IN keeps the icon shape and replaces its colour.
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing2", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new2, summaryLayoutTemplate, false)

            // Same flow as Billing1, but with summarysetup_new2 and the compact itemcarddat2 row.
            // That row has no serial, discount or rate columns and no edit or delete toggles.
            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            // There is no header row in items2, so index 0 is already a data row. Both tint
            // branches below give the same colours.
            items2.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat2, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)

                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(item, mrp, qty, amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Toggle billbgMain visibility
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(item, mrp, qty, amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    // In this template the overall background is drawn on the middle row when
                    // ticked. When it is unticked, the reset below touches only index 2.
                    if (index == 1) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                // Index 0 (serial number), 3 (discount) and 5 (rate) of items2 have no view in
                // itemcarddat2.
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                qty.text = itemData[4].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.red) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.selectedGreen) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        }  else if (componentName.equals("Billing3", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, using the summarysetup_new3 summary with the itemcarddata
            // row.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new3, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing4", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, using the summarysetup_new4 summary with the itemcarddata
            // row.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing5", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Builds the summarysetup_new4 summary, the same summary as Billing4, but with
            // itemcarddat5 rows that add quantity steppers.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat5, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val increaseQuantity= itemTemplate.findViewById<ImageView>(R.id.increaseQuantity)
                val decreaseQuantity= itemTemplate.findViewById<ImageView>(R.id.decreaseQuantity)
                // qtylinear wraps the quantity display and its steppers. Hiding it removes the
                // whole quantity block, not just the number.
                val qtyLinear = itemTemplate.findViewById<LinearLayout>(R.id.qtylinear)

                // Visibility control based on checkedValues (lowercase for safety)
                val checkedLower = checkedValues.map { it.lowercase() }
                if (checkedLower.contains("quantity")) {
                    qtyLinear.visibility = View.VISIBLE
                } else {
                    qtyLinear.visibility = View.GONE
                }

                // The header row has no quantity to change, so its steppers are always hidden.
                // Data rows show them only when "quantity" is ticked.
                if (index == 0) {
                    // First item always hides increase/decrease
                    increaseQuantity.visibility = View.GONE
                    decreaseQuantity.visibility = View.GONE
                } else {
                    // For items after first, check "quantity" (lowercased)
                    if (checkedValues.contains("quantity".lowercase())) {
                        increaseQuantity.visibility = View.VISIBLE
                        decreaseQuantity.visibility = View.VISIBLE
                    } else {
                        increaseQuantity.visibility = View.GONE
                        decreaseQuantity.visibility = View.GONE
                    }
                }

                // These are looked up after the stepper handling. Order does not matter here,
                // since each lookup stands alone.
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing6", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, but this template's neutral colour is "#D9D9D9" instead of
            // white. That value is the fallback for both selections and the reset for the last
            // row.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new6, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat6, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        // Resets the last row to this template's own grey rather than white.
                        bgLayout.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        }
        else if (componentName.equals("Billing7", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, with itemcarddat7 rows. These rows have no per-row edit or
            // delete icons. Edit and delete are single Buttons in the summary.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new7, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            // These Buttons sit in the summary, not in each row. The loop below sets their
            // visibility three times to the same value.
            val editbtnLL = summaryLayout.findViewById<Button>(R.id.editbtnLL)
            val deleteLL = summaryLayout.findViewById<Button>(R.id.deleteLL)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            // No icon tinting happens in this template, so positions 7 and 8 of each row are never
            // read.
            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat7, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)

                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtnLL.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteLL.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                // Each row is added only after its text, colours and visibility are set.
                itemContainer.addView(itemTemplate)
            }

            // Added last so the preview shows only once all rows are in place.
            summaryLayoutTemplate.addView(summaryLayout)
        }
    }
}
