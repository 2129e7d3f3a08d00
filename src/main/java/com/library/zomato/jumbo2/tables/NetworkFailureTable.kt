/*
 * Builds network_failures rows; build() keeps only the fields that are set, keyed by their
 * property names.
 */
package com.library.zomato.jumbo2.tables

class NetworkFailureTable {

    class JumboEventBuilder : TableBuilder("network_failures") {
        var eventName: String? = null
        var url: String? = null
        var statusCode: Int? = null
        var failureReason: String? = null
    }
}
