/*
 * Builds a LoyatyViewModel on the repository this factory holds, because ViewModelProvider's
 * default creation takes no arguments. A request for any other ViewModel class fails with an
 * exception naming it.
 */
package com.example.retailapllication.ViewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.retailapllication.repository.LoyatyRepository
import com.example.retailapllication.viewmodel.LoyatyViewModel

/**
 * Creates LoyatyViewModel on the given repository.
 */
class LoyatyViewModelFactory(private val repository: LoyatyRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes only when the requested class is LoyatyViewModel or a supertype, so the unchecked
        // cast cannot fail.
        if (modelClass.isAssignableFrom(LoyatyViewModel::class.java)) {
            return LoyatyViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
