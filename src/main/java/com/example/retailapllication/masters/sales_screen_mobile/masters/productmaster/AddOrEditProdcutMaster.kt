/*
 * Builds a product JSON body and posts it. On edit the body is the opened product serialized field
 * for field; on add it is just the signed-in scope. Text boxes and six drop-downs are filled from
 * that body, and save writes the boxes back into the same body. DropDown.fill reads the current id
 * from the body, and DropDown.pick writes a new id into it. saveProduct adds the price line or the
 * variant lines last. Variants live in a list shown by VariantAdapter: editVariant copies one into
 * the price boxes and addVariant copies the boxes back into it.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ConfigMasterMainGet
import com.example.retailapllication.bean.ProductSpinnerSupplierMain
import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.example.retailapllication.bean.TaxSpinnerMainBooking
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.bean.VariantModel
import com.example.retailapllication.utils.CommonConstatnts
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaredrummler.materialspinner.MaterialSpinner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Phone product add/edit form. Opened with "ACTION"="Edit" and "PRODUCT_DETAILS" (a
 * SalesScreenMobProdMainRes) to edit (PUT product, the whole product as ProductMasterAdapterMobScreen sends it,
 * with its ProdId), or with "ProductAdmin"/"key_name" to add (POST product for the signed-in company, branch and app).
 * The prices also go as the product's ProdVariantDetails line (its InwardDtlId on edit), as the lists send it;
 * a product with variants (VariantAdapter) posts one such line a variant instead.
 */
open class AddOrEditProdcutMaster : AppCompatActivity() {

