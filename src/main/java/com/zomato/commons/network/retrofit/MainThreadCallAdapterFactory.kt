package com.zomato.commons.network.retrofit

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.SkipCallbackExecutor

/**
 * Makes the callbacks of a tag's Retrofit calls run on the given executor (the main thread).
 */
class MainThreadCallAdapterFactory(
    private val tag: String,
    private val executor: Executor,
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Suspend calls resume their coroutine on its own dispatcher (Retrofit marks them so).
        if (getRawType(returnType) != Call::class.java || isAnnotated(annotations, SkipCallbackExecutor::class.java)) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Any?>
        return object : CallAdapter<Any?, Any?> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: Call<Any?>): Any? = delegate.adapt(ExecutorCall(call, executor))
        }
    }

    private class ExecutorCall<T>(private val call: Call<T>, private val executor: Executor) : Call<T> {
        override fun enqueue(callback: Callback<T>) {
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // A call cancelled while its answer came reports its cancel, as Retrofit's own executor call does.
                    executor.execute {
                        if (call.isCanceled) callback.onFailure(this@ExecutorCall, IOException("Canceled"))
                        else callback.onResponse(this@ExecutorCall, response)
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    executor.execute { callback.onFailure(this@ExecutorCall, t) }
                }
            })
        }

        override fun execute(): Response<T> = call.execute()

        override fun clone(): Call<T> = ExecutorCall(call.clone(), executor)

        override fun isExecuted(): Boolean = call.isExecuted

        override fun cancel() = call.cancel()

        override fun isCanceled(): Boolean = call.isCanceled

        override fun request(): Request = call.request()

        override fun timeout(): Timeout = call.timeout()
    }

    companion object {
        /**
         * Whether one of the annotations is of the given type.
         */
        @JvmStatic
        fun isAnnotated(annotations: Array<out Annotation>, type: Class<out Annotation>): Boolean =
            annotations.any { type.isInstance(it) }
    }
}
