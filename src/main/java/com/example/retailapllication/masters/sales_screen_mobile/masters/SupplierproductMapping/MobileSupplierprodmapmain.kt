package com.example.retailapllication.masters.sales_screen_mobile.masters.SupplierproductMapping

/**
 * The phone "Product Mapping" item (DashBoardScreenNewMobile) opens the same supplier-product
 * mapping screen as the tablet menu; SupplierItemClickListener uses its members.
 */
typealias MobileSupplierprodmapmain = com.example.retailapllication.masters.SupplierProdMapping.Supplierprodmapmain
