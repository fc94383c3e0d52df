/*
 * Holds one product row for the sales screen as Gson fills it from JSON, and lets that row travel
 * between Android components as a Parcelable. Each property maps one JSON key through
 * @SerializedName and starts null, so a key missing from the JSON leaves its property null instead
 * of giving it a default. The parcel constructor and writeToParcel walk the same fields in the
 * same order, from salesStatus through expiryNotificationDays. The nested variant list goes
 * through the Parcelable contract of SalesScreenMobProdMainProdVarient, and CREATOR is what the
 * framework calls to rebuild rows from a parcel.
 */
package com.example.retailapllication.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives Gson a no-argument way to create the object before it sets
 * properties by reflection. The parcel constructor below delegates to it, so every property is
 * null until a parcel value is assigned.
 */
class SalesScreenMobProdMainRes() : Parcelable {
    @SerializedName("Brand")
    @Expose
    var brand: Int? = null
    @SerializedName("CounterName")
    @Expose
    var counterName: String? = null

    /**
     * Because the element type is Any, Gson fills this list with its own generic types: JSON
     * objects become LinkedTreeMap instances and numbers become Double, so callers must cast each
     * element.
     */
    @SerializedName("ProdQtywisePriceDetails")
    @Expose
    var prodQtywisePriceDetails: List<Any>? = null

