package com.example.retailapllication.ab_Integration

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Choreographer
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.example.retailapllication.LayoutDataHolder
import com.example.retailapllication.LayoutPagerAdapter
import com.example.retailapllication.R
import com.example.retailapllication.bean.ApplicationPrefferenceMappingMainRes
import com.example.retailapllication.bean.ComponentOptionsDetail
import com.example.retailapllication.bean.FieldDetail
import com.example.retailapllication.bean.LoginPreferenceCheckMainRes
import com.example.retailapllication.bean.SetUpFontResponse
import com.example.retailapllication.bean.SetUpSpinResponse
import com.example.retailapllication.bean.SetupColorResponse
import com.example.retailapllication.utils.ReceiptFlow
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.LoginPreferenceCheckMainGet
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.example.retailapllication.bean.TemplateMainGet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.example.retailapllication.bean.ColorDetail
import com.example.retailapllication.bean.FontDetail
import com.example.retailapllication.bean.SetUpSpinMain
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.cardview.widget.CardView
import com.google.android.flexbox.FlexDirection
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import android.annotation.SuppressLint
import android.text.InputType
import android.widget.Toast
import android.content.Context
import androidx.appcompat.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import android.util.TypedValue
import android.widget.RadioButton
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.FontPostResponse
import com.example.retailapllication.utils.Commonmethods
import com.google.android.material.textfield.TextInputEditText
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject
import android.content.Intent
import com.example.retailapllication.masters.dashboardreport.DashBoardReport
import org.json.JSONArray
import com.example.retailapllication.utils.CommonConstatnts

class SalessetupNew : AppCompatActivity() {
    private var compNameGlobal: String = ""
    private var appNameGlobal: String = ""
    private var branchNameGlobal: String = ""

    /**
     * Assigned in getPrefAndIntent, and it must be assigned before any other use in this class.
     */
    private lateinit var getAllGlobalValues: SharedPreferences
    private var selectedFontColorHex: String? = null
    private var selectedBackgroundColorHex: String? = null
    private var selectedOverallbghexcolor: String? = null

    private lateinit var viewPager: ViewPager2
    lateinit var viewpageadapter: LayoutPagerAdapter
    /**
     * This is the index of the page shown in viewPager, and it starts at the first page.
     */
    private var currentPage = 0
    lateinit var cardoverallbgParent: TextInputLayout
    lateinit var subcatoverallbgParent: TextInputLayout
    lateinit var parentoverallbg: TextInputLayout
    lateinit var subcatbgparent: TextInputLayout
    // Layout
    lateinit var layoutAuto: AutoCompleteTextView
    lateinit var catbgParent: TextInputLayout
    lateinit var subcatbgAuto: AutoCompleteTextView
    lateinit var catbgAuto: AutoCompleteTextView
    /**
     * Sections with a "Font", "bg" and "overallbg" triple each have a matching Parent input layout
     * and Main/Add containers below.
     */
    lateinit var navabarAuto: AutoCompleteTextView
    lateinit var categoryAuto: AutoCompleteTextView
    lateinit var subcatAuto: AutoCompleteTextView
    /**
     * Public lateinit views are assigned only in initView; reading them before it runs throws.
     */
    lateinit var cardAuto: AutoCompleteTextView
    lateinit var cardbgAuto: AutoCompleteTextView
    lateinit var overallBg: AutoCompleteTextView
    lateinit var subcatoverallbgAuto: AutoCompleteTextView
    lateinit var cardoverallbgAuto: AutoCompleteTextView
    lateinit var subcatFontAuto: AutoCompleteTextView
    lateinit var catFontAuto: AutoCompleteTextView
    lateinit var cardFontAuto: AutoCompleteTextView
    lateinit var catoverallbgAuto: AutoCompleteTextView
    lateinit var billingAuto: AutoCompleteTextView
    private lateinit var leftParent: LinearLayout
    lateinit var parentLayout: TextInputLayout
    lateinit var parentNavbar: TextInputLayout
    lateinit var parentCategory: TextInputLayout
    lateinit var parentSubcat: TextInputLayout
    lateinit var parentCard: TextInputLayout
    lateinit var parentBilling: TextInputLayout
    lateinit var catoverallbgparent: TextInputLayout
    lateinit var cardFontParent: TextInputLayout
    lateinit var catFontParent: TextInputLayout
    lateinit var cardbgparent: TextInputLayout
    private lateinit var cardbgMain: LinearLayout
    private lateinit var cardFontMain: LinearLayout
    private lateinit var cardFontAdd: LinearLayout
    private lateinit var subcatFontMain: LinearLayout
    private lateinit var catFontMain: LinearLayout
    private lateinit var catFontAdd: LinearLayout
    private lateinit var subcatFontAdd: LinearLayout
    private lateinit var cardbgAdd: LinearLayout
    private lateinit var subcatbgMain: LinearLayout
    private lateinit var subcatbgAdd: LinearLayout
    private lateinit var catbgAdd: LinearLayout
    private lateinit var catbgMain: LinearLayout
    private lateinit var catoverallbgAdd: LinearLayout
    private lateinit var catoverallbgMain: LinearLayout
    private lateinit var subcatoverallbgAdd: LinearLayout
    private lateinit var subcatoverallbgMain: LinearLayout
    private lateinit var overallcategbgcolor: LinearLayout
    private lateinit var overallSubCatbgcolor: LinearLayout
    private lateinit var overallcardbg: LinearLayout
    private lateinit var cardoverallbgAdd: LinearLayout
    private lateinit var cardoverallbgMain: LinearLayout
    private lateinit var catsetupFullScreen: FlexboxLayout
    private lateinit var catCheckboxFlex: FlexboxLayout
    lateinit var subcatFontParent: TextInputLayout
    private lateinit var subcatsetupFullScreen: FlexboxLayout
    private lateinit var subcatCheckboxFlex: FlexboxLayout
    private lateinit var cardsetupFullScreen: FlexboxLayout
    private lateinit var cardCheckboxFlex: FlexboxLayout
    private lateinit var billingsetupFullScreen: FlexboxLayout
    //====BILLING======
    private lateinit var billingCheckboxFlex: FlexboxLayout
    /**
     * Each section has its own checkbox flex container, separate from setupFullScreen.
     */
    private lateinit var navabarCheckboxFlex: FlexboxLayout
    private lateinit var cardLayoutTemplate: FlexboxLayout
    private lateinit var cardLayoutTemplate1: FlexboxLayout
    // sub category section setup layout
    private lateinit var subcatLayout: LinearLayout
    // header section setup layout
    private lateinit var navbarLayout: LinearLayout
    // category section setup layout
    private lateinit var categoryLayout: LinearLayout
    // card section setup layout
    private lateinit var cardLayout: LinearLayout
    // billing section setup layout
    private lateinit var billingLayout: LinearLayout
    private lateinit var subcategoryLayoutTemplate: LinearLayout
    private lateinit var subcategoryLayoutTemplate1: LinearLayout
    private lateinit var categoryLayoutTemplate: LinearLayout
    private lateinit var categoryLayoutTemplate1: LinearLayout
    private lateinit var summaryLayoutTemplate: LinearLayout
    private lateinit var summaryLayoutTemplate1: LinearLayout
    //layout//
    // top selected layout's
    private lateinit var layoutTop: LinearLayout
    // layout setup checkbox layout's
    private lateinit var setupFullScreen: FlexboxLayout
    //navbar//
    // Navbar
    /**
     * The top row has one entry per section, in the same order as the section groups declared
     * below.
     */
    private lateinit var navbarTop: LinearLayout
    //Cat//
    private lateinit var categoryTop: LinearLayout
    //subcat//
    private lateinit var subcatTop: LinearLayout
    //card//
    private lateinit var cardTop: LinearLayout
    //bill//
    private lateinit var billingTop: LinearLayout
    lateinit var defaultaddLayout: LinearLayout
    lateinit var addLayout: LinearLayout
    lateinit var childLayout: View
    /**
     * Card section views, laid out the same way as the category group.
     */
    private lateinit var cardselectedTxt: TextView
    /**
     * Category section views; they follow the same Font/bg/overallbg pattern as the subcategory,
     * card and billing groups.
     */
    private lateinit var catselectedTxt: TextView
    /**
     * Subcategory section views, laid out the same way as the category group.
     */
    private lateinit var subcatselectedTxt: TextView
    /**
     * The navbar section has only a selection label and a checkbox flex, with no font or
     * background inputs.
     */
    private lateinit var navbarSelectTxt: TextView
    /**
     * Billing section views. Note the prefix is "bill" for the fonts and backgrounds but "billing"
     * for the layout, text and flex.
     */
    private lateinit var billingselectedTxt: TextView
    /**
     * This holds the chosen card layout name, and it starts empty until a choice is made or
     * loaded.
     */
    var cardselected: String = ""
    var billingselected: String = ""
    private lateinit var parentviewpage: ConstraintLayout
    lateinit var billbgAuto: AutoCompleteTextView
    private lateinit var billbgAdd: LinearLayout
    private lateinit var billbgMain: LinearLayout
    private lateinit var billoverallbgAdd: LinearLayout
    private lateinit var billFontMain: LinearLayout
    private lateinit var billFontAdd: LinearLayout
    private lateinit var billoverallbgMain: LinearLayout
    lateinit var billbgParent: TextInputLayout
    lateinit var billoverallbgParent: TextInputLayout
    private lateinit var overallbgCheckbox: CheckBox
    private lateinit var overallLayoutbgcolor: LinearLayout
    //backgrund//
    // Overall Bg
    private lateinit var overallBgTop: LinearLayout
    private lateinit var btnPrevious: ImageView
    private lateinit var btnNext: ImageView
    private lateinit var addoverallbglayout: LinearLayout
    lateinit var billFontAuto: AutoCompleteTextView
    lateinit var billFontParent: TextInputLayout
    lateinit var billoverallbgAuto: AutoCompleteTextView
    var subcatFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    var cardFontRes = mutableListOf<SetUpFontResponse>()
    //=========FONT AND COLOR============
    var billingFontRes: MutableList<SetUpFontResponse> = mutableListOf()
    // Selected font resources for various components
    var selectedcatFontRes= mutableListOf<SetUpFontResponse>()
    var selectedsubcatFontRes= mutableListOf<SetUpFontResponse>()
    var selectedcardFontRes= mutableListOf<SetUpFontResponse>()
    /**
     * Only the first entry of each of these lists is read, as the current selection. When the
     * matching option is unticked, the preview clears the two colour lists. A later call then
     * falls back to the default colour until a new one is chosen.
     */
    var selectedbillingFontRes= mutableListOf<SetUpFontResponse>()

    internal val catColorRes = mutableListOf<SetupColorResponse>()
    var subcatColorRes: MutableList<SetupColorResponse> = mutableListOf()
    var cardColorRes = mutableListOf<SetupColorResponse>()
    var billingColorRes: MutableList<SetupColorResponse> = mutableListOf()
    // Selected color resources for various components
    var selectedcatColorRes= mutableListOf<SetupColorResponse>()
    var selectedsubcatColorRes= mutableListOf<SetupColorResponse>()
    var selectedcardColorRes= mutableListOf<SetupColorResponse>()
    var selectedbillingColorRes= mutableListOf<SetupColorResponse>()

    var layoutColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    internal val catColorBgRes = mutableListOf<SetupColorResponse>()
    var subcatColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var cardColorBgRes = mutableListOf<SetupColorResponse>()
    var billingColorBgRes: MutableList<SetupColorResponse> = mutableListOf()
    var selectedlayoutColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedcatColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedsubcatColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedcardColorBgRes= mutableListOf<SetupColorResponse>()
    var selectedbillingColorBgRes= mutableListOf<SetupColorResponse>()
    /**
     * Stays an empty set until a LoadGoogleFontsTask finishes. Anything that reads it earlier gets
     * no fonts. The task replaces the whole set rather than adding to it, so a later run
     * overwrites an earlier result.
     */
    private var googleFonts: Set<String> = HashSet()
    /**
     * This is the starting overall font background colour, black written as a hex string.
     */
    private var overallFontBgColor = "#000000"
    //ids//
    /**
     * 0 is what getPrefAndIntent stores when the preference key is missing.
     */
    var appId = 0
    /**
     * All four ids start at 0 and go into both request bodies as they are. If nothing assigns them
     * first, the server receives zeros.
     */
    var compId = 0
    var branchId = 0
    private var userId = 0
    var screenWidthDp = 0f

    /**
     * This is the list of layout entries shown by the pager, and it is kept separate from
     * selectedlayoutDataList.
     */
    // Layout data shown in the pager and the layouts selected for saving
    val layoutDataList = mutableListOf<LayoutDataHolder>()

    private lateinit var addCustomer: LinearLayout
    private lateinit var billingaddCustomercombo: LinearLayout
    private lateinit var comboweightscale: LinearLayout
    private lateinit var holdicon: RelativeLayout
    private lateinit var btnholdcombo: LinearLayout
    private lateinit var unpaidbillcombo: ImageView
    private lateinit var dinein: ImageView
    private lateinit var takeaway: ImageView
    private lateinit var quickadd: ImageView
    private lateinit var offer: ImageView
    private lateinit var search: EditText
    private lateinit var extracharge: ImageView
    private lateinit var customizedText: TextView
    private lateinit var defaultText: TextView
    private lateinit var savesalessetup: Button
    private lateinit var updateSaleSetUp: Button
    var mobilenum = ""
    var userTypeName = ""
    private lateinit var backClick: LinearLayout
    private lateinit var timeStart: TextView
    private lateinit var datemonth: TextView
    private lateinit var reprint: ImageView
    /**
     * This starts as "Customized", so a setup is treated as customized unless this value is
     * changed.
     *
     * Holds either "Customized" or "Default". It starts as "Customized", which matches the styling
     * applied when the click listeners are first set up.
     */
    var updateStatus = "Customized"
    /**
     * Only "Y" (any case) sends the Update button to the edit endpoint. Any other value, including
     * the initial empty string, sends it to the add endpoint.
     */
    var checkDetails = ""
    val selectedlayoutDataList = mutableListOf<LayoutDataHolder>()
    private val summaryItemViews = mutableListOf<View>()
    private val billingItemViews = mutableListOf<View>()
    private var componentDetails= mutableListOf<FieldDetail>()

    /**
     * Entry 0 holds the layout name. Every BillingN branch reads layoutdetails[0] without a guard,
     * so this list must hold at least one entry before setlayoutbillingChecked runs with a known
     * component name. Otherwise an IndexOutOfBoundsException is thrown.
     */
    private var layoutdetails = mutableListOf<String>()
    private var navbardetails: MutableList<String> = mutableListOf()
    private val categorydetails = mutableListOf<String>()
    private var subcatdetails  = mutableListOf<String>()
    private var carddetails: MutableList<String> = mutableListOf()
    private var billingdetails: MutableList<String> = mutableListOf()
    var defaultselectedcatFontRes: MutableList<SetUpFontResponse> = ArrayList()
    var defaultselectedsubcatFontRes: MutableList<SetUpFontResponse> = ArrayList()
    var defaultselectedcardFontRes: MutableList<SetUpFontResponse> = ArrayList()
    var defaultselectedbillingFontRes: MutableList<SetUpFontResponse> = ArrayList()
    var defaultselectedlayoutColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedcatColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedsubcatColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedcardColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedbillingColorBgRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedcatColorRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedsubcatColorRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedcardColorRes: MutableList<SetupColorResponse> = ArrayList()
    var defaultselectedbillingColorRes: MutableList<SetupColorResponse> = ArrayList()


    private val summaryItemViews1 = mutableListOf<View>()


    private val billingItemViews1 = mutableListOf<View>()


    var defaultlayoutdetails: MutableList<String> = ArrayList()
    /**
     * The default* lists keep a second copy of the checked options and selections, next to the
     * working lists such as billingChecked and cardChecked.
     */
    var defaultbillingChecked : MutableList<ComponentOptionsDetail> = mutableListOf()
    var defaultcardChecked : MutableList<ComponentOptionsDetail> = mutableListOf()
    var defaultsubcatChecked : MutableList<ComponentOptionsDetail> = mutableListOf()
    var defaultcategoryChecked : MutableList<ComponentOptionsDetail> = mutableListOf()
    var defaultnavbarChecked : MutableList<ComponentOptionsDetail> = mutableListOf()
    /**
     * The original*Res lists keep the full option lists for each section, apart from the filtered
     * or selected copies.
     *
     * These lists are lookup tables. A selected component name is matched against componentName to
     * find the componentId the server expects.
     */
    private var originalLayoutRes: MutableList<SetUpSpinResponse> = mutableListOf()
    private var originalNavbarRes: MutableList<SetUpSpinResponse> = mutableListOf()
    private var originalCategoryRes: MutableList<SetUpSpinResponse> = mutableListOf()
    private var originalSubCategoryRes: MutableList<SetUpSpinResponse> = mutableListOf()
    private var originalCardRes: MutableList<SetUpSpinResponse> = mutableListOf()
    private var originalBillingRes: MutableList<SetUpSpinResponse> = mutableListOf()
    /**
     * Each of these three lists is tied to a session name in the Save handler: this one to
     * "BookingNavbar", "1" to "BookingCombo1" and "2" to "BookingCombo2".
     */
    var defaultoriginalNavbarRes: MutableList<SetUpSpinResponse> = ArrayList()
    var defaultoriginalNavbarRes1: MutableList<SetUpSpinResponse> = ArrayList()
    var defaultoriginalNavbarRes2: MutableList<SetUpSpinResponse> = ArrayList()
    //Headers Checked data
    var billingChecked = mutableListOf<ComponentOptionsDetail>()
    /**
     * cardChecked is trimmed by the Card2 branch when SmallImage is off, so it can hold fewer
     * entries than the checked list passed in.
     */
    var cardChecked = mutableListOf<ComponentOptionsDetail>()
    var subcatChecked = mutableListOf<ComponentOptionsDetail>()
    var categoryChecked = mutableListOf<ComponentOptionsDetail>()
    var navbarChecked = mutableListOf<ComponentOptionsDetail>()
    internal val catFontRes = mutableListOf<SetUpFontResponse>()

    /**
     * Filled by getPreferenceCheck; empty until a successful response arrives.
     */
    private val preferenceData = mutableListOf<LoginPreferenceCheckMainRes>()
    private val applicationpreferenceData = mutableListOf<ApplicationPrefferenceMappingMainRes>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val displayMetrics = resources.displayMetrics
        // Dividing pixels by density gives density-independent pixels. For example, 1600 px at
        // density 2.0 gives 800 dp, which selects the large layout.
        screenWidthDp = displayMetrics.widthPixels / displayMetrics.density // Convert px to dp

        // Widths below 700 dp load the small layout, and anything wider loads the large one. Both
        // layouts must define every view id that initView looks up, since the lateinit fields are
        // bound from whichever one was inflated.
        if (screenWidthDp < 700) {
            setContentView(R.layout.activity_salessetup_new_small)

        } else {
            setContentView(R.layout.activity_salessetup_new_large)

        }

        // This must run before the session check, because userId, mobilenum and userTypeName are
        // read from preferences and the intent here. Moving it later would pass the default 0 and
        // empty strings instead.
        getPrefAndIntent()

        ReceiptFlow().checkAndValidateSession(this@SalessetupNew, userId, mobilenum.toString(), userTypeName)
        // The views are bound before onClickViews attaches listeners. Touching any lateinit view
        // before this call throws UninitializedPropertyAccessException.
        initView()
        onClickViews()


        // Load the application preferences on the next frame, then start the heavy setup
        Choreographer.getInstance().postFrameCallback {
            val receiptFlow = ReceiptFlow()
            receiptFlow.getapplicationPreference(appId) { applicationres ->
                Log.d("application", "Received ${applicationres.size} items")
                // The list is cleared before the results are added, so if this callback fires more
                // than once it replaces the entries instead of piling up duplicates.
                applicationpreferenceData.clear()
                applicationpreferenceData.addAll(applicationres)
                // getPreferenceCheck and startHeavyLoading run only after the application
                // preferences arrive. If the request never calls back, neither of them runs.
                getPreferenceCheck()
                startHeavyLoading()
            }
        }

    }
    /**
     * setupLayouts runs on the calling thread before the background fetch starts, so any views it
     * builds exist before callAllApisInBackground can use them.
     */
    private fun startHeavyLoading() {
        setupLayouts()
        // Launch background data fetches
        lifecycleScope.launch(Dispatchers.IO) {
            callAllApisInBackground()

        }
    }
    private fun setupLayouts() {
        // All top-level section rows are sized together against setupFullScreen.
        val layoutMain: List<LinearLayout> = listOf(
            layoutTop,
            navbarTop,
            categoryTop,
            subcatTop,
            cardTop,
            billingTop,
            overallBgTop
        )
        val catMain = listOf(catFontMain, catbgMain,catoverallbgMain)
        val subcatMain = listOf(subcatFontMain, subcatbgMain,subcatoverallbgMain)
        val cardMain = listOf(cardFontMain, cardbgMain,cardoverallbgMain)
        val billingMain = listOf(billFontMain, billbgMain,billoverallbgMain)

        // Every group uses the same pair of width values, 210f and 400f, so the sections size
        // consistently against their container.
        ReceiptFlow().adjustLayoutTopWidths(layoutMain, 210f, 400f, setupFullScreen, this)
        ReceiptFlow().adjustLayoutTopWidths(catMain, 210f, 400f, catsetupFullScreen, this)
        ReceiptFlow().adjustLayoutTopWidths(subcatMain, 210f, 400f, subcatsetupFullScreen, this)
        ReceiptFlow().adjustLayoutTopWidths(cardMain, 210f, 400f, cardsetupFullScreen, this)
        // The billing group is sized against cardsetupFullScreen, the same container as the card
        // group, because this class holds no separate billing FlexboxLayout.
        ReceiptFlow().adjustLayoutTopWidths(billingMain, 210f, 400f, cardsetupFullScreen, this)

    }


//loginpreference//

    private fun getPreferenceCheck() {
        val apiService = APIClientNew.getapiClient().apiInterface
        apiService.getLoginPreferenceSettings(appId, compId, branchId).enqueue(object :
            Callback<LoginPreferenceCheckMainGet> {
            override fun onResponse(
                call: Call<LoginPreferenceCheckMainGet>,
                response: Response<LoginPreferenceCheckMainGet>
            ) {
                // A non-2xx response is dropped silently here, so preferenceData keeps whatever it
                // held before.
                if (response.isSuccessful) {
                    val preferenceResponse = response.body()
                    // A null body or null data leaves the previous preferenceData untouched; only
                    // a non-null list replaces it, clearing first so repeated calls never
                    // accumulate duplicates.
                    preferenceResponse?.data?.let { data ->
                        preferenceData.clear()
                        preferenceData.addAll(data)
                    }
                }
            }

            // Network or parsing failures are only logged with the request URL; callers get no
            // signal and preferenceData stays as it was.
            override fun onFailure(call: Call<LoginPreferenceCheckMainGet>, t: Throwable) {
                val apiCall = call.request().url
                Log.d("Onfailutresa", "onFailure: $t~$apiCall")
            }
        })
    }

