/*
 * Displays bundle offers in a RecyclerView, one card per offer, showing its name, discount value,
 * quantity, date range and recursive flag. The status "A" or "D" decides whether the edit and
 * delete buttons or the restore button is visible. Delete and restore change the status on the
 * offer object and report it through DeleteProductIteminterface. Edit hands the offer to
 * EditProductIteminterface. The products and categories buttons open dialogs that list the offer's
 * details with repeats removed. setData must run before filter, because filter rebuilds offerList
 * from the copy that setData keeps.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.BundleOfferDetail
import com.example.retailapllication.bean.BundleOfferMainRes

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * offerList is cleared and refilled in place by setData and filter, so the list the caller passes
 * in changes along with the adapter.
 */
class BundleOfferDiscountAdapter(
    private val context: Context,
    private val offerList: MutableList<BundleOfferMainRes>,
    private val deleteproduct: DeleteProductIteminterface,
    private val editData: EditProductIteminterface
) : RecyclerView.Adapter<BundleOfferDiscountAdapter.MyViewHolder>() {

    /**
     * Unfiltered copy of the last setData input, which filter reads from. It starts empty, so
     * calling filter before setData leaves the adapter with no rows.
     */
    private var originalList: MutableList<BundleOfferMainRes> = mutableListOf()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerName: TextView = itemView.findViewById(R.id.offerName)
        val offervalue: TextView = itemView.findViewById(R.id.offervalue)
        val bundleQty: TextView = itemView.findViewById(R.id.bundleQty)
        val recursive: TextView = itemView.findViewById(R.id.recursive)
        val products: LinearLayout = itemView.findViewById(R.id.products)
        val categories:LinearLayout = itemView.findViewById(R.id.categories)
        val range: TextView = itemView.findViewById(R.id.range)
        val editLL: LinearLayout = itemView.findViewById(R.id.editLL)
        val deleteLL: LinearLayout = itemView.findViewById(R.id.deleteLL)
        val refereshbtn: LinearLayout = itemView.findViewById(R.id.refereshbtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.bundle_discount_rec, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val offer = offerList[position]

        // Rows are numbered from position, so the first card reads "1. name"; a null name still
        // shows "1. ".
        holder.offerName.text = "${position + 1}. ${offer.offerName ?: ""}"
        holder.bundleQty.text = offer.quantity.toString()

        val offerType = offer.offerType
        // toInt drops any fraction, so an amount of 12.75 shows as "₹ 12" for type F or "12 %" for
        // type P.
        val offerValue = offer.offerAmt?.toInt() ?: 0
        when (offerType) {
            "F", "f" -> holder.offervalue.text = "₹ $offerValue"
            "P", "p" -> holder.offervalue.text = "$offerValue %"
            else -> holder.offervalue.text = "$offerValue"
        }

        // formatDate returns "" for a blank or unparsable date, so missing dates display as " - ".
        val fromdate = formatDate(offer.offerFrom ?: "")
        val todate = formatDate(offer.offerTo ?: "")
        holder.range.text = "$fromdate - $todate"

        holder.recursive.text = if (offer.recursive == "Y") "True" else "False"

        val status = offer.activeStatus
        Log.d("activestatus","onBindViewHolder: "+status)
        // Any status other than "A" or "D" changes none of the three buttons.
        if (status == "A") {
            // ACTIVE => show delete/edit, hide referesh
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            offer.activeStatus = "A"
        } else if (status == "D") {
            // DELETED => show referesh, hide delete/edit
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            offer.activeStatus = "D"
        }

        // View products details popup
        holder.products.setOnClickListener {
            showDynamicViewProducts(offerList[position].offerDetails)
        }
        // View categories details popup
        holder.categories.setOnClickListener {
            showDynamicViewCategory(offerList[position].offerDetails)
        }

        // Delete action
        holder.deleteLL.setOnClickListener {
            holder.deleteLL.visibility = View.GONE
            holder.editLL.visibility = View.GONE
            holder.refereshbtn.visibility = View.VISIBLE
            offer.activeStatus = "D"
            deleteproduct.deletedata(offer,"D")
        }

        // Reverse (referesh)
        holder.refereshbtn.setOnClickListener {
            holder.deleteLL.visibility = View.VISIBLE
            holder.editLL.visibility = View.VISIBLE
            holder.refereshbtn.visibility = View.GONE
            offer.activeStatus = "A"
            deleteproduct.deletedata(offer,"A")
        }

        // Edit action
        holder.editLL.setOnClickListener {
            editData.editProduct(offer)
        }
    }

    /**
     * Builds one card per distinct prodId, numbered in first-seen order. Details with a null
     * prodId are skipped, and ids are compared as strings. For example, ids 5, 5, 7 give two rows
     * numbered 1 and 2.
     */
    private fun showDynamicViewProducts(offerDetails: List<BundleOfferDetail>?) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the view is handed to the dialog builder through
        // setView.
        val dialogView = inflater.inflate(R.layout.products_details_main_mobile, null)
        val dynamicContainer = dialogView.findViewById<LinearLayout>(R.id.dynamicContainer)
        val noData = dialogView.findViewById<LinearLayout>(R.id.noData)
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        builder.setView(dialogView)
        val dialog = builder.create()

        // Populate the detail rows with unique prodId check
        var siNo = 0
        val uniqueIdFilter = HashSet<String>()

        offerDetails?.forEach { detail ->

            // Check if prdId exists (not null)
            detail.prodId?.let { prdID ->
                // Convert to String for use in HashSet
                val prdIDString = prdID.toString()

                Log.d("AllproductGet", "AllproductIDnew: $prdIDString")

                // Verify whether prdID is already recorded
                if (!uniqueIdFilter.contains(prdIDString)) {
                    // First time encountering prdID => add and increment counter
                    uniqueIdFilter.add(prdIDString)
                    siNo++

                    // Now show this row (detail.prodId is non-null here)
                    val card = inflater.inflate(R.layout.products_details_main_rec_card, null)

                    // Find TextViews
                    val slNo = card.findViewById<TextView>(R.id.SLNOs)
                    val prodNameTextView = card.findViewById<TextView>(R.id.prodname)
                    val uom = card.findViewById<TextView>(R.id.uom)

                    // Basic fields
                    slNo.text = "$siNo"
                    uom.text = detail.uOMName.toString()
                    prodNameTextView.text = "${detail.prodName.toString()}"

                    // Add row into LinearLayout
                    dynamicContainer.addView(card)
                }
            }
        }


        // siNo counts only the rows added, so a null or empty list, or one with no non-null
        // prodId, shows the noData panel instead of the container.
        if (siNo == 0){
            noData.visibility = View.VISIBLE
            dynamicContainer.visibility = View.GONE
        }
        else{
            noData.visibility = View.GONE
            dynamicContainer.visibility = View.VISIBLE
        }

        // The close button is the dialog's only dismiss handler set here; the dialog is built once
        // per tap and not kept.
        closePopUp.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }
    /**
     * Same flow as the products dialog, but keyed by prodCat with prodCatName as the label, and
     * built with the androidx AlertDialog builder.
     */
    private fun showDynamicViewCategory(offerDetails: List<BundleOfferDetail>?) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.category_details_main_mobile, null)
        val dynamicContainer = dialogView.findViewById<LinearLayout>(R.id.dynamicContainer)
        val noData = dialogView.findViewById<LinearLayout>(R.id.noData)
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        builder.setView(dialogView)
        val dialog = builder.create()

        // Populate the detail rows with unique prodCat check
        var siNo = 0
        val uniqueIdFilter = HashSet<String>()

        offerDetails?.forEach { detail ->
            // Check if prodCat exists (not null)
            detail.prodCat?.let { prdID ->
                // Convert to String for use in HashSet
                val prdIDString = prdID.toString()

                Log.d("AllproductGet", "AllproductIDnew: $prdIDString")

                // Verify whether prodCat is already recorded
                if (!uniqueIdFilter.contains(prdIDString)) {
                    // First time encountering prodCat => add and increment counter
                    uniqueIdFilter.add(prdIDString)
                    siNo++

                    // Now show this row (detail.prodCat is non-null here)
                    val card = inflater.inflate(R.layout.category_details_main_rec_card, null)

                    // Find TextViews
                    val slNo = card.findViewById<TextView>(R.id.SLNOs)
                    val cartegoryTextView = card.findViewById<TextView>(R.id.catgeoryName)


                    // Basic fields
                    slNo.text = "$siNo"
                    cartegoryTextView.text = "${detail.prodCatName.toString()}"
                    // Add row into LinearLayout
                    dynamicContainer.addView(card)
                }}
            // This check sits inside the forEach, so it is re-evaluated after every detail. When
            // offerDetails is null or empty it never runs, and both panels keep the visibility set
            // in the layout.
            if (siNo == 0){
                noData.visibility = View.VISIBLE
                dynamicContainer.visibility = View.GONE
            }
            else{
                noData.visibility = View.GONE
                dynamicContainer.visibility = View.VISIBLE
            }

        }


        closePopUp.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Converts "yyyy-MM-dd'T'HH:mm:ss" text to "dd-MM-yyyy". Any parse failure, including an empty
     * string, yields "". SimpleDateFormat.parse reads from the start and may ignore trailing text
     * such as fractional seconds.
     */
    fun formatDate(dateString: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        return try {
            inputFormat.parse(dateString)?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Both lists receive the same offer objects, so status changes made by the row buttons survive
     * later filtering. notifyDataSetChanged rebinds every row.
     */
    fun setData(originalData: List<BundleOfferMainRes>) {
        originalList.clear()
        originalList.addAll(originalData)
        offerList.clear()
        offerList.addAll(originalData)
        notifyDataSetChanged()
    }


    /**
     * An empty query restores every offer. Otherwise the match is a case-insensitive substring
     * test on offerName, so "combo" matches "Summer COMBO", while offers with a null name never
     * match.
     */
    fun filter(query: String) {
        val filteredList = if (query.isEmpty()) {
            // filteredList may be originalList itself, which is safe because only offerList is
            // cleared below.
            originalList
        } else {
            originalList.filter {
                it.offerName?.contains(query, ignoreCase = true) == true
            }
        }

        offerList.clear()
        offerList.addAll(filteredList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = offerList.size
    /**
     * A fun interface lets callers pass a lambda; status is "D" for delete and "A" for restore.
     */
    fun interface DeleteProductIteminterface{
        fun deletedata(data: BundleOfferMainRes,status: String)
    }
    /**
     * Receives the offer object held in the adapter's list, not a copy made here.
     */
    fun interface EditProductIteminterface{
        fun editProduct(data: BundleOfferMainRes)
    }
}
