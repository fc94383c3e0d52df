package com.example.retailapllication.masters.productmaster

import com.example.retailapllication.masters.sales_screen_mobile.masters.productmaster.AddOrEditProdcutMaster

/** Tablet product add/edit (opened from ProductMasterAdapter): the same form as the phone's AddOrEditProdcutMaster. */
class ProductMasterAdd : AddOrEditProdcutMaster()
