/*
 * Carries one product card as Gson maps it to and from JSON: ids for app, company, branch, type
 * and categories, name and brand, an overall quantity and piece count, an order quantity, a
 * counter name and a list of ProductDetail entries. Fields with @SerializedName and @Expose match
 * payload keys. ReferenceImage, dummyproductlogo, refmessage and totalamount carry no annotations
 * and hold values that callers set. Identity rests on prodId alone through equals and hashCode, so
 * hash-based collections of these cards merge entries that share a product id.
 */
package com.example.retailapllication.bean.new_api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductNewCardRes {

    @SerializedName("AppId")
    @Expose
    private Integer appId;
    @SerializedName("CompId")
    @Expose
    private Integer compId;
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;
    @SerializedName("ProdType")
    @Expose
    private Integer prodType;
    @SerializedName("ProdCat")
    @Expose
    private Integer prodCat;
    @SerializedName("ProdSubCat")
    @Expose
    private Integer prodSubCat;
    @SerializedName("ProdId")
    @Expose
    private String prodId;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("BrandName")
    @Expose
    private String brandName;

    @SerializedName("Type")
    @Expose
    private String type;
    /**
     * Boxed Double, so it is null when the key is absent; unboxing it in arithmetic without a
     * check throws NullPointerException.
     */
    @SerializedName("OverAllQty")
    @Expose
    private Double overAllQty;
    @SerializedName("ProductDetail")
    @Expose
    private List<ProductDetail> productDetail;
    @SerializedName("OverAllPcs")
    @Expose
    private Integer overAllPcs;

    @SerializedName("OverAllExpStatus")
    @Expose
    private String overAllExpStatus;
    public Double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(Double orderQty) {
        this.orderQty = orderQty;
    }
    /**
     * Also a boxed Double with the same null rule; the constructors never set it, so only the
     * payload or setOrderQty gives it a value.
     */
    @SerializedName("OrderQty")
    @Expose
    private Double orderQty;

    public String getCounterName() {
        return counterName;
    }

    public void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    @SerializedName("CounterName")
    @Expose
    private String counterName;

    public String getOverAllExpStatus() {

        return overAllExpStatus;
    }

    public void setOverAllExpStatus(String overAllExpStatus) {
        this.overAllExpStatus = overAllExpStatus;
    }

    @SerializedName("OnePcsAvailable")
    @Expose
    private String onePcsAvailable;

    private String ReferenceImage;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    @SerializedName("ProdCatName")
    @Expose
    private Object prodCatName;

    public Object getProdCatName() {
        return prodCatName;
    }

    public void setProdCatName(Object prodCatName) {
        this.prodCatName = prodCatName;
    }

    public Integer getOverAllPcs() {
        return overAllPcs;
    }

    public void setOverAllPcs(Integer overAllPcs) {
        this.overAllPcs = overAllPcs;
    }

    public String getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public void setOnePcsAvailable(String onePcsAvailable) {
        this.onePcsAvailable = onePcsAvailable;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getProdType() {
        return prodType;
    }

    public void setProdType(Integer prodType) {
        this.prodType = prodType;
    }

    public Integer getProdCat() {
        return prodCat;
    }

    public void setProdCat(Integer prodCat) {
        this.prodCat = prodCat;
    }

    public Integer getProdSubCat() {
        return prodSubCat;
    }

    public void setProdSubCat(Integer prodSubCat) {
        this.prodSubCat = prodSubCat;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getOverAllQty() {
        return overAllQty;
    }

    public void setOverAllQty(Double overAllQty) {
        this.overAllQty = overAllQty;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setTotalamount(Integer totalamount) {
        this.totalamount = totalamount;
    }

    public Integer getTotalamount() {
        return totalamount;
    }

    /**
     * Public, so it can be changed directly as well as through its accessors; it has no
     * annotations and so follows the same Gson rule as ReferenceImage.
     */
    public Integer totalamount;

    /**
     * Sets only these three fields, and every other field starts null. Gson can build instances
     * without calling a constructor, so a deserialized card gets its values from the payload.
     */
    public ProductNewCardRes(String prodName, Double overAllQty, List<ProductDetail> productDetail) {
        this.prodName = prodName;
        this.overAllQty = overAllQty;
        this.productDetail = productDetail;
    }

    private String dummyproductlogo;


    /**
     * Sets the same three fields plus the logo. The overloads differ only in where the extra
     * String goes: first here, last in the counterName form.
     */
    public ProductNewCardRes(String dummyproductlogo,String prodName, Double overAllQty, List<ProductDetail> productDetail) {
        this.prodName = prodName;
        this.overAllQty = overAllQty;
        this.productDetail = productDetail;
        this.dummyproductlogo = dummyproductlogo;
    }

    /**
     * Like the three-argument form, but also records the counter name.
     */
    public ProductNewCardRes(String prodName, Double overAllQty, List<ProductDetail> productDetail, String counterName) {
        this.prodName = prodName;
        this.overAllQty = overAllQty;
        this.productDetail = productDetail;
        this.counterName = counterName;
    }

    public String getRefmessage() {
        return refmessage;
    }

    public void setRefmessage(String refmessage) {
        this.refmessage = refmessage;
    }

    private String refmessage;

    public String getDummyproductlogo() {
        return dummyproductlogo;
    }

    public void setDummyproductlogo(String dummyproductlogo) {
        this.dummyproductlogo = dummyproductlogo;
    }

    public String getReferenceImage() {
        return ReferenceImage;
    }

    public void setReferenceImage(String referenceImage) {
        ReferenceImage = referenceImage;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<ProductDetail> getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(List<ProductDetail> productDetail) {
        this.productDetail = productDetail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a ProductNewCardRes,
        // even with the same prodId.
        if (o == null || getClass() != o.getClass()) return false;
        ProductNewCardRes that = (ProductNewCardRes) o;
        // Equal only when this card's prodId is non-null and equals the other's. For example, two
        // cards with prodId "P7" but different names or quantities are equal, while two distinct
        // cards with null prodId are not; a card with a null id equals only itself.
        return !(getProdId() == null || !getProdId().equals(that.getProdId()));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal cards share a non-null prodId and so the same hash. A null
        // prodId hashes to 0, which is allowed because such a card only equals itself.
        return (getProdId() != null ? getProdId().hashCode() : 0);
    }

    /**
     * ImageUrl, Description and Countries are plain strings taken from the payload as they are; no
     * constructor sets them.
     */
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Countries")
    @Expose
    private String countries;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }
}
