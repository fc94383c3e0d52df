/*
 * Drives counter payment of kiosk orders from a sales screen. It fetches the pending orders, shows
 * them in a dialog, and remembers the chosen payment mode and UPI account for each order. Each
 * payment goes as a JSON body to the split-payment endpoint. Row adapters call back through
 * SplitPayment on the phone or tabletRows on the tablet, and payoptions must have run for an order
 * before pay finds its mode. Split payments reuse the host screen's split fields and split dialog,
 * so they share that state with the screen's own bill split.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.kioskPaymentAdapter
import com.example.retailapllication.adapters.kiosk_UPI_Adapter
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.KioskPaymentMain
import com.example.retailapllication.bean.KioskSalesPageMain
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentTransactionResponse
import com.example.retailapllication.masters.bookingpage.MainBookingPageNew
import com.example.retailapllication.masters.sales_screen_mobile.adapters.KioskUPIAdapterMob
import com.example.retailapllication.masters.sales_screen_mobile.adapters.MobkioskPaymentAdapter
import com.example.retailapllication.newscreens_mobile.salesscreen.KioskSplitCallback
import com.example.retailapllication.newscreens_mobile.salesscreen.PayOptionCallback
import com.example.retailapllication.utils.CommonConstatnts
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kiosk orders placed to be paid at the counter (GET KioskBooking of type "P", pending), from the sales screens' side
 * menu ("Kiosk Orders"): an order a row (MobkioskPaymentAdapter; kioskPaymentAdapter on the tablet sales screen) with
 * the list's search box, a payment option, pay and split. Pay puts the order's amount in the picked mode (PUT
 * SplitPaymentStatus, answered by PayOptionCallback); split pays it row by row, as a bill's split rows
 * (KioskSplitCallback); a UPI option pays with the account picked from the branch's UPI accounts (KioskUPIAdapterMob /
 * kiosk_UPI_Adapter).
 */
