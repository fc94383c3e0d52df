package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.example.retailapllication.utils.ReceiptFlow

class SalessetupNew () : AppCompatActivity() {
    private lateinit var reprint: ImageView
    private lateinit var datemonth: TextView
    private lateinit var holdicon: RelativeLayout
    private lateinit var addCustomer: LinearLayout
    private lateinit var search: EditText
    private lateinit var timeStart: TextView
    private lateinit var quickadd: ImageView
    private lateinit var dinein: ImageView
    private lateinit var offer: ImageView
    private lateinit var extracharge: ImageView
    private lateinit var takeaway: ImageView
    private lateinit var categoryLayoutTemplate1: LinearLayout
    private lateinit var overallcategbgcolor: LinearLayout


    var defaultselectedcatFontRes: List<SetUpFontResponse> = mutableListOf()
    var defaultselectedcatColorBgRes: List<SetupColorResponse> = mutableListOf()
    var defaultselectedcatColorRes: List<SetupColorResponse> = mutableListOf()

    private val applicationpreferenceData: MutableList<ApplicationPrefferenceMappingMainRes> =
        mutableListOf()
    /**
     * Rebuilds the category strip from the checked options: image side, capitalisation, per-block
     * background, strip background and font. The colors and font come from the first entry of each
     * default list.
     */
    private fun defaultsetlayoutcategoryChecked(
        checkOptionsAll: List<ComponentOptionsDetail>,
        headerTemplateName: String,
    ) {

        Log.e(
            "componentName",
            "Invalid color code: $headerTemplateName"
        )

        val categories = listOf(
            "Category 1",
            "Category 2",
            "Category 3",
            "Category 4",
            "Category 5",
            "Category 6",
            "Category 7",
        )

        // Option names are lowercased here and every literal below is lowercased too, so matching
        // ignores case; a null option name becomes "" and matches nothing.
        val checkedOptions =
            checkOptionsAll.map { it.optionName?.lowercase() ?: "" }
        // Clearing first lets the method run again without stacking duplicate blocks. Each call
        // leaves exactly seven category blocks.
        categoryLayoutTemplate1.removeAllViews()

        // Loop through each category and create a category block
        for (category in categories) {
            // Inflate the category block layout
            val categoryBlock =
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.category_api_1,
                        categoryLayoutTemplate1,
                        false
                    )

            // Find views inside the inflated layout
            val categoryText = categoryBlock.findViewById<TextView>(R.id.txt_categ)
            val circularLeftimage =
                categoryBlock.findViewById<ImageView>(R.id.circularLeftimage)
            val circularRightimage =
                categoryBlock.findViewById<ImageView>(R.id.circularRightimage)
            val categoryBg = categoryBlock.findViewById<LinearLayout>(R.id.CategoryBg)


            // "ImageRight" only counts together with "Image". With neither option checked, both
            // image views keep the visibility from the inflated layout.
            if (checkedOptions.contains("Image".lowercase()) && checkedOptions.contains(
                    "ImageRight".lowercase()
                )
            ) {
                circularLeftimage.visibility = View.GONE
                circularRightimage.visibility = View.VISIBLE
            } else if (checkedOptions.contains("Image".lowercase())) {
                circularRightimage.visibility = View.GONE
                circularLeftimage.visibility = View.VISIBLE
            }

            // This falls back to white when the list is empty or its first entry has a null color.
            // Color.parseColor throws IllegalArgumentException for a malformed string, so a bad
            // stored value stops the whole loop.
            var BackgroundColor = defaultselectedcatColorRes?.firstOrNull()?.backgroundColor
                ?: "#FFFFFF"
            var OverallBackgroundColor =
                defaultselectedcatColorBgRes?.firstOrNull()?.backgroundColor
                    ?: "#FFFFFF"
            var sessionFont =
                defaultselectedcatFontRes?.firstOrNull()?.sessionFont ?: "Roboto"


            if (checkedOptions.contains("TextCapitalize".lowercase())) {

                // ✅ Set the text of the category
                if (checkedOptions.contains("Background".lowercase())) {
                    // The block background uses the category color list
                    // (defaultselectedcatColorRes). The strip background below uses
                    // defaultselectedcatColorBgRes.
                    categoryBg.setBackgroundColor(Color.parseColor(BackgroundColor))

                    // Capitalising only changes the displayed text; the background and text-color
                    // rules match the non-capitalised branch.
                    categoryText.text = category.uppercase()
                    // Only an exact "#FFFFFF" match (ignoring case) gives black text. Any other
                    // string, including "#FFF" or "#FFFFFFFF", gives white text.
                    if (BackgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                        categoryText.setTextColor(Color.BLACK)
                    } else {
                        categoryText.setTextColor(Color.WHITE)
                    }
                } else {
                    categoryText.text = category.uppercase()
                    categoryText.setTextColor(Color.BLACK)
                }

            } else {

                // ✅ Set the text of the category
                if (checkedOptions.contains("Background".lowercase())) {
                    categoryText.text = category
                    categoryBg.setBackgroundColor(Color.parseColor(BackgroundColor))
                    if (BackgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                        categoryText.setTextColor(Color.BLACK)
                    } else {
                        categoryText.setTextColor(Color.WHITE)
                    }
                } else {
                    categoryText.text = category
                    categoryText.setTextColor(Color.BLACK)
                }

            }

            // This is set on every pass with the same value, so the result is the same as setting
            // it once. Without "OverallBackground", white is forced over any earlier color.
            if (checkedOptions.contains("OverallBackground".lowercase())) {
                overallcategbgcolor.setBackgroundColor(
                    Color.parseColor(
                        OverallBackgroundColor
                    )
                )
            } else {
                overallcategbgcolor.setBackgroundColor(
                    Color.parseColor(
                        "#FFFFFF"
                    )
                )
            }
            // The font is applied per block, after the text is set, so uppercase and plain labels
            // both get it.
            setGoogleFontFromSessionFont(categoryText, sessionFont)

            // Add the populated category block to the category layout
            categoryLayoutTemplate1.addView(categoryBlock)
        }
    }



    /**
     * Sets navbar icon visibility from the checked options for the template named by
     * headerTemplateName. Any template name not handled below returns without touching a view.
     */
    private fun defaultsetlayoutnavbarChecked(
        checkOptionsAll: List<ComponentOptionsDetail>,
        headerTemplateName: String,

    ) {

        val checkedOptions =
            checkOptionsAll.map { it.optionName?.lowercase() ?: "" }
        // Dine In and Take away need the "Booking Type" application preference as well as the
        // checked option. Either one alone keeps the icon hidden.
        var dineinenable = ReceiptFlow()
            .isapplicationPreference(
                "Booking Type", "Dine In",
                applicationpreferenceData
            )
        var takeawayenable = ReceiptFlow()
            .isapplicationPreference(
                "Booking Type", "Take away",
                applicationpreferenceData
            )

// Navbar1 / Navbar2
        if (headerTemplateName.equals("Navbar1", ignoreCase = true) || headerTemplateName.equals(
                "Navbar2",
                ignoreCase = true
            )
        ) {
            addCustomer.visibility =
                if (checkedOptions.contains("addCustomer".lowercase())) View.VISIBLE else View.GONE
            search.visibility =
                if (checkedOptions.contains("search".lowercase())) View.VISIBLE else View.GONE

            holdicon.visibility =
                if (checkedOptions.contains("hold".lowercase())) View.VISIBLE else View.GONE
            reprint.visibility =
                if (checkedOptions.contains("reprint".lowercase())) View.VISIBLE else View.GONE
            quickadd.visibility =
                if (checkedOptions.contains("quickadd".lowercase())) View.VISIBLE else View.GONE

            dinein.visibility =
                if (dineinenable && checkedOptions.map { it.lowercase() }
                        .contains("dinein")) View.VISIBLE else View.GONE
            takeaway.visibility =
                if (takeawayenable && checkedOptions.map { it.lowercase() }
                        .contains("takeaway")) View.VISIBLE else View.GONE
            offer.visibility =
                if (checkedOptions.contains("offer".lowercase())) View.VISIBLE else View.GONE
            extracharge.visibility =
                if (checkedOptions.contains("extracharge".lowercase())) View.VISIBLE else View.GONE
        }
// Combo2Navbar1 / Combo1Navbar1
        else if (headerTemplateName.equals(
                "Combo2Navbar1",
                ignoreCase = true
            ) || headerTemplateName.equals(
                "Combo1Navbar1",
                ignoreCase = true
            )
        ) {
            // The combo templates never touch addCustomer, search or holdicon, so those views keep
            // whatever visibility they had before this call.
            reprint.visibility =
                if (checkedOptions.contains("reprint".lowercase())) View.VISIBLE else View.GONE
            quickadd.visibility =
                if (checkedOptions.contains("quickadd".lowercase())) View.VISIBLE else View.GONE

            dinein.visibility =
                if (dineinenable && checkedOptions.map { it.lowercase() }
                        .contains("dinein")) View.VISIBLE else View.GONE
            takeaway.visibility =
                if (takeawayenable && checkedOptions.map { it.lowercase() }
                        .contains("takeaway")) View.VISIBLE else View.GONE
            offer.visibility =
                if (checkedOptions.contains("offer".lowercase())) View.VISIBLE else View.GONE
            extracharge.visibility =
                if (checkedOptions.contains("extracharge".lowercase())) View.VISIBLE else View.GONE
            // Returning here means the combo templates skip everything after this if/else chain.
            return
        } else {
            return
        }

// Time and date display, only for Navbar1 / Navbar2
        if (headerTemplateName.equals("Navbar1", ignoreCase = true)) {
            timeStart.visibility =
                if (checkedOptions.contains("timestamp".lowercase())) View.VISIBLE else View.VISIBLE
            datemonth.visibility =
                if (checkedOptions.contains("datemonth".lowercase())) View.VISIBLE else View.VISIBLE
        } else {
            timeStart.visibility = View.GONE
            datemonth.visibility = View.GONE
        }
    }



}
