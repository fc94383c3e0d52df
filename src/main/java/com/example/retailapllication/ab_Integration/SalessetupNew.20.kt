package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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

class SalessetupNew : AppCompatActivity(){

    private lateinit var summaryLayoutTemplate1: LinearLayout




    var defaultselectedbillingFontRes: List<SetUpFontResponse> = mutableListOf()
    var defaultselectedbillingColorBgRes: List<SetupColorResponse> = mutableListOf()
    var defaultselectedbillingColorRes: List<SetupColorResponse> = mutableListOf()



    private lateinit var billingaddCustomercombo: LinearLayout
    private lateinit var btnholdcombo: LinearLayout
    private lateinit var unpaidbillcombo: ImageView

    private val summaryItemViews1 = mutableListOf<View>()
    private val billingItemViews1 = mutableListOf<View>()


    var defaultlayoutdetails: List<String> = mutableListOf()


    // Builds the billing summary preview for the given template and fills it with sample rows, colours and fonts.
    fun defaultsetlayoutbillingChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {


        // Sample rows. Row 0 is the header row, and the code styles index 0 as the header
        // throughout. Each row has nine entries: seven text columns, then the edit and delete
        // drawable ids at positions 7 and 8, which are later cast to Int. In row 1, Qty 5 at Rt
        // 100 gives Amt 500.
        val productData = listOf(
            listOf("S.No", "Item", "MRP","%", "Qty", "Rt", "Amt",R.drawable.edit, R.drawable.trash_can_delete),
            listOf("1", "Product 1", "100","1","5","100", "500",R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", "200","5","3","100", "740",R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5", "500","7","1","100", "900",R.drawable.edit, R.drawable.delete_vec))


        // Rows for the Billing2 preview only. This list has no header row, and prices carry a
        // rupee prefix. Billing2 reads only columns 1, 2, 4 and 6, plus the drawables at 7 and 8.
        val productDatacheck = listOf(
            listOf("1", "Product 1"," ₹ 100","1","5","100", "₹ 500",R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", " ₹ 200","5","3","100", " ₹ 740",R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5","₹ 500","7","1","100", " ₹ 900",R.drawable.edit, R.drawable.delete_vec))



        // Clear the container first so that calling this again replaces the preview instead of
        // stacking a second copy. The two tracking lists are reset so they hold only the views
        // built in this call.
        summaryLayoutTemplate1.removeAllViews()
        summaryItemViews1.clear()
        billingItemViews1.clear()

        // Option names are lowercased so the contains checks below match regardless of case. A
        // null optionName becomes an empty string, which matches none of the keys.
        val selectedKeys = checked.map { it.optionName?.lowercase() ?: "" }

        if (componentName.equals("Billing1", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // added to the container once all rows are filled.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new1, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            // For Combo1 and Combo2 layouts, the in-template combochange strip is hidden. Hold,
            // add-customer and unpaid-bill then toggle the activity-level combo views instead of
            // this template's own ones.
            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            // One row view is added per sample row, in list order, so index 0 is always the
            // header.
            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val mp = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                // The item column is always shown; every other column depends on its option key.
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                mp.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                // When no colour is configured, the header colour falls back to white and the
                // overall colour falls back to white as well.
                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                val textcolor = listOf(serialNo, item, mrp, mp, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {

                    // Only the header row takes the "background" colour. Color.parseColor needs a
                    // form it accepts, such as #RRGGBB; no catch surrounds this call.
                    if(index == 0){

                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))
                        // Contrast rule: text on a pure white header is black, and text on any
                        // other header colour is white. The string comparison means a value like
                        // #FFFFFFFF still gets white text.
                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                }else{
                    textcolor.forEach { it.setTextColor(Color.BLACK) }

                }

                if(selectedKeys.contains("overallbackground")){
                    // Only the row at index 2 takes the overall background colour. A colour string
                    // that cannot be parsed is logged and replaced with white.
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    // Without the option, row 2 is reset to white, so inflated rows never keep an
                    // older tint.
                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                mp.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)


                // The header icons are tinted black. Data rows use red for delete and
                // selectedGreen for edit. SRC_IN replaces the drawable's colour but keeps its
                // shape.
                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                itemContainer.addView(itemView)
            }



            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing2
        else if (componentName.equals("Billing2", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing2 uses its own summary layout and the itemcarddat2 row layout, and draws its
            // rows from productDatacheck.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new2, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }


            val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


            val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"

            // The Billing2 rows have no serial, discount or rate columns, and no per-column
            // visibility toggles.
            productDatacheck.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat2, itemContainer, false)
                summaryItemViews1.add(itemView)

                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)

                // Apply Google font from Session
                val textcolor = listOf(item, mrp,qty, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }


                // When "background" is selected, Billing2 leaves text colours as the row layout
                // defines them. Otherwise it forces black text.
                if (!selectedKeys.contains("background")) {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }

                if(selectedKeys.contains("overallbackground")){

                    // In Billing2, the overall colour goes to the row at index 1, while the reset
                    // to white in the else branch targets index 2.
                    if(index == 1){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{
                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }


                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                qty.text = rowData[4].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                // Both branches of these two choices pick the same colour, so every Billing2 row
                // is tinted red for delete and selectedGreen for edit.
                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.red else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.selectedGreen else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )


                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing3
        else if (componentName.equals("Billing3", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing3 follows the Billing1 flow, with its own summary layout and the shared
            // itemcarddata rows.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new3, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val mp = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                mp.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,mp, qty, rate, amount)
                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {
                    if(index == 0){


                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }


                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }




                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                mp.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )



                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing4
        else if (componentName.equals("Billing4", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing4 also follows the Billing1 flow, with its own summary layout.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val mp = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                mp.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,mp, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }


                if (selectedKeys.contains("background")) {

                    if(index == 0){

                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }

                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                mp.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )


                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing5
        else if (componentName.equals("Billing5", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing5 inflates the same summary layout as Billing4 but uses the itemcarddat5
            // rows, which add quantity +/- buttons.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat5, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val mp = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val increQty = itemView.findViewById<ImageView>(R.id.increaseQuantity)
                val descreQty = itemView.findViewById<ImageView>(R.id.decreaseQuantity)

                val qtycheckLL = itemView.findViewById<LinearLayout>(R.id.qtylinear)

                // selectedKeys is already lowercase, so this list has the same contents.
                val originalList = selectedKeys.map { it.lowercase() }
                val listToString = "quantity".lowercase()

                // The whole quantity block, including its buttons, collapses when "quantity" is
                // not selected.
                qtycheckLL.visibility = if (originalList.contains("quantity")) View.VISIBLE else View.GONE

                // The header row never shows the quantity +/- buttons
                if (index == 0) {

                    increQty.visibility = View.GONE

                    descreQty.visibility = View.GONE

                } else {

                    // Data rows show the +/- buttons only when quantity is selected.
                    if (selectedKeys.contains(listToString)) {

                        increQty.visibility = View.VISIBLE

                        descreQty.visibility = View.VISIBLE

                    } else {

                        increQty.visibility = View.GONE

                        descreQty.visibility = View.GONE

                    }

                }


                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                mp.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,mp, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }


                if (selectedKeys.contains("background")) {

                    if(index == 0){


                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }


                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                mp.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )


                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing6
        else if (componentName.equals("Billing6", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new6, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }




            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat6, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val mp = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                mp.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                // Billing6 falls back to #D9D9D9 instead of white for both colours. That grey is
                // not #FFFFFF, so a header using the fallback gets white text.
                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"


                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                val textcolor = listOf(serialNo, item, mrp,mp, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {

                    if(index == 0){

                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))
                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {
                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }

                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        // Billing6 resets row 2 to the same grey fallback instead of white.
                        backgroundcolour.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                mp.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing7
        else if (componentName.equals("Billing7", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new7, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            // In Billing7, edit and delete are Buttons on the summary layout, not per-row icons.
            // The loop sets their visibility once per row, always to the same value.
            val editContainer = summaryLayout.findViewById<Button>(R.id.editbtnLL)
            val deleteerrr = summaryLayout.findViewById<Button>(R.id.deleteLL)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            // Billing7 rows carry no icon images, so row entries 7 and 8 are never read here.
            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat7, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val mp = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                // Both the header colour and the overall colour are applied to this row's
                // backgrounddesign container.
                val designbackground = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                mp.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editContainer.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteerrr.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,mp, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {

                    if(index == 0){


                        // As in the other templates, this header parse has no catch, so the
                        // configured colour must be one Color.parseColor accepts.
                        designbackground.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {
                    textcolor.forEach { it.setTextColor(Color.BLACK) }

                }


                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            designbackground.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            designbackground.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        designbackground.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                mp.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()

                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }


    }
}
