package com.zomato.commons.network.utils

import com.zomato.commons.network.Resource
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs one suspending Retrofit call: its response as a Resource (its body when successful, else
 * the error's message), or a failed Resource for what the call threw. Cancellation still cancels.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Resource<T> =
    try {
        Resource(call())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource(e)
    }

suspend fun <T> apiCall(call: suspend () -> Response<T>): Resource<T> = safeApiCall(call)
