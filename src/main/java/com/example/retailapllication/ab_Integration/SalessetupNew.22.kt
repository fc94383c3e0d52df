package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.example.retailapllication.LayoutDataHolder
import com.example.retailapllication.R
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetupColorResponse

/**
 * Screen for picking a sales layout: "Default" shows a pageable template list, any other status
 * shows the editable layout panes instead.
 */
class SalessetupNew : AppCompatActivity() {
    private lateinit var llProductView: LinearLayout
    private lateinit var llInventoryView: LinearLayout
    private lateinit var llOrderView: LinearLayout
    private lateinit var tvProductView: TextView
    private lateinit var tvInventoryView: TextView
    private lateinit var tvOrderView: TextView

    private lateinit var  viewPager : ViewPager2

    private lateinit var parentviewpage : ConstraintLayout
    private lateinit var defaultlayoutTemplate : LinearLayout
    private lateinit var addLayout : LinearLayout
    private lateinit var leftParent : LinearLayout

    private lateinit var btnNext: ImageView
    private lateinit var btnPrevious: ImageView
    private var currentPage = 0

    private lateinit var savesalessetup : Button
    private lateinit var updateSaleSetUp : Button
    private lateinit var overallSubCatbgcolor : LinearLayout
    private lateinit var subcategoryLayoutTemplate1 : LinearLayout

    val layoutDataList = mutableListOf<LayoutDataHolder>()
    val selectedlayoutDataList = mutableListOf<LayoutDataHolder>()
    var selectedfontResponseList : List<SetUpFontResponse> = ArrayList()
    var selectedGlobalColorBgResponseList : List<SetupColorResponse> = ArrayList()
    var selectedGlobalColorResponseList : List<SetupColorResponse> = ArrayList()

    var selectedsubcatFontResponseList : List<SetUpFontResponse> = ArrayList()
    var selectedsubcatColorBgResponseList : List<SetupColorResponse> = ArrayList()
    var selectedsubcatColorResponseList : List<SetupColorResponse> = ArrayList()



    var defaultselectedsubcatFontRes : List<SetUpFontResponse> = ArrayList()
    var defaultselectedsubcatColorBgRes : List<SetupColorResponse> = ArrayList()
    var defaultselectedsubcatColorRes : List<SetupColorResponse> = ArrayList()

    internal fun defaultsetlayoutsubcategoryChecked(checked: List<ComponentOptionsDetail>,componentName : String) {

        Log.e("componentName","Invalid color code: $componentName")

        val subcategoryList = listOf(
            "SubCategory 1",
            "SubCategory 2",
            "SubCategory 3",
            "SubCategory 4",
            "SubCategory 5",
            "SubCategory 6",
            "SubCategory 7"
        )

        // Option names are lowercased once so every later check is case-insensitive; a null option
        // name becomes an empty string and matches nothing.
        val checkedLower = checked.map { it.optionName?.lowercase() ?: "" }
        // Cleared first so repeated calls replace the seven rows instead of appending another
        // seven.
        subcategoryLayoutTemplate1.removeAllViews()
        subcategoryList.forEach { sub ->
            val subcategoryLayouts =
                LayoutInflater.from(this)
                    .inflate(R.layout.sub_category_api_1, subcategoryLayoutTemplate1, false)
            val subCategoryName = subcategoryLayouts.findViewById<TextView>(R.id.Sub_txt_categ)
            val subCategoryBg = subcategoryLayouts.findViewById<LinearLayout>(R.id.subCategoryBg)


            // Only the first entry of each selection list is used; with an empty list the row
            // falls back to white and the font to Roboto.
            val backgroundColor = defaultselectedsubcatColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

            val overallbg = defaultselectedsubcatColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

            val sessionFont = defaultselectedsubcatFontRes.firstOrNull()?.sessionFont ?: "Roboto"

            // Four combinations: TextCapitalize picks upper or original case, Background decides
            // whether the row colour is applied.
            if (checkedLower.contains("TextCapitalize".lowercase())) {
                // Capitalization Enabled
                if (checkedLower.contains("Background".lowercase())) {
                    // Background Visible
                    subCategoryBg.setBackgroundColor(Color.parseColor(backgroundColor))
                    subCategoryName.text = sub.uppercase()

                    // Text turns white only when the background differs from exactly "#FFFFFF" in
                    // any letter case; "#FFF" or "#ffffff00" still count as non-white and get
                    // white text.
                    if (backgroundColor.equals("#FFFFFF",ignoreCase = true)){
                        subCategoryName.setTextColor(Color.BLACK)
                    } else {
                        subCategoryName.setTextColor(Color.WHITE)
                    }

                } else {
                    // Background Hidden
                    subCategoryName.text = sub.uppercase()
                    subCategoryName.setTextColor(Color.BLACK)

                }
            } else {

                if (checkedLower.contains("Background".lowercase())) {
                    subCategoryName.text = sub
                    subCategoryBg.setBackgroundColor(Color.parseColor(backgroundColor))

                    if (backgroundColor.equals("#FFFFFF",ignoreCase = true)){
                        subCategoryName.setTextColor(Color.BLACK)
                    } else {
                        subCategoryName.setTextColor(Color.WHITE)

                    }
                } else {
                    subCategoryName.text = sub
                    subCategoryName.setTextColor(Color.BLACK)
                }
            }


            // This sets the shared container, not the row, so it is repeated for every row with
            // the same result.
            if (checkedLower.contains("OverallBackground".lowercase())) {
                // Color.parseColor throws IllegalArgumentException on a malformed colour string,
                // which would abort building the remaining rows.
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor(overallbg))
            } else {
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            setGoogleFontFromSessionFont(subCategoryName,sessionFont)

            subcategoryLayoutTemplate1.addView(subcategoryLayouts)
        }

    }

