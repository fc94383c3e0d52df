/*
 * Carries one reward product or category entry of a coupon, decoded by Gson from JSON and sent
 * between Android components as a Parcelable. Its fields, and the order in which they are written
 * and read, match CouponOfferRewardOrderTypeDetail, but the two are separate types, so a change to
 * one is not carried over to the other.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponOfferRewardTypeDetail() : Parcelable {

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
    var uOMName  : String? = null

    @Expose
    @SerializedName("Size")
    var size : Int? = null

    @Expose
    @SerializedName("ProdCat")
    var prodCat : Int? = null

    @Expose
    @SerializedName("ProdCatName")
    var prodCatName  : String? = null

    @Expose
    @SerializedName("ActiveStatus")
    var activeStatus     : String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Nullable ints use
     * readValue, so a null written by writeValue comes back as null, and readString returns null
     * for a string that was written as null.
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

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR; newArray only allocates an array of
     * nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CouponOfferRewardTypeDetail> {
        override fun createFromParcel(parcel: Parcel): CouponOfferRewardTypeDetail {
            return CouponOfferRewardTypeDetail(parcel)
        }

        override fun newArray(size: Int): Array<CouponOfferRewardTypeDetail?> {
            return arrayOfNulls(size)
        }
    }

}
