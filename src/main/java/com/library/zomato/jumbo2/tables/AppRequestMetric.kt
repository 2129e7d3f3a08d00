/*
 * Holds one network request's metrics on a builder that passes "app_request_metrics" to its
 * TableBuilder parent. The fields cover the app and device, the request and response, timings, the
 * network state and errors, and all of them are nullable and start unset.
 */
package com.library.zomato.jumbo2.tables

class AppRequestMetric {

    /**
     * These are the values that the connectionState field can take.
     */
    enum class ConnectionState {
        ESTABLISHED,
        REUSED,
        FAILED,
    }

    class Builder : TableBuilder("app_request_metrics") {
        var appType: String? = null
        var appName: String? = null
        var appVersion: String? = null
        /**
         * Numeric fields such as this version code, the status and response codes, the body sizes
         * and the times are Int or Long, not String.
         */
        var appVersionCode: Int? = null
        var deviceName: String? = null
        var osVersion: String? = null
        var method: String? = null
        var requestMethod: String? = null
        var requestBodySize: Long? = null
        var requestContentType: String? = null
        var requestContentEncoding: String? = null
        var requestAcceptEncoding: String? = null
        var requestId: String? = null
        var screenName: String? = null
        var sessionId: String? = null
        var protocol: String? = null
        var statusCode: Int? = null
        var responseCode: Int? = null
        var responseTime: Long? = null
        var responseMessage: String? = null
        var responseContentType: String? = null
        var responseContentEncoding: String? = null
        var responseAcceptEncoding: String? = null
        var responseBodySize: Long? = null
        var tlsVersion: String? = null
        var networkState: String? = null
        var networkType: String? = null
        var networkOperatorType: String? = null
        var connectivityInfo: String? = null
        var connectionQuality: String? = null
        var connectionState: ConnectionState? = null
        /**
         * connectTime, resolveTime and dnsTime are Longs, and nothing in this class fixes their
         * unit.
         */
        var connectTime: Long? = null
        var resolveTime: Long? = null
        var dnsTime: Long? = null
        /**
         * Here the user id is an Int, while AppErrorMetric holds its user id as a String.
         */
        var userId: Int? = null
        var errorMessage: String? = null
        var errorBody: String? = null
        var ipAddress: String? = null
        var akamaiRequestId: String? = null
        var amznTraceId: String? = null
        var hostType: String? = null
        var routeName: String? = null
        var stackTrace: String? = null
    }
}
