/*
 * Shows each combo pack as a RecyclerView row with its serial number, editable name and set count,
 * and lets the user view its products, rename it, deactivate it or restore it. Binding a row wires
 * its buttons. Edit makes the name field editable and passes the combo id and text to the
 * ComboPack screen through onComboNameUpdated, and a text watcher keeps passing the name as it
 * changes. Delete posts the whole combo as JSON to deleteCombo, and refresh calls
 * deleteComboMaster with status "A"; on a successful reply either one starts ComboPack again so
 * the list reloads. One shared lastEditedViewHolder keeps a single row's name looking editable at
 * a time.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.offers.combopack

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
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

import androidx.annotation.RequiresApi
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
 * Both context and comboUpdateListener are the ComboPack screen: one shows toasts, dialogs and
 * restarts, the other receives name edits. UserTypeName, configname, updateaccess and deleteaccess
 * decide whether the edit and delete buttons are enabled, and width is compared with "Mobile" when
 * the product dialog is inflated.
 */
class ComboPackAdapterMY(
    var data: List<ComboPackResponse>,
    var width: String,
    var context: ComboPack,
    var userId: Int,
    private val comboUpdateListener: ComboPack,
    var configname:String,
    var UserTypeName:String,
    var updateaccess:String,
    var deleteaccess:String
) : RecyclerView.Adapter<ComboPackAdapterMY.ViewHolder>() {

    /**
     * The row whose name field was last put in edit mode. Editing another row resets this one's
     * border and focusability, and delete or refresh clears it. It holds a view holder, which may
     * since have been rebound to another item.
     */
    private var lastEditedViewHolder: ViewHolder? = null
    /**
     * Shared by all rows, so it holds the latest text typed in any row, not in a particular one.
     */
    private var editTextcombo = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view is inflated without attaching it, as RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.combopackrecycler, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder; nameWatcher keeps the watcher added at the last
     * bind so the next bind can remove it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var serialNo: TextView = itemView.findViewById(R.id.serialNo)
        var comboName: EditText = itemView.findViewById(R.id.comboName)
        var comboCount: TextView = itemView.findViewById(R.id.comboCount)
        var productdetail: ImageView = itemView.findViewById(R.id.productdetail)

        var editBtn: LinearLayout = itemView.findViewById(R.id.edit_btn)
        var deleteBtn: LinearLayout = itemView.findViewById(R.id.delete_btn)
        var refreshBtn: LinearLayout = itemView.findViewById(R.id.refresh_btn)
        var nameWatcher: TextWatcher? = null

    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Every listener below captures this item, so a click acts on the combo shown at bind
        // time.
        val selecteddata = data[position]
        // Serial numbers start at 1: position 0 shows "1", position 4 shows "5".
        holder.serialNo.text = (position + 1).toString()
        // The old watcher must go before setText, or setting the new name would report it as an
        // edit for the item this holder showed before.
        holder.nameWatcher?.let { holder.comboName.removeTextChangedListener(it) }
        holder.comboName.setText(selecteddata.comboName ?: "")
        // A null setCount shows "0".
        holder.comboCount.text = (selecteddata.setCount ?: 0).toString()
        holder.productdetail.setOnClickListener {
            // Only the first inward detail's products are shown. With two inward details of three
            // products each, the dialog lists the three of the first; a null or empty list leads
            // to the no-data image.
            val comboDetails =
                selecteddata.comboInwardDetails?.firstOrNull()?.comboDetailKts ?: emptyList()
            showProductDetails(comboDetails)
        }

        // For an Employee in the "Combo Product" config, updateaccess "Y" enables edit and any
        // other value disables it. For other users this bind leaves isEnabled unchanged, so the
        // holder keeps whatever state it had.
        if (UserTypeName=="Employee" && configname=="Combo Product")
        {
            if (updateaccess=="Y")
            {
                holder.editBtn.isEnabled=true
            }
            else
            {
                holder.editBtn.isEnabled=false
            }
        }
        // Same rule for delete, driven by deleteaccess.
        if (UserTypeName=="Employee" && configname=="Combo Product")
        {
            if (deleteaccess=="Y")
            {
                holder.deleteBtn.isEnabled=true
            }
            else
            {
                holder.deleteBtn.isEnabled=false
            }
        }
        // "A" shows edit and delete, "D" shows refresh. Any other status leaves the visibility set
        // by the holder's previous bind.
        when (selecteddata.activeStatus) {
            "A" -> {
                holder.deleteBtn.visibility = View.VISIBLE
                holder.editBtn.visibility = View.VISIBLE
                holder.refreshBtn.visibility = View.GONE
            }
            "D" -> {
                holder.deleteBtn.visibility = View.GONE
                holder.editBtn.visibility = View.GONE
                holder.refreshBtn.visibility = View.VISIBLE
            }

        }
        holder.deleteBtn.setOnClickListener {
            // The row switches to the deactivated look at once, before the server replies, then
            // the edited row's highlight is cleared and the keyboard hidden.
            holder.deleteBtn.visibility=View.GONE
            holder.editBtn.visibility=View.GONE
            holder.refreshBtn.visibility=View.VISIBLE
            lastEditedViewHolder?.comboName?.setBackgroundResource(R.drawable.grey_bordernewwhite)
            lastEditedViewHolder=null
            disableKeyboard(holder.comboName)
            deleteComboproduct(selecteddata)

        }
        // Refresh restores the buttons, then sends the combo's status back to "A" and reloads the
        // list once that is answered, as delete does.
        holder.refreshBtn.setOnClickListener {
            holder.deleteBtn.visibility=View.VISIBLE
            holder.editBtn.visibility=View.VISIBLE
            holder.refreshBtn.visibility=View.GONE
            lastEditedViewHolder?.comboName?.setBackgroundResource(R.drawable.grey_bordernewwhite)
            lastEditedViewHolder=null
            disableKeyboard(holder.comboName)
            // A null comboId is sent as an empty string; the status argument "A" marks the combo
            // active again.
            APIClientNew.getapiClient().getapiInterface().deleteComboMaster(selecteddata.comboId ?: "", "A", userId)
                .enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        if (response.isSuccessful) {
                            Toast.makeText(context, response.body()?.response, Toast.LENGTH_SHORT).show()
                            // Starting ComboPack again is what reloads the list; this adapter's
                            // data is not changed here.
                            context.startActivity(Intent(context,ComboPack::class.java))
                        } else {
                            // On a failed or unsuccessful call the buttons stay as already
                            // switched, so the row can differ from the server until the list
                            // reloads.
                            Toast.makeText(context, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Toast.makeText(context, "Response is On Failure", Toast.LENGTH_SHORT).show()
                    }
                })

        }
        // Edit returns the previously edited row to read-only, then highlights this row, gives it
        // focus and the keyboard, and puts the cursor at the end.
        holder.editBtn.setOnClickListener {
            lastEditedViewHolder?.comboName?.apply {
                setBackgroundResource(R.drawable.grey_bordernewwhite)

                // A non-focusable field ignores taps, which the name click listener relies on
                // through isFocusable.
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
            }

            holder.comboName.setBackgroundResource(R.drawable.grey_bordernew)

            holder.comboName.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isCursorVisible = true
            }

            holder.comboName.requestFocus()
            val imm =
                holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(holder.comboName, InputMethodManager.SHOW_IMPLICIT)
            // The cursor goes after the last character: for "Festive Pack", length 12, the
            // selection is 12.
            holder.comboName.setSelection(holder.comboName.text.length)
            lastEditedViewHolder = holder

            var selectedcomboName = holder.comboName.text.toString()
            // The current name is reported at once, so the listener has it even if the user
            // changes nothing.
            comboUpdateListener.onComboNameUpdated(
                selecteddata.comboId ?: "",
                selectedcomboName
            )
        }

        // While the field is read-only a click does nothing; after edit, a click brings back focus
        // and the keyboard, for example after disableKeyboard hid them.
        holder.comboName.setOnClickListener {
            if (holder.comboName.isFocusable) {
                holder.comboName.requestFocus()
                val imm =
                    holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(holder.comboName, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Each bind replaces the holder's earlier watcher, so a recycled holder reports edits
        // only for the item it currently shows.
        val nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The watcher is removed before a later bind calls setText, so binding a row does not
            // report its name as an update.
            override fun afterTextChanged(s: Editable?) {
                // Each change reports the full current text with this row's combo id, not just the
                // typed characters.
                editTextcombo = s.toString()
                comboUpdateListener.onComboNameUpdated(
                    selecteddata.comboId ?: "",
                    editTextcombo
                )

            }
        }
        holder.comboName.addTextChangedListener(nameWatcher)
        holder.nameWatcher = nameWatcher
    }

    /**
     * Serializes the combo into nested JSON matching ComboPackResponse: the combo, its inward
     * details and each detail's products, with every null field sent as "". The JSON goes as a
     * string to deleteCombo, and a successful reply restarts ComboPack.
     */
    private fun deleteComboproduct(selecteddata: ComboPackResponse) {
        val json = JSONObject()
        // If a put throws, the remaining fields are skipped and whatever json already holds is
        // still logged and sent.
        try {
            json.put("ComboId", selecteddata.comboId ?: "")
            json.put("UpdatedBy", userId)
            val comboInwardDetailsArray = JSONArray()
            // A null comboInwardDetails is sent as an empty array, as the product detail dialog
            // treats it as empty.
            for (item in selecteddata.comboInwardDetails ?: emptyList()) {
                val comboInwardDetailJson = JSONObject()
                comboInwardDetailJson.put("ComboId", item.comboId ?: "")
                comboInwardDetailJson.put("ComboInwardDtlId", item.comboInwardDtlId ?: "")
                comboInwardDetailJson.put("QRCode", item.qRCode ?: "")
                comboInwardDetailJson.put("ReceivedQty", item.receivedQty ?: "")
                comboInwardDetailJson.put("BalanceQty", item.balanceQty ?: "")
                comboInwardDetailJson.put("IssuedQty", item.issuedQty ?: "")
                comboInwardDetailJson.put("OfferPrice", item.offerPrice ?: "")
                comboInwardDetailJson.put("TotalSellPrice", item.totalSellPrice ?: "")

                val comboDetailsArray = JSONArray()
                // An inward detail without comboDetailKts is sent with an empty array, as the
                // product detail dialog treats it as empty.
                for (comboDetail in item.comboDetailKts ?: emptyList()) {
                    val comboDetailJson = JSONObject().apply {
                        put("ComboInwardDtlId", comboDetail.comboInwardDtlId ?: "")
                        put("ProdId", comboDetail.prodId ?: "")
                        put("InwardDtlId", comboDetail.inwardDtlId ?: "")
                        put("ComboQty", comboDetail.comboQty ?: "")
                        put("ProdName", comboDetail.prodName ?: "")
                        put("VariantName", comboDetail.variantName ?: "")
                        put("MRP", comboDetail.mrp ?: "")
                        put("SellPrice", comboDetail.sellPrice ?: "")
                        put("InwardPrice", comboDetail.inwardPrice ?: "")
                        put("OfferPrice", comboDetail.offerPrice ?: "")
                        put("UomName", comboDetail.uomName ?: "")
                        put("Size", comboDetail.size ?: "")
                        put("ManufDate", comboDetail.manufDate ?: "")
                        put("ExpDate", comboDetail.expDate ?: "")
                        put("OnePc", comboDetail.onePc ?: "")
                        put("Stock", comboDetail.stock ?: "")
                    }
                    comboDetailsArray.put(comboDetailJson)
                }

                comboInwardDetailJson.put("ComboDetails", comboDetailsArray)
                comboInwardDetailsArray.put(comboInwardDetailJson)
            }

            json.put("ComboInwardDetails", comboInwardDetailsArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.d("jsondatanew", "deleteComboproduct: $json")
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().deleteCombo(json.toString())
        call.enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                if (response.isSuccessful) {

                    // The server's own message is shown as the toast.
                    Toast.makeText(context, response.body()!!.response, Toast.LENGTH_SHORT).show()
                    context.startActivity(Intent(context,ComboPack::class.java))
                } else {
                    Toast.makeText(context, "Response is Not Successful", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Toast.makeText(context, "Response is On Failure", Toast.LENGTH_SHORT).show()
                Log.e("comboPost", "Failed to make API call", t)
            }
        })

    }

    /**
     * Clears focus first, then hides the keyboard through the field's window token using the
     * ComboPack context.
     */
    private fun disableKeyboard(disabledkey: EditText) {
        disabledkey.clearFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(disabledkey.windowToken, 0)
    }

    @SuppressLint("MissingInflatedId", "InflateParams")
    private fun showProductDetails(comboDetailKts: List<ComboDetailKt>) {

        val productNameBuilder = StringBuilder()
        val uomNameBuilder = StringBuilder()
        for (comboDetailKt in comboDetailKts) {


            val productname=comboDetailKt.prodName
            val varientName=comboDetailKt.variantName
            val uom = comboDetailKt.uomName
            val size = comboDetailKt.size

            Log.d("varientnameofcombo", "onBindViewHolder: $productname($varientName $size $uom )")
            productNameBuilder.append("$productname ( $varientName )\n" )
            uomNameBuilder.append("$size ( $uom )\n")

        }
        val productName = productNameBuilder.toString()
        val uomNameString = uomNameBuilder.toString()
        val builder = AlertDialog.Builder(context)
        val dialogView: View
        // The layout is inflated with a null parent because the AlertDialog supplies its own
        // container.
        if (width == "Mobile") {
            dialogView = LayoutInflater.from(context)
                .inflate(R.layout.product_details_recycler_eye, null)
        } else {
            dialogView = LayoutInflater.from(context)
                .inflate(R.layout.product_details_recycler_eye, null)
        }

        builder.setView(dialogView)

        val dialogCombo = builder.create()
        val closebtn: LinearLayout = dialogView.findViewById(R.id.close_btn)
        val layoutvisible: LinearLayout = dialogView.findViewById(R.id.layoutvisible)
        val nodata:ImageView=dialogView.findViewById(R.id.nodata)
        val productname: TextView = dialogView.findViewById(R.id.product_name)
        val uomName: TextView = dialogView.findViewById(R.id.uomName)
        productname.text = productName
        uomName.text = uomNameString
        // An empty list hides the product text and shows the no-data image instead.
        if (comboDetailKts.isNotEmpty()) {
            layoutvisible.visibility = View.VISIBLE
            nodata.visibility=View.GONE
        } else {
            layoutvisible.visibility = View.GONE
            nodata.visibility=View.VISIBLE
        }

        // Closing just dismisses the dialog; nothing is sent or changed.
        closebtn.setOnClickListener {
            dialogCombo.dismiss()
        }
        dialogCombo.show()

    }

    override fun getItemCount(): Int {
        // Reflects the list given last, in the constructor or updateData.
        return data.size
    }

    /**
     * Replaces the whole list and redraws every row, so each visible row is bound again and gets a
     * fresh watcher.
     */
    fun updateData(newData: List<ComboPackResponse>) {
        data = newData
        notifyDataSetChanged()
    }
}
