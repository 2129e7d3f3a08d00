package com.zomato.commons.network

import android.util.Pair
import okhttp3.Authenticator
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * The network settings of one tag (NetworkConfigHolder.configs), taken from the tag's
 * NetworkConfig: base url, headers, timeouts in seconds, interceptors and Retrofit factories,
 * logging, dev auth. Cookie, authenticator and client-certificate settings start unset.
 */
class NetworkTagConfig(private val preferences: NetworkConfig) {
    var label: String = preferences.baseUrl
    var subtitle: String = preferences.userAgent ?: ""
    var url: String? = preferences.baseUrl
    /** Read afresh for each call, so a call carries the session stored since. */
    val headers: HashMap<String, String>? get() = preferences.headers
    var apiVersion: String? = preferences.appVersion

    var connectTimeout: Long = preferences.connectTimeout
    var readTimeout: Long = preferences.readTimeout
    var writeTimeout: Long = preferences.writeTimeout
    var callTimeout: Long = preferences.timeout.toLong()

    var interceptors: List<Interceptor>? = preferences.interceptors
    var converterFactories: List<Converter.Factory>? = preferences.converterFactories
    var callAdapterFactories: List<CallAdapter.Factory>? = preferences.callAdapterFactories
    var gsonEnabled: Boolean = true

    var loggingEnabled: Boolean = preferences.isLoggingEnabled

    /**
     * 0 none, 1 basic, 2 headers, 3 bodies (NetworkClients.configureLogging).
     */
    var logLevel: Int = if (preferences.isDebug) 3 else 1

    var devAuthHeader: Pair<String, String>? = preferences.authPair
    var devAuthEnabled: Boolean = devAuthHeader != null

    var cookieEnabled: Boolean = false
    var cookieSync: Boolean = false
    var cookieName: String? = null
    var cookieValue: String? = null

    /**
     * Routes the tag's gateway calls ("/gw/") to the dev gateway (GatewayRoutingInterceptor).
     */
    var gatewayEnabled: Boolean = false

    /**
     * Drops the path between the dev proxy host and "/gw/" from the tag's calls.
     */
    var zephyrEnabled: Boolean = false

    var authenticator: Authenticator? = null
    var useClientCertificate: Boolean = false
}