    private fun updateProductViewStyles(selected: TextView, notselected1: TextView, updateStatus: String) {


        selected.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
        selected.backgroundTintList = ContextCompat.getColorStateList(this, R.color.grey)
        selected.setTextColor(ContextCompat.getColor(this, R.color.white))

        notselected1.setBackgroundResource(android.R.color.transparent)
        notselected1.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected1.setTextColor(ContextCompat.getColor(this, R.color.black))


        // Any status other than "Default" (case-insensitive) is treated as update mode.
        val isDefaultSelected = updateStatus.equals("Default", ignoreCase = true)

        // The two modes are mutually exclusive: Default shows the pager and save button, otherwise
        // the add/left panes and update button.
        addLayout.visibility =  if (isDefaultSelected) View.GONE else View.VISIBLE
        leftParent.visibility =  if (isDefaultSelected) View.GONE else View.VISIBLE
        savesalessetup.visibility = if (isDefaultSelected) View.VISIBLE else View.GONE
        parentviewpage.visibility = if (isDefaultSelected) View.VISIBLE else View.GONE
        updateSaleSetUp.visibility = if (isDefaultSelected) View.GONE else View.VISIBLE


        // Pager listeners are wired only in Default mode; each call in this mode registers one
        // more page-change callback.
        if (isDefaultSelected) {

            btnNext.setOnClickListener {
                // Guards keep currentPage within 0..size-1, so the pager is never asked for a page
                // past the end.
                if (layoutDataList.isNotEmpty() && currentPage < layoutDataList.size - 1) {
                    currentPage++
                    viewPager.setCurrentItem(currentPage, true)


                    val selectedItem = layoutDataList.getOrNull(currentPage)
                    // selectedlayoutDataList holds at most the one layout currently shown.
                    selectedlayoutDataList.clear()

                    if (selectedItem != null) {

                        selectedlayoutDataList.add(selectedItem)
                    }
                }
            }
            btnPrevious.setOnClickListener {
                if (layoutDataList.isNotEmpty() && currentPage > 0) {
                    currentPage--
                    viewPager.setCurrentItem(currentPage, true)

                    selectedlayoutDataList.clear()
                    val selectedItem = layoutDataList.getOrNull(currentPage)

                    if (selectedItem != null) {
                        selectedlayoutDataList.add(selectedItem)
                    }

                }
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Swipes update currentPage too, keeping it in step with the arrow buttons.
                    currentPage = position
                    updateButtonVisibility()


                    selectedlayoutDataList.clear()
                    val selectedItem = layoutDataList.getOrNull(position)
                    // The list was just cleared, so the contains check never rejects an item here.
                    if (selectedItem != null && !selectedlayoutDataList.contains(selectedItem)) {
                        selectedlayoutDataList.add(selectedItem)
                    }
                }
            })

            updateButtonVisibility()
        }

    }

    /**
     * With an empty layoutDataList size-1 is -1, so currentPage 0 never matches and Next stays
     * visible while Previous is hidden.
     */
    fun updateButtonVisibility() {
        btnPrevious.visibility = if (currentPage == 0) View.GONE else View.VISIBLE
        btnNext.visibility = if (currentPage == layoutDataList.size - 1) View.GONE else View.VISIBLE
    }

}
