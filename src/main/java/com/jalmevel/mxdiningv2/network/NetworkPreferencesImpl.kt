/*
 * Supplies the shared network layer with this app's settings. Headers come from RequestHeaders,
 * the user agent and app version from the build's version code, and the device id and access token
 * from stored preferences. Timeouts are fixed, with no cache, no retries and no extra converters
 * or call adapters. getBaseUrl and getInterceptors both read the BASE_URL_SETTING system property
 * each time they are called, so they agree on the server.
 */
package com.jalmevel.mxdiningv2.network

import com.jalmevel.mxdiningv2.BuildConfig
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The settings of the app's network config ("MxDining"). The servers' address comes from the
 * setting BASE_URL_SETTING (a system property) when it is given: then every call, also those
 * made to a full address, goes to that server.
 */
class NetworkPreferencesImpl : NetworkConfig {
    /**
     * Each instance has its own pair of flags, and the getters hand out these same objects, so
     * every caller shares them. Both start false.
     */
    private val retryFlag = AtomicBoolean()
    private val tokenFlag = AtomicBoolean()

    /**
     * The lifecycle hooks have no state here to act on, so they do nothing.
     */
    override fun resume() {}

    override fun pause() {}

    override fun stop() {}

    override fun reset() {}

    override fun getHeaders(): HashMap<String, String> = RequestHeaders.buildRequestHeaders()

    override fun getInterceptors(): List<Interceptor> {
        // With no setting there is no interceptor. Otherwise only the scheme, host and port are
        // replaced; the path and query stay. A call to …/merchant-gw/home?x=1 therefore reaches
        // the same path and query on the configured server.
        val server = System.getProperty(BASE_URL_SETTING)?.toHttpUrl() ?: return emptyList()
        return listOf(Interceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        })
    }

    /**
     * Derived from the same base URL, so a setting that begins with "http:" makes this false.
     */
    override fun isSecure(): Boolean = getBaseUrl().startsWith("https")

    override fun isCacheEnabled(): Boolean = false

    override fun getCacheDirectory(): String = ""

    override fun getCacheSize(): Long = 0L

    override fun getConverterFactories(): List<Converter.Factory> = emptyList()

    override fun getCallAdapterFactories(): List<CallAdapter.Factory> = emptyList()

    override fun getConnectTimeout(): Long = 30L

    override fun getReadTimeout(): Long = 30L

    override fun getBaseUrl(): String = System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL

    override fun getPort(): Int = 0

    override fun getAuthPair(): android.util.Pair<String, String> = android.util.Pair("", "")

    override fun getWriteTimeout(): Long = 30L

    /**
     * For version code 42 this gives "MxDining Android 42".
     */
    override fun getUserAgent(): String = "MxDining Android " + BuildConfig.VERSION_CODE

    override fun getLocale(): String = java.util.Locale.getDefault().toString()

    override fun getLanguage(): String = java.util.Locale.getDefault().language

    override fun getAppVersion(): String = BuildConfig.VERSION_CODE.toString()

    override fun isDebug(): Boolean = false

    override fun isLoggingEnabled(): Boolean = false

    override fun isOfflineMode(): Boolean = false

    override fun getRetryCount(): Int = 0

    /**
     * Read from preferences on each call, so a changed value is picked up without rebuilding this
     * config.
     */
    override fun getDeviceId(): String = BasePreferencesManager.getString("uuid", "")

    override fun getRetryFlag(): AtomicBoolean = retryFlag

    override fun getTokenFlag(): AtomicBoolean = tokenFlag

    override fun getCityId(): String = ""

    /**
     * Read on each call, so clearing the token in RenewTokenHelper.onTokenExpired applies to
     * whatever asks next.
     */
    override fun getAccessToken(): String = BasePreferencesManager.getString("zomato_access_token", "")

    override fun getTimeout(): Int = 30

    companion object {
        /** The setting that points the app at its servers, e.g. a local stand-in. */
        const val BASE_URL_SETTING = "mxdining.base_url"
        const val DEFAULT_BASE_URL = "https://api.dining.example/merchant-gw/"
    }
}
