/*
 * Supplies a RecyclerView with an endless run of image slides. The item count is reported as
 * Int.MAX_VALUE, and each position is folded onto the images list by modulo, so scrolling never
 * reaches an end. Each bound slide shows its drawable, and a tap on the slide2 image opens
 * ReferAndEarnActivity through the supplied context.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R

class ImagePagerAdapter(private val images: List<Int>, private val context: Context) :
    RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_slider, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // With 3 images, position 7 maps to index 1; an empty list makes this a modulo by zero,
        // which throws.
        val actualPosition = position % images.size
        holder.imageView.setImageResource(images[actualPosition])

        holder.imageView.setOnClickListener {
            if (images[actualPosition] == R.drawable.slide2) {
                val intent = Intent(context, ReferAndEarnActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int = Int.MAX_VALUE

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
