/*
 * Catalogue entry for one product, filled by Gson from JSON and passed between Android components
 * as a Parcelable. The parcel constructor and writeToParcel must handle the same fields in the
 * same order. The nested ProductDetail list is written last and rebuilt through
 * ProductCatlougeMainProductDetailMobScreen's CREATOR. The Any?-typed fields from ProdCatName
 * through UOM are not written to the parcel, so they are null after a round trip.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCatlougeMainDataResMobScreen() : Parcelable {

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ProdType")
    @Expose
    var prodType: Int? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("Type")
    @Expose
    var type: String? = null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null

    @SerializedName("CounterName")
    @Expose
    var counterName: String? = null

    /**
     * Any? lets Gson accept whatever JSON value appears for this key. This field and the four
     * after it are left out of the parcel.
     */
    @SerializedName("ProdCatName")
    @Expose
    var prodCatName: Any? = null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Any? = null

    @SerializedName("Size")
    @Expose
    var size: Any? = null

    @SerializedName("UOMName")
    @Expose
    var uOMName: Any? = null

    @SerializedName("UOM")
    @Expose
    var uom: Any? = null


    @SerializedName("ProductDetail")
    @Expose
    var productDetail: List<ProductCatlougeMainProductDetailMobScreen>? = null

    /**
     * Reads in the exact order that writeToParcel writes. Reordering, or adding a field on one
     * side only, shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        // Boxed Ints go through readValue, so a null written by writeValue returns as null. The
        // as? cast also yields null if the stored value is not an Int.
        appId = parcel.readValue(Int::class.java.classLoader) as? Int
        compId = parcel.readValue(Int::class.java.classLoader) as? Int
        branchId = parcel.readValue(Int::class.java.classLoader) as? Int
        // readString returns null when writeString was given null, so nullable strings need no
        // extra marker.
        prodId = parcel.readString()
        prodName = parcel.readString()
        prodType = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        type = parcel.readString()
        overAllQty = parcel.readValue(Int::class.java.classLoader) as? Int
        overAllExpStatus = parcel.readString()
        overAllPcs = parcel.readValue(Int::class.java.classLoader) as? Int
        onePcsAvailable = parcel.readString()
        counterName = parcel.readString()
        // Yields null when a null list was written; otherwise it returns a new list of detail
        // items built by that class's CREATOR.
        productDetail = parcel.createTypedArrayList(ProductCatlougeMainProductDetailMobScreen)
    }

    /**
     * The order here defines the parcel layout: three ids, product id and name, type and category,
     * type string, quantity, expiry status, piece count, availability flag, counter name, and then
     * the detail list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(appId)
        parcel.writeValue(compId)
        parcel.writeValue(branchId)
        parcel.writeString(prodId)
        parcel.writeString(prodName)
        parcel.writeValue(prodType)
        parcel.writeValue(prodCat)
        parcel.writeString(type)
        parcel.writeValue(overAllQty)
        parcel.writeString(overAllExpStatus)
        parcel.writeValue(overAllPcs)
        parcel.writeString(onePcsAvailable)
        parcel.writeString(counterName)
        // writeTypedList calls writeToParcel on each detail element, so that class must write
        // exactly what its own parcel constructor reads.
        parcel.writeTypedList(productDetail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCatlougeMainDataResMobScreen> {
        override fun createFromParcel(parcel: Parcel): ProductCatlougeMainDataResMobScreen {
            return ProductCatlougeMainDataResMobScreen(parcel)
        }

        override fun newArray(size: Int): Array<ProductCatlougeMainDataResMobScreen?> {
            return arrayOfNulls(size)
        }
    }

}
