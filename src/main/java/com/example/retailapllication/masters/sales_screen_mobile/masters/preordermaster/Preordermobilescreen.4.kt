package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.bean.PopuptaxMain
import com.example.retailapllication.bean.PopuptaxResponse
import com.example.retailapllication.bean.new_api.ProductNewCardRes
import com.example.retailapllication.zipcode.PincodeAPIClient
import com.example.retailapllication.zipcode.PincodeResponse
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Preordermobilescreen : AppCompatActivity() {
    private lateinit var Preorderbookingadapter: preorderbookingadapter
    private  lateinit var searchProductname : AutoCompleteTextView
    private lateinit var noproduct: LinearLayout
    private lateinit var preordrerecyclerview : RecyclerView
    private val REQUEST_PERMISSIONS = 0
    private val PICK_IMAGE_REQUEST = 0
    var appId: Int? = null
    private lateinit var Preorderpendingadapter: preorderpendingadapter
    val popupname: MutableList<String> = mutableListOf()

    private lateinit var zipCodeTIET: TextInputEditText
    private lateinit var zipCodeChild: LinearLayout
    private lateinit var city: TextInputEditText
    private lateinit var state: TextInputEditText
    private lateinit var district: TextInputEditText

    private fun getzipcodefunction() {
        zipCodeTIET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Lookups run only at exactly 6 characters; any other length hides the address
                // fields without clearing them.
                if (s != null && s.length == 6) {
                    zipcodegetfunction((s.toString()))
                    zipCodeChild.visibility = View.VISIBLE
                } else {
                    // If the PIN code is not 6 digits long, hide the child layout
                    zipCodeChild.visibility = View.GONE
                }
            }
        })
    }

    private fun zipcodegetfunction(zipcode: String) {
        val responce = PincodeAPIClient.getapiClient()
        val call: Call<PincodeResponse> = responce.getapiInterface().getPincodeDetails(zipcode)
        call.enqueue(object : Callback<PincodeResponse> {
            override fun onResponse(
                call: Call<PincodeResponse>,
                response: Response<PincodeResponse>
            ) {
                Log.d("zipcoderaw", "onResponse: " + response.raw())
                // An unsuccessful HTTP response leaves the fields as they were; only a
                // non-"Success" status or a parse error clears them.
                if (response.isSuccessful) {
                    // body() is asserted non-null here; a successful response with an empty body
                    // would throw inside the callback.
                    if (response.body()!!.status == "Success") {
                        val listData = response.body()!!.postOffice
                        try {
                            // Only the first post office entry fills the fields; an empty list
                            // throws here and is handled by clearing them in the catch.
                            val state1 = listData[0].state
                            val district1 = listData[0].district
                            val city1 = listData[0].taluk
                            val countryname = listData[0].country
                            city.setText(city1)
                            state.setText(state1)
                            district.setText(district1)
                            // Once filled from a lookup, the fields stop taking focus, and nothing
                            // shown here makes them focusable again, even when a later lookup
                            // clears them.
                            city.isFocusable = false
                            state.isFocusable = false
                            district.isFocusable = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                            city.text!!.clear()
                            state.text!!.clear()
                            district.text!!.clear()
                        }

                    } else {
                        city.text!!.clear()
                        state.text!!.clear()
                        district.text!!.clear()
                    }
                }
            }

            override fun onFailure(call: Call<PincodeResponse>, t: Throwable) {
                Log.d("zopcode Responce Onfailure", "onFailure: " + t.message)
                Toast.makeText(
                    this@Preordermobilescreen,
                    "zopcode Responce Onfailure",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    private var scannedBarcodeNumber: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // IntentIntegrator returns null for results it did not start, so a null result falls
        // through to the image-pick checks below.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            if (result.contents == null) {
                Log.d("BarcodeScanner", "Scan cancelled")
            } else {
                val scannedBarcode = result.contents
                Log.d("BarcodeScanner", "Scanned barcode: $scannedBarcode")
                scannedBarcodeNumber = scannedBarcode
                // Process the scanned barcode here
                processBarcodeResult(scannedBarcode)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // PICK_IMAGE_REQUEST and REQUEST_PERMISSIONS are both 0, so this check and the barcode
        // parse above see the same request codes; a picked image is handed to both adapters,
        // booking first, then pending.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val picUri = data.data
            Log.d("picurl", "onActivityResult: " + picUri)
            Preorderbookingadapter.setImageUri(picUri)
        }
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val picUri = data.data
            Log.d("picurl", "onActivityResult: " + picUri)
            Preorderpendingadapter.setImageUri(picUri)
        }
    }

    private var productList: List<ProductNewCardRes> = listOf()

    private fun processBarcodeResult(scannedBarcode: String?) {
        Log.d("scannedBarcode123", "processBarcodeResult: "+scannedBarcode)
        // Use the scanned barcode to search for the corresponding product name
        if (scannedBarcode != null) {
            runOnUiThread {
                // The check guards a scan result delivered before searchProductname was set up,
                // which would otherwise throw on a lateinit access.
                if (::searchProductname.isInitialized) {
                    searchProductname.setText(scannedBarcode)
                    filterProducts(scannedBarcode)
                } else {
                    Log.e("BarcodeScanner", "searchProductname is not initialized")
                }
            }
        }
    }

    private fun filterProducts(scannedBarcode: String) {
        // An empty scan clears the adapter and shows the empty state; unlike a non-matching scan,
        // it is not restored after a delay.
        if (scannedBarcode.isEmpty()) {
            noproduct.visibility = View.VISIBLE
            preordrerecyclerview.visibility = View.GONE
            Preorderbookingadapter.updateData(emptyList())
            return
        }

        // Match on the product name, or on the QR code of the first product detail
        val filteredList = productList.filter { product ->
            product.prodName?.contains(scannedBarcode, ignoreCase = true) == true ||
                    (product.productDetail.isNotEmpty() &&
                            product.productDetail[0]?.qrCode?.contains(scannedBarcode, ignoreCase = true) == true)
        }

        if (filteredList.isEmpty()) {
            noproduct.visibility = View.VISIBLE
            preordrerecyclerview.visibility = View.GONE
            searchProductname.text.clear()
            // After 2 seconds the empty-state view is hidden again and the list is shown with
            // whatever data the adapter already held, so a failed scan leaves the previous results
            // on screen.
            Handler(Looper.getMainLooper()).postDelayed({
                noproduct.visibility = View.GONE
                preordrerecyclerview.visibility = View.VISIBLE
            }, 2000)
        } else {
            noproduct.visibility = View.GONE
            preordrerecyclerview.visibility = View.VISIBLE
            Preorderbookingadapter.updateData(filteredList)
            // The search box is cleared after every non-empty scan, whether or not anything
            // matched, so the next scan starts from blank text.
            searchProductname.text.clear()
        }
    }

    /**
     * The lookup only parses the name as an integer, so any non-numeric UOM name gives null.
     */
    suspend fun getUOMConfigId(uomName: String): Int? {
        return withContext(Dispatchers.IO) {
            uomName.toIntOrNull()
        }
    }

    private fun askPermission() {
        // On API 33 and above, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for images, so a
        // different permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above (API level 33+), request READ_MEDIA_IMAGES permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_PERMISSIONS
                )
            } else {
                // Permission has already been granted
                showFileChooser()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 (API level 29) to Android 12 (API level 32), open the chooser without requesting a permission
            showFileChooser()
        } else {
            // For Android 9 (API level 28) and below, we request READ_EXTERNAL_STORAGE permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The rationale dialog appears only after an earlier denial; on a first request
                // the system prompt is shown directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // If the user previously denied the permission, explain why you need it
                    showPermissionExplanationDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_PERMISSIONS
                    )
                }
            } else {
                // Permission has already been granted
                showFileChooser()
            }
        }
    }

    private fun showPermissionExplanationDialog() {
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null)

        val alertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setView(dialogView)
            .create()

        dialogView.findViewById<TextView>(R.id.headerMessage).text = "Storage Permission Required"
        // Customize the dialog message and button text
        dialogView.findViewById<TextView>(R.id.confirmationMessage).text =
            "This app needs access to your media to select an image."
        dialogView.findViewById<TextView>(R.id.btnYes_txt).text = "Grant Permission"
        dialogView.findViewById<TextView>(R.id.btnNo_txt).text = "Cancel"

        // Handle button click
        dialogView.findViewById<View>(R.id.btnYes).setOnClickListener {
            // The dialog is not dismissed here, so it stays open behind the system permission
            // prompt until Cancel is pressed.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                REQUEST_PERMISSIONS
            )
        }

        dialogView.findViewById<View>(R.id.btnNo).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }
    private fun showFileChooser() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            PICK_IMAGE_REQUEST
        )
    }
    private fun popuptaxmethod() {
        val request = APIClientNew.getapiClient()
        val api = request.getapiInterface()
        // appId must be set before this call, or the assertion throws before the request is sent.
        val call: Call<PopuptaxMain> = api.getpopupspinnertax("Product Tax", appId!!)
        call.enqueue(object : Callback<PopuptaxMain?> {
            override fun onResponse(
                call: Call<PopuptaxMain?>,
                response: Response<PopuptaxMain?>
            ) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        // Both lists are cleared together and filled in the same loop, so an index
                        // into popupname matches the same index in getPopupid().
                        popupname.clear()
                        getPopupid().clear()
                        for (data: PopuptaxResponse in result.getData()) {
                            // Only entries whose activeStatus is "A", in any case, are offered;
                            // others are skipped.
                            if (data.activeStatus.equals("A", ignoreCase = true)) {
                                popupname.add(data.configName)
                                getPopupid().add(data.configId.toString())
                            }
                        }
                    }
                }
            }

            // On failure the lists keep their previous contents.
            override fun onFailure(call: Call<PopuptaxMain?>, t: Throwable) {
                Log.d("failure", "ItemType: " + t.localizedMessage)
            }
        })
    }
}
