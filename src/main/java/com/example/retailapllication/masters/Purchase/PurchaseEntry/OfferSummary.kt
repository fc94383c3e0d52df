/*
 * Holds one purchase line's quantities, prices and identifiers as read-only values, with no
 * behaviour of its own.
 */
package com.example.retailapllication.masters.Purchase.PurchaseEntry

/**
 * Prices and counts are whole Ints while quantity stays a String, and ProductIdentifierDtls keeps
 * each identifier entry as a map from string keys to string values.
 */
class OfferSummary ( val quantity :String,
                     val product : String,
                     val uom : String,
                     val MRP : Int,
                     val InwardPrice :Int,
                     val retailprice : Int,
                     val WhSalePrice :Int,
                     val OfferPrice : Int,
                     val SpecialPrice : Int,
                     val RejectedQty : Int,
                     val AcceptedQty : Int,
                     val NumberofPieceinside : Int,
                     val AmountPerPiece : Int,
                     val ProdId : String,
                     val ProductIdentifierDtls : List<Map<String, String>>,
                     val TaxId : String
)
