package com.example.retailapllication.newscreens_mobile.salesscreen

import android.app.Dialog
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.adapters.splitupiselectadapter
import com.example.retailapllication.bean.AddCustomerMain
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.bean.SelectwaiterResponse
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile
import com.example.retailapllication.masters.sales_screen_mobile.adapters.AdvancedCardAdapter
import retrofit2.Callback
import retrofit2.Response
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.example.retailapllication.bean.ExtraChargesMainPopUp
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref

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

    // Quick-add members under the names QuickAddPostCallback uses.
    val enterbarcodeQA get() = enter_barcode_QA
    val mrpgm get() = mrp_gm
    val sellPricegm get() = sellPrice_gm
    val whosaleprice get() = whosale_price
    val additionalDetailsChildLL get() = additionalDetailsChild_LL
    var quickaddtype: String by this::quick_add_type
    var prodIdQA: String? by this::prodId_QA

    /** Closes every bill and starts a fresh one (DelayedClearAllTab). */
    fun clearALLTab() {
        for (id in tabList.mapNotNull { it.uniqueTabId }) onTabRemoved(id)
    }

    var dialogAAA: Dialog? = null

    override fun customerCallback(custId: String?): Callback<AddCustomerMain> = AdvanceAmountResponseCallback(custId.orEmpty(), this)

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
}

/** Called by updateExtraChargeMaps once the charges are in: opens the extra-charge entry if the bill has products. */
internal fun updateExtraChargeViews(mob: NewMobileSalesScreenMob) = ExtraTypeProductCheck(mob).check()
