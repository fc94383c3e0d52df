/*
 * Runs the phone sales screen by filling in the hooks that SalesScreenMobile calls. Each override
 * either builds or updates one of the Advanced adapters, or returns a new callback, watcher or
 * listener object bound to this screen. Product card events come back through three listener
 * objects into the base screen's add, increase and decrease methods, while cart lines, categories
 * and sub-categories get their own adapters. The extra public properties and lists hold state
 * shared with the callback classes of this package. createProductAdapter must run before any
 * method that uses cardAdapter.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import android.app.Dialog
import android.app.ProgressDialog
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.retailapllication.R
import com.example.retailapllication.bean.PostBookingMainPojo
import com.example.retailapllication.bean.PostBookingOrderDetails
import com.example.retailapllication.bean.CategoryMainRes
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.SubCategoryMainRes
import com.example.retailapllication.bean.OthersreturnMain
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.SelectwaiterResponse
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedCardAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedCategoryAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedSubCategoryAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedStoredTabDataAdapter
import com.example.retailapllication.masters.sales_screen_mobile.AdvancedBillLines
import com.example.retailapllication.masters.sales_screen_mobile.ProductAddedListener14
import com.example.retailapllication.masters.sales_screen_mobile.ProductIncreaseListener14
import com.example.retailapllication.masters.sales_screen_mobile.ProductDecreaseListener14
import com.example.retailapllication.masters.sales_screen_mobile.showSearchedList
import com.example.retailapllication.bean.TabModel
import com.example.retailapllication.masters.sales_screen_mobile.adapters.DineInAdapterNew
import java.util.LinkedList
import android.widget.AdapterView
import com.example.retailapllication.bean.ExtraChargesMainPopUp
import kotlin.jvm.internal.Ref

/**
 * The newer phone sales screen (opened after log-in and from the dashboard). It is the
 * SalesScreenMobile flow with the AdvancedCardAdapter product cards, plus the members that the
 * callbacks of this package use under their own names.
 */
class NewMobileSalesScreenMob : SalesScreenMobile() {

    /**
     * Set only in createProductAdapter; showProductCards, showProductQuantities and
     * showFavouriteMode throw UninitializedPropertyAccessException if called before it.
     */
    lateinit var cardAdapter: AdvancedCardAdapter

    override fun createProductAdapter(): RecyclerView.Adapter<*> {
        // The adapter starts with no products and an empty quantity map; both arrive later through
        // showProductCards and showProductQuantities.
        cardAdapter = AdvancedCardAdapter(this, emptyList(), LinkedHashMap(),
            object : AdvancedCardAdapter.OnproductAdd {
                override fun dataAdd(product: ProductNewCardRes, singlePic: String) = onProductAdded(product, singlePic)
            },
            object : AdvancedCardAdapter.ProductIncrease {
                // The this@ qualifier is needed because the anonymous object has a method of the
                // same name, and an unqualified call would call itself endlessly.
                override fun onIncreaseQuantity(product: ProductNewCardRes, singlePic: String) =
                    this@NewMobileSalesScreenMob.onIncreaseQuantity(product, singlePic)
            },
            object : AdvancedCardAdapter.Productdecrease {
                override fun onDecreaseQuantity(product: ProductNewCardRes, singlePic: String) =
                    this@NewMobileSalesScreenMob.onDecreaseQuantity(product, singlePic)
            },
            addfavcheck, templateFavourites)
        return cardAdapter
    }

    /**
     * The current addfavcheck value and templateFavourites are passed with every new product list.
     */
    override fun showProductCards(list: List<ProductNewCardRes>) =
        cardAdapter.updateData(list, addfavcheck, templateFavourites)

    /**
     * Quantities are keyed by the pair of product and image string, so the same product with a
     * different image string is a separate entry.
     */
    override fun showProductQuantities(lines: MutableMap<Pair<ProductNewCardRes, String>, Int>) =
        cardAdapter.StoredupdateData(lines)

    override fun showSearchedProducts(list: List<ProductNewCardRes>) =
        showSearchedList(list, ProductAddedListener14(this), ProductIncreaseListener14(this), ProductDecreaseListener14(this))

