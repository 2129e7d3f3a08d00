/*
 * Holds timing and connection details for one network call; toString prints only the three timings
 * and leaves out ipAddress and connectionState.
 */
package com.zomato.commons.network.models

import com.library.zomato.jumbo2.tables.AppRequestMetric

data class CallMetric(
    var connectTime: Long = 0,
    var resolveTime: Long = 0,
    var ipAddress: String = "",
    var connectionState: AppRequestMetric.ConnectionState = AppRequestMetric.ConnectionState.ESTABLISHED,
    val responseTime: Long = 0
) {

    override fun toString(): String {
        return "connectTime : $connectTime" +
                " ,  resolveTime : $resolveTime" +
                " , responseTime : $responseTime"
    }
}
