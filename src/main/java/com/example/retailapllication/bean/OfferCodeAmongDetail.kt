/*
 * Carries one offer-code product entry that Gson fills from JSON and that can travel between
 * Android components as a Parcelable. writeToParcel flattens the ten properties in a fixed order,
 * and the Parcel constructor reads them back in that same order, so the two lists must always
 * change together. The platform calls the CREATOR companion to rebuild single instances and
 * arrays.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferCodeAmongDetail() : Parcelable {
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("OfferCodeId")
    @Expose
    var offerCodeId: Int? = null

    @SerializedName("OfferCodeType")
    @Expose
    var offerCodeType: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("UOMName")
    @Expose
    var uOMName: String? = null

    @SerializedName("Size")
    @Expose
    var size: Int? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("ProdCatName")
    @Expose
    var prodCatName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    /**
     * Reads must mirror writeToParcel one for one; swapping two lines would silently move a value
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        // writeValue stores a type tag, so a null Int comes back as null; as? turns any other type
        // into null instead of throwing.
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        offerCodeId = parcel.readValue(Int::class.java.classLoader) as? Int
        offerCodeType = parcel.readString()
        prodId = parcel.readString()
        prodName = parcel.readString()
        uOMName = parcel.readString()
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCatName = parcel.readString()
        activeStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeValue(offerCodeId)
        parcel.writeString(offerCodeType)
        parcel.writeString(prodId)
        parcel.writeString(prodName)
        parcel.writeString(uOMName)
        parcel.writeValue(size)
        parcel.writeValue(prodCat)
        parcel.writeString(prodCatName)
        parcel.writeString(activeStatus)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<OfferCodeAmongDetail> {
        override fun createFromParcel(parcel: Parcel): OfferCodeAmongDetail {
            return OfferCodeAmongDetail(parcel)
        }

        override fun newArray(size: Int): Array<OfferCodeAmongDetail?> {
            return arrayOfNulls(size)
        }
    }
}
