/*
 * Represents one product or category row attached to a coupon. Gson fills it from JSON, and it is
 * also passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the ten fields in the same order, with matching read and write calls, because a
 * Parcel is read back by position. Android rebuilds instances through CREATOR.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponOfferRewardOrderTypeDetail() : Parcelable {

    @Expose
    @SerializedName("UniqueId")
    var uniqueId: Int? = null

    @Expose
    @SerializedName("CouponId")
    var couponId: Int? = null

    @Expose
    @SerializedName("CouponType")
    var couponType: String? = null

    @Expose
    @SerializedName("ProdId")
    var prodId: String? = null

    @Expose
    @SerializedName("ProdName")
    var prodName: String? = null

    @Expose
    @SerializedName("UOMName")
    var uOMName: String? = null

    @Expose
    @SerializedName("Size")
    var size: Int? = null

    @Expose
    @SerializedName("ProdCat")
    var prodCat: Int? = null

    @Expose
    @SerializedName("ProdCatName")
    var prodCatName: String? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus: String? = null

    /**
     * Nullable Int fields go through readValue and writeValue, which store a type tag, so a null
     * uniqueId that was written as null reads back as null; the as? cast also gives null if the
     * tagged value is not an Int.
     */
    constructor(parcel: Parcel) : this() {
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        couponId = parcel.readValue(Int::class.java.classLoader) as? Int
        couponType = parcel.readString()
        prodId = parcel.readString()
        prodName = parcel.readString()
        uOMName = parcel.readString()
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCatName = parcel.readString()
        activeStatus = parcel.readString()
    }

    /**
     * A new field has to be added here and in the Parcel constructor at the same position;
     * otherwise every later field shifts and reads the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeValue(couponId)
        parcel.writeString(couponType)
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

    companion object CREATOR : Parcelable.Creator<CouponOfferRewardOrderTypeDetail> {
        override fun createFromParcel(parcel: Parcel): CouponOfferRewardOrderTypeDetail {
            return CouponOfferRewardOrderTypeDetail(parcel)
        }

        override fun newArray(size: Int): Array<CouponOfferRewardOrderTypeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