    @SerializedName("ProdSubCat")
    @Expose
    var prodSubCat: Int? = null
    /**
     * Typed Any, so it accepts whatever JSON value arrives under this key, whether string, number
     * or object, and Gson chooses the runtime type.
     */
    @SerializedName("PurchaseTaxTypeName")
    @Expose
    var purchaseTaxTypeName: Any? = null
    @SerializedName("SalesTaxTypeName")
    @Expose
    var salesTaxTypeName: Any? = null
    @SerializedName("SalesStatus")
    @Expose
    var salesStatus: String? = null
    @SerializedName("ProdId")
    @Expose
    var prodId: String? = null
    @SerializedName("AppId")
    @Expose
    var appId: Int? = null
    @SerializedName("CompId")
    @Expose
    var compId: Int? = null
    @SerializedName("BranchId")
    @Expose
    var branchId: Int? = null
    @SerializedName("ProdType")
    @Expose
    var prodType: Int? = null
    @SerializedName("UOM")
    @Expose
    var uom: Int? = null
    @SerializedName("ProdCat")
    @Expose
    var prodCat: Int? = null
    @SerializedName("ProdName")
    @Expose
    var prodName: String? = null
    @SerializedName("Size")
    @Expose
    var size: String? = null
    @SerializedName("HSNCode")
    @Expose
    var hSNCode: String? = null
    @SerializedName("PartNumber")
    @Expose
    var partNumber: String? = null
    @SerializedName("Rack")
    @Expose
    var rack: Int? = null
    @SerializedName("OpeningQty")
    @Expose
    var openingQty: Double? = null
    @SerializedName("QtyBasedPrice")
    @Expose
    var qtyBasedPrice: String? = null
    @SerializedName("QRCode")
    @Expose
    var qRCode: String? = null
    @SerializedName("OnePcQR")
    @Expose
    var onePcQR: String? = null
    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String? = null
    @SerializedName("AvailableFrom")
    @Expose
    var availableFrom: String? = null
    @SerializedName("AvailableTo")
    @Expose
    var availableTo: String? = null
    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String? = null
    @SerializedName("TokenAvailable")
    @Expose
    var tokenAvailable: String? = null
    @SerializedName("CancelAvailable")
    @Expose
    var cancelAvailable: String? = null
    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String? = null
    @SerializedName("Row")
    @Expose
    var row: Int? = null
    @SerializedName("TaxId")
    @Expose
    var taxId: String? = null
    @SerializedName("TaxName")
    @Expose
    var taxName: String? = null
    /**
     * A fractional JSON value such as 2.5 cannot go into this Int, and Gson throws during parsing;
     * the same holds for every other Int property here.
     */
    @SerializedName("Cess")
    @Expose
    var cess: Int? = null
    @SerializedName("UniqueId")
    @Expose
    var uniqueId: String? = null
    @SerializedName("CompName")
    @Expose
    var compName: String? = null
    @SerializedName("BrName")
    @Expose
    var brName: String? = null
    @SerializedName("UomName")
    @Expose
    var uomName: String? = null
    @SerializedName("CategoryName")
    @Expose
    var categoryName: String? = null
    @SerializedName("SubCategoryName")
    @Expose
    var subCategoryName: String? = null
    @SerializedName("ProdTypeName")
    @Expose
    var prodTypeName: String? = null
    @SerializedName("InwardDate")
    @Expose
    var inwardDate: String? = null
    @SerializedName("SuppId")
    @Expose
    var suppId: String? = null
    @SerializedName("SuppName")
    @Expose
    var suppName: String? = null
    @SerializedName("Reference")
    @Expose
    var reference: String? = null
    @SerializedName("InwardDtlId")
    @Expose
    var inwardDtlId: String? = null
    @SerializedName("InwardId")
    @Expose
    var inwardId: String? = null
    /**
     * Quantities and prices are Double, so both whole and fractional JSON numbers parse; for
     * example, a JSON 5 is stored as 5.0.
     */
    @SerializedName("AcceptedQty")
    @Expose
    var acceptedQty: Double? = null
    @SerializedName("BalanceQty")
    @Expose
    var balanceQty: Double? = null
    @SerializedName("InwardPrice")
    @Expose
    var inwardPrice: Double? = null
    @SerializedName("IssuedQty")
    @Expose
    var issuedQty: Double? = null
    @SerializedName("MRP")
    @Expose
    var mrp: Double? = null
    @SerializedName("OfferPrice")
    @Expose
    var offerPrice: Double? = null
    @SerializedName("RejectedQty")
    @Expose
    var rejectedQty: Double? = null
    @SerializedName("ReceivedQty")
    @Expose
    var receivedQty: Double? = null
    @SerializedName("SellPrice")
    @Expose
    var sellPrice: Double? = null
    @SerializedName("SpecialPrice")
    @Expose
    var specialPrice: Double? = null
    @SerializedName("WhSalePrice")
    @Expose
    var whSalePrice: Double? = null
    @SerializedName("BatchRef")
    @Expose
    var batchRef: String? = null
    @SerializedName("ModelNumber")
    @Expose
    var modelNumber: String? = null
    @SerializedName("RejectionReason")
    @Expose
    var rejectionReason: String? = null
    @SerializedName("AutoGenerateQr")
    @Expose
    var autoGenerateQr: String? = null
    @SerializedName("AutoGenerateSingleQr")
    @Expose
    var autoGenerateSingleQr: String? = null
    @SerializedName("OnePcsPrice")
    @Expose
    var onePcsPrice: Double? = null
    @SerializedName("NoOfPcs")
    @Expose
    var noOfPcs: Int? = null
    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable: String? = null
    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double? = null
    @SerializedName("SalesTaxType")
    @Expose
    var salesTaxType: Int? = null
    @SerializedName("PurchaseTaxType")
    @Expose
    var purchaseTaxType: Int? = null
    /**
     * The element type is concrete, so Gson builds one SalesScreenMobProdMainProdVarient per JSON
     * entry. This is also the only list the parcel carries.
     */
    @SerializedName("ProdVariantPriceDetails")
    @Expose
    var prodVariantPriceDetails: List<SalesScreenMobProdMainProdVarient>? = null
    @SerializedName("SerialNumber")
    @Expose
    var serialNumber: String? = null
    @SerializedName("IMEI2")
    @Expose
    var imei2: String? = null
    @SerializedName("IMEI1")
    @Expose
    var imei1: String? = null
    @SerializedName("MacId")
    @Expose
    var macId: String? = null
    @SerializedName("BrandName")
    @Expose
    var brandName: String? = null
    @SerializedName("ProdVariantName")
    @Expose
    var prodVariantName: String? = null

    @SerializedName("DiscountLimitType")
    @Expose
    var discountLimitType: String? = null
    @SerializedName("DiscountLimit")
    @Expose
    var discountLimit: Double? = null
    @SerializedName("ExpiryNotificationDays")
    @Expose
    var expiryNotificationDays: Double? = null

