/*
 * Holds one variant's name and prices as strings; only activeStatus can be reassigned after
 * construction.
 */
package com.example.retailapllication.bean

data class VariantModel(

    val name: String,
    val mrp: String,
    val sellPrice: String,
    val wholeSalePrice: String?,
    val offer: String?,
    val specialPrice: String?,
    val amountPerPiece: String?,
    val checkData: String,
    var activeStatus: String?,
    val inwardDtlId: String?
)
