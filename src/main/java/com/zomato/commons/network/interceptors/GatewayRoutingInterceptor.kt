/*
 * Adds the shared headers to every outgoing request and sets Accept-Encoding to br and gzip. Under
 * two config flags, it also rewrites URLs containing /gw/ to development hosts. Both rewrites read
 * the original URL, so when both flags are on, the proxy rewrite replaces the gateway one.
 */
package com.zomato.commons.network.interceptors

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.RequestHeaders
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class GatewayRoutingInterceptor(
    private val TAG: String
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        RequestHeaders.addHeaders(builder = builder, tag = TAG)
        // The communicator sees the request as it arrived, before the headers added here.
        NetworkConfigHolder.communicator?.onRequest(request)
        builder.header("Accept-Encoding", "br, gzip")

        // Route gateway calls to the dev gateway host, adding the stored routing header
        if (NetworkConfigHolder.getConfig(tag = TAG).gatewayEnabled) {
            val requestUrl = request.url.toString()
            if (requestUrl.contains("/gw/")) {
                val urlToReplace = requestUrl.substringAfter("https://").substringBefore(delimiter = "/gw/")
                builder.url(requestUrl.replace(oldValue = urlToReplace, newValue = "api-gateway.dev.example"))

                val gatewayClientKey = BasePreferencesManager.getString("ZDEV_GATEWAY_ROUTING_CONTEXT", "")!!

                // A stored value of "X-Ctx:abc" adds the header X-Ctx: abc. Any pieces after a
                // second colon are dropped.
                val data = gatewayClientKey.split(":")
                if (gatewayClientKey.isNotEmpty() && data.size > 1) {
                    builder.addHeader(data[0], data[1])
                }
            }
        }

        // Drop the part between the proxy host and /gw/ from the url
        if (NetworkConfigHolder.getConfig(tag = TAG).zephyrEnabled) {
            val requestUrl = request.url.toString()
            if (requestUrl.contains("/gw/")) {
                val urlToReplace = requestUrl.substringAfter("proxy.dev.example").substringBefore(delimiter = "/gw/")
                builder.url(requestUrl.replace(oldValue = urlToReplace, newValue = ""))
            }
        }

        builder.method(request.method, request.body)

        return chain.proceed(builder.build())
    }

}
