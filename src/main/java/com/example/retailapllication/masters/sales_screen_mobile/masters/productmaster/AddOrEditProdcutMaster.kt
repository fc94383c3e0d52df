package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Phone product add/edit form. Opened with "ACTION"="Edit" and "PRODUCT_DETAILS" (a
 * SalesScreenMobProdMainRes) to edit, or with "ProductAdmin"/"key_name" to add; saves to POST product.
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
        val body = JsonObject()
        product?.prodId?.let { body.addProperty("ProdId", it) }
        body.addProperty("ProdName", prodNameET.text.toString())
        body.addProperty("MRP", mrpET.text.toString().toDoubleOrNull() ?: 0.0)
        APIClientNew.getapiClient().apiInterface.productmasterAdd(body.toString())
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
