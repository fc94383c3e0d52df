/*
 * Holds one employee incentive record. Gson fills the annotated properties from the JSON keys, and
 * the Parcelable half flattens the same twelve values into a Parcel and rebuilds them, so an
 * instance can travel in an Intent or Bundle. writeToParcel and the Parcel constructor are a pair
 * that must list the fields in one order. CREATOR is the entry point Android uses to call that
 * constructor.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmployeeIncentiveMaiRes() : Parcelable {
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: Int? = null

    @SerializedName("IncentiveId")
    @Expose
    var incentiveId: String? = null

    @SerializedName("AppId")
    @Expose
    var appId: Int? = null

    @SerializedName("CompId")
    @Expose
    var compId: Int? = null

    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null

    @SerializedName("MinimumSalesAmt")
    @Expose
    var minimumSalesAmt: Double? = null

    @SerializedName("IncentiveType")
    @Expose
    var incentiveType: String? = null

    @SerializedName("IncentiveAmt")
    @Expose
    var incentiveAmt: Double? = null

    @SerializedName("IncentivePeriodDays")
    @Expose
    var incentivePeriodDays: Int? = null

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String? = null
    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A Parcel carries no
     * field names, so swapping two lines here shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed value, or null, using the type tag that writeValue wrote.
        // as? turns a tag of any other type into null instead of throwing.
        uniqueId = parcel.readValue(Int::class.java.classLoader) as? Int
        // readString returns null when writeString was given null, so null strings survive the
        // round trip.
        incentiveId = parcel.readString()
        appId = parcel.readValue(Int::class.java.classLoader) as? Int
        compId = parcel.readValue(Int::class.java.classLoader) as? Int
        branchId = parcel.readValue(Int::class.java.classLoader) as? Int
        minimumSalesAmt = parcel.readValue(Double::class.java.classLoader) as? Double
        incentiveType = parcel.readString()
        incentiveAmt = parcel.readValue(Double::class.java.classLoader) as? Double
        incentivePeriodDays = parcel.readValue(Int::class.java.classLoader) as? Int
        activeStatus = parcel.readString()
        createdBy = parcel.readValue(Int::class.java.classLoader) as? Int
        createdDate = parcel.readString()
    }
    /**
     * The order here must match the Parcel constructor field for field. Example: uniqueId 5 goes
     * out first with its Integer tag, then incentiveId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(uniqueId)
        parcel.writeString(incentiveId)
        parcel.writeValue(appId)
        parcel.writeValue(compId)
        parcel.writeValue(branchId)
        parcel.writeValue(minimumSalesAmt)
        parcel.writeString(incentiveType)
        parcel.writeValue(incentiveAmt)
        parcel.writeValue(incentivePeriodDays)
        parcel.writeString(activeStatus)
        parcel.writeValue(createdBy)
        parcel.writeString(createdDate)
    }
    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Named CREATOR so that Kotlin exposes it as the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<EmployeeIncentiveMaiRes> {
        override fun createFromParcel(parcel: Parcel): EmployeeIncentiveMaiRes {
            return EmployeeIncentiveMaiRes(parcel)
        }

        override fun newArray(size: Int): Array<EmployeeIncentiveMaiRes?> {
            return arrayOfNulls(size)
        }
    }
}
