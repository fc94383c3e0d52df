/*
 * Models one loyalty-point detail record for Gson, mapped from JSON keys like "UniqueId" and
 * "ActiveStatus", and makes it Parcelable so it can travel in an Intent or Bundle. Its fields,
 * their types and its parcel layout match LoyatyPointsAmongDetail field for field. writeToParcel
 * fixes the order of the ten values, the Parcel constructor reads them back in that order, and
 * CREATOR is the hook Android calls to rebuild an instance.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets Gson and the Parcel constructor start from an instance whose
 * fields are all null.
 */
class LoyatyPointsRewardOrderTypeDetail() : Parcelable {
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
    var prodId: Any? = null

    @SerializedName("ProdName")
    @Expose
    var prodName: Any? = null

    @SerializedName("UOMName")
    @Expose
    var uOMName: Any? = null

    @SerializedName("Size")
    @Expose
    var size: Int? = null

    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null

    @SerializedName("ProdCatName")
    @Expose
    var prodCatName: String? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    constructor(parcel: Parcel) : this() {
        // Int fields use readValue rather than readInt, so a null written by writeValue comes back
        // as null.
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        pointId = parcel.readValue(Int::class.java.classLoader) as? Int
        pointType = parcel.readString()
        prodId = parcel.readValue(Any::class.java.classLoader)
        prodName = parcel.readValue(Any::class.java.classLoader)
        uOMName = parcel.readValue(Any::class.java.classLoader)
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCatName = parcel.readString()
        activeStatus = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeValue(pointId)
        parcel.writeString(pointType)
        parcel.writeValue(prodId)
        parcel.writeValue(prodName)
        parcel.writeValue(uOMName)
        parcel.writeValue(size)
        parcel.writeValue(prodCat)
        parcel.writeString(prodCatName)
        parcel.writeString(activeStatus)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoyatyPointsRewardOrderTypeDetail> {
        override fun createFromParcel(parcel: Parcel): LoyatyPointsRewardOrderTypeDetail {
            return LoyatyPointsRewardOrderTypeDetail(parcel)
        }

        /**
         * Gives Android an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LoyatyPointsRewardOrderTypeDetail?> {
            return arrayOfNulls(size)
        }
    }
}
