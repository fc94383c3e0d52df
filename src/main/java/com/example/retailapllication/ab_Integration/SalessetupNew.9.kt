package com.example.retailapllication.ab_Integration

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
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
import com.google.android.flexbox.FlexboxLayout

/**
 * Activity that previews sales-screen components (category tiles, navbar icons) according to the
 * options checked for the selected component.
 */
class SalessetupNew : AppCompatActivity() {

    lateinit var catbgAuto: AutoCompleteTextView
    lateinit var catoverallbgAuto: AutoCompleteTextView

    private lateinit var catbgMain: LinearLayout
    private lateinit var catoverallbgMain: LinearLayout
    private lateinit var overallcategbgcolor: LinearLayout
    private lateinit var categoryLayoutTemplate1: LinearLayout
    private lateinit var categoryLayoutTemplate: LinearLayout
    private lateinit var addCustomer: LinearLayout
    private lateinit var search: EditText
    private lateinit var holdicon: RelativeLayout
    private lateinit var reprint: ImageView
    private lateinit var quickadd: ImageView
    private lateinit var dinein: ImageView
    private lateinit var takeaway: ImageView
    private lateinit var offer: ImageView
    private lateinit var extracharge: ImageView
    private lateinit var timeStart: TextView
    private lateinit var datemonth: TextView
    private lateinit var billingCheckboxFlex: FlexboxLayout

    val selectedcatFontRes = mutableListOf<SetUpFontResponse>()
    val selectedcatColorRes = mutableListOf<SetupColorResponse>()
    val selectedcatColorBgRes = mutableListOf<SetupColorResponse>()
    private val applicationpreferenceData= mutableListOf<ApplicationPrefferenceMappingMainRes>()
    @SuppressLint("ResourceAsColor")
    fun setlayoutcategoryChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        Log.e("componentName", "Invalid color code: " + componentName)
        val categoryList1 = listOf(
            "Category 1", "Category 2", "Category 3", "Category 4", "Category 5", "Category 6", "Category 7"
        )

        // Option names are lowercased once here, so every check below compares against a
        // lowercased literal; a null optionName becomes "" and matches no option.
        val checkedNames = checked.map { it.optionName?.lowercase() ?: "" }
        // Tiles are rebuilt from scratch on every call, so repeated toggling never stacks
        // duplicate category views.
        categoryLayoutTemplate.removeAllViews()
        categoryList1.forEach {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.category_api_1, categoryLayoutTemplate, false)
            val categoryNameTextView = view.findViewById<TextView>(R.id.txt_categ)
            val leftImage = view.findViewById<ImageView>(R.id.circularLeftimage)
            val rightImage = view.findViewById<ImageView>(R.id.circularRightimage)
            val categoryBg = view.findViewById<LinearLayout>(R.id.CategoryBg)

            // Image visibility logic

            when {
                "Image".lowercase() in checkedNames && "ImageRight".lowercase() in checkedNames -> {
                    // Show image on the right
                    leftImage.visibility = View.GONE
                    rightImage.visibility = View.VISIBLE
                }

                "Image".lowercase() in checkedNames -> {
                    // Show image on the left
                    rightImage.visibility = View.GONE
                    leftImage.visibility = View.VISIBLE
                }

                else -> {

                }
            }
            // Only the first selected colour is used; with nothing selected the tile falls back to
            // white, which also picks black text below.
            val categoryColor= selectedcatColorRes.firstOrNull()?.backgroundColor?:"#FFFFFF"
            val overallbg=selectedcatColorBgRes.firstOrNull()?.backgroundColor?:"#FFFFFF"
            // Falls back to "Roboto" when no session font has been selected.
            val fontName=selectedcatFontRes.firstOrNull()?.sessionFont?:"Roboto"
            if ("TextCapitalize".lowercase() in checkedNames && "Background".lowercase() in checkedNames) {
                catbgMain.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for a string that is not a
                // valid colour code.
                categoryBg.setBackgroundColor(Color.parseColor(categoryColor))
                categoryNameTextView.text = it.uppercase()
                // Text colour contrasts with the tile: black on white (case-insensitive match of
                // "#FFFFFF"), white on any other colour. A shorthand white such as "#FFF"
                // therefore gets white text.
                if(categoryColor.equals("#FFFFFF",ignoreCase=true)){
                    categoryNameTextView.setTextColor(Color.BLACK)
                }else{
                    categoryNameTextView.setTextColor(Color.WHITE)
                }
            }else if("TextCapitalize".lowercase() in checkedNames){
                // Without "Background" the chosen tile colour is discarded, both the text field
                // and the selected list, so re-enabling it later starts from white.
                catbgAuto.text.clear()
                selectedcatColorRes.clear()
                catbgMain.visibility = View.GONE
                categoryNameTextView.text = it.uppercase()
                categoryNameTextView.setTextColor(Color.BLACK)
            }
            else if("Background".lowercase() in checkedNames){
                catbgMain.visibility = View.VISIBLE
                categoryNameTextView.text = it
                categoryBg.setBackgroundColor(Color.parseColor(categoryColor))
                if(categoryColor.equals("#FFFFFF",ignoreCase=true)){
                    categoryNameTextView.setTextColor(Color.BLACK)
                }else{
                    categoryNameTextView.setTextColor(Color.WHITE)
                }

            }
            else{
                catbgAuto.text.clear()
                selectedcatColorRes.clear()

                catbgMain.visibility = View.GONE
                categoryNameTextView.text = it
                categoryNameTextView.setTextColor(Color.BLACK)
            }