    override fun cartLinesAdapter(lines: MutableList<TabModel>): RecyclerView.Adapter<*> =
        AdvancedBillLines(this).let { AdvancedStoredTabDataAdapter(this, lines, it, it, it, it) }

    override fun showCategories(list: List<CategoryMainRes>) {
        val recycler = findViewById<RecyclerView>(R.id.categoryRecycler)
        (recycler.adapter as? AdvancedCategoryAdapter ?: AdvancedCategoryAdapter(this, emptyList()) { onCategorySelected(it) }
            .also { recycler.adapter = it }).updateData(list)
    }

    override fun showSubCategories(list: List<SubCategoryMainRes>) {
        val recycler = findViewById<RecyclerView>(R.id.subCategoryRecycler)
        (recycler.adapter as? AdvancedSubCategoryAdapter ?: AdvancedSubCategoryAdapter(this, emptyList(),
            object : AdvancedSubCategoryAdapter.OnSubCategoryClickListener {
                override fun onCategoryClick(categoryId: Int) = this@NewMobileSalesScreenMob.onCategoryClick(categoryId)
                override fun onSubCategoryClick(subCategoryId: Int) = this@NewMobileSalesScreenMob.onSubCategoryClick(subCategoryId)
            }).also { recycler.adapter = it }).updateData(list)
    }

    override fun showFavouriteMode() = cardAdapter.favcheck(addfavcheck, templateFavourites)

    override fun favouritesWatcher(closeIcon: ImageView, searchIcon: ImageView, container: FlexboxLayout,
                                   search: TextInputEditText): TextWatcher =
        FavouritesSearchWatcher(closeIcon, searchIcon, this, container, search)

    /**
     * A new callback object is made on each call, holding the dialog passed in and this screen.
     */
    override fun favouriteCallback(dialog: Dialog): Callback<CommonData> = FavouriteResponseCallback(dialog, this)

    // Quick-add members under the names QuickAddPostCallback uses.
    val enterbarcodeQA get() = enter_barcode_QA
    val mrpgm get() = mrp_gm
    val sellPricegm get() = sellPrice_gm
    val whosaleprice get() = whosale_price
    val additionalDetailsChildLL get() = additionalDetailsChild_LL
    /**
     * Delegated to the property reference, so reading or writing these goes straight through to
     * quick_add_type and prodId_QA.
     */
    var quickaddtype: String by this::quick_add_type
    var prodIdQA: String? by this::prodId_QA

    /**
     * Each call returns a fresh callback holding the progress dialog, this screen and the bottom
     * sheet.
     */
    override fun quickAddCallback(progress: ProgressDialog, dialog: BottomSheetDialog): Callback<OthersreturnMain> =
        QuickAddPostCallback(progress, this, dialog)

    override fun othersCallback(size: TextInputEditText, quantity: TextInputEditText): Callback<OthersreturnMain> =
        OthersResponseCallback(this, size, quantity)

    override fun othersWatchers(parentSize: TextInputLayout, size: TextInputEditText, parentQuantity: TextInputLayout,
                                quantity: TextInputEditText, parentAmount: TextInputLayout, amount: TextInputEditText,
                                overall: TextView, bill: TextView, tax: TextView) {
        size.addTextChangedListener(SizeLengthWatcher(parentSize, size))
        // The quantity and amount watchers each receive the other field and the three total views.
        quantity.addTextChangedListener(QuantityWatcher(parentQuantity, quantity, this, amount, overall, bill, tax))
        amount.addTextChangedListener(AmountWatcher(parentAmount, amount, this, quantity, overall, bill, tax))
    }

    override fun othersClearWatcher(size: TextInputEditText, parentUom: TextInputLayout, name: AutoCompleteTextView,
                                    parentName: TextInputLayout, parentTax: TextInputLayout, amount: TextInputEditText,
                                    quantity: TextInputEditText, bill: TextView, tax: TextView, overall: TextView): TextWatcher =
        ClearFieldsWatcher(size, uomACTV, parentUom, name, parentName, taxACTV, parentTax, amount, quantity, bill, tax, overall)

