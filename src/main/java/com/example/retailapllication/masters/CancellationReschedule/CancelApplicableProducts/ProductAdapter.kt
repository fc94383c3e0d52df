/*
 * Lists products with a checkbox each and keeps their checked state in a caller-supplied list
 * indexed by row position. Each checkbox listener writes into that list. Products whose
 * cancelAvailable is Y are checked automatically the first time they are bound and recorded by id.
 * Callers read the checked products, and the recorded products the user later unchecked, through
 * the two getters at the end.
 */
package com.example.retailapllication.masters.CancellationReschedule.CancelApplicableProducts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.ProductWiseOfferRes

class ProductAdapter(
    private val products: List<ProductWiseOfferRes>,
    private var selectionState: MutableList<Boolean>
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    /**
     * Holds the ids auto-checked on first bind. The set is never cleared, so a product that is
     * rebound or whose state is replaced is not checked again. A product never scrolled into view
     * is never recorded.
     */
    private val previouslyCheckedProducts = mutableSetOf<String>() // To track checked products

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productName)
        val sl_No: TextView = itemView.findViewById(R.id.sl_No)
        val selectIndividualCheckBox: CheckBox = itemView.findViewById(R.id.selectIndividualCheckBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cancel_applicable_rec_products_card, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]

        val concatName = "${product.prodName} (${product.size} ${product.uomName})"
        holder.productName.text = concatName ?: "Unknown"
        holder.sl_No.text = (position + 1).toString()

        // Detach the recycled listener so it doesn't write into another row's state
        holder.selectIndividualCheckBox.setOnCheckedChangeListener(null)
        // Runs while no listener is attached, so restoring the stored state does not write it
        // back.
        holder.selectIndividualCheckBox.isChecked = selectionState[position]
        holder.selectIndividualCheckBox.setOnCheckedChangeListener { _, isChecked ->
            selectionState[position] = isChecked
        }

        // Track previously checked products
        if (product.cancelAvailable.equals("Y", ignoreCase = true)) {
            // The listener is already attached, so a change to checked here also sets
            // selectionState[position] to true. Only the first bind of a product marks it.
            if (previouslyCheckedProducts.add(product.prodId)) {
                holder.selectIndividualCheckBox.isChecked = true
            }
        }
    }

    override fun getItemCount(): Int = products.size

    fun updateSelectionState(newSelectionState: MutableList<Boolean>) {
        // Replaces the state list but keeps the recorded ids. The new list must be at least as
        // long as the product list.
        selectionState = newSelectionState
        notifyDataSetChanged()
    }

    fun getSelectedProducts(): List<ProductWiseOfferRes> {
        // Keeps products whose index is true in the current state list. For A, B, C with states
        // true, false, true, it returns A and C.
        return products.filterIndexed { index, _ -> selectionState[index] }
    }

    fun getNotApplicableProducts(): List<ProductWiseOfferRes> {
        // Recorded ids minus the currently checked ids. If A and C were auto-checked and the user
        // unchecked C, this returns only C.
        val currentlyCheckedProducts = getSelectedProducts().map { it.prodId }.toSet()
        val notApplicableProducts = previouslyCheckedProducts - currentlyCheckedProducts
        return products.filter { it.prodId in notApplicableProducts }
    }
}
