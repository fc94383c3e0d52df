/*
 * Supplies CouponViewModel with the repository given here, since ViewModelProvider cannot pass
 * constructor arguments itself. A request for any other class throws an exception naming that
 * class.
 */
package com.example.retailapllication.ViewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.retailapllication.repository.CouponRepository
import com.example.retailapllication.viewmodel.CouponViewModel

/**
 * Creates CouponViewModel on the given repository.
 */
class CouponViewModelFactory(private val repository: CouponRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only when the requested class is CouponViewModel or a supertype, which makes the
        // cast below sound.
        if (modelClass.isAssignableFrom(CouponViewModel::class.java)) {
            return CouponViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
