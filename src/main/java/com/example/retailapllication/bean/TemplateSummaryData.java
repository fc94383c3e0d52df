/*
 * Carries data for several unrelated uses in one type, and each constructor fills only its own
 * group of fields. The groups include a product id and detail pair, a product name with its detail
 * list and count, a card product with a quantity, an update flag with a remaining quantity, and an
 * extra-charge row with price, quantity and tax. Fields a constructor does not touch keep their
 * Java defaults: null for the boxed and String fields, and false or 0.0 for the primitives. The
 * setters let callers fill the rest later.
 */
package com.example.retailapllication.bean;

import com.example.retailapllication.bean.new_api.ProductDetail;
import com.example.retailapllication.bean.new_api.ProductNewCardRes;

import java.util.List;

public class TemplateSummaryData {

    /**
     * Fills only the two fields that toString prints.
     */
    public TemplateSummaryData(String prodDetail, String prodId) {
        this.prodDetail = prodDetail;
        this.prodId = prodId;
    }

    /**
     * The int count is boxed into the Integer field, so objects made here return a non-null
     * getCount.
     */
    public TemplateSummaryData(String prodName, List<ProductDetail> productDetail, String brandName, String onePcsAvailable, int count) {
        this.prodName = prodName;
        this.brandName = brandName;
        this.productDetail = productDetail;
        this.onePcsAvailable = onePcsAvailable;
        this.count = count;
    }
    /**
     * Same as the five-argument form, except the last argument is also stored as flowCheck.
     */
    public TemplateSummaryData(String prodName, List<ProductDetail> productDetail, String brandName, String onePcsAvailable, int count,String dinein) {
        this.prodName = prodName;
        this.brandName = brandName;
        this.productDetail = productDetail;
        this.onePcsAvailable = onePcsAvailable;
        this.count = count;
        this.flowCheck = dinein;
    }

    /**
     * This constructor and the next take the same four values in a different order, and the
     * position of the boolean picks the overload. Neither sets brandName or count, so getCount
     * returns null for these objects.
     */
    public TemplateSummaryData(String prodName, List<ProductDetail> productDetail,  String onePcsAvailable,boolean checkbox) {
        this.prodName = prodName;
        this.productDetail = productDetail;
        this.onePcsAvailable = onePcsAvailable;
        this.checkbox = checkbox;
    }


    public TemplateSummaryData(boolean checkbox, String prodName, List<ProductDetail> productDetail, String onePcsAvailable) {
        this.prodName = prodName;
        this.productDetail = productDetail;
        this.checkbox = checkbox;
        this.onePcsAvailable = onePcsAvailable;
    }

    /**
     * Sets only product and quantity; the name and detail fields stay null.
     */
    public TemplateSummaryData(ProductNewCardRes product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }

    /**
     * Writes the two public fields, which have no getters or setters and are read directly.
     */
    public TemplateSummaryData(boolean isUpdated, double remainingQuantity) {
        this.isUpdated = isUpdated;
        this.remainingQuantity = remainingQuantity;
    }

    /**
     * No constructor sets value; only setValue does, so it is null until then.
     */
    private Integer value;
    private String prodDetail;
    private String prodId;
    private ProductNewCardRes product;
    /**
     * TakeDine keeps its capital letter; only the seven-argument constructor and setTakeDine set
     * it.
     */
    private String prodName, onePcsAvailable, second, TakeDine, brandName,flowCheck;
    private List<ProductDetail> productDetail;
    private Integer count, quantity;
    private boolean checkbox;

    /*extracharge*/
    private String uniqueId, extraChargeType, activeStatus, taxId, taxIdName, selectedextracharge;
    /**
     * These are Integers, so the extra-charge amounts and the tax percentage can hold only whole
     * numbers.
     */
    private Integer totalAmt, price, qty, taxPercentage;
    private boolean isChecked;
    public boolean isUpdated;
    public double remainingQuantity;


