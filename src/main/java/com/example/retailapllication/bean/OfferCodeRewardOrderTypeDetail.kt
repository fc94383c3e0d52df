/*
 * Describes one product line tied to an offer code. Gson populates it by the SerializedName keys,
 * and Android can parcel it between components. The Parcel constructor rebuilds it by reading
 * fields in exactly the sequence writeToParcel wrote them, and CREATOR hands the platform that
 * constructor and typed arrays.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfferCodeRewardOrderTypeDetail() : Parcelable {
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
     * The read order here has to match writeToParcel exactly; an added property needs a write and
     * a read in the same position.
     */
    constructor(parcel: Parcel) : this() {
        // The nullable Ints go through readValue and writeValue instead of readInt and writeInt
        // because only the tagged form can carry a null.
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
     * Returning 0 means no special objects such as file descriptors are inside.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field that a companion of that name
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<OfferCodeRewardOrderTypeDetail> {
        override fun createFromParcel(parcel: Parcel): OfferCodeRewardOrderTypeDetail {
            return OfferCodeRewardOrderTypeDetail(parcel)
        }

        /**
         * Returns an empty array of the requested size, every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<OfferCodeRewardOrderTypeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
