/*
 * Holds one product variant that Gson fills from JSON using the @SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same six fields in the same order, because a Parcel carries no field names and is
 * read back strictly in sequence. Its stock rows are written into the same Parcel as this variant.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCatlougeMainProdVariantDetailMobScreen() : Parcelable {

    @SerializedName("StockDetails")
    @Expose
    var stockDetails: MutableList<ProductCatlougeMainStockDetailMobScreen>? = null

    @SerializedName("ProdVariantName")
    @Expose
    var prodVariantName: String?= null

    @SerializedName("ProdId")
    @Expose
    var prodId: String?= null

    @SerializedName("OverAllQty")
    @Expose
    var overAllQty: Int?= null

    @SerializedName("OverAllExpStatus")
    @Expose
    var overAllExpStatus: String?= null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Int?= null

    constructor(parcel: Parcel) : this() {
        prodVariantName = parcel.readString()
        prodId = parcel.readString()
        // readValue returns the boxed value or null, matching writeValue, so a missing quantity
        // comes back null rather than 0.
        overAllQty = parcel.readValue(Int::class.java.classLoader) as? Int
        overAllExpStatus = parcel.readString()
        overAllPcs = parcel.readValue(Int::class.java.classLoader) as? Int
        // The list comes back as an ArrayList whose elements are rebuilt through the stock detail
        // CREATOR found with this class loader. If the value read is not a list, as? leaves the
        // field null.
        stockDetails = parcel.readValue(ProductCatlougeMainStockDetailMobScreen::class.java.classLoader) as? MutableList<ProductCatlougeMainStockDetailMobScreen>
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prodVariantName)
        parcel.writeString(prodId)
        parcel.writeValue(overAllQty)
        parcel.writeString(overAllExpStatus)
        parcel.writeValue(overAllPcs)
        // This must stay the last write, because the constructor reads the list last.
        parcel.writeValue(stockDetails)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCatlougeMainProdVariantDetailMobScreen> {
        override fun createFromParcel(parcel: Parcel): ProductCatlougeMainProdVariantDetailMobScreen {
            return ProductCatlougeMainProdVariantDetailMobScreen(parcel)
        }

        override fun newArray(size: Int): Array<ProductCatlougeMainProdVariantDetailMobScreen?> {
            return arrayOfNulls(size)
        }
    }
}
