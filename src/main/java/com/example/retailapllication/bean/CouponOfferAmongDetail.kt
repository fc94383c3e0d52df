/*
 * One entry tied to a coupon, naming a product with its UOM and size and a product category, read
 * from JSON by Gson and also Parcelable so it can travel in an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and the CREATOR
 * companion rebuilds instances through that constructor.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponOfferAmongDetail() : Parcelable {
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("PointId")
    @Expose
    var pointId: Int? = null

    @SerializedName("PointType")
    @Expose
    var pointType: String? = null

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

    @SerializedName("CouponId")
    @Expose
    var couponId: Int? = null

    @SerializedName("CouponType")
    @Expose
    var couponType: String? = null

    constructor(parcel: Parcel) : this() {
        // readValue gives back null where writeValue wrote null, and as? Int turns any non-Int
        // result into null instead of throwing.
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        pointId = parcel.readValue(Int::class.java.classLoader) as? Int
        pointType = parcel.readString()
        prodId = parcel.readString()
        prodName = parcel.readString()
        uOMName = parcel.readString()
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCatName = parcel.readString()
        activeStatus = parcel.readString()
        couponId = parcel.readValue(Int::class.java.classLoader) as? Int
        couponType = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must match the read order in the Parcel constructor field for field; adding or moving a
        // field on one side only shifts every later read. Nullable Ints go through writeValue so
        // null survives the trip.
        parcel.writeValue(uniqueId)
        parcel.writeValue(pointId)
        parcel.writeString(pointType)
        parcel.writeString(prodId)
        parcel.writeString(prodName)
        parcel.writeString(uOMName)
        parcel.writeValue(size)
        parcel.writeValue(prodCat)
        parcel.writeString(prodCatName)
        parcel.writeString(activeStatus)
        parcel.writeValue(couponId)
        parcel.writeString(couponType)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to unparcel this type, and naming the companion
     * CREATOR supplies that field from Kotlin.
     */
    companion object CREATOR : Parcelable.Creator<CouponOfferAmongDetail> {
        override fun createFromParcel(parcel: Parcel): CouponOfferAmongDetail {
            return CouponOfferAmongDetail(parcel)
        }

        override fun newArray(size: Int): Array<CouponOfferAmongDetail?> {
            return arrayOfNulls(size)
        }
    }
}
