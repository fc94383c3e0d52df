/*
 * Holds one address record from a date-wise reply; DateWiseDataResMobScreen keeps a list of these
 * in addressDetails. Gson fills each property from the JSON key named in its @SerializedName.
 * Every property starts null and stays null when its key is absent.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DateWiseAddressDetailMobScreen {
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: Any? = null

    @SerializedName("AddId")
    @Expose
    var addId: Any? = null

    @SerializedName("Address1")
    @Expose
    var address1: Any? = null

    @SerializedName("Address2")
    @Expose
    var address2: Any? = null

    @SerializedName("BrAppSpecificName")
    @Expose
    var brAppSpecificName: Any? = null

    @SerializedName("BrMobileNo")
    @Expose
    var brMobileNo: String? = null

    @SerializedName("BranchName")
    @Expose
    var branchName: String? = null

    @SerializedName("City")
    @Expose
    var city: Any? = null

    @SerializedName("CompLogo")
    @Expose
    var compLogo: String? = null

    @SerializedName("CreatedBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: Any? = null

    @SerializedName("Dist")
    @Expose
    var dist: Any? = null

    /**
     * Latitude and longitude are typed Any?, so Gson stores a JSON number here as a Double and a
     * JSON string as a String. Check the runtime type before reading coordinates.
     */
    @SerializedName("Latitude")
    @Expose
    var latitude: Any? = null

    @SerializedName("Longitude")
    @Expose
    var longitude: Any? = null

    @SerializedName("State")
    @Expose
    var state: Any? = null

    @SerializedName("Zip")
    @Expose
    var zip: Any? = null
}
