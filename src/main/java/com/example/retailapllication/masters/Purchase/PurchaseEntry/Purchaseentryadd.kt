/*
 * Builds and posts one purchase receipt. onCreate fills six drop-downs from separate asynchronous
 * calls, each of which sets its adapter and click listener when its response arrives and does
 * nothing on failure or an empty body. Picks write into activity fields (suppId, purchasetypeid
 * and the config ids) and into selectproddetail, which the shared PurchaseEntryAddadapter renders
 * as cards. Submit checks the required picks, sums the card totals and taxes, stamps every line
 * with the same four ids and posts the receipt; success reopens Purchaseentrymain.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ProductSpinnerUOMMain
import com.example.retailapllication.bean.ProductSubCatSpinnerMain
import com.example.retailapllication.bean.PurchaseentryTaxMain
import com.example.retailapllication.bean.PurchaseprodnameMain
import com.example.retailapllication.bean.Purchasetypemain
import com.example.retailapllication.bean.Purcheseorderaddsuppilermain
import com.example.retailapllication.bean.selectitemslistadapter
import com.example.retailapllication.bean.selectprodnamelistadater
import com.example.retailapllication.utils.CommonConstatnts
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tablet purchase-entry add page (opened from Purchaseentrymain with "key_name"). The item click
 * listeners of this package store the picked subcategory, brand, tax, UOM and variants here.
 * A receipt is saved as on the phone screen (PurchaseMasterAddPage): supplier, invoice, purchase
 * type and one card per picked product variant (PurchaseEntryAddadapter), posted to "Purchase",
 * each line with the picked subcategory, brand, UOM and tax name, and the tax of its product.
 */
class Purchaseentryadd : AppCompatActivity() {

