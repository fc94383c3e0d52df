/*
 * Shows material-issue rows in a RecyclerView, each with a numbered recipe name and quantity.
 * Tapping a row's edit area passes that row to the caller's callback. Tapping its details area
 * opens a dialog listing the row's product details. Two lists are kept: productList is what is
 * shown, and originalList is the full set that filter reads from. updateList replaces both, so a
 * later filter searches the new data; the list passed to the constructor is itself cleared and
 * refilled by these calls.
 */
package com.example.retailapllication.ab_Integration

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.bean.MaterialIssuseRes
import com.example.retailapllication.bean.MaterialProductDetail

class MaterialMainAdapter (
    var context: Context,
    private var productList: MutableList<MaterialIssuseRes>,
    private val editData: EditProductIteminterface,
) : RecyclerView.Adapter<MaterialMainAdapter.ViewHolder>() {

    /**
     * Starts as a copy of the initial productList and is replaced by updateList, so filter always
     * has the full set of rows to read from.
     */
    private var originalList: MutableList<MaterialIssuseRes> = productList.toMutableList()
    /**
     * Holds the most recently built details dialog; code checks isInitialized before reading it,
     * so it is safe to use before the first tap.
     */
    lateinit var eyeviewDialog: AlertDialog

    /**
     * A fun interface, so callers can pass a lambda that receives the tapped row.
     */
    fun interface EditProductIteminterface{
        fun editProduct(data:MaterialIssuseRes)
    }

    /**
     * Finds each child view once per inflated row so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var custprodName: TextView = itemView.findViewById(R.id.custprodName)
        var custprodcount: TextView = itemView.findViewById(R.id.custprodcount)
        var productdetails: LinearLayout = itemView.findViewById(R.id.productdetails)
        var editLL: LinearLayout = itemView.findViewById(R.id.editLL)

        var addproductdetails: LinearLayout = itemView.findViewById(R.id.addproductdetails)
        var addcustprodcount: EditText = itemView.findViewById(R.id.addcustprodcount)
        var addcustprodName: TextView = itemView.findViewById(R.id.addcustprodName)

        var parent1: LinearLayout = itemView.findViewById(R.id.parent1)
        var parent2: LinearLayout = itemView.findViewById(R.id.parent2)
        var parent3: LinearLayout = itemView.findViewById(R.id.parent3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.material_layout_rec, parent, false)
        return ViewHolder(view)
    }

    /**
     * Visibility is set on every bind because holders are reused, so a recycled row must not keep
     * another row's state; the add fields and parent3 are always hidden here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = productList[position]
        holder.custprodName.visibility = View.VISIBLE
        holder.custprodcount.visibility = View.VISIBLE
        holder.parent1.visibility = View.VISIBLE
        holder.parent2.visibility = View.VISIBLE

        holder.parent3.visibility = View.GONE
        holder.addcustprodcount.visibility = View.GONE
        holder.addcustprodName.visibility = View.GONE

        // Numbering follows the position in the current list, so after filtering the first match
        // shows "1. " and a null name shows just "1. ".
        holder.custprodName.text = "${position + 1}. ${data.recipeName ?: ""}"
        holder.custprodcount.text = "${data.recipeQty ?: 0}"

        // The lambda captures this bind's row, so the callback gets the item shown, not a position
        // looked up later.
        holder.editLL.setOnClickListener { editData.editProduct(data) }

        holder.productdetails.setOnClickListener {
            getProductDetails(data)
        }
    }

    override fun getItemCount(): Int = productList.size

    /**
     * Opens the dialog only when the row has at least one product detail; otherwise it shows a
     * toast.
     */
    fun getProductDetails(data: MaterialIssuseRes?) {
        if(data != null && !data.productDetail.isNullOrEmpty()) {
            // Returns early while a dialog is already showing, so rapid taps do not stack dialogs.
            if (this::eyeviewDialog.isInitialized && eyeviewDialog.isShowing) return

            val newView = LayoutInflater.from(context).inflate(R.layout.eyeviewdialog_rec, null)
            eyeviewDialog =
                AlertDialog.Builder(context).setView(newView).create()
            eyeviewDialog.show()

            val closeBtn = newView.findViewById<RelativeLayout>(R.id.closeRlt)
            val activityName = newView.findViewById<TextView>(R.id.activityname)
            val noDataImg = newView.findViewById<ImageView>(R.id.nodataImg)
            val dynamicContainer = newView.findViewById<LinearLayout>(R.id.dynamicContainer)
            val scrollContainer = newView.findViewById<HorizontalScrollView>(R.id.horizontalonly)
            val horizonalLL = newView.findViewById<LinearLayout>(R.id.horizonalLL)

            // Each detail line is numbered from 1 and labelled with the parent recipe name, with
            // the product's own quantity; a null prodQty shows blank.
            data.productDetail?.forEachIndexed { index, product ->
                val dynamicView = LayoutInflater.from(context)
                    .inflate(R.layout.eye_dynamiccontainer_rec, null)
                dynamicView.findViewById<TextView>(R.id.custprodName).text =
                    "${index + 1}. ${data.recipeName ?: ""}"
                dynamicView.findViewById<TextView>(R.id.custprodcount).text =
                    product.prodQty?.toString() ?: ""
                dynamicContainer.addView(dynamicView)
            }

            activityName.text = "Allocated Product Details"

            // Toggle horizontal scroll bar only if needed
            horizonalLL.post {
                // Runs after layout so both widths are measured; for example, content 900 wide in
                // a 720 wide scroller enables the scroll bar.
                scrollContainer.isHorizontalScrollBarEnabled = horizonalLL.width > scrollContainer.width
            }

            val hasData = !data.productDetail.isNullOrEmpty()
            noDataImg.visibility = if (hasData) View.GONE else View.VISIBLE
            dynamicContainer.visibility = if (hasData) View.VISIBLE else View.GONE

            closeBtn.setOnClickListener { eyeviewDialog.dismiss() }
        }else{
            Toast.makeText(context, "No data available",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Clears and refills both lists in place, then redraws everything.
     */
    fun updateList(newList: List<MaterialIssuseRes>) {
        productList.clear()
        productList.addAll(newList)
        originalList.clear()
        originalList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Keeps rows whose recipeName contains the query, ignoring case; for example, "rice" matches
     * "Fried Rice". Rows with a null name are dropped, and an empty query restores all rows.
     * Returns the number of rows now shown.
     */
    fun filter(query: String): Int {
        val filteredList = if (query.isEmpty()) {
            originalList
        } else {
            originalList.filter {
                it.recipeName?.contains(query, ignoreCase = true) == true
            }
        }

        productList.clear()
        productList.addAll(filteredList)
        notifyDataSetChanged()

        return productList.size
    }

}
