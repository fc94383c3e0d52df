/*
 * Shows combo packs in a RecyclerView, one row per ComboPackResponse, and lets the user rename,
 * deactivate, reactivate and inspect the products of each combo. Renaming makes the row's EditText
 * focusable and reports the text to ComboPackActivity through onComboNameUpdated; the adapter
 * itself never sends the new name. Deactivate posts the whole combo as JSON through deleteCombo,
 * and reactivate calls deleteComboMaster with status "A". After a successful response both ask the
 * activity to reload with getAllComboData, and the new list comes back through updateData. The
 * field lastEditedViewHolder tracks the row last put in edit mode so that the next edit, delete or
 * refresh can reset its border.
 */
package com.example.retailapllication.masters.CombopackNew

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ComboDetailKt
import com.example.retailapllication.bean.ComboPackResponse
import com.example.retailapllication.bean.CommonData

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context and comboUpdateListener have the same activity type. context supplies toasts, dialogs,
 * the input service and reloads, and comboUpdateListener receives name edits. The access strings
 * gate the edit and delete buttons only for an Employee user under the Combo Product config.
 */
class ComboPackAdapter(
    var data: List<ComboPackResponse>,
    var width: String, var context: ComboPackActivity,
    var userId: Int, private val comboUpdateListener: ComboPackActivity,
    var configname: String, var UserTypeName: String, var updateaccess : String, var deleteaccess : String
) : RecyclerView.Adapter<ComboPackAdapter.ViewHolder>() {

    /**
     * Holds the holder whose comboName was last made editable, and is null after a delete or
     * refresh. Holders are recycled, so it may point at a view that is now bound to a different
     * combo.
     */
    private var lastEditedViewHolder: ViewHolder? = null
    /**
     * Is shared by every row and holds the text of whichever row's watcher fired last.
     */
    private var editTextcombo = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.combo_pack_main_rec, parent, false)
        return ViewHolder(view)
    }

    /**
     * Listeners are set again on every bind, and each closure captures this bind's selecteddata,
     * so a click always acts on the item bound most recently to that holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selecteddata = data[position]

        // The serial number is 1-based, so position 0 shows "1".
        holder.serialNo.text = (position + 1).toString()
        // Detaches the watcher from the previous bind before setText. Otherwise setText on a
        // recycled holder would fire it and report the new item's name as an edit of the previous
        // combo.
        holder.textWatcher?.let { holder.comboName.removeTextChangedListener(it) }
        holder.comboName.setText(selecteddata.comboName ?: "")
        // A null setCount shows "0".
        holder.comboCount.text = selecteddata.setCount?.toString() ?: 0.toString()

        // Only the first inward detail's products are listed. A null or empty detail list gives an
        // empty list, and the dialog then shows its no-data image.
        holder.productdetail.setOnClickListener {
            val comboDetails =
                selecteddata.comboInwardDetails?.firstOrNull()?.comboDetailKts ?: emptyList()
            showProductDetails(comboDetails)
        }

        // For other user types or configs, the enabled state is left as the recycled holder had
        // it. updateaccess matches "Y" in any case, while deleteaccess matches only an exact "Y".
        if (UserTypeName.equals("Employee", ignoreCase = true) && configname.equals("Combo Product", ignoreCase = true)) {
            holder.editBtn.isEnabled = updateaccess.equals("Y", ignoreCase = true)
            holder.deleteBtn.isEnabled = deleteaccess.equals("Y")
        }

        // "A" shows edit and delete, and "D" shows only refresh. Any other status leaves the
        // visibility the holder had from its previous item. The reassignments keep the same value.
        when (selecteddata.activeStatus) {
                "A" -> {
                    holder.deleteBtn.visibility = View.VISIBLE
                    holder.editBtn.visibility = View.VISIBLE
                    holder.refreshBtn.visibility = View.GONE
                    selecteddata.activeStatus = "A"
                }
                "D" -> {
                    holder.deleteBtn.visibility = View.GONE
                    holder.editBtn.visibility = View.GONE
                    holder.refreshBtn.visibility = View.VISIBLE
                    selecteddata.activeStatus = "D"
                }
            }

        // The row switches to the deactivated look and the local item becomes "D" before the
        // request is sent. A rebind before the reload therefore already shows refresh.
        holder.deleteBtn.setOnClickListener {
            holder.deleteBtn.visibility = View.GONE
            holder.editBtn.visibility = View.GONE
            holder.refreshBtn.visibility = View.VISIBLE
            lastEditedViewHolder?.comboName?.setBackgroundResource(R.drawable.grey_bordernewwhite)
            lastEditedViewHolder = null
            disableKeyboard(holder.comboName)
            selecteddata.activeStatus = "D"
            deleteComboproduct(selecteddata)
        }

        // Refresh sets the row and activeStatus back to "A", then sends that status for the combo
        // and reloads the list once it is answered, as delete does.
        holder.refreshBtn.setOnClickListener {
            holder.deleteBtn.visibility = View.VISIBLE
            holder.editBtn.visibility = View.VISIBLE
            holder.refreshBtn.visibility = View.GONE
            lastEditedViewHolder?.comboName?.setBackgroundResource(R.drawable.grey_bordernewwhite)
            lastEditedViewHolder = null
            selecteddata.activeStatus = "A"
            disableKeyboard(holder.comboName)
            APIClientNew.getapiClient().getapiInterface().deleteComboMaster(selecteddata.comboId ?: "", "A", userId)
                .enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        if (response.isSuccessful) {
                            Toast.makeText(context, response.body()?.response, Toast.LENGTH_SHORT).show()
                            context.getAllComboData()
                        } else {
                            Toast.makeText(context, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Toast.makeText(context, "Response is On Failure", Toast.LENGTH_SHORT).show()
                    }
                })
        }

        // Resets the look and focusability of the previously edited row, then makes this row's
        // field editable with the darker border.
        holder.editBtn.setOnClickListener {
            lastEditedViewHolder?.comboName?.apply {
                setBackgroundResource(R.drawable.grey_bordernewwhite)
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
            }

            holder.comboName.apply {
                setBackgroundResource(R.drawable.grey_bordernew)
                isFocusable = true
                isFocusableInTouchMode = true
                isCursorVisible = true
            }

            // Focuses the field, opens the soft keyboard and puts the cursor after the last
            // character.
            holder.comboName.requestFocus()
            val imm =
                holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(holder.comboName, InputMethodManager.SHOW_IMPLICIT)
            holder.comboName.setSelection(holder.comboName.text.length)

            lastEditedViewHolder = holder
            // Reports the current name at once, so the listener has a starting value even if the
            // user types nothing.
            val selectedcomboName = holder.comboName.text.toString()

            comboUpdateListener.onComboNameUpdated(
                selecteddata.comboId ?: "", selectedcomboName ,
                selecteddata
            )
        }

        // A click opens the keyboard only after edit has made the field focusable. Before that,
        // the field ignores taps.
        holder.comboName.setOnClickListener {
            if (holder.comboName.isFocusable) {
                holder.comboName.requestFocus()
                val imm =
                    holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(holder.comboName, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Forwards every completed text change with this bind's comboId and item. An empty field
        // sends an empty name.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                editTextcombo = s.toString()
                comboUpdateListener.onComboNameUpdated(
                    selecteddata.comboId ?: "",
                    editTextcombo,
                    selecteddata
                )
            }
        }
        // The watcher is stored so that the next bind of this holder can remove it at the top of
        // onBindViewHolder.
        holder.textWatcher = watcher
        holder.comboName.addTextChangedListener(watcher)
    }

    // Sends the whole combo, with its inward details and items, to the delete endpoint
    private fun deleteComboproduct(selecteddata: ComboPackResponse) {
        // Null fields are sent as empty strings, including the numeric quantities and prices. For
        // example, a null receivedQty is sent as "ReceivedQty": "".
        val json = JSONObject()
        try {
            json.put("ComboId", selecteddata.comboId ?: "")
            json.put("UpdatedBy", userId)

            // A null comboInwardDetails gives an empty ComboInwardDetails array. A null
            // comboDetailKts gives an empty ComboDetails array in that detail.
            val comboInwardDetailsArray = JSONArray()
            selecteddata.comboInwardDetails?.forEach { detail ->
                val detailJson = JSONObject().apply {
                    put("ComboId", detail.comboId ?: "")
                    put("ComboInwardDtlId", detail.comboInwardDtlId ?: "")
                    put("QRCode", detail.qRCode ?: "")
                    put("ReceivedQty", detail.receivedQty ?: "")
                    put("BalanceQty", detail.balanceQty ?: "")
                    put("IssuedQty", detail.issuedQty ?: "")
                    put("OfferPrice", detail.offerPrice ?: "")
                    put("TotalSellPrice", detail.totalSellPrice ?: "")

                    val comboDetailsArray = JSONArray()
                    detail.comboDetailKts?.forEach { item ->
                        val combodetails = JSONObject().apply {
                            put("ComboInwardDtlId", item.comboInwardDtlId ?: "")
                            put("ProdId", item.prodId ?: "")
                            put("InwardDtlId", item.inwardDtlId ?: "")
                            put("ComboQty", item.comboQty ?: "")
                            put("ProdName", item.prodName ?: "")
                            put("VariantName", item.variantName ?: "")
                            put("MRP", item.mrp ?: "")
                            put("SellPrice", item.sellPrice ?: "")
                            put("InwardPrice", item.inwardPrice ?: "")
                            put("OfferPrice", item.offerPrice ?: "")
                            put("UomName", item.uomName ?: "")
                            put("Size", item.size ?: "")
                            put("ManufDate", item.manufDate ?: "")
                            put("ExpDate", item.expDate ?: "")
                            put("OnePc", item.onePc ?: "")
                            put("Stock", item.stock ?: "")
                        }
                        comboDetailsArray.put(combodetails)
                    }
                    put("ComboDetails", comboDetailsArray)
                }
                comboInwardDetailsArray.put(detailJson)
            }
            json.put("ComboInwardDetails", comboInwardDetailsArray)

        } catch (e: JSONException) {
            // The exception is only logged, and the request below is still sent with whatever had
            // been added to json before the failure.
            e.printStackTrace()
        }

        Log.d("jsondatanew", "deleteComboproduct: $json")
        val request = APIClientNew.getapiClient()
        // The payload is passed to deleteCombo as a JSON string.
        val call = request.getapiInterface().deleteCombo(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {
                    Toast.makeText(context, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    // Reloading replaces the list through the activity, so the local "D" status is
                    // replaced by what the server returns.
                    context.getAllComboData()
                }else{
                    Toast.makeText(
                        context,
                        "Response is Not Successful",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // On failure the row keeps its local deactivated look and status, and no reload
            // happens.
            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(context, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("comboPost", "Failed to make API call", t)
            }
        })
    }

    /**
     * Clears focus before hiding the keyboard, so the field stops taking key input even if the
     * keyboard stays open.
     */
    private fun disableKeyboard(disabledkey: EditText) {
        disabledkey.clearFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    /**
     * Builds two parallel columns with one line per product. For example, prodName "Soap",
     * variantName "Rose", size "100" and uomName "g" give "Soap ( Rose )\n" and "100 ( g )\n".
     * Kotlin string templates print null fields as "null".
     */
    private fun showProductDetails(comboDetailKts: List<ComboDetailKt>) {
        val productNameBuilder = StringBuilder()
        val uomNameBuilder = StringBuilder()

        for (detail in comboDetailKts) {
            val productname = detail.prodName
            val varientName = detail.variantName
            val uom = detail.uomName
            val size = detail.size

                Log.d(
                    "varientnameofcombo",
                    "onBindViewHolder: $productname($varientName $size $uom )"
                )
                productNameBuilder.append("$productname ( $varientName )\n")
                uomNameBuilder.append("$size ( $uom )\n")

        }

        val productNameString = productNameBuilder.toString()
        val uomNameString = uomNameBuilder.toString()

        val builder = AlertDialog.Builder(context)
        // The view is inflated with a null parent because the dialog becomes its container through
        // setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.product_details_rec, null)
        builder.setView(dialogView)
        val dialogCombo = builder.create()
        val closebtn = dialogView.findViewById<LinearLayout>(R.id.close_btn)
        val layoutvisible = dialogView.findViewById<LinearLayout>(R.id.layoutvisible)
        val nodata = dialogView.findViewById<ImageView>(R.id.nodata)
        val productname = dialogView.findViewById<TextView>(R.id.product_name)
        val uomName = dialogView.findViewById<TextView>(R.id.uomName)

        productname.text = productNameString
        uomName.text = uomNameString

        // An empty list hides the text columns and shows the no-data image instead.
        if (comboDetailKts.isNotEmpty()) {
            layoutvisible.visibility = View.VISIBLE
            nodata.visibility = View.GONE
        } else {
            layoutvisible.visibility = View.GONE
            nodata.visibility = View.VISIBLE
        }

        closebtn.setOnClickListener {
            dialogCombo.dismiss()
        }
        // The dialog is built anew on every click, and only close_btn dismisses it through code.
        dialogCombo.show()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Is an inner class, so each holder keeps a reference to the adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serialNo: TextView = itemView.findViewById(R.id.serialNo)
        var comboName: EditText = itemView.findViewById(R.id.comboName)
        var comboCount: TextView = itemView.findViewById(R.id.comboCount)
        var productdetail: ImageView = itemView.findViewById(R.id.productdetail)
        var editBtn: LinearLayout = itemView.findViewById(R.id.edit_btn)
        var deleteBtn: LinearLayout = itemView.findViewById(R.id.delete_btn)
        var refreshBtn: LinearLayout = itemView.findViewById(R.id.refresh_btn)
        /**
         * Holds the watcher added by the latest bind, or null before the first bind.
         */
        var textWatcher: TextWatcher? = null
    }

    /**
     * Replaces the list and rebinds every row. lastEditedViewHolder is not cleared here.
     */
    fun updateData(newData: List<ComboPackResponse>) {
        data = newData
        notifyDataSetChanged()
    }
}
