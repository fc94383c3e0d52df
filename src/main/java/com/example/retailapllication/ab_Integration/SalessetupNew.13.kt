package com.example.retailapllication.ab_Integration

import android.graphics.Color
import android.text.InputType
import android.util.Log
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

// Billing section of the sales setup screen: loads billing options from the server, wires the
// background and font pickers, and handles the billing checkboxes and their selection summary.
class SalessetupNew: AppCompatActivity() {

    //====BILLING======
    private lateinit var billingCheckboxFlex: FlexboxLayout
    private lateinit var billingselectedTxt: TextView
    var billingselected: String = ""
    private var originalBillingRes: MutableList<SetUpSpinResponse> = mutableListOf()
    private var billingdetails: MutableList<String> = mutableListOf()


    var billingChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    lateinit var billingAuto: AutoCompleteTextView
    lateinit var billbgParent: TextInputLayout
    lateinit var billbgAuto: AutoCompleteTextView
    private lateinit var billbgAdd: LinearLayout
    private lateinit var billoverallbgAdd: LinearLayout
    lateinit var billoverallbgAuto: AutoCompleteTextView
    lateinit var billoverallbgParent: TextInputLayout
    lateinit var billFontParent: TextInputLayout
    lateinit var billFontAuto: AutoCompleteTextView
    private lateinit var billFontAdd: LinearLayout


    //=========FONT AND COLOR============
    var billingFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var selectedbillingFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var billingColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedbillingColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var billingColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedbillingColorBgRes: MutableList<SetupColorResponse> = mutableListOf()