//Set api Call//
    private fun callAllApisInBackground() {
        // These calls start in this order on the calling thread, before the background block below
        // is launched.
        getLayoutAPI()
        getNavbarAPI("BookingNavbar")
        getCategoryAPI()
        getSubCategoryAPI()
        getCardAPI()
        getBillingAPI()
        updatedLayout()
        // These default loaders run on the IO dispatcher inside lifecycleScope, so they are
        // cancelled when the activity is destroyed and must not touch views directly.
        lifecycleScope.launch(Dispatchers.IO) {
            defaultupdatedLayout()
            defaultgetNavbarAPI("BookingNavbar", "nav")
            defaultgetNavbarAPI("BookingCombo1", "combo1")
            defaultgetNavbarAPI("BookingCombo2", "combo2")
        }
    }

    // Loads the saved booking setup and fills the layout sections, fonts, colours and option lists from it.
    fun updatedLayout() {
        val request = APIClientNew.getapiClient()
        val call: Call<TemplateMainGet> = request.getapiInterface().getOverAllDetails(compId, branchId, appId)
        call.enqueue(object : Callback<TemplateMainGet> {
            override fun onResponse(
                call: Call<TemplateMainGet>,
                response: Response<TemplateMainGet>
            ) {
                // The raw response is logged before the success check, so status codes for failed
                // calls are logged too.
                Log.d("SetUPGetAPI", "Updated Layout Rec: " + response.raw())
                if (response.isSuccessful) {
                    val apiResponse = response.body()
                    // A null body or a null data list counts as empty and goes to the "N" branch.
                    val dataList = apiResponse?.getData()
                    if (!dataList.isNullOrEmpty()) {
                        // Only the first data entry is read, and any further entries are ignored.
                        var componentDetailsList = dataList[0].getComponentDetails()
                        var fontDetails = dataList[0].getFontDetail()
                        var colorDetails = dataList[0].getColorDetail()

                        if (!componentDetailsList.isNullOrEmpty()) {
                            // The check state is set to "Y" only when a saved component list came
                            // back. An empty data list or a failed response sets "N", and a
                            // network failure leaves it as it was.
                            checkDetails = "Y"


                            for(component in componentDetailsList){
                                // The session name is matched ignoring case here and in the second
                                // pass, but the option names and the font and colour session names
                                // below must match exactly.
                                if(component.getSessionName().equals("BookingLayout", ignoreCase = true)) {
                                    var category = false
                                    var subcategory = false
                                    var card = false
                                    var billing = false
                                    var navbar = false
                                    var overallbackBg = false
                                     // The list is cleared before it is rebuilt so that calling
                                     // updatedLayout again does not add the same options twice.
                                     componentDetails!!.clear()
                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val fieldDetail = FieldDetail()
                                        fieldDetail.setOptionName(templatesSetupDetails.getOptionName())
                                        fieldDetail.setOptionId(templatesSetupDetails.getOptionId())
                                        componentDetails!!.add(fieldDetail)
                                        // Each flag is true only if its exact option name appears
                                        // among the field details. Any section whose name is
                                        // missing is hidden below, so an empty field list hides
                                        // every section.
                                        when (templatesSetupDetails.getOptionName()) {
                                            "Category" -> {
                                                category = true
                                            }
                                            "SubCategory" -> subcategory = true
                                            "Card" -> card = true
                                            "Billing" -> billing = true
                                            "Navbar" -> navbar = true
                                            "OverallBackground" -> overallbackBg = true

                                        }
                                    }

                                    // Old views are removed before setLayoutDetails so that the
                                    // views for the new layout are not added after those from an
                                    // earlier load.
                                    addLayout.removeAllViews()
                                    setLayoutDetails(component.getComponentName()!!)
                                    layoutAuto.setText(component.getComponentName())
                                    // getlayoutScreen needs a non-null session id and component
                                    // name. A null value from the server throws here inside the
                                    // callback.
                                    getlayoutScreen(component.getSessionId()!!,component.getComponentName()!!)
                                    if(category){
                                        categoryTop.visibility=View.VISIBLE
                                        categoryLayout.visibility=View.VISIBLE
                                    }else{
                                        categoryTop.visibility=View.GONE
                                        categoryLayout.visibility=View.GONE
                                    }
                                    if(subcategory){
                                        subcatTop.visibility=View.VISIBLE
                                        subcatLayout.visibility=View.VISIBLE
                                    }else{
                                        subcatTop.visibility=View.GONE
                                        subcatLayout.visibility=View.GONE
                                    }
                                    if(card){
                                        cardTop.visibility=View.VISIBLE
                                        cardLayout.visibility=View.VISIBLE
                                    }
                                    else{
                                        cardTop.visibility=View.GONE
                                        cardLayout.visibility=View.GONE
                                    }
                                    if(billing){
                                        billingTop.visibility=View.VISIBLE
                                        billingLayout.visibility=View.VISIBLE
                                    }else{
                                        billingTop.visibility=View.GONE
                                        billingLayout.visibility=View.GONE
                                    }
                                    // The navbar and overall background have only a top row to
                                    // show or hide, unlike the other four sections, which each
                                    // toggle a top row and a layout.
                                    if(navbar){
                                        navbarTop.visibility=View.VISIBLE
                                    }else{
                                        navbarTop.visibility=View.GONE
                                    }
                                    if(overallbackBg){
                                        overallBgTop.visibility=View.VISIBLE
                                    }else{
                                        overallBgTop.visibility=View.GONE
                                    }

                                    // Only the first BookingLayout component is applied, and any
                                    // later one is ignored. This pass runs before the second loop
                                    // so the sections are shown or hidden before their options are
                                    // filled in.
                                    break
                                }
                            }

                            // The font and colour lists are assumed non-null whenever components
                            // are present. A null list throws here.
                            for (font in fontDetails!!) {
                                // Each font session clears its own selection list before
                                // fontDetailsCheck refills it. If the same session appears twice,
                                // only the last entry is kept.
                                when (font.getSessionName()) {
                                    "BookingCategory" -> {
                                        selectedcatFontRes.clear()
                                        catFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedcatFontRes)
                                    }
                                    "BookingSubCategory" -> {
                                        selectedsubcatFontRes.clear()
                                        subcatFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedsubcatFontRes)
                                    }
                                    "BookingCard" -> {
                                        selectedcardFontRes.clear()
                                        cardFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedcardFontRes)
                                    }
                                    "BookingBilling" -> {
                                        selectedbillingFontRes.clear()
                                        billFontAuto.setText(font.getSessionFont())
                                        fontDetailsCheck(font,selectedbillingFontRes)
                                    }
                                }
                            }
                            // One colour entry can carry both an overall background and a
                            // background colour. Each non-null value refreshes its own list, and
                            // the same theme name is written into both fields.
                            for (color in colorDetails!!) {
                                when (color.getSessionName()) {
                                    "BookingCategory" -> {
                                        // The overall background list is cleared only when this
                                        // entry has that colour. A null colour leaves the earlier
                                        // selection in place.
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedcatColorBgRes.clear()
                                            catoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedcatColorBgRes
                                            )

                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedcatColorRes.clear()
                                            catbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedcatColorRes
                                            )
                                        }

                                    }
                                    "BookingSubCategory" -> {
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedsubcatColorBgRes.clear()
                                            subcatoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedsubcatColorBgRes
                                            )
                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedsubcatColorRes.clear()
                                            subcatbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedsubcatColorRes
                                            )
                                        }
                                    }
                                    "BookingCard" -> {
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedcardColorBgRes.clear()
                                            cardoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedcardColorBgRes
                                            )

                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedcardColorRes.clear()
                                            cardbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedcardColorRes
                                            )
                                        }

                                    }
                                    "BookingBilling" -> {
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedbillingColorBgRes.clear()
                                            billoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedbillingColorBgRes
                                            )

                                        }
                                        if (color.getBackgroundColor() != null) {
                                            selectedbillingColorRes.clear()
                                            billbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getBackgroundColor(),
                                                selectedbillingColorRes
                                            )
                                        }

                                    }
                                    "BookingLayout" -> {
                                        // A BookingLayout colour entry has only an overall
                                        // background. Its list is cleared and refilled like the
                                        // section lists.
                                        if (color.getOverallBackgroundColor() != null) {
                                            selectedlayoutColorBgRes.clear()
                                            billoverallbgAuto.setText(color.getThemeName())
                                            colorDetailsCheck(
                                                color,
                                                color.getOverallBackgroundColor(),
                                                selectedlayoutColorBgRes
                                            )

                                        }

                                    }
                                }
                            }
                            // This second pass runs over the whole component list again, so it
                            // also sees the BookingLayout entry that was handled above. That entry
                            // matches none of the branches here.
                            for(component in  componentDetailsList){
                                if(component.getSessionName().equals("BookingCategory", ignoreCase = true)) {
                                    categoryChecked!!.clear()
                                    categoryAuto.setText(component.getComponentName())

                                    // Every restored option is marked active with "A", because
                                    // only saved options appear in the field details. The option's
                                    // template options id is stored as its component id.
                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.optionName = templatesSetupDetails.getOptionName()
                                        compOptionsDetail.optionId = templatesSetupDetails.getOptionId()
                                        compOptionsDetail.componentId = templatesSetupDetails.getTemplateOptionsId()
                                        compOptionsDetail.activeStatus = "A"
                                        categoryChecked!!.add(compOptionsDetail)

                                    }
                                    // The screen builders take the component name first and the
                                    // session id second, while getlayoutScreen above takes them in
                                    // the opposite order.
                                    categoryScreen(component.getComponentName()!!,component.getSessionId()!!)
                                }
                                else   if(component.getSessionName().equals("BookingNavbar", ignoreCase = true)) {
                                    navbarChecked!!.clear()
                                    navabarAuto.setText(component.getComponentName())
                                    // Here the navbar request is started before the checked list
                                    // is filled, while the combo branch starts it afterwards. The
                                    // list is filled within this same callback either way.
                                    getNavbarAPI(component.getSessionName())
                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.optionName = templatesSetupDetails.getOptionName()
                                        compOptionsDetail.optionId = templatesSetupDetails.getOptionId()
                                        compOptionsDetail.componentId = templatesSetupDetails.getTemplateOptionsId()
                                        compOptionsDetail.activeStatus = "A"
                                        navbarChecked!!.add(compOptionsDetail)

                                    }
                                    navbarScreen(component.getComponentName()!!,component.getSessionId()!!)
                                }
                                else   if(component.getSessionName().equals("BookingCombo1", ignoreCase = true) || component.getSessionName().equals("BookingCombo2", ignoreCase = true)){
                                    navbarChecked!!.clear()
                                    navabarAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.optionName = templatesSetupDetails.getOptionName()
                                        compOptionsDetail.optionId = templatesSetupDetails.getOptionId()
                                        compOptionsDetail.componentId = templatesSetupDetails.getTemplateOptionsId()
                                        compOptionsDetail.activeStatus = "A"
                                        navbarChecked!!.add(compOptionsDetail)

                                    }
                                    getNavbarAPI(component.getSessionName())
                                    navbarScreen(component.getComponentName()!!,component.getSessionId()!!)


                                }
                                else   if(component.getSessionName().equals("BookingBilling", ignoreCase = true)) {
                                    billingChecked!!.clear()
                                    billingAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.optionName = templatesSetupDetails.getOptionName()
                                        compOptionsDetail.optionId = templatesSetupDetails.getOptionId()
                                        compOptionsDetail.componentId = templatesSetupDetails.getTemplateOptionsId()
                                        compOptionsDetail.activeStatus = "A"
                                        billingChecked!!.add(compOptionsDetail)

                                    }
                                    billingScreen(component.getComponentName()!!,component.getSessionId()!!)

                                }
                                else   if(component.getSessionName().equals("BookingCard", ignoreCase = true)){
                                    cardChecked!!.clear()
                                    cardAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.optionName = templatesSetupDetails.getOptionName()
                                        compOptionsDetail.optionId = templatesSetupDetails.getOptionId()
                                        compOptionsDetail.componentId = templatesSetupDetails.getTemplateOptionsId()
                                        compOptionsDetail.activeStatus = "A"
                                        cardChecked!!.add(compOptionsDetail)

                                    }
                                    cardScreen(component.getComponentName()!!,component.getSessionId()!!)

                                }
                                else   if(component.getSessionName().equals("BookingSubCategory", ignoreCase = true)){
                                    subcatChecked!!.clear()
                                    subcatAuto.setText(component.getComponentName())

                                    for (templatesSetupDetails in component.getFieldDetails()) {
                                        val compOptionsDetail = ComponentOptionsDetail()
                                        compOptionsDetail.optionName = templatesSetupDetails.getOptionName()
                                        compOptionsDetail.optionId = templatesSetupDetails.getOptionId()
                                        compOptionsDetail.componentId = templatesSetupDetails.getTemplateOptionsId()
                                        compOptionsDetail.activeStatus = "A"
                                        subcatChecked!!.add(compOptionsDetail)

                                    }
                                    subcategoryScreen(component.getComponentName()!!,component.getSessionId()!!)

                                }

                            }

                        } } else {
                        // A successful response with no data entries is treated the same as an
                        // unsuccessful one, and the check state becomes "N".
                        checkDetails = "N"

                    }

                } else {
                    // A non-2xx response gives an unsuccessful result here rather than a call to
                    // onFailure, so the check state is reset and the message is logged.
                    checkDetails = "N"

                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            // This runs only for transport errors or when the body cannot be read. The check state
            // and all views keep their previous values.
            override fun onFailure(call: Call<TemplateMainGet>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Loads the "BookingLayout" components and fills the layout dropdown; a failed or unsuccessful
     * call only logs.
     */
    private fun getLayoutAPI() {

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getComponentName("BookingLayout")

        call.enqueue(object : Callback<SetUpSpinMain> {

            override fun onResponse(
                call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>
            ) {
                Log.d("SetUPGetAPI", "Layout Rec: ${response.raw()}")

                // The cached list is cleared before the success check, so a failed response leaves
                // it empty and getlayoutScreen then finds no match.
                originalLayoutRes.clear()

                if (response.isSuccessful) {
                    val MainResponses = response.body()?.data ?: emptyList()

                    originalLayoutRes = MainResponses.toMutableList()



                    // Filter only active layouts with status 'A'
                    val activelayout = originalLayoutRes.filter {
                        it.activeStatus == "A"

                    }

                    // Extract component names
                    val layoutNames = activelayout.map { it.componentName ?: "Unknown" }.sortedBy { it }
                    // associateBy keeps the last entry for each key, so active components sharing
                    // a name, or several null names mapped to "Unknown", collapse to one.
                    val CategoryMap = activelayout.associateBy { it.componentName ?: "Unknown" }

                    // The session id is taken from the first entry of the full list, active or
                    // not, and the background lookup runs only when that entry has one.
                    val response = originalLayoutRes.firstOrNull()
                    val sessionIdLayout = response?.sessionId
                    if (sessionIdLayout != null) {
                        getbackgroundAPI(
                            sessionIdLayout,
                            parentoverallbg,
                            overallBg,
                            layoutColorBgRes,
                            "OverallBackground",
                            selectedlayoutColorBgRes,
                            "layout"
                        )

                    }


                    // Setup adapter
                    val adapter = ArrayAdapter(
                        this@SalessetupNew,
                        R.layout.spinner_item,
                        layoutNames
                    )

                    // Attach adapter to AutoCompleteTextView
                    layoutAuto.setAdapter(adapter)

                    // InputType.TYPE_NULL makes the field non-editable, so values come only from the
                    // dropdown list.
                    layoutAuto.inputType = InputType.TYPE_NULL

                    // Show dropdown on focus
                    layoutAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (layoutAuto.text.toString().isNotEmpty()) {
                                // Filtering with null restores the full list; otherwise the
                                // current text would narrow the dropdown to matching entries.
                                adapter.filter.filter(null) // Reset the filter so all items are listed
                            }
                            layoutAuto.showDropDown()
                        }
                    }

                    // Handle item click: the layout pick of LayoutItemClickListener.kt (navbar, layout
                    // screen, options, then the layout's views)
                    layoutAuto.setOnItemClickListener(
                        com.example.retailapllication.ab_Integration.LayoutItemClickListener(
                            adapter,
                            CategoryMap.toMutableMap(),
                            this@SalessetupNew
                        )
                    )
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Records the chosen layout and wires the add-background button to that layout's
     * "OverallBackground" option.
     */
    fun getlayoutScreen(sessionId: Int, componentName: String) {
        layoutdetails.clear()
        layoutdetails.add(componentName)

        var overallbgoptionId: Int? = null

        // The name is matched ignoring case against the full cached list, inactive entries
        // included.
        val data = originalLayoutRes.firstOrNull {
            it.componentName.equals(componentName, ignoreCase = true)
        }

        // If several options are named "overallbackground" (any case), the last one wins.
        data?.componentOptionsDetails?.forEach {
            if (it.optionName?.lowercase(Locale.ROOT) == "overallbackground") {
                overallbgoptionId = it.optionId
            }
        }

        // With no such option, or no matching layout, the click listener is left as it was, so a
        // listener set for an earlier layout stays active.
        overallbgoptionId?.let { optionId ->

            addoverallbglayout.setOnClickListener {
                addbgbackgroundcolor(sessionId, optionId, "layout")            }
        }
    }
    /**
     * Rebuilds componentDetails from the given options and shows only the sections named among
     * them; every other section is hidden.
     */
    fun getComponentOptionDetails(optionDetails: List<ComponentOptionsDetail>) {
        var isCategoryVisible = false
        var isSubCategoryVisible = false
        var isCardVisible = false
        var isBillingVisible = false
        var isNavbarVisible = false
        var isoverallbgvisible = false


        componentDetails.clear()

        optionDetails.forEach {
            val jsonmap = FieldDetail()

            jsonmap.optionName = it.optionName
            jsonmap.optionId = it.optionId

            componentDetails.add(jsonmap)

            // Names here match case-sensitively, unlike the case-insensitive match in
            // getlayoutScreen; unknown names are kept in componentDetails but change no
            // visibility.
            when (it.optionName) {
                "Navbar" -> isNavbarVisible = true
                "SubCategory" -> isSubCategoryVisible = true
                "Card" -> isCardVisible = true
                "Category" -> isCategoryVisible = true
                "Billing" -> isBillingVisible = true
                "OverallBackground" -> isoverallbgvisible = true

            }
        }

        categoryTop.visibility = if (isCategoryVisible) View.VISIBLE else View.GONE
        categoryLayout.visibility = if (isCategoryVisible) View.VISIBLE else View.GONE
        subcatTop.visibility = if (isSubCategoryVisible) View.VISIBLE else View.GONE
        subcatLayout.visibility = if (isSubCategoryVisible) View.VISIBLE else View.GONE
        cardTop.visibility = if (isCardVisible) View.VISIBLE else View.GONE
        cardLayout.visibility = if (isCardVisible) View.VISIBLE else View.GONE
        billingTop.visibility = if (isBillingVisible) View.VISIBLE else View.GONE
        billingLayout.visibility = if (isBillingVisible) View.VISIBLE else View.GONE
        // Only the navbar header is toggled; the navbar's own layout has no visibility set here.
        navbarTop.visibility = if (isNavbarVisible) View.VISIBLE else View.GONE
        overallBgTop.visibility = if (isoverallbgvisible) View.VISIBLE else View.GONE
    }

    /**
     * Same request as getNavbarAPI, but the response is handled by NavbarCallback with the
     * given check value.
     */
    private fun defaultgetNavbarAPI(checkNavbar: String, check: String) {

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getComponentName(checkNavbar)

        call.enqueue(NavbarCallback(check,this))
    }

    /**
     * Loads components for the given name and fills the navbar dropdown the same way the layout
     * dropdown is filled.
     */
    fun getNavbarAPI(checkNavbar: String) {

        val request = APIClientNew.getapiClient()

        val call = request.getapiInterface().getComponentName(checkNavbar)

        call.enqueue(object : Callback<SetUpSpinMain> {

            override fun onResponse(
                call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>
            ) {
                Log.d("SetUPGetAPI", "Navbar Rec: ${response.raw()}")

                // Cleared before the success check, so an unsuccessful response leaves no cached
                // navbar entries.
                originalNavbarRes.clear()

                if (response.isSuccessful) {
                    val MainResponses = response.body()?.data ?: emptyList()

                    originalNavbarRes = MainResponses.toMutableList()

                    // Filter only active layouts with status 'A'
                    val activelayout = originalNavbarRes.filter {
                        it.activeStatus == "A"

                    }

                    // Extract component names
                    val layoutNames = activelayout.map { it.componentName ?: "Unknown" }.sortedBy { it }
                    val CategoryMap = activelayout.associateBy { it.componentName ?: "Unknown" }

                    // Setup adapter
                    val adapter = ArrayAdapter(
                        this@SalessetupNew,
                        R.layout.spinner_item,
                        layoutNames
                    )

                    // Attach adapter to AutoCompleteTextView
                    navabarAuto.setAdapter(adapter)

                    navabarAuto.inputType = InputType.TYPE_NULL

                    // Show dropdown on focus
                    navabarAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (navabarAuto.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null) // Reset the filter so all items are listed
                            }
                            navabarAuto.showDropDown()
                        }
                    }

                    // Handle item click
                    navabarAuto.setOnItemClickListener(
                        NavbarItemClickListener(
                            adapter,
                            CategoryMap,
                            this@SalessetupNew
                        )
                    )
                    // A stored template's navbar is shown before its list arrives; its checkboxes
                    // are built again from this list.
                    originalNavbarRes.firstOrNull { it.componentName.equals(navbardetails.getOrNull(0), true) }
                        ?.let { navbarScreen(it.componentName!!, it.sessionId ?: 0) }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    /**
     * Copies the font fields into a new response object and appends it; nothing is deduplicated,
     * so repeated calls add repeated entries.
     */
    fun fontDetailsCheck(font: FontDetail, fontMap: MutableList<SetUpFontResponse>) {
        val selectedItem = SetUpFontResponse()

        selectedItem.fontId = font.fontId
        selectedItem.sessionId = font.sessionId
        selectedItem.sessionFont = font.sessionFont
        selectedItem.activeStatus = font.activeStatus

        fontMap += selectedItem
    }

    /**
     * Like fontDetailsCheck, but the background colour comes from backbgcolor instead of the
     * ColorDetail.
     */
    fun colorDetailsCheck(
        color: ColorDetail, backbgcolor: String, colorMap: MutableList<SetupColorResponse>
    ) {
        val selectedItem = SetupColorResponse()

        selectedItem.colorId = color.colorId
        selectedItem.sessionId = color.sessionId
        selectedItem.optionId = color.optionId
        selectedItem.fontColor = color.fontColor
        selectedItem.backgroundColor = backbgcolor
        selectedItem.themeName = color.themeName
        selectedItem.activeStatus = color.activeStatus

        colorMap += selectedItem
    }
    /**
     * Maps the tapped dropdown entry back to its component and opens that layout's screen.
     */
    private class LayoutItemClickListener(
        private val adapter: ArrayAdapter<String>,
        private val CategoryMap: Map<String, SetUpSpinResponse>,
        private val activity: SalessetupNew
    ) : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // The name is read from the adapter at the tapped position, which is the text shown in the
            // list.
            val selectedName = adapter.getItem(position)
            // A name missing from the map, or an entry with no session id, makes the click do nothing.
            CategoryMap[selectedName]?.let { selectedItem ->
                val intId = selectedItem.sessionId
                intId?.let {
                    // The !! throws if the stored name is null; such an entry is keyed under "Unknown"
                    // in the map.
                    activity.getlayoutScreen(it, selectedItem.componentName!!)

                }
            }
        }
    }

    // Fills the navigation bar checkbox row for the chosen component and keeps the
    // checked options in step with user selections.

    fun navbarScreen(componentName: String,sessionId:Int) {
        val flowhelper = ReceiptFlow()

        // 0) Application preference flags
        val isDineInPreferenced = flowhelper.isapplicationPreference(
            "Booking Type",
            "Dine In",
            applicationpreferenceData
        )

        val isTakeAwayPreferenced = flowhelper.isapplicationPreference(
            "Booking Type",
            "Take away",
            applicationpreferenceData
        )

        // 1) Just store name
        navbardetails.clear()
        navbardetails.add(componentName)

        // Old checkboxes are dropped so repeated calls do not stack rows from a previous
        // component.
        navabarCheckboxFlex.removeAllViews()
        navbarSelectTxt.text = componentName

        Log.d("componentnav","navbarScreen: ${componentName}${sessionId}")
        // 2) Switch to Main for UI operations
        CoroutineScope(Dispatchers.IO).launch {
            // The IO launch only hops back to Main, so navbarScreenMain runs later and may run
            // after the loop below has already built the checkboxes.
            withContext(Dispatchers.Main) {
                NavbarScreenAction(this@SalessetupNew, componentName).invoke()
            }
        }
        for (data in originalNavbarRes) {
            if (data.componentName.equals(componentName, ignoreCase = true)) {
                data.componentOptionsDetails?.forEach { detail ->
                    // Dine-in and takeaway follow their own preference; other options show only when neither is set
                    val checkPrefference = when {
                        detail.optionName.equals("DineIn", ignoreCase = true) -> isDineInPreferenced
                        detail.optionName.equals("Takeaway", ignoreCase = true) -> isTakeAwayPreferenced
                        else -> !isDineInPreferenced && !isTakeAwayPreferenced
                    }

                    if (checkPrefference) {
                        val checkBox = flowhelper.createCheckbox(detail, this)
                        // Search is always selected and cannot be unchecked
                        if (detail.optionName.equals("Search", ignoreCase = true)) {
                            // The stored entry is a new object with four fields copied from the
                            // option, not the option itself.
                            val item = ComponentOptionsDetail().apply {
                                optionId = detail.optionId
                                optionName = detail.optionName
                                componentId = detail.componentId
                                activeStatus = detail.activeStatus
                            }
                            // Matching is by option name ignoring case, so calling navbarScreen
                            // again for the same component does not add a second Search entry.
                            if (navbarChecked.none { it.optionName.equals(detail.optionName, true) }) {
                                navbarChecked.add(item)
                            }
                            checkBox.isEnabled = false
                            checkBox.alpha = 0.9f
                            checkBox.setTextColor(android.graphics.Color.GRAY)
                        }
                        // Runs after the Search block so Search is shown checked, and any option
                        // already stored in navbarChecked is restored as checked when the bar is
                        // rebuilt.
                        if (navbarChecked.any { it.optionName.equals(detail.optionName, true) }) {
                            checkBox.isChecked = true
                        }
                        checkBox.setOnCheckedChangeListener { _, isChecked ->
                            val stored = navbarChecked.firstOrNull {
                                it.optionName.equals(detail.optionName, true)
                            }
                            if (isChecked) {
                                val item = ComponentOptionsDetail().apply {
                                    optionId = detail.optionId
                                    optionName = detail.optionName
                                    componentId = detail.componentId
                                    activeStatus = detail.activeStatus
                                }
                                // A check adds a new copy without testing for a name already in
                                // the list, unlike the Search path above.
                                navbarChecked.add(item)
                            } else if (stored != null) {
                                navbarChecked.remove(stored)
                            }
                            // Every check or uncheck reports the whole list together with the
                            // component name.
                            setlayoutnavbarChecked(navbarChecked, componentName)
                        }
                        navabarCheckboxFlex.addView(checkBox)
                    }
                }
                // Only the first component whose name matches, ignoring case, is used; later
                // entries with the same name are skipped.
                break
            }
        }
    }

    /**
     * Screen that previews billing layouts. It rebuilds a sample bill from fixed rows and the options
     * the user has ticked, so the preview shows which columns, buttons, colours and font the chosen
     * template will use.
     */

    /**
     * Rebuilds the preview for one BillingN template. The ticked option names are compared in
     * lowercase, so "Sl.No", "SL.NO" and "sl.no" all act alike, and a null optionName becomes ""
     * and matches nothing. A componentName outside Billing1 to Billing7 still clears the preview
     * and updates the checkboxes, but adds no layout, which leaves the preview empty.
     */
    fun setlayoutbillingChecked(checked: List<ComponentOptionsDetail>, componentName: String) {
        // Use a generic data type (List<Any>) to hold both String and Int (resource IDs)
        val items: List<List<Any>> = listOf(
            listOf("S.No", "Item", "MRP", "%", "Qty", "Rt", "Amt", R.drawable.edit, R.drawable.trash_can_delete),
            listOf("1", "Product 1", "100", "1", "5", "100", "500", R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", "200", "5", "3", "100", "740", R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5", "500", "7", "1", "100", "900", R.drawable.edit, R.drawable.delete_vec),
        )
        // Same rows as items but without the header row and with rupee-prefixed prices. Only
        // Billing2 uses this list, and it reads only positions 1, 2, 4 and 6 plus the two icon
        // ids.
        val items2: List<List<Any>> = listOf(
            listOf("1", "Product 1", " ₹ 100", "1", "5", "100", "₹ 500", R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", " ₹ 200", "5", "3", "100", " ₹ 740", R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5", "₹ 500", "7", "1", "100", " ₹ 900", R.drawable.edit, R.drawable.delete_vec),

            )
        // Clearing first keeps repeated calls from stacking one preview on top of another. It also
        // stops the view lists from holding views that are no longer shown.
        summaryLayoutTemplate.removeAllViews()
        summaryItemViews.clear()
        billingItemViews.clear()

        // Normalize values to lowercase
        val checkedValues = checked.map { it.optionName?.lowercase().orEmpty() }
        // These names are passed in mixed case, while checkedValues is lowercase.
        val allOptions = listOf("AddCustomer", "Hold")
        updateCheckboxStates(checkedValues, allOptions, navabarCheckboxFlex)

        // Every branch follows the same order. It inflates the summary with attachToRoot false,
        // fills it, and only then adds it to summaryLayoutTemplate, so half-built rows are never
        // shown.
        if (componentName.equals("Billing1", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new1, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            // For Combo1 and Combo2 the hold, add-customer and unpaid-bill controls are the
            // activity's own combo widgets, so the inflated combochange strip is hidden. In that
            // case the inflated btnhold, billingaddCustomer and handsym views are left at their
            // layout defaults.
            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            // Row 0 of items is the header ("S.No", "Item", ...). Header-only styling is therefore
            // keyed on index 0: the bill background, black icon tint, and hidden quantity steppers
            // in Billing5. Index 2 is the last sample row, which shows the overall background.
            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                // The item name column is shown whatever is ticked. Only the other columns follow
                // the checked options.
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                // A missing font selection falls back to "Roboto". The same font applies to every
                // row, header included.
                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    // Only the header row takes the bill background colour. The other rows keep
                    // their layout background and get black text.
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        // Color.parseColor here is not wrapped in try/catch, unlike the
                        // overall-background call below. A colour string it cannot parse makes it
                        // throw IllegalArgumentException.
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        // Text turns white for any background other than the exact string
                        // "#FFFFFF" (case ignored). For example, "#1E88E5" gives white text.
                        // "#ffffff" gives black. "#FFFFFFFF" is also white in colour but gives
                        // white text, because only the string is compared.
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    // The selection is cleared on every row while "background" is unticked, not
                    // just once. The colour read above came before this clear, but it is not used
                    // on this path.
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    // Only the last sample row shows the overall background. A colour string that
                    // Color.parseColor rejects is logged and replaced by white, so a bad selection
                    // never stops the preview from being built.
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    // Resets the last row to the default white when the overall background is
                    // unticked. Other rows are left at their layout background.
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                // Positions 7 and 8 must hold drawable resource ids as Int. Any other type there
                // throws ClassCastException at this cast.
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                // The header row's icons are tinted black. The data rows use red for delete and
                // selectedGreen for edit. SRC_IN keeps the icon shape and replaces its colour.
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing2", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new2, summaryLayoutTemplate, false)

            // Same flow as Billing1, but with summarysetup_new2 and the compact itemcarddat2 row.
            // That row has no serial, discount or rate columns and no edit or delete toggles.
            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            // There is no header row in items2, so index 0 is already a data row. Both tint
            // branches below give the same colours.
            items2.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat2, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)

                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(item, mrp, qty, amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Toggle billbgMain visibility
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(item, mrp, qty, amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    // In this template the overall background is drawn on the middle row when
                    // ticked. When it is unticked, the reset below touches only index 2.
                    if (index == 1) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                // Index 0 (serial number), 3 (discount) and 5 (rate) of items2 have no view in
                // itemcarddat2.
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                qty.text = itemData[4].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.red) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.selectedGreen) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        }  else if (componentName.equals("Billing3", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, using the summarysetup_new3 summary with the itemcarddata
            // row.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new3, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing4", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, using the summarysetup_new4 summary with the itemcarddata
            // row.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing5", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Builds the summarysetup_new4 summary, the same summary as Billing4, but with
            // itemcarddat5 rows that add quantity steppers.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat5, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val increaseQuantity= itemTemplate.findViewById<ImageView>(R.id.increaseQuantity)
                val decreaseQuantity= itemTemplate.findViewById<ImageView>(R.id.decreaseQuantity)
                // qtylinear wraps the quantity display and its steppers. Hiding it removes the
                // whole quantity block, not just the number.
                val qtyLinear = itemTemplate.findViewById<LinearLayout>(R.id.qtylinear)

                // Visibility control based on checkedValues (lowercase for safety)
                val checkedLower = checkedValues.map { it.lowercase() }
                if (checkedLower.contains("quantity")) {
                    qtyLinear.visibility = View.VISIBLE
                } else {
                    qtyLinear.visibility = View.GONE
                }

                // The header row has no quantity to change, so its steppers are always hidden.
                // Data rows show them only when "quantity" is ticked.
                if (index == 0) {
                    // First item always hides increase/decrease
                    increaseQuantity.visibility = View.GONE
                    decreaseQuantity.visibility = View.GONE
                } else {
                    // For items after first, check "quantity" (lowercased)
                    if (checkedValues.contains("quantity".lowercase())) {
                        increaseQuantity.visibility = View.VISIBLE
                        decreaseQuantity.visibility = View.VISIBLE
                    } else {
                        increaseQuantity.visibility = View.GONE
                        decreaseQuantity.visibility = View.GONE
                    }
                }

                // These are looked up after the stepper handling. Order does not matter here,
                // since each lookup stands alone.
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        } else if (componentName.equals("Billing6", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, but this template's neutral colour is "#D9D9D9" instead of
            // white. That value is the fallback for both selections and the reset for the last
            // row.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new6, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat6, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)
                val itemEdit = itemTemplate.findViewById<ImageView>(R.id.edit)
                val itemDelete = itemTemplate.findViewById<ImageView>(R.id.delete)
                val deleteIcon = itemTemplate.findViewById<LinearLayout>(R.id.deleteIcon)
                val editbtn = itemTemplate.findViewById<LinearLayout>(R.id.editbtn)
                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtn.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        // Resets the last row to this template's own grey rather than white.
                        bgLayout.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                val editIconRes = itemData[7] as Int
                val deleteIconRes = itemData[8] as Int

                itemEdit.setImageResource(editIconRes)
                itemDelete.setImageResource(deleteIconRes)
                itemDelete.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_IN)
                itemEdit.setColorFilter(if (index == 0) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.selectedGreen), PorterDuff.Mode.SRC_IN)
                itemContainer.addView(itemTemplate)
            }

            summaryLayoutTemplate.addView(summaryLayout)
        }
        else if (componentName.equals("Billing7", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Same steps as Billing1, with itemcarddat7 rows. These rows have no per-row edit or
            // delete icons. Edit and delete are single Buttons in the summary.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new7, summaryLayoutTemplate, false)

            billingItemViews.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val billingaddCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)

            val btnhold = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidbill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            // These Buttons sit in the summary, not in each row. The loop below sets their
            // visibility three times to the same value.
            val editbtnLL = summaryLayout.findViewById<Button>(R.id.editbtnLL)
            val deleteLL = summaryLayout.findViewById<Button>(R.id.deleteLL)

            if (layoutdetails[0].equals("Combo1", ignoreCase = true) || layoutdetails[0].equals("Combo2", ignoreCase = true)) {
                combochange.visibility = View.GONE
                btnholdcombo.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {
                combochange.visibility = View.VISIBLE
                btnhold.visibility = if (checkedValues.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomer.visibility = if (checkedValues.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbill.visibility = if (checkedValues.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            // No icon tinting happens in this template, so positions 7 and 8 of each row are never
            // read.
            items.forEachIndexed { index, itemData ->
                val itemTemplate = inflater.inflate(R.layout.itemcarddat7, itemContainer, false)
                summaryItemViews.add(itemTemplate)

                val sNo = itemTemplate.findViewById<TextView>(R.id.serialNo)
                val item = itemTemplate.findViewById<TextView>(R.id.item)
                val mrp = itemTemplate.findViewById<TextView>(R.id.mrp)
                val discount = itemTemplate.findViewById<TextView>(R.id.discount)
                val qty = itemTemplate.findViewById<TextView>(R.id.qty)
                val rate = itemTemplate.findViewById<TextView>(R.id.rate)
                val amount = itemTemplate.findViewById<TextView>(R.id.amount)

                val bgLayout = itemTemplate.findViewById<LinearLayout>(R.id.backgrounddesign)
                // Control visibility based on checkedValues
                sNo.visibility = if (checkedValues.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (checkedValues.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (checkedValues.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (checkedValues.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (checkedValues.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (checkedValues.contains("amount")) View.VISIBLE else View.GONE
                editbtnLL.visibility = if (checkedValues.contains("edit")) View.VISIBLE else View.GONE
                deleteLL.visibility = if (checkedValues.contains("delete")) View.VISIBLE else View.GONE

                // Bill background color (always fetched from selectedbillingColorRes)
                val selectedBillBgColor = selectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                // Overall bill background color (always fetched from selectedbillingColorBgRes)
                val selectedBillOverallBgColor = selectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val font= selectedbillingFontRes.firstOrNull()?.sessionFont?:"Roboto"
                listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                    setGoogleFontFromSessionFont(textView, font) // Set font family for each text view
                }

                // Always fetch from selectedbillingColorRes for billbgMain visibility and color
                if (checkedValues.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    if (index == 0) {
                        bgLayout.setBackgroundColor(Color.parseColor(selectedBillBgColor))
                        val textColor = if (selectedBillBgColor.equals("#FFFFFF", ignoreCase = true)) {
                            Color.BLACK
                        } else {
                            Color.WHITE
                        }
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(textColor)
                        }
                    } else {
                        listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                            textView.setTextColor(Color.BLACK)
                        }
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE
                    listOf(sNo,item,mrp,discount,qty,rate,amount).forEach { textView ->
                        textView.setTextColor(Color.BLACK)
                    }
                }
                // Always fetch from selectedbillingColorBgRes for billoverallbgMain visibility and color
                if (checkedValues.contains("overallbackground")) {
                    billoverallbgMain.visibility = View.VISIBLE
                    if (index == 2) {
                        try {
                            bgLayout.setBackgroundColor(Color.parseColor(selectedBillOverallBgColor))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $selectedBillOverallBgColor$e")
                            bgLayout.setBackgroundColor(Color.WHITE) // fallback
                        }
                    }
                } else {
                    billoverallbgMain.visibility = View.GONE
                    billoverallbgAuto.text.clear()
                    selectedbillingColorBgRes.clear()
                    if (index==2) {
                        bgLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }

                sNo.text = itemData[0].toString()
                item.text = itemData[1].toString()
                mrp.text = itemData[2].toString()
                discount.text = itemData[3].toString()
                qty.text = itemData[4].toString()
                rate.text = itemData[5].toString()
                amount.text = itemData[6].toString()
                // Each row is added only after its text, colours and visibility are set.
                itemContainer.addView(itemTemplate)
            }

            // Added last so the preview shows only once all rows are in place.
            summaryLayoutTemplate.addView(summaryLayout)
        }
    }

    fun setlayoutCardChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        //creating dummy data
        val cardList = listOf(
            listOf("Product 1", "24", "₹ 190.0"),
            listOf("Product 2", "31", "₹ 20.0"),
            listOf("Product 3", "11", "₹ 80.0"),
            listOf("Product 4", "2", "₹ 150.0"),
            listOf("Product 5", "5", "₹ 130.0"),
            listOf("Product 6", "12", "₹ 560.0"),
            listOf("Product 7", "3", "₹ 500.0")
        )

        // checkedNames is built once from the caller's list, so removals from cardChecked later in
        // the Card2 loop do not change which options this call applies.
        val checkedNames = checked.map { it.optionName?.lowercase().orEmpty() }

        // Existing cards are removed first because each call re-inflates all seven sample cards;
        // without this the previews would stack up on every option change.
        cardLayoutTemplate.removeAllViews()

        val whiteColorHex = "#FFFFFF"

        // Any component name other than Card1, Card2 or Card3 leaves the template empty after the
        // clear above.
        if (componentName.equals("Card1", ignoreCase = true)) {
            for ( itemcard in cardList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.card1setup, cardLayoutTemplate, false)

                val cardName = view.findViewById<TextView>(R.id.itemName)
                val stockcount = view.findViewById<TextView>(R.id.count_txt)
                val amtTxt = view.findViewById<TextView>(R.id.amtTxt)
                val cardparent = view.findViewById<CardView>(R.id.cardparent)
                val cardView = view.findViewById<CardView>(R.id.cardView)

                // Only the first selected color is used; when nothing is selected, the card falls
                // back to white, which also picks black text in the contrast check below.
                val backgroundColor = selectedcardColorRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val overallbg = selectedcardColorBgRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val fontName = selectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // The option names are lowercased literals matched against lowercased optionName
                // values, so a match is case-insensitive; a null optionName becomes "" and matches
                // no option.
                val radius = if ("EdgeCurve".lowercase() in checkedNames)
                    // The curved radius is 10dp converted to pixels, e.g. 10 × 2.75 = 27.5px on a
                    // density-2.75 screen; without EdgeCurve the corners stay nearly square at
                    // 0.2px.
                    10f * resources.displayMetrics.density
                else
                    0.2f

                // Apply changes
                stockcount.text = itemcard[1]
                cardparent.radius = radius
                // Stock count and price are only hidden, never removed, so their text is still
                // filled in for every card.
                stockcount.visibility = if ("stockcount".lowercase() in checkedNames) View.VISIBLE else View.GONE
                amtTxt.visibility = if ("Price".lowercase() in checkedNames) View.VISIBLE else View.GONE

                if ("TextCapitalize".lowercase() in checkedNames) {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // read, so a bad backgroundColor from the response aborts the whole
                        // render.
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))
                        cardName.text = itemcard[0].uppercase()
                        amtTxt.text = itemcard[2]

                        // Only the exact string "#FFFFFF" in any letter case counts as white;
                        // "#FFF" or "#FFFFFFFF" get white text even though they parse to a white
                        // background.
                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        // Unchecking Background also drops the chosen card color, so re-checking
                        // it starts from white until a new color is picked.
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        amtTxt.text = itemcard[2]
                        cardName.text = itemcard[0].uppercase()   // ✅ text capitalization
                        cardName.setTextColor(Color.BLACK)        // ✅ default black text
                    }
                } else {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))

                        // ✅ contrast check: white bg → black text, other colors → white text
                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if ("OverallBackground".lowercase() in checkedNames) {
                    cardoverallbgMain.visibility = View.VISIBLE
                    // overallcardbg and cardoverallbgMain are shared by the screen, not per card,
                    // so this is reapplied once per sample card with the same result.
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbg))

                } else {
                    cardoverallbgMain.visibility = View.GONE
                    cardoverallbgAuto.text.clear()
                    // Unchecking OverallBackground forgets the chosen overall color, so the next
                    // render with it checked falls back to white.
                    selectedcardColorBgRes.clear()
                    overallcardbg.setBackgroundColor(Color.parseColor(whiteColorHex))
                }
                // The font comes from the first selected font entry, or "Roboto" when none is
                // selected, and is applied only to the item name.
                setGoogleFontFromSessionFont(cardName, fontName)
                // Views are inflated with attachToRoot false and added here, so the template's
                // layout params are used without the view being added twice.
                cardLayoutTemplate.addView(view)
            }
        } else if (componentName.equals("Card2", ignoreCase = true)) {
            for (itemcard in cardList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.card2setup, cardLayoutTemplate, false)

                val cardName = view.findViewById<TextView>(R.id.itemName)
                val stockcount = view.findViewById<TextView>(R.id.count_txt)
                val amtTxt = view.findViewById<TextView>(R.id.amtTxt)
                val cardparent = view.findViewById<CardView>(R.id.cardparent)
                val cardView = view.findViewById<CardView>(R.id.cardView)
                val flexboxLayout = view.findViewById<FlexboxLayout>(R.id.flexboxLayout)

                val backgroundColor = selectedcardColorRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val overallbg = selectedcardColorBgRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val fontName = selectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                val radius = if ("EdgeCurve".lowercase() in checkedNames)
                    10f * resources.displayMetrics.density
                else
                    0.2f

                // Branch order decides which direction wins when several Image options are checked
                // together: Left beats Right, Right beats Up, and Up beats Down.
                when {
                    "SmallImage".lowercase() in checkedNames && "ImageLeft".lowercase() in checkedNames -> {
                        // Picking one image position disables the other three checkboxes, so only
                        // one direction can be chosen while SmallImage stays checked.
                        disableCheckbox("ImageRight", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)

                        // ROW_REVERSE is used for ImageLeft and ROW for ImageRight, so the image's
                        // place inside card2setup decides which side it ends up on.
                        flexboxLayout.flexDirection = FlexDirection.ROW_REVERSE
                    }

                    "SmallImage".lowercase() in checkedNames && "ImageRight".lowercase() in checkedNames -> {
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)

                        flexboxLayout.flexDirection = FlexDirection.ROW
                    }

                    "SmallImage".lowercase() in checkedNames && "ImageUp".lowercase() in checkedNames -> {
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageRight", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)

                        flexboxLayout.flexDirection = FlexDirection.COLUMN_REVERSE
                    }

                    "SmallImage".lowercase() in checkedNames && "ImageDown".lowercase() in checkedNames -> {
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageRight", cardCheckboxFlex)

                        flexboxLayout.flexDirection = FlexDirection.COLUMN
                    }

                    "SmallImage".lowercase() in checkedNames -> {
                        // SmallImage alone re-enables all four directions so the user can choose
                        // one; flexDirection keeps the layout's default.
                        enableCheckbox("ImageLeft", cardCheckboxFlex)
                        enableCheckbox("ImageRight", cardCheckboxFlex)
                        enableCheckbox("ImageDown", cardCheckboxFlex)
                        enableCheckbox("ImageUp", cardCheckboxFlex)

                    }

                    else -> {
                        // Without SmallImage, the direction options are disabled and also
                        // unchecked and removed from cardChecked, so a stale direction does not
                        // come back when SmallImage is checked again.
                        disableCheckbox("ImageLeft", cardCheckboxFlex)
                        disableCheckbox("ImageRight", cardCheckboxFlex)
                        disableCheckbox("ImageUp", cardCheckboxFlex)
                        disableCheckbox("ImageDown", cardCheckboxFlex)
                        val imageOptions = listOf("ImageLeft", "ImageRight", "ImageUp", "ImageDown")

                        // This runs once per card, seven times in all; the removal and unchecking
                        // have no further effect after the first pass.
                        imageOptions.forEach { option ->
                            // Remove from cardChecked
                            cardChecked.removeIf { it.optionName.equals(option, ignoreCase = true) }

                            // Uncheck UI (CheckBox checked state)
                            unChecked(option, cardCheckboxFlex)
                        }
                    }
                }

                // Apply changes
                stockcount.text = itemcard[1]
                cardparent.radius = radius
                stockcount.visibility = if ("stockcount".lowercase() in checkedNames) View.VISIBLE else View.GONE
                amtTxt.visibility = if ("Price".lowercase() in checkedNames) View.VISIBLE else View.GONE

                if ("TextCapitalize".lowercase() in checkedNames) {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))
                        cardName.text = itemcard[0].uppercase()
                        amtTxt.text = itemcard[2]
                        if (backgroundColor.equals(whiteColorHex, ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        amtTxt.text = itemcard[2]
                        cardName.text = itemcard[0].uppercase()   // ✅ text capitalization
                        cardName.setTextColor(Color.BLACK)        // ✅ default black text
                    }
                } else {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))

                        // ✅ contrast check: white bg → black text, other colors → white text
                        if (backgroundColor.equals(whiteColorHex, ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if ("OverallBackground".lowercase() in checkedNames) {
                    cardoverallbgMain.visibility = View.VISIBLE
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbg))

                } else {
                    cardoverallbgMain.visibility = View.GONE
                    cardoverallbgAuto.text.clear()
                    selectedcardColorBgRes.clear()
                    overallcardbg.setBackgroundColor(Color.parseColor(whiteColorHex))
                }

                setGoogleFontFromSessionFont(cardName, fontName)
                cardLayoutTemplate.addView(view)
            }
        } else if (componentName.equals("Card3", ignoreCase = true)) {
            for ( itemcard in cardList) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.card3setup, cardLayoutTemplate, false)

                val cardName = view.findViewById<TextView>(R.id.itemName)
                val stockcount = view.findViewById<TextView>(R.id.count_txt)
                val amtTxt = view.findViewById<TextView>(R.id.amtTxt)
                val cardparent = view.findViewById<CardView>(R.id.cardparent)
                // Card3 colors a LinearLayout (bgColor) instead of an inner CardView; the same
                // background and contrast rules apply.
                val cardView = view.findViewById<LinearLayout>(R.id.bgColor)

                val backgroundColor = selectedcardColorRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val overallbg = selectedcardColorBgRes.firstOrNull()?.backgroundColor ?: whiteColorHex
                val fontName = selectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                val radius = if ("EdgeCurve".lowercase() in checkedNames)
                    10f * resources.displayMetrics.density
                else
                    0.2f

                // Apply changes
                stockcount.text = itemcard[1]
                cardparent.radius = radius
                stockcount.visibility = if ("stockcount".lowercase() in checkedNames) View.VISIBLE else View.GONE
                amtTxt.visibility = if ("Price".lowercase() in checkedNames) View.VISIBLE else View.GONE

                if ("TextCapitalize".lowercase() in checkedNames) {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))
                        cardName.text = itemcard[0].uppercase()
                        amtTxt.text = itemcard[2]

                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        amtTxt.text = itemcard[2]
                        cardName.text = itemcard[0].uppercase()   // ✅ text capitalization
                        cardName.setTextColor(Color.BLACK)        // ✅ default black text
                    }
                } else {
                    if ("Background".lowercase() in checkedNames) {
                        cardbgMain.visibility = View.VISIBLE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardView.setBackgroundColor(Color.parseColor(backgroundColor))

                        // ✅ contrast check: white bg → black text, other colors → white text
                        if (backgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                            cardName.setTextColor(Color.BLACK)
                        } else {
                            cardName.setTextColor(Color.WHITE)
                        }

                    } else {
                        cardbgAuto.text.clear()
                        selectedcardColorRes.clear()
                        cardbgMain.visibility = View.GONE
                        cardName.text = itemcard[0]
                        amtTxt.text = itemcard[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if ("OverallBackground".lowercase() in checkedNames) {
                    cardoverallbgMain.visibility = View.VISIBLE
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbg))

                } else {
                    cardoverallbgMain.visibility = View.GONE
                    cardoverallbgAuto.text.clear()
                    selectedcardColorBgRes.clear()
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                setGoogleFontFromSessionFont(cardName, fontName)
                cardLayoutTemplate.addView(view)
            }
        }
    }


    /**
     * Rebuilds the seven sample subcategory rows from the ticked options: TextCapitalize
     * uppercases names, Background colors each row, OverallBackground colors the panel behind
     * them.
     */
    internal fun setlayoutsubcategoryChecked(checked: List<ComponentOptionsDetail>, componentName: String) {
        Log.e("componentName", "Invalid color code: $componentName")

        val subcategoryList = listOf("SubCategory 1", "SubCategory 2", "SubCategory 3", "SubCategory 4", "SubCategory 5", "SubCategory 6", "SubCategory 7")

        // Option names are lowercased here and each lookup below lowercases its literal, so
        // matching ignores case; a null name becomes "" and matches nothing.
        val checkedNames = checked.map { it.optionName?.lowercase() ?: "" }


        // Rows are rebuilt from scratch on every call so repeated calls never stack duplicates.
        subcategoryLayoutTemplate.removeAllViews()
        for (itemsub in subcategoryList) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.sub_category_api_1, subcategoryLayoutTemplate, false)

            val subcatName = view.findViewById<TextView>(R.id.Sub_txt_categ)
            val subCategoryBg = view.findViewById<LinearLayout>(R.id.subCategoryBg)

            // Only the first selected entry counts; with none, white background, Roboto and white
            // overall background are used. A value Color.parseColor cannot read throws
            // IllegalArgumentException and stops the rebuild partway.
            val subBgColor = selectedsubcatColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
            val overallbg = selectedsubcatColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
            val font = selectedsubcatFontRes.firstOrNull()?.sessionFont ?: "Roboto"

            if ("TextCapitalize".lowercase() in checkedNames) {
                if ("Background".lowercase() in checkedNames) {
                    subcatbgMain.visibility = View.VISIBLE
                    subCategoryBg.setBackgroundColor(Color.parseColor(subBgColor))
                    subcatName.text = itemsub.uppercase()
                    // Text contrast is picked only for exact white (any case); every other
                    // background, light ones included, gets white text.
                    if (subBgColor.equals("#FFFFFF", ignoreCase = true)) {
                        subcatName.setTextColor(Color.BLACK)
                    } else {
                        subcatName.setTextColor(Color.WHITE)
                    }
                } else {
                    // Unticking Background also drops the chosen color and clears its input, so
                    // ticking it again starts from the white default rather than the old color.
                    subcatbgAuto.text.clear()
                    selectedsubcatColorRes.clear()
                    subcatbgMain.visibility = View.GONE
                    subcatName.text = itemsub.uppercase()
                    subcatName.setTextColor(Color.BLACK)
                }
            } else {
                if ("Background".lowercase() in checkedNames) {
                    subcatbgMain.visibility = View.VISIBLE
                    subcatName.text = itemsub
                    subCategoryBg.setBackgroundColor(Color.parseColor(subBgColor))
                    if (subBgColor.equals("#FFFFFF", ignoreCase = true)) {
                        subcatName.setTextColor(Color.BLACK)
                    } else {
                        subcatName.setTextColor(Color.WHITE)
                    }
                } else {
                    subcatbgAuto.text.clear()
                    selectedsubcatColorRes.clear()
                    subcatbgMain.visibility = View.GONE
                    subcatName.text = itemsub
                    subcatName.setTextColor(Color.BLACK)
                }
            }


            // This check is the same for every row yet runs inside the loop, so the overall panel
            // is set up to seven times per call with the same result.
            if ("OverallBackground".lowercase() in checkedNames) {
                subcatoverallbgMain.visibility = View.VISIBLE
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor(overallbg))
            } else {
                subcatoverallbgMain.visibility = View.GONE
                subcatoverallbgAuto.text.clear()
                selectedsubcatColorBgRes.clear()
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            // The tag is set only after a typeface arrives, so rebuilt rows (fresh views with no
            // tag) always request again; a failed request leaves the tag unset and a later call
            // retries.
            setGoogleFontFromSessionFont(subcatName, font)
            subcategoryLayoutTemplate.addView(view)
        }


    }



    private fun updateCheckboxStates(
        checkedNames: List<String>,
        options: List<String>,
        checkboxFlex: FlexboxLayout
    ) {
        // Matching lowercases only the option, so checkedNames must already be lowercase or
        // nothing is enabled.
        options.forEach { option ->
            // Checked options get their checkbox enabled, the rest get it disabled
            val action = if (checkedNames.contains(option.lowercase())) ::enableCheckbox else ::disableCheckbox
            action(option, checkboxFlex)
        }
    }


    internal fun enableCheckbox(optionName: String, flexcheckbox: FlexboxLayout) {
        for (i in 0 until flexcheckbox.childCount) {
            val child = flexcheckbox.getChildAt(i)
            // Every checkbox whose label matches ignoring case is affected, not only the first.
            if (child is CheckBox && child.text.toString().equals(optionName, ignoreCase = true)) {
                child.isEnabled = true               // Enable the checkbox
                child.setTextColor(Color.BLACK)      // Set text color back to black
                child.alpha = 1.0f                   // Restore full opacity
            }
        }
    }

    internal fun disableCheckbox(optionName: String, flexcheckbox: FlexboxLayout) {
        for (i in 0 until flexcheckbox.childCount) {
            val child = flexcheckbox.getChildAt(i)
            if (child is CheckBox && child.text.toString().equals(optionName, ignoreCase = true)) {
                child.isEnabled = false
                child.setTextColor(Color.GRAY)
                // Alpha 0.9 with gray text marks the box as unavailable while keeping it readable.
                child.alpha = 0.9f
            }
        }
    }

    private fun unChecked(optionName: String, flexcheckbox: FlexboxLayout) {
        for (i in 0 until flexcheckbox.childCount) {
            val child = flexcheckbox.getChildAt(i)
            if (child is CheckBox && child.text.toString().equals(optionName, ignoreCase = true)) {
                // Only clears the tick; enabled state and styling are left as they were.
                child.isChecked = false
            }
        }
    }

    fun setGoogleFontFromSessionFont(textView: TextView, sessionFont: String?) {
        val fontName = sessionFont ?: "Roboto"
        // Skips a repeat request when this view already shows the font; the tag holds the family
        // name last applied.
        if (textView.tag == fontName) return

        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            fontName,
            R.array.com_google_android_gms_fonts_certs
        )
        val callback = object : FontsContractCompat.FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface?) {
                if (typeface != null) {
                    textView.typeface = typeface
                    textView.tag = fontName
                }
            }

            override fun onTypefaceRequestFailed(reason: Int) {

            }
        }

        // Delivery goes through the main looper, so the callback may touch the TextView directly;
        // it can land after the row was removed and then styles a detached view.
        FontsContractCompat.requestFont(
            this,
            request,
            callback,
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * Activity that previews sales-screen components (category tiles, navbar icons) according to the
     * options checked for the selected component.
     */
    @SuppressLint("ResourceAsColor")
    fun setlayoutcategoryChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        Log.e("componentName", "Invalid color code: " + componentName)
        val categoryList1 = listOf(
            "Category 1", "Category 2", "Category 3", "Category 4", "Category 5", "Category 6", "Category 7"
        )

        // Option names are lowercased once here, so every check below compares against a
        // lowercased literal; a null optionName becomes "" and matches no option.
        val checkedNames = checked.map { it.optionName?.lowercase() ?: "" }
        // Tiles are rebuilt from scratch on every call, so repeated toggling never stacks
        // duplicate category views.
        categoryLayoutTemplate.removeAllViews()
        categoryList1.forEach {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.category_api_1, categoryLayoutTemplate, false)
            val categoryNameTextView = view.findViewById<TextView>(R.id.txt_categ)
            val leftImage = view.findViewById<ImageView>(R.id.circularLeftimage)
            val rightImage = view.findViewById<ImageView>(R.id.circularRightimage)
            val categoryBg = view.findViewById<LinearLayout>(R.id.CategoryBg)

            // Image visibility logic

            when {
                "Image".lowercase() in checkedNames && "ImageRight".lowercase() in checkedNames -> {
                    // Show image on the right
                    leftImage.visibility = View.GONE
                    rightImage.visibility = View.VISIBLE
                }

                "Image".lowercase() in checkedNames -> {
                    // Show image on the left
                    rightImage.visibility = View.GONE
                    leftImage.visibility = View.VISIBLE
                }

                else -> {

                }
            }
            // Only the first selected colour is used; with nothing selected the tile falls back to
            // white, which also picks black text below.
            val categoryColor= selectedcatColorRes.firstOrNull()?.backgroundColor?:"#FFFFFF"
            val overallbg=selectedcatColorBgRes.firstOrNull()?.backgroundColor?:"#FFFFFF"
            // Falls back to "Roboto" when no session font has been selected.
            val fontName=selectedcatFontRes.firstOrNull()?.sessionFont?:"Roboto"
            if ("TextCapitalize".lowercase() in checkedNames && "Background".lowercase() in checkedNames) {
                catbgMain.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException for a string that is not a
                // valid colour code.
                categoryBg.setBackgroundColor(Color.parseColor(categoryColor))
                categoryNameTextView.text = it.uppercase()
                // Text colour contrasts with the tile: black on white (case-insensitive match of
                // "#FFFFFF"), white on any other colour. A shorthand white such as "#FFF"
                // therefore gets white text.
                if(categoryColor.equals("#FFFFFF",ignoreCase=true)){
                    categoryNameTextView.setTextColor(Color.BLACK)
                }else{
                    categoryNameTextView.setTextColor(Color.WHITE)
                }
            }else if("TextCapitalize".lowercase() in checkedNames){
                // Without "Background" the chosen tile colour is discarded, both the text field
                // and the selected list, so re-enabling it later starts from white.
                catbgAuto.text.clear()
                selectedcatColorRes.clear()
                catbgMain.visibility = View.GONE
                categoryNameTextView.text = it.uppercase()
                categoryNameTextView.setTextColor(Color.BLACK)
            }
            else if("Background".lowercase() in checkedNames){
                catbgMain.visibility = View.VISIBLE
                categoryNameTextView.text = it
                categoryBg.setBackgroundColor(Color.parseColor(categoryColor))
                if(categoryColor.equals("#FFFFFF",ignoreCase=true)){
                    categoryNameTextView.setTextColor(Color.BLACK)
                }else{
                    categoryNameTextView.setTextColor(Color.WHITE)
                }

            }
            else{
                catbgAuto.text.clear()
                selectedcatColorRes.clear()

                catbgMain.visibility = View.GONE
                categoryNameTextView.text = it
                categoryNameTextView.setTextColor(Color.BLACK)
            }

            // Unchecking "OverallBackground" also clears the chosen overall colour and resets the
            // container to white.
            if ("OverallBackground".lowercase() in checkedNames ){
                catoverallbgMain.visibility=View.VISIBLE
                overallcategbgcolor.setBackgroundColor(Color.parseColor(overallbg))
            }else{
                catoverallbgMain.visibility=View.GONE
                catoverallbgAuto.text.clear()
                selectedcatColorBgRes.clear()
                overallcategbgcolor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            setGoogleFontFromSessionFont(categoryNameTextView,fontName)
            categoryLayoutTemplate.addView(view)

        }

    }

    @SuppressLint("SuspiciousIndentation")
    fun setlayoutnavbarChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        // Lowercased so the visibility checks below can compare against lowercase literals.
        val checkedNames = checked.map { it.optionName?.lowercase() ?: "" }

        val options2 = listOf("AddCustomer", "Hold")
        // Syncs the "AddCustomer" and "Hold" checkboxes with the checked options before visibility
        // is applied.
        updateCheckboxStates(checkedNames, options2, billingCheckboxFlex)


        // Dine-in and take-away icons need both the "Booking Type" application preference and the
        // checked option to be shown.
        val dineInstatus=ReceiptFlow().isapplicationPreference("Booking Type","Dine In",applicationpreferenceData)
        val takeawaystatus=ReceiptFlow().isapplicationPreference("Booking Type", "Take away",applicationpreferenceData)
        when{
            // Customer, search and hold controls are only toggled for Navbar1 and Navbar2; other
            // navbars leave them unchanged.
            componentName.equals("Navbar1",true)
            ||componentName.equals("Navbar2",true)
            ->{
                addCustomer.visibility = if ("addcustomer".lowercase() in checkedNames) View.VISIBLE else View.GONE
                search.visibility = if ("search".lowercase() in checkedNames) View.VISIBLE else View.GONE
                holdicon.visibility = if ("hold".lowercase() in checkedNames) View.VISIBLE else View.GONE
            }
            else-> {

            }
        }
        when{
            // These icons are driven by the checked options for both plain and combo navbars; any
            // other component name leaves them as they are.
            componentName.equals("Navbar1",true)
                    ||componentName.equals("Navbar2",true)
                    ||componentName.equals("Combo2Navbar1",true)
                    ||componentName.equals("Combo1Navbar1",true)-> {
                reprint.visibility = if ("reprint".lowercase() in checkedNames) View.VISIBLE else View.GONE
                quickadd.visibility =
                    if ("quickadd".lowercase() in checkedNames) View.VISIBLE else View.GONE
                dinein.visibility =
                    if(dineInstatus && "dinein".lowercase() in checkedNames.map { it.lowercase() }) View.VISIBLE else View.GONE
                takeaway.visibility =
                    if(takeawaystatus&& "takeaway".lowercase() in checkedNames.map { it.lowercase() }) View.VISIBLE else View.GONE
                offer.visibility = if ("offer".lowercase() in checkedNames) View.VISIBLE else View.GONE
                extracharge.visibility =
                    if ("extracharge".lowercase() in checkedNames) View.VISIBLE else View.GONE

            }

        }
        when{
            componentName.equals("Navbar1",true)
                    ->{
                // Both branches yield VISIBLE, so for Navbar1 the time and date are shown whether
                // or not "timestamp"/"datemonth" is checked.
                timeStart.visibility = if ("timestamp".lowercase() in checkedNames) View.VISIBLE else View.VISIBLE
                datemonth.visibility = if ("datemonth".lowercase() in checkedNames) View.VISIBLE else View.VISIBLE
            }
            componentName.equals("Navbar2",true)->{

                // Navbar2 always hides time and date regardless of the checked options.
                timeStart.visibility=View.GONE
                datemonth.visibility=View.GONE
            }
        }
    }

    // Category screen: loads the category list, fills the dropdowns and the font and colour
    // pickers, and handles checkbox selection and the add buttons.
    /**
     * Fetches the "BookingCategory" component list and wires up the category dropdown, the font
     * and colour pickers and the add buttons. Everything happens in the Retrofit callback, so
     * nothing is filled until the response arrives.
     */
    private fun getCategoryAPI() {
        val apiClient = APIClientNew.getapiClient()
        val apiInterface = apiClient.getapiInterface()
        val call = apiInterface.getComponentName("BookingCategory")

        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(
                call: Call<SetUpSpinMain>,
                response: Response<SetUpSpinMain>
            ) {
                Log.d("SetUPGetAPI", "Category Rec: ${response.raw()}")
                // The old list is cleared before the success check, so a failed response leaves it
                // empty and categoryScreen then finds no options.
                originalCategoryRes.clear()

                if (response.isSuccessful) {
                    originalCategoryRes = (response.body()?.data ?: mutableListOf()).toMutableList()
                    // Only components with activeStatus "A" go into the dropdown, but the session
                    // id below still comes from the first entry of the unfiltered list.
                    val activelayout = originalCategoryRes.filter { it.activeStatus=="A" }
                    // A null name becomes "Unknown"; several such entries share one key in
                    // layoutMap, and the last one wins.
                    val layoutNames = activelayout.map { it.componentName?:"Unknown" }.sortedBy { it }
                    val layoutMap =  activelayout.associateBy { it.componentName?:"Unknown" }
                    var sessionIdLayout:Int?=null
                    sessionIdLayout = originalCategoryRes.firstOrNull()?.sessionId
                    // The picker loads and the font add button are only wired when the first
                    // component carries a session id; otherwise they stay unset.
                    if(sessionIdLayout!=null) {
                        getbackgroundAPI(sessionIdLayout, catbgParent, catbgAuto, catColorRes, "Background", selectedcatColorRes,"C")
                        getbackgroundAPI(sessionIdLayout,catoverallbgparent,catoverallbgAuto,catColorBgRes,"OverallBackground",selectedcatColorBgRes,"C")
                        getFontAPI(sessionIdLayout,catFontParent,catFontAuto,catFontRes,selectedcatFontRes,"C")
                        catFontAdd.setOnClickListener {     addNewFonts(sessionIdLayout,"C") }
                    }
                    // Create the adapter to show all categories
                    val layoutAdapter = ArrayAdapter(this@SalessetupNew, R.layout.spinner_item, layoutNames)
                    categoryAuto.setAdapter(layoutAdapter)
                    // TYPE_NULL keeps the soft keyboard away, so the field acts as a pick-only
                    // dropdown.
                    categoryAuto.inputType = InputType.TYPE_NULL

                    categoryAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Remove filter and show the full list
                            if (categoryAuto.text.toString().isNotEmpty()) {
                                // After a pick the text filters the adapter down to that name;
                                // clearing the filter lets the whole list show again.
                                layoutAdapter.filter.filter(null)
                            }
                            categoryAuto.showDropDown()
                        }
                    }
                    categoryAuto.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = layoutAdapter.getItem(position).toString()
                        // Passing false to setText stops the adapter from refiltering on the
                        // chosen text.
                        categoryAuto.setText(selectedName, false)
                        val selectedOfficeId = layoutMap[selectedName]?.componentId
                        categoryAuto.tag = selectedOfficeId

                        // Check if already selected
                        if (categorydetails.any { it == selectedName }) {
                            runOnUiThread {
                                Toast.makeText(this@SalessetupNew, "$selectedName already selected", Toast.LENGTH_SHORT).show()
                            }
                            categoryAuto.text.clear()
                            return@setOnItemClickListener
                        }
                        var sessionId = 0
                        if (selectedOfficeId != null) {
                            // The !! throws if a component has an id but no session id.
                            sessionId = layoutMap[selectedName]?.sessionId!!
                            // This condition is always true, so categoryScreen runs whenever an id
                            // exists.
                            if (sessionId != 0 || sessionId !=null) {
                                categoryScreen(selectedName,sessionId)
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(this@SalessetupNew, "$selectedName selected but has no ID", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Clears the field so the next pick starts from an empty, unfiltered box.
                        categoryAuto.text.clear()
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }
    /**
     * Rebuilds the checkbox row for one category, and sets the two colour add buttons when the
     * options include "background" or "overallbackground".
     */
    internal fun categoryScreen(componentName: String, sessionId: Int
    ){
        catCheckboxFlex.removeAllViews()
        catselectedTxt.text = componentName
        categorydetails.clear()
        categorydetails.add(componentName)
        // The work switches straight back to Main, so loadCategoryScreen still runs on the UI
        // thread, only after this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                updateCategoryLayout(componentName)
            }
        }
        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null

        // The name match ignores case; an unknown name yields no checkboxes and leaves the add
        // buttons as they were.
        originalCategoryRes.firstOrNull { it.componentName.equals(componentName, ignoreCase = true) }?.componentOptionsDetails?.forEach { option ->
            val checkBox = ReceiptFlow().createCheckbox(option,this)
            if (option.optionName?.lowercase() == "background") {
                backgroundoptionId = option.optionId
            }  else if( option.optionName?.lowercase() == "overallbackground"){
                overallbgoptionId = option.optionId
            }
            // Ticks are restored by option name, not by id, so a same-named option from another
            // category shows as checked.
            if (categoryChecked.any { it.optionName.equals(option.optionName, ignoreCase = true)
            }) {
                checkBox.isChecked = true
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                val existingItem = categoryChecked.find { it.optionName.equals(option.optionName, ignoreCase = true) }

                if (isChecked) {
                    // A fresh copy is stored, so the later removal is found again by name, not by
                    // object identity.
                    val item = ComponentOptionsDetail().apply {
                        optionName = option.optionName
                        optionId = option.optionId
                        componentId =  option.componentId
                        activeStatus = option.activeStatus
                    }
                    categoryChecked.add(item)
                } else {
                    existingItem?.let {
                        categoryChecked.remove(it)
                    }
                }
                // Runs after every toggle, so the listener always gets the whole current
                // selection.
                setlayoutcategoryChecked(categoryChecked, componentName)
            }

            catCheckboxFlex.addView(checkBox)
        }
        // The option id is captured when the listener is set, so a button keeps the values from
        // the last category that offered that option.
        backgroundoptionId?.let { optionId -> catbgAdd.setOnClickListener {  addbackgroundcolor(sessionId,optionId,"C")} }
        overallbgoptionId?.let { optionId -> catoverallbgAdd.setOnClickListener {  addbgbackgroundcolor(sessionId,optionId,"C") }
        }
    }

    private fun getSubCategoryAPI() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getComponentName("BookingSubCategory")

        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
                Log.d("SetUPGetAPI", "Sub_Category Rec: ${response.raw()}")

                // Cleared before the success check, so a failed response leaves the list empty and
                // any later subcategoryScreen call builds no checkboxes.
                originalSubCategoryRes.clear()

                if (response.isSuccessful) {
                    val subcat = response.body()?.data ?: mutableListOf()
                    originalSubCategoryRes = subcat.toMutableList()

                    // Only records whose status is "A" are offered; the full list is still kept
                    // for building the option checkboxes.
                    val activelayout = originalSubCategoryRes.filter { it.activeStatus == "A" }
                    val layoutNames = activelayout.map { it.componentName ?: "Unknown" }.sorted()
                    // Records without a name share the key "Unknown", and duplicate names keep
                    // only the last record, so a pick resolves to that record's session id.
                    val map = activelayout.associateBy { it.componentName ?: "Unknown" }


                    // Setup for colours and fonts is driven only by the first record's session id,
                    // active or not; if the list is empty or that id is null, none of the three
                    // lookups run and the font add button keeps its previous listener.
                    val sessionIdLayout = originalSubCategoryRes.firstOrNull()?.sessionId

                   sessionIdLayout?.let {
                       getbackgroundAPI(
                           it, subcatbgparent, subcatbgAuto, subcatColorRes,"Background", selectedsubcatColorRes, "S"
                       )
                       getbackgroundAPI(
                           it, subcatoverallbgParent, subcatoverallbgAuto, subcatColorBgRes,"OverallBackground",selectedsubcatColorBgRes, "S"
                       )
                       getFontAPI(
                           it, subcatFontParent, subcatFontAuto, subcatFontRes,selectedsubcatFontRes,"S"
                       )
                       // Re-bound on every successful response, so the latest listener replaces
                       // the earlier one and always uses the session id of the first record in the
                       // list.
                       subcatFontAdd.setOnClickListener {
                           addNewFonts(sessionIdLayout, "S")
                       }

                   }

                    val adapter = ArrayAdapter(
                        this@SalessetupNew,
                        R.layout.spinner_item,
                        layoutNames
                    )

                    subcatAuto.setAdapter(adapter)
                    // With TYPE_NULL the field opens no keyboard, so the value can only be picked
                    // from the dropdown.
                    subcatAuto.inputType = android.text.InputType.TYPE_NULL
                    subcatAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (subcatAuto.text.toString().isNotEmpty()) {
                                // A selected value would otherwise leave the adapter filtered down
                                // to that one entry; filtering on null restores the full list
                                // before the dropdown opens.
                                adapter.filter.filter(null)
                            }
                            subcatAuto.showDropDown()
                        }
                    }



                    subcatAuto.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val selectedName = adapter.getItem(position) ?: return
                            val selectedItem = map[selectedName] ?: return
                            // The pick is dropped silently when the record has no session id.
                            subcategoryScreen(selectedName, selectedItem.sessionId ?: return)
                        }
                    }

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }


    fun subcategoryScreen(componentName: String, sessionId: Int) {

        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null


        // Clearing first keeps checkboxes from a previously chosen component from piling up in the
        // flex layout.
        subcatCheckboxFlex.removeAllViews()

        subcatselectedTxt.text = componentName

        subcatdetails.clear()
        subcatdetails.add(componentName)


        // Moves to IO only to switch straight back to Main, so the screen update runs
        // asynchronously after this method's remaining steps.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                SubcategoryCheck(this@SalessetupNew, componentName).execute()
            }
        }

        for(data in originalSubCategoryRes){
            // The name comparison ignores case, and the loop stops at the first match, so only one
            // record's options are shown.
            if(data.componentName.equals(componentName, ignoreCase = true)){
                data.componentOptionsDetails?.forEach { detail ->
                    val checkBox = ReceiptFlow().createCheckbox(detail, this)

                    // The ids stay null when no option is named background or overallbackground,
                    // and then the matching add button keeps whatever listener it had before.
                    when (detail.optionName?.lowercase()) {
                        "background" -> backgroundoptionId = detail.optionId
                        "overallbackground" -> overallbgoptionId = detail.optionId
                    }

                    val isChecked = subcatChecked.any { it.optionName.equals(detail.optionName, ignoreCase = true)}
                    if (isChecked) {
                        // Only ever sets the box on; it never clears it, so a box starts checked
                        // when any earlier selection (across any component) shares its option
                        // name, compared case-insensitively.
                        checkBox.isChecked = true
                    }
                    checkBox.setOnCheckedChangeListener { _, isChecked ->
                        val existingItem = subcatChecked.find {
                            it.optionName.equals(detail.optionName, ignoreCase = true)
                        }

                        if (isChecked) {
                            val selectedItem = ComponentOptionsDetail().apply {
                                optionName = detail.optionName
                                optionId = detail.optionId
                                componentId = detail.componentId
                                activeStatus = detail.activeStatus
                            }

                            // Added without checking for an existing entry, so checking a box
                            // whose name is already present leaves duplicates in the list.
                            subcatChecked.add(selectedItem)
                        } else {
                            existingItem?.let {
                                subcatChecked.remove(it)
                            }

                        }
                        // Called after every toggle with the whole list, which can still hold
                        // selections made under other components.
                        setlayoutsubcategoryChecked(subcatChecked, componentName)
                    }

                    subcatCheckboxFlex.addView(checkBox)
                }
                break
            }
        }
        backgroundoptionId?.let { id ->
            subcatbgAdd.setOnClickListener {
                addbackgroundcolor(sessionId, id, "S")
            }
        }

        overallbgoptionId?.let { id ->
            subcatoverallbgAdd.setOnClickListener {
                addbgbackgroundcolor(sessionId, id, "S")
            }
        }



    }

    // Card section: loads the card settings, builds the card dropdown and option checkboxes,
    // and wires the background and font add-buttons.



    private fun getCardAPI() {
        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getComponentName("BookingCard")

        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
                Log.d("SetUPGetAPI", "Card Rec: ${response.raw()}")
                // Cleared before the status check, so a failed response leaves no stale components
                // behind.
                originalCardRes.clear()


                if (response.isSuccessful) {
                    // A body or data list that is null yields an empty list, so the filters below
                    // run on nothing and no dropdown entries appear.
                    originalCardRes = response.body()?.data?.toMutableList() ?: mutableListOf()


                    // Filter components with activeStatus == "A"
                    val activeComponents = originalCardRes.filter { it.activeStatus == "A" }

                    // Extract component names from active components
                    val cardNames = activeComponents.map { it.componentName ?: "Unknown" }
                        .sortedBy { it }


                    // The session id comes from the first entry of the unfiltered list, so an
                    // inactive first component still supplies it; with no entries the background,
                    // font and add-button setup is skipped entirely.
                    val sessionIdLayout = originalCardRes.firstOrNull()?.sessionId
                    if (sessionIdLayout != null) {

                        getbackgroundAPI(sessionIdLayout, cardbgparent,cardbgAuto,cardColorRes,"Background",selectedcardColorRes,"Card")
                        getbackgroundAPI(sessionIdLayout, cardoverallbgParent,cardoverallbgAuto,cardColorBgRes,"OverallBackground",selectedcardColorBgRes,"Card")
                        getFontAPI(sessionIdLayout, cardFontParent,cardFontAuto,cardFontRes,selectedcardFontRes,"Card")


                        cardFontAdd.setOnClickListener {
                            addNewFonts(sessionIdLayout, "Card")
                        }
                    }

                    // Create a map of component name to SetUpSpinResponse for quick access
                    val componentMap = activeComponents.associateBy { it.componentName ?: "Unknown" }

                    // Set up the adapter for AutoCompleteTextView
                    val adapter = ArrayAdapter(this@SalessetupNew, R.layout.spinner_item, cardNames)
                    cardAuto.setAdapter(adapter)
                    // With no input type the field cannot be typed into, so values only come from
                    // the dropdown.
                    cardAuto.inputType = InputType.TYPE_NULL

                    // Show dropdown on focus
                    cardAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // Clearing the filter after a selection restores the full list;
                            // otherwise the adapter would show only names matching the current
                            // text.
                            if (cardAuto.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            cardAuto.showDropDown()
                        }
                    }

                    // Handle item click
                    cardAuto.onItemClickListener =
                        CardItemClickListener(
                            adapter,
                            componentMap,
                            this@SalessetupNew
                        )
                } else {
                    // On an unsuccessful response the dropdown keeps whatever adapter it already
                    // had.
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    fun cardScreen(componentName: String, sessionId: Int) {
        // Checkboxes from a previously selected component are removed before rebuilding for this
        // one.
        cardCheckboxFlex.removeAllViews()
        cardselectedTxt.text = componentName
        cardselected = componentName
        carddetails.clear()
        carddetails.add(componentName)

        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                updateCardLayout(componentName)
            }
        }


        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null


        // Names are compared ignoring case, and the break after the first match means only one
        // component's options are shown even if several share a name.
        for (data in originalCardRes) {
            if (data.componentName.equals(componentName, ignoreCase = true)) {
                for (componentOptionsDetail in data.componentOptionsDetails ?: emptyList()) {
                    val checkBox = ReceiptFlow().createCheckbox(componentOptionsDetail,this)

                    // Option names are matched in lower case, so "Background" and "BACKGROUND"
                    // both set the id for the add-buttons below.
                    when (componentOptionsDetail.optionName?.lowercase()) {
                        "background" -> backgroundoptionId = componentOptionsDetail.optionId
                        "overallbackground" -> overallbgoptionId = componentOptionsDetail.optionId
                    }
                    // A checkbox starts checked when any remembered option has the same name, case
                    // ignored, even if it came from another component.
                    val isChecked = cardChecked.any {
                        it.optionName.equals(
                            componentOptionsDetail.optionName,
                            ignoreCase = true
                        )
                    }
                    if (isChecked) {
                        // Set before the listener is attached, so restoring the checked state does
                        // not add a duplicate entry to cardChecked.
                        checkBox.isChecked = true

                    }


                    checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                        val existing = cardChecked.find {
                            it.optionName.equals(
                                componentOptionsDetail.optionName,
                                ignoreCase = true
                            )
                        }
                        if (isChecked) {

                            // A fresh copy holding only name, ids and status is stored instead of
                            // the source object.
                            var selectedItem: ComponentOptionsDetail = ComponentOptionsDetail().apply {

                                optionName = componentOptionsDetail.optionName
                                optionId = componentOptionsDetail.optionId
                                componentId = componentOptionsDetail.componentId
                                activeStatus = componentOptionsDetail.activeStatus


                            }
                          // Nothing checks for an existing entry, so checking, unchecking and
                          // rechecking leaves one entry, but a second check without an uncheck
                          // would add another.
                          cardChecked.add(selectedItem)


                        } else {

                            if (existing != null) {
                                // Only the first entry matching the name is removed.
                                cardChecked.remove(existing)
                            }
                        }
                        // Runs on every toggle the user makes, passing the whole list shared across
                        // components; a disabled direction box unticked by the Card2 preview itself
                        // does not start a second preview in the middle of it.
                        if (buttonView.isEnabled) setlayoutCardChecked(cardChecked, componentName)
                    }
                    cardCheckboxFlex.addView(checkBox)


                }
                break
            }
        }
        // Without a Background option the add-button keeps any earlier click listener, which may
        // still point at a previous component's option id.
        if (backgroundoptionId != null) {
            cardbgAdd.setOnClickListener {
                addbackgroundcolor(sessionId, backgroundoptionId, "Card")
            }
        }
        // The same holds for the overall background button when no OverallBackground option
        // exists.
        if (overallbgoptionId != null) {
            cardoverallbgAdd.setOnClickListener {
                addbgbackgroundcolor(sessionId,  overallbgoptionId,"Card")
            }
        }
    }

    // Billing section of the sales setup screen: loads billing options from the server, wires the
    // background and font pickers, and handles the billing checkboxes and their selection summary.

    private fun getBillingAPI() {
        val apiClient = APIClientNew.getapiClient()
        val call = apiClient.getapiInterface().getComponentName("BookingBilling")
        call.enqueue(object : Callback<SetUpSpinMain> {
            override fun onResponse(call: Call<SetUpSpinMain>, response: Response<SetUpSpinMain>) {
                Log.d("SetUPGetAPI", "Billing Rec: ${response.raw()}")
                // The cached list is cleared before the success check, so a failed response leaves
                // billingScreen with nothing to match.
                originalBillingRes.clear()
                if (response.isSuccessful) {
                    val spinTheme = response.body()
                    val spinner = spinTheme?.data ?: emptyList()
                    originalBillingRes = spinner.toMutableList()
                    // Only entries with activeStatus "A" are offered, but originalBillingRes keeps
                    // every entry, so billingScreen can still find inactive ones by name.
                    val activelayout = originalBillingRes.filter { it.activeStatus == "A" }
                    val layoutNames =
                        activelayout.map { it.componentName ?: "Unknown" }.sorted()
                    // Names missing from the server become "Unknown"; when two entries share a
                    // name, associateBy keeps the last one, and the sorted list shows both.
                    val layoutMap = activelayout.associateBy { it.componentName ?: "Unknown" }
                    // All pickers take the session id of the first entry regardless of its status;
                    // with an empty list, none of the font and colour loads run and the font add
                    // button stays unbound.
                    val sessionIdLayout = originalBillingRes.firstOrNull()?.sessionId
                    if (sessionIdLayout != null) {
                        getbackgroundAPI(
                            sessionIdLayout,
                            billbgParent,
                            billbgAuto,
                            billingColorRes,
                            "Background",
                            selectedbillingColorRes,
                            "b"
                        )
                        getbackgroundAPI(
                            sessionIdLayout,
                            billoverallbgParent,
                            billoverallbgAuto,
                            billingColorBgRes,
                            "OverallBackground",
                            selectedbillingColorBgRes,
                            "b"
                        )
                        getFontAPI(
                            sessionIdLayout,
                            billFontParent,
                            billFontAuto,
                            billingFontRes,
                            selectedbillingFontRes,
                            "b"
                        )
                        // The font button sends "B" in capitals, while the loaders above are
                        // passed "b".
                        billFontAdd.setOnClickListener { addNewFonts(sessionIdLayout, "B") }
                    }
                    val adapter =
                        ArrayAdapter(this@SalessetupNew, R.layout.spinner_item, layoutNames)
                    billingAuto.setAdapter(adapter)
                    // TYPE_NULL blocks the keyboard, so the field works only as a dropdown.
                    billingAuto.inputType = InputType.TYPE_NULL
                    billingAuto.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            // After a pick the text would filter the list down to that one name;
                            // filtering with null brings back the full list.
                            if (billingAuto.text.toString().isNotEmpty()) {
                                adapter.filter.filter(null)
                            }
                            billingAuto.showDropDown()
                        }
                    }

                    billingAuto.setOnItemClickListener { _, _, position, _ ->
                        val selectedName = adapter.getItem(position) ?: return@setOnItemClickListener
                        val selectedBilling = layoutMap[selectedName]
                        // An item with no session id is ignored and leaves the current billing
                        // screen unchanged.
                        val sessionId = selectedBilling?.sessionId ?: return@setOnItemClickListener
                        billingScreen(selectedName, sessionId)
                    }
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }
            }

            override fun onFailure(call: Call<SetUpSpinMain>, t: Throwable) {
                Log.e("API Error", "Failure: ${t.message}")
            }
        })
    }

    fun billingScreen(componentName: String, sessionId: Int) {
        // The flex is cleared and billingdetails reset to one entry, so switching components never
        // stacks old checkboxes or names.
        billingCheckboxFlex.removeAllViews()
        billingselectedTxt.text = componentName
        billingselected = componentName
        billingdetails.clear()
        billingdetails.add(componentName)
        // The IO scope switches straight back to Main, so the summary is still drawn on the UI
        // thread; it shows the selections carried over from earlier choices.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                viewoncessummary(componentName, billingChecked)
            }
        }
        var backgroundoptionId: Int? = null
        var overallbgoptionId: Int? = null
        // Match is case-insensitive and takes the first entry only; if no component matches, no
        // checkboxes are built and neither add-colour button is rebound.
        originalBillingRes.firstOrNull { it.componentName.equals(componentName, ignoreCase = true) }
            ?.let { data ->
                data.componentOptionsDetails?.forEach { detail ->
                    val ro_checkbox = ReceiptFlow().createCheckbox(detail, this)
                    val detailoptionName = detail.optionName?.lowercase()
                    // Option names are lowercased before matching, so "Background" and
                    // "BACKGROUND" both set the id; if several options match, the last one wins.
                    when (detailoptionName) {
                        "background" -> backgroundoptionId = detail.optionId
                        "overallbackground" -> overallbgoptionId = detail.optionId
                    }
                    if (detail.optionName.equals("Item", ignoreCase = true)) {
                        // "Item" is always forced on: its checkbox is disabled and a copy is added
                        // to billingChecked once, so reopening the same component never adds a
                        // duplicate.
                        val clonedetail = ComponentOptionsDetail().apply {
                            optionName = detail.optionName
                            optionId = detail.optionId
                            componentId = detail.componentId
                            activeStatus = detail.activeStatus
                        }
                        ro_checkbox.apply {
                            isEnabled = false
                            alpha = 0.9f
                            setTextColor(Color.GRAY)
                        }
                        // Auto check and add to billingChecked if not already
                        val isAlreadyChecked = billingChecked.any {
                            it.optionName.equals(detail.optionName, ignoreCase = true)
                        }
                        if (!isAlreadyChecked) {
                            billingChecked.add(clonedetail)
                        }
                    }
                    val isChecked =
                        billingChecked.any {
                            it.optionName.equals(
                                detail.optionName,
                                ignoreCase = true
                            )
                        }
                    // The checked state is restored before the listener is attached, so restoring
                    // it never triggers an add or a summary refresh.
                    if (isChecked) {
                        ro_checkbox.isChecked = isChecked
                    }
                    ro_checkbox.setOnCheckedChangeListener { _, isChecked ->
                        val existing =
                            billingChecked.find {
                                it.optionName.equals(
                                    detail.optionName,
                                    ignoreCase = true
                                )
                            }
                        // Both the existence and the checked state are tested, so repeated
                        // callbacks neither add duplicates nor remove a missing entry.
                        if (isChecked && existing == null) {
                            // A fresh copy is stored rather than the detail itself, so later edits
                            // to the server list do not change the checked set.
                            val clonedetail = ComponentOptionsDetail().apply {
                                optionName = detail.optionName
                                optionId = detail.optionId
                                componentId = detail.componentId
                                activeStatus = detail.activeStatus
                            }
                            billingChecked.add(clonedetail)
                        } else if (!isChecked && existing != null) {
                            billingChecked.remove(existing)
                        }
                        // The summary is rebuilt after every toggle so it matches billingChecked.
                        viewoncessummary(componentName, billingChecked)
                    }

                    billingCheckboxFlex.addView(ro_checkbox)
                }
            }

        // The add buttons are rebound only when an option id was found, so a component without a
        // background option keeps the listener from the previously selected component.
        backgroundoptionId?.let { optionId ->
            billbgAdd.setOnClickListener {
                addbackgroundcolor(sessionId, optionId, "B")
            }
        }
        overallbgoptionId?.let { optionId ->
            billoverallbgAdd.setOnClickListener {
                addbgbackgroundcolor(sessionId, optionId, "B")
            }
        }
    }

    // Applies the checked billing options to the visibility, background colours and fonts
    // of the billing and summary item views
    fun viewoncessummary(componentName: String, billingChecked: List<ComponentOptionsDetail>) {
        // Extract lowercased option names from billingChecked
        val apiCompNames = billingChecked.mapNotNull { it.optionName?.lowercase() }

        //  BILLING DISPLAY ELEMENTS
        val navcheckBox = apiCompNames
        // The labels passed here are mixed case, but the visibility checks below compare against
        // the lowercased names.
        updateCheckboxStates(navcheckBox, listOf("AddCustomer", "Hold"), navabarCheckboxFlex)

        // Button visibility based on component options
        for (view in billingItemViews) {
            val btnhold = view.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val Addcustomer = view.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val itemimageLL = view.findViewById<ImageView>(R.id.handsym)
            val combolayout = view.findViewById<LinearLayout>(R.id.combochange)

            // Throws IndexOutOfBoundsException if layoutdetails is empty, so a layout name must be
            // stored before this runs. Combo1 and Combo2 hide the per-row combochange block and
            // toggle the activity-level hold, add-customer and unpaid-bill views instead.
            if (layoutdetails[0].equals("Combo1", true) || layoutdetails[0].equals("Combo2", true)) {
                combolayout.visibility = View.GONE
                btnholdcombo.visibility = if (navcheckBox.contains("hold")) View.VISIBLE else View.GONE
                billingaddCustomercombo.visibility = if (navcheckBox.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (navcheckBox.contains("unpaidbill")) View.VISIBLE else View.GONE
            } else {

                combolayout.visibility = View.VISIBLE
                btnhold.visibility = if (navcheckBox.contains("hold")) View.VISIBLE else View.GONE
                Addcustomer.visibility = if (navcheckBox.contains("addcustomer")) View.VISIBLE else View.GONE
                itemimageLL.visibility = if (navcheckBox.contains("unpaidbill")) View.VISIBLE else View.GONE
            }

            if (componentName.equals("Billing7", true)) {
                val EditBtn = view.findViewById<Button>(R.id.editbtnLL)
                val DeleteLL = view.findViewById<Button>(R.id.deleteLL)

                EditBtn.visibility = if (navcheckBox.contains("edit")) View.VISIBLE else View.GONE
                DeleteLL.visibility = if (navcheckBox.contains("delete")) View.VISIBLE else View.GONE
            }
        }

        // BILLING VIEWS - COLOR AND FONT SUPPORT
        var colorFontIndex = 0
        for (view in summaryItemViews) {

            // These lookups read only the first selection and fall back to white or Roboto. They
            // sit inside the loop because the branches below may clear the lists partway through.
            val backcolorList = selectedbillingColorRes.firstOrNull()
            val backgroundColor = backcolorList?.backgroundColor?: "#FFFFFF"

            val overallbackcolorList = selectedbillingColorBgRes.firstOrNull()
            val overallbackgroundColor = overallbackcolorList?.backgroundColor?: "#FFFFFF"

            val selectedFont = selectedbillingFontRes.firstOrNull()
            val fontValue = selectedFont?.sessionFont ?: "Roboto"

            val item = view.findViewById<TextView>(R.id.item)
            val mrp = view.findViewById<TextView>(R.id.mrp)
            val qty = view.findViewById<TextView>(R.id.qty)
            val amount = view.findViewById<TextView>(R.id.amount)

            val backimg = view.findViewById<LinearLayout>(R.id.backgrounddesign)

            if (componentName.equals("Billing7", true)) {
                val rate = view.findViewById<TextView>(R.id.rate)
                val discount = view.findViewById<TextView>(R.id.discount)
                val slno = view.findViewById<TextView>(R.id.serialNo)

                slno.visibility = if (navcheckBox.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (navcheckBox.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (navcheckBox.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (navcheckBox.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (navcheckBox.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (navcheckBox.contains("amount")) View.VISIBLE else View.GONE

                setGoogleFontFromSessionFont(slno, fontValue)
                setGoogleFontFromSessionFont(item, fontValue)
                setGoogleFontFromSessionFont(mrp, fontValue)
                setGoogleFontFromSessionFont(discount, fontValue)
                setGoogleFontFromSessionFont(qty, fontValue)
                setGoogleFontFromSessionFont(rate, fontValue)
                setGoogleFontFromSessionFont(amount, fontValue)

                // Only row 0 gets the chosen background and a contrast text colour. Every later
                // row is reset to black text so rows that were tinted before go back to plain.
                if (navcheckBox.contains("background")) {
                billbgMain.visibility = View.VISIBLE

                    if (colorFontIndex == 0) {
                        // Color.parseColor throws IllegalArgumentException on a malformed code.
                        // Unlike the Billing1–6 branch, this call has no catch, so a bad colour
                        // string ends the whole pass.
                        backimg.setBackgroundColor(Color.parseColor(backgroundColor))

                        // Contrast is picked only by an exact, case-insensitive match with
                        // "#FFFFFF". Any other light colour, such as "#FFFFFE" or "#FFF", still
                        // gets white text.
                        val contrastColor = if (backgroundColor.equals("#FFFFFF", true)) Color.BLACK else Color.WHITE

                        slno.setTextColor(contrastColor)
                        item.setTextColor(contrastColor)
                        mrp.setTextColor(contrastColor)
                        discount.setTextColor(contrastColor)
                        qty.setTextColor(contrastColor)
                        rate.setTextColor(contrastColor)
                        amount.setTextColor(contrastColor)
                    } else {
                        slno.setTextColor(Color.BLACK)
                        item.setTextColor(Color.BLACK)
                        mrp.setTextColor(Color.BLACK)
                        discount.setTextColor(Color.BLACK)
                        qty.setTextColor(Color.BLACK)
                        rate.setTextColor(Color.BLACK)
                        amount.setTextColor(Color.BLACK)
                    }
                } else {
                    // Turning the background option off also clears the typed text and the stored
                    // selection. The next pass then falls back to white even if the option is
                    // turned back on.
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE

                    slno.setTextColor(Color.BLACK)
                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    discount.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    rate.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)
                }
            }
            // Billing7 is handled separately above. A name matching none of the branches still
            // reaches the overall-background step at the bottom.
            if (componentName.equals("Billing1", true) || componentName.equals("Billing3", true) || componentName.equals("Billing4", true) || componentName.equals("Billing5", true) || componentName.equals("Billing6", true)) {
                val deleteicon = view.findViewById<LinearLayout>(R.id.deleteIcon)
                val editicon = view.findViewById<LinearLayout>(R.id.editbtn)

                if (componentName.equals("Billing5", true)) {
                    val increasebtn = view.findViewById<ImageView>(R.id.increaseQuantity)
                    val decreasebtn = view.findViewById<ImageView>(R.id.decreaseQuantity)
                    val quantitylayout = view.findViewById<LinearLayout>(R.id.qtylinear)
                    // navcheckBox is already lowercase, so this second lowercasing changes
                    // nothing. It is kept so the quantity check reads the same way as the others.
                    val cleannavcheckBox = navcheckBox.map { it.lowercase() }

                    quantitylayout.visibility = if (cleannavcheckBox.contains("quantity")) View.VISIBLE else View.GONE

                    // Row 0 never shows the +/- quantity buttons. Rows after it show them only
                    // when "quantity" is checked.
                    if (colorFontIndex == 0) {
                        increasebtn.visibility = View.GONE
                        decreasebtn.visibility = View.GONE
                    } else {
                        val cleanOption = "quantity".lowercase()
                        if (navcheckBox.contains(cleanOption)) {
                            increasebtn.visibility = View.VISIBLE
                            decreasebtn.visibility = View.VISIBLE
                        } else {
                            increasebtn.visibility = View.GONE
                            decreasebtn.visibility = View.GONE
                        }
                    }
                }
                editicon.visibility = if (navcheckBox.contains("edit")) View.VISIBLE else View.GONE
                deleteicon.visibility = if (navcheckBox.contains("delete")) View.VISIBLE else View.GONE

                val rate = view.findViewById<TextView>(R.id.rate)
                val discount = view.findViewById<TextView>(R.id.discount)
                val slno = view.findViewById<TextView>(R.id.serialNo)

                slno.visibility = if (navcheckBox.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (navcheckBox.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (navcheckBox.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (navcheckBox.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (navcheckBox.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (navcheckBox.contains("amount")) View.VISIBLE else View.GONE

                setGoogleFontFromSessionFont(slno, fontValue)
                setGoogleFontFromSessionFont(item, fontValue)
                setGoogleFontFromSessionFont(mrp, fontValue)
                setGoogleFontFromSessionFont(discount, fontValue)
                setGoogleFontFromSessionFont(qty, fontValue)
                setGoogleFontFromSessionFont(rate, fontValue)
                setGoogleFontFromSessionFont(amount, fontValue)

                if (navcheckBox.contains("background")) {
                    billbgMain.visibility = View.VISIBLE

                    if (colorFontIndex == 0) {
                        try {
                            // For Billing6, a white selection leaves the row's existing background
                            // in place instead of painting it white.
                            if (componentName.equals("Billing6", true) && backgroundColor.equals("#FFFFFF", true)) {
                            } else {
                                backimg.setBackgroundColor(Color.parseColor(backgroundColor))
                            }
                        } catch (e: IllegalArgumentException) {
                            // The log message joins the colour and the exception with no
                            // separator.
                            Log.e("ColorError", "Invalid color code: $backgroundColor$e")
                            // An invalid colour falls back to white. The text colour below is
                            // still chosen from the raw string, so it becomes white text on a
                            // white row.
                            backimg.setBackgroundColor(Color.WHITE)
                        }

                        val contrastColor = if (backgroundColor.equals("#FFFFFF", true)) Color.BLACK else Color.WHITE
                        slno.setTextColor(contrastColor)
                        item.setTextColor(contrastColor)
                        mrp.setTextColor(contrastColor)
                        discount.setTextColor(contrastColor)
                        qty.setTextColor(contrastColor)
                        rate.setTextColor(contrastColor)
                        amount.setTextColor(contrastColor)
                    } else {
                        slno.setTextColor(Color.BLACK)
                        item.setTextColor(Color.BLACK)
                        mrp.setTextColor(Color.BLACK)
                        discount.setTextColor(Color.BLACK)
                        qty.setTextColor(Color.BLACK)
                        rate.setTextColor(Color.BLACK)
                        amount.setTextColor(Color.BLACK)
                    }
                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE

                    slno.setTextColor(Color.BLACK)
                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    discount.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    rate.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)
                }
            }
            if (componentName.equals("Billing2", true)) {

                setGoogleFontFromSessionFont(item, fontValue)
                setGoogleFontFromSessionFont(mrp, fontValue)
                setGoogleFontFromSessionFont(qty, fontValue)
                setGoogleFontFromSessionFont(amount, fontValue)

                val deleteicon = view.findViewById<LinearLayout>(R.id.deleteIcon)
                val editicon = view.findViewById<LinearLayout>(R.id.editbtn)

                // Billing2 paints no selected background colour on any row; the option here only
                // decides whether the picker is shown. Text stays black either way.
                if (navcheckBox.contains("background")) {
                    billbgMain.visibility = View.VISIBLE
                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)

                } else {
                    billbgAuto.text.clear()
                    selectedbillingColorRes.clear()
                    billbgMain.visibility = View.GONE

                    item.setTextColor(Color.BLACK)
                    mrp.setTextColor(Color.BLACK)
                    qty.setTextColor(Color.BLACK)
                    amount.setTextColor(Color.BLACK)
                }
                editicon.visibility = if (navcheckBox.contains("edit")) View.VISIBLE else View.GONE
                deleteicon.visibility = if (navcheckBox.contains("delete")) View.VISIBLE else View.GONE
            }

            //  OVERALL BACKGROUND
            if (navcheckBox.contains("overallbackground")) {
                billoverallbgMain.visibility = View.VISIBLE

                // The overall background goes on a specific row depending on the component:
                // If Billing2, it's index 1, else index 2 for others
                val targetIndex = if (componentName.equals("Billing2", true)) 1 else 2

                if (colorFontIndex == targetIndex) {
                    try {
                        // overallbackgroundColor falls back to "#FFFFFF" when nothing is selected,
                        // so an enabled option with no choice paints the target row white.
                        backimg.setBackgroundColor(Color.parseColor(overallbackgroundColor))
                    } catch (e: IllegalArgumentException) {
                        Log.e("ColorError", "Invalid color code: $overallbackgroundColor$e")
                        backimg.setBackgroundColor(Color.WHITE)
                    }
                }
            } else {
                // Clearing the stored overall selection makes later passes fall back to white
                // until a new colour is chosen.
                billoverallbgMain.visibility = View.GONE
                billoverallbgAuto.text.clear()
                selectedbillingColorBgRes.clear()

                // The reset always targets row 2, even for Billing2 whose overall-colour row is 1.
                // Billing6 returns row 2 to its grey base and every other layout to white.
                if (colorFontIndex == 2) {
                    if (componentName.equals("Billing6", true)) {
                        backimg.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    } else {
                        backimg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }

            colorFontIndex++
        }
    }

    /**
     * Inflates the sales screen named by layoutName and appends it to addLayout. Matching is
     * case-insensitive and by substring, tested in order, so a name containing both "Layout2" and
     * "combo1" picks Layout2. Unknown names fall back to sales_screen_setup1, the same layout as
     * Layout2.
     */
    internal fun setLayoutDetails(layoutName: String) {
        Log.d("layoutNamescheck", "setLayoutDetails: " + layoutName)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (layoutName.contains("Layout2", true)) {
            // Inflated with attachToRoot false so addLayout's layout params are applied but the
            // view is added explicitly after its fields are bound.
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, addLayout, false)
            // Must run after childLayout is assigned, because every lookup below searches the
            // freshly inflated view.
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout3", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup3, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout4", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup4, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout5", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup5, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("Layout6", true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup6, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else if (layoutName.contains("combo1", true) || layoutName.contains("combo2", true)) {
            childLayout = inflater.inflate(R.layout.sales_combo_layout, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        } else {
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, addLayout, false)
            initdynamicAddView(layoutName)
            addLayout.addView(childLayout)
        }
    }

    /**
     * Binds the views of the current childLayout. Combo layouts have no category, subcategory or
     * card sections, so those fields keep their earlier values or stay null; callers must not
     * touch them in combo mode.
     */
    private fun initdynamicAddView(layoutName: String) {
        if (layoutName.contains("combo1", true) || layoutName.contains("combo2", true)) {
            summaryLayoutTemplate = childLayout.findViewById(R.id.summaryLayoutTemplate)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            billingaddCustomercombo = childLayout.findViewById(R.id.billingaddCustomer)
            // comboweightscale is lateinit and set only in combo mode, so reading it after a
            // non-combo layout throws.
            comboweightscale = childLayout.findViewById(R.id.comboweightscale)
            btnholdcombo = childLayout.findViewById(R.id.btnhold)
            unpaidbillcombo = childLayout.findViewById(R.id.unpaidbill)
            // The weight scale section appears only for combo2; combo1 keeps the layout's default
            // visibility.
            if (layoutName.contains("combo2", true)) {
                comboweightscale.visibility = View.VISIBLE
            }
        } else {
            overallLayoutbgcolor = childLayout.findViewById(R.id.overallLayoutbgcolor)
            overallcategbgcolor = childLayout.findViewById(R.id.overallcategbgcolor)
            overallSubCatbgcolor = childLayout.findViewById(R.id.overallSubCatbgcolor)
            overallcardbg = childLayout.findViewById(R.id.overallcardbg)
            categoryLayoutTemplate = childLayout.findViewById(R.id.categoryLayoutTemplate)
            subcategoryLayoutTemplate = childLayout.findViewById(R.id.subcategoryLayoutTemplate)
            cardLayoutTemplate = childLayout.findViewById(R.id.cardLayoutTemplate)
            summaryLayoutTemplate = childLayout.findViewById(R.id.summaryLayoutTemplate)
            addCustomer = childLayout.findViewById(R.id.addCustomer)
            timeStart = childLayout.findViewById(R.id.timeStart)
            search = childLayout.findViewById(R.id.search)
            holdicon = childLayout.findViewById(R.id.holdicon)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            datemonth = childLayout.findViewById(R.id.datemonth)
        }
    }

    internal fun getbackgroundAPI(
            sessionIdLayout: Int?,
            parentcheck: TextInputLayout?,
            dropdown: AutoCompleteTextView,
            currentResponse: MutableList<SetupColorResponse>,
            checkbackground: String?,
            selectedbackground: MutableList<SetupColorResponse>,
            currentdropdown: String
    ) {
        val apiinterface = APIClientNew.getapiClient().getapiInterface()
        // sessionIdLayout is asserted non-null, so a null session throws before any request is
        // queued.
        val call = apiinterface.getColorcomponentName("A", sessionIdLayout!!, checkbackground)
        // The answer fills the drop-down and takes a pick into the section's selection (ThemeColorCallback); a
        // stored template's colour is put there and shown by updatedLayout.
        call.enqueue(ThemeColorCallback(currentResponse, dropdown, this, selectedbackground, checkbackground!!, currentdropdown, parentcheck!!))
    }

    internal fun getFontAPI(
            sessionIdLayout: Int?,
            parentcheck: TextInputLayout?,
            dropdown: AutoCompleteTextView,
            currentResponse: MutableList<SetUpFontResponse>,
            selectedFont: MutableList<SetUpFontResponse>,
            currentdropdown: String
    ) {
        val apiinterface = APIClientNew.getapiClient().getapiInterface()
        // A null sessionIdLayout throws here; the request is only built once a session id is
        // known.
        val call = apiinterface.getFontcomponentName("A", sessionIdLayout!!)
        // The answer fills the drop-down and takes a pick into the section's selection (FontResponseCallback); a
        // stored template's font is put there and shown by updatedLayout.
        call.enqueue(FontResponseCallback(currentResponse, this, dropdown, selectedFont, currentdropdown, parentcheck!!))
    }

    /**
     * Shows the background color picker; the palette is built after the dialog is shown, and only
     * the close button dismisses it because outside touches are disabled.
     */
    @SuppressLint("InflateParams", "StringFormatInvalid", "StringFormatMatches")
    private fun addbgbackgroundcolor(
            sessionId: Int,
            bgbackgroundoptionId: Int?,
            checktype: String
    ) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.new_bgbackground_add, null)
        val dialogBuilder = AlertDialog.Builder(this).setView(dialogView).setCancelable(true)
        val dialog1: AlertDialog = dialogBuilder.create()

        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitbackground = dialogView.findViewById<Button>(R.id.submitbackground)
        val backgroundimage = dialogView.findViewById<ImageView>(R.id.backgroundimage)
        val colorpick = dialogView.findViewById<FlexboxLayout>(R.id.colorpick)

        dialog1.show()
        // Set after show, so the dialog is briefly cancelable by outside touch until this line
        // runs.
        dialog1.setCanceledOnTouchOutside(false)

        // Generate the colors for the palette
        val colors = generateColors()
        // Both views are asserted non-null, so the dialog layout must contain colorpick and
        // backgroundimage or this throws.
        populateBgFlexbox(colors, colorpick!!, backgroundimage!!)
        submitbackground.setOnClickListener(
                View.OnClickListener {
                    addbgbackgroundcolorClick(backgroundimage, sessionId, bgbackgroundoptionId, dialog1, checktype, it)
            })

        closeRlt.setOnClickListener {
            dialog1.dismiss()
        }
    }

    private fun addbgbackgroundcolorClick(
        backgroundimage: ImageView, sessionId: Int,
        bgbackgroundoptionId: Int?, dialog1: AlertDialog, checktype: String, view: View
    ) {
        if (selectedOverallbghexcolor != null) {
            val requestJson = JSONObject()
            requestJson.put("BackgroundColor", selectedOverallbghexcolor)
            requestJson.put("FontColor", overallFontBgColor)
            requestJson.put("CreatedBy", userId)
            requestJson.put("SessionId", sessionId)
            // The !! throws a NullPointerException when no option id was passed, so callers must
            // supply one whenever a color has been picked.
            requestJson.put("OptionId", bgbackgroundoptionId!!)
            Log.d("backgroundbgpost", "PostBack: $requestJson")
            val apiClient = APIClientNew.getapiClient()
            val call: Call<CommonData> = apiClient.getapiInterface().postColor(requestJson.toString())
            call.enqueue(OverallBackgroundCallback(dialog1, this, checktype, sessionId))
        } else {
            if (backgroundimage.drawable == null) {
                Toast.makeText(this@SalessetupNew, "Background image is empty", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun populateBgFlexbox(colors: IntArray, colorpick: FlexboxLayout, backgroundimage: ImageView) {
        // Old swatches are removed first, so calling this again rebuilds the palette instead of
        // adding duplicate swatches.
        colorpick.removeAllViews()
        // Sizes are in dp so swatches look the same across screen densities. At density 2.0, 30 dp
        // is 60 px and 4 dp is 8 px. applyDimension returns a float, and toInt truncates it.
        val colorSize = dpToPx(30)
        val margin = dpToPx(4)
        for (color in colors) {
            val colorView = View(this)
            val params = FlexboxLayout.LayoutParams(colorSize, colorSize)
            params.setMargins(margin, margin, margin, margin)
            colorView.layoutParams = params
            colorView.setBackgroundColor(color)
            colorView.setOnClickListener(View.OnClickListener {
                val hexColor = intToHexColor(color)
                selectedOverallbghexcolor = hexColor

                Log.d("hexColor", "onItemClick: $hexColor")

                convertColorToImage(hexColor, backgroundimage)
            })
            colorpick.addView(colorView)
        }
    }

    //Add background and Background font backgroundcolor
    private fun addbackgroundcolor(sessionId: Int, backgroundoptionId: Int?, checktype: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.new_background_add, null)
        val dialog1 = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitbackground = dialogView.findViewById<Button>(R.id.submitbackground)
        val background = dialogView.findViewById<RadioButton>(R.id.background)
        val font = dialogView.findViewById<RadioButton>(R.id.font)
        val fontcolorimage = dialogView.findViewById<ImageView>(R.id.fontcolorimage)
        val backgroundimage = dialogView.findViewById<ImageView>(R.id.backgroundimage)
        val colorpick = dialogView.findViewById<FlexboxLayout>(R.id.colorpick)
        dialog1.show()
        // This is set after show(), so taps outside the dialog do not close it, even though
        // setCancelable(true) still lets the back button dismiss it.
        dialog1.setCanceledOnTouchOutside(false)
        closeRlt.setOnClickListener { view: View? -> dialog1.dismiss() }
        val colorList = generateColors()
        populateColorFlexbox(colorList, colorpick, background, font, backgroundimage, fontcolorimage)

        submitbackground.setOnClickListener(View.OnClickListener {
            if (selectedBackgroundColorHex != null && selectedFontColorHex != null) {
                val requestJson = JSONObject()
                requestJson.put("BackgroundColor", selectedBackgroundColorHex)
                requestJson.put("FontColor", selectedFontColorHex)
                requestJson.put("CreatedBy", userId)
                requestJson.put("SessionId", sessionId)
                // The request is sent only when both a background color and a font color have been
                // chosen. A null backgroundoptionId throws here on submit.
                requestJson.put("OptionId", backgroundoptionId!!)
                Log.d("backgroundpost", "PostBack: $requestJson")
                val apiClient = APIClientNew.getapiClient()
                val call: Call<CommonData> = apiClient.getapiInterface().postColor(requestJson.toString())
                call.enqueue(BackgroundColorCallback(dialog1, this, checktype, sessionId))
            } else {
                if (backgroundimage.drawable == null) {
                    Toast.makeText(getApplicationContext(), "Background image is empty", Toast.LENGTH_SHORT ).show()
                } else if (fontcolorimage.drawable == null) {
                    Toast.makeText(getApplicationContext(), "Background Font image is empty", Toast.LENGTH_SHORT ).show()
                }
                Log.d("Error", "Both background and font colors must be selected")
            }
        })

        // These two listeners keep the radio buttons mutually exclusive, because they are not
        // grouped in a RadioGroup. Setting isChecked to false on the other button does not
        // recurse, since each listener acts only when isChecked is true.
        background.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                background.isChecked = true
                font.isChecked = false
            }
        }

        font.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                font.isChecked = true
                background.isChecked = false
            }
        }

    }

    private fun populateColorFlexbox(
        colors: IntArray,
        colorpick: FlexboxLayout,
        background: RadioButton,
        font: RadioButton,
        backgroundimage: ImageView,
        fontcolorimage: ImageView
    ) {
        colorpick.removeAllViews()
        val colorSize = dpToPx(30)
        val margin = dpToPx(4)


        for (color in colors) {
            val colorView = View(this)
            val params = FlexboxLayout.LayoutParams(colorSize, colorSize)
            params.setMargins(margin, margin, margin, margin)
            colorView.layoutParams = params
            colorView.setBackgroundColor(color)


            colorView.setOnClickListener(View.OnClickListener {
                val hexColor = intToHexColor(color)
                Log.d("selectedColor", "Color: $color")
                Log.d("hexColor", "Hex: $hexColor")


                // A tap records the color for whichever radio button is checked. If neither is
                // checked, the tap is ignored and no preview is drawn.
                if(background.isChecked){
                    selectedBackgroundColorHex = hexColor
                    convertColorToImage(hexColor, backgroundimage)
                }else if (font.isChecked){
                    selectedFontColorHex = hexColor
                    convertColorToImage(hexColor, fontcolorimage)
                }

            })
            colorpick.addView(colorView)
        }
    }

    private fun generateColors(): IntArray {
        val colorList: MutableList<Int> = ArrayList()
        // Six steps per channel (0, 51, 102, 153, 204, 255) give 6 × 6 × 6 = 216 colors. Each
        // channel ends exactly at 255, so both black and white are included.
        for (r in 0..255 step 51) {
            for (g in 0..255 step 51) {
                for (b in 0..255 step 51) {
                    colorList.add(Color.rgb(r, g, b))
                }
            }
        }
        return colorList.toIntArray()
    }

    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun convertColorToImage(hexColor: String, backgroundimage: ImageView) {
        val width = 150 // Preview size
        val height = 150
        try {
            // The hex string comes from intToHexColor, so parsing should succeed. The catch only
            // logs, and on a bad string the ImageView keeps its previous image.
            val colorInt = Color.parseColor(hexColor)
            Log.d("colorecode", "convertColorToImage: $colorInt")
            // The ARGB_8888 bitmap is 150 × 150 pixels, about 90 KB, and a new one is created on
            // every swatch tap.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(colorInt)
            backgroundimage.setImageBitmap(bitmap)
        } catch (e: IllegalArgumentException) {
            Log.e("ColorToImage", "Invalid color code: $hexColor", e)
        }
    }

    fun intToHexColor(color: Int): String {
        // Masking with 0xFFFFFF drops the alpha byte so the string always has exactly six hex
        // digits. For example, opaque red 0xFFFF0000 becomes "#FF0000", and black becomes
        // "#000000", not "#0".
        val hexColor = String.format("#%06X", 0xFFFFFF and color)
        return hexColor
    }

    //AddFont
    private fun addNewFonts(sessionIdLayout : Int, checktype: String) {
        // The font list is loaded in the background each time this dialog opens. A submit pressed
        // before onPostExecute runs is checked against the previous set, which starts empty.
        LoadGoogleFontsTask().execute()
        val dialogView = LayoutInflater.from(this).inflate(R.layout.new_font_add, null)
        val dialog1 = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val submitFont = dialogView.findViewById<Button>(R.id.submitFont)
        val headertext = dialogView.findViewById<TextView>(R.id.headertext)
        val parentFont = dialogView.findViewById<TextInputLayout>(R.id.parentFont)
        val addFont = dialogView.findViewById<TextInputEditText>(R.id.addFont)

        // checktype is compared in lowercase, so "C" and "c" both give the category title. Unknown
        // values fall back to "Add Font".
        val removeTypefaceLayout: String= when (checktype.lowercase()) {
            "c" -> "Add Category Font"
            "s" -> "Add Sub-Category Font"
            "b" -> "Add Summary Font"
            "card" -> "Add Card Font"
            else -> "Add Font"
        }
        headertext.text = removeTypefaceLayout
        dialog1.show()

        closeRlt.setOnClickListener { view12: View? -> dialog1.dismiss() }

        texChangeLisiner(parentFont,addFont)

        //submit
        submitFont.setOnClickListener {
            val inputFont = addFont.text.toString().trim()
            // The lookup runs before the empty check, but an empty name still hits the first
            // branch, so the user sees "Please Enter Font Name" and not the invalid-font message.
            val isValid = isGoogleFont(inputFont)

            if (inputFont.isEmpty()) {
                Commonmethods.ShowError(parentFont, "Please Enter Font Name")
            } else if (!isValid) {
                Commonmethods.ShowError(parentFont, "Enter Valid Google Font Name")
            } else {
                val requestJson = JSONObject()
                try {
                    // The same trimmed text that passed isGoogleFont is sent with its original
                    // case, not the lowercased form used for matching.
                    requestJson.put("SessionFont", addFont.text.toString().trim())
                    requestJson.put("CreatedBy", userId)
                    requestJson.put("SessionId", sessionIdLayout)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                Log.d("AddFonts", "check: $requestJson")
                val apiClient = APIClientNew.getapiClient()
                val call: Call<FontPostResponse> = apiClient.getapiInterface().postFont(requestJson.toString())
                call.enqueue(FontPostCallback(checktype,this,sessionIdLayout,dialog1))
            }
        }
    }

    private fun texChangeLisiner(inputlayout: TextInputLayout, edittext: TextInputEditText) {
        edittext.addTextChangedListener(TextChangeListener(inputlayout));
    }

    private fun fetchGoogleFonts(): Set<String> {
        val fonts: MutableSet<String> = LinkedHashSet()
        val apiKey = "YOUR_API_KEY"
        val apiUrl = "https://www.googleapis.com/webfonts/v1/webfonts?key=$apiKey"
        try {
            val url = URL(apiUrl)
            val connection = url.openConnection() as HttpURLConnection
            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            val response = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                response.append(line)
            }
            val jsonResponse = JSONObject(response.toString())
            val itemsArray = jsonResponse.getJSONArray("items")
            for (i in 0 until itemsArray.length()) {
                val fontObj = itemsArray.getJSONObject(i)
                // Families are stored in lowercase with Locale.ROOT so isGoogleFont can match user
                // input regardless of case or device locale, for example "Open Sans" and "OPEN
                // SANS" both match "open sans".
                fonts.add(fontObj.getString("family").lowercase(Locale.ROOT) 				// Store in lowercase for case-insensitive matching
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure (network, HTTP error, missing "items" or "family") is caught here, so
            // the caller gets whatever families were added before the failure, possibly an empty
            // set, and never an exception.
            Log.e("FetchFontsError", "Error fetching Google Fonts: " + e.message)
        }
        return fonts
    }

    private fun isGoogleFont(fontName: String): Boolean {
        // Input is trimmed and lowercased with Locale.ROOT to match how fetchGoogleFonts stores
        // names. Until LoadGoogleFontsTask has finished, googleFonts is the empty initial set, so
        // every name is rejected.
        return googleFonts.contains(fontName.trim().lowercase(Locale.ROOT))
    }

    /**
     * Screen for building a sales template from layout, navbar, category, subcategory, card and
     * billing components, then adding or editing it on the server. Its lists are filled from outside
     * this file.
     */
    // Function to initialize all click listeners
    private fun onClickViews() {
        viewpageadapter = LayoutPagerAdapter(layoutDataList)
        viewPager.adapter = viewpageadapter
        // Keeps one page on each side of the visible page built ahead of time.
        viewPager.offscreenPageLimit = 1
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Back button click
        backClick.setOnClickListener {
            val intent = Intent(this, DashBoardReport::class.java)
            startActivity(intent)
        }

        // Set up product view styles based on the selected state
        updateProductViewStyles(customizedText, defaultText, updateStatus)
        // Setup default text click listener
        defaultText.setOnClickListener {
            updateStatus = "Default"
            // Guards against touching the lateinit adapter before it is assigned, which would
            // throw UninitializedPropertyAccessException.
            if (this::viewpageadapter.isInitialized) {
                // Update the viewpager adapter with the layout data list
                viewpageadapter.updateList(layoutDataList)
            }
            updateProductViewStyles(defaultText, customizedText, updateStatus)
        }
        // Setup customized text click listener
        customizedText.setOnClickListener {
            updateStatus = "Customized"
            updateProductViewStyles(customizedText, defaultText, updateStatus)
        }

        // Set up Save button click listener for saving sales setup
        savesalessetup.setOnClickListener {
            val templateDetails = JSONArray()  // JSONArray to hold template details
            val colorDetails = JSONArray()  // JSONArray for color details
            val fontDetails = JSONArray()  // JSONArray for font details

            // Check if there are items in the selected layout data list
            if (selectedlayoutDataList.isNotEmpty()) {
                // Iterate through the selected layout data list for font and color details
                selectedlayoutDataList.forEach { layoutdata ->
                    // Process font details if available
                    if (layoutdata.fontDetails.isNotEmpty()) {
                        // Font and colour ids are appended in layout order with no de-duplication.
                        // Two layouts sharing font 5 produce [5, 5].
                        layoutdata.fontDetails.forEach { font ->
                            fontDetails.put(font.fontId)  // Add font ID to the font details
                        }
                    }

                    // Process color details if available
                    if (layoutdata.colorDetails.isNotEmpty()) {
                        layoutdata.colorDetails.forEach { color ->
                            colorDetails.put(color.colorId)  // Add color ID to the color details
                        }
                    }

                    // Check if component details are available
                    if (layoutdata.componentDetails.isNotEmpty()) {
                        // Get the mapping of session names to their respective response lists
                        val sessionNameToComponentIdMap = mapOf(
                            "BookingLayout" to originalLayoutRes,
                            "BookingCombo1" to defaultoriginalNavbarRes1,
                            "BookingCombo2" to defaultoriginalNavbarRes2,
                            "BookingNavbar" to defaultoriginalNavbarRes,
                            "BookingCategory" to originalCategoryRes,
                            "BookingSubCategory" to originalSubCategoryRes,
                            "BookingCard" to originalCardRes,
                            "BookingBilling" to originalBillingRes
                        )

                        // Process component details for each component in the layout data
                        layoutdata.componentDetails.forEach { component ->
                            // Find the matching response list for the current session name
                            val responseList = sessionNameToComponentIdMap[component.sessionName]
                            // Lookup is by both sessionName and componentName. A component is
                            // silently left out of TemplateDetails if its sessionName is not one
                            // of the eight keys above or its name is absent from that list.
                            val componentId = responseList?.find { it.componentName == component.componentName }?.componentId

                            // If component ID is found, prepare the component details for the JSON array
                            if (componentId != null) {
                                // Each field becomes {"OptionId": id}. A component with no fields
                                // still goes in, with an empty ComponentDetails array.
                                val compDetailsArray = JSONArray(component.fieldDetails.map { fieldDetail ->
                                    JSONObject().apply {
                                        put("OptionId", fieldDetail.optionId)  // Add option ID of the field detail
                                    }
                                })

                                // Add the component details to the template details
                                templateDetails.put(JSONObject().apply {
                                    put("ComponentId", componentId)
                                    put("ComponentDetails", compDetailsArray)
                                })
                            }
                        }
                    }
                }
                // Prepare the JSON object containing the details for the template update
                val json = JSONObject()
                // With org.json, put only throws here for non-finite doubles or a null key. If it
                // throws, the body is sent with whatever keys were set before the failure.
                try {
                    json.put("CompId", compId)
                    json.put("BranchId", branchId)
                    json.put("AppId", appId)
                    json.put("UserId", userId)
                    // The creating user is recorded as the same id as the acting user.
                    json.put("CreatedBy", userId)

                    json.put("ColorId", colorDetails)
                    json.put("FontId", fontDetails)
                    json.put("TemplateDetails", templateDetails)  // Add the template details
                } catch (e: JSONException) {
                    e.printStackTrace()  // Handle JSON exception
                }

                // Log the JSON data
                Log.d("UpdateSetUp", "Template Updated saved  : $json")

                // Call the API to update the template
                val apiClient = APIClientNew.getapiClient()
                // The body is sent as a serialized JSON string, not as an object.
                val call = apiClient.getapiInterface().editTemplatePost(json.toString())

                // The answer's message is shown and the saved template reloaded (updatedLayout).
                call.enqueue(TemplateUpdateCallback(this))
            } else {
                Log.d("SaveSalesSetup", "No items selected")  // Log that no items are selected
            }
        }

        // Set up Update button click listener that validates the selections and adds or updates the template
        updateSaleSetUp.setOnClickListener {

            var havecardComp = false
            var havebillingComp = false
            var havesubcateComp = false
            var havecateygry = false
            var havenavbar = false

            // Presence flags come from the option names in componentDetails. Entries with a null
            // optionName are skipped, and names other than the five listed set no flag.
            componentDetails.forEach { componentDetails ->
                val optionName = componentDetails.optionName ?: return@forEach
                when (optionName) {
                    "Navbar" -> if (optionName == "Navbar") {
                        havenavbar = true
                    }                        // Handle navbar component
                    "SubCategory" -> if (optionName == "SubCategory") {
                        havesubcateComp = true
                    }   // Handle subcategory component
                    "Card" -> if (optionName == "Card") {
                        havecardComp = true
                    }               // Handle card component
                    "Category" -> if (optionName == "Category") {
                        havecateygry = true
                    }            // Handle category component
                    "Billing" -> if (optionName == "Billing") {
                        havebillingComp = true
                    }            // Handle billing component

                }
            }
            // Only the first entry of each details list is checked. An empty list gives null,
            // which matches no non-null componentName, so the check is false.
            val isLayoutAvailable =
                originalLayoutRes.any { it.componentName == layoutdetails.getOrNull(0) }
            val isNavbarAvailable =
                originalNavbarRes.any { it.componentName == navbardetails.getOrNull(0) }
            val isCategoryAvailable =
                originalCategoryRes.any { it.componentName == categorydetails.getOrNull(0) }
            val isSubCategoryAvailable =
                originalSubCategoryRes.any { it.componentName == subcatdetails.getOrNull(0) }
            val isCardAvailable =
                originalCardRes.any { it.componentName == carddetails.getOrNull(0) }
            val isBillingAvailable =
                originalBillingRes.any { it.componentName == billingdetails.getOrNull(0) }

            // Layout is the only component that is always required. The other components are
            // validated only when their presence flag is set.
            if (!isLayoutAvailable) {
                Commonmethods.ShowError(parentLayout, "Please select Layout")
                return@setOnClickListener
            }

            // Navbar validation
            if (havenavbar && !isNavbarAvailable) {
                Commonmethods.ShowError(parentNavbar, "Please select Navbar")
                return@setOnClickListener
            }
            // Option names are lowercased so "Background" and "background" count the same. A
            // background colour is required only when that option is checked, but a font is
            // required whenever the component is present.
            val presentOptions = categoryChecked.map { it.optionName?.lowercase() }.toSet()

            // Category validation
            val isCategoryValid = isCategoryAvailable &&
                    (!presentOptions.contains("background") || selectedcatColorRes.isNotEmpty()) &&
                    (!presentOptions.contains("overallbackground") || selectedcatColorBgRes.isNotEmpty()) &&
                    selectedcatFontRes.isNotEmpty()

            // All failing fields of this component show their errors together. The early return
            // means later components are not checked until this one passes.
            if (havecateygry && !isCategoryValid) {
                if (!isCategoryAvailable) Commonmethods.ShowError(parentCategory, "Please select Category")
                if (presentOptions.contains("background") && selectedcatColorRes.isEmpty()) Commonmethods.ShowError(catbgParent, "Please select Background")
                if (presentOptions.contains("overallbackground") && selectedcatColorBgRes.isEmpty()) Commonmethods.ShowError(catoverallbgparent, "Please select Background")
                if (selectedcatFontRes.isEmpty()) Commonmethods.ShowError(catFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Subcategory validation
            val subcatPresentOptions = subcatChecked.map { it.optionName?.lowercase() }.toSet()
            // Uses the same rule as category: subcategory name match, a colour for each checked
            // background option, and a font always.
            val isSubcatValid = isSubCategoryAvailable &&
                    (!subcatPresentOptions.contains("background") || selectedsubcatColorRes.isNotEmpty()) &&
                    (!subcatPresentOptions.contains("overallbackground") || selectedsubcatColorBgRes.isNotEmpty()) &&
                    (selectedsubcatFontRes.isNotEmpty())

            if (havesubcateComp && !isSubcatValid) {
                if (!isSubCategoryAvailable) Commonmethods.ShowError(parentCategory, "Please select SubCategory")
                if (subcatPresentOptions.contains("background") && selectedsubcatColorRes.isEmpty()) Commonmethods.ShowError(subcatbgparent, "Please select Background")
                if (subcatPresentOptions.contains("overallbackground") && selectedsubcatColorBgRes.isEmpty()) Commonmethods.ShowError(subcatoverallbgParent, "Please select Background")
                if (selectedsubcatFontRes.isEmpty()) Commonmethods.ShowError(subcatFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Card validation
            val cardPresentOptions = cardChecked.map { it.optionName?.lowercase() }.toSet()
            val isCardValid = isCardAvailable &&
                    (!cardPresentOptions.contains("background") || selectedcardColorRes.isNotEmpty()) &&
                    (!cardPresentOptions.contains("overallbackground") || selectedcardColorBgRes.isNotEmpty()) &&
                    (selectedcardFontRes.isNotEmpty())
            if (havecardComp && !isCardValid) {
                if (!isCardAvailable) Commonmethods.ShowError(parentCard, "Please select Card")
                if (cardPresentOptions.contains("background") && selectedcardColorRes.isEmpty()) Commonmethods.ShowError(cardbgparent, "Please select Background")
                if (cardPresentOptions.contains("overallbackground") && selectedcardColorBgRes.isEmpty()) Commonmethods.ShowError(cardoverallbgParent, "Please select Background")
                if (selectedcardFontRes.isEmpty()) Commonmethods.ShowError(cardFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Billing validation
            val billingPresentOptions = billingChecked.map { it.optionName?.lowercase() }.toSet()
            val isBillingValid = isBillingAvailable &&
                    (!billingPresentOptions.contains("background") || selectedbillingColorRes.isNotEmpty()) &&
                    (!billingPresentOptions.contains("overallbackground") || selectedbillingColorBgRes.isNotEmpty()) &&
                    (selectedbillingFontRes.isNotEmpty())
            if (havebillingComp && !isBillingValid) {
                if (!isBillingAvailable) Commonmethods.ShowError(parentBilling, "Please select Billing")
                if (billingPresentOptions.contains("background") && selectedbillingColorRes.isEmpty()) Commonmethods.ShowError(billbgParent, "Please select Background")
                if (billingPresentOptions.contains("overallbackground") && selectedbillingColorBgRes.isEmpty()) Commonmethods.ShowError(billoverallbgParent, "Please select Background")
                if (selectedbillingFontRes.isEmpty()) Commonmethods.ShowError(billFontParent, "Please select Font")
                return@setOnClickListener
            }

            // Returns null when no entry has that name. The validation above only guarantees a
            // match for layout and for components whose flag is set.
            val getTemplateSetUpComponentId = fun(
                datasetUpName: String?,
                valueList: List<SetUpSpinResponse>
            ): Int? {
                val component = valueList.find { it.componentName == datasetUpName }
                return component?.componentId
            }
            val layoutcomponentId =
                getTemplateSetUpComponentId(layoutdetails.getOrNull(0), originalLayoutRes)
            val naviagationcomponentId =
                getTemplateSetUpComponentId(navbardetails.getOrNull(0), originalNavbarRes)
            val categorycomponentId =
                getTemplateSetUpComponentId(categorydetails.getOrNull(0), originalCategoryRes)
            val subcategorycomponentId =
                getTemplateSetUpComponentId(subcatdetails.getOrNull(0), originalSubCategoryRes)
            val cardcomponentId =
                getTemplateSetUpComponentId(carddetails.getOrNull(0), originalCardRes)
            val billingcomponentId =
                getTemplateSetUpComponentId(billingdetails.getOrNull(0), originalBillingRes)
            // ---------------------------------------------------------------------------------
            val colorDetails = JSONArray()  // JSONArray to hold color details
            val fontDetails = JSONArray()    // JSONArray to hold font details
            val templateDetails = JSONArray() // JSONArray for the overall template details

            // Layout template details
            val layoutTempJson = JSONObject()
            // org.json's put with a null value removes the key. An unmatched component is
            // therefore written without a ComponentId instead of with a null one.
            layoutTempJson.put("ComponentId", layoutcomponentId)
            // The layout entry lists every option of the layout itself, including the
            // Navbar/Category/etc. options that act as presence flags.
            val layoutComponentDetailsJson = componentDetails.map { fieldDetail ->
                JSONObject().apply {
                    put("OptionId", fieldDetail.optionId)  // Add optionId to each component
                }
            }
            layoutTempJson.put("ComponentDetails", JSONArray(layoutComponentDetailsJson))
            templateDetails.put(layoutTempJson)  // Add to the template details

            // Navbar template details
            val navbarTempJson = JSONObject()
            navbarTempJson.put("ComponentId", naviagationcomponentId)
            val navbarTempDetailsJson = navbarChecked.map { detail ->
                JSONObject().apply {
                    put("OptionId", detail.optionId)  // Add optionId to each option detail
                }
            }
            navbarTempJson.put("ComponentDetails", JSONArray(navbarTempDetailsJson))
            templateDetails.put(navbarTempJson)  // Add to the template details

            // A plain list, not a set. contains behaves the same either way, and duplicates do not
            // matter here.
            val categoryoptionNames = categoryChecked.map { it.optionName?.lowercase() }

            // Category, subcategory, card and billing entries are added only when the layout
            // declares them, so TemplateDetails has between 2 and 6 entries.
            if (havecateygry) {
                val categoryTempJson = JSONObject()
                categoryTempJson.put("ComponentId", categorycomponentId)
                val categoryTemplateDetailsJson = categoryChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                categoryTempJson.put("ComponentDetails", JSONArray(categoryTemplateDetailsJson))
                templateDetails.put(categoryTempJson)  // Add to the template details

                if (categoryoptionNames.contains("background") && selectedcatColorRes.isNotEmpty()) {
                    // Only the first selected colour is sent. The ColorId array is positional:
                    // category background, category overall background, then the same pair for
                    // subcategory, card and billing, skipping any that are absent.
                    val colorId = selectedcatColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details
                }
                if (categoryoptionNames.contains("overallbackground") && selectedcatColorBgRes.isNotEmpty()) {
                    val colorId = selectedcatColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details
                }
                // One font id per present component. FontId follows the same component order as
                // ColorId.
                if (selectedcatFontRes.isNotEmpty()) {
                    val fontId = selectedcatFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }

            // Subcategory template details
            val subcategoryoptionNames = subcatChecked.map { it.optionName?.lowercase() }
            if (havesubcateComp) {
                val subcategoryTempJson = JSONObject()
                subcategoryTempJson.put("ComponentId", subcategorycomponentId)
                val subcategoryTemplateDetailsJson = subcatChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                subcategoryTempJson.put("ComponentDetails", JSONArray(subcategoryTemplateDetailsJson))
                templateDetails.put(subcategoryTempJson)  // Add to the template details

                if (subcategoryoptionNames.contains("background") && selectedsubcatColorRes.isNotEmpty()) {
                    val colorId = selectedsubcatColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for subcategories
                }
                if (subcategoryoptionNames.contains("overallbackground") && selectedsubcatColorBgRes.isNotEmpty()) {
                    val colorId = selectedsubcatColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for subcategories
                }
                if (selectedsubcatFontRes.isNotEmpty()) {
                    val fontId = selectedsubcatFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }

            // Card template details
            val cardoptionNames = cardChecked.map { it.optionName?.lowercase() }
            if (havecardComp) {
                val cardTempJson = JSONObject()
                cardTempJson.put("ComponentId", cardcomponentId)
                val cardTemplateDetailsJson = cardChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                cardTempJson.put("ComponentDetails", JSONArray(cardTemplateDetailsJson))
                templateDetails.put(cardTempJson)  // Add to the template details

                if (cardoptionNames.contains("background") && selectedcardColorRes.isNotEmpty()) {
                    val colorId = selectedcardColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for cards
                }
                if (cardoptionNames.contains("overallbackground") && selectedcardColorBgRes.isNotEmpty()) {
                    val colorId = selectedcardColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for cards
                }
                if (selectedcardFontRes.isNotEmpty()) {
                    val fontId = selectedcardFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }

            // Billing template details
            val billingoptionNames = billingChecked.map { it.optionName?.lowercase() }
            if (havebillingComp) {
                val billingTempJson = JSONObject()
                billingTempJson.put("ComponentId", billingcomponentId)
                val billingTemplateDetailsJson = billingChecked.map { detail ->
                    JSONObject().apply {
                        put("OptionId", detail.optionId)  // Add optionId to each option detail
                    }
                }
                billingTempJson.put("ComponentDetails", JSONArray(billingTemplateDetailsJson))
                templateDetails.put(billingTempJson)  // Add to the template details

                if (billingoptionNames.contains("background") && selectedbillingColorRes.isNotEmpty()) {
                    val colorId = selectedbillingColorRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for billing
                }
                if (billingoptionNames.contains("overallbackground") && selectedbillingColorBgRes.isNotEmpty()) {
                    val colorId = selectedbillingColorBgRes[0].colorId
                    colorDetails.put(colorId)  // Add colorId to color details for billing
                }
                if (selectedbillingFontRes.isNotEmpty()) {
                    val fontId = selectedbillingFontRes[0].fontId
                    fontDetails.put(fontId)
                }
            }
            // Prepare the JSON object containing the details for the template update
            val json = JSONObject()
            // The body has the same shape as the Save button's body, so the add and edit endpoints
            // receive one format.
            try {
                json.put("CompId", compId)
                json.put("BranchId", branchId)
                json.put("AppId", appId)
                json.put("UserId", userId)
                json.put("CreatedBy", userId)

                json.put("ColorId", colorDetails)
                json.put("FontId", fontDetails)
                json.put("TemplateDetails", templateDetails)  // Add the template details
            } catch (e: JSONException) {
                e.printStackTrace()  // Handle JSON exception
            }
            // The flag chooses between edit and add. The request body is identical in both cases.
            if (checkDetails.equals("Y", ignoreCase = true)) {
                // Log the JSON data
                Log.d("UpdateSetUp", "Template Updated  : $json")

                // Call the API to update the template
                val apiClient = APIClientNew.getapiClient()
                val call = apiClient.getapiInterface().editTemplatePost(json.toString())

                // The answer's message is shown and the tablet home opens.
                call.enqueue(UpdateNavigateCallback(this))
            } else {
                // Log the JSON data
                Log.d("UpdateSetUp", "Template Added  : $json")

                // Call the API to add the template
                val apiClient = APIClientNew.getapiClient()
                // Runs whenever checkDetails is not "Y". Pressing the button twice posts two add
                // requests, because nothing here changes checkDetails afterwards.
                val call = apiClient.getapiInterface().addTemplatePost(json.toString())

                // The answer's message is shown and the tablet home opens.
                call.enqueue(AddNavigateCallback(this))
            }
        }
    }

    /*
     * Holds the view fields and the logic that inflates a chosen sales layout
     * into the screen and binds the inflated child views to those fields.
     */

    private fun defaultupdatedLayout(){
        // Always requests the layout stored under count 1.
        val count = 1

        // Use count to determine which layout to set
        fetchLayoutWithCount(count)
    }

    internal fun fetchLayoutWithCount(count: Int) {
        // Create a new API call to get layout with the given count
        val builder = APIClientNew.getapiClient()
        // The count selects which stored default layout to request; "O" is sent unchanged on every
        // call.
        val call: Call<TemplateMainGet> = builder.getapiInterface().getDefaultLayout("O", count)
        // Each stored template of the page becomes a page of the Default pager; the next page follows.
        call.enqueue(FetchLayoutCallback(count, this))
    }
    internal fun defaultsetLayoutDetails(layoutName: String) {
        Log.d("layoutNamescheck", "setLayoutDetails: $layoutName")

        // Inflate the layout based on layoutName
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Matching is a case-insensitive substring test tried in this order, so a name holding
        // several keys (e.g. "Layout2-combo1") takes the first branch that matches, and Layout2
        // shares sales_screen_setup1 with the default branch.
        if (layoutName.contains("Layout2",true)) {
            // Inflated with attachToRoot false so defaultaddLayout supplies the layout params but
            // the view stays detached until binding finishes; childLayout must be set before
            // defaultinitdynamicAddView, which reads it.
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            // Previous children of defaultaddLayout are not removed, so each call stacks another
            // layout under the earlier ones.
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout3",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup3, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout4",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup4, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout5",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup5, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        } else if (layoutName.contains("Layout6",true)) {
            childLayout = inflater.inflate(R.layout.sales_screen_setup6, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        }
        else if (layoutName.contains("combo1",true) || layoutName.contains("combo2",true)) {
            childLayout = inflater.inflate(R.layout.sales_combo_layout, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        }
        else {
            // Default layout
            childLayout = inflater.inflate(R.layout.sales_screen_setup1, defaultaddLayout, false)
            defaultinitdynamicAddView(layoutName)
            defaultaddLayout.addView(childLayout)
        }

    }

    /**
     * The combo test must match the one in defaultsetLayoutDetails: binding non-combo ids against
     * sales_combo_layout, or the reverse, assigns whatever findViewById returns for an id absent
     * from that layout.
     */
    private fun defaultinitdynamicAddView(layoutName: String) {

        if (layoutName.contains("combo1",true) || layoutName.contains("combo2",true)) {

            // The combo branch binds only the summary, action icons and combo controls; category,
            // card, search and background fields stay unassigned here, so reading them after a
            // combo layout throws UninitializedPropertyAccessException.
            summaryLayoutTemplate1 = childLayout.findViewById(R.id.summaryLayoutTemplate)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            billingaddCustomercombo = childLayout.findViewById(R.id.billingaddCustomer)
            comboweightscale = childLayout.findViewById(R.id.comboweightscale)

            btnholdcombo = childLayout.findViewById(R.id.btnhold)
            unpaidbillcombo = childLayout.findViewById(R.id.unpaidbill)

            // Only "combo2" shows the weight-scale block; "combo1" leaves it with the visibility
            // set in the XML.
            if (layoutName.contains("combo2",true)) {
                comboweightscale.visibility = View.VISIBLE
            }


        } else {
            // The non-combo branch leaves billingaddCustomercombo, btnholdcombo, unpaidbillcombo
            // and comboweightscale unassigned.
            overallLayoutbgcolor = childLayout.findViewById(R.id.overallLayoutbgcolor)
            overallcategbgcolor = childLayout.findViewById(R.id.overallcategbgcolor)
            overallSubCatbgcolor = childLayout.findViewById(R.id.overallSubCatbgcolor)
            overallcardbg = childLayout.findViewById(R.id.overallcardbg)

            categoryLayoutTemplate1 = childLayout.findViewById(R.id.categoryLayoutTemplate)
            subcategoryLayoutTemplate1 = childLayout.findViewById(R.id.subcategoryLayoutTemplate)
            cardLayoutTemplate1 = childLayout.findViewById(R.id.cardLayoutTemplate)
            summaryLayoutTemplate1 = childLayout.findViewById(R.id.summaryLayoutTemplate)
            addCustomer = childLayout.findViewById(R.id.addCustomer)
            timeStart = childLayout.findViewById(R.id.timeStart)
            search = childLayout.findViewById(R.id.search)
            holdicon = childLayout.findViewById(R.id.holdicon)
            reprint = childLayout.findViewById(R.id.reprint)
            quickadd = childLayout.findViewById(R.id.quickadd)
            dinein = childLayout.findViewById(R.id.dinein)
            takeaway = childLayout.findViewById(R.id.takeaway)
            offer = childLayout.findViewById(R.id.offer)
            extracharge = childLayout.findViewById(R.id.extracharge)
            datemonth = childLayout.findViewById(R.id.datemonth)
        }
    }
    /**
     * Rebuilds the category strip from the checked options: image side, capitalisation, per-block
     * background, strip background and font. The colors and font come from the first entry of each
     * default list.
     */
    internal fun defaultsetlayoutcategoryChecked(
        checkOptionsAll: List<ComponentOptionsDetail>,
        headerTemplateName: String,
    ) {

        Log.e(
            "componentName",
            "Invalid color code: $headerTemplateName"
        )

        val categories = listOf(
            "Category 1",
            "Category 2",
            "Category 3",
            "Category 4",
            "Category 5",
            "Category 6",
            "Category 7",
        )

        // Option names are lowercased here and every literal below is lowercased too, so matching
        // ignores case; a null option name becomes "" and matches nothing.
        val checkedOptions =
            checkOptionsAll.map { it.optionName?.lowercase() ?: "" }
        // Clearing first lets the method run again without stacking duplicate blocks. Each call
        // leaves exactly seven category blocks.
        categoryLayoutTemplate1.removeAllViews()

        // Loop through each category and create a category block
        for (category in categories) {
            // Inflate the category block layout
            val categoryBlock =
                LayoutInflater.from(this)
                    .inflate(
                        R.layout.category_api_1,
                        categoryLayoutTemplate1,
                        false
                    )

            // Find views inside the inflated layout
            val categoryText = categoryBlock.findViewById<TextView>(R.id.txt_categ)
            val circularLeftimage =
                categoryBlock.findViewById<ImageView>(R.id.circularLeftimage)
            val circularRightimage =
                categoryBlock.findViewById<ImageView>(R.id.circularRightimage)
            val categoryBg = categoryBlock.findViewById<LinearLayout>(R.id.CategoryBg)


            // "ImageRight" only counts together with "Image". With neither option checked, both
            // image views keep the visibility from the inflated layout.
            if (checkedOptions.contains("Image".lowercase()) && checkedOptions.contains(
                    "ImageRight".lowercase()
                )
            ) {
                circularLeftimage.visibility = View.GONE
                circularRightimage.visibility = View.VISIBLE
            } else if (checkedOptions.contains("Image".lowercase())) {
                circularRightimage.visibility = View.GONE
                circularLeftimage.visibility = View.VISIBLE
            }

            // This falls back to white when the list is empty or its first entry has a null color.
            // Color.parseColor throws IllegalArgumentException for a malformed string, so a bad
            // stored value stops the whole loop.
            var BackgroundColor = defaultselectedcatColorRes?.firstOrNull()?.backgroundColor
                ?: "#FFFFFF"
            var OverallBackgroundColor =
                defaultselectedcatColorBgRes?.firstOrNull()?.backgroundColor
                    ?: "#FFFFFF"
            var sessionFont =
                defaultselectedcatFontRes?.firstOrNull()?.sessionFont ?: "Roboto"


            if (checkedOptions.contains("TextCapitalize".lowercase())) {

                // ✅ Set the text of the category
                if (checkedOptions.contains("Background".lowercase())) {
                    // The block background uses the category color list
                    // (defaultselectedcatColorRes). The strip background below uses
                    // defaultselectedcatColorBgRes.
                    categoryBg.setBackgroundColor(Color.parseColor(BackgroundColor))

                    // Capitalising only changes the displayed text; the background and text-color
                    // rules match the non-capitalised branch.
                    categoryText.text = category.uppercase()
                    // Only an exact "#FFFFFF" match (ignoring case) gives black text. Any other
                    // string, including "#FFF" or "#FFFFFFFF", gives white text.
                    if (BackgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                        categoryText.setTextColor(Color.BLACK)
                    } else {
                        categoryText.setTextColor(Color.WHITE)
                    }
                } else {
                    categoryText.text = category.uppercase()
                    categoryText.setTextColor(Color.BLACK)
                }

            } else {

                // ✅ Set the text of the category
                if (checkedOptions.contains("Background".lowercase())) {
                    categoryText.text = category
                    categoryBg.setBackgroundColor(Color.parseColor(BackgroundColor))
                    if (BackgroundColor.equals("#FFFFFF", ignoreCase = true)) {
                        categoryText.setTextColor(Color.BLACK)
                    } else {
                        categoryText.setTextColor(Color.WHITE)
                    }
                } else {
                    categoryText.text = category
                    categoryText.setTextColor(Color.BLACK)
                }

            }

            // This is set on every pass with the same value, so the result is the same as setting
            // it once. Without "OverallBackground", white is forced over any earlier color.
            if (checkedOptions.contains("OverallBackground".lowercase())) {
                overallcategbgcolor.setBackgroundColor(
                    Color.parseColor(
                        OverallBackgroundColor
                    )
                )
            } else {
                overallcategbgcolor.setBackgroundColor(
                    Color.parseColor(
                        "#FFFFFF"
                    )
                )
            }
            // The font is applied per block, after the text is set, so uppercase and plain labels
            // both get it.
            setGoogleFontFromSessionFont(categoryText, sessionFont)

            // Add the populated category block to the category layout
            categoryLayoutTemplate1.addView(categoryBlock)
        }
    }



    /**
     * Sets navbar icon visibility from the checked options for the template named by
     * headerTemplateName. Any template name not handled below returns without touching a view.
     */
    internal fun defaultsetlayoutnavbarChecked(
        checkOptionsAll: List<ComponentOptionsDetail>,
        headerTemplateName: String,

    ) {

        val checkedOptions =
            checkOptionsAll.map { it.optionName?.lowercase() ?: "" }
        // Dine In and Take away need the "Booking Type" application preference as well as the
        // checked option. Either one alone keeps the icon hidden.
        var dineinenable = ReceiptFlow()
            .isapplicationPreference(
                "Booking Type", "Dine In",
                applicationpreferenceData
            )
        var takeawayenable = ReceiptFlow()
            .isapplicationPreference(
                "Booking Type", "Take away",
                applicationpreferenceData
            )

// Navbar1 / Navbar2
        if (headerTemplateName.equals("Navbar1", ignoreCase = true) || headerTemplateName.equals(
                "Navbar2",
                ignoreCase = true
            )
        ) {
            addCustomer.visibility =
                if (checkedOptions.contains("addCustomer".lowercase())) View.VISIBLE else View.GONE
            search.visibility =
                if (checkedOptions.contains("search".lowercase())) View.VISIBLE else View.GONE

            holdicon.visibility =
                if (checkedOptions.contains("hold".lowercase())) View.VISIBLE else View.GONE
            reprint.visibility =
                if (checkedOptions.contains("reprint".lowercase())) View.VISIBLE else View.GONE
            quickadd.visibility =
                if (checkedOptions.contains("quickadd".lowercase())) View.VISIBLE else View.GONE

            dinein.visibility =
                if (dineinenable && checkedOptions.map { it.lowercase() }
                        .contains("dinein")) View.VISIBLE else View.GONE
            takeaway.visibility =
                if (takeawayenable && checkedOptions.map { it.lowercase() }
                        .contains("takeaway")) View.VISIBLE else View.GONE
            offer.visibility =
                if (checkedOptions.contains("offer".lowercase())) View.VISIBLE else View.GONE
            extracharge.visibility =
                if (checkedOptions.contains("extracharge".lowercase())) View.VISIBLE else View.GONE
        }
// Combo2Navbar1 / Combo1Navbar1
        else if (headerTemplateName.equals(
                "Combo2Navbar1",
                ignoreCase = true
            ) || headerTemplateName.equals(
                "Combo1Navbar1",
                ignoreCase = true
            )
        ) {
            // The combo templates never touch addCustomer, search or holdicon, so those views keep
            // whatever visibility they had before this call.
            reprint.visibility =
                if (checkedOptions.contains("reprint".lowercase())) View.VISIBLE else View.GONE
            quickadd.visibility =
                if (checkedOptions.contains("quickadd".lowercase())) View.VISIBLE else View.GONE

            dinein.visibility =
                if (dineinenable && checkedOptions.map { it.lowercase() }
                        .contains("dinein")) View.VISIBLE else View.GONE
            takeaway.visibility =
                if (takeawayenable && checkedOptions.map { it.lowercase() }
                        .contains("takeaway")) View.VISIBLE else View.GONE
            offer.visibility =
                if (checkedOptions.contains("offer".lowercase())) View.VISIBLE else View.GONE
            extracharge.visibility =
                if (checkedOptions.contains("extracharge".lowercase())) View.VISIBLE else View.GONE
            // Returning here means the combo templates skip everything after this if/else chain.
            return
        } else {
            return
        }

// Time and date display, only for Navbar1 / Navbar2
        if (headerTemplateName.equals("Navbar1", ignoreCase = true)) {
            timeStart.visibility =
                if (checkedOptions.contains("timestamp".lowercase())) View.VISIBLE else View.VISIBLE
            datemonth.visibility =
                if (checkedOptions.contains("datemonth".lowercase())) View.VISIBLE else View.VISIBLE
        } else {
            timeStart.visibility = View.GONE
            datemonth.visibility = View.GONE
        }
    }


    // Builds the billing summary preview for the given template and fills it with sample rows, colours and fonts.
    fun defaultsetlayoutbillingChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {


        // Sample rows. Row 0 is the header row, and the code styles index 0 as the header
        // throughout. Each row has nine entries: seven text columns, then the edit and delete
        // drawable ids at positions 7 and 8, which are later cast to Int. In row 1, Qty 5 at Rt
        // 100 gives Amt 500.
        val productData = listOf(
            listOf("S.No", "Item", "MRP","%", "Qty", "Rt", "Amt",R.drawable.edit, R.drawable.trash_can_delete),
            listOf("1", "Product 1", "100","1","5","100", "500",R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", "200","5","3","100", "740",R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5", "500","7","1","100", "900",R.drawable.edit, R.drawable.delete_vec))


        // Rows for the Billing2 preview only. This list has no header row, and prices carry a
        // rupee prefix. Billing2 reads only columns 1, 2, 4 and 6, plus the drawables at 7 and 8.
        val productDatacheck = listOf(
            listOf("1", "Product 1"," ₹ 100","1","5","100", "₹ 500",R.drawable.edit, R.drawable.delete_vec),
            listOf("2", "Product 3", " ₹ 200","5","3","100", " ₹ 740",R.drawable.edit, R.drawable.delete_vec),
            listOf("3", "Product 5","₹ 500","7","1","100", " ₹ 900",R.drawable.edit, R.drawable.delete_vec))



        // Clear the container first so that calling this again replaces the preview instead of
        // stacking a second copy. The two tracking lists are reset so they hold only the views
        // built in this call.
        summaryLayoutTemplate1.removeAllViews()
        summaryItemViews1.clear()
        billingItemViews1.clear()

        // Option names are lowercased so the contains checks below match regardless of case. A
        // null optionName becomes an empty string, which matches none of the keys.
        val selectedKeys = checked.map { it.optionName?.lowercase() ?: "" }

        if (componentName.equals("Billing1", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // added to the container once all rows are filled.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new1, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            // For Combo1 and Combo2 layouts, the in-template combochange strip is hidden. Hold,
            // add-customer and unpaid-bill then toggle the activity-level combo views instead of
            // this template's own ones.
            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            // One row view is added per sample row, in list order, so index 0 is always the
            // header.
            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val discount = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                // The item column is always shown; every other column depends on its option key.
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                // When no colour is configured, the header colour falls back to white and the
                // overall colour falls back to white as well.
                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                val textcolor = listOf(serialNo, item, mrp, discount, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {

                    // Only the header row takes the "background" colour. Color.parseColor needs a
                    // form it accepts, such as #RRGGBB; no catch surrounds this call.
                    if(index == 0){

                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))
                        // Contrast rule: text on a pure white header is black, and text on any
                        // other header colour is white. The string comparison means a value like
                        // #FFFFFFFF still gets white text.
                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                }else{
                    textcolor.forEach { it.setTextColor(Color.BLACK) }

                }

                if(selectedKeys.contains("overallbackground")){
                    // Only the row at index 2 takes the overall background colour. A colour string
                    // that cannot be parsed is logged and replaced with white.
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    // Without the option, row 2 is reset to white, so inflated rows never keep an
                    // older tint.
                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                discount.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)


                // The header icons are tinted black. Data rows use red for delete and
                // selectedGreen for edit. SRC_IN replaces the drawable's colour but keeps its
                // shape.
                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                itemContainer.addView(itemView)
            }



            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing2
        else if (componentName.equals("Billing2", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing2 uses its own summary layout and the itemcarddat2 row layout, and draws its
            // rows from productDatacheck.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new2, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }


            val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


            val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"

            // The Billing2 rows have no serial, discount or rate columns, and no per-column
            // visibility toggles.
            productDatacheck.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat2, itemContainer, false)
                summaryItemViews1.add(itemView)

                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)

                // Apply Google font from Session
                val textcolor = listOf(item, mrp,qty, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }


                // When "background" is selected, Billing2 leaves text colours as the row layout
                // defines them. Otherwise it forces black text.
                if (!selectedKeys.contains("background")) {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }

                if(selectedKeys.contains("overallbackground")){

                    // In Billing2, the overall colour goes to the row at index 1, while the reset
                    // to white in the else branch targets index 2.
                    if(index == 1){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{
                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }


                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                qty.text = rowData[4].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                // Both branches of these two choices pick the same colour, so every Billing2 row
                // is tinted red for delete and selectedGreen for edit.
                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.red else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.selectedGreen else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )


                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing3
        else if (componentName.equals("Billing3", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing3 follows the Billing1 flow, with its own summary layout and the shared
            // itemcarddata rows.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new3, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val discount = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,discount, qty, rate, amount)
                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {
                    if(index == 0){


                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }


                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }




                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                discount.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )



                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing4
        else if (componentName.equals("Billing4", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing4 also follows the Billing1 flow, with its own summary layout.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddata, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val discount = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,discount, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }


                if (selectedKeys.contains("background")) {

                    if(index == 0){

                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }

                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                discount.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )


                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing5
        else if (componentName.equals("Billing5", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            // Billing5 inflates the same summary layout as Billing4 but uses the itemcarddat5
            // rows, which add quantity +/- buttons.
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new4, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat5, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val discount = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val increQty = itemView.findViewById<ImageView>(R.id.increaseQuantity)
                val descreQty = itemView.findViewById<ImageView>(R.id.decreaseQuantity)

                val qtycheckLL = itemView.findViewById<LinearLayout>(R.id.qtylinear)

                // selectedKeys is already lowercase, so this list has the same contents.
                val originalList = selectedKeys.map { it.lowercase() }
                val listToString = "quantity".lowercase()

                // The whole quantity block, including its buttons, collapses when "quantity" is
                // not selected.
                qtycheckLL.visibility = if (originalList.contains("quantity")) View.VISIBLE else View.GONE

                // The header row never shows the quantity +/- buttons
                if (index == 0) {

                    increQty.visibility = View.GONE

                    descreQty.visibility = View.GONE

                } else {

                    // Data rows show the +/- buttons only when quantity is selected.
                    if (selectedKeys.contains(listToString)) {

                        increQty.visibility = View.VISIBLE

                        descreQty.visibility = View.VISIBLE

                    } else {

                        increQty.visibility = View.GONE

                        descreQty.visibility = View.GONE

                    }

                }


                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,discount, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }


                if (selectedKeys.contains("background")) {

                    if(index == 0){


                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {

                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }


                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        backgroundcolour.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                discount.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )


                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing6
        else if (componentName.equals("Billing6", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new6, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }




            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat6, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val discount = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                val editIcon = itemView.findViewById<ImageView>(R.id.edit)
                val deleteIcon = itemView.findViewById<ImageView>(R.id.delete)
                val deleteIcon3 = itemView.findViewById<LinearLayout>(R.id.deleteIcon)
                val editIcon3 = itemView.findViewById<LinearLayout>(R.id.editbtn)
                val backgroundcolour = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editIcon3.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteIcon3.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                // Billing6 falls back to #D9D9D9 instead of white for both colours. That grey is
                // not #FFFFFF, so a header using the fallback gets white text.
                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"


                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#D9D9D9"

                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                val textcolor = listOf(serialNo, item, mrp,discount, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {

                    if(index == 0){

                        backgroundcolour.setBackgroundColor(Color.parseColor(newColorcheck))
                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {
                    textcolor.forEach { it.setTextColor(Color.BLACK) }
                }

                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            backgroundcolour.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            backgroundcolour.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        // Billing6 resets row 2 to the same grey fallback instead of white.
                        backgroundcolour.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                discount.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()
                editIcon.setImageResource(rowData[7] as Int)
                deleteIcon.setImageResource(rowData[8] as Int)

                deleteIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.red
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                editIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        if (index == 0) R.color.black else R.color.selectedGreen
                    ),
                    PorterDuff.Mode.SRC_IN
                )

                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }
        //Billing7
        else if (componentName.equals("Billing7", ignoreCase = true)) {
            val inflater = LayoutInflater.from(this)
            val summaryLayout = inflater.inflate(R.layout.summarysetup_new7, summaryLayoutTemplate1, false)

            // Track the main layout view
            billingItemViews1.add(summaryLayout)

            val itemContainer = summaryLayout.findViewById<LinearLayout>(R.id.itemcontainar)
            val addCustomer = summaryLayout.findViewById<LinearLayout>(R.id.billingaddCustomer)
            val holdButton = summaryLayout.findViewById<LinearLayout>(R.id.btnhold_Cmn)
            val unpaidBill = summaryLayout.findViewById<ImageView>(R.id.handsym)
            // In Billing7, edit and delete are Buttons on the summary layout, not per-row icons.
            // The loop sets their visibility once per row, always to the same value.
            val editContainer = summaryLayout.findViewById<Button>(R.id.editbtnLL)
            val deleteContainer = summaryLayout.findViewById<Button>(R.id.deleteLL)

            val combochange = summaryLayout.findViewById<LinearLayout>(R.id.combochange)

            if(defaultlayoutdetails[0].equals("Combo1", ignoreCase = true) || defaultlayoutdetails[0].equals("Combo2", ignoreCase = true)){

                // Toggle views at runtime
                combochange.visibility = View.GONE

                btnholdcombo.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                billingaddCustomercombo.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidbillcombo.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }else{

                // Toggle views at runtime
                combochange.visibility = View.VISIBLE

                holdButton.visibility = if (selectedKeys.contains("hold")) View.VISIBLE else View.GONE

                addCustomer.visibility = if (selectedKeys.contains("addcustomer")) View.VISIBLE else View.GONE
                unpaidBill.visibility = if (selectedKeys.contains("unpaidbill")) View.VISIBLE else View.GONE

            }



            // Billing7 rows carry no icon images, so row entries 7 and 8 are never read here.
            productData.forEachIndexed { index, rowData ->
                val itemView = inflater.inflate(R.layout.itemcarddat7, itemContainer, false)
                summaryItemViews1.add(itemView)

                val serialNo = itemView.findViewById<TextView>(R.id.serialNo)
                val item = itemView.findViewById<TextView>(R.id.item)
                val mrp = itemView.findViewById<TextView>(R.id.mrp)
                val discount = itemView.findViewById<TextView>(R.id.discount)
                val qty = itemView.findViewById<TextView>(R.id.qty)
                val rate = itemView.findViewById<TextView>(R.id.rate)
                val amount = itemView.findViewById<TextView>(R.id.amount)
                // Both the header colour and the overall colour are applied to this row's
                // backgrounddesign container.
                val designbackground = itemView.findViewById<LinearLayout>(R.id.backgrounddesign)


                serialNo.visibility = if (selectedKeys.contains("sl.no")) View.VISIBLE else View.GONE
                item.visibility = View.VISIBLE
                mrp.visibility = if (selectedKeys.contains("mrp")) View.VISIBLE else View.GONE
                discount.visibility = if (selectedKeys.contains("discount")) View.VISIBLE else View.GONE
                qty.visibility = if (selectedKeys.contains("quantity")) View.VISIBLE else View.GONE
                rate.visibility = if (selectedKeys.contains("rate")) View.VISIBLE else View.GONE
                amount.visibility = if (selectedKeys.contains("amount")) View.VISIBLE else View.GONE
                editContainer.visibility = if (selectedKeys.contains("edit")) View.VISIBLE else View.GONE
                deleteContainer.visibility = if (selectedKeys.contains("delete")) View.VISIBLE else View.GONE

                val newColorcheck: String = defaultselectedbillingColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val newColorbg: String = defaultselectedbillingColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"


                val sessionFont: String = defaultselectedbillingFontRes.firstOrNull()?.sessionFont ?: "Roboto"


                // Apply Google font from Session
                val textcolor = listOf(serialNo, item, mrp,discount, qty, rate, amount)

                textcolor.forEach { textView ->
                    setGoogleFontFromSessionFont(textView, sessionFont)
                }

                if (selectedKeys.contains("background")) {

                    if(index == 0){


                        // As in the other templates, this header parse has no catch, so the
                        // configured colour must be one Color.parseColor accepts.
                        designbackground.setBackgroundColor(Color.parseColor(newColorcheck))

                        val targetColor = if (newColorcheck.equals("#FFFFFF", ignoreCase = true)) Color.BLACK else Color.WHITE
                        textcolor.forEach { it.setTextColor(targetColor) }

                    }else{

                        textcolor.forEach { it.setTextColor(Color.BLACK) }
                    }


                } else {
                    textcolor.forEach { it.setTextColor(Color.BLACK) }

                }


                if(selectedKeys.contains("overallbackground")){
                    if(index == 2){
                        try {
                            designbackground.setBackgroundColor(Color.parseColor(newColorbg))
                        } catch (e: IllegalArgumentException) {
                            Log.e("ColorError", "Invalid color code: $newColorbg"+e)
                            designbackground.setBackgroundColor(Color.WHITE)
                        }
                    }
                }else{

                    if(index == 2){
                        designbackground.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                }

                // Set data values
                serialNo.text = rowData[0].toString()
                item.text = rowData[1].toString()
                mrp.text = rowData[2].toString()
                discount.text = rowData[3].toString()
                qty.text = rowData[4].toString()
                rate.text = rowData[5].toString()
                amount.text = rowData[6].toString()

                itemContainer.addView(itemView)
            }
            summaryLayoutTemplate1.addView(summaryLayout)
        }


    }

    /**
     * Only the first element of each of these three lists is read. An empty list falls back to white
     * or Roboto.
     */


    // Fills cardLayoutTemplate1 with sample product cards styled by the checked options.
    fun defaultsetlayoutCardChecked(
        checked: List<ComponentOptionsDetail>,
        componentName: String
    ) {
        // Each entry is [name, stock count, price]. The card code reads indexes 0, 1 and 2, so
        // every entry needs at least three items.
        val productList = listOf(
            listOf("Product 1", "24", "₹ 190.0"),
            listOf("Product 2", "31", "₹ 20.0"),
            listOf("Product 3", "11", "₹ 80.0"),
            listOf("Product 4", "2", "₹ 150.0"),
            listOf("Product 5", "5", "₹ 130.0"),
            listOf("Product 6", "12", "₹ 560.0"),
            listOf("Product 7", "3", "₹ 500.0"),
        )
        // Option names are lowercased here, and each check below compares against a lowercased
        // literal, so matching ignores case. A null option name becomes "" and matches no option.
        val componentNames = checked.map { it.optionName?.lowercase() ?: "" }

        // Clearing first means each call replaces the sample cards rather than adding to them. A
        // componentName other than Card1, Card2 or Card3 leaves the layout empty.
        cardLayoutTemplate1.removeAllViews()
        // Card1, Card2 and Card3 share the same styling steps. They differ only in the layout
        // inflated, Card2's image direction, and Card3 colouring a LinearLayout instead of a
        // CardView.
        if (componentName.equals("Card1", true)) {

            // Add each product in a CardView
            productList.forEach { item ->
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.card1setup, cardLayoutTemplate1, false)
                val cardName = cardView.findViewById<TextView>(R.id.itemName)
                val stock = cardView.findViewById<TextView>(R.id.count_txt)
                val amount = cardView.findViewById<TextView>(R.id.amtTxt)
                val cardparent = cardView.findViewById<CardView>(R.id.cardparent)
                val bgcolor = cardView.findViewById<CardView>(R.id.cardView)
                // Color.parseColor below throws IllegalArgumentException for a string it cannot
                // parse, so these colour values must be in a form it accepts, such as "#RRGGBB".
                val colorBg =
                    defaultselectedcardColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val overallbgcolor =
                    defaultselectedcardColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val font = defaultselectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // 0.2 is in pixels, which leaves the corners nearly square when EdgeCurve is not
                // chosen.
                var radius = 0.2f // default

                val radiusDp = 10

                if (componentNames.contains("EdgeCurve".lowercase())) {
                    // This converts dp to pixels. For example, 10 dp at density 2.75 gives 27.5
                    // px.
                    radius = radiusDp * resources.displayMetrics.density
                }

                // The stock text is set even when the view is hidden below, so it is ready if
                // StockCount is turned on later.
                stock.text = item[1]
                cardparent.radius = radius
                stock.visibility =
                    if (componentNames.contains("stockcount".lowercase())) View.VISIBLE else View.GONE
                amount.visibility =
                    if (componentNames.contains("Price".lowercase())) View.VISIBLE else View.GONE


                // The combined TextCapitalize plus Background case must come first. Otherwise
                // either single-option branch would match and drop the other style.
                when {
                    componentNames.contains("TextCapitalize".lowercase()) && componentNames.contains(
                        "Background".lowercase()
                    ) -> {
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        cardName.text = item[0].uppercase()
                        amount.text = item[2]
                        // Only the exact string "#FFFFFF" (any case) keeps black text. Every other
                        // background value, including "#FFF", gets white text.
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    componentNames.contains("TextCapitalize".lowercase()) -> {
                        amount.text = item[2]
                        cardName.text = item[0].uppercase()
                        // Without Background the card keeps the colour from its layout, so the
                        // text is always black.
                        cardName.setTextColor(Color.BLACK)
                    }

                    componentNames.contains("Background".lowercase()) -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    else -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                // This runs once per product but always sets the same colour, so the outer
                // background ends up the same whatever the number of products.
                if (componentNames.contains("OverallBackground".lowercase())) {
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbgcolor))
                } else {
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }



                // The font is applied only to the name text, not to the stock or price text.
                setGoogleFontFromSessionFont(cardName,font)


                // The view was inflated with attachToRoot false, so it gets the parent's layout
                // params without being attached twice. It is added only here.
                cardLayoutTemplate1.addView(cardView)
            }

        }else if (componentName.equals("Card2", true)) {

            // Add each product in a CardView
            productList.forEach { item ->
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.card2setup, cardLayoutTemplate1, false)
                val cardName = cardView.findViewById<TextView>(R.id.itemName)
                val stock = cardView.findViewById<TextView>(R.id.count_txt)
                val amount = cardView.findViewById<TextView>(R.id.amtTxt)
                val cardparent = cardView.findViewById<CardView>(R.id.cardparent)
                val bgcolor = cardView.findViewById<CardView>(R.id.cardView)
                val flexboxLayout = cardView.findViewById<FlexboxLayout>(R.id.flexboxLayout)
                val colorBg =
                    defaultselectedcardColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val overallbgcolor =
                    defaultselectedcardColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val font = defaultselectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                // The first matching pair wins when several Image* options are checked. Without
                // SmallImage, or with no direction option, the direction from card2setup stays as
                // it is.
                when {
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageLeft".lowercase())
                         -> flexboxLayout.flexDirection = FlexDirection.ROW_REVERSE
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageRight".lowercase()) ->  flexboxLayout.flexDirection = FlexDirection.ROW
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageUp".lowercase()) ->  flexboxLayout.flexDirection = FlexDirection.COLUMN_REVERSE
                    componentNames.contains("SmallImage".lowercase()) && componentNames.contains("ImageDown".lowercase()) ->  flexboxLayout.flexDirection = FlexDirection.COLUMN
                }


                var radius = 0.2f // default

                val radiusDp = 10

                if (componentNames.contains("EdgeCurve".lowercase())) {
                    radius = radiusDp * resources.displayMetrics.density
                }

                stock.text = item[1]
                cardparent.radius = radius
                stock.visibility =
                    if (componentNames.contains("stockcount".lowercase())) View.VISIBLE else View.GONE
                amount.visibility =
                    if (componentNames.contains("Price".lowercase())) View.VISIBLE else View.GONE


                // The order matters as in Card1: the combined case must be tested before the
                // single-option cases.
                when {
                    componentNames.contains("TextCapitalize".lowercase()) && componentNames.contains(
                        "Background".lowercase()
                    ) -> {
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        cardName.text = item[0].uppercase()
                        amount.text = item[2]
                        // Only the exact "#FFFFFF" keeps black text. Any other value gets white
                        // text.
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    componentNames.contains("TextCapitalize".lowercase()) -> {
                        amount.text = item[2]
                        cardName.text = item[0].uppercase()
                        cardName.setTextColor(Color.BLACK)
                    }

                    componentNames.contains("Background".lowercase()) -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    else -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        cardName.setTextColor(Color.BLACK)
                    }
                }

                if (componentNames.contains("OverallBackground".lowercase())) {
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbgcolor))
                } else {
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

                setGoogleFontFromSessionFont(cardName,font)

                 cardLayoutTemplate1.addView(cardView)
            }

        }else if (componentName.equals("Card3", true)) {

            // Add each product in a CardView
            productList.forEach { item ->
                val cardView = LayoutInflater.from(this)
                    .inflate(R.layout.card3setup, cardLayoutTemplate1, false)
                val cardName = cardView.findViewById<TextView>(R.id.itemName)
                val stock = cardView.findViewById<TextView>(R.id.count_txt)
                val amount = cardView.findViewById<TextView>(R.id.amtTxt)
                val cardparent = cardView.findViewById<CardView>(R.id.cardparent)
                // In Card3 the colour goes on a LinearLayout inside the card, not on the CardView,
                // so the rounded corners come from cardparent alone.
                val bgcolor = cardView.findViewById<LinearLayout>(R.id.bgColor)

                val colorBg =
                    defaultselectedcardColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val overallbgcolor =
                    defaultselectedcardColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"
                val font = defaultselectedcardFontRes.firstOrNull()?.sessionFont ?: "Roboto"

                var radius = 0.2f // default

                val radiusDp = 10

                if (componentNames.contains("EdgeCurve".lowercase())) {
                    radius = radiusDp * resources.displayMetrics.density
                }

                stock.text = item[1]
                cardparent.radius = radius
                stock.visibility =
                    if (componentNames.contains("stockcount".lowercase())) View.VISIBLE else View.GONE
                amount.visibility =
                    if (componentNames.contains("Price".lowercase())) View.VISIBLE else View.GONE


                // The order matters as in Card1: the combined case must be tested before the
                // single-option cases.
                when {
                    componentNames.contains("TextCapitalize".lowercase()) && componentNames.contains(
                        "Background".lowercase()
                    ) -> {
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        cardName.text = item[0].uppercase()
                        amount.text = item[2]
                        // Only the exact "#FFFFFF" keeps black text. Any other value gets white
                        // text.
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    componentNames.contains("TextCapitalize".lowercase()) -> {
                        amount.text = item[2]
                        cardName.text = item[0].uppercase()
                        cardName.setTextColor(Color.BLACK)
                    }

                    componentNames.contains("Background".lowercase()) -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        bgcolor.setBackgroundColor(Color.parseColor(colorBg))
                        if (colorBg.equals("#FFFFFF", ignoreCase = true))
                            cardName.setTextColor(Color.BLACK) else cardName.setTextColor(Color.WHITE)
                    }

                    else -> {
                        cardName.text = item[0]
                        amount.text = item[2]
                        cardName.setTextColor(Color.BLACK)
                    }

                }


                // The same outer colour is set on every iteration. Skipping OverallBackground
                // resets it to white, so an earlier choice does not carry over.
                if (componentNames.contains("OverallBackground".lowercase())) {
                    overallcardbg.setBackgroundColor(Color.parseColor(overallbgcolor))
                } else {
                    overallcardbg.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }

                setGoogleFontFromSessionFont(cardName,font)

                cardLayoutTemplate1.addView(cardView)
            }

        }
    }

    /**
     * Screen for picking a sales layout: "Default" shows a pageable template list, any other status
     * shows the editable layout panes instead.
     */

    private lateinit var llProductView: LinearLayout
    private lateinit var llInventoryView: LinearLayout
    private lateinit var llOrderView: LinearLayout
    private lateinit var tvProductView: TextView
    private lateinit var tvInventoryView: TextView
    private lateinit var tvOrderView: TextView
    private lateinit var defaultlayoutTemplate : LinearLayout
    var selectedfontResponseList : List<SetUpFontResponse> = ArrayList()
    var selectedGlobalColorBgResponseList : List<SetupColorResponse> = ArrayList()
    var selectedGlobalColorResponseList : List<SetupColorResponse> = ArrayList()

    var selectedsubcatFontResponseList : List<SetUpFontResponse> = ArrayList()
    var selectedsubcatColorBgResponseList : List<SetupColorResponse> = ArrayList()
    var selectedsubcatColorResponseList : List<SetupColorResponse> = ArrayList()

    internal fun defaultsetlayoutsubcategoryChecked(checked: List<ComponentOptionsDetail>,componentName : String) {

        Log.e("componentName","Invalid color code: $componentName")

        val subcategoryList = listOf(
            "SubCategory 1",
            "SubCategory 2",
            "SubCategory 3",
            "SubCategory 4",
            "SubCategory 5",
            "SubCategory 6",
            "SubCategory 7"
        )

        // Option names are lowercased once so every later check is case-insensitive; a null option
        // name becomes an empty string and matches nothing.
        val checkedLower = checked.map { it.optionName?.lowercase() ?: "" }
        // Cleared first so repeated calls replace the seven rows instead of appending another
        // seven.
        subcategoryLayoutTemplate1.removeAllViews()
        subcategoryList.forEach { sub ->
            val subcategoryLayouts =
                LayoutInflater.from(this)
                    .inflate(R.layout.sub_category_api_1, subcategoryLayoutTemplate1, false)
            val subCategoryName = subcategoryLayouts.findViewById<TextView>(R.id.Sub_txt_categ)
            val subCategoryBg = subcategoryLayouts.findViewById<LinearLayout>(R.id.subCategoryBg)


            // Only the first entry of each selection list is used; with an empty list the row
            // falls back to white and the font to Roboto.
            val backgroundColor = defaultselectedsubcatColorRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

            val overallbg = defaultselectedsubcatColorBgRes.firstOrNull()?.backgroundColor ?: "#FFFFFF"

            val sessionFont = defaultselectedsubcatFontRes.firstOrNull()?.sessionFont ?: "Roboto"

            // Four combinations: TextCapitalize picks upper or original case, Background decides
            // whether the row colour is applied.
            if (checkedLower.contains("TextCapitalize".lowercase())) {
                // Capitalization Enabled
                if (checkedLower.contains("Background".lowercase())) {
                    // Background Visible
                    subCategoryBg.setBackgroundColor(Color.parseColor(backgroundColor))
                    subCategoryName.text = sub.uppercase()

                    // Text turns white only when the background differs from exactly "#FFFFFF" in
                    // any letter case; "#FFF" or "#ffffff00" still count as non-white and get
                    // white text.
                    if (backgroundColor.equals("#FFFFFF",ignoreCase = true)){
                        subCategoryName.setTextColor(Color.BLACK)
                    } else {
                        subCategoryName.setTextColor(Color.WHITE)
                    }

                } else {
                    // Background Hidden
                    subCategoryName.text = sub.uppercase()
                    subCategoryName.setTextColor(Color.BLACK)

                }
            } else {

                if (checkedLower.contains("Background".lowercase())) {
                    subCategoryName.text = sub
                    subCategoryBg.setBackgroundColor(Color.parseColor(backgroundColor))

                    if (backgroundColor.equals("#FFFFFF",ignoreCase = true)){
                        subCategoryName.setTextColor(Color.BLACK)
                    } else {
                        subCategoryName.setTextColor(Color.WHITE)

                    }
                } else {
                    subCategoryName.text = sub
                    subCategoryName.setTextColor(Color.BLACK)
                }
            }


            // This sets the shared container, not the row, so it is repeated for every row with
            // the same result.
            if (checkedLower.contains("OverallBackground".lowercase())) {
                // Color.parseColor throws IllegalArgumentException on a malformed colour string,
                // which would abort building the remaining rows.
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor(overallbg))
            } else {
                overallSubCatbgcolor.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }

            setGoogleFontFromSessionFont(subCategoryName,sessionFont)

            subcategoryLayoutTemplate1.addView(subcategoryLayouts)
        }

    }

    private fun updateProductViewStyles(selected: TextView, notselected1: TextView, updateStatus: String) {


        selected.setBackgroundResource(R.drawable.clicked_report_bg_6dp)
        selected.backgroundTintList = ContextCompat.getColorStateList(this, R.color.grey)
        selected.setTextColor(ContextCompat.getColor(this, R.color.white))

        notselected1.setBackgroundResource(android.R.color.transparent)
        notselected1.backgroundTintList = ContextCompat.getColorStateList(this, android.R.color.transparent)
        notselected1.setTextColor(ContextCompat.getColor(this, R.color.black))


        // Any status other than "Default" (case-insensitive) is treated as update mode.
        val isDefaultSelected = updateStatus.equals("Default", ignoreCase = true)

        // The two modes are mutually exclusive: Default shows the pager and save button, otherwise
        // the add/left panes and update button.
        addLayout.visibility =  if (isDefaultSelected) View.GONE else View.VISIBLE
        leftParent.visibility =  if (isDefaultSelected) View.GONE else View.VISIBLE
        savesalessetup.visibility = if (isDefaultSelected) View.VISIBLE else View.GONE
        parentviewpage.visibility = if (isDefaultSelected) View.VISIBLE else View.GONE
        updateSaleSetUp.visibility = if (isDefaultSelected) View.GONE else View.VISIBLE


        // Pager listeners are wired only in Default mode; each call in this mode registers one
        // more page-change callback.
        if (isDefaultSelected) {

            btnNext.setOnClickListener {
                // Guards keep currentPage within 0..size-1, so the pager is never asked for a page
                // past the end.
                if (layoutDataList.isNotEmpty() && currentPage < layoutDataList.size - 1) {
                    currentPage++
                    viewPager.setCurrentItem(currentPage, true)


                    val selectedItem = layoutDataList.getOrNull(currentPage)
                    // selectedlayoutDataList holds at most the one layout currently shown.
                    selectedlayoutDataList.clear()

                    if (selectedItem != null) {

                        selectedlayoutDataList.add(selectedItem)
                    }
                }
            }
            btnPrevious.setOnClickListener {
                if (layoutDataList.isNotEmpty() && currentPage > 0) {
                    currentPage--
                    viewPager.setCurrentItem(currentPage, true)

                    selectedlayoutDataList.clear()
                    val selectedItem = layoutDataList.getOrNull(currentPage)

                    if (selectedItem != null) {
                        selectedlayoutDataList.add(selectedItem)
                    }

                }
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Swipes update currentPage too, keeping it in step with the arrow buttons.
                    currentPage = position
                    updateButtonVisibility()


                    selectedlayoutDataList.clear()
                    val selectedItem = layoutDataList.getOrNull(position)
                    // The list was just cleared, so the contains check never rejects an item here.
                    if (selectedItem != null && !selectedlayoutDataList.contains(selectedItem)) {
                        selectedlayoutDataList.add(selectedItem)
                    }
                }
            })

            updateButtonVisibility()
        }

    }

    /**
     * With an empty layoutDataList size-1 is -1, so currentPage 0 never matches and Next stays
     * visible while Previous is hidden.
     */
    fun updateButtonVisibility() {
        btnPrevious.visibility = if (currentPage == 0) View.GONE else View.VISIBLE
        btnNext.visibility = if (currentPage == layoutDataList.size - 1) View.GONE else View.VISIBLE
    }

    /**
     * Screen for setting up how the sales screen looks, section by section: layout, navbar, category,
     * subcategory, card, billing and overall background. Each section has its own group of views
     * declared below.
     */

    /**
     * Binds every view property to its id in the current content view. It must run after the
     * layout is set, and before any of these lateinit properties are read. Reading one that was
     * never assigned throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        backClick = findViewById(R.id.backClick)
        customizedText = findViewById(R.id.customizedText)
        defaultText = findViewById(R.id.defaultText)
        parentLayout = findViewById(R.id.parentLayout)
        layoutAuto = findViewById(R.id.layoutAuto)
        navabarAuto = findViewById(R.id.navabarAuto)
        parentNavbar = findViewById(R.id.parentNavbar)
        categoryAuto = findViewById(R.id.categoryAuto)
        parentCategory = findViewById(R.id.parentCategory)
        parentCard = findViewById(R.id.parentCard)
        cardAuto = findViewById(R.id.cardAuto)
        parentBilling = findViewById(R.id.parentBilling)
        billingAuto = findViewById(R.id.billingAuto)
        overallbgCheckbox = findViewById(R.id.overallbgCheckbox)
        overallBg = findViewById(R.id.overallBg)
        addoverallbglayout = findViewById(R.id.addoverallbglayout)
        parentoverallbg = findViewById(R.id.parentoverallbg)
        layoutTop = findViewById(R.id.layoutTop)
        navbarTop = findViewById(R.id.navbarTop)
        categoryTop = findViewById(R.id.categoryTop)
        subcatTop = findViewById(R.id.subcatTop)
        cardTop = findViewById(R.id.cardTop)
        billingTop = findViewById(R.id.billingTop)
        overallBgTop = findViewById(R.id.overallBgTop)
        setupFullScreen = findViewById(R.id.setupFullScreen)
        subcatAuto = findViewById(R.id.subcatAuto)
        parentSubcat = findViewById(R.id.parentSubcat)
        savesalessetup = findViewById(R.id.savesalessetup)
        btnNext = findViewById(R.id.btnNext)
        btnPrevious = findViewById(R.id.btnPrevious)
        parentviewpage = findViewById(R.id.parentviewpage)
        updateSaleSetUp = findViewById(R.id.updateSaleSetUp)
        addLayout = findViewById(R.id.addLayout)
        leftParent = findViewById(R.id.leftParent)
        defaultaddLayout = findViewById(R.id.defaultaddLayout)
        viewPager = findViewById(R.id.viewPager)
        navbarLayout = findViewById(R.id.navbarLayout)
        navbarSelectTxt = findViewById(R.id.navbarSelectTxt)
        navabarCheckboxFlex = findViewById(R.id.navabarCheckboxFlex)
        categoryLayout = findViewById(R.id.categoryLayout)
        catselectedTxt = findViewById(R.id.catselectedTxt)
        catCheckboxFlex = findViewById(R.id.catCheckboxFlex)
        catsetupFullScreen = findViewById(R.id.catsetupFullScreen)
        catFontMain = findViewById(R.id.catFontMain)
        catFontParent = findViewById(R.id.catFontParent)
        catFontAuto = findViewById(R.id.catFontAuto)
        catFontAdd = findViewById(R.id.catFontAdd)
        catbgMain = findViewById(R.id.catbgMain)
        catbgParent = findViewById(R.id.catbgParent)
        catbgAuto = findViewById(R.id.catbgAuto)
        catbgAdd = findViewById(R.id.catbgAdd)
        catoverallbgMain = findViewById(R.id.catoverallbgMain)
        catoverallbgparent = findViewById(R.id.catoverallbgparent)
        catoverallbgAuto = findViewById(R.id.catoverallbgAuto)
        catoverallbgAdd = findViewById(R.id.catoverallbgAdd)
        subcatLayout = findViewById(R.id.subcatLayout)
        subcatselectedTxt = findViewById(R.id.subcatselectedTxt)
        subcatCheckboxFlex = findViewById(R.id.subcatCheckboxFlex)
        subcatsetupFullScreen = findViewById(R.id.subcatsetupFullScreen)
        subcatFontMain = findViewById(R.id.subcatFontMain)
        subcatFontParent = findViewById(R.id.subcatFontParent)
        subcatFontAuto = findViewById(R.id.subcatFontAuto)
        subcatFontAdd = findViewById(R.id.subcatFontAdd)
        subcatbgMain = findViewById(R.id.subcatbgMain)
        subcatbgparent = findViewById(R.id.subcatbgparent)
        subcatbgAuto = findViewById(R.id.subcatbgAuto)
        subcatbgAdd = findViewById(R.id.subcatbgAdd)
        subcatoverallbgMain = findViewById(R.id.subcatoverallbgMain)
        subcatoverallbgParent = findViewById(R.id.subcatoverallbgParent)
        subcatoverallbgAuto = findViewById(R.id.subcatoverallbgAuto)
        subcatoverallbgAdd = findViewById(R.id.subcatoverallbgAdd)
        cardLayout = findViewById(R.id.cardLayout)
        cardselectedTxt = findViewById(R.id.cardselectedTxt)
        cardCheckboxFlex = findViewById(R.id.cardCheckboxFlex)
        cardsetupFullScreen = findViewById(R.id.cardsetupFullScreen)
        cardFontMain = findViewById(R.id.cardFontMain)
        cardFontParent = findViewById(R.id.cardFontParent)
        cardFontAuto = findViewById(R.id.cardFontAuto)
        cardFontAdd = findViewById(R.id.cardFontAdd)
        cardbgMain = findViewById(R.id.cardbgMain)
        cardbgparent = findViewById(R.id.cardbgparent)
        cardbgAuto = findViewById(R.id.cardbgAuto)
        cardbgAdd = findViewById(R.id.cardbgAdd)
        cardoverallbgMain = findViewById(R.id.cardoverallbgMain)
        cardoverallbgParent = findViewById(R.id.cardoverallbgParent)
        cardoverallbgAuto = findViewById(R.id.cardoverallbgAuto)
        cardoverallbgAdd = findViewById(R.id.cardoverallbgAdd)
        billingLayout = findViewById(R.id.billingLayout)
        billingselectedTxt = findViewById(R.id.billingselectedTxt)
        billingCheckboxFlex = findViewById(R.id.billingCheckboxFlex)
        billingsetupFullScreen = findViewById(R.id.billingsetupFullScreen)
        billFontMain = findViewById(R.id.billFontMain)
        billFontParent = findViewById(R.id.billFontParent)
        billFontAuto = findViewById(R.id.billFontAuto)
        billFontAdd = findViewById(R.id.billFontAdd)
        billbgMain = findViewById(R.id.billbgMain)
        billbgParent = findViewById(R.id.billbgParent)
        billbgAuto = findViewById(R.id.billbgAuto)
        billbgAdd = findViewById(R.id.billbgAdd)
        billoverallbgMain = findViewById(R.id.billoverallbgMain)
        billoverallbgParent = findViewById(R.id.billoverallbgParent)
        billoverallbgAuto = findViewById(R.id.billoverallbgAuto)
        billoverallbgAdd = findViewById(R.id.billoverallbgAdd)
    }

    /**
     * Loads the session values from the shared preferences file named by
     * CommonConstatnts.POZO_RETAIL. A missing key is not an error. Ids fall back to 0 and strings
     * to "", so callers cannot tell an unset value from a stored 0 or "".
     */
    private fun getPrefAndIntent() {
        getAllGlobalValues = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        appId = getAllGlobalValues.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        compId = getAllGlobalValues.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        userId = getAllGlobalValues.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        branchId = getAllGlobalValues.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        // toString() and the ?: "" used below both end with "" when the key is absent, because ""
        // is passed as the default.
        userTypeName = getAllGlobalValues.getString(CommonConstatnts.USER_TYPE, "").toString()
        mobilenum = getAllGlobalValues.getString(CommonConstatnts.MOBILE_NUMBER_GLOBAL, "").toString()
        appNameGlobal = getAllGlobalValues.getString(CommonConstatnts.APP_NAME_GLOBAL, "") ?: ""
        compNameGlobal = getAllGlobalValues.getString(CommonConstatnts.CompName_GLOBAL, "") ?: ""
        branchNameGlobal = getAllGlobalValues.getString(CommonConstatnts.BranchName_GLOBAL, "") ?: ""
        // Writes the ids and names to the debug log under the tag "NewSalessetup", even though
        // this method is not onCreate.
        Log.d("NewSalessetup", "onCreate: $appId $compId $branchId $appNameGlobal $compNameGlobal $branchNameGlobal")
    }

    /**
     * The superclass handles the back press first, and then the dashboard is started. No intent
     * flags are set, so every back press launches a new DashBoardReport instance.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The intent carries no extras, so the dashboard gets no state from this screen and must
        // read its own preferences.
        val intent = Intent(this, DashBoardReport::class.java)
        startActivity(intent)
    }

    /**
     * Suppresses the lint warning about an inner AsyncTask holding its outer activity. The
     * activity stays reachable until the task has finished, even after the screen is closed.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class LoadGoogleFontsTask : AsyncTask<Void, Void, Set<String>>() {
        /**
         * Runs off the main thread, so nothing called from here may touch views. Whatever set
         * fetchGoogleFonts returns is handed unchanged to onPostExecute.
         */
        override fun doInBackground(vararg voids: Void?): Set<String> {
            return fetchGoogleFonts()
        }
        /**
         * Runs on the main thread, so googleFonts is only reassigned there. Code on the main
         * thread therefore never sees it change partway through its own work.
         */
        override fun onPostExecute(fonts: Set<String>) {
            // Replaces the previous set rather than merging into it. If two tasks run, the one
            // that finishes last decides the value.
            googleFonts = fonts
            Log.d("googleFonts", "onPostExecute: $googleFonts")
        }
    }
}
