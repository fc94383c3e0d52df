/*
 * Carries a product's id, name and active status, which Gson fills from the JSON keys in the
 * annotations, and which can be passed between Android components as a Parcelable.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class storecustomProductDetail() :Parcelable
{

    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    // Reads the three strings in the same order writeToParcel writes them; changing either order
    // shifts values into the wrong fields.
    constructor(parcel: Parcel) : this() {
        prodId = parcel.readString()
        prodName = parcel.readString()
        activeStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prodId)
        parcel.writeString(prodName)
        parcel.writeString(activeStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Also passed to createTypedArrayList in storecustomprodResponce to rebuild nested lists of
    // this type.
    companion object CREATOR : Parcelable.Creator<storecustomProductDetail> {
        override fun createFromParcel(parcel: Parcel): storecustomProductDetail {
            return storecustomProductDetail(parcel)
        }

        override fun newArray(size: Int): Array<storecustomProductDetail?> {
            return arrayOfNulls(size)
        }
    }

}
