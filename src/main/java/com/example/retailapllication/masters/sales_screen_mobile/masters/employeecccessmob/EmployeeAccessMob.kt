/*
 * Lists employees fetched from the server and filters them locally as the user types in a search
 * box. onCreate wires the back button to close the screen and the add button to open
 * EmployeeAccessMobAdd. It then starts the fetch and attaches a text watcher. The fetch callback
 * either shows a no-data image or stores the full list and builds the adapter. filterList narrows
 * that stored list and hands the result to the adapter; before the adapter exists, it does
 * nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.employeecccessmob

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.EmployeeMain
import com.example.retailapllication.bean.EmployeeResponse
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.NetworkConnection
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.EmployeeAccessMobAdapter

class EmployeeAccessMob : AppCompatActivity() {

    private lateinit var addNewEmployeeButton: Button
    private lateinit var employeeAdapter: EmployeeAccessMobAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchField: TextInputEditText
    private lateinit var backButton: ImageView
    /**
     * Full list from the last successful non-empty fetch. Every filter starts from this list, so
     * deleting characters brings hidden rows back.
     */
    private var originalEmployeeList: List<EmployeeResponse> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_access_mob)

        CommonConstatnts.CrashHandler(this)

        recyclerView = findViewById(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)

        backButton = findViewById(R.id.back_button)
        addNewEmployeeButton = findViewById(R.id.addnewemployee)
        searchField = findViewById(R.id.Search)


        backButton.setOnClickListener {
            finish()
        }

        addNewEmployeeButton.setOnClickListener {
            val intent = Intent(this, EmployeeAccessMobAdd::class.java)
            startActivity(intent)
        }

        // The request is asynchronous, so the watcher below is attached before any data arrives.
        // Text typed before the response has no effect until the adapter has been built.
        getEmployeeData()

        // Add TextWatcher to filter data
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every change to the text, so each keystroke refilters the whole stored
                // list.
                filterList(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun getEmployeeData() {
        NetworkConnection.showLoader(this)
        // The signed-in session's company, branch and app, as the add and edit pages read them.
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        // If a key is missing from the preferences, the literal fallback shown next to it is sent
        // instead.
        APIClientNew.getapiClient().getapiInterface().getEmployeeMain(
            prefs.getInt(CommonConstatnts.CompId_GLOBAL, 147),
            prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 167),
            prefs.getInt(CommonConstatnts.AppId_GLOBAL, 2))
            .enqueue(object : Callback<EmployeeMain> {
                override fun onResponse(call: Call<EmployeeMain>, response: Response<EmployeeMain>) {
                    // The loader is dismissed in both callbacks, so it closes whether the call
                    // succeeds, fails or returns an error status.
                    NetworkConnection.progressDialog.dismiss()
                    if (response.isSuccessful && response.body() != null) {
                        val employeeList = response.body()!!.data
                        // For an empty result, only visibility changes. The stored list and any
                        // existing adapter are left as they were.
                        if (employeeList.isEmpty()) {
                            findViewById<View>(R.id.nodata_image).visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        } else {
                            findViewById<View>(R.id.nodata_image).visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            originalEmployeeList = employeeList
                            // Each successful non-empty load builds a new adapter over the fresh
                            // list rather than updating the old one.
                            employeeAdapter = EmployeeAccessMobAdapter(originalEmployeeList)
                            recyclerView.adapter = employeeAdapter
                        }
                    } else {
                        // This covers a non-success status or a missing body. The list and the
                        // no-data image keep their current state.
                        Toast.makeText(applicationContext, "Response Not Successful", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<EmployeeMain>, t: Throwable) {
                    NetworkConnection.progressDialog.dismiss()
                    Toast.makeText(applicationContext, "Something Went Wrong", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun filterList(query: String) {
        // An empty query restores the complete list.
        val filteredList = if (query.isEmpty()) {
            originalEmployeeList
        } else {
            originalEmployeeList.filter {
                // The match is a case-insensitive substring test on first name or designation
                // only. For example, "man" matches the designation "Store Manager". Other fields
                // are not searched.
                it.empFirstName.contains(query, ignoreCase = true) ||
                        it.empDesignationName.contains(query, ignoreCase = true)
            }
        }
        // The adapter exists only once a non-empty list has been loaded
        if (!::employeeAdapter.isInitialized) return
        employeeAdapter.updateList(filteredList)
    }

}
