/*
 * Shows the branch's exchange and return policies in a list and switches, within one screen, to a
 * form for adding a new policy or editing one picked from the list. On start, stored app, company,
 * branch and user ids are read, and returnMain fills the list through MobExchangeReturnAdapter,
 * which calls back into edit and delete. CheckIntent records whether the list ("Main") or the form
 * ("newMain") is showing, and both back handlers use it to choose between leaving the screen and
 * returning to the list. The checkbox listeners keep IsReturnAllowed and IsExchangeAllowed in step
 * with the form, and the submit handler copies them into the JSON body. Each successful save or
 * delete fetches the list again.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.MobExchangeandreturnpolicy

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ExchangeandReturnPolicyMain
import com.example.retailapllication.bean.ExchangeandReturnPolicyRes
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements MobExchangeReturnAdapter.ExEdit so the adapter built in returnMain can hand a tapped
 * row to edit or delete.
 */
class MobExchangeAndReturnPolicy : AppCompatActivity(), MobExchangeReturnAdapter.ExEdit {
    private lateinit var ex_policyname: TextInputEditText
    private lateinit var exchange_checkbox: CheckBox
    private lateinit var return_checkbox: CheckBox
    private lateinit var ex_validDay_exchange: TextInputEditText
    private lateinit var validday_return: TextInputEditText
    private lateinit var timereturn: TextInputEditText
    private lateinit var ex_description: TextInputEditText
    private lateinit var valid_day_exchange: LinearLayout
    private lateinit var return_policy_lay: LinearLayout
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    /**
     * The id fields are declared nullable, but onCreate fills them with getInt and a default of 0,
     * so they are non-null once onCreate has run; the later !! uses depend on that.
     */
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserTypeName: String = ""
    private var UserId: Int? = null
    private lateinit var back : ImageView
    private lateinit var searchProductname : TextInputEditText
    /**
     * These hold "Y" or "N". Only the checkbox listeners and edit change them, and both submit
     * handlers send them as they stand. They start as "N".
     */
    var IsReturnAllowed = "N"
    var IsExchangeAllowed = "N"
    private lateinit var ex_addNew : Button
    lateinit var ex_returnadd_lay : LinearLayout
    lateinit var ex_return_main : LinearLayout
    /**
     * "Main" means the list layout is showing, "newMain" means the form is showing; it is compared
     * without regard to case.
     */
    private var CheckIntent = "Main"
    private lateinit var ex_Submit : Button
    /**
     * Holds the "key_name" extra. A missing extra becomes the text "null" through toString, which
     * then takes the non-"Advance Pro" dashboard branch.
     */
    var value = ""

