/*
 * Holds the customer picked on a sales screen so observers can react to it; selectCustomer writes
 * the value and selectedCustomer exposes it read-only.
 */
package com.example.retailapllication.masters.sales_screen_mobile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.retailapllication.bean.CustomerMobileNumbeResponse

class CustomerViewModel : ViewModel() {
    private val _selectedCustomer = MutableLiveData<CustomerMobileNumbeResponse?>()
    val selectedCustomer: LiveData<CustomerMobileNumbeResponse?>
        get() = _selectedCustomer

    fun selectCustomer(customer: CustomerMobileNumbeResponse) {
        // Setting value directly must happen on the main thread.
        _selectedCustomer.value = customer
    }
}
