/*
 * Holds one product variant record. Gson fills it from JSON by the names in @SerializedName, and
 * Android can pass it between components as a Parcelable. The parcel constructor and writeToParcel
 * work as a pair: the writer emits fields in a fixed order and the reader takes them back in that
 * same order, so the two lists must change together. Any JSON key that is missing leaves its
 * property null.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives both Gson and the parcel constructor a starting object with
 * every property null.
 */
class SalesScreenMobProdMainProdVarient() : Parcelable {
    /**
     * expDate and manufDate are typed Any?, so Gson stores whatever JSON value arrives: a string
     * stays a String and a number becomes a Double. Neither field is written to the parcel, so
     * both come back null after a parcel round trip.
     */
    @SerializedName("ExpDate")
    @Expose
    var expDate: Any? = null

    @SerializedName("ManufDate")
    @Expose
    var manufDate: Any? = null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("InwardId")
    @Expose
    var inwardId: String? = null

    @SerializedName("AcceptedQty")
    @Expose
    var acceptedQty: Double? = null

    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double? = null

    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double? = null

    @SerializedName("IssuedQty")
    @Expose
    var issuedQty: Double? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    @SerializedName("RejectedQty")
    @Expose
    var rejectedQty: Double? = null

    @SerializedName("ReceivedQty")
    @Expose
    var receivedQty: Double? = null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null

    @SerializedName("SpecialPrice")
    @Expose
    var specialPrice: Double? = null

    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double? = null

    @SerializedName("BatchRef")
    @Expose
    var batchRef: String? = null

    @SerializedName("ModelNumber")
    @Expose
    var modelNumber: String? = null

    @SerializedName("RejectionReason")
    @Expose
    var rejectionReason: String? = null

    @SerializedName("ProdVariantName")
    @Expose
    var prodVariantName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("OnePcsPrice")
    @Expose
    var onePcsPrice: Double? = null

    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int? = null

    /**
     * Rebuilds an object from a parcel written by writeToParcel. Each read must match the write at
     * the same position, because a Parcel has no field names. If the order shifted, the prodId
     * text would land in inwardDtlId, for example.
     */
    constructor(parcel: Parcel) : this() {
        inwardDtlId = parcel.readString()
        prodId = parcel.readString()
        inwardId = parcel.readString()
        // readValue returns the boxed value, or null if null was written. The as? Double cast
        // turns any other type into null instead of throwing.
        acceptedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        balanceQty = parcel.readValue(Double::class.java.classLoader) as? Double
        inwardPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        issuedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        mrp = parcel.readValue(Double::class.java.classLoader) as? Double
        offerPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        rejectedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        receivedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        sellPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        specialPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        whSalePrice = parcel.readValue(Double::class.java.classLoader) as? Double
        batchRef = parcel.readString()
        modelNumber = parcel.readString()
        rejectionReason = parcel.readString()
        prodVariantName = parcel.readString()
        activeStatus = parcel.readString()
        onePcsPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        noOfPcs = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Strings go through writeString and numbers through writeValue. writeValue tags each entry
     * with its type and also records null, so nullable prices and quantities survive the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inwardDtlId)
        parcel.writeString(prodId)
        parcel.writeString(inwardId)
        parcel.writeValue(acceptedQty)
        parcel.writeValue(balanceQty)
        parcel.writeValue(inwardPrice)
        parcel.writeValue(issuedQty)
        parcel.writeValue(mrp)
        parcel.writeValue(offerPrice)
        parcel.writeValue(rejectedQty)
        parcel.writeValue(receivedQty)
        parcel.writeValue(sellPrice)
        parcel.writeValue(specialPrice)
        parcel.writeValue(whSalePrice)
        parcel.writeString(batchRef)
        parcel.writeString(modelNumber)
        parcel.writeString(rejectionReason)
        parcel.writeString(prodVariantName)
        parcel.writeString(activeStatus)
        parcel.writeValue(onePcsPrice)
        parcel.writeValue(noOfPcs)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android
     * looks up to rebuild this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SalesScreenMobProdMainProdVarient> {
        override fun createFromParcel(parcel: Parcel): SalesScreenMobProdMainProdVarient {
            return SalesScreenMobProdMainProdVarient(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<SalesScreenMobProdMainProdVarient?> {
            return arrayOfNulls(size)
        }
    }
}
