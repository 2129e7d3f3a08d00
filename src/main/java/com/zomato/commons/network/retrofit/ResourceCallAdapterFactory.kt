/*
 * Gives Retrofit a ResourceCallAdapter for service methods that return LiveData<Resource<T>>. It
 * pulls out T as the body type and decides, per method, whether retry applies.
 */
package com.zomato.commons.network.retrofit

import com.zomato.commons.network.Resource
import androidx.lifecycle.LiveData
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.RetryOnFailure
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A Call Adapter factory that adapts the response type so that Call maps to a
 * LiveData of [Resource].
 */
internal class ResourceCallAdapterFactory(
    private val tag: String,
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit to ask the next registered factory, so other return types
        // pass through untouched.
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        // A LiveData whose type argument is not a parameterized Resource fails with
        // IllegalArgumentException instead of falling through. For example,
        // LiveData<Resource<User>> gives User as the body type.
        require(rawObservableType == Resource::class.java) { "type must be a resource" }
        require(observableType is ParameterizedType) { "resource must be parameterized" }
        val bodyType = getParameterUpperBound(0, observableType)
        val isRetryAnnotated = MainThreadCallAdapterFactory.isAnnotated(annotations, RetryOnFailure::class.java)
        val isCommunicatorReady = NetworkConfigHolder.isCommunicatorReady()
        // Retry needs both the RetryOnFailure annotation on the method and a ready communicator.
        val enableRetry = isRetryAnnotated && isCommunicatorReady
        return ResourceCallAdapter<Any>(tag, bodyType, enableRetry)
    }
}
