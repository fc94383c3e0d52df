package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.PreorderpendingMain
import com.example.retailapllication.bean.PreorderpendingResponce
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen with two preorder lists, pending and history, each with a date-range picker and a search
 * box that filters the last loaded list by order id.
 */
class Preordermobilescreen : AppCompatActivity() {
    private lateinit var searchhistoryproduct: TextInputEditText
    lateinit var preordermobilehostoryadapter: Preordermobilehostoryadapter
    private lateinit var nodatahistory: ImageView
    private lateinit var preorderhistoryrecycle: RecyclerView
    private lateinit var selecthistorydate: TextInputEditText
    private lateinit var size: TextInputEditText



    private lateinit var searchpendingproduct: TextInputEditText
    private var orderid: String = ""
    lateinit var preordermobilependingadapter: Preordermobilependingadapter
    private lateinit var nodatapending: ImageView
    private lateinit var pendingrecycler: RecyclerView
    private lateinit var selectpendingdate: TextInputEditText
    private var pendingresponce: MutableList<PreorderpendingResponce> = mutableListOf()


    private var pendingtempdata : MutableList<PreorderpendingResponce> = mutableListOf()

    var compId : Int?= null
    var branchId : Int?= null
    var UserId : Int?= null
    var appId : Int?= null
    var  startDate = ""
    var endDate= ""
    private var historyresponce : MutableList<PreorderpendingResponce> = mutableListOf()
    private var historyTempdata : MutableList<PreorderpendingResponce> = mutableListOf()


