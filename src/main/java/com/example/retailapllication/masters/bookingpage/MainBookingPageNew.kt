package com.example.retailapllication.masters.bookingpage

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.BookingOthersCardAdapter
import com.example.retailapllication.adapters.BookingOthersCategoryAdapter
import com.example.retailapllication.adapters.CardAdapter2New
import com.example.retailapllication.adapters.CardDraggerAdapt
import com.example.retailapllication.adapters.CategoryAdapter2
import com.example.retailapllication.adapters.CategoryDraggerAdapt
import com.example.retailapllication.adapters.ComboProductAdapter
import com.example.retailapllication.adapters.DineInReOrderSummary
import com.example.retailapllication.adapters.DineInTableLevelAdapter
import com.example.retailapllication.adapters.ParkingAdapter
import com.example.retailapllication.adapters.ProductEstimateAdapterNew
import com.example.retailapllication.adapters.QuantityPriceChangeAdapter
import com.example.retailapllication.adapters.SubCategAdapter
import com.example.retailapllication.adapters.SubCategoryDraggerAdapt
import com.example.retailapllication.adapters.SummarySelectedAdapter
import com.example.retailapllication.adapters.SummarySelectedAdapterDineIn
import com.example.retailapllication.adapters.SummaryWeightSelect
import com.example.retailapllication.adapters.TakeawayReOrderSummary
import com.example.retailapllication.adapters.UnpaidAdapter
import com.example.retailapllication.adapters.WaiterAdapter
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.SelectWaiterMain
import com.example.retailapllication.bean.SelectwaiterResponse
import com.example.retailapllication.bean.SubCategoryMainRes
import com.example.retailapllication.bean.TemplateMainGet
import com.example.retailapllication.bean.TemplateSummaryData
import com.example.retailapllication.bean.UnpaidBillMain
import com.example.retailapllication.bean.UnpaidBillResponse
import com.example.retailapllication.bean.bookingotherserviseMain
import com.example.retailapllication.bean.otherServiceCategory
import com.example.retailapllication.bean.otherServiceDetail
import com.example.retailapllication.bean.new_api.ProdVariantDetail
import com.example.retailapllication.bean.new_api.ProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.bean.new_api.StockdetailNew
import com.example.retailapllication.masters.bookingpage.BookingTemplate.Companion.BILLING
import com.example.retailapllication.masters.bookingpage.BookingTemplate.Companion.CARD
import com.example.retailapllication.masters.bookingpage.BookingTemplate.Companion.CATEGORY
import com.example.retailapllication.masters.bookingpage.BookingTemplate.Companion.LAYOUT
import com.example.retailapllication.masters.bookingpage.BookingTemplate.Companion.NAVBAR
import com.example.retailapllication.masters.bookingpage.BookingTemplate.Companion.SUB_CATEGORY
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import com.example.retailapllication.newscreens_mobile.salesscreen.ProductSearchCallback
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale

/**
 * Tablet sales / booking screen, the non-admin landing screen on screens of 600dp and wider
 * (opened with "appAccess" = "No"). It keeps the SalesScreenMobile sale (bills as tabs, the bill's lines in
 * selectionData, checkout, POST booking) and is laid out by the branch's Sales Screen Setup template (GET template;
 * the default one when the branch saved none): the layout it names, its navbar, the categories (CategoryAdapter2),
 * sub-categories (SubCategAdapter), product cards (CardAdapter2New) and the bill's lines (SummarySelectedAdapter;
 * dine-in lines SummarySelectedAdapterDineIn; weighed lines SummaryWeightSelect) with the template's options, fonts
 * and colours.
 */
