package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.example.retailapllication.R
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.flexbox.FlexboxLayout
import java.util.Locale

class SalessetupNew : AppCompatActivity() {

    private lateinit var subcategoryLayoutTemplate: LinearLayout



    private lateinit var subcategoryLayoutTemplate1: LinearLayout



    private lateinit var subcatbgMain: LinearLayout
    private lateinit var overallSubCatbgcolor: LinearLayout
    private lateinit var subcatoverallbgMain: LinearLayout
    lateinit var subcatbgAuto: AutoCompleteTextView
    lateinit var subcatoverallbgAuto: AutoCompleteTextView

    var selectedsubcatFontRes: MutableList<SetUpFontResponse> = mutableListOf()

    var selectedsubcatColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedsubcatColorBgRes: MutableList<SetupColorResponse> = mutableListOf()


    /**
     * Rebuilds the seven sample subcategory rows from the ticked options: TextCapitalize
     * uppercases names, Background colors each row, OverallBackground colors the panel behind
     * them.
     */
    internal fun setlayoutsubcategoryChecked(checked: List<ComponentOptionsDetail>, componentName: String) {
        Log.e("componentName", "Invalid color code: $componentName")

        val subcategoryList = listOf("SubCategory 1", "SubCategory 2", "SubCategory 3", "SubCategory 4", "SubCategory 5", "SubCategory 6", "SubCategory 7")

        // Option names are lowercased here and each lookup below lowercases its literal, so
        // matching ignores case; a null name becomes "" and matches nothing.
        val checkedNames = checked.map { it.optionName?.lowercase() ?: "" }


        // Rows are rebuilt from scratch on every call so repeated calls never stack duplicates.
        subcategoryLayoutTemplate.removeAllViews()
        for (itemsub in subcategoryList) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.sub_category_api_1, subcategoryLayoutTemplate, false)

            val subcatName = view.findViewById<TextView>(R.id.Sub_txt_categ)
            val subCategoryBg = view.findViewById<LinearLayout>(R.id.subCategoryBg)

            // Only the first selected entry counts; with none, white background, Roboto and white
            // overall background are used. A value Color.parseColor cannot read throws
            // IllegalArgumentException and stops the rebuild partway.
            val subBgColor = selectedsubcatColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
            val overallbg = selectedsubcatColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
            val font = selectedsubcatFontRes.firstOrNull()?.sessionFont ?: "Roboto"

            if ("TextCapitalize".lowercase() in checkedNames) {
                if ("Background".lowercase() in checkedNames) {
                    subcatbgMain.visibility = View.VISIBLE
                    subCategoryBg.setBackgroundColor(Color.parseColor(subBgColor))
                    subcatName.text = itemsub.uppercase()
                    // Text contrast is picked only for exact white (any case); every other
                    // background, light ones included, gets white text.
                    if (subBgColor.equals("#FFFFFF", ignoreCase = true)) {
                        subcatName.setTextColor(Color.BLACK)
                    } else {
                        subcatName.setTextColor(Color.WHITE)
                    }
                } else {
                    // Unticking Background also drops the chosen color and clears its input, so
                    // ticking it again starts from the white default rather than the old color.
                    subcatbgAuto.text.clear()
                    selectedsubcatColorRes.clear()
                    subcatbgMain.visibility = View.GONE
                    subcatName.text = itemsub.uppercase()
                    subcatName.setTextColor(Color.BLACK)
                }
            } else {
                if ("Background".lowercase() in checkedNames) {
                    subcatbgMain.visibility = View.VISIBLE
                    subcatName.text = itemsub
                    subCategoryBg.setBackgroundColor(Color.parseColor(subBgColor))
                    if (subBgColor.equals("#FFFFFF", ignoreCase = true)) {
                        subcatName.setTextColor(Color.BLACK)
                    } else {
                        subcatName.setTextColor(Color.WHITE)
                    }
                } else {
                    subcatbgAuto.text.clear()
                    selectedsubcatColorRes.clear()
                    subcatbgMain.visibility = View.GONE
                    subcatName.text = itemsub
                    subcatName.setTextColor(Color.BLACK)
                }
            }


            // This check is the same for every row yet runs inside the loop, so the overall panel
            // is set up to seven times per call with the same result.
            if ("OverallBackground".lowercase() in checkedNames) {
                subcatoverallbgMain.visibility = View.VISIBLE
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor(overallbg))
            } else {
                subcatoverallbgMain.visibility = View.GONE
                subcatoverallbgAuto.text.clear()
                selectedsubcatColorBgRes.clear()
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // The tag is set only after a typeface arrives, so rebuilt rows (fresh views with no
            // tag) always request again; a failed request leaves the tag unset and a later call
            // retries.
            setGoogleFontFromSessionFont(subcatName, font)
            subcategoryLayoutTemplate.addView(view)
        }


    }



    private fun updateCheckboxStates(
        checkedNames: List<String>,
        options: List<String>,
        checkboxFlex: FlexboxLayout
    ) {
        // Matching lowercases only the option, so checkedNames must already be lowercase or
        // nothing is enabled.
        options.forEach { option ->
            // Checked options get their checkbox enabled, the rest get it disabled
            val action = if (checkedNames.contains(option.lowercase())) ::enableCheckbox else ::disableCheckbox
            action(option, checkboxFlex)
        }
    }


    internal fun enableCheckbox(optionName: String, flexcheckbox: FlexboxLayout) {
        for (i in 0 until flexcheckbox.childCount) {
            val child = flexcheckbox.getChildAt(i)
            // Every checkbox whose label matches ignoring case is affected, not only the first.
            if (child is CheckBox && child.text.toString().equals(optionName, ignoreCase = true)) {
                child.isEnabled = true               // Enable the checkbox
                child.setTextColor(Color.BLACK)      // Set text color back to black
                child.alpha = 1.0f                   // Restore full opacity
            }
        }
    }

    internal fun disableCheckbox(optionName: String, flexcheckbox: FlexboxLayout) {
        for (i in 0 until flexcheckbox.childCount) {
            val child = flexcheckbox.getChildAt(i)
            if (child is CheckBox && child.text.toString().equals(optionName, ignoreCase = true)) {
                child.isEnabled = false
                child.setTextColor(Color.GRAY)
                // Alpha 0.9 with gray text marks the box as unavailable while keeping it readable.
                child.alpha = 0.9f
            }
        }
    }

    private fun unChecked(optionName: String, flexcheckbox: FlexboxLayout) {
        for (i in 0 until flexcheckbox.childCount) {
            val child = flexcheckbox.getChildAt(i)
            if (child is CheckBox && child.text.toString().equals(optionName, ignoreCase = true)) {
                // Only clears the tick; enabled state and styling are left as they were.
                child.isChecked = false
            }
        }
    }

    fun setGoogleFontFromSessionFont(textView: TextView, sessionFont: String?) {
        val fontName = sessionFont ?: "Roboto"
        // Skips a repeat request when this view already shows the font; the tag holds the family
        // name last applied.
        if (textView.tag == fontName) return

        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            fontName,
            R.array.com_google_android_gms_fonts_certs
        )
        val callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                if (typeface != null) {
                    textView.typeface = typeface
                    textView.tag = fontName
                }
            }

            override fun onTypefaceRequestFailed(reason: Int) {

            }
        }

        // Delivery goes through the main looper, so the callback may touch the TextView directly;
        // it can land after the row was removed and then styles a detached view.
        FontsContractCompat.requestFont(
            this,
            request,
            callback,
            Handler(Looper.getMainLooper())
        )
    }


}