    /**
     * Rebuilds a row from a parcel written by writeToParcel. Each read must line up with the
     * matching write in both position and kind: readString pairs with writeString, and readValue
     * pairs with writeValue. Swapping two lines, or adding a property to only one side, shifts
     * every later read, so values land in the wrong properties or a cast yields null.
     */
    constructor(parcel: Parcel) : this() {
        salesStatus = parcel.readString()
        prodId = parcel.readString()
        // readValue returns the boxed object that writeValue stored, or null when null was
        // written, so null survives the round trip. The as? cast turns any unexpected type into
        // null instead of throwing.
        appId = parcel.readValue(Int::class.java.classLoader) as? Int
        compId = parcel.readValue(Int::class.java.classLoader) as? Int
        branchId = parcel.readValue(Int::class.java.classLoader) as? Int
        prodType = parcel.readValue(Int::class.java.classLoader) as? Int
        uom = parcel.readValue(Int::class.java.classLoader) as? Int
        prodCat = parcel.readValue(Int::class.java.classLoader) as? Int
        prodName = parcel.readString()
        size = parcel.readString()
        hSNCode = parcel.readString()
        partNumber = parcel.readString()
        rack = parcel.readValue(Int::class.java.classLoader) as? Int
        // Doubles use the same tagged pairing. For example, openingQty 12.5 is written as a double
        // tag plus its value and read back as 12.5, while null is written as the null tag alone.
        openingQty = parcel.readValue(Double::class.java.classLoader) as? Double
        qtyBasedPrice = parcel.readString()
        qRCode = parcel.readString()
        onePcQR = parcel.readString()
        prodLogo = parcel.readString()
        availableFrom = parcel.readString()
        availableTo = parcel.readString()
        stockAvailable = parcel.readString()
        tokenAvailable = parcel.readString()
        cancelAvailable = parcel.readString()
        activeStatus = parcel.readString()
        row = parcel.readValue(Int::class.java.classLoader) as? Int
        taxId = parcel.readString()
        taxName = parcel.readString()
        cess = parcel.readValue(Int::class.java.classLoader) as? Int
        uniqueId = parcel.readString()
        compName = parcel.readString()
        brName = parcel.readString()
        uomName = parcel.readString()
        categoryName = parcel.readString()
        subCategoryName = parcel.readString()
        prodTypeName = parcel.readString()
        inwardDate = parcel.readString()
        suppId = parcel.readString()
        suppName = parcel.readString()
        reference = parcel.readString()
        inwardDtlId = parcel.readString()
        inwardId = parcel.readString()
        acceptedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        balanceQty = parcel.readValue(Double::class.java.classLoader) as? Double
        inwardPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        issuedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        mrp = parcel.readValue(Double::class.java.classLoader) as? Double
        offerPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        rejectedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        receivedQty = parcel.readValue(Double::class.java.classLoader) as? Double
        sellPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        specialPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        whSalePrice = parcel.readValue(Double::class.java.classLoader) as? Double
        batchRef = parcel.readString()
        modelNumber = parcel.readString()
        rejectionReason = parcel.readString()
        autoGenerateQr = parcel.readString()
        autoGenerateSingleQr = parcel.readString()
        onePcsPrice = parcel.readValue(Double::class.java.classLoader) as? Double
        noOfPcs = parcel.readValue(Int::class.java.classLoader) as? Int
        onePcsAvailable = parcel.readString()
        taxPercentage = parcel.readValue(Double::class.java.classLoader) as? Double
        salesTaxType = parcel.readValue(Int::class.java.classLoader) as? Int
        purchaseTaxType = parcel.readValue(Int::class.java.classLoader) as? Int
        // createTypedArrayList calls the element type's CREATOR once per entry. A null list
        // written by writeTypedList comes back as null, and an empty list comes back as an empty
        // ArrayList.
        prodVariantPriceDetails = parcel.createTypedArrayList(SalesScreenMobProdMainProdVarient)
        serialNumber = parcel.readString()
        imei2 = parcel.readString()
        imei1 = parcel.readString()
        macId = parcel.readString()
        brandName = parcel.readString()
        prodVariantName = parcel.readString()
        discountLimitType = parcel.readString()
        discountLimit = parcel.readValue(Double::class.java.classLoader) as? Double
        expiryNotificationDays = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    /**
     * Writes the fields in exactly the order the parcel constructor reads them. Strings use
     * writeString, which accepts null. Nullable numbers use writeValue, which stores a type tag
     * before the value so readValue can restore both the type and null. The flags argument is not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(salesStatus)
        parcel.writeString(prodId)
        parcel.writeValue(appId)
        parcel.writeValue(compId)
        parcel.writeValue(branchId)
        parcel.writeValue(prodType)
        parcel.writeValue(uom)
        parcel.writeValue(prodCat)
        parcel.writeString(prodName)
        parcel.writeString(size)
        parcel.writeString(hSNCode)
        parcel.writeString(partNumber)
        parcel.writeValue(rack)
        parcel.writeValue(openingQty)
        parcel.writeString(qtyBasedPrice)
        parcel.writeString(qRCode)
        parcel.writeString(onePcQR)
        parcel.writeString(prodLogo)
        parcel.writeString(availableFrom)
        parcel.writeString(availableTo)
        parcel.writeString(stockAvailable)
        parcel.writeString(tokenAvailable)
        parcel.writeString(cancelAvailable)
        parcel.writeString(activeStatus)
        // Row, like the other Int properties, goes through writeValue rather than writeInt, so a
        // null row is kept as null instead of needing a placeholder number.
        parcel.writeValue(row)
        parcel.writeString(taxId)
        parcel.writeString(taxName)
        parcel.writeValue(cess)
        parcel.writeString(uniqueId)
        parcel.writeString(compName)
        parcel.writeString(brName)
        parcel.writeString(uomName)
        parcel.writeString(categoryName)
        parcel.writeString(subCategoryName)
        parcel.writeString(prodTypeName)
        parcel.writeString(inwardDate)
        parcel.writeString(suppId)
        parcel.writeString(suppName)
        parcel.writeString(reference)
        parcel.writeString(inwardDtlId)
        parcel.writeString(inwardId)
        // The eleven quantity and price Doubles are written as one block here and read as one
        // block in the same order in the constructor.
        parcel.writeValue(acceptedQty)
        parcel.writeValue(balanceQty)
        parcel.writeValue(inwardPrice)
        parcel.writeValue(issuedQty)
        parcel.writeValue(mrp)
        parcel.writeValue(offerPrice)
        parcel.writeValue(rejectedQty)
        parcel.writeValue(receivedQty)
        parcel.writeValue(sellPrice)
        parcel.writeValue(specialPrice)
        parcel.writeValue(whSalePrice)
        parcel.writeString(batchRef)
        parcel.writeString(modelNumber)
        parcel.writeString(rejectionReason)
        parcel.writeString(autoGenerateQr)
        parcel.writeString(autoGenerateSingleQr)
        parcel.writeValue(onePcsPrice)
        parcel.writeValue(noOfPcs)
        parcel.writeString(onePcsAvailable)
        parcel.writeValue(taxPercentage)
        parcel.writeValue(salesTaxType)
        parcel.writeValue(purchaseTaxType)
        // writeTypedList writes the element count, or -1 for a null list, and then each element
        // through that element's own writeToParcel.
        parcel.writeTypedList(prodVariantPriceDetails)
        parcel.writeString(serialNumber)
        parcel.writeString(imei2)
        parcel.writeString(imei1)
        parcel.writeString(macId)
        parcel.writeString(brandName)
        parcel.writeString(prodVariantName)
        parcel.writeString(discountLimitType)
        parcel.writeValue(discountLimit)
        // This is the last write. A new property added to the parcel must go in the same position
        // on both sides, for example after this line and after the last read in the constructor.
        parcel.writeValue(expiryNotificationDays)
    }

    /**
     * Returning zero declares no special contents, such as file descriptors, among the written
     * values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up to unparcel this class, for example when a row is read back from an Intent extra or
     * a Bundle.
     */
    companion object CREATOR : Parcelable.Creator<SalesScreenMobProdMainRes> {
        /**
         * Hands the parcel to the secondary constructor, which consumes the values in write order,
         * starting at the parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel): SalesScreenMobProdMainRes {
            return SalesScreenMobProdMainRes(parcel)
        }

        /**
         * The framework uses this to allocate storage when unparceling arrays of rows. Every slot
         * starts null and is filled afterwards, hence the nullable element type.
         */
        override fun newArray(size: Int): Array<SalesScreenMobProdMainRes?> {
            return arrayOfNulls(size)
        }
    }

}
