/*
 * Opens the cancel-unpaid-order screen. It loads the stored ids and names, binds the views,
 * chooses the back icon from the "keyName" extra, and sizes the horizontal scrollbar after layout.
 * The back arrow and the system back button route the same way. If "key_name" equals "Advance Pro"
 * (ignoring case), they go to DashBoardScreenNewMobile. Otherwise, if "keyName" equals
 * "AdvancedScreen", they go to DashboardScreenMobile, and if not, to DashBoardReport. This screen
 * then finishes. initView must run before backImage is set.
 */
package com.example.retailapllication.masters.CancellationReschedule.cancelunpaiddeviceorder

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import com.example.retailapllication.masters.sales_screen_mobile.DashboardScreenMobile
import com.example.retailapllication.newscreens_mobile.dashboard.DashBoardScreenNewMobile
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText

class CancelUnpaidOrderMaster : AppCompatActivity() {
    private lateinit var backClick: LinearLayout
    private lateinit var horizonalLL: LinearLayout
    private lateinit var horizontalonly: HorizontalScrollView
    private lateinit var searchData: TextInputEditText
    private lateinit var recyclerview: RecyclerView
    private lateinit var nodataImg: ImageView
    private lateinit var backImage: ImageView

    private var appId =0
    private var branchId =0
    private var compId =0
    private var userId =0
    private lateinit var getAllGlobalValues: SharedPreferences
    private var appNameGlobal = ""
    private var compNameGlobal = ""
    private var branchNameGlobal = ""
    private var userTypeName = ""
    /**
     * Set in onCreate from the "keyName" extra and read again by both back handlers.
     */
    private var intentName = ""
    /**
     * Set from the "key_name" extra. It takes priority over intentName when choosing the back
     * destination.
     */
    var value=""
    override fun onCreate(savedInstanceState: Bundle?) 
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_unpaid_order_master)
        getPrefAndIntent()
        initView()
        // A missing extra becomes "", which selects the default back icon and the DashBoardReport
        // route.
        intentName = intent.getStringExtra("keyName") ?: ""
        if(intentName.equals("AdvancedScreen",true)) {
            backImage.setImageResource(R.drawable.sales_screen_back_icon)
        }else{
            backImage.setImageResource(R.drawable.back)
        }
        // A missing extra turns into the text "null" through toString. That never matches "Advance
        // Pro", so routing falls to the intentName check.
        value=intent.getStringExtra("key_name").toString()
        backClick.setOnClickListener()
        {
            if (value.equals("Advance Pro",true))
            {
                startActivity(Intent(this, DashBoardScreenNewMobile::class.java))

            }
            else {
                if (intentName.equals("AdvancedScreen",true)) {
                    val intent = Intent(this, DashboardScreenMobile::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, DashBoardReport::class.java)
                    startActivity(intent)
                }
            }
            // Finishing after startActivity removes this screen, so back from the dashboard does
            // not return here.
            finish()

        }

        // post waits until the views have been laid out. Before layout both widths read 0, and the
        // comparison would always disable the scrollbar.
        horizonalLL.post(Runnable {
            val parent = horizonalLL.width
            val child = horizontalonly.width
            // The scrollbar shows only when the outer layout is wider than the scroll view. For
            // example, widths 1200 and 900 enable it, while 900 and 900 disable it.
            horizontalonly.isHorizontalScrollBarEnabled = parent > child
        })


    }

    private fun getPrefAndIntent()
    {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        // toString turns a stored null into the text "null", unlike the ?: "" fallback used for
        // the names below.
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        Log.d("preferenceIntent", "cancel Unpaid : $appId~$compId~$branchId")

    }

    private fun initView() {
        backClick=findViewById(R.id.backClick)
        horizonalLL=findViewById(R.id.horizonalLL)
        horizontalonly=findViewById(R.id.horizontalonly)
        searchData=findViewById(R.id.searchData)
        recyclerview=findViewById(R.id.recyclerview)
        nodataImg=findViewById(R.id.nodataImg)
        backImage=findViewById(R.id.backImage)
    }

    /**
     * Repeats the back-arrow routing so the system back button leads to the same dashboard instead
     * of the previous activity. The default back behaviour is replaced by this routing and finish.
     */
    override fun onBackPressed() {
        if (value.equals("Advance Pro",true))
        {
            startActivity(Intent(this, DashBoardScreenNewMobile::class.java))

        }
        else {
            if (intentName.equals("AdvancedScreen",true)) {
                val intent = Intent(this, DashboardScreenMobile::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(this, DashBoardReport::class.java)
                startActivity(intent)
            }
        }
        finish()
    }
}