    /** Closes every bill and starts a fresh one (DelayedClearAllTab). */
    fun clearALLTab() {
        // mapNotNull builds a separate list of ids first, so onTabRemoved may change tabList
        // without disturbing the loop. Tabs with no uniqueTabId are skipped.
        for (id in tabList.mapNotNull { it.uniqueTabId }) onTabRemoved(id)
    }

    var dialogAAA: Dialog? = null

    /**
     * A null customer id is passed on as an empty string.
     */
    override fun customerCallback(custId: String?): Callback<AddCustomerMain> = AdvanceAmountResponseCallback(custId.orEmpty(), this)

    override fun amountEndListener(textView: TextView, endValue: Double) = AmountAnimatorEndListener(textView, endValue)
    override fun collapseEndListener(view: View) = CollapseEndListener(view)

    override suspend fun extraChargesLoaded(response: Response<ExtraChargesMainPopUp>) = updateExtraChargeMaps(response, this)

    override fun extraChargeProductListener(adapter: ArrayAdapter<String>, products: MutableMap<String, Pair<ProductNewCardRes, String>>,
                                            record: Ref.ObjectRef<String>, field: AutoCompleteTextView, layout: TextInputLayout)
            : AdapterView.OnItemClickListener = ExtraChargeProductSelectionListener(adapter, products, record, field, layout, this)

    // UPI accounts as parallel lists (mode name, UPI detail id, UPI id), in upiresponcedata order.
    val splitupidefaultlist: MutableList<String> = ArrayList()
    val splitpreorderUPIDetailId: MutableList<String> = ArrayList()
    val splitUPiId: MutableList<String> = ArrayList()
    var splitUpiSelectPaymentTransaction: PaymentTransactionResponse? = null
    var splitUpiUPIDetailId: String? = null
    var selectedQrUpid: String? = null

    /**
     * Clearing first keeps the lists from growing across reloads. Missing fields become empty
     * strings rather than being skipped, so index i in all three lists still points at the same
     * account.
     */
    override fun onUpiAccountsLoaded() {
        splitupidefaultlist.clear()
        splitpreorderUPIDetailId.clear()
        splitUPiId.clear()
        for (upi in upiresponcedata) {
            splitupidefaultlist.add(upi.modeName.orEmpty())
            splitpreorderUPIDetailId.add(upi.getUPIDetailId().orEmpty())
            splitUPiId.add(upi.getUPIId().orEmpty())
        }
    }

    override fun upiAccountListener(totalamt: Double, cashstring: String, defaultrecycler: RecyclerView,
                                    splitbillupiselectrecycle: RecyclerView, checkadvance: String?)
            : splitupiselectadapter.Itemlistener = UpiItemClickListener(defaultrecycler, this, splitbillupiselectrecycle,
        String.format("%.2f", totalamt), cashstring, totalamt, checkadvance ?: "N")

    /** Pays the split row set to UPI with the UPI account picked in its list (UpiItemClickListener). */
    fun splitpaymentupiqrscanner(amountText: String, cashString: String, totalAmt: Double, defaultRecycler: RecyclerView,
                                 splitBillUpiSelectRecycle: RecyclerView, checkAdvance: String) {
        // Nothing happens unless a transaction is stored in splitUpiSelectPaymentTransaction and
        // splitRowUpiPay is set.
        splitRowUpiPay?.invoke(splitUpiSelectPaymentTransaction ?: return)
    }

    // Waiters (WaiterSearchWatcher, StoreWaiterList).
    var tempDataWaiter: MutableList<SelectwaiterResponse> = ArrayList()
    val waiteroriginalData: MutableList<SelectwaiterResponse> = ArrayList()

    /** The order post of this screen carries no waiter, so a pick is only confirmed to the user. */
    fun selectwaiter(item: SelectwaiterResponse) {
        // Only the first and last name are shown; the pick is not stored on the screen.
        Toast.makeText(this, "${item.empFirstName} ${item.empLastName}", Toast.LENGTH_SHORT).show()
    }
}

/** Called by updateExtraChargeMaps once the charges are in: opens the extra-charge entry if the bill has products. */
internal fun updateExtraChargeViews(mob: NewMobileSalesScreenMob) = ExtraTypeProductCheck(mob).check()
