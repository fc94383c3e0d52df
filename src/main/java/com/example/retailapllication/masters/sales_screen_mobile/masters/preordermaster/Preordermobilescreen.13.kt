package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.adapters.defaultrecycleradapter
import com.example.retailapllication.bean.PaymentModeDetail
import com.example.retailapllication.bean.PaymentOptionDetail
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class Preordermobilescreen : AppCompatActivity() {
    private lateinit var size: TextInputEditText
    lateinit var enterpaymentsplit: TextInputEditText
    lateinit var splitpaymentmode1: TextInputLayout
    private var cashstring = "N"
    private var upipayment = "N"
    private var selectedModeName: String = ""
    private var selectedModeID: String = ""
    private var upipayclick = "N"
    private var cashpayclick = "N"
    private lateinit var paymentmode_spinnersplit: AutoCompleteTextView
    private val paymentmodedetail = mutableListOf<PaymentModeDetail>()
    private val modenamelist = mutableListOf<String>()
    private val modenameid = mutableListOf<String>()
    private lateinit var cashpay: LinearLayout
    private lateinit var spltcardpay: LinearLayout
    lateinit var checktrue: LinearLayout
    lateinit var defaultrecycler: RecyclerView
    lateinit var paymentoption: LinearLayout
    private var TempOptionDetails: List<PaymentOptionDetail> = mutableListOf()
    lateinit var splitbillupiselectrecycle: RecyclerView
    private lateinit var spltcardrecycler: RecyclerView
    private var productedit = "N"
    lateinit var addicon: ImageView

    private lateinit var splitpaymentmodeparent: LinearLayout
    private lateinit var remainingamt: TextView
    private lateinit var splittotalamt: TextView
    lateinit var upichecktrue: LinearLayout

    // Builds one split-payment row: inflates the row, wires the amount watcher and the mode
    // spinner, and shows or hides the payment controls that match the chosen mode.
    private fun splitpaymentfunction(dynamicaddview: LinearLayout, closebtn_SP: LinearLayout) {
        // Only the name list is cleared here, while modenameid keeps growing with each new row.
        // Index lookups therefore rely on the names staying first and in the same order as their
        // ids.
        modenamelist.clear()
        val inflater = layoutInflater
        // The row is inflated without a parent and then added to dynamicaddview. The fields below
        // are reassigned on every call, so they always point at the newest row, and older rows'
        // listeners use them as well.
        val dynamicView = inflater.inflate(R.layout.splitdynamicview_layout, null)
        enterpaymentsplit = dynamicView.findViewById(R.id.enterpaymentsplit)
        splitpaymentmodeparent = dynamicView.findViewById(R.id.splitpaymentmodeparent)
        paymentmode_spinnersplit = dynamicView.findViewById(R.id.paymentmode_spinnersplit)
        cashpay = dynamicView.findViewById(R.id.cashpay)
        checktrue = dynamicView.findViewById(R.id.checktrue)
        splitbillupiselectrecycle = dynamicView.findViewById(R.id.splitbillupiselectrecycle)
        splitpaymentmode1 = dynamicView.findViewById(R.id.splitpaymentmode1)
        defaultrecycler = dynamicView.findViewById<RecyclerView>(R.id.defaultrecycler)
        paymentoption = dynamicView.findViewById<LinearLayout>(R.id.paymentoption)
        spltcardrecycler = dynamicView.findViewById(R.id.spltcardrecycler)
        spltcardpay = dynamicView.findViewById(R.id.spltcardpay)
        upichecktrue = dynamicView.findViewById(R.id.upichecktrue)
        dynamicaddview.addView(dynamicView)

        // The total is read once, when the row is built. The watcher re-reads it on every edit,
        // but the payment calls below receive this captured value (d1), even if the total changes
        // later.
        val totalamt = splittotalamt.text.toString().toDoubleOrNull() ?: 0.0

        enterpaymentsplit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val enteramount = s.toString().toDoubleOrNull() ?: 0.0
                val totalamtnew = splittotalamt.text.toString().toDoubleOrNull() ?: 0.0
                // Balance is what is still owed after the amounts already settled
                // (finaltotalamount), not counting the amount being typed. With a total of 1000
                // and 300 settled, the balance is 700.
                val balance = totalamtnew - finaltotalamount
                if (!s.isNullOrEmpty()) {
                    // Paid so far counts the settled amounts plus the amount in this row, so the
                    // remaining amount shown never includes the row twice. With a total of 1000,
                    // 300 settled and 200 typed, 500 remains.
                    val paidamt = finaltotalamount + enteramount
                    remainingamt.text = (totalamtnew - paidamt).toString()

                    when {
                        // The check is greater than or equal, so a single row can never carry the
                        // whole total. Typing exactly 1000 against a total of 1000 is rejected as
                        // well.
                        enteramount >= totalamtnew -> {
                            enterpaymentsplit.error = "Amount cannot exceed total"
                            // Clearing the field fires this watcher again with empty text. That
                            // pass takes the empty branch, which resets the remaining amount to
                            // the balance and hides the row's controls.
                            enterpaymentsplit.setText("")
                            hideAllViews()
                            return
                        }

                        // The balance limit is enforced only while finalamt is "Y". Otherwise only
                        // the full-total limit above applies.
                        finalamt == "Y" && enteramount > balance -> {
                            enterpaymentsplit.error = "Amount cannot exceed balance"
                            enterpaymentsplit.setText("")
                            hideAllViews()
                            return
                        }

                        else -> {
                            // Text such as "0" or "." is not empty, but it parses to zero or fails
                            // to parse, which gives 0.0. In that case the mode controls stay
                            // hidden instead of showing for a zero amount.
                            if (enteramount > 0) {
                                splitpaymentmodeparent.visibility = View.VISIBLE
                                splitpaymentmode1.visibility = View.VISIBLE
                            } else {
                                hideAllViews()
                            }
                        }
                    }
                } else {
                    remainingamt.text = balance.toString()
                    hideAllViews()
                }
            }
        })

        paymentmodedetail.forEach { paymentMode ->
            val modeName = paymentMode.modeName
            modenamelist.add(modeName)
            modenameid.add(paymentMode.modeId.toString())
        }

        val adapter =
            ArrayAdapter(this@Preordermobilescreen, R.layout.spacespinner, R.id.spinner, modenamelist)
        paymentmode_spinnersplit.setAdapter(adapter)

        paymentmode_spinnersplit.setOnItemClickListener { parent, _, position, _ ->
            val paymentmode = adapter.getItem(position).toString()
            val d1 = totalamt
            // indexOf returns the first match, so if two modes share a name, the id of the first
            // one is taken.
            val originalproduct = modenamelist.indexOf(paymentmode)
            Log.d("originalproduct12", "splitpaymentfunction: " + originalproduct)
            // The index comes from the name list but is used on the id list too. The size check
            // keeps a name without a matching id from throwing.
            if (originalproduct != -1 && originalproduct < modenameid.size) {
                selectedModeName = modenamelist[originalproduct]
                selectedModeID = modenameid[originalproduct].toString()
                Log.d("modeName1", "splitpaymentfunction: " + selectedModeName)
                if (selectedModeName.equals("Cash", ignoreCase = true)) {
                    Log.d("modeName12", "splitpaymentfunction: " + selectedModeName)
                    cashpay.visibility = View.VISIBLE
                    splitbillupiselectrecycle.visibility = View.GONE
                    defaultrecycler.visibility = View.GONE
                    paymentoption.visibility = View.GONE
                    spltcardrecycler.visibility = View.GONE
                    spltcardpay.visibility = View.GONE

                    cashpay.setOnClickListener {
                        // cashpayclick is set to "Y" on the first tap and is never reset here.
                        // Later taps do nothing and cannot send the payment twice.
                        if (cashpayclick == "N") {
                            cashpayclick = "Y"
                            val amountText = enterpaymentsplit.text.toString()

                            // The call is chosen by two flags. productedit picks the edit or the
                            // plain variant, and cashstring picks put ("Y") or post ("N"). Any
                            // other cashstring value makes no call at all.
                            if (productedit == "Y") {
                                if (cashstring == "Y") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        "productedit 2 st cash put",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    editsplitpaymentcashput(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        d1,
                                        addicon
                                    )
                                }

                                // This check is a separate if, not an else. It is only safe as
                                // long as the put call above leaves cashstring unchanged, or both
                                // calls could run on one tap.
                                if (cashstring == "N") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        "productedit 1 nd cash put",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    editsplitpaymentcashpost(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        d1,
                                        addicon
                                    )
                                }
                            } else {
                                if (cashstring == "Y") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        " 2 st cash put",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    splitpaymentcashput(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        d1,
                                        addicon
                                    )
                                }

                                if (cashstring == "N") {
                                    Toast.makeText(
                                        this@Preordermobilescreen,
                                        " 1 st cash post",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    splitpaymentcashpost(
                                        amountText,
                                        selectedModeID,
                                        cashpay,
                                        splitpaymentmode1,
                                        enterpaymentsplit,
                                        d1,
                                        addicon
                                    )
                                }
                            }

                        }
                    }
                }
                // This is a new if, not an else-if, so after the Cash branch the UPI and Card
                // checks still run. They cannot match a name that already equalled "Cash".
                if (selectedModeName.equals("UPI", ignoreCase = true)) {
                    upipayment = "Y"
                    // Choosing UPI resets the UPI tap guard, so the UPI option can be tapped again
                    // once the row switches back to UPI.
                    upipayclick = "N"
                    // The horizontal list of saved options appears only when there is more than
                    // one option. With zero or one option the app falls back to the selection list
                    // built by selectpayapption.
                    if (TempOptionDetails.size > 1) {
                        defaultrecycler.visibility = View.VISIBLE
                        splitbillupiselectrecycle.visibility = View.GONE
                        cashpay.visibility = View.GONE
                        spltcardrecycler.visibility = View.GONE

                        // Inside this branch the size is greater than 1, so only the non-empty log
                        // ever runs.
                        if (TempOptionDetails.isNotEmpty()) {
                            Log.d("TempOptionDetails12", "Name = ${TempOptionDetails[0].optionName}")
                        } else {
                            Log.d("TempOptionDetails12", "TempOptionDetails is empty")
                        }

                        defaultrecycler.layoutManager =
                            LinearLayoutManager(
                                this@Preordermobilescreen,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                        defaultrecycler.setHasFixedSize(true)
                        val adapter11 = defaultrecycleradapter(
                            this@Preordermobilescreen,
                            TempOptionDetails,
                            Adapter1Listener(this@Preordermobilescreen, d1)
                        )
                        defaultrecycler.adapter = adapter11
                    } else {
                        splitbillupiselectrecycle.visibility = View.VISIBLE
                        defaultrecycler.visibility = View.GONE
                        cashpay.visibility = View.GONE
                        spltcardrecycler.visibility = View.GONE

                        selectpayapption(
                            d1,
                            cashstring,
                            defaultrecycler,
                            splitbillupiselectrecycle
                        )
                    }
                } else if (selectedModeName.equals("Card", ignoreCase = true)) {
                    cashpay.visibility = View.GONE
                    splitbillupiselectrecycle.visibility = View.GONE
                    defaultrecycler.visibility = View.GONE
                    paymentoption.visibility = View.GONE
                    spltcardrecycler.visibility = View.GONE
                    spltcardpay.visibility = View.GONE
                }
            }

        }

    }

}