class MainBookingPageNew : SalesScreenMobile(), CategoryAdapter2.ItemListener, SubCategAdapter.ItemListener,
    CardAdapter2New.ItemListener, SummarySelectedAdapter.ItemListener, SummarySelectedAdapterDineIn.ItemListener,
    SummaryWeightSelect.ItemListener, UnpaidAdapter.UnpaidReorderListener, DineInTableLevelAdapter.TableLevelItemInterface,
    ComboProductAdapter.ItemListener, BookingOthersCategoryAdapter.onselectcategory, BookingOthersCardAdapter.onselectedcard,
    ParkingAdapter.ItemListener {

    /** The template the screen is laid out by; null until it has come in. */
    var template: BookingTemplate? = null
    /** The template's layout in the screen (sales_screen_setupN, or sales_combo_layout for Combo1 / Combo2). */
    var templateView: View? = null
    /** The layout's name, which the parts pick their rows by ("Layout4", "Combo1" ...). */
    var layCheck = "Layout1"
    /** The parts' rows for this screen's width (not the "Mobile" ones). */
    val width = "Tablet"

    /** Categories, sub-categories and cards shown (lists the parts hold and reorder in place). */
    var categoryList: MutableList<CategoryMainRes> = ArrayList()
    var subCategoryList: MutableList<SubCategoryMainRes> = ArrayList()
    var cardList: MutableList<ProductNewCardRes> = ArrayList()
    var categoryAdapter2: CategoryAdapter2? = null
    var subCategAdapter: SubCategAdapter? = null
    var cardAdapter2New: CardAdapter2New? = null
    /** The other services' categories and cards shown (each quits its font thread once replaced). */
    var othersCategoryAdapter: BookingOthersCategoryAdapter? = null
    var othersCardAdapter: BookingOthersCardAdapter? = null
    /** The category whose cards are shown. */
    var shownCategory = ""

    /** Each bill's lines marked as estimate (an inward detail id and the one-piece flag), highlighted on the bill. */
    val estimateLines: MutableMap<String, MutableSet<String>> = HashMap()
    /** Billing7's row action: "Edit" or "Delete". */
    var summaryAccessData = "Edit"
    /** The shown weighed rows' product details -> their bill line. */
    private val weighedLines = IdentityHashMap<List<ProductDetail>, Pair<ProductNewCardRes, String>>()
    /** The template's bill: its take-away, dine-in and weighed lines. */
    var takeawayRecycler: RecyclerView? = null
        private set
    var dineInRecycler: RecyclerView? = null
        private set
    var weighedRecycler: RecyclerView? = null
        private set
    /** The bill's other-service lines. */
    var servicesRecycler: RecyclerView? = null
        private set
    /** The earlier lines of a reordered order, above the bill's new ones. */
    var reorderRecycler: RecyclerView? = null
        private set

    /** SalesScreenMobile sets the phone layout; the tablet holds the same views. */
    override fun setContentView(layoutResID: Int) = super.setContentView(R.layout.activity_main_booking_page_new)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.productRecycler).layoutManager = GridLayoutManager(this, 4)
        loadTemplate()
        loadOtherServices()
    }

    override fun onDestroy() {
        categoryAdapter2?.onDestroy()
        subCategAdapter?.onDestroy()
        cardAdapter2New?.onDestroy()
        othersCategoryAdapter?.onDestroy()
        othersCardAdapter?.onDestroy()
        super.onDestroy()
    }

    // ---- The template ----

    /** GET template of the branch (as Sales Screen Setup saved it); with none, the default one (Type "O", page 1). */
    fun loadTemplate() {
        APIClientNew.getapiClient().getapiInterface().getOverAllDetails(compId, branchId, appId)
            .enqueue(object : Callback<TemplateMainGet> {
                override fun onResponse(call: Call<TemplateMainGet>, response: Response<TemplateMainGet>) {
                    val saved = response.body()?.data?.firstOrNull()
                    if (!saved?.componentDetails.isNullOrEmpty()) applyTemplate(BookingTemplate(saved, null))
                    else loadDefaultTemplate()
                }
                override fun onFailure(call: Call<TemplateMainGet>, t: Throwable) = loadDefaultTemplate()
            })
    }

    private fun loadDefaultTemplate() {
        APIClientNew.getapiClient().getapiInterface().getDefaultLayout("O", 1)
            .enqueue(object : Callback<TemplateMainGet> {
                override fun onResponse(call: Call<TemplateMainGet>, response: Response<TemplateMainGet>) =
                    applyTemplate(BookingTemplate(response.body()?.data?.firstOrNull(), response.body()?.layoutName))
                override fun onFailure(call: Call<TemplateMainGet>, t: Throwable) {
                    Log.e("bookingTemplate", t.toString())
                }
            })
    }

    /**
     * Lays the screen out by the template: the layout it names (picked as Sales Screen Setup's preview picks it), the
     * sections the layout shows, the navbar and billing options' controls, the overall colours, and the parts.
     */
    fun applyTemplate(template: BookingTemplate) {
        this.template = template
        layCheck = template.layoutName
        val name = template.layoutName
        val layout = when {
            name.contains("Layout2", true) -> R.layout.sales_screen_setup1
            name.contains("Layout3", true) -> R.layout.sales_screen_setup3
            name.contains("Layout4", true) -> R.layout.sales_screen_setup4
            name.contains("Layout5", true) -> R.layout.sales_screen_setup5
            name.contains("Layout6", true) -> R.layout.sales_screen_setup6
            name.contains("combo1", true) || name.contains("combo2", true) -> R.layout.sales_combo_layout
            else -> R.layout.sales_screen_setup1
        }
        val host = findViewById<ViewGroup>(R.id.bookingTemplateLayout)
        host.removeAllViews()
        val view = LayoutInflater.from(this).inflate(layout, host, false)
        host.addView(view)
        templateView = view
        if (name.contains("combo2", true)) view.findViewById<View>(R.id.comboweightscale).visibility = View.VISIBLE

        for ((section, id) in listOf("Category" to R.id.overallcategbgcolor, "SubCategory" to R.id.overallSubCatbgcolor,
                "Card" to R.id.overallcardbg, "Billing" to R.id.summaryLayoutTemplate)) {
            view.findViewById<View>(id)?.visibility = if (template.shows(section)) View.VISIBLE else View.GONE
        }
        for ((session, id) in listOf(LAYOUT to R.id.overallLayoutbgcolor, CATEGORY to R.id.overallcategbgcolor,
                SUB_CATEGORY to R.id.overallSubCatbgcolor, CARD to R.id.overallcardbg)) {
            template.overallBackgroundColor(session)?.let { view.findViewById<View>(id)?.setBackgroundColor(Color.parseColor(it)) }
        }
        showNavbar(view, template)
        showBillingControls(view, template)
        summaryLists(view)
        view.findViewById<AutoCompleteTextView>(R.id.comboProductName)?.let { comboSearch(it) }
        if (categoryList.isNotEmpty()) showCategories(categoryList)
        updateProductRecyclerView()
    }

    /** The navbar options' controls (Navbar1 shows the time and date, Navbar2 neither), each opening its job. */
    private fun showNavbar(view: View, template: BookingTemplate) {
        val session = if (layCheck.startsWith("Combo")) "Booking$layCheck" else NAVBAR
        val navbar = template.name(session, "Navbar1")
        val options = template.options(session).map { it.lowercase() }
        val navbarShown = template.shows("Navbar") || layCheck.startsWith("Combo")
        for ((id, option) in listOf(R.id.search to "search", R.id.addCustomer to "addcustomer", R.id.holdicon to "hold",
                R.id.reprint to "reprint", R.id.quickadd to "quickadd", R.id.dinein to "dinein", R.id.takeaway to "takeaway",
                R.id.offer to "offer", R.id.extracharge to "extracharge")) {
            view.findViewById<View>(id)?.visibility = if (navbarShown && option in options) View.VISIBLE else View.GONE
        }
        val clock = if (navbar.equals("Navbar2", true) || !template.shows("Navbar")) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.timeStart)?.apply {
            visibility = clock
            text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date())
        }
        view.findViewById<TextView>(R.id.datemonth)?.apply {
            visibility = clock
            text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date())
        }
        // The template's search is the screen's search field.
        val search = findViewById<EditText>(R.id.searchProductET)
        view.findViewById<EditText>(R.id.search)?.doAfterTextChanged { if (search.text.toString() != it.toString()) search.setText(it) }
        view.findViewById<View>(R.id.reprint)?.setOnClickListener { showReprint() }
        view.findViewById<View>(R.id.quickadd)?.setOnClickListener { showQuickAdd() }
        view.findViewById<View>(R.id.dinein)?.setOnClickListener { findViewById<View>(R.id.dineInTV).performClick() }
        view.findViewById<View>(R.id.takeaway)?.setOnClickListener { currentTabId?.let { checkTakeorDineIn[it] = "Takeaway" } }
        view.findViewById<View>(R.id.holdicon)?.setOnClickListener { getholdRecalldata() }
        // The customer is attached, and extra charges added, in the checkout (its mobile number field, its extra charges).
        view.findViewById<View>(R.id.addCustomer)?.setOnClickListener { findViewById<View>(R.id.checkoutBtn).performClick() }
        view.findViewById<View>(R.id.extracharge)?.setOnClickListener { checkout(R.id.overAllExtra) }
    }

    /** The billing options' controls: the customer, hold (the checkout's hold) and the unpaid bills. */
    private fun showBillingControls(view: View, template: BookingTemplate) {
        val options = template.options(BILLING).map { it.lowercase() }
        for ((id, option) in listOf(R.id.billingaddCustomer to "addcustomer", R.id.btnhold to "hold", R.id.unpaidbill to "unpaidbill")) {
            view.findViewById<View>(id)?.visibility = if (option in options) View.VISIBLE else View.GONE
        }
        view.findViewById<View>(R.id.billingaddCustomer)?.setOnClickListener { findViewById<View>(R.id.checkoutBtn).performClick() }
        view.findViewById<View>(R.id.btnhold)?.setOnClickListener { checkout(R.id.holdBillTV) }
        view.findViewById<View>(R.id.unpaidbill)?.setOnClickListener { showUnpaidBills() }
        view.findViewById<View>(R.id.estimateBill)?.setOnClickListener { showEstimate() }
    }

    /** Opens the checkout of the current bill and presses one of its controls. */
    private fun checkout(control: Int) {
        findViewById<View>(R.id.checkoutBtn).performClick()
        if (alertDialog?.isShowing == true) alertDialog?.findViewById<View>(control)?.performClick()
    }

    // ---- Categories, sub-categories and cards ----

    override fun showCategories(list: List<CategoryMainRes>) {
        if (list !== categoryList) categoryList = list.toMutableList()
        // The branch's other services are one more category, "Others".
        if (serviceCategories.isNotEmpty() && categoryList.none { it.prodCatName.equals("Others", true) })
            categoryList.add(CategoryMainRes().apply { prodCatName = "Others" })
        val template = template ?: return
        val container = templateView?.findViewById<LinearLayout>(R.id.categoryLayoutTemplate) ?: return
        categoryAdapter2?.onDestroy()
        categoryAdapter2 = CategoryAdapter2(categoryList, this, this, template.name(CATEGORY, "Category1"),
            template.options(CATEGORY), template.fontColor(CATEGORY), template.backgroundColor(CATEGORY),
            template.font(CATEGORY), layCheck, width)
        recyclerIn(container).adapter = categoryAdapter2
    }

    override fun showSubCategories(list: List<SubCategoryMainRes>) {
        subCategoryList = list.toMutableList()
        val template = template ?: return
        val container = templateView?.findViewById<LinearLayout>(R.id.subcategoryLayoutTemplate) ?: return
        subCategAdapter?.onDestroy()
        othersCategoryAdapter?.onDestroy()
        subCategAdapter = SubCategAdapter(this, subCategoryList, this, template.name(SUB_CATEGORY, "SubCategory1"),
            template.options(SUB_CATEGORY), template.backgroundColor(SUB_CATEGORY), template.fontColor(SUB_CATEGORY),
            template.font(SUB_CATEGORY), layCheck, width)
        recyclerIn(container).adapter = subCategAdapter
        if (template.shows("SubCategory")) templateView?.findViewById<View>(R.id.overallSubCatbgcolor)?.visibility =
            if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The one list of a category or sub-category container, laid out along it; a long press on a row reorders them. */
    private fun recyclerIn(container: LinearLayout): RecyclerView {
        (container.getChildAt(0) as? RecyclerView)?.let { return it }
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this, container.orientation, false)
        recycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                when (recycler.adapter) {
                    is CategoryAdapter2 -> view.findViewById<View>(R.id.categorylinearlay)?.setOnLongClickListener { reorderCategories(); true }
                    is SubCategAdapter -> view.findViewById<View>(R.id.SubCatLinearLayout)?.setOnLongClickListener { reorderSubCategories(); true }
                }
            }
            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
        container.addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return recycler
    }

    override fun favItemOnClick(prodCatName: String) = showFavourites()

    /** "Others": the service categories in the sub-category strip (BookingOthersCategoryAdapter), their services as cards. */
    override fun ItemSearchOnClick(categoryMainRes: CategoryMainRes) {
        val template = template ?: return
        val container = templateView?.findViewById<LinearLayout>(R.id.subcategoryLayoutTemplate) ?: return
        shownCategory = ""
        othersCategoryAdapter?.onDestroy()
        othersCategoryAdapter = BookingOthersCategoryAdapter(this, serviceCategories,
            template.name(CATEGORY, "Category1"), template.options(CATEGORY), template.fontColor(CATEGORY),
            template.backgroundColor(CATEGORY), template.font(CATEGORY), layCheck, width, this)
        recyclerIn(container).adapter = othersCategoryAdapter
        if (template.shows("SubCategory")) templateView?.findViewById<View>(R.id.overallSubCatbgcolor)?.visibility = View.VISIBLE
    }

    override fun categoryIdOnClick(prodCat: Int) {
        shownCategory = prodCat.toString()
        onCategorySelected(prodCat)
    }

    override fun subCategoryIdOnClick(subCategoryId: Int) = onSubCategoryClick(subCategoryId)

    override fun categoryIdOnClickforNull(categoryId: Int?) {
        onCategoryClick(categoryId ?: return)
    }

    /** Category cards go to the template's cards; a search's results to the search list above them while it is typed. */
    override fun showProductCards(list: List<ProductNewCardRes>) {
        super.showProductCards(list)
        val searching = !findViewById<EditText>(R.id.searchProductET).text.isNullOrBlank()
        findViewById<View>(R.id.productRecycler).visibility = if (searching) View.VISIBLE else View.GONE
        if (!searching) showCards(list)
    }

    /** The cards of the shown category in the template's card style (CardAdapter2New, a grid in cardLayoutTemplate). */
    fun showCards(list: List<ProductNewCardRes>) {
        cardList = list.toMutableList()
        val template = template ?: return
        val grid = cardGrid() ?: return
        cardAdapter2New?.onDestroy()
        othersCardAdapter?.onDestroy()
        val normal = LinkedHashMap<ProductNewCardRes, Int>()
        selectionData[currentTabId ?: ""].orEmpty().forEach { (key, qty) -> normal[key.first] = qty }
        cardAdapter2New = CardAdapter2New(this, cardList, template.name(CARD, "Card1"), template.options(CARD), this, normal,
            if (addfavcheck == "Yes") "Y" else "N", shownCategory, template.backgroundColor(CARD) ?: "#FFFFFF",
            template.fontColor(CARD) ?: "#000000", template.font(CARD), layCheck, templateFavourites.values.toList(), width)
        grid.adapter = cardAdapter2New
    }

    /** The grid of the template's cards (in cardLayoutTemplate); a long press on a card reorders them. */
    private fun cardGrid(): GridView? {
        val container = templateView?.findViewById<ViewGroup>(R.id.cardLayoutTemplate) ?: return null
        return container.getChildAt(0) as? GridView ?: GridView(this).also {
            it.numColumns = GridView.AUTO_FIT
            it.columnWidth = (150 * resources.displayMetrics.density).toInt()
            it.stretchMode = GridView.STRETCH_COLUMN_WIDTH
            it.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    child.findViewById<View>(R.id.cardView)?.setOnLongClickListener { reorderCards(); true }
                }
                override fun onChildViewRemoved(parent: View, child: View) = Unit
            })
            container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    // ---- Other services ----

    /** The branch's other services by category (GET OtherServicesCardList). */
    var serviceCategories: List<otherServiceCategory> = emptyList()

    private fun loadOtherServices() {
        APIClientNew.getapiClient().getapiInterface().getOtherServicesCardList(compId, branchId, appId)
            .enqueue(object : Callback<bookingotherserviseMain> {
                override fun onResponse(call: Call<bookingotherserviseMain>, response: Response<bookingotherserviseMain>) {
                    serviceCategories = response.body()?.data.orEmpty().flatMap { it.serviceCategories.orEmpty() }
                    if (serviceCategories.isNotEmpty() && categoryList.isNotEmpty()) showCategories(categoryList)
                }
                override fun onFailure(call: Call<bookingotherserviseMain>, t: Throwable) {
                    Log.e("otherServices", t.toString())
                }
            })
    }

    /** A service category's services in the template's card style (BookingOthersCardAdapter). */
    override fun selectcatresponce(categoryMainRes: otherServiceCategory) {
        val template = template ?: return
        val grid = cardGrid() ?: return
        cardAdapter2New?.onDestroy()
        cardAdapter2New = null
        othersCardAdapter?.onDestroy()
        othersCardAdapter = BookingOthersCardAdapter(this, categoryMainRes.serviceDetails.orEmpty(), template.name(CARD, "Card1"),
            template.options(CARD), "N", categoryMainRes.serviceCategory?.toString().orEmpty(), template.backgroundColor(CARD) ?: "#FFFFFF",
            template.fontColor(CARD) ?: "#000000", template.font(CARD), layCheck, width, this)
        grid.adapter = othersCardAdapter
    }

    /** A service tapped goes on the bill as a line of its own (a card priced at its rate, posted as a service line). */
    override fun selectcard(serviceDetail: otherServiceDetail, olddata: String) {
        val card = JSONObject().put("ProdId", "S" + serviceDetail.serviceId).put("ProdName", serviceDetail.serviceName).put("Type", "S")
            .put("ProdCat", serviceDetail.serviceCategory)
            .put("ProductDetail", JSONArray().put(JSONObject().put("ProdId", serviceDetail.serviceId).put("ProdName", serviceDetail.serviceName)
                .put("Size", "").put("UomName", "").put("ProdLogo", serviceDetail.imageUrl.orEmpty()).put("TaxPercentage", 0).put("ProdVariantDetails", JSONArray().put(JSONObject()
                    .put("ProdVariantName", "").put("StockDetails", JSONArray().put(JSONObject().put("SellPrice", serviceDetail.rate ?: 0.0)
                        .put("MRP", serviceDetail.rate ?: 0.0)))))))
        onProductAdded(Gson().fromJson(card.toString(), ProductNewCardRes::class.java), "N")
    }

    /** The service line a bill row shows. */
    private fun serviceLine(data: otherServiceDetail) = selectionData[currentTabId ?: ""].orEmpty().keys.find {
        it.first.type == "S" && it.first.productDetail?.firstOrNull()?.prodId == data.serviceId
    }

    override fun removeproductNew(data: otherServiceDetail, count: Int) {
        serviceLine(data)?.let { deletedata(it.first, it.second) }
    }

    override fun otherserviseeditProductData(data: otherServiceDetail, count: Int) {
        serviceLine(data)?.let { editProduct(it.first, count.toString(), it.second) }
    }

    override fun productQuantityAdd(data: otherServiceDetail, count: Int) {
        serviceLine(data)?.let { increasedata(it.first, it.second) }
    }

    override fun productQuantityRemove(data: otherServiceDetail, count: Int) {
        serviceLine(data)?.let { decreasedata(it.first, it.second) }
    }

    /** Favourites mode shows the cards' favourite boxes too. */
    override fun showFavouriteMode() {
        super.showFavouriteMode()
        if (template != null) showCards(cardList)
    }

    override fun SelectedProductTakeaway(datas: ProductNewCardRes, prodVariantDetails: List<ProdVariantDetail>,
                                         productDetails: List<ProductDetail>, cartClick: String, pieceonclick: String) =
        onProductAdded(datas, pieceonclick)

    override fun onfavItemsAddedNew(datas: ProductNewCardRes, stockdetailNews: List<StockdetailNew>, favitems: CheckBox) {
        datas.productDetail?.firstOrNull()?.prodId?.let { templateFavourites[it] = datas }
    }

    override fun onfavItemsRemovedNew(datas: ProductNewCardRes, stockdetailNews: List<StockdetailNew>, favitems: CheckBox) {
        datas.productDetail?.firstOrNull()?.prodId?.let { templateFavourites.remove(it) }
    }

    /** The combo screens pick products by name: the products found (GET productCardList by name) drop down (ComboProductAdapter). */
    private fun comboSearch(field: AutoCompleteTextView) = field.doAfterTextChanged { typed ->
        val text = typed.toString().trim()
        if (text.isEmpty()) return@doAfterTextChanged
        APIClientNew.getapiClient().getapiInterface().getProductCardListFilter(compId, branchId, appId, text)
            .enqueue(ProductSearchCallback { list ->
                if (field.text.toString().trim() != text) return@ProductSearchCallback
                field.setAdapter(ComboProductAdapter(this, list.map { it.prodName.orEmpty() }, list, this, field))
                field.showDropDown()
            })
    }

    override fun SelectedComboProduct(productList: ProductNewCardRes, varientDetails: List<ProdVariantDetail>,
                                      productDetails: List<ProductDetail>, cardClick: String, itemCount: Int, pieceonclick: String) =
        onProductAdded(productList, pieceonclick)

    // ---- Reordering the categories, sub-categories and cards ----

    /** The categories in a list to drag into order (CategoryDraggerAdapt); saved with PUT DisplayProductCat. */
    fun reorderCategories() {
        val order = ArrayList(categoryList)
        val adapter = CategoryDraggerAdapt(this, order)
        reorder("Reorder categories", adapter, adapter::swapItems, {
            JSONArray(order.mapIndexedNotNull { i, c -> c.prodCat?.let { JSONObject().put("ConfigId", it).put("DisplayOrder", i + 1).put("UpdatedBy", loginUserId) } })
        }, { APIClientNew.getapiClient().getapiInterface().putCategory(it) }) { showCategories(order) }
    }

    /** The shown category's sub-categories (SubCategoryDraggerAdapt); saved with PUT DisplayProductSubCat. */
    fun reorderSubCategories() {
        val order = ArrayList(subCategoryList)
        val adapter = SubCategoryDraggerAdapt(this, order)
        reorder("Reorder sub-categories", adapter, adapter::swapItems, {
            JSONArray(order.mapIndexedNotNull { i, c -> c.prodSubCat?.let { JSONObject().put("ConfigId", it).put("DisplayOrder", i + 1).put("UpdatedBy", loginUserId) } })
        }, { APIClientNew.getapiClient().getapiInterface().putSubCategory(it) }) { showSubCategories(order) }
    }

    /** The shown cards (CardDraggerAdapt); saved with PUT DisplayProduct, and the stored cards are fetched again. */
    fun reorderCards() {
        val order = ArrayList(cardList)
        val adapter = CardDraggerAdapt(this, order)
        reorder("Reorder products", adapter, adapter::swapItems, {
            JSONArray(order.mapIndexedNotNull { i, c -> c.productDetail?.firstOrNull()?.prodId?.let { JSONObject().put("ProdId", it).put("DisplayOrder", i + 1).put("UpdatedBy", loginUserId) } })
        }, { APIClientNew.getapiClient().getapiInterface().putCard(it) }) {
            clearAllLocalPaperData()
            showCards(order)
        }
    }

    /** A dialog listing the items to drag into order; Save puts the order and shows it. */
    private fun reorder(title: String, adapter: RecyclerView.Adapter<*>, move: (Int, Int) -> Unit,
                        body: () -> JSONArray, put: (String) -> Call<CommonData>, saved: () -> Unit) {
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                move(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }).attachToRecyclerView(recycler)
        AlertDialog.Builder(this).setTitle(title).setView(recycler).setNegativeButton("Cancel", null)
            .setPositiveButton("Save") { _, _ ->
                put(body().toString()).enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        if (response.body()?.statusCode == 1) saved()
                        else commonMessage(this@MainBookingPageNew, response.body()?.response?.toString(), R.drawable.sales_screen_check_mark_failed)
                    }
                    override fun onFailure(call: Call<CommonData>, t: Throwable) =
                        commonMessage(this@MainBookingPageNew, t.localizedMessage, R.drawable.sales_screen_check_mark_failed)
                })
            }.show()
    }

    // ---- The bill's lines ----

    /** The bill's lines change with every card quantity shown: the template's bill lists them again. */
    override fun showProductQuantities(lines: MutableMap<Pair<ProductNewCardRes, String>, Int>) {
        repriceByQuantity(lines)
        super.showProductQuantities(lines)
        showBillLines(lines)
    }

    /** The price a bill line's card had before its quantity slabs repriced it. */
    private val basePrices = IdentityHashMap<ProductNewCardRes, Double>()

    /**
     * A product priced by quantity (QtyBasedPrice "Y") takes the price of the slab (FromQty-ToQty) its line's quantity
     * falls in, its own price out of them; the line's card becomes a copy so the shown card keeps its price. The lines
     * whose price changed are listed (QuantityPriceChangeAdapter).
     */
    private fun repriceByQuantity(lines: MutableMap<Pair<ProductNewCardRes, String>, Int>) {
        val repriced = LinkedHashMap<Pair<ProductNewCardRes, String>, Int>()
        val kept = LinkedHashMap<Pair<ProductNewCardRes, String>, Int>()
        for ((key, qty) in lines) {
            val detail = key.first.productDetail?.singleOrNull()
            val stock = detail?.prodVariantDetails?.singleOrNull()?.stockDetails?.singleOrNull()
            val slabs = detail?.prodQtywisePriceList.orEmpty()
            if (stock == null || slabs.isEmpty() || !detail.qtyBasedPrice.equals("Y", true)) {
                kept[key] = qty
                continue
            }
            val base = basePrices[key.first] ?: stock.sellPrice ?: 0.0
            val price = slabs.find { qty >= (it.fromQty ?: 0.0) && qty <= (it.toQty ?: Double.MAX_VALUE) }?.sellPrice ?: base
            if (price == stock.sellPrice) {
                kept[key] = qty
                continue
            }
            val card = if (basePrices.containsKey(key.first)) key.first
            else Gson().fromJson(Gson().toJson(key.first), ProductNewCardRes::class.java).also { basePrices[it] = base }
            card.productDetail[0].prodVariantDetails[0].stockDetails[0].sellPrice = price
            kept[Pair(card, key.second)] = qty
            repriced[Pair(card, key.second)] = qty
        }
        if (repriced.isEmpty()) return
        lines.clear()
        lines.putAll(kept)
        val pieces = LinkedHashMap<ProductNewCardRes, Int>()
        val onePieces = LinkedHashMap<ProductNewCardRes, Int>()
        repriced.forEach { (key, qty) -> (if (key.second.startsWith("Y")) onePieces else pieces)[key.first] = qty }
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = QuantityPriceChangeAdapter(this, pieces, onePieces)
        AlertDialog.Builder(this).setTitle("Price changed by quantity").setView(recycler).setPositiveButton("OK", null).show()
    }

    /** The template's bill: a recycler each for the take-away, dine-in and weighed lines, in summaryLayoutTemplate. */
    private fun summaryLists(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.summaryLayoutTemplate) ?: return
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val lists = List(5) {
            RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(this@MainBookingPageNew)
                isNestedScrollingEnabled = false
                column.addView(this)
            }
        }
        reorderRecycler = lists[0]
        takeawayRecycler = lists[1]
        dineInRecycler = lists[2]
        weighedRecycler = lists[3]
        servicesRecycler = lists[4]
        container.addView(NestedScrollView(this).apply { addView(column) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Splits the bill's lines ("<one piece Y|N> - Check - <Takeaway|Dine In>[ - <weight>]") for the template's bill:
     * take-away and dine-in lines, each as pieces and one pieces, and weighed lines as SummaryWeightSelect reads them
     * ("<weight> / <Y|N>&<type>", on a card priced by the unit of weight so that its rate is the line's amount).
     */
    private fun showBillLines(lines: Map<Pair<ProductNewCardRes, String>, Int>) {
        val template = template ?: return
        val takeaway = LinkedHashMap<ProductNewCardRes, Int>()
        val takeawayOnePiece = LinkedHashMap<ProductNewCardRes, Int>()
        val dineIn = LinkedHashMap<ProductNewCardRes, Int>()
        val dineInOnePiece = LinkedHashMap<ProductNewCardRes, Int>()
        val weighed = LinkedHashMap<android.util.Pair<ProductNewCardRes, String>, Int>()
        weighedLines.clear()
        val services = ArrayList<otherServiceDetail>()
        for ((key, qty) in lines) {
            val parts = key.second.split(" - ")
            val onePiece = parts[0] == "Y"
            when {
                key.first.type == "S" -> services.add(otherServiceDetail().apply {
                    serviceId = key.first.productDetail?.firstOrNull()?.prodId
                    serviceName = key.first.prodName
                    serviceCategory = key.first.prodCat
                    imageUrl = key.first.productDetail?.firstOrNull()?.prodLogo.orEmpty()
                    rate = key.first.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice
                    count = qty
                })
                parts.size > 3 -> {
                    val card = perUnitOfWeight(key.first, parts[3].toDouble())
                    weighed[android.util.Pair(card, "${parts[3]} / ${parts[0]}&${parts.getOrElse(2) { "" }}")] = qty
                    weighedLines[card.productDetail] = key
                }
                parts.getOrNull(2) == "Dine In" -> (if (onePiece) dineInOnePiece else dineIn)[key.first] = qty
                else -> (if (onePiece) takeawayOnePiece else takeaway)[key.first] = qty
            }
        }
        val billing = template.name(BILLING, "Billing1")
        val options = template.options(BILLING)
        val background = template.overallBackgroundColor(BILLING)
        // A reordered order's earlier lines come first, read only.
        val earlier = reorderedLines[currentTabId ?: ""].orEmpty()
        val earlierPieces = LinkedHashMap<ProductNewCardRes, Int>()
        val earlierOnePieces = LinkedHashMap<ProductNewCardRes, Int>()
        earlier.forEach { (key, qty) -> (if (key.second == "Y") earlierOnePieces else earlierPieces)[key.first] = qty }
        reorderRecycler?.adapter = if (reorders[currentTabId ?: ""]?.dineIn == true)
            DineInReOrderSummary(this, earlierPieces, earlierOnePieces, billing, background, options, layCheck, width, 1)
        else TakeawayReOrderSummary(this, earlierPieces, earlierOnePieces, billing, background, options, layCheck, width, 1)
        val first = 1 + earlier.size
        val marked = estimateLines.getOrPut(currentTabId ?: "") { HashSet() }
        takeawayRecycler?.adapter = SummarySelectedAdapter(this, takeaway, takeawayOnePiece, billing, background, options,
            layCheck, width, this, summaryAccessData, marked, first)
        dineInRecycler?.adapter = SummarySelectedAdapterDineIn(this, dineIn, dineInOnePiece, billing, background, options,
            layCheck, width, this, summaryAccessData, marked, first + takeaway.size + takeawayOnePiece.size)
        weighedRecycler?.adapter = SummaryWeightSelect(this, billing, background, options, layCheck, width, this,
            summaryAccessData, marked, false, weighed, first + lines.size - weighed.size - services.size)
        servicesRecycler?.adapter = ParkingAdapter(this, services, billing, background, options, layCheck, width, summaryAccessData, this)
    }

    private fun perUnitOfWeight(card: ProductNewCardRes, weight: Double): ProductNewCardRes {
        val copy = Gson().fromJson(Gson().toJson(card), ProductNewCardRes::class.java)
        copy.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.let {
            it.sellPrice = (it.sellPrice ?: 0.0) / weight
        }
        return copy
    }

    /** The bill line a take-away or dine-in row shows. */
    private fun line(row: TemplateSummaryData, dineIn: Boolean) = selectionData[currentTabId ?: ""].orEmpty().keys.find {
        it.first.productDetail === row.productDetail && it.second.startsWith(row.onePcsAvailable) &&
            it.second.split(" - ").size == 3 && it.second.endsWith("Dine In") == dineIn
    }

    override fun removeproductNew(responseDatanew: TemplateSummaryData, count: Int) {
        line(responseDatanew, false)?.let { deletedata(it.first, it.second) }
    }

    override fun editProductData(responseDatanew: TemplateSummaryData, count: Int) {
        line(responseDatanew, false)?.let { editProduct(it.first, count.toString(), it.second) }
    }

    override fun productQuantityAdd(responseDatanew: TemplateSummaryData, count: Int) {
        line(responseDatanew, false)?.let { increasedata(it.first, it.second) }
    }

    override fun productQuantityRemove(responseDatanew: TemplateSummaryData, count: Int) {
        line(responseDatanew, false)?.let { decreasedata(it.first, it.second) }
    }

    override fun dineIneditProductData(templateSummaryData: TemplateSummaryData, count: Int) {
        line(templateSummaryData, true)?.let { editProduct(it.first, count.toString(), it.second) }
    }

    override fun dineInremoveproductNew(templateSummaryData: TemplateSummaryData, count: Int) {
        line(templateSummaryData, true)?.let { deletedata(it.first, it.second) }
    }

    override fun dineInproductQuantityAdd(templateSummaryData: TemplateSummaryData, count: Int) {
        line(templateSummaryData, true)?.let { increasedata(it.first, it.second) }
    }

    override fun dineInproductQuantityRemove(templateSummaryData: TemplateSummaryData, count: Int) {
        line(templateSummaryData, true)?.let { decreasedata(it.first, it.second) }
    }

    override fun weighteditProductData(data: TemplateSummaryData, count: Int) {
        weighedLines[data.productDetail]?.let { editProduct(it.first, count.toString(), it.second) }
    }

    override fun weightremoveproductNew(data: TemplateSummaryData, count: Int) {
        weighedLines[data.productDetail]?.let { deletedata(it.first, it.second) }
    }

    override fun weightproductQuantityRemove(data: TemplateSummaryData, count: Int) {
        weighedLines[data.productDetail]?.let { decreasedata(it.first, it.second) }
    }

    override fun weightproductQuantityAdd(data: TemplateSummaryData, count: Int) {
        weighedLines[data.productDetail]?.let { increasedata(it.first, it.second) }
    }

    // ---- Unpaid bills and reorders; dine-in tables and waiters ----

    /** A bill opened to add to a placed, unpaid order: what is added is put to that order (PUT booking, NewOrderDtlDetails). */
    class Reorder(val orderId: String, val netAmount: Double, val taxAmount: Double, val dineIn: Boolean)

    /** The order each bill adds to, and that order's earlier lines ("<one piece Y|N>" -> quantity). */
    val reorders: MutableMap<String, Reorder> = HashMap()
    val reorderedLines: MutableMap<String, MutableMap<Pair<ProductNewCardRes, String>, Int>> = HashMap()
    /** The tables a bill is seated at as a whole (table level), posted as its table links. */
    val seatedTables: MutableMap<String, List<DiningTableChairMainRes>> = HashMap()
    /** The waiter picked for a dine-in bill, named on its table links. */
    val waiters: MutableMap<String, SelectwaiterResponse> = HashMap()
    /** The table-level tables listed in the dine-in sheet. */
    private var shownTables: List<DiningTableChairMainRes> = emptyList()

    /** GET UnPaidBill: the placed orders not paid, each with its reorder (UnpaidAdapter). */
    fun showUnpaidBills() {
        APIClientNew.getapiClient().getapiInterface().getUnpaidBill(appId, compId, branchId)
            .enqueue(object : Callback<UnpaidBillMain> {
                override fun onResponse(call: Call<UnpaidBillMain>, response: Response<UnpaidBillMain>) {
                    val recycler = RecyclerView(this@MainBookingPageNew)
                    recycler.layoutManager = LinearLayoutManager(this@MainBookingPageNew)
                    val dialog = AlertDialog.Builder(this@MainBookingPageNew).setTitle("Unpaid bills").setView(recycler)
                        .setNegativeButton("Close", null).create()
                    recycler.adapter = UnpaidAdapter(this@MainBookingPageNew, response.body()?.data.orEmpty(), this@MainBookingPageNew, dialog)
                    dialog.show()
                }
                override fun onFailure(call: Call<UnpaidBillMain>, t: Throwable) {
                    Log.e("unpaidBills", t.toString())
                }
            })
    }

    override fun onUnpaidReorderClicked(unpaidOrderReorder: UnpaidBillResponse, unpaiddialog: AlertDialog) {
        unpaiddialog.dismiss()
        val lines = unpaidOrderReorder.productDetails.orEmpty()
        reorder(unpaidOrderReorder.orderId, unpaidOrderReorder.netAmount ?: 0.0, lines.sumOf { it.taxAmt ?: 0.0 },
            unpaidOrderReorder.salesTableLinkDetails.orEmpty().isNotEmpty(), lines.map { Triple(it.inwardDtlId, it.orderQty, it.singlePc) })
    }

    /**
     * A new bill adding to a placed order: its earlier lines (each line's stock lot, its quantity and one-piece flag)
     * show above the bill's own (DineInReOrderSummary for a seated order, TakeawayReOrderSummary otherwise).
     */
    fun reorder(orderId: String, netAmount: Double, taxAmount: Double, dineIn: Boolean, lines: List<Triple<String?, Double?, String?>>) {
        addNewTable()
        val tab = currentTabId ?: return
        reorders[tab] = Reorder(orderId, netAmount, taxAmount, dineIn)
        if (dineIn) checkTakeorDineIn[tab] = "Dine In"
        val earlier = LinkedHashMap<Pair<ProductNewCardRes, String>, Int>()
        reorderedLines[tab] = earlier
        for ((inwardDtlId, qty, singlePc) in lines) getproductdetail(inwardDtlId) { cards ->
            val key = Pair(cards.firstOrNull() ?: return@getproductdetail, if (singlePc == "Y") "Y" else "N")
            earlier[key] = (earlier[key] ?: 0) + (qty?.toInt() ?: 1)
            if (tab == currentTabId) updateProductRecyclerView()
        }
        updateProductRecyclerView()
    }

    override fun billMaps() = super.billMaps() + listOf(reorders, reorderedLines, seatedTables, waiters, estimateLines)

    /**
     * The bill's order as SalesScreenMobile builds it, with the tables it is seated at as a whole (to the kitchen, paid
     * later, as one seated at chairs) and its waiter on each table link; a reorder puts the added lines to its order
     * with the order's new totals, a take-away one paying the whole order.
     */
    override fun sendOrder(tabId: String, json: JSONObject, callback: Callback<PostBookingMainPojo?>) {
        seatedTables[tabId]?.let { tables ->
            json.put("SalesTableLinkDetails", JSONArray(tables.map { JSONObject().put("TableId", it.tableId).put("TableName", it.tableName) }))
            json.put("PaymentStatus", "P").put("PaymentDetail", JSONArray())
        }
        // Service lines name their service (not a product, no stock).
        val services = selectionData[tabId].orEmpty().keys.filter { it.first.type == "S" }
            .mapNotNull { it.first.productDetail?.firstOrNull()?.prodId }.toSet()
        val lines = json.optJSONArray("OrderDtlDetails") ?: JSONArray()
        for (i in 0 until lines.length()) {
            val line = lines.getJSONObject(i)
            if (line.optString("ProdId") !in services) continue
            line.put("ServiceId", line.remove("ProdId")).put("Type", "S").put("ProdName", line.optString("ProdNameQty").trim())
        }
        waiters[tabId]?.let { waiter ->
            val links = json.optJSONArray("SalesTableLinkDetails") ?: JSONArray()
            for (i in 0 until links.length()) links.getJSONObject(i).put("WaiterId", waiter.uniqueId).put("WaiterName", waiterName(waiter))
        }
        val reorder = reorders[tabId] ?: return sendWithEstimate(tabId, json, callback)
        val net = reorder.netAmount + json.optDouble("NetAmount", 0.0)
        val tax = reorder.taxAmount + json.optDouble("TaxAmount", 0.0)
        json.put("NewOrderDtlDetails", json.remove("OrderDtlDetails")).put("OrderId", reorder.orderId)
            .put("NetAmount", String.format("%.2f", net)).put("TaxAmount", String.format("%.2f", tax))
            .put("BillAmount", String.format("%.2f", net - tax)).put("UpdatedBy", json.remove("CreatedBy"))
        for (key in listOf("SalesTableLinkDetails", "OrderStatus", "PaymentStatus")) json.remove(key)
        if (reorder.dineIn) json.put("PaymentDetail", JSONArray())
        else json.optJSONArray("PaymentDetail")?.optJSONObject(0)?.put("Amount", String.format("%.2f", net))
        APIClientNew.getapiClient().getapiInterface().updateDataBooking(json.toString()).enqueue(callback)
    }

    // ---- Estimate lines ----

    /** The bill's product lines to mark as estimate (ProductEstimateAdapterNew); the marked ones are highlighted on the bill. */
    fun showEstimate() {
        val tab = currentTabId ?: return
        val lines = LinkedHashMap<String, TemplateSummaryData>()
        for (key in selectionData[tab].orEmpty().keys) {
            if (key.first.type == "S") continue
            val stock = key.first.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull() ?: continue
            val flag = if (key.second.startsWith("Y")) "Y" else "N"
            val id = stock.inwardDtlId + flag
            lines[id] = TemplateSummaryData(key.first.prodName, key.first.productDetail, flag, id in estimateLines[tab].orEmpty())
        }
        if (lines.isEmpty()) return Toast.makeText(this, "Product is Not Selected ", Toast.LENGTH_SHORT).show()
        val adapter = ProductEstimateAdapterNew(lines, this)
        val recycler = RecyclerView(this)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        AlertDialog.Builder(this).setTitle("Estimate").setView(recycler).setNegativeButton("Cancel", null)
            .setPositiveButton("OK") { _, _ ->
                estimateLines[tab] = HashSet(adapter.selectedItems)
                updateProductRecyclerView()
            }.show()
    }

    /**
     * The estimate lines are sold apart, as an estimate (an order of Type "E", which the estimate reports list), the
     * rest as the bill's order; each with its lines' totals and paid in its part.
     */
    private fun sendWithEstimate(tabId: String, json: JSONObject, callback: Callback<PostBookingMainPojo?>) {
        val marked = estimateLines[tabId].orEmpty()
        val all = json.getJSONArray("OrderDtlDetails")
        val (estimate, rest) = (0 until all.length()).map { all.getJSONObject(it) }
            .partition { it.optString("InwardDtlId") + it.optString("SinglePc") in marked }
        if (estimate.isEmpty()) return super.sendOrder(tabId, json, callback)
        if (rest.isEmpty()) return super.sendOrder(tabId, json.put("Type", "E"), callback)
        val net = estimate.sumOf { it.optDouble("TotalAmt", 0.0) }
        val tax = estimate.sumOf { it.optDouble("TaxAmt", 0.0) }
        val estimateOrder = part(JSONObject(json.toString()).put("Type", "E").put("ExtraChargeDetails", JSONArray()), estimate, net, tax)
        val order = part(json, rest, json.optDouble("NetAmount", 0.0) - net, json.optDouble("TaxAmount", 0.0) - tax)
        APIClientNew.getapiClient().getapiInterface().postData(estimateOrder.toString()).enqueue(object : Callback<PostBookingMainPojo> {
            override fun onResponse(call: Call<PostBookingMainPojo>, response: Response<PostBookingMainPojo>) {
                if (response.body()?.orderId == null) return commonMessage(this@MainBookingPageNew, response.message(),
                    R.drawable.sales_screen_check_mark_failed)
                super@MainBookingPageNew.sendOrder(tabId, order, callback)
            }
            override fun onFailure(call: Call<PostBookingMainPojo>, t: Throwable) =
                commonMessage(this@MainBookingPageNew, t.localizedMessage, R.drawable.sales_screen_check_mark_failed)
        })
    }

    /** An order holding some of the bill's lines, with their totals (and its payment for them). */
    private fun part(json: JSONObject, lines: List<JSONObject>, net: Double, tax: Double): JSONObject {
        json.put("OrderDtlDetails", JSONArray(lines)).put("NetAmount", String.format("%.2f", net))
            .put("TaxAmount", String.format("%.2f", tax)).put("BillAmount", String.format("%.2f", net - tax))
        json.optJSONArray("PaymentDetail")?.optJSONObject(0)?.put("Amount", String.format("%.2f", net))
        return json
    }

    private fun waiterName(waiter: SelectwaiterResponse) = "${waiter.empFirstName.orEmpty()} ${waiter.empLastName.orEmpty()}".trim()

    /** A dine-in bill seated at chairs asks for its waiter. */
    override fun BookedslotChairLevel(tableIdList: HashSet<String>, chairIdList: HashSet<String>) {
        super.BookedslotChairLevel(tableIdList, chairIdList)
        currentTabId?.let { if (!waiters.containsKey(it)) pickWaiter(it) }
    }

    /** A table served as a whole (not chair by chair) lists the tables of its type to seat the bill at (DineInTableLevelAdapter). */
    override fun onTableOrChairSelected(item: DiningTableChairMainRes, checkStatus: String) {
        if (!item.chairLevelSer.equals("N", true)) return super.onTableOrChairSelected(item, checkStatus)
        shownTables = templateDineIndata.values.flatten().filter { it.dineInType == item.dineInType && it.chairLevelSer.equals("N", true) }
        dineindialog?.findViewById<RecyclerView>(R.id.dineInChairRecycler)?.adapter = DineInTableLevelAdapter(this, shownTables, this)
    }

    /** The tables ticked: the bill is seated at them as a whole (several tables), and asks for its waiter. */
    override fun BookedSlotTableLevel(totalCount: Int, clickedTable: List<String>, clickedChair: List<String>) {
        val tab = currentTabId ?: return
        val tables = shownTables.filter { it.tableId in clickedTable }
        if (tables.isEmpty()) {
            seatedTables.remove(tab)
            return
        }
        seatedTables[tab] = tables
        checkTakeorDineIn[tab] = "Dine In"
        dineInChairIds[tab] = clickedChair.distinct()
        if (!waiters.containsKey(tab)) pickWaiter(tab)
    }

    /** The order at a table prints (the bill as GET reprint gives it). */
    override fun TableLevelPrintData(currentItem: DiningTableChairMainRes) {
        currentItem.tableLevelSerDetails?.firstOrNull()?.orderDetails?.firstOrNull()?.orderId?.let { printBill(it) }
    }

    /** The order at a table reordered: a bill adding to it. */
    override fun TableLevelReorderData(currentItem: DiningTableChairMainRes, tableOrderId: String) {
        val order = currentItem.tableLevelSerDetails?.firstOrNull()?.orderDetails?.firstOrNull() ?: return
        dineindialog?.dismiss()
        val lines = order.orderDtlDetails.orEmpty()
        reorder(order.orderId, order.netAmount ?: 0.0, lines.sumOf { it.taxAmt ?: 0.0 }, true,
            lines.map { Triple(it.inwardDtlId, it.orderQty, it.singlePc) })
    }

    /** The branch's waiters (GET employee, Type "W") to pick one for the bill (WaiterAdapter); it may be skipped. */
    private fun pickWaiter(tab: String) {
        APIClientNew.getapiClient().getapiInterface().getselectwaiter("A", compId, branchId, "W")
            .enqueue(object : Callback<SelectWaiterMain> {
                override fun onResponse(call: Call<SelectWaiterMain>, response: Response<SelectWaiterMain>) {
                    val list = response.body()?.data.orEmpty()
                    if (list.isEmpty()) return
                    val recycler = RecyclerView(this@MainBookingPageNew)
                    recycler.layoutManager = LinearLayoutManager(this@MainBookingPageNew)
                    val dialog = AlertDialog.Builder(this@MainBookingPageNew).setTitle("Waiter").setView(recycler)
                        .setNegativeButton("Skip", null).create()
                    recycler.adapter = WaiterAdapter(this@MainBookingPageNew, list) { waiter ->
                        waiters[tab] = waiter
                        dialog.dismiss()
                    }
                    dialog.show()
                }
                override fun onFailure(call: Call<SelectWaiterMain>, t: Throwable) {
                    Log.e("waiters", t.toString())
                }
            })
    }
}