    /**
     * The ten-argument form sets totalAmt and isChecked but leaves selectedextracharge null.
     */
    public TemplateSummaryData(String uniqueId, String extraChargeType, String activeStatus, Integer price, Integer qty, String taxId, String taxIdName, Integer taxPercentage, Integer totalAmt, boolean isChecked) {
        this.uniqueId = uniqueId;
        this.extraChargeType = extraChargeType;
        this.activeStatus = activeStatus;
        this.price = price;
        this.qty = qty;
        this.taxId = taxId;
        this.taxIdName = taxIdName;
        this.taxPercentage = taxPercentage;
        this.totalAmt = totalAmt;
        this.isChecked = isChecked;
    }

    /**
     * Unlike the form above, this one stores selectedextracharge and leaves totalAmt null and
     * isChecked false. For example, an object built here with price 50 and qty 2 still returns
     * null from getTotalAmt, since nothing multiplies the two.
     */
    public TemplateSummaryData(String uniqueId, String extraChargeType, String activeStatus, Integer price, Integer qty, String taxId, String taxIdName, Integer taxPercentage, String selectedextracharge) {
        this.uniqueId = uniqueId;
        this.extraChargeType = extraChargeType;
        this.activeStatus = activeStatus;
        this.price = price;
        this.qty = qty;
        this.taxId = taxId;
        this.taxIdName = taxIdName;
        this.taxPercentage = taxPercentage;
        this.selectedextracharge = selectedextracharge;
    }

    /**
     * The only constructor that sets second and TakeDine; count is boxed from the int argument.
     */
    public TemplateSummaryData(String prodName, List<ProductDetail> productDetail, String brandName, String onePcsAvailable, String second, int count, String TakeDine) {
        this.prodName = prodName;
        this.productDetail = productDetail;
        this.brandName = brandName;
        this.onePcsAvailable = onePcsAvailable;
        this.second = second;
        this.count = count;
        this.TakeDine = TakeDine;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Integer getTaxPercentage() {
        return taxPercentage;
    }

    public void setTaxPercentage(Integer taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getExtraChargeType() {
        return extraChargeType;
    }

    public void setExtraChargeType(String extraChargeType) {
        this.extraChargeType = extraChargeType;
    }

    public String getSelectedextracharge() {
        return selectedextracharge;
    }

    public void setSelectedextracharge(String selectedextracharge) {
        this.selectedextracharge = selectedextracharge;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the plain assignment reaches the field without this.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }


    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTaxIdName() {
        return taxIdName;
    }

    public void setTaxIdName(String taxIdName) {
        this.taxIdName = taxIdName;
    }

    public Integer getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Integer totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getProdDetail() {
        return prodDetail;
    }

    public void setProdDetail(String prodDetail) {
        this.prodDetail = prodDetail;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public ProductNewCardRes getProduct() {
        return product;
    }

    public void setProduct(ProductNewCardRes product) {
        this.product = product;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getOnePcsAvailable() {
        return onePcsAvailable;
    }

    public void setOnePcsAvailable(String onePcsAvailable) {
        this.onePcsAvailable = onePcsAvailable;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getTakeDine() {
        return TakeDine;
    }

    /**
     * As in setChecked, the parameter takeDine differs from the field TakeDine only by case, so no
     * this is needed.
     */
    public void setTakeDine(String takeDine) {
        TakeDine = takeDine;
    }

    public String getBrandName() {
        return brandName;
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

    /**
     * Returns an Integer that is null for objects from constructors that skip count, such as the
     * four-argument ones; assigning it to an int then throws NullPointerException.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFlowCheck(String flowCheck) {
        this.flowCheck = flowCheck;
    }

    public String getFlowCheck() {
        return flowCheck;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    /**
     * Non-null only after the ProductNewCardRes constructor or setQuantity has run.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Prints only prodDetail and prodId under the label ExtraDetails. For example, new
     * TemplateSummaryData("Red", "7") gives ExtraDetails{prodDetail='Red', prodId='7'}, and an
     * object from any other constructor shows both as 'null' unless they are set later.
     */
    @Override
    public String toString() {
        return "ExtraDetails{" +
                "prodDetail='" + prodDetail + '\'' +
                ", prodId='" + prodId + '\'' +
                '}';
    }
}
