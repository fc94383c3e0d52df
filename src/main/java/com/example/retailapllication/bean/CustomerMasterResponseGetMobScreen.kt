package com.example.retailapllication.bean

/**
 * The customer rows of the phone customer screens: the same GET customer record as CustomerMasterResponseGet.
 */
typealias CustomerMasterResponseGetMobScreen = CustomerMasterResponseGet
