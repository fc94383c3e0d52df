/*
 * Holds one stock or inward row for a product, with its batch, supplier, balance quantity and
 * several price levels, which Gson fills from JSON by the @SerializedName keys. As a Parcelable it
 * can be nested inside a variant's Parcel. It writes 20 fields and reads them back in the same
 * order, because the Parcel is read sequentially with no field names. productIdentifierDtls is not
 * parcelled, so a copy rebuilt from a Parcel always has it null.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCatlougeMainStockDetailMobScreen() : Parcelable {
    /**
     * With an element type of Any, Gson turns each JSON array element into a generic map, list,
     * String or Double.
     */
    @SerializedName("ProductIdentifierDtls")
    @Expose
    var productIdentifierDtls: List<Any>? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null

    @SerializedName("InwardId")
    @Expose
    var inwardId: String? = null

    /**
     * This and the other Double price fields stay null when the key is absent from the JSON, so
     * callers must not assume 0.
     */
    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double? = null

    @SerializedName("BatchRef")
    @Expose
    var batchRef: String? = null

    @SerializedName("ModelNumber")
    @Expose
    var modelNumber: String? = null

    @SerializedName("Reference")
    @Expose
    var reference: String? = null

    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double? = null

    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null

    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null

    @SerializedName("SpecialPrice")
    @Expose
    var specialPrice: Double? = null

    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double? = null

    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null

    @SerializedName("InwardDate")
    @Expose
    var inwardDate: String? = null

    @SerializedName("SuppId")
    @Expose
    var suppId: String? = null

    @SerializedName("SuppName")
    @Expose
    var suppName: String? = null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int? = null

    @SerializedName("OnePcsPrice")
    @Expose
    var onePcsPrice: Double? = null

    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int? = null


    /**
     * Reads in the same order that writeToParcel writes. For example, inwardPrice is the fourth
     * value, after prodId, inwardDtlId and inwardId.
     */
    constructor(parcel: Parcel) : this() {
        prodId = parcel.readString()
        inwardDtlId = parcel.readString()
        inwardId = parcel.readString()
        // readValue returns null when writeValue stored null, which keeps the price missing rather
        // than turning it into 0.0.
        inwardPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        batchRef = parcel.readString()
        modelNumber = parcel.readString()
        reference = parcel.readString()
        balanceQty = parcel.readValue(Double::class.java.classLoader) as? Double
        mrp = parcel.readValue(Double::class.java.classLoader) as? Double
        sellPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        specialPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        whSalePrice = parcel.readValue(Double::class.java.classLoader) as? Double
        offerPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        inwardDate = parcel.readString()
        suppId = parcel.readString()
        suppName = parcel.readString()
        overAllExpStatus = parcel.readString()
        overAllPcs = parcel.readValue(Int::class.java.classLoader) as? Int
        onePcsPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        noOfPcs = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * The order here is the wire format. Inserting a field anywhere but in the same position on
     * both sides shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prodId)
        parcel.writeString(inwardDtlId)
        parcel.writeString(inwardId)
        parcel.writeValue(inwardPrice)
        parcel.writeString(batchRef)
        parcel.writeString(modelNumber)
        parcel.writeString(reference)
        parcel.writeValue(balanceQty)
        parcel.writeValue(mrp)
        parcel.writeValue(sellPrice)
        parcel.writeValue(specialPrice)
        parcel.writeValue(whSalePrice)
        parcel.writeValue(offerPrice)
        parcel.writeString(inwardDate)
        parcel.writeString(suppId)
        parcel.writeString(suppName)
        parcel.writeString(overAllExpStatus)
        parcel.writeValue(overAllPcs)
        parcel.writeValue(onePcsPrice)
        parcel.writeValue(noOfPcs)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it becomes the static field Android requires for
     * unparcelling. The variant class relies on it when it reads back its stock list.
     */
    companion object CREATOR : Parcelable.Creator<ProductCatlougeMainStockDetailMobScreen> {
        override fun createFromParcel(parcel: Parcel): ProductCatlougeMainStockDetailMobScreen {
            return ProductCatlougeMainStockDetailMobScreen(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills in.
         */
        override fun newArray(size: Int): Array<ProductCatlougeMainStockDetailMobScreen?> {
            return arrayOfNulls(size)
        }
    }

}
