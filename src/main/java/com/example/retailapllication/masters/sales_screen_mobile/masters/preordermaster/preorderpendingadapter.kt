/*
 * Lists the pending preorder lines in a RecyclerView. Each row shows a serial number, name,
 * quantity, sell price, offer price and line total, and quantity edits recompute the totals and
 * pass the whole list to the first listener. An eye button opens a per-row dialog where a product
 * image and a reference image can be picked from the device or from an online search, viewed or
 * cleared, and OK writes the links and message back into the row's model. The dialog's views and
 * pending links live in adapter fields, and customimg chooses which slot an upload result fills,
 * so results always land in the most recently opened dialog. Device picks go through askPermisson
 * and the activity and return through setImageUri; online picks return through
 * onlineImageUploadInterface; both end in an upload whose returned link is held until OK.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.retailapllication.R
import com.example.retailapllication.apiNew.APIClientNew
import com.example.retailapllication.apiNew.ImageAPIClient
import com.example.retailapllication.bean.ImageResponse
import com.example.retailapllication.bean.PreorderProductDetail
import com.example.retailapllication.bean.ProductImageMainGet
import com.example.retailapllication.bean.ProductImageMainRes
import com.example.retailapllication.masters.productmaster.ProductOnlineImageAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context must be the Preordermobilescreen activity, because it is passed where an Activity is
 * needed for permission requests and popups. Row serial numbers start at sino, so with sino 1 the
 * row at position 0 shows "1". The class implements onlineImageUploadInterface so the online image
 * grid can report the picked image back here.
 */
