/*
 * Supplies string rows for a spinner or dropdown on the simple offer screen. It restyles every row
 * the base ArrayAdapter builds, so the closed view and the open list both use dark-blue text in
 * the inter_600 font at 14sp.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.bundleoffermobscreen

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.example.retailapllication.R

class SimpleOfferDiscountAdapter(
    simpleOffer: SimpleOffer,
    resource: Int,
    objects: MutableList<String>
) : ArrayAdapter<String>(simpleOffer, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The resource layout must have a TextView at its root, or this cast fails. Rows may come
        // back recycled from convertView, so the style is set again on every call.
        val view = super.getView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_blue))
        view.typeface = ResourcesCompat.getFont(context, R.font.inter_600)
        // TextView.setTextSize(float) takes scaled pixels, so 14f follows the user's font-size
        // setting.
        view.textSize = 14f
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_blue))
        view.typeface = ResourcesCompat.getFont(context, R.font.inter_600)
        view.textSize = 14f
        return view
    }
}
