package com.example.retailapllication.masters.Offers.ItemWiseOffer

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.utils.CommonConstatnts

/**
 * Screen for item-wise offers; its user, company, app and branch context comes from the shared
 * preferences file named by CommonConstatnts.POZO_RETAIL.
 */
class ItemWiseOfferMain : AppCompatActivity(){
    private var appId=0
    /**
     * Starts at 2 but getPrefAndIntent overwrites it, falling back to 0 when no user id is stored.
     */
    private var UserId=2
    private var compId=0
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var branchId = 0
    private var UserTypeName = ""

    private lateinit var getAllGlobalValues: SharedPreferences
    private fun getPrefAndIntent() {
        getAllGlobalValues=getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)

        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        UserId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
         branchId = getAllGlobalValues!!.getInt(CommonConstatnts.BranchId_GLOBAL, 0);
        // toString turns a null result into the text "null" rather than an empty string.
        UserTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId)
        appNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues!!.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""

        Log.d("ALLDetails", "onCreate: "+appId+"~"+compId+"~"+branchId+"~"+ appNameGlobal!!+"~"+ compNameGlobal!!+"~"+ branchNameGlobal!!)


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Pressing back still finishes this screen and then opens the dashboard report.
        startActivity(Intent(this, DashBoardReport::class.java))
        clearPreviousData()
    }

}
