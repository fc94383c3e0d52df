package com.example.retailapllication.masters.bookingpage

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.retailapllication.R
import com.example.retailapllication.masters.sales_screen_mobile.SalesScreenMobile

/**
 * Tablet sales / booking screen, the non-admin landing screen on screens of 600dp and wider
 * (opened with "appAccess" = "No"). It is the SalesScreenMobile sale (categories, product cards,
 * bills, checkout, POST booking) on the tablet layout, with the bill panel beside the products.
 */
class MainBookingPageNew : SalesScreenMobile() {

    /** SalesScreenMobile sets the phone layout; the tablet holds the same views. */
    override fun setContentView(layoutResID: Int) = super.setContentView(R.layout.activity_main_booking_page_new)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<RecyclerView>(R.id.productRecycler).layoutManager = GridLayoutManager(this, 4)
    }
}
