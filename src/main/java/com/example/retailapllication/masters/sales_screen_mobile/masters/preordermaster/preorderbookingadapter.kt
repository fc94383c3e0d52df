/*
 * Runs the pre-order booking list. Each row shows a serial number, name, editable quantity, sell
 * price, offer price and row total, and every bind or quantity edit updates the row's model,
 * recomputes the totals and passes the whole list to itemlistener. A row's eye icon opens a dialog
 * for a product image, a reference image and a reference message, which are written into the row
 * only when OK is pressed. Images arrive by two paths. A device pick goes from askPermisson to
 * itemlistener3, back through setImageUri and then handleCroppedImage. An online pick goes from
 * onlineImageAdd to onlineImageUploadInterface and then uploadCallback. Both paths upload the
 * file, and customimg decides which slot gets the returned URL. The dialog views are shared fields
 * rebound on every dialog open, so callbacks always act on the most recently opened dialog.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.preordermaster

import android.Manifest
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
import com.example.retailapllication.bean.ProductImageMainGet
import com.example.retailapllication.bean.ProductImageMainRes
import com.example.retailapllication.bean.new_api.ProductNewCardRes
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
 * context is used as an Activity as well: it is passed to ActivityCompat.requestPermissions and to
 * commonMessage's Activity parameter. CurrentSerialNumber offsets the displayed serial numbers,
 * and selecteddata is the backing list that updateData replaces.
 */
