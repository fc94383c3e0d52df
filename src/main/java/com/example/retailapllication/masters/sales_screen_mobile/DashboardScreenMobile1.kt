package com.example.retailapllication.masters.sales_screen_mobile

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.retailapllication.R
import com.example.retailapllication.masters.sales_screen_mobile.adapters.TutorialAdapter
import com.example.retailapllication.masters.sales_screen_mobile.adapters.UtilitiesAdapter

class DashboardScreenMobile1 : AppCompatActivity(),TutorialAdapter.OnCategoryClickListener, UtilitiesAdapter.OnUtilitiesClickListener
{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dashboard_screen_mobile1)

    }

    // Category and utility clicks are accepted from the adapters but have no effect here.
    override fun onCategoryClick(categoryName: String) {
    }

    override fun OnUtilitiesClick(categoryName: String) {
    }


    // Finishing through super first and then starting SalesScreenMobile means back leads to the
    // sales screen rather than to whatever lies below in the stack.
    override fun onBackPressed() {
        super.onBackPressed()
        // Go back to the sales screen
        val intent = Intent(this, SalesScreenMobile::class.java)
        startActivity(intent)
    }
}
