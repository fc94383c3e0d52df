package com.example.retailapllication.masters.sales_screen_mobile.masters.cancelreschedule.cancelrescheduleproducts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ProductWiseOfferRes

/**
 * Binds one row per product. selectionState must have at least as many entries as products, since
 * rows and getSelectedProducts index it by position.
 */
class ProductAdapterMob(
    private val products: List<ProductWiseOfferRes>,
    private var selectionState: MutableList<Boolean> // Checked state per item
) : RecyclerView.Adapter<ProductAdapterMob.ProductViewHolder>() {
    /**
     * Product ids forced checked because cancelAvailable was "Y". Entries are only ever added, so
     * the set stays filled even after a later updateSelectionState.
     */
    private val previouslyCheckedProducts = mutableSetOf<String>() // Track products that were previously checked

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val selectIndividualCheckBox: CheckBox = itemView.findViewById(R.id.selectIndividualCheckBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.cancel_applicable_rec_products_card_mob, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]

        val uomName = product.uomName
        val size = product.size
        val prodname = product.prodName

        // With null fields the result reads "null (null null)" rather than failing, so the
        // "Unknown" fallback below is never used.
        val concatName = prodname + " (" + size + " "+ uomName + ")"

        holder.productName.text = concatName ?: "Unknown" // Display the concatenated text
        holder.sl_No.text = (position + 1).toString()

        // Detach the listener of a recycled holder before changing its checked state
        holder.selectIndividualCheckBox.setOnCheckedChangeListener(null)

        // Set the checkbox checked state based on selectionState
        holder.selectIndividualCheckBox.isChecked = selectionState[position]

        // Listen for checkbox changes
        holder.selectIndividualCheckBox.setOnCheckedChangeListener { _, isChecked ->
            selectionState[position] = isChecked // Update selection state when checkbox is toggled
        }

        // Handle CancelAvailable logic
        if (product.cancelAvailable.equals("Y", true)) {
            // Set after the listener is attached, so this also writes true into selectionState for
            // this position. Only the first bind of a product marks it.
            if (previouslyCheckedProducts.add(product.prodId)) {
                holder.selectIndividualCheckBox.isChecked = true
            }
        }
    }

    override fun getItemCount(): Int = products.size

    // Method to update the selection state
    fun updateSelectionState(newSelectionState: MutableList<Boolean>) {
        selectionState = newSelectionState
        notifyDataSetChanged() // Refresh RecyclerView after updating selection state
    }

    // Method to get selected products based on checkbox state
    fun getSelectedProducts(): List<ProductWiseOfferRes> {
        // Relies on selectionState and products sharing indexes. A shorter state list throws
        // IndexOutOfBoundsException.
        return products.filterIndexed { index, _ -> selectionState[index] }
    }

    // Products that were checked as cancel-available but are no longer selected
    fun getNotApplicableProducts(): List<ProductWiseOfferRes> {
        val currentlyCheckedProducts = getSelectedProducts().map { it.prodId }.toSet()
        // Set difference: ids that were auto-checked but are no longer selected. For example, {A,
        // B} minus {B} leaves {A}.
        val notApplicableProducts = previouslyCheckedProducts - currentlyCheckedProducts
        return products.filter { notApplicableProducts.contains(it.prodId) }
    }

}
