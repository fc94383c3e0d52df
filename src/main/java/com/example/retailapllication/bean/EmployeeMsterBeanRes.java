package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmployeeMsterBeanRes {

    @SerializedName("ActiveStatus")
    @Expose
    private String activeStatus;

    @SerializedName("AddId")
    @Expose
    private String addId;

    @SerializedName("Address1")
    @Expose
    private String address1;

    @SerializedName("Address2")
    @Expose
    private String address2;

    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("BrName")
    @Expose
    private String brName;

    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("CompId")
    @Expose
    private Integer compId;

    @SerializedName("CompName")
    @Expose
    private String compName;

    @SerializedName("Dist")
    @Expose
    private String dist;

    @SerializedName("EmpCode")
    @Expose
    private Integer empCode;

    @SerializedName("EmpDept")
    @Expose
    private Integer empDept;

    @SerializedName("EmpDesig")
    @Expose
    private Integer empDesig;

    @SerializedName("EmpDesignationName")
    @Expose
    private String empDesignationName;

    @SerializedName("EmpDOJ")
    @Expose
    private String empDOJ;

    @SerializedName("EmpFirstName")
    @Expose
    private String empFirstName;

    @SerializedName("EmpLastName")
    @Expose
    private String empLastName;

    @SerializedName("EmpPhotoLink")
    @Expose
    private String empPhotoLink;

    @SerializedName("EmpShiftId")
    @Expose
    private String empShiftId;

    @SerializedName("EmpType")
    @Expose
    private Integer empType;

    @SerializedName("EmpTypeName")
    @Expose
    private String empTypeName;

    @SerializedName("Latitude")
    @Expose
    private Double latitude;

    @SerializedName("Longitude")
    @Expose
    private Double longitude;

    @SerializedName("MobileAppAccess")
    @Expose
    private String mobileAppAccess;

    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("RoleId")
    @Expose
    private Integer roleId;

    @SerializedName("ShiftName")
    @Expose
    private String shiftName;

    @SerializedName("State")
    @Expose
    private String state;

    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("Zip")
    @Expose
    private Integer zip;

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public Integer getEmpCode() {
        return empCode;
    }

    public void setEmpCode(Integer empCode) {
        this.empCode = empCode;
    }

    public Integer getEmpDept() {
        return empDept;
    }

    public void setEmpDept(Integer empDept) {
        this.empDept = empDept;
    }

    public Integer getEmpDesig() {
        return empDesig;
    }

    public void setEmpDesig(Integer empDesig) {
        this.empDesig = empDesig;
    }

    public String getEmpDesignationName() {
        return empDesignationName;
    }

    public void setEmpDesignationName(String empDesignationName) {
        this.empDesignationName = empDesignationName;
    }

    public String getEmpDOJ() {
        return empDOJ;
    }

    public void setEmpDOJ(String empDOJ) {
        this.empDOJ = empDOJ;
    }

    public String getEmpFirstName() {
        return empFirstName;
    }

    public void setEmpFirstName(String empFirstName) {
        this.empFirstName = empFirstName;
    }

    public String getEmpLastName() {
        return empLastName;
    }

    public void setEmpLastName(String empLastName) {
        this.empLastName = empLastName;
    }

    public String getEmpPhotoLink() {
        return empPhotoLink;
    }

    public void setEmpPhotoLink(String empPhotoLink) {
        this.empPhotoLink = empPhotoLink;
    }

    public String getEmpShiftId() {
        return empShiftId;
    }

    public void setEmpShiftId(String empShiftId) {
        this.empShiftId = empShiftId;
    }

    public Integer getEmpType() {
        return empType;
    }

    public void setEmpType(Integer empType) {
        this.empType = empType;
    }

    public String getEmpTypeName() {
        return empTypeName;
    }

    public void setEmpTypeName(String empTypeName) {
        this.empTypeName = empTypeName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMobileAppAccess() {
        return mobileAppAccess;
    }

    public void setMobileAppAccess(String mobileAppAccess) {
        this.mobileAppAccess = mobileAppAccess;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getZip() {
        return zip;
    }

    public void setZip(Integer zip) {
        this.zip = zip;
    }
}
