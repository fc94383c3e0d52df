package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Phone product add/edit form. Opened with "ACTION"="Edit" and "PRODUCT_DETAILS" (a
 * SalesScreenMobProdMainRes) to edit (PUT product, the whole product as ProductMasterAdapterMobScreen sends it),
 * or with "ProductAdmin"/"key_name" to add (POST product for the signed-in company, branch and app).
 */
open class AddOrEditProdcutMaster : AppCompatActivity() {

    private lateinit var prodNameET: EditText
    private lateinit var mrpET: EditText
    private var product: SalesScreenMobProdMainRes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_edit_prodcut_master)
        prodNameET = findViewById(R.id.prodNameET)
        mrpET = findViewById(R.id.mrpET)
        if (intent.getStringExtra("ACTION") == "Edit") {
            product = intent.getParcelableExtra("PRODUCT_DETAILS")
            prodNameET.setText(product?.prodName ?: "")
            mrpET.setText(product?.mrp?.toString() ?: "")
        }
        findViewById<Button>(R.id.saveBtn).setOnClickListener { saveProduct() }
    }

    private fun saveProduct() {
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val body = product?.let { Gson().toJsonTree(it).asJsonObject } ?: JsonObject().apply {
            addProperty("CompId", prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0))
            addProperty("BranchId", prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0))
            addProperty("AppId", prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0))
            addProperty("CreatedBy", prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0))
        }
        body.remove("ProdVariantPriceDetails")
        body.addProperty("ProdName", prodNameET.text.toString())
        body.addProperty("MRP", mrpET.text.toString().toDoubleOrNull() ?: 0.0)
        val api = APIClientNew.getapiClient().apiInterface
        (if (product == null) api.productmasterAdd(body.toString()) else api.productmasterUpdate(body.toString()))
            .enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    if (response.isSuccessful) {
                        Toast.makeText(this@AddOrEditProdcutMaster, "Saved", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@AddOrEditProdcutMaster, "Save failed", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
