/*
 * Shows a list of product records as RecyclerView rows, picking a compact or wide row layout, and
 * wires each row's actions. Edit opens ProductMasterAdd with the record's fields as string extras.
 * Activate or deactivate flips the status on the server and then asks the host listener to reload
 * the current page. A new image comes either from the host (onUploadClick, then
 * setImageAtPosition) or from an online search dialog whose pick is downloaded, saved to a local
 * file, uploaded, and written back into the record; every image change ends in setProductLogo,
 * which posts the whole record as JSON. Checkbox selection lives in selectedDataList, shared by
 * row checkboxes and setBulkSelectionMode, and each change is reported through checkedatas.
 */
package com.example.retailapllication.masters.productmaster;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.apiNew.APIClientNew;
import com.example.retailapllication.apiNew.ImageAPIClient;
import com.example.retailapllication.bean.CommonData;
import com.example.retailapllication.bean.ImageResponse;
import com.example.retailapllication.bean.ProductImageMainGet;
import com.example.retailapllication.bean.ProductImageMainRes;
import com.example.retailapllication.bean.SalesScreenMobProdMainRes;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to ProductOnlineImageAdapter as the callback, so picking an image in the search
 * dialog lands in onlineImageUploadInterface below.
 */
public class ProductMasterAdapter extends RecyclerView.Adapter<ProductMasterAdapter.MyViewHolder>implements ProductOnlineImageAdapter.onlineImageUploadInterface {
    Context context;
    private List<SalesScreenMobProdMainRes> data;
    private ItemListener mListener;
    /**
     * These three are read only when the user type is Employee and the config is Product; an
     * access value of "Y" (any case) enables the matching action.
     */
    String configname,deleteaccess,updateaccess;
    /**
     * pageClicked and checkfilter are handed back unchanged to getdata after a status change, so
     * the host reloads the same page and filter; userId is sent with that status change.
     */
    int pageClicked,userId;
    String checkfilter;
    String userTypeName;
    /**
     * Non-null only while the image preview popup is open; showCustomerImagePopup uses it to
     * refuse a second popup.
     */
    private AlertDialog viewDialog;
    /**
     * The online image search dialog; a successful upload response dismisses it.
     */
    AlertDialog dialogOnlineImage;
    /**
     * Set by the browse-online click and read later in the upload response to update that row;
     * currentPosition stays -1 until the first browse.
     */
    private MyViewHolder currentHolder;
    private int currentPosition = -1;
    /**
     * "Mobile" selects the compact row layout and any other value selects the wide one; it is
     * compared with equals, so it must not be null.
     */
    String width;
    /**
     * Selection flags: checkboxempty alone decides checkbox visibility during binding, while
     * bulkSelectionMode is stored here and overridden there.
     */
    private boolean bulkSelectionMode = false;
    private boolean checkboxempty = false;
    /**
     * Membership uses contains and remove, so the item class's equals decides what counts as a
     * duplicate. This same list object is passed to the listener on every change, so the host
     * holds a live view of it.
     */
    List<SalesScreenMobProdMainRes> selectedDataList = new ArrayList<>();

