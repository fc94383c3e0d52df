/*
 * Top-level catalogue response that Gson fills from JSON and that can also travel between Android
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: list, status code, then response. CREATOR rebuilds instances from a
 * parcel.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductCatlougeMainDataMobScreen() : Parcelable {

    @SerializedName("data")
    @Expose
    var data: List<ProductCatlougeMainDataResMobScreen>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("response")
    @Expose
    var response: String? = null

    /**
     * Returns null if a null list was written; otherwise each element is built through
     * ProductCatlougeMainDataResMobScreen's CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        data = parcel.createTypedArrayList(ProductCatlougeMainDataResMobScreen)
        statusCode = parcel.readValue(Int::class.java.classLoader) as? Int
        response = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        // writeValue tags the value with its type, so a null status code comes back as null
        // through readValue.
        parcel.writeValue(statusCode)
        parcel.writeString(response)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCatlougeMainDataMobScreen> {
        override fun createFromParcel(parcel: Parcel): ProductCatlougeMainDataMobScreen {
            return ProductCatlougeMainDataMobScreen(parcel)
        }

        override fun newArray(size: Int): Array<ProductCatlougeMainDataMobScreen?> {
            return arrayOfNulls(size)
        }
    }

}
