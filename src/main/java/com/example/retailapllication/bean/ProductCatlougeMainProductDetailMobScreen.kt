/*
 * Holds one catalogue product that Gson builds from JSON by the @SerializedName keys, and can be
 * handed between Android components as a Parcelable. Only the scalar fields from prodName to
 * onePcsAvailable are written and read. The five Any-typed fields and the two lists are not, so an
 * instance rebuilt from a Parcel has them null. The Parcel constructor and writeToParcel share one
 * fixed field order, and a field added to one must go at the same position in the other.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCatlougeMainProductDetailMobScreen() : Parcelable {
    /**
     * Because this and the next four fields are typed Any, Gson stores whatever JSON shape
     * arrives: a String, a Double for any number, a map or a list. Callers must check the runtime
     * type before using the value.
     */
    @SerializedName("AvailableFrom")
    @Expose
    var availableFrom: Any? = null

    @SerializedName("AvailableTo")
    @Expose
    var availableTo: Any? = null

    @SerializedName("Brand")
    @Expose
    var brand: Any? = null

    @SerializedName("BrandName")
    @Expose
    var brandName: Any? = null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Any? = null

    /**
     * Gson fills this and prodVariantDetails from nested JSON arrays. Neither list is parcelled,
     * so a copy read from a Parcel has both null.
     */
    @SerializedName("ProdQtywisePriceList")
    @Expose
    var prodQtywisePriceList: MutableList<ProductCatlougeMainProdQtywisePriceMobScreen>? = null

    @SerializedName("ProdVariantDetails")
    @Expose
    var prodVariantDetails: MutableList<ProductCatlougeMainProdVariantDetailMobScreen>? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("Size")
    @Expose
    var size: String? = null

    @SerializedName("HSNCode")
    @Expose
    var hSNCode: String? = null

    @SerializedName("PartNumber")
    @Expose
    var partNumber: String? = null

    @SerializedName("Rack")
    @Expose
    var rack: Int? = null

    @SerializedName("OpeningQty")
    @Expose
    var openingQty: Double? = null

    @SerializedName("QtyBasedPrice")
    @Expose
    var qtyBasedPrice: String? = null

    @SerializedName("QRCode")
    @Expose
    var qRCode: String? = null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null

    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String? = null

    @SerializedName("TokenAvailable")
    @Expose
    var tokenAvailable: String? = null

    @SerializedName("UomName")
    @Expose
    var uomName: String? = null

    @SerializedName("TaxId")
    @Expose
    var taxId: String? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: String? = null

    @SerializedName("Cess")
    @Expose
    var cess: Int? = null

    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double? = null

    @SerializedName("TaxName")
    @Expose
    var taxName: Int? = null

    @SerializedName("TaxIdName")
    @Expose
    var taxIdName: String? = null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null


    /**
     * Reads the 21 scalar fields in exactly the order writeToParcel wrote them. If one position is
     * skipped or swapped, every later field is read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        prodName = parcel.readString()
        activeStatus = parcel.readString()
        prodId = parcel.readString()
        size = parcel.readString()
        hSNCode = parcel.readString()
        partNumber = parcel.readString()
        // readValue pairs with writeValue, which writes a type tag first, so null Int and Double
        // fields round-trip as null instead of 0.
        rack = parcel.readValue(Int::class.java.classLoader) as? Int
        openingQty = parcel.readValue(Double::class.java.classLoader) as? Double
        qtyBasedPrice = parcel.readString()
        qRCode = parcel.readString()
        prodLogo = parcel.readString()
        stockAvailable = parcel.readString()
        tokenAvailable = parcel.readString()
        uomName = parcel.readString()
        taxId = parcel.readString()
        uniqueId = parcel.readString()
        cess = parcel.readValue(Int::class.java.classLoader) as? Int
        taxPercentage = parcel.readValue(Double::class.java.classLoader) as? Double
        taxName = parcel.readValue(Int::class.java.classLoader) as? Int
        taxIdName = parcel.readString()
        onePcsAvailable = parcel.readString()
    }

    /**
     * Strings use writeString and nullable numbers use writeValue. The constructor must use the
     * matching readString and readValue at each position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prodName)
        parcel.writeString(activeStatus)
        parcel.writeString(prodId)
        parcel.writeString(size)
        parcel.writeString(hSNCode)
        parcel.writeString(partNumber)
        parcel.writeValue(rack)
        parcel.writeValue(openingQty)
        parcel.writeString(qtyBasedPrice)
        parcel.writeString(qRCode)
        parcel.writeString(prodLogo)
        parcel.writeString(stockAvailable)
        parcel.writeString(tokenAvailable)
        parcel.writeString(uomName)
        parcel.writeString(taxId)
        parcel.writeString(uniqueId)
        parcel.writeValue(cess)
        parcel.writeValue(taxPercentage)
        parcel.writeValue(taxName)
        parcel.writeString(taxIdName)
        parcel.writeString(onePcsAvailable)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductCatlougeMainProductDetailMobScreen> {
        override fun createFromParcel(parcel: Parcel): ProductCatlougeMainProductDetailMobScreen {
            return ProductCatlougeMainProductDetailMobScreen(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ProductCatlougeMainProductDetailMobScreen?> {
            return arrayOfNulls(size)
        }
    }
}