    /**
     * Keeps the given list reference rather than a copy, so the caller's list and this adapter
     * share items.
     */
    public ProductMasterAdapter(Context context, List<SalesScreenMobProdMainRes> data,ItemListener itemListener,String userTypeName,String configname,String deleteaccess,String updateaccess,int pageClicked,String checkfilter,int userId,String width) {
        this.context = context;
        this.data = data;
        this.mListener=itemListener;
        this.userTypeName = userTypeName;
        this.configname = configname;
        this.deleteaccess = deleteaccess;
        this.updateaccess = updateaccess;
        this.pageClicked = pageClicked;
        this.checkfilter = checkfilter;
        this.userId = userId;
        this.width = width;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(width.equals("Mobile")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_master_rec_mobile, parent, false);
            return new MyViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_master_rec, parent, false);
            return new MyViewHolder(view);
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Row number is 1-based and follows the adapter position, so position 0 shows "1" whatever
        // the product is.
        holder.slno.setText(""+(position+1));
        // The listener from the previous bind of this recycled holder is cleared first, so
        // restoring the checked state from the selection list does not change the list.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(selectedDataList.contains(data.get(position)));
        if (bulkSelectionMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // This block runs after the bulk-selection block and overrides its visibility, so
        // checkboxempty alone decides whether the checkbox shows.
        if (checkboxempty) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The listener keeps the position from this bind. Checking adds the item only if it is not
        // already present, and unchecking removes one matching entry; either way the whole list is
        // reported to the host.
        holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!selectedDataList.contains(data.get(position))) {
                    selectedDataList.add(data.get(position));
                    Log.d("selecteddatas", "checked: " + data.get(position).getProdName());
                    mListener.checkedatas(selectedDataList);
                }
            } else {
                selectedDataList.remove(data.get(position));
                Log.d("selecteddatas", "unchecked: " + data.get(position).getProdName());
                mListener.checkedatas(selectedDataList);
            }
        });





        // Only Employee users on the Product config are restricted. Edit and its container follow
        // updateaccess, but for delete only the container is disabled, not the icon inside it.
        if ("Employee".equalsIgnoreCase(userTypeName) && "Product".equalsIgnoreCase(configname)) {
            holder.edit.setEnabled("Y".equalsIgnoreCase(updateaccess));
            holder.editlinear.setEnabled("Y".equalsIgnoreCase(updateaccess));
            holder.deletelinear.setEnabled("Y".equalsIgnoreCase(deleteaccess));
        }
        // A bold 20-dip "-" used as the placeholder wherever a text value is missing or empty.
        SpannableStringBuilder spannable = new SpannableStringBuilder("-");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(boldSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String uomString = data.get(position).getUomName();
        if (uomString == null || uomString.isEmpty()) {
            holder.uom.setText(spannable);
        } else {
            holder.uom.setText(uomString);
        }
        String quantityString = ""+data.get(position).getSize();
        if (quantityString == null || quantityString.isEmpty()) {
            holder.quantity.setText(spannable);
        } else {
            holder.quantity.setText(quantityString);
        }
        String categoryString = data.get(position).getCategoryName();
        if (categoryString == null || categoryString.isEmpty()) {
            holder.category.setText(spannable);
        } else {
            holder.category.setText(categoryString);
        }
        // With no QR code the field shows the placeholder and the print button goes INVISIBLE,
        // keeping its space. The following check sets VISIBLE again for rows that have a code,
        // which a recycled holder needs.
        String qrCode = data.get(position).getQRCode();
        if (qrCode == null || qrCode.isEmpty()) {
            holder.qrCode.setText(spannable);
            holder.printQrCode.setVisibility(View.INVISIBLE);
        } else {
            holder.qrCode.setText(qrCode);
        }
        if (qrCode == null || qrCode.isEmpty()) {
            holder.printQrCode.setVisibility(View.INVISIBLE);
        } else {
            holder.printQrCode.setVisibility(View.VISIBLE);
        }
        holder.productName.setText(data.get(position).getProdName());
        // Two decimals in US locale, so 49.5 shows "49.50" with a dot on any device; a null MRP
        // shows "0.00".
        Double mrpValue = data.get(position).getMrp();
        holder.mrp.setText(mrpValue != null ? String.format(Locale.US, "%.2f", mrpValue) : "0.00");
        holder.stockAvailable.setText(""+data.get(position).getStockAvailable());
        // Most values go through "" + value, so a null field arrives in the edit screen as the
        // text "null". Brand, supplierid and DiscountLimitType are passed as they are, so their
        // extra type follows the getter. The supplier id is sent twice, raw and as a string, and
        // the variant price details go under the key ProdVariantDetails, the same name
        // setProductLogo uses.
        holder.editlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProductMasterAdd.class);
                intent.putExtra("send","edit");
                intent.putExtra("CompId",""+data.get(position).getCompId());
                intent.putExtra("ProdType",""+data.get(position).getProdTypeName());
                intent.putExtra("ProdTypeId",""+data.get(position).getProdType());
                intent.putExtra("UOM",""+data.get(position).getUomName());
                intent.putExtra("UOMId",""+data.get(position).getUom());
                intent.putExtra("ProdCat",""+data.get(position).getCategoryName());
                intent.putExtra("ProdCatId",""+data.get(position).getProdCat());
                intent.putExtra("ProdSubCat",""+data.get(position).getSubCategoryName());
                intent.putExtra("ProdSubCatId",""+data.get(position).getProdSubCat());
                intent.putExtra("ProdName",""+data.get(position).getProdName());
                intent.putExtra("Brand",data.get(position).getBrand());
                intent.putExtra("Size",""+data.get(position).getSize());
                intent.putExtra("HSNCode",""+data.get(position).getHSNCode());
                intent.putExtra("PartNumber",""+data.get(position).getPartNumber());
                intent.putExtra("supplierid",data.get(position).getSuppId());
                intent.putExtra("BatchRef",""+data.get(position).getBatchRef());
                intent.putExtra("ModelNumber",""+data.get(position).getModelNumber());
                intent.putExtra("IMEI1",""+data.get(position).getImei1());
                intent.putExtra("IMEI2",""+data.get(position).getImei2());
                intent.putExtra("SerialNumber",""+data.get(position).getSerialNumber());
                intent.putExtra("MacId",""+data.get(position).getMacId());
                intent.putExtra("Rack",""+data.get(position).getRack());
                intent.putExtra("OpeningQty",""+data.get(position).getOpeningQty());
                intent.putExtra("QtyBasedPrice",""+data.get(position).getQtyBasedPrice());
                intent.putExtra("AvailableFrom",""+data.get(position).getAvailableFrom());
                intent.putExtra("AvailableTo",""+data.get(position).getAvailableTo());
                intent.putExtra("QRCode",""+data.get(position).getQRCode());
                intent.putExtra("ProdLogo",""+data.get(position).getProdLogo());
                intent.putExtra("StockAvailable",""+data.get(position).getStockAvailable());
                intent.putExtra("ProdId",""+data.get(position).getProdId());
                intent.putExtra("TaxId",""+data.get(position).getTaxId());
                intent.putExtra("Cess",""+data.get(position).getCess());
                intent.putExtra("UniqueId",""+data.get(position).getUniqueId());
                intent.putExtra("AppId",""+data.get(position).getAppId());
                intent.putExtra("InwardDtlId",""+data.get(position).getInwardDtlId());
                intent.putExtra("Reference",""+data.get(position).getReference());
                intent.putExtra("MRP",""+data.get(position).getMrp());
                intent.putExtra("SellPrice",""+data.get(position).getSellPrice());
                intent.putExtra("ReceivedQty",""+data.get(position).getReceivedQty());
                intent.putExtra("AcceptedQty",""+data.get(position).getAcceptedQty());
                intent.putExtra("RejectedQty",""+data.get(position).getRejectedQty());
                intent.putExtra("RejectionReason",""+data.get(position).getRejectionReason());
                intent.putExtra("IssuedQty",""+data.get(position).getIssuedQty());
                intent.putExtra("BalanceQty",""+data.get(position).getBalanceQty());
                intent.putExtra("InwardPrice",""+data.get(position).getInwardPrice());
                intent.putExtra("WhSalePrice",""+data.get(position).getWhSalePrice());
                intent.putExtra("OfferPrice",""+data.get(position).getOfferPrice());
                intent.putExtra("SpecialPrice",""+data.get(position).getSpecialPrice());
                intent.putExtra("ProdQtywisePriceDetails",""+data.get(position).getProdQtywisePriceDetails());
                intent.putExtra("AutoGenerateQr",""+data.get(position).getAutoGenerateQr());
                intent.putExtra("TokenAvailable",""+data.get(position).getTokenAvailable());
                intent.putExtra("SuppId",""+data.get(position).getSuppId());
                intent.putExtra("ProdVariantDetails",""+data.get(position).getProdVariantPriceDetails());
                intent.putExtra("InwardDate",""+data.get(position).getInwardDate());
                intent.putExtra("OnePcsAvailable",""+data.get(position).getOnePcsAvailable());
                intent.putExtra("AutoGenerateSingleQr",""+data.get(position).getAutoGenerateSingleQr());
                intent.putExtra("OnePcQR",""+data.get(position).getOnePcQR());
                intent.putExtra("NoOfPcs",""+data.get(position).getNoOfPcs());
                intent.putExtra("DiscountLimitType",data.get(position).getDiscountLimitType());
                intent.putExtra("DiscountLimit",""+data.get(position).getDiscountLimit());
                intent.putExtra("ExpiryNotificationDays",""+data.get(position).getExpiryNotificationDays());
                // The one-piece price is passed as is, e.g. 12.5 stays "12.5".
                String onepieceprice = String.valueOf(data.get(position).getOnePcsPrice());
                intent.putExtra("OnePcsPrice",onepieceprice);
                context.startActivity(intent);
            }
        });
        // "D" marks an inactive record: the delete slot becomes a reactivate action with a refresh
        // icon. Any other status gets a red-tinted trash icon. Both branches call
        // deleteCustomerpost, which flips the status. A null status would throw here.
        String status = data.get(position).getActiveStatus();
        if(status.equalsIgnoreCase("D")){
            holder.deletelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("Product Master");
                    alertDialog.setMessage("Are you sure you want to Active this record?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCustomerpost(data.get(position));
                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                }
            });
            holder.delete.setImageResource(R.drawable.noun_refresh_1241395);
        }else{
            holder.deletelinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("Product Master ");
                    alertDialog.setMessage("Are you sure you want to Inactive this record?");
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteCustomerpost(data.get(position));
                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = alertDialog.create();
                    dialog.show();
                }
            });
            holder.delete.setImageResource(R.drawable.trash_can_delete);
            holder.delete.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN);
        }
        // Edit shows only for "A" and hides for "D"; any other status keeps whatever visibility
        // the recycled holder had.
        if (status.equalsIgnoreCase("A")) {
            holder.edit.setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("D")) {
            holder.edit.setVisibility(View.GONE);
        }
        holder.printQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the SalesScreenMobProdMainRes object for the clicked position
                SalesScreenMobProdMainRes selectedItem = data.get(position);

                // Extract QRCode and ProdName from the selected item
                String qrCodeNumber = ""+selectedItem.getQRCode(); // Get QRCode
                String prodName = selectedItem.getProdName();     // Get ProdName

                // Pass the item and its details to the listener
                mListener.onPrintQrCodeData(data.get(position), qrCodeNumber, prodName);
            }
        });
        // An empty or missing logo shows the upload area; otherwise Picasso loads the URL and the
        // view and delete icons appear.
        String imageAPI = data.get(position).getProdLogo();
        if (imageAPI == null || imageAPI.isEmpty()) {
            holder.prodImageView.setVisibility(View.GONE);
            holder.uploadLL.setVisibility(View.VISIBLE);
            holder.viewdeleteicon.setVisibility(View.GONE);
        } else {
            Picasso.get()
                    .load(imageAPI)
                    .into(holder.prodImageView);
            holder.prodImageView.setVisibility(View.VISIBLE);
            holder.uploadLL.setVisibility(View.GONE);
            holder.viewdeleteicon.setVisibility(View.VISIBLE);
        }
        // Holder and position are stored before the dialog opens, because the upload response
        // later in the chain has no other way to find this row.
        holder.browseOnlineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentHolder = holder;
                currentPosition = position;
                getOnlineImage(data.get(position),holder);
            }
        });
        holder.viewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewIcon sits inside viewdeleteicon, which is shown only when the logo is
                // non-empty, so the preview normally receives a URL.
                showCustomerImagePopup(data.get(position).getProdLogo().toString());
            }
        });
        // Removes the image with no confirmation. The row switches back to the upload area at
        // once, and the record is resent to the server with an empty logo.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.prodImageView.setVisibility(View.GONE);
                holder.uploadLL.setVisibility(View.VISIBLE);
                holder.viewdeleteicon.setVisibility(View.GONE);
                data.get(position).setProdLogo("");
                setProductLogo(data.get(position));
            }
        });
        // The host does the picking and is expected to call setImageAtPosition with this same
        // position once it has a URL.
        holder.uploadLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUploadClick(position);
                }
            }
        });
    }
    /**
     * Returns early while a preview is already showing; a null or empty link shows the no_image
     * drawable instead of loading.
     */
    public void showCustomerImagePopup(String finalImageLink) {
        if (viewDialog != null && viewDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.popup_image_layout, null);
        viewDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .setCancelable(true)
                .create();
        RelativeLayout closeRlt = dialogView.findViewById(R.id.closeRlt);
        ImageView imageView = dialogView.findViewById(R.id.popupImageView);
        if (finalImageLink == null || finalImageLink.isEmpty()) {
            imageView.setImageResource(R.drawable.no_image);
        } else {
            Picasso.get().load(finalImageLink).into(imageView);
        }
        closeRlt.setOnClickListener(v -> {
            if (viewDialog != null && viewDialog.isShowing()) {
                viewDialog.dismiss();
            }
        });
        // Clearing the field on any dismissal (close button, back, or outside touch, since the
        // dialog is cancelable) lets the next call build a fresh dialog.
        viewDialog.setOnDismissListener(dialog -> viewDialog = null);
        viewDialog.show();
    }
    /**
     * URL of the last picked online image; it is null until the first pick and is passed to the
     * next search dialog's adapter.
     */
    String getOnlineImageUrl;
    /**
     * Strong reference to the current online image target, since Picasso holds targets weakly.
     */
    private Target onlineImageTarget;
    /**
     * Shows the dialog at once and fills the grid when the search by product name returns. A
     * failed or unsuccessful call only logs, leaving the grid empty. A successful response is
     * assumed to have a body.
     */
    private void getOnlineImage(SalesScreenMobProdMainRes data,MyViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.image_pop_up, null);
        builder.setView(dialogView);
        dialogOnlineImage = builder.create();
        LinearLayout closePopUp = dialogView.findViewById(R.id.closePopUp);
        RecyclerView recylerImage = dialogView.findViewById(R.id.recylerImage);
         String seachText = data.getProdName();
        APIClientNew Request = APIClientNew.getapiClient();
        Call<ProductImageMainGet> call = Request.getapiInterface().getProductImageData(seachText);
        call.enqueue(new Callback<ProductImageMainGet>() {
            @Override
            public void onResponse(Call<ProductImageMainGet> call, Response<ProductImageMainGet> response) {
                if (response.isSuccessful()) {
                    // A wrapping row flexbox lets thumbnails flow left to right and wrap onto new
                    // lines.
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                    flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                    flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    recylerImage.setLayoutManager(flexboxLayoutManager);
                    recylerImage.setAdapter(new ProductOnlineImageAdapter(context, response.body().getData(), ProductMasterAdapter.this,getOnlineImageUrl));
                    Log.d("recuylksd", "onResponse: " + response.raw());
                } else {
                    Log.e("API Error", "Response not successful: " + response.message());
                }
            }
            @Override
            public void onFailure(Call<ProductImageMainGet> call, Throwable t) {
                Log.d("Onfailure", "onFailure: " + t.toString() + "~" + call.request().url());
            }
        });
        closePopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnlineImage.dismiss();
            }
        });
        dialogOnlineImage.show();
    }

    @Override
    public void onlineImageUploadInterface(ProductImageMainRes productImageMainRes) {
        getOnlineImageUrl=productImageMainRes.getImage();
        // Picasso holds Target instances weakly, so the target is kept in a field until the
        // download finishes; a failed load is silently ignored.
        onlineImageTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                File imageFile = saveImageLocally(bitmap);
                handleCroppedImage(Uri.fromFile(imageFile));
            }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        Picasso.get().load(getOnlineImageUrl).into(onlineImageTarget);
        Log.d("getOnlineImageUrl", "onlineImageUploadInterface: "+getOnlineImageUrl);
    }
    private File saveImageLocally(Bitmap bitmap) {
        // A fixed name in the app's internal files dir, so each pick overwrites the previous file.
        // PNG is lossless, so the quality value 100 has no effect. On IOException the File is
        // still returned, and its content may be missing or partial.
        File imageFile = new File(context.getFilesDir(), "local_image.png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }
    private void handleCroppedImage(Uri croppedImageUri) {
        try {
            String filePath = getPath(croppedImageUri);
            if (filePath != null) {
                File file = new File(filePath);
                Log.d("fileFFF", String.valueOf(file));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                uploadimage(filePart);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), croppedImageUri);
                Log.d("filePath", "" + filePath + bitmap);
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * A successful response with an empty or missing link is treated like removal: the row shows
     * the upload area and an empty logo is saved. A non-empty link is shown, stored on the record
     * at currentPosition, and persisted. The dialog closes only on a successful response, and
     * currentHolder must already be set by a browse click.
     */
    private void uploadimage(MultipartBody.Part filePart) {
        ImageAPIClient Request = ImageAPIClient.getapiClient();
        String secretKey = "YOUR_SECRET_KEY";
        Call<ImageResponse> call = Request.getapiInterface().imageUpload(filePart, secretKey);
        call.enqueue(new Callback<ImageResponse>() {
            @Override
            public void onResponse(Call<ImageResponse> call, Response<ImageResponse> response) {
                if (response.isSuccessful()) {
                    String finalImageLink = response.body() != null ? response.body().getImage() : "";
                    if (finalImageLink == null || finalImageLink.isEmpty()) {
                        currentHolder.prodImageView.setVisibility(View.GONE);
                        currentHolder.uploadLL.setVisibility(View.VISIBLE);
                        currentHolder.viewdeleteicon.setVisibility(View.GONE);
                        data.get(currentPosition).setProdLogo("");
                        setProductLogo(data.get(currentPosition));

                    } else {
                        Picasso.get().load(finalImageLink).into(currentHolder.prodImageView);
                        currentHolder.prodImageView.setVisibility(View.VISIBLE);
                        currentHolder.uploadLL.setVisibility(View.GONE);
                        currentHolder.viewdeleteicon.setVisibility(View.VISIBLE);
                        data.get(currentPosition).setProdLogo(finalImageLink);
                        setProductLogo(data.get(currentPosition));
                    }
                    dialogOnlineImage.dismiss();
                }
            }
            @Override
            public void onFailure(Call<ImageResponse> call, Throwable t) {
                Log.i("ErrorGetImages", "onFailure:" + t.getMessage());
            }
        });
    }
    /**
     * Resolves a Uri to a filesystem path by source. External-storage documents take the part
     * after the colon, so "primary:Pictures/a.png" gives the external storage dir plus
     * "/Pictures/a.png". Downloads parse the document id as a number; a non-numeric id throws
     * NumberFormatException, which handleCroppedImage catches. Media documents use the part after
     * the colon as the _id. Other content Uris query _data, and file Uris return their path.
     * Anything else yields null.
     */
    private String getPath(Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                final String[] split = docId.split(":");
                if (split.length > 1) {
                    final String type = split[0];
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String id = docId.split(":")[0];
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        docId.split(":")[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
    /**
     * Asks only for the _data column and returns the first row's value, or null when the cursor is
     * null or empty; the finally block closes the cursor even after the early return.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Flips the status: "A" becomes "D", and any other value becomes "A". For example, a "D"
     * record sends "A" and shows "Activated Successfully". The local record is not changed; the
     * row updates only when the host reloads through getdata and passes new data to updateData. A
     * failure is only logged.
     */
    private void deleteCustomerpost(SalesScreenMobProdMainRes myListData) {
        String status = myListData.getActiveStatus();
        String newStatus;
        if (status.equalsIgnoreCase("A")) {
            newStatus = "D";
        } else {
            newStatus = "A";
        }
        // A final copy is needed because newStatus is assigned in two branches and so cannot be
        // captured by the anonymous callback.
        final String s = newStatus;
        APIClientNew Request = APIClientNew.getapiClient();
        Call<CommonData> call = Request.getapiInterface().deleteProductData(myListData.getProdId().toString(), newStatus,String.valueOf(userId));
        call.enqueue(new Callback<CommonData>() {
            @Override
            public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("OnResponse", response.body().getResponse());
                    String successMessage;
                    String successTitle = "Success";
                    if (s.equals("A")) {
                        successMessage = "Activated Successfully";
                    } else {
                        successMessage = "Deactivated Successfully";
                    }
                    showAlert(R.drawable.ic_check, successMessage, successTitle);
                    mListener.getdata(pageClicked,checkfilter);
                }
            }
            @Override
            public void onFailure(Call<CommonData> call, Throwable t) {
                Log.d("onFailure", "Unable to submit post to API: " + t.getMessage());
            }
        });
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * A small dialog with an icon and message that closes itself 700 ms after showing; the Handler
     * posts to the looper of the thread that calls this.
     */
    private void showAlert(int resImageId, String msg, String status) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.alert_layout_rest);
        dialog.setTitle(status);
        ImageView ivSuccessImage = (ImageView) dialog.findViewById(R.id.ivSImage);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        ivSuccessImage.setImageResource(resImageId);
        tvMsg.setText(msg);
        dialog.show();
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 700);
    }
    /**
     * Holds the views of one row; the icon field named delete is the view with id active.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView slno,category;
        TextView productName;
        TextView quantity,uom,mrp,qrCode;
        LinearLayout printQrCode,editlinear,deletelinear;
        ImageView delete;
        ImageView edit;
        TextView stockAvailable;
        LinearLayout uploadLL,viewdeleteicon,browseOnlineImage;
        ImageView prodImageView,viewIcon,deleteIcon;
        CheckBox checkbox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            slno = itemView.findViewById(R.id.slno);
            category = itemView.findViewById(R.id.category);
            productName = itemView.findViewById(R.id.productName);
            quantity = itemView.findViewById(R.id.quantity);
            uom = itemView.findViewById(R.id.uom);
            mrp = itemView.findViewById(R.id.mrp);
            qrCode = itemView.findViewById(R.id.qrCode);
            printQrCode = itemView.findViewById(R.id.printQrCode);
            delete = itemView.findViewById(R.id.active);
            editlinear=itemView.findViewById(R.id.editlinear);
            deletelinear=itemView.findViewById(R.id.deletelinear);
            edit = itemView.findViewById(R.id.edit);
            stockAvailable = itemView.findViewById(R.id.stockAvailable);
            uploadLL = itemView.findViewById(R.id.uploadLL);
            prodImageView = itemView.findViewById(R.id.prodImageView);
            viewdeleteicon = itemView.findViewById(R.id.viewdeleteicon);
            viewIcon = itemView.findViewById(R.id.viewIcon);
            deleteIcon = itemView.findViewById(R.id.deleteIcon);
            browseOnlineImage = itemView.findViewById(R.id.browseOnlineImage);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }
    /**
     * Callbacks the host must implement; mListener is called without a null check everywhere
     * except the upload click.
     */
    public interface ItemListener {
        /**
         * Reload request for the given page and filter, made after a status change succeeds.
         */
        void getdata(int pageClicked, String checkfilter);
        void onUploadClick(int position);
        /**
         * Receives the row item together with its QR code as a string, so a null code arrives as
         * "null", and its product name.
         */
        void onPrintQrCodeData(SalesScreenMobProdMainRes item, String qrCodeNumber, String prodName);
        /**
         * Receives the adapter's own selection list, not a snapshot.
         */
        void checkedatas(List<SalesScreenMobProdMainRes> selectedDataList);
    }
    /**
     * Selects every product or clears the selection to match the mode, then rebinds every row so
     * checkboxes follow it.
     */
    public void setBulkSelectionMode(boolean isBulkMode) {
        // Entering bulk mode adds only items of the current data list and keeps any earlier
        // selections. Leaving it clears everything, and the host is told in both cases.
        this.bulkSelectionMode = isBulkMode;
        if (isBulkMode) {
            for (SalesScreenMobProdMainRes item : data) {
                if (!selectedDataList.contains(item)) {
                    selectedDataList.add(item);
                }
            }
        } else {
            selectedDataList.clear();
        }
        mListener.checkedatas(selectedDataList);
        notifyDataSetChanged();
    }
    /**
     * Switches checkbox visibility for every row on the next bind; the selection itself is left as
     * it is.
     */
    public void checkboxempty(boolean checkboxempty) {
        this.checkboxempty = checkboxempty;
        notifyDataSetChanged();
    }
    /**
     * Swaps in the new list and its page and filter. Selections are kept, so a row in the new list
     * shows checked when an equal item is already in selectedDataList.
     */
    public void updateData(List<SalesScreenMobProdMainRes> newList,int pageClickednew,String checkfilternew) {
        this.data = newList;
        this.pageClicked =pageClickednew;
        this.checkfilter = checkfilternew;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored. Otherwise the URL becomes the record's logo, is saved to
     * the server, and the row is rebound so Picasso loads it.
     */
    public void setImageAtPosition(int position, Bitmap bitmap, String imageUrl) {
        if (position >= 0 && position < data.size()) {
            SalesScreenMobProdMainRes item = data.get(position);
            item.setProdLogo(imageUrl);
            setProductLogo(item);
            Log.d("adapterimageurlcheck", "setImageAtPosition: "+imageUrl);
            notifyItemChanged(position);
        }
    }
    /**
     * Serializes the whole record with Gson and, if the JSON has ProdVariantPriceDetails, renames
     * that key to ProdVariantDetails. If parsing fails before json is assigned, nothing is sent. A
     * successful response shows the server's message as a toast; failures are only logged.
     */
    private void setProductLogo(SalesScreenMobProdMainRes item) {
        Gson gson = new Gson();
        String serializedData = gson.toJson(item);
        JSONObject json = null;
        try {
            json = new JSONObject(serializedData);
            if (json.has("ProdVariantPriceDetails")) {
                Object value = json.remove("ProdVariantPriceDetails");
                json.put("ProdVariantDetails", value);
            }
        } catch (JSONException e) {
            Log.e("ProductLogo", "JSON parsing error: ", e);
        }
        if (json != null) {
            Log.d("ProductLogo", "setProdDetails: " + json.toString());
            APIClientNew Request = APIClientNew.getapiClient();
            Call<CommonData> call = Request.getapiInterface().productmasterUpdate(json.toString());
            call.enqueue(new Callback<CommonData>() {
                @Override
                public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                    Log.d("mainResponse", "onResponse: " + response.raw());
                    if (response.isSuccessful() && response.body() != null) {
                        Toast.makeText(context, response.body().getResponse(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonData> call, Throwable t) {
                    Log.d("onfailureupdate", "onFailure: " + t.getMessage());
                }
            });
        }
    }

}
