/*
 * Wraps each OkHttp call so that a certificate-pinning SSLException is recorded and, where
 * possible, recovered from instead of failing the call. The request is rebuilt and forwarded; on
 * SSLException the failure is logged and PinningHelper reinitialisation is tried. A client rebuild
 * on a separate thread, with a single retry, runs only when that fails and the URL is not already
 * being retried. If reflection-based recovery throws NoSuchFieldException, the client pools are
 * rebuilt and the request re-run. Any path that ends without a response returns a locally built
 * one rather than throwing.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.PinningMechanism
import com.library.zomato.jumbo2.tables.ReInitClientMechanism
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.utils.NetworkUtils

import java.util.concurrent.CountDownLatch

import javax.net.ssl.SSLException

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.TlsVersion

/**
 * TAG is passed unchanged to every PinningHelper, NetworkClients and event-builder call, so it
 * decides which client set and pinning state this interceptor uses.
 */
class PinningInterceptor(private val TAG: String) : Interceptor {

    /**
     * Outer catches handle only SSLException and ArrayIndexOutOfBoundsException, so other
     * IOExceptions from proceed, and failures from the retry or rebuilt-client call, still
     * propagate to the caller.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null

        val originalRequest = chain.request()
        // The rebuilt copy keeps the original method and body, and this same object is reused for
        // the retry after the client rebuild.
        val request = originalRequest.newBuilder().method(originalRequest.method, originalRequest.body).build()
        try {
            response = chain.proceed(request)
            // A successful call clears any earlier failure mark stored under this exact URL
            // string.
            PinningHelper.pinningFailureUrls.remove(request.url.toString())
        } catch (e: SSLException) {
            PinningHelper.checkPinningStatus(TAG, request.url.toString(), PinningMechanism.NORMAL_FLOW)
            Jumbo.trackPinningEvent(
                PinningHelper.createEventBuilder(TAG, EventName.SSL_EXCEPTION).apply {
                    tls = TlsVersion.TLS_1_2
                    mechanism = PinningMechanism.NORMAL_FLOW
                }.build(),
                request.url.toString()
            )

            try {
                // When another reinitialisation is already running, the recovery below is skipped,
                // response stays null and the call ends with the local response.
                if (!PinningHelper.isReInitialising.get()) {
                    PinningHelper.logSSLFailure(
                        TAG,
                        request.url.toString(),
                        NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                        TlsVersion.TLS_1_3
                    )

                    val isReInited = PinningHelper.reInitializePinningHelper(
                        TAG,
                        NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING,
                        TlsVersion.TLS_1_3
                    )

                    // If reinitialisation reports success, or this URL is already retrying,
                    // nothing here runs and the call still ends with the local response.
                    if (!isReInited && !NetworkUtils.isRetryingOnPinningFailure(request.url.toString())) {
                        NetworkConfigHolder.communicator?.onNetworkFailure()
                        // The check runs under this instance's lock, so concurrent failures
                        // through the same interceptor are tested one at a time.
                        synchronized(this) {
                            if (!PinningHelper.hasReInitialised(
                                    TAG,
                                    request.url.toString(),
                                    NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING
                                )
                            ) {
                                Jumbo.trackPinningEvent(
                                    PinningHelper.createEventBuilder(TAG, EventName.RE_INIT_CLIENT_STARTED).apply {
                                        mechanism = PinningMechanism.NORMAL_FLOW
                                    }.build(),
                                    null
                                )

                                // await returns only when this count of 1 reaches zero, and the
                                // only other reference to the latch is the one handed to
                                // ReInitPinningHelper; the lock stays held while waiting.
                                val waitCountDownLatch = CountDownLatch(1)
                                Thread(
                                    ReInitPinningHelper(
                                        TAG,
                                        waitCountDownLatch,
                                        request
                                    )
                                )
                                    .start()

                                try {
                                    waitCountDownLatch.await()
                                } catch (e: InterruptedException) {
                                    // An interrupt is printed and swallowed, the interrupt flag is
                                    // not restored, and the retry still goes ahead.
                                    e.printStackTrace()
                                }

                                // Returns straight away, bypassing the local-response fallback
                                // below.
                                return chain.proceed(request)
                            }
                        }
                    }
                }
            } catch (reflectionFailureException: NoSuchFieldException) {
                // Clears the client-reinitialising flag before rebuilding so the rebuild below is
                // not blocked by it.
                PinningHelper.isClientReInitialising.set(false)

                Jumbo.trackPinningEvent(
                    PinningHelper.createEventBuilder(TAG, EventName.RE_INIT_CLIENT_SUCCESS).apply {
                        reInitClientMechanism = ReInitClientMechanism.REFLECTION_FAILURE_NON_PINNING_INIT
                    }.build(),
                    null
                )

                Jumbo.trackPinningEvent(
                    PinningHelper.createEventBuilder(TAG, EventName.SSL_EXCEPTION).apply {
                        reInitClientMechanism = ReInitClientMechanism.REFLECTION_INIT
                        shouldRetry = false
                        withMechanism(PinningMechanism.NORMAL_FLOW)
                    }.build(),
                    request.url.toString()
                )

                // Both pools are emptied before initialize so getClient builds from fresh clients;
                // chain.request() is then run as a new call on that client, outside the current
                // chain.
                NetworkClients.pinningClients.clear()
                NetworkClients.nonPinningClients.clear()
                NetworkClients.initialize(TAG)
                response = NetworkClients.getClient(TAG).newCall(chain.request()).execute()
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // This failure only notifies the communicator; response stays null, so the local
            // response is returned.
            NetworkConfigHolder.communicator?.onNetworkFailure()
        }

        // No response could be obtained: hand back a local placeholder response instead
        if (response == null) {
            Jumbo.trackPinningEvent(
                PinningHelper.createEventBuilder(TAG, EventName.SSL_EXCEPTION)
                    .also {
                        it.withMechanism(PinningMechanism.NORMAL_FLOW)
                        it.isLocalResponse = true
                    }
                    .build(),
                request.url.toString()
            )

            response = Response.Builder().apply {
                request(Request.Builder().apply {
                    url("https://www.app.example")
                }.build())
                protocol(Protocol.HTTP_1_0)
                // Status 0 lies outside the real HTTP range of 100 to 599, which lets callers tell
                // this response apart from any server reply.
                code(0)
                message("local object")
                val contentType = "text/plain".toMediaType()
                body("test".toResponseBody(contentType))
            }.build()
        }
        return response
    }
}
