/*
 * One quantity-range price row for a catalogue product, filled by Gson from JSON and Parcelable
 * for passing between Android components. Only the id, product id and the FromQty/ToQty bounds go
 * into the parcel, in the order the parcel constructor reads them. SellPrice and RateId are not
 * written, so they are null after a round trip.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCatlougeMainProdQtywisePriceMobScreen() : Parcelable {
    @SerializedName("QtyId")
    @Expose
    var qtyId: Int? = null

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("FromQty")
    @Expose
    var fromQty: Double? = null

    @SerializedName("ToQty")
    @Expose
    var toQty: Double? = null

    /**
     * Any? makes Gson keep the JSON value whatever its type. Like RateId, it is not part of the
     * parcel.
     */
    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Any? = null

    @SerializedName("RateId")
    @Expose
    var rateId: Any? = null

    constructor(parcel: Parcel) : this() {
        qtyId = parcel.readValue(Int::class.java.classLoader) as? Int
        prodId = parcel.readString()
        // Doubles are boxed through writeValue and readValue, so a missing bound stays null. For
        // example, a range written as 1.0 to null reads back as fromQty 1.0 and toQty null.
        fromQty = parcel.readValue(Double::class.java.classLoader) as? Double
        toQty = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(qtyId)
        parcel.writeString(prodId)
        parcel.writeValue(fromQty)
        parcel.writeValue(toQty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCatlougeMainProdQtywisePriceMobScreen> {
        override fun createFromParcel(parcel: Parcel): ProductCatlougeMainProdQtywisePriceMobScreen {
            return ProductCatlougeMainProdQtywisePriceMobScreen(parcel)
        }

        override fun newArray(size: Int): Array<ProductCatlougeMainProdQtywisePriceMobScreen?> {
            return arrayOfNulls(size)
        }
    }

}
