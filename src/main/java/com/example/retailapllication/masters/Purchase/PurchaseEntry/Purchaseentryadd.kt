package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.ProductBrandSpinnerMain
import com.example.retailapllication.bean.selectitemslistadapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tablet purchase-entry add page (opened from Purchaseentrymain with "key_name"). The item click
 * listeners of this package store the picked subcategory, brand, tax, UOM and variants here.
 */
class Purchaseentryadd : AppCompatActivity() {

    var Selectvarientlist: MutableList<selectitemslistadapter> = mutableListOf()
    var prodsubcategoryconfigid: Int = 0
    var subcategoryconfigid: Int = 0
    var taxname: Int = 0
    var uomid: Int = 0
    lateinit var selectbrandspinner: AutoCompleteTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchaseentryadd)
        selectbrandspinner = findViewById(R.id.selectbrandspinner)
    }

    /** Reloads the brands of the given subcategory (configMaster, TypeName "Brand"). */
    fun productbrandspinnerget(configId: Int) {
        APIClientNew.getapiClient().apiInterface.getProductBrandSpinnerData("Brand", "SubCategory", configId)
            .enqueue(object : Callback<ProductBrandSpinnerMain> {
                override fun onResponse(call: Call<ProductBrandSpinnerMain>, response: Response<ProductBrandSpinnerMain>) {}
                override fun onFailure(call: Call<ProductBrandSpinnerMain>, t: Throwable) {}
            })
    }
}
