/*
 * Callback contract between a network layer and the app. An implementer must supply the request
 * and response hooks, the cookie jar, the headers, the retry count and token updates, plus the
 * three abstract ResponseBodyLogger members. Every other hook has an empty body or a fixed
 * default. The metric getters return empty strings, 0 or null unless they are overridden.
 */
package com.zomato.commons.common

import java.util.HashMap
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

interface NetworkEventListener : ResponseBodyLogger {
    /**
     * This overload is abstract, unlike the no-argument onError further down, which defaults to a
     * no-op.
     */
    fun onError(throwable: Throwable)
    fun onUrlChanged(url: HttpUrl)
    /**
     * onStart and onFinish have empty defaults, so implementers may skip them.
     */
    fun onStart() {
    }

    fun onFinish() {
    }

    fun onRequest(request: Request)
    fun onResponse(request: Request, response: Response)
    /**
     * Nullable, so an implementer may return null instead of a cookie jar.
     */
    fun getCookieJar(): CookieJar?
    fun getHeaders(): HashMap<String?, String>
    fun onRetry()
    fun getRetryCount(): Int
    fun onTokenUpdated(token: String?)

    /**
     * onSuccess, onFailure and onComplete take no arguments and have no defaults, so every
     * implementer must supply them.
     */
    fun onSuccess()

    fun onFailure()

    fun onComplete()

    /**
     * From here through onCancel, each hook defaults to an empty body.
     */
    fun onClear() {

    }

    fun onHide() {

    }

    fun onDetach() {

    }

    fun onDestroy() {

    }

    fun onMessage(message: String?) {

    }

    fun onReset() {

    }

    fun onPause() {

    }

    fun onResume() {

    }

    fun onCancel() {

    }

    // Hooks that the network layer calls at each step; an implementer overrides those it needs.

    fun onError() {
    }

    fun onException() {
    }

    fun onNetworkFailure() {
    }

    fun handleException() {
    }

    fun logException() {
    }

    fun logError() {
    }

    fun log() {
    }

    fun onLoggingFailed() {
    }

    fun logResponseBody() {
    }

    /**
     * Receives the Throwable, but the default ignores it.
     */
    fun trackParsingException(throwable: Throwable) {
    }

    fun onTagNotInitialized() {
    }

    fun onBuilderCreated() {
    }

    fun onAddInterceptors(tag: String) {
    }

    fun onInterceptorsAdded() {
    }

    fun onNotifyRequest() {
    }

    fun onCronetCheck() {
    }

    fun onInitialized() {
    }

    fun onRequestStarted(request: Request) {
    }

    fun onResponseReceived(request: Request, response: Response) {
    }

    fun onCdnRequestSuccess(url: String) {
    }

    /**
     * A 401 came back while no token renewal was running; logout and refreshToken follow.
     */
    fun onUnauthorized() {
    }

    fun logout() {
    }

    fun refreshToken() {
    }

    // What the request metrics say about the app and the call.

    fun getAppType(): String = ""

    fun getAppName(): String = ""

    fun getAppVersion(): String = ""

    fun getAppVersionCode(): Int = 0

    fun getUserId(): Int = 0

    /**
     * With the defaults, this returns null for any URL, as does getHostType.
     */
    fun getRouteName(url: HttpUrl): String? = null

    fun getHostType(url: HttpUrl): String? = null

    /**
     * This hook and the next five return Unit and default to empty bodies, so they can act only
     * through side effects.
     */
    fun timeout() {
    }

    fun pollInterval() {
    }

    fun isReady() {
    }

    fun getScreenData() {
    }

    fun isJsonLoggingEnabled() {
    }

    fun getAppId() {
    }

    /**
     * Whether Retrofit's callbacks are moved to the main thread (MainThreadCallAdapterFactory).
     */
    fun enable(): Boolean = false

    /**
     * The default discards the message.
     */
    fun onAlreadyInitialized(message: String) {
    }
}
