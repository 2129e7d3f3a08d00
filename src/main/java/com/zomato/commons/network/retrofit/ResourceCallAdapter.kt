package com.zomato.commons.network.retrofit

import com.zomato.commons.network.Resource
import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * A Retrofit adapter that converts the Call into a LiveData of [Resource].
 */
class ResourceCallAdapter<R>(
    val tag: String,
    private val responseType: Type,
    val enableRetry: Boolean,
) : CallAdapter<R, LiveData<Resource<R>>> {
    /**
     * Retrofit converts the body to the T inside LiveData<Resource<T>>, not to the declared return
     * type.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<R>): LiveData<Resource<R>> = CallLiveData(this, call)
}
