/*
 * Sends one TCP token reprint per product group to the connectedIp and connectedPort of
 * SalesScreenMobile, in list order, passing the full reprint data with each group; an empty list
 * prints nothing.
 */
package com.example.retailapllication.masters.sales_screen_mobile

import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.bean.RePrintProductDetail
import com.example.retailapllication.utils.Commonmethods

 suspend fun SalesScreenMobile.printTcpTokenReprints(
    groupedProductDetails: List<List<RePrintProductDetail?>>,
    reprintData: List<RePrintMainRes?>
) {
    for (product in groupedProductDetails) {
        Commonmethods.printTCPTokenReprint(
            this@printTcpTokenReprints,
            connectedIp,
            connectedPort,
            product,
            reprintData
        )
    }
}
