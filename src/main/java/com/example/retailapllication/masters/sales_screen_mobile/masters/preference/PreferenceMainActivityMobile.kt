/*
 * Shows the preference settings stored for the current app, company and branch, with a prefix
 * search, and lets the user add new settings through a pop-up form. onCreate reads the stored ids
 * through getPrefAndIntent and then loads the application preference mapping through ReceiptFlow.
 * Only when that mapping arrives does it call getData (the list) and getpostdata (the rows for the
 * add form), because both read applicationpreferenceData. getSpinnerdata runs on its own and
 * supplies the app name shown in the form. A successful submit in the form posts the entered rows
 * and starts this screen again, which reloads the list.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preference

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.EmployeeAddMain
import com.example.retailapllication.bean.EmployeeAddResponse
import com.example.retailapllication.bean.PrefEditSpinMain
import com.example.retailapllication.bean.PreferenceMain
import com.example.retailapllication.bean.PreferenceResponse
import com.example.retailapllication.masters.preferencesettingmaster.AddAdapterPreference
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ReceiptFlow
import com.example.retailapllication.utils.ScreenUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList
import java.util.Locale

import okhttp3.HttpUrl

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreferenceMainActivityMobile : AppCompatActivity() {

    private lateinit var back: LinearLayout
    private lateinit var nodata: ImageView
    private lateinit var search: TextInputEditText
    private lateinit var recycler: RecyclerView
    private lateinit var preflayout: LinearLayout
    /**
     * Set from the "key_name" extra. When the extra is absent, getStringExtra gives null and
     * toString turns it into "null", so navigation falls to DashboardScreenMobile. Only the exact
     * text "Advance Pro" selects DashBoardScreenNewMobile.
     */
    var value: String = ""
    private lateinit var addNew: LinearLayout
    /**
     * Replaced as a whole by getData. The search filter reads from it, so a search typed before
     * the response arrives finds nothing and shows the no-data image.
     */
    private var originalData: List<PreferenceResponse> = ArrayList()
    /**
     * A single list instance that is reused by every search adapter, so its contents change under
     * any adapter built earlier.
     */
    private val filteredData = mutableListOf<PreferenceResponse>()
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * appId, compId, branchId and UserId become non-null once getPrefAndIntent runs, holding 0
     * when a key is missing. The later !! uses depend on that call coming first.
     */
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    var UserId: Int? = null
    private var configName: String = ""
    private var addAccess: String = ""
    private var updateAccess: String = ""
    private var deleteAccess: String = ""
    private var userTypeName: String = ""
    var accessDetails: MutableList<EmployeeAddResponse> = mutableListOf()
    /**
     * Rows for the add form. Only getpostdata appends to it and nothing clears it, so each
     * successful response adds its rows again.
     */
    var datasend: MutableList<EmployeeAddResponse> = mutableListOf()
    var profileSession: SharedPreferences? = null
    /**
     * Stays empty until getSpinnerdata finds a matching appId, so a form opened before that
     * response shows a blank name.
     */
    var fetchedappName: String = ""

    var UserTypeName :String? = null
    var mobilenum :String? = null

    /**
     * Reassigned every time the form opens. closePopUp and AddAdapterPreference work with the
     * dialog current at that moment.
     */
    private lateinit var preference: AlertDialog
    /**
     * Filled in the ReceiptFlow callback in onCreate. getpostdata and both PreferenceAdapterMobile
     * builds read it, so they must run after that fill.
     */
    private val applicationpreferenceData = mutableListOf<ApplicationPrefferenceMappingMainRes>()

    /**
     * Device type from ScreenUtils, passed unchanged to each PreferenceAdapterMobile.
     */
    private lateinit var width: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        width = ScreenUtils.getDeviceType(applicationContext)
        setContentView(R.layout.activity_preference_work2)
        // Must run before the getAllGlobalValues read below, because that field is lateinit and is
        // assigned only inside getPrefAndIntent.
        getPrefAndIntent()
        recycler = findViewById(R.id.recyclerViewOut)
        preflayout = findViewById(R.id.preflayout)
        back = findViewById(R.id.back)
        search = findViewById(R.id.Search)
        nodata = findViewById(R.id.nodata)
        addNew = findViewById(R.id.addNew)
        profileSession = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)

        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"")
        // The default is the literal text "null", and the check below compares against that
        // literal.
        mobilenum = profileSession!!.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL,"null")

        Log.d(
            "MyApplicationPref",
            "onResponse: " + CommonConstatnts.LOG_OUT_DEVICE + " UserName " + UserTypeName + " UserId " + UserId

        )

        val preferences = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        val logOutSessionID = preferences.getString(CommonConstatnts.LOG_OUT_SESSION_ID, null)

        // UserTypeName falls back to "" rather than "null", so a missing user type still passes.
        // In practice the session check is skipped only when the mobile number or the session id
        // is absent.
        if(mobilenum != "null" && UserTypeName != "null" && logOutSessionID != null){
            Log.d("logOutSessionID", "Retrieved logOutSessionID My Applications : $logOutSessionID" + "~ mobile num: "+mobilenum + " User Type Name :"+UserTypeName)
            // Proceed with getUserSessionIdYesOrNo if logOutSessionID is not null
            Commonmethods.getUserSessionIdYesOrNo(UserId, logOutSessionID, this)
        } else {
            Log.d("logOutSessionID", "No log Out SessionID found in preferences")
        }
        value = getIntent().getStringExtra("key_name").toString()
        // Starts the chosen dashboard without finishing this activity. The choice uses the same
        // rule as onBackPressed.
        back.setOnClickListener {

            if (value.equals("Advance Pro")) {
                val intent = Intent(this, DashBoardScreenNewMobile::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, DashboardScreenMobile::class.java)
                startActivity(intent)
            }
        }

        Log.d("ALLDetailsPreference", "onCreate: $appId~$compId~$branchId")


        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Restores the list view on every edit. afterTextChanged hides it again when the
            // filter matches nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                nodata.visibility = View.GONE
                recycler.visibility = View.VISIBLE

            }

            override fun afterTextChanged(editable: Editable?) {
                // A null editable leaves query null, so filteredData stays empty and the no-data
                // image is shown.
                val query = editable?.toString()?.lowercase(Locale.ROOT)
                filteredData.clear() // Clear old filtered results
                if (query != null) {
                    // Case-insensitive prefix match on appName. With query "ta", "Table Setting"
                    // matches and "Data Table" does not. An empty query matches every row, because
                    // every string starts with "".
                    filteredData.addAll(originalData.filter { it.appName.lowercase(Locale.ROOT).startsWith(query) })
                }

                // There is no else branch, since onTextChanged has already made the list visible
                // before this runs.
                if (filteredData.isEmpty()) {
                    nodata.visibility = View.VISIBLE
                    recycler.visibility = View.GONE
                }
                // A new adapter is built on every keystroke. It shares filteredData, which is cleared
                // and refilled in place above.
                val adapter = PreferenceAdapterMobile(
                    this@PreferenceMainActivityMobile,
                    filteredData,
                    width,
                    configName,
                    updateAccess,
                    deleteAccess,
                    userTypeName,
                    applicationpreferenceData
                )
                recycler.adapter = adapter
            }
        })

        val receiptRepository = ReceiptFlow  ()
        // appId cannot be null here because getPrefAndIntent stored at least 0. getData and
        // getpostdata are called from inside the callback so they see the filled mapping.
        receiptRepository.getapplicationPreference(appId!!) { applicationres ->
            Log.d("application", "Received ${applicationres.size} items")
            applicationpreferenceData.clear()
            applicationpreferenceData.addAll(applicationres)
            getData()
            getpostdata()
        }

        // Independent of the mapping, so it is started right away instead of inside the callback.
        getSpinnerdata()
      //to open pop up when we click on add new pop up will show until user add data or dismiss pop up screen
        addNew.setOnClickListener{
            getpreferenceData()
        }
    }

    // to add a newdata we have to open pop up
    private fun getpreferenceData(){

        // using alert dialog to load inflate and load the custom design
        val alertDialog = AlertDialog.Builder(this)
        // using inflater to inflate the design using var inflater
        val inflater = LayoutInflater.from(this)
        //it is the design we have to inflate on click of add new which is defined in xml file name preference_edit_popup_mobile
        val view = inflater.inflate(R.layout.preference_edit_popup_mobile, null)
        // setview we are sending custom view value
        alertDialog.setView(view)
        //finally creating a alert dialog
        preference = alertDialog.create()

        //finding the views of the inflated layout
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewIn)
        // The app name field is filled from fetchedappName and locked against edits. Its text is
        // set to black so the disabled field stays readable.
        val submitData: LinearLayout = view.findViewById(R.id.submit_btn)
        val closePopUp: LinearLayout = view.findViewById(R.id.closePopUp)
         val applicationNameparent : TextInputLayout = view.findViewById(R.id.applicationNameparent)
        val applicationName : AutoCompleteTextView = view.findViewById(R.id.applicationName)
        applicationName.setText(fetchedappName)
        applicationName.setClickable(false);
        applicationName.setFocusable(false);
        applicationName.setEnabled(false);
        applicationNameparent.setClickable(false);
        applicationNameparent.setFocusable(false);
        val color = ContextCompat.getColor(this, R.color.black)
        applicationName.setTextColor(color)

        //setting up the recycler view inside the pop up
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // The adapter receives datasend by reference along with the dialog, so rows added to
        // datasend later reach this adapter's list.
        val adapter = AddAdapterPreference(this, datasend,preference)
        recyclerView.adapter = adapter
        preference.show()

        // on submit we collect the entered preferences through convertpreference, post them and reload the screen on success
        submitData.setOnClickListener {
             val json = JSONObject()
                    val jsonDataGet = adapter.convertpreference()
                    // If convertpreference returns text that is not a JSON array, an empty array
                    // is used and the post is still sent.
                    val jsonArray = try {
                        JSONArray(jsonDataGet)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        JSONArray() // Return empty array in case of error
                    }
                    Log.d("jsonDataGet","getpreferenceData: "+jsonDataGet)
                    // Adding other JSON properties
                    try {
                        // Resulting shape, for example with compId 3 and branchId 5:
                        // {"CompId":3,"BranchId":5,"CreatedBy":…,"AppId":…,"SettingDtlDetails":[…]}.
                        json.put("CompId",compId)
                        json.put("BranchId",branchId)
                        json.put("CreatedBy",UserId)
                        json.put("AppId",appId)
                        json.put("SettingDtlDetails",jsonArray)
                    }catch (e:JSONException){
                        e.printStackTrace()
                    }
                    Log.d("PostPreference", "Post data: $json")

            //declaring api on how to call post the data by
            val apiClient = APIClientNew.getapiClient()
            // The whole payload goes as one serialized JSON string.
            val call: Call<CommonData> = apiClient.getapiInterface().Postpref(json.toString())

            call.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    //checking from throw api if the repsone is successfull
                            if (response.isSuccessful) {
                            // A successful status is taken to always carry a body, and its
                            // response text becomes the toast.
                            val responseData: CommonData = response.body()!!
                            val Response = responseData.response
                            // we got the response from then we make a toast
                            Toast.makeText(this@PreferenceMainActivityMobile, Response, Toast.LENGTH_SHORT).show()
                                // Opening this activity again re-runs onCreate, which reloads the
                                // list with the new entries. This activity and the dialog are not
                                // explicitly closed here.
                                val intent = Intent(this@PreferenceMainActivityMobile, PreferenceMainActivityMobile::class.java)
                                startActivity(intent)

                            }
                            //if we are not sending a proper repsone we are sending a toast that response not successfull
                            else {
                                // Handle the case where the response is not successful
                                Toast.makeText(this@PreferenceMainActivityMobile, "Response Not Successful", Toast.LENGTH_SHORT).show()
                            }
                        }

                // Network failures are only logged. The form stays open, so the user can submit
                // again.
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    // Handle network or other errors
                    Log.d("responseonFailure","onFailure: "+t.localizedMessage)
                }
            })
        }
        // when we click on cross button will will dismiss the popup
        closePopUp.setOnClickListener {
            preference.dismiss()
        }

    }

    // fetches the application name matching appId so it can be shown in the pop up

    private fun getSpinnerdata(){
        // Passes the fixed argument "A" to getEditSpinData and searches the returned list for the
        // stored appId.
        val todaygetapi = APIClientNew.getapiClient()

        // Make the API call
        val todayCall = todaygetapi.getapiInterface().getEditSpinData("A")

        todayCall.enqueue(object : Callback<PrefEditSpinMain> {
            override fun onResponse(
                call: Call<PrefEditSpinMain>,
                response: Response<PrefEditSpinMain>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val dataList = response.body()!!.data
                    for (i in dataList) {
                        // Takes the first entry whose appId equals the stored one, then stops.
                        // With no match, fetchedappName keeps its previous value.
                        if (appId == i.appId) {
                            val appName = i.appName
                            fetchedappName = appName
                            break
                        }
                    }
                }
            }

            override fun onFailure(call: Call<PrefEditSpinMain>, t: Throwable) {
                // Handle failure
                Log.d("onFailure", "ItemType: " + t.localizedMessage)
            }
        })
    }


    /**
     * Loads the configuration rows for the add form from postEmployeeData with "Preference" and
     * turns them into datasend entries.
     */
    private fun getpostdata(){
        val todaygetapi = APIClientNew.getapiClient()

        // Make the API call
        val todayCall = todaygetapi.getapiInterface().postEmployeeData("Preference")

        todayCall.enqueue(object : Callback<EmployeeAddMain> {
            override fun onResponse(
                call: Call<EmployeeAddMain>,
                response: Response<EmployeeAddMain>
            ) {
                val raw = response.raw()
                Log.d("addresponse", "onResponse: $raw")
                if (response.isSuccessful){
                    accessDetails.clear()
                    // The clear above empties the previous list object. The field then points at
                    // the list from the response body.
                    accessDetails= response.body()!!.data
                    for (i in 0 until accessDetails.size) {
                        val pos: EmployeeAddResponse = accessDetails.get(i)
                        val receiptFlow = ReceiptFlow()
                        // Rebuilt on each pass, but its inputs never change inside the loop, so
                        // every row gets the same answer.
                        val isDineInPreference = receiptFlow.isapplicationPreference("Booking Type","Dine In",applicationpreferenceData)
                        if(isDineInPreference){
                            // Each form row starts with a false flag and the text "Enter
                            // Comments".
                            val dataget = EmployeeAddResponse(pos.configId,pos.configName,pos.typeId,false,"Enter Comments")
                            datasend.add(dataget)
                        }else{
                            // When the Dine In booking preference is off, rows named "DineIn" or
                            // "Dine In" in any letter case are dropped. For example, "dine in" is
                            // skipped and "Take Away" is kept.
                            if (!pos.configName.equals("DineIn", ignoreCase = true) && !pos.configName.equals("Dine In", ignoreCase = true)) {
                                val dataget = EmployeeAddResponse(pos.configId,pos.configName,pos.typeId,false,"Enter Comments")
                                datasend.add(dataget)
                            }
                        }
                    }
                }
                else {
                    // Handle unsuccessful response
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }


            override fun onFailure(call: Call<EmployeeAddMain>, t: Throwable) {
                // The request URL is logged with the error to show which call failed.
                val url : HttpUrl = call.request().url
                Log.d("OnFailure","onFailure: "+t+"~"+url)
            }
        })
    }

    private fun getData(){
        val apiClient = APIClientNew.getapiClient()
        // The ids are 0 when nothing was stored, and the request is still sent with those zeros.
        val call: Call<PreferenceMain> = apiClient.getapiInterface().getPopUpPreferenceData(branchId!!,compId!!,appId!!)

        call.enqueue(object : Callback<PreferenceMain> {
            override fun onResponse(call: Call<PreferenceMain>, response: Response<PreferenceMain>
            ) {
                if (response.isSuccessful) {
                    // A null body or null data becomes an empty list, which leads to the no-data
                    // image below.
                    originalData = response.body()?.data ?: mutableListOf()
                    val raw = response.raw()
                    Log.d("getmaincomment", "onResponse: $raw  Size ${originalData.size}")
                    val apiResponse = response.body()
                    val rawStatus = apiResponse!!.statusCode

                    // statusCode 0 shows the add button. Any other code hides it.
                    if (rawStatus == 0) {
                        addNew.visibility = View.VISIBLE
                    } else {
                        addNew.visibility = View.GONE
                    }

                    if (originalData.isEmpty()) {
                        nodata.visibility = View.VISIBLE
                        recycler.visibility = View.GONE
                    } else {
                        nodata.visibility = View.GONE
                        recycler.visibility = View.VISIBLE
                    }

                    // Pass applicationpreferenceData (which is already available) to the adapter
                    val adapter = PreferenceAdapterMobile(
                        this@PreferenceMainActivityMobile,
                        originalData,
                        width,
                        configName,
                        updateAccess,
                        deleteAccess,
                        userTypeName,
                        applicationpreferenceData
                    )

                    // The layout manager is set only here. The search adapters set in
                    // afterTextChanged reuse it.
                    recycler.layoutManager = LinearLayoutManager(this@PreferenceMainActivityMobile)
                    recycler.adapter = adapter

                } else {
                    // Handle request errors
                    Toast.makeText(this@PreferenceMainActivityMobile, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }

            // Network failures only show a toast, and the list keeps whatever it showed before.
            override fun onFailure(call: Call<PreferenceMain>, t: Throwable) {
                // Handle network failures
                Toast.makeText(this@PreferenceMainActivityMobile, "Request failed", Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * The default back handling runs first, and then the dashboard chosen by value is started,
     * using the same rule as the back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (value.equals("Advance Pro")) {
            val intent = Intent(this, DashBoardScreenNewMobile::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, DashboardScreenMobile::class.java)
            startActivity(intent)


        }
        // Smooth transition
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
  // reads the stored ids from the shared preferences
    private fun getPrefAndIntent() {
        // getInt returns 0 for any missing key, which then becomes the id used in every request.
        getAllGlobalValues = getSharedPreferences(
            CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE
        )
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")
    }
}
