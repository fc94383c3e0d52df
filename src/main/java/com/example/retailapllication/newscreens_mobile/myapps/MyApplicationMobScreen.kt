/*
 * Shows the signed-in user's app subscriptions as a searchable list with total and active counts,
 * and sends a tapped app on to the next screen based on its company and branch setup. onCreate
 * loads the stored ids from the POZO_RETAIL preferences, checks the session, then initView binds
 * the views and starts the list and user-detail requests. Tapping an app runs three steps in
 * order: getAllDetailsPlanMode, then getAppAccessUserData, then either saveBranchData with
 * ReceiptFlow or LoginActivity. The search text and the status spinner both feed
 * MyAppsAdapter.filter. A rotating search hint runs on a Handler loop that the isAnimating flag
 * switches on and off.
 */
package com.example.retailapllication.newscreens_mobile.myapps

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import android.content.Intent
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.LoginActivity
import com.example.retailapllication.R
import com.example.retailapllication.TokenActivity
import com.example.retailapllication.apiNew.APIClientCommonNew
import com.example.retailapllication.bean.AllDetailPlanModMainGet
import com.example.retailapllication.bean.AppAccessCheckMainGet
import com.example.retailapllication.bean.AppAccessMainGet
import com.example.retailapllication.bean.AppAccessMainRes
import com.example.retailapllication.bean.BranchDeatil
import com.example.retailapllication.bean.UserDetailsMainData
import com.example.retailapllication.utils.CommonConstatnts.APP_NAME_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.AppId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.BranchId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.BranchName_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CompId_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CompName_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.CrashHandler
import com.example.retailapllication.utils.CommonConstatnts.KEY_NAME_LOGOUT
import com.example.retailapllication.utils.CommonConstatnts.KEY_VALUE_LOGOUT
import com.example.retailapllication.utils.CommonConstatnts.MOBILE_NUMBER_GLOBAL
import com.example.retailapllication.utils.CommonConstatnts.POZO_RETAIL
import com.example.retailapllication.utils.CommonConstatnts.USER_ID_GLOBAl
import com.example.retailapllication.utils.CommonConstatnts.USER_TYPE
import com.example.retailapllication.utils.Commonmethods
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson

import io.paperdb.Paper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lateinit view fields are assigned only in initView, so any listener or callback that touches
 * them must be set up after initView runs; onCreate wires the notification and logout clicks after
 * that call for this reason.
 */
class MyApplicationMobScreen : AppCompatActivity() {
    private lateinit var logoutLayout: LinearLayout
    private lateinit var nodataFound: LinearLayout
    private lateinit var logoutIcon: ImageView
    private lateinit var notificationLayout: LinearLayout
    private lateinit var tvGreeting: TextView
    private lateinit var tvMyApps: TextView
    private lateinit var tvSubtext: TextView
    private lateinit var cardsRow: ConstraintLayout
    private lateinit var totalAppsCard: LinearLayout
    private lateinit var activeAppsCard: LinearLayout
    private lateinit var searchRow: ConstraintLayout
    private lateinit var spinner: Spinner
    private lateinit var appsRecyclerView: RecyclerView
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var totalApps: TextView
    private lateinit var totalActiveApps: TextView
    private lateinit var main: ConstraintLayout
    private lateinit var cusBSIcon: ImageView
    private lateinit var container: ConstraintLayout
    private lateinit var myAppsAdapter: MyAppsAdapter
    private lateinit var animatedHint: TextView
    private lateinit var tvAppsAccess: TextView
    private lateinit var etSearch: EditText
    /**
     * Both are created in startAnimatedHint; resumeHintAnimation dereferences hintRunnable with
     * !!, so it relies on startAnimatedHint having run first, which initView does before any focus
     * or text listener exists.
     */
    private var hintRunnable: Runnable? = null
    private var hintHandler: Handler? = null
    /**
     * The hint runnable checks this flag at the start of each run and returns without posting
     * itself again when it is false, so clearing it ends the loop until resumeHintAnimation posts
     * it again.
     */
    private var isAnimating = false   // <-- global control flag


