package com.zomato.commons.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.certificatePinning.PinningHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Response
import org.json.JSONObject

object NetworkUtils {

    /**
     * Hosts that serve static content; the network layer neither tracks nor measures calls to them.
     */
    private val CDN_HOST_MARKERS = listOf("cdn", "akamai")

    private fun capabilities(context: Context?): NetworkCapabilities? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(context: Context? = NetworkContextHolder.context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** Whether the active network goes through a VPN. */
    @JvmStatic
    fun isNetworkVpn(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    /**
     * "wifi", "cellular", "ethernet", "vpn", or "none" without a connection.
     */
    @JvmStatic
    @JvmOverloads
    fun getNetworkType(context: Context? = NetworkContextHolder.context): String {
        val capabilities = capabilities(context) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            else -> "other"
        }
    }

    /**
     * "connected" or "disconnected".
     */
    @JvmStatic
    fun getNetworkState(context: Context?): String =
        if (isNetworkAvailable(context)) "connected" else "disconnected"

    @JvmStatic
    fun getConnectionStatus(context: Context?): String = getNetworkState(context)

    @JvmStatic
    fun getConnectivityInfo(context: Context?): String = getNetworkType(context) + ":" + getNetworkState(context)

    /**
     * The downstream bandwidth the connection reports, in kbps, or "unknown".
     */
    @JvmStatic
    fun getConnectionQuality(context: Context?): String =
        capabilities(context)?.linkDownstreamBandwidthKbps?.toString() ?: "unknown"

    @JvmStatic
    fun getNetworkOperatorType(): String {
        val manager = NetworkContextHolder.context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.networkOperatorName ?: ""
    }

    /**
     * The device's first IPv4 address that is not a loopback one, or "" when it has none.
     */
    @JvmStatic
    fun getIpAddress(): String = runCatching {
        java.net.NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is java.net.Inet4Address }?.hostAddress
    }.getOrNull() ?: ""

    @JvmStatic
    fun isCdnCall(host: String?): Boolean = host != null && CDN_HOST_MARKERS.any { host.contains(it) }

    @JvmStatic
    fun isExcludedHost(host: String?): Boolean = isCdnCall(host)

    @JvmStatic
    fun isIgnored(host: String?): Boolean = isCdnCall(host)

    @JvmStatic
    fun isExcludedFromTracking(url: String?): Boolean =
        url == null || isCdnCall(url.toHttpUrlOrNull()?.host)

    /**
     * Whether the URL failed pinning again after its retry.
     */
    @JvmStatic
    fun isRetryingOnPinningFailure(url: String): Boolean = (PinningHelper.pinningFailureUrls[url] ?: 0) > 1

    @JvmStatic
    fun getClientId(context: Context): String = BasePreferencesManager.getString("app_id", "")

    @JvmStatic
    fun getUserId(): String = BasePreferencesManager.getUserId().toString()

    @JvmStatic
    fun getUserGroup(): String = BasePreferencesManager.getString("user_group", "")

    /**
     * The response's body as text, read without consuming it.
     */
    @JvmStatic
    fun getStringBody(response: Response): String = response.peekBody(Long.MAX_VALUE).string()

    /**
     * The "message" of a JSON error body, or "" when there is none.
     */
    @JvmStatic
    fun getErrorMessage(response: Response): String =
        try {
            JSONObject(getStringBody(response)).optString("message", "")
        } catch (e: org.json.JSONException) {
            ""
        }

    /**
     * The query parameters every request of the app carries: the app's id, its user and language.
     */
    @JvmStatic
    fun getDefaultParams(): HashMap<String, String> = hashMapOf(
        "app_id" to BasePreferencesManager.getString("app_id", ""),
        "uid" to getUserId(),
        "lang" to java.util.Locale.getDefault().language,
    )

    @JvmStatic
    fun getQueryParams(): HashMap<String, String> = getDefaultParams()

    /** A query string ("a=1&b=2") as its parameters; a null or empty one gives none. */
    @JvmStatic
    fun getParams(query: String?): HashMap<String, String> = HashMap<String, String>().apply {
        query?.split("&")?.forEach { pair ->
            val key = pair.substringBefore("=")
            if (key.isNotEmpty()) put(key, pair.substringAfter("=", ""))
        }
    }

    /** The default params as a query string to append to a url, each as "&key=value". */
    @JvmStatic
    fun getUrlParams(): String = getDefaultParams().entries.joinToString("") {
        "&" + it.key + "=" + java.net.URLEncoder.encode(it.value, "UTF-8")
    }

    /** The response's body as a stream, unzipped when the server sent it gzipped. */
    @JvmStatic
    fun getResponseStream(response: Response): java.io.InputStream {
        val stream = response.body!!.byteStream()
        return if (response.header("Content-Encoding").equals("gzip", true)) java.util.zip.GZIPInputStream(stream) else stream
    }

    /** The user agent of the network config the calls go out under. */
    @JvmStatic
    fun getUserAgent(): String = NetworkConfigHolder.getSubtitle(com.zomato.commons.network.NetworkClients.currentTag ?: "")

    /** What follows the user agent in a report: the device's Android release. */
    @JvmStatic
    fun getUserAgentSuffix(): String = " (Android " + android.os.Build.VERSION.RELEASE + ")"

    @JvmStatic
    fun getCommonParams(): HashMap<String, String> = getDefaultParams()

    /** The client of the network config the calls go out under. */
    @JvmStatic
    fun getNetworkClient(): okhttp3.OkHttpClient =
        com.zomato.commons.network.NetworkClients.getClient(com.zomato.commons.network.NetworkClients.currentTag ?: "")

    /** The Java serialization of [obj], as the caches and the upload table store it. */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun serializeObject(obj: Any?): ByteArray {
        val bytes = java.io.ByteArrayOutputStream()
        java.io.ObjectOutputStream(bytes).use { it.writeObject(obj) }
        return bytes.toByteArray()
    }
}
