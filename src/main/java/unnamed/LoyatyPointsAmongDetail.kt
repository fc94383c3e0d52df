/*
 * Holds one loyalty-point detail record that Gson fills from JSON keys such as "PointId" and
 * "ProdCatName", and passes it between Android components as a Parcelable. writeToParcel writes
 * the ten fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that order. Product id, name and unit name are typed Any?, so they go through
 * writeValue and return as whatever type was recorded at write time.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyatyPointsAmongDetail() : Parcelable {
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

    /**
     * Reads must follow writeToParcel's order and call kinds exactly; swapping two reads, or using
     * readString on a writeValue field, misreads every field after it.
     */
    constructor(parcel: Parcel) : this() {
        // The as? Int cast turns a written null into null instead of throwing.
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
        // writeValue accepts only types Parcel can marshal, such as String, numbers, lists and
        // maps; any other object stored in these Any? fields makes it throw here.
        parcel.writeValue(prodId)
        parcel.writeValue(prodName)
        parcel.writeValue(uOMName)
        parcel.writeValue(size)
        parcel.writeValue(prodCat)
        parcel.writeString(prodCatName)
        parcel.writeString(activeStatus)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Parcelable instances.
     */
    companion object CREATOR : Parcelable.Creator<LoyatyPointsAmongDetail> {
        override fun createFromParcel(parcel: Parcel): LoyatyPointsAmongDetail {
            return LoyatyPointsAmongDetail(parcel)
        }

        override fun newArray(size: Int): Array<LoyatyPointsAmongDetail?> {
            return arrayOfNulls(size)
        }
    }
}
