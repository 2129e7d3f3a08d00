/*
 * Lists the fields of an error-metric row as nullable properties on a builder that passes
 * "app_error_metrics" to its TableBuilder parent. The enum gives the values a network error can
 * take.
 */
package com.library.zomato.jumbo2.tables

class AppErrorMetric {

    enum class ErrorType {
        PARSING_ERROR,
        NETWORK_ERROR,
    }

    class Builder : TableBuilder("app_error_metrics") {
        var errorType: String? = null
        var appId: String? = null
        var screenName: String? = null
        var apiLevel: String? = null
        var deviceName: String? = null
        var deviceOsVersion: String? = null
        var clientId: String? = null
        var userId: String? = null
        var zUserGroup: String? = null
        var message: String? = null
        var stacktrace: String? = null
        var statusCode: String? = null
        /**
         * This field takes the enum, while every other field here is a String.
         */
        var networkError: ErrorType? = null
        var fallbackUrl: String? = null
        var networkType: String? = null
        var ipAddress: String? = null
        var extras: String? = null
    }
}
