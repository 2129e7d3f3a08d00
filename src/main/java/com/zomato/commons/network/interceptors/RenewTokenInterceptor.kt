/*
 * Records a pre-renew token event through the communicator, cast to RenewTokenListener, and then
 * passes the request on unchanged. When no communicator is set, nothing is tracked.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.AuthMetrics.RenewTokenFlowType
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.network.NetworkConfigHolder
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RenewTokenInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val data = NetworkConfigHolder.communicator as RenewTokenListener?
        data?.trackRenewTokenFlow(RenewTokenFlowType.PRE_RENEW)
        return chain.proceed(chain.request())
    }

}
