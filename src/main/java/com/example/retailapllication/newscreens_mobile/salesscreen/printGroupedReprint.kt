/*
 * Sends one TCP token reprint for each group of product details, using the screen's connected IP
 * and port and the shared reprint data; an empty group list sends nothing.
 */
package com.example.retailapllication.newscreens_mobile.salesscreen

import com.example.retailapllication.bean.RePrintMainRes
import com.example.retailapllication.bean.RePrintProductDetail
import com.example.retailapllication.utils.Commonmethods

fun NewMobileSalesScreenMob.printGroupedReprint(
    groupedProductDetails: List<List<RePrintProductDetail>>,
    reprintData: List<RePrintMainRes>
) {
    for (subList in groupedProductDetails) {
        Commonmethods.printTCPTokenReprint(
            this,
            connectedIp,
            connectedPort,
            subList,
            reprintData
        )
    }
}
