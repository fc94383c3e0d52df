/*
 * Shows one editable card per purchase line and writes each edit straight back into that line's
 * product object, so the product list itself holds the entered purchase data. onBindViewHolder
 * pairs the two lists by position and fills each field before attaching its text watcher through
 * the holder, so the prefill never fires the new watchers. As the user types, the watchers
 * recompute quantity, amount and accepted quantity. Details entered in the IMEI popup go into the
 * adapter-wide imeiList, and convertOfferListToJson regroups that list by product id and
 * serializes every line with Gson.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.selectitemslistadapter
import com.example.retailapllication.bean.selectprodnamelistadater
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson

import java.util.Calendar

/**
 * Both lists are read by the same position, while getItemCount counts only selectvarient, so
 * selectproddetail must have at least as many entries or binding throws. Items are mutated in
 * place by the card watchers. The three access strings only affect whether the delete icon is
 * enabled.
 */
class PurchaseEntryAddadapter(
    private var context: Context,
    private var selectvarient: List<selectitemslistadapter>,
    private var selectproddetail: List<selectprodnamelistadater>,
    private var UserTypeName:String,
    private var Configname:String,
    private var Updateaccess:String,
    private var Deleteaccess:String,
    var imeiListListener: ImeiListListener? = null

) : RecyclerView.Adapter<PurchaseEntryAddadapter.MyViewHolder>() {

    /**
     * Adapter-wide store of the identifier rows from every card, each map tagged with a "ProdId"
     * string. Popup submits append to it, the delete icon removes one product's rows, and
     * convertOfferListToJson reads it to rebuild each product's list.
     */
    val imeiList = mutableListOf<Map<String, String>>()

    // Interface for communication with Fragment or Activity
    interface ImeiListListener {
        fun onImeiListUpdated(imeiList: List<Map<String, String>>)
    }

    /**
     * Only inflates the card layout; all per-line values and listeners are set in
     * onBindViewHolder, since a holder is reused for many lines.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.purchaseentry_addcard, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // A reused card drops the watchers of the line it showed before, so typing here writes
        // only into this line.
        holder.watchers.forEach { (view, watcher) -> view.removeTextChangedListener(watcher) }
        // Clearing the record after removal lets watch collect only the watchers added during this
        // bind.
        holder.watchers.clear()

        val varienitems = selectvarient[position]
        val prodnamedetails = selectproddetail[position]

        // These setText calls run after the old watchers are gone and before the new ones are
        // attached, so the emptied discount and free quantity fields do not recompute the amount.
        holder.amount1.text = prodnamedetails.totamount
        holder.discount1.setText("")
        holder.freeqty.setText("")


        Log.d("varienitemsvarien", "onBindViewHolder: " + varienitems.varientname)

        // The serial number is the display position plus one, so the first card shows 1.
        holder.slno.text = (position + 1).toString()


        val prodvarient = varienitems.varientname
        val productname = prodnamedetails.prodname

        Log.d("productname675", "onBindViewHolder: " +productname)
        holder.prodname.text = "$productname (${prodvarient})"
        // Qty is filled before its watcher is attached, so newMinQty stays 0 on every fresh bind
        // until the user edits the quantity.
        holder.Qty.setText(prodnamedetails?.quantity)
        holder.receivedqty.text = prodnamedetails?.quantity

        // Enabled state is set only for Employee users on the Purchase Entry config. For other
        // users this bind leaves the icon as it was.
        if (UserTypeName == "Employee" && Configname == "Purchase Entry") {
            if (Deleteaccess == "Y") {
                holder.Action.isEnabled = true
            } else {
                holder.Action.isEnabled = false
            }
        }

        holder.Action.setOnClickListener {
            // Clears both copies of this product's identifier rows: its own imeiListGbl and the
            // matching rows in imeiList, compared by prodId as a string.
            prodnamedetails.imeiListGbl.clear()
            imeiList.removeAll { it["ProdId"] == prodnamedetails.prodId.toString() }
            Toast.makeText(context, "IMEI fields cleared", Toast.LENGTH_SHORT).show()
        }

        // Local to this bind and shared by the Qty watcher and the IMEI popup click. It holds the
        // last whole quantity typed, and the popup uses it as its card count.
        var newMinQty = 0

        holder.watch(holder.Qty, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Commas are stripped first, so "1,200" parses as 1200. Any text containing a dot
                // goes to the zero branch, so "2.5" resets the quantity and amount to 0.
                val minQtyString = s.toString().replace(",", "").trim()
                Log.d("minQtyString", "afterTextChanged: " + minQtyString)
                if (minQtyString.isNotEmpty() && !minQtyString.contains(".")) {
                    // Non-numeric text such as "12a" also becomes 0 here, but is still stored as
                    // quantity "0".
                    val minQty = minQtyString.toIntOrNull() ?: 0

                    Log.d("minQty", "afterTextChanged: "+minQty)
                    newMinQty = minQty

                    prodnamedetails.quantity = minQty.toString()
                    // Update the amount as purchase rate * quantity
                    val newPrice = prodnamedetails.prodinwardPrice * minQty
                    holder.amount1.text = newPrice.toString()
                    prodnamedetails.totamount = newPrice.toString()
                } else {
                    // An empty or decimal quantity stores "0" but does not reset newMinQty, so the
                    // popup keeps the earlier count.
                    holder.amount1.text = "0"
                    prodnamedetails.quantity = "0"
                    prodnamedetails.totamount = "0"
                }
            }
        })

        val prodnameuom = prodnamedetails.produom
        holder.UOM.text = prodnameuom

        // The Double values are shown through toString, so a price of 120 is prefilled as "120.0".
        holder.mrp.setText(prodnamedetails.prodmrp.toString())
        holder.watch(holder.mrp, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
            // Decimal numbers parse. An empty or non-numeric field stores 0.0.
                prodnamedetails.prodmrp = s.toString().toDoubleOrNull() ?: 0.0
            }
        })

        holder.wsprice.setText(prodnamedetails.prodwhSalePrice.toString())
        holder.watch(holder.wsprice, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                prodnamedetails.prodwhSalePrice = s.toString().toDoubleOrNull() ?: 0.0
            }
        })



        holder.offerprice.setText(prodnamedetails.prodofferprice.toString())
        holder.watch(holder.offerprice, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                prodnamedetails.prodofferprice = s.toString().toDoubleOrNull() ?: 0.0
            }
        })

        holder.specialprice.setText(prodnamedetails.prodspecialprice.toString())
        holder.watch(holder.specialprice, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                prodnamedetails.prodspecialprice = s.toString().toDoubleOrNull() ?: 0.0
            }
        })


        // The rejected field is prefilled from a Double, such as "0.0". The accepted value is only
        // displayed here and changes only through the rejected field's watcher.
        holder.rejectqty.setText(prodnamedetails.prodrejectedqty.toString())
        holder.acceptqty.text = prodnamedetails.prodacceptqty.toString()

        holder.watch(holder.rejectqty, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The field is prefilled with a decimal text such as "0.0", so "2.0" counts as 2.
                val rejectqty: Int? = s.toString().toDoubleOrNull()?.toInt() // Get rejected quantity

                // If the entry is blank or not a number, the earlier rejected and accepted
                // values stay unchanged.
                if (rejectqty != null) {
                    // Accepted quantity is derived only when the stored quantity is a whole-number
                    // string. For example, quantity "10" with "3" rejected shows and stores 7
                    // accepted. If the quantity is null or not an integer, nothing changes.
                    val quantityText = prodnamedetails.quantity?.toIntOrNull()
                    if (quantityText != null) {
                        val acceptQty = quantityText - rejectqty // Calculate accepted quantity
                        holder.acceptqty.text = acceptQty.toString()
                        prodnamedetails.prodrejectedqty = rejectqty.toDouble()
                        prodnamedetails.prodacceptqty = acceptQty.toDouble()
                    }
                }
            }
        })

        // Set before the watcher is attached, so the prefill does not overwrite the model.
        holder.noofpiesinside.text = prodnamedetails.prodnoofpie.toString()

        holder.watch(holder.noofpiesinside, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val pies = s.toString()

                // Non-numeric input is stored as 0.
                prodnamedetails.prodnoofpie = pies.toIntOrNull() ?: 0


            }
        })

        holder.amountperpiece.text = prodnamedetails.prodamtperpic.toString()

        holder.watch(holder.amountperpiece, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Parsed as an Int, so a decimal entry such as "12.5" stores 0.0. The prefill
                // itself is a Double text such as "0.0" and is kept unchanged until the user edits
                // it.
                val inputPrice = s.toString().toIntOrNull() ?: 0 // Get entered amount per piece
                prodnamedetails.prodamtperpic = inputPrice.toDouble() // Keep track of current price


            }
        })

        val retailprice = prodnamedetails.prodretailprice
        // The retail price is an Int in the model, so only whole-number entries are kept and
        // anything else stores 0.
        val rentailprice = retailprice

        // Set the initial value of retail price
        holder.retailprice.setText(rentailprice.toString())
        holder.watch(holder.retailprice, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Update current retail price
                val retailPrice = s.toString().toIntOrNull() ?: 0
                prodnamedetails.prodretailprice = retailPrice // Keep track of current price
            }
        })


        holder.purrate.setText(prodnamedetails.prodinwardPrice.toString())  // Initialize the field
        holder.watch(holder.purrate, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only whole numbers parse. Decimal or blank input sets the rate to 0.
                val newprice = s.toString().toIntOrNull() ?: 0 // Get entered purchase rate
                prodnamedetails.prodinwardPrice = newprice // Keep track of current price

                // Recomputes only the model's totamount from the stored quantity. The shown amount
                // is refreshed later, by the Qty or discount watchers. A rate of 40 with quantity
                // "5" stores "200".
                val quantity = prodnamedetails.quantity?.toIntOrNull() ?: 0
                val result = newprice * quantity // Purchase rate * quantity
                prodnamedetails.totamount = result.toString()
            }
        })



        holder.watch(holder.discount1, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val discountText = s.toString()
                // Reads the card's current rate and Qty text rather than the model. A
                // comma-formatted quantity such as "1,200" therefore counts as 0 here.
                val price = holder.purrate.text.toString().toIntOrNull() ?: 0
                val quantity = holder.Qty.text.toString().toIntOrNull() ?: 0

                // Changes only the displayed amount. The model's totamount is not touched by the
                // discount.
                if (discountText.isEmpty()) {
                    // If discount is empty, the amount is purchase rate * quantity
                    holder.amount1.text = (price * quantity).toString()
                } else {
                    // The discount is taken per unit before multiplying. A rate of 100, discount
                    // 10 and quantity 3 gives (100 - 10) * 3 = 270. A non-numeric discount counts
                    // as 0.
                    val discount = discountText.toIntOrNull() ?: 0
                    // Apply the discount to the purchase rate
                    val discountedAmount = price - discount
                    val finalAmount = discountedAmount * quantity // Apply quantity
                    holder.amount1.text = finalAmount.toString()
                }
            }
        })



        // Change freeqty TextWatcher
        holder.watch(holder.freeqty, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val freeqty = s.toString()
                // Free items carry no amount
                if ((freeqty.toIntOrNull() ?: 0) != 0) {
                    holder.amount1.text = "0"
                }
            }
        })

        // The picker opens on the current date. The chosen date is shown on the card only and is
        // not written to the product object.
        holder.manufactdate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
                // Format the selected date as dd-MM-yyyy
                val selectedDate = String.format("%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear)
                holder.manufactdate.text = selectedDate
            }, year, month, day)

            // Show the DatePickerDialog
            datePickerDialog.show()
        }

        // Same as the manufacture date: it opens on today and only the card's text changes.
        holder.expriredate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
                val selectedDate = String.format("%02d-%02d-%04d", selectedDay, selectedMonth + 1, selectedYear)
                holder.expriredate.text = selectedDate
            }, year, month, day)

            datePickerDialog.show()
        }


        holder.imeinopopup.setOnClickListener {
            // The popup is offered only after a whole quantity has been typed in this bind. A
            // quantity loaded from the model alone leaves newMinQty at 0 and shows "Enter Qty".
            if (newMinQty > 0) {
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.modeldates_popup, null)
                val dialog = AlertDialog.Builder(context)
                    .setView(dialogView)
                    .create()

                // Tapping outside cannot close the dialog. It closes only through the close view
                // or a successful submit.
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()

                val submitBtn = dialogView.findViewById<Button>(R.id.submit_btn)
                val dynamicContainer = dialogView.findViewById<LinearLayout>(R.id.dynamicContainer)
                val closeModelDatePopup = dialogView.findViewById<LinearLayout>(R.id.closemodeldatepopup)


                val prodid = prodnamedetails.prodId
                Log.d("prodnamedetails12", "onBindViewHolder: " +prodid)
                // Clear previous inputs
                dynamicContainer?.removeAllViews()

                closeModelDatePopup?.setOnClickListener {
                    dialog.dismiss()
                }

                val prodId = prodnamedetails.prodId

                // One identifier card is added per unit. For example, a quantity of 3 gives three
                // sets of IMEI, serial and model fields.
                for (i in 0 until newMinQty) {
                    val itemView = inflater.inflate(R.layout.modeldatacard, null)
                    dynamicContainer?.addView(itemView)
                }

                // Each submit appends new rows to both lists and never replaces earlier ones, so
                // submitting twice stores every card twice until the delete icon clears them.
                submitBtn?.setOnClickListener {
                    dynamicContainer?.let { container ->
                        for (i in 0 until container.childCount) {
                            val itemView = container.getChildAt(i)

                            val imei1 = itemView.findViewById<TextInputEditText>(R.id.IMEINo1)
                            val imei2 = itemView.findViewById<TextInputEditText>(R.id.imeino2)
                            val serialNo = itemView.findViewById<TextInputEditText>(R.id.serialno)
                            val modelId = itemView.findViewById<TextInputEditText>(R.id.modelmacid)

                            // Every card yields one row, even when its fields are blank. A field
                            // missing from the card layout turns into the text "null", because
                            // toString on a null text gives that string.
                            val item = mapOf(
                                "ProdId" to prodId.toString(),
                                "IMEINo1" to (imei1?.text.toString().trim()),
                                "IMEINo2" to (imei2?.text.toString().trim()),
                                "SerialNo" to (serialNo?.text.toString().trim()),
                                "ModelMacId" to (modelId?.text.toString().trim())
                            )
                            prodnamedetails.imeiListGbl.add(item)
                            imeiList.add(item)

                        }
                    }

                    // The success message is shown without checking any field; the dialog then
                    // closes.
                    Toast.makeText(context, "Data submitted successfully", Toast.LENGTH_SHORT).show()


                    dialog.dismiss()
                }

            } else {
                Toast.makeText(context, "Enter Qty", Toast.LENGTH_SHORT).show()
            }
        }


    }


    override fun getItemCount(): Int {
        // The list of variants sets the number of cards. Each position also indexes
        // selectproddetail.
        return selectvarient.size
    }


    /**
     * Meant to be called once editing is done, since it reads the values the watchers wrote into
     * each product. It returns a JSON array of OfferSummary objects, one per product line.
     */
    fun convertOfferListToJson(): String {
        val gson = Gson()

        for (product in selectproddetail) {
            // Each product's own list is replaced by a fresh copy of its rows from imeiList, so
            // imeiList alone decides which identifiers are sent.
            val filteredImeiList = imeiList.filter { it["ProdId"] == product.prodId.toString() }
            product.imeiListGbl = filteredImeiList.toMutableList() // Store IMEIs in the model
        }

        // Return JSON for products array
        val productList = selectproddetail.map { product ->
            OfferSummary(
                quantity = product.quantity ?: "",
                product = product.prodname ?: "",
                uom = product.produom ?: "",
                MRP = product.prodmrp.toInt(),
                InwardPrice = product.prodinwardPrice,
                retailprice = product.prodretailprice,
                WhSalePrice = product.prodwhSalePrice.toInt(),
                OfferPrice = product.prodofferprice.toInt(),
                SpecialPrice = product.prodspecialprice.toInt(),
                RejectedQty = product.prodrejectedqty.toInt(),
                AcceptedQty = product.prodacceptqty.toInt(),
                NumberofPieceinside = product.prodnoofpie,
                AmountPerPiece = product.prodamtperpic.toInt(),
                ProdId = product.prodId,
                ProductIdentifierDtls = product.imeiListGbl,
                TaxId = product.taxId
            )
        }

        return gson.toJson(productList) // Return full JSON for products array
    }



    /**
     * Holds the card's views, looked up once when the holder is created, and the text watchers
     * of the line it shows.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val prodname: TextView = itemView.findViewById(R.id.prodname)
        val slno: TextView = itemView.findViewById(R.id.slno)
        val Qty: EditText = itemView.findViewById(R.id.Qty)
        val UOM: TextView = itemView.findViewById(R.id.UOM)
        val purrate: EditText = itemView.findViewById(R.id.purrate)
        val discount1: EditText = itemView.findViewById(R.id.discount)
        val amount1: TextView = itemView.findViewById(R.id.amount)
        val manufactdate: TextView = itemView.findViewById(R.id.manufactdate)
        val expriredate: TextView = itemView.findViewById(R.id.expriredate)
        val mrp: EditText = itemView.findViewById(R.id.mrp)
        val retailprice: EditText = itemView.findViewById(R.id.retailprice)
        val amountperpiece: TextView = itemView.findViewById(R.id.amountperpiece)
        val noofpiesinside: TextView = itemView.findViewById(R.id.noofpiesinside)
        val wsprice: EditText = itemView.findViewById(R.id.wsprice)
        val offerprice: EditText = itemView.findViewById(R.id.offerprice)
        val specialprice: EditText = itemView.findViewById(R.id.specialprice)
        val receivedqty: TextView = itemView.findViewById(R.id.receivedqty)
        val rejectqty: EditText = itemView.findViewById(R.id.rejectqty)
        val acceptqty: TextView = itemView.findViewById(R.id.acceptqty)
        val freeqty: EditText  = itemView.findViewById(R.id.freeqty)
        val Action: ImageView  = itemView.findViewById(R.id.Action)
        val imeinopopup: ImageView  = itemView.findViewById(R.id.imeinopopup)
        /**
         * Pairs each watched view with its watcher so the next bind can detach exactly those
         * listeners.
         */
        val watchers = mutableListOf<Pair<TextView, TextWatcher>>()

        /**
         * Attaches the watcher and records it. Every watcher added during a bind must go through
         * here so that the next bind can remove it.
         */
        fun watch(view: TextView, watcher: TextWatcher) {
            view.addTextChangedListener(watcher)
            watchers.add(view to watcher)
        }
    }
}
