/*
 * Network settings for the dining SDK, mostly fixed values. Lists, headers, tokens and ids are
 * empty, retries are zero, caching is off and lifecycle hooks do nothing. The system property
 * "mxdining.base_url" sets the base URL. When it is set, an interceptor also sends every request
 * to that server.
 */
package com.zomato.dining.init

import android.util.Pair
import com.zomato.commons.network.NetworkConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import java.util.concurrent.atomic.AtomicBoolean

class DiningSdkNetworkPreferenceImpl : NetworkConfig {

    override fun getCallAdapterFactories(): MutableList<CallAdapter.Factory> {
        return arrayListOf()
    }

    /**
     * Each call returns a new AtomicBoolean that starts false, so callers never share one flag.
     */
    override fun getRetryFlag(): AtomicBoolean {
        return AtomicBoolean()
    }

    override fun getConverterFactories(): MutableList<Converter.Factory> {
        return arrayListOf()
    }

    override fun getLocale(): String {
        return LOCALE
    }

    override fun getAccessToken(): String {
        return ""
    }

    override fun getUserAgent(): String {
        return USER_AGENT
    }

    override fun getBaseUrl(): String {
        // Without the property, the built-in BASE_URL is used.
        return System.getProperty("mxdining.base_url") ?: BASE_URL
    }

    override fun getCacheDirectory(): String {
        return "Dining sdk"
    }

    override fun getLanguage(): String {
        return ""
    }

    override fun getDeviceId(): String {
        return ""
    }

    override fun getAppVersion(): String {
        return ""
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun getCacheSize(): Long {
        return CACHE_SIZE;
    }

    override fun isCacheEnabled(): Boolean {
        return false;
    }

    override fun getPort(): Int {
        return PORT
    }

    override fun getRetryCount(): Int {
        return 0
    }

    override fun isSecure(): Boolean {
        return SECURE
    }

    override fun getTimeout(): Int {
        return TIMEOUT
    }

    override fun getCityId(): String {
        return ""
    }

    override fun isLoggingEnabled(): Boolean {
        return LOGGING_ENABLED
    }

    override fun getAuthPair(): Pair<String, String> {
        return Pair("", "")
    }

    override fun isOfflineMode(): Boolean {
        return false
    }

    override fun getHeaders(): HashMap<String, String> {
        return HashMap()
    }

    override fun reset() {}

    override fun getTokenFlag(): AtomicBoolean {
        return AtomicBoolean()
    }

    override fun pause() {}

    override fun resume() {}

    /** With the base-URL setting given, every call (also one to a full address) goes to that server. */
    override fun getInterceptors(): MutableList<Interceptor> {
        // toHttpUrl throws for a malformed property value. With no property set, no interceptor is
        // added.
        val server = System.getProperty("mxdining.base_url")?.toHttpUrl() ?: return arrayListOf()
        return arrayListOf(Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        })
    }

    /**
     * The read, write and connect timeouts are 30, separate from getTimeout, which returns TIMEOUT
     * (0).
     */
    override fun getReadTimeout(): Long {
        return 30L
    }

    override fun getWriteTimeout(): Long {
        return 30L
    }

    override fun getConnectTimeout(): Long {
        return 30L
    }

    override fun stop() {

    }

    companion object {
        private const val LOGGING_ENABLED = false
        private val TIMEOUT = 0
        private val PORT = 0
        private val SECURE = false
        /**
         * getCacheSize reports this value even though isCacheEnabled returns false.
         */
        private val CACHE_SIZE: Long = 30
        private val USER_AGENT = "Dining Sdk"
        private val BASE_URL = "https://api.dining.example/v2/"
        private val LOCALE = ""
    }
}