    private fun getBillingAPI() {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getComponentName("BookingBilling")
        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
                Log.d("SetUPGetAPI", "Billing Rec: ${response.raw()}")
                // The cached list is cleared before the success check, so a failed response leaves
                // billingScreen with nothing to match.
                originalBillingRes.clear()
                if (response.isSuccessful) {
                    val spinTheme = response.body()
                    val spinner = spinTheme?.data ?: emptyList()
                    originalBillingRes = spinner.toMutableList()
                    // Only entries with activeStatus "A" are offered, but originalBillingRes keeps
                    // every entry, so billingScreen can still find inactive ones by name.
                    val activelayout = originalBillingRes.filter { it.activeStatus == "A" }
                    val layoutNames =
                        activelayout.map { it.componentName ?: "Unknown" }.sorted()
                    // Names missing from the server become "Unknown"; when two entries share a
                    // name, associateBy keeps the last one, and the sorted list shows both.
                    val layoutMap = activelayout.associateBy { it.componentName ?: "Unknown" }
                    // All pickers take the session id of the first entry regardless of its status;
                    // with an empty list, none of the font and colour loads run and the font add
                    // button stays unbound.
                    val sessionIdLayout = originalBillingRes.firstOrNull()?.sessionId
                    if (sessionIdLayout != null) {
                        getbackgroundAPI(
                            sessionIdLayout,
                            billbgParent,
                            billbgAuto,
                            billingColorRes,
                            "Background",
                            selectedbillingColorRes,
                            "b"
                        )
                        getbackgroundAPI(
                            sessionIdLayout,
                            billoverallbgParent,
                            billoverallbgAuto,
                            billingColorBgRes,
                            "OverallBackground",
                            selectedbillingColorBgRes,
                            "b"
                        )
                        getFontAPI(
                            sessionIdLayout,
                            billFontParent,
                            billFontAuto,
                            billingFontRes,
                            selectedbillingFontRes,
                            "b"
                        )
                        // The font button sends "B" in capitals, while the loaders above are
                        // passed "b".
                        billFontAdd.setOnClickListener { addNewFonts(sessionIdLayout, "B") }
                    }
                    val adapter =
                        ArrayAdapter(this@SalessetupNew, R.layout.spinner_item, layoutNames)
                    billingAuto.setAdapter(adapter)
                    // TYPE_NULL blocks the keyboard, so the field works only as a dropdown.
                    billingAuto.inputType = InputType.TYPE_NULL
                    billingAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // After a pick the text would filter the list down to that one name;
                            // filtering with null brings back the full list.
                            if (billingAuto.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            billingAuto.showDropDown()
                        }
                    }

                    billingAuto.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = adapter.getItem(position) ?: return@setOnItemClickListener
                        val selectedBilling = layoutMap[selectedName]
                        // An item with no session id is ignored and leaves the current billing
                        // screen unchanged.
                        val sessionId = selectedBilling?.sessionId ?: return@setOnItemClickListener
                        billingScreen(selectedName, sessionId)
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

    fun billingScreen(componentName: String, sessionId: Int) {
        // The flex is cleared and billingdetails reset to one entry, so switching components never
        // stacks old checkboxes or names.
        billingCheckboxFlex.removeAllViews()
        billingselectedTxt.text = componentName
        billingselected = componentName
        billingdetails.clear()
        billingdetails.add(componentName)
        // The IO scope switches straight back to Main, so the summary is still drawn on the UI
        // thread; it shows the selections carried over from earlier choices.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                viewoncessummary(componentName, billingChecked)
            }
        }
        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null
        // Match is case-insensitive and takes the first entry only; if no component matches, no
        // checkboxes are built and neither add-colour button is rebound.
        originalBillingRes.firstOrNull { it.componentName.equals(componentName, ignoreCase = true) }
            ?.let { data ->
                data.componentOptionsDetails?.forEach { detail ->
                    val ro_checkbox = ReceiptFlow().createCheckbox(detail, this)
                    val detailoptionName = detail.optionName?.lowercase()
                    // Option names are lowercased before matching, so "Background" and
                    // "BACKGROUND" both set the id; if several options match, the last one wins.
                    when (detailoptionName) {
                        "background" -> backgroundoptionId = detail.optionId
                        "overallbackground" -> overallbgoptionId = detail.optionId
                    }
                    if (detail.optionName.equals("Item", ignoreCase = true)) {
                        // "Item" is always forced on: its checkbox is disabled and a copy is added
                        // to billingChecked once, so reopening the same component never adds a
                        // duplicate.
                        val clonedetail = ComponentOptionsDetail().apply {
                            optionName = detail.optionName
                            optionId = detail.optionId
                            componentId = detail.componentId
                            activeStatus = detail.activeStatus
                        }
                        ro_checkbox.apply {
                            isEnabled = false
                            alpha = 0.9f
                            setTextColor(Color.GRAY)
                        }
                        // Auto check and add to billingChecked if not already
                        val isAlreadyChecked = billingChecked.any {
                            it.optionName.equals(detail.optionName, ignoreCase = true)
                        }
                        if (!isAlreadyChecked) {
                            billingChecked.add(clonedetail)
                        }
                    }
                    val isChecked =
                        billingChecked.any {
                            it.optionName.equals(
                                detail.optionName,
                                ignoreCase = true
                            )
                        }
                    // The checked state is restored before the listener is attached, so restoring
                    // it never triggers an add or a summary refresh.
                    if (isChecked) {
                        ro_checkbox.isChecked = isChecked
                    }
                    ro_checkbox.setOnCheckedChangeListener { _, isChecked ->
                        val existing =
                            billingChecked.find {
                                it.optionName.equals(
                                    detail.optionName,
                                    ignoreCase = true
                                )
                            }
                        // Both the existence and the checked state are tested, so repeated
                        // callbacks neither add duplicates nor remove a missing entry.
                        if (isChecked && existing == null) {
                            // A fresh copy is stored rather than the detail itself, so later edits
                            // to the server list do not change the checked set.
                            val clonedetail = ComponentOptionsDetail().apply {
                                optionName = detail.optionName
                                optionId = detail.optionId
                                componentId = detail.componentId
                                activeStatus = detail.activeStatus
                            }
                            billingChecked.add(clonedetail)
                        } else if (!isChecked && existing != null) {
                            billingChecked.remove(existing)
                        }
                        // The summary is rebuilt after every toggle so it matches billingChecked.
                        viewoncessummary(componentName, billingChecked)
                    }

                    billingCheckboxFlex.addView(ro_checkbox)
                }
            }

        // The add buttons are rebound only when an option id was found, so a component without a
        // background option keeps the listener from the previously selected component.
        backgroundoptionId?.let { optionId ->
            billbgAdd.setOnClickListener {
                addbackgroundcolor(sessionId, optionId, "B")
            }
        }
        overallbgoptionId?.let { optionId ->
            billoverallbgAdd.setOnClickListener {
                addbgbackgroundcolor(sessionId, optionId, "B")
            }
        }
    }

}
