/*
 * Turns Retrofit responses into one result type that carries a status, an optional body, an
 * optional error and call metadata, and supplies factories for the loading and non-backend error
 * states. `toBaseResponse` is the single conversion point: it builds metadata from the raw network
 * response, and on failure it either reports the error body or sends a tracking event. Two suspend
 * wrappers call a request block repeatedly with capped exponential backoff and return early on
 * success or on 400–406 errors. The refresh-token variant also handles 401s through
 * `refreshTokenAndGetStatusCode`. That function keeps one shared `Deferred` in the companion, so
 * concurrent callers wait on a single refresh.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEvent
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.nio.charset.Charset

/**
 * Exactly one of `body` or `error` is expected to be set, depending on `status`; `LOADING` carries
 * neither, and `metaData` is null for locally built results.
 */
class ChatCoreBaseResponse<T>(
    val status: ChatCoreApiStatus,
    val body: T?,
    val error: ChatCoreBaseErrorResponse?,
    val metaData: ApiCallMetaData?,
) {
    companion object {
        /**
         * Backoff delays go 100, 200, 400, 800 and then stay capped at 1000 ms for any further
         * attempts.
         */
        private const val MAX_DELAY = 1000L
        private const val INITIAL_DELAY = 100L
        private const val BACKOFF_FACTOR = 2.0
        /**
         * Shared by every caller in the process; it holds the in-flight or last finished refresh,
         * whose result is the HTTP code.
         */
        private var refreshTokenDeferred: Deferred<Int>? = null

        ///Non backend errors like network errors, json parsing errors, etc.
        fun <T> createNonBackendError(error: String): ChatCoreBaseResponse<T> {
            // Code -1 and the "non_backend_exception" server code mark errors that never reached
            // the backend, so there is no metadata.
            return ChatCoreBaseResponse(
                status =
                    ChatCoreApiStatus.ERROR,
                body = null,
                error = ChatCoreBaseErrorResponse(
                    error = "Internal Error",
                    code = -1,
                    backendErrorResponse = BaseErrorResponse(
                        ChatServerErrorResponse(
                            "non_backend_exception", error,
                            null
                        ), null
                    )
                ),
                metaData = null
            )
        }


        fun <T> toBaseResponse(response: Response<T>, startTime: Long): ChatCoreBaseResponse<T> {
            // `isSuccessful` covers HTTP 200–299; everything else, including redirects that were
            // not followed, takes the error branch.
            return if (response.raw().isSuccessful) {
                val metaData = buildMetaData(response, startTime)
                ChatCoreBaseResponse(
                    status = ChatCoreApiStatus.SUCCESS,
                    body = response.body(),
                    error = null,
                    metaData = metaData

                )
            } else {
                val metaData = buildMetaData(response, startTime)
                // The raw error body is read as UTF-8 and reported only when the server echoed a
                // trace id.
                if (metaData.traceId != null) {
                    val errorBody = response.errorBody()?.source()?.readString(Charset.forName("UTF-8"))
                    ChatUtils2.reportClassError(BaseErrorResponse::class.java, errorBody)
                }

                // A missing trace id usually means the response did not come from the expected
                // backend, so it is tracked instead of reported; this needs
                // `ChatSdkManager.instance` to be initialised.
                if (metaData.traceId == null) {
                    ChatJumboEventMetadata().toEventMap(null).let {
                        ChatSdkManager.instance!!.getChatJumboBaseCallBacks().sendEvent(
                            ChatJumboEvent.EventName.API_FAILED_WITH_EMPTY_TRACE_ID, it
                        )
                    }
                }
                // `backendErrorResponse` stays null here, so callers only get the HTTP message and
                // code.
                ChatCoreBaseResponse(
                    status = ChatCoreApiStatus.ERROR,
                    body = null,
                    error = ChatCoreBaseErrorResponse(
                        error = response.raw().message,
                        code = response.raw().code,
                        backendErrorResponse = null
                    ),
                    metaData = metaData
                )
            }
        }

        fun <T> buildMetaData(response: Response<T>, startTime: Long): ApiCallMetaData {
            return ApiCallMetaData(
                res = response.raw().request.url.toString(),
                status = response.raw().networkResponse?.code ?: 0,
                time = (System.currentTimeMillis() - startTime),
                traceId = response.raw().networkResponse?.header("os-trace-id"),
                akamaiId = response.raw().networkResponse?.header("x-akamai-request-id")
            )
        }

        fun <T> loading(): ChatCoreBaseResponse<T> {
            return ChatCoreBaseResponse(
                status = ChatCoreApiStatus.LOADING,
                body = null,
                error = null,
                metaData = null
            )
        }

        /**
         * Makes at most `retryCount` attempts. The first `retryCount - 1` are inside the loop,
         * where exceptions are swallowed and retried. The last attempt runs outside it, so its
         * exceptions propagate. For example, `retryCount` 3 means two guarded tries with 100 and
         * 200 ms waits, then one unguarded try. A `retryCount` of 1 or less means a single
         * unguarded try.
         */
        suspend fun <T> baseResponseTypeConverterWithRetry(
            block: suspend () -> Response<T>,
            retryCount: Int,
        ): ChatCoreBaseResponse<T> {

            var currentDelay = INITIAL_DELAY
            repeat(retryCount - 1) {
                try {
                    val startTime = System.currentTimeMillis()
                    val response = block.invoke()
                    val baseResponse = toBaseResponse(response, startTime)

                    if (baseResponse.status == ChatCoreApiStatus.ERROR) {
                        // Client errors 400–406 (401 included here) are returned as-is because
                        // retrying would not change them; any other error is thrown so the catch
                        // below backs off and retries.
                        if (response.raw().code in 400..406) {
                            return@baseResponseTypeConverterWithRetry baseResponse
                        }
                        throw Exception(baseResponse.error?.backendErrorResponse?.toString())
                    } else {
                        return@baseResponseTypeConverterWithRetry baseResponse
                    }
                } catch (e: Exception) {
                    // The wait happens before the delay grows, so the first retry waits
                    // `INITIAL_DELAY`.
                    delay(currentDelay)
                    currentDelay = (currentDelay * BACKOFF_FACTOR).toLong()
                    if (currentDelay > MAX_DELAY) {
                        currentDelay = MAX_DELAY
                    }
                }

            }
            val startTime = System.currentTimeMillis()
            val response = block.invoke()
            return toBaseResponse(response, startTime)
        }

        /**
         * For the case of calling multiple apis in parallel, with coroutines, if two or more fail with 401
         * we want to generate only one refresh token, hence we are having a global refreshTokenDeferred, when we encounter a 401, we
         * launch a coroutine (async task) that generates a refresh token. so if two parallel apis fail with 401, they have to wait for this
         * refresh token generation and not generate a new refresh token.
         */
        suspend fun <T> baseResponseTypeConverterWithRetryAndRefreshToken(
            block: suspend () -> Response<T>,
            retryCount: Int,
        ): ChatCoreBaseResponse<T> {

            var currentDelay = INITIAL_DELAY
            repeat(retryCount - 1) {
                try {
                    val startTime: Long = System.currentTimeMillis()
                    val response = block.invoke()
                    val baseResponse = toBaseResponse(response, startTime)

                    if (baseResponse.status == ChatCoreApiStatus.ERROR) {
                        // A missing error maps to -1 and falls into the retry branch.
                        when (baseResponse.error?.code ?: -1) {
                            401 -> {
                                // If the refresh itself returns 401, the session cannot be
                                // recovered, so `LOGOUT_USER_ERROR` is returned. Any other refresh
                                // result throws so the block is retried, presumably using the
                                // newly saved auth data.
                                val refreshTokenResponse = refreshTokenAndGetStatusCode()
                                return if (refreshTokenResponse == 401) {
                                    ChatCoreBaseResponse(
                                        status = ChatCoreApiStatus.LOGOUT_USER_ERROR,
                                        body = null,
                                        error = baseResponse.error,
                                        metaData = baseResponse.metaData
                                    )

                                } else {
                                    throw Exception(baseResponse.error?.backendErrorResponse?.toString())
                                }
                            }
                            in 400..406 -> {
                                return baseResponse
                            }
                            else -> {
                                throw Exception(baseResponse.error?.backendErrorResponse?.toString())
                            }
                        }
                    } else {
                        return baseResponse
                    }
                } catch (e: Exception) {
                    delay(currentDelay)
                    currentDelay = (currentDelay * BACKOFF_FACTOR).toLong()

                    if (currentDelay > MAX_DELAY) {
                        currentDelay = MAX_DELAY
                    }
                }

            }
            // The final attempt gets no 401 refresh or logout mapping and returns the plain
            // conversion.
            val startTime = System.currentTimeMillis()
            val response = block.invoke()
            return toBaseResponse(response, startTime)
        }

        suspend fun refreshTokenAndGetStatusCode(): Int {
            // A new refresh starts only when none exists or the previous one has finished; while
            // one is active, every caller awaits that same `Deferred`. This check-and-set is not
            // synchronised.
            if (refreshTokenDeferred == null || refreshTokenDeferred?.isActive != true) {
                // The refresh runs in its own IO scope rather than the caller's, so a cancelled
                // caller does not cancel the shared refresh.
                refreshTokenDeferred = CoroutineScope(Dispatchers.IO).async {
                    val fetchTokenData = ChatSdkManager.instance!!.getChatJumboBaseCallBacks()
                        .refreshToken()
                    fetchTokenData.userAuthData?.let {
                        // Auth data is saved before the code is returned, so the retry that
                        // follows a non-401 result can use it.
                        ChatSdkManager.saveUserAuthData(it)
                    }
                    fetchTokenData.httpCode
                }
            }
            // The -1 fallback is only reachable if the field is cleared between the assignment and
            // this read.
            return refreshTokenDeferred?.await() ?: -1
        }
    }
}
