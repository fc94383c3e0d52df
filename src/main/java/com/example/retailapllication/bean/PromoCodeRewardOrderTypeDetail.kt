/*
 * Holds one promo-code reward detail row that Gson fills from JSON keys named in @SerializedName,
 * and carries it between Android components as a Parcelable. Every field starts null and stays
 * null when its key is missing. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeRewardOrderTypeDetail() : Parcelable {

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("PromoId")
    @Expose
    var promoId: Int? = null

    @SerializedName("PromoType")
    @Expose
    var promoType: String? = null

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
     * Reads the ten fields in exactly the order writeToParcel writes them; moving one line on
     * either side shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue so a null Int comes back null, and "as? Int" yields null
        // rather than throwing on a non-Int.
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        promoId = parcel.readValue(Int::class.java.classLoader) as? Int
        // readString pairs with writeString, which also carries null strings through.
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

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoCodeRewardOrderTypeDetail> {
        override fun createFromParcel(parcel: Parcel): PromoCodeRewardOrderTypeDetail {
            return PromoCodeRewardOrderTypeDetail(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<PromoCodeRewardOrderTypeDetail?> {
            return arrayOfNulls(size)
        }
    }

}
