/*
 * Holds one entry of PromoCodeMainRes.amongDetails. Gson fills its fields from the serialized JSON
 * keys, and the Parcelable members let the same object be flattened into a Parcel and rebuilt from
 * one. writeToParcel and the Parcel constructor must handle the fields in the same order, and that
 * order differs from the declaration order.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeAmongDetail() : Parcelable {
    @Expose
    @SerializedName("PromoId")
    var promoId: Int? = null

    @Expose
    @SerializedName("UniqueId")
    var uniqueId: Int? = null

    @Expose
    @SerializedName("ProdCat")
    var prodCat: Int? = null

    @Expose
    @SerializedName("ProdId")
    var prodId: String? = null

    @Expose
    @SerializedName("PromoType")
    var promoType: String? = null

    @Expose
    @SerializedName("ProdCatName")
    var prodCatName: String? = null

    @Expose
    @SerializedName("ProdName")
    var prodName: String? = null

    @Expose
    @SerializedName("UOMName")
    var uOMName: String? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: String? = null

    @Expose
    @SerializedName("Size")
    var size: Int? = null

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads would, for example, put
     * promoType's text into prodId. Each nullable Int comes back through readValue, and as? Int
     * yields null when the stored value was null.
     */
    constructor(parcel: Parcel) : this() {
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        promoId = parcel.readValue(Int::class.java.classLoader) as? Int
        promoType = parcel.readString()
        prodId = parcel.readString()
        prodName = parcel.readString()
        uOMName = parcel.readString()
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCatName = parcel.readString()
        activeStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the Int? fields because it records a type marker, so a null
        // survives the round trip, which writeInt cannot do.
        parcel.writeValue(uniqueId)
        parcel.writeValue(promoId)
        parcel.writeString(promoType)
        parcel.writeString(prodId)
        parcel.writeString(prodName)
        parcel.writeString(uOMName)
        parcel.writeValue(size)
        parcel.writeValue(prodCat)
        parcel.writeString(prodCatName)
        parcel.writeString(activeStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field when unparceling. newArray
     * returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PromoCodeAmongDetail> {
        override fun createFromParcel(parcel: Parcel): PromoCodeAmongDetail {
            return PromoCodeAmongDetail(parcel)
        }

        override fun newArray(size: Int): Array<PromoCodeAmongDetail?> {
            return arrayOfNulls(size)
        }
    }
}
