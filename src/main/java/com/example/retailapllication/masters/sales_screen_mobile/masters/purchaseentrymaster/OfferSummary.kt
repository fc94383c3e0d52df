/*
 * Holds one product's price, stock, tax and purchase-quantity values as a plain record; only
 * ProdId, MRP and SellPrice are fixed once built.
 */
package com.example.retailapllication.masters.sales_screen_mobile.masters.purchaseentrymaster

/**
 * There are no methods, so no field is derived from another, and values such as TaxAmt and
 * PurcDisc stay strings for callers to parse.
 */
class OfferSummary (
    val ProdId: String,
    val MRP: Int,
    val SellPrice: Int,
    var StockAvailable: String,
    var OnePcsAvailable: String,
    var NumberofPieceinside:Int,
    var AmountPerPiece:String,
    var TaxId:String,
    var TaxPercentage:Double,
    var BalanceQty:Double,
    var InwardPrice:Double,
    var PurcDisc:String,
    var Amount:Int,
    var WhSalePrice:Double,
    var ReceivedQty:Double,
    var AcceptedQty:Double,
    var RejectedQty:Double,
    var OfferPrice:Double,
    var SpecialPrice:Double,
    var ProdVariantName:String,
    var TaxAmt:String,
    var TaxType:Int,
    var OnePcsPrice:Double,
    var NoOfPcs:Int,
       ) {

}
