/*
 * Retrofit callback that fills a theme dropdown from the color setup response. On success,
 * currentResponse receives every returned record. Only records with activeStatus "A" are sorted by
 * the number in their theme name and wrapped in a ThemeSpinnerAdapter, which is attached along
 * with a ThemeItemClickListener that carries the selection state on. Unsuccessful responses and
 * failures are only logged.
 */
package com.example.retailapllication.ab_Integration

import android.text.InputType
import android.util.Log
import android.widget.AutoCompleteTextView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SetUpColorMain
import com.example.retailapllication.bean.SetupColorResponse
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ThemeColorCallback(
    private val currentResponse: MutableList<SetupColorResponse>,
    private val dropdown: AutoCompleteTextView,
    private val screen: SalessetupNew,
    private val selectedbackground: MutableList<SetupColorResponse>,
    private val checkBackground: String,
    private val currentDropdown: String,
    private val parentCheck: TextInputLayout
) : Callback<SetUpColorMain> {

    override fun onResponse(call: Call<SetUpColorMain>, response: Response<SetUpColorMain>) {
        Log.d("SetUPGetAPI", "ColorGET All Rec: ${response.raw()}")
        // The list is cleared before the success check, so an unsuccessful response leaves it
        // empty; onFailure leaves it untouched.
        currentResponse.clear()
        if (response.isSuccessful) {
            val setupColorMain = response.body()
            // A null body or a null data field becomes an empty list, which gives an empty
            // dropdown.
            val responseData = setupColorMain?.data?: emptyList()
            currentResponse.addAll(responseData)
            val activelayout = currentResponse.filter { it.activeStatus == "A" }
            val sortedLayouts = activelayout.sortedWith(ThemeSortComparator())
            val adapter = ThemeSpinnerAdapter(
                screen,
                sortedLayouts,
                R.layout.spinner_image_item)
            dropdown.setAdapter(adapter)
            // TYPE_NULL stops the field from taking typed text, so a value can only come from the
            // list.
            dropdown.inputType = InputType.TYPE_NULL
            dropdown.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (dropdown.text.toString().isNotEmpty()) {
                        // Filtering with null resets the adapter to the full list, so a theme that
                        // is already shown does not narrow the choices.
                        adapter.filter.filter(null)
                    }
                    dropdown.showDropDown()
                }
            }
            dropdown.setOnItemClickListener(
                ThemeItemClickListener(
                    adapter,
                    selectedbackground,
                    checkBackground,
                    currentDropdown,
                    screen,
                    dropdown,
                    parentCheck))

        } else {
            Log.e("API Error", "Response not successful: ${response.message()}")
        }
    }

    override fun onFailure(call: Call<SetUpColorMain>, t: Throwable) {
        Log.e("API Error", "Failure: ${t.message}")
    }
}
