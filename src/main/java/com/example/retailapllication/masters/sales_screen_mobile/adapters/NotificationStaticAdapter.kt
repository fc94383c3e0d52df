/*
 * Shows a fixed list of notification entries in a RecyclerView, one notification_rec_card per
 * StaticDataClassImgName4. onCreateViewHolder inflates the card, and CategoryViewHolder looks up
 * its five views once. onBindViewHolder then fills those views from the item at that position and
 * picks one of two colour schemes from the header text. Tapping a card passes that item's header
 * text to the OnUtilitiesClickListener given at construction, so the caller decides what a tap
 * means.
 */
package com.example.retailapllication.masters.sales_screen_mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.bean.StaticDataClassImgName4

class NotificationStaticAdapter(
    private val context: Context,
    private val categories: List<StaticDataClassImgName4>,
    private val listener: OnUtilitiesClickListener
) : RecyclerView.Adapter<NotificationStaticAdapter.CategoryViewHolder>() {

    /**
     * Callback the hosting screen implements; it receives only the header text of the tapped card,
     * not its position or the item itself.
     */
    interface OnUtilitiesClickListener {
        fun OnUtilitiesClick(categoryName: String)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val notificationIcon: ImageView = itemView.findViewById(R.id.notificationIcon)
        val headderMessage: TextView = itemView.findViewById(R.id.headderMessage)
        val receivedTime: TextView = itemView.findViewById(R.id.receivedTime)
        val descText: TextView = itemView.findViewById(R.id.descText)
        val notificationLL: LinearLayout = itemView.findViewById(R.id.notificationLL)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.notification_rec_card, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.headderMessage.text = category.headertext
        holder.receivedTime.text = category.messageTime
        holder.descText.text = category.description
        holder.notificationIcon.setImageResource(category.imageResource)

        // Highlight if the message is about "Low Stock"
        val headerTextLower = category.headertext.lowercase()
        // The header is lowercased first, so the match ignores case. Because "low" alone is
        // enough, "Low Stock alert" and any other header containing those three letters get the
        // light background with black and gray text, while the rest get the dark gray tint with
        // white text.
        if (headerTextLower.contains("low stock") || headerTextLower.contains("low")) {
            holder.notificationLL.setBackgroundResource(R.drawable.edittext_background)
            holder.headderMessage.setTextColor(context.getColor(R.color.black))
            holder.descText.setTextColor(context.getColor(R.color.gray_7d))
            holder.receivedTime.setTextColor(context.getColor(R.color.gray_7d))
        } else {
            holder.notificationLL.setBackgroundTintList(context.getColorStateList(R.color.dark_gray))
            holder.headderMessage.setTextColor(context.getColor(R.color.white))
            holder.descText.setTextColor(context.getColor(R.color.white))
            holder.receivedTime.setTextColor(context.getColor(R.color.white))
        }

        // Click Event
        holder.notificationLL.setOnClickListener {
            listener.OnUtilitiesClick(category.headertext)
        }
    }

    override fun getItemCount(): Int = categories.size


}
