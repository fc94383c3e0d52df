/*
 * Builds a CancellationReschedule on the repository this factory was given. ViewModelProvider's
 * default creation cannot pass constructor arguments, so this factory does it; any other requested
 * class is refused with an exception that names it.
 */
package com.example.retailapllication.ViewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.retailapllication.repository.CancellationRescheduleRepository
import com.example.retailapllication.viewmodel.CancellationReschedule

/**
 * Creates CancellationReschedule on the given repository.
 */
class CancellationRescheduleViewModelFactory(private val repository: CancellationRescheduleRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast is sound because only CancellationReschedule, or a supertype of it,
        // passes this check.
        if (modelClass.isAssignableFrom(CancellationReschedule::class.java)) {
            return CancellationReschedule(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
