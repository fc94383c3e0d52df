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

class SalessetupNew : AppCompatActivity() {
    private var compNameGlobal: String = ""
    private var appNameGlobal: String = ""
    private var branchNameGlobal: String = ""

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
    lateinit var layoutAuto: AutoCompleteTextView
    lateinit var catbgParent: TextInputLayout
    lateinit var subcatbgAuto: AutoCompleteTextView
    lateinit var catbgAuto: AutoCompleteTextView
    lateinit var navabarAuto: AutoCompleteTextView
    lateinit var categoryAuto: AutoCompleteTextView
    lateinit var subcatAuto: AutoCompleteTextView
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
    private lateinit var billingCheckboxFlex: FlexboxLayout
    private lateinit var navabarCheckboxFlex: FlexboxLayout
    private lateinit var cardLayoutTemplate: FlexboxLayout
    private lateinit var cardLayoutTemplate1: FlexboxLayout
    private lateinit var subcatLayout: LinearLayout
    private lateinit var navbarLayout: LinearLayout
    private lateinit var categoryLayout: LinearLayout
    private lateinit var cardLayout: LinearLayout
    private lateinit var billingLayout: LinearLayout
    private lateinit var subcategoryLayoutTemplate: LinearLayout
    private lateinit var subcategoryLayoutTemplate1: LinearLayout
    private lateinit var categoryLayoutTemplate: LinearLayout
    private lateinit var categoryLayoutTemplate1: LinearLayout
    private lateinit var summaryLayoutTemplate: LinearLayout
    private lateinit var summaryLayoutTemplate1: LinearLayout
    private lateinit var layoutTop: LinearLayout
    private lateinit var setupFullScreen: FlexboxLayout
    private lateinit var navbarTop: LinearLayout
    private lateinit var categoryTop: LinearLayout
    private lateinit var subcatTop: LinearLayout
    private lateinit var cardTop: LinearLayout
    private lateinit var billingTop: LinearLayout
    lateinit var defaultaddLayout: LinearLayout
    lateinit var addLayout: LinearLayout
    lateinit var childLayout: View
    private lateinit var cardselectedTxt: TextView
    private lateinit var catselectedTxt: TextView
    private lateinit var subcatselectedTxt: TextView
    private lateinit var navbarSelectTxt: TextView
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
    private lateinit var overallBgTop: LinearLayout
    private lateinit var btnPrevious: ImageView
    private lateinit var btnNext: ImageView
    private lateinit var addoverallbglayout: LinearLayout
    lateinit var billFontAuto: AutoCompleteTextView
    lateinit var billFontParent: TextInputLayout
    lateinit var billoverallbgAuto: AutoCompleteTextView
    var subcatFontRes: List<SetUpFontResponse> = ArrayList()
    var cardFontRes: List<SetUpFontResponse> = ArrayList()
    var billingFontRes: List<SetUpFontResponse> = ArrayList()
    var selectedcatFontRes: List<SetUpFontResponse> = ArrayList()
    var selectedsubcatFontRes: List<SetUpFontResponse> = ArrayList()
    var selectedcardFontRes: List<SetUpFontResponse> = ArrayList()
    var selectedbillingFontRes: List<SetUpFontResponse> = ArrayList()

    var catColorRes: List<SetupColorResponse> = ArrayList()
    var subcatColorRes: List<SetupColorResponse> = ArrayList()
    var cardColorRes: List<SetupColorResponse> = ArrayList()
    var billingColorRes: List<SetupColorResponse> = ArrayList()
    var selectedcatColorRes: List<SetupColorResponse> = ArrayList()
    var selectedsubcatColorRes: List<SetupColorResponse> = ArrayList()
    var selectedcardColorRes: List<SetupColorResponse> = ArrayList()
    var selectedbillingColorRes: List<SetupColorResponse> = ArrayList()

