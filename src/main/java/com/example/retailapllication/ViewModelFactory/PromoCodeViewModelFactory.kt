/*
 * Creates a PromoCodeViewModel on the repository passed to this factory, because ViewModelProvider
 * cannot supply constructor arguments. A request for any other class throws an exception naming
 * that class.
 */
package com.example.retailapllication.ViewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.retailapllication.repository.PromoCodeRepository
import com.example.retailapllication.viewmodel.PromoCodeViewModel

/**
 * Creates PromoCodeViewModel on the given repository.
 */
class PromoCodeViewModelFactory(private val repository: PromoCodeRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts only PromoCodeViewModel or a supertype of it, so the unchecked cast below is
        // sound.
        if (modelClass.isAssignableFrom(PromoCodeViewModel::class.java)) {
            return PromoCodeViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