class KioskCounterPayments(private val screen: SalesScreenMobile) : MobkioskPaymentAdapter.SplitPayment {
    /**
     * True when the host is the tablet booking page. It picks the layouts and row adapters and the
     * UPI list adapter.
     */
    private val tablet = screen is MainBookingPageNew
    private val prefs = screen.getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
    /**
     * The ids are read once when the object is built, so a later change to the preferences is not
     * seen by this instance; each defaults to 0.
     */
    private val compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
    private val branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
    private val appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
    private val userId = prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)

    /** The payment option picked for each order (by OrderId), and the UPI account of a UPI option. */
    private val modes = HashMap<String, PaymentModeDetail>()
    /**
     * An order's account is removed whenever a new mode is picked for it, so a UPI account does
     * not outlive the UPI choice.
     */
    private val accounts = HashMap<String, PaymentTransactionResponse>()
    /**
     * The open orders dialog. pay hands it to PayOptionCallback, and a split that covers its order
     * dismisses it.
     */
    private var ordersDialog: AlertDialog? = null

    fun show() {
        // Each call fetches again and builds a new dialog, replacing ordersDialog.
        APIClientNew.getapiClient().getapiInterface().getKioskPayment(compId, branchId, appId, userId, "P")
            .enqueue(object : Callback<KioskPaymentMain> {
                override fun onResponse(call: Call<KioskPaymentMain>, response: Response<KioskPaymentMain>) {
                    // A missing body gives an empty list, and the dialog still opens.
                    val orders = response.body()?.data.orEmpty().toMutableList()
                    val view = screen.layoutInflater.inflate(if (tablet) R.layout.kiosk_payment_main else R.layout.mob_kiosk_payment_main, null)
                    val search = view.findViewById<TextInputEditText>(R.id.kiosk_search)
                    val list = view.findViewById<RecyclerView>(R.id.kioskPaymentRecycler)
                    list.layoutManager = LinearLayoutManager(screen)
                    // The tablet adapter gets tabletRows and the mode names directly, while the
                    // phone adapter calls back into this object.
                    list.adapter = if (tablet) kioskPaymentAdapter(screen, orders, tabletRows, modeNames(), search)
                        else MobkioskPaymentAdapter(screen, orders, this@KioskCounterPayments, search)
                    // Built and shown in one chain; the reference is kept so pay and split can
                    // close the list later.
                    ordersDialog = AlertDialog.Builder(screen).setTitle("Kiosk Orders").setView(view).create().apply { show() }
                }

                override fun onFailure(call: Call<KioskPaymentMain>, t: Throwable) {
                    Log.e("kioskOrders", t.toString())
                }
            })
    }

    /**
     * Built fresh from screen.paymentModes on each call, so modes loaded after this object was
     * created still appear.
     */
    private fun modeNames() = ArrayAdapter(screen, android.R.layout.simple_dropdown_item_1line, screen.paymentModes.map { it.modeName })

    override fun payoptions(payment_option: AutoCompleteTextView, netAmount: Double, orderId: String, custSuppId: String) {
        payment_option.setAdapter(modeNames())
        payment_option.setOnItemClickListener { _, _, _, _ ->
            val mode = screen.paymentModes.find { it.modeName == payment_option.text.toString() } ?: return@setOnItemClickListener
            modes[orderId] = mode
            // Any pick first drops the order's UPI account, and a UPI pick then asks for a new
            // one. So UPI, then Cash, then UPI needs the account chosen again.
            accounts.remove(orderId)
            if (mode.modeName.equals("UPI", ignoreCase = true)) chooseUpiAccount { accounts[orderId] = it }
        }
    }

    override fun pay(netAmount: Double, orderId: String, custSuppId: String) {
        // With no mode chosen it shows a toast and sends nothing. Toast.show returns Unit, which
        // is what the early return needs.
        val mode = modes[orderId] ?: return Toast.makeText(screen, "Select a payment option", Toast.LENGTH_SHORT).show()
        // The whole net amount goes in one payment. ordersDialog is set by show before any row
        // exists to call this.
        put(orderId, custSuppId, mode, accounts[orderId], netAmount.toString()).enqueue(PayOptionCallback(screen, ordersDialog!!))
    }

    /** The tablet rows (kioskPaymentAdapter) hand the same choices on; their pay button is set up as they bind. */
    private val tabletRows = object : kioskPaymentAdapter.splitPayment {
        override fun splits(netAmount: Double?, orderId: String?, custSuppId: String?) {
            // Null amounts become 0.0 and null ids empty strings before they reach the shared
            // logic.
            this@KioskCounterPayments.splits(netAmount ?: 0.0, orderId.orEmpty(), custSuppId.orEmpty())
        }

        override fun payoptions(autoCompleteTxt: AutoCompleteTextView, netAmount: Double?, orderId: String?, custSuppId: String?) {
            this@KioskCounterPayments.payoptions(autoCompleteTxt, netAmount ?: 0.0, orderId.orEmpty(), custSuppId.orEmpty())
        }

        override fun pay(netAmount: Double?, orderId: String?, custSuppId: String?, pay: TextView) {
            // This only wires the button. The payment runs when the button is clicked, with the
            // values the row had when it was bound.
            pay.setOnClickListener { this@KioskCounterPayments.pay(netAmount ?: 0.0, orderId.orEmpty(), custSuppId.orEmpty()) }
        }
    }

    /** The order's split rows; once they cover its amount it is paid and the kiosk list closes. */
    override fun splits(netAmount: Double, orderId: String, custSuppId: String) {
        val view = screen.layoutInflater.inflate(R.layout.splitpayment_bottomsheet, null)
        view.findViewById<TextView>(R.id.splittotalamt).text = String.format("%.2f", netAmount)
        // These are the host screen's own split fields, reset here so the kiosk split starts with
        // nothing paid. The screen's bill split reads the same fields.
        screen.addamtlist.clear()
        screen.finaltotalamount = 0
        screen.finalamt = "N"
        val rows = view.findViewById<LinearLayout>(R.id.dynamicaddview)
        val addIcon = view.findViewById<ImageView>(R.id.addicon)
        // One row is added at once. Further rows come from the add icon, which acts only while
        // addiconstring is "Y" and sets it back to "N" first, so one tap adds one row.
        addSplitRow(rows, addIcon, netAmount, orderId, custSuppId)
        addIcon.setOnClickListener {
            if (screen.addiconstring == "Y") {
                screen.addiconstring = "N"
                addSplitRow(rows, addIcon, netAmount, orderId, custSuppId)
            }
        }
        view.findViewById<View>(R.id.closebtn_SP).setOnClickListener { screen.splitDialog?.dismiss() }
        screen.splitDialog = AlertDialog.Builder(screen).setView(view).create().apply {
            // Worked: an order of 250.00 paid as 150 and 100 sums to 250, and 250 + 0.005 >= 250
            // closes the orders list. With only 150 paid, the list stays open. The 0.005 absorbs
            // rounding in the summed doubles.
            setOnDismissListener { if (screen.addamtlist.sumOf { it.toDouble() } + 0.005 >= netAmount) ordersDialog?.dismiss() }
            show()
        }
    }

    private fun addSplitRow(rows: LinearLayout, addIcon: ImageView, total: Double, orderId: String, custSuppId: String) {
        val row = screen.layoutInflater.inflate(R.layout.splitdynamicview_layout, rows, false)
        rows.addView(row)
        val amount = row.findViewById<TextInputEditText>(R.id.enterpaymentsplit)
        val mode = row.findViewById<AutoCompleteTextView>(R.id.paymentmode_spinnersplit)
        val cashPay = row.findViewById<LinearLayout>(R.id.cashpay)
        // After this call, screen.checktrue points at the newest row's check view.
        screen.checktrue = row.findViewById(R.id.checktrue)
        mode.setAdapter(modeNames())
        // Each row keeps its own UPI account in this captured variable, reset whenever its mode
        // changes.
        var account: PaymentTransactionResponse? = null
        mode.setOnItemClickListener { _, _, _, _ ->
            account = null
            if (mode.text.toString().equals("UPI", ignoreCase = true)) chooseUpiAccount { account = it }
        }
        cashPay.setOnClickListener {
            // A mode typed but not picked from the list must still match a name exactly, or the
            // tap does nothing.
            val detail = screen.paymentModes.find { it.modeName == mode.text.toString() } ?: return@setOnClickListener
            // The row's text goes as the amount, and KioskSplitCallback receives the order total,
            // the add icon and the row's views.
            put(orderId, custSuppId, detail, account, amount.text.toString()).enqueue(KioskSplitCallback(amount.text.toString(),
                screen, total, addIcon, cashPay, row.findViewById(R.id.splitpaymentmode1), amount))
        }
    }

    /** The branch's UPI accounts (the screen's upiresponcedata), one to pick. */
    private fun chooseUpiAccount(onPicked: (PaymentTransactionResponse) -> Unit) {
        val view = screen.layoutInflater.inflate(if (tablet) R.layout.kiosk_payment_upi else R.layout.mob_kiosk_payment_upi, null)
        val list = view.findViewById<RecyclerView>(R.id.kioskUpiRecycler)
        list.layoutManager = LinearLayoutManager(screen, RecyclerView.HORIZONTAL, false)
        // The dialog is built before the adapters so their click handlers can close it after
        // handing the pick on.
        val dialog = AlertDialog.Builder(screen).setTitle("UPI").setView(view).create()
        list.adapter = if (tablet) kiosk_UPI_Adapter(screen, screen.upiresponcedata) { _, data -> onPicked(data); dialog.dismiss() }
            else KioskUPIAdapterMob(screen, screen.upiresponcedata, object : KioskUPIAdapterMob.UPI {
                override fun UPI(upiIcon: String?, selectData: PaymentTransactionResponse) {
                    onPicked(selectData)
                    dialog.dismiss()
                }
            })
        dialog.show()
    }

    /** PUT SplitPaymentStatus: an amount of the order paid in a mode (and UPI account), in the body a bill's split row sends. */
    private fun put(orderId: String, custSuppId: String, mode: PaymentModeDetail, upi: PaymentTransactionResponse?,
                    amount: String): Call<KioskSalesPageMain> {
        // Worked: a UPI payment sends ModeOfPayment as the account's UPI detail id and AccountDtl
        // as the account serialized by Gson. A cash payment sends JSON null and an empty array
        // instead. PaymentOptionType is always "PC", and Debit and Credit are 0.
        val json = JSONObject().put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
            .put("CustSuppId", custSuppId).put("UpdatedBy", userId).put("OrderId", orderId)
            .put("PaymentType", mode.modeId).put("Amount", amount).put("PaymentOptionType", "PC")
            .put("ModeOfPayment", upi?.getUPIDetailId() ?: JSONObject.NULL)
            .put("AccountDtl", if (upi != null) JSONObject(Gson().toJson(upi)) else JSONArray()).put("PaymentStatus", "S")
            .put("Debit", 0).put("Credit", 0)
        // This only builds the call; callers enqueue it with their own callback.
        return APIClientNew.getapiClient().getapiInterface().kiosksplit(json.toString())
    }
}
