/*
 * Every repository request goes through these two Retrofit extensions. deliver enqueues the call
 * and invokes the callback only for a successful reply with a non-null body; asLiveData builds on
 * deliver by posting that body into a new MutableLiveData.
 */
package com.example.retailapllication.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call and posts its body to the returned LiveData; an error reply or a failure is only
 * logged and posts nothing.
 */
internal fun <T> Call<T>.asLiveData(): LiveData<T> {
    val data = MutableLiveData<T>()
    // postValue works from any thread, so it holds whichever thread delivers the callback.
    deliver { data.postValue(it) }
    return data
}

/** Runs the call and hands a successful body to callback; failures are only logged. */
internal fun <T> Call<T>.deliver(callback: (T) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                callback(body)
            } else {
                Log.e("Repository", "${call.request().url} -> ${response.code()}")
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            Log.e("Repository", "${call.request().url} -> $t")
        }
    })
}
