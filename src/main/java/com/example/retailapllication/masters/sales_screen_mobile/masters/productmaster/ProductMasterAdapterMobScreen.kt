/*
 * Binds product records to cards in a RecyclerView and handles each card's actions: previewing,
 * removing or replacing the product image, opening the edit screen, and switching the active
 * status. An image can be replaced in two ways: through the host's upload callback, or by
 * searching online images by product name. A chosen online image is downloaded, written to app
 * storage and uploaded as multipart, and the returned link is saved back to the product through
 * the update API. The fields currentHolder and currentPosition carry the card that opened the
 * online search through to the upload response, so a browse tap must come before any upload is
 * handled. A status change reloads the host's current page with the stored page number and filter.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.bean.CommonData
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.ProductImageMainGet
import com.example.retailapllication.bean.ProductImageMainRes
import com.example.retailapllication.bean.SalesScreenMobProdMainRes
import com.example.retailapllication.masters.productmaster.ProductOnlineImageAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is the host screen, not just any Context. It inflates views, shows dialogs, starts
 * the edit activity and reloads data through getProductDatapage. pageClicked and checkfilter are
 * only passed back on that reload, and updateData replaces them.
 */
class ProductMasterAdapterMobScreen(
    private val context: ProductMasterMainMobileScreen,
    private var productList: List<SalesScreenMobProdMainRes>,
    private var UserId:String,
    private var pageClicked: Int,
    private var checkfilter: String,
    private val share: Interfacedatasend,
) : RecyclerView.Adapter<ProductMasterAdapterMobScreen.MyViewHolder>(),ProductOnlineImageAdapter.onlineImageUploadInterface {
    /**
     * Assigned only in getOnlineImage. uploadimage dismisses it on success, so getOnlineImage must
     * have run before that success path is reached.
     */
    private lateinit var dialogOnlineImage: AlertDialog
    /**
     * Non-null only while the preview popup exists. showCustomerImagePopup checks it to avoid
     * opening a second popup, and the dismiss listener clears it.
     */
    private var viewDialog: AlertDialog? = null
    /**
     * Holds the URL of the last online image picked. It is handed to each new
     * ProductOnlineImageAdapter and replaced on every selection.
     */
    private var getOnlineImageUrl="";
    /** The online image's download target, held here since Picasso holds a Target only weakly. */
    private var onlineImageTarget: Target? = null
    /**
     * Set when browseOnlineImage is tapped. uploadimage later updates this card's views, so it
     * must be set before an upload response arrives.
     */
    private lateinit var currentHolder: MyViewHolder
    /**
     * Stays -1 until the first browse tap. uploadimage indexes productList with it.
     */
    private var currentPosition: Int = -1
    /**
     * Implemented by the host. A tap on a card's upload area hands the position over, and the host
     * can later report the result through setImageAtPosition.
     */
    interface Interfacedatasend {
        fun onUploadClick(position: Int)
    }


    /**
     * Looks up every view of one product card once, so binding does not search the layout again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productName: TextView = itemView.findViewById(R.id.productNameTV)
        val productPrice: TextView = itemView.findViewById(R.id.mrpTV)
        val productCategory: TextView = itemView.findViewById(R.id.productCategoryTV)
        val currentQuantity: TextView = itemView.findViewById(R.id.currentQuantity)
        val offerTV: TextView = itemView.findViewById(R.id.offerTV)
        val barcodeTV: TextView = itemView.findViewById(R.id.barcodeTV)
        val imageView: ShapeableImageView = itemView.findViewById(R.id.prodImageView)
        val editProdDtl: LinearLayout = itemView.findViewById(R.id.editProdDtl)
        val deleteProdDtl: LinearLayout = itemView.findViewById(R.id.deleteProdDtl)
        val mainLL:LinearLayout=itemView.findViewById(R.id.mainLL)
        val uploadLL: LinearLayout = itemView.findViewById(R.id.uploadLL)
        val viewdeleteicon: LinearLayout = itemView.findViewById(R.id.viewdeleteicon)
        val viewIcon: ImageView = itemView.findViewById(R.id.viewIcon)
        val deleteIcon: ImageView = itemView.findViewById(R.id.deleteIcon)
        val browseOnlineImage:TextView=itemView.findViewById(R.id.browseOnlineImage)



    }



    /**
     * Every row uses the same card layout. The parent supplies layout parameters, but the view is
     * not attached here because the RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.mob_screen_product_card_item_rec, parent, false)
        return MyViewHolder(itemView)
    }
    /**
     * Fills the card from productList[position] and wires all its click listeners. The listeners
     * capture the position and product from this bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val product = productList[position]
        holder.productName.text = product.prodName
        holder.productPrice.text = "M.R.P : ${product.mrp}"
        holder.productCategory.text = product.categoryName
        holder.offerTV.text = "Offer : ${product.offerPrice}"

        // A null logo, an empty string and the literal text "null" all count as no image. In that
        // case only the upload area shows. Any other value is loaded with Glide, and the
        // view/delete icons appear.
        val prodLogoUrl = product.prodLogo ?: ""
        if (prodLogoUrl.length == 0 || prodLogoUrl == "null") {
            holder.uploadLL.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
            holder.viewdeleteicon.visibility = View.GONE
        } else {
            // The placeholder stays visible until the download finishes, and it remains if the
            // download fails.
            Glide.with(context)
                .load(prodLogoUrl)
                .placeholder(R.drawable.defaultimage)
                .into(holder.imageView)
            holder.uploadLL.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            holder.viewdeleteicon.visibility = View.VISIBLE
        }

        // Records which card opened the search, so the later upload response knows which views and
        // list entry to update.
        holder.browseOnlineImage.setOnClickListener {
            currentHolder = holder
            currentPosition = position
            getOnlineImage(productList[position],holder)
        }


        holder.viewIcon.setOnClickListener {
            val finalImageLink = productList[position].prodLogo.toString()
            showCustomerImagePopup(finalImageLink)
        }

        // Switches the card to its empty state and blanks the logo on the list item itself. It
        // then sends the whole record with an empty logo to the update API. notifyItemChanged is
        // not called, because the views were already changed directly.
        holder.deleteIcon.setOnClickListener {
            holder.imageView.visibility = View.GONE
            holder.uploadLL.visibility = View.VISIBLE
            holder.viewdeleteicon.visibility=View.GONE
            productList[position].prodLogo=""
            setProductLogo(productList[position])
        }

        holder.uploadLL.setOnClickListener {
            share.onUploadClick(position)
        }

        // A null or empty code shows "Barcode : N/A". Anything else is shown as it is.
        val qr = product.qRCode
        if (qr.isNullOrEmpty()){
            holder.barcodeTV.text = "Barcode : N/A"
        } else {
            holder.barcodeTV.text = "Barcode : ${product.qRCode}"
        }

        // Opens AddOrEditProdcutMaster in edit mode with the bound product as the PRODUCT_DETAILS
        // extra.
        holder.editProdDtl.setOnClickListener {
            val intent = Intent(context, AddOrEditProdcutMaster::class.java)
            intent.putExtra("PRODUCT_DETAILS", product)
            intent.putExtra("ACTION", "Edit")
            context.startActivity(intent)
        }

        // Only "A" counts as active, giving a white card with editing available. Any other value,
        // such as "D", gives an orange card and hides the edit button.
        val activeOrDeactive=productList[position].activeStatus
        if (activeOrDeactive=="A"){
            holder.mainLL.setBackgroundTintList(ContextCompat.getColorStateList(context,
                R.color.white))
            holder.editProdDtl.visibility = View.VISIBLE
        }else{
            holder.mainLL.setBackgroundTintList(ContextCompat.getColorStateList(context,
                R.color.lightorangenew))
            holder.editProdDtl.visibility = View.GONE
        }
        // Ask before toggling the product's active status
        holder.deleteProdDtl.setOnClickListener {
            // The label comes from the status read at bind time. An active product asks to
            // "Inactivate", and anything else asks to "Activate".
            val actionText = if (activeOrDeactive == "A") "Inactivate" else "Activate"
            AlertDialog.Builder(context)
                .setTitle("Product")
                .setMessage("Are you sure you want to $actionText this record?")
                .setPositiveButton("Yes") { _, _ ->
                    toggleCustomerStatus(product, position,UserId)
                }
                .setNegativeButton("No", null)
                .show()
        }
    }





    /**
     * Returns early while a preview is already showing. A non-empty link is loaded with Picasso,
     * and a null or empty one shows the no_image drawable instead.
     */
    fun showCustomerImagePopup(finalImageLink: String?) {
        if (viewDialog?.isShowing == true) return
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.popup_image_layout, null)

        viewDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
        val imageView = dialogView.findViewById<ImageView>(R.id.popupImageView)
        if (!finalImageLink.isNullOrEmpty()) {
            Picasso.get().load(finalImageLink).into(imageView)
        } else {
            imageView.setImageResource(R.drawable.no_image)
        }
        closeRlt.setOnClickListener { viewDialog?.dismiss() }
        // Clearing the field on dismiss lets the next call build a new dialog instead of returning
        // early.
        viewDialog?.setOnDismissListener { viewDialog = null }
        viewDialog?.show()
    }

    /**
     * Builds the online image dialog and starts a search using the product name. The dialog is
     * shown at once, and the result list fills in when the response arrives. Picking an image
     * calls back into onlineImageUploadInterface.
     */
    private fun getOnlineImage(product: SalesScreenMobProdMainRes,myViewHolder: MyViewHolder) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.image_pop_up, null)
        builder.setView(dialogView)
        dialogOnlineImage = builder.create()
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val recylerImage = dialogView.findViewById<RecyclerView>(R.id.recylerImage)





        val seach=product.prodName.toString();


        val request = APIClientNew.getapiClient()

        val call: Call<ProductImageMainGet> = request.getapiInterface().getProductImageData(seach)

        call.enqueue(object : Callback<ProductImageMainGet> {
            override fun onResponse(
                call: Call<ProductImageMainGet>,
                response: Response<ProductImageMainGet>
            ) {
                if (response.isSuccessful)  {

                    // Thumbnails are laid out in rows that wrap to the next line and start at the
                    // left edge.
                    val flexboxLayoutManager = FlexboxLayoutManager(context)
                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
                    flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

                    // This adapter is passed in as the selection callback, so a tap in the result
                    // grid leads to onlineImageUploadInterface.
                    val productDataviewAdapter =
                        ProductOnlineImageAdapter(context, response.body()!!.data,this@ProductMasterAdapterMobScreen,getOnlineImageUrl )

                    recylerImage.setHasFixedSize(true)
                    recylerImage.layoutManager = flexboxLayoutManager
                    recylerImage.adapter = productDataviewAdapter
                    Log.d("recuylksd", "onResponse: ${response.raw()}")

                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                }

            }

            // A failed search is only logged. The dialog stays open with an empty list.
            override fun onFailure(call: Call<ProductImageMainGet>, t: Throwable) {
                Log.d("Onfailure", "onFailure: "+t+"~"+call.request().url)
            }

        })




        closePopUp.setOnClickListener {
            dialogOnlineImage.dismiss()
        }

        dialogOnlineImage.show()
    }

    /**
     * Flips the status: "A" becomes "D", and any other value becomes "A". For example, a product
     * with status "D" is sent as "A", and the success text reads "Activated Successfully".
     */
    private fun toggleCustomerStatus(customer: SalesScreenMobProdMainRes, position: Int, userId:String) {
        val newStatus = if (customer.activeStatus == "A") "D" else "A"
        val productid=customer.prodId
        val customerData = arrayListOf<Any>()
        val request = APIClientNew.getapiClient()
        val call: Call<CommonData> = request.getapiInterface().deleteProductData(productid, newStatus,userId)

        call.enqueue(object : Callback<CommonData> {
            // Reports success only for a successful HTTP answer.
            override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                Log.d("shiftmasterrr", "onResponse: ${response.raw()}")
                if (response.isSuccessful) {
                    showAlert(R.drawable.ic_check, "${if (newStatus == "A") "Activated" else "Deactivated"} Successfully", "Success")
                } else {
                    Toast.makeText(context, "Status change failed: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
                // Runs after any HTTP answer, whether or not it succeeded, so the list shows the
                // server's current state. A network failure skips this reload.
                context.getProductDatapage(pageClicked,checkfilter)
            }

            override fun onFailure(call: Call<CommonData>, t: Throwable) {
                Log.d("delete", "onFailure: ${t.localizedMessage}")
                Toast.makeText(context, "Deleted"+t, Toast.LENGTH_SHORT).show()
            }
        })


    }

    /**
     * Shows a small status dialog with an icon and a message. A Handler on the current thread's
     * looper closes it after 700 ms.
     */
    private fun showAlert(resImageId: Int, msg: String, status: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.alert_layout_rest)
        dialog.setTitle(status)
        val errorImage: ImageView = dialog.findViewById(R.id.ivSImage)
        val errorMsg: TextView = dialog.findViewById(R.id.tvMsg)
        errorImage.setImageResource(resImageId)
        errorMsg.text = msg
        dialog.show()
        Handler().postDelayed({
            dialog.dismiss()
        }, 700)
    }

    override fun getItemCount(): Int = productList.size

    /**
     * Swaps in a new page of products and the page and filter used for later reloads, then redraws
     * every row.
     */
    fun updateData(newList: List<SalesScreenMobProdMainRes>, pageClickednew: Int,
                   checkfilternew: String) {
        productList = newList
        pageClicked = pageClickednew
        checkfilter = checkfilternew
        notifyDataSetChanged()
    }


    /**
     * Called by ProductOnlineImageAdapter when an online image is picked. The picked URL is
     * stored, and Picasso starts downloading the bitmap. The upload chain continues only in
     * onBitmapLoaded.
     */
    override fun onlineImageUploadInterface(productImageMainRes: ProductImageMainRes?) {
        getOnlineImageUrl=productImageMainRes!!.image;
        // Picasso holds the Target only weakly, so it is kept in onlineImageTarget until the load
        // finishes.
        Picasso.get().load(getOnlineImageUrl).into(object : Target {
            // Writes the bitmap to app storage and passes its file Uri to handleCroppedImage.
            // Because the Uri has the file scheme, getPath returns its path directly, and the
            // upload follows.
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {

                val imageFile = saveImageLocally(bitmap)

                val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
                val imagePart = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)

                handleCroppedImage(Uri.fromFile(imageFile))

            }

            // A failed download does nothing, so no upload happens and the dialog stays open.
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }.also { onlineImageTarget = it })

        // Logs as soon as the load is requested, before the bitmap arrives.
        Log.d("getOnlineImageUrl","onlineImageUploadInterface: "+getOnlineImageUrl)

    }

    /**
     * Always writes to the same local_image.png in filesDir, replacing the previous pick. PNG is
     * lossless, so the quality value has no effect.
     */
    private fun saveImageLocally(bitmap: Bitmap): File {
        val imageFile = File(context.filesDir, "local_image.png")
        try {
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile
    }


    private fun handleCroppedImage(croppedImageUri: Uri) {
        try {
            val filePath = getPath(croppedImageUri)

            // A null or empty path means nothing is uploaded and nothing is reported.
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                Log.d("fileFFF",file.toString())

                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
                uploadimage(body)


                val sourceBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, croppedImageUri)

                Log.d("filePath","${filePath} ${sourceBitmap}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    // Resolves a document, content or file Uri to a local file path
    private fun getPath(uri: Uri): String? {
        // Document Uris are handled by their provider. For external storage, an id like
        // "primary:Pictures/a.png" splits into two parts, and the result is the external storage
        // directory plus "/Pictures/a.png". The volume prefix is not used.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.externalstorage.documents" == uri.authority) {
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size > 1) {
                    val type = split[0]
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // Download ids are parsed as a number and appended to the public downloads Uri. A
                // non-numeric id throws NumberFormatException, which handleCroppedImage catches.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    docId.toLong()
                )
                return getDataColumn(this.context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                // Media ids look like "image:42". The part after the colon, "42", is matched
                // against _id in the external images table, whatever the prefix is.
                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]
                )

                return getDataColumn(this.context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Other content Uris are queried directly for their _data column.
            return getDataColumn(this.context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // This is the branch taken for the file saved by saveImageLocally.
            return uri.path
        }
        // An unrecognised authority or scheme, or an external storage id without a colon, gives
        // null.
        return null
    }

    /**
     * Reads the _data column from the first row of the query. It returns null when there is no
     * cursor or no rows, and it closes the cursor in every case. A provider without that column
     * makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Sends the image part and a key to the separate image service. On success, the returned link
     * is applied to the card recorded in currentHolder and currentPosition.
     */
    private fun uploadimage(body: MultipartBody.Part) {
        Log.d("uploadimage","uploadimage: "+body)
        val request = ImageAPIClient.getapiClient()
        val call: Call<ImageResponse> = request.getapiInterface().imageUpload(body,"<IMAGE_UPLOAD_SECRET_KEY>")


        call.enqueue(object : Callback<ImageResponse> {

            override fun onResponse(call: Call<ImageResponse>, response: Response<ImageResponse>) {
                if(response.isSuccessful){
                    // A non-empty link is shown on the card and stored as the logo. An empty one
                    // returns the card to its upload state and blanks the logo. In both cases the
                    // record is sent to the update API and the online dialog is closed.
                    val finalImageLink = response.body()!!.image
                    if (finalImageLink.isNotEmpty()) {
                        Picasso.get().load(finalImageLink).into(currentHolder.imageView)
                        currentHolder.imageView.visibility = View.VISIBLE
                        currentHolder.uploadLL.visibility = View.GONE
                        currentHolder.viewdeleteicon.visibility = View.VISIBLE
                        productList[currentPosition].prodLogo = finalImageLink
                    } else {
                        currentHolder.imageView.visibility = View.GONE
                        currentHolder.uploadLL.visibility = View.VISIBLE
                        currentHolder.viewdeleteicon.visibility = View.GONE
                        productList[currentPosition].prodLogo = ""

                    }
                    setProductLogo(productList[currentPosition])

                    dialogOnlineImage.dismiss()
                }

            }

            // A failed upload is only logged. The card keeps its previous look, and the dialog
            // stays open.
            override fun onFailure(call: Call<ImageResponse?>, t: Throwable) {
                Log.i("ErrorGetImages", "onFailure:" + t.message)
            }

        })

    }

    /**
     * Called by the host with the link from its own upload. Positions outside 0 until size are
     * ignored. The link is saved to the server, and the row is rebound so Glide shows it.
     */
    fun setImageAtPosition(position: Int, bitmap: Bitmap,imageUrl: String) {
        if (position >= 0 && position < productList.size) {
            productList[position].prodLogo=imageUrl;
            setProductLogo(productList[position])
            Log.d("adapterimageurlcheck","setImageAtPosition: "+imageUrl)
            notifyItemChanged(position)
        }
    }

    /**
     * Serializes the whole product record with Gson and sends it as a JSON string to the product
     * update API. The server's response text is shown as a toast. If the serialized text cannot be
     * parsed, jsonObject stays null and nothing is sent.
     */
    private fun setProductLogo(item: SalesScreenMobProdMainRes) {
        val gson = Gson()
        val serializedData = gson.toJson(item)
        var jsonObject: JSONObject? = null
        try {
             jsonObject = JSONObject(serializedData)
            // The update API takes variant data under ProdVariantDetails, so the serialized
            // ProdVariantPriceDetails value is moved to that key. If the key is absent, the record
            // is sent unchanged.
            if (jsonObject.has("ProdVariantPriceDetails")) {
                val prodVariantDetails = jsonObject.remove("ProdVariantPriceDetails")
                jsonObject.put("ProdVariantDetails", prodVariantDetails)
            }
        } catch (e: JSONException) {
            Log.e("ProductLogo", "JSON parsing error: ", e)
        }

            jsonObject?.let {
                Log.d("ProductLogo", "setProdDetails: $it")

                val apicn = APIClientNew.getapiClient()
                val call1: Call<CommonData> = apicn.getapiInterface().productmasterUpdate(it.toString())

                call1.enqueue(object : Callback<CommonData> {
                    override fun onResponse(call: Call<CommonData>, response: Response<CommonData>) {
                        Log.d("mainResponse", "onResponse: ${response.raw()}")
                        if (response.isSuccessful && response.body() != null) {
                            Toast.makeText(context, response.body()!!.response, Toast.LENGTH_SHORT).show()

                        }
                    }

                    // A failed update is only logged. The logo already changed in the list and on
                    // the card stays as it is.
                    override fun onFailure(call: Call<CommonData>, t: Throwable) {
                        Log.d("onfailureupdate", "onFailure: ${t.message}")
                    }
                })
            }

    }

}
