package com.example.retailapllication.masters.sales_screen_mobile.masters.customermaster

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.StaticDataClassImgName
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerMasterMainAddMobScreen : AppCompatActivity() {

    private lateinit var parententerdays: TextInputLayout


    private var bitmap: Bitmap? = null
    private lateinit var prodImageView: ImageView
    private lateinit var creditcontainer: LinearLayout
    private val PICK_IMAGE_REQUEST: Int
    private val REQUEST_PERMISSIONS: Int

    private fun safeText(text: String?): String {
        // Return empty string if null, empty, or "null" (case-insensitive)
        return if (text.isNullOrEmpty() || text.equals("null", ignoreCase = true)) "" else text
    }


    private var documentlink:String?=""
    private var selectedCreditIndex: Int = 0
    private var creditdays: String = "0"




    private lateinit var selectedImage: RelativeLayout
    private lateinit var uploadLL: LinearLayout




    private fun askPermisson(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), REQUEST_PERMISSIONS)
            } else {
                // Permission granted
                showFileChooser()
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            showFileChooser()
        }else {
            // Check if the permission is already granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission not yet granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Show rationale or custom permission dialog
                    showPermissionExplanationDialog()
                } else {
                    // Directly request permission
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
                }
            } else {
                // Permission already granted
                showFileChooser()
            }
        }
    }

    private fun showPermissionExplanationDialog() {
        // Inflate the custom layout for the dialog
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.sales_screen_common_confim_alert_message, null)




        // Initialize the AlertDialog with the custom layout
        val alertDialog = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            .setView(dialogView)
            .create()

        val header = dialogView.findViewById<TextView>(R.id.headerMessage)
        header.apply { text = "Storage Permission Required" }

        val message = dialogView.findViewById<TextView>(R.id.confirmationMessage)
        message.apply {
            text =
                "This app needs access to your media to select an image."
        }


        val yes = dialogView.findViewById<TextView>(R.id.btnYes_txt)
        yes.apply { text = "Grant Permission" }

        val no = dialogView.findViewById<TextView>(R.id.btnNo_txt)
        no.apply { text = "Cancel" }

        // Find views and set click listeners
        val yesButton = dialogView.findViewById<LinearLayout>(R.id.btnYes)
        val noButton = dialogView.findViewById<LinearLayout>(R.id.btnNo)
        // Set click listener for the "Yes" button
        yesButton.setOnClickListener {

            // Ask for the storage permission again
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
        }

        // Set click listener for the "Cancel" button
        noButton.setOnClickListener {

            alertDialog.dismiss() // Dismiss the dialog
        }

        // Show the AlertDialog
        alertDialog.show()

    }



    private fun showFileChooser() {
        val intent = Intent()
        intent.setType("image/*")
        intent.setAction(Intent.ACTION_GET_CONTENT)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST)
    }


    private fun handleCroppedImage(croppedImageUri: Uri) {
        try {
            // Get the file path from the URI
            val imagePath = getPath(croppedImageUri)

            // Check if imagePath is not null or empty
            if (!imagePath.isNullOrEmpty()) {
                val file = File(imagePath)
                Log.d("fileFFF", file.toString())
                // Each pass through here uploads the same file twice, once here and once below, so
                // two requests go out per selection and documentlink keeps whichever response
                // arrives last.
                val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
                uploadImage(body)

                // Load the bitmap from the URI
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, croppedImageUri)

                // Update the UI elements
                selectedImage.visibility = View.VISIBLE
                prodImageView.setImageBitmap(bitmap)
                Log.d("bitmapimage", "onActivityResult: $prodImageView")

                // Upload the cropped image
                val croppedFile = File(imagePath)
                val requestBodys = croppedFile.asRequestBody("image/*".toMediaTypeOrNull())
                val bodys = MultipartBody.Part.createFormData("file", croppedFile.name, requestBodys)
                uploadImage(bodys)
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_LONG).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    private fun getPath(uri: Uri): String? {
        // Check if the URI is a DocumentUri
        if (DocumentsContract.isDocumentUri(this, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when {
                uri.authority == "com.android.externalstorage.documents" -> {
                    // A document id from this provider has the form "volume:relative/path"; only
                    // the part after the colon is appended to the external storage root, and the
                    // volume name in split[0] is not used.
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size > 1) { // Ensure the split is valid
                        val type = split[0]
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }

                uri.authority == "com.android.providers.downloads.documents" -> {
                    // Assumes the downloads document id is numeric; a non-numeric id makes toLong
                    // throw NumberFormatException, which the IOException handler in
                    // handleCroppedImage does not catch.
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId.toLong())
                    return getDataColumn(this, contentUri, null, null)
                }

                uri.authority == "com.android.providers.media.documents" -> {
                    // The media document id has the form "type:id"; only the numeric id is used,
                    // and it is always looked up in the images table whatever the type says.
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                    val selection = "_id=?"
                    // An id without a colon leaves split with one element, so split[1] throws
                    // here; the external storage branch checks the size first but this one does
                    // not.
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(this, contentUri, selection, selectionArgs)
                }
            }
        } else {
            // Handle non-DocumentUri URIs
            val uriScheme = uri.scheme
            if ("content".equals(uriScheme, ignoreCase = true)) {
                return getDataColumn(this, uri, null, null)
            } else if ("file".equals(uriScheme, ignoreCase = true)) {
                return uri.path
            }
        }

        // URI not resolved, return null
        return null
    }


    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        // Reads the legacy "_data" column holding a file system path; providers that do not expose
        // it give null or throw from getColumnIndexOrThrow.
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor == null) return null // Handle null cursor gracefully

            // Only the first row is read; an empty result returns null.
            if (cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
            return null // Handle case where the cursor doesn't contain data

        } finally {
            // The cursor is closed on every return path, including early returns and exceptions.
            cursor?.close()
        }
    }


    private fun uploadImage(body
                    :MultipartBody.Part){
        Log.d("uploadimage", "uploadimage: $body")
        val  apiClient = ImageAPIClient.getapiClient()
        val call:Call<ImageResponse> = apiClient.getapiInterface().imageUpload( body,"YOUR_SECRET_KEY")
        call.enqueue(object :Callback<ImageResponse>{
            override fun onResponse(
                call: Call<ImageResponse>,
                response: Response<ImageResponse>
            ) {
                if(response.isSuccessful){
                    // body() can be null even on success, which leaves documentlink null; a failed
                    // response changes neither the link nor the UI.
                    documentlink =response?.body()?.image
                    documentlink?.let { Log.d("my_image", it) }
                    // The callback runs on the main thread, so views can be touched here directly.
                    uploadLL.visibility=View.GONE
                    selectedImage.visibility=View.VISIBLE
                    // Shows whatever bitmap is current when the response arrives, not necessarily
                    // the one that was uploaded.
                    prodImageView.setImageBitmap(bitmap)

                }
            }

            override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                Log.i("ErrorGetImages", "onFailure: ${t.message}")
            }

        })
    }

    private fun createCreditView(getCreditdata: List<StaticDataClassImgName>) {




        // The whole list is rebuilt on every selection change, so old rows must be cleared first
        // or they would pile up.
        creditcontainer.removeAllViews()
        getCreditdata.forEachIndexed { index, creditgroup ->
            val inflater = LayoutInflater.from(this)
            val creditview = inflater.inflate(R.layout.credit_rec, creditcontainer, false)
            val creditType = creditview.findViewById<TextView>(R.id.creditvalue)
            val imageview = creditview.findViewById<ImageView>(R.id.addlogo)
            val creditcheck = creditview.findViewById<LinearLayout>(R.id.creditcheck)

            creditType.text = creditgroup.name
            // The tag is set but never read in this method; selection works through the captured
            // index in the click listener.
            creditcheck.tag = index
            // Hidden on every row and shown again only when the selected row is "Others", so the
            // days field tracks the current selection.
            parententerdays.visibility=View.GONE
            if ("Others".equals(creditgroup.name, ignoreCase = true)) {
                imageview.visibility = View.VISIBLE
            } else {
                imageview.visibility = View.GONE
            }

            if (index == selectedCreditIndex) {
                if ("Others".equals(creditgroup.name, ignoreCase = true)) {
                    parententerdays.visibility=View.VISIBLE
                } else {
                    // For a fixed option the label itself is the number of days, for example "30"
                    // gives creditdays = "30".
                    creditdays = creditgroup.name.toString()
                }
                creditcheck.backgroundTintList = ContextCompat.getColorStateList(this, R.color.violet)
                creditType.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                creditcheck.backgroundTintList = ContextCompat.getColorStateList(this, R.color.light_violet)
                creditType.setTextColor(ContextCompat.getColor(this, R.color.black))
            }

            creditcheck.setOnClickListener {
                if ("Others".equals(creditgroup.name, ignoreCase = true)) {
                    // Picking "Others" resets creditdays to "0" until a value is typed into the
                    // days field.
                    creditdays = "0"
                }
                selectedCreditIndex = index
                // Redraws the list so the colours and the days field follow the new
                // selectedCreditIndex.
                createCreditView(getCreditdata)
            }

            creditcontainer.addView(creditview)
        }
    }


    private fun getCreditdayValues(): List<StaticDataClassImgName> {
        val placeholderImage: Int = R.drawable.commonlogo
        val circleImage: Int = R.drawable.add_circle
        // "Others" must stay spelled this way, case aside, because createCreditView matches on
        // that text to show the days field.
        return listOf(
            StaticDataClassImgName("7",placeholderImage),
            StaticDataClassImgName("30",placeholderImage),
            StaticDataClassImgName("90",placeholderImage),
            StaticDataClassImgName("Others",circleImage)
        )
    }

    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidGST(gst: String): Boolean {
        // Fifteen characters: a two-digit state code, five letters and four digits (a PAN-style
        // block), one letter, one alphanumeric, a literal "Z" and a final alphanumeric. Only
        // uppercase letters pass.
        val gstRegex = Regex("^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][A-Z0-9]Z[A-Z0-9]$")
        return gst.matches(gstRegex)
    }

    fun isPartialValidGST(gst: String): Boolean {
        // Accepts any prefix of a valid GST shape, so input can be checked while it is still being
        // typed; the empty string also matches. Because every part is optional, some strings that
        // are not real prefixes also pass, such as "AB" with no leading digits.
        val partialPattern = Regex("^\\d{0,2}[A-Z]{0,5}\\d{0,4}[A-Z]{0,1}[0-9A-Z]{0,1}Z{0,1}[0-9A-Z]{0,1}$")
        return gst.matches(partialPattern)
    }

    fun isValidStateCode(code: String): Boolean {
        // Accepts exactly two digits from 01 to 37; "00", single digits such as "7", and values
        // above 37 are rejected.
        return code.matches(Regex("^(0[1-9]|1[0-9]|2[0-9]|3[0-7])$"))
    }
}
