package com.example.retailapllication.ab_Integration

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.retailapllication.R
import com.example.retailapllication.bean.SetupColorResponse

/**
 * Draws each theme with its name and two tinted swatches, for the closed field and for the
 * drop-down list alike.
 */
class ThemeSpinnerAdapter(
    private val screen: SalessetupNew,
    themeList: List<SetupColorResponse>,
    resource: Int
) : ArrayAdapter<SetupColorResponse>(screen, resource, themeList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createCustomView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createCustomView(position, convertView, parent)
    }

    private fun createCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused, so every field below is set again for each position.
        val view: View = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.spinner_image_item, parent, false)

        // Get the current item (the setup color response)
        val currentItem = getItem(position)

        // Find views from the layout
        val bgImageView: ImageView = view.findViewById(R.id.bgImage)
        val fontImageView: ImageView = view.findViewById(R.id.fontImage)
        val tvThemeName: TextView = view.findViewById(R.id.dropdownName)

        // Set the theme name
        val themeName = currentItem?.themeName ?: "Unknown"
        tvThemeName.text = themeName

        // Get font color and background color from the response
        val fontColorStr = currentItem?.fontColor
        val bgColorStr = currentItem?.backgroundColor

        // Parse font color or use default black
        val fontColor = try {
            // Only strings starting with "#" are passed to parseColor; anything else gets the
            // fallback colour.
            if (!fontColorStr.isNullOrBlank() && fontColorStr.startsWith("#")) {
                Color.parseColor(fontColorStr)  // Parse hex color
            } else {
                ContextCompat.getColor(screen, R.color.black)  // Default to black
            }
        } catch (e: IllegalArgumentException) {
            ContextCompat.getColor(screen, R.color.black)  // Default to black on error
        }
        fontImageView.backgroundTintList = ColorStateList.valueOf(fontColor)

        // Parse background color or use default gradient color
        val bgColor = try {
            // Same rule as the font colour, but the fallback is gradientcolor.
            if (!bgColorStr.isNullOrBlank() && bgColorStr.startsWith("#")) {
                Color.parseColor(bgColorStr)  // Parse hex color
            } else {
                ContextCompat.getColor(screen, R.color.gradientcolor)  // Default gradient color
            }
        } catch (e: IllegalArgumentException) {
            ContextCompat.getColor(screen, R.color.gradientcolor)  // Default gradient color on error
        }
        bgImageView.backgroundTintList = ColorStateList.valueOf(bgColor)

        return view
    }
}
