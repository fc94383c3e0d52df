/*
 * Holds one product entry that Gson fills from the ProductDetail array of a buy-X offer response.
 * It also holds values the app sets itself through three constructors. JSON-mapped properties
 * carry SerializedName keys. The rest (offer quantities, dates, cart display values) are plain
 * properties written by the constructors or by later assignment. Nothing links the two groups, so
 * a value set by a constructor is never copied into a JSON-mapped property with a similar name.
 */
package com.example.retailapllication.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyXProductDetail {

    /**
     * Typed Any? because the JSON shape of this value is not fixed. Gson stores whatever it reads
     * (string, number, map or list), so callers must check the runtime type before use. The same
     * holds for the other Any? properties below.
     */
    @SerializedName("Brand")
    @Expose
    var brand: Any?= null

    @SerializedName("ProdId")
    @Expose
    var prodId: String?= null

    @SerializedName("ProdName")
    @Expose
    var prodName: String?= null
    /**
     * These offer properties have no SerializedName, so under default Gson settings they map to
     * JSON keys spelled exactly like the property. If Gson is built to require Expose, they are
     * skipped in both directions.
     */
    var minqty:Int?=null
    var freeqty:Int?=null
    var startdate:String?=null
    var enddate:String?=null
    /**
     * Separate from activeStatus further down: the constructors write this one, while Gson fills
     * activeStatus from ActiveStatus.
     */
    var activestatus:String?=null
    var xyprodId:String?=null
    var xyprodname:String?=null
    /**
     * No constructor sets xySize or xyUomname; they stay null until assigned directly.
     */
    var xySize:Int?=null
    var xyUomname:String?=null

    /**
     * Offer constructor: sets the product and offer fields only. It leaves xyprodname and every
     * JSON-mapped property except prodId and prodName null.
     */
    constructor(

        prodId: String,
        prodName: String,

        minqty: Int,
        freeqty: Int,
        startdate: String,
        enddate: String,
        activestatus: String,
        xyprodId: String,
    ) {

        this.prodId = prodId
        this.prodName = prodName

        this.minqty = minqty
        this.freeqty = freeqty
        this.startdate = startdate
        this.enddate = enddate
        this.activestatus = activestatus
        this.xyprodId = xyprodId

    }

    /**
     * Same as the constructor above, but it also records xyprodname.
     */
    constructor(

        prodId: String,
        prodName: String,

        minqty: Int,
        freeqty: Int,
        startdate: String,
        enddate: String,
        activestatus: String,
        xyprodId: String,
        xyprodname: String,
    ) {

        this.prodId = prodId
        this.prodName = prodName

        this.minqty = minqty
        this.freeqty = freeqty
        this.startdate = startdate
        this.enddate = enddate
        this.activestatus = activestatus
        this.xyprodId = xyprodId
        this.xyprodname = xyprodname

    }

    @SerializedName("ActiveStatus")
    @Expose
    var activeStatus: String?= null

    @SerializedName("AvailableFrom")
    @Expose
    var availableFrom: Any?= null

    @SerializedName("AvailableTo")
    @Expose
    var availableTo: Any?= null

    @SerializedName("BrandName")
    @Expose
    var brandName: Any?= null

    @SerializedName("Cess")
    @Expose
    var cess: Int?= null

    @SerializedName("HSNCode")
    @Expose
    var hSNCode: String?= null

    @SerializedName("OpeningQty")
    @Expose
    var openingQty: Double?= null

    @SerializedName("OverAllPcs")
    @Expose
    var overAllPcs: Any?= null

    @SerializedName("PartNumber")
    @Expose
    var partNumber: String?= null

    @SerializedName("ProdLogo")
    @Expose
    var prodLogo: String?= null

    @SerializedName("ProdQtywisePriceList")
    @Expose
    var prodQtywisePriceList: List<Any>?= null

    /**
     * Gson builds each element as a BuyXProdVariantDetail from the declared element type.
     */
    @SerializedName("ProdVariantDetails")
    @Expose
    var prodVariantDetails: List<BuyXProdVariantDetail>?= null

    @SerializedName("QRCode")
    @Expose
    var qRCode: String?= null

    @SerializedName("QtyBasedPrice")
    @Expose
    var qtyBasedPrice: String?= null

    @SerializedName("Rack")
    @Expose
    var rack: Int?= null

    @SerializedName("Size")
    @Expose
    var size: Int?= null

    @SerializedName("StockAvailable")
    @Expose
    var stockAvailable: String?= null

    @SerializedName("TaxId")
    @Expose
    var taxId: String?= null

    @SerializedName("TaxIdName")
    @Expose
    var taxIdName: String?= null

    @SerializedName("TaxName")
    @Expose
    var taxName: Int?= null

    @SerializedName("TaxPercentage")
    @Expose
    var taxPercentage: Double?= null

    @SerializedName("UniqueId")
    @Expose
    var uniqueId: String?= null

    @SerializedName("UomName")
    @Expose
    var uomName: String?= null

    /**
     * App-side properties without JSON keys, written by the last constructor.
     */
    var concatprodName: String?= null

    var defaultQty: String?= null

    /**
     * Distinct from qRCode, which Gson fills from the QRCode key.
     */
    var qrCode: String?= null

    var selectedPrVarientName: String?= null

    @SerializedName("OnePcsAvailable")
    @Expose
    var onePcsAvailable:String?= null

    var stockavailablenew:String?= null

    var checkVarient:String?= null

    var overallQty:Int?= null

    /**
     * Cart/display constructor; every argument may be null. onepieceavailable lands in the
     * JSON-mapped onePcsAvailable, while stockavailable goes to stockavailablenew, not
     * stockAvailable.
     */
    constructor(
        prodId: String? ,
        prodName: String?,
        concatprodName: String?,
        defaultQty: String?,
        qrCode: String?,
        selectedPrVarientName: String?,
        onepieceavailable: String?,
        stockavailable: String?,
        checkVarient: String?,
        overallQty: Int?,
    ) {

        this.prodId = prodId
        this.prodName = prodName
        this.concatprodName = concatprodName
        this.defaultQty = defaultQty
        this.qrCode = qrCode
        this.selectedPrVarientName = selectedPrVarientName
        this.onePcsAvailable = onepieceavailable
        this.stockavailablenew = stockavailable
        this.checkVarient = checkVarient
        this.overallQty = overallQty


    }

}
