/*
 * Maps one JSON response record onto fields through Gson, covering keys such as UserId, CompId,
 * BranchId, RoleId, MobileNo and several address and location values. Gson sets the fields by
 * reflection and bypasses the setters, which, like the getters, only replace or return one field.
 * Five fields are Integer and five are String; the other twenty-four are Object and hold whatever
 * JSON type arrives, so they need a runtime type check before use. A key that is missing or null
 * leaves its field null.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRecRes {

    /**
     * Being Object, this can hold a Boolean for true, the Double 1.0 for 1 or a String for "1",
     * depending on what the JSON sends; a check on it has to handle each type it may meet.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private Object activeStatus;
    @SerializedName("AddId")
    @Expose
    private Object addId;
    @SerializedName("Address1")
    @Expose
    private Object address1;
    @SerializedName("Address2")
    @Expose
    private Object address2;
    /**
     * AppId, BranchId, CompId, RoleId and UserId are Integer: a fractional value fails the parse,
     * and an absent key gives null, which throws NullPointerException if unboxed to int.
     */
    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("BrName")
    @Expose
    private String brName;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("City")
    @Expose
    private Object city;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("CompName")
    @Expose
    private String compName;
    @SerializedName("Dist")
    @Expose
    private Object dist;
    @SerializedName("EmpAddId")
    @Expose
    private Object empAddId;
    @SerializedName("EmpCode")
    @Expose
    private Object empCode;
    /**
     * A date sent as JSON text arrives as an unparsed String in this Object field.
     */
    @SerializedName("EmpDOJ")
    @Expose
    private Object empDOJ;
    @SerializedName("EmpDept")
    @Expose
    private Object empDept;
    @SerializedName("EmpDesig")
    @Expose
    private Object empDesig;
    @SerializedName("EmpDesignationName")
    @Expose
    private Object empDesignationName;
    /**
     * The first name is a String but the last name is Object, so joining them with + when the last
     * name is missing yields "X null" for a first name "X"; a null check is needed first.
     */
    @SerializedName("EmpFirstName")
    @Expose
    private String empFirstName;
    @SerializedName("EmpLastName")
    @Expose
    private Object empLastName;
    @SerializedName("EmpPhotoLink")
    @Expose
    private Object empPhotoLink;
    @SerializedName("EmpShiftId")
    @Expose
    private Object empShiftId;
    @SerializedName("EmpType")
    @Expose
    private Object empType;
    @SerializedName("EmpTypeName")
    @Expose
    private Object empTypeName;
    /**
     * Coordinates sent as numbers become Double, so 28.61 stays 28.61, but sent as text "28.61"
     * they become a String; casting to Double without instanceof throws ClassCastException in the
     * second case.
     */
    @SerializedName("Latitude")
    @Expose
    private Object latitude;
    @SerializedName("Longitude")
    @Expose
    private Object longitude;
    @SerializedName("MobileAppAccess")
    @Expose
    private Object mobileAppAccess;
    /**
     * The number is held as the exact text received, with no check of length or digits.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("RoleId")
    @Expose
    private Integer roleId;
    @SerializedName("RoleName")
    @Expose
    private String roleName;
    @SerializedName("ShiftName")
    @Expose
    private Object shiftName;
    @SerializedName("State")
    @Expose
    private Object state;
    /**
     * Here UniqueId is Object, while the payment-order classes type the same key as Integer, so a
     * numeric 42 arrives as the Double 42.0 and casting it to Integer throws ClassCastException.
     */
    @SerializedName("UniqueId")
    @Expose
    private Object uniqueId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("Zip")
    @Expose
    private Object zip;

    public Object getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Object uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns null if the key was absent; compare ids with equals, since == on Integer is reliable
     * only inside the small value cache.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Object getEmpCode() {
        return empCode;
    }

    public void setEmpCode(Object empCode) {
        this.empCode = empCode;
    }

    public String getEmpFirstName() {
        return empFirstName;
    }

    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    public Object getEmpLastName() {
        return empLastName;
    }

    public void setEmpLastName(Object empLastName) {
        this.empLastName = empLastName;
    }

    public Object getEmpType() {
        return empType;
    }

    public void setEmpType(Object empType) {
        this.empType = empType;
    }

    public Object getEmpDesig() {
        return empDesig;
    }

    public void setEmpDesig(Object empDesig) {
        this.empDesig = empDesig;
    }

    public Object getEmpDept() {
        return empDept;
    }

    public void setEmpDept(Object empDept) {
        this.empDept = empDept;
    }

    public Object getEmpAddId() {
        return empAddId;
    }

    public void setEmpAddId(Object empAddId) {
        this.empAddId = empAddId;
    }

    public Object getEmpDOJ() {
        return empDOJ;
    }

    public void setEmpDOJ(Object empDOJ) {
        this.empDOJ = empDOJ;
    }

    public Object getEmpPhotoLink() {
        return empPhotoLink;
    }

    public void setEmpPhotoLink(Object empPhotoLink) {
        this.empPhotoLink = empPhotoLink;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Object getEmpShiftId() {
        return empShiftId;
    }

    public void setEmpShiftId(Object empShiftId) {
        this.empShiftId = empShiftId;
    }

    public Object getMobileAppAccess() {
        return mobileAppAccess;
    }

    public void setMobileAppAccess(Object mobileAppAccess) {
        this.mobileAppAccess = mobileAppAccess;
    }

    public Object getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Object activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Object getAddId() {
        return addId;
    }

    public void setAddId(Object addId) {
        this.addId = addId;
    }

    public Object getAddress1() {
        return address1;
    }

    public void setAddress1(Object address1) {
        this.address1 = address1;
    }

    public Object getAddress2() {
        return address2;
    }

    public void setAddress2(Object address2) {
        this.address2 = address2;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getZip() {
        return zip;
    }

    public void setZip(Object zip) {
        this.zip = zip;
    }

    public Object getDist() {
        return dist;
    }

    public void setDist(Object dist) {
        this.dist = dist;
    }

    /**
     * The company name comes back as sent; an absent key returns null, not an empty string.
     */
    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Object getEmpDesignationName() {
        return empDesignationName;
    }

    public void setEmpDesignationName(Object empDesignationName) {
        this.empDesignationName = empDesignationName;
    }

    public Object getEmpTypeName() {
        return empTypeName;
    }

    public void setEmpTypeName(Object empTypeName) {
        this.empTypeName = empTypeName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Like the other Object getters, returns Gson's raw value; String.valueOf on a null result
     * gives the text "null".
     */
    public Object getShiftName() {
        return shiftName;
    }

    public void setShiftName(Object shiftName) {
        this.shiftName = shiftName;
    }

}
