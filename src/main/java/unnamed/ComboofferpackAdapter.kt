/*
 * Binds each ComboInwardDetail in productdata to a card that shows its quantities, QR code and
 * total sell price, plus an editable discount that can be Fixed or Percentage and live-recomputes
 * the offer amount. Accepted discount values and types are written straight back into the bound
 * item, so productdata always holds what jsonarrayconvert later sends as OfferValue and OfferType.
 * Each holder keeps one active TextWatcher on its discount field. During binding, that watcher is
 * detached before the field is filled, a new one is attached, and the text is set again to trigger
 * it. Delete clicks go to onDeleteClickListener, and removeItem drops a row and rebinds the whole
 * list.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.Comboproddetailpopadapter
import com.example.retailapllication.R
import com.example.retailapllication.bean.ComboDetail
import com.example.retailapllication.bean.ComboInwardDetail

import org.json.JSONArray
import org.json.JSONObject

/**
 * myCheckBox is read during binding to show or hide the discount columns; userTypeName, configname
 * and deleteaccess together decide whether the delete control is enabled.
 */
class ComboofferpackAdapter(val context: Context, var productdata: MutableList<ComboInwardDetail>,
                            var myCheckBox: CheckBox,    var configname : String, var userTypeName : String,var deleteaccess : String,  var updateaccess : String,private val onDeleteClickListener: (ComboInwardDetail) -> Unit) :
    RecyclerView.Adapter<ComboofferpackAdapter.MyViewHolder>() {


    /**
     * Caches the card's views; discountWatcher remembers the single watcher currently attached to
     * discountAmount so it can be detached on rebind or on a type change.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slno = itemView.findViewById<TextView>(R.id.slno)
        val receivedQty = itemView.findViewById<TextView>(R.id.ReceivedQty)
        val balanceQty = itemView.findViewById<TextView>(R.id.BalanceQty)
        val productDetails = itemView.findViewById<LinearLayout>(R.id.Product_Details)
        val qRcode = itemView.findViewById<TextView>(R.id.QR_Code)
        val printQRCode = itemView.findViewById<LinearLayout>(R.id.Print_QRCode)
        var totalPrice = itemView.findViewById<TextView>(R.id.Total_Price)
        val discountType = itemView.findViewById<TextView>(R.id.Discount_Type)
        val discountAmount = itemView.findViewById<EditText>(R.id.Discount_Amount)
        val offerAmount = itemView.findViewById<TextView>(R.id.Offer_Amount)
        val deleteLL = itemView.findViewById<LinearLayout>(R.id.deleteLL)
        var discountWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.comboofferpack_card, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val items = productdata[position]

        // The enabled state of deleteLL is only set for an Employee under the Combo Price config;
        // for any other user or config it is left at whatever the layout or an earlier binding of
        // this holder set.
        if (userTypeName.equals("Employee", ignoreCase = true) && configname.equals("Combo Price", ignoreCase = true))
        {
            holder.deleteLL.isEnabled = deleteaccess.equals("Y", ignoreCase = true)
         }
        // Serial numbers are 1-based and follow the adapter position, so they shift after a row is
        // removed and the list rebinds.
        holder.slno.text = (position + 1).toString()
        holder.receivedQty.text = items.receivedQty.toInt().toString()
        holder.balanceQty.text = items.balanceQty.toInt().toString()
        holder.qRcode.text = items.qrCode.toString()
        holder.totalPrice.text = items.totalSellPrice.toInt().toString()
        val offertype = items.discounttype
        val discountamt = items.discountamt
        // A whole discountamt is shown without its fraction ("10.0" as "10"); any other is shown and
        // kept as stored, so "12.75" stays "12.75".
        val discountamount: String = discountamt.toDoubleOrNull()?.takeIf { it % 1.0 == 0.0 }?.toInt()?.toString() ?: discountamt
        // Detaching first matters: otherwise the setText below would fire the watcher of the item
        // this recycled holder showed before, and that watcher would overwrite the old item's
        // discountamt with this item's value.
        holder.discountWatcher?.let { holder.discountAmount.removeTextChangedListener(it) }
        holder.discountWatcher = null
        holder.offerAmount.text = items.totalSellPrice.toString()
        holder.discountAmount.setText(discountamount)
        // offerAmount is read back from the text just set above, so it is the undiscounted
        // total sell price; every watcher below captures this value and computes against it, never
        // against an already discounted figure. A non-numeric text falls back to 0.0.
        val offerAmount = holder.offerAmount.text.toString().toDoubleOrNull() ?: 0.0
        // With no stored discount type, no watcher is attached, so typing in the field changes
        // neither the offer amount nor the item until a type is picked from the popup.
        if (!offertype.isNullOrEmpty()) {
            // Only "F", in any case, counts as Fixed; every other non-empty type, such as "P",
            // takes the Percentage branch.
            if (offertype.equals("F", ignoreCase = true)) {
                holder.discountType.text = "Fixed"

                // Set actual values in the items object
                items.discounttype = offertype
                // The item is normalised to the display form, so a stored "10.0" becomes "10".
                items.discountamt = discountamount

                // Each binding replaces the holder's previous watcher, so a recycled holder only
                // writes into the item it is bound to.
                setDiscountWatcher(holder, object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val discountamt = s.toString()
                        val discount = discountamt.toDoubleOrNull() ?: 0.0
                        // Example: an offerAmount of 250.0 and a typed "40" store "40" and show
                        // 210.0, while a typed "300" shows "Sales Loss" in red and keeps the
                        // earlier value. A cleared field parses as 0.0 and shows 250.0.
                        if (offerAmount >= discount) {
                            // Set the actual value directly to items
                            items.discountamt = discountamt

                            val total = offerAmount - (discountamt.toDoubleOrNull() ?: 0.0)
                            holder.offerAmount.text = total.toString()
                            holder.offerAmount.setTextColor(Color.BLACK)
                        } else {
                            holder.offerAmount.text = "Sales Loss"
                            holder.offerAmount.setTextColor(Color.RED)
                        }
                    }
                })
            } else {
                // Set actual values in the items object
                items.discounttype = offertype
                items.discountamt = discountamount

                holder.discountType.text = "Percentage"

                setDiscountWatcher(holder, object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val discountamt = s.toString()
                        // As in the fixed branch, the typed value is stored only after the range
                        // check, so a percentage above 100 leaves items.discountamt at its last
                        // accepted value.
                        val discount = discountamt.toDoubleOrNull() ?: 0.0
                        if (100.0 >= discount) {
                            items.discountamt = discountamt // Set actual value directly
                            items.discounttype = "P" // Set the actual value for Percentage
                            // Calculate final amount
                            val calculatedAmount = offerAmount * ((discountamt.toDoubleOrNull() ?: 0.0) / 100)
                            val total = offerAmount - calculatedAmount
                            holder.offerAmount.text = total.toString()
                            holder.offerAmount.setTextColor(Color.BLACK)
                        } else {
                            holder.offerAmount.text = "Sales Loss"
                            holder.offerAmount.setTextColor(Color.RED)
                        }
                    }
                })
            }
        }

        // Setting the text again runs the watcher just attached, so the shown offer amount
        // includes the existing discount.
        holder.discountAmount.setText(discountamount)

        // The checkbox is read only when a row is bound, so a change to it shows up in the rows
        // only after they are rebound.
        if (myCheckBox.isChecked) {
            holder.discountType.visibility = View.VISIBLE
            holder.discountAmount.visibility = View.VISIBLE
            holder.offerAmount.visibility = View.VISIBLE
        } else {
            holder.discountType.visibility = View.GONE
            holder.discountAmount.visibility = View.GONE
            holder.offerAmount.visibility = View.GONE
        }

        // Lets the user switch the discount type for this row; each choice clears the field and
        // installs a watcher for the new type.
        holder.discountType.setOnClickListener {
            val popupMenu = PopupMenu(context, holder.discountType)
            popupMenu.menu.add("Fixed")
            popupMenu.menu.add("Percentage")
            // The arrow points up while the menu is open; the dismiss listener turns it back down
            // however the menu closes.
            holder.discountType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uparroww, 0)
            popupMenu.setOnDismissListener {
                holder.discountType.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.down_arrow,
                    0
                )
            }
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.title) {
                    "Fixed" -> {
                        // The clear runs while the previous watcher is still attached, so that
                        // watcher sees an empty text, which parses as 0.0. items.discounttype then
                        // keeps its old value until the user types an accepted amount.
                        holder.discountAmount.text.clear()
                        holder.discountType.text = "Fixed"
                        setDiscountWatcher(holder, object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                val discountamt = s.toString()
                                val discount = discountamt.toDoubleOrNull() ?: 0.0
                                if (offerAmount >= discount) {
                                    // Set the actual value directly to items
                                    items.discountamt = discountamt
                                    // Fixed amounts are capped by offerAmount, not by 100; the
                                    // type is recorded only once a value passes that check.
                                    items.discounttype = "F" // Set the actual value for Fixed

                                    val total = offerAmount - (discountamt.toDoubleOrNull() ?: 0.0)
                                    holder.offerAmount.text = total.toString()
                                    holder.offerAmount.setTextColor(Color.BLACK)
                                } else {
                                    holder.offerAmount.text = "Sales Loss"
                                    holder.offerAmount.setTextColor(Color.RED)
                                }
                            }
                        })
                    }
                    "Percentage" -> {
                        holder.discountAmount.text.clear()
                        holder.discountType.text = "Percentage"
                        setDiscountWatcher(holder, object : TextWatcher {
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                            override fun afterTextChanged(s: Editable?) {
                                val discountamt = s.toString()
                                val discount = discountamt.toDoubleOrNull() ?: 0.0
                                // discounttype and discountamt are stored only for values up to 100.
                                if (100.0 >= discount) {
                                    items.discountamt = discountamt // Set actual value directly
                                    items.discounttype = "P" // Set the actual value for Percentage
                                    // Calculate final amount
                                    val calculatedAmount = offerAmount * ((discountamt.toDoubleOrNull() ?: 0.0) / 100)
                                    val total = offerAmount - calculatedAmount
                                    holder.offerAmount.text = total.toString()
                                    holder.offerAmount.setTextColor(Color.BLACK)
                                } else {
                                    holder.offerAmount.text = "Sales Loss"
                                    holder.offerAmount.setTextColor(Color.RED)
                                }
                            }
                        })
                    }
                }
                // Returning true marks the menu click as handled.
                true
            }
            popupMenu.show()
        }


        // Opens a dialog listing the combo's component products; a null comboDetails gives an
        // empty list.
        holder.productDetails.setOnClickListener {
            var comboDetail = items.comboDetails ?: emptyList()
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.comboofferpopup, null)
            val dialogBuilder = AlertDialog.Builder(context).setView(dialogView)
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
            val closepopup = dialogView.findViewById<LinearLayout>(R.id.closepopup)
            val recyclerviewpopup = dialogView.findViewById<RecyclerView>(R.id.comborecyclerviewpopup)
            val horizonalLL = dialogView.findViewById<LinearLayout>(R.id.horizonalLL)
            val horizontalonly = dialogView.findViewById<HorizontalScrollView>(R.id.horizontalonly)
            // Posting defers the check until after layout, when both widths are measured; the
            // scrollbar is enabled only when the content is wider than the scroll view.
            horizonalLL.post {
                horizontalonly.isHorizontalScrollBarEnabled = horizonalLL.width > horizontalonly.width
            }

            closepopup.setOnClickListener {
                alertDialog.dismiss()
            }

            // Touching outside the dialog does not close it, so closepopup is the on-screen way to
            // dismiss it.
            alertDialog.setCanceledOnTouchOutside(false)
            recyclerviewpopup.layoutManager = LinearLayoutManager(context)
            // The popup adapter starts empty and is attached first; comboDetailnew then appends
            // directly to its selectdetail list.
            val adapter = Comboproddetailpopadapter(context,  mutableListOf())
            recyclerviewpopup.adapter = adapter
            comboDetailnew(comboDetail, adapter)
        }


        holder.deleteLL.setOnClickListener {
              // Only the callback is invoked here; the adapter's own list changes only through
              // removeItem.
              onDeleteClickListener.invoke(items)
        }

    }

    /**
     * Keeps at most one watcher on a holder's discount field: the old one is removed before the
     * new one is stored and added.
     */
    private fun setDiscountWatcher(holder: MyViewHolder, watcher: TextWatcher) {
        holder.discountWatcher?.let { holder.discountAmount.removeTextChangedListener(it) }
        holder.discountWatcher = watcher
        holder.discountAmount.addTextChangedListener(watcher)
    }

    /**
     * Copies each ComboDetail field by field into a new ComboDetail for the popup adapter; a null
     * size or mrp throws a NullPointerException from the !! operators and stops the copy part-way
     * through.
     */
    private fun comboDetailnew(
        comboDetail: List<ComboDetail>,
        comboproddetailpopadapter: Comboproddetailpopadapter
    ) {
        // Logs how many entries are about to be copied.
        Log.d("comboDetail12", "comboDetailnew: ${comboDetail.size}")
        for (item in comboDetail) {
            val prodName = item.prodName.toString()
            val vnname = item.variantName.toString()
            val uomname = item.uomName.toString()
            val size = item.size!!
            val mrp = item.mrp!!
            val sellp =item.sellPrice

            val proddetail = ComboDetail(prodName,vnname, uomname, size, mrp, sellp)
            comboproddetailpopadapter.selectdetail.add(proddetail)
        }
    }


    override fun getItemCount(): Int {
        return productdata.size
    }

    /**
     * Builds one JSON object per row, in list order, from the values the discount watchers last
     * accepted. OfferValue is that raw text, so a whole number entered as "10" is sent as "10".
     * With org.json, putting a null OfferType removes that key from the object instead of storing
     * null.
     */
    fun jsonarrayconvert() :JSONArray{
        val productDataArray = JSONArray()
            for (  data in productdata) {
            val productDataJson = JSONObject().apply {
                put("ComboInwardDtlId", data.comboInwardDtlId )
                put("OfferValue", data.discountamt.toString())
                put("OfferType", data.discounttype)
            }
            productDataArray.put(productDataJson)
        }
        return productDataArray
    }

    /**
     * Removes the first element equal to invoice, if there is one; notifyDataSetChanged rebinds
     * every visible row, which also renumbers slno.
     */
    fun removeItem(invoice: ComboInwardDetail) {
        productdata.remove(invoice)
        notifyDataSetChanged()
    }


}
