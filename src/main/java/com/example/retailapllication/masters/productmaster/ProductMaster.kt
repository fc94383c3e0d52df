/*
 * Runs the tablet product list: it reads company, branch, app and user ids from shared
 * preferences, builds a ProductMasterAdapter with access flags, and acts as that adapter's
 * ItemListener for paging, image upload, QR printing and selection. The page strip is rebuilt on
 * every resume from a full product fetch that is used only to count items, while each page's rows
 * come from a separate paged request through getdata, which also records page so later reloads
 * stay on it. Image upload relies on uploadPosition being set just before the picker opens, and
 * deletion relies on checkedProducts, which the adapter pushes through checkedatas. The workbook
 * export chains six lookups strictly one after another and builds the file only after the last.
 */
package com.example.retailapllication.masters.productmaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.connection.usb.UsbConnection
import com.example.retailapllication.PageAdapter
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.async.AsyncEscPosPrinter
import com.example.retailapllication.async.AsyncUsbEscPosPrint
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ConfigMasterMainGet
import com.example.retailapllication.bean.EmployeeAddResponse
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.ProductSpinnerSupplierMain
import com.example.retailapllication.bean.SalesScreenMobProdMain
import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.example.retailapllication.bean.TaxSpinnerMainBooking
import com.example.retailapllication.bean.UOMSpinnerMainBooking
import com.example.retailapllication.utils.CommonConstatnts
import com.example.retailapllication.utils.Commonmethods
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tablet product list (the tablet home's "Product"), the host of ProductMasterAdapter: the products ten a page as
 * the phone list pages through them, add (ProductMasterAdd), a row's image upload, its QR code printed on the USB
 * printer, the checked rows deleted together (ProductBulkDelete) and the product-import workbook (ExcelGenerator).
 */
class ProductMaster : AppCompatActivity(), ProductMasterAdapter.ItemListener {
    /**
     * Ids default to 0 when not stored.
     */
    private var compId = 0
    private var branchId = 0
    private var appId = 0
    private var userId = 0
    /**
     * Current page, starting at 1, remembered so onResume and the reload after a delete return to
     * it.
     */
    private var page = 1
    /**
     * Latest selection reported by the adapter, held as a copy, so later changes to the adapter's
     * own list do not alter it.
     */
    private var checkedProducts: List<SalesScreenMobProdMainRes> = emptyList()
    /**
     * Row index the next picked image belongs to; -1 until a row's upload is tapped.
     */
    private var uploadPosition = -1
    private lateinit var adapter: ProductMasterAdapter
    private lateinit var pageRecyclerview: RecyclerView
    private lateinit var imagePicker: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_master)
        val prefs = getSharedPreferences(CommonConstatnts.POZO_RETAIL, Context.MODE_PRIVATE)
        compId = prefs.getInt(CommonConstatnts.CompId_GLOBAL, 0)
        branchId = prefs.getInt(CommonConstatnts.BranchId_GLOBAL, 0)
        appId = prefs.getInt(CommonConstatnts.AppId_GLOBAL, 0)
        userId = prefs.getInt(CommonConstatnts.USER_ID_GLOBAl, 0)
        // PRODUCT_ACCESS: "config name|add|update|delete", applied to employees only
        val access = CommonConstatnts.PRODUCT_ACCESS.split("|").map { it.trim() }
        val userTypeName = prefs.getString(CommonConstatnts.USER_TYPE, "").orEmpty()
        // PRODUCT_ACCESS needs at least four parts, or this indexing throws. The parts go in as
        // name, then delete (index 3) before update (index 2); the list starts empty and is filled
        // by getdata once onResume runs.
        adapter = ProductMasterAdapter(this, emptyList(), this, userTypeName, access[0], access[3], access[2], page, "N", userId, "Tablet")
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ProductMaster)
            adapter = this@ProductMaster.adapter
        }
        pageRecyclerview = findViewById(R.id.pageRecyclerview)
        pageRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        findViewById<View>(R.id.fab).apply {
            // Non-employees may always add; an employee only when the add flag is "Y", compared
            // case-insensitively.
            isEnabled = !userTypeName.equals("Employee", true) || access[1].equals("Y", true)
            setOnClickListener { startActivity(Intent(this@ProductMaster, ProductMasterAdd::class.java)) }
        }
        // Selection mode flips on each tap and lives only in this closure, so it starts off again
        // whenever onCreate runs.
        var selecting = false
        findViewById<View>(R.id.selectProducts).setOnClickListener {
            selecting = !selecting
            adapter.checkboxempty(selecting)
        }
        findViewById<View>(R.id.deleteSelected).setOnClickListener { deleteChecked() }
        findViewById<View>(R.id.downloadExcel).setOnClickListener { writeWorkbook() }
        // Registered in onCreate, because the activity result API requires registration before the
        // activity is started.
        imagePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            // A cancelled pick, or one that returns no URI, is ignored.
            if (result.resultCode == RESULT_OK && uri != null) uploadImage(uri, uploadPosition)
        }
    }

    /** The list and its pages again on coming back (after an add or edit). */
    override fun onResume() {
        super.onResume()
        api().getProductDataMobSC(compId, branchId, appId).enqueue(callback { products ->
            val pages = (1..(products.size + 9) / 10).toList()
            // Each tap on a page calls getdata with that page number.
            pageRecyclerview.adapter = PageAdapter(pages, "N") { index, filtercheck -> getdata(index, filtercheck) }
        })
        // Runs alongside the count request and reloads the remembered page, not page 1.
        getdata(page, "N")
    }

    private fun api() = APIClientNew.getapiClient().getapiInterface()

    private fun callback(onList: (List<SalesScreenMobProdMainRes>) -> Unit) = object : Callback<SalesScreenMobProdMain> {
        // Any response, including an error status, reaches onList; a missing body or missing data
        // gives an empty list.
        override fun onResponse(call: Call<SalesScreenMobProdMain>, response: Response<SalesScreenMobProdMain>) =
            onList(response.body()?.data.orEmpty())
        // A failure only shows a toast, so the list and pages keep what they showed before.
        override fun onFailure(call: Call<SalesScreenMobProdMain>, t: Throwable) = toast(t.localizedMessage)
    }

    private fun toast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    /** One page of the products (the page strip, the adapter's reload after a status change). */
    override fun getdata(pageClicked: Int, checkfilter: String?) {
        // Stored before the request, so page changes even when the request then fails.
        page = pageClicked
        api().getProductbyPagination(compId, branchId, appId, pageClicked).enqueue(callback { adapter.updateData(it, pageClicked, "N") })
    }

    override fun onUploadClick(position: Int) {
        // Remembered for the picker callback, which receives no row index of its own.
        uploadPosition = position
        imagePicker.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
    }

    /** The picked image, uploaded as the phone list uploads it, becomes the row's logo (saved by the adapter). */
    private fun uploadImage(uri: Uri, position: Int) {
        // One fixed file name in the cache, so each upload overwrites the previous copy.
        val file = File(cacheDir, "product_image.png")
        // If the resolver gives no stream, the method returns without uploading; use closes both
        // streams after the copy.
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        ImageAPIClient.getapiClient().getapiInterface().imageUploadS(part).enqueue(object : Callback<ImageResponse?> {
            override fun onResponse(call: Call<ImageResponse?>, response: Response<ImageResponse?>) {
                // Only a response body carrying an image changes the row, which is the position
                // captured when upload was tapped.
                response.body()?.image?.let { adapter.setImageAtPosition(position, null, it) }
            }
            override fun onFailure(call: Call<ImageResponse?>, t: Throwable) = toast("Upload error: ${t.message}")
        })
    }

    /** The row's QR code and name on the USB printer, once the printer may be used. */
    override fun onPrintQrCodeData(item: SalesScreenMobProdMainRes?, qrCodeNumber: String?, prodName: String?) {
        Commonmethods.printUsb(this, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Unregisters on its first delivery, so each print request handles exactly one
                // result.
                unregisterReceiver(this)
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                // Nothing prints when permission is denied or the intent carries no device.
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) || device == null) return
                val printer = AsyncEscPosPrinter(UsbConnection(getSystemService(Context.USB_SERVICE) as UsbManager, device), 203, 48f, 32)
                // QR value and name are centred; a null value prints as the text "null".
                AsyncUsbEscPosPrint(context).execute(printer.addTextToPrint("[C]<qrcode size='20'>$qrCodeNumber</qrcode>\n[C]$prodName\n"))
            }
        })
    }

    override fun checkedatas(selectedDataList: List<SalesScreenMobProdMainRes>?) {
        // Null is treated as no selection.
        checkedProducts = selectedDataList.orEmpty().toList()
    }

    /** The checked rows made inactive in one PUT ProductBulkDelete, then the page again. */
    private fun deleteChecked() {
        // With nothing checked, only a toast is shown and no request is sent.
        if (checkedProducts.isEmpty()) return toast("Please Select Products")
        val rows = JsonArray()
        for (product in checkedProducts) {
            rows.add(JsonObject().apply {
                addProperty("ProdId", product.prodId)
                // Every product in the array carries status "D" and the current user as UpdatedBy.
                addProperty("ActiveStatus", "D")
                addProperty("UpdatedBy", userId)
            })
        }
        // The whole array goes as one JSON string in a single request.
        api().deleteproddata(rows.toString()).enqueue(object : Callback<CommonData> {
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                // Runs for any response, so the selection is cleared and the current page reloaded
                // even on an error status.
                toast(response.body()?.response)
                checkedProducts = emptyList()
                getdata(page, "N")
            }
            override fun onFailure(call: Call<CommonData>, t: Throwable) = toast(t.localizedMessage)
        })
    }

    /**
     * The product-import workbook: its drop-downs and lookup sheet from the units, categories, sub-categories,
     * brands, suppliers and taxes, fetched one after another.
     */
    private fun writeWorkbook() {
        // Filled step by step by the chained callbacks below, which all capture these same lists.
        val category = ArrayList<Pair<String, String>>()
        val subCategory = ArrayList<Triple<String, String, String>>()
        val brand = ArrayList<Triple<String, String, String>>()
        val units = ArrayList<String>()
        val suppliers = ArrayList<String>()
        // Each config step keeps active rows, hands them to rows, then starts next; a failure
        // shows a toast and ends the chain, so no workbook is built.
        fun config(typeName: String, rows: (List<EmployeeAddResponse>) -> Unit, next: () -> Unit) =
            api().getProductCategory(typeName, appId).enqueue(object : Callback<ConfigMasterMainGet> {
                override fun onResponse(call: Call<ConfigMasterMainGet>, response: Response<ConfigMasterMainGet>) {
                    // Status is compared case-insensitively, so "a" passes as well as "A".
                    rows(response.body()?.data.orEmpty().filter { it.activeStatus.equals("A", true) })
                    next()
                }
                override fun onFailure(call: Call<ConfigMasterMainGet>, t: Throwable) = toast(t.localizedMessage)
            })
        val taxes = object : Callback<TaxSpinnerMainBooking> {
            override fun onResponse(call: Call<TaxSpinnerMainBooking>, response: Response<TaxSpinnerMainBooking>) {
                // Suppliers are checked only here, after all earlier lookups have already run.
                if (suppliers.isEmpty()) return toast("No Suppliers Found")
                // Categories go in as names then ids; the sub-category id and name lists appear
                // twice, first as id, name and then as name, id, and the numFId values of
                // sub-categories and brands are blank where null.
                ExcelGenerator(this@ProductMaster).generateExcelFile(emptyList(), units, category.map { it.second },
                    category.map { it.first }, emptyList(), subCategory.map { it.first }, subCategory.map { it.second },
                    subCategory.map { it.second }, subCategory.map { it.first }, subCategory.map { it.third },
                    brand.map { it.third }, brand.map { it.second }, brand.map { it.first }, emptyList(), null, suppliers,
                    response.body()?.data.orEmpty().map { it.taxIdName.orEmpty() })
            }
            override fun onFailure(call: Call<TaxSpinnerMainBooking>, t: Throwable) = toast(t.localizedMessage)
        }
        val supplierList = object : Callback<ProductSpinnerSupplierMain> {
            override fun onResponse(call: Call<ProductSpinnerSupplierMain>, response: Response<ProductSpinnerSupplierMain>) {
                // Only active suppliers are kept; a missing name becomes an empty string.
                response.body()?.data.orEmpty().filter { it.activeStatus.equals("A", true) }.mapTo(suppliers) { it.suppName.orEmpty() }
                // The tax request starts only after suppliers arrive, so taxes is always the final
                // step.
                api().getTaxSpinner(compId, "A", appId).enqueue(taxes)
            }
            override fun onFailure(call: Call<ProductSpinnerSupplierMain>, t: Throwable) = toast(t.localizedMessage)
        }
        // The chain starts here: units, then categories, sub-categories, brands, suppliers and
        // finally taxes.
        api().getUOMSpinner("Unit Of Measure").enqueue(object : Callback<UOMSpinnerMainBooking> {
            override fun onResponse(call: Call<UOMSpinnerMainBooking>, response: Response<UOMSpinnerMainBooking>) {
                response.body()?.data.orEmpty().filter { it.activeStatus.equals("A", true) }.mapTo(units) { it.configName.orEmpty() }
                // Ids become strings, so a configId of 5 is stored as "5".
                config("Product Category", { rows -> rows.mapTo(category) { "${it.configId}" to it.configName.orEmpty() } }) {
                    config("Product Sub Category", { rows -> rows.mapTo(subCategory) { Triple("${it.configId}", it.configName.orEmpty(), "${it.numFId ?: ""}") } }) {
                        config("Brand", { rows -> rows.mapTo(brand) { Triple("${it.configId}", it.configName.orEmpty(), "${it.numFId ?: ""}") } }) {
                            api().getSupplierSpinnerData(appId, compId, branchId).enqueue(supplierList)
                        }
                    }
                }
            }
            override fun onFailure(call: Call<UOMSpinnerMainBooking>, t: Throwable) = toast(t.localizedMessage)
        })
    }
}
