/*
 * Shows the products added to a purchase entry as editable rows, and keeps each line's total and
 * the entry's overall totals in step with what is typed. Each bind fills a row from its
 * PurchaseprodnameResponce. It then attaches watchers on quantity, purchase price and discount,
 * plus a discount-mode spinner. Every edit writes into that item and rebuilds its Int totalamount
 * from purchase price, or sell price when none is given, times quantity, less a flat or percentage
 * discount. It then calls overalltotalcalcualtion, which sums all lines into the onTotalChanged
 * callback. updateData switches to scan mode, where each row's first bind sets quantity 1 and a
 * total from the first item's sell price; removeditem drops lines, and convertOfferListToJson
 * turns them into a Gson JSON array of OfferSummary.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster

import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.PurchaseprodnameResponce
import com.google.gson.Gson

class PurchaseEntryAddedProdadapter (
    private var context: PurchaseMasterAddPage,
     var selectproddetail: MutableList<PurchaseprodnameResponce>,
    private val onTotalChanged: (totalAmount: Double, totalQuantity: Double) -> Unit,
    private var deleteonclicklistener: (PurchaseprodnameResponce)-> Unit = {}): RecyclerView.Adapter<PurchaseEntryAddedProdadapter.MyViewHolder>()  {
    private var imeiListGbl: List<Map<String, String>>? = null
    private var overallTotalAmount: Double = 0.0
     // Quantity given to each row on its first bind in scan mode; updateData sets it to 1.
     var scanprodsize: Int=0
     // Sell price taken from the first item passed to updateData; in scan mode every row's total
     // starts from this one value, not from the row's own sell price.
     var sellprize: Double=0.0
    // Rebuilt as "₹" and "%" on every bind; the spinner listener indexes it by the selected
    // position, so its order must match the spinner adapter built from it.
    private var discountModes: List<String> = ArrayList()
    private var totalamtlist: List<Double> = ArrayList()
    // Holds the mode last picked in any row's spinner; each row's own mode is stored on its item
    // through setDiscounttype.
    private var selectedDiscountMode: String = ""
    private val imeiList: List<Map<String, String>> = ArrayList()
    private val productTotalamount: MutableMap<String, Int> = mutableMapOf()
     // "Y" turns on the scan-mode overrides in onBindViewHolder and is set by updateData; any
     // other value leaves each item's stored quantity and total as they are.
     var scanqty:String="N"
    /** Rows the scan-mode values have been set on; a later bind keeps what was typed on them. */
    private val scanApplied = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<PurchaseprodnameResponce, Boolean>())



    // Switches the adapter into scan mode. The list must not be empty, because its first item's
    // sell price is read before anything else. After this, each row's first bind sets it to
    // quantity 1 and that sell price.
    fun updateData(emptyList: List<PurchaseprodnameResponce>) {
        scanqty="Y"
        // Clearing the set means every item in the new list, even one bound before, takes the scan
        // values again on its next bind.
        scanApplied.clear()
        scanprodsize=1
        sellprize=emptyList[0].getSellPrice()
        // toMutableList copies the given list, so removeditem changes this adapter's list and not
        // the caller's.
        selectproddetail = emptyList.toMutableList()


        // Rebinds every row so each one picks up the scan values and reports the totals again.
        notifyDataSetChanged()
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseEntryAddedProdadapter.MyViewHolder {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        val view= LayoutInflater.from(context).inflate(R.layout.sales_screen_master_added_products_purchase_entry, parent, false)
        return MyViewHolder((view))
    }

    // Fills one row from its item and wires its listeners. Each watcher and listener closes over
    // this position's item and holder, writes edits straight back into that item, then recomputes
    // its totalamount and the overall totals.
    override fun onBindViewHolder(holder: PurchaseEntryAddedProdadapter.MyViewHolder, position: Int) {
        // A reused row drops the watchers of the line it showed before, so typing here writes
        // only into this line.
        holder.watchers.forEach { (view, watcher) -> view.removeTextChangedListener(watcher) }
        holder.watchers.clear()

        val prodnamedetails= selectproddetail[position]

        // In scan mode this overrides the stored values on the row's first bind. Quantity becomes
        // "1.0", and totalamount becomes sellprize truncated to Int, so 99.9 becomes 99.
        if (scanqty.equals("Y") && scanApplied.add(prodnamedetails)){
            Log.d("scanprodsize",  "onBindViewHolder: "+scanprodsize)
            prodnamedetails.setQuantity(scanprodsize.toDouble().toString())
            prodnamedetails.totalamount=sellprize.toInt()
        }


        val prodvarient=  prodnamedetails.getProdvarientname()
        val productname = prodnamedetails.getProdName()
        Log.d("productname675", "onBindViewHolder: "+productname)
        holder.prodname.text = productname + " (" + prodvarient + ")"
        // The total is stored as an Int, so it shows with no decimals.
        holder.totalamt.text=prodnamedetails.totalamount.toString()
        // The summary shows the raw quantity text, e.g. "1.0" in scan mode, while the quantity
        // watcher later shows only its whole part.
        holder.purchaseqty.text=prodnamedetails.getQuantity() ?: ""
        // These setText calls run while the row has no watchers, since they are attached further
        // down, so filling the fields neither writes back into the item nor recomputes totals.
        holder.mrp.setText(prodnamedetails.getMrp()?.toString() ?: "")
        holder.quantity.setText(prodnamedetails.getQuantity() ?: "")
        holder.purchasePrice.setText(prodnamedetails.getAmount() ?: "")
        holder.dicount_PE.setText(prodnamedetails.getDiscount() ?: "")
        holder.retailprice.setText(prodnamedetails.getSellPrice()?.toString() ?: "")
        holder.wholeSale.setText(prodnamedetails.getWhSalePrice().toString())
        holder.batch.setText(prodnamedetails.getBatchRef())
        holder.hsn.setText(prodnamedetails.getHSNCode())


        // The detail panel slides open or shut with a height animation while its arrow turns 180
        // degrees; whether it is open is read from the panel's visibility.
        holder.view_product_detailsIV.setOnClickListener {
            if (holder.view_product_detailsLL.visibility == View.VISIBLE) {
                collapseView(holder.view_product_detailsLL)
                holder.view_product_detailsIV.animate().rotation(0f).setDuration(200).start()
            } else {
                expandView(holder.view_product_detailsLL)
                holder.view_product_detailsIV.animate().rotation(180f).setDuration(200).start()
            }
        }
        // The more-details section switches visibility at once, with no height animation; only its
        // arrow rotates.
        holder.moreDetailParent.setOnClickListener {
            if (holder.moreDetailChildLL.visibility == View.VISIBLE) {
                holder.moreDetailChildLL.visibility = View.GONE
                holder.moreDetailsIV.animate().rotation(0f).setDuration(200).start()
            } else {
                holder.moreDetailChildLL.visibility = View.VISIBLE
                holder.moreDetailsIV.animate().rotation(180f).setDuration(200).start()
            }
        }
        holder.moreDetailParent.post {
            holder.moreDetailParent.requestLayout() // Request layout to recalculate height
        }

        // Reports totals from the values just bound, scan-mode ones included, before anything is
        // typed; this runs once per bound row.
        overalltotalcalcualtion()

        // Quantity edits store the text on the item, then rebuild the line total from the purchase
        // price, or from the sell price when there is none, and apply the row's discount.
        holder.watch(holder.quantity, object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val editqty = p0.toString()
                prodnamedetails.setQuantity(editqty)

                // Empty or non-numeric text counts as 0, which gives a line total of 0.
                val qty = prodnamedetails.getQuantity().toDoubleOrNull() ?:0.0
                // Only the whole part is shown, so 2.5 shows as 2 while the item keeps "2.5".
                holder.purchaseqty.text = qty.toInt().toString()
                // Read as an Int here, so a price such as "12.5" gives null and then 0, and the
                // line drops to the sell-price branch below; the purchase-price watcher reads the
                // same value as a Double.
                val purchaseprice = prodnamedetails.getAmount()?.toIntOrNull() ?: 0
                Log.d("purchaseprice11", "afterTextChanged: "+purchaseprice)
                // Check if Purchase Price is greater than 0
                if (purchaseprice > 0 &&holder.purchasePrice.text.toString().length>0) {
                    // Truncated to Int, e.g. price 12 and quantity 2.5 give 30.
                    val total = (purchaseprice * qty).toInt()

                    holder.purchaseqty.text = qty.toInt().toString()
                    holder.totalamt.text = total.toString()
                    prodnamedetails.totalamount =total

                    // The discount comes from the field on screen, not from the item.
                    val discount = holder.dicount_PE.text.toString().toDoubleOrNull() ?: 0.0

                    if (discount > 0.0) {

                        val purchasepricetotal=prodnamedetails.totalamount!!.toDouble()
                        // Any mode other than "₹" is treated as a percentage.
                        val selectedDiscountMode = holder.discountSpinner.selectedItem.toString()

                        // Apply flat discount if the mode is "₹"
                        if (selectedDiscountMode == "₹") {
                            // Flat discount, e.g. 30 - 5 = 25; a discount larger than the total
                            // gives a result below 0, since nothing bounds it.
                            var amount1 = purchasepricetotal - discount
                            holder.totalamt.setText(amount1.toInt().toString())
                            prodnamedetails.totalamount=amount1!!.toInt()

                            Log.d("discountadd", "afterTextChanged: "+prodnamedetails.totalamount)

                            overalltotalcalcualtion()
                        }

                        // Apply percentage discount if mode is "%"
                        else {
                                // Percentage discount, e.g. 30 * 10 / 100 = 3 off, leaving 27.
                                var discountamt = purchasepricetotal * discount / 100
                                var amount1 = purchasepricetotal!! - discountamt


                                holder.totalamt.setText(amount1.toInt().toString())
                                prodnamedetails.totalamount=amount1!!.toInt()

                                Log.d("discountadd", "afterTextChanged: "+prodnamedetails.totalamount)
                        overalltotalcalcualtion()
                        }






                    }

                }

                else {
                    // If purchase price is less than or equal to 0, calculate based on sell price
                    val purchaseprice = prodnamedetails.getSellPrice()
                    Log.d("purchaseprice12", "afterTextChanged: "+purchaseprice)
                    // e.g. sell price 40 and quantity 2 give 80 before any discount.
                    val total = (purchaseprice * qty).toInt()

                    holder.purchaseqty.text = qty.toInt().toString()
                    holder.totalamt.text = total.toString()
                    prodnamedetails.totalamount=total

                    val discount = holder.dicount_PE.text.toString().toDoubleOrNull() ?: 0.0

                    if (discount > 0.0) {

                        val purchasepricetotal=prodnamedetails.totalamount!!.toDouble()
                        val selectedDiscountMode = holder.discountSpinner.selectedItem.toString()

                        // Apply flat discount if the mode is "₹"
                        if (selectedDiscountMode == "₹") {
                            var amount1 = purchasepricetotal - discount
                            holder.totalamt.setText(amount1.toInt().toString())
                            prodnamedetails.totalamount=amount1!!.toInt()

                            Log.d("discountadd", "afterTextChanged: "+prodnamedetails.totalamount)

                            overalltotalcalcualtion()
                        }

                        // Apply percentage discount if mode is "%"
                        else {
                            var discountamt = purchasepricetotal * discount / 100
                            var amount1 = purchasepricetotal!! - discountamt


                            holder.totalamt.setText(amount1.toInt().toString())
                            prodnamedetails.totalamount=amount1!!.toInt()

                            Log.d("discountadd", "afterTextChanged: "+prodnamedetails.totalamount)
                            overalltotalcalcualtion()

                        }






                    }

                    // Also runs after the discount step, so the overall totals follow an
                    // undiscounted sell-price line as well.
                    overalltotalcalcualtion()
                }

            }

        })

        // Add a TextWatcher for purchasePrice EditText
        holder.watch(holder.purchasePrice, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Purchase price edits are stored as typed text and then parsed as a Double, so "12.5"
            // with quantity 2 gives 25.
            override fun afterTextChanged(editable: Editable?) {
                // Set purchase price from EditText
                prodnamedetails.setAmount(editable.toString())
                val purchaseprice = prodnamedetails.getAmount()?.toDoubleOrNull() ?: 0.0
                Log.d("purchaseprice13", "afterTextChanged: "+purchaseprice)
                // Check if Purchase Price is greater than 0

                if (purchaseprice > 0&&holder.purchasePrice.text.toString().length>0) {

                    val qty = prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0
                    val total = (purchaseprice * qty).toInt()
                    // A non-empty discount field takes the discount path; an empty one gives the
                    // plain total in the else branch below.
                    if (holder.dicount_PE.text.toString().length>0) {
                        val discount = holder.dicount_PE.text.toString().toDoubleOrNull() ?: 0.0
                        if (discount > 0.0) {

                            // The undiscounted line total is stored first, so the discount step
                            // below works from the item's Int total.
                            holder.purchaseqty.text = qty.toInt().toString()
                            holder.totalamt.text = total.toString()
                            prodnamedetails.totalamount = total

                            // Re-reads the Int just stored, so the discount applies to the
                            // truncated figure.
                            val purchasepricetotal = prodnamedetails.totalamount!!.toDouble()
                            val selectedDiscountMode =
                                holder.discountSpinner.selectedItem.toString()

                            // Apply flat discount if the mode is "₹"
                            if (selectedDiscountMode == "₹") {
                                var amount1 = purchasepricetotal - discount
                                holder.totalamt.setText(amount1.toInt().toString())
                                prodnamedetails.totalamount = amount1!!.toInt()

                                Log.d(
                                    "discountadd", "afterTextChanged: " +
                                            prodnamedetails.totalamount
                                )

                                overalltotalcalcualtion()
                            }

                            // Apply percentage discount if mode is "%"
                            else {
                                var discountamt = purchasepricetotal * discount / 100
                                var amount1 = purchasepricetotal!! - discountamt


                                holder.totalamt.setText(amount1.toInt().toString())
                                prodnamedetails.totalamount = amount1!!.toInt()

                                Log.d(
                                    "discountadd", "afterTextChanged: " +
                                            prodnamedetails.totalamount
                                )
                                overalltotalcalcualtion()
                            }


                        }
                    }

                    else{


                            holder.purchaseqty.text = qty.toInt().toString()
                            holder.totalamt.text = total.toString()
                            prodnamedetails.totalamount=total

                            overalltotalcalcualtion()


                    }



                } else {
                    // If purchase price is less than or equal to 0, calculate based on sell price
                    val purchaseprice = prodnamedetails.getSellPrice()
                    // With no purchase price the line is valued at sell price times quantity,
                    // stored before the discount check.
                    val qty = prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0
                    val total = (purchaseprice * qty).toInt()
                    prodnamedetails.totalamount=total
                    if (holder.dicount_PE.text.toString().length>0) {
                        val discount = holder.dicount_PE.text.toString().toDoubleOrNull() ?: 0.0

                        if(discount > 0.0) {


                            val purchasepricetotal = prodnamedetails.totalamount!!.toDouble()
                            val selectedDiscountMode =
                                holder.discountSpinner.selectedItem.toString()

                            // Apply flat discount if the mode is "₹"
                            if (selectedDiscountMode == "₹") {
                                var amount1 = purchasepricetotal - discount
                                holder.totalamt.setText(amount1.toInt().toString())
                                prodnamedetails.totalamount = amount1!!.toInt()

                                Log.d(
                                    "discountadd", "afterTextChanged: " +
                                            prodnamedetails.totalamount
                                )

                                overalltotalcalcualtion()
                            } else {
                                var discountamt = purchasepricetotal * discount / 100
                                var amount1 = purchasepricetotal!! - discountamt


                                holder.totalamt.setText(amount1.toInt().toString())
                                prodnamedetails.totalamount = amount1!!.toInt()


                                Log.d(
                                    "discountadd", "afterTextChanged: " +
                                            prodnamedetails.totalamount
                                )
                                overalltotalcalcualtion()


                            }

                    }
                    }
                    else{


                        holder.purchaseqty.text = qty.toInt().toString()
                        holder.totalamt.text = total.toString()
                        prodnamedetails.totalamount=total

                        overalltotalcalcualtion()


                    }
                }
            }
        })



        // Discount edits store the text on the item, then rebuild the line total from purchase or
        // sell price and apply the discount in the spinner's mode.
        holder.watch(holder.dicount_PE, object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                val discountText = p0?.toString()?.trim() ?: ""
                Log.d("discountText12", "afterTextChanged: "+discountText)
                prodnamedetails.setDiscount(holder.dicount_PE.text.toString())

                val discount = prodnamedetails.getDiscount()?.toDoubleOrNull() ?: 0.0
                // True whenever the field holds any text, so "0" also takes this path and simply
                // subtracts nothing.
                if(discount > 0.0||holder.dicount_PE.text.toString().length>0) {


                    val qty = prodnamedetails.getQuantity()?.toDoubleOrNull() ?: 0.0
                    val purchaseprice = prodnamedetails.getAmount()?.toDoubleOrNull() ?: 0.0

                    // The purchase price is used when it is above 0 or its field holds any text;
                    // only when both are absent does the sell price value the line.
                    if (purchaseprice > 0 || holder.purchasePrice.text.length > 0) {

                        val amt = prodnamedetails.getAmount().toDoubleOrNull() ?: 0.0
                        val quantity = prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0
                        val total = amt * quantity
                        prodnamedetails.totalamount = total!!.toInt()
                        // Shows the Double form, e.g. "25.0", until the discount step below
                        // overwrites it with the Int form.
                        holder.totalamt?.setText(total.toString())
                        overalltotalcalcualtion()

                    } else {

                        val purchaseprice = prodnamedetails.getSellPrice()
                        Log.d("purchaseprice12", "afterTextChanged: " + purchaseprice)
                        val total = (purchaseprice * qty).toInt()

                        holder.purchaseqty.text = qty.toInt().toString()
                        holder.totalamt.text = total.toString()
                        prodnamedetails.totalamount = total

                        overalltotalcalcualtion()

                    }

                    // Re-reads the stored Int total, so both branches above feed the same discount
                    // step.
                    val purchasepricetotal = prodnamedetails.totalamount!!.toDouble()
                    val selectedDiscountMode = holder.discountSpinner.selectedItem.toString()

                    // Apply flat discount if the mode is "₹"
                    if (selectedDiscountMode == "₹") {
                        // e.g. total 80 with a flat 15 leaves 65.
                        var amount1 = purchasepricetotal - discount
                        holder.totalamt.setText(amount1.toInt().toString())
                        prodnamedetails.totalamount = amount1!!.toInt()

                        Log.d("discountadd", "afterTextChanged: " + prodnamedetails.totalamount)

                        overalltotalcalcualtion()
                    } else {


                        // e.g. total 80 at 10 percent takes 8 off, leaving 72.
                        var discountamt = purchasepricetotal * discount / 100
                        var amount1 = purchasepricetotal!! - discountamt

                        holder.totalamt.setText(amount1.toInt().toString())
                        prodnamedetails.totalamount = amount1!!.toInt()
                        Log.d("discountadd", "afterTextChanged: " + prodnamedetails.totalamount)

                        overalltotalcalcualtion()
                    }

                }


                else {
                    // No discount: multiply quantity with the purchase price, or the sell price if none is entered
                    val qty = prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0
                    // Reached only when the field is empty, so the line goes back to its
                    // undiscounted total and clearing the discount undoes it.
                    val purchaseprice = prodnamedetails.getAmount()?.toDoubleOrNull() ?: 0.0

                    if (purchaseprice > 0 || holder.purchasePrice.text.length > 0) {

                        val amt = prodnamedetails.getAmount().toDoubleOrNull() ?: 0.0
                        val quantity = prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0
                        val total = amt * quantity
                        prodnamedetails.totalamount = total.toInt()
                        // Shows the Double form, e.g. "24.0", since no discount step follows to
                        // replace it.
                        holder.totalamt?.setText(total.toString())
                        overalltotalcalcualtion()

                    } else {

                        val purchaseprice = prodnamedetails.getSellPrice()
                        Log.d("purchaseprice12", "afterTextChanged: " + purchaseprice)
                        val total = (purchaseprice * qty).toInt()

                        holder.purchaseqty.text = qty.toInt().toString()
                        holder.totalamt.text = total.toString()
                        prodnamedetails.totalamount = total

                        overalltotalcalcualtion()

                    }

                }




            }

        })

        // Spinner setup with both discount formats
        discountModes = mutableListOf("₹", "%")

        // A new adapter is set on every bind, so the spinner starts on its first entry, "₹".
        val adapter = ArrayAdapter(context,  R.layout.spinner_item, discountModes)
        holder.discountSpinner.adapter = adapter

        // Set listener for discount modes
        holder.discountSpinner.setOnItemSelectedListener( object :
            AdapterView.OnItemSelectedListener {
            // Stores the chosen mode on the item and rebuilds the line total with it.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedDiscountMode = discountModes[position]

                // The item keeps the mode for later, while the calculation below reads the shared
                // selectedDiscountMode just set from this spinner.
                prodnamedetails.setDiscounttype(selectedDiscountMode)
                val discount = prodnamedetails.getDiscount()?.toDoubleOrNull() ?: 0.0
                // A discount of 0, or one that does not parse, skips to the plain total in the
                // else branch below.
                if(discount > 0.0) {


                    val qty = prodnamedetails.getQuantity()?.toDoubleOrNull() ?: 0.0
                    val purchaseprice = prodnamedetails.getAmount()?.toDoubleOrNull() ?: 0.0

                    if (purchaseprice > 0 || holder.purchasePrice.text.length > 0) {

                        val amt = prodnamedetails.getAmount().toDoubleOrNull() ?: 0.0

                        val total = amt * (prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0)
                        prodnamedetails.totalamount = total.toInt()
                        holder.totalamt?.setText(total.toString())

                    } else {

                        val purchaseprice = prodnamedetails.getSellPrice()
                        Log.d("purchaseprice12", "afterTextChanged: " + purchaseprice)
                        val total = (purchaseprice * qty).toInt()

                        holder.purchaseqty.text = qty.toInt().toString()
                        holder.totalamt.text = total.toString()
                        prodnamedetails.totalamount = total

                    }

                    // Reports the undiscounted line first; the discount step below reports again
                    // with the discounted figure.
                    overalltotalcalcualtion()

                    // Apply discount
                    var discountamt: Double = 0.00

                    val totalamt = prodnamedetails.totalamount!!.toDouble()
                    if (selectedDiscountMode == "₹") {

                        // Flat discount, e.g. 200 - 20 = 180.
                        discountamt = discount
                        var amount1 = totalamt!! - discountamt
                        holder.totalamt.setText(amount1.toInt().toString())
                        prodnamedetails.totalamount = amount1.toInt()
                        overalltotalcalcualtion()
                    } else {
                        // Percentage discount, e.g. 200 * 5 / 100 = 10 off, leaving 190.
                        discountamt = totalamt!! * discount / 100

                        var amount1 = totalamt!! - discountamt
                        holder.totalamt.setText(amount1.toInt().toString())
                        prodnamedetails.totalamount = amount1.toInt()
                        overalltotalcalcualtion()
                    }

                }

                // No discount applied
                else {



                    // Without a discount the mode makes no difference, and the line is rebuilt
                    // from price and quantity alone.
                    val qty = prodnamedetails.getQuantity()?.toDoubleOrNull() ?: 0.0
                    val purchaseprice = prodnamedetails.getAmount()?.toDoubleOrNull() ?: 0.0

                    if (purchaseprice > 0 || holder.purchasePrice.text.length > 0) {

                        val amt = prodnamedetails.getAmount().toDoubleOrNull() ?: 0.0

                        val total = amt * (prodnamedetails.getQuantity().toDoubleOrNull() ?: 0.0)
                        prodnamedetails.totalamount = total.toInt()
                        holder.totalamt?.setText(total.toString())
                        overalltotalcalcualtion()

                    } else {

                        val purchaseprice = prodnamedetails.getSellPrice()
                        Log.d("purchaseprice12", "afterTextChanged: " + purchaseprice)
                        val total = (purchaseprice * qty).toInt()

                        holder.purchaseqty.text = qty.toInt().toString()
                        holder.totalamt.text = total.toString()
                        prodnamedetails.totalamount = total

                        overalltotalcalcualtion()

                    }


                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })




        // The callback receives the item first; the fields are cleared afterwards, while this
        // row's watchers are still attached.
        holder.SM_deleteProduct.setOnClickListener {

            deleteonclicklistener.invoke(prodnamedetails)

             // Each clear of purchase price, quantity or discount runs that field's watcher, which
             // writes a blank value into the same item and reports the totals again; the other
             // fields have no watcher.
             holder.purchasePrice.text.clear()
             holder.quantity.text.clear()
             holder.mrp.text.clear()
             holder.retailprice.text.clear()
             holder.wholeSale.text.clear()
             holder.gst.text.clear()
             holder.batch.text.clear()
             holder.packOf.text.clear()
             holder.dicount_PE.text.clear()
             holder.hsn.text.clear()
        }

    }
    // Sums every line's totalamount and quantity and passes both to onTotalChanged. A null total
    // becomes the text "null" and counts as 0, as does a quantity that does not parse. e.g. totals
    // 25 and 80 with quantities "2" and "1.5" report 105.0 and 3.5.
    fun overalltotalcalcualtion(){
        var totalAmount = 0.0
        for (responce in selectproddetail) {
            val totalamtList=responce.totalamount.toString().toDoubleOrNull()
            totalAmount+=totalamtList ?: 0.0


        }
        var totalqty=0.0

        for(responce in selectproddetail){
            val qtytotal=responce.getQuantity()?.toDoubleOrNull()
            totalqty+=qtytotal ?: 0.0
        }

        onTotalChanged(totalAmount,totalqty)

        Log.d("overallTotalAmount12", "overalltotalcalcualtion: "+totalAmount)





    }


    override fun getItemCount(): Int {
        // minOf with a single argument returns that argument, so this is the list size.
        return  minOf(selectproddetail.size)
    }
    // Maps each line, in list order, to an OfferSummary and serialises the list with Gson into a
    // JSON array.
    fun convertOfferListToJson(): String {
        val gson = Gson()
        val offerSummaries = this.selectproddetail.map { responce ->
            val prodId = responce.getProdId() ?: "" // Default to an empty string
            // MRP and sell price are truncated to Int, e.g. 99.9 is sent as 99.
            val mrp = responce.getMrp()?.toInt() ?: 0 // Default to 0
            val sellPrice = responce.getSellPrice()?.toInt() ?: 0 // Default to 0
            val stockAvailable = responce.getStockAvailable() ?: "" // Default to an empty string
            val onePcsAvailable = responce.getOnePcsAvailable() ?: "" // Default to an empty string
            val noOfPcs = responce.getNoOfPcs() ?: 0 // Default to 0
            // The raw text typed as purchase price is sent as AmountPerPiece, while InwardPrice
            // below carries its parsed value.
            val amount = responce.getAmount() ?: "" // Default to an empty string
            val taxId = responce.getTaxId() ?: "" // Default to an empty string
            val taxPercentage = responce.getTaxPercentage() ?: 0.0 // Default to 0.0
            val balanceQty = responce.getBalanceQty() ?: 0.0 // Default to 0.0
            // The line's purchase rate is the price typed on it (as the tablet entry sends it), else the product's.
            val inwardPrice = responce.getAmount()?.toDoubleOrNull() ?: responce.getInwardPrice() ?: 0.0
            val discount = responce.getDiscount() ?: "" // Default to an empty string
            // Passed through with no default, so a null total throws when the summary is built.
            val totalamount = responce.totalamount
            val whSalePrice = responce.getWhSalePrice() ?: 0.0 // Default to 0.0
            val receivedQty = responce.getReceivedQty() ?: 0.0 // Default to 0.0
            val acceptedQty = responce.getAcceptedQty() ?: 0.0 // Default to 0.0
            val rejectedQty = responce.getRejectedQty() ?: 0.0 // Default to 0.0
            val offerPrice = responce.getOfferPrice() ?: 0.0 // Default to 0.0
            val specialPrice = responce.getSpecialPrice() ?: 0.0 // Default to 0.0
            val prodvarientname = responce.getProdvarientname() ?: "" // Default to an empty string
            val taxamt = responce.getTaxamt() ?: "" // Default to an empty string
            val purchaseTaxType = responce.getPurchaseTaxType() ?: 0 // Default to 0
            val onePcsPrice = responce.getOnePcsPrice() ?: 0.0 // Default to 0.0
            // Same value as noOfPcs; it fills both NumberofPieceinside and NoOfPcs.
            val noOfPcs1 = responce.getNoOfPcs() ?: 0 // Default to 0

            OfferSummary(
                ProdId = prodId,
                MRP = mrp,
                SellPrice = sellPrice,
                StockAvailable = stockAvailable,
                OnePcsAvailable = onePcsAvailable,
                NumberofPieceinside = noOfPcs,
                AmountPerPiece = amount,
                TaxId = taxId,
                TaxPercentage = taxPercentage,
                BalanceQty = balanceQty,
                InwardPrice = inwardPrice,
                PurcDisc = discount,
                Amount = totalamount,
                WhSalePrice = whSalePrice,
                ReceivedQty = receivedQty,
                AcceptedQty = acceptedQty,
                RejectedQty = rejectedQty,
                OfferPrice = offerPrice,
                SpecialPrice = specialPrice,
                ProdVariantName = prodvarientname,
                TaxAmt = taxamt,
                TaxType = purchaseTaxType,
                OnePcsPrice = onePcsPrice,
                NoOfPcs = noOfPcs1
            )
        }
        return gson.toJson(offerSummaries)
    }


    // Function to expand the view with a smooth slide
    private fun expandView(view: View) {
        // Measuring with no limits gives the panel's full content height before it is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Caps the height at 160dp in pixels. At a density of 2 that is 320 px, so content of 500
        // px opens to 320 and content of 300 px opens to 300.
        val maxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160f, view.context.resources.displayMetrics).toInt()
        val targetHeight = minOf(view.measuredHeight, maxHeight)

        // Starting at height 0 before making it visible lets the panel grow from nothing instead
        // of appearing at full size.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        // The last animated value stays as a fixed pixel height in the layout params, so the panel
        // keeps that height after opening.
        val valueAnimator = ValueAnimator.ofInt(0, targetHeight).apply {
            addUpdateListener { animation ->
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        valueAnimator.start()
    }

    // Function to collapse the view with a smooth slide
    private fun collapseView(view: View) {
        // Starts from the last measured height, which is the size the panel was last laid out at.
        val valueAnimator = ValueAnimator.ofInt(view.measuredHeight, 0).apply {
            addUpdateListener { animation ->
                view.layoutParams.height = animation.animatedValue as Int
                view.requestLayout()
            }
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
        valueAnimator.start()
        // GONE is set only after the shrink ends, so the panel stays VISIBLE while it animates.
        valueAnimator.doOnEnd {
            view.visibility = View.GONE
        }
    }






   // Removes the first item equal to deleteitem and rebinds all rows. Totals are reported from
   // each bound row, so when the list becomes empty nothing is bound and no new totals are
   // reported from here.
   fun removeditem(deleteitem: PurchaseprodnameResponce){

       selectproddetail.remove(deleteitem)
       notifyDataSetChanged()
   }





    // Looks up every row view once per holder, so that binding only sets values and listeners on
    // these references, and keeps the text watchers of the line it shows.
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val prodname: TextView=itemView.findViewById<TextView>(R.id.prodname)
        val view_product_detailsLL: LinearLayout = itemView.findViewById<LinearLayout>(R.id.view_product_detailsLL)
        val view_product_detailsIV: ImageView = itemView.findViewById<ImageView>(R.id.view_product_detailsIV)
        val moreDetailsIV: ImageView = itemView.findViewById<ImageView>(R.id.moreDetailsIV)
        val moreDetailChildLL: LinearLayout=itemView.findViewById<LinearLayout>(R.id.moreDetailChildLL)
        val moreDetailParent: LinearLayout=itemView.findViewById<LinearLayout>(R.id.moreDetailParent)
        val totalamt: TextView=itemView.findViewById<TextView>(R.id.totalamt)
        val purchaseqty: TextView=itemView.findViewById<TextView>(R.id.purchaseqty)
        val purchasePrice: EditText = itemView.findViewById<EditText>(R.id.purchasePrice)
        val mrp: EditText = itemView.findViewById<EditText>(R.id.mrp)
        val quantity: EditText = itemView.findViewById<EditText>(R.id.quantity)
        val retailprice: EditText = itemView.findViewById<EditText>(R.id.retail)
        val wholeSale: EditText = itemView.findViewById<EditText>(R.id.wholeSale)
        val gst: EditText = itemView.findViewById<EditText>(R.id.gst)
        val batch: EditText = itemView.findViewById<EditText>(R.id.batch)
        val hsn: EditText = itemView.findViewById<EditText>(R.id.hsn)
        val packOf: EditText = itemView.findViewById<EditText>(R.id.packOf)
        val dicount_PE: EditText = itemView.findViewById<EditText>(R.id.dicount_PE)
        var discountSpinner: Spinner = itemView.findViewById(R.id.discountSpinner)
        var SM_deleteProduct: LinearLayout = itemView.findViewById(R.id.SM_deleteProduct)
        /**
         * Watchers added through watch for the line shown now; onBindViewHolder removes them and
         * clears this list at the start of the next bind.
         */
        val watchers = mutableListOf<Pair<TextView, TextWatcher>>()

        /**
         * Adds the watcher and records it, so that the next bind can take it off again.
         */
        fun watch(view: TextView, watcher: TextWatcher) {
            view.addTextChangedListener(watcher)
            watchers.add(view to watcher)
        }
    }
}