    /**
     * Filled by getPrefAndIntent from POZO_RETAIL; a missing key leaves 0 or an empty string.
     */
    var appId = 0
    var compId = 0
    var branchId = 0
    private var userId = 0
    var mobilenum = ""
    var userTypeName = ""
    var editor: SharedPreferences.Editor? = null
    private var appNameGlobal: String = ""
    private var compNameGlobal: String = ""
    private var branchNameGlobal: String = ""
    private lateinit var getAllGlobalValues: SharedPreferences
    /**
     * Holds the last list returned by getUserAppMap, or an empty list; getAppAccessUserData reads
     * the validityEnd of its first element.
     */
    private var originalDataAppAccess = listOf<AppAccessMainRes>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_application_mob_screen)
        // Paper must be initialised before anything here reads a book, and the logout click
        // destroys the default book.
        Paper.init(this)
        // Must run before the session check and initView, because both use userId and the other
        // values it loads.
        getPrefAndIntent()
        ReceiptFlow().checkAndValidateSession(this, userId, mobilenum, userTypeName)
        initView()
        CrashHandler(this)
        // The orientation is set after setContentView, so the screen may already be laid out once
        // before it is locked to portrait.
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //Locks the activity orientation to portrait mode
        // Each time this screen is created, these two Takeaway keys are overwritten with the same
        // fixed values, whatever was stored before.
        val pref = getSharedPreferences("Takeaway", MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("takeawaycheckedindinein", "Y")
        editor.putString("typeCheck", "Take")
        editor.apply()

        // The notification area opens the notification list (NotificationActivity has no other opener).
        notificationLayout.setOnClickListener { startActivity(Intent(this, com.example.retailapllication.masters.sales_screen_mobile.NotificationActivity::class.java)) }

        logoutLayout.setOnClickListener {
            // The logout clears the API_DATA preferences and every Paper book, then opens
            // TokenActivity with the logout extra in a cleared task, so Back there does not bring
            // back this screen or the signed-in screens under it.
            Commonmethods.getOtherDeviceLogInandOut(userId, "N")
            val pref = getSharedPreferences("API_DATA", MODE_PRIVATE)
            val editor = pref.edit()
            editor.clear()
            editor.apply()
            Paper.book().destroy()
            val intent = Intent(this, TokenActivity::class.java)
            intent.putExtra(KEY_NAME_LOGOUT, KEY_VALUE_LOGOUT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }

    }

    /**
     * Ids default to 0 and text values to an empty string when their key is absent; with userId 0,
     * every request this screen makes sends 0.
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(BranchId_GLOBAL, 0)
        userTypeName = getAllGlobalValues.getString(USER_TYPE, "").toString()
        mobilenum = getAllGlobalValues.getString(MOBILE_NUMBER_GLOBAL, "").toString()
        appNameGlobal = getAllGlobalValues.getString(APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(BranchName_GLOBAL, "") ?: ""
        Log.d("myapplication", "onCreate: $appId $compId $branchId $appNameGlobal $compNameGlobal $branchNameGlobal")
    }

    /**
     * The findViewById calls must come first, because startAnimatedHint, the adapter callback and
     * the listeners below all use these views.
     */
    private fun initView() {
        main = findViewById(R.id.main)
        container = findViewById(R.id.container)
        tvGreeting = findViewById(R.id.tvGreeting)
        notificationLayout = findViewById(R.id.notificationLayout)
        cusBSIcon = findViewById(R.id.cus_BS_icon)
        logoutLayout = findViewById(R.id.logoutLayout)
        logoutIcon = findViewById(R.id.logout_icon)
        tvMyApps = findViewById(R.id.tvMyApps)
        tvSubtext = findViewById(R.id.tvSubtext)
        cardsRow = findViewById(R.id.cardsRow)
        totalAppsCard = findViewById(R.id.totalAppsCard)
        activeAppsCard = findViewById(R.id.activeAppsCard)
        searchRow = findViewById(R.id.searchRow)
        etSearch = findViewById(R.id.etSearch)
        spinner = findViewById(R.id.spinner)
        tvAppsAccess = findViewById(R.id.tvAppsAccess)
        appsRecyclerView = findViewById(R.id.appsRecyclerView)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        totalApps = findViewById(R.id.totalApps)
        totalActiveApps = findViewById(R.id.totalActiveApps)
        animatedHint = findViewById(R.id.animatedHint)
        nodataFound = findViewById(R.id.nodataFound)
        startAnimatedHint()
        appsRecyclerView.setHasFixedSize(true)  // This improves performance if item size is fixed
        appsRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and is filled later by getAppAccessData; its empty-state
        // callback switches between the no-data layout and the list after each filter or update,
        // and selectedApp is passed in as its app callback.
        myAppsAdapter = MyAppsAdapter(emptyList(), ::selectedApp, onEmptyStateChanged = {isListEmpty ->
            if (isListEmpty) {
                nodataFound.visibility = View.VISIBLE
                appsRecyclerView.visibility = View.GONE
            } else {
                nodataFound.visibility = View.GONE
                appsRecyclerView.visibility = View.VISIBLE
            }
        })
        appsRecyclerView.adapter = myAppsAdapter

        // Initially load all data (call API)
        getAppAccessData()
        // Runs alongside getAppAccessData; the two responses can arrive in either order because
        // they update different views.
        getUserDetails()
        // Each keystroke filters by the new text together with the spinner's current status, so
        // the two filters always act together. A second TextWatcher added in startAnimatedHint
        // also runs on the same changes.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val selectedStatus = spinner.selectedItem.toString()
                myAppsAdapter.filter(s.toString(), selectedStatus)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // A press outside the search field's on-screen rectangle clears the text and focus.
        // Clearing the text refilters with an empty query while the field still has focus, so the
        // hint stays paused; clearFocus then fires the focus listener with empty text, which
        // resumes the hint. Returning false lets the touch carry on.
        main.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (etSearch.hasFocus()) {
                    val outRect = Rect()
                    etSearch.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        etSearch.setText("")
                        etSearch.text.clear()
                        etSearch.clearFocus()
                        hideKeyboard()
                    }
                }
            }
            false
        }

        // The Apps item is selected before the listener is attached, so this does not trigger any
        // navigation.
        bottomNavigation.selectedItemId = R.id.nav_apps
        // Payment and Profile each start their own screen on top of this one with no transition.
        // Any other item, including Apps itself, returns false and starts nothing.
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_payment -> {
                    val paymentIntent = Intent(this, PaymentHistoryMobScreen::class.java)
                    startActivity(paymentIntent)
                    overridePendingTransition(0, 0)
                    true
                }
                R.id.nav_profile -> {
                    val profileIntent = Intent(this, Profile::class.java)
                    startActivity(profileIntent)
                    overridePendingTransition(0, 0)
                    true
                }
                else -> false
            }
        }

        // The entries come from R.array.app_status_filter, and the selected entry's text is what
        // gets passed to filter as the status.
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.app_status_filter,
            R.layout.spinner_item // Ensure this exists as layout resource
        )
        adapter.setDropDownViewResource(R.layout.spinner_item_new_mob_screen)
        spinner.adapter = adapter
        // Posted so that it runs after layout, when width and height are measured; the dropdown
        // then matches the spinner's width and opens just below it.
        spinner.post {
            spinner.dropDownWidth = spinner.width
            spinner.dropDownVerticalOffset = spinner.height
        }
        // The Spinner also calls this once for its initial selection after the adapter is set, so
        // the list gets filtered with the first status even before the user picks one.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedStatus = parent?.getItemAtPosition(position).toString()

                // Debug log
                Log.d("SPINNER_DATA", "Selected: $selectedStatus")

                // Get search text
                val query = etSearch.text.toString()

                // Apply filter based on both spinner & search
                myAppsAdapter.filter(query, selectedStatus)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

    /**
     * index and both animations are shared by every run of the runnable, so the hint position
     * survives pauses. When resumed, the cycle continues from the next hint instead of starting
     * over.
     */
    private fun startAnimatedHint() {
        val hints = listOf(
            "Search by App Name",
            "Search by Config Name",
            "Search by Pricing Name"
        )
        var index = 0
        hintHandler = Handler(mainLooper)
        // Slide out: move up by 30px
        val slideOut = TranslateAnimation(0f, 0f, 0f, -30f).apply {
            duration = 200 // milliseconds (adjust for speed)
            fillAfter = false
        }

        // Slide in: from 30px below → 0
        val slideIn = TranslateAnimation(0f, 0f, 30f, 0f).apply {
            duration = 200
            fillAfter = false
        }
        // Cycle through the hints, sliding each one in
        hintRunnable = object : Runnable {
            override fun run() {
                if (!isAnimating) return  // stop if paused
                animatedHint.startAnimation(slideOut)
                // The listener is set again on the same slideOut object every run, replacing the
                // previous one. It is in place before the animation ends, because both run on the
                // main thread.
                slideOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        // Change text before sliding in
                        animatedHint.text = hints[index]
                        index = (index + 1) % hints.size
                        animatedHint.startAnimation(slideIn)
                    }
                })
                hintHandler?.postDelayed(this, 2000) // animate every 2 sec
            }
        }
        // Start animation
        isAnimating = true
        // Posted rather than called directly, so the first run happens after the current
        // main-thread work is done.
        hintHandler?.post(hintRunnable!!)

        // Any text, or focus on the field, pauses the hint; only an empty, unfocused field resumes
        // it. This keeps the rotating hint from drawing over what the user types.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty() || etSearch.hasFocus()) {
                    // 🚨 Stop animation when typing starts
                    pauseHintAnimation()
                } else {
                    // Resume only if no typing and not focused
                    resumeHintAnimation()
                }
            }
        })

        // Show/hide hint based on focus
        etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus hides the hint even when the field is empty. Losing focus brings
                // it back only when no text is left.
                pauseHintAnimation()
            } else {
                if (etSearch.text.isEmpty()) {
                    resumeHintAnimation()
                }
            }
        }
    }

    /**
     * Pending callbacks are not removed here; the next queued run sees the cleared flag and
     * returns, which ends the loop. INVISIBLE keeps the hint's space in the layout.
     */
    private fun pauseHintAnimation() {
        isAnimating = false
        animatedHint.visibility = View.INVISIBLE
    }

    private fun resumeHintAnimation() {
        isAnimating = true
        animatedHint.visibility = View.VISIBLE

        // Removing the queued run before posting keeps one loop only. Without this, a pause and
        // resume within 2 s would leave the old run to see the flag set again, and two loops would
        // change the hint about twice as often.
        hintHandler?.removeCallbacks(hintRunnable!!) // remove old loop
        hintHandler?.post(hintRunnable!!)            // restart animation
    }

    override fun onDestroy() {
        // The hint loop posts itself again every 2 seconds, so its pending run is removed here;
        // left posted, it would keep running and hold this screen after it is gone.
        hintRunnable?.let { hintHandler?.removeCallbacks(it) }
        super.onDestroy()
    }

    /**
     * Retrofit delivers these callbacks on the main thread on Android, which lets the response
     * update views directly. A failed response or a null body changes nothing.
     */
    private fun getAppAccessData() {
        val call = APIClientCommonNew.getapiClient().getapiInterface().getUserAppMap(userId)
        call.enqueue(object : Callback<AppAccessMainGet> {
            override fun onResponse(
                call: Call<AppAccessMainGet>,
                response: Response<AppAccessMainGet>
            ) {
                Log.d("GetAppAccessData", "onResponse: ${response.raw()}")
                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()?.data
                    // Stored even when the list is empty, so a later app tap always reads the
                    // latest result.
                    originalDataAppAccess = response.body()?.data ?: emptyList()
                    if (!data.isNullOrEmpty()) {
                        nodataFound.visibility = View.GONE
                        appsRecyclerView.visibility = View.VISIBLE
                    } else {
                        nodataFound.visibility = View.VISIBLE
                        appsRecyclerView.visibility = View.GONE
                    }
                    if (!data.isNullOrEmpty()) {
                        val totalCount = data.size
                        var activeCount = 0

                        for (item in data) {
                            // An app counts as active when remainingDays, converted with toInt(),
                            // is zero or more. For example, apps with 5, 0 and -2 days give a
                            // total of 3 and an active count of 2.
                            if (item.remainingDays.toInt() >= 0) {   // check active logic
                                activeCount++
                            }
                        }

                        totalApps.text = totalCount.toString()
                        totalActiveApps.text = activeCount.toString()
                        // ✅ Update adapter with full dataset
                        myAppsAdapter.updateList(data)
                        Log.d("GetAppAccessData", "onResponse: ${Gson().toJson(data)}")

                    } else {
                        Toast.makeText(
                            this@MyApplicationMobScreen,
                            "No apps found",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Only logs; the list stays empty and the counts keep the text set in the layout.
            override fun onFailure(call: Call<AppAccessMainGet>, t: Throwable) {
                Log.e("GetAppAccessData", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * AppId_GLOBAL is written as soon as the app is tapped, before either network check answers,
     * so it changes even when the checks later end with the Create Company message.
     */
    private fun selectedApp(data: AppAccessMainRes?) {
        getAllDetailsPlanMode(userId, data!!.appId)
        val sharedPref = getSharedPreferences(POZO_RETAIL, MODE_PRIVATE)
        sharedPref.edit {
            putInt(AppId_GLOBAL,data.appId)
        }
    }



    /**
     * Passes appId before userId to getAllDetailPlanMod, the reverse of this method's parameter
     * order. The flow continues to getAppAccessUserData only when both company and branch details
     * are non-empty; otherwise the user sees Create Company, and a network failure is only logged.
     */
    private fun getAllDetailsPlanMode(userId: Int, appId: Int) {
        val call = APIClientCommonNew
            .getapiClient()
            .getapiInterface()
            .getAllDetailPlanMod(appId, userId)

        call.enqueue(object : Callback<AllDetailPlanModMainGet> {
            override fun onResponse(
                call: Call<AllDetailPlanModMainGet>,
                response: Response<AllDetailPlanModMainGet>
            ) {
                val body = response.body()
                val data = body?.data

                if (response.isSuccessful && data != null) {
                    Log.d("GetAllDetailPlanMod", "response: ${response.raw()}")
                    val hasCompanyDetails = !data.companyDetails.isNullOrEmpty()
                    val hasBranchDetails = !data.branchDetails.isNullOrEmpty()

                    if (hasCompanyDetails && hasBranchDetails) {
                        getAppAccessUserData(userId, appId)
                    } else {
                        Toast.makeText(this@MyApplicationMobScreen,"Create Company",Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Log.d("GetAllDetailPlanMod", "Invalid response or body")
                    Toast.makeText(this@MyApplicationMobScreen,"Create Company",Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<AllDetailPlanModMainGet>, t: Throwable) {
                Log.d("GetAllDetailPlanMod", "Failure: ${t.message}")
            }
        })
    }




    /**
     * Reached only from getAllDetailsPlanMode. It either stops with a message, saves one branch
     * and hands off to ReceiptFlow, or opens LoginActivity so the user can choose among several
     * branches.
     */
    private fun getAppAccessUserData(userId: Int, appId: Int) {
        val call = APIClientCommonNew.getapiClient().getapiInterface().getAppAccessUserData(
            userId,appId,"A")
        call.enqueue(object : Callback<AppAccessCheckMainGet> {
            override fun onResponse(
                call: Call<AppAccessCheckMainGet>,
                response: Response<AppAccessCheckMainGet>
            ) {
                val data = response.body()?.data
                if (response.isSuccessful && data != null && data.isNotEmpty()) {
                    Log.d("GetAppAccessUserData", "response: ${response.raw()}")
                    // Reads originalDataAppAccess[0], the first app of the last loaded list.
                    val validityEnd = originalDataAppAccess[0].validityEnd
                    // isValidityValid returns true when the end time is already past, so an Admin
                    // whose validity has ended gets the caution snackbar and the flow stops here.
                    // Other user types, or an unparseable time, continue.
                    if (userTypeName.equals("Admin", ignoreCase = true) && isValidityValid(validityEnd)) {
                        Commonmethods.snackbarError(
                            "Please Create an Organization To Further Process",this@MyApplicationMobScreen,
                            ContextCompat.getDrawable(this@MyApplicationMobScreen,R.drawable.caution))
                        return
                    }

                    // Only the first data entry's branch list is examined.
                    val branchDetails = data.firstOrNull()?.branchDeatils ?: emptyList()
                    if (branchDetails.isEmpty()) {
                        Log.d("BranchCheck", "No branches available for this company.")
                        return
                    }
                    // A branch counts as active only when activeStatus is exactly "A".
                    val activeBranches = branchDetails.filter { it.activeStatus == "A" }
                    Log.d("BranchCheck", "Active branches count: ${activeBranches.size}")

                    // Examples: one branch that is active takes the first case; three branches
                    // with two active take the second; three branches with one active take the
                    // else case and use that branch. If no branch is active, the else case does
                    // nothing.
                    when {
                        // ✅ Only one branch total and it's active
                        branchDetails.size == 1 && activeBranches.size == 1 -> {
                            val branch = activeBranches[0]
                            // Saves using the company id of the first data entry, while the else
                            // case uses the branch's own compId.
                            saveBranchData(appId, userId, data[0].compId, branch)

                            ReceiptFlow().checkPreferenceandIntent(
                                appId,
                                data[0].compId,
                                branch.brId,
                                this@MyApplicationMobScreen
                            )
                        }

                        // ✅ More than one active branch
                        activeBranches.size > 1 -> {
                            // Only the company id is stored here. The branch is left for
                            // LoginActivity to choose, using the extras below.
                            val sharedPref = getSharedPreferences(POZO_RETAIL, MODE_PRIVATE)
                            sharedPref.edit {
                                putInt(CompId_GLOBAL,branchDetails[0].compId)
                            }
                            val intent = Intent(this@MyApplicationMobScreen, LoginActivity::class.java)
                            intent.putExtra("appAccess","Yes")
                            intent.putExtra("ProductAdmin","Admin")
                            intent.putExtra("showBranchesDropdown",true)
                            intent.putExtra("AppId",appId)
                            intent.putExtra("UserId",userId)
                            intent.putExtra("CompId",branchDetails[0].compId)
                            startActivity(intent)
                        }

                        // ✅ Otherwise pick the only active one
                        else -> {
                            val activeBranch = activeBranches.firstOrNull()
                            activeBranch?.let { branch ->
                                saveBranchData(appId, userId, branch.compId, branch)
                                ReceiptFlow().checkPreferenceandIntent(
                                    appId,
                                    branch.compId,
                                    branch.brId,
                                    this@MyApplicationMobScreen
                                )
                            }
                        }
                    }
                } else {
                    Log.d("GetAppAccessUserData", "Invalid response or body")
                }
            }

            override fun onFailure(call: Call<AppAccessCheckMainGet>, t: Throwable) {
                Log.e("GetAppAccessUserData", "Failure: ${t.message}", t)
            }
        })
    }

    /**
     * All five keys are written in one edit; the core-ktx edit block applies the changes
     * asynchronously by default.
     */
    private fun saveBranchData(
        appId: Int,
        userId: Int,
        compId: Int,
        branch: BranchDeatil
    ) {
        val sharedPref = getSharedPreferences(POZO_RETAIL, MODE_PRIVATE)
        sharedPref.edit {
            putInt(AppId_GLOBAL,appId)
            putInt(USER_ID_GLOBAl,userId)
            putInt(BranchId_GLOBAL,branch.brId)
            putString(BranchName_GLOBAL,branch.brName)
            putInt(CompId_GLOBAL, compId)
        }
    }

    /**
     * Returns true when the end time is before now, meaning the validity has ended, and false for
     * a future time or a parse failure. The pattern takes an optional three-digit fraction, so
     * values with no fraction or with ".123" both parse. A trailing zone such as "Z" throws and
     * gives false.
     */
    private fun isValidityValid(validityEnd: String) : Boolean {
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]")
            val validityEndDateTime = LocalDateTime.parse(validityEnd, formatter)
            val currentDateTime = LocalDateTime.now()
            // Check if the validity has expired
            validityEndDateTime.isBefore(currentDateTime)
        } catch (e: Exception) {
            Log.e("DateParseError", "Invalid date format: $validityEnd", e)
            false // Assume not expired on error
        }
    }

    /**
     * The greeting uses the first record's userName, or the mobile number when the name is null or
     * blank. For example, a name of spaces gives "Hello ! " followed by the number. Failures only
     * log, so the layout's greeting text stays.
     */
    private fun getUserDetails() {
        val call = APIClientCommonNew.getapiClient().getapiInterface().getUserDetails(userId)
        call.enqueue(object : Callback<UserDetailsMainData> {
            override fun onResponse(
                call: Call<UserDetailsMainData>,
                response: Response<UserDetailsMainData>
            ) {
                Log.d("GetAppAccessData", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    val data = response.body()?.data
                    if (!data.isNullOrEmpty()) {
                        val userName = data[0].userName
                        val mobileNumber = data[0].mobileNo
                        val showUserOrMobile = if(!userName.isNullOrBlank()) "Hello ! $userName" else "Hello ! $mobileNumber"
                        tvGreeting.text = showUserOrMobile
                    } else {
                        Log.d("UserDetails","Data is null or empty")
                    }
                } else {
                    Log.d("UserDetails","Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<UserDetailsMainData>, t: Throwable) {
                Log.d("OnFailure","onFailure: $t~${call.request().url}" )
            }
        })
    }

}
