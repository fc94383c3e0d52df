/*
 * Opens the dine-in booking screen by inflating its layout. It has no other behaviour.
 */
package com.example.retailapllication.dinein

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R

class DineInBookingPage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dine_in_booking_page)
    }
}
