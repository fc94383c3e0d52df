package com.example.retailapllication.ab_Integration

import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.flexbox.FlexboxLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Fills the navigation bar checkbox row for the chosen component and keeps the
// checked options in step with user selections.
class SalessetupNew : AppCompatActivity() {

    private var originalNavbarRes: MutableList<SetUpSpinResponse> = mutableListOf()
    var navbarChecked: MutableList<ComponentOptionsDetail> = mutableListOf()
    private var navbardetails: MutableList<String> = mutableListOf()
    private val applicationpreferenceData: MutableList<ApplicationPrefferenceMappingMainRes> = mutableListOf()
    private lateinit var navabarCheckboxFlex: FlexboxLayout
    private lateinit var navbarSelectTxt: TextView

    fun navbarScreen(componentName: String,sessionId:Int) {
        val flowhelper = ReceiptFlow()

        // 0) Application preference flags
        val isDineInPreferenced = flowhelper.isapplicationPreference(
            "Booking Type",
            "Dine In",
            applicationpreferenceData
        )

        val isTakeAwayPreferenced = flowhelper.isapplicationPreference(
            "Booking Type",
            "Take away",
            applicationpreferenceData
        )

        // 1) Just store name
        navbardetails.clear()
        navbardetails.add(componentName)

        // Old checkboxes are dropped so repeated calls do not stack rows from a previous
        // component.
        navabarCheckboxFlex.removeAllViews()
        navbarSelectTxt.text = componentName

        Log.d("componentnav","navbarScreen: ${componentName}${sessionId}")
        // 2) Switch to Main for UI operations
        CoroutineScope(Dispatchers.IO).launch {
            // The IO launch only hops back to Main, so navbarScreenMain runs later and may run
            // after the loop below has already built the checkboxes.
            withContext(Dispatchers.Main) {
                navbarScreenMain(componentName)
            }
        }
        for (data in originalNavbarRes) {
            if (data.componentName.equals(componentName, ignoreCase = true)) {
                data.componentOptionsDetails?.forEach { detail ->
                    // Dine-in and takeaway follow their own preference; other options show only when neither is set
                    val checkPrefference = when {
                        detail.optionName.equals("DineIn", ignoreCase = true) -> isDineInPreferenced
                        detail.optionName.equals("Takeaway", ignoreCase = true) -> isTakeAwayPreferenced
                        else -> !isDineInPreferenced && !isTakeAwayPreferenced
                    }

                    if (checkPrefference) {
                        val checkBox = flowhelper.createCheckbox(detail, this)
                        // Search is always selected and cannot be unchecked
                        if (detail.optionName.equals("Search", ignoreCase = true)) {
                            // The stored entry is a new object with four fields copied from the
                            // option, not the option itself.
                            val item = ComponentOptionsDetail().apply {
                                optionId = detail.optionId
                                optionName = detail.optionName
                                componentId = detail.componentId
                                activeStatus = detail.activeStatus
                            }
                            // Matching is by option name ignoring case, so calling navbarScreen
                            // again for the same component does not add a second Search entry.
                            if (navbarChecked.none { it.optionName.equals(detail.optionName, true) }) {
                                navbarChecked.add(item)
                            }
                            checkBox.isEnabled = false
                            checkBox.alpha = 0.9f
                            checkBox.setTextColor(android.graphics.Color.GRAY)
                        }
                        // Runs after the Search block so Search is shown checked, and any option
                        // already stored in navbarChecked is restored as checked when the bar is
                        // rebuilt.
                        if (navbarChecked.any { it.optionName.equals(detail.optionName, true) }) {
                            checkBox.isChecked = true
                        }
                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                            val stored = navbarChecked.firstOrNull {
                                it.optionName.equals(detail.optionName, true)
                            }
                            if (isChecked) {
                                val item = ComponentOptionsDetail().apply {
                                    optionId = detail.optionId
                                    optionName = detail.optionName
                                    componentId = detail.componentId
                                    activeStatus = detail.activeStatus
                                }
                                // A check adds a new copy without testing for a name already in
                                // the list, unlike the Search path above.
                                navbarChecked.add(item)
                            } else if (stored != null) {
                                navbarChecked.remove(stored)
                            }
                            // Every check or uncheck reports the whole list together with the
                            // component name.
                            setlayoutnavbarChecked(navbarChecked, componentName)
                        }
                        navabarCheckboxFlex.addView(checkBox)
                    }
                }
                // Only the first component whose name matches, ignoring case, is used; later
                // entries with the same name are skipped.
                break
            }
        }
    }

}
