/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that forwards each changed value
 * to it. Equality and hash code come from the wrapped function, so two adapters around one
 * function compare equal.
 */
package com.example.retailapllication.masters.Offers.PromoCode

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PromoCodeAddPageObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
