/*
 * Holds one product row's name, unit, prices, quantities, ids and a list of string maps; most
 * fields are var so callers can edit them in place.
 */
package com.example.retailapllication.bean

class selectprodnamelistadater (
    val prodname: String,
    val produom:String,
     var prodmrp:Double,
     val taxId:String,
     var prodwhSalePrice:Double,
     var prodofferprice:Double,
     var prodspecialprice: Double,
     val prodreceivedqty: Double,
     var prodrejectedqty:Double,
     var prodacceptqty:Double,
     var  prodnoofpie: Int,
     var prodamtperpic: Double,
     var prodretailprice: Int,
     var prodinwardPrice: Int,
     var quantity: String,
     var prodId: String,
     var imeiListGbl: MutableList<Map<String, String>>,
     var inwardDtlId: String

) {
    /**
     * Not a constructor parameter; stays empty until a caller assigns it.
     */
    var totamount: String = ""
}