            // Unchecking "OverallBackground" also clears the chosen overall colour and resets the
            // container to white.
            if ("OverallBackground".lowercase() in checkedNames ){
                catoverallbgMain.visibility=View.VISIBLE
                overallcategbgcolor.setBackgroundColor(Color.parseColor(overallbg))
            }else{
                catoverallbgMain.visibility=View.GONE
                catoverallbgAuto.text.clear()
                selectedcatColorBgRes.clear()
                overallcategbgcolor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            setGoogleFontFromSessionFont(categoryNameTextView,fontName)
            categoryLayoutTemplate.addView(view)

        }

    }

    @SuppressLint("SuspiciousIndentation")
    fun setlayoutnavbarChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        // Lowercased so the visibility checks below can compare against lowercase literals.
        val checkedNames = checked.map { it.optionName?.lowercase() ?: "" }

        val options2 = listOf("AddCustomer", "Hold")
        // Syncs the "AddCustomer" and "Hold" checkboxes with the checked options before visibility
        // is applied.
        updateCheckboxStates(checkedNames, options2, billingCheckboxFlex)


        // Dine-in and take-away icons need both the "Booking Type" application preference and the
        // checked option to be shown.
        val dineInstatus=ReceiptFlow().isapplicationPreference("Booking Type","Dine In",applicationpreferenceData)
        val takeawaystatus=ReceiptFlow().isapplicationPreference("Booking Type", "Take away",applicationpreferenceData)
        when{
            // Customer, search and hold controls are only toggled for Navbar1 and Navbar2; other
            // navbars leave them unchanged.
            componentName.equals("Navbar1",true)
            ||componentName.equals("Navbar2",true)
            ->{
                addCustomer.visibility = if ("addcustomer".lowercase() in checkedNames) View.VISIBLE else View.GONE
                search.visibility = if ("search".lowercase() in checkedNames) View.VISIBLE else View.GONE
                holdicon.visibility = if ("hold".lowercase() in checkedNames) View.VISIBLE else View.GONE
            }
            else-> {

            }
        }
        when{
            // These icons are driven by the checked options for both plain and combo navbars; any
            // other component name leaves them as they are.
            componentName.equals("Navbar1",true)
                    ||componentName.equals("Navbar2",true)
                    ||componentName.equals("Combo2Navbar1",true)
                    ||componentName.equals("Combo1Navbar1",true)-> {
                reprint.visibility = if ("reprint".lowercase() in checkedNames) View.VISIBLE else View.GONE
                quickadd.visibility =
                    if ("quickadd".lowercase() in checkedNames) View.VISIBLE else View.GONE
                dinein.visibility =
                    if(dineInstatus && "dinein".lowercase() in checkedNames.map { it.lowercase() }) View.VISIBLE else View.GONE
                takeaway.visibility =
                    if(takeawaystatus&& "takeaway".lowercase() in checkedNames.map { it.lowercase() }) View.VISIBLE else View.GONE
                offer.visibility = if ("offer".lowercase() in checkedNames) View.VISIBLE else View.GONE
                extracharge.visibility =
                    if ("extracharge".lowercase() in checkedNames) View.VISIBLE else View.GONE

            }

        }
        when{
            componentName.equals("Navbar1",true)
                    ->{
                // Both branches yield VISIBLE, so for Navbar1 the time and date are shown whether
                // or not "timestamp"/"datemonth" is checked.
                timeStart.visibility = if ("timestamp".lowercase() in checkedNames) View.VISIBLE else View.VISIBLE
                datemonth.visibility = if ("datemonth".lowercase() in checkedNames) View.VISIBLE else View.VISIBLE
            }
            componentName.equals("Navbar2",true)->{

                // Navbar2 always hides time and date regardless of the checked options.
                timeStart.visibility=View.GONE
                datemonth.visibility=View.GONE
            }
        }
    }

}
