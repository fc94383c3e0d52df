package com.example.retailapllication.ab_Integration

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

// Card section: loads the card settings, builds the card dropdown and option checkboxes,
// and wires the background and font add-buttons.
class SalessetupNew : AppCompatActivity() {
    lateinit var cardbgAuto: AutoCompleteTextView
    lateinit var cardFontAuto: AutoCompleteTextView

    lateinit var cardbgparent: TextInputLayout
    lateinit var cardoverallbgParent: TextInputLayout
    lateinit var cardFontParent: TextInputLayout

    lateinit var cardAuto: AutoCompleteTextView
    lateinit var cardoverallbgAuto: AutoCompleteTextView

    private lateinit var cardCheckboxFlex: FlexboxLayout
    private lateinit var cardselectedTxt: TextView

    private lateinit var cardbgAdd: LinearLayout
    private lateinit var cardoverallbgAdd: LinearLayout
    private lateinit var cardFontAdd: LinearLayout


    var cardselected: String =""
    private var carddetails: MutableList<String> = mutableListOf()
    private var originalCardRes: MutableList<SetUpSpinResponse> = mutableListOf()
    var cardChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    var cardFontRes = mutableListOf<SetUpFontResponse>()
    var selectedcardFontRes = mutableListOf<SetUpFontResponse>()
    var cardColorRes = mutableListOf<SetupColorResponse>()
    var selectedcardColorRes = mutableListOf<SetupColorResponse>()
    var cardColorBgRes = mutableListOf<SetupColorResponse>()
    var selectedcardColorBgRes = mutableListOf<SetupColorResponse>()



    private fun getCardAPI() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getComponentName("BookingCard")

        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
                Log.d("SetUPGetAPI", "Card Rec: ${response.raw()}")
                // Cleared before the status check, so a failed response leaves no stale components
                // behind.
                originalCardRes.clear()


                if (response.isSuccessful) {
                    // A body or data list that is null yields an empty list, so the filters below
                    // run on nothing and no dropdown entries appear.
                    originalCardRes = response.body()?.data?.toMutableList() ?: mutableListOf()


                    // Filter components with activeStatus == "A"
                    val activeComponents = originalCardRes.filter { it.activeStatus == "A" }

                    // Extract component names from active components
                    val cardNames = activeComponents.map { it.componentName ?: "Unknown" }
                        .sortedBy { it }


                    // The session id comes from the first entry of the unfiltered list, so an
                    // inactive first component still supplies it; with no entries the background,
                    // font and add-button setup is skipped entirely.
                    val sessionIdLayout = originalCardRes.firstOrNull()?.sessionId
                    if (sessionIdLayout != null) {

                        getbackgroundAPI(sessionIdLayout, cardbgparent,cardbgAuto,cardColorRes,"Background",selectedcardColorRes,"Card")
                        getbackgroundAPI(sessionIdLayout, cardoverallbgParent,cardoverallbgAuto,cardColorBgRes,"OverallBackground",selectedcardColorBgRes,"Card")
                        getFontAPI(sessionIdLayout, cardFontParent,cardFontAuto,cardFontRes,selectedcardFontRes,"Card")


                        cardFontAdd.setOnClickListener {
                            addNewFonts(sessionIdLayout, "Card")
                        }
                    }

                    // Create a map of component name to SetUpSpinResponse for quick access
                    val componentMap = activeComponents.associateBy { it.componentName ?: "Unknown" }

                    // Set up the adapter for AutoCompleteTextView
                    val adapter = ArrayAdapter(this@SalessetupNew, R.layout.spinner_item, cardNames)
                    cardAuto.setAdapter(adapter)
                    // With no input type the field cannot be typed into, so values only come from
                    // the dropdown.
                    cardAuto.inputType = InputType.TYPE_NULL

                    // Show dropdown on focus
                    cardAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Clearing the filter after a selection restores the full list;
                            // otherwise the adapter would show only names matching the current
                            // text.
                            if (cardAuto.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            cardAuto.showDropDown()
                        }
                    }

                    // Handle item click
                    cardAuto.onItemClickListener =
                        CardItemClickListener(
                            adapter,
                            componentMap,
                            this@SalessetupNew
                        )
                } else {
                    // On an unsuccessful response the dropdown keeps whatever adapter it already
                    // had.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    fun cardScreen(componentName: String, sessionId: Int) {
        // Checkboxes from a previously selected component are removed before rebuilding for this
        // one.
        cardCheckboxFlex.removeAllViews()
        cardselectedTxt.text = componentName
        cardselected = componentName
        carddetails.clear()
        carddetails.add(componentName)

        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                updateCardScreen(componentName)
            }
        }


        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null


        // Names are compared ignoring case, and the break after the first match means only one
        // component's options are shown even if several share a name.
        for (data in originalCardRes) {
            if (data.componentName.equals(componentName, ignoreCase = true)) {
                for (componentOptionsDetail in data.componentOptionsDetails ?: emptyList()) {
                    val checkBox = ReceiptFlow().createCheckbox(componentOptionsDetail,this)

                    // Option names are matched in lower case, so "Background" and "BACKGROUND"
                    // both set the id for the add-buttons below.
                    when (componentOptionsDetail.optionName?.lowercase()) {
                        "background" -> backgroundoptionId = componentOptionsDetail.optionId
                        "overallbackground" -> overallbgoptionId = componentOptionsDetail.optionId
                    }
                    // A checkbox starts checked when any remembered option has the same name, case
                    // ignored, even if it came from another component.
                    val isChecked = cardChecked.any {
                        it.optionName.equals(
                            componentOptionsDetail.optionName,
                            ignoreCase = true
                        )
                    }
                    if (isChecked) {
                        // Set before the listener is attached, so restoring the checked state does
                        // not add a duplicate entry to cardChecked.
                        checkBox.isChecked = true

                    }


                    checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                        val existing = cardChecked.find {
                            it.optionName.equals(
                                componentOptionsDetail.optionName,
                                ignoreCase = true
                            )
                        }
                        if (isChecked) {

                            // A fresh copy holding only name, ids and status is stored instead of
                            // the source object.
                            var selectedItem: ComponentOptionsDetail = ComponentOptionsDetail().apply {

                                optionName = componentOptionsDetail.optionName
                                optionId = componentOptionsDetail.optionId
                                componentId = componentOptionsDetail.componentId
                                activeStatus = componentOptionsDetail.activeStatus


                            }
                          // Nothing checks for an existing entry, so checking, unchecking and
                          // rechecking leaves one entry, but a second check without an uncheck
                          // would add another.
                          cardChecked.add(selectedItem)


                        } else {

                            if (existing != null) {
                                // Only the first entry matching the name is removed.
                                cardChecked.remove(existing)
                            }
                        }
                        // Runs on every toggle, passing the whole list shared across components.
                        setlayoutCardChecked(cardChecked, componentName)
                    }
                    cardCheckboxFlex.addView(checkBox)


                }
                break
            }
        }
        // Without a Background option the add-button keeps any earlier click listener, which may
        // still point at a previous component's option id.
        if (backgroundoptionId != null) {
            cardbgAdd.setOnClickListener {
                addbackgroundcolor(sessionId, backgroundoptionId, "Card")
            }
        }
        // The same holds for the overall background button when no OverallBackground option
        // exists.
        if (overallbgoptionId != null) {
            cardoverallbgAdd.setOnClickListener {
                addbgbackgroundcolor(sessionId,  overallbgoptionId,"Card")
            }
        }
    }

}
