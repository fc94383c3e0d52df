package com.example.retailapllication.masters.sales_screen_mobile.masters.PrinterPreference

// Utility data class for Printer
 data class Printer(
    val name: String,
    val ipAddress: String
)
