/*
 * Fills a font dropdown from a Retrofit response. The shared currentResponse list is replaced with
 * the body's data, inactive entries are dropped, and the remaining font names are sorted
 * case-insensitively into an adapter. A name-to-entry map built from the same entries goes with
 * the adapter to a FontItemClickListener, which writes the pick into selectedFont.
 */
package com.example.retailapllication.ab_Integration

import android.text.InputType
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import com.example.retailapllication.R
import com.example.retailapllication.bean.SetUpFontMain
import com.example.retailapllication.bean.SetUpFontResponse
import com.google.android.material.textfield.TextInputLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FontResponseCallback(
    private val currentResponse: MutableList<SetUpFontResponse>,
    private val salessetup: SalessetupNew,
    private val dropdown: AutoCompleteTextView,
    private val selectedFont: MutableList<SetUpFontResponse>,
    private val currentdropdown: String,
    private val parentcheck: TextInputLayout
) : Callback<SetUpFontMain> {

    override fun onResponse(call: Call<SetUpFontMain>, response: Response<SetUpFontMain>) {
        Log.d("SetUPGetAPI", "Font Text All Rec: ${response.raw()}")
        // Cleared before the success check, so an unsuccessful response leaves currentResponse
        // empty, while onFailure leaves it untouched.
        currentResponse.clear()
        if (response.isSuccessful) {
            currentResponse.addAll(response.body()?.data ?: emptyList())
            // Keep only active entries
            val activeLayouts = currentResponse
                .filter { it.activeStatus == "A" }
            val layoutNames = activeLayouts.map { it.sessionFont ?: "Unknown" } // Handle nulls
                .sortedWith(FontNameComparator())
            // associateBy keeps the last entry per key, so two active fonts with one name, or two
            // null names both shown as "Unknown", appear twice in the list but resolve to one
            // entry.
            val layoutDetailsMap = activeLayouts.associateBy { it.sessionFont ?: "Unknown" }
            val adapter = ArrayAdapter(salessetup, R.layout.spinner_item, layoutNames)
            dropdown.setAdapter(adapter)
            // Selection only, no keyboard input
            dropdown.inputType = InputType.TYPE_NULL
            dropdown.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (dropdown.text.toString().isNotEmpty()) {
                        // Filtering with null clears any filter left by the current text, so the
                        // full list shows.
                        adapter.filter.filter(null)
                    }
                    dropdown.showDropDown()
                }
            }
            dropdown.onItemClickListener = FontItemClickListener(
                adapter,
                layoutDetailsMap,
                selectedFont,
                currentdropdown,
                salessetup,
                dropdown,
                parentcheck
            )
        } else {
            Log.e("API Error", "Response not successful: ${response.message()}")
        }
    }

    override fun onFailure(call: Call<SetUpFontMain>, t: Throwable) {
        Log.e("API Error", "Failure: ${t.message}")
    }
}
