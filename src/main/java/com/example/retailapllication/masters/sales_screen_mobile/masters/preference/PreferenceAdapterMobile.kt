/*
 * Lists saved preference records per application and branch, showing each record's setting
 * name-value pairs, and lets the user edit one record in a dialog and post the changes.
 * Construction loads the global ids from SharedPreferences and initializes Paper. On an edit
 * click, the row is written to Paper under RIGHTS_DATA and then read back by getPreferenceData,
 * which shows the dialog only after a successful API call has set up EditAdapterPreference. The
 * dialog's submit button serializes that adapter's list together with the ids, posts it, and
 * reopens the preference list activity.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.APInterface
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.PreferenceMain
import com.example.retailapllication.bean.PreferenceResponse
import com.example.retailapllication.bean.PreferenceSettingDtlDetail
import com.example.retailapllication.masters.preferencesettingmaster.EditAdapterPreference
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.textfield.TextInputLayout

import io.paperdb.Paper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Of the constructor values, only items, width and applicationpreferenceData are read. The last
 * one decides whether dine-in settings appear, both in the rows and in the edit dialog.
 */
class  PreferenceAdapterMobile(
    val context: Context,
    private var items: List<PreferenceResponse>,
    private val width: String,
    private val configname: String,
    private val updateaccess: String,
    private val deleteaccess: String,
    private val userTypeName: String,
    private val applicationpreferenceData: List<ApplicationPrefferenceMappingMainRes>
) : RecyclerView.Adapter<PreferenceAdapterMobile.ViewHolder>()
{

    /**
     * These three lateinit fields are first assigned in getPreferenceData and replaced each time
     * an edit dialog opens. Reading them before any edit click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var EditAdapterPreference: EditAdapterPreference
    lateinit var  preferenceResponse: PreferenceResponse
    lateinit var preference: androidx.appcompat.app.AlertDialog

    /**
     * These ids are filled in getPrefAndIntent during construction and default to 0 when a key is
     * missing. That means they are non-null by the time the dialog code applies !! to them.
     */
    private var appId: Int? = null
    private var compId: Int? = null
    private var branchId: Int? = null
    private var UserId: Int? = null
    private var createdBy: Int? = null
    private var updatedBy: Int? = null
    private var UserTypeName: String=""
    private var appNameGlobal: String= ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var getAllGlobalValues : SharedPreferences

    /**
     * getPrefAndIntent runs first so the ids are ready, and Paper is initialized before any edit
     * click writes to or reads from its book.
     */
    init {
        getPrefAndIntent()
        Paper.init(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.preference_work_recy, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The serial number is one-based, so position 0 shows "1".
        holder.slNo.text = (position + 1).toString()
        Log.d("GettComments", "onBindViewHolder: ${items[position].settingDtlDetails?.getOrNull(position)?.comments}")

        // The row text is built by getPreferenceNames and uses the same dine-in filter that the
        // edit dialog applies.
        val preferenceNames = getPreferenceNames(items[position], applicationpreferenceData)
        holder.preferenceName.text = preferenceNames
        holder.applicationName.text = item.appName
        holder.branchName.text = item.brName

        holder.editPreference.setOnClickListener {
            // The tapped row is stored in Paper before the dialog opens, because getPreferenceData
            // reads it back from RIGHTS_DATA with !! rather than taking it as a parameter.
            Paper.book().write(CommonConstatnts.RIGHTS_DATA, items[position])
            val appNameSelected = items[position].appName
            val branchNameSelected = items[position].brName
            getPreferenceData(appNameSelected, branchNameSelected, width,applicationpreferenceData)
        }
    }
    /**
     * Each detail becomes "settingIdName-settingValue", and the entries are joined with ",\n".
     * When the application has no "Booking Type"/"Dine In" preference, details named "DineIn" or
     * "Dine In" (in any letter case) are dropped. For example, details DineIn=1 and Tax=Yes give
     * "Tax-Yes" without that preference, and "DineIn-1,\nTax-Yes" with it. A null detail list
     * gives an empty string.
     */
    fun getPreferenceNames(item: PreferenceResponse, applicationpreferenceData: List<ApplicationPrefferenceMappingMainRes>): String {
        val isDineInPreference = ReceiptFlow().isapplicationPreference("Booking Type","Dine In", applicationpreferenceData)
        val settingIdNamesList = if (isDineInPreference) {
            // If it's dinein preference, include all settingIdNames
            item.settingDtlDetails?.map { it.settingIdName + "-" + it.settingValue } ?: emptyList()
        } else {
            // If it's not dinein preference, filter out "DineIn" settingIdNames
            item.settingDtlDetails?.filter { detail ->
                !detail.settingIdName.equals("DineIn", true) &&
                        !detail.settingIdName.equals("Dine In", true)
            }?.map { it.settingIdName + "-" + it.settingValue } ?: emptyList()
        }

        // Join the filtered settingIdNames with a comma and newline
        return settingIdNamesList.joinToString(",\n")
    }

    /**
     * Missing int keys read as 0 and missing string keys read as "". The ?: "" fallbacks keep the
     * name fields non-null.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = context.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl,0)
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE,"").toString()
        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId")


        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal= getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal= getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""


        Log.d("ALLDetails", "onCreate: $appId~$compId~$branchId~$appNameGlobal~$compNameGlobal~$branchNameGlobal")
    }

    override fun getItemCount(): Int {
        return items.size // Return the total count of items in your RecyclerView
    }

    /**
     * Holds the row views that onBindViewHolder fills in and the edit layout that receives the
     * click listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val slNo: TextView = itemView.findViewById(R.id.slnum)
        val applicationName: TextView = itemView.findViewById(R.id.application)
        val branchName: TextView = itemView.findViewById(R.id.branchname)
        val preferenceName: TextView = itemView.findViewById(R.id.preferencename)

        val editPreference: LinearLayout = itemView.findViewById(R.id.editPreference)

    }

    @SuppressLint("SetTextI18n")
      private fun getPreferenceData(appName: String, branchName: String, width: String,applicationpreferenceData: List<ApplicationPrefferenceMappingMainRes>) {

        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView: View = if (width == "Mobile") {
            inflater.inflate(R.layout.preference_edit_popup_mobile, null)
        } else {
            inflater.inflate(R.layout.preference_edit_popup_mobile, null)
        }
        builder.setView(dialogView)

         // The dialog is created here but shown only inside the successful API callback below.
         preference = builder.create()

        //Find ID for Mobile and table View
         val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerViewIn)
        val submitData = dialogView.findViewById<LinearLayout>(R.id.submit_btn)
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val applicationName = dialogView.findViewById<TextInputLayout>(R.id.applicationNameparent).findViewById<TextView>(R.id.applicationName)

        applicationName.text = appName
        applicationName.setTextColor(ContextCompat.getColor(context, R.color.black))

        // Reads back the row written by the edit click; the dialog's list is built from this
        // object.
        preferenceResponse = Paper.book().read<PreferenceResponse>(CommonConstatnts.RIGHTS_DATA)!!

        val apiclientnew1: APIClientNew =
            APIClientNew.getapiClient(context)
        val apiInterface: APInterface = apiclientnew1.getapiInterface()
        // Make the API call
        val call = apiInterface.getPopUpPreferenceData(branchId!!,compId!!,appId!!)
        call.enqueue(object : Callback<PreferenceMain> {
            @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
            override fun onResponse(call: Call<PreferenceMain>, response: Response<PreferenceMain>) {
                if (response.isSuccessful) {
                    val publicFlow = ReceiptFlow()

                    val updatedItems = if (publicFlow.isapplicationPreference("Booking Type","Dine In", applicationpreferenceData)) {
                        // Each detail is copied into a new PreferenceSettingDtlDetail with the
                        // same four values. The else branch filters out the dine-in entries the
                        // same way getPreferenceNames does.
                        preferenceResponse.settingDtlDetails.map {
                            PreferenceSettingDtlDetail(it.settingId, it.settingValue, it.comments, it.settingIdName)
                        }
                    } else {
                        preferenceResponse.settingDtlDetails.mapNotNull {
                            if (!it.settingIdName.equals("DineIn", true) && !it.settingIdName.equals("Dine In", true)) {
                                PreferenceSettingDtlDetail(it.settingId, it.settingValue, it.comments, it.settingIdName)
                            } else null
                        }
                    }
                    // EditAdapterPreference is assigned before preference.show(). So whenever the
                    // submit button below is visible, the field it reads has already been set for
                    // this dialog.
                    EditAdapterPreference = EditAdapterPreference(context, updatedItems, appName,branchName,preference)



                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = EditAdapterPreference
                    // Make the alertDialog visible when the API call is successful and adapter is initiated
                    preference.show()
                }
            }

            override fun onFailure(call: Call<PreferenceMain>, t: Throwable) {
                // Handle failure
                Log.e("API_ERROR", t.localizedMessage ?: "Unknown error")
            }
        })

        // Builds the post body from the current ids and the edited list. UserId is sent as
        // CreatedBy.
        submitData.setOnClickListener {
            val jsonData = JSONObject()
            // convertOfferListToJson must return JSON array text for this constructor to parse.
            // This parse sits outside the try block that guards the put calls.
            val dealArrary = JSONArray(EditAdapterPreference.convertOfferListToJson())

            try {
                jsonData.put("CompId", compId)
                jsonData.put("BranchId", branchId)
                jsonData.put("CreatedBy", UserId)
                jsonData.put("AppId", appId)
                jsonData.put("SettingDtlDetails", dealArrary)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("PostPreference", "Post data: $jsonData")

            // The body is sent as a single JSON string, using the same client that loaded the
            // popup data.
            val call = apiclientnew1.getapiInterface().Postpref(jsonData.toString())
            call.enqueue(object : Callback<CommonData> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // On success, the server's response text is toasted and
                    // PreferenceMainActivityMobile is started from this adapter's context. A
                    // non-successful status only shows a fixed toast.
                    if (response.isSuccessful) {
                        val data = response.body()
                        Toast.makeText(context, data?.response, Toast.LENGTH_SHORT).show()
                        context.startActivity(Intent(context, PreferenceMainActivityMobile::class.java))
                    } else{
                        Toast.makeText(context, "Response Not Successful", Toast.LENGTH_SHORT).show()
                    }
                }

                // A network failure on posting is only logged, so the user sees no message.
                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Log.d("responseonFailure", "onFailure: ${t.localizedMessage}")
                }
            })

        }

        // Closing dismisses the dialog without posting. Any edits stay only in the discarded
        // EditAdapterPreference.
        closePopUp.setOnClickListener {
            preference.dismiss()
        }


    }

}
