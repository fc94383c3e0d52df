/*
 * Holds one recipe record from a JSON reply, with ids, recipe name, status, audit fields and a
 * nested list of storecustomProductDetail items. Gson fills it by the annotated keys, and as a
 * Parcelable it can be written into a Parcel and rebuilt through the CREATOR companion. The parcel
 * round trip covers every field except updatedBy and updatedDate, so those two come back null on
 * the rebuilt copy.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class storecustomprodResponce() : Parcelable
{
    // Typed Any, so this field holds whatever value Gson produces for the key.
    @SerializedName("UpdatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: Any? = null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("RecProdId")
    @Expose
    var recProdId: String? = null

    @SerializedName("RecipeName")
    @Expose
    var recipeName: String? = null

    @SerializedName("ProductDetails")
    @Expose
    var productDetails: List<storecustomProductDetail>? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null


    override fun describeContents(): Int {
        return 0
    }

    // Reads fields in exactly the order writeToParcel writes them; any mismatch puts values into
    // the wrong fields. The Int fields use readValue with a safe cast, so a null written by
    // writeValue comes back as null rather than 0.
    constructor(parcel: Parcel) : this() {
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        compId = parcel.readValue(Int::class.java.classLoader) as? Int
        branchId = parcel.readValue(Int::class.java.classLoader) as? Int
        appId = parcel.readValue(Int::class.java.classLoader) as? Int
        recProdId = parcel.readString()
        recipeName = parcel.readString()
        // Uses storecustomProductDetail's CREATOR to rebuild each nested item.
        productDetails = parcel.createTypedArrayList(storecustomProductDetail)
        activeStatus = parcel.readString()
        createdBy = parcel.readValue(Int::class.java.classLoader) as? Int
        createdDate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeValue(compId)
        parcel.writeValue(branchId)
        parcel.writeValue(appId)
        parcel.writeString(recProdId)
        parcel.writeString(recipeName)
        // Writes each item through its own writeToParcel, matching createTypedArrayList on the
        // read side.
        parcel.writeTypedList(productDetails)
        parcel.writeString(activeStatus)
        parcel.writeValue(createdBy)
        parcel.writeString(createdDate)
    }

    companion object CREATOR : Parcelable.Creator<storecustomprodResponce> {
        override fun createFromParcel(parcel: Parcel): storecustomprodResponce {
            return storecustomprodResponce(parcel)
        }

        override fun newArray(size: Int): Array<storecustomprodResponce?> {
            return arrayOfNulls(size)
        }
    }


}
