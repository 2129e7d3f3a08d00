/*
 * Wraps a Retrofit Call in a LiveData. The request starts the first time the LiveData gains an
 * active observer, and the LiveData posts a Resource built from either the error or the response.
 */
package com.zomato.commons.network.retrofit

import com.zomato.commons.network.Resource
import androidx.lifecycle.LiveData
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that can work with Retrofit's [Call] class.
 */
internal class CallLiveData<R>(
    private val adapter: ResourceCallAdapter<R>,
    private val call: Call<R>,
) : LiveData<Resource<R>>() {
    private val started = AtomicBoolean(false)

    override fun onActive() {
        // compareAndSet lets only the first activation enqueue the request. Later reactivations,
        // such as observers leaving and coming back, keep the last posted value and enqueue
        // nothing.
        if (started.compareAndSet(false, true)) {
            RetrofitCall(adapter.tag, call, null, adapter.enableRetry).enqueue(
                object : APICallback<R>() {
                    override fun handleError(
                        call: Call<R>,
                        error: Throwable,
                    ) {
                        postValue(Resource(error))
                    }

                    override fun handleSuccess(
                        call: Call<R>,
                        response: Response<R>,
                    ) {
                        postValue(Resource(response))
                    }
                },
            )
        }
    }
}