    private lateinit var ExchangeRecyc : RecyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mob_exchange_and_return_policy)
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")

        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")

        ExchangeRecyc = findViewById(R.id.ExchangeRecyc)
        back = findViewById(R.id.back)
        searchProductname = findViewById(R.id.searchProductname)
        ex_addNew = findViewById(R.id.ex_addNew)
        ex_returnadd_lay = findViewById(R.id.ex_returnadd_lay)
        ex_return_main = findViewById(R.id.ex_return_main)
        ex_policyname = findViewById(R.id.ex_policyname)
        exchange_checkbox = findViewById(R.id.exchange_checkbox)
        return_checkbox = findViewById(R.id.return_checkbox)
        ex_validDay_exchange = findViewById(R.id.ex_validDay_exchange)
        validday_return = findViewById(R.id.validday_return)
        timereturn = findViewById(R.id.timereturn)
        ex_description = findViewById(R.id.ex_description)
        valid_day_exchange = findViewById(R.id.valid_day_exchange)
        return_policy_lay = findViewById(R.id.return_policy_lay)
        ex_Submit = findViewById(R.id.ex_Submit)


        // The list request is started only after the views are bound, because its callback writes
        // to ExchangeRecyc.
        returnMain()



        // clear runs before exchangeAddNew installs the listeners. On the first add no listener
        // exists yet, so the flags keep their current values rather than being reset by the
        // unchecking.
        ex_addNew.setOnClickListener {
            ex_return_main.visibility = View.GONE
            ex_returnadd_lay.visibility = View.VISIBLE
            CheckIntent = "newMain"
            // If listeners from an earlier add or edit are still attached, the unchecking inside
            // clear fires them, which sets both flags to "N".
            clear()
            exchangeAddNew()
        }



        // Read here but used only when a back handler runs: "Advance Pro" opens
        // DashBoardScreenNewMobile and any other value opens DashboardScreenMobile.
        value = intent.getStringExtra("key_name").toString()

        // On the list the button opens a dashboard; on the form it only returns to the list and
        // empties the form.
        back.setOnClickListener {
            if (CheckIntent.equals("Main" , true)){
                val intent = if (value == "Advance Pro"){
                    Intent(this, DashBoardScreenNewMobile::class.java)
                } else{
                    Intent(this, DashboardScreenMobile::class.java)
                }
                startActivity(intent)
            }else {
                ex_return_main.visibility = View.VISIBLE
                ex_returnadd_lay.visibility = View.GONE
                clear()
                CheckIntent = "Main"
            }
        }
    }

    /**
     * Empties every form field and hides both optional sections. The flags are not set directly
     * here; they change only through a listener that is attached to a checkbox that was checked.
     */
    private fun clear(){
        exchange_checkbox.isChecked = false
        return_checkbox.isChecked = false
        ex_policyname.setText("")
        return_policy_lay.visibility = View.GONE
        valid_day_exchange.visibility = View.GONE
        timereturn.setText("")
        validday_return.setText("")
        ex_validDay_exchange.setText("")
        ex_description.setText("")
        searchProductname.clearFocus()
    }


    /**
     * Asks the server for policies with status "A" for the stored app, company and branch ids,
     * then binds the result asynchronously. Calls made after each save or delete show the updated
     * list.
     */
    fun returnMain() {
        val apiClientnew = APIClientNew.getapiClient()
        val api = apiClientnew.getapiInterface()
        // Safe to unwrap only after onCreate, which sets all three ids, defaulting to 0.
        val res = api.getExReturnPolicy(appId!!, compId!!, branchId!!, "A")
        res.enqueue(object : Callback<ExchangeandReturnPolicyMain> {
            override fun onResponse(
                call: Call<ExchangeandReturnPolicyMain>,
                response: Response<ExchangeandReturnPolicyMain>
            ) {
                if (response.isSuccessful) {
                    val main = response.body()
                    val ERPR = main?.data
                    // The adapter is replaced whenever a list is returned, even an empty one. A
                    // missing list leaves any earlier adapter in place.
                    if (ERPR != null) {
                        // A new layout manager and adapter are set on every refresh. The adapter
                        // gets the search field and this activity as its ExEdit callback.
                        ExchangeRecyc.layoutManager = (LinearLayoutManager(this@MobExchangeAndReturnPolicy,LinearLayoutManager.VERTICAL,false))
                        ExchangeRecyc.adapter = (MobExchangeReturnAdapter(
                            this@MobExchangeAndReturnPolicy,
                            ERPR!!,
                            searchProductname,
                            this@MobExchangeAndReturnPolicy
                        ))
                    }
                }
            }

            // A failed request is dropped without a message, so the list keeps whatever it showed
            // before.
            override fun onFailure(call: Call<ExchangeandReturnPolicyMain>, t: Throwable) {}
        })
    }


 /**
  * Sets up the form for creating a policy. It replaces any checkbox listeners and submit handler
  * that edit left behind, so the next submit posts a new record instead of updating the last
  * edited one.
  */
 private fun exchangeAddNew(){
     // Unchecking return empties both return fields, so the submit sends 0 for them. For example,
     // unchecked gives ReturnWindowDays 0 and ExchangeLimitCount 0.
     return_checkbox.setOnCheckedChangeListener { _, isChecked ->
         if (isChecked){
             IsReturnAllowed = "Y"
             return_policy_lay.visibility = View.VISIBLE
         }else{
             IsReturnAllowed = "N"
             return_policy_lay.visibility = View.GONE
             timereturn.setText("")
             validday_return.setText("")
         }
     }

     exchange_checkbox.setOnCheckedChangeListener { _, isChecked ->
         if (isChecked){
             IsExchangeAllowed = "Y"
             valid_day_exchange.visibility = View.VISIBLE
         }else{
             IsExchangeAllowed = "N"
             valid_day_exchange.visibility = View.GONE
             ex_validDay_exchange.setText("")
         }
     }

     // The checks run in a fixed order: name, exchange days if exchange is allowed, return days
     // and return count if return is allowed, then description. The first field that fails gets an
     // error and focus, and nothing is sent.
     ex_Submit.setOnClickListener{
         val policynameadd = ex_policyname.text.toString().trim()
         val exchangedayadd = ex_validDay_exchange.text.toString().trim()
         val validDayreturnadd =validday_return.text.toString().trim()
         val timereturnadd = timereturn.text.toString().trim()
         val description = ex_description.text.toString().trim()
         // validation start
         if (policynameadd.isEmpty()){
             ex_policyname.error = "Please enter policy name"
             ex_policyname.requestFocus()
             return@setOnClickListener
         }

         if (IsExchangeAllowed.equals("Y",true) && exchangedayadd.isEmpty()){
             ex_validDay_exchange.error = "Please enter valid days for exchange"
             ex_validDay_exchange.requestFocus()
             return@setOnClickListener
         }


         if (IsReturnAllowed.equals("Y",true) && validDayreturnadd.isEmpty()) {
             validday_return!!.error = "Please enter valid days for return"
             validday_return!!.requestFocus()
             return@setOnClickListener
         }

         if (IsReturnAllowed.equals("Y",true) && timereturnadd.isEmpty()) {
             timereturn.error = "Please enter how many times return"
             timereturn.requestFocus()
             return@setOnClickListener
         }

         if (description.isEmpty()) {
             ex_description!!.error = "Please enter description"
             ex_description!!.requestFocus()
             return@setOnClickListener
         }



         val json = JSONObject()

         try {
             json.put("AppId", appId)
             json.put("CompId", compId)
             json.put("BranchId", branchId)
             json.put("PolicyName", policynameadd)
             json.put("IsReturnAllowed", IsReturnAllowed)
             json.put("IsExchangeAllowed", IsExchangeAllowed)
             // An empty field is sent as 0 and any other text is parsed with toInt. For example,
             // exchange unchecked leaves "" and gives ExchangeWindowDays 0, while "7" gives 7.
             json.put("ExchangeWindowDays", if (exchangedayadd.isEmpty()) 0 else exchangedayadd.toInt())
             json.put("ReturnWindowDays",  if (validDayreturnadd.isEmpty()) 0 else validDayreturnadd.toInt())
             // ExchangeLimitCount is taken from the timereturn field, the one whose error asks how
             // many times a return is allowed.
             json.put("ExchangeLimitCount", if (timereturnadd.isEmpty()) 0 else timereturnadd.toInt())
             json.put("Description",description)
             json.put("CreatedBy", UserId)
         } catch (e: JSONException) {
             // A JSONException is rethrown unchecked rather than shown to the user.
             throw RuntimeException(e)
         }

         Log.d("ExchangePost", "addPostData: $json")



         val apiClientnew = APIClientNew.getapiClient()
         val api = apiClientnew.getapiInterface()
         // The body is passed as the JSON object's string form.
         val req: Call<CommonData> = api.postExreturnPolicy(json.toString())
         Log.d("ExchangePost", "Request JSON: $json")

         req.enqueue(object : Callback<CommonData> {
             // On success the server's message is shown, the list is fetched again and the list
             // layout comes back. On a non-success response only the toast runs.
             override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                 if (response.isSuccessful) {
                     val data = response.body()
                     Toast.makeText(this@MobExchangeAndReturnPolicy, data?.response, Toast.LENGTH_SHORT).show()
                     returnMain()
                     ex_return_main.visibility = View.VISIBLE
                     ex_returnadd_lay.visibility = View.GONE
                 } else {
                     val data = response.body()
                     Toast.makeText(this@MobExchangeAndReturnPolicy, data?.response, Toast.LENGTH_SHORT).show()
                 }
             }

             override fun onFailure(call: Call<CommonData>, t: Throwable) {
                 Log.d("API_CALL", "Request failed: ${t.message}")
             }
         })


     }
 }

    /**
     * Runs when the adapter reports a tapped row. It opens the form, installs its own listeners,
     * fills the form from the record, and installs a submit handler that sends an update carrying
     * the record's PolicyId.
     */
    override fun edit(adapt: ExchangeandReturnPolicyRes) {
        ex_return_main.visibility = View.GONE
        ex_returnadd_lay.visibility = View.VISIBLE
        // Marks the form as open, so both back handlers return to the list.
        CheckIntent = "newMain"



        // The listeners are attached before the fields are filled, so the isChecked changes below
        // also update the flags, the visibility and the field clearing through them.
        return_checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                IsReturnAllowed = "Y"
                return_policy_lay.visibility = View.VISIBLE
            }else{
                IsReturnAllowed = "N"
                return_policy_lay.visibility = View.GONE
                timereturn.setText("")
                validday_return.setText("")
            }
        }

        exchange_checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                IsExchangeAllowed = "Y"
                valid_day_exchange.visibility = View.VISIBLE
            }else{
                IsExchangeAllowed = "N"
                valid_day_exchange.visibility = View.GONE
                ex_validDay_exchange.setText("")
            }
        }

        val policyName = adapt.policyName
        // The numeric values are turned into text, so a zero arrives as "0" and is handled by the
        // != "0" checks below. For example, exchangeWindowDays 7 becomes "7": the section shows,
        // the field holds 7 and the box is checked.
        val exchangeDays = adapt.exchangeWindowDays.toString()
        val returnDay = adapt.returnWindowDays.toString()
        val returnTime = adapt.exchangeLimitCount.toString()
        val description = adapt.description
        val policyID = adapt.policyId
        val exchangePolicy = adapt.isExchangeAllowed
        val returnPolicy = adapt.isReturnAllowed

        ex_policyname.setText(policyName)
        if (!exchangeDays.isNullOrEmpty() && exchangeDays != "0") {
            valid_day_exchange.visibility = View.VISIBLE
            ex_validDay_exchange.setText(exchangeDays)
            exchange_checkbox.isChecked = true
        } else {
            valid_day_exchange.visibility = View.GONE
            exchange_checkbox.isChecked = false
        }

        if (!returnDay.isNullOrEmpty() && returnDay != "0") {
            return_policy_lay.visibility = View.VISIBLE
            validday_return.setText(returnDay)
            return_checkbox.isChecked = true
        } else {
            return_policy_lay.visibility = View.GONE
            return_checkbox.isChecked = false
        }

        // Unlike the two checks above, this one accepts "0", so an ExchangeLimitCount of 0 still
        // checks the return box and overrides the result of the return-days block.
        if (!returnTime.isNullOrEmpty()) {
            return_policy_lay.visibility = View.VISIBLE
            timereturn.setText(returnTime)
            return_checkbox.isChecked = true
        } else {
            return_policy_lay.visibility = View.GONE
            return_checkbox.isChecked = false
        }

        // The record's own Y/N values decide the final checkbox states last. For example, with
        // isReturnAllowed "N" after the block above checked return, unchecking fires the listener,
        // which hides the section and empties both return fields.
        if (exchangePolicy.equals("Y",true)){
            exchange_checkbox.isChecked = true
            IsExchangeAllowed = "Y"
        }else{
            exchange_checkbox.isChecked = false
            IsExchangeAllowed = "N"
        }
        if (returnPolicy.equals("Y",true)){
            return_checkbox.isChecked = true
            IsReturnAllowed = "Y"
        }else{
            return_checkbox.isChecked = false
            IsReturnAllowed = "N"
        }
        // An empty description leaves the field holding whatever text it already had.
        if (!description.isNullOrEmpty()) {
            ex_description.setText(description)
        }



        // Uses the same checks and the same zero-for-empty mapping as the create handler. It also
        // sends PolicyId from the captured record, and UpdatedBy along with CreatedBy.
        ex_Submit.setOnClickListener{
            val policynameadd = ex_policyname.text.toString().trim()
            val exchangedayadd = ex_validDay_exchange.text.toString().trim()
            val validDayreturnadd =validday_return.text.toString().trim()
            val timereturnadd = timereturn.text.toString().trim()
            val description = ex_description.text.toString().trim()
            // validation start
            if (policynameadd.isEmpty()){
                ex_policyname.error = "Please enter policy name"
                ex_policyname.requestFocus()
                return@setOnClickListener
            }

            if (IsExchangeAllowed.equals("Y",true) && exchangedayadd.isEmpty()){
                ex_validDay_exchange.error = "Please enter valid days for exchange"
                ex_validDay_exchange.requestFocus()
                return@setOnClickListener
            }


            if (IsReturnAllowed.equals("Y",true) && validDayreturnadd.isEmpty()) {
                validday_return!!.error = "Please enter valid days for return"
                validday_return!!.requestFocus()
                return@setOnClickListener
            }

            if (IsReturnAllowed.equals("Y",true) && timereturnadd.isEmpty()) {
                timereturn.error = "Please enter how many times return"
                timereturn.requestFocus()
                return@setOnClickListener
            }

            if (description.isEmpty()) {
                ex_description!!.error = "Please enter description"
                ex_description!!.requestFocus()
                return@setOnClickListener
            }


            val json = JSONObject()

            try {
                json.put("AppId", appId)
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("PolicyName", policynameadd)
                json.put("IsReturnAllowed", IsReturnAllowed)
                json.put("IsExchangeAllowed", IsExchangeAllowed)
                json.put("ExchangeWindowDays", if (exchangedayadd.isEmpty()) 0 else exchangedayadd.toInt())
                json.put("ReturnWindowDays",  if (validDayreturnadd.isEmpty()) 0 else validDayreturnadd.toInt())
                json.put("ExchangeLimitCount", if (timereturnadd.isEmpty()) 0 else timereturnadd.toInt())
                json.put("Description",description)
                json.put("CreatedBy", UserId)

                json.put("PolicyId", policyID)
                json.put("UpdatedBy", UserId)

            } catch (e: JSONException) {
                throw RuntimeException(e)
            }

            Log.d("ExchangePut", "addPostData: $json")



            val apiClientnew = APIClientNew.getapiClient()
            val api = apiClientnew.getapiInterface()
            val res: Call<CommonData> = api.putExreturnPolicy(json.toString())

            // Only a successful update shows the list again and resets CheckIntent to "Main". A
            // non-success response changes nothing on screen.
            res.enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        Toast.makeText(this@MobExchangeAndReturnPolicy, data?.response, Toast.LENGTH_SHORT).show()
                        returnMain()
                        ex_return_main.visibility = View.VISIBLE
                        ex_returnadd_lay.visibility = View.GONE
                        CheckIntent = "Main"
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.d("API_CALL", "Request failed: ${t.message}")
                }
            })
        }
    }

    /**
     * Sends the tapped record's policy id with status "D" and the current user id. On success it
     * shows the server's message, fetches the list again and shows the list layout.
     */
    override fun delete(adapt: ExchangeandReturnPolicyRes) {
        val policyID = adapt.policyId
        val apiClientnew = APIClientNew.getapiClient()
        val api = apiClientnew.getapiInterface()

        // UserId is set in onCreate, with a default of 0, before any row can be tapped.
        val res = api.deleteExreturnPolicy(policyID,"D",UserId!!)
        res.enqueue(object : Callback<CommonData> {
            override fun onResponse(
                call: Call<CommonData>,
                response: Response<CommonData>
            ) {
                if (response.isSuccessful) {
                    val data = response.body()
                    Toast.makeText(this@MobExchangeAndReturnPolicy, data?.response, Toast.LENGTH_SHORT).show()
                    returnMain()
                    ex_return_main.visibility = View.VISIBLE
                    ex_returnadd_lay.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("API_CALL", "Delete request failed: ${t.message}")
            }
        })
    }








    /**
     * This mirrors the back button. On the list it lets the default back behaviour run, empties
     * the form and opens the dashboard chosen by value; on the form it only returns to the list.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (CheckIntent.equals("Main" , true)){
            super.onBackPressed()
            clear()
            val intent = if (value == "Advance Pro"){
                Intent(this, DashBoardScreenNewMobile::class.java)
            } else{
                Intent(this, DashboardScreenMobile::class.java)
            }
            startActivity(intent)
        }else {
            ex_return_main.visibility = View.VISIBLE
            ex_returnadd_lay.visibility = View.GONE
            clear()
            CheckIntent = "Main"
        }
  }


}
