package com.example.retailapllication.ab_Integration

import android.text.InputType
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetUpSpinMain
import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Category screen: loads the category list, fills the dropdowns and the font and colour
// pickers, and handles checkbox selection and the add buttons.
class SalessetupNew : AppCompatActivity() {
    private lateinit var catselectedTxt: TextView
    private lateinit var catCheckboxFlex: FlexboxLayout
    internal lateinit var categoryAuto: AutoCompleteTextView
    private var originalCategoryRes: MutableList<SetUpSpinResponse> = mutableListOf()
    internal val categoryChecked = mutableListOf<ComponentOptionsDetail>()
    internal lateinit var catFontParent: TextInputLayout
    internal lateinit var catFontAuto: AutoCompleteTextView
    private lateinit var catFontAdd: LinearLayout
    internal val catFontRes = mutableListOf<SetUpFontResponse>()
    internal val selectedcatFontRes = mutableListOf<SetUpFontResponse>()

    internal lateinit var catbgParent: TextInputLayout
    internal lateinit var catbgAuto: AutoCompleteTextView
    private lateinit var catbgAdd: LinearLayout
    internal val selectedcatColorBgRes = mutableListOf<SetupColorResponse>()
    internal val catColorRes = mutableListOf<SetupColorResponse>()
    internal val selectedcatColorRes = mutableListOf<SetupColorResponse>()

    internal lateinit var catoverallbgparent: TextInputLayout
    internal lateinit var catoverallbgAuto: AutoCompleteTextView
    internal val catColorBgRes = mutableListOf<SetupColorResponse>()
    private lateinit var catoverallbgAdd: LinearLayout