    /**
     * Null means add mode. It selects the endpoint and decides whether InwardDtlId, UpdatedBy and
     * OpeningQty are sent.
     */
    private var product: SalesScreenMobProdMainRes? = null
    /** The product as it is posted: on edit everything its opener carried, on add the signed-in scope. */
    private lateinit var body: JsonObject
    /** Text boxes by the product field they hold; the numeric ones are posted as numbers. */
    private val texts = LinkedHashMap<String, EditText>()
    /**
     * Fields posted as decimals on save. Size and Cess are handled as whole numbers before this
     * set is checked, and every other box posts its text.
     */
    private val numbers = setOf("MRP", "SellPrice", "InwardPrice", "WhSalePrice", "OfferPrice", "SpecialPrice", "OpeningQty")
    /** The variants, each a price line: added here, or stored ones ("API Data", with their InwardDtlId) on edit. */
    private val variants = ArrayList<VariantModel>()
    private lateinit var variantAdapter: VariantAdapter
    /** The variant whose values the boxes hold for editing (Add Variant puts them back), or -1. */
    private var editedVariant = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_edit_prodcut_master)
        // Each key is the product's JSON field name, so the same key reads the box's starting
        // value from body and writes it back on save.
        texts["ProdName"] = findViewById(R.id.prodNameET)
        texts["Size"] = findViewById(R.id.sizeET)
        texts["HSNCode"] = findViewById(R.id.hsnCodeET)
        texts["PartNumber"] = findViewById(R.id.partNumberET)
        texts["QRCode"] = findViewById(R.id.qrCodeET)
        texts["Cess"] = findViewById(R.id.cessET)
        texts["MRP"] = findViewById(R.id.mrpET)
        texts["SellPrice"] = findViewById(R.id.sellPriceET)
        texts["InwardPrice"] = findViewById(R.id.inwardPriceET)
        texts["WhSalePrice"] = findViewById(R.id.whSalePriceET)
        texts["OfferPrice"] = findViewById(R.id.offerPriceET)
        texts["SpecialPrice"] = findViewById(R.id.specialPriceET)
        texts["OpeningQty"] = findViewById(R.id.openingQtyET)
        texts["BatchRef"] = findViewById(R.id.batchRefET)
        texts["ModelNumber"] = findViewById(R.id.modelNumberET)

        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        val compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        val branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        val appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        val userId = prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        // Open, so a subclass can supply the product some other way.
        product = productToEdit()
        // On edit every field Gson writes for the product is posted back unchanged, unless a box
        // or a drop-down overwrites it.
        body = product?.let { Gson().toJsonTree(it).asJsonObject } ?: JsonObject().apply {
            addProperty("CompId", compId)
            addProperty("BranchId", branchId)
            addProperty("AppId", appId)
            addProperty("CreatedBy", userId)
        }
        // Removed from the body, so the only lines posted are the ProdVariantDetails that save
        // builds.
        body.remove("ProdVariantPriceDetails")
        // UpdatedBy is added only on edit, just as CreatedBy is present only on add.
        if (product != null) body.addProperty("UpdatedBy", userId)
        for ((field, box) in texts) {
            val value = body.get(field)
            // Only primitive values fill a box; a missing field or a nested object leaves it
            // empty. A number shows as its text, so 120.0 appears as "120.0".
            if (value != null && value.isJsonPrimitive) box.setText(value.asString)
        }
        // the stored price lines that name a variant are the product's variants when it has several (one line is the price boxes')
        val named = product?.prodVariantPriceDetails.orEmpty().filter { !it.prodVariantName.isNullOrEmpty() }
        // takeIf turns a single named line into an empty list. A product with zero or one named
        // line therefore has no variants and saves its prices as one line, while two named lines
        // give two variants.
        for (line in named.takeIf { it.size > 1 }.orEmpty()) {
            // The filter above kept only non-empty names, which is why the !! holds. Missing
            // prices become empty strings, and a missing status becomes "A".
            variants.add(VariantModel(line.prodVariantName!!, line.mrp?.toString().orEmpty(), line.sellPrice?.toString().orEmpty(),
                line.whSalePrice?.toString().orEmpty(), line.offerPrice?.toString().orEmpty(), line.specialPrice?.toString().orEmpty(),
                line.onePcsPrice?.toString().orEmpty(), "API Data", line.activeStatus ?: "A", line.inwardDtlId))
        }
        // The edit callback loads a variant into the boxes; deletion happens inside
        // VariantAdapter.
        variantAdapter = VariantAdapter(variants, { _, position -> editVariant(position) }, { variantAdapter.deleteVariant(it) })
        findViewById<RecyclerView>(R.id.variantRecycler).apply {
            layoutManager = LinearLayoutManager(this@AddOrEditProdcutMaster)
            adapter = variantAdapter
        }
        findViewById<Button>(R.id.addVariantBtn).setOnClickListener { addVariant() }

        // The drop-downs the sibling masters load: product type, category and sub-category (configMaster),
        // unit (as the sales screen's quick add), tax (active taxes of the company) and supplier (as StockMasterAdd).
        val api = APIClientNew.getapiClient().apiInterface
        // The arguments are the field, whether its id posts as a number, and the name fields to
        // drop on a pick. Category, for example, posts ProdCat as an Int and drops CategoryName
        // and ProdCatName once picked.
        val prodType = DropDown(findViewById(R.id.prodTypeSpinner), "ProdType", true, "ProdTypeName")
        val category = DropDown(findViewById(R.id.categorySpinner), "ProdCat", true, "CategoryName", "ProdCatName")
        val subCategory = DropDown(findViewById(R.id.subCategorySpinner), "ProdSubCat", true, "SubCategoryName", "ProdSubCatName")
        val uom = DropDown(findViewById(R.id.uomSpinner), "UOM", true, "UomName", "UOMName")
        // Tax and supplier ids are posted as text.
        val tax = DropDown(findViewById(R.id.taxSpinner), "TaxId", false, "TaxName", "TaxIdName", "TaxPercentage")
        val supplier = DropDown(findViewById(R.id.supplierSpinner), "SuppId", false, "SuppName")
        // The lists arrive independently, and each fill reads the body as it stands at that
        // moment.
        api.getProductType("Product Type").enqueue(ConfigList(prodType))
        api.getProductCategory("Product Category", appId).enqueue(ConfigList(category))
        api.getProductCategory("Product Sub Category", appId).enqueue(ConfigList(subCategory))
        api.getUOMSpinner("Unit Of Measure").enqueue(object : Callback<UOMSpinnerMainBooking> {
            override fun onResponse(call: Call<UOMSpinnerMainBooking>, response: Response<UOMSpinnerMainBooking>) =
                uom.fill(response.body()?.data.orEmpty().filter { it.activeStatus.equals("A", true) }
                    .map { "${it.configId}" to it.configName.orEmpty() })
            override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) = failed(t)
        })
        api.getTaxSpinner(compId, "A", appId).enqueue(object : Callback<TaxSpinnerMainBooking> {
            override fun onResponse(call: Call<TaxSpinnerMainBooking>, response: Response<TaxSpinnerMainBooking>) =
                tax.fill(response.body()?.data.orEmpty().map { "${it.taxId}" to "${it.taxIdName} - ${it.taxPercentage}%" })
            override fun onFailure(call: Call<TaxSpinnerMainBooking>, t: Throwable) = failed(t)
        })
        api.getSupplierSpinnerData(appId, compId, branchId).enqueue(object : Callback<ProductSpinnerSupplierMain> {
            override fun onResponse(call: Call<ProductSpinnerSupplierMain>, response: Response<ProductSpinnerSupplierMain>) =
                supplier.fill(response.body()?.data.orEmpty().filter { it.activeStatus.equals("A", true) }
                    .map { "${it.suppId}" to it.suppName.orEmpty() })
            override fun onFailure(call: Call<ProductSpinnerSupplierMain>, t: Throwable) = failed(t)
        })
        findViewById<Button>(R.id.saveBtn).setOnClickListener { saveProduct() }
    }

    /** The product to edit: the phone list passes it whole ("ACTION"="Edit", "PRODUCT_DETAILS"); none means add. */
    protected open fun productToEdit(): SalesScreenMobProdMainRes? =
        if (intent.getStringExtra("ACTION") == "Edit") intent.getParcelableExtra("PRODUCT_DETAILS") else null

    /**
     * One drop-down of the form: the names shown and the ids posted under [field]. A pick drops the
     * [names] the product carried for the old id, so the server's names for the new one are read back.
     */
    private inner class DropDown(val spinner: MaterialSpinner, val field: String, val numeric: Boolean, vararg val names: String) {
        /**
         * The ids run in the same order as the spinner items, so a picked position indexes both.
         */
        private val ids = ArrayList<String>()

        fun fill(items: List<Pair<String, String>>) {
            ids.clear()
            ids.addAll(items.map { it.first })
            spinner.setItems(items.map { it.second })
            // The listener is attached only when items arrive, so a spinner whose list has not
            // loaded reports no picks.
            spinner.setOnItemSelectedListener { _, position, _, _ -> pick(position) }
            // The body's current id is compared as text: a numeric id 7 reads as "7" and matches
            // the "7" built from configId.
            val at = ids.indexOf(body.get(field)?.takeIf { it.isJsonPrimitive }?.asString)
            if (at >= 0) spinner.selectedIndex = at
            // nothing picked yet (or an id no longer listed): show the product's own name for it, if any
            else spinner.text = body.get(names[0])?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        }

        private fun pick(position: Int) {
            val id = ids[position]
            // For example, picking "12" stores the number 12 under ProdCat, but the text "12"
            // under SuppId.
            if (numeric) body.addProperty(field, id.toInt()) else body.addProperty(field, id)
            for (name in names) body.remove(name)
        }
    }

    /**
     * Shared callback for the three config-master drop-downs; it keeps only active entries.
     */
    private inner class ConfigList(val dropDown: DropDown) : Callback<ConfigMasterMainGet> {
        override fun onResponse(call: Call<ConfigMasterMainGet>, response: Response<ConfigMasterMainGet>) =
            dropDown.fill(response.body()?.data.orEmpty().filter { it.activeStatus.equals("A", true) }
                .map { "${it.configId}" to it.configName.orEmpty() })
        override fun onFailure(call: Call<ConfigMasterMainGet>, t: Throwable) = failed(t)
    }

    /**
     * Shared failure handler for every drop-down load; the form stays usable with that list empty.
     */
    private fun failed(t: Throwable) = Toast.makeText(this, t.localizedMessage, Toast.LENGTH_LONG).show()

    /**
     * Only the keys registered in onCreate may be passed, since getValue throws for any other key.
     */
    private fun box(field: String) = texts.getValue(field).text.toString().trim()

    /** False, with the toast, when the MRP or retail price box holds no number. */
    private fun pricesGiven(): Boolean {
        // MRP is checked before the retail price, so with both boxes empty only the MRP message
        // shows. The return true in the last branch exits once both parse.
        val missing = if (box("MRP").toDoubleOrNull() == null) "Please Enter MRP"
            else if (box("SellPrice").toDoubleOrNull() == null) "Please Enter Retail" else return true
        Toast.makeText(this, missing, Toast.LENGTH_SHORT).show()
        return false
    }

    /** The variant name and the price boxes become a variant, or replace the one being edited. */
    private fun addVariant() {
        val nameBox = findViewById<EditText>(R.id.variantNameET)
        val name = nameBox.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(this, "Please Enter Variant Name", Toast.LENGTH_SHORT).show()
            return
        }
        if (!pricesGiven()) return
        // getOrNull(-1) gives null, so with no variant under edit the boxes become a new variant.
        val old = variants.getOrNull(editedVariant)
        // An edited variant keeps its piece price, its stored or new marker, its status and its
        // InwardDtlId. A new variant gets "New Data", status "A" and no InwardDtlId.
        val variant = VariantModel(name, box("MRP"), box("SellPrice"), box("WhSalePrice"), box("OfferPrice"), box("SpecialPrice"),
            old?.amountPerPiece.orEmpty(), old?.checkData ?: "New Data", old?.activeStatus ?: "A", old?.inwardDtlId)
        if (old != null) variantAdapter.updateVariant(editedVariant, variant)
        else {
            variants.add(variant)
            variantAdapter.notifyItemInserted(variants.size - 1)
        }
        // Reset, so the next Add Variant adds a new variant instead of replacing this one.
        editedVariant = -1
        nameBox.setText("")
    }

    /** Puts the variant's name and prices into the boxes; Add Variant then stores them back into it. */
    private fun editVariant(position: Int) {
        val variant = variants[position]
        findViewById<EditText>(R.id.variantNameET).setText(variant.name)
        // Only the prices a variant holds are loaded; InwardPrice, OpeningQty and the other boxes
        // keep their current text.
        texts.getValue("MRP").setText(variant.mrp)
        texts.getValue("SellPrice").setText(variant.sellPrice)
        texts.getValue("WhSalePrice").setText(variant.wholeSalePrice)
        texts.getValue("OfferPrice").setText(variant.offer)
        texts.getValue("SpecialPrice").setText(variant.specialPrice)
        editedVariant = position
    }

    /** A variant as its price line: the stored one's InwardDtlId and status ("D" once deleted), a new one's opening stock. */
    private fun variantLine(variant: VariantModel): JsonObject {
        val line = JsonObject()
        // Only a stored variant carries an InwardDtlId; a line without one is a new line.
        variant.inwardDtlId?.let { line.addProperty("InwardDtlId", it) }
        line.addProperty("ProdVariantName", variant.name)
        val prices = mapOf("MRP" to variant.mrp, "SellPrice" to variant.sellPrice, "WhSalePrice" to variant.wholeSalePrice,
            "OfferPrice" to variant.offer, "SpecialPrice" to variant.specialPrice, "OnePcsPrice" to variant.amountPerPiece)
        // Prices that do not parse are left out rather than posted as text; an empty offer price,
        // for example, posts no OfferPrice.
        for ((field, price) in prices) price?.toDoubleOrNull()?.let { line.addProperty(field, it) }
        line.addProperty("ActiveStatus", variant.activeStatus)
        // These values come from the body, so saveProduct must write the boxes and picks into it
        // before building the lines. Every variant gets the same inward price, supplier and batch.
        for (field in listOf("InwardPrice", "SuppId", "BatchRef")) body.get(field)?.let { line.add(field, it) }
        // Opening stock is sent only on a variant that is not yet stored.
        if (variant.inwardDtlId == null) body.get("OpeningQty")?.let { line.add("OpeningQty", it) }
        return line
    }

    private fun saveProduct() {
        if (texts.getValue("ProdName").text.toString().trim().isEmpty()) {
            Toast.makeText(this, "Please Enter Product Name", Toast.LENGTH_SHORT).show()
            return
        }
        if (!pricesGiven()) return
        // Writes every box into the body before the lines are built, since both the line and
        // variantLine copy fields from the body.
        for ((field, box) in texts) {
            val text = box.text.toString().trim()
            when {
                // the size and cess are whole numbers (the lists read Size as one): an empty box posts none
                field == "Cess" || field == "Size" -> text.toIntOrNull()?.let { body.addProperty(field, it) } ?: body.remove(field)
                // "99.5" posts 99.5, while an empty box removes the field, so a price cleared on
                // edit is not sent at all.
                field in numbers -> text.toDoubleOrNull()?.let { body.addProperty(field, it) } ?: body.remove(field)
                else -> body.addProperty(field, text)
            }
        }
        // The prices (and on add the opening stock) are the product's stock line: the one it has on edit.
        val line = JsonObject()
        // On edit the product's InwardDtlId names the line; on add the line has none.
        product?.inwardDtlId?.let { line.addProperty("InwardDtlId", it) }
        // OpeningQty is added only on add. Fields missing from the body, such as a removed empty
        // price or an unpicked supplier, are skipped.
        val lineFields = listOf("MRP", "SellPrice", "InwardPrice", "WhSalePrice", "OfferPrice", "SpecialPrice", "SuppId", "BatchRef") +
            (if (product == null) listOf("OpeningQty") else emptyList())
        for (field in lineFields) body.get(field)?.let { line.add(field, it) }
        // With variants, each one becomes its own line and the single line built above is not
        // used.
        body.add("ProdVariantDetails", JsonArray().apply { if (variants.isEmpty()) add(line) else variants.forEach { add(variantLine(it)) } })

        val api = APIClientNew.getapiClient().apiInterface
        (if (product == null) api.productmasterAdd(body.toString()) else api.productmasterUpdate(body.toString()))
            .enqueue(object : Callback<CommonData> {
                override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                    // Only a successful status closes the form. A failed status or a failed call
                    // leaves the form open with what was entered.
                    if (response.isSuccessful) {
                        Toast.makeText(this@AddOrEditProdcutMaster, response.body()?.response ?: "Saved", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        Toast.makeText(this@AddOrEditProdcutMaster, "Save failed", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<CommonData>, t: Throwable) {
                    Toast.makeText(this@AddOrEditProdcutMaster, "Save failed", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
