package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.google.android.material.textfield.TextInputEditText

// Preorder screen: wires up the pending and booking order lists, recalculates the totals
// and handles item removal.
class Preordermobilescreen : AppCompatActivity() {
    // Declare UI components
    private lateinit var preordrerecyclerview: RecyclerView
    private lateinit var preorderpendingrecycle: RecyclerView
    private lateinit var searchProductname: AutoCompleteTextView
    /**
     * The request code is 0 for every image pick made from this screen.
     */
    private val PICK_IMAGE_REQUEST = 0
    private lateinit var size: TextInputEditText
    private lateinit var totalitem: TextView
    private lateinit var totalamount: TextView
    private lateinit var balanceamount: TextView
    private lateinit var preorderdelivery: LinearLayout
    private lateinit var updateorderparent: LinearLayout

    // Declare data lists
    private var productList: List<ProductNewCardRes> = ArrayList()
    private var productfilterhasset: MutableSet<String> = HashSet()
    private var templateProductInVoice: MutableMap<String, ProductNewCardRes> = HashMap()
    private var editproductdetaillist = mutableListOf<PreorderProductDetail>()

    // Declare adapters
    private lateinit var Preorderpendingadapter: preorderpendingadapter
    private lateinit var Preorderbookingadapter: preorderbookingadapter

    // Declare utility variables
    private var overalltotal = 0
    private var paidAmount = 0
    private var productedit = "N"


    // Pending Products Recycler
    private fun productrecyclerview() {
        var sino = 1
        preorderpendingrecycle.setHasFixedSize(true)
        preorderpendingrecycle.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        Preorderpendingadapter = preorderpendingadapter(
            this,
            editproductdetaillist,
            sino,
            preorderpendingadapter.Itemonclicklistener { Order -> editedproduct(Order) },
            preorderpendingadapter.Itemonclicklistener2 { EditData, position -> editeddeleteproduct(EditData, position) },
            preorderpendingadapter.Itemonclicklistener3 { pendingchoiseimage()}
        )
        preorderpendingrecycle.adapter = Preorderpendingadapter
        // sino is an Int passed by value, so this increment reaches the booking adapter built
        // below but never the pending adapter, which has already received it.
        sino += editproductdetaillist.size
        Preorderpendingadapter.notifyDataSetChanged()

        // Booking Products Recycler
        preordrerecyclerview.setHasFixedSize(true)
        preordrerecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        Preorderbookingadapter = preorderbookingadapter(
            this,
            sino,
            mutableListOf(),
            preorderbookingadapter.Itemonclicklistener { selectedProducts -> preorderproductadd(selectedProducts) },
            preorderbookingadapter.Itemonclicklistener2 { deletedata -> deleteditem(deletedata) },
            preorderbookingadapter.Itemoncliklistener3 { choiseimage() }
        )
        preordrerecyclerview.adapter = Preorderbookingadapter
        Preorderbookingadapter.notifyDataSetChanged()
        // This increment happens after both adapters are built, so nothing in this method sees the
        // new value.
        sino += productList.size
        calculateOverallTotal()
        advanceamountadded()
    }

    // Pick an image for a pending product
    private fun pendingchoiseimage(){
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The pending and booking pickers share PICK_IMAGE_REQUEST, so the result does not say
        // which list asked for the image.
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST
        )
    }

    private fun choiseimage() {
        Log.d("choiseiamge12", "choiseimage: choiseimage")
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST
        )
    }

    private fun preorderproductadd(preorderProductDetail: List<ProductNewCardRes>) {
        calculateOverallTotal()
    }

    // Edit product handler
    private fun editedproduct(preorderProductDetail: List<PreorderProductDetail>) {
        calculateOverallTotal()
    }

    // Delete pending item
    fun editeddeleteproduct(editdata: PreorderProductDetail, position: Int) {
        // Rebuilding the pending list below creates both adapters again, so the booking adapter
        // starts from a new empty list and sino counts from 1.
        Preorderpendingadapter.removeditem(editdata)
        Preorderpendingadapter.notifyDataSetChanged()
        // productrecyclerview recalculates totals and the advance amount itself, so no separate
        // call is made here.
        productrecyclerview()
    }

    // Recalculate totals and balance
    private fun calculateOverallTotal() {
        // productedit is compared with "Y" and "N" exactly; any other value leaves the totals and
        // balance text untouched.
        if (productedit == "Y") {
            val total3Info = Preorderbookingadapter.getTotalInfo()
            val total4Info = Preorderpendingadapter.getTotalInfo()

            // Both adapters' amounts are summed before truncating, so fractions are lost only
            // once; 10.6 + 20.7 shows 31, not 30.
            val totalAmtFinal = (total3Info.totalAmount + total4Info.totalAmount).toInt()
            val totalQty = (total3Info.totalQty + total4Info.totalQty).toInt()

            Log.d("totalAmtFinal", "calculateOverallTotal: $totalAmtFinal    $totalQty")

            totalitem.text = "$totalQty"
            totalamount.text = "$totalAmtFinal"

            // Exact integer equality picks the section: when the paid amount matches the total,
            // only the delivery section shows, otherwise only the update section.
            if (paidAmount == totalAmtFinal){
                updateorderparent.visibility = View.GONE
                preorderdelivery.visibility = View.VISIBLE
            }else{
                updateorderparent.visibility = View.VISIBLE
                preorderdelivery.visibility = View.GONE
            }
            // Balance is the combined total minus paidAmount; 500 in total with 200 paid shows
            // 300, and a negative value is shown as it stands.
            val ballence = totalAmtFinal - paidAmount
            balanceamount.text = "$ballence"

            overalltotal = totalAmtFinal
            this.advanceamountadded()
        }
        if (productedit == "N"){
            val total3Info = Preorderbookingadapter.getTotalInfo()
            val total4Info = Preorderpendingadapter.getTotalInfo()

            val totalAmtFinal = (total3Info.totalAmount + total4Info.totalAmount).toInt()
            val totalQty = (total3Info.totalQty + total4Info.totalQty).toInt()

            totalitem.text = "$totalQty"
            totalamount.text = "$totalAmtFinal"
            // In "N" mode paidAmount is ignored, so the balance shown equals the full total.
            balanceamount.text = "$totalAmtFinal"
            overalltotal = totalAmtFinal
            this.advanceamountadded()
        }
    }

    // Delete from booking
    private fun deleteditem(productNewCardRes: ProductNewCardRes) {
        Log.d("productNewCardRes", "deleteditem: ${productNewCardRes.prodName}")
        Preorderbookingadapter.removeditem(productNewCardRes)
        searchProductname.text.clear()
        // The product name is dropped from the filter set and the invoice map so the same product
        // can be found and added again later.
        productfilterhasset.remove(productNewCardRes.prodName)
        // MutableMap.remove does nothing for a missing key, so this check only skips a call that
        // would have no effect.
        if (templateProductInVoice.containsKey(productNewCardRes.prodName)){
            templateProductInVoice.remove(productNewCardRes.prodName)
        }
        calculateOverallTotal()
        // calculateOverallTotal already calls advanceamountadded in both modes, so here it runs a
        // second time.
        this.advanceamountadded()
    }

}