    var layoutColorBgRes: List<SetupColorResponse> = ArrayList()
    var catColorBgRes: List<SetupColorResponse> = ArrayList()
    var subcatColorBgRes: List<SetupColorResponse> = ArrayList()
    var cardColorBgRes: List<SetupColorResponse> = ArrayList()
    var billingColorBgRes: List<SetupColorResponse> = ArrayList()
    var selectedlayoutColorBgRes: List<SetupColorResponse> = ArrayList()
    var selectedcatColorBgRes: List<SetupColorResponse> = ArrayList()
    var selectedsubcatColorBgRes: List<SetupColorResponse> = ArrayList()
    var selectedcardColorBgRes: List<SetupColorResponse> = ArrayList()
    var selectedbillingColorBgRes: List<SetupColorResponse> = ArrayList()
    private var googleFonts: Set<String> = HashSet()
    /**
     * This is the starting overall font background colour, black written as a hex string.
     */
    private var overallFontBgColor = "#000000"
    var appId = 0
    var compId = 0
    var branchId = 0
    private var userId = 0
    var screenWidthDp = 0f

    /**
     * This is the list of layout entries shown by the pager, and it is kept separate from
     * selectedlayoutDataList.
     */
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
     */
    var updateStatus = "Customized"
    var checkDetails = ""
    val selectedlayoutDataList = mutableListOf<LayoutDataHolder>()
    private val summaryItemViews = mutableListOf<View>()
    private val billingItemViews = mutableListOf<View>()
    private var componentDetails: List<FieldDetail> = ArrayList()

    private var layoutdetails: List<String> = ArrayList()
    private var navbardetails: List<String> = ArrayList()
    private var categorydetails: List<String> = ArrayList()
    private var subcatdetails: List<String> = ArrayList()
    private var carddetails: List<String> = ArrayList()
    private var billingdetails: List<String> = ArrayList()
    var defaultselectedcatFontRes: List<SetUpFontResponse> = ArrayList()
    var defaultselectedsubcatFontRes: List<SetUpFontResponse> = ArrayList()
    var defaultselectedcardFontRes: List<SetUpFontResponse> = ArrayList()
    var defaultselectedbillingFontRes: List<SetUpFontResponse> = ArrayList()
    var defaultselectedlayoutColorBgRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedcatColorBgRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedsubcatColorBgRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedcardColorBgRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedbillingColorBgRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedcatColorRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedsubcatColorRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedcardColorRes: List<SetupColorResponse> = ArrayList()
    var defaultselectedbillingColorRes: List<SetupColorResponse> = ArrayList()


    private val summaryItemViews1 = mutableListOf<View>()


    private val billingItemViews1 = mutableListOf<View>()


    var defaultlayoutdetails: List<String> = ArrayList()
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
     */
    private var originalLayoutRes: List<SetUpSpinResponse> = ArrayList()
    private var originalNavbarRes: List<SetUpSpinResponse> = ArrayList()
    private var originalCategoryRes: List<SetUpSpinResponse> = ArrayList()
    private var originalSubCategoryRes: List<SetUpSpinResponse> = ArrayList()
    private var originalCardRes: List<SetUpSpinResponse> = ArrayList()
    private var originalBillingRes: List<SetUpSpinResponse> = ArrayList()
    var defaultoriginalNavbarRes: List<SetUpSpinResponse> = ArrayList()
    var defaultoriginalNavbarRes1: List<SetUpSpinResponse> = ArrayList()
    var defaultoriginalNavbarRes2: List<SetUpSpinResponse> = ArrayList()
    var billingChecked = mutableListOf<ComponentOptionsDetail>()
    var cardChecked = mutableListOf<ComponentOptionsDetail>()
    var subcatChecked = mutableListOf<ComponentOptionsDetail>()
    var categoryChecked = mutableListOf<ComponentOptionsDetail>()
    var navbarChecked = mutableListOf<ComponentOptionsDetail>()
    var catFontRes: List<SetUpFontResponse> = ArrayList()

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


}
