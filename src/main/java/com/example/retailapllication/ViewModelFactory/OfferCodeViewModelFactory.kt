/*
 * Gives ViewModelProvider an OfferCodeViewModel built on the stored repository, which default
 * creation could not supply. A request for any other class is rejected with an exception that
 * carries its name.
 */
package com.example.retailapllication.ViewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.retailapllication.repository.OfferCodeRepository
import com.example.retailapllication.viewmodel.OfferCodeViewModel

/**
 * Creates OfferCodeViewModel on the given repository.
 */
class OfferCodeViewModelFactory(private val repository: OfferCodeRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only OfferCodeViewModel or a supertype of it passes here, so the cast that follows
        // always holds.
        if (modelClass.isAssignableFrom(OfferCodeViewModel::class.java)) {
            return OfferCodeViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