    private fun historydata() {
        // The "yyyy-MM-dd" string is sent to the server as it is. For 5 March 2024 it gives
        // "2024-03-05".
        val historycurrentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            Date()
        )
        // The first load covers only today, with today as both start and end.
        gethistorydata(historycurrentDate, historycurrentDate)
        selecthistorydate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // First dialog picks the start date, the second one the end date
            DatePickerDialog(
                this@Preordermobilescreen,
                { view, startYear, startMonth, startDayOfMonth ->
                    val startCal = Calendar.getInstance()
                    // DatePickerDialog gives a zero-based month, the same as Calendar.set expects,
                    // so no +1 is applied here.
                    startCal.set(startYear, startMonth, startDayOfMonth)
                    val startinnerdate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            startCal.time
                        )
                    // startDate is stored before the end date is chosen. If the second dialog is
                    // dismissed, startDate keeps the new value and no fetch runs.
                    startDate = startinnerdate
                    DatePickerDialog(
                        this@Preordermobilescreen, { view, endYear, endMonth, endDayOfMonth ->
                            val endCal = Calendar.getInstance()
                            endCal.set(endYear, endMonth, endDayOfMonth)
                            val endinnerdate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                endCal.time
                            )
                            endDate = endinnerdate
                            // startDate and endDate are shared with the pending picker, so
                            // choosing a range here also changes the range the pending adapter
                            // gets on its next search rebuild.
                            selecthistorydate.setText("$startDate - $endDate")
                            gethistorydata(startDate, endDate)
                        },
                        currentYear,
                        currentMonth,
                        currentDay
                    ).show()
                }, currentYear, currentMonth, currentDay
            ).show()
            // show() does not block, so this runs as soon as the first dialog opens, before any
            // date is picked.
            historysearch()
        }
        historysearch()

    }

    private fun historysearch() {
        searchhistoryproduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun afterTextChanged(editable: Editable?) {

               historyTempdata.clear()
                // An empty search text matches every order, because startsWith("") is always true,
                // so clearing the box brings back the full list.
                val searchdata = editable.toString().lowercase(Locale.ROOT)

                // Match the search text against the part of the order id after the last '-'
                for (details in historyresponce) {
                    val orderid = details.orderId.toString()
                    // lastIndexOf gives -1 when there is no '-', so +1 makes the whole id the
                    // match key. For "PO-12-0045" the key is "0045", so typing "00" or "004" keeps
                    // it.
                    val lastid =orderid.substring(orderid.lastIndexOf("-") + 1)
                    val s = lastid.lowercase(Locale.ROOT)

                    if (s.startsWith(searchdata)) {
                        historyTempdata.add(details)
                    }
                }
                // The empty-state image replaces the list whenever the filter leaves nothing.
                if(historyTempdata.isEmpty()){
                    nodatahistory.visibility=View.VISIBLE
                    preorderhistoryrecycle.visibility=View.GONE
                }else{
                    nodatahistory.visibility=View.GONE
                    preorderhistoryrecycle.visibility=View.VISIBLE
                }
                // A new adapter wraps the filtered list on each text change, so no notify call is
                // needed.
                preordermobilehostoryadapter =
                    Preordermobilehostoryadapter(this@Preordermobilescreen, historyTempdata)

                preorderhistoryrecycle.adapter = preordermobilehostoryadapter


            }

        })
    }


    private fun pendingdata() {
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            Date()
        )
        getpendingdata(currentDate, currentDate)
        selectpendingdate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // First dialog picks the start date, the second one the end date
            DatePickerDialog(
                this@Preordermobilescreen,
                { view, startYear, startMonth, startDayOfMonth ->
                    val startCal = Calendar.getInstance()
                    startCal.set(startYear, startMonth, startDayOfMonth)
                    val startinnerdate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                            startCal.time
                        )
                    startDate = startinnerdate
                    DatePickerDialog(
                        this@Preordermobilescreen, { view, endYear, endMonth, endDayOfMonth ->
                            val endCal = Calendar.getInstance()
                            endCal.set(endYear, endMonth, endDayOfMonth)
                            val endinnerdate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                endCal.time
                            )
                            endDate = endinnerdate
                            selectpendingdate.setText("$startDate - $endDate")
                            getpendingdata(startDate, endDate)
                        },
                        currentYear,
                        currentMonth,
                        currentDay
                    ).show()
                }, currentYear, currentMonth, currentDay
            ).show()
            pendingsearch()
        }
        pendingsearch()

    }

    private fun pendingsearch() {
        searchpendingproduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun afterTextChanged(editable: Editable?) {

                pendingtempdata.clear()
                val searchdata = editable.toString().lowercase(Locale.ROOT)

                // Match the search text against the part of the order id after the last '-'
                for (details in pendingresponce) {
                    val orderid = details.orderId.toString()
                    val lastid =orderid.substring(orderid.lastIndexOf("-") + 1)
                    val s = lastid.lowercase(Locale.ROOT)

                    if (s.startsWith(searchdata)) {
                        pendingtempdata.add(details)

                    }


                }
                if(pendingtempdata.isEmpty()){
                    nodatapending.visibility=View.VISIBLE
                    pendingrecycler.visibility=View.GONE
                }else{
                    nodatapending.visibility=View.GONE
                    pendingrecycler.visibility=View.VISIBLE
                }


                // Until a range is picked, startDate and endDate hold their "" defaults, and those
                // are what this adapter receives.
                preordermobilependingadapter =
                    Preordermobilependingadapter(this@Preordermobilescreen,
                        pendingtempdata,
                        UserId!!,
                        startDate, endDate, object : Preordermobilependingadapter.Itemclicklistemer
                        {
                            override fun ondeleteItem(
                            preorderpendingResponce: PreorderpendingResponce,
                            startDate: String) {
                                preordermobilependingadapter.notifyDataSetChanged()
                                // The startDate here is the callback parameter, which hides the
                                // field. endDate is still the field.
                                getpendingdata(startDate, endDate)
                            }

                        },
                        object : Preordermobilependingadapter.itemcdelete
                        {
                            override fun onitemdelete(
                            preorderpendingResponce: PreorderpendingResponce,
                            startDate: String
                        ) {
                                // The reload is async, so the notify below runs on the current
                                // list before new data arrives.
                                getpendingdata(startDate, endDate)
                                preordermobilependingadapter.notifyDataSetChanged()
                            }

                        })

                pendingrecycler.adapter = preordermobilependingadapter
            }

        })
    }

    private fun gethistorydata(fromdatenew: String, todatenew: String) {
        Log.d("startend", "getpendingdata: $fromdatenew end $todatenew")
        val api: APInterface = APIClientNew.getapiClient().getapiInterface()
        // Precondition: compId, branchId and appId must be set before this runs, or the !! throws.
        // History and pending use the same endpoint and differ only in the flag, "D" here and "P"
        // for pending.
        val call: Call<PreorderpendingMain> = api.getpreorderpendingdata(compId!!,branchId!!,appId!!,"D",fromdatenew,todatenew)
        call.enqueue(object : Callback<PreorderpendingMain?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<PreorderpendingMain?>, response: Response<PreorderpendingMain?>) {
                Log.d("responcerawdate", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    // This empties the previous list, which the adapter from the last load still
                    // holds until it is replaced below.
                    historyresponce.clear()
                    // The field now points to the list from the response, and the adapter below
                    // shows that list. A search typed afterwards filters this newest list.
                    historyresponce = response.body()!!.data

                    Log.d("historyresponce", "onResponse: "+historyresponce.size)

                    preorderhistoryrecycle.setHasFixedSize(true)

                    preorderhistoryrecycle.layoutManager =
                        LinearLayoutManager(this@Preordermobilescreen,RecyclerView.VERTICAL,false)


                    preordermobilehostoryadapter = Preordermobilehostoryadapter(
                        this@Preordermobilescreen,
                        historyresponce
                    )
                    preorderhistoryrecycle.adapter = preordermobilehostoryadapter

                }
            }

            // On failure the message is only logged. The previous list and visibility stay as they
            // were.
            override fun onFailure(call: Call<PreorderpendingMain?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }
        })
    }


    /**
     * A pending reload rebuilds the adapter from scratch, so any search text typed earlier no
     * longer filters the new list until the text changes again.
     */
    fun getpendingdata(fromdatenew: String, todatenew: String) {
        val api: APInterface = APIClientNew.getapiClient().getapiInterface()
        val call: Call<PreorderpendingMain> =
            api.getpreorderpendingdata(compId!!, branchId!!, appId!!, "P", fromdatenew, todatenew)

        call.enqueue(object : Callback<PreorderpendingMain?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<PreorderpendingMain?>,
                response: Response<PreorderpendingMain?>
            ) {

                Log.d("responcerawdate", "onResponse: " + response.raw())
                if (response.isSuccessful) {
                    pendingresponce.clear()
                    // On a successful response the body must be present. body()!! throws when it
                    // is absent.
                    pendingresponce = response.body()!!.data

                    pendingrecycler.setHasFixedSize(true)

                    pendingrecycler.layoutManager =
                       LinearLayoutManager(this@Preordermobilescreen,RecyclerView.VERTICAL,false)


                    // This adapter gets the dates of this request, not the shared startDate and
                    // endDate fields.
                    preordermobilependingadapter =
                        Preordermobilependingadapter(this@Preordermobilescreen,
                            pendingresponce,
                            UserId!!,
                            fromdatenew, todatenew,
                            object : Preordermobilependingadapter.Itemclicklistemer
                            {
                                override fun ondeleteItem(
                                    preorderpendingResponce: PreorderpendingResponce,
                                    startDate: String) {
                                    preordermobilependingadapter.notifyDataSetChanged()
                                    // The reload uses the date from the adapter callback and the
                                    // shared endDate field.
                                    getpendingdata(startDate, endDate)
                                }

                            },
                            object : Preordermobilependingadapter.itemcdelete
                            {
                                override fun onitemdelete(
                                    preorderpendingResponce: PreorderpendingResponce,
                                    startDate: String
                                ) {
                                    getpendingdata(startDate, endDate)
                                    preordermobilependingadapter.notifyDataSetChanged()
                                }

                            })

                    pendingrecycler.adapter = preordermobilependingadapter

                }
            }

            override fun onFailure(call: Call<PreorderpendingMain?>, t: Throwable) {
                Log.d("onfailure", "onFailure: " + t.message)
            }


        })
    }

    internal fun prependingdelete(
        preorderpendingResponce: PreorderpendingResponce,
        i: Int
    ){


    }





}