    private val categorydetails = mutableListOf<String>()
    /**
     * Fetches the "BookingCategory" component list and wires up the category dropdown, the font
     * and colour pickers and the add buttons. Everything happens in the Retrofit callback, so
     * nothing is filled until the response arrives.
     */
    private fun getCategoryAPI() {
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()
        val call = apiInterface.getComponentName("BookingCategory")

        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(
                call: Call<SetUpSpinMain>,
                response: Response<SetUpSpinMain>
            ) {
                Log.d("SetUPGetAPI", "Category Rec: ${response.raw()}")
                // The old list is cleared before the success check, so a failed response leaves it
                // empty and categoryScreen then finds no options.
                originalCategoryRes.clear()

                if (response.isSuccessful) {
                    originalCategoryRes = (response.body()?.data ?: mutableListOf()).toMutableList()
                    // Only components with activeStatus "A" go into the dropdown, but the session
                    // id below still comes from the first entry of the unfiltered list.
                    val activelayout = originalCategoryRes.filter { it.activeStatus=="A" }
                    // A null name becomes "Unknown"; several such entries share one key in
                    // layoutMap, and the last one wins.
                    val layoutNames = activelayout.map { it.componentName?:"Unknown" }.sortedBy { it }
                    val layoutMap =  activelayout.associateBy { it.componentName?:"Unknown" }
                    var sessionIdLayout:Int?=null
                    sessionIdLayout = originalCategoryRes.firstOrNull()?.sessionId
                    // The picker loads and the font add button are only wired when the first
                    // component carries a session id; otherwise they stay unset.
                    if(sessionIdLayout!=null) {
                        getbackgroundAPI(sessionIdLayout, catbgParent, catbgAuto, catColorRes, "Background", selectedcatColorRes,"C")
                        getbackgroundAPI(sessionIdLayout,catoverallbgparent,catoverallbgAuto,catColorBgRes,"OverallBackground",selectedcatColorBgRes,"C")
                        getFontAPI(sessionIdLayout,catFontParent,catFontAuto,catFontRes,selectedcatFontRes,"C")
                        catFontAdd.setOnClickListener {     addNewFonts(sessionIdLayout,"C") }
                    }
                    // Create the adapter to show all categories
                    val layoutAdapter = ArrayAdapter(this@SalessetupNew, R.layout.spinner_item, layoutNames)
                    categoryAuto.setAdapter(layoutAdapter)
                    // TYPE_NULL keeps the soft keyboard away, so the field acts as a pick-only
                    // dropdown.
                    categoryAuto.inputType = InputType.TYPE_NULL

                    categoryAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Remove filter and show the full list
                            if (categoryAuto.text.toString().isNotEmpty()) {
                                // After a pick the text filters the adapter down to that name;
                                // clearing the filter lets the whole list show again.
                                layoutAdapter.filter.filter(null)
                            }
                            categoryAuto.showDropDown()
                        }
                    }
                    categoryAuto.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = layoutAdapter.getItem(position).toString()
                        // Passing false to setText stops the adapter from refiltering on the
                        // chosen text.
                        categoryAuto.setText(selectedName, false)
                        val selectedOfficeId = layoutMap[selectedName]?.componentId
                        categoryAuto.tag = selectedOfficeId

                        // Check if already selected
                        if (categorydetails.any { it == selectedName }) {
                            runOnUiThread {
                                Toast.makeText(this@SalessetupNew, "$selectedName already selected", Toast.LENGTH_SHORT).show()
                            }
                            categoryAuto.text.clear()
                            return@setOnItemClickListener
                        }
                        var sessionId = 0
                        if (selectedOfficeId != null) {
                            // The !! throws if a component has an id but no session id.
                            sessionId = layoutMap[selectedName]?.sessionId!!
                            // This condition is always true, so categoryScreen runs whenever an id
                            // exists.
                            if (sessionId != 0 || sessionId !=null) {
                                categoryScreen(selectedName,sessionId)
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(this@SalessetupNew, "$selectedName selected but has no ID", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Clears the field so the next pick starts from an empty, unfiltered box.
                        categoryAuto.text.clear()
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
    /**
     * Rebuilds the checkbox row for one category, and sets the two colour add buttons when the
     * options include "background" or "overallbackground".
     */
    internal fun categoryScreen(componentName: String, sessionId: Int
    ){
        catCheckboxFlex.removeAllViews()
        catselectedTxt.text = componentName
        categorydetails.clear()
        categorydetails.add(componentName)
        // The work switches straight back to Main, so loadCategoryScreen still runs on the UI
        // thread, only after this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                loadCategoryScreen(componentName)
            }
        }
        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null

        // The name match ignores case; an unknown name yields no checkboxes and leaves the add
        // buttons as they were.
        originalCategoryRes.firstOrNull { it.componentName.equals(componentName, ignoreCase = true) }?.componentOptionsDetails?.forEach { option ->
            val checkBox = ReceiptFlow().createCheckbox(option,this)
            if (option.optionName?.lowercase() == "background") {
                backgroundoptionId = option.optionId
            }  else if( option.optionName?.lowercase() == "overallbackground"){
                overallbgoptionId = option.optionId
            }
            // Ticks are restored by option name, not by id, so a same-named option from another
            // category shows as checked.
            if (categoryChecked.any { it.optionName.equals(option.optionName, ignoreCase = true)
            }) {
                checkBox.isChecked = true
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                val existingItem = categoryChecked.find { it.optionName.equals(option.optionName, ignoreCase = true) }

                if (isChecked) {
                    // A fresh copy is stored, so the later removal is found again by name, not by
                    // object identity.
                    val item = ComponentOptionsDetail().apply {
                        optionName = option.optionName
                        optionId = option.optionId
                        componentId =  option.componentId
                        activeStatus = option.activeStatus
                    }
                    categoryChecked.add(item)
                } else {
                    existingItem?.let {
                        categoryChecked.remove(it)
                    }
                }
                // Runs after every toggle, so the listener always gets the whole current
                // selection.
                setlayoutcategoryChecked(categoryChecked, componentName)
            }

            catCheckboxFlex.addView(checkBox)
        }
        // The option id is captured when the listener is set, so a button keeps the values from
        // the last category that offered that option.
        backgroundoptionId?.let { optionId -> catbgAdd.setOnClickListener {  addbackgroundcolor(sessionId,optionId,"C")} }
        overallbgoptionId?.let { optionId -> catoverallbgAdd.setOnClickListener {  addbgbackgroundcolor(sessionId,optionId,"C") }
        }
    }
}
