package com.zomato.commons.network.utils

import com.zomato.commons.network.Resource
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a service call and wraps what comes back: the body of a successful response, else the
 * response's or the failure's message. A cancelled caller is not wrapped.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Resource<T> =
    try {
        Resource(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource(e)
    }
