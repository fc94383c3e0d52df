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
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ChairLevelSerDetails
import com.example.retailapllication.bean.DiningTableChairMainRes
import com.example.retailapllication.bean.DiningTableTypeMainRes
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.SelectwaiterResponse
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedCardAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedCategoryAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedSubCategoryAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.DineInAdapterNew
import java.util.LinkedList

/**
 * The newer phone sales screen (opened after log-in and from the dashboard). It is the
 * SalesScreenMobile flow with the AdvancedCardAdapter product cards, plus the members that the
 * callbacks of this package use under their own names.
 */
class NewMobileSalesScreenMob : SalesScreenMobile() {

    lateinit var cardAdapter: AdvancedCardAdapter

    override fun createProductAdapter(): RecyclerView.Adapter<*> {
        cardAdapter = AdvancedCardAdapter(this, emptyList(), LinkedHashMap(),
            object : AdvancedCardAdapter.OnproductAdd {
                override fun dataAdd(product: ProductNewCardRes, singlePic: String) = onProductAdded(product, singlePic)
            },
            object : AdvancedCardAdapter.ProductIncrease {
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

    override fun showProductCards(list: List<ProductNewCardRes>) =
        cardAdapter.updateData(list, addfavcheck, templateFavourites)

    override fun showProductQuantities(lines: MutableMap<Pair<ProductNewCardRes, String>, Int>) =
        cardAdapter.StoredupdateData(lines)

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

    override fun favouriteCallback(dialog: Dialog): Callback<CommonData> = FavouriteResponseCallback(dialog, this)

    // Quick-add members under the names QuickAddPostCallback uses.
    val enterbarcodeQA get() = enter_barcode_QA
    val mrpgm get() = mrp_gm
    val sellPricegm get() = sellPrice_gm
    val whosaleprice get() = whosale_price
    val additionalDetailsChildLL get() = additionalDetailsChild_LL
    var quickaddtype: String by this::quick_add_type
    var prodIdQA: String? by this::prodId_QA

    override fun quickAddCallback(progress: ProgressDialog, dialog: BottomSheetDialog): Callback<OthersreturnMain> =
        QuickAddPostCallback(progress, this, dialog)

    override fun othersCallback(size: TextInputEditText, quantity: TextInputEditText): Callback<OthersreturnMain> =
        OthersResponseCallback(this, size, quantity)

    override fun othersWatchers(parentSize: TextInputLayout, size: TextInputEditText, parentQuantity: TextInputLayout,
                                quantity: TextInputEditText, parentAmount: TextInputLayout, amount: TextInputEditText,
                                overall: TextView, bill: TextView, tax: TextView) {
        size.addTextChangedListener(SizeLengthWatcher(parentSize, size))
        quantity.addTextChangedListener(QuantityWatcher(parentQuantity, quantity, this, amount, overall, bill, tax))
        amount.addTextChangedListener(AmountWatcher(parentAmount, amount, this, quantity, overall, bill, tax))
    }

    /** Closes every bill and starts a fresh one (DelayedClearAllTab). */
    fun clearALLTab() {
        for (id in tabList.mapNotNull { it.uniqueTabId }) onTabRemoved(id)
    }

    // Dine-in tables, "<type name> # <type>" -> tables, merged into dineInAdapterNew when it is shown.
    val templateDineIndata = LinkedHashMap<String, LinkedList<DiningTableChairMainRes>>()
    var dineInAdapterNew: DineInAdapterNew? = null

    fun getTableandChairDatafromDineInType(type: DiningTableTypeMainRes) {
        APIClientNew.getapiClient().getapiInterface()
            .getBookingDiningChairTypeData(compId, branchId, appId, type.dineInType ?: return)
            .enqueue(ChairDataCallback(type, this))
    }

    /** Starts a dine-in bill for a table recalled from the dine-in view; its earlier order stays on the server. */
    fun getRecallDataFromDineIn(currentItem: ChairLevelSerDetails, tableItem: DiningTableChairMainRes) {
        addNewTable()
        checkTakeorDineIn[currentTabId ?: return] = "Dine In"
    }

    // Split and kiosk payments (KioskSplitCallback, PayOptionCallback, UpiItemClickListener).
    val addamtlist: MutableList<String> = ArrayList()
    var finaltotalamount = 0
    var finalamt = "N"
    var splitDialog: Dialog? = null
    lateinit var checktrue: View
    var addiconstring = "N"
    var dialogAAA: Dialog? = null

    var splitOrderId: String? = null

    /** The bill is posted unpaid, then each split row pays part of it (PUT SplitPaymentStatus, KioskSplitCallback). */
    override fun splitPayment() {
        val tab = currentTabId ?: return
        postOrder(true, object : Callback<PostBookingMainPojo?> {
            override fun onResponse(call: Call<PostBookingMainPojo?>, response: Response<PostBookingMainPojo?>) {
                splitOrderId = response.body()?.orderId ?: return commonMessage(this@NewMobileSalesScreenMob,
                    response.message(), R.drawable.sales_screen_check_mark_failed)
                showSplitDialog(tab)
            }
            override fun onFailure(call: Call<PostBookingMainPojo?>, t: Throwable) =
                commonMessage(this@NewMobileSalesScreenMob, t.localizedMessage, R.drawable.sales_screen_check_mark_failed)
        })
    }

    private fun showSplitDialog(tab: String) {
        val view = layoutInflater.inflate(R.layout.splitpayment_bottomsheet, null)
        val total = billTotal()
        view.findViewById<TextView>(R.id.splittotalamt).text = String.format("%.2f", total)
        addamtlist.clear()
        finaltotalamount = 0
        finalamt = "N"
        val rows = view.findViewById<LinearLayout>(R.id.dynamicaddview)
        val addIcon = view.findViewById<ImageView>(R.id.addicon)
        addSplitRow(rows, addIcon, total)
        addIcon.setOnClickListener { if (addiconstring == "Y") { addiconstring = "N"; addSplitRow(rows, addIcon, total) } }
        view.findViewById<View>(R.id.closebtn_SP).setOnClickListener { splitDialog?.dismiss() }
        splitDialog = AlertDialog.Builder(this).setView(view).create().apply {
            // Once the splits cover the bill the order is complete, as after CreditOrderCallback.
            setOnDismissListener {
                if (finaltotalamount < total) return@setOnDismissListener
                orderedData[tab] = "Transaction Completed"
                printOrderData[tab] = Pair(splitOrderId.orEmpty(), PostBookingOrderDetails())
                visibiliePaymentScreen()
                alertDialog?.dismiss()
            }
            show()
        }
    }

    /** One split row: amount, payment mode, and the pay button (cashpay). */
    private fun addSplitRow(rows: LinearLayout, addIcon: ImageView, total: Double) {
        val row = layoutInflater.inflate(R.layout.splitdynamicview_layout, rows, false)
        rows.addView(row)
        val amount = row.findViewById<TextInputEditText>(R.id.enterpaymentsplit)
        val mode = row.findViewById<AutoCompleteTextView>(R.id.paymentmode_spinnersplit)
        val cashPay = row.findViewById<LinearLayout>(R.id.cashpay)
        checktrue = row.findViewById(R.id.checktrue)
        mode.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, paymentModes.map { it.modeName }))
        cashPay.setOnClickListener {
            val detail = paymentModes.find { it.modeName == mode.text.toString() } ?: return@setOnClickListener
            val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
                .put("CustSuppId", custIdPost.orEmpty()).put("UpdatedBy", loginUserId).put("OrderId", splitOrderId)
                .put("PaymentType", detail.modeId).put("Amount", amount.text.toString()).put("PaymentOptionType", "PC")
                .put("ModeOfPayment", JSONObject.NULL).put("AccountDtl", JSONArray()).put("PaymentStatus", "S")
                .put("Debit", 0).put("Credit", 0)
            APIClientNew.getapiClient().getapiInterface().kiosksplit(json.toString()).enqueue(KioskSplitCallback(
                amount.text.toString(), this, total, addIcon, cashPay, row.findViewById(R.id.splitpaymentmode1), amount))
        }
    }

    /** After a kiosk payment the stock has changed, so the cached cards and the lists are reloaded. */
    fun kioskMainGet() {
        clearAllLocalPaperData()
        callAllAPInBackground()
    }

    // UPI accounts as parallel lists (mode name, UPI detail id, UPI id), in upiresponcedata order.
    val splitupidefaultlist: MutableList<String> = ArrayList()
    val splitpreorderUPIDetailId: MutableList<String> = ArrayList()
    val splitUPiId: MutableList<String> = ArrayList()
    var splitUpiSelectPaymentTransaction: PaymentTransactionResponse? = null
    var splitUpiUPIDetailId: String? = null
    var selectedQrUpid: String? = null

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

    /** Pays the bill with the UPI account picked in the UPI list (UpiItemClickListener). */
    fun splitpaymentupiqrscanner(amountText: String, cashString: String, totalAmt: Double, defaultRecycler: RecyclerView,
                                 splitBillUpiSelectRecycle: RecyclerView, checkAdvance: String) {
        selectUpiAccount(splitUpiSelectPaymentTransaction ?: return)
        postOrder()
    }

    // Waiters (WaiterSearchWatcher, StoreWaiterList).
    var tempDataWaiter: MutableList<SelectwaiterResponse> = ArrayList()
    val waiteroriginalData: MutableList<SelectwaiterResponse> = ArrayList()

    /** The order post of this screen carries no waiter, so a pick is only confirmed to the user. */
    fun selectwaiter(item: SelectwaiterResponse) {
        Toast.makeText(this, "${item.empFirstName} ${item.empLastName}", Toast.LENGTH_SHORT).show()
    }

    /** Held bills are kept as tabs on this screen, so there is no server hold list to reload. */
    fun getholdRecalldata() = Unit
}

/** Called by updateExtraChargeMaps once the charges are in: opens the extra-charge entry if the bill has products. */
internal fun updateExtraChargeViews(mob: NewMobileSalesScreenMob) = ExtraTypeProductCheck(mob).check()