    /**
     * Public so the item click listeners can add picked variants; the adapter holds this same list
     * object, so additions show after notifyDataSetChanged.
     */
    var Selectvarientlist: MutableList<selectitemslistadapter> = mutableListOf()
    /**
     * These four ids start at 0 and go out as 0 on every line if their drop-down was never picked.
     */
    var prodsubcategoryconfigid: Int = 0
    var subcategoryconfigid: Int = 0
    var taxname: Int = 0
    var uomid: Int = 0
    /**
     * Assigned first thing in onCreate, before productbrandspinnerget can run, which reads it.
     */
    lateinit var selectbrandspinner: AutoCompleteTextView
    /**
     * One entry per variant pick, in pick order; the adapter renders and converts this list, and
     * submit needs it non-empty.
     */
    private val selectproddetail: MutableList<selectprodnamelistadater> = mutableListOf()
    private lateinit var purchaseEntryAddadapter: PurchaseEntryAddadapter
    private var suppId = ""
    private var purchasetypeid = 0
    /**
     * Tax percentage per product id ("" for a null id), written when a product is picked; picking
     * the same product again overwrites it.
     */
    private val taxPercentages = mutableMapOf<String, Double>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchaseentryadd)
        selectbrandspinner = findViewById(R.id.selectbrandspinner)
        // All requests and the posted receipt use the company, branch and app ids stored in these
        // preferences; a missing key gives 0.
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, MODE_PRIVATE)
        val appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        val supplier = findViewById<AutoCompleteTextView>(R.id.selectSupplierSpinner)
        val type = findViewById<AutoCompleteTextView>(R.id.purchaseType)
        val product = findViewById<AutoCompleteTextView>(R.id.searchProductname)
        val variant = findViewById<AutoCompleteTextView>(R.id.selectvariantname)
        val invoice = findViewById<EditText>(R.id.invoiceNumber)
        val subcategory = findViewById<AutoCompleteTextView>(R.id.SubCategory)
        val uom = findViewById<AutoCompleteTextView>(R.id.uom)
        val tax = findViewById<AutoCompleteTextView>(R.id.TaxName)
        // The access string must split into at least four '|' parts, since parts 0, 2 and 3 are
        // read; fewer makes the index throw.
        val access = CommonConstatnts.PURCHASEENTRY_ACCESS.split("|")
        purchaseEntryAddadapter = PurchaseEntryAddadapter(this, Selectvarientlist, selectproddetail,
            prefs.getString(CommonConstatnts.USER_TYPE, "").toString(), access[0].trim(), access[2].trim(), access[3].trim())
        val lines = findViewById<RecyclerView>(R.id.purchaseEntryAddedproducts)
        lines.layoutManager = LinearLayoutManager(this)
        lines.adapter = purchaseEntryAddadapter
        val api = APIClientNew.getapiClient().getapiInterface()
        api.getordersuppliername(compId, branchId, appId, "A").enqueue(object : Callback<Purcheseorderaddsuppilermain> {
            override fun onResponse(call: Call<Purcheseorderaddsuppilermain>, response: Response<Purcheseorderaddsuppilermain>) {
                // A null body, as on an error response, leaves the drop-down empty; onFailure
                // likewise does nothing.
                val data = response.body()?.data ?: return
                // Null supplier names show as blank entries.
                supplier.setAdapter(ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, data.map { it.suppName ?: "" }))
                supplier.setOnItemClickListener { _, _, position, _ -> suppId = data[position].suppId.toString() }
            }
            override fun onFailure(call: Call<Purcheseorderaddsuppilermain>, t: Throwable) {}
        })
        api.getpurchasetype("Purchase Type").enqueue(object : Callback<Purchasetypemain> {
            override fun onResponse(call: Call<Purchasetypemain>, response: Response<Purchasetypemain>) {
                val data = response.body()?.data ?: return
                type.setAdapter(ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, data.map { it.configName ?: "" }))
                // A null configId stores 0, which the submit check treats as no purchase type
                // picked.
                type.setOnItemClickListener { _, _, position, _ -> purchasetypeid = data[position].configId ?: 0 }
            }
            override fun onFailure(call: Call<Purchasetypemain>, t: Throwable) {}
        })
        api.ProductSubCategorySpinnerData("Product Sub Category", appId).enqueue(object : Callback<ProductSubCatSpinnerMain> {
            override fun onResponse(call: Call<ProductSubCatSpinnerMain>, response: Response<ProductSubCatSpinnerMain>) {
                val data = response.body()?.data ?: return
                val names = ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, data.map { it.configName ?: "" })
                subcategory.setAdapter(names)
                // The listener gets the adapter and a name-to-row map from named, so it looks rows
                // up by the shown name; rows sharing a name collapse to the last one.
                subcategory.onItemClickListener = SubcategoryItemClickListener(names, named(data) { it.configName }, this@Purchaseentryadd)
            }
            override fun onFailure(call: Call<ProductSubCatSpinnerMain>, t: Throwable) {}
        })
        api.getProductUnitSpinnerData("Unit Of Measure").enqueue(object : Callback<ProductSpinnerUOMMain> {
            override fun onResponse(call: Call<ProductSpinnerUOMMain>, response: Response<ProductSpinnerUOMMain>) {
                val data = response.body()?.data ?: return
                // The UOM listener takes the names wrapped in a Ref.ObjectRef holder rather than
                // an adapter.
                val names = Ref.ObjectRef<List<String>>().apply { element = data.map { it.configName ?: "" } }
                uom.setAdapter(ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, names.element))
                uom.onItemClickListener = UomItemClickListener(names, named(data) { it.configName }, this@Purchaseentryadd)
            }
            override fun onFailure(call: Call<ProductSpinnerUOMMain>, t: Throwable) {}
        })
        api.getpurchaseentrytax("Product Tax", appId).enqueue(object : Callback<PurchaseentryTaxMain> {
            override fun onResponse(call: Call<PurchaseentryTaxMain>, response: Response<PurchaseentryTaxMain>) {
                val data = response.body()?.data ?: return
                // The tax listener gets the plain name list instead.
                val names = data.map { it.configName ?: "" }
                tax.setAdapter(ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, names))
                tax.onItemClickListener = TaxNameItemClickListener(names, named(data) { it.configName }, this@Purchaseentryadd)
            }
            override fun onFailure(call: Call<PurchaseentryTaxMain>, t: Throwable) {}
        })
        api.getpurchaseprodname(compId, branchId, appId, "A").enqueue(object : Callback<PurchaseprodnameMain> {
            override fun onResponse(call: Call<PurchaseprodnameMain>, response: Response<PurchaseprodnameMain>) {
                val data = response.body()?.data ?: return
                // Each entry reads name, then size and UOM in brackets: prodName "Rice", size 5,
                // uomName "KG" gives "Rice(5 KG)"; a null part prints as "null".
                product.setAdapter(ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, data.map { "${it.prodName}(${it.size} ${it.uomName})" }))
                product.setOnItemClickListener { _, _, position, _ ->
                    val p = data[position]
                    // Stored at product pick, before any variant, so submit can find every line's
                    // percentage by its prodId; a missing percentage counts as 0.
                    taxPercentages[p.prodId ?: ""] = p.taxPercentage ?: 0.0
                    val variants = p.prodVariantPriceDetails
                    // The fixed first entry shifts every variant down one position in the
                    // drop-down; with no variant list only that entry is offered.
                    val names = listOf("Varient 1") + (variants?.map { it.prodVariantName ?: "" } ?: emptyList())
                    variant.setAdapter(ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, names))
                    // One card per picked variant: its product line beside the variant the listener adds.
                    variant.setOnItemClickListener { parent, view, pos, id ->
                        selectproddetail.add(selectprodnamelistadater(p.prodName ?: "", p.uomName ?: "", p.mrp ?: 0.0, p.taxId ?: "",
                            p.whSalePrice ?: 0.0, p.offerPrice ?: 0.0, p.specialPrice ?: 0.0, 0.0, 0.0, 0.0, 0, 0.0,
                            (p.sellPrice ?: 0.0).toInt(), (p.inwardPrice ?: 0.0).toInt(), "", p.prodId ?: "", mutableListOf(), ""))
                        // The card line is added before the listener runs, so each variant pick, a
                        // repeated one included, adds one more card.
                        VariantItemClickListener(names, this@Purchaseentryadd, variants).onItemClick(parent, view, pos, id)
                        // Redraws the cards once both lists have grown.
                        purchaseEntryAddadapter.notifyDataSetChanged()
                    }
                }
            }
            override fun onFailure(call: Call<PurchaseprodnameMain>, t: Throwable) {}
        })
        findViewById<android.view.View>(R.id.submitclick).setOnClickListener {
            // Whitespace-only invoice text counts as entered, since only isEmpty is checked.
            if (invoice.text.isEmpty() || suppId.isEmpty() || purchasetypeid == 0 || selectproddetail.isEmpty()) {
                Toast.makeText(this, "Enter Invoice, Supplier, Purchase Type and Product", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Card totals "100" and "50" give total 150; with tax percentages 5 and 12, taxAmount
            // is 100×5/100 + 50×12/100 = 5.0 + 6.0 = 11.0, and TotalAmount posts as 161.0. Totals
            // are read with toIntOrNull, so text that does not parse adds 0.
            val total = selectproddetail.sumOf { it.totamount.toIntOrNull() ?: 0 }
            val taxAmount = selectproddetail.sumOf { (it.totamount.toIntOrNull() ?: 0) * (taxPercentages[it.prodId] ?: 0.0) / 100 }
            // The adapter's line JSON is parsed back into a JSONArray so each line can be extended
            // in place.
            val lines = JSONArray(purchaseEntryAddadapter.convertOfferListToJson())
            // Every line gets the same four ids, the last ones picked, whatever product the line
            // belongs to.
            for (i in 0 until lines.length()) lines.getJSONObject(i).put("ProdSubCat", prodsubcategoryconfigid)
                .put("Brand", subcategoryconfigid).put("UOM", uomid).put("TaxName", taxname)
            // CreatedBy is the stored user id, 0 when missing; BillAmount is the whole-number
            // total and TotalAmount adds the summed tax.
            val json = JSONObject().put("CustSuppId", suppId).put("SuppInvoiceNo", invoice.text.toString())
                .put("PaymentType", purchasetypeid).put("CompId", compId).put("BranchId", branchId).put("AppId", appId)
                .put("CreatedBy", prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)).put("TaxAmount", taxAmount).put("BillAmount", total)
                .put("TotalAmount", total + taxAmount).put("ProdDetails", lines)
            api.postpurchaseentry(json.toString()).enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // An unsuccessful response returns with no message, and onFailure is empty, so
                    // the user stays here with the entries intact.
                    if (!response.isSuccessful) return
                    Toast.makeText(this@Purchaseentryadd, response.body()?.response, Toast.LENGTH_SHORT).show()
                    // The "key_name" extra this page was opened with is passed on unchanged.
                    startActivity(Intent(this@Purchaseentryadd, Purchaseentrymain::class.java).putExtra("key_name", intent.getStringExtra("key_name")))
                }
                override fun onFailure(call: Call<CommonData>, t: Throwable) {}
            })
        }
    }

    /** Reloads the brands of the given subcategory (configMaster, TypeName "Brand") into the brand drop-down. */
    fun productbrandspinnerget(configId: Int) {
        // Each call replaces the brand drop-down's adapter and listener with the given
        // subcategory's brands; a null body or a failure leaves the previous list.
        APIClientNew.getapiClient().apiInterface.getProductSubCategorySpinnerData("Brand", "SubCategory", configId)
            .enqueue(object : Callback<ProductSubCatSpinnerMain> {
                override fun onResponse(call: Call<ProductSubCatSpinnerMain>, response: Response<ProductSubCatSpinnerMain>) {
                    val data = response.body()?.data ?: return
                    val names = ArrayAdapter(this@Purchaseentryadd, R.layout.spinner_item, data.map { it.configName ?: "" })
                    selectbrandspinner.setAdapter(names)
                    // Same name-to-row lookup as the other drop-downs, built by named.
                    selectbrandspinner.onItemClickListener = BrandInSubcatItemClickListener(names, named(data) { it.configName }, this@Purchaseentryadd)
                }
                override fun onFailure(call: Call<ProductSubCatSpinnerMain>, t: Throwable) {}
            })
    }

    /** The rows of a drop-down by the name it shows, as the item click listeners look them up. */
    private fun <T> named(rows: List<T>, name: (T) -> String?) = Ref.ObjectRef<Map<String, T>>().apply { element = rows.associateBy { name(it) ?: "" } }
}
