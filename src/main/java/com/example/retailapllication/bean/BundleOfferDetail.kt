/*
 * Holds one entry of a bundle offer, filled by Gson from the JSON keys named on each field. It is
 * Parcelable, so it can be passed through an Intent or Bundle. The secondary constructor rebuilds
 * an instance by reading the nine fields in the same order that writeToParcel writes them.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BundleOfferDetail(
    @Expose
    @SerializedName("UniqueId")
    var uniqueId: Int? = null,
    @Expose
    @SerializedName("BundleOfferId")
    var bundleOfferId: Int? = null,
    @Expose
    @SerializedName("ProdId")
    var prodId: Any? = null,
    @Expose
    @SerializedName("ProdName")
    var prodName: Any? = null,
    @Expose
    @SerializedName("ProdCat")
    var prodCat: Int? = null,
    @Expose
    @SerializedName("ProdCatName")
    var prodCatName: String? = null,
    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: String? = null,
    @Expose
    @SerializedName("UOMName")
    var uOMName: Any? = null,
    @Expose
    @SerializedName("Size")
    var size: Int? = null
) : Parcelable {
    /**
     * Each read must match the write at the same position in writeToParcel, because swapping two
     * lines shifts every later field. If a read value is not an Int, as? Int gives null instead of
     * throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Any::class.java.classLoader),
        parcel.readValue(Any::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * writeValue records a type tag with each value, so nulls survive the round trip. The Any
     * fields must hold a type that writeValue supports, or it throws at runtime.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeValue(bundleOfferId)
        parcel.writeValue(prodId)
        parcel.writeValue(prodName)
        parcel.writeValue(prodCat)
        parcel.writeString(prodCatName)
        parcel.writeString(activeStatus)
        parcel.writeValue(uOMName)
        parcel.writeValue(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR. newArray returns an array of the requested
     * size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<BundleOfferDetail> {
        override fun createFromParcel(parcel: Parcel): BundleOfferDetail {
            return BundleOfferDetail(parcel)
        }

        override fun newArray(size: Int): Array<BundleOfferDetail?> {
            return arrayOfNulls(size)
        }
    }
}
