/*
 * Holds one loyalty-point detail record that Gson fills from JSON keys such as "ProdName" and
 * "UOMName", and makes it Parcelable so it can pass between Android components. Unlike
 * LoyatyPointsAmongDetail, product id, name and unit name are String? and use writeString and
 * readString, while category id and category name are Any? and use writeValue and readValue. The
 * constructor and writeToParcel must keep the same order for all ten fields.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyatyPointsRewardTypeDetail() : Parcelable {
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
    var prodCat: Any? = null

    @SerializedName("ProdCatName")
    @Expose
    var prodCatName: Any? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    /**
     * Mirrors writeToParcel step by step: a writeString field must be read with readString and a
     * writeValue field with readValue, because writeValue adds a type tag that writeString does
     * not.
     */
    constructor(parcel: Parcel) : this() {
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        pointId = parcel.readValue(Int::class.java.classLoader) as? Int
        pointType = parcel.readString()
        prodId = parcel.readString()
        prodName = parcel.readString()
        uOMName = parcel.readString()
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        // readValue returns the type recorded at write time, for example an Integer category id or
        // a String name, or null.
        prodCat = parcel.readValue(Any::class.java.classLoader)
        prodCatName = parcel.readValue(Any::class.java.classLoader)
        activeStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeValue(pointId)
        parcel.writeString(pointType)
        parcel.writeString(prodId)
        parcel.writeString(prodName)
        parcel.writeString(uOMName)
        parcel.writeValue(size)
        // Any object in prodCat or prodCatName that Parcel cannot marshal makes writeValue throw.
        parcel.writeValue(prodCat)
        parcel.writeValue(prodCatName)
        parcel.writeString(activeStatus)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyatyPointsRewardTypeDetail> {
        override fun createFromParcel(parcel: Parcel): LoyatyPointsRewardTypeDetail {
            return LoyatyPointsRewardTypeDetail(parcel)
        }

        override fun newArray(size: Int): Array<LoyatyPointsRewardTypeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
