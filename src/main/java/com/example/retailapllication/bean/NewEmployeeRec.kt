/*
 * Holds one employee record read from JSON by Gson, matching each property to the key in its
 * SerializedName annotation. Renaming a Kotlin property is harmless, but changing a key string
 * breaks the mapping. Every property starts as null and stays null when its key is missing. The
 * properties are declared val, so nothing here sets them after Gson fills them through reflection.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewEmployeeRec {
    @SerializedName("ActiveStatus")
    @Expose
    val activeStatus: String? = null
    /**
     * Some identifiers are String and others Int; a JSON value Gson can't convert to the declared
     * type fails the whole parse instead of nulling just this field.
     */
    @SerializedName("AddId")
    @Expose
    val addId: String? = null
    @SerializedName("Address1")
    @Expose
    val address1: String? = null
    @SerializedName("Address2")
    @Expose
    val address2: String? = null
    @SerializedName("BrName")
    @Expose
    val brName: String? = null
    @SerializedName("BranchId")
    @Expose
    val branchId: Int? = null
    @SerializedName("City")
    @Expose
    val city: String? = null
    @SerializedName("CompId")
    @Expose
    val compId: Int? = null
    @SerializedName("CompName")
    @Expose
    val compName: String? = null
    @SerializedName("CreatedBy")
    @Expose
    val createdBy: Int? = null
    /**
     * Dates stay plain strings and are never parsed into date types here.
     */
    @SerializedName("CreatedDate")
    @Expose
    val createdDate: String? = null
    @SerializedName("Dist")
    @Expose
    val dist: String? = null
    @SerializedName("EmpAddId")
    @Expose
    val empAddId: String? = null
    @SerializedName("EmpCode")
    @Expose
    val empCode: Int? = null
    @SerializedName("EmpDOJ")
    @Expose
    val empDOJ: String? = null
    @SerializedName("EmpDept")
    @Expose
    val empDept: Int? = null
    @SerializedName("EmpDesig")
    @Expose
    val empDesig: Int? = null
    @SerializedName("EmpDesignationName")
    @Expose
    val empDesignationName: String? = null
    @SerializedName("EmpFirstName")
    @Expose
    val empFirstName: String? = null
    @SerializedName("EmpLastName")
    @Expose
    val empLastName: String? = null
    @SerializedName("EmpPhotoLink")
    @Expose
    val empPhotoLink: String? = null
    @SerializedName("EmpShiftId")
    @Expose
    val empShiftId: String? = null
    @SerializedName("EmpType")
    @Expose
    val empType: Int? = null
    @SerializedName("EmpTypeName")
    @Expose
    val empTypeName: String? = null
    /**
     * Coordinates are Double?, so a missing value stays null rather than becoming 0.0.
     */
    @SerializedName("Latitude")
    @Expose
    val latitude: Double? = null
    @SerializedName("Longitude")
    @Expose
    val longitude: Double? = null
    @SerializedName("MobileAppAccess")
    @Expose
    val mobileAppAccess: String? = null
    @SerializedName("MobileNo")
    @Expose
    val mobileNo: String? = null
    @SerializedName("RoleId")
    @Expose
    val roleId: Int? = null
    @SerializedName("RoleName")
    @Expose
    val roleName: String? = null
    @SerializedName("ShiftName")
    @Expose
    val shiftName: String? = null
    @SerializedName("State")
    @Expose
    val state: String? = null
    @SerializedName("UniqueId")
    @Expose
    val uniqueId: String? = null
    @SerializedName("UpdatedBy")
    @Expose
    val updatedBy: Int? = null
    @SerializedName("UpdatedDate")
    @Expose
    val updatedDate: String? = null
    @SerializedName("UserId")
    @Expose
    val userId: Int? = null
    @SerializedName("Zip")
    @Expose
    val zip: Int? = null

}
