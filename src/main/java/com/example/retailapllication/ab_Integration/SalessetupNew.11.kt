package com.example.retailapllication.ab_Integration

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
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

class SalessetupNew : AppCompatActivity() {
    lateinit var subcatAuto: AutoCompleteTextView

    private lateinit var subcatselectedTxt: TextView

    lateinit var subcatbgAuto: AutoCompleteTextView
    lateinit var subcatFontAuto: AutoCompleteTextView
    lateinit var subcatoverallbgAuto: AutoCompleteTextView

    lateinit var subcatbgparent : TextInputLayout
    lateinit var subcatFontParent : TextInputLayout
    lateinit var subcatoverallbgParent : TextInputLayout

    private lateinit var subcatCheckboxFlex: FlexboxLayout

    private lateinit var subcatbgAdd: LinearLayout
    private lateinit var subcatFontAdd: LinearLayout
    private lateinit var subcatoverallbgAdd: LinearLayout

    private var originalSubCategoryRes: MutableList<SetUpSpinResponse> = mutableListOf()
    var subcatChecked: MutableList<ComponentOptionsDetail> = mutableListOf()

    var subcatFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var selectedsubcatFontRes: MutableList<SetUpFontResponse> = mutableListOf()

    var subcatColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedsubcatColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var subcatColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedsubcatColorBgRes: MutableList<SetupColorResponse> = mutableListOf()

    private var subcatdetails  = mutableListOf<String>()

    private fun getSubCategoryAPI() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getComponentName("BookingSubCategory")

        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
                Log.d("SetUPGetAPI", "Sub_Category Rec: ${response.raw()}")

                // Cleared before the success check, so a failed response leaves the list empty and
                // any later subcategoryScreen call builds no checkboxes.
                originalSubCategoryRes.clear()

                if (response.isSuccessful) {
                    val subcat = response.body()?.data ?: mutableListOf()
                    originalSubCategoryRes = subcat.toMutableList()

                    // Only records whose status is "A" are offered; the full list is still kept
                    // for building the option checkboxes.
                    val activelayout = originalSubCategoryRes.filter { it.activeStatus == "A" }
                    val layoutNames = activelayout.map { it.componentName ?: "Unknown" }.sorted()
                    // Records without a name share the key "Unknown", and duplicate names keep
                    // only the last record, so a pick resolves to that record's session id.
                    val map = activelayout.associateBy { it.componentName ?: "Unknown" }


                    // Setup for colours and fonts is driven only by the first record's session id,
                    // active or not; if the list is empty or that id is null, none of the three
                    // lookups run and the font add button keeps its previous listener.
                    val sessionIdLayout = originalSubCategoryRes.firstOrNull()?.sessionId

                   sessionIdLayout?.let {
                       getbackgroundAPI(
                           it, subcatbgparent, subcatbgAuto, subcatColorRes,"Background", selectedsubcatColorRes, "S"
                       )
                       getbackgroundAPI(
                           it, subcatoverallbgParent, subcatoverallbgAuto, subcatColorBgRes,"OverallBackground",selectedsubcatColorBgRes, "S"
                       )
                       getFontAPI(
                           it, subcatFontParent, subcatFontAuto, subcatFontRes,selectedsubcatFontRes,"S"
                       )
                       // Re-bound on every successful response, so the latest listener replaces
                       // the earlier one and always uses the session id of the first record in the
                       // list.
                       subcatFontAdd.setOnClickListener {
                           addNewFonts(sessionIdLayout, "S")
                       }

                   }

                    val adapter = ArrayAdapter(
                        this@SalessetupNew,
                        R.layout.spinner_item,
                        layoutNames
                    )

                    subcatAuto.setAdapter(adapter)
                    // With TYPE_NULL the field opens no keyboard, so the value can only be picked
                    // from the dropdown.
                    subcatAuto.inputType = android.text.InputType.TYPE_NULL
                    subcatAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (subcatAuto.text.toString().isNotEmpty()) {
                                // A selected value would otherwise leave the adapter filtered down
                                // to that one entry; filtering on null restores the full list
                                // before the dropdown opens.
                                adapter.filter.filter(null)
                            }
                            subcatAuto.showDropDown()
                        }
                    }



                    subcatAuto.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val selectedName = adapter.getItem(position) ?: return
                            val selectedItem = map[selectedName] ?: return
                            // The pick is dropped silently when the record has no session id.
                            subcategoryScreen(selectedName, selectedItem.sessionId ?: return)
                        }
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


    fun subcategoryScreen(componentName: String, sessionId: Int) {

        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null


        // Clearing first keeps checkboxes from a previously chosen component from piling up in the
        // flex layout.
        subcatCheckboxFlex.removeAllViews()

        subcatselectedTxt.text = componentName

        subcatdetails.clear()
        subcatdetails.add(componentName)


        // Moves to IO only to switch straight back to Main, so the screen update runs
        // asynchronously after this method's remaining steps.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                updateSubCategoryScreen( componentName)
            }
        }

        for(data in originalSubCategoryRes){
            // The name comparison ignores case, and the loop stops at the first match, so only one
            // record's options are shown.
            if(data.componentName.equals(componentName, ignoreCase = true)){
                data.componentOptionsDetails?.forEach { detail ->
                    val checkBox = ReceiptFlow().createCheckbox(detail, this)

                    // The ids stay null when no option is named background or overallbackground,
                    // and then the matching add button keeps whatever listener it had before.
                    when (detail.optionName?.lowercase()) {
                        "background" -> backgroundoptionId = detail.optionId
                        "overallbackground" -> overallbgoptionId = detail.optionId
                    }

                    val isChecked = subcatChecked.any { it.optionName.equals(detail.optionName, ignoreCase = true)}
                    if (isChecked) {
                        // Only ever sets the box on; it never clears it, so a box starts checked
                        // when any earlier selection (across any component) shares its option
                        // name, compared case-insensitively.
                        checkBox.isChecked = true
                    }
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        val existingItem = subcatChecked.find {
                            it.optionName.equals(detail.optionName, ignoreCase = true)
                        }

                        if (isChecked) {
                            val selectedItem = ComponentOptionsDetail().apply {
                                optionName = detail.optionName
                                optionId = detail.optionId
                                componentId = detail.componentId
                                activeStatus = detail.activeStatus
                            }

                            // Added without checking for an existing entry, so checking a box
                            // whose name is already present leaves duplicates in the list.
                            subcatChecked.add(selectedItem)
                        } else {
                            existingItem?.let {
                                subcatChecked.remove(it)
                            }

                        }
                        // Called after every toggle with the whole list, which can still hold
                        // selections made under other components.
                        setlayoutsubcategoryChecked(subcatChecked, componentName)
                    }

                    subcatCheckboxFlex.addView(checkBox)
                }
                break
            }
        }
        backgroundoptionId?.let { id ->
            subcatbgAdd.setOnClickListener {
                addbackgroundcolor(sessionId, id, "S")
            }
        }

        overallbgoptionId?.let { id ->
            subcatoverallbgAdd.setOnClickListener {
                addbgbackgroundcolor(sessionId, id, "S")
            }
        }



    }


}
