/*
 * Shows each selected purchase product as an editable card of quantity, rate and discount, and
 * keeps the item's amount, tax, net and bill figures up to date as the user types.
 * onBindViewHolder fills the card from the item, attaches text watchers that write every edit back
 * into the same item in selectdata, then reports the whole list to itemlistener and calls
 * calculationnew to total the amounts. The watchers of one bind share that bind's local amount
 * variables, and each bind removes the watchers of the previous one before adding its own. Once
 * editing is done, the other public methods read the same list to build JSON for the products, the
 * sums of tax, bill and net, and the quantities.
 */
package com.example.kotlinfirstproject.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * selectdata is edited in place by the card watchers, so callers holding this list see every typed
 * change. UserTypeName, Configname and Deleteaccess only decide whether the delete icon is
 * enabled.
 */
class purchasequotationaddadapter(
    private val context: Context,
    val selectdata: MutableList<PurchaseprodnameResponce>,
    private val UserTypeName: String,
    private val Configname: String,
    private val Deleteaccess: String,
    var itemlistener: Itemonclicklistener,
    private val onDeleteClickListener: (PurchaseprodnameResponce) -> Unit
) : RecyclerView.Adapter<purchasequotationaddadapter.ViewHolder>() {
    /**
     * Rebuilt from zero on each calculationnew call as the sum of every item's amount.
     */
    private var totalAmount: Double = 0.0

    /**
     * Receives the full list after every bind and every edit, not only the item that changed.
     */
    interface Itemonclicklistener {
        fun onclickdatachange(selectdata: List<PurchaseprodnameResponce>)
    }

    /**
     * The card is inflated without being attached because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchaseaddcard, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A reused card drops the watchers of the line it showed before, so typing here writes
        // only into this line.
        holder.watchers.forEach { (view, watcher) -> view.removeTextChangedListener(watcher) }
        holder.watchers.clear()
        val selectitem = selectdata[position]
        // These locals are captured by the watchers below, so a later edit on this card updates
        // the same variables this bind started with.
        var amountnew = 0
        var amountnew2 = 0
        var amountnew1 = 0

        // The serial number is one-based, so the first card shows 1.
        holder.slno.text = "${position + 1}"
        var qtynew = ""
        Log.d("selectvarient123", "onBindViewHolder: " + selectitem.getProdvarientname())
        // Shown as the name followed by the variant in brackets, for example "Rice (5 kg)".
        val productName = "${selectitem.getProdName()} (${selectitem.getProdvarientname()})"
        Log.d("productName", "onBindViewHolder: " + productName)
        holder.productname.text = productName

        holder.hsncode.text = selectitem.getHSNCode()

        val uom = selectitem.getUomName()
        holder.uom.text = uom

        // The percentage is shown truncated, so 18.5 appears as 18, while the calculations below
        // read the full value from the item.
        val taxpercentage = selectitem.getTaxPercentage().toInt()
        holder.TaxPercentage.text = taxpercentage.toString()

        val taxname = selectitem.getTaxName()
        holder.TaxName.text = taxname.toString()


        Log.d("Deleteaccess33", "onBindViewHolder: " + Deleteaccess)
        // For any other user type or configuration the enabled state of the delete icon is left as
        // it is.
        if (UserTypeName == "Employee" && Configname == "Purchase Quotation") {
            if (Deleteaccess == "Y") {
                holder.delete.isEnabled = true
            } else {
                holder.delete.isEnabled = false
            }
        }


        // Reports the list on every bind, before any of this card's figures are recomputed.
        itemlistener.onclickdatachange(selectdata)

        // The quantity box is filled before its watcher is attached below, so filling it does not
        // run that watcher.
        holder.qty.setText(selectitem.getQuantity())
        val qty1 = selectitem.getQuantity().toDoubleOrNull()
        val salesrate1 = selectitem.getSellPrice()
        // The product is truncated to a whole number, so a quantity of 2.5 at 9.99 gives 24.975,
        // stored as "24".
        val amount = if (qty1 != null && salesrate1 != null) {
            (qty1 * salesrate1).toInt()
        } else {
            0
        }
        amountnew = amount
        selectitem.setAmount("$amountnew")
        holder.amount.text = amountnew.toString()
        calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())
        // Registered through holder.watch so the next bind of this holder can remove it.
        holder.watch(holder.qty, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                var editext = s.toString()
                // When the discount box has text, clearing it runs any discount watcher already on
                // it. That watcher takes its zero branch using the quantity saved before this
                // edit, and the lines below then overwrite the amount.
                holder.discount.text.clear()
                Log.d("salesRate345", "updateAmount: $editext")
                val qtyString = holder.qty.text.toString()
                selectitem.setQuantity(qtyString)

                // Quantity typed in this box is read with its fraction. "3.5" gives 3.5, while
                // "" or any non-numeric text gives 0. The raw text is saved to the item.
                val qty = if (qtyString?.isNotEmpty() == true) {
                    qtyString?.toDoubleOrNull() ?: 0.0
                } else {
                    0.0
                }
                qtynew = qty.toString()

                val salesRateString = holder.salesrate.text.toString()
                // The rate is the item's sell price, which the rate watcher keeps in step with
                // the rate box, so its fraction is kept.
                val salesRate = if (salesRateString?.isNotEmpty() == true) {
                    selectitem.getSellPrice().toDouble()
                } else {
                    0.0
                }
                // For example "3.5" at a rate of 12.0 gives 42.0, stored and shown as 42.
                val amount = (qty * salesRate).toInt().toString()
                amountnew = amount.toInt()
                selectitem.setAmount("$amountnew")
                holder.amount.text = amountnew.toString()
                // The discount was cleared above, so tax, net and bill follow the new amount as
                // the bind block below works them out.
                val taxamt = amountnew * (selectitem.getTaxPercentage() ?: 0.0) / 100
                // With an amount of 42 and 18 percent, tax is 7.56, saved as "7", and the bill is
                // 49.56, saved as "49".
                selectitem.setTaxamt("${taxamt.toInt()}")
                selectitem.setNetamt(amountnew)
                selectitem.setBillamt("${(amountnew + taxamt).toInt()}")

                itemlistener.onclickdatachange(selectdata)
                calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())

            }
        })

        // The box shows the rate truncated, so 12.5 appears as "12" while the item keeps 12.5
        // until the box is edited. The rate watcher is attached only after this, so filling the
        // box does not change the item.
        val salesrate = selectitem.getSellPrice().toInt()
        holder.salesrate.setText(salesrate.toString())

        holder.watch(holder.salesrate, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or non-numeric text sets the sell price to 0.0, which makes the amount 0.
                val salarate = s?.toString()
                selectitem.setSellPrice(salarate?.toDoubleOrNull() ?: 0.0)
                // The quantity comes from the quantity saved on the item, which the quantity
                // watcher keeps in step with the quantity box.
                val qty = if (selectitem.getQuantity()?.isNotEmpty() == true) {
                    selectitem.getQuantity()?.toDoubleOrNull() ?: 0.0
                } else {
                    0.0
                }
                // For example, a quantity of "4" and a rate of 12.5 give 50.0, stored as 50.
                val amount = qty * selectitem.getSellPrice().toDouble()
                amountnew = amount.toInt()

                selectitem.setAmount("$amountnew")
                holder.amount.text = amountnew.toString()
                val taxamt = amountnew * (selectitem.getTaxPercentage() ?: 0.0) / 100
                selectitem.setTaxamt("${taxamt.toInt()}")
                selectitem.setNetamt(amountnew)
                selectitem.setBillamt("${(amountnew + taxamt).toInt()}")
                // A discount in the box is applied again to the new amount.
                if (holder.discount.text.isNotEmpty()) holder.discount.setText(holder.discount.text.toString())

                itemlistener.onclickdatachange(selectdata)

                calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())
            }
        })

        val selectvarient = selectitem.getProdvarientname()
        Log.d("selectvarient1", "onBindViewHolder: $selectvarient")

        // Tax is worked out on each bind (and on each quantity edit) from the amount as it stands
        // here. For an amount of 1000 and 18 percent, tax is 180, stored as "180". The discount
        // watchers work the tax out again from the gross amount they compute.
        val totalamt = selectitem.getAmount().toString()?.toDoubleOrNull() ?: 0.0
        // The tax percentage is read back through its text form, and anything that does not parse
        // counts as 0.
        val taxper = selectitem.getTaxPercentage().toString()?.toDoubleOrNull() ?: 0.0
        val tax = (totalamt * taxper) / 100
        selectitem.setTaxamt("${tax.toInt()}")

        holder.amount.text = selectitem.getAmount().toString()
        // The saved discount is shown here with no discount watcher yet on the box, so showing it
        // changes no figures.
        holder.discount.setText(selectitem.getDiscount().toString())

        // Only "P" attaches a discount watcher on bind. The popup below stores "A" for a fixed
        // discount, which this check does not handle, so that box has no watcher after a rebind
        // until a type is chosen again.
        val discounttype = selectitem.getDiscounttype()
        Log.d("discounttype12", "onBindViewHolder: " + discounttype)

        // The type "P" restores a percentage discount on bind. The box is cleared first and the
        // saved discount is put back once the watcher is attached, so it is applied again.
        if (discounttype == "P") {
            holder.discount.text.clear()
            holder.discounttypecard.text = "Percentage"
            selectitem.setDiscounttype("P") // Update discount type to percentage
            holder.watch(holder.discount, object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not used
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Not used
                }

                override fun afterTextChanged(s: Editable?) {
                    // Blank or non-numeric text counts as 0 and takes the no-discount branch.
                    val percentageValue = s?.toString()?.toDoubleOrNull() ?: 0.0

                    if (percentageValue > 0) {  // Apply discount when percentage is greater than 0
                        // The saved discount is truncated, so "12.5" is saved as "12", but the
                        // full 12.5 is used in the figures below.
                        selectitem.setDiscount(percentageValue.toInt().toString())
                        Log.d("percentageValue21", "afterTextChanged: $percentageValue")


                        val quantity = selectitem.getQuantity()
                        val sellPrice = selectitem.getSellPrice()
                        // When the quantity parses, the amount is first put back to the gross
                        // quantity times rate, so a discount is never applied to an amount that is
                        // already discounted.
                        if (quantity.toDoubleOrNull() != null && sellPrice != null) {
                            val amountNew1 = quantity.toDouble() * sellPrice
                            holder.amount.text = amountNew1.toString()
                            Log.d("amt", "afterTextChanged: " + holder.amount.text)
                            selectitem.setAmount("$amountNew1")
                        }

                        // If the quantity did not parse, the amount already on the item is the
                        // base, and that may be the net left by an earlier discount.
                        val originalAmount =
                            selectitem.getAmount()?.toDoubleOrNull() ?: 0.0

                        // For an amount of 1000, a discount of 10 percent and tax of 18 percent,
                        // the discount is 100, the bill is 1000 + 180 - 100 = 1080 and the net is
                        // 900.
                        val discountAmount = (originalAmount * percentageValue) / 100
                        // The tax is worked out on the gross amount before the discount, so the
                        // bill adds undiscounted tax.
                        val bill = originalAmount + originalAmount * (selectitem.getTaxPercentage() ?: 0.0) / 100 - discountAmount
                        selectitem.setBillamt("${bill.toInt()}")

                        val netamtnew = originalAmount - discountAmount
                        selectitem.setNetamt(netamtnew.toInt())

                        // The amount shown and saved becomes the net after discount, so
                        // calculationnew totals the discounted amounts.
                        amountnew1 = (originalAmount - discountAmount).toInt()
                        Log.d("amountnew12", "afterTextChanged: $amountnew1")
                        holder.amount.text = amountnew1.toString()

                        Log.d("amt", "afterTextChanged: " + holder.amount.text)

                        selectitem.setAmount("$amountnew1")

                        itemlistener.onclickdatachange(selectdata)

                        calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())


                    } else {  // No discount when percentage is 0 or empty
                        // With no discount, only the amount goes back to quantity times rate. The
                        // bill, the net and the saved discount stay as an earlier calculation left
                        // them.
                        val quantity = selectitem.getQuantity()

                        val sellPrice = selectitem.getSellPrice()
                        if (quantity.toDoubleOrNull() != null && sellPrice != null) {
                            val amountNew1 = quantity.toDouble() * sellPrice
                            holder.amount.text = amountNew1.toString()
                            Log.d("amt", "afterTextChanged: " + holder.amount.text)
                            selectitem.setAmount("$amountNew1")
                            itemlistener.onclickdatachange(selectdata)

                            calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())


                        } else {
                            // Handle cases where quantity or sellPrice is not valid
                            holder.amount.text = "0.0"
                            Log.d("amt", "Invalid quantity or sellPrice")
                            selectitem.setAmount("0.0")

                            itemlistener.onclickdatachange(selectdata)

                            calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())
                        }
                    }

                }
            })
            holder.discount.setText(selectitem.getDiscount().toString())

        } else if (discounttype == "F") {

        }

        // The type label opens a menu each time it is tapped, and each choice attaches a new
        // discount watcher to this card.
        holder.discounttypecard.setOnClickListener(View.OnClickListener {
            // The menu is anchored to the type label, so it opens next to it.
            val popupMenu = PopupMenu(holder.itemView.context, holder.discounttypecard)

            popupMenu.menu.add("Percentage(%)")
            popupMenu.menu.add("Fixed")

            // The choice is matched by its title text, so these strings must equal the ones added
            // above.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.title) {
                    "Percentage(%)" -> {
                        Toast.makeText(context, "it is percentage", Toast.LENGTH_SHORT).show()
                        // Clearing the box runs any discount watcher already attached, each taking
                        // its zero branch.
                        holder.discount.text.clear()
                        holder.discounttypecard.text = "Percentage"
                        selectitem.setDiscounttype("P") // Update discount type to percentage
                        // holder.watch adds this watcher next to any discount watchers already on
                        // the box, and all of them stay attached until the holder is bound again.
                        holder.watch(holder.discount, object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // Not used
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Not used
                            }

                            override fun afterTextChanged(s: Editable?) {
                                val percentageValue = s?.toString()?.toDoubleOrNull() ?: 0.0

                                if (percentageValue > 0) {  // Apply discount when percentage is greater than 0
                                    selectitem.setDiscount(percentageValue.toInt().toString())
                                    Log.d("percentageValue21", "afterTextChanged: $percentageValue")


                                    val quantity = selectitem.getQuantity()
                                    val sellPrice = selectitem.getSellPrice()
                                    if (quantity.toDoubleOrNull() != null && sellPrice != null) {
                                        val amountNew1 = quantity.toDouble() * sellPrice
                                        holder.amount.text = amountNew1.toString()
                                        Log.d("amt", "afterTextChanged: " + holder.amount.text)
                                        selectitem.setAmount("$amountNew1")
                                    }

                                    val originalAmount =
                                        selectitem.getAmount()?.toDoubleOrNull() ?: 0.0

                                    val discountAmount = (originalAmount * percentageValue) / 100
                                    val bill = originalAmount + originalAmount * (selectitem.getTaxPercentage() ?: 0.0) / 100 - discountAmount
                                    selectitem.setBillamt("${bill.toInt()}")

                                    val netamtnew = originalAmount - discountAmount
                                    selectitem.setNetamt(netamtnew.toInt())

                                    amountnew1 = (originalAmount - discountAmount).toInt()
                                    Log.d("amountnew12", "afterTextChanged: $amountnew1")
                                    holder.amount.text = amountnew1.toString()

                                    Log.d("amt", "afterTextChanged: " + holder.amount.text)

                                    selectitem.setAmount("$amountnew1")

                                    itemlistener.onclickdatachange(selectdata)

                                    calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())


                                } else {  // No discount when percentage is 0 or empty
                                    val quantity = selectitem.getQuantity()

                                    val sellPrice = selectitem.getSellPrice()
                                    if (quantity.toDoubleOrNull() != null && sellPrice != null) {
                                        val amountNew1 = quantity.toDouble() * sellPrice
                                        holder.amount.text = amountNew1.toString()
                                        Log.d("amt", "afterTextChanged: " + holder.amount.text)
                                        selectitem.setAmount("$amountNew1")
                                        itemlistener.onclickdatachange(selectdata)

                                        calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())


                                    } else {
                                        // Handle cases where quantity or sellPrice is not valid
                                        holder.amount.text = "0.0"
                                        Log.d("amt", "Invalid quantity or sellPrice")
                                        selectitem.setAmount("0.0")

                                        itemlistener.onclickdatachange(selectdata)

                                        calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())
                                    }
                                }

                            }
                        })


                        // Returning true marks the menu click as handled.
                        true
                    }

                    "Fixed" -> {
                        holder.discount.text.clear()
                        holder.discounttypecard.text = "Fixed"
                        // A fixed discount is stored as type "A".
                        selectitem.setDiscounttype("A") // Update discount type to fixed
                        holder.watch(holder.discount, object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // Not used
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // Not used
                            }

                            override fun afterTextChanged(s: Editable?) {
                                // The value is an amount of money, not a percentage. Blank or
                                // non-numeric text counts as 0.
                                val fixedDiscountValue = s?.toString()?.toDoubleOrNull() ?: 0.0
                                if (fixedDiscountValue > 0) {  // Apply the discount only when the value is valid
                                    // The saved value is truncated, so 49.9 is saved as "49" while
                                    // 49.9 is subtracted below.
                                    selectitem.setDiscount(fixedDiscountValue.toInt().toString())
                                    val quantity = selectitem.getQuantity()
                                    val sellPrice = selectitem.getSellPrice()
                                    if (quantity.toDoubleOrNull() != null && sellPrice != null) {
                                        val amountNew1 = quantity.toDouble() * sellPrice
                                        holder.amount.text = amountNew1.toString()
                                        Log.d("amt", "afterTextChanged: " + holder.amount.text)
                                        selectitem.setAmount("$amountNew1")
                                    }

                                    val originalAmount =
                                        selectitem.getAmount()?.toDoubleOrNull() ?: 0.0

                                    // Apply the fixed discount to the original amount
                                    val bill = originalAmount + originalAmount * (selectitem.getTaxPercentage() ?: 0.0) / 100 - fixedDiscountValue
                                    selectitem.setBillamt("${bill.toInt()}")

                                    // With an amount of 1000, a fixed discount of 50 and 18
                                    // percent tax, the bill is 1130 and the net is 950, which also
                                    // becomes the amount shown.
                                    val netamtnew = originalAmount - fixedDiscountValue
                                    selectitem.setNetamt(netamtnew.toInt())

                                    amountnew2 =
                                        (originalAmount - fixedDiscountValue).toInt() // Calculate final amount
                                    holder.amount.text = amountnew2.toString()

                                    selectitem.setAmount("$amountnew2")

                                    itemlistener.onclickdatachange(selectdata)

                                    calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())

                                }  else {  // No discount when the value is 0 or empty
                                    // As with the percentage watcher, a zero or blank value puts
                                    // back only the gross amount.
                                    val quantity = selectitem.getQuantity()

                                    val sellPrice = selectitem.getSellPrice()
                                    if (quantity.toDoubleOrNull() != null && sellPrice != null) {
                                        val amountNew1 = quantity.toDouble() * sellPrice
                                        holder.amount.text = amountNew1.toString()
                                        Log.d("amt", "afterTextChanged: " + holder.amount.text)
                                        selectitem.setAmount("$amountNew1")
                                        itemlistener.onclickdatachange(selectdata)

                                        calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())


                                    } else {
                                        // Handle cases where quantity or sellPrice is not valid
                                        holder.amount.text = "0.0"
                                        Log.d("amt", "Invalid quantity or sellPrice")
                                        selectitem.setAmount("0.0")

                                        itemlistener.onclickdatachange(selectdata)

                                        calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())
                                    }
                                }

                            }
                        })

                        true
                    }

                    else -> true
                }
            }

            // Display the popup menu
            popupMenu.show()
        })

        // A missing, non-numeric or zero discount counts as 0, so this block runs. A positive
        // discount skips it and keeps the figures set by the discount watcher. A negative one
        // raises the totals, so -50 on 1000 with tax 180 gives a bill of 1230.
        val Discount = selectitem.getDiscount()?.toDoubleOrNull() ?: 0.0
        if (Discount <= 0) {
            // This uses the unrounded tax worked out above, so an amount of 42 with tax 7.56 gives
            // a bill of 49. With an amount of 1000, tax 180 and no discount, the bill is 1180 and
            // the net is 1000.
            val bill = amountnew + tax - Discount
            selectitem.setBillamt("${bill.toInt()}")

            val netamtnew = amountnew - Discount
            selectitem.setNetamt(netamtnew.toInt())

            amountnew = (amountnew - Discount).toInt() // Apply the discount
            Log.d("amountnew434", "onBindViewHolder: $amountnew")

            selectitem.setAmount("$amountnew")

            holder.amount.text = amountnew.toString()

            itemlistener.onclickdatachange(selectdata)

            calculationnew(selectitem.getQuantity(), selectitem.getSellPrice().toDouble(),selectitem.getAmount())
        }

        // The item is the one captured at bind time. After the callback, the whole list is redrawn
        // so the serial numbers are renumbered.
        holder.delete.setOnClickListener {
            onDeleteClickListener(selectitem)
            notifyDataSetChanged()
        }


    }

    /**
     * Only the amount argument is used, and only for logging. The total is always rebuilt from
     * every item in selectdata.
     */
    fun calculationnew(
        quantity: String,
        sellPrice: Double,
        amount: String
    ) {

        Log.d("amount756432", "calculationnew: " + amount)

        // The total is reset first so repeated calls do not add to each other.
        totalAmount = 0.0

        // Iterate through the selectdata list and sum the amounts
        selectdata.forEach { responce ->
            // Add the amount from each responce to totalAmount
            totalAmount += responce.getAmount().toDoubleOrNull() ?: 0.0
        }
        Log.d("totalAmount12", "calculationnew: " + totalAmount)

    }

    override fun getItemCount(): Int = selectdata.size

    /**
     * Gson writes these property names as the JSON keys, so renaming one changes the output.
     */
    class OfferSummary(
        val ProdId: String,
        val ProdName: String,
        val UomName: String,
        val Price: Int,
        val TaxName: String,
        val HSNCode: String,
        val TaxId: String,
        val TaxPercentage: Int,
        val Qty: Int,
        val PurcDisc: Int,
        val NetAmt: Int,
        val BillAmount: Int,
        val DiscType: String,
        val ProdVariantName: String?,
        val TaxAmt: Int
    )


    /**
     * Gson turns the mapped list into a JSON array with one object per item, in list order.
     */
    fun convertprodlistToJson(): String {
        val gson = Gson()

        // Map the selectproddetail list to a List of OfferSummary for JSON serialization
        val selectproddetail = selectdata.map { responce ->
            OfferSummary(
                ProdId = responce.getProdId() ?: "",
                ProdName = responce.getProdName() ?: "",
                UomName = responce.getUomName() ?: "",
                Price = responce.getSellPrice()!!.toInt(),
                TaxName = responce.getTaxName() ?: "",
                HSNCode = responce.getHSNCode() ?: "",
                TaxId = responce.getTaxId() ?: "",
                TaxPercentage = responce.getTaxPercentage()?.toInt() ?: 0,
                Qty = responce.getQuantity()?.toIntOrNull() ?: 0,
                PurcDisc = responce.getDiscount()?.toIntOrNull() ?: 0,
                NetAmt = responce.getNetamt(),
                BillAmount = responce.getBillamt()?.toIntOrNull() ?: 0,
                DiscType = responce.getDiscounttype() ?: "",
                ProdVariantName = responce.getProdvarientname()?.toString(),
                TaxAmt = responce.getTaxamt()?.toIntOrNull()?:0
            )
        }

        // Return the JSON string
        return gson.toJson(selectproddetail)
    }

    /**
     * Tax amounts are the whole-number strings saved by the watchers. Any that do not parse count
     * as 0, and an empty list gives "0".
     */
    fun sumoftaxamt(): String {
        val gson = Gson()

        var totaltaxamt = 0
        selectdata.forEach { responce ->
            val totaltaxamt1 = responce.getTaxamt()?.toIntOrNull() ?: 0

            totaltaxamt += totaltaxamt1
        }


        // Return the JSON string
        return gson.toJson(totaltaxamt)
    }

    /**
     * Bill amounts that are missing or not whole numbers count as 0.
     */
    fun sumofbillamt(): String {
        val gson = Gson()

        var totalbillamt = 0
        selectdata.forEach { responce ->
            val totalbillamt1 = responce.getBillamt()?.toIntOrNull() ?: 0

            totalbillamt += totalbillamt1
        }


        // Return the JSON string
        return gson.toJson(totalbillamt)
    }

    /**
     * The net is stored as an Int on each item, so it is added without parsing.
     */
    fun sumofnetamt(): String {
        val gson = Gson()

        var totalnetamt = 0
        selectdata.forEach { responce ->
            val totalnetamt1 = responce.getNetamt()

            totalnetamt += totalnetamt1
        }


        // Return the JSON string
        return gson.toJson(totalnetamt)
    }


    /**
     * The item is removed by equality, and the full list is redrawn so the positions and serial
     * numbers match again.
     */
    fun removeitem(invoice: PurchaseprodnameResponce) {
        selectdata.remove(invoice)
        notifyDataSetChanged()
    }


    /**
     * Holds the views of one card, together with the watchers attached to them during the current
     * bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var slno: TextView = itemView.findViewById(R.id.slno)
        var productname: TextView = itemView.findViewById(R.id.productname)
        var qty: EditText = itemView.findViewById(R.id.qty)
        var hsncode: TextView = itemView.findViewById(R.id.hsncode)
        var uom: TextView = itemView.findViewById(R.id.uom)
        var discounttypecard: TextView = itemView.findViewById(R.id.discounttypecard)
        var salesrate: EditText = itemView.findViewById(R.id.salesrate)
        var discount: EditText = itemView.findViewById(R.id.discount)
        var amount: TextView = itemView.findViewById(R.id.amount)
        var TaxPercentage: TextView = itemView.findViewById(R.id.TaxPercentage)
        var TaxName: TextView = itemView.findViewById(R.id.TaxName)
        var delete: ImageView = itemView.findViewById(R.id.Action)
        var recyclelinearlayout: LinearLayout = itemView.findViewById(R.id.recyclelinearlayout)
        /**
         * Each pair records a box and its watcher, so onBindViewHolder can remove exactly these
         * watchers before the holder shows another item.
         */
        val watchers = mutableListOf<Pair<TextView, TextWatcher>>()

        /**
         * Watchers must be added through this method rather than directly, or the next bind cannot
         * remove them.
         */
        fun watch(view: TextView, watcher: TextWatcher) {
            view.addTextChangedListener(watcher)
            watchers.add(view to watcher)
        }

    }

    /**
     * Builds one object per item holding only its raw quantity text under the key "quantity", in
     * list order.
     */
    @Throws(JSONException::class)
    fun jsonarrayconvert(): JSONArray {
        val jsonArray = JSONArray()

        // Loop through each data in selectdata
        for (data in selectdata) {
            val jsonObject = JSONObject().apply {
                put("quantity", data.getQuantity())
            }
            jsonArray.put(jsonObject)  // Add the jsonObject to the array
        }

        return jsonArray
    }



}
