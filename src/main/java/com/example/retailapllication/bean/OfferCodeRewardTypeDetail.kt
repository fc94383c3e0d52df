/*
 * Models an offer-code product row that can be read from JSON through Gson or sent inside an
 * Intent or Bundle as a Parcelable. Serialization is hand-written: writeToParcel emits the ten
 * properties in one fixed order and the Parcel constructor consumes them in the same order. Any
 * mismatch between the two shifts every later value.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferCodeRewardTypeDetail() : Parcelable {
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
     * Each read pairs with the write in the same position below; Int fields use readValue, String
     * fields use readString.
     */
    constructor(parcel: Parcel) : this() {
        // readValue returns null when null was written, and as? Int yields null for a value of any
        // other type rather than throwing.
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

    /**
     * flags is unused; every property is written the same way regardless of the write context.
     */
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
     * Returning 0 means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field Android requires to rebuild Parcelable
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<OfferCodeRewardTypeDetail> {
        override fun createFromParcel(parcel: Parcel): OfferCodeRewardTypeDetail {
            return OfferCodeRewardTypeDetail(parcel)
        }

        override fun newArray(size: Int): Array<OfferCodeRewardTypeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