class preorderbookingadapter(
    private val context: Preordermobilescreen,
    private val CurrentSerialNumber: Int,
    var selecteddata: MutableList<ProductNewCardRes> ,
    internal val itemlistener: Itemonclicklistener ,
    private val itemlistener2 :Itemonclicklistener2,
    private val itemlistener3: Itemoncliklistener3

    ) : RecyclerView.Adapter<preorderbookingadapter.ViewHolder>(),
    ProductOnlineImageAdapter.onlineImageUploadInterface {

    /**
     * Holds the last bitmap decoded by handleCroppedImage from a picked image.
     */
    private var bitmap: Bitmap? = null

    /**
     * Each dialog view field used by the eye dialog is reassigned every time a row's eye icon is
     * tapped, so it refers to the latest dialog. Any code that reads one of these fields before
     * the first dialog opens throws UninitializedPropertyAccessException.
     */
    private lateinit var prodImageView: ImageView
    private lateinit var customprodImageView: ImageView
    private lateinit var subCatImageView: ImageView
    private lateinit var uploadLLAddSubCat: LinearLayout
    private lateinit var uploadLL: LinearLayout
    private lateinit var customuploadLL: LinearLayout
    private lateinit var viewIcon: ImageView
    private lateinit var cusviewIcon: ImageView
    private lateinit var cusdeleteIcon: ImageView
    private lateinit var deleteIcon: ImageView
    private lateinit var viewdeleteicon:LinearLayout
    private lateinit var cusviewdeleteicon:LinearLayout
    private lateinit var browseOnlineImage: LinearLayout
    private lateinit var cusbrowseOnlineImage: LinearLayout
    private lateinit var refmessage:EditText
    private lateinit var viewimageView:ImageView
    private lateinit var moreclick:TextView
    private lateinit var moreimageadd:LinearLayout
    private var dialogView: View? = null
    /**
     * Running totals. calculateTotal rebuilds them from scratch, and getTotalInfo reads them.
     */
    private var totalQty: Double = 0.0
    private var totalAmount: Double = 0.0
    var scanqty:String="N"
    var scanprodsize:Int=0
    /**
     * Request code passed to requestPermissions; the grant result comes back to the activity's
     * permission callback under this same code.
     */
    private val REQUEST_PERMISSIONS = 100
    /**
     * Compared in handleCroppedImage to choose which views show the picked bitmap.
     */
    var imageCheck = ""
    /**
     * URL of the last online image chosen. It is handed to ProductOnlineImageAdapter the next time
     * the search dialog opens.
     */
    var getOnlineImageUrl : String?=null
    /** The online image's download target, held here since Picasso holds a Target only weakly. */
    private var onlineImageTarget: Target? = null
    /**
     * Server URLs returned by the latest product-slot and reference-slot uploads. Both are cleared
     * when a dialog opens and are read when OK is pressed.
     */
    var finalImageLink :String? = ""
    var cusfinalImageLink: String?=""
    /**
     * Overwritten on every bind, so it holds the name of the row bound last, not the row whose
     * dialog is open.
     */
    var prodname:String = ""
    /**
     * The online image search dialog. uploadCallback dismisses it with !!, so an online upload
     * response expects this dialog to have been created.
     */
    var dialogOnlineImage: AlertDialog? = null
    var onlineImageUpload="N"
    /**
     * "Y" sends the next upload response to the reference image slot and "N" to the product slot.
     * It is read when the response arrives, not when the upload starts.
     */
    var customimg="N"
    /**
     * Adapter position of the row that started the latest image pick or online search.
     */
    private var currentImagePosition: Int = -1


    /**
     * Computes the totals once at construction, so getTotalInfo returns the sums of the initial
     * list before any row is bound.
     */
    init {
        // Calculate initial total when adapter is created
        calculateTotal()

    }


    /**
     * Receives the full list after every bind and after every quantity edit, so scrolling alone
     * also triggers calls.
     */
    fun interface Itemonclicklistener {
        fun onclickdatachange(proddetail: MutableList<ProductNewCardRes>  )
    }
    /**
     * Receives the row confirmed in the delete popup. The list itself is changed only through
     * removeditem.
     */
    fun interface Itemonclicklistener2{
        fun deletedata(proddetail: ProductNewCardRes)
    }
    /**
     * Called by showFileChooser only when the read permission is already held.
     */
    fun interface Itemoncliklistener3{
        fun choiceimage()
    }


    /**
     * qtyWatcher is stored per holder so the next bind of a recycled holder can detach the watcher
     * tied to the previous row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sino: TextView = itemView.findViewById(R.id.sino)
        val prodname: TextView = itemView.findViewById(R.id.prodname)
        val prodqty: EditText = itemView.findViewById(R.id.prodqty)
        var qtyWatcher: TextWatcher? = null
        val prodmrp: TextView = itemView.findViewById(R.id.prodmrp)
        val prodofferamt: TextView = itemView.findViewById(R.id.prodofferamt)
        val totalamt: TextView = itemView.findViewById(R.id.totalamt)
        val eyeclick: ImageView = itemView.findViewById(R.id.eyeclick)
        val deleteclick: ImageView = itemView.findViewById(R.id.deleteclick)


    }

    /**
     * Inflates with the parent for layout params but attachToRoot false, since RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.preorderrecycle_card, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every bind recomputes the row total, stores it in totalamount, reruns calculateTotal and
     * calls itemlistener, so any notifyDataSetChanged repeats all of this for every visible row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position:Int) {
        val proddetail = selecteddata[position]
        prodname=proddetail.prodName
        // The previous bind's watcher is removed, so it does not write this row's quantity into another row.
        holder.prodqty.removeTextChangedListener(holder.qtyWatcher)



            val currentItem = proddetail
            // Example: with CurrentSerialNumber 1, position 0 shows "1" and position 4 shows "5".
            holder.sino.text = "${CurrentSerialNumber + position}"
            holder.prodname.text = currentItem.prodName
            // The watcher is detached at this point, so setText does not write back into the
            // model. The quantity is truncated for display; 2.5 shows as "2".
            holder.prodqty.setText(currentItem.overAllQty?.toInt().toString())
            val caldetail=currentItem.productDetail
            val caldetails=caldetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice
            holder.prodmrp.text= caldetails?.toInt().toString() ?: "N/A"
            val getofferprice=currentItem.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.offerPrice
            // The offer price is truncated to a whole number, and "0" is shown when any level of
            // the detail chain is missing.
            holder.prodofferamt.text=getofferprice?.toInt()?.toString()?:"0"
            val getsellprice = proddetail.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice ?: 0.0
            // Row total is quantity times the first stock entry's sell price. For example, 3 ×
            // 45.5 gives 136.5, which is shown as "136.5" and stored as totalamount 136 because
            // toInt truncates.
            val totalamt=((proddetail.overAllQty?:0.0) *getsellprice)
            holder.totalamt.text="${totalamt}"
            proddetail.totalamount=totalamt.toInt()
            // Totals are recomputed before the listener runs, so a listener reading getTotalInfo
            // sees values that include this row.
            calculateTotal()
            itemlistener.onclickdatachange(selecteddata)
            // The watcher captures this bind's proddetail and holder. It is attached only after
            // setText, so the initial text does not trigger it.
            holder.qtyWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Recalculate the row amount and the totals for the typed quantity
                    val qty = s?.toString()?.toDoubleOrNull() ?: 0.0
                    proddetail.overAllQty = qty
                    val rate = proddetail.productDetail?.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice ?: 0.0
                    val amount = qty * rate
                    holder.totalamt.text = "${amount}"
                    proddetail.totalamount = amount.toInt()
                    calculateTotal()
                    itemlistener.onclickdatachange(selecteddata)
                }
            }
            holder.prodqty.addTextChangedListener(holder.qtyWatcher)
           // Opens a confirmation popup above the delete icon. The popup is not added to the list
           // or the model; only the OK button acts.
           holder.deleteclick.setOnClickListener{view->
               val alrtinflater=LayoutInflater.from(context)
               val popoverView=alrtinflater.inflate(R.layout.deletepopoverview,null)
               val popupWindow=PopupWindow(popoverView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
              // The popup is not laid out yet, so it is measured with unspecified sizes to get a
              // real height for the offset below.
              popoverView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
               val popupHeight = popoverView.measuredHeight
               val popupcancel=popoverView.findViewById<Button>(R.id.deletecancel)
               val popupok=popoverView.findViewById<Button>(R.id.deleteok)
               popupcancel.setOnClickListener {
                   popupWindow.dismiss()
               }
               // The y offset lifts the popup above the anchor. For example, an icon 48 px high
               // and a popup 120 px high give −168, so the popup's bottom edge sits at the icon's
               // top.
               popupWindow.showAsDropDown(view, 0, -popupHeight - view.height)

              // OK passes the row to itemlistener2 and closes the popup.
              popupok.setOnClickListener {
                  itemlistener2.deletedata(proddetail)
                  popupWindow.dismiss()
              }
           }


            holder.eyeclick.setOnClickListener {
                // Clears the last product and custom image uploads so that confirming does not
                // copy an image picked in another row's dialog.
                finalImageLink = ""
                cusfinalImageLink = ""
                // A new dialog is built on every tap. Because it is not cancelable, back presses
                // and outside touches are ignored, and only closebtn, addcancel and addok close
                // it.
                val builder = AlertDialog.Builder(context)
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.additem_card_preorder, null)
                builder.setView(dialogView)

                val dialog = builder.create()
                dialog.show()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)

                val closebtn = dialogView.findViewById<LinearLayout>(R.id.closebtn)
                // Binds the shared fields to this dialog's views, replacing any earlier dialog's
                // views. Later upload callbacks update whichever dialog these fields point to.
                uploadLL = dialogView.findViewById(R.id.uploadLL)
                val addcancel = dialogView.findViewById<Button>(R.id.addcancel)
                val addok = dialogView.findViewById<Button>(R.id.addok)
                prodImageView = dialogView.findViewById(R.id.prodImageView)
                viewdeleteicon = dialogView.findViewById(R.id.viewdeleteicon)
                viewIcon = dialogView.findViewById(R.id.viewIcon)
                deleteIcon = dialogView.findViewById(R.id.deleteIcon)
                browseOnlineImage = dialogView.findViewById(R.id.browseOnlineImage)
                refmessage = dialogView.findViewById(R.id.refmessage)
                moreclick = dialogView.findViewById(R.id.moreclick)
                moreimageadd = dialogView.findViewById(R.id.moreimageadd)
                customprodImageView = dialogView.findViewById(R.id.customprodImageView)
                customuploadLL = dialogView.findViewById(R.id.customuploadLL)
                cusviewdeleteicon = dialogView.findViewById(R.id.cusviewdeleteicon)
                cusviewIcon = dialogView.findViewById(R.id.cusviewIcon)
                cusdeleteIcon = dialogView.findViewById(R.id.cusdeleteIcon)
                cusbrowseOnlineImage = dialogView.findViewById(R.id.cusbrowseOnlineImage)

                // Local to this dialog, so each open starts in the collapsed state for the toggle
                // below.
                var isExpanded=false


                // Captured at open time. The view icons fall back to these values even if the row
                // fields change while the dialog is open.
                val storedProdLogo = proddetail.dummyproductlogo
                val cusstoredProdLogo = proddetail.referenceImage
                val Refmsg = proddetail.refmessage
                Log.d("refmessagemsg123", "onBindViewHolder: $Refmsg")
                refmessage.setText(proddetail.refmessage ?: "")

                when {
                    // A stored product logo hides the upload area and shows the image with its
                    // view and delete icons; otherwise only the upload area is shown.
                    !storedProdLogo.isNullOrEmpty() -> {

                        uploadLL.visibility = View.GONE
                        prodImageView.visibility = View.VISIBLE
                        viewdeleteicon.visibility = View.VISIBLE
                        Picasso.get().load(storedProdLogo).into(prodImageView)
                        Log.d("SharedPref", "Retrieved image URL: $storedProdLogo")
                    }
                    else -> {
                        // No stored URL - allow new upload
                        uploadLL.visibility = View.VISIBLE
                        prodImageView.visibility = View.GONE
                        viewdeleteicon.visibility = View.GONE

                    }
                }

                when {
                    !cusstoredProdLogo.isNullOrEmpty() -> {
                        // Image exists - show it
                        customuploadLL.visibility = View.GONE
                        customprodImageView.visibility = View.VISIBLE
                        cusviewdeleteicon.visibility = View.VISIBLE
                        Picasso.get().load(cusstoredProdLogo).into(customprodImageView)
                        Log.d("cusSharedPref", "Retrieved image URL: $cusstoredProdLogo")
                    }
                    else -> {
                        // No stored URL - allow new upload
                        customuploadLL.visibility = View.VISIBLE
                        customprodImageView.visibility = View.GONE
                        cusviewdeleteicon.visibility = View.GONE

                    }
                }

                // Closing or cancelling leaves the row unchanged, except for what the delete icons
                // have already cleared.
                closebtn.setOnClickListener {
                    dialog.dismiss()
                }

                addcancel.setOnClickListener {
                    dialog.dismiss()
                }

                // Copies the dialog's state into the row. notifyDataSetChanged then rebinds every
                // row, which also reruns the totals and the list listener.
                addok.setOnClickListener {



                    when {
                        // Rows with product detail take finalImageLink when an image was uploaded
                        // after this dialog opened, and otherwise keep their stored logo.
                        proddetail.productDetail.isNotEmpty() -> {
                            val newLogo = finalImageLink ?: ""
                            if (newLogo.isNotEmpty()) proddetail.dummyproductlogo = newLogo
                            Log.d("LogoSet", "Updated to: $newLogo")
                        }
                        else -> {
                            // A row with empty productDetail ignores finalImageLink. Its existing
                            // dummyproductlogo, if any, is copied into referenceImage, and the
                            // custom-image block below may then replace it.
                            val newLogo = proddetail.dummyproductlogo
                            if (!newLogo.isNullOrEmpty()) {
                                proddetail.referenceImage = newLogo
                                Log.d("LogoSet", "Updated to: $newLogo")
                            }
                        }
                    }

                    when {
                        // cusfinalImageLink is reset when the dialog opens, so it holds only a
                        // custom upload made from this dialog.
                        !cusfinalImageLink.isNullOrEmpty() -> {
                            proddetail.referenceImage = cusfinalImageLink
                            Log.d("LogoSetcus", "Updated to: $cusfinalImageLink")
                        }
                        else -> {
                            val newLogo = proddetail.referenceImage
                            if (!newLogo.isNullOrEmpty()) {
                                proddetail.referenceImage = newLogo
                                Log.d("LogoSet", "Updated to: $newLogo")
                            }
                        }
                    }


                    // An empty message is stored as "", never null.
                    if (refmessage.text.length > 0) {
                        Log.d("refmessagemsg", "onBindViewHolder: ${refmessage.text}")
                        proddetail.refmessage = refmessage.text.toString()
                    } else {
                        proddetail.refmessage = ""
                    }
                    notifyDataSetChanged()
                    dialog.dismiss()
                }

                // Starts a device pick into the product slot. askPermisson either opens the
                // chooser at once or only requests the permission, in which case nothing opens
                // from here.
                uploadLL.setOnClickListener {
                    imageCheck = "subCategoryImageUpload"
                    // A device pick fills the product slot, whichever browse button was pressed before.
                    customimg="N"
                    // The position is the one captured at bind time, so it can differ from the
                    // row's current position if the list changed after that bind.
                    currentImagePosition = position
                    Log.d("ONCLICK_CHECK", "subCategoryAdd for position: $position")
                    askPermisson()
                }


                // Shows the image uploaded in this dialog if there is one; otherwise it shows the
                // logo captured when the dialog opened.
                viewIcon.setOnClickListener {
                    val dialogView = LayoutInflater.from(context).inflate(R.layout.popup_image_layout, null)
                    val dialog = android.app.AlertDialog.Builder(context).setView(dialogView).setCancelable(true).create()

                    val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
                    viewimageView = dialogView.findViewById(R.id.popupImageView)

                    if(!finalImageLink.isNullOrEmpty()){
                        Picasso.get().load(finalImageLink).into(viewimageView)
                    }else{
                        Picasso.get().load(storedProdLogo).into(viewimageView)
                    }

                    closeRlt.setOnClickListener {
                        dialog.dismiss()

                    }

                    dialog.show()

                }

                // Clears the row's dummyproductlogo immediately rather than on OK, so Cancel or
                // close does not restore it.
                deleteIcon.setOnClickListener {
                    prodImageView.setImageDrawable(null)
                    prodImageView.visibility = View.GONE
                    viewdeleteicon.visibility = View.GONE
                    uploadLL.visibility = View.VISIBLE
                    finalImageLink = ""
                    proddetail.dummyproductlogo = ""
                }

                // The search uses the row's displayed name. A blank name shows "Enter Product
                // Name" for one second instead. customimg "N" sends the resulting upload to the
                // product slot.
                browseOnlineImage.setOnClickListener {
                    customimg="N"
                    if (holder.prodname.text.toString().length > 0) {
                        onlineImageUpload="Y"
                        currentImagePosition = position
                        onlineImageAdd(prodname= holder.prodname)
                    } else
                        commonMessage(
                            context,
                            "Enter Product Name",
                            R.drawable.sales_screen_check_mark_failed
                        )
                }

                // Same search as the product button, but customimg "Y" sends the resulting upload
                // to the reference image slot.
                cusbrowseOnlineImage.setOnClickListener{
                    customimg="Y"
                    if (holder.prodname.text.toString().length > 0) {
                        onlineImageUpload="Y"
                        currentImagePosition = position
                        onlineImageAdd(prodname= holder.prodname)
                    } else
                        commonMessage(
                            context,
                            "Enter Product Name",
                            R.drawable.sales_screen_check_mark_failed
                        )
                }

                // Like deleteIcon for the reference slot: the row's referenceImage is cleared at
                // once, so closing without OK keeps it cleared.
                cusdeleteIcon.setOnClickListener{
                    customprodImageView.setImageDrawable(null)
                    customprodImageView.visibility = View.GONE
                    cusviewdeleteicon.visibility = View.GONE
                    customuploadLL.visibility = View.VISIBLE
                    cusfinalImageLink = ""
                    proddetail.referenceImage = ""
                }

                // Shows the reference image uploaded in this dialog if there is one; otherwise it
                // shows the reference image captured when the dialog opened.
                cusviewIcon.setOnClickListener{
                    val dialogView = LayoutInflater.from(context).inflate(R.layout.popup_image_layout, null)
                    val dialog = android.app.AlertDialog.Builder(context).setView(dialogView).setCancelable(true).create()

                    val closeRlt = dialogView.findViewById<RelativeLayout>(R.id.closeRlt)
                    val imageView = dialogView.findViewById<ImageView>(R.id.popupImageView)

                    if(!cusfinalImageLink.isNullOrEmpty()){
                        Picasso.get().load(cusfinalImageLink).into(imageView)
                    }else{
                        Picasso.get().load(cusstoredProdLogo).into(imageView)
                    }

                    closeRlt.setOnClickListener {
                        dialog.dismiss()
                    }

                    dialog.show()

                }

                // Each tap flips isExpanded and shows or hides the extra image area to match.
                moreclick.setOnClickListener {
                    isExpanded = !isExpanded

                    if (isExpanded) {

                        moreimageadd.visibility = View.VISIBLE

                    } else {
                        // Collapse images
                        moreimageadd.visibility = View.GONE
                    }
                }

            }
        }



    /**
     * Builds the search dialog and shows it at once. The image grid is filled only when the
     * asynchronous search returns. On an error response or failure a toast appears and the dialog
     * stays open and empty.
     */
    private fun onlineImageAdd(prodname: TextView){
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.image_pop_up,null)
        builder.setView(dialogView)

        dialogOnlineImage = builder.create()
        val closePopUp = dialogView.findViewById<LinearLayout>(R.id.closePopUp)
        val recylerImage = dialogView.findViewById<RecyclerView>(R.id.recylerImage)

        // Trims characters up to and including the space character from both ends; for example "
        // Rice 5kg \n" becomes "Rice 5kg".
        val seachText = prodname.text.toString().trim { it <= ' ' }

        val request = APIClientNew.getapiClient()
        val call = request.getapiInterface().getProductImageData(seachText)

        call.enqueue(object : Callback<ProductImageMainGet> {
            override fun onResponse(
                call: Call<ProductImageMainGet>,
                response: Response<ProductImageMainGet>
            ) {
                if (response.isSuccessful) {
                    // Thumbnails are laid out left to right and wrap onto new lines, packed toward
                    // the start.
                    val layoutManager = FlexboxLayoutManager(context)
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.flexWrap = FlexWrap.WRAP
                    layoutManager.justifyContent = JustifyContent.FLEX_START

                    // A null body gives an empty grid. This adapter is passed as the callback, so
                    // a tapped thumbnail reaches onlineImageUploadInterface.
                    val adapter = ProductOnlineImageAdapter(
                        context, response.body()?.data ?: emptyList(),
                        this@preorderbookingadapter,
                        getOnlineImageUrl
                    )
                    recylerImage.setHasFixedSize(true)
                    recylerImage.layoutManager = layoutManager
                    recylerImage.adapter = adapter
                    Log.d("recuylksd", "onResponse: ${response.raw()}")
                } else {
                    Log.e("API Error", "Response not successful: ${response.message()}")
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ProductImageMainGet>, t: Throwable) {
                Log.e("OnFailure","onFailure: ${t.localizedMessage} ~ ${call.request().url}")
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        })


        closePopUp.setOnClickListener {
            dialogOnlineImage?.dismiss()
        }

        dialogOnlineImage?.show()
    }
    /**
     * Uploads the saved online image. On success the returned URL goes to cusfinalImageLink or
     * finalImageLink according to customimg at response time. The search dialog is dismissed, and
     * the image is shown in the current dialog's matching view. A non-success code is only logged.
     */
    private fun uploadCallback(imagePart: MultipartBody.Part){
        Log.d("UploDimageRess", "uploadimage: ${imagePart}")
        val apiService = ImageAPIClient.getapiClient().getapiInterface()
        val call = apiService.imageUploadS(imagePart)
        call.enqueue(object : Callback<ImageResponse> {
            override fun onResponse(call: Call<ImageResponse>, response: Response<ImageResponse>) {
                if (response.isSuccessful) {
                  // body()!! throws if a successful response has no body.
                  if(customimg.equals("Y")){
                      cusfinalImageLink = response.body()!!.image
                      val onsucess: String = cusfinalImageLink!!
                      Log.d("onsucessImagesCommoncus", onsucess)
                      dialogOnlineImage!!.dismiss()
                      Log.d("my_imagescus", "Response successful. finalImageLink: $finalImageLink")
                      customuploadLL.visibility = View.GONE
                      customprodImageView.visibility = View.VISIBLE
                      cusviewdeleteicon.visibility = View.VISIBLE
                      Picasso.get().load(cusfinalImageLink).into(customprodImageView)
                      Log.d("onlineimagecus", "onResponse: $cusfinalImageLink")
                  }else {
                      finalImageLink = response.body()!!.image
                      val onsucess: String = finalImageLink!!
                      Log.d("onsucessImagesCommon", onsucess)
                      dialogOnlineImage!!.dismiss()
                      Log.d("my_images", "Response successful. finalImageLink: $finalImageLink")
                      uploadLL.visibility = View.GONE
                      prodImageView.visibility = View.VISIBLE

                      viewdeleteicon.visibility = View.VISIBLE
                      Picasso.get().load(finalImageLink).into(prodImageView)
                      Log.d("onlineimage", "onResponse: $finalImageLink")

                  }
                } else {

                    Log.d("my_images", "Response not successful. Code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                Toast.makeText(context, "Unable to submit post", Toast.LENGTH_SHORT).show()
                Log.i("Errors", "onFailure: ${t.message}")
                Log.d("my_images", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Always writes to the same file, local_image.png in app-private storage, so each save
     * replaces the previous one. PNG is lossless, so the quality value 100 has no effect. The file
     * is returned even after an IOException.
     */
    private fun saveImageLocally(bitmap: Bitmap): File {
        val file = File(context.filesDir, "local_image.png")
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Shows a focusable popup 150 dp above the bottom edge, centered horizontally, which closes
     * itself after one second.
     */
    private fun commonMessage(activity: Activity, commonMessage: String, commonImage: Int){
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.sales_screen_common_message, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val commonMessageTV = popupView.findViewById<TextView>(R.id.commonMessageTV)
        val commonMessageIV = popupView.findViewById<ImageView>(R.id.commonMessageIV)
        // Set up the content
        commonMessageTV.text = commonMessage
        commonMessageIV.setImageResource(commonImage)
        // Bottom margin in dp (converted to pixels)
        val heightDp = 150
        // Example: on a screen with density 2.0, 150 dp becomes 300 px.
        val density = popupView.resources.displayMetrics.density
        val heightPx = (heightDp * density).toInt()
        // Apply the animation
        popupWindow.animationStyle = R.style.PopupAnimation
        // Show at bottom center with a margin
        val bottomMargin = heightPx
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomMargin)
        // Auto-dismiss after 1 second
        Handler(Looper.getMainLooper()).postDelayed({
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }, 1000)
    }
    /**
     * On Android 13 and later the chooser opens only when READ_MEDIA_IMAGES is already granted.
     * Otherwise a request is made under code 100. On Android 10 to 12 READ_EXTERNAL_STORAGE is
     * asked for the same way; on Android 9 and below it is needed too.
     */
    private fun askPermisson() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Nothing opens the chooser on this path. The user's answer arrives in the
                // activity's permission result callback under code 100.
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_PERMISSIONS
                )
            } else {
                showFileChooser()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 to 12
            // The picked image is read by its file path, which needs READ_EXTERNAL_STORAGE.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_PERMISSIONS)
            } else {
                showFileChooser()
            }
        } else { // Android 9 and below
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // On these versions, when a rationale is due, showPermissionExplanationDialog runs
                // instead of the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    showPermissionExplanationDialog()
                } else {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_PERMISSIONS
                    )
                }
            } else {
                showFileChooser()
            }
        }
    }


    private fun showPermissionExplanationDialog() {

    }

    /**
     * Opening the picker is left to itemlistener3; the picked Uri comes back through setImageUri.
     */
    private fun showFileChooser() {
        itemlistener3.choiceimage()
    }


    override fun getItemCount(): Int {
        return selecteddata.size
    }


    /**
     * Recomputes from scratch using the unrounded qty × rate, so the result can differ from the
     * sum of the truncated totalamount fields. Example: rows (2, 50.0) and (1.5, 33.3) give qty
     * 3.5 and amount 149.95, while the stored totals are 100 and 49.
     */
    internal fun calculateTotal() {
        totalQty = 0.0
        totalAmount = 0.0



        selecteddata.forEach { proddetail ->
            val qty = proddetail.overAllQty ?: 0.0
            val rate = proddetail.productDetail.firstOrNull()?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()?.sellPrice ?: 0.0
            totalQty = totalQty.plus(qty)
            totalAmount += (qty * rate)
        }
    }

    data class TotalInfo(
        val totalAmount: Double,
        val totalQty: Double
    )

    /**
     * Returns the values from the last calculateTotal call without recomputing them.
     */
    fun getTotalInfo(): TotalInfo {
        return TotalInfo(
            totalAmount = totalAmount,
            totalQty = totalQty
        )
    }

    /**
     * Produces a JSON array with one OfferSummary per row, in list order. Type, OrderType,
     * SinglePc, PaymentStatus, TaxAmt and RefundQty are fixed. OrderQty and TotalAmt use !!, so
     * every row needs overAllQty and totalamount set, which a bind or updateData provides.
     */
    fun converdataadaptertoclass():String{
        val gson=Gson()
        // A row without product, variant or stock detail is sent too, at the rate 0.0 its row
        // shows; what it lacks goes empty
        val getonlinetransproddetail=this.selecteddata.map { proddetail ->
            val detail = proddetail.productDetail.firstOrNull()
            val stock = detail?.prodVariantDetails?.firstOrNull()?.stockDetails?.firstOrNull()
            OfferSummary(
                ProdId = detail?.prodId ?: "",
                Type = "P",
                OrderQty = proddetail.overAllQty!!,
                OrderRate = stock?.sellPrice ?: 0.0,
                TotalAmt = proddetail.totalamount!!,
                TaxAmt = 0,
                RefundQty = 0,
                InwardDtlId = stock?.inwardDtlId ?: "",
                TaxId = detail?.taxId ?: "",
                ProdNameQty = "${detail?.prodName ?: proddetail.prodName} ${detail?.size} ${detail?.uomName}",
                OrderType = "PRE" ,
                SinglePc = "N",
                Image = proddetail.dummyproductlogo ?: "",
                ReferenceImage = proddetail.referenceImage ?:"",
                Description = proddetail.refmessage ?: "",
                PaymentStatus="S"
            )
        }
        return gson.toJson(getonlinetransproddetail)
    }

    /**
     * List.remove drops only the first element equal to the argument. The totals are recomputed
     * here, and the rebinds triggered by the notify recompute them again.
     */
    fun removeditem(productNewCardRes: ProductNewCardRes){
        selecteddata.remove(productNewCardRes)
        notifyDataSetChanged()
        calculateTotal()

    }

    /**
     * Gson serializes by field name, so these capitalized property names become the JSON keys
     * exactly as written.
     */
    class OfferSummary(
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
        val Image: String,
        val ReferenceImage:String,
        val Description:String,
        val PaymentStatus:String
    )

            /**
             * Entry point for the picked image's Uri; a null Uri is ignored.
             */
            fun setImageUri(picuri: Uri?) {
                Log.d("picuriimage", "setImageUri: $picuri")

                if (picuri != null) {
                    handleCroppedImage(picuri)
                }
            }

    /**
     * Needs a real file path from getPath. When no path can be resolved, it shows "No Image
     * Select" and nothing is uploaded. NumberFormatException from a non-numeric downloads id is
     * caught here and only printed.
     */
    private fun handleCroppedImage(croppedImageUri: Uri) {
        try {
            val filePath = getPath(croppedImageUri)

            if (!filePath.isNullOrEmpty()) {
                val file = File(filePath)
                Log.d("fileFFF", "$file")
                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                uploadimage(part)
                Log.d("filePath", filePath)

                // Decodes the full image on the calling thread, for local display only; the upload
                // sends the file itself.
                bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, croppedImageUri)

                // Display the picked image in the matching ImageView
                if(imageCheck=="Categorypopup") {
                    uploadLLAddSubCat.visibility=View.GONE
                    subCatImageView.visibility=View.VISIBLE
                    subCatImageView.setImageBitmap(bitmap)
                }
                else if (imageCheck == "MainImageSet") {

                    if(customimg=="Y") {
                        customuploadLL.visibility = View.GONE
                        customprodImageView.visibility = View.VISIBLE
                        cusviewdeleteicon.visibility=View.VISIBLE
                        customprodImageView.setImageBitmap(bitmap)
                        Log.d("bitmapimage", "onActivityResult: $customprodImageView")

                    }else {
                        uploadLL.visibility = View.GONE
                        prodImageView.visibility = View.VISIBLE
                        viewdeleteicon.visibility = View.VISIBLE
                        prodImageView.setImageBitmap(bitmap)
                        Log.d("bitmapimage", "onActivityResult: $prodImageView")
                    }

                }

                val croppedImageFile = File(filePath)
                // Create a RequestBody for the file
                val requestBodys = croppedImageFile.asRequestBody("image/*".toMediaTypeOrNull())
                val imagePart = MultipartBody.Part.createFormData("file", croppedImageFile.name, requestBodys)

                // Upload the image
                uploadimage(imagePart)
            } else {
                Toast.makeText(context, "No Image Select", Toast.LENGTH_SHORT).show()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    /**
     * Sends the same upload request as uploadCallback and routes the URL by customimg at response
     * time. A failure shows a toast, and a non-success code is only logged.
     */
    private fun uploadimage(imagePart: MultipartBody.Part){
        Log.d("UploDimageRess", "uploadimage: ${imagePart}")
        val apiService = ImageAPIClient.getapiClient().getapiInterface()
        val call = apiService.imageUploadS(imagePart)
        call.enqueue(object : Callback<ImageResponse> {
            override fun onResponse(call: Call<ImageResponse>, response: Response<ImageResponse>) {
                if (response.isSuccessful) {
                    if(customimg.equals("Y")){
                        cusfinalImageLink = response.body()!!.image
                        val onsucess: String = cusfinalImageLink!!
                        Log.d("onsucessImagesCommoncus", onsucess)
                        dialogOnlineImage!!.dismiss()
                        Log.d("my_imagescus", "Response successful. finalImageLink: $finalImageLink")
                        customuploadLL.visibility = View.GONE
                        customprodImageView.visibility = View.VISIBLE
                        cusviewdeleteicon.visibility = View.VISIBLE
                        Picasso.get().load(cusfinalImageLink).into(customprodImageView)
                        Log.d("onlineimagecus", "onResponse: $cusfinalImageLink")
                    }else {
                        finalImageLink = response.body()!!.image
                        val onsucess: String = finalImageLink!!
                        Log.d("onsucessImagesCommon", onsucess)
                        dialogView?.apply{
                            val uploadLL = findViewById<LinearLayout>(R.id.uploadLL)
                            val prodImageView = findViewById<ImageView>(R.id.prodImageView)
                            val viewdeleteicon= findViewById<ImageView>(R.id.viewdeleteicon)
                            uploadLL?.visibility = View.GONE
                            prodImageView?.visibility = View.VISIBLE
                            viewdeleteicon?.visibility = View.VISIBLE

                            Picasso.get().load(finalImageLink).into(prodImageView)

                        }
                    }
                } else {

                    Log.d("my_images", "Response not successful. Code: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<ImageResponse>, t: Throwable) {
                Toast.makeText(context, "Unable to submit post", Toast.LENGTH_SHORT).show()
                Log.i("Errors", "onFailure: ${t.message}")
                Log.d("my_images", "onFailure: ${t.message}")
            }
        })
    }

    /**
     * Turns a picked Uri into a filesystem path. Document Uris from external storage, downloads
     * and media are handled, as are plain content and file Uris; anything else gives null.
     */
    private fun getPath(uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if (uri.authority == "com.android.externalstorage.documents") {
                // Example: the id "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and
                // becomes the primary external storage directory plus "/DCIM/a.jpg". The volume
                // part is not checked.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size > 1) {
                    val type = split[0]
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
            } else if (uri.authority == "com.android.providers.downloads.documents") {
                // The downloads document id must be numeric. Otherwise toLong throws
                // NumberFormatException, which handleCroppedImage catches.
                val contentUri: Uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), docId.toLong()
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (uri.authority == "com.android.providers.media.documents") {
                // Example: the id "image:42" queries the images table with _id = 42. The type
                // prefix before the colon is not used to choose the table.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]

                val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }
    /**
     * Queries only the _data column and returns the first row's value, or null when the query
     * returns no cursor or no rows. The cursor is closed in finally on every path.
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
     */
    private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index: Int = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Called when a thumbnail is picked. A null response or null image is ignored. Otherwise the
     * URL is remembered, the bitmap is downloaded, saved to local_image.png and uploaded through
     * uploadCallback. A failed download does nothing and shows no message.
     */
    override fun onlineImageUploadInterface(productImageMainRes: ProductImageMainRes?) {
        val image = productImageMainRes?.image
        if (image != null) {

            getOnlineImageUrl = image


            // Picasso holds Target only weakly, so the target is kept in onlineImageTarget until
            // onBitmapLoaded runs.
            Picasso.get().load(getOnlineImageUrl).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Save the Bitmap to local storage
                    val file = saveImageLocally(bitmap)
                    val requestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
                    val imagePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
                    uploadCallback(imagePart)
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    // Called before the image is loaded
                }
            }.also { onlineImageTarget = it })


        }
    }

    /**
     * Replaces the list and turns on scan mode, setting each scanned row's quantity to 1 once, so a
     * quantity typed later stays on a rebind. The totals are refreshed by the binds that follow.
     */
    fun updateData(emptyList: List<ProductNewCardRes>) {
        scanqty="Y"
        scanprodsize=1 ?:0
        // Keeps a mutable copy, so later changes to the caller's list do not reach the adapter;
        // CurrentSerialNumber is left unchanged.
        selecteddata = emptyList.toMutableList()
        // Every row in the new list gets quantity 1.0 here, whatever quantity it carried before.
        selecteddata.forEach { it.overAllQty = scanprodsize.toDouble() }
        notifyDataSetChanged() // Notify RecyclerView Adapter
    }

}