class preorderpendingadapter(
    private var context:Preordermobilescreen,
    val editproductdetaillist:MutableList<PreorderProductDetail>,
    private var sino:Int,
    var itemlistener:Itemonclicklistener,
    private var itemlistener2:Itemonclicklistener2,
    private var itemlistener3:Itemonclicklistener3): RecyclerView.Adapter<preorderpendingadapter.ViewHolder>(),
    ProductOnlineImageAdapter.onlineImageUploadInterface {
    /**
     * Holds the last picked device image, decoded only to preview it before the upload finishes.
     */
    private var bitmap: Bitmap? = null

    /**
     * This flag is kept on the adapter rather than per dialog, so a new dialog's first "more" tap
     * flips whatever value the previous dialog left behind.
     */
    var isExpanded = false

    /**
     * Both totals are rebuilt from the whole list by calculateTotal and read together through
     * getTotalInfo.
     */
    private var totalAmount: Double = 0.0
    private var totalQty: Double = 0.0
    /**
     * handleCroppedImage checks this tag to decide whether a preview is drawn; the upload button
     * sets it to "subCategoryImageUpload".
     */
    var imageCheck:String = ""
    /**
     * The permission result reaches the activity with this request code, not this adapter.
     */
    private val REQUEST_PERMISSIONS = 100
    private val PICK_IMAGE_REQUEST = 1
    /**
     * These are the pending product and reference links for the open dialog. Opening the dialog
     * seeds them from the saved values, an upload replaces them, a delete empties them, and OK
     * copies them into the model.
     */
    var finalImageLink: String? = ""
    var cusfinalImageLink : String? = ""
    var prodname = ""
    var onlineImageUpload="N"
    /**
     * This is the URL of the last image chosen online, and it is handed to the next online grid as
     * its current choice.
     */
    var getOnlineImageUrl: String? = null
    /** The online image's download target, held here since Picasso holds a Target only weakly. */
    private var onlineImageTarget: Target? = null
    /**
     * "Y" sends upload results to the reference-image slot and "N" sends them to the product-image
     * slot. It is read when the response arrives, so a browse tap made while an upload is running
     * changes where that result lands.
     */
    var customimg="N"

    /**
     * These view fields are reassigned every time an eye dialog opens, so asynchronous upload
     * results update whichever dialog was opened last. The lateinit ones throw if they are read
     * before any dialog has been opened.
     */
    private var prodImageView: ImageView? = null
    private lateinit var customprodImageView: ImageView

    private lateinit var uploadLLAddSubCat: LinearLayout
    private var uploadLL: LinearLayout? = null
    private lateinit var moreimageadd: LinearLayout
    private  lateinit var customuploadLL: LinearLayout

    private lateinit var subCatImageView: ImageView
    private lateinit var refmessage:EditText
    private lateinit var viewIcon: ImageView
    private lateinit var deleteIcon:ImageView
    private lateinit var cusviewIcon: ImageView
    private lateinit var cusdeleteIcon:ImageView
    private lateinit var browseOnlineImage:LinearLayout
    /**
     * This is the open online search dialog, kept so that uploadCallback can close it once the
     * picked image has been uploaded.
     */
    var dialogOnlineImage: AlertDialog? = null
    private lateinit var cusbrowseOnlineImage:LinearLayout
    private  lateinit var moreclick: TextView
    /**
     * Set to the adapter position of the row whose dialog started an upload or an online search.
     */
    private var currentImagePosition = -1

    private var viewdeleteicon: LinearLayout? = null
    private lateinit var cusviewdeleteicon: LinearLayout

    /**
     * Totals are computed once at construction so getTotalInfo is valid before any row is bound.
     */
    init {
        calculateTotal()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The card is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        val  view=LayoutInflater.from(context).inflate(R.layout.preorderrecycle_card,parent,false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val editdata=editproductdetaillist[position]
        // The row number is the starting number plus the position, so rows renumber after any
        // removal followed by a full refresh.
        holder.sino.text = (sino + position).toString()

        holder.prodname.text=editdata.getProdName()
        // The previous bind's watcher is removed, so it does not write this row's quantity into another row.
        holder.prodqty.removeTextChangedListener(holder.qtyWatcher)
        holder.prodqty.text=editdata.getOrderQty().toString()

        val stockDetails = editdata.getStockDetail()

// Check if the array has elements
        if (stockDetails.isNotEmpty()) {
            // Only the first stock detail is used. With no stock details, both the MRP and the
            // offer fields show "0".
            val mrp = editdata.getStockDetail()[0].getSellPrice().toString()
            holder.prodmrp.text = mrp

            val offerPrice = editdata.getStockDetail()[0].getOfferPrice()?.toString()
            // A null or empty offer price shows as "0" rather than being left blank.
            holder.prodofferamt.text = if (offerPrice.isNullOrEmpty()) {
                "0"
            } else {
                offerPrice
            }
        } else {
            // Handle case where stock details array is empty
            holder.prodmrp.text = "0"
            holder.prodofferamt.text = "0"
        }

        // The line total is quantity times the first sell price, with a null quantity or a missing
        // stock detail counted as 0.0. For example, 2.0 × 50.0 shows "100.0".
        val totalmul=(editdata.getOrderQty() ?: 0.0) * (editdata.getStockDetail()?.getOrNull(0)?.getSellPrice() ?: 0.0)
        holder.totalamt.text= totalmul.toString()
        // Every bind recomputes the totals and sends the full list to the listener, so the
        // screen's totals refresh whenever any row is shown, including while scrolling.
        calculateTotal()
        itemlistener.dataadd(editproductdetaillist)

        //////product qty
        holder.qtyWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not needed
            }
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This watcher is built per bind and captures this row's model, so edits always update
            // the product it was bound for. Non-numeric or empty text stores a null quantity and a
            // total of 0.0. For example, "3" with a price of 20.0 gives "60.0", and "" gives null
            // and "0.0".
            override fun afterTextChanged(editable: Editable?) {
                // Get the text from the EditText field
                val entervalue = editable?.toString() ?: ""

                // Get the SellPrice value
                val getintamt = editdata.getStockDetail()?.getOrNull(0)?.getSellPrice() ?: 0.0

                // Set OrderQty in the model
                editdata.setOrderQty(entervalue.toDoubleOrNull())

                // Calculate the total amount
                val totalmul = (entervalue.toDoubleOrNull() ?: 0.0) * getintamt

                // Set the total amount in the TextView
                holder.totalamt.text = totalmul.toString()
                calculateTotal()
                itemlistener.dataadd(editproductdetaillist)
            }
        }
        // The watcher is attached only after the quantity text is set above, so that programmatic
        // set does not count as a user edit.
        holder.prodqty.addTextChangedListener(holder.qtyWatcher)

        /////delete product
        holder.deleteclick.setOnClickListener {
            // The deletion is confirmed first. The position passed on is the one captured at bind
            // time, while removeditem locates the item by ProdId instead.
            AlertDialog.Builder(context)
                .setTitle("Delete Confirmation")
                .setMessage("Are you sure you want to delete this item?")
                .setPositiveButton("Yes") { _, _ ->
                    itemlistener2.deleteitem(editdata,position)
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        holder.eyeclick.setOnClickListener {
            // A new dialog is built on every tap, and its views are stored in adapter fields so
            // that later upload callbacks can update them.
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.additem_card_preorder, null)
            builder.setView(dialogView)

            val alertDialog = builder.create()
            alertDialog.show()
            // The dialog cannot be dismissed by back press or an outside touch, so it closes only
            // through close, cancel or OK.
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)

            val closebtn: LinearLayout = dialogView.findViewById(R.id.closebtn)
            uploadLL = dialogView.findViewById(R.id.uploadLL)
            val addcancel: Button = dialogView.findViewById(R.id.addcancel)
            val addok: Button = dialogView.findViewById(R.id.addok)
            prodImageView = dialogView.findViewById(R.id.prodImageView)
            viewdeleteicon = dialogView.findViewById(R.id.viewdeleteicon)
            viewIcon= dialogView.findViewById(R.id.viewIcon)
            deleteIcon= dialogView.findViewById(R.id.deleteIcon)
            browseOnlineImage = dialogView.findViewById(R.id.browseOnlineImage)
            refmessage=dialogView.findViewById(R.id.refmessage)
              moreimageadd = dialogView.findViewById(R.id.moreimageadd)
             customuploadLL = dialogView.findViewById(R.id.customuploadLL)
              customprodImageView = dialogView.findViewById(R.id.customprodImageView)
              cusviewdeleteicon = dialogView.findViewById(R.id.cusviewdeleteicon)
              cusviewIcon= dialogView.findViewById(R.id.cusviewIcon)
              cusdeleteIcon= dialogView.findViewById(R.id.cusdeleteIcon)
              cusbrowseOnlineImage = dialogView.findViewById(R.id.cusbrowseOnlineImage)
              moreclick= dialogView.findViewById(R.id.moreclick)

            closebtn.setOnClickListener {
                alertDialog.dismiss()
            }

            addcancel.setOnClickListener {
                alertDialog.dismiss()
            }

            val storedProdLogo = editdata.getImage()
            val cusstoredProdLogo = editdata.getReferenceImage()
            // The dialog starts from this row's saved images, so OK without an upload keeps them.
            finalImageLink = storedProdLogo ?: ""
            cusfinalImageLink = cusstoredProdLogo ?: ""
            val refmessagedata = editdata.getRefresncemessage()
            refmessage.setText(editdata.getRefresncemessage()?:"")
            // With a saved product image, the preview and the view/delete icons are shown and the
            // upload button is hidden; otherwise the upload button is shown alone. The reference
            // image block below follows the same rule.
            if (!storedProdLogo.isNullOrEmpty()) {
                // Hide the upload button
                uploadLL!!.visibility = View.GONE
                prodImageView!!.visibility=View.VISIBLE
                viewdeleteicon!!.visibility=View.VISIBLE
                Picasso.get()
                    .load(storedProdLogo)
                    .into(prodImageView!!)
                Log.d("SharedPref", "Retrieved image URL: $storedProdLogo")
            } else {
                // Show the upload button
                uploadLL!!.visibility = View.VISIBLE
                prodImageView!!.visibility=View.GONE
                viewdeleteicon!!.visibility=View.GONE

            }

            if (!cusstoredProdLogo.isNullOrEmpty()) {
                // Hide the upload button
                customuploadLL.visibility = View.GONE
                customprodImageView.visibility=View.VISIBLE
                cusviewdeleteicon.visibility=View.VISIBLE
                Picasso.get()
                    .load(cusstoredProdLogo)
                    .into(customprodImageView)
                Log.d("SharedPref", "Retrieved image URL: $storedProdLogo")
            } else {
                // Show the upload button
                customuploadLL.visibility = View.VISIBLE
                customprodImageView.visibility=View.GONE
                cusviewdeleteicon.visibility=View.GONE

            }


            /////addok submit
            addok.setOnClickListener {
                // The product image is always overwritten with the pending link, even when it is
                // empty, so a delete followed by OK clears it. An empty message text is stored as
                // "". An empty reference link leaves the saved reference image in place, so
                // deleting only the reference image and pressing OK does not clear it.
                editdata.setImage(finalImageLink)
                notifyDataSetChanged()
                alertDialog.dismiss()
                val stockDetails = editdata.getStockDetail()

                if (stockDetails.isNotEmpty()) {
                    // If stockDetails is not empty, set Image
                    val newLogo = finalImageLink ?: ""
                    editdata.setImage(newLogo)
                    Log.d("LogoSet", "Updated to: $newLogo")
                } else {
                    // If stockDetails is empty, keep the existing ReferenceImage when present
                    val newLogo = editdata.getReferenceImage()
                    if (!newLogo.isNullOrEmpty()) {
                        editdata.setReferenceImage(newLogo)
                        Log.d("LogoSet", "Updated to: $newLogo")
                    }
                }
                val refmessagemg=refmessage.text

                if(refmessagemg.length>0)
                {
                    Log.d("refmessagemsg", "onBindViewHolder: ${refmessage.text}")
                    val refedata=refmessage.text.toString()
                    editdata.setRefresncemessage(refedata)
                }else{
                    val refdata= ""
                    editdata.setRefresncemessage(refdata?:"")
                }

                if (!cusfinalImageLink.isNullOrEmpty()) {
                    val newLogo = cusfinalImageLink
                    editdata.setReferenceImage(newLogo)
                    Log.d("LogoSetcus", "Updated to: $newLogo")
                } else {
                    val newLogo = editdata.getReferenceImage()
                    if (!newLogo.isNullOrEmpty()) {
                        editdata.setReferenceImage(newLogo)
                        Log.d("LogoSet", "Updated to: $newLogo")
                    }
                }

            }

            /////upload image
            uploadLL!!.setOnClickListener {
                // The tag and position are set before the permission check, because the chooser
                // result comes back later through setImageUri.
                imageCheck = "subCategoryImageUpload"
                // A device pick fills the product slot, whichever browse button was pressed before.
                customimg="N"
                currentImagePosition = position
                Log.d("ONCLIKC_CHECK", "subCategoryAdd: ")
                askPermisson()
            }

            //////view
            viewIcon.setOnClickListener {
                // The preview shows the pending link when there is one, and otherwise the image
                // saved when the dialog opened. The reference viewer below does the same with the
                // model's reference image.
                val viewlogo = LayoutInflater.from(context).inflate(R.layout.popup_image_layout, null)
                val dialogBuilder = AlertDialog.Builder(context).setView(viewlogo).setCancelable(true)
                val dialog = dialogBuilder.create()

                val closeRlt: RelativeLayout = viewlogo.findViewById(R.id.closeRlt)
                val imageView: ImageView = viewlogo.findViewById(R.id.popupImageView)

                if (!finalImageLink.isNullOrEmpty()) {
                    Picasso.get()
                        .load(finalImageLink)
                        .into(imageView)
                } else {
                    Picasso.get()
                        .load(storedProdLogo)
                        .into(imageView)
                }
                closeRlt.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }

            //////////view customerimage
            cusviewIcon.setOnClickListener {
                val viewlogo = LayoutInflater.from(context).inflate(R.layout.popup_image_layout, null)
                val dialogBuilder = AlertDialog.Builder(context).setView(viewlogo).setCancelable(true)
                val dialog = dialogBuilder.create()

                val closeRlt: RelativeLayout = viewlogo.findViewById(R.id.closeRlt)
                val imageView: ImageView = viewlogo.findViewById(R.id.popupImageView)

                if (!cusfinalImageLink.isNullOrEmpty()) {
                    Picasso.get()
                        .load(cusfinalImageLink)
                        .into(imageView)
                } else {
                    Picasso.get()
                        .load(editdata.getReferenceImage())
                        .into(imageView)
                }
                closeRlt.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }



            //////////delete image
            deleteIcon.setOnClickListener {
                // Only the dialog state is cleared here; the model keeps its image until OK is
                // pressed.
                prodImageView!!.setImageDrawable(null)
                prodImageView!!.visibility=View.GONE
                viewdeleteicon!!.visibility=View.GONE
                uploadLL!!.visibility=View.VISIBLE
                finalImageLink=""
            }

            //////////delete image
            cusdeleteIcon.setOnClickListener {
                // This clears only the pending reference link. As noted at OK, an empty reference
                // link does not remove the saved one.
                customprodImageView.setImageDrawable(null)
                customprodImageView.visibility=View.GONE
                cusviewdeleteicon.visibility=View.GONE
                customuploadLL.visibility=View.VISIBLE
                cusfinalImageLink=""
            }

            //////browse online img
            browseOnlineImage.setOnClickListener {
                // The row's product name is the search text, so an empty name stops the search and
                // shows a message instead.
                customimg="N"
                if (holder.prodname.text.toString().length > 0) {
                    onlineImageUpload = "Y"
                    currentImagePosition = position
                    onlineImageAdd(holder.prodname)

                }else{
                    commonMessage(context, "Enter Product Name", R.drawable.sales_screen_check_mark_failed)
                }
            }

            //////////customerimg
            cusbrowseOnlineImage.setOnClickListener {
                // The same online search is used, but "Y" routes the picked and uploaded image
                // into the reference slot.
                customimg="Y"
                if (holder.prodname.text.toString().length > 0) {
                    onlineImageUpload = "Y"
                    currentImagePosition = position
                    onlineImageAdd(holder.prodname)

                }else{
                    commonMessage(context, "Enter Product Name", R.drawable.sales_screen_check_mark_failed)
                }
            }

            // Each tap flips the adapter-wide flag and shows or hides the extra image section to
            // match.
            moreclick.setOnClickListener {
                isExpanded = !isExpanded

                if (isExpanded) {
                    moreimageadd.visibility=View.VISIBLE
                } else {
                    moreimageadd.visibility=View.GONE
                }

            }


        }
    }

    /**
     * Shows a focusable popup across the full width at the bottom, raised 150 dp; on a display
     * with density 2.0 that is a 300 px offset. It closes itself after 1000 ms if it is still
     * showing.
     */
    private fun commonMessage(activity: Activity, commonMessage: String, commonImage: Int) {
        val layoutInflater = LayoutInflater.from(context)
        val popupView = layoutInflater.inflate(R.layout.sales_screen_common_message, null)

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        val commonMessageTV: TextView = popupView.findViewById(R.id.commonMessageTV)
        val commonMessageIV: ImageView = popupView.findViewById(R.id.commonMessageIV)

        commonMessageTV.text = commonMessage
        commonMessageIV.setImageResource(commonImage)

        // Convert 150dp to pixels
        val offsetInDp = 150
        val offsetInPx =
            (offsetInDp * popupView.resources.displayMetrics.density).toInt()

        // Apply animations
        popupWindow.animationStyle = R.style.PopupAnimation

        popupWindow.showAtLocation(popupView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, offsetInPx)

        val handler = Handler(Looper.getMainLooper())
        val dismissRunnable = Runnable {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }

        val delayInMilliSeconds = 1000L

        handler.postDelayed(dismissRunnable, delayInMilliSeconds)
    }

    /**
     * The search request is queued before the dialog is shown, and the grid fills whenever the
     * response arrives. An empty body gives an empty grid. On a failure only a toast appears, and
     * the dialog stays open with no images.
     */
    @SuppressLint("MissingInflatedId")
    private fun onlineImageAdd(prodname: TextView) {
        val builder = AlertDialog.Builder(context)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.image_pop_up, null)
        builder.setView(dialogView)
        dialogOnlineImage = builder.create()
        val closePopUp: LinearLayout = dialogView.findViewById(R.id.closePopUp)
        val recylerImage: RecyclerView = dialogView.findViewById(R.id.recylerImage)
        // Leading and trailing characters up to space, including control characters, are trimmed
        // from the search text.
        val seachText = prodname.text.toString().trim { it <= ' ' }

        var call: APIClientNew = APIClientNew.getapiClient()
        val requestCall =
            call.getapiInterface().getProductImageData(seachText)

        requestCall.enqueue(object : Callback<ProductImageMainGet> {
            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(
                call: Call<ProductImageMainGet>,
                response: Response<ProductImageMainGet>
            ) {
                if (response.isSuccessful) {
                    // The flexbox manager lays the results out in rows that wrap, starting from
                    // the left.
                    val flexboxLayoutManager = FlexboxLayoutManager(context)
                    flexboxLayoutManager?.apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        justifyContent = JustifyContent.FLEX_START
                    }
                    val adapter = ProductOnlineImageAdapter(
                        context!!,
                        response.body()?.data ?: emptyList(),
                        this@preorderpendingadapter,
                        getOnlineImageUrl
                    )
                    recylerImage.setHasFixedSize(true)
                    recylerImage.layoutManager = flexboxLayoutManager
                    recylerImage.adapter = adapter

                    Log.d("recuylksd", "onResponse: ${response.raw()}")
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ProductImageMainGet>, t: Throwable) {
                Log.e("OnFailure", "onFailure: ${t.localizedMessage} ~ ${call.request().url}")
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })
        closePopUp.setOnClickListener {
            dialogOnlineImage?.dismiss()
        }
        dialogOnlineImage?.show()
    }

    /**
     * On Android 13 and up, READ_MEDIA_IMAGES is needed. On Android 10 to 12 and below,
     * READ_EXTERNAL_STORAGE is needed. When a request is made,
     * the chooser does not open in this call, and the result goes to the activity with code 100.
     */
    private fun askPermisson(){

        // Every branch that already has permission calls showFileChooser directly; otherwise the
        // request goes to the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check for READ_MEDIA_IMAGES permission on Android 13 and above
            if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this.context,
                    arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_PERMISSIONS)
            } else {
                // Permission is already granted, proceed with your action
                showFileChooser()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 to 12: the picked image is read by its file path, which needs READ_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.context, arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
            } else {
                showFileChooser()
            }
        } else {
            // Check for READ_EXTERNAL_STORAGE permission on older Android versions
            if (ContextCompat.checkSelfPermission(this.context, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this.context,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    // Explain to the user why the permission is needed
                    showPermissionExplanationDialog()
                } else {
                    // Request the permission
                    ActivityCompat.requestPermissions(
                        this.context,
                        arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_PERMISSIONS)
                }
            } else {
                // Permission is already granted, proceed with your action
                showFileChooser()
            }
        }
    }

    /**
     * Opening the chooser is left to the activity, which must later pass the picked URI to
     * setImageUri.
     */
    private fun showFileChooser() {
        itemlistener3.choiceimage()
    }

    private fun showPermissionExplanationDialog() {

    }


    /**
     * The row count is the live list size, so removeditem's removals take effect at the next
     * refresh.
     */
    override fun getItemCount(): Int {
        return editproductdetaillist.size
    }

   /*  Calculate total amount and total qty based on edit list  */
    internal fun calculateTotal() {
        // Both totals are reset, then every row adds its quantity and its quantity × first sell
        // price. For example, rows (2.0, 50.0) and (null, 30.0) give a quantity of 2.0 and an
        // amount of 100.0. A row with no stock details adds its quantity but no amount.
        totalAmount = 0.0
        totalQty = 0.0
        var calculatedAmount = 0.0
        for (productDetail in editproductdetaillist) {
            val qty = productDetail.getOrderQty() ?: 0.0
            val price = productDetail.getStockDetail()?.firstOrNull()?.getSellPrice() ?: 0.0

            totalQty += qty
            calculatedAmount += qty * price
        }
        totalAmount = calculatedAmount
    }

    /**
     * This is an immutable snapshot, so later recalculations do not change a value a caller
     * already holds.
     */
    data class TotalInfo(val totalAmount: Double, val totalQty: Double)

    fun getTotalInfo(): TotalInfo {
        return TotalInfo(totalAmount, totalQty)
    }

    /* Convert the editproductdetaillist into OfferSummary1 objects and serialize to JSON*/
    fun converdataadaptertoclass(): String {
              // Each row becomes one entry with fixed values for Type "P", OrderType "PRE",
              // SinglePc "N" and PaymentStatus "S", and with zero tax and refund. ProdNameQty
              // joins name, size and unit with spaces and trims only the ends, so a null size
              // gives "Rice  kg". Null images and a null message become "".
              val classlist = editproductdetaillist.map {
                  OfferSummary1(

                      ProdId = it.getProdId(),
                      Type = "P",
                      OrderQty = it.getOrderQty() ?: 0.0,
                      OrderRate = it.getStockDetail()?.getOrNull(0)?.getSellPrice() ?: 0.0,
                      TotalAmt = it.getTotalAmt().toInt(),
                      TaxAmt = 0,
                      RefundQty = 0,
                      InwardDtlId = it.getInwardDtlId(),
                      TaxId = it.getTaxId(),
                      ProdNameQty = "${it.getProdName()} ${it.getSize() ?: ""} ${it.getUomName() ?:""}".trim(),
                      OrderType = "PRE",
                      SinglePc = "N",
                      Image = it.getImage()?: "",
                      ReferenceImage = it.getReferenceImage()?: "",
                      Description = it.getRefresncemessage() ?: "",
                      PaymentStatus = "S"
                  )
              }
        return Gson().toJson(classlist)
    }



    /**
     * Only the first item with a matching ProdId is removed. The full refresh rebinds every row,
     * so serial numbers and the positions captured by click handlers are rebuilt.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeditem(editdata:PreorderProductDetail){
        Log.d("editdata123", "removeditem: ${editdata.getProdName()}")
        val index = this.editproductdetaillist.indexOfFirst { it.getProdId() == editdata.getProdId() }
        if (index != -1) {
            this.editproductdetaillist.removeAt(index)
            notifyDataSetChanged()
        } else {
            Log.d("editdata123", "Item not found in the list")
        }
    }

    /**
     * This is the entry point for the image the activity picked. A null URI is ignored.
     */
    public fun setImageUri(picuri: Uri?){
        picuri?.let { handleCroppedImage(it) }
    }
    private fun handleCroppedImage(croppedImageUri: Uri) {
        try {
            val filePath: String? = getPath(croppedImageUri)
            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                Log.d("fileFFF",file.toString())
                val requestFile: RequestBody =
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                val body: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", file.name, requestFile)
                uploadimage(body)
                Log.d("filePath",filePath)
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, croppedImageUri)

                // A preview is drawn only for these two tags. For "MainImageSet", customimg picks
                // the reference or the product slot.
                if (imageCheck == "Categorypopup") {
                    uploadLLAddSubCat.visibility = View.GONE
                    subCatImageView.visibility = View.VISIBLE
                    subCatImageView.setImageBitmap(bitmap)
                }else if (imageCheck == "MainImageSet") {
                    if(customimg.equals("Y"))
                    {
                        customuploadLL.visibility = View.GONE
                        customprodImageView.visibility = View.VISIBLE
                        cusviewdeleteicon.visibility = View.VISIBLE
                        customprodImageView.setImageBitmap(bitmap)
                        Log.d("bitmapimage", "onActivityResult: ${customprodImageView}")
                    }else {
                        uploadLL!!.visibility = View.GONE
                        prodImageView!!.visibility = View.VISIBLE
                        viewdeleteicon!!.visibility = View.VISIBLE
                        prodImageView!!.setImageBitmap(bitmap)
                        Log.d("bitmapimage", "onActivityResult: ${prodImageView}")
                    }

                }

                val file2 = File(filePath)
                val requestFile1: RequestBody =
                    file2.asRequestBody("image/*".toMediaTypeOrNull())
                val body1: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", file2.name, requestFile1)
                uploadimage(body1)


            } else {
                // Handle the case where the file path is null or empty
                Toast.makeText(context,"No Image Select",Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * A successful response with an image URL stores it as the pending link and shows it in the
     * slot named by customimg. A missing URL, an unsuccessful response or a failure only shows a
     * toast and leaves the pending links as they were.
     */
    private fun uploadimage(imagePart: MultipartBody.Part) {
        Log.d("UploDimageRess", "uploadimage: $imagePart")
        val call = ImageAPIClient.getapiClient()
            .getapiInterface().imageUploadS(imagePart)
        call.enqueue(object : Callback<ImageResponse> {
            override fun onResponse(call: Call<ImageResponse>, response: Response<ImageResponse>) {

                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // This check also covers a null body, since the safe call yields null.
                    if (responseBody?.image.isNullOrEmpty()) {
                        // Image URL is empty or null
                        Log.e("UploadImage", "Response body or image is null/empty")
                        // Show error to user
                        Toast.makeText(
                            context,
                            "Image upload failed - no image URL received",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (customimg.equals("Y")) {
                            cusfinalImageLink = responseBody?.image
                            Log.d("onsucessImagesCommon", cusfinalImageLink.toString())
                            customuploadLL.visibility = View.GONE
                            customprodImageView.visibility = View.VISIBLE
                            cusviewdeleteicon.visibility = View.VISIBLE
                            Picasso.get()
                                .load(cusfinalImageLink)
                                .into(customprodImageView)
                            Log.d("onlineimage", "onResponse: $cusfinalImageLink")
                        } else {
                            finalImageLink = responseBody?.image
                            Log.d("onsucessImagesCommon", finalImageLink.toString())
                            // Safe calls are used on the nullable product views, so a response
                            // that arrives before any dialog has opened skips them. The reference
                            // branch above reads lateinit views instead.
                            uploadLL?.visibility = View.GONE
                            prodImageView?.visibility = View.VISIBLE
                            viewdeleteicon?.visibility = View.VISIBLE
                            prodImageView?.let {
                                Picasso.get()
                                    .load(finalImageLink)
                                    .into(it)
                            }
                            Log.d("onlineimage", "onResponse: $finalImageLink")
                        }
                    }

                } else {
                    // Log the error response
                    Log.d("my_images", "Response not successful. Code: ${response.code()}")
                    Toast.makeText(
                        context,
                        "Upload failed: ${response.message()}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                Toast.makeText(context, "Unable to submit post", Toast.LENGTH_SHORT)
                    .show()
                Log.i("Errors", "onFailure: ${t.message}")
                Log.d("my_images", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Turns a picked URI into a file path. Document URIs are resolved by provider; other content
     * URIs are queried for their data column; file URIs give their path. Anything else returns
     * null.
     */
    private fun getPath(uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(this.context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document ID such as "primary:DCIM/a.jpg" splits into a volume and a relative
                // path. Only the relative part is used, joined to the primary external storage
                // directory.
                val split = docId.split(":".toRegex(), limit = 0).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (split.size > 1) {
                    val type = split[0]
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }

                // TODO handle non-primary volumes
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // The downloads document ID is parsed as a number. A non-numeric ID throws
                // NumberFormatException here, which the caller catches.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(this.context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                // A media document ID such as "image:42" is looked up by _id=42 in the images
                // table, whatever its type prefix says.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex(), limit = 0).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val type = split[0]
                val contentUri: Uri? = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    docId.split(":".toRegex(), limit = 0).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1])
                return getDataColumn(this.context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Plain content URIs are queried without a selection, so the first row's data column
            // is used.
            return getDataColumn(this.context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }


    /**
     * Reads the _data column from the first matching row. It returns null when there is no cursor
     * or no row, and the cursor is always closed. A null uri throws at the query.
     */
    private fun getDataColumn(
    context: Context,
    uri: Uri?, selection: String?,
    selectionArgs: Array<String>?
    ): String? {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(
            uri!!, projection, selection, selectionArgs,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex: Int = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(columnIndex)

        }
    } finally {
        cursor?.close()
    }
    return null
}

    private fun saveImageLocally(bitmap: Bitmap): File {
        // Create a file to store the image
        val imageFile = File(context.filesDir, "local_image.png")
        // The bitmap is always written to the same file name in filesDir, so each online pick
        // overwrites the previous one. The file is returned even if the write fails.
        try {
            // Use file output stream to save bitmap as PNG
            val fos = FileOutputStream(imageFile)
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile
    }

    /**
     * Uploads the file made from an online pick. On success it closes the search dialog and shows
     * the returned link in the slot named by customimg. An unsuccessful response is only logged,
     * and a failure shows a toast.
     */
    private fun uploadCallback(imagePart: MultipartBody.Part) {
        Log.d("UploDimageRess", "uploadimage: $imagePart")
        val call = ImageAPIClient.getapiClient()
            .getapiInterface().imageUploadS(imagePart)
        call.enqueue(object : Callback<ImageResponse> {
            override fun onResponse(call: Call<ImageResponse>, response: Response<ImageResponse>) {
                if (response.isSuccessful) {
                    if(customimg.equals("Y")){
                        cusfinalImageLink = response.body()!!.image
                        Log.d("onsucessImagesCommon", cusfinalImageLink!!)
                        dialogOnlineImage!!.dismiss()
                        Log.d("my_images", "Response successful. finalImageLink: ${cusfinalImageLink}")
                        customuploadLL.visibility = View.GONE
                        customprodImageView.visibility = View.VISIBLE
                        cusviewdeleteicon.visibility=View.VISIBLE
                        Picasso.get()
                            .load(cusfinalImageLink)
                            .into(customprodImageView)
                        Log.d("onlineimage", "onResponse: $cusfinalImageLink")

                    }else{
                        finalImageLink = response.body()!!.image
                        Log.d("onsucessImagesCommon", finalImageLink!!)
                        dialogOnlineImage!!.dismiss()
                        Log.d("my_images", "Response successful. finalImageLink: ${finalImageLink}")
                        uploadLL!!.visibility = View.GONE
                        prodImageView!!.visibility = View.VISIBLE
                        viewdeleteicon!!.visibility=View.VISIBLE
                        Picasso.get()
                            .load(finalImageLink)
                            .into(prodImageView!!)
                        Log.d("onlineimage", "onResponse: $finalImageLink")
                    }


                } else {
                    // Log the error response
                    Log.d("my_images", "Response not successful. Code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                Toast.makeText(context, "Unable to submit post", Toast.LENGTH_SHORT)
                    .show()
                Log.i("Errors", "onFailure: ${t.message}")
                Log.d("my_images", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * These are fun interfaces so the activity can pass lambdas. dataadd receives the whole list
     * after every bind and quantity edit, not just the row that changed.
     */
    fun interface Itemonclicklistener {
        fun dataadd(editdata:List<PreorderProductDetail>)
    }

    /**
     * The position given is the one from the row's last bind; the item itself is also passed so
     * the receiver can find it by ProdId.
     */
    fun interface Itemonclicklistener2 {
        fun deleteitem(editdata:PreorderProductDetail,position:Int)
    }

    /**
     * Asks the activity to open the image chooser once permission is in place.
     */
    fun interface Itemonclicklistener3 {
        fun choiceimage()
    }
    /**
     * Called by the online image grid. A null result or a null image URL is ignored.
     */
    override fun onlineImageUploadInterface(productImageMainRes: ProductImageMainRes?) {
        productImageMainRes?.image?.let { imageUrl ->
            getOnlineImageUrl = imageUrl

            // Picasso holds a Target only weakly, so the target is kept in onlineImageTarget until
            // the load finishes. Nothing is uploaded if the load fails, because onBitmapFailed is
            // empty.
            Picasso.get().load(getOnlineImageUrl).into(object : Target {
                // The downloaded image is saved and uploaded again, so the row keeps the link the
                // upload server returns, not the search result's URL.
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Save the downloaded bitmap locally and create a file
                    val imageFile = saveImageLocally(bitmap)

                    // Create the RequestBody and MultipartBody.Part for the file
                    val requestFile: RequestBody =
                        RequestBody.create("image/*".toMediaTypeOrNull(), imageFile)
                    val imagePart = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)

                    // Upload the image part to the server
                    uploadCallback(imagePart)
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            }.also { onlineImageTarget = it })
        }
    }

    /**
     * Holds one card's views together with the quantity watcher from its last bind.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        val sino: TextView =itemView.findViewById(R.id.sino)
        val prodname: TextView =itemView.findViewById(R.id.prodname)
        val prodqty: TextView =itemView.findViewById(R.id.prodqty)
        /**
         * This is kept so the next bind can detach it before reusing the view for another row.
         */
        var qtyWatcher: TextWatcher? = null
        val prodmrp: TextView =itemView.findViewById(R.id.prodmrp)
        val prodofferamt: TextView =itemView.findViewById(R.id.prodofferamt)
        val totalamt: TextView =itemView.findViewById(R.id.totalamt)
        val eyeclick: ImageView =itemView.findViewById(R.id.eyeclick)
        val deleteclick: ImageView =itemView.findViewById(R.id.deleteclick)

    }

    /**
     * Gson writes the property names as they are declared, so these capitalized names become the
     * JSON keys of the preorder payload.
     */
    class OfferSummary1(
        val ProdId: String,
        val Type: String,
        val OrderQty: Double,
        val OrderRate: Double,
        val TotalAmt: Int,
        val TaxAmt: Int,
        val RefundQty: Int,
        val InwardDtlId: String,
        val TaxId: String,
        val ProdNameQty: String,
        val OrderType: String,
        val SinglePc: String,
        val Image:String,
        val ReferenceImage:String,
        val Description: String,
        val PaymentStatus: String
    )



}
